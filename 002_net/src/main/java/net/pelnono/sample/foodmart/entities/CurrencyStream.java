/*
 * Persists one import batch of daily currency data: its date, a latest flag and the CurrencyDay
 * rows that belong to it. The CurrencyDay side maps the link through currencydayStream, so the
 * public add and remove methods only call setCurrencydayStream on the day, while
 * internalAddToCurrencyDays and internalRemoveFromCurrencyDays edit this list alone. Persist and
 * merge cascade to the days, but removal does not. Disposing the stream disposes each day first,
 * and the guarded accessors refuse to run afterwards.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

@Entity
@Table(name="CURRENCY_STREAM")
public class CurrencyStream extends BaseID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking {


	public CurrencyStream() {
		super();
	}

	
/**********************************************************************
 *
 * IMPORT DATE
 *
 **********************************************************************/
 	
	@Temporal(TemporalType.DATE)
	@Column(name="IMPORT_DATE")
	@Valid
 	private java.util.Date importDate;
	
	/** 
	 * This is the getter method for the attribute importDate.
	 * @return current value of the attribute importDate
	 */
	public java.util.Date getImportDate() {
		checkDisposed();
		return _persistence_get_importDate();
	}

	/** 
	 * This is the setter method for the attribute importDate.
	 * @param importDate - new value for the attribute importDate
	 */
	public void setImportDate(java.util.Date importDate) {
		checkDisposed();
		_persistence_set_importDate(importDate);
	}
	
	
/**********************************************************************
 *
 * CURRENCY DAYS
 *
 **********************************************************************/
 	
	@OneToMany(mappedBy="currencydayStream", cascade={CascadeType.MERGE, CascadeType.PERSIST}, orphanRemoval=false, fetch=FetchType.LAZY)
	@JoinColumn(name="CURRENCY_DAYS_ID")
 	private List<CurrencyDay> currencyDays;
	
	/** 
	 * This is the getter method for the containment attribute currencyDays.
	 * @return current value of the containment attribute currencyDays
	 */
	public List<CurrencyDay> getCurrencyDays() {
		checkDisposed();
		// Never null, since the list is created on first use; the view rejects changes.
		return java.util.Collections.unmodifiableList(internalGetCurrencyDays());
	}

	/** 
	 * This is the setter method for the containment attribute currencyDays.
	 * @param currencyDays - new value for the containment attribute currencyDays
	 */
	public void setCurrencyDays(List<CurrencyDay> currencyDays) {
		// Iterates over a copy so the loop still holds if detaching a day shrinks the live list. A
		// null argument throws NullPointerException after the old days are detached.
		for (CurrencyDay oldElement: new ArrayList<>(internalGetCurrencyDays())) {
			removeFromCurrencyDays(oldElement);
		}
		for (CurrencyDay newElement: currencyDays) {
			addToCurrencyDays(newElement);
		}
	}

	public List<CurrencyDay> internalGetCurrencyDays() {
		// Creates the list through the setter, so the first access fires a change from null to an
		// empty list.
		if (_persistence_get_currencyDays() == null) {
			_persistence_set_currencyDays(new ArrayList<>());
		}
		return _persistence_get_currencyDays();
	}
		
	/**
	 * Leaves this list untouched and relies on the day's setCurrencydayStream; a null day throws
	 * NullPointerException.
	 */
	public void addToCurrencyDays(CurrencyDay currencyDay) {
		checkDisposed();
		currencyDay.setCurrencydayStream(this);
	}
		
	public void removeFromCurrencyDays(CurrencyDay currencyDay) {
		checkDisposed();
		currencyDay.setCurrencydayStream(null);
	}	
	
	/**
	 * Ignores null and does no duplicate check; it edits this list only, without touching the
	 * day's back-reference.
	 */
	public void internalAddToCurrencyDays(CurrencyDay currencyDay) {
		if(currencyDay == null) {
			return;
		}
		internalGetCurrencyDays().add(currencyDay);
	}
	
	public void internalRemoveFromCurrencyDays(CurrencyDay currencyDay) {
		internalGetCurrencyDays().remove(currencyDay);
	}

	
