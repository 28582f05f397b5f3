package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

/**
 * The persistent class for the STATE_PROVINCE database table.
 * 
 */
@Entity
@Table(name="STATE_PROVINCE", indexes={@Index(name ="STATE_PROVINCE_BY_NAME", columnList="STATE_PROVINCE_NAME")})
public class StateProvince extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking{

	/**
	 * System generated unique id
	 */
	static final long serialVersionUID = 2492483297653498252L;

	
	

	 
	// Backed by the STATE_PROVINCE_BY_NAME index on this column.
	@Column(name = "STATE_PROVINCE_NAME")
	@DomainKey
	private String stateProvinceName;

	
	
	// This is a hidden copy of the region's name. starSchema() overwrites it on every persist and
	// update, so a value set through setSalesRegion does not survive a save.
	@Column(name = "SALES_REGION")
	@Hidden
	private String salesRegion;

	
	
	// This is a hidden copy of the region country's display name. Like salesRegion, it is
	// overwritten by starSchema() on every persist and update.
	@Column(name = "SALES_COUNTRY")
	@Hidden
	private String salesCountry;
	public StateProvince() {
	}

	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}
	
	@Dispose
	public void dispose(){
		// There are no associations to release here; the region and districts are left untouched.
		if(isDisposed()){
			return;
		}
		try{
		}
		finally {
			super.dispose();
		}
	} 

	public String getStateProvinceName() {
		checkDisposed();
		return _persistence_get_stateProvinceName();
	}

	public void setStateProvinceName(final String stateProvinceName) {
		checkDisposed();
		_persistence_set_stateProvinceName(stateProvinceName);
	}

	/**
	 * Returns the salesRegion property or <b>null</b> if not present.
	 *
	 * @return the salesRegion
	 */

	
	public String getSalesRegion() {
		checkDisposed();
		return _persistence_get_salesRegion();
	}

	/**
	 * Sets the <code>salesRegion</code> property to this instance.
	 *
	 * @param salesRegion - the salesRegion to set
	 */

	
	public void setSalesRegion(final String salesRegion) {
		checkDisposed();
		_persistence_set_salesRegion(salesRegion);
	}

	/**
	 * Returns the salesCountry property or <b>null</b> if not present.
	 *
	 * @return the salesCountry
	 */

	
	public String getSalesCountry() {
		checkDisposed();
		return _persistence_get_salesCountry();
	}

	/**
	 * Sets the <code>salesCountry</code> property to this instance.
	 *
	 * @param salesCountry - the salesCountry to set
	 */

	
	public void setSalesCountry(final String salesCountry) {
		checkDisposed();
		_persistence_set_salesCountry(salesCountry);
	}
	
	

	// bi-directional many-to-one association to Region

	/**
	 * The region property or <b>null</b> if not present.
	 *
	 * 
	 */

	
	
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="REGION_ID")
	private Region region;

	

	public Region getRegion() {
		checkDisposed();
		return _persistence_get_region();
	}


	public void setRegion(final Region region) {
		checkDisposed();
		
		// Order: unlink from the old region's list, set the reference, then link into the new
		// region's list. Passing null only detaches; passing the current region removes it and
		// adds it again.
		if (this._persistence_get_region() != null) {
			this._persistence_get_region().internalRemoveFromStateProvinces(
					this);
		}
		
		this.internalSetRegion(region);
		
		if (this._persistence_get_region() != null) {
			this._persistence_get_region().internalAddToStateProvinces(
					this);
		}
	}
	
	
	// Sets only this side; the region's list is not updated.
	public void internalSetRegion(Region region){
		this._persistence_set_region(region);
	}
	

	// bi-directional one-to-many association to District

	/**
	 * The Districts property represents a collection of District
	 * which are combined via property stateProvince.
	 * 		
	 * 	 
	 * 
	 * There are several access methods for this property.
	 * <ul>
	 * <li>In order to add a element, there exists an addToDistricts method.</li>
	 * <li>In order to remove a element, there exists a removeFromDistricts method.</li>
	 * <li>In order to get an unmodifiable collection of all elements, there exists a getDistricts method.</li>
	 * <li>In order to set the collection to new elements, there exists a setDistricts method.</li>
	 * <li>In order to get the collection of all elements, there exists an internalGetDistricts method.</li>
	 * <li>In order to add a element to the collection, there exists an internalAddToDistricts method.</li>
	 * <li>In order to remove a element from the collection, there exists a internalRemoveFromDistricts method.</li>
	 * </ul>
	 * 
	 */
	
	
	@JoinColumn(name="DISTRICTS_ID")
	@OneToMany(mappedBy="stateProvince")
	private java.util.List<District> districts;
	
	

	public java.util.List<District> getDistricts() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetDistricts());
	}


	public void setDistricts(final java.util.List<District> districts) {
			// The loop walks a copy, so it is not affected if detaching an element changes the
			// backing list. districts must not be null; a null argument throws
			// NullPointerException after the old districts have already been detached.
			List<District> oldList = new ArrayList<District>(internalGetDistricts());
				for (final District element : oldList) {
					removeFromDistricts(element);
				} 
				for (final District element : districts) {
					addToDistricts(element);
				} 
	}
	
	
	// Never returns null: an empty list is created and reported as a property change on first use.
	// There is no disposed check.
	public java.util.List<District> internalGetDistricts() {
		if(this._persistence_get_districts() == null) {
			this._persistence_set_districts(new java.util.ArrayList<District>());
		}
		return this._persistence_get_districts();
	}
	
	 
	public void addToDistricts(final District element) {
		checkDisposed();
		// The list is not touched here; the district is linked only through its own stateProvince
		// reference.
		element.setStateProvince(this);
	}


	 
	public void removeFromDistricts(final District element) {
		checkDisposed();
		element.setStateProvince(null);
	}
	
	
	 
	public void internalAddToDistricts(final District element) {
		// Hook for the district side. It edits only the list, ignores null and does not check for
		// duplicates.
		if (element == null) {
			return;
		}
		internalGetDistricts().add(element);
	}


	 
	public void internalRemoveFromDistricts(final District element) {
		// Removes the first equal occurrence; a district that is not in the list is a no-op.
		internalGetDistricts().remove(element);
	}


	

	
	
	// Runs before every insert and update. Without a region and its country the sales columns are
	// left as they are. It uses the raw accessors, so it does not go through checkDisposed().
	@PrePersist
	@PreUpdate
	public void starSchema() {
			if (this._persistence_get_region() == null || this._persistence_get_region().getCountry() == null) {
				return;
			}
			// call getter that makes sure that object is resolved
			this._persistence_set_salesCountry(this._persistence_get_region().getCountry().getDisplayName());
			// call getter that makes sure that object is resolved
			this._persistence_set_salesRegion(this._persistence_get_region().getRegionName());
				
	}

	// Callbacks for jpa entity lifecycle
	@PreRemove
	protected void preRemove(){
		// detach all districts from this state province
		{
			// Districts are detached before removal, so none is left pointing at this state
			// province. The copy keeps the loop stable while they are detached.
			List<District> oldList = new ArrayList<District>(internalGetDistricts());
				for (final District element : oldList) {
					removeFromDistricts(element);
				}
		}
	}
	
	
	public Object _persistence_new(org.eclipse.persistence.internal.descriptors.PersistenceObject parent){
		return new StateProvince(parent);            
	}
	public StateProvince(org.eclipse.persistence.internal.descriptors.PersistenceObject parent) {
		super(parent);
	}
	
	public Object _persistence_get(String string) {
		// Names are compared by reference, so only the identical interned attribute-name literals
		// match. Any other string falls through to the superclass.
		if ( string == "districts" ) {
			return districts;
		}
		if ( string == "stateProvinceName" ) {
			return stateProvinceName;
		}
		if ( string == "region" ) {
			return region;
		}
		if ( string == "salesCountry" ) {
			return salesCountry;
		}
		if ( string == "salesRegion" ) {
			return salesRegion;
		}
		return super._persistence_get( string );
	}
	

	public void _persistence_set(String string, Object values) {
		if ( string == "districts" ) {
			districts = (java.util.List)values;
			return;
		}
		if ( string == "stateProvinceName" ) {
			stateProvinceName = (String)values;
			return;
		}
		if ( string == "region" ) {
			region = (Region)values;
			return;
		}
		if ( string == "salesCountry" ) {
			salesCountry = (String)values;
			return;
		}
		if ( string == "salesRegion" ) {
			salesRegion = (String)values;
			return;
		}
		super._persistence_set( string, values );
	}
	

	public java.util.List _persistence_get_districts() {
		this._persistence_checkFetched("districts");
		return districts;
	}
	
	public void _persistence_set_districts(java.util.List districts) {
		_persistence_checkFetchedForSet("districts");
		// The change is reported with the old value before the field is overwritten.
		_persistence_propertyChange("districts", this.districts, districts);
		this.districts = districts;
	}
	
	
	public String _persistence_get_stateProvinceName() {
		this._persistence_checkFetched("stateProvinceName");
		return stateProvinceName;
	}
	
	public void _persistence_set_stateProvinceName(String stateProvinceName) {
		_persistence_checkFetchedForSet("stateProvinceName");
		_persistence_propertyChange("stateProvinceName", this.stateProvinceName, stateProvinceName);
		this.stateProvinceName = stateProvinceName;
	}
	
	

	
	
	@Transient
    @XmlTransient
    protected WeavedAttributeValueHolderInterface _persistence_region_vh;
    
    
    protected void _persistence_initialize_region_vh() {
        if (_persistence_region_vh == null) {
            // Lazily wraps the current field value in a new holder flagged as newly created, so
            // the accessors below always have a holder to use.
            _persistence_region_vh = new ValueHolder(region);
            _persistence_region_vh.setIsNewlyWeavedValueHolder(true);
        }
    }
	
	public WeavedAttributeValueHolderInterface _persistence_get_region_vh() {
        _persistence_initialize_region_vh();
        // For a coordinated or new holder, the property value is pushed into the holder when the
        // two differ.
        if (_persistence_region_vh.isCoordinatedWithProperty() || _persistence_region_vh.isNewlyWeavedValueHolder()) {
            Region new_region = _persistence_get_region();
            if (new_region != _persistence_region_vh.getValue()) {
                _persistence_set_region(new_region);
            }
        }
        return _persistence_region_vh;
    }

	public void _persistence_set_region_vh(WeavedAttributeValueHolderInterface region_vh) {
        _persistence_region_vh = region_vh;
        // For an uninstantiated holder the field is cleared, so the next read goes through the
        // holder.
        if (!(region_vh.isInstantiated())) {
            this.region = null;
        } else {
            Region new_region = (Region) _persistence_region_vh.getValue();
            if (_persistence_get_region() != new_region) {
                _persistence_set_region(new_region);
            }
        }
    }

	public Region _persistence_get_region() {
        _persistence_checkFetched("region");
        _persistence_initialize_region_vh();
        // The field is refreshed from the holder on every read; the holder is the source of truth.
        this.region = (Region) _persistence_region_vh.getValue();
        return region;
    }

	public void _persistence_set_region(Region region) {
        _persistence_checkFetchedForSet("region");
        _persistence_initialize_region_vh();
        // The field is reloaded from the holder first, so the old value reported to the listener
        // is the holder's value and not a field cleared by _persistence_set_region_vh.
        this.region = (Region) _persistence_region_vh.getValue();
        _persistence_propertyChange("region", this.region, region);
        this.region = region;
        // The holder is updated last, which keeps it equal to the field.
        _persistence_region_vh.setValue(region);
    }
	

	public String _persistence_get_salesCountry() {
		this._persistence_checkFetched("salesCountry");
		return salesCountry;
	}
	
	public void _persistence_set_salesCountry(String salesCountry) {
		_persistence_checkFetchedForSet("salesCountry");
		_persistence_propertyChange("salesCountry", this.salesCountry, salesCountry);
		this.salesCountry = salesCountry;
	}
	
	
	public String _persistence_get_salesRegion() {
		this._persistence_checkFetched("salesRegion");
		return salesRegion;
	}
	
	public void _persistence_set_salesRegion(String salesRegion) {
		_persistence_checkFetchedForSet("salesRegion");
		_persistence_propertyChange("salesRegion", this.salesRegion, salesRegion);
		this.salesRegion = salesRegion;
	}
	

	
}
