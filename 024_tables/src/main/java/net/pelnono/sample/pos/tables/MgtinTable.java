/*
 * Shows the results of the Mgtin datamart as filterable Vaadin tables, and nests them in tab
 * sheets when the result has more than two axes. createView builds the layout, the datamart and
 * the filter generator. createComponents fetches a limited cell set, builds tab sheets and tables
 * through createTabSheet and createTable, and starts a background thread for the full result when
 * more rows remain. A row selection is written to the perspective SelectionStore and sent as
 * SELECT events. Incoming SELECT, REFRESH, SAVE, DELETE and FINISHED events for the Mbundle, Mgtin
 * and Mproduct topics trigger a re-render or dataRefresh. Column order, width and collapse state
 * are saved to user properties by table listeners and reapplied by tableSettingsByUserProperties.
 */
package net.pelnono.sample.pos.tables;

import com.vaadin.data.Property;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomTable;
import com.vaadin.ui.CustomTable.ColumnCollapseEvent;
import com.vaadin.ui.CustomTable.ColumnCollapseListener;
import com.vaadin.ui.CustomTable.ColumnReorderEvent;
import com.vaadin.ui.CustomTable.ColumnReorderListener;
import com.vaadin.ui.CustomTable.ColumnResizeEvent;
import com.vaadin.ui.CustomTable.ColumnResizeListener;
import com.vaadin.ui.CustomTable.RowHeaderMode;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TabSheet.SelectedTabChangeEvent;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

import net.pelnono.sample.pos.datamarts.MgtinDatamart;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.di.Focus;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.workbench.IPresentationEngine;
import org.eclipse.osbp.osgi.hybrid.api.AbstractHybridVaaclipseView;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent.EventDispatcherCommand;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent.EventDispatcherDataTag;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher.SynchronizingReceiver;
import org.eclipse.osbp.runtime.common.event.SelectionStore;
import org.eclipse.osbp.runtime.common.historized.UUIDHist;
import org.eclipse.osbp.runtime.common.session.ISession;
import org.eclipse.osbp.system.configuration.api.ConfigurationServiceBinder;
import org.eclipse.osbp.ui.api.customfields.IBlobService;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter.FilterType;
import org.eclipse.osbp.ui.api.datamart.DatamartPrimary;
import org.eclipse.osbp.ui.api.datamart.IDatamartFilterGenerator;
import org.eclipse.osbp.ui.api.datamart.IDatamartFilterGenerator.FilterChangeListener;
import org.eclipse.osbp.ui.api.e4.IE4Table;
import org.eclipse.osbp.ui.api.layout.IViewLayoutManager;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.ui.api.user.IUser.UserLocaleListener;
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

/**
 * Acts as a user-locale listener, a synchronizing event receiver, the IE4Table of its context and
 * a filter-change listener. activate makes the three listener registrations and deactivate undoes
 * them.
 */
