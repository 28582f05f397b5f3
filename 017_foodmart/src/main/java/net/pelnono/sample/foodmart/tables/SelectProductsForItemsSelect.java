/*
 * Shows the rows of a products datamart as a checkbox-selection table inside an Eclipse e4/Vaadin
 * view, nesting tab sheets around the table when the cell set has more than two axes. createView
 * builds the layout, filters, datamart and toolbar. createComponents then fetches a limited cell
 * set, builds the tab sheets and table, and may start a thread that fetches the full set and
 * refills the tables on the UI. Row selection is written to the perspective's SelectionStore and
 * broadcast as SELECT events, and checked rows add or remove ProductDto objects in a BPM workload
 * or in the selection store. Events from other parts trigger re-filtering, refreshes or exports,
 * and column order, width and collapse state persist in user properties.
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
import java.util.UUID;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

import net.pelnono.sample.foodmart.actions.ItemsFromProductsToolbar;
import net.pelnono.sample.foodmart.datamarts.ProductsShortDatamart;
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
import org.eclipse.osbp.xtext.action.TableActionEnum;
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
import org.eclipse.osbp.xtext.table.common.export.CsvExport;
import org.eclipse.osbp.xtext.table.common.export.ExcelExport;
import org.eclipse.osbp.xtext.table.common.export.PdfExport;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The view receives four kinds of callbacks. Locale, dispatcher and filter-change listeners are
 * registered in activate and removed in deactivate. The row-check listener is attached to each
 * table in createTable and detached from the old tables in createComponents.
 */
@SuppressWarnings("all")
public class SelectProductsForItemsSelect extends AbstractHybridVaaclipseView implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table, IDatamartFilterGenerator.FilterChangeListener, ITableRowCheckListener.CheckRecipient {

	private static Logger log = LoggerFactory.getLogger("tables."+SelectProductsForItemsSelect.class.getName());

	/**
	 * Becomes true only at the end of createView; localeChanged does nothing before then, because
	 * the decorator, tables and layout manager do not exist yet.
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
	 * Holds one entry per cell set axis with the position index chosen on that axis.
	 * createTabSheet writes entries while building tabs, the tab change listener replaces the
	 * whole list, and initTableData hands the list to each new container.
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
	private long lastRefresh = 0;
	
	private ProductsShortDatamart datamartInstance;
	private IDatamartFilterGenerator filterGenerator;
	/**
	 * Copied from the datamart after every fetch. When it is true after the limited fetch in
	 * createComponents, a background full fetch starts and the flag is reset to false.
	 */
	private boolean moreToLoad = false;

	/**
	 * The top component of the data area, either a tab sheet or the table layout; it is removed
	 * before a new one is added.
	 */
	private Component dataComponent;
	private boolean mustRefresh = false;

	/**
	 * Keyed by column name. initTableData puts the two id-column lookups again on each call, and
	 * localeChanged pushes new locales into every entry.
	 */
	private HashMap<String, PropertyLookup> attributeLookupMap;
	/**
	 * Maps each tab sheet that was built to a list of coordinate snapshots, one per tab in tab
	 * order. A selected tab's position can then be turned back into the full coordinate list.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
	/**
	 * The container most recently set on a table, so with several tables it belongs to the last
	 * one filled. dataRefresh, selectItemsFromWorkloadDto and rowChecked read row values from it.
	 */
	private CellSetIndexedContainer dataSourceContainer;
	private OperativeDtoContainer operativeDtoContainer;
	/**
	 * Every table that is currently shown. createComponents clears it before rebuilding, and
	 * createTable adds to it.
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
	 * Optional, so it may be null. It is only called when taskSummary is non-null.
	 */
	@Inject
	@Optional
	private IBPMTaskClient taskClient;

	/**
	 * The last table created. Workload selections are written to this table only.
	 */
	private CheckboxSelectionCellSetFilterTable selectTable;
	/**
	 * Both are read from the part's transient data in createView. A non-null taskSummary switches
	 * rowChecked from the selection store to the workload.
	 */
	private IBlipBPMWorkloadModifiableItem workLoadItem;
	private BPMTaskSummary taskSummary;

	/**
	 * A random id per view instance, used as the toolbar id. receiveEvent handles ACTION events
	 * only when their topic equals it, so each view reacts only to its own toolbar buttons.
	 */
	private String toolbarUUID;

	private ItemsFromProductsToolbar toolbarClass;

