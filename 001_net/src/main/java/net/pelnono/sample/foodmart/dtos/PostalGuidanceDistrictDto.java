/*
 * Holds one district record: string fields that fire change events, three many-to-one links
 * (county, place, zip) and a one-to-many streets list. Each link setter keeps the other side's
 * districts list in step. It removes this district from the old owner, stores the new owner, then
 * adds itself to the new owner's list. The streets list follows the same pattern as the county's
 * lists, keyed by "district.id", with streets changed through their setDistrict. Disposal makes
 * the link setters and street mutators throw.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

public class PostalGuidanceDistrictDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
	@DomainKey
	private String name;
	/**
	 * All keys and counts here, numZips included, are stored as Strings.
	 */
	private String placeKey;
	private String districtKey;
	private String zipCode;
	private String status;
	private String numZips;
	private String countyKey;
	private String referenceType;
	private String dataVersion;
	@Valid
	private Date archived;
	/**
	 * Set through setCounty so that the county's districts list stays in step; internalSetCounty
	 * changes only this field.
	 */
	@DomainReference
	@FilterDepth(depth = 0)
	private PostalGuidanceCountyDto county;
	@DomainReference
	@FilterDepth(depth = 0)
	private PostalGuidancePlaceDto place;
	@DomainReference
	@FilterDepth(depth = 0)
	private PostalGuidanceZipDto zip;
	@DomainReference
	@Valid
	@FilterDepth(depth = 0)
	private List<PostalGuidanceStreetDto> streets;

	/**
	 * The default constructor
	 */
	public PostalGuidanceDistrictDto() {
		installLazyCollections();
	}

	protected void installLazyCollections() {
		super.installLazyCollections();
		// Streets are found by "district.id" and this district's id, which is read when the
		// supplier is called.
		streets = new OppositeDtoList<PostalGuidanceStreetDto>(MappingContext.getCurrent(),
				PostalGuidanceStreetDto.class, "district.id", (Supplier<Object> & Serializable) () -> this.getId(),
				this);
	}

	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**
	 * Returns early if already disposed, so the base dispose runs at most once.
	 */
	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		String old_name = this.name;
		this.name = name;
		firePropertyChange("name", old_name, name);
	}

	public String getPlaceKey() {
		return this.placeKey;
	}

	public void setPlaceKey(String placeKey) {
		String old_placeKey = this.placeKey;
		this.placeKey = placeKey;
		firePropertyChange("placeKey", old_placeKey, placeKey);
	}

	public String getDistrictKey() {
		return this.districtKey;
	}

	public void setDistrictKey(String districtKey) {
		String old_districtKey = this.districtKey;
		this.districtKey = districtKey;
		firePropertyChange("districtKey", old_districtKey, districtKey);
	}

	public String getZipCode() {
		return this.zipCode;
	}

	public void setZipCode(String zipCode) {
		String old_zipCode = this.zipCode;
		this.zipCode = zipCode;
		firePropertyChange("zipCode", old_zipCode, zipCode);
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		String old_status = this.status;
		this.status = status;
		firePropertyChange("status", old_status, status);
	}

	public String getNumZips() {
		return this.numZips;
	}

	public void setNumZips(String numZips) {
		String old_numZips = this.numZips;
		this.numZips = numZips;
		firePropertyChange("numZips", old_numZips, numZips);
	}

	public String getCountyKey() {
		return this.countyKey;
	}

	public void setCountyKey(String countyKey) {
		String old_countyKey = this.countyKey;
		this.countyKey = countyKey;
		firePropertyChange("countyKey", old_countyKey, countyKey);
	}

	public String getReferenceType() {
		return this.referenceType;
	}

	public void setReferenceType(String referenceType) {
		String old_referenceType = this.referenceType;
		this.referenceType = referenceType;
		firePropertyChange("referenceType", old_referenceType, referenceType);
	}

	public String getDataVersion() {
		return this.dataVersion;
	}

	public void setDataVersion(String dataVersion) {
		String old_dataVersion = this.dataVersion;
		this.dataVersion = dataVersion;
		firePropertyChange("dataVersion", old_dataVersion, dataVersion);
	}

	public Date getArchived() {
		return this.archived;
	}

	public void setArchived(Date archived) {
		Date old_archived = this.archived;
		this.archived = archived;
		firePropertyChange("archived", old_archived, archived);
	}

	public PostalGuidanceCountyDto getCounty() {
		return this.county;
	}

	/**
	 * The order matters: the old county must be told first, because after internalSetCounty the
	 * old reference is gone. Example: moving from county A to B runs
	 * A.internalRemoveFromDistricts, sets county to B with an event, then runs
	 * B.internalAddToDistricts. A null argument only detaches. Setting the same county removes and
	 * re-adds the district.
	 */
	public void setCounty(PostalGuidanceCountyDto county) {
		checkDisposed();
		// propagate to opposite
		if (this.county != null) {
			this.county.internalRemoveFromDistricts(this);
		}
		internalSetCounty(county);
		// propagate to opposite
		if (this.county != null) {
			this.county.internalAddToDistricts(this);
		}
	}

	/**
	 * Changes only this side and fires "county". Called alone, it leaves the county's districts
	 * list out of step.
	 */
	public void internalSetCounty(PostalGuidanceCountyDto county) {
		PostalGuidanceCountyDto old_county = this.county;
		this.county = county;
		firePropertyChange("county", old_county, county);
	}

	public PostalGuidancePlaceDto getPlace() {
		return this.place;
	}

	/**
	 * Same three-step order as setCounty, applied to the place's districts list.
	 */
	public void setPlace(PostalGuidancePlaceDto place) {
		checkDisposed();
		// propagate to opposite
		if (this.place != null) {
			this.place.internalRemoveFromDistricts(this);
		}
		internalSetPlace(place);
		// propagate to opposite
		if (this.place != null) {
			this.place.internalAddToDistricts(this);
		}
	}

	/**
	 * One-sided assignment with an event; the place's list is not updated here.
	 */
	public void internalSetPlace(PostalGuidancePlaceDto place) {
		PostalGuidancePlaceDto old_place = this.place;
		this.place = place;
		firePropertyChange("place", old_place, place);
	}

	public PostalGuidanceZipDto getZip() {
		return this.zip;
	}

	/**
	 * Same three-step order as setCounty, applied to the zip's districts list.
	 */
	public void setZip(PostalGuidanceZipDto zip) {
		checkDisposed();
		// propagate to opposite
		if (this.zip != null) {
			this.zip.internalRemoveFromDistricts(this);
		}
		internalSetZip(zip);
		// propagate to opposite
		if (this.zip != null) {
			this.zip.internalAddToDistricts(this);
		}
	}

	/**
	 * One-sided assignment with an event; the zip's list is not updated here.
	 */
	public void internalSetZip(PostalGuidanceZipDto zip) {
		PostalGuidanceZipDto old_zip = this.zip;
		this.zip = zip;
		firePropertyChange("zip", old_zip, zip);
	}

	/**
	 * returns an unmodifiable list of PostalGuidanceStreetDto objects
	 */
	public List<PostalGuidanceStreetDto> getStreets() {
		// Read-only live view; changes go through addToStreets, removeFromStreets or setStreets.
		return Collections.unmodifiableList(internalGetStreets());
	}

	public List<PostalGuidanceStreetDto> internalGetStreets() {
		if (this.streets == null) {
			this.streets = new ArrayList<PostalGuidanceStreetDto>();
		}
		return this.streets;
	}

	public void addToStreets(PostalGuidanceStreetDto postalGuidanceStreetDto) {
		checkDisposed();
		// The street's setDistrict is expected to call back into internalAddToStreets; a null
		// street throws NullPointerException.
		postalGuidanceStreetDto.setDistrict(this);
	}

	public void removeFromStreets(PostalGuidanceStreetDto postalGuidanceStreetDto) {
		checkDisposed();
		postalGuidanceStreetDto.setDistrict(null);
	}

	public void internalAddToStreets(PostalGuidanceStreetDto postalGuidanceStreetDto) {
		// In mapping mode the add is skipped. Otherwise a snapshot of the old list is taken so
		// that the event's old and new values differ.
		if (!MappingContext.isMappingMode()) {
			List<PostalGuidanceStreetDto> oldVal = null;
			if (internalGetStreets() instanceof AbstractOppositeDtoList<?>) {
				oldVal = ((AbstractOppositeDtoList<PostalGuidanceStreetDto>) internalGetStreets()).copy();
			} else {
				oldVal = new ArrayList<PostalGuidanceStreetDto>(internalGetStreets());
			}
			internalGetStreets().add(postalGuidanceStreetDto);
			firePropertyChange("streets", oldVal, internalGetStreets());
		}
	}

	public void internalRemoveFromStreets(PostalGuidanceStreetDto postalGuidanceStreetDto) {
		// The street is removed in both modes; only outside mapping mode is the "streets" event
		// fired, with a snapshot as the old value.
		if (!MappingContext.isMappingMode()) {
			List<PostalGuidanceStreetDto> oldVal = null;
			if (internalGetStreets() instanceof AbstractOppositeDtoList<?>) {
				oldVal = ((AbstractOppositeDtoList<PostalGuidanceStreetDto>) internalGetStreets()).copy();
			} else {
				oldVal = new ArrayList<PostalGuidanceStreetDto>(internalGetStreets());
			}
			internalGetStreets().remove(postalGuidanceStreetDto);
			firePropertyChange("streets", oldVal, internalGetStreets());
		} else {
			internalGetStreets().remove(postalGuidanceStreetDto);
		}
	}

	/**
	 * Detaches every current street through an array copy, since each removal shrinks the live
	 * list. It then stops on null, or attaches each given street.
	 */
	public void setStreets(List<PostalGuidanceStreetDto> streets) {
		checkDisposed();
		for (PostalGuidanceStreetDto streets_element : internalGetStreets()
				.toArray(new PostalGuidanceStreetDto[this.streets.size()])) {
			removeFromStreets(streets_element);
		}
		if (streets == null) {
			return;
		}
		for (PostalGuidanceStreetDto streets_element : streets) {
			addToStreets(streets_element);
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Adds no handling of its own; events go to the base class.
		super.propertyChange(event);

	}
}
