/*
 * Persists one import batch of currency names with its date, a latest flag and an import name that
 * is filled from the date before the first persist. It holds the list side of the link to
 * CurrencyName, whose setCurrencynameStream does the two-way update by calling back
 * internalAddToCurrencyNames and internalRemoveFromCurrencyNames here. Persist and merge cascade
 * to the names, but removal does not. Disposing a stream disposes each attached name and then the
 * stream itself.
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
import javax.persistence.PrePersist;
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
@Table(name="CURRENCY_NAME_STREAM")
public class CurrencyNameStream extends BaseID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking {


	public CurrencyNameStream() {
		super();
	}

	
/**********************************************************************
 *
 * CURRENCY NAMES
 *
 **********************************************************************/
 	
	@OneToMany(mappedBy="currencynameStream", cascade={CascadeType.MERGE, CascadeType.PERSIST}, orphanRemoval=false, fetch=FetchType.LAZY)
	@JoinColumn(name="CURRENCY_NAMES_ID")
 	private List<CurrencyName> currencyNames;
	
	/** 
	 * This is the getter method for the containment attribute currencyNames.
	 * @return current value of the containment attribute currencyNames
	 */
	public List<CurrencyName> getCurrencyNames() {
		checkDisposed();
		// Read-only view that is never null; names are added or removed through addToCurrencyNames
		// and removeFromCurrencyNames.
		return java.util.Collections.unmodifiableList(internalGetCurrencyNames());
	}

	/** 
	 * This is the setter method for the containment attribute currencyNames.
	 * @param currencyNames - new value for the containment attribute currencyNames
	 */
	public void setCurrencyNames(List<CurrencyName> currencyNames) {
		// The copy is needed because each removeFromCurrencyNames ends in
		// internalRemoveFromCurrencyNames on this list, so looping over the live list would throw
		// ConcurrentModificationException. Replacing [a, b] with [b, c] detaches both, then
		// attaches b and c, leaving [b, c].
		for (CurrencyName oldElement: new ArrayList<>(internalGetCurrencyNames())) {
			removeFromCurrencyNames(oldElement);
		}
		for (CurrencyName newElement: currencyNames) {
			addToCurrencyNames(newElement);
		}
	}

	public List<CurrencyName> internalGetCurrencyNames() {
		// Creates the list through the setter, so the first access fires a change from null to an
		// empty list.
		if (_persistence_get_currencyNames() == null) {
			_persistence_set_currencyNames(new ArrayList<>());
		}
		return _persistence_get_currencyNames();
	}
		
	/**
	 * The name detaches itself from any previous stream and then calls internalAddToCurrencyNames
	 * here. A null argument throws NullPointerException.
	 */
	public void addToCurrencyNames(CurrencyName currencyName) {
		checkDisposed();
		currencyName.setCurrencynameStream(this);
	}
		
	/**
	 * Through setCurrencynameStream(null), the name calls internalRemoveFromCurrencyNames here and
	 * ends up with no stream.
	 */
	public void removeFromCurrencyNames(CurrencyName currencyName) {
		checkDisposed();
		currencyName.setCurrencynameStream(null);
	}	
	
	/**
	 * CurrencyName.setCurrencynameStream calls this after removing the name from its old stream,
	 * and that order keeps duplicates out. Null is ignored.
	 */
	public void internalAddToCurrencyNames(CurrencyName currencyName) {
		if(currencyName == null) {
			return;
		}
		internalGetCurrencyNames().add(currencyName);
	}
	
	public void internalRemoveFromCurrencyNames(CurrencyName currencyName) {
		internalGetCurrencyNames().remove(currencyName);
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
	
	
/**********************************************************************
 *
 * IMPORTNAME
 *
 **********************************************************************/
 	
	@Column(name="IMPORTNAME")
	@org.eclipse.osbp.runtime.common.annotations.DomainKey
 	private String importname;
	
	/** 
	 * This is the getter method for the attribute importname.
	 * @return current value of the attribute importname
	 */
	public String getImportname() {
		checkDisposed();
		return _persistence_get_importname();
	}

	/** 
	 * This is the setter method for the attribute importname.
	 * @param importname - new value for the attribute importname
	 */
	public void setImportname(String importname) {
		checkDisposed();
		_persistence_set_importname(importname);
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
		// Disposes every attached name, then clears the list through the setter, which fires a
		// change. The finally block marks the stream disposed even if a name's dispose throws.
		try {
			if (_persistence_get_currencyNames() != null) {
				for (CurrencyName currencyName: (List<CurrencyName>)_persistence_get_currencyNames()) {
					currencyName.dispose();
				}
				_persistence_set_currencyNames(null);
			}
		} finally {
			super.dispose();
		}
	}

	/**
	 * Runs before the first persist and overwrites importname with "import " plus
	 * importDate.toString(), whose text follows the JVM default time zone. importDate must be set
	 * first, or the call throws NullPointerException. Equal importDate values yield the same
	 * domain key.
	 */
	@PrePersist
	public void fillName(){
		
		java.util.Date date = _persistence_get_importDate();
		String timestamp = date.toString();
		String name = "import "+ timestamp;
		_persistence_set_importname(name);
	}
	
	/**
	 * Empty callback; with cascade limited to PERSIST and MERGE, removing a stream does not reach
	 * its names.
	 */
	@PreRemove
	protected void preRemove() {
	}


/**********************************************************************
 *
 * PERSISTENCE WEAVING
 *
 **********************************************************************/

	static final long serialVersionUID = -1297575065087108645L;

	/**
	 * Used by _persistence_new to build an instance from a PersistenceObject.
	 */
	public CurrencyNameStream(PersistenceObject object) {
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
		return new CurrencyNameStream(object);
	}

	/**
	 * Raw read by attribute name with no fetch or disposal check; latest is returned boxed as a
	 * Boolean.
	 */
	@Override
	public Object _persistence_get(String s) {
		if (s == "currencyNames") {
			return currencyNames;
		}
		if (s == "importDate") {
			return importDate;
		}
		if (s == "importname") {
			return importname;
		}
		if (s == "latest") {
			return latest;
		}
		return super._persistence_get(s);
	}

	@Override
	public void _persistence_set(String s, Object o) {
		if (s == "currencyNames") {
			currencyNames = (List) o;
			return;
		}
		if (s == "importDate") {
			importDate = (Date) o;
			return;
		}
		if (s == "importname") {
			importname = (String) o;
			return;
		}
		// latest is unboxed from the Boolean, so a null value throws NullPointerException.
		if (s == "latest") {
			latest = (Boolean) o;
			return;
		}
		super._persistence_set(s, o);
	}

	public List _persistence_get_currencyNames() {
		_persistence_checkFetched("currencyNames");
		return currencyNames;
	}

	public void _persistence_set_currencyNames(List currencyNames) {
		_persistence_checkFetchedForSet("currencyNames");
		// Fires the change before assigning so listeners receive the previous list.
		_persistence_propertyChange("currencyNames", this.currencyNames, currencyNames);
		this.currencyNames = currencyNames;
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

	public String _persistence_get_importname() {
		_persistence_checkFetched("importname");
		return importname;
	}

	public void _persistence_set_importname(String importname) {
		_persistence_checkFetchedForSet("importname");
		_persistence_propertyChange("importname", this.importname, importname);
		this.importname = importname;
	}

	public boolean _persistence_get_latest() {
		_persistence_checkFetched("latest");
		return latest;
	}

	public void _persistence_set_latest(boolean latest) {
		_persistence_checkFetchedForSet("latest");
		// The primitive flag is boxed because the change event takes objects.
		_persistence_propertyChange("latest", new Boolean(this.latest), new Boolean(latest));
		this.latest = latest;
	}
}
