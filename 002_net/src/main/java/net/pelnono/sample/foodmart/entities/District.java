/*
 * Maps a district row of the DISTRICT table, indexed by name, together with its promotions, its
 * cities and a lazily loaded state province. Public getters and setters first reject a disposed
 * object through checkDisposed, then go through the _persistence_get_/_persistence_set_ accessors,
 * which run the fetch checks and report each change before writing the field. Callers can only
 * read the two to-many lists; links are made by handing this district to Promotion.setDistrict or
 * City.setDistrict, while the internal* methods edit the lists directly. The state province sits
 * in a value holder that the accessors keep in step with the plain field, and before each insert
 * or update starSchema copies names from the province chain into the hidden sales columns.
 */
package net.pelnono.sample.foodmart.entities;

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

@Entity
@Table(name = "DISTRICT", indexes = @Index(name = "DISTRICT_BY_NAME", columnList = "DISTRICT_NAME"))
public class District extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {
	/**
	 * Domain key, stored in the column covered by the DISTRICT_BY_NAME index, so lookups by name
	 * can use that index.
	 */
	@Column(name = "DISTRICT_NAME")
	@DomainKey
	private String districtName;
	/**
	 * Hidden sales text columns are filled from the province chain only at save time, so between
	 * saves they can differ from the current state province.
	 */
	@Hidden
	@Column(name = "SALES_STATE_PROVINCE")
	private String salesStateProvince;
	@Hidden
	@Column(name = "SALES_REGION")
	private String salesRegion;
	@Hidden
	@Column(name = "SALES_COUNTRY")
	private String salesCountry;
	/**
	 * Unlike the three sales text columns, starSchema never sets this one; as a primitive it reads
	 * 0 until a value is set or loaded.
	 */
	@Hidden
	@Column(name = "SALES_DISTRICT_ID")
	private int salesDistrictId;
	/**
	 * Inverse side of the district link held by Promotion (mappedBy), so the foreign key lives on
	 * Promotion; this list may be null until internalGetPromotions creates an empty one.
	 */
	@OneToMany(mappedBy = "district")
	@JoinColumn(name = "PROMOTIONS_ID")
	private List<Promotion> promotions;
	/**
	 * Inverse side of the district link held by City; same lazy empty-list handling as promotions,
	 * through internalGetCities.
	 */
	@OneToMany(mappedBy = "district")
	@JoinColumn(name = "CITIES_ID")
	private List<City> cities;
	/**
	 * Loaded lazily: reads and writes go through _persistence_get_stateProvince and
	 * _persistence_set_stateProvince, which keep this field in step with
	 * _persistence_stateProvince_vh.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "STATE_PROVINCE_ID")
	private StateProvince stateProvince;
	static final long serialVersionUID = 1920250636152899220L;

	public District() {
	}

	/**
	 * Guard for every public getter, setter and relationship method; the internal* methods and the
	 * _persistence_ accessors skip it, so they still work on a disposed object.
	 */
	private void checkDisposed() {
		if (this.isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// A second call returns at once, so dispose can be called repeatedly and only the first
		// call reaches super.dispose.
		if (this.isDisposed()) {
			return;
		}
		super.dispose();
	}

	/**
	 * Like every property getter here, throws RuntimeException when disposed, then reads through
	 * the accessor that runs _persistence_checkFetched.
	 */
	public String getDistrictName() {
		checkDisposed();
		return this._persistence_get_districtName();
	}

	public void setDistrictName(String districtName) {
		checkDisposed();
		this._persistence_set_districtName(districtName);
	}

	public String getSalesStateProvince() {
		checkDisposed();
		return this._persistence_get_salesStateProvince();
	}

	public void setSalesStateProvince(String salesStateProvince) {
		checkDisposed();
		this._persistence_set_salesStateProvince(salesStateProvince);
	}

	public String getSalesRegion() {
		checkDisposed();
		return this._persistence_get_salesRegion();
	}

	public void setSalesRegion(String salesRegion) {
		checkDisposed();
		this._persistence_set_salesRegion(salesRegion);
	}

	public String getSalesCountry() {
		checkDisposed();
		return this._persistence_get_salesCountry();
	}

	public void setSalesCountry(String salesCountry) {
		checkDisposed();
		this._persistence_set_salesCountry(salesCountry);
	}

	public int getSalesDistrictId() {
		checkDisposed();
		return this._persistence_get_salesDistrictId();
	}

	public void setSalesDistrictId(int salesDistrictId) {
		checkDisposed();
		this._persistence_set_salesDistrictId(salesDistrictId);
	}

	/**
	 * toMany map
	 */
	public java.util.List<Promotion> getPromotions() {
		checkDisposed();
		// Unmodifiable view over the live list: callers see later changes but must use
		// addToPromotions or removeFromPromotions to change it; calling this on a relation that is
		// still null first creates an empty list.
		return java.util.Collections.unmodifiableList(internalGetPromotions());
	}

	/**
	 * Sets aggregated objects and maintains opposite reference
	 */
	public void setPromotions(java.util.List<Promotion> promotions) {
		// Iterates a copy because each removal may change the live list. Every current promotion
		// is unlinked before the new ones are linked, so passing the current list back relinks the
		// same items; a null argument throws NullPointerException in the second loop after all
		// unlinking has already happened.
		for (Promotion _new : new java.util.ArrayList<Promotion>(
				internalGetPromotions())) {
			this.removeFromPromotions(_new);
		}
		for (Promotion _new : promotions) {
			this.addToPromotions(_new);
		}
	}

	/**
	 * internal map
	 */
	public java.util.List<Promotion> internalGetPromotions() {
		// A null list is replaced by an empty ArrayList through the change-reporting setter, so
		// this first access reports a change from null to the new list.
		if (_persistence_get_promotions() == null) {
			_persistence_set_promotions(
					new java.util.ArrayList<Promotion>());
		}
		return _persistence_get_promotions();		
	}

	/**
	 * Sets aggregated object and maintains opposite reference
	 */
	public void addToPromotions(Promotion promotion) {
		checkDisposed();
		// Does not touch the list itself; the link is handed to Promotion.setDistrict. A null
		// promotion throws NullPointerException.
		promotion.setDistrict(this);
	}

	public void removeFromPromotions(Promotion promotion) {
		checkDisposed();
		// Clears the promotion's district whichever district it currently points to; it is not
		// checked against this one.
		promotion.setDistrict(null);
	}

	public void internalAddToPromotions(Promotion promotion) {
		// Null is ignored; there is no duplicate check, so adding the same promotion twice to the
		// ArrayList created by internalGetPromotions stores it twice.
		if (promotion == null) {
			return;
		}
		internalGetPromotions().add(promotion);
	}

	public void internalRemoveFromPromotions(Promotion promotion) {
		// Removes the first equal element if there is one; null or an absent promotion leaves the
		// list unchanged.
		internalGetPromotions().remove(promotion);
	}

	/**
	 * toMany map
	 */
	public java.util.List<City> getCities() {
		checkDisposed();
		return java.util.Collections.unmodifiableList(internalGetCities());
	}

	/**
	 * Sets aggregated objects and maintains opposite reference
	 */
	public void setCities(java.util.List<City> cities) {
		// Same order as setPromotions: unlink every current city over a copy, then link each new
		// one; a null list throws only after the unlinking is done.
		for (City _new : new java.util.ArrayList<City>(
				internalGetCities())) {
			this.removeFromCities(_new);
		}
		for (City _new : cities) {
			this.addToCities(_new);
		}
	}

	/**
	 * internal map
	 */
	public java.util.List<City> internalGetCities() {
		if (_persistence_get_cities() == null) {
			_persistence_set_cities(
					new java.util.ArrayList<City>());
		}
		return _persistence_get_cities();		
	}

	/**
	 * Sets aggregated object and maintains opposite reference
	 */
	public void addToCities(City city) {
		checkDisposed();
		// Linking goes through City.setDistrict; a null city throws NullPointerException.
		city.setDistrict(this);
	}

	public void removeFromCities(City city) {
		checkDisposed();
		city.setDistrict(null);
	}

	public void internalAddToCities(City city) {
		// Nulls are skipped and duplicates are not checked.
		if (city == null) {
			return;
		}
		internalGetCities().add(city);
	}

	public void internalRemoveFromCities(City city) {
		internalGetCities().remove(city);
	}

	/**
	 * many to one
	 */
	public StateProvince getStateProvince() {
		checkDisposed();
		return this._persistence_get_stateProvince();
	}

	/**
	 * Sets aggregating object and maintains opposite reference
	 */
	public void setStateProvince(StateProvince stateProvince) {
		// Order matters: the district leaves the old province's list before the field changes and
		// joins the new one afterwards. Example: moving from province A to B calls
		// A.internalRemoveFromDistricts, stores B, then B.internalAddToDistricts; passing null
		// only detaches from A.
		checkDisposed();
		if (this._persistence_get_stateProvince() != null) {
			this._persistence_get_stateProvince().internalRemoveFromDistricts(this);
		}
		this.internalSetStateProvince(stateProvince);
		if (this._persistence_get_stateProvince() != null) {
			this._persistence_get_stateProvince().internalAddToDistricts(this);
		}
	}

	public void internalSetStateProvince(StateProvince stateProvince) {
		// Writes the field without touching either province's district list, so a caller must keep
		// that list in step itself.
		this._persistence_set_stateProvince(stateProvince);
	}

	/**
	 * Runs before every insert and update. It copies the country display name, region name and
	 * province name from the linked state province into the three hidden sales columns, so any
	 * value passed to setSalesCountry, setSalesRegion or setSalesStateProvince is overwritten on
	 * save. A null anywhere in the chain of state province, region and country leaves the three
	 * columns as they are. Example: a district in province "P"
	 * of region "R" in country "C" is stored with salesStateProvince "P", salesRegion "R" and
	 * salesCountry "C".
	 */
	@PreUpdate
	@PrePersist
	public void starSchema() {
		// Each _persistence_get_stateProvince call reads through the value holder, so this check
		// may load the lazy province, and the chain is read again for every copied value.
		if (this._persistence_get_stateProvince() == null || this._persistence_get_stateProvince().getRegion() == null
				|| this._persistence_get_stateProvince().getRegion().getCountry() == null) {
			return;
		}
		this._persistence_set_salesCountry(this._persistence_get_stateProvince().getRegion().getCountry().getDisplayName());
		this._persistence_set_salesRegion(this._persistence_get_stateProvince().getRegion().getRegionName());
		this._persistence_set_salesStateProvince(this._persistence_get_stateProvince().getStateProvinceName());
	}

	@Override
	@PreRemove
	protected void preRemove() {
		// Before deletion every promotion and city has its district set to null; copies are
		// iterated because the live lists may shrink during the loop, and the state province link
		// is left as it is.
		for (Promotion _new : new java.util.ArrayList<Promotion>(
				internalGetPromotions())) {
			this.removeFromPromotions(_new);
		}
		for (City _new : new java.util.ArrayList<City>(
				internalGetCities())) {
			this.removeFromCities(_new);
		}
	}

	/**
	 * Holder for the lazily loaded state province, excluded from persistence and XML; it stays
	 * null until _persistence_initialize_stateProvince_vh creates it on first access.
	 */
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_stateProvince_vh;

	
	@Override
    public Object _persistence_post_clone() {
        super._persistence_post_clone();
        // The copy gets its own holder so changes on the clone do not reach the original's holder;
        // listener, fetch group, session and primary key are then cleared so the copy starts
        // unattached.
        if (_persistence_stateProvince_vh != null) {
            _persistence_stateProvince_vh = (WeavedAttributeValueHolderInterface) _persistence_stateProvince_vh.clone();
        }
        _persistence_listener = null;
        _persistence_fetchGroup = null;
        _persistence_session = null;
        _persistence_primaryKey = null;
        // Return this for chaining.
        return this;
    }

    @Override
    public Object _persistence_new(org.eclipse.persistence.internal.descriptors.PersistenceObject original) {
        // Builds the instance through the constructor below, which passes original on to the
        // matching BaseUUID constructor.
        return new District(original);
    }
    
    public District(org.eclipse.persistence.internal.descriptors.PersistenceObject original) {
        super(original);
    }

    @Override
    public Object _persistence_get(String attributeName) {
            // Names are compared by identity with ==, so only the same interned string constants
            // match; anything else falls through to BaseUUID, and salesDistrictId comes back boxed
            // as an Integer.
            if (attributeName == "districtName") {
            return this.districtName;
        }
    if (attributeName == "cities") {
            return this.cities;
        }
    if (attributeName == "stateProvince") {
            return this.stateProvince;
        }
    if (attributeName == "salesDistrictId") {
            return this.salesDistrictId;
        }
    if (attributeName == "salesCountry") {
            return this.salesCountry;
        }
    if (attributeName == "promotions") {
            return this.promotions;
        }
    if (attributeName == "salesStateProvince") {
            return this.salesStateProvince;
        }
    if (attributeName == "salesRegion") {
            return this.salesRegion;
        }
        return super._persistence_get(attributeName);

    }

    @Override
    public void _persistence_set(String attributeName, Object attributeValue) {
            // Assigns the raw field with no fetch check or change report; salesDistrictId expects
            // an Integer that is unboxed, so null there throws NullPointerException.
            if (attributeName == "districtName") {
            this.districtName = (java.lang.String) attributeValue;
            return;
        }
    if (attributeName == "cities") {
            this.cities = (java.util.List) attributeValue;
            return;
        }
    if (attributeName == "stateProvince") {
            this.stateProvince = (net.pelnono.sample.foodmart.entities.StateProvince) attributeValue;
            return;
        }
    if (attributeName == "salesDistrictId") {
            this.salesDistrictId = (java.lang.Integer) attributeValue;
            return;
        }
    if (attributeName == "salesCountry") {
            this.salesCountry = (java.lang.String) attributeValue;
            return;
        }
    if (attributeName == "promotions") {
            this.promotions = (java.util.List) attributeValue;
            return;
        }
    if (attributeName == "salesStateProvince") {
            this.salesStateProvince = (java.lang.String) attributeValue;
            return;
        }
    if (attributeName == "salesRegion") {
            this.salesRegion = (java.lang.String) attributeValue;
            return;
        }
    super._persistence_set(attributeName, attributeValue);
    }

    /**
     * Pattern for each simple attribute: the getter runs _persistence_checkFetched before
     * returning the field; the setter runs _persistence_checkFetchedForSet, reports old and new
     * value through _persistence_propertyChange, then assigns.
     */
    public String _persistence_get_districtName() {
            _persistence_checkFetched("districtName");
        return this.districtName;
    }

    public void _persistence_set_districtName(String districtName) {
                    _persistence_checkFetchedForSet("districtName");
                _persistence_propertyChange("districtName", this.districtName, districtName);
            this.districtName = districtName;
    }

    public List _persistence_get_cities() {
            _persistence_checkFetched("cities");
        return this.cities;
    }

    public void _persistence_set_cities(List cities) {
                    _persistence_checkFetchedForSet("cities");
                _persistence_propertyChange("cities", this.cities, cities);
            this.cities = cities;
    }

    protected void _persistence_initialize_stateProvince_vh() {
        // Creates the holder once, seeded with whatever the field currently holds, and flags it as
        // new so _persistence_get_stateProvince_vh will sync it.
        if (_persistence_stateProvince_vh == null) {
            _persistence_stateProvince_vh = new ValueHolder(this.stateProvince);
            _persistence_stateProvince_vh.setIsNewlyWeavedValueHolder(true);
        }
    }

    public WeavedAttributeValueHolderInterface _persistence_get_stateProvince_vh() {
        _persistence_initialize_stateProvince_vh();
        // This will force the initialization of the attribute.
        if (_persistence_stateProvince_vh.isCoordinatedWithProperty() || _persistence_stateProvince_vh.isNewlyWeavedValueHolder()) {
                            // For a new or coordinated holder, the province is read through the
                            // getter and, when it differs from the holder's value, written back
                            // through the setter so field and holder agree before the holder is
                            // returned.
                            net.pelnono.sample.foodmart.entities.StateProvince tempObject = this._persistence_get_stateProvince();
                if (tempObject != _persistence_stateProvince_vh.getValue()) {
                                    this._persistence_set_stateProvince(tempObject);
                                }
            }
            return _persistence_stateProvince_vh;
    }

    public void _persistence_set_stateProvince_vh(WeavedAttributeValueHolderInterface stateProvince_vh) {
        _persistence_stateProvince_vh = stateProvince_vh;
        // An instantiated holder's value is copied into the field through the setter, which also
        // reports the change; otherwise the field is cleared so the next read goes to the holder.
        if (_persistence_stateProvince_vh.isInstantiated()) {
                            net.pelnono.sample.foodmart.entities.StateProvince tempObject = this._persistence_get_stateProvince();
                if (tempObject != _persistence_stateProvince_vh.getValue()) {
                                    this._persistence_set_stateProvince((net.pelnono.sample.foodmart.entities.StateProvince)_persistence_stateProvince_vh.getValue());
                                }
            } else {
                            this.stateProvince = null;
            }
    }

    public net.pelnono.sample.foodmart.entities.StateProvince _persistence_get_stateProvince() {
                    _persistence_checkFetched("stateProvince");
                _persistence_initialize_stateProvince_vh();
        // The holder wins: the field is overwritten from its value on every read, which may
        // trigger the lazy load.
        this.stateProvince = (net.pelnono.sample.foodmart.entities.StateProvince) _persistence_stateProvince_vh.getValue();
        return this.stateProvince;
    }

    public void _persistence_set_stateProvince(net.pelnono.sample.foodmart.entities.StateProvince stateProvince) {
                    _persistence_checkFetchedForSet("stateProvince");
                    _persistence_initialize_stateProvince_vh();
            // The field is refreshed from the holder first so the change report carries the real
            // old province rather than a stale field; then field and holder both take the new
            // value.
            this.stateProvince = (net.pelnono.sample.foodmart.entities.StateProvince) _persistence_stateProvince_vh.getValue();
                _persistence_propertyChange("stateProvince", this.stateProvince, stateProvince);
            this.stateProvince = stateProvince;
        _persistence_stateProvince_vh.setValue(stateProvince);
    }

    public int _persistence_get_salesDistrictId() {
            _persistence_checkFetched("salesDistrictId");
        return this.salesDistrictId;
    }

    public void _persistence_set_salesDistrictId(int salesDistrictId) {
                    _persistence_checkFetchedForSet("salesDistrictId");
                // Both ints are boxed because _persistence_propertyChange takes objects.
                _persistence_propertyChange("salesDistrictId", new java.lang.Integer(this.salesDistrictId), new java.lang.Integer(salesDistrictId));
            this.salesDistrictId = salesDistrictId;
    }

    public String _persistence_get_salesCountry() {
            _persistence_checkFetched("salesCountry");
        return this.salesCountry;
    }

    public void _persistence_set_salesCountry(String salesCountry) {
                    _persistence_checkFetchedForSet("salesCountry");
                _persistence_propertyChange("salesCountry", this.salesCountry, salesCountry);
            this.salesCountry = salesCountry;
    }

    public List _persistence_get_promotions() {
            _persistence_checkFetched("promotions");
        return this.promotions;
    }

    public void _persistence_set_promotions(List promotions) {
                    _persistence_checkFetchedForSet("promotions");
                _persistence_propertyChange("promotions", this.promotions, promotions);
            this.promotions = promotions;
    }

    public String _persistence_get_salesStateProvince() {
            _persistence_checkFetched("salesStateProvince");
        return this.salesStateProvince;
    }

    public void _persistence_set_salesStateProvince(String salesStateProvince) {
                    _persistence_checkFetchedForSet("salesStateProvince");
                _persistence_propertyChange("salesStateProvince", this.salesStateProvince, salesStateProvince);
            this.salesStateProvince = salesStateProvince;
    }

    public String _persistence_get_salesRegion() {
            _persistence_checkFetched("salesRegion");
        return this.salesRegion;
    }

    public void _persistence_set_salesRegion(String salesRegion) {
                    _persistence_checkFetchedForSet("salesRegion");
                _persistence_propertyChange("salesRegion", this.salesRegion, salesRegion);
            this.salesRegion = salesRegion;
    }

}
