/*
 * Shows the results of the Products datamart in a checkbox-selection table and publishes what the
 * user selects to the rest of the perspective. When the result has more than two axes, the table
 * is nested inside tab sheets. createView builds the filter generator and the shared maps, and
 * activate then registers the view as a listener, so createView must have set filterGenerator
 * before activate reaches it. createComponents fetches a limited cell set, rebuilds the tab sheets
 * and tables, and may start a full fetch in the background. Incoming events, filter changes and
 * row checks refresh the data or update selection state, and column layout is saved in user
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
import java.util.TreeSet;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

import net.pelnono.sample.foodmart.datamarts.ProductsDatamart;
import net.pelnono.sample.foodmart.dtos.ProductDto;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.Optional;
import org.eclipse.e4.ui.di.Focus;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.workbench.IPresentationEngine;
import org.eclipse.osbp.bpm.api.BPMTaskSummary;
import org.eclipse.osbp.bpm.api.IBPMTaskClient;
import org.eclipse.osbp.bpm.api.IBlipBPMWorkloadModifiableItem;
import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.osgi.hybrid.api.AbstractHybridVaaclipseView;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.runtime.common.event.SelectionStore;
import org.eclipse.osbp.runtime.common.filter.IDTOService;
import org.eclipse.osbp.runtime.common.historized.UUIDHist;
import org.eclipse.osbp.runtime.common.session.ISession;
import org.eclipse.osbp.ui.api.customfields.IBlobService;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter;
import org.eclipse.osbp.ui.api.datamart.DatamartPrimary;
import org.eclipse.osbp.ui.api.datamart.IDatamartFilterGenerator;
import org.eclipse.osbp.ui.api.e4.IE4Table;
import org.eclipse.osbp.ui.api.layout.IViewLayoutManager;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.table.ITableRowCheckListener;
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
import org.eclipse.osbp.xtext.table.common.CheckboxSelectionCellSetFilterTable;
import org.eclipse.osbp.xtext.table.common.PropertyLookup;
import org.eclipse.osbp.xtext.table.common.TableFilterDecorator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements four callback interfaces, so it receives locale changes, dispatched events, filter
 * changes and row checks from the table.
 */
@SuppressWarnings("all")
public class SelectProductsSelect extends AbstractHybridVaaclipseView implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table, IDatamartFilterGenerator.FilterChangeListener, ITableRowCheckListener.CheckRecipient {
	/**
	 * The logger category is the class name prefixed with "tables.", not the bare class name.
	 */
	private static Logger log = LoggerFactory.getLogger("tables." + SelectProductsSelect.class.getName());
	/**
	 * Set only at the end of createView, so localeChanged does nothing until the decorator, the
	 * tables and the lookup map exist.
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
	 * Holds one position index per cell set axis. createTabSheet writes a tab's index into it
	 * before building that tab's content, the tab listener replaces its contents with the selected
	 * tab's snapshot, and initTableData hands it to each container.
	 */
	private ArrayList<Integer> coordinateSystem;
	private IViewLayoutManager layoutManager;
	@Inject
	private IDSLMetadataService dslMetadataService;
	@Inject
	private IBlobService blobService;
	/**
	 * Set to 0 in the constructor and otherwise read or written only through getLastRefresh and
	 * setLastRefresh.
	 */
	private long lastRefresh;
	private ProductsDatamart datamartInstance;
	private IDatamartFilterGenerator filterGenerator;
	/**
	 * Copied from the datamart after each fetch; createComponents reads it to decide whether a
	 * background full fetch is needed and then clears it.
	 */
	private boolean moreToLoad;
	/**
	 * The root tab sheet or table layout currently in the data area; createComponents removes it
	 * before adding a new one.
	 */
	private Component dataComponent;
	private boolean mustRefresh;
	/**
	 * Column-name keys mapped to their formatting; initTableData fills it and localeChanged pushes
	 * a new locale into each entry.
	 */
	private HashMap<String, PropertyLookup> attributeLookupMap;
	/**
	 * For each tab sheet, a list indexed by tab position holding the coordinateSystem snapshot
	 * that belongs to that tab.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
	/**
	 * Only the container from the latest initTableData call is kept; dataRefresh,
	 * selectItemsFromWorkloadDto and rowChecked all read this one.
	 */
	private CellSetIndexedContainer dataSourceContainer;
	/**
	 * Cleared before every fetch and set from the cell set only when the fetch returned one.
	 */
	private OperativeDtoContainer operativeDtoContainer;
	/**
	 * Every table built by createTable; createComponents empties it before rebuilding, and
	 * setFocus, dataRefresh and localeChanged iterate over it.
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
	@Optional
	private IBPMTaskClient taskClient;
	/**
	 * The most recently created table, which selectItemsFromWorkloadDto uses as the target of
	 * workload selections.
	 */
	private CheckboxSelectionCellSetFilterTable selectTable;
	@SuppressWarnings("restriction")
	private IBlipBPMWorkloadModifiableItem workLoadItem;
	private BPMTaskSummary taskSummary;

