/*
 * Keeps a list of user account DTOs whose changes are reported to property change listeners as
 * "userAccounts". Reads and writes all go through internalGetUserAccounts, which creates an
 * ArrayList the first time it is needed. addTo, removeFrom and setUserAccounts throw a
 * RuntimeException after dispose and otherwise call the internal add or remove. These copy the
 * list, apply the change, and fire with the copy as old value and the live list as new value. In
 * mapping mode the internal methods touch only the list.
 */
package net.pelnono.sample.foodmartmanual.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.osbp.authentication.account.dtos.UserAccountDto;
import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.annotations.Dirty;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;

@SuppressWarnings("all")
public class UserWorkloadDto implements IDto, Serializable, PropertyChangeListener {
  /**
   * Shared notifier for dirty, disposed and userAccounts changes; it skips events whose old and
   * new values are equal and non-null.
   */
  private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
  
  @Dispose
  private boolean disposed;
  
  /**
   * flag, the <code>dirty</code> state of the DTO.
   */
  @Dirty
  private transient boolean dirty;
  
  @DomainReference
  private List<UserAccountDto> userAccounts;
  
  /**
   * The user account list is not built here; internalGetUserAccounts creates it when first asked.
   */
  public UserWorkloadDto() {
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
    // The boxed old flag is compared with the new one by equals, so repeating the current value
    // sends no "dirty" event.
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
    // A second dispose call returns here, so listeners get the "disposed" event just once.
    if (isDisposed()) {
      return;
    }
    Boolean oldValue = disposed;
    this.disposed = true;
    firePropertyChange("disposed", oldValue, this.disposed);
  }
  
  /**
   * ContentSlot 'UserAccounts'.
   */
  public List<UserAccountDto> getUserAccounts() {
    // A read-only view over the live list: it reflects later changes, but its mutators throw
    // UnsupportedOperationException.
    return Collections.unmodifiableList(this.internalGetUserAccounts());
  }
  
  /**
   * Hands out the backing list itself; changes made through it bypass checkDisposed and produce no
   * event.
   */
  public List<UserAccountDto> internalGetUserAccounts() {
    if (this.userAccounts == null) {
      this.userAccounts = new ArrayList<UserAccountDto>();
    }
    return this.userAccounts;
  }
  
  public void addToUserAccounts(final UserAccountDto userAccounts) {
    checkDisposed();
    internalAddToUserAccounts(userAccounts);
  }
  
  public void removeFromUserAccounts(final UserAccountDto userAccounts) {
    checkDisposed();
    internalRemoveFromUserAccounts(userAccounts);
  }
  
  public void internalAddToUserAccounts(final UserAccountDto userAccounts) {
    List<UserAccountDto> oldValue = null;
    
    // While mapping, additions take effect, as removals below do, without an
    // event.
    if (MappingContext.isMappingMode()) {
      internalGetUserAccounts().add(userAccounts);
      return;
    }
    // The copy has to be taken before the change, because an old value that is the live list
    // itself would equal the new one and the event would be dropped.
    if (internalGetUserAccounts() instanceof AbstractOppositeDtoList) {
      oldValue = ((AbstractOppositeDtoList<UserAccountDto>)internalGetUserAccounts()).copy();
    }
    else {
      oldValue = new ArrayList<UserAccountDto>(internalGetUserAccounts());
    }
    internalGetUserAccounts().add(userAccounts);
    firePropertyChange("userAccounts", oldValue, internalGetUserAccounts());
  }
  
  public void internalRemoveFromUserAccounts(final UserAccountDto userAccounts) {
    List<UserAccountDto> oldValue = null;
    
    if (MappingContext.isMappingMode()) {
      internalGetUserAccounts().remove(userAccounts);
      return;
    }
    // If the account is absent, remove leaves the list unchanged, the copy equals it, and
    // PropertyChangeSupport delivers nothing.
    if (internalGetUserAccounts() instanceof AbstractOppositeDtoList) {
      oldValue = ((AbstractOppositeDtoList<UserAccountDto>)internalGetUserAccounts()).copy();
    }
    else {
      oldValue = new ArrayList<UserAccountDto>(internalGetUserAccounts());
    }
    internalGetUserAccounts().remove(userAccounts);
    firePropertyChange("userAccounts", oldValue, internalGetUserAccounts());
  }
  
  public void setUserAccounts(final List<UserAccountDto> userAccounts) {
    checkDisposed();
    
    // Calling internalGetUserAccounts first makes this.userAccounts non-null before its size is
    // read. The array snapshot lets each removeFromUserAccounts call change the list without
    // disturbing the loop.
    for (UserAccountDto e : internalGetUserAccounts().toArray(new UserAccountDto[this.userAccounts.size()])) {
      // remove all current elements
      removeFromUserAccounts(e);
    }
    
    // With null the method ends after clearing. Example: replacing [u1] with [u2, u3] fires one
    // removal and two additions. Passing getUserAccounts() of this same DTO ends empty, because
    // that view has already been cleared.
    if (userAccounts == null) {
      return;
    }
    
    for (UserAccountDto element : userAccounts) {
      addToUserAccounts(element);
    }
  }
  
  /**
   * Incoming change events are ignored; the DTO only reports its own changes.
   */
  public void propertyChange(final PropertyChangeEvent event) {
  }
}
