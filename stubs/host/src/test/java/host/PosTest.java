package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.Iterator;

import javax.persistence.EntityManager;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.VerticalLayout;

import net.pelnono.app.pos.trans.statemachines.sliptrans.SlipTrans;
import net.pelnono.sample.pos.dialogs.CustomerDisplay;
import net.pelnono.sample.pos.entities.CashSlip;

/** The pos application's own data and its slip transfer, as the started host serves them. */
public class PosTest {

	private static Host host;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("host.data", Files.createTempDirectory("host").toString());
		host = Host.start("pos", 0);
	}

	@AfterClass
	public static void stop() {
		host.stop();
	}

	@Test
	public void theSlipTransferFromTheMenuTransfersTheStoredSlips() throws Exception {
		assertTrue(host.getViews().contains(SlipTrans.class));
		assertTrue(host.getViews().contains(CustomerDisplay.class));
		EntityManager em = host.getEntityManagerFactory().createEntityManager();
		em.getTransaction().begin();
		CashSlip slip = new CashSlip();
		em.persist(slip);
		em.getTransaction().commit();
		em.close();

		VerticalLayout parent = new VerticalLayout();
		IEclipseContext view = host.getRootContext().createChild("sliptrans");
		view.set(VerticalLayout.class, parent);
		SlipTrans machine = (SlipTrans) HostDialogs.make("pos", SlipTrans.class, view);
		for (int i = 0; i < 100 && !"SELE".equals(machine.getLastState()); i++) {
			Thread.sleep(50);
		}
		// the machine enables only its selection group (not the transfer key): the store event
		// comes from the view
		find(parent, "EventEmitter.onStore").click();

		host.getEntityManagerFactory().getCache().evictAll();
		em = host.getEntityManagerFactory().createEntityManager();
		assertEquals(1, em.find(CashSlip.class, slip.getId()).getTransferState());
		em.close();
	}

	private static Button find(HasComponents root, String id) {
		for (Iterator<Component> i = root.iterator(); i.hasNext();) {
			Component component = i.next();
			if (id.equals(component.getId())) {
				return (Button) component;
			}
			if (component instanceof HasComponents) {
				Button found = find((HasComponents) component, id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
