/*
 * JUnit test that stores a cash slip with its register, store, product and position in the
 * businessdata unit on a fresh H2 file database, then reads it through a new entity manager after
 * evicting the cache. It checks the loaded relations in both directions, then changes the loaded
 * slip, detaches it from its register, commits, and reads everything again to see that both
 * changes were stored.
 */
package net.pelnono.sample.pos.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The pos entities in the pos application's own persistence unit businessdata, in an H2 file
 * database as the host opens it.
 */
public class PosPersistenceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private EntityManagerFactory emf;

	@Before
	public void open() throws Exception {
		emf = open(folder.newFolder().getAbsolutePath());
	}

	/**
	 * Static so other tests can open the same unit on a folder of their own, and the H2 driver
	 * class is named explicitly.
	 */
	static EntityManagerFactory open(String dir) {
		Map<String, Object> properties = new HashMap<>();
		properties.put("eclipselink.persistencexml", "META-INF/pos/persistence.xml");
		properties.put("javax.persistence.jdbc.url", "jdbc:h2:file:" + dir + "/pos;MODE=LEGACY");
		properties.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		properties.put("javax.persistence.jdbc.user", "sa");
		properties.put("javax.persistence.jdbc.password", "");
		return Persistence.createEntityManagerFactory("businessdata", properties);
	}

	@After
	public void close() {
		emf.close();
	}

	@Test
	public void persistsASlipWithItsRegisterStoreAndPositionsAndReadsItBack() {
		EntityManager em = emf.createEntityManager();
		em.getTransaction().begin();
		Mstore store = new Mstore();
		store.setStore_name("Main street");
		CashRegister register = new CashRegister();
		register.setNum("1");
		register.setIp("127.0.0.1");
		register.setStore(store);
		CashSlip slip = new CashSlip();
		slip.setTotal(12.5);
		slip.setRegister(register);
		Mproduct product = new Mproduct();
		product.setSku("401");
		CashPosition position = new CashPosition();
		position.setProduct(product);
		position.setSlip(slip);
		position.setQuantity(2.0);
		// Only the store and the register are persisted, so the slip, position and product reach
		// the database only through the references set above, which the reads below confirm.
		em.persist(store);
		em.persist(register);
		em.getTransaction().commit();
		em.close();
		// Without this eviction, the finds below could return cached objects instead of rows read
		// from the database.
		emf.getCache().evictAll();

		em = emf.createEntityManager();
		CashRegister read = em.find(CashRegister.class, register.getId());
		assertEquals("Main street", read.getStore().getStore_name());
		// The store's register list is loaded from the database, so a size of 1 shows the inverse
		// side follows the stored foreign key.
		assertEquals(1, read.getStore().getRegisters().size());
		CashSlip readSlip = read.getSlips().get(0);
		assertEquals(12.5, readSlip.getTotal(), 0);
		assertEquals("401", readSlip.getPositions().get(0).getProduct().getSku());
		assertSame(readSlip, readSlip.getPositions().get(0).getSlip());

		// a change of a loaded slip is written back
		em.getTransaction().begin();
		// The slip is managed by the open entity manager, so these changes are written at commit
		// without another persist.
		readSlip.setTotal(99.0);
		readSlip.setRegister(null);
		em.getTransaction().commit();
		em.close();
		emf.getCache().evictAll();
		em = emf.createEntityManager();
		CashSlip again = em.find(CashSlip.class, slip.getId());
		assertEquals(99.0, again.getTotal(), 0);
		assertNull(again.getRegister());
		// After the register is cleared on the slip and the data is reloaded, the register lists
		// no slips, which shows the foreign key was cleared in the database.
		assertEquals(0, em.find(CashRegister.class, register.getId()).getSlips().size());
		em.close();
	}
}
