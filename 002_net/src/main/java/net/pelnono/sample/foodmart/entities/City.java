/*
 * City is a persistent entity stored in the CITY table and indexed by city name. It holds a name,
 * four hidden sales columns, two one-to-many lists (stores and customers) mapped from the child
 * side, and a lazily loaded district. Public accessors first reject a disposed object, then go
 * through the _persistence_ accessors, which check the fetch group and report a property change
 * before writing a field. Adding or removing a store or customer is done through that child's
 * setCity, while the internal methods edit only this side's list. Before each insert and update,
 * starSchema copies names from the district chain into the sales columns, and before a delete
 * preRemove unlinks every customer.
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
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.Hidden;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

@Entity
@Table(name = "CITY", indexes = { @Index(name = "CITY_BY_NAME", columnList = "CITY_NAME") })
public class City extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {

	static final long serialVersionUID = -774029662962619340L;

	// The public no-argument constructor is the one the persistence provider uses to create
	// instances.
	public City() {super();}

	// This guard runs first in most public accessors and the add and remove methods; its exception
	// message includes this object's toString.
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**
	 * calls dispose recursively on all composite children
	 */
	@Override
	@Dispose
	public void dispose() {
		// Disposing twice does nothing after the first call.
		if (isDisposed()) {
			return;
		}
		// The finally block makes super.dispose() run even when a store's dispose throws partway
		// through the list.
		try {
			// Only stores are treated as composite children here; customers and the district are
			// left untouched.
			if (_persistence_get_stores() != null) {

				for (Store item : (List<Store>) _persistence_get_stores()) {
					item.dispose();
				}
				// The list is set to null after its members are disposed, so a later
				// internalGetStores would start from a new empty list.
				_persistence_set_stores(null);
			}
		} finally {
			super.dispose();
		}
	}

	// The name is the domain key and the column behind the CITY_BY_NAME index.
	@DomainKey
	@Column(name = "CITY_NAME")
	private String cityName;

	// This and the next three sales columns are overwritten by starSchema whenever the district
	// chain is complete.
	@Hidden
	@Column(name = "SALES_STATE_PROVINCE")
	private String salesStateProvince;

	@Hidden
	@Column(name = "SALES_DISTRICT")
	private String salesDistrict;

	@Hidden
	@Column(name = "SALES_REGION")
	private String salesRegion;

	@Hidden
	@Column(name = "SALES_COUNTRY")
	private String salesCountry;

	/**
	 * Getter for the attribute 'cityName'
	 * 
	 */
	public String getCityName() {
		// Reading through the weaved accessor triggers the fetch-group check before the field is
		// returned.
		checkDisposed();

		return _persistence_get_cityName();
	}

	/**
	 * Setter for the attribute 'cityName'
	 * 
	 */
	public void setCityName(String cityName) {
		checkDisposed();

		this._persistence_set_cityName(cityName);
	}

	/**
	 * Getter for the attribute 'salesStateProvince'
	 * 
	 */
	public String getSalesStateProvince() {
		checkDisposed();

		return _persistence_get_salesStateProvince();
	}

	/**
	 * Setter for the attribute 'salesStateProvince'
	 * 
	 */
	public void setSalesStateProvince(String salesStateProvince) {
		checkDisposed();

		this._persistence_set_salesStateProvince(salesStateProvince);
	}

	/**
	 * Getter for the attribute 'salesDistrict'
	 * 
	 */
	public String getSalesDistrict() {
		checkDisposed();

		return _persistence_get_salesDistrict();
	}

	/**
	 * Setter for the attribute 'salesDistrict'
	 * 
	 */
	public void setSalesDistrict(String salesDistrict) {
		checkDisposed();

		this._persistence_set_salesDistrict(salesDistrict);
	}

	/**
	 * Getter for the attribute 'salesRegion'
	 * 
	 */
	public String getSalesRegion() {
		checkDisposed();

		return _persistence_get_salesRegion();
	}

	/**
	 * Setter for the attribute 'salesRegion'
	 * 
	 */
	public void setSalesRegion(String salesRegion) {
		checkDisposed();

		this._persistence_set_salesRegion(salesRegion);
	}

	/**
	 * Getter for the attribute 'salesCountry'
	 * 
	 */
	public String getSalesCountry() {
		checkDisposed();

		return _persistence_get_salesCountry();
	}

	/**
	 * Setter for the attribute 'salesCountry'
	 * 
	 */
	public void setSalesCountry(String salesCountry) {
		checkDisposed();

		this._persistence_set_salesCountry(salesCountry);
	}

	
	
	
    @JoinColumn(name = "STORES_ID")
    @OneToMany(mappedBy = "city", cascade = { CascadeType.MERGE, CascadeType.PERSIST}, orphanRemoval = false, fetch = FetchType.LAZY)
    private List<Store> stores;

	/**
	 * Getter for the attribute 'stores'
	 * 
	 */
	public List<Store> getStores() {
		checkDisposed();

		// The returned view is never null, because internalGetStores creates an empty list on
		// first use; attempts to change it throw, so callers must use addToStores or
		// removeFromStores.
		return Collections.unmodifiableList(internalGetStores());
	}

	// No disposed check happens here, but each add or remove call below performs one.
	public void setStores(List<Store> stores) {
		// Iterating over a copy keeps the loop valid even if the list changes while stores are
		// detached; a null argument throws at the second loop, after the old stores have been
		// removed.
		for (Store _item : new ArrayList<Store>(internalGetStores())) {
			removeFromStores(_item);
		}
		for (Store _item : stores) {
			addToStores(_item);
		}
	}

	// The list is created lazily here, and creating it goes through the tracked setter.
	public List<Store> internalGetStores() {
		if (_persistence_get_stores() == null) {
			_persistence_set_stores(new ArrayList<Store>());
		}

		return _persistence_get_stores();
	}

	// Linking is delegated to the store's setCity; a null store throws NullPointerException.
	public void addToStores(Store this_) {
		checkDisposed();

		this_.setCity(this);
	}

	public void removeFromStores(Store this_) {
		checkDisposed();

		this_.setCity(null);
	}

	// A null store is ignored, but a duplicate is appended again because ArrayList allows repeats.
	public void internalAddToStores(Store this_) {
		if (this_ == null) {
			return;
		}

		internalGetStores().add(this_);
	}

	// Only the first equal element is removed, and an absent store leaves the list unchanged.
	public void internalRemoveFromStores(Store this_) {

		internalGetStores().remove(this_);
	}
	
	
	
    // Unlike stores, customers have no cascade, so saving a city does not save new customers.
    @JoinColumn(name = "CUSTOMERS_ID")
    @OneToMany(mappedBy = "city")
    private List<Customer> customers;

	/**
	 * Getter for the attribute 'customers'
	 * 
	 */
	public List<Customer> getCustomers() {
		checkDisposed();

		return Collections.unmodifiableList(internalGetCustomers());
	}

	// As in setStores, the copy keeps the loop valid, and a null list fails only after the current
	// customers are detached.
	public void setCustomers(List<Customer> customers) {
		for (Customer _item : new ArrayList<Customer>(internalGetCustomers())) {
			removeFromCustomers(_item);
		}
		for (Customer _item : customers) {
			addToCustomers(_item);
		}
	}

	public List<Customer> internalGetCustomers() {
		if (_persistence_get_customers() == null) {
			_persistence_set_customers(new ArrayList<Customer>());
		}

		return _persistence_get_customers();
	}

	// A null customer throws NullPointerException at the setCity call.
	public void addToCustomers(Customer this_) {
		checkDisposed();

		this_.setCity(this);
	}

	public void removeFromCustomers(Customer this_) {
		checkDisposed();

		this_.setCity(null);
	}

	// A null customer is skipped, and duplicates are kept.
	public void internalAddToCustomers(Customer this_) {
		if (this_ == null) {
			return;
		}

		internalGetCustomers().add(this_);
	}

	public void internalRemoveFromCustomers(Customer this_) {

		internalGetCustomers().remove(this_);
	}

	// The lazy reference is read and written through _persistence_district_vh, so the field can be
	// stale until _persistence_get_district refreshes it.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "DISTRICT_ID")
	private District district;

	/**
	 * Getter for the reference 'district'
	 * 
	 */
	public District getDistrict() {
		checkDisposed();

		return _persistence_get_district();
	}

	// Both districts are kept in step: moving a city from district A to district B removes it from
	// A's cities and then adds it to B's; passing null only removes it from the old district.
	public void setDistrict(final District district) {
		checkDisposed();

		if (this._persistence_get_district() != null) {
			this._persistence_get_district().internalRemoveFromCities(this);
		}
		this.internalSetDistrict(district);
		if (this._persistence_get_district() != null) {
			this._persistence_get_district().internalAddToCities(this);
		}
	}

	// This method skips the disposed check and never touches any district's city list.
	public void internalSetDistrict(final District district) {
		this._persistence_set_district(district);
	}

	@PrePersist
	@PreUpdate
	public void starSchema() {
		// Runs before every insert and update. It overwrites the four sales columns with names
		// read through district, state/province, region and country, so values passed to their
		// setters do not survive a save. A city with a link of that chain missing keeps the four
		// columns as they are.
		if (_persistence_get_district() == null || _persistence_get_district().getStateProvince() == null
				|| _persistence_get_district().getStateProvince().getRegion() == null
				|| _persistence_get_district().getStateProvince().getRegion().getCountry() == null) {
			return;
		}
		this._persistence_set_salesCountry(_persistence_get_district().getStateProvince().getRegion().getCountry().getDisplayName());
		this._persistence_set_salesRegion(_persistence_get_district().getStateProvince().getRegion().getRegionName());
		this._persistence_set_salesStateProvince(_persistence_get_district().getStateProvince().getStateProvinceName());
		this._persistence_set_salesDistrict(_persistence_get_district().getDistrictName());
	}

	// The customers are looped over as a copy because each removeFromCustomers goes through
	// setCity(null); stores are not unlinked here.
	@PreRemove
	@Override
	protected void preRemove() {
		for (Customer customer : new ArrayList<>(internalGetCustomers())) {
			this.removeFromCustomers(customer);
		}

	}


	// The value holder is cloned so the copy and the original do not share one lazy reference;
	// session, listener, fetch group and key are cleared so the clone starts unattached.
	@Override
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		if(_persistence_district_vh != null) {
			_persistence_district_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface)_persistence_district_vh.clone();
		}
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}

	// New instances are built through the PersistenceObject constructor, not the public one.
	@Override
	public Object _persistence_new(PersistenceObject object) {
		return new City(object);
	}

	public City(PersistenceObject object) {
		super(object);
	}

	// Names are compared with ==, which matches string literals because literals are interned; any
	// other name is passed to the superclass.
	@Override
	public Object _persistence_get(String fieldName) {
		if(fieldName == "stores") {
			return stores;
		}
		if(fieldName == "salesDistrict") {
			return salesDistrict;
		}
		if(fieldName == "salesCountry") {
			return salesCountry;
		}
		if(fieldName == "cityName") {
			return cityName;
		}
		if(fieldName == "district") {
			return district;
		}
		if(fieldName == "customers") {
			return customers;
		}
		if(fieldName == "salesStateProvince") {
			return salesStateProvince;
		}
		if(fieldName == "salesRegion") {
			return salesRegion;
		}
		return super._persistence_get(fieldName);
	}

	// This method writes fields directly, with no fetch check and no change event, and casts
	// without checking; a value of the wrong type throws ClassCastException.
	@Override
	public void _persistence_set(String fieldName, Object value) {
		if(fieldName == "stores") {
			this.stores = (List)value;
			return;
		}
		if(fieldName == "salesDistrict") {
			this.salesDistrict = (String)value;
			return;
		}
		if(fieldName == "salesCountry") {
			this.salesCountry = (String)value;
			return;
		}
		if(fieldName == "cityName") {
			this.cityName = (String)value;
			return;
		}
		if(fieldName == "district") {
			this.district = (District)value;
			return;
		}
		if(fieldName == "customers") {
			this.customers = (List)value;
			return;
		}
		if(fieldName == "salesStateProvince") {
			this.salesStateProvince = (String)value;
			return;
		}
		if(fieldName == "salesRegion") {
			this.salesRegion = (String)value;
			return;
		}
		super._persistence_set(fieldName, value);
	}

	// Each getter checks that the attribute belongs to the fetched group before reading it.
	public List _persistence_get_stores() {
		this._persistence_checkFetched("stores");

		return this.stores;
	}

	// The change event receives the old value before the field is replaced, so this order must
	// stay as it is.
	public void _persistence_set_stores(List stores) {
		this._persistence_checkFetchedForSet("stores");
		this._persistence_propertyChange("stores", this.stores, stores);
		this.stores = stores;
	}

	public String _persistence_get_salesDistrict() {
		this._persistence_checkFetched("salesDistrict");

		return this.salesDistrict;
	}

	public void _persistence_set_salesDistrict(String salesDistrict) {
		this._persistence_checkFetchedForSet("salesDistrict");
		this._persistence_propertyChange("salesDistrict", this.salesDistrict, salesDistrict);
		this.salesDistrict = salesDistrict;
	}

	public String _persistence_get_salesCountry() {
		this._persistence_checkFetched("salesCountry");

		return this.salesCountry;
	}

	public void _persistence_set_salesCountry(String salesCountry) {
		this._persistence_checkFetchedForSet("salesCountry");
		this._persistence_propertyChange("salesCountry", this.salesCountry, salesCountry);
		this.salesCountry = salesCountry;
	}

	public String _persistence_get_cityName() {
		this._persistence_checkFetched("cityName");

		return this.cityName;
	}

	public void _persistence_set_cityName(String cityName) {
		this._persistence_checkFetchedForSet("cityName");
		this._persistence_propertyChange("cityName", this.cityName, cityName);
		this.cityName = cityName;
	}

	// The holder is transient, so it is never a column and is excluded from XML binding.
	@Transient
	@XmlTransient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_district_vh;

	// On first use, the holder wraps whatever the district field currently holds and is marked as
	// newly created.
	protected void _persistence_initialize_district_vh() {
		if(_persistence_district_vh == null) {
			_persistence_district_vh = new org.eclipse.persistence.indirection.ValueHolder(this.district);
			_persistence_district_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	// For a new or coordinated holder, the field's value is pushed into the holder when the two
	// differ, so the returned holder matches the field.
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_district_vh() {
		_persistence_initialize_district_vh();
		if (_persistence_district_vh.isCoordinatedWithProperty() || _persistence_district_vh.isNewlyWeavedValueHolder()) {
			District initializedDistrict = _persistence_get_district();
			if (initializedDistrict != _persistence_district_vh.getValue()) {
				_persistence_set_district(initializedDistrict);
			}
		}
		return _persistence_district_vh;
	}

	// If the new holder is not instantiated, the field is cleared and the district is loaded from
	// the holder on the next read.
	public void _persistence_set_district_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface district_vh) {
		_persistence_district_vh = district_vh;
		if (district_vh.isInstantiated()) {
			District existingDistrict = _persistence_get_district();
			Object initializedDistrict = district_vh.getValue();
			if (existingDistrict != initializedDistrict) {
				_persistence_set_district((District)initializedDistrict);
			}
		} else {
			this.district = null;
		}
	}

	// Reading goes through the holder, which may load the lazy district, and refreshes the field
	// with the result.
	public District _persistence_get_district() {
		this._persistence_checkFetched("district");
		_persistence_initialize_district_vh();
		this.district = (District)_persistence_district_vh.getValue();

		return this.district;
	}

	// The old value is first read through the holder so the change event reports the real previous
	// district; then both the field and the holder receive the new one.
	public void _persistence_set_district(District district) {
		this._persistence_checkFetchedForSet("district");
		_persistence_initialize_district_vh();
		this.district = (District)_persistence_district_vh.getValue();
		this._persistence_propertyChange("district", this.district, district);
		this.district = district;
		_persistence_district_vh.setValue(district);
	}

	public List _persistence_get_customers() {
		this._persistence_checkFetched("customers");

		return this.customers;
	}

	public void _persistence_set_customers(List customers) {
		this._persistence_checkFetchedForSet("customers");
		this._persistence_propertyChange("customers", this.customers, customers);
		this.customers = customers;
	}

	public String _persistence_get_salesStateProvince() {
		this._persistence_checkFetched("salesStateProvince");

		return this.salesStateProvince;
	}

	public void _persistence_set_salesStateProvince(String salesStateProvince) {
		this._persistence_checkFetchedForSet("salesStateProvince");
		this._persistence_propertyChange("salesStateProvince", this.salesStateProvince, salesStateProvince);
		this.salesStateProvince = salesStateProvince;
	}

	public String _persistence_get_salesRegion() {
		this._persistence_checkFetched("salesRegion");

		return this.salesRegion;
	}

	public void _persistence_set_salesRegion(String salesRegion) {
		this._persistence_checkFetchedForSet("salesRegion");
		this._persistence_propertyChange("salesRegion", this.salesRegion, salesRegion);
		this.salesRegion = salesRegion;
	}

}
