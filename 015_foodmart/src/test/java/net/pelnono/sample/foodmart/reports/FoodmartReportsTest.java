/*
 * Builds each report as the running application would, through ContextInjectionFactory on an
 * Eclipse context filled in open(). That context holds a Vaadin layout to render into, an empty
 * part and application, an Administrator user, a metadata service that translates every key to
 * itself, and proxies that return null. The database is an H2 file in a temporary folder.
 * EclipseLink writes the test rows to it, and the persistence service the datamarts query reads
 * from the same URL. Each test then finds the rendered component by id and reads the PDF or HTML
 * it serves.
 */
package net.pelnono.sample.foodmart.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import net.pelnono.sample.foodmart.datamarts.DatamartsServiceBinder;
import net.pelnono.sample.foodmart.entities.CashRegister;
import net.pelnono.sample.foodmart.entities.Product;
import net.pelnono.sample.foodmart.entities.ProductCategory;
import net.pelnono.sample.foodmart.entities.ProductDepartment;
import net.pelnono.sample.foodmart.entities.ProductFamily;
import net.pelnono.sample.foodmart.entities.ProductSubcategory;
import net.pelnono.sample.pos.actions.PrintAction;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.core.services.events.IEventBroker;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.MApplicationFactory;
import org.eclipse.e4.ui.model.application.ui.basic.MBasicFactory;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.model.application.ui.menu.MToolBar;
import org.eclipse.e4.ui.model.application.ui.menu.MToolBarElement;
import org.eclipse.e4.ui.workbench.IPresentationEngine;
import org.eclipse.osbp.persistence.PersistenceService;
import org.eclipse.osbp.runtime.common.event.EventDispatcher;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.user.User;
import org.eclipse.osbp.xtext.action.ReportActionEnum;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.vaadin.server.Extension;
import com.vaadin.server.FileDownloader;
import com.vaadin.server.StreamResource;
import com.vaadin.ui.BrowserFrame;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.Label;
import com.vaadin.ui.Panel;
import com.vaadin.ui.VerticalLayout;

/** The foodmart reports made by injection as the start makes them, over an H2 file database holding the stored rows. */
public class FoodmartReportsTest {

	/**
	 * Each test gets a fresh folder that holds the database file and, in the print test, the
	 * printer directory; JUnit deletes it after each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private EntityManagerFactory emf;
	private IEclipseContext context;
	private VerticalLayout parent;

	@Before
	public void open() throws Exception {
		// newFolder gives every test its own empty database.
		String url = "jdbc:h2:file:" + folder.newFolder().getAbsolutePath() + "/foodmart;MODE=LEGACY";
		Map<String, Object> properties = new HashMap<>();
		// EclipseLink reads the persistence unit from this path instead of the default
		// META-INF/persistence.xml.
		properties.put("eclipselink.persistencexml", "META-INF/foodmart/persistence.xml");
		properties.put("javax.persistence.jdbc.url", url);
		properties.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		properties.put("javax.persistence.jdbc.user", "sa");
		properties.put("javax.persistence.jdbc.password", "");
		properties.put("eclipselink.logging.level", "SEVERE");
		emf = Persistence.createEntityManagerFactory("businessdata", properties);
		// Opening one entity manager makes EclipseLink connect and deploy the unit now, before any
		// rows are stored or any report queries.
		emf.createEntityManager().close();
		PersistenceService service = new PersistenceService(url, "sa", "");
		// The foodmart binder and the framework binder both get the same service on the same URL,
		// so the datamarts read the rows persisted through emf.
		DatamartsServiceBinder.bindPersistenceService(service);
		org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.bindPersistenceService(service);
		context = EclipseContextFactory.create("report");
		parent = new VerticalLayout();
		// The report adds its component into this layout, and the tests later search it for the id
		// "report".
		context.set(VerticalLayout.class, parent);
		context.set(MPart.class, MBasicFactory.INSTANCE.createPart());
		context.set(MApplication.class, MApplicationFactory.INSTANCE.createApplication());
		context.set(IUser.class, new User("Administrator"));
		// Every key translates to itself, so shown texts are the keys.
		context.set(IDSLMetadataService.class, (localeTag, key) -> key);
		context.set(IThemeResourceService.class, (name, type) -> null);
		// An event broker whose methods all return null.
		context.set(IEventBroker.class, none(IEventBroker.class));
		// renders a toolbar's items as buttons, as the start's presentation engine does
		context.set(IPresentationEngine.class, (IPresentationEngine) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IPresentationEngine.class }, (proxy, method, args) -> {
					// Only createGui for a toolbar does anything: each toolbar element gets a
					// Button captioned with its element id, so the download test can reach the
					// element's widget. Every call returns null.
					if ("createGui".equals(method.getName()) && args[0] instanceof MToolBar) {
						for (MToolBarElement element : ((MToolBar) args[0]).getChildren()) {
							element.setWidget(new Button(element.getElementId()));
						}
					}
					return null;
				}));
	}

	@After
	public void close() {
		context.dispose();
		emf.close();
	}

	@SuppressWarnings("unchecked")
	private static <T> T none(Class<T> type) {
		// Every call on the returned proxy does nothing and returns null.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> null);
	}

	/**
	 * All entities go into one transaction, persisted in the order given, and are committed before
	 * the report is made.
	 */
	private void persist(Object... entities) {
		EntityManager em = emf.createEntityManager();
		em.getTransaction().begin();
		for (Object entity : entities) {
			em.persist(entity);
		}
		em.getTransaction().commit();
		em.close();
	}

