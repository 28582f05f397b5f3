/*
 * Shows the results of a stores datamart as Vaadin tables inside an Eclipse e4 view, nesting one
 * tab-sheet level for each cell-set axis beyond the first two. createView builds the layout, the
 * datamart and its filter UI. createComponents turns any perspective selection into id filters,
 * fetches a limited cell set and builds the tabs and tables; when rows remain, a background thread
 * fetches the full result and refills the tables. Row selections go to the perspective
 * SelectionStore and out as SELECT events. Incoming dispatcher events and filter changes re-render
 * or refresh the data, while column order, width and collapse state persist through user
 * properties.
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

import net.pelnono.sample.foodmart.datamarts.StoresDatamart;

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
 * One instance acts as locale, dispatcher, table and filter-change listener. Most state is touched
 * on the UI thread; getCellSet is also called from the background fetch thread and is therefore
 * synchronized.
 */
public class StoreTable extends AbstractHybridVaaclipseView implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table, IDatamartFilterGenerator.FilterChangeListener {
	/* Logger */
	private static Logger log = LoggerFactory.getLogger("tables.".concat(StoreTable.class.getName()));
	/* Set once the view has been created */
	private boolean initDone = false;
	/* Parent component for this View */
	private VerticalLayout parent;
	/**
	 * Holds the UI that was current when the last table was built; REFRESH events are handled only
	 * while that same UI is current.
	 */
	private UI parentUi;
	/* Context of teh perspective/application this view belongs to */
	@Inject
	private IEclipseContext eclipseContext;
	/* Current user */
	@Inject
	private IUser user;
	/* Central event dispatcher */
	@Inject
	private IEventDispatcher eventDispatcher;
	/**
	 * Holds one index per cell-set axis. createComponents fills it with zeros, createTabSheet sets
	 * tab-axis entries while building, and a tab change replaces its contents. The same list
	 * object is handed to every CellSetIndexedContainer.
	 */
	private ArrayList<Integer> coordinateSystem;
	/* Layout helper for this view */
	private IViewLayoutManager layoutManager;
	/* Central DSL metadata service */
	@Inject
	private IDSLMetadataService dslMetadataService;
	/* Central blob service for binaries handling */
	@Inject
	private IBlobService blobService;
	/* Data refresh timer */
	private long lastRefresh = 0;

	/* Datamart including its definition/selection */
	private StoresDatamart datamartInstance;
	/* UI Filter generator */
	private IDatamartFilterGenerator filterGenerator;
	/* result is limited - the remaining rows are loaded in the background */
	private boolean moreToLoad = false;
	/**
	 * The root component (tab sheet or table layout) now in the data area; it is removed before a
	 * new one is added.
	 */
	private Component dataComponent;
	private boolean mustRefresh = false;
	/* Lookup table to handle the datamart attributes resolution */
	private HashMap<String, PropertyLookup> attributeLookupMap;

	/**
	 * Maps each tab sheet to coordinate snapshots indexed by tab position, so a tab change can
	 * restore the coordinates that tab was built with.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
	/* Data container to be used as vaadin table/grid data source */
	private CellSetIndexedContainer dataSourceContainer; 
	/* auxiliary DTO container based on the datamart */
	private OperativeDtoContainer operativeDtoContainer;

	/**
	 * Every table built since the last createComponents; it is cleared there, filled by
	 * createTable, and walked for focus, locale, refresh and selection restore.
	 */
	private ArrayList<CellSetFilterTable> tables;
	// Counts the limited fetches, so that a background fetch fills the tables only while no later one has replaced their data.
	private int limitedFetches;

	@Inject
	private IPresentationEngine renderingEngine;

	@Inject
	private IThemeResourceService themeResourceService;

	/**
	 * One decorator is shared by all tables, so a locale change needs to update it only once.
	 */
	private TableFilterDecorator tableFilterDecorator;

