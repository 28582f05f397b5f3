/*
 * Maps one row of the EXPENSE_FACT table: an expense date, an amount, a price and five lazily
 * loaded many-to-one links (store, account, thattime, category, currency). Public getters and
 * setters first reject use after disposal, then go through the _persistence_get_/_persistence_set_
 * accessors, which check the fetch group and report each change before touching a field. Each link
 * is kept in a value holder that the accessors read from and write back to, so the holder, not the
 * plain field, decides the current value. Each relation setter updates the expenses of the old
 * target first, then the field, then the expenses of the new target.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.Valid;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

@Entity
@Table(name = "EXPENSE_FACT")
public class ExpenseFact extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {

	/**
	 * JPA needs this no-argument constructor to create instances when reading rows.
	 */
	public ExpenseFact() {
	}

	/**
	 * Every public getter and setter calls this first, so any access after dispose fails at once
	 * with a RuntimeException. The internalSet methods skip it.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	@Override
	public void dispose() {
		// The early return makes a repeated dispose a no-op, so super.dispose runs at most once
		// per instance.
		if (isDisposed())
			return;
		super.dispose();
	}

	/**
	 * Only the date part is mapped (TemporalType.DATE), so any time of day set on the Date is not
	 * kept in EXP_DATE.
	 */
	@Temporal(TemporalType.DATE)
	@Valid
	@Column(name = "EXP_DATE")
	private java.util.Date expDate;

	@Column(name = "AMOUNT")
	private double amount;

	/**
	 * Lazy link: the field may lag behind _persistence_store_vh, so read it only through
	 * _persistence_get_store. The same holds for the four links below.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "STORE_ID")
	private Store store;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ACCOUNT_ID")
	private Account account;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "THATTIME_ID")
	private TimeByDay thattime;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CATEGORY_ID")
	private Category category;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CURRENCY_ID")
	private Currency currency;

	/**
	 * Besides the PRICE column, price carries a decimalformat key through the Properties
	 * annotation.
	 */
	@Column(name = "PRICE")
	@Properties(properties = @Property(key="decimalformat", value="&curren;###,##0.00"))
	private double price;

	/**
	 * Transient holder for the store link, null until _persistence_initialize_store_vh first wraps
	 * the field. The four holders below follow the same rule for their links.
	 */
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_store_vh;

	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_currency_vh;

	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_thattime_vh;

	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_category_vh;

	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_account_vh;

	public java.util.Date getExpDate() {
		checkDisposed();
		return _persistence_get_expDate();
	}

	public void setExpDate(final java.util.Date expDate) {
		checkDisposed();
		_persistence_set_expDate(expDate);
	}

	public double getAmount() {
		checkDisposed();
		return _persistence_get_amount();
	}

	public void setAmount(final double amount) {
		checkDisposed();
		_persistence_set_amount(amount);
	}

	public Store getStore() {
		checkDisposed();
		return _persistence_get_store();
	}

	/**
	 * Keeps both sides in step. If the expense points at store A and setStore(B) runs,
	 * A.internalRemoveFromExpenses(this) comes first, then the field becomes B, then
	 * B.internalAddToExpenses(this). With null only the removal happens, and with a null old store
	 * only the addition.
	 */
	public void setStore(final Store store) {
		checkDisposed();
		if (_persistence_get_store() != null)
			_persistence_get_store().internalRemoveFromExpenses(this);
		internalSetStore(store);
		if (_persistence_get_store() != null)
			_persistence_get_store().internalAddToExpenses(this);
	}

	/**
	 * Sets the link without the disposal check and without updating any expenses collection, so
	 * calling it alone leaves both stores' collections unchanged.
	 */
	public void internalSetStore(final Store store) {
		_persistence_set_store(store);
	}

	public Account getAccount() {
		checkDisposed();
		return _persistence_get_account();
	}

	/**
	 * Same remove, set, add order as setStore, applied to the account's expenses.
	 */
	public void setAccount(final Account account) {
		checkDisposed();
		if (_persistence_get_account() != null)
			_persistence_get_account().internalRemoveFromExpenses(this);
		internalSetAccount(account);
		if (_persistence_get_account() != null)
			_persistence_get_account().internalAddToExpenses(this);
	}

	/**
	 * Sets only this side of the account link, with no disposal check.
	 */
	public void internalSetAccount(final Account account) {
		_persistence_set_account(account);
	}

	public TimeByDay getThattime() {
		checkDisposed();
		return _persistence_get_thattime();
	}

	/**
	 * Same remove, set, add order as setStore, applied to the TimeByDay expenses.
	 */
	public void setThattime(final TimeByDay thattime) {
		checkDisposed();
		if (_persistence_get_thattime() != null)
			_persistence_get_thattime().internalRemoveFromExpenses(this);
		internalSetThattime(thattime);
		if (_persistence_get_thattime() != null)
			_persistence_get_thattime().internalAddToExpenses(this);
	}

	/**
	 * Sets only this side of the thattime link, with no disposal check.
	 */
	public void internalSetThattime(final TimeByDay thattime) {
		_persistence_set_thattime(thattime);
	}

	public Category getCategory() {
		checkDisposed();
		return _persistence_get_category();
	}

	/**
	 * Same remove, set, add order as setStore, applied to the category's expenses.
	 */
	public void setCategory(final Category category) {
		checkDisposed();
		if (_persistence_get_category() != null)
			_persistence_get_category().internalRemoveFromExpenses(this);
		internalSetCategory(category);
		if (_persistence_get_category() != null)
			_persistence_get_category().internalAddToExpenses(this);
	}

	/**
	 * Sets only this side of the category link, with no disposal check.
	 */
	public void internalSetCategory(final Category category) {
		_persistence_set_category(category);
	}

	public Currency getCurrency() {
		checkDisposed();
		return _persistence_get_currency();
	}

	/**
	 * Same remove, set, add order as setStore, applied to the currency's expenses.
	 */
	public void setCurrency(final Currency currency) {
		checkDisposed();
		if (_persistence_get_currency() != null)
			_persistence_get_currency().internalRemoveFromExpenses(this);
		internalSetCurrency(currency);
		if (_persistence_get_currency() != null)
			_persistence_get_currency().internalAddToExpenses(this);
	}

	/**
	 * Sets only this side of the currency link, with no disposal check.
	 */
	public void internalSetCurrency(final Currency currency) {
		_persistence_set_currency(currency);
	}

	public double getPrice() {
		checkDisposed();
		return _persistence_get_price();
	}

	public void setPrice(final double price) {
		checkDisposed();
		_persistence_set_price(price);
	}

	/**
	 * Runs through the PreRemove callback just before JPA removes the row. It does nothing here.
	 */
	@Override
	@PreRemove
	protected void preRemove() {
		// hook method provided for subclass before remove action is triggered
	}

	@Override
	public Object _persistence_post_clone() {
		// Each non-null value holder is replaced by its own clone, so the copy no longer shares
		// holders with the source. The listener, fetch group, session and primary key are then
		// cleared so the copy carries none of the source's tracking state.
		super._persistence_post_clone();
		if (_persistence_store_vh != null)
			_persistence_store_vh = (WeavedAttributeValueHolderInterface) _persistence_store_vh.clone();
		if (_persistence_currency_vh != null)
			_persistence_currency_vh = (WeavedAttributeValueHolderInterface) _persistence_currency_vh.clone();
		if (_persistence_thattime_vh != null)
			_persistence_thattime_vh = (WeavedAttributeValueHolderInterface) _persistence_thattime_vh.clone();
		if (_persistence_category_vh != null)
			_persistence_category_vh = (WeavedAttributeValueHolderInterface) _persistence_category_vh.clone();
		if (_persistence_account_vh != null)
			_persistence_account_vh = (WeavedAttributeValueHolderInterface) _persistence_account_vh.clone();
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}

	@Override
	public Object _persistence_new(PersistenceObject object) {
		// Builds a new instance through the PersistenceObject constructor below.
		return new ExpenseFact(object);
	}

	public ExpenseFact(PersistenceObject object) {
		// Hands the source object to the BaseUUID constructor.
		super(object);
	}

	@Override
	public Object _persistence_get(String attribute) {
		// Names are matched with ==, by reference, so callers must pass the literal attribute
		// names. Raw fields are returned with no fetch check and no value holder lookup, and
		// primitives are boxed. Unknown names fall through to the superclass.
		if (attribute == "amount")
			return amount;
		if (attribute == "store")
			return store;
		if (attribute == "expDate")
			return expDate;
		if (attribute == "price")
			return price;
		if (attribute == "currency")
			return currency;
		if (attribute == "thattime")
			return thattime;
		if (attribute == "category")
			return category;
		if (attribute == "account")
			return account;
		return super._persistence_get(attribute);
	}

	@Override
	public void _persistence_set(String attribute, Object value) {
		if (attribute == "amount") {
			// Writes fields directly with no change event. A null for amount or price throws
			// NullPointerException on unboxing, and a value of the wrong type throws
			// ClassCastException.
			amount = (Double) value;
			return;
		}
		if (attribute == "store") {
			store = (Store) value;
			return;
		}
		if (attribute == "expDate") {
			expDate = (Date) value;
			return;
		}
		if (attribute == "price") {
			price = (Double) value;
			return;
		}
		if (attribute == "currency") {
			currency = (Currency) value;
			return;
		}
		if (attribute == "thattime") {
			thattime = (TimeByDay) value;
			return;
		}
		if (attribute == "category") {
			category = (Category) value;
			return;
		}
		if (attribute == "account") {
			account = (Account) value;
			return;
		}
		// Attributes not listed here, such as the ones declared in BaseUUID, are handled by the
		// superclass.
		super._persistence_set(attribute, value);
	}

	public double _persistence_get_amount() {
		// The fetch check comes before the read, so a field outside the loaded fetch group is
		// dealt with before its value is returned.
		_persistence_checkFetched("amount");
		return amount;
	}

	public void _persistence_set_amount(double amount) {
		_persistence_checkFetchedForSet("amount");
		// Fires before assignment so the old value is still in the field. Setting 10.0 to 12.5
		// reports ("amount", 10.0, 12.5).
		_persistence_propertyChange("amount", new Double(this.amount), new Double(amount));
		this.amount = amount;
	}

	/**
	 * Creates the holder on first use from the current field value and marks it as newly created,
	 * which _persistence_get_store_vh uses to decide on a resync.
	 */
	protected void _persistence_initialize_store_vh() {
		if (_persistence_store_vh == null) {
			_persistence_store_vh = new ValueHolder(store);
			_persistence_store_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_store_vh() {
		_persistence_initialize_store_vh();
		// A new or coordinated holder is brought back in line with the value read through
		// _persistence_get_store before it is handed out.
		if (_persistence_store_vh.isCoordinatedWithProperty() || _persistence_store_vh.isNewlyWeavedValueHolder()) {
			Store store = _persistence_get_store();
			if (store != _persistence_store_vh.getValue())
				_persistence_set_store(store);
		}
		return _persistence_store_vh;
	}

	/**
	 * Adopts the given holder. If it is already loaded, the field and change event follow its
	 * value. If not, the field is cleared so later reads go through the holder.
	 */
	public void _persistence_set_store_vh(WeavedAttributeValueHolderInterface valueHolder) {
		_persistence_store_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			Store store = _persistence_get_store();
			Object value = valueHolder.getValue();
			if (store != value)
				_persistence_set_store((Store) value);
		} else {
			this.store = null;
		}
	}

	/**
	 * The field is refreshed from the holder on every read, so after this call the field and the
	 * holder agree.
	 */
	public Store _persistence_get_store() {
		_persistence_checkFetched("store");
		_persistence_initialize_store_vh();
		store = (Store) _persistence_store_vh.getValue();
		return store;
	}

	public void _persistence_set_store(Store store) {
		_persistence_checkFetchedForSet("store");
		_persistence_initialize_store_vh();
		// Reloads the old value from the holder so the change event reports the real previous link
		// even when the field was stale. The field and the holder are then both set to the new
		// value.
		this.store = (Store) _persistence_store_vh.getValue();
		_persistence_propertyChange("store", this.store, store);
		this.store = store;
		_persistence_store_vh.setValue(store);
	}

	public Date _persistence_get_expDate() {
		// expDate is a plain column, so it has no value holder, only the fetch check.
		_persistence_checkFetched("expDate");
		return expDate;
	}

	public void _persistence_set_expDate(Date expDate) {
		_persistence_checkFetchedForSet("expDate");
		// Reports the old and new Date before overwriting the field.
		_persistence_propertyChange("expDate", this.expDate, expDate);
		this.expDate = expDate;
	}

	public double _persistence_get_price() {
		_persistence_checkFetched("price");
		return price;
	}

	public void _persistence_set_price(double price) {
		_persistence_checkFetchedForSet("price");
		// Boxes both values so the change event gets objects. Setting 2.0 to 2.5 reports ("price",
		// 2.0, 2.5).
		_persistence_propertyChange("price", new Double(this.price), new Double(price));
		this.price = price;
	}

	/**
	 * Lazily wraps the currency field in a holder marked as newly created.
	 */
	protected void _persistence_initialize_currency_vh() {
		if (_persistence_currency_vh == null) {
			_persistence_currency_vh = new ValueHolder(currency);
			_persistence_currency_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_currency_vh() {
		_persistence_initialize_currency_vh();
		// Resyncs a new or coordinated holder with the currency read through the getter before
		// returning it.
		if (_persistence_currency_vh.isCoordinatedWithProperty() || _persistence_currency_vh.isNewlyWeavedValueHolder()) {
			Currency currency = _persistence_get_currency();
			if (currency != _persistence_currency_vh.getValue())
				_persistence_set_currency(currency);
		}
		return _persistence_currency_vh;
	}

	/**
	 * Adopts the holder. If it is loaded the field follows it, otherwise the field is cleared.
	 */
	public void _persistence_set_currency_vh(WeavedAttributeValueHolderInterface valueHolder) {
		_persistence_currency_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			Currency currency = _persistence_get_currency();
			Object value = valueHolder.getValue();
			if (currency != value)
				_persistence_set_currency((Currency) value);
		} else {
			this.currency = null;
		}
	}

	public Currency _persistence_get_currency() {
		_persistence_checkFetched("currency");
		_persistence_initialize_currency_vh();
		// Currency is always read back from its holder, which overwrites the field.
		currency = (Currency) _persistence_currency_vh.getValue();
		return currency;
	}

	public void _persistence_set_currency(Currency currency) {
		_persistence_checkFetchedForSet("currency");
		_persistence_initialize_currency_vh();
		// Takes the previous value from the holder so the change event is accurate, then updates
		// the field and the holder together.
		this.currency = (Currency) _persistence_currency_vh.getValue();
		_persistence_propertyChange("currency", this.currency, currency);
		this.currency = currency;
		_persistence_currency_vh.setValue(currency);
	}

	/**
	 * Lazily wraps the thattime field in a holder marked as newly created.
	 */
	protected void _persistence_initialize_thattime_vh() {
		if (_persistence_thattime_vh == null) {
			_persistence_thattime_vh = new ValueHolder(thattime);
			_persistence_thattime_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_thattime_vh() {
		_persistence_initialize_thattime_vh();
		// Same resync as the store holder, applied to the TimeByDay link.
		if (_persistence_thattime_vh.isCoordinatedWithProperty() || _persistence_thattime_vh.isNewlyWeavedValueHolder()) {
			TimeByDay day = _persistence_get_thattime();
			if (day != _persistence_thattime_vh.getValue())
				_persistence_set_thattime(day);
		}
		return _persistence_thattime_vh;
	}

	/**
	 * Adopts the holder. If it is loaded the field follows it, otherwise thattime is cleared.
	 */
	public void _persistence_set_thattime_vh(WeavedAttributeValueHolderInterface valueHolder) {
		_persistence_thattime_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			TimeByDay day = _persistence_get_thattime();
			Object value = valueHolder.getValue();
			if (day != value)
				_persistence_set_thattime((TimeByDay) value);
		} else {
			thattime = null;
		}
	}

	public TimeByDay _persistence_get_thattime() {
		_persistence_checkFetched("thattime");
		_persistence_initialize_thattime_vh();
		// thattime is refreshed from its holder on each read.
		thattime = (TimeByDay) _persistence_thattime_vh.getValue();
		return thattime;
	}

	public void _persistence_set_thattime(TimeByDay thattime) {
		_persistence_checkFetchedForSet("thattime");
		_persistence_initialize_thattime_vh();
		// Takes the previous TimeByDay from the holder for the change event, then sets the field
		// and the holder.
		this.thattime = (TimeByDay) _persistence_thattime_vh.getValue();
		_persistence_propertyChange("thattime", this.thattime, thattime);
		this.thattime = thattime;
		_persistence_thattime_vh.setValue(thattime);
	}

	/**
	 * Lazily wraps the category field in a holder marked as newly created.
	 */
	protected void _persistence_initialize_category_vh() {
		if (_persistence_category_vh == null) {
			_persistence_category_vh = new ValueHolder(category);
			_persistence_category_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_category_vh() {
		_persistence_initialize_category_vh();
		// Same resync as the store holder, applied to the category link.
		if (_persistence_category_vh.isCoordinatedWithProperty() || _persistence_category_vh.isNewlyWeavedValueHolder()) {
			Category category = _persistence_get_category();
			if (category != _persistence_category_vh.getValue())
				_persistence_set_category(category);
		}
		return _persistence_category_vh;
	}

	/**
	 * Adopts the holder. If it is loaded the field follows it, otherwise category is cleared.
	 */
	public void _persistence_set_category_vh(WeavedAttributeValueHolderInterface valueHolder) {
		_persistence_category_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			Category category = _persistence_get_category();
			Object value = valueHolder.getValue();
			if (category != value)
				_persistence_set_category((Category) value);
		} else {
			this.category = null;
		}
	}

	public Category _persistence_get_category() {
		_persistence_checkFetched("category");
		_persistence_initialize_category_vh();
		// category is refreshed from its holder on each read.
		category = (Category) _persistence_category_vh.getValue();
		return category;
	}

	public void _persistence_set_category(Category category) {
		_persistence_checkFetchedForSet("category");
		_persistence_initialize_category_vh();
		// Takes the previous category from the holder for the change event, then sets the field
		// and the holder.
		this.category = (Category) _persistence_category_vh.getValue();
		_persistence_propertyChange("category", this.category, category);
		this.category = category;
		_persistence_category_vh.setValue(category);
	}

	/**
	 * Lazily wraps the account field in a holder marked as newly created.
	 */
	protected void _persistence_initialize_account_vh() {
		if (_persistence_account_vh == null) {
			_persistence_account_vh = new ValueHolder(account);
			_persistence_account_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_account_vh() {
		_persistence_initialize_account_vh();
		// Same resync as the store holder, applied to the account link.
		if (_persistence_account_vh.isCoordinatedWithProperty() || _persistence_account_vh.isNewlyWeavedValueHolder()) {
			Account account = _persistence_get_account();
			if (account != _persistence_account_vh.getValue())
				_persistence_set_account(account);
		}
		return _persistence_account_vh;
	}

	/**
	 * Adopts the holder. If it is loaded the field follows it, otherwise account is cleared.
	 */
	public void _persistence_set_account_vh(WeavedAttributeValueHolderInterface valueHolder) {
		_persistence_account_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			Account account = _persistence_get_account();
			Object value = valueHolder.getValue();
			if (account != value)
				_persistence_set_account((Account) value);
		} else {
			this.account = null;
		}
	}

	public Account _persistence_get_account() {
		_persistence_checkFetched("account");
		_persistence_initialize_account_vh();
		// account is refreshed from its holder on each read.
		account = (Account) _persistence_account_vh.getValue();
		return account;
	}

	public void _persistence_set_account(Account account) {
		_persistence_checkFetchedForSet("account");
		_persistence_initialize_account_vh();
		// Takes the previous account from the holder for the change event, then sets the field and
		// the holder.
		this.account = (Account) _persistence_account_vh.getValue();
		_persistence_propertyChange("account", this.account, account);
		this.account = account;
		_persistence_account_vh.setValue(account);
	}

	/**
	 * Fixed serialization id. Changing it makes instances serialized under the old id fail to
	 * deserialize.
	 */
	static final long serialVersionUID = 704866001777992357L;
}
