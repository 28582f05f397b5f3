/*
 * Maps WAREHOUSE, keyed by warehouse name, with address and contact columns, lazy many-to-one
 * links to a WarehouseClass and a Store, and the inverse list of InventoryFacts. Unlike the UUID
 * entities it extends BaseID. Every public accessor checks disposal first. The two owning setters
 * keep the other side's warehouse list in step through its internal add and remove hooks, and the
 * inventory list is lazily created, exposed read-only and changed through each fact's warehouse
 * setter. Before removal every linked fact is unlinked.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;

/**
 * A warehouse with its address and owner, belonging to a store and a warehouse class; its
 * inventory facts point at it.
 */
@Entity
@Table(name = "WAREHOUSE")
public class Warehouse extends BaseID implements IEntity {

	/**
	 * The warehouse name is the domain key, so renaming a warehouse changes the value that
	 * identifies it to the framework.
	 */
	@DomainKey
	@Column(name = "WAREHOUSE_NAME")
	private String warehouseName;

	@Column(name = "WAREHOUSE_ADDRESS1")
	private String warehouseAddress1;

	@Column(name = "WAREHOUSE_ADDRESS2")
	private String warehouseAddress2;

	@Column(name = "WAREHOUSE_ADDRESS3")
	private String warehouseAddress3;

	@Column(name = "WAREHOUSE_ADDRESS4")
	private String warehouseAddress4;

	@Column(name = "WAREHOUSE_CITY")
	private String warehouseCity;

	@Column(name = "WAREHOUSE_STATE_PROVINCE")
	private String warehouseStateProvince;

	@Column(name = "WAREHOUSE_POSTAL_CODE")
	private String warehousePostalCode;

	@Column(name = "WAREHOUSE_COUNTRY")
	private String warehouseCountry;

	@Column(name = "WAREHOUSE_OWNER_NAME")
	private String warehouseOwnerName;

	@Column(name = "WAREHOUSE_PHONE")
	private String warehousePhone;

	@Column(name = "WAREHOUSE_FAX")
	private String warehouseFax;

	/**
	 * Owning side of the class link: this field's join column is what gets stored. It is loaded
	 * lazily, so reading it outside an open persistence context may fail for a detached instance.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "WAREHOUSE_CLASS_ID")
	private WarehouseClass warehouseClass;

	/**
	 * Owning side of the store link, also lazy; setStore below keeps the store's warehouse list
	 * matching this field.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "STORE_ID")
	private Store store;

	/**
	 * Inverse side: InventoryFact.warehouse holds the join column.
	 */
	@OneToMany(mappedBy = "warehouse")
	private List<InventoryFact> inventories;

	/**
	 * Called by every public getter and setter, so any access after disposal throws a
	 * RuntimeException naming the object.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// Makes dispose idempotent: a second call returns before super.dispose.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public String getWarehouseName() {
		checkDisposed();
		return this.warehouseName;
	}

	public void setWarehouseName(String warehouseName) {
		checkDisposed();
		this.warehouseName = warehouseName;
	}

	public String getWarehouseAddress1() {
		checkDisposed();
		return this.warehouseAddress1;
	}

	public void setWarehouseAddress1(String warehouseAddress1) {
		checkDisposed();
		this.warehouseAddress1 = warehouseAddress1;
	}

	public String getWarehouseAddress2() {
		checkDisposed();
		return this.warehouseAddress2;
	}

	public void setWarehouseAddress2(String warehouseAddress2) {
		checkDisposed();
		this.warehouseAddress2 = warehouseAddress2;
	}

	public String getWarehouseAddress3() {
		checkDisposed();
		return this.warehouseAddress3;
	}

	public void setWarehouseAddress3(String warehouseAddress3) {
		checkDisposed();
		this.warehouseAddress3 = warehouseAddress3;
	}

	public String getWarehouseAddress4() {
		checkDisposed();
		return this.warehouseAddress4;
	}

	public void setWarehouseAddress4(String warehouseAddress4) {
		checkDisposed();
		this.warehouseAddress4 = warehouseAddress4;
	}

	public String getWarehouseCity() {
		checkDisposed();
		return this.warehouseCity;
	}

	public void setWarehouseCity(String warehouseCity) {
		checkDisposed();
		this.warehouseCity = warehouseCity;
	}

	public String getWarehouseStateProvince() {
		checkDisposed();
		return this.warehouseStateProvince;
	}

	public void setWarehouseStateProvince(String warehouseStateProvince) {
		checkDisposed();
		this.warehouseStateProvince = warehouseStateProvince;
	}

	public String getWarehousePostalCode() {
		checkDisposed();
		return this.warehousePostalCode;
	}

	public void setWarehousePostalCode(String warehousePostalCode) {
		checkDisposed();
		this.warehousePostalCode = warehousePostalCode;
	}

	public String getWarehouseCountry() {
		checkDisposed();
		return this.warehouseCountry;
	}

	public void setWarehouseCountry(String warehouseCountry) {
		checkDisposed();
		this.warehouseCountry = warehouseCountry;
	}

	public String getWarehouseOwnerName() {
		checkDisposed();
		return this.warehouseOwnerName;
	}

	public void setWarehouseOwnerName(String warehouseOwnerName) {
		checkDisposed();
		this.warehouseOwnerName = warehouseOwnerName;
	}

	public String getWarehousePhone() {
		checkDisposed();
		return this.warehousePhone;
	}

	public void setWarehousePhone(String warehousePhone) {
		checkDisposed();
		this.warehousePhone = warehousePhone;
	}

	public String getWarehouseFax() {
		checkDisposed();
		return this.warehouseFax;
	}

	public void setWarehouseFax(String warehouseFax) {
		checkDisposed();
		this.warehouseFax = warehouseFax;
	}

	public WarehouseClass getWarehouseClass() {
		checkDisposed();
		return this.warehouseClass;
	}

	/**
	 * Keeps both sides in step: leaves the old warehouseClass's warehouses and joins the new one's.
	 */
	public void setWarehouseClass(WarehouseClass warehouseClass) {
		checkDisposed();
		// The old class is told to drop this warehouse before the field is overwritten, since
		// afterwards the old reference would be lost. Passing null only unlinks, and passing the
		// current class removes and then re-adds it.
		if (this.warehouseClass != null) {
			this.warehouseClass.internalRemoveFromWarehouses(this);
		}
		this.warehouseClass = warehouseClass;
		if (this.warehouseClass != null) {
			this.warehouseClass.internalAddToWarehouses(this);
		}
	}

