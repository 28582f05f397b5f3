/*
 * Maps one EDI import run to EDI_ORDERS: an import date, a latest flag and a one-to-many list of
 * EDIOrderHeader, with merge and persist cascading to the headers. internalGetOrderHeaders creates
 * the list on first use, and getOrderHeaders returns a read-only view of it. The public add and
 * remove methods only call the header's setHeaderOrder, while the internal ones edit this list
 * directly with no disposal check. dispose first disposes every header, then drops the list, then
 * disposes this object.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

@Entity
@Table(name = "EDI_ORDERS")
@SuppressWarnings("all")
public class EDIOrders extends BaseUUID implements IEntity {
  @Column(name = "IMPORT_DATE")
  @Temporal(value = TemporalType.DATE)
  @Valid
  private Date importDate;
  
  @Column(name = "LATEST")
  private boolean latest;
  
  @OneToMany(cascade = { CascadeType.MERGE, CascadeType.PERSIST }, fetch = FetchType.LAZY, mappedBy = "headerOrder")
  @JoinColumn(name = "ORDER_HEADERS_ID")
  private List<EDIOrderHeader> orderHeaders;
  
  public EDIOrders() {
  }
  
  private void checkDisposed() {
    if (this.isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  @Override
  @Dispose
  public void dispose() {
    if (this.isDisposed()) {
      return;
    }
    // The finally block makes super.dispose run even if a header's dispose throws partway through
    // the loop.
    try {
      if (this.orderHeaders!=null) {
      	for(EDIOrderHeader e : this.orderHeaders) {
      		e.dispose();
      	}
      	// Dropping the list after the loop means a later internalGetOrderHeaders call starts from
      	// a new empty list.
      	this.orderHeaders = null;
      }
            
    } finally {
    super.dispose();
    }
    
  }
  
  public Date getImportDate() {
    this.checkDisposed();
    return this.importDate;
  }
  
  public void setImportDate(final Date importDate) {
    this.checkDisposed();
    this.importDate = importDate;
  }
  
  public boolean getLatest() {
    this.checkDisposed();
    return this.latest;
  }
  
  public void setLatest(final boolean latest) {
    this.checkDisposed();
    this.latest = latest;
  }
  
  public List<EDIOrderHeader> getOrderHeaders() {
    this.checkDisposed();
    // The view is backed by the live list, so later changes show through, but callers cannot
    // modify the list through it.
    return Collections.<EDIOrderHeader>unmodifiableList(this.internalGetOrderHeaders());
  }
  
  public List<EDIOrderHeader> internalGetOrderHeaders() {
    if(this.orderHeaders == null){
      this.orderHeaders = new ArrayList<EDIOrderHeader>();
    }
    return this.orderHeaders;
  }
  
  public void addToOrderHeaders(final EDIOrderHeader ediOrderHeader) {
    this.checkDisposed();
        // Has no null check, so a null header throws NullPointerException here.
        ediOrderHeader.setHeaderOrder(this);
  }
  
  public void removeFromOrderHeaders(final EDIOrderHeader ediOrderHeader) {
    this.checkDisposed();
        ediOrderHeader.setHeaderOrder(null);
  }
  
  public void internalAddToOrderHeaders(final EDIOrderHeader ediOrderHeader) {
    // A null argument is ignored; duplicates are not checked, so adding the same header twice
    // stores it twice.
    if (ediOrderHeader==null) return;
    this.internalGetOrderHeaders().add(ediOrderHeader);
  }
  
  public void internalRemoveFromOrderHeaders(final EDIOrderHeader ediOrderHeader) {
    // Removes the first equal element only; if the header is absent, nothing happens.
    this.internalGetOrderHeaders().remove(ediOrderHeader);
  }
  
  public void setOrderHeaders(final List<EDIOrderHeader> ediOrderHeaders) {
    // Loops over a copy so that changes to the live list during the removals cannot disturb the
    // iteration.
    final List<EDIOrderHeader> toBeRemoved = new ArrayList<EDIOrderHeader>(this.internalGetOrderHeaders());
    for (EDIOrderHeader _ediOrderHeader : toBeRemoved) {
      this.removeFromOrderHeaders(_ediOrderHeader);
    }
    // Current [A, B] and argument [B, C]: A and B are detached first, then B and C are attached. A
    // null argument throws here, after the removals are already done.
    for (EDIOrderHeader _ediOrderHeader : ediOrderHeaders) {
      this.addToOrderHeaders(_ediOrderHeader);
    }
    
  }
  
  /**
   * Empty: the headers are not detached when this row is removed.
   */
  @PreRemove
  protected void preRemove() {
    
  }
}
