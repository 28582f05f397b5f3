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

/** 
 * The class <code>PostalGuidancePlaceDto</code> is a PostalGuidancePlaceDto facade implementation. 
 * 
 */
@SuppressWarnings("all")
public class PostalGuidancePlaceDto extends net.pelnono.sample.foodmart.dtos.BaseUUIDDto implements IDto,Serializable,PropertyChangeListener {
    
    @DomainKey
    private String name;
    
    private long placeKey;
    
    private String additive;
    
    private String mandatoryAdditive;
    
    private String deliveryDepot;
    
    private String sortName;
    
    private long countyKey;
    
    private long newPlaceKey;
    
    private String referenceType;
    
    private String dataVersion;
    
    @Valid
    private Date archived;
    
    private String status;
    
    @DomainReference
    @FilterDepth(depth=0)
    private net.pelnono.sample.foodmart.dtos.PostalGuidanceCountyDto county;
    @DomainReference
    @FilterDepth(depth=0)
    @Valid
    private List<net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto> zips;
    @DomainReference
    @FilterDepth(depth=0)
    @Valid
    private List<net.pelnono.sample.foodmart.dtos.PostalGuidanceZipDto> generalDeliveryZips;
    @DomainReference
    @FilterDepth(depth=0)
    @Valid
    private List<net.pelnono.sample.foodmart.dtos.PostalGuidanceOrgaUnitDto> orgaUnits;
    @DomainReference
    @FilterDepth(depth=0)
    @Valid
    private List<net.pelnono.sample.foodmart.dtos.PostalGuidanceReceiverDto> receivers;
    @DomainReference
    @FilterDepth(depth=0)
    @Valid
    private List<net.pelnono.sample.foodmart.dtos.PostalGuidanceReceiverDto> houseReceivers;
    @DomainReference
    @FilterDepth(depth=0)
    @Valid
    private List<net.pelnono.sample.foodmart.dtos.PostalGuidanceDistrictDto> districts;
    @DomainReference
    @FilterDepth(depth=0)
    @Valid
    private List<net.pelnono.sample.foodmart.dtos.PostalGuidanceBoxDto> boxes;
    @DomainReference
    @FilterDepth(depth=0)
    @Valid
    private List<net.pelnono.sample.foodmart.dtos.PostalGuidanceStreetDto> streets;
    

    /**
     * The constructor installs every collection field as an opposite list, so a new DTO never
     * exposes null collections.
     */
    public PostalGuidancePlaceDto() {
        super();
        installLazyCollections();
    }
    @Override
    protected void installLazyCollections() {
        super.installLazyCollections();
        // Each list is bound to the child property that points back here. The id comes from a
        // supplier, so the id current when the list is used applies, not the value at
        // construction. The intersection cast makes the lambda serializable with the DTO.
        this.zips = new OppositeDtoList<PostalGuidanceZipDto>(MappingContext.getCurrent(), PostalGuidanceZipDto.class, "place.id", (Supplier<Object> & Serializable) () -> getId(), this);
        // Zips appear in two lists: here by the zip's generalDeliveryPlace, above by its place.
        // The two are independent, so one zip can be in both.
        this.generalDeliveryZips = new OppositeDtoList<PostalGuidanceZipDto>(MappingContext.getCurrent(), PostalGuidanceZipDto.class, "generalDeliveryPlace.id", (Supplier<Object> & Serializable) () -> getId(), this);
        this.orgaUnits = new OppositeDtoList<PostalGuidanceOrgaUnitDto>(MappingContext.getCurrent(), PostalGuidanceOrgaUnitDto.class, "place.id", (Supplier<Object> & Serializable) () -> getId(), this);
        this.receivers = new OppositeDtoList<PostalGuidanceReceiverDto>(MappingContext.getCurrent(), PostalGuidanceReceiverDto.class, "place.id", (Supplier<Object> & Serializable) () -> getId(), this);
        // Receivers work the same way. houseReceivers follows housePlace and receivers follows
        // place.
        this.houseReceivers = new OppositeDtoList<PostalGuidanceReceiverDto>(MappingContext.getCurrent(), PostalGuidanceReceiverDto.class, "housePlace.id", (Supplier<Object> & Serializable) () -> getId(), this);
        this.districts = new OppositeDtoList<PostalGuidanceDistrictDto>(MappingContext.getCurrent(), PostalGuidanceDistrictDto.class, "place.id", (Supplier<Object> & Serializable) () -> getId(), this);
        this.boxes = new OppositeDtoList<PostalGuidanceBoxDto>(MappingContext.getCurrent(), PostalGuidanceBoxDto.class, "place.id", (Supplier<Object> & Serializable) () -> getId(), this);
        this.streets = new OppositeDtoList<PostalGuidanceStreetDto>(MappingContext.getCurrent(), PostalGuidanceStreetDto.class, "place.id", (Supplier<Object> & Serializable) () -> getId(), this);
    }
    /**
     * Guard for the public mutators. The internal* methods never call it, so they still act on a
     * disposed DTO.
     */
    private void checkDisposed() {
        if (isDisposed()) {
            throw new RuntimeException("Object already disposed: "+this);
        }
    }
    
    
    @Override
    @Dispose
    public void dispose() {
        // Once isDisposed reports true, later calls stop here and do not reach super.dispose
        // again.
        if(isDisposed()) {
            return;
        }
        super.dispose();
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        // The old value must be read before the assignment. Otherwise listeners would get the new
        // value as both old and new. The other simple setters follow the same order.
        String oldName = this.name;
        this.name = name;
        firePropertyChange("name", oldName, name);
    }
    
    public long getPlaceKey() {
        return placeKey;
    }
    
    public void setPlaceKey(long placeKey) {
        // For the primitive keys, the old value is boxed so it can travel in the event next to the
        // new one.
        Long oldPlaceKey = this.placeKey;
        this.placeKey = placeKey;
        firePropertyChange("placeKey", oldPlaceKey, placeKey);
    }
    
    public String getAdditive() {
        return additive;
    }
    
