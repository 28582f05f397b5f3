/*
 * Holds one calendar day's attributes as a change-notifying DTO, plus four lazily loaded lists of
 * the inventory, expense, sales and sales-order DTOs that refer back to it through their thattime
 * reference. Every scalar setter keeps the old value, stores the new one and fires a property
 * change under the field's name. Each list follows one split: the public addTo/removeFrom methods
 * only set or clear the child's thattime reference, while the internalAddTo/internalRemoveFrom
 * methods change the list itself and fire an event carrying a copy of the prior contents. The
 * public add, remove and set methods for the lists refuse to run once the object is disposed.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

/**
 * Relies on inherited getId, isDisposed, dispose, firePropertyChange and installLazyCollections,
 * and as a PropertyChangeListener it passes received events to the superclass.
 */
@SuppressWarnings("all")
public class TimeByDayDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {
  @Valid
  private Date theDate;
  
  private String theDay;
  
  private String theMonth;
  
  private String theQuarter;
  
  private String theYear;
  
  private String theWeek;
  
  /**
   * The int fields read 0 until a setter runs, and their setters box the old value to Integer
   * before firing the event.
   */
  private int dayOfMonth;
  
  private int dayOfWeek;
  
  private int weekOfYear;
  
  private int monthOfYear;
  
  private int monthOfQuarter;
  
  private int quarterOfYear;
  
  private String fiscalPeriod;
  
  /**
   * The four child lists start null and are replaced in the constructor through
   * installLazyCollections.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  private List<InventoryFactDto> inventories;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<ExpenseFactDto> expenses;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<SalesFactDto> sales;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<SalesOrderHeaderDto> salesorders;
  
  /**
   * Installs the lazy lists at once, so a freshly built DTO already has non-null collection
   * fields.
   */
  public TimeByDayDto() {
    installLazyCollections();
  }
  
  protected void installLazyCollections() {
    // Superclass collections are installed first, then the four child lists of this class.
    super.installLazyCollections();
    // Each list is bound to the current mapping context, the child DTO type and the child-side
    // path thattime.id; the id comes through a lambda, so it is read when the list needs it rather
    // than at construction time, and the intersection cast makes that lambda Serializable so it
    // can travel with this Serializable DTO.
    this.inventories = new OppositeDtoList(MappingContext.getCurrent(), InventoryFactDto.class, "thattime.id", ((Supplier<Object> & Serializable)() -> getId()), this);
    this.expenses = new OppositeDtoList(MappingContext.getCurrent(), ExpenseFactDto.class, "thattime.id", ((Supplier<Object> & Serializable)() -> getId()), this);
    this.sales = new OppositeDtoList(MappingContext.getCurrent(), SalesFactDto.class, "thattime.id", ((Supplier<Object> & Serializable)() -> getId()), this);
    this.salesorders = new OppositeDtoList(MappingContext.getCurrent(), SalesOrderHeaderDto.class, "thattime.id", ((Supplier<Object> & Serializable)() -> getId()), this);
  }
  
  /**
   * Guard called by every public list mutator; the exception message embeds this object's
   * toString.
   */
  private void checkDisposed() {
    if (isDisposed()) {
      throw new RuntimeException(new StringBuilder("Object already disposed: ").append(this).toString());
    }
  }
  
  @Dispose
  public void dispose() {
    // Makes dispose idempotent: a second call returns before reaching the superclass.
    if (isDisposed()) {
      return;
    }
    super.dispose();
  }
  
  public Date getTheDate() {
    return this.theDate;
  }
  
  /**
   * Same pattern in every scalar setter: keep the old value, assign, then fire the event under the
   * property name; unlike the list methods, no disposed check is made.
   */
  public void setTheDate(Date theDate) {
    Date oldTheDate = this.theDate;
    this.theDate = theDate;
    firePropertyChange("theDate", oldTheDate, theDate);
  }
  
  public String getTheDay() {
    return this.theDay;
  }
  
  public void setTheDay(String theDay) {
    String oldTheDay = this.theDay;
    this.theDay = theDay;
    firePropertyChange("theDay", oldTheDay, theDay);
  }
  
