/*
 * CurrencyDay is a JPA entity for one calendar day of currency data, stored in CURRENCY_DAY. It
 * belongs lazily to a CurrencyStream and owns a lazily loaded list of Currency rates. All public
 * accessors reject use after dispose() and route field access through the _persistence_ methods,
 * so EclipseLink can track changes, check fetch groups and load lazily. When the row is first
 * persisted, onPersist fills the day, month, year, week and quarter columns from ratingDate. Links
 * to the stream and to the rates are kept in step from both ends through the internalAdd and
 * internalRemove helpers.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PrePersist;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.Valid;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;
import org.joda.time.DateTime;

/**
 * 
 * The persistent class for the 'CurrencyDay' domain entity.
 * 
 */
@Entity
@Table(name="CURRENCY_DAY")

public class CurrencyDay extends BaseID implements IEntity,  PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {

	public CurrencyDay(){		
	}
	/**
	 * Shared guard for every public getter and setter: it relies on isDisposed() from BaseID and
	 * fails fast instead of reading state that dispose() may already have cleared.
	 */
	private void checkDisposed(){
			if (isDisposed()) {
				throw new RuntimeException("Object already disposed: " + this);
			}
	}
	/**
	 * dispose method to prepare the object for delete() / GC
	 *
	 */
	@Override
	@Dispose
	public void dispose() {
		// Makes dispose idempotent, so a second call neither disposes the rates again nor touches
		// the superclass.
		if(isDisposed()){
			return;
		}
		// The finally block makes sure BaseID is disposed even when disposing one of the rates
		// throws.
		try{
			{
				if (_persistence_get_currencyRates() != null){
					// Goes through the raw field accessor rather than internalGetCurrencyRates, so
					// an unset list is not created only to be discarded.
					for (Currency element: (List<Currency>) _persistence_get_currencyRates()){
						element.dispose();
					}
					// Drops the list after every rate is disposed, so this entity keeps no
					// references to disposed objects.
					this._persistence_set_currencyRates(null);
				}
			}
		} finally {
		super.dispose();
		}
	}
	static final long serialVersionUID = 8340932120159559025L;
	/**
	 * The calendar source for every derived column: only the date part is stored, and onPersist
	 * computes theDay, theMonth, theYear, weekOfYear, dayOfMonth, monthOfYear and quarter from it.
	 */
	@Column(name="RATING_DATE")
	@Temporal(TemporalType.DATE)
	@Valid
	private Date ratingDate;
	
	public Date getRatingDate() {
		checkDisposed();

		return this._persistence_get_ratingDate();
	}
	
	public void setRatingDate(Date ratingDate) {
		checkDisposed();
		this._persistence_set_ratingDate(ratingDate);
	}
	

	/**
	 * Holds the weekday as text, such as "Monday", set by onPersist; the setter lets callers
	 * overwrite it until the next persist.
	 */
	@Column(name="THE_DAY")
	
	private String theDay;
	
	public String getTheDay() {
		checkDisposed();

		return this._persistence_get_theDay();
	}
	
	public void setTheDay(String theDay) {
		checkDisposed();
		this._persistence_set_theDay(theDay);
	}
	

	@Column(name="THE_MONTH")
	
	private String theMonth;
	
	public String getTheMonth() {
		checkDisposed();

		return this._persistence_get_theMonth();
	}
	
	public void setTheMonth(String theMonth) {
		checkDisposed();
		this._persistence_set_theMonth(theMonth);
	}
	

	@Column(name="THE_YEAR")
	
	private String theYear;
	
	public String getTheYear() {
		checkDisposed();

		return this._persistence_get_theYear();
	}
	
	public void setTheYear(String theYear) {
		checkDisposed();
		this._persistence_set_theYear(theYear);
	}
	

	/**
	 * The int columns default to 0 until onPersist or a setter assigns them.
	 */
	@Column(name="DAY_OF_MONTH")
	
	private int dayOfMonth;
	
	public int getDayOfMonth() {
		checkDisposed();

		return this._persistence_get_dayOfMonth();
	}
	
	public void setDayOfMonth(int dayOfMonth) {
		checkDisposed();
		this._persistence_set_dayOfMonth(dayOfMonth);
	}
	

