/*
 * Holds a beeper's name and three integer settings, type, length and frequency, with plain getters
 * and setters that each report the old and new value through the base class's firePropertyChange.
 * It has no references to other objects, and no setter checks for disposal.
 */
package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

@SuppressWarnings("all")
public class BeeperDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {
  private String name;
  
  private int type;
  
  private int length;
  
  private int frequency;
  
  /**
   * Runs the install hook; no collections are added here.
   */
  public BeeperDto() {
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
  
  private void checkDisposed() {
    if (isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  @Override
  @Dispose
  public void dispose() {
    // Returns early for an already disposed object instead of calling the base class again.
    if (isDisposed()) {
      return;
    }
    super.dispose();
  }
  
  public String getName() {
    return name;
  }
  
  public void setName(final String name) {
    String oldName = this.name;
    this.name = name;
    firePropertyChange("name", oldName, name);
  }
  
  public int getType() {
    return type;
  }
  
  public void setType(final int type) {
    // The old int is boxed into an Integer and the new one autoboxes, so both go to
    // firePropertyChange as objects; setLength and setFrequency do the same.
    Integer oldType = this.type;
    this.type = type;
    firePropertyChange("type", oldType, type);
  }
  
  public int getLength() {
    return length;
  }
  
  public void setLength(final int length) {
    Integer oldLength = this.length;
    this.length = length;
    firePropertyChange("length", oldLength, length);
  }
  
  public int getFrequency() {
    return frequency;
  }
  
  public void setFrequency(final int frequency) {
    Integer oldFrequency = this.frequency;
    this.frequency = frequency;
    firePropertyChange("frequency", oldFrequency, frequency);
  }
  
  @Override
  public void propertyChange(final PropertyChangeEvent evt) {
    super.propertyChange(evt);
  }
}
