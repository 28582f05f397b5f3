/*
 * Holds one currency's name and symbol, its links to units, stores, payments and cash-drawer
 * entries, and a single official-names record, and reports every change as a property event. Each
 * to-many link is two-sided. The public addTo/removeFrom methods never touch the list; they call
 * the child's currency setter instead. Only the internalAddTo/internalRemoveFrom methods change a
 * list and fire its event. The set methods rebuild a link by detaching every current child and
 * then attaching the given ones.
 */
package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

@SuppressWarnings("all")
public class CurrencyDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {
  @DomainKey
  private String name;

  private String symbol;

  /**
   * Each of the four list fields is replaced in the constructor by an OppositeDtoList. Readers get
   * it only through the read-only getX views.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  private List<CurrencyUnitDto> units;

  @DomainReference
  @FilterDepth(depth = 0)
  private List<MstoreDto> stores;

  @DomainReference
  @FilterDepth(depth = 0)
  private List<CashPaymentDto> payments;

  /**
   * One-sided link: setOfficial stores the reference and fires an event, but calls nothing on the
   * referenced object.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  private McurrencyNamesDto official;

  @DomainReference
  @FilterDepth(depth = 0)
  private List<CashDrawerCurrencyDto> drawers;

  public CurrencyDto() {
    installLazyCollections();
  }

  @Override
  protected void installLazyCollections() {
    super.installLazyCollections();
    // The supplier calls getId() each time it is used, not once here, so an id assigned after
    // construction is still seen. The intersection cast makes the lambda itself Serializable, so
    // it can be written out along with the list.
    units = new org.eclipse.osbp.dsl.dto.lib.OppositeDtoList<CurrencyUnitDto>(org.eclipse.osbp.dsl.dto.lib.MappingContext.getCurrent(), CurrencyUnitDto.class, "currency.id", (Supplier<Object> & Serializable) ()-> { return (Object)getId(); }, this);
    stores = new org.eclipse.osbp.dsl.dto.lib.OppositeDtoList<MstoreDto>(org.eclipse.osbp.dsl.dto.lib.MappingContext.getCurrent(), MstoreDto.class, "currency.id", (Supplier<Object> & Serializable) ()-> { return (Object)getId(); }, this);
    payments = new org.eclipse.osbp.dsl.dto.lib.OppositeDtoList<CashPaymentDto>(org.eclipse.osbp.dsl.dto.lib.MappingContext.getCurrent(), CashPaymentDto.class, "curency.id", (Supplier<Object> & Serializable) ()-> { return (Object)getId(); }, this);
    drawers = new org.eclipse.osbp.dsl.dto.lib.OppositeDtoList<CashDrawerCurrencyDto>(org.eclipse.osbp.dsl.dto.lib.MappingContext.getCurrent(), CashDrawerCurrencyDto.class, "currency.id", (Supplier<Object> & Serializable) ()-> { return (Object)getId(); }, this);
  }

  /**
   * Guard called by the public link methods and setOfficial. setName, setSymbol and the internal*
   * methods skip it, so they still run after disposal.
   */
  private void checkDisposed() {
    if(isDisposed()) {
    	throw new RuntimeException("Object already disposed: " + this);
    }
  }

  /**
   * Once isDisposed reports true, a second call returns early and super.dispose is not repeated.
   */
  @Dispose()
  public void dispose() {
    if(isDisposed()) {
      return;
    }
    super.dispose();
  }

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

  /**
   * Read-only view over the live list, so later link changes show through it. Calling add or
   * remove on the view throws UnsupportedOperationException.
   */
  public List<CurrencyUnitDto> getUnits() {
    return Collections.unmodifiableList(internalGetUnits());
  }

  /**
   * Mutable access for the link code. A null field is replaced by an empty ArrayList, so callers
   * never receive null.
   */
  public List<CurrencyUnitDto> internalGetUnits() {
    if(units == null) {
      units = new ArrayList<CurrencyUnitDto>();
    }
    return units;
  }

  /**
   * Delegates to CurrencyUnitDto.setCurrency(this). That call detaches the unit from its previous
   * currency, stores this currency, then calls internalAddToUnits here, so both sides stay in
   * step. A null argument throws NullPointerException.
   */
  public void addToUnits(final CurrencyUnitDto currencyUnitDto) {
    checkDisposed();
    currencyUnitDto.setCurrency(this);
  }

  /**
   * The unit calls internalRemoveFromUnits on whatever currency it currently holds, which is this
   * one only if it was attached here.
   */
  public void removeFromUnits(final CurrencyUnitDto currencyUnitDto) {
    checkDisposed();
    currencyUnitDto.setCurrency(null);
  }

