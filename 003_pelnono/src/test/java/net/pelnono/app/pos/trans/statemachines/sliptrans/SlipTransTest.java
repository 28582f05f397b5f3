/*
 * Tests the slip transfer machine against the pos persistence unit in a fresh H2 file for each
 * test. Before each test the persistence unit, the CashSlip mapper and DTO service, and the
 * function library service are registered in the static registries. The machine is then started
 * and polled until it reaches SELE with its selection group enabled. Slips are written and read
 * straight through JPA, with the cache evicted before each read, so the assertions see what the
 * transfer committed. After each test the registries are cleared, because they are static and
 * shared between tests.
 */
package net.pelnono.app.pos.trans.statemachines.sliptrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static net.pelnono.app.pos.receipt.functionlibraries.Receipt.NOT_TRANSFERRED;
import static net.pelnono.app.pos.receipt.functionlibraries.Receipt.TRANSFERRED;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import net.pelnono.app.pos.trans.statemachines.StatemachinesServiceBinder;
import net.pelnono.sample.pos.dtos.mapper.CashSlipDtoMapper;
import net.pelnono.sample.pos.dtos.service.CashSlipDtoService;
import net.pelnono.sample.pos.entities.CashSlip;

import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.dsl.dto.lib.impl.MapperAccess;
import org.eclipse.osbp.user.User;
import org.eclipse.osbp.xtext.functionlibrary.common.FunctionLibraryService;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The slip transfer machine in the pos persistence unit, with the services bound as the host binds
 * them: it starts up into SELE and its transfer key transfers the stored slips.
 */
public class SlipTransTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private EntityManagerFactory emf;
	private SlipTrans machine;

	@Before
	public void start() throws Exception {
		Map<String, Object> properties = new HashMap<>();
		properties.put("eclipselink.persistencexml", "META-INF/pos/persistence.xml");
		// newFolder gives each test its own directory, so slips from one test never appear in
		// another.
		properties.put("javax.persistence.jdbc.url", "jdbc:h2:file:" + folder.newFolder().getAbsolutePath() + "/pos;MODE=LEGACY");
		properties.put("javax.persistence.jdbc.user", "sa");
		properties.put("javax.persistence.jdbc.password", "");
		emf = Persistence.createEntityManagerFactory("businessdata", properties);
		DtoServiceAccess.bindPersistenceUnit("businessdata", emf);
		DtoServiceAccess.bindMapperAccess(MapperAccess.of(List.of(CashSlipDtoMapper.class)));
		DtoServiceAccess.bindService(new CashSlipDtoService());
		StatemachinesServiceBinder.bindFunctionLibraryService(new FunctionLibraryService());

		machine = new SlipTrans();
		machine.setUser(new User("cashier"));
		machine.start();
		// The machine may reach its first state after start returns, so this polls up to 100 times
		// 50 ms, about five seconds, before asserting.
		for (int i = 0; i < 100 && !"SELE".equals(machine.getLastState()); i++) {
			Thread.sleep(50);
		}
		assertEquals("SELE", machine.getLastState());
		assertEquals(Boolean.TRUE, ((UiControl) machine.getBeanMap().get("UiControl")).getSelecgrpEnabled());
	}

	@After
	public void stop() {
		// The binder ignores its argument and simply clears the field, so null is enough here.
		StatemachinesServiceBinder.unbindFunctionLibraryService(null);
		DtoServiceAccess.unbindAll();
		emf.close();
	}

	/**
	 * Writes the slip directly through JPA, not through the DTO service, so the transfer is the
	 * only code going through the service.
	 */
	private String storeSlip(int transferState) {
		EntityManager em = emf.createEntityManager();
		em.getTransaction().begin();
		CashSlip slip = new CashSlip();
		slip.setTotal(10.0);
		slip.setTransferState(transferState);
		em.persist(slip);
		em.getTransaction().commit();
		em.close();
		return slip.getId();
	}

	private int transferState(String id) {
		// Evicting first makes the find read the committed row instead of the instance cached when
		// the slip was stored.
		emf.getCache().evictAll();
		EntityManager em = emf.createEntityManager();
		try {
			return em.find(CashSlip.class, id).getTransferState();
		} finally {
			em.close();
		}
	}

	@Test
	public void theTransferKeyTransfersTheStoredSlips() {
		String open = storeSlip(NOT_TRANSFERRED);
		// Transfer state 2 is neither NOT_TRANSFERRED nor TRANSFERRED. The transfer selects only
		// slips equal to NOT_TRANSFERRED, so this slip must keep 2.
		String other = storeSlip(2);

		((TransPad) machine.getBeanMap().get("TransPad")).setTrans(1);

		assertEquals(TRANSFERRED, transferState(open));
		assertEquals(2, transferState(other));
		assertEquals("SELE", machine.getLastState());
	}

	@Test
	public void withoutTheSlipServiceNothingIsTransferredAndTheMachineStaysReady() {
		String open = storeSlip(NOT_TRANSFERRED);
		// Clearing every binding and putting back only the persistence unit leaves no CashSlip DTO
		// service. The transfer must then change nothing, and the machine must stay in SELE with
		// its selection group enabled.
		DtoServiceAccess.unbindAll();
		DtoServiceAccess.bindPersistenceUnit("businessdata", emf);

		((TransPad) machine.getBeanMap().get("TransPad")).setTrans(1);

		assertEquals(NOT_TRANSFERRED, transferState(open));
		assertTrue(((UiControl) machine.getBeanMap().get("UiControl")).getSelecgrpEnabled());
		assertEquals("SELE", machine.getLastState());
	}
}
