/*
 * Maps one row of POSTAL_GUIDANCE_DISTRICT to an entity with plain text columns, an archive date,
 * lazy many-to-one links to a county, a place and a zip, and an inverse list of streets. Public
 * getters and setters first refuse a disposed object, then go through the _persistence_ accessors,
 * which check fetch state and report each change with its old and new value before writing the
 * field. Each of the three single-valued links keeps a value holder beside its field, and the
 * accessors keep the two in step. Relationship setters keep both ends consistent by calling the
 * internal methods of the other entity, and dispose cascades to the streets before the base class.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.Valid;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

/**
 * The composite index can serve lookups on DISTRICT_KEY alone or on DISTRICT_KEY with STATUS,
 * because these are its leading columns; a lookup on ZIP_CODE alone does not match that prefix.
 */
@Entity
@Table(name = "POSTAL_GUIDANCE_DISTRICT", indexes = @Index(name = "POSTAL_GUIDANCE_DISTRICTBY_DISTRICT", columnList = "DISTRICT_KEY, STATUS, PLACE_KEY, ZIP_CODE"))
public class PostalGuidanceDistrict extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {

	/**
	 * The name is the only field marked as domain key; the other columns carry no key annotation.
	 */
	@DomainKey
	@Column(name = "NAME")
	private String name;

	@Column(name = "PLACE_KEY")
	private String placeKey;

	@Column(name = "DISTRICT_KEY")
	private String districtKey;

	@Column(name = "ZIP_CODE")
	private String zipCode;

	@Column(name = "STATUS")
	private String status;

	/**
	 * The count is held as text, so it sorts as text: "10" comes before "9".
	 */
	@Column(name = "NUM_ZIPS")
	private String numZips;

	@Column(name = "COUNTY_KEY")
	private String countyKey;

	@Column(name = "REFERENCE_TYPE")
	private String referenceType;

	@Column(name = "DATA_VERSION")
	private String dataVersion;

	/**
	 * TemporalType.DATE persists only the calendar date, so any time of day set on this value is
	 * not stored.
	 */
	@Column(name = "ARCHIVED")
	@Temporal(TemporalType.DATE)
	@Valid
	private Date archived;

	/**
	 * This entity owns the COUNTY_ID foreign key, so setting county writes the link; the separate
	 * countyKey column is not kept in step by any code here.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "COUNTY_ID")
	private PostalGuidanceCounty county;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "PLACE_ID")
	private PostalGuidancePlace place;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ZIP_ID")
	private PostalGuidanceZip zip;

	/**
	 * mappedBy puts ownership on the street's district field, so this list is the inverse side.
	 * Cascade covers merge and persist only, and orphanRemoval is false, so taking a street out of
	 * the list never deletes it.
	 */
	@OneToMany(mappedBy = "district", cascade = {CascadeType.MERGE, CascadeType.PERSIST}, fetch = FetchType.LAZY, orphanRemoval = false)
	@JoinColumn(name = "STREETS_ID")
	private List<PostalGuidanceStreet> streets;

	/**
	 * No-argument constructor used by JPA when it materialises rows.
	 */
	public PostalGuidanceDistrict() {
	}

	/**
	 * Called first by the public getters and setters; building the message calls toString on this
	 * object.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// A second call returns at once, so dispose can safely be repeated.
		if (isDisposed()) {
			return;
		}
		try {
			// The list is null until something assigns it, in which case no street is touched.
			if (_persistence_get_streets() != null) {
				for (PostalGuidanceStreet postalGuidanceStreet : (List<PostalGuidanceStreet>) _persistence_get_streets()) {
					// Each street is disposed before the list is cleared, so disposal reaches the
					// whole street subtree.
					postalGuidanceStreet.dispose();
				}
				// Clearing the reference leaves a disposed district holding no streets.
				_persistence_set_streets(null);
			}

		} finally {
			// Inside finally, the base dispose runs even when a street's dispose throws, so this
			// object still ends up disposed.
			super.dispose();

		}
	}

	/**
	 * Returns the name.
	 * 
	 * @return String
	 */
	public String getName() {
		checkDisposed();
		// Reading through the accessor, not the field, makes the fetch-group check run before the
		// value is returned.
		return _persistence_get_name();
	}

