/*
 * Holds a state or province record: its name as domain key, two hidden sales fields, a link to its
 * region and the districts that point back at it. Setters fire property changes, and setRegion
 * keeps the region's stateProvinces collection in step. District membership changes by setting
 * each district's stateProvince. internalAddToDistricts and internalRemoveFromDistricts update the
 * list and fire the event.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Hidden;

@SuppressWarnings("all")
public class StateProvinceDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  
  public StateProvinceDto() {
    installLazyCollections();
  }
  
  /**
   * Installs the districts list as an OppositeDtoList bound to the current MappingContext,
   * DistrictDto and the path "stateProvince.id". The Serializable supplier reads this object's id
   * only when the list asks for it.
   */
  protected void installLazyCollections() {
    super.installLazyCollections();
    this.districts = new OppositeDtoList<>(MappingContext.getCurrent(), DistrictDto.class, "stateProvince.id", ((Supplier<Object> & Serializable)() -> {
      return getId();
    }), this);
  }
  
  /**
   * Throws a RuntimeException naming this object if it is already disposed; used by setRegion and
   * the district mutators.
   */
  private void checkDisposed() {
     if (this.isDisposed()) {
     	throw new RuntimeException("Object already disposed: "+this);
     }
  }
  
  @Dispose
  public void dispose() {
     if (this.isDisposed()) {
     	return;
     }
     
     super.dispose();
  }
  
  @DomainKey
  private String stateProvinceName;
  
  public String getStateProvinceName() {
  	return this.stateProvinceName;
  }
  
  public void setStateProvinceName(final String stateProvinceName) {
    String old_stateProvinceName = this.stateProvinceName;
    this.stateProvinceName = stateProvinceName;
    firePropertyChange("stateProvinceName", old_stateProvinceName, stateProvinceName);
  }
  
  @Hidden
  private String salesRegion;
  
  public String getSalesRegion() {
  	return this.salesRegion;
  }
  
  public void setSalesRegion(final String salesRegion) {
    String old_salesRegion = this.salesRegion;
    this.salesRegion = salesRegion;
    firePropertyChange("salesRegion", old_salesRegion, salesRegion);
  }
  
  @Hidden
  private String salesCountry;
  
  public String getSalesCountry() {
  	return this.salesCountry;
  }
  
  public void setSalesCountry(final String salesCountry) {
    String old_salesCountry = this.salesCountry;
    this.salesCountry = salesCountry;
    firePropertyChange("salesCountry", old_salesCountry, salesCountry);
  }
  
  @DomainReference
  @FilterDepth(depth = 0)
  private RegionDto region;
  
  public RegionDto getRegion() {
  	return this.region;
  }
  
  /**
   * The old region first loses this object, then the field changes and fires its event, then the
   * new region gains this object. A null argument only detaches.
   */
  public void setRegion(final RegionDto region) {
     checkDisposed();
     if (this.region != null) {
        this.region.internalRemoveFromStateProvinces(this);
     }
     internalSetRegion(region);
     if (this.region != null) {
        this.region.internalAddToStateProvinces(this);
     }
  }
  
  /**
   * Changes only this side; the region's stateProvinces list is left as it was.
   */
  public void internalSetRegion(final RegionDto region) {
    RegionDto old_region = this.region;
    this.region = region;
    firePropertyChange("region", old_region, region);
  }
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<DistrictDto> districts;
  
  /**
   * Unmodifiable view; changes go through addToDistricts and removeFromDistricts.
   */
  public List<DistrictDto> getDistricts() {
  	return Collections.unmodifiableList(internalGetDistricts());
  }
  
  /**
   * Falls back to a new ArrayList when the field is null, so callers never get null.
   */
  public List<DistrictDto> internalGetDistricts() {
     if (this.districts == null) {
         this.districts = new ArrayList<DistrictDto>();
     }
     return this.districts;
  }
  
  /**
   * Only sets the district's stateProvince; this list itself is changed by internalAddToDistricts.
   */
  public void addToDistricts(final DistrictDto districtDto) {
     checkDisposed();
     districtDto.setStateProvince(this);
  }
  
  public void removeFromDistricts(final DistrictDto districtDto) {
     checkDisposed();
     districtDto.setStateProvince(null);
  }
  
  /**
   * Does nothing in mapping mode. Otherwise the old contents are copied before the add, so the
   * event carries a distinct old list.
   */
  public void internalAddToDistricts(final DistrictDto districtDto) {
     if(!MappingContext.isMappingMode()) {
        List<DistrictDto> oldList = null;
        if(internalGetDistricts() instanceof AbstractOppositeDtoList) {
           oldList = ((AbstractOppositeDtoList)internalGetDistricts()).copy();
        } else {
           oldList = new ArrayList<DistrictDto>(internalGetDistricts());
        }
        internalGetDistricts().add(districtDto);
        firePropertyChange("districts", oldList, internalGetDistricts());
     }
  }
  
  /**
   * In mapping mode the district is still removed, only without the snapshot and the event.
   */
  public void internalRemoveFromDistricts(final DistrictDto districtDto) {
     if(!MappingContext.isMappingMode()) {
        List<DistrictDto> oldList = null;
        if(internalGetDistricts() instanceof AbstractOppositeDtoList) {
          oldList = ((AbstractOppositeDtoList)internalGetDistricts()).copy();
        } else {
          oldList = new ArrayList<DistrictDto>(internalGetDistricts());
        }
        internalGetDistricts().remove(districtDto);
        firePropertyChange("districts", oldList, internalGetDistricts());
     } else {
        internalGetDistricts().remove(districtDto);
     }
  }
  
  /**
   * Detaches every current district, then attaches each given one. For example, [d1, d2] replaced
   * by [d2] ends with only d2 attached, after it was detached once along the way. A null argument
   * leaves no district attached.
   */
  public void setDistricts(final List<DistrictDto> districts) {
     checkDisposed();
     // An array snapshot, not the live list, drives the loop. internalGetDistricts() has already
     // made the field non-null when size() is read.
     for (DistrictDto e : internalGetDistricts().toArray(new DistrictDto[this.districts.size()])) {
        removeFromDistricts(e);
     }
     if (districts == null) {
        return;
     }
     for (DistrictDto e : districts) {
        addToDistricts(e);
     }
  }
  
  public void propertyChange(final PropertyChangeEvent event) {
    super.propertyChange(event);
  }
}
