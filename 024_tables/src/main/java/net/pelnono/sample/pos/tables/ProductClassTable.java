/*
 * Shows the results of the Product_class datamart as pivot tables inside a Vaadin view hosted in
 * the e4 workbench, nesting them in tab sheets when the cell set has more than two axes. activate
 * registers this view as locale, event and filter-change listener. createView builds the filter UI
 * and empty collections, and createComponents fetches a limited cell set and builds the tab sheets
 * and tables from it. When the datamart reports more rows, a background thread fetches the full
 * set and pushes it into the tables. Row selections are written to the perspective's
 * SelectionStore and broadcast as SELECT events, while incoming SELECT, REFRESH, SAVE, DELETE and
 * FINISHED events trigger re-rendering or an in-place container update. The shared
 * coordinateSystem list, the tables list and the current dataSourceContainer tie these paths
 * together.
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

import net.pelnono.sample.pos.datamarts.Product_classDatamart;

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
 * Each listener interface here is served by a callback below, and these callbacks only arrive
 * between the registrations in activate and their removal in deactivate.
 */
public class ProductClassTable extends AbstractHybridVaaclipseView implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table, IDatamartFilterGenerator.FilterChangeListener {

	private static Logger log = LoggerFactory.getLogger("tables.".concat(ProductClassTable.class.getName()));

	// general flags
	private boolean initDone = false;
	/**
	 * Set to true when the user selects a row here and back to false when the selection is
	 * cleared; while it is true, dataRefresh drops refresh events coming from other perspectives.
	 */
	private boolean isSelected = false;

	/* e4 model elements */
	private VerticalLayout parent;
	/**
	 * The UI that was current when the last table was built; REFRESH events are handled only when
	 * the receiving thread's current UI is this same instance.
	 */
	private UI parentUi;

	// injection
	@Inject
	private IEclipseContext eclipseContext;

	@Inject
	private IUser user;

	@Inject
	private IEventDispatcher eventDispatcher;

	// coordinate system for dashboard

	private ArrayList<Integer> coordinateSystem;

	// view layout manager
	private IViewLayoutManager layoutManager;

	// metadata service
	@Inject
	private IDSLMetadataService dslMetadataService;

	@Inject
	private IBlobService blobService;

	// container refresh properties
	private long lastRefresh = 0;
	private Object lastOwner;
	/**
	 * Lock object for receiveEvent, so events are processed one at a time.
	 */
	private Object eventSynchronizer = new Object();

	// the datamart
	private Product_classDatamart datamartInstance;
	private IDatamartFilterGenerator filterGenerator;
	/**
	 * Copied from the datamart after each fetch; when it is true, createComponents starts a
	 * background full fetch and then resets the flag.
	 */
	private boolean moreToLoad = false;

	// table variables

	private Component dataComponent;
	private boolean mustRefresh = false;
	/**
	 * Column name to PropertyLookup; it is passed to every new container and re-localized in
	 * localeChanged.
	 */
	private HashMap<String, PropertyLookup> attributeLookupMap;
	/**
	 * Maps each TabSheet built by createTabSheet to one coordinate snapshot per tab, stored in tab
	 * order, so that a tab's position indexes its snapshot.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
	/**
	 * The container of the most recently initialized table; dataRefresh tries to update this one
	 * in place before falling back to a full re-render.
	 */
	private CellSetIndexedContainer dataSourceContainer;
	@SuppressWarnings("unused")
	private OperativeDtoContainer operativeDtoContainer;
	/**
	 * Every table created since createComponents last cleared the list; the background fetch,
	 * refresh, locale change and focus all iterate it.
	 */
	private ArrayList<CellSetFilterTable> tables;
	// Counts the limited fetches, so that a background fetch fills the tables only while no later one has replaced their data.
	private int limitedFetches;

	// rendering engine
	@Inject
	private IPresentationEngine renderingEngine;

	@Inject
	private IThemeResourceService themeResourceService;

	/* plugin services */

	private TableFilterDecorator tableFilterDecorator;

	private ByteArrayInputStream is = null;

	@Inject
	public ProductClassTable(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}

	/**
	 * Returns the coordinate system.
	 * 
	 * @return the coordinate system
	 */

	public ArrayList<Integer> getCoordinateSystem() {
		// Returns the live list rather than a copy; createComponents and the tab listener clear
		// and refill it in place, and initTableData hands this same list to each container it
		// builds.
		return coordinateSystem;
	}

	/***
	 * Fetches the operative database and calculates the result into a
	 * {@link DerivedCellSet}
	 * 
	 * @return the result represented as{@link DerivedCellSet}
	 */

