/*
 * Shows the rows of a product-category datamart as Vaadin tables inside an Eclipse e4 view, with
 * one nested tab sheet for each cell-set axis beyond the first two. createView builds the layout,
 * the datamart and its filter generator. createComponents fetches a limited cell set, builds the
 * tab sheets and tables, and, when rows were left out, starts a thread that fetches the full
 * result and refills the tables through UI.access. Selecting a row stores its id in the
 * perspective's SelectionStore and sends SELECT events. receiveEvent, filterChanged and
 * localeChanged react to other views, filter edits and locale switches. Column order, widths and
 * collapse state are saved in user properties and reapplied each time a table gets data.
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

import net.pelnono.sample.foodmart.datamarts.ProductCategoryDatamart;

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
 * Acts at once as view, locale listener, event receiver, table and filter change listener;
 * activate registers it with the user, the dispatcher and the filter generator, and deactivate
 * removes it from all three.
 */
public class ProductCategoryTable extends AbstractHybridVaaclipseView implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table, IDatamartFilterGenerator.FilterChangeListener {
	/**
	 * The logger category is the class name prefixed with "tables.", so log settings can target
	 * table views by that prefix.
	 */
	private static Logger log = LoggerFactory.getLogger("tables."+ProductCategoryTable.class.getName());
 	/**
 	 * Set only at the end of createView; localeChanged does nothing before then, because the
 	 * decorator, tables and lookups it touches are still null.
 	 */
 	private boolean initDone=false;
	private VerticalLayout parent;
 	/**
 	 * Set in createTable to the UI that was current when the table was built; REFRESH events are
 	 * handled only when the current UI is this same one.
 	 */
 	private UI parentUi; 	@Inject
 	private IEclipseContext eclipseContext;
 		@Inject
 	private IUser user;
	@Inject
	private IEventDispatcher eventDispatcher;
 	/**
 	 * Holds one index per cell-set axis, where each tab axis holds the tab being built or
 	 * selected; createTabSheet and the tab change listener write it, and initTableData hands it to
 	 * each new CellSetIndexedContainer.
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
	private ProductCategoryDatamart datamartInstance;
	private IDatamartFilterGenerator filterGenerator;
	/**
	 * Copied from the datamart after each getCellSet; true after a limited fetch means rows were
	 * left out, so createComponents starts a full background fetch and then clears it.
	 */
	private boolean moreToLoad = false;
	private Component dataComponent;
 	/**
 	 * attributeLookupMap maps a column name to its PropertyLookup; initTableData puts the ID
 	 * column entry, and localeChanged passes a new locale to every entry.
 	 */
 	private boolean mustRefresh = false; 	private HashMap<String, PropertyLookup> attributeLookupMap;
 	/**
 	 * Maps each tab sheet to one coordinate snapshot per tab, in tab order, so a tab change can
 	 * restore coordinateSystem for the selected tab.
 	 */
 	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
 	private CellSetIndexedContainer dataSourceContainer;
 	private OperativeDtoContainer operativeDtoContainer;
	/**
	 * Every table built since the last createComponents, which clears the list; setFocus,
	 * dataRefresh, localeChanged and the background refill walk it.
	 */
	private ArrayList<CellSetFilterTable> tables;
	// Counts the limited fetches, so that a background fetch fills the tables only while no later one has replaced their data.
	private int limitedFetches;
 
