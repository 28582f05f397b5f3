/*
 * Shows the results of an EDIOrderHeaderDatamart as filterable tables, nested inside one tab sheet
 * per extra axis of the cell set, and keeps the row selection in step with the rest of the
 * perspective. createView builds the layout, datamart and filter generator; activate then
 * registers the view as listener on that generator, so createView must have run before it.
 * createComponents first makes a limited fetch, builds the tab sheets and tables from it, and may
 * start a thread that later swaps in the full result. Row selections are written to the
 * perspective's SelectionStore and sent as SELECT events. Incoming events, filter changes and
 * locale changes refetch or restyle the same tables. The shared state is the coordinate list, the
 * table list, the last data container and the limited-fetch counter.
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

import net.pelnono.sample.foodmart.datamarts.EDIOrderHeaderDatamart;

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

/*S
* This class renders a multiple table datamart
* tabels are part of a configurable tab sheet
E*/
@SuppressWarnings("restriction")
public class EDIOrderHeaderTable extends AbstractHybridVaaclipseView implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table,
		IDatamartFilterGenerator.FilterChangeListener {
	/**
	 * The logger name is this class name with a "tables." prefix, so its output can be set apart
	 * from other loggers of the same class.
	 */
	private static Logger log = LoggerFactory.getLogger("tables." + EDIOrderHeaderTable.class.getName());
	/**
	 * Set only at the end of createView; localeChanged does nothing before that.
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
	 * Holds one position index per cell set axis. It is filled with zeros in createComponents,
	 * changed in place while tab sheets are built and when a tab is selected, and handed to each
	 * new data container in initTableData.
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
	private EDIOrderHeaderDatamart datamartInstance;
	private IDatamartFilterGenerator filterGenerator;
	/**
	 * Copied from the datamart after every fetch; createComponents reads it to decide whether a
	 * full background fetch is still needed.
	 */
	private boolean moreToLoad = false;
	/**
	 * The root tab sheet or table layout in the data area. It is removed before a new one is
	 * added, so the area holds at most one of them.
	 */
	private Component dataComponent;
	private boolean mustRefresh = false;
	/**
	 * Maps attribute keys to lookups used by the data container; initTableData puts the collapsed
	 * id column lookup in on every call.
	 */
	private HashMap<String, PropertyLookup> attributeLookupMap;
	/**
	 * For each tab sheet, one copy of the coordinate list per tab, in tab order. The tab change
	 * listener uses these copies to restore coordinateSystem for the selected tab.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
    /**
     * Only the container made by the latest initTableData call is kept here; dataRefresh tries to
     * update this one in place.
     */
    private CellSetIndexedContainer dataSourceContainer;
	/**
	 * Set to null before each fetch, so a fetch that returns no cell set leaves no container
	 * behind.
	 */
	private OperativeDtoContainer operativeDtoContainer;
	/**
	 * Every table made by createTable since the last clear in createComponents; setFocus,
	 * refreshes and locale changes go over this list.
	 */
	private ArrayList<CellSetFilterTable> tables;
	// Counts the limited fetches, so that a background fetch fills the tables only while no later one has replaced their data.
	private int limitedFetches;
	@Inject
	private IPresentationEngine renderingEngine;
	@Inject
	private IThemeResourceService themeResourceService;
	/**
	 * One decorator is shared by all tables, so a single locale change in localeChanged reaches
	 * all their filter bars.
	 */
	private  TableFilterDecorator tableFilterDecorator;

 	/**
 	 * Only passes its arguments to the base view; the fields are set later in createView and by
 	 * injection.
 	 */
 	@Inject
	public EDIOrderHeaderTable(VerticalLayout parent, IEclipseContext context, MApplication app) {
 		super(parent, context, app);
 	}
 
	/**
	 * Returns the live list rather than a copy, so callers see every later clear and set.
	 */
	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Synchronized because the background thread started by createComponents also calls it. Only
	 * limited fetches raise the counter, so a full fetch never makes itself stale. The container
	 * and the more-to-load flag are refreshed on every call, and a null result means no data was
	 * returned.
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		if (limited) {
			limitedFetches++;
		}
		operativeDtoContainer = null;
		DerivedCellSet cellSet = datamartInstance.getResults(limited, getTaskOperativeDtoClass(), getTaskInitialOperativeDtos());
		moreToLoad = datamartInstance.isMoreToLoad();
		if (cellSet != null) {
			operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		return cellSet;
	}

    /**
     * Does nothing when no table exists yet; otherwise only the first table in the list gets
     * focus.
     */
    @Focus
    public void setFocus() {
    	if(tables != null && !tables.isEmpty()) {
    		tables.get(0).focus();
    	}
   	}

    /**
     * initView comes first; the listener registrations below use filterGenerator, which createView
     * creates.
     */
    @PostConstruct
 	public void activate() {
 		super.initView();
  		user.addUserLocaleListener(this);
  		eventDispatcher.addEventReceiver(this);
       	filterGenerator.addFilterChangeListener(this);
 	}

 	/**
 	 * Is called from the framework to dispose the view.
 	 */
 	@PreDestroy
  	public void deactivate() {
       	// Removes the three registrations made in activate before the base class tears the view
       	// down.
       	user.removeUserLocaleListener(this);
      	eventDispatcher.removeEventReceiver(this);
      	filterGenerator.removeFilterChangeListener(this);
 		super.destroyView();
 	}

	public void createView(VerticalLayout parent) {
 	    // Publishes this view as the IE4Table in its context so other code can find it there.
 	    getContext().set(IE4Table.class, this);
		tables = new ArrayList<CellSetFilterTable>();
		// The decorator takes the user's locale as it is now; later changes arrive through
		// localeChanged.
		tableFilterDecorator = new TableFilterDecorator(dslMetadataService, user.getLocale());
    	tableFilterDecorator.setTextChangeTimeout(500);
		parent.setPrimaryStyleName("osbp");
 		parent.setId("parent");
 		parent.setSizeFull();
 		layoutManager = new ViewLayoutManager();
       	layoutManager.init(parent);
		this.parent = parent;
  		datamartInstance = new EDIOrderHeaderDatamart();
		datamartInstance.setUser(user);
		// The filter generator is bound to this datamart and context. createUIFilters then places
		// the filter widgets through the layout manager before any data is shown.
		filterGenerator = new DatamartFilterGenerator(datamartInstance,getContext(),false,10);
		filterGenerator.createUIFilters(layoutManager);
 		// These collections start empty here and are cleared or filled by createComponents and
 		// createTabSheet.
 		coordinateSystem = new ArrayList<Integer>();
 		attributeLookupMap = new HashMap<String, PropertyLookup>();
 		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
  		initDone = true;
	}

	/**
	 * Fills selection-by-id filters from the perspective's stored selection, makes a limited
	 * fetch, rebuilds the data area from it, and may start a full fetch in the background.
	 */
	public void createComponents() {
		boolean render = false;
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		// lastindex is only used when getSelectById returns true, which excludes the last filter;
		// getSelectById returns false here, so only filters flagged isSelectbyid pass the check.
		int lastindex = filters.size() - 1;
		for (DatamartFilter filter : datamartInstance.getFilters()) {
			if (filter.isSelectbyid() || (getSelectById() && (filters.lastIndexOf(filter) != lastindex))) {
				if (filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
					for (DatamartPrimary primary : datamartInstance.getPrimaryList().values()) {
						// The filter is matched to a primary whose qualified entity name ends in a
						// dot plus the filter's entity name, so a short name like Store matches
						// foodmart.entities.Store but not foodmart.entities.SubStore.
						if (primary.getEntityName()
								.endsWith("." + filter.getEntityName())) {
							
							// The SQL is cleared first, so the filter stays empty when nothing is
							// stored under this key.
							filter.setSql("");
							String key = primary.getEntityName() + "." + primary.getAttributeName();
							Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), key);
							if (idSelectedObj != null) {
								if (idSelectedObj instanceof Integer) {
									filter.setSql(((Integer) idSelectedObj).toString());
								} else if (idSelectedObj instanceof String) {
									// Strings are quoted with any single quote doubled, so O'Neil
									// becomes 'O''Neil'; a UUIDHist id is quoted the same way, and
									// Integers are inserted bare.
									filter.setSql("'" + ((String) idSelectedObj).replace("'", "''") + "'");
								} else if (idSelectedObj instanceof UUIDHist) {
									filter.setSql("'" + String.valueOf(((UUIDHist) idSelectedObj).id).replace("'", "''") + "'");
								} else {
									filter.setSql("");
								}
								// Set for any stored value, even one of an unknown type that left
								// the SQL empty.
								render = true;
							}
						}
					}
				}
			}
		}
		// renderAllowed returns true while getSelectById is false, so this branch is taken on
		// every call here.
		if (render || renderAllowed()) {
			DerivedCellSet cellSet = getCellSet(true);
 			// Shows the translated security message and returns before the data area is cleared,
 			// so any earlier tables stay on screen.
 			if (cellSet == null) {
				promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"),
						layoutManager.getDataArea());
				return;
			}
 			layoutManager.getDataArea().removeAllComponents();
 			getCoordinateSystem().clear();
			tables.clear();
			if (cellSet != null) {
				if (moreToLoad) {
					// The UI and the fetch number are captured now. The thread loads the full
					// result off the UI thread and applies it only if no later limited fetch has
					// happened. Example: this fetch raises the counter to 3; a filter change runs
					// dataRefresh, which raises it to 4; when the full fetch finishes, 3 is not 4,
					// so its data is dropped.
					final UI fetchUi = UI.getCurrent();
					final int fetchNo = limitedFetches;
					Runnable backgroundFetch = new Runnable() {
						@Override
						public void run() {
							DerivedCellSet cellSetAll = getCellSet(false);
							fetchUi.access(new Runnable() {
								
								@Override
								public void run() {
									if (fetchNo != limitedFetches) {
										return;
									}
									for (CellSetFilterTable table : tables) {
										initTableData(table, cellSetAll);
										manageSelection(table);
						    			filterGenerator.addFilterChangeListener(EDIOrderHeaderTable.this);
									}
								}
							});
						}
					};
					new Thread(backgroundFetch).start();
					moreToLoad = false;
				} else {
					// With all rows already loaded, the filter listener is registered now;
					// otherwise the background task registers it after filling the tables.
					filterGenerator.addFilterChangeListener(this);
				}
				// One zero per axis, so the set(axis, ...) calls in createTabSheet find a valid
				// index.
				for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
					getCoordinateSystem().add(0);
				}
				if (dataComponent != null) {
					layoutManager.getDataArea().removeComponent(dataComponent);
					dataComponent = null;
				}
				// Below two axes no table can be built; the data area stays empty after the log
				// entry.
				if (cellSet.getAxes().size() < 2) {
 					log.error("at least 2 axes from referenced datamart EDIOrderHeader are needed to render EDIOrderHeader");
					return;
				}
				// The axis count is passed as the number of axes still to lay out. For example, 3
				// axes give one tab sheet over axis 2, with one table under each tab.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
				if (dataComponent != null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					layoutManager.getDataArea().addComponent(dataComponent);
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1.0f);
 					// Runs after the new component is attached and selects row 0 of every table
 					// whenever the id primary list has keys; sanitizeSelection follows each
 					// setValue.
 					UI.getCurrent().access(new Runnable() {
						
						@Override
						public void run() {
							for (CellSetFilterTable table : tables) {
				   				List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__EDIOrderHeader__ID__");
								if (!primaryListKeys.isEmpty()) {
									// init selection
									table.setValue(0);
									table.sanitizeSelection();
								}
							}
						}
					});
				} 
 			} else {
				log.error("referenced datamart EDIOrderHeader generates no results");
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
	 * A constant false, which turns off the select-by-id paths in createComponents and
	 * renderAllowed and is passed on to filterGenerator.selectItem.
	 */
	private boolean getSelectById() {
		return false;
	}

	public ISession getSession(){
		// Taken from the injected context on each call, so it reflects whatever ISession is set
		// there at the time.
		ISession session =  eclipseContext.get(ISession.class);
		return session;
	}
	
	/**
	 * Works recursively: axisNo is the number of axes not yet laid out. At 2 it returns a table;
	 * above 2 it makes a tab sheet over axis axisNo-1 and recurses once per tab. Callers must pass
	 * at least 2; createComponents returns earlier for fewer axes.
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;
		if (axisNo != 2) {
			Integer axis = axisNo - 1;
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {
				public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
					// Only sheets built here are handled. The coordinate list is replaced by the
					// copy stored for the selected tab, going down through nested sheets to the
					// innermost selected tab.
					if (tabSheets.containsKey(event.getTabSheet())) {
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
			// Registered before the tabs are built, so nested sheets made in the recursion get
			// their own entries.
			tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;
			for (DerivedPosition column : tabAxis.getPositions()) {
				String title = null;
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						// A tab title joins the translated captions of the position's members with
						// " / ", so captions North and Food give "North / Food".
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title = title + " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
				}
				// The shared list is changed in place and then copied, so each tab keeps its own
				// coordinates while the next tab changes the list.
				getCoordinateSystem().set(axis, tabNo);
				tabSheets.get(tabsheet).add(new ArrayList<Integer>(getCoordinateSystem()));
				// axis is axisNo minus one, so each level of recursion uses up one axis.
				component = createTabSheet(cellSet, axis);
				if (component != null) {
					component.setCaption(title);
					tabsheet.addComponent(component);
					if(component instanceof CellSetFilterTable) {
						tabsheet.addComponent((CellSetFilterTable)component);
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
	 * Builds one single-select table inside a vertical layout and returns the layout. The table is
	 * added to the tables list, filled, and given listeners that publish selections and save
	 * column settings to the user's properties.
	 */
	public Component createTable(DerivedCellSet cellSet) {
		final CellSetFilterTable table = new CellSetFilterTable();
 		// Remembers the UI the tables belong to; receiveEvent handles REFRESH only while that UI
 		// is current.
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
		tables.add(table);
		initTableData(table, cellSet);
  		// The selected item id is used as an index into the datamart's primary key lists. An
  		// Integer or a one-element collection gives that index; anything else gives -1.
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
				EventDispatcherEvent evnt = null;
		   		List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__EDIOrderHeader__ID__");
				// With a row selected, its id is stored in the perspective and sent as a SELECT
				// event. Then every other primary alias with keys sends its key at the same row
				// index.
				if (selection != -1 && !primaryListKeys.isEmpty()) {
		   			MPart part = getPart();
					Object idObj = primaryListKeys.get(selection);
					SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.EDIOrderHeader.id", idObj);
 					evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
							EventDispatcherEvent.EventDispatcherCommand.SELECT, 
		 					"net.pelnono.sample.foodmart.entities.EDIOrderHeader.id",
							"net.pelnono.sample.foodmart.tables.EDIOrderHeader");
 					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
 					log.debug("sendEvent from Valuechange {}", evnt);
					eventDispatcher.sendEvent(evnt);
					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						if (!"__EDIOrderHeader__ID__".equals(alias)) {
				   			List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
							if (!pLKs.isEmpty()) {
					   			DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
					 			String attribute = pL4alias.getEntityName() + "." + pL4alias.getAttributeName();
								evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
										EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
							 			"net.pelnono.sample.foodmart.tables.EDIOrderHeader");
								idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
								SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
								evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
								log.debug("sendEvent from Valuechange {}", evnt);
								eventDispatcher.sendEvent(evnt);
							}
						}
					}
				} else {
					// With no row selected, a deselect is sent only when there are no keys or an
					// id was stored before. The placeholder is "xxx" for a String or UUIDHist id,
					// -1 for an Integer, and null otherwise, so its type follows the type of the
					// previous id.
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(),
							"net.pelnono.sample.foodmart.entities.EDIOrderHeader.id");
					if (primaryListKeys.isEmpty() || idSelectedObj != null) {
			   			MPart part = getPart();
						Object idObj1 = idSelectedObj;
						Object idObj = null;
						if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
							idObj = "xxx";
						}
						if (idObj1 instanceof Integer) {
							idObj = -1;
						}
						SelectionStore.putSelectionToPerspectiveContext(part,
								"net.pelnono.sample.foodmart.entities.EDIOrderHeader.id", idObj);
 						evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
 								EventDispatcherEvent.EventDispatcherCommand.SELECT,
  								"net.pelnono.sample.foodmart.entities.EDIOrderHeader.id", 
								"net.pelnono.sample.foodmart.tables.EDIOrderHeader");
 						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
 						log.debug("sendDeselectEvent {}", evnt);
 						eventDispatcher.sendEvent(evnt);
 						for (String alias : datamartInstance.getPrimaryList().keySet()) {
 	 						if (!"__EDIOrderHeader__ID__".equals(alias)) {
 	 	 			   			List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
 	                            if (!pLKs.isEmpty()) {
 	     					   		DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias); 
	   	                           	String attribute = pL4alias.getEntityName() + "." + pL4alias.getAttributeName();
									evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
											EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
									 		"net.pelnono.sample.foodmart.tables.EDIOrderHeader");
 									// For the other aliases, the placeholder type follows the
 									// first key in that alias's list.
 									idObj1 = pLKs.get(0);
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
				}
  				// Called after every value change, whether or not any event was sent.
  				SelectionStore.dumpSelectionOfPerspective(getPart());
			}
		});
		table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {
			@Override
			public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent event) {
				Object columnId = event.getPropertyId();
			    Object source = event.getSource();
				// getEnclosingClass turns the anonymous listener back into this view's class, so
				// the key matches the one tableSettingsByUserProperties reads. A collapsed column
				// stores "true"; an expanded one has its entry removed.
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString()
						+ ".collapsed";
				if (source instanceof CustomTable) {
 					if(((CustomTable) source).isColumnCollapsed(columnId)){
						user.addToProperties(propertyKey, "true");
					} else {
						user.removeFromProperties(propertyKey);
					}
				}
			}
		});
		// Saves a map from each visible position to its column id. For example, visible columns
		// [2, 0, 1] are stored as {0=2, 1=0, 2=1}; the ids are cast to Integer.
		table.addColumnReorderListener(new CustomTable.ColumnReorderListener() {
			@Override
			public void columnReorder(CustomTable.ColumnReorderEvent event) {
			 	Object source = event.getSource();
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + ".columns";
				if (source instanceof CellSetFilterTable) {
		            Map<Object,Integer> visibleColumnsPositions = new HashMap<Object,Integer>();
     	 	   		Object[] visibleColumns = ((CellSetFilterTable) source).getVisibleColumns();
     	 	       	for(int i = 0; i < visibleColumns.length; i++) {
     	 	         	//prepare every column's hash code for persistence
     	 	     	   Object visibleColumnKey = visibleColumns[i];
     	 	       	   visibleColumnsPositions.put(i, (Integer)visibleColumnKey);
     	 	       	}
					if (visibleColumns != null) {
						log.debug("storePositions for table {}: {}", this.getClass().getCanonicalName(), visibleColumnsPositions);
						user.addToProperties(propertyKey, visibleColumnsPositions);
					}
					return;
				}
			}
		});
		table.addColumnResizeListener(new CustomTable.ColumnResizeListener() {
			@Override
			public void columnResize(CustomTable.ColumnResizeEvent event) {
				// The new width is saved as a string under a per-column key, which
				// tableSettingsByUserProperties parses back.
				int width = event.getCurrentWidth();
				Object columnId = event.getPropertyId();
				user.addToProperties(
						this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString() + ".width",
						String.valueOf(width));
			}
		});
		table.setImmediate(true);
		return tableLayout;
	}

	/**
	 * Each call makes a new container from the cell set and the current coordinates and puts it in
	 * place of the table's data source. It then reapplies the user's saved column order, widths
	 * and collapsed state.
	 */
	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {
 		attributeLookupMap.put("__EDIORDERHEADER__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		log.debug("initTableData");
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap, cellSet, coordinateSystem, false);
		table.setContainerDataSource(dataSourceContainer);
 		dataSourceContainer.addExtras(table);
 		tableSettingsByUserProperties(table);
	}

 	public void manageSelection(CellSetFilterTable table) {
 		// Restores the stored selection into the table, or publishes deselect placeholders when
 		// the datamart has no primary keys.
 		List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__EDIOrderHeader__ID__");
		MPart part = getPart();
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part,
				"net.pelnono.sample.foodmart.entities.EDIOrderHeader.id");
		if (idSelectedObj != null && !primaryListKeys.isEmpty()) {
			// The stored id is looked up by its position in the primary key list, and that
			// position doubles as the table item id.
			int index = primaryListKeys.indexOf(idSelectedObj);
			if (index >= 0 && table.getItemIds().size() > 0) {
				if (table.containsId(index)) {
 					// if the id is among the current table id's set as value
 					table.setValue(index);
					final int pl = table.getPageLength();
					// Scrolls so the selected row sits near the middle of the page. With page
					// length 15 and index 20 the first row shown becomes 13; index 5 gives -2, so
					// no scroll happens.
					int newIndex = index - pl / 2;
					if (newIndex > 0) {
						table.setCurrentPageFirstItemIndex(newIndex);
					}
				}
				// Called whenever the id was found and the table has rows, even if the table does
				// not contain that item.
				table.sanitizeSelection();
			}
		} else if (primaryListKeys.isEmpty() || idSelectedObj != null) {
 			Object idObj1 = idSelectedObj;
 			Object idObj = null;
			if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
				idObj = "xxx";
			}
			if (idObj1 instanceof Integer) {
				idObj = -1;
			}
			SelectionStore.putSelectionToPerspectiveContext(part,
					"net.pelnono.sample.foodmart.entities.EDIOrderHeader.id", idObj);
 			EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
 					EventDispatcherEvent.EventDispatcherCommand.SELECT,
  					"net.pelnono.sample.foodmart.entities.EDIOrderHeader.id", 
					"net.pelnono.sample.foodmart.tables.EDIOrderHeader");
 			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
 			log.debug("sendDeselectEvent {}", evnt);
 			eventDispatcher.sendEvent(evnt);
 			for (String alias : datamartInstance.getPrimaryList().keySet()) {
 				List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
 				if (!"__EDIOrderHeader__ID__".equals(alias) && !pLKs.isEmpty()) {
					DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias); 
	 	            String attribute = pL4alias.getEntityName() + "." + pL4alias.getAttributeName();
					evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
							EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
					 		"net.pelnono.sample.foodmart.tables.EDIOrderHeader");
 					idObj1 = pLKs.get(0);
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
	
	/**
	 * Applies the settings from properties of an authenticated user to the table columns.
	 * They are evaluated from the user.
	 *
	 * @param table
	 *            the table
	 */
    public void tableSettingsByUserProperties(CellSetFilterTable table) {
		// The stored map gives each visible position a column id. A map whose size differs from
		// the table's column count, or whose order cannot be applied, is replaced by the identity
		// order.
		Map<Object, Integer> visibleColumnsMap = user.getColumnUtil().getVisibleColumns(this.getClass().getCanonicalName() + ".columns");
		if (visibleColumnsMap != null) {
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;
			Set<Object> keySet = visibleColumnsMap.keySet();
			
			//the number of columns given in the table is used to detect a change
			if (keySet.size() == table.getVisibleColumns().length) {
				resetStoredPositions = false;
				//keys in the resulting map are the column positions, the values are the referenced column's hashcode
		    	//which is used as the visible column id. 
		    	for (Object visibleColumnKey : keySet) {
		    		Integer colHash = visibleColumnsMap.get(visibleColumnKey);
		    		// The identity map {0=0, 1=1, ...} means the default order and needs no
		    		// change. {0=0, 1=2, 2=1} differs at position 1, so the stored order is
		    		// applied.
		    		if(!((Integer) visibleColumnKey).equals(colHash)) {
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
			if(resetStoredPositions) {
	    		log.debug("resetStoredPositions for table {})", this.getClass().getCanonicalName());
	            Map<Object,Integer> visibleColumnsPositions = new HashMap<Object,Integer>();
	    		Object[] visibleColumns = table.getVisibleColumns();
	       		for(int i = 0; i < visibleColumns.length; i++) {
	         		//prepare every column's hash code for persistence
	       			visibleColumnsPositions.put(i, i);
	       		}
	        	user.addToProperties(this.getClass().getCanonicalName() + ".columns", visibleColumnsPositions);
			}
		}
		for (Object visibleId : table.getVisibleColumns()) {
			String widthStr = user.getColumnUtil().getColumnWidth(this.getClass().getCanonicalName() + "." + visibleId.toString() + ".width");
			if (widthStr != null) {
				try {
					// A width that is not a number raises NumberFormatException, which is an
					// IllegalArgumentException, so it is logged and that column keeps its width.
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch (IllegalArgumentException e) {
		    		log.debug("widthStr: {}", widthStr);
   		    		log.error("tableSettingsByUserProperties: exception ignored", e);
				}
			}
		}
		// Any stored value under a column's collapsed key collapses it; the content of the value
		// is not checked.
		for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
			String collapsedColumn = user.getColumnUtil()
					.getColumnCollapsed(this.getClass().getCanonicalName() + "." + propertyId + ".collapsed");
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
	 * Refresh the table if filter changes
	 *
	 */
	public void dataRefresh() {
		try {
 			// When no UI is bound to the thread, the first table's UI is borrowed so the update
 			// can reach the components.
 			if (UI.getCurrent() == null) {
				for (CellSetFilterTable table : tables) {
					UI.setCurrent(table.getUI());
					break;
				}
 			}
 			// Short-circuits: with no container, no fetch is made here and renderData runs.
 			// Otherwise the limited fetch raises the fetch counter, which makes any pending
 			// background full fetch stale.
 			if(dataSourceContainer == null || !dataSourceContainer.updateContainer(getCellSet(true))) {
				log.debug("cannot update container - full refresh");
				renderData();
			}
			for (CellSetFilterTable table : tables) {
				manageSelection(table);
			}
 		} catch(Exception e) {
	   		StringWriter sw = new StringWriter();
        	e.printStackTrace(new PrintWriter(sw));
        	String exceptionDetails = sw.toString();
    	    log.error("table data refresh:{}", exceptionDetails);
		}
	}

	/**
	 * With getSelectById false it returns true at once. Otherwise every mandatory non-id filter
	 * must have selected data, and at least one id filter with SQL or one mandatory filter must
	 * exist. For example, a single optional non-id filter gives a count of 0 and so false.
	 */
	public boolean renderAllowed() {
		if (getSelectById()) {
 			boolean allOptionalOrSet = true;
			int cnt = 0;
			for (DatamartFilter filter : datamartInstance.getFilters()) {
				if(filter.isOptional() || filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
					if (filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID)  {
						if(!filter.getSql().isEmpty()) {
			 				allOptionalOrSet = true;
							cnt++;
						}
					}
 				} else {
 					cnt ++;
					if(filter.getSelectedData().isEmpty()) {
						allOptionalOrSet = false;
					}
				}
			}
			if(allOptionalOrSet && cnt > 0) 
				return true;
		} else {
			return true;
		}
		return false;
	}

	public void localeChanged(Locale locale) {
		// Before createView has finished, none of the objects below exist.
		if (initDone) {
			tableFilterDecorator.setLocale(locale);
			for (CellSetFilterTable table : tables) {
				table.setLocale(locale);
			}
			for (String key : attributeLookupMap.keySet()) {
				attributeLookupMap.get(key).setLocale(locale);
			}
			if(dataSourceContainer != null) {
				dataSourceContainer.setLocale(locale);
			}
			// The view's label is retranslated with the new locale's language tag.
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "EDIOrderHeader"));
		}
	}

  	public void receiveEvent(EventDispatcherEvent event) {
		String topic = event.getTopic();
     	switch (event.getCommand()) {
		case SELECT:
			// A SELECT is handled only inside a perspective, from the same perspective or from
			// none, and only from senders listed in the active part's accepted_senders when that
			// list exists. It rerenders only when the filter generator accepts the selection.
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			if (perspective != null) {
 				MPart part = eclipseContext.getActive(MPart.class);
				@SuppressWarnings("unchecked")
				ArrayList<String> allowedSenderParts = (ArrayList<String>) part.getTransientData().get("accepted_senders");
				if ((event.getPerspective() == null || (perspective != null && event.getPerspective().equals(perspective))) && (allowedSenderParts == null || (allowedSenderParts.contains(event.getSender())) || (allowedSenderParts == null))) {
					//check for self change
					if(!event.getSender().equals("net.pelnono.sample.foodmart.tables.EDIOrderHeader")) {
						if(filterGenerator.selectItem(event, getSelectById())) {
							log.debug("case SELECT - sender:{}", event.getSender());
							renderData();
						}
					}
 				}
 			}
 			break;
		case REFRESH:
 			if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.EDIOrderHeader")) {
 	 			// Handled only on the UI that created the tables and only for the EDIOrderHeader
 	 			// entity topic; the cache is cleared so the refresh reads fresh data.
 	 			if (UI.getCurrent() == parentUi) {
					if (topic.equals("net.pelnono.sample.foodmart.entities.EDIOrderHeader")) {
						datamartInstance.clearCache();
						dataRefresh();
					}
				}
			}
			break;
		case SAVE:
		case DELETE:
 			if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.EDIOrderHeader")) {
				if (topic.equals("net.pelnono.sample.foodmart.entities.EDIOrderHeader")) {
					// The cache is cleared for every SAVE or DELETE on this topic; the view
					// refreshes only when the datamart holds the event's id.
					datamartInstance.clearCache();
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
 		// A non-null filter sends its selected data as a SELECT event under the filter's name. The
 		// view refreshes in both cases.
 		if (changedFilter != null) {
 			MPerspective perspective = eclipseContext.get(MPerspective.class);
  			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,
					EventDispatcherEvent.EventDispatcherCommand.SELECT, changedFilter.getName(),
					"net.pelnono.sample.foodmart.tables.EDIOrderHeader");
 			evnt.addData(changedFilter.getSelectedData());
 			log.debug("sendEvent for filterchange {}", evnt);
			eventDispatcher.sendEvent(evnt);
 		}
  		dataRefresh();
	}

	/**
	 * Only stored and returned here; no other code in this class reads it.
	 */
	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}
}