  public String getTheMonth() {
    return this.theMonth;
  }
  
  public void setTheMonth(String theMonth) {
    String oldTheMonth = this.theMonth;
    this.theMonth = theMonth;
    firePropertyChange("theMonth", oldTheMonth, theMonth);
  }
  
  public String getTheQuarter() {
    return this.theQuarter;
  }
  
  public void setTheQuarter(String theQuarter) {
    String oldTheQuarter = this.theQuarter;
    this.theQuarter = theQuarter;
    firePropertyChange("theQuarter", oldTheQuarter, theQuarter);
  }
  
  public String getTheYear() {
    return this.theYear;
  }
  
  public void setTheYear(String theYear) {
    String oldTheYear = this.theYear;
    this.theYear = theYear;
    firePropertyChange("theYear", oldTheYear, theYear);
  }
  
  public String getTheWeek() {
    return this.theWeek;
  }
  
  public void setTheWeek(String theWeek) {
    String oldTheWeek = this.theWeek;
    this.theWeek = theWeek;
    firePropertyChange("theWeek", oldTheWeek, theWeek);
  }
  
  public int getDayOfMonth() {
    return this.dayOfMonth;
  }
  
  public void setDayOfMonth(int dayOfMonth) {
    // Boxing the old int gives firePropertyChange object values; changing 0 to 15 fires dayOfMonth
    // with 0 and 15.
    Integer oldDayOfMonth = this.dayOfMonth;
    this.dayOfMonth = dayOfMonth;
    firePropertyChange("dayOfMonth", oldDayOfMonth, dayOfMonth);
  }
  
  public int getDayOfWeek() {
    return this.dayOfWeek;
  }
  
  public void setDayOfWeek(int dayOfWeek) {
    Integer oldDayOfWeek = this.dayOfWeek;
    this.dayOfWeek = dayOfWeek;
    firePropertyChange("dayOfWeek", oldDayOfWeek, dayOfWeek);
  }
  
  public int getWeekOfYear() {
    return this.weekOfYear;
  }
  
  public void setWeekOfYear(int weekOfYear) {
    Integer oldWeekOfYear = this.weekOfYear;
    this.weekOfYear = weekOfYear;
    firePropertyChange("weekOfYear", oldWeekOfYear, weekOfYear);
  }
  
  public int getMonthOfYear() {
    return this.monthOfYear;
  }
  
  public void setMonthOfYear(int monthOfYear) {
    Integer oldMonthOfYear = this.monthOfYear;
    this.monthOfYear = monthOfYear;
    firePropertyChange("monthOfYear", oldMonthOfYear, monthOfYear);
  }
  
  public int getMonthOfQuarter() {
    return this.monthOfQuarter;
  }
  
  public void setMonthOfQuarter(int monthOfQuarter) {
    Integer oldMonthOfQuarter = this.monthOfQuarter;
    this.monthOfQuarter = monthOfQuarter;
    firePropertyChange("monthOfQuarter", oldMonthOfQuarter, monthOfQuarter);
  }
  
  public int getQuarterOfYear() {
    return this.quarterOfYear;
  }
  
  public void setQuarterOfYear(int quarterOfYear) {
    Integer oldQuarterOfYear = this.quarterOfYear;
    this.quarterOfYear = quarterOfYear;
    firePropertyChange("quarterOfYear", oldQuarterOfYear, quarterOfYear);
  }
  
  public String getFiscalPeriod() {
    return this.fiscalPeriod;
  }
  
  public void setFiscalPeriod(String fiscalPeriod) {
    String oldFiscalPeriod = this.fiscalPeriod;
    this.fiscalPeriod = fiscalPeriod;
    firePropertyChange("fiscalPeriod", oldFiscalPeriod, fiscalPeriod);
  }
  
  public List<InventoryFactDto> getInventories() {
    // Read-only view over the live list: it reflects later changes, but add or remove through it
    // throws UnsupportedOperationException, so changes have to go through the methods below.
    return Collections.<InventoryFactDto>unmodifiableList(this.internalGetInventories());
  }
  
