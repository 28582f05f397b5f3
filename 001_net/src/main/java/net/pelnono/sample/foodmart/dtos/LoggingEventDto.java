/*
 * Represents a stored logging event that carries its own change support, disposal flag, dirty flag
 * and int id instead of inheriting them. Scalar setters store the value and fire an event through
 * the PropertyChangeSupport, and setId also reinstalls the two child lists of exception entries
 * and properties. Both child lists follow the same pattern. Callers get a read-only view, addTo
 * and removeFrom route through the child's setEvent, and the internal methods update the list and
 * fire a list event outside mapping mode. A bulk setter detaches all current children before
 * attaching the new ones. equalVersions compares two events by id alone.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.Dirty;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Id;

@SuppressWarnings("all")
public class LoggingEventDto implements IDto, Serializable, PropertyChangeListener {
  /**
   * The listener registry for this dto; every firePropertyChange call below goes through it.
   */
  private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
  
  /**
   * default constructor
   */
  public LoggingEventDto() {
    // Builds both child lists at construction, and setId builds them again later.
    installLazyCollections();
  }
  
  protected void installLazyCollections() {
    // Both lists are keyed by the path "event.id" and read this dto's id through a serializable
    // lambda that runs only when called.
    exceptions = new OppositeDtoList(MappingContext.getCurrent(), LoggingEventExceptionDto.class, "event.id", (Supplier<Object>&Serializable) () -> this.getId(), this);
    props = new OppositeDtoList(MappingContext.getCurrent(), LoggingEventPropertyDto.class, "event.id", (Supplier<Object>&Serializable) () -> this.getId(), this);
  }
  
  /**
   * This feature is true if this dto is disposed.
   */
  @Dispose
  private boolean disposed;
  
  /**
   * The field is transient, so Java serialization does not write the dirty flag and it reads back
   * as false.
   */
  @Dirty
  private transient boolean dirty;
  
  /**
   * Defaults to 0, which equalVersions treats as unassigned.
   */
  @Id
  private int id;
  
  private long timestmp;
  
  private String formattedMessage;
  
  private String loggerName;
  
  private String levelString;
  
  private String threadName;
  
  private int referenceFlag;
  
  private String arg0;
  
  private String arg1;
  
  private String arg2;
  
  private String arg3;
  
  private String callerFilename;
  
  private String callerClass;
  
  private String callerMethod;
  
  private String callerLine;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<LoggingEventExceptionDto> exceptions;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<LoggingEventPropertyDto> props;
  
  /**
   * A listener added without a property name receives every event this dto fires.
   */
  public void addPropertyChangeListener(final PropertyChangeListener listener) {
    propertyChangeSupport.addPropertyChangeListener(listener);
  }
  
  /**
   * A listener added with a name receives only events for that property name.
   */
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
   * PropertyChangeSupport skips the event when the old and new values are equal and non-null, so
   * setting a field to its current value notifies no one.
   */
  public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
    propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
  }
  
  /**
   * Returns true if this dto is disposed - otherwise false.
   */
  public boolean isDisposed() {
    return disposed;
  }
  
  public boolean isDirty() {
    return dirty;
  }
  
  public void setDirty(final boolean dirty) {
    // The cast boxes the primitive for the Object-typed event call. The event fires even though
    // the field is transient.
    Boolean oldValue = (Boolean)this.dirty;
    this.dirty = dirty;
    firePropertyChange("dirty", oldValue, dirty);
  }
  
  private void checkDisposed() {
    // Only the association methods call this guard, so scalar setters keep working after dispose.
    if (this.isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  @Dispose
  public void dispose() {
    // Repeated calls return here, so the "disposed" event fires once, going from false to true.
    if (this.isDisposed()) {
      return;
    }
    // The boxed old value is always false here, because the early return above handles true.
    Boolean oldValue = (Boolean)disposed;
    disposed = true;
    firePropertyChange("disposed", oldValue, true);
  }
  
  public int getId() {
    return id;
  }
  
  public void setId(final int id) {
    Integer oldValue = (Integer)this.id;
    this.id = id;
    firePropertyChange("id", oldValue, id);
    // Runs after the event and replaces both child lists with new OppositeDtoList instances. A
    // list obtained before this call is no longer the one this dto returns, and no "exceptions" or
    // "props" event fires for the swap.
    installLazyCollections();
  }
  
  public long getTimestmp() {
    return timestmp;
  }
  
  public void setTimestmp(final long timestmp) {
    // Boxed to Long for the event; for example, the first setTimestmp(1000) fires 0 as the old
    // value and 1000 as the new one.
    Long oldValue = (Long)this.timestmp;
    this.timestmp = timestmp;
    firePropertyChange("timestmp", oldValue, timestmp);
  }
  
  public String getFormattedMessage() {
    return formattedMessage;
  }
  
  public void setFormattedMessage(final String formattedMessage) {
    String oldValue = this.formattedMessage;
    this.formattedMessage = formattedMessage;
    firePropertyChange("formattedMessage", oldValue, formattedMessage);
  }
  
  public String getLoggerName() {
    return loggerName;
  }
  
  public void setLoggerName(final String loggerName) {
    String oldValue = this.loggerName;
    this.loggerName = loggerName;
    firePropertyChange("loggerName", oldValue, loggerName);
  }
  
  public String getLevelString() {
    return levelString;
  }
  
  public void setLevelString(final String levelString) {
    String oldValue = this.levelString;
    this.levelString = levelString;
    firePropertyChange("levelString", oldValue, levelString);
  }
  
  public String getThreadName() {
    return threadName;
  }
  
  public void setThreadName(final String threadName) {
    String oldValue = this.threadName;
    this.threadName = threadName;
    firePropertyChange("threadName", oldValue, threadName);
  }
  
  public int getReferenceFlag() {
    return referenceFlag;
  }
  
  public void setReferenceFlag(final int referenceFlag) {
    Integer oldValue = (Integer)this.referenceFlag;
    this.referenceFlag = referenceFlag;
    firePropertyChange("referenceFlag", oldValue, referenceFlag);
  }
  
  public String getArg0() {
    return arg0;
  }
  
  public void setArg0(final String arg0) {
    String oldValue = this.arg0;
    this.arg0 = arg0;
    firePropertyChange("arg0", oldValue, arg0);
  }
  
  public String getArg1() {
    return arg1;
  }
  
  public void setArg1(final String arg1) {
    String oldValue = this.arg1;
    this.arg1 = arg1;
    firePropertyChange("arg1", oldValue, arg1);
  }
  
  public String getArg2() {
    return arg2;
  }
  
  public void setArg2(final String arg2) {
    String oldValue = this.arg2;
    this.arg2 = arg2;
    firePropertyChange("arg2", oldValue, arg2);
  }
  
  public String getArg3() {
    return arg3;
  }
  
  public void setArg3(final String arg3) {
    String oldValue = this.arg3;
    this.arg3 = arg3;
    firePropertyChange("arg3", oldValue, arg3);
  }
  
  public String getCallerFilename() {
    return callerFilename;
  }
  
  public void setCallerFilename(final String callerFilename) {
    String oldValue = this.callerFilename;
    this.callerFilename = callerFilename;
    firePropertyChange("callerFilename", oldValue, callerFilename);
  }
  
  public String getCallerClass() {
    return callerClass;
  }
  
  public void setCallerClass(final String callerClass) {
    String oldValue = this.callerClass;
    this.callerClass = callerClass;
    firePropertyChange("callerClass", oldValue, callerClass);
  }
  
  public String getCallerMethod() {
    return callerMethod;
  }
  
  public void setCallerMethod(final String callerMethod) {
    String oldValue = this.callerMethod;
    this.callerMethod = callerMethod;
    firePropertyChange("callerMethod", oldValue, callerMethod);
  }
  
  public String getCallerLine() {
    return callerLine;
  }
  
  public void setCallerLine(final String callerLine) {
    String oldValue = this.callerLine;
    this.callerLine = callerLine;
    firePropertyChange("callerLine", oldValue, callerLine);
  }
  
  /**
   * <p>Begin of bean association methods for exceptions
   */
  
  public List<LoggingEventExceptionDto> getExceptions() {
    // Writing through this view throws UnsupportedOperationException, so mutate through
    // addToExceptions and removeFromExceptions.
    return Collections.unmodifiableList(internalGetExceptions());
  }
  
  public List<LoggingEventExceptionDto> internalGetExceptions() {
    // Falls back to an empty ArrayList when the field is null, so the getters never return null.
    if (exceptions == null) {
      this.exceptions = new ArrayList();
    }
    return exceptions;
  }
  
  public void addToExceptions(final LoggingEventExceptionDto loggingEventExceptionDto) {
    checkDisposed();
    // This method does not touch the list itself; the link is set on the child, and a null child
    // throws NullPointerException.
    loggingEventExceptionDto.setEvent(this);
  }
  
  public void removeFromExceptions(final LoggingEventExceptionDto loggingEventExceptionDto) {
    checkDisposed();
    loggingEventExceptionDto.setEvent(null);
  }
  
  public void internalAddToExceptions(final LoggingEventExceptionDto loggingEventExceptionDto) {
    // Outside mapping mode, the old contents are snapshotted, the child is added, and an
    // "exceptions" event fires with the snapshot and the live list. In mapping mode nothing is
    // added.
    if(!MappingContext.isMappingMode()) {
      List<LoggingEventExceptionDto> oldList = null;
      // An AbstractOppositeDtoList copies itself, while any other list is copied into a new
      // ArrayList.
      if (this.internalGetExceptions() instanceof AbstractOppositeDtoList) {
        oldList = ((AbstractOppositeDtoList<LoggingEventExceptionDto>)this.internalGetExceptions()).copy();
      } else {
        oldList = new ArrayList(this.internalGetExceptions());
      }
      
      this.internalGetExceptions().add(loggingEventExceptionDto);
      firePropertyChange("exceptions", oldList, this.internalGetExceptions());
    }
  }
  
  public void internalRemoveFromExceptions(final LoggingEventExceptionDto loggingEventExceptionDto) {
    if(!MappingContext.isMappingMode()) {
      List<LoggingEventExceptionDto> oldList = null;
      if (this.internalGetExceptions() instanceof AbstractOppositeDtoList) {
        oldList = ((AbstractOppositeDtoList<LoggingEventExceptionDto>)this.internalGetExceptions()).copy();
      } else {
        oldList = new ArrayList(this.internalGetExceptions());
      }
      
      this.internalGetExceptions().remove(loggingEventExceptionDto);
      firePropertyChange("exceptions", oldList, this.internalGetExceptions());
    } else {
      // In mapping mode the child is still removed, only without an event.
      this.internalGetExceptions().remove(loggingEventExceptionDto);
    }
  }
  
  /**
   * <p>End of bean association methods for exceptions
   */
  public void setExceptions(final List<LoggingEventExceptionDto> exceptions) {
    checkDisposed();
    // The array copy keeps the loop valid while each removeFromExceptions call can shrink the
    // list. internalGetExceptions runs before the size is read, so the field is not null there.
    for (LoggingEventExceptionDto dto : internalGetExceptions().toArray(new LoggingEventExceptionDto[this.exceptions.size()])) {
      removeFromExceptions(dto);
    }
    // A null argument leaves the list emptied and attaches nothing.
    if(exceptions == null) {
      return;
    }
    for(LoggingEventExceptionDto dto : exceptions) {
      addToExceptions(dto);
    }
  }
  
  /**
   * <p>Begin of bean association methods for props
   */
  
  public List<LoggingEventPropertyDto> getProps() {
    // Writing through this view throws UnsupportedOperationException, so mutate through addToProps
    // and removeFromProps.
    return Collections.unmodifiableList(internalGetProps());
  }
  
  public List<LoggingEventPropertyDto> internalGetProps() {
    if (props == null) {
      this.props = new ArrayList();
    }
    return props;
  }
  
  public void addToProps(final LoggingEventPropertyDto loggingEventPropertyDto) {
    checkDisposed();
    // This method does not touch the list itself; the link is set on the property entry.
    loggingEventPropertyDto.setEvent(this);
  }
  
  public void removeFromProps(final LoggingEventPropertyDto loggingEventPropertyDto) {
    checkDisposed();
    loggingEventPropertyDto.setEvent(null);
  }
  
  public void internalAddToProps(final LoggingEventPropertyDto loggingEventPropertyDto) {
    // Follows the same snapshot, add and event pattern as internalAddToExceptions, firing "props";
    // in mapping mode nothing is added.
    if(!MappingContext.isMappingMode()) {
      List<LoggingEventPropertyDto> oldList = null;
      if (this.internalGetProps() instanceof AbstractOppositeDtoList) {
        oldList = ((AbstractOppositeDtoList<LoggingEventPropertyDto>)this.internalGetProps()).copy();
      } else {
        oldList = new ArrayList(this.internalGetProps());
      }
      
      this.internalGetProps().add(loggingEventPropertyDto);
      firePropertyChange("props", oldList, this.internalGetProps());
    }
  }
  
  public void internalRemoveFromProps(final LoggingEventPropertyDto loggingEventPropertyDto) {
    if(!MappingContext.isMappingMode()) {
      List<LoggingEventPropertyDto> oldList = null;
      if (this.internalGetProps() instanceof AbstractOppositeDtoList) {
        oldList = ((AbstractOppositeDtoList<LoggingEventPropertyDto>)this.internalGetProps()).copy();
      } else {
        oldList = new ArrayList(this.internalGetProps());
      }
      
      this.internalGetProps().remove(loggingEventPropertyDto);
      firePropertyChange("props", oldList, this.internalGetProps());
    } else {
      // In mapping mode the entry is still removed, only without an event.
      this.internalGetProps().remove(loggingEventPropertyDto);
    }
  }
  
  /**
   * <p>End of bean association methods for props
   */
  public void setProps(final List<LoggingEventPropertyDto> props) {
    checkDisposed();
    // Detaches every current entry before attaching the new ones. For example, replacing [a, b]
    // with [c] first removes a and b, then adds c.
    for (LoggingEventPropertyDto dto : internalGetProps().toArray(new LoggingEventPropertyDto[this.props.size()])) {
      removeFromProps(dto);
    }
    if(props == null) {
      return;
    }
    for(LoggingEventPropertyDto dto : props) {
      addToProps(dto);
    }
  }
  
  /**
   * this implementation restricts equals check to the id property value.
   * 
   * @param obj
   * @return true if successful otherwise false
   */
  public boolean equalVersions(final Object obj) {
    if (this == obj)
    	return true;
    if (obj == null)
    	return false;
    // Requires an exact class match, so a subclass instance never counts as equal here.
    if (getClass() != obj.getClass())
    	return false;
    LoggingEventDto other = (LoggingEventDto) obj;
    // Equal ids count only when they are nonzero. Ids 7 and 7 give true, 0 and 0 give false, and 7
    // and 8 give false; all other fields are ignored.
    if (this.id == other.id && (other.id != 0 || this.id != 0))
    	return true;
    return false;
  }
  
  /**
   * Received change events are ignored.
   */
  public void propertyChange(final PropertyChangeEvent event) {
  }
}
