/*
 * Wraps a Store entity so that every attribute write goes through to the entity and also records
 * that this attribute was written, while each read is passed straight to the entity. The change
 * flags are Boolean objects that stay null until the matching setter runs, so an untouched
 * attribute reports null, not false. The addTo methods push a child cover's entity into one of the
 * Store's collections and keep the child cover. extendEntityToCoverMap can then walk the tree of
 * covers and map every entity it reaches to its cover. Replacing a whole list or setting a single
 * reference flags the attribute but keeps no cover.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.CashRegister;
import net.pelnono.sample.foodmart.entities.City;
import net.pelnono.sample.foodmart.entities.Company;
import net.pelnono.sample.foodmart.entities.Employee;
import net.pelnono.sample.foodmart.entities.ExpenseFact;
import net.pelnono.sample.foodmart.entities.InventoryFact;
import net.pelnono.sample.foodmart.entities.ReserveEmployee;
import net.pelnono.sample.foodmart.entities.SalesFact;
import net.pelnono.sample.foodmart.entities.SalesOrderHeader;
import net.pelnono.sample.foodmart.entities.Store;
import net.pelnono.sample.foodmart.entities.Warehouse;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

/**
 * Suppresses all warnings, including those for the raw IEntityCover type used in
 * referencedEntityCovers and in the loop of extendEntityToCoverMap.
 */
@SuppressWarnings("all")
public class StoreCover implements IEntityCover<Store> {
  /**
   * Every getter and setter dereferences this field, so it must be non-null before any accessor is
   * called. The one-argument constructor stores whatever it is given, and a null there surfaces
   * later as a NullPointerException.
   */
  protected Store entity;
  
  /**
   * Child covers passed to the addTo methods, kept in the order they were added; duplicates are
   * kept, since an ArrayList does not reject them. Only extendEntityToCoverMap reads this list.
   */
  protected ArrayList<IEntityCover> referencedEntityCovers;
  
  /**
   * Every change flag follows the same rule: it is null until its setter runs, then true. No shown
   * code sets a flag back to false or null, so a flag records that a setter was called at least
   * once, not that the value differs.
   */
  protected Boolean storeNameChanged;
  
  protected Boolean storeNumberChanged;
  
  protected Boolean storeTypeChanged;
  
  protected Boolean storeCityChanged;
  
  protected Boolean storeStreetAddressChanged;
  
  protected Boolean storeStateChanged;
  
  protected Boolean storePostalCodeChanged;
  
  protected Boolean storeCountryChanged;
  
  protected Boolean storeManagerChanged;
  
  protected Boolean storePhoneChanged;
  
  protected Boolean storeFaxChanged;
  
  protected Boolean firstOpenedDateChanged;
  
  protected Boolean lastRemodelDateChanged;
  
  protected Boolean storeSqftChanged;
  
  protected Boolean grocerySqftChanged;
  
  protected Boolean frozenSqftChanged;
  
  protected Boolean meatSqftChanged;
  
  protected Boolean coffeeBarChanged;
  
  protected Boolean videoStoreChanged;
  
  protected Boolean saladBarChanged;
  
  protected Boolean preparedFoodChanged;
  
  protected Boolean floristChanged;
  
  protected Boolean cityChanged;
  
  protected Boolean warehousesChanged;
  
  protected Boolean employeesChanged;
  
  protected Boolean reserveEmployeesChanged;
  
  protected Boolean inventoriesChanged;
  
  protected Boolean expensesChanged;
  
  protected Boolean salesChanged;
  
  protected Boolean registersChanged;
  
  protected Boolean companyChanged;
  
  protected Boolean storeOrdersChanged;
  
  protected Boolean idChanged;
  
  protected Boolean versionChanged;
  
  protected Boolean createUserChanged;
  
  protected Boolean createAtChanged;
  
  protected Boolean updateUserChanged;
  
  protected Boolean updateAtChanged;
  
  /**
   * Starts from a fresh Store with every flag null and no referenced covers.
   */
  public StoreCover() {
    setEntity(new Store());
    this.referencedEntityCovers = new ArrayList<IEntityCover>();
  }
  
