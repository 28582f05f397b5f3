/*
 * Maps a PRODUCT_DEPARTMENT row that belongs to one ProductFamily and owns many ProductCategory
 * rows. Public accessors check disposal and then go through _persistence_ accessors that run the
 * inherited fetch-group check and report changes through _persistence_propertyChange. The family
 * link is lazy and held in a value holder kept in step with its field. The categories list is a
 * plain field changed from the category side: addToProductCategories and
 * removeFromProductCategories call ProductCategory.setProductDepartment, which calls back into
 * internalAddToProductCategories and internalRemoveFromProductCategories here. Before each insert
 * or update, starSchema copies the family name into a hidden column.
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
 * A {@link ProductCategory} is a part of a {@link ProductDepartment}.
 */
@Entity
@Table(name = "PRODUCT_DEPARTMENT", indexes = { @Index(name = "PRODUCT_DEPARTMENT_BY_NAME", columnList = "PRODUCT_DEPARTMENT") })
public class ProductDepartment extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {
	/*
	 * Specifies the product department.
	 */
	@Column(name = "PRODUCT_DEPARTMENT")
	@DomainKey
	@Filter
	@UIGroup(name = "department")
	private String productDepartment;
	
	/*
	 * Denormalized attribute. Used in star schema mart.
	 */
	@Hidden
	@Column(name = "PRODUCT_FAMILY_NAME")
	private String productFamilyName;
	
	/*
	 * The relation to {@link ProductFamily}.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "PRODUCT_FAMILY_ID")
	private ProductFamily productFamily;
	
	/*
	 * The related {@link ProductCategory} entries.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "productDepartment", cascade = { CascadeType.MERGE, CascadeType.PERSIST }, orphanRemoval = false)
	@JoinColumn(name = "PRODUCT_CATEGORIES_ID")
	@AsGrid
	private List<ProductCategory> productCategories;

	/*
	 * Lazy value holder backing the productFamily relation.
	 */
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_productFamily_vh;

