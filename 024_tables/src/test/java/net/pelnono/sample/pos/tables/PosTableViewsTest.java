/*
 * Builds an in-memory H2 database with a CASHIER table of two rows, binds its persistence service
 * and a metadata service to the datamart binders, and fills an e4 root context and a Vaadin
 * session and UI by hand, so that a table view can be made by injection as the workbench makes it.
 * open() gives each view a part in one shared perspective and a child context holding a fresh
 * layout. find() then walks the components under that layout to reach the rendered table. setUp
 * takes the session lock and tearDown releases it, so every test runs while holding it.
 */
package net.pelnono.sample.pos.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import net.pelnono.sample.pos.datamarts.DatamartsServiceBinder;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.MApplicationFactory;
import org.eclipse.e4.ui.model.application.ui.advanced.MAdvancedFactory;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.model.application.ui.basic.MBasicFactory;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.workbench.IPresentationEngine;
import org.eclipse.osbp.osgi.hybrid.api.AbstractHybridVaaclipseView;
import org.eclipse.osbp.persistence.PersistenceService;
import org.eclipse.osbp.runtime.common.event.EventDispatcher;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent.EventDispatcherCommand;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent.EventDispatcherDataTag;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.runtime.common.event.SelectionStore;
import org.eclipse.osbp.ui.api.customfields.IBlobService;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.user.User;
import org.eclipse.osbp.utils.blobservice.BlobService;
import org.eclipse.osbp.xtext.table.common.CellSetFilterTable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinSession;
import com.vaadin.ui.Component;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

/** The POS table views, made as the workbench makes them, over a database of their tables. */
public class PosTableViewsTest {

	/**
	 * Serves both as the key of the selection in the perspective context and as the topic of the
	 * SELECT event; the selection test checks it in both places.
	 */
	private static final String CASHIER_ID = "net.pelnono.sample.pos.entities.Cashier.id";

	/**
	 * Handed out by the session below; Vaadin checks that the session lock is held when components
	 * change, and a ReentrantLock must be unlocked by the thread that locked it.
	 */
	private final ReentrantLock lock = new ReentrantLock();
	private Connection connection;
	private IEclipseContext root;
	private IEventDispatcher dispatcher;
	private MPerspective perspective;
	private UI ui;

