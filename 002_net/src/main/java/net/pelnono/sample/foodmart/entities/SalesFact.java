/*
 * SalesFact is a JPA entity mapped to table SALES_FACT. It holds four numeric measures,
 * many-to-one links to product, thattime, customer, promotion, store and register, and a
 * one-to-many list of cash positions. Public getters and setters first reject disposed objects
 * through checkDisposed, then call the _persistence_get_/_persistence_set_ accessors. Those
 * accessors run fetch-group checks, report old and new values to EclipseLink change tracking, and
 * keep each lazy reference equal to its value holder. Relationship setters keep both ends
 * consistent by detaching from the old target and attaching to the new one, while the
 * cash-position link is changed only from the CashPosition side.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

/**
 * Each Sales-Fact represents the purchase of a product, promotion, Customer
 * (just like a receipt at the supermarket).
 */
@Entity
@Table(name = "SALES_FACT")
public class SalesFact extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {

	/**
	 * Public no-argument constructor, which JPA requires to create instances; measures start at
	 * 0.0 and all references at null.
	 */
	public SalesFact() {
		super();
	}

	/**
	 * Guard run at the start of the public accessors and mutators: once isDisposed() reports true,
	 * the call fails with a RuntimeException naming this object instead of reading or changing
	 * released state.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}
	@Dispose
	@Override
	public void dispose() {
		// A second dispose returns here, so the superclass cleanup runs at most once per instance.
		if ( isDisposed()) {
			return;
		}
		super.dispose();
	}

	/**
	 * Sales value for this product.
	 */

	@Column(name = "STORE_SALES")
	@Properties(properties = @Property(key = "decimalformat", value = "&curren;###,##0.00"))
	private double storeSales;

	/**
	 * Reads through _persistence_get_storeSales so the fetch-group check runs before the field
	 * value is returned.
	 */
	public double getStoreSales() {
		checkDisposed();
				return _persistence_get_storeSales();
		}

	/**
	 * Goes through _persistence_set_storeSales so change tracking receives the old and new value
	 * before the field is overwritten; assigning the field directly would skip that notification.
	 */
	public void setStoreSales(double storeSales) {
		checkDisposed();
				_persistence_set_storeSales(storeSales);
		}

	/**
	 * Store cost for this product.
	 */

	@Column(name = "STORE_COST")
	@Properties(properties = @Property(key = "decimalformat", value = "&curren;###,##0.00"))
	private double storeCost;

	/**
	 * Same path as getStoreSales: disposal guard, then the fetch-checked accessor.
	 */
	public double getStoreCost() {
		checkDisposed();
				return _persistence_get_storeCost();
		}

	/**
	 * Same path as setStoreSales, so a changed cost is reported to change tracking.
	 */
	public void setStoreCost(double storeCost) {
		checkDisposed();
				_persistence_set_storeCost(storeCost);
		}

	/**
	 * Number of items that are included in the amount.
	 */

	@Column(name = "UNIT_SALES")
	private double unitSales;

	/**
	 * Stored as a double, so fractional unit counts such as 2.5 are kept as given.
	 */
	public double getUnitSales() {
		checkDisposed();
				return _persistence_get_unitSales();
		}

	/**
	 * Reports the change and then assigns, the same way the other measure setters do.
	 */
	public void setUnitSales(double unitSales) {
		checkDisposed();
				_persistence_set_unitSales(unitSales);
		}

	/**
	 * Facings for this product
	 */

	@Column(name = "FACINGS")
	private double facings;

	/**
	 * Fetch-checked read of the facings measure.
	 */
	public double getFacings() {
		checkDisposed();
				return _persistence_get_facings();
		}

	/**
	 * Fetch-checked, change-tracked write of the facings measure.
	 */
	public void setFacings(double facings) {
		checkDisposed();
				_persistence_set_facings(facings);
		}

	/**
	 * Lazy reference: the field can lag behind _persistence_product_vh, so code should read it
	 * through getProduct, which refreshes the field from the value holder first.
	 */
	@ManyToOne(fetch = javax.persistence.FetchType.LAZY)
	@JoinColumn(name = "PRODUCT_ID")
	private Product product;