	/**
	 * Sets the name.
	 *
	 * @param name
	 *            The name to set
	 */
	public void setName(String name) {
		checkDisposed();
		// Writing through the accessor reports the old and new name to the change tracker before
		// the field changes.
		this._persistence_set_name(name);
	}

	/**
	 * Returns the placeKey.
	 * 
	 * @return String
	 */
	public String getPlaceKey() {
		checkDisposed();
		return _persistence_get_placeKey();
	}

	/**
	 * Sets the placeKey.
	 *
	 * @param placeKey
	 *            The placeKey to set
	 */
	public void setPlaceKey(String placeKey) {
		checkDisposed();
		this._persistence_set_placeKey(placeKey);
	}

	/**
	 * Returns the districtKey.
	 * 
	 * @return String
	 */
	public String getDistrictKey() {
		checkDisposed();
		return _persistence_get_districtKey();
	}

	/**
	 * Sets the districtKey.
	 *
	 * @param districtKey
	 *            The districtKey to set
	 */
	public void setDistrictKey(String districtKey) {
		checkDisposed();
		this._persistence_set_districtKey(districtKey);
	}

	/**
	 * Returns the zipCode.
	 * 
	 * @return String
	 */
	public String getZipCode() {
		checkDisposed();
		return _persistence_get_zipCode();
	}

	/**
	 * Sets the zipCode.
	 *
	 * @param zipCode
	 *            The zipCode to set
	 */
	public void setZipCode(String zipCode) {
		checkDisposed();
		this._persistence_set_zipCode(zipCode);
	}

	/**
	 * Returns the status.
	 * 
	 * @return String
	 */
	public String getStatus() {
		checkDisposed();
		return _persistence_get_status();
	}

	/**
	 * Sets the status.
	 *
	 * @param status
	 *            The status to set
	 */
	public void setStatus(String status) {
		checkDisposed();
		this._persistence_set_status(status);
	}

	/**
	 * Returns the numZips.
	 * 
	 * @return String
	 */
	public String getNumZips() {
		checkDisposed();
		return _persistence_get_numZips();
	}

	/**
	 * Sets the numZips.
	 *
	 * @param numZips
	 *            The numZips to set
	 */
	public void setNumZips(String numZips) {
		checkDisposed();
		this._persistence_set_numZips(numZips);
	}

	/**
	 * Returns the countyKey.
	 * 
	 * @return String
	 */
	public String getCountyKey() {
		checkDisposed();
		return _persistence_get_countyKey();
	}

	/**
	 * Sets the countyKey.
	 *
	 * @param countyKey
	 *            The countyKey to set
	 */
	public void setCountyKey(String countyKey) {
		checkDisposed();
		this._persistence_set_countyKey(countyKey);
	}

	/**
	 * Returns the referenceType.
	 * 
	 * @return String
	 */
	public String getReferenceType() {
		checkDisposed();
		return _persistence_get_referenceType();
	}

	/**
	 * Sets the referenceType.
	 *
	 * @param referenceType
	 *            The referenceType to set
	 */
	public void setReferenceType(String referenceType) {
		checkDisposed();
		this._persistence_set_referenceType(referenceType);
	}

	/**
	 * Returns the dataVersion.
	 * 
	 * @return String
	 */
	public String getDataVersion() {
		checkDisposed();
		return _persistence_get_dataVersion();
	}

	/**
	 * Sets the dataVersion.
	 *
	 * @param dataVersion
	 *            The dataVersion to set
	 */
	public void setDataVersion(String dataVersion) {
		checkDisposed();
		this._persistence_set_dataVersion(dataVersion);
	}

	/**
	 * Returns the archived.
	 * 
	 * @return Date
	 */
	public Date getArchived() {
		checkDisposed();
		return _persistence_get_archived();
	}

	/**
	 * Sets the archived.
	 *
	 * @param archived
	 *            The archived to set
	 */
	public void setArchived(Date archived) {
		checkDisposed();
		this._persistence_set_archived(archived);
	}

	/**
	 * Returns the county.
	 * 
	 * @return PostalGuidanceCounty
	 */
	public PostalGuidanceCounty getCounty() {
		checkDisposed();
		return _persistence_get_county();
	}

