/*
 * Wraps a WarehouseClass entity for the data interchange mapping, forwarding each getter and
 * setter to the entity and recording which fields a setter has touched. The change flags are
 * Boolean objects that stay null until their setter runs and then hold true; nothing resets them.
 * Warehouse covers added through addToWarehouses are kept so that extendEntityToCoverMap can
 * register the whole cover graph in one map.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.Warehouse;
import net.pelnono.sample.foodmart.entities.WarehouseClass;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

@SuppressWarnings("all")
public class WarehouseClassCover implements IEntityCover<WarehouseClass> {

	/**
	 * Every accessor dereferences this field, so if setEntity is given null, all of them throw a
	 * NullPointerException.
	 */
	protected WarehouseClass entity;
	
	/**
	 * Holds only the covers added through addToWarehouses; setWarehouses replaces the entity's
	 * list without touching this one.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	
	/**
	 * These members contain flags indicating, whether an entity field was
	 * explicitly set or not.
	 */
	protected Boolean descriptionChanged;
	protected Boolean warehousesChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;
	
	/**
	 * Starts with a new empty entity, so setters can be called right away.
	 */
	public WarehouseClassCover() {
		this.setEntity(new WarehouseClass());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	public WarehouseClassCover(WarehouseClass entity) {
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}	
	
	@Override 
	public void setEntity(WarehouseClass entity) {
		this.entity = entity;
	}	
	
	@Override 
	public WarehouseClass getEntity() {
		return this.entity;
	}	
		
	public void setDescription(String description) {
		this.entity.setDescription(description);
		descriptionChanged = true;
	} 
		
	public String getDescription() {
		return this.entity.getDescription();	
	}
	
	public void setWarehouses(List<Warehouse> warehouses) {
		this.entity.setWarehouses(warehouses);
		warehousesChanged = true;
	} 
	
	/**
	 * refCover must not be null, because its entity is read straight from the protected field.
	 */
	public void addToWarehouses(WarehouseCover refCover) {
		// Adds the Warehouse, keeps its cover and marks warehouses as changed.
		this.entity.addToWarehouses(refCover.entity);
		referencedEntityCovers.add(refCover);
		warehousesChanged = true;
	}
	
	public List<Warehouse> getWarehouses() {
		return this.entity.getWarehouses();	
	}
	
	/**
	 * The primitive id and version setters still set their flags, so a true flag means the field
	 * was set explicitly even when the value is the default 0.
	 */
	public void setId(int id) {
		this.entity.setId(id);
		idChanged = true;
	} 
		
	public int getId() {
		return this.entity.getId();	
	}
		
	public void setVersion(int version) {
		this.entity.setVersion(version);
		versionChanged = true;
	} 
		
	public int getVersion() {
		return this.entity.getVersion();	
	}
		
	public void setCreateUser(String createUser) {
		this.entity.setCreateUser(createUser);
		createUserChanged = true;
	} 
		
	public String getCreateUser() {
		return this.entity.getCreateUser();	
	}
		
	public void setCreateAt(Date createAt) {
		this.entity.setCreateAt(createAt);
		createAtChanged = true;
	} 
		
	public Date getCreateAt() {
		return this.entity.getCreateAt();	
	}
		
	public void setUpdateUser(String updateUser) {
		this.entity.setUpdateUser(updateUser);
		updateUserChanged = true;
	} 
		
	public String getUpdateUser() {
		return this.entity.getUpdateUser();	
	}
		
	public void setUpdateAt(Date updateAt) {
		this.entity.setUpdateAt(updateAt);
		updateAtChanged = true;
	} 
		
	public Date getUpdateAt() {
		return this.entity.getUpdateAt();	
	}

	public Boolean getDescriptionChanged() {
		return descriptionChanged;
	}

	public Boolean getWarehousesChanged() {
		return warehousesChanged;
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

		for(IEntityCover refCover:referencedEntityCovers){
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}
}
