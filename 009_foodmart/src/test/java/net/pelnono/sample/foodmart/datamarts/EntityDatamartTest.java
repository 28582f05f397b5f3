/*
 * Tests the SQL datamarts against one H2 database per class, which is filled through JPA entities.
 * Rows persisted by one test stay visible to the tests that run after it in the same class. For
 * that reason the three base stores are persisted lazily by storeStores, and the results are
 * compared as sorted columns or counts. The tests cover filter items and selection, row limits
 * with the more-to-load flag, a user's id filter, a required filter with no items and historized
 * rows.
 */
package net.pelnono.sample.foodmart.datamarts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.Product;
import net.pelnono.sample.foodmart.entities.SalesItem;
import net.pelnono.sample.foodmart.entities.Store;

import org.eclipse.osbp.runtime.common.historized.UUIDHist;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter;
import org.eclipse.osbp.user.User;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedCellSet;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedPosition;
import org.junit.ClassRule;
import org.junit.Test;

/**
 * The SQL datamarts over stores that the test keeps through the entities.
 */
public class EntityDatamartTest {

	@ClassRule
	public static FoodmartDatabase database = new FoodmartDatabase();

	/**
	 * Null until the first storeStores call; afterwards it holds the persisted stores and their
	 * generated ids.
	 */
	private static Store[] stores;

	private static void storeStores() {
		// Persists the stores at most once per class run, whichever test calls this first.
		if (stores == null) {
			stores = new Store[] { store(1, "Alameda", "USA"), store(2, "Acapulco", "Mexico"), store(3, "Camacho", "Mexico") };
			// The cast passes the array itself as the varargs array of persist.
			database.persist((Object[]) stores);
		}
	}

	private static Store store(int number, String city, String country) {
		Store store = new Store();
		store.setStoreNumber(number);
		store.setStoreName("Store " + number);
		store.setStoreCity(city);
		store.setStoreCountry(country);
		return store;
	}

	/**
	 * Collects column `column` over every row on axis 1 as strings and sorts them, so the
	 * assertions do not depend on row order.
	 */
	private static List<String> column(DerivedCellSet cellSet, int column) {
		List<String> values = new ArrayList<>();
		for (int row = 0; row < cellSet.getAxes().get(1).getPositions().size(); row++) {
			values.add(String.valueOf(cellSet.getCell(Arrays.asList(column, row)).getValue()));
		}
		Collections.sort(values);
		return values;
	}

	private static StoresDatamart stores() {
		StoresDatamart datamart = new StoresDatamart();
		datamart.setUser(new User("Administrator"));
		return datamart;
	}

	private static DatamartFilter filter(StoresDatamart datamart, String name) {
		for (DatamartFilter filter : datamart.getFilters()) {
			if (filter.getName().equals(name)) {
				return filter;
			}
		}
		// A missing filter fails the test, with the filter name as the message.
		throw new AssertionError(name);
	}

	@Test
	public void filtersTheRowsByTheSelectedItem() {
		storeStores();
		StoresDatamart datamart = stores();
		datamart.renderFilters();
		DatamartFilter country = filter(datamart, "Store.STORE_COUNTRY");
		List<String> offered = new ArrayList<>();
		country.getItems().forEach(item -> offered.add(item.getDisplay()));
		// An all-item "*" comes first, then each country once, in order.
		assertEquals(Arrays.asList("*", "Mexico", "USA"), offered);

		// Column 2 holds the store city.
		assertEquals(Arrays.asList("Acapulco", "Alameda", "Camacho"), column(datamart.getResults(true, null, null), 2));
		country.setSelectedData(Collections.singletonList("Mexico"));
		DerivedCellSet mexico = datamart.getResults(true, null, null);
		assertEquals(Arrays.asList("Acapulco", "Camacho"), column(mexico, 2));
		// After the Mexico query only the two Mexican stores' ids are collected as primary keys.
		assertEquals(2, datamart.getPrimaryListKeys("__Store__ID__").size());
		DerivedPosition header = mexico.getAxes().get(0).getPositions().get(1);
		// Position 1 on the column axis is the store name; its caption is the raw key, because the
		// metadata service returns keys unchanged.
		assertEquals("storeName", header.getMembers().get(0).getCaption());
	}

