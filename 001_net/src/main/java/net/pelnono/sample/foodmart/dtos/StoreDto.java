/*
 * Holds one store's data as a bindable object: scalar fields for name, address, floor areas and
 * amenity flags, two single references (city and company), and eight collections of dependent
 * records. Every setter saves the old value, assigns the new one and then reports both through
 * firePropertyChange, so listeners see each change. The city and company references are kept
 * two-sided: setting one first detaches this store from the previous owner and then attaches it to
 * the new one. The constructor fills the collections with OppositeDtoList instances keyed by
 * "store.id". Public add and remove calls only change the child's store; the list itself changes
 * only in the internalAddTo and internalRemoveFrom methods.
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
import org.eclipse.osbp.runtime.common.annotations.AsGrid;
import org.eclipse.osbp.runtime.common.annotations.AsTable;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.SideKick;
import org.eclipse.osbp.runtime.common.annotations.UIGroup;

/**
 * Inherits getId, isDisposed, dispose and firePropertyChange from BaseIDDto. It implements
 * PropertyChangeListener only by forwarding each event to the base class.
 */
@SuppressWarnings("all")
public class StoreDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {
  /**
   * storeName is the field marked as domain key. It shares the "basic" UI group with storeNumber,
   * manager, phone and fax.
   */
  @DomainKey
  @UIGroup(name = "basic")
  private String storeName;
  
  /**
   * A primitive int, so an unset store number reads as 0 rather than null.
   */
  @UIGroup(name = "basic")
  private int storeNumber;
  
  @UIGroup(name = "type")
  private String storeType;
  
  @UIGroup(name = "address")
  private String storeCity;
  
  @UIGroup(name = "address")
  private String storeStreetAddress;
  
  @UIGroup(name = "address")
  private String storeState;
  
  @UIGroup(name = "address")
  private String storePostalCode;
  
  @UIGroup(name = "address")
  private String storeCountry;
  
  @UIGroup(name = "basic")
  private String storeManager;
  
  @UIGroup(name = "basic")
  private String storePhone;
  
  @UIGroup(name = "basic")
  private String storeFax;
  
  @Valid
  @UIGroup(name = "type")
  private Date firstOpenedDate;
  
  @Valid
  @UIGroup(name = "type")
  private Date lastRemodelDate;
  
  @UIGroup(name = "type")
  private int storeSqft;
  
  @UIGroup(name = "type")
  private int grocerySqft;
  
  /**
   * Frozen and meat areas are doubles, while store and grocery areas are ints, so only these two
   * hold fractional values.
   */
  @UIGroup(name = "type")
  private double frozenSqft;
  
  @UIGroup(name = "type")
  private double meatSqft;
  
  /**
   * The amenity flags default to false, and their getters use the get prefix rather than is.
   */
  @UIGroup(name = "type")
  private boolean coffeeBar;
  
  @UIGroup(name = "type")
  private boolean videoStore;
  
  @UIGroup(name = "type")
  private boolean saladBar;
  
  @UIGroup(name = "type")
  private boolean preparedFood;
  
  @UIGroup(name = "type")
  private boolean florist;
  
  /**
   * A single reference that setCity keeps in step with the city's list of stores.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  @UIGroup(name = "address")
  @SideKick
  private CityDto city;
  
  @DomainReference
  @Valid
  @FilterDepth(depth = 0)
  @AsGrid
  private List<WarehouseDto> warehouses;
  
  /**
   * Shown as a table, whereas warehouses and registers are marked as grids.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  @AsTable
  private List<EmployeeDto> employees;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<ReserveEmployeeDto> reserveEmployees;
  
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
  @AsGrid
  private List<CashRegisterDto> registers;
  
  /**
   * Kept two-sided by setCompany in the same way as city, and placed in the "basic" UI group.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  @UIGroup(name = "basic")
  @SideKick
  private CompanyDto company;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<SalesOrderHeaderDto> storeOrders;
  
  /**
   * Calls super first so the base state exists before the lists are installed. No field has an
   * initializer, so the collections come only from installLazyCollections.
   */
  public StoreDto() {
    super();
    installLazyCollections();
  }
  
