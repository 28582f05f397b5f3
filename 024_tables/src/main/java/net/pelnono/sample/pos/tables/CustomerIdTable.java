/*
 * Shows the rows of CustomerIdDatamart as filterable Vaadin tables inside an Eclipse e4 part, and
 * nests them in tab sheets when the result has more than two axes. createView builds the layout,
 * the datamart and its filter bar. createComponents then fetches a limited result and draws it;
 * when the datamart reports more rows, it fetches the full result on a background thread and
 * pushes it into the same tables through UI.access. A row selection is written to the
 * perspective's SelectionStore and broadcast as SELECT events, while incoming SELECT, REFRESH,
 * SAVE, DELETE and FINISHED events for the customer entities cause a re-render or an in-place
 * refresh. Column order, width and collapse state are saved to and restored from the user's
 * properties under keys built from the class name.
 */
package net.pelnono.sample.pos.tables;

import com.vaadin.data.Property;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomTable;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

import net.pelnono.sample.pos.datamarts.CustomerIdDatamart;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.di.Focus;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.workbench.IPresentationEngine;
import org.eclipse.osbp.osgi.hybrid.api.AbstractHybridVaaclipseView;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.runtime.common.event.SelectionStore;
import org.eclipse.osbp.runtime.common.historized.UUIDHist;
import org.eclipse.osbp.runtime.common.session.ISession;
import org.eclipse.osbp.system.configuration.api.ConfigurationServiceBinder;
import org.eclipse.osbp.ui.api.customfields.IBlobService;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter;
import org.eclipse.osbp.ui.api.datamart.DatamartPrimary;
import org.eclipse.osbp.ui.api.datamart.IDatamartFilterGenerator;
import org.eclipse.osbp.ui.api.e4.IE4Table;
import org.eclipse.osbp.ui.api.layout.IViewLayoutManager;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.utils.vaadin.ViewLayoutManager;
import org.eclipse.osbp.xtext.datamart.common.DatamartFilterGenerator;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedAxis;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedCellSet;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedMember;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedPosition;
import org.eclipse.osbp.xtext.datamart.common.sql.OperativeDtoContainer;
import org.eclipse.osbp.xtext.table.common.CellSetFilterTable;
import org.eclipse.osbp.xtext.table.common.CellSetIndexedContainer;
import org.eclipse.osbp.xtext.table.common.PropertyLookup;
import org.eclipse.osbp.xtext.table.common.TableFilterDecorator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomerIdTable extends AbstractHybridVaaclipseView 
						implements 
						IUser.UserLocaleListener, 
						IEventDispatcher.SynchronizingReceiver, 
						IE4Table,
						IDatamartFilterGenerator.FilterChangeListener {

	private static Logger log = LoggerFactory.getLogger("tables".concat(".").concat(CustomerIdTable.class.getName()));

	/**
	 * Set only as the last step of createView; localeChanged does nothing until then, because the
	 * decorator, tables and layout manager it touches do not exist before.
	 */
	private boolean initDone = false; 
	/**
	 * True after this view has sent a row selection and false after it sent a deselect; while
	 * true, dataRefresh ignores events that come from another perspective.
	 */
	private boolean isSelected = false;
	private VerticalLayout parent;
	/**
	 * The UI that was current when the last table was built; REFRESH events are handled only when
	 * the calling thread's current UI is this same one.
	 */
	private UI parentUi;

	@Inject
	private IEclipseContext eclipseContext;
	@Inject
	private IUser user;
	@Inject
	private IEventDispatcher eventDispatcher;

	/**
	 * Holds one index per axis of the current cell set. createTabSheet sets the entry of each tab
	 * axis, the tab change listener swaps in the list saved for the selected tab, and
	 * initTableData hands this list to the container to choose the slice it shows.
	 */
	private ArrayList<Integer> coordinateSystem;

	private IViewLayoutManager layoutManager;

	@Inject
	private IDSLMetadataService dslMetadataService;
	@Inject
	private IBlobService blobService;

	private long lastRefresh = 0;
	private Object lastOwner;
	/**
	 * Lock object that serializes receiveEvent, so that two dispatcher threads never run a render
	 * or refresh of this view at the same time.
	 */
	private Object eventSynchronizer = new Object();
	private CustomerIdDatamart datamartInstance;
	private IDatamartFilterGenerator filterGenerator;
	/**
	 * Copied from the datamart after every fetch; when true after a limited fetch,
	 * createComponents starts the background fetch of all rows and then clears it.
	 */
	private boolean moreToLoad = false;
	/**
	 * Root of what is drawn in the data area: the outer tab sheet, or the layout that wraps a
	 * single table.
	 */
	private Component dataComponent;
	private boolean mustRefresh = false;
	/**
	 * Per-column value lookups keyed by column name; initTableData fills it before each container
	 * is built, and localeChanged updates the locale of every entry.
	 */
	private HashMap<String, PropertyLookup> attributeLookupMap;
	/**
	 * Keyed by each tab sheet this view built, holding one saved coordinate list per tab, in tab
	 * position order.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
	/**
	 * Container built by the most recent initTableData call; with several tables it belongs to the
	 * last one filled, and dataRefresh first tries to update it in place.
	 */
	private CellSetIndexedContainer dataSourceContainer;
	private OperativeDtoContainer operativeDtoContainer;
	/**
	 * Every table built by the current render, in creation order; cleared at the start of each
	 * render, so setFocus and the background fetch only reach tables that are still shown.
	 */
	private ArrayList<CellSetFilterTable> tables;
	// Counts the limited fetches, so that a background fetch fills the tables only while no later one has replaced their data.
	private int limitedFetches;
	@Inject
	private IPresentationEngine renderingEngine;

	@Inject
	private IThemeResourceService themeResourceService;
	private TableFilterDecorator tableFilterDecorator;
	private ByteArrayInputStream is = null;

	/**
	 * Injected by the e4 framework; only passes the parent layout, context and application on to
	 * the base view.
	 */
	@Inject
	public CustomerIdTable(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context,app);
	}

	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Synchronized because the background thread fetches the full result through here while the UI
	 * thread may start a limited fetch. A limited fetch bumps limitedFetches, which makes any
	 * pending full result stale. Returns null when the datamart gives no result, which
	 * createComponents shows as a security message.
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		if (limited) {
			limitedFetches++;
		}
		operativeDtoContainer = null;
		DerivedCellSet cellSet = datamartInstance.getResults(limited, getTaskOperativeDtoClass(),
				getTaskInitialOperativeDtos());
		moreToLoad = datamartInstance.isMoreToLoad();
		
		if (cellSet != null) {
			operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		return cellSet;
	}

	@Focus
	public void setFocus() {
		// Focuses only the first table; with no tables yet nothing happens.
		if (tables!=null && !tables.isEmpty()) {
			tables.get(0).focus();
		}
	}

	@PostConstruct
	public void activate() {
		// Registers this view with the user, the dispatcher and the filter generator after
		// initView; filterGenerator is assigned only in createView, so that must have run by then.
		super.initView();

		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
		filterGenerator.addFilterChangeListener(this);
	}

	@PreDestroy
	public void deactivate() {
		// Listeners are removed before destroyView, so no locale change, event or filter change
		// reaches a view being torn down.
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		filterGenerator.removeFilterChangeListener(this);
		super.destroyView();
	}

	/**
	 * Publishes this view as IE4Table in its context, then builds the filter decorator, the layout
	 * manager, the datamart, and the filter generator that creates its filter widgets in the
	 * layout. Maps and the coordinate list are created fresh, and initDone is set last.
	 */
	public void createView(VerticalLayout parent) {
		
		getContext().set(IE4Table.class, this);
		
		tables = new ArrayList<CellSetFilterTable>();
		tableFilterDecorator = new TableFilterDecorator(dslMetadataService, user.getLocale());
		// Filter text changes are applied only after 500 ms without typing.
		tableFilterDecorator.setTextChangeTimeout(500);
		
		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();
		
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);

		this.parent = parent;

		datamartInstance = new CustomerIdDatamart();
		datamartInstance.setUser(user);
		// Reads from the "Userinterface" configuration whether filter captions are shown,
		// defaulting to false.
		Boolean showCaption = ConfigurationServiceBinder.getConfigurationBoolean("Userinterface","Table net.pelnono.sample.pos.tables.CustomerId showCaption", false);
		filterGenerator = new DatamartFilterGenerator(datamartInstance, getContext(),showCaption,10);
		filterGenerator.createUIFilters(layoutManager);

		coordinateSystem = new ArrayList<Integer>();
		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();

		initDone = true;
	}

	@Override
	public void createComponents() {
		boolean render = false;
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		int lastindex  = filters.size() - 1;
		for (DatamartFilter filter : datamartInstance.getFilters()) {
			// Because getSelectById is true, every filter except the one at the last index of the
			// list is taken, as well as any filter marked select-by-id.
			if (filter.isSelectbyid() || (getSelectById() && filters.lastIndexOf(filter)!=lastindex)) {
				if (filter.getType()==DatamartFilter.FilterType.BY_ID || filter.getType()==DatamartFilter.FilterType.BY_HISTUUID) {
					for(DatamartPrimary primary : datamartInstance.getPrimaryList().values() ) {
						// Links the filter to each primary whose entity name ends with "." plus
						// the filter's entity name, and reads the selection stored under
						// "entity.attribute".
						if (primary.getEntityName().endsWith("."+filter.getEntityName())) {
								filter.setSql("");
								String key = primary.getEntityName()+"."+primary.getAttributeName();
								Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(this.getPart(),key);
								// Integer ids go in bare and strings or history ids are quoted;
								// for example 42 gives 42 and O'Neil gives 'O''Neil'. render
								// becomes true only when a selection was stored.
								if (idSelectedObj!=null) {
								if (idSelectedObj instanceof Integer) {
									filter.setSql(((Integer) idSelectedObj).toString());
								} else if (idSelectedObj instanceof String) {
									filter.setSql(quoteSqlLiteral((String) idSelectedObj));
								} else if (idSelectedObj instanceof UUIDHist) {
									filter.setSql(quoteSqlLiteral(String.valueOf(((UUIDHist) idSelectedObj).id)));
								} else {
									filter.setSql("");
								}
								render = true;
							}
						}
					}
				}
			}
		}
		if (render || renderAllowed()) {
			DerivedCellSet cellSet = getCellSet(true);
			if (cellSet == null) {
				promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(),
						"securityMessage"), layoutManager.getDataArea());
				return;
			}
			
			layoutManager.getDataArea().removeAllComponents();

			getCoordinateSystem().clear();
			tables.clear();	
				
			if (cellSet != null) {
				if (moreToLoad) {
					// The UI and the fetch number are captured now, because the thread has no
					// current UI of its own and must be able to see whether a later limited fetch
					// replaced this one.
					final UI fetchUi = UI.getCurrent();
					final int fetchNo = limitedFetches;
					Runnable  backgroundFetch = new Runnable (){
						public void run() {
							final DerivedCellSet cellSetAll = getCellSet(false);
							// UI.access runs the update under the session lock, so the tables are
							// changed only from code that holds the UI. A stale result is dropped,
							// and each table is refilled, gets its selection restored, and the
							// filter listener is registered again.
							fetchUi.access(new Runnable() {
								@Override
								public void run() {
									if (fetchNo != limitedFetches) {
										return;
									}
									for (CellSetFilterTable table : tables) {
										initTableData(table,cellSetAll);
										manageSelection(table);
										filterGenerator.addFilterChangeListener(CustomerIdTable.this);
									}
								}
							});
						}
					};
					new Thread(backgroundFetch).start();
					moreToLoad = false;
				} else {
					// With all rows already loaded, the filter listener is registered at once
					// instead of after the background fetch.
					filterGenerator.addFilterChangeListener(this);
				}
				// Starts every axis at index zero before the tab sheets set their own entries.
				for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
					getCoordinateSystem().add(0);
				}
				if (dataComponent != null) {
					layoutManager.getDataArea().removeComponent(dataComponent);
					dataComponent = null;
				}
				// A result with fewer than two axes cannot form rows and columns, so an error is
				// logged and the data area stays empty.
				if (cellSet.getAxes().size() < 2) {
					log.error("at least 2 axes from referenced datamart CustomerId are needed to render CustomerId");
					return;
				}
				// With three axes, for example, this gives one tab sheet over axis 2 whose tabs
				// each hold a table over axes 0 and 1.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
				if (dataComponent!=null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					layoutManager.getDataArea().addComponent(dataComponent);
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1);
				}
			}else {
				log.error("referenced datamart CustomerId generates no results");
			}
		}
	}

	@Override
	public void setEnableManualInput(boolean enableManualInput) {}

	@Override
	public void setInput(Object dto) {}

	/**
	 * Fixed to true here, so id filters drive rendering and renderAllowed always counts filters.
	 */
	private boolean getSelectById() {
		return true;
	}

	/**
	 * Wraps the value in single quotes and doubles each quote inside it, so it stays one SQL
	 * string literal: a'b becomes 'a''b'.
	 */
	private static String quoteSqlLiteral(String value) {
		return "'" + value.replace("'", "''") + "'";
	}
	
	public ISession getSession() {
		ISession session = eclipseContext.get(ISession.class);
		return session;
	}

	/**
	 * Recurses from the highest axis down: axisNo is the number of axes still to lay out, and at
	 * two a table is built. Otherwise a tab sheet gets one tab per position of axis axisNo-1, and
	 * each tab holds the result of recursing with one axis fewer. With four axes, the tab at outer
	 * position 1 and inner position 2 saves the coordinates [0, 0, 2, 1].
	 */
	public Component createTabSheet(final DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;
		if (axisNo != 2) {
			final Integer axis = (axisNo - 1);
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {
				public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
					// Only tab sheets built by this view have saved coordinates; events from any
					// other sheet are ignored.
					if (tabSheets.containsKey(event.getTabSheet())) {
						getCoordinateSystem().clear();
						getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
					}
				}

				// Descends through nested tab sheets to the innermost selected tab and returns the
				// coordinates saved for its position there.
				private Collection<? extends Integer> getCoordinates(
						TabSheet tabsheet) {
					if (!(tabsheet.getSelectedTab() instanceof TabSheet)) {
						int index = tabsheet
								.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
						return tabSheets.get(tabsheet).get(index);
					} else {
						return getCoordinates((TabSheet) tabsheet
								.getSelectedTab());
					}
				}
			});
			// Registered before the tabs are built, so each saved list's index in it matches the
			// tab's position.
			tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;
			for (DerivedPosition column : tabAxis.getPositions()) {
				String title = null;
				for (DerivedMember member : column.getMembers()) {
					// Joins the translated captions of all members of the position with " / ", for
					// example "North / 2020".
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(),
								member.getCaption());
					} else {
						title += (" / " + dslMetadataService.translate(user.getLocale()
								.toLanguageTag(), member.getCaption()));
					}
				}
				getCoordinateSystem().set(axis, tabNo);
				// A copy is saved, because coordinateSystem keeps being changed as the next tabs
				// and deeper axes are built.
				tabSheets.get(tabsheet).add(new ArrayList<Integer>(getCoordinateSystem()));
				component = createTabSheet(cellSet, axis);
				if (component!=null) {
					component.setCaption(title);
					tabsheet.addComponent(component);
					if (component instanceof CellSetFilterTable) {
						tabsheet.addComponent(((CellSetFilterTable)component));
					}
				}
				tabNo++;
			}
			return tabsheet;
		} else {
			return createTable(cellSet);
		}
	}

	/**
	 * Builds one single-select table with a filter bar, fills it, adds listeners that broadcast
	 * selections and store column settings, and returns the layout that wraps the table, not the
	 * table itself.
	 */
	public Component createTable(final DerivedCellSet cellSet) {
		
		final CellSetFilterTable table = new CellSetFilterTable();
		this.parentUi = UI.getCurrent();
		final VerticalLayout tableLayout = new VerticalLayout();

		table.setImmediate(true);
		table.setMultiSelect(false);
		table.setColumnCollapsingAllowed(true);
		table.setColumnReorderingAllowed(true);
		table.setId("table");
		table.setRowHeaderMode(CustomTable.RowHeaderMode.HIDDEN);
		table.setFilterDecorator(tableFilterDecorator);
		table.setFilterBarVisible(true);
		table.setSelectable(true);
		table.setSizeFull();
		tableLayout.addComponent(table);
		// Added to tables before being filled, so setFocus, manageSelection and the background
		// fetch can reach it.
		tables.add(table);
		
		// Must run before user settings are applied, because those read the columns the container
		// defines.
		initTableData(table,cellSet);

		table.addValueChangeListener(new Property.ValueChangeListener() {

			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				log.debug("valueChange {}",event);

				EventDispatcherEvent evnt = null;
				Object idObj = null;
				String attribute = null;
				Object value = table.getValue();
				int selection = -1;
				// Accepts a plain Integer or a one-element collection; anything else leaves
				// selection at -1 and takes the deselect path.
				if (value instanceof Integer) {
					selection = (Integer) value;
				} else if (value instanceof Collection<?>) {
					if (((Collection<?>)value).size()==1) {
						value = ((Collection<?>)value).iterator().next();
						if (value instanceof Integer) {
							selection = (Integer) value;
						}
					}
				}
				List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__CustomerID__ID__");
				if((selection != -1) && (!primaryListKeys.isEmpty())) {
					MPart part = getPart();
																	
					idObj = primaryListKeys.get(selection);
					// The old entry is removed before the new one is put, so the store holds only
					// the latest id for this key.
					SelectionStore.removeSelectionFromPerspectiveContext(part,"net.pelnono.sample.pos.entities.CustomerID.id"	, null);
					SelectionStore.putSelectionToPerspectiveContext(part,"net.pelnono.sample.pos.entities.CustomerID.id"	, idObj);
					isSelected = true;
					evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
							EventDispatcherEvent.EventDispatcherCommand.SELECT,
							"net.pelnono.sample.pos.entities.CustomerID.id"	,"net.pelnono.sample.pos.tables.CustomerId");
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
					log.debug("sendEvent from Valuechange {}", evnt);
					eventDispatcher.sendEvent(evnt);
					for(String alias : datamartInstance.getPrimaryList().keySet()) { 
						// The CustomerID alias was already sent above, and aliases without keys
						// have no id to send.
						if (("__CustomerID__ID__".equals(alias))||(datamartInstance.getPrimaryListKeys(alias).isEmpty())) continue;
						attribute = datamartInstance.getPrimaryList().get(alias).getEntityName()+"."+datamartInstance.getPrimaryList().get(alias).getAttributeName();
						evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
								EventDispatcherEvent.EventDispatcherCommand.SELECT,
								attribute,"net.pelnono.sample.pos.tables.CustomerId");
						idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
						SelectionStore.removeSelectionFromPerspectiveContext(part,attribute	, null);
						SelectionStore.putSelectionToPerspectiveContext(part,attribute	, idObj);
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
						log.debug("sendEvent from Valuechange {}", evnt);
						eventDispatcher.sendEvent(evnt);
					}
				} else {
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(),"net.pelnono.sample.pos.entities.CustomerID.id"	);
					// Deselects only when there are no keys or a selection was stored; with keys
					// and nothing stored, nothing is sent.
					if((primaryListKeys.isEmpty()) || (idSelectedObj != null)) {
						
						MPart part = getPart();
							
						// deselect by storing an id of the same kind that matches no row
						idObj = null;
						if (idSelectedObj instanceof String || idSelectedObj instanceof UUIDHist) {idObj = "xxx";};
						if (idSelectedObj instanceof Integer) {idObj = -1; };
						SelectionStore.removeSelectionFromPerspectiveContext(part,"net.pelnono.sample.pos.entities.CustomerID.id"	, null);
						SelectionStore.putSelectionToPerspectiveContext(part,"net.pelnono.sample.pos.entities.CustomerID.id"	, idObj);
						isSelected = false;
						evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
								EventDispatcherEvent.EventDispatcherCommand.SELECT,
								"net.pelnono.sample.pos.entities.CustomerID.id"	,"net.pelnono.sample.pos.tables.CustomerId");
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);	
						for(String alias : datamartInstance.getPrimaryList().keySet()) { 
							if (("__CustomerID__ID__".equals(alias))||(datamartInstance.getPrimaryListKeys(alias).isEmpty())) continue;
							attribute = datamartInstance.getPrimaryList().get(alias).getEntityName()+"."+datamartInstance.getPrimaryList().get(alias).getAttributeName();
							evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
									EventDispatcherEvent.EventDispatcherCommand.SELECT,
									attribute,"net.pelnono.sample.pos.tables.CustomerId");
							// The placeholder's type is taken from the first key of that alias,
							// because it has no stored selection to copy it from.
							idSelectedObj = datamartInstance.getPrimaryListKeys(alias).get(0);
							idObj = null;
							if (idSelectedObj instanceof String || idSelectedObj instanceof UUIDHist) {idObj = "xxx";};
							if (idSelectedObj instanceof Integer) {idObj = -1; };
							SelectionStore.removeSelectionFromPerspectiveContext(part,attribute	, null);
							SelectionStore.putSelectionToPerspectiveContext(part,attribute	, idObj);
							evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
							log.debug("sendDeselectEvent {}", evnt);
							eventDispatcher.sendEvent(evnt);	
						}
					}
				}
				SelectionStore.dumpSelectionOfPerspective(getPart());
			}
		});
		
		// The key is built from the enclosing class's canonical name, which is the same name
		// tableSettingsByUserProperties uses, so the stored flag is found again. Expanding a
		// column removes the key instead of storing false.
		table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {
			@Override
			public void columnCollapseStateChange( CustomTable.ColumnCollapseEvent event ) {
				Object columnId = event.getPropertyId();
				Object source = event.getSource();
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName()+"."+columnId.toString()+".collapsed";
				if (source instanceof CustomTable) {
					if (((CustomTable)source).isColumnCollapsed(columnId)) {
						user.addToProperties(propertyKey, "true");
					}else {
						user.removeFromProperties(propertyKey);
					}
				}
			}
		});
		
		// Stores a map from visible position to column id, so an order of [2, 0, 1] is saved as
		// {0=2, 1=0, 2=1}; the column ids are expected to be Integers.
		table.addColumnReorderListener(new CustomTable.ColumnReorderListener() {
			@Override
			public void columnReorder( CustomTable.ColumnReorderEvent event ) {
				Object source = event.getSource();
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName()+".columns";
				if (source instanceof CellSetFilterTable) {
					Map<Object,Integer> visibleColumnsPositions = new HashMap<Object,Integer>();
					Object visibleColumns[] = ((CellSetFilterTable)source).getVisibleColumns();
					for(int i = 0; i< visibleColumns.length;i++) {
						Object visibleColumnKey = visibleColumns[i];
						visibleColumnsPositions.put(i,(Integer)visibleColumnKey);
					}
					if (visibleColumns != null) {
						log.debug("storePositions for table {}: {}",this.getClass().getCanonicalName(),visibleColumnsPositions);
						user.addToProperties(propertyKey, visibleColumnsPositions);
					}
				}
			} 
		});
		
		// Stores the new pixel width as a string under "<class>.<column>.width", which
		// tableSettingsByUserProperties parses back.
		table.addColumnResizeListener(new CustomTable.ColumnResizeListener() {
		@Override
		public void columnResize(CustomTable.ColumnResizeEvent event) {
			int width = event.getCurrentWidth();
			Object columnId = event.getPropertyId(); 
			user.addToProperties(this.getClass().getEnclosingClass().getCanonicalName()+"."+columnId.toString()+".width", String.valueOf(width));
				}		
			});
		
		table.setImmediate(true);
		return tableLayout;
	}

	/**
	 * Registers collapsed lookups for the two id columns, then builds a new container from the
	 * cell set and the current coordinates and makes it the shared dataSourceContainer before
	 * applying the user's column settings.
	 */
	public void initTableData(CellSetFilterTable table,DerivedCellSet cellSet) {
		attributeLookupMap.put("__CUSTOMERID__ID__", new PropertyLookup(themeResourceService, dslMetadataService,
				blobService, user.getLocale()).setCollapseColumn(true));

		attributeLookupMap.put("__MCUSTOMER__ID__", new PropertyLookup(themeResourceService, dslMetadataService,
				blobService, user.getLocale()).setCollapseColumn(true));

		log.debug("initTableData");
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap, cellSet, getCoordinateSystem(), false);
		table.setContainerDataSource(dataSourceContainer);
		dataSourceContainer.addExtras(table);
		tableSettingsByUserProperties(table);
	}

	/**
	 * Reselects the row whose key matches the stored CustomerID selection and scrolls it to about
	 * the middle of the page; index 40 with a page length of 15 makes 33 the first visible row. A
	 * stored id that is not in the keys changes nothing.
	 */
	public void manageSelection(CellSetFilterTable table) {
		List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__CustomerID__ID__");
		MPart part = getPart();
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part,
						"net.pelnono.sample.pos.entities.CustomerID.id");
		if ((idSelectedObj != null)	&& (!primaryListKeys.isEmpty())) {
			int index = primaryListKeys.indexOf(idSelectedObj);
			if (index>=0 && table.getItemIds().size() > 0) {
				if (table.containsId(index)) {
					table.setValue(index);
					int pl = table.getPageLength();
					int newIndex = index - pl/2 ;
					// Rows within the first half page need no scrolling, since they are already
					// visible from the top.
					if (newIndex>0) {
						table.setCurrentPageFirstItemIndex(newIndex);
					}
				}
				table.sanitizeSelection();
			}
		} else if((primaryListKeys.isEmpty()) || (idSelectedObj != null)) {
			
			// deselect by storing an id of the same kind that matches no row
			Object idObj = null;
			if (idSelectedObj instanceof String || idSelectedObj instanceof UUIDHist) {idObj = "xxx";};
			if (idSelectedObj instanceof Integer) {idObj = -1; };
			SelectionStore.removeSelectionFromPerspectiveContext(part,
					"net.pelnono.sample.pos.entities.CustomerID.id", null);
			SelectionStore.putSelectionToPerspectiveContext(part,
					"net.pelnono.sample.pos.entities.CustomerID.id", idObj);
			EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
					EventDispatcherEvent.EventDispatcherCommand.SELECT,
					"net.pelnono.sample.pos.entities.CustomerID.id", "net.pelnono.sample.pos.tables.CustomerId");
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
			log.debug("sendDeselectEvent {}", evnt);
			eventDispatcher.sendEvent(evnt);	
			for(String alias : datamartInstance.getPrimaryList().keySet()) { 
				List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
				if ((!"__CustomerID__ID__".equals(alias))&&(!pLKs.isEmpty())) {
					DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
					String attribute = pL4alias.getEntityName()+"."+pL4alias.getAttributeName();			
						evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
								EventDispatcherEvent.EventDispatcherCommand.SELECT,
								attribute,"net.pelnono.sample.pos.tables.CustomerId");
						idSelectedObj = pLKs.get(0);
						idObj = null;
						if (idSelectedObj instanceof String || idSelectedObj instanceof UUIDHist) {idObj = "xxx";};
						if (idSelectedObj instanceof Integer) {idObj = -1; };
						SelectionStore.removeSelectionFromPerspectiveContext(part,attribute	, null);
						SelectionStore.putSelectionToPerspectiveContext(part,attribute	, idObj);
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);	
				}
			}
		} 
	}

	/**
	 * Restores column order, widths and collapse state from user properties. The stored order is
	 * applied only when it has as many entries as the table has visible columns and differs from
	 * identity; a size mismatch or a rejected order replaces it with identity, for example {0=0,
	 * 1=1, 2=2}.
	 */
	public void tableSettingsByUserProperties(CellSetFilterTable table) {
		Map<Object,Integer> visibleColumnsMap = user.getColumnUtil().getVisibleColumns(this.getClass().getCanonicalName()+".columns");
		if (visibleColumnsMap!=null) {
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;
			Set<Object> keySet = visibleColumnsMap.keySet();
			if (keySet.size()==table.getVisibleColumns().length) {
				resetStoredPositions = false;
				for(Object visibleColumnKey: keySet) {
					Integer colHash = visibleColumnsMap.get(visibleColumnKey);
					if (!((Integer)visibleColumnKey).equals(colHash)) {
						modifiedVisibleColumns = true;
						break;
					}
				}
				if (modifiedVisibleColumns) {
					try {
						// The values are passed in the map's iteration order as the new column
						// order.
						Object visibleColumns[] = visibleColumnsMap.values().toArray();
						table.setVisibleColumns(visibleColumns);
					} catch (IllegalArgumentException e) {
						log.error("tableSettingsByUserProperties: exception ignored",e);
						resetStoredPositions = true;
					}
				}
			}
			if (resetStoredPositions) {
					log.debug("resetStoredPositions for table {})",this.getClass().getCanonicalName());
					Map<Object,Integer> visibleColumnsPositions = new HashMap<Object,Integer>();
					Object visibleColumns[] = table.getVisibleColumns();
					for(int i = 0; i< visibleColumns.length;i++) {
						visibleColumnsPositions.put(i,i);
					}
					user.addToProperties(this.getClass().getCanonicalName()+".columns", visibleColumnsPositions);
			}
		}
		for(Object visibleId : table.getVisibleColumns()){
			String widthStr = user.getColumnUtil().getColumnWidth(this.getClass().getCanonicalName()+"."+visibleId.toString()+".width");
			if (widthStr != null) {
				try {
					// A stored width that is not a number raises NumberFormatException, an
					// IllegalArgumentException, so that column's width is logged and skipped.
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch (IllegalArgumentException e) {
					log.debug("widthStr: {}",widthStr);
					log.error("tableSettingsByUserProperties: exception ignored",e);
				}
			}
		}
		String headers[] = table.getColumnHeaders();
		for(Object propertyId: table.getContainerDataSource().getContainerPropertyIds()) {
			String collapsedColumn = user.getColumnUtil().getColumnCollapsed(this.getClass().getCanonicalName()+"."+propertyId+".collapsed");
			try {
				// A column collapses if a flag is stored for it, since the listener stores a flag
				// only for collapsed columns, or if its header contains "__ID__", such as
				// "__CUSTOMERID__ID__".
				if (collapsedColumn != null || ((((Integer)propertyId)>=0 && ((Integer)propertyId)<headers.length) && headers[(Integer)propertyId].contains("__ID__"))) {
					table.setColumnCollapsed(propertyId, true);
				}
			} catch (IllegalArgumentException e) {
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'",collapsedColumn,e);
			}
		}
	}

	/**
	 * Tries an in-place update with a new limited fetch and falls back to renderData when there is
	 * no container or the update fails, then restores the selection in each table. The limited
	 * fetch also makes any pending background result stale, and every exception is logged with its
	 * stack trace instead of being thrown.
	 */
	public void dataRefresh(EventDispatcherEvent event) {
		if (isSelected) {
			if ((event != null) && event.getPerspective() != null && !event.getPerspective().equals(this.getPerspective())) {
				log.debug("ignore refresh from different perspective due to selection");
				return;
			}
		}
		
		try {
			// Called from a dispatcher thread there may be no current UI, so the first table's UI
			// is borrowed.
			if (UI.getCurrent()==null) {
				for (CellSetFilterTable table : tables) {
					UI.setCurrent(table.getUI());
					break;
				}
			}
			if (dataSourceContainer==null || !dataSourceContainer.updateContainer(getCellSet(true))) {
				log.debug("cannot update container - full refresh");
				this.renderData();
			}	
			for (CellSetFilterTable table : tables) {
				manageSelection(table);
			}
		} catch(Exception e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String exceptionDetails = sw.toString();
			log.error("table data refresh:{}", exceptionDetails);
		}
	}

	@Override
	public boolean renderAllowed(){
		if (getSelectById()) {
			boolean allOptionalOrSet = true;
			int cnt = 0;
			DatamartFilter filter;
			for (Iterator iterator = datamartInstance.getFilters()
					.iterator(); iterator.hasNext();) {
				filter= (DatamartFilter)iterator
						.next();
				// Filters not by id always count, and any mandatory one without a selection clears
				// the flag. An id filter with SQL also counts.
				if ((filter.getType()==DatamartFilter.FilterType.BY_ID || filter.getType()==DatamartFilter.FilterType.BY_HISTUUID)==false) {
					cnt++;
					if ((!filter.isOptional()) && (filter.getSelectedData().isEmpty())) {
						allOptionalOrSet = false;
					}
				} else if (filter.getType()==DatamartFilter.FilterType.BY_ID || filter.getType()==DatamartFilter.FilterType.BY_HISTUUID) {
					if (!filter.getSql().isEmpty()) {
						cnt++;
					}
				}
			}
			if (allOptionalOrSet && cnt>0) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	@Override
	public void localeChanged(Locale locale) {
		if (!initDone) return;
		
		tableFilterDecorator.setLocale(locale);
		for (CellSetFilterTable table : tables) {
			table.setLocale(locale);
			table.setDescription(dslMetadataService.translate(locale.toLanguageTag(),
					"customer IDs"));
		}
		for (String key : attributeLookupMap.keySet()) {
			attributeLookupMap.get(key).setLocale(locale);
		}
		if (dataSourceContainer!=null) {
			dataSourceContainer.setLocale(locale);
		}
		layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "CustomerId"));
	}

	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		synchronized (eventSynchronizer) {
			String topic = event.getTopic();
			switch (event.getCommand()) {
			case SELECT:
				MPerspective perspective = eclipseContext.get(MPerspective.class);
				if (perspective != null) {
					ArrayList<String> allowedSenderParts = (ArrayList<String>) eclipseContext.getActive(MPart.class).getTransientData().get("accepted_senders");
					
					if (((event.getPerspective() == null || perspective == null ||
							event.getPerspective().equals(perspective)) &&
							(allowedSenderParts != null && allowedSenderParts.contains(event.getSender()) ||
									allowedSenderParts == null)) && 
									!event.getSender().equals("net.pelnono.sample.pos.tables.CustomerId")) {
						// When the filter generator does not take the selection, the view is left
						// unchanged.
						if (!filterGenerator.selectItem(event, getSelectById())) {
							break;
						}
						Boolean isTrue = false;
						isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.CustomerID.id");
						isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.Mcustomer.id");
						if (isTrue) {
							log.debug("case SELECT - sender:{}", event.getSender());
							renderData();
						}
					}
				}
				break;
			case REFRESH:
				// Handled only on the UI thread that built the tables, which keeps other sessions'
				// threads from refreshing this one.
				if (!event.getSender().equals("net.pelnono.sample.pos.tables.CustomerId") && UI.getCurrent() == parentUi && 
						(topic.equals("net.pelnono.sample.pos.entities.CustomerID")||
								topic.equals("net.pelnono.sample.pos.entities.Mcustomer"))) {
					datamartInstance.clearCache();
					dataRefresh(event);
				}
				break;
			case SAVE:
			case DELETE:
				if (!event.getSender().equals("net.pelnono.sample.pos.tables.CustomerId") && // prevent self activation
						(topic.equals("net.pelnono.sample.pos.entities.CustomerID")||
								topic.equals("net.pelnono.sample.pos.entities.Mcustomer"))) {
					datamartInstance.clearCache();
					if (datamartInstance.contains(event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID))) {
						dataRefresh(event);
					}
				}
				break;
			case FINISHED:
					// Matches only a bare entity name. "Mcustomer" matches because ".Mcustomer#"
					// ends the literal. The full "net.pelnono.sample.pos.entities.Mcustomer"
					// does not match, because of the leading dot.
					if ("net.pelnono.sample.pos.entities.CustomerID#".endsWith("."+topic+"#") ||
							"net.pelnono.sample.pos.entities.Mcustomer#".endsWith("."+topic+"#")) {
						dataRefresh(event);
					}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		if (changedFilter != null) {
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,
					EventDispatcherEvent.EventDispatcherCommand.SELECT, changedFilter.getName(), "net.pelnono.sample.pos.tables.CustomerId");
			evnt.addData(changedFilter.getSelectedData());
			log.debug("sendEvent for filterchange {}", evnt);
			eventDispatcher.sendEvent(evnt);
			dataRefresh(evnt);
		}
	}

	/**
	 * Only the accessors below read or change lastRefresh in this class.
	 */
	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}
}
