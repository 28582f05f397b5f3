/*
 * Holds one expense record: a date, an amount, a price and five references (store, account,
 * thattime, category and currency). Plain setters store the value and fire a property change with
 * old and new values. Each reference setter refuses to run once the object is disposed; otherwise
 * it takes this fact out of the old target's expense list, stores the new target through its
 * internalSet method, then adds the fact to the new target's list. The record has no lists of its
 * own.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Date;

import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;

@SuppressWarnings("all")
public class ExpenseFactDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  @Valid
  private Date expDate;
  
  private double amount;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private StoreDto store;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private AccountDto account;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private TimeByDayDto thattime;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private CategoryDto category;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private CurrencyDto currency;
  
  @Properties(properties = @Property(key = "decimalformat", value = "&curren;###,##0.00"))
  private double price;
  
  public ExpenseFactDto() {
    installLazyCollections();
  }
  
  /**
   * With no collections of its own, only the base class's lazy collections are set up.
   */
  protected void installLazyCollections() {
    super.installLazyCollections();
  }
  
  private void checkDisposed() {
    if (isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  /**
   * Returns early when already disposed, so super.dispose runs at most once from here.
   */
  @Dispose
  public void dispose() {
    if (isDisposed())
      return;
    super.dispose();
  }
  
  public Date getExpDate() {
    return expDate;
  }
  
  public void setExpDate(Date _expDate) {
    Date oldExpDate = this.expDate;
    this.expDate = _expDate;
    firePropertyChange("expDate", oldExpDate, _expDate);
  }
  
  public double getAmount() {
    return amount;
  }
  
  /**
   * The old value is boxed to a Double for the event; changing 10.0 to 12.5 fires "amount" with
   * 10.0 and 12.5.
   */
  public void setAmount(double _amount) {
    Double oldAmount = this.amount;
    this.amount = _amount;
    firePropertyChange("amount", oldAmount, _amount);
  }
  
  public StoreDto getStore() {
    return store;
  }
  
  /**
   * Removes this fact from the old store's expenses, sets the field, then adds it to the new
   * store's expenses. Passing the current store removes and re-adds the fact; null only detaches;
   * a disposed object throws RuntimeException.
   */
  public void setStore(StoreDto _store) {
    checkDisposed();
    // remove this from old dto's
    if (this.store != null)
        this.store.internalRemoveFromExpenses(this);
    // set the new dto
    internalSetStore(_store);
    // add to the new dto
    if (this.store != null)
    	this.store.internalAddToExpenses(this);
  }
  
  /**
   * Changes only this side and fires the event; the store's expense list stays as it was.
   */
  public void internalSetStore(StoreDto _store) {
    StoreDto oldStore = this.store;
    this.store = _store;
    firePropertyChange("store", oldStore, _store);
  }
  
  public AccountDto getAccount() {
    return account;
  }
  
  /**
   * Same detach, set, attach sequence as setStore, applied to the account's expenses.
   */
  public void setAccount(AccountDto _account) {
    checkDisposed();
    // remove this from old dto's
    if (this.account != null)
        this.account.internalRemoveFromExpenses(this);
    // set the new dto
    internalSetAccount(_account);
    // add to the new dto
    if (this.account != null)
    	this.account.internalAddToExpenses(this);
  }
  
  /**
   * Changes only this side and fires the event; the account's list is left untouched.
   */
  public void internalSetAccount(AccountDto _account) {
    AccountDto oldAccount = this.account;
    this.account = _account;
    firePropertyChange("account", oldAccount, _account);
  }
  
  public TimeByDayDto getThattime() {
    return thattime;
  }
  
  /**
   * Same three steps as setStore, applied to the thattime reference and its expense list.
   */
  public void setThattime(TimeByDayDto _thattime) {
    checkDisposed();
    // remove this from old dto's
    if (this.thattime != null)
        this.thattime.internalRemoveFromExpenses(this);
    // set the new dto
    internalSetThattime(_thattime);
    // add to the new dto
    if (this.thattime != null)
    	this.thattime.internalAddToExpenses(this);
  }
  
  public void internalSetThattime(TimeByDayDto _thattime) {
    TimeByDayDto oldThattime = this.thattime;
    this.thattime = _thattime;
    firePropertyChange("thattime", oldThattime, _thattime);
  }
  
  public CategoryDto getCategory() {
    return category;
  }
  
  /**
   * Same three steps as setStore, applied to the category.
   */
  public void setCategory(CategoryDto _category) {
    checkDisposed();
    // remove this from old dto's
    if (this.category != null)
        this.category.internalRemoveFromExpenses(this);
    // set the new dto
    internalSetCategory(_category);
    // add to the new dto
    if (this.category != null)
    	this.category.internalAddToExpenses(this);
  }
  
  public void internalSetCategory(CategoryDto _category) {
    CategoryDto oldCategory = this.category;
    this.category = _category;
    firePropertyChange("category", oldCategory, _category);
  }
  
  public CurrencyDto getCurrency() {
    return currency;
  }
  
  /**
   * Same three steps as setStore, applied to the currency.
   */
  public void setCurrency(CurrencyDto _currency) {
    checkDisposed();
    // remove this from old dto's
    if (this.currency != null)
        this.currency.internalRemoveFromExpenses(this);
    // set the new dto
    internalSetCurrency(_currency);
    // add to the new dto
    if (this.currency != null)
    	this.currency.internalAddToExpenses(this);
  }
  
  public void internalSetCurrency(CurrencyDto _currency) {
    CurrencyDto oldCurrency = this.currency;
    this.currency = _currency;
    firePropertyChange("currency", oldCurrency, _currency);
  }
  
  public double getPrice() {
    return price;
  }
  
  /**
   * Same boxing of the old value as setAmount, so the event carries two Double objects.
   */
  public void setPrice(double _price) {
    Double oldPrice = this.price;
    this.price = _price;
    firePropertyChange("price", oldPrice, _price);
  }
  
  /**
   * No nested beans are tracked, so all events pass straight to the base class.
   */
  public void propertyChange(final PropertyChangeEvent event) {
    super.propertyChange(event);
  }
}
