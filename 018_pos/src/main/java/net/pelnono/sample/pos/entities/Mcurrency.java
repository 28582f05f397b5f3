/*
 * Persists one currency rate row in MCURRENCY: a conversion ratio, a date, and lazy many-to-one
 * links to a McurrencyDay and a McurrencyNames. Public getters and setters first reject disposed
 * instances through checkDisposed, then delegate to _persistence_get_/_persistence_set_ accessors
 * that check the field is fetched and report each change before writing it. Both links are kept in
 * step with the other side: setting a day or name removes this rate from the old owner's list and
 * adds it to the new one's. Each link field is mirrored by a value holder created on first use,
 * and every read refreshes the field from that holder.
 */
package net.pelnono.sample.pos.entities;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.Valid;

/**
 * Maps to table MCURRENCY; the disposed state and persistence bookkeeping used below are inherited
 * from BaseID.
 */
@Entity
@Table(name="MCURRENCY")
public class  Mcurrency	extends BaseID	implements org.eclipse.osbp.dsl.common.datatypes.IEntity, org.eclipse.persistence.internal.weaving.PersistenceWeaved, org.eclipse.persistence.internal.descriptors.PersistenceObject, org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups, org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy, org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking {
	
	static final long serialVersionUID = -3489140008459715321L;

	/**
	 * Primitive double, so a rate that was never set reads as 0.0 rather than null.
	 */
	@Column(name="CONVERSION_RATIO")
	private  double conversion_ratio;

	/**
	 * Stored as a date only; any time of day in the Date is not kept in the column.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name="CURRENCY_DATE")
	@Valid
	private  Date currencyDate;

	/**
	 * Owning side of the day link: the CURRENCY_DAY_ID column lives in this table, and
	 * McurrencyDay.currencyRates is mapped back onto this field. Persisting a rate also persists a
	 * new day it points to.
	 */
	@ManyToOne(fetch=javax.persistence.FetchType.LAZY,cascade={javax.persistence.CascadeType.PERSIST})
	@JoinColumn(name="CURRENCY_DAY_ID")
	private  McurrencyDay currency_day;

	/**
	 * Same pattern for the currency name, through CURRENCY_NAME_ID.
	 */
	@ManyToOne(fetch=javax.persistence.FetchType.LAZY,cascade={javax.persistence.CascadeType.PERSIST})
	@JoinColumn(name="CURRENCY_NAME_ID")
	private  McurrencyNames currency_name;


