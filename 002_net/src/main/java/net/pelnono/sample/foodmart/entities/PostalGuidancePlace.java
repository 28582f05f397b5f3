/*
 * Persists one place record of postal guidance data as a JPA entity. It holds scalar columns such
 * as name, keys and status, a lazily loaded link to one county, and eight lazily loaded lists of
 * zips, organisational units, receivers, districts, boxes and streets, each owned on the child's
 * side. Public getters and setters first reject use after dispose, then go through the
 * _persistence_get_ and _persistence_set_ accessors, which run EclipseLink's fetch and
 * change-tracking hooks before touching a field. List setters and the addTo and removeFrom methods
 * never edit a list themselves; they set the back-reference on the child, and only the internal
 * add and remove methods change the lists. dispose walks every child list, disposes each element,
 * drops the list and finally disposes the base object.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.Collections;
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

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

/**
 * Mapped to POSTAL_GUIDANCE_PLACE with one index on NAME and one on PLACE_KEY, so lookups by
 * either column can use an index.
 */
@Entity
@Table(name = "POSTAL_GUIDANCE_PLACE", indexes = { @Index(name = "POSTAL_GUIDANCE_PLACEBY_PLACE_NAME", columnList = "NAME"), @Index(name = "POSTAL_GUIDANCE_PLACEBY_PLACE_KEY", columnList = "PLACE_KEY") })
public class PostalGuidancePlace extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {
	
	/**
	 * name
	 */ 
	@Column(name = "NAME")
	@DomainKey
	private String name;
	
	/**
	 * place_key
	 */ 
	@Column(name = "PLACE_KEY")
	private long placeKey;
	
	/**
	 * additive
	 */ 
	@Column(name = "ADDITIVE")
	private String additive;
	
	/**
	 * mandatory_additive
	 */ 
	@Column(name = "MANDATORY_ADDITIVE")
	private String mandatoryAdditive;
	
	/**
	 * delivery_depot
	 */ 
	@Column(name = "DELIVERY_DEPOT")
	private String deliveryDepot;
	
	/**
	 * sort_name
	 */ 
	@Column(name = "SORT_NAME")
	private String sortName;
	
	/**
	 * county_key
	 */ 
	@Column(name = "COUNTY_KEY")
	private long countyKey;
	
	/**
	 * new_place_key
	 */ 
	@Column(name = "NEW_PLACE_KEY")
	private long newPlaceKey;
	
	/**
	 * reference_type
	 */ 
	@Column(name = "REFERENCE_TYPE")
	private String referenceType;
	
	/**
	 * data_version
	 */ 
	@Column(name = "DATA_VERSION")
	private String dataVersion;
		
	/**
	 * archived
	 */
			
	@Column(name = "ARCHIVED")
	@Temporal(TemporalType.DATE)
	@Valid
	private java.util.Date archived;
	
	/**
	 * status
	 */ 
	@Column(name = "STATUS")
	private String status;
		
	// Lazily loaded single county, joined through COUNTY_ID. Reads and writes go through
	// _persistence_county_vh, so this field can lag behind until _persistence_get_county copies
	// the holder's value into it. It is kept apart from the countyKey column: setCounty leaves
	// countyKey alone, and setCountyKey leaves county alone.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name="COUNTY_ID")
	private PostalGuidanceCounty county;
	
	// Owned by the place field of each zip (mappedBy). Persisting or merging this place cascades
	// to its zips. Dropping a zip from the list does not delete it, because orphanRemoval is off
	// and REMOVE is not cascaded.
	@OneToMany(mappedBy = "place", cascade = { CascadeType.MERGE, CascadeType.PERSIST }, orphanRemoval = false, fetch=FetchType.LAZY)
	@JoinColumn(name="ZIPS_ID")
	private java.util.List<PostalGuidanceZip> zips;

	// Same zip type as zips, but mapped through the zip's generalDeliveryPlace field, so one zip
	// can sit in both lists when both of its fields point at this place.
	@OneToMany(mappedBy = "generalDeliveryPlace", cascade = { CascadeType.MERGE, CascadeType.PERSIST }, orphanRemoval = false, fetch=FetchType.LAZY)
	@JoinColumn(name="GENERAL_DELIVERY_ZIPS_ID")
	private java.util.List<PostalGuidanceZip> generalDeliveryZips;

	// Owned by each organisational unit's place field, with the same MERGE and PERSIST cascade and
	// no orphan removal as the zip lists.
	@OneToMany(mappedBy = "place", cascade = { CascadeType.MERGE, CascadeType.PERSIST }, orphanRemoval = false, fetch=FetchType.LAZY)
	@JoinColumn(name="ORGA_UNITS_ID")
	private java.util.List<PostalGuidanceOrgaUnit> orgaUnits;

	// Receivers whose place field points here. houseReceivers holds the same type through a
	// different field, so one receiver may appear in both.
	@OneToMany(mappedBy = "place", cascade = { CascadeType.MERGE, CascadeType.PERSIST }, orphanRemoval = false, fetch=FetchType.LAZY)
	@JoinColumn(name="RECEIVERS_ID")
	private java.util.List<PostalGuidanceReceiver> receivers;

	// Filled through the receiver's housePlace field, independent of the receivers list above.
	@OneToMany(mappedBy = "housePlace", cascade = { CascadeType.MERGE, CascadeType.PERSIST }, orphanRemoval = false, fetch=FetchType.LAZY)
	@JoinColumn(name="HOUSE_RECEIVERS_ID")
	private java.util.List<PostalGuidanceReceiver> houseReceivers;

	// Districts owned through their place field; removal from the list leaves the district row in
	// place.
	@OneToMany(mappedBy = "place", cascade = { CascadeType.MERGE, CascadeType.PERSIST }, orphanRemoval = false, fetch=FetchType.LAZY)
	@JoinColumn(name="DISTRICTS_ID")
	private java.util.List<PostalGuidanceDistrict> districts;

	// Boxes owned through their place field, with the same cascade rules as the other child lists.
	@OneToMany(mappedBy = "place", cascade = { CascadeType.MERGE, CascadeType.PERSIST }, orphanRemoval = false, fetch=FetchType.LAZY)
	@JoinColumn(name="BOXES_ID")
	private java.util.List<PostalGuidanceBox> boxes;

	// Streets owned through their place field, with the same cascade rules as the other child
	// lists.
	@OneToMany(mappedBy = "place", cascade = { CascadeType.MERGE, CascadeType.PERSIST }, orphanRemoval = false, fetch=FetchType.LAZY)
	@JoinColumn(name="STREETS_ID")
	private java.util.List<PostalGuidanceStreet> streets;

	
	// No-argument constructor that JPA needs. All lists start null and are created on first access
	// by the internalGet methods, and the long keys start at 0.
	public PostalGuidancePlace() {
		super();
	}
	/****************************
	 * dispose
	 ****************************/
	 
