/*
 * Maps one calendar day to the TIME_BY_DAY table. It holds the date and the day, week, month,
 * quarter and year values derived from it, plus the inventory, expense, sales and sales-order rows
 * that point at it through their thattime attribute. Public accessors reject a disposed instance
 * and then go through the _persistence_get_ and _persistence_set_ methods, which run a fetch check
 * and report each old and new value before storing. Just before the first insert, onPersist
 * recomputes the derived calendar columns from theDate, which overwrites values set on them by
 * hand. Links are changed from the child side through its setThattime, while the lists here change
 * only through the internal add and remove methods.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.PrePersist;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.joda.time.DateTime;

/**
 * The index on THE_DATE serves lookups of a day row by its date, the column every derived value
 * comes from.
 */
@SuppressWarnings("all")
@Entity
@Table(name = "TIME_BY_DAY", indexes = @Index(name = "TIME_BY_DAYBY_THE_DATE", columnList = "THE_DATE"))
public class TimeByDay extends BaseID implements IEntity, PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking {
  /**
   * Stored as a date only, so any time-of-day part is not persisted; onPersist reads this value to
   * fill every derived calendar column.
   */
  @Column(name = "THE_DATE")
  @Temporal(TemporalType.DATE)
  @Valid
  private Date theDate;
  
  /**
   * Filled by onPersist with the weekday name as text in the JVM default locale, so stored names
   * depend on where the insert runs.
   */
  @Column(name = "THE_DAY")
  private String theDay;
  
  @Column(name = "THE_MONTH")
  private String theMonth;
  
  @Column(name = "THE_QUARTER")
  private String theQuarter;
  
  @Column(name = "THE_YEAR")
  private String theYear;
  
  /**
   * Week number held as text, for example "32", from the same ISO week-of-weekyear field as
   * weekOfYear.
   */
  @Column(name = "THE_WEEK")
  private String theWeek;
  
  @Column(name = "DAY_OF_MONTH")
  private int dayOfMonth;
  
  /**
   * ISO weekday from Joda, 1 for Monday through 7 for Sunday.
   */
  @Column(name = "DAY_OF_WEEK")
  private int dayOfWeek;
  
  /**
   * Week of the ISO weekyear, so a date in early January can get week 52 or 53 of the year before.
   */
  @Column(name = "WEEK_OF_YEAR")
  private int weekOfYear;
  
  @Column(name = "MONTH_OF_YEAR")
  private int monthOfYear;
  
  /**
   * Position of the month inside its quarter, always 1 to 3 after onPersist.
   */
  @Column(name = "MONTH_OF_QUARTER")
  private int monthOfQuarter;
  
  @Column(name = "QUARTER_OF_YEAR")
  private int quarterOfYear;
  
  /**
   * Not derived by onPersist; it changes only through its setter or the generic attribute setter.
   */
  @Column(name = "FISCAL_PERIOD")
  private String fiscalPeriod;
  
  /**
   * Inverse side of the link owned by InventoryFact.thattime; internalGetInventories replaces null
   * with an empty list, so readers never get null.
   */
  @JoinColumn(name = "INVENTORIES_ID")
  @OneToMany(mappedBy = "thattime")
  private List<InventoryFact> inventories;
  
  /**
   * Inverse side of ExpenseFact.thattime, created lazily like the inventories list.
   */
  @JoinColumn(name = "EXPENSES_ID")
  @OneToMany(mappedBy = "thattime")
  private List<ExpenseFact> expenses;
  
  /**
   * Inverse side of SalesFact.thattime, created lazily like the inventories list.
   */
  @JoinColumn(name = "SALES_ID")
  @OneToMany(mappedBy = "thattime")
  private List<SalesFact> sales;
  
  /**
   * Inverse side of SalesOrderHeader.thattime, created lazily like the inventories list.
   */
  @JoinColumn(name = "SALESORDERS_ID")
  @OneToMany(mappedBy = "thattime")
  private List<SalesOrderHeader> salesorders;
  
  static final long serialVersionUID = 3851488018437455439L;
  
  public TimeByDay() {
    super();
  }
  
