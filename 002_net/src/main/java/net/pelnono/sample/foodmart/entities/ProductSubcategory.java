/*
 * Maps a product subcategory row to JPA: its name, a lazy link to its ProductCategory, the list of
 * Products that point back to it, and three hidden name columns copied from the category chain
 * before each insert or update. Most public accessors first reject disposed objects, then go
 * through _persistence_ methods that check fetch groups and report changes to the change listener.
 * setProductCategory keeps both sides of the category relation in step, while adding or removing
 * products only delegates to Product.setProductSubcategory. Disposal cascades into the products
 * already in the list before the base class is disposed.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PrePersist;
import javax.persistence.PreRemove;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.AsGrid;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.Filter;
import org.eclipse.osbp.runtime.common.annotations.Hidden;
import org.eclipse.osbp.runtime.common.annotations.UIGroup;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

@Entity
@Table(name = "PRODUCT_SUBCATEGORY", indexes = { @Index(name = "PRODUCT_SUBCATEGORY_BY_NAME", columnList = "PRODUCT_SUBCATEGORY") })
public class ProductSubcategory extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking
{
	static final long serialVersionUID = -7890491221113390656L;

	// Guard run at the start of the public accessors; after dispose() any such call throws a
	// RuntimeException naming this object.
	private void checkDisposed() {
		if(isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}    
	// Disposes each Product in the current list, then clears the list and returns early; the
	// finally block still runs super.dispose() on that early return, when the list is null and
	// when a product's dispose throws. A second call returns at once.
	@Dispose	
	public void dispose() {
		if(isDisposed()) {
			return;
		}
		try {
			if(_persistence_get_products() != null) {
				// Reads through _persistence_get_products rather than internalGetProducts, so a
				// null list is not replaced by a new empty one just to be disposed.
				for(Product  o: (List<Product>) _persistence_get_products()) {
					o.dispose();
				}
				
				// Clearing the list goes through the persistence setter, so the change is reported
				// like any other.
				_persistence_set_products(null);
				return;		
			}
			
		} finally {
			super.dispose();
		}
	}

	public ProductSubcategory() {
		super();
	}
		// Subcategory name and domain key; the table index PRODUCT_SUBCATEGORY_BY_NAME covers this
		// column.
		@Filter
	@Column(name = "PRODUCT_SUBCATEGORY") 
	@UIGroup(name = "subcategory") 
    @DomainKey
	
	private String productSubcategory;
	
	public String getProductSubcategory(){
		checkDisposed();
		return this._persistence_get_productSubcategory();
	}
	
	public void setProductSubcategory(String productSubcategory){
		checkDisposed();
		this._persistence_set_productSubcategory(productSubcategory);
	}
		
	
	// Hidden copy of the category's name; starSchema overwrites it before every persist and
	// update, so a value set through setProductCategoryName does not survive a save.
	@Hidden
	@Column(name = "PRODUCT_CATEGORY_NAME") 
	
	
	private String productCategoryName;
	
	public String getProductCategoryName(){
		checkDisposed();
		return this._persistence_get_productCategoryName();
	}
	
	public void setProductCategoryName(String productCategoryName){
		checkDisposed();
		this._persistence_set_productCategoryName(productCategoryName);
	}
		
	
	@Hidden
	@Column(name = "PRODUCT_DEPARTMENT_NAME") 
	
	
	private String productDepartmentName;
	
	public String getProductDepartmentName(){
		checkDisposed();
		return this._persistence_get_productDepartmentName();
	}
	
	public void setProductDepartmentName(String productDepartmentName){
		checkDisposed();
		this._persistence_set_productDepartmentName(productDepartmentName);
	}
		
	
	@Hidden
	@Column(name = "PRODUCT_FAMILY_NAME") 
	
	
	private String productFamilyName;
	
	public String getProductFamilyName(){
		checkDisposed();
		return this._persistence_get_productFamilyName();
	}
	
	public void setProductFamilyName(String productFamilyName){
		checkDisposed();
		this._persistence_set_productFamilyName(productFamilyName);
	}
		
	// Owning side of the category relation, loaded lazily; once the value holder exists, reads and
	// writes take their value from _persistence_productCategory_vh.
	@ManyToOne(fetch = FetchType.LAZY)
	
	@JoinColumn(name = "PRODUCT_CATEGORY_ID") 
	
	private ProductCategory productCategory;
	
	public ProductCategory getProductCategory() {
		checkDisposed();
		return _persistence_get_productCategory();
	}
	
	// Keeps both sides in step: the old category drops this subcategory, the field is replaced,
	// and the new category adds it. Passing null only detaches from the old category. The order
	// matters, because removing after the replace would target the new category instead.
	public void setProductCategory(ProductCategory productCategory) {
		checkDisposed();
		if(this._persistence_get_productCategory() != null) {
			this._persistence_get_productCategory().internalRemoveFromProductSubcategories(this);
		}
	
		internalSetProductCategory(productCategory);
		if(this._persistence_get_productCategory() != null) {
			this._persistence_get_productCategory().internalAddToProductSubcategories(this);
		}
	}
	
	// Changes only this side and leaves the category's subcategory list untouched.
	public void internalSetProductCategory(ProductCategory productCategory) {
		this._persistence_set_productCategory(productCategory);
	}	
		
	
	
		
	// Inverse side mapped by Product.productSubcategory; merge and persist cascade to the
	// products, but dropping one from this list does not delete it because orphanRemoval is false.
	@OneToMany(mappedBy = "productSubcategory", cascade = { CascadeType.MERGE, CascadeType.PERSIST }, orphanRemoval = false, fetch = FetchType.LAZY)
	@JoinColumn(name = "PRODUCTS_ID") 
	@AsGrid
	private List<Product> products;
	
	
	// Returns a read-only view of the live list, so later changes show up in it, while a direct
	// add or remove on the view throws UnsupportedOperationException.
	public List<Product> getProducts() {
		checkDisposed();
		return Collections.<Product>unmodifiableList(this.internalGetProducts());
	}
	
	// Detaches every current product, then attaches each given one through the owning side. It
	// iterates over a copy because removeFromProducts may shrink the live list during the loop. A
	// null argument throws NullPointerException only after the old products were detached.
	public void setProducts(List<Product> products) {
		for(Product o : new ArrayList<Product>(this.internalGetProducts())) {
			this.removeFromProducts(o);
		}
	
		for(Product o : products) {
			this.addToProducts(o);
		}
	}
	
	// Creates an empty list on first access, so this never returns null; the creation itself is
	// reported as a property change.
	public List<Product> internalGetProducts() {
		if(this._persistence_get_products() == null) {
			this._persistence_set_products(new ArrayList<Product>());
		}
		return _persistence_get_products();
	}
	

	
	// Does not touch this list directly; it sets the product's owning reference and relies on
	// Product.setProductSubcategory for the rest. A null product throws NullPointerException.
	public void addToProducts(Product product) {
		checkDisposed();
		product.setProductSubcategory(this);
		
	}
	
	public void removeFromProducts(Product product) {
		checkDisposed();
		product.setProductSubcategory(null);
		
	}
	
	// Null is ignored, and no duplicate check is made, so adding one product twice leaves two
	// entries.
	public void internalAddToProducts(Product product) {
		if(product == null) {
			return;
		}
		
		internalGetProducts().add(product);
	}
	
	// Removes the first equal entry if present; a product not in the list leaves it unchanged.
	public void internalRemoveFromProducts(Product product) {
		internalGetProducts().remove(product);
	}
	
	/*
	 * Calculation of star schema fields
	 */
	@PreUpdate
	@PrePersist
	public void starSchema () {
	
		// Runs before every insert and update. It copies the category, department and family names
		// along the category's chain, so the hidden columns match the current relation.
		// Any link missing from the chain leaves the names below it empty.
		String familyName = null;
		String departmentName = null;
		String categoryName = null;
		// Reads through the value holder rather than getProductCategory, so a lazy category is
		// loaded and no disposal check applies.
		ProductCategory category = _persistence_get_productCategory();
		if(category != null) {
			categoryName = category.getProductCategory();
			if(category.getProductDepartment() != null) {
				departmentName = category.getProductDepartment().getProductDepartment();
				if(category.getProductDepartment().getProductFamily() != null) {
					familyName = category.getProductDepartment().getProductFamily().getProductFamily();
				}
			}
		}
		// Written through the persistence setters so the recalculated names are reported as
		// changes; e.g. category "Dairy" whose department "Food" has no family stores family null,
		// department "Food", category "Dairy".
		this._persistence_set_productFamilyName(familyName);
		this._persistence_set_productDepartmentName(departmentName);
		this._persistence_set_productCategoryName(categoryName);
	}
	
	// Empty: removing a subcategory leaves its products and its category as they are.
	@PreRemove
	@Override
	protected void preRemove()
	{
	}
	// Gives the clone its own copy of the category value holder, so the clone and the source do
	// not share one holder, and clears the listener, fetch group, session and primary key so the
	// copy starts without the source's persistence state.
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		if (_persistence_productCategory_vh != null) {
			_persistence_productCategory_vh = (WeavedAttributeValueHolderInterface) _persistence_productCategory_vh.clone();
		}
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}
	public Object _persistence_new(PersistenceObject po) {
		return new ProductSubcategory(po);
	}
	public ProductSubcategory(PersistenceObject po) {
		super(po);
	}
	// Reflective read by property name. Names are compared with ==, which matches the same
	// interned string constants; unknown names fall through to the base class. It returns the raw
	// fields with no fetch check or lazy load.
	public Object _persistence_get(String property) {
		if (property == "productSubcategory"){
			return this.productSubcategory;
		}
		if (property == "productFamilyName"){
			return this.productFamilyName;
		}
		if (property == "productCategoryName"){
			return this.productCategoryName;
		}
		if (property == "productDepartmentName"){
			return this.productDepartmentName;
		}
		if (property == "productCategory"){
			return this.productCategory;
		}
		if (property == "products"){
			return this.products;
		}
		return super._persistence_get(property);
	}
	// Reflective write: casts and assigns the raw field with no change reporting; a value of the
	// wrong type throws ClassCastException.
	public void _persistence_set(String property, Object value) {
		if (property == "productSubcategory"){
			this.productSubcategory = (String) value;
			return;
		}
		if (property == "productFamilyName"){
			this.productFamilyName = (String) value;
			return;
		}
		if (property == "productCategoryName"){
			this.productCategoryName = (String) value;
			return;
		}
		if (property == "productDepartmentName"){
			this.productDepartmentName = (String) value;
			return;
		}
		if (property == "productCategory"){
			this.productCategory = (ProductCategory) value;
			return;
		}
		if (property == "products"){
			this.products = (List) value;
			return;
		}
		super._persistence_set(property, value);
		return;
	}
	public String _persistence_get_productSubcategory() {
		this._persistence_checkFetched("productSubcategory");
		return this.productSubcategory;
			}
	// Checks the attribute may be set, reports old and new value to the change listener, then
	// assigns; the same pattern repeats for each attribute below.
	public void _persistence_set_productSubcategory(String value) {
		this._persistence_checkFetchedForSet("productSubcategory");
		_persistence_propertyChange("productSubcategory", this.productSubcategory, value);
		this.productSubcategory = value;
			}
	public String _persistence_get_productFamilyName() {
		this._persistence_checkFetched("productFamilyName");
		return this.productFamilyName;
			}
	public void _persistence_set_productFamilyName(String value) {
		this._persistence_checkFetchedForSet("productFamilyName");
		_persistence_propertyChange("productFamilyName", this.productFamilyName, value);
		this.productFamilyName = value;
			}
	public String _persistence_get_productCategoryName() {
		this._persistence_checkFetched("productCategoryName");
		return this.productCategoryName;
			}
	public void _persistence_set_productCategoryName(String value) {
		this._persistence_checkFetchedForSet("productCategoryName");
		_persistence_propertyChange("productCategoryName", this.productCategoryName, value);
		this.productCategoryName = value;
			}
	public String _persistence_get_productDepartmentName() {
		this._persistence_checkFetched("productDepartmentName");
		return this.productDepartmentName;
			}
	public void _persistence_set_productDepartmentName(String value) {
		this._persistence_checkFetchedForSet("productDepartmentName");
		_persistence_propertyChange("productDepartmentName", this.productDepartmentName, value);
		this.productDepartmentName = value;
			}
	// Lazy holder for productCategory; transient and excluded from XML, so it is neither a column
	// nor serialized as data.
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_productCategory_vh;
	// Wraps the current field value in a new ValueHolder flagged as newly created, which makes the
	// next _persistence_get_productCategory_vh call sync it.
	protected void _persistence_initialize_productCategory_vh() {
        if (_persistence_productCategory_vh == null) {
            _persistence_productCategory_vh = new ValueHolder(productCategory);
            _persistence_productCategory_vh.setIsNewlyWeavedValueHolder(true);
        }
	}	
	// For a coordinated or new holder, reads the category and re-sets it when the holder's value
	// differs, so change tracking sees the value before the holder is handed out.
	public WeavedAttributeValueHolderInterface _persistence_get_productCategory_vh() {
        _persistence_initialize_productCategory_vh();
		// coordination takes effect when reading the value for the weaved class, not when setting it with the valueholder
        if ((_persistence_productCategory_vh.isCoordinatedWithProperty() || _persistence_productCategory_vh.isNewlyWeavedValueHolder())) {
            ProductCategory oldProductCategory =  this._persistence_get_productCategory();
            if ( oldProductCategory != _persistence_productCategory_vh.getValue()) {
                this._persistence_set_productCategory(oldProductCategory);
            }
        }
		return _persistence_productCategory_vh;
	}
	// If the incoming holder is already instantiated, its value replaces the current one through
	// the setter; otherwise the field is cleared so the next read takes the value from the holder.
	public void _persistence_set_productCategory_vh(WeavedAttributeValueHolderInterface valueHolder) {
        _persistence_productCategory_vh =  valueHolder;
	    if (valueHolder.isInstantiated()){
	        ProductCategory oldProductCategory =  this._persistence_get_productCategory();
	        Object newProductCategory =  _persistence_productCategory_vh.getValue();
	        if (oldProductCategory != newProductCategory) {
	            this._persistence_set_productCategory((ProductCategory) newProductCategory);
	        }
		}else{
	        this.productCategory = null;
	    } 
	}
	// The field is refreshed from the holder on every read, so for a lazy holder the first call
	// may trigger the load.
	public ProductCategory _persistence_get_productCategory() {
		this._persistence_checkFetched("productCategory");
		this._persistence_initialize_productCategory_vh();
		this.productCategory = (ProductCategory)_persistence_productCategory_vh.getValue();
		return this.productCategory;
	}			
	// Syncs the field from the holder first so the change event carries the real old value, then
	// updates both the field and the holder.
	public void _persistence_set_productCategory(ProductCategory value) {
		this._persistence_checkFetchedForSet("productCategory");
		this._persistence_initialize_productCategory_vh();
		this.productCategory = (ProductCategory)_persistence_productCategory_vh.getValue();
		_persistence_propertyChange("productCategory", this.productCategory, value);
		this.productCategory = value;
		_persistence_productCategory_vh.setValue(value);
			}
	public List _persistence_get_products() {
		this._persistence_checkFetched("products");
		return this.products;
			}
	public void _persistence_set_products(List value) {
		this._persistence_checkFetchedForSet("products");
		_persistence_propertyChange("products", this.products, value);
		this.products = value;
			}

}