	private void checkDisposed() {
		// Guard called first by every public getter and setter and by each addTo and removeFrom
		// method. It throws an unchecked RuntimeException, so callers cannot continue with a
		// disposed place by ignoring a return value.
		if (isDisposed()) {
			throw new RuntimeException(new StringBuilder().append("Object already disposed: ").append(this).toString());
		}
	}
		
	// Releases this place and its child lists. The county parent is not disposed or detached here.
	@Dispose
	public void dispose() {
		// A second call returns at once, so children are not disposed again through this place.
		if (isDisposed()) {
			return;
		}
		// The finally block runs super.dispose even if a child's dispose throws; in that case the
		// lists not yet reached keep their contents.
		try {
							
			// Reads the raw list through _persistence_get_zips rather than internalGetZips, so a
			// list that was never created stays null and no empty list is built just to be
			// dropped.
			if (_persistence_get_zips() != null) {
				for (net.pelnono.sample.foodmart.entities.PostalGuidanceZip element :  (java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceZip>) _persistence_get_zips()) {
					element.dispose();
				}
				// Clearing through the setter reports the change to change tracking instead of
				// silently nulling the field.
				_persistence_set_zips(null);
			}	
							
			if (_persistence_get_generalDeliveryZips() != null) {
				for (net.pelnono.sample.foodmart.entities.PostalGuidanceZip element :  (java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceZip>) _persistence_get_generalDeliveryZips()) {
					element.dispose();
				}
				_persistence_set_generalDeliveryZips(null);
			}	
							
			if (_persistence_get_orgaUnits() != null) {
				for (net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit element :  (java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit>) _persistence_get_orgaUnits()) {
					element.dispose();
				}
				_persistence_set_orgaUnits(null);
			}	
							
			if (_persistence_get_receivers() != null) {
				for (net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver element :  (java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver>) _persistence_get_receivers()) {
					element.dispose();
				}
				_persistence_set_receivers(null);
			}	
							
			// A receiver that is in both receivers and houseReceivers gets dispose called once for
			// each list.
			if (_persistence_get_houseReceivers() != null) {
				for (net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver element :  (java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver>) _persistence_get_houseReceivers()) {
					element.dispose();
				}
				_persistence_set_houseReceivers(null);
			}	
							
			if (_persistence_get_districts() != null) {
				for (net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict element :  (java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict>) _persistence_get_districts()) {
					element.dispose();
				}
				_persistence_set_districts(null);
			}	
							
			if (_persistence_get_boxes() != null) {
				for (net.pelnono.sample.foodmart.entities.PostalGuidanceBox element :  (java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceBox>) _persistence_get_boxes()) {
					element.dispose();
				}
				_persistence_set_boxes(null);
			}	
							
			// Streets are the last of the eight lists; after this block every child list of this
			// place is null.
			if (_persistence_get_streets() != null) {
				for (net.pelnono.sample.foodmart.entities.PostalGuidanceStreet element :  (java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceStreet>) _persistence_get_streets()) {
					element.dispose();
				}
				_persistence_set_streets(null);
			}	
		} finally {
			// Runs even when a child failed, so the base object is still disposed.
			super.dispose();			
		}
	}
	
	/****************************
	 * name
	 ****************************/
	 
	 /**
	  * getter name.<br>
	  * 
	  */ 
	public String getName() {
		// Scalar getters all use this order: reject a disposed object, then read through the
		// _persistence_get_ accessor so an attribute outside the loaded fetch group is loaded
		// first, instead of returning the bare field.
		checkDisposed();
		return _persistence_get_name(); 
	}
	
	/**
	 * setter name.<br>
	 */
	public void setName(String name) {
		// Writes through _persistence_set_name, so the old and new names are reported to change
		// tracking before the field changes.
		checkDisposed(); 
		_persistence_set_name(name);      
	}
 /****************************
	 * placeKey
	 ****************************/
	 
	 /**
	  * getter placeKey.<br>
	  * 
	  */ 
	public long getPlaceKey() {
		// placeKey is a primitive long, so a place whose key was never set reports 0, not null.
		checkDisposed();
		return _persistence_get_placeKey(); 
	}
	
	/**
	 * setter placeKey.<br>
	 */
	public void setPlaceKey(long placeKey) {
		// Unlike the String columns, this cannot clear the key to null; 0 is the lowest-effort
		// "unset" value.
		checkDisposed(); 
		_persistence_set_placeKey(placeKey);      
	}
 /****************************
	 * additive
	 ****************************/
	 
	 /**
	  * getter additive.<br>
	  * 
	  */ 
	public String getAdditive() {
		checkDisposed();
		return _persistence_get_additive(); 
	}
	
	/**
	 * setter additive.<br>
	 */
	public void setAdditive(String additive) {
		checkDisposed(); 
		// Same order as every scalar setter: disposal check, then the tracked write.
		_persistence_set_additive(additive);      
	}
 /****************************
	 * mandatoryAdditive
	 ****************************/
	 
	 /**
	  * getter mandatoryAdditive.<br>
	  * 
	  */ 
	public String getMandatoryAdditive() {
		checkDisposed();
		return _persistence_get_mandatoryAdditive(); 
	}
	
	/**
	 * setter mandatoryAdditive.<br>
	 */
	public void setMandatoryAdditive(String mandatoryAdditive) {
		checkDisposed(); 
		_persistence_set_mandatoryAdditive(mandatoryAdditive);      
	}
 /****************************
	 * deliveryDepot
	 ****************************/
	 
	 /**
	  * getter deliveryDepot.<br>
	  * 
	  */ 
	public String getDeliveryDepot() {
		checkDisposed();
		return _persistence_get_deliveryDepot(); 
	}
	
	/**
	 * setter deliveryDepot.<br>
	 */
	public void setDeliveryDepot(String deliveryDepot) {
		checkDisposed(); 
		// A null depot is accepted and stored as is.
		_persistence_set_deliveryDepot(deliveryDepot);      
	}
 /****************************
	 * sortName
	 ****************************/
	 
	 /**
	  * getter sortName.<br>
	  * 
	  */ 
	public String getSortName() {
		checkDisposed();
		return _persistence_get_sortName(); 
	}
	
	/**
	 * setter sortName.<br>
	 */
	public void setSortName(String sortName) {
		checkDisposed(); 
		_persistence_set_sortName(sortName);      
	}
 /****************************
	 * countyKey
	 ****************************/
	 
