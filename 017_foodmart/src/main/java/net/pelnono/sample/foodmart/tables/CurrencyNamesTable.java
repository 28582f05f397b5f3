/*
 * Shows the results of the CurrencyNames datamart as a Vaadin table inside an Eclipse e4 part, and
 * keeps that table in step with the perspective's selections and filters. createView builds the
 * layout, the datamart and its UI filters. createComponents fetches a limited cell set and builds
 * nested tab sheets down to a table; when the datamart reports more rows, it fetches the full set
 * on a background thread and pushes it into the tables through UI.access. Row selections are
 * written to the perspective's SelectionStore and broadcast as SELECT events, while incoming
 * events and filter changes lead to renderData or dataRefresh. Fields such as coordinateSystem,
 * tables, dataSourceContainer and limitedFetches carry state between these steps, and column
 * order, widths and collapsed state are stored in the user's properties.
 */
package net.pelnono.sample.foodmart.tables;

import com.vaadin.data.Property;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomTable;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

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

import net.pelnono.sample.foodmart.datamarts.CurrencyNamesDatamart;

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
 * Listens for user locale changes, dispatcher events and filter changes, and serves as the
 * IE4Table of its context; activate registers it with all three sources and deactivate removes it
 * from them.
 */
public class CurrencyNamesTable extends AbstractHybridVaaclipseView implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table, IDatamartFilterGenerator.FilterChangeListener {

	private static Logger log = LoggerFactory.getLogger("tables." + CurrencyNamesTable.class.getName());

	/**
	 * Set only at the end of createView; localeChanged ignores calls before that, because the
	 * decorator, the table list and the lookup map do not exist yet.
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

	/**
	 * Holds one index per cell set axis. createComponents fills it with zeros, createTabSheet sets
	 * the entry of each tab axis while building, and a tab change replaces it with the coordinates
	 * stored for the chosen tab. Example: with 3 axes, the second tab of axis 2 gives [0, 0, 1].
	 */
	private ArrayList<Integer> coordinateSystem;

	private IViewLayoutManager layoutManager;

	@Inject
	private IDSLMetadataService dslMetadataService;
	@Inject
	private IBlobService blobService;

	/**
	 * Read and written only through getLastRefresh and setLastRefresh.
	 */
	private long lastRefresh = 0L;

	private CurrencyNamesDatamart datamartInstance;
	private IDatamartFilterGenerator filterGenerator;
	/**
	 * Copied from the datamart after every getCellSet call; createComponents starts the background
	 * full fetch while it is true and then resets it.
	 */
	private boolean moreToLoad = false;
	/**
	 * The top-level tab sheet or table layout currently placed in the data area.
	 */
	private Component dataComponent;
	private boolean mustRefresh = false;

	/**
	 * Per-column lookups handed to every CellSetIndexedContainer; initTableData puts the two id
	 * columns in with collapsing on, and localeChanged updates the locale of each entry.
	 */
	private HashMap<String, PropertyLookup> attributeLookupMap;
	/**
	 * Maps each TabSheet to one coordinate list per tab, in tab order, so the tab change listener
	 * can look up the selected tab's coordinates by position.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;

	/**
	 * Replaced by every initTableData call, so it belongs to the table initialised last;
	 * dataRefresh updates it and the selection listener reads the "name" value from it.
	 */
	private CellSetIndexedContainer dataSourceContainer;
	private OperativeDtoContainer operativeDtoContainer;

	/**
	 * Every CellSetFilterTable built during the current render; createComponents clears it before
	 * building again.
	 */
	private ArrayList<CellSetFilterTable> tables;
	// Counts the limited fetches, so that a background fetch fills the tables only while no later one has replaced their data.
	private int limitedFetches;
	@Inject
	private IPresentationEngine renderingEngine;
	@Inject
	private IThemeResourceService themeResourceService;

	private TableFilterDecorator tableFilterDecorator;