	private void storeProduct() {
		ProductFamily family = new ProductFamily();
		family.setProductFamily("Food");
		ProductDepartment department = new ProductDepartment();
		department.setProductDepartment("Baked Goods");
		department.setProductFamily(family);
		ProductCategory category = new ProductCategory();
		category.setProductCategory("Bread");
		category.setProductDepartment(department);
		ProductSubcategory subcategory = new ProductSubcategory();
		subcategory.setProductSubcategory("Rye");
		subcategory.setProductCategory(category);
		Product product = new Product();
		product.setProductName("Rye loaf");
		product.setSku("4711");
		product.setProductSubcategory(subcategory);
		// Each level of the product hierarchy is persisted explicitly, parents before children, so
		// the product's whole chain is stored whatever the relations' cascade settings.
		persist(family, department, category, subcategory, product);
	}

	/**
	 * Depth-first search: the component itself is checked first, then each child of a container in
	 * order. It returns the first match, or null.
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

	/**
	 * Only page 1 is read; try-with-resources closes the stream.
	 */
	private static String pdfText(StreamResource resource) throws Exception {
		try (InputStream in = resource.getStreamSource().getStream()) {
			return new PdfTextExtractor(new PdfReader(in)).getTextFromPage(1);
		}
	}

	@Test
	public void aPdfReportShowsTheStoredRows() throws Exception {
		CashRegister register = new CashRegister();
		register.setNum("R-17");
		register.setIp("127.0.0.1");
		register.setLocation("Entrance");
		// The report reads the database while it is being made, so the row is committed first.
		persist(register);

		ContextInjectionFactory.make(CashRegisterReport.class, context);

		// The PDF report renders into a BrowserFrame whose source is a stream resource.
		StreamResource resource = (StreamResource) ((BrowserFrame) find(parent, "report")).getSource();
		assertEquals("application/pdf", resource.getMIMEType());
		String text = pdfText(resource);
		assertTrue(text, text.contains("R-17"));
		assertTrue(text, text.contains("Entrance"));
	}

	@Test
	public void anHtmlReportShowsTheStoredRowsAndItsToolbarDownloadsThemAsPdf() throws Exception {
		storeProduct();

		ContextInjectionFactory.make(ProductsReport.class, context);

		// The HTML report renders as a Label inside a Panel; the label's value is the HTML,
		// checked here for the product's table cell.
		String html = ((Label) ((Panel) find(parent, "report")).getContent()).getValue();
		assertTrue(html, html.contains("<td>Rye loaf</td>"));
		FileDownloader downloader = null;
		for (MToolBarElement element : context.get(MPart.class).getToolbar().getChildren()) {
			// The download element is found by its tag, not its id. Its widget is the Button the
			// presentation engine proxy created, and the last extension on that button is taken as
			// the downloader.
			if (element.getTags().contains(ReportActionEnum.REPORT_ACTION_DOWNLOAD_PDF.getLiteral())) {
				for (Extension extension : ((Button) element.getWidget()).getExtensions()) {
					downloader = (FileDownloader) extension;
				}
			}
		}
		assertNotNull(downloader);
		// The downloader serves the same rows as a PDF.
		assertTrue(pdfText((StreamResource) downloader.getFileDownloadResource()).contains("Rye loaf"));
	}

	@Test
	public void theToolbarsPrintPrintsTheReportsPdfOnTheServersPrinter() throws Exception {
		storeProduct();
		File printer = new File(folder.getRoot(), "printer");
		// The printed file is expected in this directory. The property is set before the report
		// and the print action run, and cleared right after.
		System.setProperty("printer.dir", printer.getPath());
		// Only this test gives the context a real event dispatcher.
		context.set(IEventDispatcher.class, new EventDispatcher());
		ContextInjectionFactory.make(ProductsReport.class, context);

		// Runs the print action's @Execute method with its arguments injected from the same
		// context that holds the report.
		ContextInjectionFactory.invoke(new PrintAction(), Execute.class, context);
		System.clearProperty("printer.dir");
		File[] printed = printer.listFiles();
		// Exactly one file is expected, and its first page must show the product.
		assertEquals(1, printed.length);
		String text = new PdfTextExtractor(new PdfReader(printed[0].getPath())).getTextFromPage(1);
		assertTrue(text, text.contains("Rye loaf"));
	}
}
