/*
 * Product DTO that adds an on-prescription flag to the fields inherited from ProductDto. Its one
 * setter reports the old and new values through the inherited firePropertyChange. No collections
 * are added, so installLazyCollections only defers to the parent.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

@SuppressWarnings("all")
public class ProductMedicalDto extends ProductDto implements IDto, Serializable, PropertyChangeListener {
  private boolean onPrescription;
  
  public ProductMedicalDto() {
    // initialize lazy collections
    installLazyCollections();
  }
  
  /**
   * Installs all non-containment lazy collections.
   */
  protected void installLazyCollections() {
    super.installLazyCollections();
  }
  
  private void checkDisposed() {
    if(isDisposed())
      throw new RuntimeException("Object already disposed: " + this);
    
  }
  
  @Dispose
  public void dispose() {
    // A second dispose call on a DTO already marked disposed returns at once and skips the
    // parent's dispose.
    if(isDisposed())
      return;
    super.dispose();
  }
  
  public boolean getOnPrescription() {
    return this.onPrescription;
  }
  
  public void setOnPrescription(final boolean onPrescription) {
    // Boxed before the overwrite so the event gets the previous flag as an object.
    Boolean oldOnPrescription = this.onPrescription;
    this.onPrescription = onPrescription;
    firePropertyChange("onPrescription", oldOnPrescription, onPrescription);
  }
  
  public void propertyChange(final PropertyChangeEvent evt) {
    super.propertyChange(evt);
  }
}
