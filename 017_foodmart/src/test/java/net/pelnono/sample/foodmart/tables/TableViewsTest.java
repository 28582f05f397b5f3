/*
 * Builds foodmart table, grid and task views the way the workbench does and checks their rows
 * against an in-memory H2 database. setUp creates and fills the tables and binds a
 * PersistenceService on the same URL for the datamarts. It also fills an Eclipse context with a
 * user, an event dispatcher, metadata and simple services, and installs a Vaadin session whose
 * lock the test thread holds and whose access calls are queued. Each test opens views through
 * open, finds components with find and reads cells with column.
 */
package net.pelnono.sample.foodmart.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import net.pelnono.sample.foodmart.actions.Export2csvAction;
import net.pelnono.sample.foodmart.actions.Export2excelAction;
import net.pelnono.sample.foodmart.actions.Export2pdfAction;
import org.eclipse.osbp.xtext.table.common.export.TableExport;
import net.pelnono.sample.foodmart.datamarts.DatamartsServiceBinder;
import net.pelnono.sample.foodmart.dtos.ProductDto;
import net.pelnono.sample.foodmart.dtos.StoreDto;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.MApplicationFactory;
import org.eclipse.e4.ui.model.application.ui.advanced.MAdvancedFactory;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.model.application.ui.basic.MBasicFactory;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.workbench.IPresentationEngine;
import org.eclipse.osbp.bpm.api.BPMTaskSummary;
import org.eclipse.osbp.bpm.api.IBPMTaskClient;
import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.infogrid.api.IGridSourceFacade;
import org.eclipse.osbp.osgi.hybrid.api.AbstractHybridVaaclipseView;
import org.eclipse.osbp.persistence.PersistenceService;
import org.eclipse.osbp.runtime.common.event.EventDispatcher;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent.EventDispatcherCommand;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.runtime.common.event.SelectionStore;
import org.eclipse.osbp.runtime.common.filter.IDTOService;
import org.eclipse.osbp.runtime.common.types.ITypeProviderService;
import org.eclipse.osbp.ui.api.contextfunction.IViewEmbeddedProvider;
import org.eclipse.osbp.ui.api.customfields.IBlobService;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.user.User;
import org.eclipse.osbp.utils.blobservice.BlobService;
import org.eclipse.osbp.vaaclipse.common.ecview.api.IECViewSessionHelper;
import org.eclipse.osbp.xtext.table.common.CellSetFilterTable;
import org.eclipse.osbp.xtext.table.common.CheckboxSelectionCellSetFilterTable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinSession;
import com.vaadin.ui.AbstractSelect;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.Grid;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

/** The foodmart table views, made as the workbench makes them, over a database of their tables. */
public class TableViewsTest {

	/**
	 * The session's lock; setUp takes it and tearDown releases it, so the test thread holds the
	 * session lock the whole time views are built and changed.
	 */
	private final ReentrantLock lock = new ReentrantLock();
	/** What other threads hand to the session through UI.access, to run here. */
	private final BlockingQueue<Runnable> accessed = new LinkedBlockingQueue<>();
	private Connection connection;
	private IEclipseContext root;
	private MPerspective perspective;
	private UI ui;
	private IUser user;

