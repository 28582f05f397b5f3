/*
 * Wraps a District for data interchange and records which of its fields have been assigned through
 * the cover. Every setter passes its value to the entity and raises the field's flag, and every
 * getter reads straight from the entity. Promotion and city child covers joined through
 * addToPromotions and addToCities are kept in a list. extendEntityToCoverMap walks that list
 * depth-first before entering the district itself.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.City;
import net.pelnono.sample.foodmart.entities.District;
import net.pelnono.sample.foodmart.entities.StateProvince;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class DistrictCover implements IEntityCover<District> {
	/**
	 * Target of every accessor; it must be non-null before any getter or setter is called, or they
	 * throw NullPointerException.
	 */
	protected District entity;
	/**
	 * Filled only by addToPromotions and addToCities, in call order; duplicates are kept if the
	 * same child cover is added twice.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;
	/**
	 * Null means the setter never ran and true means it ran at least once. A value equal to the
	 * old one still counts as a change, since setters compare nothing.
	 */
	protected Boolean districtNameChanged;
	protected Boolean salesStateProvinceChanged;
	protected Boolean salesRegionChanged;
	protected Boolean salesCountryChanged;
	protected Boolean salesDistrictIdChanged;
	protected Boolean promotionsChanged;
	protected Boolean citiesChanged;
	protected Boolean stateProvinceChanged;
	protected Boolean starSchemaChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	public DistrictCover() {
		setEntity(new District());
		referencedEntityCovers = new ArrayList<>();
	}

	/**
	 * An existing District is wrapped as it stands. Its values are readable at once, but every
	 * flag starts null, so data loaded before wrapping counts as unassigned.
	 */
	public DistrictCover(District entity) {
		setEntity(entity);
		referencedEntityCovers = new ArrayList<>();
	}
	
	@Override
	public void setEntity(District entity) {this.entity = entity;}

	@Override
	public District getEntity() {return this.entity;}

	public void setDistrictName(String districtName) {
		entity.setDistrictName(districtName);
		this.districtNameChanged = true;
	}
	
	public String getDistrictName() {
		return entity.getDistrictName();
	}

	public void setSalesStateProvince(String salesStateProvince) {
		entity.setSalesStateProvince(salesStateProvince);
		this.salesStateProvinceChanged = true;
	}
	
	public String getSalesStateProvince() {
		return entity.getSalesStateProvince();
	}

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
	 * Because the field is a primitive int, a stored 0 cannot be told from an unset value by
	 * reading it; salesDistrictIdChanged is what shows it was supplied.
	 */
	public void setSalesDistrictId(int salesDistrictId) {
		entity.setSalesDistrictId(salesDistrictId);
		this.salesDistrictIdChanged = true;
	}
	
	public int getSalesDistrictId() {
		return entity.getSalesDistrictId();
	}

	/**
	 * Replaces the whole promotion list and raises promotionsChanged. Promotions passed this way
	 * have no covers, so they are absent from the cover map.
	 */
	public void setPromotions(java.util.List<net.pelnono.sample.foodmart.entities.Promotion> promotions) {
		entity.setPromotions(promotions);
		this.promotionsChanged = true;
	}
	
	/**
	 * Appends the promotion entity and records its cover, but leaves promotionsChanged untouched;
	 * callers that need the flag must use setPromotions.
	 */
	public void addToPromotions(PromotionCover refCover) {
		entity.addToPromotions(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public java.util.List<net.pelnono.sample.foodmart.entities.Promotion> getPromotions() {
		return entity.getPromotions();
	}

	public void setCities(java.util.List<City> cities) {
		entity.setCities(cities);
		this.citiesChanged = true;
	}
	
	public void addToCities(CityCover refCover) {
		entity.addToCities(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public java.util.List<City> getCities() {
		return entity.getCities();
	}

	/**
	 * Stores the province entity only. With no cover recorded, extendEntityToCoverMap does not
	 * reach it.
	 */
	public void setStateProvince(StateProvince stateProvince) {
		entity.setStateProvince(stateProvince);
		this.stateProvinceChanged = true;
	}
	
	public StateProvince getStateProvince() {
		return entity.getStateProvince();
	}

	public void setId(String id) {
		entity.setId(id);
		this.idChanged = true;
	}
	
	public String getId() {
		return entity.getId();
	}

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

	public void setCreateAt(java.util.Date createAt) {
		entity.setCreateAt(createAt);
		this.createAtChanged = true;
	}
	
	public java.util.Date getCreateAt() {
		return entity.getCreateAt();
	}

	public void setUpdateUser(String updateUser) {
		entity.setUpdateUser(updateUser);
		this.updateUserChanged = true;
	}
	
	public String getUpdateUser() {
		return entity.getUpdateUser();
	}

	public void setUpdateAt(java.util.Date updateAt) {
		entity.setUpdateAt(updateAt);
		this.updateAtChanged = true;
	}
	
	public java.util.Date getUpdateAt() {
		return entity.getUpdateAt();
	}

	public Boolean getDistrictNameChanged() {
		return districtNameChanged;
	}
	
	public Boolean getSalesStateProvinceChanged() {
		return salesStateProvinceChanged;
	}
	
	public Boolean getSalesRegionChanged() {
		return salesRegionChanged;
	}
	
	public Boolean getSalesCountryChanged() {
		return salesCountryChanged;
	}
	
	public Boolean getSalesDistrictIdChanged() {
		return salesDistrictIdChanged;
	}
	
	public Boolean getPromotionsChanged() {
		return promotionsChanged;
	}
	
	public Boolean getCitiesChanged() {
		return citiesChanged;
	}
	
	public Boolean getStateProvinceChanged() {
		return stateProvinceChanged;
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

	@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		// Recursion is depth-first in the order children were added, and this district goes in
		// last. Example: addToCities(c1) then addToPromotions(p1) yields c1's subtree, p1's
		// subtree, then the district.
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}
}
