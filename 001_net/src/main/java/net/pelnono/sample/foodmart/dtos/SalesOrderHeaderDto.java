/*
 * Holds a sales order header as a bindable DTO: a key text, number, date, read-only totals, links
 * to a store, a customer and a day record, a delivery value, and two child lists of order lines
 * and tax amounts. Every setter fires a property change with the old and new value. Link setters
 * and list methods reject a disposed instance, then keep both sides linked through the partner's
 * internal add and remove methods. Order lines are attached by setting the line's header, so
 * SalesOrderDetailDto.setSalesOrderHeader and this class's internalAddToSalesOrders and
 * internalRemoveFromSalesOrders work as a pair.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.AsTable;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.osbp.runtime.common.annotations.ReadOnly;

public class SalesOrderHeaderDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	/**
	 * The domain key is read-only in the UI, yet setHeaderInfo accepts any value, null included,
	 * and does no disposal check.
	 */
	@DomainKey()
	@ReadOnly()
	private String headerInfo;

	@ReadOnly()
	private long orderNumber;

	@Valid
	private Date orderDate;

	/**
	 * The totals are stored values, not sums over the order lines. Nothing here updates them when
	 * lines change.
	 */
	@ReadOnly()
	@Properties(properties = @Property(key = "decimalformat", value = "&curren;###,##0.00"))
	private double salesAmount;

	@ReadOnly()
	@Properties(properties = @Property(key = "decimalformat", value = "&curren;###,##0.00"))
	private double costAmount;

	@DomainReference()
	@FilterDepth(depth = 0)
	private StoreDto store;

	@DomainReference()
	@FilterDepth(depth = 0)
	private CustomerDto customer;

	/**
	 * Order lines. The field is replaced in installLazyCollections; reach it through
	 * internalGetSalesOrders or getSalesOrders.
	 */
	@DomainReference()
	@FilterDepth(depth = 0)
	@AsTable()
	private List<SalesOrderDetailDto> salesOrders;

	@DomainReference()
	@FilterDepth(depth = 0)
	private TimeByDayDto thattime;

	@DomainReference()
	@FilterDepth(depth = 0)
	@AsTable()
	private List<SalesOrderTaxAmountDto> taxAmounts;

	/**
	 * delivery has no link annotations, and its setter only fires an event, unlike the link
	 * setters.
	 */
	private Delivery delivery;

	protected void installLazyCollections() {
		super.installLazyCollections();
		// Each list gets the current mapping context, the child class, the child's path back to
		// this header, and a serializable supplier that calls getId() when asked, so the id is
		// read at that time rather than now.
		salesOrders = new OppositeDtoList<SalesOrderDetailDto>(MappingContext.getCurrent(), SalesOrderDetailDto.class,
				"salesOrderHeader.id", (Supplier<Object> & Serializable) () -> getId(), this);
		taxAmounts = new OppositeDtoList<SalesOrderTaxAmountDto>(MappingContext.getCurrent(),
				SalesOrderTaxAmountDto.class, "salesOrderHeader.id", (Supplier<Object> & Serializable) () -> getId(),
				this);
	}

	/**
	 * Guard for link setters and list methods only. Scalar setters still work after dispose.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// The early return makes a repeated dispose do nothing.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	/**
	 * installLazyCollections is overridable and called from the constructor, so a subclass
	 * override runs before that subclass's fields are initialised.
	 */
	public SalesOrderHeaderDto() {
		installLazyCollections();
	}

	public String getHeaderInfo() {
		return this.headerInfo;
	}

	public void setHeaderInfo(String headerInfo) {
		String oldHeaderInfo = this.headerInfo;
		this.headerInfo = headerInfo;
		firePropertyChange("headerInfo", oldHeaderInfo, headerInfo);
	}

	public long getOrderNumber() {
		return this.orderNumber;
	}

	/**
	 * Boxed to Long so the event carries objects.
	 */
	public void setOrderNumber(long orderNumber) {
		Long oldOrderNumber = this.orderNumber;
		this.orderNumber = orderNumber;
		firePropertyChange("orderNumber", oldOrderNumber, orderNumber);
	}

	public Date getOrderDate() {
		return this.orderDate;
	}

	/**
	 * The Date is stored as passed, not copied, so a caller that later mutates it changes this
	 * header without an event.
	 */
	public void setOrderDate(Date orderDate) {
		Date oldOrderDate = this.orderDate;
		this.orderDate = orderDate;
		firePropertyChange("orderDate", oldOrderDate, orderDate);
	}

	public double getSalesAmount() {
		return this.salesAmount;
	}

	public void setSalesAmount(double salesAmount) {
		Double oldSalesAmount = this.salesAmount;
		this.salesAmount = salesAmount;
		firePropertyChange("salesAmount", oldSalesAmount, salesAmount);
	}

	public double getCostAmount() {
		return this.costAmount;
	}

	public void setCostAmount(double costAmount) {
		Double oldCostAmount = this.costAmount;
		this.costAmount = costAmount;
		firePropertyChange("costAmount", oldCostAmount, costAmount);
	}

	public StoreDto getStore() {
		return this.store;
	}

	/**
	 * Detach, set, attach, in that order, keeps the store's list in step. Example: switching from
	 * store S to T calls S.internalRemoveFromStoreOrders(this), sets the field to T with one
	 * event, then calls T.internalAddToStoreOrders(this). Null only detaches.
	 */
	public void setStore(StoreDto store) {
		checkDisposed();

		if (this.store != null) {
			this.store.internalRemoveFromStoreOrders(this);
		}
		internalSetStore(store);

		if (this.store != null) {
			this.store.internalAddToStoreOrders(this);
		}

	}

	/**
	 * Changes only this side and fires the event, so the store's list is left as it was.
	 */
	public void internalSetStore(StoreDto store) {
		StoreDto oldStore = this.store;
		this.store = store;
		firePropertyChange("store", oldStore, store);
	}

	public CustomerDto getCustomer() {
		return this.customer;
	}

	/**
	 * Same sequence for the customer, whose list methods are internalRemoveFromSalesOrder and
	 * internalAddToSalesOrder.
	 */
	public void setCustomer(CustomerDto customer) {
		checkDisposed();

		if (this.customer != null) {
			this.customer.internalRemoveFromSalesOrder(this);
		}
		internalSetCustomer(customer);

		if (this.customer != null) {
			this.customer.internalAddToSalesOrder(this);
		}

	}

	public void internalSetCustomer(CustomerDto customer) {
		CustomerDto oldCustomer = this.customer;
		this.customer = customer;
		firePropertyChange("customer", oldCustomer, customer);
	}

	public List<SalesOrderDetailDto> getSalesOrders() {
		return Collections.unmodifiableList(internalGetSalesOrders());
	}

	/**
	 * Falls back to a plain ArrayList when the field is null, so callers never get null.
	 */
	public List<SalesOrderDetailDto> internalGetSalesOrders() {
		if (this.salesOrders == null) {
			this.salesOrders = new ArrayList<SalesOrderDetailDto>();
		}
		return this.salesOrders;
	}

	/**
	 * The line's setSalesOrderHeader removes it from any previous header, then calls
	 * internalAddToSalesOrders here. Example: adding line L owned by header A calls
	 * A.internalRemoveFromSalesOrders(L), sets L's header to this, then calls
	 * this.internalAddToSalesOrders(L). Re-adding a line already here removes it and appends it
	 * again.
	 */
	public void addToSalesOrders(SalesOrderDetailDto salesOrderDetailDto) {
		checkDisposed();
		salesOrderDetailDto.setSalesOrderHeader(this);
	}

	/**
	 * Setting the line's header to null makes it call internalRemoveFromSalesOrders on this
	 * header.
	 */
	public void removeFromSalesOrders(SalesOrderDetailDto salesOrderDetailDto) {
		checkDisposed();
		salesOrderDetailDto.setSalesOrderHeader(null);
	}

	/**
	 * In mapping mode the line is not added and no event fires. Otherwise the list is copied
	 * first, so the event's old value differs from the live list sent as the new value.
	 */
	public void internalAddToSalesOrders(SalesOrderDetailDto salesOrderDetailDto) {
		if (!MappingContext.isMappingMode()) {
			List<SalesOrderDetailDto> oldList = null;
			Object oldValue;
			if (internalGetSalesOrders() instanceof AbstractOppositeDtoList<?>) {
				oldValue = ((AbstractOppositeDtoList<SalesOrderDetailDto>) internalGetSalesOrders()).copy();
			} else {
				oldValue = new ArrayList<SalesOrderDetailDto>(this.internalGetSalesOrders());
			}
			internalGetSalesOrders().add(salesOrderDetailDto);
			firePropertyChange("salesOrders", oldValue, internalGetSalesOrders());
		}
	}

	/**
	 * Removal happens in mapping mode too, just without an event.
	 */
	public void internalRemoveFromSalesOrders(SalesOrderDetailDto salesOrderDetailDto) {
		if (!MappingContext.isMappingMode()) {
			List<SalesOrderDetailDto> oldList = null;
			Object oldValue;
			if (internalGetSalesOrders() instanceof AbstractOppositeDtoList<?>) {
				oldValue = ((AbstractOppositeDtoList<SalesOrderDetailDto>) internalGetSalesOrders()).copy();
			} else {
				oldValue = new ArrayList<SalesOrderDetailDto>(this.internalGetSalesOrders());
			}
			internalGetSalesOrders().remove(salesOrderDetailDto);
			firePropertyChange("salesOrders", oldValue, internalGetSalesOrders());
		} else {
			internalGetSalesOrders().remove(salesOrderDetailDto);
		}
	}

	public void setSalesOrders(List<SalesOrderDetailDto> salesOrders) {
		checkDisposed();

		// internalGetSalesOrders runs before this.salesOrders.size(), so the field is non-null.
		// Each removeFromSalesOrders call shrinks the live list through the line's setter, so the
		// loop walks an array copy instead of the list itself.
		for (SalesOrderDetailDto dto : internalGetSalesOrders()
				.toArray(new SalesOrderDetailDto[this.salesOrders.size()])) {
			removeFromSalesOrders(dto);
		}
		// A null argument only detaches every line. Otherwise each element is attached in order.
		if (salesOrders == null) {
			return;
		}
		for (SalesOrderDetailDto dto : salesOrders) {
			addToSalesOrders(dto);
		}
	}

	public TimeByDayDto getThattime() {
		return this.thattime;
	}

	/**
	 * Same detach, set, attach sequence against the day record's list, through
	 * internalRemoveFromSalesorders and internalAddToSalesorders.
	 */
	public void setThattime(TimeByDayDto thattime) {
		checkDisposed();

		if (this.thattime != null) {
			this.thattime.internalRemoveFromSalesorders(this);
		}
		internalSetThattime(thattime);

		if (this.thattime != null) {
			this.thattime.internalAddToSalesorders(this);
		}

	}

	public void internalSetThattime(TimeByDayDto thattime) {
		TimeByDayDto oldThattime = this.thattime;
		this.thattime = thattime;
		firePropertyChange("thattime", oldThattime, thattime);
	}

	/**
	 * Read-only view. Change membership through addToTaxAmounts and removeFromTaxAmounts so the
	 * tax amount's link changes too.
	 */
	public List<SalesOrderTaxAmountDto> getTaxAmounts() {
		return Collections.unmodifiableList(internalGetTaxAmounts());
	}

	public List<SalesOrderTaxAmountDto> internalGetTaxAmounts() {
		if (this.taxAmounts == null) {
			this.taxAmounts = new ArrayList<SalesOrderTaxAmountDto>();
		}
		return this.taxAmounts;
	}

	/**
	 * Leaves the list alone and sets the tax amount's header to this, so the list update comes
	 * from that side. A null argument throws NullPointerException.
	 */
	public void addToTaxAmounts(SalesOrderTaxAmountDto salesOrderTaxAmountDto) {
		checkDisposed();
		salesOrderTaxAmountDto.setSalesOrderHeader(this);
	}

	public void removeFromTaxAmounts(SalesOrderTaxAmountDto salesOrderTaxAmountDto) {
		checkDisposed();
		salesOrderTaxAmountDto.setSalesOrderHeader(null);
	}

	/**
	 * Same mapping-mode rule and copy-before-add as internalAddToSalesOrders.
	 */
	public void internalAddToTaxAmounts(SalesOrderTaxAmountDto salesOrderTaxAmountDto) {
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
	 * Removal also happens in mapping mode, without an event.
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

	/**
	 * Same clear-then-add as setSalesOrders: the array copy protects the loop, and null leaves the
	 * list empty.
	 */
	public void setTaxAmounts(List<SalesOrderTaxAmountDto> taxAmounts) {
		checkDisposed();

		for (SalesOrderTaxAmountDto dto : internalGetTaxAmounts()
				.toArray(new SalesOrderTaxAmountDto[this.taxAmounts.size()])) {
			removeFromTaxAmounts(dto);
		}
		if (taxAmounts == null) {
			return;
		}
		for (SalesOrderTaxAmountDto dto : taxAmounts) {
			addToTaxAmounts(dto);
		}
	}

	public Delivery getDelivery() {
		return this.delivery;
	}

	public void setDelivery(Delivery delivery) {
		Delivery oldDelivery = this.delivery;
		this.delivery = delivery;
		firePropertyChange("delivery", oldDelivery, delivery);
	}

	/**
	 * Hands every event to the superclass; nothing here reacts to it.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);
	}
}
