/*
 * Maps each row of RESERVE_EMPLOYEE to a JPA entity that has scalar columns and four lazy
 * many-to-one links: position, store, department and education. Public getters and setters first
 * refuse to work on a disposed object. They then go through the
 * _persistence_get_/_persistence_set_ accessors, which check the fetch state and report the old
 * and new value before writing the field. The four links are also kept in value holders, so their
 * accessors read and write through the holder and keep the plain field in step with it. Link
 * setters update the reverse collection on the old and new target, and starSchema copies the
 * linked education's level into educationLevel before each insert or update.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

/**
 * Each column can be reached three ways: through the typed public accessors, through the
 * _persistence_get_/_persistence_set_ pairs, or by name through _persistence_get and
 * _persistence_set. Any name not matched here is passed on to BaseID.
 */
@Entity
@Table(name = "RESERVE_EMPLOYEE")
public class ReserveEmployee extends BaseID implements IEntity, PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {

	/**
	 * Marked as the domain key. Nothing in this class builds it from firstName and lastName, so it
	 * has to be set on its own.
	 */
	@Column(name = "FULL_NAME")
	@DomainKey
	@org.eclipse.osbp.runtime.common.annotations.OnKanbanCard()
	private String fullName;
	@Column(name = "FIRST_NAME")
	private String firstName;
	@Column(name = "LAST_NAME")
	@org.eclipse.osbp.runtime.common.annotations.Filter()
	private String lastName;
	@Column(name = "POSITION_TITLE")
	@org.eclipse.osbp.runtime.common.annotations.Hidden()
	private String positionTitle;
	/**
	 * TemporalType.DATE stores only the calendar date, so any time of day on the Date given to
	 * setBirthDate is dropped when it is written.
	 */
	@Column(name = "BIRTH_DATE")
	@javax.persistence.Temporal(value = javax.persistence.TemporalType.DATE)
	@org.eclipse.osbp.runtime.common.annotations.OnKanbanCard()
	@javax.validation.Valid()
	private Date birthDate;
	@Column(name = "HIRE_DATE")
	@javax.persistence.Temporal(value = javax.persistence.TemporalType.DATE)
	@org.eclipse.osbp.runtime.common.annotations.Range()
	@javax.validation.Valid()
	private Date hireDate;
	@Column(name = "END_DATE")
	@javax.persistence.Temporal(value = javax.persistence.TemporalType.DATE)
	@javax.validation.Valid()
	private Date endDate;
	/**
	 * A primitive double, so a new object holds 0.0 rather than null. The decimalformat property
	 * gives the display pattern, not how the value is stored.
	 */
	@Column(name = "SALARY")
	@org.eclipse.osbp.runtime.common.annotations.Range()
	@org.eclipse.osbp.runtime.common.annotations.OnKanbanCard()
	@org.eclipse.osbp.runtime.common.annotations.Properties(properties = { @org.eclipse.osbp.runtime.common.annotations.Property(key = "decimalformat", value = "&curren;###,##0.00") })
	private double salary;
	/**
	 * A plain int column, not a link to another entity. It holds 0 until it is set.
	 */
	@Column(name = "SUPERVISOR_ID")
	private int supervisorId;
	/**
	 * Overwritten from the linked education, when one is set, by starSchema() before every insert
	 * and update.
	 */
	@Column(name = "EDUCATION_LEVEL")
	@org.eclipse.osbp.runtime.common.annotations.Hidden()
	private String educationLevel;
	/**
	 * Stored as one letter: MARRIED becomes "M", SINGLE becomes "S" and DEVORCED becomes "D". Each
	 * object value has to match a MaritalStatus constant name exactly as written.
	 */
	@Column(name = "MARITAL_STATUS")
	@org.eclipse.persistence.annotations.ObjectTypeConverter(name = "maritalStatusConverter", objectType = MaritalStatus.class, dataType = java.lang.String.class, conversionValues = { @org.eclipse.persistence.annotations.ConversionValue(objectValue = "MARRIED", dataValue = "M"),
			@org.eclipse.persistence.annotations.ConversionValue(objectValue = "SINGLE", dataValue = "S"), @org.eclipse.persistence.annotations.ConversionValue(objectValue = "DEVORCED", dataValue = "D") })
	@org.eclipse.persistence.annotations.Convert(value = "maritalStatusConverter")
	@org.eclipse.osbp.runtime.common.annotations.OnKanbanCard()
	@org.eclipse.osbp.runtime.common.annotations.AsKanbanState()
	private MaritalStatus maritalStatus;
	/**
	 * Stored as one letter: Female becomes "F", Male becomes "M" and Indifferent becomes "I". "M"
	 * also appears in the marital status column, but each column has its own converter, so the two
	 * do not mix.
	 */
	@Column(name = "GENDER")
	@org.eclipse.persistence.annotations.ObjectTypeConverter(name = "genderConverter", objectType = Gender.class, dataType = java.lang.String.class, conversionValues = { @org.eclipse.persistence.annotations.ConversionValue(objectValue = "Female", dataValue = "F"),
			@org.eclipse.persistence.annotations.ConversionValue(objectValue = "Male", dataValue = "M"), @org.eclipse.persistence.annotations.ConversionValue(objectValue = "Indifferent", dataValue = "I") })
	@org.eclipse.persistence.annotations.Convert(value = "genderConverter")
	private Gender gender;
	@Column(name = "PROFILEIMAGE")
	@org.eclipse.osbp.runtime.common.annotations.OnKanbanCard()
	@org.eclipse.osbp.runtime.common.annotations.Properties(properties = { @org.eclipse.osbp.runtime.common.annotations.Property(key = "Blob", value = "2") })
	private String profileimage;
	/**
	 * Loaded lazily through _persistence_position_vh. The field itself can lag behind the holder,
	 * so code should read it through getPosition rather than the field.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "POSITION_ID")
	private Position position;
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "STORE_ID")
	private Store store;
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "DEPARTMENT_ID")
	private Department department;
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "EDUCATION_ID")
	private Education education;

	static final long serialVersionUID = -4002022401850638989L;

	/**
	 * Guards every public getter and setter. It throws a RuntimeException naming the object once
	 * isDisposed() reports true.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	public ReserveEmployee() {
		super();
	}

	/**
	 * Returns early when the object is already disposed, so calling dispose a second time does
	 * nothing instead of repeating super.dispose().
	 */
	@Override
	@org.eclipse.osbp.runtime.common.annotations.Dispose()
	public void dispose() {
		if (isDisposed())
			return;
		super.dispose();
	}

