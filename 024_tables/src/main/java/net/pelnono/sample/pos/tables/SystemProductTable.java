/*
 * Shows the results of a system-product datamart in an Eclipse 4 view as one or more filterable
 * Vaadin tables, nested in tab sheets when the result has more than two axes. createView builds
 * the layout, the datamart and the filter UI. createComponents then copies id selections stored in
 * the perspective into the filters and fetches a limited cell set; when the datamart reports more
 * rows, a background thread fetches the rest. Row selection is written to the perspective's
 * SelectionStore and broadcast as SELECT events, while incoming dispatcher events and filter
 * changes lead back to a re-render or an in-place container update. Column order, width and
 * collapse state are saved to the user's properties by table listeners and read back whenever
 * table data is initialised.
 */
package net.pelnono.sample.pos.tables;

import com.vaadin.data.Property;
import com.vaadin.data.Property.ValueChangeEvent;
import com.vaadin.data.Property.ValueChangeListener;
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
import com.vaadin.ui.TabSheet.SelectedTabChangeListener;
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

import net.pelnono.sample.pos.datamarts.SystemProductDatamart;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.di.Focus;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.workbench.IPresentationEngine;
import org.eclipse.osbp.osgi.hybrid.api.AbstractHybridVaaclipseView;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent.EventDispatcherDataTag;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.runtime.common.event.SelectionStore;
import org.eclipse.osbp.runtime.common.historized.UUIDHist;
import org.eclipse.osbp.runtime.common.session.ISession;
import org.eclipse.osbp.system.configuration.api.ConfigurationServiceBinder;
import org.eclipse.osbp.ui.api.customfields.IBlobService;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter.FilterType;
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
 * Registered as user-locale listener, event receiver and filter-change listener in activate and
 * unregistered in deactivate; createView also places it in its own context under IE4Table.
 */
