/*
 * Maps a currency rate row holding a conversion ratio, a date, links to a CurrencyDay and a
 * CurrencyName, and the ExpenseFact and Salary rows that refer to it. Public accessors first
 * reject disposed instances, then go through the _persistence_get_ and _persistence_set_ methods,
 * which check fetch state and report each change before writing the field. The two single-valued
 * links live in value holders, and the plain field is refreshed from the holder's value. The
 * setters detach from the old partner and attach to the new one, and preRemove detaches every
 * listed expense and salary before deletion.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.Valid;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

/**
 * The persistent class for the CURRENCY database table.
 * 
 */
@Entity
@Table(name="CURRENCY")
public class Currency extends BaseID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {
	static final long serialVersionUID = 5057447892557571343L;

	@Column(name="CONVERSION_RATIO")
	private double conversionRatio;

	/**
	 * TemporalType.DATE maps to an SQL DATE, so any time-of-day part of the Date is not stored.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name="CURRENCY_DATE")
	@Valid
	private Date currencyDate;

	//bi-directional many-to-one association to CurrencyDay
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="CURRENCY_DAY_ID")
	private CurrencyDay currencyDay;

	//bi-directional many-to-one association to CurrencyName
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="CURRENCY_NAME_ID")
	private CurrencyName currencyName;

	//bi-directional one-to-many association to ExpenseFact
	@OneToMany(mappedBy="currency")
	@JoinColumn(name="EXPENSES_ID")
	private List<ExpenseFact> expenses;

	//bi-directional one-to-many association to Salary
	@OneToMany(mappedBy="currency")
	@JoinColumn(name="SALARIES_ID")
	private List<Salary> salaries;

    public Currency() {
    	// Default constructor
    }
    

	/**
	 * Throws on any call to a disposed instance; most public accessors start with it, while the
	 * internal* and _persistence_ methods do not.
	 */
	private void checkDisposed() {
		if (this.isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**
	 * Calling dispose twice is harmless, because the second call returns before BaseID's dispose
	 * runs again.
	 */
	@Override
	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}
    public double getConversionRatio() {
		this.checkDisposed();
		return _persistence_get_conversionRatio();
	}

	public void setConversionRatio(double conversionRatio) {
		this.checkDisposed();
		this._persistence_set_conversionRatio(conversionRatio);
	}

    public Date getCurrencyDate() {
		this.checkDisposed();
		return _persistence_get_currencyDate();
	}

	public void setCurrencyDate(Date currencyDate) {
		this.checkDisposed();
		this._persistence_set_currencyDate(currencyDate);
	}

    public CurrencyDay getCurrencyDay() {
		this.checkDisposed();
		return _persistence_get_currencyDay();
	}

	/**
	 * Example: moving this rate from day A to day B removes it from A's rate list, sets the
	 * reference, then adds it to B's list; passing null only removes it from A.
	 */
	public void setCurrencyDay(CurrencyDay currencyDay) {
		this.checkDisposed();
		if(this._persistence_get_currencyDay() != null){
			this._persistence_get_currencyDay().internalRemoveFromCurrencyRates(this);
		}
		this.internalSetCurrencyDay(currencyDay);
		if(this._persistence_get_currencyDay() != null){
			this._persistence_get_currencyDay().internalAddToCurrencyRates(this);
		}
	}
	/**
	 * Sets the reference without a disposed check and without touching any CurrencyDay's rate
	 * list; setCurrencyDay wraps it with the detach and attach calls.
	 */
	public void internalSetCurrencyDay(CurrencyDay currencyDay) {
		this._persistence_set_currencyDay(currencyDay);
	}

    public CurrencyName getCurrencyName() {
		this.checkDisposed();
		return _persistence_get_currencyName();
	}

	/**
	 * Same detach, set, attach order as setCurrencyDay, applied to the CurrencyName's rate list.
	 */
	public void setCurrencyName(CurrencyName currencyName) {
		this.checkDisposed();
		if(this._persistence_get_currencyName() != null){
			this._persistence_get_currencyName().internalRemoveFromCurrencyRates(this);
		}
		this.internalSetCurrencyName(currencyName);
		if(this._persistence_get_currencyName() != null){
			this._persistence_get_currencyName().internalAddToCurrencyRates(this);
		}
	}
	public void internalSetCurrencyName(CurrencyName currencyName) {
		this._persistence_set_currencyName(currencyName);
	}

    /**
     * Returns a read-only view of the backing list, so later add/remove calls show through it, and
     * writing to it throws UnsupportedOperationException.
     */
    public List<ExpenseFact> getExpenses() {
		this.checkDisposed();
		return Collections.unmodifiableList(this.internalGetExpenses());
	}

	/**
	 * Iterates over a copy because detaching may change the backing list. A null argument throws
	 * NullPointerException only after the old elements are detached, and with both lists empty no
	 * disposed check runs.
	 */
	public void setExpenses(List<ExpenseFact> expenses) {
		for(ExpenseFact oldElement: new ArrayList<>(this.internalGetExpenses())) {
			this.removeFromExpenses(oldElement);
		}
		for(ExpenseFact newElement: expenses) {
			this.addToExpenses(newElement);
		}
	}
	/**
	 * Creates the list on first use; on a fresh instance this records a property change from null
	 * to an empty list.
	 */
	public List<ExpenseFact> internalGetExpenses() {
		if (this._persistence_get_expenses() == null) {
			this._persistence_set_expenses(new ArrayList<ExpenseFact>());
		}
		return this._persistence_get_expenses();
	}
	/**
	 * Changes the link on the ExpenseFact side and does not touch the local list itself; a null
	 * argument throws NullPointerException.
	 */
	public void addToExpenses(ExpenseFact expenseFact) {
		this.checkDisposed();
		expenseFact.setCurrency(this);
	}

	public void removeFromExpenses(ExpenseFact expenseFact) {
		this.checkDisposed();
		expenseFact.setCurrency(null);
	}
	/**
	 * Null is ignored, but there is no duplicate check, so adding the same expense twice lists it
	 * twice.
	 */
	public void internalAddToExpenses(ExpenseFact expenseFact) {
		if (expenseFact != null) 
		 	this.internalGetExpenses().add(expenseFact);
	}

	/**
	 * Removes the first equal element only; an element not in the list leaves it unchanged.
	 */
	public void internalRemoveFromExpenses(ExpenseFact expenseFact) {
			this.internalGetExpenses().remove(expenseFact);
	}

    public List<Salary> getSalaries() {
		this.checkDisposed();
		return Collections.unmodifiableList(this.internalGetSalaries());
	}

	/**
	 * Works like setExpenses: old salaries are detached from a copy, then the new ones are
	 * attached, and a null list throws after the detach.
	 */
	public void setSalaries(List<Salary> salaries) {
		for(Salary oldElement: new ArrayList<>(this.internalGetSalaries())) {
			this.removeFromSalaries(oldElement);
		}
		for(Salary newElement: salaries) {
			this.addToSalaries(newElement);
		}
	}
	/**
	 * Lazy creation as in internalGetExpenses.
	 */
	public List<Salary> internalGetSalaries() {
		if (this._persistence_get_salaries() == null) {
			this._persistence_set_salaries(new ArrayList<Salary>());
		}
		return this._persistence_get_salaries();
	}
	public void addToSalaries(Salary salary) {
		this.checkDisposed();
		salary.setCurrency(this);
	}

	public void removeFromSalaries(Salary salary) {
		this.checkDisposed();
		salary.setCurrency(null);
	}
	/**
	 * Skips null but does not filter duplicates, like internalAddToExpenses.
	 */
	public void internalAddToSalaries(Salary salary) {
		if (salary != null) 
		 	this.internalGetSalaries().add(salary);
	}

	public void internalRemoveFromSalaries(Salary salary) {
			this.internalGetSalaries().remove(salary);
	}


	/**
	 * Runs before the row is deleted and sets the currency of every listed expense and salary to
	 * null, iterating copies because the lists may shrink meanwhile.
	 */
	@Override
	@PreRemove
	protected void preRemove() {
		for(ExpenseFact oldElement: new ArrayList<>(this.internalGetExpenses())) {
			this.removeFromExpenses(oldElement);
		}
		for(Salary oldElement: new ArrayList<>(this.internalGetSalaries())) {
			this.removeFromSalaries(oldElement);
		}
	}

/**
 * Holds the CurrencyName link; it is transient, so it is neither mapped to a column nor written to
 * XML.
 */
@Transient
@XmlTransient
protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_currencyName_vh;
@Transient
@XmlTransient
protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_currencyDay_vh;
  
    /**
     * Gives the copy its own value holders so it does not share link state with the source, then
     * clears the inherited listener, fetch group, session and primary key.
     */
    @Override
    public Object _persistence_post_clone() {
        super._persistence_post_clone();
		if (this._persistence_currencyName_vh != null) {
			this._persistence_currencyName_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface)this._persistence_currencyName_vh.clone();
		}
		if (this._persistence_currencyDay_vh != null) {
			this._persistence_currencyDay_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface)this._persistence_currencyDay_vh.clone();
		}
 
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
        return this;
    }

    /**
     * Builds the new instance through the PersistenceObject constructor, which hands the source
     * object to BaseID.
     */
    @Override
    public Object _persistence_new(PersistenceObject clone) {
        return new Currency(clone);
    }
     public Currency(PersistenceObject clone) {
     	super(clone);
    }

    /**
     * Reads the raw field for a known attribute without fetch checks or value holder syncing; any
     * other name goes to BaseID.
     */
    @Override
    public Object _persistence_get(String attribute) {
    	if (attribute == "conversionRatio") {
			return this.conversionRatio;
		}
		if (attribute == "salaries") {
			return this.salaries;
		}
		if (attribute == "currencyName") {
			return this.currencyName;
		}
		if (attribute == "currencyDate") {
			return this.currencyDate;
		}
		if (attribute == "currencyDay") {
			return this.currencyDay;
		}
		if (attribute == "expenses") {
			return this.expenses;
		}
        return super._persistence_get(attribute);
    }

    /**
     * Writes the raw field without change reporting; conversionRatio needs a Double, so a null
     * value throws NullPointerException on unboxing.
     */
    @Override
    public void _persistence_set(String attribute, Object value) {
    	if (attribute == "conversionRatio") {
			this.conversionRatio = (Double)value;
		 	return;
		}
        if (attribute == "salaries") {
			this.salaries = (java.util.List)value;
		 	return;
		}
        if (attribute == "currencyName") {
			this.currencyName = (CurrencyName)value;
		 	return;
		}
        if (attribute == "currencyDate") {
			this.currencyDate = (Date)value;
		 	return;
		}
        if (attribute == "currencyDay") {
			this.currencyDay = (CurrencyDay)value;
		 	return;
		}
        if (attribute == "expenses") {
			this.expenses = (java.util.List)value;
		 	return;
		}
        super._persistence_set(attribute, value);
    }

    /**
     * Checks the attribute's fetch state before returning the field.
     */
    public double _persistence_get_conversionRatio() {
    	this._persistence_checkFetched("conversionRatio");
    	return conversionRatio;
    }

    /**
     * The old value must reach _persistence_propertyChange before the field is overwritten, or the
     * reported change would lose it.
     */
    public void _persistence_set_conversionRatio(double conversionRatio) {
    	this._persistence_checkFetchedForSet("conversionRatio");
    	this._persistence_propertyChange("conversionRatio", this.conversionRatio, conversionRatio);
		this.conversionRatio = conversionRatio;
    }

    public java.util.List _persistence_get_salaries() {
    	this._persistence_checkFetched("salaries");
    	return salaries;
    }

    public void _persistence_set_salaries(java.util.List salaries) {
    	this._persistence_checkFetchedForSet("salaries");
    	this._persistence_propertyChange("salaries", this.salaries, salaries);
		this.salaries = salaries;
    }

    /**
     * Wraps the current field value in a new holder marked newly created, only when no holder
     * exists yet.
     */
    protected void _persistence_initialize_currencyName_vh() {
    	if (this._persistence_currencyName_vh == null) {
			this._persistence_currencyName_vh = new org.eclipse.persistence.indirection.ValueHolder(this.currencyName);
			this._persistence_currencyName_vh.setIsNewlyWeavedValueHolder(true);
    	}
    }

    /**
     * For a coordinated or newly created holder, re-reads the link through the getter and writes
     * it back when the holder's value differs, so callers see a holder that matches the field.
     */
    public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_currencyName_vh() {
    	_persistence_initialize_currencyName_vh();
		if (this._persistence_currencyName_vh.isCoordinatedWithProperty() || this._persistence_currencyName_vh.isNewlyWeavedValueHolder()) {
			CurrencyName res = this._persistence_get_currencyName();    	
			if (res != this._persistence_currencyName_vh.getValue()) {    	
			    _persistence_set_currencyName(res);    	
			}    	
        }
        return this._persistence_currencyName_vh;
    }

	/**
	 * An instantiated holder's value is copied into the field, with a change reported if it
	 * differs; otherwise the field is cleared so later reads go through the holder. A null holder
	 * throws NullPointerException.
	 */
	public void _persistence_set_currencyName_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface valueHolder) {
		this._persistence_currencyName_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			CurrencyName res = this._persistence_get_currencyName();    	
			Object obj = valueHolder.getValue();
			if (res != obj) {    	
			    _persistence_set_currencyName((CurrencyName) obj);    	
			}    	
		} else {
			this.currencyName = null;
		}    	
	}

    /**
     * The holder is the source of the value: every read overwrites the field with the holder's
     * value before returning it.
     */
    public CurrencyName _persistence_get_currencyName() {
        _persistence_checkFetched("currencyName");
		_persistence_initialize_currencyName_vh();
		this.currencyName = (CurrencyName) this._persistence_currencyName_vh.getValue();
		return this.currencyName;
    }

    /**
     * Reloads the field from the holder first so the reported old value is the holder's, not a
     * stale field, then updates both field and holder.
     */
    public void _persistence_set_currencyName(CurrencyName currencyName) {
        _persistence_checkFetchedForSet("currencyName");
    	_persistence_initialize_currencyName_vh();
    	this.currencyName = (CurrencyName) this._persistence_currencyName_vh.getValue();
        _persistence_propertyChange("currencyName", this.currencyName, currencyName);
		this.currencyName = currencyName;
		this._persistence_currencyName_vh.setValue(currencyName);
    }

    public Date _persistence_get_currencyDate() {
    	this._persistence_checkFetched("currencyDate");
    	return currencyDate;
    }

    public void _persistence_set_currencyDate(Date currencyDate) {
    	this._persistence_checkFetchedForSet("currencyDate");
    	this._persistence_propertyChange("currencyDate", this.currencyDate, currencyDate);
		this.currencyDate = currencyDate;
    }

    /**
     * Same lazy holder creation as for currencyName.
     */
    protected void _persistence_initialize_currencyDay_vh() {
    	if (this._persistence_currencyDay_vh == null) {
			this._persistence_currencyDay_vh = new org.eclipse.persistence.indirection.ValueHolder(this.currencyDay);
			this._persistence_currencyDay_vh.setIsNewlyWeavedValueHolder(true);
    	}
    }

    /**
     * Same sync as _persistence_get_currencyName_vh, for the day link.
     */
    public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_currencyDay_vh() {
    	_persistence_initialize_currencyDay_vh();
		if (this._persistence_currencyDay_vh.isCoordinatedWithProperty() || this._persistence_currencyDay_vh.isNewlyWeavedValueHolder()) {
			CurrencyDay res = this._persistence_get_currencyDay();    	
			if (res != this._persistence_currencyDay_vh.getValue()) {    	
			    _persistence_set_currencyDay(res);    	
			}    	
        }
        return this._persistence_currencyDay_vh;
    }

	/**
	 * Same rules as _persistence_set_currencyName_vh; an uninstantiated holder clears the field.
	 */
	public void _persistence_set_currencyDay_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface valueHolder) {
		this._persistence_currencyDay_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			CurrencyDay res = this._persistence_get_currencyDay();    	
			Object obj = valueHolder.getValue();
			if (res != obj) {    	
			    _persistence_set_currencyDay((CurrencyDay) obj);    	
			}    	
		} else {
			this.currencyDay = null;
		}    	
	}

    /**
     * Like _persistence_get_currencyName, the field is refreshed from the holder on each read.
     */
    public CurrencyDay _persistence_get_currencyDay() {
        _persistence_checkFetched("currencyDay");
		_persistence_initialize_currencyDay_vh();
		this.currencyDay = (CurrencyDay) this._persistence_currencyDay_vh.getValue();
		return this.currencyDay;
    }

    /**
     * Reads the old value from the holder before reporting the change, then writes field and
     * holder together.
     */
    public void _persistence_set_currencyDay(CurrencyDay currencyDay) {
        _persistence_checkFetchedForSet("currencyDay");
    	_persistence_initialize_currencyDay_vh();
    	this.currencyDay = (CurrencyDay) this._persistence_currencyDay_vh.getValue();
        _persistence_propertyChange("currencyDay", this.currencyDay, currencyDay);
		this.currencyDay = currencyDay;
		this._persistence_currencyDay_vh.setValue(currencyDay);
    }

    /**
     * Returns the raw list, which may be null; internalGetExpenses is the path that guarantees a
     * list.
     */
    public java.util.List _persistence_get_expenses() {
    	this._persistence_checkFetched("expenses");
    	return expenses;
    }

    /**
     * Reports the old and new list before replacing the reference; the old list's elements are not
     * detached here.
     */
    public void _persistence_set_expenses(java.util.List expenses) {
    	this._persistence_checkFetchedForSet("expenses");
    	this._persistence_propertyChange("expenses", this.expenses, expenses);
		this.expenses = expenses;
    }
    
}