	/**
	 * Returns the fullName
	 * 
	 * @return the resulting fullName
	 */
	public String getFullName() {
		// If checkDisposed throws, the persistence accessor is never reached, so reading a
		// disposed employee fails before it touches any fetch or change state.
		checkDisposed();
		return _persistence_get_fullName();
	}

	/**
	 * Sets the fullName
	 */
	public void setFullName(String fullName) {
		checkDisposed();
		_persistence_set_fullName(fullName);
	}

	/**
	 * Returns the firstName
	 * 
	 * @return the resulting firstName
	 */
	public String getFirstName() {
		checkDisposed();
		return _persistence_get_firstName();
	}

	/**
	 * Sets the firstName
	 */
	public void setFirstName(String firstName) {
		checkDisposed();
		_persistence_set_firstName(firstName);
	}

	/**
	 * Returns the lastName
	 * 
	 * @return the resulting lastName
	 */
	public String getLastName() {
		checkDisposed();
		return _persistence_get_lastName();
	}

	/**
	 * Sets the lastName
	 */
	public void setLastName(String lastName) {
		checkDisposed();
		_persistence_set_lastName(lastName);
	}

	/**
	 * Returns the positionTitle
	 * 
	 * @return the resulting positionTitle
	 */
	public String getPositionTitle() {
		checkDisposed();
		return _persistence_get_positionTitle();
	}

	/**
	 * Sets the positionTitle
	 */
	public void setPositionTitle(String positionTitle) {
		checkDisposed();
		_persistence_set_positionTitle(positionTitle);
	}

	/**
	 * Returns the birthDate
	 * 
	 * @return the resulting birthDate
	 */
	public Date getBirthDate() {
		checkDisposed();
		return _persistence_get_birthDate();
	}

	/**
	 * Sets the birthDate
	 */
	public void setBirthDate(Date birthDate) {
		checkDisposed();
		_persistence_set_birthDate(birthDate);
	}

	/**
	 * Returns the hireDate
	 * 
	 * @return the resulting hireDate
	 */
	public Date getHireDate() {
		checkDisposed();
		return _persistence_get_hireDate();
	}

