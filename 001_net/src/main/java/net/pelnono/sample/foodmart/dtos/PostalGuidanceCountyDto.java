/*
 * Holds one county record: scalar fields that fire a property change on every set, plus four
 * one-to-many child lists (places, districts, zips, streets). Each list starts as an
 * OppositeDtoList that finds children by the path "county.id" and the county's current id. Public
 * addTo/removeFrom methods only call the child's setCounty. The child side then calls back into
 * internalAddTo/internalRemoveFrom, as PostalGuidanceDistrictDto.setCounty does for districts.
 * Those internal methods change the list and fire a list event that carries a snapshot of the old
 * contents. Disposal makes the public relation mutators throw.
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

public class PostalGuidanceCountyDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
	/**
	 * Marked as the domain key; it is a plain nullable String with no check in its setter.
	 */
	@DomainKey
	private String name;
	/**
	 * Primitive long, so it starts at 0 and can never be null, unlike the String countyKey on the
	 * district DTO.
	 */
	private long countyKey;
	private String recordType;
	private String referenceType;
	private String dataVersion;
	@Valid
	private Date archived;
	/**
	 * Replaced in the constructor by an OppositeDtoList, so outside code reaches it only through
	 * the unmodifiable view or the relation methods.
	 */
	@DomainReference
	@Valid
	@FilterDepth(depth = 0)
	private List<PostalGuidancePlaceDto> places;
	@DomainReference
	@Valid
	@FilterDepth(depth = 0)
	private List<PostalGuidanceDistrictDto> districts;
	@DomainReference
	@Valid
	@FilterDepth(depth = 0)
	private List<PostalGuidanceZipDto> zips;
	@DomainReference
	@Valid
	@FilterDepth(depth = 0)
	private List<PostalGuidanceStreetDto> streets;

	/**
	 * The default constructor
	 */
	public PostalGuidanceCountyDto() {
		// Runs before any caller can touch the lists, so all four lists are bound to "county.id"
		// from the start.
		installLazyCollections();
	}

	protected void installLazyCollections() {
		// The base class installs its own collections first, and only then are this class's lists
		// created.
		super.installLazyCollections();
		// The supplier reads getId() when it is called, not now, so children resolve by whatever
		// id the county has at that time. The intersection cast makes the lambda serializable
		// along with the DTO.
		places = new OppositeDtoList<PostalGuidancePlaceDto>(MappingContext.getCurrent(), PostalGuidancePlaceDto.class,
				"county.id", (Supplier<Object> & Serializable) () -> this.getId(), this);
		districts = new OppositeDtoList<PostalGuidanceDistrictDto>(MappingContext.getCurrent(),
				PostalGuidanceDistrictDto.class, "county.id", (Supplier<Object> & Serializable) () -> this.getId(),
				this);
		zips = new OppositeDtoList<PostalGuidanceZipDto>(MappingContext.getCurrent(), PostalGuidanceZipDto.class,
				"county.id", (Supplier<Object> & Serializable) () -> this.getId(), this);
		streets = new OppositeDtoList<PostalGuidanceStreetDto>(MappingContext.getCurrent(),
				PostalGuidanceStreetDto.class, "county.id", (Supplier<Object> & Serializable) () -> this.getId(), this);
	}

	/**
	 * Guard for the public relation mutators; it throws an unchecked RuntimeException with this
	 * DTO's toString.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		// A second dispose returns early here, so the base dispose runs at most once.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		// The old value is read before the assignment so that the event carries both values.
		String old_name = this.name;
		this.name = name;
		firePropertyChange("name", old_name, name);
	}

	public long getCountyKey() {
		return this.countyKey;
	}

	public void setCountyKey(long countyKey) {
		// The primitive is boxed to Long so that old and new values can be passed as Objects to
		// firePropertyChange.
		Long old_countyKey = this.countyKey;
		this.countyKey = countyKey;
		firePropertyChange("countyKey", old_countyKey, countyKey);
	}

	public String getRecordType() {
		return this.recordType;
	}

	public void setRecordType(String recordType) {
		String old_recordType = this.recordType;
		this.recordType = recordType;
		firePropertyChange("recordType", old_recordType, recordType);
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

	/**
	 * returns an unmodifiable list of PostalGuidancePlaceDto objects
	 */
	public List<PostalGuidancePlaceDto> getPlaces() {
		// A read-only view over the live list: it reflects later changes, but add or remove
		// through it throws UnsupportedOperationException. Use addToPlaces and removeFromPlaces
		// instead.
		return Collections.unmodifiableList(internalGetPlaces());
	}

	public List<PostalGuidancePlaceDto> internalGetPlaces() {
		// Falls back to an empty ArrayList if the field is null, so callers never receive null.
		if (this.places == null) {
			this.places = new ArrayList<PostalGuidancePlaceDto>();
		}
		return this.places;
	}

	/**
	 * Does not touch the list directly; the child's setCounty is expected to call back into
	 * internalAddToPlaces. A null argument throws NullPointerException.
	 */
	public void addToPlaces(PostalGuidancePlaceDto postalGuidancePlaceDto) {
		checkDisposed();
		postalGuidancePlaceDto.setCounty(this);
	}

	public void removeFromPlaces(PostalGuidancePlaceDto postalGuidancePlaceDto) {
		checkDisposed();
		postalGuidancePlaceDto.setCounty(null);
	}

	/**
	 * In mapping mode the add is skipped entirely, so the list is neither changed nor announced.
	 * Remove, in contrast, still changes the list.
	 */
	public void internalAddToPlaces(PostalGuidancePlaceDto postalGuidancePlaceDto) {
		if (!MappingContext.isMappingMode()) {
			List<PostalGuidancePlaceDto> oldVal = null;
			// The snapshot is needed because the event's new value is the live list itself;
			// without it, old and new would be the same object.
			if (internalGetPlaces() instanceof AbstractOppositeDtoList<?>) {
				oldVal = ((AbstractOppositeDtoList<PostalGuidancePlaceDto>) internalGetPlaces()).copy();
			} else {
				oldVal = new ArrayList<PostalGuidancePlaceDto>(internalGetPlaces());
			}
			internalGetPlaces().add(postalGuidancePlaceDto);
			firePropertyChange("places", oldVal, internalGetPlaces());
		}
	}

	/**
	 * In mapping mode the element is still removed but no event fires; outside mapping mode a
	 * snapshot is taken first, as in internalAddToPlaces.
	 */
	public void internalRemoveFromPlaces(PostalGuidancePlaceDto postalGuidancePlaceDto) {
		if (!MappingContext.isMappingMode()) {
			List<PostalGuidancePlaceDto> oldVal = null;
			if (internalGetPlaces() instanceof AbstractOppositeDtoList<?>) {
				oldVal = ((AbstractOppositeDtoList<PostalGuidancePlaceDto>) internalGetPlaces()).copy();
			} else {
				oldVal = new ArrayList<PostalGuidancePlaceDto>(internalGetPlaces());
			}
			internalGetPlaces().remove(postalGuidancePlaceDto);
			firePropertyChange("places", oldVal, internalGetPlaces());
		} else {
			internalGetPlaces().remove(postalGuidancePlaceDto);
		}
	}

	/**
	 * Replaces all children. Every current child is detached, then each new one is attached.
	 * Example: current [a, b] and argument [b, c] gives removals of a and b, then adds of b and c,
	 * so b ends up detached and reattached.
	 */
	public void setPlaces(List<PostalGuidancePlaceDto> places) {
		checkDisposed();
		// Iterates over an array copy because each removal calls back and shrinks the live list,
		// which would break a live iteration. internalGetPlaces() runs before this.places.size(),
		// so the field is non-null by then.
		for (PostalGuidancePlaceDto places_element : internalGetPlaces().toArray(new PostalGuidancePlaceDto[this.places.size()])) {
			removeFromPlaces(places_element);
		}
		// A null argument only clears the list.
		if (places == null) {
			return;
		}
		for (PostalGuidancePlaceDto places_element : places) {
			addToPlaces(places_element);
		}
	}

	/**
	 * returns an unmodifiable list of PostalGuidanceDistrictDto objects
	 */
	public List<PostalGuidanceDistrictDto> getDistricts() {
		// Read-only view of districts; changes go through addToDistricts, removeFromDistricts or
		// setDistricts.
		return Collections.unmodifiableList(internalGetDistricts());
	}

	public List<PostalGuidanceDistrictDto> internalGetDistricts() {
		if (this.districts == null) {
			this.districts = new ArrayList<PostalGuidanceDistrictDto>();
		}
		return this.districts;
	}

	public void addToDistricts(PostalGuidanceDistrictDto postalGuidanceDistrictDto) {
		checkDisposed();
		// PostalGuidanceDistrictDto.setCounty removes the district from its old county's list,
		// then calls internalAddToDistricts here.
		postalGuidanceDistrictDto.setCounty(this);
	}

	public void removeFromDistricts(PostalGuidanceDistrictDto postalGuidanceDistrictDto) {
		checkDisposed();
		postalGuidanceDistrictDto.setCounty(null);
	}

	public void internalAddToDistricts(PostalGuidanceDistrictDto postalGuidanceDistrictDto) {
		// Called from the district's setCounty. In mapping mode nothing is added or announced.
		if (!MappingContext.isMappingMode()) {
			List<PostalGuidanceDistrictDto> oldVal = null;
			if (internalGetDistricts() instanceof AbstractOppositeDtoList<?>) {
				oldVal = ((AbstractOppositeDtoList<PostalGuidanceDistrictDto>) internalGetDistricts()).copy();
			} else {
				oldVal = new ArrayList<PostalGuidanceDistrictDto>(internalGetDistricts());
			}
			internalGetDistricts().add(postalGuidanceDistrictDto);
			firePropertyChange("districts", oldVal, internalGetDistricts());
		}
	}

	public void internalRemoveFromDistricts(PostalGuidanceDistrictDto postalGuidanceDistrictDto) {
		// Called from the district's setCounty when it leaves this county. The list shrinks in
		// both modes; only the event depends on the mode.
		if (!MappingContext.isMappingMode()) {
			List<PostalGuidanceDistrictDto> oldVal = null;
			if (internalGetDistricts() instanceof AbstractOppositeDtoList<?>) {
				oldVal = ((AbstractOppositeDtoList<PostalGuidanceDistrictDto>) internalGetDistricts()).copy();
			} else {
				oldVal = new ArrayList<PostalGuidanceDistrictDto>(internalGetDistricts());
			}
			internalGetDistricts().remove(postalGuidanceDistrictDto);
			firePropertyChange("districts", oldVal, internalGetDistricts());
		} else {
			internalGetDistricts().remove(postalGuidanceDistrictDto);
		}
	}

	public void setDistricts(List<PostalGuidanceDistrictDto> districts) {
		// Same replace-all flow as setPlaces: detach via an array copy, return on null, then
		// attach each new district.
		checkDisposed();
		for (PostalGuidanceDistrictDto districts_element : internalGetDistricts()
				.toArray(new PostalGuidanceDistrictDto[this.districts.size()])) {
			removeFromDistricts(districts_element);
		}
		if (districts == null) {
			return;
		}
		for (PostalGuidanceDistrictDto districts_element : districts) {
			addToDistricts(districts_element);
		}
	}

	/**
	 * returns an unmodifiable list of PostalGuidanceZipDto objects
	 */
	public List<PostalGuidanceZipDto> getZips() {
		// Read-only view of zips; changes go through addToZips, removeFromZips or setZips.
		return Collections.unmodifiableList(internalGetZips());
	}

	public List<PostalGuidanceZipDto> internalGetZips() {
		if (this.zips == null) {
			this.zips = new ArrayList<PostalGuidanceZipDto>();
		}
		return this.zips;
	}

	public void addToZips(PostalGuidanceZipDto postalGuidanceZipDto) {
		checkDisposed();
		postalGuidanceZipDto.setCounty(this);
	}

	public void removeFromZips(PostalGuidanceZipDto postalGuidanceZipDto) {
		checkDisposed();
		postalGuidanceZipDto.setCounty(null);
	}

	public void internalAddToZips(PostalGuidanceZipDto postalGuidanceZipDto) {
		// Same snapshot-add-fire flow as places; in mapping mode the zip is not added.
		if (!MappingContext.isMappingMode()) {
			List<PostalGuidanceZipDto> oldVal = null;
			if (internalGetZips() instanceof AbstractOppositeDtoList<?>) {
				oldVal = ((AbstractOppositeDtoList<PostalGuidanceZipDto>) internalGetZips()).copy();
			} else {
				oldVal = new ArrayList<PostalGuidanceZipDto>(internalGetZips());
			}
			internalGetZips().add(postalGuidanceZipDto);
			firePropertyChange("zips", oldVal, internalGetZips());
		}
	}

	public void internalRemoveFromZips(PostalGuidanceZipDto postalGuidanceZipDto) {
		// The remove happens in both modes; the "zips" event fires only outside mapping mode.
		if (!MappingContext.isMappingMode()) {
			List<PostalGuidanceZipDto> oldVal = null;
			if (internalGetZips() instanceof AbstractOppositeDtoList<?>) {
				oldVal = ((AbstractOppositeDtoList<PostalGuidanceZipDto>) internalGetZips()).copy();
			} else {
				oldVal = new ArrayList<PostalGuidanceZipDto>(internalGetZips());
			}
			internalGetZips().remove(postalGuidanceZipDto);
			firePropertyChange("zips", oldVal, internalGetZips());
		} else {
			internalGetZips().remove(postalGuidanceZipDto);
		}
	}

	public void setZips(List<PostalGuidanceZipDto> zips) {
		checkDisposed();
		// Array copy for the same reason as in setPlaces: each removal changes the live list
		// through the callback.
		for (PostalGuidanceZipDto zips_element : internalGetZips().toArray(new PostalGuidanceZipDto[this.zips.size()])) {
			removeFromZips(zips_element);
		}
		if (zips == null) {
			return;
		}
		for (PostalGuidanceZipDto zips_element : zips) {
			addToZips(zips_element);
		}
	}

	/**
	 * returns an unmodifiable list of PostalGuidanceStreetDto objects
	 */
	public List<PostalGuidanceStreetDto> getStreets() {
		// Read-only view of streets; changes go through addToStreets, removeFromStreets or
		// setStreets.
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
		postalGuidanceStreetDto.setCounty(this);
	}

	public void removeFromStreets(PostalGuidanceStreetDto postalGuidanceStreetDto) {
		checkDisposed();
		postalGuidanceStreetDto.setCounty(null);
	}

	public void internalAddToStreets(PostalGuidanceStreetDto postalGuidanceStreetDto) {
		// Same flow as the other lists; in mapping mode the street is not added.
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
		// The street is removed in both modes; the "streets" event fires only outside mapping
		// mode.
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

	public void setStreets(List<PostalGuidanceStreetDto> streets) {
		checkDisposed();
		// Array copy taken first because removeFromStreets shrinks the live list through the
		// child's callback.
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
		// Adds no handling of its own; every event goes to the base class.
		super.propertyChange(event);

	}
}
