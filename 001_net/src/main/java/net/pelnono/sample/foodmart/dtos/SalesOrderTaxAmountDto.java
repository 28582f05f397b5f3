/*
 * Data transfer object for one tax amount on a sales order, linking the amount to one order
 * detail, one order header and one sales tax. Each relation setter keeps both sides in step. It
 * takes this object out of the old target's collection, stores the new reference through the
 * matching internal setter, which fires a property change, then adds this object to the new
 * target. The relation setters refuse to run after disposal; setAmount does no such check.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.osbp.runtime.common.annotations.ReadOnly;

@SuppressWarnings("all")
public class SalesOrderTaxAmountDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  /**
   * Read-only, and displayed after a currency sign with thousands grouping and two decimals, so
   * 1234.5 shows as 1,234.50.
   */
  @ReadOnly
  /**
   * Tax amount.
   */
  @Properties(properties = { @Property(key = "decimalformat", value = "&curren;###,##0.00") })
  private double amount;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private SalesOrderDetailDto salesOrderDetail;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private SalesOrderHeaderDto salesOrderHeader;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private SalesTaxDto salestax;
  
  /**
   * The constructor of SalesOrderTaxAmountDto
   */
  public SalesOrderTaxAmountDto() {
    super();
    installLazyCollections();
  }
  
  /**
   * This class has no collections of its own, so installing only delegates to the superclass.
   */
  protected void installLazyCollections() {
    super.installLazyCollections();
  }
  
  /**
   * Throws if this object is already disposed.
   */
  private void checkDisposed() {
    // Guards the relation setters so a disposed object cannot be re-linked; the message includes
    // this object's toString.
    if (isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  @Dispose
  public void dispose() {
    // Repeated calls return early, so super.dispose runs at most once.
    if (isDisposed()) {
      return;
    }
    super.dispose();
  }
  
  public double getAmount() {
    return this.amount;
  }
  
  public void setAmount(final double amount) {
    // The old value is boxed so firePropertyChange gets the before and after amounts as objects.
    Double oldAmount = this.amount;
    this.amount = amount;
    firePropertyChange("amount", oldAmount, amount);
  }
  
  public SalesOrderDetailDto getSalesOrderDetail() {
    return this.salesOrderDetail;
  }
  
  /**
   * This setter sets the opposite relation automatically.
   */
  public void setSalesOrderDetail(final SalesOrderDetailDto salesOrderDetail) {
    checkDisposed();
    // Detach from the previous detail first so its tax-amount collection no longer holds this
    // object; passing the same detail removes it and then adds it back.
    if(this.salesOrderDetail != null) {
      this.salesOrderDetail.internalRemoveFromTaxAmounts(this);
    }
    internalSetSalesOrderDetail(salesOrderDetail);
    // Tests the field just assigned, so passing null leaves this object unlinked on both sides.
    if(this.salesOrderDetail != null) {
      this.salesOrderDetail.internalAddToTaxAmounts(this);
    }
  }
  
  /**
   * Changes only this side and fires "salesOrderDetail"; the detail's collection is left alone, so
   * code that maintains that collection itself can call this without re-entering
   * setSalesOrderDetail.
   */
  public void internalSetSalesOrderDetail(final SalesOrderDetailDto salesOrderDetail) {
    SalesOrderDetailDto oldSalesOrderDetail = this.salesOrderDetail;
    this.salesOrderDetail = salesOrderDetail;
    firePropertyChange("salesOrderDetail", oldSalesOrderDetail, salesOrderDetail);
  }
  
  public SalesOrderHeaderDto getSalesOrderHeader() {
    return this.salesOrderHeader;
  }
  
  /**
   * This setter sets the opposite relation automatically.
   */
  public void setSalesOrderHeader(final SalesOrderHeaderDto salesOrderHeader) {
    // Same detach, store, attach order as setSalesOrderDetail, here against the header's tax
    // amounts.
    checkDisposed();
    if(this.salesOrderHeader != null) {
      this.salesOrderHeader.internalRemoveFromTaxAmounts(this);
    }
    internalSetSalesOrderHeader(salesOrderHeader);
    if(this.salesOrderHeader != null) {
      this.salesOrderHeader.internalAddToTaxAmounts(this);
    }
  }
  
  /**
   * One-sided store plus event, leaving the header's collection untouched.
   */
  public void internalSetSalesOrderHeader(final SalesOrderHeaderDto salesOrderHeader) {
    SalesOrderHeaderDto oldSalesOrderHeader = this.salesOrderHeader;
    this.salesOrderHeader = salesOrderHeader;
    firePropertyChange("salesOrderHeader", oldSalesOrderHeader, salesOrderHeader);
  }
  
  public SalesTaxDto getSalestax() {
    return this.salestax;
  }
  
  /**
   * This setter sets the opposite relation automatically.
   */
  public void setSalestax(final SalesTaxDto salestax) {
    // For the tax, the opposite collection is its sales-order tax amounts.
    checkDisposed();
    if(this.salestax != null) {
      this.salestax.internalRemoveFromSalesOrderTaxAmounts(this);
    }
    internalSetSalestax(salestax);
    if(this.salestax != null) {
      this.salestax.internalAddToSalesOrderTaxAmounts(this);
    }
  }
  
  /**
   * One-sided store plus "salestax" event.
   */
  public void internalSetSalestax(final SalesTaxDto salestax) {
    SalesTaxDto oldSalestax = this.salestax;
    this.salestax = salestax;
    firePropertyChange("salestax", oldSalestax, salestax);
  }
  
  /**
   * Passes the property change event on to the superclass.
   */
  public void propertyChange(PropertyChangeEvent event) {
    super.propertyChange(event);
  }
}
