/*
 * Shows product data as a single info grid inside an e4 Vaaclipse view, with its services supplied
 * by Eclipse dependency injection. After injection, activate initialises the base view and
 * registers for user locale changes and dispatcher events. createView builds the layout manager
 * and the view's collections and then sets initDone, and createComponents places the grid made by
 * createDtoGrid in the layout's data area. createDtoGrid fills a child context with the locale,
 * grid source id, selection events and optional task input before the grid is created from it.
 * localeChanged pushes a new locale to every locale-aware part, receiveEvent reloads the grid when
 * another sender changes the product entity, and deactivate undoes the registrations.
 */
package net.pelnono.sample.foodmart.tables;

import com.vaadin.ui.Component;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.di.Focus;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.workbench.IPresentationEngine;
import org.eclipse.osbp.infogrid.api.IGridSourceFacade;
import org.eclipse.osbp.infogrid.vaaclipse.SingleInfoGridComponent;
import org.eclipse.osbp.osgi.hybrid.api.AbstractHybridVaaclipseView;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.runtime.common.session.ISession;
import org.eclipse.osbp.runtime.common.types.ITypeProviderService;
import org.eclipse.osbp.ui.api.customfields.IBlobService;
import org.eclipse.osbp.ui.api.e4.IE4Table;
import org.eclipse.osbp.ui.api.layout.IViewLayoutManager;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.utils.vaadin.ViewLayoutManager;
import org.eclipse.osbp.vaaclipse.common.ecview.api.IECViewSessionHelper;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedCellSet;
import org.eclipse.osbp.xtext.datamart.common.sql.OperativeDtoContainer;
import org.eclipse.osbp.xtext.table.common.CellSetFilterTable;
import org.eclipse.osbp.xtext.table.common.CellSetIndexedContainer;
import org.eclipse.osbp.xtext.table.common.PropertyLookup;
import org.eclipse.osbp.xtext.table.common.TableFilterDecorator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public class ProductGrid extends AbstractHybridVaaclipseView implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table {

	private static Logger log = LoggerFactory.getLogger("tables."+ProductGrid.class.getName());
	/**
	 * Set only as the last step of createView; localeChanged checks it because the decorator,
	 * lists, maps and layout manager it touches are all created there.
	 */
	private boolean initDone=false;
	private VerticalLayout parent;
	private UI parentUi;

	@Inject
	private IEclipseContext eclipseContext;

	@Inject
	private IUser user;

	@Inject
	private IEventDispatcher eventDispatcher;

	private ArrayList<Integer> coordinateSystem;
	private IViewLayoutManager layoutManager;

	@Inject
	private IDSLMetadataService dslMetadataService;

	@Inject
	private IBlobService blobService;
	/**
	 * Starts at 0 and is changed only through setLastRefresh.
	 */
	private long lastRefresh = 0;

	@Inject
	private IGridSourceFacade gridSourceService;

	@Inject
	private IECViewSessionHelper ecviewPropsProvider;

	@Inject
	private ITypeProviderService bundleSpaceTypeProvider;

	/**
	 * Created by createDtoGrid and null until then, which is why setFocus checks it before
	 * focusing.
	 */
	private SingleInfoGridComponent grid;
	private com.vaadin.ui.Component dataComponent;

	private boolean mustRefresh = false;

	/**
	 * Lookups whose locale is updated in localeChanged; the map is created empty in createView.
	 */
	private HashMap<String, PropertyLookup> attributeLookupMap;
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
	private CellSetIndexedContainer dataSourceContainer;

	private OperativeDtoContainer operativeDtoContainer;
	// maintain the tables here to update locale
	private ArrayList<CellSetFilterTable> tables;

	@Inject
	private IPresentationEngine renderingEngine;
	@Inject
	private IThemeResourceService themeResourceService;
	private TableFilterDecorator tableFilterDecorator;

	/**
	 * Passes the injected parent layout, context and application model straight to the base view;
	 * the rest of the setup happens later, in activate and createView.
	 */
	@Inject
	public ProductGrid(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}

	/**
	 * return the coordinate system of the source
	 * 
	 * @return
	 */
	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * get the cellset
	 * 
	 * @return
	 */
	public org.eclipse.osbp.xtext.datamart.common.olap.DerivedCellSet getCellSet(boolean limited) {
		operativeDtoContainer = null;
		DerivedCellSet cs = null;
		if(cs != null) {
			operativeDtoContainer = cs.getOperativeDtoContainer();
		}
		return cs;
	}

	@Override
	@Focus
	public void setFocus() {
		if (grid != null) {
			grid.focus();
		}
	}

	@Override
	@PostConstruct
	public void activate() {
		super.initView();
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
	}

	@Override
	@PreDestroy
	public void deactivate() {
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		super.destroyView();
	}

	public void createView(final VerticalLayout parent) {
		// Publishes this view in the context under IE4Table so it can be looked up by that type.
		// Then it builds the filter decorator for the user's current locale, styles the parent to
		// fill its space and hands it to a new ViewLayoutManager.
		getContext().set(IE4Table.class, this);
		tables = new ArrayList<CellSetFilterTable>();
		this.tableFilterDecorator = new TableFilterDecorator(dslMetadataService, user.getLocale());
		this.tableFilterDecorator.setTextChangeTimeout(500);
		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
		this.parent = parent;
		coordinateSystem = new ArrayList<Integer>();
		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
		initDone = true;
	}

	/**
	 * Removing the previous grid first means repeated calls replace the data component instead of
	 * adding a second one; the expand ratio of 1 gives the grid the free space of the data area.
	 */
	public void createComponents() {
		if (dataComponent != null) {
			layoutManager.getDataArea().removeComponent(dataComponent);
			dataComponent = null;
		}
		dataComponent = createDtoGrid();
		dataComponent.setSizeFull();
		dataComponent.setId("dataComponent");
		layoutManager.getDataArea().addComponent(dataComponent);
		layoutManager.getDataArea().setExpandRatio(dataComponent, 1);

	}

	public void setEnableManualInput(boolean manualInput) {
	}

	public void setInput(Object dto) {
	}

	private boolean getSelectById() {
		return false;
	}

	@Override
	public ISession getSession() {
		ISession session = eclipseContext.get(ISession.class);
		return session;
	}

	public com.vaadin.ui.Component createDtoGrid() {

		// A child context holds the grid's settings, so the keys set below stay local to this grid
		// and leave the view's own context unchanged, while lookups the child cannot answer still
		// go to eclipseContext.
		IEclipseContext dtoContext = eclipseContext.createChild();
		dtoContext.set(Locale.class, user.getLocale());
		dtoContext.set("gridSourceId","net.pelnono.sample.foodmart.tables.ProductGrid");

		// apply multi perspective e-ventdispatcher for filtering pre-selection
		LinkedHashMap<String, EventDispatcherEvent> selectionEvntList = new LinkedHashMap<String, EventDispatcherEvent>();

		// All seven SELECT events share the perspective taken from the view's context, and the
		// LinkedHashMap keeps them in the order they are added, each keyed by the same id
		// attribute its event carries.
		MPerspective perspective = eclipseContext.get(MPerspective.class);

		// Every selection event uses "net.pelnono.sample.foodmart.tables.Product" as sender.
		// receiveEvent compares against this same string to skip the view's own events.
		EventDispatcherEvent evnt = new EventDispatcherEvent(perspective, EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.Product.id","net.pelnono.sample.foodmart.tables.Product");
		selectionEvntList.put("net.pelnono.sample.foodmart.entities.Product.id",evnt);

		evnt = new EventDispatcherEvent(perspective, EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.SalesItem.id","net.pelnono.sample.foodmart.tables.Product");
		selectionEvntList.put("net.pelnono.sample.foodmart.entities.SalesItem.id",evnt);

		evnt = new EventDispatcherEvent(perspective, EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.SalesFact.id","net.pelnono.sample.foodmart.tables.Product");
		selectionEvntList.put("net.pelnono.sample.foodmart.entities.SalesFact.id",evnt);

		evnt = new EventDispatcherEvent(perspective, EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.InventoryFact.id","net.pelnono.sample.foodmart.tables.Product");
		selectionEvntList.put("net.pelnono.sample.foodmart.entities.InventoryFact.id",evnt);

		evnt = new EventDispatcherEvent(perspective, EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.SalesTaxCode.id","net.pelnono.sample.foodmart.tables.Product");
		selectionEvntList.put("net.pelnono.sample.foodmart.entities.SalesTaxCode.id",evnt);

		evnt = new EventDispatcherEvent(perspective, EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.ProductSubcategory.id","net.pelnono.sample.foodmart.tables.Product");
		selectionEvntList.put("net.pelnono.sample.foodmart.entities.ProductSubcategory.id",evnt);

		evnt = new EventDispatcherEvent(perspective, EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.CashPosition.id","net.pelnono.sample.foodmart.tables.Product");
		selectionEvntList.put("net.pelnono.sample.foodmart.entities.CashPosition.id",evnt);

		// set filter selection
		dtoContext.set("selectionEvnt", selectionEvntList);

		// if a list task, e.g. a requirement to be executed, is present take it as initial operative dto list
		if("net.pelnono.sample.foodmart.dtos.ProductDto".equals(getTaskOperativeDtoFqn())) {
			// Applies only when the task's operative DTO type is exactly ProductDto; for any other
			// type, or none, no inputdata key is set and the grid starts without it.
			dtoContext.set("inputdata", getTaskInitialOperativeDtos());
		}

		// The grid is created by dependency injection from dtoContext, so it sees every value set
		// above; keeping it in the field lets setFocus and receiveEvent reach it.
		this.grid = ContextInjectionFactory.make(SingleInfoGridComponent.class, dtoContext);
		return grid;
	}

	@Override
	public void localeChanged(Locale locale) {
		// Changes that arrive before createView are ignored, because the parts updated here are
		// still null then. Otherwise each locale-aware part gets the new locale, and the view
		// label is translated again using the locale's language tag, for example "de-DE".
		if(initDone) {
			this.tableFilterDecorator.setLocale(locale);
			for(CellSetFilterTable table:tables) {
				table.setLocale(locale);
			}		
		
			for(String key: attributeLookupMap.keySet()) {
				attributeLookupMap.get(key).setLocale(locale);
			}
			// The container is optional and is skipped while it has not been set.
			if(dataSourceContainer != null) {
				dataSourceContainer.setLocale(locale);
			}
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "Product"));
		}
	}




	@Override
	public void receiveEvent(EventDispatcherEvent event) {

		String topic = event.getTopic();

		// Only REFRESH, SAVE and DELETE can lead to a reload; every other command falls to default
		// and is ignored.
		switch (event.getCommand()) {
		case REFRESH:
		case SAVE:
		case DELETE:
			// Reloads only for events from another sender whose topic is exactly the Product
			// entity name; for example, a SAVE with topic
			// net.pelnono.sample.foodmart.entities.SalesItem does not refresh this grid.
			if (!event
					.getSender()
					.equals("net.pelnono.sample.foodmart.tables.Product")) {
				if (topic.equals("net.pelnono.sample.foodmart.entities.Product")) {
					grid.refreshData();
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Returns the value last passed to setLastRefresh, or 0 if it has not been called.
	 */
	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

}
