/*
 * Maps one row of the INVENTORY_FACT table to a JPA entity with six numeric measures and lazy
 * many-to-one links to a product, a day, a warehouse and a store. Public getters and setters first
 * reject use after dispose, then delegate to the _persistence_get_ and _persistence_set_
 * accessors. Those accessors check fetch groups and report each change to the property-change
 * listener, and for links they keep each field in step with its value holder. The link setters
 * also update the inverse collection on both the old and the new target, so both sides agree only
 * when a link is changed through them. The generic name-based get and set, the clone hook and the
 * instance factory let EclipseLink read, write and copy the entity by attribute name.
 */
package net.pelnono.sample.foodmart.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

/**
 * The EclipseLink interfaces listed here are met by the _persistence_ members below together with
 * inherited ones; the superclass chain also holds the disposed state and the listener, fetch
 * group, session and primary key fields that are cleared on clone.
 */
@SuppressWarnings("all")
@Entity
@Table(name = "INVENTORY_FACT")
public class InventoryFact extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {
  /**
   * The measures are primitives, so a new instance holds 0 or 0.0 for each until a setter or a
   * load writes it.
   */
  @Column(name = "UNITS_ORDERED")
  private int unitsOrdered;
  
  @Column(name = "UNITS_SHIPPED")
  private int unitsShipped;
  
  @Column(name = "WAREHOUSE_SALES")
  private double warehouseSales;
  
  @Column(name = "WAREHOUSE_COST")
  private double warehouseCost;
  
  @Column(name = "SUPPLY_TIME")
  private int supplyTime;
  
  @Column(name = "STORE_INVOICE")
  private double storeInvoice;
  
