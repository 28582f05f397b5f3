/*
 * Shows the results of a CashDrawerSumDatamart as filterable Vaadin tables inside an e4 workbench
 * part, with nested tab sheets when the result has more than two axes. createView builds the
 * layout, the datamart and its filter generator; createComponents fills id filters from the
 * perspective's SelectionStore, checks renderAllowed, fetches a limited cell set and builds the
 * tab-sheet tree around one table per leaf. A table's row selection is written back to the
 * SelectionStore and broadcast as SELECT events, while receiveEvent and filterChanged react to
 * other parts by refreshing or rerendering. The fields coordinateSystem, tables,
 * dataSourceContainer and limitedFetches are shared between these steps and a background fetch
 * thread, and getCellSet is synchronized on the view for that reason.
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

import net.pelnono.sample.pos.datamarts.CashDrawerSumDatamart;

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

@SuppressWarnings("all")
public class CashDrawerSumTable extends AbstractHybridVaaclipseView implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table, IDatamartFilterGenerator.FilterChangeListener {

	/**
	 * The logger name is the class name prefixed with "tables.", so logging for all tables can be
	 * configured under one category.
	 */
	private static Logger log = LoggerFactory.getLogger("tables."+CashDrawerSumTable.class.getName());

	// initialization state
	private boolean initDone = false;
	
	/**
	 * Set true when this table publishes a row selection and false when it publishes a deselect;
	 * dataRefresh uses it to ignore refreshes coming from other perspectives while a row is
	 * selected.
	 */
	private boolean isSelected =false;
	
	// widget components
	private VerticalLayout parent;
	/**
	 * The UI that was current when the last table was created; receiveEvent drops REFRESH events
	 * handled under any other UI.
	 */
	private UI parentUi;


	
	

	@Inject
	private IEclipseContext eclipseContext;


	@Inject
	private IUser user;
	
	@Inject
	private IEventDispatcher eventDispatcher;

	/**
	 * One entry per axis of the current cell set, each holding the selected position on that axis;
	 * createTabSheet writes it while building tabs and the tab change listener restores it from
	 * tabSheets.
	 */
	private ArrayList<Integer> coordinateSystem;

	private IViewLayoutManager layoutManager;

	@Inject
	private IDSLMetadataService dslMetadataService;
	
	@Inject
	private IBlobService blobService;
	
	// internal processing
	private long lastRefresh = 0;
	private Object lastOwner;
	/**
	 * Lock for receiveEvent, so that dispatched events are handled one at a time.
	 */
	private Object eventSynchronizer = new Object();

	private CashDrawerSumDatamart datamartInstance;

	private IDatamartFilterGenerator filterGenerator;

	/**
	 * Copied from the datamart after each fetch; true means a limited fetch returned only part of
	 * the rows and createComponents must start a full background fetch.
	 */
	private boolean moreToLoad = false;

	/**
	 * The root of the rendered tab-sheet tree or table layout, removed from the data area before a
	 * new one is added.
	 */
	private Component dataComponent;

	private boolean mustRefresh = false;

	/**
	 * Per-column lookups keyed by column alias, handed to every data container; localeChanged
	 * updates them in place.
	 */
	private HashMap<String,PropertyLookup> attributeLookupMap;

	/**
	 * For every tab sheet, one snapshot of coordinateSystem per tab, in tab order, so a tab change
	 * can restore the axis positions of the selected tab.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;

	/**
	 * Container of the table most recently passed to initTableData; dataRefresh first tries to
	 * update it in place before rerendering.
	 */
	private CellSetIndexedContainer dataSourceContainer;

	private OperativeDtoContainer operativeDtoContainer;
	
	/**
	 * Every table created by the current rendering, in creation order; createComponents empties it
	 * before rebuilding.
	 */
	private ArrayList<CellSetFilterTable> tables;
	// Counts the limited fetches, so that a background fetch fills the tables only while no later one has replaced their data.
	private int limitedFetches;
	
	@Inject
	private IPresentationEngine renderingEngine;

	@Inject
	private IThemeResourceService themeResourceService;
	
		
	

	/**
	 * Shared by all tables for their filter bar, and its locale follows the user locale.
	 */
	private TableFilterDecorator tableFilterDecorator;



	private ByteArrayInputStream is = null;

	@Inject
	public CashDrawerSumTable(VerticalLayout parent,
			IEclipseContext context,
			MApplication app ) {
		super(parent, context, app );
	}
	
	/**
	 * Returns the live list, not a copy; createComponents and the tab change listener clear and
	 * refill it in place.
	 */
	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}
	
	/**
	 * Synchronized so the background full fetch and a limited fetch on the UI thread cannot
	 * interleave their updates of moreToLoad and operativeDtoContainer. Only limited fetches raise
	 * limitedFetches, which is what lets a pending background fetch detect that it has been
	 * overtaken. operativeDtoContainer is reset first so a null result leaves no container from an
	 * earlier fetch.
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited){
		if (limited) {
			limitedFetches++;
		}
		operativeDtoContainer = null;
		DerivedCellSet cellSet = datamartInstance.getResults(limited,getTaskOperativeDtoClass(), getTaskInitialOperativeDtos());
		moreToLoad = datamartInstance.isMoreToLoad();
		if(cellSet != null){
			operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		// deliver all results
		return cellSet;
	}
	
	@Focus
	public void setFocus() {
		// Only the first table gets the focus, even when tab sheets hold several.
		if(tables!=null && !tables.isEmpty()) {
			tables.get(0).focus();
		}
	}
	
	@PostConstruct
	public void activate() {
		super.initView();
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
		// filterGenerator is assigned only in createView, so that method must have run by the time
		// this line executes.
		filterGenerator.addFilterChangeListener(this);
	}
	
	@PreDestroy
	public void deactivate() {
		// Unregisters the same three listeners that activate registered, before the view is
		// destroyed.
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		filterGenerator.removeFilterChangeListener(this);
		super.destroyView();
	}
	
	/**
	 * Sets up everything that later rendering depends on: the filter decorator, the layout
	 * manager, the datamart with the current user, the filter generator and the empty coordinate
	 * and tab-sheet maps.
	 */
	public void  createView(VerticalLayout parent) {
		// Registers this view in its context under IE4Table, so code looking up that type in the
		// context receives this table.
		getContext().set(IE4Table.class, this);
		
		tables = new ArrayList<CellSetFilterTable>();
		tableFilterDecorator = new TableFilterDecorator(dslMetadataService, user.getLocale());
		tableFilterDecorator.setTextChangeTimeout(500); // 0.5s before a text change updates the filter results

		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");

		parent.setSizeFull();
		
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
		this.parent = parent;

		datamartInstance = new CashDrawerSumDatamart();
		datamartInstance.setUser(user);
		
		// Whether filter captions are shown comes from the "Userinterface" configuration,
		// defaulting to false when the key is absent.
		Boolean showCaption = ConfigurationServiceBinder.getConfigurationBoolean("Userinterface", "Table net.pelnono.sample.pos.tables.CashDrawerSum showCaption", false);
		filterGenerator = new DatamartFilterGenerator(datamartInstance, getContext(), showCaption, 10);
		// The filter widgets are placed through the layout manager created just above, so its init
		// call must come first.
		filterGenerator.createUIFilters(layoutManager);
		
		coordinateSystem = new ArrayList<Integer>();

		attributeLookupMap = new HashMap<>();
		
		tabSheets = new HashMap<>();
		
		// From here on localeChanged may touch the decorator, the layout manager and the lookup
		// map.
		initDone  = true;
	}
	

	/**
	 * Builds the whole data area for the current filter state, or leaves it unchanged when
	 * rendering is not allowed.
	 */
	public void createComponents() {
		boolean render = false;
		final ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		int lastindex = filters.size()-1;
		for(DatamartFilter filter : datamartInstance.getFilters()){
			// only if we have selectById and this filter is also considered
			// than we should render it, we need selection for this filter
			if ((filter.isSelectbyid()||getSelectById() && filters.lastIndexOf(filter) != lastindex )
				    && (filter.getType() == DatamartFilter.FilterType.BY_ID 
				       ||filter.getType() == DatamartFilter.FilterType.BY_HISTUUID)){
					// we have an id selection filter, determine selection from shared data
					for(DatamartPrimary primary : datamartInstance.getPrimaryList().values()){

						// A primary matches when its qualified entity name ends with a dot plus
						// the filter's entity name; the filter SQL is first emptied so a missing
						// selection does not keep an old value.
						if(primary.getEntityName().endsWith("."+filter.getEntityName())){
							filter.setSql("");
							String key = primary.getEntityName()+"."+primary.getAttributeName();
							Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), key);
							// Only a stored selection sets render, which lets rendering go ahead
							// even when renderAllowed would refuse; an Integer 42 becomes 42, a
							// String A1 becomes 'A1', and a UUIDHist contributes its quoted id.
							if(idSelectedObj != null){
								render = true;
								if(idSelectedObj instanceof Integer){
									filter.setSql(((Integer)idSelectedObj).toString());
								}else if(idSelectedObj instanceof String){
									filter.setSql("'"+(String)idSelectedObj+"'");
								}else if(idSelectedObj instanceof UUIDHist){
									filter.setSql("'"+((UUIDHist)idSelectedObj).id+"'");
								}else{
									// unsupported case for changing selection
									filter.setSql("");
								}
							}
						}
					}
			}
		}
		// Without an id selection from the store, renderAllowed decides whether the filter state
		// permits fetching at all.
		if(!render && !renderAllowed()){
			return;
		}
		DerivedCellSet cellSet = getCellSet(true);
		
		// A null cell set is treated as missing access and the data area shows the translated
		// security message instead of data.
		if(cellSet == null) {
			promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"), layoutManager.getDataArea());
			return;
		}
		
		// The old tables, coordinates and components are dropped before rebuilding, so they must
		// be cleared after the fetch succeeded and before createTabSheet fills them again.
		layoutManager.getDataArea().removeAllComponents();
		getCoordinateSystem().clear();
		tables.clear();

		if (cellSet != null) {
			if (moreToLoad) {
				// Create a seperate thread
				final int fetchNo = limitedFetches;
				Runnable backgroundFetch = new Runnable() {
					@Override
					public void run() {
						// this is actually fetching data
						final DerivedCellSet cellSetAll = getCellSet(false);
						UI.getCurrent().access(new Runnable() {
							@Override
							public void run() {
								// For example fetchNo 3 while a dataRefresh has since fetched
								// again and raised limitedFetches to 4: the full result is dropped
								// so it cannot overwrite newer data.
								if (fetchNo != limitedFetches) {
									return;
								}
								for (final CellSetFilterTable table : tables) {
									// Each table gets a new container over the full result, then
									// its stored selection is reapplied.
									initTableData(table, cellSetAll);

									manageSelection(table);
									filterGenerator.addFilterChangeListener(CashDrawerSumTable.this);
								}
							}
						});
					}
				};
				new Thread(backgroundFetch).start();
				// The background thread now owns the full fetch, so the flag is cleared to keep
				// the current rendering from starting another one.
				moreToLoad = false;
			} else {
				filterGenerator.addFilterChangeListener(this);
			}
			
			// Starts every axis at position 0; createTabSheet overwrites the tab axes while it
			// builds.
			for(int axis=0;axis<cellSet.getAxes().size();axis++){
				// add a list entry for each axis
				// the tabsheet generator will set the entries
				getCoordinateSystem().add(0);
			}
			
			if (dataComponent != null){
				layoutManager.getDataArea().removeComponent(dataComponent);
				dataComponent = null;
			}

			// With fewer than two axes there is nothing to render as rows and columns; the data
			// area, already cleared above, stays empty.
			if(cellSet.getAxes().size() < 2){
				log.error("at least 2 axes from referenced datamart CashDrawerSum are needed to render CashDrawerSum");
				return;
			}
			
			// list of orthogonal axes o1,...,on.
			// if n>2 use Tabsheets Thus we start with the nth axis, go to the second last and
			// end with the table.
			dataComponent = createTabSheet(cellSet,cellSet.getAxes().size());
			if(dataComponent != null){
				dataComponent.setSizeFull();
				dataComponent.setId("dataComponent");
				layoutManager.getDataArea().addComponent(dataComponent);
				layoutManager.getDataArea().setExpandRatio(dataComponent, 1);
			}		
		}
		else{
			log.error("referenced datamart CashDrawerSum generates no results");
		}
	}
	
	/**
	 * Manual input is not supported by this table, so the call has no effect.
	 */
	public void setEnableManualInput(boolean manualInput){
		// NOP
	}
	
	/**
	 * Input objects are ignored; the table takes its data only from the datamart.
	 */
	public void setInput(Object dto){
		// NOP
	}
	
	/**
	 * Always true, so every selectById branch in this class is taken.
	 */
	private boolean getSelectById(){
		return true;
	}

	public ISession getSession() {
		ISession session = eclipseContext.get(ISession.class);
		return session;
	}
	
	/**
	 * Recursive: axisNo counts the axes still to place and must be at least 2, because the base
	 * case is exactly 2. With four axes the result is a tab sheet over axis 3 whose tabs hold tab
	 * sheets over axis 2, whose tabs hold tables.
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo){
		Component component = null;
		if(axisNo!=2){
			final Integer axis = axisNo-1;
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {
				
				@Override
				public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
					// Only tab sheets built here are in tabSheets; for those, coordinateSystem is
					// replaced by the snapshot of the tab actually shown.
					if (tabSheets.containsKey(event.getTabSheet())){
						getCoordinateSystem().clear();
						getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
					}
				}

				// Walks down through nested tab sheets to the innermost selected tab and returns
				// its stored coordinates, so changing an outer tab restores the positions of all
				// inner axes too.
				private Collection<? extends Integer> getCoordinates(TabSheet tabsheet) {
					if (!(tabsheet.getSelectedTab() instanceof TabSheet)) {
						int index = tabsheet.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
						return tabSheets.get(tabsheet).get(index);
					}
					return getCoordinates((TabSheet) tabsheet.getSelectedTab());
				}
			});

			// The list is created before the tabs so each loop pass can append its snapshot at the
			// index of its tab.
			tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());
			
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo=0;
			for(DerivedPosition column : tabAxis.getPositions()){
				String title = null;
				for(DerivedMember member : column.getMembers()){
					// A position with several members gets their translated captions joined, for
					// example "Cash / EUR".
					if(title==null){
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}else{
						title += " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption()); 
					}
				}

				// The current tab's position is written before recursing, so tables built below
				// this tab see these coordinates.
				getCoordinateSystem().set(axis,tabNo);

				// A copy is stored, because coordinateSystem itself keeps changing as later tabs
				// are built.
				tabSheets.get(tabsheet).add(new ArrayList<Integer>(getCoordinateSystem()));

				
				component = createTabSheet(cellSet,axis);
				if (component != null) {
					component.setCaption(title);
					tabsheet.addComponent(component);
					if(component instanceof CellSetFilterTable){
						tabsheet.addComponent((CellSetFilterTable)component);
					}
				}
				tabNo++;
			}
			return tabsheet;
		}
		
		// Base case: the two remaining axes become the table's rows and columns.
		component = createTable(cellSet);
		
		return component;
	}
	
	/**
	 * Creates one table, registers it in tables and fills it; the returned component is the
	 * wrapping VerticalLayout, not the table itself.
	 */
	public Component createTable(DerivedCellSet cellSet){
		final CellSetFilterTable table = new CellSetFilterTable();
		// Captured here so receiveEvent can tell whether a REFRESH arrives under the UI that owns
		// this table.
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

		// Added before initTableData so a background fetch started later finds it in the list.
		tables.add(table);
		
		initTableData(table, cellSet);

		table.addValueChangeListener(new Property.ValueChangeListener() {
			
			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				log.debug("valueChange {}", event);
				Object msg = null; 
				Object id = null;
				String target = null;
				// forward selection to others
				Object value = table.getValue();
				int selection = -1;
				if(value instanceof Integer){
					// we have a selection
					selection = (Integer) value;
				}else if(value instanceof Collection && ((Collection)value).size() == 1){
					value = ((Collection)value).iterator().next();
					if(value instanceof Integer){
						// we have a selection
						selection = (Integer) value;
					}
				}
				// Row indices map onto the primary key list by position, so row 5 selects the
				// sixth key of the datamart.
				List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__CashDrawerSum__ID__");
				if((selection != -1) && (!primaryListKeys.isEmpty())){

					final MPart part =  getPart();
					// selection available - for alias master entity in datamart
					Object idObj = primaryListKeys.get(selection);
					// only the selection of this perspective is replaced
					SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.CashDrawerSum.id", null);
					SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.CashDrawerSum.id", idObj);

					// Marks that this table now drives the selection, which makes dataRefresh
					// ignore refreshes from other perspectives.
					isSelected  =true;
					EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), 
							EventDispatcherEvent.EventDispatcherCommand.SELECT, 
							"net.pelnono.sample.pos.entities.CashDrawerSum.id", 
							"net.pelnono.sample.pos.tables.CashDrawerSum");
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
					log.debug("sendEvent from Valuechange {}", evnt);
					eventDispatcher.sendEvent(evnt);	

					// Every other primary alias with keys is published too, using the same row
					// index into that alias's own key list.
					for(String alias : datamartInstance.getPrimaryList().keySet()){
						if(!"__CashDrawerSum__ID__".equals(alias)){
							List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
							if(!pLKs.isEmpty()){
								final String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName()+"."+datamartInstance.getPrimaryList().get(alias).getAttributeName();
								evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), 
										EventDispatcherEvent.EventDispatcherCommand.SELECT, 
										attribute, 
										"net.pelnono.sample.pos.tables.CashDrawerSum");
								idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
								SelectionStore.removeSelectionFromPerspectiveContext(part, attribute, null);
								SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
								evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
								log.debug("sendEvent from Valuechange {}", evnt);
								eventDispatcher.sendEvent(evnt);	
							}
						}
					}
				}
				else{
					// no valid id because ...
					// ... no such entity exist,
					// or
					// ... we have already a SELECT from other part of perspective
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), "net.pelnono.sample.pos.entities.CashDrawerSum.id");
					// Runs when nothing is selected and either the datamart has no keys or a
					// selection is already stored, so linked parts are reset instead of keeping a
					// stale id.
					if(primaryListKeys.isEmpty() || idSelectedObj != null){
						// Put the filter to an empty state
						final MPart part =  getPart();
						Object idObj1 = idSelectedObj;
						Object idObj = null;
						// if the id of the entity is complex(uuid) the filter is
						// also defalted to "xxx", other id types become null
						if(idObj1 instanceof String || idObj1 instanceof UUIDHist){
							idObj = "xxx";
						}
						if(idObj1 instanceof Integer){
							idObj = -1;
						}
						SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.CashDrawerSum.id", null);
						SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.CashDrawerSum.id", idObj);
						isSelected  =false;
						EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), 
								EventDispatcherEvent.EventDispatcherCommand.SELECT, 
								"net.pelnono.sample.pos.entities.CashDrawerSum.id", 
								"net.pelnono.sample.pos.tables.CashDrawerSum");
						
						// in case of deselect we must fire an event to all linked tables as well
						// with a placeholder value for selection ID
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);
						
						for(String alias : datamartInstance.getPrimaryList().keySet()){
							if(!"__CashDrawerSum__ID__".equals(alias)){
								List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
								if(!pLKs.isEmpty()){
									final String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName()+"."+datamartInstance.getPrimaryList().get(alias).getAttributeName();
									evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), 
											EventDispatcherEvent.EventDispatcherCommand.SELECT, 
											attribute, 
											"net.pelnono.sample.pos.tables.CashDrawerSum");
									// For the other aliases the placeholder type is taken from the
									// first key of that alias, since there is no selected row to
									// use.
									idObj1 = pLKs.get(0);
									idObj = null;

									if(idObj1 instanceof String || idObj1 instanceof UUIDHist){
										idObj = "xxx";
									}
									if(idObj1 instanceof Integer){
										idObj = -1;
									}
									SelectionStore.removeSelectionFromPerspectiveContext(part, attribute, null);
									SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
									evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
									log.debug("sendDeselectEvent {}", evnt);
									eventDispatcher.sendEvent(evnt);	
								}
							}
						}
					}
				}
				// Logs the perspective's whole selection state after each change.
				SelectionStore.dumpSelectionOfPerspective(getPart());				
			}
		});
		

		// -- store column settings in the user properties

		table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {
			
			@Override
			public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent event) {
				Object columnId = event.getPropertyId();
				Object source  = event.getSource();
				// The key is the canonical name of this view class plus the column id, for example
				// a class name followed by ".3.collapsed"; a collapsed column stores "true" and an
				// expanded one removes the entry.
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString()+".collapsed";
				if(source instanceof CustomTable){
					if(((CustomTable)source).isColumnCollapsed(columnId)){
						user.addToProperties(propertyKey, "true");
					}else{
						user.removeFromProperties(propertyKey);
					}
				}
			}
		});
		
		table.addColumnReorderListener(new CustomTable.ColumnReorderListener() {
			
			@Override
			public void columnReorder(CustomTable.ColumnReorderEvent event) {
				Object source  = event.getSource();
				// The map stores position to column id; the cast needs the table's column ids to
				// be Integers.
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + ".columns";
				if(source instanceof CellSetFilterTable){
					Map<Object, Integer> visibleColumnsPositions = new HashMap<>();
					Object[] visibleColumns = ((CellSetFilterTable)source).getVisibleColumns();
					for (int i = 0; i < visibleColumns.length; i++) {
						Object visibleColumnKey = visibleColumns[i];
						visibleColumnsPositions.put(i, (Integer)visibleColumnKey);
					}
					if(visibleColumns!=null){
						log.debug("storePositions for table {}: {}",this.getClass().getCanonicalName(),visibleColumnsPositions);
						user.addToProperties(propertyKey, visibleColumnsPositions);
					}
				}
			}
		});
		
		table.addColumnResizeListener(new CustomTable.ColumnResizeListener() {

			@Override
			public void columnResize(CustomTable.ColumnResizeEvent event) {
				int width = event.getCurrentWidth();
				Object columnId = event.getPropertyId();
				// Each resize overwrites the stored width of that column, kept as a string and
				// parsed again by tableSettingsByUserProperties.
				user.addToProperties(this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString()+".width", String.valueOf(width));
			}
		});
		
		table.setImmediate(true);
		
		return tableLayout;
	}

	/**
	 * Builds a new container for the given cell set, replacing dataSourceContainer, so with
	 * several tables the field refers to the last one initialized.
	 */
	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet){
		// Both id columns are marked to be collapsed in the lookups; the entries are replaced on
		// every call, with the current user locale.
		attributeLookupMap.put("__CASHDRAWERSUM__ID__", new PropertyLookup(themeResourceService, dslMetadataService,blobService,user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__CASHDRAWERCURRENCY__ID__", new PropertyLookup(themeResourceService, dslMetadataService,blobService,user.getLocale()).setCollapseColumn(true));
		
		log.debug("initTableData");
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext,attributeLookupMap, cellSet, this.coordinateSystem, false);
		table.setContainerDataSource(dataSourceContainer);
		dataSourceContainer.addExtras(table);
		// Stored column settings are applied only after the container is set, because they address
		// the columns that container defines.
		tableSettingsByUserProperties(table);
	}
	
	/**
	 * Reapplies the stored selection to a table, or publishes reset placeholders when there is
	 * nothing to select.
	 */
	public void manageSelection(CellSetFilterTable table){
		List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__CashDrawerSum__ID__");
		MPart part =  getPart();
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.CashDrawerSum.id");
		if((idSelectedObj != null) && (!primaryListKeys.isEmpty())){
			// A stored id not among the current keys gives -1, and the table is then left
			// untouched.
			int index = primaryListKeys.indexOf(idSelectedObj);
			if(index >= 0){
				if(table.getItemIds().size() > 0){
					if (table.containsId(index)) {
						table.setValue(index);
						int pl = table.getPageLength();
						// Scrolls so the selected row sits near the middle of the page: index 40
						// with page length 15 gives 40 - 7 = 33; an index of 7 or less gives 0 or
						// below and no scroll.
						int newIndex = index - pl / 2;
						if (newIndex > 0) {
							table.setCurrentPageFirstItemIndex(newIndex);
						}
					}
					table.sanitizeSelection();
				}					
			}
		}else{
			// no valid id because ...
			// ... no such entity exist,
			// or
			// ... we have already a SELECT from other part of perspective
			if(primaryListKeys.isEmpty() || idSelectedObj != null){
				// Put the filter to an empty state
				Object idObj1 = idSelectedObj;
				Object idObj = null;
				// if the id of the entity is complex(uuid) the filter is
				// also defalted to "xxx", other id types become null
				if(idObj1 instanceof String || idObj1 instanceof UUIDHist){
					idObj = "xxx";
				}
				if(idObj1 instanceof Integer){
					idObj = -1;
				}
				SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.CashDrawerSum.id", null);
				SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.CashDrawerSum.id", idObj);
				EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), 
						EventDispatcherEvent.EventDispatcherCommand.SELECT, 
						"net.pelnono.sample.pos.entities.CashDrawerSum.id", 
						"net.pelnono.sample.pos.tables.CashDrawerSum");
				// in case of deselect we must fire an event to all linked tables as well
				// with a placeholder value for selection ID
				evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
				log.debug("sendDeselectEvent {}", evnt);
				eventDispatcher.sendEvent(evnt);
				
				for(String alias : datamartInstance.getPrimaryList().keySet()){
					if(!"__CashDrawerSum__ID__".equals(alias)){
						List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
						if(!pLKs.isEmpty()){
							final String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName()+"."+datamartInstance.getPrimaryList().get(alias).getAttributeName();
							evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), 
									EventDispatcherEvent.EventDispatcherCommand.SELECT, 
									attribute, 
									"net.pelnono.sample.pos.tables.CashDrawerSum");
							idObj1 = pLKs.get(0);
							idObj = null;
							
							if(idObj1 instanceof String || idObj1 instanceof UUIDHist){
								idObj = "xxx";
							}
							if(idObj1 instanceof Integer){
								idObj = -1;
							}
							
							SelectionStore.removeSelectionFromPerspectiveContext(part, attribute, null);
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
	 * Applies the user's stored column order, widths and collapse states to a table.
	 */
	public void tableSettingsByUserProperties(CellSetFilterTable table) {
		// table settings by user properties for column order

		Map<Object, Integer> visibleColumnsMap = user.getColumnUtil().getVisibleColumns(this.getClass().getCanonicalName()+".columns");
		if(visibleColumnsMap!=null){
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;
			Set<Object> keySet = visibleColumnsMap.keySet();
			// The stored order is applied only when it covers exactly as many columns as are
			// visible; 4 stored entries against 3 columns resets the stored order.
			if (keySet.size()==table.getVisibleColumns().length) {
				resetStoredPositions = false;
				// checks if the stored set of visible columns was modified
				for (Object visibleColumnKey : keySet) {
					Integer colHash = visibleColumnsMap.get(visibleColumnKey);
					// Any position whose stored column id differs from the position means the user
					// reordered; {0=0,1=2,2=1} is applied, {0=0,1=1,2=2} is left as is.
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
						log.error("tableSettingsByUserProperties: exception ignored",e);
						resetStoredPositions = true;
					}
				}
			}
			
			// The reset stores the identity order {0=0,1=1,...} for the current visible columns.
			if (resetStoredPositions) {
				log.debug("resetStoredPositions for table {})",this.getClass().getCanonicalName());
				 Map<Object, Integer> visibleColumnsPositions = new HashMap<>();
				 Object[] visibleColumns = table.getVisibleColumns();
				 for (int i = 0; i < visibleColumns.length; i++) {
					 visibleColumnsPositions.put(i, i);
				 }
				 user.addToProperties(this.getClass().getCanonicalName() + ".columns", visibleColumnsPositions);
			}
		}
		
		// table settings by user properties for column width

		for (Object visibleId : table.getVisibleColumns()) {
			
			String widthStr = user.getColumnUtil().getColumnWidth(this.getClass().getCanonicalName()+"."+visibleId.toString()+".width");
			if(widthStr != null){
				try{
					// A non-numeric width makes parseInt throw NumberFormatException, a subclass
					// of IllegalArgumentException, so it is logged and that column keeps its
					// width.
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch (IllegalArgumentException e) {
					log.debug("widthStr: {}",widthStr);
					log.error("tableSettingsByUserProperties: exception ignored",e);
				}
			}
		}

		// table settings by user properties for column collapse state
		
		String[] headers = table.getColumnHeaders();		
		for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
			String collapsedColumn = user.getColumnUtil().getColumnCollapsed(this.getClass().getCanonicalName()+"."+propertyId+".collapsed");
			try {
				// A column is collapsed when any collapse entry is stored for it, whatever its
				// value, or when its header contains "__ID__", which hides id columns by default.
				if (collapsedColumn != null ||  (
									(Integer)propertyId >= 0 && (Integer)propertyId < headers.length
									&& headers[(Integer)propertyId].contains("__ID__")
									)) {
					table.setColumnCollapsed(propertyId, true);
				}
			} catch (IllegalArgumentException e) {
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'", collapsedColumn, e);

			}
		}
	}

	/**
	 * Refreshes data after an event, preferring an in-place container update over rebuilding.
	 */
	public void dataRefresh(EventDispatcherEvent event) {

		// While this table owns a selection, refreshes from another perspective are ignored so
		// they cannot reset it.
		if(isSelected && event!=null && event.getPerspective()!=null && !event.getPerspective().equals(getPerspective())){
			log.debug("ignore refresh from different perspective due to selection");
			return;
		}
		try {
			// Off a request thread there may be no current UI, so the first table's UI is borrowed
			// for the Vaadin calls below.
			if (UI.getCurrent() == null) {
				for (CellSetFilterTable table1 : tables) {
					UI.setCurrent(table1.getUI());
					break;
				}
			}

			// try to update the container first
			// if update is not possible -> rerender component
			if (dataSourceContainer == null
					|| !dataSourceContainer.updateContainer(getCellSet(true))) {
				log.debug("cannot update container - full refresh");
				// When there is no container yet or it cannot take the new cell set, renderData is
				// called instead.
				renderData();
			}
			
			// Runs after either path, so the stored selection is restored on whatever the tables
			// now show.
			for (CellSetFilterTable table : tables) {
				manageSelection(table);
			}
		} catch (Exception e) {
  		    // Any failure is logged with its stack trace and not rethrown, so one failed refresh
  		    // does not break event delivery.
  		    final StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
  		    final String exceptionDetails = sw.toString();

  		    log.error("table data refresh:{}",exceptionDetails);
		}

	    
	}
	
	

	/**
	 * Decides whether the filter state allows fetching: every mandatory non-id filter must have a
	 * selection and at least one filter must count. One mandatory filter with a selection plus an
	 * id filter with empty SQL gives cnt 1 and true; a lone id filter with empty SQL gives cnt 0
	 * and false.
	 */
	public boolean renderAllowed(){
		if(getSelectById()){
			boolean allOptionalOrSet = true;
			// A mandatory non-ID filter with no selection blocks rendering, wherever it stands.
			// With no filters at all, cnt stays 0 and nothing renders.
			int cnt = 0; // need at least one not be null and not be an ID filter(enum or string)
			for(DatamartFilter filter : datamartInstance.getFilters()){
				   if(filter.getType() == DatamartFilter.FilterType.BY_ID 
				      ||filter.getType() == DatamartFilter.FilterType.BY_HISTUUID){
					// we do not count id filters 
				}else{
					cnt++;
					if(!filter.isOptional() && filter.getSelectedData().isEmpty()){
						allOptionalOrSet = false;
					}
				}
				   
				// An id filter counts only when createComponents has written a selection into its
				// SQL.
				if((filter.getType() == DatamartFilter.FilterType.BY_ID 
					      ||filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) 
				   && !filter.getSql().isEmpty()){
					// we have a valid id filter with a selection
					cnt++;
				}   
			}
			
			if(allOptionalOrSet && (cnt >0)){
				return true;
			}else{
				return false;
			}
		}else{
			// no selectbyid
			return true;
		}
	}

	@Override
	public void localeChanged(Locale locale) {
		// Skips calls before createView has built the decorator, lookups and layout manager.
		if (initDone) {
			tableFilterDecorator.setLocale(locale);

			for (CellSetFilterTable table : tables) {
				table.setLocale(locale);
				table.setDescription(dslMetadataService.translate(locale.toLanguageTag(), "drawer sums"));
			}
				
			for(String key : attributeLookupMap.keySet()){
				attributeLookupMap.get(key).setLocale(locale);
			}
			if (dataSourceContainer != null){
				dataSourceContainer.setLocale(locale);
			}
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "CashDrawerSum"));
		}
	}

	/**
	 * Reacts to dispatcher events, but only to those about the two entities this datamart reads.
	 */
	public void receiveEvent(EventDispatcherEvent event) {
		synchronized (eventSynchronizer) {
			String topic = event.getTopic();
			switch (event.getCommand()) {
			case REFRESH:
				// rebuild complete table, case:
				//  - new data has been added to table
				//  - data delivered by this table do not exist anymore e.g.:
				//			- row prune

				if(event.getSender().equals("net.pelnono.sample.pos.tables.CashDrawerSum")){
					// ignore our own pings
					return;
				}
				
				// Events handled under another UI do not touch this view's components.
				if (UI.getCurrent() != parentUi) {
					break;
				}

				if (topic.equals("net.pelnono.sample.pos.entities.CashDrawerCurrency") || topic.equals("net.pelnono.sample.pos.entities.CashDrawerSum")){
					// The cache is cleared first so the refresh reads current data.
					datamartInstance.clearCache();
					dataRefresh(event);
				} 
				break;
			case SAVE:
			case DELETE:
				if(event.getSender().equals("net.pelnono.sample.pos.tables.CashDrawerSum")){
					// ignore our own pings
					break;
				}

				// refresh only if the changed entity is part of the shown data
				if (topic.equals("net.pelnono.sample.pos.entities.CashDrawerCurrency") || topic.equals("net.pelnono.sample.pos.entities.CashDrawerSum")){
						datamartInstance.clearCache();
						// A save or delete triggers a refresh only when the changed id is among
						// the rows the datamart holds.
						if(datamartInstance.contains(event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID))){
							dataRefresh(event);
						}
				} 
					
				break;
			case FINISHED:
				// Matches when the topic is a dot-separated tail of an entity name:
				// "CashDrawerSum" and "pos.entities.CashDrawerSum" both match, while "DrawerSum"
				// does not, because of the dot.
				if ("net.pelnono.sample.pos.entities.CashDrawerCurrency#".endsWith("."+topic+"#")
						|| "net.pelnono.sample.pos.entities.CashDrawerSum#".endsWith("."+topic+"#")) {
					dataRefresh(event);
				}
				break;
			case SELECT:
				MPerspective perspective = eclipseContext.get(MPerspective.class);
				if(perspective!=null) {
					MPart activePart = eclipseContext.getActive(MPart.class);
					ArrayList<String> allowedSenderParts = (ArrayList<String>) activePart.getTransientData().get("accepted_senders");
					
					// Skips events from another perspective, from senders missing from the active
					// part's "accepted_senders" list when that list exists, and this table's own
					// events.
					if ((event.getPerspective() != null
							&& (perspective == null || !event.getPerspective()
									.equals(perspective)))
							|| ((allowedSenderParts == null || !allowedSenderParts
									.contains(event.getSender())) && allowedSenderParts != null)
							|| event.getSender().equals("net.pelnono.sample.pos.tables.CashDrawerSum")) {
						// we are in another perspective or the sender is excluded 
						break;
					}
					
					// The filter generator applies the selection to its filters; false means it
					// did not accept the event and nothing is rerendered.
					if(!filterGenerator.selectItem(event, getSelectById())){
						break;
					}
					
					Boolean isTrue = false;
					isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.CashDrawerCurrency.id");
					isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.CashDrawerSum.id");
					// Only selections of either entity's id cause renderData; other accepted
					// topics just update the filters.
					if(isTrue){

log.debug("case SELECT - sender:{}",event.getSender());
						renderData();
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * the filter for the table changed: refresh the data
	 */
	public void filterChanged(DatamartFilter changedFilter){
		// The changed filter's selection is broadcast under the filter's name, then this table
		// refreshes itself with the same event.
		if(changedFilter != null){
				final MPerspective perspective = eclipseContext.get(MPerspective.class);

				EventDispatcherEvent evnt = new EventDispatcherEvent(perspective, 
						EventDispatcherEvent.EventDispatcherCommand.SELECT, 
						changedFilter.getName(), 
						"net.pelnono.sample.pos.tables.CashDrawerSum");
				evnt.addData(changedFilter.getSelectedData());					
				log.debug("sendEvent for filterchange {}", evnt);
				eventDispatcher.sendEvent(evnt);
				dataRefresh(evnt);
		}
	}
	
	/**
	 * Holds a timestamp of the last refresh for the base view; this class itself only stores and
	 * returns it.
	 */
	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

}
