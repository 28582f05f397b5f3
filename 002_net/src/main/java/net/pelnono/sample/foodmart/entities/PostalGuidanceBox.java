/*
 * Maps one row of the POSTAL_GUIDANCE_BOX table to a JPA entity. It holds string attributes, an
 * archive date, and lazy many-to-one links to a PostalGuidancePlace and a PostalGuidanceZip.
 * Public getters and setters first reject use after dispose, then delegate to the
 * _persistence_get_ and _persistence_set_ accessors, which check fetch groups and report each
 * change before writing the field. Each link is kept both in a plain field and in an EclipseLink
 * value holder, and the accessors read through the holder and write to both. Setting a link also
 * updates the other side: this box is removed from the old target's boxes and added to the new
 * target's.
 */
package net.pelnono.sample.foodmart.entities;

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
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

/**
 * Implements EclipseLink's weaving interfaces through the _persistence_ methods below, so the
 * persistence layer can read and write attributes by name, defer loading of the two links and
 * record changes.
 */
@Entity
@Table(name = "POSTAL_GUIDANCE_BOX")
public class PostalGuidanceBox extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {
	
	/**
	 * JPA creates instances through this no-argument constructor when it builds entities from
	 * rows.
	 */
	public PostalGuidanceBox() {
		super();
	}

	// #############################
	// ########## Fields ###########
	// #############################
	
	@Column(name="PLACE_KEY")
	private String placeKey;

	@Column(name="BOX_FROM")
	private String boxFrom;

	@Column(name="BOX_UNTIL")
	private String boxUntil;

	@Column(name="STATUS")
	private String status;

	@Column(name="ORGA_UNIT_KEY")
	private String orgaUnitKey;

	@Column(name="BOX_TYPE")
	private String boxType;

	@Column(name="ZIP_BOX")
	private String zipBox;

	@Column(name="DELIVERY_TYPE")
	private String deliveryType;

	@Column(name="BOX_FROM_NEW")
	private String boxFromNew;

	@Column(name="BOX_UNTIL_NEW")
	private String boxUntilNew;

	@Column(name="REFERENCE_TYPE")
	private String referenceType;

	@Column(name="DATA_VERSION")
	private String dataVersion;

	/**
	 * TemporalType.DATE stores only the calendar date, so any time of day in the value is not kept
	 * in the column.
	 */
	@Column(name="ARCHIVED")
	@Temporal(TemporalType.DATE)
	@Valid	
	private java.util.Date archived;
	
	/**
	 * Loaded lazily: the authoritative value lives in _persistence_place_vh, and
	 * _persistence_get_place copies it into this field on each read.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="PLACE_ID")
	private PostalGuidancePlace place;
	
	/**
	 * Loaded lazily like place; _persistence_zip_vh holds the value and _persistence_get_zip
	 * refreshes this field from it.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="ZIP_ID")
	private PostalGuidanceZip zip;
	
	static final long serialVersionUID = -6513339588902091899L;
	
	/**
	 * Transient and excluded from XML, so it is neither mapped to a column nor serialized; it is
	 * created on first need by _persistence_initialize_zip_vh.
	 */
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_zip_vh;
	
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_place_vh;
	
				/*
				 * Checks if the object is already disposed. Should be called in each method that
				 * accesses PostalGuidanceBox state
				 * 
				 * @throws RuntimeException is object is already disposed
				 */

				private void checkDisposed() {
					// isDisposed comes from BaseUUID; a disposed box throws on any guarded access
					// instead of returning stale state.
					if (this.isDisposed()) {
						throw new RuntimeException("Object already disposed: " + this);
					}
				}
				
				/**
				 * Disposes this object unless it is already disposed.
				 */
				@Override
				@Dispose
				public void dispose() {
					// The early return keeps a second dispose call from reaching super.dispose
					// again.
					if (this.isDisposed()) {
						return;
					}
			
					super.dispose();
				}

	
	public String getPlaceKey() {
		checkDisposed();
		// All public accessors use this order: the disposed check runs before the
		// fetch-group-aware accessor, so a disposed entity throws before any fetch check or change
		// event.
		return _persistence_get_placeKey();
	}
				
	public void setPlaceKey(String placeKey) {
		checkDisposed();
		this._persistence_set_placeKey(placeKey);
	}

	public String getBoxFrom() {
		checkDisposed();
		return _persistence_get_boxFrom();
	}
				
	public void setBoxFrom(String boxFrom) {
		checkDisposed();
		this._persistence_set_boxFrom(boxFrom);
	}

