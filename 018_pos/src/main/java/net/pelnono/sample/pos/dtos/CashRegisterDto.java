/*
 * Holds one register's data as a change-notifying object: plain text and boolean settings, two
 * single references (store and terminal), and five one-to-many lists (slips, drawers, texts,
 * selections, payment methods) whose child objects point back through their register. Every setter
 * reports old and new values through firePropertyChange. The reference setters detach this object
 * from the old owner and attach it to the new one, so both sides stay in step. For the lists, the
 * public add and remove methods only change the child's register reference. The list contents
 * themselves change only in the internal add and remove methods, which also fire the list change
 * events.
 */
package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

/**
 * Extends BaseUUIDDto for its id, disposal state, lazy-collection hook and change firing, and
 * implements PropertyChangeListener so it can receive events forwarded to it.
 */
@SuppressWarnings("all")
public class CashRegisterDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  /**
   * Marked as the domain key, so this number is the value that identifies the register in the
   * domain.
   */
  @DomainKey
  private String num;
  
  private String ip;
  
  /**
   * Owning store. It is kept consistent with the store's own register list by setStore, and the
   * filter depth of 0 is carried only as an annotation on the field.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  private MstoreDto store;
  
  private String location;
  
  /**
   * Terminal reference, synchronised with the terminal's register list in the same way as the
   * store.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  private CashTerminalDto terminal;
  
  /**
   * Held as a String, so no date parsing or validation happens here.
   */
  private String currentDay;
  
  /**
   * Slips belonging to this register, a lazy list bound to the mapping context and filtered by the
   * child's register id.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  private List<CashSlipDto> slips;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<CashRegisterDrawersDto> drawers;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<CashSlipParameterDto> texts;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<CashSelectionDto> selections;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<CashPaymentMethodDto> paymentMethods;
  
  /**
   * This flag and the ones below are plain settings, each with a get-prefixed getter and a setter
   * that fires an event carrying the previous value.
   */
  private boolean backoffice;
  
  private boolean shopinshop;
  
  private boolean wholesale;
  
  private boolean cleanreceipt;
  
  private boolean cleanreceiptdelayed;
  
  private boolean openDrawerOnExit;
  
  private boolean deleteOfPositions;
  
  private boolean negateOfPositions;
  
  private boolean pluAlphabetic;
  
  private boolean shopsFirst;
  
  private boolean remindOpenShops;
  
  private boolean signaturePad;
  
  private boolean drawer;
  
  public CashRegisterDto() {
    // Called here so that every list field is a lazy list before any getter or add method can
    // touch it.
    installLazyCollections();
  }
  
  @Override
  protected void installLazyCollections() {
    // The parent's collections are installed first, before this class adds its own five lists.
    super.installLazyCollections();
    // Binds the list to the mapping context current at construction time and filters children by
    // "register.id". The id comes from a supplier, so an id assigned after construction is still
    // the one used; the intersection cast makes the lambda serializable along with the object.
    slips = new org.eclipse.osbp.dsl.dto.lib.OppositeDtoList<CashSlipDto>(org.eclipse.osbp.dsl.dto.lib.MappingContext.getCurrent(), CashSlipDto.class, "register.id", (Supplier<Object> & Serializable) ()-> {return (java.lang.Object) getId();}, this);
    drawers = new org.eclipse.osbp.dsl.dto.lib.OppositeDtoList<CashRegisterDrawersDto>(org.eclipse.osbp.dsl.dto.lib.MappingContext.getCurrent(), CashRegisterDrawersDto.class, "register.id", (Supplier<Object> & Serializable) ()-> {return (java.lang.Object) getId();}, this);
    texts = new org.eclipse.osbp.dsl.dto.lib.OppositeDtoList<CashSlipParameterDto>(org.eclipse.osbp.dsl.dto.lib.MappingContext.getCurrent(), CashSlipParameterDto.class, "register.id", (Supplier<Object> & Serializable) ()-> {return (java.lang.Object) getId();}, this);
    selections = new org.eclipse.osbp.dsl.dto.lib.OppositeDtoList<CashSelectionDto>(org.eclipse.osbp.dsl.dto.lib.MappingContext.getCurrent(), CashSelectionDto.class, "register.id", (Supplier<Object> & Serializable) ()-> {return (java.lang.Object) getId();}, this);
    paymentMethods = new org.eclipse.osbp.dsl.dto.lib.OppositeDtoList<CashPaymentMethodDto>(org.eclipse.osbp.dsl.dto.lib.MappingContext.getCurrent(), CashPaymentMethodDto.class, "register.id", (Supplier<Object> & Serializable) ()-> {return (java.lang.Object) getId();}, this);
  }
  
  /**
   * Guards the mutating methods by throwing a RuntimeException, whose message includes this
   * object, once dispose has run.
   */
  private void checkDisposed() {
    if(isDisposed()) {
      throw new RuntimeException("Object already disposed: "+this);
    } 		
  }
  
  /**
   * {@inheritDoc}
   */
  @Dispose
  @Override
  public void dispose(){
    // Repeated dispose calls return at once, so the parent's disposal runs at most once per
    // object.
    if(isDisposed()) {
      return;
    } 		
    super.dispose();
  }
  
  public String getNum() {
    return this.num;
  }
  
  /**
   * Fires "num" with the previous and new value; unlike the reference setters, it performs no
   * disposal check.
   */
  public void setNum(final String num) {
    String oldNum = this.num;
    this.num = num;
    firePropertyChange("num", oldNum, num);
  }
  
  public String getIp() {
    return this.ip;
  }
  
  public void setIp(final String ip) {
    String oldIp = this.ip;
    this.ip = ip;
    firePropertyChange("ip", oldIp, ip);
  }
  
  public MstoreDto getStore() {
    return this.store;
  }
  
  /**
   * Order matters: the store's register list must lose this register before the field changes, and
   * the new store gains it afterwards. Passing the current store removes and re-adds it; passing
   * null only detaches.
   */
  public void setStore(final MstoreDto store) {
    checkDisposed();
    if (this.store != null)
    this.store.internalRemoveFromRegisters(this);
    
    internalSetStore(store);
    if (this.store != null)
    this.store.internalAddToRegisters(this);
  }
  
  /**
   * Changes the field and fires "store" without touching the store's list or checking disposal, so
   * the store side can call it without looping back into setStore.
   */
  public void internalSetStore(final MstoreDto store) {
    MstoreDto oldStore = this.store;
    this.store = store;
    firePropertyChange("store", oldStore, store);
  }
  
  public String getLocation() {
    return this.location;
  }
  
  public void setLocation(final String location) {
    String oldLocation = this.location;
    this.location = location;
    firePropertyChange("location", oldLocation, location);
  }
  
  public CashTerminalDto getTerminal() {
    return this.terminal;
  }
  
  /**
   * Same detach, set and attach order as setStore, applied to the terminal's register list.
   */
  public void setTerminal(final CashTerminalDto terminal) {
    checkDisposed();
    if (this.terminal != null)
    this.terminal.internalRemoveFromRegisters(this);
    
    internalSetTerminal(terminal);
    if (this.terminal != null)
    this.terminal.internalAddToRegisters(this);
  }
  
  /**
   * Raw setter for the terminal's side of the link; like internalSetStore, it neither notifies the
   * opposite side nor checks disposal.
   */
  public void internalSetTerminal(final CashTerminalDto terminal) {
    CashTerminalDto oldTerminal = this.terminal;
    this.terminal = terminal;
    firePropertyChange("terminal", oldTerminal, terminal);
  }
  
  public String getCurrentDay() {
    return this.currentDay;
  }
  
  public void setCurrentDay(final String currentDay) {
    String oldCurrentDay = this.currentDay;
    this.currentDay = currentDay;
    firePropertyChange("currentDay", oldCurrentDay, currentDay);
  }
  
  public List<CashSlipDto> getSlips() {
    // Returns a read-only view, so callers must change membership through addToSlips and
    // removeFromSlips; the view still reflects later changes to the list.
    return java.util.Collections.unmodifiableList(this.internalGetSlips());
  }
  
  public List<CashSlipDto> internalGetSlips() {
    // Falls back to a plain ArrayList only if the field is null. Such a list is not filtered by
    // register id, unlike the list set up in installLazyCollections.
    if(this.slips == null) {
      this.slips = new java.util.ArrayList<CashSlipDto>();
    }
    return this.slips;
  }
  
  /**
   * Only assigns this register on the slip; the slip list itself is changed in internalAddToSlips.
   * A null argument throws NullPointerException.
   */
  public void addToSlips(final CashSlipDto cashSlipDto) {
    checkDisposed();
    cashSlipDto.setRegister(this);
  }
  
  public void removeFromSlips(final CashSlipDto cashSlipDto) {
    checkDisposed();
    // Clearing the slip's register is how a slip leaves this register.
    cashSlipDto.setRegister(null);
  }
  
  public void internalAddToSlips(final CashSlipDto cashSlipDto) {
    // In mapping mode the add is skipped entirely, so the list is left to the mapping context;
    // outside it, a snapshot is taken first so the event has a distinct old value.
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
      java.lang.Object oldValues;
      if(internalGetSlips() instanceof AbstractOppositeDtoList) {
        // A lazy opposite list is copied through its own copy method; any other list is copied
        // into a new ArrayList.
        oldValues = ((AbstractOppositeDtoList) internalGetSlips()).copy();
      } else {
        oldValues = new ArrayList<>(internalGetSlips());
      }
      internalGetSlips().add(cashSlipDto);
      // The new value passed is the live list, not a copy, so listeners that keep it will see
      // later changes.
      firePropertyChange("slips", oldValues, internalGetSlips());
    } 		
  }
  
  public void internalRemoveFromSlips(final CashSlipDto cashSlipDto) {
    // Unlike the add, removal still happens in mapping mode, only without an event.
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
      java.lang.Object oldValues;
      if(internalGetSlips() instanceof AbstractOppositeDtoList) {
        oldValues = ((AbstractOppositeDtoList) internalGetSlips()).copy();
      } else {
        oldValues = new ArrayList<>(internalGetSlips());
      }
      internalGetSlips().remove(cashSlipDto);
      firePropertyChange("slips", oldValues, internalGetSlips());
    } else {
      internalGetSlips().remove(cashSlipDto);
    } 		
  }
  
  /**
   * Replaces all slips. For example, with current slips A and B and an argument of [C], A and B
   * get a null register and C gets this register.
   */
  public void setSlips(final List<CashSlipDto> slips) {
    checkDisposed();
    // The current slips are copied into an array first, because each removeFromSlips may shrink
    // the list while it is being walked.
    for(CashSlipDto dto : internalGetSlips().toArray(new CashSlipDto[this.slips.size()])) { 
      removeFromSlips(dto);
    }
    // A null argument leaves the register with no slips, after the removals above.
    if(slips == null) {
      return;
    }
    for(CashSlipDto dto : slips) { 
      addToSlips(dto);
    }
  }
  
  public List<CashRegisterDrawersDto> getDrawers() {
    return java.util.Collections.unmodifiableList(this.internalGetDrawers());
  }
  
  /**
   * Same lazy fallback as for slips; a null field becomes an unfiltered ArrayList.
   */
  public List<CashRegisterDrawersDto> internalGetDrawers() {
    if(this.drawers == null) {
      this.drawers = new java.util.ArrayList<CashRegisterDrawersDto>();
    }
    return this.drawers;
  }
  
  /**
   * Assigns this register on the drawer entry; list membership changes only in
   * internalAddToDrawers.
   */
  public void addToDrawers(final CashRegisterDrawersDto cashRegisterDrawersDto) {
    checkDisposed();
    cashRegisterDrawersDto.setRegister(this);
  }
  
  public void removeFromDrawers(final CashRegisterDrawersDto cashRegisterDrawersDto) {
    checkDisposed();
    cashRegisterDrawersDto.setRegister(null);
  }
  
  /**
   * Skipped in mapping mode; otherwise the old list is snapshotted, the entry appended and
   * "drawers" fired.
   */
  public void internalAddToDrawers(final CashRegisterDrawersDto cashRegisterDrawersDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
      java.lang.Object oldValues;
      if(internalGetDrawers() instanceof AbstractOppositeDtoList) {
        oldValues = ((AbstractOppositeDtoList) internalGetDrawers()).copy();
      } else {
        oldValues = new ArrayList<>(internalGetDrawers());
      }
      internalGetDrawers().add(cashRegisterDrawersDto);
      firePropertyChange("drawers", oldValues, internalGetDrawers());
    } 		
  }
  
  /**
   * Removes in both modes, but fires "drawers" only outside mapping mode.
   */
  public void internalRemoveFromDrawers(final CashRegisterDrawersDto cashRegisterDrawersDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
      java.lang.Object oldValues;
      if(internalGetDrawers() instanceof AbstractOppositeDtoList) {
        oldValues = ((AbstractOppositeDtoList) internalGetDrawers()).copy();
      } else {
        oldValues = new ArrayList<>(internalGetDrawers());
      }
      internalGetDrawers().remove(cashRegisterDrawersDto);
      firePropertyChange("drawers", oldValues, internalGetDrawers());
    } else {
      internalGetDrawers().remove(cashRegisterDrawersDto);
    } 		
  }
  
  /**
   * Detaches every current drawer entry through a snapshot array, then attaches each entry of the
   * argument in its order; null only clears.
   */
  public void setDrawers(final List<CashRegisterDrawersDto> drawers) {
    checkDisposed();
    for(CashRegisterDrawersDto dto : internalGetDrawers().toArray(new CashRegisterDrawersDto[this.drawers.size()])) { 
      removeFromDrawers(dto);
    }
    if(drawers == null) {
      return;
    }
    for(CashRegisterDrawersDto dto : drawers) { 
      addToDrawers(dto);
    }
  }
  
  public List<CashSlipParameterDto> getTexts() {
    return java.util.Collections.unmodifiableList(this.internalGetTexts());
  }
  
  /**
   * Lazy fallback for the texts list, matching the other lists.
   */
  public List<CashSlipParameterDto> internalGetTexts() {
    if(this.texts == null) {
      this.texts = new java.util.ArrayList<CashSlipParameterDto>();
    }
    return this.texts;
  }
  
  public void addToTexts(final CashSlipParameterDto cashSlipParameterDto) {
    checkDisposed();
    cashSlipParameterDto.setRegister(this);
  }
  
  public void removeFromTexts(final CashSlipParameterDto cashSlipParameterDto) {
    checkDisposed();
    cashSlipParameterDto.setRegister(null);
  }
  
  /**
   * Mapping mode makes this a no-op; otherwise "texts" is fired with a snapshot as the old value
   * and the live list as the new value.
   */
  public void internalAddToTexts(final CashSlipParameterDto cashSlipParameterDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
      java.lang.Object oldValues;
      if(internalGetTexts() instanceof AbstractOppositeDtoList) {
        oldValues = ((AbstractOppositeDtoList) internalGetTexts()).copy();
      } else {
        oldValues = new ArrayList<>(internalGetTexts());
      }
      internalGetTexts().add(cashSlipParameterDto);
      firePropertyChange("texts", oldValues, internalGetTexts());
    } 		
  }
  
  /**
   * The element is removed even in mapping mode; only the event depends on the mode.
   */
  public void internalRemoveFromTexts(final CashSlipParameterDto cashSlipParameterDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
      java.lang.Object oldValues;
      if(internalGetTexts() instanceof AbstractOppositeDtoList) {
        oldValues = ((AbstractOppositeDtoList) internalGetTexts()).copy();
      } else {
        oldValues = new ArrayList<>(internalGetTexts());
      }
      internalGetTexts().remove(cashSlipParameterDto);
      firePropertyChange("texts", oldValues, internalGetTexts());
    } else {
      internalGetTexts().remove(cashSlipParameterDto);
    } 		
  }
  
  /**
   * Works like setSlips: detach every current text through a snapshot array, then attach the given
   * ones; a null argument clears.
   */
  public void setTexts(final List<CashSlipParameterDto> texts) {
    checkDisposed();
    for(CashSlipParameterDto dto : internalGetTexts().toArray(new CashSlipParameterDto[this.texts.size()])) { 
      removeFromTexts(dto);
    }
    if(texts == null) {
      return;
    }
    for(CashSlipParameterDto dto : texts) { 
      addToTexts(dto);
    }
  }
  
  public List<CashSelectionDto> getSelections() {
    return java.util.Collections.unmodifiableList(this.internalGetSelections());
  }
  
  /**
   * Lazy fallback for selections, used when the field is null.
   */
  public List<CashSelectionDto> internalGetSelections() {
    if(this.selections == null) {
      this.selections = new java.util.ArrayList<CashSelectionDto>();
    }
    return this.selections;
  }
  
  public void addToSelections(final CashSelectionDto cashSelectionDto) {
    checkDisposed();
    cashSelectionDto.setRegister(this);
  }
  
  public void removeFromSelections(final CashSelectionDto cashSelectionDto) {
    checkDisposed();
    cashSelectionDto.setRegister(null);
  }
  
  /**
   * Adds only outside mapping mode, firing "selections" with a copied old list.
   */
  public void internalAddToSelections(final CashSelectionDto cashSelectionDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
      java.lang.Object oldValues;
      if(internalGetSelections() instanceof AbstractOppositeDtoList) {
        oldValues = ((AbstractOppositeDtoList) internalGetSelections()).copy();
      } else {
        oldValues = new ArrayList<>(internalGetSelections());
      }
      internalGetSelections().add(cashSelectionDto);
      firePropertyChange("selections", oldValues, internalGetSelections());
    } 		
  }
  
  /**
   * Removal happens in either mode; "selections" fires only outside mapping mode.
   */
  public void internalRemoveFromSelections(final CashSelectionDto cashSelectionDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
      java.lang.Object oldValues;
      if(internalGetSelections() instanceof AbstractOppositeDtoList) {
        oldValues = ((AbstractOppositeDtoList) internalGetSelections()).copy();
      } else {
        oldValues = new ArrayList<>(internalGetSelections());
      }
      internalGetSelections().remove(cashSelectionDto);
      firePropertyChange("selections", oldValues, internalGetSelections());
    } else {
      internalGetSelections().remove(cashSelectionDto);
    } 		
  }
  
  /**
   * The snapshot array protects the loop from the list shrinking as each selection's register is
   * cleared.
   */
  public void setSelections(final List<CashSelectionDto> selections) {
    checkDisposed();
    for(CashSelectionDto dto : internalGetSelections().toArray(new CashSelectionDto[this.selections.size()])) { 
      removeFromSelections(dto);
    }
    if(selections == null) {
      return;
    }
    for(CashSelectionDto dto : selections) { 
      addToSelections(dto);
    }
  }
  
  public List<CashPaymentMethodDto> getPaymentMethods() {
    return java.util.Collections.unmodifiableList(this.internalGetPaymentMethods());
  }
  
  /**
   * Lazy fallback for payment methods, matching the other lists.
   */
  public List<CashPaymentMethodDto> internalGetPaymentMethods() {
    if(this.paymentMethods == null) {
      this.paymentMethods = new java.util.ArrayList<CashPaymentMethodDto>();
    }
    return this.paymentMethods;
  }
  
  /**
   * Sets this register on the payment method and throws if this register is disposed.
   */
  public void addToPaymentMethods(final CashPaymentMethodDto cashPaymentMethodDto) {
    checkDisposed();
    cashPaymentMethodDto.setRegister(this);
  }
  
  public void removeFromPaymentMethods(final CashPaymentMethodDto cashPaymentMethodDto) {
    checkDisposed();
    cashPaymentMethodDto.setRegister(null);
  }
  
  /**
   * Outside mapping mode, snapshots the list, appends the method and fires "paymentMethods"; in
   * mapping mode it does nothing.
   */
  public void internalAddToPaymentMethods(final CashPaymentMethodDto cashPaymentMethodDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
      java.lang.Object oldValues;
      if(internalGetPaymentMethods() instanceof AbstractOppositeDtoList) {
        oldValues = ((AbstractOppositeDtoList) internalGetPaymentMethods()).copy();
      } else {
        oldValues = new ArrayList<>(internalGetPaymentMethods());
      }
      internalGetPaymentMethods().add(cashPaymentMethodDto);
      firePropertyChange("paymentMethods", oldValues, internalGetPaymentMethods());
    } 		
  }
  
  /**
   * Mapping mode still removes the element but suppresses the "paymentMethods" event.
   */
  public void internalRemoveFromPaymentMethods(final CashPaymentMethodDto cashPaymentMethodDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
      java.lang.Object oldValues;
      if(internalGetPaymentMethods() instanceof AbstractOppositeDtoList) {
        oldValues = ((AbstractOppositeDtoList) internalGetPaymentMethods()).copy();
      } else {
        oldValues = new ArrayList<>(internalGetPaymentMethods());
      }
      internalGetPaymentMethods().remove(cashPaymentMethodDto);
      firePropertyChange("paymentMethods", oldValues, internalGetPaymentMethods());
    } else {
      internalGetPaymentMethods().remove(cashPaymentMethodDto);
    } 		
  }
  
  /**
   * Final list setter: clear through a snapshot array, return on null, otherwise attach each given
   * payment method in order.
   */
  public void setPaymentMethods(final List<CashPaymentMethodDto> paymentMethods) {
    checkDisposed();
    for(CashPaymentMethodDto dto : internalGetPaymentMethods().toArray(new CashPaymentMethodDto[this.paymentMethods.size()])) { 
      removeFromPaymentMethods(dto);
    }
    if(paymentMethods == null) {
      return;
    }
    for(CashPaymentMethodDto dto : paymentMethods) { 
      addToPaymentMethods(dto);
    }
  }
  
  public boolean getBackoffice() {
    return this.backoffice;
  }
  
  /**
   * The boolean values are boxed when firing "backoffice"; this setter does no disposal check.
   */
  public void setBackoffice(final boolean backoffice) {
    boolean oldValue = this.backoffice;
    this.backoffice = backoffice;
    firePropertyChange("backoffice", oldValue, backoffice);
  }
  
  public boolean getShopinshop() {
    return this.shopinshop;
  }
  
  public void setShopinshop(final boolean shopinshop) {
    boolean oldValue = this.shopinshop;
    this.shopinshop = shopinshop;
    firePropertyChange("shopinshop", oldValue, shopinshop);
  }
  
  public boolean getWholesale() {
    return this.wholesale;
  }
  
  public void setWholesale(final boolean wholesale) {
    boolean oldValue = this.wholesale;
    this.wholesale = wholesale;
    firePropertyChange("wholesale", oldValue, wholesale);
  }
  
  public boolean getCleanreceipt() {
    return this.cleanreceipt;
  }
  
  public void setCleanreceipt(final boolean cleanreceipt) {
    boolean oldValue = this.cleanreceipt;
    this.cleanreceipt = cleanreceipt;
    firePropertyChange("cleanreceipt", oldValue, cleanreceipt);
  }
  
  public boolean getCleanreceiptdelayed() {
    return this.cleanreceiptdelayed;
  }
  
  public void setCleanreceiptdelayed(final boolean cleanreceiptdelayed) {
    boolean oldValue = this.cleanreceiptdelayed;
    this.cleanreceiptdelayed = cleanreceiptdelayed;
    firePropertyChange("cleanreceiptdelayed", oldValue, cleanreceiptdelayed);
  }
  
  public boolean getOpenDrawerOnExit() {
    return this.openDrawerOnExit;
  }
  
  public void setOpenDrawerOnExit(final boolean openDrawerOnExit) {
    boolean oldValue = this.openDrawerOnExit;
    this.openDrawerOnExit = openDrawerOnExit;
    firePropertyChange("openDrawerOnExit", oldValue, openDrawerOnExit);
  }
  
  public boolean getDeleteOfPositions() {
    return this.deleteOfPositions;
  }
  
  public void setDeleteOfPositions(final boolean deleteOfPositions) {
    boolean oldValue = this.deleteOfPositions;
    this.deleteOfPositions = deleteOfPositions;
    firePropertyChange("deleteOfPositions", oldValue, deleteOfPositions);
  }
  
  public boolean getNegateOfPositions() {
    return this.negateOfPositions;
  }
  
  public void setNegateOfPositions(final boolean negateOfPositions) {
    boolean oldValue = this.negateOfPositions;
    this.negateOfPositions = negateOfPositions;
    firePropertyChange("negateOfPositions", oldValue, negateOfPositions);
  }
  
  public boolean getPluAlphabetic() {
    return this.pluAlphabetic;
  }
  
  public void setPluAlphabetic(final boolean pluAlphabetic) {
    boolean oldValue = this.pluAlphabetic;
    this.pluAlphabetic = pluAlphabetic;
    firePropertyChange("pluAlphabetic", oldValue, pluAlphabetic);
  }
  
  public boolean getShopsFirst() {
    return this.shopsFirst;
  }
  
  public void setShopsFirst(final boolean shopsFirst) {
    boolean oldValue = this.shopsFirst;
    this.shopsFirst = shopsFirst;
    firePropertyChange("shopsFirst", oldValue, shopsFirst);
  }
  
  public boolean getRemindOpenShops() {
    return this.remindOpenShops;
  }
  
  public void setRemindOpenShops(final boolean remindOpenShops) {
    boolean oldValue = this.remindOpenShops;
    this.remindOpenShops = remindOpenShops;
    firePropertyChange("remindOpenShops", oldValue, remindOpenShops);
  }
  
  public boolean getSignaturePad() {
    return this.signaturePad;
  }
  
  public void setSignaturePad(final boolean signaturePad) {
    boolean oldValue = this.signaturePad;
    this.signaturePad = signaturePad;
    firePropertyChange("signaturePad", oldValue, signaturePad);
  }
  
  public boolean getDrawer() {
    return this.drawer;
  }
  
  /**
   * This boolean flag is separate from the drawers list; it fires only "drawer".
   */
  public void setDrawer(final boolean drawer) {
    boolean oldValue = this.drawer;
    this.drawer = drawer;
    firePropertyChange("drawer", oldValue, drawer);
  }
  
  @Override
  public void propertyChange(final PropertyChangeEvent event) {
    // Adds no handling of its own; every event received goes straight to the parent's
    // propertyChange.
    super.propertyChange(event);
  }
}
