/*
 * Starts the businessdata persistence unit on an H2 file in a temporary folder. Once per class, it
 * binds that unit, a mapper registry and one instance of every service class through
 * DtoServiceAccess. The tests then check four things: an order and its store round-trip through
 * update and find; delivery steps stop at the first and last state; a stale copy is refused; and
 * updating a historized item keeps the old row beside the current one. All tests share one
 * database and one set of bindings, which unbind releases after the last test.
 */
package net.pelnono.sample.foodmart.dtos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import net.pelnono.sample.foodmart.dtos.Delivery;
import net.pelnono.sample.foodmart.dtos.ProductDto;
import net.pelnono.sample.foodmart.dtos.SalesItemDto;
import net.pelnono.sample.foodmart.dtos.SalesOrderHeaderDto;
import net.pelnono.sample.foodmart.dtos.StoreDto;
import net.pelnono.sample.foodmart.dtos.mapper.CompanyDtoMapper;

import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.dsl.dto.lib.impl.MapperAccess;
import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;
import org.eclipse.osbp.jpa.services.Query;
import org.eclipse.osbp.jpa.services.filters.LCompare;
import org.eclipse.osbp.runtime.common.filter.DtoServiceException;
import org.eclipse.osbp.runtime.common.filter.IDTOService;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The DTO services as the host binds them: the persistence unit businessdata on an H2 file, the
 * registry of every mapper, one instance of each service of the part.
 */
public class DtoServiceTest {

	/**
	 * As a class rule, the folder and the database file under it last for all tests of the class
	 * and are removed after them.
	 */
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Opened in bind, closed in unbind, shared by every test.
	 */
	private static EntityManagerFactory emf;

	@BeforeClass
	public static void bind() throws Exception {
		Map<String, Object> properties = new HashMap<>();
		properties.put("eclipselink.persistencexml", "META-INF/foodmart/persistence.xml");
		properties.put("javax.persistence.jdbc.url", "jdbc:h2:file:" + folder.getRoot() + "/foodmart;MODE=LEGACY");
		properties.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		properties.put("javax.persistence.jdbc.user", "sa");
		properties.put("javax.persistence.jdbc.password", "");
		emf = Persistence.createEntityManagerFactory("businessdata", properties);
		// Bound under the same id that each service sets as its persistence id.
		DtoServiceAccess.bindPersistenceUnit("businessdata", emf);
		DtoServiceAccess.bindMapperAccess(MapperAccess.of(classesBeside(CompanyDtoMapper.class)));
		// Each top-level class in the service package must have a public no-argument constructor
		// and implement IDTOService; otherwise the lookup or the cast throws and setup fails for
		// the whole class.
		for (Class<?> type : classesBeside(SalesOrderHeaderDtoService.class)) {
			DtoServiceAccess.bindService((IDTOService<?>) type.getConstructor().newInstance());
		}
	}

	@AfterClass
	public static void unbind() {
		// The bindings are dropped before the factory they point to is closed.
		DtoServiceAccess.unbindAll();
		emf.close();
	}