	public synchronized DerivedCellSet getCellSet(boolean fastCellSet) {
		// Only limited fetches bump the counter. For example, the first render makes it 1 and its
		// background fetch captures 1; if a refresh fetch runs meanwhile the counter becomes 2,
		// and the late full result is then discarded.
		if (fastCellSet) {
			limitedFetches++;
		}
		operativeDtoContainer = null;
		// moreToLoad is read right after the fetch so it describes this result; the method is
		// synchronized so a background full fetch and a foreground limited fetch cannot interleave
		// these steps.
		DerivedCellSet theCellSet = datamartInstance.getResults(fastCellSet, getTaskOperativeDtoClass(), getTaskInitialOperativeDtos());
		moreToLoad = datamartInstance.isMoreToLoad();
		if (theCellSet != null) {
			// The DTO container stays null when the fetch yields no cell set.
			operativeDtoContainer = theCellSet.getOperativeDtoContainer();
		}
		return theCellSet;
	}

	@Focus
	public void setFocus() {
		// Guards against focus requests that arrive before createComponents has built any table.
		if (tables != null && !tables.isEmpty()) {
			tables.get(0).focus();
		}
	}

	/**
	 * Activation of this dashboard
	 */
	@PostConstruct
	public void activate() {
		// filterGenerator is assigned only in createView, so createView must have run before the
		// registration below; otherwise that line throws a NullPointerException.
		super.initView();
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
		filterGenerator.addFilterChangeListener(this);
	}

	/**
	 * Deactivation of this dashboard
	 */
	@PreDestroy
	public void deactivate() {
		// removed from all listeners
		user.removeUserLocaleListener(this);
		// Removes the same three registrations made in activate.
		eventDispatcher.removeEventReceiver(this);
		filterGenerator.removeFilterChangeListener(this);
		super.destroyView();
	}

	/**
	 * Builds the parts that do not depend on data: the shared filter decorator, the layout
	 * manager, the datamart and its filter UI, and the empty collections. createComponents fills
	 * in the data later. initDone is set last, so localeChanged ignores calls that would otherwise
	 * reach fields that are still null.
	 */
	@Override
	public void createView(VerticalLayout parent) {
		// set context for e4 handlers
		getContext().set(IE4Table.class, this);

		// setup property filtering and filtering in filtertable
		tables = new ArrayList<CellSetFilterTable>();
		// This single decorator is shared by every table built later; localeChanged updates its
		// locale.
		tableFilterDecorator = new TableFilterDecorator(dslMetadataService, user.getLocale());
		tableFilterDecorator.setTextChangeTimeout(500);

		// create the view
		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");

		// create layout
		parent.setSizeFull();
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
		this.parent = parent;

		// create the datamart and filter component
		datamartInstance = new Product_classDatamart();
		datamartInstance.setUser(user);

		// read the ui show caption property from server properties
		Boolean showCaption = ConfigurationServiceBinder.getConfigurationBoolean("Userinterface", "Table net.pelnono.sample.pos.tables.ProductClass showCaption",
				false);

		// The configuration lookup falls back to false when the showCaption property is absent.
		filterGenerator = new DatamartFilterGenerator(datamartInstance, getContext(), showCaption, 10);
		// The filter components are placed through the layout manager before any data component is
		// added to its data area.
		filterGenerator.createUIFilters(layoutManager);

		// initialize all collections

		coordinateSystem = new ArrayList<Integer>();
		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();

		// at the end of the initialization, set a flag that the creation is
		// done.

		initDone = true;
	}

