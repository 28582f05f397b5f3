/*
 * Shows the SalesOrders datamart's cell set as filterable Vaadin tables inside an Eclipse e4 part,
 * adding nested tab sheets for every axis beyond the first two, and keeps row selection, filters
 * and user column settings in step with the rest of the perspective. createView builds the layout,
 * the datamart and its filter UI. createComponents then fetches a limited cell set, builds tabs
 * and tables, and starts a background thread that loads the remaining rows when more are pending.
 * Row selections go into the perspective's SelectionStore and out as SELECT events, while incoming
 * SELECT, REFRESH, SAVE and DELETE events and filter changes lead back to renderData or
 * dataRefresh. activate registers with filterGenerator, which is assigned only in createView, so
 * createView must have run by then.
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

import net.pelnono.sample.foodmart.datamarts.SalesOrdersDatamart;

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
public class SalesOrdersTable extends AbstractHybridVaaclipseView implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table, IDatamartFilterGenerator.FilterChangeListener {
	/**
	 * The logger category is the class name prefixed with "tables.", giving
	 * "tables.net.pelnono.sample.foodmart.tables.SalesOrdersTable".
	 */
	private static Logger log = LoggerFactory.getLogger("tables."+SalesOrdersTable.class.getName());

	/**
	 * Set as the last step of createView. localeChanged ignores locale changes until then, because
	 * the decorator, tables and lookup map it touches are not yet created.
	 */
	private boolean initDone = false;

	@SuppressWarnings("unused")
	private VerticalLayout parent;

	private UI parentUi;

	@Inject
	private IEclipseContext eclipseContext;

	@Inject
	private IUser user;
	
	@Inject
	private IEventDispatcher eventDispatcher;
			
	/**
	 * Holds one entry per cell-set axis: the selected position index on that axis. createTabSheet
	 * writes entries while building tabs, and the tab-change listener replaces the whole content
	 * with the coordinates recorded for the chosen tab. initTableData passes this live list to
	 * every new container.
	 */
	private ArrayList<Integer> coordinateSystem;
	private IViewLayoutManager layoutManager;
	
	@Inject
	private IDSLMetadataService dslMetadataService;
	
	@Inject
	private IBlobService blobService;

	private long lastRefresh = 0;
	private SalesOrdersDatamart datamartInstance;
	private IDatamartFilterGenerator filterGenerator;
	
	/**
	 * Copied from the datamart right after each fetch, so it describes the latest fetch.
	 * createComponents resets it to false once the background fetch has been started.
	 */
	private boolean moreToLoad = false;

	/**
	 * The root tab sheet or table layout currently placed in the data area. It is removed before a
	 * replacement is added.
	 */
	private Component dataComponent;
	private boolean mustRefresh = false;
	
	/**
	 * Keyed by column alias and refilled on every initTableData call. localeChanged pushes a new
	 * locale into each entry.
	 */
	private HashMap<String, PropertyLookup> attributeLookupMap;

	/**
	 * Maps each TabSheet to a list indexed by tab position. Each element is a copy of the
	 * coordinate system that was in effect when that tab's content was built.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
	/**
	 * Only the container of the most recently filled table is kept here. dataRefresh tries to
	 * update it in place before falling back to a full render.
	 */
	private CellSetIndexedContainer dataSourceContainer;
	/**
	 * Cleared before each fetch and set from the cell set only when the fetch returns one, so a
	 * null result leaves it null.
	 */
	private OperativeDtoContainer operativeDtoContainer;

	/**
	 * Holds every table built by the current render. createComponents clears it before rebuilding,
	 * and the background fetch, dataRefresh and localeChanged all iterate it.
	 */
	private ArrayList<CellSetFilterTable> tables;
	// Counts the limited fetches, so that a background fetch fills the tables only while no later one has replaced their data.
	private int limitedFetches;

	@Inject
	private IPresentationEngine renderingEngine;
	
	@Inject
	private IThemeResourceService themeResourceService;
	
	/**
	 * Shared by all tables. It is created in createView with the user's locale and a 500 ms
	 * text-change timeout, and localeChanged updates its locale.
	 */
	@SuppressWarnings("rawtypes")
	private TableFilterDecorator tableFilterDecorator;

	@Inject
	public SalesOrdersTable(VerticalLayout parent, IEclipseContext context,	MApplication app) {
		super(parent,context,app);
	}
	
	/**
	 * Returns the live list rather than a copy, so callers that clear or fill it change what later
	 * containers and tab listeners see.
	 */
	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Synchronized because both the UI thread and the background fetch thread call it. A limited
	 * fetch bumps limitedFetches so that an older background result can tell it has been
	 * superseded. Example: createComponents makes limited fetch 1 and starts the background load.
	 * If dataRefresh calls getCellSet(true) before that result is applied, the counter becomes 2
	 * and the pending background result is dropped.
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited){
 		if (limited) {
 			limitedFetches++;
 		}
 		operativeDtoContainer = null;
 		// Passes the limited flag together with the operative DTO class and initial DTOs provided
 		// by the inherited view.
 		DerivedCellSet cellSet = datamartInstance.getResults(limited,getTaskOperativeDtoClass(),getTaskInitialOperativeDtos());
 		moreToLoad = datamartInstance.isMoreToLoad();
 		if (cellSet!=null) {
 			operativeDtoContainer = cellSet.getOperativeDtoContainer();
 		}
		return cellSet;
	}

	/**
	 * Gives focus to the first table only, and does nothing when no table has been built.
	 */
	@Focus
	public void setFocus() {
		if (tables!=null && !tables.isEmpty()) {
			tables.get(0).focus();
		}
	}

	/**
	 * Runs the base view setup first, then registers for locale, dispatcher and filter-change
	 * callbacks. deactivate removes the same three before tearing the view down.
	 */
	@PostConstruct
	public void activate() {
		super.initView();
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
		filterGenerator.addFilterChangeListener(this);
	}

	@PreDestroy
	public void deactivate() {
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		filterGenerator.removeFilterChangeListener(this);
		super.destroyView();
	}

	/**
	 * Order matters here. The layout manager is initialised on parent before the filter generator
	 * places its UI filters into it, and the datamart is created and given the user before the
	 * generator that wraps it. initDone is set last so locale changes apply only to a fully built
	 * view.
	 */
	public void createView(final VerticalLayout parent) {
		getContext().set(IE4Table.class, this);
		tables = new ArrayList<CellSetFilterTable>();
		tableFilterDecorator = new TableFilterDecorator(dslMetadataService,user.getLocale());
		tableFilterDecorator.setTextChangeTimeout(500);
		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();
		layoutManager=new ViewLayoutManager();
		layoutManager.init(parent);
		this.parent = parent;
		datamartInstance = new SalesOrdersDatamart();
		datamartInstance.setUser(user);
		filterGenerator = new DatamartFilterGenerator(datamartInstance, getContext(), false, 10);
		filterGenerator.createUIFilters(layoutManager);
		coordinateSystem = new ArrayList<Integer>();
		attributeLookupMap = new HashMap<String,PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
		initDone = true;
	}
	
	/**
	 * Applies id selections taken from the perspective to by-id filters, then fetches a limited
	 * cell set and rebuilds the data area. Because getSelectById returns false, only filters
	 * flagged selectbyid take part in this first loop.
	 */
	public void createComponents() {
		boolean render = false;
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		int lastindex = filters.size()-1;
		for (DatamartFilter filter : datamartInstance.getFilters()) {
			if (filter.isSelectbyid() || (getSelectById() && filters.lastIndexOf(filter)!=lastindex)) {
				if (filter.getType()==DatamartFilter.FilterType.BY_ID||filter.getType()==DatamartFilter.FilterType.BY_HISTUUID) {
					// Every primary whose entity name ends in "." plus the filter's entity name
					// has its filter SQL cleared, then set from the stored selection. For example,
					// Integer 42 becomes 42, String abc becomes 'abc', and a UUIDHist becomes its
					// id in quotes. Any stored selection, even one of another type, forces
					// rendering.
					for (DatamartPrimary primary : datamartInstance.getPrimaryList().values()) {
						if (primary.getEntityName().endsWith("." + filter.getEntityName())) {
							filter.setSql("");
							String key = primary.getEntityName() + "." + primary.getAttributeName();
							Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), key);
							if(idSelectedObj != null) {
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
		}
		// Renders when an id selection was found or when renderAllowed agrees. renderAllowed
		// always returns true here, because getSelectById is false.
		if (render || renderAllowed()) {
			DerivedCellSet cellSet = getCellSet(true);
			// A null cell set is treated as access denied: a translated security message is shown
			// and the current data area content is left in place.
			if (cellSet==null) {
				promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(),"securityMessage"),layoutManager.getDataArea());
				return;
			}
			// The data area, coordinate system and table list are cleared together, so the rebuild
			// starts with no stale tables or axis positions.
			layoutManager.getDataArea().removeAllComponents();
			getCoordinateSystem().clear();
			tables.clear();
			if (cellSet!=null) {
				// calculate remaining objects in background
				if (moreToLoad) {
					// Captures the current UI and the fetch number before starting the thread. The
					// full fetch runs off the UI thread, and fetchUi.access applies its result
					// under the UI's session lock. The result is applied only if no later limited
					// fetch has changed limitedFetches in the meantime.
					final UI fetchUi = UI.getCurrent();
					final int fetchNo = limitedFetches;
					Runnable backgroundFetch = new Runnable() {
				          public void run() {
				        	  final DerivedCellSet cellSetAll = getCellSet(false);
				        	  fetchUi.access(new Runnable() {
				        		  public void run() {
				        			  if (fetchNo != limitedFetches) {
				        			  	return;
				        			  }
				        			  // Refills every table of this render from the full cell set
				        			  // and reapplies the stored selection, because the new
				        			  // containers replace the rows that were selected before.
				        			  for (final CellSetFilterTable table:tables) {
							        	  initTableData(table,cellSetAll);
				    					  manageSelection(table);
							        	  filterGenerator.addFilterChangeListener(SalesOrdersTable.this);
				        			  }
				        		  }
				        	  });
				          }
					};
					new Thread(backgroundFetch).start();
					// Reset so that the pending full load is not started a second time.
					moreToLoad = false;
				} else {
					filterGenerator.addFilterChangeListener(this);
				}
				// Adds one zero per axis so that createTabSheet can set entries by axis number
				// with set(), which needs the index to exist already.
				for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
					getCoordinateSystem().add(0);
				}
				if (dataComponent!=null) {
					layoutManager.getDataArea().removeComponent(dataComponent);
					dataComponent = null;
				}
				// Axes 0 and 1 are needed for the table itself. With fewer axes an error is logged
				// and the data area stays empty.
				if (cellSet != null && cellSet.getAxes().size()<2) {
					log.error("at least 2 axes from referenced datamart SalesOrders are needed to render SalesOrders");
					return;
				}
				// Starts the recursion with the full axis count. For example, 3 axes give a tab
				// sheet over axis 2 whose tabs each hold a table.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
				if(dataComponent != null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					layoutManager.getDataArea().addComponent(dataComponent);
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1.0f);
				}
			} else {
				log.error("referenced datamart SalesOrders generates no results");
			}
		} // else nothing to render
	}

	public void setEnableManualInput(boolean manualInput) {
	}

	public void setInput(final Object dto) {
	}
	
	/**
	 * Fixed to false, so only filters flagged selectbyid drive id selection, and renderAllowed
	 * returns true without checking any filters.
	 */
	private boolean getSelectById() {
		return false;
	}

	public ISession getSession() {
		ISession session = eclipseContext.get(ISession.class);
		return session;
	}

	