	/**
	 * Sets the county.
	 *
	 * @param county
	 *            The county to set
	 */
	public void setCounty(PostalGuidanceCounty county) {
		checkDisposed();
		// Detach from the old county's district collection first, so the old county does not keep
		// listing this district.
		if (this._persistence_get_county() != null) {
			this._persistence_get_county().internalRemoveFromDistricts(this);
		}
		// The internal setter changes only this side, so this method does not re-enter itself.
		this.internalSetCounty(county);
		// The field is read back through the accessor; a null county skips the add, which fully
		// detaches the district. Moving from county A to B calls A.internalRemoveFromDistricts,
		// stores B, then calls B.internalAddToDistricts. Passing the same county removes and
		// re-adds it.
		if (this._persistence_get_county() != null) {
			this._persistence_get_county().internalAddToDistricts(this);
		}
	}

	/**
	 * Sets only this side, with no disposed check and no call on the county, for callers that
	 * update the county's collection themselves.
	 */
	public void internalSetCounty(PostalGuidanceCounty county) {
		this._persistence_set_county(county);
	}

	/**
	 * Returns the place.
	 * 
	 * @return PostalGuidancePlace
	 */
	public PostalGuidancePlace getPlace() {
		checkDisposed();
		return _persistence_get_place();
	}

	/**
	 * Sets the place.
	 *
	 * @param place
	 *            The place to set
	 */
	public void setPlace(PostalGuidancePlace place) {
		checkDisposed();
		// Same three steps as setCounty: detach from the old place, store the new one, attach to
		// it unless it is null.
		if (this._persistence_get_place() != null) {
			this._persistence_get_place().internalRemoveFromDistricts(this);
		}
		this.internalSetPlace(place);
		if (this._persistence_get_place() != null) {
			this._persistence_get_place().internalAddToDistricts(this);
		}
	}

	/**
	 * One-sided setter with no disposed check; the place's collection is left untouched.
	 */
	public void internalSetPlace(PostalGuidancePlace place) {
		this._persistence_set_place(place);
	}

	/**
	 * Returns the zip.
	 * 
	 * @return PostalGuidanceZip
	 */
	public PostalGuidanceZip getZip() {
		checkDisposed();
		return _persistence_get_zip();
	}

	/**
	 * Sets the zip.
	 *
	 * @param zip
	 *            The zip to set
	 */
	public void setZip(PostalGuidanceZip zip) {
		checkDisposed();
		// Same detach, store and attach sequence as the other link setters, applied to the zip.
		if (this._persistence_get_zip() != null) {
			this._persistence_get_zip().internalRemoveFromDistricts(this);
		}
		this.internalSetZip(zip);
		if (this._persistence_get_zip() != null) {
			this._persistence_get_zip().internalAddToDistricts(this);
		}
	}

	/**
	 * One-sided setter; the zip's district collection is left untouched.
	 */
	public void internalSetZip(PostalGuidanceZip zip) {
		this._persistence_set_zip(zip);
	}

	/**
	 * Returns the unmodifiable list of streets.
	 * 
	 * @return List<PostalGuidanceStreet>
	 */
	public List<PostalGuidanceStreet> getStreets() {
		checkDisposed();
		// The wrapper is a read-only view of the live list, so later additions through
		// addToStreets show through, while add or remove on the view throws
		// UnsupportedOperationException.
		return Collections.unmodifiableList(internalGetStreets());
	}

	/**
	 * Sets the streets.
	 *
	 * @param streets
	 *            The streets to set
	 */
	public void setStreets(List<PostalGuidanceStreet> streets) {
		// Iterates over a copy, so the loop is unaffected if detaching a street changes the
		// backing list; the disposed check happens inside removeFromStreets.
		for (PostalGuidanceStreet oldElement : new ArrayList<PostalGuidanceStreet>(internalGetStreets())) {
			removeFromStreets(oldElement);
		}
		// A null argument throws NullPointerException here, after the old streets have already
		// been detached.
		for (PostalGuidanceStreet newElement : streets) {
			addToStreets(newElement);
		}
	}

	/**
	 * Creates an empty list on first use, so callers never see null; the live mutable list is
	 * returned, with no disposed check.
	 */
	public List<PostalGuidanceStreet> internalGetStreets() {
		if (this._persistence_get_streets() == null) {
			this._persistence_set_streets(new ArrayList<PostalGuidanceStreet>());
		}
		return this._persistence_get_streets();
	}

