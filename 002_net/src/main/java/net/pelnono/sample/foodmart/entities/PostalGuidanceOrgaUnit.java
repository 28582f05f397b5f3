/*
 * Maps rows of POSTAL_GUIDANCE_ORGA_UNIT to a JPA entity with twenty scalar columns declared here
 * and five lazily loaded many-to-one links: one to a PostalGuidancePlace and four to
 * PostalGuidanceZip. Every public getter and setter first rejects use after dispose. It then goes
 * through a _persistence_get_/_persistence_set_ accessor, which checks the fetch group and reports
 * changes through _persistence_propertyChange before storing the value. Each link is held in both
 * its plain field and an EclipseLink value holder that is created on first access; the accessors
 * copy the holder's value into the field. Relation setters also keep the target's orgaUnits
 * collection in step. The name-keyed _persistence_get/_persistence_set methods and the cloning
 * hooks give the persistence runtime direct field access.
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
 * The class implements EclipseLink's weaving interfaces itself. Change tracking, fetch groups and
 * lazy loading therefore run through the _persistence_ members below, plus members such as
 * _persistence_checkFetched, _persistence_propertyChange and the listener, fetch-group, session
 * and primary-key fields, which are not declared in this class and so come from BaseUUID or its
 * ancestors.
 */
@Entity
@Table(name = "POSTAL_GUIDANCE_ORGA_UNIT")
public class PostalGuidanceOrgaUnit extends BaseUUID
		implements PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedLazy,
		PersistenceWeavedChangeTracking, IEntity {

	/* property name */
	@DomainKey
	@Column(name = "NAME")
	private String name;

	/* property orgaUnitKey */
	@Column(name = "ORGA_UNIT_KEY")
	private String orgaUnitKey;

	/* property branchNumber */
	@Column(name = "BRANCH_NUMBER")
	private String branchNumber;

	/* property settlingNumber */
	@Column(name = "SETTLING_NUMBER")
	private String settlingNumber;

	/* property function */
	@Column(name = "FUNCTION")
	private String function;

	/* property streetName */
	@Column(name = "STREET_NAME")
	private String streetName;

	/* property streetNumberFrom */
	@Column(name = "STREET_NUMBER_FROM")
	private String streetNumberFrom;

	/* property streetNumberUntil */
	@Column(name = "STREET_NUMBER_UNTIL")
	private String streetNumberUntil;

	/* property zipCode */
	@Column(name = "ZIP_CODE")
	private String zipCode;

	/* property boxCode */
	@Column(name = "BOX_CODE")
	private String boxCode;

	/* property zipOfBox */
	@Column(name = "ZIP_OF_BOX")
	private String zipOfBox;

	/* property reserve */
	@Column(name = "RESERVE")
	private String reserve;

	/* property zipOfReceiver */
	@Column(name = "ZIP_OF_RECEIVER")
	private String zipOfReceiver;

	/* property phone */
	@Column(name = "PHONE")
	private String phone;

	/* property fax */
	@Column(name = "FAX")
	private String fax;

	/* property placeKey */
	@Column(name = "PLACE_KEY")
	private String placeKey;

	/* property zipOfGeneralDelivery */
	@Column(name = "ZIP_OF_GENERAL_DELIVERY")
	private String zipOfGeneralDelivery;

	/* property referenceType */
	@Column(name = "REFERENCE_TYPE")
	private String referenceType;

	/* property dataVersion */
	@Column(name = "DATA_VERSION")
	private String dataVersion;

	/* property archived */
	@Column(name = "ARCHIVED")
	@Temporal(value = TemporalType.DATE)
	@Valid
	private Date archived;

	/**
	 * Lazy link to the place. This field only mirrors _persistence_place_vh, so read it through
	 * _persistence_get_place; before that, it can be null even when a place exists.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "PLACE_ID")
	private PostalGuidancePlace place;

	/**
	 * First of four links to PostalGuidanceZip, each joined through its own column; all four share
	 * the same holder-and-field arrangement as place.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ZIP_ID")
	private PostalGuidanceZip zip;

	/**
	 * Second zip link, joined through ZIP_BOX_ID; it is kept apart from zip so that the two can
	 * point at different rows.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ZIP_BOX_ID")
	private PostalGuidanceZip zipBox;

	/**
	 * Third zip link, joined through ZIP_RECEIVER_ID.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ZIP_RECEIVER_ID")
	private PostalGuidanceZip zipReceiver;

	/**
	 * Fourth zip link, joined through ZIP_GENERAL_DELIVERY_ID.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ZIP_GENERAL_DELIVERY_ID")
	private PostalGuidanceZip zipGeneralDelivery;

	// <editor-fold defaultstate="collapsed" desc="Constructors">
	public PostalGuidanceOrgaUnit() {
		// Leaves every column and link null; no value holder exists until the first accessor for
		// that link runs.
		super();
	}

	// </editor-fold>

	/**
	 * Checks if is disposed.
	 */
	private void checkDisposed() {
		// Every public getter and setter calls this first, so any access after dispose fails with
		// a RuntimeException whose message includes this object's toString.
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**
	 * Dispose.
	 */
	@Dispose
	@Override
	public void dispose() {
		// Returning early makes a repeated dispose a no-op, so the superclass disposal runs at
		// most once through this method.
		if (isDisposed()) {
			return;
		}
		// The disposal work itself is done by the superclass.
		super.dispose();
	}

	public String getName() {
		checkDisposed();
		return this._persistence_get_name();
	}

	/**
	 * Routing through _persistence_set_name lets change tracking see both the old and the new
	 * value; null is stored as given.
	 */
	public void setName(String name) {
		checkDisposed();
		this._persistence_set_name(name);
	}

	/**
	 * All scalar getters below follow this shape: disposal check, then the fetch-group-checked
	 * read of the plain field.
	 */
	public String getOrgaUnitKey() {
		checkDisposed();
		return this._persistence_get_orgaUnitKey();
	}

	/**
	 * All scalar setters below follow this shape: disposal check, then a tracked write that fires
	 * the change event before assigning.
	 */
	public void setOrgaUnitKey(String orgaUnitKey) {
		checkDisposed();
		this._persistence_set_orgaUnitKey(orgaUnitKey);
	}

	public String getBranchNumber() {
		checkDisposed();
		return this._persistence_get_branchNumber();
	}

	public void setBranchNumber(String branchNumber) {
		checkDisposed();
		this._persistence_set_branchNumber(branchNumber);
	}

	public String getSettlingNumber() {
		checkDisposed();
		return this._persistence_get_settlingNumber();
	}

	public void setSettlingNumber(String settlingNumber) {
		checkDisposed();
		this._persistence_set_settlingNumber(settlingNumber);
	}

	public String getFunction() {
		checkDisposed();
		return this._persistence_get_function();
	}

	public void setFunction(String function) {
		checkDisposed();
		this._persistence_set_function(function);
	}

	public String getStreetName() {
		checkDisposed();
		return this._persistence_get_streetName();
	}

	public void setStreetName(String streetName) {
		checkDisposed();
		this._persistence_set_streetName(streetName);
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

	/**
	 * The zip code as a plain string column; it is independent of the zip link, and neither is
	 * derived from the other.
	 */
	public String getZipCode() {
		checkDisposed();
		return this._persistence_get_zipCode();
	}

	public void setZipCode(String zipCode) {
		checkDisposed();
		this._persistence_set_zipCode(zipCode);
	}

	public String getBoxCode() {
		checkDisposed();
		return this._persistence_get_boxCode();
	}

	public void setBoxCode(String boxCode) {
		checkDisposed();
		this._persistence_set_boxCode(boxCode);
	}

	public String getZipOfBox() {
		checkDisposed();
		return this._persistence_get_zipOfBox();
	}

	public void setZipOfBox(String zipOfBox) {
		checkDisposed();
		this._persistence_set_zipOfBox(zipOfBox);
	}

	public String getReserve() {
		checkDisposed();
		return this._persistence_get_reserve();
	}

	public void setReserve(String reserve) {
		checkDisposed();
		this._persistence_set_reserve(reserve);
	}

	public String getZipOfReceiver() {
		checkDisposed();
		return this._persistence_get_zipOfReceiver();
	}

	public void setZipOfReceiver(String zipOfReceiver) {
		checkDisposed();
		this._persistence_set_zipOfReceiver(zipOfReceiver);
	}

	public String getPhone() {
		checkDisposed();
		return this._persistence_get_phone();
	}

	public void setPhone(String phone) {
		checkDisposed();
		this._persistence_set_phone(phone);
	}

	public String getFax() {
		checkDisposed();
		return this._persistence_get_fax();
	}

	public void setFax(String fax) {
		checkDisposed();
		this._persistence_set_fax(fax);
	}

	public String getPlaceKey() {
		checkDisposed();
		return this._persistence_get_placeKey();
	}

	public void setPlaceKey(String placeKey) {
		checkDisposed();
		this._persistence_set_placeKey(placeKey);
	}

	public String getZipOfGeneralDelivery() {
		checkDisposed();
		return this._persistence_get_zipOfGeneralDelivery();
	}

	public void setZipOfGeneralDelivery(String zipOfGeneralDelivery) {
		checkDisposed();
		this._persistence_set_zipOfGeneralDelivery(zipOfGeneralDelivery);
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

	/**
	 * Returns the Date instance held in the field.
	 */
	public Date getArchived() {
		checkDisposed();
		return this._persistence_get_archived();
	}

	/**
	 * Only the calendar date survives a database round trip, because the column is mapped with
	 * TemporalType.DATE.
	 */
	public void setArchived(Date archived) {
		checkDisposed();
		this._persistence_set_archived(archived);
	}

	/**
	 * Reading may trigger the lazy load of the place through its value holder.
	 */
	public net.pelnono.sample.foodmart.entities.PostalGuidancePlace getPlace() {
		checkDisposed();
		return this._persistence_get_place();
	}

	/**
	 * Keeps both ends of the link consistent. For example, moving from place A to place B calls
	 * A.internalRemoveFromOrgaUnits(this), stores B, then calls B.internalAddToOrgaUnits(this).
	 * Setting the same place again removes this unit and adds it back.
	 */
	public void setPlace(net.pelnono.sample.foodmart.entities.PostalGuidancePlace place) {
		checkDisposed();
		// The old place must be detached first, while the field still refers to it; after
		// internalSetPlace that reference is gone.
		if (this._persistence_get_place() != null) {
			this._persistence_get_place().internalRemoveFromOrgaUnits(this);
		}
		// Stores the new value through the tracked setter without repeating the disposal check.
		this.internalSetPlace(place);
		// A null new place skips the add, so setPlace(null) only detaches this unit from the old
		// place.
		if (this._persistence_get_place() != null) {
			this._persistence_get_place().internalAddToOrgaUnits(this);
		}
	}

	/**
	 * Sets only this end of the link. It does no disposal check and makes no call to the place's
	 * orgaUnits methods; setPlace relies on it between the removal and the addition.
	 */
	public void internalSetPlace(net.pelnono.sample.foodmart.entities.PostalGuidancePlace place) {
		this._persistence_set_place(place);
	}

	/**
	 * May load the zip lazily on first read.
	 */
	public net.pelnono.sample.foodmart.entities.PostalGuidanceZip getZip() {
		checkDisposed();
		return this._persistence_get_zip();
	}

	/**
	 * Uses the same remove-then-store-then-add order as setPlace. setZipBox, setZipReceiver and
	 * setZipGeneralDelivery call the same two orgaUnits methods on their target zip.
	 */
	public void setZip(net.pelnono.sample.foodmart.entities.PostalGuidanceZip zip) {
		checkDisposed();
		if (this._persistence_get_zip() != null) {
			this._persistence_get_zip().internalRemoveFromOrgaUnits(this);
		}
		this.internalSetZip(zip);
		if (this._persistence_get_zip() != null) {
			this._persistence_get_zip().internalAddToOrgaUnits(this);
		}
	}

	/**
	 * Sets only this end of the zip link, without disposal check or collection bookkeeping.
	 */
	public void internalSetZip(net.pelnono.sample.foodmart.entities.PostalGuidanceZip zip) {
		this._persistence_set_zip(zip);
	}

	public net.pelnono.sample.foodmart.entities.PostalGuidanceZip getZipBox() {
		checkDisposed();
		return this._persistence_get_zipBox();
	}

	/**
	 * The old box zip is detached before the field changes, and the new one is attached only if it
	 * is not null.
	 */
	public void setZipBox(net.pelnono.sample.foodmart.entities.PostalGuidanceZip zipBox) {
		checkDisposed();
		if (this._persistence_get_zipBox() != null) {
			this._persistence_get_zipBox().internalRemoveFromOrgaUnits(this);
		}
		this.internalSetZipBox(zipBox);
		if (this._persistence_get_zipBox() != null) {
			this._persistence_get_zipBox().internalAddToOrgaUnits(this);
		}
	}

	/**
	 * Sets only this end of the zipBox link.
	 */
	public void internalSetZipBox(net.pelnono.sample.foodmart.entities.PostalGuidanceZip zipBox) {
		this._persistence_set_zipBox(zipBox);
	}

	public net.pelnono.sample.foodmart.entities.PostalGuidanceZip getZipReceiver() {
		checkDisposed();
		return this._persistence_get_zipReceiver();
	}

	/**
	 * The old receiver zip is detached first; passing null leaves the unit attached to no receiver
	 * zip.
	 */
	public void setZipReceiver(net.pelnono.sample.foodmart.entities.PostalGuidanceZip zipReceiver) {
		checkDisposed();
		if (this._persistence_get_zipReceiver() != null) {
			this._persistence_get_zipReceiver().internalRemoveFromOrgaUnits(this);
		}
		this.internalSetZipReceiver(zipReceiver);
		if (this._persistence_get_zipReceiver() != null) {
			this._persistence_get_zipReceiver().internalAddToOrgaUnits(this);
		}
	}

	/**
	 * Sets only this end of the zipReceiver link.
	 */
	public void internalSetZipReceiver(net.pelnono.sample.foodmart.entities.PostalGuidanceZip zipReceiver) {
		this._persistence_set_zipReceiver(zipReceiver);
	}

	public net.pelnono.sample.foodmart.entities.PostalGuidanceZip getZipGeneralDelivery() {
		checkDisposed();
		return this._persistence_get_zipGeneralDelivery();
	}

	/**
	 * The old general-delivery zip is detached first; the new one is attached only if it is not
	 * null.
	 */
	public void setZipGeneralDelivery(net.pelnono.sample.foodmart.entities.PostalGuidanceZip zipGeneralDelivery) {
		checkDisposed();
		if (this._persistence_get_zipGeneralDelivery() != null) {
			this._persistence_get_zipGeneralDelivery().internalRemoveFromOrgaUnits(this);
		}
		this.internalSetZipGeneralDelivery(zipGeneralDelivery);
		if (this._persistence_get_zipGeneralDelivery() != null) {
			this._persistence_get_zipGeneralDelivery().internalAddToOrgaUnits(this);
		}
	}

	/**
	 * Sets only this end of the zipGeneralDelivery link.
	 */
	public void internalSetZipGeneralDelivery(net.pelnono.sample.foodmart.entities.PostalGuidanceZip zipGeneralDelivery) {
		this._persistence_set_zipGeneralDelivery(zipGeneralDelivery);
	}

	/**
	 * JPA callback invoked before the entity is removed. Does nothing here.
	 */
	@Override
	@PreRemove
	protected void preRemove() {
	}

	/**
	 * A fixed serialization identifier, so that serialized instances of this class and its
	 * ancestors are matched by this value rather than a computed one.
	 */
	static final long serialVersionUID = 2233457180419174478L;

	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_zipBox_vh;
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_zipReceiver_vh;
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_place_vh;
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_zip_vh;
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_zipGeneralDelivery_vh;

	/**
	 * Hands the holder to the runtime after reconciling it with the property. A newly created
	 * holder, or one coordinated with the property, is re-fed through the setter whenever the
	 * value read back differs from the holder's value.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_zipBox_vh() {
		_persistence_initialize_zipBox_vh();
		if (_persistence_zipBox_vh.isCoordinatedWithProperty() || _persistence_zipBox_vh.isNewlyWeavedValueHolder()) {
			PostalGuidanceZip zipBox = _persistence_get_zipBox();
			if (zipBox != _persistence_zipBox_vh.getValue()) {
				_persistence_set_zipBox(zipBox);
			}
		}
		return _persistence_zipBox_vh;
	}

	/**
	 * Installs a holder supplied by the runtime, replacing any holder created locally.
	 */
	public void _persistence_set_zipBox_vh(WeavedAttributeValueHolderInterface zipBox_vh) {
		_persistence_zipBox_vh = zipBox_vh;
		// An instantiated holder already has its value, so the field is brought in line with it
		// through the tracked setter when the two differ.
		if (zipBox_vh.isInstantiated()) {
			PostalGuidanceZip zipBox = _persistence_get_zipBox();
			Object value = zipBox_vh.getValue();
			if (zipBox != value) {
				_persistence_set_zipBox((PostalGuidanceZip) value);
			}
		} else {
			// The holder has not been loaded yet, so the cached field is cleared; the next
			// _persistence_get_zipBox reads through the holder instead of a stale reference.
			zipBox = null;
		}
	}

	/**
	 * Each read copies the holder's value into the field. The load therefore happens here on first
	 * access, and the field afterwards caches the last value read.
	 */
	public PostalGuidanceZip _persistence_get_zipBox() {
		this._persistence_checkFetched("zipBox");
		_persistence_initialize_zipBox_vh();
		zipBox = (PostalGuidanceZip) _persistence_zipBox_vh.getValue();
		return zipBox;
	}

	/**
	 * Tracked setter for a lazy link. It checks the fetch group, makes sure a holder exists, fires
	 * the change event and updates both the field and the holder.
	 */
	public void _persistence_set_zipBox(PostalGuidanceZip zipBox) {
		this._persistence_checkFetchedForSet("zipBox");
		_persistence_initialize_zipBox_vh();
		// Reading the holder first gives the change event the real previous zip, even if the link
		// was never read before. Without this step the old value could be a null or stale field.
		this.zipBox = (PostalGuidanceZip) _persistence_zipBox_vh.getValue();
		_persistence_propertyChange("zipBox", (Object) this.zipBox, zipBox);
		this.zipBox = zipBox;
		// The holder is written too, so the next _persistence_get_zipBox, which reads from the
		// holder, returns the new value instead of the old one.
		_persistence_zipBox_vh.setValue((Object) zipBox);
	}

	/**
	 * Scalar columns have no holder, so after the fetch-group check the field is returned
	 * directly.
	 */
	public String _persistence_get_zipCode() {
		this._persistence_checkFetched("zipCode");
		return zipCode;
	}

	public void _persistence_set_zipCode(String zipCode) {
		this._persistence_checkFetchedForSet("zipCode");
		// The event fires before the assignment, so listeners receive the previous value as the
		// old value; for example, a first set reports null as old and the new code as new.
		_persistence_propertyChange("zipCode", (Object) this.zipCode, zipCode);
		this.zipCode = zipCode;
	}

	/**
	 * Same reconciliation as _persistence_get_zipBox_vh, applied to the receiver zip.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_zipReceiver_vh() {
		_persistence_initialize_zipReceiver_vh();
		if (_persistence_zipReceiver_vh.isCoordinatedWithProperty()
				|| _persistence_zipReceiver_vh.isNewlyWeavedValueHolder()) {
			PostalGuidanceZip zipReceiver = _persistence_get_zipReceiver();
			if (zipReceiver != _persistence_zipReceiver_vh.getValue()) {
				_persistence_set_zipReceiver(zipReceiver);
			}
		}
		return _persistence_zipReceiver_vh;
	}

	/**
	 * Installs a runtime holder. An instantiated holder is synchronised into the field; otherwise
	 * the field is cleared.
	 */
	public void _persistence_set_zipReceiver_vh(WeavedAttributeValueHolderInterface zipReceiver_vh) {
		_persistence_zipReceiver_vh = zipReceiver_vh;
		if (zipReceiver_vh.isInstantiated()) {
			PostalGuidanceZip zipReceiver = _persistence_get_zipReceiver();
			Object value = zipReceiver_vh.getValue();
			if (zipReceiver != value) {
				_persistence_set_zipReceiver((PostalGuidanceZip) value);
			}
		} else {
			zipReceiver = null;
		}
	}

	/**
	 * Copies the holder's value into the field on each read, loading the receiver zip if needed.
	 */
	public PostalGuidanceZip _persistence_get_zipReceiver() {
		this._persistence_checkFetched("zipReceiver");
		_persistence_initialize_zipReceiver_vh();
		zipReceiver = (PostalGuidanceZip) _persistence_zipReceiver_vh.getValue();
		return zipReceiver;
	}

	/**
	 * Reads the current holder value as the event's old value, then updates the field and the
	 * holder together.
	 */
	public void _persistence_set_zipReceiver(PostalGuidanceZip zipReceiver) {
		this._persistence_checkFetchedForSet("zipReceiver");
		_persistence_initialize_zipReceiver_vh();
		this.zipReceiver = (PostalGuidanceZip) _persistence_zipReceiver_vh.getValue();
		_persistence_propertyChange("zipReceiver", (Object) this.zipReceiver, zipReceiver);
		this.zipReceiver = zipReceiver;
		_persistence_zipReceiver_vh.setValue((Object) zipReceiver);
	}

	public String _persistence_get_referenceType() {
		this._persistence_checkFetched("referenceType");
		return referenceType;
	}

	public void _persistence_set_referenceType(String referenceType) {
		this._persistence_checkFetchedForSet("referenceType");
		_persistence_propertyChange("referenceType", (Object) this.referenceType, referenceType);
		this.referenceType = referenceType;
	}

	public String _persistence_get_settlingNumber() {
		this._persistence_checkFetched("settlingNumber");
		return settlingNumber;
	}

	public void _persistence_set_settlingNumber(String settlingNumber) {
		this._persistence_checkFetchedForSet("settlingNumber");
		_persistence_propertyChange("settlingNumber", (Object) this.settlingNumber, settlingNumber);
		this.settlingNumber = settlingNumber;
	}

	/**
	 * Returns the field itself, so callers share the same Date instance.
	 */
	public Date _persistence_get_archived() {
		this._persistence_checkFetched("archived");
		return archived;
	}

	/**
	 * The change event compares the Date references passed in; no copy is made.
	 */
	public void _persistence_set_archived(Date archived) {
		this._persistence_checkFetchedForSet("archived");
		_persistence_propertyChange("archived", (Object) this.archived, archived);
		this.archived = archived;
	}

	public String _persistence_get_streetName() {
		this._persistence_checkFetched("streetName");
		return streetName;
	}

	public void _persistence_set_streetName(String streetName) {
		this._persistence_checkFetchedForSet("streetName");
		_persistence_propertyChange("streetName", (Object) this.streetName, streetName);
		this.streetName = streetName;
	}

	public String _persistence_get_zipOfGeneralDelivery() {
		this._persistence_checkFetched("zipOfGeneralDelivery");
		return zipOfGeneralDelivery;
	}

	public void _persistence_set_zipOfGeneralDelivery(String zipOfGeneralDelivery) {
		this._persistence_checkFetchedForSet("zipOfGeneralDelivery");
		_persistence_propertyChange("zipOfGeneralDelivery", (Object) this.zipOfGeneralDelivery, zipOfGeneralDelivery);
		this.zipOfGeneralDelivery = zipOfGeneralDelivery;
	}

	public String _persistence_get_placeKey() {
		this._persistence_checkFetched("placeKey");
		return placeKey;
	}

	public void _persistence_set_placeKey(String placeKey) {
		this._persistence_checkFetchedForSet("placeKey");
		_persistence_propertyChange("placeKey", (Object) this.placeKey, placeKey);
		this.placeKey = placeKey;
	}

	public String _persistence_get_function() {
		this._persistence_checkFetched("function");
		return function;
	}

	public void _persistence_set_function(String function) {
		this._persistence_checkFetchedForSet("function");
		_persistence_propertyChange("function", (Object) this.function, function);
		this.function = function;
	}

	public String _persistence_get_zipOfReceiver() {
		this._persistence_checkFetched("zipOfReceiver");
		return zipOfReceiver;
	}

	public void _persistence_set_zipOfReceiver(String zipOfReceiver) {
		this._persistence_checkFetchedForSet("zipOfReceiver");
		_persistence_propertyChange("zipOfReceiver", (Object) this.zipOfReceiver, zipOfReceiver);
		this.zipOfReceiver = zipOfReceiver;
	}

	public String _persistence_get_reserve() {
		this._persistence_checkFetched("reserve");
		return reserve;
	}

	public void _persistence_set_reserve(String reserve) {
		this._persistence_checkFetchedForSet("reserve");
		_persistence_propertyChange("reserve", (Object) this.reserve, reserve);
		this.reserve = reserve;
	}

	/**
	 * Same reconciliation as the other _vh getters, applied to the place link.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_place_vh() {
		_persistence_initialize_place_vh();
		if (_persistence_place_vh.isCoordinatedWithProperty() || _persistence_place_vh.isNewlyWeavedValueHolder()) {
			PostalGuidancePlace place = _persistence_get_place();
			if (place != _persistence_place_vh.getValue()) {
				_persistence_set_place(place);
			}
		}
		return _persistence_place_vh;
	}

	/**
	 * Installs a runtime holder for place. An instantiated holder is synchronised into the field;
	 * otherwise the field is cleared.
	 */
	public void _persistence_set_place_vh(WeavedAttributeValueHolderInterface place_vh) {
		_persistence_place_vh = place_vh;
		if (place_vh.isInstantiated()) {
			PostalGuidancePlace place = _persistence_get_place();
			Object value = place_vh.getValue();
			if (place != value) {
				_persistence_set_place((PostalGuidancePlace) value);
			}
		} else {
			place = null;
		}
	}

	/**
	 * Copies the holder's value into the field on each read, so the place loads here on first
	 * access.
	 */
	public PostalGuidancePlace _persistence_get_place() {
		this._persistence_checkFetched("place");
		_persistence_initialize_place_vh();
		place = (PostalGuidancePlace) _persistence_place_vh.getValue();
		return place;
	}

	/**
	 * Fetches the previous place from the holder before firing the event, then keeps the field and
	 * the holder equal.
	 */
	public void _persistence_set_place(PostalGuidancePlace place) {
		this._persistence_checkFetchedForSet("place");
		_persistence_initialize_place_vh();
		this.place = (PostalGuidancePlace) _persistence_place_vh.getValue();
		_persistence_propertyChange("place", (Object) this.place, place);
		this.place = place;
		_persistence_place_vh.setValue((Object) place);
	}

	public String _persistence_get_fax() {
		this._persistence_checkFetched("fax");
		return fax;
	}

	public void _persistence_set_fax(String fax) {
		this._persistence_checkFetchedForSet("fax");
		_persistence_propertyChange("fax", (Object) this.fax, fax);
		this.fax = fax;
	}

	public String _persistence_get_boxCode() {
		this._persistence_checkFetched("boxCode");
		return boxCode;
	}

	public void _persistence_set_boxCode(String boxCode) {
		this._persistence_checkFetchedForSet("boxCode");
		_persistence_propertyChange("boxCode", (Object) this.boxCode, boxCode);
		this.boxCode = boxCode;
	}

	/**
	 * Same reconciliation as the other _vh getters, applied to the primary zip link.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_zip_vh() {
		_persistence_initialize_zip_vh();
		if (_persistence_zip_vh.isCoordinatedWithProperty() || _persistence_zip_vh.isNewlyWeavedValueHolder()) {
			PostalGuidanceZip zip = _persistence_get_zip();
			if (zip != _persistence_zip_vh.getValue()) {
				_persistence_set_zip(zip);
			}
		}
		return _persistence_zip_vh;
	}

	/**
	 * Installs a runtime holder for zip. An instantiated holder is synchronised into the field;
	 * otherwise the field is cleared.
	 */
	public void _persistence_set_zip_vh(WeavedAttributeValueHolderInterface zip_vh) {
		_persistence_zip_vh = zip_vh;
		if (zip_vh.isInstantiated()) {
			PostalGuidanceZip zip = _persistence_get_zip();
			Object value = zip_vh.getValue();
			if (zip != value) {
				_persistence_set_zip((PostalGuidanceZip) value);
			}
		} else {
			zip = null;
		}
	}

	/**
	 * Copies the holder's value into the field on each read, so the zip loads here on first
	 * access.
	 */
	public PostalGuidanceZip _persistence_get_zip() {
		this._persistence_checkFetched("zip");
		_persistence_initialize_zip_vh();
		zip = (PostalGuidanceZip) _persistence_zip_vh.getValue();
		return zip;
	}

	/**
	 * Takes the previous zip from the holder as the old value, then writes both the field and the
	 * holder.
	 */
	public void _persistence_set_zip(PostalGuidanceZip zip) {
		this._persistence_checkFetchedForSet("zip");
		_persistence_initialize_zip_vh();
		this.zip = (PostalGuidanceZip) _persistence_zip_vh.getValue();
		_persistence_propertyChange("zip", (Object) this.zip, zip);
		this.zip = zip;
		_persistence_zip_vh.setValue((Object) zip);
	}

	/**
	 * Same reconciliation as the other _vh getters, applied to the general-delivery zip.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_zipGeneralDelivery_vh() {
		_persistence_initialize_zipGeneralDelivery_vh();
		if (_persistence_zipGeneralDelivery_vh.isCoordinatedWithProperty()
				|| _persistence_zipGeneralDelivery_vh.isNewlyWeavedValueHolder()) {
			PostalGuidanceZip zipGeneralDelivery = _persistence_get_zipGeneralDelivery();
			if (zipGeneralDelivery != _persistence_zipGeneralDelivery_vh.getValue()) {
				_persistence_set_zipGeneralDelivery(zipGeneralDelivery);
			}
		}
		return _persistence_zipGeneralDelivery_vh;
	}

	/**
	 * Installs a runtime holder for zipGeneralDelivery. An instantiated holder is synchronised
	 * into the field; otherwise the field is cleared.
	 */
	public void _persistence_set_zipGeneralDelivery_vh(WeavedAttributeValueHolderInterface zipGeneralDelivery_vh) {
		_persistence_zipGeneralDelivery_vh = zipGeneralDelivery_vh;
		if (zipGeneralDelivery_vh.isInstantiated()) {
			PostalGuidanceZip zipGeneralDelivery = _persistence_get_zipGeneralDelivery();
			Object value = zipGeneralDelivery_vh.getValue();
			if (zipGeneralDelivery != value) {
				_persistence_set_zipGeneralDelivery((PostalGuidanceZip) value);
			}
		} else {
			zipGeneralDelivery = null;
		}
	}

	/**
	 * Copies the holder's value into the field on each read.
	 */
	public PostalGuidanceZip _persistence_get_zipGeneralDelivery() {
		this._persistence_checkFetched("zipGeneralDelivery");
		_persistence_initialize_zipGeneralDelivery_vh();
		zipGeneralDelivery = (PostalGuidanceZip) _persistence_zipGeneralDelivery_vh.getValue();
		return zipGeneralDelivery;
	}

	/**
	 * Takes the old value from the holder, fires the event, then writes both the field and the
	 * holder.
	 */
	public void _persistence_set_zipGeneralDelivery(PostalGuidanceZip zipGeneralDelivery) {
		this._persistence_checkFetchedForSet("zipGeneralDelivery");
		_persistence_initialize_zipGeneralDelivery_vh();
		this.zipGeneralDelivery = (PostalGuidanceZip) _persistence_zipGeneralDelivery_vh.getValue();
		_persistence_propertyChange("zipGeneralDelivery", (Object) this.zipGeneralDelivery, zipGeneralDelivery);
		this.zipGeneralDelivery = zipGeneralDelivery;
		_persistence_zipGeneralDelivery_vh.setValue((Object) zipGeneralDelivery);
	}

	public String _persistence_get_orgaUnitKey() {
		this._persistence_checkFetched("orgaUnitKey");
		return orgaUnitKey;
	}

	public void _persistence_set_orgaUnitKey(String orgaUnitKey) {
		this._persistence_checkFetchedForSet("orgaUnitKey");
		_persistence_propertyChange("orgaUnitKey", (Object) this.orgaUnitKey, orgaUnitKey);
		this.orgaUnitKey = orgaUnitKey;
	}

	public String _persistence_get_branchNumber() {
		this._persistence_checkFetched("branchNumber");
		return branchNumber;
	}

	public void _persistence_set_branchNumber(String branchNumber) {
		this._persistence_checkFetchedForSet("branchNumber");
		_persistence_propertyChange("branchNumber", (Object) this.branchNumber, branchNumber);
		this.branchNumber = branchNumber;
	}

	public String _persistence_get_dataVersion() {
		this._persistence_checkFetched("dataVersion");
		return dataVersion;
	}

	public void _persistence_set_dataVersion(String dataVersion) {
		this._persistence_checkFetchedForSet("dataVersion");
		_persistence_propertyChange("dataVersion", (Object) this.dataVersion, dataVersion);
		this.dataVersion = dataVersion;
	}

	public String _persistence_get_streetNumberUntil() {
		this._persistence_checkFetched("streetNumberUntil");
		return streetNumberUntil;
	}

	public void _persistence_set_streetNumberUntil(String streetNumberUntil) {
		this._persistence_checkFetchedForSet("streetNumberUntil");
		_persistence_propertyChange("streetNumberUntil", (Object) this.streetNumberUntil, streetNumberUntil);
		this.streetNumberUntil = streetNumberUntil;
	}

	public String _persistence_get_phone() {
		this._persistence_checkFetched("phone");
		return phone;
	}

	public void _persistence_set_phone(String phone) {
		this._persistence_checkFetchedForSet("phone");
		_persistence_propertyChange("phone", (Object) this.phone, phone);
		this.phone = phone;
	}

	public String _persistence_get_zipOfBox() {
		this._persistence_checkFetched("zipOfBox");
		return zipOfBox;
	}

	public void _persistence_set_zipOfBox(String zipOfBox) {
		this._persistence_checkFetchedForSet("zipOfBox");
		_persistence_propertyChange("zipOfBox", (Object) this.zipOfBox, zipOfBox);
		this.zipOfBox = zipOfBox;
	}

	/**
	 * Reads the domain-key column after the fetch-group check.
	 */
	public String _persistence_get_name() {
		this._persistence_checkFetched("name");
		return name;
	}

	/**
	 * A change to the domain key is reported through the same event as every other column.
	 */
	public void _persistence_set_name(String name) {
		this._persistence_checkFetchedForSet("name");
		_persistence_propertyChange("name", (Object) this.name, name);
		this.name = name;
	}

	public String _persistence_get_streetNumberFrom() {
		this._persistence_checkFetched("streetNumberFrom");
		return streetNumberFrom;
	}

	/**
	 * Last scalar setter. It tracks the change and assigns the field, with no validation of the
	 * string's content.
	 */
	public void _persistence_set_streetNumberFrom(String streetNumberFrom) {
		this._persistence_checkFetchedForSet("streetNumberFrom");
		_persistence_propertyChange("streetNumberFrom", (Object) this.streetNumberFrom, streetNumberFrom);
		this.streetNumberFrom = streetNumberFrom;
	}

	/**
	 * Clones the value holders of a cloned instance and resets its persistence
	 * state.
	 */
	public Object _persistence_post_clone() {
		// Runs the superclass clone hook before this class adjusts its own holders.
		super._persistence_post_clone();
		// Each holder is copied only if it was ever created; a null holder is recreated later, on
		// first access, from the clone's own field.
		if (_persistence_zipBox_vh != null) {
			_persistence_zipBox_vh = (WeavedAttributeValueHolderInterface) _persistence_zipBox_vh.clone();
		}
		if (_persistence_zipReceiver_vh != null) {
			_persistence_zipReceiver_vh = (WeavedAttributeValueHolderInterface) _persistence_zipReceiver_vh.clone();
		}
		if (_persistence_place_vh != null) {
			_persistence_place_vh = (WeavedAttributeValueHolderInterface) _persistence_place_vh.clone();
		}
		if (_persistence_zip_vh != null) {
			_persistence_zip_vh = (WeavedAttributeValueHolderInterface) _persistence_zip_vh.clone();
		}
		if (_persistence_zipGeneralDelivery_vh != null) {
			_persistence_zipGeneralDelivery_vh = (WeavedAttributeValueHolderInterface) _persistence_zipGeneralDelivery_vh
					.clone();
		}
		// Clearing the listener, fetch group, session and primary key detaches the copy, so its
		// changes are not reported to the original's listener and it carries no key of its own
		// yet.
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}

	/**
	 * Instantiate a duplicate instance based on this instance. Use
	 * _persistence_new() so as to ensure that subclasses are handled correctly. The
	 * duplicate instance reference is returned.
	 */
	public Object _persistence_new(PersistenceObject original) {
		// Builds a new instance of this exact class through the constructor that takes original.
		return new PostalGuidanceOrgaUnit(original);
	}

	/**
	 * Instantiate a duplicate instance based on the specified original instance. A
	 * duplicate instance is returned.
	 */
	public PostalGuidanceOrgaUnit(PersistenceObject original) {
		// Only passes original to the superclass constructor; no field declared in this class is
		// copied here.
		super(original);
	}

	/**
	 * Perform get for the specified field based on its name. The value for the
	 * specifed field is returned.
	 */
	public Object _persistence_get(String persistence_name) {
		// Names are compared with ==, so a match needs the very String instance used in these
		// literals, such as an interned constant; any other name falls through to the superclass.
		// Raw fields are returned without fetch checks or lazy loading, so an unread link can come
		// back null.
		if (persistence_name == "zipBox") {
			return zipBox;
		}
		if (persistence_name == "zipCode") {
			return zipCode;
		}
		if (persistence_name == "zipReceiver") {
			return zipReceiver;
		}
		if (persistence_name == "referenceType") {
			return referenceType;
		}
		if (persistence_name == "settlingNumber") {
			return settlingNumber;
		}
		if (persistence_name == "archived") {
			return archived;
		}
		if (persistence_name == "streetName") {
			return streetName;
		}
		if (persistence_name == "zipOfGeneralDelivery") {
			return zipOfGeneralDelivery;
		}
		if (persistence_name == "placeKey") {
			return placeKey;
		}
		if (persistence_name == "function") {
			return function;
		}
		if (persistence_name == "zipOfReceiver") {
			return zipOfReceiver;
		}
		if (persistence_name == "reserve") {
			return reserve;
		}
		if (persistence_name == "place") {
			return place;
		}
		if (persistence_name == "fax") {
			return fax;
		}
		if (persistence_name == "boxCode") {
			return boxCode;
		}
		if (persistence_name == "zip") {
			return zip;
		}
		if (persistence_name == "zipGeneralDelivery") {
			return zipGeneralDelivery;
		}
		if (persistence_name == "orgaUnitKey") {
			return orgaUnitKey;
		}
		if (persistence_name == "branchNumber") {
			return branchNumber;
		}
		if (persistence_name == "dataVersion") {
			return dataVersion;
		}
		if (persistence_name == "streetNumberUntil") {
			return streetNumberUntil;
		}
		if (persistence_name == "phone") {
			return phone;
		}
		if (persistence_name == "zipOfBox") {
			return zipOfBox;
		}
		if (persistence_name == "name") {
			return name;
		}
		if (persistence_name == "streetNumberFrom") {
			return streetNumberFrom;
		}
		// Unmatched names are delegated, so attributes of the superclass are reached through the
		// same entry point.
		return super._persistence_get(persistence_name);
	}

	/**
	 * Perform set for the specified field based on its name and the specified
	 * value.
	 */
	public void _persistence_set(String persistence_name, Object persistence_value) {
		// Matches names by identity, as _persistence_get does. Writes go straight to the field,
		// with no disposal check and no change event; for links, neither the value holder nor the
		// target's orgaUnits collection is updated.
		if (persistence_name == "zipBox") {
			// A value of the wrong type fails here with a ClassCastException.
			zipBox = (PostalGuidanceZip) persistence_value;
			return;
		}
		if (persistence_name == "zipCode") {
			zipCode = (String) persistence_value;
			return;
		}
		if (persistence_name == "zipReceiver") {
			zipReceiver = (PostalGuidanceZip) persistence_value;
			return;
		}
		if (persistence_name == "referenceType") {
			referenceType = (String) persistence_value;
			return;
		}
		if (persistence_name == "settlingNumber") {
			settlingNumber = (String) persistence_value;
			return;
		}
		if (persistence_name == "archived") {
			archived = (Date) persistence_value;
			return;
		}
		if (persistence_name == "streetName") {
			streetName = (String) persistence_value;
			return;
		}
		if (persistence_name == "zipOfGeneralDelivery") {
			zipOfGeneralDelivery = (String) persistence_value;
			return;
		}
		if (persistence_name == "placeKey") {
			placeKey = (String) persistence_value;
			return;
		}
		if (persistence_name == "function") {
			function = (String) persistence_value;
			return;
		}
		if (persistence_name == "zipOfReceiver") {
			zipOfReceiver = (String) persistence_value;
			return;
		}
		if (persistence_name == "reserve") {
			reserve = (String) persistence_value;
			return;
		}
		if (persistence_name == "place") {
			place = (PostalGuidancePlace) persistence_value;
			return;
		}
		if (persistence_name == "fax") {
			fax = (String) persistence_value;
			return;
		}
		if (persistence_name == "boxCode") {
			boxCode = (String) persistence_value;
			return;
		}
		if (persistence_name == "zip") {
			zip = (PostalGuidanceZip) persistence_value;
			return;
		}
		if (persistence_name == "zipGeneralDelivery") {
			zipGeneralDelivery = (PostalGuidanceZip) persistence_value;
			return;
		}
		if (persistence_name == "orgaUnitKey") {
			orgaUnitKey = (String) persistence_value;
			return;
		}
		if (persistence_name == "branchNumber") {
			branchNumber = (String) persistence_value;
			return;
		}
		if (persistence_name == "dataVersion") {
			dataVersion = (String) persistence_value;
			return;
		}
		if (persistence_name == "streetNumberUntil") {
			streetNumberUntil = (String) persistence_value;
			return;
		}
		if (persistence_name == "phone") {
			phone = (String) persistence_value;
			return;
		}
		if (persistence_name == "zipOfBox") {
			zipOfBox = (String) persistence_value;
			return;
		}
		if (persistence_name == "name") {
			name = (String) persistence_value;
			return;
		}
		if (persistence_name == "streetNumberFrom") {
			streetNumberFrom = (String) persistence_value;
			return;
		}
		// Names not handled above are passed to the superclass with the same value.
		super._persistence_set(persistence_name, persistence_value);
	}

	/**
	 * Lazy loading initialization for the specified field. The value holder is
	 * set into the field but not instantiated or triggered.
	 */
	protected void _persistence_initialize_zipBox_vh() {
		// A holder created here wraps whatever the field holds at that moment, possibly null. It
		// is flagged as newly created, so the next _persistence_get_zipBox_vh call reconciles it
		// with the property.
		if (_persistence_zipBox_vh == null) {
			_persistence_zipBox_vh = new ValueHolder(zipBox);
			_persistence_zipBox_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * Lazy loading initialization for the specified field. The value holder is
	 * set into the field but not instantiated or triggered.
	 */
	protected void _persistence_initialize_zipReceiver_vh() {
		// Creates the receiver holder from the current field only once; later calls keep the
		// existing holder.
		if (_persistence_zipReceiver_vh == null) {
			_persistence_zipReceiver_vh = new ValueHolder(zipReceiver);
			_persistence_zipReceiver_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * Lazy loading initialization for the specified field. The value holder is
	 * set into the field but not instantiated or triggered.
	 */
	protected void _persistence_initialize_place_vh() {
		// Creates the place holder from the current field only once; every place accessor calls
		// this before touching the holder.
		if (_persistence_place_vh == null) {
			_persistence_place_vh = new ValueHolder(place);
			_persistence_place_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * Lazy loading initialization for the specified field. The value holder is
	 * set into the field but not instantiated or triggered.
	 */
	protected void _persistence_initialize_zip_vh() {
		// Creates the zip holder from the current field only once, so any value the runtime has
		// installed is never overwritten.
		if (_persistence_zip_vh == null) {
			_persistence_zip_vh = new ValueHolder(zip);
			_persistence_zip_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * Lazy loading initialization for the specified field. The value holder is
	 * set into the field but not instantiated or triggered.
	 */
	protected void _persistence_initialize_zipGeneralDelivery_vh() {
		// Creates the general-delivery holder from the current field only once and marks it as new
		// for the first reconciliation.
		if (_persistence_zipGeneralDelivery_vh == null) {
			_persistence_zipGeneralDelivery_vh = new ValueHolder(zipGeneralDelivery);
			_persistence_zipGeneralDelivery_vh.setIsNewlyWeavedValueHolder(true);
		}
	}
}