@SuppressWarnings({ "serial", "deprecation" })
	public class MgtinTable extends AbstractHybridVaaclipseView
			implements UserLocaleListener, SynchronizingReceiver,IE4Table,FilterChangeListener {


	// logger
	private static Logger log = LoggerFactory.getLogger("tables."+MgtinTable.class.getName());
	// set once the view has been created
	private boolean initDone = false;
	// selection mark
	private boolean isSelected = false;
	// the root layout of the part GUI
	private VerticalLayout parent;
	// the UI from the parent part
	private UI parentUi;
	// the eclipse context from the part
	@Inject
	private IEclipseContext eclipseContext;
	// the current user
	@Inject
	private IUser user;
	// the event dispatcher of an perspective
	@Inject
	private IEventDispatcher eventDispatcher;
	// the coordinate system for all tabsheets and tables	
	private ArrayList<Integer> coordinateSystem;
	// Built in createView; it owns the data area that createComponents clears and refills and the
	// label that localeChanged retranslates.
	private IViewLayoutManager layoutManager;	
	//the dsl-metadata service
	@Inject 
	private IDSLMetadataService dslMetadataService;	
	//the blob-service
	@Inject 
	private IBlobService blobService;	
	// Read and written only through getLastRefresh and setLastRefresh.
	private long lastRefresh = 0;
	private Object lastOwner;
	// lock for receiveEvent
	private Object eventSynchronizer= new Object();
	// Created in createView; every fetch, primary-key lookup, filter list and cache clear in this
	// class goes through this one instance.
	private MgtinDatamart datamartInstance;
	// Assigned only in createView, so activate and deactivate depend on createView having run
	// before them.
	private IDatamartFilterGenerator filterGenerator;
	// Reflects the datamart after the latest getCellSet call; createComponents clears it as soon
	// as it has started the background fetch for the remaining rows.
	private boolean moreToLoad = false;
	// The outermost tab sheet or table layout now in the data area; it is removed before a new one
	// is added, so only one is there at a time.
	private Component dataComponent;
	private boolean mustRefresh = false;
	
	// Keyed by the hidden id column names; initTableData refills it on every call and
	// localeChanged retranslates each entry.
	private HashMap<String, PropertyLookup> attributeLookupMap;
	// For each tab sheet, one coordinate snapshot per tab in tab order, so a tab's position is the
	// index of its snapshot.
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
	// The container last built by initTableData; dataRefresh tries to update it in place before
	// falling back to a full render.
	private CellSetIndexedContainer dataSourceContainer;
	// Reset to null before each fetch, so it stays null when the datamart returns no cell set.
	private OperativeDtoContainer operativeDtoContainer;
	// The tables built by the latest render; createComponents clears the list before building new
	// ones, and dataRefresh, localeChanged, setFocus and the background fetch go through it.
	private ArrayList<CellSetFilterTable> tables;
	// Counts the limited fetches, so that a background fetch fills the tables only while no later one has replaced their data.
	private int limitedFetches;
	@Inject
	private IPresentationEngine renderingEngine;	
	@Inject
	private IThemeResourceService themeResourceService;	
	// the filter & decoration factory
	private TableFilterDecorator tableFilterDecorator;
	private ByteArrayInputStream inputStream = null;
	
	// Injection supplies the root layout, context and application, and all three go straight to
	// the superclass.
	@Inject
	public MgtinTable(VerticalLayout parent, IEclipseContext context,MApplication app) {
		super(parent, context,app);
	}

	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	// Synchronized, so the counter, the container reset and the moreToLoad flag belong to one
	// fetch even when the background thread and the UI thread fetch at the same time. Only limited
	// fetches bump limitedFetches, which lets a background full fetch tell whether a newer limited
	// result has been shown since it started.
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		if (limited) {
			limitedFetches++;
		}
		operativeDtoContainer = null;
		DerivedCellSet cellSet = datamartInstance.getResults(limited,getTaskOperativeDtoClass(),getTaskInitialOperativeDtos());
		// Read right after getResults so that it describes this fetch; after a limited fetch it
		// tells createComponents whether a full fetch must follow.
		moreToLoad = datamartInstance.isMoreToLoad();
		if (cellSet != null) {
			operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		return cellSet;
	}
	
	// Focus goes to the first table only; before any table is built nothing happens.
	@Focus
	public void setFocus() {
		if (tables != null && !tables.isEmpty()) {
			tables.get(0).focus();
		}
	}

	// filterGenerator is assigned only in createView, so createView must have run by the time the
	// filter listener is added here.
	@PostConstruct
	public void activate() {
        super.initView();
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
		filterGenerator.addFilterChangeListener(this);	
	}

	// Unregisters from the same three sources that activate registered with, before the superclass
	// destroys the view.
	@PreDestroy
	public void deactivate() {
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		filterGenerator.removeFilterChangeListener(this);		
		super.destroyView();
	}

	// Sets up everything that createComponents relies on: the table list, the filter decorator,
	// the layout manager, the datamart, the filter generator and the coordinate and tab-sheet
	// maps. initDone is set last, so localeChanged ignores locale changes that arrive before the
	// view exists.
	public void createView(final VerticalLayout parent) {
		
		// Publishing this view as IE4Table lets other code in the same context reach the table
		// through that interface.
		getContext().set(IE4Table.class, this);
		tables = new ArrayList<CellSetFilterTable>();
		tableFilterDecorator = new TableFilterDecorator(dslMetadataService,user.getLocale());
		// Text fields in the filter bar wait 500 ms after typing before they filter.
		tableFilterDecorator.setTextChangeTimeout(500);
		
		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		// set the default root layout settings
		parent.setSizeFull();
		
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);		
	
		this.parent = parent;
		datamartInstance = new MgtinDatamart();
		datamartInstance.setUser(user);
		// The caption switch comes from the user-interface configuration and is false when the key
		// is absent.
		Boolean showCaption = ConfigurationServiceBinder.getConfigurationBoolean("Userinterface","Table net.pelnono.sample.pos.tables.Mgtin showCaption",false);
		filterGenerator = new DatamartFilterGenerator(datamartInstance,getContext(),showCaption,10);
		filterGenerator.createUIFilters(layoutManager);
		coordinateSystem = new ArrayList<Integer>();
		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
		initDone = true;
	}

	// Fills each selectable ID filter from the perspective selection, then fetches a limited cell
	// set and rebuilds the tables. If rows remain, a background thread fetches the whole set and
	// refills the same tables.
	public void createComponents(){
		boolean render = false;
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		int lastindex = filters.size() -1;
		for (DatamartFilter filter : datamartInstance.getFilters()) {
			// Because getSelectById is always false, a filter is left alone unless it is marked
			// select-by-id and its type is BY_ID or BY_HISTUUID. Only such filters take their SQL
			// from the stored selection.
			if ((!filter.isSelectbyid() && (!getSelectById() || filters.lastIndexOf(filter)==lastindex)) || (filter.getType() != FilterType.BY_ID && filter.getType() != FilterType.BY_HISTUUID)) {
			} else {
				for (DatamartPrimary primary : datamartInstance.getPrimaryList().values()) {
					// A primary matches when its full entity name ends with a dot plus the
					// filter's entity name, so "a.b.Mgtin" matches "Mgtin" but not "gtin".
					if (primary.getEntityName().endsWith("."+filter.getEntityName())) {
						// The SQL is cleared first, so a missing selection leaves the filter
						// empty.
						filter.setSql("");
						String key = primary.getEntityName()+"."+primary.getAttributeName();
						Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(),key);
						// render is set for any stored selection, including one of an unknown type
						// that leaves the SQL empty.
						if (idSelectedObj != null) {
							if (idSelectedObj instanceof Integer) {
								// An Integer id is used as a bare number, so 42 becomes 42.
								filter.setSql(((Integer) idSelectedObj).toString());
							} else if (idSelectedObj instanceof String) {
								// quotes inside the id are doubled so the value stays one SQL literal
								filter.setSql("'" + ((String) idSelectedObj).replace("'", "''") + "'");
							} else if (idSelectedObj instanceof UUIDHist) {
								// A UUIDHist contributes only its id field, quoted the same way as
								// a String; for example O'Brien becomes 'O''Brien'.
								filter.setSql("'" + String.valueOf(((UUIDHist) idSelectedObj).id).replace("'", "''") + "'");
							}else {
								filter.setSql("");
							}
							render = true;
						}
					}
				}
			}
		}	
		// Rendering happens when a stored selection filled an ID filter or when renderAllowed
		// agrees, which it always does while getSelectById is false.
		if (render || renderAllowed()) {
			// A limited fetch comes first so the view shows quickly; the remaining rows come from
			// the background fetch below.
			final DerivedCellSet cellSet = getCellSet(true);
			// A null cell set is shown as a security message in the data area, and nothing is
			// rebuilt.
			if (cellSet == null) {
				promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"),
						layoutManager.getDataArea());
				return;
			}
			// The data area content, the coordinates and the table list are cleared together, so
			// no refresh still reaches tables from the previous render.
			layoutManager.getDataArea().removeAllComponents();
			getCoordinateSystem().clear();
			tables.clear();
			if (cellSet != null) {
				if (moreToLoad) { 
					// Captured on the calling thread so the fetch thread has this UI to call
					// access on.
					final UI fetchUi = UI.getCurrent();
					// The fetch number at the start of this render. If another limited fetch runs
					// before the full result arrives, the numbers differ and that result is
					// dropped. For example, with fetchNo 3, a refresh raises limitedFetches to 4,
					// so the full result of fetch 3 never reaches the tables.
					final int fetchNo = limitedFetches;
					Runnable backgroundFetch = new Runnable() {
						@Override
						public void run() {
							// The full fetch runs on this thread, outside the UI lock; since
							// getCellSet is synchronized, it waits for any fetch already running.
							final DerivedCellSet cellSetAll = getCellSet(false);
							// The tables are updated inside UI.access so container changes
							// happen under the session lock, not on the fetch thread.
							fetchUi.access(new Runnable() {
								@Override
								public void run() {
									if (fetchNo != limitedFetches) {
										return;
									}
									// Each table of this render gets the full data and has its
									// selection restored, and the filter listener is added again
									// for each one.
									for (CellSetFilterTable innerTable : tables) {
										initTableData(innerTable, cellSetAll);
										manageSelection(innerTable);
										filterGenerator.addFilterChangeListener(MgtinTable.this);
									}
								}
							});
						}
					};
					// moreToLoad is cleared right after the start because the remaining rows are
					// now being fetched.
					new Thread(backgroundFetch).start();
					moreToLoad = false;
				} else {
					// Without a pending full fetch, the filter listener is added at once.
					filterGenerator.addFilterChangeListener(this);		
				}
				// One zero per axis, so every axis starts at its first position until
				// createTabSheet overwrites the entries of the tab axes. For example, three axes
				// give [0, 0, 0].
				for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
					getCoordinateSystem().add(0);
				}
				if (dataComponent != null) {
					layoutManager.getDataArea().removeComponent(dataComponent);
					dataComponent = null;
				}
				// The innermost level is always a table built once axisNo reaches 2, so fewer than
				// two axes only log an error and leave the data area empty.
				if (cellSet.getAxes().size() < 2) {
					log.error("at least 2 axes from referenced datamart Mgtin are needed to render Mgtin");
					return;
				}
				// The axis count is passed as axisNo, so the recursion starts at the last axis and
				// works inward.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
				if(dataComponent!=null){
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					layoutManager.getDataArea().addComponent(dataComponent);	
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1.0f);
				}
			} else {
				log.error("referenced datamart Mgtin generates no results");
			}
		}
	}

	public void setEnableManualInput(boolean manualInput) {
		
	}

	public void setInput(Object dto) {
		
	}

	private boolean getSelectById() {
		return false;
	}
	
	public ISession getSession() {
		final ISession session = eclipseContext.get(ISession.class);
		return session;
	}

    // Builds one nesting level per axis beyond the second. For axisNo n other than 2, the tab axis
    // is n-1, each of its positions becomes a tab, and the tab's content is built by recursing
    // with n-1 until axisNo is 2 and a table is returned. With three axes, this gives one tab
    // sheet over axis 2 with a table in each tab.
    public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		
		Component component = null;
		if (axisNo != 2) {
			final Integer axis = axisNo - 1;
			
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {
	            public void selectedTabChange(SelectedTabChangeEvent event) {
	            	// Only tab sheets built here are in tabSheets; for those, the shared
	            	// coordinates are replaced by the snapshot of the newly selected tab.
	            	if(tabSheets.containsKey(event.getTabSheet())){
      					getCoordinateSystem().clear();
      					getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));	
	            	}
	            }
				
				// Descends through nested tab sheets along their selected tabs and returns the
				// snapshot recorded for the selected tab of the innermost sheet. That snapshot
				// also holds the positions of every outer tab axis at the time it was recorded.
				private Collection<? extends Integer> getCoordinates(TabSheet tabsheet) {
					if(!(tabsheet.getSelectedTab() instanceof TabSheet)){
						int index = tabsheet.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
						return tabSheets.get(tabsheet).get(index);
					}else{
						return getCoordinates((TabSheet)tabsheet.getSelectedTab());
					}

				}
	        });
			// Registered before its tabs are built, so the snapshots recorded below go into this
			// sheet's list.
			tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());		
			int tabNo = 0;
			final DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			for (DerivedPosition column : tabAxis.getPositions()) {
				String title = null;
				// The captions of all members of a position are translated and joined, so "North"
				// and "Retail" become "North / Retail".
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title += " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
				}
				// This axis's coordinate is set to the tab number before recursing, so the
				// snapshot and everything built below see this tab's position. Later tabs
				// overwrite it, leaving the last position after the loop.
				getCoordinateSystem().set(axis, tabNo);
				// A copy rather than the shared list, so later coordinate changes do not alter
				// this tab's snapshot.
				tabSheets.get(tabsheet).add(new ArrayList<Integer>(getCoordinateSystem()));
				component = createTabSheet(cellSet, axis);	
				if(component!=null){
					component.setCaption(title);
					tabsheet.addComponent(component);	
					
					if (component instanceof CellSetFilterTable) {
						tabsheet.addComponent((CellSetFilterTable) component);
					}
				}
				tabNo++;
			}
			return tabsheet;
		} else {
			return createTable(cellSet);
		}
	}


	// Builds one table in its own vertical layout, adds it to tables and fills it through
	// initTableData. It then attaches listeners that publish row selections and save column order,
	// width and collapse state; the caller gets the layout, not the table.
	public Component createTable(DerivedCellSet cellSet) {

		final CellSetFilterTable table = new CellSetFilterTable();
		// The UI current at build time is kept so that receiveEvent handles REFRESH only when it
		// is called on that same UI.
		parentUi = UI.getCurrent();
		
		// create the layout for the table
		VerticalLayout tableLayout = new VerticalLayout();
		
		table.setImmediate(true);
		table.setMultiSelect(false);
        table.setColumnCollapsingAllowed(true); 
        table.setColumnReorderingAllowed(true);
        table.setId("table");
        table.setRowHeaderMode(RowHeaderMode.HIDDEN);
		table.setFilterDecorator(tableFilterDecorator);
		table.setFilterBarVisible(true);
		table.setSelectable(true);
		// set size
		table.setSizeFull();
		tableLayout.addComponent(table);
		tables.add(table);
		
		// set the initial table data
		initTableData(table, cellSet);
		
		// react on selected row event 
		table.addValueChangeListener(new Property.ValueChangeListener() {

			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				log.debug("valueChange {}", event);
				Object msg = null;
				Object id = null;
				String target = null;

				// The value is normally a single Integer row id. A one-element collection is
				// unwrapped, and anything else leaves selection at -1, which is treated as no
				// selection.
				Object value = table.getValue();
				int selection = -1;
				if (value instanceof Integer) {
					selection = (int) value;
				} else {
					if (value instanceof Collection && ((Collection) value).size() == 1) {
						value = ((Collection) value).iterator().next();
						if (value instanceof Integer) {
							selection = (int) value;
						}
					}
				}
		        // The row id is also the index into the primary keys, so row 3 selects the key at
		        // index 3.
		        List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Mgtin__ID__");
		        if(selection != -1 && !primaryListKeys.isEmpty()) {
					MPart part = getPart();
					Object idObj = primaryListKeys.get(selection);
	                // Removing before putting replaces the stored Mgtin id, which createComponents
	                // and manageSelection read back later.
	                SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mgtin.id", null);
					SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mgtin.id", idObj);
					isSelected = true;
					EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
							EventDispatcherCommand.SELECT,
							"net.pelnono.sample.pos.entities.Mgtin.id","net.pelnono.sample.pos.tables.Mgtin");
					evnt.addItem(EventDispatcherDataTag.ID, idObj);
					log.debug("sendEvent from Valuechange {}", evnt);
					eventDispatcher.sendEvent(evnt);
					// Every other alias with keys gets its own SELECT event carrying the key at
					// the same row index, so parts that listen on related entities follow the same
					// row.
					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						if (!"__Mgtin__ID__".equals(alias) && !datamartInstance.getPrimaryListKeys(alias).isEmpty() ) {
							String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName()+"."+datamartInstance.getPrimaryList().get(alias).getAttributeName();
							evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
									EventDispatcherCommand.SELECT,
									attribute,"net.pelnono.sample.pos.tables.Mgtin");
							idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
							SelectionStore.removeSelectionFromPerspectiveContext(part, attribute, null);
							SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
							evnt.addItem(EventDispatcherDataTag.ID, idObj);
							log.debug("sendEvent from Valuechange {}", evnt);
							eventDispatcher.sendEvent(evnt);
						}
					}				
		        } else {
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(),
							"net.pelnono.sample.pos.entities.Mgtin.id");
					// With no row selected, the stored selection is reset only when there are no
					// keys or an id is still stored; otherwise nothing is sent.
					if(primaryListKeys.isEmpty() || idSelectedObj != null) {
						MPart part = getPart();
						Object idCurrent = idSelectedObj;
						Object idObj = null;		
						// The reset value keeps the kind of the stored id: a String or UUIDHist id
						// becomes "xxx", an Integer id becomes -1, and anything else becomes null.
						if (idCurrent instanceof String || idCurrent instanceof UUIDHist) {
							idObj = "xxx";
						}
						if (idCurrent instanceof Integer) {
							idObj = -1;
						}
		                SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mgtin.id", null);
						SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mgtin.id", idObj);
						isSelected = false;
						EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
								EventDispatcherCommand.SELECT,
								"net.pelnono.sample.pos.entities.Mgtin.id","net.pelnono.sample.pos.tables.Mgtin");
						evnt.addItem(EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);
						for (String alias : datamartInstance.getPrimaryList().keySet()) {
							if (!"__Mgtin__ID__".equals(alias) && !datamartInstance.getPrimaryListKeys(alias).isEmpty() ) {
								String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName()+"."+datamartInstance.getPrimaryList().get(alias).getAttributeName();
								evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
										EventDispatcherCommand.SELECT,
										attribute,"net.pelnono.sample.pos.tables.Mgtin");
								// For each other alias, the type of its first key chooses the
								// reset value.
								idCurrent = datamartInstance.getPrimaryListKeys(alias).get(0);
								idObj = null;		
								if (idCurrent instanceof String || idCurrent instanceof UUIDHist) {
									idObj = "xxx";
								}
								if (idCurrent instanceof Integer) {
									idObj = -1;
								}
								SelectionStore.removeSelectionFromPerspectiveContext(part, attribute, null);
								SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
								evnt.addItem(EventDispatcherDataTag.ID, idObj);
								log.debug("sendDeselectEvent {}", evnt);
								eventDispatcher.sendEvent(evnt);
							}
						}
		        	} 
				}
				// The perspective's whole selection is dumped after every value change, whichever
				// branch ran.
				SelectionStore.dumpSelectionOfPerspective(getPart());
			}
		});
		
        table.addColumnCollapseListener(new ColumnCollapseListener() {
			
			@Override
			public void columnCollapseStateChange(ColumnCollapseEvent event) {
				Object columnId = event.getPropertyId();
				Object source = event.getSource();
				// The key is per class and column, so column 4 gives the class name followed by
				// ".4.collapsed". It is stored as "true" when the column is collapsed and removed
				// when the column is expanded.
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + "."
						+ columnId.toString() + ".collapsed";
				if (source instanceof CustomTable) {
					if (((CustomTable) source).isColumnCollapsed(columnId)) {
						user.addToProperties(propertyKey, "true");
					} else {
						user.removeFromProperties(propertyKey);
					}
				}
			}
		});

        table.addColumnReorderListener(new ColumnReorderListener() {
			
			@Override
			public void columnReorder(ColumnReorderEvent event) {
				Object source = event.getSource();
				// One key per class holds the whole column order.
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + "" + ".columns";
				if (source instanceof CellSetFilterTable) {
					Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
					Object[] visibleColumns = ((CellSetFilterTable) source).getVisibleColumns();
					// Maps each visible position to its column id. For example, columns 2, 0 and 1
					// shown in that order give {0=2, 1=0, 2=1}, which
					// tableSettingsByUserProperties reads back later.
					for (int i = 0; i < visibleColumns.length; i++) {
						Object visibleColumnKey = visibleColumns[i];
						visibleColumnsPositions.put(i, (Integer) visibleColumnKey);
					}
					if(visibleColumns!=null){
						log.debug("storePositions for table {}: {}", this.getClass().getCanonicalName(), visibleColumnsPositions);
						user.addToProperties(propertyKey, visibleColumnsPositions);
					}
				}
			}
		});

        table.addColumnResizeListener(new ColumnResizeListener() {
			
			@Override
			public void columnResize(ColumnResizeEvent event) {
				// The new width is stored as text per column and parsed back by
				// tableSettingsByUserProperties.
				int width = event.getCurrentWidth();
				Object columnId = event.getPropertyId();
				user.addToProperties(this.getClass().getEnclosingClass().getCanonicalName() + "."
						+ columnId.toString() + ".width", String.valueOf(width));
			}
		});
        
        table.setImmediate(true);

		return tableLayout;
	}
	
	// Marks the lookups of the three id columns as collapsed, then builds a new container from the
	// cell set, the shared coordinates and the lookups and gives it to the table. The user
	// settings come last because they work on the columns of the new container.
	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {
		
		attributeLookupMap.put("__MGTIN__ID__",new PropertyLookup(themeResourceService,dslMetadataService,blobService,user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__MPRODUCT__ID__",new PropertyLookup(themeResourceService,dslMetadataService,blobService,user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__MBUNDLE__ID__",new PropertyLookup(themeResourceService,dslMetadataService,blobService,user.getLocale()).setCollapseColumn(true));
	
		
		log.debug("initTableData");
		// set the indexed container with the calculated cellset
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext,attributeLookupMap, cellSet,coordinateSystem, false);
		// set the datasource for the table
		table.setContainerDataSource(dataSourceContainer);

		dataSourceContainer.addExtras(table);

		// set user properties for table
		tableSettingsByUserProperties(table);
	}
	
	// Restores the table's selected row from the stored Mgtin id, or resets the stored selection
	// when there are no primary keys.
	public void manageSelection(CellSetFilterTable table) {
		List<Object> primaryListKeys = datamartInstance
				.getPrimaryListKeys("__Mgtin__ID__");
		MPart part = getPart();
		Object idSelectedObj = SelectionStore
				.getSelectionFromPerspectiveContext(part,
						"net.pelnono.sample.pos.entities.Mgtin.id");				
		if (idSelectedObj != null && !primaryListKeys.isEmpty()) {
			// The id's index in the primary keys is its row id, matching how valueChange turns
			// rows into keys.
			int index = primaryListKeys.indexOf(idSelectedObj);
			if (index >= 0 && table.getItemIds().size() > 0) {
				if (table.containsId(index)) {
					table.setValue(index);
					int pl = table.getPageLength();
					// Scrolls so the selected row sits near the middle of the page. Index 40 with
					// a page length of 15 scrolls to row 33, while index 5 gives -2 and leaves the
					// table unscrolled.
					int newIndex = index - pl / 2;
					if (newIndex > 0) {
						table.setCurrentPageFirstItemIndex(newIndex);
					}
				}
				// Runs whenever the id was found and the table has rows, even when that row id is
				// not in the table.
				table.sanitizeSelection();
			}			
		} else if(primaryListKeys.isEmpty() || idSelectedObj != null) {
			Object idCurrent = idSelectedObj;
			Object idObj = null;		
			if (idCurrent instanceof String || idCurrent instanceof UUIDHist) {
				idObj = "xxx";
			}
			if (idCurrent instanceof Integer) {
				idObj = -1;
			}
			SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mgtin.id", null);
			SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mgtin.id", idObj);
			EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
					EventDispatcherCommand.SELECT,
					"net.pelnono.sample.pos.entities.Mgtin.id","net.pelnono.sample.pos.tables.Mgtin");
			evnt.addItem(EventDispatcherDataTag.ID, idObj);
			log.debug("sendDeselectEvent {}", evnt);
			eventDispatcher.sendEvent(evnt);
			// Other aliases with keys are reset as well, each one's first key choosing the value,
			// and a SELECT event is sent for each.
			for (String alias : datamartInstance.getPrimaryList().keySet()) {
				List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
				if (!"__Mgtin__ID__".equals(alias) && !pLKs.isEmpty() ) {
					DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
					String attribute = pL4alias.getEntityName()+"."+pL4alias.getAttributeName();
					evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
							EventDispatcherCommand.SELECT,
							attribute,"net.pelnono.sample.pos.tables.Mgtin");
					idCurrent = pLKs.get(0);
					idObj = null;		
					if (idCurrent instanceof String || idCurrent instanceof UUIDHist) {
						idObj = "xxx";
					}
					if (idCurrent instanceof Integer) {
						idObj = -1;
					}
					SelectionStore.removeSelectionFromPerspectiveContext(part, attribute, null);
					SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
					evnt.addItem(EventDispatcherDataTag.ID, idObj);
					log.debug("sendDeselectEvent {}", evnt);
					eventDispatcher.sendEvent(evnt);
				}
			}
    	} 
	}
	
	// Applies the stored column order, widths and collapse state. A stored order is used only when
	// it has one entry per visible column and differs from the identity order. A size mismatch or
	// a rejected order is replaced in the user properties by the identity order, so a stored map
	// of 5 entries against 6 visible columns becomes {0=0, ..., 5=5}.
	public void tableSettingsByUserProperties(CellSetFilterTable table) {
		Map<Object, Integer> visibleColumnsMap = user.getColumnUtil().getVisibleColumns(this.getClass().getCanonicalName() + ".columns");
		if (visibleColumnsMap != null) {
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;
			Set<Object> keySet = visibleColumnsMap.keySet();
			if (keySet.size() == table.getVisibleColumns().length) {
				resetStoredPositions = false;
				for (Object visibleColumnKey : keySet) {
					Integer colHash = visibleColumnsMap.get(visibleColumnKey);
					// One entry whose position differs from its column id is enough to treat the
					// order as changed.
					if (!((Integer) visibleColumnKey).equals(colHash)) {
						modifiedVisibleColumns = true;
						break;
					}
				}
				if (modifiedVisibleColumns) {
					try {
						// The map's values, in its iteration order, become the new column order.
						Object[] visibleColumns = visibleColumnsMap.values().toArray();
						table.setVisibleColumns(visibleColumns);
					} catch (IllegalArgumentException e) {
						log.error("tableSettingsByUserProperties: exception ignored", e);
						// A rejected column list falls through to the reset below.
						resetStoredPositions = true;
					}
				}
			}
			if (resetStoredPositions) {
				log.debug("resetStoredPositions for table {})", this.getClass().getCanonicalName());
				Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
				Object[] visibleColumns = table.getVisibleColumns();
				for (int i = 0; i < visibleColumns.length; i++) {
					Object visibleColumnKey = i;
					visibleColumnsPositions.put(i, (Integer) visibleColumnKey);
				}
				user.addToProperties(this.getClass().getCanonicalName() + ".columns", visibleColumnsPositions);
			}
		}

		for (Object visibleId : table.getVisibleColumns()) {
			String widthStr = user.getColumnUtil().getColumnWidth(this.getClass().getCanonicalName() + "." + visibleId.toString() + ".width");
			if (widthStr != null) {
				// NumberFormatException is an IllegalArgumentException, so a malformed stored
				// width is logged and skipped.
				try {
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch (IllegalArgumentException e) {
					log.debug("widthStr: {}", widthStr);
					log.error("tableSettingsByUserProperties: exception ignored", e);
				}
			}
		}

		String[] headers = table.getColumnHeaders();
		for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
			String collapsedColumn = user.getColumnUtil().getColumnCollapsed(this.getClass().getCanonicalName() + "." + propertyId + ".collapsed");
			try {
				// A column is collapsed when the user collapsed it, or when its integer id is
				// within the header range and its header contains "__ID__".
				if (collapsedColumn != null || ((int)propertyId >= 0 && (int)propertyId < headers.length && headers[(int)propertyId].contains("__ID__"))) {
					table.setColumnCollapsed(propertyId, true);
				}
			} catch (IllegalArgumentException e) {
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'", collapsedColumn, e);
			}
		}
	}
	
	// Updates the tables from a new limited fetch and then restores their selection. Any exception
	// is caught and logged with its stack trace, so a failed refresh is not passed back to the
	// caller.
	public void dataRefresh(EventDispatcherEvent event) {
		// While a row here is selected, events from a different perspective are ignored; events
		// without a perspective still refresh.
		if (isSelected && event != null && event.getPerspective() != null && !event.getPerspective().equals(getPerspective()) ) {
			log.debug("ignore refresh from different perspective due to selection");			
			return;		
		}
		try {
	     	// A caller may have no current UI, so the UI of the first table is made current for
	     	// the container and table calls below.
	     	if (UI.getCurrent() == null) {
				for (CellSetFilterTable table : tables) {
					UI.setCurrent(table.getUI());						
					break;
				}
			}
			
			// Tries an in-place update first; a missing container or a refused update falls back
			// to renderData.
			if(dataSourceContainer == null || !dataSourceContainer.updateContainer(getCellSet(true))) {
				log.debug("cannot update container - full refresh");
				renderData();
			}
			for (CellSetFilterTable table : tables) {							
				manageSelection(table);
			}
		} catch (Exception e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String exceptionDetails = sw.toString();
			log.error("table data refresh:{}", exceptionDetails);			
		}
	}

	// Returns true while getSelectById is false. Otherwise rendering needs at least one counted
	// filter. Every non-ID filter counts, and a mandatory one without selected data blocks
	// rendering unless a later ID filter with SQL counts and sets the flag back to true.
	public boolean renderAllowed() {
		if (getSelectById()) {
			boolean allOptionalOrSet = true;
			int cnt = 0;
			for (DatamartFilter filter : datamartInstance.getFilters()) {
				if (filter.getType() != FilterType.BY_ID && filter.getType() != FilterType.BY_HISTUUID) {
					cnt++;
					if (!filter.isOptional() && filter.getSelectedData().isEmpty()) {
						allOptionalOrSet = false;
					}
				} else {
					if ((filter.getType() == FilterType.BY_ID || filter.getType() == FilterType.BY_HISTUUID) && !filter.getSql().isEmpty()) {
						cnt++;
						allOptionalOrSet = true;	
					} 
				}
			}
			if (!(allOptionalOrSet && cnt > 0)) {
				return false;
			}
		}
		return true;
	}
	
	// Works only after createView. It passes the new locale to the decorator, the tables, the
	// lookups and the container, and retranslates the table description and the view label.
	@Override
	public void localeChanged(Locale locale) {
		if (initDone) {			
			
			tableFilterDecorator.setLocale(locale);
			for (CellSetFilterTable table : tables) {
				table.setLocale(locale);
				table.setDescription(dslMetadataService.translate(locale.toLanguageTag(), "gtin of product"));
			}	
			for (String key : attributeLookupMap.keySet()) {
				attributeLookupMap.get(key).setLocale(locale);
			}	
			if (dataSourceContainer != null) {
				dataSourceContainer.setLocale(locale);
			}				
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "Mgtin"));
		}
	}

	// Handles dispatcher events one at a time under eventSynchronizer. SELECT, REFRESH, SAVE and
	// DELETE ignore events sent by this table, and each command reacts only to the Mbundle, Mgtin
	// and Mproduct topics.
	@Override
	public void receiveEvent(EventDispatcherEvent event) {

		synchronized (eventSynchronizer) {
			String topic = event.getTopic();
			switch (event.getCommand()) {
			case SELECT: {
				MPerspective perspective = eclipseContext.get(MPerspective.class);
					if (perspective != null) {
						// The senders allowed for the active part come from its transient data; a
						// null list accepts every sender.
						ArrayList<String> allowedSenderParts = (ArrayList<String>) eclipseContext.getActive(MPart.class).getTransientData().get("accepted_senders");
						if ((event.getPerspective() == null || (perspective != null && event.getPerspective().equals(perspective)))
							&&
							((allowedSenderParts != null && allowedSenderParts.contains(event.getSender())) || allowedSenderParts == null)
							&&
							!event.getSender().equals("net.pelnono.sample.pos.tables.Mgtin")
							&&	
							filterGenerator.selectItem(event, getSelectById())) {
							// SELECT topics are the id attributes of the three entities; a match
							// re-renders the view.
							Boolean isTrue = false;
							isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.Mbundle.id");
							isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.Mgtin.id");
							isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.Mproduct.id");
							if (isTrue) {
								log.debug("case SELECT - sender:{}", event.getSender());
								renderData();
						}
					}
				}
				break;
			}
			case REFRESH:
				// REFRESH is handled only on the UI the tables were built in, and the cache is
				// cleared so the next fetch reads fresh data.
				if (!event.getSender().equals("net.pelnono.sample.pos.tables.Mgtin") && UI.getCurrent() == parentUi
						&&
						( 
						 topic.equals("net.pelnono.sample.pos.entities.Mbundle") ||
						 topic.equals("net.pelnono.sample.pos.entities.Mgtin") ||
						 topic.equals("net.pelnono.sample.pos.entities.Mproduct") ||
						 false)) {
					datamartInstance.clearCache();
					dataRefresh(event);
				}
				break;
			case SAVE:
			case DELETE:
					if (!event.getSender().equals("net.pelnono.sample.pos.tables.Mgtin") 
						&&
						( 
						 topic.equals("net.pelnono.sample.pos.entities.Mbundle") ||
						 topic.equals("net.pelnono.sample.pos.entities.Mgtin") ||
						 topic.equals("net.pelnono.sample.pos.entities.Mproduct") ||
						  false)) {
						datamartInstance.clearCache();
						// After the cache is cleared, the view refreshes only if the datamart
						// contains the saved or deleted id.
						if (datamartInstance.contains(event.getData().get(EventDispatcherDataTag.ID))) {							
									dataRefresh(event);
						}
				}
				break;
			case FINISHED:
					// The topic matches when it is a whole trailing part of an entity name. For
					// example, "Mgtin" and "entities.Mgtin" match the Mgtin entity, but "gtin"
					// does not, because a dot must come before it.
					if (("net.pelnono.sample.pos.entities.Mbundle"+"#").endsWith("."+topic+"#")
						||
						("net.pelnono.sample.pos.entities.Mgtin"+"#").endsWith("."+topic+"#")
						||
						("net.pelnono.sample.pos.entities.Mproduct"+"#").endsWith("."+topic+"#")
						||
						false) {
							dataRefresh(event);
					}	
				break;
			default:
				break;
			}
		}
	}

	// Sends a changed filter as a SELECT event whose topic is the filter name, carrying its
	// selected data, then refreshes this view; a null filter is ignored. If the event comes back,
	// receiveEvent ignores it because the sender is this table.
	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		if (changedFilter != null) {
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,
					EventDispatcherCommand.SELECT,changedFilter.getName(),"net.pelnono.sample.pos.tables.Mgtin");
			evnt.addData(changedFilter.getSelectedData());
			log.debug("sendEvent for filterchange {}", evnt);
			eventDispatcher.sendEvent(evnt);
			dataRefresh(evnt);
		}
	}
	
	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

}