  /**
   * The cover list is created after setEntity runs; setEntity never touches that list, so the
   * order does not matter.
   */
  public StoreCover(final Store entity) {
    setEntity(entity);
    this.referencedEntityCovers = new ArrayList<IEntityCover>();
  }
  
  /**
   * Swaps the wrapped entity only. Flags and referenced covers from the previous entity stay as
   * they are and are then reported against the new one.
   */
  public void setEntity(final Store newEntity) {
    this.entity = newEntity;
  }
  
  /**
   * Returns the live entity, not a copy made here. Writes made on it directly bypass this cover
   * and set no flag.
   */
  public Store getEntity() {
    return entity;
  }
  
  /**
   * Set the new value for attribute StoreName
   */
  public void setStoreName(final String storeName) {
    // The entity is written before the flag, so if the entity's setter throws, the flag keeps its
    // old value.
    entity.setStoreName(storeName);
    this.storeNameChanged = true;
  }
  
  public String getStoreName() {
    // Reads always reflect the entity's current value, whether it was set through this cover or
    // elsewhere.
    return entity.getStoreName();
  }
  
  /**
   * Set the new value for attribute StoreNumber
   */
  public void setStoreNumber(final int storeNumber) {
    // The flag marks the call, not a difference: if storeNumber is already 5, setStoreNumber(5)
    // still makes getStoreNumberChanged() return true. Setting 0 flags it the same way.
    entity.setStoreNumber(storeNumber);
    this.storeNumberChanged = true;
  }
  
  public int getStoreNumber() {
    return entity.getStoreNumber();
  }
  
  /**
   * Set the new value for attribute StoreType
   */
  public void setStoreType(final String storeType) {
    entity.setStoreType(storeType);
    this.storeTypeChanged = true;
  }
  
  public String getStoreType() {
    return entity.getStoreType();
  }
  
  /**
   * Set the new value for attribute StoreCity
   */
  public void setStoreCity(final String storeCity) {
    entity.setStoreCity(storeCity);
    this.storeCityChanged = true;
  }
  
  public String getStoreCity() {
    return entity.getStoreCity();
  }
  
  /**
   * Set the new value for attribute StoreStreetAddress
   */
  public void setStoreStreetAddress(final String storeStreetAddress) {
    entity.setStoreStreetAddress(storeStreetAddress);
    this.storeStreetAddressChanged = true;
  }
  
  public String getStoreStreetAddress() {
    return entity.getStoreStreetAddress();
  }
  
  /**
   * Set the new value for attribute StoreState
   */
  public void setStoreState(final String storeState) {
    entity.setStoreState(storeState);
    this.storeStateChanged = true;
  }
  
  public String getStoreState() {
    return entity.getStoreState();
  }
  
  /**
   * Set the new value for attribute StorePostalCode
   */
  public void setStorePostalCode(final String storePostalCode) {
    entity.setStorePostalCode(storePostalCode);
    this.storePostalCodeChanged = true;
  }
  
  public String getStorePostalCode() {
    return entity.getStorePostalCode();
  }
  
  /**
   * Set the new value for attribute StoreCountry
   */
  public void setStoreCountry(final String storeCountry) {
    entity.setStoreCountry(storeCountry);
    this.storeCountryChanged = true;
  }
  
  public String getStoreCountry() {
    return entity.getStoreCountry();
  }
  
  /**
   * Set the new value for attribute StoreManager
   */
  public void setStoreManager(final String storeManager) {
    entity.setStoreManager(storeManager);
    this.storeManagerChanged = true;
  }
  
  public String getStoreManager() {
    return entity.getStoreManager();
  }
  
  /**
   * Set the new value for attribute StorePhone
   */
  public void setStorePhone(final String storePhone) {
    entity.setStorePhone(storePhone);
    this.storePhoneChanged = true;
  }
  
  public String getStorePhone() {
    return entity.getStorePhone();
  }
  
  /**
   * Set the new value for attribute StoreFax
   */
  public void setStoreFax(final String storeFax) {
    entity.setStoreFax(storeFax);
    this.storeFaxChanged = true;
  }
  
