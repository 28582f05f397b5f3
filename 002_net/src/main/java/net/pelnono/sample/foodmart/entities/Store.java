/*
 * Maps one row of the STORE table to a persistent object with scalar columns, two many-to-one
 * parents and eight one-to-many child lists. Every public getter and setter first checks that the
 * object has not been disposed and throws if it has. Links are changed from the other side: the
 * addTo and removeFrom methods only call setStore on the child, and setCity and setCompany update
 * the parent through its internal methods. The child lists here change only through the
 * internalAddTo and internalRemoveFrom methods. Dispose reaches into the warehouses only, while
 * the pre-remove hook detaches every other child list before the row is deleted.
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
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.AsGrid;
import org.eclipse.osbp.runtime.common.annotations.AsTable;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.SideKick;
import org.eclipse.osbp.runtime.common.annotations.UIGroup;

/**
 * The STORE_BY_NAME index covers STORE_NAME, the column behind the domain key field storeName.
 */
@Entity
@Table(name = "STORE", indexes = @Index(name = "STORE_BY_NAME", columnList = "STORE_NAME"))
public class Store extends BaseID implements IEntity {

	/**
	 * Public no-argument constructor, which JPA needs to instantiate entities; every field starts
	 * at its Java default, so each child list is null until an internalGet method creates it.
	 */
	public Store() {
		super();
	}

