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

import net.pelnono.sample.pos.datamarts.GroupRebateDatamart;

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
 * The Class MgroupRebateTable.
 */
@SuppressWarnings("serial")
public class MgroupRebateTable extends AbstractHybridVaaclipseView implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table, IDatamartFilterGenerator.FilterChangeListener {

	/** The log. */
	private static Logger log = LoggerFactory.getLogger("tables."+MgroupRebateTable.class.getName());

	/** The init done. */
	private boolean initDone = false;
	
	/** The is selected. */
	private boolean isSelected = false;
	
	/** The parent. */
	private VerticalLayout parent;

	/** The parent ui. */
	private UI parentUi;

	/** The eclipse context. */
	@Inject
	private IEclipseContext eclipseContext;

	/** The user. */
	@Inject
	private IUser user;
	
	/** The event dispatcher. */
	@Inject
	private IEventDispatcher eventDispatcher;

	/** The coordinate system. */
	private ArrayList<Integer> coordinateSystem;

	/** The layout manager. */
	private IViewLayoutManager layoutManager;
	
	/** The dsl metadata service. */
	@Inject
	private IDSLMetadataService dslMetadataService; 
	
	/** The i blob service. */
	@Inject
	private IBlobService blobService;

	/** The last refresh. */
	private long lastRefresh = 0L;

	/** The last owner. */
	private Object lastOwner;

	/** The event synchronizer. */
	private Object eventSynchronizer = new Object();
	
	/** The datamart instance. */
	// Reference to the DataMart definition
	private GroupRebateDatamart datamartInstance;

	/** The filter generator. */
	// Instance of the filter generator
	private IDatamartFilterGenerator filterGenerator;
	
	/** The more to load. */
	private boolean moreToLoad = false;

	/** The data component. */
	// Instance of the cellset renderer component
	private Component dataComponent;


	/** The must refresh. */
	private boolean mustRefresh = false;

	/** The attribute lookup map. */
	// Map containing the lookups of the attributes
	private HashMap<String,PropertyLookup> attributeLookupMap;
	
	/** The tab sheets. */
	// Hold the generated tabsheets to remember the coordinates per tab
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;

	/** The data source container. */
	private CellSetIndexedContainer dataSourceContainer;
	
	/** The operative dto container. */
	private OperativeDtoContainer operativeDtoContainer;

	/** The tables. */
	private ArrayList<CellSetFilterTable> tables;
	// Counts the limited fetches, so that a background fetch fills the tables only while no later one has replaced their data.
	private int limitedFetches;

	/** The rendering engine. */
	@Inject
	private IPresentationEngine renderingEngine;
	
	/** The theme resource service. */
	@Inject
	private IThemeResourceService themeResourceService;
 	
	/** The table filter decorator. */
	private TableFilterDecorator tableFilterDecorator;

	/** The is. */
	private ByteArrayInputStream is = null;

	/**
	 * Instantiates a new mgroup rebate table.
	 *
	 * @param parent the parent
	 * @param context the context
	 * @param app the app
	 */
	@Inject	
    public MgroupRebateTable(VerticalLayout parent, IEclipseContext context, MApplication app) {
    	super(parent, context, app);
    }
	
    /**
     * Gets the coordinate system.
     *
     * @return the coordinate system
     */
    public ArrayList<Integer> getCoordinateSystem() {
		// This returns the live list, which callers clear and refill in place.
		return coordinateSystem;
	}
    
