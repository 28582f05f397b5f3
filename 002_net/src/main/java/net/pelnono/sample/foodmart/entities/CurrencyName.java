/*
 * Persists a currency name with its ISO code and a countries string in the cached CURRENCY_NAME
 * table. Each name links lazily to the CurrencyNameStream it arrived in and is referenced by many
 * Currency rate rows. The attribute getters and setters reject disposed instances, then delegate
 * to the _persistence_* accessors, which run the inherited fetch checks and report each change
 * through _persistence_propertyChange before assigning. The stream reference lives in both a plain
 * field and a value holder, and the getter refreshes the field from the holder on every read. The
 * public add, remove and set methods change the link from the other side, while the internal*
 * methods edit only the local list.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

@Entity
@Table(name="CURRENCY_NAME")
@Cacheable
public class CurrencyName extends BaseID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {


	/**
	 * No-argument constructor that JPA needs to instantiate the entity.
	 */
	public CurrencyName() {
		super();
	}

	
/**********************************************************************
 *
 * ISO CODE
 *
 **********************************************************************/
 	
	@Column(name="ISO_CODE")
 	private String isoCode;
	
	/** 
	 * This is the getter method for the attribute isoCode.
	 * @return current value of the attribute isoCode
	 */
	public String getIsoCode() {
		checkDisposed();
		return _persistence_get_isoCode();
	}

	/** 
	 * This is the setter method for the attribute isoCode.
	 * @param isoCode - new value for the attribute isoCode
	 */
	public void setIsoCode(String isoCode) {
		checkDisposed();
		_persistence_set_isoCode(isoCode);
	}
	
	
/**********************************************************************
 *
 * NAME
 *
 **********************************************************************/
 	
	@Column(name="NAME")
	@org.eclipse.osbp.runtime.common.annotations.DomainKey
 	private String name;
	
	/** 
	 * This is the getter method for the attribute name.
	 * @return current value of the attribute name
	 */
	public String getName() {
		checkDisposed();
		return _persistence_get_name();
	}

	/** 
	 * This is the setter method for the attribute name.
	 * @param name - new value for the attribute name
	 */
	public void setName(String name) {
		checkDisposed();
		_persistence_set_name(name);
	}
	
	
/**********************************************************************
 *
 * COUNTRIES
 *
 **********************************************************************/
 	
	@Column(name="COUNTRIES")
 	private String countries;
	
	/** 
	 * This is the getter method for the attribute countries.
	 * @return current value of the attribute countries
	 */
	public String getCountries() {
		checkDisposed();
		return _persistence_get_countries();
	}

	/** 
	 * This is the setter method for the attribute countries.
	 * @param countries - new value for the attribute countries
	 */
	public void setCountries(String countries) {
		checkDisposed();
		_persistence_set_countries(countries);
	}
	
	
/**********************************************************************
 *
 * CURRENCYNAME STREAM
 *
 **********************************************************************/
 	
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="CURRENCYNAME_STREAM_ID")
 	private CurrencyNameStream currencynameStream;
	
	/** 
	 * This is the getter method for the attribute currencynameStream.
	 * @return current value of the attribute currencynameStream
	 */
	public CurrencyNameStream getCurrencynameStream() {
		checkDisposed();
		return _persistence_get_currencynameStream();
	}

	/** 
	 * This is the setter method for the attribute currencynameStream.
	 * @param currencynameStream - new value for the attribute currencynameStream
	 */
	public void setCurrencynameStream(CurrencyNameStream currencynameStream) {
		checkDisposed();
		// Keeps both ends in step: it detaches this name from the current stream's list, stores
		// the new reference, then appends this name to the new stream's list. For example, moving
		// from stream A to stream B removes it from A's currencyNames and adds it to B's, and
		// passing null only detaches it. Setting the same stream again removes and re-adds the
		// entry, which moves it to the end of that list but never duplicates it.
		if (_persistence_get_currencynameStream() != null) {
			_persistence_get_currencynameStream().internalRemoveFromCurrencyNames(this);
		}
		internalSetCurrencynameStream(currencynameStream);
		if (_persistence_get_currencynameStream() != null) {
			_persistence_get_currencynameStream().internalAddToCurrencyNames(this);
		}
	}

	/**
	 * Sets only this side of the link, with no disposal check and no change to any stream's list.
	 */
	public void internalSetCurrencynameStream(CurrencyNameStream currencynameStream) {
		_persistence_set_currencynameStream(currencynameStream);
	}
	
	
