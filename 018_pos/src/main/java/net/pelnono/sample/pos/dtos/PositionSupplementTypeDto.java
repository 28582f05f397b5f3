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
public class PositionSupplementTypeDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  @DomainKey
  private String name;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<CashPositionSupplDto> supplements;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<SystemproductDto> systemproducts;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private SelectionTypeDto selType;
  
  private int mode;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<MandatorySupplementDto> groups;
  
  /**
   * Installs the lazy lists at once, so none of the three collections starts out null.
   */
  public PositionSupplementTypeDto() {
    installLazyCollections();
  }
  
  @Override
  protected void installLazyCollections() {
    super.installLazyCollections();
    // Each lazy list is keyed by the named path on the member type, matched against this dto's id.
    // The supplier is read when the list is used, so an id assigned after construction is still
    // picked up. The intersection cast makes the lambda serializable, which the dto needs as well.
    supplements = new OppositeDtoList(MappingContext.getCurrent(), CashPositionSupplDto.class, "pType.id", ((Serializable  & Supplier<?>)() -> {return getId();}), this);
    systemproducts = new OppositeDtoList(MappingContext.getCurrent(), SystemproductDto.class, "possuppl.id", ((Serializable  & Supplier<?>)() -> {return getId();}), this);
    groups = new OppositeDtoList(MappingContext.getCurrent(), MandatorySupplementDto.class, "supplement.id", ((Serializable  & Supplier<?>)() -> {return getId();}), this);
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
    // Disposing twice is a no-op. The actual disposal is left to the superclass.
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
    
  public List<CashPositionSupplDto> getSupplements() {
    // This is a read-only view. Changes go through addToSupplements and removeFromSupplements so
    // both sides stay linked.
    return Collections.unmodifiableList(internalGetSupplements());
  }
  
  public List<CashPositionSupplDto> internalGetSupplements() {
    // This is a plain ArrayList fallback for a null field. It has no link to the opposite side.
    if(supplements == null) {
      supplements = new ArrayList<CashPositionSupplDto>();
    }
    return supplements;
  }
  
  /** 
   * adds the given {@link CashPositionSupplDto} object to this object by
   * calling it's opposite setter method.
   * 
   * @param cashPositionSupplDto the supplement
   */
  public void addToSupplements(final CashPositionSupplDto cashPositionSupplDto){
    // Throws if disposed. A null argument fails with a NullPointerException. This list only gains
    // the element through the supplement's own setter.
    checkDisposed();
    cashPositionSupplDto.setPType(this);
  }
    
  /** 
   * removes the given {@link CashPositionSupplDto} object from this object by
   * calling it's opposite setter method.
   * 
   * @param cashPositionSupplDto the supplement
   */
  public void removeFromSupplements(final CashPositionSupplDto cashPositionSupplDto){
    checkDisposed();
    cashPositionSupplDto.setPType(null);
  }
  
  /**
   * adds the given {@link CashPositionSupplDto} object to this object without
   * calling it's opposite setter method.
   * 
   * @param cashPositionSupplDto the supplement
   */
  public void internalAddToSupplements(final CashPositionSupplDto cashPositionSupplDto){
    // In mapping mode the element is neither added nor announced. Membership is then left to the
    // lazy list.
    if(!MappingContext.isMappingMode()){ 
      List<CashPositionSupplDto> oldList = null;
      // The old value must be a separate snapshot. If the live list were passed as both old and
      // new value, PropertyChangeSupport would find them equal and fire no event.
      if(internalGetSupplements() instanceof AbstractOppositeDtoList){
        oldList =  ((AbstractOppositeDtoList<CashPositionSupplDto>) internalGetSupplements()).copy();
      } else {
        oldList = new ArrayList<CashPositionSupplDto>(internalGetSupplements());
      }
      internalGetSupplements().add(cashPositionSupplDto);
      firePropertyChange("supplements", oldList, internalGetSupplements());
    }
  }
  
  
  /**
   * removes the given {@link CashPositionSupplDto} object from this object without
   * calling it's opposite setter method.
   * 
   * @param cashPositionSupplDto the supplement
   */
  public void internalRemoveFromSupplements(final CashPositionSupplDto cashPositionSupplDto){
    // Unlike the add, removal happens in mapping mode too, but silently.
    if(!MappingContext.isMappingMode()){ 
      List<CashPositionSupplDto> oldList = null;
      if(internalGetSupplements() instanceof AbstractOppositeDtoList){
        oldList =  ((AbstractOppositeDtoList<CashPositionSupplDto>) internalGetSupplements()).copy();
      } else {
        oldList = new ArrayList<CashPositionSupplDto>(internalGetSupplements());
      }
      internalGetSupplements().remove(cashPositionSupplDto);
      firePropertyChange("supplements", oldList, internalGetSupplements());
    } else {
      internalGetSupplements().remove(cashPositionSupplDto);
    }
  }
  
  /** 
   * sets the whole list of the {@link CashPositionSupplDto} elements at once.
   * 
   * @param supplements the supplements
   */  
  public void setSupplements(final List<CashPositionSupplDto> supplements){
    checkDisposed();
    // Iterates over an array snapshot because each removal may change the live list while the loop
    // runs. internalGetSupplements() runs first, so the field is non-null when size() is read.
    for(CashPositionSupplDto dto:internalGetSupplements().toArray(new CashPositionSupplDto[this.supplements.size()])){
      removeFromSupplements(dto);
    }
    // A null argument only clears the list. An empty list does the same.
    if(supplements == null) {
      return;
    }
    for(CashPositionSupplDto dto:supplements){
      addToSupplements(dto);
    }
  }
  
  public List<SystemproductDto> getSystemproducts() {
    return Collections.unmodifiableList(internalGetSystemproducts());
  }
  
  public List<SystemproductDto> internalGetSystemproducts() {
    if(systemproducts == null) {
      systemproducts = new ArrayList<SystemproductDto>();
    }
    return systemproducts;
  }
  
  /** 
   * adds the given {@link SystemproductDto} object to this object by
   * calling it's opposite setter method.
   * 
   * @param systemproductDto the systemproduct
   */
  public void addToSystemproducts(final SystemproductDto systemproductDto){
    checkDisposed();
    systemproductDto.setPossuppl(this);
  }
    
  /** 
   * removes the given {@link SystemproductDto} object from this object by
   * calling it's opposite setter method.
   * 
   * @param systemproductDto the systemproduct
   */
  public void removeFromSystemproducts(final SystemproductDto systemproductDto){
    checkDisposed();
    systemproductDto.setPossuppl(null);
  }
  
  /**
   * adds the given {@link SystemproductDto} object to this object without
   * calling it's opposite setter method.
   * 
   * @param systemproductDto the systemproduct
   */
  public void internalAddToSystemproducts(final SystemproductDto systemproductDto){
    // In mapping mode nothing is added and no event is fired.
    if(!MappingContext.isMappingMode()){ 
      List<SystemproductDto> oldList = null;
      if(internalGetSystemproducts() instanceof AbstractOppositeDtoList){
        oldList =  ((AbstractOppositeDtoList<SystemproductDto>) internalGetSystemproducts()).copy();
      } else {
        oldList = new ArrayList<SystemproductDto>(internalGetSystemproducts());
      }
      internalGetSystemproducts().add(systemproductDto);
      firePropertyChange("systemproducts", oldList, internalGetSystemproducts());
    }
  }
  
  
  /**
   * removes the given {@link SystemproductDto} object from this object without
   * calling it's opposite setter method.
   * 
   * @param systemproductDto the systemproduct
   */
  public void internalRemoveFromSystemproducts(final SystemproductDto systemproductDto){
    if(!MappingContext.isMappingMode()){ 
      List<SystemproductDto> oldList = null;
      if(internalGetSystemproducts() instanceof AbstractOppositeDtoList){
        oldList =  ((AbstractOppositeDtoList<SystemproductDto>) internalGetSystemproducts()).copy();
      } else {
        oldList = new ArrayList<SystemproductDto>(internalGetSystemproducts());
      }
      internalGetSystemproducts().remove(systemproductDto);
      firePropertyChange("systemproducts", oldList, internalGetSystemproducts());
    } else {
      internalGetSystemproducts().remove(systemproductDto);
    }
  }
  
  /** 
   * sets the whole list of the {@link SystemproductDto} elements at once.
   * 
   * @param systemproducts the systemproducts
   */  
  public void setSystemproducts(final List<SystemproductDto> systemproducts){
    checkDisposed();
    // Works on a snapshot for the same reason as setSupplements. Null or empty input just clears
    // the list.
    for(SystemproductDto dto:internalGetSystemproducts().toArray(new SystemproductDto[this.systemproducts.size()])){
      removeFromSystemproducts(dto);
    }
    if(systemproducts == null) {
      return;
    }
    for(SystemproductDto dto:systemproducts){
      addToSystemproducts(dto);
    }
  }
    
  public SelectionTypeDto getSelType() {
    return selType;
  }
  
  public void setSelType(final SelectionTypeDto selType) {
    checkDisposed();
    // The order matters: first detach from the old owner's list, then set the field, then attach
    // to the new owner. Both sides then agree, and the internal calls avoid setter recursion.
    if(this.selType != null) {
      this.selType.internalRemoveFromSupplements(this);
    }
    internalSetSelType(selType);
    if(this.selType != null) {
      this.selType.internalAddToSupplements(this);
    }
  }
  
  /**
   * Internal setter, which is used to prevent endless cycles during 
   * recursive add/remove operations.
   * 
   * @param selType the selType
   */
  public void internalSetSelType(final SelectionTypeDto selType) {
    // This changes only this side. Callers must keep the opposite list in step themselves.
    SelectionTypeDto oldValue = this.selType;
    this.selType = selType;
    firePropertyChange("selType", oldValue, selType);
  }
    
  public  int getMode() {
    return mode;
  }
  
  public void setMode(final int mode) {
    // The value is boxed because firePropertyChange takes objects. Equal old and new values fire
    // no event, e.g. 2 then 2.
    Integer oldMode = this.mode;
    this.mode = mode;
    firePropertyChange("mode", oldMode, mode);
  }
    
  public List<MandatorySupplementDto> getGroups() {
    return Collections.unmodifiableList(internalGetGroups());
  }
  
  public List<MandatorySupplementDto> internalGetGroups() {
    if(groups == null) {
      groups = new ArrayList<MandatorySupplementDto>();
    }
    return groups;
  }
  
  /** 
   * adds the given {@link MandatorySupplementDto} object to this object by
   * calling it's opposite setter method.
   * 
   * @param mandatorySupplementDto the group
   */
  public void addToGroups(final MandatorySupplementDto mandatorySupplementDto){
    checkDisposed();
    mandatorySupplementDto.setSupplement(this);
  }
    
  /** 
   * removes the given {@link MandatorySupplementDto} object from this object by
   * calling it's opposite setter method.
   * 
   * @param mandatorySupplementDto the group
   */
  public void removeFromGroups(final MandatorySupplementDto mandatorySupplementDto){
    checkDisposed();
    mandatorySupplementDto.setSupplement(null);
  }
  
  /**
   * adds the given {@link MandatorySupplementDto} object to this object without
   * calling it's opposite setter method.
   * 
   * @param mandatorySupplementDto the group
   */
  public void internalAddToGroups(final MandatorySupplementDto mandatorySupplementDto){
    // In mapping mode the element is neither added nor announced.
    if(!MappingContext.isMappingMode()){ 
      List<MandatorySupplementDto> oldList = null;
      if(internalGetGroups() instanceof AbstractOppositeDtoList){
        oldList =  ((AbstractOppositeDtoList<MandatorySupplementDto>) internalGetGroups()).copy();
      } else {
        oldList = new ArrayList<MandatorySupplementDto>(internalGetGroups());
      }
      internalGetGroups().add(mandatorySupplementDto);
      firePropertyChange("groups", oldList, internalGetGroups());
    }
  }
  
  
  /**
   * removes the given {@link MandatorySupplementDto} object from this object without
   * calling it's opposite setter method.
   * 
   * @param mandatorySupplementDto the group
   */
  public void internalRemoveFromGroups(final MandatorySupplementDto mandatorySupplementDto){
    if(!MappingContext.isMappingMode()){ 
      List<MandatorySupplementDto> oldList = null;
      if(internalGetGroups() instanceof AbstractOppositeDtoList){
        oldList =  ((AbstractOppositeDtoList<MandatorySupplementDto>) internalGetGroups()).copy();
      } else {
        oldList = new ArrayList<MandatorySupplementDto>(internalGetGroups());
      }
      internalGetGroups().remove(mandatorySupplementDto);
      firePropertyChange("groups", oldList, internalGetGroups());
    } else {
      internalGetGroups().remove(mandatorySupplementDto);
    }
  }
  
  /** 
   * sets the whole list of the {@link MandatorySupplementDto} elements at once.
   * 
   * @param groups the groups
   */  
  public void setGroups(final List<MandatorySupplementDto> groups){
    checkDisposed();
    // Works on a snapshot because removeFromGroups may shrink the live list during the loop.
    for(MandatorySupplementDto dto:internalGetGroups().toArray(new MandatorySupplementDto[this.groups.size()])){
      removeFromGroups(dto);
    }
    if(groups == null) {
      return;
    }
    for(MandatorySupplementDto dto:groups){
      addToGroups(dto);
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