    public void setAdditive(String additive) {
        String oldAdditive = this.additive;
        this.additive = additive;
        firePropertyChange("additive", oldAdditive, additive);
    }
    
    public String getMandatoryAdditive() {
        return mandatoryAdditive;
    }
    
    public void setMandatoryAdditive(String mandatoryAdditive) {
        String oldMandatoryAdditive = this.mandatoryAdditive;
        this.mandatoryAdditive = mandatoryAdditive;
        firePropertyChange("mandatoryAdditive", oldMandatoryAdditive, mandatoryAdditive);
    }
    
    public String getDeliveryDepot() {
        return deliveryDepot;
    }
    
    public void setDeliveryDepot(String deliveryDepot) {
        String oldDeliveryDepot = this.deliveryDepot;
        this.deliveryDepot = deliveryDepot;
        firePropertyChange("deliveryDepot", oldDeliveryDepot, deliveryDepot);
    }
    
    public String getSortName() {
        return sortName;
    }
    
    public void setSortName(String sortName) {
        String oldSortName = this.sortName;
        this.sortName = sortName;
        firePropertyChange("sortName", oldSortName, sortName);
    }
    
    public long getCountyKey() {
        return countyKey;
    }
    
    public void setCountyKey(long countyKey) {
        Long oldCountyKey = this.countyKey;
        this.countyKey = countyKey;
        firePropertyChange("countyKey", oldCountyKey, countyKey);
    }
    
    public long getNewPlaceKey() {
        return newPlaceKey;
    }
    
    public void setNewPlaceKey(long newPlaceKey) {
        Long oldNewPlaceKey = this.newPlaceKey;
        this.newPlaceKey = newPlaceKey;
        firePropertyChange("newPlaceKey", oldNewPlaceKey, newPlaceKey);
    }
    
    public String getReferenceType() {
        return referenceType;
    }
    
    public void setReferenceType(String referenceType) {
        String oldReferenceType = this.referenceType;
        this.referenceType = referenceType;
        firePropertyChange("referenceType", oldReferenceType, referenceType);
    }
    
    public String getDataVersion() {
        return dataVersion;
    }
    
    public void setDataVersion(String dataVersion) {
        String oldDataVersion = this.dataVersion;
        this.dataVersion = dataVersion;
        firePropertyChange("dataVersion", oldDataVersion, dataVersion);
    }
    
    public Date getArchived() {
        return archived;
    }
    
    public void setArchived(Date archived) {
        Date oldArchived = this.archived;
        this.archived = archived;
        firePropertyChange("archived", oldArchived, archived);
    }
    
    public String getStatus() {
        return status;
    }
    
    public void setStatus(String status) {
        String oldStatus = this.status;
        this.status = status;
        firePropertyChange("status", oldStatus, status);
    }
    
    /** 
     * 
     * 
     * @return PostalGuidanceCountyDto
     */
    public PostalGuidanceCountyDto getCounty() {
        return this.county;
    }
    
    /** 
     * Sets the DTO for the one-sided non containment reference and keeps Bidirectionality.
     * 
     * @param postalGuidanceCountyDto PostalGuidanceCountyDto
     */
    public void setCounty(PostalGuidanceCountyDto postalGuidanceCountyDto) {
        // Fails on a disposed DTO before either side of the link is touched.
        checkDisposed();
        
        // Unlink from the old county first, while this.county still names it. After
        // internalSetCounty that reference is gone and the old county would keep this place.
        if(this.county != null) {
            this.county.internalRemoveFromPlaces(this);
        }
        // Passing null leaves this place detached: the old county has already dropped it, and the
        // block below is skipped.
        internalSetCounty(postalGuidanceCountyDto);
        if(this.county != null) {
            // Link into the new county so both sides of the relation agree.
            this.county.internalAddToPlaces(this);
        }
    }
    
    /** 
     * Sets the DTO for the one-sided non containment reference.
     * This method must only be used in special cases, like a mapper implementation.<br/>
     * 
     * 
     * 
     * @param postalGuidanceCountyDto
     */
    public void internalSetCounty(PostalGuidanceCountyDto postalGuidanceCountyDto) {
        // Changes only this side and fires the event. The county's places are not updated and no
        // disposed check is made.
        PostalGuidanceCountyDto oldCounty = this.county;
        this.county = postalGuidanceCountyDto;
        firePropertyChange("county", oldCounty, postalGuidanceCountyDto);
    }
    
    
    /** 
     * 
     * 
     * @return List of PostalGuidanceZipDto
     */	
    public List<PostalGuidanceZipDto> getZips() {
        // Read-only view over the live list. It shows later changes, but add or remove on it
        // throws UnsupportedOperationException. Change membership through addToZips and
        // removeFromZips.
        return Collections.unmodifiableList(internalGetZips());
    }
    
    /** 
     * Returns the modifiable list of PostalGuidanceZipDto zips
     * 
     * @return List of PostalGuidanceZipDto
     */
    public List<PostalGuidanceZipDto> internalGetZips() {
        // Falls back to a plain ArrayList when the field is null, so callers never get null. That
        // list has no opposite binding, so later snapshots take the ArrayList branch.
        if (this.zips == null) {
            this.zips = new java.util.ArrayList<>();
        }
        return this.zips;
    }
    
    /** 
     * Adds the given PostalGuidanceZipDto to this class.<br/>
     * 
     * @param postalGuidanceZipDto PostalGuidanceZipDto 
     */
    public void addToZips(PostalGuidanceZipDto postalGuidanceZipDto) {
        // Membership is driven from the zip's side. This sets the zip's place and does not touch
        // zips directly. A null argument fails with NullPointerException.
        checkDisposed();
        postalGuidanceZipDto.setPlace(this);
    }
    
    /** 
     * Removes the given PostalGuidanceZipDto from this class.<br/>
     * 
     * @param postalGuidanceZipDto PostalGuidanceZipDto 
     */
    public void removeFromZips(PostalGuidanceZipDto postalGuidanceZipDto) {
        checkDisposed();
        // Clears the zip's place whatever place it currently names, even one other than this.
        postalGuidanceZipDto.setPlace(null);
    }
    