	public Store getStore() {
		checkDisposed();
		return this.store;
	}

	/**
	 * Keeps both sides in step: leaves the old store's warehouses and joins the new one's.
	 */
	public void setStore(Store store) {
		checkDisposed();
		// Same order as setWarehouseClass: leave the old store's list first, then assign, then
		// join the new store's list unless the new value is null.
		if (this.store != null) {
			this.store.internalRemoveFromWarehouses(this);
		}
		this.store = store;
		if (this.store != null) {
			this.store.internalAddToWarehouses(this);
		}
	}

	public List<InventoryFact> getInventories() {
		checkDisposed();
		// Read-only view of the live list; changes go through addToInventories or
		// removeFromInventories.
		return Collections.unmodifiableList(internalGetInventories());
	}

	public void setInventories(List<InventoryFact> inventories) {
		checkDisposed();
		// Walks a copy because each unlink can remove facts from the live list while iterating.
		// The new list must not be null, or the second loop throws after the old facts are
		// unlinked.
		for (InventoryFact old : new ArrayList<InventoryFact>(internalGetInventories())) {
			removeFromInventories(old);
		}
		for (InventoryFact inventoryFact : inventories) {
			addToInventories(inventoryFact);
		}
	}

	public List<InventoryFact> internalGetInventories() {
		// Lazily created so callers always get a usable list, including on a new, unpersisted
		// warehouse.
		if (this.inventories == null) {
			this.inventories = new ArrayList<InventoryFact>();
		}
		return this.inventories;
	}

	/**
	 * The InventoryFact holds the link, so adding goes through its setter, which calls internalAddToInventories.
	 */
	public void addToInventories(InventoryFact inventoryFact) {
		checkDisposed();
		inventoryFact.setWarehouse(this);
	}

	public void removeFromInventories(InventoryFact inventoryFact) {
		checkDisposed();
		inventoryFact.setWarehouse(null);
	}

	public void internalAddToInventories(InventoryFact inventoryFact) {
		// A null fact is ignored; there is no duplicate check, so the same fact added twice
		// appears twice.
		if (inventoryFact == null) {
			return;
		}
		internalGetInventories().add(inventoryFact);
	}

	public void internalRemoveFromInventories(InventoryFact inventoryFact) {
		// Removes the first matching entry; an absent fact changes nothing.
		internalGetInventories().remove(inventoryFact);
	}

	/**
	 * Before deletion every linked row is unlinked, so none is left pointing at a removed row.
	 */
	@Override
	@PreRemove
	protected void preRemove() {
		// Iterates a copy, as each unlink may remove the current element.
		for (InventoryFact element : new ArrayList<InventoryFact>(internalGetInventories())) {
			removeFromInventories(element);
		}
	}
}
