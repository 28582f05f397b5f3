/*
 * JPA entity for a cash register. It holds identifying columns, a print service, the current
 * business day, payment connection settings, a lazily loaded list of cash slips and sales facts,
 * and the owning store. The public add/remove methods only call the child's setRegister. The
 * internal* methods change this side's list directly without touching the child. Once dispose has
 * run, every public getter, the single-value setters and add/remove throw.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.Cacheable;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.osbp.runtime.common.annotations.UniqueEntry;

/**
 * The database enforces uniqueness of IP and NUM through unique indexes; location carries only the
 * UniqueEntry annotation and gets no index here.
 */
@Entity
@Table(name = "CASH_REGISTER", indexes = { @Index(name = "CASH_REGISTERCASH_IP_INDEX", unique = true, columnList = "IP"),
      @Index(name = "CASH_REGISTERCASH_NUM_INDEX", unique = true, columnList = "NUM") })
@Cacheable
public class CashRegister extends BaseUUID implements IEntity {

  @Column(name = "NUM")
  @DomainKey
  @UniqueEntry
  private String num;

  @Column(name = "IP")
  @UniqueEntry
  private String ip;

  @Column(name = "LOCATION")
  @UniqueEntry
  private String location;

  
  @Column(name = "PRINT_SERVICE")
  @Properties(properties = @Property(key = "printservice", value = ""))
  private String printService;

  @Column(name = "CURRENT_DAY")
  @Temporal(TemporalType.DATE)
  @Valid
  private Date currentDay;

  
  @Column(name = "PAYMENT_IP")
  private String paymentIp;

  
  @Column(name = "PAYMENT_PORT")
  private int paymentPort;

  
  @Column(name = "PAYMENT_PASSWORD")
  private String paymentPassword;

  // mappedBy makes CashSlip.register the owning side, so this list is the inverse view; persist
  // and merge cascade from the register to its slips, removal does not.
  @OneToMany(cascade = { CascadeType.MERGE, CascadeType.PERSIST }, fetch = FetchType.LAZY, orphanRemoval = false, mappedBy = "register")
  @JoinColumn(name = "SLIPS_ID")
  private List<CashSlip> slips;

  @ManyToOne(cascade = {}, fetch = FetchType.LAZY)
  @JoinColumn(name = "STORE_ID")
  private Store store;

  // No cascade, so sales facts must be persisted separately; like slips, the foreign key is owned
  // by SalesFact.register.
  @OneToMany(cascade = {}, fetch = FetchType.LAZY, orphanRemoval = false, mappedBy = "register")
  @JoinColumn(name = "SALES_ID")
  private List<SalesFact> sales;

  static final long serialVersionUID = 5376567130461395447L;

  public CashRegister() {
    super();
  }

