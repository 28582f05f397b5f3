/*
 * Wraps a PostalGuidanceOrgaUnit entity so that each property write goes straight through to the
 * entity and also records that the property was set. Getters read directly from the wrapped
 * entity, and a parallel set of getXxxChanged accessors reports the recorded flags. The flags are
 * Boolean objects that stay null until their setter runs, so an untouched property reports null
 * rather than false. extendEntityToCoverMap first lets each cover in referencedEntityCovers
 * register itself and then registers this cover under its own entity, building a lookup from
 * entity to cover.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

/**
 * Implements IEntityCover for one entity type; every property accessor delegates to the field
 * entity, so that field must be non-null before any of them is called.
 */
public class PostalGuidanceOrgaUnitCover
		implements IEntityCover<net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit> {

	/**
	 * The wrapped entity that all property getters and setters read and write; replaced only
	 * through setEntity.
	 */
	protected net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit entity;
	/**
	 * Raw-typed list of covers whose entities this one refers to; in this class it is only created
	 * in the constructors and walked in extendEntityToCoverMap.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	* Create new entity
	*/
	public PostalGuidanceOrgaUnitCover() {
		// Routed through setEntity, so a subclass override of setEntity also runs when a fresh
		// entity is created.
		setEntity(new net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit());
		// Created in both constructors because extendEntityToCoverMap iterates it unconditionally
		// and would throw on a null list.
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	* Wrap an existing entity
	*/
	public PostalGuidanceOrgaUnitCover(net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit entity) {
		// No null check here; passing null makes every later property getter or setter throw
		// NullPointerException.
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	@Override
	public void setEntity(net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit entity) {
		// Swapping the entity leaves all change flags as they were, so flags set against a
		// previous entity keep reporting TRUE for the new one.
		this.entity = entity;
	}

	@Override
	public net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit getEntity() {
		return entity;
	}

	public void setName(String name) {
		// The entity is written first and the flag afterwards, so if the entity setter throws, the
		// flag stays unset.
		entity.setName(name);
		// Set to TRUE on every call, even when the new value equals the old one or is null; the
		// flag records that a write happened, not that the value differs.
		nameChanged = true;
	}

	public String getName() {
		return entity.getName();
	}

	/**
	 * Null until setName runs, never reset to FALSE; every other xxxChanged field below follows
	 * the same rule for its own setter.
	 */
	protected Boolean nameChanged;

	public void setOrgaUnitKey(String orgaUnitKey) {
		entity.setOrgaUnitKey(orgaUnitKey);
		orgaUnitKeyChanged = true;
	}

	public String getOrgaUnitKey() {
		return entity.getOrgaUnitKey();
	}

	protected Boolean orgaUnitKeyChanged;

	public void setBranchNumber(String branchNumber) {
		entity.setBranchNumber(branchNumber);
		branchNumberChanged = true;
	}

	public String getBranchNumber() {
		return entity.getBranchNumber();
	}

	protected Boolean branchNumberChanged;

	public void setSettlingNumber(String settlingNumber) {
		entity.setSettlingNumber(settlingNumber);
		settlingNumberChanged = true;
	}

	public String getSettlingNumber() {
		return entity.getSettlingNumber();
	}

	protected Boolean settlingNumberChanged;

	public void setFunction(String function) {
		entity.setFunction(function);
		functionChanged = true;
	}

	public String getFunction() {
		return entity.getFunction();
	}

	protected Boolean functionChanged;

	public void setStreetName(String streetName) {
		entity.setStreetName(streetName);
		streetNameChanged = true;
	}

	public String getStreetName() {
		return entity.getStreetName();
	}

	protected Boolean streetNameChanged;

	public void setStreetNumberFrom(String streetNumberFrom) {
		entity.setStreetNumberFrom(streetNumberFrom);
		streetNumberFromChanged = true;
	}

	public String getStreetNumberFrom() {
		return entity.getStreetNumberFrom();
	}

	protected Boolean streetNumberFromChanged;

	public void setStreetNumberUntil(String streetNumberUntil) {
		entity.setStreetNumberUntil(streetNumberUntil);
		streetNumberUntilChanged = true;
	}

	public String getStreetNumberUntil() {
		return entity.getStreetNumberUntil();
	}

	protected Boolean streetNumberUntilChanged;

	public void setZipCode(String zipCode) {
		entity.setZipCode(zipCode);
		zipCodeChanged = true;
	}

	public String getZipCode() {
		return entity.getZipCode();
	}

	protected Boolean zipCodeChanged;

	public void setBoxCode(String boxCode) {
		entity.setBoxCode(boxCode);
		boxCodeChanged = true;
	}

	public String getBoxCode() {
		return entity.getBoxCode();
	}

	protected Boolean boxCodeChanged;

	public void setZipOfBox(String zipOfBox) {
		entity.setZipOfBox(zipOfBox);
		zipOfBoxChanged = true;
	}

	public String getZipOfBox() {
		return entity.getZipOfBox();
	}

	protected Boolean zipOfBoxChanged;

	public void setReserve(String reserve) {
		entity.setReserve(reserve);
		reserveChanged = true;
	}

	public String getReserve() {
		return entity.getReserve();
	}

	protected Boolean reserveChanged;

	public void setZipOfReceiver(String zipOfReceiver) {
		entity.setZipOfReceiver(zipOfReceiver);
		zipOfReceiverChanged = true;
	}

	public String getZipOfReceiver() {
		return entity.getZipOfReceiver();
	}

	protected Boolean zipOfReceiverChanged;

	public void setPhone(String phone) {
		entity.setPhone(phone);
		phoneChanged = true;
	}

	public String getPhone() {
		return entity.getPhone();
	}

	protected Boolean phoneChanged;

	public void setFax(String fax) {
		entity.setFax(fax);
		faxChanged = true;
	}

	public String getFax() {
		return entity.getFax();
	}

	protected Boolean faxChanged;

	public void setPlaceKey(String placeKey) {
		entity.setPlaceKey(placeKey);
		placeKeyChanged = true;
	}

	public String getPlaceKey() {
		return entity.getPlaceKey();
	}

	protected Boolean placeKeyChanged;

	public void setZipOfGeneralDelivery(String zipOfGeneralDelivery) {
		entity.setZipOfGeneralDelivery(zipOfGeneralDelivery);
		zipOfGeneralDeliveryChanged = true;
	}

	public String getZipOfGeneralDelivery() {
		return entity.getZipOfGeneralDelivery();
	}

	protected Boolean zipOfGeneralDeliveryChanged;

	public void setReferenceType(String referenceType) {
		entity.setReferenceType(referenceType);
		referenceTypeChanged = true;
	}

	public String getReferenceType() {
		return entity.getReferenceType();
	}

	protected Boolean referenceTypeChanged;

	public void setDataVersion(String dataVersion) {
		entity.setDataVersion(dataVersion);
		dataVersionChanged = true;
	}

	public String getDataVersion() {
		return entity.getDataVersion();
	}

	protected Boolean dataVersionChanged;

	/**
	 * The Date reference is handed to the entity as given, so later mutation of that Date object
	 * is not seen by the archivedChanged flag.
	 */
	public void setArchived(Date archived) {
		entity.setArchived(archived);
		archivedChanged = true;
	}

	public Date getArchived() {
		return entity.getArchived();
	}

	protected Boolean archivedChanged;

	public void setPlace(net.pelnono.sample.foodmart.entities.PostalGuidancePlace place) {
		// Stores only the reference on the entity; no cover for the place is added to
		// referencedEntityCovers here, so extendEntityToCoverMap does not reach it through this
		// call.
		entity.setPlace(place);
		placeChanged = true;
	}

	public net.pelnono.sample.foodmart.entities.PostalGuidancePlace getPlace() {
		return entity.getPlace();
	}

	protected Boolean placeChanged;

	public void setZip(net.pelnono.sample.foodmart.entities.PostalGuidanceZip zip) {
		// zip, zipBox, zipReceiver and zipGeneralDelivery are four separate PostalGuidanceZip
		// references with independent flags, alongside the String fields zipCode, zipOfBox,
		// zipOfReceiver and zipOfGeneralDelivery, which are tracked separately again.
		entity.setZip(zip);
		zipChanged = true;
	}

	public net.pelnono.sample.foodmart.entities.PostalGuidanceZip getZip() {
		return entity.getZip();
	}

	protected Boolean zipChanged;

	public void setZipBox(net.pelnono.sample.foodmart.entities.PostalGuidanceZip zipBox) {
		entity.setZipBox(zipBox);
		zipBoxChanged = true;
	}

	public net.pelnono.sample.foodmart.entities.PostalGuidanceZip getZipBox() {
		return entity.getZipBox();
	}

	protected Boolean zipBoxChanged;

	public void setZipReceiver(net.pelnono.sample.foodmart.entities.PostalGuidanceZip zipReceiver) {
		entity.setZipReceiver(zipReceiver);
		zipReceiverChanged = true;
	}

	public net.pelnono.sample.foodmart.entities.PostalGuidanceZip getZipReceiver() {
		return entity.getZipReceiver();
	}

	protected Boolean zipReceiverChanged;

	public void setZipGeneralDelivery(net.pelnono.sample.foodmart.entities.PostalGuidanceZip zipGeneralDelivery) {
		entity.setZipGeneralDelivery(zipGeneralDelivery);
		zipGeneralDeliveryChanged = true;
	}

	public net.pelnono.sample.foodmart.entities.PostalGuidanceZip getZipGeneralDelivery() {
		return entity.getZipGeneralDelivery();
	}

	protected Boolean zipGeneralDeliveryChanged;

	public void setId(String id) {
		entity.setId(id);
		idChanged = true;
	}

	public String getId() {
		return entity.getId();
	}

	protected Boolean idChanged;

	public void setVersion(int version) {
		// The value is a primitive int while its flag is still a nullable Boolean, so
		// setVersion(0) marks versionChanged TRUE even though 0 is the int default.
		entity.setVersion(version);
		versionChanged = true;
	}

	public int getVersion() {
		return entity.getVersion();
	}

	protected Boolean versionChanged;

	public void setCreateUser(String createUser) {
		// The audit fields createUser, createAt, updateUser and updateAt are flagged the same way
		// as business fields; nothing here fills them automatically.
		entity.setCreateUser(createUser);
		createUserChanged = true;
	}

	public String getCreateUser() {
		return entity.getCreateUser();
	}

	protected Boolean createUserChanged;

	public void setCreateAt(Date createAt) {
		entity.setCreateAt(createAt);
		createAtChanged = true;
	}

	public Date getCreateAt() {
		return entity.getCreateAt();
	}

	protected Boolean createAtChanged;

	public void setUpdateUser(String updateUser) {
		entity.setUpdateUser(updateUser);
		updateUserChanged = true;
	}

	public String getUpdateUser() {
		return entity.getUpdateUser();
	}

	protected Boolean updateUserChanged;

	public void setUpdateAt(Date updateAt) {
		entity.setUpdateAt(updateAt);
		updateAtChanged = true;
	}

	public Date getUpdateAt() {
		return entity.getUpdateAt();
	}

	protected Boolean updateAtChanged;

	/**
	 * Returns the raw flag, so callers must handle null: after new cover and setName("x"),
	 * getNameChanged() gives TRUE but getPhoneChanged() gives null, and unboxing it in a plain if
	 * condition throws NullPointerException.
	 */
	public Boolean getNameChanged() {
		return nameChanged;
	}

	public Boolean getOrgaUnitKeyChanged() {
		return orgaUnitKeyChanged;
	}

	public Boolean getBranchNumberChanged() {
		return branchNumberChanged;
	}

	public Boolean getSettlingNumberChanged() {
		return settlingNumberChanged;
	}

	public Boolean getFunctionChanged() {
		return functionChanged;
	}

	public Boolean getStreetNameChanged() {
		return streetNameChanged;
	}

	public Boolean getStreetNumberFromChanged() {
		return streetNumberFromChanged;
	}

	public Boolean getStreetNumberUntilChanged() {
		return streetNumberUntilChanged;
	}

	public Boolean getZipCodeChanged() {
		return zipCodeChanged;
	}

	public Boolean getBoxCodeChanged() {
		return boxCodeChanged;
	}

	public Boolean getZipOfBoxChanged() {
		return zipOfBoxChanged;
	}

	public Boolean getReserveChanged() {
		return reserveChanged;
	}

	public Boolean getZipOfReceiverChanged() {
		return zipOfReceiverChanged;
	}

	public Boolean getPhoneChanged() {
		return phoneChanged;
	}

	public Boolean getFaxChanged() {
		return faxChanged;
	}

	public Boolean getPlaceKeyChanged() {
		return placeKeyChanged;
	}

	public Boolean getZipOfGeneralDeliveryChanged() {
		return zipOfGeneralDeliveryChanged;
	}

	public Boolean getReferenceTypeChanged() {
		return referenceTypeChanged;
	}

	public Boolean getDataVersionChanged() {
		return dataVersionChanged;
	}

	/**
	 * Reports only whether setArchived was called on this cover, not whether the entity holds a
	 * non-null archived date.
	 */
	public Boolean getArchivedChanged() {
		return archivedChanged;
	}

	/**
	 * TRUE after setPlace even when the same or a null place was passed, matching the rule for the
	 * String fields.
	 */
	public Boolean getPlaceChanged() {
		return placeChanged;
	}

	public Boolean getZipChanged() {
		return zipChanged;
	}

	public Boolean getZipBoxChanged() {
		return zipBoxChanged;
	}

	public Boolean getZipReceiverChanged() {
		return zipReceiverChanged;
	}

	public Boolean getZipGeneralDeliveryChanged() {
		return zipGeneralDeliveryChanged;
	}

	public Boolean getIdChanged() {
		return idChanged;
	}

	/**
	 * Unlike getVersion, which returns a primitive int, this returns the nullable Boolean flag.
	 */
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

	@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		// Referenced covers register first, depth-first, so their entries are already in the map
		// before this cover adds its own.
		for (IEntityCover refCover : referencedEntityCovers)
			refCover.extendEntityToCoverMap(entityToCoverMap);
		// Put last, so if a referenced cover wraps an entity equal to this one, this cover
		// replaces its entry; for a list holding cover B of entity b, the map ends with b mapped
		// to B and this.entity mapped to this.
		entityToCoverMap.put(entity, this);
	}
}
