/*
 * Wraps a PostalGuidanceZip entity so data-interchange code can read and write its fields through
 * one object while recording which fields were written. Each setter forwards the value to the
 * wrapped entity and sets a matching Boolean flag to true. The addTo methods link child covers for
 * organisation units, receivers, districts, boxes and streets: each passes the child's entity to
 * this entity and remembers the child cover. extendEntityToCoverMap walks those remembered covers
 * and fills a caller-supplied map from entity to cover. Getters simply return the entity's current
 * values.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.PostalGuidanceBox;
import net.pelnono.sample.foodmart.entities.PostalGuidanceCounty;
import net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict;
import net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit;
import net.pelnono.sample.foodmart.entities.PostalGuidancePlace;
import net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver;
import net.pelnono.sample.foodmart.entities.PostalGuidanceStreet;
import net.pelnono.sample.foodmart.entities.PostalGuidanceZip;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class PostalGuidanceZipCover implements IEntityCover<PostalGuidanceZip> {
	
	/**
	 * The instance every accessor delegates to. Other covers in this package read this field
	 * directly (as refCover.entity) when they attach this zip as a child, so it must hold the
	 * object they should link.
	 */
	protected PostalGuidanceZip entity;
	/**
	 * Child covers registered through the addTo methods, kept in call order. Duplicates are kept
	 * because it is a plain ArrayList. extendEntityToCoverMap reads this list; the whole-list
	 * setters do not touch it.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;
	/**
	 * Every change flag starts as null, and only its setter assigns it, always to true; nothing
	 * resets it. So null means "not written since construction", not false. Unboxing a null flag,
	 * as in if (cover.getNameChanged()), throws NullPointerException.
	 */
	protected Boolean nameChanged;
	protected Boolean additiveChanged;
	protected Boolean mandatoryAdditiveChanged;
	protected Boolean zipCodeChanged;
	protected Boolean placeKeyChanged;
	protected Boolean zipTypeChanged;
	protected Boolean multiStreetZipChanged;
	protected Boolean multiBoxZipChanged;
	protected Boolean sortNameChanged;
	protected Boolean generalDeliveryChanged;
	protected Boolean generalDeliveryOrgaUnitKeyChanged;
	protected Boolean generalDeliveryPlaceKeyChanged;
	protected Boolean countyKeyChanged;
	protected Boolean placeCodeChanged;
	protected Boolean guidanceCodeMaxChanged;
	protected Boolean discountCodeChanged;
	protected Boolean reserveChanged;
	protected Boolean cargoCenterChanged;
	protected Boolean letterCenterChanged;
	protected Boolean referenceTypeChanged;
	protected Boolean dataVersionChanged;
	protected Boolean archivedChanged;
	protected Boolean countyChanged;
	protected Boolean placeChanged;
	protected Boolean generalDeliveryPlaceChanged;
	protected Boolean orgaUnitsChanged;
	protected Boolean orgaUnitsBoxChanged;
	protected Boolean orgaUnitsReceiverChanged;
	protected Boolean orgaUnitsGeneralDeliveryChanged;
	protected Boolean receiversChanged;
	protected Boolean zipReceiversChanged;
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
	 * Creates a fresh empty entity, so setters can be called at once. All flags stay null until a
	 * setter runs.
	 */
	public PostalGuidanceZipCover() {
		setEntity(new PostalGuidanceZip());
		referencedEntityCovers =  new ArrayList<IEntityCover>();
	}
	
	/**
	 * Wraps an existing entity without setting any flag, so values it already holds are not
	 * reported as changed. If entity is null, every later accessor throws NullPointerException
	 * when it dereferences the field.
	 */
	public PostalGuidanceZipCover(PostalGuidanceZip entity) {
		setEntity(entity);
		referencedEntityCovers =  new ArrayList<IEntityCover>();
	}

	/**
	 * Swaps only the wrapped instance. Flags and referencedEntityCovers from the previous entity
	 * stay, so they then describe writes that went to the old object.
	 */
	public void setEntity(PostalGuidanceZip entity) {
		this.entity = entity;
	}
	
	public PostalGuidanceZip getEntity() {
		return entity;
	}
	
	/**
	 * Same pattern as every scalar setter below: forward the value, then flag it. The flag becomes
	 * true even when the new value is null or equal to the old one, so it marks "written", not
	 * "different".
	 */
	public void setName(String name) {
		entity.setName(name);
		nameChanged = true;
	}
	
	public String getName() {
		return entity.getName();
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
	public void setZipCode(String zipCode) {
		entity.setZipCode(zipCode);
		zipCodeChanged = true;
	}
	
	public String getZipCode() {
		return entity.getZipCode();
	}
	public void setPlaceKey(String placeKey) {
		entity.setPlaceKey(placeKey);
		placeKeyChanged = true;
	}
	
	public String getPlaceKey() {
		return entity.getPlaceKey();
	}
	public void setZipType(String zipType) {
		entity.setZipType(zipType);
		zipTypeChanged = true;
	}
	
	public String getZipType() {
		return entity.getZipType();
	}
	public void setMultiStreetZip(String multiStreetZip) {
		entity.setMultiStreetZip(multiStreetZip);
		multiStreetZipChanged = true;
	}
	
	public String getMultiStreetZip() {
		return entity.getMultiStreetZip();
	}
	public void setMultiBoxZip(String multiBoxZip) {
		entity.setMultiBoxZip(multiBoxZip);
		multiBoxZipChanged = true;
	}
	
	public String getMultiBoxZip() {
		return entity.getMultiBoxZip();
	}
	public void setSortName(String sortName) {
		entity.setSortName(sortName);
		sortNameChanged = true;
	}
	
	public String getSortName() {
		return entity.getSortName();
	}
	public void setGeneralDelivery(String generalDelivery) {
		entity.setGeneralDelivery(generalDelivery);
		generalDeliveryChanged = true;
	}
	
	public String getGeneralDelivery() {
		return entity.getGeneralDelivery();
	}
	public void setGeneralDeliveryOrgaUnitKey(String generalDeliveryOrgaUnitKey) {
		entity.setGeneralDeliveryOrgaUnitKey(generalDeliveryOrgaUnitKey);
		generalDeliveryOrgaUnitKeyChanged = true;
	}
	
	public String getGeneralDeliveryOrgaUnitKey() {
		return entity.getGeneralDeliveryOrgaUnitKey();
	}
	public void setGeneralDeliveryPlaceKey(String generalDeliveryPlaceKey) {
		entity.setGeneralDeliveryPlaceKey(generalDeliveryPlaceKey);
		generalDeliveryPlaceKeyChanged = true;
	}
	
	public String getGeneralDeliveryPlaceKey() {
		return entity.getGeneralDeliveryPlaceKey();
	}
	public void setCountyKey(String countyKey) {
		entity.setCountyKey(countyKey);
		countyKeyChanged = true;
	}
	
	public String getCountyKey() {
		return entity.getCountyKey();
	}
	public void setPlaceCode(String placeCode) {
		entity.setPlaceCode(placeCode);
		placeCodeChanged = true;
	}
	
	public String getPlaceCode() {
		return entity.getPlaceCode();
	}
	public void setGuidanceCodeMax(String guidanceCodeMax) {
		entity.setGuidanceCodeMax(guidanceCodeMax);
		guidanceCodeMaxChanged = true;
	}
	
	public String getGuidanceCodeMax() {
		return entity.getGuidanceCodeMax();
	}
	public void setDiscountCode(String discountCode) {
		entity.setDiscountCode(discountCode);
		discountCodeChanged = true;
	}
	
	public String getDiscountCode() {
		return entity.getDiscountCode();
	}
	public void setReserve(String reserve) {
		entity.setReserve(reserve);
		reserveChanged = true;
	}
	
	public String getReserve() {
		return entity.getReserve();
	}
	public void setCargoCenter(String cargoCenter) {
		entity.setCargoCenter(cargoCenter);
		cargoCenterChanged = true;
	}
	
	public String getCargoCenter() {
		return entity.getCargoCenter();
	}
	public void setLetterCenter(String letterCenter) {
		entity.setLetterCenter(letterCenter);
		letterCenterChanged = true;
	}
	
	public String getLetterCenter() {
		return entity.getLetterCenter();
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
	 * The Date is forwarded to the entity exactly as received; archivedChanged is set regardless
	 * of the value.
	 */
	public void setArchived(Date archived) {
		entity.setArchived(archived);
		archivedChanged = true;
	}
	
	public Date getArchived() {
		return entity.getArchived();
	}
	/**
	 * Single-reference setters such as this one, setPlace and setGeneralDeliveryPlace take a plain
	 * entity, not a cover. The referenced object is therefore not added to referencedEntityCovers,
	 * and extendEntityToCoverMap does not reach it.
	 */
	public void setCounty(PostalGuidanceCounty county) {
		entity.setCounty(county);
		countyChanged = true;
	}
	
	public PostalGuidanceCounty getCounty() {
		return entity.getCounty();
	}
	public void setPlace(PostalGuidancePlace place) {
		entity.setPlace(place);
		placeChanged = true;
	}
	
	public PostalGuidancePlace getPlace() {
		return entity.getPlace();
	}
	public void setGeneralDeliveryPlace(PostalGuidancePlace generalDeliveryPlace) {
		entity.setGeneralDeliveryPlace(generalDeliveryPlace);
		generalDeliveryPlaceChanged = true;
	}
	
	public PostalGuidancePlace getGeneralDeliveryPlace() {
		return entity.getGeneralDeliveryPlace();
	}
	/**
	 * Replaces the list through the entity and sets orgaUnitsChanged. Covers registered earlier
	 * through addToOrgaUnits stay in referencedEntityCovers even if their entities are no longer
	 * in the new list.
	 */
	public void setOrgaUnits(List<PostalGuidanceOrgaUnit> orgaUnits) {
		entity.setOrgaUnits(orgaUnits);
		orgaUnitsChanged = true;
	}
	
	/**
	 * Adds the child's wrapped entity to the entity's list and records the child cover for the map
	 * walk. It does not set orgaUnitsChanged. For example, calling only addToOrgaUnits twice
	 * leaves getOrgaUnitsChanged() null while referencedEntityCovers holds two covers.
	 */
	public void addToOrgaUnits(PostalGuidanceOrgaUnitCover refCover) {
		entity.addToOrgaUnits(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public List<PostalGuidanceOrgaUnit> getOrgaUnits() {
		return entity.getOrgaUnits();
	}
	public void setOrgaUnitsBox(List<PostalGuidanceOrgaUnit> orgaUnitsBox) {
		entity.setOrgaUnitsBox(orgaUnitsBox);
		orgaUnitsBoxChanged = true;
	}
	
	/**
	 * Uses the same shared referencedEntityCovers list as the other addTo methods. A cover added
	 * both here and through addToOrgaUnits is stored twice and visited twice by
	 * extendEntityToCoverMap.
	 */
	public void addToOrgaUnitsBox(PostalGuidanceOrgaUnitCover refCover) {
		entity.addToOrgaUnitsBox(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public List<PostalGuidanceOrgaUnit> getOrgaUnitsBox() {
		return entity.getOrgaUnitsBox();
	}
	public void setOrgaUnitsReceiver(List<PostalGuidanceOrgaUnit> orgaUnitsReceiver) {
		entity.setOrgaUnitsReceiver(orgaUnitsReceiver);
		orgaUnitsReceiverChanged = true;
	}
	
	/**
	 * Appends to the receiver-side organisation unit list; like the other addTo methods it leaves
	 * orgaUnitsReceiverChanged untouched.
	 */
	public void addToOrgaUnitsReceiver(PostalGuidanceOrgaUnitCover refCover) {
		entity.addToOrgaUnitsReceiver(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public List<PostalGuidanceOrgaUnit> getOrgaUnitsReceiver() {
		return entity.getOrgaUnitsReceiver();
	}
	public void setOrgaUnitsGeneralDelivery(List<PostalGuidanceOrgaUnit> orgaUnitsGeneralDelivery) {
		entity.setOrgaUnitsGeneralDelivery(orgaUnitsGeneralDelivery);
		orgaUnitsGeneralDeliveryChanged = true;
	}
	
	public void addToOrgaUnitsGeneralDelivery(PostalGuidanceOrgaUnitCover refCover) {
		entity.addToOrgaUnitsGeneralDelivery(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public List<PostalGuidanceOrgaUnit> getOrgaUnitsGeneralDelivery() {
		return entity.getOrgaUnitsGeneralDelivery();
	}
	public void setReceivers(List<PostalGuidanceReceiver> receivers) {
		entity.setReceivers(receivers);
		receiversChanged = true;
	}
	
	/**
	 * Adds the child's entity to the entity's receiver list and registers the receiver cover, so
	 * its own children are also mapped later; receiversChanged is not set.
	 */
	public void addToReceivers(PostalGuidanceReceiverCover refCover) {
		entity.addToReceivers(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public List<PostalGuidanceReceiver> getReceivers() {
		return entity.getReceivers();
	}
	public void setZipReceivers(List<PostalGuidanceReceiver> zipReceivers) {
		entity.setZipReceivers(zipReceivers);
		zipReceiversChanged = true;
	}
	
	public void addToZipReceivers(PostalGuidanceReceiverCover refCover) {
		entity.addToZipReceivers(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public List<PostalGuidanceReceiver> getZipReceivers() {
		return entity.getZipReceivers();
	}
	public void setDistricts(List<PostalGuidanceDistrict> districts) {
		entity.setDistricts(districts);
		districtsChanged = true;
	}
	
	/**
	 * Registers the district cover for the map walk and adds its entity to the district list;
	 * districtsChanged is not set.
	 */
	public void addToDistricts(PostalGuidanceDistrictCover refCover) {
		entity.addToDistricts(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public List<PostalGuidanceDistrict> getDistricts() {
		return entity.getDistricts();
	}
	public void setBoxes(List<PostalGuidanceBox> boxes) {
		entity.setBoxes(boxes);
		boxesChanged = true;
	}
	
	public void addToBoxes(PostalGuidanceBoxCover refCover) {
		entity.addToBoxes(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public List<PostalGuidanceBox> getBoxes() {
		return entity.getBoxes();
	}
	public void setStreets(List<PostalGuidanceStreet> streets) {
		entity.setStreets(streets);
		streetsChanged = true;
	}
	
	/**
	 * Appends the street cover last among whatever covers were already added, which fixes where
	 * its subtree is visited during extendEntityToCoverMap.
	 */
	public void addToStreets(PostalGuidanceStreetCover refCover) {
		entity.addToStreets(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public List<PostalGuidanceStreet> getStreets() {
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
	 * Takes a primitive int, so a value is always passed and getVersion never returns null;
	 * versionChanged still follows the null-or-true flag rule.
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
	public void setCreateAt(Date createAt) {
		entity.setCreateAt(createAt);
		createAtChanged = true;
	}
	
	public Date getCreateAt() {
		return entity.getCreateAt();
	}
	public void setUpdateUser(String updateUser) {
		entity.setUpdateUser(updateUser);
		updateUserChanged = true;
	}
	
	public String getUpdateUser() {
		return entity.getUpdateUser();
	}
	public void setUpdateAt(Date updateAt) {
		entity.setUpdateAt(updateAt);
		updateAtChanged = true;
	}
	
	public Date getUpdateAt() {
		return entity.getUpdateAt();
	}

	/**
	 * Flag getters return the raw Boolean field. After new PostalGuidanceZipCover(e) followed by
	 * setZipCode("x"), getZipCodeChanged() returns true while getNameChanged() returns null.
	 */
	public Boolean getNameChanged() {
		return nameChanged;
	}
	public Boolean getAdditiveChanged() {
		return additiveChanged;
	}
	public Boolean getMandatoryAdditiveChanged() {
		return mandatoryAdditiveChanged;
	}
	public Boolean getZipCodeChanged() {
		return zipCodeChanged;
	}
	public Boolean getPlaceKeyChanged() {
		return placeKeyChanged;
	}
	public Boolean getZipTypeChanged() {
		return zipTypeChanged;
	}
	public Boolean getMultiStreetZipChanged() {
		return multiStreetZipChanged;
	}
	public Boolean getMultiBoxZipChanged() {
		return multiBoxZipChanged;
	}
	public Boolean getSortNameChanged() {
		return sortNameChanged;
	}
	public Boolean getGeneralDeliveryChanged() {
		return generalDeliveryChanged;
	}
	public Boolean getGeneralDeliveryOrgaUnitKeyChanged() {
		return generalDeliveryOrgaUnitKeyChanged;
	}
	public Boolean getGeneralDeliveryPlaceKeyChanged() {
		return generalDeliveryPlaceKeyChanged;
	}
	public Boolean getCountyKeyChanged() {
		return countyKeyChanged;
	}
	public Boolean getPlaceCodeChanged() {
		return placeCodeChanged;
	}
	public Boolean getGuidanceCodeMaxChanged() {
		return guidanceCodeMaxChanged;
	}
	public Boolean getDiscountCodeChanged() {
		return discountCodeChanged;
	}
	public Boolean getReserveChanged() {
		return reserveChanged;
	}
	public Boolean getCargoCenterChanged() {
		return cargoCenterChanged;
	}
	public Boolean getLetterCenterChanged() {
		return letterCenterChanged;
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
	public Boolean getCountyChanged() {
		return countyChanged;
	}
	public Boolean getPlaceChanged() {
		return placeChanged;
	}
	public Boolean getGeneralDeliveryPlaceChanged() {
		return generalDeliveryPlaceChanged;
	}
	public Boolean getOrgaUnitsChanged() {
		return orgaUnitsChanged;
	}
	public Boolean getOrgaUnitsBoxChanged() {
		return orgaUnitsBoxChanged;
	}
	public Boolean getOrgaUnitsReceiverChanged() {
		return orgaUnitsReceiverChanged;
	}
	public Boolean getOrgaUnitsGeneralDeliveryChanged() {
		return orgaUnitsGeneralDeliveryChanged;
	}
	public Boolean getReceiversChanged() {
		return receiversChanged;
	}
	public Boolean getZipReceiversChanged() {
		return zipReceiversChanged;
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
	 * Fills the caller's map in place and returns nothing. Each registered child is visited first,
	 * in insertion order, and this cover is put last. For a zip with two street covers added in
	 * order, the puts are street1, street2, then zip. If a child subtree had already put this same
	 * entity key, the final put here overwrites it, so the entity ends up mapped to this cover.
	 */
	@SuppressWarnings("rawtypes")
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for (IEntityCover refCover : referencedEntityCovers) {
			// Each child runs its own extendEntityToCoverMap, so grandchildren registered on that
			// child are added before the child itself.
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}		
		entityToCoverMap.put(entity, this);
	}

}
