/*
 * Standalone bean for a customer display: a total amount, a message, left and right flags, an
 * image string and a link to a CashSlipDto. It extends no base class and keeps its own
 * PropertyChangeSupport, disposed flag and dirty flag. Every setter fires a property event through
 * that support.
 */
package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dirty;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;

@SuppressWarnings("all")
public class CustomerDisplayDto implements IDto, Serializable, PropertyChangeListener {
  /**
   * Events go out with this object as their source. Listeners register through the methods below,
   * either for all properties or for one named property.
   */
  private PropertyChangeSupport propertyChangeSupport = new java.beans.PropertyChangeSupport(this);

  @Dispose()
  private boolean disposed;

  /**
   * Transient, so it is not serialized and reads as false after deserialization.
   */
  @Dirty()
  private transient boolean dirty;

  private double totalAmount;

  private boolean left;

  private String message;

  private boolean right;

  @Properties(properties = {@Property(key = "Blob", value = "0")})
  private String image;

  @DomainReference
  private CashSlipDto slip;

  public CustomerDisplayDto() {
    installLazyCollections();
  }

  protected void installLazyCollections() {
  }

  public boolean isDisposed() {
    return disposed;
  }

  public void addPropertyChangeListener(final PropertyChangeListener listener) {
    propertyChangeSupport.addPropertyChangeListener(listener);
  }

  public void addPropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
    propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
  }

  public void removePropertyChangeListener(final PropertyChangeListener listener) {
    propertyChangeSupport.removePropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
    propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
  }

  /**
   * PropertyChangeSupport skips the event when old and new values are equal and non-null. For
   * example, calling setLeft(true) twice notifies listeners only once.
   */
  public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
    propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
  }

  public boolean isDirty() {
    return dirty;
  }

  public void setDirty(final boolean dirty) {
    Boolean oldDirty = this.dirty;
    this.dirty = dirty;
    firePropertyChange("dirty", oldDirty, dirty);
  }

  private void checkDisposed() {
    if(isDisposed()) {
    	throw new RuntimeException("Object already disposed: " + this);
    }
  }

  /**
   * Sets disposed once and fires "disposed" from false to true; later calls return early with no
   * event. Only setSlip checks this flag, so the other setters keep working after disposal.
   */
  @Dispose()
  public void dispose() {
    if(isDisposed()) {
      return;
    }
    Boolean oldDisposed = this.disposed;
    this.disposed = true;
    firePropertyChange("disposed", oldDisposed, true);
  }

  public double getTotalAmount() {
    return totalAmount;
  }

  public void setTotalAmount(final double totalAmount) {
    Double oldTotalAmount = this.totalAmount;
    this.totalAmount = totalAmount;
    firePropertyChange("totalAmount", oldTotalAmount, totalAmount);
  }

  public boolean getLeft() {
    return left;
  }

  public void setLeft(final boolean left) {
    Boolean oldLeft = this.left;
    this.left = left;
    firePropertyChange("left", oldLeft, left);
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(final String message) {
    String oldMessage = this.message;
    this.message = message;
    firePropertyChange("message", oldMessage, message);
  }

  public boolean getRight() {
    return right;
  }

  public void setRight(final boolean right) {
    Boolean oldRight = this.right;
    this.right = right;
    firePropertyChange("right", oldRight, right);
  }

  public String getImage() {
    return image;
  }

  public void setImage(final String image) {
    String oldImage = this.image;
    this.image = image;
    firePropertyChange("image", oldImage, image);
  }

  public CashSlipDto getSlip() {
    return slip;
  }

  /**
   * One-sided reference: the slip is stored without any call back into CashSlipDto.
   */
  public void setSlip(final CashSlipDto slip) {
    checkDisposed();
    CashSlipDto oldSlip = this.slip;
    this.slip = slip;
    firePropertyChange("slip", oldSlip, slip);
  }

  /**
   * Events received as a listener are ignored.
   */
  public void propertyChange(final PropertyChangeEvent event) {
  }
}
