/*
 * Holds one set of price data: the customer, store, product or bundle, sales tax and group or
 * customer price it refers to, with quantity, price, rebate, amount, tax and a few flags. It has
 * no superclass here, so it keeps its own listener registry, dirty flag and disposed flag. Every
 * setter stores the new value and then reports the old and new value through firePropertyChange.
 * Only the setters for domain references call checkDisposed first, so after dispose they throw
 * while the plain value setters still work.
 */
package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dirty;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;

@SuppressWarnings("all")
public class PriceInfoDto implements IDto, Serializable, PropertyChangeListener {
  /**
   * One registry, created with this dto as the event source, backs all four add and remove methods
   * and firePropertyChange.
   */
  private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
  
  /**
   * Starts false and is set once by dispose; nothing in this class sets it back to false.
   */
  @Dispose
  private boolean disposed;
  
  /**
   * Transient, so Java serialization leaves it out and a deserialized copy reads false.
   */
  @Dirty
  private transient boolean dirty;
  
  @DomainReference
  private McustomerDto customer;
  
  @DomainReference
  private MstoreDto store;
  
  @Valid
  private Date valid;
  
  /**
   * A primitive, so it defaults to 0.0 and is never null, unlike price, amount and tax.
   */
  private double quantity;
  
  /**
   * With this pattern a price of 1234.5 is shown as 1,234.50.
   */
  @Properties(properties = { @Property(key = "decimalformat", value = "###,##0.00") })
  private Double price;
  
  private double rebate;
  
  @Properties(properties = { @Property(key = "decimalformat", value = "###,##0.00") })
  private Double amount;
  
  @Properties(properties = { @Property(key = "decimalformat", value = "###,##0.00") })
  private Double tax;
  
  @DomainReference
  private MproductDto product;
  
  @DomainReference
  private MbundleDto bundle;
  
  @DomainReference
  private SalesTaxDto salestax;
  
  private int kind;
  
  private boolean taxIncluded;
  
  private String payfree;
  
  @DomainReference
  private MgroupPriceDto group;
  
  @DomainReference
  private McustomerPriceDto drawn;
  
  public PriceInfoDto() {
    // The hook is empty in this class, so a new instance starts with every field at its default.
    installLazyCollections();
  }
  
  protected void installLazyCollections() {
  }
  
  public boolean isDisposed() {
    return disposed;
  }
  