	/** The classes in the package of the sample, from its directory or its jar. */
	private static List<Class<?>> classesBeside(Class<?> sample) throws IOException, URISyntaxException, ClassNotFoundException {
		String pkg = sample.getPackageName();
		URL url = sample.getResource(sample.getSimpleName() + ".class");
		List<String> names = new ArrayList<>();
		// In a jar, only entries directly under the package path count; an entry with a further
		// slash after the path lies in a subpackage and is skipped.
		if ("jar".equals(url.getProtocol())) {
			try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
				String path = pkg.replace('.', '/') + "/";
				Collections.list(jar.entries()).stream().map(e -> e.getName())
						.filter(n -> n.startsWith(path) && n.indexOf('/', path.length()) < 0).forEach(n -> names.add(n.substring(path.length())));
			}
		} else {
			// From a directory, the names are those in the folder holding the sample's class file.
			names.addAll(List.of(new File(url.toURI()).getParentFile().list()));
		}
		List<Class<?>> classes = new ArrayList<>();
		for (String name : names) {
			// Nested and anonymous classes (names with $) and non-class files are skipped. For
			// example, "ProductDtoService.class" minus its six-character suffix gives
			// ProductDtoService in pkg.
			if (name.endsWith(".class") && !name.contains("$")) {
				classes.add(Class.forName(pkg + "." + name.substring(0, name.length() - 6)));
			}
		}
		return classes;
	}

	private static SalesOrderHeaderDto order(long number, Delivery delivery) {
		SalesOrderHeaderDto order = new SalesOrderHeaderDto();
		order.setOrderNumber(number);
		Calendar may = Calendar.getInstance();
		// clear() resets every field, time of day included, so each order carries a date with no
		// time part.
		may.clear();
		may.set(2024, Calendar.MAY, 15);
		order.setOrderDate(may.getTime());
		order.setDelivery(delivery);
		return order;
	}

	@SuppressWarnings("unchecked")
	private static <D> IDTOService<D> service(Class<D> dtoClass) {
		return DtoServiceAccess.getService(dtoClass);
	}

	@Test
	public void updatesFindsAndStepsTheDelivery() {
		IDTOService<SalesOrderHeaderDto> orders = service(SalesOrderHeaderDto.class);
		StoreDto store = new StoreDto();
		store.setStoreName("Store 1");
		SalesOrderHeaderDto order = order(42, Delivery.received);
		order.setStore(store);
		orders.update(order);

		// The number is passed as the long 42L to match the order number's type.
		Collection<SalesOrderHeaderDto> found = orders.find(new Query(new LCompare.Equal("orderNumber", 42L)));
		assertEquals(1, found.size());
		SalesOrderHeaderDto stored = found.iterator().next();
		assertEquals("SO-42 2024-5", stored.getHeaderInfo());
		assertEquals("Store 1", stored.getStore().getStoreName());
		// The store saved along with the order lists that order among its orders when it is read
		// back.
		assertEquals(1, stored.getStore().getStoreOrders().size());

		((SalesOrderHeaderDtoService) orders).nextState(stored);
		assertEquals(Delivery.processed, orders.reload(stored).getDelivery());
	}

	@Test
	public void theDeliveryStaysWithinItsStates() {
		SalesOrderHeaderDtoService orders = (SalesOrderHeaderDtoService) service(SalesOrderHeaderDto.class);
		SalesOrderHeaderDto last = order(1, Delivery.delivered);
		orders.update(last);
		orders.nextState(last);
		assertEquals(Delivery.delivered, orders.reload(last).getDelivery());
		SalesOrderHeaderDto first = order(2, Delivery.received);
		orders.update(first);
		orders.previousState(first);
		assertEquals(Delivery.received, orders.reload(first).getDelivery());
		// numberOfStates takes the entity enum, not the DTO one; of the orders these tests write,
		// only order 1 stays delivered.
		assertEquals(Long.valueOf(1), orders.numberOfStates(net.pelnono.sample.foodmart.entities.Delivery.delivered));
	}

	@Test
	public void aStaleVersionIsNotWrittenAndDeleteRemoves() {
		IDTOService<SalesOrderHeaderDto> orders = service(SalesOrderHeaderDto.class);
		SalesOrderHeaderDto order = order(7, Delivery.received);
		orders.update(order);
		// The reloaded copy keeps the version from the first update; the next update of order
		// moves the stored version past it.
		SalesOrderHeaderDto stale = orders.reload(order);
		order.setDelivery(Delivery.shipped);
		orders.update(order);
		stale.setDelivery(Delivery.customs);
		try {
			// Writing the older version must raise DtoServiceException, and the stored delivery
			// stays shipped.
			orders.update(stale);
			fail("a stale version was written");
		} catch (DtoServiceException e) {
			// expected: optimistic locking
		}
		assertEquals(Delivery.shipped, orders.reload(order).getDelivery());
		orders.delete(order);
		assertNull(orders.get(order.getId()));
	}

	@Test
	public void anUpdateOfAHistorizedRecordKeepsTheOldVersion() {
		IDTOService<SalesItemDto> items = service(SalesItemDto.class);
		ProductDto product = new ProductDto();
		SalesItemDto item = new SalesItemDto();
		item.setItemName("Apple");
		item.setSalesPrice(1.0);
		item.setSalesProduct(product);
		items.update(item);
		// Both versions of the item share this record key, so one query on it finds the current
		// row and another counts all rows.
		String record = item.getId().id;
		item.setSalesPrice(1.5);
		items.update(item);

		Collection<SalesItemDto> current = items.find(new Query(new LCompare.Equal("id.id", record)));
		assertEquals(1, current.size());
		assertEquals(1.5, current.iterator().next().getSalesPrice(), 0);
		assertTrue(current.iterator().next().getHistCurrent());
		// The JPQL count sees every stored row of the record, the one with the old price included,
		// hence 2.
		List<?> versions = ((SalesItemDtoService) items).findValues(AbstractDTOService.createJPQL("select count(e) from SalesItem e where e.id.id = :record", Map.of("record", record)));
		assertEquals(2L, versions.get(0));
	}
}
