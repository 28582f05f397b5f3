/*
 * Represents a persisted sales order header stored in table SALES_ORDER_HEADER, linking a store, a
 * customer and a day record to lists of detail lines and tax amounts. Public accessors first
 * reject use after dispose. They then go through the _persistence_ accessors, which run the
 * inherited fetch check and report each change before writing the field. The three lazy
 * many-to-one references live in EclipseLink value holders, and each read refreshes the field from
 * its holder. Reference setters keep both sides in step by removing this header from the old
 * target's collection and adding it to the new one, while list membership is driven from the
 * detail and tax-amount side. Before insert or update the header text is rebuilt from the order
 * number and date, and before removal every child is detached.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PrePersist;
import javax.persistence.PreRemove;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.Valid;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.AsTable;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.osbp.runtime.common.annotations.ReadOnly;
import org.eclipse.osbp.runtime.common.annotations.StateClass;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;
import org.joda.time.DateTime;

/**
 * Sales order header
 */
@Entity
@Table(name="SALES_ORDER_HEADER")
@SuppressWarnings("all")
public class SalesOrderHeader extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject,
    PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {
  
  /**
   * Header information
   */
  @ReadOnly
  @DomainKey
  @Column(name="HEADER_INFO")
  private String headerInfo;
  
  /**
   * Order number
   */
  @ReadOnly
  @GeneratedValue
  @Column(name="ORDER_NUMBER")
  private long orderNumber;
  
  /**
   * Order date
   */
  @Column(name="ORDER_DATE")
  @Temporal(TemporalType.DATE)
  @Valid
  private Date orderDate;
  
  /**
   * Sales amount
   */
  @ReadOnly
  @Column(name="SALES_AMOUNT")
  @Properties(properties = { @Property(key = "decimalformat", value = "&curren;###,##0.00") })
  private double salesAmount;
  
  /**
   * Cost amount
   */
  @ReadOnly
  @Column(name="COST_AMOUNT")
  @Properties(properties = { @Property(key = "decimalformat", value = "&curren;###,##0.00") })
  private double costAmount;
  
  /**
   * Store
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name="STORE_ID")
  private Store store;
  
  /**
   * Customer
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name="CUSTOMER_ID")
  private Customer customer;
  
  /**
   * Sales order details
   */
  @JoinColumn(name="SALES_ORDERS_ID")
  @OneToMany(mappedBy = "salesOrderHeader")
  @AsTable
  private List<SalesOrderDetail> salesOrders;
  
  /**
   * Time by day
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name="THATTIME_ID")
  private TimeByDay thattime;
  
  /**
   * Tax amounts
   */
  @JoinColumn(name="TAX_AMOUNTS_ID")
  @OneToMany(mappedBy = "salesOrderHeader")
  @AsTable
  private List<SalesOrderTaxAmount> taxAmounts;
  
  /**
   * Delivery state
   */
  @Column(name="DELIVERY")
  @StateClass
  @ReadOnly
  private Delivery delivery;
  
  /**
   * No-argument constructor needed by JPA; both child lists start null and are created on first
   * access through internalGetSalesOrders or internalGetTaxAmounts.
   */
  public SalesOrderHeader() {
  }
  
  public Delivery getDelivery() {
    checkDisposed();
    return this._persistence_get_delivery();
  }
  
  public void setDelivery(final Delivery delivery) {
    checkDisposed();
    this._persistence_set_delivery(delivery);
  }
  
  /**
   * Guard called first by the public getters, the reference setters and the add/remove methods; it
   * relies on the inherited isDisposed flag and throws a RuntimeException whose message includes
   * this object's toString.
   */
  private void checkDisposed() {
    if (this.isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  /**
   * Makes disposal idempotent: a second call sees isDisposed and returns before super.dispose runs
   * again.
   */
  @Override
  @Dispose
  public void dispose() {
    if (this.isDisposed()) {
      return;
    }
    super.dispose();
  }
  
  /**
   * headerInfo is overwritten by createHeaderInfo before every insert and update, so a value set
   * through setHeaderInfo does not survive saving.
   */
  public String getHeaderInfo() {
    checkDisposed();
    return this._persistence_get_headerInfo();
  }
  
  public void setHeaderInfo(final String headerInfo) {
    checkDisposed();
    this._persistence_set_headerInfo(headerInfo);
  }
  
  public long getOrderNumber() {
    checkDisposed();
    return this._persistence_get_orderNumber();
  }
  
  public void setOrderNumber(final long orderNumber) {
    checkDisposed();
    this._persistence_set_orderNumber(orderNumber);
  }
  
  public Date getOrderDate() {
    checkDisposed();
    return this._persistence_get_orderDate();
  }
  
  public void setOrderDate(final Date orderDate) {
    checkDisposed();
    this._persistence_set_orderDate(orderDate);
  }
  
  public double getSalesAmount() {
    checkDisposed();
    return this._persistence_get_salesAmount();
  }
  
  public void setSalesAmount(final double salesAmount) {
    checkDisposed();
    this._persistence_set_salesAmount(salesAmount);
  }
  
  public double getCostAmount() {
    checkDisposed();
    return this._persistence_get_costAmount();
  }
  
  public void setCostAmount(final double costAmount) {
    checkDisposed();
    this._persistence_set_costAmount(costAmount);
  }
  
  public Store getStore() {
    checkDisposed();
    return this._persistence_get_store();
  }
  
  /**
   * Keeps the two-way link consistent. The old store must be read and told to drop this header
   * before the field is overwritten, because afterwards it can no longer be reached. Passing null
   * only detaches, and passing the current store removes this header and then adds it back.
   */
  public void setStore(final Store store) {
    checkDisposed();
    if (this._persistence_get_store() != null) {
    	this._persistence_get_store().internalRemoveFromStoreOrders(this);
    }
    internalSetStore(store);
    if (this._persistence_get_store() != null) {
    	this._persistence_get_store().internalAddToStoreOrders(this);
    }
  }
  
  /**
   * Sets only this side of the link, with no dispose check and no call into Store, so the store's
   * order collection is left untouched.
   */
  public void internalSetStore(final Store store) {
    this._persistence_set_store(store);
  }
  
  public Customer getCustomer() {
    checkDisposed();
    return this._persistence_get_customer();
  }
  
  /**
   * Same detach, assign and attach order as setStore, applied to the customer's sales order
   * collection.
   */
  public void setCustomer(final Customer customer) {
    checkDisposed();
    if (this._persistence_get_customer() != null) {
    	this._persistence_get_customer().internalRemoveFromSalesOrder(this);
    }
    internalSetCustomer(customer);
    if (this._persistence_get_customer() != null) {
    	this._persistence_get_customer().internalAddToSalesOrder(this);
    }
  }
  
  public void internalSetCustomer(final Customer customer) {
    this._persistence_set_customer(customer);
  }
  
  /**
   * Returns a read-only view over the live list, so callers see later changes but must change
   * membership through addToSalesOrders and removeFromSalesOrders.
   */
  public List<SalesOrderDetail> getSalesOrders() {
    checkDisposed();
    return Collections.<SalesOrderDetail>unmodifiableList(internalGetSalesOrders());
  }
  
  /**
   * Replaces the details one by one so that each detail's own header reference is updated. The
   * loop walks a snapshot copy, so it stays valid even if a removal shrinks the backing list.
   */
  public void setSalesOrders(final List<SalesOrderDetail> salesOrders) {
    for (SalesOrderDetail oldElement : new ArrayList<SalesOrderDetail>(internalGetSalesOrders())) {
      removeFromSalesOrders(oldElement);
    }
    for (SalesOrderDetail newElement : salesOrders) {
      addToSalesOrders(newElement);
    }
  }
  
  /**
   * Creates the list on first use, so the result is never null; the creation goes through the
   * change-tracked setter, which reports a change from null to the empty list.
   */
  public List<SalesOrderDetail> internalGetSalesOrders() {
    if (this._persistence_get_salesOrders() == null) {
      this._persistence_set_salesOrders(new ArrayList<SalesOrderDetail>());
    }
    return this._persistence_get_salesOrders();
  }
  
  /**
   * Only points the detail at this header through the detail's own setter; this header's list is
   * not edited here.
   */
  public void addToSalesOrders(final SalesOrderDetail salesOrderDetail) {
    checkDisposed();
    salesOrderDetail.setSalesOrderHeader(this);
  }
  
  /**
   * Unlinks by setting the detail's header to null; this header's list is not edited here.
   */
  public void removeFromSalesOrders(final SalesOrderDetail salesOrderDetail) {
    checkDisposed();
    salesOrderDetail.setSalesOrderHeader(null);
  }
  
  /**
   * Low-level list update with no dispose check. Null is ignored, and no duplicate test is made,
   * so adding the same detail twice stores it twice.
   */
  public void internalAddToSalesOrders(final SalesOrderDetail salesOrderDetail) {
    if (salesOrderDetail == null) {
      return;
    }
    
    internalGetSalesOrders().add(salesOrderDetail);
  }
  
  /**
   * Removes the first equal element, as List.remove(Object) does; an absent detail leaves the list
   * unchanged.
   */
  public void internalRemoveFromSalesOrders(final SalesOrderDetail salesOrderDetail) {
    internalGetSalesOrders().remove(salesOrderDetail);
  }
  
  public TimeByDay getThattime() {
    checkDisposed();
    return this._persistence_get_thattime();
  }
  
  /**
   * Same detach, assign and attach order as setStore, applied to the day record's sales order
   * collection.
   */
  public void setThattime(final TimeByDay thattime) {
    checkDisposed();
    if (this._persistence_get_thattime() != null) {
    	this._persistence_get_thattime().internalRemoveFromSalesorders(this);
    }
    internalSetThattime(thattime);
    if (this._persistence_get_thattime() != null) {
    	this._persistence_get_thattime().internalAddToSalesorders(this);
    }
  }
  
  /**
   * Assigns this side only, without a dispose check or a back-reference update.
   */
  public void internalSetThattime(final TimeByDay thattime) {
    this._persistence_set_thattime(thattime);
  }
  
  public List<SalesOrderTaxAmount> getTaxAmounts() {
    checkDisposed();
    return Collections.<SalesOrderTaxAmount>unmodifiableList(internalGetTaxAmounts());
  }
  
  /**
   * Mirrors setSalesOrders: it removes each current tax amount from a snapshot copy, then adds
   * each new one, so each tax amount's header reference follows.
   */
  public void setTaxAmounts(final List<SalesOrderTaxAmount> taxAmounts) {
    for (SalesOrderTaxAmount oldElement : new ArrayList<SalesOrderTaxAmount>(internalGetTaxAmounts())) {
      removeFromTaxAmounts(oldElement);
    }
    for (SalesOrderTaxAmount newElement : taxAmounts) {
      addToTaxAmounts(newElement);
    }
  }
  
  public List<SalesOrderTaxAmount> internalGetTaxAmounts() {
    if (this._persistence_get_taxAmounts() == null) {
      this._persistence_set_taxAmounts(new ArrayList<SalesOrderTaxAmount>());
    }
    return this._persistence_get_taxAmounts();
  }
  
  public void addToTaxAmounts(final SalesOrderTaxAmount salesOrderTaxAmount) {
    checkDisposed();
    salesOrderTaxAmount.setSalesOrderHeader(this);
  }
  
  public void removeFromTaxAmounts(final SalesOrderTaxAmount salesOrderTaxAmount) {
    checkDisposed();
    salesOrderTaxAmount.setSalesOrderHeader(null);
  }
  
  /**
   * Null is ignored and duplicates are not checked; the matching remove below drops only the first
   * equal element.
   */
  public void internalAddToTaxAmounts(final SalesOrderTaxAmount salesOrderTaxAmount) {
    if (salesOrderTaxAmount == null) {
      return;
    }
    
    internalGetTaxAmounts().add(salesOrderTaxAmount);
  }
  
  public void internalRemoveFromTaxAmounts(final SalesOrderTaxAmount salesOrderTaxAmount) {
    internalGetTaxAmounts().remove(salesOrderTaxAmount);
  }
  
  /**
   * Runs before insert and before each update, so the stored header text always follows the
   * current order number and date. orderDate must be set by then, since getTime is called on it.
   */
  @PrePersist
  @PreUpdate
  public void createHeaderInfo() {
    // Converting through the millisecond value gives a Joda DateTime in the JVM default time zone,
    // so the year and month come from that zone. The month is not zero-padded: order number 42
    // with a March date yields "SO-42 <year>-3".
    DateTime dateTime = new DateTime(_persistence_get_orderDate().getTime());
    // Joda months are already 1-based
    this._persistence_set_headerInfo("SO-" + this._persistence_get_orderNumber() + " " + dateTime.getYear() + "-" + dateTime.getMonthOfYear());
  }
  
  /**
   * Runs before the entity is removed. Every detail and tax amount is unlinked through the public
   * remove methods, each loop walking a copy while the lists change. Because those methods call
   * checkDisposed, removing a disposed header throws here.
   */
  @Override
  @PreRemove
  protected void preRemove() {
    for (SalesOrderDetail oldElement : new ArrayList<SalesOrderDetail>(internalGetSalesOrders())) {
      removeFromSalesOrders(oldElement);
    }
    for (SalesOrderTaxAmount oldElement : new ArrayList<SalesOrderTaxAmount>(internalGetTaxAmounts())) {
      removeFromTaxAmounts(oldElement);
    }
  }
  
  static final long serialVersionUID = -3209241146681045177L;
  
  /**
   * Holder for the lazily fetched store, kept out of the table columns and out of XML binding; the
   * store accessors below keep the store field and this holder in step.
   */
  @Transient
  @XmlTransient
  protected WeavedAttributeValueHolderInterface _persistence_store_vh;
  
  /**
   * Holder for the lazily fetched day record, handled the same way as the store holder.
   */
  @Transient
  @XmlTransient
  protected WeavedAttributeValueHolderInterface _persistence_thattime_vh;
  
  /**
   * Holder for the lazily fetched customer, handled the same way as the store holder.
   */
  @Transient
  @XmlTransient
  protected WeavedAttributeValueHolderInterface _persistence_customer_vh;
  
  /**
   * Prepares this instance as a copy. Each non-null reference holder is cloned so the copy does
   * not share holders with its source. The inherited listener, fetch group, session and primary
   * key are cleared so the copy starts unattached. Returns this same instance.
   */
  @Override
  public Object _persistence_post_clone() {
    super._persistence_post_clone();
    if (_persistence_store_vh!= null) {
      _persistence_store_vh = (WeavedAttributeValueHolderInterface)_persistence_store_vh.clone();
    }
    if (_persistence_thattime_vh!= null) {
      _persistence_thattime_vh = (WeavedAttributeValueHolderInterface)_persistence_thattime_vh.clone();
    }
    if (_persistence_customer_vh!= null) {
      _persistence_customer_vh = (WeavedAttributeValueHolderInterface)_persistence_customer_vh.clone();
    }
    _persistence_listener = null;
    _persistence_fetchGroup = null;
    _persistence_session = null;
    _persistence_primaryKey = null;
    return this;
  }
  
  /**
   * Creates a new instance through the PersistenceObject constructor below.
   */
  @Override
  public Object _persistence_new(PersistenceObject object) {
    return new SalesOrderHeader(object) ;
  }
  
  public SalesOrderHeader(PersistenceObject object) {
    super(object);
  }
  
  /**
   * Reads an attribute by name straight from its field. It skips the fetch check, the dispose
   * guard and the value holders, so a reference can be the stale field value. orderNumber,
   * costAmount and salesAmount come back boxed, and unknown names go to the superclass.
   */
  @Override
  public Object _persistence_get(final String s) {
    
    if (s == "delivery") {
      return this.delivery;
    }
    
    if (s == "headerInfo") {
      return this.headerInfo;
    }
    
    if (s == "orderNumber") {
      return this.orderNumber;
    }
    
    if (s == "salesOrders") {
      return this.salesOrders;
    }
    
    if (s == "costAmount") {
      return this.costAmount;
    }
    
    if (s == "store") {
      return this.store;
    }
    
    if (s == "salesAmount") {
      return this.salesAmount;
    }
    
    if (s == "taxAmounts") {
      return this.taxAmounts;
    }
    
    if (s == "thattime") {
      return this.thattime;
    }
    
    if (s == "orderDate") {
      return this.orderDate;
    }
    
    if (s == "customer") {
      return this.customer;
    }
    
    return super._persistence_get(s);
  }
  
  /**
   * Writes an attribute by name straight into its field, with no change notification and no
   * value-holder update. orderNumber, costAmount and salesAmount need a non-null Long or Double,
   * because the value is unboxed. Unknown names go to the superclass.
   */
  @Override
  public void _persistence_set(final String s, final Object o) {
    
    if (s == "delivery") {
      this.delivery = ((Delivery) o);
      return;
    }
    
    if (s == "headerInfo") {
      this.headerInfo = ((String) o);
      return;
    }
    
    if (s == "orderNumber") {
      this.orderNumber = ((Long) o).longValue();
      return;
    }
    
    if (s == "salesOrders") {
      this.salesOrders = ((List) o);
      return;
    }
    
    if (s == "costAmount") {
      this.costAmount = ((Double) o).doubleValue();
      return;
    }
    
    if (s == "store") {
      this.store = ((Store) o);
      return;
    }
    
    if (s == "salesAmount") {
      this.salesAmount = ((Double) o).doubleValue();
      return;
    }
    
    if (s == "taxAmounts") {
      this.taxAmounts = ((List) o);
      return;
    }
    
    if (s == "thattime") {
      this.thattime = ((TimeByDay) o);
      return;
    }
    
    if (s == "orderDate") {
      this.orderDate = ((Date) o);
      return;
    }
    
    if (s == "customer") {
      this.customer = ((Customer) o);
      return;
    }
    
    super._persistence_set(s, o);
  }
  
  /**
   * Each tracked getter runs the inherited fetch check for its attribute name before returning the
   * field.
   */
  public Delivery _persistence_get_delivery() {
    this._persistence_checkFetched("delivery");
    return this.delivery;
  }
  
  /**
   * Each tracked setter checks that the attribute may be written, then reports the old and new
   * value before assigning. The old value is read from the field, so assigning first would lose
   * it.
   */
  public void _persistence_set_delivery(final Delivery delivery) {
    this._persistence_checkFetchedForSet("delivery");
    this._persistence_propertyChange("delivery", this.delivery,delivery);
    this.delivery = delivery;
  }
  
  public String _persistence_get_headerInfo() {
    this._persistence_checkFetched("headerInfo");
    return this.headerInfo;
  }
  
  public void _persistence_set_headerInfo(final String headerInfo) {
    this._persistence_checkFetchedForSet("headerInfo");
    this._persistence_propertyChange("headerInfo", this.headerInfo,headerInfo);
    this.headerInfo = headerInfo;
  }
  
  public long _persistence_get_orderNumber() {
    this._persistence_checkFetched("orderNumber");
    return this.orderNumber;
  }
  
  public void _persistence_set_orderNumber(final long orderNumber) {
    this._persistence_checkFetchedForSet("orderNumber");
    // Primitive values are boxed so that the change notification receives objects.
    this._persistence_propertyChange("orderNumber", new Long(this.orderNumber),new Long(orderNumber));
    this.orderNumber = orderNumber;
  }
  
  public List _persistence_get_salesOrders() {
    this._persistence_checkFetched("salesOrders");
    return this.salesOrders;
  }
  
  public void _persistence_set_salesOrders(final List salesOrders) {
    this._persistence_checkFetchedForSet("salesOrders");
    this._persistence_propertyChange("salesOrders", this.salesOrders,salesOrders);
    this.salesOrders = salesOrders;
  }
  
  public double _persistence_get_costAmount() {
    this._persistence_checkFetched("costAmount");
    return this.costAmount;
  }
  
  public void _persistence_set_costAmount(final double costAmount) {
    this._persistence_checkFetchedForSet("costAmount");
    this._persistence_propertyChange("costAmount", new Double(this.costAmount),new Double(costAmount));
    this.costAmount = costAmount;
  }
  
  /**
   * Creates the store holder when first needed, seeded with the current field and flagged as newly
   * created so that _persistence_get_store_vh reconciles it.
   */
  protected void _persistence_initialize_store_vh() {
    if (_persistence_store_vh == null) {
      _persistence_store_vh = new ValueHolder(store);
      _persistence_store_vh.setIsNewlyWeavedValueHolder(true);
    }
  }
  
  /**
   * Returns the store holder, reconciling it first when it is coordinated with the property or
   * newly created. The store read through the getter is written back through the tracked setter
   * only if it differs from the holder's value.
   */
  public WeavedAttributeValueHolderInterface _persistence_get_store_vh() {
    _persistence_initialize_store_vh();
    if (_persistence_store_vh.isCoordinatedWithProperty() || _persistence_store_vh.isNewlyWeavedValueHolder()) {
      Store tmp =  this._persistence_get_store();;
      if (tmp != this._persistence_store_vh.getValue()) {
          _persistence_set_store(tmp);
      }
    }
    return _persistence_store_vh;
  }
  
  /**
   * Installs a holder supplied from outside. If it is already instantiated, its value goes through
   * the tracked setter when it differs from the current store. Otherwise the field is cleared, so
   * the next read takes the value from the holder.
   */
  public void _persistence_set_store_vh(WeavedAttributeValueHolderInterface store_vh) {
    _persistence_store_vh = store_vh;
    if(store_vh.isInstantiated()) {
      Store tmp =  this._persistence_get_store();
      Store tmp1 = (Store)store_vh.getValue();
      if (tmp != tmp1) {
          _persistence_set_store(tmp1);
      }
    } else {
      this.store = null;
    }
  }
  
  /**
   * The holder is the source of truth: each read copies the holder's value into the field. Calling
   * getValue on the holder is where a lazily loaded reference can be resolved.
   */
  public Store _persistence_get_store() {
    this._persistence_checkFetched("store");
    _persistence_initialize_store_vh();
    store = (Store)_persistence_store_vh.getValue();
    return this.store;
  }
  
  /**
   * Loads the holder's value into the field first, so the change notification reports the real old
   * store rather than an unread field. The new store is then written to both the field and the
   * holder.
   */
  public void _persistence_set_store(final Store store) {
    this._persistence_checkFetchedForSet("store");
    _persistence_initialize_store_vh();
    this.store = (Store)_persistence_store_vh.getValue();
    this._persistence_propertyChange("store", this.store,store);
    this.store = store;
    _persistence_store_vh.setValue(store);
  }
  
  public double _persistence_get_salesAmount() {
    this._persistence_checkFetched("salesAmount");
    return this.salesAmount;
  }
  
  public void _persistence_set_salesAmount(final double salesAmount) {
    this._persistence_checkFetchedForSet("salesAmount");
    this._persistence_propertyChange("salesAmount", new Double(this.salesAmount),new Double(salesAmount));
    this.salesAmount = salesAmount;
  }
  
  public List _persistence_get_taxAmounts() {
    this._persistence_checkFetched("taxAmounts");
    return this.taxAmounts;
  }
  
  public void _persistence_set_taxAmounts(final List taxAmounts) {
    this._persistence_checkFetchedForSet("taxAmounts");
    this._persistence_propertyChange("taxAmounts", this.taxAmounts,taxAmounts);
    this.taxAmounts = taxAmounts;
  }
  
  /**
   * Lazy holder creation for the day record, matching the store holder.
   */
  protected void _persistence_initialize_thattime_vh() {
    if (_persistence_thattime_vh == null) {
      _persistence_thattime_vh = new ValueHolder(thattime);
      _persistence_thattime_vh.setIsNewlyWeavedValueHolder(true);
    }
  }
  
  /**
   * Same reconciliation as _persistence_get_store_vh, applied to the day record.
   */
  public WeavedAttributeValueHolderInterface _persistence_get_thattime_vh() {
    _persistence_initialize_thattime_vh();
    if (_persistence_thattime_vh.isCoordinatedWithProperty() || _persistence_thattime_vh.isNewlyWeavedValueHolder()) {
      TimeByDay tmp =  this._persistence_get_thattime();;
      if (tmp != this._persistence_thattime_vh.getValue()) {
          _persistence_set_thattime(tmp);
      }
    }
    return _persistence_thattime_vh;
  }
  
  /**
   * Same install rules as the store holder: an instantiated holder is pushed through the tracked
   * setter, and otherwise the field is cleared.
   */
  public void _persistence_set_thattime_vh(WeavedAttributeValueHolderInterface thattime_vh) {
    _persistence_thattime_vh = thattime_vh;
    if(thattime_vh.isInstantiated()) {
      TimeByDay tmp =  this._persistence_get_thattime();
      TimeByDay tmp1 = (TimeByDay)thattime_vh.getValue();
      if (tmp != tmp1) {
          _persistence_set_thattime(tmp1);
      }
    } else {
      this.thattime = null;
    }
  }
  
  /**
   * Reads the day record through its holder, refreshing the field on every call.
   */
  public TimeByDay _persistence_get_thattime() {
    this._persistence_checkFetched("thattime");
    _persistence_initialize_thattime_vh();
    thattime = (TimeByDay)_persistence_thattime_vh.getValue();
    return this.thattime;
  }
  
  /**
   * Takes the old value from the holder before the notification, then updates both the field and
   * the holder.
   */
  public void _persistence_set_thattime(final TimeByDay thattime) {
    this._persistence_checkFetchedForSet("thattime");
    _persistence_initialize_thattime_vh();
    this.thattime = (TimeByDay)_persistence_thattime_vh.getValue();
    this._persistence_propertyChange("thattime", this.thattime,thattime);
    this.thattime = thattime;
    _persistence_thattime_vh.setValue(thattime);
  }
  
  /**
   * createHeaderInfo reads the order date through this getter, so the fetch check also runs during
   * persist and update.
   */
  public Date _persistence_get_orderDate() {
    this._persistence_checkFetched("orderDate");
    return this.orderDate;
  }
  
  public void _persistence_set_orderDate(final Date orderDate) {
    this._persistence_checkFetchedForSet("orderDate");
    this._persistence_propertyChange("orderDate", this.orderDate,orderDate);
    this.orderDate = orderDate;
  }
  
  /**
   * Lazy holder creation for the customer, matching the store holder.
   */
  protected void _persistence_initialize_customer_vh() {
    if (_persistence_customer_vh == null) {
      _persistence_customer_vh = new ValueHolder(customer);
      _persistence_customer_vh.setIsNewlyWeavedValueHolder(true);
    }
  }
  
  /**
   * Same reconciliation as the store holder, applied to the customer.
   */
  public WeavedAttributeValueHolderInterface _persistence_get_customer_vh() {
    _persistence_initialize_customer_vh();
    if (_persistence_customer_vh.isCoordinatedWithProperty() || _persistence_customer_vh.isNewlyWeavedValueHolder()) {
      Customer tmp =  this._persistence_get_customer();;
      if (tmp != this._persistence_customer_vh.getValue()) {
          _persistence_set_customer(tmp);
      }
    }
    return _persistence_customer_vh;
  }
  
  /**
   * Same install rules as the store holder, applied to the customer.
   */
  public void _persistence_set_customer_vh(WeavedAttributeValueHolderInterface customer_vh) {
    _persistence_customer_vh = customer_vh;
    if(customer_vh.isInstantiated()) {
      Customer tmp =  this._persistence_get_customer();
      Customer tmp1 = (Customer)customer_vh.getValue();
      if (tmp != tmp1) {
          _persistence_set_customer(tmp1);
      }
    } else {
      this.customer = null;
    }
  }
  
  /**
   * Reads the customer through its holder, refreshing the field on every call.
   */
  public Customer _persistence_get_customer() {
    this._persistence_checkFetched("customer");
    _persistence_initialize_customer_vh();
    customer = (Customer)_persistence_customer_vh.getValue();
    return this.customer;
  }
  
  /**
   * Takes the old customer from the holder before the notification, then writes the new one to
   * both the field and the holder.
   */
  public void _persistence_set_customer(final Customer customer) {
    this._persistence_checkFetchedForSet("customer");
    _persistence_initialize_customer_vh();
    this.customer = (Customer)_persistence_customer_vh.getValue();
    this._persistence_propertyChange("customer", this.customer,customer);
    this.customer = customer;
    _persistence_customer_vh.setValue(customer);
  }
}