  /**
   * Chains to the base hook first and then builds each of the eight lists. Each list gets the
   * current MappingContext, the element class, the path "store.id" and this store as owner. The
   * supplier calls getId() every time it runs, so an id assigned after construction is still seen.
   * The intersection cast with Serializable makes each lambda serializable, so the lists can
   * travel with this Serializable object.
   */
  protected void installLazyCollections() {
    super.installLazyCollections();
    warehouses = new OppositeDtoList(MappingContext.getCurrent(), WarehouseDto.class, "store.id", ((Supplier<Object> & Serializable) () -> {
          return getId();
        }), this);
    employees = new OppositeDtoList(MappingContext.getCurrent(), EmployeeDto.class, "store.id", ((Supplier<Object> & Serializable) () -> {
          return getId();
        }), this);
    reserveEmployees = new OppositeDtoList(MappingContext.getCurrent(), ReserveEmployeeDto.class, "store.id", ((Supplier<Object> & Serializable) () -> {
          return getId();
        }), this);
    inventories = new OppositeDtoList(MappingContext.getCurrent(), InventoryFactDto.class, "store.id", ((Supplier<Object> & Serializable) () -> {
          return getId();
        }), this);
    expenses = new OppositeDtoList(MappingContext.getCurrent(), ExpenseFactDto.class, "store.id", ((Supplier<Object> & Serializable) () -> {
          return getId();
        }), this);
    sales = new OppositeDtoList(MappingContext.getCurrent(), SalesFactDto.class, "store.id", ((Supplier<Object> & Serializable) () -> {
          return getId();
        }), this);
    registers = new OppositeDtoList(MappingContext.getCurrent(), CashRegisterDto.class, "store.id", ((Supplier<Object> & Serializable) () -> {
          return getId();
        }), this);
    storeOrders = new OppositeDtoList(MappingContext.getCurrent(), SalesOrderHeaderDto.class, "store.id", ((Supplier<Object> & Serializable) () -> {
          return getId();
        }), this);
  }
  
