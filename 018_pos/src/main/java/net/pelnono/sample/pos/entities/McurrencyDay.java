/*
 * Persists one day of currency rates in MCURRENCY_DAY: a rating date, a lazy link to a
 * McurrencyStream, and the list of Mcurrency rates that point back at it. Public accessors reject
 * disposed instances and delegate to _persistence_get_/_persistence_set_ accessors that check
 * fetching and report changes. The rate list is the inverse side: adds and removes go through
 * Mcurrency.setCurrency_day, which calls back into internalAddToCurrencyRates and
 * internalRemoveFromCurrencyRates so both sides change together. The stream link uses a value
 * holder mirrored by its field.
 */
package net.pelnono.sample.pos.entities;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.Valid;

import org.eclipse.persistence.annotations.Noncacheable;

/**
 * Maps to table MCURRENCY_DAY; disposal state and persistence bookkeeping are inherited from
 * BaseID.
 */
@Entity
@Table(name="MCURRENCY_DAY")
public class  McurrencyDay	extends BaseID	implements org.eclipse.osbp.dsl.common.datatypes.IEntity, org.eclipse.persistence.internal.weaving.PersistenceWeaved, org.eclipse.persistence.internal.descriptors.PersistenceObject, org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups, org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy, org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking {
	
	static final long serialVersionUID = -7614224017570944530L;

	@Temporal(TemporalType.DATE)
	@Column(name="RATING_DATE")
	@Valid
	private  Date ratingDate;

	/**
	 * Owning side toward the stream, via CURRENCYDAY_STREAM_ID; persisting a day also persists a
	 * new stream it refers to.
	 */
	@ManyToOne(fetch=javax.persistence.FetchType.LAZY,cascade={javax.persistence.CascadeType.PERSIST})
	@JoinColumn(name="CURRENCYDAY_STREAM_ID")
	private  McurrencyStream currencyday_stream;

	/**
	 * Inverse side mapped by Mcurrency.currency_day, so the rates' CURRENCY_DAY_ID column decides
	 * membership. With orphanRemoval off, taking a rate out of this list only clears its day link
	 * and never deletes it.
	 */
	@OneToMany(cascade={javax.persistence.CascadeType.PERSIST},orphanRemoval=false,fetch=javax.persistence.FetchType.LAZY,mappedBy="currency_day")
	@Noncacheable
	@JoinColumn(name="CURRENCY_RATES_ID")
	private  List<Mcurrency> currencyRates;


