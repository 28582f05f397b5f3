/*
 * Stand-in for the workbench application that loads the parts: it opens the application's
 * database (an H2 file in host.data, or the JDBC URL, user and password of the settings
 * host.jdbc.url, host.jdbc.user, host.jdbc.password) and persistence unit, builds the e4 root
 * context with the host's services, starts the parts' activators and serves the Vaadin UI on
 * 127.0.0.1.
 */
package host;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IContextFunction;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.services.events.IEventBroker;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.MApplicationFactory;
import org.eclipse.osbp.dsl.dto.lib.IMapperAccess;
import org.eclipse.e4.ui.workbench.IPresentationEngine;
import org.eclipse.osbp.bpm.api.IBPMTaskClient;
import org.eclipse.osbp.core.api.persistence.IPersistenceService;
import org.eclipse.osbp.datainterchange.api.IDataInterchange;
import org.eclipse.osbp.datainterchange.smooks.SmooksDataInterchange;
import org.eclipse.osbp.infogrid.api.IGridSourceFacade;
import org.eclipse.osbp.runtime.common.event.EventDispatcher;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.runtime.common.types.ITypeProviderService;
import org.eclipse.osbp.ui.api.customfields.IBlobService;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.eclipse.osbp.utils.blobservice.BlobService;
import org.eclipse.osbp.vaaclipse.common.ecview.api.IECViewSessionHelper;
import org.eclipse.osbp.persistence.PersistenceService;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.user.User;
import org.eclipse.osbp.xtext.dialogdsl.common.AbstractDisplay;
import org.eclipse.osbp.xtext.dialogdsl.common.AbstractMobileView;
import org.eclipse.osbp.abstractstatemachine.IPOSService;
import org.eclipse.osbp.abstractstatemachine.POSServiceBinder;
import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryService;
import org.eclipse.osbp.xtext.functionlibrary.common.FunctionLibraryService;
import org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder;
import org.eclipse.osbp.ui.api.useraccess.IUserAccessService;
import org.eclipse.osbp.vaaclipse.api.VaadinExecutorService;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.vaadin.server.VaadinServlet;
import com.vaadin.ui.VerticalLayout;

public class Host {

	private static final Logger LOGGER = LoggerFactory.getLogger(Host.class);
	public static final String PERSISTENCE_UNIT = "businessdata";

	private static Host current;

	private final String app;
	private final String jdbcUrl;
	private final String jdbcUser;
	private final String jdbcPassword;
	private final IEclipseContext rootContext;
	private final List<Class<?>> parts;
	private final List<Class<?>> views;
	private final List<BundleActivator> activators = new ArrayList<>();
	private EntityManagerFactory entityManagerFactory;
	private Server server;

	private Host(String app) {
		if (!"foodmart".equals(app) && !"pos".equals(app)) {
			throw new IllegalArgumentException("unknown application " + app + ": foodmart or pos");
		}
		this.app = app;
		String dataDir = System.getProperty("host.data", "data");
		this.jdbcUrl = System.getProperty("host.jdbc.url", "jdbc:h2:file:" + new File(dataDir, app).getAbsolutePath() + ";MODE=LEGACY");
		this.jdbcUser = System.getProperty("host.jdbc.user", "sa");
		this.jdbcPassword = System.getProperty("host.jdbc.password", "");
		this.parts = PartClasses.find(PartClasses.packagesOf(app));
		this.views = Collections.unmodifiableList(parts.stream().filter(type -> isView(type) && !HostStatemachines.isHosted(type, parts)).toList());
		this.rootContext = EclipseContextFactory.create("host " + app);
	}

	/** Starts the application and serves its UI on 127.0.0.1:port (0 takes a free port). */
	public static synchronized Host start(String app, int port) throws Exception {
		Host host = new Host(app);
		current = host;
		host.openPersistence();
		host.fillRootContext();
		host.parts.stream().filter(Host::isActivator).forEach(host::startActivator);
		host.serve(port);
		return host;
	}

	/** The running host, as the workbench's services see it. */
	public static Host current() {
		return current;
	}

	public String getApp() {
		return app;
	}

	public IEclipseContext getRootContext() {
		return rootContext;
	}

	public EntityManagerFactory getEntityManagerFactory() {
		return entityManagerFactory;
	}

	/** The views that the joined parts hold, for the menu. */
	public List<Class<?>> getViews() {
		return views;
	}

