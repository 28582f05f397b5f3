package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.InventoryFact;
import net.pelnono.sample.foodmart.entities.Product;
import net.pelnono.sample.foodmart.entities.Store;
import net.pelnono.sample.foodmart.entities.TimeByDay;
import net.pelnono.sample.foodmart.entities.Warehouse;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

/**
 * The <em>cover</em> InventoryFactCover for an imported/exported instance of the <em>entity</em> InventoryFact.
 * <p>
 * 
 */
@SuppressWarnings("all")
public class InventoryFactCover implements IEntityCover<InventoryFact> {

	/**
	 * The entity.
	 */
	protected InventoryFact entity;

	/**
	 * The referenced entity covers.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * The unitsOrdered changed flag.
	 */
	protected Boolean unitsOrderedChanged;

	/**
	 * The unitsShipped changed flag.
	 */
	protected Boolean unitsShippedChanged;

	/**
	 * The warehouseSales changed flag.
	 */
	protected Boolean warehouseSalesChanged;

	/**
	 * The warehouseCost changed flag.
	 */
	protected Boolean warehouseCostChanged;

	/**
	 * The supplyTime changed flag.
	 */
	protected Boolean supplyTimeChanged;

	/**
	 * The storeInvoice changed flag.
	 */
	protected Boolean storeInvoiceChanged;

	/**
	 * The product changed flag.
	 */
	protected Boolean productChanged;

	/**
	 * The thattime changed flag.
	 */
	protected Boolean thattimeChanged;

	/**
	 * The warehouse changed flag.
	 */
	protected Boolean warehouseChanged;

	/**
	 * The store changed flag.
	 */
	protected Boolean storeChanged;

	/**
	 * The id changed flag.
	 */
	protected Boolean idChanged;

	/**
	 * The version changed flag.
	 */
	protected Boolean versionChanged;

	/**
	 * The createUser changed flag.
	 */
	protected Boolean createUserChanged;

	/**
	 * The createAt changed flag.
	 */
	protected Boolean createAtChanged;

	/**
	 * The updateUser changed flag.
	 */
	protected Boolean updateUserChanged;

	/**
	 * The updateAt changed flag.
	 */
	protected Boolean updateAtChanged;