	 /**
	  * getter countyKey.<br>
	  * 
	  */ 
	public long getCountyKey() {
		// Independent of getCounty; reading this does not load the county relation.
		checkDisposed();
		return _persistence_get_countyKey(); 
	}
	
	/**
	 * setter countyKey.<br>
	 */
	public void setCountyKey(long countyKey) {
		checkDisposed(); 
		// Changing the key here does not change which county object this place points at.
		_persistence_set_countyKey(countyKey);      
	}
 /****************************
	 * newPlaceKey
	 ****************************/
	 
	 /**
	  * getter newPlaceKey.<br>
	  * 
	  */ 
	public long getNewPlaceKey() {
		checkDisposed();
		// Primitive like placeKey, so an unset value reads as 0.
		return _persistence_get_newPlaceKey(); 
	}
	
	/**
	 * setter newPlaceKey.<br>
	 */
	public void setNewPlaceKey(long newPlaceKey) {
		checkDisposed(); 
		_persistence_set_newPlaceKey(newPlaceKey);      
	}
 /****************************
	 * referenceType
	 ****************************/
	 
	 /**
	  * getter referenceType.<br>
	  * 
	  */ 
	public String getReferenceType() {
		checkDisposed();
		return _persistence_get_referenceType(); 
	}
	
	/**
	 * setter referenceType.<br>
	 */
	public void setReferenceType(String referenceType) {
		checkDisposed(); 
		_persistence_set_referenceType(referenceType);      
	}
 /****************************
	 * dataVersion
	 ****************************/
	 
	 /**
	  * getter dataVersion.<br>
	  * 
	  */ 
	public String getDataVersion() {
		checkDisposed();
		return _persistence_get_dataVersion(); 
	}
	
	/**
	 * setter dataVersion.<br>
	 */
	public void setDataVersion(String dataVersion) {
		checkDisposed(); 
		_persistence_set_dataVersion(dataVersion);      
	}
 /****************************
	 * archived
	 ****************************/
	 
	 /**
	  * getter archived.<br>
	  * 
	  */ 
	public java.util.Date getArchived() {
		// Mapped as TemporalType.DATE, so any time of day on the returned value is not kept once
		// the place is stored and reloaded. The Date object is returned as held, with no copy made
		// here.
		checkDisposed();
		return _persistence_get_archived(); 
	}
	
	/**
	 * setter archived.<br>
	 */
	public void setArchived(java.util.Date archived) {
		checkDisposed(); 
		// Stores the caller's Date instance; mutating it afterwards changes this place's value
		// without a change event.
		_persistence_set_archived(archived);      
	}
 /****************************
	 * status
	 ****************************/
	 
	 /**
	  * getter status.<br>
	  * 
	  */ 
	public String getStatus() {
		checkDisposed();
		// Same disposal check and tracked read as the other scalar getters.
		return _persistence_get_status(); 
	}
	
	/**
	 * setter status.<br>
	 */
	public void setStatus(String status) {
		checkDisposed(); 
		// A null status is accepted and stored as is.
		_persistence_set_status(status);      
	}
 /****************************
	 * county
	 ****************************/
	 
	 /**
	 * getter county.<br>
	 * 
	 */
	public net.pelnono.sample.foodmart.entities.PostalGuidanceCounty getCounty() {
		// Can trigger loading of the lazy county, since _persistence_get_county reads it from the
		// value holder.
		checkDisposed();
		   return _persistence_get_county();
		 
	}
	/**
	 * setter county.<br>
	 * 
	 */
	public void setCounty(net.pelnono.sample.foodmart.entities.PostalGuidanceCounty county) {
		// Keeps both sides in step: the old county drops this place from its places list, the
		// reference is switched, and the new county adds this place. Passing the county already
		// set removes and re-adds this place, and passing null only detaches it.
		checkDisposed();
		   
		// remove me from old county
		if (_persistence_get_county() != null) {
			_persistence_get_county().internalRemoveFromPlaces(this);
		}	
		
		// set me to new county		
		internalSetCounty(county);
		
		// set new county to me 
		if (_persistence_get_county() != null) {
			// Rechecks after the switch, so a null argument skips the add.
			_persistence_get_county().internalAddToPlaces(this);
		}
		 
	}
	// Changes only this side and calls neither county's list methods nor checkDisposed, so calling
	// it alone leaves the county's places list unchanged.
	public void internalSetCounty(net.pelnono.sample.foodmart.entities.PostalGuidanceCounty county) {
		 _persistence_set_county(county);
	}
	 // zips 
	 public java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceZip> getZips() { 
	 	// Returns a read-only view over the live list: later additions show through, but callers
	 	// cannot add or remove; changes must go through addToZips or removeFromZips.
	 	checkDisposed();
	    return Collections.unmodifiableList(internalGetZips());
	 } 
	 
	 // Replaces the whole set. Every current zip is detached through removeFromZips, then each zip
	 // in the argument is attached through addToZips. The loop walks a copy, so it is unaffected
	 // if detaching a zip changes this list. With current [A, B] and argument [B, C], B is
	 // detached and attached again rather than left in place.
	 public void setZips(java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceZip> zips) { 
	 	// remove all elements of list
	    for (net.pelnono.sample.foodmart.entities.PostalGuidanceZip oldElement : new java.util.ArrayList<net.pelnono.sample.foodmart.entities.PostalGuidanceZip>(internalGetZips())) {
	      	removeFromZips(oldElement);
	    }
		    // add all elements of list
		for (net.pelnono.sample.foodmart.entities.PostalGuidanceZip newElement : zips) {
		  	addToZips(newElement);
		}
	 } 
	
	 // Creates and stores an empty ArrayList on first use, so it never returns null, and it
	 // returns the live list, not a copy. It skips checkDisposed, so on a disposed place it simply
	 // creates a fresh list.
	 public java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceZip> internalGetZips() {
	 	if (_persistence_get_zips() == null) {
			_persistence_set_zips(new java.util.ArrayList<net.pelnono.sample.foodmart.entities.PostalGuidanceZip>());
		}
		return _persistence_get_zips();
	 }
	
	 // Does not touch the zips list; it only points the zip's place at this object. The list
	 // itself changes only through internalAddToZips and internalRemoveFromZips, which play the
	 // same role for zips that internalAddToPlaces plays for counties in setCounty. A null zip
	 // throws NullPointerException on the call.
	 public void addToZips(net.pelnono.sample.foodmart.entities.PostalGuidanceZip postalGuidanceZip) {
	 	checkDisposed();
		postalGuidanceZip.setPlace(this);	 				
	 }
		