	/**
	 * The injected fields are filled after this constructor returns, so the view only uses them
	 * from activate onward.
	 */
	@Inject
	public CurrencyNamesTable(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}

	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Synchronized because the background thread calls it with false while UI-side code calls it
	 * with true, and both calls write limitedFetches, moreToLoad and operativeDtoContainer. Only
	 * limited fetches raise the counter, so a full fetch never invalidates itself.
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		if (limited) {
			limitedFetches++;
		}
		// Cleared first so that a null cell set leaves no container from an earlier fetch.
		operativeDtoContainer = null;
		DerivedCellSet cellSet = datamartInstance.getResults(limited, getTaskOperativeDtoClass(), getTaskInitialOperativeDtos());
		moreToLoad = datamartInstance.isMoreToLoad();
		if (cellSet != null) {
			operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		return cellSet;
	}

	/**
	 * set the focus on the first table
	 */
	@Focus
	public void setFocus() {
		if(tables != null && !tables.isEmpty()){
			tables.get(0).focus();
		}
	}

	/**
	 * filterGenerator is assigned in createView, so createView must already have run when the
	 * listener is added here after initView.
	 */
	@PostConstruct
	public void activate() {
		super.initView();
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
		filterGenerator.addFilterChangeListener(this);
	}

	/**
	 * Unregisters from the same three sources that activate registered with, before the superclass
	 * tears the view down.
	 */
	@PreDestroy
	public void deactivate() {
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		filterGenerator.removeFilterChangeListener(this);
		super.destroyView();
	}

	/**
	 * The order matters: the layout manager must be initialised on the parent before the filters
	 * are generated into it, and the datamart must exist before the filter generator that wraps
	 * it. Putting this view into the context as IE4Table lets other code in that context reach it.
	 */
	@Override
	public void createView(final VerticalLayout parent) {
		getContext().set(IE4Table.class, this);
		tables = new ArrayList<CellSetFilterTable>();
		tableFilterDecorator = new TableFilterDecorator(dslMetadataService, user.getLocale());
		tableFilterDecorator.setTextChangeTimeout(500);
		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
		this.parent = parent;

		// create datamart
		datamartInstance = new CurrencyNamesDatamart();
		datamartInstance.setUser(user);

		// create the filter generator
		filterGenerator = new DatamartFilterGenerator(datamartInstance, getContext(), false, 10);

		// generate the filters
		filterGenerator.createUIFilters(layoutManager);

		coordinateSystem = new ArrayList<Integer>();
		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
		initDone = true;
	}

