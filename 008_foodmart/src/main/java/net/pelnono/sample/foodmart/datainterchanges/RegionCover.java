/*
 * Wraps one Region entity so a data interchange can set and read its fields through the cover.
 * Each setter writes through to the entity and marks a per-field changed flag that starts as null.
 * State province covers added through addToStateProvinces are kept, and extendEntityToCoverMap
 * maps them recursively before this cover's own entity.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.Country;
import net.pelnono.sample.foodmart.entities.Region;
import net.pelnono.sample.foodmart.entities.StateProvince;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class RegionCover implements IEntityCover<Region>{
	
	/**
	 * Every accessor dereferences this field, so a null entity makes them throw
	 * NullPointerException.
	 */
	protected Region  	   entity;
	/**
	 * Only addToStateProvinces fills this list. setStateProvinces and setCountry do not add to it.
	 */
	protected ArrayList<IEntityCover>                		   referencedEntityCovers;
	
	/**
	 * Null means the setter was never called, and true means it was. No method here resets a flag.
	 */
	protected Boolean regionNameChanged;
	protected Boolean salesCountryChanged;
	protected Boolean stateProvincesChanged;
	protected Boolean countryChanged;
	/**
	 * No method in this class assigns this flag, so getStarSchemaChanged returns null unless a
	 * subclass stores a value.
	 */
	protected Boolean starSchemaChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	/**
	 * Starts from a new Region, so unset fields keep that entity's defaults.
	 */
	public RegionCover() {
		super();
		this.setEntity(new Region());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}
	
	/**
	 * Wraps an existing Region without marking any field as changed.
	 */
	public RegionCover(Region Region) {
		super();
		this.setEntity(Region);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}
	
	@Override
	public void setEntity(Region entity) {
		this.entity = entity;
	}
	
	@Override
	public Region getEntity() {
		return entity;
	}
	
	//Property Region Id: regionName
	public void setRegionName(String regionName) {		
		this.entity.setRegionName(regionName);
		regionNameChanged = true;
	}
	
	public String getRegionName() {		
		return this.entity.getRegionName();
	}
	
	//Property Region Id: salesCountry
	public void setSalesCountry(String salesCountry) {		
		this.entity.setSalesCountry(salesCountry);
		salesCountryChanged = true;
	}
	
	public String getSalesCountry() {		
		return this.entity.getSalesCountry();
	}
	
	//Relation Region Id: stateProvinces
	public void setStateProvinces(List<StateProvince> stateProvinces) {		
		this.entity.setStateProvinces(stateProvinces);
		stateProvincesChanged = true;
	}
	/**
	 * Adds the child's entity to the entity's state provinces and keeps the cover for the map
	 * walk. It leaves stateProvincesChanged unset.
	 */
	public void addToStateProvinces(StateProvinceCover refCover) {
		this.entity.addToStateProvinces(refCover.entity);
		referencedEntityCovers.add(refCover);
	}
	
	public List<StateProvince> getStateProvinces() {		
		return this.entity.getStateProvinces();
	}
	
	//Relation Region Id: country
	public void setCountry(Country country) {		
		this.entity.setCountry(country);
		countryChanged = true;
	}
	
	public Country getCountry() {		
		return this.entity.getCountry();
	}
	
	//Property Region Id: id
	public void setId(String id) {		
		this.entity.setId(id);
		idChanged = true;
	}
	
	public String getId() {		
		return this.entity.getId();
	}
	
	//Property Region Id: version
	public void setVersion(int version) {		
		this.entity.setVersion(version);
		versionChanged = true;
	}
	
	public int getVersion() {		
		return this.entity.getVersion();
	}
	
	//Property Region Id: createUser
	public void setCreateUser(String createUser) {		
		this.entity.setCreateUser(createUser);
		createUserChanged = true;
	}
	
	public String getCreateUser() {		
		return this.entity.getCreateUser();
	}
	
	//Property Region Id: createAt
	public void setCreateAt(Date createAt) {		
		this.entity.setCreateAt(createAt);
		createAtChanged = true;
	}
	
	public Date getCreateAt() {		
		return this.entity.getCreateAt();
	}
	
	//Property Region Id: updateUser
	public void setUpdateUser(String updateUser) {		
		this.entity.setUpdateUser(updateUser);
		updateUserChanged = true;
	}
	
	public String getUpdateUser() {		
		return this.entity.getUpdateUser();
	}
	
	//Property Region Id: updateAt
	public void setUpdateAt(Date updateAt) {		
		this.entity.setUpdateAt(updateAt);
		updateAtChanged = true;
	}
	
	public Date getUpdateAt() {		
		return this.entity.getUpdateAt();
	}
	
	public Boolean getRegionNameChanged(){
		return regionNameChanged;
	}
	public Boolean getSalesCountryChanged(){
		return salesCountryChanged;
	}
	public Boolean getStateProvincesChanged(){
		return stateProvincesChanged;
	}
	public Boolean getCountryChanged(){
		return countryChanged;
	}
	public Boolean getStarSchemaChanged(){
		return starSchemaChanged;
	}
	public Boolean getIdChanged(){
		return idChanged;
	}
	public Boolean getVersionChanged(){
		return versionChanged;
	}
	public Boolean getCreateUserChanged(){
		return createUserChanged;
	}
	public Boolean getCreateAtChanged(){
		return createAtChanged;
	}
	public Boolean getUpdateUserChanged(){
		return updateUserChanged;
	}
	public Boolean getUpdateAtChanged(){
		return updateAtChanged;
	}

	@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for (IEntityCover refCover : referencedEntityCovers){
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}
}
