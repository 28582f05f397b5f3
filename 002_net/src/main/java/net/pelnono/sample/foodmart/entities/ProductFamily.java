/*
 * Persists a product family, keyed for the domain by its indexed name column, with a one-to-many
 * list of product departments whose mapping is owned by the department side (mappedBy
 * productFamily). addTo and removeFrom only call the department's setProductFamily, while
 * internalAddTo and internalRemoveFrom edit the local list directly. The list is created on first
 * access by internalGetProductDepartments, readers get an unmodifiable view, and a pre-remove hook
 * detaches every department. Public accessors reject disposed objects and go through
 * change-reporting _persistence_ accessors.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.AsGrid;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.Filter;
import org.eclipse.osbp.runtime.common.annotations.UIGroup;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

@Entity
@Table(name = "PRODUCT_FAMILY", indexes = {
		@Index(name = "PRODUCT_FAMILY_BY_NAME", columnList = "PRODUCT_FAMILY") })
public class ProductFamily extends BaseUUID
		implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking {
	@DomainKey
	@Column(name = "PRODUCT_FAMILY")
	@Filter
	@UIGroup(name = "family")
	private String productFamily;
	@JoinColumn(name = "PRODUCT_DEPARTMENTS_ID")
	@OneToMany(mappedBy = "productFamily")
	@AsGrid
	private List<net.pelnono.sample.foodmart.entities.ProductDepartment> productDepartments;
	static final long serialVersionUID = 984204816892210555L;

	public ProductFamily() {
		super();
	}

	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		if (this.isDisposed()) {
			return;
		}
		super.dispose();
	}

	public String getProductFamily() {
		checkDisposed();
		return this._persistence_get_productFamily();
	}

	public void setProductFamily(final String productFamily) {
		checkDisposed();
		this._persistence_set_productFamily(productFamily);
	}

	// Returns a read-only view of the live list, not a copy, so later link changes show through
	// it, and add or remove calls on the view throw UnsupportedOperationException.
	public List<net.pelnono.sample.foodmart.entities.ProductDepartment> getProductDepartments() {
		checkDisposed();
		return Collections
				.unmodifiableList(internalGetProductDepartments());
	}

	// Detaches each current department, then attaches each new one; the loop runs over a copy
	// because detaching may shrink the live list mid-iteration. A null argument throws
	// NullPointerException only after the old links are removed, and disposal is checked only
	// inside the add and remove calls, so empty old and new lists pass without any check.
	public void setProductDepartments(
			final List<net.pelnono.sample.foodmart.entities.ProductDepartment> productDepartmentsNew) {
		for (net.pelnono.sample.foodmart.entities.ProductDepartment element : new ArrayList<net.pelnono.sample.foodmart.entities.ProductDepartment>(
				internalGetProductDepartments())) {
			removeFromProductDepartments(element);
		}
		for (net.pelnono.sample.foodmart.entities.ProductDepartment element : productDepartmentsNew) {
			addToProductDepartments(element);
		}
	}

	// Creates the list lazily through the change-reporting setter, so the first access on a family
	// with no list also records a change from null to an empty list.
	public List<net.pelnono.sample.foodmart.entities.ProductDepartment> internalGetProductDepartments() {
		if (this._persistence_get_productDepartments() == null) {
			this._persistence_set_productDepartments(new ArrayList<net.pelnono.sample.foodmart.entities.ProductDepartment>());
		}
		return this._persistence_get_productDepartments();
	}

	// Leaves the local list untouched; the link is set on the department's side. A null element
	// throws NullPointerException.
	public void addToProductDepartments(
			final net.pelnono.sample.foodmart.entities.ProductDepartment productDepartmentsElement) {
		checkDisposed();
		productDepartmentsElement
				.setProductFamily(this);
	}

	public void removeFromProductDepartments(
			final net.pelnono.sample.foodmart.entities.ProductDepartment productDepartmentsElement) {
		checkDisposed();
		productDepartmentsElement.setProductFamily(null);
	}

	// Null is ignored, but nothing here stops duplicates, so adding the same department twice
	// lists it twice.
	public void internalAddToProductDepartments(
			final net.pelnono.sample.foodmart.entities.ProductDepartment productDepartmentsElement) {
		if (productDepartmentsElement == null) {
			return;
		}
		this.internalGetProductDepartments().add(productDepartmentsElement);
	}

	// Removes only the first equal element, as List.remove(Object) does; an absent element leaves
	// the list unchanged.
	public void internalRemoveFromProductDepartments(
			final net.pelnono.sample.foodmart.entities.ProductDepartment productDepartmentsElement) {
		this.internalGetProductDepartments().remove(
				productDepartmentsElement);
	}

	// Before the family is deleted, each department's family reference is cleared, iterating over
	// a copy for the same reason as in setProductDepartments.
	@PreRemove
	protected void preRemove() {
		for (net.pelnono.sample.foodmart.entities.ProductDepartment element : new ArrayList<net.pelnono.sample.foodmart.entities.ProductDepartment>(
				internalGetProductDepartments())) {
			removeFromProductDepartments(element);
		}
	}

	public java.lang.Object _persistence_new(
			org.eclipse.persistence.internal.descriptors.PersistenceObject factory) {
		return new net.pelnono.sample.foodmart.entities.ProductFamily(factory);
	}

	public ProductFamily(
			org.eclipse.persistence.internal.descriptors.PersistenceObject factory) {
		super(factory);
	}

	// Names are compared by reference with ==, so only the interned literal matches; other names
	// go to the superclass.
	public java.lang.Object _persistence_get(java.lang.String attributeName) {
		if (attributeName == "productFamily") {
			return this.productFamily;
		}
		if (attributeName == "productDepartments") {
			return this.productDepartments;
		}
		return super._persistence_get(attributeName);
	}

	public void _persistence_set(java.lang.String attributeName,
			java.lang.Object attributeValue) {
		// Assigns directly, with no fetch check and no change report, unlike the typed setters.
		if (attributeName == "productFamily") {
			this.productFamily = (String) attributeValue;
			return;
		}
		if (attributeName == "productDepartments") {
			// Unchecked cast: any List is accepted, and a value that is not a List throws
			// ClassCastException.
			this.productDepartments = (List) attributeValue;
			return;
		}
		super._persistence_set(attributeName, attributeValue);
	}

	public String _persistence_get_productFamily() {
		this._persistence_checkFetched("productFamily");
		return this.productFamily;
	}

	// Reports the old and new name before assigning, so the listener sees the previous value;
	// renaming "Food" to "Drink" reports those two strings.
	public void _persistence_set_productFamily(java.lang.String productFamily) {
		this._persistence_checkFetchedForSet("productFamily");
		this._persistence_propertyChange("productFamily", this.productFamily,
				productFamily);
		this.productFamily = productFamily;
	}

	public List _persistence_get_productDepartments() {
		this._persistence_checkFetched("productDepartments");
		return this.productDepartments;
	}

	// Replaces the whole list reference and reports it as one change; edits made through
	// internalAddTo or internalRemoveFrom don't pass through here.
	public void _persistence_set_productDepartments(
			java.util.List productDepartments) {
		this._persistence_checkFetchedForSet("productDepartments");
		this._persistence_propertyChange("productDepartments",
				this.productDepartments, productDepartments);
		this.productDepartments = productDepartments;
	}

	// Clears the listener, fetch group, session and primary key on the copy, so it keeps none of
	// the original's tracking or identity state.
	public java.lang.Object _persistence_post_clone() {
		super._persistence_post_clone();
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		return this;
	}
}