    /** 
     * Adds the given PostalGuidanceZipDto to this class.
     * This method must only be used in special cases, like a mapper implementation.<br/>
     * 
     * 
     * 
     * @param postalGuidanceZipDto PostalGuidanceZipDto 
     */
    public void internalAddToZips(PostalGuidanceZipDto postalGuidanceZipDto) {
        // In mapping mode the add is skipped entirely, while internalRemoveFromZips still removes
        // in that mode.
        if(!MappingContext.isMappingMode()) {
            List<PostalGuidanceZipDto> oldList = null;
            Object oldValue;
            // Snapshot taken before the add so listeners can compare old and new contents. An
            // opposite list supplies its own copy; any other list is copied into an ArrayList.
            if(internalGetZips() instanceof AbstractOppositeDtoList<?>) {
                oldValue = ((AbstractOppositeDtoList<PostalGuidanceZipDto>) internalGetZips()).copy();
            } else {
                oldValue = new java.util.ArrayList<PostalGuidanceZipDto>(internalGetZips());
            }    
            internalGetZips().add(postalGuidanceZipDto);
            // The new value is the live list, not a copy, so it keeps changing after the event.
            firePropertyChange("zips", oldValue, internalGetZips());
        }
    }
    
    /** 
     * Removes the given PostalGuidanceZipDto from this class.
     * This method must only be used in special cases, like a mapper implementation.<br/>
     * 
     * 
     * 
     * @param postalGuidanceZipDto PostalGuidanceZipDto 
     */
    public void internalRemoveFromZips(PostalGuidanceZipDto postalGuidanceZipDto) {
        // Same snapshot-then-change order as internalAddToZips, so the event carries the contents
        // before removal.
        if(!MappingContext.isMappingMode()) {
            List<PostalGuidanceZipDto> oldList = null;
            Object oldValue;
            if(internalGetZips() instanceof AbstractOppositeDtoList<?>) {
                oldValue = ((AbstractOppositeDtoList<PostalGuidanceZipDto>) internalGetZips()).copy();
            } else {
                oldValue = new java.util.ArrayList<PostalGuidanceZipDto>(internalGetZips());
            }       
            // List.remove drops the first equal element. If none is present, the list stays
            // unchanged.
            internalGetZips().remove(postalGuidanceZipDto);
            firePropertyChange("zips", oldValue, internalGetZips());
        } else {
            // Mapping mode removes without firing any event.
            internalGetZips().remove(postalGuidanceZipDto);
        }
    }
    
    
    /** 
     * Sets Bidirectional the given list of PostalGuidanceZipDto with this class.
     * 
     * @param zips List of PostalGuidanceZipDto 
     */
    public void setZips(List<PostalGuidanceZipDto> zips) {
        checkDisposed();
        
        
        // Loops over an array snapshot, so removals made during the loop cannot disturb it.
        // internalGetZips() is evaluated before the array argument, so this.zips is non-null when
        // its size is read.
        for(PostalGuidanceZipDto dto : internalGetZips().toArray(new PostalGuidanceZipDto[this.zips.size()])) {
            // Example: three current zips and a two-element argument give three removeFromZips
            // calls, then two addToZips calls.
            removeFromZips(dto);
        }
        
        // A null argument only clears the current zips.
        if (zips == null) {
            return;
        }
        
        // The argument list is only read, never kept as the backing list. A null element fails in
        // addToZips after the earlier ones are already linked.
        for(PostalGuidanceZipDto dto : zips) {
            addToZips(dto);
        }
    }
        
    /** 
     * 
     * 
     * @return List of PostalGuidanceZipDto
     */	
    public List<PostalGuidanceZipDto> getGeneralDeliveryZips() {
        return Collections.unmodifiableList(internalGetGeneralDeliveryZips());
    }
    
    /** 
     * Returns the modifiable list of PostalGuidanceZipDto generalDeliveryZips
     * 
     * @return List of PostalGuidanceZipDto
     */
    public List<PostalGuidanceZipDto> internalGetGeneralDeliveryZips() {
        if (this.generalDeliveryZips == null) {
            this.generalDeliveryZips = new java.util.ArrayList<>();
        }
        return this.generalDeliveryZips;
    }
    
    /** 
     * Adds the given PostalGuidanceZipDto to this class.<br/>
     * 
     * @param postalGuidanceZipDto PostalGuidanceZipDto 
     */
    public void addToGeneralDeliveryZips(PostalGuidanceZipDto postalGuidanceZipDto) {
        // Sets the zip's generalDeliveryPlace, not its place. This list is fed by a different
        // back-reference than zips.
        checkDisposed();
        postalGuidanceZipDto.setGeneralDeliveryPlace(this);
    }
    
    /** 
     * Removes the given PostalGuidanceZipDto from this class.<br/>
     * 
     * @param postalGuidanceZipDto PostalGuidanceZipDto 
     */
    public void removeFromGeneralDeliveryZips(PostalGuidanceZipDto postalGuidanceZipDto) {
        checkDisposed();
        // Clears the zip's generalDeliveryPlace regardless of which place it names.
        postalGuidanceZipDto.setGeneralDeliveryPlace(null);
    }
    
    /** 
     * Adds the given PostalGuidanceZipDto to this class.
     * This method must only be used in special cases, like a mapper implementation.<br/>
     * 
     * 
     * 
     * @param postalGuidanceZipDto PostalGuidanceZipDto 
     */
    public void internalAddToGeneralDeliveryZips(PostalGuidanceZipDto postalGuidanceZipDto) {
        // As with zips, mapping mode skips the add, but internalRemoveFromGeneralDeliveryZips
        // still removes in that mode.
        if(!MappingContext.isMappingMode()) {
            List<PostalGuidanceZipDto> oldList = null;
            Object oldValue;
            // Old contents are copied before the change so the event shows the difference.
            if(internalGetGeneralDeliveryZips() instanceof AbstractOppositeDtoList<?>) {
                oldValue = ((AbstractOppositeDtoList<PostalGuidanceZipDto>) internalGetGeneralDeliveryZips()).copy();
            } else {
                oldValue = new java.util.ArrayList<PostalGuidanceZipDto>(internalGetGeneralDeliveryZips());
            }    
            internalGetGeneralDeliveryZips().add(postalGuidanceZipDto);
            firePropertyChange("generalDeliveryZips", oldValue, internalGetGeneralDeliveryZips());
        }
    }
    
