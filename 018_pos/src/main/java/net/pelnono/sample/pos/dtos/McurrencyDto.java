/*
 * Serializable DTO for one currency rate: a conversion ratio, a date, and links to a
 * McurrencyDayDto and a McurrencyNamesDto. The two link setters keep the owner's currencyRates
 * collection consistent. They remove this rate from the old owner before storing the new value and
 * add it to the new owner afterwards. McurrencyDayDto's add and remove methods route through
 * setCurrency_day, so that setter is where the day relationship actually changes.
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
public class McurrencyDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {
  private double conversion_ratio;
  
  @Valid
  private Date currencyDate;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private McurrencyDayDto currency_day;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private McurrencyNamesDto currency_name;
  
  public McurrencyDto() {
    installLazyCollections();
  }
  
  protected void installLazyCollections() {
    super.installLazyCollections();
  }
  
  private void checkDisposed() {
    if (isDisposed()) {
      throw new RuntimeException(new StringBuilder("Object already disposed: ").append(this).toString());
    }
  }
  
  @Dispose
  public void dispose() {
    if (isDisposed()) {
      return;
    }
    super.dispose();
  }
  
  public double getConversion_ratio() {
    return conversion_ratio;
  }
  
  /**
   * Boxes the old value into a Double for the event; any double, NaN included, is stored as given.
   */
  public void setConversion_ratio(final double conversion_ratio) {
    Double oldConversion_ratio = this.conversion_ratio;
    this.conversion_ratio = conversion_ratio;
    firePropertyChange("conversion_ratio", oldConversion_ratio, conversion_ratio);
  }
  
  public Date getCurrencyDate() {
    return currencyDate;
  }
  
  public void setCurrencyDate(final Date currencyDate) {
    Date oldCurrencyDate = this.currencyDate;
    this.currencyDate = currencyDate;
    firePropertyChange("currencyDate", oldCurrencyDate, currencyDate);
  }
  
  public McurrencyDayDto getCurrency_day() {
    return currency_day;
  }
  
  /**
   * Throws if this rate is disposed. Reassigning the same day still calls that day's remove and
   * then its add, so the rate ends up re-listed and each step may fire its own currencyRates
   * event.
   */
  public void setCurrency_day(final McurrencyDayDto currency_day) {
  	checkDisposed();
    if (this.currency_day != null) {
    	this.currency_day.internalRemoveFromCurrencyRates(this);
    }
    internalSetCurrency_day(currency_day);
    if (this.currency_day != null) {
    	this.currency_day.internalAddToCurrencyRates(this);
    }
  }
  
  /**
   * Stores the value and fires only; the day's list is not updated, so a direct call leaves that
   * collection unchanged.
   */
  public void internalSetCurrency_day(final McurrencyDayDto currency_day) {
    McurrencyDayDto oldCurrency_day = this.currency_day;
    this.currency_day = currency_day;
    firePropertyChange("currency_day", oldCurrency_day, currency_day);
  }
  
  public McurrencyNamesDto getCurrency_name() {
    return currency_name;
  }
  
  /**
   * Same detach, store, attach sequence as setCurrency_day, here against the currency name's
   * currencyRates collection.
   */
  public void setCurrency_name(final McurrencyNamesDto currency_name) {
  	checkDisposed();
    if (this.currency_name != null) {
    	this.currency_name.internalRemoveFromCurrencyRates(this);
    }
    internalSetCurrency_name(currency_name);
    if (this.currency_name != null) {
    	this.currency_name.internalAddToCurrencyRates(this);
    }
  }
  
  public void internalSetCurrency_name(final McurrencyNamesDto currency_name) {
    McurrencyNamesDto oldCurrency_name = this.currency_name;
    this.currency_name = currency_name;
    firePropertyChange("currency_name", oldCurrency_name, currency_name);
  }
  
  public void propertyChange(final PropertyChangeEvent event) {
    super.propertyChange(event);
  }
  
}
