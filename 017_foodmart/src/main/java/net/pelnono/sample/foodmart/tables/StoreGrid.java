/*
 * Builds a workbench view that shows Store data in an info grid, and keeps that grid in step with
 * the user's locale and with events from other views. createView must run first: it sets up the
 * layout manager, the filter decorator and the lookup collections, and only then is initDone set.
 * createComponents then puts the grid from createDtoGrid into the layout's data area. activate and
 * deactivate register and remove this view as a locale listener and as an event receiver.
 * receiveEvent reloads the grid when another sender reports a change to Store entities.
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
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent.EventDispatcherCommand;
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

/**
 * Besides being a view, the class listens for user locale changes, receives dispatcher events, and
 * is exposed to other code as an IE4Table.
 */
@SuppressWarnings("all")
public class StoreGrid extends AbstractHybridVaaclipseView implements
		IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table {

	private static Logger log = LoggerFactory
			.getLogger("tables." + StoreGrid.class.getName());

	/**
	 * Stays false until createView has built tableFilterDecorator and layoutManager, so
	 * localeChanged does nothing before then.
	 */
	private boolean initDone = false;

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

	private long lastRefresh = 0;

	@Inject
	private IGridSourceFacade gridSourceService;

	@Inject
	private IECViewSessionHelper ecviewPropsProvider;

	@Inject
	private ITypeProviderService bundleSpaceTypeProvider;

	/**
	 * Null until createDtoGrid runs, which is why setFocus checks it; each createDtoGrid call
	 * replaces it with a new grid.
	 */
	private SingleInfoGridComponent grid;

	private Component dataComponent;
	private boolean mustRefresh = false;

	private HashMap<String, PropertyLookup> attributeLookupMap;

	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;

	private CellSetIndexedContainer dataSourceContainer;

	private OperativeDtoContainer operativeDtoContainer;

	private ArrayList<CellSetFilterTable> tables;

	@Inject
	private IPresentationEngine renderingEngine;

	@Inject
	private IThemeResourceService themeResourceService;

	private TableFilterDecorator tableFilterDecorator;

	@Inject
	public StoreGrid(VerticalLayout parent, IEclipseContext context,
			MApplication app) {
		super(parent, context, app);
	}

	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Clears operativeDtoContainer, then copies it from the cell set only when one exists; as
	 * written the cell set is null, so this returns null and the container stays null.
	 */
	public DerivedCellSet getCellSet(boolean limited) {
		operativeDtoContainer = null;
		DerivedCellSet cellSet = cellSet = null;
		if (cellSet != null) {
			operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		return cellSet;
	}

	@Focus
	public void setFocus() {
		if (grid != null)
			grid.focus();
	}

	/**
	 * Listeners are registered only after initView, and deactivate removes them before
	 * destroyView.
	 */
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
		super.destroyView();
	}

	/**
	 * Registering this view under IE4Table lets code holding the same context look up the current
	 * table.
	 */
	public void createView(VerticalLayout parent) {

		// register this view as the table of the context
		getContext().set(IE4Table.class, this);

		tables = new ArrayList<CellSetFilterTable>();

		// always set locale new when creating the form
		tableFilterDecorator = new TableFilterDecorator(dslMetadataService,
				user.getLocale());
		tableFilterDecorator.setTextChangeTimeout(500);

		// set the top level component
		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();

		// The layout manager is bound to parent here; its data area is where createComponents
		// places the grid.
		layoutManager = new ViewLayoutManager();
		((ViewLayoutManager) layoutManager).init(parent);

		this.parent = parent;

		// Each createView call starts with empty collections, so state from an earlier view build
		// is dropped.
		coordinateSystem = new ArrayList<Integer>();
		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();

		// Set last, once every field that localeChanged uses exists.
		initDone = true;
	}

	/**
	 * Removing the old data component first stops repeated calls from stacking grids in the data
	 * area; an expand ratio of 1.0 gives the new grid all of the area's free space.
	 */
	@Override
	public void createComponents() {

		// create the components of the layout
		if (dataComponent != null) {
			layoutManager.getDataArea().removeComponent(dataComponent);
			dataComponent = null;
		}
		// create Table
		{
			dataComponent = createDtoGrid();
			dataComponent.setSizeFull();
			dataComponent.setId("dataComponent");

			layoutManager.getDataArea().addComponent(dataComponent);
			layoutManager.getDataArea().setExpandRatio(dataComponent, 1.0f);
		}
	}

	/**
	 * Manual input and setInput are no-ops; this view takes no DTO from outside.
	 */
	@Override
	public void setEnableManualInput(boolean manualInput) {
	}

	@Override
	public void setInput(Object dto) {
	}

	private boolean getSelectById() {
		return false;
	}

	// the session
	public ISession getSession() {
		ISession session = eclipseContext.get(ISession.class);

		return session;
	}

	public Component createDtoGrid() {

		// A child context is used, so the values set below are visible to the grid made from it
		// but never reach the view's own context.
		IEclipseContext childContext = eclipseContext.createChild();

		// set locale and other context stuff to the context
		childContext.set(Locale.class, user.getLocale());
		childContext.set("gridSourceId",
				"net.pelnono.sample.foodmart.tables.StoreGrid");

		// construct selection event list
		LinkedHashMap<String, EventDispatcherEvent> selectionEvntList = new LinkedHashMap<String, EventDispatcherEvent>();
		MPerspective perspective = eclipseContext
				.get(MPerspective.class);
		// One variable is reused for each event; every instance is stored in the map before the
		// next one is created.
		EventDispatcherEvent evnt;
		evnt = new EventDispatcherEvent(perspective,
				EventDispatcherCommand.SELECT,
				"net.pelnono.sample.foodmart.entities.Store.id",
				"net.pelnono.sample.foodmart.tables.Store");
		selectionEvntList.put("net.pelnono.sample.foodmart.entities.Store.id",
				evnt);
		evnt = new EventDispatcherEvent(perspective,
				EventDispatcherCommand.SELECT,
				"net.pelnono.sample.foodmart.entities.SalesFact.id",
				"net.pelnono.sample.foodmart.tables.Store");
		selectionEvntList.put(
				"net.pelnono.sample.foodmart.entities.SalesFact.id", evnt);
		evnt = new EventDispatcherEvent(perspective,
				EventDispatcherCommand.SELECT,
				"net.pelnono.sample.foodmart.entities.Employee.id",
				"net.pelnono.sample.foodmart.tables.Store");
		selectionEvntList.put("net.pelnono.sample.foodmart.entities.Employee.id",
				evnt);
		evnt = new EventDispatcherEvent(perspective,
				EventDispatcherCommand.SELECT,
				"net.pelnono.sample.foodmart.entities.City.id",
				"net.pelnono.sample.foodmart.tables.Store");
		selectionEvntList
				.put("net.pelnono.sample.foodmart.entities.City.id", evnt);
		evnt = new EventDispatcherEvent(perspective,
				EventDispatcherCommand.SELECT,
				"net.pelnono.sample.foodmart.entities.CashRegister.id",
				"net.pelnono.sample.foodmart.tables.Store");
		selectionEvntList.put(
				"net.pelnono.sample.foodmart.entities.CashRegister.id", evnt);
		evnt = new EventDispatcherEvent(perspective,
				EventDispatcherCommand.SELECT,
				"net.pelnono.sample.foodmart.entities.Company.id",
				"net.pelnono.sample.foodmart.tables.Store");
		selectionEvntList.put(
				"net.pelnono.sample.foodmart.entities.Company.id", evnt);
		evnt = new EventDispatcherEvent(perspective,
				EventDispatcherCommand.SELECT,
				"net.pelnono.sample.foodmart.entities.Warehouse.id",
				"net.pelnono.sample.foodmart.tables.Store");
		selectionEvntList.put(
				"net.pelnono.sample.foodmart.entities.Warehouse.id", evnt);
		evnt = new EventDispatcherEvent(perspective,
				EventDispatcherCommand.SELECT,
				"net.pelnono.sample.foodmart.entities.InventoryFact.id",
				"net.pelnono.sample.foodmart.tables.Store");
		selectionEvntList.put(
				"net.pelnono.sample.foodmart.entities.InventoryFact.id", evnt);
		evnt = new EventDispatcherEvent(perspective,
				EventDispatcherCommand.SELECT,
				"net.pelnono.sample.foodmart.entities.SalesOrderHeader.id",
				"net.pelnono.sample.foodmart.tables.Store");
		selectionEvntList.put(
				"net.pelnono.sample.foodmart.entities.SalesOrderHeader.id", evnt);
		evnt = new EventDispatcherEvent(perspective,
				EventDispatcherCommand.SELECT,
				"net.pelnono.sample.foodmart.entities.ReserveEmployee.id",
				"net.pelnono.sample.foodmart.tables.Store");
		selectionEvntList.put(
				"net.pelnono.sample.foodmart.entities.ReserveEmployee.id", evnt);
		evnt = new EventDispatcherEvent(perspective,
				EventDispatcherCommand.SELECT,
				"net.pelnono.sample.foodmart.entities.ExpenseFact.id",
				"net.pelnono.sample.foodmart.tables.Store");
		selectionEvntList.put(
				"net.pelnono.sample.foodmart.entities.ExpenseFact.id", evnt);

		childContext.set("selectionEvnt", selectionEvntList);

		// put initial data if given
		if ("net.pelnono.sample.foodmart.dtos.StoreDto"
				.equals(getTaskOperativeDtoFqn())) {
			childContext.set("inputdata", getTaskInitialOperativeDtos());
		}

		// create the grid component within the child context
		grid = ContextInjectionFactory.make(SingleInfoGridComponent.class,
				childContext);

		return grid;
	}

	@Override
	public void localeChanged(Locale locale) {

		// Locale changes that arrive before createView has finished are ignored.
		if (initDone) {

			tableFilterDecorator.setLocale(locale);

			// refresh the header of this form table to display the correct
			// language
			for (CellSetFilterTable table : tables) {
				table.setLocale(locale);
			}

			// refresh the parent component to display the correct language
			for (String key : attributeLookupMap.keySet()) {
				attributeLookupMap.get(key).setLocale(locale);
			}

			if (dataSourceContainer != null) {
				dataSourceContainer.setLocale(locale);
			}

			// set the title of the frame
			layoutManager
					.setLabelValue(dslMetadataService.translate(
							locale.toLanguageTag(), "Store"));
		}
	}

	/**
	 * REFRESH and SAVE fall through to DELETE, so all three go through the same check. The grid is
	 * reloaded only for the Store entity topic, and only when the sender is not "tables.Store",
	 * the sender that this view uses for its own selection events. For example, a SAVE on topic
	 * Store from another sender reloads the grid; the same event from "tables.Store", or on topic
	 * City, leaves it as is.
	 */
	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		String topic = event.getTopic();
		switch (event.getCommand()) {
		case REFRESH:
			// reread data
		case SAVE:
			// reread data
		case DELETE:
			if (!event.getSender()
					.equals("net.pelnono.sample.foodmart.tables.Store")
					&& topic.equals("net.pelnono.sample.foodmart.entities.Store")) {
				grid.refreshData();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * lastRefresh starts at 0 and in this class is read and written only through this accessor
	 * pair.
	 */
	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

}
