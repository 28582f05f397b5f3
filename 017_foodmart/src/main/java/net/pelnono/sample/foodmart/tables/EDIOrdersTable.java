/*
 * Shows the rows of the EDIOrders datamart in one or more filterable Vaadin tables inside an
 * Eclipse e4 view, and keeps their selection in step with other parts of the perspective.
 * createView builds the layout, the filter UI and the datamart. createComponents then fetches a
 * limited cell set, lays out nested tab sheets for every axis past the second with a table at each
 * leaf, and starts a background thread for the full data when more rows remain. Table selections
 * are written to the SelectionStore and broadcast as SELECT events, while incoming events and
 * filter changes lead to dataRefresh or renderData. Column order, widths and collapsed state are
 * saved to and restored from the user's properties.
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

import net.pelnono.sample.foodmart.datamarts.EDIOrdersDatamart;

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
 * Acts as the e4 view, locale listener, event receiver and filter-change listener at once;
 * activate registers it with all three sources and deactivate removes it again.
 */
@SuppressWarnings("all")
public class EDIOrdersTable extends AbstractHybridVaaclipseView implements IUser.UserLocaleListener,
		IEventDispatcher.SynchronizingReceiver, IE4Table, IDatamartFilterGenerator.FilterChangeListener {

	private static Logger log = LoggerFactory.getLogger("tables." + EDIOrdersTable.class.getName());

	/**
	 * Set at the end of createView; localeChanged does nothing until then, because the decorator,
	 * tables and layout manager it touches do not exist before.
	 */
	private boolean initDone = false;
	private VerticalLayout parent;
	/**
	 * The UI that was current when the most recent table was built; a REFRESH event is handled
	 * only when it arrives on this same UI.
	 */
	private UI parentUi;

	@Inject
	private IEclipseContext eclipseContext;
	@Inject
	private IUser user;
	@Inject
	private IEventDispatcher eventDispatcher;

	/**
	 * When the collecion view consists of several tabs and TabSheets, a level
	 * for each tab based component is added. The coordinatesystem is the list
	 * of coordinates for all these levels. It corresponds to the axes of the
	 * cellset which is created by the same kind of component logic.
	 */
	private ArrayList<Integer> coordinateSystem;

	private IViewLayoutManager layoutManager;
	@Inject
	private IDSLMetadataService dslMetadataService;
	@Inject
	private IBlobService blobService;

	/**
	 * Only read and written through getLastRefresh and setLastRefresh; nothing else in this class
	 * changes it.
	 */
	private long lastRefresh = 0L;

	private EDIOrdersDatamart datamartInstance;
	private IDatamartFilterGenerator filterGenerator;
	/**
	 * Copied from the datamart after every fetch; true after a limited fetch means
	 * createComponents must start the background fetch for the remaining rows.
	 */
	private boolean moreToLoad = false;

	/**
	 * The tab sheet or table layout currently in the data area; createComponents removes it before
	 * adding a new one.
	 */
	private Component dataComponent;
	private boolean mustRefresh = false;
	/**
	 * Column formatting keyed by column name, filled by initTableData and passed into each
	 * container; localeChanged updates every entry.
	 */
	private HashMap<String, PropertyLookup> attributeLookupMap;
	/**
	 * For every TabSheet built by createTabSheet, one coordinate snapshot per tab in tab order;
	 * the tab-change listener copies the selected tab's snapshot back into coordinateSystem.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
	/**
	 * Holds only the container of the table initialised last; dataRefresh and localeChanged act on
	 * that one.
	 */
	private CellSetIndexedContainer dataSourceContainer;
	private OperativeDtoContainer operativeDtoContainer;

	/**
	 * Every table created by createTable since the last full render, in creation order;
	 * createComponents clears it before rebuilding.
	 */
	private ArrayList<CellSetFilterTable> tables;
	// Counts the limited fetches, so that a background fetch fills the tables only while no later one has replaced their data.
	private int limitedFetches;

	@Inject
	private IPresentationEngine renderingEngine;
	@Inject
	private IThemeResourceService themeResourceService;
	/**
	 * One decorator shared by all tables, so localeChanged updates it once for all of them.
	 */
	private TableFilterDecorator tableFilterDecorator;

	@Inject
	public EDIOrdersTable(VerticalLayout parent, IEclipseContext eclipseContext, MApplication application) {
		super(parent, eclipseContext, application);
	}

	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Fetches the datamart results, limited or complete, and records whether more rows remain and
	 * the cell set's operative DTO container. It is synchronized because the background thread in
	 * createComponents and the UI thread can fetch at the same time. A limited fetch bumps
	 * limitedFetches, so a full fetch that is still running will not overwrite the newer data.
	 * Returns null when the datamart gives no cell set, in which case createComponents shows the
	 * translated security message.
	 */
	public synchronized DerivedCellSet getCellSet(final boolean limited) {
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

	/**
	 * Gives focus to the first table only; with no tables yet nothing happens.
	 */
	@Focus
	public void setFocus() {
		if (tables != null && !tables.isEmpty()) {
			tables.get(0).focus();
		}
	}

	/**
	 * Runs after injection: initView builds the view, then this instance subscribes to locale
	 * changes, dispatcher events and filter changes. filterGenerator is only assigned in
	 * createView, so that method must have run before the last line here is reached.
	 */
	@PostConstruct
	@Override
	public void activate() {
		super.initView();
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
		filterGenerator.addFilterChangeListener(this);
	}

	/**
	 * Undoes the three subscriptions made in activate before the view is torn down.
	 */
	@PreDestroy
	@Override
	public void deactivate() {
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		filterGenerator.removeFilterChangeListener(this);
		super.destroyView();
	}

	/**
	 * Sets up the empty frame of the view. It registers itself as IE4Table in the context and
	 * creates the filter decorator, the layout manager, the datamart with its filter generator and
	 * UI filters, and the empty coordinate, lookup and tab-sheet collections. No data is fetched
	 * here; createComponents does that.
	 */
	@Override
	public void createView(VerticalLayout parent) {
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
		datamartInstance = new EDIOrdersDatamart();
		datamartInstance.setUser(user);
		filterGenerator = new DatamartFilterGenerator(datamartInstance, getContext(), false, 10);
		filterGenerator.createUIFilters(layoutManager);
		coordinateSystem = new ArrayList<Integer>();
		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
		initDone = true;
	}

	/**
	 * Renders the data. It first turns by-id selections kept in the perspective into SQL on the
	 * matching filters. Then, when something was selected or renderAllowed agrees, it fetches a
	 * limited cell set and rebuilds the data area from it.
	 */
	@Override
	public void createComponents() {
		boolean render = false;
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		int lastindex = filters.size() - 1;
		for (DatamartFilter filter : datamartInstance.getFilters()) {
			// Since getSelectById returns false, only filters marked selectbyid pass this test;
			// the last-index clause matters only when getSelectById is true.
			if (filter.isSelectbyid() || getSelectById() && filters.lastIndexOf(filter) != lastindex) {
				if (filter.getType() == DatamartFilter.FilterType.BY_ID
						|| filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
					// A primary matches when its full entity name ends with a dot followed by the
					// filter's entity name, e.g. a.b.EDIOrders for the entity EDIOrders.
					for (DatamartPrimary datamartPrimary : datamartInstance.getPrimaryList().values()) {
						if (datamartPrimary.getEntityName().endsWith("." + filter.getEntityName())) {
							// Cleared first, so a primary with no stored selection leaves the
							// filter empty instead of keeping an older value.
							filter.setSql("");

							final String key = datamartPrimary.getEntityName() + "." + datamartPrimary.getAttributeName();
							Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), key);
							if (idSelectedObj != null) {
								if (idSelectedObj instanceof Integer) {
									Integer idSelected = (Integer) idSelectedObj;
									filter.setSql(idSelected.toString());
								} else if (idSelectedObj instanceof String) {
									// For example, O'Hara becomes 'O''Hara'.
									String idSelected = (String) idSelectedObj;
									// quote the literal and escape embedded quotes
									filter.setSql("'" + idSelected.replace("'", "''") + "'");
								} else if (idSelectedObj instanceof UUIDHist) {
									UUIDHist idSelected = (UUIDHist) idSelectedObj;
									filter.setSql("'" + idSelected.id + "'");
								} else {
									filter.setSql("");
								}
								// Any stored selection, even one of an unsupported type, forces
								// rendering.
								render = true;
							}
						}
					}
				}
			}
		}
		if (render || renderAllowed()) {
			// A limited fetch comes first so the table appears quickly; the remaining rows are
			// loaded below when moreToLoad is set.
			DerivedCellSet cellSet = getCellSet(true);
			if (cellSet == null) {
				promptSecurityMessage(
						dslMetadataService.translate(user.getLocale().toLanguageTag(),
								"securityMessage"),
						layoutManager.getDataArea());
				return;
			}
			// Everything from the previous render is dropped, including the tables list that the
			// background fetch and dataRefresh iterate over.
			layoutManager.getDataArea().removeAllComponents();
			getCoordinateSystem().clear();
			tables.clear();
			if (cellSet != null) {
				if (moreToLoad) {
					final UI currentUi = UI.getCurrent();
					// Captures the fetch count now. The full fetch does not change limitedFetches,
					// so a mismatch later means another limited fetch rebuilt or refreshed the
					// data in the meantime, and these results are then discarded.
					final int fetchNo = limitedFetches;
					Runnable backgroundFetch = new Runnable() {
						@Override
						public void run() {
							// fetch all data
							final DerivedCellSet cellSetAll = getCellSet(false);
							// Vaadin components may only be changed under the UI lock, so the
							// table update is handed to the UI captured before the thread started.
							currentUi.access(new Runnable() {
								@Override
								public void run() {
									if (fetchNo != limitedFetches) {
										return;
									}
									// Fills every table again from the full cell set and restores
									// the stored selection in it.
									for (final CellSetFilterTable table : tables) {
										// set new query data into container
										initTableData(table, cellSetAll);
										manageSelection(table);
										filterGenerator.addFilterChangeListener(EDIOrdersTable.this);
									}
								}
							});
						}
					};
					new Thread(backgroundFetch).start();
					// Cleared at once so this flag cannot start a second background fetch.
					moreToLoad = false;
				} else {
					filterGenerator.addFilterChangeListener(this);
				}

				// One zero per axis, so the first tab of every level is the starting coordinate
				// until createTabSheet overwrites the tab axes.
				for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
					getCoordinateSystem().add(0);
				}
				if (dataComponent != null) {
					layoutManager.getDataArea().removeComponent(dataComponent);
					dataComponent = null;
				}
				// Rows and columns need two axes; with fewer, only the error is logged and the
				// data area stays empty.
				if (cellSet.getAxes().size() < 2) {
					log.error(
							"at least 2 axes from referenced datamart EDIOrders are needed to render EDIOrders");
					return;
				}
				// Passing the axis count starts the recursion at the outermost tab axis.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
				if (dataComponent != null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					layoutManager.getDataArea().addComponent(dataComponent);
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1f);
					// Selects the first row of each table once the UI processes the queued access,
					// but only when the primary key list is non-empty.
					UI.getCurrent().access(new Runnable() {
						@Override
						public void run() {
							for (CellSetFilterTable table : tables) {
								List<Object> primaryListKeys = datamartInstance
										.getPrimaryListKeys("__EDIOrders__ID__");
								if (!primaryListKeys.isEmpty()) {
									table.setValue(0);
									table.sanitizeSelection();
								}
							}
						}
					});
				}
			} else {
				log.error("referenced datamart EDIOrders generates no results");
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
	 * Constant false, so renderAllowed always returns true and createComponents only looks at
	 * filters marked selectbyid.
	 */
	private boolean getSelectById() {
		return false;
	}

	/**
	 * Looks the session up in the injected context on each call; the result is null when the
	 * context holds none.
	 */
	public ISession getSession() {
		ISession session = eclipseContext.get(ISession.class);
		return session;
	}

	/**
	 * Builds the view for the axes below axisNo recursively. When axisNo is 2 it returns a table;
	 * otherwise axis axisNo-1 supplies one tab per position, each holding the component built for
	 * the remaining axes. For example, with 3 axes and two positions on the tab axis, the call
	 * with 3 uses axis 2 and records coordinates [0,0,0] and [0,0,1] for the two tabs. Each tab
	 * then gets createTabSheet(cellSet, 2), which is a table. coordinateSystem must already hold
	 * one entry per axis, because the set call below fails otherwise.
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;
		if (axisNo != 2) {
			/**
			 * Every axis beyond the first two becomes a level of nested tab
			 * sheets; the remaining two axes are rendered as a table.
			 */
			final Integer axis = axisNo - 1;
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			// When the user switches tabs, the stored snapshot of the innermost selected tab
			// becomes the coordinate system.
			tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {
				@Override
				public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
					if (tabSheets.containsKey(event.getTabSheet())) {
						getCoordinateSystem().clear();
						getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
					}
				}

				// Descends through nested tab sheets via the selected tab until it reaches one
				// whose selected tab is not a TabSheet, then returns the snapshot stored at that
				// tab's position.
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
			for (DerivedPosition column : tabAxis.getPositions()) {
				String title = null;
				// A tab caption joins the translated captions of all members of the position with
				// " / ", e.g. A / B for two members.
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title += " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(),
								member.getCaption());
					}
				}
				// The coordinate is set before the recursive call, so the tables built inside see
				// this tab's position on that axis.
				getCoordinateSystem().set(axis, tabNo);
				// A copy is stored, because coordinateSystem keeps changing as later tabs are
				// built.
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
			return createTable(cellSet);
		}
	}

	/**
	 * Creates one selectable single-select table with the shared filter decorator, wraps it in the
	 * VerticalLayout that is returned, registers it in tables and fills it from the cell set. Its
	 * listeners publish row selections and save column order, widths and collapsed state to the
	 * user's properties.
	 */
	public Component createTable(DerivedCellSet cellSet) {
		final CellSetFilterTable table = new CellSetFilterTable();

		// Remembered for the REFRESH check in receiveEvent.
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

		// Added to tables before initTableData, so the list order matches creation order.
		tables.add(table);
		initTableData(table, cellSet);

		table.addValueChangeListener(new Property.ValueChangeListener() {
			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				log.debug("valueChange {}", event);
				Object value = table.getValue();
				int selection = -1;
				if (value instanceof Integer) {
					selection = (Integer) value;
				} else if (value instanceof Collection<?> && ((Collection<?>) value).size() == 1) {
					value = ((Collection<?>) value).iterator().next();
					if (value instanceof Integer) {
						selection = (Integer) value;
					}
				}
				// identify primary datamart entity
				List<Object> primaryListKeys = datamartInstance
						.getPrimaryListKeys("__EDIOrders__ID__");
				// The row index picks the same position in every primary key list, so all the
				// primaries of that row are published together.
				if (selection != -1 && !primaryListKeys.isEmpty()) {
					MPart part = getPart();
					// put selection object to perspective context and prepare
					// event
					Object idObj = primaryListKeys.get(selection);
					// The id is stored under the entity attribute key before sending, so later
					// manageSelection and createComponents calls can read it from the perspective
					// context.
					SelectionStore.putSelectionToPerspectiveContext(part,
							"net.pelnono.sample.foodmart.entities.EDIOrders.id", idObj);
					EventDispatcherEvent evnt = new EventDispatcherEvent(
							EDIOrdersTable.this.getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
							"net.pelnono.sample.foodmart.entities.EDIOrders.id",
							"net.pelnono.sample.foodmart.tables.EDIOrders");
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
					log.debug("sendEvent from Valuechange {}", evnt);
					// fire selection change event
					eventDispatcher.sendEvent(evnt);
					// Every other primary alias that has keys gets its own SELECT event, whose
					// topic is its entity name and attribute.
					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						if (!"__EDIOrders__ID__".equals(alias)) {
							// iterate over other primary datamart entities
							if (!datamartInstance.getPrimaryListKeys(alias).isEmpty()) {
								String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName() + "."
										+ datamartInstance.getPrimaryList().get(alias).getAttributeName();
								evnt = new EventDispatcherEvent(
										EDIOrdersTable.this.getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
										attribute, "net.pelnono.sample.foodmart.tables.EDIOrders");
								// put primary keys to perspective context and fire
								// selections
								idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
								SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
								evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
								log.debug("sendEvent from Valuechange {}", evnt);
								eventDispatcher.sendEvent(evnt);
							}
						}
					}
				} else {
					// No row is selected: deselect events go out when the datamart has no primary
					// keys or a selection is still stored.
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(),
							"net.pelnono.sample.foodmart.entities.EDIOrders.id");
					if (primaryListKeys.isEmpty() || idSelectedObj != null) {
						MPart part = getPart(); // send special deselect events
												// (selection ov null)
						Object idObj = null;
						// The deselect value follows the type of the stored id: -1 for Integer,
						// the fixed string for String or UUIDHist, and null otherwise.
						if (idSelectedObj instanceof Integer) {
							idObj = -1;
						} else if (idSelectedObj instanceof String || idSelectedObj instanceof UUIDHist) {
							idObj = "xxx";
						}
						SelectionStore.putSelectionToPerspectiveContext(part,
								"net.pelnono.sample.foodmart.entities.EDIOrders.id", idObj);
						EventDispatcherEvent evnt = new EventDispatcherEvent(
								EDIOrdersTable.this.getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
								"net.pelnono.sample.foodmart.entities.EDIOrders.id",
								"net.pelnono.sample.foodmart.tables.EDIOrders");
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);
						for (String alias : datamartInstance.getPrimaryList().keySet()) {
							if (!"__EDIOrders__ID__".equals(alias)) {
								if (!datamartInstance.getPrimaryListKeys(alias).isEmpty()) {
									String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName()
											+ "." + datamartInstance.getPrimaryList().get(alias).getAttributeName();
									evnt = new EventDispatcherEvent(
											EDIOrdersTable.this.getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
											attribute, "net.pelnono.sample.foodmart.tables.EDIOrders");
									// Here the value's type is taken from the alias's first key
									// instead of from a stored selection.
									Object firstKey = datamartInstance.getPrimaryListKeys(alias).get(0);
									idObj = null;
									if (firstKey instanceof Integer) {
										idObj = -1;
									} else if (firstKey instanceof String || firstKey instanceof UUIDHist) {
										idObj = "xxx";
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
			@Override
			public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent event) {
				Object columnId = event.getPropertyId();
				Object source = event.getSource();
				// getEnclosingClass of the anonymous listener is EDIOrdersTable, so for an
				// EDIOrdersTable instance this key matches the one tableSettingsByUserProperties
				// reads, e.g. ...EDIOrdersTable.3.collapsed for column id 3.
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + "."
						+ columnId.toString() + ".collapsed";
				if (source instanceof CustomTable) {
					if (((CustomTable) source).isColumnCollapsed(columnId)) {
						// Only collapsed columns are stored; expanding a column removes the key,
						// and any stored value collapses the column on restore.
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
					// Maps position to column id; e.g. after dragging column 2 to the front the
					// map is {0=2, 1=0, 2=1}. Each id is cast to Integer.
					Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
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
			@Override
			public void columnResize(CustomTable.ColumnResizeEvent event) {
				// The width is saved as a string under the class name, the column id and .width,
				// and tableSettingsByUserProperties parses it back.
				int width = event.getCurrentWidth();
				Object columnId = event.getPropertyId();
				user.addToProperties(this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString()
						+ ".width", String.valueOf(width));
			}
		});

		table.setImmediate(true);
		return tableLayout;
	}

	/**
	 * Builds a fresh container from the cell set and the current coordinate system with the column
	 * lookups, attaches it to the table, adds the container's extras and reapplies the saved
	 * column settings. The ID column is collapsed by default and IMPORTDATE uses the SHORTDATE
	 * format. Calling it again replaces the table's data, as the background fetch does.
	 */
	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {
		attributeLookupMap.put("__EDIORDERS__ID__",
				new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale())
						.setCollapseColumn(true));
		attributeLookupMap.put("IMPORTDATE",
				new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale())
						.setFormat("SHORTDATE").setHideLabel(false).setCollapseColumn(false));
		log.debug("initTableData");
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap, cellSet, coordinateSystem,
				false);
		table.setContainerDataSource(dataSourceContainer);
		dataSourceContainer.addExtras(table);
		tableSettingsByUserProperties(table);
	}

	/**
	 * Restores the selection stored in the perspective context: the stored id's position in the
	 * primary key list is the row index to select. When nothing can be restored, it sends the same
	 * deselect events as the value-change listener.
	 */
	public void manageSelection(CellSetFilterTable table) {
		// identify primary datamart entity
		List<Object> primaryListKeys = datamartInstance
				.getPrimaryListKeys("__EDIOrders__ID__");
		MPart part = getPart();
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part,
				"net.pelnono.sample.foodmart.entities.EDIOrders.id");
		if (idSelectedObj != null && !primaryListKeys.isEmpty()) {
			int index = primaryListKeys.indexOf(idSelectedObj);
			if (index >= 0 && table.getItemIds().size() > 0) {
				if (table.containsId(index)) {
					table.setValue(index);
					int pl = table.getPageLength();
					// Scrolls so the row sits about mid-page: index 40 with page length 15 gives
					// first row 33, while index 5 gives -2, which is not positive, so the table is
					// not scrolled.
					int newIndex = index - (pl / 2);
					if (newIndex > 0) {
						table.setCurrentPageFirstItemIndex(newIndex);
					}
				}
				table.sanitizeSelection();
			}
		} else {
			// In this branch the test holds only when the primary key list is empty, because with
			// keys present the stored id must be null to get here.
			if (primaryListKeys.isEmpty() || idSelectedObj != null) {
				// send special deselect events (selection ov null)
				Object idObj = null;
				if (idSelectedObj instanceof Integer) {
					idObj = -1;
				} else if (idSelectedObj instanceof String || idSelectedObj instanceof UUIDHist) {
					idObj = "xxx";
				}
				SelectionStore.putSelectionToPerspectiveContext(part,
						"net.pelnono.sample.foodmart.entities.EDIOrders.id", idObj);
				EventDispatcherEvent evnt = new EventDispatcherEvent(this.getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
						"net.pelnono.sample.foodmart.entities.EDIOrders.id", "net.pelnono.sample.foodmart.tables.EDIOrders");
				evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
				log.debug("sendDeselectEvent {}", evnt);
				eventDispatcher.sendEvent(evnt);
				for (String alias : datamartInstance.getPrimaryList().keySet()) {
					List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
					if (!"__EDIOrders__ID__".equals(alias)) {
						if (!pLKs.isEmpty()) {
							DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
							String attribute = pL4alias.getEntityName() + "." + pL4alias.getAttributeName();
							evnt = new EventDispatcherEvent(this.getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
									"net.pelnono.sample.foodmart.tables.EDIOrders");
							Object firstKey = pLKs.get(0);
							idObj = null;
							if (firstKey instanceof Integer) {
								idObj = -1;
							} else if (firstKey instanceof String || firstKey instanceof UUIDHist) {
								idObj = "xxx";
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
	 * Applies the saved column order, widths and collapsed columns to the table. The stored order
	 * map goes from position to column id. When its size matches the visible column count and it
	 * is not the identity, its values become the visible columns, e.g. {0=0, 1=2, 2=1} shows
	 * columns 0, 2, 1. A size mismatch, or a value the table rejects, replaces the stored map with
	 * the identity order of the current columns.
	 */
	public void tableSettingsByUserProperties(CellSetFilterTable table) {
		Map<Object, Integer> visibleColumnsMap = user.getColumnUtil()
				.getVisibleColumns(this.getClass().getCanonicalName() + ".columns");
		if (visibleColumnsMap != null) {
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;
			Set<Object> keySet = visibleColumnsMap.keySet();
			if (keySet.size() == table.getVisibleColumns().length) {
				resetStoredPositions = false;
				for (Object visibleColumnKey : keySet) {
					Integer colHash = visibleColumnsMap.get(visibleColumnKey);
					// One entry whose position differs from its id is enough to treat the order as
					// changed.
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
				Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
				Object[] visibleColumns = table.getVisibleColumns();
				for (int i = 0; i < visibleColumns.length; i++) {
					visibleColumnsPositions.put(i, i);
				}
				user.addToProperties(this.getClass().getCanonicalName() + ".columns", visibleColumnsPositions);
			}
		}
		for (Object visibleId : table.getVisibleColumns()) {
			String widthStr = user.getColumnUtil().getColumnWidth(
					this.getClass().getCanonicalName() + "." + visibleId.toString() + ".width");
			if (widthStr != null) {
				try {
					// Integer.parseInt throws NumberFormatException, a subclass of
					// IllegalArgumentException, so a malformed width is logged and skipped.
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch (IllegalArgumentException e) {
					log.debug("widthStr: {}", widthStr);
					log.error("tableSettingsByUserProperties: exception ignored", e);
				}
			}
		}
		// Collapsed state is checked for every container property, including columns that are not
		// currently visible.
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
	 * Refreshes the data in place when possible: a limited fetch goes into the existing container,
	 * and if there is no container or it cannot take the new cell set, renderData rebuilds the
	 * view. Afterwards the stored selection is reapplied to each table. Any exception is logged
	 * with its stack trace and not rethrown.
	 */
	public void dataRefresh() {
		try {
			// When no UI is current on this thread, the first table's UI is made current; with no
			// tables it stays null.
			if (UI.getCurrent() == null) {
				for (CellSetFilterTable table : tables) {
					UI.setCurrent(table.getUI());
					break;
				}
			}
			// getCellSet(true) also bumps limitedFetches, so a background full fetch still running
			// from createComponents will be discarded.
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
	 * Decides whether createComponents may render without a by-id selection. When getSelectById is
	 * true, each mandatory filter that is not by id counts and must have selected data, and each
	 * BY_ID or BY_HISTUUID filter with non-empty SQL counts and sets the flag back to true.
	 * Rendering then needs at least one counted filter. Since getSelectById returns false, this
	 * always returns true.
	 */
	public boolean renderAllowed() {
		if (getSelectById()) {
			boolean allOptionalOrSet = true;
			int cnt = 0;
			for (DatamartFilter filter : datamartInstance.getFilters()) {
				if (!(filter.isOptional() || filter.getType() == DatamartFilter.FilterType.BY_ID
						|| filter.getType() == DatamartFilter.FilterType.BY_HISTUUID)) {
					cnt++;
					if (filter.getSelectedData().isEmpty()) {
						allOptionalOrSet = false;
					}
				} else {
					if ((filter.getType() == DatamartFilter.FilterType.BY_ID
							|| filter.getType() == DatamartFilter.FilterType.BY_HISTUUID)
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

	/**
	 * Pushes the new locale into the filter decorator, each table, each column lookup and the
	 * container, then retranslates the view label; it is ignored before createView has finished.
	 */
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
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "EDIOrders"));
		}
	}

	/**
	 * Reacts to dispatcher events. SELECT re-renders when four checks pass: the event's
	 * perspective is null or this one, the sender is in the active part's accepted_senders list or
	 * there is no such list, the sender is not this table, and filterGenerator.selectItem accepts
	 * the event. REFRESH, SAVE and DELETE react only to the EDIOrders entity topic from other
	 * senders, and REFRESH also needs the current UI to be the one the tables were built in.
	 */
	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		String topic = event.getTopic();

		switch (event.getCommand()) {
		case SELECT:
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			if (perspective != null) {
				ArrayList<String> allowedSenderParts = (ArrayList<String>) eclipseContext.getActive(MPart.class)
						.getTransientData().get("accepted_senders");
				if ((event.getPerspective() == null || (perspective != null && event.getPerspective().equals(perspective)))
						&& (allowedSenderParts == null || allowedSenderParts.contains(event.getSender()))
						&& !event.getSender().equals("net.pelnono.sample.foodmart.tables.EDIOrders")
						&& filterGenerator.selectItem(event, getSelectById())) {
					log.debug("case SELECT - sender:{}", event.getSender());
					renderData();
				}
			}
			break;
		case REFRESH:
			if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.EDIOrders") && UI.getCurrent() == parentUi
					&& topic.equals("net.pelnono.sample.foodmart.entities.EDIOrders")) {
				datamartInstance.clearCache();
				dataRefresh();
			}
			break;
		case SAVE:
		case DELETE:
			if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.EDIOrders")
					&& topic.equals("net.pelnono.sample.foodmart.entities.EDIOrders")) {
				// The cache is cleared for every matching save or delete, but the view refreshes
				// only when the event's ID is among the datamart's results.
				datamartInstance.clearCache();
				if (datamartInstance.contains(event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID))) {
					dataRefresh();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Broadcasts a user filter change as a SELECT event whose topic is the filter name and whose
	 * data is the selected values, then refreshes this table; a null filter only triggers the
	 * refresh.
	 */
	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		if (changedFilter != null) {
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,
					EventDispatcherEvent.EventDispatcherCommand.SELECT, changedFilter.getName(),
					"net.pelnono.sample.foodmart.tables.EDIOrders");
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