	/**
	 * Sets the hireDate
	 */
	public void setHireDate(Date hireDate) {
		checkDisposed();
		_persistence_set_hireDate(hireDate);
	}

	/**
	 * Returns the endDate
	 * 
	 * @return the resulting endDate
	 */
	public Date getEndDate() {
		checkDisposed();
		return _persistence_get_endDate();
	}

	/**
	 * Sets the endDate
	 */
	public void setEndDate(Date endDate) {
		checkDisposed();
		_persistence_set_endDate(endDate);
	}

	/**
	 * Returns the salary
	 * 
	 * @return the resulting salary
	 */
	public double getSalary() {
		checkDisposed();
		return _persistence_get_salary();
	}

	/**
	 * Sets the salary
	 */
	public void setSalary(double salary) {
		checkDisposed();
		// Goes through _persistence_set_salary, which boxes both the old and the new value so the
		// change can be reported.
		_persistence_set_salary(salary);
	}

	/**
	 * Returns the supervisorId
	 * 
	 * @return the resulting supervisorId
	 */
	public int getSupervisorId() {
		checkDisposed();
		return _persistence_get_supervisorId();
	}

	/**
	 * Sets the supervisorId
	 */
	public void setSupervisorId(int supervisorId) {
		checkDisposed();
		_persistence_set_supervisorId(supervisorId);
	}

	/**
	 * Returns the educationLevel
	 * 
	 * @return the resulting educationLevel
	 */
	public String getEducationLevel() {
		checkDisposed();
		return _persistence_get_educationLevel();
	}

	/**
	 * Sets the educationLevel
	 */
	public void setEducationLevel(String educationLevel) {
		checkDisposed();
		_persistence_set_educationLevel(educationLevel);
	}

	/**
	 * Returns the maritalStatus
	 * 
	 * @return the resulting maritalStatus
	 */
	public MaritalStatus getMaritalStatus() {
		checkDisposed();
		return _persistence_get_maritalStatus();
	}

	/**
	 * Sets the maritalStatus
	 */
	public void setMaritalStatus(MaritalStatus maritalStatus) {
		checkDisposed();
		_persistence_set_maritalStatus(maritalStatus);
	}

	/**
	 * Returns the gender
	 * 
	 * @return the resulting gender
	 */
	public Gender getGender() {
		checkDisposed();
		return _persistence_get_gender();
	}

	/**
	 * Sets the gender
	 */
	public void setGender(Gender gender) {
		checkDisposed();
		_persistence_set_gender(gender);
	}

	/**
	 * Returns the profileimage
	 * 
	 * @return the resulting profileimage
	 */
	public String getProfileimage() {
		checkDisposed();
		return _persistence_get_profileimage();
	}

	/**
	 * Sets the profileimage
	 */
	public void setProfileimage(String profileimage) {
		checkDisposed();
		_persistence_set_profileimage(profileimage);
	}

	/**
	 * Returns the position
	 * 
	 * @return the resulting position
	 */
	public Position getPosition() {
		checkDisposed();
		return _persistence_get_position();
	}

	/**
	 * Sets the position
	 */
	public void setPosition(Position position) {
		checkDisposed();
		// The old position has to be read and told first, because internalSetPosition overwrites
		// the link. Example: moving from position A to B removes this from A's reserve employees,
		// sets B, then adds this to B.
		if (_persistence_get_position() != null) {
			_persistence_get_position().internalRemoveFromReserveEmployees(this);
		}
		// Passing null only detaches this from the old position. Passing the same position removes
		// this from it and adds it back.
		internalSetPosition(position);
		if (_persistence_get_position() != null) {
			// Reads the link again after setting it, so the reverse collection is updated on
			// whatever the holder now returns.
			_persistence_get_position().internalAddToReserveEmployees(this);
		}
	}

	/**
	 * Method for internal use only.
	 */
	public void internalSetPosition(Position position) {
		// Changes only this side of the link. It skips both the disposal check and the reverse
		// collection, so whoever calls it must keep the other side in step.
		_persistence_set_position(position);
	}

	/**
	 * Returns the store
	 * 
	 * @return the resulting store
	 */
	public Store getStore() {
		checkDisposed();
		return _persistence_get_store();
	}

