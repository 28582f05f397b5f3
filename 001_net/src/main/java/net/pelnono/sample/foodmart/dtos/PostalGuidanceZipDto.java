/*
 * Holds one postal-guidance zip record as a bean-style transfer object. It carries about twenty
 * string attributes and an archive date, three single references to county and place objects, and
 * nine child lists of org units, receivers, districts, boxes and streets. Each scalar setter
 * stores the new value and then fires a property change with the old and new value. The reference
 * setters unlink this zip from the previous target's collection before linking it into the new
 * target's. Child lists are read through unmodifiable views; addTo and removeFrom only set the
 * back reference on the child, while the internalAddTo and internalRemoveFrom methods change the
 * list and fire its event.
 */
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
 * Extends BaseUUIDDto, from which getId, isDisposed, firePropertyChange and the base dispose are
 * inherited. The warnings are suppressed for the whole class, which covers the raw OppositeDtoList
 * and AbstractOppositeDtoList uses below.
 */
@SuppressWarnings("all")
public class PostalGuidanceZipDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  /**
   * Annotated as the domain key, yet setName changes it freely and nothing here checks it for
   * uniqueness or null.
   */
  @DomainKey
  private String name;
  
  /**
   * All string attributes from here down to dataVersion are free-form. Nothing in this class
   * checks their format or length, and each accepts null.
   */
  private String additive;
  
  private String mandatoryAdditive;
  
  private String zipCode;
  
  private String placeKey;
  
  private String zipType;
  
  private String multiStreetZip;
  
  private String multiBoxZip;
  
  private String sortName;
  
  private String generalDelivery;
  
  private String generalDeliveryOrgaUnitKey;
  
  private String generalDeliveryPlaceKey;
  
  private String countyKey;
  
  private String placeCode;
  
  private String guidanceCodeMax;
  
  private String discountCode;
  
  private String reserve;
  
  private String cargoCenter;
  
  private String letterCenter;
  
  private String referenceType;
  
  private String dataVersion;
  
  @Valid
  private Date archived;
  
  /**
   * Single reference kept two-sided by setCounty, which also updates the county's zips collection.
   * Both annotations mark it as a reference, not owned data.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  private PostalGuidanceCountyDto county;
  
  /**
   * Same type as generalDeliveryPlace but synced through the place's zips collection.
   * generalDeliveryPlace uses generalDeliveryZips instead, so one place object can hold this zip
   * in either role or both.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  private PostalGuidancePlaceDto place;
  
  /**
   * Linked through internalAddToGeneralDeliveryZips and internalRemoveFromGeneralDeliveryZips on
   * the place, never through its zips collection.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  private PostalGuidancePlaceDto generalDeliveryPlace;
  
  /**
   * Four lists hold PostalGuidanceOrgaUnitDto. They differ only in which back reference on the
   * unit points here: zip, zipBox, zipReceiver or zipGeneralDelivery. These match the path strings
   * given to each OppositeDtoList.
   */
  @DomainReference
  @Valid
  @FilterDepth(depth = 0)
  private List<PostalGuidanceOrgaUnitDto> orgaUnits;
  
  /**
   * Org units whose zipBox reference is this zip; the path string is zipBox.id.
   */
  @DomainReference
  @Valid
  @FilterDepth(depth = 0)
  private List<PostalGuidanceOrgaUnitDto> orgaUnitsBox;
  
  /**
   * Org units tied through zipReceiver; the path string is zipReceiver.id.
   */
  @DomainReference
  @Valid
  @FilterDepth(depth = 0)
  private List<PostalGuidanceOrgaUnitDto> orgaUnitsReceiver;
  
  /**
   * Org units tied through zipGeneralDelivery; the path string is zipGeneralDelivery.id.
   */
  @DomainReference
  @Valid
  @FilterDepth(depth = 0)
  private List<PostalGuidanceOrgaUnitDto> orgaUnitsGeneralDelivery;
  
  /**
   * receivers and zipReceivers both hold PostalGuidanceReceiverDto. They are split by the
   * receiver's zip reference versus its zipReceiver reference.
   */
  @DomainReference
  @Valid
  @FilterDepth(depth = 0)
  private List<PostalGuidanceReceiverDto> receivers;
  
  /**
   * Receivers tied through setZipReceiver on the receiver, with path zipReceiver.id.
   */
  @DomainReference
  @Valid
  @FilterDepth(depth = 0)
  private List<PostalGuidanceReceiverDto> zipReceivers;
  
  /**
   * Districts tied through the district's zip reference, path zip.id.
   */
  @DomainReference
  @Valid
  @FilterDepth(depth = 0)
  private List<PostalGuidanceDistrictDto> districts;
  
  /**
   * Boxes tied through the box's zip reference, path zip.id.
   */
  @DomainReference
  @Valid
  @FilterDepth(depth = 0)
  private List<PostalGuidanceBoxDto> boxes;
  
  /**
   * Streets tied through the street's zip reference, path zip.id.
   */
  @DomainReference
  @Valid
  @FilterDepth(depth = 0)
  private List<PostalGuidanceStreetDto> streets;
  
  /**
   * Installs the lazy lists right away, so a newly built instance never starts with null
   * collection fields.
   */
  public PostalGuidanceZipDto() {
    installLazyCollections();
  }
  
  /**
   * Calls the base version first, then gives each of the nine lists an OppositeDtoList. Each one
   * is built from the MappingContext current at this moment, the child DTO class, the dotted path
   * from the child back to this zip's id, this DTO itself, and a supplier of the id. The supplier
   * calls getId only when invoked, so an id assigned after construction is still the one it
   * returns. The intersection cast makes each lambda Serializable, which matters because the lists
   * are fields of a Serializable class.
   */
  protected void installLazyCollections() {
    super.installLazyCollections();
    // An org unit found through its zip reference matches the path zip.id. The same unit type
    // reached through zipBox uses zipBox.id and lands in orgaUnitsBox on the next line.
    orgaUnits = new OppositeDtoList(MappingContext.getCurrent(), PostalGuidanceOrgaUnitDto.class, "zip.id", ((Supplier<java.lang.Object> & Serializable)() -> getId()), this);
    orgaUnitsBox = new OppositeDtoList(MappingContext.getCurrent(), PostalGuidanceOrgaUnitDto.class, "zipBox.id", ((Supplier<java.lang.Object> & Serializable)() -> getId()), this);
    orgaUnitsReceiver = new OppositeDtoList(MappingContext.getCurrent(), PostalGuidanceOrgaUnitDto.class, "zipReceiver.id", ((Supplier<java.lang.Object> & Serializable)() -> getId()), this);
    orgaUnitsGeneralDelivery = new OppositeDtoList(MappingContext.getCurrent(), PostalGuidanceOrgaUnitDto.class, "zipGeneralDelivery.id", ((Supplier<java.lang.Object> & Serializable)() -> getId()), this);
    receivers = new OppositeDtoList(MappingContext.getCurrent(), PostalGuidanceReceiverDto.class, "zip.id", ((Supplier<java.lang.Object> & Serializable)() -> getId()), this);
    zipReceivers = new OppositeDtoList(MappingContext.getCurrent(), PostalGuidanceReceiverDto.class, "zipReceiver.id", ((Supplier<java.lang.Object> & Serializable)() -> getId()), this);
    districts = new OppositeDtoList(MappingContext.getCurrent(), PostalGuidanceDistrictDto.class, "zip.id", ((Supplier<java.lang.Object> & Serializable)() -> getId()), this);
    boxes = new OppositeDtoList(MappingContext.getCurrent(), PostalGuidanceBoxDto.class, "zip.id", ((Supplier<java.lang.Object> & Serializable)() -> getId()), this);
    streets = new OppositeDtoList(MappingContext.getCurrent(), PostalGuidanceStreetDto.class, "zip.id", ((Supplier<java.lang.Object> & Serializable)() -> getId()), this);
  }
  
  /**
   * Guard at the start of setCounty, setPlace, setGeneralDeliveryPlace and every addTo, removeFrom
   * and list setter. The scalar setters and the internal methods skip it. The exception message
   * appends this object's toString, so a failing call names the DTO that was already disposed.
   */
  private void checkDisposed() {
    if(isDisposed()) {
      throw new RuntimeException(new StringBuilder("Object already disposed: ").append(this).toString());
    }
  }
  
  /**
   * The early return means a second dispose call does nothing and the base dispose runs only once
   * per instance.
   */
  @Dispose
  public void dispose() {
    if(isDisposed()) {
      return;
    }
    super.dispose();
  }
  
  public String getName() {
    return name;
  }
  
  /**
   * Reads the old value before assigning so the event can carry both. For example, changing the
   * name from null to a new string fires name with null as old value and the string as new value.
   * Every scalar setter below follows the same read, assign, fire order.
   */
  public void setName(final String name) {
    final java.lang.String old_name = this.name;
    this.name = name;
    firePropertyChange("name", old_name, name);
  }
  
  public String getAdditive() {
    return additive;
  }
  
  public void setAdditive(final String additive) {
    final java.lang.String old_additive = this.additive;
    this.additive = additive;
    firePropertyChange("additive", old_additive, additive);
  }
  
  public String getMandatoryAdditive() {
    return mandatoryAdditive;
  }
  
  public void setMandatoryAdditive(final String mandatoryAdditive) {
    final java.lang.String old_mandatoryAdditive = this.mandatoryAdditive;
    this.mandatoryAdditive = mandatoryAdditive;
    firePropertyChange("mandatoryAdditive", old_mandatoryAdditive, mandatoryAdditive);
  }
  
  public String getZipCode() {
    return zipCode;
  }
  
  public void setZipCode(final String zipCode) {
    final java.lang.String old_zipCode = this.zipCode;
    this.zipCode = zipCode;
    firePropertyChange("zipCode", old_zipCode, zipCode);
  }
  
  public String getPlaceKey() {
    return placeKey;
  }
  
  public void setPlaceKey(final String placeKey) {
    final java.lang.String old_placeKey = this.placeKey;
    this.placeKey = placeKey;
    firePropertyChange("placeKey", old_placeKey, placeKey);
  }
  
  public String getZipType() {
    return zipType;
  }
  
  public void setZipType(final String zipType) {
    final java.lang.String old_zipType = this.zipType;
    this.zipType = zipType;
    firePropertyChange("zipType", old_zipType, zipType);
  }
  
  public String getMultiStreetZip() {
    return multiStreetZip;
  }
  
  public void setMultiStreetZip(final String multiStreetZip) {
    final java.lang.String old_multiStreetZip = this.multiStreetZip;
    this.multiStreetZip = multiStreetZip;
    firePropertyChange("multiStreetZip", old_multiStreetZip, multiStreetZip);
  }
  
  public String getMultiBoxZip() {
    return multiBoxZip;
  }
  
  public void setMultiBoxZip(final String multiBoxZip) {
    final java.lang.String old_multiBoxZip = this.multiBoxZip;
    this.multiBoxZip = multiBoxZip;
    firePropertyChange("multiBoxZip", old_multiBoxZip, multiBoxZip);
  }
  
  public String getSortName() {
    return sortName;
  }
  
  public void setSortName(final String sortName) {
    final java.lang.String old_sortName = this.sortName;
    this.sortName = sortName;
    firePropertyChange("sortName", old_sortName, sortName);
  }
  
  public String getGeneralDelivery() {
    return generalDelivery;
  }
  
  public void setGeneralDelivery(final String generalDelivery) {
    final java.lang.String old_generalDelivery = this.generalDelivery;
    this.generalDelivery = generalDelivery;
    firePropertyChange("generalDelivery", old_generalDelivery, generalDelivery);
  }
  
  public String getGeneralDeliveryOrgaUnitKey() {
    return generalDeliveryOrgaUnitKey;
  }
  
  public void setGeneralDeliveryOrgaUnitKey(final String generalDeliveryOrgaUnitKey) {
    final java.lang.String old_generalDeliveryOrgaUnitKey = this.generalDeliveryOrgaUnitKey;
    this.generalDeliveryOrgaUnitKey = generalDeliveryOrgaUnitKey;
    firePropertyChange("generalDeliveryOrgaUnitKey", old_generalDeliveryOrgaUnitKey, generalDeliveryOrgaUnitKey);
  }
  
  public String getGeneralDeliveryPlaceKey() {
    return generalDeliveryPlaceKey;
  }
  
  public void setGeneralDeliveryPlaceKey(final String generalDeliveryPlaceKey) {
    final java.lang.String old_generalDeliveryPlaceKey = this.generalDeliveryPlaceKey;
    this.generalDeliveryPlaceKey = generalDeliveryPlaceKey;
    firePropertyChange("generalDeliveryPlaceKey", old_generalDeliveryPlaceKey, generalDeliveryPlaceKey);
  }
  
  public String getCountyKey() {
    return countyKey;
  }
  
  public void setCountyKey(final String countyKey) {
    final java.lang.String old_countyKey = this.countyKey;
    this.countyKey = countyKey;
    firePropertyChange("countyKey", old_countyKey, countyKey);
  }
  
  public String getPlaceCode() {
    return placeCode;
  }
  
  public void setPlaceCode(final String placeCode) {
    final java.lang.String old_placeCode = this.placeCode;
    this.placeCode = placeCode;
    firePropertyChange("placeCode", old_placeCode, placeCode);
  }
  
  public String getGuidanceCodeMax() {
    return guidanceCodeMax;
  }
  
  public void setGuidanceCodeMax(final String guidanceCodeMax) {
    final java.lang.String old_guidanceCodeMax = this.guidanceCodeMax;
    this.guidanceCodeMax = guidanceCodeMax;
    firePropertyChange("guidanceCodeMax", old_guidanceCodeMax, guidanceCodeMax);
  }
  
  public String getDiscountCode() {
    return discountCode;
  }
  
  public void setDiscountCode(final String discountCode) {
    final java.lang.String old_discountCode = this.discountCode;
    this.discountCode = discountCode;
    firePropertyChange("discountCode", old_discountCode, discountCode);
  }
  
  public String getReserve() {
    return reserve;
  }
  
  public void setReserve(final String reserve) {
    final java.lang.String old_reserve = this.reserve;
    this.reserve = reserve;
    firePropertyChange("reserve", old_reserve, reserve);
  }
  
  public String getCargoCenter() {
    return cargoCenter;
  }
  
  public void setCargoCenter(final String cargoCenter) {
    final java.lang.String old_cargoCenter = this.cargoCenter;
    this.cargoCenter = cargoCenter;
    firePropertyChange("cargoCenter", old_cargoCenter, cargoCenter);
  }
  
  public String getLetterCenter() {
    return letterCenter;
  }
  
  public void setLetterCenter(final String letterCenter) {
    final java.lang.String old_letterCenter = this.letterCenter;
    this.letterCenter = letterCenter;
    firePropertyChange("letterCenter", old_letterCenter, letterCenter);
  }
  
  public String getReferenceType() {
    return referenceType;
  }
  
  public void setReferenceType(final String referenceType) {
    final java.lang.String old_referenceType = this.referenceType;
    this.referenceType = referenceType;
    firePropertyChange("referenceType", old_referenceType, referenceType);
  }
  
  public String getDataVersion() {
    return dataVersion;
  }
  
  public void setDataVersion(final String dataVersion) {
    final java.lang.String old_dataVersion = this.dataVersion;
    this.dataVersion = dataVersion;
    firePropertyChange("dataVersion", old_dataVersion, dataVersion);
  }
  
  public Date getArchived() {
    return archived;
  }
  
  /**
   * The Date is stored as given, not copied. A caller who mutates that Date afterwards changes
   * this field without any event being fired.
   */
  public void setArchived(final Date archived) {
    final java.util.Date old_archived = this.archived;
    this.archived = archived;
    firePropertyChange("archived", old_archived, archived);
  }
  
  public PostalGuidanceCountyDto getCounty() {
    return county;
  }
  
  /**
   * Runs in three steps. If a county is already set, it first calls that county's
   * internalRemoveFromZips(this). It then assigns and fires through internalSetCounty, and finally
   * calls the new county's internalAddToZips(this). Moving from county X to Y removes this zip
   * from X's zips and adds it to Y's. Passing null only unlinks. Passing the current county
   * removes and re-adds it, with the event still fired in between.
   */
  public void setCounty(final PostalGuidanceCountyDto county) {
    checkDisposed();
    if(this.county!=null) {
    	this.county.internalRemoveFromZips(this);
    }
    internalSetCounty(county);
    if(this.county!=null) {
    	this.county.internalAddToZips(this);
    }
  }
  
  /**
   * Assigns and fires the county event but touches no county collection and skips the disposal
   * check. setCounty wraps it with the unlink and relink steps, so a direct call leaves both
   * counties' zips unchanged.
   */
  public void internalSetCounty(final PostalGuidanceCountyDto county) {
    final net.pelnono.sample.foodmart.dtos.PostalGuidanceCountyDto old_county = this.county;
    this.county = county;
    firePropertyChange("county", old_county, county);
  }
  
  public PostalGuidancePlaceDto getPlace() {
    return place;
  }
  
  /**
   * Same three steps as setCounty, using the place's internalRemoveFromZips and internalAddToZips.
   * Passing null detaches this zip from the old place only.
   */
  public void setPlace(final PostalGuidancePlaceDto place) {
    checkDisposed();
    if(this.place!=null) {
    	this.place.internalRemoveFromZips(this);
    }
    internalSetPlace(place);
    if(this.place!=null) {
    	this.place.internalAddToZips(this);
    }
  }
  
  /**
   * Plain assign-and-fire with no collection sync and no disposal check. Only setPlace adds the
   * relinking around it.
   */
  public void internalSetPlace(final PostalGuidancePlaceDto place) {
    final net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto old_place = this.place;
    this.place = place;
    firePropertyChange("place", old_place, place);
  }
  
  public PostalGuidancePlaceDto getGeneralDeliveryPlace() {
    return generalDeliveryPlace;
  }
  
  /**
   * Uses the place's generalDeliveryZips side, so changing this reference never alters the place's
   * zips collection touched by setPlace.
   */
  public void setGeneralDeliveryPlace(final PostalGuidancePlaceDto generalDeliveryPlace) {
    checkDisposed();
    if(this.generalDeliveryPlace!=null) {
    	this.generalDeliveryPlace.internalRemoveFromGeneralDeliveryZips(this);
    }
    internalSetGeneralDeliveryPlace(generalDeliveryPlace);
    if(this.generalDeliveryPlace!=null) {
    	this.generalDeliveryPlace.internalAddToGeneralDeliveryZips(this);
    }
  }
  
  /**
   * Plain assign-and-fire for the general delivery place; the collection sync lives only in
   * setGeneralDeliveryPlace.
   */
  public void internalSetGeneralDeliveryPlace(final PostalGuidancePlaceDto generalDeliveryPlace) {
    final net.pelnono.sample.foodmart.dtos.PostalGuidancePlaceDto old_generalDeliveryPlace = this.generalDeliveryPlace;
    this.generalDeliveryPlace = generalDeliveryPlace;
    firePropertyChange("generalDeliveryPlace", old_generalDeliveryPlace, generalDeliveryPlace);
  }
  
  /**
   * Read-only view over the live list, so it reflects later changes. Writing through it throws
   * UnsupportedOperationException; additions and removals go through addToOrgaUnits and
   * removeFromOrgaUnits.
   */
  public List<PostalGuidanceOrgaUnitDto> getOrgaUnits() {
    return Collections.unmodifiableList(internalGetOrgaUnits());
  }
  
  /**
   * Returns the mutable list itself, creating a plain ArrayList if the field is null. Once that
   * fallback is in place, the snapshot step in the internal add and remove takes the ArrayList
   * branch instead of calling copy().
   */
  public List<PostalGuidanceOrgaUnitDto> internalGetOrgaUnits() {
    if(this.orgaUnits == null) {
      this.orgaUnits = new ArrayList<>();
    }
    return this.orgaUnits;
  }
  
  /**
   * Does not touch orgaUnits; it only points the unit's zip reference at this zip through setZip.
   * The list entry itself comes from internalAddToOrgaUnits. A null argument fails with
   * NullPointerException on the setZip call.
   */
  public void addToOrgaUnits(final PostalGuidanceOrgaUnitDto postalGuidanceOrgaUnitDto) {
    checkDisposed();
    // set the opposite value
    postalGuidanceOrgaUnitDto.setZip(this);
  }
  
  /**
   * Calls setZip(null) on the given unit without checking that it currently points at this zip, so
   * a unit belonging to another zip is detached from that one.
   */
  public void removeFromOrgaUnits(final PostalGuidanceOrgaUnitDto postalGuidanceOrgaUnitDto) {
    checkDisposed();
    // set the opposite value
    postalGuidanceOrgaUnitDto.setZip(null);
  }
  
  /**
   * Outside mapping mode, snapshots the current contents, appends the unit, and fires orgaUnits
   * with the snapshot as old value and the live list as new value. The snapshot must be a separate
   * object, since passing the live list for both would give listeners identical old and new
   * contents. In mapping mode the method does nothing, so the list is not extended. No duplicate
   * check is made: adding the same unit twice lists it twice.
   */
  public void internalAddToOrgaUnits(final PostalGuidanceOrgaUnitDto postalGuidanceOrgaUnitDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()){
    	List<PostalGuidanceOrgaUnitDto> oldList = null;
    	
      // copy() is used while the field still holds the lazy opposite list; otherwise a plain
      // ArrayList of the same elements serves as the old value.
      final Object old_orgaUnits = (internalGetOrgaUnits() instanceof AbstractOppositeDtoList) ? ((AbstractOppositeDtoList) internalGetOrgaUnits()).copy() : new ArrayList<>(internalGetOrgaUnits());
      internalGetOrgaUnits().add(postalGuidanceOrgaUnitDto);
      firePropertyChange("orgaUnits", old_orgaUnits, internalGetOrgaUnits());
    	
    }
  }
  
  /**
   * Removes the first entry equal to the unit. Outside mapping mode the removal is announced like
   * an add; in mapping mode it happens silently. So, unlike the add, the removal takes effect in
   * both modes. Removing an absent unit leaves the list unchanged but still calls
   * firePropertyChange outside mapping mode.
   */
  public void internalRemoveFromOrgaUnits(final PostalGuidanceOrgaUnitDto postalGuidanceOrgaUnitDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()){
    	List<PostalGuidanceOrgaUnitDto> oldList = null;
      final Object old_orgaUnits = (internalGetOrgaUnits() instanceof AbstractOppositeDtoList) ? ((AbstractOppositeDtoList) internalGetOrgaUnits()).copy() : new ArrayList<>(internalGetOrgaUnits());
      internalGetOrgaUnits().remove(postalGuidanceOrgaUnitDto);
      firePropertyChange("orgaUnits", old_orgaUnits, internalGetOrgaUnits());
    } else {
    	internalGetOrgaUnits().remove(postalGuidanceOrgaUnitDto);
    }
  }
  
  /**
   * Replaces the whole relation. Every current unit is first detached through removeFromOrgaUnits,
   * then each unit of the argument is attached through addToOrgaUnits. A null argument therefore
   * only detaches. Both phases work through the units' setZip, so this list changes only as far as
   * the internal add and remove methods are invoked.
   */
  public void setOrgaUnits(final List<PostalGuidanceOrgaUnitDto> orgaUnits) {
    checkDisposed();
    // Loops over an array copy, so the loop does not depend on the list while units are detached.
    // The receiver internalGetOrgaUnits() is evaluated before the array argument, so
    // this.orgaUnits is already non-null when its size is read.
    for (PostalGuidanceOrgaUnitDto dto : internalGetOrgaUnits().toArray(new PostalGuidanceOrgaUnitDto[this.orgaUnits.size()])) {
       removeFromOrgaUnits(dto);
     }
		if (orgaUnits == null) {
			return;
		}
		// The argument is read only after the detach loop. If it is this zip's own view from
		// getOrgaUnits, this loop sees whatever the first loop left in the list.
		for (PostalGuidanceOrgaUnitDto dto : orgaUnits) {
			addToOrgaUnits(dto);
		}
  }
  
  /**
   * Live read-only view, as with getOrgaUnits; changes go through addToOrgaUnitsBox and
   * removeFromOrgaUnitsBox.
   */
  public List<PostalGuidanceOrgaUnitDto> getOrgaUnitsBox() {
    return Collections.unmodifiableList(internalGetOrgaUnitsBox());
  }
  
  public List<PostalGuidanceOrgaUnitDto> internalGetOrgaUnitsBox() {
    if(this.orgaUnitsBox == null) {
      this.orgaUnitsBox = new ArrayList<>();
    }
    return this.orgaUnitsBox;
  }
  
  /**
   * Sets the unit's zipBox reference, not its zip reference, so the same unit can be in orgaUnits
   * and orgaUnitsBox at once.
   */
  public void addToOrgaUnitsBox(final PostalGuidanceOrgaUnitDto postalGuidanceOrgaUnitDto) {
    checkDisposed();
    // set the opposite value
    postalGuidanceOrgaUnitDto.setZipBox(this);
  }
  
  /**
   * Clears only the unit's zipBox reference; its other references to zips stay as they were.
   */
  public void removeFromOrgaUnitsBox(final PostalGuidanceOrgaUnitDto postalGuidanceOrgaUnitDto) {
    checkDisposed();
    // set the opposite value
    postalGuidanceOrgaUnitDto.setZipBox(null);
  }
  
  /**
   * Same snapshot, append and fire sequence as internalAddToOrgaUnits, under the event name
   * orgaUnitsBox, and likewise a no-op in mapping mode.
   */
  public void internalAddToOrgaUnitsBox(final PostalGuidanceOrgaUnitDto postalGuidanceOrgaUnitDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()){
    	List<PostalGuidanceOrgaUnitDto> oldList = null;
    	
      final Object old_orgaUnitsBox = (internalGetOrgaUnitsBox() instanceof AbstractOppositeDtoList) ? ((AbstractOppositeDtoList) internalGetOrgaUnitsBox()).copy() : new ArrayList<>(internalGetOrgaUnitsBox());
      internalGetOrgaUnitsBox().add(postalGuidanceOrgaUnitDto);
      firePropertyChange("orgaUnitsBox", old_orgaUnitsBox, internalGetOrgaUnitsBox());
    	
    }
  }
  
  /**
   * Removes silently in mapping mode and with an orgaUnitsBox event otherwise.
   */
  public void internalRemoveFromOrgaUnitsBox(final PostalGuidanceOrgaUnitDto postalGuidanceOrgaUnitDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()){
    	List<PostalGuidanceOrgaUnitDto> oldList = null;
      final Object old_orgaUnitsBox = (internalGetOrgaUnitsBox() instanceof AbstractOppositeDtoList) ? ((AbstractOppositeDtoList) internalGetOrgaUnitsBox()).copy() : new ArrayList<>(internalGetOrgaUnitsBox());
      internalGetOrgaUnitsBox().remove(postalGuidanceOrgaUnitDto);
      firePropertyChange("orgaUnitsBox", old_orgaUnitsBox, internalGetOrgaUnitsBox());
    } else {
    	internalGetOrgaUnitsBox().remove(postalGuidanceOrgaUnitDto);
    }
  }
  
  /**
   * Detaches all current box units, then returns early on null or attaches each given unit through
   * setZipBox.
   */
  public void setOrgaUnitsBox(final List<PostalGuidanceOrgaUnitDto> orgaUnitsBox) {
    checkDisposed();
    for (PostalGuidanceOrgaUnitDto dto : internalGetOrgaUnitsBox().toArray(new PostalGuidanceOrgaUnitDto[this.orgaUnitsBox.size()])) {
       removeFromOrgaUnitsBox(dto);
     }
		if (orgaUnitsBox == null) {
			return;
		}
		for (PostalGuidanceOrgaUnitDto dto : orgaUnitsBox) {
			addToOrgaUnitsBox(dto);
		}
  }
  
  public List<PostalGuidanceOrgaUnitDto> getOrgaUnitsReceiver() {
    return Collections.unmodifiableList(internalGetOrgaUnitsReceiver());
  }
  
  public List<PostalGuidanceOrgaUnitDto> internalGetOrgaUnitsReceiver() {
    if(this.orgaUnitsReceiver == null) {
      this.orgaUnitsReceiver = new ArrayList<>();
    }
    return this.orgaUnitsReceiver;
  }
  
  /**
   * Ties the unit through setZipReceiver, matching the zipReceiver.id path of this list.
   */
  public void addToOrgaUnitsReceiver(final PostalGuidanceOrgaUnitDto postalGuidanceOrgaUnitDto) {
    checkDisposed();
    // set the opposite value
    postalGuidanceOrgaUnitDto.setZipReceiver(this);
  }
  
  /**
   * Clears only the unit's zipReceiver reference.
   */
  public void removeFromOrgaUnitsReceiver(final PostalGuidanceOrgaUnitDto postalGuidanceOrgaUnitDto) {
    checkDisposed();
    // set the opposite value
    postalGuidanceOrgaUnitDto.setZipReceiver(null);
  }
  
  /**
   * Appends and fires orgaUnitsReceiver outside mapping mode; in mapping mode nothing is added.
   */
  public void internalAddToOrgaUnitsReceiver(final PostalGuidanceOrgaUnitDto postalGuidanceOrgaUnitDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()){
    	List<PostalGuidanceOrgaUnitDto> oldList = null;
    	
      final Object old_orgaUnitsReceiver = (internalGetOrgaUnitsReceiver() instanceof AbstractOppositeDtoList) ? ((AbstractOppositeDtoList) internalGetOrgaUnitsReceiver()).copy() : new ArrayList<>(internalGetOrgaUnitsReceiver());
      internalGetOrgaUnitsReceiver().add(postalGuidanceOrgaUnitDto);
      firePropertyChange("orgaUnitsReceiver", old_orgaUnitsReceiver, internalGetOrgaUnitsReceiver());
    	
    }
  }
  
  public void internalRemoveFromOrgaUnitsReceiver(final PostalGuidanceOrgaUnitDto postalGuidanceOrgaUnitDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()){
    	List<PostalGuidanceOrgaUnitDto> oldList = null;
      final Object old_orgaUnitsReceiver = (internalGetOrgaUnitsReceiver() instanceof AbstractOppositeDtoList) ? ((AbstractOppositeDtoList) internalGetOrgaUnitsReceiver()).copy() : new ArrayList<>(internalGetOrgaUnitsReceiver());
      internalGetOrgaUnitsReceiver().remove(postalGuidanceOrgaUnitDto);
      firePropertyChange("orgaUnitsReceiver", old_orgaUnitsReceiver, internalGetOrgaUnitsReceiver());
    } else {
    	internalGetOrgaUnitsReceiver().remove(postalGuidanceOrgaUnitDto);
    }
  }
  
  /**
   * Detach-all then attach-each, with a null argument leaving the relation empty of linked units.
   */
  public void setOrgaUnitsReceiver(final List<PostalGuidanceOrgaUnitDto> orgaUnitsReceiver) {
    checkDisposed();
    for (PostalGuidanceOrgaUnitDto dto : internalGetOrgaUnitsReceiver().toArray(new PostalGuidanceOrgaUnitDto[this.orgaUnitsReceiver.size()])) {
       removeFromOrgaUnitsReceiver(dto);
     }
		if (orgaUnitsReceiver == null) {
			return;
		}
		for (PostalGuidanceOrgaUnitDto dto : orgaUnitsReceiver) {
			addToOrgaUnitsReceiver(dto);
		}
  }
  
  public List<PostalGuidanceOrgaUnitDto> getOrgaUnitsGeneralDelivery() {
    return Collections.unmodifiableList(internalGetOrgaUnitsGeneralDelivery());
  }
  
  public List<PostalGuidanceOrgaUnitDto> internalGetOrgaUnitsGeneralDelivery() {
    if(this.orgaUnitsGeneralDelivery == null) {
      this.orgaUnitsGeneralDelivery = new ArrayList<>();
    }
    return this.orgaUnitsGeneralDelivery;
  }
  
  /**
   * Ties the unit through setZipGeneralDelivery. This is a separate link from generalDeliveryPlace
   * on this zip, which concerns places, not org units.
   */
  public void addToOrgaUnitsGeneralDelivery(final PostalGuidanceOrgaUnitDto postalGuidanceOrgaUnitDto) {
    checkDisposed();
    // set the opposite value
    postalGuidanceOrgaUnitDto.setZipGeneralDelivery(this);
  }
  
  public void removeFromOrgaUnitsGeneralDelivery(final PostalGuidanceOrgaUnitDto postalGuidanceOrgaUnitDto) {
    checkDisposed();
    // set the opposite value
    postalGuidanceOrgaUnitDto.setZipGeneralDelivery(null);
  }
  
  /**
   * Appends and fires orgaUnitsGeneralDelivery outside mapping mode only.
   */
  public void internalAddToOrgaUnitsGeneralDelivery(final PostalGuidanceOrgaUnitDto postalGuidanceOrgaUnitDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()){
    	List<PostalGuidanceOrgaUnitDto> oldList = null;
    	
      final Object old_orgaUnitsGeneralDelivery = (internalGetOrgaUnitsGeneralDelivery() instanceof AbstractOppositeDtoList) ? ((AbstractOppositeDtoList) internalGetOrgaUnitsGeneralDelivery()).copy() : new ArrayList<>(internalGetOrgaUnitsGeneralDelivery());
      internalGetOrgaUnitsGeneralDelivery().add(postalGuidanceOrgaUnitDto);
      firePropertyChange("orgaUnitsGeneralDelivery", old_orgaUnitsGeneralDelivery, internalGetOrgaUnitsGeneralDelivery());
    	
    }
  }
  
  /**
   * Removal applies in both modes; only the event depends on mapping mode.
   */
  public void internalRemoveFromOrgaUnitsGeneralDelivery(final PostalGuidanceOrgaUnitDto postalGuidanceOrgaUnitDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()){
    	List<PostalGuidanceOrgaUnitDto> oldList = null;
      final Object old_orgaUnitsGeneralDelivery = (internalGetOrgaUnitsGeneralDelivery() instanceof AbstractOppositeDtoList) ? ((AbstractOppositeDtoList) internalGetOrgaUnitsGeneralDelivery()).copy() : new ArrayList<>(internalGetOrgaUnitsGeneralDelivery());
      internalGetOrgaUnitsGeneralDelivery().remove(postalGuidanceOrgaUnitDto);
      firePropertyChange("orgaUnitsGeneralDelivery", old_orgaUnitsGeneralDelivery, internalGetOrgaUnitsGeneralDelivery());
    } else {
    	internalGetOrgaUnitsGeneralDelivery().remove(postalGuidanceOrgaUnitDto);
    }
  }
  
  /**
   * Same two-phase replace as setOrgaUnits, driven through setZipGeneralDelivery on each unit.
   */
  public void setOrgaUnitsGeneralDelivery(final List<PostalGuidanceOrgaUnitDto> orgaUnitsGeneralDelivery) {
    checkDisposed();
    for (PostalGuidanceOrgaUnitDto dto : internalGetOrgaUnitsGeneralDelivery().toArray(new PostalGuidanceOrgaUnitDto[this.orgaUnitsGeneralDelivery.size()])) {
       removeFromOrgaUnitsGeneralDelivery(dto);
     }
		if (orgaUnitsGeneralDelivery == null) {
			return;
		}
		for (PostalGuidanceOrgaUnitDto dto : orgaUnitsGeneralDelivery) {
			addToOrgaUnitsGeneralDelivery(dto);
		}
  }
  
  public List<PostalGuidanceReceiverDto> getReceivers() {
    return Collections.unmodifiableList(internalGetReceivers());
  }
  
  public List<PostalGuidanceReceiverDto> internalGetReceivers() {
    if(this.receivers == null) {
      this.receivers = new ArrayList<>();
    }
    return this.receivers;
  }
  
  /**
   * Points the receiver's zip reference here. A receiver attached through addToZipReceivers
   * instead uses setZipReceiver and belongs to the other receiver list.
   */
  public void addToReceivers(final PostalGuidanceReceiverDto postalGuidanceReceiverDto) {
    checkDisposed();
    // set the opposite value
    postalGuidanceReceiverDto.setZip(this);
  }
  
  /**
   * Calls setZip(null) on the receiver regardless of which zip it held.
   */
  public void removeFromReceivers(final PostalGuidanceReceiverDto postalGuidanceReceiverDto) {
    checkDisposed();
    // set the opposite value
    postalGuidanceReceiverDto.setZip(null);
  }
  
  /**
   * Appends and fires receivers outside mapping mode; a repeated add lists the receiver twice.
   */
  public void internalAddToReceivers(final PostalGuidanceReceiverDto postalGuidanceReceiverDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()){
    	List<PostalGuidanceReceiverDto> oldList = null;
    	
      final Object old_receivers = (internalGetReceivers() instanceof AbstractOppositeDtoList) ? ((AbstractOppositeDtoList) internalGetReceivers()).copy() : new ArrayList<>(internalGetReceivers());
      internalGetReceivers().add(postalGuidanceReceiverDto);
      firePropertyChange("receivers", old_receivers, internalGetReceivers());
    	
    }
  }
  
  public void internalRemoveFromReceivers(final PostalGuidanceReceiverDto postalGuidanceReceiverDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()){
    	List<PostalGuidanceReceiverDto> oldList = null;
      final Object old_receivers = (internalGetReceivers() instanceof AbstractOppositeDtoList) ? ((AbstractOppositeDtoList) internalGetReceivers()).copy() : new ArrayList<>(internalGetReceivers());
      internalGetReceivers().remove(postalGuidanceReceiverDto);
      firePropertyChange("receivers", old_receivers, internalGetReceivers());
    } else {
    	internalGetReceivers().remove(postalGuidanceReceiverDto);
    }
  }
  
  /**
   * Replaces the receivers relation: detach each current receiver, then attach the given ones,
   * with null meaning none.
   */
  public void setReceivers(final List<PostalGuidanceReceiverDto> receivers) {
    checkDisposed();
    for (PostalGuidanceReceiverDto dto : internalGetReceivers().toArray(new PostalGuidanceReceiverDto[this.receivers.size()])) {
       removeFromReceivers(dto);
     }
		if (receivers == null) {
			return;
		}
		for (PostalGuidanceReceiverDto dto : receivers) {
			addToReceivers(dto);
		}
  }
  
  public List<PostalGuidanceReceiverDto> getZipReceivers() {
    return Collections.unmodifiableList(internalGetZipReceivers());
  }
  
  public List<PostalGuidanceReceiverDto> internalGetZipReceivers() {
    if(this.zipReceivers == null) {
      this.zipReceivers = new ArrayList<>();
    }
    return this.zipReceivers;
  }
  
  /**
   * Uses setZipReceiver, matching the zipReceiver.id path given to this list in
   * installLazyCollections.
   */
  public void addToZipReceivers(final PostalGuidanceReceiverDto postalGuidanceReceiverDto) {
    checkDisposed();
    // set the opposite value
    postalGuidanceReceiverDto.setZipReceiver(this);
  }
  
  public void removeFromZipReceivers(final PostalGuidanceReceiverDto postalGuidanceReceiverDto) {
    checkDisposed();
    // set the opposite value
    postalGuidanceReceiverDto.setZipReceiver(null);
  }
  
  /**
   * Appends and fires zipReceivers outside mapping mode; in mapping mode nothing changes.
   */
  public void internalAddToZipReceivers(final PostalGuidanceReceiverDto postalGuidanceReceiverDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()){
    	List<PostalGuidanceReceiverDto> oldList = null;
    	
      final Object old_zipReceivers = (internalGetZipReceivers() instanceof AbstractOppositeDtoList) ? ((AbstractOppositeDtoList) internalGetZipReceivers()).copy() : new ArrayList<>(internalGetZipReceivers());
      internalGetZipReceivers().add(postalGuidanceReceiverDto);
      firePropertyChange("zipReceivers", old_zipReceivers, internalGetZipReceivers());
    	
    }
  }
  
  public void internalRemoveFromZipReceivers(final PostalGuidanceReceiverDto postalGuidanceReceiverDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()){
    	List<PostalGuidanceReceiverDto> oldList = null;
      final Object old_zipReceivers = (internalGetZipReceivers() instanceof AbstractOppositeDtoList) ? ((AbstractOppositeDtoList) internalGetZipReceivers()).copy() : new ArrayList<>(internalGetZipReceivers());
      internalGetZipReceivers().remove(postalGuidanceReceiverDto);
      firePropertyChange("zipReceivers", old_zipReceivers, internalGetZipReceivers());
    } else {
    	internalGetZipReceivers().remove(postalGuidanceReceiverDto);
    }
  }
  
  /**
   * Two-phase replace over zipReceivers through each receiver's setZipReceiver.
   */
  public void setZipReceivers(final List<PostalGuidanceReceiverDto> zipReceivers) {
    checkDisposed();
    for (PostalGuidanceReceiverDto dto : internalGetZipReceivers().toArray(new PostalGuidanceReceiverDto[this.zipReceivers.size()])) {
       removeFromZipReceivers(dto);
     }
		if (zipReceivers == null) {
			return;
		}
		for (PostalGuidanceReceiverDto dto : zipReceivers) {
			addToZipReceivers(dto);
		}
  }
  
  public List<PostalGuidanceDistrictDto> getDistricts() {
    return Collections.unmodifiableList(internalGetDistricts());
  }
  
  public List<PostalGuidanceDistrictDto> internalGetDistricts() {
    if(this.districts == null) {
      this.districts = new ArrayList<>();
    }
    return this.districts;
  }
  
  /**
   * Points the district's zip reference at this zip; the districts list itself is filled by
   * internalAddToDistricts.
   */
  public void addToDistricts(final PostalGuidanceDistrictDto postalGuidanceDistrictDto) {
    checkDisposed();
    // set the opposite value
    postalGuidanceDistrictDto.setZip(this);
  }
  
  public void removeFromDistricts(final PostalGuidanceDistrictDto postalGuidanceDistrictDto) {
    checkDisposed();
    // set the opposite value
    postalGuidanceDistrictDto.setZip(null);
  }
  
  /**
   * Snapshot, append and districts event, skipped entirely in mapping mode.
   */
  public void internalAddToDistricts(final PostalGuidanceDistrictDto postalGuidanceDistrictDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()){
    	List<PostalGuidanceDistrictDto> oldList = null;
    	
      final Object old_districts = (internalGetDistricts() instanceof AbstractOppositeDtoList) ? ((AbstractOppositeDtoList) internalGetDistricts()).copy() : new ArrayList<>(internalGetDistricts());
      internalGetDistricts().add(postalGuidanceDistrictDto);
      firePropertyChange("districts", old_districts, internalGetDistricts());
    	
    }
  }
  
  public void internalRemoveFromDistricts(final PostalGuidanceDistrictDto postalGuidanceDistrictDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()){
    	List<PostalGuidanceDistrictDto> oldList = null;
      final Object old_districts = (internalGetDistricts() instanceof AbstractOppositeDtoList) ? ((AbstractOppositeDtoList) internalGetDistricts()).copy() : new ArrayList<>(internalGetDistricts());
      internalGetDistricts().remove(postalGuidanceDistrictDto);
      firePropertyChange("districts", old_districts, internalGetDistricts());
    } else {
    	internalGetDistricts().remove(postalGuidanceDistrictDto);
    }
  }
  
  /**
   * Detaches every current district, then attaches each given one; null leaves the relation empty.
   */
  public void setDistricts(final List<PostalGuidanceDistrictDto> districts) {
    checkDisposed();
    for (PostalGuidanceDistrictDto dto : internalGetDistricts().toArray(new PostalGuidanceDistrictDto[this.districts.size()])) {
       removeFromDistricts(dto);
     }
		if (districts == null) {
			return;
		}
		for (PostalGuidanceDistrictDto dto : districts) {
			addToDistricts(dto);
		}
  }
  
  public List<PostalGuidanceBoxDto> getBoxes() {
    return Collections.unmodifiableList(internalGetBoxes());
  }
  
  public List<PostalGuidanceBoxDto> internalGetBoxes() {
    if(this.boxes == null) {
      this.boxes = new ArrayList<>();
    }
    return this.boxes;
  }
  
  /**
   * Sets the box's zip reference; a null box fails with NullPointerException.
   */
  public void addToBoxes(final PostalGuidanceBoxDto postalGuidanceBoxDto) {
    checkDisposed();
    // set the opposite value
    postalGuidanceBoxDto.setZip(this);
  }
  
  public void removeFromBoxes(final PostalGuidanceBoxDto postalGuidanceBoxDto) {
    checkDisposed();
    // set the opposite value
    postalGuidanceBoxDto.setZip(null);
  }
  
  /**
   * Appends and fires boxes outside mapping mode only.
   */
  public void internalAddToBoxes(final PostalGuidanceBoxDto postalGuidanceBoxDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()){
    	List<PostalGuidanceBoxDto> oldList = null;
    	
      final Object old_boxes = (internalGetBoxes() instanceof AbstractOppositeDtoList) ? ((AbstractOppositeDtoList) internalGetBoxes()).copy() : new ArrayList<>(internalGetBoxes());
      internalGetBoxes().add(postalGuidanceBoxDto);
      firePropertyChange("boxes", old_boxes, internalGetBoxes());
    	
    }
  }
  
  public void internalRemoveFromBoxes(final PostalGuidanceBoxDto postalGuidanceBoxDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()){
    	List<PostalGuidanceBoxDto> oldList = null;
      final Object old_boxes = (internalGetBoxes() instanceof AbstractOppositeDtoList) ? ((AbstractOppositeDtoList) internalGetBoxes()).copy() : new ArrayList<>(internalGetBoxes());
      internalGetBoxes().remove(postalGuidanceBoxDto);
      firePropertyChange("boxes", old_boxes, internalGetBoxes());
    } else {
    	internalGetBoxes().remove(postalGuidanceBoxDto);
    }
  }
  
  /**
   * Two-phase replace of boxes, reading this.boxes only after internalGetBoxes has made it
   * non-null.
   */
  public void setBoxes(final List<PostalGuidanceBoxDto> boxes) {
    checkDisposed();
    for (PostalGuidanceBoxDto dto : internalGetBoxes().toArray(new PostalGuidanceBoxDto[this.boxes.size()])) {
       removeFromBoxes(dto);
     }
		if (boxes == null) {
			return;
		}
		for (PostalGuidanceBoxDto dto : boxes) {
			addToBoxes(dto);
		}
  }
  
  public List<PostalGuidanceStreetDto> getStreets() {
    return Collections.unmodifiableList(internalGetStreets());
  }
  
  public List<PostalGuidanceStreetDto> internalGetStreets() {
    if(this.streets == null) {
      this.streets = new ArrayList<>();
    }
    return this.streets;
  }
  
  /**
   * Sets the street's zip reference; the streets list changes only through internalAddToStreets.
   */
  public void addToStreets(final PostalGuidanceStreetDto postalGuidanceStreetDto) {
    checkDisposed();
    // set the opposite value
    postalGuidanceStreetDto.setZip(this);
  }
  
  public void removeFromStreets(final PostalGuidanceStreetDto postalGuidanceStreetDto) {
    checkDisposed();
    // set the opposite value
    postalGuidanceStreetDto.setZip(null);
  }
  
  /**
   * Snapshot, append and streets event; no duplicate check and no effect in mapping mode.
   */
  public void internalAddToStreets(final PostalGuidanceStreetDto postalGuidanceStreetDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()){
    	List<PostalGuidanceStreetDto> oldList = null;
    	
      final Object old_streets = (internalGetStreets() instanceof AbstractOppositeDtoList) ? ((AbstractOppositeDtoList) internalGetStreets()).copy() : new ArrayList<>(internalGetStreets());
      internalGetStreets().add(postalGuidanceStreetDto);
      firePropertyChange("streets", old_streets, internalGetStreets());
    	
    }
  }
  
  /**
   * Removes the first equal street in both modes, firing streets only outside mapping mode.
   */
  public void internalRemoveFromStreets(final PostalGuidanceStreetDto postalGuidanceStreetDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()){
    	List<PostalGuidanceStreetDto> oldList = null;
      final Object old_streets = (internalGetStreets() instanceof AbstractOppositeDtoList) ? ((AbstractOppositeDtoList) internalGetStreets()).copy() : new ArrayList<>(internalGetStreets());
      internalGetStreets().remove(postalGuidanceStreetDto);
      firePropertyChange("streets", old_streets, internalGetStreets());
    } else {
    	internalGetStreets().remove(postalGuidanceStreetDto);
    }
  }
  
  /**
   * Detaches every current street through setZip(null), then attaches each street of the argument
   * unless it is null.
   */
  public void setStreets(final List<PostalGuidanceStreetDto> streets) {
    checkDisposed();
    for (PostalGuidanceStreetDto dto : internalGetStreets().toArray(new PostalGuidanceStreetDto[this.streets.size()])) {
       removeFromStreets(dto);
     }
		if (streets == null) {
			return;
		}
		for (PostalGuidanceStreetDto dto : streets) {
			addToStreets(dto);
		}
  }
  
  /**
   * Passes each event unchanged to the base class; this override adds no handling of its own.
   */
  public void propertyChange(final PropertyChangeEvent evt) {
    super.propertyChange(evt);
  }
}
