/*
 * One unit of a currency, with a name, factor, ordering, type and a back-reference to its
 * CurrencyDto; every setter fires a property event. setCurrency is the side that keeps
 * CurrencyDto's units list in step.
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
public class CurrencyUnitDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {
  @DomainReference
  @FilterDepth(depth = 0)
  private CurrencyDto currency;

  private String name;

  private double factor;

  private int ordering;

  private int type;

  public CurrencyUnitDto() {
    installLazyCollections();
  }

  @Override
  protected void installLazyCollections() {
    super.installLazyCollections();
  }

  private void checkDisposed() {
    if(isDisposed()) {
    	throw new RuntimeException("Object already disposed: " + this);
    }
  }

  @Dispose()
  public void dispose() {
    if(isDisposed()) {
      return;
    }
    super.dispose();
  }

  public CurrencyDto getCurrency() {
    return currency;
  }

  /**
   * Order matters: the unit leaves the old currency's list while this.currency still points there,
   * then the field is replaced, then the unit joins the new list. Example: moving from A to B
   * removes it from A's units and adds it to B's. Calling setCurrency(A) while already on A
   * removes and re-adds it, so A never lists it twice.
   */
  public void setCurrency(final CurrencyDto currency) {
    checkDisposed();
    if(this.currency != null) {
      this.currency.internalRemoveFromUnits(this);
    }
    internalSetCurrency(currency);
    if(this.currency != null) {
      this.currency.internalAddToUnits(this);
    }
  }

  /**
   * Changes only this field and fires the event; neither currency's list is touched.
   */
  public void internalSetCurrency(final CurrencyDto currency) {
    CurrencyDto oldCurrency = this.currency;
    this.currency = currency;
    firePropertyChange("currency", oldCurrency, currency);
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
    // The old primitive is boxed into a Double so the event carries objects; ordering and type box
    // theirs into Integer the same way.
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

  public int getType() {
    return type;
  }

  public void setType(final int type) {
    Integer oldType = this.type;
    this.type = type;
    firePropertyChange("type", oldType, type);
  }

  public void propertyChange(final PropertyChangeEvent event) {
    super.propertyChange(event);
  }
}
