/*
 * Holds one key/value pair of a logged event as a bean that announces every field change to its
 * listeners through its own PropertyChangeSupport. setEvent keeps the event side in step: it calls
 * internalRemoveFromProps on the old event and internalAddToProps on the new one, with
 * internalSetEvent in between. Once dispose has run, setEvent throws, but the other setters still
 * accept values. equalVersions treats two objects as the same version when their non-zero integer
 * ids match.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dirty;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Id;

@SuppressWarnings("all")
public class LoggingEventPropertyDto implements IDto, Serializable, PropertyChangeListener {
  /**
   * Each instance has its own support object, with itself as the event source; the add and remove
   * listener methods delegate here.
   */
  private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
  
  @Dispose
  private boolean disposed;
  
  /**
   * Transient, so the flag is not serialized and a received copy reads false.
   */
  @Dirty
  private transient boolean dirty;
  
  @Id
  private int id;
  
  private String mappedKey;
  
  private String mappedValue;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private LoggingEventDto event;
  
  public LoggingEventPropertyDto() {
    installLazyCollections();
  }
  
  /**
   * No collections are set up here. The method is protected and is called from the constructor and
   * setId, so an override takes effect at both points.
   */
  protected void installLazyCollections() {
  }
  
  public boolean isDisposed() {
    return disposed;
  }
  
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupport.addPropertyChangeListener(listener);
  }
  
  public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
  }
  
  public void removePropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupport.removePropertyChangeListener(listener);
  }
  
  public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
  }
  
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
  }
  
  public boolean isDirty() {
    return dirty;
  }
  
  public void setDirty(boolean dirty) {
    // If the value does not change, for example true set over true, PropertyChangeSupport sees
    // equal old and new values and notifies no one.
    final Boolean oldDirty = this.dirty;
    this.dirty = dirty;
    firePropertyChange("dirty", oldDirty, dirty);
  }
  
  private void checkDisposed() {
    if(this.isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  @Dispose
  public void dispose() {
    // A second dispose is a no-op and fires nothing more.
    if(this.isDisposed()) return;
    
    final Boolean oldDisposed = this.disposed;
    this.disposed = true;
    firePropertyChange("disposed", oldDisposed, true);
  }
  
  public int getId() {
    return id;
  }
  
  public void setId(int id) {
    final Integer oldId = this.id;
    this.id = id;
    firePropertyChange("id", oldId, id);
    // Rerun after the id changes so that overrides can rebuild anything keyed on it.
    installLazyCollections();
  }
  
  public String getMappedKey() {
    return mappedKey;
  }
  
  public void setMappedKey(String mappedKey) {
    final String oldMappedKey = this.mappedKey;
    this.mappedKey = mappedKey;
    firePropertyChange("mappedKey", oldMappedKey, mappedKey);
  }
  
  public String getMappedValue() {
    return mappedValue;
  }
  
  public void setMappedValue(String mappedValue) {
    final String oldMappedValue = this.mappedValue;
    this.mappedValue = mappedValue;
    firePropertyChange("mappedValue", oldMappedValue, mappedValue);
  }
  
  public LoggingEventDto getEvent() {
    return event;
  }
  
  public void setEvent(LoggingEventDto event) {
    // Throws if the object is disposed, before either event is touched.
    this.checkDisposed();
    // Detach from the previous event while this.event still names it. For example, moving from
    // event A to B calls A.internalRemoveFromProps, then B.internalAddToProps.
    if(this.event != null) {this.event.internalRemoveFromProps(this);}
    internalSetEvent(event);
    if(this.event != null) {this.event.internalAddToProps(this);}
  }
  
  // for internal use only
  public void internalSetEvent(LoggingEventDto event) {
    // Changes only this side; it skips the dispose check and makes no call into the event.
    final LoggingEventDto oldEvent = this.event;
    this.event = event;
    firePropertyChange("event", oldEvent, event);
  }
  
  public boolean equalVersions(final Object obj) {
    if (this == obj)
    return true;
    if (obj == null)
    return false;
    if (this.getClass() != obj.getClass())
    return false;
    LoggingEventPropertyDto other = (LoggingEventPropertyDto) obj;
    // Same-class objects with the same non-zero id match; ids 0 and 0 give false unless both
    // references are the same object.
    if (this.id == other.id && (other.id != 0 || this.id != 0))
    return true;
    return false;
  }
  
  @Override
  public void propertyChange(PropertyChangeEvent event) {
    // The event is ignored; no state changes here.
  }
}
