/*
 * Links a cashier to a CashDrawerDayDto and a CashDrawerCloseDto, with a now timestamp. Each of
 * the three references is kept in step from both ends: the setter checks disposal, detaches from
 * the old target's collection, stores the value through its internalSet method, then attaches to
 * the new target. The internalSet methods change only this side and fire the matching property
 * event.
 */
package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Date;

import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

@SuppressWarnings("all")
public class CashDrawerCashierDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  @DomainReference
  @FilterDepth(depth = 0)
  private CashDrawerDayDto drawer;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private CashierDto cashier;
  
  @Valid
  private Date now;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private CashDrawerCloseDto close;
  
  /**
   * Runs the install hook; no collections are added here.
   */
  public CashDrawerCashierDto() {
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
   * Throws a RuntimeException naming this object once disposed; called first in all three
   * reference setters.
   */
  private void checkDisposed() {
    if (isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  @Override
  @Dispose
  public void dispose() {
    // Already disposed objects return without calling the base class again.
    if (isDisposed()) {
      return;
    }
    super.dispose();
  }
  
  public CashDrawerDayDto getDrawer() {
    return drawer;
  }
  
  public void setDrawer(final CashDrawerDayDto drawer) {
    // For a move from day D1 to D2 this calls D1.internalRemoveFromCashiers(this), fires drawer D1
    // to D2, then calls D2.internalAddToCashiers(this); null only detaches.
    checkDisposed();
    if (this.drawer != null) {
      this.drawer.internalRemoveFromCashiers(this);
    }
    internalSetDrawer(drawer);
    if (this.drawer != null) {
      this.drawer.internalAddToCashiers(this);
    }
  }
  
  public void internalSetDrawer(final CashDrawerDayDto drawer) {
    CashDrawerDayDto oldDrawer = this.drawer;
    this.drawer = drawer;
    firePropertyChange("drawer", oldDrawer, drawer);
  }
  
  public CashierDto getCashier() {
    return cashier;
  }
  
  public void setCashier(final CashierDto cashier) {
    // Same order, but the cashier side keeps this entry in its cashierdrawers.
    checkDisposed();
    if (this.cashier != null) {
      this.cashier.internalRemoveFromCashierdrawers(this);
    }
    internalSetCashier(cashier);
    if (this.cashier != null) {
      this.cashier.internalAddToCashierdrawers(this);
    }
  }
  
  public void internalSetCashier(final CashierDto cashier) {
    CashierDto oldCashier = this.cashier;
    this.cashier = cashier;
    firePropertyChange("cashier", oldCashier, cashier);
  }
  
  public Date getNow() {
    return now;
  }
  
  /**
   * Plain setter: no disposal check and no other side to update.
   */
  public void setNow(final Date now) {
    Date oldNow = this.now;
    this.now = now;
    firePropertyChange("now", oldNow, now);
  }
  
  public CashDrawerCloseDto getClose() {
    return close;
  }
  
  public void setClose(final CashDrawerCloseDto close) {
    // The close side also collects entries in its cashiers, so a close and a day drawer can each
    // hold this entry.
    checkDisposed();
    if (this.close != null) {
      this.close.internalRemoveFromCashiers(this);
    }
    internalSetClose(close);
    if (this.close != null) {
      this.close.internalAddToCashiers(this);
    }
  }
  
  public void internalSetClose(final CashDrawerCloseDto close) {
    CashDrawerCloseDto oldClose = this.close;
    this.close = close;
    firePropertyChange("close", oldClose, close);
  }
  
  @Override
  public void propertyChange(final PropertyChangeEvent evt) {
    super.propertyChange(evt);
  }
}
