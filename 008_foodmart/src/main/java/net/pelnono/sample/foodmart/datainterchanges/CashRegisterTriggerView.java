/*
 * Builds a Vaadin sidebar with import and export buttons for the AllCountry and Taxcode
 * data-interchange jobs, and runs each job on a worker thread. A click creates a fresh worker and
 * gives it the injected services, the current UI and a random UUID name. The worker's progress
 * area is placed under the clicked button, the worker is recorded in progressBars under that name,
 * and it is submitted to a static pool of ten threads shared by every instance of the view. A
 * FINISHED event from the dispatcher whose topic matches a recorded name removes that progress
 * area again. Locale changes retranslate the logo, button tooltips and panel captions from key
 * lists stored per component.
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

@SuppressWarnings("all")
public class CashRegisterTriggerView extends AbstractHybridVaaclipseView implements BundleListener, IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Focusable {
	private VerticalLayout sidebar;
	/**
	 * Initiates the log for this specific class
	 */
	private static final Logger log = LoggerFactory
			.getLogger(CashRegisterTriggerView.class);
	private CssLayout menu;
	private Panel menuPanel;
	private CssLayout branding;
	@Inject
	private IPersistenceService persistenceService;
	/**
	 * Maps each worker's UUID name to the worker whose progress area is currently shown; filled by
	 * the click listeners and emptied only by removeProgressBar.
	 */
	private Map<String, WorkerThreadRunnable> progressBars;
	/**
	 * Static, so one pool serves every view instance; createView creates it lazily and
	 * bundleChanged shuts it down.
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
	 * Each value is [action key, entity key, entity key]; localeChanged builds the tooltip from
	 * index 0 and index 2.
	 */
	private HashMap<Button, ArrayList<String>> buttons;
	/**
	 * Each value holds two keys, and localeChanged uses the one at index 1 as the translated
	 * caption.
	 */
	private HashMap<Panel, ArrayList<String>> panels;
	/**
	 * Only read and written through getLastRefresh and setLastRefresh.
	 */
	private long lastRefresh = 0;

	@Inject
	public CashRegisterTriggerView(VerticalLayout parent,
			IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}

	@Override
	public void createView(VerticalLayout parent) {
		// Puts the view into the Eclipse context under IE4Focusable so that focus handling can
		// find it.
		getContext().set(IE4Focusable.class, this);
		this.buttons = new HashMap<Button, ArrayList<String>>();
		this.panels = new HashMap<Panel, ArrayList<String>>();
		// add bundle listener to stop all worker threads before bundle gets stopped
        BundleContext ctx = null;
        // The bundle or its context can be null outside a started OSGi bundle, and then no
        // listener is registered and bundleChanged never fires.
        Bundle bundle = FrameworkUtil.getBundle(this.getClass());
        if (bundle != null) {
            ctx = bundle.getBundleContext();
            if (ctx != null) {
            	ctx.addBundleListener(this);
            }
        }

		// fix pool size
		synchronized (CashRegisterTriggerView.class) {
			if (executorService == null || executorService.isShutdown()) {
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
		sidebar.setSpacing(true);
		sidebar.setId("sidebar");
		parent.addComponent(sidebar);
		parent.setExpandRatio(sidebar, 1);
		sidebar.addStyleName("osbpsidebar");
		sidebar.setSizeFull();
		sidebar.addComponent(branding);
		branding.addStyleName("branding");
		logo = new Label();
		// HTML mode lets the translated text set by localeChanged be rendered as markup.
		logo.setContentMode(ContentMode.HTML);
		logo.setSizeUndefined();
		branding.addComponent(logo);
		menuPanel.setContent(menu);
		sidebar.addComponent(menuPanel);
		sidebar.setExpandRatio(menuPanel, 1);
		Panel buttonPanel = new Panel();
		buttonPanel.addStyleName("os-group-panel os-caption-large");
		// The caption holds the raw key until localeChanged replaces it with the translation.
		buttonPanel.setCaption("AllCountry");
		HorizontalLayout buttonCollector = new HorizontalLayout();
		buttonCollector.setMargin(true);
		buttonPanel.setContent(buttonCollector);
		this.panels.put(buttonPanel, new ArrayList<String>(Arrays.asList("AllCountry", "AllCountry")));
		Button b = new NativeButton();
		b.setHtmlContentAllowed(true);
		// Key list for this button's tooltip: with a German locale it becomes translate("import")
		// + " " + translate("AllCountry").
		this.buttons.put(b, new ArrayList<String>(Arrays.asList("import", "AllCountry", "AllCountry")));
		b.addStyleName("icon-download os-nocaption");
		b.addClickListener(new Button.ClickListener() {
			@Override
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed AllCountry import");
				AllCountry allCountry = new AllCountry();
				allCountry.setPersistenceService(persistenceService);
				allCountry.setDataInterchange(dataInterchange);
				allCountry.setEventDispatcher(eventDispatcher);
				allCountry.setBlobService(blobService);
				allCountry.setName(UUID.randomUUID().toString());
				allCountry.setEventDispatcher(eventDispatcher);
				// UI.getCurrent() is thread-bound in Vaadin, so it is read here on the request
				// thread that handles the click rather than on the pool thread.
				allCountry.setUi(UI.getCurrent());
				allCountry.setDirection(WorkerThreadRunnable.Direction.IMPORT);
				// The progress area is attached and the worker is recorded before execute, so a
				// FINISHED event from a fast worker already finds its name in progressBars; in the
				// other order removeProgressBar would ignore it.
				findButtonLayout(event.getButton()).addComponent(allCountry.getProgressBarArea());
				progressBars.put(allCountry.getName(), allCountry);
				// With ten threads busy, further jobs wait in the pool's queue until a thread
				// frees up.
				executorService.execute(allCountry);
				log.debug("AllCountry import added to executor queue");
			}
		});
		// Each button gets its own VerticalLayout with the button as component 0, which is the
		// layout findButtonLayout searches for.
		VerticalLayout buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);
		menu.addComponent(buttonPanel);
		// The variable b is reused for the export button, which sits in the same panel next to the
		// import button.
		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		this.buttons.put(b, new ArrayList<String>(Arrays.asList("export", "AllCountry", "AllCountry")));
		b.addStyleName("icon-upload os-nocaption");
		b.addClickListener(new Button.ClickListener() {
			@Override
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed AllCountry export");
				AllCountry allCountry = new AllCountry();
				allCountry.setPersistenceService(persistenceService);
				allCountry.setDataInterchange(dataInterchange);
				allCountry.setEventDispatcher(eventDispatcher);
				allCountry.setBlobService(blobService);
				allCountry.setName(UUID.randomUUID().toString());
				allCountry.setEventDispatcher(eventDispatcher);
				allCountry.setUi(UI.getCurrent());
				allCountry.setDirection(WorkerThreadRunnable.Direction.EXPORT);
				findButtonLayout(event.getButton()).addComponent(allCountry.getProgressBarArea());
				progressBars.put(allCountry.getName(), allCountry);
				executorService.execute(allCountry);
				log.debug("AllCountry export added to executor queue");
			}
		});
		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);
		menu.addComponent(buttonPanel);
		// A second group panel for Taxcode, built the same way as the AllCountry one.
		buttonPanel = new Panel();
		buttonPanel.addStyleName("os-group-panel os-caption-large");
		buttonPanel.setCaption("Taxcode");
		buttonCollector = new HorizontalLayout();
		buttonCollector.setMargin(true);
		buttonPanel.setContent(buttonCollector);
		this.panels.put(buttonPanel, new ArrayList<String>(Arrays.asList("Taxcode", "Taxcode")));
		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		this.buttons.put(b, new ArrayList<String>(Arrays.asList("import", "Taxcode", "Taxcode")));
		b.addStyleName("icon-download os-nocaption");
		b.addClickListener(new Button.ClickListener() {
			@Override
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed Taxcode import");
				Taxcode taxcode = new Taxcode();
				taxcode.setPersistenceService(persistenceService);
				taxcode.setDataInterchange(dataInterchange);
				taxcode.setEventDispatcher(eventDispatcher);
				taxcode.setBlobService(blobService);
				taxcode.setName(UUID.randomUUID().toString());
				taxcode.setEventDispatcher(eventDispatcher);
				taxcode.setUi(UI.getCurrent());
				taxcode.setDirection(WorkerThreadRunnable.Direction.IMPORT);
				findButtonLayout(event.getButton()).addComponent(taxcode.getProgressBarArea());
				progressBars.put(taxcode.getName(), taxcode);
				executorService.execute(taxcode);
				log.debug("Taxcode import added to executor queue");
			}
		});
		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);
		menu.addComponent(buttonPanel);
		b = new NativeButton();
		b.setHtmlContentAllowed(true);
		this.buttons.put(b, new ArrayList<String>(Arrays.asList("export", "Taxcode", "Taxcode")));
		b.addStyleName("icon-upload os-nocaption");
		b.addClickListener(new Button.ClickListener() {
			@Override
			public void buttonClick(Button.ClickEvent event) {
				log.debug("pressed Taxcode export");
				Taxcode taxcode = new Taxcode();
				taxcode.setPersistenceService(persistenceService);
				taxcode.setDataInterchange(dataInterchange);
				taxcode.setEventDispatcher(eventDispatcher);
				taxcode.setBlobService(blobService);
				taxcode.setName(UUID.randomUUID().toString());
				taxcode.setEventDispatcher(eventDispatcher);
				taxcode.setUi(UI.getCurrent());
				taxcode.setDirection(WorkerThreadRunnable.Direction.EXPORT);
				findButtonLayout(event.getButton()).addComponent(taxcode.getProgressBarArea());
				progressBars.put(taxcode.getName(), taxcode);
				executorService.execute(taxcode);
				log.debug("Taxcode export added to executor queue");
			}
		});
		buttonLayout = new VerticalLayout();
		buttonLayout.addComponent(b);
		buttonCollector.addComponent(buttonLayout);
		menu.addComponent(buttonPanel);
		menu.addStyleName("menu");
		menu.setSizeUndefined();
	}

	@Override
	public void createComponents() {
	}

	/**
	 * Checks for duplicate entries in progressBars map
	 * 
	 * @param name
	 * @return <code>true</code> if there is a entry with same name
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
	 * finding the buttonLayout for a switched db-button
	 * 
	 * @param button
	 * @return container
	 */
	public VerticalLayout findButtonLayout(Button button) {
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
		return null;
	}
	/**
	 * Removes the progress bar of the given worker from its layout.
	 * 
	 * @param workerName
	 */
	public void removeProgressBar(String workerName) {
		if(progressBars.containsKey(workerName)) {
			WorkerThreadRunnable worker = progressBars.get(workerName);
			((VerticalLayout)worker.getProgressBarArea().getParent()).removeComponent(worker.getProgressBarArea());
			progressBars.remove(workerName);
		}
	}
	
	@Override
	public void bundleChanged(BundleEvent event) {
		if (event.getType() == BundleEvent.STOPPING) {
			log.debug("bundle is stopping");
			if (executorService != null) {
				executorService.shutdown();
				try {
					executorService.awaitTermination(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					e.printStackTrace();
					Thread.currentThread().interrupt();
				}
			}
			log.debug("all executors finished");
		}
	}

	@PostConstruct
	public void activate() {
		super.initView();
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
	}
	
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
		Component parent = this.getParent();
		while (((!(parent instanceof Panel)) && (parent != null))) {
			parent = parent.getParent();
		}
		if (parent != null) {
			((Panel) parent).focus();
		}
	}
	@Override
	public void localeChanged(Locale locale) {
		if (logo != null) {
			logo.setValue(dslMetadataService.translate(locale.toLanguageTag(), "CashRegister"));
		}
		if (buttons != null) {
			for (Button button : buttons.keySet()) {
				ArrayList<String> i18nKeys = buttons.get(button);
				button.setDescription(dslMetadataService.translate(locale.toLanguageTag(), i18nKeys.get(0)) + " " + dslMetadataService.translate(locale.toLanguageTag(), i18nKeys.get(2)));
			}
			for (Panel panel : panels.keySet()) {
				ArrayList<String> i18nKeys = panels.get(panel);
				panel.setCaption(dslMetadataService.translate(locale.toLanguageTag(), i18nKeys.get(1)));
			}
		}
	}

	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		switch(event.getCommand()) {
			case FINISHED:
				removeProgressBar(event.getTopic());
				break;
			default:
				break;
			
		}
	}
 
	protected long getLastRefresh() {
		return this.lastRefresh;
	}
	
	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}
	@Override
	public ISession getSession() {
		ISession result = null;
		IEclipseContext context = getContext();
		if (context != null) {
			result = context.get(ISession.class);
		}
		return result;
	}
}