	@Column(name="WEEK_OF_YEAR")
	
	private int weekOfYear;
	
	public int getWeekOfYear() {
		checkDisposed();

		return this._persistence_get_weekOfYear();
	}
	
	public void setWeekOfYear(int weekOfYear) {
		checkDisposed();
		this._persistence_set_weekOfYear(weekOfYear);
	}
	

	@Column(name="MONTH_OF_YEAR")
	
	private int monthOfYear;
	
	public int getMonthOfYear() {
		checkDisposed();

		return this._persistence_get_monthOfYear();
	}
	
	public void setMonthOfYear(int monthOfYear) {
		checkDisposed();
		this._persistence_set_monthOfYear(monthOfYear);
	}
	

	@Column(name="QUARTER")
	
	private String quarter;
	
	public String getQuarter() {
		checkDisposed();

		return this._persistence_get_quarter();
	}
	
	public void setQuarter(String quarter) {
		checkDisposed();
		this._persistence_set_quarter(quarter);
	}
	

	@ManyToOne(
	fetch=FetchType.LAZY
	)
	@JoinColumn(name="CURRENCYDAY_STREAM_ID")
	private CurrencyStream currencydayStream;
	
	/**
	 * Reading through the accessor may load the stream lazily through its value holder.
	 */
	public CurrencyStream getCurrencydayStream() {
		checkDisposed();

		return this._persistence_get_currencydayStream();
	}
	
	/**
	 * Keeps the two-way link consistent: the old stream drops this day from its list, the field is
	 * reassigned, and then the new stream adds it. A null argument just detaches this day.
	 */
	public void setCurrencydayStream(CurrencyStream currencydayStream) {
		checkDisposed();
		if (this._persistence_get_currencydayStream() != null) {
			this._persistence_get_currencydayStream().internalRemoveFromCurrencyDays(this);
		}
	
		internalSetCurrencydayStream(currencydayStream);
	
		if (this._persistence_get_currencydayStream() != null) {
			this._persistence_get_currencydayStream().internalAddToCurrencyDays(this);
		}
	}
	
	/**
	 * Sets only this side of the relation; CurrencyStream uses it so that it can update the link
	 * without calling back into setCurrencydayStream.
	 */
	public void internalSetCurrencydayStream(CurrencyStream currencydayStream) {
		this._persistence_set_currencydayStream(currencydayStream);
	}

	/**
	 * Currency is the owning side through its currencyDay attribute. Persist and merge cascade to
	 * the rates, but removing a rate from the list does not delete it.
	 */
	@JoinColumn(name="CURRENCY_RATES_ID")
	@OneToMany(
	mappedBy="currencyDay",
	cascade={
	CascadeType.MERGE,
	CascadeType.PERSIST
	},
	orphanRemoval=false,
	fetch=FetchType.LAZY
	)
	
	private List<Currency> currencyRates;
	
	/**
	 * Returns a read-only view, so callers must change the list through addToCurrencyRates and
	 * removeFromCurrencyRates, which keep both sides linked.
	 */
	public List<Currency> getCurrencyRates() {
		checkDisposed();

		return Collections.unmodifiableList(internalGetCurrencyRates());
	}

	/**
	 * Replaces the whole set of rates by detaching each current rate and then attaching each new
	 * one through the same methods that keep the back-reference in sync.
	 */
	public void setCurrencyRates(List<Currency> currencyRates) {
		// remove all old items
		for (Currency _item : new ArrayList<>(this.internalGetCurrencyRates())) {
			this.removeFromCurrencyRates(_item); // to keep bidirectional relationship in sync
		}
		
		// add all new items
		for (Currency _item : currencyRates) {
			this.addToCurrencyRates(_item); // sets the bidirectional reference
		}
		
	}
	
	/**
	 * Lazily creates an empty list, so callers never receive null even before the relation is
	 * loaded or assigned.
	 */
	public List<Currency> internalGetCurrencyRates() {
		if(this._persistence_get_currencyRates() == null){
			this._persistence_set_currencyRates(new ArrayList<Currency>());
		}
		return this._persistence_get_currencyRates();
	}
	