	/**
	 * Only forwards to the superclass; the injected fields are filled afterwards, and activate
	 * runs once injection is done.
	 */
	@Inject
	public SelectProductsForItemsSelect(VerticalLayout parent, IEclipseContext eclipseContext, MApplication mApplication) {
		super(parent, eclipseContext, mApplication );
	}

	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Synchronized because the UI thread and the background fetch thread both call it and both
	 * write operativeDtoContainer and moreToLoad. Only limited fetches bump the counter. For
	 * example, a view at fetch 3 starts a full fetch tagged 3; if dataRefresh makes fetch 4 first,
	 * the full result is dropped.
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited){
		if (limited) {
			limitedFetches++;
		}
		// Cleared before fetching, so a null result leaves no container from an earlier fetch.
		operativeDtoContainer = null;
		DerivedCellSet cs = datamartInstance.getResults(limited, null, null);
		moreToLoad = datamartInstance.isMoreToLoad();
		if(cs != null){
			operativeDtoContainer = cs.getOperativeDtoContainer();
		}
		return cs;
	}

	/**
	 * Focuses the first table; nothing happens before a table exists.
	 */
	@Focus
	public void setFocus(){
		if((tables != null) && (!tables.isEmpty())){
			tables.get(0).focus();
		}
	}

	/**
	 * filterGenerator is created in createView, so it must be set before this registration runs or
	 * the call fails with a null reference.
	 */
	@PostConstruct
	public void activate(){
		super.initView();
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
		filterGenerator.addFilterChangeListener(this);
	}

	/**
	 * Removes the same three registrations that activate made before the superclass tears the view
	 * down.
	 */
	@PreDestroy
	public void deactivate(){
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		filterGenerator.removeFilterChangeListener(this);
		super.destroyView();
	}

	/**
	 * The steps run in a fixed order: the context entry, the table list and the decorator come
	 * before the filter UI, and the datamart and its user must exist before the filter generator
	 * that wraps it.
	 */
	@Override
	public void createView(VerticalLayout parent) {
		getContext().set(IE4Table.class, this);
		tables = new ArrayList<CellSetFilterTable>();
		tableFilterDecorator = new TableFilterDecorator(dslMetadataService, user.getLocale());
		// Filter text fields wait 500 ms after typing stops before they apply.
		tableFilterDecorator.setTextChangeTimeout(500);

		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();
		// Create layout manager for filter, data and status layouts
		layoutManager = new ViewLayoutManager();

		layoutManager.init(parent);

		this.parent = parent;

		datamartInstance = new ProductsShortDatamart();
		datamartInstance.setUser(user);
		filterGenerator = new DatamartFilterGenerator(datamartInstance, getContext(), false, 10);
		// create filter UI components
		filterGenerator.createUIFilters(layoutManager);
		// Both values are null when the view was not opened for a BPM task.
		workLoadItem = (IBlipBPMWorkloadModifiableItem) getTransientDataVariable("taskStartInfo");
		taskSummary = (BPMTaskSummary) getTransientDataVariable("taskSummary");
		
		coordinateSystem = new ArrayList<>();	// Remember the axes sequence
		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
		
		// A fresh id for each view, shared by the toolbar and by ACTION event topics.
		toolbarUUID = UUID.randomUUID().toString();
		toolbarClass = new ItemsFromProductsToolbar();
		toolbarClass.createToolbar(eclipseContext, renderingEngine, themeResourceService, toolbarUUID);
		
		initDone = true;
	}

	/**
	 * Runs in two phases. First, BY_ID and BY_HISTUUID filters get their SQL from the
	 * perspective's stored selection. Then the limited cell set is fetched and the tab sheet or
	 * table is rebuilt from it.
	 */
	@Override
	public void createComponents() {
		boolean render = false;
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		int lastindex = filters.size()-1;
		for(DatamartFilter f:datamartInstance.getFilters()){
			// apply selectById flag except at last position of filter legs, or selectbyid at this level
			if(f.isSelectbyid() || (getSelectById() && filters.lastIndexOf(f)!=lastindex)){
				if(f.getType()==DatamartFilter.FilterType.BY_ID || f.getType()==DatamartFilter.FilterType.BY_HISTUUID){
					for(DatamartPrimary dp : datamartInstance.getPrimaryList().values()){
						// A primary matches when its full entity name ends with a dot plus the
						// filter's entity name. For example, entities.Product matches Product but
						// not SubProduct.
						if(dp.getEntityName().endsWith("."+f.getEntityName())){
							// The SQL is cleared first, so a filter with no stored selection ends
							// up with empty SQL.
							f.setSql("");
							String key = dp.getEntityName()+"."+dp.getAttributeName();
							Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), key);
							if(idSelectedObj != null){
								// Integer ids are written unquoted and String or UUIDHist ids
								// quoted: 42 becomes 42 and abc becomes 'abc'. Any other type
								// leaves the SQL empty but still forces rendering.
								if(idSelectedObj instanceof Integer) {
									f.setSql(((Integer) idSelectedObj).toString());
								} else if(idSelectedObj instanceof String){
									f.setSql("'"+((String) idSelectedObj)+"'");
								} else if(idSelectedObj instanceof UUIDHist){
									f.setSql("'"+((UUIDHist) idSelectedObj).id+"'");
								} else {
									f.setSql("");
								}
								render = true; // show set selection
							}
						}
					}
				}
			}
		}

		// A stored id selection forces rendering even when renderAllowed would refuse it.
		if(render || renderAllowed()){
			DerivedCellSet cellSet = getCellSet(true);
			// A null cell set is treated as missing permission: a translated message is shown and
			// the existing components are left as they are.
			if(cellSet == null){
				promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"), layoutManager.getDataArea());
				return;
			}

			// The row-check listener is detached from the old tables so that rows which are no
			// longer shown stop calling rowChecked.
			layoutManager.getDataArea().removeAllComponents();
			for(CellSetFilterTable table : tables){
				if(table instanceof CheckboxSelectionCellSetFilterTable) {
					((CheckboxSelectionCellSetFilterTable)table).removeTableRowCheckListener(this);
				}
			}
			// Cleared here and refilled below with one zero per axis, so every table starts at the
			// first position of each tab axis.
			getCoordinateSystem().clear();

			tables.clear();

			if(cellSet != null){
				if(moreToLoad){
					// UI.getCurrent is thread-local and would be null on the new thread, so the UI
					// and the fetch number are captured here.
					final UI fetchUi = UI.getCurrent();
					final int fetchNo = limitedFetches;
					Runnable backgroundFetch = new Runnable() {

						public void run() {
							// Get new CellSet
							DerivedCellSet cellSetAll = getCellSet(false);

							fetchUi.access(new Runnable() {
								public void run() {
									// A later limited fetch has replaced the table data, so this
									// full result is discarded.
									if (fetchNo != limitedFetches) {
										return;
									}
									// Refills every current table with the full cell set and
									// restores the stored selection. The filter change listener is
									// added again on each pass.
									for(final CellSetFilterTable table : tables){
										initTableData(table, cellSetAll);
										manageSelection(table);
										filterGenerator.addFilterChangeListener(SelectProductsForItemsSelect.this);
									}
								}
							});
						}
					} ;
					Thread thread = new Thread(backgroundFetch);
					thread.start();
					// Reset right after starting the thread; the thread's own fetch sets it again
					// from the datamart.
					moreToLoad = false;
				}
				else {
					filterGenerator.addFilterChangeListener(this);
				}

				// Turn cellset into a searchable table
				for(int axis = 0; axis < cellSet.getAxes().size(); axis++){
					getCoordinateSystem().add(0);
				}

				if(dataComponent != null){
					layoutManager.getDataArea().removeComponent(dataComponent);	// Remove obsolete dataComponent
					dataComponent = null;
				}

				// With fewer than two axes the data area stays empty and the method returns after
				// logging.
				if(cellSet.getAxes().size() < 2){
					log.error("at least 2 axes from referenced datamart ProductsShort are needed to render SelectProductsForItems");
					return;
				}

				// The axis count decides the nesting. With 3 axes, tabs are built from axis 2, and
				// each tab holds a table over axes 0 and 1. With 2 axes, the table is added
				// directly.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());

				if(dataComponent != null){
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					layoutManager.getDataArea().addComponent(dataComponent);
					// Applies the BPM workload's products as checked rows once the component is in
					// the data area.
					selectItemsFromWorkloadDto();
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1.0f);
				}
			}
			else{
				log.error("referenced datamart ProductsShort generates no results");
			}
		}
	}

	public void setEnableManualInput(boolean manualInput) {
		// Intentionally empty
	}

	public void setInput(Object dto) {
		// Intentionally empty
	}

	/**
	 * Always returns false, so renderAllowed returns true and createComponents uses only each
	 * filter's own selectbyid flag.
	 */
	private boolean getSelectById() {
		boolean result = false;
		return result;
	}

	/**
	 * Looks the session up in the injected context; IEclipseContext.get returns null when no value
	 * is present.
	 */
	public ISession getSession() {
		ISession session = eclipseContext.get(ISession.class);
		return session;
	}

	/**
	 * Recursive: axisNo is the number of axes still to lay out. Each level above 2 makes a tab
	 * sheet over axis axisNo-1, with one tab per position, and recurses into each tab. For
	 * example, 4 axes give tabs over axis 3 whose tabs cover axis 2, each holding a table.
	 */
	public Component createTabSheet(DerivedCellSet cellSet, final Integer axisNo){

		Component component = null;	// May contain table or Vaadin TabSheet (including composite ones)

		if(axisNo != 2){	// The last two axes are rendered as one table
			final Integer axis = axisNo - 1;	// Derived axis starts at 0

			// Create first tabsheet
			final TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			// When a registered sheet changes tab, the listener replaces coordinateSystem with the
			// snapshot stored for that tab.
			tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {

				@Override
				public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
					if(tabSheets.containsKey(event.getTabSheet())){

						// Find the coordinates for this axis
						getCoordinateSystem().clear();
						getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
					}

				}

				// Goes down through nested tab sheets along their selected tabs until it reaches a
				// tab that is not a tab sheet. Every nested sheet is a key in tabSheets because
				// each recursion level registers its own.
				private Collection<? extends Integer> getCoordinates(TabSheet tabsheet) {
					int index;
					if(!(tabsheet.getSelectedTab() instanceof TabSheet)){
						index = tabsheet.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
						return tabSheets.get(tabsheet).get(index);
					}
					else{
						return getCoordinates((TabSheet)tabsheet.getSelectedTab());
					}
				}
			});
			// The sheet is registered before its tabs are built, so snapshots can be appended in
			// tab order.
			tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());

			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;

			// Each position on this axis becomes one tab. Its title joins the translated member
			// captions with " / ", so members Food and Dairy give "Food / Dairy".
			for(DerivedPosition column:tabAxis.getPositions()){
				String title = null;
				for(DerivedMember member:column.getMembers()){
					if(title == null){
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
					else{
						title += " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
				}
				// The coordinate for this axis is set before recursing, so the inner table and the
				// snapshot both describe this tab's slice.
				getCoordinateSystem().set(axis, tabNo);
				// A copy is stored, so later writes to coordinateSystem do not change this tab's
				// snapshot.
				tabSheets.get(tabsheet).add(new ArrayList<Integer>(getCoordinateSystem()));
				// The component is built for the remaining axes, while the method itself returns
				// the tab sheet.
				component = createTabSheet(cellSet, axis);

				if(component != null){
					component.setCaption(title);
					tabsheet.addComponent(component);
					if(component instanceof CellSetFilterTable){
						tabsheet.addComponent((CellSetFilterTable) component);
					}
				}
				tabNo++;
			}
			return tabsheet;
		}
		else{
			return createTable(cellSet);
		}
	}

	/**
	 * Builds a multi-select checkbox table, registers it in tables, fills it, and attaches
	 * listeners that broadcast the selection and persist column state. It returns the wrapping
	 * layout, not the table.
	 */
	public Component createTable(DerivedCellSet cellSet){
		final CheckboxSelectionCellSetFilterTable table = new CheckboxSelectionCellSetFilterTable();
		table.addTableRowCheckListener(this);
		// Overwritten for every table built, so with several tabs the last one wins.
		selectTable = table;
		// The UI that built the table; receiveEvent ignores REFRESH events that arrive on any
		// other UI.
		this.parentUi = UI.getCurrent();
		final VerticalLayout tableLayout = new VerticalLayout();
		table.setImmediate(true);
		table.setMultiSelect(true);
		table.setColumnCollapsingAllowed(true);
		table.setColumnReorderingAllowed(true);
		table.setId("table");
		table.setRowHeaderMode(CustomTable.RowHeaderMode.HIDDEN);
		table.setFilterDecorator(tableFilterDecorator);
		table.setFilterBarVisible(true);
		table.setSelectable(true);
		table.setSizeFull();
		tableLayout.addComponent(table);

		// The table is registered before it is filled, so dataRefresh and exports see it from the
		// start.
		tables.add(table);
		initTableData(table, cellSet);

		table.addValueChangeListener(new Property.ValueChangeListener() {

			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				log.debug("valueChange {}", event);
				Object value = table.getValue();
				// Yields a row index only for a single selection: a value of 7 or {7} gives 7,
				// while {3,7} or nothing gives -1.
				int selection = -1;
				if(value instanceof Integer) {
					selection = (int) value;
				} else if(value instanceof Collection) {
					Collection c = (Collection)value;
					if(c.size() == 1) {
						value = c.iterator().next();
						if(value instanceof Integer) {
							selection = (int)value;
						}
					}
				}
				// The row item id is used as an index into this key list, so row i stands for the
				// product key at position i.
				List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Product__ID__");
				// Deselect path. It acts only when there are no keys or a Product.id selection is
				// already stored, so nothing is sent when nothing was selected.
				if(selection == -1 || primaryListKeys.isEmpty()) {
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), "net.pelnono.sample.foodmart.entities.Product.id");
					if(primaryListKeys.isEmpty() || idSelectedObj != null){
						MPart part = getPart();
						Object idObj1 = idSelectedObj;
						Object idObj = null;
						// The stored id is replaced by a value of the same kind: "xxx" for String
						// or UUIDHist, -1 for Integer, and null otherwise. The log calls this a
						// deselect event.
						if ((idObj1 instanceof String) || (idObj1 instanceof UUIDHist)) {
							idObj = "xxx";
						}
						if ((idObj1 instanceof Integer)) {
							idObj = -1;
						}
						SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.Product.id", idObj);
						EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.Product.id", "net.pelnono.sample.foodmart.tables.SelectProductsForItems");
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);
						// Every other primary alias with keys gets the same treatment, and the
						// kind is taken from its first key.
						for (String alias : datamartInstance.getPrimaryList().keySet()) {
							if (!"__Product__ID__".equals(alias)) {
								List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
								if (!pLKs.isEmpty()) {
									DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
									String attribute = pL4alias.getEntityName() + "." + pL4alias.getAttributeName();
									evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.foodmart.tables.SelectProductsForItems");
									idObj1 = pLKs.get(0);
									idObj = null;
									if ((idObj1 instanceof String) || (idObj1 instanceof UUIDHist)) {
										idObj = "xxx";
									}
									if ((idObj1 instanceof Integer)) {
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
				} else {
					MPart part = getPart();
					// The key at the selected row index is stored and broadcast. Each other alias
					// below publishes its key at the same index.
					Object idObj = primaryListKeys.get(selection);
					SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.Product.id", idObj);
					EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.Product.id", "net.pelnono.sample.foodmart.tables.SelectProductsForItems");
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
					log.debug("sendEvent from Valuechange {}", evnt);
					eventDispatcher.sendEvent(evnt);
					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						if (!"__Product__ID__".equals(alias)) {
							if (!datamartInstance.getPrimaryListKeys(alias).isEmpty()) {
								String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName() + "." + datamartInstance.getPrimaryList().get(alias).getAttributeName();
								evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.foodmart.tables.SelectProductsForItems");
								idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
								SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
								evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
								log.debug("sendEvent from Valuechange {}", evnt);
								eventDispatcher.sendEvent(evnt);
							}
						}
					}
				}
				SelectionStore.dumpSelectionOfPerspective(getPart());
			}
		});
		// Persists each column's collapsed flag under "<view class>.<column>.collapsed". The
		// prefix is the enclosing view's name, which is the prefix tableSettingsByUserProperties
		// reads back.
		table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {
			@Override
			public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent event) {
				Object columnId = event.getPropertyId();
				Object source=event.getSource();
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName()+ "." + columnId.toString() + ".collapsed";
				if (source instanceof CustomTable) {
					if (((CustomTable)source).isColumnCollapsed(columnId)) {
						user.addToProperties(propertyKey, "true");
					} else {
						user.removeFromProperties(propertyKey);
					}
				}
			}
		});

		// Stores the new visible column order under "<view class>.columns" as a map from position
		// to column id. Column ids are cast to Integer, so the ids must be Integers.
		table.addColumnReorderListener(new CustomTable.ColumnReorderListener() {
			@Override
			public void columnReorder(CustomTable.ColumnReorderEvent event) {
				Object source = event.getSource();
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName()+ ".columns";
				if (source instanceof CellSetFilterTable) {
					Map<Object, Integer> visibleColumnsPositions = new HashMap<>();
					Object[] visibleColumns = ((CellSetFilterTable) source).getVisibleColumns();
					for (int i = 0; i < visibleColumns.length; i++) {
						Object visibleColumnKey = visibleColumns[i];
						visibleColumnsPositions.put(i, (Integer)visibleColumnKey);
					}
					if (visibleColumns != null) {
						log.debug("storePositions for table {}: {}", this.getClass().getCanonicalName(), visibleColumnsPositions);
						user.addToProperties(propertyKey, visibleColumnsPositions);
					}
				}
			}
		});

		// Stores each resized column's width as a string under "<view class>.<column>.width".
		table.addColumnResizeListener(new CustomTable.ColumnResizeListener() {
			
			@Override
			public void columnResize(CustomTable.ColumnResizeEvent event) {
				int width = event.getCurrentWidth();
				Object columnId = event.getPropertyId();
				user.addToProperties(
						this.getClass().getEnclosingClass().getCanonicalName()+ "." + columnId.toString() + ".width",
						String.valueOf(width));
			}
		});

		table.setImmediate(true);
		return tableLayout;
	}

	/**
	 * Registers the two id columns as collapsed lookups and builds a new container from the cell
	 * set and the current coordinateSystem. It then applies the user's stored column settings and
	 * the workload selection, replacing dataSourceContainer each time.
	 */
	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {
		attributeLookupMap.put("__PRODUCT__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__PRODUCTSUBCATEGORY__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		log.debug("initTableData");
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap, cellSet,  coordinateSystem, false);
		table.setContainerDataSource(dataSourceContainer);
		
		dataSourceContainer.addExtras(table);
		
		tableSettingsByUserProperties(table);
		selectItemsFromWorkloadDto();
	}

	/**
	 * Restores the stored Product.id as the table's selection, using the id's position in the key
	 * list as the row id.
	 */
	public void manageSelection(CellSetFilterTable table) {
		List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Product__ID__");
		MPart part = getPart();
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.Product.id");
		if (idSelectedObj != null && !primaryListKeys.isEmpty()) {
			int index = primaryListKeys.indexOf(idSelectedObj);
			if (index >= 0 && table.getItemIds().size() > 0) {
				if (table.containsId(index)) {
					table.setValue(index);
					int pl = table.getPageLength();
					// Scrolls so the selected row sits near the middle of the page. For example,
					// index 40 with page length 15 starts the page at 33; results of 0 or below
					// leave the scroll position unchanged.
					int newIndex = index-pl/2;
					if (newIndex > 0) {
						table.setCurrentPageFirstItemIndex(newIndex);
					}
				}
				table.sanitizeSelection();	// Make sure selection is redrawn correctly
			}
		} else if (primaryListKeys.isEmpty() || idSelectedObj != null){
			Object idObj1 = idSelectedObj;
			Object idObj = null;
			if ((idObj1 instanceof String) || (idObj1 instanceof UUIDHist)) {
				idObj = "xxx";
			}
			if ((idObj1 instanceof Integer)) {
				idObj = -1;
			}
			SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.Product.id", idObj);
			EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.Product.id", "net.pelnono.sample.foodmart.tables.SelectProductsForItems");
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
			log.debug("sendDeselectEvent {}", evnt);
			eventDispatcher.sendEvent(evnt);
			for (String alias : datamartInstance.getPrimaryList().keySet()) {
				List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
				if (!"__Product__ID__".equals(alias) && !pLKs.isEmpty()) {
					DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
					String attribute = pL4alias.getEntityName() + "." + pL4alias.getAttributeName();
					evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.foodmart.tables.SelectProductsForItems");
					idObj1 = pLKs.get(0);
					idObj = null;
					if ((idObj1 instanceof String) || (idObj1 instanceof UUIDHist)) {
						idObj = "xxx";
					}
					if ((idObj1 instanceof Integer)) {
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

	/**
	 * Restores the order, widths and collapse state of columns from user properties.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void tableSettingsByUserProperties(CellSetFilterTable table) {
		Map<Object, Integer> visibleColumnsMap = user.getColumnUtil().getVisibleColumns(
				getClass().getCanonicalName() + ".columns");
		if (visibleColumnsMap != null) {
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;
			Set<Object> keySet = visibleColumnsMap.keySet();
			// A stored order is used only when its size equals the visible column count. It is
			// applied only if some entry maps a position to a different column, for example
			// {0:0,1:2,2:1}, with values taken in the map's iteration order.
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
						Object[] visibleColumns =  visibleColumnsMap.values().toArray();
						table.setVisibleColumns(visibleColumns);
					} catch (IllegalArgumentException e) {
						log.error("tableSettingsByUserProperties: exception ignored", e);
						resetStoredPositions = true;
					}
				}
			}
			// When sizes differ or the table rejects the order, an identity map such as
			// {0:0,1:1,2:2} is stored instead.
			if (resetStoredPositions) {
				log.debug("resetStoredPositions for table {})", getClass().getCanonicalName());
				Map<Object, Integer> visibleColumnsPositions = new HashMap<>();
				Object[] visibleColumns = table.getVisibleColumns();
				for (int i = 0; i < visibleColumns.length; i++) {
					visibleColumnsPositions.put(i,i);
				}
				user.addToProperties(getClass().getCanonicalName() + ".columns", visibleColumnsPositions);
			}
		}
		for (Object visibleId : table.getVisibleColumns()) {
			String widthStr = user.getColumnUtil().getColumnWidth(
					getClass().getCanonicalName() + "." + visibleId.toString() + ".width");
			// NumberFormatException is an IllegalArgumentException, so a non-numeric stored width
			// is logged and that column keeps its width.
			if (widthStr != null) {
				try {
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch (IllegalArgumentException e) {
					log.debug("widthStr: {}", widthStr);
					log.error("tableSettingsByUserProperties: exception ignored", e);
				}
			}
		}
		for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
			String collapsedColumn = user.getColumnUtil().getColumnCollapsed(
					getClass().getCanonicalName() + "." + propertyId + ".collapsed");
			try {
				// Any non-null stored value collapses the column; the collapse listener removes
				// the property when the column is expanded.
				if (collapsedColumn != null) {
					table.setColumnCollapsed(propertyId, true);
				}
			} catch (IllegalArgumentException e) {
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'", collapsedColumn, e);
			}
		}
	}
	
	/**
	 * When no UI is current, as on a non-UI thread, the first table's UI is borrowed. Exceptions
	 * are logged with their stack trace and not rethrown.
	 */
	public void dataRefresh() {
		try {
			if (UI.getCurrent() == null) {
				for (CellSetFilterTable table : tables) {
					UI.setCurrent(table.getUI());
					break;
				}
			}
			// try to update - could be impossible due to filter modification
			if (dataSourceContainer == null || !dataSourceContainer.updateContainer(getCellSet(true))) {
				log.debug("cannot update container - full refresh");
				renderData();
			}
			for(CellSetFilterTable table : tables) {
				manageSelection(table);
			}
		} catch (Exception e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String exceptionDetails = sw.toString();
			log.error("table data refresh:{}",exceptionDetails);
		}
	}

	/**
	 * Rendering needs at least one counted filter. A set BY_ID or BY_HISTUUID filter counts, and a
	 * required filter counts but also needs selected data.
	 */
	@Override
	public boolean renderAllowed() {
		if(getSelectById()){
			boolean allOptionalOrSet = true;
			int cnt = 0;
			for(DatamartFilter f : datamartInstance.getFilters()){
				if((f.isOptional() || (f.getType()==DatamartFilter.FilterType.BY_ID || f.getType()==DatamartFilter.FilterType.BY_HISTUUID))){
					if((f.getType()==DatamartFilter.FilterType.BY_ID || f.getType()==DatamartFilter.FilterType.BY_HISTUUID) && !f.getSql().isEmpty()){
						cnt++;
						allOptionalOrSet = true;
					}
				}
				else{
					cnt++;
					if(f.getSelectedData().isEmpty()){
						allOptionalOrSet = false;
					}
				}
			}
			if(allOptionalOrSet && cnt > 0){
				return true;
			}
			return false;
		}
		return true;
	}

	@Override
	public void localeChanged(Locale locale) {
		// Updates the decorator, each table's locale and translated description, the lookups, the
		// container and the view label.
		if (initDone) {
			tableFilterDecorator.setLocale(locale);
			for(CellSetFilterTable table : tables){
				table.setLocale(locale);
				table.setDescription(dslMetadataService.translate(locale.toLanguageTag(), "products shortlist"));
			}

			for(String key:attributeLookupMap.keySet()){
				attributeLookupMap.get(key).setLocale(locale);
			}

			if(dataSourceContainer != null){
				dataSourceContainer.setLocale(locale);
			}

			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "SelectProductsForItems"));
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		
		// Dispatches on the event command; commands without a case are ignored.
		String topic = event.getTopic();
		switch (event.getCommand()) {
		case SELECT: {
			MPerspective perspective = eclipseContext.get(MPerspective.class);	
			if (perspective!=null) {

				// The accepted_senders list comes from the active part's transient data, and null
				// means any sender is accepted. The condition below drops events from another
				// perspective, from senders not on a non-null list, and from this view's own id,
				// so the view's own broadcasts do not loop back.
				ArrayList<String> allowedSenderParts = (ArrayList<String>) eclipseContext.getActive(MPart.class).getTransientData().get("accepted_senders");
				// if event comes from an uninteresting perspective, then 
				// quit immediately without modifying the GUI
				if (event.getPerspective() != null && (perspective == null || !event.getPerspective().equals(perspective)) || 
						(allowedSenderParts == null || !allowedSenderParts.contains(event.getSender())) && (allowedSenderParts != null) || 
						event.getSender().equals("net.pelnono.sample.foodmart.tables.SelectProductsForItems")){
					break;
				}
				
				// The view re-renders only when selectItem returns true for this event.
				if(filterGenerator.selectItem(event, getSelectById())){
					log.debug("case SELECT - sender:{}", event.getSender());
					renderData();
				}
			}
			} // case SELECT
			break;
			
		case REFRESH : {
				// Skips the view's own refreshes and any refresh handled while a different UI is
				// current.
				if (event.getSender().equals("net.pelnono.sample.foodmart.tables.SelectProductsForItems") || UI.getCurrent() != parentUi)
					break;
				// Only Product and ProductSubcategory topics clear the datamart cache and refresh.
				if (topic.equals("net.pelnono.sample.foodmart.entities.Product") || topic.equals("net.pelnono.sample.foodmart.entities.ProductSubcategory")){
					datamartInstance.clearCache();
					dataRefresh();
				}
			}
			break;
			
		case SAVE : // Fall-through
		case DELETE : {
				if (event.getSender().equals("net.pelnono.sample.foodmart.tables.SelectProductsForItems")) {
					break;
				}
				
				// For these topics the cache is cleared anyway, but the data is refreshed only
				// when the datamart contains the event's id.
				if (topic.equals("net.pelnono.sample.foodmart.entities.Product") || topic.equals("net.pelnono.sample.foodmart.entities.ProductSubcategory")){
					datamartInstance.clearCache();
					final Object id = event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID);
					if (datamartInstance.contains(id)) {
						dataRefresh();
					}
				}
			}
			break;
			
		case ACTION : {
			// Manage toolbar button actions
			if(toolbarUUID.equals(topic) && event.getData().containsKey(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID)){
				// Each button id is exported for every table, leaving out collapsed columns and
				// using the layout caption as the title.
				Object id = event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID);
				if(id instanceof TableActionEnum){
					TableActionEnum enumId = (TableActionEnum) id;
					switch (enumId) {
					case EXPORT_EXCEL :
						for(CellSetFilterTable table : tables){
							ExcelExport excelExport = new ExcelExport(table, themeResourceService);
							excelExport.excludeCollapsedColumns();
							excelExport.setReportTitle(layoutManager.getCaption());	
							excelExport.export();
						}
						break;
					case EXPORT_CSV :
						for(CellSetFilterTable table : tables){
							CsvExport csvExport = new CsvExport(table, themeResourceService);
							csvExport.excludeCollapsedColumns();
							csvExport.setReportTitle(layoutManager.getCaption());	
							csvExport.export();
						}
						break;
					case EXPORT_PDF :
						for(CellSetFilterTable table : tables){
							PdfExport pdfExport = new PdfExport(table, themeResourceService);
							pdfExport.excludeCollapsedColumns();
							pdfExport.setReportTitle(layoutManager.getCaption());	
							pdfExport.export();
						}
					default:
						break;
					}
				}
			}
		} // End ACTION
		break;

		default: {
			break;
		}
		}
	}

	/**
	 * A changed filter is broadcast as a SELECT event whose topic is the filter name and whose
	 * data is the selection. The data is refreshed even when the filter is null.
	 */
	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		if(changedFilter != null){
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective, EventDispatcherEvent.EventDispatcherCommand.SELECT, changedFilter.getName(), "net.pelnono.sample.foodmart.tables.SelectProductsForItems");
			evnt.addData(changedFilter.getSelectedData());
			log.debug("sendEvent for filterchange {}", evnt);
			eventDispatcher.sendEvent(evnt);
		}
		dataRefresh();
	}

	/**
	 * Only runs for BPM tasks. It collects the ids of the workload's ProductDtos as strings and
	 * checks each row whose __product__id__ value matches. For example, workload ids 5 and 12
	 * check the rows reading "5" and "12".
	 */
	@Override
	public void selectItemsFromWorkloadDto() {
		List<Integer> selections = new ArrayList<>();
		if(taskSummary != null) {
			IDto workloadDto = taskClient.getWorkloadDto(taskSummary);
			List<IDto> operativeDtos = workLoadItem.getOperativeDtos(workloadDto);
			if (operativeDtos != null) {
				Set<String> ids = new TreeSet<>();
				for (IDto operativeDto : operativeDtos) {
					ids.add(String.valueOf(((ProductDto)operativeDto).getId()));
				}
				// dataSourceContainer must already be set; both callers run after a container has
				// been created.
				for (Object selection : dataSourceContainer.getAllItemIds()) {
					String idValue = dataSourceContainer.getStringValueByProperty((int)selection, "__product__id__");
					if (ids.contains(idValue)) {
						selections.add((int)selection);
					}
				}
			}
			// When the workload returns no DTOs, an empty list is set, which clears the table's
			// selection.
			selectTable.setValue(selections);
		}
	}

	/**
	 * Converts the row's product id string to an int, which must parse or the call fails. In task
	 * mode it adds or removes the DTO in the workload; otherwise it adds or removes the ProductDto
	 * in the perspective's selection store.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void rowChecked(Object selection, boolean selected) {
		IDTOService<ProductDto> dtoService = DtoServiceAccess.getService(ProductDto.class);
		IDto dtoToRemove = null;
		String idValue = dataSourceContainer.getStringValueByProperty((int)selection, "__product__id__");
		if(taskSummary != null) {
			if(selected) {
				workLoadItem.addOperativeDto(taskClient.getWorkloadDto(taskSummary), dtoService.get(Integer.parseInt(idValue)));
			} else {
				// Removes only the first workload DTO whose id equals the row's id.
				for(IDto iDto : workLoadItem.getOperativeDtos(taskClient.getWorkloadDto(taskSummary))) {
					if (((ProductDto)iDto).getId() == Integer.parseInt(idValue)) {
						dtoToRemove = iDto;
						break;
					}
				}
				if (dtoToRemove != null) {
					workLoadItem.removeOperativeDto(taskClient.getWorkloadDto(taskSummary), dtoToRemove);
				}
			}
		} else {
			if(selected) {
				SelectionStore.addSelectionToPerspectiveContext(getPart(), "net.pelnono.sample.foodmart.dtos.ProductDto", dtoService.get(Integer.parseInt(idValue)));
			} else {
				SelectionStore.removeSelectionFromPerspectiveContext(getPart(), "net.pelnono.sample.foodmart.dtos.ProductDto", dtoService.get(Integer.parseInt(idValue)));
			}
		}
	}
	
    /**
     * @return the lastRefresh
     */
    protected long getLastRefresh() {
        return lastRefresh;
    }

    /**
     * @param lastRefresh the lastRefresh to set
     */
    protected void setLastRefresh(long lastRefresh) {
        this.lastRefresh = lastRefresh;
    }

}