	/**
	 * the constructor is called by Eclipse e4 the @inject annotation is needed
	 * to interact with the underlying DI of e4
	 */
	@Inject
	public StoreTable(VerticalLayout parent, IEclipseContext context, MApplication app) {
		// Passes the injected layout, context and application straight to the hybrid view base
		// class.
		super(parent, context, app);
	}

	/**
	 * Returns the live list rather than a copy, so callers that clear or refill it change what the
	 * containers use.
	 */
	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Counts only limited fetches, so the background fetch can tell whether a newer limited result
	 * has replaced the one it belongs to.
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		if (limited) {
			limitedFetches++;
		}
		// Cleared first so that a null result leaves no container from an earlier fetch.
		operativeDtoContainer = null;
		DerivedCellSet cellSet = datamartInstance.getResults(limited, getTaskOperativeDtoClass(), getTaskInitialOperativeDtos());
		// Re-read after every fetch, so it reflects the most recent call, limited or full.
		moreToLoad = datamartInstance.isMoreToLoad();
		if (cellSet != null) {
			operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		return cellSet;
	}

	@Focus
	public void setFocus() {
		// Focuses only the first table; does nothing before any table exists.
		if(tables != null && !tables.isEmpty()) {
			tables.get(0).focus();
		}
	}

	@PostConstruct
	public void activate() {
		// filterGenerator is assigned only in createView, so that must have run by the time the
		// listener is registered below.
		super.initView();
		user.addUserLocaleListener(this);
		// register this part with the event dispatcher
		eventDispatcher.addEventReceiver(this);
		// register filter change listener
		filterGenerator.addFilterChangeListener(this);
	}

	@PreDestroy
	public void deactivate() {
		// Removes the same three registrations that activate added, before the base class tears
		// the view down.
		user.removeUserLocaleListener(this);
		// unregister this part with the event dispatcher
		eventDispatcher.removeEventReceiver(this);
		// unregister filter change listener
		filterGenerator.removeFilterChangeListener(this);
		super.destroyView();
	}

	/**
	 * Creates the view.
	 *
	 * @param parent the parent
	 */
	public void createView(VerticalLayout parent) {
		// Publishes this view in its context as the IE4Table.
		getContext().set(IE4Table.class, this);
		tables = new ArrayList<CellSetFilterTable>();
		tableFilterDecorator = new TableFilterDecorator(dslMetadataService, user.getLocale());
		// Filter text changes wait 500 ms before they take effect.
		tableFilterDecorator.setTextChangeTimeout(500);
		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();
		// Create layout manager to hold table, menu and button bar
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
		this.parent = parent;

		// Create the datamart object and setup the filters
		// to generate the filters if any.
		datamartInstance = new StoresDatamart();
		datamartInstance.setUser(user);
		// Binds the filter generator to this datamart and context; createUIFilters then places the
		// filter controls through the layout manager.
		filterGenerator = new DatamartFilterGenerator(datamartInstance, getContext(), false, 10);
		filterGenerator.createUIFilters(layoutManager);

		// the coordinate system to retrieve data
		coordinateSystem = new ArrayList<Integer>();
		// the attribute lookup table
		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
		// Lets localeChanged act only once the fields above exist.
		initDone = true;
	}