/**********************************************************************
 *
 * LATEST
 *
 **********************************************************************/
 	
	@Column(name="LATEST")
 	private boolean latest;
	
	/** 
	 * This is the getter method for the attribute latest.
	 * @return current value of the attribute latest
	 */
	public boolean getLatest() {
		checkDisposed();
		return _persistence_get_latest();
	}

	/** 
	 * This is the setter method for the attribute latest.
	 * @param latest - new value for the attribute latest
	 */
	public void setLatest(boolean latest) {
		checkDisposed();
		_persistence_set_latest(latest);
	}
	

	
	/**
	 * Throws RuntimeException from any guarded accessor once the stream is disposed.
	 */
	private void checkDisposed() {
		if(isDisposed()) {
			throw new RuntimeException("Object already disposed: "+this);
		}
	}

	@org.eclipse.osbp.runtime.common.annotations.Dispose
	public void dispose() {
		if(isDisposed()) {
			return;
		}
		// Disposes each day, then clears the list through the setter, which fires a change. The
		// finally block marks the stream disposed even if a day's dispose throws.
		try {
			if (_persistence_get_currencyDays() != null) {
				for (CurrencyDay currencyDay: (List<CurrencyDay>)_persistence_get_currencyDays()) {
					currencyDay.dispose();
				}
				_persistence_set_currencyDays(null);
			}
		} finally {
			super.dispose();
		}
	}

	/**
	 * Empty callback; removal is not cascaded to the days.
	 */
	@PreRemove
	protected void preRemove() {
	}


/**********************************************************************
 *
 * PERSISTENCE WEAVING
 *
 **********************************************************************/

	static final long serialVersionUID = -9028560435707452780L;

	/**
	 * Used by _persistence_new to build an instance from a PersistenceObject.
	 */
	public CurrencyStream(PersistenceObject object) {
		super(object);
	}

	/**
	 * Clears the inherited listener, fetch group, session and primary-key fields so a copy starts
	 * without them.
	 */
	@Override
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}

	@Override
	public Object _persistence_new(PersistenceObject object) {
		return new CurrencyStream(object);
	}

	/**
	 * Raw read by attribute name with no fetch or disposal check; latest comes back boxed.
	 */
	@Override
	public Object _persistence_get(String s) {
		if (s == "importDate") {
			return importDate;
		}
		if (s == "currencyDays") {
			return currencyDays;
		}
		if (s == "latest") {
			return latest;
		}
		return super._persistence_get(s);
	}

	@Override
	public void _persistence_set(String s, Object o) {
		if (s == "importDate") {
			importDate = (Date) o;
			return;
		}
		if (s == "currencyDays") {
			currencyDays = (List) o;
			return;
		}
		// latest is unboxed from a Boolean, so a null value throws NullPointerException.
		if (s == "latest") {
			latest = (Boolean) o;
			return;
		}
		super._persistence_set(s, o);
	}

	public Date _persistence_get_importDate() {
		_persistence_checkFetched("importDate");
		return importDate;
	}

	public void _persistence_set_importDate(Date importDate) {
		_persistence_checkFetchedForSet("importDate");
		_persistence_propertyChange("importDate", this.importDate, importDate);
		this.importDate = importDate;
	}

	public List _persistence_get_currencyDays() {
		_persistence_checkFetched("currencyDays");
		return currencyDays;
	}

	public void _persistence_set_currencyDays(List currencyDays) {
		_persistence_checkFetchedForSet("currencyDays");
		// Fires the change before assigning so listeners receive the previous list.
		_persistence_propertyChange("currencyDays", this.currencyDays, currencyDays);
		this.currencyDays = currencyDays;
	}

	public boolean _persistence_get_latest() {
		_persistence_checkFetched("latest");
		return latest;
	}

	public void _persistence_set_latest(boolean latest) {
		_persistence_checkFetchedForSet("latest");
		// The flag is boxed because the change event takes objects.
		_persistence_propertyChange("latest", new Boolean(this.latest), new Boolean(latest));
		this.latest = latest;
	}
}
