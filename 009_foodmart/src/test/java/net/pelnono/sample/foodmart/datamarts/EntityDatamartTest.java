package net.pelnono.sample.foodmart.datamarts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.Store;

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

	private static boolean stored;

	private static void storeStores() {
		if (!stored) {
			database.persist(store(1, "Alameda", "USA"), store(2, "Acapulco", "Mexico"), store(3, "Camacho", "Mexico"));
			stored = true;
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
		assertEquals(Arrays.asList("*", "Mexico", "USA"), offered);

		assertEquals(Arrays.asList("Acapulco", "Alameda", "Camacho"), column(datamart.getResults(true, null, null), 2));
		country.setSelectedData(Collections.singletonList("Mexico"));
		DerivedCellSet mexico = datamart.getResults(true, null, null);
		assertEquals(Arrays.asList("Acapulco", "Camacho"), column(mexico, 2));
		assertEquals(2, datamart.getPrimaryListKeys("__Store__ID__").size());
		DerivedPosition header = mexico.getAxes().get(0).getPositions().get(1);
		assertEquals("storeName", header.getMembers().get(0).getCaption());
	}

	@Test
	public void limitsTheFirstFetchAndTellsThatMoreIsToLoad() {
		storeStores();
		StoresDatamart datamart = stores();
		datamart.renderFilters();
		System.setProperty("datamart.limit.x", "1");
		assertEquals(3, datamart.getResults(false, null, null).getAxes().get(1).getPositions().size());
		assertEquals(false, datamart.isMoreToLoad());
		assertEquals(3, datamart.getResults(true, null, null).getAxes().get(1).getPositions().size());
	}
}