	/**
	 * Nothing is added to the list here; the link is made through the street's setDistrict. A null
	 * street throws NullPointerException.
	 */
	public void addToStreets(PostalGuidanceStreet postalGuidanceStreet) {
		checkDisposed();
		postalGuidanceStreet.setDistrict(this);
	}

	public void removeFromStreets(PostalGuidanceStreet postalGuidanceStreet) {
		checkDisposed();
		// Detaching clears the street's district; the street itself is not deleted, matching
		// orphanRemoval false.
		postalGuidanceStreet.setDistrict(null);
	}

	public void internalAddToStreets(PostalGuidanceStreet postalGuidanceStreet) {
		// A null street is ignored, but a street already in the list is appended again, so calling
		// this twice leaves two entries.
		if (postalGuidanceStreet == null)
			return;
		this.internalGetStreets().add(postalGuidanceStreet);
	}

	public void internalRemoveFromStreets(PostalGuidanceStreet postalGuidanceStreet) {
		// Removes the first entry equal to the argument; a street not in the list leaves the list
		// unchanged.
		this.internalGetStreets().remove(postalGuidanceStreet);
	}

	/**
	 * JPA callback that runs just before this entity is removed; here it leaves all state
	 * unchanged.
	 */
	@Override
	@PreRemove
	protected void preRemove() {
	}

	/**
	 * Fixed serial version so serialized instances stay compatible while it is unchanged.
	 */
	static final long serialVersionUID = -551477523249854697L;

	@Override
	public Object _persistence_post_clone() {
		// Base-class clone handling runs first, then this class's value holders are handled.
		super._persistence_post_clone();
		// Each holder is cloned so the copy and the source do not share one holder; without this,
		// setting a link on one would change the other.
		if (_persistence_zip_vh != null) {
			_persistence_zip_vh = (WeavedAttributeValueHolderInterface) _persistence_zip_vh.clone();
		}
		if (_persistence_county_vh != null) {
			_persistence_county_vh = (WeavedAttributeValueHolderInterface) _persistence_county_vh.clone();
		}
		if (_persistence_place_vh != null) {
			_persistence_place_vh = (WeavedAttributeValueHolderInterface) _persistence_place_vh.clone();
		}
		// The clone is detached from the source's change listener, fetch group, session and cached
		// primary key.
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}

	@Override
	public Object _persistence_new(PersistenceObject object) {
		// Factory the persistence layer uses to create fresh instances of this type.
		return new PostalGuidanceDistrict(object);
	}

	public PostalGuidanceDistrict(PersistenceObject object) {
		// Passes the persistence object on to the base class; no field of this class is set.
		super(object);
	}

	@Override
	public Object _persistence_get(String attributeName) {
		// Names are compared with ==, so only the same interned String instance, such as a
		// literal, matches; an equal but distinct string falls through to the base class.
		if (attributeName == "zip") {
			return zip;
		}
		if (attributeName == "zipCode") {
			return zipCode;
		}
		if (attributeName == "streets") {
			return streets;
		}
		if (attributeName == "dataVersion") {
			return dataVersion;
		}
		if (attributeName == "districtKey") {
			return districtKey;
		}
		if (attributeName == "numZips") {
			return numZips;
		}
		if (attributeName == "county") {
			return county;
		}
		if (attributeName == "referenceType") {
			return referenceType;
		}
		if (attributeName == "archived") {
			return archived;
		}
		if (attributeName == "placeKey") {
			return placeKey;
		}
		if (attributeName == "countyKey") {
			return countyKey;
		}
		if (attributeName == "name") {
			return name;
		}
		if (attributeName == "place") {
			return place;
		}
		if (attributeName == "status") {
			return status;
		}
		// Names not listed here, such as attributes declared in BaseUUID, are resolved by the base
		// class.
		return super._persistence_get(attributeName);
	}