  /**
   * Registers the given listener for all properties.
   * 
   * @param listener
   *            the {@link PropertyChangeListener}
   */
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupport.addPropertyChangeListener(listener);
  }
  
  /**
   * Registers the given listener for the given property.
   * 
   * @param propertyName
   *            the property name of this dto
   * @param listener
   *            the {@link PropertyChangeListener}
   */
  public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
  }
  
  /**
   * Removes the listener.
   * 
   * @param listener
   *            the {@link PropertyChangeListener} to be removed
   */
  public void removePropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupport.removePropertyChangeListener(listener);
  }
  
  /**
   * Removes the listener for the given property.
   * 
   * @param propertyName
   *            the property name of this dto
   * @param listener
   *            the {@link PropertyChangeListener} to be removed
   */
  public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
  }
  
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    // PropertyChangeSupport fires no event when old and new are equal and non-null; calling
    // setQuantity(2.0) twice fires once, from 0.0 to 2.0, then nothing.
    propertyChangeSupport.firePropertyChange(propertyName,oldValue, newValue);
  }
  
  public boolean isDirty() {
    return this.dirty;
  }
  
  public void setDirty(boolean dirty) {
    // Boxing the old value lets the equality check above apply, so setDirty(false) on a dto that
    // is not dirty notifies no one.
    Boolean oldValue = this.dirty;
    this.dirty = dirty;
    firePropertyChange("dirty", oldValue, dirty);
  }
  
  /**
   * If the dto is already disposed, a runtime exception is thrown.
   */
  private void checkDisposed() {
    if(isDisposed()) {
      throw new RuntimeException("Object already disposed: "+this);
    }
  }
  
  /**
   * Sets the object to "disposed" and fires a property change event for
   * "disposed". Does nothing if it is already disposed.
   */
  @Dispose
  public void dispose() {
    // Returning here makes repeat calls harmless: only the first call fires "disposed", from false
    // to true.
    if(isDisposed()) {
      return;
    }
    
    Boolean oldValue = this.disposed;
    this.disposed = true;
    firePropertyChange("disposed", oldValue, true);
  }
  
  /**
   * GETTER and SETTER methods
   */
  
  public McustomerDto getCustomer() {
    return customer;
  }
  
  public void setCustomer(final McustomerDto customer) {
    // Runs before the old value is read, so on a disposed dto the call throws and the field and
    // listeners are left untouched.
    checkDisposed();
    McustomerDto oldValue = this.customer;
    this.customer = customer;
    firePropertyChange("customer", oldValue, customer);
  }
    
  public MstoreDto getStore() {
    return store;
  }
  
  public void setStore(final MstoreDto store) {
    checkDisposed();
    MstoreDto oldValue = this.store;
    this.store = store;
    firePropertyChange("store", oldValue, store);
  }
    
  public Date getValid() {
    return valid;
  }
  
  public void setValid(final Date valid) {
    // The Date is stored as given, so later changes to that same Date object show here without any
    // event.
    Date oldValue = this.valid;
    this.valid = valid;
    firePropertyChange("valid", oldValue, valid);
  }
    
  public  double getQuantity() {
    return quantity;
  }
  
  public void setQuantity(final double quantity) {
    // The primitive is boxed so it can be passed as an Object; setting 3.0 over 0.0 fires
    // "quantity" with 0.0 and 3.0.
    Double oldValue = this.quantity;
    this.quantity = quantity;
    firePropertyChange("quantity", oldValue, quantity);
  }
    
  public  Double getPrice() {
    return price;
  }
  
  public void setPrice(final Double price) {
    // Unlike quantity this may be null; setting null over null still fires, since the library
    // skips only equal non-null pairs.
    Double oldValue = this.price;
    this.price = price;
    firePropertyChange("price", oldValue, price);
  }
    
  public  double getRebate() {
    return rebate;
  }
  
  public void setRebate(final double rebate) {
    Double oldValue = this.rebate;
    this.rebate = rebate;
    firePropertyChange("rebate", oldValue, rebate);
  }
    
  public  Double getAmount() {
    return amount;
  }
  
  public void setAmount(final Double amount) {
    Double oldValue = this.amount;
    this.amount = amount;
    firePropertyChange("amount", oldValue, amount);
  }
    
  public  Double getTax() {
    return tax;
  }
  
  public void setTax(final Double tax) {
    Double oldValue = this.tax;
    this.tax = tax;
    firePropertyChange("tax", oldValue, tax);
  }
    
  public MproductDto getProduct() {
    return product;
  }
  
  public void setProduct(final MproductDto product) {
    checkDisposed();
    MproductDto oldValue = this.product;
    this.product = product;
    firePropertyChange("product", oldValue, product);
  }
    
  public MbundleDto getBundle() {
    return bundle;
  }
  
  public void setBundle(final MbundleDto bundle) {
    checkDisposed();
    MbundleDto oldValue = this.bundle;
    this.bundle = bundle;
    firePropertyChange("bundle", oldValue, bundle);
  }
    
  public SalesTaxDto getSalestax() {
    return salestax;
  }
  
  public void setSalestax(final SalesTaxDto salestax) {
    checkDisposed();
    SalesTaxDto oldValue = this.salestax;
    this.salestax = salestax;
    firePropertyChange("salestax", oldValue, salestax);
  }
    
  public  int getKind() {
    return kind;
  }
  
  public void setKind(final int kind) {
    // Boxing mirrors the double setters, so setting the same kind again fires no event.
    Integer oldValue = this.kind;
    this.kind = kind;
    firePropertyChange("kind", oldValue, kind);
  }
    
  public  boolean getTaxIncluded() {
    return taxIncluded;
  }
  
  public void setTaxIncluded(final boolean taxIncluded) {
    Boolean oldValue = this.taxIncluded;
    this.taxIncluded = taxIncluded;
    firePropertyChange("taxIncluded", oldValue, taxIncluded);
  }
    
  public String getPayfree() {
    return payfree;
  }
  
  public void setPayfree(final String payfree) {
    String oldValue = this.payfree;
    this.payfree = payfree;
    firePropertyChange("payfree", oldValue, payfree);
  }
    
  public MgroupPriceDto getGroup() {
    return group;
  }
  
  public void setGroup(final MgroupPriceDto group) {
    checkDisposed();
    MgroupPriceDto oldValue = this.group;
    this.group = group;
    firePropertyChange("group", oldValue, group);
  }
    
  public McustomerPriceDto getDrawn() {
    return drawn;
  }
  
  public void setDrawn(final McustomerPriceDto drawn) {
    checkDisposed();
    McustomerPriceDto oldValue = this.drawn;
    this.drawn = drawn;
    firePropertyChange("drawn", oldValue, drawn);
  }
  
  @Override
  public void propertyChange(PropertyChangeEvent event) {
  }
}
