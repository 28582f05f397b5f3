/*
 * Builds chart views through injection and checks what they draw from data stored in a per-test H2
 * file database. open creates the database in a temporary folder and binds a PersistenceService
 * with the same URL to both datamart binders. It also fills an Eclipse context with a Vaadin
 * layout attached to a UI, a part inside a perspective, stub services and a proxied presentation
 * engine. Each test persists entities, makes one chart class from that context and calls
 * reportSize, which triggers drawing. It then finds the DCharts component or treemap state in the
 * layout's component tree and compares the series or JSON with sums worked out from the stored
 * rows.
 */
package net.pelnono.sample.foodmart.charts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import net.pelnono.sample.foodmart.datamarts.DatamartsServiceBinder;
import net.pelnono.sample.foodmart.entities.City;
import net.pelnono.sample.foodmart.entities.Country;
import net.pelnono.sample.foodmart.entities.District;
import net.pelnono.sample.foodmart.entities.Employee;
import net.pelnono.sample.foodmart.entities.Position;
import net.pelnono.sample.foodmart.entities.Product;
import net.pelnono.sample.foodmart.entities.ProductCategory;
import net.pelnono.sample.foodmart.entities.ProductDepartment;
import net.pelnono.sample.foodmart.entities.ProductFamily;
import net.pelnono.sample.foodmart.entities.ProductSubcategory;
import net.pelnono.sample.foodmart.entities.Region;
import net.pelnono.sample.foodmart.entities.Salary;
import net.pelnono.sample.foodmart.entities.SalesFact;
import net.pelnono.sample.foodmart.entities.StateProvince;
import net.pelnono.sample.foodmart.entities.Store;
import net.pelnono.sample.foodmart.entities.TimeByDay;

import org.dussan.vaadin.dcharts.DCharts;
import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.MApplicationFactory;
import org.eclipse.e4.ui.model.application.ui.advanced.MAdvancedFactory;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.model.application.ui.basic.MBasicFactory;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.model.application.ui.menu.MToolBar;
import org.eclipse.e4.ui.model.application.ui.menu.MToolBarElement;
import org.eclipse.e4.ui.workbench.IPresentationEngine;
import org.eclipse.osbp.persistence.PersistenceService;
import org.eclipse.osbp.runtime.common.event.EventDispatcher;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.user.User;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ejt.vaadin.sizereporter.SizeReporter;
import com.vaadin.server.Extension;
import com.vaadin.server.FileDownloader;
import com.vaadin.server.StreamResource;
import com.vaadin.server.VaadinRequest;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

