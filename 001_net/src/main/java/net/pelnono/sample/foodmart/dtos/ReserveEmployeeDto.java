/*
 * Holds one reserve employee record, with its identity from the ID-based base class: names, dates,
 * pay, enum values and four parent links. Each setter saves the old value, stores the new one and
 * fires a property change carrying both. The links to position, store, department and education
 * are kept on both sides. Each link setter removes this employee from the old parent's
 * reserveEmployees list, assigns the field through the matching internalSet method, then adds the
 * employee to the new parent's list. Link setters throw after dispose; value setters do not check.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Date;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * The DTO of ReserveEmployee.
 */
@SuppressWarnings("all")
public class ReserveEmployeeDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {

	/**
	 * fullName, firstName and lastName are stored separately; no setter builds fullName from the
	 * other two.
	 */
	private String fullName;

	private String firstName;

	private String lastName;

	private String positionTitle;

	/**
	 * The Date setters store the references they are given and report the previous reference as
	 * the old value.
	 */
	private Date birthDate;

	private Date hireDate;

	private Date endDate;

	/**
	 * Primitive fields read as 0 before any setter runs and cannot hold an absent value.
	 */
	private double salary;

	/**
	 * Stored as a plain number; nothing in this class links it to another employee record.
	 */
	private int supervisorId;

	/**
	 * educationLevel is a free string set apart from the education reference; neither setter
	 * changes the other.
	 */
	private String educationLevel;

	private MaritalStatus maritalStatus;

	private Gender gender;

	private String profileimage;

	private PositionDto position;

	private StoreDto store;

	private DepartmentDto department;

	private EducationDto education;

	/**
	 * Each instance made with this constructor runs the lazy-collection setup first.
	 */
	public ReserveEmployeeDto() {
		installLazyCollections();
	}

	/**
	 * The child lists load lazily: each selects the children whose parent path matches this id.
	 */
	protected void installLazyCollections() {
		// This class declares no child lists, so only the base class setup runs.
		super.installLazyCollections();
	}

	private void checkDisposed() {
		// The message includes this object's toString, which identifies the disposed instance.
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		// Because of the early return, a second call to dispose does nothing.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public String getFullName() {
		return this.fullName;
	}

	public void setFullName(String fullName) {
		String oldFullName = this.fullName;
		this.fullName = fullName;
		firePropertyChange("fullName", oldFullName, fullName);
	}

	public String getFirstName() {
		return this.firstName;
	}

	public void setFirstName(String firstName) {
		String oldFirstName = this.firstName;
		this.firstName = firstName;
		firePropertyChange("firstName", oldFirstName, firstName);
	}

	public String getLastName() {
		return this.lastName;
	}

	public void setLastName(String lastName) {
		String oldLastName = this.lastName;
		this.lastName = lastName;
		firePropertyChange("lastName", oldLastName, lastName);
	}

	public String getPositionTitle() {
		return this.positionTitle;
	}

	public void setPositionTitle(String positionTitle) {
		String oldPositionTitle = this.positionTitle;
		this.positionTitle = positionTitle;
		firePropertyChange("positionTitle", oldPositionTitle, positionTitle);
	}

	public Date getBirthDate() {
		return this.birthDate;
	}

	public void setBirthDate(Date birthDate) {
		Date oldBirthDate = this.birthDate;
		this.birthDate = birthDate;
		firePropertyChange("birthDate", oldBirthDate, birthDate);
	}

	public Date getHireDate() {
		return this.hireDate;
	}

	public void setHireDate(Date hireDate) {
		Date oldHireDate = this.hireDate;
		this.hireDate = hireDate;
		firePropertyChange("hireDate", oldHireDate, hireDate);
	}

	public Date getEndDate() {
		return this.endDate;
	}

	public void setEndDate(Date endDate) {
		Date oldEndDate = this.endDate;
		this.endDate = endDate;
		firePropertyChange("endDate", oldEndDate, endDate);
	}

	public double getSalary() {
		return this.salary;
	}

	public void setSalary(double salary) {
		// The old primitive value is boxed into a Double so firePropertyChange receives objects.
		// Example: raising the salary from 1200.0 to 1500.0 reports Double 1200.0 as old and
		// 1500.0 as new.
		Double oldSalary = this.salary;
		this.salary = salary;
		firePropertyChange("salary", oldSalary, salary);
	}

	public int getSupervisorId() {
		return this.supervisorId;
	}

	public void setSupervisorId(int supervisorId) {
		// The old value is boxed into an Integer for the event; before the first call it is 0.
		Integer oldSupervisorId = this.supervisorId;
		this.supervisorId = supervisorId;
		firePropertyChange("supervisorId", oldSupervisorId, supervisorId);
	}