  public String getStoreFax() {
    return entity.getStoreFax();
  }
  
  /**
   * Set the new value for attribute FirstOpenedDate
   */
  public void setFirstOpenedDate(final Date firstOpenedDate) {
    // The Date reference is handed to the entity as given, and the flag is set even when the
    // argument is null.
    entity.setFirstOpenedDate(firstOpenedDate);
    this.firstOpenedDateChanged = true;
  }
  
  public Date getFirstOpenedDate() {
    return entity.getFirstOpenedDate();
  }
  
  /**
   * Set the new value for attribute LastRemodelDate
   */
  public void setLastRemodelDate(final Date lastRemodelDate) {
    entity.setLastRemodelDate(lastRemodelDate);
    this.lastRemodelDateChanged = true;
  }
  
  public Date getLastRemodelDate() {
    return entity.getLastRemodelDate();
  }
  
  /**
   * Set the new value for attribute StoreSqft
   */
  public void setStoreSqft(final int storeSqft) {
    entity.setStoreSqft(storeSqft);
    this.storeSqftChanged = true;
  }
  
  public int getStoreSqft() {
    return entity.getStoreSqft();
  }
  
  /**
   * Set the new value for attribute GrocerySqft
   */
  public void setGrocerySqft(final int grocerySqft) {
    entity.setGrocerySqft(grocerySqft);
    this.grocerySqftChanged = true;
  }
  
  public int getGrocerySqft() {
    return entity.getGrocerySqft();
  }
  
  /**
   * Set the new value for attribute FrozenSqft
   */
  public void setFrozenSqft(final double frozenSqft) {
    // Frozen and meat areas are doubles, unlike the int store and grocery areas. A write of 0.0
    // still counts as a change.
    entity.setFrozenSqft(frozenSqft);
    this.frozenSqftChanged = true;
  }
  
  public double getFrozenSqft() {
    return entity.getFrozenSqft();
  }
  
  /**
   * Set the new value for attribute MeatSqft
   */
  public void setMeatSqft(final double meatSqft) {
    entity.setMeatSqft(meatSqft);
    this.meatSqftChanged = true;
  }
  
  public double getMeatSqft() {
    return entity.getMeatSqft();
  }
  
  /**
   * Set the new value for attribute CoffeeBar
   */
  public void setCoffeeBar(final boolean coffeeBar) {
    // Writing false flags coffeeBar exactly as writing true does, so a false value with a true
    // flag means false was set explicitly.
    entity.setCoffeeBar(coffeeBar);
    this.coffeeBarChanged = true;
  }
  
  public boolean getCoffeeBar() {
    return entity.getCoffeeBar();
  }
  
  /**
   * Set the new value for attribute VideoStore
   */
  public void setVideoStore(final boolean videoStore) {
    entity.setVideoStore(videoStore);
    this.videoStoreChanged = true;
  }
  
  public boolean getVideoStore() {
    return entity.getVideoStore();
  }
  
  /**
   * Set the new value for attribute SaladBar
   */
  public void setSaladBar(final boolean saladBar) {
    entity.setSaladBar(saladBar);
    this.saladBarChanged = true;
  }
  
  public boolean getSaladBar() {
    return entity.getSaladBar();
  }
  
  /**
   * Set the new value for attribute PreparedFood
   */
  public void setPreparedFood(final boolean preparedFood) {
    entity.setPreparedFood(preparedFood);
    this.preparedFoodChanged = true;
  }
  
  public boolean getPreparedFood() {
    return entity.getPreparedFood();
  }
  
  /**
   * Set the new value for attribute Florist
   */
  public void setFlorist(final boolean florist) {
    entity.setFlorist(florist);
    this.floristChanged = true;
  }
  
  public boolean getFlorist() {
    return entity.getFlorist();
  }
  
  /**
   * Set the new value for attribute City
   */
  public void setCity(final City city) {
    // A single reference set directly; no City cover is kept, so extendEntityToCoverMap does not
    // register the city.
    entity.setCity(city);
    this.cityChanged = true;
  }
  
