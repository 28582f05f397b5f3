/*
 * Persists a sales item (name, number, price, EAN) with lazy links to a product, a unit of measure
 * and a sales tax, plus the order details that point back to it. The public getters and setters
 * first reject disposed instances, then go through the _persistence_ accessors, which call the
 * fetch checks and report old and new values to _persistence_propertyChange. Lazy references are
 * read from and written to value holders that are created on first use. For unit of measure and
 * sales tax, the public setters keep the other side's sales-item collection in step through its
 * internal add and remove methods. Order details are linked only by setting the item on each
 * detail.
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
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.AsGrid;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.Filter;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.osbp.runtime.common.annotations.SideKick;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

@Entity
@Table(name = "SALES_ITEM")
@SuppressWarnings("all")
public class SalesItem extends BaseUUIDHistorized implements IEntity, PersistenceWeaved, PersistenceObject,
    PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {
  /**
   * Marked as the domain key and as a filter field, together with itemNumber below.
   */
  @DomainKey
  @Column(name = "ITEM_NAME")
  @Filter
  private String itemName;
  
  @Column(name = "ITEM_NUMBER")
  @Filter
  private String itemNumber;
  
  /**
   * The display format puts the currency sign before a grouped number with two decimals, so 1234.5
   * is shown as 1,234.50.
   */
  @Column(name = "SALES_PRICE")
  @Properties(properties = @Property(key = "decimalformat", value = "&curren;###,##0.00"))
  private double salesPrice;
  
  @Column(name = "EAN")
  private String ean;
  
  /**
   * Mandatory and not nullable in the join column, so an item must have a product before it can be
   * stored.
   */
  @ManyToOne(optional = false, fetch = FetchType.LAZY)
  @JoinColumn(name = "SALES_PRODUCT_ID", nullable = false)
  private Product salesProduct;
  
  /**
   * Mapped by the detail's salesItem attribute, so the foreign key lives on the SalesOrderDetail
   * side and this list is only the inverse view.
   */
  @OneToMany(mappedBy = "salesItem")
  @JoinColumn(name = "SALES_ORDERS_ID")
  @AsGrid
  private List<SalesOrderDetail> salesOrders;
  
  /**
   * Optional lazy reference; its loaded value is held in _persistence_unitOfMeasure_vh.
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "UNIT_OF_MEASURE_ID")
  @SideKick
  private UnitOfMeasure unitOfMeasure;
  
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "SALESTAX_ID")
  @SideKick
  private SalesTax salestax;
  
  static final long serialVersionUID = -4923432408781327580L;
  
  /**
   * Holder through which the lazy unitOfMeasure is read and written; it is transient and kept out
   * of XML.
   */
  @Transient
  @XmlTransient
  protected WeavedAttributeValueHolderInterface _persistence_unitOfMeasure_vh;
  
  @Transient
  @XmlTransient
  protected WeavedAttributeValueHolderInterface _persistence_salestax_vh;
  
  @Transient
  @XmlTransient
  protected WeavedAttributeValueHolderInterface _persistence_salesProduct_vh;
  
  public SalesItem() {
  }
  
  /**
   * Guard used by every public accessor: throws a RuntimeException naming this object once
   * isDisposed reports true.
   */
  private void checkDisposed() {
    if(isDisposed()) {
    	throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  /**
   * Call the dispose method before removing an instance of this class from the application domain.
   */
  @Dispose
  public void dispose() {
    // Returning early makes a repeated dispose a no-op here instead of calling super.dispose()
    // again.
    if(isDisposed()) {
    	return;
    }
    super.dispose();
  }
  
  public String getItemName() {
    checkDisposed();
    return _persistence_get_itemName();
  }
  
  public void setItemName(final String itemName) {
    checkDisposed();
    _persistence_set_itemName(itemName);
  }
  
  public String getItemNumber() {
    checkDisposed();
    return _persistence_get_itemNumber();
  }
  
  public void setItemNumber(final String itemNumber) {
    checkDisposed();
    _persistence_set_itemNumber(itemNumber);
  }
  
  public double getSalesPrice() {
    checkDisposed();
    return _persistence_get_salesPrice();
  }
  
  public void setSalesPrice(final double salesPrice) {
    checkDisposed();
    _persistence_set_salesPrice(salesPrice);
  }
  
  public String getEan() {
    checkDisposed();
    return _persistence_get_ean();
  }
  
  public void setEan(final String ean) {
    checkDisposed();
    _persistence_set_ean(ean);
  }
  
  public Product getSalesProduct() {
    checkDisposed();
    return _persistence_get_salesProduct();
  }
  
  public void setSalesProduct(final Product salesProduct) {
    checkDisposed();
    _persistence_set_salesProduct(salesProduct);
  }
  
  /**
   * Callers get a read-only view of the lazily created list; changes have to go through
   * addToSalesOrders or removeFromSalesOrders.
   */
  public List<SalesOrderDetail> getSalesOrders() {
    checkDisposed();
    
    List<SalesOrderDetail> unmodifiable = Collections.unmodifiableList(internalGetSalesOrders());
    return unmodifiable;
  }
  
  /**
   * Not guarded by checkDisposed itself; each add or remove call is. Replacing [a, b] with [b, c]
   * detaches a and b, then attaches b and c. An empty argument only detaches; a null argument
   * throws NullPointerException after the old details are already detached.
   */
  public void setSalesOrders(final List<SalesOrderDetail> salesOrders) {
    // Loops over a snapshot so that changes to the live list during removal do not disturb the
    // loop.
    for(SalesOrderDetail oldElement : new ArrayList<SalesOrderDetail>(internalGetSalesOrders())) {
      removeFromSalesOrders(oldElement);
    }
    for(SalesOrderDetail newElement : salesOrders) {
      addToSalesOrders(newElement);
    }
  }
  
  /**
   * Creates and stores an empty list on first access, so callers never see null. That first store
   * goes through _persistence_set_salesOrders and is reported as a change from null.
   */
  public List<SalesOrderDetail> internalGetSalesOrders() {
    if (_persistence_get_salesOrders() == null) {
      _persistence_set_salesOrders(new ArrayList<SalesOrderDetail>());
    }
    return _persistence_get_salesOrders();
  }
  
  /**
   * add the element to this 1-to-n reference
   */
  public void addToSalesOrders(final SalesOrderDetail salesOrderDetail) {
    checkDisposed();
    // Leaves this item's list unchanged itself; the detail's setSalesItem decides the link, and
    // internalAddToSalesOrders is the entry point for the list side.
    salesOrderDetail.setSalesItem(this);
  }
  
  /**
   * remove the element from this 1-to-n reference
   */
  public void removeFromSalesOrders(final SalesOrderDetail salesOrderDetail) {
    checkDisposed();
    salesOrderDetail.setSalesItem(null);
  }
  
  /**
   * only to be called by other entity
   */
  public void internalAddToSalesOrders(final SalesOrderDetail salesOrderDetail) {
    // Null is ignored, but duplicates are not checked, so adding the same detail twice stores it
    // twice.
    if(salesOrderDetail == null) {
    	return;
    }
    internalGetSalesOrders().add(salesOrderDetail);
  }
  
  /**
   * only to be called by other entity
   */
  public void internalRemoveFromSalesOrders(final SalesOrderDetail salesOrderDetail) {
    // List.remove drops only the first matching entry and does nothing if the detail is absent.
    internalGetSalesOrders().remove(salesOrderDetail);
  }
  
  public UnitOfMeasure getUnitOfMeasure() {
    checkDisposed();
    return _persistence_get_unitOfMeasure();
  }
  
  /**
   * The order matters: the old unit is detached before the field is replaced, because afterwards
   * it can no longer be reached. Setting the same unit again removes and re-adds this item.
   * Setting null only detaches.
   */
  public void setUnitOfMeasure(final UnitOfMeasure unitOfMeasure) {
    checkDisposed();
    if (_persistence_get_unitOfMeasure() != null) {
    	_persistence_get_unitOfMeasure().internalRemoveFromSalesItems(this);
    }
    internalSetUnitOfMeasure(unitOfMeasure);
    if (_persistence_get_unitOfMeasure() != null) {
    	_persistence_get_unitOfMeasure().internalAddToSalesItems(this);
    }
  }
  
  /**
   * only to be called by other entity
   */
  public void internalSetUnitOfMeasure(final UnitOfMeasure unitOfMeasure) {
    _persistence_set_unitOfMeasure(unitOfMeasure);
  }
  
  public SalesTax getSalestax() {
    checkDisposed();
    return _persistence_get_salestax();
  }
  
  /**
   * Same detach, set, attach sequence as setUnitOfMeasure, applied to the sales tax's sales-item
   * collection.
   */
  public void setSalestax(final SalesTax salestax) {
    checkDisposed();
    if (_persistence_get_salestax() != null) {
    	_persistence_get_salestax().internalRemoveFromSalesItems(this);
    }
    internalSetSalestax(salestax);
    if (_persistence_get_salestax() != null) {
    	_persistence_get_salestax().internalAddToSalesItems(this);
    }
  }
  
  /**
   * only to be called by other entity
   */
  public void internalSetSalestax(final SalesTax salestax) {
    _persistence_set_salestax(salestax);
  }
  
  /**
   * Runs as the JPA pre-remove callback and detaches every order detail, again over a snapshot of
   * the list, before the item is deleted.
   */
  @PreRemove
  protected void preRemove() {
    for(SalesOrderDetail oldElement : new ArrayList<SalesOrderDetail>(internalGetSalesOrders())) {
      removeFromSalesOrders(oldElement);
    }
  }

/**
 * Called during a clone operation.
 */
public Object _persistence_post_clone() {
	// The value holders are cloned so that the copy does not share lazy-loading state with the
	// source. The listener, fetch group, session and primary key are cleared so the copy is not
	// bound to the source's session or identity.
	super._persistence_post_clone();
	if (_persistence_unitOfMeasure_vh != null) {
		_persistence_unitOfMeasure_vh = (WeavedAttributeValueHolderInterface) _persistence_unitOfMeasure_vh.clone();
	}
	if (_persistence_salestax_vh != null) {
		_persistence_salestax_vh = (WeavedAttributeValueHolderInterface) _persistence_salestax_vh.clone();
	}
	if (_persistence_salesProduct_vh != null) {
		_persistence_salesProduct_vh = (WeavedAttributeValueHolderInterface) _persistence_salesProduct_vh.clone();
	}
	_persistence_listener = null;
	_persistence_fetchGroup = null;
	_persistence_session = null;
	_persistence_primaryKey = null;
	return this;
}

  /**
   * Factory used through the PersistenceObject interface; it builds the instance with the
   * constructor below rather than the public no-argument one.
   */
  public Object _persistence_new(final PersistenceObject object) {
    return new SalesItem(object);
  }
  
  public SalesItem(final PersistenceObject object) {
    super(object);
  }
  
  // Attribute names are interned, so they are compared by identity.
  public Object _persistence_get(final String s) {
    // Reads the raw fields directly, with no fetch check and no value-holder lookup. Names not
    // listed here are handed to the superclass.
    if (s == "itemNumber") {
      return itemNumber;
    }
    if (s == "unitOfMeasure") {
      return unitOfMeasure;
    }
    if (s == "salesPrice") {
      // The primitive double is boxed to a Double when it is returned as an Object.
      return salesPrice;
    }
    if (s == "salesOrders") {
      return salesOrders;
    }
    if (s == "salestax") {
      return salestax;
    }
    if (s == "itemName") {
      return itemName;
    }
    if (s == "ean") {
      return ean;
    }
    if (s == "salesProduct") {
      return salesProduct;
    }
    return super._persistence_get(s);
  }
  
  /**
   * Writes raw fields without reporting a change. An unmatched name falls through to the
   * superclass.
   */
  public void _persistence_set(final String s, final Object o) {
    if (s == "itemNumber") {
      itemNumber = (String) o;
      return;
    }
    if (s == "unitOfMeasure") {
      unitOfMeasure = (UnitOfMeasure) o;
      return;
    }
    if (s == "salesPrice") {
      // Unboxing the cast value means a null here throws NullPointerException, and a non-Double
      // value throws ClassCastException.
      salesPrice = (Double) o;
      return;
    }
    if (s == "salesOrders") {
      salesOrders = (List) o;
      return;
    }
    if (s == "salestax") {
      salestax = (SalesTax) o;
      return;
    }
    if (s == "itemName") {
      itemName = (String) o;
      return;
    }
    if (s == "ean") {
      ean = (String) o;
      return;
    }
    if (s == "salesProduct") {
      salesProduct = (Product) o;
      return;
    }
    super._persistence_set(s, o);
  }
  
  public String _persistence_get_itemNumber() {
    _persistence_checkFetched("itemNumber");
    return itemNumber;
  }
  
  public void _persistence_set_itemNumber(final String itemNumber) {
    _persistence_checkFetchedForSet("itemNumber");
    // The old field value is passed to _persistence_propertyChange before it is overwritten, so
    // the change report carries both values.
    _persistence_propertyChange("itemNumber", this.itemNumber, itemNumber);
    this.itemNumber = itemNumber;
  }
  
  /**
   * On first use, seeds a new holder with the current field value and flags it as newly created,
   * which the _vh getter below checks.
   */
  protected void _persistence_initialize_unitOfMeasure_vh() {
    if (_persistence_unitOfMeasure_vh == null) {
      _persistence_unitOfMeasure_vh = new ValueHolder(unitOfMeasure);
      _persistence_unitOfMeasure_vh.setIsNewlyWeavedValueHolder(true);
    }
  }
  
  public WeavedAttributeValueHolderInterface _persistence_get_unitOfMeasure_vh() {
    _persistence_initialize_unitOfMeasure_vh();
    // For a holder that is coordinated with the property or newly created, reads the value through
    // the getter and, if it differs from what the holder returns, pushes it back through the
    // setter so the field and the holder agree.
    if (_persistence_unitOfMeasure_vh.isCoordinatedWithProperty()
        || _persistence_unitOfMeasure_vh.isNewlyWeavedValueHolder()) {
      UnitOfMeasure measure = _persistence_get_unitOfMeasure();
      if (measure != _persistence_unitOfMeasure_vh.getValue()) {
        _persistence_set_unitOfMeasure(measure);
      }
    }
    return _persistence_unitOfMeasure_vh;
  }
  
  /**
   * Installs the given holder. If it is already instantiated, its value is copied into the field
   * through the setter when the two differ. Otherwise the field is cleared, so the next getter
   * call reads from the new holder.
   */
  public void _persistence_set_unitOfMeasure_vh(final WeavedAttributeValueHolderInterface wavhi) {
    _persistence_unitOfMeasure_vh = wavhi;
    if (wavhi.isInstantiated()) {
      UnitOfMeasure measure = _persistence_get_unitOfMeasure();
      Object value = wavhi.getValue();
      if (measure != value) {
        _persistence_set_unitOfMeasure((UnitOfMeasure) value);
      }
    } else {
      unitOfMeasure = null;
    }
  }
  
  /**
   * The field is refreshed from the holder on every read, so the holder, not the field, is the
   * source of truth for this reference.
   */
  public UnitOfMeasure _persistence_get_unitOfMeasure() {
    _persistence_checkFetched("unitOfMeasure");
    _persistence_initialize_unitOfMeasure_vh();
    unitOfMeasure = (UnitOfMeasure) _persistence_unitOfMeasure_vh.getValue();
    return unitOfMeasure;
  }
  
  public void _persistence_set_unitOfMeasure(final UnitOfMeasure unitOfMeasure) {
    _persistence_checkFetchedForSet("unitOfMeasure");
    _persistence_initialize_unitOfMeasure_vh();
    // Loads the current holder value into the field first, so that the change report receives the
    // real previous value even if the field had not been read yet. Then both the field and the
    // holder are updated.
    this.unitOfMeasure = (UnitOfMeasure) _persistence_unitOfMeasure_vh.getValue();
    _persistence_propertyChange("unitOfMeasure", this.unitOfMeasure, unitOfMeasure);
    this.unitOfMeasure = unitOfMeasure;
    _persistence_unitOfMeasure_vh.setValue(unitOfMeasure);
  }
  
  public double _persistence_get_salesPrice() {
    _persistence_checkFetched("salesPrice");
    return salesPrice;
  }
  
  public void _persistence_set_salesPrice(final double salesPrice) {
    _persistence_checkFetchedForSet("salesPrice");
    // Both values are boxed because _persistence_propertyChange takes objects.
    _persistence_propertyChange("salesPrice", new Double(this.salesPrice), new Double(salesPrice));
    this.salesPrice = salesPrice;
  }
  
  public List _persistence_get_salesOrders() {
    _persistence_checkFetched("salesOrders");
    return salesOrders;
  }
  
  /**
   * Replaces the whole list reference; individual additions or removals inside the list are not
   * reported here.
   */
  public void _persistence_set_salesOrders(final List salesOrders) {
    _persistence_checkFetchedForSet("salesOrders");
    _persistence_propertyChange("salesOrders", this.salesOrders, salesOrders);
    this.salesOrders = salesOrders;
  }
  
  /**
   * Same first-use holder creation as for unitOfMeasure, seeded from the salestax field.
   */
  protected void _persistence_initialize_salestax_vh() {
    if (_persistence_salestax_vh == null) {
      _persistence_salestax_vh = new ValueHolder(salestax);
      _persistence_salestax_vh.setIsNewlyWeavedValueHolder(true);
    }
  }
  
  /**
   * Same field-and-holder reconciliation as _persistence_get_unitOfMeasure_vh.
   */
  public WeavedAttributeValueHolderInterface _persistence_get_salestax_vh() {
    _persistence_initialize_salestax_vh();
    if (_persistence_salestax_vh.isCoordinatedWithProperty() || _persistence_salestax_vh.isNewlyWeavedValueHolder()) {
      SalesTax tax = _persistence_get_salestax();
      if (tax != _persistence_salestax_vh.getValue()) {
        _persistence_set_salestax(tax);
      }
    }
    return _persistence_salestax_vh;
  }
  
  /**
   * Same installation rules as for unitOfMeasure: an instantiated holder syncs the field, while an
   * uninstantiated one clears it for a later lazy read.
   */
  public void _persistence_set_salestax_vh(final WeavedAttributeValueHolderInterface wavhi) {
    _persistence_salestax_vh = wavhi;
    if (wavhi.isInstantiated()) {
      SalesTax tax = _persistence_get_salestax();
      Object value = wavhi.getValue();
      if (tax != value) {
        _persistence_set_salestax((SalesTax) value);
      }
    } else {
      salestax = null;
    }
  }
  
  /**
   * Every read takes the value from the holder and caches it in the field.
   */
  public SalesTax _persistence_get_salestax() {
    _persistence_checkFetched("salestax");
    _persistence_initialize_salestax_vh();
    salestax = (SalesTax) _persistence_salestax_vh.getValue();
    return salestax;
  }
  
  /**
   * Reads the previous tax from the holder before reporting the change, then writes the new value
   * to both the field and the holder.
   */
  public void _persistence_set_salestax(final SalesTax salestax) {
    _persistence_checkFetchedForSet("salestax");
    _persistence_initialize_salestax_vh();
    this.salestax = (SalesTax) _persistence_salestax_vh.getValue();
    _persistence_propertyChange("salestax", this.salestax, salestax);
    this.salestax = salestax;
    _persistence_salestax_vh.setValue(salestax);
  }
  
  public String _persistence_get_itemName() {
    _persistence_checkFetched("itemName");
    return itemName;
  }
  
  /**
   * The item name is the domain key, and a change to it is reported like any other basic
   * attribute.
   */
  public void _persistence_set_itemName(final String itemName) {
    _persistence_checkFetchedForSet("itemName");
    _persistence_propertyChange("itemName", this.itemName, itemName);
    this.itemName = itemName;
  }
  
  public String _persistence_get_ean() {
    _persistence_checkFetched("ean");
    return ean;
  }
  
  /**
   * No format or length check is made on the EAN value here.
   */
  public void _persistence_set_ean(final String ean) {
    _persistence_checkFetchedForSet("ean");
    _persistence_propertyChange("ean", this.ean, ean);
    this.ean = ean;
  }
  
  /**
   * Holder for the mandatory product reference, created from the field on first use.
   */
  protected void _persistence_initialize_salesProduct_vh() {
    if (_persistence_salesProduct_vh == null) {
      _persistence_salesProduct_vh = new ValueHolder(salesProduct);
      _persistence_salesProduct_vh.setIsNewlyWeavedValueHolder(true);
    }
  }
  
  /**
   * Same reconciliation as the other _vh getters, applied to the product holder.
   */
  public WeavedAttributeValueHolderInterface _persistence_get_salesProduct_vh() {
    _persistence_initialize_salesProduct_vh();
    if (_persistence_salesProduct_vh.isCoordinatedWithProperty()
        || _persistence_salesProduct_vh.isNewlyWeavedValueHolder()) {
      Product product = _persistence_get_salesProduct();
      if (product != _persistence_salesProduct_vh.getValue()) {
        _persistence_set_salesProduct(product);
      }
    }
    return _persistence_salesProduct_vh;
  }
  
  /**
   * Installs the product holder. If it is not instantiated, the field is cleared so that a later
   * read goes through the holder.
   */
  public void _persistence_set_salesProduct_vh(final WeavedAttributeValueHolderInterface wavhi) {
    _persistence_salesProduct_vh = wavhi;
    if (wavhi.isInstantiated()) {
      Product product = _persistence_get_salesProduct();
      Object value = wavhi.getValue();
      if (product != value) {
        _persistence_set_salesProduct((Product) value);
      }
    } else {
      salesProduct = null;
    }
  }
  
  /**
   * The field is refreshed from the holder, matching the other lazy references.
   */
  public Product _persistence_get_salesProduct() {
    _persistence_checkFetched("salesProduct");
    _persistence_initialize_salesProduct_vh();
    salesProduct = (Product) _persistence_salesProduct_vh.getValue();
    return salesProduct;
  }
  
  /**
   * Takes the old value from the holder so the change report is accurate, then updates the field
   * and the holder together.
   */
  public void _persistence_set_salesProduct(final Product salesProduct) {
    _persistence_checkFetchedForSet("salesProduct");
    _persistence_initialize_salesProduct_vh();
    this.salesProduct = (Product) _persistence_salesProduct_vh.getValue();
    _persistence_propertyChange("salesProduct", this.salesProduct, salesProduct);
    this.salesProduct = salesProduct;
    _persistence_salesProduct_vh.setValue(salesProduct);
  }
}
