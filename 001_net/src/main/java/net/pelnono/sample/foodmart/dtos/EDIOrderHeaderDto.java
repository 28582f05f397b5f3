/*
 * Defines the header level of an imported order: scalar order fields plus two child lists
 * (customers and items) and a back reference to the owning orders record. Each parent-child link
 * is two-sided. The public addTo/removeFrom methods change nothing here directly; they call the
 * child's setter. That setter calls internalRemove… on the old header, sets its own field, then
 * calls internalAdd… on the new header. Every mutator except the internal… ones first calls
 * checkDisposed. Every change fires a property-change event through the base class, except list
 * changes made while MappingContext is in mapping mode.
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
public class EDIOrderHeaderDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	private int orderId;

	private int statusCode;

	private double netAmount;

	private double totalAmount;

	private double taxAmount;

	@Valid
	private java.util.Date hdrDate;

	/**
	 * Owned customer entries; the constructor replaces this field with an OppositeDtoList, and
	 * entries reach it only through the customer's own back-reference setter.
	 */
	@Valid
	@FilterDepth(depth=0)
	@DomainReference
	private List<EDIOrderCustomerDto> ediOrderCustomer;

	@Valid
	@FilterDepth(depth=0)
	@DomainReference
	private List<EDIOrderItemDto> ediOrderItem;

	@FilterDepth(depth=0)
	@DomainReference
	private EDIOrdersDto headerOrder;


	
	/**
	 * Runs installLazyCollections so both child lists exist before any accessor or setter reads
	 * their size.
	 */
	public EDIOrderHeaderDto() {
		// initialization of lazy collections
			installLazyCollections();

	}
	
	@Override
	protected void installLazyCollections() {
		super.installLazyCollections();
		
		// "customerHeader.id" names the child property that points back to this header. The
		// supplier calls getId() only when the list invokes it, so the id need not be set yet. The
		// intersection cast makes the lambda Serializable so it can travel with this Serializable
		// DTO.
		ediOrderCustomer = new org.eclipse.osbp.dsl.dto.lib.OppositeDtoList<net.pelnono.sample.foodmart.dtos.EDIOrderCustomerDto>(
			org.eclipse.osbp.dsl.dto.lib.MappingContext.getCurrent(), 
			net.pelnono.sample.foodmart.dtos.EDIOrderCustomerDto.class,
			"customerHeader.id",
			(java.io.Serializable & java.util.function.Supplier<java.lang.Object>) () -> getId(),
			this);
						
		ediOrderItem = new org.eclipse.osbp.dsl.dto.lib.OppositeDtoList<net.pelnono.sample.foodmart.dtos.EDIOrderItemDto>(
			org.eclipse.osbp.dsl.dto.lib.MappingContext.getCurrent(), 
			net.pelnono.sample.foodmart.dtos.EDIOrderItemDto.class,
			"itemHeader.id",
			(java.io.Serializable & java.util.function.Supplier<java.lang.Object>) () -> getId(),
			this);
						
	}

	/**
	 * Guard used by every public mutator; once disposed, any further change throws instead of
	 * silently editing a dead object.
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
		// Makes dispose idempotent, so a second call does not reach super.dispose() again.
		if (this.isDisposed()) {
			return;
		}
		
		super.dispose();
	}

	public int getOrderId() {
		return this.orderId;
	}
	
	public void setOrderId(int orderId) {
		// The old primitive is boxed before the field is overwritten, so the event carries the
		// previous value rather than the new one.
		Integer oldOrderId = this.orderId;
		this.orderId = orderId;
		firePropertyChange("orderId", oldOrderId, orderId);
	}

	public int getStatusCode() {
		return this.statusCode;
	}
	
	public void setStatusCode(int statusCode) {
		Integer oldStatusCode = this.statusCode;
		this.statusCode = statusCode;
		firePropertyChange("statusCode", oldStatusCode, statusCode);
	}

	public double getNetAmount() {
		return this.netAmount;
	}
	
	public void setNetAmount(double netAmount) {
		Double oldNetAmount = this.netAmount;
		this.netAmount = netAmount;
		firePropertyChange("netAmount", oldNetAmount, netAmount);
	}

	public double getTotalAmount() {
		return this.totalAmount;
	}
	
	public void setTotalAmount(double totalAmount) {
		Double oldTotalAmount = this.totalAmount;
		this.totalAmount = totalAmount;
		firePropertyChange("totalAmount", oldTotalAmount, totalAmount);
	}

	public double getTaxAmount() {
		return this.taxAmount;
	}
	
	public void setTaxAmount(double taxAmount) {
		Double oldTaxAmount = this.taxAmount;
		this.taxAmount = taxAmount;
		firePropertyChange("taxAmount", oldTaxAmount, taxAmount);
	}

	public java.util.Date getHdrDate() {
		return this.hdrDate;
	}
	
	public void setHdrDate(java.util.Date hdrDate) {
		java.util.Date oldHdrDate = this.hdrDate;
		this.hdrDate = hdrDate;
		firePropertyChange("hdrDate", oldHdrDate, hdrDate);
	}

	/**
	 * Containment OPPOSITE reference. 
	 */
	public List<EDIOrderCustomerDto> getEdiOrderCustomer() {
		// Read-only view over the live list; callers must go through addTo/removeFrom so the
		// customer's back reference stays in step.
		return Collections.unmodifiableList(internalGetEdiOrderCustomer());
	}

	/**
	 * Containment OPPOSITE reference. 
	 */
	public List<EDIOrderCustomerDto> internalGetEdiOrderCustomer() {
		// initialize containment
		if(this.ediOrderCustomer == null) {
			// Fallback for a null field; a plain ArrayList then takes the ArrayList-copy branch in
			// the internal add/remove methods.
			this.ediOrderCustomer = new ArrayList<EDIOrderCustomerDto>();
		}
		return this.ediOrderCustomer;
	}

	/**
	 * Add element to containment OPPOSITE reference. 
	 */
	public void addToEdiOrderCustomer(EDIOrderCustomerDto object) {
		checkDisposed();
		// Delegates to the customer's setter, which owns the link and reports back through
		// internalAddToEdiOrderCustomer.
		object.setCustomerHeader(this);
	}

	/**
	 * Remove element from containment OPPOSITE reference. 
	 */
	public void removeFromEdiOrderCustomer(EDIOrderCustomerDto object) {
		checkDisposed();
		object.setCustomerHeader(null);
	}

	/**
	 * Add element to containment OPPOSITE reference internally. 
	 */
	public void internalAddToEdiOrderCustomer(EDIOrderCustomerDto object) {
		// In mapping mode nothing is added and no event fires.
		if (org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) return;
		List<net.pelnono.sample.foodmart.dtos.EDIOrderCustomerDto> oldList = null;
		java.lang.Object oldValue;
		// Snapshot of the list before the change, so listeners receive an old value distinct from
		// the live list passed as the new value.
		if (this.internalGetEdiOrderCustomer() instanceof org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList) {
			oldValue = ((org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList<net.pelnono.sample.foodmart.dtos.EDIOrderCustomerDto>) this.internalGetEdiOrderCustomer()).copy();
		} else {
			oldValue = new java.util.ArrayList<net.pelnono.sample.foodmart.dtos.EDIOrderCustomerDto>(this.internalGetEdiOrderCustomer());
		}
		this.internalGetEdiOrderCustomer().add(object);
		// The new value is the live list itself, not a copy.
		firePropertyChange("ediOrderCustomer", oldValue, this.internalGetEdiOrderCustomer());
	}

	/**
	 * Remove element from containment OPPOSITE reference internally. 
	 */
	public void internalRemoveFromEdiOrderCustomer(EDIOrderCustomerDto object) {
		if (!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
			List<net.pelnono.sample.foodmart.dtos.EDIOrderCustomerDto> oldList = null;
			java.lang.Object oldValue;
			if (this.internalGetEdiOrderCustomer() instanceof org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList) {
				oldValue = ((org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList<net.pelnono.sample.foodmart.dtos.EDIOrderCustomerDto>) this.internalGetEdiOrderCustomer()).copy();
			} else {
				oldValue = new java.util.ArrayList<net.pelnono.sample.foodmart.dtos.EDIOrderCustomerDto>(this.internalGetEdiOrderCustomer());
			}
			this.internalGetEdiOrderCustomer().remove(object);
			firePropertyChange("ediOrderCustomer", oldValue, this.internalGetEdiOrderCustomer());
		} else {
			// In mapping mode the entry is still removed, but silently.
			this.internalGetEdiOrderCustomer().remove(object);
		}
	}


	public void setEdiOrderCustomer(List<EDIOrderCustomerDto> ediOrderCustomer) {
		checkDisposed();
		// Iterates over an array snapshot because each removal runs through the customer's setter
		// and can shrink the list being cleared.
		for(EDIOrderCustomerDto e : internalGetEdiOrderCustomer().toArray(new EDIOrderCustomerDto[this.ediOrderCustomer.size()])) {
			removeFromEdiOrderCustomer(e);
		}
		// A null argument just leaves the list cleared.
		if(ediOrderCustomer == null) {
			return;
		}
		for(EDIOrderCustomerDto _e : ediOrderCustomer) {
			addToEdiOrderCustomer(_e);
		}
	}
	/**
	 * Containment OPPOSITE reference. 
	 */
	public List<EDIOrderItemDto> getEdiOrderItem() {
		return Collections.unmodifiableList(internalGetEdiOrderItem());
	}

	/**
	 * Containment OPPOSITE reference. 
	 */
	public List<EDIOrderItemDto> internalGetEdiOrderItem() {
		// initialize containment
		if(this.ediOrderItem == null) {
			this.ediOrderItem = new ArrayList<EDIOrderItemDto>();
		}
		return this.ediOrderItem;
	}

	/**
	 * Add element to containment OPPOSITE reference. 
	 */
	public void addToEdiOrderItem(EDIOrderItemDto object) {
		checkDisposed();
		// Same pattern as customers: EDIOrderItemDto.setItemHeader removes the item from its old
		// header and calls internalAddToEdiOrderItem here.
		object.setItemHeader(this);
	}

	/**
	 * Remove element from containment OPPOSITE reference. 
	 */
	public void removeFromEdiOrderItem(EDIOrderItemDto object) {
		checkDisposed();
		object.setItemHeader(null);
	}

	/**
	 * Add element to containment OPPOSITE reference internally. 
	 */
	public void internalAddToEdiOrderItem(EDIOrderItemDto object) {
		if (org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) return;
		List<net.pelnono.sample.foodmart.dtos.EDIOrderItemDto> oldList = null;
		java.lang.Object oldValue;
		if (this.internalGetEdiOrderItem() instanceof org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList) {
			oldValue = ((org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList<net.pelnono.sample.foodmart.dtos.EDIOrderItemDto>) this.internalGetEdiOrderItem()).copy();
		} else {
			oldValue = new java.util.ArrayList<net.pelnono.sample.foodmart.dtos.EDIOrderItemDto>(this.internalGetEdiOrderItem());
		}
		this.internalGetEdiOrderItem().add(object);
		firePropertyChange("ediOrderItem", oldValue, this.internalGetEdiOrderItem());
	}

	/**
	 * Remove element from containment OPPOSITE reference internally. 
	 */
	public void internalRemoveFromEdiOrderItem(EDIOrderItemDto object) {
		if (!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
			List<net.pelnono.sample.foodmart.dtos.EDIOrderItemDto> oldList = null;
			java.lang.Object oldValue;
			if (this.internalGetEdiOrderItem() instanceof org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList) {
				oldValue = ((org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList<net.pelnono.sample.foodmart.dtos.EDIOrderItemDto>) this.internalGetEdiOrderItem()).copy();
			} else {
				oldValue = new java.util.ArrayList<net.pelnono.sample.foodmart.dtos.EDIOrderItemDto>(this.internalGetEdiOrderItem());
			}
			this.internalGetEdiOrderItem().remove(object);
			firePropertyChange("ediOrderItem", oldValue, this.internalGetEdiOrderItem());
		} else {
			this.internalGetEdiOrderItem().remove(object);
		}
	}


	public void setEdiOrderItem(List<EDIOrderItemDto> ediOrderItem) {
		checkDisposed();
		// Example: items [A,B], new list [B,C]. Removing A, then B, leaves []. Adding B, then C,
		// gives [B,C]. Outside mapping mode each step fires one "ediOrderItem" event, four in all.
		for(EDIOrderItemDto e : internalGetEdiOrderItem().toArray(new EDIOrderItemDto[this.ediOrderItem.size()])) {
			removeFromEdiOrderItem(e);
		}
		if(ediOrderItem == null) {
			return;
		}
		for(EDIOrderItemDto _e : ediOrderItem) {
			addToEdiOrderItem(_e);
		}
	}

	/**
	 * Containment reference. 
	 */
	public EDIOrdersDto getHeaderOrder() {
		return headerOrder;
	}
	
	/**
	 * Containment reference. 
	 */
	public void setHeaderOrder(EDIOrdersDto headerOrder) {
		checkDisposed();
		// The old parent must be told before the field is overwritten; afterwards this.headerOrder
		// already names the new parent.
		if(this.headerOrder != null) {
			this.headerOrder.internalRemoveFromOrderHeaders(this);		
		}
		internalSetHeaderOrder(headerOrder);
		if(this.headerOrder != null) {
			this.headerOrder.internalAddToOrderHeaders(this);	
		}
	}
	
	/**
	 * Containment reference. 
	 */
	public void internalSetHeaderOrder(EDIOrdersDto headerOrder) {
		EDIOrdersDto oldHeaderOrder = this.headerOrder;
		this.headerOrder = headerOrder;
		// Sets only this side and fires the event; the orders list is untouched, so direct callers
		// must keep the other side in step themselves.
		firePropertyChange("headerOrder", oldHeaderOrder, headerOrder);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// No extra handling here; events go straight to the base class.
		super.propertyChange(event);
		
	}
}
