/*
 * Models a product category that has one product department above it and a list of product
 * subcategories below it, with a change event for every property. This side owns the department
 * link: setProductDepartment removes the category from the old department's list and adds it to
 * the new one's. The children own the subcategory link: adding or removing a subcategory goes
 * through that child's setProductCategory, and the internal add and remove methods here change the
 * list and fire its event. The list starts as an opposite list that finds children through the
 * path productCategory.id.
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
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * The DTO of ProductCategory.
 */
@SuppressWarnings("all")
public class ProductCategoryDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	private String productCategory;

	private String productDepartmentName;

	private String productFamilyName;

	private ProductDepartmentDto productDepartment;

	private List<ProductSubcategoryDto> productSubcategories;

	public ProductCategoryDto() {
		installLazyCollections();
	}

	/**
	 * The child lists load lazily: each selects the children whose parent path matches this id.
	 */
	protected void installLazyCollections() {
		super.installLazyCollections();
		// The id is read through a supplier rather than passed now, so the query uses whatever id
		// the object has when the list loads. The intersection cast makes the lambda Serializable,
		// so the DTO can still be serialized.
		productSubcategories = new OppositeDtoList<ProductSubcategoryDto>(MappingContext.getCurrent(), ProductSubcategoryDto.class, "productCategory.id", (Supplier<Object> & Serializable) () -> getId(), this);
	}

	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public String getProductCategory() {
		return this.productCategory;
	}

	public void setProductCategory(String productCategory) {
		String oldProductCategory = this.productCategory;
		this.productCategory = productCategory;
		firePropertyChange("productCategory", oldProductCategory, productCategory);
	}

	public String getProductDepartmentName() {
		return this.productDepartmentName;
	}

	public void setProductDepartmentName(String productDepartmentName) {
		String oldProductDepartmentName = this.productDepartmentName;
		this.productDepartmentName = productDepartmentName;
		firePropertyChange("productDepartmentName", oldProductDepartmentName, productDepartmentName);
	}

	public String getProductFamilyName() {
		return this.productFamilyName;
	}

	public void setProductFamilyName(String productFamilyName) {
		String oldProductFamilyName = this.productFamilyName;
		this.productFamilyName = productFamilyName;
		firePropertyChange("productFamilyName", oldProductFamilyName, productFamilyName);
	}

	public ProductDepartmentDto getProductDepartment() {
		return this.productDepartment;
	}

	/**
	 * Leaves the old productDepartment's productCategories and joins the new one's.
	 */
	public void setProductDepartment(ProductDepartmentDto productDepartment) {
		// The old department's list is updated before the field is overwritten, because the old
		// reference is gone afterwards. A null department only detaches this category.
		checkDisposed();
		if (this.productDepartment != null) {
			this.productDepartment.internalRemoveFromProductCategories(this);
		}
		internalSetProductDepartment(productDepartment);
		if (this.productDepartment != null) {
			this.productDepartment.internalAddToProductCategories(this);
		}
	}

	public void internalSetProductDepartment(ProductDepartmentDto productDepartment) {
		ProductDepartmentDto oldProductDepartment = this.productDepartment;
		this.productDepartment = productDepartment;
		firePropertyChange("productDepartment", oldProductDepartment, productDepartment);
	}

	public List<ProductSubcategoryDto> getProductSubcategories() {
		// Callers get a read-only view of the live list. Changes must go through the add, remove
		// and set methods so that both sides of the link stay in step.
		return Collections.unmodifiableList(internalGetProductSubcategories());
	}

	public List<ProductSubcategoryDto> internalGetProductSubcategories() {
		// A null field is replaced with an empty ArrayList, so callers never receive null.
		if (this.productSubcategories == null) {
			this.productSubcategories = new ArrayList<ProductSubcategoryDto>();
		}
		return this.productSubcategories;
	}

	/**
	 * The link is made through the child's setProductCategory, which adds it to this list.
	 */
	public void addToProductSubcategories(ProductSubcategoryDto productSubcategoryDto) {
		checkDisposed();
		// A null argument fails here with a NullPointerException.
		productSubcategoryDto.setProductCategory(this);
	}

	public void removeFromProductSubcategories(ProductSubcategoryDto productSubcategoryDto) {
		checkDisposed();
		// Only the child's reference is set here; this category's list changes when the child's
		// setter calls the internal remove method.
		productSubcategoryDto.setProductCategory(null);
	}

	/**
	 * In mapping mode nothing is added and no event fires.
	 */
	public void internalAddToProductSubcategories(ProductSubcategoryDto productSubcategoryDto) {
		if (!MappingContext.isMappingMode()) {
			// The old contents are copied before the add because old and new would otherwise be
			// the same list object. An opposite list is copied with its own copy method and any
			// other list into a new ArrayList. No duplicate check is made.
			Object oldValue = internalGetProductSubcategories() instanceof AbstractOppositeDtoList ? ((AbstractOppositeDtoList<ProductSubcategoryDto>) internalGetProductSubcategories()).copy() : new ArrayList<>(internalGetProductSubcategories());
			internalGetProductSubcategories().add(productSubcategoryDto);
			firePropertyChange("productSubcategories", oldValue, internalGetProductSubcategories());
		}
	}

	/**
	 * In mapping mode the child is removed without an event.
	 */
	public void internalRemoveFromProductSubcategories(ProductSubcategoryDto productSubcategoryDto) {
		if (!MappingContext.isMappingMode()) {
			Object oldValue = internalGetProductSubcategories() instanceof AbstractOppositeDtoList ? ((AbstractOppositeDtoList<ProductSubcategoryDto>) internalGetProductSubcategories()).copy() : new ArrayList<>(internalGetProductSubcategories());
			// List.remove drops only the first equal element and leaves the list unchanged if the
			// child is not in it.
			internalGetProductSubcategories().remove(productSubcategoryDto);
			firePropertyChange("productSubcategories", oldValue, internalGetProductSubcategories());
		} else {
			internalGetProductSubcategories().remove(productSubcategoryDto);
		}
	}

	public void setProductSubcategories(List<ProductSubcategoryDto> productSubcategories) {
		checkDisposed();
		// The loop walks an array copy because each removal can shrink the live list. Example: a
		// category holding a and b that is given [c] detaches a and b, then attaches c. Passing
		// null leaves the category with no subcategories.
		for (ProductSubcategoryDto dto : internalGetProductSubcategories().toArray(new ProductSubcategoryDto[0])) {
			removeFromProductSubcategories(dto);
		}
		if (productSubcategories == null) {
			return;
		}
		for (ProductSubcategoryDto dto : productSubcategories) {
			addToProductSubcategories(dto);
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Events go to the base class unchanged.
		super.propertyChange(event);
	}
}