  public List<InventoryFactDto> internalGetInventories() {
    // Falls back to a plain ArrayList if the field is null, so callers of the internal getter
    // never receive null.
    if (inventories == null) {
      this.inventories = new ArrayList<InventoryFactDto>();
    }
    return inventories;
  }
  
  public void addToInventories(InventoryFactDto inventoryFactDto) {
    checkDisposed();
    // Only the child's back reference is set here; this list is not touched, and
    // internalAddToInventories is the method that appends to it.
    inventoryFactDto.setThattime(this);
    
  }
  
  public void removeFromInventories(InventoryFactDto inventoryFactDto) {
    checkDisposed();
    // Clears the child's back reference to null; taking the element out of this list is done by
    // internalRemoveFromInventories.
    inventoryFactDto.setThattime(null);
  }
  
  public void internalAddToInventories(InventoryFactDto inventoryFactDto) {
    // In mapping mode the add is skipped entirely: nothing is appended and no event fires.
    if (!MappingContext.isMappingMode()) {
    	List<InventoryFactDto> oldList = null;
	    // The old value must be a separate copy because the new value handed to the event is the
	    // same live list, mutated in place; an opposite list supplies its own copy(), any other
	    // list is copied into an ArrayList.
	    if(this.internalGetInventories() instanceof AbstractOppositeDtoList<?>) {
	    	oldList = ((AbstractOppositeDtoList<InventoryFactDto>)this.internalGetInventories()).copy();
	    } else {
		    oldList = new ArrayList<>(this.internalGetInventories());
	    }
    	this.internalGetInventories().add(inventoryFactDto);
    	// With [a, b] and adding c, the event carries old [a, b] and new [a, b, c].
    	firePropertyChange("inventories", oldList, this.internalGetInventories());
    }
  }
  
  public void internalRemoveFromInventories(InventoryFactDto inventoryFactDto) {
    // Unlike the add path, mapping mode still removes the element, only without snapshot or event.
    if (!MappingContext.isMappingMode()) {
    	List<InventoryFactDto> oldList = null;
	    if(this.internalGetInventories() instanceof AbstractOppositeDtoList<?>) {
	    	oldList = ((AbstractOppositeDtoList<InventoryFactDto>)this.internalGetInventories()).copy();
	    }else {
		    oldList = new ArrayList<>(this.internalGetInventories());
	    }
    	this.internalGetInventories().remove(inventoryFactDto);
    	firePropertyChange("inventories", oldList, this.internalGetInventories());
    }else {
    	this.internalGetInventories().remove(inventoryFactDto);
    }
  }
  
  /**
   * Detaches every current child through removeFromInventories, iterating an array snapshot of the
   * list, then attaches each child of the argument through addToInventories.
   */
  public void setInventories(final List<InventoryFactDto> inventories) {
    this.checkDisposed();
    
	// avoid a concurrent modification issue
    
    for (InventoryFactDto dto : this.internalGetInventories().toArray(new InventoryFactDto[this.inventories.size()])) {
      removeFromInventories(dto);
    }
     // A null argument detaches the current children and attaches nothing.
     if(inventories == null) return;
    for (InventoryFactDto dto : inventories) {
      addToInventories(dto);
    }
  }
  
  public List<ExpenseFactDto> getExpenses() {
    return Collections.<ExpenseFactDto>unmodifiableList(this.internalGetExpenses());
  }
  
  /**
   * Same null fallback as the inventory list, so the internal getter never returns null.
   */
  public List<ExpenseFactDto> internalGetExpenses() {
    if (expenses == null) {
      this.expenses = new ArrayList<ExpenseFactDto>();
    }
    return expenses;
  }
  
  public void addToExpenses(ExpenseFactDto expenseFactDto) {
    checkDisposed();
    // Sets the expense's thattime back reference only; internalAddToExpenses is what appends to
    // the list.
    expenseFactDto.setThattime(this);
    
  }
  
  public void removeFromExpenses(ExpenseFactDto expenseFactDto) {
    checkDisposed();
    expenseFactDto.setThattime(null);
  }
  
