/*
 * Holds a warehouse class's description and the list of warehouses that belong to it, and fires a
 * property-change event for each change. The link is set from the warehouse side. Adding or
 * removing a warehouse here calls that warehouse's setWarehouseClass, which then calls
 * internalRemoveFromWarehouses on the old class and internalAddToWarehouses on the new one to
 * update the lists and fire events. Public mutators throw once the DTO is disposed.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

public class WarehouseClassDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {

	@DomainKey
	private java.lang.String description;

	@Valid
	@DomainReference
	@FilterDepth(depth = 0)
	private List<WarehouseDto> warehouses;

	public WarehouseClassDto() {
		installLazyCollections();
	}

	@Override
	protected void installLazyCollections() {
		super.installLazyCollections();
		// The list is bound to the current mapping context, the WarehouseDto type and the path
		// warehouseClass.id. The id comes from a supplier, so it is read when the list needs it
		// rather than now. The intersection cast makes the lambda serializable along with the DTO.
		warehouses = new OppositeDtoList<>(MappingContext.getCurrent(), WarehouseDto.class, "warehouseClass.id",
				(Supplier<Object> & Serializable) () -> getId(), this);
	}

	/**
	 * Guards the public link mutators. The internal add and remove methods and setDescription do
	 * not call it.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new java.lang.RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		// Returns early, so a second call does not run the superclass disposal again.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public java.lang.String getDescription() {
		return description;
	}

	public void setDescription(java.lang.String description) {
		java.lang.String oldDescription = this.description;
		this.description = description;
		firePropertyChange("description", oldDescription, description);
	}

	/**
	 * This is a read-only view of the live list. Callers change membership through addToWarehouses
	 * and removeFromWarehouses, so both sides of the link stay in step.
	 */
	public List<WarehouseDto> getWarehouses() {
		return Collections.unmodifiableList(internalGetWarehouses());
	}

	public List<WarehouseDto> internalGetWarehouses() {
		if (warehouses == null) {
			this.warehouses = new ArrayList<WarehouseDto>();
		}
		return warehouses;
	}

	public void addToWarehouses(WarehouseDto warehouses) {
		checkDisposed();
		warehouses.setWarehouseClass(this);
	}

	public void removeFromWarehouses(WarehouseDto warehouses) {
		checkDisposed();
		warehouses.setWarehouseClass(null);
	}

	public void internalAddToWarehouses(WarehouseDto warehouses) {
		// Only outside mapping mode is the warehouse added and an event fired. In mapping mode
		// this call leaves the list unchanged.
		if (!MappingContext.isMappingMode()) {
			java.util.List<WarehouseDto> oldList = null;
			Object oldValue = null;
			// The prior contents are copied before the add, so the event's old value differs from
			// the live list that is passed as the new value.
			if (internalGetWarehouses() instanceof AbstractOppositeDtoList<?>) {
				oldValue = ((AbstractOppositeDtoList<WarehouseDto>) internalGetWarehouses()).copy();
			} else {
				oldValue = new ArrayList<WarehouseDto>(internalGetWarehouses());
			}
			internalGetWarehouses().add(warehouses);
			firePropertyChange("warehouses", oldValue, internalGetWarehouses());
		}
	}

	public void internalRemoveFromWarehouses(WarehouseDto warehouses) {
		if (!MappingContext.isMappingMode()) {
			java.util.List<WarehouseDto> oldList = null;
			Object oldValue = null;
			if (internalGetWarehouses() instanceof AbstractOppositeDtoList<?>) {
				oldValue = ((AbstractOppositeDtoList<WarehouseDto>) internalGetWarehouses()).copy();
			} else {
				oldValue = new ArrayList<WarehouseDto>(internalGetWarehouses());
			}
			internalGetWarehouses().remove(warehouses);
			firePropertyChange("warehouses", oldValue, internalGetWarehouses());
		} else {
			internalGetWarehouses().remove(warehouses);
		}
	}

	public void setWarehouses(List<WarehouseDto> warehouses) {
		checkDisposed();
		// Iterates over a snapshot array because each removal goes through
		// setWarehouseClass(null), which shrinks the live list. The receiver call runs before the
		// array size is read, so this.warehouses is already non-null.
		for (WarehouseDto oldWarehouses : internalGetWarehouses().toArray(new WarehouseDto[this.warehouses.size()])) {
			removeFromWarehouses(oldWarehouses);
		}
		// A null argument leaves the class with no warehouses.
		if (warehouses == null) {
			return;
		}
		for (WarehouseDto warehouse : warehouses) {
			addToWarehouses(warehouse);
		}
	}

	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);
	}

}