	/* Create the components within the main area */
	public void createComponents() {
		// Becomes true when at least one id filter got a value from the perspective selection;
		// rendering then proceeds even if renderAllowed says no.
		boolean render = false;
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		int lastindex = filters.size() - 1;
		for (DatamartFilter filter : datamartInstance.getFilters()) {
			// && binds tighter than ||, so a filter qualifies when it is marked select-by-id, or
			// when getSelectById is on and lastIndexOf says it is not the last filter. Because
			// getSelectById always returns false, only the first case applies.
			if (filter.isSelectbyid() || getSelectById() && filters.lastIndexOf(filter) != lastindex) {
				if ((filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() ==
					DatamartFilter.FilterType.BY_HISTUUID)) {
					for (DatamartPrimary primary : datamartInstance.getPrimaryList().values()) {
						// Matches by suffix; for example, primary entity "x.Store" matches a
						// filter whose entity name is "Store".
						if (primary.getEntityName().endsWith("." + filter.getEntityName())) {
							// Emptied first, so a primary with no stored selection leaves the
							// filter without SQL.
							filter.setSql("");
							// The key has the form entity.attribute, the same form the table's
							// value-change listener writes to the SelectionStore.
							String key = primary.getEntityName() + "." + primary.getAttributeName();
							Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(
								getPart(), key);
							if (idSelectedObj != null) {
								// Integers go in unquoted and strings and UUIDHist ids in single
								// quotes; for example, 7 becomes "7" and "ab" becomes "'ab'". Any
								// other type leaves empty SQL but still sets render.
								if (idSelectedObj instanceof Integer) {
									filter.setSql(((Integer) idSelectedObj).toString());
								} else if (idSelectedObj instanceof String) {
									filter.setSql("'" + (String) idSelectedObj + "'");
								} else if (idSelectedObj instanceof UUIDHist) {
									filter.setSql("'" + ((UUIDHist) idSelectedObj).id + "'");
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
			// get cell set based on filter
			DerivedCellSet cellSet = getCellSet(true);
			if (cellSet == null) {
				// A null cell set is shown as the translated "securityMessage" text for the user's
				// locale, and no tables are built.
				promptSecurityMessage(dslMetadataService.translate(
					user.getLocale().toLanguageTag(), "securityMessage"),
					layoutManager.getDataArea());
				return;
			}
			layoutManager.getDataArea().removeAllComponents();
			if (cellSet != null) {
				// Both are cleared because the tables and coordinates are rebuilt from this cell
				// set.
				getCoordinateSystem().clear();
				tables.clear();

				if (moreToLoad) {
					// get all entries
					final UI ui = UI.getCurrent();
					// For example, if the counter is 3 here and a refresh makes another limited
					// fetch before the full result arrives, the counter becomes 4 and the callback
					// below leaves the tables alone.
					final int fetchNo = limitedFetches;
					Runnable backgroundFetch = new Runnable() {
						@Override
						public void run() {
							// Runs off the UI thread; getCellSet is synchronized against the UI
							// thread's own fetches.
							final DerivedCellSet cellSetAll = getCellSet(false);
							// Components may only be changed under the session lock, which
							// ui.access provides.
							ui.access(new Runnable() {
								@Override
								public void run() {
									if (fetchNo != limitedFetches) {
										return;
									}
									// Replaces each table's data with the full result, restores
									// its selection and registers the filter listener again.
									for (CellSetFilterTable table : tables) {
										initTableData(table, cellSetAll);
										manageSelection(table);
										// add listener for changes done by
										// filters
										filterGenerator
												.addFilterChangeListener(StoreTable.this);
									}
								}
							});
						}
					};
					new Thread(backgroundFetch).start();

					// Cleared once the full fetch has been handed to its thread.
					moreToLoad = false;
				} else {
					// add listener for changes done by filters
					filterGenerator.addFilterChangeListener(this);
				}

				// init the coordinate system
				for (int axis = 0; axis < cellSet.getAxes().size(); axis++)
					getCoordinateSystem().add(0);

				// remove the data component
				if (dataComponent != null) {
					layoutManager.getDataArea().removeComponent(dataComponent);
					dataComponent = null;
				}
				// Needs at least two axes because createTabSheet builds a table when it reaches
				// axis count 2.
				int axes = cellSet.getAxes().size();
				if (axes < 2) {
					log.error(
						"at least 2 axes from referenced datamart {} are needed to render {}",
						"Stores", "Store");
					return;
				}

				// The coordinate list now holds one zero per axis; createTabSheet sets entries by
				// index, so it must already have its full size.
				dataComponent = createTabSheet(cellSet, axes);
				// recreate the tables in the data area
				if (dataComponent != null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					layoutManager.getDataArea().addComponent(dataComponent);
					// An expand ratio of 1 lets the component take the free space of the data
					// area.
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1);
				}

			} else {
				log.error("referenced datamart {} generates no results", "Stores");
			}
		}
	}

	@Override
	public void setEnableManualInput(boolean manualInput) {
		// not used
	}

	@Override
	public void setInput(Object dto) {
		// not used
	}

	/**
	 * Always false, which turns off the select-by-id paths in createComponents and renderAllowed
	 * and is passed on to filterGenerator.selectItem.
	 */
	private boolean getSelectById() {
		return false;
	}

	public ISession getSession() {
		// Looks up ISession in the injected context on every call.
		ISession session = eclipseContext.get(ISession.class);
		return session;
	}

	/**
	 * Recurses from the outermost axis inward. With axisNo 3, tabs follow the positions of axis 2
	 * and each tab calls back with 2, which yields a table. With axisNo 4, the tabs over axis 3
	 * each hold a tab sheet over axis 2.
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;
		if (axisNo != 2) {
			// Turns the axis count into an index; for example, 3 becomes 2.
			final Integer axis = axisNo - 1;
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {
				public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
					// Ignores sheets not registered in tabSheets.
					if (tabSheets.containsKey(event.getTabSheet())) {
						TabSheet tabSheet = event.getTabSheet();

						// Refills in place, so containers holding this list see the new
						// coordinates.
						getCoordinateSystem().clear();
						getCoordinateSystem().addAll(getCoordinates(tabSheet));
					}
				}

				// Descends through nested selected tab sheets until it reaches a tab that is not a
				// tab sheet, then returns the snapshot stored at that tab's position.
				private Collection<? extends Integer> getCoordinates(TabSheet tabset) {
					if (!(tabset.getSelectedTab() instanceof TabSheet)) {
						int index = tabset.getTabPosition(tabset.getTab(tabset.getSelectedTab()));
						return tabSheets.get(tabset).get(index);
					}
					return getCoordinates((TabSheet) tabset.getSelectedTab());
				}

			});

			// register new sheet
			tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;
			// The title joins the translated member captions with " / "; for example, captions
			// "USA" and "CA" give "USA / CA".
			for (DerivedPosition column : tabAxis.getPositions()) {
				String title = null;
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(),
							member.getCaption());
					} else {
						title = title
							+ " / "
							+ dslMetadataService.translate(user.getLocale().toLanguageTag(),
								member.getCaption());
					}
				}
				// Sets this axis to the tab index and stores a copy, so with three axes the tabs
				// keep [0,0,0], [0,0,1] and so on.
				getCoordinateSystem().set(axis, tabNo);
				tabSheets.get(tabsheet).add(new ArrayList<Integer>(getCoordinateSystem()));

				// Builds the next level inward; it becomes this tab's content under the title just
				// built.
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
			return tabsheet;
		} else {
			// Two axes are left, so the remaining rows and columns form one table.
			return createTable(cellSet);
		}
	}

	/* Create a vaadin table form the datamart result */
	public Component createTable(DerivedCellSet cellSet) {
		final CellSetFilterTable table = new CellSetFilterTable();
		// Recorded on every table built, so REFRESH handling compares against the UI of the latest
		// build.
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
		// The table is registered before its data is loaded, so later refreshes and background
		// fills reach it.
		tables.add(table);

		initTableData(table, cellSet);

		table.addValueChangeListener(new Property.ValueChangeListener() {
			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				log.debug("valueChange {}", event);
				Object value = table.getValue();
				// Stays -1 unless the value is an Integer, or a one-element collection holding an
				// Integer.
				int selection = -1;

				if (value instanceof Integer) {
					selection = (Integer) value;
				} else if (value instanceof Collection<?>) {
					if (((Collection<?>) value).size() == 1) {
						value = ((Collection<?>) value).iterator().next();
						if (value instanceof Integer) {
							selection = (Integer) value;
						}
					}
				}

				// Store id keys indexed by row; for example, selecting row 4 publishes
				// primaryListKeys.get(4).
				List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Store__ID__");
				// Publishes the Store id first, then, for every other alias with keys, the key at
				// the same row under that alias's entity.attribute name. Each key is written to
				// the SelectionStore and sent as a SELECT event.
				if (selection != -1 && !primaryListKeys.isEmpty()) {
					MPart part = getPart();
					Object idObj = primaryListKeys.get(selection);
					SelectionStore.putSelectionToPerspectiveContext(part,
						"net.pelnono.sample.foodmart.entities.Store.id", idObj);
					EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(
						MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
						"net.pelnono.sample.foodmart.entities.Store.id",
						"net.pelnono.sample.foodmart.tables.Store");
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
					log.debug("sendEvent from Valuechange {}", evnt);
					eventDispatcher.sendEvent(evnt);
					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						List<Object> pLKs = null;
						if (!"__Store__ID__".equals(alias)
							&& !(pLKs = datamartInstance.getPrimaryListKeys(alias)).isEmpty()) {
							String attribute = datamartInstance.getPrimaryList().get(alias)
								.getEntityName()
								+ "."
								+ datamartInstance.getPrimaryList().get(alias).getAttributeName();
							evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
								EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
								"net.pelnono.sample.foodmart.tables.Store");
							idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
							SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
							evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
							log.debug("sendEvent from Valuechange {}", evnt);
							eventDispatcher.sendEvent(evnt);
						}
					}
				} else {
					// Sends a deselect only if the key list is empty or a Store id was selected
					// before. The replacement value depends on the old id's type: "xxx" for a
					// String or UUIDHist, -1 for an Integer, null otherwise.
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(
						getPart(), "net.pelnono.sample.foodmart.entities.Store.id");
					if (primaryListKeys.isEmpty() || idSelectedObj != null) {
						MPart part = getPart();
						Object idObj1 = idSelectedObj;
						Object idObj = null;
						if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
							idObj = "xxx";
						}
						if (idObj1 instanceof Integer) {
							idObj = -1;
						}
						SelectionStore.putSelectionToPerspectiveContext(part,
							"net.pelnono.sample.foodmart.entities.Store.id", idObj);
						EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(
							MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
							"net.pelnono.sample.foodmart.entities.Store.id", "net.pelnono.sample.foodmart.tables.Store");
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);

						for (String alias : datamartInstance.getPrimaryList().keySet()) {
							List<Object> pLKs = null;
							if (!"__Store__ID__".equals(alias)
								&& !(pLKs = datamartInstance.getPrimaryListKeys(alias)).isEmpty()) {
								DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(
									alias);
								String attribute = pL4alias.getEntityName() + "."
									+ pL4alias.getAttributeName();
								evnt = new EventDispatcherEvent(getContext().get(
									MPerspective.class),
									EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
									"net.pelnono.sample.foodmart.tables.Store");
								// For other aliases, the type of the replacement value comes from
								// that alias's first key.
								idObj1 = pLKs.get(0);
								idObj = null;
								if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
									idObj = "xxx";
								}
								if (idObj1 instanceof Integer) {
									idObj = -1;
								}
								SelectionStore.putSelectionToPerspectiveContext(part, attribute,
									idObj);
								evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
								log.debug("sendDeselectEvent {}", evnt);
								eventDispatcher.sendEvent(evnt);
							}
						}
					}
				}
				
				// Runs after both the select and deselect paths.
				SelectionStore.dumpSelectionOfPerspective(getPart());
				
				return;
			}
		});
		table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {
			@Override
			public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent event) {
				Object columnId = event.getPropertyId();
				Object source = event.getSource();
				// The enclosing class of this anonymous listener is the view class, giving keys
				// like "<view class>.<column>.collapsed"; tableSettingsByUserProperties reads them
				// back.
				final String propertyKey = getClass().getEnclosingClass().getCanonicalName() + "."
					+ columnId.toString() + ".collapsed";
				if (source instanceof CustomTable) {
					if (((CustomTable) source).isColumnCollapsed(columnId)) {
						// Only collapsed columns are stored; expanding a column removes the key
						// instead of storing false.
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
				final String propertyKey = getClass().getEnclosingClass().getCanonicalName()
					+ ".columns";
				if (source instanceof CellSetFilterTable) {
					// Maps screen position to column id; for example, visible columns [5,2,7] are
					// stored as {0=5, 1=2, 2=7}. Column ids are cast to Integer.
					Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
					Object[] visibleColumns = ((CellSetFilterTable) source).getVisibleColumns();
					for (int i = 0; i < visibleColumns.length; i++) {
						Object visibleColumnKey = visibleColumns[i];
						visibleColumnsPositions.put(i, (Integer) visibleColumnKey);
					}
					if (visibleColumns != null) {
						log.debug("storePositions for table {}: {}", getClass().getCanonicalName(),
							visibleColumnsPositions);
						user.addToProperties(propertyKey, visibleColumnsPositions);
					}
					return;
				}
			}
		});
		table.addColumnResizeListener(new CustomTable.ColumnResizeListener() {
			@Override
			public void columnResize(CustomTable.ColumnResizeEvent event) {
				int width = event.getCurrentWidth();
				Object columnId = event.getPropertyId();
				// Stores the new pixel width as a string under "<view class>.<column>.width".
				user.addToProperties(getClass().getEnclosingClass().getCanonicalName() + "."
					+ columnId.toString() + ".width", String.valueOf(width));
			}
		});
		table.setImmediate(true);