	@Before
	public void setUp() throws SQLException {
		// A random database name gives each test its own database, and DB_CLOSE_DELAY=-1 keeps the
		// in-memory data alive while the PersistenceService opens and closes its own connections
		// to the same URL.
		String url = "jdbc:h2:mem:" + UUID.randomUUID() + ";MODE=LEGACY;DB_CLOSE_DELAY=-1";
		connection = DriverManager.getConnection(url, "sa", "");
		execute("create table STORE (ID int primary key, STORE_NUMBER int, STORE_NAME varchar(60), STORE_CITY varchar(60), STORE_COUNTRY varchar(60))");
		execute("create table PRODUCT_CATEGORY (ID varchar(36) primary key, PRODUCT_CATEGORY varchar(60))");
		execute("create table PRODUCT_SUBCATEGORY (ID varchar(36) primary key, PRODUCT_SUBCATEGORY varchar(60), PRODUCT_CATEGORY_ID varchar(36))");
		execute("create table PRODUCT (ID int primary key, BRAND_NAME varchar(60), PRODUCT_NAME varchar(60), SKU bigint, PLU varchar(20), PLU_LABEL varchar(20), SRP decimal(10,2), GROSS_WEIGHT double, UNITS_PER_CASE int, PRODUCT_SUBCATEGORY_ID varchar(36))");
		insert("insert into STORE values (?, ?, ?, ?, ?)", 1, 11, "Store Acapulco", "Acapulco", "Mexico");
		insert("insert into STORE values (?, ?, ?, ?, ?)", 2, 12, "Store Seattle", "Seattle", "USA");
		insert("insert into STORE values (?, ?, ?, ?, ?)", 3, 13, "Store Tacoma", "Tacoma", "USA");
		insert("insert into PRODUCT_CATEGORY values (?, ?)", "c1", "Drinks");
		insert("insert into PRODUCT_SUBCATEGORY values (?, ?, ?)", "s1", "Beer", "c1");
		insert("insert into PRODUCT_SUBCATEGORY values (?, ?, ?)", "s2", "Wine", "c1");
		insert("insert into PRODUCT values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 1, "Good", "Good Light Beer", 1001L, "1", "light", 1.49, 0.5, 24, "s1");
		insert("insert into PRODUCT values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 2, "Good", "Good Dark Beer", 1002L, "2", "dark", 1.69, 0.5, 24, "s1");
		insert("insert into PRODUCT values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 3, "Pearl", "Pearl Red Wine", 2001L, "3", "red", 6.99, 1.2, 6, "s2");
		// The metadata service returns each key unchanged, so column headers are the raw keys such
		// as storeName or productName.
		IDSLMetadataService dsl = (languageTag, key) -> key;
		DatamartsServiceBinder.bindPersistenceService(new PersistenceService(url, "sa", ""));
		DatamartsServiceBinder.bindDSLMetadataService(dsl);
		user = new User("Administrator");
		root = EclipseContextFactory.create("test");
		root.set(IUser.class, user);
		root.set(IEventDispatcher.class, new EventDispatcher());
		root.set(IDSLMetadataService.class, dsl);
		root.set(IBlobService.class, new BlobService());
		// Theme lookups return null, and every presentation engine call made through the proxy
		// also returns null.
		root.set(IThemeResourceService.class, (name, type) -> null);
		root.set(IPresentationEngine.class, (IPresentationEngine) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IPresentationEngine.class }, (proxy, method, args) -> null));
		MApplication application = MApplicationFactory.INSTANCE.createApplication();
		application.setContext(root);
		root.set(MApplication.class, application);
		// access adds the command to the accessed queue instead of running it and returns no
		// Future; a test that expects work from another thread takes it from the queue and runs it
		// on the test thread.
		VaadinSession session = new VaadinSession(null) {
			private static final long serialVersionUID = 1L;

			@Override
			public Lock getLockInstance() {
				return lock;
			}

			@Override
			public Future<Void> access(Runnable command) {
				accessed.add(command);
				return null;
			}
		};
		// The lock is taken before the session becomes current and is held until tearDown.
		lock.lock();
		VaadinSession.setCurrent(session);
		ui = new UI() {
			private static final long serialVersionUID = 1L;

			@Override
			protected void init(VaadinRequest request) {
			}
		};
		ui.setSession(session);
		ui.setContent(new VerticalLayout());
		UI.setCurrent(ui);
		perspective = MAdvancedFactory.INSTANCE.createPerspective();
	}

	@After
	public void tearDown() throws SQLException {
		// The root context is disposed first; the thread's current UI and session are then cleared
		// before the lock is released and the connection closed.
		root.dispose();
		UI.setCurrent(null);
		VaadinSession.setCurrent(null);
		lock.unlock();
		connection.close();
	}

	private void execute(String sql) throws SQLException {
		connection.createStatement().execute(sql);
	}

	/**
	 * Values bind to the placeholders in order, index 0 to parameter 1; setObject lets integers,
	 * strings, longs and doubles share one helper.
	 */
	private void insert(String sql, Object... values) throws SQLException {
		try (PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				statement.setObject(i + 1, values[i]);
			}
			statement.executeUpdate();
		}
	}

