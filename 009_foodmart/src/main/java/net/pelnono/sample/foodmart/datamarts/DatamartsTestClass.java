/*
 * Runs one JUnit 4 test for each datamart class this file lists from its package. Each test
 * creates a fresh datamart, gives it a User built from the same name string, and then calls that
 * datamart's own Test method, whose name starts with a capital letter. The tests hold no fields
 * and share no objects, so each one stands alone and JUnit may run them in any order. None of the
 * tests makes an assertion. A test fails only when construction, setUser or the Test call throws,
 * and it passes whenever all three return.
 */
package net.pelnono.sample.foodmart.datamarts;

import org.eclipse.osbp.user.User;
import org.junit.Test;

public class DatamartsTestClass {

	@Test
	public void testStores() {
		StoresDatamart datamart = new StoresDatamart();
		// setUser comes before TestStores so the datamart already holds this user when the call
		// runs. Swapping the two lines would make the call run before this test sets any user.
		datamart.setUser(new User("Administrator"));
		// Nothing is done with whatever the call returns, so this line only checks that TestStores
		// completes without throwing.
		datamart.TestStores();
	}

	@Test
	public void testMedicals() {
		MedicalsDatamart datamart = new MedicalsDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestMedicals();
	}

	@Test
	public void testElectrical() {
		ElectricalDatamart datamart = new ElectricalDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestElectrical();
	}

	@Test
	public void testProductSales() {
		ProductSalesDatamart datamart = new ProductSalesDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestProductSales();
	}

	@Test
	public void testProducts() {
		ProductsDatamart datamart = new ProductsDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestProducts();
	}

	@Test
	public void testProductsShort() {
		// ProductsShortDatamart is tested apart from ProductsDatamart above, each with its own
		// instance and user. If one of them fails, JUnit still runs the other.
		ProductsShortDatamart datamart = new ProductsShortDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestProductsShort();
	}

	@Test
	public void testEmployees() {
		EmployeesDatamart datamart = new EmployeesDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestEmployees();
	}

	@Test
	public void testEmployeeSalary() {
		EmployeeSalaryDatamart datamart = new EmployeeSalaryDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestEmployeeSalary();
	}

	@Test
	public void testSalesByDistrict() {
		SalesByDistrictDatamart datamart = new SalesByDistrictDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestSalesByDistrict();
	}

	/**
	 * Each JUnit method name is the datamart's Test method name with a lower-case first letter. A
	 * datamart added to the package is only covered once a method with these same three steps is
	 * added here.
	 */
	@Test
	public void testTopProductsByPromotionMediaShare() {
		TopProductsByPromotionMediaShareDatamart datamart = new TopProductsByPromotionMediaShareDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestTopProductsByPromotionMediaShare();
	}

	@Test
	public void testSalesByState() {
		SalesByStateDatamart datamart = new SalesByStateDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestSalesByState();
	}

	@Test
	public void testStoreSizes() {
		StoreSizesDatamart datamart = new StoreSizesDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestStoreSizes();
	}

	@Test
	public void testHRExpenses() {
		HRExpensesDatamart datamart = new HRExpensesDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestHRExpenses();
	}

	@Test
	public void testWarehouseShipping() {
		WarehouseShippingDatamart datamart = new WarehouseShippingDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestWarehouseShipping();
	}

	@Test
	public void testStoreInvoices() {
		StoreInvoicesDatamart datamart = new StoreInvoicesDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestStoreInvoices();
	}

	@Test
	public void testWarehouse() {
		WarehouseDatamart datamart = new WarehouseDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestWarehouse();
	}

	@Test
	public void testSalesByYear() {
		SalesByYearDatamart datamart = new SalesByYearDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestSalesByYear();
	}

	@Test
	public void testTreemapSales() {
		// TreemapSales and TreemapProducts below each get their own datamart. Neither test depends
		// on the other having run first.
		TreemapSalesDatamart datamart = new TreemapSalesDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestTreemapSales();
	}

	@Test
	public void testTreemapProducts() {
		TreemapProductsDatamart datamart = new TreemapProductsDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestTreemapProducts();
	}

	@Test
	public void testTaskInfo() {
		TaskInfoDatamart datamart = new TaskInfoDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestTaskInfo();
	}

	@Test
	public void testEDIOrders() {
		EDIOrdersDatamart datamart = new EDIOrdersDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestEDIOrders();
	}

	@Test
	public void testEDIOrderHeader() {
		// The EDI order header, customer and item datamarts are tested one by one. When one of
		// them throws, only its own test fails and the rest still report on their own.
		EDIOrderHeaderDatamart datamart = new EDIOrderHeaderDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestEDIOrderHeader();
	}

	@Test
	public void testEDIOrderCustomer() {
		EDIOrderCustomerDatamart datamart = new EDIOrderCustomerDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestEDIOrderCustomer();
	}

	@Test
	public void testEDIOrderItem() {
		EDIOrderItemDatamart datamart = new EDIOrderItemDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestEDIOrderItem();
	}

	@Test
	public void testExchangeRatesCube() {
		// ExchangeRatesCubeDatamart is tested apart from ExchangeRatesDatamart further down. Each
		// of them is built and given a user in its own test.
		ExchangeRatesCubeDatamart datamart = new ExchangeRatesCubeDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestExchangeRatesCube();
	}