	/**
	 * Fills id filters from stored perspective selections, then, if rendering is allowed, fetches
	 * a limited cell set and rebuilds the data area. When the fetch reports more rows, it also
	 * schedules a full fetch on a new thread.
	 */
	public void createComponents() {
		boolean render = false;
		// eval if we should have our selected id selected
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		int lastindex = filters.size() - 1;

		for (DatamartFilter filter : datamartInstance.getFilters()) {

			// getSelectById always returns false here, so only filters flagged with isSelectbyid
			// reach the id handling below.
			if (filter.isSelectbyid() || (getSelectById() && filters.lastIndexOf(filter) != lastindex)) {
				// if filter is historic by id
				if (filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
					// find the corresponding "real" id selections for the
					// historic ones
					for (DatamartPrimary primary : datamartInstance.getPrimaryList().values()) {
						// A primary matches when its full entity name ends with a dot followed by
						// the filter's entity name, for example "x.y.CurrencyName" for the filter
						// entity "CurrencyName".
						if (primary.getEntityName().endsWith("." + filter.getEntityName())) {
							// is there a selection in the perspective context
							// for a historic id?
							filter.setSql("");
							String key = primary.getEntityName() + "." + primary.getAttributeName();
							Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), key);
							if (idSelectedObj != null) {
								if (idSelectedObj instanceof Integer) {
									filter.setSql(((Integer) idSelectedObj).toString());
								} else if (idSelectedObj instanceof String) {
									// String ids are wrapped in single quotes with inner quotes
									// doubled, so O'Neil becomes 'O''Neil'. UUIDHist ids are
									// quoted the same way through their id field, and other types
									// leave the SQL empty but still set render.
									filter.setSql("'" + ((String) idSelectedObj).replace("'", "''") + "'");
								} else if (idSelectedObj instanceof UUIDHist) {
									filter.setSql("'" + String.valueOf(((UUIDHist) idSelectedObj).id).replace("'", "''") + "'");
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
		// renderAllowed returns true while getSelectById is false, so rendering happens on every
		// call here.
		if (render || renderAllowed()) {

			DerivedCellSet cellSet = getCellSet(true);
			// A null cell set is treated as missing access: a translated security message is shown
			// in the data area and nothing below runs.
			if (cellSet == null) {
				promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"), layoutManager.getDataArea());
				return;
			}
			// Clears the old content, coordinates and table list before rebuilding, so stale
			// tables no longer receive background data.
			layoutManager.getDataArea().removeAllComponents();
			getCoordinateSystem().clear();
			tables.clear();

			if (cellSet != null) {
				if (moreToLoad) {
					// The background thread has no current UI, so the UI is captured here on the
					// request thread. The counter value is captured so that the callback can
					// detect a newer limited fetch.
					final UI fetchUi = UI.getCurrent();
					final int fetchNo = limitedFetches;
					Runnable backgroundFetch = new Runnable() {

						@Override
						public void run() {
							final DerivedCellSet cellSetAll = getCellSet(false);
							fetchUi.access(new Runnable() {
								public void run() {
									// Example: the render leaves limitedFetches at 3; if a
									// dataRefresh calls getCellSet(true) before the full fetch
									// returns, the counter becomes 4, and the callback discards
									// its now-stale data.
									if (fetchNo != limitedFetches) {
										return;
									}
									for (final CellSetFilterTable table : tables) {
										// Each initTableData call gives the table a fresh
										// container built from the full cell set and reapplies the
										// user's column settings; manageSelection then restores
										// the stored selection.
										initTableData(table, cellSetAll);
										manageSelection(table);
										filterGenerator.addFilterChangeListener(CurrencyNamesTable.this);
									}
								}
							});
						}
					};
					new Thread(backgroundFetch).start();
					// Reset on the request thread; the background getCellSet(false) sets the field
					// again from the datamart when it finishes.
					moreToLoad = false;
				} else {
					// Without a background fetch, the filter change listener is registered right
					// away instead of after the full data arrives.
					filterGenerator.addFilterChangeListener(this);
				}
			} else {
				log.error("referenced datamart CurrencyNames generates no results");
				return;
			}
			// Gives one zero per axis, so coordinateSystem has as many entries as the cell set has
			// axes before createTabSheet sets any of them.
			for (int i = 0; i < cellSet.getAxes().size(); i++) {
				getCoordinateSystem().add(0);
			}
			if (dataComponent != null) {
				layoutManager.getDataArea().removeComponent(dataComponent);
				dataComponent = null;
			}
			// With fewer than two axes, an error is logged and the data area stays empty.
			if (cellSet.getAxes().size() < 2) {
				log.error("at least 2 axes from referenced datamart CurrencyNames are needed to render CurrencyNames");
				return;
			}
			// Example: 2 axes give a single table; 3 axes give one tab sheet whose tabs each hold
			// a table for a position of axis index 2.
			dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
			if (dataComponent != null) {
				dataComponent.setSizeFull();
				dataComponent.setId("dataComponent");
				layoutManager.getDataArea().addComponent(dataComponent);
				layoutManager.getDataArea().setExpandRatio(dataComponent, 1.0f);
			}
		}
	}

	@Override
	public void setEnableManualInput(boolean manualInput) {
	}

	@Override
	public void setInput(Object dto) {
	}

	/**
	 * A constant false, which turns off the id-based branches in createComponents and
	 * renderAllowed; it is also passed on to filterGenerator.selectItem.
	 */
	private boolean getSelectById() {
		return false;
	}

	public ISession getSession() {
		return eclipseContext.get(ISession.class);
	}

	/**
	 * Recurses from the highest axis down: at axisNo 2 it builds a table, otherwise it builds a
	 * tab sheet whose tabs come from the positions of axis axisNo - 1, each tab holding the result
	 * for one axis fewer.
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;
		if (axisNo == 2) {
			component = createTable(cellSet);
		} else {
			final Integer axis = axisNo - 1;
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {

				@Override
				public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
					// Only registered tab sheets are handled. getCoordinates descends through
					// nested tab sheets to the innermost selected tab and returns the coordinates
					// stored for that tab's position.
					if (tabSheets.containsKey(event.getTabSheet())) {
						getCoordinateSystem().clear();
						getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
					}
				}

				private Collection<? extends Integer> getCoordinates(TabSheet tabsheet) {
					if (!(tabsheet.getSelectedTab() instanceof TabSheet)) {
						int index = tabsheet.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
						return tabSheets.get(tabsheet).get(index);
					}
					return getCoordinates((TabSheet) tabsheet.getSelectedTab());
				}
			});
			tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;
			// Each position of the tab axis becomes one tab, titled with its translated member
			// captions joined by " / ", for example "USD / Retail".
			for (DerivedPosition column : tabAxis.getPositions()) {
				String title = null;
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title += " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
				}
				// The coordinate is set before recursing, so inner tab sheets and tables are built
				// for this tab. A copy of the whole coordinate list is stored for the tab change
				// listener.
				getCoordinateSystem().set(axis, tabNo);
				tabSheets.get(tabsheet).add(new ArrayList<Integer>(getCoordinateSystem()));
				component = createTabSheet(cellSet, axis);
				if (component != null) {
					component.setCaption(title);
					tabsheet.addComponent(component);
					if (component instanceof CellSetFilterTable) {
						tabsheet.addComponent((CellSetFilterTable) component);
					}
				}
				tabNo++;
			}
			return (Component) tabsheet;
		}
		return component;
	}

	/**
	 * Builds and configures one table, adds it to the table list and fills it before any listeners
	 * are attached; the method returns the wrapping layout, not the table.
	 */
	public Component createTable(DerivedCellSet cellSet) {
		final CellSetFilterTable table = new CellSetFilterTable();
		// Records the UI that built the table; receiveEvent ignores REFRESH events that arrive in
		// any other UI.
		parentUi = UI.getCurrent();
		VerticalLayout tableLayout = new VerticalLayout();

		table.setImmediate(true);
		table.setMultiSelect(false);
		table.setColumnCollapsingAllowed(true);
		table.setColumnReorderingAllowed(true);
		table.setId("table");
		table.setRowHeaderMode(CustomTable.RowHeaderMode.HIDDEN);
		table.setFilterDecorator(tableFilterDecorator);
		table.setFilterBarVisible(false);
		table.setSelectable(true);
		table.setSizeFull();
		tableLayout.addComponent(table);
		tables.add(table);

		initTableData(table, cellSet);
		table.addValueChangeListener(new Property.ValueChangeListener() {

			public void valueChange(Property.ValueChangeEvent event) {
				log.debug("valueChange {}", event);
				Object value = table.getValue();
				// -1 stands for no selection; a collection holding exactly one Integer counts as
				// selecting that row.
				int selection = -1;
				if (value instanceof Integer) {
					selection = (Integer) value;
				} else if (value instanceof Collection) {
					if (((Collection<?>) value).size() == 1) {
						value = ((Collection<?>) value).iterator().next();
						if (value instanceof Integer) {
							selection = (Integer) value;
						}
					}
				}
				EventDispatcherEvent evnt;
				// The selected item id is used as a position in the primary key list, so row n
				// maps to the nth key.
				List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__CurrencyName__ID__");
				if (selection != -1 && !primaryListKeys.isEmpty()) { // here selection is made
					MPart part = getPart();
					Object idObj = primaryListKeys.get(selection);
					// The id is stored in the perspective context first and then broadcast as a
					// SELECT event on the CurrencyName id topic; the sender name lets receiveEvent
					// skip the view's own events.
					SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.CurrencyName.id", idObj);
					evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
							"net.pelnono.sample.foodmart.entities.CurrencyName.id", "net.pelnono.sample.foodmart.tables.CurrencyNames");
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
					log.debug("sendEvent from Valuechange {}", evnt);
					eventDispatcher.sendEvent(evnt);
					// send also primaryList Events for lists not handled above
					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						if (!"__CurrencyName__ID__".equals(alias) && !datamartInstance.getPrimaryListKeys(alias).isEmpty()) { // if it is not the primary and has data
							// construct an id to store this selection into the
							// perspectives selections
							String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName() + "." + datamartInstance.getPrimaryList().get(alias).getAttributeName();
							evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
									"net.pelnono.sample.foodmart.tables.CurrencyNames");
							// gather id data
							idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
							SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
							evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
							log.debug("sendEvent from Valuechange {}", evnt);
							eventDispatcher.sendEvent(evnt);
						}
					}
				} else { // here the selection is deleted
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), "net.pelnono.sample.foodmart.entities.CurrencyName.id");
					// send deselect events with a placeholder id of the stored type
					if (primaryListKeys.isEmpty() || idSelectedObj != null) {
						MPart part = getPart();
						Object idObj1 = idSelectedObj;
						Object idObj = null;
						// The value sent matches the stored id's type: "xxx" for String or
						// UUIDHist, -1 for Integer, and null otherwise. A stored 42, for example,
						// is replaced by -1.
						if(idObj1 instanceof String || idObj1 instanceof UUIDHist){
							idObj = "xxx";
						}
						if(idObj1 instanceof Integer){
							idObj = -1;
						}
						SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.CurrencyName.id", idObj);
						evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
								"net.pelnono.sample.foodmart.entities.CurrencyName.id", "net.pelnono.sample.foodmart.tables.CurrencyNames");
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);
						for (String alias : datamartInstance.getPrimaryList().keySet()) {
							if (!"__CurrencyName__ID__".equals(alias) && !datamartInstance.getPrimaryListKeys(alias).isEmpty()) { // if it is not the primary and has data
								// construct an id to store this selection into the perspectives selections
								String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName() + "." + datamartInstance.getPrimaryList().get(alias).getAttributeName();
								evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
										"net.pelnono.sample.foodmart.tables.CurrencyNames");
								// gather id data
								idObj1 = datamartInstance.getPrimaryListKeys(alias).get(0);
								idObj = null;
								if(idObj1 instanceof String || idObj1 instanceof UUIDHist){
									idObj = "xxx";
								}
								if(idObj1 instanceof Integer){
									idObj = -1;
								}
								SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
								evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
								log.debug("sendDeselectEvent {}", evnt);
								eventDispatcher.sendEvent(evnt);
							}
						}
					}
				}
				SelectionStore.dumpSelectionOfPerspective(getPart());
				// A further SELECT event on the "name" topic carries the selected row's name value
				// as LIST data.
				if (selection != -1) {
					EventDispatcherEvent evnt0 = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
							"name", "net.pelnono.sample.foodmart.tables.CurrencyNames");
					evnt0.addItem(EventDispatcherEvent.EventDispatcherDataTag.LIST, dataSourceContainer.getValueByProperty(selection, "name"));
					log.debug("sendEvent 2 {}", evnt0);
					eventDispatcher.sendEvent(evnt0);
				}
			}
		});
		table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {
			@Override
			public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent event) {
				Object columnId = event.getPropertyId();
				Object source = event.getSource();
				// The key is this view's class name plus the column id and ".collapsed".
				// Collapsing stores "true" and expanding removes the key;
				// tableSettingsByUserProperties reads the same key back.
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString() + ".collapsed";
				if (source instanceof CustomTable) {
					if (((CustomTable) source).isColumnCollapsed(columnId)) {
						user.addToProperties(propertyKey, "true");
					} else {
						user.removeFromProperties(propertyKey);
					}
				}
			}
		});
		table.addColumnReorderListener(new CustomTable.ColumnReorderListener() {
			@Override
			public void columnReorder(CustomTable.ColumnReorderEvent event) {
				Object source = event.getSource();
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + ".columns";
				if (source instanceof CellSetFilterTable) {
					// Stores a map from position to column id. The cast requires Integer column
					// ids, and tableSettingsByUserProperties later compares this map with the
					// table's visible columns.
					Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
					Object[] visibleColumns = ((CellSetFilterTable) source).getVisibleColumns();
					for (int i = 0; i < visibleColumns.length; i++) {
						Object visibleColumnKey = visibleColumns[i];
						visibleColumnsPositions.put(i, (Integer) visibleColumnKey);
					}
					if (visibleColumns != null) {
						log.debug("storePositions for table {}: {}", this.getClass().getCanonicalName(), visibleColumnsPositions);
						user.addToProperties(propertyKey, visibleColumnsPositions);
					}
				}
			}
		});
		table.addColumnResizeListener(new CustomTable.ColumnResizeListener() {
			@Override
			public void columnResize(CustomTable.ColumnResizeEvent event) {
				// The width is stored as a string under the column's ".width" key and parsed again
				// when the settings are restored.
				int width = event.getCurrentWidth();
				Object columnId = event.getPropertyId();
				user.addToProperties(this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString() + ".width", String.valueOf(width));
			}
		});
		table.setImmediate(true);
		return tableLayout;
	}

	/**
	 * The two id columns are collapsed by default. A new container replaces dataSourceContainer on
	 * every call, and the stored user settings are reapplied to the table afterwards.
	 */
	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {
		// collapse the id columns by default
		attributeLookupMap.put("__CURRENCYNAME__ID__",
				new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__CURRENCYNAMESTREAM__ID__",
				new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));

		log.debug("initTableData");
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap, cellSet, coordinateSystem, false);
		table.setContainerDataSource(dataSourceContainer);
		dataSourceContainer.addExtras(table);

		tableSettingsByUserProperties(table);
	}

	/**
	 * Selects and scrolls to the row whose primary key matches the id stored in the perspective
	 * context.
	 */
	public void manageSelection(CellSetFilterTable table) {
		List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__CurrencyName__ID__");
		MPart part = getPart();
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.CurrencyName.id");
		if (idSelectedObj != null && !primaryListKeys.isEmpty()) {
			int index = primaryListKeys.indexOf(idSelectedObj);
			if (index >= 0 && table.getItemIds().size() > 0) {
				if (table.containsId(index)) {
					table.setValue(index);
					int pl = table.getPageLength();
					// Example: a page length of 15 and index 40 give a first visible item of 40 -
					// 7 = 33, which roughly centres the selected row; for an index of 7 or less
					// the table keeps its scroll position.
					int newIndex = index - pl / 2;
					if (newIndex > 0) {
						table.setCurrentPageFirstItemIndex(newIndex);
					}
				}
				table.sanitizeSelection();
			}
		} else {
			// otherwise send deselect events for the own and the other primaries
			if (primaryListKeys.isEmpty() || idSelectedObj != null) {
				Object idObj1 = idSelectedObj;
				Object idObj = null;
				if(idObj1 instanceof String || idObj1 instanceof UUIDHist){
					idObj = "xxx";
				}
				if(idObj1 instanceof Integer){
					idObj = -1;
				}
				SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.CurrencyName.id", idObj);
				EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
						"net.pelnono.sample.foodmart.entities.CurrencyName.id", "net.pelnono.sample.foodmart.tables.CurrencyNames");
				evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
				log.debug("sendDeselectEvent {}", evnt);
				eventDispatcher.sendEvent(evnt);
				for (String alias : datamartInstance.getPrimaryList().keySet()) {
					List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
					if (!"__CurrencyName__ID__".equals(alias) && !pLKs.isEmpty()) { // if it is not the primary and has data
						DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
						// construct an id to store this selection into the perspectives selections
						String attribute = pL4alias.getEntityName() + "." + pL4alias.getAttributeName();
						evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
								"net.pelnono.sample.foodmart.tables.CurrencyNames");
						// gather id data
						idObj1 = pLKs.get(0);
						idObj = null;
						if(idObj1 instanceof String || idObj1 instanceof UUIDHist){
							idObj = "xxx";
						}
						if(idObj1 instanceof Integer){
							idObj = -1;
						}
						SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);
					}
				}
			}
		}
	}

	/**
	 * set table settings from user properties
	 *
	 * @param table
	 */
	public void tableSettingsByUserProperties(CellSetFilterTable table) {
		// The stored map runs from position to column id. The order is restored only when the
		// stored entry count equals the current number of visible columns and some entry differs
		// from identity. Example: {0:0, 1:2, 2:1} differs at key 1.
		Map<Object, Integer> visibleColumnsMap = user.getColumnUtil().getVisibleColumns(this.getClass().getCanonicalName() + ".columns");
		if (visibleColumnsMap != null) {
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;
			Set<Object> keySet = visibleColumnsMap.keySet();
			if (keySet.size() == table.getVisibleColumns().length) {
				resetStoredPositions = false;
				for (Object visibleColumnKey : keySet) {
					Integer colHash = visibleColumnsMap.get(visibleColumnKey);
					// restore column order, if there is no difference between
					// stored columns and available columns
					if (!((Integer) visibleColumnKey).equals(colHash)) {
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
						// avoid consequent exceptions
						resetStoredPositions = true;
					}
				}
			}
			// Writes an identity map {0:0, 1:1, ...} for the current columns; this also happens
			// when the stored count does not match.
			if (resetStoredPositions) {
				log.debug("resetStoredPositions for table {})", this.getClass().getCanonicalName());
				// sort of cleanup: reset table column positions with defaults
				Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
				Object[] visibleColumns = table.getVisibleColumns();
				for (int i = 0; i < visibleColumns.length; i++) {
					visibleColumnsPositions.put(i, i);
				}
				user.addToProperties(this.getClass().getCanonicalName() + ".columns", visibleColumnsPositions);
			}
		}
		for (Object visibleId : table.getVisibleColumns()) {
			String widthStr = user.getColumnUtil().getColumnWidth(this.getClass().getCanonicalName() + "." + visibleId.toString() + ".width");
			if (widthStr != null) {
				try {
					// A non-numeric width throws NumberFormatException, which is an
					// IllegalArgumentException, so that column is logged and skipped.
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch (IllegalArgumentException e) {
					log.debug("widthStr: {}", widthStr);
					log.error("tableSettingsByUserProperties: exception ignored", e);
				}
			}
		}
		// Runs over every container property, not only the visible ones; any non-null stored value
		// collapses the column.
		for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
			String collapsedColumn = user.getColumnUtil().getColumnCollapsed(this.getClass().getCanonicalName() + "." + propertyId + ".collapsed");
			try {
				if (collapsedColumn != null) {
					table.setColumnCollapsed(propertyId, true);
				}
			} catch (IllegalArgumentException e) {
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'", collapsedColumn, e);
			}
		}
	}


	/**
	 * Borrows the first table's UI when none is current. It then tries an in-place container
	 * update with a fresh limited fetch and falls back to a full renderData, and finally restores
	 * the selection in each table. Any exception is logged with its stack trace and not rethrown.
	 */
	public void dataRefresh() {
		try {
			if (UI.getCurrent() == null) {
				for (CellSetFilterTable table : tables) {
					UI.setCurrent(table.getUI());
					break;
				}
			}
			if (dataSourceContainer != null) {
				// The limited fetch raises limitedFetches, so a pending background fill drops its
				// older data.
				if (!dataSourceContainer.updateContainer(getCellSet(true))) {
					log.debug("cannot update container - full refresh");
					renderData();
				}
			} else {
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
	 * check if the selection is correct - if so render the data
	 *
	 * @return
	 */
	public boolean renderAllowed() {
		// Counts required filters that are not id filters, plus id filters that have SQL. Example:
		// one required filter with no selected data and no id filter gives false. The branch is
		// never entered while getSelectById is false.
		if (getSelectById()) {
			boolean allOptionalOrSet = true;
			int cnt = 0;
			for (DatamartFilter filter : datamartInstance.getFilters()) {
				if (!filter.isOptional() && filter.getType() != DatamartFilter.FilterType.BY_ID && filter.getType() != DatamartFilter.FilterType.BY_HISTUUID) {
					cnt++;
					if (filter.getSelectedData().isEmpty()) {
						allOptionalOrSet = false;
					}
				} else {
					if ((filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) && !filter.getSql().isEmpty()) {
						cnt++;
						allOptionalOrSet = true;
					}
				}
			}
			// render is allowed only if at least one filter is set and all
			// non-optional filters are set
			return allOptionalOrSet && cnt > 0;
		}
		return true;
	}

	// on locale change
	public void localeChanged(Locale locale) {
		// Passes the new locale to the decorator, every table, every column lookup and the
		// container, then translates the view label.
		if (initDone) {
			tableFilterDecorator.setLocale(locale);
			for (CellSetFilterTable table : tables) {
				table.setLocale(locale);
			}
	        for( String key : attributeLookupMap.keySet()) {
	            PropertyLookup pL = attributeLookupMap.get(key);
	            pL.setLocale(locale);
	        }
			if (dataSourceContainer != null) {
				dataSourceContainer.setLocale(locale);
			}
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "CurrencyNames"));
		}
	}

	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		String topic = event.getTopic();

		switch (event.getCommand()) {
		case SELECT: {
			// filter event handling
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			if (perspective != null) {
				MPart part = eclipseContext.getActive(MPart.class);
				@SuppressWarnings("unchecked")
				ArrayList<String> allowedSenderParts = (ArrayList<String>) part.getTransientData().get("accepted_senders");
				if (event.getPerspective() != null && (perspective == null || !event.getPerspective().equals(perspective))
						|| (allowedSenderParts == null || !allowedSenderParts.contains(event.getSender())) && allowedSenderParts != null) {
					break;
				}
				if (event.getSender().equals("net.pelnono.sample.foodmart.tables.CurrencyNames")) {
					break;
				}
				if (!filterGenerator.selectItem(event, getSelectById())) {
					break;
				} // refresh the table
				log.debug("case SELECT - sender:{}", event.getSender());
					renderData();
			}
			break;
		}
		case REFRESH:
			// eval if the received event is from the same view as the sender -
			// if so do nothing
			if (event.getSender().equals("net.pelnono.sample.foodmart.tables.CurrencyNames")) {
				break;
			}
			// Refreshes only in the UI that built the tables, and only for the CurrencyName or
			// CurrencyNameStream topics; the datamart cache is cleared before the refresh.
			if(UI.getCurrent() != parentUi){
				break;
			}
			// eval the topic
			if (topic.equals("net.pelnono.sample.foodmart.entities.CurrencyName") || topic.equals("net.pelnono.sample.foodmart.entities.CurrencyNameStream")) {
				datamartInstance.clearCache();
				dataRefresh();
				break;
			}
			break;
		// SAVE and DELETE skip the UI check. After clearing the cache, the view refreshes only
		// when the datamart contains the event's id.
		case SAVE:
		case DELETE:
			// eval if the received event is from the same view as the sender -
			// if so do nothing
			if (event.getSender().equals("net.pelnono.sample.foodmart.tables.CurrencyNames")) {
				break;
			}
			// eval the topic
			if (topic.equals("net.pelnono.sample.foodmart.entities.CurrencyName") || topic.equals("net.pelnono.sample.foodmart.entities.CurrencyNameStream")) {
				datamartInstance.clearCache();
				if (datamartInstance.contains(event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID))) {
					dataRefresh();
				}
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		// send select event for this filter
		if (changedFilter != null) {
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective, EventDispatcherEvent.EventDispatcherCommand.SELECT, changedFilter.getName(),
					"net.pelnono.sample.foodmart.tables.CurrencyNames");
			evnt.addData(changedFilter.getSelectedData());
			log.debug("sendEvent for filterchange {}", evnt);
			eventDispatcher.sendEvent(evnt);
		}
		dataRefresh();
	}

	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

}