	/**
	 * Adds nothing to the list directly; it hands the work to the rate's setCurrencyDay, because
	 * the rate holds the owning reference.
	 */
	public void addToCurrencyRates(Currency currencyRate){
		checkDisposed();

			currencyRate.setCurrencyDay(this);
			
	}
	
	public void removeFromCurrencyRates(Currency currencyRate){
		checkDisposed();
		currencyRate.setCurrencyDay(null);
	}
	
	/**
	 * Changes only this side's list and ignores null; it is meant as the callback used when a
	 * rate's day is set.
	 */
	public void internalAddToCurrencyRates(Currency currencyRate) {
		if(currencyRate == null) {
			return;
		}
		this.internalGetCurrencyRates().add(currencyRate);
	}
	
	/**
	 * Removing a rate that is not in the list leaves the list unchanged.
	 */
	public void internalRemoveFromCurrencyRates(Currency currencyRate) {
		this.internalGetCurrencyRates().remove(currencyRate);
	}
	

	/**
	 * Runs once, just before the entity is first inserted, and overwrites any values set earlier
	 * by hand. Example: a ratingDate of 2 February gives theMonth "February", dayOfMonth 2 and
	 * monthOfYear 2. The text fields come from Joda's getAsText in the default locale, so their
	 * wording depends on that locale.
	 */
	@PrePersist
	public void onPersist(){
		DateTime dt = new DateTime(this._persistence_get_ratingDate());
		_persistence_set_theDay(dt.dayOfWeek().getAsText());
		_persistence_set_theMonth(dt.monthOfYear().getAsText());
		_persistence_set_theYear(dt.year().getAsText());
		// This is the ISO week-of-weekyear, so a day in early January can fall in week 52 or 53 of
		// the previous week-year.
		_persistence_set_weekOfYear(dt.weekOfWeekyear().get());
		_persistence_set_dayOfMonth(dt.dayOfMonth().get());
		_persistence_set_monthOfYear(dt.monthOfYear().get());
		// months are 1-based, so January to March form Q1
		_persistence_set_quarter("Q" + ((_persistence_get_monthOfYear() - 1)/3 + 1));
	}
	
	/**
	 * This method is invoked if the object is being deleted.
	 */
	@Override
	@PreRemove
	protected void preRemove() {
	}
	

  /**
   * Generic read by attribute name for EclipseLink, returning the raw field without any fetch
   * check or lazy loading. Names this class does not map are passed to BaseID.
   */
  @Override
  public Object _persistence_get(String property) {
    if (property == "weekOfYear") {
      return weekOfYear;
    }
    if (property == "theYear") {
      return theYear;
    }
    if (property == "theDay") {
      return theDay;
    }
    if (property == "ratingDate") {
      return ratingDate;
    }
    if (property == "monthOfYear") {
      return monthOfYear;
    }
    if (property == "theMonth") {
      return theMonth;
    }
    if (property == "dayOfMonth") {
      return dayOfMonth;
    }
    if (property == "currencydayStream") {
      return currencydayStream;
    }
    if (property == "quarter") {
      return quarter;
    }
    if (property == "currencyRates") {
      return currencyRates;
    }
    return super._persistence_get(property);
  }

  /**
   * Generic write by attribute name, mirroring _persistence_get. Int attributes expect an Integer,
   * which is unboxed when assigned.
   */
  @Override
  public void _persistence_set(String property, Object value) {
    if (property == "weekOfYear") {
      this.weekOfYear = (Integer) value;
    } else if (property == "theYear") {
      this.theYear = (String) value;
    } else if (property == "theDay") {
      this.theDay = (String) value;
    } else if (property == "ratingDate") {
      this.ratingDate = (Date) value;
    } else if (property == "monthOfYear") {
      this.monthOfYear = (Integer) value;
    } else if (property == "theMonth") {
      this.theMonth = (String) value;
    } else if (property == "dayOfMonth") {
      this.dayOfMonth = (Integer) value;
    } else if (property == "currencydayStream") {
      this.currencydayStream = (CurrencyStream) value;
    } else if (property == "quarter") {
      this.quarter = (String) value;
    } else if (property == "currencyRates") {
      this.currencyRates = (List) value;
    } else {
      super._persistence_set(property, value);
    }
  }