    /** 
     * Removes the given PostalGuidanceZipDto from this class.
     * This method must only be used in special cases, like a mapper implementation.<br/>
     * 
     * 
     * 
     * @param postalGuidanceZipDto PostalGuidanceZipDto 
     */
    public void internalRemoveFromGeneralDeliveryZips(PostalGuidanceZipDto postalGuidanceZipDto) {
        if(!MappingContext.isMappingMode()) {
            List<PostalGuidanceZipDto> oldList = null;
            Object oldValue;
            if(internalGetGeneralDeliveryZips() instanceof AbstractOppositeDtoList<?>) {
                oldValue = ((AbstractOppositeDtoList<PostalGuidanceZipDto>) internalGetGeneralDeliveryZips()).copy();
            } else {
                oldValue = new java.util.ArrayList<PostalGuidanceZipDto>(internalGetGeneralDeliveryZips());
            }       
            internalGetGeneralDeliveryZips().remove(postalGuidanceZipDto);
            firePropertyChange("generalDeliveryZips", oldValue, internalGetGeneralDeliveryZips());
        } else {
            // Removal in mapping mode fires no event.
            internalGetGeneralDeliveryZips().remove(postalGuidanceZipDto);
        }
    }
    
    
    /** 
     * Sets Bidirectional the given list of PostalGuidanceZipDto with this class.
     * 
     * @param generalDeliveryZips List of PostalGuidanceZipDto 
     */
    public void setGeneralDeliveryZips(List<PostalGuidanceZipDto> generalDeliveryZips) {
        checkDisposed();
        
        
        // Snapshot first; the array size is read after internalGetGeneralDeliveryZips() has
        // ensured the field is set.
        for(PostalGuidanceZipDto dto : internalGetGeneralDeliveryZips().toArray(new PostalGuidanceZipDto[this.generalDeliveryZips.size()])) {
            removeFromGeneralDeliveryZips(dto);
        }
        
        // Null clears the list and links nothing.
        if (generalDeliveryZips == null) {
            return;
        }
        
        for(PostalGuidanceZipDto dto : generalDeliveryZips) {
            addToGeneralDeliveryZips(dto);
        }
    }
        
    /** 
     * 
     * 
     * @return List of PostalGuidanceOrgaUnitDto
     */	
    public List<PostalGuidanceOrgaUnitDto> getOrgaUnits() {
        return Collections.unmodifiableList(internalGetOrgaUnits());
    }
    
    /** 
     * Returns the modifiable list of PostalGuidanceOrgaUnitDto orgaUnits
     * 
     * @return List of PostalGuidanceOrgaUnitDto
     */
    public List<PostalGuidanceOrgaUnitDto> internalGetOrgaUnits() {
        if (this.orgaUnits == null) {
            this.orgaUnits = new java.util.ArrayList<>();
        }
        return this.orgaUnits;
    }
    
    /** 
     * Adds the given PostalGuidanceOrgaUnitDto to this class.<br/>
     * 
     * @param postalGuidanceOrgaUnitDto PostalGuidanceOrgaUnitDto 
     */
    public void addToOrgaUnits(PostalGuidanceOrgaUnitDto postalGuidanceOrgaUnitDto) {
        checkDisposed();
        // Sets the org unit's place. Its list follows that back-reference.
        postalGuidanceOrgaUnitDto.setPlace(this);
    }
    
    /** 
     * Removes the given PostalGuidanceOrgaUnitDto from this class.<br/>
     * 
     * @param postalGuidanceOrgaUnitDto PostalGuidanceOrgaUnitDto 
     */
    public void removeFromOrgaUnits(PostalGuidanceOrgaUnitDto postalGuidanceOrgaUnitDto) {
        checkDisposed();
        // Clears the org unit's place whatever it currently refers to.
        postalGuidanceOrgaUnitDto.setPlace(null);
    }
    
    /** 
     * Adds the given PostalGuidanceOrgaUnitDto to this class.
     * This method must only be used in special cases, like a mapper implementation.<br/>
     * 
     * 
     * 
     * @param postalGuidanceOrgaUnitDto PostalGuidanceOrgaUnitDto 
     */
    public void internalAddToOrgaUnits(PostalGuidanceOrgaUnitDto postalGuidanceOrgaUnitDto) {
        // Adds are ignored in mapping mode; removals are not.
        if(!MappingContext.isMappingMode()) {
            List<PostalGuidanceOrgaUnitDto> oldList = null;
            Object oldValue;
            // Copy before changing, so listeners receive the previous contents.
            if(internalGetOrgaUnits() instanceof AbstractOppositeDtoList<?>) {
                oldValue = ((AbstractOppositeDtoList<PostalGuidanceOrgaUnitDto>) internalGetOrgaUnits()).copy();
            } else {
                oldValue = new java.util.ArrayList<PostalGuidanceOrgaUnitDto>(internalGetOrgaUnits());
            }    
            internalGetOrgaUnits().add(postalGuidanceOrgaUnitDto);
            firePropertyChange("orgaUnits", oldValue, internalGetOrgaUnits());
        }
    }
    