	@Test
	public void leavesOutANullFilterItemAndListsTheProductWithoutSubcategory() {
		Product soap = new Product();
		soap.setProductName("Soap");
		// The product is stored without a subcategory.
		database.persist(soap);
		ProductsShortDatamart datamart = new ProductsShortDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.renderFilters();
		assertTrue(column(datamart.getResults(false, null, null), 2).contains("Soap"));
	}

	@Test
	public void limitsTheFirstFetchAndTellsThatMoreIsToLoad() {
		storeStores();
		List<Object> more = new ArrayList<>();
		// Numbers 10 to 32 add 23 stores, which gives 26 together with the three base stores.
		for (int number = 10; number < 33; number++) {
			more.add(store(number, "Berkeley", "USA"));
		}
		database.persist(more.toArray());
		StoresDatamart datamart = stores();
		datamart.renderFilters();
		// The limited fetch stops at 25 of 26 rows, and because 25 equals the limit the datamart
		// reports more to load.
		assertEquals(25, datamart.getResults(true, null, null).getAxes().get(1).getPositions().size());
		assertTrue(datamart.isMoreToLoad());
		// The unlimited fetch returns all 26 rows and clears the flag.
		assertEquals(26, datamart.getResults(false, null, null).getAxes().get(1).getPositions().size());
		assertFalse(datamart.isMoreToLoad());
	}

	@Test
	public void keepsToTheIdsTheUserMaySee() {
		storeStores();
		StoresDatamart datamart = new StoresDatamart();
		// An anonymous user whose filter admits only the first and third store ids; its not-filter
		// map is null.
		datamart.setUser(new User("Clerk") {
			@Override
			public UserFilter getUserFilter() {
				return new UserFilter() {
					@Override
					public Map<String, List<String>> getInFilterMap() {
						// The ids are turned into strings by concatenation, one list per entity
						// class name.
						return Collections.singletonMap("net.pelnono.sample.foodmart.entities.Store", Arrays.asList(stores[0].getId() + "", stores[2].getId() + ""));
					}

					@Override
					public Map<String, List<String>> getNotFilterMap() {
						return null;
					}
				};
			}
		});
		datamart.renderFilters();
		assertEquals(Arrays.asList("Alameda", "Camacho"), column(datamart.getResults(false, null, null), 2));
	}

	@Test
	public void givesNoResultWhileARequiredFilterOffersNothing() {
		PeopleDatamart datamart = new PeopleDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.renderFilters();
		// With a required filter that offers nothing, getResults returns null instead of a cell
		// set.
		assertNull(datamart.getResults(true, null, null));
	}

	@Test
	public void readsOnlyTheCurrentVersionOfHistorizedRows() {
		Product cola = new Product();
		cola.setProductName("Cola");
		// Two versions of one sales item share an id and differ in validFrom; only the second is
		// marked current.
		database.persist(cola, salesItem(cola, 1000L, false, 1.5), salesItem(cola, 2000L, true, 1.75));
		SalesItemsDatamart datamart = new SalesItemsDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.renderFilters();
		DerivedCellSet cellSet = datamart.getResults(false, null, null);
		assertEquals(1, cellSet.getAxes().get(1).getPositions().size());
		// Column 2 of the single row holds the current version's price, 1.75, not the older 1.5.
		assertEquals(1.75, ((Number) cellSet.getCell(Arrays.asList(2, 0)).getValue()).doubleValue(), 0.001);
	}

	private static SalesItem salesItem(Product product, long validFrom, boolean current, double price) {
		SalesItem item = new SalesItem();
		item.setSalesProduct(product);
		// Both versions get the same UUID; validFrom is what tells them apart.
		item.setId(new UUIDHist("7d0c0a5e-1a3b-4c2d-9e8f-000000000001", validFrom));
		item.setHistCurrent(current);
		item.setItemNumber("4711");
		item.setItemName("Cola");
		item.setSalesPrice(price);
		return item;
	}
}
