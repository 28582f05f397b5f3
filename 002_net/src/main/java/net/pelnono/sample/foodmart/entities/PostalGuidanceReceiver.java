/*
 * Maps the POSTAL_GUIDANCE_RECEIVER table to a JPA entity that holds receiver address data as
 * string columns, one int code, an archive date and four lazy many-to-one links, two to
 * PostalGuidancePlace and two to PostalGuidanceZip. The public getX and setX methods reject use
 * after dispose and then delegate to the matching _persistence_get_/_persistence_set_ pair. That
 * pair checks the fetch group and reports each write as an old/new pair to the change listener.
 * The four links live in lazy value holders, and their tracked accessors resync the plain field
 * with the holder on each read and write. The public relation setters also update the collection
 * on the linked entity, so both sides stay consistent when links are assigned through them.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;

/**
 * Extends the UUID base class, from whose chain isDisposed, dispose and the _persistence_ helpers
 * used below are inherited. It implements the EclipseLink interfaces through which the persistence
 * layer creates instances, reads and writes attributes by name, tracks changes, and handles fetch
 * groups and lazy links.
 */
@Entity
@Table(name = "POSTAL_GUIDANCE_RECEIVER")
public class PostalGuidanceReceiver extends net.pelnono.sample.foodmart.entities.BaseUUID
		implements IEntity, org.eclipse.persistence.internal.weaving.PersistenceWeaved, org.eclipse.persistence.internal.descriptors.PersistenceObject, org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups, org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy, org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking {

	/**
	 * Marked as the entity's domain key and stored in NAME.
	 */
	@DomainKey
	@Column(name = "NAME")
	private String name;

	@Column(name = "RECEIVER_KEY")
	private String receiverKey;

	@Column(name = "SORT_NAME")
	private String sortName;

	@Column(name = "STREET_NAME")
	private String streetName;

	@Column(name = "STREET_NUMBER_FROM")
	private String streetNumberFrom;

	@Column(name = "STREET_NUMBER_UNTIL")
	private String streetNumberUntil;

	@Column(name = "ZIP_CODE")
	private String zipCode;

	@Column(name = "PLACE_KEY")
	private String placeKey;

	@Column(name = "RESERVE")
	private String reserve;

	@Column(name = "ZIP_CODE_RECEIVER")
	private String zipCodeReceiver;

	/**
	 * The only primitive column. A receiver code that was never set reads as 0, not null, and the
	 * by-name setter has to unbox it.
	 */
	@Column(name = "RECEIVER_CODE")
	private int receiverCode;

	@Column(name = "ZIP_TYPE")
	private String zipType;

	@Column(name = "RECEIVER_PLACE_KEY")
	private String receiverPlaceKey;

	@Column(name = "REFERENCE_TYPE")
	private String referenceType;

	@Column(name = "DATA_VERSION")
	private String dataVersion;

	/**
	 * Mapped with TemporalType.DATE, so only the calendar-date part is written to and read from
	 * ARCHIVED.
	 */
	@Column(name = "ARCHIVED")
	@Temporal(TemporalType.DATE)
	@Valid
	private Date archived;

	/**
	 * A lazy link whose loaded value lives in _persistence_place_vh. Read it through getPlace or
	 * _persistence_get_place rather than the field, because the field may not yet hold the loaded
	 * object.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "PLACE_ID")
	private PostalGuidancePlace place;

	/**
	 * A second link to the same entity type as place, in its own join column. setHousePlace files
	 * this receiver in the place's house-receivers collection rather than its receivers
	 * collection.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "HOUSE_PLACE_ID")
	private PostalGuidancePlace housePlace;

	/**
	 * A lazy link to a zip entity. setZip keeps it matched with that zip's receivers collection.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ZIP_ID")
	private PostalGuidanceZip zip;

	/**
	 * A second zip link, separate from zip. setZipReceiver keeps it matched with the zip's
	 * zipReceivers collection, not its receivers.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ZIP_RECEIVER_ID")
	private PostalGuidanceZip zipReceiver;

	static final long	serialVersionUID							= -5336140272945915393L;

	/**
	 * Holder for the zipReceiver link. Like the three below, it is transient for both JPA and
	 * JAXB, so it is neither mapped to a column nor marshalled. It starts null and is created on
	 * first use by its _persistence_initialize_..._vh method.
	 */
	@javax.persistence.Transient
	@javax.xml.bind.annotation.XmlTransient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_zipReceiver_vh;

	@javax.persistence.Transient
	@javax.xml.bind.annotation.XmlTransient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_housePlace_vh;

	@javax.persistence.Transient
	@javax.xml.bind.annotation.XmlTransient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_place_vh;

	@javax.persistence.Transient
	@javax.xml.bind.annotation.XmlTransient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_zip_vh;

	/**
	 * The no-argument constructor that JPA needs to instantiate the entity.
	 */
	public PostalGuidanceReceiver() {
		super();
	}

	/**
	 * Throws a RuntimeException if the object is already disposed.
	 */
	private void checkDisposed() {
		// Guards each public getX and setX below. The internalSet methods and the _persistence_
		// accessors skip this check.
		if (this.isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// check for dispose state
		if (this.isDisposed()) {
			// A repeated dispose is harmless: once the object is disposed, the call stops here and
			// super.dispose is not run again.
			return;
		}

		super.dispose();
	}

	/**
	 * Fails with a RuntimeException once the object is disposed. Otherwise it goes through the
	 * tracked accessor, so the fetch-group check runs; the setters likewise get change
	 * notification this way.
	 */
	public String getName() {
		checkDisposed();
		return this._persistence_get_name();
	}

	public void setName(String newValue) {
		checkDisposed();
		this._persistence_set_name(newValue);
	}

	public String getReceiverKey() {
		checkDisposed();
		return this._persistence_get_receiverKey();
	}

	public void setReceiverKey(String newValue) {
		checkDisposed();
		this._persistence_set_receiverKey(newValue);
	}

	public String getSortName() {
		checkDisposed();
		return this._persistence_get_sortName();
	}

	public void setSortName(String newValue) {
		checkDisposed();
		this._persistence_set_sortName(newValue);
	}

	public String getStreetName() {
		checkDisposed();
		return this._persistence_get_streetName();
	}

	public void setStreetName(String newValue) {
		checkDisposed();
		this._persistence_set_streetName(newValue);
	}

	public String getStreetNumberFrom() {
		checkDisposed();
		return this._persistence_get_streetNumberFrom();
	}

	public void setStreetNumberFrom(String newValue) {
		checkDisposed();
		this._persistence_set_streetNumberFrom(newValue);
	}

	public String getStreetNumberUntil() {
		checkDisposed();
		return this._persistence_get_streetNumberUntil();
	}

	public void setStreetNumberUntil(String newValue) {
		checkDisposed();
		this._persistence_set_streetNumberUntil(newValue);
	}

	public String getZipCode() {
		checkDisposed();
		return this._persistence_get_zipCode();
	}

	public void setZipCode(String newValue) {
		checkDisposed();
		this._persistence_set_zipCode(newValue);
	}

	public String getPlaceKey() {
		checkDisposed();
		return this._persistence_get_placeKey();
	}

	public void setPlaceKey(String newValue) {
		checkDisposed();
		this._persistence_set_placeKey(newValue);
	}

	public String getReserve() {
		checkDisposed();
		return this._persistence_get_reserve();
	}

	public void setReserve(String newValue) {
		checkDisposed();
		this._persistence_set_reserve(newValue);
	}

	public String getZipCodeReceiver() {
		checkDisposed();
		return this._persistence_get_zipCodeReceiver();
	}

	public void setZipCodeReceiver(String newValue) {
		checkDisposed();
		this._persistence_set_zipCodeReceiver(newValue);
	}

	/**
	 * Returns 0 for a receiver code that was never set, because the field is primitive.
	 */
	public int getReceiverCode() {
		checkDisposed();
		return this._persistence_get_receiverCode();
	}

	public void setReceiverCode(int newValue) {
		checkDisposed();
		this._persistence_set_receiverCode(newValue);
	}

	public String getZipType() {
		checkDisposed();
		return this._persistence_get_zipType();
	}

	public void setZipType(String newValue) {
		checkDisposed();
		this._persistence_set_zipType(newValue);
	}

	public String getReceiverPlaceKey() {
		checkDisposed();
		return this._persistence_get_receiverPlaceKey();
	}

	public void setReceiverPlaceKey(String newValue) {
		checkDisposed();
		this._persistence_set_receiverPlaceKey(newValue);
	}

	public String getReferenceType() {
		checkDisposed();
		return this._persistence_get_referenceType();
	}

	public void setReferenceType(String newValue) {
		checkDisposed();
		this._persistence_set_referenceType(newValue);
	}

	public String getDataVersion() {
		checkDisposed();
		return this._persistence_get_dataVersion();
	}

	public void setDataVersion(String newValue) {
		checkDisposed();
		this._persistence_set_dataVersion(newValue);
	}

	public Date getArchived() {
		checkDisposed();
		return this._persistence_get_archived();
	}

	public void setArchived(Date newValue) {
		checkDisposed();
		this._persistence_set_archived(newValue);
	}

	public PostalGuidancePlace getPlace() {
		checkDisposed();
		return this._persistence_get_place();
	}

	/**
	 * Moves this receiver between the receivers collections of the old and new place. For example,
	 * with place A set, setPlace(B) calls A.internalRemoveFromReceivers(this), stores B, then
	 * calls B.internalAddToReceivers(this). setPlace(null) only removes. Setting the same place
	 * removes this receiver and adds it back.
	 */
	public void setPlace(PostalGuidancePlace newValue) {
		checkDisposed();
		// Detach from the current place first, so that place no longer lists this receiver once
		// the link moves.
		if (this._persistence_get_place() != null) {
			this._persistence_get_place().internalRemoveFromReceivers(this);
		}
		// Stores only this side; the two surrounding blocks handle the place's collection.
		this.internalSetPlace(newValue);

		// Reads back through the getter, so the add targets the value just put into the holder.
		// With null, nothing is added.
		if (this._persistence_get_place() != null) {
			this._persistence_get_place().internalAddToReceivers(this);
		}
	}

	/**
	 * Sets only this side of the link. It has no disposed check and makes no call into the place,
	 * so the place's collections are left as they are.
	 */
	public void internalSetPlace(PostalGuidancePlace newValue) {
		this._persistence_set_place(newValue);
	}

	public PostalGuidancePlace getHousePlace() {
		checkDisposed();
		return this._persistence_get_housePlace();
	}

	/**
	 * Follows the same remove, store, add steps as setPlace, but against the house-receivers
	 * collection. If one place is both place and housePlace, this receiver ends up in both of its
	 * collections.
	 */
	public void setHousePlace(PostalGuidancePlace newValue) {
		checkDisposed();
		if (this._persistence_get_housePlace() != null) {
			this._persistence_get_housePlace().internalRemoveFromHouseReceivers(this);
		}
		this.internalSetHousePlace(newValue);

		if (this._persistence_get_housePlace() != null) {
			this._persistence_get_housePlace().internalAddToHouseReceivers(this);
		}
	}

	/**
	 * Sets only the housePlace side, with no disposed check and no collection update on the place.
	 */
	public void internalSetHousePlace(PostalGuidancePlace newValue) {
		this._persistence_set_housePlace(newValue);
	}

	public PostalGuidanceZip getZip() {
		checkDisposed();
		return this._persistence_get_zip();
	}

	/**
	 * Follows the same remove, store, add steps as setPlace, applied to the zip's receivers
	 * collection.
	 */
	public void setZip(PostalGuidanceZip newValue) {
		checkDisposed();
		if (this._persistence_get_zip() != null) {
			this._persistence_get_zip().internalRemoveFromReceivers(this);
		}
		this.internalSetZip(newValue);

		if (this._persistence_get_zip() != null) {
			this._persistence_get_zip().internalAddToReceivers(this);
		}
	}

	public void internalSetZip(PostalGuidanceZip newValue) {
		this._persistence_set_zip(newValue);
	}

	public PostalGuidanceZip getZipReceiver() {
		checkDisposed();
		return this._persistence_get_zipReceiver();
	}

	/**
	 * Follows the same remove, store, add steps, applied to the zip's zipReceivers collection. A
	 * zip that is both zip and zipReceiver lists this receiver in both collections.
	 */
	public void setZipReceiver(PostalGuidanceZip newValue) {
		checkDisposed();
		if (this._persistence_get_zipReceiver() != null) {
			this._persistence_get_zipReceiver().internalRemoveFromZipReceivers(this);
		}
		this.internalSetZipReceiver(newValue);

		if (this._persistence_get_zipReceiver() != null) {
			this._persistence_get_zipReceiver().internalAddToZipReceivers(this);
		}
	}

	/**
	 * Sets only the zipReceiver side, with no disposed check and no collection update on the zip.
	 */
	public void internalSetZipReceiver(PostalGuidanceZip newValue) {
		this._persistence_set_zipReceiver(newValue);
	}

	@Override
	@javax.persistence.PreRemove
	protected void preRemove() {
	}

	/**
	 * <p>
	 * Clones the value holders and resets the EclipseLink weaving state after cloning.
	 * </p>
	 */
	@Override
	public Object _persistence_post_clone() {
		// Runs the parent's post-clone handling first, then gives the copy its own holders.
		super._persistence_post_clone();
		// Each non-null holder is cloned, so the copy and the original stop sharing lazy state. A
		// null holder stays null and is created on first access.
		if (this._persistence_zipReceiver_vh != null) {
			this._persistence_zipReceiver_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface) this._persistence_zipReceiver_vh.clone();
		}
		if (this._persistence_housePlace_vh != null) {
			this._persistence_housePlace_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface) this._persistence_housePlace_vh.clone();
		}
		if (this._persistence_place_vh != null) {
			this._persistence_place_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface) this._persistence_place_vh.clone();
		}
		if (this._persistence_zip_vh != null) {
			this._persistence_zip_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface) this._persistence_zip_vh.clone();
		}
		// Clears the listener, fetch group, session and primary key, so the copy starts without
		// the source's tracking. The copy itself is returned.
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		return this;
	}

	/**
	 * Factory through which the persistence layer builds a fresh instance tied to the given parent
	 * via the parent constructor.
	 */
	@Override
	public Object _persistence_new(org.eclipse.persistence.internal.descriptors.PersistenceObject parent) {
		return new net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver(parent);
	}

	public PostalGuidanceReceiver(org.eclipse.persistence.internal.descriptors.PersistenceObject parent) {
		super(parent);
	}

	/**
	 * Reads a field directly by attribute name. It bypasses the fetch-group check, the disposed
	 * check and the lazy holders, so a link returns whatever the field holds right now, which is
	 * null after a not-yet-instantiated holder was installed. receiverCode comes back boxed as an
	 * Integer, and any other name goes to the superclass.
	 */
	@Override
	public Object _persistence_get(java.lang.String attributeName) {
		if (attributeName == "zipCode") {
			return this.zipCode;
		}
		if (attributeName == "sortName") {
			return this.sortName;
		}
		if (attributeName == "zipReceiver") {
			return this.zipReceiver;
		}
		if (attributeName == "referenceType") {
			return this.referenceType;
		}
		if (attributeName == "receiverCode") {
			return this.receiverCode;
		}
		if (attributeName == "zipType") {
			return this.zipType;
		}
		if (attributeName == "housePlace") {
			return this.housePlace;
		}
		if (attributeName == "archived") {
			return this.archived;
		}
		if (attributeName == "streetName") {
			return this.streetName;
		}
		if (attributeName == "placeKey") {
			return this.placeKey;
		}
		if (attributeName == "reserve") {
			return this.reserve;
		}
		if (attributeName == "place") {
			return this.place;
		}
		if (attributeName == "receiverKey") {
			return this.receiverKey;
		}
		if (attributeName == "zip") {
			return this.zip;
		}
		if (attributeName == "zipCodeReceiver") {
			return this.zipCodeReceiver;
		}
		if (attributeName == "dataVersion") {
			return this.dataVersion;
		}
		if (attributeName == "streetNumberUntil") {
			return this.streetNumberUntil;
		}
		if (attributeName == "name") {
			return this.name;
		}
		if (attributeName == "receiverPlaceKey") {
			return this.receiverPlaceKey;
		}
		if (attributeName == "streetNumberFrom") {
			return this.streetNumberFrom;
		}
		return super._persistence_get(attributeName);
	}

	/**
	 * Writes a field directly by name, with no change event, no holder update and no collection
	 * update on the linked entity. Each value is cast to the field's type, so a value of another
	 * type throws ClassCastException. Unknown names go to the superclass.
	 */
	@Override
	public void _persistence_set(java.lang.String attributeName, Object value) {
		if (attributeName == "zipCode") {
			this.zipCode = (String) value;
			return;
		}
		if (attributeName == "sortName") {
			this.sortName = (String) value;
			return;
		}
		if (attributeName == "zipReceiver") {
			this.zipReceiver = (net.pelnono.sample.foodmart.entities.PostalGuidanceZip) value;
			return;
		}
		if (attributeName == "referenceType") {
			this.referenceType = (String) value;
			return;
		}
		// Unboxed into the primitive receiverCode field.
		if (attributeName == "receiverCode") {
			this.receiverCode = (Integer) value;
			return;
		}
		if (attributeName == "zipType") {
			this.zipType = (String) value;
			return;
		}
		if (attributeName == "housePlace") {
			this.housePlace = (net.pelnono.sample.foodmart.entities.PostalGuidancePlace) value;
			return;
		}
		if (attributeName == "archived") {
			this.archived = (Date) value;
			return;
		}
		if (attributeName == "streetName") {
			this.streetName = (String) value;
			return;
		}
		if (attributeName == "placeKey") {
			this.placeKey = (String) value;
			return;
		}
		if (attributeName == "reserve") {
			this.reserve = (String) value;
			return;
		}
		if (attributeName == "place") {
			this.place = (net.pelnono.sample.foodmart.entities.PostalGuidancePlace) value;
			return;
		}
		if (attributeName == "receiverKey") {
			this.receiverKey = (String) value;
			return;
		}
		if (attributeName == "zip") {
			this.zip = (net.pelnono.sample.foodmart.entities.PostalGuidanceZip) value;
			return;
		}
		if (attributeName == "zipCodeReceiver") {
			this.zipCodeReceiver = (String) value;
			return;
		}
		if (attributeName == "dataVersion") {
			this.dataVersion = (String) value;
			return;
		}
		if (attributeName == "streetNumberUntil") {
			this.streetNumberUntil = (String) value;
			return;
		}
		if (attributeName == "name") {
			this.name = (String) value;
			return;
		}
		if (attributeName == "receiverPlaceKey") {
			this.receiverPlaceKey = (String) value;
			return;
		}
		if (attributeName == "streetNumberFrom") {
			this.streetNumberFrom = (String) value;
			return;
		}
		super._persistence_set(attributeName, value);
	}

	/**
	 * The pattern for each simple attribute: the getter checks the attribute against the fetch
	 * group before returning the field.
	 */
	public String _persistence_get_zipCode() {
		this._persistence_checkFetched("zipCode");
		return this.zipCode;
	}

	/**
	 * Captures the old value before assigning, so the change event carries both values. If the
	 * last two lines were swapped, the event would report the new value as the old one.
	 */
	public void _persistence_set_zipCode(String newZipCode) {
		this._persistence_checkFetchedForSet("zipCode");
		String oldZipCode = this.zipCode;
		this._persistence_propertyChange("zipCode", oldZipCode, newZipCode);
		this.zipCode = newZipCode;
	}

	public String _persistence_get_sortName() {
		this._persistence_checkFetched("sortName");
		return this.sortName;
	}

	public void _persistence_set_sortName(String newSortName) {
		this._persistence_checkFetchedForSet("sortName");
		String oldSortName = this.sortName;
		this._persistence_propertyChange("sortName", oldSortName, newSortName);
		this.sortName = newSortName;
	}

	/**
	 * Creates the holder on first need, seeded with the current field value and flagged as newly
	 * created, so _persistence_get_zipReceiver_vh resyncs it on its next call.
	 */
	protected void _persistence_initialize_zipReceiver_vh() {
		if (this._persistence_zipReceiver_vh == null) {
			this._persistence_zipReceiver_vh = new org.eclipse.persistence.indirection.ValueHolder(this.zipReceiver);
			this._persistence_zipReceiver_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * Returns the holder used for lazy loading after making sure field and holder agree. When the
	 * holder is coordinated with the property or newly created, the value read through the getter
	 * is written through the setter if it differs from the holder's value.
	 */
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_zipReceiver_vh() {
		_persistence_initialize_zipReceiver_vh();
		if (this._persistence_zipReceiver_vh.isCoordinatedWithProperty() || this._persistence_zipReceiver_vh.isNewlyWeavedValueHolder()) {
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip zipReceiver = this._persistence_get_zipReceiver();
			if (zipReceiver != this._persistence_zipReceiver_vh.getValue()) {
				this._persistence_set_zipReceiver(zipReceiver);
			}
		}
		return this._persistence_zipReceiver_vh;
	}

	/**
	 * Replaces the holder. If the new holder is already instantiated, the getter refreshes the
	 * field from it and the setter runs only if the two still differ.
	 */
	public void _persistence_set_zipReceiver_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface valueHolder) {
		this._persistence_zipReceiver_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip newZipReceiver = this._persistence_get_zipReceiver();
			Object oldZipReceiver = valueHolder.getValue();
			if (newZipReceiver != oldZipReceiver) {
				this._persistence_set_zipReceiver((net.pelnono.sample.foodmart.entities.PostalGuidanceZip) oldZipReceiver);
			}
		} else {
			// For a holder that is not yet loaded, the field is cleared, so _persistence_get does
			// not return an object from the replaced holder.
			this.zipReceiver = null;
		}
	}

	/**
	 * Reads through the holder on each call and caches the result in the field; for a lazy holder
	 * that is not yet instantiated, getValue performs the load.
	 */
	public net.pelnono.sample.foodmart.entities.PostalGuidanceZip _persistence_get_zipReceiver() {
		_persistence_checkFetched("zipReceiver");
		_persistence_initialize_zipReceiver_vh();
		this.zipReceiver = (net.pelnono.sample.foodmart.entities.PostalGuidanceZip) this._persistence_zipReceiver_vh.getValue();
		return this.zipReceiver;
	}

	/**
	 * Refreshes the field from the holder before reporting the change, so the event's old value is
	 * the loaded link rather than a field that lazy loading left null. For example, with the field
	 * null and the holder holding Z1, setting Z2 reports Z1 to Z2, then stores Z2 in both the
	 * field and the holder.
	 */
	public void _persistence_set_zipReceiver(net.pelnono.sample.foodmart.entities.PostalGuidanceZip newZipReceiver) {
		_persistence_checkFetchedForSet("zipReceiver");
		_persistence_initialize_zipReceiver_vh();
		this.zipReceiver = (net.pelnono.sample.foodmart.entities.PostalGuidanceZip) this._persistence_zipReceiver_vh.getValue();
		_persistence_propertyChange("zipReceiver", this.zipReceiver, newZipReceiver);
		this.zipReceiver = newZipReceiver;
		this._persistence_zipReceiver_vh.setValue(newZipReceiver);
	}

	public String _persistence_get_referenceType() {
		this._persistence_checkFetched("referenceType");
		return this.referenceType;
	}

	public void _persistence_set_referenceType(String newReferenceType) {
		this._persistence_checkFetchedForSet("referenceType");
		String oldReferenceType = this.referenceType;
		this._persistence_propertyChange("referenceType", oldReferenceType, newReferenceType);
		this.referenceType = newReferenceType;
	}

	public int _persistence_get_receiverCode() {
		this._persistence_checkFetched("receiverCode");
		return this.receiverCode;
	}

	/**
	 * Boxes the old and new codes for the change event, so setting 7 over 5 reports Integer 5 to
	 * Integer 7.
	 */
	public void _persistence_set_receiverCode(int newReceiverCode) {
		this._persistence_checkFetchedForSet("receiverCode");
		int oldReceiverCode = this.receiverCode;
		this._persistence_propertyChange("receiverCode", new Integer(oldReceiverCode), new Integer(newReceiverCode));
		this.receiverCode = newReceiverCode;
	}

	public String _persistence_get_zipType() {
		this._persistence_checkFetched("zipType");
		return this.zipType;
	}

	public void _persistence_set_zipType(String newZipType) {
		this._persistence_checkFetchedForSet("zipType");
		String oldZipType = this.zipType;
		this._persistence_propertyChange("zipType", oldZipType, newZipType);
		this.zipType = newZipType;
	}

	/**
	 * Creates the housePlace holder on first need, seeded from the field and flagged as new, as
	 * for zipReceiver.
	 */
	protected void _persistence_initialize_housePlace_vh() {
		if (this._persistence_housePlace_vh == null) {
			this._persistence_housePlace_vh = new org.eclipse.persistence.indirection.ValueHolder(this.housePlace);
			this._persistence_housePlace_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * Resyncs the housePlace field and holder before returning the holder, with the same check as
	 * _persistence_get_zipReceiver_vh.
	 */
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_housePlace_vh() {
		_persistence_initialize_housePlace_vh();
		if (this._persistence_housePlace_vh.isCoordinatedWithProperty() || this._persistence_housePlace_vh.isNewlyWeavedValueHolder()) {
			net.pelnono.sample.foodmart.entities.PostalGuidancePlace housePlace = this._persistence_get_housePlace();
			if (housePlace != this._persistence_housePlace_vh.getValue()) {
				this._persistence_set_housePlace(housePlace);
			}
		}
		return this._persistence_housePlace_vh;
	}

	/**
	 * Replaces the housePlace holder. The field is refreshed from an instantiated holder or
	 * cleared for one that is not yet loaded.
	 */
	public void _persistence_set_housePlace_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface valueHolder) {
		this._persistence_housePlace_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			net.pelnono.sample.foodmart.entities.PostalGuidancePlace newHousePlace = this._persistence_get_housePlace();
			Object oldHousePlace = valueHolder.getValue();
			if (newHousePlace != oldHousePlace) {
				this._persistence_set_housePlace((net.pelnono.sample.foodmart.entities.PostalGuidancePlace) oldHousePlace);
			}
		} else {
			this.housePlace = null;
		}
	}

	/**
	 * Loads housePlace through its holder on each call and caches the value in the field.
	 */
	public net.pelnono.sample.foodmart.entities.PostalGuidancePlace _persistence_get_housePlace() {
		_persistence_checkFetched("housePlace");
		_persistence_initialize_housePlace_vh();
		this.housePlace = (net.pelnono.sample.foodmart.entities.PostalGuidancePlace) this._persistence_housePlace_vh.getValue();
		return this.housePlace;
	}

	/**
	 * Reads the holder's value first so the event reports the loaded old place, then updates both
	 * the field and the holder.
	 */
	public void _persistence_set_housePlace(net.pelnono.sample.foodmart.entities.PostalGuidancePlace newHousePlace) {
		_persistence_checkFetchedForSet("housePlace");
		_persistence_initialize_housePlace_vh();
		this.housePlace = (net.pelnono.sample.foodmart.entities.PostalGuidancePlace) this._persistence_housePlace_vh.getValue();
		_persistence_propertyChange("housePlace", this.housePlace, newHousePlace);
		this.housePlace = newHousePlace;
		this._persistence_housePlace_vh.setValue(newHousePlace);
	}

	public java.util.Date _persistence_get_archived() {
		this._persistence_checkFetched("archived");
		return this.archived;
	}

	/**
	 * Passes the Date objects as they are to the change event and then stores the new reference
	 * itself.
	 */
	public void _persistence_set_archived(java.util.Date newArchived) {
		this._persistence_checkFetchedForSet("archived");
		java.util.Date oldArchived = this.archived;
		this._persistence_propertyChange("archived", oldArchived, newArchived);
		this.archived = newArchived;
	}

	public String _persistence_get_streetName() {
		this._persistence_checkFetched("streetName");
		return this.streetName;
	}

	public void _persistence_set_streetName(String newStreetName) {
		this._persistence_checkFetchedForSet("streetName");
		String oldStreetName = this.streetName;
		this._persistence_propertyChange("streetName", oldStreetName, newStreetName);
		this.streetName = newStreetName;
	}

	public String _persistence_get_placeKey() {
		this._persistence_checkFetched("placeKey");
		return this.placeKey;
	}

	public void _persistence_set_placeKey(String newPlaceKey) {
		this._persistence_checkFetchedForSet("placeKey");
		String oldPlaceKey = this.placeKey;
		this._persistence_propertyChange("placeKey", oldPlaceKey, newPlaceKey);
		this.placeKey = newPlaceKey;
	}

	public String _persistence_get_reserve() {
		this._persistence_checkFetched("reserve");
		return this.reserve;
	}

	public void _persistence_set_reserve(String newReserve) {
		this._persistence_checkFetchedForSet("reserve");
		String oldReserve = this.reserve;
		this._persistence_propertyChange("reserve", oldReserve, newReserve);
		this.reserve = newReserve;
	}

	/**
	 * Creates the place holder on first need from the current field, flagged as new.
	 */
	protected void _persistence_initialize_place_vh() {
		if (this._persistence_place_vh == null) {
			this._persistence_place_vh = new org.eclipse.persistence.indirection.ValueHolder(this.place);
			this._persistence_place_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * Resyncs the place field and holder before returning the holder, with the same check as for
	 * the zip links.
	 */
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_place_vh() {
		_persistence_initialize_place_vh();
		if (this._persistence_place_vh.isCoordinatedWithProperty() || this._persistence_place_vh.isNewlyWeavedValueHolder()) {
			net.pelnono.sample.foodmart.entities.PostalGuidancePlace place = this._persistence_get_place();
			if (place != this._persistence_place_vh.getValue()) {
				this._persistence_set_place(place);
			}
		}
		return this._persistence_place_vh;
	}

	/**
	 * Replaces the place holder. The field is refreshed from an instantiated holder or cleared for
	 * one that is not yet loaded.
	 */
	public void _persistence_set_place_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface valueHolder) {
		this._persistence_place_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			net.pelnono.sample.foodmart.entities.PostalGuidancePlace newPlace = this._persistence_get_place();
			Object oldPlace = valueHolder.getValue();
			if (newPlace != oldPlace) {
				this._persistence_set_place((net.pelnono.sample.foodmart.entities.PostalGuidancePlace) oldPlace);
			}
		} else {
			this.place = null;
		}
	}

	/**
	 * Loads place through its holder on each call and caches it in the field; setPlace relies on
	 * this to see the value it just stored.
	 */
	public net.pelnono.sample.foodmart.entities.PostalGuidancePlace _persistence_get_place() {
		_persistence_checkFetched("place");
		_persistence_initialize_place_vh();
		this.place = (net.pelnono.sample.foodmart.entities.PostalGuidancePlace) this._persistence_place_vh.getValue();
		return this.place;
	}

	/**
	 * Takes the old place from the holder before reporting the change, then writes the new place
	 * to both the field and the holder.
	 */
	public void _persistence_set_place(net.pelnono.sample.foodmart.entities.PostalGuidancePlace newPlace) {
		_persistence_checkFetchedForSet("place");
		_persistence_initialize_place_vh();
		this.place = (net.pelnono.sample.foodmart.entities.PostalGuidancePlace) this._persistence_place_vh.getValue();
		_persistence_propertyChange("place", this.place, newPlace);
		this.place = newPlace;
		this._persistence_place_vh.setValue(newPlace);
	}

	public String _persistence_get_receiverKey() {
		this._persistence_checkFetched("receiverKey");
		return this.receiverKey;
	}

	public void _persistence_set_receiverKey(String newReceiverKey) {
		this._persistence_checkFetchedForSet("receiverKey");
		String oldReceiverKey = this.receiverKey;
		this._persistence_propertyChange("receiverKey", oldReceiverKey, newReceiverKey);
		this.receiverKey = newReceiverKey;
	}

	/**
	 * Creates the zip holder on first need from the current field, flagged as new.
	 */
	protected void _persistence_initialize_zip_vh() {
		if (this._persistence_zip_vh == null) {
			this._persistence_zip_vh = new org.eclipse.persistence.indirection.ValueHolder(this.zip);
			this._persistence_zip_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * Resyncs the zip field and holder before returning the holder.
	 */
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_zip_vh() {
		_persistence_initialize_zip_vh();
		if (this._persistence_zip_vh.isCoordinatedWithProperty() || this._persistence_zip_vh.isNewlyWeavedValueHolder()) {
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip zip = this._persistence_get_zip();
			if (zip != this._persistence_zip_vh.getValue()) {
				this._persistence_set_zip(zip);
			}
		}
		return this._persistence_zip_vh;
	}

	/**
	 * Replaces the zip holder. The field is refreshed from an instantiated holder or cleared for
	 * one that is not yet loaded.
	 */
	public void _persistence_set_zip_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface valueHolder) {
		this._persistence_zip_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			net.pelnono.sample.foodmart.entities.PostalGuidanceZip newZip = this._persistence_get_zip();
			Object oldZip = valueHolder.getValue();
			if (newZip != oldZip) {
				this._persistence_set_zip((net.pelnono.sample.foodmart.entities.PostalGuidanceZip) oldZip);
			}
		} else {
			this.zip = null;
		}
	}

	/**
	 * Loads zip through its holder on each call and caches it in the field.
	 */
	public net.pelnono.sample.foodmart.entities.PostalGuidanceZip _persistence_get_zip() {
		_persistence_checkFetched("zip");
		_persistence_initialize_zip_vh();
		this.zip = (net.pelnono.sample.foodmart.entities.PostalGuidanceZip) this._persistence_zip_vh.getValue();
		return this.zip;
	}

	/**
	 * Takes the old zip from the holder for the change event, then updates both the field and the
	 * holder.
	 */
	public void _persistence_set_zip(net.pelnono.sample.foodmart.entities.PostalGuidanceZip newZip) {
		_persistence_checkFetchedForSet("zip");
		_persistence_initialize_zip_vh();
		this.zip = (net.pelnono.sample.foodmart.entities.PostalGuidanceZip) this._persistence_zip_vh.getValue();
		_persistence_propertyChange("zip", this.zip, newZip);
		this.zip = newZip;
		this._persistence_zip_vh.setValue(newZip);
	}

	public String _persistence_get_zipCodeReceiver() {
		this._persistence_checkFetched("zipCodeReceiver");
		return this.zipCodeReceiver;
	}

	public void _persistence_set_zipCodeReceiver(String newZipCodeReceiver) {
		this._persistence_checkFetchedForSet("zipCodeReceiver");
		String oldZipCodeReceiver = this.zipCodeReceiver;
		this._persistence_propertyChange("zipCodeReceiver", oldZipCodeReceiver, newZipCodeReceiver);
		this.zipCodeReceiver = newZipCodeReceiver;
	}

	/**
	 * Tracked accessors for the DATA_VERSION string column used by getDataVersion and
	 * setDataVersion.
	 */
	public String _persistence_get_dataVersion() {
		this._persistence_checkFetched("dataVersion");
		return this.dataVersion;
	}

	public void _persistence_set_dataVersion(String newDataVersion) {
		this._persistence_checkFetchedForSet("dataVersion");
		String oldDataVersion = this.dataVersion;
		this._persistence_propertyChange("dataVersion", oldDataVersion, newDataVersion);
		this.dataVersion = newDataVersion;
	}

	public String _persistence_get_streetNumberUntil() {
		this._persistence_checkFetched("streetNumberUntil");
		return this.streetNumberUntil;
	}

	public void _persistence_set_streetNumberUntil(String newStreetNumberUntil) {
		this._persistence_checkFetchedForSet("streetNumberUntil");
		String oldStreetNumberUntil = this.streetNumberUntil;
		this._persistence_propertyChange("streetNumberUntil", oldStreetNumberUntil, newStreetNumberUntil);
		this.streetNumberUntil = newStreetNumberUntil;
	}

	/**
	 * Tracked accessors for the domain-key name column; getName and setName reach the field only
	 * through this pair.
	 */
	public String _persistence_get_name() {
		this._persistence_checkFetched("name");
		return this.name;
	}

	public void _persistence_set_name(String newName) {
		this._persistence_checkFetchedForSet("name");
		String oldName = this.name;
		this._persistence_propertyChange("name", oldName, newName);
		this.name = newName;
	}

	public String _persistence_get_receiverPlaceKey() {
		this._persistence_checkFetched("receiverPlaceKey");
		return this.receiverPlaceKey;
	}

	public void _persistence_set_receiverPlaceKey(String newReceiverPlaceKey) {
		this._persistence_checkFetchedForSet("receiverPlaceKey");
		String oldReceiverPlaceKey = this.receiverPlaceKey;
		this._persistence_propertyChange("receiverPlaceKey", oldReceiverPlaceKey, newReceiverPlaceKey);
		this.receiverPlaceKey = newReceiverPlaceKey;
	}

	/**
	 * Tracked accessors for streetNumberFrom. Like streetNumberUntil, it is held as a string, so
	 * no numeric range between the two is checked here.
	 */
	public String _persistence_get_streetNumberFrom() {
		this._persistence_checkFetched("streetNumberFrom");
		return this.streetNumberFrom;
	}

	public void _persistence_set_streetNumberFrom(String newStreetNumberFrom) {
		this._persistence_checkFetchedForSet("streetNumberFrom");
		String oldStreetNumberFrom = this.streetNumberFrom;
		this._persistence_propertyChange("streetNumberFrom", oldStreetNumberFrom, newStreetNumberFrom);
		this.streetNumberFrom = newStreetNumberFrom;
	}

}