	public String getBoxUntil() {
		checkDisposed();
		return _persistence_get_boxUntil();
	}
				
	public void setBoxUntil(String boxUntil) {
		checkDisposed();
		this._persistence_set_boxUntil(boxUntil);
	}

	public String getStatus() {
		checkDisposed();
		return _persistence_get_status();
	}
				
	public void setStatus(String status) {
		checkDisposed();
		this._persistence_set_status(status);
	}

	public String getOrgaUnitKey() {
		checkDisposed();
		return _persistence_get_orgaUnitKey();
	}
				
	public void setOrgaUnitKey(String orgaUnitKey) {
		checkDisposed();
		this._persistence_set_orgaUnitKey(orgaUnitKey);
	}

	public String getBoxType() {
		checkDisposed();
		return _persistence_get_boxType();
	}
				
	public void setBoxType(String boxType) {
		checkDisposed();
		this._persistence_set_boxType(boxType);
	}

	public String getZipBox() {
		checkDisposed();
		return _persistence_get_zipBox();
	}
				
	public void setZipBox(String zipBox) {
		checkDisposed();
		this._persistence_set_zipBox(zipBox);
	}

	public String getDeliveryType() {
		checkDisposed();
		return _persistence_get_deliveryType();
	}
				
	public void setDeliveryType(String deliveryType) {
		checkDisposed();
		this._persistence_set_deliveryType(deliveryType);
	}

	public String getBoxFromNew() {
		checkDisposed();
		return _persistence_get_boxFromNew();
	}
				
	public void setBoxFromNew(String boxFromNew) {
		checkDisposed();
		this._persistence_set_boxFromNew(boxFromNew);
	}

	public String getBoxUntilNew() {
		checkDisposed();
		return _persistence_get_boxUntilNew();
	}
				
	public void setBoxUntilNew(String boxUntilNew) {
		checkDisposed();
		this._persistence_set_boxUntilNew(boxUntilNew);
	}

	public String getReferenceType() {
		checkDisposed();
		return _persistence_get_referenceType();
	}
				
	public void setReferenceType(String referenceType) {
		checkDisposed();
		this._persistence_set_referenceType(referenceType);
	}

	public String getDataVersion() {
		checkDisposed();
		return _persistence_get_dataVersion();
	}
				
	public void setDataVersion(String dataVersion) {
		checkDisposed();
		this._persistence_set_dataVersion(dataVersion);
	}

	public java.util.Date getArchived() {
		checkDisposed();
		return _persistence_get_archived();
	}
				
	public void setArchived(java.util.Date archived) {
		checkDisposed();
		this._persistence_set_archived(archived);
	}

	
	public PostalGuidancePlace getPlace(){
		checkDisposed();
		return _persistence_get_place();
	}
	
	public void setPlace(PostalGuidancePlace place){
	    checkDisposed();
		// use the delegate methods to be able to add the child on the opposite side
		if (this.getPlace() != null) {
			// The old place is read before internalSetPlace replaces it; swapping the order would
			// leave this box listed in the old place's boxes.
			this.getPlace().internalRemoveFromBoxes(this);
		}
		internalSetPlace(place);
		// With null only the detach happens; with the current place this box is removed and then
		// added back to the same place.
		if (this.getPlace() != null) {
			this.getPlace().internalAddToBoxes(this);
		}
	}
	
	/**
	 * Skips the disposed check and the other side of the link, so calling it alone leaves the
	 * place's boxes as they were.
	 */
	public void internalSetPlace(PostalGuidancePlace place){
		this._persistence_set_place(place);
	}
	
	public PostalGuidanceZip getZip(){
		checkDisposed();
		return _persistence_get_zip();
	}
	
	public void setZip(PostalGuidanceZip zip){
	    checkDisposed();
		// use the delegate methods to be able to add the child on the opposite side
		if (this.getZip() != null) {
			// Same order as setPlace: detach from the old zip, set the link, then attach to the
			// new zip if it is not null.
			this.getZip().internalRemoveFromBoxes(this);
		}
		internalSetZip(zip);
		if (this.getZip() != null) {
			this.getZip().internalAddToBoxes(this);
		}
	}
	