	/** Makes the view as the workbench does: by injection into a part of the perspective. */
	private <T> T open(Class<T> view) {
		// The part is identified by the view's class name and gets a child context of root with
		// the same name. A fresh layout is appended to the UI content so the view sits in the UI
		// tree. The context carries that layout, the part and the perspective, and
		// ContextInjectionFactory.make builds the view from them.
		MPart part = MBasicFactory.INSTANCE.createPart();
		part.setElementId(view.getName());
		perspective.getChildren().add(part);
		IEclipseContext context = root.createChild(view.getName());
		part.setContext(context);
		VerticalLayout parent = new VerticalLayout();
		((VerticalLayout) ui.getContent()).addComponent(parent);
		context.set(VerticalLayout.class, parent);
		context.set(MPart.class, part);
		context.set(MPerspective.class, perspective);
		return ContextInjectionFactory.make(view, context);
	}

	/**
	 * Depth-first search: returns the component itself if it matches, otherwise the first match
	 * among its children in their order, or null when there is none.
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

	/**
	 * Tests look the table up again after a change instead of reusing an earlier reference.
	 */
	private static CellSetFilterTable table(AbstractHybridVaaclipseView view) {
		return find(view.getParent(), CellSetFilterTable.class);
	}

	/** The values of the table's column with that header, row by row. */
	private static List<Object> column(CellSetFilterTable table, String header) {
		// If no header matches, the list is empty; a header shared by several columns appends
		// their values one column after another.
		List<Object> values = new ArrayList<>();
		for (Object column : table.getContainerPropertyIds()) {
			if (header.equals(table.getColumnHeader(column))) {
				for (Object row : table.getItemIds()) {
					values.add(table.getContainerProperty(row, column).getValue());
				}
			}
		}
		return values;
	}

	@Test
	public void aTableViewShowsTheStoredRowsAndRendersAgainWhenItsFilterChanges() {
		// The three stores are expected in insert order.
		StoreTable view = open(StoreTable.class);
		CellSetFilterTable table = table(view);
		assertEquals(Arrays.asList("Store Acapulco", "Store Seattle", "Store Tacoma"), column(table, "storeName"));

		AbstractSelect country = find(view.getParent(), AbstractSelect.class);
		// Choosing USA in the first select under the view leaves only the two US stores, Seattle
		// and Tacoma.
		country.setValue("USA");

		assertEquals(Arrays.asList("Store Seattle", "Store Tacoma"), column(table(view), "storeName"));
	}

	@Test
	public void aTableWithMoreRowsThanItsFirstFetchShowsThemAllOnceTheFullFetchIsIn() throws Exception {
		// Stores 4 to 30 make 30 rows in all; the first render is expected to show 25 and hand a
		// task to session.access, and running that task brings the table to 30.
		for (int id = 4; id <= 30; id++) {
			insert("insert into STORE values (?, ?, ?, ?, ?)", id, 10 + id, "Store " + id, "Tacoma", "USA");
		}
		StoreTable view = open(StoreTable.class);
		assertEquals(25, column(table(view), "storeName").size());

		// Waits up to five seconds for the task another thread hands to session.access.
		Runnable fill = accessed.poll(5, TimeUnit.SECONDS);
		assertNotNull(fill);
		fill.run();

		assertEquals(30, column(table(view), "storeName").size());
	}

