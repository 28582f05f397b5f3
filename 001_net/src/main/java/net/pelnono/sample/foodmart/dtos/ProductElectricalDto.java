/*
 * Product DTO that adds a polluting flag and a disposal charge to the fields inherited from
 * ProductDto. Each setter stores the new value and passes the old and new values to the inherited
 * firePropertyChange. The class declares no collections of its own, so installLazyCollections only
 * defers to the parent.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

@SuppressWarnings("all")
public class ProductElectricalDto extends ProductDto implements IDto, Serializable, PropertyChangeListener {
  private boolean polluting;
  
  private double disposalCharge;
  
  public ProductElectricalDto() {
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
    // A DTO already marked disposed is left alone, so the parent's dispose is not run a second
    // time.
    if(isDisposed())
      return;
    super.dispose();
  }
  
  public boolean getPolluting() {
    return this.polluting;
  }
  
  public void setPolluting(final boolean polluting) {
    // The old value is boxed before the field is overwritten, so the event can carry both old and
    // new values as objects.
    Boolean oldPolluting = this.polluting;
    this.polluting = polluting;
    firePropertyChange("polluting", oldPolluting, polluting);
  }
  
  public double getDisposalCharge() {
    return this.disposalCharge;
  }
  
  public void setDisposalCharge(final double disposalCharge) {
    Double oldDisposalCharge = this.disposalCharge;
    this.disposalCharge = disposalCharge;
    firePropertyChange("disposalCharge", oldDisposalCharge, disposalCharge);
  }
  
  public void propertyChange(final PropertyChangeEvent evt) {
    super.propertyChange(evt);
  }
}
