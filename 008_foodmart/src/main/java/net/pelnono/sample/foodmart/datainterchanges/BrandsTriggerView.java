/*
 * Builds a Vaadin sidebar with one panel per data set (Brandowner, Pkgtype, Brandtype, Brand,
 * Gtin), each panel holding an import button and an export button. A click creates a fresh worker
 * of that data set's type, shows its progress area under the clicked button, records it in
 * progressBars under a random UUID name and queues it on a static thread pool shared by every
 * instance of the view. When the event dispatcher delivers a FINISHED event whose topic equals a
 * worker name, that worker's progress area is removed and its entry dropped. Locale changes
 * retranslate the logo, button tooltips and panel captions from the i18n keys kept in the buttons
 * and panels maps. activate registers the locale listener and event receiver after injection,
 * deactivate removes them, and a bundle STOPPING event shuts the pool down.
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
 * Acts as its own bundle listener (pool shutdown), locale listener (retranslation), event receiver
 * (progress cleanup) and focus target.
 */
public class  BrandsTriggerView extends AbstractHybridVaaclipseView   implements  BundleListener, IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Focusable {

	private VerticalLayout sidebar;
	private static final Logger log = LoggerFactory.getLogger(BrandsTriggerView.class);
	
	/**
	 * Holds one Panel per data set, added in creation order.
	 */
	private CssLayout menu;
	private Panel menuPanel;
	private CssLayout branding;

	@Inject
	private IPersistenceService persistenceService;


	/**
	 * Running workers keyed by their UUID name; entries are added on each click and removed only
	 * through removeProgressBar.
	 */
	private Map<String, WorkerThreadRunnable> progressBars;
	/**
	 * Static, so one pool serves every instance of this view loaded by the same class loader;
	 * guarded by the class lock when created.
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
	 * Each value is [action key, panel key, entity key]; localeChanged builds the tooltip from
	 * indexes 0 and 2.
	 */
	private HashMap<Button, ArrayList<String>> buttons;
	/**
	 * Each value holds the caption key twice; localeChanged reads index 1.
	 */
	private HashMap<Panel, ArrayList<String>> panels;

	/**
	 * Only read and written through the protected accessors.
	 */
	private long lastRefresh = 0;

	@Inject
	public BrandsTriggerView(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}