	@Before
	public void setUp() throws SQLException {
		// The random name gives each test its own database, and DB_CLOSE_DELAY=-1 keeps it alive
		// across connections, so the PersistenceService opened on the same URL sees the rows
		// inserted here.
		String url = "jdbc:h2:mem:" + UUID.randomUUID() + ";MODE=LEGACY;DB_CLOSE_DELAY=-1";
		connection = DriverManager.getConnection(url, "sa", "");
		connection.createStatement().execute("create table CASHIER (ID varchar(36) primary key, NAME varchar(60), PASSWORD varchar(60), AUTHORIZING_AUTHORIZED int)");
		insert("insert into CASHIER values (?, ?, ?, ?)", "c1", "Anna", "1111", 1);
		insert("insert into CASHIER values (?, ?, ?, ?)", "c2", "Ben", "2222", 0);
		// Returns every key unchanged, so column headers come out as untranslated keys such as
		// "name".
		IDSLMetadataService dsl = (languageTag, key) -> key;
		PersistenceService persistence = new PersistenceService(url, "sa", "");
		DatamartsServiceBinder.bindPersistenceService(persistence);
		// The sample's binder and the datamart common binder are both given the same persistence
		// service.
		org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.bindPersistenceService(persistence);
		org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.bindDSLMetadataService(dsl);
		dispatcher = new EventDispatcher();
		root = EclipseContextFactory.create("test");
		root.set(IUser.class, new User("Administrator"));
		root.set(IEventDispatcher.class, dispatcher);
		root.set(IDSLMetadataService.class, dsl);
		root.set(IBlobService.class, new BlobService());
		root.set(IThemeResourceService.class, (name, type) -> null);
		// The proxy answers null to every call on the presentation engine.
		root.set(IPresentationEngine.class, (IPresentationEngine) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IPresentationEngine.class }, (proxy, method, args) -> null));
		MApplication application = MApplicationFactory.INSTANCE.createApplication();
		application.setContext(root);
		root.set(MApplication.class, application);
		// Only getLockInstance is overridden, so the session's lock is the test's own lock.
		VaadinSession session = new VaadinSession(null) {
			private static final long serialVersionUID = 1L;

			@Override
			public Lock getLockInstance() {
				return lock;
			}
		};
		// Taken before the session and UI become current, so every component change made during
		// the test happens under the lock.
		lock.lock();
		VaadinSession.setCurrent(session);
		// init stays empty because no request ever arrives; content and session are set directly
		// below.
		ui = new UI() {
			private static final long serialVersionUID = 1L;

			@Override
			protected void init(VaadinRequest request) {
			}
		};
		ui.setSession(session);
		ui.setContent(new VerticalLayout());
		UI.setCurrent(ui);
		// One perspective per test, shared by every opened view, so a selection published by one
		// part is visible through any other part.
		perspective = MAdvancedFactory.INSTANCE.createPerspective();
	}

	@After
	public void tearDown() throws SQLException {
		// Disposed while the UI and session are still current, in case disposal touches
		// components; the lock is released last of the Vaadin steps.
		root.dispose();
		UI.setCurrent(null);
		VaadinSession.setCurrent(null);
		lock.unlock();
		connection.close();
	}

	private void insert(String sql, Object... values) throws SQLException {
		try (PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				// JDBC parameters are 1-based, so values[0] fills the first placeholder.
				statement.setObject(i + 1, values[i]);
			}
			statement.executeUpdate();
		}
	}

	/** Makes the view as the workbench does: by injection into a part of the perspective. */
	private <T> T open(Class<T> view) {
		MPart part = MBasicFactory.INSTANCE.createPart();
		// The part and its child context are both named after the view class.
		part.setElementId(view.getName());
		perspective.getChildren().add(part);
		// A child of the root, so the view sees the root's services as well as the part,
		// perspective and layout set below.
		IEclipseContext context = root.createChild(view.getName());
		part.setContext(context);
		VerticalLayout parent = new VerticalLayout();
		((VerticalLayout) ui.getContent()).addComponent(parent);
		context.set(VerticalLayout.class, parent);
		context.set(MPart.class, part);
		context.set(MPerspective.class, perspective);
		// The view's constructor and fields are injected from this context.
		return ContextInjectionFactory.make(view, context);
	}

	private static CellSetFilterTable table(AbstractHybridVaaclipseView view) {
		// The search starts at the view's parent layout.
		return find(view.getParent());
	}

	/**
	 * Depth-first, in child order; the first CellSetFilterTable found wins, and null comes back
	 * when there is none.
	 */
	private static CellSetFilterTable find(Component component) {
		if (component instanceof CellSetFilterTable) {
			return (CellSetFilterTable) component;
		}
		if (component instanceof HasComponents) {
			for (Component child : (HasComponents) component) {
				CellSetFilterTable found = find(child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The values of the table's column with that header, row by row. */
	private static List<Object> column(CellSetFilterTable table, String header) {
		// Every column whose header matches adds its values, in item order; with no match the list
		// is empty.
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
	public void aTableViewShowsTheStoredRowsWithItsIdColumnCollapsed() {
		CellSetFilterTable table = table(open(CashierTable.class));

		// Rows come back in stored order: Anna, then Ben.
		assertEquals(Arrays.asList("Anna", "Ben"), column(table, "name"));
		// The column with property id 3 must be collapsed, that is, hidden but still in the
		// container.
		assertTrue(table.isColumnCollapsed(3));
	}

	@Test
	public void aSelectedRowIsPublishedToThePerspectiveAndSentToTheOtherViews() {
		CashierTable view = open(CashierTable.class);
		List<EventDispatcherEvent> received = new ArrayList<>();
		// Registered after open(), so only events caused by the selection below are counted.
		dispatcher.addEventReceiver(received::add);

		// Item id 1 is the second row (Ben), whose stored id is c2, as the assertions below
		// expect.
		table(view).setValue(1);

		assertEquals("c2", SelectionStore.getSelectionFromPerspectiveContext(view.getPart(), CASHIER_ID));
		assertEquals(1, received.size());
		assertEquals(EventDispatcherCommand.SELECT, received.get(0).getCommand());
		assertEquals(CASHIER_ID, received.get(0).getTopic());
		assertEquals("c2", received.get(0).getData().get(EventDispatcherDataTag.ID));
	}

	@Test
	public void aFinishedImportOfItsEntityRendersTheRowsAgainAndOtherTopicsDoNot() throws SQLException {
		CashierTable view = open(CashierTable.class);
		// Inserted after the view rendered, so Cleo only appears once the view reads the rows
		// again.
		insert("insert into CASHIER values (?, ?, ?, ?)", "c3", "Cleo", "3333", 0);

		// "Cash" is a prefix of "Cashier" yet is not the entity, so the rows must stay as they
		// were.
		dispatcher.sendEvent(new EventDispatcherEvent(null, EventDispatcherCommand.FINISHED, "Cash", "import"));
		assertEquals(Arrays.asList("Anna", "Ben"), column(table(view), "name"));

		// The FINISHED event on the entity's own topic makes the view read the table again, which
		// now holds three rows.
		dispatcher.sendEvent(new EventDispatcherEvent(null, EventDispatcherCommand.FINISHED, "Cashier", "import"));
		assertEquals(Arrays.asList("Anna", "Ben", "Cleo"), column(table(view), "name"));
	}
}
