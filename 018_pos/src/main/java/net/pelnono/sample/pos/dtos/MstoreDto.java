/*
 * Holds the data of one store as a change-notifying transfer object, where each scalar setter
 * passes the old and new value to firePropertyChange. The register and drawer lists are created in
 * the constructor as opposite-side lists keyed by this object's id. The public add, remove and set
 * methods for those lists work by handing this store to each register or drawer, while the
 * internal add and remove methods edit the list itself and fire the event. Single references to
 * customers, currency and company are changed in three steps: detach this store from the old
 * target's collection, set the field, then attach it to the new target. The relation setters and
 * add/remove methods call checkDisposed and throw once the object is disposed, but the scalar
 * setters do not check.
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
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainDescription;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;

/**
 * Besides holding data, the class is itself a PropertyChangeListener, and it passes each event it
 * receives on to BaseIDDto.
 */
@SuppressWarnings("all")
public class MstoreDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {
  @DomainKey
  private String store_name;
  
  private String store_type;
  
  private String store_street_address;
  
  private int store_number;
  
  @DomainDescription
  private String store_city;
  
  private String store_phone;
  
  private String store_postal_code;
  
  private String store_fax;
  
  private String store_state;
  
  private String store_url;
  
  private String store_country;
  
  private String store_manager;
  
  private String store_mail;
  
  private String store_bearbeiter;
  
  private String store_bic;
  
  private String store_iban;
  
  private String store_blz;
  
  private String store_konto;
  
  private String store_bank;
  
  private String store_ustid;
  
  private String store_hrb;
  
  private String storepayement;
  
  private String storesalutation;
  
  /**
   * Set in installLazyCollections to a list of CashRegisterDto entries whose store.id matches this
   * store's id; internalGetRegisters replaces it with a plain ArrayList if it is ever found null.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  private List<CashRegisterDto> registers;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<CashDrawerDto> drawers;
  
  /**
   * There are two separate customer references, and each is tracked in a different collection on
   * McustomerDto; see setCash_customer and setCustomer.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  private McustomerDto cash_customer;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private McustomerDto customer;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private CurrencyDto currency;
  
  private String tax_id;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private McompanyDto company;
  
  private int nextDaysEarliestStart;
  
  private int previousDaysLatestEnd;
  
  private int earliestAutoSwitchDay;
  
  @Properties(properties = { @Property(key = "Blob", value = "0") })
  private String store_logo;
  
  /**
   * Installs the lazy collections at construction, so getRegisters and getDrawers start out backed
   * by id-keyed lists rather than by null.
   */
  public MstoreDto() {
    installLazyCollections();
  }
  
  /**
   * Runs the base class setup first and then creates both lists, each bound to the MappingContext
   * that is current at this moment.
   */
  protected void installLazyCollections() {
    super.installLazyCollections();
    // The intersection cast makes the lambda serializable together with this DTO; because the
    // lambda calls getId() only when invoked, an id assigned after construction is still the one
    // used.
    registers = new OppositeDtoList(MappingContext.getCurrent(), CashRegisterDto.class, "store.id", (Serializable & Supplier<Object>) () -> getId(), this);
    drawers = new OppositeDtoList(MappingContext.getCurrent(), CashDrawerDto.class, "store.id", (Serializable & Supplier<Object>) () -> getId(), this);
  }
  
