/*
 * Groups the currency day records of one import, with an import date and a latest flag, and holds
 * the parent side of a two-way link to McurrencyDayDto. Public add and remove calls hand the
 * change to the day's setCurrencyday_stream. internalAddToCurrencyDays and
 * internalRemoveFromCurrencyDays edit the list itself and fire events. In mapping mode they skip
 * the event, and the add method also skips the change. Relation mutators throw once the DTO is
 * disposed.
 */
package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

@SuppressWarnings("all")
public class McurrencyStreamDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {
  @Valid
  private Date importDate;
  
  private boolean latest;
  
  /**
   * Child list; getCurrencyDays exposes it read-only and internalGetCurrencyDays exposes the live
   * list.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  private List<McurrencyDayDto> currencyDays;
  
  public McurrencyStreamDto() {
    installLazyCollections();
  }
  
  @Override
  protected void installLazyCollections() {
    super.installLazyCollections();
    // Bound to the days' currencyday_stream.id path; the serializable supplier reads this stream's
    // id lazily, so the id may be assigned later.
    currencyDays = new OppositeDtoList<McurrencyDayDto>(org.eclipse.osbp.dsl.dto.lib.MappingContext.getCurrent(), McurrencyDayDto.class, "currencyday_stream.id", ((java.io.Serializable & java.util.function.Supplier<Object>) () -> {return this.getId();}), this);
    
  }
  
  /**
   * Called first by each relation mutator, so a disposed stream fails before any list is touched.
   */
  private void checkDisposed() {
    if(isDisposed()){
    	throw new RuntimeException("Object already disposed: "+this);
    }
  }
  
  @Dispose
  public void dispose() {
    // Idempotent: a disposed stream returns without calling the superclass again.
    if(isDisposed()){
      return;
    }
    super.dispose();
  }
  
  public Date getImportDate() {
    return this.importDate;
  }
  
  public void setImportDate(final Date importDate) {
    Date oldImportDate = this.importDate;
    this.importDate = importDate;
    firePropertyChange("importDate",oldImportDate, importDate);
  }
  
  public boolean getLatest() {
    return this.latest;
  }
  
  public void setLatest(final boolean latest) {
    // Boxing the old primitive lets it travel in the event alongside the new value.
    Boolean oldLatest = this.latest;
    this.latest = latest;
    firePropertyChange("latest",oldLatest, latest);
  }
  
  public List<McurrencyDayDto> getCurrencyDays() {
    return Collections.unmodifiableList(internalGetCurrencyDays());
  }
  
  public List<McurrencyDayDto> internalGetCurrencyDays() {
    // A null list becomes an empty ArrayList, so reads never return null.
    if(currencyDays == null){
    	currencyDays = new ArrayList<>();
    }
    return this.currencyDays;
  }
  
  public void addToCurrencyDays(final McurrencyDayDto mcurrencyDayDto) {
    checkDisposed();
    // Delegates to the day's setter. Apart from installLazyCollections, only the internal add and
    // remove methods edit the list in this class.
    mcurrencyDayDto.setCurrencyday_stream(this);
  }
  
  public void removeFromCurrencyDays(final McurrencyDayDto mcurrencyDayDto) {
    checkDisposed();
    // A null argument throws NullPointerException here before anything changes.
    mcurrencyDayDto.setCurrencyday_stream(null);
  }
  
  /**
   * only used internally in generated setters, don't use it in your code
   */
  public void internalAddToCurrencyDays(final McurrencyDayDto mcurrencyDayDto) {
    // In mapping mode the day is not added and no event fires.
    if(!MappingContext.isMappingMode()){
    	Object oldValue;
    	// The copy is made before the change so listeners can compare old and new contents.
    	if(internalGetCurrencyDays() instanceof AbstractOppositeDtoList<?>) {
    		oldValue = ((AbstractOppositeDtoList<McurrencyDayDto>) internalGetCurrencyDays()).copy();
    	}else{
    		oldValue = new ArrayList<McurrencyDayDto>(internalGetCurrencyDays());
    	}
    	internalGetCurrencyDays().add(mcurrencyDayDto);
    	firePropertyChange("currencyDays",oldValue, internalGetCurrencyDays());
    }
  }
  
  /**
   * only used internally in generated setters, don't use it in your code
   */
  public void internalRemoveFromCurrencyDays(final McurrencyDayDto mcurrencyDayDto) {
    // In both modes the day is removed; the event fires only outside mapping mode.
    if(!MappingContext.isMappingMode()){
    	Object oldValue;
    	if(internalGetCurrencyDays() instanceof AbstractOppositeDtoList<?>) {
    		oldValue = ((AbstractOppositeDtoList<McurrencyDayDto>) internalGetCurrencyDays()).copy();
    	}else{
    		oldValue = new ArrayList<McurrencyDayDto>(internalGetCurrencyDays());
    	}
    	internalGetCurrencyDays().remove(mcurrencyDayDto);
    	firePropertyChange("currencyDays",oldValue, internalGetCurrencyDays());
    } else {
    	internalGetCurrencyDays().remove(mcurrencyDayDto);
    }
  }
  
  public void setCurrencyDays(final List<McurrencyDayDto> currencyDays) {
    checkDisposed();
    
    // need to copy the list to avoid concurrent modification exceptions
    for(McurrencyDayDto dto : internalGetCurrencyDays().toArray(new McurrencyDayDto[this.currencyDays.size()])) {
    	removeFromCurrencyDays(dto);
    }
    // Example: with days [d0] and the argument [d1, d2], d0 is detached first and then d1 and d2
    // are added in order; null stops after the detaching.
    if(currencyDays == null){
    	return;
    }
    for(McurrencyDayDto dto : currencyDays) {
    	addToCurrencyDays(dto);
    }
  }
  
  @Override
  public void propertyChange(final PropertyChangeEvent event) {
    super.propertyChange(event);
  }
}
