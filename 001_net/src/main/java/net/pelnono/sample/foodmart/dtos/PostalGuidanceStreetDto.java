/*
 * Holds one street record of postal guidance data as a bindable value object. Each setter saves
 * the old value, stores the new one and passes both to the inherited firePropertyChange, so
 * listeners learn of the change. Four references (county, place, zip and district) point at parent
 * records. Setting one of them also moves this street between those parents' street lists, using
 * the parents' internal add and remove methods. The internalSet methods change only this side of a
 * link, so a parent can update the reference without calling back into its own list.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Date;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * The DTO of PostalGuidanceStreet.
 */
@SuppressWarnings("all")
public class PostalGuidanceStreetDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	private String name;

	private String placeKey;

	private String streetKey;

	/**
	 * The street number range is kept as two strings, so this class neither parses the bounds nor
	 * checks that from comes before until.
	 */
	private String streetNumberFrom;

	private String streetNumberUntil;

	private String status;

	private String thousandDigit;

	private String multiStreetZip;

	private String sortName;

	private String shortName;

	private String reserve;

	private String streetNumberType;

	private String zipCode;

	private String streetCode;

	private String districtKey;

	private String orgaUnitKey;

	private String countyKey;

	/**
	 * The fields ending in New are independent values; no setter copies them from, or compares
	 * them with, the matching fields above.
	 */
	private String placeKeyNew;

	private String streetKeyNew;

	private String streetNumberNewFrom;

	private String streetNumberNewUntil;

	private String referenceType;

	private String dataVersion;

	/**
	 * The setter stores the Date reference it is given and reports the previous reference as the
	 * old value.
	 */
	private Date archived;

	/**
	 * Change each reference field only through its setter. Assigning it directly would skip the
	 * calls that update the parent's street list.
	 */
	private PostalGuidanceCountyDto county;

	private PostalGuidancePlaceDto place;

	private PostalGuidanceZipDto zip;

	private PostalGuidanceDistrictDto district;

	public PostalGuidanceStreetDto() {
		// Every instance made through this no-argument constructor goes through the
		// lazy-collection setup before it is used.
		installLazyCollections();
	}

	/**
	 * The child lists load lazily: each selects the children whose parent path matches this id.
	 */
	protected void installLazyCollections() {
		// A street declares no child lists of its own, so only the base class setup runs here.
		super.installLazyCollections();
	}

	/**
	 * Only the reference setters call this guard, so plain value setters still run on a disposed
	 * object. The message includes this object's toString, which identifies the failing instance.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		// Because of the early return, a second call to dispose does nothing, and the base dispose
		// runs at most once per instance through this method.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Like every plain value setter here, it calls firePropertyChange unconditionally. Whether an
	 * event with equal old and new values reaches listeners depends on that inherited method.
	 */
	public void setName(String name) {
		String oldName = this.name;
		this.name = name;
		firePropertyChange("name", oldName, name);
	}

	public String getPlaceKey() {
		return this.placeKey;
	}

	public void setPlaceKey(String placeKey) {
		String oldPlaceKey = this.placeKey;
		this.placeKey = placeKey;
		firePropertyChange("placeKey", oldPlaceKey, placeKey);
	}

	public String getStreetKey() {
		return this.streetKey;
	}

	public void setStreetKey(String streetKey) {
		String oldStreetKey = this.streetKey;
		this.streetKey = streetKey;
		firePropertyChange("streetKey", oldStreetKey, streetKey);
	}

	public String getStreetNumberFrom() {
		return this.streetNumberFrom;
	}

	public void setStreetNumberFrom(String streetNumberFrom) {
		String oldStreetNumberFrom = this.streetNumberFrom;
		this.streetNumberFrom = streetNumberFrom;
		firePropertyChange("streetNumberFrom", oldStreetNumberFrom, streetNumberFrom);
	}

	public String getStreetNumberUntil() {
		return this.streetNumberUntil;
	}

	public void setStreetNumberUntil(String streetNumberUntil) {
		String oldStreetNumberUntil = this.streetNumberUntil;
		this.streetNumberUntil = streetNumberUntil;
		firePropertyChange("streetNumberUntil", oldStreetNumberUntil, streetNumberUntil);
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		String oldStatus = this.status;
		this.status = status;
		firePropertyChange("status", oldStatus, status);
	}

	public String getThousandDigit() {
		return this.thousandDigit;
	}

	public void setThousandDigit(String thousandDigit) {
		String oldThousandDigit = this.thousandDigit;
		this.thousandDigit = thousandDigit;
		firePropertyChange("thousandDigit", oldThousandDigit, thousandDigit);
	}

	public String getMultiStreetZip() {
		return this.multiStreetZip;
	}

	public void setMultiStreetZip(String multiStreetZip) {
		String oldMultiStreetZip = this.multiStreetZip;
		this.multiStreetZip = multiStreetZip;
		firePropertyChange("multiStreetZip", oldMultiStreetZip, multiStreetZip);
	}

	public String getSortName() {
		return this.sortName;
	}

	public void setSortName(String sortName) {
		String oldSortName = this.sortName;
		this.sortName = sortName;
		firePropertyChange("sortName", oldSortName, sortName);
	}

	public String getShortName() {
		return this.shortName;
	}

	public void setShortName(String shortName) {
		String oldShortName = this.shortName;
		this.shortName = shortName;
		firePropertyChange("shortName", oldShortName, shortName);
	}

	public String getReserve() {
		return this.reserve;
	}

	public void setReserve(String reserve) {
		String oldReserve = this.reserve;
		this.reserve = reserve;
		firePropertyChange("reserve", oldReserve, reserve);
	}

	public String getStreetNumberType() {
		return this.streetNumberType;
	}

	public void setStreetNumberType(String streetNumberType) {
		String oldStreetNumberType = this.streetNumberType;
		this.streetNumberType = streetNumberType;
		firePropertyChange("streetNumberType", oldStreetNumberType, streetNumberType);
	}

	public String getZipCode() {
		return this.zipCode;
	}

	public void setZipCode(String zipCode) {
		String oldZipCode = this.zipCode;
		this.zipCode = zipCode;
		firePropertyChange("zipCode", oldZipCode, zipCode);
	}

	public String getStreetCode() {
		return this.streetCode;
	}

	public void setStreetCode(String streetCode) {
		String oldStreetCode = this.streetCode;
		this.streetCode = streetCode;
		firePropertyChange("streetCode", oldStreetCode, streetCode);
	}

	public String getDistrictKey() {
		return this.districtKey;
	}

	public void setDistrictKey(String districtKey) {
		String oldDistrictKey = this.districtKey;
		this.districtKey = districtKey;
		firePropertyChange("districtKey", oldDistrictKey, districtKey);
	}

	public String getOrgaUnitKey() {
		return this.orgaUnitKey;
	}

	public void setOrgaUnitKey(String orgaUnitKey) {
		String oldOrgaUnitKey = this.orgaUnitKey;
		this.orgaUnitKey = orgaUnitKey;
		firePropertyChange("orgaUnitKey", oldOrgaUnitKey, orgaUnitKey);
	}

	public String getCountyKey() {
		return this.countyKey;
	}

	public void setCountyKey(String countyKey) {
		String oldCountyKey = this.countyKey;
		this.countyKey = countyKey;
		firePropertyChange("countyKey", oldCountyKey, countyKey);
	}

	public String getPlaceKeyNew() {
		return this.placeKeyNew;
	}

	public void setPlaceKeyNew(String placeKeyNew) {
		String oldPlaceKeyNew = this.placeKeyNew;
		this.placeKeyNew = placeKeyNew;
		firePropertyChange("placeKeyNew", oldPlaceKeyNew, placeKeyNew);
	}

	public String getStreetKeyNew() {
		return this.streetKeyNew;
	}

	public void setStreetKeyNew(String streetKeyNew) {
		String oldStreetKeyNew = this.streetKeyNew;
		this.streetKeyNew = streetKeyNew;
		firePropertyChange("streetKeyNew", oldStreetKeyNew, streetKeyNew);
	}

	public String getStreetNumberNewFrom() {
		return this.streetNumberNewFrom;
	}

	public void setStreetNumberNewFrom(String streetNumberNewFrom) {
		String oldStreetNumberNewFrom = this.streetNumberNewFrom;
		this.streetNumberNewFrom = streetNumberNewFrom;
		firePropertyChange("streetNumberNewFrom", oldStreetNumberNewFrom, streetNumberNewFrom);
	}

	public String getStreetNumberNewUntil() {
		return this.streetNumberNewUntil;
	}

	public void setStreetNumberNewUntil(String streetNumberNewUntil) {
		String oldStreetNumberNewUntil = this.streetNumberNewUntil;
		this.streetNumberNewUntil = streetNumberNewUntil;
		firePropertyChange("streetNumberNewUntil", oldStreetNumberNewUntil, streetNumberNewUntil);
	}

	public String getReferenceType() {
		return this.referenceType;
	}

	public void setReferenceType(String referenceType) {
		String oldReferenceType = this.referenceType;
		this.referenceType = referenceType;
		firePropertyChange("referenceType", oldReferenceType, referenceType);
	}

	public String getDataVersion() {
		return this.dataVersion;
	}

	public void setDataVersion(String dataVersion) {
		String oldDataVersion = this.dataVersion;
		this.dataVersion = dataVersion;
		firePropertyChange("dataVersion", oldDataVersion, dataVersion);
	}

	public Date getArchived() {
		return this.archived;
	}

	public void setArchived(Date archived) {
		Date oldArchived = this.archived;
		this.archived = archived;
		firePropertyChange("archived", oldArchived, archived);
	}

	public PostalGuidanceCountyDto getCounty() {
		return this.county;
	}

	/**
	 * Leaves the old county's streets and joins the new one's.
	 */
	public void setCounty(PostalGuidanceCountyDto county) {
		// The old county is detached first, while this.county still refers to it, because
		// internalSetCounty overwrites that reference. Example: moving from county A to county B
		// removes this street from A's list, sets the field and fires an A-to-B event, then adds
		// the street to B's list. Passing null only detaches the street; passing the current
		// county removes it and adds it again.
		checkDisposed();
		if (this.county != null) {
			this.county.internalRemoveFromStreets(this);
		}
		internalSetCounty(county);
		if (this.county != null) {
			this.county.internalAddToStreets(this);
		}
	}

	/**
	 * Updates the field and fires the event without touching any county's street list. A caller
	 * that uses this directly must keep that list in step.
	 */
	public void internalSetCounty(PostalGuidanceCountyDto county) {
		PostalGuidanceCountyDto oldCounty = this.county;
		this.county = county;
		firePropertyChange("county", oldCounty, county);
	}

	public PostalGuidancePlaceDto getPlace() {
		return this.place;
	}

	/**
	 * Leaves the old place's streets and joins the new one's.
	 */
	public void setPlace(PostalGuidancePlaceDto place) {
		// Follows the same order as setCounty: the old place loses this street before the field
		// changes, and a null place leaves the street with no place.
		checkDisposed();
		if (this.place != null) {
			this.place.internalRemoveFromStreets(this);
		}
		internalSetPlace(place);
		if (this.place != null) {
			this.place.internalAddToStreets(this);
		}
	}

	/**
	 * Changes only this side of the place link.
	 */
	public void internalSetPlace(PostalGuidancePlaceDto place) {
		PostalGuidancePlaceDto oldPlace = this.place;
		this.place = place;
		firePropertyChange("place", oldPlace, place);
	}

	public PostalGuidanceZipDto getZip() {
		return this.zip;
	}

	/**
	 * Leaves the old zip's streets and joins the new one's.
	 */
	public void setZip(PostalGuidanceZipDto zip) {
		// The old zip is read before internalSetZip replaces it, otherwise it could not be told to
		// drop this street.
		checkDisposed();
		if (this.zip != null) {
			this.zip.internalRemoveFromStreets(this);
		}
		internalSetZip(zip);
		if (this.zip != null) {
			this.zip.internalAddToStreets(this);
		}
	}

	/**
	 * Changes only this side of the zip link.
	 */
	public void internalSetZip(PostalGuidanceZipDto zip) {
		PostalGuidanceZipDto oldZip = this.zip;
		this.zip = zip;
		firePropertyChange("zip", oldZip, zip);
	}

	public PostalGuidanceDistrictDto getDistrict() {
		return this.district;
	}

	/**
	 * Leaves the old district's streets and joins the new one's.
	 */
	public void setDistrict(PostalGuidanceDistrictDto district) {
		// Follows the same remove, set, add order as the other reference setters; null detaches
		// the street from its district.
		checkDisposed();
		if (this.district != null) {
			this.district.internalRemoveFromStreets(this);
		}
		internalSetDistrict(district);
		if (this.district != null) {
			this.district.internalAddToStreets(this);
		}
	}

	/**
	 * Changes only this side of the district link.
	 */
	public void internalSetDistrict(PostalGuidanceDistrictDto district) {
		PostalGuidanceDistrictDto oldDistrict = this.district;
		this.district = district;
		firePropertyChange("district", oldDistrict, district);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Events from observed objects go to the base class unchanged; this class adds no handling
		// of its own.
		super.propertyChange(event);
	}
}