	/**
	 * The constructor.
	 */
	public InventoryFactCover() {
		// Start from a fresh InventoryFact so that every setter can write through to a non-null
		// entity.
		super();
		setEntity(new InventoryFact());
		this.referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * The constructor for an existing <em>entity</em> InventoryFact.
	 *
	 * @param entity
	 *            the entity.
	 */
	public InventoryFactCover(InventoryFact entity) {
		super();
		// The given entity is stored as a reference, not copied, so setters change the caller's
		// object. A null entity makes every getter and setter throw NullPointerException.
		setEntity(entity);
		// Nothing in this class adds to this list, so extendEntityToCoverMap registers only this
		// cover unless a subclass fills it.
		this.referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Sets the entity.
	 *
	 * @param entity
	 *            the new entity
	 */
	public void setEntity(InventoryFact entity) {
		// Replacing the entity leaves every changed flag as it was, so flags set for the previous
		// entity still report true.
		this.entity = entity;
	}

	/**
	 * Returns the entity.
	 *
	 * @return the entity
	 */
	public InventoryFact getEntity() {
		return entity;
	}

	/**
	 * Sets the {@code unitsOrdered} datainterchange property.
	 *
	 */
	public void setUnitsOrdered(int unitsOrdered) {
		// Each setter writes to the entity first and then raises its flag. A setter that throws
		// leaves the flag unset.
		this.entity.setUnitsOrdered(unitsOrdered);
		// The flags are Boolean objects that start as null and are only ever set to true. An
		// untouched property reports null, not false, and unboxing it throws NullPointerException.
		unitsOrderedChanged = true;
	}

	/**
	 * Returns the unitsOrdered datainterchange property.
	 *
	 * @return the unitsOrdered
	 */
	public int getUnitsOrdered() {
		return this.entity.getUnitsOrdered();
	}

	/**
	 * Sets the {@code unitsShipped} datainterchange property.
	 *
	 */
	public void setUnitsShipped(int unitsShipped) {
		this.entity.setUnitsShipped(unitsShipped);
		unitsShippedChanged = true;
	}

	/**
	 * Returns the unitsShipped datainterchange property.
	 *
	 * @return the unitsShipped
	 */
	public int getUnitsShipped() {
		return this.entity.getUnitsShipped();
	}

	/**
	 * Sets the {@code warehouseSales} datainterchange property.
	 *
	 */
	public void setWarehouseSales(double warehouseSales) {
		this.entity.setWarehouseSales(warehouseSales);
		warehouseSalesChanged = true;
	}

	/**
	 * Returns the warehouseSales datainterchange property.
	 *
	 * @return the warehouseSales
	 */
	public double getWarehouseSales() {
		return this.entity.getWarehouseSales();
	}

	/**
	 * Sets the {@code warehouseCost} datainterchange property.
	 *
	 */
	public void setWarehouseCost(double warehouseCost) {
		this.entity.setWarehouseCost(warehouseCost);
		warehouseCostChanged = true;
	}

	/**
	 * Returns the warehouseCost datainterchange property.
	 *
	 * @return the warehouseCost
	 */
	public double getWarehouseCost() {
		return this.entity.getWarehouseCost();
	}

	/**
	 * Sets the {@code supplyTime} datainterchange property.
	 *
	 */
	public void setSupplyTime(int supplyTime) {
		this.entity.setSupplyTime(supplyTime);
		supplyTimeChanged = true;
	}

	/**
	 * Returns the supplyTime datainterchange property.
	 *
	 * @return the supplyTime
	 */
	public int getSupplyTime() {
		return this.entity.getSupplyTime();
	}

	/**
	 * Sets the {@code storeInvoice} datainterchange property.
	 *
	 */
	public void setStoreInvoice(double storeInvoice) {
		this.entity.setStoreInvoice(storeInvoice);
		storeInvoiceChanged = true;
	}

	/**
	 * Returns the storeInvoice datainterchange property.
	 *
	 * @return the storeInvoice
	 */
	public double getStoreInvoice() {
		return this.entity.getStoreInvoice();
	}

	/**
	 * Sets the {@code product} datainterchange property.
	 *
	 */
	public void setProduct(Product product) {
		// The Product is attached directly and no cover is recorded for it, so
		// extendEntityToCoverMap does not register the referenced entity.
		this.entity.setProduct(product);
		productChanged = true;
	}

	/**
	 * Returns the product datainterchange property.
	 *
	 * @return the product
	 */
	public Product getProduct() {
		return this.entity.getProduct();
	}

	/**
	 * Sets the {@code thattime} datainterchange property.
	 *
	 */
	public void setThattime(TimeByDay thattime) {
		// TimeByDay is attached the same way as product, with no cover recorded.
		this.entity.setThattime(thattime);
		thattimeChanged = true;
	}

	/**
	 * Returns the thattime datainterchange property.
	 *
	 * @return the thattime
	 */
	public TimeByDay getThattime() {
		return this.entity.getThattime();
	}

	/**
	 * Sets the {@code warehouse} datainterchange property.
	 *
	 */
	public void setWarehouse(Warehouse warehouse) {
		// Warehouse is attached without a cover.
		this.entity.setWarehouse(warehouse);
		warehouseChanged = true;
	}

	/**
	 * Returns the warehouse datainterchange property.
	 *
	 * @return the warehouse
	 */
	public Warehouse getWarehouse() {
		return this.entity.getWarehouse();
	}

	/**
	 * Sets the {@code store} datainterchange property.
	 *
	 */
	public void setStore(Store store) {
		// Store is attached without a cover.
		this.entity.setStore(store);
		storeChanged = true;
	}

	/**
	 * Returns the store datainterchange property.
	 *
	 * @return the store
	 */
	public Store getStore() {
		return this.entity.getStore();
	}

	/**
	 * Sets the {@code id} datainterchange property.
	 *
	 */
	public void setId(String id) {
		this.entity.setId(id);
		// Setting id is flagged like any other property. This class does not keep the id from
		// changing.
		idChanged = true;
	}

	/**
	 * Returns the id datainterchange property.
	 *
	 * @return the id
	 */
	public String getId() {
		return this.entity.getId();
	}

	/**
	 * Sets the {@code version} datainterchange property.
	 *
	 */
	public void setVersion(int version) {
		// Version is passed through as given, and this class does no ordering or increment check
		// on it.
		this.entity.setVersion(version);
		versionChanged = true;
	}

	/**
	 * Returns the version datainterchange property.
	 *
	 * @return the version
	 */
	public int getVersion() {
		return this.entity.getVersion();
	}

	/**
	 * Sets the {@code createUser} datainterchange property.
	 *
	 */
	public void setCreateUser(String createUser) {
		this.entity.setCreateUser(createUser);
		createUserChanged = true;
	}

	/**
	 * Returns the createUser datainterchange property.
	 *
	 * @return the createUser
	 */
	public String getCreateUser() {
		return this.entity.getCreateUser();
	}

	/**
	 * Sets the {@code createAt} datainterchange property.
	 *
	 */
	public void setCreateAt(Date createAt) {
		this.entity.setCreateAt(createAt);
		createAtChanged = true;
	}

	/**
	 * Returns the createAt datainterchange property.
	 *
	 * @return the createAt
	 */
	public Date getCreateAt() {
		return this.entity.getCreateAt();
	}

	/**
	 * Sets the {@code updateUser} datainterchange property.
	 *
	 */
	public void setUpdateUser(String updateUser) {
		this.entity.setUpdateUser(updateUser);
		updateUserChanged = true;
	}

	/**
	 * Returns the updateUser datainterchange property.
	 *
	 * @return the updateUser
	 */
	public String getUpdateUser() {
		return this.entity.getUpdateUser();
	}

	/**
	 * Sets the {@code updateAt} datainterchange property.
	 *
	 */
	public void setUpdateAt(Date updateAt) {
		this.entity.setUpdateAt(updateAt);
		updateAtChanged = true;
	}

	/**
	 * Returns the updateAt datainterchange property.
	 *
	 * @return the updateAt
	 */
	public Date getUpdateAt() {
		return this.entity.getUpdateAt();
	}

	/**
	 * Returns the unitsOrdered changed flag.
	 *
	 * @return the unitsOrdered changed flag
	 */
	public Boolean getUnitsOrderedChanged() {
		// Returns null, not false, when setUnitsOrdered was never called.
		return unitsOrderedChanged;
	}

	/**
	 * Returns the unitsShipped changed flag.
	 *
	 * @return the unitsShipped changed flag
	 */
	public Boolean getUnitsShippedChanged() {
		return unitsShippedChanged;
	}

	/**
	 * Returns the warehouseSales changed flag.
	 *
	 * @return the warehouseSales changed flag
	 */
	public Boolean getWarehouseSalesChanged() {
		return warehouseSalesChanged;
	}

	/**
	 * Returns the warehouseCost changed flag.
	 *
	 * @return the warehouseCost changed flag
	 */
	public Boolean getWarehouseCostChanged() {
		return warehouseCostChanged;
	}

	/**
	 * Returns the supplyTime changed flag.
	 *
	 * @return the supplyTime changed flag
	 */
	public Boolean getSupplyTimeChanged() {
		return supplyTimeChanged;
	}

	/**
	 * Returns the storeInvoice changed flag.
	 *
	 * @return the storeInvoice changed flag
	 */
	public Boolean getStoreInvoiceChanged() {
		return storeInvoiceChanged;
	}

	/**
	 * Returns the product changed flag.
	 *
	 * @return the product changed flag
	 */
	public Boolean getProductChanged() {
		return productChanged;
	}

	/**
	 * Returns the thattime changed flag.
	 *
	 * @return the thattime changed flag
	 */
	public Boolean getThattimeChanged() {
		return thattimeChanged;
	}

	/**
	 * Returns the warehouse changed flag.
	 *
	 * @return the warehouse changed flag
	 */
	public Boolean getWarehouseChanged() {
		return warehouseChanged;
	}

	/**
	 * Returns the store changed flag.
	 *
	 * @return the store changed flag
	 */
	public Boolean getStoreChanged() {
		return storeChanged;
	}

	/**
	 * Returns the id changed flag.
	 *
	 * @return the id changed flag
	 */
	public Boolean getIdChanged() {
		return idChanged;
	}

	/**
	 * Returns the version changed flag.
	 *
	 * @return the version changed flag
	 */
	public Boolean getVersionChanged() {
		return versionChanged;
	}

	/**
	 * Returns the createUser changed flag.
	 *
	 * @return the createUser changed flag
	 */
	public Boolean getCreateUserChanged() {
		return createUserChanged;
	}

	/**
	 * Returns the createAt changed flag.
	 *
	 * @return the createAt changed flag
	 */
	public Boolean getCreateAtChanged() {
		return createAtChanged;
	}

	/**
	 * Returns the updateUser changed flag.
	 *
	 * @return the updateUser changed flag
	 */
	public Boolean getUpdateUserChanged() {
		return updateUserChanged;
	}

	/**
	 * Returns the updateAt changed flag.
	 *
	 * @return the updateAt changed flag
	 */
	public Boolean getUpdateAtChanged() {
		return updateAtChanged;
	}

	/** 
	 * Extends the entity to cover map.
	 */
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		// Referenced covers register their entities first, recursively, before this cover is
		// added.
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		// This put comes last, so if a referenced cover used the same entity key, this cover
		// replaces it. Lookups depend on the entity's equals and hashCode.
		entityToCoverMap.put(this.entity, this);
	}

}
