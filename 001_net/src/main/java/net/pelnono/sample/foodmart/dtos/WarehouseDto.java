/*
 * Carries one warehouse's name, address and contact fields, plus its links to a warehouse class, a
 * store and a list of inventory facts. It fires a property-change event for each field it changes.
 * Each single-valued link is set from this side. setWarehouseClass and setStore first detach this
 * warehouse from the old parent's list, then assign the field, then attach it to the new parent's
 * list. For inventories the roles are reversed. addToInventories and removeFromInventories hand
 * off to InventoryFactDto.setWarehouse, while the internal add and remove methods change the list
 * itself and fire events.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

public class WarehouseDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {

	@DomainKey
	private java.lang.String warehouseName;

	private java.lang.String warehouseAddress1;

	private java.lang.String warehouseAddress2;

	private java.lang.String warehouseAddress3;

	private java.lang.String warehouseAddress4;

	private java.lang.String warehouseCity;

	private java.lang.String warehouseStateProvince;

	private java.lang.String warehousePostalCode;

	private java.lang.String warehouseCountry;

	private java.lang.String warehouseOwnerName;

	private java.lang.String warehousePhone;

	private java.lang.String warehouseFax;

	/**
	 * This is the parent warehouse class. setWarehouseClass changes it and also updates the
	 * classes' warehouse lists. internalSetWarehouseClass changes only this field.
	 */
	@DomainReference
	@FilterDepth(depth = 0)
	private WarehouseClassDto warehouseClass;

	@DomainReference
	@FilterDepth(depth = 0)
	private StoreDto store;

	/**
	 * Holds the inventory facts that point at this warehouse. installLazyCollections replaces it
	 * with a context-bound list, and internalGetInventories recreates it as a plain ArrayList if
	 * it is ever null.
	 */
	@DomainReference
	@FilterDepth(depth = 0)
	private List<InventoryFactDto> inventories;

	public WarehouseDto() {
		installLazyCollections();
	}

	@Override
	protected void installLazyCollections() {
		super.installLazyCollections();
		// Joins inventory facts on warehouse.id with this DTO's id. The id is supplied on demand
		// by a serializable lambda, so it reflects the id at the moment the list reads it.
		inventories = new OppositeDtoList<>(MappingContext.getCurrent(), InventoryFactDto.class, "warehouse.id",
				(Supplier<Object> & Serializable) () -> getId(), this);
	}

	/**
	 * Throws only for the link mutators. The plain field setters and the internal methods never
	 * call it.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new java.lang.RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		// Returns early, so disposing twice runs the superclass disposal once.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public java.lang.String getWarehouseName() {
		return warehouseName;
	}

	/**
	 * Each simple setter keeps the previous value so that the event carries both old and new
	 * values. These setters do not check disposal.
	 */
	public void setWarehouseName(java.lang.String warehouseName) {
		java.lang.String oldWarehouseName = this.warehouseName;
		this.warehouseName = warehouseName;
		firePropertyChange("warehouseName", oldWarehouseName, warehouseName);
	}

	public java.lang.String getWarehouseAddress1() {
		return warehouseAddress1;
	}

	public void setWarehouseAddress1(java.lang.String warehouseAddress1) {
		java.lang.String oldWarehouseAddress1 = this.warehouseAddress1;
		this.warehouseAddress1 = warehouseAddress1;
		firePropertyChange("warehouseAddress1", oldWarehouseAddress1, warehouseAddress1);
	}

	public java.lang.String getWarehouseAddress2() {
		return warehouseAddress2;
	}

	public void setWarehouseAddress2(java.lang.String warehouseAddress2) {
		java.lang.String oldWarehouseAddress2 = this.warehouseAddress2;
		this.warehouseAddress2 = warehouseAddress2;
		firePropertyChange("warehouseAddress2", oldWarehouseAddress2, warehouseAddress2);
	}

	public java.lang.String getWarehouseAddress3() {
		return warehouseAddress3;
	}

	public void setWarehouseAddress3(java.lang.String warehouseAddress3) {
		java.lang.String oldWarehouseAddress3 = this.warehouseAddress3;
		this.warehouseAddress3 = warehouseAddress3;
		firePropertyChange("warehouseAddress3", oldWarehouseAddress3, warehouseAddress3);
	}

	public java.lang.String getWarehouseAddress4() {
		return warehouseAddress4;
	}

	public void setWarehouseAddress4(java.lang.String warehouseAddress4) {
		java.lang.String oldWarehouseAddress4 = this.warehouseAddress4;
		this.warehouseAddress4 = warehouseAddress4;
		firePropertyChange("warehouseAddress4", oldWarehouseAddress4, warehouseAddress4);
	}

	public java.lang.String getWarehouseCity() {
		return warehouseCity;
	}

	public void setWarehouseCity(java.lang.String warehouseCity) {
		java.lang.String oldWarehouseCity = this.warehouseCity;
		this.warehouseCity = warehouseCity;
		firePropertyChange("warehouseCity", oldWarehouseCity, warehouseCity);
	}

	public java.lang.String getWarehouseStateProvince() {
		return warehouseStateProvince;
	}

	public void setWarehouseStateProvince(java.lang.String warehouseStateProvince) {
		java.lang.String oldWarehouseStateProvince = this.warehouseStateProvince;
		this.warehouseStateProvince = warehouseStateProvince;
		firePropertyChange("warehouseStateProvince", oldWarehouseStateProvince, warehouseStateProvince);
	}

	public java.lang.String getWarehousePostalCode() {
		return warehousePostalCode;
	}

	public void setWarehousePostalCode(java.lang.String warehousePostalCode) {
		java.lang.String oldWarehousePostalCode = this.warehousePostalCode;
		this.warehousePostalCode = warehousePostalCode;
		firePropertyChange("warehousePostalCode", oldWarehousePostalCode, warehousePostalCode);
	}

	public java.lang.String getWarehouseCountry() {
		return warehouseCountry;
	}

	public void setWarehouseCountry(java.lang.String warehouseCountry) {
		java.lang.String oldWarehouseCountry = this.warehouseCountry;
		this.warehouseCountry = warehouseCountry;
		firePropertyChange("warehouseCountry", oldWarehouseCountry, warehouseCountry);
	}

	public java.lang.String getWarehouseOwnerName() {
		return warehouseOwnerName;
	}

	public void setWarehouseOwnerName(java.lang.String warehouseOwnerName) {
		java.lang.String oldWarehouseOwnerName = this.warehouseOwnerName;
		this.warehouseOwnerName = warehouseOwnerName;
		firePropertyChange("warehouseOwnerName", oldWarehouseOwnerName, warehouseOwnerName);
	}

	public java.lang.String getWarehousePhone() {
		return warehousePhone;
	}

	public void setWarehousePhone(java.lang.String warehousePhone) {
		java.lang.String oldWarehousePhone = this.warehousePhone;
		this.warehousePhone = warehousePhone;
		firePropertyChange("warehousePhone", oldWarehousePhone, warehousePhone);
	}

	public java.lang.String getWarehouseFax() {
		return warehouseFax;
	}

	public void setWarehouseFax(java.lang.String warehouseFax) {
		java.lang.String oldWarehouseFax = this.warehouseFax;
		this.warehouseFax = warehouseFax;
		firePropertyChange("warehouseFax", oldWarehouseFax, warehouseFax);
	}

	public WarehouseClassDto getWarehouseClass() {
		return warehouseClass;
	}

	/**
	 * Example: warehouse W in class A is moved to class B. First A.internalRemoveFromWarehouses(W)
	 * drops W from A's list. Then internalSetWarehouseClass fires warehouseClass with old value A
	 * and new value B. Finally B.internalAddToWarehouses(W) adds W to B's list. Passing null runs
	 * only the first two steps, so W ends up with no class.
	 */
	public void setWarehouseClass(WarehouseClassDto warehouseClass) {
		checkDisposed();
		// The removal has to happen before the field is overwritten, because afterwards
		// this.warehouseClass already names the new parent.
		if (this.warehouseClass != null) {
			this.warehouseClass.internalRemoveFromWarehouses(this);
		}
		internalSetWarehouseClass(warehouseClass);

		if (this.warehouseClass != null) {
			this.warehouseClass.internalAddToWarehouses(this);
		}
	}

	/**
	 * Sets the field and fires the event without touching either class's warehouse list.
	 */
	public void internalSetWarehouseClass(WarehouseClassDto warehouseClass) {
		WarehouseClassDto oldWarehouseClass = this.warehouseClass;
		this.warehouseClass = warehouseClass;
		firePropertyChange("warehouseClass", oldWarehouseClass, warehouseClass);
	}

	public StoreDto getStore() {
		return store;
	}

	/**
	 * Follows the same three steps as setWarehouseClass, applied to the store's warehouse list
	 * through StoreDto's internal add and remove methods.
	 */
	public void setStore(StoreDto store) {
		checkDisposed();
		if (this.store != null) {
			this.store.internalRemoveFromWarehouses(this);
		}
		internalSetStore(store);

		if (this.store != null) {
			this.store.internalAddToWarehouses(this);
		}
	}

	/**
	 * Only assigns the field and fires the event. The store's list is left unchanged.
	 */
	public void internalSetStore(StoreDto store) {
		StoreDto oldStore = this.store;
		this.store = store;
		firePropertyChange("store", oldStore, store);
	}

	/**
	 * This is an unmodifiable view of the live list. Membership changes go through
	 * addToInventories and removeFromInventories.
	 */
	public List<InventoryFactDto> getInventories() {
		return Collections.unmodifiableList(internalGetInventories());
	}

	public List<InventoryFactDto> internalGetInventories() {
		if (inventories == null) {
			this.inventories = new ArrayList<InventoryFactDto>();
		}
		return inventories;
	}

	/**
	 * Delegates to InventoryFactDto.setWarehouse, which owns the link. This list itself changes
	 * only through internalAddToInventories and internalRemoveFromInventories.
	 */
	public void addToInventories(InventoryFactDto inventories) {
		checkDisposed();
		inventories.setWarehouse(this);
	}

	public void removeFromInventories(InventoryFactDto inventories) {
		checkDisposed();
		inventories.setWarehouse(null);
	}

	/**
	 * Outside mapping mode, it copies the prior contents, adds the fact, and fires inventories
	 * with the copy as the old value and the live list as the new value. In mapping mode the call
	 * does nothing.
	 */
	public void internalAddToInventories(InventoryFactDto inventories) {
		if (!MappingContext.isMappingMode()) {
			java.util.List<InventoryFactDto> oldList = null;
			Object oldValue = null;
			// An opposite-DTO list supplies its own copy. Any other list, such as the ArrayList
			// fallback, is copied through the ArrayList constructor.
			if (internalGetInventories() instanceof AbstractOppositeDtoList<?>) {
				oldValue = ((AbstractOppositeDtoList<InventoryFactDto>) internalGetInventories()).copy();
			} else {
				oldValue = new ArrayList<InventoryFactDto>(internalGetInventories());
			}
			internalGetInventories().add(inventories);
			firePropertyChange("inventories", oldValue, internalGetInventories());
		}
	}

	/**
	 * Unlike the add, the fact is also removed in mapping mode. Only the event is skipped there.
	 */
	public void internalRemoveFromInventories(InventoryFactDto inventories) {
		if (!MappingContext.isMappingMode()) {
			java.util.List<InventoryFactDto> oldList = null;
			Object oldValue = null;
			if (internalGetInventories() instanceof AbstractOppositeDtoList<?>) {
				oldValue = ((AbstractOppositeDtoList<InventoryFactDto>) internalGetInventories()).copy();
			} else {
				oldValue = new ArrayList<InventoryFactDto>(internalGetInventories());
			}
			internalGetInventories().remove(inventories);
			firePropertyChange("inventories", oldValue, internalGetInventories());
		} else {
			internalGetInventories().remove(inventories);
		}
	}

	public void setInventories(List<InventoryFactDto> inventories) {
		checkDisposed();
		// Takes a snapshot first, since each removeFromInventories may shrink the live list during
		// iteration. internalGetInventories runs before the array size is read, so the field is
		// non-null at that point.
		for (InventoryFactDto oldInventories : internalGetInventories()
				.toArray(new InventoryFactDto[this.inventories.size()])) {
			removeFromInventories(oldInventories);
		}
		// Null leaves the warehouse with no inventories. Otherwise each element is attached in
		// turn through addToInventories.
		if (inventories == null) {
			return;
		}
		for (InventoryFactDto inventoryFact : inventories) {
			addToInventories(inventoryFact);
		}
	}

	/**
	 * Passes events to the superclass unchanged.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);
	}

}
