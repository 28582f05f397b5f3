/*
 * Holds one cash register's data as a DTO that reports every change, and keeps its links to a
 * store and to its cash slips and sales facts in step from both sides. Plain setters store a value
 * and fire a property change with the old and new values. A relation change starts from the child:
 * addToSlips and removeFromSlips call the slip's setRegister, which detaches the slip from its
 * previous register and then calls back into internalAddToSlips here, so the register's list and
 * the slip's field move together. The constructor installs the list fields as opposite-side lists,
 * and each getter falls back to an ArrayList if the field is null. Relation mutators refuse to run
 * once the object is disposed.
 */
package net.pelnono.sample.foodmart.dtos;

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
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.osbp.runtime.common.annotations.UniqueEntry;

@SuppressWarnings("all")
public class CashRegisterDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  @DomainKey
  @UniqueEntry
  private String num;
  
  @UniqueEntry
  private String ip;
  
  @UniqueEntry
  private String location;
  
  @Properties(properties = { @Property(key = "printservice", value = "") })
  private String printService;
  
  @Valid
  private Date currentDay;
  
  private String paymentIp;
  
  private int paymentPort;
  
  private String paymentPassword;
  
  /**
   * bidirectional one to many for collection
   */
  @DomainReference
  @Valid
  @FilterDepth(depth = 0)
  private List<CashSlipDto> slips;
  
  /**
   * Single link to the owning store; it is changed through setStore, which also updates the
   * store's list of registers.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  private StoreDto store;
  
  /**
   * bidirectional one to many for collection
   */
  @DomainReference
  @FilterDepth(depth = 0)
  private List<SalesFactDto> sales;
  
  /**
   * The lists are installed right after super(), so every new register starts with opposite-side
   * lists bound to itself rather than with null fields.
   */
  public CashRegisterDto() {
    super();
    installLazyCollections();
  }
  
  @Override
  protected void installLazyCollections() {
    super.installLazyCollections();
    // Each list gets the current MappingContext, the child path "register.id" and a supplier that
    // calls getId() when it is invoked, not when the list is built. The intersection cast makes
    // the lambda Serializable, so the DTO stays serializable with its lists.
    slips = new OppositeDtoList(MappingContext.getCurrent(),CashSlipDto.class,"register.id",(Supplier<Object> & Serializable) () -> this.getId(),this);
    sales = new OppositeDtoList(MappingContext.getCurrent(),SalesFactDto.class,"register.id",(Supplier<Object> & Serializable) () -> this.getId(),this);
  }
  
  /**
   * Guard for relation mutators and list setters only; the plain value setters do not call it and
   * still work after dispose.
   */
  private void checkDisposed() {
    if (this.isDisposed())
      throw new RuntimeException(("Object already disposed: " + this));
    
  }
  
  @Override
  @Dispose
  public void dispose() {
    // Returning early keeps super.dispose from running a second time on a register that is already
    // disposed.
    if (this.isDisposed()) {
      return;
    }
    super.dispose();
  }
  
  public String getNum() {
    return this.num;
  }
  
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
  
  public String getLocation() {
    return this.location;
  }
  
  public void setLocation(final String location) {
    String oldLocation = this.location;
    this.location = location;
    firePropertyChange("location", oldLocation, location);
  }
  
  public String getPrintService() {
    return this.printService;
  }
  
  public void setPrintService(final String printService) {
    String oldPrintService = this.printService;
    this.printService = printService;
    firePropertyChange("printService", oldPrintService, printService);
  }
  
  public Date getCurrentDay() {
    return this.currentDay;
  }
  
  public void setCurrentDay(final Date currentDay) {
    Date oldCurrentDay = this.currentDay;
    this.currentDay = currentDay;
    firePropertyChange("currentDay", oldCurrentDay, currentDay);
  }
  
  public String getPaymentIp() {
    return this.paymentIp;
  }
  
  public void setPaymentIp(final String paymentIp) {
    String oldPaymentIp = this.paymentIp;
    this.paymentIp = paymentIp;
    firePropertyChange("paymentIp", oldPaymentIp, paymentIp);
  }
  
  public int getPaymentPort() {
    return this.paymentPort;
  }
  
  public void setPaymentPort(final int paymentPort) {
    Integer oldPaymentPort = this.paymentPort;
    this.paymentPort = paymentPort;
    firePropertyChange("paymentPort", oldPaymentPort, paymentPort);
  }
  
  public String getPaymentPassword() {
    return this.paymentPassword;
  }
  
  public void setPaymentPassword(final String paymentPassword) {
    String oldPaymentPassword = this.paymentPassword;
    this.paymentPassword = paymentPassword;
    firePropertyChange("paymentPassword", oldPaymentPassword, paymentPassword);
  }
  
  /**
   * Read-only view. Membership changes must go through addToSlips or removeFromSlips so that both
   * sides stay consistent.
   */
  public List<CashSlipDto> getSlips() {
    return Collections.unmodifiableList(internalGetSlips());
  }
  
  /**
   * Live, mutable list used by the relation code; an empty ArrayList replaces a null field before
   * it is returned.
   */
  public List<CashSlipDto> internalGetSlips() {
    if (this.slips == null) {
       this.slips = new ArrayList(); 
    }
    	return this.slips;
  }
  
  /**
   * Delegates to the slip. Its setRegister removes the slip from its old register's list, stores
   * this register and then calls internalAddToSlips here.
   */
  public void addToSlips(final CashSlipDto cashSlipDto) {
    checkDisposed();
    cashSlipDto.setRegister(this);
  }
  
  public void removeFromSlips(final CashSlipDto cashSlipDto) {
    checkDisposed();
    cashSlipDto.setRegister(null);
  }
  
  /**
   * Called back from CashSlipDto.setRegister. Outside mapping mode it takes a snapshot of the
   * list, adds the slip and fires "slips" with the snapshot as the old value. In mapping mode the
   * whole body is skipped, so nothing is added and nothing is fired.
   */
  public void internalAddToSlips(final CashSlipDto cashSlipDto) {
     
     

    if (!MappingContext.isMappingMode()) {
	     List<CashSlipDto> oldList = null;
	
			     Object previous;
			     // Opposite lists supply their own copy(); any other list is copied into a new
			     // ArrayList. Either way the old value is a separate object from the live list
			     // that is passed as the new value.
			     if(internalGetSlips() instanceof AbstractOppositeDtoList) {
			     previous = ((AbstractOppositeDtoList<?>) internalGetSlips()).copy();
			     } else {
			     	previous = new ArrayList<>(internalGetSlips());
			     }  
		
	  		internalGetSlips().add(cashSlipDto);
	
			  firePropertyChange("slips",previous,internalGetSlips());
   } 
   
  }
  
  /**
   * Unlike the add path, the slip is removed in mapping mode as well, only without a change event.
   */
  public void internalRemoveFromSlips(final CashSlipDto cashSlipDto) {
     
     

    if (!MappingContext.isMappingMode()) {
	     List<CashSlipDto> oldList = null;
	
			     Object previous;
			     if(internalGetSlips() instanceof AbstractOppositeDtoList) {
			     previous = ((AbstractOppositeDtoList<?>) internalGetSlips()).copy();
			     } else {
			     	previous = new ArrayList<>(internalGetSlips());
			     }  
		
	  		internalGetSlips().remove(cashSlipDto);
	
			  firePropertyChange("slips",previous,internalGetSlips());
   } else {
  			internalGetSlips().remove(cashSlipDto);
   }
   
  }
  
  /**
   * Replaces all slips: every current slip is detached, then each given slip is attached. For
   * current [a, b] and argument [b, c] the calls are removeFromSlips(a), removeFromSlips(b),
   * addToSlips(b), addToSlips(c), so b is detached and then attached again. A null argument only
   * empties the list.
   */
  public void setSlips(final List<CashSlipDto> slips) {
    checkDisposed();
    // The live list is copied to an array first because each removeFromSlips ends in
    // internalRemoveFromSlips, which shrinks that same list. internalGetSlips() runs before
    // this.slips.size(), so the field is non-null at that point.
    CashSlipDto[] dtos = internalGetSlips().toArray(new CashSlipDto[this.slips.size()]);
    for (CashSlipDto dto : dtos) {
    	removeFromSlips(dto);	
    }
    if (slips==null) {
    	return; 
    }
    for (CashSlipDto dto : slips) {
    	addToSlips(dto);	
    }
  }
  
  public StoreDto getStore() {
    return this.store;
  }
  
  /**
   * The old store must be told before internalSetStore overwrites this.store. Otherwise this
   * register would stay in its previous store's list.
   */
  public void setStore(final StoreDto store) {
    checkDisposed();
    if(this.store != null) {
    	this.store.internalRemoveFromRegisters(this);
    }
    internalSetStore(store);
    if(this.store != null) {
    	this.store.internalAddToRegisters(this);
    }
  }
  
  /**
   * Sets only this side and fires "store"; called on its own, it leaves both stores' register
   * lists untouched.
   */
  public void internalSetStore(final StoreDto store) {
    StoreDto oldStore = this.store;
    this.store = store;
    firePropertyChange("store", oldStore, store);
  }
  
  public List<SalesFactDto> getSales() {
    return Collections.unmodifiableList(internalGetSales());
  }
  
  public List<SalesFactDto> internalGetSales() {
    if (this.sales == null) {
       this.sales = new ArrayList(); 
    }
    	return this.sales;
  }
  
  /**
   * Hands this register to the sale fact's setRegister; this method never touches the sales list
   * itself.
   */
  public void addToSales(final SalesFactDto salesFactDto) {
    checkDisposed();
    salesFactDto.setRegister(this);
  }
  
  public void removeFromSales(final SalesFactDto salesFactDto) {
    checkDisposed();
    salesFactDto.setRegister(null);
  }
  
  /**
   * Same snapshot, add and event steps as internalAddToSlips, for the sales list and the "sales"
   * event, and likewise nothing happens in mapping mode.
   */
  public void internalAddToSales(final SalesFactDto salesFactDto) {
     
     

    if (!MappingContext.isMappingMode()) {
	     List<SalesFactDto> oldList = null;
	
			     Object previous;
			     if(internalGetSales() instanceof AbstractOppositeDtoList) {
			     previous = ((AbstractOppositeDtoList<?>) internalGetSales()).copy();
			     } else {
			     	previous = new ArrayList<>(internalGetSales());
			     }  
		
	  		internalGetSales().add(salesFactDto);
	
			  firePropertyChange("sales",previous,internalGetSales());
   } 
   
  }
  
  /**
   * Removes in mapping mode too, but fires "sales" only outside it.
   */
  public void internalRemoveFromSales(final SalesFactDto salesFactDto) {
     
     

    if (!MappingContext.isMappingMode()) {
	     List<SalesFactDto> oldList = null;
	
			     Object previous;
			     if(internalGetSales() instanceof AbstractOppositeDtoList) {
			     previous = ((AbstractOppositeDtoList<?>) internalGetSales()).copy();
			     } else {
			     	previous = new ArrayList<>(internalGetSales());
			     }  
		
	  		internalGetSales().remove(salesFactDto);
	
			  firePropertyChange("sales",previous,internalGetSales());
   } else {
  			internalGetSales().remove(salesFactDto);
   }
   
  }
  
  /**
   * Same replace-all steps as setSlips; a null argument only detaches the current sales facts.
   */
  public void setSales(final List<SalesFactDto> sales) {
    checkDisposed();
    SalesFactDto[] dtos = internalGetSales().toArray(new SalesFactDto[this.sales.size()]);
    for (SalesFactDto dto : dtos) {
    	removeFromSales(dto);	
    }
    if (sales==null) {
    	return; 
    }
    for (SalesFactDto dto : sales) {
    	addToSales(dto);	
    }
  }
  
  /**
   * Forwards every event to the base class unchanged.
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    super.propertyChange(evt);
  }
}
