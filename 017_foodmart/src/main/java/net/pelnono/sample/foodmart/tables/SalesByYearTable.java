/*
 * Shows the SalesByYear datamart's result cell set as Vaadin tables inside an Eclipse e4 workbench
 * part, and keeps that display in step with filters, locale changes and entity events. createView
 * builds the layout, the datamart and its filter generator; activate then registers listeners,
 * which requires createView to have run first because it dereferences filterGenerator.
 * createComponents fetches the cell set, resets the shared coordinateSystem list to one zero per
 * axis and hands off to createTabSheet. createTabSheet nests one TabSheet level per axis beyond
 * the first two and ends in createTable, which binds a CellSetIndexedContainer to that same
 * coordinate list. Column order, width and collapse state are saved to, and restored from, the
 * user's properties under keys that begin with this class's canonical name.
 */
package net.pelnono.sample.foodmart.tables;

import com.vaadin.data.Property;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomTable;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

import net.pelnono.sample.foodmart.datamarts.SalesByYearDatamart;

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
 * Besides rendering, the class is a locale listener, an event receiver and a filter-change
 * listener; activate and deactivate add and remove it as all three.
 */
@SuppressWarnings("all")
public class SalesByYearTable extends AbstractHybridVaaclipseView implements
		IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table,
		IDatamartFilterGenerator.FilterChangeListener {
	/**
	 * The logger name is the class name with a "tables." prefix, so logging for it is configured
	 * under that category rather than under the package name.
	 */
	private static Logger log = LoggerFactory.getLogger("tables."
			+ SalesByYearTable.class.getName());

	/**
	 * Set only at the end of createView; localeChanged checks it because the decorator, lookup map
	 * and layout manager it touches are null before then.
	 */
	private boolean initDone = false;

	private VerticalLayout parent;

	/**
	 * The UI current when the most recent table was built; REFRESH events are acted on only when
	 * they arrive on this same UI.
	 */
	private UI parentUi;

	@Inject
	private IEclipseContext eclipseContext;

	@Inject
	private IUser user;

	@Inject
	private IEventDispatcher eventDispatcher;

	// Members for Coordinate-System
	private ArrayList<Integer> coordinateSystem;

	// Layoutmanager for CRUD-Area
	private IViewLayoutManager layoutManager;

	@Inject
	private IDSLMetadataService dslMetadataService;

	@Inject
	private IBlobService blobService;

	// These members store the timestamp from the last events
	private long lastRefresh = 0;

	// Members to select datas
	private SalesByYearDatamart datamartInstance;
	/**
	 * Created in createView with the datamart and the part context; it builds the filter widgets
	 * and decides in receiveEvent whether a SELECT event changes a filter.
	 */
	private IDatamartFilterGenerator filterGenerator;

	private boolean moreToLoad = false;

	/**
	 * The top-level component in the data area, a TabSheet or a table layout; it is removed before
	 * a new one is added so renders do not stack up.
	 */
	private Component dataComponent;
	private boolean mustRefresh = false;
	/**
	 * Keyed by column name and filled in initTableData; the same map object is passed to every
	 * container and is the one localeChanged updates.
	 */
	private HashMap<String, PropertyLookup> attributeLookupMap;
	/**
	 * Maps each TabSheet to one coordinate snapshot per tab, in tab order, so the tab change
	 * listener can look up the snapshot by tab position.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
	/**
	 * Holds the container of the most recently built table; dataRefresh updates it in place or
	 * falls back to a full render when it is null.
	 */
	private CellSetIndexedContainer dataSourceContainer;
	private OperativeDtoContainer operativeDtoContainer;
	/**
	 * Every table built since the last render; cleared in createComponents, and used by setFocus
	 * and localeChanged.
	 */
	private ArrayList<CellSetFilterTable> tables;

	@Inject
	private IPresentationEngine renderingEngine;

	@Inject
	private IThemeResourceService themeResourceService;

	private TableFilterDecorator tableFilterDecorator;

	@Inject
	public SalesByYearTable(VerticalLayout parent, IEclipseContext context,
			MApplication app) {
		super(parent, context, app);
	}

	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Asks the datamart for its current results and records their operative DTO container as a
	 * side effect.
	 */
	public DerivedCellSet getCellSet(boolean limited) {
		// Reset first so a null result does not leave the previous result's DTO container behind.
		operativeDtoContainer = null;
		DerivedCellSet cellSet = this.datamartInstance.getResults();
		if (cellSet != null) {
			operativeDtoContainer = cellSet
					.getOperativeDtoContainer();
		}
		return cellSet;
	}

	@Focus
	public void setFocus() {
		// Before the first render, or when rendering ended early, there is no table to focus, so
		// nothing happens.
		if (tables != null && !tables.isEmpty()) {
			tables.get(0).focus();
		}
	}

	/**
	 * super.initView() comes first because the filterGenerator used on the last line is only
	 * assigned once createView has run.
	 */
	@PostConstruct
	public void activate() {
		super.initView();
		this.user.addUserLocaleListener(this);
		this.eventDispatcher.addEventReceiver(this);
		filterGenerator.addFilterChangeListener(this);
	}

	/**
	 * Listeners are removed before the view is destroyed, mirroring activate, so no locale,
	 * dispatcher or filter callback reaches a destroyed view.
	 */
	@PreDestroy
	public void deactivate() {
		this.user.removeUserLocaleListener(this);
		this.eventDispatcher.removeEventReceiver(this);
		filterGenerator.removeFilterChangeListener(this);
		super.destroyView();
	}

	/**
	 * Builds the view skeleton and the long-lived state; it creates no data component, which is
	 * left to createComponents.
	 */
	public void createView(VerticalLayout parent) {
		// Publishes this view in its context under IE4Table, so code that looks up that interface
		// in the context finds this instance.
		getContext().set(IE4Table.class, this);
		tables = new ArrayList<CellSetFilterTable>();
		this.tableFilterDecorator = new TableFilterDecorator(
				dslMetadataService, user.getLocale());
		this.tableFilterDecorator.setTextChangeTimeout(500);

		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();
		this.layoutManager = new ViewLayoutManager();
		this.layoutManager.init(parent);
		this.parent = parent;
		this.datamartInstance = new net.pelnono.sample.foodmart.datamarts.SalesByYearDatamart();
		datamartInstance.setUser(user);
		this.filterGenerator = new DatamartFilterGenerator(datamartInstance,
				getContext(), false, 10);
		this.filterGenerator.createUIFilters(this.layoutManager);
		this.coordinateSystem = new ArrayList<Integer>();
		this.attributeLookupMap = new HashMap<String, PropertyLookup>();
		this.tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
		// Set last, so localeChanged does nothing until every field it relies on exists.
		this.initDone = true;
	}

	/**
	 * Fills the select-by-id filters from the perspective's SelectionStore, fetches the cell set
	 * and rebuilds the data area; it shows a security message instead when the datamart returns no
	 * cell set.
	 */
	public void createComponents() {
		boolean render = false;
		ArrayList<DatamartFilter> filters = this.datamartInstance.getFilters();
		int lastindex = filters.size() - 1;
		for (DatamartFilter filter : this.datamartInstance.getFilters()) {
			// getSelectById returns false in this class, so only filters flagged isSelectbyid
			// pass; the lastIndexOf test, which would exclude the last filter, matters only when
			// getSelectById is true.
			if (filter.isSelectbyid()
					|| (this.getSelectById() && filters.lastIndexOf(filter) != lastindex)) {
				if (filter.getType() == DatamartFilter.FilterType.BY_ID
						|| filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
					for (DatamartPrimary primary : this.datamartInstance
							.getPrimaryList().values()) {
						// Matches a primary by the suffix "." plus the filter's entity name, so a
						// short filter entity name matches a fully qualified primary entity name.
						if (primary.getEntityName().endsWith(
								"." + filter.getEntityName())) {
							// get the PK from SelectionStore
							filter.setSql("");
							// The SelectionStore key is the primary's entity name and attribute
							// name joined by a dot, looked up in this part's perspective context.
							String key = primary.getEntityName() + "."
									+ primary.getAttributeName();
							Object idSelectedObj = SelectionStore
									.getSelectionFromPerspectiveContext(
											this.getPart(), key);
							// With no stored selection the SQL stays empty, as set just above, and
							// render is not raised for this filter.
							if (idSelectedObj != null) {
								// An Integer id goes in unquoted, e.g. 42 becomes the SQL text 42.
								if (idSelectedObj instanceof Integer) {
									int idSelected = (int) idSelectedObj;
									filter.setSql(((Integer) idSelected)
											.toString());
								} else if (idSelectedObj instanceof String) {
									// String ids are wrapped in single quotes, e.g. abc becomes
									// 'abc'; the value is inserted as it stands, without escaping.
									String idSelected = (String) idSelectedObj;
									filter.setSql("'" + idSelected
											+ "'");
								} else if (idSelectedObj instanceof UUIDHist) {
									// Only the id field of a historized UUID is used, quoted like
									// a String id.
									UUIDHist idSelected = (UUIDHist) idSelectedObj;
									filter.setSql("'" + idSelected.id + "'");
								} else {
									// A selection of any other type leaves the filter SQL empty.
									filter.setSql("");
								}
								// Any non-null selection, even of an unsupported type, counts as a
								// value from the SelectionStore and lets rendering go ahead.
								render = true;
							}
						}
					}
				}

			}
		}
		// if any value for byID Primary is given from SelectionStore
		if (!render && !renderAllowed()) {
			// Reached only when no selection was found and renderAllowed says no; with
			// getSelectById false, renderAllowed here returns true and this return is not taken.
			return;
		}
		DerivedCellSet cellSet = getCellSet(true);
		// A null cell set is reported as a security message translated to the user's locale and
		// shown in the data area, and the old content is left in place.
		if (cellSet == null) {
			promptSecurityMessage(dslMetadataService.translate(user.getLocale()
					.toLanguageTag(), "securityMessage"), layoutManager
					.getDataArea());
			return;
		}

		// Clearing the data area and the tables list here keeps stale tables out of setFocus and
		// localeChanged after a re-render.
		layoutManager.getDataArea().removeAllComponents();
		// Setup CoordinateSystem with all axes values set to 0 (add one for
		// each axis)
		getCoordinateSystem().clear();
		this.tables.clear();
		if (cellSet != null) {
			// One zero per axis, e.g. a three-axis cell set gives [0, 0, 0]; createTabSheet then
			// sets one entry per tab.
			for (int axis = 0; axis < cellSet.getAxes().size(); axis++)
				getCoordinateSystem().add(0);

			// Remove Present DataComponent
			if (this.dataComponent != null) {
				layoutManager.getDataArea().removeComponent(this.dataComponent);
				this.dataComponent = null;
			}

			// create the Component to display the cellset data
			if (cellSet.getAxes().size() < 2) {
				// With fewer than two axes the data area stays empty, because createTable needs
				// both a column and a row axis.
				log.error("at least 2 axes from referenced datamart SalesByYear are needed to render SalesByYear");
				return;
			}

			// The axis count starts the recursion, e.g. 3 axes give one TabSheet over axis 2 with
			// a table in each tab.
			this.dataComponent = createTabSheet(cellSet, cellSet.getAxes()
					.size());
			if (this.dataComponent != null) {
				this.dataComponent.setSizeFull();
				this.dataComponent.setId("dataComponent");
				layoutManager.getDataArea().addComponent(dataComponent);
				this.layoutManager.getDataArea().setExpandRatio(dataComponent,
						1f);
			}
		} else {
			log.error("referenced datamart SalesByYear generates no results");
		}
	}

	@Override
	public void setEnableManualInput(boolean manualInput) {
		// TODO implement if this is needed for SalesByYearDTO
	}

	@Override
	public void setInput(Object dto) {
		// TODO implement if this is needed for SalesByYearDTO
	}

	/**
	 * Always false here; createComponents and renderAllowed take their non-select-by-id branches
	 * because of it.
	 */
	private boolean getSelectById() {
		return false;
	}

	public ISession getSession() {
		ISession session = this.eclipseContext.get(ISession.class);
		return session;
	}

	/**
	 * Recursive: any axisNo other than 2 makes a TabSheet over axis axisNo - 1 with one tab per
	 * position of that axis, each holding the result for axisNo - 1, and axisNo 2 returns a table.
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;
		// createComponents only calls this with 2 or more axes; each recursive step lowers axisNo
		// by one until it reaches 2.
		if (axisNo != 2) {
			final Integer axis = axisNo - 1; // last Axis
			final TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {

				@Override
				public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
					// Only TabSheets made here are registered, so tab changes on other TabSheets
					// leave the coordinates as they are.
					if (tabSheets.containsKey(event.getTabSheet())) {
						getCoordinateSystem().clear();
						getCoordinateSystem().addAll(
								getCoordinates(event.getTabSheet()));
					}
				}

				// Walks down through selected tabs that are themselves TabSheets to the innermost
				// one and returns the snapshot stored for its selected tab.
				private Collection<? extends Integer> getCoordinates(
						TabSheet tabsheet) {
					// The index into the snapshot list is the tab's position, which works because
					// snapshots are added in the same order as tabs.
					if (!(tabsheet.getSelectedTab() instanceof TabSheet)) {
						int index = tabsheet.getTabPosition(tabsheet
								.getTab(tabsheet.getSelectedTab()));
						return tabSheets.get(tabsheet).get(index);
					} else {
						return getCoordinates((TabSheet) tabsheet
								.getSelectedTab());
					}
				}

			});
			// Registered before the tabs are added, so the list can be filled in tab order as the
			// loop runs.
			tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;
			for (DerivedPosition column : tabAxis.getPositions()) {
				String title = null;
				// The tab title joins each member's translated caption with " / ", e.g. captions
				// USA and Food give "USA / Food" when translation leaves them unchanged.
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale()
								.toLanguageTag(), member.getCaption());
					} else {
						title = title
								+ " / "
								+ dslMetadataService.translate(user.getLocale()
										.toLanguageTag(), member.getCaption());
					}
				}

				// For every derived member in position
				getCoordinateSystem().set(axis, tabNo);
				// Snapshots are copies, because the shared coordinate list keeps changing as later
				// tabs and deeper levels set their own entries.
				tabSheets.get(tabsheet).add(
						new ArrayList<Integer>(getCoordinateSystem()));
				// The child is built while coordinateSystem still holds this tab's value, so a
				// table built under it is created with those coordinates.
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
			// After the loop the shared coordinates hold the last tab's values, until a tab change
			// overwrites them with the selected tab's snapshot.
			return tabsheet;
		}
		return createTable(cellSet);
	}

	/**
	 * Returns the VerticalLayout that wraps the table rather than the table itself, so callers get
	 * a layout component.
	 */
	public Component createTable(DerivedCellSet cellSet) {
		final CellSetFilterTable table = new CellSetFilterTable();
		// Captured at build time for the REFRESH check in receiveEvent.
		parentUi = UI.getCurrent();

		VerticalLayout tableLayout = new VerticalLayout();
		table.setImmediate(true);
		table.setMultiSelect(false);
		table.setColumnCollapsingAllowed(true);
		table.setColumnReorderingAllowed(true);
		table.setId("table");
		table.setRowHeaderMode(CustomTable.RowHeaderMode.HIDDEN);
		table.setFilterDecorator(this.tableFilterDecorator);
		table.setFilterBarVisible(false);
		table.setSelectable(true);
		table.setSizeFull();
		tableLayout.addComponent(table);
		// Added before initTableData so the table is counted even if loading its data fails.
		tables.add(table);

		// Data is bound before the listeners below are attached, so applying restored user
		// settings does not trigger those listeners and write the settings back.
		initTableData(table, cellSet);

		table.addValueChangeListener(new Property.ValueChangeListener() {
			public void valueChange(Property.ValueChangeEvent event) {
				log.debug("valueChange {}", event);
				// avoid ClassCastException if FullyFiltered
				Object value = table.getValue();
				if (value instanceof Integer) {
					int id = (int) value;
				} else if (value instanceof Collection) {
					if (((Collection<?>) value).size() == 1) {
						value = ((Collection<?>) value).iterator().next();
						if (value instanceof Integer) {
							int id = (int) value;
						}
					}
				}
			}
		});

		table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {
			@Override
			public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent event) {
				Object columnId = event.getPropertyId();
				Object source = event.getSource();
				// getEnclosingClass() of this anonymous listener is SalesByYearTable, so the key
				// matches the one tableSettingsByUserProperties reads, e.g. SalesByYearTable's
				// canonical name followed by ".STORESALES.collapsed".
				final String propertyKey = this.getClass()
						.getEnclosingClass().getCanonicalName()
						+ "." + columnId.toString() + ".collapsed";
				if (source instanceof CustomTable) {
					// persist properties if the column is collapsed
					if (((CustomTable) source).isColumnCollapsed(columnId)) {
						user.addToProperties(propertyKey, "true");
					} else {
						user.removeFromProperties(propertyKey);
					}
				}
			}
		});

		table.addColumnReorderListener(new CustomTable.ColumnReorderListener() {
			/**
			 * persist the users selected columns in his properties list
			 */
			@Override
			public void columnReorder(CustomTable.ColumnReorderEvent event) {
				Object source = event.getSource();
				// Stored under the class's canonical name plus ".columns", the key
				// tableSettingsByUserProperties reads back through the user's column utility.
				final String propertyKey = this.getClass()
						.getEnclosingClass().getCanonicalName()
						+ ".columns";
				if (source instanceof CellSetFilterTable) {
					Map<Object, Integer> visibleColumnsPositions = new HashMap<>();
					Object[] visibleColumns = ((CellSetFilterTable) source)
							.getVisibleColumns();
					for (int i = 0; i < visibleColumns.length; i++) {
						Object visibleColumnKey = visibleColumns[i];
						visibleColumnsPositions.put(i,
								(Integer) visibleColumnKey);
					}
					if (visibleColumns != null) {
						log.debug("storePositions for table {}: {}", this
								.getClass().getCanonicalName(),
								visibleColumnsPositions);
						user.addToProperties(propertyKey,
								visibleColumnsPositions);
					}
				}

			}
		});

		// Each resize saves the new width as a decimal string under the column's ".width" key,
		// which tableSettingsByUserProperties parses on the next build.
		table.addColumnResizeListener(new CustomTable.ColumnResizeListener() {
			@Override
			public void columnResize(CustomTable.ColumnResizeEvent event) {
				int width = event.getCurrentWidth();
				Object columnId = event.getPropertyId();
				user.addToProperties(this.getClass().getEnclosingClass()
						.getCanonicalName()
						+ "."
						+ columnId.toString()
						+ ".width", String.valueOf(width));
			}
		});

		table.setImmediate(true);
		// The layout is returned; the table itself is reachable through the tables list.
		return tableLayout;
	}

	/**
	 * Registers display lookups for three columns, builds a container over the cell set and the
	 * shared coordinates, then applies the user's stored column settings.
	 */
	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {
		// STORESTATE values Canada, Mexico and USA each get a flag resource, with the label kept
		// visible and the column not collapsed.
		this.attributeLookupMap.put("STORESTATE", (new PropertyLookup(
				this.themeResourceService, this.dslMetadataService,
				this.blobService, this.user.getLocale())).setHideLabel(false)
				.setCollapseColumn(false).addResourceLookup("Canada",
						"flag_canada").addResourceLookup("Mexico",
						"flag_mexico").addResourceLookup("USA", "flag_usa"));
		this.attributeLookupMap.put("STORESALES", (new PropertyLookup(
				this.themeResourceService, this.dslMetadataService,
				this.blobService, this.user.getLocale())).setFormat("###,##0.00")
				.setHideLabel(false).setCollapseColumn(false));
		// PREVINCREASE has a number format plus resource intervals at -3.0, 3.0 and 999.0, each
		// mapped to a trend resource.
		this.attributeLookupMap.put("PREVINCREASE", (new PropertyLookup(
				this.themeResourceService, this.dslMetadataService,
				this.blobService, this.user.getLocale())).setFormat(
				"##0.0\'%\'").setHideLabel(false).setCollapseColumn(false)
				.addResourceInterval(-3.0D, "trend_sloping").addResourceInterval(
						3.0D, "trend_stagnating").addResourceInterval(999.0D,
						"trend_rising"));

		log.debug("initTableData");
		// The container receives the shared coordinateSystem list, whose contents the tab
		// listeners overwrite, together with the lookups above.
		this.dataSourceContainer = new CellSetIndexedContainer(
				this.eclipseContext, this.attributeLookupMap, cellSet,
				this.coordinateSystem, true);
		table.setContainerDataSource(dataSourceContainer);

		this.dataSourceContainer.addExtras(table);
		// Must come after setContainerDataSource, because it reads the table's visible columns and
		// container properties.
		tableSettingsByUserProperties(table);
	}

	public void manageSelection(CellSetFilterTable table) {
		// TODO manage the table selection
	}

	/**
	 * Restores column order, widths and collapse state from user properties, and rewrites a stored
	 * order that does not fit the current table.
	 */
	public void tableSettingsByUserProperties(
			CellSetFilterTable table) {
		/*
		 * "Property" reconstruction of collapsed and column width settings
		 */
		Map<Object, Integer> visibleColumnsMap = this.user.getColumnUtil()
				.getVisibleColumns(
						this.getClass().getCanonicalName() + ".columns");
		// With no stored order the reorder step is skipped entirely and no default order is
		// written.
		if (visibleColumnsMap != null) {
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;
			// check if column settings are compatible with actual table columns
			Set<Object> keySet = visibleColumnsMap.keySet();
			// check if the restored Columns has the same size as the actual view
			// has
			if (keySet.size() == table.getVisibleColumns().length) {
				// The stored map is used only when it has as many entries as the table has visible
				// columns; otherwise it is reset.
				resetStoredPositions = false;
				for (Object visibleColumnKey : keySet) {
					Integer colHash = visibleColumnsMap.get(visibleColumnKey);
					// check if the keys has the same hash value, which means if
					// the column-positions has changed
					if (!((Integer) visibleColumnKey).equals(colHash)) {
						// A stored key that differs from its value means the user has reordered
						// columns, e.g. {0:0, 1:2, 2:1}; an identity map needs no change.
						modifiedVisibleColumns = true;
						break;
					}
				}
				if (modifiedVisibleColumns) {
					try {
						Object[] visibleColumns = visibleColumnsMap.values()
								.toArray();
						// The map's values become the new visible-column list.
						table.setVisibleColumns(visibleColumns);
					} catch (IllegalArgumentException e) {
						// this exception may raise, if these properties are not
						// compatible
						log.error(
								"tableSettingsByUserProperties: exception ignored",
								e);
						// If the table rejects the stored columns, the stored order is replaced
						// with the default below.
						resetStoredPositions = true;
					}
				}
			}

			// Writes the identity order, e.g. three columns give {0:0, 1:1, 2:2}, so the next
			// build finds a map of the matching size.
			if (resetStoredPositions) {
				// store new settings if not
				log.debug("resetStoredPositions for table {})", this.getClass()
						.getCanonicalName());
				Map<Object, Integer> visibleColumnsPositions = new HashMap<>();
				Object[] visibleColumns = table.getVisibleColumns();
				for (int i = 0; i < visibleColumns.length; i++) {
					visibleColumnsPositions.put(i, i);
				}
				this.user.addToProperties(this.getClass().getCanonicalName()
						+ ".columns", visibleColumnsPositions);

			}
		}

		// Width and collapse keys use the same "class name + column id + suffix" form as the
		// listeners in createTable.
		for (Object visibleId : table.getVisibleColumns()) {
			String widthStr = this.user.getColumnUtil().getColumnWidth(
					this.getClass().getCanonicalName() + "."
							+ visibleId.toString() + ".width");
			if (widthStr != null) {
				try {
					// NumberFormatException is a subclass of IllegalArgumentException, so a
					// non-numeric stored width is logged and skipped, like a width the table
					// rejects.
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch (IllegalArgumentException e) {
					log.debug("widthStr: {}", widthStr);
					log.error(
							"tableSettingsByUserProperties: exception ignored",
							e);
				}
			}
		}

		// restore the collapsed state of the container's columns
		for (Object propertyId : table.getContainerDataSource()
				.getContainerPropertyIds()) {

			// Every container property is checked, including collapsed ones; the listener only
			// ever stores "true" or removes the key.
			String collapsedColumn = this.user.getColumnUtil()
					.getColumnCollapsed(
							this.getClass().getCanonicalName() + "."
									+ propertyId + ".collapsed");
			try {
				if (collapsedColumn != null) {
					// Any non-null stored value collapses the column, whatever its text.
					table.setColumnCollapsed(propertyId, true);
				}
			} catch (IllegalArgumentException e) {
				// this exception may raise, if these properties are not
				// compatible
				log.error(
						"tableSettingsByUserProperties: exception ignored for column '{}'",
						collapsedColumn, e);
			}
		}
	}

	public void dataRefresh() {
		// The container takes the new cell set in place; where its columns differ, the view is
		// rendered again.
		if (this.dataSourceContainer == null
				|| !this.dataSourceContainer.updateContainer(getCellSet(true))) {
			renderData();
		}
	}

	/**
	 * Decides whether rendering may go ahead without a selection-store value; with getSelectById
	 * false here it always returns true.
	 */
	@Override
	public boolean renderAllowed() {
		boolean allOptionalOrSet = true;
		int cnt = 0;
		// When enabled, optional and id filters are skipped, and only id filters that already have
		// SQL are counted; all other filters are counted and must have selected data.
		if (this.getSelectById()) {
			for (DatamartFilter filter : datamartInstance.getFilters()) {
				if (filter.isOptional()
						|| filter.getType() == DatamartFilter.FilterType.BY_ID
						|| filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
					if ((filter.getType() == DatamartFilter.FilterType.BY_ID
							|| filter.getType() == DatamartFilter.FilterType.BY_HISTUUID)
							&& !filter.getSql().isEmpty()) {
						// if optional but set, count and set allOptionalOrSet,
						// if it is byID and synthetic
						cnt++;
						allOptionalOrSet = true;
					}
					continue;
				} else {
					cnt++;
				}
				if (filter.getSelectedData().isEmpty()) {
					allOptionalOrSet = false;
				}
			}
			// Rendering also needs at least one counted filter, so a datamart whose filters are
			// all optional and unset is not rendered.
			return allOptionalOrSet && cnt > 0 ? true : false;
		}
		return true;
	}

	/**
	 * Re-localises the filter decorator, every table, every column lookup, the container and the
	 * view label.
	 */
	public void localeChanged(Locale locale) {
		// Locale events arriving before createView finishes are ignored, because the objects
		// changed here do not exist yet.
		if (initDone) {
			this.tableFilterDecorator.setLocale(locale);
			for (CellSetFilterTable table : this.tables) {
				table.setLocale(locale);
				table.setDescription(dslMetadataService.translate(locale.toLanguageTag(),
						"Sales over time"));
			}
			for (String key : this.attributeLookupMap.keySet()) {
				this.attributeLookupMap.get(key)
						.setLocale(locale);
			}

			if (this.dataSourceContainer != null) {
				this.dataSourceContainer.setLocale(locale);
			}
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "SalesByYear"));
		}
	}

	/**
	 * Handles SELECT, REFRESH, SAVE and DELETE dispatcher events; it ignores events this view sent
	 * itself, which filterChanged sends under the same sender name.
	 */
	public void receiveEvent(EventDispatcherEvent event) {
		MPerspective perspective;
		String topic = event.getTopic();
		switch (event.getCommand()) {
		case SELECT: // SELECTION occurred

			// For initialisation reasons, the perspective could be null
			// (Perspective is invisible).
			perspective = eclipseContext.get(MPerspective.class);
			// A null perspective ends SELECT handling at once, before the sender check below runs.
			if (perspective == null) {
				return;
			}

			// handle only IDs from the proper sender - or from all senders
			@SuppressWarnings("unchecked")
			ArrayList<String> allowedSenderParts = (ArrayList<String>) eclipseContext
					.getActive(MPart.class).getTransientData().get(
					"accepted_senders");

			// event is from a perspective other than the current one
			if ((event.getPerspective() != null && (perspective == null || !event
					.getPerspective().equals(perspective)))
					||
					// sender is not in the accepted sender list
					// --> this event is meant for another part
					((allowedSenderParts == null || !allowedSenderParts
							.contains(event.getSender()))
					&& allowedSenderParts != null)) {
				// The event is dropped if it names a different perspective, or if the active part
				// lists accepted senders and this sender is not among them; a part with no such
				// list accepts every sender.
				return;
			}

			// disregard my notifications
			if (event.getSender()
					.equals("net.pelnono.sample.foodmart.tables.SalesByYear")) {
				// filterChanged broadcasts SELECT events under this sender name, so without this
				// check the view would handle its own filter changes a second time.
				return;
			}

			// A full renderData is run only when the filter generator reports that the event
			// changed a filter.
			if (filterGenerator.selectItem(event, this.getSelectById())) {
				// in case of a filter change:
				log.debug("case SELECT - sender:{}", event.getSender());
				renderData();
			}
			break;

		case REFRESH:
			// disregard my notifications
			if (event.getSender()
					.equals("net.pelnono.sample.foodmart.tables.SalesByYear")) {
				return;
			}

			// REFRESH is acted on only for the same UI the tables were built in; parentUi is null
			// until a table has been built.
			if (UI.getCurrent() == this.parentUi) {
				if (topic.equals("net.pelnono.sample.foodmart.entities.Customer")
						|| topic.equals("net.pelnono.sample.foodmart.entities.Product")
						|| topic.equals("net.pelnono.sample.foodmart.entities.Promotion")
						|| topic.equals("net.pelnono.sample.foodmart.entities.SalesFact")
						|| topic.equals("net.pelnono.sample.foodmart.entities.Store")
						|| topic.equals("net.pelnono.sample.foodmart.entities.TimeByDay")) {
					// clear the cached data
					this.datamartInstance.clearCache();
					// refresh the gui
					dataRefresh();
				}
			}
			break;

		case SAVE:
			// disregard my notifications
			if (event.getSender()
					.equals("net.pelnono.sample.foodmart.tables.SalesByYear")) {
				return;
			}

			if (topic.equals("net.pelnono.sample.foodmart.entities.Customer")
					|| topic.equals("net.pelnono.sample.foodmart.entities.Product")
					|| topic.equals("net.pelnono.sample.foodmart.entities.Promotion")
					|| topic.equals("net.pelnono.sample.foodmart.entities.SalesFact")
					|| topic.equals("net.pelnono.sample.foodmart.entities.Store")
					|| topic.equals("net.pelnono.sample.foodmart.entities.TimeByDay")) {
				// clear the cached data
				this.datamartInstance.clearCache();
				// For SAVE the cache of these six entity topics is cleared unconditionally, but
				// the view is refreshed only if the datamart contains the event's ID.
				if (this.datamartInstance.contains(event.getData().get(
						EventDispatcherEvent.EventDispatcherDataTag.ID))) {
					// refresh the gui
					dataRefresh();
				}
			}
			break;

		case DELETE:
			// disregard my notifications
			if (event.getSender()
					.equals("net.pelnono.sample.foodmart.tables.SalesByYear")) {
				return;
			}

			if (topic.equals("net.pelnono.sample.foodmart.entities.Customer")
					|| topic.equals("net.pelnono.sample.foodmart.entities.Product")
					|| topic.equals("net.pelnono.sample.foodmart.entities.Promotion")
					|| topic.equals("net.pelnono.sample.foodmart.entities.SalesFact")
					|| topic.equals("net.pelnono.sample.foodmart.entities.Store")
					|| topic.equals("net.pelnono.sample.foodmart.entities.TimeByDay")) {
				// clear the cached data
				this.datamartInstance.clearCache();
				// Same rule as SAVE: the cache is cleared for any of these topics, and the refresh
				// is limited to IDs the datamart contains.
				if (this.datamartInstance.contains(event.getData().get(
						EventDispatcherEvent.EventDispatcherDataTag.ID))) {
					// refresh the gui
					dataRefresh();
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Broadcasts a filter change as a SELECT event to other parts, then refreshes this view's own
	 * data.
	 */
	public void filterChanged(DatamartFilter changedFilter) {
		// The event's topic is the filter name and it carries the filter's selected data; a null
		// filter sends nothing but still refreshes.
		if (changedFilter != null) {
			MPerspective perspective = eclipseContext
					.get(MPerspective.class);

			EventDispatcherEvent evnt = new EventDispatcherEvent(
					perspective, EventDispatcherEvent.EventDispatcherCommand.SELECT,
					changedFilter.getName(),
					"net.pelnono.sample.foodmart.tables.SalesByYear");
			evnt.addData(changedFilter.getSelectedData());
			log.debug("sendEvent for filterchange {}", evnt);
			this.eventDispatcher.sendEvent(evnt);
		}
		// The refresh runs after the broadcast; receiveEvent ignores the echoed event because its
		// sender is this view's own name.
		dataRefresh();
	}

	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

}
