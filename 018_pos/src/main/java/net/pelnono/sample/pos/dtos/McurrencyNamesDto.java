/*
 * Holds one currency-name record (ISO code, name, countries) as a change-notifying DTO that sits
 * in two two-way links: it belongs to one McurrencyNamesStreamDto and owns a list of McurrencyDto
 * rates. Public relation mutators never edit a list directly. They go through the child's setter,
 * which detaches the child from its old parent's list, stores the new parent, and appends the
 * child to the new parent's list through the internal* methods. Outside mapping mode each change
 * fires a property change event carrying the previous and new value, and relation mutators throw
 * once the object is disposed.
 */
package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

@SuppressWarnings("all")
public class McurrencyNamesDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {
  private String isoCode;
  
  @DomainKey
  private String name;
  
  private String countries;
  
  /**
   * Parent side of the link; setCurrencynames_stream keeps it in step with the parent's
   * currencyNames list.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  private McurrencyNamesStreamDto currencynames_stream;
  
  /**
   * Replaced at construction by an OppositeDtoList; code should reach it through getCurrencyRates
   * or internalGetCurrencyRates, which guard against null.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  private List<McurrencyDto> currencyRates;
  
  public McurrencyNamesDto() {
    installLazyCollections();
  }
  
  @Override
  protected void installLazyCollections() {
    super.installLazyCollections();
    // The list is bound to the rates' currency_name.id path and to a supplier that calls getId()
    // on every use, so an id assigned after construction is still seen; the intersection cast
    // makes the lambda serializable along with the DTO.
    currencyRates = new OppositeDtoList<McurrencyDto>(org.eclipse.osbp.dsl.dto.lib.MappingContext.getCurrent(), McurrencyDto.class, "currency_name.id", ((java.io.Serializable & java.util.function.Supplier<Object>) () -> {return this.getId();}), this);
    
  }
  
  /**
   * Only the relation mutators call this guard; the plain attribute setters below still work after
   * disposal.
   */
  private void checkDisposed() {
    if(isDisposed()){
    	throw new RuntimeException("Object already disposed: "+this);
    }
  }
  
  @Dispose
  public void dispose() {
    // A second dispose call returns here, so the superclass dispose runs at most once while
    // isDisposed stays true.
    if(isDisposed()){
      return;
    }
    super.dispose();
  }
  
  public String getIsoCode() {
    return this.isoCode;
  }
  
  public void setIsoCode(final String isoCode) {
    // The old value is read before the assignment so the event carries both states; every plain
    // setter in this class follows the same pattern.
    String oldIsoCode = this.isoCode;
    this.isoCode = isoCode;
    firePropertyChange("isoCode",oldIsoCode, isoCode);
  }
  
  public String getName() {
    return this.name;
  }
  
  public void setName(final String name) {
    String oldName = this.name;
    this.name = name;
    firePropertyChange("name",oldName, name);
  }
  
  public String getCountries() {
    return this.countries;
  }
  
  public void setCountries(final String countries) {
    String oldCountries = this.countries;
    this.countries = countries;
    firePropertyChange("countries",oldCountries, countries);
  }
  
  public McurrencyNamesStreamDto getCurrencynames_stream() {
    return currencynames_stream;
  }
  
  public void setCurrencynames_stream(final McurrencyNamesStreamDto currencynames_stream) {
    // Order matters: the old parent is told before the field is overwritten, because afterwards
    // this.currencynames_stream already names the new parent. Moving from stream A to B removes
    // this from A's list, stores B, then appends to B's list; passing null only detaches from A.
    checkDisposed();
    if(this.currencynames_stream != null) {
    	this.currencynames_stream.internalRemoveFromCurrencyNames(this);
    }
    internalSetCurrencynames_stream(currencynames_stream);
    if(this.currencynames_stream != null) {
    	this.currencynames_stream.internalAddToCurrencyNames(this);
    }
  }
  