	/**
	 * Sets the store
	 */
	public void setStore(Store store) {
		checkDisposed();
		if (_persistence_get_store() != null) {
			// The same remove, set, add order as setPosition, here applied to the store's reserve
			// employees.
			_persistence_get_store().internalRemoveFromReserveEmployees(this);
		}
		internalSetStore(store);
		if (_persistence_get_store() != null) {
			_persistence_get_store().internalAddToReserveEmployees(this);
		}
	}

	/**
	 * Method for internal use only.
	 */
	public void internalSetStore(Store store) {
		_persistence_set_store(store);
	}

	/**
	 * Returns the department
	 * 
	 * @return the resulting department
	 */
	public Department getDepartment() {
		checkDisposed();
		return _persistence_get_department();
	}

	/**
	 * Sets the department
	 */
	public void setDepartment(Department department) {
		checkDisposed();
		if (_persistence_get_department() != null) {
			// The same remove, set, add order as setPosition, here applied to the department's
			// reserve employees.
			_persistence_get_department().internalRemoveFromReserveEmployees(this);
		}
		internalSetDepartment(department);
		if (_persistence_get_department() != null) {
			_persistence_get_department().internalAddToReserveEmployees(this);
		}
	}

	/**
	 * Method for internal use only.
	 */
	public void internalSetDepartment(Department department) {
		_persistence_set_department(department);
	}

	/**
	 * Returns the education
	 * 
	 * @return the resulting education
	 */
	public Education getEducation() {
		checkDisposed();
		return _persistence_get_education();
	}

	/**
	 * Sets the education
	 */
	public void setEducation(Education education) {
		checkDisposed();
		// Changing the education also changes what starSchema copies into educationLevel at the
		// next insert or update.
		if (_persistence_get_education() != null) {
			_persistence_get_education().internalRemoveFromReserveEmployees(this);
		}
		internalSetEducation(education);
		if (_persistence_get_education() != null) {
			_persistence_get_education().internalAddToReserveEmployees(this);
		}
	}

	/**
	 * Method for internal use only.
	 */
	public void internalSetEducation(Education education) {
		_persistence_set_education(education);
	}

	/**
	 * Runs before every insert and update. When an education is linked, it copies its level into
	 * educationLevel and overwrites any value set directly. Without a linked education,
	 * educationLevel is left as it is.
	 */
	@javax.persistence.PreUpdate
	@javax.persistence.PrePersist
	public void starSchema() {
		// Copy the education level of the referenced education into this row.
		Education linkedEducation = _persistence_get_education();
		// With no linked education, a level set directly through setEducationLevel is kept. With
		// one, for example an education whose level is X while this row holds Y, the row is saved
		// with X.
		if (linkedEducation != null) {
			// Goes through the change-reporting setter, so the copied level counts as a change
			// like any other. Reading the link goes through the holder and can load a lazy
			// education.
			_persistence_set_educationLevel(linkedEducation.getEducationLevel());
		}

	}

	/**
	 * This is a pre remove hook
	 * 
	 */
	@Override
	@javax.persistence.PreRemove()
	protected void preRemove() {
	}

	/**
	 * Holds the lazy education link. It is marked transient for both JPA and XML binding, so it is
	 * neither stored as a column nor serialized as XML.
	 */
	@XmlTransient
	@Transient
	protected WeavedAttributeValueHolderInterface _persistence_education_vh;

	@XmlTransient
	@Transient
	protected WeavedAttributeValueHolderInterface _persistence_store_vh;

	@XmlTransient
	@Transient
	protected WeavedAttributeValueHolderInterface _persistence_position_vh;

	@XmlTransient
	@Transient
	protected WeavedAttributeValueHolderInterface _persistence_department_vh;

	/**
	 * Fixes up a copied object. It runs super first, then handles the fields this class declares.
	 */
	@Override
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		// Replaces each non-null holder with the result of its clone(). Holders that are still
		// null stay null and are created on first access.
		if (this._persistence_education_vh != null) {
			this._persistence_education_vh = (WeavedAttributeValueHolderInterface) _persistence_education_vh.clone();
		}

		if (this._persistence_store_vh != null) {
			this._persistence_store_vh = (WeavedAttributeValueHolderInterface) _persistence_store_vh.clone();
		}

		if (this._persistence_position_vh != null) {
			this._persistence_position_vh = (WeavedAttributeValueHolderInterface) _persistence_position_vh.clone();
		}

		if (this._persistence_department_vh != null) {
			this._persistence_department_vh = (WeavedAttributeValueHolderInterface) _persistence_department_vh.clone();
		}