/** Chart views made by injection as the start makes them, over an H2 file database holding the stored rows. */
public class ChartViewsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private EntityManagerFactory emf;
	private IEclipseContext context;
	private VerticalLayout parent;
	/**
	 * Kept from storeSales so later steps can add stores to the North district and change its
	 * total.
	 */
	private District north;

	@Before
	public void open() throws Exception {
		// Every test gets a new folder, so the database starts empty. JPA and the
		// PersistenceService below share this URL and therefore see the same rows.
		String url = "jdbc:h2:file:" + folder.newFolder().getAbsolutePath() + "/foodmart;MODE=LEGACY";
		Map<String, Object> properties = new HashMap<>();
		properties.put("eclipselink.persistencexml", "META-INF/foodmart/persistence.xml");
		properties.put("javax.persistence.jdbc.url", url);
		properties.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		properties.put("javax.persistence.jdbc.user", "sa");
		properties.put("javax.persistence.jdbc.password", "");
		properties.put("eclipselink.logging.level", "SEVERE");
		emf = Persistence.createEntityManagerFactory("businessdata", properties);
		// Opening and closing one entity manager makes EclipseLink deploy the unit now, before any
		// chart queries the database.
		emf.createEntityManager().close();
		PersistenceService service = new PersistenceService(url, "sa", "");
		// Two binders of the same name in different packages both receive the same service, so
		// each datamart query goes to this test database.
		DatamartsServiceBinder.bindPersistenceService(service);
		org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.bindPersistenceService(service);
		context = EclipseContextFactory.create("chart");
		parent = new VerticalLayout();
		// Giving parent a UI attaches the chart components later added under it.
		new UI() {
			@Override
			protected void init(VaadinRequest request) {
			}
		}.setContent(parent);
		MPart part = MBasicFactory.INSTANCE.createPart();
		MPerspective perspective = MAdvancedFactory.INSTANCE.createPerspective();
		perspective.getChildren().add(part);
		context.set(VerticalLayout.class, parent);
		context.set(MPart.class, part);
		context.set(MPerspective.class, perspective);
		context.set(MApplication.class, MApplicationFactory.INSTANCE.createApplication());
		context.set(IUser.class, new User("Administrator"));
		// The metadata stub returns every key unchanged, so translated texts are just their keys.
		context.set(IDSLMetadataService.class, (localeTag, key) -> key);
		context.set(IEventDispatcher.class, new EventDispatcher());
		context.set(IThemeResourceService.class, (name, type) -> null);
		// renders a toolbar's items as buttons, as the start's presentation engine does
		context.set(IPresentationEngine.class, (IPresentationEngine) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IPresentationEngine.class }, (proxy, method, args) -> {
					// Only createGui on a toolbar does anything: each element gets a Button
					// captioned with its element id, and the download test reads the extensions of
					// those buttons. Every other call returns null.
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
		// The context is disposed before the factory closes, while the database is still
		// reachable.
		context.dispose();
		emf.close();
	}

	/** Sales in two districts of one region: North sells 10 + 5 at cost 4 + 2, South 7 at cost 3. */
	private void storeSales() {
		Country country = new Country();
		country.setDisplayName("USA");
		Region region = new Region();
		region.setRegionName("West");
		region.setCountry(country);
		StateProvince state = new StateProvince();
		state.setStateProvinceName("CA");
		state.setRegion(region);
		north = district("North", state);
		District south = district("South", state);
		Store northStore = store(north);
		Store southStore = store(south);
		// Every entity is passed on its own, each parent before the rows that refer to it, and all
		// are stored in one transaction.
		persist(country, region, state, north, south, northStore.getCity(), southStore.getCity(), northStore, southStore,
				sale(northStore, 10, 4), sale(northStore, 5, 2), sale(southStore, 7, 3));
	}

	private static District district(String name, StateProvince state) {
		District district = new District();
		district.setDistrictName(name);
		district.setStateProvince(state);
		return district;
	}

	private static Store store(District district) {
		City city = new City();
		city.setCityName(district.getDistrictName() + " city");
		city.setDistrict(district);
		Store store = new Store();
		store.setStoreName(district.getDistrictName() + " store");
		store.setCity(city);
		return store;
	}

	/**
	 * Store sales carry no product or day; the district chart only groups them by store district.
	 */
	private static SalesFact sale(Store store, double sales, double cost) {
		SalesFact sale = new SalesFact();
		sale.setStore(store);
		sale.setStoreSales(sales);
		sale.setStoreCost(cost);
		return sale;
	}

	/** Sales of two products of the subcategory Bread and one of Milk: Bread makes 23 at cost 13, Milk 2 at cost 1. */
	private void storeProductSales() {
		ProductFamily food = new ProductFamily();
		food.setProductFamily("Food");
		ProductDepartment department = new ProductDepartment();
		department.setProductDepartment("Dairy");
		department.setProductFamily(food);
		ProductCategory category = new ProductCategory();
		category.setProductCategory("Dairy");
		category.setProductDepartment(department);
		ProductSubcategory bread = subcategory("Bread", category);
		ProductSubcategory milk = subcategory("Milk", category);
		Product toast = product("Toast", bread);
		Product rye = product("Rye", bread);
		Product skim = product("Skim Milk", milk);
		TimeByDay day = new TimeByDay();
		// One day (the epoch) holds all product sales.
		day.setTheDate(new Date(0));
		persist(food, department, category, bread, milk, toast, rye, skim, day, sale(toast, day, 16, 9), sale(rye, day, 7, 4), sale(skim, day, 2, 1));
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

	private static SalesFact sale(Product product, TimeByDay day, double sales, double cost) {
		SalesFact sale = new SalesFact();
		sale.setProduct(product);
		sale.setThattime(day);
		sale.setStoreSales(sales);
		sale.setStoreCost(cost);
		return sale;
	}

	/**
	 * One transaction per call: the entities are committed together when the loop finishes.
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

	/**
	 * Depth-first search that checks the component itself first, then its children in order. It
	 * returns the first match, or null when nothing matches.
	 */
	private static <T> T find(Component component, Class<T> type) {
		if (type.isInstance(component)) {
			return type.cast(component);
		}
		if (component instanceof HasComponents) {
			for (Component child : (HasComponents) component) {
				T found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The browser reports the data area's size (the area below the caption and filters). */
	private void reportSize(int width, int height) {
		// Only direct children of parent are searched for SizeReporter extensions; each one found
		// gets the same size.
		for (Component component : parent) {
			for (Extension extension : component.getExtensions()) {
				if (extension instanceof SizeReporter) {
					((SizeReporter) extension).reportSize(width, height);
				}
			}
		}
	}

	private List<Double> series(int index) {
		List<Double> values = new ArrayList<>();
		// Takes the index-th series of the first DCharts found and converts each value through
		// Number, so integer and double values both compare as Double.
		for (Object value : find(parent, DCharts.class).getDataSeries().getSeries().get(index)) {
			values.add(((Number) value).doubleValue());
		}
		return values;
	}

	@Test
	public void aChartShowsItsDatamartsValuesOnceItsSizeIsReported() {
		storeSales();
		ContextInjectionFactory.make(SalesPerDistrictChart.class, context);
		// Before any size is reported, no chart component exists yet.
		assertNull(find(parent, DCharts.class));

		reportSize(800, 600);
		// North sells 10 + 5 = 15 and South 7; the second series holds the costs, 4 + 2 = 6 and 3.
		assertEquals(Arrays.asList(15.0, 7.0), series(0));
		assertEquals(Arrays.asList(6.0, 3.0), series(1));
	}

	@Test
	public void anEntityEventOnItsTopicRendersTheStoredChangesAndOthersAreIgnored() {
		storeSales();
		ContextInjectionFactory.make(SalesPerDistrictChart.class, context);
		reportSize(800, 600);
		Store store = new Store();
		store.setStoreName("another");
		City city = new City();
		city.setDistrict(north);
		store.setCity(city);
		persist(city, store, sale(store, 20, 1));
		IEventDispatcher dispatcher = context.get(IEventDispatcher.class);

		// After the new North sale of 20 is stored, an event with a different command and topic
		// leaves the series at 15, 7.
		dispatcher.sendEvent(new EventDispatcherEvent(null, EventDispatcherEvent.EventDispatcherCommand.REFRESH, "net.pelnono.sample.foodmart.entities.Product", "test"));
		assertEquals(Arrays.asList(15.0, 7.0), series(0));
		dispatcher.sendEvent(new EventDispatcherEvent(null, EventDispatcherEvent.EventDispatcherCommand.SAVE, "net.pelnono.sample.foodmart.entities.SalesFact", "test"));
		// A SAVE on the SalesFact topic redraws from the database: North becomes 15 + 20 = 35.
		assertEquals(Arrays.asList(35.0, 7.0), series(0));
	}

	@Test
	public void theToolbarsDownloadButtonStreamsTheImageOfTheChartOnScreenOnceAfterRedraws() throws Exception {
		storeSales();
		ContextInjectionFactory.make(SalesPerDistrictChart.class, context);
		reportSize(800, 600);
		// Two more North sales, each followed by a SAVE event, redraw the chart twice before the
		// download is checked.
		for (double sales : new double[] { 20, 30 }) {
			Store store = store(north);
			persist(store.getCity(), store, sale(store, sales, 1));
			context.get(IEventDispatcher.class).sendEvent(new EventDispatcherEvent(null, EventDispatcherEvent.EventDispatcherCommand.SAVE, "net.pelnono.sample.foodmart.entities.SalesFact", "test"));
		}

		// Every extension on a toolbar button is cast to FileDownloader; exactly one is expected
		// across all buttons.
		List<FileDownloader> downloaders = new ArrayList<>();
		for (MToolBarElement element : context.get(MPart.class).getToolbar().getChildren()) {
			for (Extension extension : ((Button) element.getWidget()).getExtensions()) {
				downloaders.add((FileDownloader) extension);
			}
		}
		assertEquals(1, downloaders.size());
		StreamResource resource = (StreamResource) downloaders.get(0).getFileDownloadResource();
		assertTrue(resource.getFilename().endsWith(".png"));
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		// The downloaded bytes must equal the PNG of the chart image currently on screen, so the
		// download follows the latest redraw.
		ImageIO.write(find(parent, DCharts.class).getChartImage(), "png", shown);
		try (InputStream in = resource.getStreamSource().getStream()) {
			assertArrayEquals(shown.toByteArray(), in.readAllBytes());
		}
	}

	@Test
	public void theTreemapGetsTheJsonOfItsDatamartsResult() {
		storeProductSales();
		ContextInjectionFactory.make(TreemapSalesChart.class, context);
		reportSize(800, 600);

		// Bread makes 16 + 7 = 23 at cost 9 + 4 = 13, so its profit is 10; Milk makes 2 at cost 1,
		// profit 1. Facings is 0 for both, and panelWidth comes from the reported width of 800.
		TreemapSalesTreeMapJsState state = find(parent, TreemapSalesTreeMapJsChart.class).getState();
		assertEquals(Arrays.asList("Facings", "Profit"), state.dataColumnList);
		assertEquals("800", state.panelWidth);
		assertTrue(state.jsonData, state.jsonData.contains("{\"name\":\"Bread\",\"Facings\":0,\"Profit\":10}"));
		assertTrue(state.jsonData, state.jsonData.contains("{\"name\":\"Milk\",\"Facings\":0,\"Profit\":1}"));
	}

	@Test
	public void aPieHoldsAllItsSlicesInOneSeries() {
		Position clerk = new Position();
		clerk.setPositionTitle("Clerk");
		Employee ann = employee("Ann", clerk);
		Employee bob = employee("Bob", clerk);
		// Two clerks with salaries of 100 and 50 must become two slices in a single series.
		persist(clerk, ann, bob, salary(ann, 100), salary(bob, 50));
		ContextInjectionFactory.make(PaymentChart.class, context);
		reportSize(800, 600);

		List<List<Object>> series = find(parent, DCharts.class).getDataSeries().getSeries();
		assertEquals(1, series.size());
		assertEquals(2, series.get(0).size());
	}

	private static Employee employee(String name, Position position) {
		Employee employee = new Employee();
		employee.setFullName(name);
		employee.setPosition(position);
		return employee;
	}

	private static Salary salary(Employee employee, double paid) {
		Salary salary = new Salary();
		salary.setEmployee(employee);
		salary.setSalaryPaid(paid);
		return salary;
	}

	@Test
	public void aDonutLabelsEachSliceWithItsRow() {
		Store store = new Store();
		store.setStoreName("Main");
		store.setStoreState("CA");
		store.setStoreType("Supermarket");
		store.setStoreSqft(100);
		persist(store);
		ContextInjectionFactory.make(StoreSizesChart.class, context);
		reportSize(800, 600);

		// A donut slice is an Object array whose first entry labels it, here the store state "CA"
		// of the only stored row.
		Object[] slice = (Object[]) find(parent, DCharts.class).getDataSeries().getSeries().get(0).get(0);
		assertEquals("CA", slice[0]);
	}
}