	public Product getProduct() {
		checkDisposed();
				return _persistence_get_product();
		}

	/**
	 * Keeps both ends in step. With the fact linked to product A and value B,
	 * A.internalRemoveFromSales(this) runs first, then the reference becomes B, then
	 * B.internalAddToSales(this). With value null, only the removal from A happens. If the old and
	 * new product are the same object, it is removed and then added back.
	 */
	public void setProduct(
			Product value) {
		checkDisposed();
				if (_persistence_get_product() != null) {
						_persistence_get_product().internalRemoveFromSales(this);
					}
				this.internalSetProduct(value);
				if (_persistence_get_product() != null) {
						_persistence_get_product().internalAddToSales(this);
					}
	}

	/**
	 * Changes only this end of the link, with no disposal check and no call on the product's sales
	 * collection; setProduct uses it after detaching from the old product.
	 */
	public void internalSetProduct(Product value) {
		_persistence_set_product(value);
	}

	/**
	 * Lazy many-to-one reference stored in column THATTIME_ID and read through its value holder.
	 */
	@ManyToOne(fetch = javax.persistence.FetchType.LAZY)
	@JoinColumn(name = "THATTIME_ID")
	private TimeByDay thattime;

	public TimeByDay getThattime() {
		checkDisposed();
				return _persistence_get_thattime();
		}

	/**
	 * Same two-sided update as setProduct: detach from the current TimeByDay's sales, store the
	 * new value, then attach to it unless it is null.
	 */
	public void setThattime(
			TimeByDay value) {
		checkDisposed();
				if (_persistence_get_thattime() != null) {
						_persistence_get_thattime().internalRemoveFromSales(this);
					}
				this.internalSetThattime(value);
				if (_persistence_get_thattime() != null) {
						_persistence_get_thattime().internalAddToSales(this);
					}
	}

	/**
	 * One-sided write used by setThattime; the TimeByDay's sales collection is left untouched.
	 */
	public void internalSetThattime(TimeByDay value) {
		_persistence_set_thattime(value);
	}

	@ManyToOne(fetch = javax.persistence.FetchType.LAZY)
	@JoinColumn(name = "CUSTOMER_ID")
	private Customer customer;

	/**
	 * Goes through _persistence_get_customer, which loads the field from its value holder before
	 * returning it.
	 */
	public Customer getCustomer() {
		checkDisposed();
				return _persistence_get_customer();
		}

	/**
	 * Detaches this fact from the old customer's sales before storing the new one, so a fact is
	 * not left listed under two customers.
	 */
	public void setCustomer(
			Customer value) {
		checkDisposed();
				if (_persistence_get_customer() != null) {
						_persistence_get_customer().internalRemoveFromSales(this);
					}
				this.internalSetCustomer(value);
				if (_persistence_get_customer() != null) {
						_persistence_get_customer().internalAddToSales(this);
					}
	}

	/**
	 * One-sided write used by setCustomer after it has handled the old customer's sales.
	 */
	public void internalSetCustomer(Customer value) {
		_persistence_set_customer(value);
	}

	@ManyToOne(fetch = javax.persistence.FetchType.LAZY)
	@JoinColumn(name = "PROMOTION_ID")
	private Promotion promotion;

	/**
	 * Lazy read through the promotion value holder.
	 */
	public Promotion getPromotion() {
		checkDisposed();
				return _persistence_get_promotion();
		}

	/**
	 * Two-sided update: old promotion loses this fact from its sales, new promotion (if not null)
	 * gains it.
	 */
	public void setPromotion(
			Promotion value) {
		checkDisposed();
				if (_persistence_get_promotion() != null) {
						_persistence_get_promotion().internalRemoveFromSales(this);
					}
				this.internalSetPromotion(value);
				if (_persistence_get_promotion() != null) {
						_persistence_get_promotion().internalAddToSales(this);
					}
	}

	/**
	 * One-sided write used by setPromotion.
	 */
	public void internalSetPromotion(Promotion value) {
		_persistence_set_promotion(value);
	}

	@ManyToOne(fetch = javax.persistence.FetchType.LAZY)
	@JoinColumn(name = "STORE_ID")
	private Store store;