	 // Sets the zip's place to null whatever place that zip currently points at; membership in
	 // this list is not checked first.
	 public void removeFromZips(net.pelnono.sample.foodmart.entities.PostalGuidanceZip postalGuidanceZip) {
	 	checkDisposed();
		postalGuidanceZip.setPlace( null );  
	 }
	 
	 public void internalAddToZips(net.pelnono.sample.foodmart.entities.PostalGuidanceZip postalGuidanceZip) {
	 	// Null is ignored, but duplicates are not checked, so adding one zip twice lists it twice.
	 	if (postalGuidanceZip == null) {
	 		return;
	 	}
		internalGetZips().add(postalGuidanceZip);
	 }
	
	 public void internalRemoveFromZips(net.pelnono.sample.foodmart.entities.PostalGuidanceZip postalGuidanceZip) {
		// Removes the first element equal to the argument, as ArrayList.remove(Object) does; an
		// absent element leaves the list unchanged.
		internalGetZips().remove(postalGuidanceZip);
	 }
	 // generalDeliveryZips 
	 public java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceZip> getGeneralDeliveryZips() { 
	 	checkDisposed();
	    // Read-only live view, like getZips.
	    return Collections.unmodifiableList(internalGetGeneralDeliveryZips());
	 } 
	 
	 // Same detach-all-then-attach pattern as setZips, applied through the zip's
	 // generalDeliveryPlace field.
	 public void setGeneralDeliveryZips(java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceZip> generalDeliveryZips) { 
	 	// remove all elements of list
	    for (net.pelnono.sample.foodmart.entities.PostalGuidanceZip oldElement : new java.util.ArrayList<net.pelnono.sample.foodmart.entities.PostalGuidanceZip>(internalGetGeneralDeliveryZips())) {
	      	removeFromGeneralDeliveryZips(oldElement);
	    }
		    // add all elements of list
		for (net.pelnono.sample.foodmart.entities.PostalGuidanceZip newElement : generalDeliveryZips) {
		  	addToGeneralDeliveryZips(newElement);
		}
	 } 
	
	 // Lazily creates the list like internalGetZips and also skips the disposal check.
	 public java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceZip> internalGetGeneralDeliveryZips() {
	 	if (_persistence_get_generalDeliveryZips() == null) {
			_persistence_set_generalDeliveryZips(new java.util.ArrayList<net.pelnono.sample.foodmart.entities.PostalGuidanceZip>());
		}
		return _persistence_get_generalDeliveryZips();
	 }
	
	 public void addToGeneralDeliveryZips(net.pelnono.sample.foodmart.entities.PostalGuidanceZip postalGuidanceZip) {
	 	checkDisposed();
		// Sets generalDeliveryPlace, not place, on the zip, so this list and zips are fed by two
		// separate fields of the zip.
		postalGuidanceZip.setGeneralDeliveryPlace(this);	 				
	 }
		
	 public void removeFromGeneralDeliveryZips(net.pelnono.sample.foodmart.entities.PostalGuidanceZip postalGuidanceZip) {
	 	checkDisposed();
		// Clears only the zip's generalDeliveryPlace; its place and its membership in zips stay as
		// they are.
		postalGuidanceZip.setGeneralDeliveryPlace( null );  
	 }
	 
	 public void internalAddToGeneralDeliveryZips(net.pelnono.sample.foodmart.entities.PostalGuidanceZip postalGuidanceZip) {
	 	// Null is ignored; duplicates are kept.
	 	if (postalGuidanceZip == null) {
	 		return;
	 	}
		internalGetGeneralDeliveryZips().add(postalGuidanceZip);
	 }
	
	 public void internalRemoveFromGeneralDeliveryZips(net.pelnono.sample.foodmart.entities.PostalGuidanceZip postalGuidanceZip) {
		internalGetGeneralDeliveryZips().remove(postalGuidanceZip);
	 }
	 // orgaUnits 
	 public java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit> getOrgaUnits() { 
	 	checkDisposed();
	    // Read-only live view over the organisational units.
	    return Collections.unmodifiableList(internalGetOrgaUnits());
	 } 
	 
	 // Detaches every current unit through removeFromOrgaUnits, then attaches each unit in the
	 // argument; the copy keeps the first loop stable.
	 public void setOrgaUnits(java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit> orgaUnits) { 
	 	// remove all elements of list
	    for (net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit oldElement : new java.util.ArrayList<net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit>(internalGetOrgaUnits())) {
	      	removeFromOrgaUnits(oldElement);
	    }
		    // add all elements of list
		for (net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit newElement : orgaUnits) {
		  	addToOrgaUnits(newElement);
		}
	 } 
	
	 // Never returns null; creates the list on first access.
	 public java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit> internalGetOrgaUnits() {
	 	if (_persistence_get_orgaUnits() == null) {
			_persistence_set_orgaUnits(new java.util.ArrayList<net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit>());
		}
		return _persistence_get_orgaUnits();
	 }
	
	 public void addToOrgaUnits(net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit postalGuidanceOrgaUnit) {
	 	checkDisposed();
		// Only sets the unit's place; the list is updated through internalAddToOrgaUnits.
		postalGuidanceOrgaUnit.setPlace(this);	 				
	 }
		
	 public void removeFromOrgaUnits(net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit postalGuidanceOrgaUnit) {
	 	checkDisposed();
		postalGuidanceOrgaUnit.setPlace( null );  
	 }
	 
	 public void internalAddToOrgaUnits(net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit postalGuidanceOrgaUnit) {
	 	// Null is ignored; duplicates are kept.
	 	if (postalGuidanceOrgaUnit == null) {
	 		return;
	 	}
		internalGetOrgaUnits().add(postalGuidanceOrgaUnit);
	 }
	
	 public void internalRemoveFromOrgaUnits(net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit postalGuidanceOrgaUnit) {
		// Removes the first equal element, or does nothing if the unit is absent.
		internalGetOrgaUnits().remove(postalGuidanceOrgaUnit);
	 }
	 // receivers 
	 public java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver> getReceivers() { 
	 	checkDisposed();
	    // Read-only live view over the receivers reached through their place field.
	    return Collections.unmodifiableList(internalGetReceivers());
	 } 
	 
	 // Detach-all-then-attach through the receiver's place field; houseReceivers is not touched.
	 public void setReceivers(java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver> receivers) { 
	 	// remove all elements of list
	    for (net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver oldElement : new java.util.ArrayList<net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver>(internalGetReceivers())) {
	      	removeFromReceivers(oldElement);
	    }
		    // add all elements of list
		for (net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver newElement : receivers) {
		  	addToReceivers(newElement);
		}
	 } 
	