	public  Mcurrency() {
		super();
	}
	/**
	 * Guards every public accessor here; calling one after dispose throws a RuntimeException that
	 * names the object.
	 */
	private  void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
			
		}
	}
		
	/**
	 * Returns early when already disposed, so a second call never reaches super.dispose().
	 */
	@org.eclipse.osbp.runtime.common.annotations.Dispose
	public void dispose() {
		if(isDisposed()) {
			return;
		}
		super.dispose();
	}		

	public  double getConversion_ratio() {
		checkDisposed();
		return _persistence_get_conversion_ratio();
	}

		
	public  void setConversion_ratio(double conversion_ratio) {
		checkDisposed();
		this._persistence_set_conversion_ratio(conversion_ratio);
	}

	public  Date getCurrencyDate() {
		checkDisposed();
		return _persistence_get_currencyDate();
	}

		
	public  void setCurrencyDate(Date currencyDate) {
		checkDisposed();
		this._persistence_set_currencyDate(currencyDate);
	}

	public  McurrencyDay getCurrency_day() {
		checkDisposed();
		return _persistence_get_currency_day();
	}

		
	/**
	 * Keeps both ends consistent. Example: rate R belongs to day A and setCurrency_day(B) is
	 * called; A.internalRemoveFromCurrencyRates(R) drops R from A's list, the field becomes B, and
	 * B.internalAddToCurrencyRates(R) appends R. Passing null only detaches R from A. Passing A
	 * again removes and re-adds R, so A still holds it once.
	 */
	public  void setCurrency_day(McurrencyDay newCurrency_day) {
		checkDisposed();
		if (_persistence_get_currency_day() != null) {
			_persistence_get_currency_day().internalRemoveFromCurrencyRates(this);
		}
		this.internalSetCurrency_day(newCurrency_day);
		if (_persistence_get_currency_day() != null) {
			_persistence_get_currency_day().internalAddToCurrencyRates(this);
		}
	}

	/**
	 * Sets only this side of the link with no list updates, so a caller using it directly must
	 * keep the day's list in step itself.
	 */
	public  void internalSetCurrency_day(McurrencyDay newCurrency_day) {
		this._persistence_set_currency_day(newCurrency_day);
	}

	public  McurrencyNames getCurrency_name() {
		checkDisposed();
		return _persistence_get_currency_name();
	}

		
	/**
	 * Same remove, set, add order as setCurrency_day, applied to the name's list of rates.
	 */
	public  void setCurrency_name(McurrencyNames newCurrency_name) {
		checkDisposed();
		if (_persistence_get_currency_name() != null) {
			_persistence_get_currency_name().internalRemoveFromCurrencyRates(this);
		}
		this.internalSetCurrency_name(newCurrency_name);
		if (_persistence_get_currency_name() != null) {
			_persistence_get_currency_name().internalAddToCurrencyRates(this);
		}
	}

	public  void internalSetCurrency_name(McurrencyNames newCurrency_name) {
		this._persistence_set_currency_name(newCurrency_name);
	}

	@PreRemove
	protected  void preRemove() {
	}
	
	/**
	 * Transient and excluded from XML binding: each link's value holder is runtime state, never a
	 * column.
	 */
	@Transient
	@javax.xml.bind.annotation.XmlTransient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_currency_name_vh;
	@Transient
	@javax.xml.bind.annotation.XmlTransient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_currency_day_vh;
		
	/**
	 * Gives the copy its own value holders so changes on one object do not show through the other,
	 * and clears the listener, fetch group, session and primary key so the copy starts without
	 * them.
	 */
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		if (_persistence_currency_name_vh != null) {
			_persistence_currency_name_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface) _persistence_currency_name_vh.clone();
		}
		if (_persistence_currency_day_vh != null) {
			_persistence_currency_day_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface) _persistence_currency_day_vh.clone();
		}
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}
		
	public Object _persistence_new(org.eclipse.persistence.internal.descriptors.PersistenceObject original) {
		return new Mcurrency(original);
	}
	
	public Mcurrency(org.eclipse.persistence.internal.descriptors.PersistenceObject original) {
		super(original);
	}
		
	/**
	 * Name-based access to the raw fields, bypassing fetch checks and value holders; unknown names
	 * fall through to BaseID. The ratio comes back boxed as a Double.
	 */
	public Object _persistence_get(String name) {
		if (name == "currency_name") {
			return this.currency_name;
		}
		if (name == "conversion_ratio") {
			return this.conversion_ratio;
		}
		if (name == "currencyDate") {
			return this.currencyDate;
		}
		if (name == "currency_day") {
			return this.currency_day;
		}
		return super._persistence_get(name);
	}
			
	public void _persistence_set(String name, Object value) {
		if (name == "currency_name") {
			this.currency_name = (McurrencyNames) value;
			return;
		}
		if (name == "conversion_ratio") {
			// Unboxing means the value must be a non-null Double here.
			this.conversion_ratio = (Double) value;
			return;
		}
		if (name == "currencyDate") {
			this.currencyDate = (Date) value;
			return;
		}
		if (name == "currency_day") {
			this.currency_day = (McurrencyDay) value;
			return;
		}
		super._persistence_set(name, value);
	}
	/**
	 * Creates the name holder on first use, seeded with whatever the field already holds, and
	 * flags it as new so the next _persistence_get_currency_name_vh syncs it.
	 */
	protected void _persistence_initialize_currency_name_vh() {
		if (this._persistence_currency_name_vh == null) {
			this._persistence_currency_name_vh = new org.eclipse.persistence.indirection.ValueHolder(this.currency_name);
			this._persistence_currency_name_vh.setIsNewlyWeavedValueHolder(true);
		}
	}
	/**
	 * Before handing out the holder, when it is new or coordinated with the field, reads the
	 * current value and writes it back if the holder disagrees, so field and holder agree.
	 */
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_currency_name_vh() {
		_persistence_initialize_currency_name_vh();
		if (this._persistence_currency_name_vh.isCoordinatedWithProperty() || this._persistence_currency_name_vh.isNewlyWeavedValueHolder()) {
			McurrencyNames newCurrency_name = this._persistence_get_currency_name();
			if (newCurrency_name != this._persistence_currency_name_vh.getValue()) {
				this._persistence_set_currency_name(newCurrency_name);
			}
		}
		return this._persistence_currency_name_vh;
	}
	
	/**
	 * Installs a holder supplied from outside. An instantiated holder has its value pushed into
	 * the field through the setter; otherwise the field is cleared and the next read takes its
	 * value from the holder.
	 */
	public void _persistence_set_currency_name_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface valueHolder) {
		this._persistence_currency_name_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			McurrencyNames newCurrency_name = this._persistence_get_currency_name();
			Object oldCurrency_name = valueHolder.getValue();
			if (newCurrency_name != oldCurrency_name) {
				this._persistence_set_currency_name((McurrencyNames) oldCurrency_name);
		
			}
		} else {
				this.currency_name = null;
		}
	}
	
	/**
	 * Reads through the holder and copies the result into the field, so after any get the field
	 * mirrors the holder.
	 */
	public McurrencyNames  _persistence_get_currency_name() {
		_persistence_checkFetched("currency_name");
		_persistence_initialize_currency_name_vh();
		this.currency_name = (McurrencyNames) this._persistence_currency_name_vh.getValue();
		return this.currency_name;
	}

	
	/**
	 * Refreshes the field from the holder before reporting, so the old value passed to
	 * _persistence_propertyChange is the current one rather than a stale field; then field and
	 * holder both take the new value.
	 */
	public void _persistence_set_currency_name(McurrencyNames newCurrency_name) {
		_persistence_checkFetchedForSet("currency_name");
		_persistence_initialize_currency_name_vh();
		this.currency_name = (McurrencyNames) this._persistence_currency_name_vh.getValue();
		_persistence_propertyChange("currency_name", (Object) this.currency_name, newCurrency_name);
		this.currency_name = newCurrency_name;
		this._persistence_currency_name_vh.setValue(newCurrency_name);
		
	}
	/**
	 * Plain fields need no holder: check the fetch, then read, or report and write, directly.
	 */
	public double _persistence_get_conversion_ratio() {
		_persistence_checkFetched("conversion_ratio");
		return this.conversion_ratio;
	}

	public void _persistence_set_conversion_ratio(double newConversion_ratio) {
		_persistence_checkFetchedForSet("conversion_ratio");
		_persistence_propertyChange("conversion_ratio", this.conversion_ratio, newConversion_ratio);
		this.conversion_ratio = newConversion_ratio;
		
	}
	public Date _persistence_get_currencyDate() {
		_persistence_checkFetched("currencyDate");
		return this.currencyDate;
	}

	public void _persistence_set_currencyDate(Date newCurrencyDate) {
		_persistence_checkFetchedForSet("currencyDate");
		_persistence_propertyChange("currencyDate", (Object) this.currencyDate, newCurrencyDate);
		this.currencyDate = newCurrencyDate;
		
	}
	/**
	 * The day link repeats the holder logic of the name link above, on
	 * _persistence_currency_day_vh.
	 */
	protected void _persistence_initialize_currency_day_vh() {
		if (this._persistence_currency_day_vh == null) {
			this._persistence_currency_day_vh = new org.eclipse.persistence.indirection.ValueHolder(this.currency_day);
			this._persistence_currency_day_vh.setIsNewlyWeavedValueHolder(true);
		}
	}
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_currency_day_vh() {
		_persistence_initialize_currency_day_vh();
		if (this._persistence_currency_day_vh.isCoordinatedWithProperty() || this._persistence_currency_day_vh.isNewlyWeavedValueHolder()) {
			McurrencyDay newCurrency_day = this._persistence_get_currency_day();
			if (newCurrency_day != this._persistence_currency_day_vh.getValue()) {
				this._persistence_set_currency_day(newCurrency_day);
			}
		}
		return this._persistence_currency_day_vh;
	}
	
	public void _persistence_set_currency_day_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface valueHolder) {
		this._persistence_currency_day_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			McurrencyDay newCurrency_day = this._persistence_get_currency_day();
			Object oldCurrency_day = valueHolder.getValue();
			if (newCurrency_day != oldCurrency_day) {
				this._persistence_set_currency_day((McurrencyDay) oldCurrency_day);
		
			}
		} else {
				this.currency_day = null;
		}
	}
	
	public McurrencyDay  _persistence_get_currency_day() {
		_persistence_checkFetched("currency_day");
		_persistence_initialize_currency_day_vh();
		this.currency_day = (McurrencyDay) this._persistence_currency_day_vh.getValue();
		return this.currency_day;
	}

	
	public void _persistence_set_currency_day(McurrencyDay newCurrency_day) {
		_persistence_checkFetchedForSet("currency_day");
		_persistence_initialize_currency_day_vh();
		this.currency_day = (McurrencyDay) this._persistence_currency_day_vh.getValue();
		_persistence_propertyChange("currency_day", (Object) this.currency_day, newCurrency_day);
		this.currency_day = newCurrency_day;
		this._persistence_currency_day_vh.setValue(newCurrency_day);
		
	}
}
