/*
 * Builds a sidebar of import and export buttons, one group panel per data table, and runs each
 * data-interchange job on a background thread. createView lays out the logo, a menu panel and
 * seven table panels with two buttons each. Each click creates a fresh worker, hands it the shared
 * services, hangs its progress bar area under the clicked button, records it in progressBars under
 * a random UUID name and queues it on a static thread pool. When the event dispatcher reports
 * FINISHED for that name, receiveEvent removes the progress bar again. localeChanged relabels
 * everything from the translation keys kept per button and panel, and bundleChanged shuts the
 * shared pool down when the bundle stops.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.NativeButton;
import com.vaadin.ui.Panel;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.di.Focus;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.osbp.core.api.persistence.IPersistenceService;
import org.eclipse.osbp.datainterchange.api.IDataInterchange;
import org.eclipse.osbp.osgi.hybrid.api.AbstractHybridVaaclipseView;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.runtime.common.session.ISession;
import org.eclipse.osbp.ui.api.customfields.IBlobService;
import org.eclipse.osbp.ui.api.e4.IE4Focusable;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.xtext.datainterchange.common.WorkerThreadRunnable;
import org.eclipse.osbp.xtext.datainterchange.common.WorkerThreadRunnable.Direction;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleListener;
import org.osgi.framework.FrameworkUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Takes four listener roles: BundleListener to stop the shared pool, UserLocaleListener to relabel
 * the buttons and panels, SynchronizingReceiver to react to FINISHED events, and IE4Focusable,
 * under which createView publishes the view in its Eclipse context.
 */
public class BasicDataTriggerView extends AbstractHybridVaaclipseView implements BundleListener, IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Focusable {
	
	private VerticalLayout sidebar;
	private static final Logger log = LoggerFactory.getLogger(BasicDataTriggerView.class);
	private CssLayout menu;
	private Panel menuPanel;
	private CssLayout branding;
	@Inject
	private IPersistenceService persistenceService;

	/**
	 * Workers keyed by their UUID name. An entry is added on each click and removed by
	 * removeProgressBar when a FINISHED event names it, so it holds only jobs not yet reported
	 * finished.
	 */
	private Map<String, WorkerThreadRunnable> progressBars;
	
	/**
	 * Static, so every instance of this view shares one pool. createView makes a new pool only
	 * when none exists or the last one was shut down, and bundleChanged shuts down that pool.
	 */
	private static ExecutorService executorService;
	
	@Inject
	private IDSLMetadataService dslMetadataService;
	@Inject
	private IDataInterchange dataInterchange;
	@Inject
	private IEventDispatcher eventDispatcher;
	@Inject
	private IBlobService blobService;
	@Inject
	private IUser user;
	private Label logo;
	
	/**
	 * Three translation keys per button, in the order action, panel key, table key. localeChanged
	 * reads index 0 and 2, so the Stores import button gets the translation of import, a space,
	 * and the translation of Stores.
	 */
	private HashMap<Button, ArrayList<String>> buttons;
	/**
	 * Two keys per group panel. localeChanged uses only index 1, as the caption; findButtonLayout
	 * uses only the map's keys.
	 */
	private HashMap<Panel, ArrayList<String>> panels;
	
	@Inject
	public BasicDataTriggerView(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}