	 // Never returns null; creates the list on first access.
	 public java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver> internalGetReceivers() {
	 	if (_persistence_get_receivers() == null) {
			_persistence_set_receivers(new java.util.ArrayList<net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver>());
		}
		return _persistence_get_receivers();
	 }
	
	 public void addToReceivers(net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver postalGuidanceReceiver) {
	 	checkDisposed();
		// Sets the receiver's place, leaving its housePlace as it was.
		postalGuidanceReceiver.setPlace(this);	 				
	 }
		
	 public void removeFromReceivers(net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver postalGuidanceReceiver) {
	 	checkDisposed();
		postalGuidanceReceiver.setPlace( null );  
	 }
	 
	 public void internalAddToReceivers(net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver postalGuidanceReceiver) {
	 	// Null is ignored; duplicates are kept.
	 	if (postalGuidanceReceiver == null) {
	 		return;
	 	}
		internalGetReceivers().add(postalGuidanceReceiver);
	 }
	
	 public void internalRemoveFromReceivers(net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver postalGuidanceReceiver) {
		internalGetReceivers().remove(postalGuidanceReceiver);
	 }
	 // houseReceivers 
	 public java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver> getHouseReceivers() { 
	 	checkDisposed();
	    // Read-only live view over receivers reached through their housePlace field.
	    return Collections.unmodifiableList(internalGetHouseReceivers());
	 } 
	 
	 // Detach-all-then-attach through housePlace; the receivers list is not touched.
	 public void setHouseReceivers(java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver> houseReceivers) { 
	 	// remove all elements of list
	    for (net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver oldElement : new java.util.ArrayList<net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver>(internalGetHouseReceivers())) {
	      	removeFromHouseReceivers(oldElement);
	    }
		    // add all elements of list
		for (net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver newElement : houseReceivers) {
		  	addToHouseReceivers(newElement);
		}
	 } 
	
	 // Never returns null; creates the list on first access.
	 public java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver> internalGetHouseReceivers() {
	 	if (_persistence_get_houseReceivers() == null) {
			_persistence_set_houseReceivers(new java.util.ArrayList<net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver>());
		}
		return _persistence_get_houseReceivers();
	 }
	
	 public void addToHouseReceivers(net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver postalGuidanceReceiver) {
	 	checkDisposed();
		// Sets housePlace rather than place, which is what separates this list from receivers.
		postalGuidanceReceiver.setHousePlace(this);	 				
	 }
		
	 public void removeFromHouseReceivers(net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver postalGuidanceReceiver) {
	 	checkDisposed();
		// Clears only housePlace, whatever place it currently points at.
		postalGuidanceReceiver.setHousePlace( null );  
	 }
	 
	 public void internalAddToHouseReceivers(net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver postalGuidanceReceiver) {
	 	// Null is ignored; duplicates are kept.
	 	if (postalGuidanceReceiver == null) {
	 		return;
	 	}
		internalGetHouseReceivers().add(postalGuidanceReceiver);
	 }
	
	 public void internalRemoveFromHouseReceivers(net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver postalGuidanceReceiver) {
		internalGetHouseReceivers().remove(postalGuidanceReceiver);
	 }
	 // districts 
	 public java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict> getDistricts() { 
	 	checkDisposed();
	    // Read-only live view over the districts.
	    return Collections.unmodifiableList(internalGetDistricts());
	 } 
	 
	 // Detach-all-then-attach through each district's place field.
	 public void setDistricts(java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict> districts) { 
	 	// remove all elements of list
	    for (net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict oldElement : new java.util.ArrayList<net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict>(internalGetDistricts())) {
	      	removeFromDistricts(oldElement);
	    }
		    // add all elements of list
		for (net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict newElement : districts) {
		  	addToDistricts(newElement);
		}
	 } 
	
	 // Never returns null; creates the list on first access.
	 public java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict> internalGetDistricts() {
	 	if (_persistence_get_districts() == null) {
			_persistence_set_districts(new java.util.ArrayList<net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict>());
		}
		return _persistence_get_districts();
	 }
	
	 public void addToDistricts(net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict postalGuidanceDistrict) {
	 	checkDisposed();
		// Only sets the district's place; the list changes through internalAddToDistricts.
		postalGuidanceDistrict.setPlace(this);	 				
	 }
		
	 public void removeFromDistricts(net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict postalGuidanceDistrict) {
	 	checkDisposed();
		postalGuidanceDistrict.setPlace( null );  
	 }
	 
	 public void internalAddToDistricts(net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict postalGuidanceDistrict) {
	 	// Null is ignored; duplicates are kept.
	 	if (postalGuidanceDistrict == null) {
	 		return;
	 	}
		internalGetDistricts().add(postalGuidanceDistrict);
	 }
	
	 public void internalRemoveFromDistricts(net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict postalGuidanceDistrict) {
		internalGetDistricts().remove(postalGuidanceDistrict);
	 }
	 // boxes 
	 public java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceBox> getBoxes() { 
	 	checkDisposed();
	    // Read-only live view over the boxes.
	    return Collections.unmodifiableList(internalGetBoxes());
	 } 
	 
	 // Detach-all-then-attach through each box's place field.
	 public void setBoxes(java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceBox> boxes) { 
	 	// remove all elements of list
	    for (net.pelnono.sample.foodmart.entities.PostalGuidanceBox oldElement : new java.util.ArrayList<net.pelnono.sample.foodmart.entities.PostalGuidanceBox>(internalGetBoxes())) {
	      	removeFromBoxes(oldElement);
	    }
		    // add all elements of list
		for (net.pelnono.sample.foodmart.entities.PostalGuidanceBox newElement : boxes) {
		  	addToBoxes(newElement);
		}
	 } 
	
	 // Never returns null; creates the list on first access.
	 public java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceBox> internalGetBoxes() {
	 	if (_persistence_get_boxes() == null) {
			_persistence_set_boxes(new java.util.ArrayList<net.pelnono.sample.foodmart.entities.PostalGuidanceBox>());
		}
		return _persistence_get_boxes();
	 }
	
	 public void addToBoxes(net.pelnono.sample.foodmart.entities.PostalGuidanceBox postalGuidanceBox) {
	 	checkDisposed();
		// Only sets the box's place; the list changes through internalAddToBoxes.
		postalGuidanceBox.setPlace(this);	 				
	 }
		
	 public void removeFromBoxes(net.pelnono.sample.foodmart.entities.PostalGuidanceBox postalGuidanceBox) {
	 	checkDisposed();
		postalGuidanceBox.setPlace( null );  
	 }
	 
