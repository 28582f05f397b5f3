/*
 * A JPA entity for one county row, with six scalar columns and four lazily loaded one-to-many
 * lists (places, districts, zips, streets), each mapped by a county field on the child. Public
 * getters and setters first call checkDisposed, then go through the
 * _persistence_get_/_persistence_set_ accessors, which run a fetch-group check and report a
 * property change before the field is written. The lists are exposed read-only; addTo/removeFrom
 * only set or clear the child's county, while internalAddTo/internalRemoveFrom change the backing
 * list itself. dispose disposes every child, drops the four lists, then always calls the base
 * dispose; _persistence_get/_persistence_set reach the fields by attribute name.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.Cacheable;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

@Entity
@Table(name="POSTAL_GUIDANCE_COUNTY", indexes={
	@Index( name="POSTAL_GUIDANCE_COUNTYBY_COUNTY_NAME" , columnList="NAME"),
	@Index( name="POSTAL_GUIDANCE_COUNTYBY_COUNTY_KEY" , columnList="COUNTY_KEY")
})
@Cacheable
public class PostalGuidanceCounty extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking {
	
	// Marked as the domain key of the county.
	@Column(name="NAME")
	@DomainKey
	private String name;
		
	// A primitive long, so an unset key reads as 0 rather than null; _persistence_get boxes it and
	// _persistence_set unboxes it.
	@Column(name="COUNTY_KEY")
	private long countyKey;
		
	@Column(name="RECORD_TYPE")
	private String recordType;
		
	@Column(name="REFERENCE_TYPE")
	private String referenceType;
		
	@Column(name="DATA_VERSION")
	private String dataVersion;
		
	// TemporalType.DATE keeps only the date part, so any time of day set here is not stored.
	@Column(name="ARCHIVED")
	@Temporal(TemporalType.DATE)
	@Valid
	private Date archived;
	
	// The child's county field owns this relation. Merge and persist cascade to children but
	// remove does not, and orphanRemoval=false means a child taken out of the list is not deleted.
	@JoinColumn(name="PLACES_ID")
	@OneToMany(mappedBy="county", cascade={CascadeType.MERGE, CascadeType.PERSIST}, orphanRemoval=false, fetch=FetchType.LAZY)
	private List<PostalGuidancePlace> places;
	
	@JoinColumn(name="DISTRICTS_ID")
	@OneToMany(mappedBy="county", cascade={CascadeType.MERGE, CascadeType.PERSIST}, orphanRemoval=false, fetch=FetchType.LAZY)
	private List<PostalGuidanceDistrict> districts;
	
	@JoinColumn(name="ZIPS_ID")
	@OneToMany(mappedBy="county", cascade={CascadeType.MERGE, CascadeType.PERSIST}, orphanRemoval=false, fetch=FetchType.LAZY)
	private List<PostalGuidanceZip> zips;
	
	@JoinColumn(name="STREETS_ID")
	@OneToMany(mappedBy="county", cascade={CascadeType.MERGE, CascadeType.PERSIST}, orphanRemoval=false, fetch=FetchType.LAZY)
	private List<PostalGuidanceStreet> streets;
	
	static final long serialVersionUID = 8398256477373402584L;
	
	/**
	 * The constructor of County
	 */
	public PostalGuidanceCounty() {
		super();
		}
		