  public City getCity() {
    return entity.getCity();
  }
  
  /**
   * Set the new value for attribute Warehouses
   */
  public void setWarehouses(final List<Warehouse> warehouses) {
    // Replaces the whole collection and sets the flag, but adds nothing to referencedEntityCovers.
    // Warehouses set this way therefore get no map entry from extendEntityToCoverMap.
    entity.setWarehouses(warehouses);
    this.warehousesChanged = true;
  }
  
  /**
   * Add a single attribute to Warehouses
   */
  public void addToWarehouses(final WarehouseCover entityCover) {
    // Reads the child cover's protected entity field directly; a null cover throws here before
    // anything is recorded. Unlike setWarehouses, this leaves warehousesChanged unchanged.
    entity.addToWarehouses(entityCover.entity);
    // Recording the cover is what lets extendEntityToCoverMap reach this warehouse and anything
    // its own cover has collected.
    referencedEntityCovers.add(entityCover);
  }
  
  public List<Warehouse> getWarehouses() {
    return entity.getWarehouses();
  }
  
  /**
   * Set the new value for attribute Employees
   */
  public void setEmployees(final List<Employee> employees) {
    entity.setEmployees(employees);
    this.employeesChanged = true;
  }
  
  /**
   * Add a single attribute to Employees
   */
  public void addToEmployees(final EmployeeCover entityCover) {
    // Same two steps as addToWarehouses: the entity goes into the Store's employee collection,
    // then the cover is remembered. employeesChanged is not set.
    entity.addToEmployees(entityCover.entity);
    referencedEntityCovers.add(entityCover);
  }
  
  public List<Employee> getEmployees() {
    return entity.getEmployees();
  }
  
  /**
   * Set the new value for attribute ReserveEmployees
   */
  public void setReserveEmployees(final List<ReserveEmployee> reserveEmployees) {
    entity.setReserveEmployees(reserveEmployees);
    this.reserveEmployeesChanged = true;
  }
  
  /**
   * Add a single attribute to ReserveEmployees
   */
  public void addToReserveEmployees(final ReserveEmployeeCover entityCover) {
    // Adds to reserve employees and remembers the cover; reserveEmployeesChanged stays as it was.
    entity.addToReserveEmployees(entityCover.entity);
    referencedEntityCovers.add(entityCover);
  }
  
  public List<ReserveEmployee> getReserveEmployees() {
    return entity.getReserveEmployees();
  }
  
  /**
   * Set the new value for attribute Inventories
   */
  public void setInventories(final List<InventoryFact> inventories) {
    entity.setInventories(inventories);
    this.inventoriesChanged = true;
  }
  
  /**
   * Add a single attribute to Inventories
   */
  public void addToInventories(final InventoryFactCover entityCover) {
    // Inventory facts are added and their covers remembered in the same shared list as every other
    // child cover.
    entity.addToInventories(entityCover.entity);
    referencedEntityCovers.add(entityCover);
  }
  
  public List<InventoryFact> getInventories() {
    return entity.getInventories();
  }
  
  /**
   * Set the new value for attribute Expenses
   */
  public void setExpenses(final List<ExpenseFact> expenses) {
    entity.setExpenses(expenses);
    this.expensesChanged = true;
  }
  
  /**
   * Add a single attribute to Expenses
   */
  public void addToExpenses(final ExpenseFactCover entityCover) {
    // Expense facts follow the same add-then-remember order; expensesChanged is not touched.
    entity.addToExpenses(entityCover.entity);
    referencedEntityCovers.add(entityCover);
  }
  
  public List<ExpenseFact> getExpenses() {
    return entity.getExpenses();
  }
  
  /**
   * Set the new value for attribute Sales
   */
  public void setSales(final List<SalesFact> sales) {
    entity.setSales(sales);
    this.salesChanged = true;
  }
  
  /**
   * Add a single attribute to Sales
   */
  public void addToSales(final SalesFactCover entityCover) {
    // Sales facts are added and their covers remembered; salesChanged is set only by setSales.
    entity.addToSales(entityCover.entity);
    referencedEntityCovers.add(entityCover);
  }
  