  /**
   * Guard used by the relation methods; the exception message includes this object's toString.
   */
  private void checkDisposed() {
    if (isDisposed()) {
    	throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  @Dispose
  public void dispose() {
    // A repeated call returns here, so the base dispose runs at most once per object.
    if (isDisposed()) {
    	return;
    }
    super.dispose();
  }
  
  public String getStore_name() {
    return store_name;
  }
  
  public void setStore_name(final String store_name) {
    // The old value is read before the field is overwritten so the event carries both values;
    // every scalar setter below repeats this pattern.
    String oldValue = this.store_name;
    this.store_name = store_name;
    firePropertyChange("store_name", oldValue, store_name);
  }
  
  public String getStore_type() {
    return store_type;
  }
  
  public void setStore_type(final String store_type) {
    String oldValue = this.store_type;
    this.store_type = store_type;
    firePropertyChange("store_type", oldValue, store_type);
  }
  
  public String getStore_street_address() {
    return store_street_address;
  }
  
  public void setStore_street_address(final String store_street_address) {
    String oldValue = this.store_street_address;
    this.store_street_address = store_street_address;
    firePropertyChange("store_street_address", oldValue, store_street_address);
  }
  
  public int getStore_number() {
    return store_number;
  }
  
  public void setStore_number(final int store_number) {
    // The old int is boxed to Integer so that both values are passed as objects; the other int
    // setters do the same.
    Integer oldValue = this.store_number;
    this.store_number = store_number;
    firePropertyChange("store_number", oldValue, store_number);
  }
  
  public String getStore_city() {
    return store_city;
  }
  
  public void setStore_city(final String store_city) {
    String oldValue = this.store_city;
    this.store_city = store_city;
    firePropertyChange("store_city", oldValue, store_city);
  }
  
  public String getStore_phone() {
    return store_phone;
  }
  
  public void setStore_phone(final String store_phone) {
    String oldValue = this.store_phone;
    this.store_phone = store_phone;
    firePropertyChange("store_phone", oldValue, store_phone);
  }
  
  public String getStore_postal_code() {
    return store_postal_code;
  }
  
  public void setStore_postal_code(final String store_postal_code) {
    String oldValue = this.store_postal_code;
    this.store_postal_code = store_postal_code;
    firePropertyChange("store_postal_code", oldValue, store_postal_code);
  }
  
  public String getStore_fax() {
    return store_fax;
  }
  
  public void setStore_fax(final String store_fax) {
    String oldValue = this.store_fax;
    this.store_fax = store_fax;
    firePropertyChange("store_fax", oldValue, store_fax);
  }
  
  public String getStore_state() {
    return store_state;
  }
  
  public void setStore_state(final String store_state) {
    String oldValue = this.store_state;
    this.store_state = store_state;
    firePropertyChange("store_state", oldValue, store_state);
  }
  
  public String getStore_url() {
    return store_url;
  }
  
  public void setStore_url(final String store_url) {
    String oldValue = this.store_url;
    this.store_url = store_url;
    firePropertyChange("store_url", oldValue, store_url);
  }
  
  public String getStore_country() {
    return store_country;
  }
  
  public void setStore_country(final String store_country) {
    String oldValue = this.store_country;
    this.store_country = store_country;
    firePropertyChange("store_country", oldValue, store_country);
  }
  
  public String getStore_manager() {
    return store_manager;
  }
  
  public void setStore_manager(final String store_manager) {
    String oldValue = this.store_manager;
    this.store_manager = store_manager;
    firePropertyChange("store_manager", oldValue, store_manager);
  }
  
  public String getStore_mail() {
    return store_mail;
  }
  
  public void setStore_mail(final String store_mail) {
    String oldValue = this.store_mail;
    this.store_mail = store_mail;
    firePropertyChange("store_mail", oldValue, store_mail);
  }
  
  public String getStore_bearbeiter() {
    return store_bearbeiter;
  }
  
  public void setStore_bearbeiter(final String store_bearbeiter) {
    String oldValue = this.store_bearbeiter;
    this.store_bearbeiter = store_bearbeiter;
    firePropertyChange("store_bearbeiter", oldValue, store_bearbeiter);
  }
  
  public String getStore_bic() {
    return store_bic;
  }
  
  public void setStore_bic(final String store_bic) {
    String oldValue = this.store_bic;
    this.store_bic = store_bic;
    firePropertyChange("store_bic", oldValue, store_bic);
  }
  
  public String getStore_iban() {
    return store_iban;
  }
  
  public void setStore_iban(final String store_iban) {
    String oldValue = this.store_iban;
    this.store_iban = store_iban;
    firePropertyChange("store_iban", oldValue, store_iban);
  }
  
  public String getStore_blz() {
    return store_blz;
  }
  
  public void setStore_blz(final String store_blz) {
    String oldValue = this.store_blz;
    this.store_blz = store_blz;
    firePropertyChange("store_blz", oldValue, store_blz);
  }
  
  public String getStore_konto() {
    return store_konto;
  }
  
  public void setStore_konto(final String store_konto) {
    String oldValue = this.store_konto;
    this.store_konto = store_konto;
    firePropertyChange("store_konto", oldValue, store_konto);
  }
  
  public String getStore_bank() {
    return store_bank;
  }
  
  public void setStore_bank(final String store_bank) {
    String oldValue = this.store_bank;
    this.store_bank = store_bank;
    firePropertyChange("store_bank", oldValue, store_bank);
  }
  
  public String getStore_ustid() {
    return store_ustid;
  }
  
  public void setStore_ustid(final String store_ustid) {
    String oldValue = this.store_ustid;
    this.store_ustid = store_ustid;
    firePropertyChange("store_ustid", oldValue, store_ustid);
  }
  
  public String getStore_hrb() {
    return store_hrb;
  }
  
  public void setStore_hrb(final String store_hrb) {
    String oldValue = this.store_hrb;
    this.store_hrb = store_hrb;
    firePropertyChange("store_hrb", oldValue, store_hrb);
  }
  
  public String getStorepayement() {
    return storepayement;
  }
  
  public void setStorepayement(final String storepayement) {
    String oldValue = this.storepayement;
    this.storepayement = storepayement;
    firePropertyChange("storepayement", oldValue, storepayement);
  }
  
  public String getStoresalutation() {
    return storesalutation;
  }
  
  public void setStoresalutation(final String storesalutation) {
    String oldValue = this.storesalutation;
    this.storesalutation = storesalutation;
    firePropertyChange("storesalutation", oldValue, storesalutation);
  }
  
  public List<CashRegisterDto> getRegisters() {
    // Returns a read-only view over the live list, so writes through it throw
    // UnsupportedOperationException and membership must be changed through addToRegisters,
    // removeFromRegisters or setRegisters.
    return Collections.unmodifiableList(internalGetRegisters());
  }
  
  /**
   * Returns the live list itself and lazily replaces a null field with an empty ArrayList, so
   * callers never receive null.
   */
  public List<CashRegisterDto> internalGetRegisters() {
    if (registers == null) {
    	registers = new ArrayList<>();
    }
    return registers;
  }
  
  /**
   * Does not edit the list here; membership is changed by setting this store on the register,
   * after first throwing if this store is disposed.
   */
  public void addToRegisters(final CashRegisterDto cashRegisterDto) {
    checkDisposed();
    cashRegisterDto.setStore(this);
  }
  
  /**
   * Detaches by clearing the register's store reference; a null argument passes checkDisposed and
   * then fails with a NullPointerException.
   */
  public void removeFromRegisters(final CashRegisterDto cashRegisterDto) {
    checkDisposed();
    cashRegisterDto.setStore(null);
  }
  
  public void internalAddToRegisters(final CashRegisterDto cashRegisterDto) {
    // Outside mapping mode, this takes a snapshot of the current contents, appends the register,
    // and fires a registers change with the snapshot as the old value.
    if(!MappingContext.isMappingMode()) {
    	Object oldValue;
    	// A snapshot is needed because the list is changed in place. An opposite-side list is
    	// copied with its own copy() and any other list with a new ArrayList, so the old and new
    	// values in the event are different objects.
    	if (internalGetRegisters() instanceof AbstractOppositeDtoList) {
    		oldValue = ((AbstractOppositeDtoList) internalGetRegisters()).copy();
    	} else {
    		oldValue = new ArrayList<>(internalGetRegisters());
    	}
    	internalGetRegisters().add(cashRegisterDto);
    	firePropertyChange("registers", oldValue, internalGetRegisters());
    }
  }
  
  /**
   * Follows the same snapshot-and-notify path as internalAddToRegisters; in mapping mode the
   * register is still removed, but no event is fired.
   */
  public void internalRemoveFromRegisters(final CashRegisterDto cashRegisterDto) {
    if(!MappingContext.isMappingMode()) {
    	Object oldValue;
    	if (internalGetRegisters() instanceof AbstractOppositeDtoList) {
    		oldValue = ((AbstractOppositeDtoList) internalGetRegisters()).copy();
    	} else {
    		oldValue = new ArrayList<>(internalGetRegisters());
    	}
    	internalGetRegisters().remove(cashRegisterDto);
    	firePropertyChange("registers", oldValue, internalGetRegisters());
    } else {
    	internalGetRegisters().remove(cashRegisterDto);
    }
  }
  
  /**
   * Replaces every register by first detaching each current one and then attaching each given one;
   * passing null only empties the relation.
   */
  public void setRegisters(final List<CashRegisterDto> registers) {
    checkDisposed();
    // The list is copied to an array first so that detaching, which may edit the live list, does
    // not disturb the loop. internalGetRegisters runs before the array size is read, so
    // this.registers is non-null at that point.
    for (CashRegisterDto dto : internalGetRegisters().toArray(new CashRegisterDto[this.registers.size()])) {
      removeFromRegisters(dto);
    }
    if (registers == null) {
      return;
    }
    for (CashRegisterDto dto : registers) {
      addToRegisters(dto);
    }
  }
  
  /**
   * The drawer methods mirror the register methods above for CashDrawerDto and use drawers as the
   * property name in events.
   */
  public List<CashDrawerDto> getDrawers() {
    return Collections.unmodifiableList(internalGetDrawers());
  }
  
  public List<CashDrawerDto> internalGetDrawers() {
    if (drawers == null) {
    	drawers = new ArrayList<>();
    }
    return drawers;
  }
  
  /**
   * Like addToRegisters, this only sets this store on the drawer and leaves the list untouched
   * here.
   */
  public void addToDrawers(final CashDrawerDto cashDrawerDto) {
    checkDisposed();
    cashDrawerDto.setStore(this);
  }
  
  public void removeFromDrawers(final CashDrawerDto cashDrawerDto) {
    checkDisposed();
    cashDrawerDto.setStore(null);
  }
  
  /**
   * Outside mapping mode, this takes a snapshot of the list, appends the drawer and fires a
   * drawers change.
   */
  public void internalAddToDrawers(final CashDrawerDto cashDrawerDto) {
    if(!MappingContext.isMappingMode()) {
    	Object oldValue;
    	if (internalGetDrawers() instanceof AbstractOppositeDtoList) {
    		oldValue = ((AbstractOppositeDtoList) internalGetDrawers()).copy();
    	} else {
    		oldValue = new ArrayList<>(internalGetDrawers());
    	}
    	internalGetDrawers().add(cashDrawerDto);
    	firePropertyChange("drawers", oldValue, internalGetDrawers());
    }
  }
  
  /**
   * Removes the drawer in both modes, but fires the event only outside mapping mode.
   */
  public void internalRemoveFromDrawers(final CashDrawerDto cashDrawerDto) {
    if(!MappingContext.isMappingMode()) {
    	Object oldValue;
    	if (internalGetDrawers() instanceof AbstractOppositeDtoList) {
    		oldValue = ((AbstractOppositeDtoList) internalGetDrawers()).copy();
    	} else {
    		oldValue = new ArrayList<>(internalGetDrawers());
    	}
    	internalGetDrawers().remove(cashDrawerDto);
    	firePropertyChange("drawers", oldValue, internalGetDrawers());
    } else {
    	internalGetDrawers().remove(cashDrawerDto);
    }
  }
  
  public void setDrawers(final List<CashDrawerDto> drawers) {
    checkDisposed();
    // The copy to an array lets the loop survive removals from the live list; as with registers,
    // the field is non-null before size() is read.
    for (CashDrawerDto dto : internalGetDrawers().toArray(new CashDrawerDto[this.drawers.size()])) {
      removeFromDrawers(dto);
    }
    if (drawers == null) {
      return;
    }
    for (CashDrawerDto dto : drawers) {
      addToDrawers(dto);
    }
  }
  
  public McustomerDto getCash_customer() {
    return cash_customer;
  }
  
  /**
   * Order matters here because the old customer must be detached before the field is overwritten,
   * after which it can no longer be reached. Example: with A set and B passed,
   * A.internalRemoveFromStores(this) runs, the field becomes B with an A-to-B event, and then
   * B.internalAddToStores(this) runs; with null passed, only the first two steps happen.
   */
  public void setCash_customer(final McustomerDto cash_customer) {
    checkDisposed();
    if (this.cash_customer != null) {
      this.cash_customer.internalRemoveFromStores(this);
    }
    internalSetCash_customer(cash_customer);
    if (this.cash_customer != null) {
      this.cash_customer.internalAddToStores(this);
    }
  }
  
  /**
   * Sets only this side and fires the event, leaving the customer's store collection unchanged.
   */
  public void internalSetCash_customer(final McustomerDto cash_customer) {
    McustomerDto oldValue = this.cash_customer;
    this.cash_customer = cash_customer;
    firePropertyChange("cash_customer", oldValue, cash_customer);
  }
  
  public McustomerDto getCustomer() {
    return customer;
  }
  
  /**
   * Uses the same detach, set and attach order as setCash_customer, but this reference is recorded
   * in the customer's ofStore collection instead of its stores collection.
   */
  public void setCustomer(final McustomerDto customer) {
    checkDisposed();
    if (this.customer != null) {
      this.customer.internalRemoveFromOfStore(this);
    }
    internalSetCustomer(customer);
    if (this.customer != null) {
      this.customer.internalAddToOfStore(this);
    }
  }
  
  public void internalSetCustomer(final McustomerDto customer) {
    McustomerDto oldValue = this.customer;
    this.customer = customer;
    firePropertyChange("customer", oldValue, customer);
  }
  
  public CurrencyDto getCurrency() {
    return currency;
  }
  
  /**
   * Uses the same detach, set and attach order, applied to the currency's stores collection.
   */
  public void setCurrency(final CurrencyDto currency) {
    checkDisposed();
    if (this.currency != null) {
      this.currency.internalRemoveFromStores(this);
    }
    internalSetCurrency(currency);
    if (this.currency != null) {
      this.currency.internalAddToStores(this);
    }
  }
  
  /**
   * Sets only this side and fires the event, leaving the currency's collection unchanged.
   */
  public void internalSetCurrency(final CurrencyDto currency) {
    CurrencyDto oldValue = this.currency;
    this.currency = currency;
    firePropertyChange("currency", oldValue, currency);
  }
  
  public String getTax_id() {
    return tax_id;
  }
  
  public void setTax_id(final String tax_id) {
    String oldValue = this.tax_id;
    this.tax_id = tax_id;
    firePropertyChange("tax_id", oldValue, tax_id);
  }
  
  public McompanyDto getCompany() {
    return company;
  }
  
  /**
   * Uses the same order as setCurrency, applied to the company's stores collection.
   */
  public void setCompany(final McompanyDto company) {
    checkDisposed();
    if (this.company != null) {
      this.company.internalRemoveFromStores(this);
    }
    internalSetCompany(company);
    if (this.company != null) {
      this.company.internalAddToStores(this);
    }
  }
  
  /**
   * Sets only this side and fires the event, leaving the company's collection unchanged.
   */
  public void internalSetCompany(final McompanyDto company) {
    McompanyDto oldValue = this.company;
    this.company = company;
    firePropertyChange("company", oldValue, company);
  }
  
  public int getNextDaysEarliestStart() {
    return nextDaysEarliestStart;
  }
  
  public void setNextDaysEarliestStart(final int nextDaysEarliestStart) {
    Integer oldValue = this.nextDaysEarliestStart;
    this.nextDaysEarliestStart = nextDaysEarliestStart;
    firePropertyChange("nextDaysEarliestStart", oldValue, nextDaysEarliestStart);
  }
  
  public int getPreviousDaysLatestEnd() {
    return previousDaysLatestEnd;
  }
  
  public void setPreviousDaysLatestEnd(final int previousDaysLatestEnd) {
    Integer oldValue = this.previousDaysLatestEnd;
    this.previousDaysLatestEnd = previousDaysLatestEnd;
    firePropertyChange("previousDaysLatestEnd", oldValue, previousDaysLatestEnd);
  }
  
  public int getEarliestAutoSwitchDay() {
    return earliestAutoSwitchDay;
  }
  
  public void setEarliestAutoSwitchDay(final int earliestAutoSwitchDay) {
    Integer oldValue = this.earliestAutoSwitchDay;
    this.earliestAutoSwitchDay = earliestAutoSwitchDay;
    firePropertyChange("earliestAutoSwitchDay", oldValue, earliestAutoSwitchDay);
  }
  
  public String getStore_logo() {
    return store_logo;
  }
  
  public void setStore_logo(final String store_logo) {
    String oldValue = this.store_logo;
    this.store_logo = store_logo;
    firePropertyChange("store_logo", oldValue, store_logo);
  }
  
  /**
   * Forwards each event received as a listener to the base class unchanged.
   */
  public void propertyChange(final PropertyChangeEvent event) {
    super.propertyChange(event);
  }
}