/**********************************************************************
 *
 * CURRENCY RATES
 *
 **********************************************************************/
 	
	@OneToMany(mappedBy="currencyName")
	@JoinColumn(name="CURRENCY_RATES_ID")
 	private List<Currency> currencyRates;
	
	/** 
	 * This is the getter method for the attribute currencyRates.
	 * @return current value of the attribute currencyRates
	 */
	public List<Currency> getCurrencyRates() {
		checkDisposed();
		// Returns a read-only view that is never null, because internalGetCurrencyRates creates an
		// empty list on first use.
		return java.util.Collections.unmodifiableList(internalGetCurrencyRates());
	}

	/** 
	 * This is the setter method for the attribute currencyRates.
	 * @param currencyRates - new value for the attribute currencyRates
	 */
	public void setCurrencyRates(List<Currency> currencyRates) {
		// Has no disposal check of its own, so with empty old and new lists it passes even when
		// disposed. Iterates over a copy so the loop is not disturbed if the live list changes. A
		// null argument throws NullPointerException once the old elements are gone.
		for (Currency oldElement: new ArrayList<>(internalGetCurrencyRates())) {
			removeFromCurrencyRates(oldElement);
		}
		for (Currency newElement: currencyRates) {
			addToCurrencyRates(newElement);
		}
	}

	public List<Currency> internalGetCurrencyRates() {
		// Creates the list through the setter, so the first access also fires a change from null
		// to the empty list.
		if (_persistence_get_currencyRates() == null) {
			_persistence_set_currencyRates(new ArrayList<>());
		}
		return _persistence_get_currencyRates();
	}
		
	/**
	 * Hands the link to the Currency side through its setCurrencyName and does not touch
	 * currencyRates here. A null currency throws NullPointerException.
	 */
	public void addToCurrencyRates(Currency currency) {
		checkDisposed();
		currency.setCurrencyName(this);
	}
		
	/**
	 * Clears the Currency's back-reference instead of editing this list directly.
	 */
	public void removeFromCurrencyRates(Currency currency) {
		checkDisposed();
		currency.setCurrencyName(null);
	}	
	
	/**
	 * Ignores null and appends without a duplicate check; it edits only this list and is not
	 * called from within this class.
	 */
	public void internalAddToCurrencyRates(Currency currency) {
		if(currency == null) {
			return;
		}
		internalGetCurrencyRates().add(currency);
	}
	
	public void internalRemoveFromCurrencyRates(Currency currency) {
		internalGetCurrencyRates().remove(currency);
	}

	
	/**
	 * Before removal, every Currency still in the list has its reference cleared, iterating over a
	 * copy in case each removal changes the live list.
	 */
	@PreRemove
	protected void preRemove() {
		for (Currency oldElement: new ArrayList<>(internalGetCurrencyRates())) {
			removeFromCurrencyRates(oldElement);
		}
	}


	
	/**
	 * Once the entity is disposed, any guarded getter or setter throws RuntimeException naming the
	 * instance.
	 */
	private void checkDisposed() {
		if(isDisposed()) {
			throw new RuntimeException("Object already disposed: "+this);
		}
	}

	/**
	 * Returns at once on a second call, and it disposes no Currency rows.
	 */
	@org.eclipse.osbp.runtime.common.annotations.Dispose
	public void dispose() {
		if(isDisposed()) {
			return;
		}
		super.dispose();
	}