	public void internalSetZip(PostalGuidanceZip zip){
		// Like internalSetPlace, this writes only this side of the link.
		this._persistence_set_zip(zip);
	}
	
	
	@Override
	@PreRemove
	protected void preRemove() {
	}
	
	
	@Override
	public Object _persistence_post_clone() {
		// Runs after the persistence layer copies this object, so the copy can be separated from
		// the source.
		super._persistence_post_clone();
		
		// The copy would otherwise share the source's holder, and loading or setting place on one
		// would change the other.
		if (_persistence_place_vh != null) {
			_persistence_place_vh = (WeavedAttributeValueHolderInterface) _persistence_place_vh.clone();
		}
		
		if (_persistence_zip_vh != null) {
			_persistence_zip_vh = (WeavedAttributeValueHolderInterface) _persistence_zip_vh.clone();
		}
		
		// Drops the change listener, fetch group, session and primary key copied from the source,
		// so the clone is not tied to the source's tracking state.
		_persistence_listener = null;
        _persistence_fetchGroup = null;
        _persistence_session = null;
        _persistence_primaryKey = null;
		return this;
	}
	
	
	// #############################
	// ###### Weaved Methods #######
	// #############################
	
	@Override
	public Object _persistence_new(org.eclipse.persistence.internal.descriptors.PersistenceObject original) {
	    // Builds a fresh instance through the constructor that takes the original object, which
	    // hands it to BaseUUID.
	    return new PostalGuidanceBox(original);
	}
	
	
	public PostalGuidanceBox(org.eclipse.persistence.internal.descriptors.PersistenceObject original) {
	    super(original);
	}
	
	/**
	 * EclipseLink weaved method to return requested Attribute Value
	 */
	@Override
	public Object _persistence_get(String attribute) {
		    // Names are compared by identity, not equals, so only a String instance identical to
		    // these literals matches; any other name falls through to the superclass.
		    if (attribute == "placeKey") {
		        return this.placeKey;
		    }
		    if (attribute == "boxFrom") {
		        return this.boxFrom;
		    }
		    if (attribute == "boxUntil") {
		        return this.boxUntil;
		    }
		    if (attribute == "status") {
		        return this.status;
		    }
		    if (attribute == "orgaUnitKey") {
		        return this.orgaUnitKey;
		    }
		    if (attribute == "boxType") {
		        return this.boxType;
		    }
		    if (attribute == "zipBox") {
		        return this.zipBox;
		    }
		    if (attribute == "deliveryType") {
		        return this.deliveryType;
		    }
		    if (attribute == "boxFromNew") {
		        return this.boxFromNew;
		    }
		    if (attribute == "boxUntilNew") {
		        return this.boxUntilNew;
		    }
		    if (attribute == "referenceType") {
		        return this.referenceType;
		    }
		    if (attribute == "dataVersion") {
		        return this.dataVersion;
		    }
		    if (attribute == "archived") {
		        return this.archived;
		    }
		    if (attribute == "place") {
		        return this.place;
		    }
		    if (attribute == "zip") {
		        return this.zip;
		    }
	     // Names not declared here, such as those of BaseUUID, are resolved by the superclass.
	     return super._persistence_get(attribute);
	}
	
	/**
	 * EclipseLink weaved method to set requested Attribute Value with no changeTracking
	 */
	@Override
	public void _persistence_set(String attribute, Object value) {
		    // Writes fields directly, bypassing _persistence_propertyChange and the value holders,
		    // so no change event is raised and for place and zip the holder keeps its previous
		    // value.
		    if (attribute == "placeKey") {
		        this.placeKey = (String)value;
		        return;
		    }
		    if (attribute == "boxFrom") {
		        this.boxFrom = (String)value;
		        return;
		    }
		    if (attribute == "boxUntil") {
		        this.boxUntil = (String)value;
		        return;
		    }
		    if (attribute == "status") {
		        this.status = (String)value;
		        return;
		    }
		    if (attribute == "orgaUnitKey") {
		        this.orgaUnitKey = (String)value;
		        return;
		    }
		    if (attribute == "boxType") {
		        this.boxType = (String)value;
		        return;
		    }
		    if (attribute == "zipBox") {
		        this.zipBox = (String)value;
		        return;
		    }
		    if (attribute == "deliveryType") {
		        this.deliveryType = (String)value;
		        return;
		    }
		    if (attribute == "boxFromNew") {
		        this.boxFromNew = (String)value;
		        return;
		    }
		    if (attribute == "boxUntilNew") {
		        this.boxUntilNew = (String)value;
		        return;
		    }
		    if (attribute == "referenceType") {
		        this.referenceType = (String)value;
		        return;
		    }
		    if (attribute == "dataVersion") {
		        this.dataVersion = (String)value;
		        return;
		    }
		    if (attribute == "archived") {
		        this.archived = (java.util.Date)value;
		        return;
		    }
		    if (attribute == "place") {
		        this.place = (PostalGuidancePlace)value;
		        return;
		    }
		    if (attribute == "zip") {
		        this.zip = (PostalGuidanceZip)value;
		        return;
		    }
	     super._persistence_set(attribute, value);
	}
	
