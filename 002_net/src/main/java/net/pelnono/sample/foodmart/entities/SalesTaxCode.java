package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.AsGrid;
import org.eclipse.osbp.runtime.common.annotations.AsTable;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

/**
 * The persistent class for the SALES_TAX_CODE database table.
 * 
 */
@Entity
@Table(name="SALES_TAX_CODE")
public class SalesTaxCode extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking{

	/**
	 * System generated unique id
	 */
	static final long serialVersionUID = 8541788312950138020L;

	
	

	// bi-directional one-to-many association to SalesTax

	/**
	 * The Rates property represents a collection of SalesTax
	 * which are combined via property code.
	 * 		
	 * 	 
	 * 
	 * There are several access methods for this property.
	 * <ul>
	 * <li>In order to add a element, there exists an addToRates method.</li>
	 * <li>In order to remove a element, there exists a removeFromRates method.</li>
	 * <li>In order to get an unmodifiable collection of all elements, there exists a getRates method.</li>
	 * <li>In order to set the collection to new elements, there exists a setRates method.</li>
	 * <li>In order to get the collection of all elements, there exists an internalGetRates method.</li>
	 * <li>In order to add a element to the collection, there exists an internalAddToRates method.</li>
	 * <li>In order to remove a element from the collection, there exists a internalRemoveFromRates method.</li>
	 * </ul>
	 * 
	 */
	
	@JoinColumn(name="RATES_ID")
	@OneToMany(cascade={CascadeType.MERGE,CascadeType.PERSIST},fetch=FetchType.LAZY,mappedBy="code",orphanRemoval=false)
	@AsTable
	private java.util.List<SalesTax> rates;
	
	@Column(name = "NAME")
	@DomainKey
	private String name;
	
	public SalesTaxCode() {
	}

	/**
	 * Every public accessor calls this first, so any use after dispose() throws a RuntimeException
	 * instead of working on released state.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}
	
	@Dispose
	public void dispose(){
		// A second dispose() is a no-op.
		if(isDisposed()){
			return;
		}
		try{
				// Reads the raw field rather than internalGetRates(), so disposing never creates
				// an empty list just to walk it. Each SalesTax is disposed together with this
				// code, but products are left alone.
				if (_persistence_get_rates() != null) {
					for (SalesTax element : (List<SalesTax>) _persistence_get_rates()) {
						element.dispose();
					}
					_persistence_set_rates(null);
				}
		}
		finally {
			// Runs even if an element's dispose() throws, so this object is always marked
			// disposed.
			super.dispose();
		}
	}
	
	public String getName() {
		checkDisposed();
		return _persistence_get_name();
	}

	public void setName(final String name) {
		checkDisposed();
		_persistence_set_name(name);
	}

	/**
	 * <p>
	 * Begin SalesTax api
	 * </p>
	 * <p>
	 * Gets an unmodifiable list of SalesTax. 
	 * </p>
	 * 		
	 * 	 
	 *
	 * @return all elements of the 'rates' containment reference list
	 */

	public java.util.List<SalesTax> getRates() {
		checkDisposed();
		// A read-only view of the live list: later changes show through it, and trying to change
		// it throws UnsupportedOperationException. It is never null, because internalGetRates()
		// creates an empty list first.
		return Collections.unmodifiableList(internalGetRates());
	}

	/**
	 * Sets all elements of the containment reference list 'rates'.
	 *
	 * @param rates the list of new elements
	 */

	public void setRates(final java.util.List<SalesTax> rates) {
			// The loop walks a copy, so it is not affected if detaching an element changes the
			// backing list. rates must not be null; a null argument throws NullPointerException
			// after the old elements have already been detached.
			List<SalesTax> oldList = new ArrayList<SalesTax>(internalGetRates());
				for (final SalesTax element : oldList) {
					removeFromRates(element);
				} 
				for (final SalesTax element : rates) {
					addToRates(element);
				} 
	}
	
	/**
	 * Gets the list of SalesTax.
	 * Changes on the returned list will be reflected in the containing object. 
	 * This method is intended for internal use only. Use addTo/removeFrom/get/
	 * set instead.
	 *
	 * @return the list instance
	 */

	
	public java.util.List<SalesTax> internalGetRates() {
		// There is no disposed check here. After dispose() has cleared the field, a call recreates
		// an empty list, and that first creation is reported as a property change.
		if(this._persistence_get_rates() == null) {
			this._persistence_set_rates(new java.util.ArrayList<SalesTax>());
		}
		return this._persistence_get_rates();
	}
	
	/**
	 * Adds the given element to the containment reference 'rates'.
	 *
	 * @param element the given element
	 */

	 
	public void addToRates(final SalesTax element) {
		checkDisposed();
		// The list is not touched here; the element is linked only through its own code reference.
		// element must not be null.
		element.setCode(this);
	}

	/**
	 * Removes the given element from the containment reference 'rates'.
	 *
	 * @param element the given element
	 */

	 
	public void removeFromRates(final SalesTax element) {
		checkDisposed();
		// Clears the element's code reference instead of editing the list.
		element.setCode(null);
	}
	
	
	/**
	 * Adds the given element to the containment reference 'rates'.
	 * This method is intended for internal use only. Use addTo/removeFrom/get/
	 * set instead.
	 *
	 * @param element the given element
	 */

	 
	public void internalAddToRates(final SalesTax element) {
		// Hook for the element side. It edits only the list, so the element's code reference stays
		// unchanged. Null is ignored, and duplicates are not checked.
		if (element == null) {
			return;
		}
		internalGetRates().add(element);
	}

