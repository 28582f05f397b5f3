/*
 * Maps the REGION table to an entity with an indexed name column that is its domain key, a lazy
 * many-to-one link to Country, a one-to-many list of StateProvince owned by the province side, and
 * a copied country name. Public accessors first reject a disposed object, then go through
 * _persistence_get and _persistence_set methods that check fetch groups and report each change
 * before writing a field. The country reference lives both in a plain field and in a value holder,
 * and those methods keep the two in step. setCountry updates both ends of the country link.
 * Province membership is changed by calling setRegion on the province.
 */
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

@Entity
@Table(name = "REGION", indexes = @Index(name = "REGION_BY_NAME", columnList = "REGION_NAME"))
@SuppressWarnings("all")
public class Region extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {
	/**
	 * Domain key of the entity, stored in REGION_NAME, the column the REGION_BY_NAME index is
	 * declared on.
	 */
	@DomainKey
	@Column(name = "REGION_NAME")
	private String regionName;

	@Hidden
	@Column(name = "SALES_COUNTRY")
	/**
	 * This column is added for star schema purposes. It holds the display name
	 * of the country, which is also present in the country entity.
	 */
	private String salesCountry;

	/**
	 * Inverse side: mappedBy names the province's region field as the owner, so this field can be
	 * null until internalGetStateProvinces first installs a list.
	 */
	@JoinColumn(name = "STATE_PROVINCES_ID")
	@OneToMany(mappedBy = "region")
	private List<StateProvince> stateProvinces;

	/**
	 * Loaded lazily and read through _persistence_get_country, which takes the value from
	 * _persistence_country_vh rather than trusting this field.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "COUNTRY_ID")
	private Country country;

	static final long serialVersionUID = 5235758331358890996L;

	/**
	 * Holder for the lazily loaded country; transient and excluded from XML, so only the country
	 * field is mapped.
	 */
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_country_vh;

	/**
	 * Default Constructor
	 */
	public Region() {
		super();
	}

	/**
	 * @throws RuntimeException
	 *             if the object is already disposed
	 */
	private void checkDisposed() {
		// Runs before reads and writes so a disposed region fails at once instead of being used
		// again.
		if (isDisposed())
			throw new RuntimeException("Object already disposed: " + this);
	}

	@Override
	@Dispose
	public void dispose() {
		// Repeat calls return here, so the superclass dispose runs only once.
		if (isDisposed())
			return;
		super.dispose();

	}

	public String getRegionName() {
		checkDisposed();
		return _persistence_get_regionName();
	}

	public void setRegionName(String regionName) {
		checkDisposed();
		_persistence_set_regionName(regionName);

	}

	public String getSalesCountry() {
		checkDisposed();
		return _persistence_get_salesCountry();
	}

	public void setSalesCountry(String salesCountry) {
		checkDisposed();
		_persistence_set_salesCountry(salesCountry);

	}

	public List<StateProvince> getStateProvinces() {
		checkDisposed();
		// Read-only view, so callers must change membership through addToStateProvinces or
		// removeFromStateProvinces.
		return Collections.unmodifiableList(internalGetStateProvinces());
	}

	public void setStateProvinces(List<StateProvince> stateProvinces) {

		// Loops over a copy, since detaching a province through setRegion(null) can alter the live
		// list while it is being walked.
		for (final StateProvince oldElement : new ArrayList<StateProvince>(internalGetStateProvinces())) {
			removeFromStateProvinces(oldElement);
		}

		// A null argument throws NullPointerException here, after the old provinces have already
		// been detached.
		for (final StateProvince newElement : stateProvinces) {
			addToStateProvinces(newElement);
		}
	}

	public List<StateProvince> internalGetStateProvinces() {
		// Creates the list on first use through the tracked setter, so this method never returns
		// null.
		if (_persistence_get_stateProvinces() == null) {
			_persistence_set_stateProvinces(new ArrayList<StateProvince>());
		}
		return _persistence_get_stateProvinces();
	}

