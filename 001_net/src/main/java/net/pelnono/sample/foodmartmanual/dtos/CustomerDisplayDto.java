/*
 * Holds what a customer display shows: a total amount, two boolean flags, a message, an image
 * string and a linked cash slip. It is a bean whose setters report each change through one
 * PropertyChangeSupport. Every setter boxes the old value, stores the new one, then fires an event
 * named after the field, so listeners see the value already stored. A dispose call sets a one-way
 * mark, and setSlip is the one setter that checks it. The dirty flag is transient, so it reads
 * false again after deserialization.
 */
package net.pelnono.sample.foodmartmanual.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import net.pelnono.sample.foodmart.dtos.CashSlipDto;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dirty;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;

@SuppressWarnings("all")
public class CustomerDisplayDto implements IDto, Serializable, PropertyChangeListener {
  /**
   * Created with this bean as the event source and shared by all setters and dispose;
   * PropertyChangeSupport drops any event whose old and new values are equal and both non-null.
   */
  private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
  
  @Dispose
  private boolean disposed;
  
  @Dirty
  private transient boolean dirty;
  
  private double totalAmount;
  
  private boolean left;
  
  private String message;
  
  private boolean right;
  
  @Properties(properties = @Property(key = "Blob", value = "2"))
  private String image;
  
  @DomainReference
  private CashSlipDto slip;
  
  public CustomerDisplayDto() {
    // installLazyCollections is empty here; an override in a subclass would run before that
    // subclass's own field initializers.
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
  
  public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
    propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
  }
  
  /**
   * Returns the current value of the 'dirty' flag.
   */
  public boolean isDirty() {
    return dirty;
  }
  
  /**
   * Sets the 'dirty' flag.
   */
  public void setDirty(final boolean dirty) {
    // Boxing the old flag lets PropertyChangeSupport compare the two values by equals, so calling
    // setDirty(true) on an object that is already dirty fires no event.
    Boolean oldValue = this.dirty;
    this.dirty = dirty;
    firePropertyChange("dirty", oldValue, dirty);
  }
  
  /**
   * Checks if this object is disposed.
   */
  private void checkDisposed() {
    if (isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  /**
   * Disposes this object.
   */
  @Dispose
  public void dispose() {
    // Returning early makes dispose idempotent, so the "disposed" event fires only on the first
    // call, with false as the old value and true as the new one.
    if (isDisposed()) {
      return;
    }
    Boolean oldValue = disposed;
    this.disposed = true;
    firePropertyChange("disposed", oldValue, this.disposed);
  }
  
  /**
   * BeanSlot 'totalAmount'.
   */
  public double getTotalAmount() {
    return totalAmount;
  }
  
  public void setTotalAmount(final double totalAmount) {
    // Example: setting 12.5 while the amount is already 12.5 gives two equal Double values, so no
    // "totalAmount" event is delivered.
    Double oldValue = this.totalAmount;
    this.totalAmount = totalAmount;
    firePropertyChange("totalAmount", oldValue, totalAmount);
  }
  
  /**
   * BeanSlot 'left'.
   */
  public boolean getLeft() {
    return left;
  }
  
  public void setLeft(final boolean left) {
    Boolean oldValue = this.left;
    this.left = left;
    firePropertyChange("left", oldValue, left);
  }
  
  /**
   * BeanSlot 'message'.
   */
  public String getMessage() {
    return message;
  }
  
  public void setMessage(final String message) {
    // Equal non-null texts fire nothing, but a change from null to null still fires, because the
    // skip applies only when both values are non-null.
    String oldValue = this.message;
    this.message = message;
    firePropertyChange("message", oldValue, message);
  }
  
  /**
   * BeanSlot 'right'.
   */
  public boolean getRight() {
    return right;
  }
  
  public void setRight(final boolean right) {
    Boolean oldValue = this.right;
    this.right = right;
    firePropertyChange("right", oldValue, right);
  }
  
  /**
   * BeanSlot 'image'.
   */
  public String getImage() {
    return image;
  }
  
  public void setImage(final String image) {
    String oldValue = this.image;
    this.image = image;
    firePropertyChange("image", oldValue, image);
  }
  
  /**
   * BeanSlot 'slip'.
   */
  public CashSlipDto getSlip() {
    return slip;
  }
  
  public void setSlip(final CashSlipDto slip) {
    // This setter throws a RuntimeException once dispose has run, before the slip is replaced or
    // any event is sent.
    checkDisposed();
    CashSlipDto oldValue = this.slip;
    this.slip = slip;
    firePropertyChange("slip", oldValue, slip);
  }
  
  /**
   * Events this bean receives as a listener are ignored; it only sends notifications.
   */
  public void propertyChange(final PropertyChangeEvent event) {
  }
}
