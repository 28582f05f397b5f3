/*
 * Wraps a Brandtype entity for data interchange: setters write through to the entity and raise a
 * per-field Changed flag, and getters read from the entity. Brands added one at a time keep their
 * covers for the entity-to-cover walk. The Brandtype job receives an array of these covers from
 * import and builds one per entity for export.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.Brand;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class BrandtypeCover implements IEntityCover<net.pelnono.sample.foodmart.entities.Brandtype>{
	/**
	 * Fully qualified because the job class in this package is also named Brandtype.
	 */
	protected net.pelnono.sample.foodmart.entities.Brandtype entity;
	protected ArrayList<IEntityCover> referencedEntityCovers;
	/**
	 * Each flag is null until its setter runs and is never reset. A cover built around an existing
	 * entity, as export does, therefore reports no changes.
	 */
	protected Boolean brandtypecdChanged;
	protected Boolean brandtypenmChanged;
	protected Boolean brandChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;
	
	public BrandtypeCover(){
		setEntity(new net.pelnono.sample.foodmart.entities.Brandtype());

		referencedEntityCovers = new ArrayList<IEntityCover>();
	}
		
	/**
	 * Wraps an existing entity without marking any field changed.
	 */
	public BrandtypeCover(net.pelnono.sample.foodmart.entities.Brandtype entity){
		setEntity(entity);	
			
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	public void setEntity(net.pelnono.sample.foodmart.entities.Brandtype entity) {
		this.entity = entity;
	}

	public net.pelnono.sample.foodmart.entities.Brandtype getEntity() {
		return entity;
	}
	
	public void setBrandtypecd(int brandtypecd){
		entity.setBrandtypecd(brandtypecd);
		brandtypecdChanged = true;
	}
		
	public int getBrandtypecd(){
		return entity.getBrandtypecd();
	}	
	public void setBrandtypenm(String brandtypenm){
		entity.setBrandtypenm(brandtypenm);
		brandtypenmChanged = true;
	}
		
	public String getBrandtypenm(){
		return entity.getBrandtypenm();
	}	
	/**
	 * Replaces the list and raises brandChanged, but records no covers for the new brands.
	 */
	public void setBrand(List<Brand> brand){
		entity.setBrand(brand);
		brandChanged = true;
	}
	
	/**
	 * Attaches one brand and keeps its cover for extendEntityToCoverMap; brandChanged stays as it
	 * was.
	 */
	public void addToBrand(BrandCover refCover) {
		entity.addToBrand(refCover.entity);
		referencedEntityCovers.add(refCover);
	}
		
	public List<Brand> getBrand(){
		return entity.getBrand();
	}
	
	public void setId(String id){
		entity.setId(id);
		idChanged = true;
	}
		
	public String getId(){
		return entity.getId();
	}	
	public void setVersion(int version){
		entity.setVersion(version);
		versionChanged = true;
	}
		
	public int getVersion(){
		return entity.getVersion();
	}	
	public void setCreateUser(String createUser){
		entity.setCreateUser(createUser);
		createUserChanged = true;
	}
		
	public String getCreateUser(){
		return entity.getCreateUser();
	}	
	public void setCreateAt(Date createAt){
		entity.setCreateAt(createAt);
		createAtChanged = true;
	}
		
	public Date getCreateAt(){
		return entity.getCreateAt();
	}	
	public void setUpdateUser(String updateUser){
		entity.setUpdateUser(updateUser);
		updateUserChanged = true;
	}
		
	public String getUpdateUser(){
		return entity.getUpdateUser();
	}	
	public void setUpdateAt(Date updateAt){
		entity.setUpdateAt(updateAt);
		updateAtChanged = true;
	}
		
	public Date getUpdateAt(){
		return entity.getUpdateAt();
	}
		
	public Boolean getBrandtypecdChanged() {
		return brandtypecdChanged;
	}
	public Boolean getBrandtypenmChanged() {
		return brandtypenmChanged;
	}
	public Boolean getBrandChanged() {
		return brandChanged;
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
	public void extendEntityToCoverMap(
			Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		// Walks referenced covers before registering this one. For a brand type with brands B1 and
		// B2, the map gets B1's entries, then B2's, then this entity; a later put for the same
		// entity replaces the earlier one.
		for(IEntityCover refCover:referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}
}