    /**
     * Gets the cell set.
     *
     * @param limited the limited
     * @return the cell set
     */
    public synchronized DerivedCellSet getCellSet(boolean limited) {
    	if (limited) {
    		limitedFetches++;
    	}
    	// The container is cleared before the query, so a null result leaves no stale container.
    	// moreToLoad is read straight after the query because it belongs to that result.
    	operativeDtoContainer = null;
		DerivedCellSet cellSet = datamartInstance.getResults(
				limited, 
			    getTaskOperativeDtoClass(),
			    getTaskInitialOperativeDtos());
		moreToLoad = datamartInstance.isMoreToLoad();
		if(cellSet != null) {
			operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		return cellSet;
    }

    /**
     * Sets the focus on the first table.
     */
    @Focus
    public void setFocus() {
		if (tables != null && !tables.isEmpty()) {
			tables.get(0).focus();
		}
    }

    /**
     * Activate.
     */
    @PostConstruct
    public void activate() {
    	super.initView();
    	user.addUserLocaleListener(this);
        eventDispatcher.addEventReceiver(this);
        // This needs filterGenerator, which only createView assigns. Without it, this line
        // dereferences null.
        filterGenerator.addFilterChangeListener(this);
    }

    /**
     * Deactivate.
     */
    @PreDestroy
    public void deactivate() {
    	user.removeUserLocaleListener(this);
        eventDispatcher.removeEventReceiver(this);
        filterGenerator.removeFilterChangeListener(this);
        // Listeners are removed before the view is destroyed, so no event reaches a disposed view.
        super.destroyView();
     }
    
    @Override
    public void createView(VerticalLayout parent) {
    	// This view registers itself as IE4Table in its context so it can be found through the
    	// context.
    	getContext().set(IE4Table.class,this);
    	tables = new ArrayList<CellSetFilterTable>();
    	tableFilterDecorator = new TableFilterDecorator(dslMetadataService, user.getLocale());
    	tableFilterDecorator.setTextChangeTimeout(500);
    	
		parent.setPrimaryStyleName("osbp");
        parent.setId("parent");
        parent.setSizeFull();
    	
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
        this.parent = parent;
        
        // Generate the related datamart
        datamartInstance = new GroupRebateDatamart();
        datamartInstance.setUser(user);

        // Setup filter generator
    	Boolean showCaption = ConfigurationServiceBinder.getConfigurationBoolean("Userinterface", "Table net.pelnono.sample.pos.tables.MgroupRebate showCaption", false);
        filterGenerator = new DatamartFilterGenerator(datamartInstance, getContext(), showCaption, 10);
        filterGenerator.createUIFilters(layoutManager);
        
		// Init the coordinate system
        coordinateSystem = new ArrayList<Integer>();
        attributeLookupMap = new HashMap<String,PropertyLookup>();

        tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
		
        // localeChanged does nothing until this flag is set.
        initDone = true;
		
	}

	/**
	 * Creates the components.
	 */
	public void createComponents() {
		boolean render = false;
		
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		int lastindex = filters.size()-1;

		for(DatamartFilter filter : datamartInstance.getFilters()) {
			// Only filters flagged select-by-id are handled while getSelectById returns false.
			// Otherwise the last filter in the list is skipped.
			if(!filter.isSelectbyid() && (!getSelectById() || filters.lastIndexOf(filter) == lastindex)) continue;
			if(filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
				for(DatamartPrimary primary : datamartInstance.getPrimaryList().values()) {
					if(primary.getEntityName().endsWith("." + filter.getEntityName())) {
						// The SQL is reset before the lookup so that a filter with no stored
						// selection does not keep an earlier id.
						filter.setSql(""); // to reset a former selection
						String key = primary.getEntityName() + "." + primary.getAttributeName();								
						Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(),key);
						if(idSelectedObj != null) {
							// Integer ids go in bare, while String and UUIDHist ids are quoted.
							// Any other type clears the SQL but still sets render.
							if(idSelectedObj instanceof Integer) {
								filter.setSql(((Integer)idSelectedObj).toString());
							} else if(idSelectedObj instanceof String) {
								filter.setSql("'" + (String)idSelectedObj + "'");
								} else if(idSelectedObj instanceof UUIDHist) {
									filter.setSql("'" + ((UUIDHist)idSelectedObj).id + "'");
									} else {
										filter.setSql("");
									}
							render = true;
						}
					}
				}
			}
		}
		
		// Rendering happens when an id selection was found or when renderAllowed agrees. The
		// latter is always true while getSelectById returns false.
		if(render || renderAllowed()) {
			DerivedCellSet cellSet = null;
			cellSet = getCellSet(true);
			// A null cell set is treated as missing access. A security message is shown and the
			// previous data area is left in place.
			if(cellSet == null) {
				promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"), layoutManager.getDataArea());
				return;
			} else {
				// remove old
				layoutManager.getDataArea().removeAllComponents();
				
				// reset the coordinate system
				getCoordinateSystem().clear();
				tables.clear();
				
				// Render results
				if(cellSet != null) {
					
					// Check if a background load (high amount of data) is needed
					if(moreToLoad) {
						// Create a thread to load the complete dataset in background
						final UI ui = UI.getCurrent();
						final int fetchNo = limitedFetches;
						Runnable backgroundFetch = new Runnable() {
							public void run() {
								DerivedCellSet cellSetAll = getCellSet(false);
								// set data after full set is created an unfiltered
								ui.access(new Runnable() {
									
									@Override
									public void run() {
										if (fetchNo != limitedFetches) {
											return;
										}
										for(final CellSetFilterTable table:		tables) {
											initTableData(table, cellSetAll);
											manageSelection(table);
											// record for future filter settings
											filterGenerator.addFilterChangeListener(MgroupRebateTable.this);
										}
									}
								});
								
							}
						};
						new Thread(backgroundFetch).start();
						// The flag is cleared once the background fetch has started. A fetch on
						// the worker thread sets it again through getCellSet.
						moreToLoad = false;
					} else {
						// record for future filter settings
						filterGenerator.addFilterChangeListener(this);
					}
					// The list gets one zero per axis, so set(axis, tabNo) in createTabSheet
					// always finds an existing index.
					for(int axis = 0; axis < cellSet.getAxes().size(); axis++) {
						getCoordinateSystem().add(0);
					}
					if(dataComponent != null) {
						layoutManager.getDataArea().removeComponent(dataComponent);
						dataComponent = null;
					}
					// With fewer than two axes nothing is rendered. The data area has already been
					// emptied at this point.
					if(cellSet.getAxes().size() < 2) {
						log.error("at least 2 axes from referenced datamart GroupRebate are needed to render MgroupRebate");
						return;
					}
					dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
					if(dataComponent != null) {
						dataComponent.setSizeFull();
						dataComponent.setId("dataComponent");
						layoutManager.getDataArea().addComponent(dataComponent);
						layoutManager.getDataArea().setExpandRatio(dataComponent, 1f);
					}
				} else {
					log.error("referenced datamart GroupRebate generates no results");
				}
			}
		}
	}
	
