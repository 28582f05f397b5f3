/*
 * Holds one named entry of a CashDrawerCurrencyDto with a factor, an ordering and an amount, plus
 * a reference back to that drawer. Scalar setters only store the value and announce the old and
 * new value; setDrawer also keeps the drawer's bills in step and refuses to run on a disposed
 * object.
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
public class CashDrawerBillDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  @DomainReference
  @FilterDepth(depth = 0)
  private CashDrawerCurrencyDto drawer;
  
  private String name;
  
  private double factor;
  
  private int ordering;
  
  private int amount;
  
  /**
   * Runs the install hook; no collections of its own.
   */
  public CashDrawerBillDto() {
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
   * Throws a RuntimeException naming this object once disposed; only setDrawer calls it.
   */
  private void checkDisposed() {
    if (isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  @Override
  @Dispose
  public void dispose() {
    // Repeat calls return here without reaching the base class.
    if (isDisposed()) {
      return;
    }
    super.dispose();
  }
  
  public CashDrawerCurrencyDto getDrawer() {
    return drawer;
  }
  
  public void setDrawer(final CashDrawerCurrencyDto drawer) {
    // Detach from the old drawer's bills, store the new value, then attach to the new drawer;
    // moving from drawer X to Y calls X.internalRemoveFromBills(this), fires drawer X to Y, then
    // calls Y.internalAddToBills(this), and null just detaches.
    checkDisposed();
    if (this.drawer != null) {
      this.drawer.internalRemoveFromBills(this);
    }
    internalSetDrawer(drawer);
    if (this.drawer != null) {
      this.drawer.internalAddToBills(this);
    }
  }
  
  /**
   * Updates only this side and fires drawer, without touching the drawer's bills.
   */
  public void internalSetDrawer(final CashDrawerCurrencyDto drawer) {
    CashDrawerCurrencyDto oldDrawer = this.drawer;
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
  
  public void setFactor(final double factor) {
    // The old double is boxed into a Double so firePropertyChange gets both values as objects.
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