		// Returns the wrapping layout, not the table itself.
		return tableLayout;
	}

	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {
		// add the attribute lookup info for properties (check attributeLookupMap !)
		attributeLookupMap.put(
			"__STORE__ID__", //
			new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));

		log.debug("initTableData");
		// A new container is made for each table, and the field keeps the one made last, which
		// dataRefresh later updates.
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap, cellSet,
			coordinateSystem, false);
		table.setContainerDataSource(dataSourceContainer);
		dataSourceContainer.addExtras(table);
		// Runs after the data source is set, because the stored settings refer to the container's
		// columns.
		tableSettingsByUserProperties(table);
	}

	public void manageSelection(CellSetFilterTable table) {
		List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Store__ID__");
		MPart part = getPart();
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part,
			"net.pelnono.sample.foodmart.entities.Store.id");
		if (idSelectedObj != null && !primaryListKeys.isEmpty()) {
			// A stored id missing from the keys gives -1, and the table then stays as it is.
			int index = primaryListKeys.indexOf(idSelectedObj);
			if (index >= 0 && table.getItemIds().size() > 0) {
				if (table.containsId(index) == true) {
					table.setValue(index);
					int pl = table.getPageLength();
					// Scrolls so the row sits mid-page; for example, index 40 with page length 15
					// starts the page at 33, while index 5 gives -2 and no scroll.
					int newIndex = index - pl / 2;
					if (newIndex > 0) {
						table.setCurrentPageFirstItemIndex(newIndex);
					}
				}
				table.sanitizeSelection();
			}
		} else if (primaryListKeys.isEmpty() || idSelectedObj != null) {
			Object idObj1 = idSelectedObj;
			Object idObj = null;
			if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
				idObj = "xxx";
			}
			if (idObj1 instanceof Integer) {
				idObj = -1;
			}
			SelectionStore.putSelectionToPerspectiveContext(part,
				"net.pelnono.sample.foodmart.entities.Store.id", idObj);
			EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(
				MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
				"net.pelnono.sample.foodmart.entities.Store.id", "net.pelnono.sample.foodmart.tables.Store");
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
			log.debug("sendDeselectEvent {}", evnt);
			eventDispatcher.sendEvent(evnt);
			for (String alias : datamartInstance.getPrimaryList().keySet()) {
				List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
				if (!"__Store__ID__".equals(alias) && !pLKs.isEmpty()) {
					DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
					String attribute = pL4alias.getEntityName() + "."
						+ pL4alias.getAttributeName();
					evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
						EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
						"net.pelnono.sample.foodmart.tables.Store");
					idObj1 = pLKs.get(0);
					idObj = null;
					if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
						idObj = "xxx";
					}
					if (idObj1 instanceof Integer) {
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

	public void tableSettingsByUserProperties(CellSetFilterTable table) {
		// The stored map runs from position to column id, as written by the reorder listener.
		Map<Object, Integer> visibleColumnsMap = user.getColumnUtil().getVisibleColumns(getClass().getCanonicalName() + ".columns");
		if (visibleColumnsMap != null) {
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;
			Set<Object> keySet = visibleColumnsMap.keySet();
			// Order is applied only when the stored count equals the visible column count; a count
			// mismatch resets the stored positions.
			if (keySet.size() == table.getVisibleColumns().length) {
				resetStoredPositions = false;
				for (Object visibleColumnKey : keySet) {
					Integer colHash = visibleColumnsMap.get(visibleColumnKey);
					// An entry whose key differs from its value means the order departs from the
					// default; for example, {0=0, 1=1} leaves the order alone.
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
			// Stores the identity map for the current columns; for example, 3 columns give {0=0,
			// 1=1, 2=2}.
			if(resetStoredPositions) {
				log.debug("resetStoredPositions for table {})", getClass().getCanonicalName());
				Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
				Object[] visibleColumns = table.getVisibleColumns();
				for (int i = 0; i < visibleColumns.length; i++) {
					visibleColumnsPositions.put(i, i);
				}
				user.addToProperties(getClass().getCanonicalName() + ".columns", visibleColumnsPositions);
			}
		}
		for (Object visibleId : table.getVisibleColumns()) {
			String widthStr = user.getColumnUtil().getColumnWidth(getClass().getCanonicalName() + "." + visibleId.toString() + ".width");
			if (widthStr != null) {
				try {
					// A non-numeric width throws NumberFormatException, which is an
					// IllegalArgumentException, so it is logged and skipped.
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch (IllegalArgumentException e) {
					log.debug("widthStr: {}", widthStr);
					log.error("tableSettingsByUserProperties: exception ignored", e);
				}
			}
		}
		for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
			String collapsedColumn = user.getColumnUtil().getColumnCollapsed(getClass().getCanonicalName() + "." + propertyId + ".collapsed");
			try {
				// Any stored value collapses the column, because the collapse listener removes the
				// key rather than storing false.
				if (collapsedColumn != null) {
					table.setColumnCollapsed(propertyId, true);
				}
			} catch (IllegalArgumentException e) {
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'", collapsedColumn, e);
			}
		}
	}

	public void dataRefresh() {
		try {
			// When called without a current UI, the UI of the first table is set as current before
			// any data work.
			if (UI.getCurrent() == null) {
				for (CellSetFilterTable table : tables) {
					UI.setCurrent(table.getUI());
					break;
				}
			}
			// A limited fetch is made only when a container exists; if there is no container or it
			// cannot take the new cell set, renderData runs instead.
			if (dataSourceContainer != null
				&& dataSourceContainer.updateContainer(getCellSet(true))) {
			} else {
				log.debug("cannot update container - full refresh");
				renderData();
			}
			// Selections are restored on every table after either path.
			for (CellSetFilterTable table : tables) {
				manageSelection(table);
			}
		} catch (Exception e) {
			// Any failure is logged with its full stack trace instead of propagating to the event
			// sender.
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			String exceptionDetails = sw.toString();
			log.error("table data refresh:{}", exceptionDetails);
		}
	}

	/**
	 * With getSelectById false, this always returns true. Otherwise optional filters are skipped
	 * and id filters with SQL are counted. Every other filter is counted and blocks rendering if
	 * nothing is selected, and at least one counted filter is needed.
	 */
	public boolean renderAllowed() {
		boolean allOptionalOrSet;
		int cnt;
		if (getSelectById()) {
			allOptionalOrSet = true;
			cnt = 0;
			for (DatamartFilter filter : datamartInstance.getFilters()) {
				if (filter.isOptional() || filter.getType() == DatamartFilter.FilterType.BY_ID ||
					filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
					if ((filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() ==
						DatamartFilter.FilterType.BY_HISTUUID) && !filter.getSql().isEmpty()) {
						allOptionalOrSet = true;
						cnt++;
					}
					continue;
				}
				cnt++;
				if (filter.getSelectedData().isEmpty()) {
					allOptionalOrSet = false;
				}
			}
			if (allOptionalOrSet && cnt > 0) {
				return true;
			}
			return false;
		}
		return true;
	}

	@Override
	public void localeChanged(Locale locale) {
		// Ignored before createView; afterwards the new locale reaches the decorator, tables,
		// lookups and container, and the view label is translated again.
		if (initDone) {
			tableFilterDecorator.setLocale(locale);
			for (CellSetFilterTable table : tables) {
				table.setLocale(locale);
			}
			for (String key : attributeLookupMap.keySet()) {
				attributeLookupMap.get(key).setLocale(locale);
			}
			if (dataSourceContainer != null) {
				dataSourceContainer.setLocale(locale);
			}
			this.layoutManager.setLabelValue(this.dslMetadataService.translate(locale.toLanguageTag(), "Store"));
		}
	}

	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		String topic = event.getTopic();
		switch (event.getCommand()) {
		case SELECT:

			// SELECT is handled only when the context holds a perspective.
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			if (perspective != null) {
				@SuppressWarnings("unchecked")
				ArrayList<String> allowedSenderParts = (ArrayList<String>) (eclipseContext.getActive(MPart.class)).getTransientData().get("accepted_senders");
				if ((event.getPerspective() != null
				    && (perspective != null && !event.getPerspective().equals(perspective)))
					|| (allowedSenderParts != null && (!allowedSenderParts.contains(event.getSender()) && allowedSenderParts != null))) {
					break;
				}
				// The sender string matches the one this view puts on its own events, so its own
				// selections do not come back to it.
				if (event.getSender().equals("net.pelnono.sample.foodmart.tables.Store")) {
					break;
				}
				// Re-renders only when the filter generator reports that the event changed a
				// filter.
				if (!filterGenerator.selectItem(event, getSelectById())) {
					break;
				}
				log.debug("case SELECT - sender:{}", event.getSender());
				renderData();
			}			

			break;
		case REFRESH:
			// Needs the Store topic, another sender, and the UI that built the tables; the cache
			// is dropped before refreshing.
			if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.Store") && UI.getCurrent() == parentUi && topic.equals("net.pelnono.sample.foodmart.entities.Store")) {
				datamartInstance.clearCache();
				dataRefresh();
			}
			break;
		case SAVE:
		case DELETE:
			// The cache is cleared for any matching save or delete, but a refresh runs only when
			// the datamart contains the event's id.
			if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.Store") && topic.equals("net.pelnono.sample.foodmart.entities.Store")) {
				datamartInstance.clearCache();
				if (datamartInstance.contains(event.getData().get(
					EventDispatcherEvent.EventDispatcherDataTag.ID))) {
					dataRefresh();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		// A non-null filter is broadcast as a SELECT event named after the filter and carrying its
		// selected data; a refresh follows either way.
		if (changedFilter != null) {

			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,
				EventDispatcherEvent.EventDispatcherCommand.SELECT, changedFilter.getName(),
				"net.pelnono.sample.foodmart.tables.Store");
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