    /** 
     * Removes the given PostalGuidanceOrgaUnitDto from this class.
     * This method must only be used in special cases, like a mapper implementation.<br/>
     * 
     * 
     * 
     * @param postalGuidanceOrgaUnitDto PostalGuidanceOrgaUnitDto 
     */
    public void internalRemoveFromOrgaUnits(PostalGuidanceOrgaUnitDto postalGuidanceOrgaUnitDto) {
        if(!MappingContext.isMappingMode()) {
            List<PostalGuidanceOrgaUnitDto> oldList = null;
            Object oldValue;
            if(internalGetOrgaUnits() instanceof AbstractOppositeDtoList<?>) {
                oldValue = ((AbstractOppositeDtoList<PostalGuidanceOrgaUnitDto>) internalGetOrgaUnits()).copy();
            } else {
                oldValue = new java.util.ArrayList<PostalGuidanceOrgaUnitDto>(internalGetOrgaUnits());
            }       
            internalGetOrgaUnits().remove(postalGuidanceOrgaUnitDto);
            firePropertyChange("orgaUnits", oldValue, internalGetOrgaUnits());
        } else {
            // Mapping mode removes silently.
            internalGetOrgaUnits().remove(postalGuidanceOrgaUnitDto);
        }
    }
    
    
    /** 
     * Sets Bidirectional the given list of PostalGuidanceOrgaUnitDto with this class.
     * 
     * @param orgaUnits List of PostalGuidanceOrgaUnitDto 
     */
    public void setOrgaUnits(List<PostalGuidanceOrgaUnitDto> orgaUnits) {
        checkDisposed();
        
        
        // Iterates a snapshot while each removeFromOrgaUnits runs.
        for(PostalGuidanceOrgaUnitDto dto : internalGetOrgaUnits().toArray(new PostalGuidanceOrgaUnitDto[this.orgaUnits.size()])) {
            removeFromOrgaUnits(dto);
        }
        
        // Null means clear only.
        if (orgaUnits == null) {
            return;
        }
        
        for(PostalGuidanceOrgaUnitDto dto : orgaUnits) {
            addToOrgaUnits(dto);
        }
    }
        
    /** 
     * 
     * 
     * @return List of PostalGuidanceReceiverDto
     */	
    public List<PostalGuidanceReceiverDto> getReceivers() {
        return Collections.unmodifiableList(internalGetReceivers());
    }
    
    /** 
     * Returns the modifiable list of PostalGuidanceReceiverDto receivers
     * 
     * @return List of PostalGuidanceReceiverDto
     */
    public List<PostalGuidanceReceiverDto> internalGetReceivers() {
        if (this.receivers == null) {
            this.receivers = new java.util.ArrayList<>();
        }
        return this.receivers;
    }
    
    /** 
     * Adds the given PostalGuidanceReceiverDto to this class.<br/>
     * 
     * @param postalGuidanceReceiverDto PostalGuidanceReceiverDto 
     */
    public void addToReceivers(PostalGuidanceReceiverDto postalGuidanceReceiverDto) {
        checkDisposed();
        // Sets the receiver's place. houseReceivers uses housePlace instead, so the two lists stay
        // separate.
        postalGuidanceReceiverDto.setPlace(this);
    }
    
    /** 
     * Removes the given PostalGuidanceReceiverDto from this class.<br/>
     * 
     * @param postalGuidanceReceiverDto PostalGuidanceReceiverDto 
     */
    public void removeFromReceivers(PostalGuidanceReceiverDto postalGuidanceReceiverDto) {
        checkDisposed();
        // Clears the receiver's place even if it belongs to another place.
        postalGuidanceReceiverDto.setPlace(null);
    }
    
    /** 
     * Adds the given PostalGuidanceReceiverDto to this class.
     * This method must only be used in special cases, like a mapper implementation.<br/>
     * 
     * 
     * 
     * @param postalGuidanceReceiverDto PostalGuidanceReceiverDto 
     */
    public void internalAddToReceivers(PostalGuidanceReceiverDto postalGuidanceReceiverDto) {
        // Mapping mode skips the add but not the matching removal.
        if(!MappingContext.isMappingMode()) {
            List<PostalGuidanceReceiverDto> oldList = null;
            Object oldValue;
            // Snapshot of old contents taken before the add.
            if(internalGetReceivers() instanceof AbstractOppositeDtoList<?>) {
                oldValue = ((AbstractOppositeDtoList<PostalGuidanceReceiverDto>) internalGetReceivers()).copy();
            } else {
                oldValue = new java.util.ArrayList<PostalGuidanceReceiverDto>(internalGetReceivers());
            }    
            internalGetReceivers().add(postalGuidanceReceiverDto);
            firePropertyChange("receivers", oldValue, internalGetReceivers());
        }
    }
    
    /** 
     * Removes the given PostalGuidanceReceiverDto from this class.
     * This method must only be used in special cases, like a mapper implementation.<br/>
     * 
     * 
     * 
     * @param postalGuidanceReceiverDto PostalGuidanceReceiverDto 
     */
    public void internalRemoveFromReceivers(PostalGuidanceReceiverDto postalGuidanceReceiverDto) {
        if(!MappingContext.isMappingMode()) {
            List<PostalGuidanceReceiverDto> oldList = null;
            Object oldValue;
            if(internalGetReceivers() instanceof AbstractOppositeDtoList<?>) {
                oldValue = ((AbstractOppositeDtoList<PostalGuidanceReceiverDto>) internalGetReceivers()).copy();
            } else {
                oldValue = new java.util.ArrayList<PostalGuidanceReceiverDto>(internalGetReceivers());
            }       
            internalGetReceivers().remove(postalGuidanceReceiverDto);
            firePropertyChange("receivers", oldValue, internalGetReceivers());
        } else {
            // Mapping mode removes silently.
            internalGetReceivers().remove(postalGuidanceReceiverDto);
        }
    }
    
    
    /** 
     * Sets Bidirectional the given list of PostalGuidanceReceiverDto with this class.
     * 
     * @param receivers List of PostalGuidanceReceiverDto 
     */
    public void setReceivers(List<PostalGuidanceReceiverDto> receivers) {
        checkDisposed();
        
        
        // Snapshot iteration; removals cannot disturb the loop.
        for(PostalGuidanceReceiverDto dto : internalGetReceivers().toArray(new PostalGuidanceReceiverDto[this.receivers.size()])) {
            removeFromReceivers(dto);
        }
        
        // Null means clear only.
        if (receivers == null) {
            return;
        }
        
        for(PostalGuidanceReceiverDto dto : receivers) {
            addToReceivers(dto);
        }
    }
        
