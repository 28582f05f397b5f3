/*
 * Holds one trace line of a logged exception as a bean. Each setter stores the new value and then
 * reports the old and new values through a PropertyChangeSupport owned by the instance. The link
 * to a LoggingEventDto has two sides: setEvent calls internalRemoveFromExceptions on the previous
 * event, stores the new one through internalSetEvent, and then calls internalAddToExceptions on
 * the new event. internalSetEvent alone changes only this side. After dispose, setEvent throws,
 * and equalVersions compares instances by their integer id.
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
public class LoggingEventExceptionDto implements IDto, Serializable, PropertyChangeListener {
  /**
   * Created for each instance with this object as the event source, so dispose and all setters
   * report to the same set of listeners.
   */
  private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
  
  @Dispose
  private boolean disposed;
  
  /**
   * Transient, so a deserialized copy starts with dirty false whatever the sender held.
   */
  @Dirty
  private transient boolean dirty;
  
  @Id
  private int id;
  
  private int i;
  
  private String traceLine;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private LoggingEventDto event;
  
  public LoggingEventExceptionDto() {
    installLazyCollections();
  }
  
  /**
   * Empty here. The constructor and setId both call it, so a subclass override runs at
   * construction and again on every id change.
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
    // The old value is boxed so PropertyChangeSupport can compare it with the new one; setting
    // false over false sends no event.
    final Boolean oldDirty = this.dirty;
    this.dirty = dirty;
    firePropertyChange("dirty", oldDirty, dirty);
  }
  
  /**
   * Only setEvent calls this check, so the plain setters still accept values after dispose.
   */
  private void checkDisposed() {
    if(this.isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  @Dispose
  public void dispose() {
    // Returning early means the disposed event fires at most once, on the false to true change.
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
    // Rerun so that any collections an override installs are rebuilt for the new id.
    installLazyCollections();
  }
  
  public int getI() {
    return i;
  }
  
  public void setI(int i) {
    final Integer oldI = this.i;
    this.i = i;
    firePropertyChange("i", oldI, i);
  }
  
  public String getTraceLine() {
    return traceLine;
  }
  
  public void setTraceLine(String traceLine) {
    final String oldTraceLine = this.traceLine;
    this.traceLine = traceLine;
    firePropertyChange("traceLine", oldTraceLine, traceLine);
  }
  
  public LoggingEventDto getEvent() {
    return event;
  }
  
  public void setEvent(LoggingEventDto event) {
    // The old event must be notified before the field changes, because afterwards this.event
    // already names the new one. Passing null only detaches.
    this.checkDisposed();
    if(this.event != null) {this.event.internalRemoveFromExceptions(this);}
    internalSetEvent(event);
    if(this.event != null) {this.event.internalAddToExceptions(this);}
  }
  
  // for internal use only
  public void internalSetEvent(LoggingEventDto event) {
    // Skips the dispose check and makes no call into either event.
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
    LoggingEventExceptionDto other = (LoggingEventExceptionDto) obj;
    // Equal ids count only when they are non-zero. For example, ids 7 and 7 give true, while 0 and
    // 0 give false unless both references are the same object.
    if (this.id == other.id && (other.id != 0 || this.id != 0))
    return true;
    return false;
  }
  
  /**
   * Events received as a listener are ignored.
   */
  @Override
  public void propertyChange(PropertyChangeEvent event) {
  }
}