	/**
	 * component creator
	 */
	public void createView(VerticalLayout parent) {
	  // Publishes this view in the Eclipse context under IE4Focusable so focus requests can reach
	  // it.
	  getContext().set(IE4Focusable.class, this);
	  
	  
		// Both maps are created here, so until createView runs localeChanged finds buttons null
		// and only touches the logo if it exists.
		buttons = new HashMap<Button, ArrayList<String>>();
		panels = new HashMap<Panel, ArrayList<String>>();

		// FrameworkUtil.getBundle returns null when the class was not loaded by an OSGi bundle;
		// the listener is then skipped and the pool is never shut down by bundle events.
		Bundle bundle = FrameworkUtil.getBundle(this.getClass());
		if (bundle != null) {
			BundleContext ctx = bundle.getBundleContext();
			if (ctx != null) {
				ctx.addBundleListener(this);
			}
		}

		// Locking on the class makes concurrent view creations agree on a single pool; a pool shut
		// down by an earlier bundle stop is replaced, not reused.
		synchronized (BrandsTriggerView.class) {
			if (executorService == null || executorService.isShutdown()) {
				// At most ten workers run at a time; further clicks wait in the pool's queue while
				// their progress areas are already visible.
				executorService = Executors.newFixedThreadPool(10);
			}
		}
		progressBars = new HashMap<String, WorkerThreadRunnable>();
		sidebar = new VerticalLayout();

		menu = new CssLayout();
		branding = new CssLayout();
		menuPanel = new Panel();
		menuPanel.setSizeFull();

		parent.setPrimaryStyleName("osbp");
		
		parent.setId("parent");
		parent.setSizeFull();

		// sidebar
		sidebar.setSpacing(true);
		sidebar.setId("sidebar");

		parent.addComponent(sidebar);
		// Ratio 1 gives the sidebar all spare vertical space in the parent.
		parent.setExpandRatio(sidebar, 1);
		sidebar.addStyleName("osbpsidebar");
		sidebar.setSizeFull();
		sidebar.addComponent(branding);

		branding.addStyleName("branding");

		logo = new Label();
		// HTML mode renders the translated "Brands" text as markup rather than plain text.
		logo.setContentMode(ContentMode.HTML);
		logo.setSizeUndefined();
		branding.addComponent(logo);

		menuPanel.setContent(menu);
		sidebar.addComponent(menuPanel);
		// The menu panel takes the remaining sidebar height below the branding area, and its Panel
		// scrolls when the groups overflow.
		sidebar.setExpandRatio(menuPanel, 1);

		Panel buttonPanel;
		Button b;
		HorizontalLayout buttonCollector;
		VerticalLayout buttonLayout;

		// Each data set repeats this shape: a Panel whose content is a HorizontalLayout containing
		// one VerticalLayout per button, with the button as that layout's first child;
		// findButtonLayout depends on exactly this nesting.
		buttonPanel = new Panel();
		buttonPanel.addStyleName("os-group-panel os-caption-large");
		buttonPanel.setCaption("Brandowner");

		buttonCollector = new HorizontalLayout();
		buttonCollector.setMargin(true);
		buttonPanel.setContent(buttonCollector);

		// Registers the panel so localeChanged can retranslate its caption and findButtonLayout
		// can search it.
		panels.put(buttonPanel, new ArrayList<String>(Arrays.asList("Brandowner", "Brandowner")));

		b = new NativeButton();
		b.setHtmlContentAllowed(true);

		// The action key "import" plus the entity key form the tooltip text after translation.
		buttons.put(b, new ArrayList<String>(Arrays.asList("import", "Brandowner", "Brandowner")));
		b.addStyleName("icon-download os-nocaption");

		// A new worker is made per click, so repeated clicks start independent, parallel runs for
		// the same data set.
		b.addClickListener(new Button.ClickListener() {
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed Brandowner import");
				Brandowner brandowner = new Brandowner();
				brandowner.setPersistenceService(persistenceService);
				brandowner.setDataInterchange(dataInterchange);
				brandowner.setEventDispatcher(eventDispatcher);
				brandowner.setBlobService(blobService);
				// The random name keys progressBars and is the value a FINISHED event's topic must
				// match for cleanup.
				brandowner.setName(UUID.randomUUID().toString());
				brandowner.setEventDispatcher(eventDispatcher);
				// UI.getCurrent is thread-bound in Vaadin, so it is captured here on the request
				// thread before the worker moves to a pool thread.
				brandowner.setUi(UI.getCurrent());
				brandowner.setDirection(WorkerThreadRunnable.Direction.IMPORT);

				// The progress area goes into the clicked button's own VerticalLayout, stacked
				// below the button.
				findButtonLayout(event.getButton()).addComponent(brandowner.getProgressBarArea());

				// The entry is stored before the worker is queued, so it already exists when that
				// worker can finish and raise its event.
				progressBars.put(brandowner.getName(), brandowner);
				executorService.execute(brandowner);
				
				log.debug("Brandowner import added to executor queue");
			}
		});
		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);

		menu.addComponent(buttonPanel);

		// Second button of the same panel, wired identically but with the export direction and
		// upload icon.
		b = new NativeButton();
		b.setHtmlContentAllowed(true);

		buttons.put(b, new ArrayList<String>(Arrays.asList("export", "Brandowner", "Brandowner")));
		b.addStyleName("icon-upload os-nocaption");
		b.addClickListener(new Button.ClickListener() {
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed Brandowner export");
				Brandowner brandowner = new Brandowner();
				brandowner.setPersistenceService(persistenceService);
				brandowner.setDataInterchange(dataInterchange);
				brandowner.setEventDispatcher(eventDispatcher);
				brandowner.setBlobService(blobService);
				brandowner.setName(UUID.randomUUID().toString());
				brandowner.setEventDispatcher(eventDispatcher);
				brandowner.setUi(UI.getCurrent());
				brandowner.setDirection(WorkerThreadRunnable.Direction.EXPORT);

				findButtonLayout(event.getButton()).addComponent(brandowner.getProgressBarArea());

				progressBars.put(brandowner.getName(), brandowner);
				executorService.execute(brandowner);
				log.debug("Brandowner export added to executor queue");
			}
		});
		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);

		menu.addComponent(buttonPanel);

		// Pkgtype group, built with the same panel, collector and two-button pattern.
		buttonPanel = new Panel();
		buttonPanel.addStyleName("os-group-panel os-caption-large");
		buttonPanel.setCaption("Pkgtype");

		buttonCollector = new HorizontalLayout();
		buttonCollector.setMargin(true);
		buttonPanel.setContent(buttonCollector);

		panels.put(buttonPanel, new ArrayList<String>(Arrays.asList("Pkgtype", "Pkgtype")));

		b = new NativeButton();
		b.setHtmlContentAllowed(true);

		buttons.put(b, new ArrayList<String>(Arrays.asList("import", "Pkgtype", "Pkgtype")));
		b.addStyleName("icon-download os-nocaption");

		b.addClickListener(new Button.ClickListener() {
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed Pkgtype import");
				Pkgtype pkgtype = new Pkgtype();
				pkgtype.setPersistenceService(persistenceService);
				pkgtype.setDataInterchange(dataInterchange);
				pkgtype.setEventDispatcher(eventDispatcher);
				pkgtype.setBlobService(blobService);
				pkgtype.setName(UUID.randomUUID().toString());
				pkgtype.setEventDispatcher(eventDispatcher);
				pkgtype.setUi(UI.getCurrent());
				pkgtype.setDirection(WorkerThreadRunnable.Direction.IMPORT);

				findButtonLayout(event.getButton()).addComponent(pkgtype.getProgressBarArea());

				progressBars.put(pkgtype.getName(), pkgtype);
				executorService.execute(pkgtype);
				
				log.debug("Pkgtype import added to executor queue");
			}
		});
		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);

		menu.addComponent(buttonPanel);

		b = new NativeButton();
		b.setHtmlContentAllowed(true);

		buttons.put(b, new ArrayList<String>(Arrays.asList("export", "Pkgtype", "Pkgtype")));
		b.addStyleName("icon-upload os-nocaption");
		b.addClickListener(new Button.ClickListener() {
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed Pkgtype export");
				Pkgtype pkgtype = new Pkgtype();
				pkgtype.setPersistenceService(persistenceService);
				pkgtype.setDataInterchange(dataInterchange);
				pkgtype.setEventDispatcher(eventDispatcher);
				pkgtype.setBlobService(blobService);
				pkgtype.setName(UUID.randomUUID().toString());
				pkgtype.setEventDispatcher(eventDispatcher);
				pkgtype.setUi(UI.getCurrent());
				pkgtype.setDirection(WorkerThreadRunnable.Direction.EXPORT);

				findButtonLayout(event.getButton()).addComponent(pkgtype.getProgressBarArea());

				progressBars.put(pkgtype.getName(), pkgtype);
				executorService.execute(pkgtype);
				log.debug("Pkgtype export added to executor queue");
			}
		});
		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);

		menu.addComponent(buttonPanel);

		// Brandtype group, same pattern.
		buttonPanel = new Panel();
		buttonPanel.addStyleName("os-group-panel os-caption-large");
		buttonPanel.setCaption("Brandtype");

		buttonCollector = new HorizontalLayout();
		buttonCollector.setMargin(true);
		buttonPanel.setContent(buttonCollector);

		panels.put(buttonPanel, new ArrayList<String>(Arrays.asList("Brandtype", "Brandtype")));

		b = new NativeButton();
		b.setHtmlContentAllowed(true);

		buttons.put(b, new ArrayList<String>(Arrays.asList("import", "Brandtype", "Brandtype")));
		b.addStyleName("icon-download os-nocaption");

		b.addClickListener(new Button.ClickListener() {
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed Brandtype import");
				Brandtype brandtype = new Brandtype();
				brandtype.setPersistenceService(persistenceService);
				brandtype.setDataInterchange(dataInterchange);
				brandtype.setEventDispatcher(eventDispatcher);
				brandtype.setBlobService(blobService);
				brandtype.setName(UUID.randomUUID().toString());
				brandtype.setEventDispatcher(eventDispatcher);
				brandtype.setUi(UI.getCurrent());
				brandtype.setDirection(WorkerThreadRunnable.Direction.IMPORT);

				findButtonLayout(event.getButton()).addComponent(brandtype.getProgressBarArea());

				progressBars.put(brandtype.getName(), brandtype);
				executorService.execute(brandtype);
				
				log.debug("Brandtype import added to executor queue");
			}
		});
		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);

		menu.addComponent(buttonPanel);

		b = new NativeButton();
		b.setHtmlContentAllowed(true);

		buttons.put(b, new ArrayList<String>(Arrays.asList("export", "Brandtype", "Brandtype")));
		b.addStyleName("icon-upload os-nocaption");
		b.addClickListener(new Button.ClickListener() {
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed Brandtype export");
				Brandtype brandtype = new Brandtype();
				brandtype.setPersistenceService(persistenceService);
				brandtype.setDataInterchange(dataInterchange);
				brandtype.setEventDispatcher(eventDispatcher);
				brandtype.setBlobService(blobService);
				brandtype.setName(UUID.randomUUID().toString());
				brandtype.setEventDispatcher(eventDispatcher);
				brandtype.setUi(UI.getCurrent());
				brandtype.setDirection(WorkerThreadRunnable.Direction.EXPORT);

				findButtonLayout(event.getButton()).addComponent(brandtype.getProgressBarArea());

				progressBars.put(brandtype.getName(), brandtype);
				executorService.execute(brandtype);
				log.debug("Brandtype export added to executor queue");
			}
		});
		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);

		menu.addComponent(buttonPanel);

		// Brand group, same pattern.
		buttonPanel = new Panel();
		buttonPanel.addStyleName("os-group-panel os-caption-large");
		buttonPanel.setCaption("Brand");

		buttonCollector = new HorizontalLayout();
		buttonCollector.setMargin(true);
		buttonPanel.setContent(buttonCollector);

		panels.put(buttonPanel, new ArrayList<String>(Arrays.asList("Brand", "Brand")));

		b = new NativeButton();
		b.setHtmlContentAllowed(true);

		buttons.put(b, new ArrayList<String>(Arrays.asList("import", "Brand", "Brand")));
		b.addStyleName("icon-download os-nocaption");

		b.addClickListener(new Button.ClickListener() {
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed Brand import");
				Brand brand = new Brand();
				brand.setPersistenceService(persistenceService);
				brand.setDataInterchange(dataInterchange);
				brand.setEventDispatcher(eventDispatcher);
				brand.setBlobService(blobService);
				brand.setName(UUID.randomUUID().toString());
				brand.setEventDispatcher(eventDispatcher);
				brand.setUi(UI.getCurrent());
				brand.setDirection(WorkerThreadRunnable.Direction.IMPORT);

				findButtonLayout(event.getButton()).addComponent(brand.getProgressBarArea());

				progressBars.put(brand.getName(), brand);
				executorService.execute(brand);
				
				log.debug("Brand import added to executor queue");
			}
		});
		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);

		menu.addComponent(buttonPanel);

		b = new NativeButton();
		b.setHtmlContentAllowed(true);

		buttons.put(b, new ArrayList<String>(Arrays.asList("export", "Brand", "Brand")));
		b.addStyleName("icon-upload os-nocaption");
		b.addClickListener(new Button.ClickListener() {
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed Brand export");
				Brand brand = new Brand();
				brand.setPersistenceService(persistenceService);
				brand.setDataInterchange(dataInterchange);
				brand.setEventDispatcher(eventDispatcher);
				brand.setBlobService(blobService);
				brand.setName(UUID.randomUUID().toString());
				brand.setEventDispatcher(eventDispatcher);
				brand.setUi(UI.getCurrent());
				brand.setDirection(WorkerThreadRunnable.Direction.EXPORT);

				findButtonLayout(event.getButton()).addComponent(brand.getProgressBarArea());

				progressBars.put(brand.getName(), brand);
				executorService.execute(brand);
				log.debug("Brand export added to executor queue");
			}
		});
		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);

		menu.addComponent(buttonPanel);

		// Gtin group, same pattern and the last one added to the menu.
		buttonPanel = new Panel();
		buttonPanel.addStyleName("os-group-panel os-caption-large");
		buttonPanel.setCaption("Gtin");

		buttonCollector = new HorizontalLayout();
		buttonCollector.setMargin(true);
		buttonPanel.setContent(buttonCollector);

		panels.put(buttonPanel, new ArrayList<String>(Arrays.asList("Gtin", "Gtin")));

		b = new NativeButton();
		b.setHtmlContentAllowed(true);

		buttons.put(b, new ArrayList<String>(Arrays.asList("import", "Gtin", "Gtin")));
		b.addStyleName("icon-download os-nocaption");

		b.addClickListener(new Button.ClickListener() {
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed Gtin import");
				Gtin gtin = new Gtin();
				gtin.setPersistenceService(persistenceService);
				gtin.setDataInterchange(dataInterchange);
				gtin.setEventDispatcher(eventDispatcher);
				gtin.setBlobService(blobService);
				gtin.setName(UUID.randomUUID().toString());
				gtin.setEventDispatcher(eventDispatcher);
				gtin.setUi(UI.getCurrent());
				gtin.setDirection(WorkerThreadRunnable.Direction.IMPORT);

				findButtonLayout(event.getButton()).addComponent(gtin.getProgressBarArea());

				progressBars.put(gtin.getName(), gtin);
				executorService.execute(gtin);
				
				log.debug("Gtin import added to executor queue");
			}
		});
		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);

		menu.addComponent(buttonPanel);

		b = new NativeButton();
		b.setHtmlContentAllowed(true);

		buttons.put(b, new ArrayList<String>(Arrays.asList("export", "Gtin", "Gtin")));
		b.addStyleName("icon-upload os-nocaption");
		b.addClickListener(new Button.ClickListener() {
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed Gtin export");
				Gtin gtin = new Gtin();
				gtin.setPersistenceService(persistenceService);
				gtin.setDataInterchange(dataInterchange);
				gtin.setEventDispatcher(eventDispatcher);
				gtin.setBlobService(blobService);
				gtin.setName(UUID.randomUUID().toString());
				gtin.setEventDispatcher(eventDispatcher);
				gtin.setUi(UI.getCurrent());
				gtin.setDirection(WorkerThreadRunnable.Direction.EXPORT);

				findButtonLayout(event.getButton()).addComponent(gtin.getProgressBarArea());

				progressBars.put(gtin.getName(), gtin);
				executorService.execute(gtin);
				log.debug("Gtin export added to executor queue");
			}
		});
		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);

		menu.addComponent(buttonPanel);

		menu.addStyleName("menu");
		// Undefined size lets the menu grow with its panels so the enclosing menuPanel can scroll.
		menu.setSizeUndefined();

	}

	/**
	 * Left empty; all components are built in createView.
	 */
	public void createComponents() {
	}

	/**
	 * Linear scan over the worker names; returns false when no workers are registered or none
	 * equals the given name.
	 */
	public boolean isDuplicate(String name) {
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
	 * Searches every registered panel's collector for the VerticalLayout whose first child is this
	 * exact Button instance (identity, not equals). For example, the Pkgtype export button is
	 * found in the Pkgtype panel at collector index 1. Returns null when no layout holds the
	 * button; HashMap order does not affect the result because only one layout matches.
	 */
	public VerticalLayout findButtonLayout(Button button) {
		HorizontalLayout buttonCollector;
		int count;
		VerticalLayout buttonLayout;
		Button b;

		for (Panel panel : panels.keySet()) {
			buttonCollector = (HorizontalLayout) panel.getContent();
			count = buttonCollector.getComponentCount();
			// buttons are layouted in a row/column layout, see parallel creation
			// procedure above
			for (int i = 0; i < count; i++) {
				buttonLayout = (VerticalLayout) buttonCollector.getComponent(i);
				b = (Button) buttonLayout.getComponent(0);
				if (b == button) {
					return buttonLayout;
				}
			}
		}
		return null;
	}

	/**
	 * Names not in progressBars are ignored, so a FINISHED event for an unknown topic or a
	 * repeated one does nothing.
	 */
	public void removeProgressBar(String workerName) {
		if (progressBars.containsKey(workerName)) {
			WorkerThreadRunnable worker = progressBars.get(workerName);

			((VerticalLayout) worker.getProgressBarArea().getParent()).removeComponent(worker.getProgressBarArea());
			progressBars.remove(workerName);
		}
	}

	/**
	 * Only STOPPING events act; the pool stops taking new tasks and this thread waits up to ten
	 * seconds for running workers, then continues whether or not they finished.
	 */
	public void bundleChanged(BundleEvent event) {
		if (event.getType() == BundleEvent.STOPPING) {
			log.debug("bundle is stopping");
			if (executorService != null) {
				executorService.shutdown();
				try {
					executorService.awaitTermination(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					e.printStackTrace();
					// Restores the interrupt flag cleared by the caught exception so callers
					// further up can still see it.
					Thread.currentThread().interrupt();
				}
			}
			log.debug("all executors finished");

		}
	}

	/**
	 * Runs after field injection, so user and eventDispatcher are available; the superclass view
	 * setup runs before the listeners are registered.
	 */
	@PostConstruct
	public void activate() {
		super.initView();
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
	}

	/**
	 * Undoes the registrations from activate and createView before the superclass tears the view
	 * down, so no locale change or event reaches a destroyed view.
	 */
	@PreDestroy
	public void deactivate() {
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		Bundle bundle = FrameworkUtil.getBundle(this.getClass());
		if (bundle != null && bundle.getBundleContext() != null) {
			bundle.getBundleContext().removeBundleListener(this);
		}
		super.destroyView();
	}

	@Focus
	public void setFocus() {
		// Walks up the parent chain to the nearest enclosing Panel; if none exists, no focus is
		// set.
		Component parent = this.getParent();
		while (!(parent instanceof Panel) && parent != null) {
			parent = parent.getParent();
		}
		if (parent != null) {
			((Panel) parent).focus();
		}
	}

	@Override
	public void localeChanged(Locale locale) {
		if (logo != null) {
			// Locale.toLanguageTag yields a tag such as "de-DE", which is passed with each key to
			// the metadata service's translation.
			logo.setValue(dslMetadataService.translate(locale.toLanguageTag(), "Brands"));
		}

		if (buttons != null) {
			for (Button button : buttons.keySet()) {
				ArrayList<String> i18nKeys = buttons.get(button);
				// Tooltip is the translated action followed by the translated entity, e.g. keys
				// "import" and "Gtin" give the two translations joined by one space.
				button.setDescription(
						dslMetadataService.translate(locale.toLanguageTag(), i18nKeys.get(0)) + " " + dslMetadataService.translate(locale.toLanguageTag(), i18nKeys.get(2)));
			}

			for (Panel panel : panels.keySet()) {
				ArrayList<String> i18nKeys = panels.get(panel);
				// Caption key sits at index 1 of the panel's key list.
				panel.setCaption(dslMetadataService.translate(locale.toLanguageTag(), i18nKeys.get(1)));
			}
		}
	}

	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		// Only FINISHED is handled; every other command is ignored.
		switch (event.getCommand()) {
		case FINISHED:
			// remove the progressBar from the panel
			removeProgressBar(event.getTopic());
			break;
		default:
		}
	}

	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

	/**
	 * Returns the session stored in the Eclipse context, or null when the view has no context.
	 */
	public ISession getSession() {
		ISession result = null;
		IEclipseContext context = getContext();
		if (context != null) {
			return context.get(ISession.class);
		}
		return result;
	}

	
}
