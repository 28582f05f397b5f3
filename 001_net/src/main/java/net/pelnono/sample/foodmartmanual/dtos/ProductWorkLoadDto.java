/*
 * Keeps a list of product DTOs that callers change through add, remove and replace operations,
 * each notifying listeners under the name "products". Every list method reaches the field through
 * internalGetProducts, which creates the list on first use, so the field can stay null until then.
 * The public operations check the disposed mark first and throw once dispose has run, then
 * delegate to the internal add or remove. The internal methods snapshot the list, change it, and
 * fire an event with the snapshot as the old value and the live list as the new one. While
 * MappingContext reports mapping mode, they change the list with no snapshot and no event.
 */
package net.pelnono.sample.foodmartmanual.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.pelnono.sample.foodmart.dtos.ProductDto;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.annotations.Dirty;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;

@SuppressWarnings("all")
public class ProductWorkLoadDto implements IDto, Serializable, PropertyChangeListener {
  /**
   * Event source for the dirty, disposed and products notifications; an event whose old and new
   * values are equal and non-null is dropped.
   */
  private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
  
  @Dispose
  private boolean disposed;
  
  /**
   * flag, the <code>dirty</code> state of the DTO.
   */
  @Dirty
  private transient boolean dirty;
  
  @DomainReference
  private List<ProductDto> products;
  
  public ProductWorkLoadDto() {
    // Nothing is set up here, because the product list is created on demand by
    // internalGetProducts.
    installLazyCollections();
  }
  
  protected void installLazyCollections() {
  }
  
  public boolean isDisposed() {
    return disposed;
  }
  
  public void addPropertyChangeListener(final PropertyChangeListener listener) {
    propertyChangeSupport.addPropertyChangeListener(listener);
  }
  
  public void addPropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
    propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
  }
  
  public void removePropertyChangeListener(final PropertyChangeListener listener) {
    propertyChangeSupport.removePropertyChangeListener(listener);
  }
  
  public void removePropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
    propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
  }
  
  public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
    propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
  }
  
  /**
   * Returns the current value of the 'dirty' flag.
   */
  public boolean isDirty() {
    return dirty;
  }
  
  /**
   * Sets the 'dirty' flag.
   */
  public void setDirty(final boolean dirty) {
    Boolean oldValue = this.dirty;
    this.dirty = dirty;
    firePropertyChange("dirty", oldValue, dirty);
  }
  
  /**
   * Checks if this object is disposed.
   */
  private void checkDisposed() {
    if (isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  /**
   * Disposes this object.
   */
  @Dispose
  public void dispose() {
    if (isDisposed()) {
      return;
    }
    Boolean oldValue = disposed;
    this.disposed = true;
    firePropertyChange("disposed", oldValue, this.disposed);
  }
  
  /**
   * ContentSlot 'Products'.
   */
  public List<ProductDto> getProducts() {
    // Callers get a read-only view of the live list, so direct writes throw
    // UnsupportedOperationException, and changes have to go through the methods that fire events.
    return Collections.unmodifiableList(this.internalGetProducts());
  }
  
  /**
   * Returns the live, modifiable list itself; writing to it skips the disposed check and fires no
   * event.
   */
  public List<ProductDto> internalGetProducts() {
    if (this.products == null) {
      this.products = new ArrayList<ProductDto>();
    }
    return this.products;
  }
  
  public void addToProducts(final ProductDto products) {
    checkDisposed();
    internalAddToProducts(products);
  }
  
  public void removeFromProducts(final ProductDto products) {
    checkDisposed();
    internalRemoveFromProducts(products);
  }
  
  public void internalAddToProducts(final ProductDto products) {
    List<ProductDto> oldValue = null;
    
    // In mapping mode adds and removes apply without an event.
    if (MappingContext.isMappingMode()) {
      internalGetProducts().add(products);
      return;
    }
    // The old value has to be a separate copy taken before the change; passing the live list as
    // both old and new would make the two equal, and the event would be dropped.
    if (internalGetProducts() instanceof AbstractOppositeDtoList) {
      oldValue = ((AbstractOppositeDtoList<ProductDto>)internalGetProducts()).copy();
    }
    else {
      oldValue = new ArrayList<ProductDto>(internalGetProducts());
    }
    internalGetProducts().add(products);
    firePropertyChange("products", oldValue, internalGetProducts());
  }
  
  public void internalRemoveFromProducts(final ProductDto products) {
    List<ProductDto> oldValue = null;
    
    if (MappingContext.isMappingMode()) {
      internalGetProducts().remove(products);
      return;
    }
    // Removing a product that is not in the list leaves the copy equal to the list, so no event
    // reaches listeners.
    if (internalGetProducts() instanceof AbstractOppositeDtoList) {
      oldValue = ((AbstractOppositeDtoList<ProductDto>)internalGetProducts()).copy();
    }
    else {
      oldValue = new ArrayList<ProductDto>(internalGetProducts());
    }
    internalGetProducts().remove(products);
    firePropertyChange("products", oldValue, internalGetProducts());
  }
  
  public void setProducts(final List<ProductDto> products) {
    checkDisposed();
    
    // The receiver internalGetProducts() is evaluated before the array size is read, so the field
    // is non-null here. Looping over an array snapshot instead of the live list avoids a
    // ConcurrentModificationException while elements are removed.
    for (ProductDto e : internalGetProducts().toArray(new ProductDto[this.products.size()])) {
      // remove all current elements
      removeFromProducts(e);
    }
    
    // A null argument only empties the list. Example: going from [a, b] to [c] fires three events:
    // remove a, remove b, add c. Passing this DTO's own getProducts view ends empty, since that
    // view is cleared before it is read.
    if (products == null) {
      return;
    }
    
    for (ProductDto element : products) {
      addToProducts(element);
    }
  }
  
  public void propertyChange(final PropertyChangeEvent event) {
  }
}
