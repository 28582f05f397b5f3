/*
 * Holds a box record's string fields, an archive date and two single references, to a place and to
 * a zip. Every setter fires a property-change event carrying the old and new value. setPlace and
 * setZip keep both ends of each link in step: they take this box out of the old target's boxes,
 * store the new target through internalSetPlace or internalSetZip, then add the box to the new
 * target's boxes. Relationship setters refuse to run after dispose, while scalar setters do not
 * check.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Date;

import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

public class PostalGuidanceBoxDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

    private String placeKey;

    private String boxFrom;

    private String boxUntil;

    private String status;

    private String orgaUnitKey;

    private String boxType;

    private String zipBox;

    private String deliveryType;

    private String boxFromNew;

    private String boxUntilNew;

    private String referenceType;

    private String dataVersion;

    @Valid
    private Date archived;

    @DomainReference
    @FilterDepth(depth = 0)
    private PostalGuidancePlaceDto place;

    @DomainReference
    @FilterDepth(depth = 0)
    private PostalGuidanceZipDto zip;

    public PostalGuidanceBoxDto() {
        installLazyCollections();
    }

    /**
     * No collections are owned here, so installing lazy collections only runs the base-class step.
     */
    @Override
    protected void installLazyCollections() {
        super.installLazyCollections();
    }

    /**
     * Throws an unchecked exception once disposed; only setPlace and setZip call it.
     */
    private void checkDisposed() {
        if (isDisposed()) {
            throw new RuntimeException("Object already disposed: " + this);
        }
    }

    /**
     * The early return makes repeated calls reach super.dispose() at most once.
     */
    @Override
    @Dispose
    public void dispose() {
        if (isDisposed()) {
            return;
        }
        super.dispose();
    }

    public String getPlaceKey() {
        return this.placeKey;
    }

    public void setPlaceKey(String placeKey) {
        String oldPlaceKey = this.placeKey;
        this.placeKey = placeKey;
        firePropertyChange("placeKey", oldPlaceKey, placeKey);
    }

    public String getBoxFrom() {
        return this.boxFrom;
    }

    public void setBoxFrom(String boxFrom) {
        String oldBoxFrom = this.boxFrom;
        this.boxFrom = boxFrom;
        firePropertyChange("boxFrom", oldBoxFrom, boxFrom);
    }

    public String getBoxUntil() {
        return this.boxUntil;
    }

    public void setBoxUntil(String boxUntil) {
        String oldBoxUntil = this.boxUntil;
        this.boxUntil = boxUntil;
        firePropertyChange("boxUntil", oldBoxUntil, boxUntil);
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        String oldStatus = this.status;
        this.status = status;
        firePropertyChange("status", oldStatus, status);
    }

    public String getOrgaUnitKey() {
        return this.orgaUnitKey;
    }

    public void setOrgaUnitKey(String orgaUnitKey) {
        String oldOrgaUnitKey = this.orgaUnitKey;
        this.orgaUnitKey = orgaUnitKey;
        firePropertyChange("orgaUnitKey", oldOrgaUnitKey, orgaUnitKey);
    }

    public String getBoxType() {
        return this.boxType;
    }

    public void setBoxType(String boxType) {
        String oldBoxType = this.boxType;
        this.boxType = boxType;
        firePropertyChange("boxType", oldBoxType, boxType);
    }

    public String getZipBox() {
        return this.zipBox;
    }

    public void setZipBox(String zipBox) {
        String oldZipBox = this.zipBox;
        this.zipBox = zipBox;
        firePropertyChange("zipBox", oldZipBox, zipBox);
    }

    public String getDeliveryType() {
        return this.deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        String oldDeliveryType = this.deliveryType;
        this.deliveryType = deliveryType;
        firePropertyChange("deliveryType", oldDeliveryType, deliveryType);
    }

    public String getBoxFromNew() {
        return this.boxFromNew;
    }

    public void setBoxFromNew(String boxFromNew) {
        String oldBoxFromNew = this.boxFromNew;
        this.boxFromNew = boxFromNew;
        firePropertyChange("boxFromNew", oldBoxFromNew, boxFromNew);
    }

    public String getBoxUntilNew() {
        return this.boxUntilNew;
    }

    public void setBoxUntilNew(String boxUntilNew) {
        String oldBoxUntilNew = this.boxUntilNew;
        this.boxUntilNew = boxUntilNew;
        firePropertyChange("boxUntilNew", oldBoxUntilNew, boxUntilNew);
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

    /**
     * The Date is stored by reference, so later mutation of the caller's Date object changes this
     * field without any event.
     */
    public void setArchived(Date archived) {
        Date oldArchived = this.archived;
        this.archived = archived;
        firePropertyChange("archived", oldArchived, archived);
    }

    public PostalGuidancePlaceDto getPlace() {
        return this.place;
    }

    /**
     * Moving from P1 to P2 calls P1.internalRemoveFromBoxes(this), fires "place" from P1 to P2,
     * then calls P2.internalAddToBoxes(this); passing null performs only the removal and the
     * event.
     */
    public void setPlace(PostalGuidancePlaceDto place) {
        checkDisposed();
        // Removal must run before the field changes, because afterwards this.place no longer
        // refers to the old place.
        if (this.place != null) {
            this.place.internalRemoveFromBoxes(this);
        }
        internalSetPlace(place);
        // Reads the field after internalSetPlace, so this is the new place.
        if (this.place != null) {
            this.place.internalAddToBoxes(this);
        }
    }

    /**
     * Sets the field and fires the event without calling either place's box methods.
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
     * Same three-step order as setPlace, applied to the zip and its boxes.
     */
    public void setZip(PostalGuidanceZipDto zip) {
        checkDisposed();
        if (this.zip != null) {
            this.zip.internalRemoveFromBoxes(this);
        }
        internalSetZip(zip);
        if (this.zip != null) {
            this.zip.internalAddToBoxes(this);
        }
    }

    /**
     * Zip counterpart of internalSetPlace: it changes only this side.
     */
    public void internalSetZip(PostalGuidanceZipDto zip) {
        PostalGuidanceZipDto oldZip = this.zip;
        this.zip = zip;
        firePropertyChange("zip", oldZip, zip);
    }

    /**
     * Forwards events unchanged to the base class, adding no handling of its own.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
    }

}
