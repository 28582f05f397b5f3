package host;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.vaadin.server.StreamResource;
import com.vaadin.ui.BrowserFrame;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.VerticalLayout;

import net.pelnono.sample.pos.entities.CashRegister;
import net.pelnono.sample.pos.entities.CashSlip;
import net.pelnono.sample.pos.reports.CashSlipReport;

/**
 * The pos CashSlipReport on MariaDB (the settings host.jdbc.*), where its given SQL runs. build.sh
 * starts the server and makes its user pos; the test makes a database of its own.
 */
public class CashSlipReportMariaDbTest {

	private static final String SERVER = "jdbc:mariadb://127.0.0.1:3306/";
	private static final String DATABASE = "pos_test_" + ProcessHandle.current().pid();
	private static Host host;

	@BeforeClass
	public static void start() throws Exception {
		try (Connection connection = DriverManager.getConnection(SERVER, "pos", "pos"); Statement statement = connection.createStatement()) {
			statement.execute("create or replace database " + DATABASE);
		}
		System.setProperty("host.jdbc.url", SERVER + DATABASE);
		System.setProperty("host.jdbc.user", "pos");
		System.setProperty("host.jdbc.password", "pos");
		host = Host.start("pos", 0);
	}

	@AfterClass
	public static void stop() throws Exception {
		if (host != null) {
			host.stop();
		}
		System.clearProperty("host.jdbc.url");
		System.clearProperty("host.jdbc.user");
		System.clearProperty("host.jdbc.password");
		try (Connection connection = DriverManager.getConnection(SERVER, "pos", "pos"); Statement statement = connection.createStatement()) {
			statement.execute("drop database if exists " + DATABASE);
		}
	}

	@Test
	public void listsTheSlipsOfTheChosenRegisterAllOrOneBySerial() throws Exception {
		EntityManager em = host.getEntityManagerFactory().createEntityManager();
		em.getTransaction().begin();
		CashRegister front = register(em, "Front");
		CashRegister back = register(em, "Back");
		slip(em, front, 1001);
		slip(em, front, 1002);
		slip(em, back, 2001);
		em.getTransaction().commit();
		em.close();

		VerticalLayout parent = new VerticalLayout();
		IEclipseContext context = host.getRootContext().createChild("CashSlipReport");
		context.set(VerticalLayout.class, parent);
		HostDialogs.make("pos", CashSlipReport.class, context);
		List<ComboBox> filters = find(parent, ComboBox.class, new ArrayList<>());
		ComboBox serial = filters.get(0);
		ComboBox location = filters.get(1);
		assertEquals("*", serial.getValue());

		location.setValue("Front");
		assertEquals("[1001, 1002]", serials(parent));
		serial.setValue("1002");
		assertEquals("[1002]", serials(parent));
	}

	private static CashRegister register(EntityManager em, String location) {
		CashRegister register = new CashRegister();
		register.setNum(location);
		register.setLocation(location);
		em.persist(register);
		return register;
	}

	private static void slip(EntityManager em, CashRegister register, long serial) {
		CashSlip slip = new CashSlip();
		slip.setRegister(register);
		slip.setSerial(serial);
		em.persist(slip);
	}

	/** The serials that the report's PDF lists. */
	private static String serials(VerticalLayout parent) throws Exception {
		StreamResource resource = (StreamResource) find(parent, BrowserFrame.class, new ArrayList<>()).get(0).getSource();
		try (InputStream in = resource.getStreamSource().getStream()) {
			String text = new PdfTextExtractor(new PdfReader(in)).getTextFromPage(1);
			List<String> serials = new ArrayList<>();
			for (String serial : List.of("1001", "1002", "2001")) {
				if (text.contains(serial)) {
					serials.add(serial);
				}
			}
			return serials.toString();
		}
	}

	private static <T> List<T> find(Component component, Class<T> type, List<T> found) {
		if (type.isInstance(component)) {
			found.add(type.cast(component));
		}
		if (component instanceof HasComponents) {
			for (Component child : (HasComponents) component) {
				find(child, type, found);
			}
		}
		return found;
	}
}