  public void internalAddToExpenses(ExpenseFactDto expenseFactDto) {
    // Skips the add and the event entirely in mapping mode; otherwise the prior contents are
    // copied before appending so the event has a distinct old value.
    if (!MappingContext.isMappingMode()) {
    	List<ExpenseFactDto> oldList = null;
	    if(this.internalGetExpenses() instanceof AbstractOppositeDtoList<?>) {
	    	oldList = ((AbstractOppositeDtoList<ExpenseFactDto>)this.internalGetExpenses()).copy();
	    } else {
		    oldList = new ArrayList<>(this.internalGetExpenses());
	    }
    	this.internalGetExpenses().add(expenseFactDto);
    	firePropertyChange("expenses", oldList, this.internalGetExpenses());
    }
  }
  
  public void internalRemoveFromExpenses(ExpenseFactDto expenseFactDto) {
    // Outside mapping mode the removal fires an event with the prior contents; in mapping mode the
    // element is still removed, silently.
    if (!MappingContext.isMappingMode()) {
    	List<ExpenseFactDto> oldList = null;
	    if(this.internalGetExpenses() instanceof AbstractOppositeDtoList<?>) {
	    	oldList = ((AbstractOppositeDtoList<ExpenseFactDto>)this.internalGetExpenses()).copy();
	    }else {
		    oldList = new ArrayList<>(this.internalGetExpenses());
	    }
    	this.internalGetExpenses().remove(expenseFactDto);
    	firePropertyChange("expenses", oldList, this.internalGetExpenses());
    }else {
    	this.internalGetExpenses().remove(expenseFactDto);
    }
  }
  
  /**
   * Detaches all current expenses, then attaches each new one; a null argument only detaches.
   */
  public void setExpenses(final List<ExpenseFactDto> expenses) {
    this.checkDisposed();
    
	// avoid a concurrent modification issue
    
    for (ExpenseFactDto dto : this.internalGetExpenses().toArray(new ExpenseFactDto[this.expenses.size()])) {
      removeFromExpenses(dto);
    }
     if(expenses == null) return;
    for (ExpenseFactDto dto : expenses) {
      addToExpenses(dto);
    }
  }
  
  public List<SalesFactDto> getSales() {
    return Collections.<SalesFactDto>unmodifiableList(this.internalGetSales());
  }
  
  /**
   * Same null fallback as the other child lists.
   */
  public List<SalesFactDto> internalGetSales() {
    if (sales == null) {
      this.sales = new ArrayList<SalesFactDto>();
    }
    return sales;
  }
  
  public void addToSales(SalesFactDto salesFactDto) {
    checkDisposed();
    // Sets the sale's thattime back reference only; the list grows through internalAddToSales.
    salesFactDto.setThattime(this);
    
  }
  
  public void removeFromSales(SalesFactDto salesFactDto) {
    checkDisposed();
    salesFactDto.setThattime(null);
  }
  
  public void internalAddToSales(SalesFactDto salesFactDto) {
    // Mapping mode skips both the add and the event; otherwise the prior contents are copied
    // first, because the event's new value is the live list.
    if (!MappingContext.isMappingMode()) {
    	List<SalesFactDto> oldList = null;
	    if(this.internalGetSales() instanceof AbstractOppositeDtoList<?>) {
	    	oldList = ((AbstractOppositeDtoList<SalesFactDto>)this.internalGetSales()).copy();
	    } else {
		    oldList = new ArrayList<>(this.internalGetSales());
	    }
    	this.internalGetSales().add(salesFactDto);
    	firePropertyChange("sales", oldList, this.internalGetSales());
    }
  }
  
  public void internalRemoveFromSales(SalesFactDto salesFactDto) {
    // Removal happens in both modes, but only outside mapping mode is a snapshot taken and an
    // event fired.
    if (!MappingContext.isMappingMode()) {
    	List<SalesFactDto> oldList = null;
	    if(this.internalGetSales() instanceof AbstractOppositeDtoList<?>) {
	    	oldList = ((AbstractOppositeDtoList<SalesFactDto>)this.internalGetSales()).copy();
	    }else {
		    oldList = new ArrayList<>(this.internalGetSales());
	    }
    	this.internalGetSales().remove(salesFactDto);
    	firePropertyChange("sales", oldList, this.internalGetSales());
    }else {
    	this.internalGetSales().remove(salesFactDto);
    }
  }
  