	public int getPort() {
		return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	/** Opens the application's persistence unit when its parts ship one. */
	private void openPersistence() throws SQLException {
		String xml = "META-INF/" + app + "/persistence.xml";
		if (Host.class.getClassLoader().getResource(xml) == null) {
			return;
		}
		Map<String, Object> properties = new HashMap<>();
		properties.put("eclipselink.persistencexml", xml);
		properties.put("javax.persistence.jdbc.url", jdbcUrl);
		properties.put("javax.persistence.jdbc.driver", DriverManager.getDriver(jdbcUrl).getClass().getName());
		properties.put("javax.persistence.jdbc.user", jdbcUser);
		properties.put("javax.persistence.jdbc.password", jdbcPassword);
		if (jdbcUrl.startsWith("jdbc:mariadb:")) {
			// EclipseLink knows no MariaDB by name: its MySQL platform makes the tables there
			properties.put("eclipselink.target-database", "MySQL");
		}
		entityManagerFactory = Persistence.createEntityManagerFactory(PERSISTENCE_UNIT, properties);
		entityManagerFactory.createEntityManager().close();
	}

	/** The host's services in the e4 root context. */
	private void fillRootContext() {
		MApplication application = MApplicationFactory.INSTANCE.createApplication();
		application.setElementId(app);
		application.setContext(rootContext);
		rootContext.set(MApplication.class, application);
		rootContext.set(IMapperAccess.class, HostDtoServices.bind(parts, entityManagerFactory));
		rootContext.set(IPresentationEngine.class, new HostPresentationEngine());
		rootContext.set(IUserAccessService.class, new HostUserAccess());
		rootContext.set(VaadinExecutorService.class, new HostExecutor());
		rootContext.set(IBPMTaskClient.class, new HostTaskClient());
		rootContext.set(IUser.class, new User("Administrator"));
		rootContext.set(IDSLMetadataService.class, new HostMetadataService());
		rootContext.set(IEventDispatcher.class, new EventDispatcher());
		rootContext.set(IThemeResourceService.class, new HostThemeResources("valo"));
		rootContext.set(IBlobService.class, new BlobService());
		rootContext.set(IGridSourceFacade.class, new HostGridSources());
		rootContext.set(IECViewSessionHelper.class, new IECViewSessionHelper() {});
		rootContext.set(ITypeProviderService.class, new ITypeProviderService() {});
		rootContext.set(IEventBroker.class, new HostEventBroker());
		rootContext.set(IPersistenceService.class, new PersistenceService(jdbcUrl, jdbcUser, jdbcPassword).withEntityManagerFactory(entityManagerFactory));
		rootContext.set(IDataInterchange.class, new SmooksDataInterchange());
		rootContext.set(IFunctionLibraryService.class, new FunctionLibraryService());
		rootContext.set(IPOSService.class, new HostPosService());
		HostServiceBinders.bind(rootContext, DatamartsServiceBinder.class, POSServiceBinder.class);
		HostContextFunctions.register(rootContext, parts);
		HostCommands.install(application, parts);
	}

	private void serve(int port) throws Exception {
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		connector.setPort(port);
		server.addConnector(connector);
		ServletContextHandler handler = new ServletContextHandler(ServletContextHandler.SESSIONS);
		handler.setContextPath("/");
		ServletHolder vaadin = new ServletHolder(new VaadinServlet());
		vaadin.setInitParameter("UI", HostUI.class.getName());
		vaadin.setInitParameter("widgetset", "com.vaadin.DefaultWidgetSet");
		vaadin.setInitParameter("productionMode", "true");
		handler.addServlet(vaadin, "/*");
		server.setHandler(handler);
		server.start();
		LOGGER.info("{} serves on http://127.0.0.1:{}/", app, getPort());
	}

	public void join() throws InterruptedException {
		server.join();
	}

	/** Stops the server and the activators, and closes the persistence unit. */
	public synchronized void stop() {
		try {
			if (server != null) {
				server.stop();
			}
		} catch (Exception e) {
			LOGGER.warn("stopping the server", e);
		}
		Collections.reverse(activators);
		for (BundleActivator activator : activators) {
			try {
				activator.stop(HostBundles.bundleOf(activator.getClass()).getBundleContext());
			} catch (Exception e) {
				LOGGER.warn("stopping " + activator.getClass().getName(), e);
			}
		}
		activators.clear();
		if (entityManagerFactory != null && entityManagerFactory.isOpen()) {
			entityManagerFactory.close();
		}
		rootContext.dispose();
		if (current == this) {
			current = null;
		}
	}

	private void startActivator(Class<?> type) {
		try {
			BundleActivator activator = (BundleActivator) type.getConstructor().newInstance();
			org.osgi.framework.Bundle bundle = HostBundles.bundleOf(type);
			activator.start(bundle.getBundleContext());
			activators.add(activator);
			HostBundles.fire(BundleEvent.STARTED, bundle);
		} catch (Exception e) {
			throw new IllegalStateException("cannot start " + type.getName(), e);
		}
	}

	private static boolean isActivator(Class<?> type) {
		// Activators are picked here by the simple class name Activator, while an OSGi framework
		// starts the class that a bundle's Bundle-Activator manifest header names, whatever that
		// class is called.
		return "Activator".equals(type.getSimpleName()) && BundleActivator.class.isAssignableFrom(type);
	}

	/** A view is a concrete class that the workbench makes by injection into a VerticalLayout. */
	static boolean isView(Class<?> type) {
		if (Modifier.isAbstract(type.getModifiers()) || !Modifier.isPublic(type.getModifiers())) {
			return false;
		}
		if (AbstractMobileView.class.isAssignableFrom(type) || AbstractDisplay.class.isAssignableFrom(type)
				|| HostStatemachines.isPart(type)) {
			return true;
		}
		// an embedded view is named by its context function
		if (IContextFunction.class.isAssignableFrom(type) && type.getSimpleName().endsWith("EmbeddedContextFunction")) {
			return true;
		}
		for (Constructor<?> constructor : type.getConstructors()) {
			if (constructor.isAnnotationPresent(Inject.class) && List.of(constructor.getParameterTypes()).contains(VerticalLayout.class)) {
				return true;
			}
		}
		return false;
	}
}