/** Create tabsheets for axes greater than 2 recursively
 * @param cellSet
 * @param axisNo
 */	
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		// axisNo is the number of axes still to lay out. At 2 it builds a table; otherwise it
		// builds a tab sheet over axis axisNo-1, with one tab per position, and recurses for each
		// tab's content. Example with 4 axes: a tab sheet over axis 3, each tab holding a tab
		// sheet over axis 2, each tab of which holds a table.
		Component component = null;
		if (axisNo!=2) {
			final Integer axis = axisNo-1;
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {
			     public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
			         // coordinate system must be the right one
			    	 if (tabSheets.containsKey(event.getTabSheet())) {
			    		 getCoordinateSystem().clear();
			    		 getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
			    	 }
			     }

				// Descends through the selected tabs of nested tab sheets down to the innermost
				// sheet whose selected tab is not a TabSheet, then returns the coordinates
				// recorded for that tab position.
				private Collection<? extends Integer> getCoordinates(TabSheet tabsheet) {
					if (tabsheet.getSelectedTab() instanceof TabSheet) {
						return getCoordinates((TabSheet) tabsheet.getSelectedTab());
					} else {
						int index = tabsheet.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
						return tabSheets.get(tabsheet).get(index);
					}
				}
			});
			tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;
			for (DerivedPosition column : tabAxis.getPositions()) {
				// The title joins the translated captions of all members in a position with " / ",
				// so members North and Food give "North / Food". It stays null when the position
				// has no members.
				String title = null;
				for (DerivedMember member : column.getMembers()) {
					if (title==null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(),member.getCaption());
					} else {
						title += " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(),member.getCaption());
					}
				}
				// The axis entry is set before the copy is taken and before recursing, so the copy
				// and every container built below this tab see this tab's index.
				getCoordinateSystem().set(axis, tabNo);
				tabSheets.get(tabsheet).add(new ArrayList<Integer>(getCoordinateSystem()));
				component = createTabSheet(cellSet, axis);
				if (component!=null) {
					component.setCaption(title);
					tabsheet.addComponent(component);
					if (component instanceof CellSetFilterTable){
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
	 * Create and fill a new table.
	 * @param cellSet
	 */
	@SuppressWarnings("unchecked")
	public Component createTable(final DerivedCellSet cellSet) {
		// Builds a single-select table with collapsible, reorderable columns and a hidden filter
		// bar, wraps it in the returned VerticalLayout, and records it in tables. It then fills
		// the table and attaches listeners for selection and for saving column collapse, order and
		// width into user properties.
		final CellSetFilterTable table = new CellSetFilterTable();
		// Remembered so that REFRESH events in receiveEvent are handled only on the UI that built
		// the table.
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
		table.addValueChangeListener(new Property.ValueChangeListener() {
			public void valueChange(Property.ValueChangeEvent event) {
				log.debug("valueChange {}", event);

				// The selection index comes from an Integer value, or from a one-element
				// collection holding an Integer. Anything else leaves it at -1. The item id is
				// then used directly as a row index into the primary key lists.
				Object value = table.getValue();
				int selection = -1;
				// be prepared for single selection only
				if(value instanceof Integer) {
					selection = (Integer)value;
				} else {
					if(value instanceof Collection<?> && ((Collection<?>)value).size() == 1) {
						value = ((Collection<?>)value).iterator().next();
						if(value instanceof Integer) {
							selection = (Integer)value;
						}
					}
				}
			
				List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__SalesOrderHeader__ID__");
				// With a selected row, the header key at that index is stored and sent as a SELECT
				// event. Every other primary alias that has keys is then handled the same way at
				// the same index, so selecting row 3 sends the key at index 3 of each list.
				if(selection != -1 && !primaryListKeys.isEmpty()) {
					MPart part = getPart();
					Object idObj = primaryListKeys.get(selection);
					// important to put selection of master into store
					SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.SalesOrderHeader.id", idObj);

					EventDispatcherEvent evnt = new EventDispatcherEvent(SalesOrdersTable.this.getContext().get(MPerspective.class),EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.SalesOrderHeader.id", "net.pelnono.sample.foodmart.tables.SalesOrders");
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
					log.debug("sendEvent from Valuechange {}", evnt);
					eventDispatcher.sendEvent(evnt);
				
					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						if (!"__SalesOrderHeader__ID__".equals(alias)) {
							List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
							if (!pLKs.isEmpty()) {
								String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName()+"."+ datamartInstance.getPrimaryList().get(alias).getAttributeName();
								evnt = new EventDispatcherEvent(SalesOrdersTable.this.getContext().get(MPerspective.class),EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.foodmart.tables.SalesOrders");
								idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
								SelectionStore.putSelectionToPerspectiveContext(part,attribute, idObj);
								evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);

								log.debug("sendEvent from Valuechange {}", evnt);
								eventDispatcher.sendEvent(evnt);
							}
						}
					}
				} else {
					// With no row selected, a reset is sent only when the datamart has no header
					// keys or a header selection is stored. The reset value follows the type of
					// the stored value: String or UUIDHist gives "xxx", Integer gives -1, and
					// anything else gives null. Other aliases use the type of their first key.
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), "net.pelnono.sample.foodmart.entities.SalesOrderHeader.id"); 
					if (primaryListKeys.isEmpty() || idSelectedObj!=null) {
						MPart part = getPart();
						// important to put reset selection of master into store
						Object idObj1 = idSelectedObj;
						Object idObj = null;
						if (idObj1 instanceof String||idObj1 instanceof UUIDHist){
							idObj = "xxx";
						}
						if (idObj1 instanceof Integer){
							idObj = -1;
						}
						SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.SalesOrderHeader.id", idObj);
						EventDispatcherEvent evnt = new EventDispatcherEvent(SalesOrdersTable.this.getContext().get(MPerspective.class),EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.SalesOrderHeader.id", "net.pelnono.sample.foodmart.tables.SalesOrders");
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);

						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);
						for (String alias : datamartInstance.getPrimaryList().keySet()) {
							if (!"__SalesOrderHeader__ID__".equals(alias)) {
								List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
								if (!pLKs.isEmpty()) {
									DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
									String attribute = pL4alias.getEntityName()+"."+pL4alias.getAttributeName();
									evnt = new EventDispatcherEvent(SalesOrdersTable.this.getContext().get(MPerspective.class),EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.foodmart.tables.SalesOrders");
									idObj1 = pLKs.get(0);
									idObj = null;
									if (idObj1 instanceof String||idObj1 instanceof UUIDHist){
										idObj = "xxx";
									}
									if (idObj1 instanceof Integer){
										idObj = -1;
									}
									SelectionStore.putSelectionToPerspectiveContext(part,attribute, idObj);
									evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
									log.debug("sendDeselectEvent {}", evnt);
									eventDispatcher.sendEvent(evnt);
								}
							}
						}
					} // otherwise: primaryListKeys not empty and no selection then do nothing
				}
				
				// Runs after every value change, including the case where nothing was stored or
				// sent.
				SelectionStore.dumpSelectionOfPerspective(getPart());
			}
		});

	   table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {
		
		@Override
		public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent event) {
			Object columnId = event.getPropertyId();
			Object source = event.getSource();
			// this.getClass() is the anonymous listener, so getEnclosingClass() is needed to reach
			// SalesOrdersTable. The key then matches the one read in
			// tableSettingsByUserProperties, e.g.
			// "net.pelnono.sample.foodmart.tables.SalesOrdersTable.3.collapsed".
			String propertyKey = this.getClass().getEnclosingClass().getCanonicalName()+"."+columnId.toString()+".collapsed";
			if (source instanceof CustomTable) {
				// A collapsed column is stored as "true", and uncollapsing removes the key. That
				// is why tableSettingsByUserProperties treats any non-null value as collapsed.
				if (((CustomTable)source).isColumnCollapsed(columnId)) {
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
			String propertyKey = this.getClass().getEnclosingClass().getCanonicalName()+".columns";
			if (source instanceof CellSetFilterTable) {
				Map<Object,Integer> visibleColumnsPositions = new HashMap<Object,Integer>();
				// Stores a map from position to column id; the cast assumes integer column ids.
				// Example: a new order of 0, 2, 1 is stored as {0=0, 1=2, 2=1} under the
				// ".columns" key.
				Object[] visibleColumns = ((CellSetFilterTable)source).getVisibleColumns();
				for(int i=0;i<visibleColumns.length;i++){
					Object visibleColumnKey = visibleColumns[i];
					visibleColumnsPositions.put(i,(Integer)visibleColumnKey);
				}
				if (visibleColumns!=null) {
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
			// The width is stored as a decimal string, for example 120 under the key
			// "net.pelnono.sample.foodmart.tables.SalesOrdersTable.3.width".
			user.addToProperties(this.getClass().getEnclosingClass().getCanonicalName()+"."+columnId.toString()+".width",String.valueOf(width));
		}
	});

	   table.setImmediate(true);

		return tableLayout;
	}

	/** Fill table with data
	 * @param table
	 * @param cellSet
	 */
	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {
			
		// Each call rebuilds these six lookups with the current locale and marks their columns as
		// collapsed, replacing the previous entries under the same aliases.
		attributeLookupMap.put("__SALESITEM__ID__", (new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale())).setCollapseColumn(true));
		attributeLookupMap.put("__CUSTOMER__ID__", (new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale())).setCollapseColumn(true));
		attributeLookupMap.put("__SALESITEM__CURRENT__", (new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale())).setCollapseColumn(true));
		attributeLookupMap.put("__SALESORDERHEADER__ID__", (new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale())).setCollapseColumn(true));
		attributeLookupMap.put("__SALESITEM__VALIDFROM__", (new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale())).setCollapseColumn(true));
		attributeLookupMap.put("__SALESORDERDETAIL__ID__", (new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale())).setCollapseColumn(true));
		log.debug("initTableData");

		// A new container is built for each call from the cell set and the live coordinate system.
		// The field then points to the container of the table filled last.
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap, cellSet, coordinateSystem, false);
		table.setContainerDataSource(dataSourceContainer);
		dataSourceContainer.addExtras(table);
		// User settings are applied after the container is set, because they need its visible
		// columns and property ids.
		tableSettingsByUserProperties(table);
	}

	/**
	 * Looks up the stored header id in the current key list and selects the row with that index
	 * when the table contains it. sanitizeSelection runs whenever the table has items, even when
	 * the id is not found. With no stored id, or no header keys, it sends the same resets as the
	 * value-change listener.
	 */
	public void manageSelection(CellSetFilterTable table) {
		List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__SalesOrderHeader__ID__");
	
		MPart part = getPart();
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.SalesOrderHeader.id"); 
		if(idSelectedObj != null && !primaryListKeys.isEmpty()) {
			int index = primaryListKeys.indexOf(idSelectedObj);
						
			if(index >= 0) {
				if (table.getItemIds().size()>0) {
					if (table.containsId(index)) {
						table.setValue(index);
						// the currently selected item must always be visible in the viewport
						int pl = table.getPageLength();
						int newIndex = index - pl/2;
						if (newIndex>0) table.setCurrentPageFirstItemIndex(newIndex);
					}
					table.sanitizeSelection();
				}
			}
		} else {
			if (primaryListKeys.isEmpty() || idSelectedObj!=null) {
				// important to put reset selection of master into store
				Object idObj1 = idSelectedObj;
				Object idObj = null;
				if (idObj1 instanceof String||idObj1 instanceof UUIDHist){
					idObj = "xxx";
				}
				if (idObj1 instanceof Integer){
					idObj = -1;
				}
				SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.SalesOrderHeader.id", idObj);
				EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.SalesOrderHeader.id", "net.pelnono.sample.foodmart.tables.SalesOrders");
				evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
				log.debug("sendDeselectEvent {}", evnt);
				eventDispatcher.sendEvent(evnt);
				for (String alias : datamartInstance.getPrimaryList().keySet()) {
					List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
					if (!"__SalesOrderHeader__ID__".equals(alias)) {
						if (!pLKs.isEmpty()) {
							DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
							String attribute = pL4alias.getEntityName()+"."+pL4alias.getAttributeName();
							evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.foodmart.tables.SalesOrders");
							idObj1 = pLKs.get(0);
							idObj = null;
							if (idObj1 instanceof String||idObj1 instanceof UUIDHist){
								idObj = "xxx";
							}
							if (idObj1 instanceof Integer){
								idObj = -1;
							}
							SelectionStore.putSelectionToPerspectiveContext(part,attribute, idObj);
							evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
							log.debug("sendDeselectEvent {}", evnt);
							eventDispatcher.sendEvent(evnt);
						}
					}
				}
			} // otherwise: primaryListKeys not empty and no selection then do nothing
		}
	}

	/**
	 * Restores column order, widths and collapsed state from user properties. A stored order is
	 * used only when its entry count equals the number of visible columns. If any position maps to
	 * a different id, the stored ids become the visible columns. When the count differs or the
	 * table rejects the ids, the stored map is overwritten with identity positions such as {0=0,
	 * 1=1, 2=2}.
	 */
	public void tableSettingsByUserProperties(final CellSetFilterTable table){
		// visible columns and their order settings
		Map<Object,Integer> visibleColumnsMap = user.getColumnUtil().getVisibleColumns(this.getClass().getCanonicalName()+".columns");
		if (visibleColumnsMap!=null) {
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;
			Set<Object> keySet = visibleColumnsMap.keySet();
			if (keySet.size()==table.getVisibleColumns().length) {
				resetStoredPositions = false;
				for(Object visibleColumnKey : keySet){
					Integer colHash = visibleColumnsMap.get(visibleColumnKey);
					if (!((Integer)visibleColumnKey).equals(colHash)) {
						modifiedVisibleColumns = true;
						break;
					}
				}
				if (modifiedVisibleColumns) {
					try {
						Object[] visibleColumns = visibleColumnsMap.values().toArray();
						table.setVisibleColumns(visibleColumns);
					} catch(IllegalArgumentException e) {
						log.error("tableSettingsByUserProperties: exception ignored",e);
						resetStoredPositions = true;
					}
				}
			} 
			if (resetStoredPositions) {
				log.debug("resetStoredPositions for table {})",this.getClass().getCanonicalName());
				Map<Object,Integer> visibleColumnsPositions = new HashMap<Object,Integer>();
				Object[] visibleColumns = table.getVisibleColumns();
				for(int i=0;i<visibleColumns.length;i++){
					visibleColumnsPositions.put(i,i);
				}
				user.addToProperties(this.getClass().getCanonicalName()+".columns", visibleColumnsPositions);
			}
		}

		// column width settings
		for (Object visibleId : table.getVisibleColumns()) {
			// A width that does not parse throws NumberFormatException, which is an
			// IllegalArgumentException, so it is logged and skipped like any width the table
			// rejects.
			String widthStr = user.getColumnUtil().getColumnWidth(this.getClass().getCanonicalName()+"."+visibleId.toString()+".width"); 
			if(widthStr != null) {
				try {
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch(IllegalArgumentException e) {
					log.debug("widthStr: {}",widthStr);
					log.error("tableSettingsByUserProperties: exception ignored",e);
				}
			}
		}

		// column collapsed status settings
	    for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
			// Any stored value collapses the column. Columns without a stored value are left as
			// they are, not expanded.
			String collapsedColumn = user.getColumnUtil().getColumnCollapsed(this.getClass().getCanonicalName()+"."+propertyId+".collapsed");
			try {
				if (collapsedColumn != null) {
					table.setColumnCollapsed(propertyId, true);
				}	
			} catch (IllegalArgumentException e) {
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'",collapsedColumn,e);
			}
		}

	}

	/**
	 * Called from event handlers and filter changes, possibly off a UI thread. In that case it
	 * borrows the UI of the first table so that Vaadin calls have a current UI. Exceptions are
	 * logged with their stack trace instead of reaching the event sender.
	 */
	public void dataRefresh() {
		try {
			if (UI.getCurrent()==null) {
				for (final CellSetFilterTable table:tables) {
		// propagate to other ui's of other tabs
					UI.setCurrent(table.getUI());
					break;
				}
			}
			// A fresh limited fetch happens only when a container exists, because of short-circuit
			// evaluation. renderData runs when there is no container or updateContainer returns
			// false. The limited fetch also bumps limitedFetches, so any pending background result
			// is dropped.
			if (dataSourceContainer==null || !dataSourceContainer.updateContainer(getCellSet(true))) {
	// full refresh
				log.debug("cannot update container - full refresh");
				renderData();
			}
			// The stored selection is reapplied to every table, since refreshed rows can shift
			// index positions.
			for (CellSetFilterTable table : tables) {
				manageSelection(table);
			}
		} catch(Exception e) {
			StringWriter sw=new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String exceptionDetails=sw.toString();
			log.error("table data refresh:{}",exceptionDetails);
		}
	}

	/**
	 * When getSelectById is true, it counts mandatory non-id filters and id filters that have SQL.
	 * A mandatory filter with no selection clears the flag, but a later id filter with SQL sets it
	 * back. For example, an empty mandatory filter followed by an id filter with SQL 42 returns
	 * true. No counted filter returns false.
	 */
	public boolean renderAllowed() {
		if (getSelectById()) {
			boolean allOptionalOrSet = true;
			int cnt = 0;
			for (DatamartFilter filter : datamartInstance.getFilters()) {
				if (!filter.isOptional() && filter.getType()!=DatamartFilter.FilterType.BY_ID && filter.getType()!=DatamartFilter.FilterType.BY_HISTUUID) {
					cnt++;
					if (filter.getSelectedData().isEmpty()) allOptionalOrSet=false;
				} else {
					if (filter.getType()==DatamartFilter.FilterType.BY_ID||filter.getType()==DatamartFilter.FilterType.BY_HISTUUID) {
						if (!filter.getSql().isEmpty()) {
							 cnt++;
							 allOptionalOrSet=true;
						}
					}
				}
			}
			if (allOptionalOrSet && cnt >0) {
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
			for (String key : attributeLookupMap.keySet()){
				attributeLookupMap.get(key).setLocale(locale);
			}
			if (dataSourceContainer!=null) {
				dataSourceContainer.setLocale(locale);
			}
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(),"SalesOrders"));
		}
	}

	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		String topic = event.getTopic();
			switch (event.getCommand()) {
			case SELECT:
				MPerspective perspective = eclipseContext.get(MPerspective.class);
				if (perspective!=null) {
					@SuppressWarnings({ "unchecked" })
					ArrayList<String> allowedSenderParts = (ArrayList<String>) eclipseContext.getActive(MPart.class).getTransientData().get("accepted_senders");
					if (event.getPerspective()!=null && (perspective==null || !(event.getPerspective().equals(perspective))) || (allowedSenderParts==null || !allowedSenderParts.contains(event.getSender())) && allowedSenderParts!=null || event.getSender().equals("net.pelnono.sample.foodmart.tables.SalesOrders")) {
						break;
					}
					if (!filterGenerator.selectItem(event, getSelectById())) break;
					log.debug("case SELECT - sender:{}",event.getSender());
					renderData();
				}
				break;
			case REFRESH:
				if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.SalesOrders") && UI.getCurrent() == parentUi && 
					(topic.equals("net.pelnono.sample.foodmart.entities.Customer")|| topic.equals("net.pelnono.sample.foodmart.entities.SalesItem")|| topic.equals("net.pelnono.sample.foodmart.entities.SalesOrderDetail")|| topic.equals("net.pelnono.sample.foodmart.entities.SalesOrderHeader"))){
					datamartInstance.clearCache();
					dataRefresh();
				}
				break;
			case DELETE:
			case SAVE:
				if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.SalesOrders") && 
					(topic.equals("net.pelnono.sample.foodmart.entities.Customer")|| topic.equals("net.pelnono.sample.foodmart.entities.SalesItem")|| topic.equals("net.pelnono.sample.foodmart.entities.SalesOrderDetail")|| topic.equals("net.pelnono.sample.foodmart.entities.SalesOrderHeader"))){
					datamartInstance.clearCache();
					if (datamartInstance.contains(event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID))) {
						dataRefresh();
					}
				}
				break;
		}
	}

	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		 if (changedFilter!=null) {
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,EventDispatcherEvent.EventDispatcherCommand.SELECT, changedFilter.getName(), "net.pelnono.sample.foodmart.tables.SalesOrders");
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
