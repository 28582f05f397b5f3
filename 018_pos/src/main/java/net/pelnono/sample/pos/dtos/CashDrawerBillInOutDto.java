/*
 * Holds a named entry that belongs to a CashDrawerInOutCurrencyDto, recording a factor, an
 * ordering and an amount. Each setter announces the change with the old and new value; setDrawer
 * also keeps the drawer's inoutbills consistent from both ends and fails on a disposed object.
 */
package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

@SuppressWarnings("all")
public class CashDrawerBillInOutDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  @DomainReference
  @FilterDepth(depth = 0)
  private CashDrawerInOutCurrencyDto drawer;
  
  private String name;
  
  private double factor;
  
  private int ordering;
  
  private int amount;
  
  /**
   * Calls the install hook, which here only defers to the base class.
   */
  public CashDrawerBillInOutDto() {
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
  
  /**
   * Used by setDrawer alone; throws a RuntimeException including this object's text once disposed.
   */
  private void checkDisposed() {
    if (isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  @Override
  @Dispose
  public void dispose() {
    // An already disposed object leaves here, so the base disposal isn't repeated.
    if (isDisposed()) {
      return;
    }
    super.dispose();
  }
  
  public CashDrawerInOutCurrencyDto getDrawer() {
    return drawer;
  }
  
  public void setDrawer(final CashDrawerInOutCurrencyDto drawer) {
    // The old drawer drops this entry before the field changes and the new drawer gains it
    // afterwards; from X to Y this runs X.internalRemoveFromInoutbills(this), fires drawer X to Y,
    // then runs Y.internalAddToInoutbills(this). Null only detaches, and passing the current
    // drawer removes and re-adds.
    checkDisposed();
    if (this.drawer != null) {
      this.drawer.internalRemoveFromInoutbills(this);
    }
    internalSetDrawer(drawer);
    if (this.drawer != null) {
      this.drawer.internalAddToInoutbills(this);
    }
  }
  
  /**
   * One-sided update: changes the field and fires drawer but leaves the drawer's inoutbills alone.
   */
  public void internalSetDrawer(final CashDrawerInOutCurrencyDto drawer) {
    CashDrawerInOutCurrencyDto oldDrawer = this.drawer;
    this.drawer = drawer;
    firePropertyChange("drawer", oldDrawer, drawer);
  }
  
  public String getName() {
    return name;
  }
  
  public void setName(final String name) {
    String oldName = this.name;
    this.name = name;
    firePropertyChange("name", oldName, name);
  }
  
  public double getFactor() {
    return factor;
  }
  
  /**
   * Boxes the old value to Double, as setOrdering and setAmount box to Integer, so
   * firePropertyChange receives objects.
   */
  public void setFactor(final double factor) {
    Double oldFactor = this.factor;
    this.factor = factor;
    firePropertyChange("factor", oldFactor, factor);
  }
  
  public int getOrdering() {
    return ordering;
  }
  
  public void setOrdering(final int ordering) {
    Integer oldOrdering = this.ordering;
    this.ordering = ordering;
    firePropertyChange("ordering", oldOrdering, ordering);
  }
  
  public int getAmount() {
    return amount;
  }
  
  public void setAmount(final int amount) {
    Integer oldAmount = this.amount;
    this.amount = amount;
    firePropertyChange("amount", oldAmount, amount);
  }
  
  @Override
  public void propertyChange(final PropertyChangeEvent evt) {
    super.propertyChange(evt);
  }
}
