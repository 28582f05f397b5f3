package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.InventoryFact;
import net.pelnono.sample.foodmart.entities.Store;
import net.pelnono.sample.foodmart.entities.Warehouse;
import net.pelnono.sample.foodmart.entities.WarehouseClass;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

/**
 * Wraps one Warehouse and records which of its properties were assigned through this cover. Every
 * getter and setter delegates to the wrapped entity, so that entity must be non-null before any of
 * them is called.
 */
@SuppressWarnings("all")
public class WarehouseCover implements IEntityCover<Warehouse> {

	protected Warehouse entity;
	/**
	 * Covers of child entities attached through addToInventories. Only these are walked by
	 * extendEntityToCoverMap.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * Each flag starts as null and only its setter sets it, always to true; nothing in this class
	 * clears it or sets it to false. Callers must therefore read null as "not assigned". Assigning
	 * the value the entity already holds still sets the flag.
	 */
	protected Boolean warehouseNameChanged;
	protected Boolean warehouseAddress1Changed;
	protected Boolean warehouseAddress2Changed;
	protected Boolean warehouseAddress3Changed;
	protected Boolean warehouseAddress4Changed;
	protected Boolean warehouseCityChanged;
	protected Boolean warehouseStateProvinceChanged;
	protected Boolean warehousePostalCodeChanged;
	protected Boolean warehouseCountryChanged;
	protected Boolean warehouseOwnerNameChanged;
	protected Boolean warehousePhoneChanged;
	protected Boolean warehouseFaxChanged;
	protected Boolean warehouseClassChanged;
	protected Boolean storeChanged;
	protected Boolean inventoriesChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	/**
	 * default constructor
	 */
	public WarehouseCover() {
		// The no-argument form creates a fresh Warehouse, so a cover built this way always has an
		// entity to write to.
		setEntity(new Warehouse());
		this.referencedEntityCovers = new ArrayList<IEntityCover>();
	}
	