		// The copy starts with no listener, fetch group, session or primary key, so it is not tied
		// to the source object's persistence context.
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		return this;
	}

	/**
	 * Builds an empty instance through the constructor that takes a parent object.
	 */
	@Override
	public Object _persistence_new(org.eclipse.persistence.internal.descriptors.PersistenceObject parent) {
		return new ReserveEmployee(parent);
	}

	/**
	 * Passes the parent on to BaseID and sets no fields here.
	 */
	public ReserveEmployee(PersistenceObject parent) {
		super(parent);
	}

	/**
	 * Matches attribute names with ==, which compares references, so a caller has to pass the same
	 * string constants used here. An equal string built at run time falls through to super. The
	 * field is returned directly, with no fetch check or holder read.
	 */
	@Override
	public java.lang.Object _persistence_get(String attribute) {
		if (attribute == "lastName") {
			return this.lastName;
		}
		if (attribute == "hireDate") {
			return this.hireDate;
		}
		if (attribute == "positionTitle") {
			return this.positionTitle;
		}
		if (attribute == "education") {
			return this.education;
		}
		if (attribute == "gender") {
			return this.gender;
		}
		if (attribute == "endDate") {
			return this.endDate;
		}
		if (attribute == "fullName") {
			return this.fullName;
		}
		if (attribute == "store") {
			return this.store;
		}
		if (attribute == "salary") {
			// The primitive value is returned boxed: salary as a Double, supervisorId as an
			// Integer.
			return this.salary;
		}
		if (attribute == "supervisorId") {
			return this.supervisorId;
		}
		if (attribute == "birthDate") {
			return this.birthDate;
		}
		if (attribute == "profileimage") {
			return this.profileimage;
		}
		if (attribute == "firstName") {
			return this.firstName;
		}
		if (attribute == "educationLevel") {
			return this.educationLevel;
		}
		if (attribute == "position") {
			return this.position;
		}
		if (attribute == "department") {
			return this.department;
		}
		if (attribute == "maritalStatus") {
			return this.maritalStatus;
		}
		// Names not declared in this class are handled by BaseID.
		return super._persistence_get(attribute);
	}

	/**
	 * Writes the field directly, with no fetch check, no change report and no holder update.
	 * Matching is by reference, as in _persistence_get.
	 */
	@Override
	public void _persistence_set(String attribute, Object value) {
		if (attribute == "lastName") {
			this.lastName = (String) value;
			return;
		}
		if (attribute == "hireDate") {
			this.hireDate = (java.util.Date) value;
			return;
		}
		if (attribute == "positionTitle") {
			this.positionTitle = (String) value;
			return;
		}
		if (attribute == "education") {
			// Only the field is set here. _persistence_education_vh keeps its earlier value until
			// one of the holder accessors brings the two back in step.
			this.education = (net.pelnono.sample.foodmart.entities.Education) value;
			return;
		}
		if (attribute == "gender") {
			this.gender = (Gender) value;
			return;
		}
		if (attribute == "endDate") {
			this.endDate = (java.util.Date) value;
			return;
		}
		if (attribute == "fullName") {
			this.fullName = (String) value;
			return;
		}
		if (attribute == "store") {
			this.store = (net.pelnono.sample.foodmart.entities.Store) value;
			return;
		}
		if (attribute == "salary") {
			// Unboxes the value, so a null value throws NullPointerException and a value that is
			// not a Double throws ClassCastException. The same holds for supervisorId with
			// Integer.
			this.salary = (Double) value;
			return;
		}
		if (attribute == "supervisorId") {
			this.supervisorId = (Integer) value;
			return;
		}
		if (attribute == "birthDate") {
			this.birthDate = (java.util.Date) value;
			return;
		}
		if (attribute == "profileimage") {
			this.profileimage = (String) value;
			return;
		}
		if (attribute == "firstName") {
			this.firstName = (String) value;
			return;
		}
		if (attribute == "educationLevel") {
			this.educationLevel = (String) value;
			return;
		}
		if (attribute == "position") {
			this.position = (net.pelnono.sample.foodmart.entities.Position) value;
			return;
		}
		if (attribute == "department") {
			this.department = (net.pelnono.sample.foodmart.entities.Department) value;
			return;
		}
		if (attribute == "maritalStatus") {
			this.maritalStatus = (MaritalStatus) value;
			return;
		}
		// Names not declared in this class are handled by BaseID.
		super._persistence_set(attribute, value);
	}

	/**
	 * Every scalar getter runs _persistence_checkFetched with its own attribute name before it
	 * reads the field.
	 */
	public String _persistence_get_lastName() {
		_persistence_checkFetched("lastName");
		return this.lastName;
	}

	public void _persistence_set_lastName(String lastName) {
		_persistence_checkFetchedForSet("lastName");
		// The change is reported before the field is assigned, so the report receives the value
		// being replaced. Swapping these two lines would report the new value as the old one.
		_persistence_propertyChange("lastName", this.lastName, lastName);
		this.lastName = lastName;
	}

	public Date _persistence_get_hireDate() {
		_persistence_checkFetched("hireDate");
		return this.hireDate;
	}

	public void _persistence_set_hireDate(Date hireDate) {
		_persistence_checkFetchedForSet("hireDate");
		_persistence_propertyChange("hireDate", this.hireDate, hireDate);
		this.hireDate = hireDate;
	}

	public String _persistence_get_positionTitle() {
		_persistence_checkFetched("positionTitle");
		return this.positionTitle;
	}

	public void _persistence_set_positionTitle(String positionTitle) {
		_persistence_checkFetchedForSet("positionTitle");
		_persistence_propertyChange("positionTitle", this.positionTitle, positionTitle);
		this.positionTitle = positionTitle;
	}

	/**
	 * Creates a holder on first use that wraps the current field value, and marks it as newly
	 * created so that _persistence_get_education_vh brings it in step once.
	 */
	protected void _persistence_initialize_education_vh() {
		if (this._persistence_education_vh == null) {
			this._persistence_education_vh = new org.eclipse.persistence.indirection.ValueHolder(education);
			_persistence_education_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * When the holder is coordinated with the property or newly created, the link is read through
	 * the getter. The value is written back only if it differs by reference from what the holder
	 * returns.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_education_vh() {
		_persistence_initialize_education_vh();
		if (_persistence_education_vh.isCoordinatedWithProperty() || _persistence_education_vh.isNewlyWeavedValueHolder()) {
			Education o = this._persistence_get_education();
			if (o != _persistence_education_vh.getValue()) {
				_persistence_set_education(o);
			}
		}
		return _persistence_education_vh;
	}

	/**
	 * The holder passed in replaces the current one before anything is compared.
	 */
	public void _persistence_set_education_vh(WeavedAttributeValueHolderInterface value) {
		this._persistence_education_vh = value;
		// An instantiated holder that carries a different object is applied through the setter,
		// which reports the change.
		if (value.isInstantiated()) {
			Object o = this._persistence_get_education();
			Object newValue = value.getValue();
			if (o != newValue) {
				_persistence_set_education((Education) newValue);
			}
		} else {
			// A holder that is not instantiated means the value has not been loaded yet, so the
			// field is cleared and the next getter reads through the new holder.
			this.education = null;
		}
	}

	/**
	 * Reads through the holder rather than the field and stores the result back into the field.
	 * This is also the read that starSchema relies on.
	 */
	public Education _persistence_get_education() {
		_persistence_checkFetched("education");
		_persistence_initialize_education_vh();
		this.education = (Education) this._persistence_education_vh.getValue();
		return this.education;
	}

	/**
	 * Before a link changes, the previous target is taken from the holder, so the report sees the
	 * loaded old value, not a field that may still be null because of lazy loading.
	 */
	public void _persistence_set_education(Education education) {
		_persistence_checkFetchedForSet("education");
		_persistence_initialize_education_vh();
		this.education = (Education) this._persistence_education_vh.getValue();
		_persistence_propertyChange("education", this.education, education);
		this.education = education;
		// Sets the field and the holder to the same object, so the holder accessors and
		// _persistence_get agree until something bypasses this setter.
		this._persistence_education_vh.setValue(education);
	}

	public Gender _persistence_get_gender() {
		_persistence_checkFetched("gender");
		return this.gender;
	}

	public void _persistence_set_gender(Gender gender) {
		_persistence_checkFetchedForSet("gender");
		_persistence_propertyChange("gender", this.gender, gender);
		this.gender = gender;
	}

	public Date _persistence_get_endDate() {
		_persistence_checkFetched("endDate");
		return this.endDate;
	}

	public void _persistence_set_endDate(Date endDate) {
		_persistence_checkFetchedForSet("endDate");
		_persistence_propertyChange("endDate", this.endDate, endDate);
		this.endDate = endDate;
	}

	public String _persistence_get_fullName() {
		_persistence_checkFetched("fullName");
		return this.fullName;
	}

	public void _persistence_set_fullName(String fullName) {
		_persistence_checkFetchedForSet("fullName");
		_persistence_propertyChange("fullName", this.fullName, fullName);
		this.fullName = fullName;
	}

	/**
	 * Same lazy-holder setup as for education, here wrapping the store field.
	 */
	protected void _persistence_initialize_store_vh() {
		if (this._persistence_store_vh == null) {
			this._persistence_store_vh = new org.eclipse.persistence.indirection.ValueHolder(store);
			_persistence_store_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_store_vh() {
		_persistence_initialize_store_vh();
		if (_persistence_store_vh.isCoordinatedWithProperty() || _persistence_store_vh.isNewlyWeavedValueHolder()) {
			Store o = this._persistence_get_store();
			if (o != _persistence_store_vh.getValue()) {
				_persistence_set_store(o);
			}
		}
		return _persistence_store_vh;
	}

	/**
	 * Same rules as _persistence_set_education_vh: an instantiated holder goes through the setter,
	 * otherwise the store field is cleared.
	 */
	public void _persistence_set_store_vh(WeavedAttributeValueHolderInterface value) {
		this._persistence_store_vh = value;
		if (value.isInstantiated()) {
			Object o = this._persistence_get_store();
			Object newValue = value.getValue();
			if (o != newValue) {
				_persistence_set_store((Store) newValue);
			}
		} else {
			this.store = null;
		}
	}

	public Store _persistence_get_store() {
		_persistence_checkFetched("store");
		_persistence_initialize_store_vh();
		this.store = (Store) this._persistence_store_vh.getValue();
		return this.store;
	}

	/**
	 * The old store is read from the holder before the change is reported, as with education.
	 */
	public void _persistence_set_store(Store store) {
		_persistence_checkFetchedForSet("store");
		_persistence_initialize_store_vh();
		this.store = (Store) this._persistence_store_vh.getValue();
		_persistence_propertyChange("store", this.store, store);
		this.store = store;
		this._persistence_store_vh.setValue(store);
	}

	public double _persistence_get_salary() {
		_persistence_checkFetched("salary");
		return this.salary;
	}

	public void _persistence_set_salary(double salary) {
		_persistence_checkFetchedForSet("salary");
		// Wraps both the old and the new value in Double objects because the change report takes
		// objects.
		_persistence_propertyChange("salary", new Double(this.salary), new Double(salary));
		this.salary = salary;
	}

	public int _persistence_get_supervisorId() {
		_persistence_checkFetched("supervisorId");
		return this.supervisorId;
	}

	public void _persistence_set_supervisorId(int supervisorId) {
		_persistence_checkFetchedForSet("supervisorId");
		// Wraps both the old and the new value in Integer objects, as salary does with Double.
		_persistence_propertyChange("supervisorId", new Integer(this.supervisorId), new Integer(supervisorId));
		this.supervisorId = supervisorId;
	}

	public Date _persistence_get_birthDate() {
		_persistence_checkFetched("birthDate");
		return this.birthDate;
	}

	public void _persistence_set_birthDate(Date birthDate) {
		_persistence_checkFetchedForSet("birthDate");
		_persistence_propertyChange("birthDate", this.birthDate, birthDate);
		this.birthDate = birthDate;
	}

	public String _persistence_get_profileimage() {
		_persistence_checkFetched("profileimage");
		return this.profileimage;
	}

	public void _persistence_set_profileimage(String profileimage) {
		_persistence_checkFetchedForSet("profileimage");
		_persistence_propertyChange("profileimage", this.profileimage, profileimage);
		this.profileimage = profileimage;
	}

	public String _persistence_get_firstName() {
		_persistence_checkFetched("firstName");
		return this.firstName;
	}

	public void _persistence_set_firstName(String firstName) {
		_persistence_checkFetchedForSet("firstName");
		_persistence_propertyChange("firstName", this.firstName, firstName);
		this.firstName = firstName;
	}

	public String _persistence_get_educationLevel() {
		_persistence_checkFetched("educationLevel");
		return this.educationLevel;
	}

	/**
	 * starSchema uses this setter, so a level copied from the education is reported just like a
	 * direct call to setEducationLevel.
	 */
	public void _persistence_set_educationLevel(String educationLevel) {
		_persistence_checkFetchedForSet("educationLevel");
		_persistence_propertyChange("educationLevel", this.educationLevel, educationLevel);
		this.educationLevel = educationLevel;
	}

	/**
	 * Same lazy-holder setup as for education, here wrapping the position field.
	 */
	protected void _persistence_initialize_position_vh() {
		if (this._persistence_position_vh == null) {
			this._persistence_position_vh = new org.eclipse.persistence.indirection.ValueHolder(position);
			_persistence_position_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_position_vh() {
		_persistence_initialize_position_vh();
		if (_persistence_position_vh.isCoordinatedWithProperty() || _persistence_position_vh.isNewlyWeavedValueHolder()) {
			Position o = this._persistence_get_position();
			if (o != _persistence_position_vh.getValue()) {
				_persistence_set_position(o);
			}
		}
		return _persistence_position_vh;
	}

	public void _persistence_set_position_vh(WeavedAttributeValueHolderInterface value) {
		this._persistence_position_vh = value;
		if (value.isInstantiated()) {
			Object o = this._persistence_get_position();
			Object newValue = value.getValue();
			if (o != newValue) {
				_persistence_set_position((Position) newValue);
			}
		} else {
			this.position = null;
		}
	}

	/**
	 * Reads through the holder, so the old-value check in setPosition sees a loaded position even
	 * when the field was never filled.
	 */
	public Position _persistence_get_position() {
		_persistence_checkFetched("position");
		_persistence_initialize_position_vh();
		this.position = (Position) this._persistence_position_vh.getValue();
		return this.position;
	}

	/**
	 * Reads the old value from the holder, reports the change, then writes the field and the
	 * holder.
	 */
	public void _persistence_set_position(Position position) {
		_persistence_checkFetchedForSet("position");
		_persistence_initialize_position_vh();
		this.position = (Position) this._persistence_position_vh.getValue();
		_persistence_propertyChange("position", this.position, position);
		this.position = position;
		this._persistence_position_vh.setValue(position);
	}

	/**
	 * Same lazy-holder setup as for education, here wrapping the department field.
	 */
	protected void _persistence_initialize_department_vh() {
		if (this._persistence_department_vh == null) {
			this._persistence_department_vh = new org.eclipse.persistence.indirection.ValueHolder(department);
			_persistence_department_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_department_vh() {
		_persistence_initialize_department_vh();
		if (_persistence_department_vh.isCoordinatedWithProperty() || _persistence_department_vh.isNewlyWeavedValueHolder()) {
			Department o = this._persistence_get_department();
			if (o != _persistence_department_vh.getValue()) {
				_persistence_set_department(o);
			}
		}
		return _persistence_department_vh;
	}

	/**
	 * Same rules as _persistence_set_education_vh, applied to the department field.
	 */
	public void _persistence_set_department_vh(WeavedAttributeValueHolderInterface value) {
		this._persistence_department_vh = value;
		if (value.isInstantiated()) {
			Object o = this._persistence_get_department();
			Object newValue = value.getValue();
			if (o != newValue) {
				_persistence_set_department((Department) newValue);
			}
		} else {
			this.department = null;
		}
	}

	public Department _persistence_get_department() {
		_persistence_checkFetched("department");
		_persistence_initialize_department_vh();
		this.department = (Department) this._persistence_department_vh.getValue();
		return this.department;
	}

	/**
	 * Keeps the department field and the department holder in step, as the other link setters do.
	 */
	public void _persistence_set_department(Department department) {
		_persistence_checkFetchedForSet("department");
		_persistence_initialize_department_vh();
		this.department = (Department) this._persistence_department_vh.getValue();
		_persistence_propertyChange("department", this.department, department);
		this.department = department;
		this._persistence_department_vh.setValue(department);
	}

	public MaritalStatus _persistence_get_maritalStatus() {
		_persistence_checkFetched("maritalStatus");
		return this.maritalStatus;
	}

	/**
	 * The change is reported before the new enum value is stored. The letter stored in the column
	 * comes from the converter declared on the field.
	 */
	public void _persistence_set_maritalStatus(MaritalStatus maritalStatus) {
		_persistence_checkFetchedForSet("maritalStatus");
		_persistence_propertyChange("maritalStatus", this.maritalStatus, maritalStatus);
		this.maritalStatus = maritalStatus;
	}

}