	// Called at the start of most public accessors and mutators; after disposal any such call
	// throws a RuntimeException naming this object.
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// Returns at once on a second call, so the categories are not disposed again.
		if (isDisposed()) {
			return;
		}
		// Each loaded category is disposed, which in turn disposes its subcategories, before the
		// list is dropped; finally makes super.dispose run even if a child throws.
		try {
			if (_persistence_get_productCategories() != null) {
				for (ProductCategory productCategory : (List<ProductCategory>) _persistence_get_productCategories()) {
					productCategory.dispose();
				}
				_persistence_set_productCategories(null);
			}
		} finally {
			super.dispose();
		}
	}

	// JPA needs a no-argument constructor to create instances when it reads rows.
	public ProductDepartment() {
	}

	public String getProductDepartment() {
		checkDisposed();
		return _persistence_get_productDepartment();
	}

	public void setProductDepartment(String productDepartment) {
		checkDisposed();
		_persistence_set_productDepartment(productDepartment);
	}

	public String getProductFamilyName() {
		checkDisposed();
		return _persistence_get_productFamilyName();
	}

	public void setProductFamilyName(String productFamilyName) {
		checkDisposed();
		_persistence_set_productFamilyName(productFamilyName);
	}

	public ProductFamily getProductFamily() {
		checkDisposed();
		return _persistence_get_productFamily();
	}

	// The old family drops this department before the reference changes, and the new one adds it
	// afterwards, so a move leaves the department in only one family's list; re-setting the same
	// family moves it to the end of that list.
	public void setProductFamily(ProductFamily productFamily) {
		checkDisposed();
		if (_persistence_get_productFamily() != null) {
			_persistence_get_productFamily().internalRemoveFromProductDepartments(this);
		}
		internalSetProductFamily(productFamily);
		if (_persistence_get_productFamily() != null) {
			_persistence_get_productFamily().internalAddToProductDepartments(this);
		}
	}

	// Changes only this side of the link, with no dispose check and no update of the family's
	// list.
	public void internalSetProductFamily(ProductFamily productFamily) {
		_persistence_set_productFamily(productFamily);
	}

	// Returns a read-only view of the live list, creating an empty list first if none is set.
	public List<ProductCategory> getProductCategories() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetProductCategories());
	}

	// Works on a copy because each removal calls back into internalRemoveFromProductCategories and
	// shrinks the list being iterated. A null argument throws NullPointerException only after all
	// old categories were detached.
	public void setProductCategories(List<ProductCategory> newProductCategories) {
		for (ProductCategory oldProductCategories : new ArrayList<ProductCategory>(internalGetProductCategories())) {
			removeFromProductCategories(oldProductCategories);
		}
		for (ProductCategory productCategories : newProductCategories) {
			addToProductCategories(productCategories);
		}
	}

	// Replaces a null list with an empty ArrayList on first use, so callers never get null.
	public List<ProductCategory> internalGetProductCategories() {
		if (_persistence_get_productCategories() == null) {
			_persistence_set_productCategories(new ArrayList<ProductCategory>());
		}
		return _persistence_get_productCategories();
	}

	// The list is filled by the category's setter calling back into
	// internalAddToProductCategories; a null argument throws NullPointerException.
	public void addToProductCategories(ProductCategory productCategory) {
		checkDisposed();
		productCategory.setProductDepartment(this);
	}

	public void removeFromProductCategories(ProductCategory productCategory) {
		checkDisposed();
		productCategory.setProductDepartment(null);
	}

	// Null is ignored; duplicates are not checked.
	public void internalAddToProductCategories(ProductCategory productCategory) {
		if (productCategory == null) {
			return;
		}
		internalGetProductCategories().add(productCategory);
	}

	// Drops the first equal entry; an absent entry leaves the list unchanged.
	public void internalRemoveFromProductCategories(ProductCategory productCategory) {
		internalGetProductCategories().remove(productCategory);
	}

	// Runs before every insert and update and overwrites the denormalized family name, so a family
	// named Food gives Food, and no family gives null, whatever was set through
	// setProductFamilyName.
	@PreUpdate
	@PrePersist
	public void starSchema() {
		ProductFamily family = _persistence_get_productFamily();
		_persistence_set_productFamilyName(family == null ? null : family.getProductFamily());
	}

	// Replaces the inherited removal hook with an empty body, so this callback does no extra work
	// on removal.
	@Override
	@PreRemove
	protected void preRemove() {
	}

	// Clones the value holder so the copy keeps no shared lazy-loading state, then clears
	// listener, fetch group, session and primary key on the copy.
	@Override
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		if (_persistence_productFamily_vh != null) {
			_persistence_productFamily_vh = (WeavedAttributeValueHolderInterface) _persistence_productFamily_vh.clone();
		}
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}

	@Override
	public Object _persistence_new(PersistenceObject object) {
		return new ProductDepartment(object);
	}

	public ProductDepartment(PersistenceObject object) {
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
		if (attributeName == "productFamily") {
			return productFamily;
		}
		if (attributeName == "productCategories") {
			return productCategories;
		}
		if (attributeName == "productFamilyName") {
			return productFamilyName;
		}
		// Any other name is resolved by the superclass.
		return super._persistence_get(attributeName);
	}

	@Override
	public void _persistence_set(String attributeName, Object value) {
		if (attributeName == "productDepartment") {
			productDepartment = (String) value;
			return;
		}
		if (attributeName == "productFamily") {
			productFamily = (ProductFamily) value;
			return;
		}
		if (attributeName == "productCategories") {
			productCategories = (List) value;
			return;
		}
		if (attributeName == "productFamilyName") {
			productFamilyName = (String) value;
			return;
		}
		// Names not matched above are passed on to the superclass to assign.
		super._persistence_set(attributeName, value);
	}

	public String _persistence_get_productDepartment() {
		_persistence_checkFetched("productDepartment");
		return productDepartment;
	}

	public void _persistence_set_productDepartment(String productDepartment) {
		_persistence_checkFetchedForSet("productDepartment");
		_persistence_propertyChange("productDepartment", this.productDepartment, productDepartment);
		this.productDepartment = productDepartment;
	}

	// Builds the holder on first use from the current field and marks it as new, so the holder
	// getter syncs field and holder.
	protected void _persistence_initialize_productFamily_vh() {
		if (_persistence_productFamily_vh == null) {
			_persistence_productFamily_vh = new ValueHolder(productFamily);
			_persistence_productFamily_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	// When the holder is new or coordinated, the family read through the getter is written back
	// through the setter if it differs from the holder's value, so both agree before the holder is
	// returned.
	public WeavedAttributeValueHolderInterface _persistence_get_productFamily_vh() {
		_persistence_initialize_productFamily_vh();
		if (_persistence_productFamily_vh.isCoordinatedWithProperty()
				|| _persistence_productFamily_vh.isNewlyWeavedValueHolder()) {
			ProductFamily family = _persistence_get_productFamily();
			if (family != _persistence_productFamily_vh.getValue()) {
				_persistence_set_productFamily(family);
			}
		}
		return _persistence_productFamily_vh;
	}

	// A loaded holder's value is copied to the field only when it differs; for an unloaded one the
	// field is nulled.
	public void _persistence_set_productFamily_vh(WeavedAttributeValueHolderInterface valueHolder) {
		_persistence_productFamily_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			ProductFamily family = _persistence_get_productFamily();
			Object value = valueHolder.getValue();
			if (family != value) {
				_persistence_set_productFamily((ProductFamily) value);
			}
		} else {
			productFamily = null;
		}
	}

	// Reads through the holder, which may trigger the lazy load, and caches the result in the
	// field for _persistence_get.
	public ProductFamily _persistence_get_productFamily() {
		_persistence_checkFetched("productFamily");
		_persistence_initialize_productFamily_vh();
		productFamily = (ProductFamily) _persistence_productFamily_vh.getValue();
		return productFamily;
	}

	// Refreshing the field from the holder first makes the change event carry the real old family
	// rather than an unloaded field.
	public void _persistence_set_productFamily(ProductFamily productFamily) {
		_persistence_checkFetchedForSet("productFamily");
		_persistence_initialize_productFamily_vh();
		this.productFamily = (ProductFamily) _persistence_productFamily_vh.getValue();
		_persistence_propertyChange("productFamily", this.productFamily, productFamily);
		this.productFamily = productFamily;
		_persistence_productFamily_vh.setValue(productFamily);
	}

	public List _persistence_get_productCategories() {
		_persistence_checkFetched("productCategories");
		return productCategories;
	}

	// Reports old and new lists before assigning, so the listener sees the previous value.
	public void _persistence_set_productCategories(List productCategories) {
		_persistence_checkFetchedForSet("productCategories");
		_persistence_propertyChange("productCategories", this.productCategories, productCategories);
		this.productCategories = productCategories;
	}

	public String _persistence_get_productFamilyName() {
		_persistence_checkFetched("productFamilyName");
		return productFamilyName;
	}

	public void _persistence_set_productFamilyName(String productFamilyName) {
		_persistence_checkFetchedForSet("productFamilyName");
		_persistence_propertyChange("productFamilyName", this.productFamilyName, productFamilyName);
		this.productFamilyName = productFamilyName;
	}

	static final long serialVersionUID = -4116095154771819207L;
}