  private void checkDisposed() {
    if (isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }

  @Override
  @Dispose
  public void dispose() {
    // Returning early makes a second dispose call a no-op instead of disposing slips again.
    if (isDisposed()) {
      return;
    }
    
    // The finally block makes sure the base class is marked disposed even if disposing one of the
    // slips throws.
    try {
    if (this.slips != null) {
    	for (CashSlip cashslips : this.slips) {
    		cashslips.dispose();
    	}
    	// Dropping the list means a later internalGetSlips call starts from a fresh empty list
    	// rather than from disposed slips.
    	this.slips=null;
    }
    //no cascaded EntityList for store to be disposed
  
	//do not dispose a list accessor for sales 
    } finally {
    super.dispose();
    }
  }

  public String getNum() {
    checkDisposed();
    return this.num;
  }

  public void setNum(final String num) {
    checkDisposed();
    this.num = num;
  }

  public String getIp() {
    checkDisposed();
    return this.ip;
  }

  public void setIp(final String ip) {
    checkDisposed();
    this.ip = ip;
  }

  public String getLocation() {
    checkDisposed();
    return this.location;
  }

  public void setLocation(final String location) {
    checkDisposed();
    this.location = location;
  }

  
  public String getPrintService() {
    checkDisposed();
    return this.printService;
  }

  public void setPrintService(final String printService) {
    checkDisposed();
    this.printService = printService;
  }

  public Date getCurrentDay() {
    checkDisposed();
    return this.currentDay;
  }

  public void setCurrentDay(final Date currentDay) {
    checkDisposed();
    this.currentDay = currentDay;
  }

  public String getPaymentIp() {
    checkDisposed();
    return this.paymentIp;
  }

  public void setPaymentIp(final String paymentIp) {
    checkDisposed();
    this.paymentIp = paymentIp;
  }

  public int getPaymentPort() {
    checkDisposed();
    return this.paymentPort;
  }

  public void setPaymentPort(final int paymentPort) {
    checkDisposed();
    this.paymentPort = paymentPort;
  }

  public String getPaymentPassword() {
    checkDisposed();
    return this.paymentPassword;
  }

  public void setPaymentPassword(final String paymentPassword) {
    checkDisposed();
    this.paymentPassword = paymentPassword;
  }

  public List<CashSlip> getSlips() {
    checkDisposed();
    // The returned view is read-only but tracks later changes to the underlying list, which is
    // created empty on first access.
    return Collections.unmodifiableList(internalGetSlips());
  }

  public void setSlips(final List<CashSlip> slips) {
    // Iterating over a copy keeps the loop valid if a removal ends up shrinking the list being
    // walked. Passing null for slips throws only after all old slips have been detached.
    for (final CashSlip oldElement : new ArrayList<>(internalGetSlips())) {
      removeFromSlips(oldElement);
    }
    for (final CashSlip newElement : slips) {
      addToSlips(newElement);
    }
  }

  // Lazily creates the list, so callers never receive null even before the entity is loaded or
  // after dispose cleared it.
  public List<CashSlip> internalGetSlips() {
    if (this.slips == null) {
      this.slips = new ArrayList<CashSlip>();
    }
    return this.slips;
  }

  // A null slip throws NullPointerException here, unlike internalAddToSlips, which ignores null.
  public void addToSlips(final CashSlip cashSlip) {
    checkDisposed();
    cashSlip.setRegister(this);
  }

  public void removeFromSlips(final CashSlip cashSlip) {
    checkDisposed();
    cashSlip.setRegister(null);
  }

  // No duplicate check is made, so adding the same slip twice stores it twice.
  public void internalAddToSlips(final CashSlip cashSlip) {
    if (cashSlip == null) {
      return;
    }
    this.internalGetSlips().add(cashSlip);
  }

  public void internalRemoveFromSlips(final CashSlip cashSlip) {
    // Removes only the first equal entry; a slip that is not present leaves the list unchanged.
    this.internalGetSlips().remove(cashSlip);
  }

  public Store getStore() {
    checkDisposed();
    return this.store;
  }

  // Moving from store A to store B runs A.internalRemoveFromRegisters(this), sets the field to B,
  // then B.internalAddToRegisters(this); passing null only detaches from A.
  public void setStore(final Store store) {
    checkDisposed();
    if (this.store != null) {
      this.store.internalRemoveFromRegisters(this);
    }
    internalSetStore(store);
    if (this.store != null) {
      this.store.internalAddToRegisters(this);
    }
  }

  // Sets the field without updating either store's register list.
  public void internalSetStore(final Store store) {
    this.store = store;
  }

  public List<SalesFact> getSales() {
    checkDisposed();
    return Collections.unmodifiableList(internalGetSales());
  }

  // Same copy-then-rebuild approach as setSlips, applied to sales facts.
  public void setSales(final List<SalesFact> sales) {
    for (final SalesFact oldElement : new ArrayList<>(internalGetSales())) {
      removeFromSales(oldElement);
    }
    for (final SalesFact newElement : sales) {
      addToSales(newElement);
    }
  }

  public List<SalesFact> internalGetSales() {
    if (this.sales == null) {
      this.sales = new ArrayList<SalesFact>();
    }
    return this.sales;
  }

  public void addToSales(final SalesFact salesFact) {
    checkDisposed();
    salesFact.setRegister(this);
  }

  public void removeFromSales(final SalesFact salesFact) {
    checkDisposed();
    salesFact.setRegister(null);
  }

  public void internalAddToSales(final SalesFact salesFact) {
    if (salesFact == null) {
      return;
    }
    this.internalGetSales().add(salesFact);
  }

  public void internalRemoveFromSales(final SalesFact salesFact) {
    this.internalGetSales().remove(salesFact);
  }

  // Runs before JPA deletes the row and clears the register on each sales fact; slips are not
  // detached here.
  @Override
  @PreRemove
  protected void preRemove() {
    for (final SalesFact oldElement : new ArrayList<>(internalGetSales())) {
      removeFromSales(oldElement);
    }
  }

}
