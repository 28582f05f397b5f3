/*
 * Serializable DTO describing a company by a key name, two image strings, a slide delay and two
 * one-to-many collections, slides and stores. Both collections are opposite-side lists bound at
 * construction to the children's company.id path. The public add and remove methods never touch a
 * list themselves; they only set or clear the child's company. Only internalAdd and internalRemove
 * change the lists: each copies the old contents, mutates the list and fires a property change
 * unless a mapping is in progress. Plain-field setters just store the value and fire.
 */
package net.pelnono.sample.pos.dtos;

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
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;

@SuppressWarnings("all")
public class McompanyDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  @DomainKey
  private String companyName;
  
  @Properties(properties = @Property(key = "Blob", value = "0"))
  private String signingImage;
  
  @Properties(properties = @Property(key = "Blob", value = "0"))
  private String companyImage;
  
  /**
   * Annotated as a slider over 1000:10000, but the setter stores any int it is given.
   */
  @Properties(properties = @Property(key = "Slider", value = "1000:10000"))
  private int slideDelay;
  
  @Properties(properties = @Property(key = "Table", value = ""))
  @DomainReference
  @FilterDepth(depth = 0)
  private List<AdvertisingSlideDto> slides;
  
  @Properties(properties = @Property(key = "Table", value = ""))
  @DomainReference
  @FilterDepth(depth = 0)
  private List<MstoreDto> stores;
  
  public McompanyDto() {
    installLazyCollections();
  }
  
  /**
   * Each list is keyed by this company's id through a serializable supplier. The id is therefore
   * read when the list needs it rather than fixed at construction, and the lambda can be
   * serialized along with the DTO.
   */
  protected void installLazyCollections() {
    super.installLazyCollections();
    slides = new OppositeDtoList<AdvertisingSlideDto>(MappingContext.getCurrent(), net.pelnono.sample.pos.dtos.AdvertisingSlideDto.class, "company.id", (Supplier<Object> & Serializable) () -> getId(), this);
    stores = new OppositeDtoList<MstoreDto>(MappingContext.getCurrent(), net.pelnono.sample.pos.dtos.MstoreDto.class, "company.id", (Supplier<Object> & Serializable) () -> getId(), this);
  }
  
  private void checkDisposed() {
    if (isDisposed()) {
      throw new RuntimeException(new StringBuilder("Object already disposed: ").append(this).toString());
    }
  }
  
  @Dispose
  public void dispose() {
    if (isDisposed()) {
      return;
    }
    super.dispose();
  }
  
  public String getCompanyName() {
    return companyName;
  }
  
  public void setCompanyName(final String companyName) {
    String oldCompanyName = this.companyName;
    this.companyName = companyName;
    firePropertyChange("companyName", oldCompanyName, companyName);
  }
  
  public String getSigningImage() {
    return signingImage;
  }
  
  public void setSigningImage(final String signingImage) {
    String oldSigningImage = this.signingImage;
    this.signingImage = signingImage;
    firePropertyChange("signingImage", oldSigningImage, signingImage);
  }
  
  public String getCompanyImage() {
    return companyImage;
  }
  
  public void setCompanyImage(final String companyImage) {
    String oldCompanyImage = this.companyImage;
    this.companyImage = companyImage;
    firePropertyChange("companyImage", oldCompanyImage, companyImage);
  }
  
  public int getSlideDelay() {
    return slideDelay;
  }
  
  public void setSlideDelay(final int slideDelay) {
    Integer oldSlideDelay = this.slideDelay;
    this.slideDelay = slideDelay;
    firePropertyChange("slideDelay", oldSlideDelay, slideDelay);
  }
  
  /**
   * Callers get a read-only view; the underlying list changes only through the internal methods.
   */
  public List<AdvertisingSlideDto> getSlides() {
    return Collections.<AdvertisingSlideDto>unmodifiableList(internalGetSlides());
  }
  
  /**
   * Falls back to a plain ArrayList when the field is null, so callers never receive null; the
   * copy branches in the internal methods handle either list type.
   */
  public List<AdvertisingSlideDto> internalGetSlides() {
    if (slides == null) {
      this.slides = new ArrayList<AdvertisingSlideDto>();
    }
    return slides;
  }
  
  /**
   * Membership is left to the slide's setCompany; this list changes only if that call reaches
   * internalAddToSlides.
   */
  public void addToSlides(final AdvertisingSlideDto advertisingSlideDto) {
  	checkDisposed();
    advertisingSlideDto.setCompany(McompanyDto.this);
  }
  
  /**
   * Clears the slide's company whether or not the slide currently points at this company.
   */
  public void removeFromSlides(final AdvertisingSlideDto advertisingSlideDto) {
  	checkDisposed();
    advertisingSlideDto.setCompany(null);
  }
  
  /**
   * The old list is copied before adding so the event carries distinct before and after values;
   * AbstractOppositeDtoList supplies its own copy. In mapping mode nothing is added and no event
   * fires.
   */
  public void internalAddToSlides(final AdvertisingSlideDto advertisingSlideDto) {
    if (!MappingContext.isMappingMode()) {
      List<AdvertisingSlideDto> oldList = null;
      if (internalGetSlides() instanceof AbstractOppositeDtoList) {
        oldList = (List<AdvertisingSlideDto>) ((AbstractOppositeDtoList) internalGetSlides()).copy();
      } else {
        oldList = new ArrayList<AdvertisingSlideDto>(internalGetSlides());
      }
      internalGetSlides().add(advertisingSlideDto);
      firePropertyChange("slides", oldList, internalGetSlides());
    }
  }
  
  /**
   * Unlike the add case, removal still happens in mapping mode, only without a change event.
   */
  public void internalRemoveFromSlides(final AdvertisingSlideDto advertisingSlideDto) {
    if (!MappingContext.isMappingMode()) {
      List<AdvertisingSlideDto> oldList = null;
      if (internalGetSlides() instanceof AbstractOppositeDtoList) {
        oldList = (List<AdvertisingSlideDto>) ((AbstractOppositeDtoList) internalGetSlides()).copy();
      } else {
        oldList = new ArrayList<AdvertisingSlideDto>(internalGetSlides());
      }
      internalGetSlides().remove(advertisingSlideDto);
      firePropertyChange("slides", oldList, internalGetSlides());
    } else {
      internalGetSlides().remove(advertisingSlideDto);
    }
  }
  
  /**
   * Removal iterates over an array snapshot, because each removal may shrink the list underneath
   * the loop. The field this.slides is non-null at that point, since internalGetSlides() is
   * evaluated first and fills a null field. Example: with slides [a, b] and argument [c], a and b
   * are detached and then c is attached. A null argument leaves the list emptied.
   */
  public void setSlides(final List<AdvertisingSlideDto> slides) {
  	checkDisposed();
    {
      for (AdvertisingSlideDto dto : internalGetSlides().toArray(new AdvertisingSlideDto[this.slides.size()])) {
        removeFromSlides(dto);
      }
    }
    if (slides == null) {
      return;
    }
    for (AdvertisingSlideDto dto : slides) {
      addToSlides(dto);
    }
  }
  
  public List<MstoreDto> getStores() {
    return Collections.<MstoreDto>unmodifiableList(internalGetStores());
  }
  
  public List<MstoreDto> internalGetStores() {
    if (stores == null) {
      this.stores = new ArrayList<MstoreDto>();
    }
    return stores;
  }
  
  public void addToStores(final MstoreDto mstoreDto) {
  	checkDisposed();
    mstoreDto.setCompany(McompanyDto.this);
  }
  
  public void removeFromStores(final MstoreDto mstoreDto) {
  	checkDisposed();
    mstoreDto.setCompany(null);
  }
  
  /**
   * Mirrors internalAddToSlides for stores: copy, add and fire outside mapping mode, and do
   * nothing inside it.
   */
  public void internalAddToStores(final MstoreDto mstoreDto) {
    if (!MappingContext.isMappingMode()) {
      List<MstoreDto> oldList = null;
      if (internalGetStores() instanceof AbstractOppositeDtoList) {
        oldList = (List<MstoreDto>) ((AbstractOppositeDtoList) internalGetStores()).copy();
      } else {
        oldList = new ArrayList<MstoreDto>(internalGetStores());
      }
      internalGetStores().add(mstoreDto);
      firePropertyChange("stores", oldList, internalGetStores());
    }
  }
  
  /**
   * As with slides, the store is removed even in mapping mode, and only the event is skipped.
   */
  public void internalRemoveFromStores(final MstoreDto mstoreDto) {
    if (!MappingContext.isMappingMode()) {
      List<MstoreDto> oldList = null;
      if (internalGetStores() instanceof AbstractOppositeDtoList) {
        oldList = (List<MstoreDto>) ((AbstractOppositeDtoList) internalGetStores()).copy();
      } else {
        oldList = new ArrayList<MstoreDto>(internalGetStores());
      }
      internalGetStores().remove(mstoreDto);
      firePropertyChange("stores", oldList, internalGetStores());
    } else {
      internalGetStores().remove(mstoreDto);
    }
  }
  
  /**
   * Same clear-then-attach sequence as setSlides, applied to stores through each store's
   * setCompany.
   */
  public void setStores(final List<MstoreDto> stores) {
  	checkDisposed();
    {
      for (MstoreDto dto : internalGetStores().toArray(new MstoreDto[this.stores.size()])) {
        removeFromStores(dto);
      }
    }
    if (stores == null) {
      return;
    }
    for (MstoreDto dto : stores) {
      addToStores(dto);
    }
  }
  
  public void propertyChange(final PropertyChangeEvent event) {
    super.propertyChange(event);
  }
  
}
