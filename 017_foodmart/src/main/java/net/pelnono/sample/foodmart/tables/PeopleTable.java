/*
 * Shows the People datamart result as filterable Vaadin tables inside an e4 view, nesting them in
 * tab sheets when the cell set has more than two axes. createView builds the layout, the datamart
 * and its filter UI; createComponents fills ID filters from the perspective selection, fetches a
 * limited result and builds the tabs and tables, then fills them with the full result on a
 * background thread when more rows remain. Row selections go to the perspective SelectionStore and
 * out as SELECT events, and incoming events, filter changes and refreshes re-render or update the
 * data. Column order, widths and collapsed columns are saved as user properties and restored each
 * time a table gets data. The table list, coordinate list, lookup map and fetch counter are shared
 * by all of these paths.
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

import net.pelnono.sample.foodmart.datamarts.PeopleDatamart;
import net.pelnono.sample.foodmart.entities.Gender;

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
 * Registered as locale listener, event receiver and filter change listener between activate and
 * deactivate, so its callbacks can arrive at any time while the view lives.
 */
public class PeopleTable extends AbstractHybridVaaclipseView implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table,
		IDatamartFilterGenerator.FilterChangeListener {
	// helpers and class fields
	private static Logger log = LoggerFactory.getLogger("tables."+PeopleTable.class.getName());
	
	/**
	 * Set only at the end of createView; localeChanged ignores events until then, because the
	 * decorator, tables and lookup map it updates are created there.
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

    @Inject
	private IDSLMetadataService dslMetadataService;
	
	@Inject
	private IBlobService blobService;
	
	/**
	 * Read and written only through getLastRefresh and setLastRefresh.
	 */
	private long lastRefresh = 0;
	
	private PeopleDatamart datamartInstance;
	
	private IDatamartFilterGenerator filterGenerator;

	/**
	 * Copied from the datamart after every fetch; createComponents clears it once it has started
	 * the background full fetch.
	 */
	private boolean moreToLoad = false;

	/**
	 * The tab sheet or table layout now in the data area; it is removed before a new one is added
	 * so that only one is shown.
	 */
	private Component dataComponent; 
	
	private boolean mustRefresh = false;
	
	@Inject
	public PeopleTable(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}

	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Synchronized because the background thread in createComponents calls it as well as the UI
	 * thread. Each limited fetch raises limitedFetches, which makes any pending background fill
	 * stale.
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		if (limited) {
			limitedFetches++;
		}
		// Cleared first so a null cell set leaves no container from the previous fetch.
		operativeDtoContainer = null;
		DerivedCellSet cellSet = datamartInstance.getResults(limited, getTaskOperativeDtoClass(), getTaskInitialOperativeDtos());
		moreToLoad = datamartInstance.isMoreToLoad();
		if (cellSet != null) {
			operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		return cellSet;
	}

	// initialization
	@Focus
	public void setFocus() {
		// Only the first table gets focus; the list is null until createView has run.
		if (tables != null && !tables.isEmpty()) {
			tables.get(0).focus();
		}
	}

	@PostConstruct
	public void activate() {
		// The registrations below use filterGenerator, which only createView assigns, so the view
		// must be built by this call.
		super.initView();
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
		filterGenerator.addFilterChangeListener(this);
	}	
	
	@PreDestroy
	public void deactivate() {
		// Unregisters from every source before the view is torn down, so no callback reaches a
		// destroyed view.
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		filterGenerator.removeFilterChangeListener(this);
		super.destroyView();
	}	

	// view creation

	public void createView(final VerticalLayout parent) {
		// Puts this view into its context under IE4Table so other code in the context can find it.
		getContext().set(IE4Table.class, this);
		
		tables = new ArrayList<>();
		
		tableFilterDecorator = new TableFilterDecorator(dslMetadataService, user.getLocale());
		// Filter bar text input is applied after 500 ms without typing.
		tableFilterDecorator.setTextChangeTimeout(500);
		
		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();
		
		// The layout manager owns the data area that createComponents clears and fills.
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);

		this.parent = parent;

		datamartInstance = new PeopleDatamart();
		datamartInstance.setUser(user);
		// The filter generator is built over this datamart, so filter selections change the
		// datamart's filters directly.
		filterGenerator = new DatamartFilterGenerator(datamartInstance, getContext(), false, 10);
		
		// The filter controls are placed through the layout manager, above the data area.
		filterGenerator.createUIFilters(layoutManager);
	
		// Per-view state shared by createComponents, createTabSheet and initTableData is reset
		// here.
		coordinateSystem = new ArrayList<Integer>();
		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<>();
		
		initDone = true;
	}
	
	/**
	 * Fills BY_ID and BY_HISTUUID filters from the selection stored in the perspective, then
	 * fetches and rebuilds the data area if a selection was found or renderAllowed agrees.
	 */
	public void createComponents() {
		boolean render = false;
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		int lastindex = filters.size()-1;
		for(DatamartFilter filter : datamartInstance.getFilters()) {
			if(!filter.isSelectbyid()) {
				// As getSelectById returns true, a filter not marked select-by-id is skipped only
				// when it is the last filter in the list; the others fall through to the type
				// check.
				if(!getSelectById() || filters.lastIndexOf(filter) == lastindex) {
					continue;
				}
			}
			if(filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
				for(DatamartPrimary primary : datamartInstance.getPrimaryList().values()) {
					// Matches by suffix: filter entity People matches primary entity
					// net.pelnono.sample.foodmart.entities.People.
					if(primary.getEntityName().endsWith("."+filter.getEntityName())) {
						// Cleared first so a missing selection leaves the filter empty, which
						// renderAllowed counts as not set.
						filter.setSql("");
						String key = primary.getEntityName()+"."+primary.getAttributeName();
						Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), key);
						if(idSelectedObj != null) {
							// Integers go in unquoted; strings and UUIDHist ids are wrapped in
							// single quotes with inner quotes doubled, so O'Neil becomes
							// 'O''Neil'. Any other type leaves the SQL empty but still allows
							// rendering.
							if(idSelectedObj instanceof Integer) {
								filter.setSql(((Integer)idSelectedObj).toString());
							} else if(idSelectedObj instanceof String) {
								filter.setSql("'"+((String)idSelectedObj).replace("'", "''")+"'");
							} else if(idSelectedObj instanceof UUIDHist) {
								filter.setSql("'"+String.valueOf(((UUIDHist)idSelectedObj).id).replace("'", "''")+"'");
							} else {
								filter.setSql("");
							}
							render = true;
						}	
					}
				}
			}
		}
		// With no render, nothing is fetched and the data area keeps what it showed before.
		if (render || renderAllowed()) {
			DerivedCellSet cellSet = getCellSet(true);	
			// A null result shows the translated security message and returns before the data area
			// is cleared.
			if (cellSet == null) {
				promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(),
						"securityMessage"), layoutManager.getDataArea());
				return;
			}
			// The old content, coordinates and table list are dropped so the rebuild starts empty.
			layoutManager.getDataArea().removeAllComponents();
			getCoordinateSystem().clear();
			
			tables.clear();
			
			if (cellSet != null) {
				// The limited result is shown at once and the full result replaces it later.
				if (moreToLoad) {
					// fetch the complete result in the background and refill the tables afterwards
					final UI ui = UI.getCurrent();
					// Captures the counter so the fill can tell whether a later limited fetch has
					// happened. For example, if fetchNo is 3 and a refresh has raised
					// limitedFetches to 4, the full result is dropped.
					final int fetchNo = limitedFetches;
					Runnable backgroundFetch = new Runnable() {

						@Override
						public void run() {
							DerivedCellSet cellSetAll = getCellSet(false);
							// ui.access runs the fill under the UI session lock, as this thread is
							// not a request thread.
							ui.access(new Runnable() {

								@Override
								public void run() {
									if (fetchNo != limitedFetches) {
										return;
									}
									for (CellSetFilterTable table : tables) {
										initTableData(table, cellSetAll);
										manageSelection(table);
										filterGenerator.addFilterChangeListener(PeopleTable.this);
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
					
				// One zero per axis; createTabSheet then sets each tab axis to its tab index as it
				// builds.
				for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
					getCoordinateSystem().add(0);
				}
				if(dataComponent != null) {
					layoutManager.getDataArea().removeComponent(dataComponent);
					dataComponent = null;
				}
				// With fewer than two axes there is no row and column pair to show, so the cleared
				// data area stays empty.
				if (cellSet.getAxes().size() < 2) {
					log.error("at least 2 axes from referenced datamart People are needed to render People");
					return;
				}
				// The axis count starts the recursion at the outermost tab axis.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
				if(dataComponent != null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					layoutManager.getDataArea().addComponent(dataComponent);
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1f);
				}
			} else {
				log.error("referenced datamart People generates no results");
				return;
			}
		}
	}
	
	public void setEnableManualInput(boolean manualInput) {
	}

	public void setInput(Object dto) {
	}
	
	/**
	 * Always true, so every branch that tests it runs as if selection by id were on.
	 */
	private boolean getSelectById() {
		// select by id
		return true;
	}
	
	/**
	 * Looked up from the injected context on each call.
	 */
	public ISession getSession() {
		ISession session = eclipseContext.get(ISession.class);
		return session;
	}
	 	   
	// tabsheet
	public Component createTabSheet(final DerivedCellSet cellSet,
			Integer axisNo) {
		Component component = null;
		if (axisNo == 2) {
			return createTable(cellSet);	
		}
		Integer axis = axisNo -1;	
		final TabSheet tabsheet = new TabSheet();
		tabsheet.setSizeFull();
		tabsheet.addSelectedTabChangeListener(
				new TabSheet.SelectedTabChangeListener() {
					public void selectedTabChange(final TabSheet.SelectedTabChangeEvent event) {
						// On a tab change the coordinates are rebuilt from the innermost selected
						// tab.
						if (tabSheets.containsKey(event.getTabSheet())) {
							getCoordinateSystem().clear();
							getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
						}
					}
					// Descends through selected tabs that are tab sheets; at the innermost sheet
					// the coordinates stored for the selected tab position are returned.
					private Collection<? extends Integer> getCoordinates(final TabSheet tabsheet) {
						if (!(tabsheet.getSelectedTab() instanceof TabSheet)) {
							int index = tabsheet.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
							return tabSheets.get(tabsheet).get(index);
						} else {
							return getCoordinates((TabSheet)tabsheet.getSelectedTab());
						}
					}
				});
		// The coordinate list for this sheet is filled in tab order, so a tab's position indexes
		// its coordinates.
		tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());
		DerivedAxis tabAxis = cellSet.getAxes().get(axis);
		int tabNo = 0;
		for (DerivedPosition column : tabAxis.getPositions()) {
			// The tab title joins the translated captions of all members of the position, for
			// example "A / B".
			String title = null;
			for (DerivedMember member : column.getMembers()) {
				if (title == null) {
					title = dslMetadataService.translate(user.getLocale().toLanguageTag(),
							member.getCaption());
				} else {
					title += " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(),
							member.getCaption());
				}
			}
			// Set before recursing, so nested levels and the copy stored for this tab carry this
			// tab's index on this axis.
			getCoordinateSystem().set(axis,tabNo);
			tabSheets.get(tabsheet).add(new ArrayList<Integer>(getCoordinateSystem()));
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
	}

	// table creation

	private CellSetIndexedContainer dataSourceContainer;
	/**
	 * Replaced by getCellSet on every fetch.
	 */
	private OperativeDtoContainer operativeDtoContainer;
	private IViewLayoutManager layoutManager;
	/**
	 * Column lookups by property name, shared by all tables and updated on locale change.
	 */
	private HashMap<String, PropertyLookup> attributeLookupMap;
	private ArrayList<Integer> coordinateSystem;
	/**
	 * For each tab sheet, one coordinate list per tab, in tab order.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
	/**
	 * Every table built by createTable since the last rebuild; refreshes, locale changes and the
	 * background fill all go through this list.
	 */
	private ArrayList<CellSetFilterTable> tables;
	// Counts the limited fetches, so that a background fetch fills the tables only while no later one has replaced their data.
	private int limitedFetches;

	@Inject
	private IPresentationEngine renderingEngine;
	
	@Inject
	private IThemeResourceService themeResourceService;

	private TableFilterDecorator tableFilterDecorator;

	@SuppressWarnings("unchecked")
	public Component createTable(final DerivedCellSet cellSet) {
		final CellSetFilterTable table = new CellSetFilterTable();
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
		// Added to the list before it has data so every later refresh reaches it.
		tables.add(table);
		
		// Data is loaded before the value change listener is attached, so filling the container
		// sends no selection event.
		initTableData(table, cellSet);
		
		table.addValueChangeListener(new Property.ValueChangeListener() {

			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				log.debug("valueChange {}", event);

				// A row id comes either as an Integer or as a one-element collection holding an
				// Integer; anything else, including no selection, leaves -1.
				Object value = table.getValue();
				int selection = -1;
				if(value instanceof Integer) {
					selection = (Integer)value;
				} 
				else if(value instanceof Collection<?>) {
					if(((Collection<?>) value).size() == 1) {
						value = ((Collection<?>) value).iterator().next();
						if(value instanceof Integer) {
							selection = (Integer)value;
						}
					}
				}
				
				// Row ids are positions in the result, so the row index picks the People id
				// directly from this key list.
				List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__People__ID__"); 
				if(selection != -1 && !primaryListKeys.isEmpty()) {
					MPart part = getPart(); 
					Object idObj = primaryListKeys.get(selection);
					SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.People"+".id", idObj);
						
					EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
							"net.pelnono.sample.foodmart.entities.People"+".id", "net.pelnono.sample.foodmart.tables.People");
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
					log.debug("sendEvent from Valuechange {}", evnt);
					eventDispatcher.sendEvent(evnt);
						
					// Every other primary alias with keys gets its own SELECT with its key from
					// the same row, so views bound to related entities follow the selection.
					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						if (!"__People__ID__".equals(alias) && !datamartInstance.getPrimaryListKeys(alias).isEmpty()) {
							String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName()+"."+ datamartInstance.getPrimaryList().get(alias).getAttributeName();  
							evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
									EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.foodmart.tables.People");
							idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
						
							SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
											 	 
							evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
							log.debug("sendEvent from Valuechange {}", evnt);
							eventDispatcher.sendEvent(evnt);
						}
					}	
				} else {
					// Deselect path, taken when nothing is selected and either there are no keys
					// or a People id is stored. A stored String or UUIDHist id is replaced by
					// "xxx", an Integer by -1, anything else by null, and a SELECT with that value
					// is sent.
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), "net.pelnono.sample.foodmart.entities.People"+".id");
					if(primaryListKeys.isEmpty() || idSelectedObj != null) {
						MPart part = getPart();
						Object keyValue = idSelectedObj;
						Object idObj = null;
				 			if(keyValue instanceof String || keyValue instanceof UUIDHist) {
					 			idObj = "xxx";
				 			}
				 			if(keyValue instanceof Integer) {
					 			idObj = -1;
				 			}
						SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.People"+".id", idObj);
						 	 	
			 	 			EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
			 	 					"net.pelnono.sample.foodmart.entities.People"+".id", "net.pelnono.sample.foodmart.tables.People");
			 	 			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
			 	 			log.debug("sendDeselectEvent {}", evnt);
			 	 			eventDispatcher.sendEvent(evnt);						
							for (String alias : datamartInstance.getPrimaryList().keySet()) {
				 	 			if (!"__People__ID__".equals(alias) && !datamartInstance.getPrimaryListKeys(alias).isEmpty()) {
									String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName()+"."+ datamartInstance.getPrimaryList().get(alias).getAttributeName();  
									evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
											EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.foodmart.tables.People");
									// The first key of the alias is used only to choose the type
									// of the value to send.
									keyValue = datamartInstance.getPrimaryListKeys(alias).get(0);	 	 			
						 			idObj = null;
						 			if(keyValue instanceof String || keyValue instanceof UUIDHist) {
							 			idObj = "xxx";
						 			}
						 			if(keyValue instanceof Integer) {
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
				// The perspective selection is dumped after every value change.
				SelectionStore.dumpSelectionOfPerspective(getPart());
			}
		});

		table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {
			@Override
			public void columnCollapseStateChange(final CustomTable.ColumnCollapseEvent event) {
				final Object columnId = event.getPropertyId();
				final Object source = event.getSource();
				// getEnclosingClass from the anonymous listener gives PeopleTable. The key is
				// "net.pelnono.sample.foodmart.tables.PeopleTable.<column id>.collapsed", the same
				// key tableSettingsByUserProperties reads as long as the runtime class is
				// PeopleTable.
				final String propertyKey = getClass().getEnclosingClass().getCanonicalName()+ "."+ columnId.toString() + ".collapsed";
				// Only the collapsed state is saved as "true"; expanding removes the key, and
				// tableSettingsByUserProperties collapses a column whenever the key has any value.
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
			@Override
			public void columnReorder(final CustomTable.ColumnReorderEvent event) {
				// source is either CustomTable or CellSetFilterTable
				final Object source = event.getSource();
				// Positions are saved as a map from visible position to column id, so columns 3,
				// 1, 2 are stored as {0:3, 1:1, 2:2}. Column ids are cast to Integer, so this
				// needs Integer column ids.
				final String propertyKey = getClass().getEnclosingClass().getCanonicalName() + ".columns";
				if (source instanceof CellSetFilterTable) {
					Map<Object, Integer> visibleColumnsPositions = new HashMap<>();
					Object[] visibleColumns = ((CellSetFilterTable)source).getVisibleColumns();
					for (int i = 0; i < visibleColumns.length; i++) {
						Object visibleColumnKey = visibleColumns[i];
						visibleColumnsPositions.put(i, (Integer) visibleColumnKey);
					}
					if (visibleColumns != null) {
						log.debug("storePositions for table {}: {}", getClass()
								.getCanonicalName(), visibleColumnsPositions);
						user.addToProperties(propertyKey, visibleColumnsPositions);
					}
				} else {
					// do not yet handle CustomTables
				}
			}
		});
		

		table.addColumnResizeListener(new CustomTable.ColumnResizeListener() {
			@SuppressWarnings("boxing")
			@Override
			public void columnResize(final CustomTable.ColumnResizeEvent event) {
				// The width is saved as text and parsed back with Integer.parseInt when the
				// settings are restored.
				int width = event.getCurrentWidth();
				Object columnId = event.getPropertyId();
				user.addToProperties(getClass().getEnclosingClass().getCanonicalName()
								+ "." + columnId.toString() + ".width",
						String.valueOf(width));
			}
		});
		table.setImmediate(true);
		return tableLayout;
	}

 
	/**
	 * Registers lookups for the columns that need them, gives the table a new container over the
	 * cell set and the current coordinates, then restores the user's column settings. Each call
	 * replaces dataSourceContainer, so with several tables only the last container is kept for
	 * dataRefresh.
	 */
	public void initTableData(CellSetFilterTable table, final DerivedCellSet cellSet) {
		{
			{
				// The three id columns start collapsed; GENDER is shown through the Gender enum.
				// put replaces an entry left by an earlier call.
				attributeLookupMap.put("__LOCATION__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale())
						.setCollapseColumn(true));
			}
		}
		{
			{
				attributeLookupMap.put("__PEOPLE__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale())
						.setCollapseColumn(true));
			}
		}
		{
			{
				attributeLookupMap.put("GENDER",
						new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setEnum(true,
								Gender.class));
			}
		}
		{
			{
				attributeLookupMap.put("__EMPLOYER__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale())
						.setCollapseColumn(true));
			}
		}
                
		log.debug("initTableData");
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap, cellSet, coordinateSystem, false);		
		table.setContainerDataSource(dataSourceContainer);
		dataSourceContainer.addExtras(table);

		tableSettingsByUserProperties(table);
	}

	/**
	 * Selects the row of the stored People id and scrolls so it sits near the middle of the page.
	 * With a page length of 15 and index 40, the first shown row becomes 33; when the difference
	 * is zero or less, the scroll position is not changed.
	 */
	public void manageSelection (CellSetFilterTable table) {
		List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__People__ID__");
		MPart part = getPart();
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.People"+".id");
		if(idSelectedObj != null && !primaryListKeys.isEmpty()) {
			int index = primaryListKeys.indexOf(idSelectedObj);
			if(index < 0) {
				return;	// selected id not in the current result
			}
			if(table.getItemIds().size() > 0) {
				if(table.containsId(index)) {
					table.setValue(index);
					int pl = table.getPageLength();
					int newIndex = index - pl/2;
					if(newIndex > 0) {
						table.setCurrentPageFirstItemIndex(newIndex);
					}
				}
				table.sanitizeSelection();
			}
		}	
		else {
			// With no stored id and an empty key list, or a stored id when keys exist, a deselect
			// is sent for People and for every other alias, as in the value change listener.
			if(primaryListKeys.isEmpty() || idSelectedObj != null) {
				Object keyValue = idSelectedObj;
					Object idObj = null;
					if(keyValue instanceof String || keyValue instanceof UUIDHist) {
						idObj = "xxx";
					}
					if(keyValue instanceof Integer) {
						idObj = -1;
					}
			 	
					SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.People"+".id", idObj);
	 	 
	 	 			EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
	 	 					"net.pelnono.sample.foodmart.entities.People"+".id", "net.pelnono.sample.foodmart.tables.People");
	 	 			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
	 	 			log.debug("sendDeselectEvent {}", evnt);
	 	 			eventDispatcher.sendEvent(evnt);
										
				for (String alias : datamartInstance.getPrimaryList().keySet()) {
					List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
		 	 			if (!"__People__ID__".equals(alias) && !pLKs.isEmpty()) {
		 	 				final DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
		 	 				String attribute = pL4alias.getEntityName() + "."+ pL4alias.getAttributeName();  
							evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.foodmart.tables.People");
							keyValue = pLKs.get(0);	 	 			
				 			idObj = null;
				 			if(keyValue instanceof String || keyValue instanceof UUIDHist) {
					 			idObj = "xxx";
				 			}
				 			if(keyValue instanceof Integer) {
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

	@SuppressWarnings("boxing")
	public void tableSettingsByUserProperties(CellSetFilterTable table) {

		Map<Object, Integer> visibleColumnsMap = null;
		visibleColumnsMap = user.getColumnUtil().getVisibleColumns(getClass().getCanonicalName() + ".columns");
		if (visibleColumnsMap != null) {
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;

			Set<Object> keySet = visibleColumnsMap.keySet();
			// Stored positions are applied only when they cover exactly the current visible
			// columns; otherwise, or if setting them fails, they are reset to the identity map.
			if (keySet.size() == table.getVisibleColumns().length) {
				resetStoredPositions = false;
				
				for (Object visibleColumnKey : keySet) {
					Integer colHash = visibleColumnsMap.get(visibleColumnKey);
					// A key differing from its value means the user moved a column; an identity
					// map such as {0:0, 1:1} leaves the order as it is.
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
				log.debug("resetStoredPositions for table {})", getClass().getCanonicalName());
				Map<Object, Integer> visibleColumnsPositions = new HashMap<>();
				Object[] visibleColumns = table.getVisibleColumns();
				for (int i = 0; i < visibleColumns.length; i++) {
					// Resetting saves position i to i, so three columns give {0:0, 1:1, 2:2}.
					visibleColumnsPositions.put(i, i);
				}
				user.addToProperties(getClass().getCanonicalName() + ".columns",visibleColumnsPositions);
			}
		}

		for (Object visibleId : table.getVisibleColumns()) {
			String widthStr = user.getColumnUtil().getColumnWidth(getClass().getCanonicalName() + "." + visibleId.toString() + ".width");
			if (widthStr != null) {
				try {
					// A stored width that is not a number throws NumberFormatException, an
					// IllegalArgumentException, which is logged and skipped.
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch (IllegalArgumentException e) {
					log.debug("widthStr: {}", widthStr);
					log.error("tableSettingsByUserProperties: exception ignored", e);
				}
			}
		}
		for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
			String collapsedColumn = user.getColumnUtil().getColumnCollapsed(getClass().getCanonicalName() + "." + propertyId + ".collapsed");
			try {
				// Any stored value collapses the column, as the collapse listener removes the key
				// when a column is expanded.
				if (collapsedColumn != null)
					table.setColumnCollapsed(propertyId, true);
			} catch (IllegalArgumentException e) {
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'",collapsedColumn , e);
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	public void dataRefresh() {
		try {
			// When called with no current UI, the first table's UI is made current so UI work has
			// a target.
			if (UI.getCurrent() == null) {
				for (final CellSetFilterTable table : tables) {
					UI.setCurrent(table.getUI());
					break;
				}	
			}
			// This limited fetch raises limitedFetches, so a background fill started earlier is
			// dropped.
			if (dataSourceContainer == null || !dataSourceContainer.updateContainer(getCellSet(true))) {
				log.debug("cannot update container - full refresh");
				renderData();
			}
			for (CellSetFilterTable table : tables) {
				manageSelection(table);
			}
		} 
		catch (Exception e) {
			final StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String exceptionDetails = sw.toString();
			log.error("table data refresh:{}", exceptionDetails);
		}
	}

	/**
	 * Counts required non-id filters and id filters with SQL; optional non-id filters do not
	 * count. Rendering is refused when a required filter has no selected data or the count is
	 * zero, so an optional filter plus an empty id filter gives false, while one required filter
	 * with a selection gives true.
	 */
	public boolean renderAllowed() {
		if (getSelectById()) {
			boolean allOptionalOrSet = true;
			int cnt = 0;
			for(DatamartFilter filter : datamartInstance.getFilters()) {
				if(filter.isOptional() || filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
					if(filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
						if(!filter.getSql().isEmpty()) {
							cnt++;
						}
					} 
				} else {
					cnt++;
					if(filter.getSelectedData().isEmpty()) {
						allOptionalOrSet = false;
					}
				}
			}
			if(!allOptionalOrSet || cnt == 0) {
				return false;
			}
		}
		return true;
	}
	

    @Override	
	public void localeChanged(final Locale locale) {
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
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "People"));
		}
	}

	// receiving events
    @Override	
	public void receiveEvent(EventDispatcherEvent event) {
		final String topic = event.getTopic();
		switch (event.getCommand()) {
		case SELECT:
 	 			MPerspective perspective = eclipseContext.get(MPerspective.class);
				if (perspective != null) {
					final MPart activePart = eclipseContext.getActive(MPart.class);
					@SuppressWarnings("unchecked")
					ArrayList<String> allowedSenderParts = (ArrayList<String>) activePart.getTransientData().get("accepted_senders");
					if (event.getPerspective() != null && ((perspective == null)	|| !event.getPerspective().equals(perspective)) 
							|| ((allowedSenderParts == null) || !allowedSenderParts.contains(event.getSender())) && (allowedSenderParts != null)
							|| event.getSender().equals("net.pelnono.sample.foodmart.tables.People") 
							|| !filterGenerator.selectItem(event, getSelectById())) {
						break;
					}
					
					log.debug("case SELECT - sender:{}", event.getSender());

					renderData();
					break;
				}
			break;
		case REFRESH:
			// REFRESH is handled only for events from other senders in the UI that built the
			// table, and only for the Employer, Location and People topics.
			if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.People") && UI.getCurrent() == parentUi) {
				if (topic.equals("net.pelnono.sample.foodmart.entities.Employer") || topic.equals("net.pelnono.sample.foodmart.entities.Location") || topic.equals("net.pelnono.sample.foodmart.entities.People")) {
					datamartInstance.clearCache();
					dataRefresh();
				}
			}
			break;
		case SAVE:
		case DELETE:
			// SAVE and DELETE for the same topics always clear the datamart cache but refresh only
			// when the datamart contains the event's ID.
			if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.People")) {
				if (topic.equals("net.pelnono.sample.foodmart.entities.Employer") || topic.equals("net.pelnono.sample.foodmart.entities.Location") || topic.equals("net.pelnono.sample.foodmart.entities.People")) {
					datamartInstance.clearCache();
					if (datamartInstance.contains(event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID))) {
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
	 * A changed filter is broadcast as a SELECT under the filter's name with its selected data
	 * before the data is refreshed; a null filter only refreshes.
	 */
	public void filterChanged(DatamartFilter changedFilter) {
		if (changedFilter != null) {
			// send event if a filter has changed
 	 			MPerspective perspective = eclipseContext.get(MPerspective.class);
 	 			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective, EventDispatcherEvent.EventDispatcherCommand.SELECT, changedFilter.getName(),
 	 					"net.pelnono.sample.foodmart.tables.People");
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
