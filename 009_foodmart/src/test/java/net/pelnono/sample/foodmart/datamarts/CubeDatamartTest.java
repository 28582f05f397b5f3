/*
 * Builds a small product tree once for the whole class and stores it through JPA. The tree has one
 * family, department and category, two subcategories with one product each, two days and four
 * sales facts. Cube datamarts are then queried over these facts. sumsTheFactsOfTheSelectedMembers
 * checks the filter items, the default selection, the sums of two measures and a changed
 * selection. treemapJsonNestsTheRowsByTheirMembersPath checks the D3 JSON built from a treemap
 * datamart's result. The four facts (product, day, sales, cost) are toast in May 5/3, toast in
 * June 7/4 and 11/6, and skim milk in June 2/1.
 */
package net.pelnono.sample.foodmart.datamarts;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.pelnono.sample.foodmart.entities.Product;
import net.pelnono.sample.foodmart.entities.ProductCategory;
import net.pelnono.sample.foodmart.entities.ProductDepartment;
import net.pelnono.sample.foodmart.entities.ProductFamily;
import net.pelnono.sample.foodmart.entities.ProductSubcategory;
import net.pelnono.sample.foodmart.entities.SalesFact;
import net.pelnono.sample.foodmart.entities.TimeByDay;

import org.eclipse.osbp.ui.api.datamart.DatamartFilter;
import org.eclipse.osbp.user.User;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedCellSet;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

/**
 * A cube datamart's MDX on Mondrian over sales facts that the test keeps through the entities.
 */
public class CubeDatamartTest {

	/**
	 * A class rule, so one database is opened before storeSales and shared by both tests.
	 */
	@ClassRule
	public static FoodmartDatabase database = new FoodmartDatabase();

	@BeforeClass
	public static void storeSales() {
		ProductFamily food = new ProductFamily();
		food.setProductFamily("Food");
		ProductDepartment dairyDepartment = new ProductDepartment();
		dairyDepartment.setProductDepartment("Dairy");
		dairyDepartment.setProductFamily(food);
		ProductCategory dairy = new ProductCategory();
		dairy.setProductCategory("Dairy");
		dairy.setProductDepartment(dairyDepartment);
		ProductSubcategory bread = subcategory("Bread", dairy);
		ProductSubcategory milk = subcategory("Milk", dairy);
		Product toast = product("Toast", bread);
		Product skim = product("Skim Milk", milk);
		TimeByDay may = day(Calendar.MAY);
		TimeByDay june = day(Calendar.JUNE);
		// Everything goes in one transaction, with parents listed before the rows that refer to
		// them.
		database.persist(food, dairyDepartment, dairy, bread, milk, toast, skim, may, june, sale(toast, may, 5, 3), sale(toast, june, 7, 4),
				sale(toast, june, 11, 6), sale(skim, june, 2, 1));
	}

	private static ProductSubcategory subcategory(String name, ProductCategory category) {
		ProductSubcategory subcategory = new ProductSubcategory();
		subcategory.setProductSubcategory(name);
		subcategory.setProductCategory(category);
		return subcategory;
	}

	private static Product product(String name, ProductSubcategory subcategory) {
		Product product = new Product();
		product.setProductName(name);
		product.setProductSubcategory(subcategory);
		return product;
	}

	private static TimeByDay day(int month) {
		Calendar calendar = Calendar.getInstance();
		// clear() drops the current time of day, so each day is midnight of the 15th of the given
		// month.
		calendar.clear();
		// The month is a zero-based Calendar constant such as Calendar.MAY.
		calendar.set(2024, month, 15);
		TimeByDay day = new TimeByDay();
		day.setTheDate(calendar.getTime());
		return day;
	}

	private static SalesFact sale(Product product, TimeByDay day, double sales, double cost) {
		SalesFact fact = new SalesFact();
		fact.setProduct(product);
		fact.setThattime(day);
		fact.setStoreSales(sales);
		fact.setStoreCost(cost);
		return fact;
	}

	private static double value(DerivedCellSet cellSet, Integer... coordinate) {
		// The coordinate is column first, then row; the cell value is read as a Number.
		return ((Number) cellSet.getCell(Arrays.asList(coordinate)).getValue()).doubleValue();
	}

	@Test
	public void sumsTheFactsOfTheSelectedMembers() {
		ProductSalesDatamart datamart = new ProductSalesDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.renderFilters();
		List<DatamartFilter> filters = datamart.getFilters();
		DatamartFilter month = filters.get(0);
		DatamartFilter subcategory = filters.get(1);
		// Two months (May and June) and two subcategories (Bread and Milk) are offered.
		assertEquals(2, month.getItems().size());
		assertEquals(2, subcategory.getItems().size());

		// by default the latest month and the first subcategory
		DerivedCellSet cellSet = datamart.getResults();
		// The default selection yields a single row.
		assertEquals(1, cellSet.getAxes().get(1).getPositions().size());
		assertEquals("StoreSales", cellSet.getAxes().get(0).getPositions().get(0).getMembers().get(0).getCaption());
		// June bread sales are 7 + 11 = 18 and their cost is 4 + 6 = 10. The May toast sale of 5
		// is outside the selected month.
		assertEquals(18.0, value(cellSet, 0, 0), 0.001);
		assertEquals(10.0, value(cellSet, 1, 0), 0.001);

		// Selecting the second subcategory, Milk, leaves only the June skim milk sale of 2.
		subcategory.setSelectedData(Collections.singletonList(subcategory.getItems().get(1).getDisplay()));
		assertEquals(2.0, value(datamart.getResults(), 0, 0), 0.001);
	}

	@Test
	public void treemapJsonNestsTheRowsByTheirMembersPath() {
		TreemapProductsDatamart datamart = new TreemapProductsDatamart();
		datamart.setUser(new User("Administrator"));
		String json = org.eclipse.osbp.xtext.datamart.common.olap.CellSetToD3JsonConverter.getD3JsonString(datamart.getResults(), false);
		// Bread counts three facts, all toast in both months, and Milk counts one; the captions
		// come from the metadata service, which returns keys unchanged.
		assertEquals("{\"name\":\"root\",\"children\":[{\"name\":\"Dairy\",\"children\":[{\"name\":\"Dairy\",\"children\":["
				+ "{\"name\":\"Bread\",\"SalesCount\":3},{\"name\":\"Milk\",\"SalesCount\":1}]}]}]}", json);
	}
}