	 public void internalAddToBoxes(net.pelnono.sample.foodmart.entities.PostalGuidanceBox postalGuidanceBox) {
	 	// Null is ignored; duplicates are kept.
	 	if (postalGuidanceBox == null) {
	 		return;
	 	}
		internalGetBoxes().add(postalGuidanceBox);
	 }
	
	 public void internalRemoveFromBoxes(net.pelnono.sample.foodmart.entities.PostalGuidanceBox postalGuidanceBox) {
		internalGetBoxes().remove(postalGuidanceBox);
	 }
	 // streets 
	 public java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceStreet> getStreets() { 
	 	checkDisposed();
	    // Read-only live view over the streets.
	    return Collections.unmodifiableList(internalGetStreets());
	 } 
	 
	 // Detach-all-then-attach through each street's place field; a null argument throws when the
	 // second loop starts.
	 public void setStreets(java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceStreet> streets) { 
	 	// remove all elements of list
	    for (net.pelnono.sample.foodmart.entities.PostalGuidanceStreet oldElement : new java.util.ArrayList<net.pelnono.sample.foodmart.entities.PostalGuidanceStreet>(internalGetStreets())) {
	      	removeFromStreets(oldElement);
	    }
		    // add all elements of list
		for (net.pelnono.sample.foodmart.entities.PostalGuidanceStreet newElement : streets) {
		  	addToStreets(newElement);
		}
	 } 
	
	 // Never returns null; creates the list on first access.
	 public java.util.List<net.pelnono.sample.foodmart.entities.PostalGuidanceStreet> internalGetStreets() {
	 	if (_persistence_get_streets() == null) {
			_persistence_set_streets(new java.util.ArrayList<net.pelnono.sample.foodmart.entities.PostalGuidanceStreet>());
		}
		return _persistence_get_streets();
	 }
	
	 public void addToStreets(net.pelnono.sample.foodmart.entities.PostalGuidanceStreet postalGuidanceStreet) {
	 	checkDisposed();
		// Only sets the street's place; the list changes through internalAddToStreets.
		postalGuidanceStreet.setPlace(this);	 				
	 }
		
	 public void removeFromStreets(net.pelnono.sample.foodmart.entities.PostalGuidanceStreet postalGuidanceStreet) {
	 	checkDisposed();
		postalGuidanceStreet.setPlace( null );  
	 }
	 
	 public void internalAddToStreets(net.pelnono.sample.foodmart.entities.PostalGuidanceStreet postalGuidanceStreet) {
	 	// Null is ignored; duplicates are kept.
	 	if (postalGuidanceStreet == null) {
	 		return;
	 	}
		internalGetStreets().add(postalGuidanceStreet);
	 }
	
	 public void internalRemoveFromStreets(net.pelnono.sample.foodmart.entities.PostalGuidanceStreet postalGuidanceStreet) {
		// Removes the first equal street, or does nothing if it is absent.
		internalGetStreets().remove(postalGuidanceStreet);
	 }
	  
	@PreRemove
	protected void preRemove() {
	
	}	
 /****************************
	 * PersistenceWeavedRest	
	 ****************************/
	static final long serialVersionUID = -4302564207102755247L;
	// Value holder behind the lazy county. It is transient and excluded from XML binding, so it is
	// neither stored as a column nor written by JAXB, and it stays null until
	// _persistence_initialize_county_vh creates it.
	@Transient
	@javax.xml.bind.annotation.XmlTransient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_county_vh;
	    
    // Runs after a clone. The county holder is cloned so the copy does not share lazy-loading
    // state with the source, and the listener, fetch group, session and primary key are cleared so
    // the copy starts unattached.
    public Object _persistence_post_clone(){
        super._persistence_post_clone();
        if (_persistence_county_vh != null) {
            _persistence_county_vh =(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface) _persistence_county_vh.clone();
        }
        
		_persistence_listener  = null;
		_persistence_fetchGroup  = null; 
		_persistence_session  = null; 
		_persistence_primaryKey  = null;
        
        return this;
    }
    
    // Factory the persistence layer calls through the PersistenceObject interface to build a new
    // instance of this exact class, passing the source object on to the constructor below.
    public Object _persistence_new(org.eclipse.persistence.internal.descriptors.PersistenceObject original) {
        return new PostalGuidancePlace(original);
    }

    // Hands the object to BaseUUID's matching constructor; this class's own fields keep Java
    // defaults: null lists, null county, zero keys.
    public PostalGuidancePlace(org.eclipse.persistence.internal.descriptors.PersistenceObject obj){
        super(obj);
    }
    
    // Maps an attribute name to its raw field with no fetch check and no disposal check, so it can
    // read an attribute that is not loaded. The county comes back as the bare field, which can be
    // null while the holder has a value. Names are compared with ==, so only the same string
    // instance, such as these literals or interned names, matches; anything else goes to the
    // superclass.
    public Object _persistence_get(String attribute) {
        if (attribute == "sortName") {
          return this.sortName;
        }
        if (attribute == "streets") {
          return this.streets;
        }
        if (attribute == "county") {
          return this.county;
        }
        if (attribute == "districts") {
          return this.districts;
        }
        if (attribute == "referenceType") {
          return this.referenceType;
        }
        if (attribute == "orgaUnits") {
          return this.orgaUnits;
        }
        if (attribute == "zips") {
          return this.zips;
        }
        if (attribute == "deliveryDepot") {
          return this.deliveryDepot;
        }
        if (attribute == "generalDeliveryZips") {
          return this.generalDeliveryZips;
        }
        if (attribute == "archived") {
          return this.archived;
        }
        if (attribute == "placeKey") {
          // Primitive longs come back boxed as Long.
          return this.placeKey;
        }
        if (attribute == "receivers") {
          return this.receivers;
        }
        if (attribute == "countyKey") {
          return this.countyKey;
        }
        if (attribute == "houseReceivers") {
          return this.houseReceivers;
        }
        if (attribute == "mandatoryAdditive") {
          return this.mandatoryAdditive;
        }
        if (attribute == "boxes") {
          return this.boxes;
        }
        if (attribute == "dataVersion") {
          return this.dataVersion;
        }
        if (attribute == "newPlaceKey") {
          return this.newPlaceKey;
        }
        if (attribute == "additive") {
          return this.additive;
        }
        if (attribute == "name") {
          return this.name;
        }
        if (attribute == "status") {
          return this.status;
        }
        // Attributes not declared here, such as those of BaseUUID, are resolved by the superclass.
        return super._persistence_get(attribute);
    }

