package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.Iterator;

import javax.persistence.EntityManager;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.junit.Test;

import com.vaadin.ui.Button;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.VerticalLayout;

import net.pelnono.sample.foodmart.entities.Education;
import net.pelnono.sample.foodmart.entities.MaritalStatus;
import net.pelnono.sample.foodmart.entities.ReserveEmployee;
import net.pelnono.sample.foodmart.statemachines.cashterminal.CashTerminal;

/** The foodmart state machines as the started host's menu offers them. */
public class FoodmartStatemachinesTest {

	@Test
	public void theMaritalStatusFromTheMenuMovesThePickedStoredEmployeeFromItsState() throws Exception {
		System.setProperty("host.data", Files.createTempDirectory("host").toString());
		Host host = Host.start("foodmart", 0);
		try {
			// the cash terminal is shown by its dialog (CashMobile) only
			assertFalse(host.getViews().contains(CashTerminal.class));
			assertTrue(host.getViews().contains(net.pelnono.sample.foodmart.statemachines.maritalstatus.MaritalStatus.class));
			EntityManager em = host.getEntityManagerFactory().createEntityManager();
			em.getTransaction().begin();
			Education education = new Education();
			education.setEducationLevel("Bachelors Degree");
			ReserveEmployee employee = new ReserveEmployee();
			employee.setEducation(education);
			employee.setFullName("Sheri Nowmer");
			employee.setMaritalStatus(MaritalStatus.MARRIED);
			em.persist(education);
			em.persist(employee);
			em.getTransaction().commit();
			em.close();

			VerticalLayout parent = new VerticalLayout();
			IEclipseContext view = host.getRootContext().createChild("maritalstatus");
			view.set(VerticalLayout.class, parent);
			HostDialogs.make("foodmart", net.pelnono.sample.foodmart.statemachines.maritalstatus.MaritalStatus.class, view);
			ComboBox picker = (ComboBox) find(parent, "MaritalStatus.dto");
			picker.setValue(picker.getItemIds().iterator().next());
			// only a married employee can be divorced
			((Button) find(parent, "EventEmitter.DEVORCED")).click();

			host.getEntityManagerFactory().getCache().evictAll();
			em = host.getEntityManagerFactory().createEntityManager();
			assertEquals(MaritalStatus.DEVORCED, em.find(ReserveEmployee.class, employee.getId()).getMaritalStatus());
			em.close();
		} finally {
			host.stop();
		}
	}

	private static Component find(HasComponents root, String id) {
		for (Iterator<Component> i = root.iterator(); i.hasNext();) {
			Component component = i.next();
			if (id.equals(component.getId())) {
				return component;
			}
			if (component instanceof HasComponents) {
				Component found = find((HasComponents) component, id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
