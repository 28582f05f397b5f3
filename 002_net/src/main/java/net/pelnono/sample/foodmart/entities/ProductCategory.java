/*
 * Maps a PRODUCT_CATEGORY row that sits between one ProductDepartment above it and many
 * ProductSubcategory rows below it, with JPA annotations read by EclipseLink. Public getters and
 * setters reject use after dispose, then go through the _persistence_ accessors, which run the
 * inherited fetch-group check and report each change through _persistence_propertyChange before
 * the field is written. The department link is lazy and held in a value holder kept in step with
 * its field. setProductDepartment updates both sides of that link through the department's
 * internal add and remove methods, while subcategory membership is changed from the subcategory
 * side. Before each insert or update, starSchema copies the department and family names into two
 * hidden columns.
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

/*
 * Represents a level of the 'product' dimension.
 * 
 * A {@link ProductSubcategory} is a part of a {@link ProductCategory}.
 */
@Entity
@Table(name = "PRODUCT_CATEGORY", indexes = { @Index(name = "PRODUCT_CATEGORY_BY_NAME", columnList = "PRODUCT_CATEGORY") })
public class ProductCategory extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {
	/*
	 * Specifies the product category.
	 */
	@Column(name = "PRODUCT_CATEGORY")
	@DomainKey
	@Filter
	@UIGroup(name = "category")
	private String productCategory;
	
	/*
	 * Denormalized attribute. Used in star schema mart.
	 */
	@Hidden
	@Column(name = "PRODUCT_DEPARTMENT_NAME")
	private String productDepartmentName;
	
	/*
	 * Denormalized attribute. Used in star schema mart.
	 */
	@Hidden
	@Column(name = "PRODUCT_FAMILY_NAME")
	private String productFamilyName;
	
	/*
	 * The relation to {@link ProductDepartment}.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "PRODUCT_DEPARTMENT_ID")
	private ProductDepartment productDepartment;
	
	/*
	 * The related {@link ProductSubcategory} entries.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "productCategory", cascade = { CascadeType.MERGE, CascadeType.PERSIST }, orphanRemoval = false)
	@JoinColumn(name = "PRODUCT_SUBCATEGORIES_ID")
	@AsGrid
	private List<ProductSubcategory> productSubcategories;

	/*
	 * Lazy value holder backing the productDepartment relation.
	 */
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_productDepartment_vh;

