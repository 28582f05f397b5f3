/*
 * Holds one cash slip as a DTO that reports every change: its day and time values, cashier, total,
 * serial number, the payed and posted flags, links to a customer and a cash register, and lists of
 * positions, payments and taxes. Scalar setters store the value and fire a property change
 * carrying the old and new values. Single links are set from this side and push the change into
 * the other object's list through that object's internal add and remove methods. List membership
 * is changed by asking each child to point at this slip. The three lists are bound to this slip's
 * id at construction, and the relation mutators refuse to run after dispose.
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
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;

@SuppressWarnings("all")
public class CashSlipDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  @Valid
  private Date currentDay;
  
  @Valid
  private Date now;
  
  private String cashier;
  
  @Properties(properties = { @Property(key = "decimalformat", value = "&curren;###,##0.00") })
  private double total;
  
  private long serial;
  
  private boolean payed;
  
  private boolean posted;
  
  /**
   * bidirectional one to many for collection
   */
  @DomainReference
  @Valid
  @FilterDepth(depth = 0)
  private List<CashPositionDto> positions;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private CustomerDto customer;
  
  /**
   * Back reference to the owning register. CashRegisterDto.addToSlips and removeFromSlips change
   * it through setRegister, so it and the register's slips list are updated together.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  private CashRegisterDto register;
  
  /**
   * bidirectional one to many for collection
   */
  @DomainReference
  @Valid
  @FilterDepth(depth = 0)
  private List<CashPaymentDto> payments;
  
  /**
   * bidirectional one to many for collection
   */
  @DomainReference
  @Valid
  @FilterDepth(depth = 0)
  private List<CashSlipTaxDto> taxes;
  
  /**
   * Installs the three lists straight after super(), so no instance starts with null list fields.
   */
  public CashSlipDto() {
    super();
    installLazyCollections();
  }
  
  @Override
  protected void installLazyCollections() {
    super.installLazyCollections();
    // Each list gets the child type, the path "slip.id" and a Serializable supplier that calls
    // getId() when used, so an id assigned after construction is still the one seen.
    positions = new OppositeDtoList(MappingContext.getCurrent(),CashPositionDto.class,"slip.id",(Supplier<Object> & Serializable) () -> this.getId(),this);
    payments = new OppositeDtoList(MappingContext.getCurrent(),CashPaymentDto.class,"slip.id",(Supplier<Object> & Serializable) () -> this.getId(),this);
    taxes = new OppositeDtoList(MappingContext.getCurrent(),CashSlipTaxDto.class,"slip.id",(Supplier<Object> & Serializable) () -> this.getId(),this);
  }
  
  /**
   * Thrown only for relation changes and list replacement; scalar setters skip this check.
   */
  private void checkDisposed() {
    if (this.isDisposed())
      throw new RuntimeException(("Object already disposed: " + this));
    
  }
  
  @Override
  @Dispose
  public void dispose() {
    // Early return keeps super.dispose from running twice.
    if (this.isDisposed()) {
      return;
    }
    super.dispose();
  }
  
  public Date getCurrentDay() {
    return this.currentDay;
  }
  
  public void setCurrentDay(final Date currentDay) {
    Date oldCurrentDay = this.currentDay;
    this.currentDay = currentDay;
    firePropertyChange("currentDay", oldCurrentDay, currentDay);
  }
  
  public Date getNow() {
    return this.now;
  }
  
  public void setNow(final Date now) {
    Date oldNow = this.now;
    this.now = now;
    firePropertyChange("now", oldNow, now);
  }
  
  public String getCashier() {
    return this.cashier;
  }
  
  public void setCashier(final String cashier) {
    String oldCashier = this.cashier;
    this.cashier = cashier;
    firePropertyChange("cashier", oldCashier, cashier);
  }
  
  public double getTotal() {
    return this.total;
  }
  
  public void setTotal(final double total) {
    // The primitive is boxed so the event carries objects; serial and both flags follow the same
    // pattern with Long and Boolean.
    Double oldTotal = this.total;
    this.total = total;
    firePropertyChange("total", oldTotal, total);
  }
  
  public long getSerial() {
    return this.serial;
  }
  
  public void setSerial(final long serial) {
    Long oldSerial = this.serial;
    this.serial = serial;
    firePropertyChange("serial", oldSerial, serial);
  }
  
  public boolean getPayed() {
    return this.payed;
  }
  
  public void setPayed(final boolean payed) {
    Boolean oldPayed = this.payed;
    this.payed = payed;
    firePropertyChange("payed", oldPayed, payed);
  }
  
  public boolean getPosted() {
    return this.posted;
  }
  
  public void setPosted(final boolean posted) {
    Boolean oldPosted = this.posted;
    this.posted = posted;
    firePropertyChange("posted", oldPosted, posted);
  }
  
  /**
   * Unmodifiable view over the live list; use addToPositions or removeFromPositions to change it.
   */
  public List<CashPositionDto> getPositions() {
    return Collections.unmodifiableList(internalGetPositions());
  }
  
  /**
   * Returns the live list and creates an empty ArrayList first if the field is null.
   */
  public List<CashPositionDto> internalGetPositions() {
    if (this.positions == null) {
       this.positions = new ArrayList(); 
    }
    	return this.positions;
  }
  
  /**
   * Hands this slip to the position's setSlip; the positions list is not changed directly here.
   */
  public void addToPositions(final CashPositionDto cashPositionDto) {
    checkDisposed();
    cashPositionDto.setSlip(this);
  }
  
  public void removeFromPositions(final CashPositionDto cashPositionDto) {
    checkDisposed();
    cashPositionDto.setSlip(null);
  }
  
  /**
   * Outside mapping mode it snapshots the list, appends the position and fires "positions" with
   * the snapshot as the old value. In mapping mode nothing is added and no event is fired.
   */
  public void internalAddToPositions(final CashPositionDto cashPositionDto) {
     
     

    if (!MappingContext.isMappingMode()) {
	     List<CashPositionDto> oldList = null;
	
			     Object previous;
			     // copy() is used for opposite lists and an ArrayList copy for any other list, so
			     // the old and new event values are distinct objects.
			     if(internalGetPositions() instanceof AbstractOppositeDtoList) {
			     previous = ((AbstractOppositeDtoList<?>) internalGetPositions()).copy();
			     } else {
			     	previous = new ArrayList<>(internalGetPositions());
			     }  
		
	  		internalGetPositions().add(cashPositionDto);
	
			  firePropertyChange("positions",previous,internalGetPositions());
   } 
   
  }
  
  /**
   * Removal also happens in mapping mode, just without the event.
   */
  public void internalRemoveFromPositions(final CashPositionDto cashPositionDto) {
     
     

    if (!MappingContext.isMappingMode()) {
	     List<CashPositionDto> oldList = null;
	
			     Object previous;
			     if(internalGetPositions() instanceof AbstractOppositeDtoList) {
			     previous = ((AbstractOppositeDtoList<?>) internalGetPositions()).copy();
			     } else {
			     	previous = new ArrayList<>(internalGetPositions());
			     }  
		
	  		internalGetPositions().remove(cashPositionDto);
	
			  firePropertyChange("positions",previous,internalGetPositions());
   } else {
  			internalGetPositions().remove(cashPositionDto);
   }
   
  }
  
  /**
   * Replace-all: every current position is detached through removeFromPositions, then each given
   * one is attached. For [p1, p2] and argument [p2] this gives removeFromPositions(p1),
   * removeFromPositions(p2), addToPositions(p2). A null argument only empties the relation.
   */
  public void setPositions(final List<CashPositionDto> positions) {
    checkDisposed();
    // An array snapshot is iterated because the list may change while children are detached.
    // internalGetPositions() is evaluated before this.positions.size(), so the field is non-null
    // there.
    CashPositionDto[] dtos = internalGetPositions().toArray(new CashPositionDto[this.positions.size()]);
    for (CashPositionDto dto : dtos) {
    	removeFromPositions(dto);	
    }
    if (positions==null) {
    	return; 
    }
    for (CashPositionDto dto : positions) {
    	addToPositions(dto);	
    }
  }
  
  public CustomerDto getCustomer() {
    return this.customer;
  }
  
  /**
   * The order matters: the previous customer drops this slip before the field changes, then the
   * new customer, if any, adds it. Passing null only detaches the slip.
   */
  public void setCustomer(final CustomerDto customer) {
    checkDisposed();
    if(this.customer != null) {
    	this.customer.internalRemoveFromSlips(this);
    }
    internalSetCustomer(customer);
    if(this.customer != null) {
    	this.customer.internalAddToSlips(this);
    }
  }
  
  public void internalSetCustomer(final CustomerDto customer) {
    CustomerDto oldCustomer = this.customer;
    this.customer = customer;
    firePropertyChange("customer", oldCustomer, customer);
  }
  
  public CashRegisterDto getRegister() {
    return this.register;
  }
  
  /**
   * Moving slip s from register A to register B calls A.internalRemoveFromSlips(s), sets the field
   * to B and fires "register", then calls B.internalAddToSlips(s). Passing the same register
   * removes the slip and appends it again to that register's list.
   */
  public void setRegister(final CashRegisterDto register) {
    checkDisposed();
    if(this.register != null) {
    	this.register.internalRemoveFromSlips(this);
    }
    internalSetRegister(register);
    if(this.register != null) {
    	this.register.internalAddToSlips(this);
    }
  }
  
  /**
   * Changes only this side and fires "register"; calling it directly leaves every register's slips
   * list as it was.
   */
  public void internalSetRegister(final CashRegisterDto register) {
    CashRegisterDto oldRegister = this.register;
    this.register = register;
    firePropertyChange("register", oldRegister, register);
  }
  
  public List<CashPaymentDto> getPayments() {
    return Collections.unmodifiableList(internalGetPayments());
  }
  
  public List<CashPaymentDto> internalGetPayments() {
    if (this.payments == null) {
       this.payments = new ArrayList(); 
    }
    	return this.payments;
  }
  
  /**
   * Membership is changed through the payment's setSlip; this method does not modify the payments
   * list itself.
   */
  public void addToPayments(final CashPaymentDto cashPaymentDto) {
    checkDisposed();
    cashPaymentDto.setSlip(this);
  }
  
  public void removeFromPayments(final CashPaymentDto cashPaymentDto) {
    checkDisposed();
    cashPaymentDto.setSlip(null);
  }
  
  /**
   * Same snapshot, add and "payments" event steps as internalAddToPositions; skipped entirely in
   * mapping mode.
   */
  public void internalAddToPayments(final CashPaymentDto cashPaymentDto) {
     
     

    if (!MappingContext.isMappingMode()) {
	     List<CashPaymentDto> oldList = null;
	
			     Object previous;
			     if(internalGetPayments() instanceof AbstractOppositeDtoList) {
			     previous = ((AbstractOppositeDtoList<?>) internalGetPayments()).copy();
			     } else {
			     	previous = new ArrayList<>(internalGetPayments());
			     }  
		
	  		internalGetPayments().add(cashPaymentDto);
	
			  firePropertyChange("payments",previous,internalGetPayments());
   } 
   
  }
  
  /**
   * Removes in mapping mode as well, firing "payments" only outside it.
   */
  public void internalRemoveFromPayments(final CashPaymentDto cashPaymentDto) {
     
     

    if (!MappingContext.isMappingMode()) {
	     List<CashPaymentDto> oldList = null;
	
			     Object previous;
			     if(internalGetPayments() instanceof AbstractOppositeDtoList) {
			     previous = ((AbstractOppositeDtoList<?>) internalGetPayments()).copy();
			     } else {
			     	previous = new ArrayList<>(internalGetPayments());
			     }  
		
	  		internalGetPayments().remove(cashPaymentDto);
	
			  firePropertyChange("payments",previous,internalGetPayments());
   } else {
  			internalGetPayments().remove(cashPaymentDto);
   }
   
  }
  
  /**
   * Detaches all current payments, then attaches each given one; a null argument leaves the
   * relation empty.
   */
  public void setPayments(final List<CashPaymentDto> payments) {
    checkDisposed();
    CashPaymentDto[] dtos = internalGetPayments().toArray(new CashPaymentDto[this.payments.size()]);
    for (CashPaymentDto dto : dtos) {
    	removeFromPayments(dto);	
    }
    if (payments==null) {
    	return; 
    }
    for (CashPaymentDto dto : payments) {
    	addToPayments(dto);	
    }
  }
  
  public List<CashSlipTaxDto> getTaxes() {
    return Collections.unmodifiableList(internalGetTaxes());
  }
  
  public List<CashSlipTaxDto> internalGetTaxes() {
    if (this.taxes == null) {
       this.taxes = new ArrayList(); 
    }
    	return this.taxes;
  }
  
  /**
   * Delegates to the tax entry's setSlip rather than editing the taxes list.
   */
  public void addToTaxes(final CashSlipTaxDto cashSlipTaxDto) {
    checkDisposed();
    cashSlipTaxDto.setSlip(this);
  }
  
  public void removeFromTaxes(final CashSlipTaxDto cashSlipTaxDto) {
    checkDisposed();
    cashSlipTaxDto.setSlip(null);
  }
  
  /**
   * Same pattern for the taxes list and the "taxes" event; nothing is added in mapping mode.
   */
  public void internalAddToTaxes(final CashSlipTaxDto cashSlipTaxDto) {
     
     

    if (!MappingContext.isMappingMode()) {
	     List<CashSlipTaxDto> oldList = null;
	
			     Object previous;
			     if(internalGetTaxes() instanceof AbstractOppositeDtoList) {
			     previous = ((AbstractOppositeDtoList<?>) internalGetTaxes()).copy();
			     } else {
			     	previous = new ArrayList<>(internalGetTaxes());
			     }  
		
	  		internalGetTaxes().add(cashSlipTaxDto);
	
			  firePropertyChange("taxes",previous,internalGetTaxes());
   } 
   
  }
  
  /**
   * Removes in both modes and fires "taxes" only outside mapping mode.
   */
  public void internalRemoveFromTaxes(final CashSlipTaxDto cashSlipTaxDto) {
     
     

    if (!MappingContext.isMappingMode()) {
	     List<CashSlipTaxDto> oldList = null;
	
			     Object previous;
			     if(internalGetTaxes() instanceof AbstractOppositeDtoList) {
			     previous = ((AbstractOppositeDtoList<?>) internalGetTaxes()).copy();
			     } else {
			     	previous = new ArrayList<>(internalGetTaxes());
			     }  
		
	  		internalGetTaxes().remove(cashSlipTaxDto);
	
			  firePropertyChange("taxes",previous,internalGetTaxes());
   } else {
  			internalGetTaxes().remove(cashSlipTaxDto);
   }
   
  }
  
  /**
   * Detaches every current tax entry from an array snapshot, then attaches each given one; null
   * only clears the relation.
   */
  public void setTaxes(final List<CashSlipTaxDto> taxes) {
    checkDisposed();
    CashSlipTaxDto[] dtos = internalGetTaxes().toArray(new CashSlipTaxDto[this.taxes.size()]);
    for (CashSlipTaxDto dto : dtos) {
    	removeFromTaxes(dto);	
    }
    if (taxes==null) {
    	return; 
    }
    for (CashSlipTaxDto dto : taxes) {
    	addToTaxes(dto);	
    }
  }
  
  /**
   * Delegates every event straight to the base class.
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    super.propertyChange(evt);
  }
}