    /** 
     * 
     * 
     * @return List of PostalGuidanceReceiverDto
     */	
    public List<PostalGuidanceReceiverDto> getHouseReceivers() {
        return Collections.unmodifiableList(internalGetHouseReceivers());
    }
    
    /** 
     * Returns the modifiable list of PostalGuidanceReceiverDto houseReceivers
     * 
     * @return List of PostalGuidanceReceiverDto
     */
    public List<PostalGuidanceReceiverDto> internalGetHouseReceivers() {
        if (this.houseReceivers == null) {
            this.houseReceivers = new java.util.ArrayList<>();
        }
        return this.houseReceivers;
    }
    
    /** 
     * Adds the given PostalGuidanceReceiverDto to this class.<br/>
     * 
     * @param postalGuidanceReceiverDto PostalGuidanceReceiverDto 
     */
    public void addToHouseReceivers(PostalGuidanceReceiverDto postalGuidanceReceiverDto) {
        checkDisposed();
        // Sets the receiver's housePlace; the receiver's place is left alone.
        postalGuidanceReceiverDto.setHousePlace(this);
    }
    
    /** 
     * Removes the given PostalGuidanceReceiverDto from this class.<br/>
     * 
     * @param postalGuidanceReceiverDto PostalGuidanceReceiverDto 
     */
    public void removeFromHouseReceivers(PostalGuidanceReceiverDto postalGuidanceReceiverDto) {
        checkDisposed();
        // Clears housePlace regardless of its current value.
        postalGuidanceReceiverDto.setHousePlace(null);
    }
    
    /** 
     * Adds the given PostalGuidanceReceiverDto to this class.
     * This method must only be used in special cases, like a mapper implementation.<br/>
     * 
     * 
     * 
     * @param postalGuidanceReceiverDto PostalGuidanceReceiverDto 
     */
    public void internalAddToHouseReceivers(PostalGuidanceReceiverDto postalGuidanceReceiverDto) {
        // Mapping mode skips the add but not the matching removal.
        if(!MappingContext.isMappingMode()) {
            List<PostalGuidanceReceiverDto> oldList = null;
            Object oldValue;
            // Old contents are copied before the change.
            if(internalGetHouseReceivers() instanceof AbstractOppositeDtoList<?>) {
                oldValue = ((AbstractOppositeDtoList<PostalGuidanceReceiverDto>) internalGetHouseReceivers()).copy();
            } else {
                oldValue = new java.util.ArrayList<PostalGuidanceReceiverDto>(internalGetHouseReceivers());
            }    
            internalGetHouseReceivers().add(postalGuidanceReceiverDto);
            firePropertyChange("houseReceivers", oldValue, internalGetHouseReceivers());
        }
    }
    
    /** 
     * Removes the given PostalGuidanceReceiverDto from this class.
     * This method must only be used in special cases, like a mapper implementation.<br/>
     * 
     * 
     * 
     * @param postalGuidanceReceiverDto PostalGuidanceReceiverDto 
     */
    public void internalRemoveFromHouseReceivers(PostalGuidanceReceiverDto postalGuidanceReceiverDto) {
        if(!MappingContext.isMappingMode()) {
            List<PostalGuidanceReceiverDto> oldList = null;
            Object oldValue;
            if(internalGetHouseReceivers() instanceof AbstractOppositeDtoList<?>) {
                oldValue = ((AbstractOppositeDtoList<PostalGuidanceReceiverDto>) internalGetHouseReceivers()).copy();
            } else {
                oldValue = new java.util.ArrayList<PostalGuidanceReceiverDto>(internalGetHouseReceivers());
            }       
            internalGetHouseReceivers().remove(postalGuidanceReceiverDto);
            firePropertyChange("houseReceivers", oldValue, internalGetHouseReceivers());
        } else {
            // Mapping mode removes silently.
            internalGetHouseReceivers().remove(postalGuidanceReceiverDto);
        }
    }
    
    
    /** 
     * Sets Bidirectional the given list of PostalGuidanceReceiverDto with this class.
     * 
     * @param houseReceivers List of PostalGuidanceReceiverDto 
     */
    public void setHouseReceivers(List<PostalGuidanceReceiverDto> houseReceivers) {
        checkDisposed();
        
        
        // Snapshot iteration; removals cannot disturb the loop.
        for(PostalGuidanceReceiverDto dto : internalGetHouseReceivers().toArray(new PostalGuidanceReceiverDto[this.houseReceivers.size()])) {
            removeFromHouseReceivers(dto);
        }
        
        // Null means clear only.
        if (houseReceivers == null) {
            return;
        }
        
        for(PostalGuidanceReceiverDto dto : houseReceivers) {
            addToHouseReceivers(dto);
        }
    }
        
    /** 
     * 
     * 
     * @return List of PostalGuidanceDistrictDto
     */	
    public List<PostalGuidanceDistrictDto> getDistricts() {
        return Collections.unmodifiableList(internalGetDistricts());
    }
    
    /** 
     * Returns the modifiable list of PostalGuidanceDistrictDto districts
     * 
     * @return List of PostalGuidanceDistrictDto
     */
    public List<PostalGuidanceDistrictDto> internalGetDistricts() {
        if (this.districts == null) {
            this.districts = new java.util.ArrayList<>();
        }
        return this.districts;
    }
    
    /** 
     * Adds the given PostalGuidanceDistrictDto to this class.<br/>
     * 
     * @param postalGuidanceDistrictDto PostalGuidanceDistrictDto 
     */
    public void addToDistricts(PostalGuidanceDistrictDto postalGuidanceDistrictDto) {
        checkDisposed();
        // Sets the district's place; membership follows that reference.
        postalGuidanceDistrictDto.setPlace(this);
    }
    