	/**
	 * Must run before any click, locale change or FINISHED event, because it creates the buttons,
	 * panels and progressBars maps that those handlers read.
	 */
	public void createView(final VerticalLayout parent) {
		// Registers the view under IE4Focusable, so a lookup of that type in this Eclipse context
		// returns this view.
		getContext().set(IE4Focusable.class, this);
		
		buttons = new HashMap<Button, ArrayList<String>>();
		panels = new HashMap<Panel, ArrayList<String>>();		
		
		// we listen to the bundle so that we know when we have to terminate the executor
		// service
		Bundle bundle = FrameworkUtil.getBundle(this.getClass());
		// FrameworkUtil.getBundle gives null for a class not loaded by a bundle, and
		// getBundleContext gives null for a bundle that is not started, so the listener is added
		// only when both exist.
		if (bundle != null) {
			BundleContext ctx = bundle.getBundleContext();
			if (ctx != null) {
				ctx.addBundleListener(this);
			}
		}

		// keep a thread pool as executor service so we can reuse the threads
		synchronized (BasicDataTriggerView.class) {
			// A pool left shut down by an earlier bundle stop is replaced here; otherwise every
			// view reuses the existing one. With 10 threads, at most 10 jobs run at once and later
			// ones wait in the pool's queue.
			if (executorService == null || executorService.isShutdown()) {
				executorService = Executors.newFixedThreadPool(10);
			}
		}
		// Starts empty for every view instance, even though the pool it feeds is shared.
		progressBars = new HashMap<String, WorkerThreadRunnable>();

		sidebar = new VerticalLayout();
		menu = new CssLayout();
		branding = new CssLayout();
		menuPanel = new Panel();
		menuPanel.setSizeFull();
		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();

		// create a layout on the left side for the local datatrigger view
		sidebar.setSpacing(true);
		sidebar.setId("sidebar");
		parent.addComponent(sidebar);
		// Ratio 1 on the only child gives the sidebar all the space of the parent.
		parent.setExpandRatio(sidebar, 1);
		sidebar.addStyleName("osbpsidebar");
		sidebar.setSizeFull();

		// put the branding (which is the logo) on top of the layout
		sidebar.addComponent(branding);
		branding.addStyleName("branding");
		logo = new Label();
		// HTML mode means the translated text that localeChanged sets on the logo is rendered as
		// markup, not as plain text.
		logo.setContentMode(ContentMode.HTML);
		// Undefined size lets the logo take the size of its text inside the branding layout.
		logo.setSizeUndefined();
		// add the logo using the branding css style
		branding.addComponent(logo);

		// put the menu panel under it containing the buttons
		menuPanel.setContent(menu);
		sidebar.addComponent(menuPanel);
		// The menu panel takes all height left under the branding.
		sidebar.setExpandRatio(menuPanel, 1);	

		// ---create group panels for each table involved in datatriggers of this
		// view

		// ---generate button for table Stores
		Panel buttonPanel = new Panel();
			
		// Two style names in one string; addStyleName splits them at the space.
		buttonPanel.addStyleName("os-group-panel os-caption-large");

		// This literal caption shows until localeChanged sets the translation of key index 1.
		buttonPanel.setCaption("Stores");
		HorizontalLayout buttonCollector = new HorizontalLayout();
		buttonCollector.setMargin(true);
		buttonPanel.setContent(buttonCollector);
		// Registering the panel here is what lets findButtonLayout search it; buttons in a panel
		// left out of this map would not be found on click.
		panels.put(buttonPanel,
				new ArrayList<>(Arrays.asList("Stores", "Stores")));

		// NativeButton renders as a plain browser button; with HTML content allowed, a caption
		// would be rendered as markup.
		Button b = new NativeButton();
		b.setHtmlContentAllowed(true);
		
		// Action key first, so localeChanged puts the verb before the table name in the tooltip.
		buttons.put(b, new ArrayList<String>(Arrays.asList("import", "Stores",
				"Stores")));
		// No caption is set, so the icon style and the description from localeChanged are all the
		// user sees of the button.
		b.addStyleName("icon-download os-nocaption");

		b.addClickListener(new Button.ClickListener() {
			public void buttonClick(final Button.ClickEvent event) {

				log.debug("pressed Stores import");
				// A new worker per click, so repeated clicks run separate jobs, each with its own
				// progress bar.
				Stores stores = new Stores();
				
				stores.setPersistenceService(persistenceService);
				stores.setDataInterchange(dataInterchange);
				stores.setEventDispatcher(eventDispatcher);
				stores.setBlobService(blobService);
				// The random name keys this job in progressBars; removeProgressBar later matches
				// the FINISHED event's topic against it.
				stores.setName(UUID.randomUUID().toString());
				stores.setEventDispatcher(eventDispatcher);
				// UI.getCurrent is read here on the request thread, where Vaadin sets it; on a
				// pool thread it would be null, so the worker is given the UI before it is queued.
				stores.setUi(UI.getCurrent());
				stores.setDirection(Direction.IMPORT);
				// The progress bar area is added after the button in the button's own layout, so
				// index 0 stays the button and findButtonLayout still finds it on later clicks.
				findButtonLayout(event.getButton()).addComponent(
						stores.getProgressBarArea());
				
				// Recorded before execute, so a FINISHED event for this name cannot arrive before
				// its entry exists; otherwise removeProgressBar would skip it and the bar would
				// stay.
				progressBars.put(stores.getName(), stores);

				// Returns at once; the job runs on a pool thread or waits in the queue while all
				// 10 threads are busy. A pool that has been shut down rejects the job with
				// RejectedExecutionException.
				executorService.execute(stores);
				log.debug("Stores import added to executor queue");
			}
		});
		// Each button gets its own vertical layout, which later also holds that button's progress
		// bars, so bars stack under the button they belong to.
		VerticalLayout buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);
		menu.addComponent(buttonPanel);

		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		
		buttons.put(b,
				new ArrayList<String>(Arrays.asList("export", "Stores", "Stores")));
		// The upload icon marks the export button; apart from this style, its keys and
		// Direction.EXPORT, it is built like the import button.
		b.addStyleName("icon-upload os-nocaption");