	@Override
	public void _persistence_set(String attributeName, Object value) {
		// Writes go straight to the fields, with no change event and no value holder update; a
		// value of the wrong type throws ClassCastException.
		if (attributeName == "zip") {
			zip = (PostalGuidanceZip) value;
			return;
		}
		if (attributeName == "zipCode") {
			zipCode = (String) value;
			return;
		}
		if (attributeName == "streets") {
			// Raw List cast: element types are not checked when the list is stored.
			streets = (List) value;
			return;
		}
		if (attributeName == "dataVersion") {
			dataVersion = (String) value;
			return;
		}
		if (attributeName == "districtKey") {
			districtKey = (String) value;
			return;
		}
		if (attributeName == "numZips") {
			numZips = (String) value;
			return;
		}
		if (attributeName == "county") {
			county = (PostalGuidanceCounty) value;
			return;
		}
		if (attributeName == "referenceType") {
			referenceType = (String) value;
			return;
		}
		if (attributeName == "archived") {
			archived = (Date) value;
			return;
		}
		if (attributeName == "placeKey") {
			placeKey = (String) value;
			return;
		}
		if (attributeName == "countyKey") {
			countyKey = (String) value;
			return;
		}
		if (attributeName == "name") {
			name = (String) value;
			return;
		}
		if (attributeName == "place") {
			place = (PostalGuidancePlace) value;
			return;
		}
		if (attributeName == "status") {
			status = (String) value;
			return;
		}
		super._persistence_set(attributeName, value);
	}

	/**
	 * Transient and XmlTransient keep the holder out of both the table mapping and XML binding.
	 */
	@Transient
	@XmlTransient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_zip_vh;

