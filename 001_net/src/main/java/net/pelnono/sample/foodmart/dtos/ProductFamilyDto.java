/*
 * Product family DTO holding a family name and the list of departments that belong to it.
 * installLazyCollections sets up the list as an OppositeDtoList tied to this object's id through
 * the path productFamily.id. The public add and remove calls do not touch the list; they set or
 * clear the family on the department itself. The internalAddTo and internalRemoveFrom methods are
 * the ones that edit the list and fire a productDepartments event with a snapshot of the old
 * contents.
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
import org.eclipse.osbp.runtime.common.annotations.AsGrid;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.Filter;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.UIGroup;

@SuppressWarnings("all")
public class ProductFamilyDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  @DomainKey
  @Filter
  @UIGroup(name = "family")
  private String productFamily;
  
  @DomainReference
  @AsGrid
  @FilterDepth(depth = 0)
  private List<ProductDepartmentDto> productDepartments;
  
  public ProductFamilyDto() {
    // initialize lazy collections
    installLazyCollections();
  }
  
  /**
   * Installs all non-containment lazy collections.
   */
  protected void installLazyCollections() {
    super.installLazyCollections();
    // The intersection cast makes the id supplier lambda serializable, so it can be serialized
    // along with this Serializable DTO. The lambda calls getId each time it is invoked, so an id
    // set after construction is still seen.
    productDepartments = new org.eclipse.osbp.dsl.dto.lib.OppositeDtoList<>(org.eclipse.osbp.dsl.dto.lib.MappingContext.getCurrent(), ProductDepartmentDto.class, "productFamily.id", (Supplier<Object> & Serializable)() -> getId(), this);
  }
  
  private void checkDisposed() {
    if(isDisposed())
      throw new RuntimeException("Object already disposed: " + this);
    
  }
  
  @Dispose
  public void dispose() {
    if(isDisposed())
      return;
    super.dispose();
  }
  
  public String getProductFamily() {
    return this.productFamily;
  }
  
  public void setProductFamily(final String productFamily) {
    String oldProductFamily = this.productFamily;
    this.productFamily = productFamily;
    firePropertyChange("productFamily", oldProductFamily, productFamily);
  }
  
  public List<ProductDepartmentDto> getProductDepartments() {
    // Read-only view; changes must go through the add, remove or set methods, and mutating the
    // view throws UnsupportedOperationException.
    return Collections.<ProductDepartmentDto>unmodifiableList(internalGetProductDepartments());
  }
  
  public List<ProductDepartmentDto> internalGetProductDepartments() {
    // Falls back to a plain ArrayList when the field is null, so callers never get null.
    if(productDepartments == null) {
      productDepartments = new ArrayList<ProductDepartmentDto>();
    }
    return productDepartments;
  }
  
  public void addToProductDepartments(final ProductDepartmentDto productDepartmentDto) {
    checkDisposed();
    // The link is made from the department side by handing it this family; nothing is added to the
    // list here.
    productDepartmentDto.setProductFamily(this);
  }
  
  public void removeFromProductDepartments(final ProductDepartmentDto productDepartmentDto) {
    checkDisposed();
    productDepartmentDto.setProductFamily(null);
  }
  
  public void internalAddToProductDepartments(final ProductDepartmentDto productDepartmentDto) {
    // In mapping mode nothing is added and no event fires.
    if(org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode())
      return;
    
    List<ProductDepartmentDto> oldList = null;
    Object oldValue = null;
    // Takes a copy of the contents before the change, so the event's old value does not share the
    // list that is about to be mutated.
    if(this.internalGetProductDepartments() instanceof org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList) {
      oldValue = ((org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList<ProductDepartmentDto>)this.internalGetProductDepartments()).copy();
    } else {
      oldValue = new ArrayList<ProductDepartmentDto>(this.internalGetProductDepartments());
    }
    this.internalGetProductDepartments().add(productDepartmentDto);
    firePropertyChange("productDepartments", oldValue, this.internalGetProductDepartments());
  }
  
  public void internalRemoveFromProductDepartments(final ProductDepartmentDto productDepartmentDto) {
    if(org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
      // In mapping mode the element is removed without copying the list or firing an event.
      this.internalGetProductDepartments().remove(productDepartmentDto);
      return;
    }
    
    List<ProductDepartmentDto> oldList = null;
    Object oldValue = null;
    if(this.internalGetProductDepartments() instanceof org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList) {
      oldValue = ((org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList<ProductDepartmentDto>)this.internalGetProductDepartments()).copy();
    } else {
      oldValue = new ArrayList<ProductDepartmentDto>(this.internalGetProductDepartments());
    }
    this.internalGetProductDepartments().remove(productDepartmentDto);
    firePropertyChange("productDepartments", oldValue, this.internalGetProductDepartments());
  }
  
  public void setProductDepartments(final List<ProductDepartmentDto> productDepartments) {
    checkDisposed();
    {
      ProductDepartmentDto[] _array;
      // The current departments are copied into an array first, since detaching each one may
      // change the list being walked. For example, current [a, b] and new [b, c] detaches a and b,
      // then attaches b and c.
      for (int _i = (_array = this.internalGetProductDepartments().<ProductDepartmentDto>toArray(new ProductDepartmentDto[this.productDepartments.size()])).length, _index = 0; _index < _i; _index++) {
        ProductDepartmentDto v = _array[_index];
        removeFromProductDepartments(v);
      }
    }
    // A null argument leaves every earlier department detached and attaches none.
    if(productDepartments == null) {
      return;
    }
    for (ProductDepartmentDto v : productDepartments) {
      addToProductDepartments(v);
    }
  }
  
  public void propertyChange(final PropertyChangeEvent evt) {
    super.propertyChange(evt);
  }
}
