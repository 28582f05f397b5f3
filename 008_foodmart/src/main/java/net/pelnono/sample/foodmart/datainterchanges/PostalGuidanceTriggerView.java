/*
 * Builds a sidebar of eight captioned panels, each holding an import and an export button that
 * start data interchange workers on a fixed pool of ten threads shared by all instances of the
 * view. A click creates a worker, gives it the injected services, a random UUID name and the
 * current UI, shows its progress area under the button, records it by name in progressBars and
 * queues it on the pool. When the event dispatcher delivers a FINISHED event, its topic is taken
 * as a worker name and the matching progress area and map entry are removed. Locale changes
 * retranslate the logo, the button descriptions and the panel captions from key lists kept per
 * button and per panel. activate registers the locale and event listeners, deactivate removes them
 * together with the bundle listener, and a stopping bundle shuts the shared pool down.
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
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleListener;
import org.osgi.framework.FrameworkUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A view with small triggers to start data interchange creation.
 */
public class PostalGuidanceTriggerView extends AbstractHybridVaaclipseView
		implements BundleListener, IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Focusable {
	/** The logger. */
	private static final Logger log = LoggerFactory.getLogger(PostalGuidanceTriggerView.class);

	/** The persistence service. */
	@Inject
	private IPersistenceService persistenceService;

	/** The progress bars. */
	private Map<String, WorkerThreadRunnable> progressBars;

	/** The executor service. */
	private static ExecutorService executorService;

	/** The dsl metadata service. */
	@Inject
	private IDSLMetadataService dslMetadataService;

	/** The data interchange */
	@Inject
	private IDataInterchange dataInterchange;

	/** The event dispatcher. */
	@Inject
	private IEventDispatcher eventDispatcher;

	/** The blob service. */
	@Inject
	private IBlobService blobService;

	/** The user. */
	@Inject
	private IUser user;

	/**
	 * The constructor initializing the context.
	 */
	@Inject
	public PostalGuidanceTriggerView(VerticalLayout parent, IEclipseContext context, MApplication app) {
		// Only hands the arguments to the base view; under JSR-330 field injection runs after the
		// constructor, so none of the injected service fields may be used here.
		super(parent, context, app);
	}

	/**
	 * Builds the whole sidebar in one pass and must run before findButtonLayout, isDuplicate,
	 * removeProgressBar or localeChanged can do any work, because it creates the buttons, panels
	 * and progressBars maps they read. It adds eight group panels, each with an import button
	 * followed by an export button, and every button sits alone in its own VerticalLayout inside
	 * the panel's HorizontalLayout; findButtonLayout depends on exactly that nesting.
	 */
	@Override
	public void createView(final VerticalLayout parent) {
		// Publishing this view under IE4Focusable in its context lets other code look it up by
		// that interface.
		getContext().set(IE4Focusable.class, this);
		// Each button maps to three i18n keys: the action word at index 0, the entity at index 1
		// and the description entity at index 2; localeChanged reads indexes 0 and 2, so index 1
		// is not read for buttons.
		buttons = new HashMap<Button, ArrayList<String>>();
		// Each panel maps to two keys: the entity at index 0 and the caption key at index 1, which
		// localeChanged reads; findButtonLayout walks this map's keys when it searches for a
		// button.
		panels = new HashMap<Panel, ArrayList<String>>();

		// listen for bundle changes to shut down the executor service on stop
		final Bundle bundle = FrameworkUtil.getBundle(this.getClass());
		// getBundle yields null when the class was not loaded from an OSGi bundle, and a bundle
		// that is not started has no context, so in either case no listener is added and
		// bundleChanged never fires for this view.
		if (bundle != null) {
			final BundleContext ctx = bundle.getBundleContext();
			if (ctx != null) {
				// The listener lets bundleChanged shut the shared pool down when the bundle stops;
				// deactivate removes it again.
				ctx.addBundleListener(this);
			}
		}

		// The fixed pool of 10 threads runs at most 10 transfers at once; further clicks wait in
		// the queue with their progress bars already shown. The field is static, so every
		// instance of this view shares the pool; a new one is made only when none exists or the
		// last one was shut down.
		synchronized (PostalGuidanceTriggerView.class) {
			// The class lock makes the check and the creation one step, so two views built at the
			// same time cannot each create a pool and overwrite the other's.
			if (executorService == null || executorService.isShutdown()) {
				executorService = Executors.newFixedThreadPool(10);
			}
		}
		// Per view, unlike the pool: holds each started worker under its random name for as long
		// as its progress area is on screen; removeProgressBar deletes the entry when a FINISHED
		// event for that name arrives.
		progressBars = new HashMap<String, WorkerThreadRunnable>();

		// ------------- object generation ---------------
		sidebar = new VerticalLayout();
		menu = new CssLayout();
		branding = new CssLayout();

		menuPanel = new Panel();
		menuPanel.setSizeFull();

		// ------------- object modification ---------------
		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();
		sidebar.setSpacing(true);
		sidebar.setId("sidebar");
		parent.addComponent(sidebar);
		// With the sidebar as the parent's only child, ratio 1 hands it all of the parent's space.
		parent.setExpandRatio(sidebar, 1);
		sidebar.addStyleName("osbpsidebar");
		sidebar.setSizeFull();
		sidebar.addComponent(branding);
		branding.addStyleName("branding");

		// The logo stays empty until localeChanged writes the translated text of key
		// PostalGuidance; HTML mode renders that translation as markup rather than plain text.
		logo = new Label();
		logo.setContentMode(ContentMode.HTML);
		logo.setSizeUndefined();
		branding.addComponent(logo);

		menuPanel.setContent(menu);
		sidebar.addComponent(menuPanel);
		// Ratio 1 lets menuPanel take all height left below the branding area.
		sidebar.setExpandRatio(menuPanel, 1);

		// Scratch variables reused for every panel and button; the click listeners never read b
		// but take their button from the event, so reassigning b for the next button leaves
		// earlier listeners working.
		Panel p = null;
		Button b = null;
		HorizontalLayout h = null;
		VerticalLayout v = null;

		// --------- fields within a table ---------
		p = new Panel();
		p.addStyleName("os-group-panel os-caption-large");
		// default title is the entity name
		p.setCaption("PostalGuidanceCounty");
		h = new HorizontalLayout();
		h.setMargin(true);
		// The HorizontalLayout becomes the panel content; findButtonLayout casts every panel's
		// content to HorizontalLayout, so each panel must keep one here.
		p.setContent(h);
		// The caption set above shows the raw key only until localeChanged replaces it with the
		// translation of index 1.
		panels.put(p, new ArrayList<String>(Arrays.asList("PostalGuidanceCounty", "PostalGuidanceCounty")));

		// --------- fields ---------
		b = new NativeButton();
		// The button carries no caption; its icon comes from the style names below and its tooltip
		// description is set only by localeChanged.
		b.setHtmlContentAllowed(true);
		// Key list for this button: action word import, entity, and description entity, of which
		// localeChanged reads indexes 0 and 2.
		buttons.put(b, new ArrayList<String>(Arrays.asList("import", "PostalGuidanceCounty", "PostalGuidanceCounty")));
		// default description is "import entity name"
		b.addStyleName("icon-download os-nocaption");
		// Every click builds a fresh worker, so repeated clicks start several transfers of the
		// same entity, each with its own progress area, all queued on the shared pool.
		b.addClickListener(new Button.ClickListener() {

			@Override
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed PostalGuidanceCounty import");
				PostalGuidanceCounty worker = new PostalGuidanceCounty();
				worker.setPersistenceService(persistenceService);
				worker.setDataInterchange(dataInterchange);
				worker.setEventDispatcher(eventDispatcher);
				worker.setBlobService(blobService);
				// The random UUID name is the key in progressBars and the value receiveEvent
				// expects as the topic of the FINISHED event; without a match the progress area
				// would stay on screen.
				worker.setName(UUID.randomUUID().toString());
				worker.setEventDispatcher(eventDispatcher);
				// UI.getCurrent is read here on the request thread, because the worker later runs
				// on a pool thread where Vaadin's current UI is not set.
				worker.setUi(UI.getCurrent());
				// IMPORT is the only setting that differs from the export listener below; worker
				// type and services are the same.
				worker.setDirection(WorkerThreadRunnable.Direction.IMPORT);
				(findButtonLayout(event.getButton())).addComponent(worker.getProgressBarArea());
				// Storing the worker before execute puts it in the map before the pool can run it
				// and report it finished.
				progressBars.put(worker.getName(), worker);
				// execute returns at once, so the click handler never waits for the transfer
				// itself.
				executorService.execute(worker);
				log.debug("PostalGuidanceCounty import added to executor queue");
			}
		});
		// Each button gets its own VerticalLayout so the progress areas added on click stack
		// beneath it; they are appended after the button, which therefore stays at index 0 where
		// findButtonLayout looks for it.
		v = new VerticalLayout();
		v.addComponent(b);
		h.addComponent(v);

		menu.addComponent(p);

		// --------- fields ---------
		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		// Same entity keys as the import button, with export as the action word.
		buttons.put(b, new ArrayList<String>(Arrays.asList("export", "PostalGuidanceCounty", "PostalGuidanceCounty")));
		// default description is "export entity name"
		b.addStyleName("icon-upload os-nocaption");
		b.addClickListener(new Button.ClickListener() {

			@Override
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed PostalGuidanceCounty export");
				PostalGuidanceCounty worker = new PostalGuidanceCounty();
				worker.setPersistenceService(persistenceService);
				worker.setDataInterchange(dataInterchange);
				worker.setEventDispatcher(eventDispatcher);
				worker.setBlobService(blobService);
				worker.setName(UUID.randomUUID().toString());
				worker.setEventDispatcher(eventDispatcher);
				worker.setUi(UI.getCurrent());
				// EXPORT is the only setting that differs from the import listener above.
				worker.setDirection(WorkerThreadRunnable.Direction.EXPORT);
				(findButtonLayout(event.getButton())).addComponent(worker.getProgressBarArea());
				progressBars.put(worker.getName(), worker);
				executorService.execute(worker);
				log.debug("PostalGuidanceCounty export added to executor queue");
			}
		});
		v = new VerticalLayout();
		v.addComponent(b);
		h.addComponent(v);

		menu.addComponent(p);

		// --------- fields within a table ---------
		p = new Panel();
		p.addStyleName("os-group-panel os-caption-large");
		// default title is the entity name
		p.setCaption("PostalGuidancePlaces");
		h = new HorizontalLayout();
		h.setMargin(true);
		p.setContent(h);
		// Places panel follows the same pattern: caption key at index 1 and one import and one
		// export button in its HorizontalLayout.
		panels.put(p, new ArrayList<String>(Arrays.asList("PostalGuidancePlaces", "PostalGuidancePlaces")));

		// --------- fields ---------
		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		buttons.put(b, new ArrayList<String>(Arrays.asList("import", "PostalGuidancePlaces", "PostalGuidancePlaces")));
		// default description is "import entity name"
		b.addStyleName("icon-download os-nocaption");
		b.addClickListener(new Button.ClickListener() {

			@Override
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed PostalGuidancePlaces import");
				// The worker type follows the panel, so both listeners of this panel create
				// PostalGuidancePlaces workers.
				PostalGuidancePlaces worker = new PostalGuidancePlaces();
				worker.setPersistenceService(persistenceService);
				worker.setDataInterchange(dataInterchange);
				worker.setEventDispatcher(eventDispatcher);
				worker.setBlobService(blobService);
				worker.setName(UUID.randomUUID().toString());
				worker.setEventDispatcher(eventDispatcher);
				worker.setUi(UI.getCurrent());
				worker.setDirection(WorkerThreadRunnable.Direction.IMPORT);
				(findButtonLayout(event.getButton())).addComponent(worker.getProgressBarArea());
				progressBars.put(worker.getName(), worker);
				executorService.execute(worker);
				log.debug("PostalGuidancePlaces import added to executor queue");
			}
		});
		v = new VerticalLayout();
		v.addComponent(b);
		h.addComponent(v);

		menu.addComponent(p);

		// --------- fields ---------
		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		buttons.put(b, new ArrayList<String>(Arrays.asList("export", "PostalGuidancePlaces", "PostalGuidancePlaces")));
		// default description is "export entity name"
		b.addStyleName("icon-upload os-nocaption");
		b.addClickListener(new Button.ClickListener() {

			@Override
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed PostalGuidancePlaces export");
				PostalGuidancePlaces worker = new PostalGuidancePlaces();
				worker.setPersistenceService(persistenceService);
				worker.setDataInterchange(dataInterchange);
				worker.setEventDispatcher(eventDispatcher);
				worker.setBlobService(blobService);
				worker.setName(UUID.randomUUID().toString());
				worker.setEventDispatcher(eventDispatcher);
				worker.setUi(UI.getCurrent());
				worker.setDirection(WorkerThreadRunnable.Direction.EXPORT);
				(findButtonLayout(event.getButton())).addComponent(worker.getProgressBarArea());
				progressBars.put(worker.getName(), worker);
				executorService.execute(worker);
				log.debug("PostalGuidancePlaces export added to executor queue");
			}
		});
		v = new VerticalLayout();
		v.addComponent(b);
		h.addComponent(v);

		menu.addComponent(p);

		// --------- fields within a table ---------
		p = new Panel();
		p.addStyleName("os-group-panel os-caption-large");
		// default title is the entity name
		p.setCaption("PostalGuidanceZip");
		h = new HorizontalLayout();
		h.setMargin(true);
		p.setContent(h);
		// Zip panel, built the same way; its two listeners create PostalGuidanceZip workers.
		panels.put(p, new ArrayList<String>(Arrays.asList("PostalGuidanceZip", "PostalGuidanceZip")));

		// --------- fields ---------
		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		buttons.put(b, new ArrayList<String>(Arrays.asList("import", "PostalGuidanceZip", "PostalGuidanceZip")));
		// default description is "import entity name"
		b.addStyleName("icon-download os-nocaption");
		b.addClickListener(new Button.ClickListener() {

			@Override
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed PostalGuidanceZip import");
				PostalGuidanceZip worker = new PostalGuidanceZip();
				worker.setPersistenceService(persistenceService);
				worker.setDataInterchange(dataInterchange);
				worker.setEventDispatcher(eventDispatcher);
				worker.setBlobService(blobService);
				worker.setName(UUID.randomUUID().toString());
				worker.setEventDispatcher(eventDispatcher);
				worker.setUi(UI.getCurrent());
				worker.setDirection(WorkerThreadRunnable.Direction.IMPORT);
				(findButtonLayout(event.getButton())).addComponent(worker.getProgressBarArea());
				progressBars.put(worker.getName(), worker);
				executorService.execute(worker);
				log.debug("PostalGuidanceZip import added to executor queue");
			}
		});
		v = new VerticalLayout();
		v.addComponent(b);
		h.addComponent(v);

		menu.addComponent(p);

		// --------- fields ---------
		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		buttons.put(b, new ArrayList<String>(Arrays.asList("export", "PostalGuidanceZip", "PostalGuidanceZip")));
		// default description is "export entity name"
		b.addStyleName("icon-upload os-nocaption");
		b.addClickListener(new Button.ClickListener() {

			@Override
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed PostalGuidanceZip export");
				PostalGuidanceZip worker = new PostalGuidanceZip();
				worker.setPersistenceService(persistenceService);
				worker.setDataInterchange(dataInterchange);
				worker.setEventDispatcher(eventDispatcher);
				worker.setBlobService(blobService);
				worker.setName(UUID.randomUUID().toString());
				worker.setEventDispatcher(eventDispatcher);
				worker.setUi(UI.getCurrent());
				worker.setDirection(WorkerThreadRunnable.Direction.EXPORT);
				(findButtonLayout(event.getButton())).addComponent(worker.getProgressBarArea());
				progressBars.put(worker.getName(), worker);
				executorService.execute(worker);
				log.debug("PostalGuidanceZip export added to executor queue");
			}
		});
		v = new VerticalLayout();
		v.addComponent(b);
		h.addComponent(v);

		menu.addComponent(p);

		// --------- fields within a table ---------
		p = new Panel();
		p.addStyleName("os-group-panel os-caption-large");
		// default title is the entity name
		p.setCaption("PostalGuidanceDistrict");
		h = new HorizontalLayout();
		h.setMargin(true);
		p.setContent(h);
		// District panel, built the same way; its key lists are split over two lines only for
		// length.
		panels.put(p, new ArrayList<String>(Arrays.asList("PostalGuidanceDistrict", "PostalGuidanceDistrict")));

		// --------- fields ---------
		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		buttons.put(b,
				new ArrayList<String>(Arrays.asList("import", "PostalGuidanceDistrict", "PostalGuidanceDistrict")));
		// default description is "import entity name"
		b.addStyleName("icon-download os-nocaption");
		b.addClickListener(new Button.ClickListener() {

			@Override
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed PostalGuidanceDistrict import");
				PostalGuidanceDistrict worker = new PostalGuidanceDistrict();
				worker.setPersistenceService(persistenceService);
				worker.setDataInterchange(dataInterchange);
				worker.setEventDispatcher(eventDispatcher);
				worker.setBlobService(blobService);
				worker.setName(UUID.randomUUID().toString());
				worker.setEventDispatcher(eventDispatcher);
				worker.setUi(UI.getCurrent());
				worker.setDirection(WorkerThreadRunnable.Direction.IMPORT);
				(findButtonLayout(event.getButton())).addComponent(worker.getProgressBarArea());
				progressBars.put(worker.getName(), worker);
				executorService.execute(worker);
				log.debug("PostalGuidanceDistrict import added to executor queue");
			}
		});
		v = new VerticalLayout();
		v.addComponent(b);
		h.addComponent(v);

		menu.addComponent(p);

		// --------- fields ---------
		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		buttons.put(b,
				new ArrayList<String>(Arrays.asList("export", "PostalGuidanceDistrict", "PostalGuidanceDistrict")));
		// default description is "export entity name"
		b.addStyleName("icon-upload os-nocaption");
		b.addClickListener(new Button.ClickListener() {

			@Override
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed PostalGuidanceDistrict export");
				PostalGuidanceDistrict worker = new PostalGuidanceDistrict();
				worker.setPersistenceService(persistenceService);
				worker.setDataInterchange(dataInterchange);
				worker.setEventDispatcher(eventDispatcher);
				worker.setBlobService(blobService);
				worker.setName(UUID.randomUUID().toString());
				worker.setEventDispatcher(eventDispatcher);
				worker.setUi(UI.getCurrent());
				worker.setDirection(WorkerThreadRunnable.Direction.EXPORT);
				(findButtonLayout(event.getButton())).addComponent(worker.getProgressBarArea());
				progressBars.put(worker.getName(), worker);
				executorService.execute(worker);
				log.debug("PostalGuidanceDistrict export added to executor queue");
			}
		});
		v = new VerticalLayout();
		v.addComponent(b);
		h.addComponent(v);

		menu.addComponent(p);

		// --------- fields within a table ---------
		p = new Panel();
		p.addStyleName("os-group-panel os-caption-large");
		// default title is the entity name
		p.setCaption("PostalGuidanceBox");
		h = new HorizontalLayout();
		h.setMargin(true);
		p.setContent(h);
		// Box panel, built the same way with its own import and export listeners.
		panels.put(p, new ArrayList<String>(Arrays.asList("PostalGuidanceBox", "PostalGuidanceBox")));

		// --------- fields ---------
		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		buttons.put(b, new ArrayList<String>(Arrays.asList("import", "PostalGuidanceBox", "PostalGuidanceBox")));
		// default description is "import entity name"
		b.addStyleName("icon-download os-nocaption");
		b.addClickListener(new Button.ClickListener() {

			@Override
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed PostalGuidanceBox import");
				PostalGuidanceBox worker = new PostalGuidanceBox();
				worker.setPersistenceService(persistenceService);
				worker.setDataInterchange(dataInterchange);
				worker.setEventDispatcher(eventDispatcher);
				worker.setBlobService(blobService);
				worker.setName(UUID.randomUUID().toString());
				worker.setEventDispatcher(eventDispatcher);
				worker.setUi(UI.getCurrent());
				worker.setDirection(WorkerThreadRunnable.Direction.IMPORT);
				(findButtonLayout(event.getButton())).addComponent(worker.getProgressBarArea());
				progressBars.put(worker.getName(), worker);
				executorService.execute(worker);
				log.debug("PostalGuidanceBox import added to executor queue");
			}
		});
		v = new VerticalLayout();
		v.addComponent(b);
		h.addComponent(v);

		menu.addComponent(p);

		// --------- fields ---------
		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		buttons.put(b, new ArrayList<String>(Arrays.asList("export", "PostalGuidanceBox", "PostalGuidanceBox")));
		// default description is "export entity name"
		b.addStyleName("icon-upload os-nocaption");
		b.addClickListener(new Button.ClickListener() {

			@Override
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed PostalGuidanceBox export");
				PostalGuidanceBox worker = new PostalGuidanceBox();
				worker.setPersistenceService(persistenceService);
				worker.setDataInterchange(dataInterchange);
				worker.setEventDispatcher(eventDispatcher);
				worker.setBlobService(blobService);
				worker.setName(UUID.randomUUID().toString());
				worker.setEventDispatcher(eventDispatcher);
				worker.setUi(UI.getCurrent());
				worker.setDirection(WorkerThreadRunnable.Direction.EXPORT);
				(findButtonLayout(event.getButton())).addComponent(worker.getProgressBarArea());
				progressBars.put(worker.getName(), worker);
				executorService.execute(worker);
				log.debug("PostalGuidanceBox export added to executor queue");
			}
		});
		v = new VerticalLayout();
		v.addComponent(b);
		h.addComponent(v);

		menu.addComponent(p);

		// --------- fields within a table ---------
		p = new Panel();
		p.addStyleName("os-group-panel os-caption-large");
		// default title is the entity name
		p.setCaption("PostalGuidanceStreet");
		h = new HorizontalLayout();
		h.setMargin(true);
		p.setContent(h);
		// Street panel, built the same way with its own import and export listeners.
		panels.put(p, new ArrayList<String>(Arrays.asList("PostalGuidanceStreet", "PostalGuidanceStreet")));

		// --------- fields ---------
		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		buttons.put(b, new ArrayList<String>(Arrays.asList("import", "PostalGuidanceStreet", "PostalGuidanceStreet")));
		// default description is "import entity name"
		b.addStyleName("icon-download os-nocaption");
		b.addClickListener(new Button.ClickListener() {

			@Override
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed PostalGuidanceStreet import");
				PostalGuidanceStreet worker = new PostalGuidanceStreet();
				worker.setPersistenceService(persistenceService);
				worker.setDataInterchange(dataInterchange);
				worker.setEventDispatcher(eventDispatcher);
				worker.setBlobService(blobService);
				worker.setName(UUID.randomUUID().toString());
				worker.setEventDispatcher(eventDispatcher);
				worker.setUi(UI.getCurrent());
				worker.setDirection(WorkerThreadRunnable.Direction.IMPORT);
				(findButtonLayout(event.getButton())).addComponent(worker.getProgressBarArea());
				progressBars.put(worker.getName(), worker);
				executorService.execute(worker);
				log.debug("PostalGuidanceStreet import added to executor queue");
			}
		});
		v = new VerticalLayout();
		v.addComponent(b);
		h.addComponent(v);

		menu.addComponent(p);

		// --------- fields ---------
		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		buttons.put(b, new ArrayList<String>(Arrays.asList("export", "PostalGuidanceStreet", "PostalGuidanceStreet")));
		// default description is "export entity name"
		b.addStyleName("icon-upload os-nocaption");
		b.addClickListener(new Button.ClickListener() {

			@Override
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed PostalGuidanceStreet export");
				PostalGuidanceStreet worker = new PostalGuidanceStreet();
				worker.setPersistenceService(persistenceService);
				worker.setDataInterchange(dataInterchange);
				worker.setEventDispatcher(eventDispatcher);
				worker.setBlobService(blobService);
				worker.setName(UUID.randomUUID().toString());
				worker.setEventDispatcher(eventDispatcher);
				worker.setUi(UI.getCurrent());
				worker.setDirection(WorkerThreadRunnable.Direction.EXPORT);
				(findButtonLayout(event.getButton())).addComponent(worker.getProgressBarArea());
				progressBars.put(worker.getName(), worker);
				executorService.execute(worker);
				log.debug("PostalGuidanceStreet export added to executor queue");
			}
		});
		v = new VerticalLayout();
		v.addComponent(b);
		h.addComponent(v);

		menu.addComponent(p);

		// --------- fields within a table ---------
		p = new Panel();
		p.addStyleName("os-group-panel os-caption-large");
		// default title is the entity name
		p.setCaption("PostalGuidanceOrgaUnit");
		h = new HorizontalLayout();
		h.setMargin(true);
		p.setContent(h);
		// Here the caption key at index 1 differs from the entity key: localeChanged translates
		// PostalGuidanceOrgaUnits, so the caption set above shows only until the first locale
		// change.
		panels.put(p, new ArrayList<String>(Arrays.asList("PostalGuidanceOrgaUnit", "PostalGuidanceOrgaUnits")));

		// --------- fields ---------
		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		// Descriptions use index 2, so this button reads as the translation of import, a space,
		// and the translation of PostalGuidanceOrgaUnits, while the worker created below is a
		// PostalGuidanceOrgaUnit.
		buttons.put(b,
				new ArrayList<String>(Arrays.asList("import", "PostalGuidanceOrgaUnit", "PostalGuidanceOrgaUnits")));
		// default description is "import entity name"
		b.addStyleName("icon-download os-nocaption");
		b.addClickListener(new Button.ClickListener() {

			@Override
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed PostalGuidanceOrgaUnit import");
				PostalGuidanceOrgaUnit worker = new PostalGuidanceOrgaUnit();
				worker.setPersistenceService(persistenceService);
				worker.setDataInterchange(dataInterchange);
				worker.setEventDispatcher(eventDispatcher);
				worker.setBlobService(blobService);
				worker.setName(UUID.randomUUID().toString());
				worker.setEventDispatcher(eventDispatcher);
				worker.setUi(UI.getCurrent());
				worker.setDirection(WorkerThreadRunnable.Direction.IMPORT);
				(findButtonLayout(event.getButton())).addComponent(worker.getProgressBarArea());
				progressBars.put(worker.getName(), worker);
				executorService.execute(worker);
				log.debug("PostalGuidanceOrgaUnit import added to executor queue");
			}
		});
		v = new VerticalLayout();
		v.addComponent(b);
		h.addComponent(v);

		menu.addComponent(p);

		// --------- fields ---------
		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		buttons.put(b,
				new ArrayList<String>(Arrays.asList("export", "PostalGuidanceOrgaUnit", "PostalGuidanceOrgaUnits")));
		// default description is "export entity name"
		b.addStyleName("icon-upload os-nocaption");
		b.addClickListener(new Button.ClickListener() {

			@Override
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed PostalGuidanceOrgaUnit export");
				PostalGuidanceOrgaUnit worker = new PostalGuidanceOrgaUnit();
				worker.setPersistenceService(persistenceService);
				worker.setDataInterchange(dataInterchange);
				worker.setEventDispatcher(eventDispatcher);
				worker.setBlobService(blobService);
				worker.setName(UUID.randomUUID().toString());
				worker.setEventDispatcher(eventDispatcher);
				worker.setUi(UI.getCurrent());
				worker.setDirection(WorkerThreadRunnable.Direction.EXPORT);
				(findButtonLayout(event.getButton())).addComponent(worker.getProgressBarArea());
				progressBars.put(worker.getName(), worker);
				executorService.execute(worker);
				log.debug("PostalGuidanceOrgaUnit export added to executor queue");
			}
		});
		v = new VerticalLayout();
		v.addComponent(b);
		h.addComponent(v);

		menu.addComponent(p);

		// --------- fields within a table ---------
		p = new Panel();
		p.addStyleName("os-group-panel os-caption-large");
		// default title is the entity name
		p.setCaption("PostalGuidanceReceiver");
		h = new HorizontalLayout();
		h.setMargin(true);
		p.setContent(h);
		// Last group panel; its buttons follow the same import then export order as all others.
		panels.put(p, new ArrayList<String>(Arrays.asList("PostalGuidanceReceiver", "PostalGuidanceReceiver")));

		// --------- fields ---------
		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		buttons.put(b,
				new ArrayList<String>(Arrays.asList("import", "PostalGuidanceReceiver", "PostalGuidanceReceiver")));
		// default description is "import entity name"
		b.addStyleName("icon-download os-nocaption");
		b.addClickListener(new Button.ClickListener() {

			@Override
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed PostalGuidanceReceiver import");
				PostalGuidanceReceiver worker = new PostalGuidanceReceiver();
				worker.setPersistenceService(persistenceService);
				worker.setDataInterchange(dataInterchange);
				worker.setEventDispatcher(eventDispatcher);
				worker.setBlobService(blobService);
				worker.setName(UUID.randomUUID().toString());
				worker.setEventDispatcher(eventDispatcher);
				worker.setUi(UI.getCurrent());
				worker.setDirection(WorkerThreadRunnable.Direction.IMPORT);
				(findButtonLayout(event.getButton())).addComponent(worker.getProgressBarArea());
				progressBars.put(worker.getName(), worker);
				executorService.execute(worker);
				log.debug("PostalGuidanceReceiver import added to executor queue");
			}
		});
		v = new VerticalLayout();
		v.addComponent(b);
		h.addComponent(v);

		menu.addComponent(p);

		// --------- fields ---------
		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		buttons.put(b,
				new ArrayList<String>(Arrays.asList("export", "PostalGuidanceReceiver", "PostalGuidanceReceiver")));
		// default description is "export entity name"
		b.addStyleName("icon-upload os-nocaption");
		b.addClickListener(new Button.ClickListener() {

			@Override
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed PostalGuidanceReceiver export");
				PostalGuidanceReceiver worker = new PostalGuidanceReceiver();
				worker.setPersistenceService(persistenceService);
				worker.setDataInterchange(dataInterchange);
				worker.setEventDispatcher(eventDispatcher);
				worker.setBlobService(blobService);
				worker.setName(UUID.randomUUID().toString());
				worker.setEventDispatcher(eventDispatcher);
				worker.setUi(UI.getCurrent());
				worker.setDirection(WorkerThreadRunnable.Direction.EXPORT);
				(findButtonLayout(event.getButton())).addComponent(worker.getProgressBarArea());
				progressBars.put(worker.getName(), worker);
				executorService.execute(worker);
				log.debug("PostalGuidanceReceiver export added to executor queue");
			}
		});
		v = new VerticalLayout();
		v.addComponent(b);
		h.addComponent(v);

		menu.addComponent(p);

		// Undefined size lets the menu grow with its panels, so menuPanel around it scrolls when
		// they do not fit.
		menu.addStyleName("menu");
		menu.setSizeUndefined();
	}

	/**
	 * Left empty: all components are created in createView.
	 */
	@Override
	public void createComponents() {

	}

	/**
	 * checks if a thread name has already a progress bar in this view.
	 *
	 * @param name the name
	 * @return true, if is duplicate
	 */
	public boolean isDuplicate(String name) {
		// Linear scan over the worker names that gives the same answer as
		// progressBars.containsKey(name); an empty map yields false, and a null name throws
		// NullPointerException once the map has an entry.
		boolean found = false;
		for (String threadName : progressBars.keySet()) {
			if (name.equals(threadName)) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * finds the embedding layout of a button.
	 *
	 * @param button the button
	 * @return the vertical layout that is the frame of a special button within
	 *         the dashboard
	 */
	public VerticalLayout findButtonLayout(Button button) {
		// Compares buttons by identity, not equals. The casts assume the nesting built in
		// createView: panel content a HorizontalLayout, its children VerticalLayouts, each with
		// the button first; any other component there raises ClassCastException.
		for (Panel panel : panels.keySet()) {
			HorizontalLayout buttonCollector = (HorizontalLayout) panel.getContent();
			int count = buttonCollector.getComponentCount();
			for (int i = 0; i < count; i++) {
				VerticalLayout buttonLayout = (VerticalLayout) buttonCollector.getComponent(i);
				Button b = (Button) buttonLayout.getComponent(0);
				if (b == button) {
					return buttonLayout;
				}
			}
		}
		// Reached when the button belongs to no panel of this view.
		return null;
	}

	/**
	 * Removes the progress bar.
	 *
	 * @param workerName the worker name
	 */
	public void removeProgressBar(String workerName) {
		// Unknown names are ignored, so a FINISHED event for another view's worker, or a repeated
		// one, changes nothing.
		if (progressBars.containsKey(workerName)) {
			WorkerThreadRunnable worker = progressBars.get(workerName);
			((VerticalLayout) worker.getProgressBarArea().getParent()).removeComponent(worker.getProgressBarArea());
			// The area is detached from the button's VerticalLayout, where the click listener put
			// it, before the entry is dropped; the map is needed because the event carries only
			// the name.
			progressBars.remove(workerName);
		}
	}

	/* (non-Javadoc)
	 * @see org.osgi.framework.BundleListener#bundleChanged(org.osgi.framework.BundleEvent)
	 */
	@Override
	public void bundleChanged(BundleEvent event) {
		// Only STOPPING is handled; every other bundle event is ignored. Because the pool is
		// static this stops it for all views, and the next createView makes a new one since
		// isShutdown then holds.
		if (event.getType() == BundleEvent.STOPPING) {
			// we finish the executor service
			log.debug("bundle is stopping");
			if (executorService != null) {
				// shutdown refuses new tasks but lets queued and running workers finish.
				executorService.shutdown();
				try {
					// Waits at most 10 seconds; the boolean result is not checked, and the method
					// goes on either way.
					executorService.awaitTermination(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					e.printStackTrace();
					// Restores the interrupt flag that catching InterruptedException cleared, so
					// code up the stack still sees it.
					Thread.currentThread().interrupt();
				}
			}
			log.debug("all executors finished");
		}
	}

	/** The sidebar. */
	private VerticalLayout sidebar;
	
	/** The menu. */
	private CssLayout menu;
	
	/** The menu panel. */
	private Panel menuPanel;
	
	/** The branding. */
	private CssLayout branding;
	
	/** The logo. */
	private Label logo;
	
	/** The buttons. */
	private HashMap<Button, ArrayList<String>> buttons;
	
	/** The panels. */
	private HashMap<Panel, ArrayList<String>> panels;

	/**
	 * Runs after injection, so user and eventDispatcher are set; registering here is what makes
	 * localeChanged and receiveEvent reach this view.
	 */
	@PostConstruct
	public void activate() {
		super.initView();
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
	}

	@PreDestroy
	public void deactivate() {
		// Undoes activate's registrations and the bundle listener from createView before the base
		// view is destroyed, so no locale or FINISHED event reaches torn-down components; the
		// shared pool is left running for other views.
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		final Bundle bundle = FrameworkUtil.getBundle(this.getClass());
		if (bundle != null) {
			final BundleContext ctx = bundle.getBundleContext();
			if (ctx != null) {
				ctx.removeBundleListener(this);
			}
		}
		super.destroyView();
	}

	@Focus
	public void setFocus() {
		// Walks up from the parent until it meets a Panel and focuses it; if no ancestor is a
		// Panel the loop ends at null and nothing gets focus.
		Component component = getParent();
		while (!(component instanceof Panel) && component != null) {
			component = component.getParent();
		}
		if (component != null) {
			((Panel) component).focus();
		}
	}

	@Override
	public void localeChanged(Locale locale) {
		// Each guard allows a call before createView has built the components. Keys are translated
		// with the locale's BCP 47 tag, for example en-US.
		if (logo != null) {
			logo.setValue(dslMetadataService.translate(locale.toLanguageTag(),"PostalGuidance"));
		}
		if (buttons != null) {
			for (Button button : buttons.keySet()) {
				ArrayList<String> i18nKeys = buttons.get(button);
				// Description is two translations joined by a space: for the key list import,
				// PostalGuidanceZip, PostalGuidanceZip it becomes the translation of import, a
				// space, then the translation of PostalGuidanceZip.
				button.setDescription(dslMetadataService.translate(locale.toLanguageTag(),i18nKeys.get(0)) + " " + dslMetadataService.translate(locale.toLanguageTag(),i18nKeys.get(2)));
			}
			// Panels are handled inside the buttons guard, which is enough because createView
			// creates both maps together.
			for (Panel panel : panels.keySet()) {
				ArrayList<String> i18nKeys = panels.get(panel);
				panel.setCaption(dslMetadataService.translate(locale.toLanguageTag(),i18nKeys.get(1)));
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.osbp.runtime.common.event.IEventDispatcher.SynchronizingReceiver#receiveEvent(org.eclipse.osbp.runtime.common.event.EventDispatcherEvent)
	 */
	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		// Only FINISHED is acted on; its topic is taken as a worker name, and removeProgressBar
		// ignores names this view did not start.
		switch (event.getCommand()) {
			case FINISHED : {
				removeProgressBar(event.getTopic());
				break;
			}
			default:
				break;
		}
	}

	/** The last refresh. */
	private long lastRefresh = 0;

	/**
	 * Gets the last refresh.
	 *
	 * @return the last refresh
	 */
	protected long getLastRefresh() {
		return lastRefresh;
	}

	/**
	 * Sets the last refresh.
	 *
	 * @param lastRefresh the new last refresh
	 */
	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

	/**
	 * Gets the session from the context.
	 *
	 * @return the session, or null if there is no context
	 */
	public ISession getSession() {
		// Returns null when the view has no context, otherwise whatever the context holds under
		// ISession, which may also be null.
		ISession result = null;
		IEclipseContext context = getContext();
		if (context != null) {
			result = context.get(ISession.class);
		}
		return result;
	}

}