	public  McurrencyDay() {
		super();
	}
	private  void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
			
		}
	}
		
	@org.eclipse.osbp.runtime.common.annotations.Dispose
	public void dispose() {
		if(isDisposed()) {
			return;
		}
		super.dispose();
	}		

	public  Date getRatingDate() {
		checkDisposed();
		return _persistence_get_ratingDate();
	}

		
	public  void setRatingDate(Date ratingDate) {
		checkDisposed();
		this._persistence_set_ratingDate(ratingDate);
	}

	public  McurrencyStream getCurrencyday_stream() {
		checkDisposed();
		return _persistence_get_currencyday_stream();
	}

		
	/**
	 * Example: day D in stream S1 moved to S2 gives S1.internalRemoveFromCurrencyDays(D), the
	 * field set to S2, then S2.internalAddToCurrencyDays(D); null only detaches D from S1.
	 */
	public  void setCurrencyday_stream(McurrencyStream newCurrencyday_stream) {
		checkDisposed();
		if (_persistence_get_currencyday_stream() != null) {
			_persistence_get_currencyday_stream().internalRemoveFromCurrencyDays(this);
		}
		this.internalSetCurrencyday_stream(newCurrencyday_stream);
		if (_persistence_get_currencyday_stream() != null) {
			_persistence_get_currencyday_stream().internalAddToCurrencyDays(this);
		}
	}

	public  void internalSetCurrencyday_stream(McurrencyStream newCurrencyday_stream) {
		this._persistence_set_currencyday_stream(newCurrencyday_stream);
	}

	/**
	 * Read-only view over the live list, so callers see later changes but must add or remove
	 * through addToCurrencyRates and removeFromCurrencyRates.
	 */
	public  List<Mcurrency> getCurrencyRates() {
		checkDisposed();
		return java.util.Collections.unmodifiableList(internalGetCurrencyRates());
	}
	
	/**
	 * Replaces the rates by detaching each current one and attaching each new one through the rate
	 * side.
	 */
	public  void setCurrencyRates( List<Mcurrency> newCurrencyRates) {
		// Iterates a copy because each removal shrinks the live list through
		// internalRemoveFromCurrencyRates, which would break iteration over the list itself.
		List<Mcurrency> collection = new java.util.ArrayList<Mcurrency>(this.internalGetCurrencyRates());
		for (Mcurrency o:collection) {
			this.removeFromCurrencyRates(o);
		}
		// newCurrencyRates must not be null; the old rates are already detached before it is read.
		for (Mcurrency o:newCurrencyRates) {
			this.addToCurrencyRates(o);
		}
	}
	
	/**
	 * Creates and stores an empty ArrayList on first access, so callers never get null.
	 */
	public  List<Mcurrency> internalGetCurrencyRates() {
		if (this._persistence_get_currencyRates() == null) {
			this._persistence_set_currencyRates( new java.util.ArrayList<Mcurrency> ()); 	
		}
		return this._persistence_get_currencyRates();
	}
	
	/**
	 * Delegates to the rate so its day field and both days' lists update together; this list grows
	 * through internalAddToCurrencyRates.
	 */
	public  void addToCurrencyRates(Mcurrency newCurrencyRates) {
		checkDisposed();
		newCurrencyRates.setCurrency_day(this);
	}
	
	/**
	 * Clears the rate's day, which calls back into internalRemoveFromCurrencyRates on whichever
	 * day it held, even if that is not this one.
	 */
	public  void removeFromCurrencyRates(Mcurrency oldCurrencyRates) {
		checkDisposed();
		oldCurrencyRates.setCurrency_day(null);
	}
	
	/**
	 * Called back by Mcurrency.setCurrency_day; a null rate is ignored.
	 */
	public  void internalAddToCurrencyRates(Mcurrency newCurrencyRates) {
		if (newCurrencyRates == null){
			return;
		}
		this.internalGetCurrencyRates().add(newCurrencyRates);
	}
	
	/**
	 * Removes the first equal entry; a rate not in the list leaves it unchanged.
	 */
	public  void internalRemoveFromCurrencyRates(Mcurrency oldCurrencyRates) {
		this.internalGetCurrencyRates().remove(oldCurrencyRates);
	}

	/**
	 * Before the day is deleted, clears currency_day on each of its rates so none keeps a link to
	 * the removed row; works on a copy for the same reason as setCurrencyRates.
	 */
	@PreRemove
	protected  void preRemove() {
		List<Mcurrency> collection = new java.util.ArrayList<Mcurrency>(this.internalGetCurrencyRates());
		for (Mcurrency o:collection) {
			this.removeFromCurrencyRates(o);
		}
	}
	
	@Transient
	@javax.xml.bind.annotation.XmlTransient
	protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_currencyday_stream_vh;
		
	/**
	 * Gives the copy its own stream holder and clears listener, fetch group, session and primary
	 * key so they are not shared with the original.
	 */
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		if (_persistence_currencyday_stream_vh != null) {
			_persistence_currencyday_stream_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface) _persistence_currencyday_stream_vh.clone();
		}
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}
		
	public Object _persistence_new(org.eclipse.persistence.internal.descriptors.PersistenceObject original) {
		return new McurrencyDay(original);
	}
	
	public McurrencyDay(org.eclipse.persistence.internal.descriptors.PersistenceObject original) {
		super(original);
	}
		
	/**
	 * Reads raw fields without fetch checks; currencyRates comes back as the stored list, which
	 * may be null before internalGetCurrencyRates has run.
	 */
	public Object _persistence_get(String name) {
		if (name == "ratingDate") {
			return this.ratingDate;
		}
		if (name == "currencyday_stream") {
			return this.currencyday_stream;
		}
		if (name == "currencyRates") {
			return this.currencyRates;
		}
		return super._persistence_get(name);
	}
			
	public void _persistence_set(String name, Object value) {
		if (name == "ratingDate") {
			this.ratingDate = (Date) value;
			return;
		}
		if (name == "currencyday_stream") {
			this.currencyday_stream = (McurrencyStream) value;
			return;
		}
		if (name == "currencyRates") {
			this.currencyRates = (List<Mcurrency>) value;
			return;
		}
		super._persistence_set(name, value);
	}
	public Date _persistence_get_ratingDate() {
		_persistence_checkFetched("ratingDate");
		return this.ratingDate;
	}

	public void _persistence_set_ratingDate(Date newRatingDate) {
		_persistence_checkFetchedForSet("ratingDate");
		_persistence_propertyChange("ratingDate", (Object) this.ratingDate, newRatingDate);
		this.ratingDate = newRatingDate;
		
	}
	/**
	 * Creates the stream holder on first use from the current field and marks it new so the holder
	 * getter syncs it.
	 */
	protected void _persistence_initialize_currencyday_stream_vh() {
		if (this._persistence_currencyday_stream_vh == null) {
			this._persistence_currencyday_stream_vh = new org.eclipse.persistence.indirection.ValueHolder(this.currencyday_stream);
			this._persistence_currencyday_stream_vh.setIsNewlyWeavedValueHolder(true);
		}
	}
	/**
	 * Syncs field and holder before returning the holder when it is new or coordinated.
	 */
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_currencyday_stream_vh() {
		_persistence_initialize_currencyday_stream_vh();
		if (this._persistence_currencyday_stream_vh.isCoordinatedWithProperty() || this._persistence_currencyday_stream_vh.isNewlyWeavedValueHolder()) {
			McurrencyStream newCurrencyday_stream = this._persistence_get_currencyday_stream();
			if (newCurrencyday_stream != this._persistence_currencyday_stream_vh.getValue()) {
				this._persistence_set_currencyday_stream(newCurrencyday_stream);
			}
		}
		return this._persistence_currencyday_stream_vh;
	}
	
	/**
	 * An instantiated holder pushes its value into the field; otherwise the field is cleared and
	 * later reads take their value from the holder.
	 */
	public void _persistence_set_currencyday_stream_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface valueHolder) {
		this._persistence_currencyday_stream_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			McurrencyStream newCurrencyday_stream = this._persistence_get_currencyday_stream();
			Object oldCurrencyday_stream = valueHolder.getValue();
			if (newCurrencyday_stream != oldCurrencyday_stream) {
				this._persistence_set_currencyday_stream((McurrencyStream) oldCurrencyday_stream);
		
			}
		} else {
				this.currencyday_stream = null;
		}
	}
	
	public McurrencyStream  _persistence_get_currencyday_stream() {
		_persistence_checkFetched("currencyday_stream");
		_persistence_initialize_currencyday_stream_vh();
		this.currencyday_stream = (McurrencyStream) this._persistence_currencyday_stream_vh.getValue();
		return this.currencyday_stream;
	}

	
	public void _persistence_set_currencyday_stream(McurrencyStream newCurrencyday_stream) {
		_persistence_checkFetchedForSet("currencyday_stream");
		_persistence_initialize_currencyday_stream_vh();
		// Refresh first so the reported old value matches the holder.
		this.currencyday_stream = (McurrencyStream) this._persistence_currencyday_stream_vh.getValue();
		_persistence_propertyChange("currencyday_stream", (Object) this.currencyday_stream, newCurrencyday_stream);
		this.currencyday_stream = newCurrencyday_stream;
		this._persistence_currencyday_stream_vh.setValue(newCurrencyday_stream);
		
	}
	/**
	 * May return null; internalGetCurrencyRates is the path that replaces null with an empty list.
	 */
	public List _persistence_get_currencyRates() {
		_persistence_checkFetched("currencyRates");
		return this.currencyRates;
	}

	/**
	 * Reports the old and new list, then swaps the reference; the old list's contents are not
	 * touched.
	 */
	public void _persistence_set_currencyRates(List newCurrencyRates) {
		_persistence_checkFetchedForSet("currencyRates");
		_persistence_propertyChange("currencyRates", (Object) this.currencyRates, newCurrencyRates);
		this.currencyRates = newCurrencyRates;
		
	}
}