  /**
   * Guard used by the public accessors and link methods; once disposed, every guarded call throws
   * a RuntimeException that names this object.
   */
  private void checkDisposed() {
    if (isDisposed()) {
    	throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  /**
   * Destructor.
   */
  @Dispose
  public void dispose() {
    // Returning early makes a second dispose call a no-op instead of repeating the parent's
    // cleanup.
    if (isDisposed()) {
    	return;
    }
    super.dispose();
  }
  
  public Date getTheDate() {
    // Reads through the persistence getter so its fetch check runs before the field value is
    // returned.
    checkDisposed();
    return _persistence_get_theDate();
  }
  
  public void setTheDate(final Date theDate) {
    checkDisposed();
    // Writes through the persistence setter so the change is reported with the old value before
    // the field is replaced.
    _persistence_set_theDate(theDate);
  }
  
  public String getTheDay() {
    checkDisposed();
    return _persistence_get_theDay();
  }
  
  public void setTheDay(final String theDay) {
    checkDisposed();
    _persistence_set_theDay(theDay);
  }
  
  public String getTheMonth() {
    checkDisposed();
    return _persistence_get_theMonth();
  }
  
  public void setTheMonth(final String theMonth) {
    checkDisposed();
    _persistence_set_theMonth(theMonth);
  }
  
  public String getTheQuarter() {
    checkDisposed();
    return _persistence_get_theQuarter();
  }
  
  public void setTheQuarter(final String theQuarter) {
    checkDisposed();
    _persistence_set_theQuarter(theQuarter);
  }
  
  public String getTheYear() {
    checkDisposed();
    return _persistence_get_theYear();
  }
  
  public void setTheYear(final String theYear) {
    checkDisposed();
    _persistence_set_theYear(theYear);
  }
  
  public String getTheWeek() {
    checkDisposed();
    return _persistence_get_theWeek();
  }
  
  public void setTheWeek(final String theWeek) {
    checkDisposed();
    _persistence_set_theWeek(theWeek);
  }
  
  public int getDayOfMonth() {
    // Numeric accessors return the primitive field, so an unset value reads as 0, not null.
    checkDisposed();
    return _persistence_get_dayOfMonth();
  }
  
  public void setDayOfMonth(final int dayOfMonth) {
    checkDisposed();
    _persistence_set_dayOfMonth(dayOfMonth);
  }
  
  public int getDayOfWeek() {
    checkDisposed();
    return _persistence_get_dayOfWeek();
  }
  
  public void setDayOfWeek(final int dayOfWeek) {
    checkDisposed();
    _persistence_set_dayOfWeek(dayOfWeek);
  }
  
  public int getWeekOfYear() {
    checkDisposed();
    return _persistence_get_weekOfYear();
  }
  
  public void setWeekOfYear(final int weekOfYear) {
    checkDisposed();
    _persistence_set_weekOfYear(weekOfYear);
  }
  
  public int getMonthOfYear() {
    checkDisposed();
    return _persistence_get_monthOfYear();
  }
  
  public void setMonthOfYear(final int monthOfYear) {
    checkDisposed();
    _persistence_set_monthOfYear(monthOfYear);
  }
  
  public int getMonthOfQuarter() {
    checkDisposed();
    return _persistence_get_monthOfQuarter();
  }
  
  public void setMonthOfQuarter(final int monthOfQuarter) {
    checkDisposed();
    _persistence_set_monthOfQuarter(monthOfQuarter);
  }
  
  public int getQuarterOfYear() {
    checkDisposed();
    return _persistence_get_quarterOfYear();
  }
  
  public void setQuarterOfYear(final int quarterOfYear) {
    checkDisposed();
    _persistence_set_quarterOfYear(quarterOfYear);
  }
  
  public String getFiscalPeriod() {
    checkDisposed();
    // Returns only what was last set, because onPersist never computes this column.
    return _persistence_get_fiscalPeriod();
  }
  
  public void setFiscalPeriod(final String fiscalPeriod) {
    checkDisposed();
    _persistence_set_fiscalPeriod(fiscalPeriod);
  }
  
  /**
   * Returns an unmodifiable list of inventories.
   */
  public List<InventoryFact> getInventories() {
    checkDisposed();
    // Read-only view of the live list: callers cannot change it, but later link changes show
    // through the view.
    return Collections.unmodifiableList(internalGetInventories());
  }
  
  public void setInventories(final List<InventoryFact> inventories) {
    // Works on a snapshot so it can unlink each current child even if unlinking changes the live
    // list. Each new element is then linked in turn, so a null argument throws only after the old
    // children are already unlinked.
    final ArrayList<InventoryFact> _copy = new ArrayList<InventoryFact>(internalGetInventories());
    for(InventoryFact oldElement:_copy) {
    	removeFromInventories(oldElement);
    }
    for(InventoryFact newElement:inventories) {
    	addToInventories(newElement);
    }
  }
  
  public List<InventoryFact> internalGetInventories() {
    // Lazy creation goes through the persistence setter, so a change from null to the new empty
    // list is reported the first time.
    if (_persistence_get_inventories() == null) {
      _persistence_set_inventories(new ArrayList<InventoryFact>());
    }
    return _persistence_get_inventories();
  }
  
  /**
   * Adds an inventories link beetween this and the given value.
   */
  public void addToInventories(final InventoryFact inventoryFact) {
    checkDisposed();
    // Linking sets the child's own reference to this day, which owns the mapping; a null argument
    // throws NullPointerException.
    inventoryFact.setThattime(this);
  }
  
  /**
   * Removes an inventories link beetween this and the given value.
   */
  public void removeFromInventories(final InventoryFact inventoryFact) {
    checkDisposed();
    // Unlinking clears the child's reference instead of removing it from this list directly.
    inventoryFact.setThattime(null);
  }
  
  public void internalAddToInventories(final InventoryFact inventoryFact) {
    // Nulls are ignored, but duplicates are not checked: adding the same fact twice stores it
    // twice in the ArrayList.
    if (inventoryFact == null) {
      return;
    }
    internalGetInventories().add(inventoryFact);
  }
  
  public void internalRemoveFromInventories(final InventoryFact inventoryFact) {
    // Removes only the first equal element; an element not in the list leaves it unchanged.
    internalGetInventories().remove(inventoryFact);
  }
  
  /**
   * Returns an unmodifiable list of expenses.
   */
  public List<ExpenseFact> getExpenses() {
    checkDisposed();
    // Same read-only live view as getInventories, for expense facts.
    return Collections.unmodifiableList(internalGetExpenses());
  }
  
  public void setExpenses(final List<ExpenseFact> expenses) {
    // Same snapshot, unlink, then relink sequence as setInventories, for expense facts.
    final ArrayList<ExpenseFact> _copy = new ArrayList<ExpenseFact>(internalGetExpenses());
    for(ExpenseFact oldElement:_copy) {
    	removeFromExpenses(oldElement);
    }
    for(ExpenseFact newElement:expenses) {
    	addToExpenses(newElement);
    }
  }
  
  public List<ExpenseFact> internalGetExpenses() {
    if (_persistence_get_expenses() == null) {
      _persistence_set_expenses(new ArrayList<ExpenseFact>());
    }
    return _persistence_get_expenses();
  }
  
  /**
   * Adds an expenses link beetween this and the given value.
   */
  public void addToExpenses(final ExpenseFact expenseFact) {
    checkDisposed();
    // Expense links are owned by ExpenseFact.thattime, so linking sets that reference.
    expenseFact.setThattime(this);
  }
  
  /**
   * Removes an expenses link beetween this and the given value.
   */
  public void removeFromExpenses(final ExpenseFact expenseFact) {
    checkDisposed();
    expenseFact.setThattime(null);
  }
  
  public void internalAddToExpenses(final ExpenseFact expenseFact) {
    // Skips null and allows duplicates, like internalAddToInventories.
    if (expenseFact == null) {
      return;
    }
    internalGetExpenses().add(expenseFact);
  }
  
  public void internalRemoveFromExpenses(final ExpenseFact expenseFact) {
    internalGetExpenses().remove(expenseFact);
  }
  
  /**
   * Returns an unmodifiable list of sales.
   */
  public List<SalesFact> getSales() {
    checkDisposed();
    return Collections.unmodifiableList(internalGetSales());
  }
  
  public void setSales(final List<SalesFact> sales) {
    // Same snapshot, unlink, then relink sequence as setInventories, for sales facts.
    final ArrayList<SalesFact> _copy = new ArrayList<SalesFact>(internalGetSales());
    for(SalesFact oldElement:_copy) {
    	removeFromSales(oldElement);
    }
    for(SalesFact newElement:sales) {
    	addToSales(newElement);
    }
  }
  
  public List<SalesFact> internalGetSales() {
    if (_persistence_get_sales() == null) {
      _persistence_set_sales(new ArrayList<SalesFact>());
    }
    return _persistence_get_sales();
  }
  
  /**
   * Adds an sales link beetween this and the given value.
   */
  public void addToSales(final SalesFact salesFact) {
    checkDisposed();
    // Sales links are owned by SalesFact.thattime; a null argument throws NullPointerException.
    salesFact.setThattime(this);
  }
  
  /**
   * Removes an sales link beetween this and the given value.
   */
  public void removeFromSales(final SalesFact salesFact) {
    checkDisposed();
    salesFact.setThattime(null);
  }
  
  public void internalAddToSales(final SalesFact salesFact) {
    // Skips null and allows duplicates, like the other internal add methods.
    if (salesFact == null) {
      return;
    }
    internalGetSales().add(salesFact);
  }
  
  public void internalRemoveFromSales(final SalesFact salesFact) {
    internalGetSales().remove(salesFact);
  }
  
  /**
   * Returns an unmodifiable list of salesorders.
   */
  public List<SalesOrderHeader> getSalesorders() {
    checkDisposed();
    return Collections.unmodifiableList(internalGetSalesorders());
  }
  
  public void setSalesorders(final List<SalesOrderHeader> salesorders) {
    // Same snapshot, unlink, then relink sequence as setInventories, for sales order headers.
    final ArrayList<SalesOrderHeader> _copy = new ArrayList<SalesOrderHeader>(internalGetSalesorders());
    for(SalesOrderHeader oldElement:_copy) {
    	removeFromSalesorders(oldElement);
    }
    for(SalesOrderHeader newElement:salesorders) {
    	addToSalesorders(newElement);
    }
  }
  
  public List<SalesOrderHeader> internalGetSalesorders() {
    if (_persistence_get_salesorders() == null) {
      _persistence_set_salesorders(new ArrayList<SalesOrderHeader>());
    }
    return _persistence_get_salesorders();
  }
  
  /**
   * Adds an salesorders link beetween this and the given value.
   */
  public void addToSalesorders(final SalesOrderHeader salesOrderHeader) {
    checkDisposed();
    // Order links are owned by SalesOrderHeader.thattime, so linking sets that reference.
    salesOrderHeader.setThattime(this);
  }
  
  /**
   * Removes an salesorders link beetween this and the given value.
   */
  public void removeFromSalesorders(final SalesOrderHeader salesOrderHeader) {
    checkDisposed();
    salesOrderHeader.setThattime(null);
  }
  
  public void internalAddToSalesorders(final SalesOrderHeader salesOrderHeader) {
    // Skips null and allows duplicates, like the other internal add methods.
    if (salesOrderHeader == null) {
      return;
    }
    internalGetSalesorders().add(salesOrderHeader);
  }
  
  public void internalRemoveFromSalesorders(final SalesOrderHeader salesOrderHeader) {
    internalGetSalesorders().remove(salesOrderHeader);
  }
  
  @PrePersist
  public void onPersist() {
    // Runs on the JPA pre-persist event, so derived fields are set only on first insert, not on
    // later updates. The Date becomes a Joda DateTime in the default time zone; a null date is
    // read as the current instant.
    final DateTime dt = new DateTime(_persistence_get_theDate());
    // Text fields use Joda's default-locale text: a weekday name, a week number as digits, a month
    // name and the year as digits.
    _persistence_set_theDay(dt.dayOfWeek().getAsText());
    _persistence_set_theWeek(dt.weekOfWeekyear().getAsText());
    _persistence_set_theMonth(dt.monthOfYear().getAsText());
    _persistence_set_theYear(dt.year().getAsText());
    // Numeric fields come from the same DateTime, so the text and number forms of a value always
    // describe the same day.
    _persistence_set_weekOfYear(dt.weekOfWeekyear().get());
    _persistence_set_dayOfMonth(dt.dayOfMonth().get());
    _persistence_set_dayOfWeek(dt.dayOfWeek().get());
    _persistence_set_monthOfYear(dt.monthOfYear().get());
    // monthOfYear is 1-based (1..12)
    _persistence_set_quarterOfYear((_persistence_get_monthOfYear() - 1) / 3 + 1);
    // Month of quarter is the month minus the months of earlier quarters. For August, month 8
    // gives quarter (8 - 1) / 3 + 1 = 3, so month of quarter is 8 - 2 * 3 = 2 and theQuarter is
    // "Q3". For December, month 12 gives quarter 4 and month of quarter 3.
    _persistence_set_monthOfQuarter((_persistence_get_monthOfYear() - (_persistence_get_quarterOfYear() - 1) * 3));
    // Stores the label built from the quarter just computed, so this step must stay after the
    // quarterOfYear setter.
    _persistence_set_theQuarter(("Q" + Integer.valueOf(_persistence_get_quarterOfYear())));
  }
  
  /**
   * Predefined preRemove listener
   */
  @Override
  @PreRemove
  protected void preRemove() {
    {
      // Before this row is deleted, each child in all four relations is unlinked by clearing its
      // thattime reference. Each loop walks a copy so it keeps working if unlinking also changes
      // the live list.
      List<InventoryFact> _copy = new ArrayList<InventoryFact>(internalGetInventories());
      for(InventoryFact o : _copy) {
      	removeFromInventories(o);
      }
    }
    {
      List<ExpenseFact> _copy = new ArrayList<ExpenseFact>(internalGetExpenses());
      for(ExpenseFact o : _copy) {
      	removeFromExpenses(o);
      }
    }
    {
      List<SalesFact> _copy = new ArrayList<SalesFact>(internalGetSales());
      for(SalesFact o : _copy) {
      	removeFromSales(o);
      }
    }
    {
      List<SalesOrderHeader> _copy = new ArrayList<SalesOrderHeader>(internalGetSalesorders());
      for(SalesOrderHeader o : _copy) {
      	removeFromSalesorders(o);
      }
    }
  }
  
  public Object _persistence_post_clone() {
    // A clone must not share the source's listener, fetch group, session or primary key, so all
    // four are cleared after the parent's post-clone step.
    super._persistence_post_clone();
    _persistence_listener = null;
    _persistence_fetchGroup = null;
    _persistence_session = null;
    _persistence_primaryKey = null;
    return this;
  }
  
  public Object _persistence_new(PersistenceObject parent) {
    // Builds an empty instance through the parent-taking constructor, not through the public
    // no-argument one.
    return new TimeByDay(parent);
  }
  
  public TimeByDay(PersistenceObject parent) {
    // Passes the parent object to BaseID.
    super(parent);
  }
  
  public Object _persistence_get(String attributeName) {
    // Names are matched by reference with ==, so only the same interned string as these literals
    // matches; any other name falls through to the parent class.
    if (attributeName == "salesorders") return this.salesorders;
    if (attributeName == "weekOfYear") return this.weekOfYear;
    if (attributeName == "theDate") return this.theDate;
    if (attributeName == "theWeek") return this.theWeek;
    if (attributeName == "theYear") return this.theYear;
    if (attributeName == "theQuarter") return this.theQuarter;
    if (attributeName == "sales") return this.sales;
    if (attributeName == "theDay") return this.theDay;
    if (attributeName == "monthOfYear") return this.monthOfYear;
    if (attributeName == "dayOfWeek") return this.dayOfWeek;
    if (attributeName == "theMonth") return this.theMonth;
    if (attributeName == "dayOfMonth") return this.dayOfMonth;
    if (attributeName == "inventories") return this.inventories;
    if (attributeName == "monthOfQuarter") return this.monthOfQuarter;
    if (attributeName == "quarterOfYear") return this.quarterOfYear;
    if (attributeName == "fiscalPeriod") return this.fiscalPeriod;
    if (attributeName == "expenses") return this.expenses;
    // Unmatched names, such as attributes declared in BaseID, are handled by the parent class.
    return super._persistence_get(attributeName);
  }
  
  public void _persistence_set(String attributeName, Object value) {
    if (attributeName == "salesorders") {
    	// Generic writes assign the field directly, bypass the fetch check and the change report,
    	// and do not check element types.
    	this.salesorders = (List)value;
    	return;
    }
    if (attributeName == "weekOfYear") {
    	// Integer values are unboxed into the int field, so a null value throws
    	// NullPointerException and any other type throws ClassCastException.
    	this.weekOfYear = (Integer)value;
    	return;
    }
    if (attributeName == "theDate") {
    	// The date is stored as given; derived fields are not recomputed until onPersist runs.
    	this.theDate = (Date)value;
    	return;
    }
    if (attributeName == "theWeek") {
    	this.theWeek = (String)value;
    	return;
    }
    if (attributeName == "theYear") {
    	this.theYear = (String)value;
    	return;
    }
    if (attributeName == "theQuarter") {
    	this.theQuarter = (String)value;
    	return;
    }
    if (attributeName == "sales") {
    	this.sales = (List)value;
    	return;
    }
    if (attributeName == "theDay") {
    	this.theDay = (String)value;
    	return;
    }
    if (attributeName == "monthOfYear") {
    	this.monthOfYear = (Integer)value;
    	return;
    }
    if (attributeName == "dayOfWeek") {
    	this.dayOfWeek = (Integer)value;
    	return;
    }
    if (attributeName == "theMonth") {
    	this.theMonth = (String)value;
    	return;
    }
    if (attributeName == "dayOfMonth") {
    	this.dayOfMonth = (Integer)value;
    	return;
    }
    if (attributeName == "inventories") {
    	this.inventories = (List)value;
    	return;
    }
    if (attributeName == "monthOfQuarter") {
    	this.monthOfQuarter = (Integer)value;
    	return;
    }
    if (attributeName == "quarterOfYear") {
    	this.quarterOfYear = (Integer)value;
    	return;
    }
    if (attributeName == "fiscalPeriod") {
    	this.fiscalPeriod = (String)value;
    	return;
    }
    if (attributeName == "expenses") {
    	this.expenses = (List)value;
    	return;
    }
    super._persistence_set(attributeName, value);
  }
  
  public List _persistence_get_salesorders() {
    // The fetch check runs before the field is read, so a not-yet-loaded attribute is handled
    // before the value is returned.
    _persistence_checkFetched("salesorders");
    return salesorders;
  }
  
  public void _persistence_set_salesorders(List value) {
    _persistence_checkFetchedForSet("salesorders");
    // The change is reported while the field still holds the old value, and only then is it
    // replaced.
    _persistence_propertyChange("salesorders", this.salesorders, value);
    this.salesorders = value;
  }
  
  public int _persistence_get_weekOfYear() {
    _persistence_checkFetched("weekOfYear");
    return weekOfYear;
  }
  
  public void _persistence_set_weekOfYear(int value) {
    _persistence_checkFetchedForSet("weekOfYear");
    // Int values are boxed into Integer objects only to report the change; the stored field stays
    // primitive.
    _persistence_propertyChange("weekOfYear", new Integer(this.weekOfYear), new Integer(value));
    this.weekOfYear = value;
  }
  
  public Date _persistence_get_theDate() {
    _persistence_checkFetched("theDate");
    return theDate;
  }
  
  public void _persistence_set_theDate(Date value) {
    _persistence_checkFetchedForSet("theDate");
    // Reports the date change with the previous value before storing the new one.
    _persistence_propertyChange("theDate", this.theDate, value);
    this.theDate = value;
  }
  
  public String _persistence_get_theWeek() {
    _persistence_checkFetched("theWeek");
    return theWeek;
  }
  
  public void _persistence_set_theWeek(String value) {
    _persistence_checkFetchedForSet("theWeek");
    _persistence_propertyChange("theWeek", this.theWeek, value);
    this.theWeek = value;
  }
  
  public String _persistence_get_theYear() {
    _persistence_checkFetched("theYear");
    return theYear;
  }
  
  public void _persistence_set_theYear(String value) {
    _persistence_checkFetchedForSet("theYear");
    _persistence_propertyChange("theYear", this.theYear, value);
    this.theYear = value;
  }
  
  public String _persistence_get_theQuarter() {
    _persistence_checkFetched("theQuarter");
    return theQuarter;
  }
  
  public void _persistence_set_theQuarter(String value) {
    _persistence_checkFetchedForSet("theQuarter");
    _persistence_propertyChange("theQuarter", this.theQuarter, value);
    this.theQuarter = value;
  }
  
  public List _persistence_get_sales() {
    _persistence_checkFetched("sales");
    return sales;
  }
  
  public void _persistence_set_sales(List value) {
    _persistence_checkFetchedForSet("sales");
    _persistence_propertyChange("sales", this.sales, value);
    this.sales = value;
  }
  
  public String _persistence_get_theDay() {
    _persistence_checkFetched("theDay");
    return theDay;
  }
  
  public void _persistence_set_theDay(String value) {
    _persistence_checkFetchedForSet("theDay");
    _persistence_propertyChange("theDay", this.theDay, value);
    this.theDay = value;
  }
  
  public int _persistence_get_monthOfYear() {
    _persistence_checkFetched("monthOfYear");
    return monthOfYear;
  }
  
  public void _persistence_set_monthOfYear(int value) {
    _persistence_checkFetchedForSet("monthOfYear");
    // Any code that reads monthOfYear after this setter, such as the quarter step in onPersist,
    // sees the new value.
    _persistence_propertyChange("monthOfYear", new Integer(this.monthOfYear), new Integer(value));
    this.monthOfYear = value;
  }
  
  public int _persistence_get_dayOfWeek() {
    _persistence_checkFetched("dayOfWeek");
    return dayOfWeek;
  }
  
  public void _persistence_set_dayOfWeek(int value) {
    _persistence_checkFetchedForSet("dayOfWeek");
    _persistence_propertyChange("dayOfWeek", new Integer(this.dayOfWeek), new Integer(value));
    this.dayOfWeek = value;
  }
  
  public String _persistence_get_theMonth() {
    _persistence_checkFetched("theMonth");
    return theMonth;
  }
  
  public void _persistence_set_theMonth(String value) {
    _persistence_checkFetchedForSet("theMonth");
    _persistence_propertyChange("theMonth", this.theMonth, value);
    this.theMonth = value;
  }
  
  public int _persistence_get_dayOfMonth() {
    _persistence_checkFetched("dayOfMonth");
    return dayOfMonth;
  }
  
  public void _persistence_set_dayOfMonth(int value) {
    _persistence_checkFetchedForSet("dayOfMonth");
    _persistence_propertyChange("dayOfMonth", new Integer(this.dayOfMonth), new Integer(value));
    this.dayOfMonth = value;
  }
  
  public List _persistence_get_inventories() {
    _persistence_checkFetched("inventories");
    return inventories;
  }
  
  public void _persistence_set_inventories(List value) {
    _persistence_checkFetchedForSet("inventories");
    // Also used by internalGetInventories when it creates the list, so creating the list is itself
    // a reported change.
    _persistence_propertyChange("inventories", this.inventories, value);
    this.inventories = value;
  }
  
  public int _persistence_get_monthOfQuarter() {
    _persistence_checkFetched("monthOfQuarter");
    return monthOfQuarter;
  }
  
  public void _persistence_set_monthOfQuarter(int value) {
    _persistence_checkFetchedForSet("monthOfQuarter");
    _persistence_propertyChange("monthOfQuarter", new Integer(this.monthOfQuarter), new Integer(value));
    this.monthOfQuarter = value;
  }
  
  public int _persistence_get_quarterOfYear() {
    _persistence_checkFetched("quarterOfYear");
    return quarterOfYear;
  }
  
  public void _persistence_set_quarterOfYear(int value) {
    _persistence_checkFetchedForSet("quarterOfYear");
    // onPersist reads this value back right after setting it to derive monthOfQuarter and
    // theQuarter.
    _persistence_propertyChange("quarterOfYear", new Integer(this.quarterOfYear), new Integer(value));
    this.quarterOfYear = value;
  }
  
  public String _persistence_get_fiscalPeriod() {
    _persistence_checkFetched("fiscalPeriod");
    return fiscalPeriod;
  }
  
  public void _persistence_set_fiscalPeriod(String value) {
    // Same fetch check and change report as the other setters, though onPersist never calls this
    // one.
    _persistence_checkFetchedForSet("fiscalPeriod");
    _persistence_propertyChange("fiscalPeriod", this.fiscalPeriod, value);
    this.fiscalPeriod = value;
  }
  
  public List _persistence_get_expenses() {
    _persistence_checkFetched("expenses");
    return expenses;
  }
  
  public void _persistence_set_expenses(List value) {
    // Also called by internalGetExpenses when it creates the list, so the first read of an empty
    // relation reports a change.
    _persistence_checkFetchedForSet("expenses");
    _persistence_propertyChange("expenses", this.expenses, value);
    this.expenses = value;
  }
}
