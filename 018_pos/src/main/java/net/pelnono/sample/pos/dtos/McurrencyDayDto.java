/*
 * Serializable DTO for a dated set of currency rates: a rating date, a single link to a currency
 * stream and a one-to-many list of McurrencyDto rows. Rate membership is driven from the rate
 * side. addToCurrencyRates and removeFromCurrencyRates call the rate's setCurrency_day, which
 * detaches the rate from its previous day through internalRemoveFromCurrencyRates. It then
 * attaches the rate here through internalAddToCurrencyRates. The stream link follows the same
 * detach, store, attach order in setCurrencyday_stream.
 */
package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

@SuppressWarnings("all")
public class McurrencyDayDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {
  @Valid
  private Date ratingDate;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private McurrencyStreamDto currencyday_stream;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<McurrencyDto> currencyRates;
  
  public McurrencyDayDto() {
    installLazyCollections();
  }
  
  protected void installLazyCollections() {
    super.installLazyCollections();
    // Opposite list keyed on each rate's currency_day.id, with this day's id supplied on demand
    // through a serializable lambda.
    currencyRates = new OppositeDtoList<McurrencyDto>(MappingContext.getCurrent(), net.pelnono.sample.pos.dtos.McurrencyDto.class, "currency_day.id", (Supplier<Object> & Serializable) () -> getId(), this);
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
  
  public Date getRatingDate() {
    return ratingDate;
  }
  
  public void setRatingDate(final Date ratingDate) {
    Date oldRatingDate = this.ratingDate;
    this.ratingDate = ratingDate;
    firePropertyChange("ratingDate", oldRatingDate, ratingDate);
  }
  
  public McurrencyStreamDto getCurrencyday_stream() {
    return currencyday_stream;
  }
  
  /**
   * Detaches this day from the old stream before storing and attaches it to the new one
   * afterwards; null leaves the day unlinked.
   */
  public void setCurrencyday_stream(final McurrencyStreamDto currencyday_stream) {
  	checkDisposed();
    if (this.currencyday_stream != null) {
    	this.currencyday_stream.internalRemoveFromCurrencyDays(this);
    }
    internalSetCurrencyday_stream(currencyday_stream);
    if (this.currencyday_stream != null) {
    	this.currencyday_stream.internalAddToCurrencyDays(this);
    }
  }
  
  public void internalSetCurrencyday_stream(final McurrencyStreamDto currencyday_stream) {
    McurrencyStreamDto oldCurrencyday_stream = this.currencyday_stream;
    this.currencyday_stream = currencyday_stream;
    firePropertyChange("currencyday_stream", oldCurrencyday_stream, currencyday_stream);
  }
  
  public List<McurrencyDto> getCurrencyRates() {
    return Collections.<McurrencyDto>unmodifiableList(internalGetCurrencyRates());
  }
  
  public List<McurrencyDto> internalGetCurrencyRates() {
    if (currencyRates == null) {
      this.currencyRates = new ArrayList<McurrencyDto>();
    }
    return currencyRates;
  }
  
  /**
   * Worked path: day.addToCurrencyRates(r), where r belongs to oldDay, calls
   * r.setCurrency_day(day). That removes r from oldDay's list, stores day and fires currency_day,
   * then adds r to this list and fires currencyRates.
   */
  public void addToCurrencyRates(final McurrencyDto mcurrencyDto) {
  	checkDisposed();
    mcurrencyDto.setCurrency_day(McurrencyDayDto.this);
  }
  
  public void removeFromCurrencyRates(final McurrencyDto mcurrencyDto) {
  	checkDisposed();
    mcurrencyDto.setCurrency_day(null);
  }
  
  /**
   * Skipped entirely in mapping mode, so neither the list nor its listeners change then.
   */
  public void internalAddToCurrencyRates(final McurrencyDto mcurrencyDto) {
    if (!MappingContext.isMappingMode()) {
      List<McurrencyDto> oldList = null;
      if (internalGetCurrencyRates() instanceof AbstractOppositeDtoList) {
        oldList = (List<McurrencyDto>) ((AbstractOppositeDtoList) internalGetCurrencyRates()).copy();
      } else {
        oldList = new ArrayList<McurrencyDto>(internalGetCurrencyRates());
      }
      internalGetCurrencyRates().add(mcurrencyDto);
      firePropertyChange("currencyRates", oldList, internalGetCurrencyRates());
    }
  }
  
  /**
   * Removal happens even in mapping mode; only the change event is suppressed there.
   */
  public void internalRemoveFromCurrencyRates(final McurrencyDto mcurrencyDto) {
    if (!MappingContext.isMappingMode()) {
      List<McurrencyDto> oldList = null;
      if (internalGetCurrencyRates() instanceof AbstractOppositeDtoList) {
        oldList = (List<McurrencyDto>) ((AbstractOppositeDtoList) internalGetCurrencyRates()).copy();
      } else {
        oldList = new ArrayList<McurrencyDto>(internalGetCurrencyRates());
      }
      internalGetCurrencyRates().remove(mcurrencyDto);
      firePropertyChange("currencyRates", oldList, internalGetCurrencyRates());
    } else {
      internalGetCurrencyRates().remove(mcurrencyDto);
    }
  }
  
  /**
   * Iterates over an array copy, because each removeFromCurrencyRates reaches
   * internalRemoveFromCurrencyRates through the rate and shrinks this list. A null argument stops
   * after the clearing loop.
   */
  public void setCurrencyRates(final List<McurrencyDto> currencyRates) {
  	checkDisposed();
    {
      for (McurrencyDto dto : internalGetCurrencyRates().toArray(new McurrencyDto[this.currencyRates.size()])) {
        removeFromCurrencyRates(dto);
      }
    }
    if (currencyRates == null) {
      return;
    }
    for (McurrencyDto dto : currencyRates) {
      addToCurrencyRates(dto);
    }
  }
  
  public void propertyChange(final PropertyChangeEvent event) {
    super.propertyChange(event);
  }
  
}
