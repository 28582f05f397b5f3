/*
 * Serializable DTO holding a double price, an int check_dep and three single links (customer,
 * groupp, bundle), with each change reported through the base class's firePropertyChange. The link
 * setters keep both sides in step. Each one detaches this object from the old target's collection,
 * stores the new value, and then attaches this object to the new target's collection. The
 * internalSet methods only store and fire, and touch neither side's collection.
 */
package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

@SuppressWarnings("all")
public class MbundlePriceDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  @DomainReference
  @FilterDepth(depth = 0)
  private McustomerPriceDto customer;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private MgroupPriceDto groupp;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private MbundleDto bundle;
  
  private double price;
  
  private int check_dep;
  
  /**
   * Runs the collection setup hook at construction; this class adds no collections of its own, so
   * only the base-class setup takes effect.
   */
  public MbundlePriceDto() {
    installLazyCollections();
  }
  
  protected void installLazyCollections() {
    super.installLazyCollections();
  }
  
  /**
   * Guards the link setters: once this object is disposed, any attempt to relink throws a
   * RuntimeException whose message names this object.
   */
  private void checkDisposed() {
    if (isDisposed()) {
      throw new RuntimeException(new StringBuilder("Object already disposed: ").append(this).toString());
    }
  }
  
  /**
   * Returns early when already disposed, so only a live object reaches the base-class dispose.
   */
  @Dispose
  public void dispose() {
    if (isDisposed()) {
      return;
    }
    super.dispose();
  }
  
  public McustomerPriceDto getCustomer() {
    return customer;
  }
  
  /**
   * Order matters: the old customer drops this object before the field changes, and the new
   * customer adds it afterwards, so neither side keeps a stale entry. Passing null only detaches.
   */
  public void setCustomer(final McustomerPriceDto customer) {
  	checkDisposed();
    if (this.customer != null) {
    	this.customer.internalRemoveFromBundles(this);
    }
    internalSetCustomer(customer);
    if (this.customer != null) {
    	this.customer.internalAddToBundles(this);
    }
  }
  
  public void internalSetCustomer(final McustomerPriceDto customer) {
    McustomerPriceDto oldCustomer = this.customer;
    this.customer = customer;
    firePropertyChange("customer", oldCustomer, customer);
  }
  
  public MgroupPriceDto getGroupp() {
    return groupp;
  }
  
  public void setGroupp(final MgroupPriceDto groupp) {
  	checkDisposed();
    if (this.groupp != null) {
    	this.groupp.internalRemoveFromBundles(this);
    }
    internalSetGroupp(groupp);
    if (this.groupp != null) {
    	this.groupp.internalAddToBundles(this);
    }
  }
  
  public void internalSetGroupp(final MgroupPriceDto groupp) {
    MgroupPriceDto oldGroupp = this.groupp;
    this.groupp = groupp;
    firePropertyChange("groupp", oldGroupp, groupp);
  }
  
  public MbundleDto getBundle() {
    return bundle;
  }
  
  /**
   * Same detach, store, attach sequence as setCustomer, here against the bundle's bprices
   * collection.
   */
  public void setBundle(final MbundleDto bundle) {
  	checkDisposed();
    if (this.bundle != null) {
    	this.bundle.internalRemoveFromBprices(this);
    }
    internalSetBundle(bundle);
    if (this.bundle != null) {
    	this.bundle.internalAddToBprices(this);
    }
  }
  
  public void internalSetBundle(final MbundleDto bundle) {
    MbundleDto oldBundle = this.bundle;
    this.bundle = bundle;
    firePropertyChange("bundle", oldBundle, bundle);
  }
  
  public double getPrice() {
    return price;
  }
  
  /**
   * Boxes the old primitive so the change event carries object values; unlike the link setters,
   * this does not check for disposal.
   */
  public void setPrice(final double price) {
    Double oldPrice = this.price;
    this.price = price;
    firePropertyChange("price", oldPrice, price);
  }
  
  public int getCheck_dep() {
    return check_dep;
  }
  
  public void setCheck_dep(final int check_dep) {
    Integer oldCheck_dep = this.check_dep;
    this.check_dep = check_dep;
    firePropertyChange("check_dep", oldCheck_dep, check_dep);
  }
  
  public void propertyChange(final PropertyChangeEvent event) {
    super.propertyChange(event);
  }
  
}
