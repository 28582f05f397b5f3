/*
 * Groups currency-name records under one import, storing an import date and a latest flag, and
 * holds the parent side of the link whose child side is McurrencyNamesDto.currencynames_stream.
 * addToCurrencyNames and removeFromCurrencyNames only call the child's setter. That setter calls
 * internalRemoveFromCurrencyNames on the child's previous stream and internalAddToCurrencyNames on
 * the new one, so the list and the child's field change together. Attribute setters fire property
 * change events with old and new values.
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
public class McurrencyNamesStreamDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {
  @Valid
  private Date importDate;
  
  private boolean latest;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<McurrencyNamesDto> currencyNames;
  
  public McurrencyNamesStreamDto() {
    installLazyCollections();
  }
  
  @Override
  protected void installLazyCollections() {
    super.installLazyCollections();
    // Bound to the children's currencynames_stream.id path, with a serializable supplier that
    // reads getId() each time it is called instead of capturing the id now.
    currencyNames = new OppositeDtoList<McurrencyNamesDto>(org.eclipse.osbp.dsl.dto.lib.MappingContext.getCurrent(), McurrencyNamesDto.class, "currencynames_stream.id", ((java.io.Serializable & java.util.function.Supplier<Object>) () -> {return this.getId();}), this);
    
  }
  
  /**
   * Throws an unchecked RuntimeException whose message includes this object's toString.
   */
  private void checkDisposed() {
    if(isDisposed()){
    	throw new RuntimeException("Object already disposed: "+this);
    }
  }
  
  @Dispose
  public void dispose() {
    // Repeated dispose calls stop here, so the superclass dispose runs only once.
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
    // The field is primitive, so it starts false and is never null; the old value is boxed to pass
    // it to the event.
    Boolean oldLatest = this.latest;
    this.latest = latest;
    firePropertyChange("latest",oldLatest, latest);
  }
  
  public List<McurrencyNamesDto> getCurrencyNames() {
    // Unmodifiable view; mutating it throws, so changes must use the add and remove methods.
    return Collections.unmodifiableList(internalGetCurrencyNames());
  }
  
  public List<McurrencyNamesDto> internalGetCurrencyNames() {
    if(currencyNames == null){
    	currencyNames = new ArrayList<>();
    }
    return this.currencyNames;
  }
  
  public void addToCurrencyNames(final McurrencyNamesDto mcurrencyNamesDto) {
    checkDisposed();
    // Round trip: the child's setter removes it from its previous stream's list, stores this
    // stream, then calls internalAddToCurrencyNames here. A child that already sits under another
    // stream is therefore moved rather than listed twice.
    mcurrencyNamesDto.setCurrencynames_stream(this);
  }
  
  public void removeFromCurrencyNames(final McurrencyNamesDto mcurrencyNamesDto) {
    checkDisposed();
    // Setting the child's parent to null detaches it from whichever stream it currently
    // references, even if that is not this one.
    mcurrencyNamesDto.setCurrencynames_stream(null);
  }
  
  /**
   * only used internally in generated setters, don't use it in your code
   */
  public void internalAddToCurrencyNames(final McurrencyNamesDto mcurrencyNamesDto) {
    // Outside mapping mode the child is appended and an event fired; in mapping mode the list is
    // left unchanged.
    if(!MappingContext.isMappingMode()){
    	Object oldValue;
    	if(internalGetCurrencyNames() instanceof AbstractOppositeDtoList<?>) {
    		oldValue = ((AbstractOppositeDtoList<McurrencyNamesDto>) internalGetCurrencyNames()).copy();
    	}else{
    		oldValue = new ArrayList<McurrencyNamesDto>(internalGetCurrencyNames());
    	}
    	internalGetCurrencyNames().add(mcurrencyNamesDto);
    	firePropertyChange("currencyNames",oldValue, internalGetCurrencyNames());
    }
  }
  
  /**
   * only used internally in generated setters, don't use it in your code
   */
  public void internalRemoveFromCurrencyNames(final McurrencyNamesDto mcurrencyNamesDto) {
    // Removal happens in both branches; a snapshot and an event are produced only outside mapping
    // mode.
    if(!MappingContext.isMappingMode()){
    	Object oldValue;
    	if(internalGetCurrencyNames() instanceof AbstractOppositeDtoList<?>) {
    		oldValue = ((AbstractOppositeDtoList<McurrencyNamesDto>) internalGetCurrencyNames()).copy();
    	}else{
    		oldValue = new ArrayList<McurrencyNamesDto>(internalGetCurrencyNames());
    	}
    	internalGetCurrencyNames().remove(mcurrencyNamesDto);
    	firePropertyChange("currencyNames",oldValue, internalGetCurrencyNames());
    } else {
    	internalGetCurrencyNames().remove(mcurrencyNamesDto);
    }
  }
  
  public void setCurrencyNames(final List<McurrencyNamesDto> currencyNames) {
    checkDisposed();
    
    // need to copy the list to avoid concurrent modification exceptions
    for(McurrencyNamesDto dto : internalGetCurrencyNames().toArray(new McurrencyNamesDto[this.currencyNames.size()])) {
    	removeFromCurrencyNames(dto);
    }
    // Passing null leaves the stream with no names; a non-null list is attached element by element
    // after the old ones are detached.
    if(currencyNames == null){
    	return;
    }
    for(McurrencyNamesDto dto : currencyNames) {
    	addToCurrencyNames(dto);
    }
  }
  
  @Override
  public void propertyChange(final PropertyChangeEvent event) {
    super.propertyChange(event);
  }
}