  /**
   * Guards only the reference and collection mutators. The scalar setters and all getters never
   * call it, so they keep working after dispose. The exception message includes this object's
   * toString.
   */
  private void checkDisposed() {
    if (isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  /**
   * Idempotent: a second call returns at once instead of running the base dispose again. No
   * reference or collection is detached here; only BaseIDDto.dispose runs.
   */
  @Dispose
  @Override
  public void dispose() {
    if (isDisposed())
      return;
    super.dispose();
  }
  
  public String getStoreName() {
    return storeName;
  }
  
  /**
   * The old value is read before assigning, so the event carries both old and new. Every scalar
   * setter below follows the same three steps, and none checks for null or format.
   */
  public void setStoreName(final String storeName) {
    String oldStoreName = this.storeName;
    this.storeName = storeName;
    firePropertyChange("storeName", oldStoreName, storeName);
  }
  
  public int getStoreNumber() {
    return storeNumber;
  }
  
  /**
   * The old int is boxed into an Integer and the new one is autoboxed at the call, because
   * firePropertyChange takes objects. For example, changing 5 to 7 reports Integer 5 and Integer
   * 7.
   */
  public void setStoreNumber(final int storeNumber) {
    Integer oldStoreNumber = this.storeNumber;
    this.storeNumber = storeNumber;
    firePropertyChange("storeNumber", oldStoreNumber, storeNumber);
  }
  
  public String getStoreType() {
    return storeType;
  }
  
  public void setStoreType(final String storeType) {
    String oldStoreType = this.storeType;
    this.storeType = storeType;
    firePropertyChange("storeType", oldStoreType, storeType);
  }
  
  public String getStoreCity() {
    return storeCity;
  }
  
  public void setStoreCity(final String storeCity) {
    String oldStoreCity = this.storeCity;
    this.storeCity = storeCity;
    firePropertyChange("storeCity", oldStoreCity, storeCity);
  }
  
  public String getStoreStreetAddress() {
    return storeStreetAddress;
  }
  
  public void setStoreStreetAddress(final String storeStreetAddress) {
    String oldStoreStreetAddress = this.storeStreetAddress;
    this.storeStreetAddress = storeStreetAddress;
    firePropertyChange("storeStreetAddress", oldStoreStreetAddress, storeStreetAddress);
  }
  
  public String getStoreState() {
    return storeState;
  }
  
  public void setStoreState(final String storeState) {
    String oldStoreState = this.storeState;
    this.storeState = storeState;
    firePropertyChange("storeState", oldStoreState, storeState);
  }
  
  public String getStorePostalCode() {
    return storePostalCode;
  }
  
  public void setStorePostalCode(final String storePostalCode) {
    String oldStorePostalCode = this.storePostalCode;
    this.storePostalCode = storePostalCode;
    firePropertyChange("storePostalCode", oldStorePostalCode, storePostalCode);
  }
  
  public String getStoreCountry() {
    return storeCountry;
  }
  
  public void setStoreCountry(final String storeCountry) {
    String oldStoreCountry = this.storeCountry;
    this.storeCountry = storeCountry;
    firePropertyChange("storeCountry", oldStoreCountry, storeCountry);
  }
  
  public String getStoreManager() {
    return storeManager;
  }
  
  public void setStoreManager(final String storeManager) {
    String oldStoreManager = this.storeManager;
    this.storeManager = storeManager;
    firePropertyChange("storeManager", oldStoreManager, storeManager);
  }
  
  public String getStorePhone() {
    return storePhone;
  }
  
  public void setStorePhone(final String storePhone) {
    String oldStorePhone = this.storePhone;
    this.storePhone = storePhone;
    firePropertyChange("storePhone", oldStorePhone, storePhone);
  }
  
  public String getStoreFax() {
    return storeFax;
  }
  
  public void setStoreFax(final String storeFax) {
    String oldStoreFax = this.storeFax;
    this.storeFax = storeFax;
    firePropertyChange("storeFax", oldStoreFax, storeFax);
  }
  
  public Date getFirstOpenedDate() {
    return firstOpenedDate;
  }
  
  /**
   * Passing null clears the date, and the event reports the previous Date as the old value.
   */
  public void setFirstOpenedDate(final Date firstOpenedDate) {
    Date oldFirstOpenedDate = this.firstOpenedDate;
    this.firstOpenedDate = firstOpenedDate;
    firePropertyChange("firstOpenedDate", oldFirstOpenedDate, firstOpenedDate);
  }
  
  public Date getLastRemodelDate() {
    return lastRemodelDate;
  }
  
  public void setLastRemodelDate(final Date lastRemodelDate) {
    Date oldLastRemodelDate = this.lastRemodelDate;
    this.lastRemodelDate = lastRemodelDate;
    firePropertyChange("lastRemodelDate", oldLastRemodelDate, lastRemodelDate);
  }
  
  public int getStoreSqft() {
    return storeSqft;
  }
  
  public void setStoreSqft(final int storeSqft) {
    Integer oldStoreSqft = this.storeSqft;
    this.storeSqft = storeSqft;
    firePropertyChange("storeSqft", oldStoreSqft, storeSqft);
  }
  
  public int getGrocerySqft() {
    return grocerySqft;
  }
  
  public void setGrocerySqft(final int grocerySqft) {
    Integer oldGrocerySqft = this.grocerySqft;
    this.grocerySqft = grocerySqft;
    firePropertyChange("grocerySqft", oldGrocerySqft, grocerySqft);
  }
  
  public double getFrozenSqft() {
    return frozenSqft;
  }
  
  /**
   * Boxed as Double, so changing 10.0 to 12.5 reports Double 10.0 and Double 12.5.
   */
  public void setFrozenSqft(final double frozenSqft) {
    Double oldFrozenSqft = this.frozenSqft;
    this.frozenSqft = frozenSqft;
    firePropertyChange("frozenSqft", oldFrozenSqft, frozenSqft);
  }
  
  public double getMeatSqft() {
    return meatSqft;
  }
  
  public void setMeatSqft(final double meatSqft) {
    Double oldMeatSqft = this.meatSqft;
    this.meatSqft = meatSqft;
    firePropertyChange("meatSqft", oldMeatSqft, meatSqft);
  }
  
  public boolean getCoffeeBar() {
    return coffeeBar;
  }
  
  /**
   * Boxed as Boolean, so turning the flag on reports false as old and true as new.
   */
  public void setCoffeeBar(final boolean coffeeBar) {
    Boolean oldCoffeeBar = this.coffeeBar;
    this.coffeeBar = coffeeBar;
    firePropertyChange("coffeeBar", oldCoffeeBar, coffeeBar);
  }
  
  public boolean getVideoStore() {
    return videoStore;
  }
  
  public void setVideoStore(final boolean videoStore) {
    Boolean oldVideoStore = this.videoStore;
    this.videoStore = videoStore;
    firePropertyChange("videoStore", oldVideoStore, videoStore);
  }
  
  public boolean getSaladBar() {
    return saladBar;
  }
  
  public void setSaladBar(final boolean saladBar) {
    Boolean oldSaladBar = this.saladBar;
    this.saladBar = saladBar;
    firePropertyChange("saladBar", oldSaladBar, saladBar);
  }
  
  public boolean getPreparedFood() {
    return preparedFood;
  }
  
  public void setPreparedFood(final boolean preparedFood) {
    Boolean oldPreparedFood = this.preparedFood;
    this.preparedFood = preparedFood;
    firePropertyChange("preparedFood", oldPreparedFood, preparedFood);
  }
  
  public boolean getFlorist() {
    return florist;
  }
  
  public void setFlorist(final boolean florist) {
    Boolean oldFlorist = this.florist;
    this.florist = florist;
    firePropertyChange("florist", oldFlorist, florist);
  }
  
  public CityDto getCity() {
    return city;
  }
  
  /**
   * Order matters: the old city drops this store before the field changes, and the new city adds
   * it afterwards. Moving from city A to city B therefore calls A.internalRemoveFromStores, fires
   * "city" with A and B, and then calls B.internalAddToStores. Passing null only detaches from A.
   * Setting the same city again removes it and then re-adds it.
   */
  public void setCity(final CityDto city) {
    checkDisposed();
    if (this.city != null) {
      this.city.internalRemoveFromStores(this);
    }
    internalSetCity(city);
    if (this.city != null) {
      this.city.internalAddToStores(this);
    }
  }
  
  /**
   * Assigns and fires without touching either city's store list. setCity calls it between
   * detaching from the old city and attaching to the new one.
   */
  public void internalSetCity(final CityDto city) {
    CityDto oldCity = this.city;
    this.city = city;
    firePropertyChange("city", oldCity, city);
  }
  
  /**
   * Returns a read-only view that still reflects later changes. Callers must use addToWarehouses
   * or removeFromWarehouses to change the list.
   */
  public List<WarehouseDto> getWarehouses() {
    return Collections.unmodifiableList(internalGetWarehouses());
  }
  
  /**
   * Creates a plain ArrayList only when the field is null, so callers always receive a mutable
   * list to add to or remove from.
   */
  public List<WarehouseDto> internalGetWarehouses() {
    if (this.warehouses == null) {
      this.warehouses = new ArrayList<WarehouseDto>();
    }
    return this.warehouses;
  }
  
  /**
   * Changes only the warehouse's store reference. This list changes only if that call reaches
   * internalAddToWarehouses. A null argument passes the dispose check and then fails with
   * NullPointerException.
   */
  public void addToWarehouses(final WarehouseDto warehouseDto) {
    checkDisposed();
    warehouseDto.setStore(this);
  }
  
  public void removeFromWarehouses(final WarehouseDto warehouseDto) {
    checkDisposed();
    warehouseDto.setStore(null);
  }
  
  /**
   * Outside mapping mode it snapshots the list, adds the entry and fires "warehouses" with the
   * snapshot as old value. In mapping mode this call leaves the list unchanged.
   */
  public void internalAddToWarehouses(final WarehouseDto warehouseDto) {
    if (!MappingContext.isMappingMode()) {
      List<WarehouseDto> oldList = null;
      		
      // The snapshot must be a separate list. Passing the live list as old value would make old
      // and new the same object once the add happens.
      if (internalGetWarehouses() instanceof AbstractOppositeDtoList) {
      		oldList = ((AbstractOppositeDtoList<WarehouseDto>) internalGetWarehouses()).copy();
      } else {
      		oldList = new ArrayList<WarehouseDto>(internalGetWarehouses());
      }
      // No duplicate check is made here.
      internalGetWarehouses().add(warehouseDto);
      firePropertyChange("warehouses", oldList, internalGetWarehouses());
    }
  }
  
  /**
   * Both branches remove the first matching entry. Only the branch outside mapping mode takes a
   * snapshot and fires "warehouses"; in mapping mode the removal is silent.
   */
  public void internalRemoveFromWarehouses(final WarehouseDto warehouseDto) {
    if (!MappingContext.isMappingMode()) {
      List<WarehouseDto> oldList = null;
      		
      if (internalGetWarehouses() instanceof AbstractOppositeDtoList) {
      		oldList = ((AbstractOppositeDtoList<WarehouseDto>) internalGetWarehouses()).copy();
      } else {
      		oldList = new ArrayList<WarehouseDto>(internalGetWarehouses());
      }
      internalGetWarehouses().remove(warehouseDto);
      firePropertyChange("warehouses", oldList, internalGetWarehouses());
    } else {
      internalGetWarehouses().remove(warehouseDto);
    }
  }
  
  /**
   * Empties the current list, then adds each given warehouse. With current entries [A, B] and
   * argument [B, C], A and B are detached first and then B and C are attached, so B fires both a
   * removal and an addition. A null argument leaves the list empty.
   */
  public void setWarehouses(final List<WarehouseDto> warehouses) {
    checkDisposed();
    // The receiver internalGetWarehouses() is evaluated before the array size, so the field is
    // non-null when size() runs. The loop walks this array rather than the list, because each
    // removal can shrink the live list while it is being iterated.
    WarehouseDto[] _array = this.internalGetWarehouses().toArray(new WarehouseDto[this.warehouses.size()]);
    for (WarehouseDto obj: _array) {
    	this.removeFromWarehouses(obj);
    }
    if (warehouses == null) {
      return;
    }
    for (WarehouseDto _obj: warehouses) {
    	this.addToWarehouses(_obj);
    }
  }
  
  /**
   * A read-only view of the employees. The instances are shared, so an employee changed through
   * this view still fires its own events.
   */
  public List<EmployeeDto> getEmployees() {
    return Collections.unmodifiableList(internalGetEmployees());
  }
  
  public List<EmployeeDto> internalGetEmployees() {
    if (this.employees == null) {
      this.employees = new ArrayList<EmployeeDto>();
    }
    return this.employees;
  }
  
  /**
   * Employees join this store only through EmployeeDto.setStore. Calling internalAddToEmployees
   * directly skips that step and leaves the employee's own store reference unchanged.
   */
  public void addToEmployees(final EmployeeDto employeeDto) {
    checkDisposed();
    employeeDto.setStore(this);
  }
  
  public void removeFromEmployees(final EmployeeDto employeeDto) {
    checkDisposed();
    employeeDto.setStore(null);
  }
  
  /**
   * The same snapshot-add-fire sequence as warehouses, under the property name "employees".
   */
  public void internalAddToEmployees(final EmployeeDto employeeDto) {
    if (!MappingContext.isMappingMode()) {
      List<EmployeeDto> oldList = null;
      		
      if (internalGetEmployees() instanceof AbstractOppositeDtoList) {
      		oldList = ((AbstractOppositeDtoList<EmployeeDto>) internalGetEmployees()).copy();
      } else {
      		oldList = new ArrayList<EmployeeDto>(internalGetEmployees());
      }
      internalGetEmployees().add(employeeDto);
      firePropertyChange("employees", oldList, internalGetEmployees());
    }
  }
  
  /**
   * In mapping mode the employee is removed without any event, so listeners are not told about
   * that change.
   */
  public void internalRemoveFromEmployees(final EmployeeDto employeeDto) {
    if (!MappingContext.isMappingMode()) {
      List<EmployeeDto> oldList = null;
      		
      if (internalGetEmployees() instanceof AbstractOppositeDtoList) {
      		oldList = ((AbstractOppositeDtoList<EmployeeDto>) internalGetEmployees()).copy();
      } else {
      		oldList = new ArrayList<EmployeeDto>(internalGetEmployees());
      }
      internalGetEmployees().remove(employeeDto);
      firePropertyChange("employees", oldList, internalGetEmployees());
    } else {
      internalGetEmployees().remove(employeeDto);
    }
  }
  
  /**
   * Replacing [X] with [X] still detaches and then re-attaches X, producing two list events rather
   * than none.
   */
  public void setEmployees(final List<EmployeeDto> employees) {
    checkDisposed();
    EmployeeDto[] _array = this.internalGetEmployees().toArray(new EmployeeDto[this.employees.size()]);
    for (EmployeeDto obj: _array) {
    	this.removeFromEmployees(obj);
    }
    if (employees == null) {
      return;
    }
    for (EmployeeDto _obj: employees) {
    	this.addToEmployees(_obj);
    }
  }
  
  /**
   * A separate list of ReserveEmployeeDto entries. It is kept apart from employees even though
   * both link through "store.id".
   */
  public List<ReserveEmployeeDto> getReserveEmployees() {
    return Collections.unmodifiableList(internalGetReserveEmployees());
  }
  
  public List<ReserveEmployeeDto> internalGetReserveEmployees() {
    if (this.reserveEmployees == null) {
      this.reserveEmployees = new ArrayList<ReserveEmployeeDto>();
    }
    return this.reserveEmployees;
  }
  
  /**
   * It fails after dispose before touching the reserve employee.
   */
  public void addToReserveEmployees(final ReserveEmployeeDto reserveEmployeeDto) {
    checkDisposed();
    reserveEmployeeDto.setStore(this);
  }
  
  public void removeFromReserveEmployees(final ReserveEmployeeDto reserveEmployeeDto) {
    checkDisposed();
    reserveEmployeeDto.setStore(null);
  }
  
  /**
   * The event name "reserveEmployees" must match the field name that bound listeners observe.
   */
  public void internalAddToReserveEmployees(final ReserveEmployeeDto reserveEmployeeDto) {
    if (!MappingContext.isMappingMode()) {
      List<ReserveEmployeeDto> oldList = null;
      		
      if (internalGetReserveEmployees() instanceof AbstractOppositeDtoList) {
      		oldList = ((AbstractOppositeDtoList<ReserveEmployeeDto>) internalGetReserveEmployees()).copy();
      } else {
      		oldList = new ArrayList<ReserveEmployeeDto>(internalGetReserveEmployees());
      }
      internalGetReserveEmployees().add(reserveEmployeeDto);
      firePropertyChange("reserveEmployees", oldList, internalGetReserveEmployees());
    }
  }
  
  /**
   * remove(Object) drops at most one occurrence, so a duplicated entry needs one call per copy.
   */
  public void internalRemoveFromReserveEmployees(final ReserveEmployeeDto reserveEmployeeDto) {
    if (!MappingContext.isMappingMode()) {
      List<ReserveEmployeeDto> oldList = null;
      		
      if (internalGetReserveEmployees() instanceof AbstractOppositeDtoList) {
      		oldList = ((AbstractOppositeDtoList<ReserveEmployeeDto>) internalGetReserveEmployees()).copy();
      } else {
      		oldList = new ArrayList<ReserveEmployeeDto>(internalGetReserveEmployees());
      }
      internalGetReserveEmployees().remove(reserveEmployeeDto);
      firePropertyChange("reserveEmployees", oldList, internalGetReserveEmployees());
    } else {
      internalGetReserveEmployees().remove(reserveEmployeeDto);
    }
  }
  
  /**
   * The arguments are read only after every current entry has been detached. Passing this store's
   * own live list would therefore iterate a list that the removals have already emptied.
   */
  public void setReserveEmployees(final List<ReserveEmployeeDto> reserveEmployees) {
    checkDisposed();
    ReserveEmployeeDto[] _array = this.internalGetReserveEmployees().toArray(new ReserveEmployeeDto[this.reserveEmployees.size()]);
    for (ReserveEmployeeDto obj: _array) {
    	this.removeFromReserveEmployees(obj);
    }
    if (reserveEmployees == null) {
      return;
    }
    for (ReserveEmployeeDto _obj: reserveEmployees) {
    	this.addToReserveEmployees(_obj);
    }
  }
  
  /**
   * The inventory facts are exposed as a view, and the underlying list is built in the
   * constructor.
   */
  public List<InventoryFactDto> getInventories() {
    return Collections.unmodifiableList(internalGetInventories());
  }
  
  public List<InventoryFactDto> internalGetInventories() {
    if (this.inventories == null) {
      this.inventories = new ArrayList<InventoryFactDto>();
    }
    return this.inventories;
  }
  
  /**
   * Only the fact's store reference changes here, and the dispose check comes first.
   */
  public void addToInventories(final InventoryFactDto inventoryFactDto) {
    checkDisposed();
    inventoryFactDto.setStore(this);
  }
  
  public void removeFromInventories(final InventoryFactDto inventoryFactDto) {
    checkDisposed();
    inventoryFactDto.setStore(null);
  }
  
  /**
   * A copy from AbstractOppositeDtoList.copy() is used when the list is that type; any other list
   * is copied into a new ArrayList.
   */
  public void internalAddToInventories(final InventoryFactDto inventoryFactDto) {
    if (!MappingContext.isMappingMode()) {
      List<InventoryFactDto> oldList = null;
      		
      if (internalGetInventories() instanceof AbstractOppositeDtoList) {
      		oldList = ((AbstractOppositeDtoList<InventoryFactDto>) internalGetInventories()).copy();
      } else {
      		oldList = new ArrayList<InventoryFactDto>(internalGetInventories());
      }
      internalGetInventories().add(inventoryFactDto);
      firePropertyChange("inventories", oldList, internalGetInventories());
    }
  }
  
  /**
   * Outside mapping mode "inventories" fires with old and new contents even when the fact was not
   * in the list.
   */
  public void internalRemoveFromInventories(final InventoryFactDto inventoryFactDto) {
    if (!MappingContext.isMappingMode()) {
      List<InventoryFactDto> oldList = null;
      		
      if (internalGetInventories() instanceof AbstractOppositeDtoList) {
      		oldList = ((AbstractOppositeDtoList<InventoryFactDto>) internalGetInventories()).copy();
      } else {
      		oldList = new ArrayList<InventoryFactDto>(internalGetInventories());
      }
      internalGetInventories().remove(inventoryFactDto);
      firePropertyChange("inventories", oldList, internalGetInventories());
    } else {
      internalGetInventories().remove(inventoryFactDto);
    }
  }
  
  /**
   * A null argument simply clears the list: with three current facts, three removals run and
   * nothing is added.
   */
  public void setInventories(final List<InventoryFactDto> inventories) {
    checkDisposed();
    InventoryFactDto[] _array = this.internalGetInventories().toArray(new InventoryFactDto[this.inventories.size()]);
    for (InventoryFactDto obj: _array) {
    	this.removeFromInventories(obj);
    }
    if (inventories == null) {
      return;
    }
    for (InventoryFactDto _obj: inventories) {
    	this.addToInventories(_obj);
    }
  }
  
  /**
   * Expense facts follow the same view and internal list split as the other collections.
   */
  public List<ExpenseFactDto> getExpenses() {
    return Collections.unmodifiableList(internalGetExpenses());
  }
  
  public List<ExpenseFactDto> internalGetExpenses() {
    if (this.expenses == null) {
      this.expenses = new ArrayList<ExpenseFactDto>();
    }
    return this.expenses;
  }
  
  /**
   * Attaching an expense that already belongs to another store leaves it to the expense's setStore
   * to handle the old owner.
   */
  public void addToExpenses(final ExpenseFactDto expenseFactDto) {
    checkDisposed();
    expenseFactDto.setStore(this);
  }
  
  public void removeFromExpenses(final ExpenseFactDto expenseFactDto) {
    checkDisposed();
    expenseFactDto.setStore(null);
  }
  
  /**
   * The copy is taken before the add, so old value and new value differ by exactly the added
   * expense.
   */
  public void internalAddToExpenses(final ExpenseFactDto expenseFactDto) {
    if (!MappingContext.isMappingMode()) {
      List<ExpenseFactDto> oldList = null;
      		
      if (internalGetExpenses() instanceof AbstractOppositeDtoList) {
      		oldList = ((AbstractOppositeDtoList<ExpenseFactDto>) internalGetExpenses()).copy();
      } else {
      		oldList = new ArrayList<ExpenseFactDto>(internalGetExpenses());
      }
      internalGetExpenses().add(expenseFactDto);
      firePropertyChange("expenses", oldList, internalGetExpenses());
    }
  }
  
  /**
   * Listeners bound to "expenses" see the removal only outside mapping mode.
   */
  public void internalRemoveFromExpenses(final ExpenseFactDto expenseFactDto) {
    if (!MappingContext.isMappingMode()) {
      List<ExpenseFactDto> oldList = null;
      		
      if (internalGetExpenses() instanceof AbstractOppositeDtoList) {
      		oldList = ((AbstractOppositeDtoList<ExpenseFactDto>) internalGetExpenses()).copy();
      } else {
      		oldList = new ArrayList<ExpenseFactDto>(internalGetExpenses());
      }
      internalGetExpenses().remove(expenseFactDto);
      firePropertyChange("expenses", oldList, internalGetExpenses());
    } else {
      internalGetExpenses().remove(expenseFactDto);
    }
  }
  
  /**
   * The removals go through removeFromExpenses, so each one also clears the expense's store
   * reference.
   */
  public void setExpenses(final List<ExpenseFactDto> expenses) {
    checkDisposed();
    ExpenseFactDto[] _array = this.internalGetExpenses().toArray(new ExpenseFactDto[this.expenses.size()]);
    for (ExpenseFactDto obj: _array) {
    	this.removeFromExpenses(obj);
    }
    if (expenses == null) {
      return;
    }
    for (ExpenseFactDto _obj: expenses) {
    	this.addToExpenses(_obj);
    }
  }
  
  /**
   * Sales facts are read through this unmodifiable view.
   */
  public List<SalesFactDto> getSales() {
    return Collections.unmodifiableList(internalGetSales());
  }
  
  public List<SalesFactDto> internalGetSales() {
    if (this.sales == null) {
      this.sales = new ArrayList<SalesFactDto>();
    }
    return this.sales;
  }
  
  /**
   * Fails with RuntimeException if this store was disposed.
   */
  public void addToSales(final SalesFactDto salesFactDto) {
    checkDisposed();
    salesFactDto.setStore(this);
  }
  
  public void removeFromSales(final SalesFactDto salesFactDto) {
    checkDisposed();
    salesFactDto.setStore(null);
  }
  
  /**
   * Fires "sales" after the add, with the earlier contents as old value.
   */
  public void internalAddToSales(final SalesFactDto salesFactDto) {
    if (!MappingContext.isMappingMode()) {
      List<SalesFactDto> oldList = null;
      		
      if (internalGetSales() instanceof AbstractOppositeDtoList) {
      		oldList = ((AbstractOppositeDtoList<SalesFactDto>) internalGetSales()).copy();
      } else {
      		oldList = new ArrayList<SalesFactDto>(internalGetSales());
      }
      internalGetSales().add(salesFactDto);
      firePropertyChange("sales", oldList, internalGetSales());
    }
  }
  
  /**
   * The mapping-mode branch exists so removals still apply silently during mapping.
   */
  public void internalRemoveFromSales(final SalesFactDto salesFactDto) {
    if (!MappingContext.isMappingMode()) {
      List<SalesFactDto> oldList = null;
      		
      if (internalGetSales() instanceof AbstractOppositeDtoList) {
      		oldList = ((AbstractOppositeDtoList<SalesFactDto>) internalGetSales()).copy();
      } else {
      		oldList = new ArrayList<SalesFactDto>(internalGetSales());
      }
      internalGetSales().remove(salesFactDto);
      firePropertyChange("sales", oldList, internalGetSales());
    } else {
      internalGetSales().remove(salesFactDto);
    }
  }
  
  /**
   * For current [S1] and argument [S2, S3], one removal and two additions run, firing three list
   * events.
   */
  public void setSales(final List<SalesFactDto> sales) {
    checkDisposed();
    SalesFactDto[] _array = this.internalGetSales().toArray(new SalesFactDto[this.sales.size()]);
    for (SalesFactDto obj: _array) {
    	this.removeFromSales(obj);
    }
    if (sales == null) {
      return;
    }
    for (SalesFactDto _obj: sales) {
    	this.addToSales(_obj);
    }
  }
  
  /**
   * Cash registers are exposed read-only, and the field is marked for grid display.
   */
  public List<CashRegisterDto> getRegisters() {
    return Collections.unmodifiableList(internalGetRegisters());
  }
  
  public List<CashRegisterDto> internalGetRegisters() {
    if (this.registers == null) {
      this.registers = new ArrayList<CashRegisterDto>();
    }
    return this.registers;
  }
  
  /**
   * The register is linked by setting its store; this list is not touched here.
   */
  public void addToRegisters(final CashRegisterDto cashRegisterDto) {
    checkDisposed();
    cashRegisterDto.setStore(this);
  }
  
  public void removeFromRegisters(final CashRegisterDto cashRegisterDto) {
    checkDisposed();
    cashRegisterDto.setStore(null);
  }
  
  /**
   * The snapshot and event use the property name "registers", not the element type name.
   */
  public void internalAddToRegisters(final CashRegisterDto cashRegisterDto) {
    if (!MappingContext.isMappingMode()) {
      List<CashRegisterDto> oldList = null;
      		
      if (internalGetRegisters() instanceof AbstractOppositeDtoList) {
      		oldList = ((AbstractOppositeDtoList<CashRegisterDto>) internalGetRegisters()).copy();
      } else {
      		oldList = new ArrayList<CashRegisterDto>(internalGetRegisters());
      }
      internalGetRegisters().add(cashRegisterDto);
      firePropertyChange("registers", oldList, internalGetRegisters());
    }
  }
  
  /**
   * A removal outside mapping mode always fires "registers", even if the list already lacked the
   * entry.
   */
  public void internalRemoveFromRegisters(final CashRegisterDto cashRegisterDto) {
    if (!MappingContext.isMappingMode()) {
      List<CashRegisterDto> oldList = null;
      		
      if (internalGetRegisters() instanceof AbstractOppositeDtoList) {
      		oldList = ((AbstractOppositeDtoList<CashRegisterDto>) internalGetRegisters()).copy();
      } else {
      		oldList = new ArrayList<CashRegisterDto>(internalGetRegisters());
      }
      internalGetRegisters().remove(cashRegisterDto);
      firePropertyChange("registers", oldList, internalGetRegisters());
    } else {
      internalGetRegisters().remove(cashRegisterDto);
    }
  }
  
  /**
   * The array is sized from the current list, so every existing register is detached before any
   * new one is added.
   */
  public void setRegisters(final List<CashRegisterDto> registers) {
    checkDisposed();
    CashRegisterDto[] _array = this.internalGetRegisters().toArray(new CashRegisterDto[this.registers.size()]);
    for (CashRegisterDto obj: _array) {
    	this.removeFromRegisters(obj);
    }
    if (registers == null) {
      return;
    }
    for (CashRegisterDto _obj: registers) {
    	this.addToRegisters(_obj);
    }
  }
  
  /**
   * A single owning company, kept two-sided by setCompany.
   */
  public CompanyDto getCompany() {
    return company;
  }
  
  /**
   * Mirrors setCity: the old company drops this store, internalSetCompany assigns and fires
   * "company", and then the new company adds this store. Passing null only detaches.
   */
  public void setCompany(final CompanyDto company) {
    checkDisposed();
    if (this.company != null) {
      this.company.internalRemoveFromStores(this);
    }
    internalSetCompany(company);
    if (this.company != null) {
      this.company.internalAddToStores(this);
    }
  }
  
  /**
   * Assigns and fires without touching any company's store list. Callers that bypass setCompany
   * must update the other side themselves.
   */
  public void internalSetCompany(final CompanyDto company) {
    CompanyDto oldCompany = this.company;
    this.company = company;
    firePropertyChange("company", oldCompany, company);
  }
  
  /**
   * A read-only view of the sales order headers.
   */
  public List<SalesOrderHeaderDto> getStoreOrders() {
    return Collections.unmodifiableList(internalGetStoreOrders());
  }
  
  public List<SalesOrderHeaderDto> internalGetStoreOrders() {
    if (this.storeOrders == null) {
      this.storeOrders = new ArrayList<SalesOrderHeaderDto>();
    }
    return this.storeOrders;
  }
  
  /**
   * The order header is attached by setting its store to this one.
   */
  public void addToStoreOrders(final SalesOrderHeaderDto salesOrderHeaderDto) {
    checkDisposed();
    salesOrderHeaderDto.setStore(this);
  }
  
  public void removeFromStoreOrders(final SalesOrderHeaderDto salesOrderHeaderDto) {
    checkDisposed();
    salesOrderHeaderDto.setStore(null);
  }
  
  /**
   * The event is named "storeOrders", matching the field, although the elements are
   * SalesOrderHeaderDto.
   */
  public void internalAddToStoreOrders(final SalesOrderHeaderDto salesOrderHeaderDto) {
    if (!MappingContext.isMappingMode()) {
      List<SalesOrderHeaderDto> oldList = null;
      		
      if (internalGetStoreOrders() instanceof AbstractOppositeDtoList) {
      		oldList = ((AbstractOppositeDtoList<SalesOrderHeaderDto>) internalGetStoreOrders()).copy();
      } else {
      		oldList = new ArrayList<SalesOrderHeaderDto>(internalGetStoreOrders());
      }
      internalGetStoreOrders().add(salesOrderHeaderDto);
      firePropertyChange("storeOrders", oldList, internalGetStoreOrders());
    }
  }
  
  /**
   * As in the other collections, mapping mode removes the entry without an event.
   */
  public void internalRemoveFromStoreOrders(final SalesOrderHeaderDto salesOrderHeaderDto) {
    if (!MappingContext.isMappingMode()) {
      List<SalesOrderHeaderDto> oldList = null;
      		
      if (internalGetStoreOrders() instanceof AbstractOppositeDtoList) {
      		oldList = ((AbstractOppositeDtoList<SalesOrderHeaderDto>) internalGetStoreOrders()).copy();
      } else {
      		oldList = new ArrayList<SalesOrderHeaderDto>(internalGetStoreOrders());
      }
      internalGetStoreOrders().remove(salesOrderHeaderDto);
      firePropertyChange("storeOrders", oldList, internalGetStoreOrders());
    } else {
      internalGetStoreOrders().remove(salesOrderHeaderDto);
    }
  }
  
  /**
   * Detaches every current order before attaching the given ones. A null argument ends with the
   * list cleared.
   */
  public void setStoreOrders(final List<SalesOrderHeaderDto> storeOrders) {
    checkDisposed();
    SalesOrderHeaderDto[] _array = this.internalGetStoreOrders().toArray(new SalesOrderHeaderDto[this.storeOrders.size()]);
    for (SalesOrderHeaderDto obj: _array) {
    	this.removeFromStoreOrders(obj);
    }
    if (storeOrders == null) {
      return;
    }
    for (SalesOrderHeaderDto _obj: storeOrders) {
    	this.addToStoreOrders(_obj);
    }
  }
  
  /**
   * Adds no handling of its own: every event received is passed to BaseIDDto unchanged.
   */
  public void propertyChange(final PropertyChangeEvent event) {
    super.propertyChange(event);
  }
}