	/**
	 * Guard called by every public accessor and by the addTo and removeFrom methods; isDisposed
	 * comes from the base class, and the message includes this object's toString.
	 */
	private void checkDisposed() {
		if (this.isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**
	 * A second call returns at once. Each warehouse is disposed in list order and the list
	 * reference is then dropped. The try/finally makes super.dispose run even if a warehouse's
	 * dispose throws, so the store is still marked disposed. The other child lists and both
	 * parents are left as they are.
	 */
	@Dispose
	@Override
	public void dispose() {
		// if this object is disposed, do nothing
		if (isDisposed()) {
			return;
		}

		try {
			if (this.warehouses != null) {
				for (Warehouse warehouse : this.warehouses) {
					warehouse.dispose();
				}
				// With the field null, a later internalGetWarehouses would create a fresh empty
				// list, but the public methods throw first because the store is now disposed.
				this.warehouses = null;
			}

		} finally {
			super.dispose();
		}
	}

	/**
	 * Domain key of the entity; the table mapping indexes this column.
	 */
	@DomainKey
	@Column(name = "STORE_NAME")
	@UIGroup(name = "basic")
	private String storeName;
	/**
	 * The UIGroup names sort the fields into basic, type and address groups. Primitive int, double
	 * and boolean columns default to 0, 0.0 and false rather than null.
	 */
	@Column(name = "STORE_NUMBER")
	@UIGroup(name = "basic")
	private int storeNumber;
	@Column(name = "STORE_TYPE")
	@UIGroup(name = "type")
	private String storeType;
	@Column(name = "STORE_CITY")
	@UIGroup(name = "address")
	private String storeCity;
	@Column(name = "STORE_STREET_ADDRESS")
	@UIGroup(name = "address")
	private String storeStreetAddress;
	@Column(name = "STORE_STATE")
	@UIGroup(name = "address")
	private String storeState;
	@Column(name = "STORE_POSTAL_CODE")
	@UIGroup(name = "address")
	private String storePostalCode;
	@Column(name = "STORE_COUNTRY")
	@UIGroup(name = "address")
	private String storeCountry;
	@Column(name = "STORE_MANAGER")
	@UIGroup(name = "basic")
	private String storeManager;
	@Column(name = "STORE_PHONE")
	@UIGroup(name = "basic")
	private String storePhone;
	@Column(name = "STORE_FAX")
	@UIGroup(name = "basic")
	private String storeFax;
	/**
	 * TemporalType.DATE keeps only the calendar date, so the time-of-day part of the
	 * java.util.Date is not stored.
	 */
	@Column(name = "FIRST_OPENED_DATE")
	@Temporal(TemporalType.DATE)
	@UIGroup(name = "type")
	@Valid
	private Date firstOpenedDate;
	@Column(name = "LAST_REMODEL_DATE")
	@Temporal(TemporalType.DATE)
	@UIGroup(name = "type")
	@Valid
	private Date lastRemodelDate;
	/**
	 * The total and grocery areas are whole numbers, while the frozen and meat areas are doubles.
	 */
	@Column(name = "STORE_SQFT")
	@UIGroup(name = "type")
	private int storeSqft;
	@Column(name = "GROCERY_SQFT")
	@UIGroup(name = "type")
	private int grocerySqft;
	@Column(name = "FROZEN_SQFT")
	@UIGroup(name = "type")
	private double frozenSqft;
	@Column(name = "MEAT_SQFT")
	@UIGroup(name = "type")
	private double meatSqft;
	@Column(name = "COFFEE_BAR")
	@UIGroup(name = "type")
	private boolean coffeeBar;
	@Column(name = "VIDEO_STORE")
	@UIGroup(name = "type")
	private boolean videoStore;
	@Column(name = "SALAD_BAR")
	@UIGroup(name = "type")
	private boolean saladBar;
	@Column(name = "PREPARED_FOOD")
	@UIGroup(name = "type")
	private boolean preparedFood;
	@Column(name = "FLORIST")
	@UIGroup(name = "type")
	private boolean florist;

	/**
	 * Lazily loaded link to a city through the CITY_ID foreign key in this table, so this side
	 * owns the stored link.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CITY_ID")
	@SideKick
	private City city;

	/**
	 * Only this list cascades persist and merge, so saving or merging a store carries new or
	 * changed warehouses with it. Because orphanRemoval is false, a warehouse taken out of the
	 * list is not deleted. With mappedBy, the foreign key is held by the warehouse's store field.
	 */
	@OneToMany(cascade = { CascadeType.MERGE, CascadeType.PERSIST }, fetch = FetchType.LAZY,
			mappedBy = "store", orphanRemoval = false)
	@JoinColumn(name = "WAREHOUSES_ID")
	@AsGrid
	private List<Warehouse> warehouses;

	/**
	 * Like the other lists below, this one has no cascade and loads lazily by JPA default. It is
	 * the inverse side, so only the employee's store field decides the stored link.
	 */
	@OneToMany(mappedBy = "store")
	@JoinColumn(name = "EMPLOYEES_ID")
	@AsTable
	private List<Employee> employees;

	@OneToMany(mappedBy = "store")
	@JoinColumn(name = "RESERVE_EMPLOYEES_ID")
	private List<ReserveEmployee> reserveEmployees;

	@OneToMany(mappedBy = "store")
	@JoinColumn(name = "INVENTORIES_ID")
	private List<InventoryFact> inventories;

	@OneToMany(mappedBy = "store")
	@JoinColumn(name = "EXPENSES_ID")
	private List<ExpenseFact> expenses;

	@OneToMany(mappedBy = "store")
	@JoinColumn(name = "SALES_ID")
	private List<SalesFact> sales;

	@OneToMany(mappedBy = "store")
	@JoinColumn(name = "REGISTERS_ID")
	@AsGrid
	private List<CashRegister> registers;

	/**
	 * Lazily loaded link to a company through COMPANY_ID; setCompany keeps it in step with the
	 * company's own store list.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "COMPANY_ID")
	@SideKick
	private Company company;

	@OneToMany(mappedBy = "store")
	@JoinColumn(name = "STORE_ORDERS_ID")
	private List<SalesOrderHeader> storeOrders;

	/**
	 * The scalar getters and setters all follow one pattern: check disposal, then read or write
	 * the field with no validation, so null strings and negative numbers are accepted.
	 */
	public String getStoreName() {
		checkDisposed();
		return storeName;
	}

	public void setStoreName(String storeName) {
		checkDisposed();

		this.storeName = storeName;

	}

	public int getStoreNumber() {
		checkDisposed();
		return storeNumber;
	}

	public void setStoreNumber(int storeNumber) {
		checkDisposed();

		this.storeNumber = storeNumber;

	}

	public String getStoreType() {
		checkDisposed();
		return storeType;
	}

	public void setStoreType(String storeType) {
		checkDisposed();

		this.storeType = storeType;

	}

	public String getStoreCity() {
		checkDisposed();
		return storeCity;
	}

	public void setStoreCity(String storeCity) {
		checkDisposed();

		this.storeCity = storeCity;

	}

	public String getStoreStreetAddress() {
		checkDisposed();
		return storeStreetAddress;
	}

	public void setStoreStreetAddress(String storeStreetAddress) {
		checkDisposed();

		this.storeStreetAddress = storeStreetAddress;

	}

	public String getStoreState() {
		checkDisposed();
		return storeState;
	}

	public void setStoreState(String storeState) {
		checkDisposed();

		this.storeState = storeState;

	}

	public String getStorePostalCode() {
		checkDisposed();
		return storePostalCode;
	}

	public void setStorePostalCode(String storePostalCode) {
		checkDisposed();

		this.storePostalCode = storePostalCode;

	}

	public String getStoreCountry() {
		checkDisposed();
		return storeCountry;
	}

	public void setStoreCountry(String storeCountry) {
		checkDisposed();

		this.storeCountry = storeCountry;

	}

	public String getStoreManager() {
		checkDisposed();
		return storeManager;
	}

	public void setStoreManager(String storeManager) {
		checkDisposed();

		this.storeManager = storeManager;

	}

	public String getStorePhone() {
		checkDisposed();
		return storePhone;
	}

	public void setStorePhone(String storePhone) {
		checkDisposed();

		this.storePhone = storePhone;

	}

	public String getStoreFax() {
		checkDisposed();
		return storeFax;
	}

	public void setStoreFax(String storeFax) {
		checkDisposed();

		this.storeFax = storeFax;

	}

	/**
	 * Returns the stored Date object itself, so a caller that mutates it changes this entity's
	 * state.
	 */
	public Date getFirstOpenedDate() {
		checkDisposed();
		return firstOpenedDate;
	}

	/**
	 * Keeps the caller's Date reference as given, without copying it.
	 */
	public void setFirstOpenedDate(Date firstOpenedDate) {
		checkDisposed();

		this.firstOpenedDate = firstOpenedDate;

	}

	public Date getLastRemodelDate() {
		checkDisposed();
		return lastRemodelDate;
	}

	public void setLastRemodelDate(Date lastRemodelDate) {
		checkDisposed();

		this.lastRemodelDate = lastRemodelDate;

	}

	public int getStoreSqft() {
		checkDisposed();
		return storeSqft;
	}

	public void setStoreSqft(int storeSqft) {
		checkDisposed();

		this.storeSqft = storeSqft;

	}

	public int getGrocerySqft() {
		checkDisposed();
		return grocerySqft;
	}

	public void setGrocerySqft(int grocerySqft) {
		checkDisposed();

		this.grocerySqft = grocerySqft;

	}

	public double getFrozenSqft() {
		checkDisposed();
		return frozenSqft;
	}

	public void setFrozenSqft(double frozenSqft) {
		checkDisposed();

		this.frozenSqft = frozenSqft;

	}

	public double getMeatSqft() {
		checkDisposed();
		return meatSqft;
	}

	public void setMeatSqft(double meatSqft) {
		checkDisposed();

		this.meatSqft = meatSqft;

	}

	public boolean getCoffeeBar() {
		checkDisposed();
		return coffeeBar;
	}

	public void setCoffeeBar(boolean coffeeBar) {
		checkDisposed();

		this.coffeeBar = coffeeBar;

	}

	public boolean getVideoStore() {
		checkDisposed();
		return videoStore;
	}

	public void setVideoStore(boolean videoStore) {
		checkDisposed();

		this.videoStore = videoStore;

	}

	public boolean getSaladBar() {
		checkDisposed();
		return saladBar;
	}

	public void setSaladBar(boolean saladBar) {
		checkDisposed();

		this.saladBar = saladBar;

	}

	public boolean getPreparedFood() {
		checkDisposed();
		return preparedFood;
	}

	public void setPreparedFood(boolean preparedFood) {
		checkDisposed();

		this.preparedFood = preparedFood;

	}

	public boolean getFlorist() {
		checkDisposed();
		return florist;
	}

	public void setFlorist(boolean florist) {
		checkDisposed();

		this.florist = florist;

	}

	public City getCity() {
		checkDisposed();
		return city;
	}

	/**
	 * Order matters: the old city must drop this store before the field is overwritten, or that
	 * city's list would keep a stale entry. Passing null only detaches the store. Passing the
	 * current city removes the store from that city and adds it back.
	 */
	public void setCity(City city) {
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
	 * Skips the disposal check and leaves every city's store list unchanged, so calling it alone
	 * puts the two sides out of step.
	 */
	public void internalSetCity(City city) {
		this.city = city;
	}

	/**
	 * Returns a read-only view over the live list. Later changes to the store show through the
	 * view, but add or remove calls on it throw UnsupportedOperationException.
	 */
	public List<Warehouse> getWarehouses() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetWarehouses());
	}

	/**
	 * Replaces the contents by detaching every current warehouse and then attaching each new one.
	 * The copy keeps the loop valid if a removal shrinks the live list. Example: with current [A,
	 * B] and argument [B, C], it calls removeFrom for A and B, then addTo for B and C. A null
	 * argument throws NullPointerException after the old warehouses are already detached.
	 */
	public void setWarehouses(List<Warehouse> warehouses) {
		List<Warehouse> copy = new ArrayList<Warehouse>(internalGetWarehouses());
		for (Warehouse oldElement : copy) {
			removeFromWarehouses(oldElement);
		}

		for (Warehouse newElement : warehouses) {
			addToWarehouses(newElement);
		}
	}

	/**
	 * Creates the list on first use so callers never get null. It returns the live list, not a
	 * copy, so changes made through it skip the child side.
	 */
	public List<Warehouse> internalGetWarehouses() {
		if (this.warehouses == null) {
			this.warehouses = new ArrayList<Warehouse>();
		}
		return this.warehouses;
	}

	/**
	 * Changes nothing in this store's list directly; that list only grows when
	 * internalAddToWarehouses is called. A null warehouse throws NullPointerException.
	 */
	public void addToWarehouses(Warehouse warehouse) {
		checkDisposed();

		warehouse.setStore(this);

	}

	public void removeFromWarehouses(Warehouse warehouse) {
		checkDisposed();

		warehouse.setStore(null);

	}

	/**
	 * Null is ignored and duplicates are not checked, so adding the same warehouse twice stores it
	 * twice.
	 */
	public void internalAddToWarehouses(Warehouse warehouse) {
		if (warehouse == null) {
			return;
		}

		internalGetWarehouses().add(warehouse);
	}

	/**
	 * ArrayList.remove drops only the first equal element and does nothing if the warehouse is
	 * absent.
	 */
	public void internalRemoveFromWarehouses(Warehouse warehouse) {
		internalGetWarehouses().remove(warehouse);

	}

	/**
	 * Employees, reserve employees, inventories, expenses, sales, registers and store orders
	 * follow the same pattern as warehouses. Unlike warehouses, they are neither cascaded on
	 * persist nor disposed with the store.
	 */
	public List<Employee> getEmployees() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetEmployees());
	}

	/**
	 * Same remove-then-add replacement as setWarehouses, including the NullPointerException on a
	 * null argument after the old employees are detached.
	 */
	public void setEmployees(List<Employee> employees) {
		List<Employee> copy = new ArrayList<Employee>(internalGetEmployees());
		for (Employee oldElement : copy) {
			removeFromEmployees(oldElement);
		}

		for (Employee newElement : employees) {
			addToEmployees(newElement);
		}
	}

	public List<Employee> internalGetEmployees() {
		if (this.employees == null) {
			this.employees = new ArrayList<Employee>();
		}
		return this.employees;
	}

	public void addToEmployees(Employee employee) {
		checkDisposed();

		employee.setStore(this);

	}

	public void removeFromEmployees(Employee employee) {
		checkDisposed();

		employee.setStore(null);

	}

	/**
	 * Same null-skip and no-duplicate rules as internalAddToWarehouses.
	 */
	public void internalAddToEmployees(Employee employee) {
		if (employee == null) {
			return;
		}

		internalGetEmployees().add(employee);
	}

	public void internalRemoveFromEmployees(Employee employee) {
		internalGetEmployees().remove(employee);

	}

	public List<ReserveEmployee> getReserveEmployees() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetReserveEmployees());
	}

	public void setReserveEmployees(List<ReserveEmployee> reserveEmployees) {
		List<ReserveEmployee> copy = new ArrayList<ReserveEmployee>(internalGetReserveEmployees());
		for (ReserveEmployee oldElement : copy) {
			removeFromReserveEmployees(oldElement);
		}

		for (ReserveEmployee newElement : reserveEmployees) {
			addToReserveEmployees(newElement);
		}
	}

	public List<ReserveEmployee> internalGetReserveEmployees() {
		if (this.reserveEmployees == null) {
			this.reserveEmployees = new ArrayList<ReserveEmployee>();
		}
		return this.reserveEmployees;
	}

	public void addToReserveEmployees(ReserveEmployee reserveEmployee) {
		checkDisposed();

		reserveEmployee.setStore(this);

	}

	public void removeFromReserveEmployees(ReserveEmployee reserveEmployee) {
		checkDisposed();

		reserveEmployee.setStore(null);

	}

	public void internalAddToReserveEmployees(ReserveEmployee reserveEmployee) {
		if (reserveEmployee == null) {
			return;
		}

		internalGetReserveEmployees().add(reserveEmployee);
	}

	public void internalRemoveFromReserveEmployees(ReserveEmployee reserveEmployee) {
		internalGetReserveEmployees().remove(reserveEmployee);

	}

	/**
	 * A read-only view, like the other list getters; the inventory's store field owns the link.
	 */
	public List<InventoryFact> getInventories() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetInventories());
	}

	/**
	 * When the store holds no inventories and the argument is empty, no method runs that checks
	 * disposal, so a disposed store passes silently.
	 */
	public void setInventories(List<InventoryFact> inventories) {
		List<InventoryFact> copy = new ArrayList<InventoryFact>(internalGetInventories());
		for (InventoryFact oldElement : copy) {
			removeFromInventories(oldElement);
		}

		for (InventoryFact newElement : inventories) {
			addToInventories(newElement);
		}
	}

	public List<InventoryFact> internalGetInventories() {
		if (this.inventories == null) {
			this.inventories = new ArrayList<InventoryFact>();
		}
		return this.inventories;
	}

	public void addToInventories(InventoryFact inventoryFact) {
		checkDisposed();

		inventoryFact.setStore(this);

	}

	public void removeFromInventories(InventoryFact inventoryFact) {
		checkDisposed();

		inventoryFact.setStore(null);

	}

	public void internalAddToInventories(InventoryFact inventoryFact) {
		if (inventoryFact == null) {
			return;
		}

		internalGetInventories().add(inventoryFact);
	}

	public void internalRemoveFromInventories(InventoryFact inventoryFact) {
		internalGetInventories().remove(inventoryFact);

	}

	public List<ExpenseFact> getExpenses() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetExpenses());
	}

	public void setExpenses(List<ExpenseFact> expenses) {
		List<ExpenseFact> copy = new ArrayList<ExpenseFact>(internalGetExpenses());
		for (ExpenseFact oldElement : copy) {
			removeFromExpenses(oldElement);
		}

		for (ExpenseFact newElement : expenses) {
			addToExpenses(newElement);
		}
	}

	public List<ExpenseFact> internalGetExpenses() {
		if (this.expenses == null) {
			this.expenses = new ArrayList<ExpenseFact>();
		}
		return this.expenses;
	}

	public void addToExpenses(ExpenseFact expenseFact) {
		checkDisposed();

		expenseFact.setStore(this);

	}

	public void removeFromExpenses(ExpenseFact expenseFact) {
		checkDisposed();

		expenseFact.setStore(null);

	}

	public void internalAddToExpenses(ExpenseFact expenseFact) {
		if (expenseFact == null) {
			return;
		}

		internalGetExpenses().add(expenseFact);
	}

	public void internalRemoveFromExpenses(ExpenseFact expenseFact) {
		internalGetExpenses().remove(expenseFact);

	}

	/**
	 * Sales facts are read through the same read-only view.
	 */
	public List<SalesFact> getSales() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetSales());
	}

	public void setSales(List<SalesFact> sales) {
		List<SalesFact> copy = new ArrayList<SalesFact>(internalGetSales());
		for (SalesFact oldElement : copy) {
			removeFromSales(oldElement);
		}

		for (SalesFact newElement : sales) {
			addToSales(newElement);
		}
	}

	public List<SalesFact> internalGetSales() {
		if (this.sales == null) {
			this.sales = new ArrayList<SalesFact>();
		}
		return this.sales;
	}

	public void addToSales(SalesFact salesFact) {
		checkDisposed();

		salesFact.setStore(this);

	}

	public void removeFromSales(SalesFact salesFact) {
		checkDisposed();

		salesFact.setStore(null);

	}

	public void internalAddToSales(SalesFact salesFact) {
		if (salesFact == null) {
			return;
		}

		internalGetSales().add(salesFact);
	}

	public void internalRemoveFromSales(SalesFact salesFact) {
		internalGetSales().remove(salesFact);

	}

	/**
	 * Registers follow the same rules as warehouses, but are not cascaded or disposed with the
	 * store.
	 */
	public List<CashRegister> getRegisters() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetRegisters());
	}

	public void setRegisters(List<CashRegister> registers) {
		List<CashRegister> copy = new ArrayList<CashRegister>(internalGetRegisters());
		for (CashRegister oldElement : copy) {
			removeFromRegisters(oldElement);
		}

		for (CashRegister newElement : registers) {
			addToRegisters(newElement);
		}
	}

	public List<CashRegister> internalGetRegisters() {
		if (this.registers == null) {
			this.registers = new ArrayList<CashRegister>();
		}
		return this.registers;
	}

	public void addToRegisters(CashRegister cashRegister) {
		checkDisposed();

		cashRegister.setStore(this);

	}

	public void removeFromRegisters(CashRegister cashRegister) {
		checkDisposed();

		cashRegister.setStore(null);

	}

	public void internalAddToRegisters(CashRegister cashRegister) {
		if (cashRegister == null) {
			return;
		}

		internalGetRegisters().add(cashRegister);
	}

	public void internalRemoveFromRegisters(CashRegister cashRegister) {
		internalGetRegisters().remove(cashRegister);

	}

	public Company getCompany() {
		checkDisposed();
		return company;
	}

	/**
	 * Same three steps as setCity: leave the old company's store list, set the field, then join
	 * the new company's list if it is not null.
	 */
	public void setCompany(Company company) {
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
	 * Like internalSetCity, it makes no checks and does not touch any company's store list.
	 */
	public void internalSetCompany(Company company) {
		this.company = company;
	}

	public List<SalesOrderHeader> getStoreOrders() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetStoreOrders());
	}

	/**
	 * Same replacement as the other list setters; each order is detached through its own
	 * setStore(null) before the new ones are attached.
	 */
	public void setStoreOrders(List<SalesOrderHeader> storeOrders) {
		List<SalesOrderHeader> copy = new ArrayList<SalesOrderHeader>(internalGetStoreOrders());
		for (SalesOrderHeader oldElement : copy) {
			removeFromStoreOrders(oldElement);
		}

		for (SalesOrderHeader newElement : storeOrders) {
			addToStoreOrders(newElement);
		}
	}

	public List<SalesOrderHeader> internalGetStoreOrders() {
		if (this.storeOrders == null) {
			this.storeOrders = new ArrayList<SalesOrderHeader>();
		}
		return this.storeOrders;
	}

	public void addToStoreOrders(SalesOrderHeader salesOrderHeader) {
		checkDisposed();

		salesOrderHeader.setStore(this);

	}

	public void removeFromStoreOrders(SalesOrderHeader salesOrderHeader) {
		checkDisposed();

		salesOrderHeader.setStore(null);

	}

	public void internalAddToStoreOrders(SalesOrderHeader salesOrderHeader) {
		if (salesOrderHeader == null) {
			return;
		}

		internalGetStoreOrders().add(salesOrderHeader);
	}

	public void internalRemoveFromStoreOrders(SalesOrderHeader salesOrderHeader) {
		internalGetStoreOrders().remove(salesOrderHeader);

	}

	/**
	 * JPA calls this before the store row is deleted. It detaches the children of seven lists by
	 * nulling their store, each loop running over a copy because removals may shrink the live
	 * list. Warehouses are not detached here, and neither the city nor the company is touched.
	 * Because removeFrom checks disposal, a disposed store with any child in these lists throws
	 * here.
	 */
	@PreRemove
	@Override
	protected void preRemove() {
		List<Employee> copy1 = new ArrayList<Employee>(internalGetEmployees());
		for (Employee oldElement : copy1) {
			removeFromEmployees(oldElement);
		}
		List<ReserveEmployee> copy2 = new ArrayList<ReserveEmployee>(internalGetReserveEmployees());
		for (ReserveEmployee oldElement : copy2) {
			removeFromReserveEmployees(oldElement);
		}
		List<InventoryFact> copy3 = new ArrayList<InventoryFact>(internalGetInventories());
		for (InventoryFact oldElement : copy3) {
			removeFromInventories(oldElement);
		}
		List<ExpenseFact> copy4 = new ArrayList<ExpenseFact>(internalGetExpenses());
		for (ExpenseFact oldElement : copy4) {
			removeFromExpenses(oldElement);
		}
		List<SalesFact> copy5 = new ArrayList<SalesFact>(internalGetSales());
		for (SalesFact oldElement : copy5) {
			removeFromSales(oldElement);
		}
		List<CashRegister> copy6 = new ArrayList<CashRegister>(internalGetRegisters());
		for (CashRegister oldElement : copy6) {
			removeFromRegisters(oldElement);
		}
		// Store orders are detached last; the order of the seven loops changes only the order of
		// the setStore calls.
		List<SalesOrderHeader> copy7 = new ArrayList<SalesOrderHeader>(internalGetStoreOrders());
		for (SalesOrderHeader oldElement : copy7) {
			removeFromStoreOrders(oldElement);
		}

	}
}