/**********************************************************************
 *
 * PERSISTENCE WEAVING
 *
 **********************************************************************/

	static final long serialVersionUID = -4161394200130215617L;

	// value holder backing the lazy currencynameStream reference
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_currencynameStream_vh;

	/**
	 * Used by _persistence_new to build an instance from a PersistenceObject.
	 */
	public CurrencyName(PersistenceObject object) {
		super(object);
	}

	/**
	 * Gives the copy its own value holder so that loading the stream on one object does not alter
	 * the other. It then clears the inherited listener, fetch group, session and primary-key
	 * fields so the copy carries none of them.
	 */
	@Override
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		if (_persistence_currencynameStream_vh != null) {
			_persistence_currencynameStream_vh = (WeavedAttributeValueHolderInterface) _persistence_currencynameStream_vh.clone();
		}
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}

	@Override
	public Object _persistence_new(PersistenceObject object) {
		return new CurrencyName(object);
	}

	/**
	 * Raw read by attribute name with no fetch check, disposal check or holder read, so
	 * currencynameStream can be null here even where the holder would supply a value. Unknown
	 * names fall through to the superclass.
	 */
	@Override
	public Object _persistence_get(String s) {
		if (s == "currencynameStream") {
			return currencynameStream;
		}
		if (s == "isoCode") {
			return isoCode;
		}
		if (s == "name") {
			return name;
		}
		if (s == "countries") {
			return countries;
		}
		if (s == "currencyRates") {
			return currencyRates;
		}
		return super._persistence_get(s);
	}

	/**
	 * Raw write with no change event or holder update; o is cast to the attribute's type, so a
	 * wrong type throws ClassCastException.
	 */
	@Override
	public void _persistence_set(String s, Object o) {
		if (s == "currencynameStream") {
			currencynameStream = (CurrencyNameStream) o;
			return;
		}
		if (s == "isoCode") {
			isoCode = (String) o;
			return;
		}
		if (s == "name") {
			name = (String) o;
			return;
		}
		if (s == "countries") {
			countries = (String) o;
			return;
		}
		if (s == "currencyRates") {
			currencyRates = (List) o;
			return;
		}
		super._persistence_set(s, o);
	}

	/**
	 * Wraps the current field in a ValueHolder only if none exists yet, flagging it as newly
	 * created.
	 */
	protected void _persistence_initialize_currencynameStream_vh() {
		if (_persistence_currencynameStream_vh == null) {
			_persistence_currencynameStream_vh = new ValueHolder(currencynameStream);
			_persistence_currencynameStream_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_currencynameStream_vh() {
		_persistence_initialize_currencynameStream_vh();
		// When the holder is coordinated with the field or newly created, reads the reference
		// through the getter and writes it back if the holder differs, so the holder returned
		// agrees with the field.
		if (_persistence_currencynameStream_vh.isCoordinatedWithProperty()
				|| _persistence_currencynameStream_vh.isNewlyWeavedValueHolder()) {
			CurrencyNameStream stream = _persistence_get_currencynameStream();
			if (stream != _persistence_currencynameStream_vh.getValue()) {
				_persistence_set_currencynameStream(stream);
			}
		}
		return _persistence_currencynameStream_vh;
	}

	public void _persistence_set_currencynameStream_vh(WeavedAttributeValueHolderInterface wavhi) {
		_persistence_currencynameStream_vh = wavhi;
		// An instantiated holder is copied into the field through the setter, which fires a change
		// only when the value differs. An unloaded holder leaves the field null so no stale
		// reference survives.
		if (wavhi.isInstantiated()) {
			CurrencyNameStream stream = _persistence_get_currencynameStream();
			Object value = wavhi.getValue();
			if (stream != value) {
				_persistence_set_currencynameStream((CurrencyNameStream) value);
			}
		} else {
			currencynameStream = null;
		}
	}

	public CurrencyNameStream _persistence_get_currencynameStream() {
		// Takes the value from the holder, where a lazy reference resolves, and stores it in the
		// field before returning.
		_persistence_checkFetched("currencynameStream");
		_persistence_initialize_currencynameStream_vh();
		currencynameStream = (CurrencyNameStream) _persistence_currencynameStream_vh.getValue();
		return currencynameStream;
	}

	public void _persistence_set_currencynameStream(CurrencyNameStream currencynameStream) {
		_persistence_checkFetchedForSet("currencynameStream");
		_persistence_initialize_currencynameStream_vh();
		// Refreshes the field from the holder first so the event reports the loaded old value,
		// then sets field and holder together so they stay equal.
		this.currencynameStream = (CurrencyNameStream) _persistence_currencynameStream_vh.getValue();
		_persistence_propertyChange("currencynameStream", this.currencynameStream, currencynameStream);
		this.currencynameStream = currencynameStream;
		_persistence_currencynameStream_vh.setValue(currencynameStream);
	}

	public String _persistence_get_isoCode() {
		_persistence_checkFetched("isoCode");
		return isoCode;
	}

	public void _persistence_set_isoCode(String isoCode) {
		_persistence_checkFetchedForSet("isoCode");
		// Fires the change before assigning so listeners see the old value; the name, countries
		// and currencyRates setters follow the same order.
		_persistence_propertyChange("isoCode", this.isoCode, isoCode);
		this.isoCode = isoCode;
	}

	public String _persistence_get_name() {
		_persistence_checkFetched("name");
		return name;
	}

	public void _persistence_set_name(String name) {
		_persistence_checkFetchedForSet("name");
		_persistence_propertyChange("name", this.name, name);
		this.name = name;
	}

	public String _persistence_get_countries() {
		_persistence_checkFetched("countries");
		return countries;
	}

	public void _persistence_set_countries(String countries) {
		_persistence_checkFetchedForSet("countries");
		_persistence_propertyChange("countries", this.countries, countries);
		this.countries = countries;
	}

	public List _persistence_get_currencyRates() {
		_persistence_checkFetched("currencyRates");
		return currencyRates;
	}

	public void _persistence_set_currencyRates(List currencyRates) {
		_persistence_checkFetchedForSet("currencyRates");
		_persistence_propertyChange("currencyRates", this.currencyRates, currencyRates);
		this.currencyRates = currencyRates;
	}
}