    // Writes the field directly, bypassing change tracking, the county value holder and the other
    // side of each relationship. The same == name matching applies as in _persistence_get.
    public void _persistence_set(String attribute, Object value) {
        if (attribute == "sortName") {
            this.sortName = (String)value;
            return;
        }
        if (attribute == "streets") {
            this.streets = (java.util.List)value;
            return;
        }
        if (attribute == "county") {
            // Sets only the field, not _persistence_county_vh, so once the holder exists the next
            // _persistence_get_county overwrites this field with the holder's value.
            this.county = (net.pelnono.sample.foodmart.entities.PostalGuidanceCounty)value;
            return;
        }
        if (attribute == "districts") {
            this.districts = (java.util.List)value;
            return;
        }
        if (attribute == "referenceType") {
            this.referenceType = (String)value;
            return;
        }
        if (attribute == "orgaUnits") {
            this.orgaUnits = (java.util.List)value;
            return;
        }
        if (attribute == "zips") {
            this.zips = (java.util.List)value;
            return;
        }
        if (attribute == "deliveryDepot") {
            this.deliveryDepot = (String)value;
            return;
        }
        if (attribute == "generalDeliveryZips") {
            this.generalDeliveryZips = (java.util.List)value;
            return;
        }
        if (attribute == "archived") {
            this.archived = (java.util.Date)value;
            return;
        }
        if (attribute == "placeKey") {
            // Expects a Long; a null value throws NullPointerException when unboxed.
            this.placeKey = (Long)value;
            return;
        }
        if (attribute == "receivers") {
            this.receivers = (java.util.List)value;
            return;
        }
        if (attribute == "countyKey") {
            this.countyKey = (Long)value;
            return;
        }
        if (attribute == "houseReceivers") {
            this.houseReceivers = (java.util.List)value;
            return;
        }
        if (attribute == "mandatoryAdditive") {
            this.mandatoryAdditive = (String)value;
            return;
        }
        if (attribute == "boxes") {
            this.boxes = (java.util.List)value;
            return;
        }
        if (attribute == "dataVersion") {
            this.dataVersion = (String)value;
            return;
        }
        if (attribute == "newPlaceKey") {
            this.newPlaceKey = (Long)value;
            return;
        }
        if (attribute == "additive") {
            this.additive = (String)value;
            return;
        }
        if (attribute == "name") {
            this.name = (String)value;
            return;
        }
        if (attribute == "status") {
            this.status = (String)value;
            return;
        }
        // Unmatched names are passed to the superclass.
        super._persistence_set(attribute,value);
    }
    
    public String _persistence_get_sortName() {
        // Each _persistence_get_ accessor calls _persistence_checkFetched with its attribute name
        // before returning the field, so an attribute left out of a partial fetch can be loaded
        // first.
        _persistence_checkFetched("sortName");
        return sortName;
    }
    
    public void _persistence_set_sortName(String value) {
		// Each _persistence_set_ accessor checks the attribute, then reports old and new values,
		// and only then assigns; swapping the last two steps would report the new value as the old
		// one.
		_persistence_checkFetchedForSet("sortName");
		_persistence_propertyChange("sortName", this.sortName, value);
        this.sortName = value;
    }
    public List _persistence_get_streets() {
        _persistence_checkFetched("streets");
        return streets;
    }
    
    public void _persistence_set_streets(List value) {
		_persistence_checkFetchedForSet("streets");
		_persistence_propertyChange("streets", this.streets, value);
        // The list object itself is replaced; edits made later inside the list are not reported by
        // this call.
        this.streets = value;
    }
    
    protected void _persistence_initialize_county_vh() {
        // Creates the holder on first use, seeded with whatever the field holds, and flags it as
        // new so _persistence_get_county_vh resynchronises it.
        if (_persistence_county_vh == null) {
            _persistence_county_vh = new org.eclipse.persistence.indirection.ValueHolder(county);
            _persistence_county_vh.setIsNewlyWeavedValueHolder(true);
        }
    }
    
    // Returns the holder after making it agree with the field. When the holder is tied to the
    // property or was just created, the county is read and, if it differs from the holder's value,
    // written back through _persistence_set_county so change tracking sees it.
    public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_county_vh() {
        _persistence_initialize_county_vh();
        if (_persistence_county_vh.isCoordinatedWithProperty() || _persistence_county_vh.isNewlyWeavedValueHolder()) {
            net.pelnono.sample.foodmart.entities.PostalGuidanceCounty _persistence_new_county = _persistence_get_county();
            if ((_persistence_new_county != _persistence_county_vh.getValue())) {
                _persistence_set_county(_persistence_new_county);
            }
        }
        return _persistence_county_vh;
    }
    
