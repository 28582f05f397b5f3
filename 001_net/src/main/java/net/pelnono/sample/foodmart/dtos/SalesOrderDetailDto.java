/*
 * Holds one line of a sales order as a bindable DTO: links to its header and sales item, input
 * quantity and price, read-only cost and result figures, and a list of tax amounts. Every setter
 * keeps the old value and fires a property change named after the field, so listeners see each
 * edit. Link setters and list methods first reject a disposed instance. They then keep both sides
 * of a link in step by calling the partner's internal add and remove methods, while the internal
 * methods here change only this side. The constructor installs the tax list before any other call
 * can use it.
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
import org.eclipse.osbp.runtime.common.annotations.AsTable;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.osbp.runtime.common.annotations.ReadOnly;
import org.eclipse.osbp.runtime.common.annotations.UIGroup;

public class SalesOrderDetailDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	/**
	 * Owning header. Change it through setSalesOrderHeader so the header's salesOrders list
	 * follows, or through internalSetSalesOrderHeader when only this side should change.
	 */
	@DomainReference()
	@FilterDepth(depth = 0)
	@UIGroup(name = "Header")
	@ReadOnly
	private SalesOrderHeaderDto salesOrderHeader;

	@DomainReference()
	@FilterDepth(depth = 0)
	@UIGroup(name = "Input")
	private SalesItemDto salesItem;

	@UIGroup(name = "Input")
	private double quantity;

	@Properties(properties = @Property(key = "decimalformat", value = "&curren;###,##0.00"))
	@UIGroup(name = "Input")
	private double salesPrice;

	/**
	 * Cost, sales amount, margin and margin percentage are plain stored values. Nothing in this
	 * class derives them from quantity or prices, so whoever changes an input must set these too.
	 */
	@ReadOnly()
	@Properties(properties = @Property(key = "decimalformat", value = "&curren;###,##0.00"))
	@UIGroup(name = "Info")
	private double costPrice;

	@ReadOnly()
	@Properties(properties = @Property(key = "decimalformat", value = "&curren;###,##0.00"))
	@UIGroup(name = "Info")
	private double salesAmount;

	@ReadOnly()
	@Properties(properties = @Property(key = "decimalformat", value = "&curren;###,##0.00"))
	@UIGroup(name = "Info")
	private double margin;

	@ReadOnly()
	@Properties(properties = @Property(key = "decimalformat", value = "### %"))
	@UIGroup(name = "Info")
	private double marginPercentage;

	/**
	 * Replaced in installLazyCollections by a list keyed on the tax amount path
	 * salesOrderDetail.id. Reach it through getTaxAmounts or internalGetTaxAmounts.
	 */
	@DomainReference()
	@FilterDepth(depth = 0)
	@AsTable()
	private List<SalesOrderTaxAmountDto> taxAmounts;

	protected void installLazyCollections() {
		super.installLazyCollections();
		// The id is passed as a lambda calling getId(), so the list reads the id each time it asks
		// rather than once here. The intersection cast makes the lambda serializable, matching
		// this Serializable class that holds it.
		taxAmounts = new OppositeDtoList<SalesOrderTaxAmountDto>(MappingContext.getCurrent(),
				SalesOrderTaxAmountDto.class, "salesOrderDetail.id", (Supplier<Object> & Serializable) () -> getId(),
				this);
	}

	/**
	 * Guard for every method that changes a link or list. The scalar setters skip it, so they
	 * still work after dispose.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// The early return makes a second dispose do nothing instead of reaching the superclass
		// again.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public SalesOrderDetailDto() {
		installLazyCollections();
	}

	public SalesOrderHeaderDto getSalesOrderHeader() {
		return this.salesOrderHeader;
	}

	/**
	 * Order matters: detach from the old header, change the field, then attach to the new one, so
	 * both sides agree. Example: moving from header A to B calls
	 * A.internalRemoveFromSalesOrders(this), sets the field to B with one event, then calls
	 * B.internalAddToSalesOrders(this). Null only detaches; passing the current header removes and
	 * re-adds this line.
	 */
	public void setSalesOrderHeader(SalesOrderHeaderDto salesOrderHeader) {
		checkDisposed();

		if (this.salesOrderHeader != null) {
			this.salesOrderHeader.internalRemoveFromSalesOrders(this);
		}
		internalSetSalesOrderHeader(salesOrderHeader);

		if (this.salesOrderHeader != null) {
			this.salesOrderHeader.internalAddToSalesOrders(this);
		}

	}

	/**
	 * Sets the field and fires the event without touching any header's list, so the caller must
	 * update the list if both sides are to match.
	 */
	public void internalSetSalesOrderHeader(SalesOrderHeaderDto salesOrderHeader) {
		SalesOrderHeaderDto oldSalesOrderHeader = this.salesOrderHeader;
		this.salesOrderHeader = salesOrderHeader;
		firePropertyChange("salesOrderHeader", oldSalesOrderHeader, salesOrderHeader);
	}

	public SalesItemDto getSalesItem() {
		return this.salesItem;
	}

	/**
	 * Same detach, set, attach sequence as setSalesOrderHeader, applied to the sales item's
	 * salesOrders list.
	 */
	public void setSalesItem(SalesItemDto salesItem) {
		checkDisposed();

		if (this.salesItem != null) {
			this.salesItem.internalRemoveFromSalesOrders(this);
		}
		internalSetSalesItem(salesItem);

		if (this.salesItem != null) {
			this.salesItem.internalAddToSalesOrders(this);
		}

	}

	public void internalSetSalesItem(SalesItemDto salesItem) {
		SalesItemDto oldSalesItem = this.salesItem;
		this.salesItem = salesItem;
		firePropertyChange("salesItem", oldSalesItem, salesItem);
	}

	public double getQuantity() {
		return this.quantity;
	}

	public void setQuantity(double quantity) {
		// The old value is boxed so the event carries Double objects. Each numeric setter below
		// works the same way.
		Double oldQuantity = this.quantity;
		this.quantity = quantity;
		firePropertyChange("quantity", oldQuantity, quantity);
	}

	public double getSalesPrice() {
		return this.salesPrice;
	}

	public void setSalesPrice(double salesPrice) {
		Double oldSalesPrice = this.salesPrice;
		this.salesPrice = salesPrice;
		firePropertyChange("salesPrice", oldSalesPrice, salesPrice);
	}

	public double getCostPrice() {
		return this.costPrice;
	}

	public void setCostPrice(double costPrice) {
		Double oldCostPrice = this.costPrice;
		this.costPrice = costPrice;
		firePropertyChange("costPrice", oldCostPrice, costPrice);
	}

	public double getSalesAmount() {
		return this.salesAmount;
	}

	public void setSalesAmount(double salesAmount) {
		Double oldSalesAmount = this.salesAmount;
		this.salesAmount = salesAmount;
		firePropertyChange("salesAmount", oldSalesAmount, salesAmount);
	}

	public double getMargin() {
		return this.margin;
	}

	public void setMargin(double margin) {
		Double oldMargin = this.margin;
		this.margin = margin;
		firePropertyChange("margin", oldMargin, margin);
	}

	public double getMarginPercentage() {
		return this.marginPercentage;
	}

	public void setMarginPercentage(double marginPercentage) {
		Double oldMarginPercentage = this.marginPercentage;
		this.marginPercentage = marginPercentage;
		firePropertyChange("marginPercentage", oldMarginPercentage, marginPercentage);
	}

	/**
	 * Read-only view. Change membership through addToTaxAmounts and removeFromTaxAmounts so the
	 * tax amount's own link changes too.
	 */
	public List<SalesOrderTaxAmountDto> getTaxAmounts() {
		return Collections.unmodifiableList(internalGetTaxAmounts());
	}

	public List<SalesOrderTaxAmountDto> internalGetTaxAmounts() {
		// Falls back to a plain ArrayList when the field is null, so callers never receive null.
		if (this.taxAmounts == null) {
			this.taxAmounts = new ArrayList<SalesOrderTaxAmountDto>();
		}
		return this.taxAmounts;
	}

	/**
	 * Leaves the list alone and sets the tax amount's detail to this, so the list update comes
	 * from that side. A null argument throws NullPointerException.
	 */
	public void addToTaxAmounts(SalesOrderTaxAmountDto salesOrderTaxAmountDto) {
		checkDisposed();
		salesOrderTaxAmountDto.setSalesOrderDetail(this);
	}

	public void removeFromTaxAmounts(SalesOrderTaxAmountDto salesOrderTaxAmountDto) {
		checkDisposed();
		salesOrderTaxAmountDto.setSalesOrderDetail(null);
	}

	public void internalAddToTaxAmounts(SalesOrderTaxAmountDto salesOrderTaxAmountDto) {
		// In mapping mode nothing is added and no event fires. Otherwise the list is copied before
		// the add, so the event's old value differs from the live list passed as the new value.
		if (!MappingContext.isMappingMode()) {
			List<SalesOrderTaxAmountDto> oldList = null;
			Object oldValue;
			if (internalGetTaxAmounts() instanceof AbstractOppositeDtoList<?>) {
				oldValue = ((AbstractOppositeDtoList<SalesOrderTaxAmountDto>) internalGetTaxAmounts()).copy();
			} else {
				oldValue = new ArrayList<SalesOrderTaxAmountDto>(this.internalGetTaxAmounts());
			}
			internalGetTaxAmounts().add(salesOrderTaxAmountDto);
			firePropertyChange("taxAmounts", oldValue, internalGetTaxAmounts());
		}
	}

	/**
	 * Unlike the add, removal also happens in mapping mode, just without an event.
	 */
	public void internalRemoveFromTaxAmounts(SalesOrderTaxAmountDto salesOrderTaxAmountDto) {
		if (!MappingContext.isMappingMode()) {
			List<SalesOrderTaxAmountDto> oldList = null;
			Object oldValue;
			if (internalGetTaxAmounts() instanceof AbstractOppositeDtoList<?>) {
				oldValue = ((AbstractOppositeDtoList<SalesOrderTaxAmountDto>) internalGetTaxAmounts()).copy();
			} else {
				oldValue = new ArrayList<SalesOrderTaxAmountDto>(this.internalGetTaxAmounts());
			}
			internalGetTaxAmounts().remove(salesOrderTaxAmountDto);
			firePropertyChange("taxAmounts", oldValue, internalGetTaxAmounts());
		} else {
			internalGetTaxAmounts().remove(salesOrderTaxAmountDto);
		}
	}

	public void setTaxAmounts(List<SalesOrderTaxAmountDto> taxAmounts) {
		checkDisposed();

		// internalGetTaxAmounts runs before this.taxAmounts.size(), so the field is non-null when
		// it is sized. The loop walks an array copy, so changes to the list during the removals
		// cannot disturb it.
		for (SalesOrderTaxAmountDto dto : internalGetTaxAmounts()
				.toArray(new SalesOrderTaxAmountDto[this.taxAmounts.size()])) {
			removeFromTaxAmounts(dto);
		}
		// A null argument only clears the list. Otherwise each element is attached in order,
		// duplicates included.
		if (taxAmounts == null) {
			return;
		}
		for (SalesOrderTaxAmountDto dto : taxAmounts) {
			addToTaxAmounts(dto);
		}
	}

	/**
	 * Hands every event to the superclass; nothing here reacts to it.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);
	}
}