  /**
   * only used internally in generated setters, don't use it in your code
   */
  public void internalSetCurrencynames_stream(final McurrencyNamesStreamDto currencynames_stream) {
    // Changes only this side and fires the event; neither stream's list is touched here.
    McurrencyNamesStreamDto oldCurrencynamesStream = this.currencynames_stream;
    this.currencynames_stream=currencynames_stream;
    firePropertyChange("currencynames_stream",oldCurrencynamesStream, currencynames_stream);
  }
  
  public List<McurrencyDto> getCurrencyRates() {
    // A read-only view, so add or remove on it throws UnsupportedOperationException; changes go
    // through addToCurrencyRates and removeFromCurrencyRates.
    return Collections.unmodifiableList(internalGetCurrencyRates());
  }
  
  public List<McurrencyDto> internalGetCurrencyRates() {
    // A null field is replaced by an empty ArrayList, so callers never receive null.
    if(currencyRates == null){
    	currencyRates = new ArrayList<>();
    }
    return this.currencyRates;
  }
  
  public void addToCurrencyRates(final McurrencyDto mcurrencyDto) {
    checkDisposed();
    // Delegates to the rate's own setter, which does the two-way bookkeeping; a null argument
    // fails here with NullPointerException.
    mcurrencyDto.setCurrency_name(this);
  }
  
  public void removeFromCurrencyRates(final McurrencyDto mcurrencyDto) {
    checkDisposed();
    mcurrencyDto.setCurrency_name(null);
  }
  
  /**
   * only used internally in generated setters, don't use it in your code
   */
  public void internalAddToCurrencyRates(final McurrencyDto mcurrencyDto) {
    // In mapping mode nothing is added here, whereas the remove method below removes in both
    // modes.
    if(!MappingContext.isMappingMode()){
    	Object oldValue;
    	// The snapshot is taken before the change: an opposite list supplies its own copy, a plain
    	// list is copied into a new ArrayList, so listeners get distinct before and after lists.
    	if(internalGetCurrencyRates() instanceof AbstractOppositeDtoList<?>) {
    		oldValue = ((AbstractOppositeDtoList<McurrencyDto>) internalGetCurrencyRates()).copy();
    	}else{
    		oldValue = new ArrayList<McurrencyDto>(internalGetCurrencyRates());
    	}
    	internalGetCurrencyRates().add(mcurrencyDto);
    	firePropertyChange("currencyRates",oldValue, internalGetCurrencyRates());
    }
  }
  
  /**
   * only used internally in generated setters, don't use it in your code
   */
  public void internalRemoveFromCurrencyRates(final McurrencyDto mcurrencyDto) {
    if(!MappingContext.isMappingMode()){
    	Object oldValue;
    	if(internalGetCurrencyRates() instanceof AbstractOppositeDtoList<?>) {
    		oldValue = ((AbstractOppositeDtoList<McurrencyDto>) internalGetCurrencyRates()).copy();
    	}else{
    		oldValue = new ArrayList<McurrencyDto>(internalGetCurrencyRates());
    	}
    	internalGetCurrencyRates().remove(mcurrencyDto);
    	firePropertyChange("currencyRates",oldValue, internalGetCurrencyRates());
    } else {
    	internalGetCurrencyRates().remove(mcurrencyDto);
    }
  }
  
  public void setCurrencyRates(final List<McurrencyDto> currencyRates) {
    checkDisposed();
    
    // need to copy the list to avoid concurrent modification exceptions
    for(McurrencyDto dto : internalGetCurrencyRates().toArray(new McurrencyDto[this.currencyRates.size()])) {
    	removeFromCurrencyRates(dto);
    }
    // Null therefore just clears: on a DTO with three rates, setCurrencyRates(null) detaches all
    // three and adds none.
    if(currencyRates == null){
    	return;
    }
    for(McurrencyDto dto : currencyRates) {
    	addToCurrencyRates(dto);
    }
  }
  
  @Override
  public void propertyChange(final PropertyChangeEvent event) {
    super.propertyChange(event);
  }
}
