/*
 * Shows the SalesByDistrict datamart as a workbench view of nested Vaadin tab sheets, with
 * filterable tables in the innermost tabs, and keeps those tables in step with filters, selections
 * and entity changes elsewhere in the perspective. createView builds the layout, the datamart and
 * the filter UI. createComponents fetches a limited cell set, lays out one tab sheet per axis
 * beyond the first two, and starts a background thread for the full data when more rows exist. The
 * shared coordinateSystem list carries the current tab position on each axis into every table
 * container, and limitedFetches lets a late background result be dropped. Row selections go to the
 * perspective's SelectionStore and out as SELECT events, while incoming events and filter changes
 * lead to dataRefresh or renderData, and column order, widths and collapse states persist in the
 * user's properties.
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

import net.pelnono.sample.foodmart.datamarts.SalesByDistrictDatamart;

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
 * Acts as locale, event and filter-change listener at once; activate registers it with the user,
 * the event dispatcher and the filter generator, and deactivate removes it from the same three.
 */
@SuppressWarnings("serial")
public class SalesByDistrictTable extends AbstractHybridVaaclipseView
		implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table, IDatamartFilterGenerator.FilterChangeListener {
	private static Logger log = LoggerFactory.getLogger("tables." + SalesByDistrictTable.class.getName());

	/**
	 * Set only at the end of createView, so localeChanged does nothing until the decorator,
	 * tables, lookup map and layout manager it touches exist.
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
	 * Holds one entry per cell-set axis with the position index currently chosen on that axis.
	 * createTabSheet writes each tab's index into it, the tab-change listener overwrites it, and
	 * initTableData hands this same list object to each new container.
	 */
	private ArrayList<Integer> coordinateSystem;
	private IViewLayoutManager layoutManager;

	@Inject
	private IDSLMetadataService dslMetadataService;
	@Inject
	private IBlobService blobService;
	
	/**
	 * Changed only through setLastRefresh; no method here reads the clock or assigns it otherwise.
	 */
	private long lastRefresh = 0l;
	private SalesByDistrictDatamart datamartInstance;
	private IDatamartFilterGenerator filterGenerator;
	/**
	 * Copied from the datamart after every fetch; createComponents sets it back to false once it
	 * has started the background full fetch.
	 */
	private boolean moreToLoad = false;
	/**
	 * The top-level tab sheet or table layout currently in the data area, kept so a rebuild can
	 * remove it.
	 */
	private Component dataComponent;
	private boolean mustRefresh = false;
	/**
	 * Keyed by id column name; initTableData puts fresh lookups in on every call, replacing
	 * earlier entries, and localeChanged pushes new locales into every entry.
	 */
	private HashMap<String, PropertyLookup> attributeLookupMap;
	// coordinates of each tab per tabsheet
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;

	// the container for data access
	private CellSetIndexedContainer dataSourceContainer;
	
	/**
	 * Null while a fetch runs and afterwards whenever the datamart returns no cell set.
	 */
	private OperativeDtoContainer operativeDtoContainer;

	/**
	 * Every table built by createTable, in build order; createComponents clears it before
	 * rebuilding, and setFocus, dataRefresh and localeChanged walk it.
	 */
	private ArrayList<CellSetFilterTable> tables;
	// Counts the limited fetches, so that a background fetch fills the tables only while no later one has replaced their data.
	private int limitedFetches;

	@Inject
	private IPresentationEngine renderingEngine;
	@Inject
	private IThemeResourceService themeResourceService;
	/**
	 * A single decorator shared by every table, so a locale change needs to update only this one
	 * instance.
	 */
	private TableFilterDecorator tableFilterDecorator;

	/**
	 * Injected by the e4 container; the layout, context and application are handed straight to the
	 * hybrid view base class.
	 */
	@Inject
	public SalesByDistrictTable(VerticalLayout _parent, IEclipseContext context, MApplication app) {
		super(_parent, context, app);

	}

	/**
	 * Returns the live list rather than a copy; createComponents and the tab-change listener clear
	 * and refill it in place.
	 */
	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Synchronized because both the UI thread and the background thread started in
	 * createComponents call it. Only limited fetches bump the counter: if createComponents starts
	 * a full fetch after limited fetch 1 and a dataRefresh makes limited fetch 2 before it ends,
	 * the full result sees 2 against its captured 1 and is thrown away. A null return is read by
	 * createComponents as a denied fetch.
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		if (limited) {
			limitedFetches++;
		}
		operativeDtoContainer = null;
		DerivedCellSet cellSet;
		// The operative DTO class and initial DTOs come from the base view and go with every
		// query, limited or not.
		cellSet = datamartInstance.getResults(limited, getTaskOperativeDtoClass(), getTaskInitialOperativeDtos());
		moreToLoad = datamartInstance.isMoreToLoad();
		if(cellSet!= null){
			operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		return cellSet;
	}

	@Focus
	public void setFocus() {
		// only set focus if there is a table present.
		if (tables != null && !tables.isEmpty()) {
			tables.get(0).focus();
		}
	}

	@PostConstruct
	public void activate() {
		// filterGenerator is assigned in createView, so that method must have run by the time
		// initView returns, or the listener registration below fails.
		super.initView();
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
		filterGenerator.addFilterChangeListener(this);

	}

	@PreDestroy
	public void deactivate() {
		// Removes the same three registrations made in activate before the base view is torn down.
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		filterGenerator.removeFilterChangeListener(this);
		super.destroyView();
	}

	public void createView(VerticalLayout parent) {
		// Registers this view as the IE4Table in its own context before any component is built.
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

		datamartInstance = new SalesByDistrictDatamart();
		datamartInstance.setUser(user);
		// Needs the layout manager already initialised, because createUIFilters places the filter
		// widgets through it.
		filterGenerator = new DatamartFilterGenerator(datamartInstance, getContext(), false, 10);
		filterGenerator.createUIFilters(layoutManager);
		coordinateSystem = new ArrayList<Integer>();
		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
		// Set last so that localeChanged only acts once every field it uses has been assigned.
		initDone = true;
	}

	
	/**
	 * Pushes stored perspective selections into id filters, then rebuilds the whole data area from
	 * a limited fetch.
	 */
	public void createComponents() {
		boolean render = false;
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		// Index of the last filter; a filter counts as last when its final occurrence in the list
		// sits here, for example the third of three filters with lastindex 2.
		int lastindex = filters.size()-1;
		// filtering of dtoList
		for (DatamartFilter filter : datamartInstance.getFilters()) {
			// Because getSelectById returns false here, the condition reduces to skipping every
			// filter whose selectbyid flag is off, so only flagged filters are processed.
			if (!filter.isSelectbyid() && (!(this.getSelectById()) || filters.lastIndexOf(filter) == lastindex)) {
				continue;
			}
			// Matches primaries whose entity name ends with a dot plus the filter's entity name,
			// and looks up the stored selection under "entity.attribute".
			if (filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
				for (DatamartPrimary primary : datamartInstance.getPrimaryList().values()) {
					if (primary.getEntityName().endsWith("." + filter.getEntityName())) {
						// Cleared first so that a primary with no stored selection leaves the
						// filter with empty SQL.
						filter.setSql("");
						String key = primary.getEntityName() + "." + primary.getAttributeName();
						Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), key);
						if (idSelectedObj != null) {
							if(idSelectedObj instanceof Integer){
								filter.setSql(((Integer)idSelectedObj).toString());
							}else if(idSelectedObj instanceof String){
								// Strings are quoted with embedded single quotes doubled, so
								// O'Brien becomes 'O''Brien'; Integers are written bare and
								// UUIDHist uses its id field the same way.
								filter.setSql("'"+((String)idSelectedObj).replace("'", "''")+"'");
							}else if(idSelectedObj instanceof UUIDHist){
								filter.setSql("'"+String.valueOf(((UUIDHist)idSelectedObj).id).replace("'", "''")+"'");
							}else{
								filter.setSql("");								
							}
							// Any stored selection forces rendering, even one of a type that left
							// the SQL empty.
							render = true;
						}
					}
				}
			}
		}

		// A stored selection forces a render; otherwise renderAllowed decides whether the filters
		// are complete enough.
		if (render || this.renderAllowed()) {
			DerivedCellSet cellSet = this.getCellSet(true);
			if (cellSet == null) {
				// Returns before the data area is cleared, so the translated "securityMessage"
				// goes into the existing data area.
				promptSecurityMessage(
						dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"),
						layoutManager.getDataArea());
				return;
			}

			// The data area, coordinates and table list are cleared together so that tables holds
			// only the tables about to be built.
			layoutManager.getDataArea().removeAllComponents();
			this.getCoordinateSystem().clear();
			tables.clear();

			if (cellSet != null) {
				if (moreToLoad) {
					// Captured here because UI.getCurrent() is bound to the calling thread and
					// would be null inside the new thread; every later component change goes
					// through ui.access to hold the session lock.
					final UI ui = UI.getCurrent();
					// Snapshot of the counter after this render's limited fetch, compared once the
					// full data arrives.
					final int fetchNo = limitedFetches;
					Runnable backgroundFetch = new Runnable() {
						@Override
						public void run() {
							DerivedCellSet cellSetAll = getCellSet(false);
							ui.access(new Runnable() {
								@Override
								public void run() {
									// A later limited fetch has replaced the tables' data since
									// this thread started, so its full result no longer fits them.
									if (fetchNo != limitedFetches) {
										return;
									}
									for (CellSetFilterTable table : tables) {
										initTableData(table, cellSetAll);
										manageSelection(table);
										filterGenerator.addFilterChangeListener(SalesByDistrictTable.this);
									}
								}
							});
						}
					};
					new Thread(backgroundFetch).start();
					// Only one background fetch is started per render.
					moreToLoad = false;
				} else {
					filterGenerator.addFilterChangeListener(this);
				}
				// Erzeuge Array für CoordinateSystem
				for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
					// One zero per axis so createTabSheet can set any axis index with set()
					// instead of add().
					this.getCoordinateSystem().add(0);
				}
				if (dataComponent != null) {
					layoutManager.getDataArea().removeComponent(dataComponent);
					dataComponent = null;
				}

				// The leaf table needs a row and a column axis; with fewer axes the data area
				// stays empty.
				if (cellSet.getAxes().size() < 2) {
					log.error("at least 2 axes from referenced datamart " + "SalesByDistrict" + " are needed to render "
							+ "SalesByDistrict");
					return;
				} else {

					// Starts the recursion with the full axis count; each level peels off the
					// highest remaining axis as tabs.
					dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
				}

				if (dataComponent != null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					layoutManager.getDataArea().addComponent(dataComponent);
					// Expand ratio 1 lets the data component take all space in the data area left
					// over after the filters.
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1.0f);
				}
			} else {
				log.error("referenced datamart " + "SalesByDistrict" + " generates no results");
				return;
			}
		}
	}

	public void setEnableManualInput(boolean manualInput) {
	}

	public void setInput(Object dto) {
	}

	/**
	 * Always false in this class, so createComponents handles only selectbyid filters,
	 * renderAllowed returns true and filterGenerator.selectItem receives false.
	 */
	private boolean getSelectById() {
		return false;
	}

	public ISession getSession() {
		// get the current session from the context
		ISession session = eclipseContext.get(ISession.class);
		return session;
	}

	/**
	 * Builds nested tab sheets by recursion: axisNo is the number of axes still to lay out. For a
	 * cell set with 4 axes, axis 3 becomes tabs, each holding a tab sheet over axis 2, each tab of
	 * which holds a table over axes 0 and 1. Callers must pass at least 2; createComponents checks
	 * this before the first call.
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;

		// Erzeuge Tabsheet
		if (axisNo != 2) {
			final Integer axis = axisNo - 1;
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {
				@Override
				public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
					// Only sheets built here are registered; the coordinates come from the
					// innermost selected tab, descending through nested tab sheets.
					if (tabSheets.containsKey(event.getTabSheet())) {
						getCoordinateSystem().clear();
						getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
					}
				}

				private Collection<? extends Integer> getCoordinates(TabSheet tabsheet) {
					if (!(tabsheet.getSelectedTab() instanceof TabSheet)) {
						int index = tabsheet.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
						// The tab's position indexes the coordinate list recorded for that sheet
						// when its tabs were built.
						return tabSheets.get(tabsheet).get(index);
					} else {
						return getCoordinates((TabSheet) tabsheet.getSelectedTab());
					}
				}
			});

			// Registered before its tabs are added so each tab's coordinates can be appended in
			// tab order.
			tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());

			// Erzeuge Tabs
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;
			for (DerivedPosition column : tabAxis.getPositions()) {
				String title = null;
				// Joins the translated captions of all members of the position, for example USA
				// and CA giving "USA / CA"; the title stays null for a position with no members.
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(),
								member.getCaption());
					} else {
						title += " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(),
								member.getCaption());
					}
				}

				getCoordinateSystem().set(axis, tabNo);
				// Stores a copy, because coordinateSystem keeps changing as later tabs and deeper
				// levels are built.
				tabSheets.get(tabsheet).add(new ArrayList<Integer>(getCoordinateSystem()));

				// axis equals axisNo minus one, so the recursion reaches the table branch once two
				// axes remain.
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
			component = tabsheet;
		} else {
			component = createTable(cellSet);
		}
		return component;
	}

	/**
	 * Returns the VerticalLayout that wraps the table, not the table itself.
	 */
	public Component createTable(DerivedCellSet cellSet) {

		final CellSetFilterTable table = new CellSetFilterTable();
		// Remembered so that receiveEvent can ignore REFRESH events handled in a different UI.
		parentUi = UI.getCurrent();
		VerticalLayout tableLayout = new VerticalLayout();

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

		// Added before its data is loaded; initTableData reads coordinateSystem as it stands now,
		// fixing the tab coordinates this table shows.
		tables.add(table);

		// the container for data access of the table on the leaf
		initTableData(table, cellSet);

		// Item ids are row indexes into the datamart's primary key lists; a single-element
		// collection is unwrapped, while empty or multiple selections leave the index at -1.
		table.addValueChangeListener(new Property.ValueChangeListener() {
			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				log.debug("valueChange {}", event);
				Object value = table.getValue();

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
				List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Region__ID__");
				if (!(selection == -1) && !primaryListKeys.isEmpty()) {
					MPart part = getPart();
					Object idObj = primaryListKeys.get(selection);

					// store the current selection in perspective
					SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.Region.id", idObj);
					EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
							EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.Region.id",
							"net.pelnono.sample.foodmart.tables.SalesByDistrict");
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
					log.debug("sendEvent from Valuechange {}", evnt);
					eventDispatcher.sendEvent(evnt);

					// Every other alias with keys gets the id of the same row sent on its own
					// "entity.attribute" topic.
					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						if (!"__Region__ID__".equals(alias) && !datamartInstance.getPrimaryListKeys(alias).isEmpty()) {
							String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName() + "."
									+ datamartInstance.getPrimaryList().get(alias).getAttributeName();
							evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
									EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
									"net.pelnono.sample.foodmart.tables.SalesByDistrict");
							idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);

							// store the current selection in perspective
							SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
							evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);

							log.debug("sendEvent from Valuechange {}", evnt);
							eventDispatcher.sendEvent(evnt);

						}
					}
				} else {
					// With no row chosen, a deselect is sent when the region key list is empty or
					// a region id was stored before.
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(),
							"net.pelnono.sample.foodmart.entities.Region.id");
					if (primaryListKeys.isEmpty() || !(idSelectedObj == null)) {
						MPart part = getPart();
						Object idObj = null;
						if (idSelectedObj instanceof String
								|| idSelectedObj instanceof UUIDHist) {
							// The value sent follows the type of the stored id: "xxx" for String
							// or UUIDHist, -1 for Integer, null otherwise.
							idObj = "xxx";
						}
						if (idSelectedObj instanceof Integer) {
							idObj = -1;
						}

						// store the current selection in perspective
						SelectionStore.putSelectionToPerspectiveContext(part,
								"net.pelnono.sample.foodmart.entities.Region.id", idObj);
						EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
								EventDispatcherEvent.EventDispatcherCommand.SELECT,
								"net.pelnono.sample.foodmart.entities.Region.id",
								"net.pelnono.sample.foodmart.tables.SalesByDistrict");
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);

						for (String alias : datamartInstance.getPrimaryList().keySet()) {
							if (!"__Region__ID__".equals(alias)
									&& !datamartInstance.getPrimaryListKeys(alias).isEmpty()) {
								String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName() + "."
										+ datamartInstance.getPrimaryList().get(alias).getAttributeName();
								evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
										EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
										"net.pelnono.sample.foodmart.tables.SalesByDistrict");
								// The first key of the alias decides which value is sent for that
								// alias.
								idSelectedObj = datamartInstance.getPrimaryListKeys(alias).get(0);
								idObj = null;
								if (idSelectedObj instanceof String
										|| idSelectedObj instanceof UUIDHist) {
									idObj = "xxx";
								}
								if (idSelectedObj instanceof Integer) {
									idObj = -1;
								}

								// store the current selection in perspective
								SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
								evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);

								log.debug("sendDeselectEvent {}", evnt);
								eventDispatcher.sendEvent(evnt);
							}
						}
					}
				}
				// Runs after every value change, whichever branch was taken.
				SelectionStore.dumpSelectionOfPerspective(getPart());
			}
		});

		table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {
			@Override
			public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent event) {
				Object columnId = event.getPropertyId();
				Object source = event.getSource();
				// getEnclosingClass of this anonymous listener is SalesByDistrictTable, so the key
				// matches the one tableSettingsByUserProperties reads.
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + "."
						+ columnId.toString() + ".collapsed";
				if (source instanceof CustomTable) {
					if (((CustomTable) source).isColumnCollapsed(columnId)) {
						// Collapsed columns store "true" and expanded ones drop the property, so
						// the mere presence of a value means collapsed when settings are restored.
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
				// Key shared with tableSettingsByUserProperties, so the order saved here is read
				// back when a table is next initialised.
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + ".columns";

				if (source instanceof CellSetFilterTable) {
					Map<Object, Integer> visibleColumnsPositions = new HashMap<>();
					Object[] visibleColumns = ((CellSetFilterTable) source).getVisibleColumns();
					// store positions
					for (int i = 0; i < visibleColumns.length; i++) {
						Object visibleColumnKey = visibleColumns[i];
						visibleColumnsPositions.put(i, (Integer) visibleColumnKey);
					}
					if (visibleColumns != null) {
						log.debug("storePositions for table {}: {}", this.getClass().getCanonicalName(),
								visibleColumnsPositions);
						user.addToProperties(propertyKey, visibleColumnsPositions);
					}
				}
			}

		});
		table.addColumnResizeListener(new CustomTable.ColumnResizeListener() {

			@Override
			public void columnResize(CustomTable.ColumnResizeEvent event) {
				// Get the new width of the resized column
				int width = event.getCurrentWidth();

				// Get the property ID of the resized column
				Object columnId = event.getPropertyId();
				// Width is saved as a string, and tableSettingsByUserProperties parses it back
				// with Integer.parseInt.
				user.addToProperties(this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString()
						+ ".width", String.valueOf(width));
			}
		});
		table.setImmediate(true);
		return tableLayout;
	}

	/**
	 * Rebuilds the six id-column lookups, each set to collapse its column, then binds a new
	 * container over the cell set and the current coordinates. The field keeps only the container
	 * most recently built.
	 */
	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {
		// create attribute lookups for the id columns

		attributeLookupMap.put("__DISTRICT__ID__",
				new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__REGION__ID__",
				new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__STORE__ID__",
				new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__CITY__ID__",
				new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__STATEPROVINCE__ID__",
				new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__SALESFACT__ID__",
				new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		
		log.debug("initTableData");
		// Receives coordinateSystem itself, so the coordinates must be set for this table's tab
		// before the call.
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap, cellSet, coordinateSystem, false);
		
		table.setContainerDataSource(dataSourceContainer);
		dataSourceContainer.addExtras(table);
		// Runs after the container is bound because it reads the table's visible columns and
		// container property ids.
		tableSettingsByUserProperties(table);
	}

	/**
	 * Reselects the region stored in the perspective, or sends deselect events when this datamart
	 * has no region keys.
	 */
	public void manageSelection(CellSetFilterTable table) {
		List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Region__ID__");
		MPart part = getPart();
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part,
				"net.pelnono.sample.foodmart.entities.Region.id");
		if (!(idSelectedObj == null) && !primaryListKeys.isEmpty()) {
			// A stored id missing from the key list gives -1, and nothing is selected or
			// sanitised.
			int index = primaryListKeys.indexOf(idSelectedObj);
			if (index >= 0 && table.getItemIds().size() > 0) {
				// check, if the index is still in the container
				if (table.containsId(index)) {
					table.setValue(index);
					// make sure, that the cursor is in the center of the
					// table
					int pl = table.getPageLength();
					// Scrolls so the selected row sits about mid-page: page length 15 and index 20
					// put row 13 first, while index 5 gives -2 and the page is left as it is.
					int newIndex = index - (pl / 2);
					if (newIndex > 0) {
						table.setCurrentPageFirstItemIndex(newIndex);
					}
				}
				table.sanitizeSelection();
			}
		} else if (primaryListKeys.isEmpty() || !(idSelectedObj == null)) {
			Object idObj = null;
			if (idSelectedObj instanceof String
					|| idSelectedObj instanceof UUIDHist) {
				idObj = "xxx";
			}
			if (idSelectedObj instanceof Integer) {
				idObj = -1;
			}

			// store the current selection in perspective
			SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.Region.id", idObj);
			EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
					EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.Region.id",
					"net.pelnono.sample.foodmart.tables.SalesByDistrict");
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
			log.debug("sendDeselectEvent {}", evnt);
			eventDispatcher.sendEvent(evnt);

			for (String alias : datamartInstance.getPrimaryList().keySet()) {
				List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
				if (!"__Region__ID__".equals(alias) && !pLKs.isEmpty()) {
					DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
					String attribute = pL4alias.getEntityName() + "."
							+ pL4alias.getAttributeName();
					evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
							EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
							"net.pelnono.sample.foodmart.tables.SalesByDistrict");
					idSelectedObj = pLKs.get(0);
					idObj = null;
					if (idSelectedObj instanceof String
							|| idSelectedObj instanceof UUIDHist) {
						idObj = "xxx";
					}
					if (idSelectedObj instanceof Integer) {
						idObj = -1;
					}

					// store the current selection in perspective
					SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);

					log.debug("sendDeselectEvent {}", evnt);
					eventDispatcher.sendEvent(evnt);
				}
			}
		}
	}

	/**
	 * Applies the column order, widths and collapse states stored in the user properties.
	 **/
	public void tableSettingsByUserProperties(CellSetFilterTable table) {
		// stored column positions
		Map<Object, Integer> visibleColumnsMap = user.getColumnUtil()
				.getVisibleColumns(this.getClass().getCanonicalName() + ".columns");
		// The stored map runs from display position to column id and is applied only when its size
		// matches the current number of visible columns.
		if (visibleColumnsMap != null) {
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;
			// analyze the stored properties
			Set<Object> keySet = visibleColumnsMap.keySet();
			if (keySet.size() == table.getVisibleColumns().length) {
				resetStoredPositions = false;
				// the visibleColumnsMap contains the position as key for
				// column hash values
				// modifiedVisibleColumns are set, if the newKey != oldKey
				for (Object visibleColumnKey : keySet) {
					Integer colHash = visibleColumnsMap.get(visibleColumnKey);
					// A map whose every key equals its value, such as {0:0, 1:1, 2:2}, means no
					// reordering; the first mismatch triggers applying the stored values.
					if (!((Integer) visibleColumnKey).equals(colHash)) {
						modifiedVisibleColumns = true;
						break;
					}
				}

				if (modifiedVisibleColumns) {
					try {
						Object[] visibleColumns = visibleColumnsMap.values().toArray();
						// Vaadin's setVisibleColumns throws IllegalArgumentException for an id the
						// container lacks; the catch then rewrites the stored positions.
						table.setVisibleColumns(visibleColumns);
					} catch (IllegalArgumentException e) {
						log.error("tableSettingsByUserProperties: exception ignored", e);
						resetStoredPositions = true;
					}
				}
			}
			// Reset when the column count differs or applying failed; the identity map written
			// here makes the next call see no reordering.
			if (resetStoredPositions) {
				log.debug("resetStoredPositions for table {})", this.getClass().getCanonicalName());
				// store positions
				Map<Object, Integer> visibleColumnsPositions = new HashMap<>();
				Object[] visibleColumns = table.getVisibleColumns();
				for (int i = 0; i < visibleColumns.length; i++) {
					visibleColumnsPositions.put(i, i);
				}

				user.addToProperties(this.getClass().getCanonicalName() + ".columns", visibleColumnsPositions);
			}
		}
		// table settings by user properties
		for (Object visibleId : table.getVisibleColumns()) {
			String widthStr = user.getColumnUtil().getColumnWidth(this.getClass().getCanonicalName() + "." + visibleId.toString() + ".width");
			if (widthStr != null) {
				try {
					// NumberFormatException from a bad stored width is an
					// IllegalArgumentException, so it is logged and that column keeps its width.
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch (IllegalArgumentException e) {
					log.debug("widthStr: {}", widthStr);
					log.error("tableSettingsByUserProperties: exception ignored", e);
				}
			}
		}
		for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
			String collapsedColumn = user.getColumnUtil()
					.getColumnCollapsed(this.getClass().getCanonicalName() + "." + propertyId + ".collapsed");
			try{
				if (collapsedColumn != null) {
					// Any stored value collapses the column, since expanding removes the property.
					table.setColumnCollapsed(propertyId, true);
				}
			}catch (IllegalArgumentException e) {
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'",collapsedColumn,e);
			}
		}
	}

	public void dataRefresh() {
		try {

			// Events may arrive on a thread with no current UI; the first table's UI is borrowed
			// so later component calls have one.
			if (UI.getCurrent() == null) {
				for (CellSetFilterTable table : tables) {
					UI.setCurrent(table.getUI());
					break;
				}
			}
			// short refresh
			if (dataSourceContainer == null || !dataSourceContainer.updateContainer(getCellSet(true))) {
				// full refresh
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
	 * When selection by id is on, rendering needs at least one counted filter: each mandatory
	 * non-id filter counts and must have selected data, and each id filter with SQL counts. One
	 * filled mandatory filter gives true, while only optional filters give 0 and false. With
	 * selection by id off, the answer is always true.
	 */
	public boolean renderAllowed() {
		if (this.getSelectById()) {
			boolean allOptionalOrSet = true;
			int cnt = 0;
			for (DatamartFilter filter : datamartInstance.getFilters()) {
				if (!filter.isOptional() && filter
						.getType() != DatamartFilter.FilterType.BY_ID
						&& filter.getType() != DatamartFilter.FilterType.BY_HISTUUID) {
					cnt++;
					if (filter.getSelectedData().isEmpty()) {
						allOptionalOrSet = false;
					}
				} else if (filter
						.getType() == DatamartFilter.FilterType.BY_ID
						|| filter
								.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
					if (!filter.getSql().isEmpty()) {
						cnt++;
						allOptionalOrSet = true;
					}
				}
			}
			if (allOptionalOrSet && cnt > 0) {
				return true;
			} else {
				return false;
			}
		}
		return true;
	}

	@Override
	public void localeChanged(Locale locale) {
		if (initDone) {
			tableFilterDecorator.setLocale(locale);
			for (CellSetFilterTable table : tables) {
				table.setLocale(locale);
				// The description is translated for the new locale on each table, and the view
				// label is translated after it.
				table.setDescription(dslMetadataService.translate(locale.toLanguageTag(), "entity based aggregation of store sales and store cost"));
				;
			}
			for (String key : attributeLookupMap.keySet()) {
				attributeLookupMap.get(key).setLocale(locale);
			}
			if (dataSourceContainer != null) {
				dataSourceContainer.setLocale(locale);
			}
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "SalesByDistrict"));
		}
	}

	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		String topic = event.getTopic();
		switch (event.getCommand()) {
		case SELECT:
				// check perspective
				MPerspective perspective = eclipseContext.get(MPerspective.class);
				if (perspective != null) {
					@SuppressWarnings("unchecked")
					ArrayList<String> allowedSenderParts = (ArrayList<String>)((eclipseContext.getActive(MPart.class)).getTransientData().get("accepted_senders"));                 

					if (event.getPerspective() != null && (perspective != null && !event.getPerspective().equals(perspective))) {
						// not my perspective
						return;
					}
					if (allowedSenderParts != null && !allowedSenderParts.contains(event.getSender()) && allowedSenderParts != null) {
						return;
					}				
					if (event.getSender().equals("net.pelnono.sample.foodmart.tables.SalesByDistrict")) {				
						return;
					}			
					// process event
					if (filterGenerator.selectItem(event, this.getSelectById())) {
						log.debug("case SELECT - sender:{}", event.getSender());
						renderData();
					}	
				}
				break;
			case REFRESH:
				if (event.getSender().equals("net.pelnono.sample.foodmart.tables.SalesByDistrict")) {
					return;
				}
				// Ignores refreshes arriving in a UI other than the one where the tables were last
				// built.
				if (UI.getCurrent() != parentUi) {
					return;
				}
				// Only changes to the six entity types this datamart reads clear its cache and
				// refresh the tables.
				if (topic.equals("net.pelnono.sample.foodmart.entities.City") || topic.equals("net.pelnono.sample.foodmart.entities.District") || topic.equals("net.pelnono.sample.foodmart.entities.Region") || topic.equals("net.pelnono.sample.foodmart.entities.SalesFact") || topic.equals("net.pelnono.sample.foodmart.entities.StateProvince") || topic.equals("net.pelnono.sample.foodmart.entities.Store")) {
					datamartInstance.clearCache();
					this.dataRefresh();
				}
				break;
			case SAVE:
			case DELETE:
				if (event.getSender().equals("net.pelnono.sample.foodmart.tables.SalesByDistrict")) {
					return;
				}
				if (topic.equals("net.pelnono.sample.foodmart.entities.City") || topic.equals("net.pelnono.sample.foodmart.entities.District") || topic.equals("net.pelnono.sample.foodmart.entities.Region") || topic.equals("net.pelnono.sample.foodmart.entities.SalesFact") || topic.equals("net.pelnono.sample.foodmart.entities.StateProvince") || topic.equals("net.pelnono.sample.foodmart.entities.Store")) {
					datamartInstance.clearCache();
					// The cache is cleared for any matching topic, but a refresh follows only when
					// the saved or deleted id is in the current results.
					if (datamartInstance.contains(event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID))) {
						this.dataRefresh();
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		// A changed filter is broadcast as a SELECT on the filter's name carrying its selected
		// data; a null filter skips the broadcast but still refreshes.
		if (changedFilter != null) {
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,
					EventDispatcherEvent.EventDispatcherCommand.SELECT, changedFilter.getName(),
					"net.pelnono.sample.foodmart.tables.SalesByDistrict");
			evnt.addData(changedFilter.getSelectedData());
			log.debug("sendEvent for filterchange {}", evnt);
			eventDispatcher.sendEvent(evnt);
		}
		// refresh the table data
		dataRefresh();
	}

	/**
	 * Backs lastRefresh for subclasses and the base view; nothing in this class reads it.
	 */
	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

}