	@Test
	public void aFullFetchThatARenderOvertookLeavesTheNewRowsAsTheyAre() throws Exception {
		for (int id = 4; id <= 30; id++) {
			insert("insert into STORE values (?, ?, ?, ?, ?)", id, 10 + id, "Store " + id, "Tacoma", "USA");
		}
		StoreTable view = open(StoreTable.class);
		// The Mexico filter is set before the queued full fetch runs; once it runs, the table
		// still holds only Acapulco, so the late fetch leaves the newer rows in place.
		find(view.getParent(), AbstractSelect.class).setValue("Mexico");

		Runnable fill = accessed.poll(5, TimeUnit.SECONDS);
		assertNotNull(fill);
		fill.run();

		assertEquals(Arrays.asList("Store Acapulco"), column(table(view), "storeName"));
	}

	@Test
	public void aCubeTableShowsTheNumbersOfTheChosenYear() throws SQLException {
		// The cube query needs a store state, a time table and a sales fact table; two facts for
		// store 2, in May of two different years, give store sales of 10.0 and 30.0.
		execute("alter table STORE add STORE_STATE varchar(60)");
		execute("update STORE set STORE_STATE = 'WA'");
		execute("create table TIME_BY_DAY (ID int primary key, THE_YEAR varchar(4), MONTH_OF_YEAR int, THE_MONTH varchar(12))");
		execute("create table SALES_FACT (PRODUCT_ID int, THATTIME_ID int, STORE_ID int, PROMOTION_ID int, STORE_SALES double, STORE_COST double, UNIT_SALES double, FACINGS int)");
		insert("insert into TIME_BY_DAY values (?, ?, ?, ?)", 1, "2023", 5, "May");
		insert("insert into TIME_BY_DAY values (?, ?, ?, ?)", 2, "2024", 5, "May");
		insert("insert into SALES_FACT values (?, ?, ?, ?, ?, ?, ?, ?)", 1, 1, 2, null, 10.0, 4.0, 1.0, 0);
		insert("insert into SALES_FACT values (?, ?, ?, ?, ?, ?, ?, ?)", 1, 2, 2, null, 30.0, 9.0, 3.0, 0);
		SalesByYearTable view = open(SalesByYearTable.class);
		// Headers join the year and the measure: the first render is expected to hold 30.0 under
		// "2024 / StoreSales", and choosing the 2023 member shows 10.0 under "2023 / StoreSales".
		assertEquals(Arrays.asList(30.0), column(table(view), "2024 / StoreSales"));

		find(view.getParent(), AbstractSelect.class).setValue("[TimeTheDate.Monthly].[2023]");

		assertEquals(Arrays.asList(10.0), column(table(view), "2023 / StoreSales"));
	}

	@Test
	public void anSqlTableShowsTheColumnsOnItsDatamartsRowsAxis() {
		CellSetFilterTable table = table(open(ProductsTable.class));
		// Only the two beers are expected, although three products exist; both rows show Drinks
		// and Beer.
		assertEquals(Arrays.asList("Drinks", "Drinks"), column(table, "productCategory"));
		assertEquals(Arrays.asList("Beer", "Beer"), column(table, "productSubcategory"));
	}

	@Test
	public void aFilterSelectionReachesASecondView() {
		ProductsTable products = open(ProductsTable.class);
		SelectProductsSelect select = open(SelectProductsSelect.class);
		assertEquals(Arrays.asList("Good Light Beer", "Good Dark Beer"), column(table(select), "productName"));

		AbstractSelect subcategory = find(products.getParent(), AbstractSelect.class);
		// The subcategory select takes a set of values; picking Wine narrows the products table,
		// and the separately opened select view follows with the same single product, so the
		// filter reaches it.
		subcategory.setValue(new HashSet<Object>(Arrays.asList("Wine")));

		assertEquals(Arrays.asList("Pearl Red Wine"), column(table(products), "productName"));
		assertEquals(Arrays.asList("Pearl Red Wine"), column(table(select), "productName"));
	}

