/*
 * Maps one order line to EDI_ORDER_ITEM: its position, quantity, SKU, title and price, plus a
 * lazily fetched many-to-one link to an EDIOrderHeader. Every getter and setter calls
 * checkDisposed first, so any access after dispose throws. setItemHeader updates both ends of the
 * link: it notifies the old header, stores the new one through internalSetItemHeader, then
 * notifies the new header.
 */
package net.pelnono.sample.foodmart.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PreRemove;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

@Entity
@Table(name = "EDI_ORDER_ITEM")
@SuppressWarnings("all")
public class EDIOrderItem extends BaseUUID implements IEntity {
  @Column(name = "POSITION")
  private int position;
  
  @Column(name = "QUANTITY")
  private double quantity;
  
  @Column(name = "SKU")
  private long sku;
  
  @Column(name = "TITLE")
  private String title;
  
  @Column(name = "PRICE")
  private double price;
  
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "ITEM_HEADER_ID")
  private EDIOrderHeader itemHeader;
  
  public EDIOrderItem() {
  }
  
  /**
   * Guard used by every accessor; the message includes this object's toString.
   */
  private void checkDisposed() {
    if (this.isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  @Override
  @Dispose
  public void dispose() {
    // A second dispose returns early, so super.dispose runs at most once per instance.
    if (this.isDisposed()) {
      return;
    }
    super.dispose();
  }
  
  public int getPosition() {
    this.checkDisposed();
    return this.position;
  }
  
  public void setPosition(final int position) {
    this.checkDisposed();
    this.position = position;
  }
  
  public double getQuantity() {
    this.checkDisposed();
    return this.quantity;
  }
  
  public void setQuantity(final double quantity) {
    this.checkDisposed();
    this.quantity = quantity;
  }
  
  public long getSku() {
    this.checkDisposed();
    return this.sku;
  }
  
  public void setSku(final long sku) {
    this.checkDisposed();
    this.sku = sku;
  }
  
  public String getTitle() {
    this.checkDisposed();
    return this.title;
  }
  
  public void setTitle(final String title) {
    this.checkDisposed();
    this.title = title;
  }
  
  public double getPrice() {
    this.checkDisposed();
    return this.price;
  }
  
  public void setPrice(final double price) {
    this.checkDisposed();
    this.price = price;
  }
  
  public EDIOrderHeader getItemHeader() {
    this.checkDisposed();
    return this.itemHeader;
  }
  
  public void setItemHeader(final EDIOrderHeader itemHeader) {
    this.checkDisposed();
    // The old header is told before the field changes; passing null only detaches.
    if (this.itemHeader!=null) 
       this.itemHeader.internalRemoveFromEdiOrderItem(this);
    this.internalSetItemHeader(itemHeader);
    // By now the field holds the argument, so only the new header is notified; a null argument
    // skips this step.
    if (this.itemHeader!=null) 
      this.itemHeader.internalAddToEdiOrderItem(this);
  }
  
  /**
   * Assigns the field only, with no disposal check and no call to any header.
   */
  public void internalSetItemHeader(final EDIOrderHeader itemHeader) {
    this.itemHeader = itemHeader;
  }
  
  /**
   * Empty: the item owns no collections to detach before deletion.
   */
  @Override
  @PreRemove
  protected void preRemove() {
    
  }
}