 			@Inject
		private IPresentationEngine renderingEngine;
		@Inject
		private IThemeResourceService themeResourceService;	private TableFilterDecorator tableFilterDecorator;
	/**
	 * Constructor for ProductCategoryTable.
	 * @param parent
	 * @param context
	 * @param app
	 */
	@Inject
	public ProductCategoryTable(
			VerticalLayout parent,
			IEclipseContext context,
			MApplication app) {
		// The @Inject fields are filled by the injector after this constructor returns, so they
		// must not be used here.
		super(parent,context,app);
	}	
	/**
	 * Returns the coordinate system required for rendering tabs and tables.
	 * @return the coordinate system
	 */
	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Retrieves the DerivedCellSet from the datamart.
	 * @return the derived CellSet
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		// Synchronized because both the UI thread and the background fetch thread call it. Only
		// limited fetches are counted: createComponents fetches limited (count 1) and its thread
		// captures 1; if a dataRefresh fetches limited again before the full fetch ends, the count
		// becomes 2 and the thread's refill sees 1 ≠ 2 and is dropped.
		if (limited) {
			limitedFetches++;
		}
		// Cleared first so that a null result leaves no container from an earlier fetch.
		operativeDtoContainer = null;
		
 		
		DerivedCellSet cellSet = datamartInstance.getResults(limited, getTaskOperativeDtoClass(), getTaskInitialOperativeDtos());
 
		
		// Reflects the fetch just made; a full fetch normally sets it back to false.
		moreToLoad = datamartInstance.isMoreToLoad();		
		if(cellSet!=null) {
			operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		return cellSet;
	}

	@Focus
	public void setFocus() {
		// Only the first table gets focus; before createView, or with no tables, nothing happens.
		if(tables!=null && !tables.isEmpty()) {
			tables.get(0).focus();
		}
	}
	
	@PostConstruct
	public void activate() {
		// initView runs before the listeners are registered; filterGenerator must already be
		// assigned by then, which createView does, or the last call fails.
		super.initView();
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
		filterGenerator.addFilterChangeListener(this);
	}

	/**
	 * Unregisters from all three sources before the superclass tears the view down, so no event
	 * reaches a destroyed view.
	 */
	@PreDestroy
	public void deactivate() {
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		filterGenerator.removeFilterChangeListener(this);
		super.destroyView();
	}


	/**
	 * Creates the view for ProductCategoryTable.
	 * 
	 */
	public void createView(VerticalLayout parent) {

	 
		// Registers this view in its context under IE4Table, so code holding the context can reach
		// the table.
		getContext().set(IE4Table.class, this);
		tables = new ArrayList<>();
		tableFilterDecorator = new TableFilterDecorator(dslMetadataService,user.getLocale());
		// Filter text fields wait 500 milliseconds after typing stops before filtering.
		tableFilterDecorator.setTextChangeTimeout(500);
		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();
		
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
		this.parent = parent;
		
					datamartInstance = new ProductCategoryDatamart();
			datamartInstance.setUser(user);
			// The filter generator works on the new datamart; createUIFilters then places its
			// filter controls through the layout manager.
			filterGenerator = new DatamartFilterGenerator(datamartInstance, getContext(), false, 10);
			filterGenerator.createUIFilters(layoutManager);

		
		// create coordinate system
		coordinateSystem = new ArrayList<Integer>();
		
		// create attribute lookup
 		attributeLookupMap = new HashMap<String, PropertyLookup>();
 
 		
 		// create tableList map
 		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
 
 	 
		initDone = true;
	}