	@Test
	public void theToolbarExportsWriteTheRows() throws Exception {
		SelectProductsForItemsSelect view = open(SelectProductsForItemsSelect.class);
		IEclipseContext context = view.getContext();
		// Exports are looked for in TableExport.EXPORT_FOLDER under the system temp folder, and
		// each action is run through its Execute method with the view's context.
		File folder = new File(System.getProperty("java.io.tmpdir"), TableExport.EXPORT_FOLDER);
		Map<String, Object> exporters = new HashMap<>();
		exporters.put("csv", new Export2csvAction());
		exporters.put("xls", new Export2excelAction());
		exporters.put("pdf", new Export2pdfAction());
		for (Map.Entry<String, Object> exporter : exporters.entrySet()) {
			long start = System.currentTimeMillis();
			ContextInjectionFactory.invoke(exporter.getValue(), Execute.class, context);
			// Only files with the exporter's extension modified since one second before the call
			// count, so older files in the folder are ignored; the first match must not be empty.
			File[] written = folder.listFiles((dir, name) -> name.endsWith("." + exporter.getKey()) && new File(dir, name).lastModified() >= start - 1000);
			assertNotNull(written);
			assertTrue(exporter.getKey(), written.length > 0 && written[0].length() > 0);
			if ("csv".equals(exporter.getKey())) {
				String csv = new String(Files.readAllBytes(written[0].toPath()), StandardCharsets.UTF_8);
				// The CSV must carry both beer names and no "__Product__ID__" text.
				assertTrue(csv, csv.contains("Good Light Beer") && csv.contains("Good Dark Beer") && !csv.contains("__Product__ID__"));
			}
		}
	}

	@Test
	public void aSelectedRowIsPublishedToThePerspectiveAndAnEmptySelectionLeavesThePlaceholder() {
		StoreTable view = open(StoreTable.class);
		CellSetFilterTable table = table(view);

		// Item 1 is expected to publish store id 2 under the Store id key, so the item id is not
		// the store id; clearing the selection publishes -1.
		table.setValue(1);
		assertEquals(2, SelectionStore.getSelectionFromPerspectiveContext(view.getPart(), "net.pelnono.sample.foodmart.entities.Store.id"));

		table.setValue(null);
		assertEquals(-1, SelectionStore.getSelectionFromPerspectiveContext(view.getPart(), "net.pelnono.sample.foodmart.entities.Store.id"));
	}