public class SystemProductTable extends AbstractHybridVaaclipseView implements
		IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver,
		IE4Table, IDatamartFilterGenerator.FilterChangeListener {
	private static Logger log = LoggerFactory.getLogger("tables."
			+ SystemProductTable.class.getName());
	/**
	 * Set at the end of createView; localeChanged does nothing until then, since the decorator,
	 * tables and lookups it touches are created there.
	 */
	private boolean initDone = false;
	/**
	 * True after a row was selected in this view and false after a deselect broadcast; while true,
	 * dataRefresh ignores events whose perspective differs from this view's.
	 */
	private boolean isSelected = false;

	private VerticalLayout parent;
	/**
	 * The UI that was current when the last table was built; REFRESH events are handled only when
	 * they arrive on this same UI.
	 */
	private UI parentUi;

	@Inject
	private IEclipseContext eclipseContext;
	@Inject
	private IUser user;
	@Inject
	private IEventDispatcher eventDispatcher;
	/**
	 * Holds one index per cell-set axis, naming the slice currently shown; createComponents fills
	 * it with zeros, createTabSheet sets the tab axes, and tab changes overwrite it from
	 * tabSheets.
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
	 * Lock taken by receiveEvent, so that dispatched events are handled one at a time.
	 */
	private Object eventSynchronizer = new Object();

	private SystemProductDatamart datamartInstance;
	private IDatamartFilterGenerator filterGenerator;
	/**
	 * Copied from the datamart after every fetch in getCellSet; when true after the limited fetch,
	 * createComponents starts the background full fetch.
	 */
	private boolean moreToLoad = false;

	/**
	 * Root of the rendered tables (a tab sheet or a table layout); it is removed from the data
	 * area before a new one is added.
	 */
	private Component dataComponent;
	private boolean mustRefresh = false;
	/**
	 * Property lookups keyed by column name, rebuilt for the four id columns in initTableData and
	 * relocalised in localeChanged.
	 */
	private HashMap<String, PropertyLookup> attributeLookupMap;
	/**
	 * For each tab sheet, the coordinate snapshot of every tab in tab order, so a tab index maps
	 * back to the axis indices its table shows.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;

	/**
	 * Container built by the latest initTableData call; dataRefresh tries to update it in place
	 * before falling back to a full render.
	 */
	private CellSetIndexedContainer dataSourceContainer;
	@SuppressWarnings("unused")
	private OperativeDtoContainer operativeDtoContainer;
	/**
	 * Every table built by createTable since the last render; the background fill, locale changes,
	 * focus and selection handling all loop over it.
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

	@Inject
	public SystemProductTable(VerticalLayout parent, IEclipseContext context,
			MApplication app) {
		super(parent, context, app);
	}

	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Synchronized, so the UI thread and the background full fetch never query the datamart at the
	 * same time. Only limited fetches raise limitedFetches, so a background fill started after
	 * fetch n is dropped once any later limited fetch, from a render or from dataRefresh, has run.
	 * operativeDtoContainer is cleared first, so a null result leaves it empty.
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		if (limited) {
			limitedFetches++;
		}
		operativeDtoContainer = null;
		@SuppressWarnings("rawtypes")
		DerivedCellSet cellSet = datamartInstance.getResults(limited,
				getTaskOperativeDtoClass(), getTaskInitialOperativeDtos());
		moreToLoad = datamartInstance.isMoreToLoad();
		// A null cell set is how callers detect that no result is available; createComponents then
		// shows the security message instead of tables.
		if (cellSet != null) {
			operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		return cellSet;
	}
	
	@Focus
	public void setFocus() {
		// Only the first table receives focus; when no table has been rendered yet, nothing
		// happens.
		if (tables != null && !tables.isEmpty()) {
			tables.get(0).focus();
		}
	}
	
	@PostConstruct
	public void activate() {
		// filterGenerator is only assigned in createView, so that method must have run before the
		// listener registrations below.
		super.initView();
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
		filterGenerator.addFilterChangeListener(this);
	}

	@PreDestroy
	public void deactivate() {
		// Unregisters from the same three sources that activate registered with, before the base
		// class tears the view down.
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		filterGenerator.removeFilterChangeListener(this);
		super.destroyView();
	}
	
	@Override
	public void createView(VerticalLayout parent) {
		// Publishes this view in its context under IE4Table, so code working with that context can
		// reach the table.
		getContext().set(IE4Table.class, this);
		tables = new ArrayList<CellSetFilterTable>();
		tableFilterDecorator = new TableFilterDecorator(dslMetadataService,
				user.getLocale());
		// Text-change timeout for the filter decorator that every table's filter bar shares.
		tableFilterDecorator.setTextChangeTimeout(500);

		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
		this.parent = parent;

		// One datamart instance per view; every fetch, filter and primary-key lookup in this class
		// goes through it.
		datamartInstance = new SystemProductDatamart();

		datamartInstance.setUser(user);

		// switch labelling on or off according to storage
		final Boolean showCaption = ConfigurationServiceBinder
				.getConfigurationBoolean("Userinterface",
						"Table net.pelnono.sample.pos.tables.SystemProduct showCaption",
						false);

		// forward SystemProduct parameters to datamart instance created
		filterGenerator = new DatamartFilterGenerator(datamartInstance,
				getContext(), showCaption, 10);
		// Filter widgets are placed through the layout manager, which was initialised on the
		// parent just above.
		filterGenerator.createUIFilters(layoutManager);

		coordinateSystem = new ArrayList<Integer>();

		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
		initDone = true;
	}

	@Override
	public void createComponents() {
		// Set when at least one id filter receives a stored selection; that forces a render even
		// if renderAllowed would refuse one.
		boolean render = false;

		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		final int lastindex = filters.size() - 1;
		for (DatamartFilter filter : datamartInstance.getFilters()) {
			// A filter takes part if it is marked select-by-id or, since getSelectById returns
			// true, if it is not the last filter by lastIndexOf; with three distinct filters, the
			// first two qualify this way.
			if (filter.isSelectbyid()
					|| (getSelectById()
							&& filters.lastIndexOf(filter) != lastindex)) {
				if (filter.getType() == FilterType.BY_ID
						|| filter.getType() == FilterType.BY_HISTUUID) {
					for (DatamartPrimary primary : datamartInstance
							.getPrimaryList().values()) {
						// Primaries are matched by entity-name suffix, so a filter entity name
						// Systemproduct matches a primary whose entity name ends in
						// .Systemproduct.
						if (primary.getEntityName().endsWith(
								"." + filter.getEntityName())) {
							// The SQL is cleared first, so a filter without a stored selection
							// applies no id restriction.
							filter.setSql("");
							String key = primary.getEntityName()
									+ "."
									+ primary.getAttributeName();
							// The selection key is entity name plus attribute name, the same form
							// the value-change listener writes under.
							Object idSelectedObj = SelectionStore
									.getSelectionFromPerspectiveContext(getPart(),
											key);
							if (idSelectedObj != null) {
								// Integer ids go in unquoted, so 42 becomes 42; String ids become
								// quoted literals with single quotes doubled, so ab'c becomes
								// 'ab''c'.
								if (idSelectedObj instanceof Integer) {
									filter.setSql(((Integer) idSelectedObj)
											.toString());
								} else if (idSelectedObj instanceof String) {
									// quote the id as sql literal
									filter.setSql("'"
											+ ((String) idSelectedObj).replace("'", "''") + "'");
								} else if (idSelectedObj instanceof UUIDHist) {
									// For UUIDHist only the id field is used, quoted the same way
									// as a String id.
									filter.setSql("'"
											+ String.valueOf(((UUIDHist) idSelectedObj).id).replace("'", "''")
											+ "'");
								} else { // must not happen
									filter.setSql("");
								}
								render = true;
							}
						}
					}
				}
			}
		}
		// Rendering needs either a stored id selection or filter content accepted by
		// renderAllowed; otherwise the previous content stays.
		if (render || renderAllowed()) {
			// The limited fetch comes first, so the first rows appear before the full result has
			// been loaded.
			DerivedCellSet cellSet = getCellSet(true);
			if (cellSet == null) {
				promptSecurityMessage(dslMetadataService.translate(
						user.getLocale().toLanguageTag(), "securityMessage"),
						layoutManager.getDataArea());
				return;
			}
			// Old tables, coordinates and the table list are reset only after a non-null result,
			// so a refused fetch keeps the current display.
			layoutManager.getDataArea().removeAllComponents();
			getCoordinateSystem().clear();
			tables.clear();
			if (cellSet != null) {
				if (moreToLoad) {
					final UI ui = UI.getCurrent();
					// Captures the current limited-fetch count; the fill below is applied only
					// while no newer limited fetch has happened.
					final int fetchNo = limitedFetches;
					Runnable backgroundFetch = new Runnable() {
						@Override
						public void run() {
							final DerivedCellSet cellSetAll = getCellSet(false);
							// Table updates are pushed through ui.access because this code runs on
							// the background thread, not on a request thread.
							ui.access(new Runnable() {
								@Override
								public void run() {
									if (fetchNo != limitedFetches) {
										return;
									}
									for (final CellSetFilterTable table : tables) {
										initTableData(table, cellSetAll);
										manageSelection(table);
										// re-establish change listener of Filters
										filterGenerator.addFilterChangeListener(SystemProductTable.this);
									}
								}
							});
						}
					};
					// this thread will wait for the long duration
					new Thread(backgroundFetch).start();
					moreToLoad=false;
				} else {
					// establish change listener of Filters
					filterGenerator.addFilterChangeListener(this);
				}
				// One zero per axis, so createTabSheet can set indices for the tab axes and every
				// table starts at the first slice.
				for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
					getCoordinateSystem().add(0);
				}
				if (dataComponent != null) {
					layoutManager.getDataArea().removeComponent(dataComponent);
					dataComponent = null;
				}
				// createTabSheet stops recursing at two axes, so a result with fewer axes cannot
				// be rendered.
				if (cellSet.getAxes().size() < 2) {
					log.error("at least 2 axes from referenced datamart SystemProduct are needed to render SystemProduct");
					return;
				}
				// Recursion starts from the full axis count; for example, 3 axes give one tab per
				// position of axis 2, each holding a table over axes 0 and 1.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes()
						.size());
				if (dataComponent != null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					layoutManager.getDataArea().addComponent(dataComponent);
					// An expand ratio of 1 lets the data component take all the height left below
					// the filters.
					layoutManager.getDataArea().setExpandRatio(dataComponent,
							1.0f);
				}
			} else {
				log.error("referenced datamart SystemProduct generates no results");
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
	 * Returns true in every case, so createComponents and renderAllowed always take their
	 * select-by-id branches.
	 */
	private boolean getSelectById() {
		return true; 
	}
	
	public ISession getSession() {
		// Looked up in the injected context on each call, so whatever session is bound at that
		// moment is returned.
		ISession session = eclipseContext.get(ISession.class);
		return session;
	}

	/**
	 * Builds nested tab sheets, one level per axis above the first two, with a table at the
	 * innermost level; axisNo is the count of axes still to place and must be at least 2. Example
	 * with 4 axes: positions of axis 3 become outer tabs, each holding a sheet whose tabs are the
	 * positions of axis 2, each holding a table. The shared coordinateSystem is set to the tab's
	 * indices before each recursive call, and a copy is stored per tab in tabSheets.
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;
		if (axisNo != 2) {
			Integer axis = axisNo - 1;
			final TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			tabsheet.addSelectedTabChangeListener(new SelectedTabChangeListener() {
				@Override
				public void selectedTabChange(SelectedTabChangeEvent event) {
					// Only sheets built here are tracked; the selected tab's coordinates replace
					// the shared coordinate system.
					if (tabSheets.containsKey(event.getTabSheet())) {
						getCoordinateSystem().clear();
						getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
					}
				}

				// Descends through nested sheets to the innermost selected tab, then returns the
				// coordinate snapshot stored for that tab's position in its own sheet.
				private Collection<? extends Integer> getCoordinates(
						TabSheet tabsheet) {
					if (!(tabsheet.getSelectedTab() instanceof TabSheet)) {
						int index = tabsheet.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
						return tabSheets.get(tabsheet).get(index);
					} else {
						return getCoordinates((TabSheet) tabsheet.getSelectedTab());
					}
				}
			});
			tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;
			for (DerivedPosition column : tabAxis.getPositions()) {
				String title = null;
				// A position with several members gets a title that joins their translated
				// captions with " / ", for example A / B.
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						title = dslMetadataService
								.translate(user.getLocale().toLanguageTag(),
										member.getCaption());
					} else {
						title = title
								+ " / "
								+ dslMetadataService
										.translate(user.getLocale()
												.toLanguageTag(), member.getCaption());
					}
				}
				// Sets this axis to the tab's position before recursing, so the inner levels and
				// the snapshot below see it.
				getCoordinateSystem().set(axis, tabNo);
				// Copied, because coordinateSystem is changed again for the next tab.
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
			return tabsheet;
		} else {
			// two axes left, so generate the table
			return createTable(cellSet);
		}
	}

	/**
	 * Builds one selectable single-select filter table inside its own vertical layout, records it
	 * in tables, loads its data and attaches the listeners that broadcast the selection and
	 * persist the column layout. Returns the layout, not the table.
	 */
	public Component createTable(DerivedCellSet cellSet) {
		final CellSetFilterTable table = new CellSetFilterTable();
		// Remembered for receiveEvent, which handles REFRESH only on this UI.
		parentUi = UI.getCurrent();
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

		table.setSizeFull();
		tableLayout.addComponent(table);
		// Added before data is loaded, so the background fill and selection handling can find it
		// in tables.
		tables.add(table);
		
		initTableData(table, cellSet);
		table.addValueChangeListener(new ValueChangeListener() {

			@Override
			public void valueChange(ValueChangeEvent event) {
				log.debug("valueChange {}", event);
				EventDispatcherEvent evnt;
				Object msg = null;
				Object id = null;
				String target = null;
				// Item ids are row indices; a single Integer or a one-element collection holding
				// an Integer yields the row, and anything else counts as no selection (-1).
				final Object value = table.getValue();
				final int selection;
				if (value instanceof Integer) {
					selection = (Integer) value;
				} else if (value instanceof Collection
						&& ((Collection<?>) value).size() == 1) {
					Object first = ((Collection<?>) value).iterator().next();
					if(first instanceof Integer) {
						selection = (Integer) first;
					} else {
						selection = -1;
					}
				} else {
					selection = -1;
				}
				// Row indices line up with this primary key list, so row 3 selects key number 3.
				final List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Systemproduct__ID__");
				if (selection != -1 && !primaryListKeys.isEmpty()) {
					MPart part = getPart();
					Object idObj1 = primaryListKeys.get(selection);
					// remember this SystemProduct selection in global context
					SelectionStore.removeSelectionFromPerspectiveContext(part,"net.pelnono.sample.pos.entities.Systemproduct.id", null);
					SelectionStore.putSelectionToPerspectiveContext(part,"net.pelnono.sample.pos.entities.Systemproduct.id", idObj1);
					isSelected=true;

					// SELECT event carrying the perspective, the id topic and this table as
					// sender; receiveEvent drops events with this sender, so the view does not
					// react to its own broadcast.
					evnt = new EventDispatcherEvent(
							getContext().get(MPerspective.class),
							EventDispatcherEvent.EventDispatcherCommand.SELECT,
							"net.pelnono.sample.pos.entities.Systemproduct.id",
							"net.pelnono.sample.pos.tables.SystemProduct");
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj1);
					log.debug("sendEvent from Valuechange {}", evnt);
					eventDispatcher.sendEvent(evnt);
					// Every other primary alias that has keys gets its own SELECT event, carrying
					// the key at the same row index.
					for (String alias:datamartInstance.getPrimaryList().keySet()) {
						if (!"__Systemproduct__ID__".equals(alias)) {
							List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
							if (!pLKs.isEmpty()) {
								String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName()+"."+datamartInstance.getPrimaryList().get(alias).getAttributeName();
								evnt = new EventDispatcherEvent(
										getContext().get(MPerspective.class),
										EventDispatcherEvent.EventDispatcherCommand.SELECT,
										attribute,
										"net.pelnono.sample.pos.tables.SystemProduct");
								idObj1 = datamartInstance.getPrimaryListKeys(alias).get(selection);
								SelectionStore.removeSelectionFromPerspectiveContext(part,attribute, null);
								SelectionStore.putSelectionToPerspectiveContext(part,attribute, idObj1);
								evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj1);
								log.debug("sendEvent from Valuechange {}", evnt);
								eventDispatcher.sendEvent(evnt);
							}
						}
					}
				} else {
					// Deselect path: runs when the primary key list is empty or when an id is
					// stored for this entity.
					Object idSelectedObj = SelectionStore
							.getSelectionFromPerspectiveContext(getPart(),
									"net.pelnono.sample.pos.entities.Systemproduct.id");
					if (primaryListKeys.isEmpty() || idSelectedObj != null) {
						MPart part = getPart();
						Object idObj1 = idSelectedObj;
						Object idObj=null;
						// The deselect marker follows the stored id's type: Integer gives -1,
						// String or UUIDHist give the string "xxx", and anything else, including
						// no stored id, gives null.
						if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
							idObj = "xxx";
						} 
						if (idObj1 instanceof Integer) {
							idObj = -1;
						}
						// store deselected state into global context for this perspective
						SelectionStore.removeSelectionFromPerspectiveContext(part,"net.pelnono.sample.pos.entities.Systemproduct.id", null);
						SelectionStore.putSelectionToPerspectiveContext(part,"net.pelnono.sample.pos.entities.Systemproduct.id", idObj);
						isSelected=false;
						
						evnt = new EventDispatcherEvent(
								getContext().get(MPerspective.class),
								EventDispatcherEvent.EventDispatcherCommand.SELECT,
								"net.pelnono.sample.pos.entities.Systemproduct.id", 
								"net.pelnono.sample.pos.tables.SystemProduct");
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);
						// Related aliases get the same kind of marker, chosen by the type of their
						// first key.
						for (String alias:datamartInstance.getPrimaryList().keySet()) {
							if (!"__Systemproduct__ID__".equals(alias)) {
								List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
								if (!pLKs.isEmpty()) {
									String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName()+"."+datamartInstance.getPrimaryList().get(alias).getAttributeName();
									evnt = new EventDispatcherEvent(
											getContext().get(MPerspective.class),
											EventDispatcherEvent.EventDispatcherCommand.SELECT,
											attribute,
											"net.pelnono.sample.pos.tables.SystemProduct");
									idObj1 = datamartInstance.getPrimaryListKeys(alias).get(0);
									idObj=null;
									if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
										idObj = "xxx";
									} 
									if (idObj1 instanceof Integer) {
										idObj = -1;
									}
									SelectionStore.removeSelectionFromPerspectiveContext(part,attribute, null);
									SelectionStore.putSelectionToPerspectiveContext(part,attribute, idObj);
									evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
									log.debug("sendDeselectEvent {}", evnt);
									eventDispatcher.sendEvent(evnt);
								}
							}
						}				 
					}
				}
				// Logs the perspective's selection state after either path.
				SelectionStore.dumpSelectionOfPerspective(getPart());
			}
		});
		table.addColumnCollapseListener(new ColumnCollapseListener() {
			@Override
			public void columnCollapseStateChange(ColumnCollapseEvent event) {
				Object columnId = event.getPropertyId();
				Object source = event.getSource();
				// Inside the anonymous listener getClass() is the listener, so getEnclosingClass()
				// is needed for the view's name. Example key:
				// net.pelnono.sample.pos.tables.SystemProductTable.3.collapsed. Collapsing stores
				// "true"; expanding removes the key.
				String propertyKey = getClass().getEnclosingClass()
						.getCanonicalName()
						+ "."
						+ columnId.toString()
						+ ".collapsed";
				if (source instanceof CustomTable) {
					if (((CustomTable) source).isColumnCollapsed(columnId)) {
						user.addToProperties(
								propertyKey,
								"true");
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
				// getEnclosingClass gives the view's name, so this key matches the one
				// tableSettingsByUserProperties reads.
				String propertyKey = getClass().getEnclosingClass()
						.getCanonicalName() + ".columns";
				if (source instanceof CellSetFilterTable) {
					// Maps each visible position to the column id shown there; for example, after
					// moving column 2 to the front: {0=2, 1=0, 2=1}.
					Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
					Object visibleColumns[] = ((CellSetFilterTable) source)
							.getVisibleColumns();
					for (int i = 0; i < visibleColumns.length; i++) {
						// Column ids are cast to Integer, so the cell-set columns must use integer
						// ids.
						int visibleColumnKey = (Integer) visibleColumns[i];
						visibleColumnsPositions.put(i, visibleColumnKey);
					}
					if (visibleColumns != null) {
						log.debug("storePositions for table {}: {}", getClass()
								.getCanonicalName(), visibleColumnsPositions);
						user.addToProperties(
								propertyKey,
								visibleColumnsPositions);
					}
				}
			}
		});
		table.addColumnResizeListener(new ColumnResizeListener() {
			@Override
			public void columnResize(ColumnResizeEvent event) {
				int width = event.getCurrentWidth();
				Object columnId = event.getPropertyId();
				// Stored as a string under the view name, column id and .width, and parsed back
				// whenever table data is initialised.
				user.addToProperties(getClass().getEnclosingClass()
						.getCanonicalName()
						+ "."
						+ columnId.toString()
						+ ".width", String.valueOf(width));
			}

		});


		table.setImmediate(true);
		return tableLayout;
	}

	/**
	 * Called for every new table and again by the background fill with the full result. A new
	 * container is built on each call, so dataSourceContainer refers to the table initialised
	 * last. The four id columns get lookups flagged to collapse. The container must be set before
	 * tableSettingsByUserProperties runs, because that method reads visible columns and property
	 * ids from it.
	 */
	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {
		attributeLookupMap.put("__SYSTEMPRODUCT__ID__", new PropertyLookup(
				themeResourceService,dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__POSITIONSUPPLEMENTTYPE__ID__", new PropertyLookup(
				themeResourceService,dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__SYSTEMPRODUCTTYPE__ID__", new PropertyLookup(
				themeResourceService,dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__MPRODUCT__ID__", new PropertyLookup(
				themeResourceService,dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		
		log.debug("initTableData");
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext,
				attributeLookupMap, cellSet, coordinateSystem, false);
		table.setContainerDataSource(dataSourceContainer);
		dataSourceContainer.addExtras(table);
		tableSettingsByUserProperties(table);
	}

	/**
	 * Restores the stored selection into a table after its data is loaded: the stored id is looked
	 * up in the primary key list, and its position is the row to select. When the key list is
	 * empty, it instead stores and broadcasts deselect markers, as the value-change listener does.
	 */
	public void manageSelection(CellSetFilterTable table) {
		final List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Systemproduct__ID__");
		MPart part = getPart();
		// deal with table selection in model context
		Object idSelectedObj = SelectionStore
				.getSelectionFromPerspectiveContext(part,
						"net.pelnono.sample.pos.entities.Systemproduct.id");
		if (idSelectedObj != null && !primaryListKeys.isEmpty()) {
			int index = primaryListKeys.indexOf(idSelectedObj);
			// Needs a found key and a non-empty table; sanitizeSelection runs even if that row is
			// not in this table.
			if (index >= 0 && table.getItemIds().size() > 0) {
				if (table.containsId(index)) {
					table.setValue(index);
					// adjust current page, so select is showed
					int pl = table.getPageLength();
					// Scrolls so the row sits about mid-page: index 50 with page length 20 starts
					// the page at 40, while index 5 gives -5 and leaves the page as it is.
					int newIndex = index - pl / 2;
					if (newIndex > 0) {
						table.setCurrentPageFirstItemIndex(newIndex);
					}
				}
				table.sanitizeSelection();
			}
		} else if (primaryListKeys.isEmpty() || idSelectedObj != null) {
			Object idObj1 = idSelectedObj;
			Object idObj=null;
			if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
				idObj = "xxx";
			} 
			if (idObj1 instanceof Integer) {
				idObj = -1;
			}
			// store deselected state into global context for this perspective
			SelectionStore.removeSelectionFromPerspectiveContext(part,"net.pelnono.sample.pos.entities.Systemproduct.id", null);
			SelectionStore.putSelectionToPerspectiveContext(part,"net.pelnono.sample.pos.entities.Systemproduct.id", idObj);

			EventDispatcherEvent evnt = new EventDispatcherEvent(
					getContext().get(MPerspective.class),
					EventDispatcherEvent.EventDispatcherCommand.SELECT,
					"net.pelnono.sample.pos.entities.Systemproduct.id", 
					"net.pelnono.sample.pos.tables.SystemProduct");
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
			log.debug("sendDeselectEvent {}", evnt);
			eventDispatcher.sendEvent(evnt);
			// Unlike the listener's deselect path, this loop chooses each other alias's marker
			// from that alias's first key.
			for (String alias:datamartInstance.getPrimaryList().keySet()) {
				List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
				if (!"__Systemproduct__ID__".equals(alias) && !pLKs.isEmpty()) {
					DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
					String attribute = pL4alias.getEntityName()+"."+pL4alias.getAttributeName();
					evnt = new EventDispatcherEvent(
							getContext().get(MPerspective.class),
							EventDispatcherEvent.EventDispatcherCommand.SELECT,
							attribute,
							"net.pelnono.sample.pos.tables.SystemProduct");
					idObj1 = pLKs.get(0);
					idObj=null;
					if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
						idObj = "xxx";
					} 
					if (idObj1 instanceof Integer) {
						idObj = -1;
					}
					SelectionStore.removeSelectionFromPerspectiveContext(part,attribute, null);
					SelectionStore.putSelectionToPerspectiveContext(part,attribute, idObj);
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
					log.debug("sendDeselectEvent {}", evnt);
					eventDispatcher.sendEvent(evnt);
				}
			}	
		}
	}

	/**
	 * Map visible columns and stored column order.Set visible columns and width. Collapseable-state is set.
	 * 
	 * @param table
	 *            CellSetFilterTable
	 */
	public void tableSettingsByUserProperties(CellSetFilterTable table) {

		// Stored map of position to column id, written either by the reorder listener or by the
		// reset below.
		Map<Object, Integer> visibleColumnsMap = user.getColumnUtil()
				// Check availability of key "net.pelnono.sample.pos.tables.SystemProductTable.columns" in Properties.
				.getVisibleColumns(getClass().getCanonicalName() + ".columns");
		if (visibleColumnsMap != null) {
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;
			Set<Object> keySet = visibleColumnsMap.keySet();
			// The stored order is used only when it has as many entries as the table has visible
			// columns; otherwise it is overwritten.
			if (keySet.size() == table.getVisibleColumns().length) {
				// Compare keyset values with stored property names of user table.
				resetStoredPositions = false;
				// An identity mapping, where every position maps to itself, means the default
				// order, so nothing is changed.
				for (Object columnKey : keySet) {
					Integer colHash = visibleColumnsMap.get(columnKey);
					if (((Integer) columnKey).equals(colHash)) {
					} else {
						modifiedVisibleColumns = true;
						break;
					}
				}
				if (modifiedVisibleColumns) {
					try {
						// Assign values of visibleColumnsMap to array of visible columns within table container.
						Object[] visibleColumns = visibleColumnsMap.values().toArray();
						table.setVisibleColumns(visibleColumns);
					} catch (IllegalArgumentException e) {
						log.error("tableSettingsByUserProperties: exception ignored", e);
						// A stored order that the table rejects is replaced with the default
						// order.
						resetStoredPositions = true;
					}
				}
			}
			if (resetStoredPositions) {
				log.debug("resetStoredPositions for table {})", getClass()
						.getCanonicalName());
				Map<Object, Integer> visibleColumnsPositions =  new HashMap<Object, Integer>();
				Object visibleColumns[] = table.getVisibleColumns();
				// Default order: position i maps to i, for example {0=0, 1=1, 2=2} for three
				// columns.
				for (int i = 0; i < visibleColumns.length; i++) {
					visibleColumnsPositions.put(i, i);
				}
				// add properties to storage
				user.addToProperties(
						getClass().getCanonicalName() + ".columns",
						visibleColumnsPositions);
			}
		}

		// Assign stored column width to visible columns of table container.
		for (Object visibleId : table.getVisibleColumns()) {
			String widthStr = user.getColumnUtil().getColumnWidth(
					getClass().getCanonicalName() + "." + visibleId.toString()
					+ ".width");
			if (widthStr != null) {
				try {
					// A non-numeric stored width raises NumberFormatException, which is an
					// IllegalArgumentException, so it is logged and skipped.
					table.setColumnWidth(visibleId,
							Integer.parseInt(widthStr));
				} catch (IllegalArgumentException e) {
					log.debug("widthStr: {}", widthStr);
					log.error("tableSettingsByUserProperties: exception ignored", e);
				}
			}
		}

		// Collapse columns stored as collapsed and columns that have '__ID__' in their header name.
		String[] headers = table.getColumnHeaders();
		for (Object propertyId : table.getContainerDataSource()
		.getContainerPropertyIds()) {
			String collapsedColumn = user.getColumnUtil().getColumnCollapsed(
					getClass().getCanonicalName() + "." + propertyId + ".collapsed");
			try {
				// A column is collapsed if any collapsed key is stored for it, or if its header
				// contains __ID__, as in __MPRODUCT__ID__. The bounds check keeps property ids
				// outside the header array from being used as an index.
				if (collapsedColumn != null
						|| ((Integer) propertyId >= 0
								&& (Integer) propertyId < headers.length
								&& headers[(Integer) propertyId].contains("__ID__"))) {
					table.setColumnCollapsed(propertyId, true);
				}
			} catch (IllegalArgumentException e) {
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'",
						collapsedColumn, e);
			}
		}
	}

	/*
	 * recreate tab item content
	 */
	public void dataRefresh(EventDispatcherEvent event) {
		// While a row is selected here, events from another perspective are skipped, so that
		// selection is not disturbed.
		if(isSelected && event !=null && event.getPerspective()!=null && !event.getPerspective().equals(getPerspective())) {
			log.debug("ignore refresh from different perspective due to selection");
			return;
		}
		try {
			// Background calls may have no current UI; the first table's UI is borrowed so the
			// UI-bound code below can run.
			if (UI.getCurrent()==null) {
				for (CellSetFilterTable table:tables) {
					UI.setCurrent(table.getUI());
					break;
				}
			}
			// Tries an in-place update with a new limited fetch, which also invalidates any
			// pending background fill. When there is no container or the update fails, the view is
			// fully re-rendered.
			if (dataSourceContainer==null || !dataSourceContainer.updateContainer(getCellSet(true))) {
				log.debug("cannot update container - full refresh");
				renderData();
			}
			// The selection is reapplied to every table because the data beneath it has just been
			// replaced.
			for (CellSetFilterTable table:tables) {
				manageSelection(table);
			}
		} catch (Exception e) {
			// Any failure is logged with its full stack trace and not passed on, so event handling
			// continues.
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String exceptionDetails = sw.toString();

			log.error("table data refresh:{}", exceptionDetails);
		}
	}

	/*
	 * decide whether or not rendering is allowed according to current filter content
	 */
	public boolean renderAllowed() {
		// Counts non-id filters and id filters with SQL set. Rendering is allowed only if every
		// mandatory non-id filter has a selection and the count is above zero. Example: one
		// optional non-id filter with nothing selected gives a count of 1 and true; only id
		// filters with empty SQL give 0 and false.
		if (getSelectById()) {
			// check on at least one content non empty - selection may have come from outside
			boolean allOptionalOrSet = true;
			int cnt = 0;
			for (DatamartFilter filter : datamartInstance.getFilters()) {
				if (filter.getType() != FilterType.BY_ID && filter.getType() != FilterType.BY_HISTUUID) {
					cnt++;
					if (!filter.isOptional() && filter.getSelectedData().isEmpty()) {
						allOptionalOrSet = false;
					}
				} else if (filter.getType() == FilterType.BY_ID || filter.getType() == FilterType.BY_HISTUUID) {
					if(!filter.getSql().isEmpty()) {
						cnt++;
						// With no countable filter at all, rendering is refused.
					}
				}
			}
			return allOptionalOrSet && cnt > 0;
		} else {
			return true;
		}
	}

	@Override
	public void localeChanged(Locale locale) {
		// Skipped until createView has built everything that is relocalised below.
		if (initDone) {
			tableFilterDecorator.setLocale(locale);
			for (CellSetFilterTable table : tables) {
				table.setLocale(locale);
				table.setDescription(dslMetadataService.translate(locale.toLanguageTag(), "system products"));
			}
			for (String key : attributeLookupMap.keySet()) {
				attributeLookupMap.get(key).setLocale(locale);
			}
			if (dataSourceContainer != null) {
				dataSourceContainer.setLocale(locale);
			}
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "SystemProduct"));
		}
	}

	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		// eventSynchronizer is held for the whole handling, so events are processed one at a time.
		synchronized (eventSynchronizer) {
			String topic = event.getTopic();
			switch (event.getCommand()) {
			case SELECT:
				MPerspective perspective = eclipseContext.get(MPerspective.class);
				// SELECT is handled only when this view's context has a perspective.
				if (perspective != null) {
					// Optional list of accepted senders, kept in the active part's transient data.
					ArrayList<String> allowedSenderParts = (ArrayList<String>) eclipseContext
							.getActive(MPart.class).getTransientData()
							.get("accepted_senders");
					// Skips events from another perspective, events from a sender missing from an
					// accepted list that is present, and events sent by this table itself.
					if (event.getPerspective() != null
							&& ((perspective == null)
									|| (!event.getPerspective().equals(perspective)))
							|| ((allowedSenderParts == null || !allowedSenderParts
									.contains(event.getSender())) && allowedSenderParts != null)
							|| event.getSender().equals(
									"net.pelnono.sample.pos.tables.SystemProduct")) {
						break;
					}
					// The filter generator decides whether the event changed one of its filters;
					// only then is a re-render considered.
					if(filterGenerator.selectItem(event, getSelectById())) {
						Boolean isTrue = false;
						// Re-renders only for the id topics of the four entities this table shows.
						isTrue = isTrue
								|| topic.equals("net.pelnono.sample.pos.entities.Mproduct.id");
						isTrue = isTrue
								|| topic.equals("net.pelnono.sample.pos.entities.PositionSupplementType.id");
						isTrue = isTrue
								|| topic.equals("net.pelnono.sample.pos.entities.Systemproduct.id");
						isTrue = isTrue
								|| topic.equals("net.pelnono.sample.pos.entities.SystemproductType.id");
						if (isTrue) {
							log.debug("case SELECT - sender:{}", event.getSender());
							renderData();
						}
					}
				}
				break;
			case REFRESH:
				// Only foreign senders, only on the UI that built the tables, and only the four
				// entity topics without .id; the datamart cache is cleared before refreshing.
				if (!event.getSender().equals(
						"net.pelnono.sample.pos.tables.SystemProduct")
						&& UI.getCurrent()==parentUi
						&& (topic
								.equals("net.pelnono.sample.pos.entities.Mproduct")
								|| topic.equals("net.pelnono.sample.pos.entities.PositionSupplementType")
								|| topic.equals("net.pelnono.sample.pos.entities.Systemproduct")
								|| topic.equals("net.pelnono.sample.pos.entities.SystemproductType"))) {
					datamartInstance.clearCache();
					dataRefresh(event);
				}
				break;
			case SAVE:
			case DELETE:
				if (!event.getSender().equals(
						"net.pelnono.sample.pos.tables.SystemProduct")
					&& (topic
								.equals("net.pelnono.sample.pos.entities.Mproduct")
								|| topic.equals("net.pelnono.sample.pos.entities.PositionSupplementType")
								|| topic.equals("net.pelnono.sample.pos.entities.Systemproduct")
								|| topic.equals("net.pelnono.sample.pos.entities.SystemproductType"))) {
					datamartInstance.clearCache();
					// Saves and deletes trigger a refresh only when the changed id is part of the
					// current result.
					if (datamartInstance.contains(event.getData().get(
							EventDispatcherDataTag.ID))) {
						dataRefresh(event);
					}
				}
				break;
			case FINISHED:
				// Suffix test against each entity name followed by #: topic Systemproduct matches
				// the name ending in .Systemproduct# but not the one ending in
				// .SystemproductType#, while SystemproductType matches only the last name.
				if ("net.pelnono.sample.pos.entities.Mproduct#".endsWith("." + topic + "#")
					|| "net.pelnono.sample.pos.entities.PositionSupplementType#".endsWith("." + topic + "#")
					|| "net.pelnono.sample.pos.entities.Systemproduct#".endsWith("." + topic + "#")
					|| "net.pelnono.sample.pos.entities.SystemproductType#".endsWith("." + topic + "#")) {
				// recreate tab items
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
		// A null filter is ignored.
		if (changedFilter != null) {
			// create event form changed filter data
			MPerspective perspective = eclipseContext
					.get(MPerspective.class);
			// SystemProduct about change
			EventDispatcherEvent evnt = new EventDispatcherEvent(
					perspective,
					EventDispatcherEvent.EventDispatcherCommand.SELECT,
					changedFilter.getName(),
					"net.pelnono.sample.pos.tables.SystemProduct");
			// Broadcasts the filter's name as the topic with its selected data, then refreshes
			// this view with the same event.
			evnt.addData(changedFilter.getSelectedData());
			log.debug("sendEvent for filterchange {}", evnt);
			eventDispatcher.sendEvent(evnt);
			// tell selection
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