	/**
	 * creates a cover for the given entity
	 *
	 */
	public WarehouseCover(Warehouse entity) {
		// The entity is kept by reference, so changes made through this cover are seen by every
		// other holder of that entity. A null entity is accepted here, but any later getter or
		// setter would then throw NullPointerException.
		setEntity(entity);
		this.referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * sets the entity to cover
	 *
	 * @param entity the entity to cover
	 */
	@Override
	public void setEntity(Warehouse entity) {
		this.entity = entity;
	}
	/**
	 * returns the entity to cover
	 *
	 * @return the entity to cover
	 */
	@Override
	public Warehouse getEntity() {
		return entity;
	}
	/**
	 * sets the warehouse_name
	 *
	 * @param warehouseName
	 *            
	 */
	public void setWarehouseName(final String warehouseName) {
		// The entity is written first and the flag set after. Every setter below keeps this order,
		// so if the entity setter throws, the flag stays unset.
		this.entity.setWarehouseName(warehouseName);
		this.warehouseNameChanged = true;
	}
	/**
	 * returns the warehouse_name
	 *
	 * @return warehouse_name
	 */
	public String getWarehouseName() {
		return this.entity.getWarehouseName();
	}
	/**
	 * sets the warehouse_address1
	 *
	 * @param warehouseAddress1
	 *            
	 */
	public void setWarehouseAddress1(final String warehouseAddress1) {
		this.entity.setWarehouseAddress1(warehouseAddress1);
		this.warehouseAddress1Changed = true;
	}
	/**
	 * returns the warehouse_address1
	 *
	 * @return warehouse_address1
	 */
	public String getWarehouseAddress1() {
		return this.entity.getWarehouseAddress1();
	}
	/**
	 * sets the warehouse_address2
	 *
	 * @param warehouseAddress2
	 *            
	 */
	public void setWarehouseAddress2(final String warehouseAddress2) {
		this.entity.setWarehouseAddress2(warehouseAddress2);
		this.warehouseAddress2Changed = true;
	}
	/**
	 * returns the warehouse_address2
	 *
	 * @return warehouse_address2
	 */
	public String getWarehouseAddress2() {
		return this.entity.getWarehouseAddress2();
	}
	/**
	 * sets the warehouse_address3
	 *
	 * @param warehouseAddress3
	 *            
	 */
	public void setWarehouseAddress3(final String warehouseAddress3) {
		this.entity.setWarehouseAddress3(warehouseAddress3);
		this.warehouseAddress3Changed = true;
	}
	/**
	 * returns the warehouse_address3
	 *
	 * @return warehouse_address3
	 */
	public String getWarehouseAddress3() {
		return this.entity.getWarehouseAddress3();
	}
	/**
	 * sets the warehouse_address4
	 *
	 * @param warehouseAddress4
	 *            
	 */
	public void setWarehouseAddress4(final String warehouseAddress4) {
		this.entity.setWarehouseAddress4(warehouseAddress4);
		this.warehouseAddress4Changed = true;
	}
	/**
	 * returns the warehouse_address4
	 *
	 * @return warehouse_address4
	 */
	public String getWarehouseAddress4() {
		return this.entity.getWarehouseAddress4();
	}
	/**
	 * sets the warehouse_city
	 *
	 * @param warehouseCity
	 *            
	 */
	public void setWarehouseCity(final String warehouseCity) {
		this.entity.setWarehouseCity(warehouseCity);
		this.warehouseCityChanged = true;
	}
	/**
	 * returns the warehouse_city
	 *
	 * @return warehouse_city
	 */
	public String getWarehouseCity() {
		return this.entity.getWarehouseCity();
	}
	/**
	 * sets the warehouse_state_province
	 *
	 * @param warehouseStateProvince
	 *            
	 */
	public void setWarehouseStateProvince(final String warehouseStateProvince) {
		this.entity.setWarehouseStateProvince(warehouseStateProvince);
		this.warehouseStateProvinceChanged = true;
	}
	/**
	 * returns the warehouse_state_province
	 *
	 * @return warehouse_state_province
	 */
	public String getWarehouseStateProvince() {
		return this.entity.getWarehouseStateProvince();
	}
	/**
	 * sets the warehouse_postal_code
	 *
	 * @param warehousePostalCode
	 *            
	 */
	public void setWarehousePostalCode(final String warehousePostalCode) {
		this.entity.setWarehousePostalCode(warehousePostalCode);
		this.warehousePostalCodeChanged = true;
	}
	/**
	 * returns the warehouse_postal_code
	 *
	 * @return warehouse_postal_code
	 */
	public String getWarehousePostalCode() {
		return this.entity.getWarehousePostalCode();
	}
	/**
	 * sets the warehouse_country
	 *
	 * @param warehouseCountry
	 *            
	 */
	public void setWarehouseCountry(final String warehouseCountry) {
		this.entity.setWarehouseCountry(warehouseCountry);
		this.warehouseCountryChanged = true;
	}
	/**
	 * returns the warehouse_country
	 *
	 * @return warehouse_country
	 */
	public String getWarehouseCountry() {
		return this.entity.getWarehouseCountry();
	}
	/**
	 * sets the warehouse_owner_name
	 *
	 * @param warehouseOwnerName
	 *            
	 */
	public void setWarehouseOwnerName(final String warehouseOwnerName) {
		this.entity.setWarehouseOwnerName(warehouseOwnerName);
		this.warehouseOwnerNameChanged = true;
	}
	/**
	 * returns the warehouse_owner_name
	 *
	 * @return warehouse_owner_name
	 */
	public String getWarehouseOwnerName() {
		return this.entity.getWarehouseOwnerName();
	}
	/**
	 * sets the warehouse_phone
	 *
	 * @param warehousePhone
	 *            
	 */
	public void setWarehousePhone(final String warehousePhone) {
		this.entity.setWarehousePhone(warehousePhone);
		this.warehousePhoneChanged = true;
	}
	/**
	 * returns the warehouse_phone
	 *
	 * @return warehouse_phone
	 */
	public String getWarehousePhone() {
		return this.entity.getWarehousePhone();
	}
	/**
	 * sets the warehouse_fax
	 *
	 * @param warehouseFax
	 *            
	 */
	public void setWarehouseFax(final String warehouseFax) {
		this.entity.setWarehouseFax(warehouseFax);
		this.warehouseFaxChanged = true;
	}
	/**
	 * returns the warehouse_fax
	 *
	 * @return warehouse_fax
	 */
	public String getWarehouseFax() {
		return this.entity.getWarehouseFax();
	}
	/**
	 * sets the WarehouseClass
	 *
	 * @param warehouseClass
	 *            
	 */
	public void setWarehouseClass(final WarehouseClass warehouseClass) {
		this.entity.setWarehouseClass(warehouseClass);
		this.warehouseClassChanged = true;
	}
	/**
	 * returns the WarehouseClass
	 *
	 * @return warehouseClass
	 */
	public WarehouseClass getWarehouseClass() {
		return this.entity.getWarehouseClass();
	}
	/**
	 * sets the Store
	 *
	 * @param store
	 *            
	 */
	public void setStore(final Store store) {
		this.entity.setStore(store);
		this.storeChanged = true;
	}
	/**
	 * returns the Store
	 *
	 * @return store
	 */
	public Store getStore() {
		return this.entity.getStore();
	}
	/**
	 * sets the inventoryFacts
	 *
	 * @param inventories
	 *            
	 */
	public void setInventories(final List<InventoryFact> inventories) {
		// Replaces the whole list and marks inventoriesChanged, but registers no child covers.
		// Entities passed in this list are not reached by extendEntityToCoverMap.
		this.entity.setInventories(inventories);
		this.inventoriesChanged = true;
	}
	/**
	 * adds the entity of the given cover to the inventoryFacts
	 *
	 * @param refCover
	 *            
	 */
	public void addToInventories(final InventoryFactCover refCover) {
		// Reads the other cover's entity field directly, which works because both classes share
		// this package; the cast requires that field to hold an InventoryFact. Unlike
		// setInventories, this leaves inventoriesChanged untouched, so it stays null if entries
		// are only added this way. Adding the same cover twice adds both the entity and the cover
		// twice.
		this.entity.addToInventories(refCover.entity);
		this.referencedEntityCovers.add(refCover);
	}
	/**
	 * returns the inventoryFacts
	 *
	 * @return inventoryFacts
	 */
	public List<InventoryFact> getInventories() {
		return this.entity.getInventories();
	}
	/**
	 * sets the id
	 *
	 * @param id
	 *            
	 */
	public void setId(final int id) {
		// id and version are primitive int, so their getters never return null; only the flag
		// shows that a value, even 0, was assigned.
		this.entity.setId(id);
		this.idChanged = true;
	}
	/**
	 * returns the id
	 *
	 * @return id
	 */
	public int getId() {
		return this.entity.getId();
	}
	/**
	 * sets the version
	 *
	 * @param version
	 *            
	 */
	public void setVersion(final int version) {
		this.entity.setVersion(version);
		this.versionChanged = true;
	}
	/**
	 * returns the version
	 *
	 * @return version
	 */
	public int getVersion() {
		return this.entity.getVersion();
	}
	/**
	 * sets the createUser
	 *
	 * @param createUser
	 *            
	 */
	public void setCreateUser(final String createUser) {
		this.entity.setCreateUser(createUser);
		this.createUserChanged = true;
	}
	/**
	 * returns the createUser
	 *
	 * @return createUser
	 */
	public String getCreateUser() {
		return this.entity.getCreateUser();
	}
	/**
	 * sets the createAt
	 *
	 * @param createAt
	 *            
	 */
	public void setCreateAt(final Date createAt) {
		this.entity.setCreateAt(createAt);
		this.createAtChanged = true;
	}
	/**
	 * returns the createAt
	 *
	 * @return createAt
	 */
	public Date getCreateAt() {
		return this.entity.getCreateAt();
	}
	/**
	 * sets the updateUser
	 *
	 * @param updateUser
	 *            
	 */
	public void setUpdateUser(final String updateUser) {
		this.entity.setUpdateUser(updateUser);
		this.updateUserChanged = true;
	}
	/**
	 * returns the updateUser
	 *
	 * @return updateUser
	 */
	public String getUpdateUser() {
		return this.entity.getUpdateUser();
	}
	/**
	 * sets the updateAt
	 *
	 * @param updateAt
	 *            
	 */
	public void setUpdateAt(final Date updateAt) {
		this.entity.setUpdateAt(updateAt);
		this.updateAtChanged = true;
	}
	/**
	 * returns the updateAt
	 *
	 * @return updateAt
	 */
	public Date getUpdateAt() {
		return this.entity.getUpdateAt();
	}
	
	/**
	 * returns the warehouseNameChanged
	 *
	 * @return warehouseNameChanged
	 */
	public Boolean getWarehouseNameChanged() {
		// Returns the raw flag, which is null rather than false when the setter was never called,
		// and the same holds for every flag getter below. Unboxing the result directly in a
		// condition would then throw NullPointerException.
		return this.warehouseNameChanged;
	}
	/**
	 * returns the warehouseAddress1Changed
	 *
	 * @return warehouseAddress1Changed
	 */
	public Boolean getWarehouseAddress1Changed() {
		return this.warehouseAddress1Changed;
	}
	/**
	 * returns the warehouseAddress2Changed
	 *
	 * @return warehouseAddress2Changed
	 */
	public Boolean getWarehouseAddress2Changed() {
		return this.warehouseAddress2Changed;
	}
	/**
	 * returns the warehouseAddress3Changed
	 *
	 * @return warehouseAddress3Changed
	 */
	public Boolean getWarehouseAddress3Changed() {
		return this.warehouseAddress3Changed;
	}
	/**
	 * returns the warehouseAddress4Changed
	 *
	 * @return warehouseAddress4Changed
	 */
	public Boolean getWarehouseAddress4Changed() {
		return this.warehouseAddress4Changed;
	}
	/**
	 * returns the warehouseCityChanged
	 *
	 * @return warehouseCityChanged
	 */
	public Boolean getWarehouseCityChanged() {
		return this.warehouseCityChanged;
	}
	/**
	 * returns the warehouseStateProvinceChanged
	 *
	 * @return warehouseStateProvinceChanged
	 */
	public Boolean getWarehouseStateProvinceChanged() {
		return this.warehouseStateProvinceChanged;
	}
	/**
	 * returns the warehousePostalCodeChanged
	 *
	 * @return warehousePostalCodeChanged
	 */
	public Boolean getWarehousePostalCodeChanged() {
		return this.warehousePostalCodeChanged;
	}
	/**
	 * returns the warehouseCountryChanged
	 *
	 * @return warehouseCountryChanged
	 */
	public Boolean getWarehouseCountryChanged() {
		return this.warehouseCountryChanged;
	}
	/**
	 * returns the warehouseOwnerNameChanged
	 *
	 * @return warehouseOwnerNameChanged
	 */
	public Boolean getWarehouseOwnerNameChanged() {
		return this.warehouseOwnerNameChanged;
	}
	/**
	 * returns the warehousePhoneChanged
	 *
	 * @return warehousePhoneChanged
	 */
	public Boolean getWarehousePhoneChanged() {
		return this.warehousePhoneChanged;
	}
	/**
	 * returns the warehouseFaxChanged
	 *
	 * @return warehouseFaxChanged
	 */
	public Boolean getWarehouseFaxChanged() {
		return this.warehouseFaxChanged;
	}
	/**
	 * returns the warehouseClassChanged
	 *
	 * @return warehouseClassChanged
	 */
	public Boolean getWarehouseClassChanged() {
		return this.warehouseClassChanged;
	}
	/**
	 * returns the storeChanged
	 *
	 * @return storeChanged
	 */
	public Boolean getStoreChanged() {
		return this.storeChanged;
	}
	/**
	 * returns the inventoriesChanged
	 *
	 * @return inventoriesChanged
	 */
	public Boolean getInventoriesChanged() {
		return this.inventoriesChanged;
	}
	/**
	 * returns the idChanged
	 *
	 * @return idChanged
	 */
	public Boolean getIdChanged() {
		return this.idChanged;
	}
	/**
	 * returns the versionChanged
	 *
	 * @return versionChanged
	 */
	public Boolean getVersionChanged() {
		return this.versionChanged;
	}
	/**
	 * returns the createUserChanged
	 *
	 * @return createUserChanged
	 */
	public Boolean getCreateUserChanged() {
		return this.createUserChanged;
	}
	/**
	 * returns the createAtChanged
	 *
	 * @return createAtChanged
	 */
	public Boolean getCreateAtChanged() {
		return this.createAtChanged;
	}
	/**
	 * returns the updateUserChanged
	 *
	 * @return updateUserChanged
	 */
	public Boolean getUpdateUserChanged() {
		return this.updateUserChanged;
	}
	/**
	 * returns the updateAtChanged
	 *
	 * @return updateAtChanged
	 */
	public Boolean getUpdateAtChanged() {
		return this.updateAtChanged;
	}
	
	/**
	 * Child covers register first, depth first, and this cover is put last. The map therefore ends
	 * up holding every entity of the tree, and when a key is already present, the later put wins.
	 * Lookups depend on the entity's equals and hashCode.
	 */
	@Override
	public void extendEntityToCoverMap(final Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for(IEntityCover refCover : this.referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(this.entity, this);
	}

}