	@Test
	public void testCurrencies() {
		CurrenciesDatamart datamart = new CurrenciesDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestCurrencies();
	}

	@Test
	public void testExchangeRates() {
		ExchangeRatesDatamart datamart = new ExchangeRatesDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestExchangeRates();
	}

	@Test
	public void testCurrencyNames() {
		CurrencyNamesDatamart datamart = new CurrencyNamesDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestCurrencyNames();
	}

	@Test
	public void testProductFamily() {
		ProductFamilyDatamart datamart = new ProductFamilyDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestProductFamily();
	}

	@Test
	public void testProductDepartment() {
		ProductDepartmentDatamart datamart = new ProductDepartmentDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestProductDepartment();
	}

	@Test
	public void testProductCategory() {
		ProductCategoryDatamart datamart = new ProductCategoryDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestProductCategory();
	}

	@Test
	public void testProductSubcategory() {
		ProductSubcategoryDatamart datamart = new ProductSubcategoryDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestProductSubcategory();
	}

	@Test
	public void testCashRegister() {
		CashRegisterDatamart datamart = new CashRegisterDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestCashRegister();
	}

	@Test
	public void testCashPaymentMethod() {
		CashPaymentMethodDatamart datamart = new CashPaymentMethodDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestCashPaymentMethod();
	}

	@Test
	public void testCashSlip() {
		CashSlipDatamart datamart = new CashSlipDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestCashSlip();
	}

	@Test
	public void testCashSlipDirect() {
		// CashSlipDirect has its own test next to CashSlip. A failure shows up under the matching
		// JUnit method name, which points straight at the datamart class involved.
		CashSlipDirectDatamart datamart = new CashSlipDirectDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestCashSlipDirect();
	}

	@Test
	public void testPayroll() {
		PayrollDatamart datamart = new PayrollDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestPayroll();
	}

	@Test
	public void testVacation() {
		VacationDatamart datamart = new VacationDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestVacation();
	}

	@Test
	public void testPayment() {
		PaymentDatamart datamart = new PaymentDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestPayment();
	}

	@Test
	public void testLocations() {
		LocationsDatamart datamart = new LocationsDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestLocations();
	}

	@Test
	public void testEmployer() {
		EmployerDatamart datamart = new EmployerDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestEmployer();
	}

	@Test
	public void testPeople() {
		PeopleDatamart datamart = new PeopleDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestPeople();
	}

	@Test
	public void testCompany() {
		CompanyDatamart datamart = new CompanyDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestCompany();
	}

	@Test
	public void testReserveEmployee() {
		ReserveEmployeeDatamart datamart = new ReserveEmployeeDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestReserveEmployee();
	}

	@Test
	public void testSalesTop10ProductTime() {
		// The same setup runs here as everywhere else in the file. Only the datamart class and its
		// Test method change from one test to the next.
		SalesTop10ProductTimeDatamart datamart = new SalesTop10ProductTimeDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestSalesTop10ProductTime();
	}

	@Test
	public void testSalesCashRegister() {
		SalesCashRegisterDatamart datamart = new SalesCashRegisterDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestSalesCashRegister();
	}

	@Test
	public void testSalesByProductDepartmentRegionTime() {
		SalesByProductDepartmentRegionTimeDatamart datamart = new SalesByProductDepartmentRegionTimeDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestSalesByProductDepartmentRegionTime();
	}

	@Test
	public void testSalesTaxCode() {
		SalesTaxCodeDatamart datamart = new SalesTaxCodeDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestSalesTaxCode();
	}

	@Test
	public void testSalesTaxRate() {
		SalesTaxRateDatamart datamart = new SalesTaxRateDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestSalesTaxRate();
	}

	@Test
	public void testCountry() {
		CountryDatamart datamart = new CountryDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestCountry();
	}

	@Test
	public void testPosition() {
		PositionDatamart datamart = new PositionDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestPosition();
	}

	@Test
	public void testPromotion() {
		PromotionDatamart datamart = new PromotionDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestPromotion();
	}

	@Test
	public void testFindPromotionDistrict() {
		// FindPromotionDistrict and GetPromotionNames follow the same pattern as every other test
		// and pass no extra arguments. Whatever these datamarts work with must therefore come from
		// the instance itself and the user set just before.
		FindPromotionDistrictDatamart datamart = new FindPromotionDistrictDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestFindPromotionDistrict();
	}

	@Test
	public void testGetPromotionNames() {
		GetPromotionNamesDatamart datamart = new GetPromotionNamesDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestGetPromotionNames();
	}

	@Test
	public void testSalesOrders() {
		SalesOrdersDatamart datamart = new SalesOrdersDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestSalesOrders();
	}

	@Test
	public void testCustomer() {
		CustomerDatamart datamart = new CustomerDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestCustomer();
	}

	@Test
	public void testSalesItems() {
		SalesItemsDatamart datamart = new SalesItemsDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.TestSalesItems();
	}

	@Test
	public void testUOM() {
		UOMDatamart datamart = new UOMDatamart();
		// Every test makes a new User object instead of sharing one, and all of them use the same
		// name literal. To change the user for the whole suite, each setUser line has to be
		// edited.
		datamart.setUser(new User("Administrator"));
		// This is the last call in the class. A test added after it needs its own construction,
		// setUser and Test call in that order.
		datamart.TestUOM();
	}

}