  public List<SalesFact> getSales() {
    return entity.getSales();
  }
  
  /**
   * Set the new value for attribute Registers
   */
  public void setRegisters(final List<CashRegister> registers) {
    entity.setRegisters(registers);
    this.registersChanged = true;
  }
  
  /**
   * Add a single attribute to Registers
   */
  public void addToRegisters(final CashRegisterCover entityCover) {
    // Cash registers are added and their covers remembered; registersChanged is set only by
    // setRegisters.
    entity.addToRegisters(entityCover.entity);
    referencedEntityCovers.add(entityCover);
  }
  
  public List<CashRegister> getRegisters() {
    return entity.getRegisters();
  }
  
  /**
   * Set the new value for attribute Company
   */
  public void setCompany(final Company company) {
    // Like setCity, this sets one reference and keeps no cover, so the company is not reached by
    // extendEntityToCoverMap.
    entity.setCompany(company);
    this.companyChanged = true;
  }
  
  public Company getCompany() {
    return entity.getCompany();
  }
  
  /**
   * Set the new value for attribute StoreOrders
   */
  public void setStoreOrders(final List<SalesOrderHeader> storeOrders) {
    entity.setStoreOrders(storeOrders);
    this.storeOrdersChanged = true;
  }
  
  /**
   * Add a single attribute to StoreOrders
   */
  public void addToStoreOrders(final SalesOrderHeaderCover entityCover) {
    // Sales order headers are added and their covers remembered; storeOrdersChanged is set only by
    // setStoreOrders.
    entity.addToStoreOrders(entityCover.entity);
    referencedEntityCovers.add(entityCover);
  }
  
  public List<SalesOrderHeader> getStoreOrders() {
    return entity.getStoreOrders();
  }
  
  /**
   * Set the new value for attribute Id
   */
  public void setId(final int id) {
    // Writing the id flags it like any other attribute; the cover applies no special rule for key
    // fields.
    entity.setId(id);
    this.idChanged = true;
  }
  
  public int getId() {
    return entity.getId();
  }
  
  /**
   * Set the new value for attribute Version
   */
  public void setVersion(final int version) {
    // The version is written and flagged like an ordinary attribute, with no check against the
    // entity's current value.
    entity.setVersion(version);
    this.versionChanged = true;
  }
  
  public int getVersion() {
    return entity.getVersion();
  }
  
  /**
   * Set the new value for attribute CreateUser
   */
  public void setCreateUser(final String createUser) {
    entity.setCreateUser(createUser);
    this.createUserChanged = true;
  }
  
  public String getCreateUser() {
    return entity.getCreateUser();
  }
  
  /**
   * Set the new value for attribute CreateAt
   */
  public void setCreateAt(final Date createAt) {
    entity.setCreateAt(createAt);
    this.createAtChanged = true;
  }
  
  public Date getCreateAt() {
    return entity.getCreateAt();
  }
  
  /**
   * Set the new value for attribute UpdateUser
   */
  public void setUpdateUser(final String updateUser) {
    entity.setUpdateUser(updateUser);
    this.updateUserChanged = true;
  }
  
  public String getUpdateUser() {
    return entity.getUpdateUser();
  }
  
  /**
   * Set the new value for attribute UpdateAt
   */
  public void setUpdateAt(final Date updateAt) {
    entity.setUpdateAt(updateAt);
    this.updateAtChanged = true;
  }
  
  public Date getUpdateAt() {
    return entity.getUpdateAt();
  }
  
  /**
   * Returns a Boolean that is null or true in all shown code, never false. Unboxing it directly,
   * as in if (getStoreNameChanged()), throws when the setter was never called, so compare it with
   * Boolean.TRUE instead.
   */
  public Boolean getStoreNameChanged() {
    return this.storeNameChanged;
  }
  
  public Boolean getStoreNumberChanged() {
    return this.storeNumberChanged;
  }
  
  public Boolean getStoreTypeChanged() {
    return this.storeTypeChanged;
  }
  
