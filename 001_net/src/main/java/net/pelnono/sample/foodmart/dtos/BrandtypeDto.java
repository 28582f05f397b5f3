/*
 * Holds a brand type as a change-notifying transfer object with an integer code, a name marked as
 * the domain key, and the brands that refer back to it. Each setter stores its value and then
 * fires a property change carrying the old and new values. The public add and remove calls set the
 * link from the BrandDto side. The internal add and remove methods edit the list itself and report
 * the change.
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
import org.eclipse.osbp.runtime.common.annotations.AsTable;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

@SuppressWarnings("all")
public class BrandtypeDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  private int brandtypecd;
  
  @DomainKey
  private String brandtypenm;
  
  @DomainReference
  @FilterDepth(depth = 0)
  @AsTable
  private List<BrandDto> brand;
  
  public BrandtypeDto() {
    super();
    this.installLazyCollections();
  }
  
  @Override
  protected void installLazyCollections() {
    super.installLazyCollections();
    // The list is filled through the current mapping context by matching the brands' brandtype.id
    // against this object's id. The id is read through a lambda that the intersection cast makes
    // serializable, so the id is fetched when it is needed rather than now, and the list can still
    // be serialized along with the DTO.
    this.brand = new OppositeDtoList(MappingContext.getCurrent(), net.pelnono.sample.foodmart.dtos.BrandDto.class, "brandtype.id",  (Supplier<Object> & Serializable) () -> getId(), this);
  }
  
  private void checkDisposed() {
    if (isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  @Dispose
  public void dispose() {
    // Returning early lets dispose be called more than once without disposing the base object a
    // second time.
    if(isDisposed()) {
      return;
    }
    super.dispose();
  }
  
  public int getBrandtypecd() {
    return this.brandtypecd;
  }
  
  public void setBrandtypecd(final int brandtypecd) {
    // The old primitive value is boxed so it can be handed to the event as an object.
    Integer oldBrandtypecd = this.brandtypecd;
    this.brandtypecd = brandtypecd;
    firePropertyChange("brandtypecd", oldBrandtypecd, brandtypecd);
  }
  
  public String getBrandtypenm() {
    return this.brandtypenm;
  }
  
  public void setBrandtypenm(final String brandtypenm) {
    String oldBrandtypenm = this.brandtypenm;
    this.brandtypenm = brandtypenm;
    firePropertyChange("brandtypenm", oldBrandtypenm, brandtypenm);
  }
  
  public List<BrandDto> getBrand() {
    // Callers get a read-only view of the list, so changes must go through the add, remove and set
    // methods.
    return Collections.<BrandDto>unmodifiableList(this.internalGetBrand());
  }
  
  public List<BrandDto> internalGetBrand() {
    // If the field is null, a plain ArrayList is created, so this method never returns null.
    if (this.brand == null) {
       this.brand = new ArrayList<BrandDto>();
    }
    return this.brand;
  }
  
  public void addToBrand(final BrandDto brandDto) {
    checkDisposed();
    brandDto.setBrandtype(this);
  }
  
  public void removeFromBrand(final BrandDto brandDto) {
    checkDisposed();
    brandDto.setBrandtype(null);
  }
  
  public void internalAddToBrand(final BrandDto brandDto) {
    // In mapping mode the add is skipped entirely and no event is fired.
    if (!MappingContext.isMappingMode()) {
      List<BrandDto> oldList = null;
    	Object oldValue;
    	// The old value is a snapshot taken before the add, so listeners receive two distinct
    	// lists. Passing the live list instead would make the old and new values the same object.
    	if(internalGetBrand() instanceof AbstractOppositeDtoList){
    		oldValue = ((AbstractOppositeDtoList)internalGetBrand()).copy();
    	}else{
    		oldValue = new ArrayList<BrandDto>(internalGetBrand());
    	}
      internalGetBrand().add(brandDto);
      firePropertyChange("brand", oldValue, internalGetBrand());
    }
  }
  
  public void internalRemoveFromBrand(final BrandDto brandDto) {
    if (!MappingContext.isMappingMode()) {
      List<BrandDto> oldList = null;
    	Object oldValue;
    	if(internalGetBrand() instanceof AbstractOppositeDtoList){
    		oldValue = ((AbstractOppositeDtoList)internalGetBrand()).copy();
    	}else{
    		oldValue = new ArrayList<BrandDto>(internalGetBrand());
    	}
      internalGetBrand().remove(brandDto);
      firePropertyChange("brand", oldValue, internalGetBrand());
    }
    else {
      // In mapping mode the entry is still removed, but no event is fired, which differs from the
      // add case where nothing happens.
      internalGetBrand().remove(brandDto);
    }
  }
  
  public void setBrand(final List<BrandDto> brand) {
    checkDisposed();
    	// The loop runs over an array copy so it is not disturbed if removals shrink the list. For
    	// example, with the list [a, b], setBrand([c]) calls removeFromBrand on a and on b, then
    	// addToBrand on c.
    	for (BrandDto dto : internalGetBrand()
    			.toArray(new BrandDto[this.brand.size()])) {
    		removeFromBrand(dto);
      }
    // A null argument leaves the relation cleared after the removal loop.
    if (brand == null) {
      return;
    }
    	for (BrandDto dto : brand) {
    		addToBrand(dto);
      }
  }
  
  public void propertyChange(final PropertyChangeEvent event) {
    super.propertyChange(event);
  }
}
