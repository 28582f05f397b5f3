/*
 * Builds a sidebar with one captioned panel per data set, CurrencyNames and CurrencyRates, each
 * holding an import button and an export button. A click creates a fresh worker for that data set,
 * gives it the injected services, places its progress bar under the clicked button and queues it
 * on a fixed pool of ten threads shared by all instances. Workers are tracked by a random UUID
 * name, and a FINISHED event whose topic is that name removes the bar again. Tooltips and captions
 * are rebuilt from stored translation keys on every locale change, and a stopping bundle shuts the
 * pool down.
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

public class CurrenciesTriggerView extends AbstractHybridVaaclipseView implements BundleListener,
		IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Focusable {

	private VerticalLayout sidebar;
	private static final Logger log = LoggerFactory
			.getLogger(CurrenciesTriggerView.class);
	private CssLayout menu;
	private Panel menuPanel;
	private CssLayout branding;
	@Inject
	private IPersistenceService persistenceService;
	/**
	 * Maps each worker's UUID name to the running worker. Entries are added on click and removed
	 * by removeProgressBar.
	 */
	private Map<String, WorkerThreadRunnable> progressBars;
	/**
	 * Static, so one pool serves every instance of this view. It is created lazily in createView
	 * and recreated there if a bundle stop has shut it down.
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
	 * Each button maps to three keys: direction, data set name and description. localeChanged
	 * builds the tooltip from indexes 0 and 2.
	 */
	private HashMap<Button, ArrayList<String>> buttons;
	/**
	 * Each panel maps to two keys: data set name and caption key. localeChanged sets the caption
	 * from index 1.
	 */
	private HashMap<Panel, ArrayList<String>> panels;
	/**
	 * Read and written only through the protected accessors below.
	 */
	private long lastRefresh = 0;

	@Inject
	public CurrenciesTriggerView(VerticalLayout parent,
			IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}

	@Override
	public void createView(VerticalLayout parent) {
		// Registers this view in the Eclipse context under IE4Focusable so focus handling can look
		// it up.
		getContext().set(IE4Focusable.class, CurrenciesTriggerView.this);
		this.buttons = new HashMap<>();
		this.panels = new HashMap<>();
		// The bundle is null when the class is not loaded by an OSGi bundle. The listener is then
		// not added, so bundleChanged never shuts the pool down.
		Bundle bundle = FrameworkUtil.getBundle(getClass());
		if (bundle != null) {
			BundleContext ctx = bundle.getBundleContext();
			if (ctx != null) {
				ctx.addBundleListener(CurrenciesTriggerView.this);
			}
		}
		// Locks on the class because the pool is static. Two views created at once still end up
		// with a single pool.
		synchronized (CurrenciesTriggerView.class) {
			if (CurrenciesTriggerView.executorService == null
					|| CurrenciesTriggerView.executorService.isShutdown()) {
				CurrenciesTriggerView.executorService = Executors
						.newFixedThreadPool(10);
			}
		}
		this.progressBars = new HashMap<>();
		this.sidebar = new VerticalLayout();
		this.menu = new CssLayout();
		this.branding = new CssLayout();
		this.menuPanel = new Panel();
		this.menuPanel.setSizeFull();
		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();
		this.sidebar.setSpacing(true);
		this.sidebar.setId("sidebar");
		parent.addComponent(this.sidebar);
		parent.setExpandRatio(this.sidebar, 1);
		this.sidebar.addStyleName("osbpsidebar");
		this.sidebar.setSizeFull();

		this.sidebar.addComponent(this.branding);
		this.branding.addStyleName("branding");
		this.logo = new Label();
		this.logo.setContentMode(ContentMode.HTML);
		this.logo.setSizeUndefined();
		this.branding.addComponent(this.logo);

		this.menuPanel.setContent(this.menu);
		this.sidebar.addComponent(this.menuPanel);
		this.sidebar.setExpandRatio(this.menuPanel, 1);

		// findButtonLayout casts this panel's content to a HorizontalLayout and each child to a
		// VerticalLayout with the button at index 0. Any change to this nesting must keep that
		// shape.
		Panel buttonPanel = new Panel();
		buttonPanel.addStyleName("os-group-panel os-caption-large");

		// Placeholder caption, replaced on the first locale change by the translation of the key
		// at index 1.
		buttonPanel.setCaption("CurrencyNames");

		HorizontalLayout buttonCollector = new HorizontalLayout();
		buttonCollector.setMargin(true);

		buttonPanel.setContent(buttonCollector);
		this.panels.put(
				buttonPanel,
				new ArrayList<String>(Arrays.asList("CurrencyNames",
						"CurrencyNames")));

		// The button has no caption. Only its icon style and the tooltip set in localeChanged
		// identify it.
		Button b = new NativeButton();
		b.setHtmlContentAllowed(true);
		this.buttons
				.put(b,
						new ArrayList<String>(Arrays.asList("import", "CurrencyNames",
								"CurrencyNames")));

		b.addStyleName("icon-download os-nocaption");
		b.addClickListener(new Button.ClickListener() {

			@Override
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed CurrencyNames import");
				CurrencyNames currencyNames = new CurrencyNames();
				currencyNames.setPersistenceService(persistenceService);
				currencyNames.setDataInterchange(dataInterchange);
				currencyNames.setEventDispatcher(eventDispatcher);
				currencyNames.setBlobService(blobService);
				// The random name is the progressBars key and the topic expected in the FINISHED
				// event. Repeated clicks on the same button therefore each get their own bar.
				currencyNames.setName(UUID.randomUUID().toString());
				currencyNames.setEventDispatcher(eventDispatcher);
				// The UI is captured here on the request thread because the worker runs on a pool
				// thread, where Vaadin's UI.getCurrent has no value.
				currencyNames.setUi(UI.getCurrent());
				currencyNames.setDirection(WorkerThreadRunnable.Direction.IMPORT);
				VerticalLayout buttonLayout = findButtonLayout(event
						.getButton());
				buttonLayout.addComponent(currencyNames.getProgressBarArea());
				// The worker is registered before it is queued, so a FINISHED event from a fast
				// worker already finds its entry.
				progressBars.put(currencyNames.getName(), currencyNames);
				executorService.execute(currencyNames);
				log.debug("CurrencyNames import" + " added to executor queue");
			}
		});

		VerticalLayout buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);

		this.menu.addComponent(buttonPanel);

		// Reuses b and buttonLayout for the export button of the same panel.
		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		this.buttons
				.put(b,
						new ArrayList<String>(Arrays.asList("export", "CurrencyNames",
								"CurrencyNames")));

		b.addStyleName("icon-upload os-nocaption");
		b.addClickListener(new Button.ClickListener() {

			@Override
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed CurrencyNames export");
				CurrencyNames currencyNames = new CurrencyNames();
				currencyNames.setPersistenceService(persistenceService);
				currencyNames.setDataInterchange(dataInterchange);
				currencyNames.setEventDispatcher(eventDispatcher);
				currencyNames.setBlobService(blobService);
				currencyNames.setName(UUID.randomUUID().toString());
				currencyNames.setEventDispatcher(eventDispatcher);
				currencyNames.setUi(UI.getCurrent());
				currencyNames.setDirection(WorkerThreadRunnable.Direction.EXPORT);
				VerticalLayout buttonLayout = findButtonLayout(event
						.getButton());
				buttonLayout.addComponent(currencyNames.getProgressBarArea());
				progressBars.put(currencyNames.getName(), currencyNames);
				executorService.execute(currencyNames);
				log.debug("CurrencyNames export" + " added to executor queue");
			}
		});

		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);

		this.menu.addComponent(buttonPanel);

		// Second group, built the same way as the first.
		buttonPanel = new Panel();
		buttonPanel.addStyleName("os-group-panel os-caption-large");

		buttonPanel.setCaption("CurrencyRates");

		buttonCollector = new HorizontalLayout();
		buttonCollector.setMargin(true);

		buttonPanel.setContent(buttonCollector);
		// The long description string serves as the caption key, so the panel shows its
		// translation rather than the name.
		this.panels.put(
				buttonPanel,
				new ArrayList<String>(Arrays.asList("CurrencyRates",
						"european central bank currency exchange rates based on euro")));

		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		this.buttons
				.put(b,
						new ArrayList<String>(Arrays.asList("import", "CurrencyRates",
								"european central bank currency exchange rates based on euro")));

		b.addStyleName("icon-download os-nocaption");
		b.addClickListener(new Button.ClickListener() {

			@Override
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed CurrencyRates import");
				CurrencyRates currencyRates = new CurrencyRates();
				currencyRates.setPersistenceService(persistenceService);
				currencyRates.setDataInterchange(dataInterchange);
				currencyRates.setEventDispatcher(eventDispatcher);
				currencyRates.setBlobService(blobService);
				currencyRates.setName(UUID.randomUUID().toString());
				currencyRates.setEventDispatcher(eventDispatcher);
				currencyRates.setUi(UI.getCurrent());
				currencyRates.setDirection(WorkerThreadRunnable.Direction.IMPORT);
				VerticalLayout buttonLayout = findButtonLayout(event
						.getButton());
				buttonLayout.addComponent(currencyRates.getProgressBarArea());
				progressBars.put(currencyRates.getName(), currencyRates);
				executorService.execute(currencyRates);
				log.debug("CurrencyRates import" + " added to executor queue");
			}
		});

		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);

		this.menu.addComponent(buttonPanel);

		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		this.buttons
				.put(b,
						new ArrayList<String>(Arrays.asList("export", "CurrencyRates",
								"european central bank currency exchange rates based on euro")));

		b.addStyleName("icon-upload os-nocaption");
		b.addClickListener(new Button.ClickListener() {

			@Override
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed CurrencyRates export");
				CurrencyRates currencyRates = new CurrencyRates();
				currencyRates.setPersistenceService(persistenceService);
				currencyRates.setDataInterchange(dataInterchange);
				currencyRates.setEventDispatcher(eventDispatcher);
				currencyRates.setBlobService(blobService);
				currencyRates.setName(UUID.randomUUID().toString());
				currencyRates.setEventDispatcher(eventDispatcher);
				currencyRates.setUi(UI.getCurrent());
				currencyRates.setDirection(WorkerThreadRunnable.Direction.EXPORT);
				VerticalLayout buttonLayout = findButtonLayout(event
						.getButton());
				buttonLayout.addComponent(currencyRates.getProgressBarArea());
				progressBars.put(currencyRates.getName(), currencyRates);
				executorService.execute(currencyRates);
				log.debug("CurrencyRates export" + " added to executor queue");
			}
		});

		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);

		this.menu.addComponent(buttonPanel);

		this.menu.addStyleName("menu");
		this.menu.setSizeUndefined();
	}

	@Override
	public void createComponents() {
	}

	/**
	 * Scans the keys linearly, which amounts to containsKey. It returns false on an empty map and
	 * throws on a null name because name.equals is called.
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
	 * Walks every registered panel, then every VerticalLayout in its HorizontalLayout, and
	 * compares the first child to the button by identity. It returns null when no layout holds the
	 * button.
	 */
	public VerticalLayout findButtonLayout(Button button) {
		for (Panel panel : this.panels.keySet()) {
			HorizontalLayout buttonCollector = (HorizontalLayout) panel
					.getContent();
			int count = buttonCollector.getComponentCount();
			for (int i = 0; i < count; i++) {
				VerticalLayout buttonLayout = (VerticalLayout) buttonCollector
						.getComponent(i);
				Button b = (Button) buttonLayout.getComponent(0);
				if (b == button) {
					return buttonLayout;
				}
			}
		}
		return null;
	}

	/**
	 * Does nothing for an unknown name, such as a second FINISHED for the same worker. Otherwise
	 * it removes the bar from its parent, the button layout chosen on click, and drops the entry.
	 */
	public void removeProgressBar(String workerName) {
		if (progressBars.containsKey(workerName)) {
			WorkerThreadRunnable worker = progressBars.get(workerName);
			((VerticalLayout) worker.getProgressBarArea().getParent())
					.removeComponent(worker.getProgressBarArea());
			progressBars.remove(workerName);
		}
	}

	@Override
	public void bundleChanged(BundleEvent event) {
		// wait for running workers before the bundle stops
		if (event.getType() == BundleEvent.STOPPING) {
			log.debug("bundle is stopping");
			if (CurrenciesTriggerView.executorService != null) {
				// shutdown stops new submissions while queued and running workers continue.
				// awaitTermination then blocks for at most ten seconds, and its false result on
				// timeout is not checked.
				CurrenciesTriggerView.executorService.shutdown();
				try {
					CurrenciesTriggerView.executorService.awaitTermination(10,
							TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					e.printStackTrace();
					// Restores the interrupt flag that catching InterruptedException cleared, so
					// callers higher up still see it.
					Thread.currentThread().interrupt();
				}
			}
			log.debug("all executors finished");
		}
	}

	@PostConstruct
	public void activate() {
		// Runs after field injection, so user and eventDispatcher are set when the listeners are
		// registered.
		super.initView();
		this.user.addUserLocaleListener(this);
		this.eventDispatcher.addEventReceiver(this);
	}

	@PreDestroy
	public void deactivate() {
		// Unregisters everything activate and createView registered, so a destroyed view gets no
		// more locale, event or bundle callbacks.
		this.user.removeUserLocaleListener(this);
		this.eventDispatcher.removeEventReceiver(this);
		Bundle bundle = FrameworkUtil.getBundle(getClass());
		if (bundle != null && bundle.getBundleContext() != null) {
			bundle.getBundleContext().removeBundleListener(this);
		}
		super.destroyView();
	}

	@Focus
	public void setFocus() {
		// Walks up the parent chain to the nearest Panel and focuses it. When no Panel is found
		// the loop ends on null and nothing is focused.
		Component parent = getParent();
		while (!(parent instanceof Panel)) {
			if (parent == null)
				break;
			parent = parent.getParent();
		}
		if (parent != null)
			((Panel) parent).focus();
	}

	public void localeChanged(Locale locale) {
		// The null checks cover a locale change that arrives before createView has built the logo
		// and maps.
		if (this.logo != null)
			this.logo.setValue(this.dslMetadataService.translate(
					locale.toLanguageTag(), "Currencies"));
		if (this.buttons != null) {
			for (Button button : this.buttons.keySet()) {
				ArrayList<String> i18nKeys = this.buttons.get(button);
				// For the CurrencyRates import button the tooltip is the translation of "import",
				// a space, then the translation of the long description key.
				button.setDescription(this.dslMetadataService.translate(
						locale.toLanguageTag(), i18nKeys.get(0))
						+ " "
						+ this.dslMetadataService.translate(
								locale.toLanguageTag(), i18nKeys.get(2)));
			}
			for (Panel panel : this.panels.keySet()) {
				ArrayList<String> i18nKeys = this.panels.get(panel);
				panel.setCaption(this.dslMetadataService.translate(
						locale.toLanguageTag(), i18nKeys.get(1)));
			}
		}
	}

	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		// Only FINISHED is handled; every other command is ignored.
		switch (event.getCommand()) {
		case FINISHED:
			// The topic carries the worker's UUID name given on click.
			removeProgressBar(event.getTopic());
			break;
		default:
			break;
		}
	}

	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}
	
	/**
	 * Returns the ISession held in the Eclipse context, or null when there is no context. The
	 * result variable is never assigned, so the fallback is always null.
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