  /**
   * Detaches all current sales, then attaches each given one; null leaves the relation with
   * nothing attached.
   */
  public void setSales(final List<SalesFactDto> sales) {
    this.checkDisposed();
    
	// avoid a concurrent modification issue
    
    for (SalesFactDto dto : this.internalGetSales().toArray(new SalesFactDto[this.sales.size()])) {
      removeFromSales(dto);
    }
     if(sales == null) return;
    for (SalesFactDto dto : sales) {
      addToSales(dto);
    }
  }
  
  public List<SalesOrderHeaderDto> getSalesorders() {
    return Collections.<SalesOrderHeaderDto>unmodifiableList(this.internalGetSalesorders());
  }
  
  /**
   * Same null fallback as the other child lists.
   */
  public List<SalesOrderHeaderDto> internalGetSalesorders() {
    if (salesorders == null) {
      this.salesorders = new ArrayList<SalesOrderHeaderDto>();
    }
    return salesorders;
  }
  
  public void addToSalesorders(SalesOrderHeaderDto salesOrderHeaderDto) {
    checkDisposed();
    // Sets the order header's thattime back reference only; internalAddToSalesorders is what
    // appends.
    salesOrderHeaderDto.setThattime(this);
    
  }
  
  public void removeFromSalesorders(SalesOrderHeaderDto salesOrderHeaderDto) {
    checkDisposed();
    salesOrderHeaderDto.setThattime(null);
  }
  
  public void internalAddToSalesorders(SalesOrderHeaderDto salesOrderHeaderDto) {
    // Mapping mode skips both the add and the event; otherwise the old contents are copied before
    // appending.
    if (!MappingContext.isMappingMode()) {
    	List<SalesOrderHeaderDto> oldList = null;
	    if(this.internalGetSalesorders() instanceof AbstractOppositeDtoList<?>) {
	    	oldList = ((AbstractOppositeDtoList<SalesOrderHeaderDto>)this.internalGetSalesorders()).copy();
	    } else {
		    oldList = new ArrayList<>(this.internalGetSalesorders());
	    }
    	this.internalGetSalesorders().add(salesOrderHeaderDto);
    	firePropertyChange("salesorders", oldList, this.internalGetSalesorders());
    }
  }
  
  public void internalRemoveFromSalesorders(SalesOrderHeaderDto salesOrderHeaderDto) {
    // Removal happens in both modes; only outside mapping mode is the prior list copied and an
    // event fired.
    if (!MappingContext.isMappingMode()) {
    	List<SalesOrderHeaderDto> oldList = null;
	    if(this.internalGetSalesorders() instanceof AbstractOppositeDtoList<?>) {
	    	oldList = ((AbstractOppositeDtoList<SalesOrderHeaderDto>)this.internalGetSalesorders()).copy();
	    }else {
		    oldList = new ArrayList<>(this.internalGetSalesorders());
	    }
    	this.internalGetSalesorders().remove(salesOrderHeaderDto);
    	firePropertyChange("salesorders", oldList, this.internalGetSalesorders());
    }else {
    	this.internalGetSalesorders().remove(salesOrderHeaderDto);
    }
  }
  
  /**
   * Detaches all current order headers, then attaches each given one; a null argument only
   * detaches.
   */
  public void setSalesorders(final List<SalesOrderHeaderDto> salesorders) {
    this.checkDisposed();
    
	// avoid a concurrent modification issue
    
    for (SalesOrderHeaderDto dto : this.internalGetSalesorders().toArray(new SalesOrderHeaderDto[this.salesorders.size()])) {
      removeFromSalesorders(dto);
    }
     if(salesorders == null) return;
    for (SalesOrderHeaderDto dto : salesorders) {
      addToSalesorders(dto);
    }
  }
  
  /**
   * Forwards every received event to the superclass and adds no handling of its own.
   */
  @Override
  public void propertyChange(final PropertyChangeEvent event) {
    super.propertyChange(event);
    
  }
}
