/*
 * Wraps one PostalGuidancePlace entity so data interchange code can read and write its properties,
 * including its links to county, zip, orga unit, receiver, district, box and street entities. Each
 * getter reads straight from the wrapped entity. Each setter writes to it and records that the
 * property was assigned. extendEntityToCoverMap walks this cover and any referenced covers to
 * build a map from entity to cover.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Map;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

/**
 * Wraps a PostalGuidancePlace for data interchange. Every property setter writes through to the
 * entity and sets its Changed flag, so a set value can be told apart from an untouched one.
 */
public class PostalGuidancePlaceCover implements IEntityCover<net.pelnono.sample.foodmart.entities.PostalGuidancePlace> {

	/**
	 * Every property getter and setter goes through this field, so it must be non-null before any
	 * of them is called, or a NullPointerException follows.
	 */
	protected net.pelnono.sample.foodmart.entities.PostalGuidancePlace entity;
	/**
	 * Holds nested covers whose entities also belong in the entity-to-cover map. Both constructors
	 * start it empty.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;
	/**
	 * Each Changed flag is null until its setter runs and is only ever set to true, never back to
	 * false or null. So three states cannot occur: null means never assigned through this cover.
	 */
	protected Boolean nameChanged;
	protected Boolean placeKeyChanged;
	protected Boolean additiveChanged;
	protected Boolean mandatoryAdditiveChanged;
	protected Boolean deliveryDepotChanged;
	protected Boolean sortNameChanged;
	protected Boolean countyKeyChanged;
	protected Boolean newPlaceKeyChanged;
	protected Boolean referenceTypeChanged;
	protected Boolean dataVersionChanged;
	protected Boolean archivedChanged;
	protected Boolean statusChanged;
	protected Boolean countyChanged;
	protected Boolean zipsChanged;
	protected Boolean generalDeliveryZipsChanged;
	protected Boolean orgaUnitsChanged;
	protected Boolean receiversChanged;
	protected Boolean houseReceiversChanged;
	protected Boolean districtsChanged;
	protected Boolean boxesChanged;
	protected Boolean streetsChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	/**
	 * Creates a new, empty entity to be filled through the setters, for example while a record is
	 * being read in.
	 */
	public PostalGuidancePlaceCover() {
		setEntity(new net.pelnono.sample.foodmart.entities.PostalGuidancePlace());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Wraps an entity that already exists without touching any Changed flag, so every flag starts
	 * as null even though the entity's properties may hold values.
	 */
	public PostalGuidancePlaceCover(net.pelnono.sample.foodmart.entities.PostalGuidancePlace entity) {
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Replaces only the wrapped entity. The Changed flags and the referenced covers stay as they
	 * were, so flags set for the previous entity still read as true.
	 */
	@Override
	public void setEntity(net.pelnono.sample.foodmart.entities.PostalGuidancePlace entity) {
		this.entity = entity;
	}

	@Override
	public net.pelnono.sample.foodmart.entities.PostalGuidancePlace getEntity() {
		return entity;
	}

	public void setName(String name) {
		entity.setName(name);
		nameChanged = true;
	}

	public String getName() {
		return entity.getName();
	}

	/**
	 * Setting a primitive counts as a change even when the value equals the current one, for
	 * example setPlaceKey(0) on a fresh entity still sets placeKeyChanged.
	 */
	public void setPlaceKey(long placeKey) {
		entity.setPlaceKey(placeKey);
		placeKeyChanged = true;
	}

	public long getPlaceKey() {
		return entity.getPlaceKey();
	}

	public void setAdditive(String additive) {
		entity.setAdditive(additive);
		additiveChanged = true;
	}

	public String getAdditive() {
		return entity.getAdditive();
	}

	public void setMandatoryAdditive(String mandatoryAdditive) {
		entity.setMandatoryAdditive(mandatoryAdditive);
		mandatoryAdditiveChanged = true;
	}

	public String getMandatoryAdditive() {
		return entity.getMandatoryAdditive();
	}

	public void setDeliveryDepot(String deliveryDepot) {
		entity.setDeliveryDepot(deliveryDepot);
		deliveryDepotChanged = true;
	}

	public String getDeliveryDepot() {
		return entity.getDeliveryDepot();
	}

	public void setSortName(String sortName) {
		entity.setSortName(sortName);
		sortNameChanged = true;
	}

	public String getSortName() {
		return entity.getSortName();
	}

	public void setCountyKey(long countyKey) {
		entity.setCountyKey(countyKey);
		countyKeyChanged = true;
	}

	public long getCountyKey() {
		return entity.getCountyKey();
	}

	public void setNewPlaceKey(long newPlaceKey) {
		entity.setNewPlaceKey(newPlaceKey);
		newPlaceKeyChanged = true;
	}

	public long getNewPlaceKey() {
		return entity.getNewPlaceKey();
	}

	public void setReferenceType(String referenceType) {
		entity.setReferenceType(referenceType);
		referenceTypeChanged = true;
	}

	public String getReferenceType() {
		return entity.getReferenceType();
	}

	public void setDataVersion(String dataVersion) {
		entity.setDataVersion(dataVersion);
		dataVersionChanged = true;
	}

	public String getDataVersion() {
		return entity.getDataVersion();
	}

	/**
	 * The Date reference is handed to the entity as given, and passing null still marks archived
	 * as changed.
	 */
	public void setArchived(java.util.Date archived) {
		entity.setArchived(archived);
		archivedChanged = true;
	}

	public java.util.Date getArchived() {
		return entity.getArchived();
	}

	public void setStatus(String status) {
		entity.setStatus(status);
		statusChanged = true;
	}

	public String getStatus() {
		return entity.getStatus();
	}

	public void setCounty(net.pelnono.sample.foodmart.entities.PostalGuidanceCounty county) {
		entity.setCounty(county);
		countyChanged = true;
	}

	public net.pelnono.sample.foodmart.entities.PostalGuidanceCounty getCounty() {
		return entity.getCounty();
	}

	/**
	 * The list is handed to the entity as given, and the flag is set even for a null or empty
	 * list, so a changed flag does not imply any zips are present.
	 */
	public void setZips(java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceZip> zips) {
		entity.setZips(zips);
		zipsChanged = true;
	}

	public java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceZip> getZips() {
		return entity.getZips();
	}

	public void setGeneralDeliveryZips(java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceZip> generalDeliveryZips) {
		entity.setGeneralDeliveryZips(generalDeliveryZips);
		generalDeliveryZipsChanged = true;
	}

	public java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceZip> getGeneralDeliveryZips() {
		return entity.getGeneralDeliveryZips();
	}

	public void setOrgaUnits(java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit> orgaUnits) {
		entity.setOrgaUnits(orgaUnits);
		orgaUnitsChanged = true;
	}

	public java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit> getOrgaUnits() {
		return entity.getOrgaUnits();
	}

	public void setReceivers(java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver> receivers) {
		entity.setReceivers(receivers);
		receiversChanged = true;
	}

	public java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver> getReceivers() {
		return entity.getReceivers();
	}

	public void setHouseReceivers(java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver> houseReceivers) {
		entity.setHouseReceivers(houseReceivers);
		houseReceiversChanged = true;
	}

	public java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver> getHouseReceivers() {
		return entity.getHouseReceivers();
	}

	public void setDistricts(java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict> districts) {
		entity.setDistricts(districts);
		districtsChanged = true;
	}

	public java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict> getDistricts() {
		return entity.getDistricts();
	}

	public void setBoxes(java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceBox> boxes) {
		entity.setBoxes(boxes);
		boxesChanged = true;
	}

	public java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceBox> getBoxes() {
		return entity.getBoxes();
	}

	public void setStreets(java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceStreet> streets) {
		entity.setStreets(streets);
		streetsChanged = true;
	}

	public java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceStreet> getStreets() {
		return entity.getStreets();
	}

	public void setId(String id) {
		entity.setId(id);
		idChanged = true;
	}

	public String getId() {
		return entity.getId();
	}

	/**
	 * As with the other setters, versionChanged turns true whatever number is passed, including
	 * the entity's current version.
	 */
	public void setVersion(int version) {
		entity.setVersion(version);
		versionChanged = true;
	}

	public int getVersion() {
		return entity.getVersion();
	}

	public void setCreateUser(String createUser) {
		entity.setCreateUser(createUser);
		createUserChanged = true;
	}

	public String getCreateUser() {
		return entity.getCreateUser();
	}

	public void setCreateAt(java.util.Date createAt) {
		entity.setCreateAt(createAt);
		createAtChanged = true;
	}

	public java.util.Date getCreateAt() {
		return entity.getCreateAt();
	}

	public void setUpdateUser(String updateUser) {
		entity.setUpdateUser(updateUser);
		updateUserChanged = true;
	}

	public String getUpdateUser() {
		return entity.getUpdateUser();
	}

	public void setUpdateAt(java.util.Date updateAt) {
		entity.setUpdateAt(updateAt);
		updateAtChanged = true;
	}

	public java.util.Date getUpdateAt() {
		return entity.getUpdateAt();
	}

	/**
	 * Returns null, not false, for a property that was never set through this cover. Unboxing the
	 * result to boolean in that case throws a NullPointerException.
	 */
	public Boolean getNameChanged() {
		return nameChanged;
	}

	public Boolean getPlaceKeyChanged() {
		return placeKeyChanged;
	}

	public Boolean getAdditiveChanged() {
		return additiveChanged;
	}

	public Boolean getMandatoryAdditiveChanged() {
		return mandatoryAdditiveChanged;
	}

	public Boolean getDeliveryDepotChanged() {
		return deliveryDepotChanged;
	}

	public Boolean getSortNameChanged() {
		return sortNameChanged;
	}

	public Boolean getCountyKeyChanged() {
		return countyKeyChanged;
	}

	public Boolean getNewPlaceKeyChanged() {
		return newPlaceKeyChanged;
	}

	public Boolean getReferenceTypeChanged() {
		return referenceTypeChanged;
	}

	public Boolean getDataVersionChanged() {
		return dataVersionChanged;
	}

	public Boolean getArchivedChanged() {
		return archivedChanged;
	}

	public Boolean getStatusChanged() {
		return statusChanged;
	}

	public Boolean getCountyChanged() {
		return countyChanged;
	}

	public Boolean getZipsChanged() {
		return zipsChanged;
	}

	public Boolean getGeneralDeliveryZipsChanged() {
		return generalDeliveryZipsChanged;
	}

	public Boolean getOrgaUnitsChanged() {
		return orgaUnitsChanged;
	}

	public Boolean getReceiversChanged() {
		return receiversChanged;
	}

	public Boolean getHouseReceiversChanged() {
		return houseReceiversChanged;
	}

	public Boolean getDistrictsChanged() {
		return districtsChanged;
	}

	public Boolean getBoxesChanged() {
		return boxesChanged;
	}

	public Boolean getStreetsChanged() {
		return streetsChanged;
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

	/**
	 * Fills the caller's map in depth-first order: each referenced cover adds its own entries
	 * first, then this cover adds itself. For example, with two referenced covers holding
	 * different entities, the map gains three entries.
	 */
	@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		// Because this put comes last, it replaces any entry a referenced cover made for the same
		// entity, so the wrapped entity always maps to this cover.
		entityToCoverMap.put(entity, this);
	}
}
