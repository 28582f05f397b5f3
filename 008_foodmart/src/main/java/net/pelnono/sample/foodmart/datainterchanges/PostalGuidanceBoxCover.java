/*
 * Wraps a PostalGuidanceBox entity so that a data-interchange run can read and write its fields
 * while recording which fields were written. Each setter passes the value to the wrapped entity
 * and then sets that field's flag to true. Each getter reads straight from the entity, so the
 * cover keeps no copy of the field values. The flags start as null and nothing here sets one back
 * to false or null. A flag therefore reads true once its setter has run, even if the value written
 * equals the old one. extendEntityToCoverMap lets a caller collect entity-to-cover pairs for this
 * cover and for the covers it references.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.PostalGuidancePlace;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class PostalGuidanceBoxCover implements IEntityCover<net.pelnono.sample.foodmart.entities.PostalGuidanceBox> {

	/**
	 * Each ...Changed flag is a Boolean object rather than a boolean, so it holds null, not false,
	 * until the matching setter runs; unboxing it, as in if (flag), would then throw
	 * NullPointerException.
	 */
	protected Boolean placeKeyChanged;

	protected Boolean boxFromChanged;

	protected Boolean boxUntilChanged;

	protected Boolean statusChanged;

	protected Boolean orgaUnitKeyChanged;

	protected Boolean boxTypeChanged;

	protected Boolean zipBoxChanged;

	protected Boolean deliveryTypeChanged;

	protected Boolean boxFromNewChanged;

	protected Boolean boxUntilNewChanged;

	protected Boolean referenceTypeChanged;

	protected Boolean dataVersionChanged;

	protected Boolean archivedChanged;

	protected Boolean placeChanged;

	protected Boolean zipChanged;

	protected Boolean idChanged;

	protected Boolean versionChanged;

	protected Boolean createUserChanged;

	protected Boolean createAtChanged;

	protected Boolean updateUserChanged;

	protected Boolean updateAtChanged;

	/**
	 * The wrapped entity; every property accessor goes through it, so a null entity makes each
	 * accessor throw NullPointerException.
	 */
	protected net.pelnono.sample.foodmart.entities.PostalGuidanceBox entity;
	/**
	 * Covers of entities this one references; both constructors start it empty, and
	 * extendEntityToCoverMap walks it before registering this cover.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	public PostalGuidanceBoxCover() {
		// The no-argument constructor wraps a fresh PostalGuidanceBox, so setters can be called at
		// once.
		setEntity(new net.pelnono.sample.foodmart.entities.PostalGuidanceBox());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Wraps an existing entity; the change flags stay null, so only fields set afterwards through
	 * this cover count as changed.
	 */
	public PostalGuidanceBoxCover(net.pelnono.sample.foodmart.entities.PostalGuidanceBox newEntity) {
		setEntity(newEntity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * sets the new entity object
	 */
	@Override
	public void setEntity(net.pelnono.sample.foodmart.entities.PostalGuidanceBox newEntity) {
		// Replacing the entity keeps the current change flags, so flags set while the old entity
		// was wrapped still read true for the new one.
		this.entity = newEntity;
	}

	@Override
	public net.pelnono.sample.foodmart.entities.PostalGuidanceBox getEntity() {
		return entity;
	}

	/**
	 * changes placeKey of entity
	 */
	public void setPlaceKey(String valuePlaceKey) {
		entity.setPlaceKey(valuePlaceKey);
		// The flag is set after the entity write, so if the entity's setter throws, the field is
		// not marked changed.
		placeKeyChanged = true;
	}

	public String getPlaceKey() {
		return entity.getPlaceKey();
	}

	/**
	 * changes boxFrom of entity
	 */
	public void setBoxFrom(String valueBoxFrom) {
		entity.setBoxFrom(valueBoxFrom);
		boxFromChanged = true;
	}

	public String getBoxFrom() {
		return entity.getBoxFrom();
	}

	/**
	 * changes boxUntil of entity
	 */
	public void setBoxUntil(String valueBoxUntil) {
		entity.setBoxUntil(valueBoxUntil);
		boxUntilChanged = true;
	}

	public String getBoxUntil() {
		return entity.getBoxUntil();
	}

	/**
	 * changes status of entity
	 */
	public void setStatus(String valueStatus) {
		entity.setStatus(valueStatus);
		statusChanged = true;
	}

	public String getStatus() {
		return entity.getStatus();
	}

	/**
	 * changes orgaUnitKey of entity
	 */
	public void setOrgaUnitKey(String valueOrgaUnitKey) {
		entity.setOrgaUnitKey(valueOrgaUnitKey);
		orgaUnitKeyChanged = true;
	}

	public String getOrgaUnitKey() {
		return entity.getOrgaUnitKey();
	}

	/**
	 * changes boxType of entity
	 */
	public void setBoxType(String valueBoxType) {
		entity.setBoxType(valueBoxType);
		boxTypeChanged = true;
	}

	public String getBoxType() {
		return entity.getBoxType();
	}

	/**
	 * changes zipBox of entity
	 */
	public void setZipBox(String valueZipBox) {
		entity.setZipBox(valueZipBox);
		zipBoxChanged = true;
	}

	public String getZipBox() {
		return entity.getZipBox();
	}

	/**
	 * changes deliveryType of entity
	 */
	public void setDeliveryType(String valueDeliveryType) {
		entity.setDeliveryType(valueDeliveryType);
		deliveryTypeChanged = true;
	}

	public String getDeliveryType() {
		return entity.getDeliveryType();
	}

	/**
	 * changes boxFromNew of entity
	 */
	public void setBoxFromNew(String valueBoxFromNew) {
		entity.setBoxFromNew(valueBoxFromNew);
		boxFromNewChanged = true;
	}

	public String getBoxFromNew() {
		return entity.getBoxFromNew();
	}

	/**
	 * changes boxUntilNew of entity
	 */
	public void setBoxUntilNew(String valueBoxUntilNew) {
		entity.setBoxUntilNew(valueBoxUntilNew);
		boxUntilNewChanged = true;
	}

	public String getBoxUntilNew() {
		return entity.getBoxUntilNew();
	}

	/**
	 * changes referenceType of entity
	 */
	public void setReferenceType(String valueReferenceType) {
		entity.setReferenceType(valueReferenceType);
		referenceTypeChanged = true;
	}

	public String getReferenceType() {
		return entity.getReferenceType();
	}

	/**
	 * changes dataVersion of entity
	 */
	public void setDataVersion(String valueDataVersion) {
		entity.setDataVersion(valueDataVersion);
		dataVersionChanged = true;
	}

	public String getDataVersion() {
		return entity.getDataVersion();
	}

	/**
	 * changes archived of entity
	 */
	public void setArchived(Date valueArchived) {
		entity.setArchived(valueArchived);
		archivedChanged = true;
	}

	public Date getArchived() {
		return entity.getArchived();
	}

	/**
	 * changes place of entity
	 */
	public void setPlace(PostalGuidancePlace valuePlace) {
		entity.setPlace(valuePlace);
		placeChanged = true;
	}

	public PostalGuidancePlace getPlace() {
		return entity.getPlace();
	}

	/**
	 * changes zip of entity
	 */
	public void setZip(net.pelnono.sample.foodmart.entities.PostalGuidanceZip valueZip) {
		entity.setZip(valueZip);
		zipChanged = true;
	}

	public net.pelnono.sample.foodmart.entities.PostalGuidanceZip getZip() {
		return entity.getZip();
	}

	/**
	 * changes id of entity
	 */
	public void setId(String valueId) {
		entity.setId(valueId);
		idChanged = true;
	}

	public String getId() {
		return entity.getId();
	}

	/**
	 * changes version of entity
	 */
	public void setVersion(int valueVersion) {
		entity.setVersion(valueVersion);
		versionChanged = true;
	}

	public int getVersion() {
		return entity.getVersion();
	}

	/**
	 * changes createUser of entity
	 */
	public void setCreateUser(String valueCreateUser) {
		entity.setCreateUser(valueCreateUser);
		createUserChanged = true;
	}

	public String getCreateUser() {
		return entity.getCreateUser();
	}

	/**
	 * changes createAt of entity
	 */
	public void setCreateAt(Date valueCreateAt) {
		entity.setCreateAt(valueCreateAt);
		createAtChanged = true;
	}

	public Date getCreateAt() {
		return entity.getCreateAt();
	}

	/**
	 * changes updateUser of entity
	 */
	public void setUpdateUser(String valueUpdateUser) {
		entity.setUpdateUser(valueUpdateUser);
		updateUserChanged = true;
	}

	public String getUpdateUser() {
		return entity.getUpdateUser();
	}

	/**
	 * changes updateAt of entity
	 */
	public void setUpdateAt(Date valueUpdateAt) {
		entity.setUpdateAt(valueUpdateAt);
		updateAtChanged = true;
	}

	public Date getUpdateAt() {
		return entity.getUpdateAt();
	}

	/**
	 * Returns null, not false, for a field whose setter has never been called on this cover.
	 */
	public Boolean getPlaceKeyChanged() {
		return placeKeyChanged;
	}

	public Boolean getBoxFromChanged() {
		return boxFromChanged;
	}

	public Boolean getBoxUntilChanged() {
		return boxUntilChanged;
	}

	public Boolean getStatusChanged() {
		return statusChanged;
	}

	public Boolean getOrgaUnitKeyChanged() {
		return orgaUnitKeyChanged;
	}

	public Boolean getBoxTypeChanged() {
		return boxTypeChanged;
	}

	public Boolean getZipBoxChanged() {
		return zipBoxChanged;
	}

	public Boolean getDeliveryTypeChanged() {
		return deliveryTypeChanged;
	}

	public Boolean getBoxFromNewChanged() {
		return boxFromNewChanged;
	}

	public Boolean getBoxUntilNewChanged() {
		return boxUntilNewChanged;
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

	public Boolean getPlaceChanged() {
		return placeChanged;
	}

	public Boolean getZipChanged() {
		return zipChanged;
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

	@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		// Referenced covers register their entities first, and each one recurses through its own
		// references in the same way.
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		// This cover is put last, so by Map.put's replace rule it wins if a referenced cover
		// already mapped the same entity key.
		entityToCoverMap.put(entity, this);
	}

}
