/*
 * Holds one inventory fact record: six numeric measures plus single links to a product, a day
 * entry, a warehouse and a store. It inherits identity, disposal and change notification from
 * BaseUUIDDto. Each scalar setter stores the value and fires a property change named after the
 * field. Each link setter keeps both sides consistent: it detaches this fact from the old target's
 * inventories, assigns the field through the matching internalSet method, then attaches the fact
 * to the new target. The internalSet methods change only this side, but they still fire an event.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

@SuppressWarnings("all")
public class InventoryFactDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  /**
   * default constructor
   */
  public InventoryFactDto() {
    // This class adds no collections of its own, so the call just reaches the superclass setup.
    installLazyCollections();
  }
  
  protected void installLazyCollections() {
    super.installLazyCollections();
  }
  
  private int unitsOrdered;
  
  private int unitsShipped;
  
  private double warehouseSales;
  
  private double warehouseCost;
  
  private int supplyTime;
  
  private double storeInvoice;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private ProductDto product;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private TimeByDayDto thattime;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private WarehouseDto warehouse;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private StoreDto store;
  
  /**
   * Guards the four link setters: once the fact is disposed, they throw a RuntimeException whose
   * message includes this object's toString. The scalar setters never call it, so they keep
   * working after dispose.
   */
  private void checkDisposed() {
    if (this.isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  @Dispose
  public void dispose() {
    // Returns early when the fact is already disposed, so a repeated dispose call does not reach
    // the superclass dispose again.
    if (this.isDisposed()) {
      return;
    }
    super.dispose();
  }
  
  public int getUnitsOrdered() {
    return unitsOrdered;
  }
  
  public void setUnitsOrdered(final int unitsOrdered) {
    // The old value is boxed because firePropertyChange takes Objects. For example,
    // setUnitsOrdered(8) on a fact holding 5 fires "unitsOrdered" with 5 as the old value and 8 as
    // the new one.
    Integer oldValue = this.unitsOrdered;
    this.unitsOrdered = unitsOrdered;
    firePropertyChange("unitsOrdered", oldValue, unitsOrdered);
  }
  
  public int getUnitsShipped() {
    return unitsShipped;
  }
  
  public void setUnitsShipped(final int unitsShipped) {
    Integer oldValue = this.unitsShipped;
    this.unitsShipped = unitsShipped;
    firePropertyChange("unitsShipped", oldValue, unitsShipped);
  }
  
  public double getWarehouseSales() {
    return warehouseSales;
  }
  
  public void setWarehouseSales(final double warehouseSales) {
    // Boxed to Double for the same Object-typed event call.
    Double oldValue = this.warehouseSales;
    this.warehouseSales = warehouseSales;
    firePropertyChange("warehouseSales", oldValue, warehouseSales);
  }
  
  public double getWarehouseCost() {
    return warehouseCost;
  }
  
  public void setWarehouseCost(final double warehouseCost) {
    Double oldValue = this.warehouseCost;
    this.warehouseCost = warehouseCost;
    firePropertyChange("warehouseCost", oldValue, warehouseCost);
  }
  
  public int getSupplyTime() {
    return supplyTime;
  }
  
  public void setSupplyTime(final int supplyTime) {
    Integer oldValue = this.supplyTime;
    this.supplyTime = supplyTime;
    firePropertyChange("supplyTime", oldValue, supplyTime);
  }
  
  public double getStoreInvoice() {
    return storeInvoice;
  }
  
  public void setStoreInvoice(final double storeInvoice) {
    Double oldValue = this.storeInvoice;
    this.storeInvoice = storeInvoice;
    firePropertyChange("storeInvoice", oldValue, storeInvoice);
  }
  
  /**
   * <p>Begin of bean association methods for product
   */
  
  public ProductDto getProduct() {
    return product;
  }
  
  public void setProduct(final ProductDto product) {
    // Reassigning a link on a disposed fact throws before either side is touched.
    checkDisposed();
    // Detaching must happen first, while this.product still refers to the old product, because
    // internalSetProduct overwrites that reference. Passing the product already set removes this
    // fact and then adds it back.
    if(this.product != null) {
      this.product.internalRemoveFromInventories(this);
    }
    
    // A null argument leaves the fact unlinked, and the null check below then skips the attach
    // step.
    internalSetProduct(product);
    if(this.product != null) {
      this.product.internalAddToInventories(this);
    }
  }
  
  /**
   * Sets the field and fires "product" without touching any product's inventories, unlike
   * setProduct.
   */
  public void internalSetProduct(final ProductDto product) {
    ProductDto oldProduct = this.product;
    this.product = product;
    firePropertyChange("product", oldProduct, product);
  }
  
  /**
   * <p>End of bean association methods for product
   */
  
  /**
   * <p>Begin of bean association methods for thattime
   */
  
  public TimeByDayDto getThattime() {
    return thattime;
  }
  
  public void setThattime(final TimeByDayDto thattime) {
    // Uses the same order as setProduct: check disposal, detach from the old day entry, assign,
    // then attach to the new one.
    checkDisposed();
    if(this.thattime != null) {
      this.thattime.internalRemoveFromInventories(this);
    }
    
    internalSetThattime(thattime);
    if(this.thattime != null) {
      this.thattime.internalAddToInventories(this);
    }
  }
  
  public void internalSetThattime(final TimeByDayDto thattime) {
    TimeByDayDto oldThattime = this.thattime;
    this.thattime = thattime;
    firePropertyChange("thattime", oldThattime, thattime);
  }
  
  /**
   * <p>End of bean association methods for thattime
   */
  
  /**
   * <p>Begin of bean association methods for warehouse
   */
  
  public WarehouseDto getWarehouse() {
    return warehouse;
  }
  
  public void setWarehouse(final WarehouseDto warehouse) {
    // Uses the same detach, assign, attach order, applied to the warehouse's inventories.
    checkDisposed();
    if(this.warehouse != null) {
      this.warehouse.internalRemoveFromInventories(this);
    }
    
    internalSetWarehouse(warehouse);
    if(this.warehouse != null) {
      this.warehouse.internalAddToInventories(this);
    }
  }
  
  public void internalSetWarehouse(final WarehouseDto warehouse) {
    WarehouseDto oldWarehouse = this.warehouse;
    this.warehouse = warehouse;
    firePropertyChange("warehouse", oldWarehouse, warehouse);
  }
  
  /**
   * <p>End of bean association methods for warehouse
   */
  
  /**
   * <p>Begin of bean association methods for store
   */
  
  public StoreDto getStore() {
    return store;
  }
  
  public void setStore(final StoreDto store) {
    // Uses the same detach, assign, attach order, applied to the store's inventories.
    checkDisposed();
    if(this.store != null) {
      this.store.internalRemoveFromInventories(this);
    }
    
    internalSetStore(store);
    if(this.store != null) {
      this.store.internalAddToInventories(this);
    }
  }
  
  public void internalSetStore(final StoreDto store) {
    StoreDto oldStore = this.store;
    this.store = store;
    firePropertyChange("store", oldStore, store);
  }
  
  /**
   * <p>End of bean association methods for store
   */
  
  public void propertyChange(final PropertyChangeEvent event) {
    // Passes received change events to the superclass handler unchanged.
    super.propertyChange(event);
  }
}
