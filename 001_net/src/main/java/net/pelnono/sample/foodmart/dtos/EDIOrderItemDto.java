/*
 * Holds one order line (position, quantity, sku, title, price) and its back reference to the
 * owning EDIOrderHeaderDto. setItemHeader is where the item-header link is kept on both sides: it
 * updates the header's item list and this field together. Each setter fires a property-change
 * event with the previous and new value.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

/**
 * A DTO representing an entity model.
 */
	
@SuppressWarnings("all")
public class EDIOrderItemDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	private int position;

	private double quantity;

	private long sku;

	private String title;

	private double price;

	/**
	 * Owning header; the header's ediOrderItem list lists this item exactly when this field points
	 * to that header and the change ran outside mapping mode.
	 */
	@FilterDepth(depth=0)
	@DomainReference
	private EDIOrderHeaderDto itemHeader;


	
	public EDIOrderItemDto() {
		// initialization of lazy collections
			installLazyCollections();

	}
	
	@Override
	protected void installLazyCollections() {
		super.installLazyCollections();
		
	}

	/**
	 * Blocks setItemHeader on a disposed item by throwing.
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

	public int getPosition() {
		return this.position;
	}
	
	public void setPosition(int position) {
		// Boxed old value captured before assignment so the event reports the prior position.
		Integer oldPosition = this.position;
		this.position = position;
		firePropertyChange("position", oldPosition, position);
	}

	public double getQuantity() {
		return this.quantity;
	}
	
	public void setQuantity(double quantity) {
		Double oldQuantity = this.quantity;
		this.quantity = quantity;
		firePropertyChange("quantity", oldQuantity, quantity);
	}

	public long getSku() {
		return this.sku;
	}
	
	public void setSku(long sku) {
		Long oldSku = this.sku;
		this.sku = sku;
		firePropertyChange("sku", oldSku, sku);
	}

	public String getTitle() {
		return this.title;
	}
	
	public void setTitle(String title) {
		String oldTitle = this.title;
		this.title = title;
		firePropertyChange("title", oldTitle, title);
	}

	public double getPrice() {
		return this.price;
	}
	
	public void setPrice(double price) {
		Double oldPrice = this.price;
		this.price = price;
		firePropertyChange("price", oldPrice, price);
	}

	/**
	 * Containment reference. 
	 */
	public EDIOrderHeaderDto getItemHeader() {
		return itemHeader;
	}
	
	/**
	 * Containment reference. 
	 */
	public void setItemHeader(EDIOrderHeaderDto itemHeader) {
		checkDisposed();
		// Example: item on H1 moved to H2. H1.internalRemoveFromEdiOrderItem runs first, the field
		// becomes H2, then H2.internalAddToEdiOrderItem runs. Passing the current header again
		// removes and re-appends the item, moving it to the end of the list.
		if(this.itemHeader != null) {
			this.itemHeader.internalRemoveFromEdiOrderItem(this);		
		}
		internalSetItemHeader(itemHeader);
		if(this.itemHeader != null) {
			this.itemHeader.internalAddToEdiOrderItem(this);	
		}
	}
	
	/**
	 * Containment reference. 
	 */
	public void internalSetItemHeader(EDIOrderHeaderDto itemHeader) {
		// Changes only this field and fires "itemHeader"; neither header's list is touched.
		EDIOrderHeaderDto oldItemHeader = this.itemHeader;
		this.itemHeader = itemHeader;
		firePropertyChange("itemHeader", oldItemHeader, itemHeader);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);
		
	}
}
