/*
 * Product subcategory DTO with a name, three hidden name fields for its category, department and
 * family, a to-one link to its category and a list of products. setProductCategory keeps both
 * sides in step. It calls internalRemoveFromProductSubcategories on the old category, swaps the
 * field through internalSetProductCategory, then calls internalAddToProductSubcategories on the
 * new one. The product list is the mirror case: adding or removing a product sets the subcategory
 * on the product, while the internal methods edit the list and fire a products event.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.AsGrid;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.Filter;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Hidden;
import org.eclipse.osbp.runtime.common.annotations.UIGroup;

@SuppressWarnings("all")
public class ProductSubcategoryDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  @DomainKey
  @Filter
  @UIGroup(name = "subcategory")
  private String productSubcategory;
  
  @Hidden
  private String productCategoryName;
  
  @Hidden
  private String productDepartmentName;
  
  @Hidden
  private String productFamilyName;
  
  @DomainReference
  @FilterDepth(depth = 3)
  @UIGroup(name = "subcategory")
  private ProductCategoryDto productCategory;
  
  @DomainReference
  @AsGrid
  @Valid
  @FilterDepth(depth = 0)
  private List<ProductDto> products;
  
  public ProductSubcategoryDto() {
    // initialize lazy collections
    installLazyCollections();
  }
  
  /**
   * Installs all non-containment lazy collections.
   */
  protected void installLazyCollections() {
    super.installLazyCollections();
    // Bound to ProductDto elements and to this object's id via the productSubcategory.id path. The
    // serializable cast lets the captured id supplier be serialized with the DTO.
    products = new org.eclipse.osbp.dsl.dto.lib.OppositeDtoList<>(org.eclipse.osbp.dsl.dto.lib.MappingContext.getCurrent(), ProductDto.class, "productSubcategory.id", (Supplier<Object> & Serializable)() -> getId(), this);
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
  
  public String getProductSubcategory() {
    return this.productSubcategory;
  }
  
  public void setProductSubcategory(final String productSubcategory) {
    String oldProductSubcategory = this.productSubcategory;
    this.productSubcategory = productSubcategory;
    firePropertyChange("productSubcategory", oldProductSubcategory, productSubcategory);
  }
  
  public String getProductCategoryName() {
    return this.productCategoryName;
  }
  
  public void setProductCategoryName(final String productCategoryName) {
    String oldProductCategoryName = this.productCategoryName;
    this.productCategoryName = productCategoryName;
    firePropertyChange("productCategoryName", oldProductCategoryName, productCategoryName);
  }
  
  public String getProductDepartmentName() {
    return this.productDepartmentName;
  }
  
  public void setProductDepartmentName(final String productDepartmentName) {
    String oldProductDepartmentName = this.productDepartmentName;
    this.productDepartmentName = productDepartmentName;
    firePropertyChange("productDepartmentName", oldProductDepartmentName, productDepartmentName);
  }
  
  public String getProductFamilyName() {
    return this.productFamilyName;
  }
  
  public void setProductFamilyName(final String productFamilyName) {
    String oldProductFamilyName = this.productFamilyName;
    this.productFamilyName = productFamilyName;
    firePropertyChange("productFamilyName", oldProductFamilyName, productFamilyName);
  }
  
  public ProductCategoryDto getProductCategory() {
    return this.productCategory;
  }
  
  public void setProductCategory(final ProductCategoryDto productCategory) {
    // Order matters: the old category drops this subcategory before the field changes, and the new
    // category picks it up afterwards. Passing null only detaches.
    checkDisposed();
    if (this.productCategory != null) {
      this.productCategory.internalRemoveFromProductSubcategories(this);
    }
    internalSetProductCategory(productCategory);
    if (this.productCategory != null) {
      this.productCategory.internalAddToProductSubcategories(this);
    }
  }
  
  /**
   * Changes only this side and fires a productCategory event, leaving the category's subcategory
   * list untouched.
   */
  public void internalSetProductCategory(final ProductCategoryDto productCategory) {
    ProductCategoryDto oldProductCategory = this.productCategory;
    this.productCategory = productCategory;
    firePropertyChange("productCategory", oldProductCategory, productCategory);
  }
  
  public List<ProductDto> getProducts() {
    // Read-only view; edits must go through addToProducts, removeFromProducts or setProducts.
    return Collections.<ProductDto>unmodifiableList(internalGetProducts());
  }
  
  public List<ProductDto> internalGetProducts() {
    // Creates a plain ArrayList when the field is null, so the result is never null.
    if(products == null) {
      products = new ArrayList<ProductDto>();
    }
    return products;
  }
  
  public void addToProducts(final ProductDto productDto) {
    checkDisposed();
    // The link is made from the product side by giving it this subcategory; the list is not edited
    // here.
    productDto.setProductSubcategory(this);
  }
  
  public void removeFromProducts(final ProductDto productDto) {
    checkDisposed();
    productDto.setProductSubcategory(null);
  }
  
  public void internalAddToProducts(final ProductDto productDto) {
    // In mapping mode nothing is added and no event fires.
    if(org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode())
      return;
    
    List<ProductDto> oldList = null;
    Object oldValue = null;
    // Snapshot of the old contents so the event's old value is a separate list from the one being
    // mutated.
    if(this.internalGetProducts() instanceof org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList) {
      oldValue = ((org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList<ProductDto>)this.internalGetProducts()).copy();
    } else {
      oldValue = new ArrayList<ProductDto>(this.internalGetProducts());
    }
    this.internalGetProducts().add(productDto);
    firePropertyChange("products", oldValue, this.internalGetProducts());
  }
  
  public void internalRemoveFromProducts(final ProductDto productDto) {
    if(org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
      // In mapping mode the product is removed directly, with no snapshot and no event.
      this.internalGetProducts().remove(productDto);
      return;
    }
    
    List<ProductDto> oldList = null;
    Object oldValue = null;
    if(this.internalGetProducts() instanceof org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList) {
      oldValue = ((org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList<ProductDto>)this.internalGetProducts()).copy();
    } else {
      oldValue = new ArrayList<ProductDto>(this.internalGetProducts());
    }
    this.internalGetProducts().remove(productDto);
    firePropertyChange("products", oldValue, this.internalGetProducts());
  }
  
  public void setProducts(final List<ProductDto> products) {
    checkDisposed();
    {
      ProductDto[] _array;
      // Detaches from an array copy because each detach may alter the live list. For example,
      // current [p, q] and new [q] detaches p and q, then reattaches q.
      for (int _i = (_array = this.internalGetProducts().<ProductDto>toArray(new ProductDto[this.products.size()])).length, _index = 0; _index < _i; _index++) {
        ProductDto v = _array[_index];
        removeFromProducts(v);
      }
    }
    // With null, every earlier product stays detached and none is added.
    if(products == null) {
      return;
    }
    for (ProductDto v : products) {
      addToProducts(v);
    }
  }
  
  public void propertyChange(final PropertyChangeEvent evt) {
    super.propertyChange(evt);
  }
}
