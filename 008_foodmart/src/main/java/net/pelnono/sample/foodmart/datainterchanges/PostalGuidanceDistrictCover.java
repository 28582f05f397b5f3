/*
 * Wraps one PostalGuidanceDistrict entity so that data interchange code can read and write it and
 * see which properties were written. Each setter writes through to the wrapped entity and then
 * sets that property's flag to TRUE, and each getter reads straight from the entity. A flag stays
 * null until its setter first runs, and no shown code clears it. Street covers passed to
 * addToStreets are kept, so extendEntityToCoverMap can register them and this cover in a shared
 * map keyed by entity.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.PostalGuidancePlace;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

@SuppressWarnings("all")
public class PostalGuidanceDistrictCover implements IEntityCover<net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict> {
	
	/**
	 * references within the bean
	 */
	protected net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict entity;
	/**
	 * Holds only the covers given to addToStreets. extendEntityToCoverMap walks this list to reach
	 * child covers.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;
	
	/**
	 * attributes
	 */
	protected Boolean nameChanged;
	/**
	 * Every flag here starts as null, not FALSE, and its setter sets it to TRUE.
	 */
	protected Boolean placeKeyChanged;
	protected Boolean districtKeyChanged;
	protected Boolean zipCodeChanged;
	protected Boolean statusChanged;
	protected Boolean numZipsChanged;
	protected Boolean countyKeyChanged;
	protected Boolean referenceTypeChanged;
	protected Boolean dataVersionChanged;
	protected Boolean archivedChanged;
	protected Boolean countyChanged;
	protected Boolean placeChanged;
	protected Boolean zipChanged;
	protected Boolean streetsChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;
	
	/**
	 * no-arg ctor
	 */
	public PostalGuidanceDistrictCover() {
		// A fresh entity is created so that setters called right after construction have an object
		// to write into.
		setEntity(new net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict());
		this.referencedEntityCovers = new ArrayList<IEntityCover>();
	}
	
	public PostalGuidanceDistrictCover(
		final net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict entity
	) {
		// The entity is used as given. If it is null, every accessor throws NullPointerException
		// when called.
		setEntity(entity);
		this.referencedEntityCovers = new ArrayList<IEntityCover>();
	}
	
	/**
	 * Only swaps the wrapped entity. Change flags and the referenced cover list are kept, so flags
	 * set earlier still show as changed for the new entity.
	 */
	public void setEntity(final net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict entity) {
		this.entity = entity;
	}
	
	public net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict getEntity() {
		return this.entity;
	}

	
	/**
	 * attribute setters & getters
	 */
	public void setName(final String name) {
		entity.setName(name);
		// The flag is set on every call, even when the new value equals the old one, so it records
		// that a write happened, not that the value changed.
		nameChanged = Boolean.TRUE;
	}
	
	public String getName() {
		return this.entity.getName();
	}

	public void setPlaceKey(final String placeKey) {
		entity.setPlaceKey(placeKey);
		placeKeyChanged = Boolean.TRUE;
	}
	
	public String getPlaceKey() {
		return this.entity.getPlaceKey();
	}

	public void setDistrictKey(final String districtKey) {
		entity.setDistrictKey(districtKey);
		districtKeyChanged = Boolean.TRUE;
	}
	
	public String getDistrictKey() {
		return this.entity.getDistrictKey();
	}

	public void setZipCode(final String zipCode) {
		entity.setZipCode(zipCode);
		zipCodeChanged = Boolean.TRUE;
	}
	
	public String getZipCode() {
		return this.entity.getZipCode();
	}

	public void setStatus(final String status) {
		entity.setStatus(status);
		statusChanged = Boolean.TRUE;
	}
	
	public String getStatus() {
		return this.entity.getStatus();
	}

	public void setNumZips(final String numZips) {
		entity.setNumZips(numZips);
		numZipsChanged = Boolean.TRUE;
	}
	
	public String getNumZips() {
		return this.entity.getNumZips();
	}

	public void setCountyKey(final String countyKey) {
		entity.setCountyKey(countyKey);
		countyKeyChanged = Boolean.TRUE;
	}
	
	public String getCountyKey() {
		return this.entity.getCountyKey();
	}

	public void setReferenceType(final String referenceType) {
		entity.setReferenceType(referenceType);
		referenceTypeChanged = Boolean.TRUE;
	}
	
	public String getReferenceType() {
		return this.entity.getReferenceType();
	}

	public void setDataVersion(final String dataVersion) {
		entity.setDataVersion(dataVersion);
		dataVersionChanged = Boolean.TRUE;
	}
	
	public String getDataVersion() {
		return this.entity.getDataVersion();
	}

	public void setArchived(final Date archived) {
		entity.setArchived(archived);
		archivedChanged = Boolean.TRUE;
	}
	
	public Date getArchived() {
		return this.entity.getArchived();
	}


	/**
	 * references getters and setters
	 */
	public void setCounty(
		final net.pelnono.sample.foodmart.entities.PostalGuidanceCounty county
	) {
		entity.setCounty(county);
		// Replacing a reference sets countyChanged only; countyKeyChanged is untouched even if the
		// two are related in the entity.
		countyChanged = Boolean.TRUE;
	}
	
	public net.pelnono.sample.foodmart.entities.PostalGuidanceCounty getCounty() {
		return this.entity.getCounty();
	}

	public void setPlace(
		final PostalGuidancePlace place
	) {
		entity.setPlace(place);
		placeChanged = Boolean.TRUE;
	}
	
	public PostalGuidancePlace getPlace() {
		return this.entity.getPlace();
	}

	public void setZip(
		final net.pelnono.sample.foodmart.entities.PostalGuidanceZip zip
	) {
		entity.setZip(zip);
		zipChanged = Boolean.TRUE;
	}
	
	public net.pelnono.sample.foodmart.entities.PostalGuidanceZip getZip() {
		return this.entity.getZip();
	}


	/**
	 * lists setters and getters
	 */
	public void setStreets(
		final List<net.pelnono.sample.foodmart.entities.PostalGuidanceStreet> streets
	) {
		entity.setStreets(streets);
		// Replaces the whole list but leaves referencedEntityCovers as it is, so covers added
		// earlier are still registered by extendEntityToCoverMap.
		streetsChanged = Boolean.TRUE;
	}
	
	public void addToStreets(PostalGuidanceStreetCover refCover) {
		// Reads the child cover's entity field directly and does not set streetsChanged. Only this
		// path records the child cover for later registration.
		entity.addToStreets(refCover.entity);
		referencedEntityCovers.add(refCover);
	}
	
	public List<net.pelnono.sample.foodmart.entities.PostalGuidanceStreet> getStreets() {
		return this.entity.getStreets();
	}


	/**
	 * attributes from super mapped class setters and getters
	 */
	public void setId(final String id) {
		entity.setId(id);
		idChanged = Boolean.TRUE;
	}
	
	public String getId() {
		return this.entity.getId();
	}

	
	/**
	 * The int parameter means version cannot be null, unlike the other properties.
	 */
	public void setVersion(final int version) {
		entity.setVersion(version);
		versionChanged = Boolean.TRUE;
	}
	
	public int getVersion() {
		return this.entity.getVersion();
	}

	
	public void setCreateUser(final String createUser) {
		entity.setCreateUser(createUser);
		createUserChanged = Boolean.TRUE;
	}
	
	public String getCreateUser() {
		return this.entity.getCreateUser();
	}

	
	public void setCreateAt(final Date createAt) {
		entity.setCreateAt(createAt);
		createAtChanged = Boolean.TRUE;
	}
	
	public Date getCreateAt() {
		return this.entity.getCreateAt();
	}

	
	public void setUpdateUser(final String updateUser) {
		entity.setUpdateUser(updateUser);
		updateUserChanged = Boolean.TRUE;
	}
	
	public String getUpdateUser() {
		return this.entity.getUpdateUser();
	}

	
	public void setUpdateAt(final Date updateAt) {
		entity.setUpdateAt(updateAt);
		updateAtChanged = Boolean.TRUE;
	}
	
	public Date getUpdateAt() {
		return this.entity.getUpdateAt();
	}

	
	/**
	 * These return null for a property whose setter never ran, so callers must check for null
	 * before unboxing.
	 */
	public Boolean getNameChanged() {
		return nameChanged;
	}
	
	public Boolean getPlaceKeyChanged() {
		return placeKeyChanged;
	}
	
	public Boolean getDistrictKeyChanged() {
		return districtKeyChanged;
	}
	
	public Boolean getZipCodeChanged() {
		return zipCodeChanged;
	}
	
	public Boolean getStatusChanged() {
		return statusChanged;
	}
	
	public Boolean getNumZipsChanged() {
		return numZipsChanged;
	}
	
	public Boolean getCountyKeyChanged() {
		return countyKeyChanged;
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
	
	public Boolean getZipChanged() {
		return zipChanged;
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


	public void extendEntityToCoverMap(
			Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		// Recurses depth first, so child covers are put into the map before this cover.
		for (IEntityCover refCover : referencedEntityCovers ) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		// Keyed by the entity itself. If the same entity is reached twice, the later put replaces
		// the cover stored before.
		entityToCoverMap.put(entity, this);
	}
}
