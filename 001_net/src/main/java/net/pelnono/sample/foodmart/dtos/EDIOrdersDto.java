/*
 * Top of the order tree: an import date, a latest flag and the list of EDIOrderHeaderDto records
 * it owns. Membership is kept from the header side: addTo/removeFrom call
 * EDIOrderHeaderDto.setHeaderOrder. That setter detaches the header from its previous orders
 * record and calls internalAddToOrderHeaders here. The internal methods snapshot the list, mutate
 * it and fire an "orderHeaders" event, skipping the event, and for adds the change too, in mapping
 * mode.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

/**
 * A DTO representing an entity model.
 */
	
@SuppressWarnings("all")
public class EDIOrdersDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	@Valid
	private java.util.Date importDate;

	private boolean latest;

	@Valid
	@FilterDepth(depth=0)
	@DomainReference
	private List<EDIOrderHeaderDto> orderHeaders;


	
	public EDIOrdersDto() {
		// initialization of lazy collections
			installLazyCollections();

	}
	
	@Override
	protected void installLazyCollections() {
		super.installLazyCollections();
		
		// Child list keyed by the headers' "headerOrder.id" back reference; the id is supplied on
		// demand through the serializable getId() lambda.
		orderHeaders = new org.eclipse.osbp.dsl.dto.lib.OppositeDtoList<net.pelnono.sample.foodmart.dtos.EDIOrderHeaderDto>(
			org.eclipse.osbp.dsl.dto.lib.MappingContext.getCurrent(), 
			net.pelnono.sample.foodmart.dtos.EDIOrderHeaderDto.class,
			"headerOrder.id",
			(java.io.Serializable & java.util.function.Supplier<java.lang.Object>) () -> getId(),
			this);
						
	}

	/**
	 * Thrown by every public mutator once dispose has run.
	 */
	private void checkDisposed() {
		if (this.isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/** 
	 * Has to be called, if the object is not in use anymore. 
	 */	
	@org.eclipse.osbp.runtime.common.annotations.Dispose
	public void dispose() {
		if (this.isDisposed()) {
			return;
		}
		
		super.dispose();
	}

	public java.util.Date getImportDate() {
		return this.importDate;
	}
	
	public void setImportDate(java.util.Date importDate) {
		java.util.Date oldImportDate = this.importDate;
		this.importDate = importDate;
		firePropertyChange("importDate", oldImportDate, importDate);
	}

	public boolean getLatest() {
		return this.latest;
	}
	
	public void setLatest(boolean latest) {
		// Boxes the previous flag before it is overwritten so listeners see both values.
		Boolean oldLatest = this.latest;
		this.latest = latest;
		firePropertyChange("latest", oldLatest, latest);
	}

	/**
	 * Containment OPPOSITE reference. 
	 */
	public List<EDIOrderHeaderDto> getOrderHeaders() {
		// Unmodifiable view of the live list; edits must pass through addToOrderHeaders or
		// removeFromOrderHeaders.
		return Collections.unmodifiableList(internalGetOrderHeaders());
	}

	/**
	 * Containment OPPOSITE reference. 
	 */
	public List<EDIOrderHeaderDto> internalGetOrderHeaders() {
		// initialize containment
		if(this.orderHeaders == null) {
			this.orderHeaders = new ArrayList<EDIOrderHeaderDto>();
		}
		return this.orderHeaders;
	}

	/**
	 * Add element to containment OPPOSITE reference. 
	 */
	public void addToOrderHeaders(EDIOrderHeaderDto object) {
		checkDisposed();
		// A header already owned by another orders record is first removed there by
		// setHeaderOrder, so a header sits in at most one list.
		object.setHeaderOrder(this);
	}

	/**
	 * Remove element from containment OPPOSITE reference. 
	 */
	public void removeFromOrderHeaders(EDIOrderHeaderDto object) {
		checkDisposed();
		object.setHeaderOrder(null);
	}

	/**
	 * Add element to containment OPPOSITE reference internally. 
	 */
	public void internalAddToOrderHeaders(EDIOrderHeaderDto object) {
		// Mapping mode: return before any change or event.
		if (org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) return;
		List<net.pelnono.sample.foodmart.dtos.EDIOrderHeaderDto> oldList = null;
		java.lang.Object oldValue;
		// Copy taken before mutation so the event's old value differs from the live list given as
		// the new value.
		if (this.internalGetOrderHeaders() instanceof org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList) {
			oldValue = ((org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList<net.pelnono.sample.foodmart.dtos.EDIOrderHeaderDto>) this.internalGetOrderHeaders()).copy();
		} else {
			oldValue = new java.util.ArrayList<net.pelnono.sample.foodmart.dtos.EDIOrderHeaderDto>(this.internalGetOrderHeaders());
		}
		this.internalGetOrderHeaders().add(object);
		firePropertyChange("orderHeaders", oldValue, this.internalGetOrderHeaders());
	}

	/**
	 * Remove element from containment OPPOSITE reference internally. 
	 */
	public void internalRemoveFromOrderHeaders(EDIOrderHeaderDto object) {
		if (!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
			List<net.pelnono.sample.foodmart.dtos.EDIOrderHeaderDto> oldList = null;
			java.lang.Object oldValue;
			if (this.internalGetOrderHeaders() instanceof org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList) {
				oldValue = ((org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList<net.pelnono.sample.foodmart.dtos.EDIOrderHeaderDto>) this.internalGetOrderHeaders()).copy();
			} else {
				oldValue = new java.util.ArrayList<net.pelnono.sample.foodmart.dtos.EDIOrderHeaderDto>(this.internalGetOrderHeaders());
			}
			this.internalGetOrderHeaders().remove(object);
			firePropertyChange("orderHeaders", oldValue, this.internalGetOrderHeaders());
		} else {
			// Mapping mode still removes the header, without an event.
			this.internalGetOrderHeaders().remove(object);
		}
	}


	public void setOrderHeaders(List<EDIOrderHeaderDto> orderHeaders) {
		checkDisposed();
		// Array snapshot needed because each removeFromOrderHeaders call ends in
		// internalRemoveFromOrderHeaders, shrinking the list while it is being cleared.
		for(EDIOrderHeaderDto e : internalGetOrderHeaders().toArray(new EDIOrderHeaderDto[this.orderHeaders.size()])) {
			removeFromOrderHeaders(e);
		}
		// Null clears all headers and adds none.
		if(orderHeaders == null) {
			return;
		}
		for(EDIOrderHeaderDto _e : orderHeaders) {
			addToOrderHeaders(_e);
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);
		
	}
}