  /**
   * Each typed getter first has EclipseLink make sure the attribute is fetched when the entity was
   * loaded with a partial fetch group, then returns the field.
   */
  public int _persistence_get_weekOfYear() {
    this._persistence_checkFetched("weekOfYear");
    return weekOfYear;
  }

  /**
   * Each typed setter checks the fetch state, reports the old and new value to the change
   * listener, and only then assigns. The order matters, because the listener needs the old value
   * before it is overwritten. Int values are boxed for the listener.
   */
  public void _persistence_set_weekOfYear(int newWeekOfYear) {
    this._persistence_checkFetchedForSet("weekOfYear");
    this._persistence_propertyChange("weekOfYear", new Integer(this.weekOfYear), new Integer(newWeekOfYear));

    this.weekOfYear = newWeekOfYear;
  }

  public String _persistence_get_theYear() {
    this._persistence_checkFetched("theYear");
    return theYear;
  }

  public void _persistence_set_theYear(String newTheYear) {
    this._persistence_checkFetchedForSet("theYear");
    this._persistence_propertyChange("theYear", this.theYear, newTheYear);

    this.theYear = newTheYear;
  }

  public String _persistence_get_theDay() {
    this._persistence_checkFetched("theDay");
    return theDay;
  }

  public void _persistence_set_theDay(String newTheDay) {
    this._persistence_checkFetchedForSet("theDay");
    this._persistence_propertyChange("theDay", this.theDay, newTheDay);

    this.theDay = newTheDay;
  }

  public Date _persistence_get_ratingDate() {
    this._persistence_checkFetched("ratingDate");
    return ratingDate;
  }

  public void _persistence_set_ratingDate(Date newRatingDate) {
    this._persistence_checkFetchedForSet("ratingDate");
    this._persistence_propertyChange("ratingDate", this.ratingDate, newRatingDate);

    this.ratingDate = newRatingDate;
  }

  public int _persistence_get_monthOfYear() {
    this._persistence_checkFetched("monthOfYear");
    return monthOfYear;
  }

  public void _persistence_set_monthOfYear(int newMonthOfYear) {
    this._persistence_checkFetchedForSet("monthOfYear");
    this._persistence_propertyChange("monthOfYear", new Integer(this.monthOfYear), new Integer(newMonthOfYear));

    this.monthOfYear = newMonthOfYear;
  }

  public String _persistence_get_theMonth() {
    this._persistence_checkFetched("theMonth");
    return theMonth;
  }

  public void _persistence_set_theMonth(String newTheMonth) {
    this._persistence_checkFetchedForSet("theMonth");
    this._persistence_propertyChange("theMonth", this.theMonth, newTheMonth);

    this.theMonth = newTheMonth;
  }

  public int _persistence_get_dayOfMonth() {
    this._persistence_checkFetched("dayOfMonth");
    return dayOfMonth;
  }

  public void _persistence_set_dayOfMonth(int newDayOfMonth) {
    this._persistence_checkFetchedForSet("dayOfMonth");
    this._persistence_propertyChange("dayOfMonth", new Integer(this.dayOfMonth), new Integer(newDayOfMonth));

    this.dayOfMonth = newDayOfMonth;
  }
  
  /**
   * Lazy-loading holder for the stream reference. It is transient and hidden from XML, so only
   * EclipseLink uses it, and the currencydayStream field acts as a cache of its value.
   */
  @Transient
  @XmlTransient
    protected WeavedAttributeValueHolderInterface _persistence_currencydayStream_vh; 

  /**
   * Creates the holder on first use, seeding it with whatever the field already holds, and marks
   * it as newly created so the next holder read syncs it with the field.
   */
  protected void _persistence_initialize_currencydayStream_vh() {
    if (_persistence_currencydayStream_vh == null) {
      _persistence_currencydayStream_vh = new ValueHolder(currencydayStream);
      _persistence_currencydayStream_vh.setIsNewlyWeavedValueHolder(true);
    }
  }