		b.addClickListener(new Button.ClickListener() {
			public void buttonClick(final Button.ClickEvent event) {

				log.debug("pressed Stores export");
				Stores stores = new Stores();
				
				stores.setPersistenceService(persistenceService);
				stores.setDataInterchange(dataInterchange);
				stores.setEventDispatcher(eventDispatcher);
				stores.setBlobService(blobService);
				stores.setName(UUID.randomUUID().toString());
				stores.setEventDispatcher(eventDispatcher);
				stores.setUi(UI.getCurrent());
				// The only difference from the import handler is the direction given to the
				// worker.
				stores.setDirection(Direction.EXPORT);
				findButtonLayout(event.getButton()).addComponent(
						stores.getProgressBarArea());
				
				progressBars.put(stores.getName(), stores);

				executorService.execute(stores);
				log.debug("Stores export added to executor queue");
			}
		});
		// A second layout in the same collector, so export sits to the right of import in the
		// horizontal row.
		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);
		menu.addComponent(buttonPanel);
		
		
		// ---generate button for table Warehouses
		buttonPanel = new Panel();
			
		buttonPanel.addStyleName("os-group-panel os-caption-large");

		// Warehouses gets its own panel and collector; findButtonLayout reaches its buttons only
		// through this panel's entry in panels.
		buttonPanel.setCaption("Warehouses");
		buttonCollector = new HorizontalLayout();
		buttonCollector.setMargin(true);
		buttonPanel.setContent(buttonCollector);
		panels.put(buttonPanel,
				new ArrayList<>(Arrays.asList("Warehouses", "Warehouses")));

		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		
		// For Warehouses the panel key and table key are the same string, so caption and tooltip
		// use the same translation.
		buttons.put(b, new ArrayList<String>(Arrays.asList("import", "Warehouses",
				"Warehouses")));
		b.addStyleName("icon-download os-nocaption");

		b.addClickListener(new Button.ClickListener() {
			public void buttonClick(final Button.ClickEvent event) {

				log.debug("pressed Warehouses import");
				// Warehouses is a separate worker type; the click handler builds it exactly like
				// the Stores worker.
				Warehouses warehouses = new Warehouses();
				
				warehouses.setPersistenceService(persistenceService);
				warehouses.setDataInterchange(dataInterchange);
				warehouses.setEventDispatcher(eventDispatcher);
				warehouses.setBlobService(blobService);
				warehouses.setName(UUID.randomUUID().toString());
				warehouses.setEventDispatcher(eventDispatcher);
				warehouses.setUi(UI.getCurrent());
				warehouses.setDirection(Direction.IMPORT);
				findButtonLayout(event.getButton()).addComponent(
						warehouses.getProgressBarArea());
				
				// Jobs from different tables share one map, which works because every name is a
				// fresh random UUID.
				progressBars.put(warehouses.getName(), warehouses);

				executorService.execute(warehouses);
				log.debug("Warehouses import added to executor queue");
			}
		});
		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);
		menu.addComponent(buttonPanel);

		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		
		buttons.put(b,
				new ArrayList<String>(Arrays.asList("export", "Warehouses", "Warehouses")));
		b.addStyleName("icon-upload os-nocaption");

		b.addClickListener(new Button.ClickListener() {
			public void buttonClick(final Button.ClickEvent event) {

				log.debug("pressed Warehouses export");
				Warehouses warehouses = new Warehouses();
				
				warehouses.setPersistenceService(persistenceService);
				warehouses.setDataInterchange(dataInterchange);
				warehouses.setEventDispatcher(eventDispatcher);
				warehouses.setBlobService(blobService);
				warehouses.setName(UUID.randomUUID().toString());
				warehouses.setEventDispatcher(eventDispatcher);
				warehouses.setUi(UI.getCurrent());
				warehouses.setDirection(Direction.EXPORT);
				findButtonLayout(event.getButton()).addComponent(
						warehouses.getProgressBarArea());
				
				progressBars.put(warehouses.getName(), warehouses);

				executorService.execute(warehouses);
				log.debug("Warehouses export added to executor queue");
			}
		});
		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);
		menu.addComponent(buttonPanel);
		
		
		// ---generate button for table Products
		buttonPanel = new Panel();
			
		buttonPanel.addStyleName("os-group-panel os-caption-large");

		// Products follows the same pattern: one panel, one collector, one import and one export
		// button.
		buttonPanel.setCaption("Products");
		buttonCollector = new HorizontalLayout();
		buttonCollector.setMargin(true);
		buttonPanel.setContent(buttonCollector);
		panels.put(buttonPanel,
				new ArrayList<>(Arrays.asList("Products", "Products")));

		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		
		buttons.put(b, new ArrayList<String>(Arrays.asList("import", "Products",
				"Products")));
		b.addStyleName("icon-download os-nocaption");

		b.addClickListener(new Button.ClickListener() {
			public void buttonClick(final Button.ClickEvent event) {

				log.debug("pressed Products import");
				// Each Products click builds its own worker; two clicks in a row give two entries
				// in progressBars and two bars under this button.
				Products products = new Products();
				
				products.setPersistenceService(persistenceService);
				products.setDataInterchange(dataInterchange);
				products.setEventDispatcher(eventDispatcher);
				products.setBlobService(blobService);
				products.setName(UUID.randomUUID().toString());
				products.setEventDispatcher(eventDispatcher);
				products.setUi(UI.getCurrent());
				products.setDirection(Direction.IMPORT);
				findButtonLayout(event.getButton()).addComponent(
						products.getProgressBarArea());
				
				progressBars.put(products.getName(), products);

				executorService.execute(products);
				log.debug("Products import added to executor queue");
			}
		});
		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);
		menu.addComponent(buttonPanel);

		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		
		buttons.put(b,
				new ArrayList<String>(Arrays.asList("export", "Products", "Products")));
		b.addStyleName("icon-upload os-nocaption");

		b.addClickListener(new Button.ClickListener() {
			public void buttonClick(final Button.ClickEvent event) {

				log.debug("pressed Products export");
				Products products = new Products();
				
				products.setPersistenceService(persistenceService);
				products.setDataInterchange(dataInterchange);
				products.setEventDispatcher(eventDispatcher);
				products.setBlobService(blobService);
				products.setName(UUID.randomUUID().toString());
				products.setEventDispatcher(eventDispatcher);
				products.setUi(UI.getCurrent());
				// Export of Products goes through the same pool as every import, so a long import
				// can hold a thread that an export then waits for.
				products.setDirection(Direction.EXPORT);
				findButtonLayout(event.getButton()).addComponent(
						products.getProgressBarArea());
				
				progressBars.put(products.getName(), products);

				executorService.execute(products);
				log.debug("Products export added to executor queue");
			}
		});
		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);
		menu.addComponent(buttonPanel);
		
		
		// ---generate button for table EmployeesPosition
		buttonPanel = new Panel();
			
		buttonPanel.addStyleName("os-group-panel os-caption-large");

		// The caption stays EmployeesPosition until a locale change translates the panel key.
		buttonPanel.setCaption("EmployeesPosition");
		buttonCollector = new HorizontalLayout();
		buttonCollector.setMargin(true);
		buttonPanel.setContent(buttonCollector);
		panels.put(buttonPanel,
				new ArrayList<>(Arrays.asList("EmployeesPosition", "EmployeesPosition")));

		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		
		// All key strings here are literal table names that dslMetadataService must be able to
		// translate; the tooltip is the import translation, a space, and the EmployeesPosition
		// translation.
		buttons.put(b, new ArrayList<String>(Arrays.asList("import", "EmployeesPosition",
				"EmployeesPosition")));
		b.addStyleName("icon-download os-nocaption");

		b.addClickListener(new Button.ClickListener() {
			public void buttonClick(final Button.ClickEvent event) {

				log.debug("pressed EmployeesPosition import");
				EmployeesPosition employeesPosition = new EmployeesPosition();
				
				employeesPosition.setPersistenceService(persistenceService);
				employeesPosition.setDataInterchange(dataInterchange);
				employeesPosition.setEventDispatcher(eventDispatcher);
				employeesPosition.setBlobService(blobService);
				employeesPosition.setName(UUID.randomUUID().toString());
				employeesPosition.setEventDispatcher(eventDispatcher);
				employeesPosition.setUi(UI.getCurrent());
				employeesPosition.setDirection(Direction.IMPORT);
				findButtonLayout(event.getButton()).addComponent(
						employeesPosition.getProgressBarArea());
				
				// The worker's progress area stays under this button until the FINISHED event for
				// this name reaches receiveEvent.
				progressBars.put(employeesPosition.getName(), employeesPosition);

				executorService.execute(employeesPosition);
				log.debug("EmployeesPosition import added to executor queue");
			}
		});
		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);
		menu.addComponent(buttonPanel);

		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		
		buttons.put(b,
				new ArrayList<String>(Arrays.asList("export", "EmployeesPosition", "EmployeesPosition")));
		b.addStyleName("icon-upload os-nocaption");

		b.addClickListener(new Button.ClickListener() {
			public void buttonClick(final Button.ClickEvent event) {

				log.debug("pressed EmployeesPosition export");
				EmployeesPosition employeesPosition = new EmployeesPosition();
				
				employeesPosition.setPersistenceService(persistenceService);
				employeesPosition.setDataInterchange(dataInterchange);
				employeesPosition.setEventDispatcher(eventDispatcher);
				employeesPosition.setBlobService(blobService);
				employeesPosition.setName(UUID.randomUUID().toString());
				employeesPosition.setEventDispatcher(eventDispatcher);
				employeesPosition.setUi(UI.getCurrent());
				employeesPosition.setDirection(Direction.EXPORT);
				findButtonLayout(event.getButton()).addComponent(
						employeesPosition.getProgressBarArea());
				
				progressBars.put(employeesPosition.getName(), employeesPosition);

				executorService.execute(employeesPosition);
				log.debug("EmployeesPosition export added to executor queue");
			}
		});
		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);
		menu.addComponent(buttonPanel);
		
		
		// ---generate button for table EmployeesDepartment
		buttonPanel = new Panel();
			
		buttonPanel.addStyleName("os-group-panel os-caption-large");

		buttonPanel.setCaption("EmployeesDepartment");
		buttonCollector = new HorizontalLayout();
		buttonCollector.setMargin(true);
		buttonPanel.setContent(buttonCollector);
		// The panel key and the caption literal are the same, so before and after a locale change
		// the panel is labelled from the same key.
		panels.put(buttonPanel,
				new ArrayList<>(Arrays.asList("EmployeesDepartment", "EmployeesDepartment")));

		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		
		buttons.put(b, new ArrayList<String>(Arrays.asList("import", "EmployeesDepartment",
				"EmployeesDepartment")));
		b.addStyleName("icon-download os-nocaption");

		b.addClickListener(new Button.ClickListener() {
			public void buttonClick(final Button.ClickEvent event) {

				log.debug("pressed EmployeesDepartment import");
				EmployeesDepartment employeesDepartment = new EmployeesDepartment();
				
				employeesDepartment.setPersistenceService(persistenceService);
				employeesDepartment.setDataInterchange(dataInterchange);
				employeesDepartment.setEventDispatcher(eventDispatcher);
				employeesDepartment.setBlobService(blobService);
				employeesDepartment.setName(UUID.randomUUID().toString());
				employeesDepartment.setEventDispatcher(eventDispatcher);
				employeesDepartment.setUi(UI.getCurrent());
				employeesDepartment.setDirection(Direction.IMPORT);
				// findButtonLayout searches all registered panels, so the cost of each click grows
				// with the number of panels and buttons, fourteen buttons here.
				findButtonLayout(event.getButton()).addComponent(
						employeesDepartment.getProgressBarArea());
				
				progressBars.put(employeesDepartment.getName(), employeesDepartment);

				executorService.execute(employeesDepartment);
				log.debug("EmployeesDepartment import added to executor queue");
			}
		});
		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);
		menu.addComponent(buttonPanel);

		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		
		buttons.put(b,
				new ArrayList<String>(Arrays.asList("export", "EmployeesDepartment", "EmployeesDepartment")));
		b.addStyleName("icon-upload os-nocaption");

		b.addClickListener(new Button.ClickListener() {
			public void buttonClick(final Button.ClickEvent event) {

				log.debug("pressed EmployeesDepartment export");
				EmployeesDepartment employeesDepartment = new EmployeesDepartment();
				
				employeesDepartment.setPersistenceService(persistenceService);
				employeesDepartment.setDataInterchange(dataInterchange);
				employeesDepartment.setEventDispatcher(eventDispatcher);
				employeesDepartment.setBlobService(blobService);
				employeesDepartment.setName(UUID.randomUUID().toString());
				employeesDepartment.setEventDispatcher(eventDispatcher);
				employeesDepartment.setUi(UI.getCurrent());
				employeesDepartment.setDirection(Direction.EXPORT);
				findButtonLayout(event.getButton()).addComponent(
						employeesDepartment.getProgressBarArea());
				
				progressBars.put(employeesDepartment.getName(), employeesDepartment);

				executorService.execute(employeesDepartment);
				log.debug("EmployeesDepartment export added to executor queue");
			}
		});
		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);
		menu.addComponent(buttonPanel);
		
		
		// ---generate button for table Customer
		buttonPanel = new Panel();
			
		buttonPanel.addStyleName("os-group-panel os-caption-large");

		buttonPanel.setCaption("Customer");
		buttonCollector = new HorizontalLayout();
		buttonCollector.setMargin(true);
		buttonPanel.setContent(buttonCollector);
		// Customer is the sixth table panel; its two buttons follow the same key and style rules
		// as the others.
		panels.put(buttonPanel,
				new ArrayList<>(Arrays.asList("Customer", "Customer")));

		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		
		buttons.put(b, new ArrayList<String>(Arrays.asList("import", "Customer",
				"Customer")));
		b.addStyleName("icon-download os-nocaption");

		b.addClickListener(new Button.ClickListener() {
			public void buttonClick(final Button.ClickEvent event) {

				log.debug("pressed Customer import");
				Customer customer = new Customer();
				
				customer.setPersistenceService(persistenceService);
				customer.setDataInterchange(dataInterchange);
				customer.setEventDispatcher(eventDispatcher);
				customer.setBlobService(blobService);
				customer.setName(UUID.randomUUID().toString());
				customer.setEventDispatcher(eventDispatcher);
				customer.setUi(UI.getCurrent());
				customer.setDirection(Direction.IMPORT);
				findButtonLayout(event.getButton()).addComponent(
						customer.getProgressBarArea());
				
				// Shares progressBars with every other table's jobs in this view instance.
				progressBars.put(customer.getName(), customer);

				executorService.execute(customer);
				log.debug("Customer import added to executor queue");
			}
		});
		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);
		menu.addComponent(buttonPanel);

		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		
		buttons.put(b,
				new ArrayList<String>(Arrays.asList("export", "Customer", "Customer")));
		b.addStyleName("icon-upload os-nocaption");

		b.addClickListener(new Button.ClickListener() {
			public void buttonClick(final Button.ClickEvent event) {

				log.debug("pressed Customer export");
				Customer customer = new Customer();
				
				customer.setPersistenceService(persistenceService);
				customer.setDataInterchange(dataInterchange);
				customer.setEventDispatcher(eventDispatcher);
				customer.setBlobService(blobService);
				customer.setName(UUID.randomUUID().toString());
				customer.setEventDispatcher(eventDispatcher);
				customer.setUi(UI.getCurrent());
				customer.setDirection(Direction.EXPORT);
				findButtonLayout(event.getButton()).addComponent(
						customer.getProgressBarArea());
				
				progressBars.put(customer.getName(), customer);

				executorService.execute(customer);
				log.debug("Customer export added to executor queue");
			}
		});
		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);
		menu.addComponent(buttonPanel);
		
		
		// ---generate button for table Promotion
		buttonPanel = new Panel();
			
		buttonPanel.addStyleName("os-group-panel os-caption-large");

		buttonPanel.setCaption("Promotion");
		buttonCollector = new HorizontalLayout();
		buttonCollector.setMargin(true);
		buttonPanel.setContent(buttonCollector);
		// Promotion is the last table panel built in createView.
		panels.put(buttonPanel,
				new ArrayList<>(Arrays.asList("Promotion", "Promotion")));

		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		
		buttons.put(b, new ArrayList<String>(Arrays.asList("import", "Promotion",
				"Promotion")));
		b.addStyleName("icon-download os-nocaption");

		b.addClickListener(new Button.ClickListener() {
			public void buttonClick(final Button.ClickEvent event) {

				log.debug("pressed Promotion import");
				Promotion promotion = new Promotion();
				
				promotion.setPersistenceService(persistenceService);
				promotion.setDataInterchange(dataInterchange);
				promotion.setEventDispatcher(eventDispatcher);
				promotion.setBlobService(blobService);
				promotion.setName(UUID.randomUUID().toString());
				promotion.setEventDispatcher(eventDispatcher);
				promotion.setUi(UI.getCurrent());
				promotion.setDirection(Direction.IMPORT);
				findButtonLayout(event.getButton()).addComponent(
						promotion.getProgressBarArea());
				
				progressBars.put(promotion.getName(), promotion);

				executorService.execute(promotion);
				log.debug("Promotion import added to executor queue");
			}
		});
		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);
		menu.addComponent(buttonPanel);

		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		
		buttons.put(b,
				new ArrayList<String>(Arrays.asList("export", "Promotion", "Promotion")));
		b.addStyleName("icon-upload os-nocaption");

		b.addClickListener(new Button.ClickListener() {
			public void buttonClick(final Button.ClickEvent event) {

				log.debug("pressed Promotion export");
				Promotion promotion = new Promotion();
				
				promotion.setPersistenceService(persistenceService);
				promotion.setDataInterchange(dataInterchange);
				promotion.setEventDispatcher(eventDispatcher);
				promotion.setBlobService(blobService);
				promotion.setName(UUID.randomUUID().toString());
				promotion.setEventDispatcher(eventDispatcher);
				promotion.setUi(UI.getCurrent());
				promotion.setDirection(Direction.EXPORT);
				findButtonLayout(event.getButton()).addComponent(
						promotion.getProgressBarArea());
				
				progressBars.put(promotion.getName(), promotion);

				executorService.execute(promotion);
				// Logged when the job enters the pool, not when it finishes; a job may still be
				// waiting in the queue at this point.
				log.debug("Promotion export added to executor queue");
			}
		});
		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);
		menu.addComponent(buttonPanel);
		
		

		// The menu style is added only after all seven panels are in place.
		menu.addStyleName("menu");
		// The menu takes the size of its content, so the stacked group panels can grow taller than
		// the menu panel, which then shows scroll bars.
		menu.setSizeUndefined();


	}
	
	/**
	 * Does nothing; the whole layout is built in createView.
	 */
	public void createComponents() {
	}
	
	/**
	 * Reports whether a worker of this name is still in progressBars, by a linear scan of the
	 * keys, giving the same answer as containsKey. A null name throws NullPointerException at
	 * name.equals when the map is not empty; on an empty map it returns false.
	 */
	public boolean isDuplicate(String name) {
		boolean found = false;
		for (String threadName : this.progressBars.keySet()) {
			if (name.equals(threadName)) {
				found = true;
				break;
			}
		}

		return found;
	}
	
	/**
	 * Finds the vertical layout that holds the given button, comparing by identity, not by equals.
	 * Returns null when the button is in no registered panel; the click handlers pass the result
	 * straight to addComponent, where null would throw.
	 */
	public VerticalLayout findButtonLayout(Button button) {
		
		for (Panel panel : panels.keySet()) {
			// The cast relies on the layout built by createView: each panel's content is a
			// HorizontalLayout.
			HorizontalLayout buttonCollector = (HorizontalLayout) panel.getContent();
			
			int count = buttonCollector.getComponentCount();
			for (int i= 0; i<count; i++) {
				// Every child of a collector is a VerticalLayout with the button at index 0;
				// progress bars are only ever added after it.
				VerticalLayout buttonLayout = (VerticalLayout) buttonCollector.getComponent(i);
				Button b = (Button) buttonLayout.getComponent(0);
				if (b  == button) {
					return buttonLayout;
				}
			}
		}
		
		return null;
	}
	/**
	 * Names not in progressBars are ignored, so a FINISHED event for a worker of another view, or
	 * a second event for the same name, has no effect.
	 */
	public void removeProgressBar(String workerName) {
		if (this.progressBars.containsKey(workerName)) {
			WorkerThreadRunnable worker = this.progressBars.get(workerName);
			// The layout is found through the progress area's parent, not through
			// findButtonLayout, since only the worker is known here; the cast assumes the area
			// still sits in the button layout it was added to.
			VerticalLayout layout = (VerticalLayout) worker
					.getProgressBarArea().getParent();
			layout.removeComponent(worker.getProgressBarArea());
			// After removal isDuplicate returns false for this name.
			this.progressBars.remove(workerName);
		}
	}

	/**
	 * Acts only on STOPPING; other bundle events are ignored. The pool is static, so this stops
	 * job intake for every view instance, and the next createView builds a new pool.
	 */
	public void bundleChanged(BundleEvent event) {
		if (event.getType() == BundleEvent.STOPPING) {
			log.debug("bundle is stopping");
			if (executorService != null) {
				// shutdown lets queued and running jobs go on but makes execute reject new ones.
				executorService.shutdown();
				// we use a timeout here to make sure that the executor service
				// is shut down
				try {
					// Blocks the stopping thread for at most 10 seconds while jobs end; after that
					// the method goes on whether or not all jobs have finished.
					executorService.awaitTermination(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					e.printStackTrace();
					// Catching InterruptedException clears the thread's interrupt flag, so it is
					// set again for code higher up the stack.
					Thread.currentThread().interrupt();
				}
			}
			log.debug("all executors finished");
		}
	}
	
	/**
	 * Runs after field injection, so user and eventDispatcher are set. The event receiver
	 * registration is what lets receiveEvent see FINISHED events and remove progress bars.
	 */
	@PostConstruct
	public void activate() {
		super.initView(); 
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
	}

	/**
	 * Undoes the registrations from activate and createView before the base view is torn down, so
	 * no locale change, event or bundle stop reaches a destroyed view. The shared pool is left
	 * running; only bundleChanged shuts it down.
	 */
	@PreDestroy
	public void deactivate() {
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		// The bundle is looked up again rather than stored; when the bundle or context is null,
		// createView registered nothing either.
		Bundle bundle = FrameworkUtil.getBundle(this.getClass());
		if (bundle != null) {
			BundleContext ctx = bundle.getBundleContext();
			if (ctx != null) {
				ctx.removeBundleListener(this);
			}
		}
		super.destroyView();
	}

	@Focus
	public void setFocus() {
			// Walks up from this view's parent until it reaches a Panel or runs out of parents,
			// then focuses that panel; with no Panel above, nothing is focused.
			Component parent = (Component) this.getParent();
			// instanceof is false for null, so when parent becomes null the first test passes and
			// the null test ends the loop.
			while (!(parent instanceof Panel) && parent != null) {
				parent = (Component) parent.getParent();
			}
			if (parent != null) {
				((Panel) parent).focus();
			}
	}

	@Override
	public void localeChanged(final Locale locale) {
		// logo is null until createView has run, so a locale change before that changes nothing.
		if (logo != null) {
			// The translation is set as HTML, because of the logo's content mode.
			logo.setValue(dslMetadataService.translate(locale.toLanguageTag(), "BasicData"));
		}
		// createView creates buttons and panels together, so checking buttons also covers the
		// panels loop.
		if(buttons != null) {
			for(Button button: buttons.keySet()) {
				ArrayList<String> i18nKeys = buttons.get(button);
				// With keys export, Customer, Customer the description is the translation of
				// export, one space, and the translation of Customer; index 1 is not used here.
				button.setDescription(dslMetadataService.translate(locale.toLanguageTag(), i18nKeys.get(0)) + " " + dslMetadataService.translate(locale.toLanguageTag(), i18nKeys.get(2)));
			}
			for(Panel panel: panels.keySet()) {
				ArrayList<String> i18nKeys = panels.get(panel);
				// Only key index 1 is used for captions, replacing the literal caption set in
				// createView.
				panel.setCaption(dslMetadataService.translate(locale.toLanguageTag(), i18nKeys.get(1)));
			}
			return;
		}
	}


	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		// Only FINISHED is handled; the topic is taken as the UUID name given to the worker at
		// click time. All other commands are ignored.
		switch (event.getCommand()) {
		// a finished worker has its progress bar removed
		case FINISHED:
			removeProgressBar(event.getTopic());
			break;
		default:
			break;
		}
	}
	
	/**
	 * The last time the view was refreshed
	 */
	private long lastRefresh = 0;
	
	/**
	 * To get the last refresh date of this view
	 */
	protected long getLastRefresh()
	{
		// Returns 0 until setLastRefresh stores another value.
		return lastRefresh;
	}

	/**
	 * To set the last refresh date of this view
	 */
	protected void setLastRefresh(long lastRefresh)
	{
		this.lastRefresh = lastRefresh;
	}
	
	/**
	 * returns the session this view is located. It may be null, if the view is
	 * not within a session.
	 * 
	 * @return null or the desired session.
	 */
	public ISession getSession() {
		ISession result = null;
		// Without an Eclipse context there is nothing to look up, so null is returned; with one,
		// the context's lookup of ISession decides the result, which may itself be null.
		IEclipseContext context = getContext();
		if (context != null) {
			return context.get(ISession.class);
		}
		return result;
	}
		

}
