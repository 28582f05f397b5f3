/*
 * Gives each test a fresh H2 file database in its own folder and an Eclipse context with the
 * parent layout, an application model, a user, and a metadata service that returns each key
 * unchanged. The theme, presentation and event services are proxies that return null from every
 * method. Each test stores one slip with one product, creates a report the way the application
 * starts it, finds the component with id "report" in the parent, and checks its content: PDF text
 * for the registered report and an HTML table for ProductsReport.
 */
package net.pelnono.sample.pos.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import net.pelnono.sample.pos.datamarts.DatamartsServiceBinder;
import net.pelnono.sample.pos.entities.CashPosition;
import net.pelnono.sample.pos.entities.CashRegister;
import net.pelnono.sample.pos.entities.CashSlip;
import net.pelnono.sample.pos.entities.Mproduct;
import net.pelnono.sample.pos.entities.Mstore;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.services.events.IEventBroker;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.MApplicationFactory;
import org.eclipse.e4.ui.workbench.IPresentationEngine;
import org.eclipse.osbp.persistence.PersistenceService;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.user.User;
import org.eclipse.osbp.xtext.report.runtime.RuntimeBaseReport;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.vaadin.server.StreamResource;
import com.vaadin.ui.BrowserFrame;
import com.vaadin.ui.Component;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.Label;
import com.vaadin.ui.Panel;
import com.vaadin.ui.VerticalLayout;

/** The POS reports over an H2 file database that holds the stored rows, made as the start makes them. */
public class PosReportsTest {

	/**
	 * An instance rule, so every test gets a new folder and therefore its own database.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private EntityManagerFactory emf;
	private IEclipseContext context;
	private VerticalLayout parent;

	@Before
	public void open() throws Exception {
		String url = "jdbc:h2:file:" + folder.newFolder().getAbsolutePath() + "/pos;MODE=LEGACY";
		Map<String, Object> properties = new HashMap<>();
		properties.put("eclipselink.persistencexml", "META-INF/pos/persistence.xml");
		properties.put("javax.persistence.jdbc.url", url);
		properties.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		properties.put("javax.persistence.jdbc.user", "sa");
		properties.put("javax.persistence.jdbc.password", "");
		emf = Persistence.createEntityManagerFactory("businessdata", properties);
		// Opening one entity manager makes JPA deploy the unit now, before any datamart connects.
		emf.createEntityManager().close();
		DatamartsServiceBinder.bindPersistenceService(new PersistenceService(url, "sa", ""));
		context = EclipseContextFactory.create("report");
		parent = new VerticalLayout();
		context.set(VerticalLayout.class, parent);
		context.set(MApplication.class, MApplicationFactory.INSTANCE.createApplication());
		context.set(IUser.class, new User("Administrator"));
		// Every key comes back as its own text, which is why the HTML test expects the header
		// "product_name".
		context.set(IDSLMetadataService.class, (localeTag, key) -> key);
		context.set(IThemeResourceService.class, none(IThemeResourceService.class));
		context.set(IPresentationEngine.class, none(IPresentationEngine.class));
		context.set(IEventBroker.class, none(IEventBroker.class));
	}

	@After
	public void close() {
		context.dispose();
		emf.close();
	}

	/**
	 * Every call on the proxy returns null, so a method with a primitive return type would throw
	 * when called.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T none(Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> null);
	}

	/**
	 * Stores one store, register, product and slip, with a position of quantity 2 for product "Rye
	 * bread" with SKU "401".
	 */
	private void store() {
		EntityManager em = emf.createEntityManager();
		em.getTransaction().begin();
		Mstore store = new Mstore();
		store.setStore_name("Main street");
		CashRegister register = new CashRegister();
		register.setNum("1");
		register.setStore(store);
		CashSlip slip = new CashSlip();
		slip.setRegister(register);
		Mproduct product = new Mproduct();
		product.setSku("401");
		product.setProduct_name("Rye bread");
		CashPosition position = new CashPosition();
		position.setProduct(product);
		position.setSlip(slip);
		position.setQuantity(2.0);
		em.persist(store);
		em.persist(register);
		em.persist(product);
		em.getTransaction().commit();
		em.close();
	}

	/**
	 * Depth-first search that returns null when no component has the id.
	 */
	private static Component find(Component component, String id) {
		if (id.equals(component.getId())) {
			return component;
		}
		if (component instanceof HasComponents) {
			for (Component child : (HasComponents) component) {
				Component found = find(child, id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void aRegisteredReportMadeThroughItsServiceShowsTheStoredRowsAsPdf() throws Exception {
		store();
		// The report is built through its service with the services held in the context and then
		// injected, as the application does.
		RuntimeBaseReport report = new SlipAsInvoiceReportService().instantiateReport(parent, context, context.get(MApplication.class),
				context.get(IDSLMetadataService.class), context.get(IThemeResourceService.class), context.get(IUser.class));
		ContextInjectionFactory.inject(report, context);

		// The registered report shows as a BrowserFrame whose source is a StreamResource.
		BrowserFrame frame = (BrowserFrame) find(parent, "report");
		StreamResource resource = (StreamResource) frame.getSource();
		assertEquals("application/pdf", resource.getMIMEType());
		try (InputStream in = resource.getStreamSource().getStream()) {
			// Only the first page's text is checked.
			String text = new PdfTextExtractor(new PdfReader(in)).getTextFromPage(1);
			assertTrue(text, text.contains("Rye bread"));
			assertTrue(text, text.contains("401"));
		}
	}

	@Test
	public void anHtmlReportLeavesTheKeyColumnsOut() {
		store();
		// make both creates and injects the report, which places its panel into the parent.
		ContextInjectionFactory.make(ProductsReport.class, context);

		String html = ((Label) ((Panel) find(parent, "report")).getContent()).getValue();
		assertTrue(html, html.contains("<td>Rye bread</td>"));
		assertTrue(html, html.contains("<th>product_name</th>"));
		// The id column's alias must not appear anywhere in the HTML.
		assertFalse(html, html.contains("__Mproduct__ID__"));
	}
}
