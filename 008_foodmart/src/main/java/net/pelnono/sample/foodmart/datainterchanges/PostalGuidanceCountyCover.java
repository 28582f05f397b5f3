/*
 * Wraps a PostalGuidanceCounty entity so data-interchange code can write and read its fields
 * through one object while recording which fields were written. Each setter writes through to the
 * wrapped entity and marks a per-field Boolean flag, and each getter reads straight from the
 * entity. Child covers added through the addTo methods are kept in a list. extendEntityToCoverMap
 * walks that list, children first, to register every cover under its entity in a shared map.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.PostalGuidancePlace;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class PostalGuidanceCountyCover implements IEntityCover<net.pelnono.sample.foodmart.entities.PostalGuidanceCounty> {

	/**
	 * Every accessor delegates to this entity, so it must be non-null before any setter or getter
	 * runs; the one-argument constructor stores whatever it is given, including null.
	 */
	protected net.pelnono.sample.foodmart.entities.PostalGuidanceCounty entity;
	/**
	 * Covers of child entities attached through addToPlaces, addToDistricts, addToZips and
	 * addToStreets, in the order they were added; only extendEntityToCoverMap reads them.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * Each change flag starts as null, not false, and becomes true on the first call to its
	 * setter; nothing here sets it back, so it means "written at least once on this cover".
	 */
	protected Boolean nameChanged;
	protected Boolean countyKeyChanged;
	protected Boolean recordTypeChanged;
	protected Boolean referenceTypeChanged;
	protected Boolean dataVersionChanged;
	protected Boolean archivedChanged;
	protected Boolean placesChanged;
	protected Boolean districtsChanged;
	protected Boolean zipsChanged;
	protected Boolean streetsChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	/**
	 * Starts from a fresh entity to be filled by setters, with no child covers.
	 */
	public PostalGuidanceCountyCover() {
		setEntity(new net.pelnono.sample.foodmart.entities.PostalGuidanceCounty());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Wraps an existing entity; all change flags stay null until setters run, so reading its
	 * fields through the cover records no change.
	 */
	public PostalGuidanceCountyCover(net.pelnono.sample.foodmart.entities.PostalGuidanceCounty entity) {
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Replaces only the wrapped entity; change flags and referenced covers are kept, so afterwards
	 * they also reflect writes made to the earlier entity.
	 */
	public void setEntity(net.pelnono.sample.foodmart.entities.PostalGuidanceCounty entity) {
		this.entity = entity;
	}

	public net.pelnono.sample.foodmart.entities.PostalGuidanceCounty getEntity() {
		return this.entity;
	}

	public void setName(String name) {
		entity.setName(name);
		nameChanged = true;
	}

	public String getName() {
		return entity.getName();
	}

	public void setCountyKey(long countyKey) {
		entity.setCountyKey(countyKey);
		countyKeyChanged = true;
	}

	public long getCountyKey() {
		return entity.getCountyKey();
	}

	public void setRecordType(String recordType) {
		entity.setRecordType(recordType);
		recordTypeChanged = true;
	}

	public String getRecordType() {
		return entity.getRecordType();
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

	public void setArchived(Date archived) {
		entity.setArchived(archived);
		archivedChanged = true;
	}

	public Date getArchived() {
		return entity.getArchived();
	}

	/**
	 * Replaces the whole list on the entity and marks placesChanged, but records no child covers,
	 * so extendEntityToCoverMap will not reach these places.
	 */
	public void setPlaces(List<PostalGuidancePlace> places) {
		entity.setPlaces(places);
		placesChanged = true;
	}

	/**
	 * Reads the child cover's entity field directly and adds it to this entity's places, then
	 * keeps the cover for extendEntityToCoverMap; placesChanged is left as it was.
	 */
	public void addToPlaces(PostalGuidancePlaceCover refCover) {
		entity.addToPlaces(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public List<PostalGuidancePlace> getPlaces() {
		return entity.getPlaces();
	}

	public void setDistricts(List<net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict> districts) {
		entity.setDistricts(districts);
		districtsChanged = true;
	}

	public void addToDistricts(PostalGuidanceDistrictCover refCover) {
		entity.addToDistricts(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public List<net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict> getDistricts() {
		return entity.getDistricts();
	}

	public void setZips(List<net.pelnono.sample.foodmart.entities.PostalGuidanceZip> zips) {
		entity.setZips(zips);
		zipsChanged = true;
	}

	public void addToZips(PostalGuidanceZipCover refCover) {
		entity.addToZips(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public List<net.pelnono.sample.foodmart.entities.PostalGuidanceZip> getZips() {
		return entity.getZips();
	}

	public void setStreets(List<net.pelnono.sample.foodmart.entities.PostalGuidanceStreet> streets) {
		entity.setStreets(streets);
		streetsChanged = true;
	}

	public void addToStreets(PostalGuidanceStreetCover refCover) {
		entity.addToStreets(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public List<net.pelnono.sample.foodmart.entities.PostalGuidanceStreet> getStreets() {
		return entity.getStreets();
	}

	public void setId(String id) {
		entity.setId(id);
		idChanged = true;
	}

	public String getId() {
		return entity.getId();
	}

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
	 * Returns null rather than false when setName was never called, so callers unboxing to boolean
	 * must check for null first.
	 */
	public Boolean getNameChanged() {
		return nameChanged;
	}

	public Boolean getCountyKeyChanged() {
		return countyKeyChanged;
	}

	public Boolean getRecordTypeChanged() {
		return recordTypeChanged;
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

	public Boolean getPlacesChanged() {
		return placesChanged;
	}

	public Boolean getDistrictsChanged() {
		return districtsChanged;
	}

	public Boolean getZipsChanged() {
		return zipsChanged;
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
	 * Depth-first: each referenced cover registers itself and its own children before this cover
	 * maps its entity to itself. If two covers wrap entities the map treats as the same key, the
	 * later put wins, and this cover's own entry is always written last.
	 */
	@Override
	public void extendEntityToCoverMap(
			Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}

}