	protected void _persistence_initialize_zip_vh() {
		// Created on first use around the current field value and flagged as newly created, so
		// later calls know it was not supplied by the persistence layer.
		if (_persistence_zip_vh == null) {
			_persistence_zip_vh = new org.eclipse.persistence.indirection.ValueHolder(zip);
			_persistence_zip_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_zip_vh() {
		_persistence_initialize_zip_vh();
		// A holder that is newly created or coordinated with the field is re-synced from the field
		// before it is handed out.
		if (_persistence_zip_vh.isCoordinatedWithProperty() || _persistence_zip_vh.isNewlyWeavedValueHolder()) {
			PostalGuidanceZip zip = this._persistence_get_zip();
			if (zip != _persistence_zip_vh.getValue()) {
				this._persistence_set_zip(zip);
			}
		}
		return _persistence_zip_vh;
	}

	public void _persistence_set_zip_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface valueHolder) {
		this._persistence_zip_vh = valueHolder;
		// An instantiated holder already has its value, so the field is updated only when it
		// differs.
		if (valueHolder.isInstantiated()) {
			PostalGuidanceZip zip = this._persistence_get_zip();
			Object value = valueHolder.getValue();
			if (zip != value) {
				this._persistence_set_zip((PostalGuidanceZip) value);
			}
		} else {
			// An uninstantiated holder is left unread; the field is cleared so the next getter
			// takes the value from the holder.
			this.zip = null;
		}
	}

	public PostalGuidanceZip _persistence_get_zip() {
		// The fetch check runs before the holder is read, so an unfetched attribute is handled
		// first.
		this._persistence_checkFetched("zip");
		_persistence_initialize_zip_vh();
		// The field is refreshed from the holder on every read, so field and holder agree
		// afterwards.
		this.zip = (PostalGuidanceZip) _persistence_zip_vh.getValue();
		return this.zip;
	}

	public void _persistence_set_zip(PostalGuidanceZip zip) {
		this._persistence_checkFetchedForSet("zip");
		_persistence_initialize_zip_vh();
		// The old value is refreshed from the holder before the change event, so listeners receive
		// the real previous zip.
		this.zip = (PostalGuidanceZip) _persistence_zip_vh.getValue();
		_persistence_propertyChange("zip", this.zip, zip);
		this.zip = zip;
		// Field and holder are both set, keeping them in step for later reads.
		_persistence_zip_vh.setValue(zip);
	}

	public java.lang.String _persistence_get_zipCode() {
		// Plain columns skip the holder: the fetch check runs, then the field is returned.
		this._persistence_checkFetched("zipCode");
		return zipCode;
	}

	public void _persistence_set_zipCode(java.lang.String zipCode) {
		this._persistence_checkFetchedForSet("zipCode");
		// The change is reported with the old value still in the field, which is why the
		// assignment comes after.
		_persistence_propertyChange("zipCode", this.zipCode, zipCode);
		this.zipCode = zipCode;
	}

	public java.util.List _persistence_get_streets() {
		// Returns the raw field, which may be null; internalGetStreets is the path that replaces
		// null with an empty list.
		this._persistence_checkFetched("streets");
		return streets;
	}

	public void _persistence_set_streets(java.util.List streets) {
		this._persistence_checkFetchedForSet("streets");
		// Reports the replacement of the whole list, not changes to single elements.
		_persistence_propertyChange("streets", this.streets, streets);
		this.streets = streets;
	}

	public java.lang.String _persistence_get_dataVersion() {
		this._persistence_checkFetched("dataVersion");
		// Fetch check first, then the stored text.
		return dataVersion;
	}

	public void _persistence_set_dataVersion(java.lang.String dataVersion) {
		this._persistence_checkFetchedForSet("dataVersion");
		// Old and new values go to the change tracker before the field is overwritten.
		_persistence_propertyChange("dataVersion", this.dataVersion, dataVersion);
		this.dataVersion = dataVersion;
	}

	public java.lang.String _persistence_get_districtKey() {
		this._persistence_checkFetched("districtKey");
		return districtKey;
	}

	public void _persistence_set_districtKey(java.lang.String districtKey) {
		this._persistence_checkFetchedForSet("districtKey");
		// Same report-then-assign order as the other plain setters.
		_persistence_propertyChange("districtKey", this.districtKey, districtKey);
		this.districtKey = districtKey;
	}

	public java.lang.String _persistence_get_numZips() {
		this._persistence_checkFetched("numZips");
		return numZips;
	}

	public void _persistence_set_numZips(java.lang.String numZips) {
		this._persistence_checkFetchedForSet("numZips");
		// The text value is reported and stored unchanged.
		_persistence_propertyChange("numZips", this.numZips, numZips);
		this.numZips = numZips;
	}

	/**
	 * Holder for the county link, kept out of the column mapping and XML like the zip holder.
	 */
	@Transient
	@XmlTransient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_county_vh;

	protected void _persistence_initialize_county_vh() {
		// Lazily wraps the current county field and marks the holder as newly created.
		if (_persistence_county_vh == null) {
			_persistence_county_vh = new org.eclipse.persistence.indirection.ValueHolder(county);
			_persistence_county_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_county_vh() {
		_persistence_initialize_county_vh();
		// Re-syncs from the field before returning, as for the zip holder.
		if (_persistence_county_vh.isCoordinatedWithProperty() || _persistence_county_vh.isNewlyWeavedValueHolder()) {
			PostalGuidanceCounty county = this._persistence_get_county();
			if (county != _persistence_county_vh.getValue()) {
				this._persistence_set_county(county);
			}
		}
		return _persistence_county_vh;
	}

	public void _persistence_set_county_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface valueHolder) {
		this._persistence_county_vh = valueHolder;
		// Only an instantiated holder is read; otherwise the field is cleared and the holder stays
		// unread.
		if (valueHolder.isInstantiated()) {
			PostalGuidanceCounty county = this._persistence_get_county();
			Object value = valueHolder.getValue();
			if (county != value) {
				this._persistence_set_county((PostalGuidanceCounty) value);
			}
		} else {
			this.county = null;
		}
	}

	public PostalGuidanceCounty _persistence_get_county() {
		this._persistence_checkFetched("county");
		_persistence_initialize_county_vh();
		// Each read refreshes the field from the holder.
		this.county = (PostalGuidanceCounty) _persistence_county_vh.getValue();
		return this.county;
	}

	public void _persistence_set_county(PostalGuidanceCounty county) {
		this._persistence_checkFetchedForSet("county");
		_persistence_initialize_county_vh();
		// The previous county is taken from the holder so the change event carries the actual old
		// value.
		this.county = (PostalGuidanceCounty) _persistence_county_vh.getValue();
		_persistence_propertyChange("county", this.county, county);
		this.county = county;
		// Holder and field both get the new county.
		_persistence_county_vh.setValue(county);
	}

	public java.lang.String _persistence_get_referenceType() {
		this._persistence_checkFetched("referenceType");
		return referenceType;
	}

	public void _persistence_set_referenceType(java.lang.String referenceType) {
		this._persistence_checkFetchedForSet("referenceType");
		// Reported before assignment, like the other text columns.
		_persistence_propertyChange("referenceType", this.referenceType, referenceType);
		this.referenceType = referenceType;
	}

	public java.util.Date _persistence_get_archived() {
		this._persistence_checkFetched("archived");
		return archived;
	}

	public void _persistence_set_archived(java.util.Date archived) {
		// The full Date is reported and stored here; the DATE mapping drops the time when
		// persisting.
		this._persistence_checkFetchedForSet("archived");
		_persistence_propertyChange("archived", this.archived, archived);
		this.archived = archived;
	}

	public java.lang.String _persistence_get_placeKey() {
		this._persistence_checkFetched("placeKey");
		return placeKey;
	}

	public void _persistence_set_placeKey(java.lang.String placeKey) {
		this._persistence_checkFetchedForSet("placeKey");
		// Reported with the old key still in place, then overwritten.
		_persistence_propertyChange("placeKey", this.placeKey, placeKey);
		this.placeKey = placeKey;
	}

	public java.lang.String _persistence_get_countyKey() {
		this._persistence_checkFetched("countyKey");
		return countyKey;
	}

	public void _persistence_set_countyKey(java.lang.String countyKey) {
		this._persistence_checkFetchedForSet("countyKey");
		// Same order: change event, then field.
		_persistence_propertyChange("countyKey", this.countyKey, countyKey);
		this.countyKey = countyKey;
	}

	public java.lang.String _persistence_get_name() {
		this._persistence_checkFetched("name");
		return name;
	}

	public void _persistence_set_name(java.lang.String name) {
		this._persistence_checkFetchedForSet("name");
		// Change event, then field, for the domain key value.
		_persistence_propertyChange("name", this.name, name);
		this.name = name;
	}

	/**
	 * Holder for the place link, excluded from mapping and XML.
	 */
	@Transient
	@XmlTransient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_place_vh;

	protected void _persistence_initialize_place_vh() {
		// Created on first use around the current place and flagged as newly created.
		if (_persistence_place_vh == null) {
			_persistence_place_vh = new org.eclipse.persistence.indirection.ValueHolder(place);
			_persistence_place_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_place_vh() {
		_persistence_initialize_place_vh();
		// Re-syncs from the field when the holder is newly created or coordinated with it.
		if (_persistence_place_vh.isCoordinatedWithProperty() || _persistence_place_vh.isNewlyWeavedValueHolder()) {
			PostalGuidancePlace place = this._persistence_get_place();
			if (place != _persistence_place_vh.getValue()) {
				this._persistence_set_place(place);
			}
		}
		return _persistence_place_vh;
	}

	public void _persistence_set_place_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface valueHolder) {
		this._persistence_place_vh = valueHolder;
		// Reads an instantiated holder; otherwise clears the field so the holder is consulted
		// later.
		if (valueHolder.isInstantiated()) {
			PostalGuidancePlace place = this._persistence_get_place();
			Object value = valueHolder.getValue();
			if (place != value) {
				this._persistence_set_place((PostalGuidancePlace) value);
			}
		} else {
			this.place = null;
		}
	}

	public PostalGuidancePlace _persistence_get_place() {
		this._persistence_checkFetched("place");
		_persistence_initialize_place_vh();
		// Refreshes the field from the holder on every read.
		this.place = (PostalGuidancePlace) _persistence_place_vh.getValue();
		return this.place;
	}

	public void _persistence_set_place(PostalGuidancePlace place) {
		this._persistence_checkFetchedForSet("place");
		_persistence_initialize_place_vh();
		// The old place comes from the holder so listeners see the true previous value.
		this.place = (PostalGuidancePlace) _persistence_place_vh.getValue();
		_persistence_propertyChange("place", this.place, place);
		this.place = place;
		// Keeps holder and field aligned after the write.
		_persistence_place_vh.setValue(place);
	}

	public java.lang.String _persistence_get_status() {
		// Fetch check, then the stored status text.
		this._persistence_checkFetched("status");
		return status;
	}

	public void _persistence_set_status(java.lang.String status) {
		this._persistence_checkFetchedForSet("status");
		// Change event with old and new status, then the assignment.
		_persistence_propertyChange("status", this.status, status);
		this.status = status;
	}
}