	public void addToStateProvinces(StateProvince stateProvince) {
		checkDisposed();
		// Does not touch the list itself; it calls the province's setRegion, the owning side named
		// by mappedBy, and a null argument throws NullPointerException.
		stateProvince.setRegion(this);

	}

	public void removeFromStateProvinces(StateProvince stateProvince) {
		checkDisposed();
		// Detaches by clearing the province's region rather than editing the list here.
		stateProvince.setRegion(null);

	}

	public void internalAddToStateProvinces(StateProvince stateProvince) {
		// Null is ignored; a province already present is added again, since ArrayList keeps
		// duplicates.
		if (stateProvince == null) {
			return;
		}
		this.internalGetStateProvinces().add(stateProvince);

	}

	public void internalRemoveFromStateProvinces(StateProvince stateProvince) {
		// Removes the first equal entry; a province not in the list leaves it unchanged.
		this.internalGetStateProvinces().remove(stateProvince);

	}

	public Country getCountry() {
		checkDisposed();
		return _persistence_get_country();
	}

	public void setCountry(Country country) {
		checkDisposed();
		// Detaches from the old country while the reference still points to it; passing the same
		// country removes and then re-adds this region.
		if (_persistence_get_country() != null) {
			_persistence_get_country().internalRemoveFromRegions(this);
		}
		this.internalSetCountry(country);
		// Re-read after the switch, so a null country skips the add step.
		if (_persistence_get_country() != null) {
			_persistence_get_country().internalAddToRegions(this);
		}
	}

	/**
	 * Changes only this side and skips the disposed check; the Country's region list is updated
	 * only when setCountry calls its internal methods.
	 */
	public void internalSetCountry(Country country) {
		_persistence_set_country(country);

	}

	/**
	 * Runs before insert and update to copy the country's display name into salesCountry. A region
	 * without a country keeps its salesCountry.
	 */
	@PreUpdate
	@PrePersist
	public void starSchema() {
		if (_persistence_get_country() != null) {
			_persistence_set_salesCountry(_persistence_get_country().getDisplayName());
		}
	}

	@Override
	@PreRemove
	protected void preRemove() {
		// Each province is detached before deletion, walking a copy for the same reason as in
		// setStateProvinces.
		for (final StateProvince oldElement : new ArrayList<StateProvince>(internalGetStateProvinces())) {
			removeFromStateProvinces(oldElement);
		}
	}

	@Override
	public Object _persistence_post_clone() {
		super._persistence_post_clone();

		// Gives the clone its own country holder so changing one copy's country does not change
		// the other.
		if (_persistence_country_vh != null)
			_persistence_country_vh = (WeavedAttributeValueHolderInterface) _persistence_country_vh.clone();

		// Clears inherited tracking state so the clone reports to no listener and carries no
		// session, fetch group or key.
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;

		return this;
	}

	@Override
	public Object _persistence_new(PersistenceObject obj) {
		// Creates an empty instance, handing the argument to the superclass constructor.
		return new Region(obj);
	}

	/**
	 * @param object
	 */
	public Region(PersistenceObject object) {
		super(object);
	}

	@Override
	public Object _persistence_get(String property) {
		// Reads raw fields with no fetch check or holder sync; names are compared with ==, so only
		// the same interned string matches, and unknown names go to the superclass.
		if (property == "country") {
			return country;
		}
		if (property == "regionName") {
			return regionName;
		}
		if (property == "stateProvinces") {
			return stateProvinces;
		}
		if (property == "salesCountry") {
			return salesCountry;
		}

		return super._persistence_get(property);
	}

	@Override
	public void _persistence_set(String property, Object value) {
		// Writes raw fields with no change event; a value of the wrong type throws
		// ClassCastException.
		if (property == "country") {
			country = (Country) value;
			return;
		}
		if (property == "regionName") {
			regionName = (String) value;
			return;
		}
		if (property == "stateProvinces") {
			stateProvinces = (List<StateProvince>) value;
			return;
		}
		if (property == "salesCountry") {
			salesCountry = (String) value;
			return;
		}

		super._persistence_set(property, value);
	}

