/*
 * Wraps an Employee entity so data-interchange code can read and write its fields through property
 * accessors and can tell which fields were set. Each setter passes the value to the wrapped entity
 * and raises a matching Boolean flag, which the flag getters return. The profile image arrives as
 * Base64 data plus a filename and MIME type. These are held in fields and turned into a blob
 * reference only when getEntity is called. Covers of added salaries are kept so that
 * extendEntityToCoverMap can register every entity in the graph against its cover.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.Department;
import net.pelnono.sample.foodmart.entities.Education;
import net.pelnono.sample.foodmart.entities.Employee;
import net.pelnono.sample.foodmart.entities.EmployeeClosure;
import net.pelnono.sample.foodmart.entities.Gender;
import net.pelnono.sample.foodmart.entities.MaritalStatus;
import net.pelnono.sample.foodmart.entities.Position;
import net.pelnono.sample.foodmart.entities.Salary;
import net.pelnono.sample.foodmart.entities.Store;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.utils.blobservice.LoadBlobService;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

@SuppressWarnings({"unused", "all"})
public class EmployeeCover implements IEntityCover<Employee> {
	// The wrapped Employee; every property accessor reads and writes through it, so it must be
	// non-null before any of them is called.
	protected Employee entity;
	// Filled only by addToSalaries and walked by extendEntityToCoverMap.
	protected ArrayList<IEntityCover> referencedEntityCovers;
	
	// Image data waiting to be stored; null means nothing is waiting. getEntity uses it and then
	// resets it to null.
	protected String profileimageDataBase64;
	protected String profileimageFilename;
	protected String profileimageMimeType;
	
	// Three states: null means the setter was never called on this cover, and true means it was.
	// Nothing here sets a flag to false. A setter raises its flag even when the new value equals
	// the old one.
	protected Boolean fullNameChanged;
	protected Boolean firstNameChanged;
	protected Boolean lastNameChanged;
	protected Boolean birthDateChanged;
	protected Boolean hireDateChanged;
	protected Boolean endDateChanged;
	protected Boolean salaryChanged;
	protected Boolean educationLevelChanged;
	protected Boolean maritalStatusChanged;
	protected Boolean genderChanged;
	protected Boolean profileimageChanged;
	protected Boolean activeChanged;
	protected Boolean addressChanged;
	protected Boolean bankChanged;
	protected Boolean yearlyWageChanged;
	protected Boolean positionChanged;
	protected Boolean storeChanged;
	protected Boolean departmentChanged;
	protected Boolean employeeClosureChanged;
	protected Boolean salariesChanged;
	protected Boolean educationChanged;
	protected Boolean calculateYearlyWageChanged;
	protected Boolean starSchemaChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	// Starts from a fresh, empty Employee, so the values come only from later setter calls.
	public EmployeeCover(){
		setEntity(new Employee());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	// Wraps an existing entity with no image data waiting.
	public EmployeeCover(Employee entity) {
		profileimageDataBase64 = null;
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	// Swaps the wrapped entity but leaves the change flags and any waiting image fields as they
	// are.
	public void setEntity(Employee entity){
		this.entity = entity;
	}

	// Stores any waiting image before returning the entity. A non-empty Base64 string goes to the
	// blob service together with the current filename and MIME type, the returned reference is
	// written into the entity, and profileimageChanged is raised. An empty string is dropped
	// without touching the entity. In both cases the waiting data is cleared, so a second call
	// does not store the image again. Filename and MIME type must therefore be set before this
	// call.
	public Employee getEntity(){
		if (profileimageDataBase64 != null) {
			if (!profileimageDataBase64.isEmpty()) {
				entity.setProfileimage(LoadBlobService.execute().createBlobMapping(profileimageDataBase64, this.profileimageFilename, this.profileimageMimeType));
				profileimageChanged = true;
			}
			profileimageDataBase64 = null;
		}
		
		return entity;
	}

	public void setFullName(String fullName){
		entity.setFullName(fullName);
		fullNameChanged = true;
	}
	
	public String getFullName(){
		return entity.getFullName();
	}

	public void setFirstName(String firstName){
		entity.setFirstName(firstName);
		firstNameChanged = true;
	}
	
	public String getFirstName(){
		return entity.getFirstName();
	}

	public void setLastName(String lastName){
		entity.setLastName(lastName);
		lastNameChanged = true;
	}
	
	public String getLastName(){
		return entity.getLastName();
	}

	public void setBirthDate(Date birthDate){
		entity.setBirthDate(birthDate);
		birthDateChanged = true;
	}
	
	public Date getBirthDate(){
		return entity.getBirthDate();
	}

	public void setHireDate(Date hireDate){
		entity.setHireDate(hireDate);
		hireDateChanged = true;
	}
	
	public Date getHireDate(){
		return entity.getHireDate();
	}

	public void setEndDate(Date endDate){
		entity.setEndDate(endDate);
		endDateChanged = true;
	}
	
	public Date getEndDate(){
		return entity.getEndDate();
	}

	// Primitive double, so a missing salary cannot be passed as null through this cover.
	public void setSalary(double salary){
		entity.setSalary(salary);
		salaryChanged = true;
	}
	
	public double getSalary(){
		return entity.getSalary();
	}

	public void setEducationLevel(String educationLevel){
		entity.setEducationLevel(educationLevel);
		educationLevelChanged = true;
	}
	
	public String getEducationLevel(){
		return entity.getEducationLevel();
	}

	public void setMaritalStatus(MaritalStatus maritalStatus){
		entity.setMaritalStatus(maritalStatus);
		maritalStatusChanged = true;
	}
	
	public MaritalStatus getMaritalStatus(){
		return entity.getMaritalStatus();
	}

	public void setGender(Gender gender){
		entity.setGender(gender);
		genderChanged = true;
	}
	
	public Gender getGender(){
		return entity.getGender();
	}

	// Reads the image already stored for the entity, not the waiting data. Between
	// setProfileimageDataBase64 and getEntity it still returns the previous image, or null when
	// the entity has no blob reference.
	public String getProfileimageDataBase64() {
		String blobId = entity.getProfileimage();
		if (blobId == null) {
			return null;
		}
		return LoadBlobService.execute().getBase64Image(blobId, 0 );
	}

	// Same rule as the data getter: null when the entity has no blob reference yet.
	public String getProfileimageFilename() {
		String blobId = entity.getProfileimage();
		if (blobId == null) {
			return null;
		}
		return LoadBlobService.execute().getBlobFilename(blobId);
	}

	// Returns the MIME type stored with the blob, not the one set on this cover and waiting to be
	// stored.
	public String getProfileimageMimeType() {
		String blobId = entity.getProfileimage();
		if (blobId == null) {
			return null;
		}
		return LoadBlobService.execute().getBlobMimeType(blobId);
	}

	// Only holds the data; the entity is not changed until getEntity runs.
	public void setProfileimageDataBase64(String data) {
		this.profileimageDataBase64 = data;
	}

	public void setProfileimageFilename(String filename) {
		// Read only when getEntity stores the waiting data, so it must be set before that call.
		this.profileimageFilename = filename;
	}

	public void setProfileimageMimeType(String mimeType) {
		this.profileimageMimeType = mimeType;
	}

	public void setActive(Boolean active){
		entity.setActive(active);
		activeChanged = true;
	}
	
	public Boolean getActive(){
		return entity.getActive();
	}

	public void setYearlyWage(double yearlyWage){
		entity.setYearlyWage(yearlyWage);
		yearlyWageChanged = true;
	}
	
	public double getYearlyWage(){
		return entity.getYearlyWage();
	}

	public void setPosition(Position position){
		entity.setPosition(position);
		positionChanged = true;
	}
	
	public Position getPosition(){
		return entity.getPosition();
	}

	public void setStore(Store store){
		entity.setStore(store);
		storeChanged = true;
	}
	
	public Store getStore(){
		return entity.getStore();
	}

	public void setDepartment(Department department){
		entity.setDepartment(department);
		departmentChanged = true;
	}
	
	public Department getDepartment(){
		return entity.getDepartment();
	}

	public void setEmployeeClosure(EmployeeClosure employeeClosure){
		entity.setEmployeeClosure(employeeClosure);
		employeeClosureChanged = true;
	}
	
	public EmployeeClosure getEmployeeClosure(){
		return entity.getEmployeeClosure();
	}

	// Replaces the whole list and raises salariesChanged; addToSalaries does not raise it.
	public void setSalaries(List<Salary> salaries){
		entity.setSalaries(salaries);
		salariesChanged = true;
	}
	
	// Reads refCover.entity directly, so refCover must be non-null. The cover is remembered so
	// that its entity also enters the cover map.
	public void addToSalaries(SalaryCover refCover) {
		entity.addToSalaries(refCover.entity);
		referencedEntityCovers.add(refCover);
	}
	
	public List<Salary> getSalaries(){
		return entity.getSalaries();
	}

	public void setEducation(Education education){
		entity.setEducation(education);
		educationChanged = true;
	}
	
	public Education getEducation(){
		return entity.getEducation();
	}

	// Changing the id through the cover is flagged like any other field.
	public void setId(int id){
		entity.setId(id);
		idChanged = true;
	}
	
	public int getId(){
		return entity.getId();
	}

	public void setVersion(int version){
		entity.setVersion(version);
		versionChanged = true;
	}
	
	public int getVersion(){
		return entity.getVersion();
	}

	public void setCreateUser(String createUser){
		entity.setCreateUser(createUser);
		createUserChanged = true;
	}
	
	public String getCreateUser(){
		return entity.getCreateUser();
	}

	public void setCreateAt(Date createAt){
		entity.setCreateAt(createAt);
		createAtChanged = true;
	}
	
	public Date getCreateAt(){
		return entity.getCreateAt();
	}

	public void setUpdateUser(String updateUser){
		entity.setUpdateUser(updateUser);
		updateUserChanged = true;
	}
	
	public String getUpdateUser(){
		return entity.getUpdateUser();
	}

	public void setUpdateAt(Date updateAt){
		entity.setUpdateAt(updateAt);
		updateAtChanged = true;
	}
	
	public Date getUpdateAt(){
		return entity.getUpdateAt();
	}

	// Returns null, not false, when setFullName was never called; unboxing that into a boolean
	// throws NullPointerException.
	public Boolean getFullNameChanged() {
		return fullNameChanged;
	}
	
	public Boolean getFirstNameChanged() {
		return firstNameChanged;
	}
	
	public Boolean getLastNameChanged() {
		return lastNameChanged;
	}
	
	public Boolean getBirthDateChanged() {
		return birthDateChanged;
	}
	
	public Boolean getHireDateChanged() {
		return hireDateChanged;
	}
	
	public Boolean getEndDateChanged() {
		return endDateChanged;
	}
	
	public Boolean getSalaryChanged() {
		return salaryChanged;
	}
	
	public Boolean getEducationLevelChanged() {
		return educationLevelChanged;
	}
	
	public Boolean getMaritalStatusChanged() {
		return maritalStatusChanged;
	}
	
	public Boolean getGenderChanged() {
		return genderChanged;
	}
	
	// Raised only by getEntity when it stores non-empty image data, not by the three image
	// setters.
	public Boolean getProfileimageChanged() {
		return profileimageChanged;
	}
	
	public Boolean getActiveChanged() {
		return activeChanged;
	}
	
	public Boolean getAddressChanged() {
		return addressChanged;
	}
	
	public Boolean getBankChanged() {
		return bankChanged;
	}
	
	public Boolean getYearlyWageChanged() {
		return yearlyWageChanged;
	}
	
	public Boolean getPositionChanged() {
		return positionChanged;
	}
	
	public Boolean getStoreChanged() {
		return storeChanged;
	}
	
	public Boolean getDepartmentChanged() {
		return departmentChanged;
	}
	
	public Boolean getEmployeeClosureChanged() {
		return employeeClosureChanged;
	}
	
	public Boolean getSalariesChanged() {
		return salariesChanged;
	}
	
	public Boolean getEducationChanged() {
		return educationChanged;
	}
	
	public Boolean getCalculateYearlyWageChanged() {
		return calculateYearlyWageChanged;
	}
	
	public Boolean getStarSchemaChanged() {
		return starSchemaChanged;
	}
	
	public Boolean getIdChanged() {
		return idChanged;
	}
	
	public Boolean getVersionChanged() {
		return versionChanged;
	}
	
	public Boolean getCreateUserChanged() {
		return createUserChanged;
	}
	
	public Boolean getCreateAtChanged() {
		return createAtChanged;
	}
	
	public Boolean getUpdateUserChanged() {
		return updateUserChanged;
	}
	
	public Boolean getUpdateAtChanged() {
		return updateAtChanged;
	}

	// Referenced covers register first, then this entity is mapped to this cover. The map is keyed
	// by entity, so a later put for the same entity replaces the earlier cover. It uses the entity
	// field directly, so waiting image data is not stored here.
	@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(this.entity, this);
	}
}