	@Override
	public void createComponents() {

		// determine if rendering is posible

		boolean render = false;
		// Pre-pass: for select-by-id filters, the SQL is filled from the id currently stored in
		// the SelectionStore, and render is switched on when such an id exists.
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		int lastindex = filters.size() - 1;
		for (DatamartFilter filter : datamartInstance.getFilters()) {
			// getSelectById() always returns false here, so only filters flagged select-by-id and
			// of type BY_ID or BY_HISTUUID pass this test.
			if ((filter.isSelectbyid() || (getSelectById() && filters.lastIndexOf(filter) != lastindex))
					&& (filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID)) {
				// The match is by suffix, so a primary whose entity name is qualified, such as
				// "a.b.X", matches a filter on entity "X".
				for (DatamartPrimary id : datamartInstance.getPrimaryList().values()) {
					// admit alias
					if (id.getEntityName().endsWith("." + filter.getEntityName())) {
						// treat the by event translated filter here
						filter.setSql("");
						String key = id.getEntityName() + "." + id.getAttributeName();
						Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), key);
						if (idSelectedObj != null) {
							// The stored id becomes an SQL literal: the Integer 7 becomes 7, the
							// String abc becomes 'abc', and a UUIDHist contributes its id field in
							// quotes.
							if (idSelectedObj instanceof Integer) {
								filter.setSql(((Integer) idSelectedObj).toString());
							} else if (idSelectedObj instanceof String) {
								filter.setSql("'" + (String) idSelectedObj + "'");
							} else if (idSelectedObj instanceof UUIDHist) {
								filter.setSql("'" + ((UUIDHist) idSelectedObj).id + "'");
							} else {
								// Other id types leave the SQL empty, but render is still switched
								// on below.
								filter.setSql("");
							}
							render = true;
						}
					}
				}
			}
		}

		// renderAllowed returns true whenever getSelectById is false, as it is here, so this
		// branch is always entered.
		if (render || renderAllowed()) {

			// This is a limited fetch, so it bumps limitedFetches and sets moreToLoad.
			DerivedCellSet aCellSet = getCellSet(true);

			// clean container
			if (aCellSet == null) {
				// A null cell set shows the translated security message and stops before the data
				// area is cleared, so the earlier content stays below the message.
				promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"), layoutManager.getDataArea());
				return;
			}

			// Clears the area, the coordinates and the table list, so that createTabSheet and
			// createTable rebuild them from scratch.
			layoutManager.getDataArea().removeAllComponents();
			getCoordinateSystem().clear();
			tables.clear();
			if (aCellSet != null) {

				if (moreToLoad) {
					// Vaadin binds the current UI to the request thread, so the UI and the fetch
					// number are captured here for use inside the background thread.
					final UI fetchUi = UI.getCurrent();
					final int fetchNo = limitedFetches;
					Runnable backgroundFetch = new Runnable() {

						@Override
						public void run() {

							// The full fetch runs off the request thread; getCellSet(false) does
							// not bump the counter.
							final DerivedCellSet cellSetAll = getCellSet(false);

							// UI.access runs the update under the session lock, so it can modify
							// the tables from this thread.
							fetchUi.access(new Runnable() {

								@Override
								public void run() {
									// A later limited fetch has replaced the tables' data, so this
									// stale full result is dropped.
									if (fetchNo != limitedFetches) {
										return;
									}
									// Each table gets a new container over the full result and has
									// its SelectionStore selection restored.
									for (final CellSetFilterTable table : tables) {
										initTableData(table, cellSetAll);
										manageSelection(table);
										filterGenerator.addFilterChangeListener(ProductClassTable.this);
									}
								}
							});
						}
					};
					// moreToLoad is reset right away, so that only one background fetch is started
					// per render.
					new Thread(backgroundFetch).start();
					moreToLoad = false;
				} else {
					filterGenerator.addFilterChangeListener(this);
				}

				// One zero per axis; for example, three axes give [0, 0, 0], and createTabSheet
				// then overwrites the entries of the higher axes.
				for (int axisNo = 0; axisNo < aCellSet.getAxes().size(); axisNo++) {
					getCoordinateSystem().add(0);
				}
				if (dataComponent != null) {
					// remove all components
					layoutManager.getDataArea().removeComponent(dataComponent);
					dataComponent = null;
				}
				// search for the correct rendering component according to
				// dimension count
				if (aCellSet.getAxes().size() < 2) {
					// Reached after the data area was cleared, so the view shows no data
					// component.
					log.error("at least 2 axes from referenced datamart Product_class are needed to render ProductClass");
					return;
				}
				// The axis count selects the nesting depth: 2 gives a plain table, 3 gives one tab
				// level, and so on.
				dataComponent = createTabSheet(aCellSet, aCellSet.getAxes().size());

				if (dataComponent != null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");

					layoutManager.getDataArea().addComponent(dataComponent);
					// The expand ratio lets the data component take all the space left over after
					// the filters.
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1.0f);
				}
			} else {
				log.error("referenced datamart Product_class generates no results");
			}
		}
	}

	@Override
	public void setEnableManualInput(boolean enable) {

	}

	@Override
	public void setInput(Object input) {

	}

	/**
	 * This table is not selected by id.
	 */
	private boolean getSelectById() {
		// Returning false fixes renderAllowed to true and disables the second alternative of the
		// filter test in createComponents.
		return false;
	}

	/**
	 * Returns the session currently logged in.
	 */
	public ISession getSession() {
		// Returns null when no ISession is set in the context.
		ISession session = eclipseContext.get(ISession.class);
		return session;
	}

	/* Table specific methods */

	/**
	 * Creates a tabsheet.
	 * 
	 * @param aCellSet
	 *            the celset which is a result of the datamart
	 * @param axisNo
	 *            the number of axis to prepare
	 * @return
	 */

	@SuppressWarnings("unchecked")
	public Component createTabSheet(DerivedCellSet aCellSet, Integer axisNo) {
		// Recursive: every level above 2 builds a TabSheet with one tab per position of axis
		// axisNo-1 and recurses with axisNo-1 until it reaches 2, where the table is built.
		Component result = null;

		switch (axisNo) {
		case 2:
			// we have 2 axis, so we produce a table which are pivoting
			result = createTable(aCellSet);
			break;
		default:
			// we have more than 2 axis make a tabsheet and nest deeper
			Integer newAxis = axisNo - 1;

			TabSheet mainTab = new TabSheet();
			mainTab.setSizeFull();
			mainTab.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {

				@Override
				public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
					// Only sheets registered in tabSheets are handled; the selected tab's snapshot
					// replaces the coordinate system, descending through nested sheets down to the
					// leaf.
					if (tabSheets.containsKey(event.getTabSheet())) {
						getCoordinateSystem().clear();
						getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
					}
				}

				@SuppressWarnings({ "unchecked", "rawtypes" })
				private Collection<? extends Integer> getCoordinates(TabSheet eventTabSheet) {
					TabSheet currentTabsheet = eventTabSheet;
					// At a leaf, the tab's position indexes the snapshot list of this sheet; for
					// example, the second tab yields the second stored snapshot.
					if (!(currentTabsheet.getSelectedTab() instanceof TabSheet)) {
						int index = currentTabsheet.getTabPosition(currentTabsheet.getTab(currentTabsheet.getSelectedTab())); // sheet
						ArrayList<ArrayList<Integer>> coordinatesList = tabSheets.get(currentTabsheet);
						return coordinatesList.get(index);
					} else {
						// A nested TabSheet defers to its own selected tab, so the innermost
						// visible tab decides the coordinates.
						return getCoordinates((TabSheet) currentTabsheet.getSelectedTab());
					}
				}
			});

			// Registered before any tab is added, so the tab-change listener can find this sheet
			// in tabSheets.
			tabSheets.put(mainTab, new ArrayList<ArrayList<Integer>>());
			// For axisNo 3 this is axis index 2, the outermost axis that is not part of the table
			// itself.
			DerivedAxis compositeaxis = aCellSet.getAxes().get(newAxis);

			int tabColumnNo = 0;

			for (DerivedPosition column : compositeaxis.getPositions()) {
				String tabCaption = null;

				for (DerivedMember member : column.getMembers()) {
					if (tabCaption == null) {
						// The caption joins the translated member captions with " / "; for
						// example, members A and B give "A / B".
						tabCaption = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						tabCaption += " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
				}
				// Fixes this axis at the current tab; for example, with three axes the second tab
				// sets the list to [0, 0, 1].
				getCoordinateSystem().set(newAxis, tabColumnNo);
				// A copy is stored because coordinateSystem changes again for the next tab; it is
				// stored before the tab is added, so its index matches the tab's position.
				tabSheets.get(mainTab).add(new ArrayList<Integer>(getCoordinateSystem()));
				// The recursion shares coordinateSystem, so inner levels and the table see the
				// coordinates chosen by the outer levels.
				Component component = createTabSheet(aCellSet, newAxis);
				if (component != null) {
					component.setCaption(tabCaption);
					mainTab.addComponent(component);
					if (component instanceof CellSetFilterTable) {
						mainTab.addComponent((CellSetFilterTable) component);
					}
				}

				tabColumnNo++;

			}
			result = mainTab;
			break;
		}
		return result;
	}

	/**
	 * Creates a CellSetFilterTable (a table capable to pivot data)
	 * 
	 * @param aCellSet
	 *            the cellSet referenced by the datamart
	 * @return
	 */

	public Component createTable(final DerivedCellSet aCellSet) {
		final CellSetFilterTable table = new CellSetFilterTable();
		// Records the building UI for the REFRESH check in receiveEvent.
		parentUi = UI.getCurrent();
		final VerticalLayout tableLayout = new VerticalLayout();

		// table features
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
		// Registered before initTableData, so the table takes part in later refreshes and
		// background fetches.
		tables.add(table);

		// now set data of table

		initTableData(table, aCellSet);

		// table actions
		table.addValueChangeListener(new Property.ValueChangeListener() {
			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				log.debug("valueChange {}", event);
				Object msg = null;
				Object id = null;
				String target = null;
				// The value is the row's item id: an Integer directly, or the only element of a
				// one-element collection; any other value leaves selection at -1.
				Object value = table.getValue();
				int selection = -1;
				if (value instanceof Integer) {
					selection = (int) value;
				} else if (value instanceof Collection<?>) {
					if (((Collection<?>) value).size() == 1) {
						value = ((Collection<?>) value).iterator().next();
						if (value instanceof Integer) {
							selection = (int) value;
						}
					}
				}
				// The row item id is used as an index into this list of primary keys.
				List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Mproduct_class__ID__");

				if (selection != -1 && !primaryListKeys.isEmpty()) {
					// Set selected id of table's value in the SelectionStore
					MPart part = getPart();
					// For example, row 3 selects the fourth key of the list.
					Object idObj = primaryListKeys.get(selection);
					EventDispatcherEvent evnt;
					// The old entry is removed before the new id is stored under the same key.
					SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mproduct_class.id", null);
					SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mproduct_class.id", idObj);
					isSelected = true;
					// Send an event containing the new selection to all
					// subscribers
					evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
							EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.pos.entities.Mproduct_class.id",
							"net.pelnono.sample.pos.tables.ProductClass");
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
					log.debug("sendEvent from Valuechange {}", evnt);
					// The sender name matches the one receiveEvent checks, so this view ignores
					// its own SELECT events.
					eventDispatcher.sendEvent(evnt);

					// this sends the selection of all other primary keys
					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						// Each other primary alias that has keys is broadcast with its key from
						// the same row index.
						if (!"__Mproduct_class__ID__".equals(alias) && !datamartInstance.getPrimaryListKeys(alias).isEmpty()) {
							String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName() + "."
									+ datamartInstance.getPrimaryList().get(alias).getAttributeName();
							evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
									attribute, "net.pelnono.sample.pos.tables.ProductClass");
							idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
							SelectionStore.removeSelectionFromPerspectiveContext(part, attribute, null);
							SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
							evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
							log.debug("sendEvent from Valuechange {}", evnt);
							eventDispatcher.sendEvent(evnt);
						}
					}

				} else {
					// deselect when there are no keys or an id is still
					// selected
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(),
							"net.pelnono.sample.pos.entities.Mproduct_class.id");
					// Deselection only takes place when the key list is empty or an id is still
					// stored in the SelectionStore.
					if (primaryListKeys.isEmpty() || (idSelectedObj != null)) {
						MPart part = getPart();
						Object idObj1 = idSelectedObj;
						EventDispatcherEvent evnt;
						Object idObj = null;
						// The stored id is replaced by a value of matching kind instead of being
						// removed: "xxx" for String or UUIDHist ids, -1 for Integer ids, and null
						// for anything else.
						if (idObj1 instanceof String || idObj1 instanceof UUIDHist)
							idObj = "xxx";
						if (idObj1 instanceof Integer)
							idObj = -1;

						SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mproduct_class.id", null);
						SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mproduct_class.id", idObj);
						isSelected = false;
						// Send an event containing the new selection to all
						// subscribers
						evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
								EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.pos.entities.Mproduct_class.id",
								"net.pelnono.sample.pos.tables.ProductClass");
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);

						// this deselects all other primary keys
						for (String alias : datamartInstance.getPrimaryList().keySet()) {
							if (!"__Mproduct_class__ID__".equals(alias) && !datamartInstance.getPrimaryListKeys(alias).isEmpty()) {
								String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName() + "."
										+ datamartInstance.getPrimaryList().get(alias).getAttributeName();
								evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
										attribute, "net.pelnono.sample.pos.tables.ProductClass");
								// For other aliases, the kind of the replacement is taken from the
								// alias's first key.
								idObj1 = datamartInstance.getPrimaryListKeys(alias).get(0);
								idObj = null;
								if (idObj1 instanceof String || idObj1 instanceof UUIDHist)
									idObj = "xxx";
								if (idObj1 instanceof Integer)
									idObj = -1;
								SelectionStore.removeSelectionFromPerspectiveContext(part, attribute, null);
								SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
								evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
								log.debug("sendDeselectEvent {}", evnt);
								eventDispatcher.sendEvent(evnt);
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
				// Stores "true" under the column's collapsed key when it is collapsed and removes
				// the key when it is expanded, so tableSettingsByUserProperties only finds flags
				// for collapsed columns.
				final Object columnId = event.getPropertyId();
				final Object source = event.getSource();

				// getClass() here is the anonymous listener, so the enclosing class name is used
				// instead. This yields keys such as
				// "net.pelnono.sample.pos.tables.ProductClassTable.3.collapsed", the same keys
				// tableSettingsByUserProperties reads.
				final String propertyKey = new StringBuilder().append(getClass().getEnclosingClass().getCanonicalName()).append(".").append(columnId.toString())
						.append(".").append("collapsed").toString();

				if (source instanceof CustomTable) {
					CustomTable table = (CustomTable) source;
					if (table.isColumnCollapsed(columnId)) {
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
				final Object source = event.getSource();
				// Uses the same ".columns" key that tableSettingsByUserProperties reads.
				final String propertyKey = new StringBuilder().append(getClass().getEnclosingClass().getCanonicalName()).append(".")
						.append("columns").toString();

				if (source instanceof CellSetFilterTable) {
					// map each position to its visible column
					Map<Object, Integer> visibleColumnsPositions = new HashMap<>();
					// Builds a map from position to column id, for example {0: 2, 1: 0, 2: 1}; the
					// cast requires every column id to be an Integer.
					Object[] visibleColumns = ((CellSetFilterTable) source).getVisibleColumns();
					for (int i = 0; i < visibleColumns.length; i++) {
						Object visibleColumnKey = visibleColumns[i];
						visibleColumnsPositions.put(i, (Integer) visibleColumnKey);
					}
					if (visibleColumns != null) {
						log.debug("storePositions for table {}: {}", getClass().getCanonicalName(), visibleColumnsPositions);
						user.addToProperties(propertyKey, visibleColumnsPositions);
					}
				}
			}
		});

		table.addColumnResizeListener(new CustomTable.ColumnResizeListener() {

			@Override
			public void columnResize(CustomTable.ColumnResizeEvent event) {
				// Stores the new width as a string under the column's ".width" key, which
				// tableSettingsByUserProperties parses back with Integer.parseInt.
				int width = event.getCurrentWidth();
				Object columnId = event.getPropertyId();
				user.addToProperties(
						new StringBuilder().append(getClass().getEnclosingClass().getCanonicalName()).append(".").append(columnId.toString()).append(".")
								.append("width").toString(),
						String.valueOf(width));

			}
		});

		table.setImmediate(true);

		// Returns the wrapping layout rather than the table; the table itself is reachable through
		// tables.
		return tableLayout;

	}

	/**
	 * populate the the container of the cellSetTable component
	 * 
	 * @param table
	 *            table which has the container, to populate
	 * @param aCellSet
	 *            the aCellSet which is the result of datamart
	 */

	public void initTableData(CellSetFilterTable table, DerivedCellSet aCellSet) {
		// The id column's lookup is created with collapsing switched on.
		attributeLookupMap.put("__MPRODUCT_CLASS__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale())
				.setCollapseColumn(true));

		log.debug("initTableData");
		// A new container is built on every call, over the coordinates in coordinateSystem at this
		// moment, and it replaces dataSourceContainer.
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap, aCellSet, coordinateSystem, false);

		table.setContainerDataSource(dataSourceContainer);
		// The user settings are applied last, because they read columns and headers that exist
		// only once the container is set.
		dataSourceContainer.addExtras(table);
		tableSettingsByUserProperties(table);
	}

	/**
	 * Set selection in table from SelectionStore
	 * 
	 * @param table
	 */
	public void manageSelection(CellSetFilterTable table) {

		EventDispatcherEvent evnt;
		// Restores the stored selection in the table, or clears the stored selection when the
		// datamart returned no keys.
		List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Mproduct_class__ID__");
		MPart part = getPart();
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mproduct_class.id");

		if (idSelectedObj != null && !primaryListKeys.isEmpty()) {
			// The position of the stored id in the key list is also the row's item id; when the id
			// is absent, the index is -1 and nothing is selected.
			int index = primaryListKeys.indexOf(idSelectedObj);
			if (index >= 0 && table.getItemIds().size() > 0) {
				if (table.containsId(index)) {
					table.setValue(index);
					int pl = table.getPageLength();
					// Scrolls so the row sits near the middle; for example, row 40 with a page
					// length of 15 puts row 33 first, while rows below 8 leave the scroll position
					// unchanged.
					int newIndex = index - pl / 2;
					if (newIndex > 0) {
						table.setCurrentPageFirstItemIndex(newIndex);
					}
				}
				table.sanitizeSelection();
			}
		} else if (primaryListKeys.isEmpty() || (idSelectedObj != null)) {
			// This branch is reached only when the key list is empty, since a stored id together
			// with a non-empty key list is handled above; when no id is stored, the replacement is
			// null.
			Object idObj1 = idSelectedObj;
			Object idObj = null;
			if (idObj1 instanceof String || idObj1 instanceof UUIDHist)
				idObj = "xxx";
			if (idObj1 instanceof Integer)
				idObj = -1;
			SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mproduct_class.id", null);
			SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mproduct_class.id", idObj);
			// Send an event containing the new selection to all subscribers
			evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
					"net.pelnono.sample.pos.entities.Mproduct_class.id", "net.pelnono.sample.pos.tables.ProductClass");
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
			log.debug("sendDeselectEvent {}", evnt);
			eventDispatcher.sendEvent(evnt);
			// this deselects all other primary keys
			for (String alias : datamartInstance.getPrimaryList().keySet()) {
				List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
				if (!"__Mproduct_class__ID__".equals(alias) && !pLKs.isEmpty()) {
					DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
					String attribute = pL4alias.getEntityName() + "." + pL4alias.getAttributeName();
					evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
							"net.pelnono.sample.pos.tables.ProductClass");
					// The first key of each other alias decides the kind of its replacement value.
					idObj1 = pLKs.get(0);
					idObj = null;
					if (idObj1 instanceof String || idObj1 instanceof UUIDHist)
						idObj = "xxx";
					if (idObj1 instanceof Integer)
						idObj = -1;
					SelectionStore.removeSelectionFromPerspectiveContext(part, attribute, null);
					SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
					log.debug("sendDeselectEvent {}", evnt);
					eventDispatcher.sendEvent(evnt);
				}
			}
		}
	}

	/**
	 * Set the column properties saved in the user properties
	 * 
	 * @param table
	 */
	public void tableSettingsByUserProperties(CellSetFilterTable table) {
		// get column orders
		Map<Object, Integer> visibleColumnsMap = user.getColumnUtil()
				.getVisibleColumns(new StringBuilder().append(getClass().getCanonicalName()).append(".").append("columns").toString());

		// set column positions
		if (visibleColumnsMap != null) {
			// A stored order is applied only when it covers exactly the visible columns and
			// differs from identity; otherwise it is reset to identity.
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;
			Set<Object> keySet = visibleColumnsMap.keySet();
			// For example, a stored map of 4 entries against 5 visible columns skips this block
			// and triggers the reset below.
			if (keySet.size() == table.getVisibleColumns().length) {
				resetStoredPositions = false;
				for (Object visibleColumnKey : keySet) {
					Integer colHash = visibleColumnsMap.get(visibleColumnKey);
					// An entry such as 1 → 2 marks the order as modified.
					if (!((Integer) visibleColumnKey).equals(colHash)) {
						modifiedVisibleColumns = true;
						break;
					}
				}
				if (modifiedVisibleColumns) {
					try {
						// The map's values, taken in its iteration order, become the new visible
						// column order.
						Object[] visibleColumns = visibleColumnsMap.values().toArray();
						table.setVisibleColumns(visibleColumns);
					} catch (IllegalArgumentException e) {
						log.error("tableSettingsByUserProperties: exception ignored", e);
						// A rejected column list causes the stored order to be rewritten as
						// identity.
						resetStoredPositions = true;
					}
				}
			}
			// Writes the identity map {0: 0, 1: 1, …} over the stored one; nothing is stored when
			// the user had no entry at all.
			if (resetStoredPositions) {
				log.debug("resetStoredPositions for table {})", getClass().getCanonicalName());
				// store the identity order of the visible columns
				Map<Object, Integer> visibleColumnsPositions = new HashMap<>();
				Object[] visibleColumns = table.getVisibleColumns();
				for (int i = 0; i < visibleColumns.length; i++) {
					visibleColumnsPositions.put(i, i);
				}
				user.addToProperties(new StringBuilder().append(getClass().getCanonicalName()).append(".").append("columns").toString(),
						visibleColumnsPositions);

			}
		}

		// set column widths
		for (Object visibleId : table.getVisibleColumns()) {
			// A missing width leaves the table's default width for that column.
			final String widthStr = user.getColumnUtil()
					.getColumnWidth(new StringBuilder().append(getClass().getCanonicalName()).append(".").append(visibleId.toString()).append(".")
							.append("width").toString());
			if (widthStr != null) {
				try {
					// An unparsable width throws NumberFormatException, which is an
					// IllegalArgumentException, so it is logged and skipped.
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch (IllegalArgumentException e) {
					log.debug("widthStr: {}", widthStr);
					log.error("tableSettingsByUserProperties: exception ignored", e);
				}
			}
		}

		// set column collapsed
		String[] headers = table.getColumnHeaders();
		// A column is collapsed when the user stored a flag for it, or when its header at that
		// index contains "__ID__".
		for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
			final String collapsedColumn = user.getColumnUtil().getColumnCollapsed(new StringBuilder().append(getClass().getCanonicalName()).append(".")
					.append(propertyId).append(".").append("collapsed").toString());
			try {
				if (collapsedColumn != null || ((((Integer) propertyId) >= 0 && ((Integer) propertyId) < headers.length)
						&& (headers[(Integer) propertyId].contains("__ID__")))) {
					table.setColumnCollapsed(propertyId, true);
				}
			} catch (IllegalArgumentException e) {
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'", collapsedColumn, e);
			}
		}
	}

	public void dataRefresh(EventDispatcherEvent event) {
		// While a row is selected here, refreshes from other perspectives are ignored, so they do
		// not overwrite that selection.
		if (isSelected && event != null && event.getPerspective() != null && !event.getPerspective().equals(getPerspective())) {
			log.debug("ignore refresh from different perspective due to selection");
			return;
		}

		try {

			// Callers running outside a request thread have no current UI, so the first table's UI
			// is used.
			if (UI.getCurrent() == null) {
				for (CellSetFilterTable table : tables) {
					UI.setCurrent(table.getUI());
					break;
				}
			}
			// An in-place update with a new limited fetch is tried first; when there is no
			// container yet or the update fails, a full re-render follows.
			if ((dataSourceContainer == null) || (!dataSourceContainer.updateContainer(getCellSet(true)))) {
				log.debug("cannot update container - full refresh");
				renderData();
			}
			// The selection is restored after every refresh, because the rows may have moved.
			for (CellSetFilterTable table : tables) {
				manageSelection(table);
			}
		} catch (Exception e) {
			// Any exception is logged with its stack trace and not rethrown, so the event dispatch
			// continues.
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String exceptionDetails = sw.toString();
			log.error("table data refresh:{}", exceptionDetails);
		}
	}

	/* Overridden methods from EventReceiver and UserLocaleListener */

	/**
	 * Modifies the rendering behavior of table according to value of
	 * selectById. If selectById is true and there is a by those filters and
	 * there is no by <primary key> filter, then rendering is not allowed
	 * 
	 * @return true if rendering of variable part of dashboard is allowed
	 */
	public boolean renderAllowed() {
		// Only relevant in select-by-id mode, which is always off here, so the method returns
		// true.
		if (getSelectById()) {
			boolean allOptionalOrSet = true;
			int cnt = 0;

			for (DatamartFilter filter : datamartInstance.getFilters()) {
				if ((filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID)) {
					// An id filter counts only once its SQL has been set from a selection.
					if ((filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID)
							&& !filter.getSql().isEmpty()) {
						allOptionalOrSet = true;
						cnt += 1;
					}
				} else {
					cnt += 1;
					// Every other filter counts, and a mandatory one with nothing selected blocks
					// rendering.
					if (!filter.isOptional() && filter.getSelectedData().isEmpty()) {
						allOptionalOrSet = false;
					}
				}
			}
			// Rendering also stays off when no filter counted at all.
			if (!allOptionalOrSet || cnt == 0) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void localeChanged(Locale locale) {
		// Locale changes before createView finishes are ignored, because the decorator and the
		// collections are still null then.
		if (!initDone)
			return;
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
		// The view label is re-translated for the new locale.
		layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "ProductClass"));
	}

	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		// Serializes event handling on a dedicated lock, so two events cannot refresh the same
		// view at once.
		synchronized (eventSynchronizer) {
			String topic = event.getTopic();

			switch (event.getCommand()) {
			case SELECT:
				// First look for the perspective contexts
				MPerspective perspective = eclipseContext.get(MPerspective.class);
				if (perspective != null) {

					MPart activePart = eclipseContext.getActive(MPart.class);
					@SuppressWarnings("unchecked")
					ArrayList<String> allowedSenderParts = (ArrayList<String>) activePart.getTransientData().get("accepted_senders");
					// The event is skipped when it comes from another perspective, or when the
					// active part has an "accepted_senders" list that does not contain the sender.
					if (event.getPerspective() != null && (perspective == null || !event.getPerspective().equals(perspective))
							|| (allowedSenderParts == null || !allowedSenderParts.contains(event.getSender())) && allowedSenderParts != null) {
					} else {
						// Events sent by this table are skipped, so its own selections do not
						// re-render it.
						if (event.getSender().equals("net.pelnono.sample.pos.tables.ProductClass")) {
							// the selection is coming from this table. Ignore
							// it!
						} else {
							// Re-renders only when the filter generator accepted the selection and
							// the topic is the Mproduct_class id.
							if (filterGenerator.selectItem(event, getSelectById())) {
								Boolean isTrue = false;
								isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.Mproduct_class.id");
								if (isTrue) {
									log.debug("case SELECT - sender:{}", event.getSender());

									// Invoke the marked refresh method in order
									// to reflect
									// the provided data
									renderData();
								}
							}
						}
					}
				}
				break;
			case REFRESH:
				// Only refreshes from other senders, on the UI that built the table and for the
				// Mproduct_class topic, are acted on.
				if (!event.getSender().equals("net.pelnono.sample.pos.tables.ProductClass")) {
					if (UI.getCurrent() == parentUi) {
						if (topic.equals("net.pelnono.sample.pos.entities.Mproduct_class")) {
							// clear the cache
							datamartInstance.clearCache();
							dataRefresh(event);
						}
					}
				}
				break;
			case SAVE:
			case DELETE:

				if (!event.getSender().equals("net.pelnono.sample.pos.tables.ProductClass")) {
					if (topic.equals("net.pelnono.sample.pos.entities.Mproduct_class")) {
						// clear the cache
						datamartInstance.clearCache();
						// After clearing the cache, a refresh follows only when the datamart
						// contains the saved or deleted id.
						if (datamartInstance.contains(event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID))) {
							dataRefresh(event);
						}
					}
				}
				break;
			case FINISHED:
				// True when the topic is a dot-separated tail of the entity name; for example,
				// "Mproduct_class" forms ".Mproduct_class#", which matches.
				if ("net.pelnono.sample.pos.entities.Mproduct_class#".endsWith("." + topic + "#")) {
					// enforce data refresh in order to display the data of the workflow
					dataRefresh(event);
				}
			// FINISHED falls through to this case, which only breaks.
			default:
				break;

			}
		}
	}

	// forward a filter changed event through the system
	public void filterChanged(DatamartFilter changedFilter) {
		// A null filter is ignored.
		if (changedFilter != null) {
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective, EventDispatcherEvent.EventDispatcherCommand.SELECT, changedFilter.getName(),
					"net.pelnono.sample.pos.tables.ProductClass");
			// The filter's selected data travels with the event, and the filter name serves as the
			// topic.
			evnt.addData(changedFilter.getSelectedData());
			log.debug("sendEvent for filterchange {}", evnt);
			// Other views receive the change first, and then this view refreshes using the same
			// event.
			eventDispatcher.sendEvent(evnt);
			// initiate data refresh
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
