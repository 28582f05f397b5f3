/*
 * Maps one row of the POSTAL_GUIDANCE_STREET table to a JPA entity holding string keys,
 * street-number ranges, an archive date and lazy many-to-one links to a county, place, zip and
 * district. Public getters and setters first refuse to run on a disposed instance, then delegate
 * to the _persistence_get_ and _persistence_set_ accessors, which call the inherited fetch check
 * and change notification before touching a field. Each of the four links is held twice, in the
 * plain field and in an EclipseLink ValueHolder; the accessors read the holder into the field and
 * write both, so the two stay equal. The relation setters also move this street between the
 * streets collections of the old and new owner, while _persistence_get and _persistence_set give
 * the persistence runtime name-based access to every field.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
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
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

/**
 * Implements the EclipseLink persistence interfaces so the runtime can read and write attributes
 * by name, clone instances, and track changes, fetch groups and lazy links through the members
 * below; the identifier and shared persistence state come from BaseUUID.
 */
@Entity
@Table(name = "POSTAL_GUIDANCE_STREET")
public class PostalGuidanceStreet extends BaseUUID
		implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {

	/**
	 * Marked as the domain key, so name is the business-facing key of a street, unlike the
	 * inherited identifier.
	 */
	@DomainKey
	@Column(name = "NAME")
	private String name;

	@Column(name = "PLACE_KEY")
	private String placeKey;

	@Column(name = "STREET_KEY")
	private String streetKey;

	@Column(name = "STREET_NUMBER_FROM")
	private String streetNumberFrom;

	@Column(name = "STREET_NUMBER_UNTIL")
	private String streetNumberUntil;

	@Column(name = "STATUS")
	private String status;

	@Column(name = "THOUSAND_DIGIT")
	private String thousandDigit;

	@Column(name = "MULTI_STREET_ZIP")
	private String multiStreetZip;

	@Column(name = "SORT_NAME")
	private String sortName;

	@Column(name = "SHORT_NAME")
	private String shortName;

	@Column(name = "RESERVE")
	private String reserve;

	@Column(name = "STREET_NUMBER_TYPE")
	private String streetNumberType;

	@Column(name = "ZIP_CODE")
	private String zipCode;

	@Column(name = "STREET_CODE")
	private String streetCode;

	@Column(name = "DISTRICT_KEY")
	private String districtKey;

	@Column(name = "ORGA_UNIT_KEY")
	private String orgaUnitKey;

	@Column(name = "COUNTY_KEY")
	private String countyKey;

	@Column(name = "PLACE_KEY_NEW")
	private String placeKeyNew;

	@Column(name = "STREET_KEY_NEW")
	private String streetKeyNew;

	@Column(name = "STREET_NUMBER_NEW_FROM")
	private String streetNumberNewFrom;

	@Column(name = "STREET_NUMBER_NEW_UNTIL")
	private String streetNumberNewUntil;

	@Column(name = "REFERENCE_TYPE")
	private String referenceType;

	@Column(name = "DATA_VERSION")
	private String dataVersion;

	/**
	 * TemporalType.DATE maps only the calendar date to the column, so any time of day set on this
	 * Date is not kept by the mapping.
	 */
	@Column(name = "ARCHIVED")
	@Temporal(TemporalType.DATE)
	@Valid
	private Date archived;

	/**
	 * Lazy fetch means this field may be unset until the county value holder is read, which is why
	 * code should go through getCounty or _persistence_get_county rather than the field.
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

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "DISTRICT_ID")
	private PostalGuidanceDistrict district;

	/**
	 * Fixed serialization version for this class.
	 */
	static final long serialVersionUID = 221902173500366260L;

	/**
	 * No-argument constructor required by JPA to build instances when loading rows.
	 */
	public PostalGuidanceStreet() {
	}

	/**
	 * Holds the lazy county link for the runtime; transient and excluded from XML binding so it is
	 * neither mapped to a column nor serialized. It stays null until
	 * _persistence_initialize_county_vh or _persistence_set_county_vh fills it.
	 */
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_county_vh;
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_place_vh;
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_zip_vh;
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_district_vh;

	/**
	 * Guard used by every public getter and setter; a disposed instance throws a RuntimeException
	 * whose message includes this object's toString, so the failure names the entity.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException(new StringBuilder().append("Object already disposed: ").append(this).toString());
		}
	}

	/**
	 * Calling dispose twice is harmless: the second call returns before reaching super.dispose, so
	 * the parent's disposal runs at most once per instance.
	 */
	@Override
	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		super.dispose();

	}

	/**
	 * Goes through _persistence_get_name rather than the field so the fetch check runs first; each
	 * public getter of a scalar field follows this same two-step pattern.
	 */
	public String getName() {
		checkDisposed();
		return this._persistence_get_name();
	}

	/**
	 * Goes through _persistence_set_name so the change is reported with its old value before the
	 * field is overwritten; each public setter of a scalar field follows this pattern.
	 */
	public void setName(String name) {
		checkDisposed();
		this._persistence_set_name(name);
	}

	public String getPlaceKey() {
		checkDisposed();
		return this._persistence_get_placeKey();
	}

	public void setPlaceKey(String placeKey) {
		checkDisposed();
		this._persistence_set_placeKey(placeKey);
	}

	public String getStreetKey() {
		checkDisposed();
		return this._persistence_get_streetKey();
	}

	public void setStreetKey(String streetKey) {
		checkDisposed();
		this._persistence_set_streetKey(streetKey);
	}

	public String getStreetNumberFrom() {
		checkDisposed();
		return this._persistence_get_streetNumberFrom();
	}

	public void setStreetNumberFrom(String streetNumberFrom) {
		checkDisposed();
		this._persistence_set_streetNumberFrom(streetNumberFrom);
	}

	public String getStreetNumberUntil() {
		checkDisposed();
		return this._persistence_get_streetNumberUntil();
	}

	public void setStreetNumberUntil(String streetNumberUntil) {
		checkDisposed();
		this._persistence_set_streetNumberUntil(streetNumberUntil);
	}

	public String getStatus() {
		checkDisposed();
		return this._persistence_get_status();
	}

	public void setStatus(String status) {
		checkDisposed();
		this._persistence_set_status(status);
	}

	public String getThousandDigit() {
		checkDisposed();
		return this._persistence_get_thousandDigit();
	}

	public void setThousandDigit(String thousandDigit) {
		checkDisposed();
		this._persistence_set_thousandDigit(thousandDigit);
	}

	public String getMultiStreetZip() {
		checkDisposed();
		return this._persistence_get_multiStreetZip();
	}

	public void setMultiStreetZip(String multiStreetZip) {
		checkDisposed();
		this._persistence_set_multiStreetZip(multiStreetZip);
	}

	public String getSortName() {
		checkDisposed();
		return this._persistence_get_sortName();
	}

	public void setSortName(String sortName) {
		checkDisposed();
		this._persistence_set_sortName(sortName);
	}

	public String getShortName() {
		checkDisposed();
		return this._persistence_get_shortName();
	}

	public void setShortName(String shortName) {
		checkDisposed();
		this._persistence_set_shortName(shortName);
	}

	public String getReserve() {
		checkDisposed();
		return this._persistence_get_reserve();
	}

	public void setReserve(String reserve) {
		checkDisposed();
		this._persistence_set_reserve(reserve);
	}

	public String getStreetNumberType() {
		checkDisposed();
		return this._persistence_get_streetNumberType();
	}

	public void setStreetNumberType(String streetNumberType) {
		checkDisposed();
		this._persistence_set_streetNumberType(streetNumberType);
	}

	public String getZipCode() {
		checkDisposed();
		return this._persistence_get_zipCode();
	}

	public void setZipCode(String zipCode) {
		checkDisposed();
		this._persistence_set_zipCode(zipCode);
	}

	public String getStreetCode() {
		checkDisposed();
		return this._persistence_get_streetCode();
	}

	public void setStreetCode(String streetCode) {
		checkDisposed();
		this._persistence_set_streetCode(streetCode);
	}

	public String getDistrictKey() {
		checkDisposed();
		return this._persistence_get_districtKey();
	}

	public void setDistrictKey(String districtKey) {
		checkDisposed();
		this._persistence_set_districtKey(districtKey);
	}

	public String getOrgaUnitKey() {
		checkDisposed();
		return this._persistence_get_orgaUnitKey();
	}

	public void setOrgaUnitKey(String orgaUnitKey) {
		checkDisposed();
		this._persistence_set_orgaUnitKey(orgaUnitKey);
	}

	public String getCountyKey() {
		checkDisposed();
		return this._persistence_get_countyKey();
	}

	public void setCountyKey(String countyKey) {
		checkDisposed();
		this._persistence_set_countyKey(countyKey);
	}

	public String getPlaceKeyNew() {
		checkDisposed();
		return this._persistence_get_placeKeyNew();
	}

	public void setPlaceKeyNew(String placeKeyNew) {
		checkDisposed();
		this._persistence_set_placeKeyNew(placeKeyNew);
	}

	public String getStreetKeyNew() {
		checkDisposed();
		return this._persistence_get_streetKeyNew();
	}

	public void setStreetKeyNew(String streetKeyNew) {
		checkDisposed();
		this._persistence_set_streetKeyNew(streetKeyNew);
	}

	public String getStreetNumberNewFrom() {
		checkDisposed();
		return this._persistence_get_streetNumberNewFrom();
	}

	public void setStreetNumberNewFrom(String streetNumberNewFrom) {
		checkDisposed();
		this._persistence_set_streetNumberNewFrom(streetNumberNewFrom);
	}

	public String getStreetNumberNewUntil() {
		checkDisposed();
		return this._persistence_get_streetNumberNewUntil();
	}

	public void setStreetNumberNewUntil(String streetNumberNewUntil) {
		checkDisposed();
		this._persistence_set_streetNumberNewUntil(streetNumberNewUntil);
	}

	public String getReferenceType() {
		checkDisposed();
		return this._persistence_get_referenceType();
	}

	public void setReferenceType(String referenceType) {
		checkDisposed();
		this._persistence_set_referenceType(referenceType);
	}

	public String getDataVersion() {
		checkDisposed();
		return this._persistence_get_dataVersion();
	}

	public void setDataVersion(String dataVersion) {
		checkDisposed();
		this._persistence_set_dataVersion(dataVersion);
	}

	public Date getArchived() {
		checkDisposed();
		return this._persistence_get_archived();
	}

	public void setArchived(Date archived) {
		checkDisposed();
		this._persistence_set_archived(archived);
	}

	/**
	 * Reads through _persistence_get_county, which refreshes the field from the value holder, so a
	 * lazily held county is returned rather than a possibly unset field.
	 */
	public PostalGuidanceCounty getCounty() {
		checkDisposed();
		return this._persistence_get_county();
	}

	/**
	 * Keeps both sides of the link in step: the old county drops this street, the new link is
	 * written, then the new county adds it. For example, moving from county A to B calls
	 * A.internalRemoveFromStreets then B.internalAddToStreets; passing null only removes from A;
	 * passing the current county removes and then re-adds it.
	 */
	public void setCounty(PostalGuidanceCounty county) {
		checkDisposed();
		if (this._persistence_get_county() != null)
			this._persistence_get_county().internalRemoveFromStreets(this);

		this.internalSetCounty(county);

		if (this._persistence_get_county() != null)
			this._persistence_get_county().internalAddToStreets(this);

	}

	/**
	 * Writes only this side of the link, with no disposed check and no update of any county's
	 * streets collection; setCounty relies on it for the middle step.
	 */
	public void internalSetCounty(PostalGuidanceCounty county) {
		this._persistence_set_county(county);
	}

	public PostalGuidancePlace getPlace() {
		checkDisposed();
		return this._persistence_get_place();
	}

	/**
	 * Same three-step exchange as setCounty, applied to the place link and the place's streets
	 * collection.
	 */
	public void setPlace(PostalGuidancePlace place) {
		checkDisposed();
		if (this._persistence_get_place() != null)
			this._persistence_get_place().internalRemoveFromStreets(this);

		this.internalSetPlace(place);

		if (this._persistence_get_place() != null)
			this._persistence_get_place().internalAddToStreets(this);

	}

	public void internalSetPlace(PostalGuidancePlace place) {
		this._persistence_set_place(place);
	}

	public PostalGuidanceZip getZip() {
		checkDisposed();
		return this._persistence_get_zip();
	}

	/**
	 * Same three-step exchange as setCounty, applied to the zip link and the zip's streets
	 * collection.
	 */
	public void setZip(PostalGuidanceZip zip) {
		checkDisposed();
		if (this._persistence_get_zip() != null)
			this._persistence_get_zip().internalRemoveFromStreets(this);

		this.internalSetZip(zip);

		if (this._persistence_get_zip() != null)
			this._persistence_get_zip().internalAddToStreets(this);

	}

	public void internalSetZip(PostalGuidanceZip zip) {
		this._persistence_set_zip(zip);
	}

	public PostalGuidanceDistrict getDistrict() {
		checkDisposed();
		return this._persistence_get_district();
	}

	/**
	 * Same three-step exchange as setCounty, applied to the district link and the district's
	 * streets collection.
	 */
	public void setDistrict(PostalGuidanceDistrict district) {
		checkDisposed();
		if (this._persistence_get_district() != null)
			this._persistence_get_district().internalRemoveFromStreets(this);

		this.internalSetDistrict(district);

		if (this._persistence_get_district() != null)
			this._persistence_get_district().internalAddToStreets(this);

	}

	/**
	 * Writes only this side of the district link, skipping the disposed check and the district's
	 * streets collection.
	 */
	public void internalSetDistrict(PostalGuidanceDistrict district) {
		this._persistence_set_district(district);
	}

	/**
	 * Runs before the entity is removed; this override adds no work of its own.
	 */
	@Override
	@PreRemove
	protected void preRemove() {

	}

	/**
	 * Fixes up a fresh copy after the runtime clones this object: each non-null value holder is
	 * cloned so the copy no longer shares holders with the source, and links left null stay null.
	 */
	@Override
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		if (_persistence_county_vh != null) {
			this._persistence_county_vh = (WeavedAttributeValueHolderInterface) _persistence_county_vh.clone();
		}
		if (_persistence_place_vh != null) {
			this._persistence_place_vh = (WeavedAttributeValueHolderInterface) _persistence_place_vh.clone();
		}
		if (_persistence_zip_vh != null) {
			this._persistence_zip_vh = (WeavedAttributeValueHolderInterface) _persistence_zip_vh.clone();
		}
		if (_persistence_district_vh != null) {
			this._persistence_district_vh = (WeavedAttributeValueHolderInterface) _persistence_district_vh.clone();
		}
		// The copy must not inherit the source's listener, fetch group, session or primary key
		// state, so these inherited fields are cleared and the copy returns itself.
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		return this;
	}

	/**
	 * Factory the runtime uses to make new instances; it forwards the given object to the
	 * PersistenceObject constructor below.
	 */
	@Override
	public Object _persistence_new(PersistenceObject object) {
		return new PostalGuidanceStreet(object);
	}

	/**
	 * Passes the runtime's object to BaseUUID, which decides what to take from it.
	 */
	public PostalGuidanceStreet(PersistenceObject object) {
		super(object);
	}

	/**
	 * Name-based read used by the runtime. Names are compared with ==, so a match needs the same
	 * String instance, such as a literal; a name matching no field here falls through to the
	 * superclass. The link branches return the raw field, which may be unset while the value
	 * holder is not yet read.
	 */
	@Override
	public Object _persistence_get(String attributeName) {
		if (attributeName == "zipCode") {
			return zipCode;
		}
		if (attributeName == "sortName") {
			return sortName;
		}
		if (attributeName == "multiStreetZip") {
			return multiStreetZip;
		}
		if (attributeName == "county") {
			return county;
		}
		if (attributeName == "referenceType") {
			return referenceType;
		}
		if (attributeName == "placeKeyNew") {
			return placeKeyNew;
		}
		if (attributeName == "archived") {
			return archived;
		}
		if (attributeName == "placeKey") {
			return placeKey;
		}
		if (attributeName == "streetNumberType") {
			return streetNumberType;
		}
		if (attributeName == "countyKey") {
			return countyKey;
		}
		if (attributeName == "reserve") {
			return reserve;
		}
		if (attributeName == "place") {
			return place;
		}
		if (attributeName == "zip") {
			return zip;
		}
		if (attributeName == "orgaUnitKey") {
			return orgaUnitKey;
		}
		if (attributeName == "dataVersion") {
			return dataVersion;
		}
		if (attributeName == "districtKey") {
			return districtKey;
		}
		if (attributeName == "streetCode") {
			return streetCode;
		}
		if (attributeName == "streetKeyNew") {
			return streetKeyNew;
		}
		if (attributeName == "streetNumberNewFrom") {
			return streetNumberNewFrom;
		}
		if (attributeName == "streetNumberUntil") {
			return streetNumberUntil;
		}
		if (attributeName == "streetKey") {
			return streetKey;
		}
		if (attributeName == "district") {
			return district;
		}
		if (attributeName == "name") {
			return name;
		}
		if (attributeName == "thousandDigit") {
			return thousandDigit;
		}
		if (attributeName == "streetNumberFrom") {
			return streetNumberFrom;
		}
		if (attributeName == "shortName") {
			return shortName;
		}
		if (attributeName == "streetNumberNewUntil") {
			return streetNumberNewUntil;
		}
		if (attributeName == "status") {
			return status;
		}
		// Any name not declared in this class, including inherited fields, is resolved by
		// BaseUUID.
		return super._persistence_get(attributeName);
	}

	/**
	 * Name-based write used by the runtime; it assigns the field directly, with no fetch check, no
	 * change notification and no value-holder update, and a value of the wrong type throws
	 * ClassCastException at the cast.
	 */
	@Override
	public void _persistence_set(String attributeName, Object attributeValue) {
		if (attributeName == "zipCode") {
			this.zipCode = (String) attributeValue;
			return;
		}
		if (attributeName == "sortName") {
			this.sortName = (String) attributeValue;
			return;
		}
		if (attributeName == "multiStreetZip") {
			this.multiStreetZip = (String) attributeValue;
			return;
		}
		if (attributeName == "county") {
			this.county = (PostalGuidanceCounty) attributeValue;
			return;
		}
		if (attributeName == "referenceType") {
			this.referenceType = (String) attributeValue;
			return;
		}
		if (attributeName == "placeKeyNew") {
			this.placeKeyNew = (String) attributeValue;
			return;
		}
		if (attributeName == "archived") {
			this.archived = (Date) attributeValue;
			return;
		}
		if (attributeName == "placeKey") {
			this.placeKey = (String) attributeValue;
			return;
		}
		if (attributeName == "streetNumberType") {
			this.streetNumberType = (String) attributeValue;
			return;
		}
		if (attributeName == "countyKey") {
			this.countyKey = (String) attributeValue;
			return;
		}
		if (attributeName == "reserve") {
			this.reserve = (String) attributeValue;
			return;
		}
		if (attributeName == "place") {
			this.place = (PostalGuidancePlace) attributeValue;
			return;
		}
		if (attributeName == "zip") {
			this.zip = (PostalGuidanceZip) attributeValue;
			return;
		}
		if (attributeName == "orgaUnitKey") {
			this.orgaUnitKey = (String) attributeValue;
			return;
		}
		if (attributeName == "dataVersion") {
			this.dataVersion = (String) attributeValue;
			return;
		}
		if (attributeName == "districtKey") {
			this.districtKey = (String) attributeValue;
			return;
		}
		if (attributeName == "streetCode") {
			this.streetCode = (String) attributeValue;
			return;
		}
		if (attributeName == "streetKeyNew") {
			this.streetKeyNew = (String) attributeValue;
			return;
		}
		if (attributeName == "streetNumberNewFrom") {
			this.streetNumberNewFrom = (String) attributeValue;
			return;
		}
		if (attributeName == "streetNumberUntil") {
			this.streetNumberUntil = (String) attributeValue;
			return;
		}
		if (attributeName == "streetKey") {
			this.streetKey = (String) attributeValue;
			return;
		}
		if (attributeName == "district") {
			this.district = (PostalGuidanceDistrict) attributeValue;
			return;
		}
		if (attributeName == "name") {
			this.name = (String) attributeValue;
			return;
		}
		if (attributeName == "thousandDigit") {
			this.thousandDigit = (String) attributeValue;
			return;
		}
		if (attributeName == "streetNumberFrom") {
			this.streetNumberFrom = (String) attributeValue;
			return;
		}
		if (attributeName == "shortName") {
			this.shortName = (String) attributeValue;
			return;
		}
		if (attributeName == "streetNumberNewUntil") {
			this.streetNumberNewUntil = (String) attributeValue;
			return;
		}
		if (attributeName == "status") {
			this.status = (String) attributeValue;
			return;
		}
		// Names not declared here are passed to BaseUUID, which owns the inherited fields.
		super._persistence_set(attributeName, attributeValue);
	}

	/**
	 * Each scalar _persistence_get_ accessor first lets the inherited fetch check run for its
	 * attribute name, then returns the field.
	 */
	public String _persistence_get_zipCode() {
		_persistence_checkFetched("zipCode");
		return zipCode;
	}

	/**
	 * Order matters in each scalar _persistence_set_ accessor: the fetch check runs, then the
	 * change is reported with the old field value and the new value, and only then is the field
	 * assigned, since assigning first would report the new value as the old one.
	 */
	public void _persistence_set_zipCode(String zipCode) {
		_persistence_checkFetchedForSet("zipCode");
		_persistence_propertyChange("zipCode", this.zipCode, zipCode);
		this.zipCode = zipCode;
	}

	public String _persistence_get_sortName() {
		_persistence_checkFetched("sortName");
		return sortName;
	}

	public void _persistence_set_sortName(String sortName) {
		_persistence_checkFetchedForSet("sortName");
		_persistence_propertyChange("sortName", this.sortName, sortName);
		this.sortName = sortName;
	}

	public String _persistence_get_multiStreetZip() {
		_persistence_checkFetched("multiStreetZip");
		return multiStreetZip;
	}

	public void _persistence_set_multiStreetZip(String multiStreetZip) {
		_persistence_checkFetchedForSet("multiStreetZip");
		_persistence_propertyChange("multiStreetZip", this.multiStreetZip, multiStreetZip);
		this.multiStreetZip = multiStreetZip;
	}

	/**
	 * Creates the county holder only once, wrapping whatever the field holds now, and flags it as
	 * newly created so _persistence_get_county_vh knows it must still be reconciled with the
	 * property.
	 */
	protected void _persistence_initialize_county_vh() {
		if (_persistence_county_vh == null) {
			_persistence_county_vh = new ValueHolder(this.county);
			_persistence_county_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * Returns the county holder after reconciling it: when the holder is coordinated with the
	 * property or freshly created, the current county is read through the property accessor and
	 * written back through _persistence_set_county if it is not the very object the holder holds,
	 * which also reports the change.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_county_vh() {
		_persistence_initialize_county_vh();
		if (_persistence_county_vh.isCoordinatedWithProperty() || _persistence_county_vh.isNewlyWeavedValueHolder()) {
			PostalGuidanceCounty county = this._persistence_get_county();
			if (county != _persistence_county_vh.getValue()) {
				this._persistence_set_county(county);
			}
		}
		return _persistence_county_vh;
	}

	/**
	 * Installs a holder supplied by the runtime. If the holder already has its value, the field is
	 * brought in line through _persistence_set_county only when the objects differ, so an equal
	 * link fires no change.
	 */
	public void _persistence_set_county_vh(WeavedAttributeValueHolderInterface weavedValueHolder) {
		this._persistence_county_vh = weavedValueHolder;
		if (weavedValueHolder.isInstantiated()) {
			PostalGuidanceCounty county = this._persistence_get_county();
			Object value = weavedValueHolder.getValue();
			if (county != value) {
				this._persistence_set_county((PostalGuidanceCounty) value);
			}
		} else {
			// An uninstantiated holder means the county is not loaded yet, so the field is cleared
			// rather than left pointing at an object the holder no longer stands for.
			this.county = null;
		}
	}

	/**
	 * After the fetch check the field is overwritten from the holder on every read, so the holder
	 * is the source of truth and the field always mirrors what was last read from it.
	 */
	public PostalGuidanceCounty _persistence_get_county() {
		_persistence_checkFetched("county");
		_persistence_initialize_county_vh();
		this.county = (PostalGuidanceCounty) _persistence_county_vh.getValue();
		return county;
	}

	/**
	 * The previous county is read from the holder, not from the field, so the change report gets
	 * the true old value even when the field was never loaded.
	 */
	public void _persistence_set_county(PostalGuidanceCounty county) {
		_persistence_checkFetchedForSet("county");
		_persistence_initialize_county_vh();
		this.county = (PostalGuidanceCounty) _persistence_county_vh.getValue();

		// Field and holder are updated only after the change is reported, and both receive the
		// same object so later reads through either agree.
		_persistence_propertyChange("county", this.county, county);
		this.county = county;
		_persistence_county_vh.setValue(county);
	}

	public String _persistence_get_referenceType() {
		_persistence_checkFetched("referenceType");
		return referenceType;
	}

	public void _persistence_set_referenceType(String referenceType) {
		_persistence_checkFetchedForSet("referenceType");
		_persistence_propertyChange("referenceType", this.referenceType, referenceType);
		this.referenceType = referenceType;
	}

	public String _persistence_get_placeKeyNew() {
		_persistence_checkFetched("placeKeyNew");
		return placeKeyNew;
	}

	public void _persistence_set_placeKeyNew(String placeKeyNew) {
		_persistence_checkFetchedForSet("placeKeyNew");
		_persistence_propertyChange("placeKeyNew", this.placeKeyNew, placeKeyNew);
		this.placeKeyNew = placeKeyNew;
	}

	/**
	 * The archive date is returned as the stored Date object itself, so changing it in place
	 * bypasses the change report that _persistence_set_archived makes.
	 */
	public Date _persistence_get_archived() {
		_persistence_checkFetched("archived");
		return archived;
	}

	public void _persistence_set_archived(Date archived) {
		_persistence_checkFetchedForSet("archived");
		_persistence_propertyChange("archived", this.archived, archived);
		this.archived = archived;
	}

	public String _persistence_get_placeKey() {
		_persistence_checkFetched("placeKey");
		return placeKey;
	}

	public void _persistence_set_placeKey(String placeKey) {
		_persistence_checkFetchedForSet("placeKey");
		_persistence_propertyChange("placeKey", this.placeKey, placeKey);
		this.placeKey = placeKey;
	}

	public String _persistence_get_streetNumberType() {
		_persistence_checkFetched("streetNumberType");
		return streetNumberType;
	}

	public void _persistence_set_streetNumberType(String streetNumberType) {
		_persistence_checkFetchedForSet("streetNumberType");
		_persistence_propertyChange("streetNumberType", this.streetNumberType, streetNumberType);
		this.streetNumberType = streetNumberType;
	}

	public String _persistence_get_countyKey() {
		_persistence_checkFetched("countyKey");
		return countyKey;
	}

	public void _persistence_set_countyKey(String countyKey) {
		_persistence_checkFetchedForSet("countyKey");
		_persistence_propertyChange("countyKey", this.countyKey, countyKey);
		this.countyKey = countyKey;
	}

	public String _persistence_get_reserve() {
		_persistence_checkFetched("reserve");
		return reserve;
	}

	public void _persistence_set_reserve(String reserve) {
		_persistence_checkFetchedForSet("reserve");
		_persistence_propertyChange("reserve", this.reserve, reserve);
		this.reserve = reserve;
	}

	/**
	 * Creates the place holder once from the current field and flags it as new, so the next
	 * _persistence_get_place_vh call reconciles it with the property.
	 */
	protected void _persistence_initialize_place_vh() {
		if (_persistence_place_vh == null) {
			_persistence_place_vh = new ValueHolder(this.place);
			_persistence_place_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * Reconciles the place holder with the property when coordinated or new, writing the current
	 * place back through _persistence_set_place only if it differs from the holder's object.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_place_vh() {
		_persistence_initialize_place_vh();
		if (_persistence_place_vh.isCoordinatedWithProperty() || _persistence_place_vh.isNewlyWeavedValueHolder()) {
			PostalGuidancePlace place = this._persistence_get_place();
			if (place != _persistence_place_vh.getValue()) {
				this._persistence_set_place(place);
			}
		}
		return _persistence_place_vh;
	}

	/**
	 * Installs a runtime-supplied place holder; an instantiated holder syncs the field through the
	 * setter when the objects differ, an uninstantiated one clears the field.
	 */
	public void _persistence_set_place_vh(WeavedAttributeValueHolderInterface weavedValueHolder) {
		this._persistence_place_vh = weavedValueHolder;
		if (weavedValueHolder.isInstantiated()) {
			PostalGuidancePlace place = this._persistence_get_place();
			Object value = weavedValueHolder.getValue();
			if (place != value) {
				this._persistence_set_place((PostalGuidancePlace) value);
			}
		} else {
			this.place = null;
		}
	}

	/**
	 * Refreshes the place field from its holder on each read after the fetch check, so the
	 * holder's value wins over whatever the field held.
	 */
	public PostalGuidancePlace _persistence_get_place() {
		_persistence_checkFetched("place");
		_persistence_initialize_place_vh();
		this.place = (PostalGuidancePlace) _persistence_place_vh.getValue();
		return place;
	}

	/**
	 * Takes the old place from the holder before reporting, then writes the new place to both
	 * field and holder, keeping them equal.
	 */
	public void _persistence_set_place(PostalGuidancePlace place) {
		_persistence_checkFetchedForSet("place");
		_persistence_initialize_place_vh();
		this.place = (PostalGuidancePlace) _persistence_place_vh.getValue();

		_persistence_propertyChange("place", this.place, place);
		this.place = place;
		_persistence_place_vh.setValue(place);
	}

	/**
	 * Creates the zip holder once from the current field and flags it as new for the
	 * reconciliation done in _persistence_get_zip_vh.
	 */
	protected void _persistence_initialize_zip_vh() {
		if (_persistence_zip_vh == null) {
			_persistence_zip_vh = new ValueHolder(this.zip);
			_persistence_zip_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * Reconciles the zip holder with the property when coordinated or new, writing through
	 * _persistence_set_zip only when the read zip is not the holder's object.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_zip_vh() {
		_persistence_initialize_zip_vh();
		if (_persistence_zip_vh.isCoordinatedWithProperty() || _persistence_zip_vh.isNewlyWeavedValueHolder()) {
			PostalGuidanceZip zip = this._persistence_get_zip();
			if (zip != _persistence_zip_vh.getValue()) {
				this._persistence_set_zip(zip);
			}
		}
		return _persistence_zip_vh;
	}

	/**
	 * Installs a runtime-supplied zip holder; instantiated holders push a differing value through
	 * the setter, others leave the field null until loaded.
	 */
	public void _persistence_set_zip_vh(WeavedAttributeValueHolderInterface weavedValueHolder) {
		this._persistence_zip_vh = weavedValueHolder;
		if (weavedValueHolder.isInstantiated()) {
			PostalGuidanceZip zip = this._persistence_get_zip();
			Object value = weavedValueHolder.getValue();
			if (zip != value) {
				this._persistence_set_zip((PostalGuidanceZip) value);
			}
		} else {
			this.zip = null;
		}
	}

	/**
	 * Reads the zip from its holder into the field on each call, so field and holder match after
	 * any read.
	 */
	public PostalGuidanceZip _persistence_get_zip() {
		_persistence_checkFetched("zip");
		_persistence_initialize_zip_vh();
		this.zip = (PostalGuidanceZip) _persistence_zip_vh.getValue();
		return zip;
	}

	/**
	 * Reports the change against the holder's old zip, then stores the new zip in field and holder
	 * together.
	 */
	public void _persistence_set_zip(PostalGuidanceZip zip) {
		_persistence_checkFetchedForSet("zip");
		_persistence_initialize_zip_vh();
		this.zip = (PostalGuidanceZip) _persistence_zip_vh.getValue();

		_persistence_propertyChange("zip", this.zip, zip);
		this.zip = zip;
		_persistence_zip_vh.setValue(zip);
	}

	public String _persistence_get_orgaUnitKey() {
		_persistence_checkFetched("orgaUnitKey");
		return orgaUnitKey;
	}

	public void _persistence_set_orgaUnitKey(String orgaUnitKey) {
		_persistence_checkFetchedForSet("orgaUnitKey");
		_persistence_propertyChange("orgaUnitKey", this.orgaUnitKey, orgaUnitKey);
		this.orgaUnitKey = orgaUnitKey;
	}

	public String _persistence_get_dataVersion() {
		_persistence_checkFetched("dataVersion");
		return dataVersion;
	}

	public void _persistence_set_dataVersion(String dataVersion) {
		_persistence_checkFetchedForSet("dataVersion");
		_persistence_propertyChange("dataVersion", this.dataVersion, dataVersion);
		this.dataVersion = dataVersion;
	}

	public String _persistence_get_districtKey() {
		_persistence_checkFetched("districtKey");
		return districtKey;
	}

	public void _persistence_set_districtKey(String districtKey) {
		_persistence_checkFetchedForSet("districtKey");
		_persistence_propertyChange("districtKey", this.districtKey, districtKey);
		this.districtKey = districtKey;
	}

	public String _persistence_get_streetCode() {
		_persistence_checkFetched("streetCode");
		return streetCode;
	}

	public void _persistence_set_streetCode(String streetCode) {
		_persistence_checkFetchedForSet("streetCode");
		_persistence_propertyChange("streetCode", this.streetCode, streetCode);
		this.streetCode = streetCode;
	}

	public String _persistence_get_streetKeyNew() {
		_persistence_checkFetched("streetKeyNew");
		return streetKeyNew;
	}

	public void _persistence_set_streetKeyNew(String streetKeyNew) {
		_persistence_checkFetchedForSet("streetKeyNew");
		_persistence_propertyChange("streetKeyNew", this.streetKeyNew, streetKeyNew);
		this.streetKeyNew = streetKeyNew;
	}

	public String _persistence_get_streetNumberNewFrom() {
		_persistence_checkFetched("streetNumberNewFrom");
		return streetNumberNewFrom;
	}

	public void _persistence_set_streetNumberNewFrom(String streetNumberNewFrom) {
		_persistence_checkFetchedForSet("streetNumberNewFrom");
		_persistence_propertyChange("streetNumberNewFrom", this.streetNumberNewFrom, streetNumberNewFrom);
		this.streetNumberNewFrom = streetNumberNewFrom;
	}

	public String _persistence_get_streetNumberUntil() {
		_persistence_checkFetched("streetNumberUntil");
		return streetNumberUntil;
	}

	public void _persistence_set_streetNumberUntil(String streetNumberUntil) {
		_persistence_checkFetchedForSet("streetNumberUntil");
		_persistence_propertyChange("streetNumberUntil", this.streetNumberUntil, streetNumberUntil);
		this.streetNumberUntil = streetNumberUntil;
	}

	public String _persistence_get_streetKey() {
		_persistence_checkFetched("streetKey");
		return streetKey;
	}

	public void _persistence_set_streetKey(String streetKey) {
		_persistence_checkFetchedForSet("streetKey");
		_persistence_propertyChange("streetKey", this.streetKey, streetKey);
		this.streetKey = streetKey;
	}

	/**
	 * Creates the district holder once from the current field and flags it as new for
	 * _persistence_get_district_vh.
	 */
	protected void _persistence_initialize_district_vh() {
		if (_persistence_district_vh == null) {
			_persistence_district_vh = new ValueHolder(this.district);
			_persistence_district_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * Reconciles the district holder with the property when coordinated or new, writing through
	 * _persistence_set_district only when the objects differ.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_district_vh() {
		_persistence_initialize_district_vh();
		if (_persistence_district_vh.isCoordinatedWithProperty() || _persistence_district_vh.isNewlyWeavedValueHolder()) {
			PostalGuidanceDistrict district = this._persistence_get_district();
			if (district != _persistence_district_vh.getValue()) {
				this._persistence_set_district(district);
			}
		}
		return _persistence_district_vh;
	}

	/**
	 * Installs a runtime-supplied district holder, syncing a differing loaded value through the
	 * setter or clearing the field when the holder is not instantiated.
	 */
	public void _persistence_set_district_vh(WeavedAttributeValueHolderInterface weavedValueHolder) {
		this._persistence_district_vh = weavedValueHolder;
		if (weavedValueHolder.isInstantiated()) {
			PostalGuidanceDistrict district = this._persistence_get_district();
			Object value = weavedValueHolder.getValue();
			if (district != value) {
				this._persistence_set_district((PostalGuidanceDistrict) value);
			}
		} else {
			this.district = null;
		}
	}

	/**
	 * Refreshes the district field from its holder after the fetch check, making the holder the
	 * value every read returns.
	 */
	public PostalGuidanceDistrict _persistence_get_district() {
		_persistence_checkFetched("district");
		_persistence_initialize_district_vh();
		this.district = (PostalGuidanceDistrict) _persistence_district_vh.getValue();
		return district;
	}

	/**
	 * Takes the old district from the holder for the change report, then writes the new district
	 * to both field and holder so they cannot drift apart.
	 */
	public void _persistence_set_district(PostalGuidanceDistrict district) {
		_persistence_checkFetchedForSet("district");
		_persistence_initialize_district_vh();
		this.district = (PostalGuidanceDistrict) _persistence_district_vh.getValue();

		_persistence_propertyChange("district", this.district, district);
		this.district = district;
		_persistence_district_vh.setValue(district);
	}

	public String _persistence_get_name() {
		_persistence_checkFetched("name");
		return name;
	}

	/**
	 * The domain key follows the same report-then-assign order as every other scalar field; no
	 * uniqueness check is made here.
	 */
	public void _persistence_set_name(String name) {
		_persistence_checkFetchedForSet("name");
		_persistence_propertyChange("name", this.name, name);
		this.name = name;
	}

	public String _persistence_get_thousandDigit() {
		_persistence_checkFetched("thousandDigit");
		return thousandDigit;
	}

	public void _persistence_set_thousandDigit(String thousandDigit) {
		_persistence_checkFetchedForSet("thousandDigit");
		_persistence_propertyChange("thousandDigit", this.thousandDigit, thousandDigit);
		this.thousandDigit = thousandDigit;
	}

	public String _persistence_get_streetNumberFrom() {
		_persistence_checkFetched("streetNumberFrom");
		return streetNumberFrom;
	}

	public void _persistence_set_streetNumberFrom(String streetNumberFrom) {
		_persistence_checkFetchedForSet("streetNumberFrom");
		_persistence_propertyChange("streetNumberFrom", this.streetNumberFrom, streetNumberFrom);
		this.streetNumberFrom = streetNumberFrom;
	}

	public String _persistence_get_shortName() {
		_persistence_checkFetched("shortName");
		return shortName;
	}

	public void _persistence_set_shortName(String shortName) {
		_persistence_checkFetchedForSet("shortName");
		_persistence_propertyChange("shortName", this.shortName, shortName);
		this.shortName = shortName;
	}

	public String _persistence_get_streetNumberNewUntil() {
		_persistence_checkFetched("streetNumberNewUntil");
		return streetNumberNewUntil;
	}

	public void _persistence_set_streetNumberNewUntil(String streetNumberNewUntil) {
		_persistence_checkFetchedForSet("streetNumberNewUntil");
		_persistence_propertyChange("streetNumberNewUntil", this.streetNumberNewUntil, streetNumberNewUntil);
		this.streetNumberNewUntil = streetNumberNewUntil;
	}

	public String _persistence_get_status() {
		_persistence_checkFetched("status");
		return status;
	}

	/**
	 * Last of the scalar accessors; status is stored as a free string with no check of its value,
	 * and the change is reported before the assignment as in the others.
	 */
	public void _persistence_set_status(String status) {
		_persistence_checkFetchedForSet("status");
		_persistence_propertyChange("status", this.status, status);
		this.status = status;
	}

}