	public String getEducationLevel() {
		return this.educationLevel;
	}

	public void setEducationLevel(String educationLevel) {
		String oldEducationLevel = this.educationLevel;
		this.educationLevel = educationLevel;
		firePropertyChange("educationLevel", oldEducationLevel, educationLevel);
	}

	public MaritalStatus getMaritalStatus() {
		return this.maritalStatus;
	}

	public void setMaritalStatus(MaritalStatus maritalStatus) {
		// The enum value may be null; the setter stores and reports whatever it is given.
		MaritalStatus oldMaritalStatus = this.maritalStatus;
		this.maritalStatus = maritalStatus;
		firePropertyChange("maritalStatus", oldMaritalStatus, maritalStatus);
	}

	public Gender getGender() {
		return this.gender;
	}

	public void setGender(Gender gender) {
		Gender oldGender = this.gender;
		this.gender = gender;
		firePropertyChange("gender", oldGender, gender);
	}

	public String getProfileimage() {
		return this.profileimage;
	}

	public void setProfileimage(String profileimage) {
		String oldProfileimage = this.profileimage;
		this.profileimage = profileimage;
		firePropertyChange("profileimage", oldProfileimage, profileimage);
	}

	public PositionDto getPosition() {
		return this.position;
	}

	/**
	 * Leaves the old position's reserveEmployees and joins the new one's.
	 */
	public void setPosition(PositionDto position) {
		// The old position is detached before internalSetPosition replaces the field. Example:
		// changing from position P1 to P2 takes this employee out of P1's reserveEmployees, fires
		// a P1-to-P2 event, then adds the employee to P2's list. Passing null only detaches.
		checkDisposed();
		if (this.position != null) {
			this.position.internalRemoveFromReserveEmployees(this);
		}
		internalSetPosition(position);
		if (this.position != null) {
			this.position.internalAddToReserveEmployees(this);
		}
	}

	/**
	 * Changes only this side of the position link; the position's list is left as it is.
	 */
	public void internalSetPosition(PositionDto position) {
		PositionDto oldPosition = this.position;
		this.position = position;
		firePropertyChange("position", oldPosition, position);
	}

	public StoreDto getStore() {
		return this.store;
	}

	/**
	 * Leaves the old store's reserveEmployees and joins the new one's.
	 */
	public void setStore(StoreDto store) {
		// Same order as setPosition: the old store loses this employee before the field changes,
		// and the new store gains it afterwards.
		checkDisposed();
		if (this.store != null) {
			this.store.internalRemoveFromReserveEmployees(this);
		}
		internalSetStore(store);
		if (this.store != null) {
			this.store.internalAddToReserveEmployees(this);
		}
	}

	/**
	 * Changes only this side of the store link.
	 */
	public void internalSetStore(StoreDto store) {
		StoreDto oldStore = this.store;
		this.store = store;
		firePropertyChange("store", oldStore, store);
	}

	public DepartmentDto getDepartment() {
		return this.department;
	}

	/**
	 * Leaves the old department's reserveEmployees and joins the new one's.
	 */
	public void setDepartment(DepartmentDto department) {
		// Reads the old department before overwriting it, so that department can be told to drop
		// this employee.
		checkDisposed();
		if (this.department != null) {
			this.department.internalRemoveFromReserveEmployees(this);
		}
		internalSetDepartment(department);
		if (this.department != null) {
			this.department.internalAddToReserveEmployees(this);
		}
	}

	/**
	 * Changes only this side of the department link.
	 */
	public void internalSetDepartment(DepartmentDto department) {
		DepartmentDto oldDepartment = this.department;
		this.department = department;
		firePropertyChange("department", oldDepartment, department);
	}

	public EducationDto getEducation() {
		return this.education;
	}

	/**
	 * Leaves the old education's reserveEmployees and joins the new one's.
	 */
	public void setEducation(EducationDto education) {
		// The old education is detached first; a null education leaves the employee with none.
		checkDisposed();
		if (this.education != null) {
			this.education.internalRemoveFromReserveEmployees(this);
		}
		internalSetEducation(education);
		if (this.education != null) {
			this.education.internalAddToReserveEmployees(this);
		}
	}

	/**
	 * Changes only this side of the education link.
	 */
	public void internalSetEducation(EducationDto education) {
		EducationDto oldEducation = this.education;
		this.education = education;
		firePropertyChange("education", oldEducation, education);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Events go to the base class unchanged.
		super.propertyChange(event);
	}
}
