/*
 * Builds one fresh H2 file database per test class in a temporary folder and writes two stores,
 * two registers, two slips and three positions into it through JPA. It binds a PersistenceService
 * for the same URL into both DatamartsServiceBinder classes, so the datamarts' own SQL reads the
 * rows that JPA wrote. The tests then run SlipAsInvoiceDatamart and CashRegisterDatamart against
 * that data, checking store filtering, row limits, moreToLoad and the key lists of the primaries.
 * The register front is kept in a static field so a test can filter by its generated id.
 */
package net.pelnono.sample.pos.datamarts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import net.pelnono.sample.pos.entities.CashPosition;
import net.pelnono.sample.pos.entities.CashRegister;
import net.pelnono.sample.pos.entities.CashSlip;
import net.pelnono.sample.pos.entities.Mstore;

import org.eclipse.osbp.persistence.PersistenceService;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter;
import org.eclipse.osbp.user.User;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedCellSet;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The POS datamarts over stores, registers, slips and positions that the test keeps through the entities, in the pos
 * application's database.
 */
public class PosDatamartTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static EntityManagerFactory emf;
	private static CashRegister front;

	@BeforeClass
	public static void open() {
		// The same URL goes to JPA and to the PersistenceService, so both see one database.
		String url = "jdbc:h2:file:" + folder.getRoot() + "/pos;MODE=LEGACY";
		Map<String, Object> properties = new HashMap<>();
		properties.put("eclipselink.persistencexml", "META-INF/pos/persistence.xml");
		properties.put("javax.persistence.jdbc.url", url);
		properties.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		properties.put("javax.persistence.jdbc.user", "sa");
		properties.put("javax.persistence.jdbc.password", "");
		properties.put("eclipselink.logging.level", "SEVERE");
		// Uses the same persistence unit name that the datamarts request in connect.
		emf = Persistence.createEntityManagerFactory("businessdata", properties);
		PersistenceService service = new PersistenceService(url, "sa", "");
		DatamartsServiceBinder.bindPersistenceService(service);
		// Both binders get the service because the datamart code calls into both of them.
		org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.bindPersistenceService(service);
		Mstore main = store("Main");
		Mstore outlet = store("Outlet");
		front = register("1", "Front", main);
		CashRegister back = register("2", "Back", outlet);
		// Main's register gets slip 11 and Outlet's register gets slip 21.
		CashSlip first = slip(front, 11);
		CashSlip second = slip(back, 21);
		EntityManager em = emf.createEntityManager();
		em.getTransaction().begin();
		// Persisted in one transaction, parents before children. Main's slip holds quantities 1
		// and 2 and Outlet's slip holds 5, which are the values the filter test expects.
		for (Object entity : Arrays.asList(main, outlet, front, back, first, second, position(first, 1), position(first, 2),
				position(second, 5))) {
			em.persist(entity);
		}
		em.getTransaction().commit();
		em.close();
	}

	@AfterClass
	public static void close() {
		emf.close();
	}

	private static Mstore store(String name) {
		Mstore store = new Mstore();
		store.setStore_name(name);
		return store;
	}

	private static CashPosition position(CashSlip slip, double quantity) {
		CashPosition position = new CashPosition();
		position.setSlip(slip);
		position.setQuantity(quantity);
		return position;
	}

	private static CashRegister register(String num, String location, Mstore store) {
		CashRegister register = new CashRegister();
		register.setStore(store);
		register.setNum(num);
		register.setLocation(location);
		return register;
	}

	private static CashSlip slip(CashRegister register, long serial) {
		CashSlip slip = new CashSlip();
		slip.setRegister(register);
		slip.setSerial(serial);
		return slip;
	}

	/**
	 * Finds the column whose axis-0 caption matches; a caption that is not there runs past the
	 * list and throws. The values are sorted by their text, so a result of 2.0 and 1.0 comes back
	 * as [1.0, 2.0] whatever order the SQL returned.
	 */
	private static List<Object> column(DerivedCellSet cellSet, String caption) {
		int column = 0;
		while (!cellSet.getAxes().get(0).getPositions().get(column).getMembers().get(0).getCaption().equals(caption)) {
			column++;
		}
		List<Object> values = new ArrayList<>();
		for (int row = 0; row < cellSet.getAxes().get(1).getPositions().size(); row++) {
			values.add(cellSet.getCell(Arrays.asList(column, row)).getValue());
		}
		Collections.sort(values, (a, b) -> a.toString().compareTo(b.toString()));
		return values;
	}

	@Test
	public void filtersThePositionsByTheSelectedStore() {
		SlipAsInvoiceDatamart datamart = new SlipAsInvoiceDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.renderFilters();
		// The first filter is taken to be the store filter, offering both stores.
		DatamartFilter store = datamart.getFilters().get(0);
		assertEquals(2, store.getItems().size());
		// the first store offered (Main) until another is chosen
		assertEquals(Arrays.asList(1.0, 2.0), column(datamart.getResults(true, null, null), "quantity"));
		// Selecting Outlet leaves only its slip, whose single position has quantity 5.
		store.setSelectedData(Collections.singletonList("Outlet"));
		assertEquals(Arrays.asList(5.0), column(datamart.getResults(true, null, null), "quantity"));
	}

	@Test
	public void selectsByIdAndLimitsByTheConfiguredLimit() {
		CashRegisterDatamart datamart = new CashRegisterDatamart();
		datamart.setUser(new User("Administrator"));
		datamart.renderFilters();
		// With the limit set to 1 and two registers stored, one row comes back and equals the
		// limit, so moreToLoad is true. The property is cleared in finally so later queries use
		// the default limit again.
		System.setProperty("datamart.limit." + CashRegisterDatamart.class.getName(), "1");
		try {
			assertEquals(1, datamart.getResults(true, null, null).getAxes().get(1).getPositions().size());
			assertTrue(datamart.isMoreToLoad());
		} finally {
			System.clearProperty("datamart.limit." + CashRegisterDatamart.class.getName());
		}
		// Gives the first filter the quoted id of front as its SQL value, so only that register
		// matches. With the default limit back, one row is below the limit and moreToLoad is
		// false.
		datamart.getFilters().get(0).setSql("'" + front.getId() + "'");
		DerivedCellSet cellSet = datamart.getResults(true, null, null);
		assertFalse(datamart.isMoreToLoad());
		assertEquals(1, cellSet.getAxes().get(1).getPositions().size());
		// Column 2 of the single row holds the register's location.
		assertEquals("Front", cellSet.getCell(Arrays.asList(2, 0)).getValue());
		// After the filtered query, the register primary's key list holds only front's id.
		assertEquals(Arrays.asList((Object) front.getId()), datamart.getPrimaryListKeys("__CashRegister__ID__"));
	}
}