	/**
	 * The method can be used to initialize weaved ValueHolders. This is
	 * normally done lazily by _persistence_getXXX_vh methods. There are cases
	 * when your code needs to take care of that.
	 */
	protected void _persistence_initialize_country_vh() {
		// Built from the current field and flagged as new, which makes _persistence_get_country_vh
		// resync it.
		if (_persistence_country_vh == null) {
			_persistence_country_vh = new ValueHolder(country);
			((ValueHolder) _persistence_country_vh).setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_country_vh() {
		_persistence_initialize_country_vh();
		// For a coordinated or newly created holder, the current country is read and written back
		// only if it differs from what the holder returns.
		if (_persistence_country_vh.isCoordinatedWithProperty()
				|| _persistence_country_vh.isNewlyWeavedValueHolder()) {
			Country new_country_vh_value = _persistence_get_country();
			if (new_country_vh_value != _persistence_country_vh.getValue())
				_persistence_set_country(new_country_vh_value);
		}

		return _persistence_country_vh;
	}

	public void _persistence_set_country_vh(
			WeavedAttributeValueHolderInterface _persistence_country_vh) {
		this._persistence_country_vh = _persistence_country_vh;
		// An instantiated holder pushes a differing value through the tracked setter; an
		// uninstantiated one clears the field so a stale reference is not read before loading.
		if (_persistence_country_vh.isInstantiated()) {
			Country new_country = _persistence_get_country();
			Object new_country_vh_value = _persistence_country_vh.getValue();
			if (new_country != new_country_vh_value)
				_persistence_set_country((Country) new_country_vh_value);
		} else {
			this.country = null;
		}
	}

	public Country _persistence_get_country() {
		_persistence_checkFetched("country");
		_persistence_initialize_country_vh();
		// The field is overwritten from the holder on each read, so the holder decides the value.
		country = (Country) _persistence_country_vh.getValue();
		return country;
	}

	public void _persistence_set_country(Country country) {
		_persistence_checkFetchedForSet("country");
		_persistence_initialize_country_vh();
		// Takes the old value from the holder first, so the change event reports the real previous
		// country even if the field lagged.
		this.country = (Country) _persistence_country_vh.getValue();

		_persistence_propertyChange("country", this.country, country);
		// Direct Field
		this.country = country;
		// Field and holder both take the new value so later reads agree.
		_persistence_country_vh.setValue(country);
	}

	public String _persistence_get_regionName() {
		_persistence_checkFetched("regionName");
		return regionName;
	}

	public void _persistence_set_regionName(String regionName) {
		_persistence_checkFetchedForSet("regionName");
		// The change is reported before the field is written, so listeners receive both old and
		// new names.
		_persistence_propertyChange("regionName", this.regionName, regionName);
		// Direct Field
		this.regionName = regionName;

	}

	public List _persistence_get_stateProvinces() {
		_persistence_checkFetched("stateProvinces");
		return stateProvinces;
	}

	public void _persistence_set_stateProvinces(List stateProvinces) {
		_persistence_checkFetchedForSet("stateProvinces");
		// Replaces the whole list reference and reports it as a single change.
		_persistence_propertyChange("stateProvinces", this.stateProvinces, stateProvinces);
		// Direct Field
		this.stateProvinces = stateProvinces;

	}

	public String _persistence_get_salesCountry() {
		_persistence_checkFetched("salesCountry");
		return salesCountry;
	}

	public void _persistence_set_salesCountry(String salesCountry) {
		_persistence_checkFetchedForSet("salesCountry");
		// starSchema also calls this before insert and update, so a value set here is replaced
		// whenever a country is linked.
		_persistence_propertyChange("salesCountry", this.salesCountry, salesCountry);
		// Direct Field
		this.salesCountry = salesCountry;

	}
}
