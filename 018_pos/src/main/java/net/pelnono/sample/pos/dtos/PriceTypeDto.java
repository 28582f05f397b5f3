package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

@SuppressWarnings("all")
public class PriceTypeDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {
  @DomainKey
  private String name;
  
  private String symbol;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<CashPositionDto> positions;
  
  public PriceTypeDto() {
    installLazyCollections();
  }
  
  @Override
  protected void installLazyCollections() {
    super.installLazyCollections();
    // The lazy list matches CashPositionDto entries by "priceType.id" against this dto's id. The
    // id is read through a serializable supplier when needed, so it may be assigned after
    // construction.
    positions = new OppositeDtoList(MappingContext.getCurrent(), CashPositionDto.class, "priceType.id", ((Serializable  & Supplier<?>)() -> {return getId();}), this);
  }
  
  /**
   * If the dto is already disposed, a runtime exception is thrown.
   */
  private void checkDisposed() {
    if(isDisposed()) {
      throw new RuntimeException("Object already disposed: "+this);
    }
  }
  
  /**
   * Disposes this dto through the superclass. Does nothing if it is
   * already disposed.
   */
  @Dispose
  public void dispose() {
    // Disposing twice is a no-op.
    if(isDisposed()) {
      return;
    }
    
    super.dispose();
  }
  
  /**
   * GETTER and SETTER methods
   */
  
  public String getName() {
    return name;
  }
  
  public void setName(final String name) {
    String oldName = this.name;
    this.name = name;
    firePropertyChange("name", oldName, name);
  }
    
  public String getSymbol() {
    return symbol;
  }
  
  public void setSymbol(final String symbol) {
    String oldSymbol = this.symbol;
    this.symbol = symbol;
    firePropertyChange("symbol", oldSymbol, symbol);
  }
    
  public List<CashPositionDto> getPositions() {
    // This is a read-only view. Edits go through addToPositions and removeFromPositions.
    return Collections.unmodifiableList(internalGetPositions());
  }
  
  public List<CashPositionDto> internalGetPositions() {
    // This is a plain ArrayList fallback for a null field, with no link to the opposite side.
    if(positions == null) {
      positions = new ArrayList<CashPositionDto>();
    }
    return positions;
  }
  
  /** 
   * adds the given {@link CashPositionDto} object to this object by
   * calling it's opposite setter method.
   * 
   * @param cashPositionDto the position
   */
  public void addToPositions(final CashPositionDto cashPositionDto){
    checkDisposed();
    // Membership follows the position's own setter, not a direct add. Throws if disposed, and a
    // null argument fails with a NullPointerException.
    cashPositionDto.setPriceType(this);
  }
    
  /** 
   * removes the given {@link CashPositionDto} object from this object by
   * calling it's opposite setter method.
   * 
   * @param cashPositionDto the position
   */
  public void removeFromPositions(final CashPositionDto cashPositionDto){
    checkDisposed();
    cashPositionDto.setPriceType(null);
  }
  
  /**
   * adds the given {@link CashPositionDto} object to this object without
   * calling it's opposite setter method.
   * 
   * @param cashPositionDto the position
   */
  public void internalAddToPositions(final CashPositionDto cashPositionDto){
    // In mapping mode nothing is added or announced.
    if(!MappingContext.isMappingMode()){ 
      List<CashPositionDto> oldList = null;
      // The copy gives listeners a distinct old value. Passing the live list twice would be
      // dropped as unchanged.
      if(internalGetPositions() instanceof AbstractOppositeDtoList){
        oldList =  ((AbstractOppositeDtoList<CashPositionDto>) internalGetPositions()).copy();
      } else {
        oldList = new ArrayList<CashPositionDto>(internalGetPositions());
      }
      internalGetPositions().add(cashPositionDto);
      firePropertyChange("positions", oldList, internalGetPositions());
    }
  }
  
  
  /**
   * removes the given {@link CashPositionDto} object from this object without
   * calling it's opposite setter method.
   * 
   * @param cashPositionDto the position
   */
  public void internalRemoveFromPositions(final CashPositionDto cashPositionDto){
    // Removal also happens in mapping mode, but without an event.
    if(!MappingContext.isMappingMode()){ 
      List<CashPositionDto> oldList = null;
      if(internalGetPositions() instanceof AbstractOppositeDtoList){
        oldList =  ((AbstractOppositeDtoList<CashPositionDto>) internalGetPositions()).copy();
      } else {
        oldList = new ArrayList<CashPositionDto>(internalGetPositions());
      }
      internalGetPositions().remove(cashPositionDto);
      firePropertyChange("positions", oldList, internalGetPositions());
    } else {
      internalGetPositions().remove(cashPositionDto);
    }
  }
  
  /** 
   * sets the whole list of the {@link CashPositionDto} elements at once.
   * 
   * @param positions the positions
   */  
  public void setPositions(final List<CashPositionDto> positions){
    checkDisposed();
    // Iterates over an array snapshot because each removal may change the live list. A null or
    // empty argument leaves the list empty.
    for(CashPositionDto dto:internalGetPositions().toArray(new CashPositionDto[this.positions.size()])){
      removeFromPositions(dto);
    }
    if(positions == null) {
      return;
    }
    for(CashPositionDto dto:positions){
      addToPositions(dto);
    }
  }
  
  /**
   * Forwards the event to the superclass.
   * 
   * @param event
   */
  @Override
  public void propertyChange(PropertyChangeEvent event) {
    super.propertyChange(event);
  }
}