	// #################################
	// ###### Weaved LAZY Methods ######
	// #################################
	
	protected void _persistence_initialize_place_vh() {
			// Creates the holder only once, wrapping the current field value, and marks it newly
			// created so _persistence_get_place_vh resynchronises it on the next call.
			if (_persistence_place_vh == null) {
				_persistence_place_vh = new ValueHolder(place);
				_persistence_place_vh.setIsNewlyWeavedValueHolder(true);
			}
	}
	
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_place_vh() {
			_persistence_initialize_place_vh();
			// A new holder, or one still coordinated with the field, is brought in line by reading
			// place and writing it back through _persistence_set_place when the two differ.
			if (_persistence_place_vh.isCoordinatedWithProperty() || _persistence_place_vh.isNewlyWeavedValueHolder()) {
				PostalGuidancePlace place = this._persistence_get_place();
				if (place != (PostalGuidancePlace)_persistence_place_vh.getValue()) {
					 this._persistence_set_place(place);
				}
			}
			return _persistence_place_vh;
	}
	
	public void _persistence_set_place_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface valueHolder) {
			_persistence_place_vh = valueHolder;
			// An instantiated holder already has its value, so that value is copied into the field
			// through the setter, which also raises a change event.
			if (valueHolder.isInstantiated()) {
				PostalGuidancePlace place = this._persistence_get_place();
				Object value = valueHolder.getValue();
				if (place != value) {
					 this._persistence_set_place((PostalGuidancePlace)value);
				}
			}
			else {
				// An uninstantiated holder has not loaded yet, so the field is cleared and the
				// next _persistence_get_place fills it from the holder.
				place = null;
			}
	}
	
	
	protected void _persistence_initialize_zip_vh() {
			if (_persistence_zip_vh == null) {
				_persistence_zip_vh = new ValueHolder(zip);
				_persistence_zip_vh.setIsNewlyWeavedValueHolder(true);
			}
	}
	
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_zip_vh() {
			_persistence_initialize_zip_vh();
			if (_persistence_zip_vh.isCoordinatedWithProperty() || _persistence_zip_vh.isNewlyWeavedValueHolder()) {
				PostalGuidanceZip zip = this._persistence_get_zip();
				if (zip != (PostalGuidanceZip)_persistence_zip_vh.getValue()) {
					 this._persistence_set_zip(zip);
				}
			}
			return _persistence_zip_vh;
	}
	
	public void _persistence_set_zip_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface valueHolder) {
			_persistence_zip_vh = valueHolder;
			if (valueHolder.isInstantiated()) {
				PostalGuidanceZip zip = this._persistence_get_zip();
				Object value = valueHolder.getValue();
				if (zip != value) {
					 this._persistence_set_zip((PostalGuidanceZip)value);
				}
			}
			else {
				zip = null;
			}
	}
	
	// ###########################################
	// ###### Weaved FetchGroup getters and setters
	// ##########################################
	
	public String _persistence_get_zipBox() {
		    // Lets the persistence layer load zipBox first when the object was read with a fetch
		    // group that left it out.
		    _persistence_checkFetched("zipBox");
    	return zipBox;
	}
	
	public void _persistence_set_zipBox(String zipBox) {
	    _persistence_checkFetchedForSet("zipBox");
		// The change event is raised with the old and new values before the field is overwritten,
		// so the tracker still sees the old value.
		_persistence_propertyChange("zipBox", this.zipBox, zipBox);
    	this.zipBox = zipBox;
	}
	
	
	public PostalGuidanceZip _persistence_get_zip() {
		    _persistence_checkFetched("zip");
		  _persistence_initialize_zip_vh();
		  	// The holder, not the field, is the source of the value; a holder installed by
		  	// _persistence_set_zip_vh may load the zip at this point.
		  	zip = (PostalGuidanceZip) _persistence_zip_vh.getValue();
    	return zip;
	}
	
	public void _persistence_set_zip(PostalGuidanceZip zip) {
	    _persistence_checkFetchedForSet("zip");
	  _persistence_initialize_zip_vh();
	  	// Refreshes the field from the holder first, so the change event reports the loaded old
	  	// zip rather than a field that may still be null.
	  	this.zip = (PostalGuidanceZip) _persistence_zip_vh.getValue();
			_persistence_propertyChange("zip", this.zip, zip);
    	this.zip = zip;
	  		// The holder is updated last so later reads through _persistence_get_zip return the
	  		// new zip.
	  		_persistence_zip_vh.setValue(zip);
	}
	
	public String _persistence_get_orgaUnitKey() {
		    _persistence_checkFetched("orgaUnitKey");
    	return orgaUnitKey;
	}
	
	public void _persistence_set_orgaUnitKey(String orgaUnitKey) {
	    _persistence_checkFetchedForSet("orgaUnitKey");
		// Same pattern for every simple attribute: check the fetch group, report old and new
		// values, then assign.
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
	
	public String _persistence_get_deliveryType() {
		    _persistence_checkFetched("deliveryType");
    	return deliveryType;
	}
	
	public void _persistence_set_deliveryType(String deliveryType) {
	    _persistence_checkFetchedForSet("deliveryType");
		_persistence_propertyChange("deliveryType", this.deliveryType, deliveryType);
    	this.deliveryType = deliveryType;
	}
	
	public String _persistence_get_boxFromNew() {
		    _persistence_checkFetched("boxFromNew");
    	return boxFromNew;
	}
	
	public void _persistence_set_boxFromNew(String boxFromNew) {
	    _persistence_checkFetchedForSet("boxFromNew");
		_persistence_propertyChange("boxFromNew", this.boxFromNew, boxFromNew);
    	this.boxFromNew = boxFromNew;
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
	
	public String _persistence_get_boxType() {
		    _persistence_checkFetched("boxType");
    	return boxType;
	}
	
	public void _persistence_set_boxType(String boxType) {
	    _persistence_checkFetchedForSet("boxType");
		_persistence_propertyChange("boxType", this.boxType, boxType);
    	this.boxType = boxType;
	}
	
	public java.util.Date _persistence_get_archived() {
		    // Returns the stored Date object itself; a caller that mutates it changes this entity
		    // without raising a change event.
		    _persistence_checkFetched("archived");
    	return archived;
	}
	
	public void _persistence_set_archived(java.util.Date archived) {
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
	
	public String _persistence_get_boxUntilNew() {
		    _persistence_checkFetched("boxUntilNew");
    	return boxUntilNew;
	}
	
	public void _persistence_set_boxUntilNew(String boxUntilNew) {
	    _persistence_checkFetchedForSet("boxUntilNew");
		_persistence_propertyChange("boxUntilNew", this.boxUntilNew, boxUntilNew);
    	this.boxUntilNew = boxUntilNew;
	}
	
	
	/**
	 * Mirrors _persistence_get_zip: initialize the holder, then copy its value into the field and
	 * return it.
	 */
	public PostalGuidancePlace _persistence_get_place() {
		    _persistence_checkFetched("place");
		  _persistence_initialize_place_vh();
		  	place = (PostalGuidancePlace) _persistence_place_vh.getValue();
    	return place;
	}
	
	public void _persistence_set_place(PostalGuidancePlace place) {
	    _persistence_checkFetchedForSet("place");
	  _persistence_initialize_place_vh();
	  	// As in _persistence_set_zip, the field is reloaded from the holder so the event carries
	  	// the real old place.
	  	this.place = (PostalGuidancePlace) _persistence_place_vh.getValue();
			_persistence_propertyChange("place", this.place, place);
    	this.place = place;
	  		// Field and holder end equal, which _persistence_get_place_vh relies on when it
	  		// compares them.
	  		_persistence_place_vh.setValue(place);
	}
	
	public String _persistence_get_boxFrom() {
		    _persistence_checkFetched("boxFrom");
    	return boxFrom;
	}
	
	public void _persistence_set_boxFrom(String boxFrom) {
	    _persistence_checkFetchedForSet("boxFrom");
		_persistence_propertyChange("boxFrom", this.boxFrom, boxFrom);
    	this.boxFrom = boxFrom;
	}
	
	public String _persistence_get_boxUntil() {
		    _persistence_checkFetched("boxUntil");
    	return boxUntil;
	}
	
	public void _persistence_set_boxUntil(String boxUntil) {
	    _persistence_checkFetchedForSet("boxUntil");
		_persistence_propertyChange("boxUntil", this.boxUntil, boxUntil);
    	this.boxUntil = boxUntil;
	}
	
	public String _persistence_get_status() {
		    _persistence_checkFetched("status");
    	return status;
	}
	
	public void _persistence_set_status(String status) {
	    _persistence_checkFetchedForSet("status");
		// Setting the same value still calls _persistence_propertyChange; whether that is recorded
		// is decided by the tracker in the superclass.
		_persistence_propertyChange("status", this.status, status);
    	this.status = status;
	}
	
}
