/*
 * Holds one postal organisation unit record as text fields for keys, address, box and delivery
 * postcodes, phone and version, plus an archive date, and links it to one place and four postcode
 * objects, each postcode in a different role. Every setter records the old value, stores the new
 * one and fires a property change event. The five link setters share one order: leave the old
 * target's matching collection, set the field through the internal setter, then join the new
 * target's collection. Link setters throw after dispose; the value setters do not check.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Date;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * The DTO of PostalGuidanceOrgaUnit.
 */
@SuppressWarnings("all")
public class PostalGuidanceOrgaUnitDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	private String name;

	private String orgaUnitKey;

	private String branchNumber;

	private String settlingNumber;

	private String function;

	private String streetName;

	private String streetNumberFrom;

	private String streetNumberUntil;

	/**
	 * Text postcode kept apart from the zip reference; setting one leaves the other unchanged.
	 */
	private String zipCode;

	private String boxCode;

	/**
	 * Text postcode of the box, independent of the zipBox reference in the same way.
	 */
	private String zipOfBox;

	private String reserve;

	/**
	 * Text postcode of the receiver, independent of the zipReceiver reference.
	 */
	private String zipOfReceiver;

	private String phone;

	private String fax;

	private String placeKey;

	/**
	 * Text postcode for general delivery, independent of the zipGeneralDelivery reference.
	 */
	private String zipOfGeneralDelivery;

	private String referenceType;

	private String dataVersion;

	private Date archived;

	private PostalGuidancePlaceDto place;

	private PostalGuidanceZipDto zip;

	private PostalGuidanceZipDto zipBox;

	private PostalGuidanceZipDto zipReceiver;

	private PostalGuidanceZipDto zipGeneralDelivery;

	public PostalGuidanceOrgaUnitDto() {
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
	 * Used only by the five link setters; the value setters keep working after dispose.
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

	public String getOrgaUnitKey() {
		return this.orgaUnitKey;
	}

	public void setOrgaUnitKey(String orgaUnitKey) {
		String oldOrgaUnitKey = this.orgaUnitKey;
		this.orgaUnitKey = orgaUnitKey;
		firePropertyChange("orgaUnitKey", oldOrgaUnitKey, orgaUnitKey);
	}

	public String getBranchNumber() {
		return this.branchNumber;
	}

	public void setBranchNumber(String branchNumber) {
		String oldBranchNumber = this.branchNumber;
		this.branchNumber = branchNumber;
		firePropertyChange("branchNumber", oldBranchNumber, branchNumber);
	}

	public String getSettlingNumber() {
		return this.settlingNumber;
	}

	public void setSettlingNumber(String settlingNumber) {
		String oldSettlingNumber = this.settlingNumber;
		this.settlingNumber = settlingNumber;
		firePropertyChange("settlingNumber", oldSettlingNumber, settlingNumber);
	}

	public String getFunction() {
		return this.function;
	}

	public void setFunction(String function) {
		String oldFunction = this.function;
		this.function = function;
		firePropertyChange("function", oldFunction, function);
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

	public String getBoxCode() {
		return this.boxCode;
	}

	public void setBoxCode(String boxCode) {
		String oldBoxCode = this.boxCode;
		this.boxCode = boxCode;
		firePropertyChange("boxCode", oldBoxCode, boxCode);
	}

	public String getZipOfBox() {
		return this.zipOfBox;
	}

	public void setZipOfBox(String zipOfBox) {
		String oldZipOfBox = this.zipOfBox;
		this.zipOfBox = zipOfBox;
		firePropertyChange("zipOfBox", oldZipOfBox, zipOfBox);
	}

	public String getReserve() {
		return this.reserve;
	}

	public void setReserve(String reserve) {
		String oldReserve = this.reserve;
		this.reserve = reserve;
		firePropertyChange("reserve", oldReserve, reserve);
	}

	public String getZipOfReceiver() {
		return this.zipOfReceiver;
	}

	public void setZipOfReceiver(String zipOfReceiver) {
		String oldZipOfReceiver = this.zipOfReceiver;
		this.zipOfReceiver = zipOfReceiver;
		firePropertyChange("zipOfReceiver", oldZipOfReceiver, zipOfReceiver);
	}

	public String getPhone() {
		return this.phone;
	}

	public void setPhone(String phone) {
		String oldPhone = this.phone;
		this.phone = phone;
		firePropertyChange("phone", oldPhone, phone);
	}

	public String getFax() {
		return this.fax;
	}

	public void setFax(String fax) {
		String oldFax = this.fax;
		this.fax = fax;
		firePropertyChange("fax", oldFax, fax);
	}

	public String getPlaceKey() {
		return this.placeKey;
	}

	public void setPlaceKey(String placeKey) {
		String oldPlaceKey = this.placeKey;
		this.placeKey = placeKey;
		firePropertyChange("placeKey", oldPlaceKey, placeKey);
	}

	public String getZipOfGeneralDelivery() {
		return this.zipOfGeneralDelivery;
	}

	public void setZipOfGeneralDelivery(String zipOfGeneralDelivery) {
		String oldZipOfGeneralDelivery = this.zipOfGeneralDelivery;
		this.zipOfGeneralDelivery = zipOfGeneralDelivery;
		firePropertyChange("zipOfGeneralDelivery", oldZipOfGeneralDelivery, zipOfGeneralDelivery);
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
		// Stores the same Date object the caller passed, so later changes to that object alter
		// this value without firing an event.
		this.archived = archived;
		firePropertyChange("archived", oldArchived, archived);
	}

	public PostalGuidancePlaceDto getPlace() {
		return this.place;
	}

	/**
	 * Leaves the old place's orgaUnits and joins the new one's.
	 */
	public void setPlace(PostalGuidancePlaceDto place) {
		checkDisposed();
		// The old place is left first, while the field still refers to it; null only detaches, and
		// passing the current place removes and re-adds this unit.
		if (this.place != null) {
			this.place.internalRemoveFromOrgaUnits(this);
		}
		internalSetPlace(place);
		if (this.place != null) {
			this.place.internalAddToOrgaUnits(this);
		}
	}

	/**
	 * Sets only this side and fires the event; the place's orgaUnits collection is left unchanged.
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
	 * Leaves the old zip's orgaUnits and joins the new one's.
	 */
	public void setZip(PostalGuidanceZipDto zip) {
		checkDisposed();
		// Same order as setPlace: the old zip is left while the field still points at it.
		if (this.zip != null) {
			this.zip.internalRemoveFromOrgaUnits(this);
		}
		internalSetZip(zip);
		if (this.zip != null) {
			this.zip.internalAddToOrgaUnits(this);
		}
	}

	/**
	 * Changes only this side; the zip's orgaUnits collection is left unchanged.
	 */
	public void internalSetZip(PostalGuidanceZipDto zip) {
		PostalGuidanceZipDto oldZip = this.zip;
		this.zip = zip;
		firePropertyChange("zip", oldZip, zip);
	}

	public PostalGuidanceZipDto getZipBox() {
		return this.zipBox;
	}

	/**
	 * Leaves the old zipBox's orgaUnitsBox and joins the new one's.
	 */
	public void setZipBox(PostalGuidanceZipDto zipBox) {
		checkDisposed();
		// One postcode object may serve as both zip and zipBox; each role has its own collection
		// on it, so it then lists this unit in orgaUnits and in orgaUnitsBox.
		if (this.zipBox != null) {
			this.zipBox.internalRemoveFromOrgaUnitsBox(this);
		}
		internalSetZipBox(zipBox);
		if (this.zipBox != null) {
			this.zipBox.internalAddToOrgaUnitsBox(this);
		}
	}

	/**
	 * Changes only this side; the zip's orgaUnitsBox collection is left unchanged.
	 */
	public void internalSetZipBox(PostalGuidanceZipDto zipBox) {
		PostalGuidanceZipDto oldZipBox = this.zipBox;
		this.zipBox = zipBox;
		firePropertyChange("zipBox", oldZipBox, zipBox);
	}

	public PostalGuidanceZipDto getZipReceiver() {
		return this.zipReceiver;
	}

	/**
	 * Leaves the old zipReceiver's orgaUnitsReceiver and joins the new one's.
	 */
	public void setZipReceiver(PostalGuidanceZipDto zipReceiver) {
		checkDisposed();
		// Uses the orgaUnitsReceiver collection, separate from the ones used by zip and zipBox.
		if (this.zipReceiver != null) {
			this.zipReceiver.internalRemoveFromOrgaUnitsReceiver(this);
		}
		internalSetZipReceiver(zipReceiver);
		if (this.zipReceiver != null) {
			this.zipReceiver.internalAddToOrgaUnitsReceiver(this);
		}
	}

	/**
	 * Changes only this side; the zip's orgaUnitsReceiver collection is left unchanged.
	 */
	public void internalSetZipReceiver(PostalGuidanceZipDto zipReceiver) {
		PostalGuidanceZipDto oldZipReceiver = this.zipReceiver;
		this.zipReceiver = zipReceiver;
		firePropertyChange("zipReceiver", oldZipReceiver, zipReceiver);
	}

	public PostalGuidanceZipDto getZipGeneralDelivery() {
		return this.zipGeneralDelivery;
	}

	/**
	 * Leaves the old zipGeneralDelivery's orgaUnitsGeneralDelivery and joins the new one's.
	 */
	public void setZipGeneralDelivery(PostalGuidanceZipDto zipGeneralDelivery) {
		checkDisposed();
		// Uses the orgaUnitsGeneralDelivery collection, the fourth role a postcode object can hold
		// for this unit.
		if (this.zipGeneralDelivery != null) {
			this.zipGeneralDelivery.internalRemoveFromOrgaUnitsGeneralDelivery(this);
		}
		internalSetZipGeneralDelivery(zipGeneralDelivery);
		if (this.zipGeneralDelivery != null) {
			this.zipGeneralDelivery.internalAddToOrgaUnitsGeneralDelivery(this);
		}
	}

	/**
	 * Changes only this side; the zip's orgaUnitsGeneralDelivery collection is left unchanged.
	 */
	public void internalSetZipGeneralDelivery(PostalGuidanceZipDto zipGeneralDelivery) {
		PostalGuidanceZipDto oldZipGeneralDelivery = this.zipGeneralDelivery;
		this.zipGeneralDelivery = zipGeneralDelivery;
		firePropertyChange("zipGeneralDelivery", oldZipGeneralDelivery, zipGeneralDelivery);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Forwards received events to the superclass only.
		super.propertyChange(event);
	}
}