	/**
	 * Rebuilds the whole data area: fills ID filters from the perspective selection, fetches a
	 * limited cell set, starts a full background fetch if rows were left out, then builds the tab
	 * sheets and tables from the axes.
	 */
	public void createComponents() {
		boolean render = false;
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		// Index of the last filter; because getSelectById always returns false, the second clause
		// below never holds and only filters flagged selectbyid are filled.
		int lastindex = filters.size()-1;
		for(DatamartFilter filter : datamartInstance.getFilters()) {
			// ID filters take their value from the selection in the perspective context
			if((filter.isSelectbyid() || (getSelectById() && filters.lastIndexOf(filter)!=lastindex)) && (filter.getType()==DatamartFilter.FilterType.BY_ID || filter.getType()==DatamartFilter.FilterType.BY_HISTUUID)) {
				// for each filter, that has to set the holding ID
				for(DatamartPrimary primary : datamartInstance.getPrimaryList().values()) {
					// Matches primaries by suffix, for example an entity name
					// "net.pelnono.sample.foodmart.entities.ProductCategory" matches a filter
					// entity "ProductCategory".
					if(primary.getEntityName().endsWith("."+filter.getEntityName())) {
						// check whether we already have an event selection value
						filter.setSql("");
						// The selection key is the entity name plus the attribute name, the same
						// form the value change listener uses when it stores selections.
						String key = primary.getEntityName()+"."+primary.getAttributeName();
						Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), key);
						if(idSelectedObj!=null) {
							// Integers go into the SQL unquoted and Strings or UUIDHist ids
							// quoted, so 42 becomes 42 and abc becomes 'abc'; any other type
							// leaves the SQL empty but still sets render.
							if(idSelectedObj instanceof Integer) {
								filter.setSql(((Integer)idSelectedObj).toString());
							} else if(idSelectedObj instanceof String) {
								filter.setSql("'"+(String)idSelectedObj+"'");
							} else if(idSelectedObj instanceof UUIDHist) {
								filter.setSql("'"+((UUIDHist)idSelectedObj).id+"'");
							} else {
								filter.setSql("");							
							}
							render = true;
						}
					}
				}
			}			
		}		
			

					// renderAllowed returns true whenever getSelectById is false, as it always is
					// here, so this branch is always taken.
					if(render || renderAllowed()) {
			DerivedCellSet cellSet = getCellSet(true);
			if (cellSet == null) {
				// A null cell set shows a translated security message in the data area and stops,
				// leaving the tables and coordinates unchanged.
				promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"), layoutManager.getDataArea());
				return;
			}		
			// The data area, coordinates and table list are cleared before rebuilding, so tables
			// from an earlier render get no further refills or focus.
			layoutManager.getDataArea().removeAllComponents();
			
			// reset coordinate system
			getCoordinateSystem().clear();
			
	 		tables.clear();
					// create components depending on CellSet information
 
				
 
  				
			if (cellSet != null) {
				
				// The visible tables show the limited result at once; the full result replaces it
				// later on the UI thread.
				if (moreToLoad) {
					// load the complete result in the background and refill the tables afterwards
					final int fetchNo = limitedFetches;
					Runnable backgroundFetch = new Runnable() {

						@Override
						public void run() {
							// Runs off the UI thread; getCellSet(false) is not counted, but it
							// does overwrite moreToLoad and operativeDtoContainer.
							DerivedCellSet cellSetAll = getCellSet(false);
							// UI.access runs the refill under the session lock, as Vaadin requires
							// for changes from other threads.
							UI.getCurrent().access(new Runnable() {

								@Override
								public void run() {
									// A newer limited fetch has replaced the table data, so this
									// full result is discarded.
									if (fetchNo != limitedFetches) {
										return;
									}
									// Each table gets the full data, its selection restored, and
									// the view registered again as filter listener.
									for (CellSetFilterTable table : tables) {
										initTableData(table, cellSetAll);
										manageSelection(table);
										filterGenerator.addFilterChangeListener(ProductCategoryTable.this);
									}
								}
							});
						}
					};
				new Thread(backgroundFetch).start();
					// Cleared right after the thread starts; the thread's own full fetch sets it
					// again when it finishes.
					moreToLoad = false;
				} else {
					filterGenerator.addFilterChangeListener(this);
				}
		
					
			
	 			
				// initialize coordinate system
				for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
					getCoordinateSystem().add(0);
				}
				
				if(dataComponent!=null) {
					layoutManager.getDataArea().removeComponent(dataComponent);
					dataComponent = null;
				}
				
				// With fewer than two axes no table can be built; the data area stays empty
				// because it was cleared above.
				if(cellSet.getAxes().size()<2) {
					log.error("at least 2 axes from referenced datamart " + "ProductCategory" + " are needed to render " + "ProductCategory");
					return;
				}
				
				// With two axes this yields the table layout directly; with three, one tab sheet
				// over axis 2 whose tabs each hold a table.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
				if(dataComponent!=null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					layoutManager.getDataArea().addComponent(dataComponent);
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1f);
				}
								 
		
			} else {
				log.error("referenced datamart " + "ProductCategory" + " generates no results");
			}
		}
 

	}
	
	/**
	 * Manual input is ignored by this view.
	 */
	public void setEnableManualInput(boolean manualInput) {
	}
	
	/**
	 * Input objects are ignored by this view.
	 */
	public void setInput(Object dto) {
	}

	/**
	 * Fixed to false, so ID filters depend only on their own selectbyid flag and renderAllowed
	 * returns true.
	 */
	private boolean getSelectById() {
					return false;
			}
	  
	 
	
	/**
	 * Taken from the injected context; when no session is set there, the context returns null.
	 */
	public ISession getSession() {
		ISession session = eclipseContext.get(ISession.class);
		return session;
	}
	
		/**
	 * Creates nested tab sheets for every axis beyond the first two and a table for the innermost level.
	 * @param cellSet
	 * @param axisNo
	 * @return the tab sheet or the table layout
	 */
	public Component createTabSheet(final DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;
		// Recurses down the axes: with four axes the call for 4 builds a tab sheet over axis 3,
		// each of its tabs calls for 3 and builds a tab sheet over axis 2, and each of those calls
		// for 2 and gets a table over axes 0 and 1.
		if(axisNo != 2) {
			final Integer axis = axisNo - 1; 
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			// On a tab change, coordinateSystem is replaced by the stored snapshot of the
			// innermost selected tab, so it names the slice that tab shows.
			tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {
				
				@Override
				public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
					if(tabSheets.containsKey(event.getTabSheet())) {
						// reset the coordinate system
						getCoordinateSystem().clear();
						// get all parent components to get the index
						getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
					}
				}
				
				/**
				 * 
				 * @param tabsheet
				 * @return the coordinates of the selected tab
				 */
				private Collection<? extends Integer> getCoordinates(TabSheet tabsheet) {
					// Descends while the selected tab is itself a tab sheet; at the last level,
					// the selected tab's position indexes the snapshots stored for that sheet.
					if(!(tabsheet.getSelectedTab() instanceof TabSheet)) {
						int index = tabsheet.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
						return tabSheets.get(tabsheet).get(index);
					} else {
						return getCoordinates((TabSheet)tabsheet.getSelectedTab());
					}
				}
			});
			tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());
			DerivedAxis tabAxis = cellSet.getAxes().get(axis); 
			int tabNo = 0;
			for (DerivedPosition column: tabAxis.getPositions()) {
				// Joins the translated captions of all members of a position, for example "Food /
				// Dairy".
				String title = null;
				for (DerivedMember member : column.getMembers()) {
					if(title==null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title = title + " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
				}
				// The snapshot is a copy, so later set calls do not alter it; with three axes, tab
				// 1 stores [0, 0, 1].
				getCoordinateSystem().set(axis, tabNo);
				tabSheets.get(tabsheet).add(new ArrayList<Integer>(getCoordinateSystem()));
				// The recursion reads the coordinateSystem just set, so the child's tables are
				// built for this tab.
				component = createTabSheet(cellSet, axis);
				if(component!=null) {
					component.setCaption(title);
					tabsheet.addComponent(component);
					if(component instanceof CellSetFilterTable) {
						tabsheet.addComponent((CellSetFilterTable)component);
					}
				}
				tabNo++;
			}
			// After the loop the method returns the tab sheet, not the last child.
			component = tabsheet;
		} else {
			component =  createTable(cellSet); 
		}
		return component;
	}

	
	/**
	 * 
	 * @param cellSet
	 * @return the layout containing the table
	 */
	public Component createTable(final DerivedCellSet cellSet) {
		// Builds one selectable single-row table with the shared filter decorator and a hidden
		// filter bar, wraps it in a layout and wires listeners that send selections and save
		// column settings.
		final CellSetFilterTable table = new CellSetFilterTable();
		// Remembered for receiveEvent, which handles REFRESH only in this UI.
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
		// Added before filling, so setFocus, dataRefresh and the background refill reach it.
		tables.add(table);

		// Filled for the tab that createTabSheet has just set in coordinateSystem.
		initTableData(table, cellSet); 
		
 								
		table.addValueChangeListener(new Property.ValueChangeListener() {
			
			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				log.debug("valueChange {}", event);
				Object value = table.getValue();
				// Stays -1 unless the value is an Integer or a one-element collection holding one;
				// null, empty or multi-row values count as no selection.
				int selection = -1;
				if (value instanceof Integer) {
					selection = ((Integer)value).intValue();
				} else if(value instanceof Collection<?>) {
					if(((Collection<?>)value).size()==1) {
						value = ((Collection<?>)value).iterator().next();
						if(value instanceof Integer) {
							selection = ((Integer)value).intValue();
						}
					}
				}
				
				// Row ids are indices into this key list, so row 3 selects the key at position 3.
				List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__ProductCategory__ID__");
 
  				// A selected row stores its id in the perspective and broadcasts it, tagged with
  				// this table as sender so the view ignores its own echo.
  				if (selection != -1 && !primaryListKeys.isEmpty()) {
	 					MPart part = getPart();
	 					Object idObj = primaryListKeys.get(selection);
	 					SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.ProductCategory.id",idObj);
						EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.ProductCategory.id","net.pelnono.sample.foodmart.tables.ProductCategory");
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
						log.debug("sendEvent from Valuechange {}", evnt);
						eventDispatcher.sendEvent(evnt);
	 
  						// Every other primary alias with keys is stored and sent as well, using
  						// its key at the same row index.
  						for (String alias : datamartInstance.getPrimaryList().keySet()) {		
  							if(!"__ProductCategory__ID__".equals(alias) && !datamartInstance.getPrimaryListKeys(alias).isEmpty()) {	
   								 	
 									String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName()+"."+datamartInstance.getPrimaryList().get(alias).getAttributeName();
		 							evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),EventDispatcherEvent.EventDispatcherCommand.SELECT,attribute, "net.pelnono.sample.foodmart.tables.ProductCategory");
		 							idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
		 							SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
		 							evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
		 							log.debug("sendEvent from Valuechange {}", evnt);
		 	 						eventDispatcher.sendEvent(evnt);																
	  							}
  						}
						
 					
 				} else {
 	 					// Without a row selection a deselect is sent only when there are no keys
 	 					// or an earlier selection was stored.
 	 					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), "net.pelnono.sample.foodmart.entities.ProductCategory.id");
 	 					if (primaryListKeys.isEmpty() || idSelectedObj != null) {
 		 					MPart part = getPart();
 		 					Object idObj1 = idSelectedObj;
		 					Object idObj = null;
		 					// The value sent takes the type of the earlier selection: "xxx" for a
		 					// String or UUIDHist, -1 for an Integer, null otherwise.
		 					if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
		 						idObj = "xxx";
		 					}
		 					if (idObj1 instanceof Integer) {
				 					idObj = -1;
		 					}
 	 						SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.ProductCategory.id",idObj);
 	 						EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.ProductCategory.id","net.pelnono.sample.foodmart.tables.ProductCategory");
							evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
							log.debug("sendDeselectEvent {}", evnt);
							eventDispatcher.sendEvent(evnt);
	 						 
	 						for (String alias : datamartInstance.getPrimaryList().keySet()) {							
 	 							if(!"__ProductCategory__ID__".equals(alias) && !datamartInstance.getPrimaryListKeys(alias).isEmpty()) {									
	 		 							String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName()+"."+datamartInstance.getPrimaryList().get(alias).getAttributeName();
	 		 							evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),EventDispatcherEvent.EventDispatcherCommand.SELECT,attribute, "net.pelnono.sample.foodmart.tables.ProductCategory");
	 		 							// For the other aliases the value's type follows their
	 		 							// first key.
	 		 							idObj1 = datamartInstance.getPrimaryListKeys(alias).get(0);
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
				SelectionStore.dumpSelectionOfPerspective(getPart());				
			}
		});					
			
		
		// The key is "<enclosing class name>.<column>.collapsed"; getEnclosingClass turns the
		// anonymous listener into ProductCategoryTable, matching the key
		// tableSettingsByUserProperties reads.
		table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {
				@Override
				public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent event) {
					Object columnId = event.getPropertyId();
					Object source = event.getSource();
					String propertyKey = this.getClass().getEnclosingClass().getCanonicalName()
							+ "." + columnId.toString() + ".collapsed";
					if(source instanceof CustomTable) {
						// Collapsing stores "true" and expanding removes the key, because the
						// reader checks only whether a value is present.
						if (((CustomTable) source).isColumnCollapsed(columnId)) {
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
				// Saves a map from position to column id; the cast requires Integer column ids and
				// throws ClassCastException for any other type.
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + ".columns";
				if(source instanceof CellSetFilterTable) {
					Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
					Object[] visibleColumns = ((CellSetFilterTable)source).getVisibleColumns();
					// Visible columns [2, 0, 1] are stored as {0:2, 1:0, 2:1}.
					for (int i = 0; i < visibleColumns.length; i++) {
						Object visibleColumnKey = visibleColumns[i];
						visibleColumnsPositions.put(i,(Integer)visibleColumnKey);
					}
					if(visibleColumns!=null) {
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
				
				// Widths are stored as strings under "<class>.<column>.width" and parsed back when
				// settings are applied.
				user.addToProperties(
						this.getClass().getEnclosingClass().getCanonicalName() + "."
								+ columnId.toString() + ".width", String.valueOf(width));
			}
		});
		table.setImmediate(true);

		return tableLayout;
	}

	/**
	 * initializes a table using a DerivedCellSet
	 * @param table
	 * @param cellSet
	 */
	public void initTableData(final CellSetFilterTable table, final DerivedCellSet cellSet) {
								// The ID column's lookup is recreated with the current locale each
								// time and marked to collapse.
								attributeLookupMap.put("__PRODUCTCATEGORY__ID__", new PropertyLookup(themeResourceService,dslMetadataService, blobService,user.getLocale()).setCollapseColumn(true));
										
		log.debug("initTableData");
		// A new container replaces the field each time, so dataSourceContainer holds the container
		// of the last table filled, which dataRefresh and localeChanged use.
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext,attributeLookupMap, cellSet, coordinateSystem, false);		
 	
		table.setContainerDataSource(dataSourceContainer);
		dataSourceContainer.addExtras(table);
		// Saved settings are applied after the data source is set, because the visible columns
		// exist only then.
		tableSettingsByUserProperties(table);
		
	}
	
	/**
	 * Selects and scrolls to the row of the id stored in the perspective, or sends deselect events
	 * when there are no keys.
	 */
	public void manageSelection(final CellSetFilterTable table) {
				List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__ProductCategory__ID__");
		MPart part = getPart();
 		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.ProductCategory.id");
		if (idSelectedObj != null && !primaryListKeys.isEmpty()) {
			// The row id equals the key's index in the primary key list.
			int index = primaryListKeys.indexOf(idSelectedObj);
			if(index >= 0 && table.getItemIds().size() > 0) {
					if (table.containsId(index)) {
						table.setValue(index);
						int pl = table.getPageLength();
						// Puts the row near the middle of the page: index 40 with page length 15
						// starts the page at 33; index 7 gives 0 and the page stays at the top.
						int newIndex = index - pl / 2;
						if (newIndex > 0) {
							table.setCurrentPageFirstItemIndex(newIndex);
						}
					}
					table.sanitizeSelection();
				}
		} else if(primaryListKeys.isEmpty() || idSelectedObj!=null){
				Object idObj1 = idSelectedObj;
 				Object idObj = null;
 				if(idObj1 instanceof String || idObj1 instanceof UUIDHist) {
 					idObj = "xxx";					
 				}
				if (idObj1 instanceof Integer) {
 					idObj = -1;
 				}										
 				SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.ProductCategory.id",idObj);
  				EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.ProductCategory.id","net.pelnono.sample.foodmart.tables.ProductCategory");
				evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
				log.debug("sendDeselectEvent {}", evnt);
				eventDispatcher.sendEvent(evnt);
				for (String alias : datamartInstance.getPrimaryList().keySet()) {
					List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
					if(!"__ProductCategory__ID__".equals(alias) && !pLKs.isEmpty()) {
							DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
							String attribute = pL4alias.getEntityName()+"."+pL4alias.getAttributeName();
							evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),EventDispatcherEvent.EventDispatcherCommand.SELECT,attribute, "net.pelnono.sample.foodmart.tables.ProductCategory");
						
							idObj1 = pLKs.get(0);
							idObj = null;
							if(idObj1 instanceof String || idObj1 instanceof UUIDHist) {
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
	
	/**
	 * Reapplies saved column order, widths and collapse state; a stored order whose size differs
	 * from the visible columns, or that the table rejects, is replaced by the current order.
	 */
	public void tableSettingsByUserProperties(CellSetFilterTable table) {
								Map<Object, Integer> visibleColumnsMap = user.getColumnUtil()
				.getVisibleColumns(this.getClass().getCanonicalName() +".columns");
		// check the visible columns to reflect differences in number or positions
		if(visibleColumnsMap!=null) {
			boolean modifiedVisibleColumns = false;
			// True until the sizes match, so a column count that changed since saving rewrites the
			// stored positions.
			boolean resetStoredPositions = true;
			Set<Object> keySet = visibleColumnsMap.keySet();
			if(keySet.size()==table.getVisibleColumns().length){
				resetStoredPositions = false;
				for (Object visibleColumnKey : keySet) {
					Integer colHash = visibleColumnsMap.get(visibleColumnKey);
					// Any entry that maps a position to a different column means the saved order
					// is not the default, so it is applied.
					if(!((Integer)visibleColumnKey).equals(colHash)) {
						modifiedVisibleColumns = true;
						break;
					}
				}
				if (modifiedVisibleColumns) {
					try {
						Object[] visibleColumns = visibleColumnsMap.values().toArray();
						table.setVisibleColumns(visibleColumns);
 					} catch (java.lang.IllegalArgumentException e) {
						log.error("tableSettingsByUserProperties: exception ignored", e);
						resetStoredPositions = true;
					}
				}
			}
			if(resetStoredPositions) {
				// store the current column order as the new positions
				log.debug("resetStoredPositions for table {})", this.getClass().getCanonicalName());
				Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
				Object[] visibleColumns = table.getVisibleColumns();
				for(int i=0; i< visibleColumns.length;i++) {
					// Stores the identity map, for example {0:0, 1:1, 2:2} for three columns,
					// which the next check treats as unchanged.
					visibleColumnsPositions.put(i , i);
				}
				user.addToProperties(this.getClass().getCanonicalName() +".columns", visibleColumnsPositions);
			}
			
			
		}
		
		for (Object visibleId : table.getVisibleColumns()) {
			String widthStr = user.getColumnUtil().getColumnWidth(
					this.getClass().getCanonicalName() + "."
							+ visibleId.toString() + ".width");
			if(widthStr!=null) {
				// A non-numeric width throws NumberFormatException, a subclass of
				// IllegalArgumentException, so it is logged and that column keeps its width.
				try {
					int width = Integer.parseInt(widthStr);
					table.setColumnWidth(visibleId, width);
				} catch (java.lang.IllegalArgumentException e) {
					log.debug("widthStr: {}", widthStr);
					log.error("tableSettingsByUserProperties: exception ignored", e);
				}
			}
		}
		// Checks every container property, hidden or not; only the presence of a saved value
		// collapses the column.
		for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
			String collapsedColumn = user.getColumnUtil().getColumnCollapsed(
					this.getClass().getCanonicalName() + "." + propertyId
							+ ".collapsed");
			try {
				if (collapsedColumn != null) {
					table.setColumnCollapsed(propertyId, true);
				}
			} catch (java.lang.IllegalArgumentException e) {
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'", collapsedColumn, e );
			}
		}
	}
	/**
	 * Tries to update the existing container with a new limited fetch and rebuilds through
	 * renderData when that fails; selection is then restored on each table.
	 */
	public void dataRefresh() {
		try {
 			
			// UI is null in case of a non UI Thread
			if(UI.getCurrent()==null) {
				for(CellSetFilterTable table : tables) {
					// take the UI of the first table
					UI.setCurrent(table.getUI());
					break;
				}
			}
			// This limited fetch also counts in limitedFetches, so a background refill still
			// running is discarded.
			if ((dataSourceContainer == null) || (!dataSourceContainer.updateContainer(getCellSet(true)))) {
				// full refresh required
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
					 * Requires at least one counted filter: mandatory non-ID filters must all have
					 * data, and ID filters count once their SQL is set.
					 */
					public boolean renderAllowed() {
		if (getSelectById()) {
			boolean allOptionalOrSet = true;
			int cnt = 0;
			for (DatamartFilter filter : datamartInstance.getFilters()) {
				if (!filter.isOptional() && filter.getType() != DatamartFilter.FilterType.BY_ID && filter.getType() != DatamartFilter.FilterType.BY_HISTUUID) {
					cnt++;
					if (filter.getSelectedData().isEmpty()) {
						allOptionalOrSet = false;
					}
				} else if ((filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) && !filter.getSql().isEmpty()) {
					cnt++;
					allOptionalOrSet = true;
				}
			}
			return allOptionalOrSet && cnt > 0;
		}
				// With getSelectById false, rendering is always allowed.
				return true;
	}
	 

	/**
	 * Method to update components after locale changed.
	 */
	@Override
	public void localeChanged(Locale locale) {
		// The locale is passed to the decorator, tables, lookups and current container before the
		// header label is translated again.
		if(initDone) {
			tableFilterDecorator.setLocale(locale);
			for(CellSetFilterTable table : tables) {
				table.setLocale(locale);
			}			
			for (String key : attributeLookupMap.keySet()) {
				attributeLookupMap.get(key).setLocale(locale);
			}
			if(dataSourceContainer!=null) {
				dataSourceContainer.setLocale(locale);
			}
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "ProductCategory"));
		}
	}

	/**
	 * Method to receive event from other reports.
	 * 
	 * @param event
	 */
	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		// SELECT events from other senders in the same perspective pass on to the filter
		// generator, which decides whether the data must be rendered again.
		String topic = event.getTopic();
		switch (event.getCommand()) {
			case SELECT :
				MPerspective perspective = eclipseContext.get(MPerspective.class);
				if (perspective != null) {
					// The active part's transient data may hold a list of accepted senders;
					// without one, every sender is accepted.
					ArrayList<String> allowedSenderParts = (ArrayList<String>) eclipseContext
							.getActive(MPart.class).getTransientData()
							.get("accepted_senders");
					// Events sent by this table are skipped, so its own selections cause no loop.
					if (((event.getPerspective() == null) || (perspective == null)
							|| event.getPerspective().equals(perspective)) && (((allowedSenderParts == null) || allowedSenderParts.contains(event.getSender())) || (allowedSenderParts == null)) && !event.getSender().equals("net.pelnono.sample.foodmart.tables.ProductCategory")) {
						if (filterGenerator.selectItem(event, getSelectById())) {
							log.debug("case SELECT - sender:{}", event.getSender());
							renderData();
						}
					}
				}
				break;
			case REFRESH :
				// REFRESH applies only in the UI that built the tables and only for the
				// ProductCategory entity; the cache is cleared so the refresh reads new data.
				if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.ProductCategory") && UI.getCurrent()==parentUi) {
					if (topic.equals("net.pelnono.sample.foodmart.entities.ProductCategory")) {
						datamartInstance.clearCache();
						dataRefresh();
					}
				}				
				break;
			case SAVE :
			case DELETE :
				if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.ProductCategory")) {
					if (topic.equals("net.pelnono.sample.foodmart.entities.ProductCategory")) {
						datamartInstance.clearCache();
						// After the cache is cleared, a save or delete refreshes only when the
						// affected id is among the datamart's results.
						if(datamartInstance.contains(event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID))) {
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
		// A changed filter broadcasts its selected data under the filter's name; a null filter
		// only refreshes.
		if(changedFilter != null) {
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective, EventDispatcherEvent.EventDispatcherCommand.SELECT, changedFilter.getName(),
					"net.pelnono.sample.foodmart.tables.ProductCategory");
			evnt.addData(changedFilter.getSelectedData());
			log.debug("sendEvent for filterchange {}", evnt);
			eventDispatcher.sendEvent(evnt);
		}
		// Refreshes in every case, so the table follows the new filter values.
		dataRefresh();
	}

	/**
	 * lastRefresh is read and set only through this pair of accessors.
	 */
	protected long getLastRefresh() {
		return lastRefresh;
	}
	
	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}
 
}