	// Called at the start of most public accessors and mutators; once isDisposed reports true, any
	// further read or write throws a RuntimeException naming this object.
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// A second call returns at once, so the subcategories are not walked and disposed again.
		if (isDisposed()) {
			return;
		}
		// The raw getter is used so that a null list stays null and no empty list is created only
		// to be dropped; finally makes super.dispose run even if a child's dispose throws.
		try {
			if (_persistence_get_productSubcategories() != null) {
				for (ProductSubcategory productSubcategory : (List<ProductSubcategory>) _persistence_get_productSubcategories()) {
					productSubcategory.dispose();
				}
				// Clearing the list goes through the tracking setter, so the change listener sees
				// the collection replaced by null.
				_persistence_set_productSubcategories(null);
			}
		} finally {
			super.dispose();
		}
	}

	// JPA needs a no-argument constructor to create instances when it reads rows.
	public ProductCategory() {
	}

	public String getProductCategory() {
		checkDisposed();
		return _persistence_get_productCategory();
	}

	public void setProductCategory(String productCategory) {
		checkDisposed();
		_persistence_set_productCategory(productCategory);
	}

	public String getProductDepartmentName() {
		checkDisposed();
		return _persistence_get_productDepartmentName();
	}

	public void setProductDepartmentName(String productDepartmentName) {
		checkDisposed();
		_persistence_set_productDepartmentName(productDepartmentName);
	}

	public String getProductFamilyName() {
		checkDisposed();
		return _persistence_get_productFamilyName();
	}

	public void setProductFamilyName(String productFamilyName) {
		checkDisposed();
		_persistence_set_productFamilyName(productFamilyName);
	}

	public ProductDepartment getProductDepartment() {
		checkDisposed();
		return _persistence_get_productDepartment();
	}

	// Order matters: the old department drops this category from its list before the reference
	// changes, and the new one adds it afterwards, so moving from department A to B leaves it only
	// in B's list. With null only the removal runs; setting the same department again removes and
	// re-appends it, moving it to the end of that list.
	public void setProductDepartment(ProductDepartment productDepartment) {
		checkDisposed();
		if (_persistence_get_productDepartment() != null) {
			_persistence_get_productDepartment().internalRemoveFromProductCategories(this);
		}
		internalSetProductDepartment(productDepartment);
		if (_persistence_get_productDepartment() != null) {
			_persistence_get_productDepartment().internalAddToProductCategories(this);
		}
	}

	// Changes only this side of the link, with no dispose check; the department's category list is
	// not touched.
	public void internalSetProductDepartment(ProductDepartment productDepartment) {
		_persistence_set_productDepartment(productDepartment);
	}

	// Returns a read-only view of the live list, creating an empty list first if none is set, so
	// changes must go through addTo and removeFrom to keep the subcategory side in step.
	public List<ProductSubcategory> getProductSubcategories() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetProductSubcategories());
	}

	// Iterates over a copy because each removal may change the underlying list through the
	// subcategory side. Old entries are all removed before the new list is read, so a null
	// argument throws NullPointerException only after the category has already been emptied.
	public void setProductSubcategories(List<ProductSubcategory> newProductSubcategories) {
		for (ProductSubcategory oldProductSubcategories : new ArrayList<ProductSubcategory>(internalGetProductSubcategories())) {
			removeFromProductSubcategories(oldProductSubcategories);
		}
		for (ProductSubcategory productSubcategories : newProductSubcategories) {
			addToProductSubcategories(productSubcategories);
		}
	}

	// Replaces a null list with an empty ArrayList on first use, so callers never get null; that
	// write also passes through the change-tracking setter.
	public List<ProductSubcategory> internalGetProductSubcategories() {
		if (_persistence_get_productSubcategories() == null) {
			_persistence_set_productSubcategories(new ArrayList<ProductSubcategory>());
		}
		return _persistence_get_productSubcategories();
	}

	// Does not touch the list here: it points the subcategory at this category and leaves the list
	// update to that call. A null argument throws NullPointerException.
	public void addToProductSubcategories(ProductSubcategory productSubcategory) {
		checkDisposed();
		productSubcategory.setProductCategory(this);
	}

	// Clears the subcategory's link to its category whatever that link currently is; the list
	// itself is not edited here.
	public void removeFromProductSubcategories(ProductSubcategory productSubcategory) {
		checkDisposed();
		productSubcategory.setProductCategory(null);
	}

	// Null is ignored, but duplicates are not checked, so adding the same subcategory twice stores
	// it twice.
	public void internalAddToProductSubcategories(ProductSubcategory productSubcategory) {
		if (productSubcategory == null) {
			return;
		}
		internalGetProductSubcategories().add(productSubcategory);
	}

	// List.remove drops the first equal entry, if any; an entry that is not present leaves the
	// list unchanged.
	public void internalRemoveFromProductSubcategories(ProductSubcategory productSubcategory) {
		internalGetProductSubcategories().remove(productSubcategory);
	}

	// Runs before every insert and update and overwrites both denormalized columns from the
	// current department, discarding anything set through their public setters. Example: a
	// department named Dairy under family Food gives Dairy and Food; a department with no family
	// gives Dairy and null; no department gives null for both.
	@PreUpdate
	@PrePersist
	public void starSchema() {
		ProductDepartment department = _persistence_get_productDepartment();
		_persistence_set_productFamilyName(department != null && department.getProductFamily() != null
				? department.getProductFamily().getProductFamily() : null);
		_persistence_set_productDepartmentName(department != null ? department.getProductDepartment() : null);
	}

	// Replaces the inherited removal hook with an empty body, so removing a category triggers no
	// extra work from this callback.
	@Override
	@PreRemove
	protected void preRemove() {
	}

	// After the inherited handling, the value holder is cloned so the copy does not share
	// lazy-loading state with the original, and listener, fetch group, session and primary key are
	// cleared so the clone is not tied to them.
	@Override
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		if (_persistence_productDepartment_vh != null) {
			_persistence_productDepartment_vh = (WeavedAttributeValueHolderInterface) _persistence_productDepartment_vh.clone();
		}
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}

	// Lets the persistence layer create a fresh instance of this exact class, using the
	// constructor below.
	@Override
	public Object _persistence_new(PersistenceObject object) {
		return new ProductCategory(object);
	}

	public ProductCategory(PersistenceObject object) {
		super(object);
	}

	/*
	 * Attribute names are compared by identity, as handed in by the weaving runtime.
	 */
	@Override
	public Object _persistence_get(String attributeName) {
		if (attributeName == "productDepartment") {
			return productDepartment;
		}
		if (attributeName == "productSubcategories") {
			return productSubcategories;
		}
		if (attributeName == "productFamilyName") {
			return productFamilyName;
		}
		if (attributeName == "productDepartmentName") {
			return productDepartmentName;
		}
		if (attributeName == "productCategory") {
			return productCategory;
		}
		// Any other name, such as an attribute of the superclass, is resolved by the superclass.
		return super._persistence_get(attributeName);
	}

	@Override
	public void _persistence_set(String attributeName, Object value) {
		if (attributeName == "productDepartment") {
			productDepartment = (ProductDepartment) value;
			return;
		}
		if (attributeName == "productSubcategories") {
			// The raw List cast accepts any list without checking its element types.
			productSubcategories = (List) value;
			return;
		}
		if (attributeName == "productFamilyName") {
			productFamilyName = (String) value;
			return;
		}
		if (attributeName == "productDepartmentName") {
			productDepartmentName = (String) value;
			return;
		}
		if (attributeName == "productCategory") {
			productCategory = (String) value;
			return;
		}
		// Names not matched above are passed on to the superclass to assign.
		super._persistence_set(attributeName, value);
	}

	// Builds the holder on first use from the current field value and marks it as new, which makes
	// the holder getter below sync field and holder.
	protected void _persistence_initialize_productDepartment_vh() {
		if (_persistence_productDepartment_vh == null) {
			_persistence_productDepartment_vh = new ValueHolder(productDepartment);
			_persistence_productDepartment_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	// When the holder is new or coordinated with the property, the department is read through the
	// normal getter and written back through the setter if it differs from the holder's value, so
	// field and holder agree before the holder is returned.
	public WeavedAttributeValueHolderInterface _persistence_get_productDepartment_vh() {
		_persistence_initialize_productDepartment_vh();
		if (_persistence_productDepartment_vh.isCoordinatedWithProperty()
				|| _persistence_productDepartment_vh.isNewlyWeavedValueHolder()) {
			ProductDepartment department = _persistence_get_productDepartment();
			if (department != _persistence_productDepartment_vh.getValue()) {
				_persistence_set_productDepartment(department);
			}
		}
		return _persistence_productDepartment_vh;
	}

	// If the incoming holder is already loaded, its value is copied to the field through the
	// tracking setter only when it differs; otherwise the field is nulled so it holds no value the
	// unloaded holder lacks.
	public void _persistence_set_productDepartment_vh(WeavedAttributeValueHolderInterface valueHolder) {
		_persistence_productDepartment_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			ProductDepartment department = _persistence_get_productDepartment();
			Object value = valueHolder.getValue();
			if (department != value) {
				_persistence_set_productDepartment((ProductDepartment) value);
			}
		} else {
			productDepartment = null;
		}
	}

	// Every read goes through the holder, which may trigger the lazy load, and copies the result
	// into the field so _persistence_get returns the same object.
	public ProductDepartment _persistence_get_productDepartment() {
		_persistence_checkFetched("productDepartment");
		_persistence_initialize_productDepartment_vh();
		productDepartment = (ProductDepartment) _persistence_productDepartment_vh.getValue();
		return productDepartment;
	}

	// The field is first refreshed from the holder so the change event carries the real old value
	// rather than an unloaded field; only then are field and holder both set.
	public void _persistence_set_productDepartment(ProductDepartment productDepartment) {
		_persistence_checkFetchedForSet("productDepartment");
		_persistence_initialize_productDepartment_vh();
		this.productDepartment = (ProductDepartment) _persistence_productDepartment_vh.getValue();
		_persistence_propertyChange("productDepartment", this.productDepartment, productDepartment);
		this.productDepartment = productDepartment;
		_persistence_productDepartment_vh.setValue(productDepartment);
	}

	// Unlike the department, the subcategory list has no value holder: reads and writes use the
	// field directly after the fetch-group check.
	public List _persistence_get_productSubcategories() {
		_persistence_checkFetched("productSubcategories");
		return productSubcategories;
	}

	public void _persistence_set_productSubcategories(List productSubcategories) {
		_persistence_checkFetchedForSet("productSubcategories");
		// Old and new values are reported before the assignment so the listener still sees the
		// previous list.
		_persistence_propertyChange("productSubcategories", this.productSubcategories, productSubcategories);
		this.productSubcategories = productSubcategories;
	}

	public String _persistence_get_productFamilyName() {
		_persistence_checkFetched("productFamilyName");
		return productFamilyName;
	}

	// Reports the change before assigning; starSchema writes this field through here too, so its
	// overwrite is tracked.
	public void _persistence_set_productFamilyName(String productFamilyName) {
		_persistence_checkFetchedForSet("productFamilyName");
		_persistence_propertyChange("productFamilyName", this.productFamilyName, productFamilyName);
		this.productFamilyName = productFamilyName;
	}

	public String _persistence_get_productDepartmentName() {
		_persistence_checkFetched("productDepartmentName");
		return productDepartmentName;
	}

	public void _persistence_set_productDepartmentName(String productDepartmentName) {
		_persistence_checkFetchedForSet("productDepartmentName");
		_persistence_propertyChange("productDepartmentName", this.productDepartmentName, productDepartmentName);
		this.productDepartmentName = productDepartmentName;
	}

	public String _persistence_get_productCategory() {
		_persistence_checkFetched("productCategory");
		return productCategory;
	}

	public void _persistence_set_productCategory(String productCategory) {
		_persistence_checkFetchedForSet("productCategory");
		_persistence_propertyChange("productCategory", this.productCategory, productCategory);
		this.productCategory = productCategory;
	}

	static final long serialVersionUID = -309288983191231062L;
}
