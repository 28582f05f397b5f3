/*
 * Maps one row of POSTAL_GUIDANCE_ZIP to a JPA entity holding string code columns, an archive
 * date, three lazily loaded many-to-one links (a county and two places) and nine one-to-many child
 * lists. Public getters and setters first reject use after dispose() through checkDisposed, then
 * go through the _persistence_get_/_persistence_set_ accessors, which run the fetch check and
 * report each change through _persistence_propertyChange before storing it. The three
 * single-valued links are also held in value holders that those accessors keep in step with the
 * plain fields. Relations are kept consistent on both sides: setCounty-style setters call the
 * referenced object's internal add/remove methods, addTo/removeFrom hand off to the child's
 * setter, and the internal* methods change only this object's own field or list.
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
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

/**
 * Implements the persistence interfaces listed so the EclipseLink runtime can call the
 * _persistence_* methods below. Members such as isDisposed, _persistence_checkFetched,
 * _persistence_propertyChange and the listener, session and primary key fields are not declared
 * here and come from BaseUUID or those interfaces; attribute names this class does not handle are
 * passed to the superclass.
 */
@Entity
@Table(name="POSTAL_GUIDANCE_ZIP")
public class PostalGuidanceZip
	extends BaseUUID
	
	implements IEntity, PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking
{
	/**
	 * Holder for the lazy generalDeliveryPlace link; transient and XML-transient, so it is neither
	 * stored as a column nor marshalled. It is created on first use by
	 * _persistence_initialize_generalDeliveryPlace_vh and cloned in _persistence_post_clone.
	 */
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_generalDeliveryPlace_vh;

	/**
	 * Holder for the lazy county link, managed the same way as the general delivery place holder
	 * above.
	 */
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_county_vh;
	
	/**
	 * Marked as the domain key; nothing in this class checks it for null, emptiness or uniqueness.
	 */
	@DomainKey
	
	@Column(name="NAME")
	private String name;

	/**
	 * This and the other scalar columns through dataVersion are plain strings with no length or
	 * format checks in this class, so any value, including null or empty, is stored as given.
	 */
	@Column(name="ADDITIVE")
	private String additive;

	@Column(name="MANDATORY_ADDITIVE")
	private String mandatoryAdditive;

	@Column(name="ZIP_CODE")
	private String zipCode;

	@Column(name="PLACE_KEY")
	private String placeKey;

	@Column(name="ZIP_TYPE")
	private String zipType;

	@Column(name="MULTI_STREET_ZIP")
	private String multiStreetZip;

	@Column(name="MULTI_BOX_ZIP")
	private String multiBoxZip;

	@Column(name="SORT_NAME")
	private String sortName;

	@Column(name="GENERAL_DELIVERY")
	private String generalDelivery;

	@Column(name="GENERAL_DELIVERY_ORGA_UNIT_KEY")
	private String generalDeliveryOrgaUnitKey;

	@Column(name="GENERAL_DELIVERY_PLACE_KEY")
	private String generalDeliveryPlaceKey;

	@Column(name="COUNTY_KEY")
	private String countyKey;

	@Column(name="PLACE_CODE")
	private String placeCode;

	@Column(name="GUIDANCE_CODE_MAX")
	private String guidanceCodeMax;

	@Column(name="DISCOUNT_CODE")
	private String discountCode;

	@Column(name="RESERVE")
	private String reserve;

	@Column(name="CARGO_CENTER")
	private String cargoCenter;

	@Column(name="LETTER_CENTER")
	private String letterCenter;

	@Column(name="REFERENCE_TYPE")
	private String referenceType;

	@Column(name="DATA_VERSION")
	private String dataVersion;

	/**
	 * TemporalType.DATE keeps only the calendar date in the column, so a time of day set on this
	 * Date is not kept after a round trip through the database.
	 */
	@Column(name="ARCHIVED")
	@Temporal(TemporalType.DATE)
	@Valid
	private Date archived;

	/**
	 * Fetched lazily; read it through _persistence_get_county so the value holder can supply it on
	 * first access. setCounty also updates the county's own list of zips.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="COUNTY_ID")	
	private PostalGuidanceCounty county;

	/**
	 * Same target type as generalDeliveryPlace but its own join column, and setPlace reports to
	 * the place's zips list rather than its general-delivery list.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="PLACE_ID")	
	private PostalGuidancePlace place;

	/**
	 * Second link to a place, kept apart from place; setGeneralDeliveryPlace reports to the place
	 * through internalAddToGeneralDeliveryZips and internalRemoveFromGeneralDeliveryZips.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="GENERAL_DELIVERY_PLACE_ID")	
	private PostalGuidancePlace generalDeliveryPlace;

	/**
	 * Inverse side of the child's zip property: with mappedBy the child's reference decides the
	 * stored link, so adding to this list alone writes nothing to the database. Persist and merge
	 * cascade to the children; remove is not cascaded.
	 */
	@JoinColumn(name="ORGA_UNITS_ID")	
	@OneToMany(mappedBy="zip", cascade={CascadeType.MERGE, CascadeType.PERSIST})
	private java.util.List<PostalGuidanceOrgaUnit> orgaUnits;

	/**
	 * Same child type as orgaUnits but tied to the child's zipBox property, so one org unit can
	 * appear in several of the four org-unit lists at once.
	 */
	@JoinColumn(name="ORGA_UNITS_BOX_ID")	
	@OneToMany(mappedBy="zipBox", cascade={CascadeType.MERGE, CascadeType.PERSIST})
	private java.util.List<PostalGuidanceOrgaUnit> orgaUnitsBox;

	/**
	 * Inverse side of the child's zipReceiver property; changed through setZipReceiver on the
	 * child.
	 */
	@JoinColumn(name="ORGA_UNITS_RECEIVER_ID")	
	@OneToMany(mappedBy="zipReceiver", cascade={CascadeType.MERGE, CascadeType.PERSIST})
	private java.util.List<PostalGuidanceOrgaUnit> orgaUnitsReceiver;

	/**
	 * Inverse side of the child's zipGeneralDelivery property; changed through
	 * setZipGeneralDelivery on the child.
	 */
	@JoinColumn(name="ORGA_UNITS_GENERAL_DELIVERY_ID")	
	@OneToMany(mappedBy="zipGeneralDelivery", cascade={CascadeType.MERGE, CascadeType.PERSIST})
	private java.util.List<PostalGuidanceOrgaUnit> orgaUnitsGeneralDelivery;

	/**
	 * Receivers linked through their zip property; a receiver linked through zipReceiver belongs
	 * to zipReceivers instead.
	 */
	@JoinColumn(name="RECEIVERS_ID")	
	@OneToMany(mappedBy="zip", cascade={CascadeType.MERGE, CascadeType.PERSIST})
	private java.util.List<PostalGuidanceReceiver> receivers;

	/**
	 * Receivers linked through their zipReceiver property, separate from receivers even though the
	 * element type is the same.
	 */
	@JoinColumn(name="ZIP_RECEIVERS_ID")	
	@OneToMany(mappedBy="zipReceiver", cascade={CascadeType.MERGE, CascadeType.PERSIST})
	private java.util.List<PostalGuidanceReceiver> zipReceivers;

	/**
	 * Districts, boxes and streets all map back through the child's zip property and use the same
	 * persist and merge cascade as the lists above.
	 */
	@JoinColumn(name="DISTRICTS_ID")	
	@OneToMany(mappedBy="zip", cascade={CascadeType.MERGE, CascadeType.PERSIST})
	private java.util.List<PostalGuidanceDistrict> districts;

	@JoinColumn(name="BOXES_ID")	
	@OneToMany(mappedBy="zip", cascade={CascadeType.MERGE, CascadeType.PERSIST})
	private java.util.List<PostalGuidanceBox> boxes;

	@JoinColumn(name="STREETS_ID")	
	@OneToMany(mappedBy="zip", cascade={CascadeType.MERGE, CascadeType.PERSIST})
	private java.util.List<PostalGuidanceStreet> streets;

	/**
	 * Fixed serialization id; changing it makes instances serialized with the old value
	 * unreadable.
	 */
	static final long serialVersionUID = -7807142824000412628L;

	/**
	 * No-argument constructor as JPA requires; every field starts null, and the lists are created
	 * on demand by the internalGet methods.
	 */
	public PostalGuidanceZip() {
	}

	/**
	 * Guard at the top of the public getters, setters and addTo/removeFrom methods; the message
	 * embeds toString() of this object to identify it.
	 */
	private void checkDisposed(){
		if(isDisposed()){
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**
	 * Releases the child collections: each non-null list has every element disposed and is then
	 * set to null, and super.dispose() runs from the finally block even if a child's dispose
	 * throws. The county, place and generalDeliveryPlace references are left untouched.
	 */
	@Dispose
	@Override
	public void dispose() {
		// A second call returns here, so children are not disposed twice through this object.
		if (isDisposed()) {
			return;
		}
		try {
			// Reads through _persistence_get_orgaUnits rather than internalGetOrgaUnits, so a null
			// list is skipped instead of being created only to be emptied.
			if (this._persistence_get_orgaUnits()!=null) {
				java.util.List<PostalGuidanceOrgaUnit> _persistence_getORGA_UNITS = this._persistence_get_orgaUnits();
				for(PostalGuidanceOrgaUnit _persistence_dto : _persistence_getORGA_UNITS) {
					_persistence_dto.dispose();
				}
				// Clearing goes through the tracked setter, so the change is reported like any
				// other attribute change.
				this._persistence_set_orgaUnits(null);
			}
			if (this._persistence_get_orgaUnitsBox()!=null) {
				java.util.List<PostalGuidanceOrgaUnit> _persistence_getORGA_UNITS_BOX = this._persistence_get_orgaUnitsBox();
				for(PostalGuidanceOrgaUnit _persistence_dto : _persistence_getORGA_UNITS_BOX) {
					_persistence_dto.dispose();
				}
				this._persistence_set_orgaUnitsBox(null);
			}
			if (this._persistence_get_orgaUnitsReceiver()!=null) {
				java.util.List<PostalGuidanceOrgaUnit> _persistence_getORGA_UNITS_RECEIVER = this._persistence_get_orgaUnitsReceiver();
				for(PostalGuidanceOrgaUnit _persistence_dto : _persistence_getORGA_UNITS_RECEIVER) {
					_persistence_dto.dispose();
				}
				this._persistence_set_orgaUnitsReceiver(null);
			}
			if (this._persistence_get_orgaUnitsGeneralDelivery()!=null) {
				java.util.List<PostalGuidanceOrgaUnit> _persistence_getORGA_UNITS_GENERAL_DELIVERY = this._persistence_get_orgaUnitsGeneralDelivery();
				for(PostalGuidanceOrgaUnit _persistence_dto : _persistence_getORGA_UNITS_GENERAL_DELIVERY) {
					_persistence_dto.dispose();
				}
				this._persistence_set_orgaUnitsGeneralDelivery(null);
			}
			if (this._persistence_get_receivers()!=null) {
				java.util.List<PostalGuidanceReceiver> _persistence_getRECEIVERS = this._persistence_get_receivers();
				for(PostalGuidanceReceiver _persistence_dto : _persistence_getRECEIVERS) {
					_persistence_dto.dispose();
				}
				this._persistence_set_receivers(null);
			}
			if (this._persistence_get_zipReceivers()!=null) {
				java.util.List<PostalGuidanceReceiver> _persistence_getZIP_RECEIVERS = this._persistence_get_zipReceivers();
				for(PostalGuidanceReceiver _persistence_dto : _persistence_getZIP_RECEIVERS) {
					_persistence_dto.dispose();
				}
				this._persistence_set_zipReceivers(null);
			}
			if (this._persistence_get_districts()!=null) {
				java.util.List<PostalGuidanceDistrict> _persistence_getDISTRICTS = this._persistence_get_districts();
				for(PostalGuidanceDistrict _persistence_dto : _persistence_getDISTRICTS) {
					_persistence_dto.dispose();
				}
				this._persistence_set_districts(null);
			}
			if (this._persistence_get_boxes()!=null) {
				java.util.List<PostalGuidanceBox> _persistence_getBOXES = this._persistence_get_boxes();
				for(PostalGuidanceBox _persistence_dto : _persistence_getBOXES) {
					_persistence_dto.dispose();
				}
				this._persistence_set_boxes(null);
			}
			if (this._persistence_get_streets()!=null) {
				java.util.List<PostalGuidanceStreet> _persistence_getSTREETS = this._persistence_get_streets();
				for(PostalGuidanceStreet _persistence_dto : _persistence_getSTREETS) {
					_persistence_dto.dispose();
				}
				this._persistence_set_streets(null);
			}
		
		} finally {
			// Runs even when a child's dispose throws; the exception still propagates after the
			// superclass cleanup.
			super.dispose();
		}
	}
	
	
	/**
	* Gets the name property
	*/
	public String getName() {
		// Each scalar getter follows this pattern: reject after dispose, then read through the
		// tracked accessor rather than the field, so the fetch check runs before the value is
		// returned.
		checkDisposed();

		return this._persistence_get_name();
	}

	/**
	* Sets the name property
	*/
	public void setName(String name) {
		// Each scalar setter likewise rejects after dispose and writes through the tracked setter,
		// which reports old and new values before assigning.
		checkDisposed();

		this._persistence_set_name(name);
	}
	
	/**
	* Gets the additive property
	*/
	public String getAdditive() {
		checkDisposed();

		return this._persistence_get_additive();
	}

	/**
	* Sets the additive property
	*/
	public void setAdditive(String additive) {
		checkDisposed();

		this._persistence_set_additive(additive);
	}
	
	/**
	* Gets the mandatoryAdditive property
	*/
	public String getMandatoryAdditive() {
		checkDisposed();

		return this._persistence_get_mandatoryAdditive();
	}

	/**
	* Sets the mandatoryAdditive property
	*/
	public void setMandatoryAdditive(String mandatoryAdditive) {
		checkDisposed();

		this._persistence_set_mandatoryAdditive(mandatoryAdditive);
	}
	
	/**
	* Gets the zipCode property
	*/
	public String getZipCode() {
		checkDisposed();

		// No trimming or normalising takes place on read or write; the stored string is returned
		// unchanged.
		return this._persistence_get_zipCode();
	}

	/**
	* Sets the zipCode property
	*/
	public void setZipCode(String zipCode) {
		checkDisposed();

		this._persistence_set_zipCode(zipCode);
	}
	
	/**
	* Gets the placeKey property
	*/
	public String getPlaceKey() {
		checkDisposed();

		return this._persistence_get_placeKey();
	}

	/**
	* Sets the placeKey property
	*/
	public void setPlaceKey(String placeKey) {
		checkDisposed();

		this._persistence_set_placeKey(placeKey);
	}
	
	/**
	* Gets the zipType property
	*/
	public String getZipType() {
		checkDisposed();

		return this._persistence_get_zipType();
	}

	/**
	* Sets the zipType property
	*/
	public void setZipType(String zipType) {
		checkDisposed();

		this._persistence_set_zipType(zipType);
	}
	
	/**
	* Gets the multiStreetZip property
	*/
	public String getMultiStreetZip() {
		checkDisposed();

		return this._persistence_get_multiStreetZip();
	}

	/**
	* Sets the multiStreetZip property
	*/
	public void setMultiStreetZip(String multiStreetZip) {
		checkDisposed();

		this._persistence_set_multiStreetZip(multiStreetZip);
	}
	
	/**
	* Gets the multiBoxZip property
	*/
	public String getMultiBoxZip() {
		checkDisposed();

		return this._persistence_get_multiBoxZip();
	}

	/**
	* Sets the multiBoxZip property
	*/
	public void setMultiBoxZip(String multiBoxZip) {
		checkDisposed();

		this._persistence_set_multiBoxZip(multiBoxZip);
	}
	
	/**
	* Gets the sortName property
	*/
	public String getSortName() {
		checkDisposed();

		return this._persistence_get_sortName();
	}

	/**
	* Sets the sortName property
	*/
	public void setSortName(String sortName) {
		checkDisposed();

		this._persistence_set_sortName(sortName);
	}
	
	/**
	* Gets the generalDelivery property
	*/
	public String getGeneralDelivery() {
		checkDisposed();

		return this._persistence_get_generalDelivery();
	}

	/**
	* Sets the generalDelivery property
	*/
	public void setGeneralDelivery(String generalDelivery) {
		checkDisposed();

		this._persistence_set_generalDelivery(generalDelivery);
	}
	
	/**
	* Gets the generalDeliveryOrgaUnitKey property
	*/
	public String getGeneralDeliveryOrgaUnitKey() {
		checkDisposed();

		return this._persistence_get_generalDeliveryOrgaUnitKey();
	}

	/**
	* Sets the generalDeliveryOrgaUnitKey property
	*/
	public void setGeneralDeliveryOrgaUnitKey(String generalDeliveryOrgaUnitKey) {
		checkDisposed();

		this._persistence_set_generalDeliveryOrgaUnitKey(generalDeliveryOrgaUnitKey);
	}
	
	/**
	* Gets the generalDeliveryPlaceKey property
	*/
	public String getGeneralDeliveryPlaceKey() {
		checkDisposed();

		return this._persistence_get_generalDeliveryPlaceKey();
	}

	/**
	* Sets the generalDeliveryPlaceKey property
	*/
	public void setGeneralDeliveryPlaceKey(String generalDeliveryPlaceKey) {
		checkDisposed();

		this._persistence_set_generalDeliveryPlaceKey(generalDeliveryPlaceKey);
	}
	
	/**
	* Gets the countyKey property
	*/
	public String getCountyKey() {
		checkDisposed();

		return this._persistence_get_countyKey();
	}

	/**
	* Sets the countyKey property
	*/
	public void setCountyKey(String countyKey) {
		checkDisposed();

		this._persistence_set_countyKey(countyKey);
	}
	
	/**
	* Gets the placeCode property
	*/
	public String getPlaceCode() {
		checkDisposed();

		return this._persistence_get_placeCode();
	}

	/**
	* Sets the placeCode property
	*/
	public void setPlaceCode(String placeCode) {
		checkDisposed();

		this._persistence_set_placeCode(placeCode);
	}
	
	/**
	* Gets the guidanceCodeMax property
	*/
	public String getGuidanceCodeMax() {
		checkDisposed();

		return this._persistence_get_guidanceCodeMax();
	}

	/**
	* Sets the guidanceCodeMax property
	*/
	public void setGuidanceCodeMax(String guidanceCodeMax) {
		checkDisposed();

		this._persistence_set_guidanceCodeMax(guidanceCodeMax);
	}
	
	/**
	* Gets the discountCode property
	*/
	public String getDiscountCode() {
		checkDisposed();

		return this._persistence_get_discountCode();
	}

	/**
	* Sets the discountCode property
	*/
	public void setDiscountCode(String discountCode) {
		checkDisposed();

		this._persistence_set_discountCode(discountCode);
	}
	
	/**
	* Gets the reserve property
	*/
	public String getReserve() {
		checkDisposed();

		return this._persistence_get_reserve();
	}

	/**
	* Sets the reserve property
	*/
	public void setReserve(String reserve) {
		checkDisposed();

		this._persistence_set_reserve(reserve);
	}
	
	/**
	* Gets the cargoCenter property
	*/
	public String getCargoCenter() {
		checkDisposed();

		return this._persistence_get_cargoCenter();
	}

	/**
	* Sets the cargoCenter property
	*/
	public void setCargoCenter(String cargoCenter) {
		checkDisposed();

		this._persistence_set_cargoCenter(cargoCenter);
	}
	
	/**
	* Gets the letterCenter property
	*/
	public String getLetterCenter() {
		checkDisposed();

		return this._persistence_get_letterCenter();
	}

	/**
	* Sets the letterCenter property
	*/
	public void setLetterCenter(String letterCenter) {
		checkDisposed();

		this._persistence_set_letterCenter(letterCenter);
	}
	
	/**
	* Gets the referenceType property
	*/
	public String getReferenceType() {
		checkDisposed();

		return this._persistence_get_referenceType();
	}

	/**
	* Sets the referenceType property
	*/
	public void setReferenceType(String referenceType) {
		checkDisposed();

		this._persistence_set_referenceType(referenceType);
	}
	
	/**
	* Gets the dataVersion property
	*/
	public String getDataVersion() {
		checkDisposed();

		return this._persistence_get_dataVersion();
	}

	/**
	* Sets the dataVersion property
	*/
	public void setDataVersion(String dataVersion) {
		checkDisposed();

		this._persistence_set_dataVersion(dataVersion);
	}
	
	/**
	* Gets the archived property
	*/
	public Date getArchived() {
		checkDisposed();

		// Returns the stored Date object itself, not a copy, so changing it in place bypasses
		// setArchived and its change report.
		return this._persistence_get_archived();
	}

	/**
	* Sets the archived property
	*/
	public void setArchived(Date archived) {
		checkDisposed();

		// The caller's Date is stored by reference; later changes to that object alter this entity
		// without a change report.
		this._persistence_set_archived(archived);
	}
	 /**
	 * gets the County property.
	*/
	public PostalGuidanceCounty getCounty() {
			// Goes through the value holder path, so the first call can load the lazy county.
			checkDisposed();

		return this._persistence_get_county();
	}
	 /**
	 * sets the County property
	*/
	public void setCounty(PostalGuidanceCounty county) {
		// Keeps both ends in step in three steps: take this zip out of the old county's list,
		// replace the reference, then add it to the new county's list. The order matters because
		// the old county is only reachable before the reference changes. For example, going from
		// county a to b calls a.internalRemoveFromZips(this), stores b, then
		// b.internalAddToZips(this); passing null only detaches.
		checkDisposed();

		if (this._persistence_get_county() != null) {
			this._persistence_get_county().internalRemoveFromZips(this);
		}
		internalSetCounty(county);
			// Reads back through the accessor instead of using the argument, so the add uses the
			// value actually stored.
			if (this._persistence_get_county() != null) {
				this._persistence_get_county().internalAddToZips(this);
			}
		}
	
	  /**
	 * PLEASE DO NOT USE! NEEDED FOR INTERNAL PROCESSING ONLY! 
	*/
	public void internalSetCounty(PostalGuidanceCounty county){
		// Changes only this side and skips checkDisposed; calling it without the matching
		// county-side call leaves the county's zip list out of step.
		this._persistence_set_county(county);
	}
	 /**
	 * gets the Place property.
	*/
	public PostalGuidancePlace getPlace() {
			checkDisposed();

		return this._persistence_get_place();
	}
	 /**
	 * sets the Place property
	*/
	public void setPlace(PostalGuidancePlace place) {
		// Same three-step detach, replace and attach as setCounty, using the place's zips list.
		checkDisposed();

		if (this._persistence_get_place() != null) {
			this._persistence_get_place().internalRemoveFromZips(this);
		}
		internalSetPlace(place);
			if (this._persistence_get_place() != null) {
				this._persistence_get_place().internalAddToZips(this);
			}
		}
	
	  /**
	 * PLEASE DO NOT USE! NEEDED FOR INTERNAL PROCESSING ONLY! 
	*/
	public void internalSetPlace(PostalGuidancePlace place){
		// Changes only this side, with no dispose check and no update of the place's zips list.
		this._persistence_set_place(place);
	}
	 /**
	 * gets the GeneralDeliveryPlace property.
	*/
	public PostalGuidancePlace getGeneralDeliveryPlace() {
			checkDisposed();

		return this._persistence_get_generalDeliveryPlace();
	}
	 /**
	 * sets the GeneralDeliveryPlace property
	*/
	public void setGeneralDeliveryPlace(PostalGuidancePlace generalDeliveryPlace) {
		// Uses the place's general-delivery list, so one place can be told about this zip through
		// both internalAddToZips (from setPlace) and internalAddToGeneralDeliveryZips (from here).
		checkDisposed();

		if (this._persistence_get_generalDeliveryPlace() != null) {
			this._persistence_get_generalDeliveryPlace().internalRemoveFromGeneralDeliveryZips(this);
		}
		internalSetGeneralDeliveryPlace(generalDeliveryPlace);
			if (this._persistence_get_generalDeliveryPlace() != null) {
				this._persistence_get_generalDeliveryPlace().internalAddToGeneralDeliveryZips(this);
			}
		}
	
	  /**
	 * PLEASE DO NOT USE! NEEDED FOR INTERNAL PROCESSING ONLY! 
	*/
	public void internalSetGeneralDeliveryPlace(PostalGuidancePlace generalDeliveryPlace){
		// Changes only this side, with no dispose check and no update of the place's
		// general-delivery list.
		this._persistence_set_generalDeliveryPlace(generalDeliveryPlace);
	}
	/**
	 * Returns a read-only view over the live list, created empty if absent; the view reflects
	 * later changes and throws UnsupportedOperationException on modification, so changes go
	 * through addToOrgaUnits and removeFromOrgaUnits.
	 */
	public java.util.List<PostalGuidanceOrgaUnit> getOrgaUnits() {
			checkDisposed();

		return Collections.unmodifiableList(this.internalGetOrgaUnits());
	}
	
	/**
	 * Replaces the contents by detaching every current member and attaching each new one through
	 * the child's setZip, so each child's back-reference is updated. There is no dispose check at
	 * the start, but each remove and add performs one. A null argument throws NullPointerException
	 * after the old members are already detached.
	 */
	public void setOrgaUnits(java.util.List<PostalGuidanceOrgaUnit> orgaUnits) {
		// Iterates a copy because detaching goes through the child's setter, which can change the
		// live list mid-loop; looping over the live list could then throw
		// ConcurrentModificationException or skip members.
		for (PostalGuidanceOrgaUnit _postalGuidanceOrgaUnit : new ArrayList<>(this.internalGetOrgaUnits())) {
			this.removeFromOrgaUnits(_postalGuidanceOrgaUnit);
		}
		for (PostalGuidanceOrgaUnit _postalGuidanceOrgaUnit : orgaUnits) {
			this.addToOrgaUnits(_postalGuidanceOrgaUnit);
		}
	}
	
	/**
	 * PLEASE DO NOT USE! NEEDED FOR INTERNAL PROCESSING ONLY! 
	*/
	public java.util.List<PostalGuidanceOrgaUnit> internalGetOrgaUnits() {
		// Creates the list on first use, through the tracked setter, so the result is not null.
		if(this._persistence_get_orgaUnits() == null) {
			this._persistence_set_orgaUnits(new java.util.ArrayList<PostalGuidanceOrgaUnit>());
		}
		return this._persistence_get_orgaUnits();
	}
	
	/**
	 * Does not touch the list itself; it hands the link to the child's setZip, and this list
	 * changes only if that setter calls back into internalAddToOrgaUnits. A null argument throws
	 * NullPointerException.
	 */
	public void addToOrgaUnits(PostalGuidanceOrgaUnit _postalGuidanceOrgaUnit) {
		checkDisposed();
		_postalGuidanceOrgaUnit.setZip(this);
	}
	
	public void removeFromOrgaUnits(PostalGuidanceOrgaUnit _postalGuidanceOrgaUnit) {
		checkDisposed();
		// Calls setZip(null) without checking that the child currently points at this zip.
		_postalGuidanceOrgaUnit.setZip(null);
	}
	/**
	 * Appends without a duplicate check, so two calls with the same child give two entries; null
	 * is ignored.
	 */
	public void internalAddToOrgaUnits(PostalGuidanceOrgaUnit _postalGuidanceOrgaUnit) {
		if (_postalGuidanceOrgaUnit == null) {
			return;
		}
		this.internalGetOrgaUnits().add(_postalGuidanceOrgaUnit);
	}
	
	/**
	 * Removes the first element equal to the argument; an absent element leaves the list
	 * unchanged, and a null list is created first.
	 */
	public void internalRemoveFromOrgaUnits(PostalGuidanceOrgaUnit _postalGuidanceOrgaUnit) {
		this.internalGetOrgaUnits().remove(_postalGuidanceOrgaUnit);
	}
	public java.util.List<PostalGuidanceOrgaUnit> getOrgaUnitsBox() {
			checkDisposed();

		// Read-only live view, as in getOrgaUnits.
		return Collections.unmodifiableList(this.internalGetOrgaUnitsBox());
	}
	
	/**
	 * Same detach-then-attach replacement as setOrgaUnits, but through the child's setZipBox, so
	 * only the box link of each child changes.
	 */
	public void setOrgaUnitsBox(java.util.List<PostalGuidanceOrgaUnit> orgaUnitsBox) {
		for (PostalGuidanceOrgaUnit _postalGuidanceOrgaUnit : new ArrayList<>(this.internalGetOrgaUnitsBox())) {
			this.removeFromOrgaUnitsBox(_postalGuidanceOrgaUnit);
		}
		for (PostalGuidanceOrgaUnit _postalGuidanceOrgaUnit : orgaUnitsBox) {
			this.addToOrgaUnitsBox(_postalGuidanceOrgaUnit);
		}
	}
	
	/**
	 * PLEASE DO NOT USE! NEEDED FOR INTERNAL PROCESSING ONLY! 
	*/
	public java.util.List<PostalGuidanceOrgaUnit> internalGetOrgaUnitsBox() {
		if(this._persistence_get_orgaUnitsBox() == null) {
			this._persistence_set_orgaUnitsBox(new java.util.ArrayList<PostalGuidanceOrgaUnit>());
		}
		return this._persistence_get_orgaUnitsBox();
	}
	
	public void addToOrgaUnitsBox(PostalGuidanceOrgaUnit _postalGuidanceOrgaUnit) {
		checkDisposed();
		// Links through setZipBox, so the child's plain zip link and its entry in orgaUnits are
		// not affected.
		_postalGuidanceOrgaUnit.setZipBox(this);
	}
	
	public void removeFromOrgaUnitsBox(PostalGuidanceOrgaUnit _postalGuidanceOrgaUnit) {
		checkDisposed();
		_postalGuidanceOrgaUnit.setZipBox(null);
	}
	/**
	 * Appends without a duplicate check; null is ignored.
	 */
	public void internalAddToOrgaUnitsBox(PostalGuidanceOrgaUnit _postalGuidanceOrgaUnit) {
		if (_postalGuidanceOrgaUnit == null) {
			return;
		}
		this.internalGetOrgaUnitsBox().add(_postalGuidanceOrgaUnit);
	}
	
	public void internalRemoveFromOrgaUnitsBox(PostalGuidanceOrgaUnit _postalGuidanceOrgaUnit) {
		this.internalGetOrgaUnitsBox().remove(_postalGuidanceOrgaUnit);
	}
	public java.util.List<PostalGuidanceOrgaUnit> getOrgaUnitsReceiver() {
			checkDisposed();

		return Collections.unmodifiableList(this.internalGetOrgaUnitsReceiver());
	}
	
	/**
	 * Same replacement scheme through setZipReceiver; a null argument throws after the old members
	 * are detached.
	 */
	public void setOrgaUnitsReceiver(java.util.List<PostalGuidanceOrgaUnit> orgaUnitsReceiver) {
		for (PostalGuidanceOrgaUnit _postalGuidanceOrgaUnit : new ArrayList<>(this.internalGetOrgaUnitsReceiver())) {
			this.removeFromOrgaUnitsReceiver(_postalGuidanceOrgaUnit);
		}
		for (PostalGuidanceOrgaUnit _postalGuidanceOrgaUnit : orgaUnitsReceiver) {
			this.addToOrgaUnitsReceiver(_postalGuidanceOrgaUnit);
		}
	}
	
	/**
	 * PLEASE DO NOT USE! NEEDED FOR INTERNAL PROCESSING ONLY! 
	*/
	public java.util.List<PostalGuidanceOrgaUnit> internalGetOrgaUnitsReceiver() {
		if(this._persistence_get_orgaUnitsReceiver() == null) {
			this._persistence_set_orgaUnitsReceiver(new java.util.ArrayList<PostalGuidanceOrgaUnit>());
		}
		return this._persistence_get_orgaUnitsReceiver();
	}
	
	public void addToOrgaUnitsReceiver(PostalGuidanceOrgaUnit _postalGuidanceOrgaUnit) {
		checkDisposed();
		// Links through setZipReceiver; only the child's receiver link changes.
		_postalGuidanceOrgaUnit.setZipReceiver(this);
	}
	
	public void removeFromOrgaUnitsReceiver(PostalGuidanceOrgaUnit _postalGuidanceOrgaUnit) {
		checkDisposed();
		_postalGuidanceOrgaUnit.setZipReceiver(null);
	}
	public void internalAddToOrgaUnitsReceiver(PostalGuidanceOrgaUnit _postalGuidanceOrgaUnit) {
		if (_postalGuidanceOrgaUnit == null) {
			return;
		}
		this.internalGetOrgaUnitsReceiver().add(_postalGuidanceOrgaUnit);
	}
	
	public void internalRemoveFromOrgaUnitsReceiver(PostalGuidanceOrgaUnit _postalGuidanceOrgaUnit) {
		this.internalGetOrgaUnitsReceiver().remove(_postalGuidanceOrgaUnit);
	}
	public java.util.List<PostalGuidanceOrgaUnit> getOrgaUnitsGeneralDelivery() {
			checkDisposed();

		return Collections.unmodifiableList(this.internalGetOrgaUnitsGeneralDelivery());
	}
	
	/**
	 * Same replacement scheme through setZipGeneralDelivery.
	 */
	public void setOrgaUnitsGeneralDelivery(java.util.List<PostalGuidanceOrgaUnit> orgaUnitsGeneralDelivery) {
		for (PostalGuidanceOrgaUnit _postalGuidanceOrgaUnit : new ArrayList<>(this.internalGetOrgaUnitsGeneralDelivery())) {
			this.removeFromOrgaUnitsGeneralDelivery(_postalGuidanceOrgaUnit);
		}
		for (PostalGuidanceOrgaUnit _postalGuidanceOrgaUnit : orgaUnitsGeneralDelivery) {
			this.addToOrgaUnitsGeneralDelivery(_postalGuidanceOrgaUnit);
		}
	}
	
	/**
	 * PLEASE DO NOT USE! NEEDED FOR INTERNAL PROCESSING ONLY! 
	*/
	public java.util.List<PostalGuidanceOrgaUnit> internalGetOrgaUnitsGeneralDelivery() {
		if(this._persistence_get_orgaUnitsGeneralDelivery() == null) {
			this._persistence_set_orgaUnitsGeneralDelivery(new java.util.ArrayList<PostalGuidanceOrgaUnit>());
		}
		return this._persistence_get_orgaUnitsGeneralDelivery();
	}
	
	public void addToOrgaUnitsGeneralDelivery(PostalGuidanceOrgaUnit _postalGuidanceOrgaUnit) {
		checkDisposed();
		// Links through setZipGeneralDelivery; only the child's general-delivery link changes.
		_postalGuidanceOrgaUnit.setZipGeneralDelivery(this);
	}
	
	public void removeFromOrgaUnitsGeneralDelivery(PostalGuidanceOrgaUnit _postalGuidanceOrgaUnit) {
		checkDisposed();
		_postalGuidanceOrgaUnit.setZipGeneralDelivery(null);
	}
	public void internalAddToOrgaUnitsGeneralDelivery(PostalGuidanceOrgaUnit _postalGuidanceOrgaUnit) {
		if (_postalGuidanceOrgaUnit == null) {
			return;
		}
		this.internalGetOrgaUnitsGeneralDelivery().add(_postalGuidanceOrgaUnit);
	}
	
	public void internalRemoveFromOrgaUnitsGeneralDelivery(PostalGuidanceOrgaUnit _postalGuidanceOrgaUnit) {
		this.internalGetOrgaUnitsGeneralDelivery().remove(_postalGuidanceOrgaUnit);
	}
	public java.util.List<PostalGuidanceReceiver> getReceivers() {
			checkDisposed();

		// Read-only live view; changes go through addToReceivers and removeFromReceivers.
		return Collections.unmodifiableList(this.internalGetReceivers());
	}
	
	/**
	 * Same replacement scheme through the receiver's setZip; entries in zipReceivers are not
	 * touched.
	 */
	public void setReceivers(java.util.List<PostalGuidanceReceiver> receivers) {
		for (PostalGuidanceReceiver _postalGuidanceReceiver : new ArrayList<>(this.internalGetReceivers())) {
			this.removeFromReceivers(_postalGuidanceReceiver);
		}
		for (PostalGuidanceReceiver _postalGuidanceReceiver : receivers) {
			this.addToReceivers(_postalGuidanceReceiver);
		}
	}
	
	/**
	 * PLEASE DO NOT USE! NEEDED FOR INTERNAL PROCESSING ONLY! 
	*/
	public java.util.List<PostalGuidanceReceiver> internalGetReceivers() {
		if(this._persistence_get_receivers() == null) {
			this._persistence_set_receivers(new java.util.ArrayList<PostalGuidanceReceiver>());
		}
		return this._persistence_get_receivers();
	}
	
	public void addToReceivers(PostalGuidanceReceiver _postalGuidanceReceiver) {
		checkDisposed();
		// Hands the link to the receiver's setZip rather than changing receivers directly.
		_postalGuidanceReceiver.setZip(this);
	}
	
	public void removeFromReceivers(PostalGuidanceReceiver _postalGuidanceReceiver) {
		checkDisposed();
		_postalGuidanceReceiver.setZip(null);
	}
	public void internalAddToReceivers(PostalGuidanceReceiver _postalGuidanceReceiver) {
		if (_postalGuidanceReceiver == null) {
			return;
		}
		this.internalGetReceivers().add(_postalGuidanceReceiver);
	}
	
	public void internalRemoveFromReceivers(PostalGuidanceReceiver _postalGuidanceReceiver) {
		this.internalGetReceivers().remove(_postalGuidanceReceiver);
	}
	public java.util.List<PostalGuidanceReceiver> getZipReceivers() {
			checkDisposed();

		return Collections.unmodifiableList(this.internalGetZipReceivers());
	}
	
	/**
	 * Same replacement scheme through the receiver's setZipReceiver, independent of receivers.
	 */
	public void setZipReceivers(java.util.List<PostalGuidanceReceiver> zipReceivers) {
		for (PostalGuidanceReceiver _postalGuidanceReceiver : new ArrayList<>(this.internalGetZipReceivers())) {
			this.removeFromZipReceivers(_postalGuidanceReceiver);
		}
		for (PostalGuidanceReceiver _postalGuidanceReceiver : zipReceivers) {
			this.addToZipReceivers(_postalGuidanceReceiver);
		}
	}
	
	/**
	 * PLEASE DO NOT USE! NEEDED FOR INTERNAL PROCESSING ONLY! 
	*/
	public java.util.List<PostalGuidanceReceiver> internalGetZipReceivers() {
		if(this._persistence_get_zipReceivers() == null) {
			this._persistence_set_zipReceivers(new java.util.ArrayList<PostalGuidanceReceiver>());
		}
		return this._persistence_get_zipReceivers();
	}
	
	public void addToZipReceivers(PostalGuidanceReceiver _postalGuidanceReceiver) {
		checkDisposed();
		// Links through setZipReceiver, so the receiver's zip link stays as it was.
		_postalGuidanceReceiver.setZipReceiver(this);
	}
	
	public void removeFromZipReceivers(PostalGuidanceReceiver _postalGuidanceReceiver) {
		checkDisposed();
		_postalGuidanceReceiver.setZipReceiver(null);
	}
	public void internalAddToZipReceivers(PostalGuidanceReceiver _postalGuidanceReceiver) {
		if (_postalGuidanceReceiver == null) {
			return;
		}
		this.internalGetZipReceivers().add(_postalGuidanceReceiver);
	}
	
	public void internalRemoveFromZipReceivers(PostalGuidanceReceiver _postalGuidanceReceiver) {
		this.internalGetZipReceivers().remove(_postalGuidanceReceiver);
	}
	public java.util.List<PostalGuidanceDistrict> getDistricts() {
			checkDisposed();

		return Collections.unmodifiableList(this.internalGetDistricts());
	}
	
	/**
	 * Same replacement scheme through the district's setZip.
	 */
	public void setDistricts(java.util.List<PostalGuidanceDistrict> districts) {
		for (PostalGuidanceDistrict _postalGuidanceDistrict : new ArrayList<>(this.internalGetDistricts())) {
			this.removeFromDistricts(_postalGuidanceDistrict);
		}
		for (PostalGuidanceDistrict _postalGuidanceDistrict : districts) {
			this.addToDistricts(_postalGuidanceDistrict);
		}
	}
	
	/**
	 * PLEASE DO NOT USE! NEEDED FOR INTERNAL PROCESSING ONLY! 
	*/
	public java.util.List<PostalGuidanceDistrict> internalGetDistricts() {
		if(this._persistence_get_districts() == null) {
			this._persistence_set_districts(new java.util.ArrayList<PostalGuidanceDistrict>());
		}
		return this._persistence_get_districts();
	}
	
	public void addToDistricts(PostalGuidanceDistrict _postalGuidanceDistrict) {
		checkDisposed();
		// Hands the link to the district's setZip; the list changes only through a call back into
		// internalAddToDistricts.
		_postalGuidanceDistrict.setZip(this);
	}
	
	public void removeFromDistricts(PostalGuidanceDistrict _postalGuidanceDistrict) {
		checkDisposed();
		_postalGuidanceDistrict.setZip(null);
	}
	public void internalAddToDistricts(PostalGuidanceDistrict _postalGuidanceDistrict) {
		if (_postalGuidanceDistrict == null) {
			return;
		}
		this.internalGetDistricts().add(_postalGuidanceDistrict);
	}
	
	public void internalRemoveFromDistricts(PostalGuidanceDistrict _postalGuidanceDistrict) {
		this.internalGetDistricts().remove(_postalGuidanceDistrict);
	}
	public java.util.List<PostalGuidanceBox> getBoxes() {
			checkDisposed();

		return Collections.unmodifiableList(this.internalGetBoxes());
	}
	
	/**
	 * Same replacement scheme through the box's setZip.
	 */
	public void setBoxes(java.util.List<PostalGuidanceBox> boxes) {
		for (PostalGuidanceBox _postalGuidanceBox : new ArrayList<>(this.internalGetBoxes())) {
			this.removeFromBoxes(_postalGuidanceBox);
		}
		for (PostalGuidanceBox _postalGuidanceBox : boxes) {
			this.addToBoxes(_postalGuidanceBox);
		}
	}
	
	/**
	 * PLEASE DO NOT USE! NEEDED FOR INTERNAL PROCESSING ONLY! 
	*/
	public java.util.List<PostalGuidanceBox> internalGetBoxes() {
		if(this._persistence_get_boxes() == null) {
			this._persistence_set_boxes(new java.util.ArrayList<PostalGuidanceBox>());
		}
		return this._persistence_get_boxes();
	}
	
	public void addToBoxes(PostalGuidanceBox _postalGuidanceBox) {
		checkDisposed();
		// Hands the link to the box's setZip; the list changes only through a call back into
		// internalAddToBoxes.
		_postalGuidanceBox.setZip(this);
	}
	
	public void removeFromBoxes(PostalGuidanceBox _postalGuidanceBox) {
		checkDisposed();
		_postalGuidanceBox.setZip(null);
	}
	public void internalAddToBoxes(PostalGuidanceBox _postalGuidanceBox) {
		if (_postalGuidanceBox == null) {
			return;
		}
		this.internalGetBoxes().add(_postalGuidanceBox);
	}
	
	public void internalRemoveFromBoxes(PostalGuidanceBox _postalGuidanceBox) {
		this.internalGetBoxes().remove(_postalGuidanceBox);
	}
	public java.util.List<PostalGuidanceStreet> getStreets() {
			checkDisposed();

		return Collections.unmodifiableList(this.internalGetStreets());
	}
	
	/**
	 * Same replacement scheme through the street's setZip.
	 */
	public void setStreets(java.util.List<PostalGuidanceStreet> streets) {
		for (PostalGuidanceStreet _postalGuidanceStreet : new ArrayList<>(this.internalGetStreets())) {
			this.removeFromStreets(_postalGuidanceStreet);
		}
		for (PostalGuidanceStreet _postalGuidanceStreet : streets) {
			this.addToStreets(_postalGuidanceStreet);
		}
	}
	
	/**
	 * PLEASE DO NOT USE! NEEDED FOR INTERNAL PROCESSING ONLY! 
	*/
	public java.util.List<PostalGuidanceStreet> internalGetStreets() {
		if(this._persistence_get_streets() == null) {
			this._persistence_set_streets(new java.util.ArrayList<PostalGuidanceStreet>());
		}
		return this._persistence_get_streets();
	}
	
	public void addToStreets(PostalGuidanceStreet _postalGuidanceStreet) {
		checkDisposed();
		// Hands the link to the street's setZip; the list changes only through a call back into
		// internalAddToStreets.
		_postalGuidanceStreet.setZip(this);
	}
	
	public void removeFromStreets(PostalGuidanceStreet _postalGuidanceStreet) {
		checkDisposed();
		_postalGuidanceStreet.setZip(null);
	}
	/**
	 * Appends without a duplicate check; null is ignored.
	 */
	public void internalAddToStreets(PostalGuidanceStreet _postalGuidanceStreet) {
		if (_postalGuidanceStreet == null) {
			return;
		}
		this.internalGetStreets().add(_postalGuidanceStreet);
	}
	
	/**
	 * Removes the first equal element only; an absent element leaves the list unchanged.
	 */
	public void internalRemoveFromStreets(PostalGuidanceStreet _postalGuidanceStreet) {
		this.internalGetStreets().remove(_postalGuidanceStreet);
	}




	/**
	 * Lifecycle callback that JPA invokes before removal; its body is empty, so no links are
	 * detached at that point.
	 */
	@PreRemove
	protected void preRemove() {
	
	}
	/**
	 * Finishes a copy: each existing value holder is cloned so the copy does not share holder
	 * state with the source, and the tracking fields are cleared. Returns this same object.
	 */
	public java.lang.Object _persistence_post_clone() {
		super._persistence_post_clone();
		if(_persistence_generalDeliveryPlace_vh != null){
			_persistence_generalDeliveryPlace_vh = (WeavedAttributeValueHolderInterface) _persistence_generalDeliveryPlace_vh.clone();
		}
		if(_persistence_county_vh != null){
			_persistence_county_vh = (WeavedAttributeValueHolderInterface) _persistence_county_vh.clone();
		}
		if(_persistence_place_vh != null){
			_persistence_place_vh = (WeavedAttributeValueHolderInterface) _persistence_place_vh.clone();
		}

		// These inherited fields are nulled so the copy is not bound to the source's listener,
		// fetch group, session or primary key.
		this._persistence_listener = null;
    	this._persistence_fetchGroup = null;
    	this._persistence_session = null;
    	this._persistence_primaryKey = null;
    	return this;
	}

    /**
     * Factory the runtime uses to make a new instance of this exact type; it passes the original
     * to the copy constructor.
     */
    public java.lang.Object _persistence_new(PersistenceObject original) {
		return new PostalGuidanceZip(original);
	}

	/**
	 * Delegates only to the superclass constructor; no field of this class is copied from
	 * original.
	 */
	public PostalGuidanceZip(PersistenceObject original) {
		super(original);
	}

	/**
	 * Looks up a field by attribute name without reflection. Names are compared with ==, so a
	 * match needs the same String instance, as with interned literals; an equal but newly built
	 * string falls through to the superclass. Returns the raw field, so the three lazy links come
	 * back as the field holds them, without consulting their value holders.
	 */
	public Object _persistence_get(String attributeName) {
		if (attributeName == "zipCode") {
			return this.zipCode;
		} else if (attributeName == "sortName") {
			return this.sortName;
		} else if (attributeName == "streets") {
			return this.streets;
		} else if (attributeName == "multiStreetZip") {
			return this.multiStreetZip;
		} else if (attributeName == "generalDeliveryPlace") {
			return this.generalDeliveryPlace;
		} else if (attributeName == "county") {
			return this.county;
		} else if (attributeName == "districts") {
			return this.districts;
		} else if (attributeName == "referenceType") {
			return this.referenceType;
		} else if (attributeName == "orgaUnits") {
			return this.orgaUnits;
		} else if (attributeName == "zipType") {
			return this.zipType;
		} else if (attributeName == "archived") {
			return this.archived;
		} else if (attributeName == "placeKey") {
			return this.placeKey;
		} else if (attributeName == "multiBoxZip") {
			return this.multiBoxZip;
		} else if (attributeName == "receivers") {
			return this.receivers;
		} else if (attributeName == "countyKey") {
			return this.countyKey;
		} else if (attributeName == "reserve") {
			return this.reserve;
		} else if (attributeName == "generalDelivery") {
			return this.generalDelivery;
		} else if (attributeName == "guidanceCodeMax") {
			return this.guidanceCodeMax;
		} else if (attributeName == "place") {
			return this.place;
		} else if (attributeName == "mandatoryAdditive") {
			return this.mandatoryAdditive;
		} else if (attributeName == "placeCode") {
			return this.placeCode;
		} else if (attributeName == "boxes") {
			return this.boxes;
		} else if (attributeName == "dataVersion") {
			return this.dataVersion;
		} else if (attributeName == "generalDeliveryOrgaUnitKey") {
			return this.generalDeliveryOrgaUnitKey;
		} else if (attributeName == "additive") {
			return this.additive;
		} else if (attributeName == "orgaUnitsGeneralDelivery") {
			return this.orgaUnitsGeneralDelivery;
		} else if (attributeName == "letterCenter") {
			return this.letterCenter;
		} else if (attributeName == "cargoCenter") {
			return this.cargoCenter;
		} else if (attributeName == "discountCode") {
			return this.discountCode;
		} else if (attributeName == "orgaUnitsBox") {
			return this.orgaUnitsBox;
		} else if (attributeName == "name") {
			return this.name;
		} else if (attributeName == "zipReceivers") {
			return this.zipReceivers;
		} else if (attributeName == "generalDeliveryPlaceKey") {
			return this.generalDeliveryPlaceKey;
		} else if (attributeName == "orgaUnitsReceiver") {
			return this.orgaUnitsReceiver;
		}
		// Names not declared in this class, such as inherited attributes, are resolved by the
		// superclass.
		return super._persistence_get(attributeName);
	}

	/**
	 * Counterpart of _persistence_get with the same identity matching. Assigns the field directly,
	 * with no fetch check, change report or value holder update. A value of the wrong type throws
	 * ClassCastException, while list values are checked only as List, not by element type.
	 */
	public void _persistence_set(String attributeName, Object attributeValue) {
		if (attributeName == "zipCode") {
			this.zipCode = (String)attributeValue;
		} else if (attributeName == "sortName") {
			this.sortName = (String)attributeValue;
		} else if (attributeName == "streets") {
			this.streets = (List<PostalGuidanceStreet>)attributeValue;
		} else if (attributeName == "multiStreetZip") {
			this.multiStreetZip = (String)attributeValue;
		} else if (attributeName == "generalDeliveryPlace") {
			this.generalDeliveryPlace = (PostalGuidancePlace)attributeValue;
		} else if (attributeName == "county") {
			this.county = (PostalGuidanceCounty)attributeValue;
		} else if (attributeName == "districts") {
			this.districts = (List<PostalGuidanceDistrict>)attributeValue;
		} else if (attributeName == "referenceType") {
			this.referenceType = (String)attributeValue;
		} else if (attributeName == "orgaUnits") {
			this.orgaUnits = (List<PostalGuidanceOrgaUnit>)attributeValue;
		} else if (attributeName == "zipType") {
			this.zipType = (String)attributeValue;
		} else if (attributeName == "archived") {
			this.archived = (Date)attributeValue;
		} else if (attributeName == "placeKey") {
			this.placeKey = (String)attributeValue;
		} else if (attributeName == "multiBoxZip") {
			this.multiBoxZip = (String)attributeValue;
		} else if (attributeName == "receivers") {
			this.receivers = (List<PostalGuidanceReceiver>)attributeValue;
		} else if (attributeName == "countyKey") {
			this.countyKey = (String)attributeValue;
		} else if (attributeName == "reserve") {
			this.reserve = (String)attributeValue;
		} else if (attributeName == "generalDelivery") {
			this.generalDelivery = (String)attributeValue;
		} else if (attributeName == "guidanceCodeMax") {
			this.guidanceCodeMax = (String)attributeValue;
		} else if (attributeName == "place") {
			this.place = (PostalGuidancePlace)attributeValue;
		} else if (attributeName == "mandatoryAdditive") {
			this.mandatoryAdditive = (String)attributeValue;
		} else if (attributeName == "placeCode") {
			this.placeCode = (String)attributeValue;
		} else if (attributeName == "boxes") {
			this.boxes = (List<PostalGuidanceBox>)attributeValue;
		} else if (attributeName == "dataVersion") {
			this.dataVersion = (String)attributeValue;
		} else if (attributeName == "generalDeliveryOrgaUnitKey") {
			this.generalDeliveryOrgaUnitKey = (String)attributeValue;
		} else if (attributeName == "additive") {
			this.additive = (String)attributeValue;
		} else if (attributeName == "orgaUnitsGeneralDelivery") {
			this.orgaUnitsGeneralDelivery = (List<PostalGuidanceOrgaUnit>)attributeValue;
		} else if (attributeName == "letterCenter") {
			this.letterCenter = (String)attributeValue;
		} else if (attributeName == "cargoCenter") {
			this.cargoCenter = (String)attributeValue;
		} else if (attributeName == "discountCode") {
			this.discountCode = (String)attributeValue;
		} else if (attributeName == "orgaUnitsBox") {
			this.orgaUnitsBox = (List<PostalGuidanceOrgaUnit>)attributeValue;
		} else if (attributeName == "name") {
			this.name = (String)attributeValue;
		} else if (attributeName == "zipReceivers") {
			this.zipReceivers = (List<PostalGuidanceReceiver>)attributeValue;
		} else if (attributeName == "generalDeliveryPlaceKey") {
			this.generalDeliveryPlaceKey = (String)attributeValue;
		} else if (attributeName == "orgaUnitsReceiver") {
			this.orgaUnitsReceiver = (List<PostalGuidanceOrgaUnit>)attributeValue;
		} else {
			// Unmatched names are handed to the superclass setter.
			super._persistence_set(attributeName, attributeValue);
		}
	}

	/**
	 * Each plain accessor pair below runs the fetch check before touching the field; setters use
	 * the set variant of the check.
	 */
	public String _persistence_get_zipCode() {
		_persistence_checkFetched("zipCode");
		return this.zipCode;
	}
	public void _persistence_set_zipCode(String zipCode) {
		_persistence_checkFetchedForSet("zipCode");
		// Reports before assigning so the listener receives the previous value; reversing the two
		// lines would report the new value as both old and new.
		_persistence_propertyChange("zipCode", this.zipCode, zipCode);
		this.zipCode = zipCode;
	}
	public String _persistence_get_sortName() {
		_persistence_checkFetched("sortName");
		return this.sortName;
	}
	public void _persistence_set_sortName(String sortName) {
		_persistence_checkFetchedForSet("sortName");
		_persistence_propertyChange("sortName", this.sortName, sortName);
		this.sortName = sortName;
	}
	/**
	 * Unlike internalGetStreets, this returns null when the list has never been set.
	 */
	public java.util.List<PostalGuidanceStreet> _persistence_get_streets() {
		_persistence_checkFetched("streets");
		return this.streets;
	}
	public void _persistence_set_streets(java.util.List<PostalGuidanceStreet> streets) {
		_persistence_checkFetchedForSet("streets");
		_persistence_propertyChange("streets", this.streets, streets);
		// Replaces the list reference itself; the street objects keep whatever zip link they had.
		this.streets = streets;
	}
	public String _persistence_get_multiStreetZip() {
		_persistence_checkFetched("multiStreetZip");
		return this.multiStreetZip;
	}
	public void _persistence_set_multiStreetZip(String multiStreetZip) {
		_persistence_checkFetchedForSet("multiStreetZip");
		_persistence_propertyChange("multiStreetZip", this.multiStreetZip, multiStreetZip);
		this.multiStreetZip = multiStreetZip;
	}
	/**
	 * Creates the holder on first use, wrapping whatever the field holds (possibly null), and
	 * flags it as newly created so _persistence_get_generalDeliveryPlace_vh reconciles it with the
	 * field.
	 */
	protected void _persistence_initialize_generalDeliveryPlace_vh() {
		if (_persistence_generalDeliveryPlace_vh == null) {
			_persistence_generalDeliveryPlace_vh = new ValueHolder(generalDeliveryPlace);
			_persistence_generalDeliveryPlace_vh.setIsNewlyWeavedValueHolder(true);
		}
	}
	/**
	 * Copies the holder's value into the field before returning, so a lazy holder is resolved on
	 * first read and the field then mirrors it.
	 */
	public net.pelnono.sample.foodmart.entities.PostalGuidancePlace _persistence_get_generalDeliveryPlace() {
		_persistence_checkFetched("generalDeliveryPlace");
		_persistence_initialize_generalDeliveryPlace_vh();
		this.generalDeliveryPlace = (net.pelnono.sample.foodmart.entities.PostalGuidancePlace)_persistence_generalDeliveryPlace_vh.getValue();
		return this.generalDeliveryPlace;
	}
	/**
	 * Reads the old value from the holder, not the field, so the change report sees the loaded
	 * value even if the field was never filled; then field and holder both get the new value.
	 */
	public void _persistence_set_generalDeliveryPlace(PostalGuidancePlace generalDeliveryPlace) {
		_persistence_checkFetchedForSet("generalDeliveryPlace");
		_persistence_initialize_generalDeliveryPlace_vh();
		this.generalDeliveryPlace = (net.pelnono.sample.foodmart.entities.PostalGuidancePlace)_persistence_generalDeliveryPlace_vh.getValue();
		_persistence_propertyChange("generalDeliveryPlace", this.generalDeliveryPlace, generalDeliveryPlace);
		this.generalDeliveryPlace = generalDeliveryPlace;
		_persistence_generalDeliveryPlace_vh.setValue(generalDeliveryPlace);
	}
	/**
	 * Returns the holder to the runtime; when it is coordinated with the property or newly
	 * created, the property is read first and pushed back into the holder if the two differ.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_generalDeliveryPlace_vh() {
		_persistence_initialize_generalDeliveryPlace_vh();
		if ((_persistence_generalDeliveryPlace_vh.isCoordinatedWithProperty() || _persistence_generalDeliveryPlace_vh.isNewlyWeavedValueHolder())) {
			PostalGuidancePlace generalDeliveryPlace = _persistence_get_generalDeliveryPlace();
			if (generalDeliveryPlace != _persistence_generalDeliveryPlace_vh.getValue()) {
				_persistence_set_generalDeliveryPlace(generalDeliveryPlace);
			}
		}
		return _persistence_generalDeliveryPlace_vh;
	}
	/**
	 * Installs a holder supplied by the runtime. If it is already instantiated the field is synced
	 * through the setter; otherwise the field is nulled and the next read fills it from the new
	 * holder's getValue.
	 */
	public void _persistence_set_generalDeliveryPlace_vh(WeavedAttributeValueHolderInterface generalDeliveryPlace_vh) {
		_persistence_generalDeliveryPlace_vh = generalDeliveryPlace_vh;
		if (generalDeliveryPlace_vh.isInstantiated()) {
			PostalGuidancePlace generalDeliveryPlace = _persistence_get_generalDeliveryPlace();
			Object newGeneralDeliveryPlace = generalDeliveryPlace_vh.getValue();
			if (generalDeliveryPlace != newGeneralDeliveryPlace) {
				_persistence_set_generalDeliveryPlace((PostalGuidancePlace)newGeneralDeliveryPlace);
			}
		} else {
			this.generalDeliveryPlace = null;
		}
	}
	/**
	 * Same lazy holder creation as for generalDeliveryPlace, seeded from the current county field.
	 */
	protected void _persistence_initialize_county_vh() {
		if (_persistence_county_vh == null) {
			_persistence_county_vh = new ValueHolder(county);
			_persistence_county_vh.setIsNewlyWeavedValueHolder(true);
		}
	}
	/**
	 * Copies the holder's value into the field on each read, so the field stays in step with the
	 * holder.
	 */
	public net.pelnono.sample.foodmart.entities.PostalGuidanceCounty _persistence_get_county() {
		_persistence_checkFetched("county");
		_persistence_initialize_county_vh();
		this.county = (net.pelnono.sample.foodmart.entities.PostalGuidanceCounty)_persistence_county_vh.getValue();
		return this.county;
	}
	/**
	 * Old value for the change report comes from the holder; field and holder then both receive
	 * the new county.
	 */
	public void _persistence_set_county(PostalGuidanceCounty county) {
		_persistence_checkFetchedForSet("county");
		_persistence_initialize_county_vh();
		this.county = (net.pelnono.sample.foodmart.entities.PostalGuidanceCounty)_persistence_county_vh.getValue();
		_persistence_propertyChange("county", this.county, county);
		this.county = county;
		_persistence_county_vh.setValue(county);
	}
	/**
	 * Reconciles the county holder with the property before handing it out, as for
	 * generalDeliveryPlace.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_county_vh() {
		_persistence_initialize_county_vh();
		if ((_persistence_county_vh.isCoordinatedWithProperty() || _persistence_county_vh.isNewlyWeavedValueHolder())) {
			PostalGuidanceCounty county = _persistence_get_county();
			if (county != _persistence_county_vh.getValue()) {
				_persistence_set_county(county);
			}
		}
		return _persistence_county_vh;
	}
	/**
	 * Installs a runtime holder; if it is not yet instantiated the field is nulled so the next
	 * read resolves through it.
	 */
	public void _persistence_set_county_vh(WeavedAttributeValueHolderInterface county_vh) {
		_persistence_county_vh = county_vh;
		if (county_vh.isInstantiated()) {
			PostalGuidanceCounty county = _persistence_get_county();
			Object newCounty = county_vh.getValue();
			if (county != newCounty) {
				_persistence_set_county((PostalGuidanceCounty)newCounty);
			}
		} else {
			this.county = null;
		}
	}
	/**
	 * Returns the raw list, which can be null; internalGetDistricts is the variant that creates
	 * it.
	 */
	public java.util.List<PostalGuidanceDistrict> _persistence_get_districts() {
		_persistence_checkFetched("districts");
		return this.districts;
	}
	public void _persistence_set_districts(java.util.List<PostalGuidanceDistrict> districts) {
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
	public java.util.List<PostalGuidanceOrgaUnit> _persistence_get_orgaUnits() {
		_persistence_checkFetched("orgaUnits");
		return this.orgaUnits;
	}
	public void _persistence_set_orgaUnits(java.util.List<PostalGuidanceOrgaUnit> orgaUnits) {
		_persistence_checkFetchedForSet("orgaUnits");
		_persistence_propertyChange("orgaUnits", this.orgaUnits, orgaUnits);
		this.orgaUnits = orgaUnits;
	}
	public String _persistence_get_zipType() {
		_persistence_checkFetched("zipType");
		return this.zipType;
	}
	public void _persistence_set_zipType(String zipType) {
		_persistence_checkFetchedForSet("zipType");
		_persistence_propertyChange("zipType", this.zipType, zipType);
		this.zipType = zipType;
	}
	/**
	 * Returns the stored Date reference after the fetch check.
	 */
	public Date _persistence_get_archived() {
		_persistence_checkFetched("archived");
		return this.archived;
	}
	public void _persistence_set_archived(Date archived) {
		_persistence_checkFetchedForSet("archived");
		_persistence_propertyChange("archived", this.archived, archived);
		this.archived = archived;
	}
	public String _persistence_get_placeKey() {
		_persistence_checkFetched("placeKey");
		return this.placeKey;
	}
	public void _persistence_set_placeKey(String placeKey) {
		_persistence_checkFetchedForSet("placeKey");
		_persistence_propertyChange("placeKey", this.placeKey, placeKey);
		this.placeKey = placeKey;
	}
	public String _persistence_get_multiBoxZip() {
		_persistence_checkFetched("multiBoxZip");
		return this.multiBoxZip;
	}
	public void _persistence_set_multiBoxZip(String multiBoxZip) {
		_persistence_checkFetchedForSet("multiBoxZip");
		_persistence_propertyChange("multiBoxZip", this.multiBoxZip, multiBoxZip);
		this.multiBoxZip = multiBoxZip;
	}
	/**
	 * Returns the raw list, which can be null until internalGetReceivers or the runtime sets it.
	 */
	public java.util.List<PostalGuidanceReceiver> _persistence_get_receivers() {
		_persistence_checkFetched("receivers");
		return this.receivers;
	}
	public void _persistence_set_receivers(java.util.List<PostalGuidanceReceiver> receivers) {
		_persistence_checkFetchedForSet("receivers");
		_persistence_propertyChange("receivers", this.receivers, receivers);
		this.receivers = receivers;
	}
	public String _persistence_get_countyKey() {
		_persistence_checkFetched("countyKey");
		return this.countyKey;
	}
	public void _persistence_set_countyKey(String countyKey) {
		_persistence_checkFetchedForSet("countyKey");
		_persistence_propertyChange("countyKey", this.countyKey, countyKey);
		this.countyKey = countyKey;
	}
	public String _persistence_get_reserve() {
		_persistence_checkFetched("reserve");
		return this.reserve;
	}
	public void _persistence_set_reserve(String reserve) {
		_persistence_checkFetchedForSet("reserve");
		_persistence_propertyChange("reserve", this.reserve, reserve);
		this.reserve = reserve;
	}
	public String _persistence_get_generalDelivery() {
		_persistence_checkFetched("generalDelivery");
		return this.generalDelivery;
	}
	public void _persistence_set_generalDelivery(String generalDelivery) {
		_persistence_checkFetchedForSet("generalDelivery");
		_persistence_propertyChange("generalDelivery", this.generalDelivery, generalDelivery);
		this.generalDelivery = generalDelivery;
	}
	public String _persistence_get_guidanceCodeMax() {
		_persistence_checkFetched("guidanceCodeMax");
		return this.guidanceCodeMax;
	}
	public void _persistence_set_guidanceCodeMax(String guidanceCodeMax) {
		_persistence_checkFetchedForSet("guidanceCodeMax");
		_persistence_propertyChange("guidanceCodeMax", this.guidanceCodeMax, guidanceCodeMax);
		this.guidanceCodeMax = guidanceCodeMax;
	}
	/**
	 * Holder for the lazy place link, declared here among its accessors; like the other two it is
	 * transient and cloned in _persistence_post_clone.
	 */
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_place_vh;
	/**
	 * Creates the place holder on first use from the current field and marks it newly created.
	 */
	protected void _persistence_initialize_place_vh() {
		if (_persistence_place_vh == null) {
			_persistence_place_vh = new ValueHolder(place);
			_persistence_place_vh.setIsNewlyWeavedValueHolder(true);
		}
	}
	/**
	 * Resolves the place through the holder and mirrors it into the field.
	 */
	public net.pelnono.sample.foodmart.entities.PostalGuidancePlace _persistence_get_place() {
		_persistence_checkFetched("place");
		_persistence_initialize_place_vh();
		this.place = (net.pelnono.sample.foodmart.entities.PostalGuidancePlace)_persistence_place_vh.getValue();
		return this.place;
	}
	/**
	 * Reports the change using the holder's old value, then stores the new place in both field and
	 * holder.
	 */
	public void _persistence_set_place(PostalGuidancePlace place) {
		_persistence_checkFetchedForSet("place");
		_persistence_initialize_place_vh();
		this.place = (net.pelnono.sample.foodmart.entities.PostalGuidancePlace)_persistence_place_vh.getValue();
		_persistence_propertyChange("place", this.place, place);
		this.place = place;
		_persistence_place_vh.setValue(place);
	}
	/**
	 * Reconciles the place holder with the property before returning it.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_place_vh() {
		_persistence_initialize_place_vh();
		if ((_persistence_place_vh.isCoordinatedWithProperty() || _persistence_place_vh.isNewlyWeavedValueHolder())) {
			PostalGuidancePlace place = _persistence_get_place();
			if (place != _persistence_place_vh.getValue()) {
				_persistence_set_place(place);
			}
		}
		return _persistence_place_vh;
	}
	/**
	 * If the supplied holder is not instantiated, the field is nulled so the next read goes
	 * through the holder.
	 */
	public void _persistence_set_place_vh(WeavedAttributeValueHolderInterface place_vh) {
		_persistence_place_vh = place_vh;
		if (place_vh.isInstantiated()) {
			PostalGuidancePlace place = _persistence_get_place();
			Object newPlace = place_vh.getValue();
			if (place != newPlace) {
				_persistence_set_place((PostalGuidancePlace)newPlace);
			}
		} else {
			this.place = null;
		}
	}
	public String _persistence_get_mandatoryAdditive() {
		_persistence_checkFetched("mandatoryAdditive");
		return this.mandatoryAdditive;
	}
	public void _persistence_set_mandatoryAdditive(String mandatoryAdditive) {
		_persistence_checkFetchedForSet("mandatoryAdditive");
		_persistence_propertyChange("mandatoryAdditive", this.mandatoryAdditive, mandatoryAdditive);
		this.mandatoryAdditive = mandatoryAdditive;
	}
	public String _persistence_get_placeCode() {
		_persistence_checkFetched("placeCode");
		return this.placeCode;
	}
	public void _persistence_set_placeCode(String placeCode) {
		_persistence_checkFetchedForSet("placeCode");
		_persistence_propertyChange("placeCode", this.placeCode, placeCode);
		this.placeCode = placeCode;
	}
	/**
	 * Returns the raw list, which can be null; internalGetBoxes creates it on demand.
	 */
	public java.util.List<PostalGuidanceBox> _persistence_get_boxes() {
		_persistence_checkFetched("boxes");
		return this.boxes;
	}
	public void _persistence_set_boxes(java.util.List<PostalGuidanceBox> boxes) {
		_persistence_checkFetchedForSet("boxes");
		_persistence_propertyChange("boxes", this.boxes, boxes);
		this.boxes = boxes;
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
	public String _persistence_get_generalDeliveryOrgaUnitKey() {
		_persistence_checkFetched("generalDeliveryOrgaUnitKey");
		return this.generalDeliveryOrgaUnitKey;
	}
	public void _persistence_set_generalDeliveryOrgaUnitKey(String generalDeliveryOrgaUnitKey) {
		_persistence_checkFetchedForSet("generalDeliveryOrgaUnitKey");
		_persistence_propertyChange("generalDeliveryOrgaUnitKey", this.generalDeliveryOrgaUnitKey, generalDeliveryOrgaUnitKey);
		this.generalDeliveryOrgaUnitKey = generalDeliveryOrgaUnitKey;
	}
	public String _persistence_get_additive() {
		_persistence_checkFetched("additive");
		return this.additive;
	}
	public void _persistence_set_additive(String additive) {
		_persistence_checkFetchedForSet("additive");
		_persistence_propertyChange("additive", this.additive, additive);
		this.additive = additive;
	}
	/**
	 * Returns the raw list, which can be null; internalGetOrgaUnitsGeneralDelivery creates it on
	 * demand.
	 */
	public java.util.List<PostalGuidanceOrgaUnit> _persistence_get_orgaUnitsGeneralDelivery() {
		_persistence_checkFetched("orgaUnitsGeneralDelivery");
		return this.orgaUnitsGeneralDelivery;
	}
	public void _persistence_set_orgaUnitsGeneralDelivery(java.util.List<PostalGuidanceOrgaUnit> orgaUnitsGeneralDelivery) {
		_persistence_checkFetchedForSet("orgaUnitsGeneralDelivery");
		_persistence_propertyChange("orgaUnitsGeneralDelivery", this.orgaUnitsGeneralDelivery, orgaUnitsGeneralDelivery);
		this.orgaUnitsGeneralDelivery = orgaUnitsGeneralDelivery;
	}
	public String _persistence_get_letterCenter() {
		_persistence_checkFetched("letterCenter");
		return this.letterCenter;
	}
	public void _persistence_set_letterCenter(String letterCenter) {
		_persistence_checkFetchedForSet("letterCenter");
		_persistence_propertyChange("letterCenter", this.letterCenter, letterCenter);
		this.letterCenter = letterCenter;
	}
	public String _persistence_get_cargoCenter() {
		_persistence_checkFetched("cargoCenter");
		return this.cargoCenter;
	}
	public void _persistence_set_cargoCenter(String cargoCenter) {
		_persistence_checkFetchedForSet("cargoCenter");
		_persistence_propertyChange("cargoCenter", this.cargoCenter, cargoCenter);
		this.cargoCenter = cargoCenter;
	}
	public String _persistence_get_discountCode() {
		_persistence_checkFetched("discountCode");
		return this.discountCode;
	}
	public void _persistence_set_discountCode(String discountCode) {
		_persistence_checkFetchedForSet("discountCode");
		_persistence_propertyChange("discountCode", this.discountCode, discountCode);
		this.discountCode = discountCode;
	}
	public java.util.List<PostalGuidanceOrgaUnit> _persistence_get_orgaUnitsBox() {
		_persistence_checkFetched("orgaUnitsBox");
		return this.orgaUnitsBox;
	}
	public void _persistence_set_orgaUnitsBox(java.util.List<PostalGuidanceOrgaUnit> orgaUnitsBox) {
		_persistence_checkFetchedForSet("orgaUnitsBox");
		_persistence_propertyChange("orgaUnitsBox", this.orgaUnitsBox, orgaUnitsBox);
		this.orgaUnitsBox = orgaUnitsBox;
	}
	/**
	 * Backing accessor for the domain key column, used by getName after the dispose check.
	 */
	public String _persistence_get_name() {
		_persistence_checkFetched("name");
		return this.name;
	}
	public void _persistence_set_name(String name) {
		_persistence_checkFetchedForSet("name");
		_persistence_propertyChange("name", this.name, name);
		this.name = name;
	}
	/**
	 * Returns the raw list, which can be null; internalGetZipReceivers creates it on demand.
	 */
	public java.util.List<PostalGuidanceReceiver> _persistence_get_zipReceivers() {
		_persistence_checkFetched("zipReceivers");
		return this.zipReceivers;
	}
	public void _persistence_set_zipReceivers(java.util.List<PostalGuidanceReceiver> zipReceivers) {
		_persistence_checkFetchedForSet("zipReceivers");
		_persistence_propertyChange("zipReceivers", this.zipReceivers, zipReceivers);
		this.zipReceivers = zipReceivers;
	}
	public String _persistence_get_generalDeliveryPlaceKey() {
		_persistence_checkFetched("generalDeliveryPlaceKey");
		return this.generalDeliveryPlaceKey;
	}
	public void _persistence_set_generalDeliveryPlaceKey(String generalDeliveryPlaceKey) {
		_persistence_checkFetchedForSet("generalDeliveryPlaceKey");
		_persistence_propertyChange("generalDeliveryPlaceKey", this.generalDeliveryPlaceKey, generalDeliveryPlaceKey);
		this.generalDeliveryPlaceKey = generalDeliveryPlaceKey;
	}
	public java.util.List<PostalGuidanceOrgaUnit> _persistence_get_orgaUnitsReceiver() {
		_persistence_checkFetched("orgaUnitsReceiver");
		return this.orgaUnitsReceiver;
	}
	/**
	 * Replaces the list reference only; children keep their zipReceiver link, so this does not
	 * re-link them.
	 */
	public void _persistence_set_orgaUnitsReceiver(java.util.List<PostalGuidanceOrgaUnit> orgaUnitsReceiver) {
		_persistence_checkFetchedForSet("orgaUnitsReceiver");
		_persistence_propertyChange("orgaUnitsReceiver", this.orgaUnitsReceiver, orgaUnitsReceiver);
		this.orgaUnitsReceiver = orgaUnitsReceiver;
	}
}
