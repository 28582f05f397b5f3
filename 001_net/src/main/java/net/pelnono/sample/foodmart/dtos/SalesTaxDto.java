/*
 * Holds one sales tax rate record: a numeric rate with its validFrom date, a link to a country and
 * to a tax code, and four collections of records that point back at it (cash slip taxes, cash
 * positions, sales items and sales order tax amounts). Every setter reports its change through
 * firePropertyChange with the old and new value. The country and code setters keep both sides in
 * step: this object leaves the old owner's rates collection and joins the new owner's. Collection
 * membership is changed from the element side, because addTo and removeFrom only set the element's
 * salestax reference. The internalAddTo and internalRemoveFrom methods are the hooks that change
 * the list itself and fire the collection event.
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

@SuppressWarnings("all")
public class SalesTaxDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  
  public SalesTaxDto() {
    // Replaces the collection fields with lazy lists as soon as the object exists, so the
    // collection getters hand out these lists rather than the ArrayList fallback.
    installLazyCollections();
  }
  
  /**
   * Calls the base version first. It then gives each of the four back-reference collections an
   * OppositeDtoList bound to the current MappingContext, the element class, the path "salestax.id"
   * and this object.
   */
  protected void installLazyCollections() {
    super.installLazyCollections();
    // The intersection cast makes the lambda Serializable, matching this Serializable DTO. The
    // Supplier defers reading getId() until the list asks for it, so an id assigned after
    // construction is still the one used.
    this.cashsliptaxes = new OppositeDtoList<>(MappingContext.getCurrent(), CashSlipTaxDto.class, "salestax.id", ((Supplier<Object> & Serializable)() -> {
      return getId();
    }), this);
    this.cashpositions = new OppositeDtoList<>(MappingContext.getCurrent(), CashPositionDto.class, "salestax.id", ((Supplier<Object> & Serializable)() -> {
      return getId();
    }), this);
    this.salesItems = new OppositeDtoList<>(MappingContext.getCurrent(), SalesItemDto.class, "salestax.id", ((Supplier<Object> & Serializable)() -> {
      return getId();
    }), this);
    this.salesOrderTaxAmounts = new OppositeDtoList<>(MappingContext.getCurrent(), SalesOrderTaxAmountDto.class, "salestax.id", ((Supplier<Object> & Serializable)() -> {
      return getId();
    }), this);
  }
  
  /**
   * Guards the reference and collection mutators: a disposed object rejects them with a
   * RuntimeException whose message includes this object's toString.
   */
  private void checkDisposed() {
     if (this.isDisposed()) {
     	throw new RuntimeException("Object already disposed: "+this);
     }
  }
  
  /**
   * Calls the base dispose only while isDisposed() is false, so a repeated call returns at once.
   */
  @Dispose
  public void dispose() {
     if (this.isDisposed()) {
     	return;
     }
     
     super.dispose();
  }
  
  /**
   * Single reference to the owning country; the country holds the matching side in its rates
   * collection, which setCountry updates.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  private CountryDto country;
  
  public CountryDto getCountry() {
  	return this.country;
  }
  
  /**
   * Keeps both sides consistent in a fixed order: detach from the old country, change the field
   * and fire the event, then attach to the new country. For example, moving from country A to
   * country B calls A.internalRemoveFromRates(this), sets B, then calls
   * B.internalAddToRates(this). Passing null only detaches.
   */
  public void setCountry(final CountryDto country) {
     checkDisposed();
     if (this.country != null) {
        this.country.internalRemoveFromRates(this);
     }
     internalSetCountry(country);
     if (this.country != null) {
        this.country.internalAddToRates(this);
     }
  }
  
  /**
   * Changes the field and fires the event without touching any country's collection; calling it
   * alone leaves the country's rates list unchanged.
   */
  public void internalSetCountry(final CountryDto country) {
    CountryDto old_country = this.country;
    this.country = country;
    firePropertyChange("country", old_country, country);
  }
  
  @DomainReference
  @FilterDepth(depth = 0)
  private SalesTaxCodeDto code;
  
  public SalesTaxCodeDto getCode() {
  	return this.code;
  }
  
  /**
   * Same order as setCountry, applied to the tax code's rates collection; null detaches from the
   * current code and leaves the reference empty.
   */
  public void setCode(final SalesTaxCodeDto code) {
     checkDisposed();
     if (this.code != null) {
        this.code.internalRemoveFromRates(this);
     }
     internalSetCode(code);
     if (this.code != null) {
        this.code.internalAddToRates(this);
     }
  }
  
  public void internalSetCode(final SalesTaxCodeDto code) {
    SalesTaxCodeDto old_code = this.code;
    this.code = code;
    firePropertyChange("code", old_code, code);
  }
  
  @Valid
  private Date validFrom;
  
  public Date getValidFrom() {
  	return this.validFrom;
  }
  
  public void setValidFrom(final Date validFrom) {
    Date old_validFrom = this.validFrom;
    this.validFrom = validFrom;
    firePropertyChange("validFrom", old_validFrom, validFrom);
  }
  
  private double rate;
  
  public double getRate() {
  	return this.rate;
  }
  
  public void setRate(final double rate) {
    // The old value is boxed to a Double so that both arguments reach firePropertyChange as
    // objects. For example, changing 0.07 to 0.19 fires "rate" with 0.07 and 0.19.
    Double old_rate = this.rate;
    this.rate = rate;
    firePropertyChange("rate", old_rate, rate);
  }
  
  /**
   * Records whose salestax reference points at this object; the constructor replaces this field
   * with an OppositeDtoList.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  private List<CashSlipTaxDto> cashsliptaxes;
  
  /**
   * Read-only view: adding or removing through it throws UnsupportedOperationException. Changes
   * must go through addToCashsliptaxes and removeFromCashsliptaxes.
   */
  public List<CashSlipTaxDto> getCashsliptaxes() {
  	return Collections.unmodifiableList(internalGetCashsliptaxes());
  }
  
  /**
   * Returns the live, modifiable list, creating a plain ArrayList if the field is null so callers
   * never receive null.
   */
  public List<CashSlipTaxDto> internalGetCashsliptaxes() {
     if (this.cashsliptaxes == null) {
         this.cashsliptaxes = new ArrayList<CashSlipTaxDto>();
     }
     return this.cashsliptaxes;
  }
  
  /**
   * Changes only the element's salestax reference; the list here is updated by
   * internalAddToCashsliptaxes, not by this method.
   */
  public void addToCashsliptaxes(final CashSlipTaxDto cashSlipTaxDto) {
     checkDisposed();
     cashSlipTaxDto.setSalestax(this);
  }
  
  /**
   * Clears the element's back-reference. An element that is not linked here still gets its
   * salestax set to null.
   */
  public void removeFromCashsliptaxes(final CashSlipTaxDto cashSlipTaxDto) {
     checkDisposed();
     cashSlipTaxDto.setSalestax(null);
  }
  
  /**
   * Skipped entirely while the MappingContext is in mapping mode, so neither the add nor the event
   * happens then. Otherwise the list is snapshotted first, using the lazy list's own copy() when
   * available. Passing the same instance as both old and new value would leave listeners nothing
   * to compare.
   */
  public void internalAddToCashsliptaxes(final CashSlipTaxDto cashSlipTaxDto) {
     if(!MappingContext.isMappingMode()) {
        List<CashSlipTaxDto> oldList = null;
        if(internalGetCashsliptaxes() instanceof AbstractOppositeDtoList) {
           oldList = ((AbstractOppositeDtoList)internalGetCashsliptaxes()).copy();
        } else {
           oldList = new ArrayList<CashSlipTaxDto>(internalGetCashsliptaxes());
        }
        internalGetCashsliptaxes().add(cashSlipTaxDto);
        firePropertyChange("cashsliptaxes", oldList, internalGetCashsliptaxes());
     }
  }
  
  /**
   * Unlike the add, the removal also runs in mapping mode, only without the snapshot and the
   * event.
   */
  public void internalRemoveFromCashsliptaxes(final CashSlipTaxDto cashSlipTaxDto) {
     if(!MappingContext.isMappingMode()) {
        List<CashSlipTaxDto> oldList = null;
        if(internalGetCashsliptaxes() instanceof AbstractOppositeDtoList) {
          oldList = ((AbstractOppositeDtoList)internalGetCashsliptaxes()).copy();
        } else {
          oldList = new ArrayList<CashSlipTaxDto>(internalGetCashsliptaxes());
        }
        internalGetCashsliptaxes().remove(cashSlipTaxDto);
        firePropertyChange("cashsliptaxes", oldList, internalGetCashsliptaxes());
     } else {
        internalGetCashsliptaxes().remove(cashSlipTaxDto);
     }
  }
  
  /**
   * Replaces the whole membership: every current element is detached first, then each given
   * element is attached. For example, current [a, b] and argument [b, c] set the salestax of a and
   * b to null, then set it to this for b and c. A null argument leaves the collection detached.
   */
  public void setCashsliptaxes(final List<CashSlipTaxDto> cashsliptaxes) {
     checkDisposed();
     // Iterating an array copy keeps the loop independent of the live list, should the removals
     // change it. internalGetCashsliptaxes() runs before this.cashsliptaxes.size(), so the field
     // is non-null when size() is read.
     for (CashSlipTaxDto e : internalGetCashsliptaxes().toArray(new CashSlipTaxDto[this.cashsliptaxes.size()])) {
        removeFromCashsliptaxes(e);
     }
     if (cashsliptaxes == null) {
        return;
     }
     for (CashSlipTaxDto e : cashsliptaxes) {
        addToCashsliptaxes(e);
     }
  }
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<CashPositionDto> cashpositions;
  
  /**
   * Same pattern as the cash slip taxes: a read-only view, with changes made through
   * addToCashpositions and removeFromCashpositions.
   */
  public List<CashPositionDto> getCashpositions() {
  	return Collections.unmodifiableList(internalGetCashpositions());
  }
  
  public List<CashPositionDto> internalGetCashpositions() {
     if (this.cashpositions == null) {
         this.cashpositions = new ArrayList<CashPositionDto>();
     }
     return this.cashpositions;
  }
  
  /**
   * Sets only the cash position's salestax; the list changes through internalAddToCashpositions.
   */
  public void addToCashpositions(final CashPositionDto cashPositionDto) {
     checkDisposed();
     cashPositionDto.setSalestax(this);
  }
  
  public void removeFromCashpositions(final CashPositionDto cashPositionDto) {
     checkDisposed();
     cashPositionDto.setSalestax(null);
  }
  
  /**
   * Mapping mode suppresses both the add and its event. Otherwise the old contents are
   * snapshotted, then the element is added, then the event is fired.
   */
  public void internalAddToCashpositions(final CashPositionDto cashPositionDto) {
     if(!MappingContext.isMappingMode()) {
        List<CashPositionDto> oldList = null;
        if(internalGetCashpositions() instanceof AbstractOppositeDtoList) {
           oldList = ((AbstractOppositeDtoList)internalGetCashpositions()).copy();
        } else {
           oldList = new ArrayList<CashPositionDto>(internalGetCashpositions());
        }
        internalGetCashpositions().add(cashPositionDto);
        firePropertyChange("cashpositions", oldList, internalGetCashpositions());
     }
  }
  
  /**
   * Removes in either mode; the event with an old snapshot is fired only outside mapping mode.
   */
  public void internalRemoveFromCashpositions(final CashPositionDto cashPositionDto) {
     if(!MappingContext.isMappingMode()) {
        List<CashPositionDto> oldList = null;
        if(internalGetCashpositions() instanceof AbstractOppositeDtoList) {
          oldList = ((AbstractOppositeDtoList)internalGetCashpositions()).copy();
        } else {
          oldList = new ArrayList<CashPositionDto>(internalGetCashpositions());
        }
        internalGetCashpositions().remove(cashPositionDto);
        firePropertyChange("cashpositions", oldList, internalGetCashpositions());
     } else {
        internalGetCashpositions().remove(cashPositionDto);
     }
  }
  
  /**
   * Detaches all current cash positions through an array snapshot, then attaches each given one; a
   * null argument stops after detaching.
   */
  public void setCashpositions(final List<CashPositionDto> cashpositions) {
     checkDisposed();
     for (CashPositionDto e : internalGetCashpositions().toArray(new CashPositionDto[this.cashpositions.size()])) {
        removeFromCashpositions(e);
     }
     if (cashpositions == null) {
        return;
     }
     for (CashPositionDto e : cashpositions) {
        addToCashpositions(e);
     }
  }
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<SalesItemDto> salesItems;
  
  /**
   * Read-only view of the sales items that reference this tax; use addToSalesItems and
   * removeFromSalesItems to change it.
   */
  public List<SalesItemDto> getSalesItems() {
  	return Collections.unmodifiableList(internalGetSalesItems());
  }
  
  public List<SalesItemDto> internalGetSalesItems() {
     if (this.salesItems == null) {
         this.salesItems = new ArrayList<SalesItemDto>();
     }
     return this.salesItems;
  }
  
  /**
   * Membership follows the sales item's salestax reference, so this only sets that reference.
   */
  public void addToSalesItems(final SalesItemDto salesItemDto) {
     checkDisposed();
     salesItemDto.setSalestax(this);
  }
  
  public void removeFromSalesItems(final SalesItemDto salesItemDto) {
     checkDisposed();
     salesItemDto.setSalestax(null);
  }
  
  /**
   * No effect in mapping mode. Otherwise the old copy, the add and the "salesItems" event happen
   * in that order.
   */
  public void internalAddToSalesItems(final SalesItemDto salesItemDto) {
     if(!MappingContext.isMappingMode()) {
        List<SalesItemDto> oldList = null;
        if(internalGetSalesItems() instanceof AbstractOppositeDtoList) {
           oldList = ((AbstractOppositeDtoList)internalGetSalesItems()).copy();
        } else {
           oldList = new ArrayList<SalesItemDto>(internalGetSalesItems());
        }
        internalGetSalesItems().add(salesItemDto);
        firePropertyChange("salesItems", oldList, internalGetSalesItems());
     }
  }
  
  /**
   * Removal happens in mapping mode too, silently.
   */
  public void internalRemoveFromSalesItems(final SalesItemDto salesItemDto) {
     if(!MappingContext.isMappingMode()) {
        List<SalesItemDto> oldList = null;
        if(internalGetSalesItems() instanceof AbstractOppositeDtoList) {
          oldList = ((AbstractOppositeDtoList)internalGetSalesItems()).copy();
        } else {
          oldList = new ArrayList<SalesItemDto>(internalGetSalesItems());
        }
        internalGetSalesItems().remove(salesItemDto);
        firePropertyChange("salesItems", oldList, internalGetSalesItems());
     } else {
        internalGetSalesItems().remove(salesItemDto);
     }
  }
  
  /**
   * Clears every current sales item's link before linking the given ones. Passing the current list
   * itself works, because the removals iterate a separate array.
   */
  public void setSalesItems(final List<SalesItemDto> salesItems) {
     checkDisposed();
     for (SalesItemDto e : internalGetSalesItems().toArray(new SalesItemDto[this.salesItems.size()])) {
        removeFromSalesItems(e);
     }
     if (salesItems == null) {
        return;
     }
     for (SalesItemDto e : salesItems) {
        addToSalesItems(e);
     }
  }
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<SalesOrderTaxAmountDto> salesOrderTaxAmounts;
  
  /**
   * Read-only view of the sales order tax amounts; use addToSalesOrderTaxAmounts and
   * removeFromSalesOrderTaxAmounts to change it.
   */
  public List<SalesOrderTaxAmountDto> getSalesOrderTaxAmounts() {
  	return Collections.unmodifiableList(internalGetSalesOrderTaxAmounts());
  }
  
  public List<SalesOrderTaxAmountDto> internalGetSalesOrderTaxAmounts() {
     if (this.salesOrderTaxAmounts == null) {
         this.salesOrderTaxAmounts = new ArrayList<SalesOrderTaxAmountDto>();
     }
     return this.salesOrderTaxAmounts;
  }
  
  /**
   * Sets the amount's salestax; the list is updated by internalAddToSalesOrderTaxAmounts.
   */
  public void addToSalesOrderTaxAmounts(final SalesOrderTaxAmountDto salesOrderTaxAmountDto) {
     checkDisposed();
     salesOrderTaxAmountDto.setSalestax(this);
  }
  
  public void removeFromSalesOrderTaxAmounts(final SalesOrderTaxAmountDto salesOrderTaxAmountDto) {
     checkDisposed();
     salesOrderTaxAmountDto.setSalestax(null);
  }
  
  /**
   * Ignored in mapping mode. Otherwise the old contents are copied before the add, so the event's
   * old and new values differ.
   */
  public void internalAddToSalesOrderTaxAmounts(final SalesOrderTaxAmountDto salesOrderTaxAmountDto) {
     if(!MappingContext.isMappingMode()) {
        List<SalesOrderTaxAmountDto> oldList = null;
        if(internalGetSalesOrderTaxAmounts() instanceof AbstractOppositeDtoList) {
           oldList = ((AbstractOppositeDtoList)internalGetSalesOrderTaxAmounts()).copy();
        } else {
           oldList = new ArrayList<SalesOrderTaxAmountDto>(internalGetSalesOrderTaxAmounts());
        }
        internalGetSalesOrderTaxAmounts().add(salesOrderTaxAmountDto);
        firePropertyChange("salesOrderTaxAmounts", oldList, internalGetSalesOrderTaxAmounts());
     }
  }
  
  /**
   * Removes even in mapping mode, firing "salesOrderTaxAmounts" only outside it.
   */
  public void internalRemoveFromSalesOrderTaxAmounts(final SalesOrderTaxAmountDto salesOrderTaxAmountDto) {
     if(!MappingContext.isMappingMode()) {
        List<SalesOrderTaxAmountDto> oldList = null;
        if(internalGetSalesOrderTaxAmounts() instanceof AbstractOppositeDtoList) {
          oldList = ((AbstractOppositeDtoList)internalGetSalesOrderTaxAmounts()).copy();
        } else {
          oldList = new ArrayList<SalesOrderTaxAmountDto>(internalGetSalesOrderTaxAmounts());
        }
        internalGetSalesOrderTaxAmounts().remove(salesOrderTaxAmountDto);
        firePropertyChange("salesOrderTaxAmounts", oldList, internalGetSalesOrderTaxAmounts());
     } else {
        internalGetSalesOrderTaxAmounts().remove(salesOrderTaxAmountDto);
     }
  }
  
  /**
   * Detaches all current amounts, then attaches each given one; a null argument stops after
   * detaching.
   */
  public void setSalesOrderTaxAmounts(final List<SalesOrderTaxAmountDto> salesOrderTaxAmounts) {
     checkDisposed();
     for (SalesOrderTaxAmountDto e : internalGetSalesOrderTaxAmounts().toArray(new SalesOrderTaxAmountDto[this.salesOrderTaxAmounts.size()])) {
        removeFromSalesOrderTaxAmounts(e);
     }
     if (salesOrderTaxAmounts == null) {
        return;
     }
     for (SalesOrderTaxAmountDto e : salesOrderTaxAmounts) {
        addToSalesOrderTaxAmounts(e);
     }
  }
  
  /**
   * Adds no handling of its own: each received event goes to the base implementation.
   */
  public void propertyChange(final PropertyChangeEvent event) {
    super.propertyChange(event);
  }
}