    /** 
     * Removes the given PostalGuidanceDistrictDto from this class.<br/>
     * 
     * @param postalGuidanceDistrictDto PostalGuidanceDistrictDto 
     */
    public void removeFromDistricts(PostalGuidanceDistrictDto postalGuidanceDistrictDto) {
        checkDisposed();
        // Clears the district's place whatever it names.
        postalGuidanceDistrictDto.setPlace(null);
    }
    
    /** 
     * Adds the given PostalGuidanceDistrictDto to this class.
     * This method must only be used in special cases, like a mapper implementation.<br/>
     * 
     * 
     * 
     * @param postalGuidanceDistrictDto PostalGuidanceDistrictDto 
     */
    public void internalAddToDistricts(PostalGuidanceDistrictDto postalGuidanceDistrictDto) {
        // Mapping mode skips the add but not the matching removal.
        if(!MappingContext.isMappingMode()) {
            List<PostalGuidanceDistrictDto> oldList = null;
            Object oldValue;
            // Old contents are copied before the change.
            if(internalGetDistricts() instanceof AbstractOppositeDtoList<?>) {
                oldValue = ((AbstractOppositeDtoList<PostalGuidanceDistrictDto>) internalGetDistricts()).copy();
            } else {
                oldValue = new java.util.ArrayList<PostalGuidanceDistrictDto>(internalGetDistricts());
            }    
            internalGetDistricts().add(postalGuidanceDistrictDto);
            firePropertyChange("districts", oldValue, internalGetDistricts());
        }
    }
    
    /** 
     * Removes the given PostalGuidanceDistrictDto from this class.
     * This method must only be used in special cases, like a mapper implementation.<br/>
     * 
     * 
     * 
     * @param postalGuidanceDistrictDto PostalGuidanceDistrictDto 
     */
    public void internalRemoveFromDistricts(PostalGuidanceDistrictDto postalGuidanceDistrictDto) {
        if(!MappingContext.isMappingMode()) {
            List<PostalGuidanceDistrictDto> oldList = null;
            Object oldValue;
            if(internalGetDistricts() instanceof AbstractOppositeDtoList<?>) {
                oldValue = ((AbstractOppositeDtoList<PostalGuidanceDistrictDto>) internalGetDistricts()).copy();
            } else {
                oldValue = new java.util.ArrayList<PostalGuidanceDistrictDto>(internalGetDistricts());
            }       
            internalGetDistricts().remove(postalGuidanceDistrictDto);
            firePropertyChange("districts", oldValue, internalGetDistricts());
        } else {
            // Mapping mode removes silently.
            internalGetDistricts().remove(postalGuidanceDistrictDto);
        }
    }
    
    
    /** 
     * Sets Bidirectional the given list of PostalGuidanceDistrictDto with this class.
     * 
     * @param districts List of PostalGuidanceDistrictDto 
     */
    public void setDistricts(List<PostalGuidanceDistrictDto> districts) {
        checkDisposed();
        
        
        // Snapshot iteration; removals cannot disturb the loop.
        for(PostalGuidanceDistrictDto dto : internalGetDistricts().toArray(new PostalGuidanceDistrictDto[this.districts.size()])) {
            removeFromDistricts(dto);
        }
        
        // Null means clear only.
        if (districts == null) {
            return;
        }
        
        for(PostalGuidanceDistrictDto dto : districts) {
            addToDistricts(dto);
        }
    }
        
    /** 
     * 
     * 
     * @return List of PostalGuidanceBoxDto
     */	
    public List<PostalGuidanceBoxDto> getBoxes() {
        return Collections.unmodifiableList(internalGetBoxes());
    }
    
    /** 
     * Returns the modifiable list of PostalGuidanceBoxDto boxes
     * 
     * @return List of PostalGuidanceBoxDto
     */
    public List<PostalGuidanceBoxDto> internalGetBoxes() {
        if (this.boxes == null) {
            this.boxes = new java.util.ArrayList<>();
        }
        return this.boxes;
    }
    
    /** 
     * Adds the given PostalGuidanceBoxDto to this class.<br/>
     * 
     * @param postalGuidanceBoxDto PostalGuidanceBoxDto 
     */
    public void addToBoxes(PostalGuidanceBoxDto postalGuidanceBoxDto) {
        checkDisposed();
        // Sets the box's place; membership follows that reference.
        postalGuidanceBoxDto.setPlace(this);
    }
    
    /** 
     * Removes the given PostalGuidanceBoxDto from this class.<br/>
     * 
     * @param postalGuidanceBoxDto PostalGuidanceBoxDto 
     */
    public void removeFromBoxes(PostalGuidanceBoxDto postalGuidanceBoxDto) {
        checkDisposed();
        // Clears the box's place whatever it names.
        postalGuidanceBoxDto.setPlace(null);
    }
    
    /** 
     * Adds the given PostalGuidanceBoxDto to this class.
     * This method must only be used in special cases, like a mapper implementation.<br/>
     * 
     * 
     * 
     * @param postalGuidanceBoxDto PostalGuidanceBoxDto 
     */
    public void internalAddToBoxes(PostalGuidanceBoxDto postalGuidanceBoxDto) {
        // Mapping mode skips the add but not the matching removal.
        if(!MappingContext.isMappingMode()) {
            List<PostalGuidanceBoxDto> oldList = null;
            Object oldValue;
            // Old contents are copied before the change.
            if(internalGetBoxes() instanceof AbstractOppositeDtoList<?>) {
                oldValue = ((AbstractOppositeDtoList<PostalGuidanceBoxDto>) internalGetBoxes()).copy();
            } else {
                oldValue = new java.util.ArrayList<PostalGuidanceBoxDto>(internalGetBoxes());
            }    
            internalGetBoxes().add(postalGuidanceBoxDto);
            firePropertyChange("boxes", oldValue, internalGetBoxes());
        }
    }
    
