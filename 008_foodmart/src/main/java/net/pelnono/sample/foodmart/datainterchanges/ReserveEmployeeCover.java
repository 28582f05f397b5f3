/*
 * Wraps a ReserveEmployee entity so that data interchange code can set each attribute through the
 * cover. Every setter writes the value into the wrapped entity and sets a matching Changed flag to
 * true, and the flag getters let callers tell which attributes were supplied. The profile image
 * arrives as three buffered strings: base64 data, filename and MIME type. It only reaches the
 * entity when getEntity turns them into a blob mapping through LoadBlobService.
 * extendEntityToCoverMap registers the covers held in referencedEntityCovers and then this cover,
 * keyed by the wrapped entity.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.Department;
import net.pelnono.sample.foodmart.entities.Education;
import net.pelnono.sample.foodmart.entities.Gender;
import net.pelnono.sample.foodmart.entities.MaritalStatus;
import net.pelnono.sample.foodmart.entities.Position;
import net.pelnono.sample.foodmart.entities.ReserveEmployee;
import net.pelnono.sample.foodmart.entities.Store;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.utils.blobservice.LoadBlobService;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class ReserveEmployeeCover implements IEntityCover<ReserveEmployee>{
	/**
	 * Entity that every setter and getter reads or writes. Neither constructor checks it for null,
	 * and setEntity can swap it later without resetting any Changed flag.
	 */
	protected ReserveEmployee entity;
	/**
	 * Covers of related entities, visited by extendEntityToCoverMap before this cover registers
	 * itself.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * Pending profile image parts. The image setters only store them here, and getEntity is what
	 * consumes them.
	 */
	protected String profileimageDataBase64;
	protected String profileimageFilename;
	protected String profileimageMimeType;

	/**
	 * Change flags start as null and are only ever set to true, so null means the matching setter
	 * has not been called on this cover.
	 */
	protected java.lang.Boolean fullNameChanged;
	protected java.lang.Boolean firstNameChanged;
	protected java.lang.Boolean lastNameChanged;
	protected java.lang.Boolean positionTitleChanged;
	protected java.lang.Boolean birthDateChanged;
	protected java.lang.Boolean hireDateChanged;
	protected java.lang.Boolean endDateChanged;
	protected java.lang.Boolean salaryChanged;
	protected java.lang.Boolean supervisorIdChanged;
	protected java.lang.Boolean educationLevelChanged;
	protected java.lang.Boolean maritalStatusChanged;
	protected java.lang.Boolean genderChanged;
	protected java.lang.Boolean profileimageChanged;
	protected java.lang.Boolean positionChanged;
	protected java.lang.Boolean storeChanged;
	protected java.lang.Boolean departmentChanged;
	protected java.lang.Boolean educationChanged;
	protected java.lang.Boolean starSchemaChanged;
	protected java.lang.Boolean idChanged;
	protected java.lang.Boolean versionChanged;
	protected java.lang.Boolean createUserChanged;
	protected java.lang.Boolean createAtChanged;
	protected java.lang.Boolean updateUserChanged;
	protected java.lang.Boolean updateAtChanged;

	/**
	 * Starts from a new, empty ReserveEmployee with every flag null.
	 */
	public ReserveEmployeeCover() {
		this.setEntity(new ReserveEmployee());
		this.referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Wraps an existing entity. The pending image data starts as null, so the first getEntity
	 * leaves the entity's current image untouched.
	 */
	public ReserveEmployeeCover(ReserveEmployee entity) {
		profileimageDataBase64 = null;
		this.setEntity(entity);
		this.referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	@Override
	public void setEntity(ReserveEmployee entity) {
		this.entity = entity;
	}

	@Override
	public ReserveEmployee getEntity() {
		// Turns a pending image into a blob. With non-empty base64 data buffered, the first call
		// stores the value returned by createBlobMapping on the entity and raises
		// profileimageChanged. Later calls find the data null and return the entity unchanged.
		if (profileimageDataBase64 != null) {
			// An empty data string is dropped without replacing the image or raising the flag.
			if (!profileimageDataBase64.isEmpty()) {
				entity.setProfileimage(LoadBlobService.execute().createBlobMapping(profileimageDataBase64, profileimageFilename, profileimageMimeType));
				profileimageChanged = true;
			}
			// Cleared in both branches so that repeated getEntity calls do not create a second
			// blob. Filename and MIME type are kept, so they carry over to any data buffered
			// later.
			profileimageDataBase64 = null;
		}
		return entity;
	}

	public void setFullName(java.lang.String fullName) {
		this.entity.setFullName(fullName);
		this.fullNameChanged = true;
	}

	public java.lang.String getFullName() {
		return this.entity.getFullName();
	}

	public void setFirstName(java.lang.String firstName) {
		this.entity.setFirstName(firstName);
		this.firstNameChanged = true;
	}

	public java.lang.String getFirstName() {
		return this.entity.getFirstName();
	}

	public void setLastName(java.lang.String lastName) {
		this.entity.setLastName(lastName);
		this.lastNameChanged = true;
	}

	public java.lang.String getLastName() {
		return this.entity.getLastName();
	}

	public void setPositionTitle(java.lang.String positionTitle) {
		this.entity.setPositionTitle(positionTitle);
		this.positionTitleChanged = true;
	}

	public java.lang.String getPositionTitle() {
		return this.entity.getPositionTitle();
	}

	public void setBirthDate(java.util.Date birthDate) {
		this.entity.setBirthDate(birthDate);
		this.birthDateChanged = true;
	}

	public java.util.Date getBirthDate() {
		return this.entity.getBirthDate();
	}

	public void setHireDate(java.util.Date hireDate) {
		this.entity.setHireDate(hireDate);
		this.hireDateChanged = true;
	}

	public java.util.Date getHireDate() {
		return this.entity.getHireDate();
	}

	public void setEndDate(java.util.Date endDate) {
		this.entity.setEndDate(endDate);
		this.endDateChanged = true;
	}

	public java.util.Date getEndDate() {
		return this.entity.getEndDate();
	}

	public void setSalary(double salary) {
		this.entity.setSalary(salary);
		this.salaryChanged = true;
	}

	public double getSalary() {
		return this.entity.getSalary();
	}

	public void setSupervisorId(int supervisorId) {
		this.entity.setSupervisorId(supervisorId);
		this.supervisorIdChanged = true;
	}

	public int getSupervisorId() {
		return this.entity.getSupervisorId();
	}

	public void setEducationLevel(java.lang.String educationLevel) {
		this.entity.setEducationLevel(educationLevel);
		this.educationLevelChanged = true;
	}

	public java.lang.String getEducationLevel() {
		return this.entity.getEducationLevel();
	}

	public void setMaritalStatus(MaritalStatus maritalStatus) {
		this.entity.setMaritalStatus(maritalStatus);
		this.maritalStatusChanged = true;
	}

	public MaritalStatus getMaritalStatus() {
		return this.entity.getMaritalStatus();
	}

	public void setGender(Gender gender) {
		this.entity.setGender(gender);
		this.genderChanged = true;
	}

	public Gender getGender() {
		return this.entity.getGender();
	}

	/**
	 * Reads the image back from the blob service using the id stored on the entity, not the
	 * buffered field. Data set through setProfileimageDataBase64 is therefore only visible here
	 * after getEntity has stored it.
	 */
	public java.lang.String getProfileimageDataBase64() {
		java.lang.String blobId = this.entity.getProfileimage();
		if (blobId == null) {
			return null; // no base64 data
		} else {
			return LoadBlobService.execute().getBase64Image(blobId, 0);
		}
	}

	/**
	 * Same lookup by the stored blob id; returns null when the entity has no image.
	 */
	public java.lang.String getProfileimageFilename() {
		java.lang.String blobId = this.entity.getProfileimage();
		if (blobId == null) {
			return null;
		} else {
			return LoadBlobService.execute().getBlobFilename(blobId);
		}
	}

	public java.lang.String getProfileimageMimeType() {
		java.lang.String blobId = this.entity.getProfileimage();
		if (blobId == null) {
			return null;
		} else {
			return LoadBlobService.execute().getBlobMimeType(blobId);
		}
	}

	/**
	 * Only buffers the data and raises no flag. Set the filename and MIME type as well before
	 * calling getEntity, since all three are read together there.
	 */
	public void setProfileimageDataBase64(java.lang.String profileimageDataBase64) {
		this.profileimageDataBase64 = profileimageDataBase64;
	}

	public void setProfileimageFilename(java.lang.String profileimageFilename) {
		this.profileimageFilename = profileimageFilename;
	}

	public void setProfileimageMimeType(java.lang.String profileimageMimeType) {
		this.profileimageMimeType = profileimageMimeType;
	}

	public void setPosition(Position position) {
		this.entity.setPosition(position);
		this.positionChanged = true;
	}

	public Position getPosition() {
		return this.entity.getPosition();
	}

	public void setStore(Store store) {
		this.entity.setStore(store);
		this.storeChanged = true;
	}

	public Store getStore() {
		return this.entity.getStore();
	}

	public void setDepartment(Department department) {
		this.entity.setDepartment(department);
		this.departmentChanged = true;
	}

	public Department getDepartment() {
		return this.entity.getDepartment();
	}

	public void setEducation(Education education) {
		this.entity.setEducation(education);
		this.educationChanged = true;
	}

	public Education getEducation() {
		return this.entity.getEducation();
	}

	public void setId(int id) {
		this.entity.setId(id);
		this.idChanged = true;
	}

	public int getId() {
		return this.entity.getId();
	}

	public void setVersion(int version) {
		this.entity.setVersion(version);
		this.versionChanged = true;
	}

	public int getVersion() {
		return this.entity.getVersion();
	}

	public void setCreateUser(java.lang.String createUser) {
		this.entity.setCreateUser(createUser);
		this.createUserChanged = true;
	}

	public java.lang.String getCreateUser() {
		return this.entity.getCreateUser();
	}

	public void setCreateAt(java.util.Date createAt) {
		this.entity.setCreateAt(createAt);
		this.createAtChanged = true;
	}

	public java.util.Date getCreateAt() {
		return this.entity.getCreateAt();
	}

	public void setUpdateUser(java.lang.String updateUser) {
		this.entity.setUpdateUser(updateUser);
		this.updateUserChanged = true;
	}

	public java.lang.String getUpdateUser() {
		return this.entity.getUpdateUser();
	}

	public void setUpdateAt(java.util.Date updateAt) {
		this.entity.setUpdateAt(updateAt);
		this.updateAtChanged = true;
	}

	public java.util.Date getUpdateAt() {
		return this.entity.getUpdateAt();
	}

	/**
	 * Returns the boxed flag, which is null for untouched attributes. Unboxing it to boolean
	 * without a null check throws NullPointerException.
	 */
	public java.lang.Boolean getFullNameChanged() {
		return this.fullNameChanged;
	}

	public java.lang.Boolean getFirstNameChanged() {
		return this.firstNameChanged;
	}

	public java.lang.Boolean getLastNameChanged() {
		return this.lastNameChanged;
	}

	public java.lang.Boolean getPositionTitleChanged() {
		return this.positionTitleChanged;
	}

	public java.lang.Boolean getBirthDateChanged() {
		return this.birthDateChanged;
	}

	public java.lang.Boolean getHireDateChanged() {
		return this.hireDateChanged;
	}

	public java.lang.Boolean getEndDateChanged() {
		return this.endDateChanged;
	}

	public java.lang.Boolean getSalaryChanged() {
		return this.salaryChanged;
	}

	public java.lang.Boolean getSupervisorIdChanged() {
		return this.supervisorIdChanged;
	}

	public java.lang.Boolean getEducationLevelChanged() {
		return this.educationLevelChanged;
	}

	public java.lang.Boolean getMaritalStatusChanged() {
		return this.maritalStatusChanged;
	}

	public java.lang.Boolean getGenderChanged() {
		return this.genderChanged;
	}

	public java.lang.Boolean getProfileimageChanged() {
		return this.profileimageChanged;
	}

	public java.lang.Boolean getPositionChanged() {
		return this.positionChanged;
	}

	public java.lang.Boolean getStoreChanged() {
		return this.storeChanged;
	}

	public java.lang.Boolean getDepartmentChanged() {
		return this.departmentChanged;
	}

	public java.lang.Boolean getEducationChanged() {
		return this.educationChanged;
	}

	public java.lang.Boolean getStarSchemaChanged() {
		return this.starSchemaChanged;
	}

	public java.lang.Boolean getIdChanged() {
		return this.idChanged;
	}

	public java.lang.Boolean getVersionChanged() {
		return this.versionChanged;
	}

	public java.lang.Boolean getCreateUserChanged() {
		return this.createUserChanged;
	}

	public java.lang.Boolean getCreateAtChanged() {
		return this.createAtChanged;
	}

	public java.lang.Boolean getUpdateUserChanged() {
		return this.updateUserChanged;
	}

	public java.lang.Boolean getUpdateAtChanged() {
		return this.updateAtChanged;
	}

	/**
	 * Recurses into each referenced cover first, so their entries, and those of their own
	 * references, are added before this one. A later put for the same entity replaces the earlier
	 * cover.
	 */
	@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for (IEntityCover refCover : this.referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		// Uses the entity field directly, so a buffered image is not converted into a blob by this
		// call.
		entityToCoverMap.put(this.entity, this);
	}
	
}