  /**
   * Before handing the holder to EclipseLink, pushes the current field value into it if the holder
   * is a new one or one coordinated with the property.
   */
  public WeavedAttributeValueHolderInterface _persistence_get_currencydayStream_vh() {
    _persistence_initialize_currencydayStream_vh();
    if (_persistence_currencydayStream_vh.isCoordinatedWithProperty() || _persistence_currencydayStream_vh.isNewlyWeavedValueHolder()) {
        CurrencyStream persistence_new_currencydayStream = this._persistence_get_currencydayStream();
        if (persistence_new_currencydayStream != _persistence_currencydayStream_vh.getValue()) {
            this._persistence_set_currencydayStream(persistence_new_currencydayStream);
        }
    }
    return _persistence_currencydayStream_vh;
  }

  /**
   * When EclipseLink installs a loaded holder, its value is copied into the field. For an
   * uninstantiated holder the field is cleared, so the next getter loads through the holder
   * instead of returning a stale value.
   */
  public void _persistence_set_currencydayStream_vh(WeavedAttributeValueHolderInterface new_currencydayStream_vh) {
    _persistence_currencydayStream_vh = new_currencydayStream_vh;
    if (new_currencydayStream_vh.isInstantiated()) {
          CurrencyStream current_currencydayStream = this._persistence_get_currencydayStream();
          Object new_currencydayStream = new_currencydayStream_vh.getValue();
          if (current_currencydayStream != new_currencydayStream){
              this._persistence_set_currencydayStream((CurrencyStream) new_currencydayStream);
          }
    }else{
      this.currencydayStream = null;
    }
  } 

  /**
   * Always refreshes the field from the holder, which may trigger the lazy load of the stream.
   */
  public CurrencyStream _persistence_get_currencydayStream() {
    this._persistence_checkFetched("currencydayStream");
    _persistence_initialize_currencydayStream_vh();
    this.currencydayStream = (CurrencyStream)_persistence_currencydayStream_vh.getValue();
    return this.currencydayStream;
  }

  /**
   * Reads the old value through the holder first, so the change event carries the real previous
   * stream even if it was not loaded yet. The field and the holder are then both updated.
   */
  public void _persistence_set_currencydayStream(CurrencyStream newCurrencydayStream) {
    this._persistence_checkFetchedForSet("currencydayStream");
    _persistence_initialize_currencydayStream_vh();
    this.currencydayStream = (CurrencyStream) _persistence_currencydayStream_vh.getValue();
    this._persistence_propertyChange("currencydayStream", this.currencydayStream, newCurrencydayStream);

    this.currencydayStream = newCurrencydayStream;
    _persistence_currencydayStream_vh.setValue(newCurrencydayStream);
  }

  public String _persistence_get_quarter() {
    this._persistence_checkFetched("quarter");
    return quarter;
  }

  public void _persistence_set_quarter(String newQuarter) {
    this._persistence_checkFetchedForSet("quarter");
    this._persistence_propertyChange("quarter", this.quarter, newQuarter);

    this.quarter = newQuarter;
  }

  public List _persistence_get_currencyRates() {
    this._persistence_checkFetched("currencyRates");
    return currencyRates;
  }

  public void _persistence_set_currencyRates(List newCurrencyRates) {
    this._persistence_checkFetchedForSet("currencyRates");
    this._persistence_propertyChange("currencyRates", this.currencyRates, newCurrencyRates);

    this.currencyRates = newCurrencyRates;
  }

  /**
   * Fixes up a copy after cloning: it gets its own copy of the value holder, and the listener,
   * fetch group, session and primary key are reset so the copy is not tied to the original's
   * tracking state or identity.
   */
  @Override
  public Object _persistence_post_clone() {
        super._persistence_post_clone();
        if (_persistence_currencydayStream_vh != null) {
            _persistence_currencydayStream_vh = (WeavedAttributeValueHolderInterface)_persistence_currencydayStream_vh.clone();
        }
        _persistence_listener = null;
        _persistence_fetchGroup = null;
        _persistence_session = null;
        _persistence_primaryKey = null;
        return this;
  }

  /**
   * Factory used by EclipseLink to create a new instance of this entity type from an existing
   * persistence object.
   */
  @Override
  public Object _persistence_new(PersistenceObject original) {
	return new CurrencyDay(original);
  }

  /**
   * Construction is delegated to BaseID; no mapped field of this class is set here.
   */
  public CurrencyDay(PersistenceObject original){
	  super(original);
  }
    
}