  /**
   * For the four lazy links the field is only a cache: every accessor reads the matching value
   * holder declared further down and copies its value back into the field.
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "PRODUCT_ID")
  private Product product;
  
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "THATTIME_ID")
  private TimeByDay thattime;
  
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "WAREHOUSE_ID")
  private Warehouse warehouse;
  
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "STORE_ID")
  private Store store;
  
  public InventoryFact() {
    super();
  }
  
  /**
   * Called first by every public getter and setter of the entity API except the internalSet
   * methods; once the object is disposed it throws an unchecked RuntimeException whose message
   * includes this entity.
   */
  private void checkDisposed() {
    if (isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  @Override
  @Dispose
  public void dispose() {
    if (isDisposed()) {
      return;
    }
    super.dispose();
  }
  
  public int getUnitsOrdered() {
    checkDisposed();
    return _persistence_get_unitsOrdered();
  }
  
  /**
   * Goes through the tracked setter so the listener is told of the change; assigning the field
   * directly would skip change tracking.
   */
  public void setUnitsOrdered(final int unitsOrdered) {
    checkDisposed();
    _persistence_set_unitsOrdered(unitsOrdered);
  }
  
  public int getUnitsShipped() {
    checkDisposed();
    return _persistence_get_unitsShipped();
  }
  
  public void setUnitsShipped(final int unitsShipped) {
    checkDisposed();
    _persistence_set_unitsShipped(unitsShipped);
  }
  
  public double getWarehouseSales() {
    checkDisposed();
    return _persistence_get_warehouseSales();
  }
  
  public void setWarehouseSales(final double warehouseSales) {
    checkDisposed();
    _persistence_set_warehouseSales(warehouseSales);
  }
  
  public double getWarehouseCost() {
    checkDisposed();
    return _persistence_get_warehouseCost();
  }
  
  public void setWarehouseCost(final double warehouseCost) {
    checkDisposed();
    _persistence_set_warehouseCost(warehouseCost);
  }
  
  public int getSupplyTime() {
    checkDisposed();
    return _persistence_get_supplyTime();
  }
  
  public void setSupplyTime(final int supplyTime) {
    checkDisposed();
    _persistence_set_supplyTime(supplyTime);
  }
  
  public double getStoreInvoice() {
    checkDisposed();
    return _persistence_get_storeInvoice();
  }
  
  public void setStoreInvoice(final double storeInvoice) {
    checkDisposed();
    _persistence_set_storeInvoice(storeInvoice);
  }
  
  public Product getProduct() {
    checkDisposed();
    return _persistence_get_product();
  }
  
  /**
   * Keeps both sides of the link in step. Moving from product A to product B calls
   * A.internalRemoveFromInventories(this), stores B, then calls B.internalAddToInventories(this).
   * A null old or new value skips that step, so setProduct(null) only detaches. The check after
   * storing re-reads the value through the accessor rather than using the parameter.
   */
  public void setProduct(final Product product) {
    checkDisposed();
    if (_persistence_get_product() != null) {
      _persistence_get_product().internalRemoveFromInventories(this);
    }
    
    internalSetProduct(product);
    
    if (_persistence_get_product() != null) {
      _persistence_get_product().internalAddToInventories(this);
    }
    
  }
  
  /**
   * Writes only this side of the link, with no disposed check and no inverse update. It suits code
   * that already maintains the product's inventories collection, because setProduct would call the
   * inverse methods again.
   */
  public void internalSetProduct(final Product product) {
    _persistence_set_product(product);
  }
  
  public TimeByDay getThattime() {
    checkDisposed();
    return _persistence_get_thattime();
  }
  
  /**
   * Runs the same detach, store and attach sequence as setProduct, against the inventories of the
   * old and new TimeByDay.
   */
  public void setThattime(final TimeByDay thattime) {
    checkDisposed();
    if (_persistence_get_thattime() != null) {
      _persistence_get_thattime().internalRemoveFromInventories(this);
    }
    
    internalSetThattime(thattime);
    
    if (_persistence_get_thattime() != null) {
      _persistence_get_thattime().internalAddToInventories(this);
    }
    
  }
  
  public void internalSetThattime(final TimeByDay thattime) {
    _persistence_set_thattime(thattime);
  }
  
  public Warehouse getWarehouse() {
    checkDisposed();
    return _persistence_get_warehouse();
  }
  
  /**
   * Runs the same detach, store and attach sequence as setProduct, against the old and new
   * Warehouse.
   */
  public void setWarehouse(final Warehouse warehouse) {
    checkDisposed();
    if (_persistence_get_warehouse() != null) {
      _persistence_get_warehouse().internalRemoveFromInventories(this);
    }
    
    internalSetWarehouse(warehouse);
    
    if (_persistence_get_warehouse() != null) {
      _persistence_get_warehouse().internalAddToInventories(this);
    }
    
  }
  
  public void internalSetWarehouse(final Warehouse warehouse) {
    _persistence_set_warehouse(warehouse);
  }
  
  public Store getStore() {
    checkDisposed();
    return _persistence_get_store();
  }
  
  /**
   * Runs the same detach, store and attach sequence as setProduct, against the old and new Store.
   */
  public void setStore(final Store store) {
    checkDisposed();
    if (_persistence_get_store() != null) {
      _persistence_get_store().internalRemoveFromInventories(this);
    }
    
    internalSetStore(store);
    
    if (_persistence_get_store() != null) {
      _persistence_get_store().internalAddToInventories(this);
    }
    
  }
  
  public void internalSetStore(final Store store) {
    _persistence_set_store(store);
  }
  
  @Override
  @PreRemove
  protected void preRemove() {
    
  }
  
  /**
   * Each holder stays null until its initialize method first runs. Transient and XmlTransient keep
   * the holder out of both the column mapping and JAXB output.
   */
  @Transient
  @XmlTransient
  protected WeavedAttributeValueHolderInterface _persistence_product_vh;
  
  @Transient
  @XmlTransient
  protected WeavedAttributeValueHolderInterface _persistence_store_vh;
  
  @Transient
  @XmlTransient
  protected WeavedAttributeValueHolderInterface _persistence_warehouse_vh;
  
  @Transient
  @XmlTransient
  protected WeavedAttributeValueHolderInterface _persistence_thattime_vh;
  
  /**
   * Runs the superclass hook first, then gives the copy its own clone of each existing value
   * holder, so setting or loading a link on the copy does not touch the source's holders.
   * Listener, fetch group, session and primary key are cleared, so the copy carries none of the
   * source's tracking or identity state. It returns this same instance.
   */
  @Override
  public Object _persistence_post_clone() {
    super._persistence_post_clone();
    if (_persistence_product_vh != null) {
      _persistence_product_vh = (WeavedAttributeValueHolderInterface)_persistence_product_vh.clone();
    }
    if (_persistence_store_vh != null) {
      _persistence_store_vh = (WeavedAttributeValueHolderInterface)_persistence_store_vh.clone();
    }
    if (_persistence_warehouse_vh != null) {
      _persistence_warehouse_vh = (WeavedAttributeValueHolderInterface)_persistence_warehouse_vh.clone();
    }
    if (_persistence_thattime_vh != null) {
      _persistence_thattime_vh = (WeavedAttributeValueHolderInterface)_persistence_thattime_vh.clone();
    }
    _persistence_listener = null;
    _persistence_fetchGroup = null;
    _persistence_session = null;
    _persistence_primaryKey = null;
    return this;
  }
  
  @Override
  public Object _persistence_new(final PersistenceObject original) {
    // Factory that builds a fresh instance through the constructor below, passing the original
    // along.
    return new InventoryFact(original);
  }
  
  /**
   * Hands the original to the superclass constructor; no field of this class is copied here.
   */
  public InventoryFact(final PersistenceObject original) {
    super(original);
  }
  
  /**
   * Reads raw fields by name, with no fetch check and no value-holder refresh, so a lazy link
   * returns whatever its field last cached. Names are compared with ==, so only strings identical
   * to these literals, such as interned constants, match; any other name falls through to the
   * superclass. Primitive measures come back boxed.
   */
  @Override
  public Object _persistence_get(final String attribute) {
    if (attribute == "supplyTime")
    return supplyTime;
    if (attribute == "product")
    return product;
    if (attribute == "storeInvoice")
    return storeInvoice;
    if (attribute == "store")
    return store;
    if (attribute == "warehouseSales")
    return warehouseSales;
    if (attribute == "warehouse")
    return warehouse;
    if (attribute == "warehouseCost")
    return warehouseCost;
    if (attribute == "unitsShipped")
    return unitsShipped;
    if (attribute == "thattime")
    return thattime;
    if (attribute == "unitsOrdered")
    return unitsOrdered;
    return super._persistence_get(attribute);
  }
  
  @Override
  public void _persistence_set(final String attribute, final Object value) {
    // Raw write by name, with no change event and no update of the link holders. Each value is
    // cast to its wrapper type and unboxed, so a null for a numeric attribute throws
    // NullPointerException and a value of the wrong type throws ClassCastException. Unmatched
    // names go to the superclass.
    if (attribute == "supplyTime") {
      supplyTime = (Integer)value;
      return ;
    }
    if (attribute == "product") {
      product = (Product)value;
      return ;
    }
    if (attribute == "storeInvoice") {
      storeInvoice = (Double)value;
      return ;
    }
    if (attribute == "store") {
      store = (Store)value;
      return ;
    }
    if (attribute == "warehouseSales") {
      warehouseSales = (Double)value;
      return ;
    }
    if (attribute == "warehouse") {
      warehouse = (Warehouse)value;
      return ;
    }
    if (attribute == "warehouseCost") {
      warehouseCost = (Double)value;
      return ;
    }
    if (attribute == "unitsShipped") {
      unitsShipped = (Integer)value;
      return ;
    }
    if (attribute == "thattime") {
      thattime = (TimeByDay)value;
      return ;
    }
    if (attribute == "unitsOrdered") {
      unitsOrdered = (Integer)value;
      return ;
    }
    super._persistence_set(attribute, value);
  }
  
  public int _persistence_get_supplyTime() {
    // Each measure getter follows this shape: the fetch check runs before the plain field is
    // returned.
    this._persistence_checkFetched("supplyTime");
    return supplyTime;
  }
  
  public void _persistence_set_supplyTime(final int _persistence_v_supplyTime) {
    this._persistence_checkFetchedForSet("supplyTime");
    // The old and new values are boxed for the change event, which fires before the field is
    // assigned; changing supplyTime from 3 to 7 reports ("supplyTime", 3, 7) and then stores 7.
    this._persistence_propertyChange("supplyTime", new Integer(this.supplyTime), new Integer(_persistence_v_supplyTime));
    this.supplyTime = _persistence_v_supplyTime;
  }
  
  /**
   * Creates a holder only when none exists, wrapping the current field and flagging it as newly
   * made. A holder installed earlier through _persistence_set_product_vh is therefore kept.
   */
  protected void _persistence_initialize_product_vh() {
    if (_persistence_product_vh == null) {
      _persistence_product_vh = new ValueHolder(product);
      _persistence_product_vh.setIsNewlyWeavedValueHolder(true);
    }
  }
  
  /**
   * Ensures the holder exists. If it is coordinated with the property or newly made, it reads the
   * link through the accessor. When that value differs from the holder's, it writes it back
   * through the tracked setter, so the difference is reported as a change before the holder is
   * returned.
   */
  public WeavedAttributeValueHolderInterface _persistence_get_product_vh() {
    _persistence_initialize_product_vh();
    if (_persistence_product_vh.isCoordinatedWithProperty() || _persistence_product_vh.isNewlyWeavedValueHolder()) {
      Product shadowProduct = this._persistence_get_product();
      if (shadowProduct != _persistence_product_vh.getValue()) {
        this._persistence_set_product(shadowProduct);
      }
    }
    return _persistence_product_vh;
  }
  
  /**
   * Installs a holder from outside. If the holder is already instantiated, its value is compared
   * with the one read through the accessor and passed to the tracked setter only when they differ.
   * Otherwise the field is cleared to null, so it does not keep a value the holder has not loaded.
   */
  public void _persistence_set_product_vh(WeavedAttributeValueHolderInterface new_product_vh) {
    _persistence_product_vh = new_product_vh;
    if (new_product_vh.isInstantiated()) {
      Product shadowProduct = this._persistence_get_product();
      Object newValue = new_product_vh.getValue();
      if (shadowProduct != newValue) {
        this._persistence_set_product((Product)newValue);
      }
    } else {
      product = null;
    }
  }
  
  /**
   * The holder is the source of the value: after the fetch check and holder setup, the field is
   * overwritten with the holder's value on every read.
   */
  public Product _persistence_get_product() {
    this._persistence_checkFetched("product");
    _persistence_initialize_product_vh();
    product = (Product) _persistence_product_vh.getValue();
    return product;
  }
  
  /**
   * Reloads the old value from the holder before the change event, so the listener gets the
   * holder's current link rather than a stale field. Field and holder then both receive the new
   * value, so they agree afterwards.
   */
  public void _persistence_set_product(Product _persistence_v_product) {
    this._persistence_checkFetchedForSet("product");
    _persistence_initialize_product_vh();
    product = (Product) _persistence_product_vh.getValue();
    this._persistence_propertyChange("product", this.product, _persistence_v_product);
    product = _persistence_v_product;
    _persistence_product_vh.setValue(_persistence_v_product);
  }
  
  public double _persistence_get_storeInvoice() {
    this._persistence_checkFetched("storeInvoice");
    return storeInvoice;
  }
  
  public void _persistence_set_storeInvoice(final double _persistence_v_storeInvoice) {
    this._persistence_checkFetchedForSet("storeInvoice");
    // The same boxing order as supplyTime: event first with old and new Double, then the
    // assignment.
    this._persistence_propertyChange("storeInvoice", new Double(this.storeInvoice), new Double(_persistence_v_storeInvoice));
    this.storeInvoice = _persistence_v_storeInvoice;
  }
  
  /**
   * Creates the store holder only when it is missing, wrapping the current field and flagging it
   * as newly made.
   */
  protected void _persistence_initialize_store_vh() {
    if (_persistence_store_vh == null) {
      _persistence_store_vh = new ValueHolder(store);
      _persistence_store_vh.setIsNewlyWeavedValueHolder(true);
    }
  }
  
  public WeavedAttributeValueHolderInterface _persistence_get_store_vh() {
    _persistence_initialize_store_vh();
    if (_persistence_store_vh.isCoordinatedWithProperty() || _persistence_store_vh.isNewlyWeavedValueHolder()) {
      Store shadowStore = this._persistence_get_store();
      if (shadowStore != _persistence_store_vh.getValue()) {
        this._persistence_set_store(shadowStore);
      }
    }
    return _persistence_store_vh;
  }
  
  /**
   * Same rule as the product holder setter: an instantiated holder's value goes through the
   * tracked setter when it differs, otherwise the store field is cleared.
   */
  public void _persistence_set_store_vh(WeavedAttributeValueHolderInterface new_store_vh) {
    _persistence_store_vh = new_store_vh;
    if (new_store_vh.isInstantiated()) {
      Store shadowStore = this._persistence_get_store();
      Object newValue = new_store_vh.getValue();
      if (shadowStore != newValue) {
        this._persistence_set_store((Store)newValue);
      }
    } else {
      store = null;
    }
  }
  
  public Store _persistence_get_store() {
    this._persistence_checkFetched("store");
    _persistence_initialize_store_vh();
    store = (Store) _persistence_store_vh.getValue();
    return store;
  }
  
  /**
   * Re-reads the old store from its holder so the change event carries the holder's value, then
   * sets field and holder together.
   */
  public void _persistence_set_store(Store _persistence_v_store) {
    this._persistence_checkFetchedForSet("store");
    _persistence_initialize_store_vh();
    store = (Store) _persistence_store_vh.getValue();
    this._persistence_propertyChange("store", this.store, _persistence_v_store);
    store = _persistence_v_store;
    _persistence_store_vh.setValue(_persistence_v_store);
  }
  
  public double _persistence_get_warehouseSales() {
    this._persistence_checkFetched("warehouseSales");
    return warehouseSales;
  }
  
  public void _persistence_set_warehouseSales(final double _persistence_v_warehouseSales) {
    this._persistence_checkFetchedForSet("warehouseSales");
    this._persistence_propertyChange("warehouseSales", new Double(this.warehouseSales), new Double(_persistence_v_warehouseSales));
    this.warehouseSales = _persistence_v_warehouseSales;
  }
  
  protected void _persistence_initialize_warehouse_vh() {
    if (_persistence_warehouse_vh == null) {
      _persistence_warehouse_vh = new ValueHolder(warehouse);
      _persistence_warehouse_vh.setIsNewlyWeavedValueHolder(true);
    }
  }
  
  /**
   * Same sync as the product holder getter: for a coordinated or newly made holder, a differing
   * value is written back through the tracked setter.
   */
  public WeavedAttributeValueHolderInterface _persistence_get_warehouse_vh() {
    _persistence_initialize_warehouse_vh();
    if (_persistence_warehouse_vh.isCoordinatedWithProperty() || _persistence_warehouse_vh.isNewlyWeavedValueHolder()) {
      Warehouse shadowWarehouse = this._persistence_get_warehouse();
      if (shadowWarehouse != _persistence_warehouse_vh.getValue()) {
        this._persistence_set_warehouse(shadowWarehouse);
      }
    }
    return _persistence_warehouse_vh;
  }
  
  public void _persistence_set_warehouse_vh(WeavedAttributeValueHolderInterface new_warehouse_vh) {
    _persistence_warehouse_vh = new_warehouse_vh;
    if (new_warehouse_vh.isInstantiated()) {
      Warehouse shadowWarehouse = this._persistence_get_warehouse();
      Object newValue = new_warehouse_vh.getValue();
      if (shadowWarehouse != newValue) {
        this._persistence_set_warehouse((Warehouse)newValue);
      }
    } else {
      warehouse = null;
    }
  }
  
  public Warehouse _persistence_get_warehouse() {
    this._persistence_checkFetched("warehouse");
    _persistence_initialize_warehouse_vh();
    warehouse = (Warehouse) _persistence_warehouse_vh.getValue();
    return warehouse;
  }
  
  /**
   * Old value comes from the holder before the event, and the new warehouse is then stored in both
   * field and holder.
   */
  public void _persistence_set_warehouse(Warehouse _persistence_v_warehouse) {
    this._persistence_checkFetchedForSet("warehouse");
    _persistence_initialize_warehouse_vh();
    warehouse = (Warehouse) _persistence_warehouse_vh.getValue();
    this._persistence_propertyChange("warehouse", this.warehouse, _persistence_v_warehouse);
    warehouse = _persistence_v_warehouse;
    _persistence_warehouse_vh.setValue(_persistence_v_warehouse);
  }
  
  public double _persistence_get_warehouseCost() {
    this._persistence_checkFetched("warehouseCost");
    return warehouseCost;
  }
  
  public void _persistence_set_warehouseCost(final double _persistence_v_warehouseCost) {
    this._persistence_checkFetchedForSet("warehouseCost");
    this._persistence_propertyChange("warehouseCost", new Double(this.warehouseCost), new Double(_persistence_v_warehouseCost));
    this.warehouseCost = _persistence_v_warehouseCost;
  }
  
  public int _persistence_get_unitsShipped() {
    this._persistence_checkFetched("unitsShipped");
    return unitsShipped;
  }
  
  public void _persistence_set_unitsShipped(final int _persistence_v_unitsShipped) {
    this._persistence_checkFetchedForSet("unitsShipped");
    this._persistence_propertyChange("unitsShipped", new Integer(this.unitsShipped), new Integer(_persistence_v_unitsShipped));
    this.unitsShipped = _persistence_v_unitsShipped;
  }
  
  /**
   * Creates the thattime holder only when it is missing, flagged as newly made so the first holder
   * request syncs it.
   */
  protected void _persistence_initialize_thattime_vh() {
    if (_persistence_thattime_vh == null) {
      _persistence_thattime_vh = new ValueHolder(thattime);
      _persistence_thattime_vh.setIsNewlyWeavedValueHolder(true);
    }
  }
  
  public WeavedAttributeValueHolderInterface _persistence_get_thattime_vh() {
    _persistence_initialize_thattime_vh();
    if (_persistence_thattime_vh.isCoordinatedWithProperty() || _persistence_thattime_vh.isNewlyWeavedValueHolder()) {
      TimeByDay shadowThattime = this._persistence_get_thattime();
      if (shadowThattime != _persistence_thattime_vh.getValue()) {
        this._persistence_set_thattime(shadowThattime);
      }
    }
    return _persistence_thattime_vh;
  }
  
  /**
   * An uninstantiated holder clears thattime to null; an instantiated one passes its differing
   * value through the tracked setter.
   */
  public void _persistence_set_thattime_vh(WeavedAttributeValueHolderInterface new_thattime_vh) {
    _persistence_thattime_vh = new_thattime_vh;
    if (new_thattime_vh.isInstantiated()) {
      TimeByDay shadowThattime = this._persistence_get_thattime();
      Object newValue = new_thattime_vh.getValue();
      if (shadowThattime != newValue) {
        this._persistence_set_thattime((TimeByDay)newValue);
      }
    } else {
      thattime = null;
    }
  }
  
  public TimeByDay _persistence_get_thattime() {
    this._persistence_checkFetched("thattime");
    _persistence_initialize_thattime_vh();
    thattime = (TimeByDay) _persistence_thattime_vh.getValue();
    return thattime;
  }
  
  /**
   * Reloads the old TimeByDay from the holder for the change event, then keeps field and holder
   * equal.
   */
  public void _persistence_set_thattime(TimeByDay _persistence_v_thattime) {
    this._persistence_checkFetchedForSet("thattime");
    _persistence_initialize_thattime_vh();
    thattime = (TimeByDay) _persistence_thattime_vh.getValue();
    this._persistence_propertyChange("thattime", this.thattime, _persistence_v_thattime);
    thattime = _persistence_v_thattime;
    _persistence_thattime_vh.setValue(_persistence_v_thattime);
  }
  
  public int _persistence_get_unitsOrdered() {
    this._persistence_checkFetched("unitsOrdered");
    return unitsOrdered;
  }
  
  public void _persistence_set_unitsOrdered(final int _persistence_v_unitsOrdered) {
    this._persistence_checkFetchedForSet("unitsOrdered");
    // Changing unitsOrdered from 5 to 8 reports ("unitsOrdered", 5, 8) before the field becomes 8.
    this._persistence_propertyChange("unitsOrdered", new Integer(this.unitsOrdered), new Integer(_persistence_v_unitsOrdered));
    this.unitsOrdered = _persistence_v_unitsOrdered;
  }
  
  /**
   * Fixed version number for Java serialization; changing it makes streams written with the old
   * number fail to deserialize with InvalidClassException.
   */
  static final long serialVersionUID = 2053330083687165104L;
}