    /** 
     * Removes the given PostalGuidanceBoxDto from this class.
     * This method must only be used in special cases, like a mapper implementation.<br/>
     * 
     * 
     * 
     * @param postalGuidanceBoxDto PostalGuidanceBoxDto 
     */
    public void internalRemoveFromBoxes(PostalGuidanceBoxDto postalGuidanceBoxDto) {
        if(!MappingContext.isMappingMode()) {
            List<PostalGuidanceBoxDto> oldList = null;
            Object oldValue;
            if(internalGetBoxes() instanceof AbstractOppositeDtoList<?>) {
                oldValue = ((AbstractOppositeDtoList<PostalGuidanceBoxDto>) internalGetBoxes()).copy();
            } else {
                oldValue = new java.util.ArrayList<PostalGuidanceBoxDto>(internalGetBoxes());
            }       
            internalGetBoxes().remove(postalGuidanceBoxDto);
            firePropertyChange("boxes", oldValue, internalGetBoxes());
        } else {
            // Mapping mode removes silently.
            internalGetBoxes().remove(postalGuidanceBoxDto);
        }
    }
    
    
    /** 
     * Sets Bidirectional the given list of PostalGuidanceBoxDto with this class.
     * 
     * @param boxes List of PostalGuidanceBoxDto 
     */
    public void setBoxes(List<PostalGuidanceBoxDto> boxes) {
        checkDisposed();
        
        
        // Snapshot iteration; removals cannot disturb the loop.
        for(PostalGuidanceBoxDto dto : internalGetBoxes().toArray(new PostalGuidanceBoxDto[this.boxes.size()])) {
            removeFromBoxes(dto);
        }
        
        // Null means clear only.
        if (boxes == null) {
            return;
        }
        
        for(PostalGuidanceBoxDto dto : boxes) {
            addToBoxes(dto);
        }
    }
        
    /** 
     * 
     * 
     * @return List of PostalGuidanceStreetDto
     */	
    public List<PostalGuidanceStreetDto> getStreets() {
        return Collections.unmodifiableList(internalGetStreets());
    }
    
    /** 
     * Returns the modifiable list of PostalGuidanceStreetDto streets
     * 
     * @return List of PostalGuidanceStreetDto
     */
    public List<PostalGuidanceStreetDto> internalGetStreets() {
        if (this.streets == null) {
            this.streets = new java.util.ArrayList<>();
        }
        return this.streets;
    }
    
    /** 
     * Adds the given PostalGuidanceStreetDto to this class.<br/>
     * 
     * @param postalGuidanceStreetDto PostalGuidanceStreetDto 
     */
    public void addToStreets(PostalGuidanceStreetDto postalGuidanceStreetDto) {
        checkDisposed();
        // Sets the street's place; membership follows that reference.
        postalGuidanceStreetDto.setPlace(this);
    }
    
    /** 
     * Removes the given PostalGuidanceStreetDto from this class.<br/>
     * 
     * @param postalGuidanceStreetDto PostalGuidanceStreetDto 
     */
    public void removeFromStreets(PostalGuidanceStreetDto postalGuidanceStreetDto) {
        checkDisposed();
        // Clears the street's place whatever it names.
        postalGuidanceStreetDto.setPlace(null);
    }
    
    /** 
     * Adds the given PostalGuidanceStreetDto to this class.
     * This method must only be used in special cases, like a mapper implementation.<br/>
     * 
     * 
     * 
     * @param postalGuidanceStreetDto PostalGuidanceStreetDto 
     */
    public void internalAddToStreets(PostalGuidanceStreetDto postalGuidanceStreetDto) {
        // Mapping mode skips the add but not the matching removal.
        if(!MappingContext.isMappingMode()) {
            List<PostalGuidanceStreetDto> oldList = null;
            Object oldValue;
            // Old contents are copied before the change.
            if(internalGetStreets() instanceof AbstractOppositeDtoList<?>) {
                oldValue = ((AbstractOppositeDtoList<PostalGuidanceStreetDto>) internalGetStreets()).copy();
            } else {
                oldValue = new java.util.ArrayList<PostalGuidanceStreetDto>(internalGetStreets());
            }    
            internalGetStreets().add(postalGuidanceStreetDto);
            firePropertyChange("streets", oldValue, internalGetStreets());
        }
    }
    
    /** 
     * Removes the given PostalGuidanceStreetDto from this class.
     * This method must only be used in special cases, like a mapper implementation.<br/>
     * 
     * 
     * 
     * @param postalGuidanceStreetDto PostalGuidanceStreetDto 
     */
    public void internalRemoveFromStreets(PostalGuidanceStreetDto postalGuidanceStreetDto) {
        if(!MappingContext.isMappingMode()) {
            List<PostalGuidanceStreetDto> oldList = null;
            Object oldValue;
            if(internalGetStreets() instanceof AbstractOppositeDtoList<?>) {
                oldValue = ((AbstractOppositeDtoList<PostalGuidanceStreetDto>) internalGetStreets()).copy();
            } else {
                oldValue = new java.util.ArrayList<PostalGuidanceStreetDto>(internalGetStreets());
            }       
            internalGetStreets().remove(postalGuidanceStreetDto);
            firePropertyChange("streets", oldValue, internalGetStreets());
        } else {
            // Mapping mode removes silently.
            internalGetStreets().remove(postalGuidanceStreetDto);
        }
    }
    
    
    /** 
     * Sets Bidirectional the given list of PostalGuidanceStreetDto with this class.
     * 
     * @param streets List of PostalGuidanceStreetDto 
     */
    public void setStreets(List<PostalGuidanceStreetDto> streets) {
        checkDisposed();
        
        
        // Snapshot iteration; removals cannot disturb the loop.
        for(PostalGuidanceStreetDto dto : internalGetStreets().toArray(new PostalGuidanceStreetDto[this.streets.size()])) {
            removeFromStreets(dto);
        }
        
        // Null means clear only.
        if (streets == null) {
            return;
        }
        
        for(PostalGuidanceStreetDto dto : streets) {
            addToStreets(dto);
        }
    }
        
    
    
    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // All handling of the event is left to the superclass.
        super.propertyChange(event);
        
    }
    
    
    
}