  /**
   * Outside mapping mode, the list is snapshotted before the add, so listeners get the old
   * contents and the changed list as separate values. An opposite list is copied with copy(), any
   * other list with a new ArrayList. In mapping mode nothing is added.
   */
  public void internalAddToUnits(final CurrencyUnitDto currencyUnitDto) {
       if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
      List<CurrencyUnitDto> oldList = null;
      if(this.internalGetUnits() instanceof org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList) {
         oldList = ((org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList<CurrencyUnitDto>) this.internalGetUnits()).copy();
      } else {
         oldList = new ArrayList<CurrencyUnitDto>(this.internalGetUnits());
      }
      this.internalGetUnits().add(currencyUnitDto);
      firePropertyChange("units", oldList, this.internalGetUnits());
    }
  }

  /**
   * Same snapshot-then-change pattern as internalAddToUnits. In mapping mode the unit is still
   * removed, only without an event.
   */
  public void internalRemoveFromUnits(final CurrencyUnitDto currencyUnitDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
      List<CurrencyUnitDto> oldList = null;
      if(this.internalGetUnits() instanceof org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList) {
       oldList = ((org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList<CurrencyUnitDto>) this.internalGetUnits()).copy();
      } else {
       oldList = new ArrayList<CurrencyUnitDto>(this.internalGetUnits());
      }
      this.internalGetUnits().remove(currencyUnitDto);
      firePropertyChange("units", oldList, this.internalGetUnits());
    } else {
      this.internalGetUnits().remove(currencyUnitDto);
    }
  }

  /**
   * Iterates an array copy, because each removeFromUnits call leads back into
   * internalRemoveFromUnits and changes the list being walked. Example: children [a, b] with
   * argument [b, c] detach a and b, then attach b and c. A unit given twice ends up once, since
   * the second setCurrency(this) removes it before re-adding. A null argument just detaches
   * everything.
   */
  public void setUnits(final List<CurrencyUnitDto> units) {
    checkDisposed();
    for(CurrencyUnitDto dto: this.internalGetUnits().toArray(new CurrencyUnitDto[this.units.size()])) {
      removeFromUnits(dto);
    }
    if(units == null) {
      return ;
    }
    for(CurrencyUnitDto dto: units) {
      addToUnits(dto);
    }
  }

  public List<MstoreDto> getStores() {
    return Collections.unmodifiableList(internalGetStores());
  }

  public List<MstoreDto> internalGetStores() {
    if(stores == null) {
      stores = new ArrayList<MstoreDto>();
    }
    return stores;
  }

  /**
   * Hands the link to the store's own currency setter. This class changes the stores list only in
   * internalAddToStores and internalRemoveFromStores.
   */
  public void addToStores(final MstoreDto mstoreDto) {
    checkDisposed();
    mstoreDto.setCurrency(this);
  }

  public void removeFromStores(final MstoreDto mstoreDto) {
    checkDisposed();
    mstoreDto.setCurrency(null);
  }

  public void internalAddToStores(final MstoreDto mstoreDto) {
       if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
      List<MstoreDto> oldList = null;
      if(this.internalGetStores() instanceof org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList) {
         oldList = ((org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList<MstoreDto>) this.internalGetStores()).copy();
      } else {
         oldList = new ArrayList<MstoreDto>(this.internalGetStores());
      }
      this.internalGetStores().add(mstoreDto);
      firePropertyChange("stores", oldList, this.internalGetStores());
    }
  }

  public void internalRemoveFromStores(final MstoreDto mstoreDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
      List<MstoreDto> oldList = null;
      if(this.internalGetStores() instanceof org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList) {
       oldList = ((org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList<MstoreDto>) this.internalGetStores()).copy();
      } else {
       oldList = new ArrayList<MstoreDto>(this.internalGetStores());
      }
      this.internalGetStores().remove(mstoreDto);
      firePropertyChange("stores", oldList, this.internalGetStores());
    } else {
      this.internalGetStores().remove(mstoreDto);
    }
  }

  /**
   * Rebuilds the store link the way setUnits does: detach all over an array copy, then attach each
   * given store. A null argument leaves no stores.
   */
  public void setStores(final List<MstoreDto> stores) {
    checkDisposed();
    for(MstoreDto dto: this.internalGetStores().toArray(new MstoreDto[this.stores.size()])) {
      removeFromStores(dto);
    }
    if(stores == null) {
      return ;
    }
    for(MstoreDto dto: stores) {
      addToStores(dto);
    }
  }

  public List<CashPaymentDto> getPayments() {
    return Collections.unmodifiableList(internalGetPayments());
  }

  public List<CashPaymentDto> internalGetPayments() {
    if(payments == null) {
      payments = new ArrayList<CashPaymentDto>();
    }
    return payments;
  }

  /**
   * Delegates to cashPaymentDto.setCurency(this). The payments list changes here only through
   * internalAddToPayments and internalRemoveFromPayments.
   */
  public void addToPayments(final CashPaymentDto cashPaymentDto) {
    checkDisposed();
    cashPaymentDto.setCurency(this);
  }

  public void removeFromPayments(final CashPaymentDto cashPaymentDto) {
    checkDisposed();
    cashPaymentDto.setCurency(null);
  }

  public void internalAddToPayments(final CashPaymentDto cashPaymentDto) {
       if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
      List<CashPaymentDto> oldList = null;
      if(this.internalGetPayments() instanceof org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList) {
         oldList = ((org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList<CashPaymentDto>) this.internalGetPayments()).copy();
      } else {
         oldList = new ArrayList<CashPaymentDto>(this.internalGetPayments());
      }
      this.internalGetPayments().add(cashPaymentDto);
      firePropertyChange("payments", oldList, this.internalGetPayments());
    }
  }

  public void internalRemoveFromPayments(final CashPaymentDto cashPaymentDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
      List<CashPaymentDto> oldList = null;
      if(this.internalGetPayments() instanceof org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList) {
       oldList = ((org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList<CashPaymentDto>) this.internalGetPayments()).copy();
      } else {
       oldList = new ArrayList<CashPaymentDto>(this.internalGetPayments());
      }
      this.internalGetPayments().remove(cashPaymentDto);
      firePropertyChange("payments", oldList, this.internalGetPayments());
    } else {
      this.internalGetPayments().remove(cashPaymentDto);
    }
  }

  public void setPayments(final List<CashPaymentDto> payments) {
    checkDisposed();
    for(CashPaymentDto dto: this.internalGetPayments().toArray(new CashPaymentDto[this.payments.size()])) {
      removeFromPayments(dto);
    }
    if(payments == null) {
      return ;
    }
    for(CashPaymentDto dto: payments) {
      addToPayments(dto);
    }
  }

  public McurrencyNamesDto getOfficial() {
    return official;
  }

  public void setOfficial(final McurrencyNamesDto official) {
    checkDisposed();
    McurrencyNamesDto oldOfficial = this.official;
    this.official = official;
    firePropertyChange("official", oldOfficial, official);
  }

  public List<CashDrawerCurrencyDto> getDrawers() {
    return Collections.unmodifiableList(internalGetDrawers());
  }

  public List<CashDrawerCurrencyDto> internalGetDrawers() {
    if(drawers == null) {
      drawers = new ArrayList<CashDrawerCurrencyDto>();
    }
    return drawers;
  }

  /**
   * Delegates to the drawer entry's setCurrency(this), as addToUnits does for units.
   */
  public void addToDrawers(final CashDrawerCurrencyDto cashDrawerCurrencyDto) {
    checkDisposed();
    cashDrawerCurrencyDto.setCurrency(this);
  }

  public void removeFromDrawers(final CashDrawerCurrencyDto cashDrawerCurrencyDto) {
    checkDisposed();
    cashDrawerCurrencyDto.setCurrency(null);
  }

  public void internalAddToDrawers(final CashDrawerCurrencyDto cashDrawerCurrencyDto) {
       if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
      List<CashDrawerCurrencyDto> oldList = null;
      if(this.internalGetDrawers() instanceof org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList) {
         oldList = ((org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList<CashDrawerCurrencyDto>) this.internalGetDrawers()).copy();
      } else {
         oldList = new ArrayList<CashDrawerCurrencyDto>(this.internalGetDrawers());
      }
      this.internalGetDrawers().add(cashDrawerCurrencyDto);
      firePropertyChange("drawers", oldList, this.internalGetDrawers());
    }
  }

  public void internalRemoveFromDrawers(final CashDrawerCurrencyDto cashDrawerCurrencyDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
      List<CashDrawerCurrencyDto> oldList = null;
      if(this.internalGetDrawers() instanceof org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList) {
       oldList = ((org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList<CashDrawerCurrencyDto>) this.internalGetDrawers()).copy();
      } else {
       oldList = new ArrayList<CashDrawerCurrencyDto>(this.internalGetDrawers());
      }
      this.internalGetDrawers().remove(cashDrawerCurrencyDto);
      firePropertyChange("drawers", oldList, this.internalGetDrawers());
    } else {
      this.internalGetDrawers().remove(cashDrawerCurrencyDto);
    }
  }

  /**
   * Same detach-all-then-attach sequence as setUnits, applied to drawer entries.
   */
  public void setDrawers(final List<CashDrawerCurrencyDto> drawers) {
    checkDisposed();
    for(CashDrawerCurrencyDto dto: this.internalGetDrawers().toArray(new CashDrawerCurrencyDto[this.drawers.size()])) {
      removeFromDrawers(dto);
    }
    if(drawers == null) {
      return ;
    }
    for(CashDrawerCurrencyDto dto: drawers) {
      addToDrawers(dto);
    }
  }

  /**
   * Adds nothing to the superclass handling of events this object receives as a listener.
   */
  public void propertyChange(final PropertyChangeEvent event) {
    super.propertyChange(event);
  }
}
