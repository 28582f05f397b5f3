/*
 * Data transfer object for a product department: it holds a department key, a hidden family name,
 * a link to one product family and a list of product categories, and each change fires a
 * property-change event named after the field. The family link is kept on both sides. The public
 * setter detaches this object from the old family's list, stores the new family, then attaches it
 * to the new family's list. The category list is filled lazily by an opposite-side list keyed on
 * each category's "productDepartment.id". Callers change membership through the add and remove
 * methods, while the internal add and remove methods edit the list and notify listeners.
 * Relationship mutators throw once the object is disposed.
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
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.AsGrid;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.Filter;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Hidden;
import org.eclipse.osbp.runtime.common.annotations.UIGroup;

public class ProductDepartmentDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	@DomainKey
	@Filter
	@UIGroup(name="department")
	private String productDepartment;

	@Hidden
	private String productFamilyName;

	@DomainReference
	@FilterDepth(depth=1)
	@UIGroup(name="department")
	private ProductFamilyDto productFamily;
	
	/**
	 * The constructor installs an opposite-side list here; internalGetProductCategories falls back
	 * to an empty ArrayList only if the field is null.
	 */
	@DomainReference
	@Valid
	@FilterDepth(depth=0)
	@AsGrid
	private List<ProductCategoryDto> productCategories;

	public ProductDepartmentDto() {
		super();
		installLazyCollections();
	}

	/**
	 * The supplier calls getId() each time it is invoked instead of capturing the id now, and the
	 * intersection cast makes the lambda serializable along with the DTO.
	 */
	protected void installLazyCollections() {
		super.installLazyCollections();
		productCategories = new OppositeDtoList(MappingContext.getCurrent(), ProductCategoryDto.class, "productDepartment.id", (Supplier& Serializable)(()->getId()),this);
	}

	/**
	 * Only the relationship mutators call this; the plain string setters keep working after
	 * disposal.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		// A second dispose call returns here without reaching the superclass again.
		if(isDisposed()) {
			return;
		}
		super.dispose();
	}

	/**
	 * @return String The current value of the product_department property.
	 */
	 
	public String getProductDepartment() {

		return productDepartment;
		 		
	}

	public void setProductDepartment(String productDepartment) {
	
		String oldValue = this.productDepartment;
		this.productDepartment = productDepartment;
		firePropertyChange("productDepartment", oldValue, this.productDepartment);
		
	}

	/**
	 * @return String The current value of the product_family_name property.
	 */
	 
	public String getProductFamilyName() {

		return productFamilyName;
		 		
	}

	public void setProductFamilyName(String productFamilyName) {
	
		String oldValue = this.productFamilyName;
		this.productFamilyName = productFamilyName;
		firePropertyChange("productFamilyName", oldValue, this.productFamilyName);
		
	}

	public ProductFamilyDto getProductFamily(){
		return productFamily;
	}

	/**
	 * The order is needed because the old family must still be in the field to be detached.
	 * Example: moving from family A to B calls A.internalRemoveFromProductDepartments(this),
	 * stores B and fires "productFamily" (A to B), then calls
	 * B.internalAddToProductDepartments(this); passing null only detaches.
	 */
	public void setProductFamily(ProductFamilyDto val){
		checkDisposed();
		if(this.productFamily!=null){
			this.productFamily.internalRemoveFromProductDepartments(this);
		}

		internalSetProductFamily(val);

		if(this.productFamily!=null){
			this.productFamily.internalAddToProductDepartments(this);
		}
	}

	/**
	 * Changes only this side and fires the event; no family list is touched, so a caller must
	 * update the family side itself.
	 */
	public void internalSetProductFamily(ProductFamilyDto productFamily){
		ProductFamilyDto oldValue = this.productFamily;
		this.productFamily = productFamily;
		firePropertyChange("productFamily", oldValue, productFamily);
	}

	/**
	 * Read-only view, so membership can't be changed through the returned list.
	 */
	public List<ProductCategoryDto> getProductCategories() {
		return Collections.unmodifiableList(internalGetProductCategories());
	}

	public List<ProductCategoryDto> internalGetProductCategories() {
		if (productCategories == null) {
			productCategories = new ArrayList<ProductCategoryDto>();
		}
		return productCategories;
	}

	/**
	 * Does not edit this list itself; it only sets the category's back reference to this
	 * department.
	 */
	public void addToProductCategories(ProductCategoryDto productCategoryDto){
		checkDisposed();
		productCategoryDto.setProductDepartment(this);
	}

	public void removeFromProductCategories(ProductCategoryDto productCategoryDto){
		checkDisposed();
		productCategoryDto.setProductDepartment(null);
	}

	public void internalAddToProductCategories(ProductCategoryDto productCategoryDto) {
		// Outside mapping mode a snapshot is taken first, so the event carries the contents before
		// the add next to the live list; in mapping mode nothing is added and no event fires.
		if(!MappingContext.isMappingMode()){
			List<ProductCategoryDto> oldList = null;
			if(internalGetProductCategories() instanceof AbstractOppositeDtoList<?>)
				oldList=((AbstractOppositeDtoList<ProductCategoryDto>)internalGetProductCategories()).copy();
			else
				oldList=new ArrayList<ProductCategoryDto>(internalGetProductCategories());
	
			internalGetProductCategories().add(productCategoryDto);
	
			firePropertyChange("productCategories", oldList, this.productCategories);
		}
	}

	/**
	 * Unlike the add path, removal still happens in mapping mode, just without an event.
	 */
	public void internalRemoveFromProductCategories(ProductCategoryDto productCategoryDto) {
		if(!MappingContext.isMappingMode()){
			List<ProductCategoryDto> oldList = null;
			if(internalGetProductCategories() instanceof AbstractOppositeDtoList<?>)
				oldList=((AbstractOppositeDtoList<ProductCategoryDto>)internalGetProductCategories()).copy();
			else
				oldList=new ArrayList<ProductCategoryDto>(internalGetProductCategories());
	
			internalGetProductCategories().remove(productCategoryDto);
	
			firePropertyChange("productCategories", oldList, this.productCategories);
		}else{
			// internal removeFromProductCategories for mapping mode stream
			internalGetProductCategories().remove(productCategoryDto);
		}

	}

	

	public void setProductCategories(List<ProductCategoryDto> productCategories){
		checkDisposed();

		// take a copy of old values to remove from
		for(ProductCategoryDto productCategoriesDto:internalGetProductCategories().toArray(new ProductCategoryDto[this.productCategories.size()])){
			removeFromProductCategories(productCategoriesDto);
		}

		// A null argument therefore only empties the relationship.
		if(productCategories == null) return;

		for(ProductCategoryDto productCategoriesDto : productCategories){
			addToProductCategories(productCategoriesDto);
		}
	}

	@Override
	public void propertyChange(final PropertyChangeEvent event) {
		super.propertyChange(event);

	}

	
}
