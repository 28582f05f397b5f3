/*
 * People is a JPA entity mapped to the PEOPLE table that holds one person's name, contact,
 * demographic and relationship data. Each public getter or setter first rejects a disposed object,
 * then delegates to a matching _persistence_get_ or _persistence_set_ accessor. That accessor
 * calls _persistence_checkFetched or _persistence_checkFetchedForSet and reports the old and new
 * value through _persistence_propertyChange. The lazy Location and Employer references keep their
 * real value in a ValueHolder, and the public setters also update the other side's collection.
 * _persistence_get and _persistence_set give raw, name-keyed field access that skips those checks.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.Valid;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.Range;
import org.eclipse.persistence.annotations.ConversionValue;
import org.eclipse.persistence.annotations.Convert;
import org.eclipse.persistence.annotations.ObjectTypeConverter;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

@Entity
@Table(name="PEOPLE")
public class People extends BaseID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking{
	/**
	 * The no-argument constructor is the one JPA uses to create instances; all fields stay at
	 * their Java defaults (null, or 0 for the int counts).
	 */
	public People(){
		super();
	}
	
	/**
	 * Every public getter and setter calls this first, so once dispose has run, any further access
	 * throws a RuntimeException naming the object.
	 */
	private void checkDisposed(){
		if(this.isDisposed()){
			throw new RuntimeException("Object already disposed: " + this);
		}
	}
	@Override
	@Dispose
	public void dispose(){
		// The early return makes dispose idempotent, so super.dispose runs at most once even if
		// dispose is called repeatedly.
		if(this.isDisposed()){
			return;
		}
		super.dispose();
	}
	
	/**
	 * Marked as the domain key, so fullname is the business identifier of a person rather than the
	 * generated id.
	 */
	@Column(name="FULLNAME")
	@DomainKey
	private String fullname
	;
	
	@Column(name="LASTNAME")
	private String lastname
	;
	
	@Column(name="FIRSTNAME")
	private String firstname
	;
	
	@Column(name="PHONE")
	private String phone
	;
	
	/**
	 * TemporalType.DATE stores only the calendar date, so any time-of-day part of the Date is not
	 * kept in the column.
	 */
	@Column(name="BIRTHDATE")
	@Temporal(TemporalType.DATE)
	@Valid
	private Date birthdate
	;
	
	/**
	 * The converter stores each enum constant by name as a one-letter code, for example SINGLE is
	 * written as "S" and "S" is read back as SINGLE. A MaritalStatus constant whose name is not
	 * listed here has no mapping.
	 */
	@Convert( value="maritalStatusConverter" )
	@Column(name="MARITAL_STATUS")
	@ObjectTypeConverter(name="maritalStatusConverter", objectType=MaritalStatus.class,
						dataType=String.class,
						conversionValues={
							@ConversionValue(objectValue="MARRIED", dataValue="M"),
							@ConversionValue(objectValue="SINGLE", dataValue="S"),
							@ConversionValue(objectValue="DEVORCED", dataValue="D")
					})
	private MaritalStatus maritalStatus
	;
	@Column(name="YEARLY_INCOME")
	@Range
	private String yearlyIncome
	;
	
	/**
	 * The codes belong to each converter separately, so "M" means Male here even though the
	 * marital status column also uses "M".
	 */
	@Convert( value="genderConverter" )
	@Column(name="GENDER")
	@ObjectTypeConverter(name="genderConverter", objectType=Gender.class,
						dataType=String.class,
						conversionValues={
							@ConversionValue(objectValue="Female", dataValue="F"),
							@ConversionValue(objectValue="Male", dataValue="M"),
							@ConversionValue(objectValue="Indifferent", dataValue="I")
					})
	private Gender gender
	;
	
	/**
	 * A primitive int, so an unset value reads as 0, never as null.
	 */
	@Column(name="NUM_CHILDREN")
	private int numChildren
	;
	
	@Column(name="EDUCATION")
	private String education
	;
	
	@Column(name="NUM_CARS_OWNED")
	private int numCarsOwned
	;
	
	@Column(name="PRIVATE_EMAIL")
	private String privateEmail
	;
	
    /**
     * With LAZY fetching, the actual Location lives in _persistence_location_vh, and this field is
     * only refreshed when _persistence_get_location reads the holder.
     */
    @JoinColumn(name="LOCATION_ID")
	@ManyToOne(fetch=FetchType.LAZY)
	private Location location
	;
	
    @JoinColumn(name="EMPLOYER_ID")
	@ManyToOne(fetch=FetchType.LAZY)
	private Employer employer
	;
	
	static final long serialVersionUID = 1830200780675525260L;
	
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_employer_vh;
	
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_location_vh;
	
	/**
	 * Disposal is checked before the fetch check, so a disposed entity throws without touching the
	 * persistence layer.
	 */
	public String getFullname() {
		checkDisposed();
		return _persistence_get_fullname();
	}
	
	public void setFullname(String fullname) {
		checkDisposed();
		this._persistence_set_fullname(fullname);
	}
	
	public String getLastname() {
		checkDisposed();
		return _persistence_get_lastname();
	}
	public void setLastname(String lastname) {
		checkDisposed();
		this._persistence_set_lastname(lastname);
	}
	
	public String getFirstname() {
		checkDisposed();
		return _persistence_get_firstname();
	}
	public void setFirstname(String firstname) {
		checkDisposed();
		this._persistence_set_firstname(firstname);
	}
	
	public String getPhone() {
		checkDisposed();
		return _persistence_get_phone();
	}
	public void setPhone(String phone) {
		checkDisposed();
		this._persistence_set_phone(phone);
	}
	
	public Date getBirthdate() {
		checkDisposed();
		return _persistence_get_birthdate();
	}
	public void setBirthdate(Date birthdate) {
		checkDisposed();
		this._persistence_set_birthdate(birthdate);
	}
	
	public MaritalStatus getMaritalStatus() {
		checkDisposed();
		return _persistence_get_maritalStatus();
	}
	public void setMaritalStatus(MaritalStatus maritalStatus) {
		checkDisposed();
		this._persistence_set_maritalStatus(maritalStatus);
	}

	public String getYearlyIncome() {
		checkDisposed();
		return _persistence_get_yearlyIncome();
	}
	public void setYearlyIncome(String yearlyIncome) {
		checkDisposed();
		this._persistence_set_yearlyIncome(yearlyIncome);
	}
	public Gender getGender() {
		checkDisposed();
		return _persistence_get_gender();
	}
	public void setGender(Gender gender) {
		checkDisposed();
		this._persistence_set_gender(gender);
	}
	
	public int getNumChildren() {
		checkDisposed();
		return _persistence_get_numChildren();
	}
	public void setNumChildren(int numChildren) {
		checkDisposed();
		this._persistence_set_numChildren(numChildren);
	}
	
	public String getEducation() {
		checkDisposed();
		return _persistence_get_education();
	}
	public void setEducation(String education) {
		checkDisposed();
		this._persistence_set_education(education);
	}
	
	public int getNumCarsOwned() {
		checkDisposed();
		return _persistence_get_numCarsOwned();
	}
	public void setNumCarsOwned(int numCarsOwned) {
		checkDisposed();
		this._persistence_set_numCarsOwned(numCarsOwned);
	}
	
	public String getPrivateEmail() {
		checkDisposed();
		return _persistence_get_privateEmail();
	}
	public void setPrivateEmail(String privateEmail) {
		checkDisposed();
		this._persistence_set_privateEmail(privateEmail);
	}
	
	public Location getLocation(){
		checkDisposed();
		return this._persistence_get_location();
	}
	/**
	 * The order matters: the person is removed from the old Location, the reference is switched,
	 * then it is added to the new one. Moving from A to B calls
	 * A.internalRemoveFromPeopleLocations(this) and then B.internalAddToPeopleLocations(this).
	 * Passing null only removes, and passing the current location removes and re-adds it.
	 */
	public void setLocation(Location location){
		checkDisposed();
		if (this._persistence_get_location() != null) {
			this._persistence_get_location().internalRemoveFromPeopleLocations(this);
		}
		this.internalSetLocation(location);
		if (this._persistence_get_location() != null) {
			this._persistence_get_location().internalAddToPeopleLocations(this);
		}
	}
	
	/**
	 * This updates only this side with no disposal check, so calling it alone leaves the
	 * Location's people collection unchanged.
	 */
	public void internalSetLocation(Location location){
		_persistence_set_location(location);
	}
	
	public Employer getEmployer(){
		checkDisposed();
		return this._persistence_get_employer();
	}
	/**
	 * This follows the same remove, assign, add sequence as setLocation, using the Employer's
	 * employees collection.
	 */
	public void setEmployer(Employer employer){
		checkDisposed();
		if (this._persistence_get_employer() != null) {
			this._persistence_get_employer().internalRemoveFromEmployees(this);
		}
		this.internalSetEmployer(employer);
		if (this._persistence_get_employer() != null) {
			this._persistence_get_employer().internalAddToEmployees(this);
		}
	}
	
	/**
	 * Like internalSetLocation, this sets only this side and does not touch the Employer's
	 * employees.
	 */
	public void internalSetEmployer(Employer employer){
		_persistence_set_employer(employer);
	}
	
	@Override
	@PreRemove
	protected void preRemove(){
		
	}
	
	@Override
	public Object _persistence_post_clone(){
		// Each value holder is cloned so that setValue on the copy cannot change the original's
		// employer or location.
		super._persistence_post_clone();
		if (this._persistence_employer_vh != null) {
			this._persistence_employer_vh = (WeavedAttributeValueHolderInterface) this._persistence_employer_vh.clone();
		}
		if (this._persistence_location_vh != null) {
			this._persistence_location_vh = (WeavedAttributeValueHolderInterface) this._persistence_location_vh.clone();
		}
		// The copy drops the listener, fetch group, session and cached primary key, so it is not
		// tied to the original's tracking state.
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		return this;
	}
	
	@Override
	public Object _persistence_new(PersistenceObject object){
		// This creates a new People through the PersistenceObject constructor instead of the
		// public no-argument one.
		return new People(object);
	}
	
	public People(PersistenceObject object){
		super(object);
	}
	
	// attribute names are interned, so identity comparison is used
	@Override
	public Object _persistence_get(String s){
		// These return the raw field with no fetch check. For employer and location the field can
		// be stale until the value holder has been read.
		if (s == "privateEmail") {
			return this.privateEmail;
		}
		if (s == "firstname") {
			return this.firstname;
		}
		if (s == "birthdate") {
			return this.birthdate;
		}
		if (s == "education") {
			return this.education;
		}
		if (s == "gender") {
			return this.gender;
		}
		if (s == "yearlyIncome") {
			return this.yearlyIncome;
		}
		if (s == "lastname") {
			return this.lastname;
		}
		if (s == "numCarsOwned") {
			// The int field is boxed to an Integer for the Object return type.
			return this.numCarsOwned;
		}
		if (s == "phone") {
			return this.phone;
		}
		if (s == "numChildren") {
			return this.numChildren;
		}
		if (s == "employer") {
			return this.employer;
		}
		if (s == "location") {
			return this.location;
		}
		if (s == "fullname") {
			return this.fullname;
		}
		if (s == "maritalStatus") {
			return this.maritalStatus;
		}
		// Names not matched here, such as inherited attributes, are resolved by the superclass.
		return super._persistence_get(s);
	}
	
	@Override
	public void _persistence_set(String s, Object o){
		// This writes the raw field with no fetch check, no change notification and no value
		// holder update.
		if (s == "privateEmail") {
			this.privateEmail = (String) o;
			return;
		}
		if (s == "firstname") {
			this.firstname = (String) o;
			return;
		}
		if (s == "birthdate") {
			this.birthdate = (Date) o;
			return;
		}
		if (s == "education") {
			this.education = (String) o;
			return;
		}
		if (s == "gender") {
			this.gender = (Gender) o;
			return;
		}
		if (s == "yearlyIncome") {
			this.yearlyIncome = (String) o;
			return;
		}
		if (s == "lastname") {
			this.lastname = (String) o;
			return;
		}
		if (s == "numCarsOwned") {
			// The value is cast to Integer and unboxed, so o must be a non-null Integer, or this
			// throws.
			this.numCarsOwned = (Integer) o;
			return;
		}
		if (s == "phone") {
			this.phone = (String) o;
			return;
		}
		if (s == "numChildren") {
			this.numChildren = (Integer) o;
			return;
		}
		if (s == "employer") {
			this.employer = (Employer) o;
			return;
		}
		if (s == "location") {
			this.location = (Location) o;
			return;
		}
		if (s == "fullname") {
			this.fullname = (String) o;
			return;
		}
		if (s == "maritalStatus") {
			this.maritalStatus = (MaritalStatus) o;
			return;
		}
		super._persistence_set(s, o);
	}
	
	public String _persistence_get_privateEmail(){
		_persistence_checkFetched("privateEmail");
		return this.privateEmail;
	}
	/**
	 * The change is reported while the field still holds the old value, so the notification
	 * receives old and new correctly; the order of the two lines must not be swapped.
	 */
	public void _persistence_set_privateEmail(String privateEmail){
		_persistence_checkFetchedForSet("privateEmail");
		_persistence_propertyChange("privateEmail", this.privateEmail, privateEmail);
		this.privateEmail = privateEmail;
	}
	
	public String _persistence_get_firstname(){
		_persistence_checkFetched("firstname");
		return this.firstname;
	}
	public void _persistence_set_firstname(String firstname){
		_persistence_checkFetchedForSet("firstname");
		_persistence_propertyChange("firstname", this.firstname, firstname);
		this.firstname = firstname;
	}
	
	public Date _persistence_get_birthdate(){
		_persistence_checkFetched("birthdate");
		return this.birthdate;
	}
	public void _persistence_set_birthdate(Date birthdate){
		_persistence_checkFetchedForSet("birthdate");
		_persistence_propertyChange("birthdate", this.birthdate, birthdate);
		this.birthdate = birthdate;
	}
	
	public String _persistence_get_education(){
		_persistence_checkFetched("education");
		return this.education;
	}
	public void _persistence_set_education(String education){
		_persistence_checkFetchedForSet("education");
		_persistence_propertyChange("education", this.education, education);
		this.education = education;
	}
	
	public Gender _persistence_get_gender(){
		_persistence_checkFetched("gender");
		return this.gender;
	}
	public void _persistence_set_gender(Gender gender){
		_persistence_checkFetchedForSet("gender");
		_persistence_propertyChange("gender", this.gender, gender);
		this.gender = gender;
	}
	
	public String _persistence_get_yearlyIncome(){
		_persistence_checkFetched("yearlyIncome");
		return this.yearlyIncome;
	}
	public void _persistence_set_yearlyIncome(String yearlyIncome){
		_persistence_checkFetchedForSet("yearlyIncome");
		_persistence_propertyChange("yearlyIncome", this.yearlyIncome, yearlyIncome);
		this.yearlyIncome = yearlyIncome;
	}
	
	public String _persistence_get_lastname(){
		_persistence_checkFetched("lastname");
		return this.lastname;
	}
	public void _persistence_set_lastname(String lastname){
		_persistence_checkFetchedForSet("lastname");
		_persistence_propertyChange("lastname", this.lastname, lastname);
		this.lastname = lastname;
	}
	
	public int _persistence_get_numCarsOwned(){
		_persistence_checkFetched("numCarsOwned");
		return this.numCarsOwned;
	}
	public void _persistence_set_numCarsOwned(int numCarsOwned){
		_persistence_checkFetchedForSet("numCarsOwned");
		// Both ints are boxed because _persistence_propertyChange takes object values.
		_persistence_propertyChange("numCarsOwned", new Integer(this.numCarsOwned), new Integer(numCarsOwned));
		this.numCarsOwned = numCarsOwned;
	}
	
	public String _persistence_get_phone(){
		_persistence_checkFetched("phone");
		return this.phone;
	}
	public void _persistence_set_phone(String phone){
		_persistence_checkFetchedForSet("phone");
		_persistence_propertyChange("phone", this.phone, phone);
		this.phone = phone;
	}
	
	public int _persistence_get_numChildren(){
		_persistence_checkFetched("numChildren");
		return this.numChildren;
	}
	public void _persistence_set_numChildren(int numChildren){
		_persistence_checkFetchedForSet("numChildren");
		_persistence_propertyChange("numChildren", new Integer(this.numChildren), new Integer(numChildren));
		this.numChildren = numChildren;
	}
	
	/**
	 * The holder is created once, wrapping whatever the field holds at that moment, and is flagged
	 * as newly created so the next _persistence_get_employer_vh aligns it with the property.
	 */
	protected void _persistence_initialize_employer_vh(){
		if (this._persistence_employer_vh == null) {
			this._persistence_employer_vh = new ValueHolder(this.employer);
			this._persistence_employer_vh.setIsNewlyWeavedValueHolder(true);
		}
	}
	
	public WeavedAttributeValueHolderInterface _persistence_get_employer_vh(){
		_persistence_initialize_employer_vh();
		// When the holder is coordinated with the property or newly created, the current employer
		// is read, and it is written back through the setter if it differs from the holder's
		// value.
		if (this._persistence_employer_vh.isCoordinatedWithProperty() || this._persistence_employer_vh.isNewlyWeavedValueHolder()) {
			Employer employer = _persistence_get_employer();
			if (employer != this._persistence_employer_vh.getValue()) {
				_persistence_set_employer(employer);
			}
		}
		return this._persistence_employer_vh;
	}
	
	public void _persistence_set_employer_vh(WeavedAttributeValueHolderInterface wavhi){
		this._persistence_employer_vh = wavhi;
		// An instantiated holder is aligned through the setter, which also reports the change. An
		// uninstantiated one leaves the field null, so the next getter reads through the holder.
		if (wavhi.isInstantiated()) {
			Employer employer = _persistence_get_employer();
			Object value = wavhi.getValue();
			if (employer != value) {
				_persistence_set_employer((Employer) value);
			}
		} else {
			this.employer = null;
		}
	}
	
	public Employer _persistence_get_employer(){
		_persistence_checkFetched("employer");
		_persistence_initialize_employer_vh();
		// The field is overwritten from the holder on each read, so the holder's value always wins
		// over a direct field assignment.
		this.employer = (Employer) this._persistence_employer_vh.getValue();
		return this.employer;
	}
	
	public void _persistence_set_employer(Employer employer){
		_persistence_checkFetchedForSet("employer");
		_persistence_initialize_employer_vh();
		// The old value is refreshed from the holder before notifying, so the change event carries
		// the real previous employer and not a stale field. Both the field and the holder are then
		// set to the new value.
		this.employer = (Employer) this._persistence_employer_vh.getValue();
		_persistence_propertyChange("employer", this.employer, employer);
		this.employer = employer;
		this._persistence_employer_vh.setValue(employer);
	}
	
	/**
	 * This mirrors _persistence_initialize_employer_vh for the location holder.
	 */
	protected void _persistence_initialize_location_vh(){
		if (this._persistence_location_vh == null) {
			this._persistence_location_vh = new ValueHolder(this.location);
			this._persistence_location_vh.setIsNewlyWeavedValueHolder(true);
		}
	}
	
	public WeavedAttributeValueHolderInterface _persistence_get_location_vh(){
		_persistence_initialize_location_vh();
		// This keeps the location holder and property in step, in the same way as
		// _persistence_get_employer_vh.
		if (this._persistence_location_vh.isCoordinatedWithProperty() || this._persistence_location_vh.isNewlyWeavedValueHolder()) {
			Location location = _persistence_get_location();
			if (location != this._persistence_location_vh.getValue()) {
				_persistence_set_location(location);
			}
		}
		return this._persistence_location_vh;
	}
	
	public void _persistence_set_location_vh(WeavedAttributeValueHolderInterface wavhi){
		this._persistence_location_vh = wavhi;
		// This matches _persistence_set_employer_vh: an instantiated holder is synced through the
		// setter, otherwise the field is cleared to null.
		if (wavhi.isInstantiated()) {
			Location location = _persistence_get_location();
			Object value = wavhi.getValue();
			if (location != value) {
				_persistence_set_location((Location) value);
			}
		} else {
			this.location = null;
		}
	}
	
	public Location _persistence_get_location(){
		_persistence_checkFetched("location");
		_persistence_initialize_location_vh();
		// The location holder is the source of truth; the field is only a cached copy refreshed on
		// each read.
		this.location = (Location) this._persistence_location_vh.getValue();
		return this.location;
	}
	
	public void _persistence_set_location(Location location){
		_persistence_checkFetchedForSet("location");
		_persistence_initialize_location_vh();
		// The previous location is taken from the holder before notifying, then both the field and
		// the holder receive the new value.
		this.location = (Location) this._persistence_location_vh.getValue();
		_persistence_propertyChange("location", this.location, location);
		this.location = location;
		this._persistence_location_vh.setValue(location);
	}
	
	public String _persistence_get_fullname(){
		_persistence_checkFetched("fullname");
		return this.fullname;
	}
	public void _persistence_set_fullname(String fullname){
		_persistence_checkFetchedForSet("fullname");
		// Changing the domain key goes through the same change notification as any other
		// attribute.
		_persistence_propertyChange("fullname", this.fullname, fullname);
		this.fullname = fullname;
	}
	
	public MaritalStatus _persistence_get_maritalStatus(){
		_persistence_checkFetched("maritalStatus");
		return this.maritalStatus;
	}
	public void _persistence_set_maritalStatus(MaritalStatus maritalStatus){
		_persistence_checkFetchedForSet("maritalStatus");
		// The enum is reported and stored as the constant; the one-letter code is applied only
		// when the column is written.
		_persistence_propertyChange("maritalStatus", this.maritalStatus, maritalStatus);
		this.maritalStatus = maritalStatus;
	}
}