  public Boolean getStoreCityChanged() {
    return this.storeCityChanged;
  }
  
  public Boolean getStoreStreetAddressChanged() {
    return this.storeStreetAddressChanged;
  }
  
  public Boolean getStoreStateChanged() {
    return this.storeStateChanged;
  }
  
  public Boolean getStorePostalCodeChanged() {
    return this.storePostalCodeChanged;
  }
  
  public Boolean getStoreCountryChanged() {
    return this.storeCountryChanged;
  }
  
  public Boolean getStoreManagerChanged() {
    return this.storeManagerChanged;
  }
  
  public Boolean getStorePhoneChanged() {
    return this.storePhoneChanged;
  }
  
  public Boolean getStoreFaxChanged() {
    return this.storeFaxChanged;
  }
  
  public Boolean getFirstOpenedDateChanged() {
    return this.firstOpenedDateChanged;
  }
  
  public Boolean getLastRemodelDateChanged() {
    return this.lastRemodelDateChanged;
  }
  
  public Boolean getStoreSqftChanged() {
    return this.storeSqftChanged;
  }
  
  public Boolean getGrocerySqftChanged() {
    return this.grocerySqftChanged;
  }
  
  public Boolean getFrozenSqftChanged() {
    return this.frozenSqftChanged;
  }
  
  public Boolean getMeatSqftChanged() {
    return this.meatSqftChanged;
  }
  
  public Boolean getCoffeeBarChanged() {
    return this.coffeeBarChanged;
  }
  
  public Boolean getVideoStoreChanged() {
    return this.videoStoreChanged;
  }
  
  public Boolean getSaladBarChanged() {
    return this.saladBarChanged;
  }
  
  public Boolean getPreparedFoodChanged() {
    return this.preparedFoodChanged;
  }
  
  public Boolean getFloristChanged() {
    return this.floristChanged;
  }
  
  public Boolean getCityChanged() {
    return this.cityChanged;
  }
  
  /**
   * True only after setWarehouses; addToWarehouses leaves it null, so additions one at a time do
   * not show here.
   */
  public Boolean getWarehousesChanged() {
    return this.warehousesChanged;
  }
  
  public Boolean getEmployeesChanged() {
    return this.employeesChanged;
  }
  
  public Boolean getReserveEmployeesChanged() {
    return this.reserveEmployeesChanged;
  }
  
  public Boolean getInventoriesChanged() {
    return this.inventoriesChanged;
  }
  
  public Boolean getExpensesChanged() {
    return this.expensesChanged;
  }
  
  public Boolean getSalesChanged() {
    return this.salesChanged;
  }
  
  public Boolean getRegistersChanged() {
    return this.registersChanged;
  }
  
  public Boolean getCompanyChanged() {
    return this.companyChanged;
  }
  
  public Boolean getStoreOrdersChanged() {
    return this.storeOrdersChanged;
  }
  
  public Boolean getIdChanged() {
    return this.idChanged;
  }
  
  public Boolean getVersionChanged() {
    return this.versionChanged;
  }
  
  public Boolean getCreateUserChanged() {
    return this.createUserChanged;
  }
  
  public Boolean getCreateAtChanged() {
    return this.createAtChanged;
  }
  
  public Boolean getUpdateUserChanged() {
    return this.updateUserChanged;
  }
  
  public Boolean getUpdateAtChanged() {
    return this.updateAtChanged;
  }
  
  /**
   * Walks the cover tree depth first: each referenced cover first registers itself and its own
   * children, then this cover adds itself. For a Store with two warehouse covers W1 and W2, the
   * map receives W1's subtree, then W2's, then the Store. Keys follow the map's own key equality,
   * so entities that compare equal share a single entry.
   */
  public void extendEntityToCoverMap(final Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
    for (IEntityCover refCover : referencedEntityCovers) {
      refCover.extendEntityToCoverMap(entityToCoverMap);
    }
    
    // This put comes last, so if a descendant registered an entity equal to this Store, this cover
    // replaces that entry.
    entityToCoverMap.put(entity,this);
  }
}
