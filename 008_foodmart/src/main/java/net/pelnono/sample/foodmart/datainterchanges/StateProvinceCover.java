/*
 * Wraps one StateProvince for data interchange, forwarding every set value to the entity and
 * raising a Boolean flag for that field, while getters read straight from the entity. Name, sales
 * region and sales country are plain strings, and region is a single entity reference. Districts
 * can be replaced as a whole list or added one DistrictCover at a time. Covers added that way are
 * kept and walked by extendEntityToCoverMap, so their entities are registered before this one.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.District;
import net.pelnono.sample.foodmart.entities.Region;
import net.pelnono.sample.foodmart.entities.StateProvince;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

@SuppressWarnings("unused")
public class StateProvinceCover implements IEntityCover<StateProvince>{

	/**
	 * The wrapped entity. Every accessor goes through it, so it must be non-null before any getter
	 * or setter is used.
	 */
	protected StateProvince entity;
	/**
	 * Collects only DistrictCover instances added through addToDistricts, in call order and
	 * duplicates included.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * Every flag starts as null and only a setter can set it, always to true.
	 */
	protected Boolean stateProvinceNameChanged;
	protected Boolean salesRegionChanged;
	protected Boolean salesCountryChanged;
	protected Boolean regionChanged;
	protected Boolean districtsChanged;
	protected Boolean starSchemaChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	/**
	 * Creates a new StateProvince, so no flag is raised until a setter is called.
	 */
	public StateProvinceCover() {
		setEntity(new StateProvince());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	public StateProvinceCover(StateProvince entity) {
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Changes the reference alone. Flags and collected district covers from before stay in place.
	 */
	@Override
	public void setEntity(StateProvince entity) {
		this.entity = entity;
	}

	@Override
	public StateProvince getEntity() {
		return this.entity;
	}

	// setter gets
	// referenced entity covers are extra handled.
	public void setStateProvinceName(String stateProvinceName) {
		entity.setStateProvinceName(stateProvinceName);
		this.stateProvinceNameChanged = true;
	}

	public String getStateProvinceName() {
		return entity.getStateProvinceName();
	}

	/**
	 * Sales region and sales country are stored as strings. The Region entity is set separately
	 * through setRegion, and the two are not kept in step here.
	 */
	public void setSalesRegion(String salesRegion) {
		entity.setSalesRegion(salesRegion);
		this.salesRegionChanged = true;
	}

	public String getSalesRegion() {
		return entity.getSalesRegion();
	}

	public void setSalesCountry(String salesCountry) {
		entity.setSalesCountry(salesCountry);
		this.salesCountryChanged = true;
	}

	public String getSalesCountry() {
		return entity.getSalesCountry();
	}

	/**
	 * Takes the Region entity directly, so no region cover joins the referenced-cover list.
	 */
	public void setRegion(Region region) {
		entity.setRegion(region);
		this.regionChanged = true;
	}

	public Region getRegion() {
		return entity.getRegion();
	}

	/**
	 * Replaces the whole district list and raises districtsChanged. addToDistricts appends instead
	 * and leaves that flag null.
	 */
	public void setDistricts(List<District> districts) {
		entity.setDistricts(districts);
		this.districtsChanged = true;
	}

	/**
	 * Appends the district's entity and keeps its cover so the map walk registers that district
	 * and anything it references.
	 */
	public void addToDistricts(DistrictCover refCover) {
		entity.addToDistricts(refCover.entity);
		this.referencedEntityCovers.add(refCover);
	}

	public List<District> getDistricts() {
		return entity.getDistricts();
	}

	public void setId(String id) {
		entity.setId(id);
		this.idChanged = true;
	}

	public String getId() {
		return entity.getId();
	}

	/**
	 * Raises versionChanged for any int, including 0.
	 */
	public void setVersion(int version) {
		entity.setVersion(version);
		this.versionChanged = true;
	}

	public int getVersion() {
		return entity.getVersion();
	}

	public void setCreateUser(String createUser) {
		entity.setCreateUser(createUser);
		this.createUserChanged = true;
	}

	public String getCreateUser() {
		return entity.getCreateUser();
	}

	public void setCreateAt(Date createAt) {
		entity.setCreateAt(createAt);
		this.createAtChanged = true;
	}

	public Date getCreateAt() {
		return entity.getCreateAt();
	}

	public void setUpdateUser(String updateUser) {
		entity.setUpdateUser(updateUser);
		this.updateUserChanged = true;
	}

	public String getUpdateUser() {
		return entity.getUpdateUser();
	}

	public void setUpdateAt(Date updateAt) {
		entity.setUpdateAt(updateAt);
		this.updateAtChanged = true;
	}

	public Date getUpdateAt() {
		return entity.getUpdateAt();
	}

	/**
	 * Null here means setStateProvinceName never ran. Callers must not unbox it directly into a
	 * boolean.
	 */
	public Boolean getStateProvinceNameChanged() {
		return stateProvinceNameChanged;
	}

	public Boolean getSalesRegionChanged() {
		return salesRegionChanged;
	}

	public Boolean getSalesCountryChanged() {
		return salesCountryChanged;
	}

	public Boolean getRegionChanged() {
		return regionChanged;
	}

	public Boolean getDistrictsChanged() {
		return districtsChanged;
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

	// interface functions
	@Override
	public void extendEntityToCoverMap(
			Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		// Example: with districts D1 and D2 added, D1 and its references go into the map first,
		// then D2 and its references, then this province. An entity already in the map keeps the
		// cover put last.
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}
}