	/**
	 * Removes the given element from the containment reference 'rates'.
	 * This method is intended for internal use only. Use addTo/removeFrom/get/
	 * set instead.
	 *
	 * @param element the given element
	 */

	 
	public void internalRemoveFromRates(final SalesTax element) {
		// Removes the first equal occurrence; an element that is not in the list is a no-op.
		internalGetRates().remove(element);
	}

	/**
	 * <p>
	 * End SalesTax api
	 * </p>
	 */
	
	
	

	// bi-directional one-to-many association to Product

	/**
	 * The Products property represents a collection of Product
	 * which are combined via property taxcode.
	 * 		
	 * 	 
	 * 
	 * There are several access methods for this property.
	 * <ul>
	 * <li>In order to add a element, there exists an addToProducts method.</li>
	 * <li>In order to remove a element, there exists a removeFromProducts method.</li>
	 * <li>In order to get an unmodifiable collection of all elements, there exists a getProducts method.</li>
	 * <li>In order to set the collection to new elements, there exists a setProducts method.</li>
	 * <li>In order to get the collection of all elements, there exists an internalGetProducts method.</li>
	 * <li>In order to add a element to the collection, there exists an internalAddToProducts method.</li>
	 * <li>In order to remove a element from the collection, there exists a internalRemoveFromProducts method.</li>
	 * </ul>
	 * 
	 */
	
	@JoinColumn(name="PRODUCTS_ID")
	@OneToMany(mappedBy="taxcode")
	@AsGrid
	private java.util.List<Product> products;
	
	

	public java.util.List<Product> getProducts() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetProducts());
	}


	/**
	 * Same contract as setRates: it works on a copy, and products must not be null.
	 */
	public void setProducts(final java.util.List<Product> products) {
			List<Product> oldList = new ArrayList<Product>(internalGetProducts());
				for (final Product element : oldList) {
					removeFromProducts(element);
				} 
				for (final Product element : products) {
					addToProducts(element);
				} 
	}
	
	
	public java.util.List<Product> internalGetProducts() {
		if(this._persistence_get_products() == null) {
			this._persistence_set_products(new java.util.ArrayList<Product>());
		}
		return this._persistence_get_products();
	}
	
	 
	public void addToProducts(final Product element) {
		checkDisposed();
		element.setTaxcode(this);
	}


	 
	public void removeFromProducts(final Product element) {
		checkDisposed();
		element.setTaxcode(null);
	}
	
	
	 
	public void internalAddToProducts(final Product element) {
		if (element == null) {
			return;
		}
		internalGetProducts().add(element);
	}


	 
	public void internalRemoveFromProducts(final Product element) {
		internalGetProducts().remove(element);
	}


	

	
	

	// Callbacks for jpa entity lifecycle
	@PreRemove
	protected void preRemove(){
		// detach all products from this tax code
		{
			// Only products are detached before removal; rates keep their code reference. The copy
			// keeps the loop stable while elements are detached.
			List<Product> oldList = new ArrayList<Product>(internalGetProducts());
				for (final Product element : oldList) {
					removeFromProducts(element);
				}
		}
	}
	
	
	public Object _persistence_new(org.eclipse.persistence.internal.descriptors.PersistenceObject parent){
		return new SalesTaxCode(parent);            
	}
	public SalesTaxCode(org.eclipse.persistence.internal.descriptors.PersistenceObject parent) {
		super(parent);
	}
	
	public Object _persistence_get(String string) {
		// Names are compared by reference, so only the identical interned attribute-name literals
		// match. Any other string falls through to the superclass.
		if ( string == "rates" ) {
			return rates;
		}
		if ( string == "name" ) {
			return name;
		}
		if ( string == "products" ) {
			return products;
		}
		return super._persistence_get( string );
	}
	

	public void _persistence_set(String string, Object values) {
		if ( string == "rates" ) {
			rates = (java.util.List)values;
			return;
		}
		if ( string == "name" ) {
			name = (String)values;
			return;
		}
		if ( string == "products" ) {
			products = (java.util.List)values;
			return;
		}
		super._persistence_set( string, values );
	}
	

	public java.util.List _persistence_get_rates() {
		this._persistence_checkFetched("rates");
		return rates;
	}
	
	public void _persistence_set_rates(java.util.List rates) {
		_persistence_checkFetchedForSet("rates");
		// Order matters: the change is reported with the old value before the field is
		// overwritten.
		_persistence_propertyChange("rates", this.rates, rates);
		this.rates = rates;
	}
	
	
	public String _persistence_get_name() {
		this._persistence_checkFetched("name");
		return name;
	}
	
	public void _persistence_set_name(String name) {
		_persistence_checkFetchedForSet("name");
		_persistence_propertyChange("name", this.name, name);
		this.name = name;
	}
	
	
	public java.util.List _persistence_get_products() {
		this._persistence_checkFetched("products");
		return products;
	}
	
	public void _persistence_set_products(java.util.List products) {
		_persistence_checkFetchedForSet("products");
		_persistence_propertyChange("products", this.products, products);
		this.products = products;
	}
	

	
    public Object _persistence_post_clone() {
        super._persistence_post_clone();
        
        
        
        // The clone is cut loose from the original's listener, fetch group, session and primary
        // key, so changes to it are not tracked against the original.
        this._persistence_listener = null;
        this._persistence_fetchGroup = null;
        this._persistence_session = null;
        this._persistence_primaryKey = null;
        
        return this;
    }

	
}
