/*
 * Holds one postal receiver record as text fields, an int receiver code and an archive date, and
 * links it to two place objects and two postcode objects. Each link role has its own collection on
 * the target: place and housePlace use a place's receivers and houseReceivers, zip and zipReceiver
 * use a postcode's receivers and zipReceivers. Link setters leave the old target, set the field
 * and fire through the internal setter, then join the new target, and they throw once the object
 * is disposed. Value setters fire an event with old and new value and never check disposal.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Date;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * The DTO of PostalGuidanceReceiver.
 */
@SuppressWarnings("all")
public class PostalGuidanceReceiverDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	private String name;

	private String receiverKey;

	private String sortName;

	private String streetName;

	private String streetNumberFrom;

	private String streetNumberUntil;

	/**
	 * Text postcode kept apart from the zip reference; setting one leaves the other unchanged.
	 */
	private String zipCode;

	private String placeKey;

	private String reserve;

	/**
	 * Text postcode of the receiver, independent of the zipReceiver reference.
	 */
	private String zipCodeReceiver;

	/**
	 * Starts at 0 until set, while the String fields start as null.
	 */
	private int receiverCode;

	private String zipType;

	private String receiverPlaceKey;

	private String referenceType;

	private String dataVersion;

	private Date archived;

	private PostalGuidancePlaceDto place;

	private PostalGuidancePlaceDto housePlace;

	private PostalGuidanceZipDto zip;

	private PostalGuidanceZipDto zipReceiver;

	public PostalGuidanceReceiverDto() {
		// Runs the override below, which only calls the superclass because this type owns no child
		// lists.
		installLazyCollections();
	}

	/**
	 * The child lists load lazily: each selects the children whose parent path matches this id.
	 */
	protected void installLazyCollections() {
		super.installLazyCollections();
	}

	/**
	 * Used only by the four link setters; the value setters keep working after dispose.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		// A repeated call returns here once the object reports itself disposed.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		String oldName = this.name;
		this.name = name;
		firePropertyChange("name", oldName, name);
	}

	public String getReceiverKey() {
		return this.receiverKey;
	}

	public void setReceiverKey(String receiverKey) {
		String oldReceiverKey = this.receiverKey;
		this.receiverKey = receiverKey;
		firePropertyChange("receiverKey", oldReceiverKey, receiverKey);
	}

	public String getSortName() {
		return this.sortName;
	}

	public void setSortName(String sortName) {
		String oldSortName = this.sortName;
		this.sortName = sortName;
		firePropertyChange("sortName", oldSortName, sortName);
	}

	public String getStreetName() {
		return this.streetName;
	}

	public void setStreetName(String streetName) {
		String oldStreetName = this.streetName;
		this.streetName = streetName;
		firePropertyChange("streetName", oldStreetName, streetName);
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

	public String getZipCode() {
		return this.zipCode;
	}

	public void setZipCode(String zipCode) {
		String oldZipCode = this.zipCode;
		this.zipCode = zipCode;
		firePropertyChange("zipCode", oldZipCode, zipCode);
	}

	public String getPlaceKey() {
		return this.placeKey;
	}

	public void setPlaceKey(String placeKey) {
		String oldPlaceKey = this.placeKey;
		this.placeKey = placeKey;
		firePropertyChange("placeKey", oldPlaceKey, placeKey);
	}

	public String getReserve() {
		return this.reserve;
	}

	public void setReserve(String reserve) {
		String oldReserve = this.reserve;
		this.reserve = reserve;
		firePropertyChange("reserve", oldReserve, reserve);
	}

	public String getZipCodeReceiver() {
		return this.zipCodeReceiver;
	}

	public void setZipCodeReceiver(String zipCodeReceiver) {
		String oldZipCodeReceiver = this.zipCodeReceiver;
		this.zipCodeReceiver = zipCodeReceiver;
		firePropertyChange("zipCodeReceiver", oldZipCodeReceiver, zipCodeReceiver);
	}

	public int getReceiverCode() {
		return this.receiverCode;
	}

	public void setReceiverCode(int receiverCode) {
		// The old int is boxed to Integer so it can serve as the event's old value.
		Integer oldReceiverCode = this.receiverCode;
		this.receiverCode = receiverCode;
		firePropertyChange("receiverCode", oldReceiverCode, receiverCode);
	}

	public String getZipType() {
		return this.zipType;
	}

	public void setZipType(String zipType) {
		String oldZipType = this.zipType;
		this.zipType = zipType;
		firePropertyChange("zipType", oldZipType, zipType);
	}

	public String getReceiverPlaceKey() {
		return this.receiverPlaceKey;
	}

	public void setReceiverPlaceKey(String receiverPlaceKey) {
		String oldReceiverPlaceKey = this.receiverPlaceKey;
		this.receiverPlaceKey = receiverPlaceKey;
		firePropertyChange("receiverPlaceKey", oldReceiverPlaceKey, receiverPlaceKey);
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
		// Stores the same Date object the caller passed, so later changes to that object alter
		// this value without an event.
		Date oldArchived = this.archived;
		this.archived = archived;
		firePropertyChange("archived", oldArchived, archived);
	}

	public PostalGuidancePlaceDto getPlace() {
		return this.place;
	}

	/**
	 * Leaves the old place's receivers and joins the new one's.
	 */
	public void setPlace(PostalGuidancePlaceDto place) {
		checkDisposed();
		// The old place is left first, while the field still refers to it; null only detaches, and
		// the current place is removed and re-added.
		if (this.place != null) {
			this.place.internalRemoveFromReceivers(this);
		}
		internalSetPlace(place);
		if (this.place != null) {
			this.place.internalAddToReceivers(this);
		}
	}

	/**
	 * Sets only this side and fires the event; the place's receivers collection is left unchanged.
	 */
	public void internalSetPlace(PostalGuidancePlaceDto place) {
		PostalGuidancePlaceDto oldPlace = this.place;
		this.place = place;
		firePropertyChange("place", oldPlace, place);
	}

	public PostalGuidancePlaceDto getHousePlace() {
		return this.housePlace;
	}

	/**
	 * Leaves the old housePlace's houseReceivers and joins the new one's.
	 */
	public void setHousePlace(PostalGuidancePlaceDto housePlace) {
		checkDisposed();
		// A place used both as place and as housePlace lists this receiver in both its receivers
		// and its houseReceivers.
		if (this.housePlace != null) {
			this.housePlace.internalRemoveFromHouseReceivers(this);
		}
		internalSetHousePlace(housePlace);
		if (this.housePlace != null) {
			this.housePlace.internalAddToHouseReceivers(this);
		}
	}

	/**
	 * Changes only this side; the place's houseReceivers collection is left unchanged.
	 */
	public void internalSetHousePlace(PostalGuidancePlaceDto housePlace) {
		PostalGuidancePlaceDto oldHousePlace = this.housePlace;
		this.housePlace = housePlace;
		firePropertyChange("housePlace", oldHousePlace, housePlace);
	}

	public PostalGuidanceZipDto getZip() {
		return this.zip;
	}

	/**
	 * Leaves the old zip's receivers and joins the new one's.
	 */
	public void setZip(PostalGuidanceZipDto zip) {
		checkDisposed();
		// Same order as setPlace: the old zip is left while the field still points at it.
		if (this.zip != null) {
			this.zip.internalRemoveFromReceivers(this);
		}
		internalSetZip(zip);
		if (this.zip != null) {
			this.zip.internalAddToReceivers(this);
		}
	}

	/**
	 * Changes only this side; the zip's receivers collection is left unchanged.
	 */
	public void internalSetZip(PostalGuidanceZipDto zip) {
		PostalGuidanceZipDto oldZip = this.zip;
		this.zip = zip;
		firePropertyChange("zip", oldZip, zip);
	}

	public PostalGuidanceZipDto getZipReceiver() {
		return this.zipReceiver;
	}

	/**
	 * Leaves the old zipReceiver's zipReceivers and joins the new one's.
	 */
	public void setZipReceiver(PostalGuidanceZipDto zipReceiver) {
		checkDisposed();
		// Uses the zipReceivers collection, separate from the receivers collection used by zip, so
		// one postcode can hold this receiver in both.
		if (this.zipReceiver != null) {
			this.zipReceiver.internalRemoveFromZipReceivers(this);
		}
		internalSetZipReceiver(zipReceiver);
		if (this.zipReceiver != null) {
			this.zipReceiver.internalAddToZipReceivers(this);
		}
	}

	/**
	 * Changes only this side; the zip's zipReceivers collection is left unchanged.
	 */
	public void internalSetZipReceiver(PostalGuidanceZipDto zipReceiver) {
		PostalGuidanceZipDto oldZipReceiver = this.zipReceiver;
		this.zipReceiver = zipReceiver;
		firePropertyChange("zipReceiver", oldZipReceiver, zipReceiver);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Forwards received events to the superclass only.
		super.propertyChange(event);
	}
}