	/**
	 * Sets the enable manual input.
	 *
	 * @param manualInput the new enable manual input
	 */
	public void setEnableManualInput(boolean manualInput) {
	}

	/**
	 * Sets the input.
	 *
	 * @param dto the new input
	 */
	public void setInput(Object dto) {
	}

	
	/**
	 * Gets the select by id.
	 *
	 * @return the select by id
	 */
	private boolean getSelectById() {
		// Constant false disables the select-by-id paths in createComponents, renderAllowed and
		// the SELECT handling.
		return false;
	}
	
	/**
	 * Gets the session.
	 *
	 * @return the session
	 */
	public ISession getSession() {
    	ISession session = eclipseContext.get(ISession.class);
    	return session;
	}
	
	// ------------------ TABSHEET PART -------------------------------------------------------------------
	
	/**
	 * Creates the tab sheet.
	 *
	 * @param cellset the cellset
	 * @param axis the axis
	 * @return the component
	 */
	public Component createTabSheet(DerivedCellSet cellset, Integer axis) {
		Component component = null;
		// Check if last axis is reached
		if(axis != 2) {
			axis = axis - 1;
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {
				
				@Override
				public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
					// Only sheets registered in tabSheets switch the coordinate system. The
					// selected coordinates replace the whole list.
					if(tabSheets.containsKey(event.getTabSheet())) {
						
						// clear the previous set system
						getCoordinateSystem().clear();
						getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
					}
				}

				
				private Collection<? extends Integer> getCoordinates(TabSheet tabsheet) {
					
					// This walks down nested sheets until the selected tab is not itself a
					// TabSheet. It then uses that tab's position in the innermost sheet to pick
					// the stored coordinates.
					if(!(tabsheet.getSelectedTab() instanceof TabSheet)) {
						int index = tabsheet.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
						return tabSheets.get(tabsheet).get(index);
					} else {
						return getCoordinates((TabSheet)tabsheet.getSelectedTab());
					}
				}
				
			});
			tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());
			
			// Setup the tabsheet with all tabs and create for each of them
			// the correct subcomponent
			DerivedAxis axis0 = cellset.getAxes().get(axis);
			int tabNo = 0;
			for(DerivedPosition member : axis0.getPositions()) {
				Component componentTab = null;
				String title = null;
				for(DerivedMember m : member.getMembers()) {
					if(title == null) title = dslMetadataService.translate(user.getLocale().toLanguageTag(), m.getCaption());
					else title  = title + " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(), m.getCaption());
				}
				// The current tab's position is written into the shared coordinate list before
				// recursing, so the nested sheet or table sees the coordinates of its own tab.
				getCoordinateSystem().set(axis,tabNo);
				// A copy is stored per tab because the shared list is overwritten for the next
				// tab. The tab position later indexes this list.
				tabSheets.get(tabsheet).add(new ArrayList(getCoordinateSystem()));
				componentTab = createTabSheet(cellset,axis);
				if(componentTab != null) {
					componentTab.setCaption(title);
					tabsheet.addComponent(componentTab);

					// Write back the dirty table for locale change support
					if(componentTab instanceof CellSetFilterTable) {
						tabsheet.addComponent((CellSetFilterTable)componentTab);
					} 
				}
				tabNo++;
			}
			component = tabsheet;
		} else {
			// Render the table
			return createTable(cellset);
		}
		return component;
	}
	
	// ------------------ TABLE PART -------------------------------------------------------------------
	public Component createTable(final DerivedCellSet cellSet) {
		final CellSetFilterTable table = new CellSetFilterTable();
		// The UI current while tables are built is kept so that receiveEvent refreshes only on
		// that UI.
		parentUi = UI.getCurrent();
		
		// build the result layout
		VerticalLayout tableLayout = new VerticalLayout();

        
        table.setImmediate(true);
        table.setMultiSelect(false);
		table.setColumnCollapsingAllowed(true);
		table.setColumnReorderingAllowed(true);
		table.setId("table");
		
		table.setRowHeaderMode(CustomTable.RowHeaderMode.HIDDEN);
			
		// Manage Filters
		table.setFilterDecorator(tableFilterDecorator);
		table.setFilterBarVisible(true);

		table.setSelectable(true);
		table.setSizeFull();
		tableLayout.addComponent(table);
		tables.add(table);
		
		// init th table data
		initTableData(table, cellSet);

		table.addValueChangeListener(new Property.ValueChangeListener() {

			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				MgroupRebateTable.log.debug("valueChange {}", event);

				// a value change on the table is always a selection - even a
				// deselect inside the table
                Object msg = null;
				Object id = null;
				String target = null;
				// Item ids are row positions, and the selected position indexes the primary key
				// lists directly. A collection counts only when it holds exactly one element. An
				// empty or larger collection counts as a deselect (-1).
				Object value = table.getValue();
				int selection = -1;
				if(value instanceof Integer) {
					selection = (Integer)value;
				} else if(value instanceof Collection) {
					if(((Collection)value).size() == 1) {
						// multiselect
						value = ((Collection)value).iterator().next();
						if(value instanceof Integer) {
							selection = (Integer)value;
						}
					} else {
						// unselect
						selection = -1;
					}
				}
				List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__MgroupRebate__ID__");
				if(selection != -1 && !primaryListKeys.isEmpty()) {
					MPart part = getPart();

					// id selection
					Object idObj = primaryListKeys.get(selection);
					SelectionStore.removeSelectionFromPerspectiveContext(part,"net.pelnono.sample.pos.entities.MgroupRebate.id",null);
					SelectionStore.putSelectionToPerspectiveContext(part,"net.pelnono.sample.pos.entities.MgroupRebate.id", idObj);
					isSelected = true;

					EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.pos.entities.MgroupRebate.id", "net.pelnono.sample.pos.tables.MgroupRebate");
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
					log.debug("sendEvent from Valuechange {}", evnt);
					eventDispatcher.sendEvent(evnt);

					// send also the selection of related entities
					for(String alias : datamartInstance.getPrimaryList().keySet()) {
						// Related aliases are looked up with the same row position, so every alias
						// key list is taken to be in the same row order as the main list.
						if("__MgroupRebate__ID__".equals(alias) || datamartInstance.getPrimaryListKeys(alias).isEmpty()) continue;
						String attribute =  datamartInstance.getPrimaryList().get(alias).getEntityName() + "." + datamartInstance.getPrimaryList().get(alias).getAttributeName();
						evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.pos.tables.MgroupRebate");
						// id selection
						idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
						SelectionStore.removeSelectionFromPerspectiveContext(part,attribute,null);
						SelectionStore.putSelectionToPerspectiveContext(part,attribute, idObj);
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);

						log.debug("sendEvent from Valuechange {}", evnt);
						eventDispatcher.sendEvent(evnt);
					}
				} else {
					// check on an active selection otherwise send it too
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(),"net.pelnono.sample.pos.entities.MgroupRebate.id");
					// A deselect is broadcast only when there are no primary keys at all or a
					// selection is currently stored. Otherwise nothing is sent.
					if(primaryListKeys.isEmpty() || idSelectedObj != null) {

						// send a deletion to the world
						MPart part = getPart();

						// id selection
						Object idObj1 = idSelectedObj;
						Object idObj = null;
						// The replacement value keeps the kind of the stored id: a String marker
						// for String or UUIDHist ids, and -1 for Integer ids. Any other type, or
						// no stored id, sends null.
						if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
							idObj = "xxx";
						}
						if (idObj1 instanceof Integer) {
							idObj = -1;
						}
						SelectionStore.removeSelectionFromPerspectiveContext(part,"net.pelnono.sample.pos.entities.MgroupRebate.id",null);
						SelectionStore.putSelectionToPerspectiveContext(part,"net.pelnono.sample.pos.entities.MgroupRebate.id", idObj);
						isSelected = false;

						// send a deletion to the world
						EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.pos.entities.MgroupRebate.id", "net.pelnono.sample.pos.tables.MgroupRebate");
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);

						// send also the selection of related entities
						for(String alias : datamartInstance.getPrimaryList().keySet()) {
							if("__MgroupRebate__ID__".equals(alias) || datamartInstance.getPrimaryListKeys(alias).isEmpty()) continue;
							String attribute =  datamartInstance.getPrimaryList().get(alias).getEntityName() + "." + datamartInstance.getPrimaryList().get(alias).getAttributeName();
							evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.pos.tables.MgroupRebate");
							// id selection
							idObj1 = datamartInstance.getPrimaryListKeys(alias).get(0);
							idObj = null;
							if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
								idObj = "xxx";
							}
							if (idObj1 instanceof Integer) {
								idObj = -1;
							}
							SelectionStore.removeSelectionFromPerspectiveContext(part,attribute,null);
							SelectionStore.putSelectionToPerspectiveContext(part,attribute,idObj);
							evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);

							log.debug("sendDeselectEvent {}", evnt);
							eventDispatcher.sendEvent(evnt);
						}
					}
				}
				// The perspective's selection is dumped after every change, whether it was a
				// select or a deselect.
				SelectionStore.dumpSelectionOfPerspective(getPart());
			}
		});
		
		table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {
			@Override
			public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent event) {
				Object columnId = event.getPropertyId();
				Object source = event.getSource();
				// The key built from the enclosing class must match the keys read in
				// tableSettingsByUserProperties, which uses the runtime class name. Both agree
				// while this class is used directly.
				String propertyKey = ((Object) this).getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString() + ".collapsed";
				if (source instanceof CustomTable) {
					if (((CustomTable) source).isColumnCollapsed(columnId)) {
						// Any stored value marks the column as collapsed when loading, and
						// expanding removes the entry.
						user.addToProperties(propertyKey,"true");
					}else{
						user.removeFromProperties(propertyKey);
					}
				}
			}
		});
		
		table.addColumnReorderListener(new CustomTable.ColumnReorderListener() {

			@Override
			public void columnReorder(CustomTable.ColumnReorderEvent event) {
				Object source = event.getSource();
				String propertyKey = ((Object) this).getClass().getEnclosingClass().getCanonicalName() + ".columns";
				if (source instanceof CellSetFilterTable) {
					Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
					Object[] visibleColumns = ((CellSetFilterTable)source).getVisibleColumns();
					for (int i = 0; i < visibleColumns.length; ++i) {
						Object visibleColumnKey = visibleColumns[i];
						// This stores a map of visible position to column id. For example,
						// dragging column 2 to the front stores {0:2, 1:0, 2:1}.
						visibleColumnsPositions.put(i, (Integer) visibleColumnKey);
					}
					if (visibleColumns != null) {
						log.debug("storePositions for table {}: {}",((Object) this).getClass().getCanonicalName(),visibleColumnsPositions);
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
				user.addToProperties(((Object) this).getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString() + ".width", String.valueOf(width));
			}
		});
		
        table.setImmediate(true);



        return tableLayout;
	}	

	/**
	 * Inits the table data.
	 *
	 * @param table the table
	 * @param cellSet the cell set
	 */
	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {

		// No lookup active
		attributeLookupMap.put("__MGROUPREBATE__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__MREBATEGROUP__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__MPRODUCT__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		
		log.debug("initTableData");
		// Each call creates a new container and replaces the field. With several tables, the field
		// holds the container of the table initialised last.
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap, cellSet, coordinateSystem, false);
		
		table.setContainerDataSource(dataSourceContainer);
		dataSourceContainer.addExtras(table);

        // Column Widths, Column Header  Collapsed by User
        tableSettingsByUserProperties(table);
	}

	/**
	 * Manage selection.
	 *
	 * @param table the table
	 */
	public void manageSelection(CellSetFilterTable table) {
		List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__MgroupRebate__ID__");
		// The stored selection is read from the same perspective context that valueChange writes
		// to.
		MPart part = getPart();
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part,"net.pelnono.sample.pos.entities.MgroupRebate.id");
		if(idSelectedObj != null && !primaryListKeys.isEmpty()) {
			// Item ids are row positions, so the position of the stored id in the key list is also
			// the table item id.
			int index = primaryListKeys.indexOf(idSelectedObj);
			if(index >= 0) {
				if(table.getItemIds().size() > 0) {
					if(table.containsId(index)) {
						table.setValue(index);

						// set selection in the middle of the page
						int pl = table.getPageLength();
						// This centres the selected row. For index 50 and page length 15, the
						// first visible item becomes 43. Results of 0 or less leave the scroll
						// position unchanged.
						int newIndex = index - (pl/2);
						if(newIndex > 0) table.setCurrentPageFirstItemIndex(newIndex);
					}
					// reset possibly wrong selection
					table.sanitizeSelection();
				}						
			}
		} else {
			// The else branch runs when no id is stored or no keys exist. A deselect is sent only
			// if there are no keys or an id is stored.
			if(primaryListKeys.isEmpty() || idSelectedObj != null) {
				// send a deletion to the world
				Object idObj1 = idSelectedObj;
				Object idObj = null;
				if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
					idObj = "xxx";
				}
				if (idObj1 instanceof Integer) {
					idObj = -1;
				}
				SelectionStore.removeSelectionFromPerspectiveContext(part,"net.pelnono.sample.pos.entities.MgroupRebate.id",null);
				SelectionStore.putSelectionToPerspectiveContext(part,"net.pelnono.sample.pos.entities.MgroupRebate.id",idObj);

				// send a deletion to the world
				EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.pos.entities.MgroupRebate.id", "net.pelnono.sample.pos.tables.MgroupRebate");
				evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
				log.debug("sendDeselectEvent {}", evnt);
				eventDispatcher.sendEvent(evnt);

				// send also the selection of related entities
				for(String alias : datamartInstance.getPrimaryList().keySet()) {
					List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
					if("__MgroupRebate__ID__".equals(alias) || pLKs.isEmpty()) continue;
					DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
					String attribute =  pL4alias.getEntityName() + "." + pL4alias.getAttributeName();
					evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.pos.tables.MgroupRebate");
					// id selection
					idObj1 = pLKs.get(0);
					idObj = null;
					if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
						idObj = "xxx";
					}
					if (idObj1 instanceof Integer) {
						idObj = -1;
					}
					SelectionStore.removeSelectionFromPerspectiveContext(part,attribute,null);
					SelectionStore.putSelectionToPerspectiveContext(part,attribute,idObj);
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);

					log.debug("sendDeselectEvent {}", evnt);
					eventDispatcher.sendEvent(evnt);
				}
			}
		}
	}
	
	/**
	 * Table settings by user properties.
	 *
	 * @param table the table
	 */
	public void tableSettingsByUserProperties(CellSetFilterTable table) {
		boolean modifiedVisibleColumns;
		boolean resetStoredPositions;
		// get Columns by Storage
		{
			Map<Object, Integer> visibleColumnsMap = user.getColumnUtil().getVisibleColumns(this.getClass().getCanonicalName() + ".columns");
			if(visibleColumnsMap != null) {
				modifiedVisibleColumns = false;
				resetStoredPositions = true;
				Set<Object> keySet = visibleColumnsMap.keySet();

				// are all columns present?
				if (keySet.size() == table.getVisibleColumns().length) {
					resetStoredPositions = false;

					// make a comparison: unsorted hashmap vs sorted hashmap
					for(Object visibleColumnKey : keySet) {
						Integer colHash = visibleColumnsMap.get(visibleColumnKey);
						// An entry whose key equals its value is in default order. The first
						// mismatch means the user reordered the columns and the stored order is
						// applied.
						if(!((Integer)visibleColumnKey).equals(colHash)) {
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
				// The reset stores an identity map for the current columns. For example, 4 columns
				// store {0:0, 1:1, 2:2, 3:3}.
				if(resetStoredPositions) {
					log.debug("resetStoredPositions for table {})",((Object) this).getClass().getCanonicalName());
					Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
					Object[] visibleColumns = table.getVisibleColumns();
					for (int i = 0; i < visibleColumns.length; ++i) {
						visibleColumnsPositions.put(i,(Integer)i);
					}
					user.addToProperties(((Object) this).getClass().getCanonicalName() + ".columns", visibleColumnsPositions);
				}
			}
		}

		// get Column Widths by Storage
		for(Object visibleId : table.getVisibleColumns()) {
			String widthStr = user.getColumnUtil().getColumnWidth(((Object) this).getClass().getCanonicalName()+"."+visibleId.toString()+".width");
			if(widthStr != null) {
				// set width
				try {
					// A non-numeric stored width throws NumberFormatException. That is an
					// IllegalArgumentException, so it is logged and the column keeps its width.
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch(IllegalArgumentException e) {
					log.debug("widthStr: {}",widthStr);
					log.error("tableSettingsByUserProperties: exception ignored",e);
				}
			}
		}
		
		// get Column Collapsed by Storage (all _ID__ at start)
		String[] headers = table.getColumnHeaders();
		for(Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
			String collapsedColumn = user.getColumnUtil().getColumnCollapsed(this.getClass().getCanonicalName()+"."+propertyId+".collapsed");
			try {
				// A column collapses when the user stored a collapsed flag or when its header
				// contains "__ID__". Property ids are treated as int column indexes into the
				// header array.
				if(collapsedColumn != null || ((int)propertyId >= 0 && (int)propertyId < headers.length && headers[(int)propertyId].contains("__ID__"))) {
					table.setColumnCollapsed(propertyId, true);
				}
			} catch(IllegalArgumentException e) {
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'",collapsedColumn,e);
			}
		}
	}
	
	/**
	 * Data refresh.
	 *
	 * @param event the event
	 */
	public void dataRefresh(EventDispatcherEvent event) {
		// While this view holds a selection, refresh events from another perspective are dropped.
		if(isSelected && event!=null && event.getPerspective()!=null && !event.getPerspective().equals(this.getPerspective())){
			log.debug("ignore refresh from different perspective due to selection");
			return;
		}
		try {
			// Off a UI thread, the UI of the first table is made current so that later Vaadin
			// calls have a session. With no tables it stays null.
			if(UI.getCurrent() == null) {
				// Simulate that the current UI is set
				for(CellSetFilterTable table : tables) {
					UI.setCurrent(table.getUI());
					break;
				}
			}
			
			// Update the existing containers or rebuild all incl. filters, etc.
			if(dataSourceContainer == null || !dataSourceContainer.updateContainer(getCellSet(true))) { 
				log.debug("cannot update container - full refresh");
				// Update not possible, do a complete rebuild
				renderData();
			}
			
			for(CellSetFilterTable table : tables) {
				// update the current selection of available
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
 * Render allowed.
 *
 * @return true, if successful
 */
public boolean renderAllowed() {
		// when selection by id is used then at least one valid id has to be in the sql
		// for that numeric filter aren't allowed
		if(getSelectById()) {
			boolean allOptionalOrSet = true;
			int cnt = 0;
			for(DatamartFilter filter : datamartInstance.getFilters()) {
				if(filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
					if(filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
						if(!filter.getSql().isEmpty()) {
							cnt++;
							allOptionalOrSet = true;
						}
					}
					continue;
				}
				cnt++;
				if(!filter.isOptional() && filter.getSelectedData().isEmpty()) allOptionalOrSet = false;
			}
			if(allOptionalOrSet && cnt > 0) return true;
			return false;
		}
		return true;
	}

	public void localeChanged(Locale locale) {
		// Tables are already initialized?
		if(initDone) {
			// Table Data
			tableFilterDecorator.setLocale(locale);
			for(CellSetFilterTable table : tables) {
				table.setLocale(locale);
				// The description is translated again, so it follows the new locale.
				table.setDescription(dslMetadataService.translate(locale.toLanguageTag(), "group specific rebates"));
			}
			
			// Translatable Headers and Captions
			for(String key : attributeLookupMap.keySet()) {
				attributeLookupMap.get(key).setLocale(locale);
			}
			if(dataSourceContainer != null) {
				dataSourceContainer.setLocale(locale);
			}
			
			// The view label is translated again for the new locale.
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "MgroupRebate"));
		}
	}

	public void receiveEvent(EventDispatcherEvent event) {
		// Events are handled one at a time, so concurrent refreshes and selections cannot
		// interleave on this view.
		synchronized(eventSynchronizer) {
			String topic = event.getTopic();
			switch(event.getCommand()){
				case REFRESH :
					// if the refresh is sent by self then ignore it
					if (!event.getSender().equals("net.pelnono.sample.pos.tables.MgroupRebate") && UI.getCurrent() == parentUi && (topic.equals("net.pelnono.sample.pos.entities.MgroupRebate") || topic.equals("net.pelnono.sample.pos.entities.Mproduct") || topic.equals("net.pelnono.sample.pos.entities.MrebateGroup"))) {
						datamartInstance.clearCache();
						dataRefresh(event);					
					}
					break;
					case SELECT :
						MPerspective perspective = eclipseContext.get(MPerspective.class);
						if(perspective != null){	
							MPart activePart = eclipseContext.getActive(MPart.class);
							@SuppressWarnings("unchecked")
							ArrayList<String> allowedSenderParts = (ArrayList<String>) activePart.getTransientData().get("accepted_senders");
							// The event is dropped when it carries a perspective other than ours,
							// or when the active part has an accepted_senders list without this
							// sender. If there is no list, every sender is accepted.
							if(event.getPerspective()!=null && ( perspective == null || !event.getPerspective().equals(perspective)) || (allowedSenderParts == null || !allowedSenderParts.contains(event.getSender())) && allowedSenderParts != null){
								// if perspective is not null, then this event is filtered by perspective
								break;
							}
							// ignore own events
							if(event.getSender().equals("net.pelnono.sample.pos.tables.MgroupRebate")) {
								break;
							}
							// Data is re-rendered only when the filter generator took the
							// selection and the topic is the MgroupRebate or Mproduct id.
							if(filterGenerator.selectItem(event, getSelectById())) {
								Boolean isTrue = false;
								isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.MgroupRebate.id");
								isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.Mproduct.id");
								if(isTrue) {
									// render the tab sheet selections
									log.debug("case SELECT - sender:{}", event.getSender());
									renderData();
								}
							}
						}
						break;
					case SAVE :
					case DELETE :
						if (!event.getSender().equals("net.pelnono.sample.pos.tables.MgroupRebate") && (topic.equals("net.pelnono.sample.pos.entities.MgroupRebate") || topic.equals("net.pelnono.sample.pos.entities.Mproduct") || topic.equals("net.pelnono.sample.pos.entities.MrebateGroup"))) {
							datamartInstance.clearCache();
							// After clearing the cache, a refresh happens only if the saved or
							// deleted id is part of this datamart.
							if(datamartInstance.contains(event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID))) {									
								dataRefresh(event);
							}
						}
						break;
					case FINISHED :
						// Reload the datamart
						if("net.pelnono.sample.pos.entities.MgroupRebate#".endsWith("." + topic + "#") || "net.pelnono.sample.pos.entities.Mproduct#".endsWith("." + topic + "#") || "net.pelnono.sample.pos.entities.MrebateGroup#".endsWith("." + topic + "#")) {
							dataRefresh(event);
						}
						break;
					default :
						break;
				}
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.osbp.ui.api.datamart.IDatamartFilterGenerator.FilterChangeListener#filterChanged(org.eclipse.osbp.ui.api.datamart.DatamartFilter)
	 */
	@SuppressWarnings("restriction")
	public void filterChanged(DatamartFilter changedFilter) {
		// fire a selection event for the matched filter if it is different from null
		// the lookup-id was set into the filter
		if(changedFilter != null) {
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			// The filter name is the topic and this view is the sender, so receiveEvent in this
			// view ignores the event.
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective, EventDispatcherEvent.EventDispatcherCommand.SELECT, changedFilter.getName(), "net.pelnono.sample.pos.tables.MgroupRebate");
			evnt.addData(changedFilter.getSelectedData());
			log.debug("sendEvent for filterchange {}", evnt);
			// The selection is broadcast before the own data is refreshed with the same event.
			eventDispatcher.sendEvent(evnt);
			// refresh the datamart
			dataRefresh(evnt);
		}
	}

	/**
	 * Gets the last refresh.
	 *
	 * @return the last refresh
	 */
	protected long getLastRefresh() {
		return lastRefresh;
	}

	/**
	 * Sets the last refresh.
	 *
	 * @param lastRefresh the new last refresh
	 */
	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}
}