	/**
	 * Lazy read through the store value holder.
	 */
	public Store getStore() {
		checkDisposed();
				return _persistence_get_store();
		}

	/**
	 * Two-sided update of the store link; passing null only detaches from the current store.
	 */
	public void setStore(
			Store value) {
		checkDisposed();
				if (_persistence_get_store() != null) {
						_persistence_get_store().internalRemoveFromSales(this);
					}
				this.internalSetStore(value);
				if (_persistence_get_store() != null) {
						_persistence_get_store().internalAddToSales(this);
					}
	}

	/**
	 * One-sided write used by setStore.
	 */
	public void internalSetStore(Store value) {
		_persistence_set_store(value);
	}

	/**
	 * Inverse side of the CashPosition.sales mapping (mappedBy), so the stored relation comes from
	 * each CashPosition's own reference; this list mirrors it in memory.
	 */
	@JoinColumn(name = "CASH_POSITIONS_ID")
	@OneToMany(mappedBy = "sales")
	private List<CashPosition> cashPositions;

	/**
	 * Returns a read-only view, so add or remove on it throws UnsupportedOperationException;
	 * changes must go through addToCashPositions and removeFromCashPositions.
	 */
	public List<CashPosition> getCashPositions() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetCashPositions());
	}

	public void setCashPositions(List<CashPosition> value) {
		// Iterates over a copy because each removal goes through item.setSales(null), which may
		// remove the item from this same list while the loop is running.
		for (CashPosition element : new ArrayList<CashPosition>(
				internalGetCashPositions())) {
			this.removeFromCashPositions(element);
		}
		// A null value throws NullPointerException here, after all existing positions have already
		// been detached.
		for (CashPosition element : value) {
			this.addToCashPositions(element);
		}
	}

	/**
	 * Creates an empty ArrayList on first use, through the tracked setter so the change is
	 * reported, and thus never returns null.
	 */
	public List<CashPosition> internalGetCashPositions() {
		if (_persistence_get_cashPositions() == null) {
			_persistence_set_cashPositions(new ArrayList<CashPosition>());
		}
		return (List<CashPosition>) _persistence_get_cashPositions();
	}

	/**
	 * Delegates to the owning side: item.setSales(this) updates the CashPosition's reference. A
	 * null item throws NullPointerException.
	 */
	public void addToCashPositions(CashPosition item) {
		checkDisposed();
		item.setSales(this);
	}

	/**
	 * Clears the item's sales reference on the owning side rather than editing this list directly.
	 */
	public void removeFromCashPositions(CashPosition item) {
		checkDisposed();
		item.setSales(null);
	}

	public void internalAddToCashPositions(CashPosition item) {
		// A null item is ignored. List.add does not check for duplicates, so adding the same item
		// twice leaves two entries.
		if (item == null) {
			return;
		}
		internalGetCashPositions().add(item);
	}

	public void internalRemoveFromCashPositions(CashPosition item) {
		// Removes the first entry equal to item; an item that is not present leaves the list
		// unchanged.
		internalGetCashPositions().remove(item);
	}

	/**
	 * Lazy many-to-one reference to the cash register, stored in column REGISTER_ID.
	 */
	@ManyToOne(fetch = javax.persistence.FetchType.LAZY)
	@JoinColumn(name = "REGISTER_ID")
	private CashRegister register;

	public CashRegister getRegister() {
		checkDisposed();
				return _persistence_get_register();
		}

	/**
	 * Two-sided update of the register link: the old register's sales lose this fact, and the new
	 * register's sales gain it unless the value is null.
	 */
	public void setRegister(
			CashRegister value) {
		checkDisposed();
				if (_persistence_get_register() != null) {
						_persistence_get_register().internalRemoveFromSales(this);
					}
				this.internalSetRegister(value);
				if (_persistence_get_register() != null) {
						_persistence_get_register().internalAddToSales(this);
					}
	}

	/**
	 * One-sided write used by setRegister.
	 */
	public void internalSetRegister(CashRegister value) {
		_persistence_set_register(value);
	}

	@Override
	@javax.persistence.PreRemove
	protected void preRemove() {
			// Runs before JPA removes this fact. Walking a copy of the list, it detaches each cash
			// position so none still refers to the removed fact.
			for (CashPosition element : new ArrayList<CashPosition>(
					internalGetCashPositions())) {
				this.removeFromCashPositions(element);
			}
	}
	/**
	 * Fixed serialization version identifier for this class.
	 */
	static final long serialVersionUID = -4225399442718440000L;

	/**
	 * Constructor taking a PersistenceObject, used by _persistence_new to build instances.
	 */
	public SalesFact(PersistenceObject ied) {
	    super(ied);
	}

	
	/**
	 * Factory EclipseLink calls on an existing instance to create a new SalesFact.
	 */
	public Object _persistence_new(PersistenceObject ied) {
		return new SalesFact(ied);
	}

	
	/**
	 * Names are compared with ==, so a name matches only when it is the same String instance as
	 * the literal, such as another compile-time constant; anything else falls through to the
	 * superclass. Double measures are returned boxed, and references are returned straight from
	 * the field without consulting their value holders.
	 */
	public Object _persistence_get(String attribute) {
		if (attribute == "product") {
			return product;
		}
		if (attribute == "storeSales") {
			return storeSales;
		}
		if (attribute == "store") {
			return store;
		}
		if (attribute == "unitSales") {
			return unitSales;
		}
		if (attribute == "cashPositions") {
			return cashPositions;
		}
		if (attribute == "thattime") {
			return thattime;
		}
		if (attribute == "storeCost") {
			return storeCost;
		}
		if (attribute == "facings") {
			return facings;
		}
		if (attribute == "customer") {
			return customer;
		}
		if (attribute == "promotion") {
			return promotion;
		}
		if (attribute == "register") {
			return register;
		}
		return super._persistence_get(attribute);
	}

	
	/**
	 * Writes fields directly, without change notification or value-holder update. A null value for
	 * a double attribute throws NullPointerException on unboxing, and a value of the wrong type
	 * throws ClassCastException.
	 */
	public void _persistence_set(String attribute, Object value) {
		if (attribute == "product") {
			this.product = (Product) value;
			return;
		}
		if (attribute == "storeSales") {
			this.storeSales = (double) value;
			return;
		}
		if (attribute == "store") {
			this.store = (Store) value;
			return;
		}
		if (attribute == "unitSales") {
			this.unitSales = (double) value;
			return;
		}
		if (attribute == "cashPositions") {
			this.cashPositions = (List<CashPosition>) value;
			return;
		}
		if (attribute == "thattime") {
			this.thattime = (TimeByDay) value;
			return;
		}
		if (attribute == "storeCost") {
			this.storeCost = (double) value;
			return;
		}
		if (attribute == "facings") {
			this.facings = (double) value;
			return;
		}
		if (attribute == "customer") {
			this.customer = (Customer) value;
			return;
		}
		if (attribute == "promotion") {
			this.promotion = (Promotion) value;
			return;
		}
		if (attribute == "register") {
			this.register = (CashRegister) value;
			return;
		}
		super._persistence_set(attribute, value);
	}

	/**
	 * Value holder for the lazy product reference, marked transient for JPA and JAXB so it is
	 * neither stored as a column nor written to XML.
	 */
	@javax.xml.bind.annotation.XmlTransient
    @javax.persistence.Transient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_product_vh;

	/**
	 * Creates the holder on first use, wrapping the current field, and flags it as newly created
	 * so _persistence_get_product_vh resynchronises it.
	 */
	protected void _persistence_initialize_product_vh() {
		if (_persistence_product_vh == null) {
			_persistence_product_vh = new org.eclipse.persistence.indirection.ValueHolder(this.product);
            _persistence_product_vh.setIsNewlyWeavedValueHolder(true);
		}
	}
	
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_product_vh() {
		_persistence_initialize_product_vh();
        // A holder that is coordinated with the property, or newly created, is checked against the
        // value read through the accessor, and is updated when the two differ.
        if (_persistence_product_vh.isCoordinatedWithProperty() || _persistence_product_vh.isNewlyWeavedValueHolder()) {
            // Pick up any changes made through the property
		    Product new_product = _persistence_get_product();
		    if (new_product != _persistence_product_vh.getValue()) {
                _persistence_set_product(new_product);
		    }
		}
		return _persistence_product_vh;
	}

	/**
	 * Installs the holder supplied by EclipseLink. If it is already instantiated, the field is
	 * moved to its value through the tracked setter. If not, the field is cleared so the next read
	 * takes its value from the holder.
	 */
	public void _persistence_set_product_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface product_vh) {
		this._persistence_product_vh = product_vh;
		if (product_vh.isInstantiated()) {
            Product new_product = _persistence_get_product();
		    Object new_product_vh_value = product_vh.getValue();
		    if (new_product != new_product_vh_value) {
                _persistence_set_product((Product)new_product_vh_value);
		    }
		} else {
	       	this.product = null;
		}
	}

	/**
	 * The holder is treated as the source of truth: the field is overwritten from it on every
	 * read, after the fetch-group check.
	 */
	public Product _persistence_get_product() {
		_persistence_checkFetched("product");
		_persistence_initialize_product_vh();
		this.product = (Product) _persistence_product_vh.getValue();
		return product;
	}

	/**
	 * Reloads the current value from the holder before reporting the change, so the event carries
	 * the real old product rather than a stale field; the field and holder then receive the same
	 * new value.
	 */
	public void _persistence_set_product(Product product) {
		_persistence_checkFetchedForSet("product");
		_persistence_initialize_product_vh();
		this.product = (Product) _persistence_product_vh.getValue();
		_persistence_propertyChange("product", this.product, product);
		this.product = product;
        _persistence_product_vh.setValue(product);
	}
	
	/**
	 * Primitive measure with no value holder: fetch check, then the field.
	 */
	public double _persistence_get_storeSales() {
		_persistence_checkFetched("storeSales");
		return storeSales;
	}

	public void _persistence_set_storeSales(double storeSales) {
		_persistence_checkFetchedForSet("storeSales");
		// Both values are boxed as Double because the change event takes objects.
		_persistence_propertyChange("storeSales", new Double(this.storeSales), new Double(storeSales));
		this.storeSales = storeSales;
    }
        
	@javax.xml.bind.annotation.XmlTransient
    @javax.persistence.Transient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_store_vh;

	/**
	 * Same lazy creation as the product holder, wrapping the current store field.
	 */
	protected void _persistence_initialize_store_vh() {
		if (_persistence_store_vh == null) {
			_persistence_store_vh = new org.eclipse.persistence.indirection.ValueHolder(this.store);
            _persistence_store_vh.setIsNewlyWeavedValueHolder(true);
		}
	}
	
	/**
	 * Resyncs the store holder with the property when coordinated or newly created, then returns
	 * it.
	 */
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_store_vh() {
		_persistence_initialize_store_vh();
        if (_persistence_store_vh.isCoordinatedWithProperty() || _persistence_store_vh.isNewlyWeavedValueHolder()) {
            // Pick up any changes made through the property
		    Store new_store = _persistence_get_store();
		    if (new_store != _persistence_store_vh.getValue()) {
                _persistence_set_store(new_store);
		    }
		}
		return _persistence_store_vh;
	}

	/**
	 * Instantiated holders push their store into the field through the tracked setter; others
	 * clear the field.
	 */
	public void _persistence_set_store_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface store_vh) {
		this._persistence_store_vh = store_vh;
		if (store_vh.isInstantiated()) {
            Store new_store = _persistence_get_store();
		    Object new_store_vh_value = store_vh.getValue();
		    if (new_store != new_store_vh_value) {
                _persistence_set_store((Store)new_store_vh_value);
		    }
		} else {
	       	this.store = null;
		}
	}

	/**
	 * Refreshes the store field from its holder on each read.
	 */
	public Store _persistence_get_store() {
		_persistence_checkFetched("store");
		_persistence_initialize_store_vh();
		this.store = (Store) _persistence_store_vh.getValue();
		return store;
	}

	/**
	 * Old value is taken from the holder before notification, then field and holder are both set
	 * to the new store.
	 */
	public void _persistence_set_store(Store store) {
		_persistence_checkFetchedForSet("store");
		_persistence_initialize_store_vh();
		this.store = (Store) _persistence_store_vh.getValue();
		_persistence_propertyChange("store", this.store, store);
		this.store = store;
        _persistence_store_vh.setValue(store);
	}
	
	public double _persistence_get_unitSales() {
		_persistence_checkFetched("unitSales");
		return unitSales;
	}

	/**
	 * Reports the old and new unit count as Doubles, then assigns.
	 */
	public void _persistence_set_unitSales(double unitSales) {
		_persistence_checkFetchedForSet("unitSales");
		_persistence_propertyChange("unitSales", new Double(this.unitSales), new Double(unitSales));
		this.unitSales = unitSales;
    }
        
	/**
	 * No value holder here; the returned list may be null until internalGetCashPositions creates
	 * one.
	 */
	public List _persistence_get_cashPositions() {
		_persistence_checkFetched("cashPositions");
		return cashPositions;
	}

	/**
	 * Replaces the list reference and reports the swap; the previous list object itself is not
	 * changed.
	 */
	public void _persistence_set_cashPositions(List cashPositions) {
		_persistence_checkFetchedForSet("cashPositions");
		_persistence_propertyChange("cashPositions", this.cashPositions, cashPositions);
		this.cashPositions = cashPositions;
    }
        
	@javax.xml.bind.annotation.XmlTransient
    @javax.persistence.Transient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_thattime_vh;

	/**
	 * Creates the thattime holder around the current field on first use.
	 */
	protected void _persistence_initialize_thattime_vh() {
		if (_persistence_thattime_vh == null) {
			_persistence_thattime_vh = new org.eclipse.persistence.indirection.ValueHolder(this.thattime);
            _persistence_thattime_vh.setIsNewlyWeavedValueHolder(true);
		}
	}
	
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_thattime_vh() {
		_persistence_initialize_thattime_vh();
        if (_persistence_thattime_vh.isCoordinatedWithProperty() || _persistence_thattime_vh.isNewlyWeavedValueHolder()) {
            // Pick up any changes made through the property
		    TimeByDay new_thattime = _persistence_get_thattime();
		    if (new_thattime != _persistence_thattime_vh.getValue()) {
                _persistence_set_thattime(new_thattime);
		    }
		}
		return _persistence_thattime_vh;
	}

	/**
	 * Same installation rule as the other holders: sync from an instantiated holder, otherwise
	 * clear the thattime field.
	 */
	public void _persistence_set_thattime_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface thattime_vh) {
		this._persistence_thattime_vh = thattime_vh;
		if (thattime_vh.isInstantiated()) {
            TimeByDay new_thattime = _persistence_get_thattime();
		    Object new_thattime_vh_value = thattime_vh.getValue();
		    if (new_thattime != new_thattime_vh_value) {
                _persistence_set_thattime((TimeByDay)new_thattime_vh_value);
		    }
		} else {
	       	this.thattime = null;
		}
	}

	public TimeByDay _persistence_get_thattime() {
		_persistence_checkFetched("thattime");
		_persistence_initialize_thattime_vh();
		this.thattime = (TimeByDay) _persistence_thattime_vh.getValue();
		return thattime;
	}

	/**
	 * Old value comes from the holder, then field and holder both receive the new TimeByDay.
	 */
	public void _persistence_set_thattime(TimeByDay thattime) {
		_persistence_checkFetchedForSet("thattime");
		_persistence_initialize_thattime_vh();
		this.thattime = (TimeByDay) _persistence_thattime_vh.getValue();
		_persistence_propertyChange("thattime", this.thattime, thattime);
		this.thattime = thattime;
        _persistence_thattime_vh.setValue(thattime);
	}
	
	public double _persistence_get_storeCost() {
		_persistence_checkFetched("storeCost");
		return storeCost;
	}

	/**
	 * Boxed old and new store cost are reported before assignment.
	 */
	public void _persistence_set_storeCost(double storeCost) {
		_persistence_checkFetchedForSet("storeCost");
		_persistence_propertyChange("storeCost", new Double(this.storeCost), new Double(storeCost));
		this.storeCost = storeCost;
    }
        
	public double _persistence_get_facings() {
		_persistence_checkFetched("facings");
		return facings;
	}

	/**
	 * Boxed old and new facings are reported before assignment.
	 */
	public void _persistence_set_facings(double facings) {
		_persistence_checkFetchedForSet("facings");
		_persistence_propertyChange("facings", new Double(this.facings), new Double(facings));
		this.facings = facings;
    }
        
	@javax.xml.bind.annotation.XmlTransient
    @javax.persistence.Transient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_customer_vh;

	/**
	 * Creates the customer holder around the current field on first use.
	 */
	protected void _persistence_initialize_customer_vh() {
		if (_persistence_customer_vh == null) {
			_persistence_customer_vh = new org.eclipse.persistence.indirection.ValueHolder(this.customer);
            _persistence_customer_vh.setIsNewlyWeavedValueHolder(true);
		}
	}
	
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_customer_vh() {
		_persistence_initialize_customer_vh();
        if (_persistence_customer_vh.isCoordinatedWithProperty() || _persistence_customer_vh.isNewlyWeavedValueHolder()) {
            // Pick up any changes made through the property
		    Customer new_customer = _persistence_get_customer();
		    if (new_customer != _persistence_customer_vh.getValue()) {
                _persistence_set_customer(new_customer);
		    }
		}
		return _persistence_customer_vh;
	}

	/**
	 * Syncs the customer field from an instantiated holder, otherwise clears it.
	 */
	public void _persistence_set_customer_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface customer_vh) {
		this._persistence_customer_vh = customer_vh;
		if (customer_vh.isInstantiated()) {
            Customer new_customer = _persistence_get_customer();
		    Object new_customer_vh_value = customer_vh.getValue();
		    if (new_customer != new_customer_vh_value) {
                _persistence_set_customer((Customer)new_customer_vh_value);
		    }
		} else {
	       	this.customer = null;
		}
	}

	public Customer _persistence_get_customer() {
		_persistence_checkFetched("customer");
		_persistence_initialize_customer_vh();
		this.customer = (Customer) _persistence_customer_vh.getValue();
		return customer;
	}

	/**
	 * Notification uses the holder's value as the old customer, then both copies are updated.
	 */
	public void _persistence_set_customer(Customer customer) {
		_persistence_checkFetchedForSet("customer");
		_persistence_initialize_customer_vh();
		this.customer = (Customer) _persistence_customer_vh.getValue();
		_persistence_propertyChange("customer", this.customer, customer);
		this.customer = customer;
        _persistence_customer_vh.setValue(customer);
	}
	
	@javax.xml.bind.annotation.XmlTransient
    @javax.persistence.Transient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_promotion_vh;

	/**
	 * Creates the promotion holder around the current field on first use.
	 */
	protected void _persistence_initialize_promotion_vh() {
		if (_persistence_promotion_vh == null) {
			_persistence_promotion_vh = new org.eclipse.persistence.indirection.ValueHolder(this.promotion);
            _persistence_promotion_vh.setIsNewlyWeavedValueHolder(true);
		}
	}
	
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_promotion_vh() {
		_persistence_initialize_promotion_vh();
        if (_persistence_promotion_vh.isCoordinatedWithProperty() || _persistence_promotion_vh.isNewlyWeavedValueHolder()) {
            // Pick up any changes made through the property
		    Promotion new_promotion = _persistence_get_promotion();
		    if (new_promotion != _persistence_promotion_vh.getValue()) {
                _persistence_set_promotion(new_promotion);
		    }
		}
		return _persistence_promotion_vh;
	}

	/**
	 * Syncs the promotion field from an instantiated holder, otherwise clears it.
	 */
	public void _persistence_set_promotion_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface promotion_vh) {
		this._persistence_promotion_vh = promotion_vh;
		if (promotion_vh.isInstantiated()) {
            Promotion new_promotion = _persistence_get_promotion();
		    Object new_promotion_vh_value = promotion_vh.getValue();
		    if (new_promotion != new_promotion_vh_value) {
                _persistence_set_promotion((Promotion)new_promotion_vh_value);
		    }
		} else {
	       	this.promotion = null;
		}
	}

	public Promotion _persistence_get_promotion() {
		_persistence_checkFetched("promotion");
		_persistence_initialize_promotion_vh();
		this.promotion = (Promotion) _persistence_promotion_vh.getValue();
		return promotion;
	}

	/**
	 * Notification uses the holder's value as the old promotion, then both copies are updated.
	 */
	public void _persistence_set_promotion(Promotion promotion) {
		_persistence_checkFetchedForSet("promotion");
		_persistence_initialize_promotion_vh();
		this.promotion = (Promotion) _persistence_promotion_vh.getValue();
		_persistence_propertyChange("promotion", this.promotion, promotion);
		this.promotion = promotion;
        _persistence_promotion_vh.setValue(promotion);
	}
	
	@javax.xml.bind.annotation.XmlTransient
    @javax.persistence.Transient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_register_vh;

	/**
	 * Creates the register holder around the current field on first use.
	 */
	protected void _persistence_initialize_register_vh() {
		if (_persistence_register_vh == null) {
			_persistence_register_vh = new org.eclipse.persistence.indirection.ValueHolder(this.register);
            _persistence_register_vh.setIsNewlyWeavedValueHolder(true);
		}
	}
	
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_register_vh() {
		_persistence_initialize_register_vh();
        if (_persistence_register_vh.isCoordinatedWithProperty() || _persistence_register_vh.isNewlyWeavedValueHolder()) {
            // Pick up any changes made through the property
		    CashRegister new_register = _persistence_get_register();
		    if (new_register != _persistence_register_vh.getValue()) {
                _persistence_set_register(new_register);
		    }
		}
		return _persistence_register_vh;
	}

	/**
	 * Syncs the register field from an instantiated holder, otherwise clears it.
	 */
	public void _persistence_set_register_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface register_vh) {
		this._persistence_register_vh = register_vh;
		if (register_vh.isInstantiated()) {
            CashRegister new_register = _persistence_get_register();
		    Object new_register_vh_value = register_vh.getValue();
		    if (new_register != new_register_vh_value) {
                _persistence_set_register((CashRegister)new_register_vh_value);
		    }
		} else {
	       	this.register = null;
		}
	}

	public CashRegister _persistence_get_register() {
		_persistence_checkFetched("register");
		_persistence_initialize_register_vh();
		this.register = (CashRegister) _persistence_register_vh.getValue();
		return register;
	}

	/**
	 * Notification uses the holder's value as the old register, then both copies are updated.
	 */
	public void _persistence_set_register(CashRegister register) {
		_persistence_checkFetchedForSet("register");
		_persistence_initialize_register_vh();
		this.register = (CashRegister) _persistence_register_vh.getValue();
		_persistence_propertyChange("register", this.register, register);
		this.register = register;
        _persistence_register_vh.setValue(register);
	}
	
    /**
     * <p>
     * Method called after an EclipseLink object is cloned.
     *
     */
    
    public Object _persistence_post_clone() {
		super._persistence_post_clone();
		// Each existing value holder is replaced by its own clone so the copy and the source do
		// not share holders; null holders stay null.
		if (_persistence_product_vh != null) {
			_persistence_product_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface)_persistence_product_vh.clone();
		}
		if (_persistence_store_vh != null) {
			_persistence_store_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface)_persistence_store_vh.clone();
		}
		if (_persistence_thattime_vh != null) {
			_persistence_thattime_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface)_persistence_thattime_vh.clone();
		}
		if (_persistence_customer_vh != null) {
			_persistence_customer_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface)_persistence_customer_vh.clone();
		}
		if (_persistence_promotion_vh != null) {
			_persistence_promotion_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface)_persistence_promotion_vh.clone();
		}
		if (_persistence_register_vh != null) {
			_persistence_register_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface)_persistence_register_vh.clone();
		}
        // The clone drops the listener, fetch group, session and primary key, so it carries no
        // tracking, session or identity from the source.
        _persistence_listener = null;
        _persistence_fetchGroup = null;
        _persistence_session = null;
        _persistence_primaryKey = null;
		return this;
    }

}