	/**
	 * Only sets the refresh state; the UI is built later in createView and createComponents.
	 */
	@Inject
	public SelectProductsSelect(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
		this.lastRefresh = 0l;
		this.moreToLoad = false;
		this.mustRefresh = false;

	}

	public ArrayList<Integer> getCoordinateSystem() {
		return this.coordinateSystem;
	}

	/**
	 * Synchronized because the background thread started in createComponents calls this with false
	 * while the UI thread may call it with true. Only limited fetches raise the counter, so a
	 * pending background result can tell whether a newer limited fetch has happened. The operative
	 * container is cleared before the fetch, so a null result leaves it null.
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		if (limited) {
			limitedFetches++;
		}
		this.operativeDtoContainer = null;
		DerivedCellSet cellSet = datamartInstance.getResults(limited, null, null);
		this.moreToLoad = datamartInstance.isMoreToLoad();
		if (cellSet != null) {
			this.operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		return cellSet;
	}

	/**
	 * Focuses the first table when at least one exists; before any table is built it does nothing.
	 */
	@Focus
	public void setFocus() {
		if (this.tables != null && !this.tables.isEmpty()) {
			tables.get(0).focus();
		}
	}

	/**
	 * Registers with the user, the event dispatcher and the filter generator after the base view
	 * is initialised; deactivate removes the same three registrations.
	 */
	@PostConstruct
	public void activate() {
		super.initView();
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
		filterGenerator.addFilterChangeListener(this);

	}

	/**
	 * Unregisters from all three sources before the base view is torn down, so no callback reaches
	 * the view after destroyView.
	 */
	@PreDestroy
	public void deactivate() {
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		filterGenerator.removeFilterChangeListener(this);
		super.destroyView();
	}

	/**
	 * Registers the view as the context's IE4Table, then creates the table list, the filter
	 * decorator with a 500 ms text-change timeout, the layout manager and the datamart. The filter
	 * generator needs the datamart and the layout manager, so those two must exist first. initDone
	 * is set last so that locale changes are handled only once every field is ready.
	 */
	public void createView(VerticalLayout parent) {
		getContext().set(IE4Table.class, this);
		this.tables = new ArrayList<CellSetFilterTable>();
		this.tableFilterDecorator = new TableFilterDecorator(dslMetadataService, user.getLocale());
		this.tableFilterDecorator.setTextChangeTimeout(500);
		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();
		this.layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
		this.parent = parent;
		this.datamartInstance = new ProductsDatamart();
		this.datamartInstance.setUser(this.user);
		// Builds the generator over this datamart and the view context, then lets it place its
		// filter widgets through the layout manager.
		this.filterGenerator = new DatamartFilterGenerator(this.datamartInstance, getContext(), false, 10);
		filterGenerator.createUIFilters(this.layoutManager);
		workLoadItem = (IBlipBPMWorkloadModifiableItem) getTransientDataVariable("taskStartInfo");
		taskSummary = (BPMTaskSummary) getTransientDataVariable("taskSummary");

		// Fresh, empty structures; createComponents and createTabSheet fill them during rendering.
		coordinateSystem = new ArrayList<Integer>();
		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
		initDone = true;
	}

