/*
 * Holds a slip printer image record: a name marked as domain key, a bitmap index, the image
 * content as a string, and a link to the owning company. Each setter fires a property change with
 * the old and new value. setCompany also keeps the company's slip printer bitmaps collection in
 * step with the reference.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;

@SuppressWarnings("all")
public class SlipPrinterImageDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  
  public SlipPrinterImageDto() {
    installLazyCollections();
  }
  
  protected void installLazyCollections() {
    super.installLazyCollections();
  }
  
  private void checkDisposed() {
     if (this.isDisposed()) {
     	throw new RuntimeException("Object already disposed: "+this);
     }
  }
  
  /**
   * Reaches the base dispose only while isDisposed() is false, so a repeated call returns at once.
   */
  @Dispose
  public void dispose() {
     if (this.isDisposed()) {
     	return;
     }
     
     super.dispose();
  }
  
  @DomainKey
  private String name;
  
  public String getName() {
  	return this.name;
  }
  
  public void setName(final String name) {
    String old_name = this.name;
    this.name = name;
    firePropertyChange("name", old_name, name);
  }
  
  /**
   * The min 1 and max 99 bounds are carried only as annotation properties; setBitmapIndex stores
   * any int it receives.
   */
  @Properties(properties = { @Property(key = "min", value = "1"), @Property(key = "max", value = "99") })
  private int bitmapIndex;
  
  public int getBitmapIndex() {
  	return this.bitmapIndex;
  }
  
  public void setBitmapIndex(final int bitmapIndex) {
    // Boxed to Integer so both the old and new value reach firePropertyChange as objects.
    Integer old_bitmapIndex = this.bitmapIndex;
    this.bitmapIndex = bitmapIndex;
    firePropertyChange("bitmapIndex", old_bitmapIndex, bitmapIndex);
  }
  
  @Properties(properties = @Property(key = "Blob", value = "2"))
  private String image;
  
  public String getImage() {
  	return this.image;
  }
  
  public void setImage(final String image) {
    String old_image = this.image;
    this.image = image;
    firePropertyChange("image", old_image, image);
  }
  
  @DomainReference
  @FilterDepth(depth = 0)
  private CompanyDto company;
  
  public CompanyDto getCompany() {
  	return this.company;
  }
  
  /**
   * Detaches this image from the old company's collection before the field changes and attaches it
   * to the new company's after. Null only detaches, and a disposed object throws before any
   * change.
   */
  public void setCompany(final CompanyDto company) {
     checkDisposed();
     if (this.company != null) {
        this.company.internalRemoveFromSlipPrinterBitmaps(this);
     }
     internalSetCompany(company);
     if (this.company != null) {
        this.company.internalAddToSlipPrinterBitmaps(this);
     }
  }
  
  /**
   * Changes only this side; the company's collection stays as it was.
   */
  public void internalSetCompany(final CompanyDto company) {
    CompanyDto old_company = this.company;
    this.company = company;
    firePropertyChange("company", old_company, company);
  }
  
  public void propertyChange(final PropertyChangeEvent event) {
    super.propertyChange(event);
  }
}
