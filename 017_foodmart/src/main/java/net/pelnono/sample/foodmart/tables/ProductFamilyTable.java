/*
 * Shows the ProductFamily datamart result as a filterable Vaadin table inside an e4 view, nesting
 * tab sheets when the cell set has more than two axes. createView builds the layout, datamart and
 * filter controls. createComponents then resolves id filters from the perspective selection store,
 * fetches a limited cell set and lays out tabs and tables. It may also start a thread that fetches
 * the full result and refills the tables on the UI thread. Row selections go to the selection
 * store and out as SELECT events, while incoming SELECT, REFRESH, SAVE and DELETE events and
 * filter changes re-render or refresh. Column order, width and collapse state are stored as user
 * properties and reapplied whenever a table is filled.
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

import net.pelnono.sample.foodmart.datamarts.ProductFamilyDatamart;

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

@SuppressWarnings("restriction")
public class ProductFamilyTable extends AbstractHybridVaaclipseView implements IUser.UserLocaleListener,
		IEventDispatcher.SynchronizingReceiver, IE4Table, IDatamartFilterGenerator.FilterChangeListener {

	private static Logger log = LoggerFactory.getLogger("tables." + ProductFamilyTable.class.getName());

	/**
	 * Set only at the end of createView; localeChanged does nothing until then, because the
	 * decorator, tables and lookups it updates are created there.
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
	 * One index per cell set axis; for a tab axis the entry says which tab position the current
	 * table belongs to, and the tab listener replaces the whole list with the selected tab's
	 * snapshot.
	 */
	private ArrayList<Integer> coordinateSystem;
	private IViewLayoutManager layoutManager;
	@Inject
	private IDSLMetadataService dslMetadataService;
	@Inject
	private IBlobService blobService;

	private long lastRefresh = 0l;
	private ProductFamilyDatamart datamartInstance;
	private IDatamartFilterGenerator filterGenerator;
	private boolean moreToLoad = false;

	/**
	 * Root of the data area's content, either a table layout or a tab sheet, removed and replaced
	 * on each render.
	 */
	private Component dataComponent;
	private boolean mustRefresh = false;
	/**
	 * Column lookups by column name, handed to every container built in initTableData;
	 * localeChanged updates each of them.
	 */
	private HashMap<String, PropertyLookup> attributeLookupMap;
	/**
	 * For each tab sheet, one copy of coordinateSystem per tab in tab order, so a selected tab
	 * index maps back to its coordinates.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
	/**
	 * Container of the table filled last; dataRefresh tries to update it in place before falling
	 * back to a full render.
	 */
	private CellSetIndexedContainer dataSourceContainer;
	private OperativeDtoContainer operativeDtoContainer;

	/**
	 * Every table built by the current render; cleared in createComponents and filled again by
	 * createTable.
	 */
	private ArrayList<CellSetFilterTable> tables;
	// Counts the limited fetches, so that a background fetch fills the tables only while no later one has replaced their data.
	private int limitedFetches;

	@Inject
	private IPresentationEngine renderingEngine;

	@Inject
	private IThemeResourceService themeResourceService;

	private TableFilterDecorator tableFilterDecorator;

	@Inject
	public ProductFamilyTable(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}

	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Synchronized because the background thread started in createComponents calls this with
	 * limited=false while UI code calls it with limited=true, and both write moreToLoad and
	 * operativeDtoContainer. Incrementing limitedFetches before fetching marks any pending full
	 * fetch as outdated.
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		if (limited) {
			limitedFetches++;
		}
		// Cleared first so a null result leaves no container from an earlier fetch.
		operativeDtoContainer = null;
		DerivedCellSet cellSet = datamartInstance.getResults(limited, getTaskOperativeDtoClass(),
				getTaskInitialOperativeDtos());

		// Read right after the fetch; createComponents uses it to decide whether a full fetch must
		// follow the limited one.
		moreToLoad = datamartInstance.isMoreToLoad();
		if (cellSet != null) {
			operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		return cellSet;
	}

	
	@Focus
	public void setFocus() {
		// Focus goes to the first table built, if there is one.
		if (tables != null && !tables.isEmpty())
			tables.get(0).focus();
	}

	@PostConstruct
	public void activate() {
		super.initView();
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
		// filterGenerator is only created in createView, so that must have run before this line or
		// the call throws a NullPointerException.
		filterGenerator.addFilterChangeListener(this);
	};

	@PreDestroy
	public void deactivate() {
		// Unregisters the three listeners that activate added.
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		filterGenerator.removeFilterChangeListener(this);
		super.destroyView();
	}

	public void createView(VerticalLayout parent) {

		// Registers this view in its context as the IE4Table, so lookups of that type there return
		// this instance.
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
		// One datamart per view; the filter generator built on it creates the filter controls in
		// the layout manager, and createComponents later reads the same filters.
		datamartInstance = new ProductFamilyDatamart();
		datamartInstance.setUser(user);
		filterGenerator = new DatamartFilterGenerator(datamartInstance, getContext(), false, 10);
		filterGenerator.createUIFilters(layoutManager);
		coordinateSystem = new ArrayList<Integer>();
		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();

		initDone = true;
	}

	public void createComponents() {

		boolean render = false;

		// lastindex only matters in select-by-id mode; since getSelectById returns false, only
		// filters flagged select-by-id themselves are resolved.
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		int lastindex = filters.size() - 1;

		for (DatamartFilter filter : datamartInstance.getFilters()) {
			if (filter.isSelectbyid() || (getSelectById() && filters.lastIndexOf(filter) != lastindex)) {
				if (filter.getType() == DatamartFilter.FilterType.BY_ID
						|| filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {

					// set referenced entity name for selection
					for (DatamartPrimary primary : datamartInstance.getPrimaryList().values()) {
						// Matches the primary whose entity name ends with "." plus the filter's
						// entity name and uses that primary's entity.attribute as the selection
						// store key. The SQL is emptied first, so with nothing stored the filter
						// stays unset.
						if (primary.getEntityName().endsWith("." + filter.getEntityName())) {
							filter.setSql("");
							// get entity name.attribute and get from selection
							// the id if exists
							String key = primary.getEntityName() + "." + primary.getAttributeName();

							Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), key);
							// Formats the stored id as an SQL literal: Integer 42 gives 42, String
							// abc gives 'abc', a UUIDHist gives its id in quotes, and any other
							// type leaves it empty. Any stored id, whatever its type, sets render.
							if (idSelectedObj != null) {
								if (idSelectedObj instanceof Integer) {
									filter.setSql(((Integer) idSelectedObj).toString());
								} else if (idSelectedObj instanceof String) {
									filter.setSql("'" + ((String) idSelectedObj) + "'");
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

		// getSelectById returns false, so renderAllowed returns true and this branch always runs.
		if (render || renderAllowed()) {
			DerivedCellSet cellSet = getCellSet(true);

			// A null cell set is answered with the translated security message, and the data area
			// keeps its old content because it has not been cleared yet.
			if (cellSet == null){
				promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(),"securityMessage"), layoutManager.getDataArea());
				return;
			}
			// Old tables, coordinates and the tables list are dropped before the new layout is
			// built.
			layoutManager.getDataArea().removeAllComponents();
			getCoordinateSystem().clear();
			tables.clear();

			if (cellSet != null) {

				// With more rows pending, the limited result is shown at once and a new thread
				// fetches the full one. fetchNo captures the limited-fetch count; if another
				// limited fetch ran meanwhile, from a later render or dataRefresh, the full result
				// is stale and dropped. The refill goes through ui.access so the components are
				// changed under the session lock.
				if (moreToLoad) {
					final UI ui = UI.getCurrent();
					final int fetchNo = limitedFetches;
					Runnable backgroundFetch = new Runnable() {
						@Override
						public void run() {
							DerivedCellSet cellSetAll = getCellSet(false);

							ui.access(new Runnable() {
								@Override
								public void run() {
									if (fetchNo != limitedFetches) {
										return;
									}
									for (CellSetFilterTable table : tables) {
										initTableData(table, cellSetAll);
										manageSelection(table);
										filterGenerator.addFilterChangeListener(ProductFamilyTable.this);
									}
								}
							});
						}
					};
					new Thread(backgroundFetch).start();
					moreToLoad = false;
				} else {
					filterGenerator.addFilterChangeListener(this);
				}

				// One zero per axis, e.g. three axes give [0, 0, 0]; createTabSheet overwrites the
				// tab-axis entries as it builds each tab.
				for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
					getCoordinateSystem().add(0);
				}

				if (dataComponent != null) {
					layoutManager.getDataArea().removeComponent(dataComponent);
					dataComponent = null;
				}

				// Two axes are needed for the table itself; each further axis becomes one tab
				// sheet level.
				if (cellSet.getAxes().size() < 2) {
					log.error("at least 2 axes from referenced datamart ProductFamily are needed to render ProductFamily");
					return;
				}

				// Passing the axis count makes a two-axis cell set yield a plain table.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
				if (dataComponent != null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					layoutManager.getDataArea().addComponent(dataComponent);
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1.0f);
				}
			} else {
				log.error("referenced datamart ProductFamily generates no results");
			}
		}
	}

	public void setEnableManualInput(boolean manualInput) {

	}

	public void setInput(Object dto) {

	}

	/**
	 * Always false here, which turns off the select-by-id branches in createComponents and
	 * renderAllowed.
	 */
	private boolean getSelectById() {
		return false;
	}

	public ISession getSession() {
		ISession session = eclipseContext.get(ISession.class);
		return session;
	}

	/* create TabSheet or Table */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		// Recurses on the axis count. With axisNo 2 it returns a table; with any other count it
		// builds a tab sheet over axis axisNo-1 with one tab per position, each holding the result
		// of the call for that axis. For three axes with 4 positions on axis 2, that gives one tab
		// sheet of 4 tabs, each with a table, and tabSheets records [0,0,0] through [0,0,3].
		Component component = null;
		if (axisNo != 2) {
			Integer axis = axisNo - 1;
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {

				@Override
				public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
					// Only tab sheets built here are handled; the coordinates of the selected tab
					// replace coordinateSystem.
					if (tabSheets.containsKey(event.getTabSheet())) {
						getCoordinateSystem().clear();
						getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
					}
				}

				// Descends through nested selected tab sheets to the innermost one and returns the
				// snapshot stored for its selected tab index.
				private Collection<? extends Integer> getCoordinates(TabSheet tabsheet) {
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
				// The tab title joins the translated captions of the position's members with " /
				// ", so members A and B give "A / B".
				String title = null;
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title += (" / " + dslMetadataService.translate(user.getLocale().toLanguageTag(),
								member.getCaption()));
					}
				}
				// Set before the snapshot and the nested call, so both carry this tab's
				// coordinate.
				getCoordinateSystem().set(axis, tabNo);
				tabSheets.get(tabsheet).add(new ArrayList<Integer>(getCoordinateSystem()));
				component = createTabSheet(cellSet, axis);
				if (component != null) {
					component.setCaption(title);
					tabsheet.addComponent(component);
					if (component instanceof CellSetFilterTable) {
						tabsheet.addComponent(((CellSetFilterTable) component));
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

	public Component createTable(DerivedCellSet cellSet) {
		final CellSetFilterTable table = new CellSetFilterTable();
		// Remembers the UI that built the table; receiveEvent ignores REFRESH events handled on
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
		// Added before filling so dataRefresh, localeChanged and the background fetch reach it.
		tables.add(table);

		initTableData(table, cellSet);

		table.addValueChangeListener(new Property.ValueChangeListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				log.debug("valueChange {}", event);
				Object value = table.getValue();
				// The value is a row item id used as an index into the primary key lists; a
				// one-element collection is unwrapped, and anything else leaves -1, meaning no
				// selection.
				int selection = -1;
				if (value instanceof Integer) {
					selection = (Integer) value;
				} else if (value instanceof Collection && ((Collection<Object>) value).size() == 1) {
					value = ((Collection<Object>) value).iterator().next();
					if (value instanceof Integer) {
						selection = (Integer) value;
					}
				}
				List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__ProductFamily__ID__");

				// With a row selected, the id at that index is stored in the perspective selection
				// and sent as a SELECT event. Every other primary alias that has keys sends its
				// own key at the same row index under its entity.attribute name.
				if (selection != -1 && !primaryListKeys.isEmpty()) {
					MPart part = getPart();
					Object idObj = primaryListKeys.get(selection);
					SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.ProductFamily.id",
							idObj);
					EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
							EventDispatcherEvent.EventDispatcherCommand.SELECT,
							"net.pelnono.sample.foodmart.entities.ProductFamily.id", "net.pelnono.sample.foodmart.tables.ProductFamily");
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
					log.debug("sendEvent from Valuechange {}", evnt);
					eventDispatcher.sendEvent(evnt);
					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						if (!"__ProductFamily__ID__".equals(alias)) {
							List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
							if (!pLKs.isEmpty()) {
								String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName() + "."
										+ datamartInstance.getPrimaryList().get(alias).getAttributeName();
								evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
										EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
										"net.pelnono.sample.foodmart.tables.ProductFamily");
								idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
								SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
								evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
								log.debug("sendEvent from Valuechange {}", evnt);
								eventDispatcher.sendEvent(evnt);
							}
						}
					}

				} else {
					// With no row selected, a deselect is broadcast when this datamart has no keys
					// or an id is stored.
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(),
							"net.pelnono.sample.foodmart.entities.ProductFamily.id");

					if (primaryListKeys.isEmpty() || idSelectedObj != null) {
						// deselect ourselves for all inputs
						MPart part = getPart();
						{
							// The replacement id follows the stored id's type: "xxx" for String or
							// UUIDHist, -1 for Integer, null otherwise.
							Object idObj1 = idSelectedObj;
							Object idObj = null;
							if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
								idObj = "xxx"; // unexisting - fully rendered
							}
							if (idObj1 instanceof Integer) {
								idObj = -1; // unexisting - fully rendered
							}
							SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.ProductFamily.id",
									idObj);
							EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
									EventDispatcherEvent.EventDispatcherCommand.SELECT,
									"net.pelnono.sample.foodmart.entities.ProductFamily.id", "net.pelnono.sample.foodmart.tables.ProductFamily");
							evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
							log.debug("sendDeselectEvent {}", evnt);
							eventDispatcher.sendEvent(evnt);
						}
						// for all other primary list keys send a deselect
						for (String alias : datamartInstance.getPrimaryList().keySet()) {
							if (!"__ProductFamily__ID__".equals(alias)) {
								List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
								if (!pLKs.isEmpty()) {
									DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
									String attribute = pL4alias.getEntityName() + "." + pL4alias.getAttributeName();
									EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
											EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
											"net.pelnono.sample.foodmart.tables.ProductFamily");
									// For the other aliases the replacement type is taken from
									// that alias's first key.
									Object idObj1 = pLKs.get(0);
									Object idObj = null;
									if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
										idObj = "xxx"; // unexisting - fully
														// rendered
									}
									if (idObj1 instanceof Integer) {
										idObj = -1; // unexisting - fully
													// rendered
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
				SelectionStore.dumpSelectionOfPerspective(getPart());
			}
		});

		table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {
			public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent event) {
				// get the column identifier
				Object columnId = event.getPropertyId();

				// check if the source is a Table
				Object source = event.getSource();
				// The key is the enclosing view's class name, the column id and ".collapsed", the
				// same form tableSettingsByUserProperties reads; collapsing stores "true" and
				// expanding removes the key.
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString()
						+ ".collapsed";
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
			public void columnReorder(CustomTable.ColumnReorderEvent event) {
				Object source = event.getSource();
				final String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + ".columns";

				if (source instanceof CellSetFilterTable) {
					// Stores position to column id, so columns 2, 0, 1 give {0:2, 1:0, 2:1}, which
					// tableSettingsByUserProperties reads back under the ".columns" key. The cast
					// requires integer column ids.
					Map<Object, Integer> visibleColumnsPositions = new HashMap<>();
					Object[] visibleColumns = ((CellSetFilterTable) source).getVisibleColumns();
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
			public void columnResize(CustomTable.ColumnResizeEvent event) {
				int width = event.getCurrentWidth();

				// get the column identifier
				Object columnId = event.getPropertyId();
				// The width is stored as a string under the column id plus ".width" and parsed
				// back in tableSettingsByUserProperties.
				user.addToProperties(this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString()
						+ ".width", String.valueOf(width));
			}
		});

		table.setImmediate(true);

		return tableLayout;
	}

	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {
		{
			// The ID column gets a lookup that marks it collapsed.
			attributeLookupMap.put("__PRODUCTFAMILY__ID__", new PropertyLookup(themeResourceService,
					dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
			log.debug("initTableData");
			// Each call builds a new container over the given cell set and the shared
			// coordinateSystem and replaces dataSourceContainer, so with several tables the field
			// holds the last one's. User column settings are applied after the container is set
			// because they work on its columns.
			dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap, cellSet,
					coordinateSystem, false);
			table.setContainerDataSource(dataSourceContainer);
			dataSourceContainer.addExtras(table);
			tableSettingsByUserProperties(table);

		}
	}

	public void manageSelection(CellSetFilterTable table) {
		List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__ProductFamily__ID__");

		MPart part = getPart();
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part,
				"net.pelnono.sample.foodmart.entities.ProductFamily.id");

		// If the stored id appears among this datamart's keys, its index is the row id to select.
		if (idSelectedObj != null && !primaryListKeys.isEmpty()) {

			int index = primaryListKeys.indexOf(idSelectedObj);
			if (index >= 0 && table.getItemIds().size() > 0) {
				if (table.containsId(index)) {
					table.setValue(index);
					int pl = table.getPageLength();
					// Scrolls so the selection sits about mid-page: index 30 with page length 15
					// gives first item 23, while results of 0 or less leave the scroll position
					// alone.
					int newIndex = index - pl / 2;
					if (newIndex > 0) {
						table.setCurrentPageFirstItemIndex(newIndex);
					}
				}
				table.sanitizeSelection();
			}
			return;
		}

		// Reached only when nothing is stored or there are no keys, so this deselect runs exactly
		// when the key list is empty; replacement ids follow the same type rule as in the table's
		// value listener.
		if (primaryListKeys.isEmpty() || idSelectedObj != null) {
			// deselect ourselves for all inputs
			Object idObj1 = idSelectedObj;
			Object idObj = null;
			if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
				idObj = "xxx"; // unexisting - fully rendered
			}
			if (idObj1 instanceof Integer) {
				idObj = -1; // unexisting - fully rendered
			}
			SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.ProductFamily.id", idObj);
			EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
					EventDispatcherEvent.EventDispatcherCommand.SELECT,
					"net.pelnono.sample.foodmart.entities.ProductFamily.id", "net.pelnono.sample.foodmart.tables.ProductFamily");
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
			log.debug("sendDeselectEvent {}", evnt);
			eventDispatcher.sendEvent(evnt);
			for (String alias : datamartInstance.getPrimaryList().keySet()) {
				List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
				if (!"__ProductFamily__ID__".equals(alias)) {
					if (!pLKs.isEmpty()) {
						DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
						String attribute = pL4alias.getEntityName() + "." + pL4alias.getAttributeName();
						evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
								EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
								"net.pelnono.sample.foodmart.tables.ProductFamily");
						idObj1 = pLKs.get(0);
						idObj = null;
						if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
							idObj = "xxx"; // unexisting - fully rendered
						}
						if (idObj1 instanceof Integer) {
							idObj = -1; // unexisting - fully rendered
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

	public void tableSettingsByUserProperties(final CellSetFilterTable table) {
		// set visible columns
		@SuppressWarnings("unchecked")
		Map<Object, Integer> visibleColumnsMap = user.getColumnUtil()
				.getVisibleColumns(this.getClass().getCanonicalName() + ".columns");
		// The stored map goes from position to column id. When its size matches the visible column
		// count and some position maps to a different id, the stored ids are applied in the map's
		// value order, e.g. {0:0, 1:2, 2:1} shows columns 0, 2, 1. A size mismatch or a rejected
		// column list replaces the stored map with an identity map, one entry per visible column.
		if (visibleColumnsMap != null) {
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;
			// visibleColumnsMap.keySet() is in current order
			Set<Object> keySet = visibleColumnsMap.keySet();
			if (keySet.size() == table.getVisibleColumns().length) { // just in
																		// case
				resetStoredPositions = false;
				for (Object visibleColumnKey : keySet) {
					Integer colHash = visibleColumnsMap.get(visibleColumnKey);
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
						resetStoredPositions = true;
					}
				}
			}
			if (resetStoredPositions) {
				log.debug("resetStoredPositions for table {})", this.getClass().getCanonicalName());
				Map<Object, Integer> visibleColumnsPositions = new HashMap<>();
				Object[] visibleColumns = table.getVisibleColumns();
				for (int i = 0; i < visibleColumns.length; i++) {
					visibleColumnsPositions.put(i, i);
				}
				user.addToProperties(this.getClass().getCanonicalName() + ".columns", visibleColumnsPositions);
			}
		}
		// set widths
		for (Object visibleId : table.getVisibleColumns()) {
			String widthStr = user.getColumnUtil()
					.getColumnWidth(this.getClass().getCanonicalName() + "." + visibleId.toString() + ".width");
			// A non-numeric width throws NumberFormatException, which is an
			// IllegalArgumentException, so it is logged and that column keeps its width.
			if (widthStr != null) {
				try {
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch (IllegalArgumentException e) {
					log.debug("widthStr: {}", widthStr);
					log.error("tableSettingsByUserProperties: exception ignored", e);
				}
			}
		}
		// set collapsed columns
		for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
			String collapsedColumn = user.getColumnUtil()
					.getColumnCollapsed(this.getClass().getCanonicalName() + "." + propertyId + ".collapsed");
			try {
				// Any stored value collapses the column; expanding removes the property, so an
				// absent value means expanded.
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
			// Without a current UI, the first table's UI is set as current so the Vaadin calls
			// below have one.
			if (UI.getCurrent() == null) {
				for (CellSetFilterTable table : tables) {
					UI.setCurrent(table.getUI());
					break;
				}
			}
			// Tries an in-place update with a new limited fetch and calls renderData to rebuild
			// when there is no container or the update fails. That fetch counts in limitedFetches,
			// so a background full fetch still running is discarded. With no container, the
			// short-circuit skips the fetch here.
			if (dataSourceContainer == null || !dataSourceContainer.updateContainer(getCellSet(true))) {
				log.debug("cannot update container - full refresh");
				// reload container
				renderData();
			}
			// Selection is reapplied after either path.
			for (CellSetFilterTable table : tables) {
				manageSelection(table);
			}
		} catch (Exception e) {
			// Errors are logged with their stack trace and not rethrown, so callers such as
			// receiveEvent keep running.
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String exceptionDetails = sw.toString();
			log.error("table data refresh:{}", exceptionDetails);
		}
	}

	public boolean renderAllowed() {
		if (getSelectById()) {
			// In select-by-id mode, each id filter with non-empty SQL and each other non-optional
			// filter is counted. Any counted non-id filter without selected data forbids
			// rendering, and at least one counted filter is needed. Here getSelectById is false,
			// so this returns true.
			boolean allOptionalOrSet = true;
			int cnt = 0;
			for (DatamartFilter filter : datamartInstance.getFilters()) {
				if (filter.isOptional() || filter.getType() == DatamartFilter.FilterType.BY_ID
						|| filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
					if (filter.getType() == DatamartFilter.FilterType.BY_ID
							|| filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
						if (!filter.getSql().isEmpty()) {
							cnt++;
							allOptionalOrSet = true;
						}
					}
					continue;
				} else {
					cnt++;
					if (filter.getSelectedData().isEmpty()) {
						allOptionalOrSet = false;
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

	@Override
	public void localeChanged(Locale locale) {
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
			// The view label becomes the translation of "ProductFamily" in the new locale.
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "ProductFamily"));
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		String topic = event.getTopic();
		switch (event.getCommand()) {
		case SELECT:
			// SELECT is ignored without a perspective, when the event names another perspective,
			// when the active part's "accepted_senders" list exists and lacks the sender, or when
			// the sender is this table.
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			if (perspective == null) {
				break; // perspective not up
			}
			ArrayList<String> allowedSenderParts = (ArrayList<String>) eclipseContext.getActive(MPart.class)
					.getTransientData().get("accepted_senders");

			if (event.getPerspective() != null && (perspective == null || !event.getPerspective().equals(perspective)))
				break;
			if (allowedSenderParts != null && !allowedSenderParts.contains(event.getSender()))
				break;
			if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.ProductFamily")) {
				// selectItem reports whether a filter changed, and only then is the view rendered
				// again.
				boolean change = filterGenerator.selectItem(event, getSelectById());
				if (change) {
					log.debug("case SELECT - sender:{}", event.getSender());
					renderData();
				}
			}
			break;
		case REFRESH:
			if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.ProductFamily")) {
				// Only the UI that built the tables handles the refresh, and only for the
				// ProductFamily entity topic; the cache is cleared first so the fetch reads
				// current data.
				if (UI.getCurrent() != parentUi)
					break;
				if (topic.equals("net.pelnono.sample.foodmart.entities.ProductFamily")) {
					datamartInstance.clearCache();
					dataRefresh();
				}
			}
			break;
		case SAVE:
		case DELETE:
			if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.ProductFamily")) {
				if (topic.equals("net.pelnono.sample.foodmart.entities.ProductFamily")) {
					datamartInstance.clearCache();
					// After a save or delete the cache is cleared, but the table refreshes only
					// when the datamart contains the event's ID.
					if(datamartInstance.contains(event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID))){
							dataRefresh();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		// A changed filter's selection is broadcast as a SELECT event with the filter name as
		// topic; a null filter only triggers the refresh.
		if (changedFilter != null) {
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,
					EventDispatcherEvent.EventDispatcherCommand.SELECT, changedFilter.getName(),
					"net.pelnono.sample.foodmart.tables.ProductFamily");
			evnt.addData(changedFilter.getSelectedData());
			log.debug("sendEvent for filterchange {}", evnt);
			eventDispatcher.sendEvent(evnt);
		}
		dataRefresh();
	}

	/**
	 * lastRefresh is only read and written through these two accessors here.
	 */
	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

}