	/**
	 * Rebuilds the whole data area. First, each select-by-id filter of type BY_ID or BY_HISTUUID
	 * takes its SQL from the stored perspective selection of the matching primary: Integer 42
	 * becomes "42", String abc becomes "'abc'", a UUIDHist becomes its quoted id, and any other
	 * type becomes an empty string. Any stored non-null selection sets render.
	 */
	public void createComponents() {
		boolean render = false;
		ArrayList<DatamartFilter> filters = this.datamartInstance.getFilters();
		int lastindex = filters.size() - 1;
		for (DatamartFilter filter : this.datamartInstance.getFilters()) {
			// The && binds tighter than ||, and getSelectById returns false, so only filters whose
			// isSelectbyid is true pass this test.
			if (filter.isSelectbyid() || (this.getSelectById()) && filters.lastIndexOf(filter) != lastindex) {
				if (filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
					for (DatamartPrimary primary : this.datamartInstance.getPrimaryList().values()) {
						// Matches on the suffix, so a filter entity name such as Product matches
						// the primary entity net.pelnono.sample.foodmart.entities.Product.
						if (primary.getEntityName().endsWith("." + filter.getEntityName())) {
							filter.setSql("");
							String key = primary.getEntityName() + "." + primary.getAttributeName();
							Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(),
									key);
							if (idSelectedObj != null) {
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
		// renderAllowed returns true whenever getSelectById is false, so this branch always runs
		// here.
		if (render || renderAllowed()) {
			// A limited fetch. A null cell set shows the translated security message and returns,
			// so the existing tables stay as they were.
			DerivedCellSet cellSet = getCellSet(true);
			if (cellSet == null) {
				promptSecurityMessage(this.dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"), layoutManager.getDataArea());
				return;
			}
			// Old tables stop calling rowChecked after they are discarded, because the view
			// detaches itself from each of them here.
			layoutManager.getDataArea().removeAllComponents();
			for (CellSetFilterTable table : tables) {
				if (table instanceof CheckboxSelectionCellSetFilterTable) {
					((CheckboxSelectionCellSetFilterTable) table).removeTableRowCheckListener(this);
				}
			}
			// The coordinates and the table list are reset before rebuilding, because createTable
			// and the axis loop below add to them again.
			getCoordinateSystem().clear();
			tables.clear();
			if (cellSet != null) {
				// The limited result is shown at once, and a thread fetches the full result.
				// fetchNo records the counter at start. If a later limited fetch (for example from
				// dataRefresh) raises the counter from 3 to 4, the background result finds 3 != 4
				// and is dropped instead of overwriting newer data.
				if (this.moreToLoad) {
					final UI fetchUi = UI.getCurrent();
					final int fetchNo = limitedFetches;
					Runnable backgroundFetch = new Runnable() {
						public void run() {
							final DerivedCellSet cellSetAll = getCellSet(false);
							// The full result is applied inside UI.access, so the tables are
							// touched with the UI session held rather than from the fetch thread
							// directly.
							fetchUi.access(new Runnable() {
								public void run() {
									if (fetchNo != limitedFetches) {
										return;
									}
									for (CellSetFilterTable table : tables) {
										initTableData(table, cellSetAll);
										manageSelection(table);
										filterGenerator.addFilterChangeListener(SelectProductsSelect.this);
									}
								}
							});
						}
					};
					new Thread(backgroundFetch).start();
					// Cleared on the UI thread right after the thread starts; the background
					// getCellSet(false) writes it again when that fetch ends.
					this.moreToLoad = false;
				} else {
					// Without a background fetch the listener is registered right away; otherwise
					// registration happens only after the full data reaches the tables.
					filterGenerator.addFilterChangeListener(this);
				}
				// One zero per axis, e.g. three axes give [0, 0, 0]; createTabSheet overwrites the
				// entries for axes split into tabs.
				for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
					this.getCoordinateSystem().add(0);
				}
				if (dataComponent != null) {
					layoutManager.getDataArea().removeComponent(dataComponent);
					dataComponent = null;
				}
				// With fewer than two axes there is no row and column layout to build, so the data
				// area stays empty after logging.
				if (cellSet.getAxes().size() < 2) {
					log.error("at least 2 axes from referenced datamart Products are needed to render SelectProducts");
					return;
				}
				
				// Passing the axis count starts the recursion: two axes give one table, and three
				// axes give a tab sheet over axis 2 with one table per tab.
				this.dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
				if(this.dataComponent != null){
					this.dataComponent.setSizeFull();
					this.dataComponent.setId("dataComponent");
					layoutManager.getDataArea().addComponent(this.dataComponent);
					// Workload selections are reapplied after the component is placed, then the
					// expand ratio of 1 lets it take the remaining space.
					selectItemsFromWorkloadDto();
					layoutManager.getDataArea().setExpandRatio(dataComponent,(float) 1.000000);
				}
			} else {
				log.error("referenced datamart Products generates no results");
				return;
			}
		}
	}

	/**
	 * Manual input switching is accepted and ignored by this view.
	 */
	@Override
	public void setEnableManualInput(boolean manualInput) {

	}

	/**
	 * Input objects are accepted and ignored; the data comes only from the datamart.
	 */
	@Override
	public void setInput(Object dto) {

	}

	/**
	 * Constant false, which disables the select-by-id paths in createComponents and renderAllowed
	 * and is passed to filterGenerator.selectItem.
	 */
	private boolean getSelectById(){
		return false;
	}
	
	/**
	 * Looks the session up in the injected context on every call.
	 */
	public ISession getSession() {
		ISession session = eclipseContext.get(ISession.class);
		return session;
	}

	/**
	 * axisNo is the number of axes not yet split. At 2, it builds a table for axes 0 and 1.
	 * Otherwise it builds a tab sheet over axis axisNo-1 with one tab per position and recurses
	 * with one axis fewer. For example, four axes give tab sheets over axis 3, then tab sheets
	 * over axis 2, then tables. Tab captions join the translated member captions with " / ", e.g.
	 * "Food / Dairy".
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;
		if (axisNo != 2) {
			final HashMap<Component, ArrayList<ArrayList<Integer>>> ts_tabSheets =this.tabSheets;
			final Integer axis = axisNo - 1;
			TabSheet tabsheet;
			tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			// Only tab sheets recorded in tabSheets update the coordinates. getCoordinates follows
			// nested selected tab sheets down to the first tab that is not a tab sheet and returns
			// the snapshot stored for that tab's position.
			tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {
				public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
					if (ts_tabSheets.containsKey(event.getTabSheet())) {
						getCoordinateSystem().clear();
						getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
					}
				}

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
				String title = null;
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						title = this.dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title = title + " / " + this.dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
				}

				// The tab index is written before the recursive call, so the table built for this
				// tab is created while coordinateSystem holds that index; the snapshot stored for
				// the tab is what the listener restores later.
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
		} else {
			Component table;
			table = createTable(cellSet);
			if (table != null) {
				return table;
			}
		}

		return null;
	}

	/**
	 * Builds a multi-select checkbox table with a filter bar, hidden row headers and collapsible,
	 * reorderable columns, wraps it in a vertical layout and returns that layout. It records the
	 * table as selectTable and the current UI as parentUi, which the REFRESH branch of
	 * receiveEvent compares against. The table joins tables before initTableData fills it.
	 */
	public Component createTable(final DerivedCellSet cellSet) {
		CheckboxSelectionCellSetFilterTable table = new CheckboxSelectionCellSetFilterTable();
		table.addTableRowCheckListener(this);
		selectTable = table;
		this.parentUi = UI.getCurrent();
		VerticalLayout tableLayout = new VerticalLayout();
		table.setImmediate(true);
		table.setMultiSelect(true);
		table.setColumnCollapsingAllowed(true);
		table.setColumnReorderingAllowed(true);
		table.setId("table");
		table.setRowHeaderMode(CustomTable.RowHeaderMode.HIDDEN);
		table.setFilterDecorator(this.tableFilterDecorator);
		table.setFilterBarVisible(true);
		table.setSelectable(true);
		table.setSizeFull();
		tableLayout.addComponent(table);
		tables.add(table);
		initTableData(table, cellSet);
		// Reduces the value to one row index: an Integer or a one-element collection such as {5}
		// gives 5, while {2, 7} or an empty selection gives -1.
		table.addValueChangeListener(new Property.ValueChangeListener() {
			public void valueChange(Property.ValueChangeEvent event) {
				log.debug("valueChange {}", event);
				Object value = table.getValue();
				int selection = -1;
				if (value instanceof Integer) {
					selection = (Integer) value;
				} else {
					if (value instanceof Collection<?> && ((Collection<?>) value).size() == 1) {
						value = ((Collection<?>) value).iterator().next();
						if (value instanceof Integer) {
							selection = (Integer) value;
						}
					}
				}
				// Row item ids are used as indexes into the primary-key lists, so row 5 selects
				// the sixth product id and the sixth key of every other alias.
				List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Product__ID__");
				// Stores and sends SELECT for the product id, then does the same for each other
				// alias that has keys, all under this view's sender name.
				if (selection != -1 && !primaryListKeys.isEmpty()) { // single select
					MPart part = getPart();
					EventDispatcherEvent evnt;
					Object idObj = primaryListKeys.get(selection);
					SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.Product.id", idObj);
					evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
							"net.pelnono.sample.foodmart.entities.Product.id", "net.pelnono.sample.foodmart.tables.SelectProducts");
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
					log.debug("sendEvent from Valuechange {}", evnt);
					eventDispatcher.sendEvent(evnt);
					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						if (!"__Product__ID__".equals(alias)) {
							if (!datamartInstance.getPrimaryListKeys(alias).isEmpty()) {
								String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName() + "."
								+ datamartInstance.getPrimaryList().get(alias).getAttributeName();
								evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
										EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.foodmart.tables.SelectProducts");
								idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
								SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
								evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
								log.debug("sendEvent from Valuechange {}", evnt);
								eventDispatcher.sendEvent(evnt);
							}
						}
					}
				} else {
					// Reached with no single row, or with no product keys. It runs when keys are
					// missing or a product id is stored. The replacement keeps the stored id's
					// type: "xxx" for String or UUIDHist, -1 for Integer, and null otherwise. For
					// other aliases the type is taken from their first key.
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), "net.pelnono.sample.foodmart.entities.Product.id");
					if (primaryListKeys.isEmpty() || idSelectedObj != null) {
						MPart part = getPart();
						EventDispatcherEvent evnt;
						Object idObj = null;
						if (idSelectedObj instanceof String || idSelectedObj instanceof UUIDHist) {
							idObj = "xxx";
						}
						if (idSelectedObj instanceof Integer) {
							idObj = -1;
						}
						SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.Product.id", idObj);
						evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.Product.id", "net.pelnono.sample.foodmart.tables.SelectProducts");
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);
						for (String alias : datamartInstance.getPrimaryList().keySet()) {
							if (!"__Product__ID__".equals(alias)) {
								if (!datamartInstance.getPrimaryListKeys(alias).isEmpty()) {
									String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName() + "."
									+ datamartInstance.getPrimaryList().get(alias).getAttributeName();
									evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
											EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.foodmart.tables.SelectProducts");
									idSelectedObj = datamartInstance.getPrimaryListKeys(alias).get(0);
									idObj = null;
									if (idSelectedObj instanceof String || idSelectedObj instanceof UUIDHist) {
										idObj = "xxx";
									}
									if (idSelectedObj instanceof Integer) {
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
				// Dumps the perspective's selection after either branch, including when neither
				// branch sent anything.
				SelectionStore.dumpSelectionOfPerspective(getPart());
			}
		
		});
		// Persists collapsing under the view's class name plus the column id and ".collapsed", and
		// removes the key when the column is expanded again.
		table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {
			public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent event) {
				Object columnId = event.getPropertyId();
				Object source = event.getSource();

				// getEnclosingClass of this anonymous listener is SelectProductsSelect, so the key
				// matches the one tableSettingsByUserProperties reads with this.getClass().
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName()
				+ "." + columnId.toString() + ".collapsed";

				if (source instanceof CustomTable) {
					if (((CustomTable) source).isColumnCollapsed(columnId)) {
						user.addToProperties(propertyKey, "true");
					} else {
						user.removeFromProperties(propertyKey);
					}
				}
			}
		});
		// Saves the new order as position to column id, e.g. visible columns [3, 1, 2] give {0:3,
		// 1:1, 2:2}. The cast requires Integer column ids and throws ClassCastException otherwise.
		table.addColumnReorderListener(new CustomTable.ColumnReorderListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void columnReorder(CustomTable.ColumnReorderEvent event) {
				Object source = event.getSource();
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName()
				+ ".columns";

				if (source instanceof CellSetFilterTable) {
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
		// Saves each resized column's width as a string under the column's ".width" key, which
		// tableSettingsByUserProperties parses back.
		table.addColumnResizeListener(new CustomTable.ColumnResizeListener() {

			@Override
			public void columnResize(CustomTable.ColumnResizeEvent event) {
				int width = event.getCurrentWidth();
				Object columnId = event.getPropertyId();

				user.addToProperties(this.getClass().getEnclosingClass().getCanonicalName()
						+ "." + columnId.toString() + ".width", String.valueOf(width));
			}
		});
		table.setImmediate(true);
		return tableLayout;
	}

	/**
	 * Recreates the four lookup entries with the current locale on every call. SRP is formatted
	 * with the pattern "###,##0.00 &curren;" and kept visible, while the three id columns are
	 * collapsed. A new container over the given cell set replaces dataSourceContainer, and then
	 * stored user settings and workload selections are applied to the table.
	 */
	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {
		attributeLookupMap.put("SRP", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setFormat("###,##0.00 &curren;").setHideLabel(false).setCollapseColumn(false));
		attributeLookupMap.put("__PRODUCT__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__PRODUCTSUBCATEGORY__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__PRODUCTCATEGORY__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));

		log.debug("initTableData");
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext, this.attributeLookupMap, cellSet, this.coordinateSystem, false);
		table.setContainerDataSource(dataSourceContainer);
		dataSourceContainer.addExtras(table);
		tableSettingsByUserProperties(table);
		selectItemsFromWorkloadDto();
	}

	/**
	 * When a product id is stored and keys exist, its index in the key list is the row item id.
	 * That row is selected and scrolled near the middle: with page length 15 and index 40, the
	 * first visible item becomes 33. Indexes up to half a page cause no scroll.
	 */
	public void manageSelection(final CellSetFilterTable table) {
		List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Product__ID__");
		MPart part = getPart();
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.Product.id");
		if (idSelectedObj != null && !primaryListKeys.isEmpty()) {
			int index = primaryListKeys.indexOf(idSelectedObj);
			if (index >= 0 && table.getItemIds().size() > 0) {
				if (table.containsId(index)) {
					table.setValue(index);
					int pl = table.getPageLength();
					int newIndex = index - pl / 2;
					if (newIndex > 0) {
						table.setCurrentPageFirstItemIndex(newIndex);
					}
				}
				table.sanitizeSelection();
			}
		} else {
			// Checked case by case, this is reached only when the product key list is empty. It
			// then sends the same typed deselect values as the value-change listener, and null
			// when nothing was stored.
			if (primaryListKeys.isEmpty() || idSelectedObj != null) {
				Object idObj = null;
				if (idSelectedObj instanceof String || idSelectedObj instanceof UUIDHist) {
					idObj = "xxx";
				}
				if (idSelectedObj instanceof Integer) {
					idObj = -1;
				}

				SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.Product.id", idObj);
				EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.Product.id", "net.pelnono.sample.foodmart.tables.SelectProducts");
				evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
				log.debug("sendDeselectEvent {}", evnt);
				eventDispatcher.sendEvent(evnt);
				for (String alias : datamartInstance.getPrimaryList().keySet()) {
					List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
					if (!"__Product__ID__".equals(alias)) {
						if (!pLKs.isEmpty()) {
							DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
							String attribute = pL4alias.getEntityName() + "." + pL4alias.getAttributeName();
							evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.foodmart.tables.SelectProducts");
							idSelectedObj = pLKs.get(0);
							idObj = null;
							if (idSelectedObj instanceof String || idSelectedObj instanceof UUIDHist) {
								idObj = "xxx";
							}
							if (idSelectedObj instanceof Integer) {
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

	}

	/**
	 * Applies stored column order, widths and collapsing. The stored order maps positions to
	 * column ids. When its size equals the visible column count and any entry differs from its own
	 * position, its values become the visible columns. For example, {0:0, 1:2, 2:1} gives [0, 2,
	 * 1].
	 */
	public void tableSettingsByUserProperties(CellSetFilterTable table) {
		Map<Object, Integer> visibleColumnsMap = user.getColumnUtil().getVisibleColumns(
				this.getClass().getCanonicalName() + ".columns");

		if (visibleColumnsMap != null) {
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;

			Set<Object> keySet = visibleColumnsMap.keySet();
			if (keySet.size() == table.getVisibleColumns().length) {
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

			// On a size mismatch, or when the stored order is rejected, the identity order {0:0,
			// 1:1, ...} is written back over the stored value.
			if (resetStoredPositions) {
				log.debug("resetStoredPositions for table {})", this.getClass().getCanonicalName());
				Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
				Object[] visibleColumns = table.getVisibleColumns();
				for (int i = 0; i < visibleColumns.length; i++) {
					visibleColumnsPositions.put(i, i);
				}
				user.addToProperties(this.getClass().getCanonicalName() + ".columns",
						visibleColumnsPositions);
			}
		}

		// NumberFormatException is an IllegalArgumentException, so a non-numeric stored width is
		// logged and skipped instead of stopping the loop.
		for (Object visibleId : table.getVisibleColumns()) {
			String widthStr = user.getColumnUtil().getColumnWidth(
					this.getClass().getCanonicalName() + "." + visibleId.toString() + ".width");
			if (widthStr != null) {
				try {
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch (IllegalArgumentException e) {
					log.debug("widthStr: {}", widthStr);
					log.error("tableSettingsByUserProperties: exception ignored", e);
				}
			}
		}

		// Covers every container property, not just visible ones; any non-null stored value
		// collapses the column.
		for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
			String collapsedColumn = user.getColumnUtil().getColumnCollapsed(
					this.getClass().getCanonicalName() + "." + propertyId + ".collapsed");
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
	 * When no current UI is set, the first table's UI is made current. A limited fetch then
	 * updates the existing container, falling back to renderData when the update fails or no
	 * container exists yet. Each table then restores its selection. This limited fetch raises the
	 * counter, so a pending background fetch is dropped. Any exception is logged with its full
	 * stack trace and not rethrown.
	 */
	@SuppressWarnings("unchecked")
	public void dataRefresh() {
		try {
			UI ui = UI.getCurrent();
			if (ui == null) {
				for (CellSetFilterTable table : tables) {
					ui = table.getUI();
					UI.setCurrent(ui);
					break;
				}
		
			}
			if (dataSourceContainer != null) {
				if (!dataSourceContainer.updateContainer(getCellSet(true))) {
					log.debug("cannot update container - full refresh");
					renderData();
				}
			} else {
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
	 * With getSelectById false this returns true at once. The other branch counts mandatory non-id
	 * filters and id filters that have SQL, and returns true only if at least one filter counted
	 * and the flag is still true after the last one.
	 */
	public boolean renderAllowed() {
		if(this.getSelectById()){
			boolean allOptionalOrSet = true;
			int cnt = 0;
			for (DatamartFilter filter : this.datamartInstance.getFilters()) {
				if (!filter.isOptional() && filter.getType() != DatamartFilter.FilterType.BY_ID && filter.getType() != DatamartFilter.FilterType.BY_HISTUUID) {
					cnt++;
					if (filter.getSelectedData().isEmpty()) {
						allOptionalOrSet = false;
					}
				} else {
					if (filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
						if (!filter.getSql().isEmpty()) {
							cnt++;
							allOptionalOrSet = true;
						}
					}
				}
			}
			if (allOptionalOrSet && cnt > 0) {
				return true;
			} else {
				return false;
			}	
		 } else {
			return true;
		}
	}

	/**
	 * Does nothing before createView. Otherwise it pushes the locale into the decorator, the
	 * tables, the lookups and the container, and retranslates the table description and the view
	 * label.
	 */
	@Override
	public void localeChanged(Locale locale) {
		if (initDone) {
			this.tableFilterDecorator.setLocale(locale);
			for (CellSetFilterTable table : tables) {
				table.setLocale(locale);
				table.setDescription(dslMetadataService.translate(locale.toLanguageTag(), "My products"));
			}
			for (String key : this.attributeLookupMap.keySet()) {
				attributeLookupMap.get(key).setLocale(locale);
			}
			if (dataSourceContainer != null) {
				this.dataSourceContainer.setLocale(locale);
			}
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "SelectProducts"));
		}
	}

	/**
	 * SELECT is handled only when the view has a perspective and the event's perspective is null
	 * or equal to it. The sender must be listed in the active part's "accepted_senders" transient
	 * data, or that list must be absent. Events from this view are ignored, and renderData runs
	 * only when filterGenerator.selectItem reports a change.
	 */
	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		String topic = event.getTopic();
		switch (event.getCommand()) {
		case SELECT:
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			if (perspective != null) {
				MPart parentsPart = eclipseContext.getActive(MPart.class);
				ArrayList<String> allowedSenderParts = (ArrayList<String>) parentsPart.getTransientData().get("accepted_senders");
				if ((
				event.getPerspective() == null ||
				(perspective != null && event.getPerspective().equals(perspective))
				)
				&& (
				(allowedSenderParts != null && allowedSenderParts.contains(event.getSender())) ||
						(allowedSenderParts == null) )) {
					if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.SelectProducts")) {
						if (filterGenerator.selectItem(event, this.getSelectById())) {
							log.debug("case SELECT - sender:{}", event.getSender());
							renderData();
						}
					}
				}
			}
			break;
		// Refreshes only for other senders and only when the current UI is the one the tables were
		// created in; before any table exists parentUi is null. Only the Product, ProductCategory
		// and ProductSubcategory topics count.
		case REFRESH:
			if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.SelectProducts") && UI.getCurrent() == parentUi) {
				if (topic.equals("net.pelnono.sample.foodmart.entities.Product") || topic.equals("net.pelnono.sample.foodmart.entities.ProductCategory") || topic.equals("net.pelnono.sample.foodmart.entities.ProductSubcategory")) {
					this.datamartInstance.clearCache();
					dataRefresh();
				}
			}
			break;
		// SAVE and DELETE share this branch. The cache is cleared for any matching topic, but data
		// is reloaded only when the datamart contains the event's ID.
		case DELETE:
		case SAVE:
			if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.SelectProducts")) {
				if (topic.equals("net.pelnono.sample.foodmart.entities.Product") || topic.equals("net.pelnono.sample.foodmart.entities.ProductCategory") || topic.equals("net.pelnono.sample.foodmart.entities.ProductSubcategory")) {
					this.datamartInstance.clearCache();
					if(this.datamartInstance.contains(event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID))){
						dataRefresh();
					}
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * A non-null filter is announced as a SELECT event whose topic is the filter name and whose
	 * data is the filter's selection. With null only the refresh runs.
	 */
	public void filterChanged(DatamartFilter changedFilter) {
		if (changedFilter != null) {
			EventDispatcherEvent evnt;
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			evnt = new EventDispatcherEvent(perspective, EventDispatcherEvent.EventDispatcherCommand.SELECT, changedFilter.getName(), "net.pelnono.sample.foodmart.tables.SelectProducts");
			evnt.addData(changedFilter.getSelectedData());
			log.debug("sendEvent for filterchange {}", evnt);
			eventDispatcher.sendEvent(evnt);
		}
		dataRefresh();
	}

	/**
	 * Runs only inside a task and needs the optional taskClient to be present. It collects the
	 * operative DTOs' product ids as strings, e.g. 7 and 12 give {"12", "7"}, and selects rows
	 * whose "__product__id__" value is in that set. Null operative DTOs leave the list empty,
	 * which clears selectTable's selection.
	 */
	public void selectItemsFromWorkloadDto() {
		List<Integer> selections = new ArrayList<>();
		if (taskSummary != null) {
			@SuppressWarnings("restriction")
			IDto workloadDto = taskClient.getWorkloadDto(taskSummary);
			List<IDto> operativeDtos = workLoadItem.getOperativeDtos(workloadDto);
			if (operativeDtos != null) {
				Set<String> ids = new TreeSet<>();
				for (IDto operativeDto : operativeDtos) {
					ids.add(String.valueOf(((ProductDto) operativeDto).getId()));
				}
				for (Object selection : dataSourceContainer.getAllItemIds()) {
					String idValue = dataSourceContainer.getStringValueByProperty((Integer)selection, "__product__id__");
					if (ids.contains(idValue)) {
						selections.add((Integer) selection);
					}
				}
			}
			selectTable.setValue(selections);
		}
	}

	/**
	 * Reads the row's "__product__id__" string and parses it as an int. Inside a task, unchecking
	 * removes the first operative DTO with that id, and checking adds the DTO loaded through the
	 * DTO service. Outside a task, the DTO is added to or removed from the perspective selection
	 * under the ProductDto key.
	 */
	@Override
	@SuppressWarnings("restriction")
	public void rowChecked(Object selection, boolean selected) {
		IDTOService<ProductDto> dtoService = DtoServiceAccess.getService(ProductDto.class);
		String idValue = dataSourceContainer.getStringValueByProperty((Integer)selection, "__product__id__");
		if(taskSummary != null){
			if(!selected){
				for(IDto dtoToRemove:workLoadItem.getOperativeDtos(taskClient.getWorkloadDto(taskSummary))){
					if(((ProductDto)dtoToRemove).getId() == Integer.parseInt(idValue)){
						workLoadItem.removeOperativeDto(taskClient.getWorkloadDto(taskSummary), dtoToRemove);
						break;
					}
				}
			}else{
				workLoadItem.addOperativeDto(taskClient.getWorkloadDto(taskSummary), dtoService.get(Integer.parseInt(idValue)));
			}
		} else {
			if (selected) {
				SelectionStore.addSelectionToPerspectiveContext(getPart(), "net.pelnono.sample.foodmart.dtos.ProductDto", dtoService.get(Integer.parseInt(idValue)));
			} else {
				SelectionStore.removeSelectionFromPerspectiveContext(getPart(), "net.pelnono.sample.foodmart.dtos.ProductDto", dtoService.get(Integer.parseInt(idValue)));
			}
		}
	}

	/**
	 * Returns the value set by the constructor or by setLastRefresh; nothing else in the class
	 * changes it.
	 */
	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

}
