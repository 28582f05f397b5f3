/*
 * Wraps a City entity for data interchange. Each setter writes through to the entity and sets a
 * per-property Boolean flag, readable through the get...Changed methods. Flags stay null until
 * first written and then stay true. addToStores and addToCustomers link a child cover's entity
 * into the city and keep the cover in referencedEntityCovers. extendEntityToCoverMap follows those
 * covers recursively, so one call on a city registers its stores, its customers and whatever they
 * reference.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Map;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class CityCover implements
		IEntityCover<net.pelnono.sample.foodmart.entities.City> {

	/**
	 * Must be non-null before any accessor runs; the no-argument constructor supplies a fresh
	 * City, while the other constructor stores whatever it is given.
	 */
	protected net.pelnono.sample.foodmart.entities.City entity;

	/**
	 * Holds StoreCover and CustomerCover instances in the order they were added; the recursive map
	 * walk visits them in that order.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * Null means no setter has written cityName since construction; true means at least one write
	 * happened.
	 */
	protected Boolean cityNameChanged;
	protected Boolean salesStateProvinceChanged;
	protected Boolean salesDistrictChanged;
	protected Boolean salesRegionChanged;
	protected Boolean salesCountryChanged;
	protected Boolean storesChanged;
	protected Boolean customersChanged;
	protected Boolean districtChanged;
	protected Boolean starSchemaChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	public CityCover() {
		this.setEntity(new net.pelnono.sample.foodmart.entities.City());
		this.referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * A null entity is stored without complaint, but every later getter or setter then throws
	 * NullPointerException.
	 */
	public CityCover(net.pelnono.sample.foodmart.entities.City entity) {
		this.setEntity(entity);
		this.referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	@Override
	public void setEntity(net.pelnono.sample.foodmart.entities.City entity) {
		this.entity = entity;
	}

	@Override
	public net.pelnono.sample.foodmart.entities.City getEntity() {
		return this.entity;
	}

	/**
	 * Writes the name first and then flags it; a repeated or identical value still leaves the flag
	 * true.
	 */
	public void setCityName(String arg) {
		this.entity.setCityName(arg);
		this.cityNameChanged = true;
	}

	public String getCityName() {
		return this.entity.getCityName();
	}

	/**
	 * The four sales fields are plain strings held on the city itself, separate from the District
	 * reference set through setDistrict.
	 */
	public void setSalesStateProvince(String arg) {
		this.entity.setSalesStateProvince(arg);
		this.salesStateProvinceChanged = true;
	}

	public String getSalesStateProvince() {
		return this.entity.getSalesStateProvince();
	}

	public void setSalesDistrict(String arg) {
		this.entity.setSalesDistrict(arg);
		this.salesDistrictChanged = true;
	}

	public String getSalesDistrict() {
		return this.entity.getSalesDistrict();
	}

	public void setSalesRegion(String arg) {
		this.entity.setSalesRegion(arg);
		this.salesRegionChanged = true;
	}

	public String getSalesRegion() {
		return this.entity.getSalesRegion();
	}

	public void setSalesCountry(String arg) {
		this.entity.setSalesCountry(arg);
		this.salesCountryChanged = true;
	}

	public String getSalesCountry() {
		return this.entity.getSalesCountry();
	}

	/**
	 * Replaces the store list and sets storesChanged. Adding through addToStores leaves that flag
	 * as it was, so only a full replacement is reported here.
	 */
	public void setStores(
			java.util.List<net.pelnono.sample.foodmart.entities.Store> arg) {
		this.entity.setStores(arg);
		this.storesChanged = true;
	}

	/**
	 * Links the store's entity into the city and remembers its cover for extendEntityToCoverMap.
	 * Adding the same cover twice keeps two list entries, and both are walked; the second walk
	 * repeats the same puts.
	 */
	public void addToStores(net.pelnono.sample.foodmart.datainterchanges.StoreCover refCover) {
		this.entity.addToStores(refCover.entity);
		this.referencedEntityCovers.add(refCover);
	}

	public java.util.List<net.pelnono.sample.foodmart.entities.Store> getStores() {
		return this.entity.getStores();
	}

	public void setCustomers(
			java.util.List<net.pelnono.sample.foodmart.entities.Customer> arg) {
		this.entity.setCustomers(arg);
		this.customersChanged = true;
	}

	/**
	 * Same pattern as addToStores for customers; customersChanged is not set by this path.
	 */
	public void addToCustomers(net.pelnono.sample.foodmart.datainterchanges.CustomerCover refCover) {
		this.entity.addToCustomers(refCover.entity);
		this.referencedEntityCovers.add(refCover);
	}

	public java.util.List<net.pelnono.sample.foodmart.entities.Customer> getCustomers() {
		return this.entity.getCustomers();
	}

	/**
	 * Only the District entity is stored; no DistrictCover is kept, so extendEntityToCoverMap does
	 * not reach the district through this city.
	 */
	public void setDistrict(net.pelnono.sample.foodmart.entities.District arg) {
		this.entity.setDistrict(arg);
		this.districtChanged = true;
	}

	public net.pelnono.sample.foodmart.entities.District getDistrict() {
		return this.entity.getDistrict();
	}

	public void setId(String arg) {
		this.entity.setId(arg);
		this.idChanged = true;
	}

	public String getId() {
		return this.entity.getId();
	}

	public void setVersion(int arg) {
		this.entity.setVersion(arg);
		this.versionChanged = true;
	}

	public int getVersion() {
		return this.entity.getVersion();
	}

	public void setCreateUser(String arg) {
		this.entity.setCreateUser(arg);
		this.createUserChanged = true;
	}

	public String getCreateUser() {
		return this.entity.getCreateUser();
	}

	public void setCreateAt(java.util.Date arg) {
		this.entity.setCreateAt(arg);
		this.createAtChanged = true;
	}

	public java.util.Date getCreateAt() {
		return this.entity.getCreateAt();
	}

	public void setUpdateUser(String arg) {
		this.entity.setUpdateUser(arg);
		this.updateUserChanged = true;
	}

	public String getUpdateUser() {
		return this.entity.getUpdateUser();
	}

	public void setUpdateAt(java.util.Date arg) {
		this.entity.setUpdateAt(arg);
		this.updateAtChanged = true;
	}

	public java.util.Date getUpdateAt() {
		return this.entity.getUpdateAt();
	}

	/**
	 * Returns null, not false, when the name was never set through this cover, including right
	 * after setEntity swaps in a new city.
	 */
	public Boolean getCityNameChanged() {
		return this.cityNameChanged;
	}

	public Boolean getSalesStateProvinceChanged() {
		return this.salesStateProvinceChanged;
	}

	public Boolean getSalesDistrictChanged() {
		return this.salesDistrictChanged;
	}

	public Boolean getSalesRegionChanged() {
		return this.salesRegionChanged;
	}

	public Boolean getSalesCountryChanged() {
		return this.salesCountryChanged;
	}

	public Boolean getStoresChanged() {
		return this.storesChanged;
	}

	public Boolean getCustomersChanged() {
		return this.customersChanged;
	}

	public Boolean getDistrictChanged() {
		return this.districtChanged;
	}

	public Boolean getStarSchemaChanged() {
		return this.starSchemaChanged;
	}

	public Boolean getIdChanged() {
		return this.idChanged;
	}

	public Boolean getVersionChanged() {
		return this.versionChanged;
	}

	public Boolean getCreateUserChanged() {
		return this.createUserChanged;
	}

	public Boolean getCreateAtChanged() {
		return this.createAtChanged;
	}

	public Boolean getUpdateUserChanged() {
		return this.updateUserChanged;
	}

	public Boolean getUpdateAtChanged() {
		return this.updateAtChanged;
	}

	/**
	 * Depth-first: each store and customer cover registers itself and its own children before this
	 * city is put. For example, a city with one store and two customers, none with children, adds
	 * four entries with the city's last.
	 */
	@Override
	public void extendEntityToCoverMap(
			Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for (IEntityCover refCover : this.referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(this.entity, this);
	}
}