/****************************************************************************
	 * Checks if this object has already been disposed.
	 *
	 * @throws RuntimeException if this object has been disposed.
	 ***************************************************************************/
	private void checkDisposed() {
		// Every public accessor and every addTo/removeFrom call starts here, so using a disposed
		// county throws a RuntimeException; the internal* methods skip this check.
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**********************************************************************************
	 * This method disposes the object together with all its places, districts,
	 * zips and streets.
	 *
	 *********************************************************************************/
	@Override
	@Dispose
	public void dispose() {
		// A second call returns at once, so dispose can safely run more than once.
		if (isDisposed()) {
			return;
		}
		// The finally block makes the base dispose run even if a child's dispose throws part way
		// through.
		try {

			// Reads go through the weaved accessor, so the fetch-group check runs before the
			// children are visited.
			if (this._persistence_get_places() != null) {
				for (PostalGuidancePlace place : (List<PostalGuidancePlace>) this._persistence_get_places()) {
					place.dispose();
				}
				// Setting the list to null reports a change and drops the references to the
				// disposed children.
				this._persistence_set_places(null);
			}
					// The same steps as for places, applied to districts, zips and streets in
					// turn.
					if (this._persistence_get_districts() != null) {
				for (PostalGuidanceDistrict district : (List<PostalGuidanceDistrict>) this._persistence_get_districts()) {
					district.dispose();
				}
				this._persistence_set_districts(null);
			}
					if (this._persistence_get_zips() != null) {
				for (PostalGuidanceZip zip : (List<PostalGuidanceZip>) this._persistence_get_zips()) {
					zip.dispose();
				}
				this._persistence_set_zips(null);
			}
					if (this._persistence_get_streets() != null) {
				for (PostalGuidanceStreet street : (List<PostalGuidanceStreet>) this._persistence_get_streets()) {
					street.dispose();
				}
				this._persistence_set_streets(null);
			}
							} finally {
			super.dispose();
		}
	}
		

	/**
	 * getter for name
	 */
	
	public String getName() {
	
	    // A disposed county throws here instead of returning stale data.
	    checkDisposed();

		return this._persistence_get_name();
	}	

	/**
	 * setter for name
	 */
	public void setName(String name) {
		checkDisposed();
		this._persistence_set_name(name);
	}
		

	/**
	 * getter for countyKey
	 */
	
	public long getCountyKey() {
	
	    checkDisposed();

		return this._persistence_get_countyKey();
	}	

	/**
	 * setter for countyKey
	 */
	public void setCountyKey(long countyKey) {
		checkDisposed();
		this._persistence_set_countyKey(countyKey);
	}
		

	/**
	 * getter for recordType
	 */
	
	public String getRecordType() {
	
	    checkDisposed();

		return this._persistence_get_recordType();
	}	

	/**
	 * setter for recordType
	 */
	public void setRecordType(String recordType) {
		checkDisposed();
		this._persistence_set_recordType(recordType);
	}
		

	/**
	 * getter for referenceType
	 */
	
	public String getReferenceType() {
	
	    checkDisposed();

		return this._persistence_get_referenceType();
	}	

	/**
	 * setter for referenceType
	 */
	public void setReferenceType(String referenceType) {
		checkDisposed();
		this._persistence_set_referenceType(referenceType);
	}
		

	/**
	 * getter for dataVersion
	 */
	
	public String getDataVersion() {
	
	    checkDisposed();

		return this._persistence_get_dataVersion();
	}	

	/**
	 * setter for dataVersion
	 */
	public void setDataVersion(String dataVersion) {
		checkDisposed();
		this._persistence_set_dataVersion(dataVersion);
	}
		

	/**
	 * getter for archived
	 */
	
	public Date getArchived() {
	
      checkDisposed();

		return this._persistence_get_archived();
	}	

	/**
	 * setter for archived
	 */
	public void setArchived(Date archived) {
		checkDisposed();
		this._persistence_set_archived(archived);
	}
	

	/**
	 * getter for places, as an unmodifiable list
	 */
	public List<PostalGuidancePlace> getPlaces() {

    checkDisposed();

		// The result is a read-only view over the backing list. It shows later changes, but
		// calling add or remove on it throws; use addToPlaces or removeFromPlaces instead.
		return Collections.unmodifiableList(internalGetPlaces());
	}	

	/**
	 * setter for places; detaches all current places and attaches the given ones
	 */
	public void setPlaces(List<PostalGuidancePlace> places) {
		// The loop walks a copy, so it is unaffected if detaching a child changes the backing
		// list. A null argument throws NullPointerException in the second loop, after all current
		// places have already been detached.
		for (PostalGuidancePlace oldElement : new ArrayList<>(this.internalGetPlaces())) {
			this.removeFromPlaces(oldElement);
		}
		for (PostalGuidancePlace newElement : places) {
			this.addToPlaces(newElement);
		}
	}

	/**
	 * returns the backing list of places, creating it if needed
	 */
	public List<PostalGuidancePlace> internalGetPlaces() {
		// The list is created on first use and stored through the setter, so it reports a change;
		// an entity that was never loaded gets an empty list, not null.
		if (this._persistence_get_places() == null) {
			this._persistence_set_places(new ArrayList<>());
		}
		return this._persistence_get_places();
	}

	/**
	 * adds a place by pointing it to this county
	 */
	public void addToPlaces(PostalGuidancePlace postalGuidancePlace) {
		checkDisposed();
		// Only the child's county reference is set here; a null argument throws
		// NullPointerException.
		postalGuidancePlace.setCounty(this);
	}

	/**
	 * removes a place by clearing its county
	 */
	public void removeFromPlaces(PostalGuidancePlace postalGuidancePlace) {
		checkDisposed();
		// The county is cleared on the child; this method does not touch the backing list.
		postalGuidancePlace.setCounty(null);
	}

	// Null is ignored, but duplicates are not: adding the same place twice leaves two entries.
	public void internalAddToPlaces(PostalGuidancePlace postalGuidancePlace) {
		if (postalGuidancePlace == null) {
			return;
		}
		internalGetPlaces().add(postalGuidancePlace);
	}

	public void internalRemoveFromPlaces(PostalGuidancePlace postalGuidancePlace) {
		// Removes only the first equal entry. If there is none, the list is unchanged.
		internalGetPlaces().remove(postalGuidancePlace);
	}
	

	/**
	 * getter for districts, as an unmodifiable list
	 */
	public List<PostalGuidanceDistrict> getDistricts() {

    checkDisposed();

		// Same read-only view as getPlaces, here for districts.
		return Collections.unmodifiableList(internalGetDistricts());
	}	

	/**
	 * setter for districts; detaches all current districts and attaches the given ones
	 */
	public void setDistricts(List<PostalGuidanceDistrict> districts) {
		// Same copy-then-detach pattern as setPlaces, with the same NullPointerException for a
		// null list.
		for (PostalGuidanceDistrict oldElement : new ArrayList<>(this.internalGetDistricts())) {
			this.removeFromDistricts(oldElement);
		}
		for (PostalGuidanceDistrict newElement : districts) {
			this.addToDistricts(newElement);
		}
	}

	/**
	 * returns the backing list of districts, creating it if needed
	 */
	public List<PostalGuidanceDistrict> internalGetDistricts() {
		// Creates the districts list on first use, as internalGetPlaces does.
		if (this._persistence_get_districts() == null) {
			this._persistence_set_districts(new ArrayList<>());
		}
		return this._persistence_get_districts();
	}

	/**
	 * adds a district by pointing it to this county
	 */
	public void addToDistricts(PostalGuidanceDistrict postalGuidanceDistrict) {
		checkDisposed();
		// Only the district's county is set here.
		postalGuidanceDistrict.setCounty(this);
	}

	/**
	 * removes a district by clearing its county
	 */
	public void removeFromDistricts(PostalGuidanceDistrict postalGuidanceDistrict) {
		checkDisposed();
		postalGuidanceDistrict.setCounty(null);
	}

	// Null is skipped; a district added twice is stored twice.
	public void internalAddToDistricts(PostalGuidanceDistrict postalGuidanceDistrict) {
		if (postalGuidanceDistrict == null) {
			return;
		}
		internalGetDistricts().add(postalGuidanceDistrict);
	}

	public void internalRemoveFromDistricts(PostalGuidanceDistrict postalGuidanceDistrict) {
		internalGetDistricts().remove(postalGuidanceDistrict);
	}
	

	/**
	 * getter for zips, as an unmodifiable list
	 */
	public List<PostalGuidanceZip> getZips() {

    checkDisposed();

		// Read-only view of the zips backing list.
		return Collections.unmodifiableList(internalGetZips());
	}	

	/**
	 * setter for zips; detaches all current zips and attaches the given ones
	 */
	public void setZips(List<PostalGuidanceZip> zips) {
		// Detaches every current zip, then attaches each given one.
		for (PostalGuidanceZip oldElement : new ArrayList<>(this.internalGetZips())) {
			this.removeFromZips(oldElement);
		}
		for (PostalGuidanceZip newElement : zips) {
			this.addToZips(newElement);
		}
	}

	/**
	 * returns the backing list of zips, creating it if needed
	 */
	public List<PostalGuidanceZip> internalGetZips() {
		// Creates the zips list on first use.
		if (this._persistence_get_zips() == null) {
			this._persistence_set_zips(new ArrayList<>());
		}
		return this._persistence_get_zips();
	}

	/**
	 * adds a zip by pointing it to this county
	 */
	public void addToZips(PostalGuidanceZip postalGuidanceZip) {
		checkDisposed();
		postalGuidanceZip.setCounty(this);
	}

	/**
	 * removes a zip by clearing its county
	 */
	public void removeFromZips(PostalGuidanceZip postalGuidanceZip) {
		checkDisposed();
		postalGuidanceZip.setCounty(null);
	}

	// Null is skipped, and duplicates are kept.
	public void internalAddToZips(PostalGuidanceZip postalGuidanceZip) {
		if (postalGuidanceZip == null) {
			return;
		}
		internalGetZips().add(postalGuidanceZip);
	}

	public void internalRemoveFromZips(PostalGuidanceZip postalGuidanceZip) {
		internalGetZips().remove(postalGuidanceZip);
	}
	

	/**
	 * getter for streets, as an unmodifiable list
	 */
	public List<PostalGuidanceStreet> getStreets() {

    checkDisposed();

		// Read-only view of the streets backing list.
		return Collections.unmodifiableList(internalGetStreets());
	}	

	/**
	 * setter for streets; detaches all current streets and attaches the given ones
	 */
	public void setStreets(List<PostalGuidanceStreet> streets) {
		// Walks a copy of the streets list for the same reason as setPlaces.
		for (PostalGuidanceStreet oldElement : new ArrayList<>(this.internalGetStreets())) {
			this.removeFromStreets(oldElement);
		}
		for (PostalGuidanceStreet newElement : streets) {
			this.addToStreets(newElement);
		}
	}

	/**
	 * returns the backing list of streets, creating it if needed
	 */
	public List<PostalGuidanceStreet> internalGetStreets() {
		// Creates the streets list on first use.
		if (this._persistence_get_streets() == null) {
			this._persistence_set_streets(new ArrayList<>());
		}
		return this._persistence_get_streets();
	}

	/**
	 * adds a street by pointing it to this county
	 */
	public void addToStreets(PostalGuidanceStreet postalGuidanceStreet) {
		checkDisposed();
		postalGuidanceStreet.setCounty(this);
	}

	/**
	 * removes a street by clearing its county
	 */
	public void removeFromStreets(PostalGuidanceStreet postalGuidanceStreet) {
		checkDisposed();
		postalGuidanceStreet.setCounty(null);
	}

	// Null is skipped, and duplicates are kept.
	public void internalAddToStreets(PostalGuidanceStreet postalGuidanceStreet) {
		if (postalGuidanceStreet == null) {
			return;
		}
		internalGetStreets().add(postalGuidanceStreet);
	}

	public void internalRemoveFromStreets(PostalGuidanceStreet postalGuidanceStreet) {
		internalGetStreets().remove(postalGuidanceStreet);
	}
			
	// The JPA provider calls this just before the entity is removed; here it does nothing.
	@Override
	@PreRemove
	protected void preRemove() {
		
	}

	// Used by _persistence_new so that the persistence layer can build instances from a template
	// object.
	public PostalGuidanceCounty(PersistenceObject persistenceObject) {
		super(persistenceObject);
	}

	@Override
	public Object _persistence_new(PersistenceObject persistenceObject) {
		// A factory hook that returns a fresh county built from the given persistence object.
		return new PostalGuidanceCounty(persistenceObject);
	}

	@Override
	public Object _persistence_post_clone() {
		// The copy does not keep the original's change listener, fetch group, session or cached
		// primary key.
		super._persistence_post_clone();
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;		
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		return this;
	}

	@Override
	public Object _persistence_get(String attributeName) {
		// Names are compared by reference (==), so a match needs the same String instance, such as
		// a literal; an unknown name is passed on to the base class.
		if (attributeName == "streets")
			return this.streets;
		if (attributeName == "dataVersion")
			return this.dataVersion;
		if (attributeName == "recordType")
			return this.recordType;
		if (attributeName == "districts")
			return this.districts;
		if (attributeName == "referenceType")
			return this.referenceType;
		if (attributeName == "zips")
			return this.zips;
		if (attributeName == "archived")
			return this.archived;
		if (attributeName == "places")
			return this.places;
		// The primitive key is boxed, so callers get a Long. For example, 0 comes back as Long 0,
		// never null.
		if (attributeName == "countyKey")
			return Long.valueOf(this.countyKey);
		if (attributeName == "name")
			return this.name;
		return super._persistence_get(attributeName);
	}

	@Override
	public void _persistence_set(String attributeName, Object value) {
		if (attributeName == "streets") {
			this.streets = ((List) value);
			return;
		}
		if (attributeName == "dataVersion") {
			this.dataVersion = ((String) value);
			return;
		}
		if (attributeName == "recordType") {
			this.recordType = ((String) value);
			return;
		}
		if (attributeName == "districts") {
			this.districts = ((List) value);
			return;
		}
		if (attributeName == "referenceType") {
			this.referenceType = ((String) value);
			return;
		}
		if (attributeName == "zips") {
			this.zips = ((List) value);
			return;
		}
		if (attributeName == "archived") {
			this.archived = ((Date) value);
			return;
		}
		if (attributeName == "places") {
			this.places = ((List) value);
			return;
		}
		if (attributeName == "countyKey") {
			// The value must be a non-null Long: null throws NullPointerException and any other
			// type throws ClassCastException.
			this.countyKey = ((Long) value).longValue();
			return;
		}
		if (attributeName == "name") {
			this.name = ((String) value);
			return;
		}
		// Names not listed here are handled by the base class.
		super._persistence_set(attributeName, value);
	}

	public List _persistence_get_streets() {
		// The fetch-group check runs before the raw field is returned, so an attribute that is not
		// yet fetched is handled before it is read.
		_persistence_checkFetched("streets");
		return this.streets;
	}

	public void _persistence_set_streets(List streets) {
		_persistence_checkFetchedForSet("streets");
		// The change is reported while the field still holds the old value, so a listener gets
		// both the old and the new list.
		_persistence_propertyChange("streets", this.streets, streets);
		this.streets = streets;
	}

	public String _persistence_get_dataVersion() {
		_persistence_checkFetched("dataVersion");
		return this.dataVersion;
	}

	public void _persistence_set_dataVersion(String dataVersion) {
		_persistence_checkFetchedForSet("dataVersion");
		_persistence_propertyChange("dataVersion", this.dataVersion, dataVersion);
		this.dataVersion = dataVersion;
	}

	public String _persistence_get_recordType() {
		_persistence_checkFetched("recordType");
		return this.recordType;
	}

	public void _persistence_set_recordType(String recordType) {
		_persistence_checkFetchedForSet("recordType");
		_persistence_propertyChange("recordType", this.recordType, recordType);
		this.recordType = recordType;
	}

	public List _persistence_get_districts() {
		_persistence_checkFetched("districts");
		return this.districts;
	}

	public void _persistence_set_districts(List districts) {
		_persistence_checkFetchedForSet("districts");
		_persistence_propertyChange("districts", this.districts, districts);
		this.districts = districts;
	}

	public String _persistence_get_referenceType() {
		_persistence_checkFetched("referenceType");
		return this.referenceType;
	}

	public void _persistence_set_referenceType(String referenceType) {
		_persistence_checkFetchedForSet("referenceType");
		_persistence_propertyChange("referenceType", this.referenceType, referenceType);
		this.referenceType = referenceType;
	}

	public List _persistence_get_zips() {
		_persistence_checkFetched("zips");
		return this.zips;
	}

	public void _persistence_set_zips(List zips) {
		_persistence_checkFetchedForSet("zips");
		_persistence_propertyChange("zips", this.zips, zips);
		this.zips = zips;
	}

	public Date _persistence_get_archived() {
		_persistence_checkFetched("archived");
		return this.archived;
	}

	public void _persistence_set_archived(Date archived) {
		_persistence_checkFetchedForSet("archived");
		_persistence_propertyChange("archived", this.archived, archived);
		this.archived = archived;
	}

	public List _persistence_get_places() {
		_persistence_checkFetched("places");
		return this.places;
	}

	public void _persistence_set_places(List places) {
		_persistence_checkFetchedForSet("places");
		_persistence_propertyChange("places", this.places, places);
		this.places = places;
	}

	public long _persistence_get_countyKey() {
		_persistence_checkFetched("countyKey");
		return this.countyKey;
	}

	public void _persistence_set_countyKey(long countyKey) {
		_persistence_checkFetchedForSet("countyKey");
		// Both values are boxed for the change event. For example, changing the key from 5 to 7
		// reports Long 5 as old and Long 7 as new.
		_persistence_propertyChange("countyKey", Long.valueOf(this.countyKey), Long.valueOf(countyKey));
		this.countyKey = countyKey;
	}

	public String _persistence_get_name() {
		_persistence_checkFetched("name");
		return this.name;
	}

	public void _persistence_set_name(String name) {
		_persistence_checkFetchedForSet("name");
		_persistence_propertyChange("name", this.name, name);
		// The field is written only after the change is reported, as in every other setter.
		this.name = name;
	}

}
