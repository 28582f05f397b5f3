/*
 * Holds a slide record with a display window, an image and a link to one company, and reports each
 * property change through the base class's firePropertyChange with the old and new value. The
 * company link is kept in step from both ends: setCompany detaches from the old company's slides,
 * stores the new value and attaches to the new company, while internalSetCompany changes only this
 * side. Only setCompany refuses to run once the object is disposed.
 */
package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Date;

import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;

@SuppressWarnings("all")
public class AdvertisingSlideDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  @DomainKey
  private String slide;
  
  @Properties(properties = @Property(key = "Date", value = "Minute"))
  @Valid
  private Date showFrom;
  
  @Properties(properties = @Property(key = "Date", value = "Minute"))
  @Valid
  private Date showUntil;
  
  @Properties(properties = @Property(key = "Blob", value = "0"))
  private String image;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private McompanyDto company;
  
  /**
   * Runs the lazy-collection install hook; this class adds no collections of its own.
   */
  public AdvertisingSlideDto() {
    installLazyCollections();
  }
  
  /**
   * Will be called from the constructor only. Subclasses may override to
   * implement several install* methods.
   * 
   * INFO: Be sure to call the super.install*() methods, when overriding those.
   */
  @Override
  protected void installLazyCollections() {
    super.installLazyCollections();
  }
  
  /**
   * Guards the relationship setter: throws a RuntimeException naming this object once it is
   * disposed.
   */
  private void checkDisposed() {
    if (isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  @Override
  @Dispose
  public void dispose() {
    // An already disposed object returns here without calling the base class again.
    if (isDisposed()) {
      return;
    }
    super.dispose();
  }
  
  public String getSlide() {
    return slide;
  }
  
  public void setSlide(final String slide) {
    String oldSlide = this.slide;
    this.slide = slide;
    firePropertyChange("slide", oldSlide, slide);
  }
  
  public Date getShowFrom() {
    return showFrom;
  }
  
  public void setShowFrom(final Date showFrom) {
    Date oldShowFrom = this.showFrom;
    this.showFrom = showFrom;
    firePropertyChange("showFrom", oldShowFrom, showFrom);
  }
  
  public Date getShowUntil() {
    return showUntil;
  }
  
  public void setShowUntil(final Date showUntil) {
    Date oldShowUntil = this.showUntil;
    this.showUntil = showUntil;
    firePropertyChange("showUntil", oldShowUntil, showUntil);
  }
  
  public String getImage() {
    return image;
  }
  
  public void setImage(final String image) {
    String oldImage = this.image;
    this.image = image;
    firePropertyChange("image", oldImage, image);
  }
  
  public McompanyDto getCompany() {
    return company;
  }
  
  public void setCompany(final McompanyDto company) {
    // Order matters: the old company is told first, then the field changes, then the new company
    // is told; moving from A to B calls A.internalRemoveFromSlides(this), fires company A to B,
    // then calls B.internalAddToSlides(this). Passing null only detaches.
    checkDisposed();
    if (this.company != null) {
      this.company.internalRemoveFromSlides(this);
    }
    internalSetCompany(company);
    if (this.company != null) {
      this.company.internalAddToSlides(this);
    }
  }
  
  /**
   * Sets only this side and never calls the company, so calling it alone leaves the company's
   * slides unchanged.
   */
  public void internalSetCompany(final McompanyDto company) {
    McompanyDto oldCompany = this.company;
    this.company = company;
    firePropertyChange("company", oldCompany, company);
  }
  
  @Override
  public void propertyChange(final PropertyChangeEvent evt) {
    super.propertyChange(evt);
  }
}