	@Test
	public void theUsersColumnSettingsAreAppliedWhenTheTableRenders() {
		// User properties are keyed by the view's canonical name, a column index and a setting:
		// width 123 for column 1 and collapsed for column 2.
		user.addToProperties(StoreTable.class.getCanonicalName() + ".1.width", "123");
		user.addToProperties(StoreTable.class.getCanonicalName() + ".2.collapsed", "true");

		CellSetFilterTable table = table(open(StoreTable.class));

		assertEquals(123, table.getColumnWidth(1));
		assertTrue(table.isColumnCollapsed(2));
		// the id column is collapsed by the view's lookup
		assertTrue(table.isColumnCollapsed(3));
	}
	@Test
	public void theTaskMenuListsTheUsersTasksAndStartsTheChosenOne() {
		// The task client proxy answers getUserTaskList with the two summaries, records the first
		// argument of operations as a started task id and returns true, and returns null for every
		// other call.
		List<Long> started = new ArrayList<>();
		List<BPMTaskSummary> tasks = Arrays.asList(new BPMTaskSummary(7, "orders", 1, "Approve order", "order 4711", new Date()),
				new BPMTaskSummary(8, "orders", 2, "Ship order", "order 4712", new Date()));
		IBPMTaskClient taskClient = (IBPMTaskClient) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IBPMTaskClient.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getUserTaskList":
						return tasks;
					case "operations":
						started.add((Long) args[0]);
						return true;
					default:
						return null;
					}
				});
		DatamartsServiceBinder.bindTaskClient(taskClient);
		root.set(IBPMTaskClient.class, taskClient);
		VerticalLayout parent = new VerticalLayout();
		((VerticalLayout) ui.getContent()).addComponent(parent);

		// The task menu comes from its context function on a child of root; createView and then
		// createComponents fill the parent layout.
		IViewEmbeddedProvider taskMenu = (IViewEmbeddedProvider) new TaskMenuTableEmbeddedContextFunction().compute(root.createChild(), "TaskMenu");
		taskMenu.createView(parent);
		taskMenu.createComponents();

		CellSetFilterTable table = find(parent, CellSetFilterTable.class);
		List<Object> names = column(table, "Name");
		// highest priority first
		assertEquals(Arrays.asList("Ship order", "Approve order"), names);
		// The row whose Name is Ship order is picked by its position among the item ids, then the
		// first button under the parent is clicked; only task id 8 must be started.
		table.setValue(new ArrayList<>(table.getItemIds()).get(names.indexOf("Ship order")));
		find(parent, Button.class).click();
		assertEquals(Arrays.asList(8L), started);
	}
	@Test
	public void aGridViewShowsTheDtosOfItsSourceAndReadsThemAgainWhenTheyAreSaved() {
		List<StoreDto> stores = new ArrayList<>(Arrays.asList(store(1, "Store Acapulco")));
		// The DTO service proxy returns StoreDto as its class and a copy of the stores list from
		// find, so the grid sees an added store only after it reads again.
		DtoServiceAccess.bindService((IDTOService<?>) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IDTOService.class },
				(proxy, method, args) -> "getDtoClass".equals(method.getName()) ? StoreDto.class
						: "find".equals(method.getName()) ? new ArrayList<>(stores) : null));
		// The grid source facade maps any id ending in .StoreGrid to StoreDto; the session helper
		// and type provider are empty implementations.
		root.set(IGridSourceFacade.class, gridSourceId -> gridSourceId.endsWith(".StoreGrid") ? StoreDto.class : null);
		root.set(IECViewSessionHelper.class, new IECViewSessionHelper() {
		});
		root.set(ITypeProviderService.class, new ITypeProviderService() {
		});
		StoreGrid view = open(StoreGrid.class);
		Grid grid = find(view.getParent(), Grid.class);
		assertEquals(1, grid.getContainerDataSource().size());

		stores.add(store(2, "Store Seattle"));
		// A SAVE event for the Store entity and dialog, sent with the perspective, is expected to
		// make the grid read its source again and show two rows.
		root.get(IEventDispatcher.class).sendEvent(new EventDispatcherEvent(perspective, EventDispatcherCommand.SAVE,
				"net.pelnono.sample.foodmart.entities.Store", "net.pelnono.sample.foodmart.dialogs.Store"));

		assertEquals(2, grid.getContainerDataSource().size());
	}

	private static StoreDto store(int id, String name) {
		StoreDto store = new StoreDto();
		store.setId(id);
		store.setStoreName(name);
		return store;
	}
	@Test
	public void checkedProductsAreKeptInThePerspectivesSelectionUntilTheyAreUnchecked() {
		// The product service proxy's get returns a ProductDto carrying only the requested id.
		DtoServiceAccess.bindService((IDTOService<?>) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IDTOService.class },
				(proxy, method, args) -> "getDtoClass".equals(method.getName()) ? ProductDto.class
						: "get".equals(method.getName()) ? product((Integer) args[0]) : null));
		SelectProductsSelect view = open(SelectProductsSelect.class);
		CheckboxSelectionCellSetFilterTable table = (CheckboxSelectionCellSetFilterTable) table(view);
		// The row position of Good Dark Beer is passed to check as its item.
		int darkBeer = column(table, "productName").indexOf("Good Dark Beer");

		table.check(darkBeer, true);
		// The selection is a list in the perspective's context under the ProductDto class name;
		// after unchecking, the same list object must be empty, so the store changes that list in
		// place.
		List<?> selection = (List<?>) SelectionStore.getSelectionFromPerspectiveContext(view.getPart(), "net.pelnono.sample.foodmart.dtos.ProductDto");
		assertEquals(1, selection.size());
		assertEquals(2, ((ProductDto) selection.get(0)).getId());

		table.check(darkBeer, false);
		assertTrue(selection.isEmpty());
	}

	private static ProductDto product(int id) {
		ProductDto product = new ProductDto();
		product.setId(id);
		return product;
	}
}
