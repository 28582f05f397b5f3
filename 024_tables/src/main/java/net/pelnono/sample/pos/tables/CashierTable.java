/*
 * Shows the results of a Cashier datamart as nested tab sheets that end in filterable, selectable
 * tables, and keeps selection and data in step with other parts through the event dispatcher.
 * createView builds the layout, the datamart and its filter UI. createComponents copies stored id
 * selections into id filters, fetches a limited cell set and builds one tab sheet level per axis
 * above the last two, each ending in a table. A background full fetch runs when more rows remain.
 * Row selection goes into the perspective's SelectionStore and out as SELECT events, while
 * incoming events rerender or refresh the data. Column order, width and collapse state are saved
 * to and read back from user properties.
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
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

import net.pelnono.sample.pos.datamarts.CashierDatamart;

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

/**
 * Eclipse e4 view whose Vaadin content is rebuilt from the datamart. It listens for user locale
 * changes, dispatcher events and filter changes. The mutable fields below are shared by the
 * render, refresh, selection and background fetch paths.
 */
@SuppressWarnings("all")
public class CashierTable extends AbstractHybridVaaclipseView implements
		IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table,
		IDatamartFilterGenerator.FilterChangeListener {
	/**
	 * Logger name is the class name with the prefix "tables.".
	 */
	private static Logger log = LoggerFactory.getLogger("tables."
			.concat(CashierTable.class.getName()));

	/**
	 * Set at the end of createView. localeChanged does nothing before then, because the decorator,
	 * lookup map and layout manager are still null.
	 */
	private boolean initDone = false;
	/**
	 * True after this view publishes a row selection and false after it publishes a deselection.
	 * While true, dataRefresh ignores events from other perspectives.
	 */
	private boolean isSelected = false;

	private VerticalLayout parent;
	private UI parentUi;

	@Inject
	private IEclipseContext eclipseContext;

	@Inject
	private IUser user;

	@Inject
	private IEventDispatcher eventDispatcher;

	/**
	 * Holds one entry per cell set axis, each the index of the tab currently chosen on that axis.
	 * initTableData passes it to every CellSetIndexedContainer.
	 */
	private ArrayList<Integer> coordinateSystem; // create your own coordinate
													// system

	private IViewLayoutManager layoutManager; // we need a layout manager to
												// manage the layout of this
												// datamart script bases view

	@Inject
	private IDSLMetadataService dslMetadataService;

	@Inject
	private IBlobService blobService;


	/**
	 * Only read and written through getLastRefresh and setLastRefresh.
	 */
	private long lastRefresh = 0;
	private Object lastOwner;
	/**
	 * Monitor held by receiveEvent, so dispatcher events are handled one at a time.
	 */
	private Object eventSynchronizer = new Object();
	private CashierDatamart datamartInstance; // instance of the datamart
												// referenced in script
												// assigned to the parts's
												// context which is needed
												// on updates and other actions
												// from this view
	private IDatamartFilterGenerator filterGenerator;
	/**
	 * Copied from the datamart after each fetch. createComponents resets it to false once it has
	 * started the background full fetch.
	 */
	private boolean moreToLoad = false;
	private Component dataComponent; // the component rendered the selected role
										// "data" - aka "main" - which is
										// determined by the
										// table or crosstable role
	private boolean mustRefresh = false;
	/**
	 * Column lookups passed to each CellSetIndexedContainer. initTableData puts the id column
	 * entry, and localeChanged updates the locale of every entry.
	 */
	private HashMap<String, PropertyLookup> attributeLookupMap;
	/**
	 * For each TabSheet built by createTabSheet, holds one coordinateSystem snapshot per tab, in
	 * tab order. The tab change listener looks a snapshot up by the selected tab's position.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
	
	/**
	 * Container built by the most recent initTableData call. dataRefresh first tries to update it
	 * in place.
	 */
	private CellSetIndexedContainer dataSourceContainer;

	/**
	 * Cleared before every fetch and taken from the new cell set only when the fetch returns one.
	 */
	private OperativeDtoContainer operativeDtoContainer;

	/**
	 * Holds the tables built during the current render. createComponents clears it, and the
	 * background fetch, dataRefresh and localeChanged walk it.
	 */
	private ArrayList<CellSetFilterTable> tables;
	// Counts the limited fetches, so that a background fetch fills the tables only while no later one has replaced their data.
	private int limitedFetches;

	@Inject
	private IPresentationEngine renderingEngine;

	@Inject
	private IThemeResourceService themeResourceService;

	/**
	 * One decorator shared by all tables, so a locale change needs only one update here.
	 */
	private TableFilterDecorator tableFilterDecorator;

	private ByteArrayInputStream is = null;



	/**
	 * Injected constructor that passes the parent layout, context and application to the hybrid
	 * view base class.
	 */
	@Inject
	public CashierTable(VerticalLayout parent, IEclipseContext context,
			MApplication app) {
		super(parent, context, app);
	}

	/**
	 * Gets the coordinate system which has been introduced in order to
	 * determine the entry in the TabSheet, the Table or the CrossTable
	 * 
	 * @return
	 */
	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Fetches datamart results for the current operative DTO setup. A limited fetch returns the
	 * first chunk, and moreToLoad then reports whether more rows exist. The method is synchronized
	 * because both the UI thread and the background fetch thread call it.
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		if (limited) {
			// Example: the first render makes fetch 1 and captures fetchNo = 1. If dataRefresh
			// makes another limited fetch before the background fetch ends, the counter becomes 2
			// and the background result is dropped.
			limitedFetches++;
		}
		// clear the container (e.g. for changed attributes of existing dtos)
		operativeDtoContainer = null;
		
		// fetch the results
		DerivedCellSet cellSet = datamartInstance.getResults(limited,
				getTaskOperativeDtoClass(), getTaskInitialOperativeDtos());

		// Read after getResults so the flag belongs to this fetch.
		moreToLoad = datamartInstance.isMoreToLoad();
		if (cellSet != null) {
			// A null cell set leaves the container null. Callers treat a null cell set as no
			// access or no result.
			operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		return cellSet;
	}

	/**
	 * Focuses only the first table. Nothing happens before any table exists.
	 */
	@Focus
	public void setFocus() {
		if (tables != null && !tables.isEmpty()) {
			tables.get(0).focus();
		}
	}

	/**
	 * register this view as listener for locale, events and filter changes.
	 */
	@PostConstruct
	public void activate() {
		// Builds the view first. filterGenerator is only dereferenced after initView, so it must
		// already exist by then.
		super.initView();
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
		filterGenerator.addFilterChangeListener(this);
	}

	/**
	 * Removes the same three registrations that activate added, then lets the base class tear down
	 * the view.
	 */
	@PreDestroy
	public void deactivate() {
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		filterGenerator.removeFilterChangeListener(this);

		super.destroyView();
	}

	/**
	 * Sets up the state that every later step relies on: the table list, the filter decorator, the
	 * layout manager, the datamart, the filter generator and the coordinate, lookup and tab sheet
	 * maps. No data is fetched here.
	 */
	@Override
	public void createView(VerticalLayout parent) {
		// Publishes this view in the part context under IE4Table, so code that uses that context
		// can look it up by the interface.
		getContext().set(IE4Table.class, this);
		this.tables = new ArrayList<CellSetFilterTable>();
		tableFilterDecorator = new TableFilterDecorator(dslMetadataService,
				user.getLocale());
		// Waits 500 ms after typing before a filter text change is applied.
		tableFilterDecorator.setTextChangeTimeout(500);

		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();
		// create a specialized layoutmanager
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
		this.parent = parent;

		// create the datamart instance of this part
		datamartInstance = new CashierDatamart();
		// The datamart needs the user before any filter or result call.
		datamartInstance.setUser(user);
		
		// create setup for filters
		Boolean showCaption = ConfigurationServiceBinder
				.getConfigurationBoolean("Userinterface",
						"Table net.pelnono.sample."
								+ "pos.tables.Cashier showCaption", false);
		// The caption flag comes from the "Userinterface" configuration and defaults to false when
		// unset.
		filterGenerator = new DatamartFilterGenerator(datamartInstance, getContext(), showCaption, 10);
		// Places the filter widgets into the layout manager, above the data area that
		// createComponents fills.
		filterGenerator.createUIFilters(layoutManager);
		
		coordinateSystem = new ArrayList<Integer>();
		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
		// From here on localeChanged may touch the fields created above.
		initDone = true;
	}

	/**
	 * Renders the data area. It first fills id filters from the stored selection, then decides
	 * whether a query may run. It fetches a limited cell set, starts a background full fetch if
	 * needed and builds the tab sheet and table tree. On a null cell set it shows the translated
	 * security message instead.
	 */
	@Override
	public void createComponents() {
		// check whether an __Entity__Id__ filter is present and needs to be set
		// as selection in order
		// trigger a proper rendering
		boolean render = false;
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		// Index of the last filter. In select-by-id mode every filter except the last may be
		// treated as an id filter.
		final int lastindex = filters.size()-1;
		for (DatamartFilter filter : datamartInstance.getFilters()) {
			// getSelectById returns false in this class, so in practice only filters flagged
			// isSelectbyid pass this test.
			if (filter.isSelectbyid()
					|| (getSelectById() && filters.lastIndexOf(filter) != lastindex)) {
				if (filter.getType() == DatamartFilter.FilterType.BY_ID || 
						filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
					for (DatamartPrimary primary : datamartInstance
							.getPrimaryList().values()) {
						// Matches a primary whose entity name ends with "." plus the filter's
						// entity name, for example a qualified name ending in ".Cashier" for a
						// filter entity "Cashier".
						if (primary.getEntityName().endsWith("."+filter.getEntityName())) {
							// Cleared first, so a primary without a stored selection leaves the
							// filter with empty SQL.
							filter.setSql("");
							String key = primary.getEntityName() + "."+primary.getAttributeName();
							// The stored selection is keyed by entity name plus "." plus attribute
							// name, the same key format that the value change listener writes.
							Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(
									this.getPart(), key);
							if (idSelectedObj != null) {
								if (idSelectedObj instanceof Integer) {
									// Example: Integer 42 becomes the literal 42.
									filter.setSql(((Integer) idSelectedObj).toString());
								} else if (idSelectedObj instanceof String) {
									// Quoted as an SQL string with embedded quotes doubled.
									// Example: O'Neil becomes 'O''Neil'.
									filter.setSql("'"+((String) idSelectedObj).replace("'", "''")+"'");
								} else if (idSelectedObj instanceof UUIDHist) {
									filter.setSql("'"+String.valueOf(((UUIDHist)idSelectedObj).id).replace("'", "''")+"'");
								} else {
									filter.setSql("");
								}
								// Any stored selection forces rendering, even an unsupported type
								// whose SQL stays empty.
								render = true;
							}
						}
					}
				}
			}
		}
		// check to run a query and render the datamart script based view
		if (render || renderAllowed()) {
			// The first fetch is limited, so the view can show rows before the full result
			// arrives.
			DerivedCellSet cellSet = getCellSet(true);
			// Returns before the data area is cleared, so the message is added next to whatever it
			// already holds.
			if (cellSet == null) {
				// here you can prompt some special message if needed
				promptSecurityMessage(
						dslMetadataService.translate(user.getLocale()
								.toLanguageTag(), "securityMessage"), layoutManager.getDataArea());
				return;
			}
			// Old tables, coordinates and the table list are cleared together, because rebuilding
			// recreates all three.
			layoutManager.getDataArea().removeAllComponents();
			getCoordinateSystem().clear();
			tables.clear();
			if (cellSet != null) {
				if (moreToLoad) {
					// The UI is captured here because the worker thread has no current UI.
					// UI.access then runs the table update under that UI's session lock.
					final UI fetchUi = UI.getCurrent();
					// Snapshot of the fetch counter, compared later to spot a newer limited fetch.
					final int fetchNo = limitedFetches;
					Runnable backgroundFetch = new Runnable() {
						@Override
						public void run() {
							// The full fetch runs off the UI thread. getCellSet is synchronized,
							// so it cannot overlap a refresh fetch.
							final DerivedCellSet cellSetAll = getCellSet(false);
							fetchUi.access(new Runnable() {
								@Override
								public void run() {
									// Drops this result when another limited fetch has replaced
									// the table data since this render.
									if (fetchNo != limitedFetches) {
										return;
									}
									// Refills every table with the full cell set and restores the
									// stored selection on each.
									for (final CellSetFilterTable table : tables) {
										initTableData(table, cellSetAll);
										manageSelection(table);
										filterGenerator.addFilterChangeListener(CashierTable.this);
									}
								}
							});
						}
					};
					Thread thread = new Thread(backgroundFetch);
					thread.start();
					// Clearing the flag keeps later code from starting a second full fetch for
					// this render.
					moreToLoad = false;
				} else {
					// With no background fetch pending, the view subscribes to filter changes
					// right away.
					filterGenerator.addFilterChangeListener(this);
				}
				// Every axis starts at tab 0. createTabSheet overwrites the entries as it builds
				// each tab.
				for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
					getCoordinateSystem().add(0);
				}
				if (dataComponent != null) {
					layoutManager.getDataArea().removeComponent(dataComponent);
					dataComponent = null;
				}
				// The last two axes form the rows and columns of each table, so fewer than two
				// cannot be shown.
				if (cellSet.getAxes().size() < 2) {
					log.error("at least 2 axes from referenced datamart Cashier are needed to render Cashier");
					return;
				}
				// The axis count tells createTabSheet how many tab sheet levels to nest before
				// building tables.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
				if (dataComponent != null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					layoutManager.getDataArea().addComponent(dataComponent);
					// An expand ratio of 1 lets the data component take all the free space in the
					// data area.
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1);
				}

			} else {
				// here you can prompt some special message if needed
				log.error("referenced datamart "
						+ "Cashier" + " generates no results");
			}
		}

	}

	public void setEnableManualInput(boolean manualInput) {
		// not possible in scripted version
	}

	public void setInput(Object dto) {
		// nothing to do as the content depends on an external datamart
	}

	/**
	 * Always false, so renderAllowed returns true and select-by-id handling depends only on each
	 * filter's own flag.
	 */
	private boolean getSelectById() {
		return false;
	}
	
	/**
	 * Reads the session from the injected Eclipse context. The result may be null if none is set
	 * there.
	 */
	public ISession getSession() {
		ISession session = eclipseContext.get(
				ISession.class);
		return session;
	}

	/**
	 * Creates a table out of the cell set or a sub tab sheet based on the given
	 * axis no. representing the number of nested tab sheets needed in order to
	 * display a cross table or a simple table for the last two axis.
	 * 
	 * @param cellSet
	 * @param axisNo
	 * @return
	 */
    @SuppressWarnings("unchecked")
	public Component createTabSheet(final DerivedCellSet cellSet, Integer axisNo) {
		// axisNo counts the axes not yet split into tabs. At 2 a table is built. Example: with 3
		// axes, one TabSheet over axis index 2 holds a table per position. With 4 axes, a TabSheet
		// over axis 3 holds TabSheets over axis 2, and these hold the tables.
		Component component = null;
		if (axisNo != 2) {
			// Zero-based index of the axis that this tab sheet level splits into tabs.
			Integer axis = axisNo-1;
			// Create TabSheet
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();

			// track the coordinates of the selected tab
			tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {
				@Override
				public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
					// Only sheets registered by this method carry coordinate snapshots.
					if (tabSheets.containsKey(event.getTabSheet())) {
						getCoordinateSystem().clear();
						// Replaces the whole coordinate list in place. Containers that hold the
						// same list object see the new coordinates.
						getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
					}
				}

				// Follows selected tabs down through nested sheets to the innermost sheet. It
				// returns the snapshot stored at that sheet's selected tab position.
				private Collection<? extends Integer> getCoordinates(
						TabSheet tabsheet) {
					if (!(tabsheet.getSelectedTab() instanceof TabSheet)) {
						int index = tabsheet.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
						return tabSheets.get(tabsheet).get(index);
					} else {
						return getCoordinates((TabSheet)tabsheet.getSelectedTab());
					}
				}
			});
			// Registered before its tabs are built, so the tab snapshots below can be appended in
			// tab order.
			tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;
			// One tab per axis position. The title joins the translated captions of the position's
			// members with " / ". For example, members "North" and "Shop" give "North / Shop".
			for (DerivedPosition column : tabAxis.getPositions()) {
				String title = null;
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						title = dslMetadataService.translate(
								user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title += " / "+dslMetadataService.translate(
								user.getLocale().toLanguageTag(), member.getCaption());
					}
				}
				// Fixes this axis to the current tab before recursing, so the nested sheets and
				// tables are built for this slice.
				getCoordinateSystem().set(axis, tabNo);
				// Copies the list, because coordinateSystem keeps changing as later tabs are
				// built.
				tabSheets.get(tabsheet).add(new ArrayList<Integer>(getCoordinateSystem()));
				// Recurses with axis, which is one less than axisNo, and so moves one level closer
				// to a table.
				component = createTabSheet(cellSet, axis);
				if (component != null) {
					component.setCaption(title);
					tabsheet.addComponent(component);
					if (component instanceof CellSetFilterTable) {
						tabsheet.addComponent((CellSetFilterTable)component);
					}
				}
				tabNo++;
			}
			// Once all positions are added, the coordinate entry for this axis holds the last tab
			// index.
			return tabsheet;
		} else {
			return createTable(cellSet);
		}
	}


	/**
	 * Creates a (certainly filtered) table view of the given CellSet and fills
	 * it with data from the data source container.
	 * 
	 * @param cellSet
	 * @return
	 */
	public Component createTable(DerivedCellSet cellSet) {
		// Create Tableview with cellSet
		final CellSetFilterTable table = new CellSetFilterTable();

		// Remembers the UI the tables were built in. The REFRESH handler compares the current UI
		// to it.
		parentUi = UI.getCurrent();
		VerticalLayout tableLayout = new VerticalLayout();

		table.setImmediate(true);

		// Single selection only. The value change listener still accepts a one-element collection.
		table.setMultiSelect(false);

		table.setColumnCollapsingAllowed(true);
		table.setColumnReorderingAllowed(true);

		table.setId("table");
		table.setRowHeaderMode(CustomTable.RowHeaderMode.HIDDEN);
		table.setFilterDecorator(tableFilterDecorator);

		// The filter bar starts hidden, even though every table has the decorator.
		table.setFilterBarVisible(false);
		table.setSelectable(true);


		table.setSizeFull();

		tableLayout.addComponent(table);
		// Registered before its data is set, so a background fetch that finishes later refills
		// this table too.
		tables.add(table);

		// Fills the table from the cell set at the current coordinates and applies the stored
		// column settings.
		initTableData(table, cellSet);

		// On a row selection, publishes the keys of that row for the Cashier id and every other
		// primary alias. On a deselection, publishes substitute values of matching type. Each key
		// goes both into the perspective SelectionStore and into a SELECT event.
		table.addValueChangeListener(new Property.ValueChangeListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				log.debug("valueChange {}", event);
				Object msg = null;
				Object id = null;
				String target = null;
				// The selection is an Integer item id or a one-element collection. Anything else
				// leaves -1, which is handled as a deselection.
				Object value = table.getValue();
				int selection = -1;
				if (value instanceof Integer) {
					selection = (Integer)value;
				} else if (value instanceof Collection && ((Collection<Integer>)value).size() == 1) {
					value = ((Collection<Integer>)value).iterator().next();
					if (value instanceof Integer) {
						selection = (Integer)value;
					}
				}
				// The row item id is used as a position in this key list. Example: row 3 publishes
				// primaryListKeys.get(3).
				List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Cashier__ID__");
				if (selection != -1 && !primaryListKeys.isEmpty()) {
					// acquire the part of this view
					MPart part = getPart();
					
					int selID = selection;
					id = primaryListKeys.get(selID);
					
					// just in case another view row has been deselected earlier
					SelectionStore.removeSelectionFromPerspectiveContext(
								part,
								"net.pelnono.sample.pos.entities.Cashier.id",
								null);
					// The earlier value is removed before the new key is put.
					SelectionStore.putSelectionToPerspectiveContext(
								part,
								"net.pelnono.sample.pos.entities.Cashier.id",
								id);
					
					// Marks this view as the selection owner, which makes dataRefresh ignore
					// refresh events from other perspectives.
					isSelected = true;
					// The sender name is the one that receiveEvent and the SAVE, DELETE and
					// REFRESH handlers compare against to skip this view's own events.
					EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(
							MPerspective.class),
							EventDispatcherEvent.EventDispatcherCommand.SELECT,
							"net.pelnono.sample.pos.entities.Cashier.id",
							"net.pelnono.sample.pos.tables.Cashier");
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID,
							id);
					log.debug("sendEvent from Valuechange {}", evnt);
					eventDispatcher.sendEvent(evnt);
					// Every other alias that has keys gets the same row's key, published under its
					// entity and attribute topic.
					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						if (!"__Cashier__ID__".equals(alias) && !datamartInstance.getPrimaryListKeys(alias).isEmpty()) {
							String attribute = datamartInstance
									.getPrimaryList().get(alias).getEntityName() + "." + datamartInstance.getPrimaryList()
									.get(alias).getAttributeName();
							evnt = new EventDispatcherEvent(getContext().get(
									MPerspective.class),
									EventDispatcherEvent.EventDispatcherCommand.SELECT,
									attribute,
									"net.pelnono.sample.pos.tables.Cashier");
							id = datamartInstance.getPrimaryListKeys(alias).get(selID);
								SelectionStore.removeSelectionFromPerspectiveContext(
										part,
										attribute,
										null);
								SelectionStore.putSelectionToPerspectiveContext(
										part,
										attribute,
										id);
							evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID,
									id);
							log.debug("sendEvent from Valuechange {}", evnt);
							eventDispatcher.sendEvent(evnt);
						}
					}
				} else {
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(
							CashierTable.this.getPart(),
							"net.pelnono.sample.pos.entities.Cashier.id");
		
					// Here no row is selected, or no keys exist. A deselection is published only
					// when the key list is empty or a stored selection exists.
					if (primaryListKeys.isEmpty() || idSelectedObj != null) {
		
						// acquire the part of this view
						MPart part = getPart();
						
						// The stored id is replaced by a value of the same kind: "xxx" for String
						// or UUIDHist, -1 for Integer and null for anything else.
						id = idSelectedObj;
						Object myid = null;
						if (id instanceof String) {
							myid = "xxx";
						}
						if (id instanceof UUIDHist) {
							myid = "xxx";
						}
						if (id instanceof Integer) {
							myid = -1;
						}
						// just in case another view row has been deselected earlier
						SelectionStore.removeSelectionFromPerspectiveContext(
									part,
									"net.pelnono.sample.pos.entities.Cashier.id",
									null);
						SelectionStore.putSelectionToPerspectiveContext(
									part,
									"net.pelnono.sample.pos.entities.Cashier.id",
									myid);
		
						isSelected = false;
						EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(
								MPerspective.class),
								EventDispatcherEvent.EventDispatcherCommand.SELECT,
								"net.pelnono.sample.pos.entities.Cashier.id",
								"net.pelnono.sample.pos.tables.Cashier");
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID,
								myid);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);
						for (String alias : datamartInstance.getPrimaryList().keySet()) {
							if (!"__Cashier__ID__".equals(alias) && !datamartInstance.getPrimaryListKeys(alias).isEmpty()) {
								String attribute = datamartInstance
										.getPrimaryList().get(alias).getEntityName() + "." + datamartInstance.getPrimaryList()
										.get(alias).getAttributeName();
								evnt = new EventDispatcherEvent(getContext().get(
										MPerspective.class),
										EventDispatcherEvent.EventDispatcherCommand.SELECT,
										attribute,
										"net.pelnono.sample.pos.tables.Cashier");
								// The first key of each alias only decides the type of the
								// substitute value.
								id = datamartInstance.getPrimaryListKeys(alias).get(0);
								myid = null;
								if (id instanceof String) {
									myid = "xxx";
								}
								if (id instanceof UUIDHist) {
									myid = "xxx";
								}
								if (id instanceof Integer) {
									myid = -1;
								}
									SelectionStore.removeSelectionFromPerspectiveContext(
											part,
											attribute,
											null);
									SelectionStore.putSelectionToPerspectiveContext(
											part,
											attribute,
											myid);
								evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID,
										myid);
								log.debug("sendDeselectEvent {}", evnt);
								eventDispatcher.sendEvent(evnt);
							}
						}
					}
				}
				// Dumps the perspective's stored selections for every value change, selected or
				// not.
				SelectionStore.dumpSelectionOfPerspective(
							CashierTable.this.getPart());
			}
		});
		table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {
			@Override
			public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent event) {
				Object columnId = event.getPropertyId();
				Object source = event.getSource();
				// store the collapsed state of the column in the user properties
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName()+"."+columnId.toString()+".collapsed";
				if (source instanceof CustomTable) {
					if (((CustomTable)source).isColumnCollapsed(columnId)) {
						user.addToProperties(propertyKey, "true");
					} else {
						user.removeFromProperties(propertyKey);
					}
				}
			}
		});
		// Stores the new column order as a map from position to column id. The cast assumes
		// Integer column ids.
		table.addColumnReorderListener(new CustomTable.ColumnReorderListener() {
			@Override
			public void columnReorder(CustomTable.ColumnReorderEvent event) {
				Object source = event.getSource();
				// store the column positions in the user properties
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName()+".columns";
				if (source instanceof CellSetFilterTable) {
					Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
					Object[] visibleColumns = ((CellSetFilterTable)source).getVisibleColumns();

					for (int i = 0; i < visibleColumns.length; i++) {
						Object visibleColumnKey = visibleColumns[i];
						// Example: visible columns [2, 0, 1] are stored as {0:2, 1:0, 2:1}.
						visibleColumnsPositions.put(i, (Integer)visibleColumnKey);
					}
	
					if (visibleColumns != null) {
						// Here this.getClass() is the anonymous listener class, which only affects
						// the log text.
						log.debug("storePositions for table {}: {}", this.getClass().getCanonicalName(), visibleColumnsPositions);
						user.addToProperties(propertyKey, visibleColumnsPositions);
					}
				}
			}
		});
		// Saves each resized width under CashierTable's canonical name plus the column id plus
		// ".width".
		table.addColumnResizeListener(new CustomTable.ColumnResizeListener() {
			@Override
			public void columnResize(CustomTable.ColumnResizeEvent event) {
				int width = event.getCurrentWidth();
				Object columnId = event.getPropertyId();
				user.addToProperties(this.getClass().getEnclosingClass().getCanonicalName()+"."+columnId.toString()+".width", String.valueOf(width));
			}
		});
		table.setImmediate(true);
		// Returns the wrapping layout, not the table itself.
		return tableLayout;
	}

	/**
	 * Rebuilds the container for one table from a cell set. It uses the current coordinates and
	 * the lookup map, and then reapplies the saved column settings.
	 */
	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {
		// The same key is put on every call, so the map holds one id lookup, which also collapses
		// the id column.
		attributeLookupMap
				.put("__CASHIER__ID__",
						new PropertyLookup(themeResourceService, dslMetadataService, blobService, user
								.getLocale()).setCollapseColumn(true));

		log.debug("initTableData");
		// A new container on every call. The field ends up holding the container of the last table
		// filled.
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap,
				cellSet, coordinateSystem, false);
		table.setContainerDataSource(dataSourceContainer);
		dataSourceContainer.addExtras(table);
		// assign table settings depending of user properties
		tableSettingsByUserProperties(table);
	}

	/**
	 * Restores the stored Cashier id as the table selection. When the id alias has no keys, it
	 * publishes deselection values to the store and the dispatcher instead.
	 */
	public void manageSelection(CellSetFilterTable table) {
		List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Cashier__ID__");

		MPart part = CashierTable.this.getPart();
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(
				part,
				"net.pelnono.sample.pos.entities.Cashier.id");
		if (idSelectedObj != null && !primaryListKeys.isEmpty()) {
			// The key's position in the list is the row item id, matching how the value change
			// listener maps rows to keys.
			int index = primaryListKeys.indexOf(idSelectedObj);
			if (index >= 0 && table.getItemIds().size() > 0) {
				if(table.containsId(index)) {
					table.setValue(index);
					int pl = table.getPageLength();
					// Scrolls the row to mid-page. Example: page length 15 and index 40 give first
					// item 33. Index 7 gives 0, which is not above 0, so the view does not scroll.
					int newIndex =  index - (pl/2);
					if (newIndex > 0) table.setCurrentPageFirstItemIndex(newIndex);
				}
				table.sanitizeSelection();
			}
		} else if (primaryListKeys.isEmpty() || idSelectedObj != null) {
			Object id = idSelectedObj;
			Object myid = null;
			if (id instanceof String) {
				myid = "xxx";
			}
			if (id instanceof UUIDHist) {
				myid = "xxx";
			}
			if (id instanceof Integer) {
				myid = -1;
			}
			// just in case another view row has been deselected earlier
			SelectionStore.removeSelectionFromPerspectiveContext(
						part,
						"net.pelnono.sample.pos.entities.Cashier.id",
						null);
			SelectionStore.putSelectionToPerspectiveContext(
						part,
						"net.pelnono.sample.pos.entities.Cashier.id",
						myid);

			EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(
					MPerspective.class),
					EventDispatcherEvent.EventDispatcherCommand.SELECT,
					"net.pelnono.sample.pos.entities.Cashier.id",
					"net.pelnono.sample.pos.tables.Cashier");
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID,
					myid);
			log.debug("sendDeselectEvent {}", evnt);
			eventDispatcher.sendEvent(evnt);
			for (String alias : datamartInstance.getPrimaryList().keySet()) {
				List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
				if (!"__Cashier__ID__".equals(alias) && !pLKs.isEmpty()) {
					DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
					String attribute = pL4alias.getEntityName() + "." + pL4alias.getAttributeName();
					evnt = new EventDispatcherEvent(getContext().get(
							MPerspective.class),
							EventDispatcherEvent.EventDispatcherCommand.SELECT,
							attribute,
							"net.pelnono.sample.pos.tables.Cashier");
					// The first key of each other alias only decides the type of the substitute
					// value.
					id = pLKs.get(0);
					myid = null;
					if (id instanceof String) {
						myid = "xxx";
					}
					if (id instanceof UUIDHist) {
						myid = "xxx";
					}
					if (id instanceof Integer) {
						myid = -1;
					}
					SelectionStore.removeSelectionFromPerspectiveContext(
								part,
								attribute,
								null);
					SelectionStore.putSelectionToPerspectiveContext(
								part,
								attribute,
								myid);
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID,
							myid);
					log.debug("sendDeselectEvent {}", evnt);
					eventDispatcher.sendEvent(evnt);
				}
			}
		}
	}

	/**
	 * Applies the saved column order, widths and collapse flags. All keys start with this class's
	 * canonical name, followed by ".columns", ".<id>.width" or ".<id>.collapsed".
	 */
	public void tableSettingsByUserProperties(CellSetFilterTable table) {
		Map<Object, Integer> visibleColumnsMap = user.getColumnUtil().getVisibleColumns(this.getClass().getCanonicalName()+".columns");
		if (visibleColumnsMap != null) {
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;
			Set<Object> keySet = visibleColumnsMap.keySet();
			
			// The saved order applies only when its size equals the current visible column count.
			// Otherwise the stored order is reset.
			if (keySet.size() == table.getVisibleColumns().length) {
				resetStoredPositions = false;
				for (Object visibleColumnKey : keySet) {
					Integer colHash = visibleColumnsMap.get(visibleColumnKey);
					// A map where every position maps to itself means the default order, so
					// nothing is set. Example: {0:0, 1:2, 2:1} counts as changed.
					if (!((Integer)visibleColumnKey).equals(colHash)) {
						modifiedVisibleColumns = true;
						break;
					}
				}
				if (modifiedVisibleColumns) {
					try {
						Object[] visibleColumns = visibleColumnsMap.values().toArray();
						table.setVisibleColumns(visibleColumns);
					} catch (IllegalArgumentException e) {
						log.error("tableSettingsByUserProperties: exception ignored", e);
						resetStoredPositions = true;
					}
				}
			}
			// The reset writes the identity order, for example {0:0, 1:1, 2:2} for three columns.
			if (resetStoredPositions) {
				log.debug("resetStoredPositions for table {})", this.getClass().getCanonicalName());
				Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
				Object[] visibleColumns = table.getVisibleColumns();

				for (int i = 0; i < visibleColumns.length; i++) {
					visibleColumnsPositions.put(i, i);
				}

				user.addToProperties(this.getClass().getCanonicalName()+".columns", visibleColumnsPositions);
			}
		}

		for (Object visibleId : table.getVisibleColumns()) {
			String widthStr = 
				user.getColumnUtil().getColumnWidth(this.getClass().getCanonicalName()+"."+visibleId.toString()+".width");
			if (widthStr != null) {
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
			String collapsedColumn = user.getColumnUtil().getColumnCollapsed(this.getClass().getCanonicalName()+"."+propertyId+".collapsed");
			try {
				// A column collapses when a flag is saved for it or when its header contains
				// "__ID__". The index check keeps the header lookup inside the array.
				if (collapsedColumn != null || (((Integer)propertyId) >= 0 && ((Integer)propertyId) < headers.length) && headers[(Integer)propertyId].contains("__ID__")) {
					table.setColumnCollapsed(propertyId, true);
				}
			} catch (IllegalArgumentException e) {
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'", collapsedColumn, e);
			}
		}

	}

	/**
	 * Brings the tables up to date after an event. It tries an in-place container update first,
	 * falls back to renderData and then reapplies the stored selection. Any exception is logged
	 * with its stack trace, not thrown.
	 */
	public void dataRefresh(EventDispatcherEvent event) {
		// While this view owns a selection, events from another perspective cannot change its
		// rows.
		if (isSelected && event!= null && event.getPerspective() != null && !event.getPerspective().equals(getPerspective())) {
			log.debug("ignore refresh from different perspective due to selection");
			return;
		}
		try {
			// On a thread with no current UI, the UI of the first table is set as current before
			// any Vaadin work.
			if (UI.getCurrent() == null) {
				for (CellSetFilterTable table : tables) {
					UI.setCurrent(table.getUI());
					break;
				}
			}
			// The limited fetch raises limitedFetches, so any background full fetch still running
			// will drop its result.
			if (dataSourceContainer == null || !dataSourceContainer.updateContainer(getCellSet(true))) {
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

	/**
	 * Decides whether createComponents may run a query without a stored id selection. In
	 * select-by-id mode, at least one filter must count: a non-id filter, or an id filter with SQL
	 * set. Every required non-id filter must have selected data, unless a later id filter with SQL
	 * sets the flag back to true.
	 */
	public boolean renderAllowed() {
		if (getSelectById()) {
			boolean allOptionalOrSet = true;
			int cnt = 0;
			for (DatamartFilter filter : datamartInstance.getFilters()) {
				if (filter.getType() != DatamartFilter.FilterType.BY_ID && 
						filter.getType() != DatamartFilter.FilterType.BY_HISTUUID) {
					cnt++;
					if (!filter.isOptional()) {
						if (filter.getSelectedData().isEmpty()) {
							allOptionalOrSet = false;
						}
					}
				} else {
					if ((filter.getType() == DatamartFilter.FilterType.BY_ID || 
							filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) 
							&& !filter.getSql().isEmpty()) {
						cnt++;
						allOptionalOrSet = true;
					}
				}
			}
			if (allOptionalOrSet && cnt > 0) {
				return true;
			} 
			return false;
		} 
		return true;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void localeChanged(Locale locale) {

		// Ignored before createView has built the decorator, lookup map and layout manager.
		if (initDone) {
			tableFilterDecorator.setLocale(locale);
			for (final CellSetFilterTable table : tables) {
				table.setLocale(locale);
			}
			for (String key : attributeLookupMap.keySet()) {
				attributeLookupMap.get(key).setLocale(locale);
			}
			if (dataSourceContainer != null) {
				dataSourceContainer.setLocale(locale);
			}
			// set caption
			layoutManager.setLabelValue(dslMetadataService.translate(
					locale.toLanguageTag(), "Cashier"));
		}
		
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		// The switch runs under the lock, so events are processed one after another.
		synchronized (eventSynchronizer) {
			String topic = event.getTopic();
	
			switch (event.getCommand()) {
			case SELECT: {
				// skip events from other perspectives, not accepted senders or this view itself
				MPerspective perspective = eclipseContext.get(
						MPerspective.class);
				if (perspective != null) {
					// The active part may list accepted senders in its transient data. When the
					// list is absent, any sender passes this check.
					@SuppressWarnings("unchecked")
					ArrayList<String> allowedSenderParts = (ArrayList<String>) eclipseContext.getActive(
							MPart.class).getTransientData().get("accepted_senders");
					// Skips events from another perspective, from senders missing from a present
					// accepted list, and from this view itself.
					if ((event.getPerspective() != null && (perspective == null || !event
							.getPerspective().equals(perspective)))
							|| ((allowedSenderParts == null || !allowedSenderParts.contains(event.getSender())) && allowedSenderParts != null)
							|| event.getSender().equals("net.pelnono.sample.pos.tables.Cashier")) {
						break;
					}
					// The filter generator applies the event to its filters. When it returns
					// false, nothing is rerendered.
					if (!filterGenerator.selectItem(event,getSelectById())) break;
					Boolean isTrue = false;
					// The view rerenders only for selections of the Cashier id.
					isTrue = isTrue
							|| topic.equals("net.pelnono.sample.pos.entities.Cashier.id");
					if (isTrue) {
						log.debug("case SELECT - sender:{}", event.getSender());
						renderData();
					}
				}
				break;
			}
			case FINISHED:
		        // Matches when the topic is a dot-separated suffix of the entity name. Example:
		        // "Cashier" and "pos.entities.Cashier" match, but "Cash" does not.
		        if (("net.pelnono.sample.pos.entities.Cashier#").endsWith("."+topic+"#")) {
					dataRefresh(event);
		        }
		        break;
			case SAVE:
			case DELETE:
				if (!event.getSender().equals("net.pelnono.sample.pos.tables.Cashier")) {
					if (topic.equals("net.pelnono.sample.pos.entities.Cashier")) {
						// The cache is cleared for any save or delete of this entity, but the view
						// refreshes only when the changed id is in the datamart.
						datamartInstance.clearCache();
						if (datamartInstance.contains(event.getData().get(
								EventDispatcherEvent.EventDispatcherDataTag.ID))) {
							dataRefresh(event);
						}
					}
				}
				break;
			case REFRESH:
				if (!event.getSender().equals("net.pelnono.sample.pos.tables.Cashier")) {
					// Refreshes only on the UI thread that built the tables.
					if (UI.getCurrent() == parentUi) {
						if (topic.equals("net.pelnono.sample.pos.entities.Cashier")) {
							datamartInstance.clearCache();
							dataRefresh(event);
						}
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Broadcasts the changed filter's selected data as a SELECT event, using the filter name as
	 * the topic. It then refreshes this view's own data. A null filter is ignored.
	 */
	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		if (changedFilter != null) {
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective, EventDispatcherEvent.EventDispatcherCommand.SELECT,
					changedFilter.getName(), "net.pelnono.sample.pos.tables.Cashier");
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