    // Installs a holder supplied from outside. If it is already loaded, its value goes through
    // _persistence_set_county when it differs from the current county; otherwise the field is
    // cleared.
    public void _persistence_set_county_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface value) {
        _persistence_county_vh = value;
        if (value.isInstantiated()) {
            net.pelnono.sample.foodmart.entities.PostalGuidanceCounty _persistence_new_county = _persistence_get_county();
            if ((_persistence_new_county != value.getValue())) {
                _persistence_set_county((net.pelnono.sample.foodmart.entities.PostalGuidanceCounty)value.getValue());
            }
        } else {
            this.county = null;  // ensure not fetched     
        }
    }

    // Always refreshes the field from the holder, so reading the county can trigger the holder's
    // lazy load; the field only caches the holder's value.
    public net.pelnono.sample.foodmart.entities.PostalGuidanceCounty _persistence_get_county() {
		_persistence_checkFetched("county");
        _persistence_initialize_county_vh();
        this.county = (net.pelnono.sample.foodmart.entities.PostalGuidanceCounty)_persistence_county_vh.getValue();
		
        return county;
    }
    
    // Loads the current value from the holder into the field first, so the change event carries
    // the real old county even if it was never read. Both the field and the holder then get the
    // new value, keeping them equal.
    public void _persistence_set_county(net.pelnono.sample.foodmart.entities.PostalGuidanceCounty value) {
		_persistence_checkFetchedForSet("county");
        _persistence_initialize_county_vh();
        this.county = (net.pelnono.sample.foodmart.entities.PostalGuidanceCounty)_persistence_county_vh.getValue();
		_persistence_propertyChange("county", this.county, value);
        this.county = value;
		_persistence_county_vh.setValue(value);
    }
    public List _persistence_get_districts() {
        _persistence_checkFetched("districts");
        return districts;
    }
    
    public void _persistence_set_districts(List value) {
		_persistence_checkFetchedForSet("districts");
		_persistence_propertyChange("districts", this.districts, value);
        this.districts = value;
    }
    public String _persistence_get_referenceType() {
        _persistence_checkFetched("referenceType");
        return referenceType;
    }
    
    public void _persistence_set_referenceType(String value) {
		_persistence_checkFetchedForSet("referenceType");
		_persistence_propertyChange("referenceType", this.referenceType, value);
        this.referenceType = value;
    }
    public List _persistence_get_orgaUnits() {
        _persistence_checkFetched("orgaUnits");
        return orgaUnits;
    }
    
    public void _persistence_set_orgaUnits(List value) {
		_persistence_checkFetchedForSet("orgaUnits");
		_persistence_propertyChange("orgaUnits", this.orgaUnits, value);
        this.orgaUnits = value;
    }
    public List _persistence_get_zips() {
        _persistence_checkFetched("zips");
        return zips;
    }
    
    public void _persistence_set_zips(List value) {
		_persistence_checkFetchedForSet("zips");
		_persistence_propertyChange("zips", this.zips, value);
        // Replacing the list object does not inform the zips it held or the new zips.
        this.zips = value;
    }
    public String _persistence_get_deliveryDepot() {
        _persistence_checkFetched("deliveryDepot");
        return deliveryDepot;
    }
    
    public void _persistence_set_deliveryDepot(String value) {
		_persistence_checkFetchedForSet("deliveryDepot");
		_persistence_propertyChange("deliveryDepot", this.deliveryDepot, value);
        this.deliveryDepot = value;
    }
    public List _persistence_get_generalDeliveryZips() {
        _persistence_checkFetched("generalDeliveryZips");
        return generalDeliveryZips;
    }
    
    public void _persistence_set_generalDeliveryZips(List value) {
		_persistence_checkFetchedForSet("generalDeliveryZips");
		_persistence_propertyChange("generalDeliveryZips", this.generalDeliveryZips, value);
        this.generalDeliveryZips = value;
    }
    public java.util.Date _persistence_get_archived() {
        _persistence_checkFetched("archived");
        return archived;
    }
    
    public void _persistence_set_archived(java.util.Date value) {
		_persistence_checkFetchedForSet("archived");
		_persistence_propertyChange("archived", this.archived, value);
        // The Date instance is stored as passed; the event compares the old and new objects.
        this.archived = value;
    }
    public long _persistence_get_placeKey() {
        _persistence_checkFetched("placeKey");
        return placeKey;
    }
    
    public void _persistence_set_placeKey(long value) {
		_persistence_checkFetchedForSet("placeKey");
		// Boxes both values as Long because the change event takes objects; setting placeKey from
		// 5 to 7 reports Long 5 and Long 7.
		_persistence_propertyChange("placeKey", new Long(this.placeKey), new Long(value));
        this.placeKey = value;
    }
    public List _persistence_get_receivers() {
        _persistence_checkFetched("receivers");
        return receivers;
    }
    
    public void _persistence_set_receivers(List value) {
		_persistence_checkFetchedForSet("receivers");
		_persistence_propertyChange("receivers", this.receivers, value);
        this.receivers = value;
    }
    public long _persistence_get_countyKey() {
        _persistence_checkFetched("countyKey");
        return countyKey;
    }
    
    public void _persistence_set_countyKey(long value) {
		_persistence_checkFetchedForSet("countyKey");
		// Boxed the same way as placeKey, so a change from 0 to 12 reports Long 0 and Long 12.
		_persistence_propertyChange("countyKey", new Long(this.countyKey), new Long(value));
        this.countyKey = value;
    }
    public List _persistence_get_houseReceivers() {
        _persistence_checkFetched("houseReceivers");
        return houseReceivers;
    }
    
    public void _persistence_set_houseReceivers(List value) {
		_persistence_checkFetchedForSet("houseReceivers");
		_persistence_propertyChange("houseReceivers", this.houseReceivers, value);
        this.houseReceivers = value;
    }
    public String _persistence_get_mandatoryAdditive() {
        _persistence_checkFetched("mandatoryAdditive");
        return mandatoryAdditive;
    }
    
    public void _persistence_set_mandatoryAdditive(String value) {
		_persistence_checkFetchedForSet("mandatoryAdditive");
		_persistence_propertyChange("mandatoryAdditive", this.mandatoryAdditive, value);
        this.mandatoryAdditive = value;
    }
    public List _persistence_get_boxes() {
        _persistence_checkFetched("boxes");
        return boxes;
    }
    
    public void _persistence_set_boxes(List value) {
		_persistence_checkFetchedForSet("boxes");
		_persistence_propertyChange("boxes", this.boxes, value);
        // Assigns after the event, like the other list setters; dispose uses this to null the
        // list.
        this.boxes = value;
    }
    public String _persistence_get_dataVersion() {
        _persistence_checkFetched("dataVersion");
        return dataVersion;
    }
    
    public void _persistence_set_dataVersion(String value) {
		_persistence_checkFetchedForSet("dataVersion");
		_persistence_propertyChange("dataVersion", this.dataVersion, value);
        this.dataVersion = value;
    }
    public long _persistence_get_newPlaceKey() {
        _persistence_checkFetched("newPlaceKey");
        return newPlaceKey;
    }
    
    public void _persistence_set_newPlaceKey(long value) {
		_persistence_checkFetchedForSet("newPlaceKey");
		// Boxed the same way as placeKey; setting the same value still issues the call, and what
		// it does with equal values is left to _persistence_propertyChange.
		_persistence_propertyChange("newPlaceKey", new Long(this.newPlaceKey), new Long(value));
        this.newPlaceKey = value;
    }
    public String _persistence_get_additive() {
        _persistence_checkFetched("additive");
        return additive;
    }
    
    public void _persistence_set_additive(String value) {
		_persistence_checkFetchedForSet("additive");
		_persistence_propertyChange("additive", this.additive, value);
        this.additive = value;
    }
    public String _persistence_get_name() {
        // Backs getName; the name column carries the DomainKey annotation and one of the two table
        // indexes.
        _persistence_checkFetched("name");
        return name;
    }
    
    public void _persistence_set_name(String value) {
		_persistence_checkFetchedForSet("name");
		// Old and new names are both passed, including null on either side.
		_persistence_propertyChange("name", this.name, value);
        this.name = value;
    }
    public String _persistence_get_status() {
        // Backs getStatus; runs the fetch check like every other scalar read.
        _persistence_checkFetched("status");
        return status;
    }
    
    public void _persistence_set_status(String value) {
		_persistence_checkFetchedForSet("status");
		// Reports the change before the status field is overwritten.
		_persistence_propertyChange("status", this.status, value);
        this.status = value;
    }
}
