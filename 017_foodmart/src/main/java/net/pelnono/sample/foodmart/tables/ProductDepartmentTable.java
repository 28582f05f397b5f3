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

import net.pelnono.sample.foodmart.datamarts.ProductDepartmentDatamart;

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
 * A view that shows the ProductDepartment datamart as tables, nested in tabsheets when the result
 * has more than two axes. It publishes the selected row's ids to the perspective context and the
 * event dispatcher, and reacts to selections, refreshes, saves and deletes.
 */
@SuppressWarnings("serial")
public class ProductDepartmentTable extends AbstractHybridVaaclipseView
		implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table,
		IDatamartFilterGenerator.FilterChangeListener {
	private static Logger log = LoggerFactory.getLogger("tables." + ProductDepartmentTable.class.getName());
	private boolean initDone = false;
	private VerticalLayout parent;
	private UI parentUi;
	@Inject
	private IEclipseContext eclipseContext;
	@Inject
	private IUser user;
	@Inject
	private IEventDispatcher eventDispatcher;
	private ArrayList<Integer> coordinateSystem;
	private IViewLayoutManager layoutManager;
	@Inject
	private IDSLMetadataService dslMetadataService;
	@Inject
	private IBlobService blobService;

	private long lastRefresh = 0L;
	private ProductDepartmentDatamart datamartInstance;
	private IDatamartFilterGenerator filterGenerator;
	private boolean moreToLoad = false;
	private Component dataComponent;
	private boolean mustRefresh = false;
	private HashMap<String, PropertyLookup> attributeLookupMap;
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
	private CellSetIndexedContainer dataSourceContainer; // for Cube (multi
															// dimension)
	private OperativeDtoContainer operativeDtoContainer; // for Datamart (single
															// dimension)
	private ArrayList<CellSetFilterTable> tables;
	// Counts the limited fetches, so that a background fetch fills the tables only while no later one has replaced their data.
	private int limitedFetches;
	
    /**
     * This will be set by the framework.
     */
    @Inject
    private IPresentationEngine renderingEngine;
    
	@Inject 
	private IThemeResourceService themeResourceService;
    
    private TableFilterDecorator tableFilterDecorator;

	/**
	 * Constructor.
	 * 
	 * @param parent
	 * @param context
	 * @param app
	 */
	@Inject
	public ProductDepartmentTable(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}

	/**
	 * GetCoordinateSystem
	 * 
	 * @return ArrayList<Integer> coordinateSystem
	 */
	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * GetCellSet
	 * 
	 * @return DerivedCellSet result
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		if (limited) {
			limitedFetches++;
		}

		// clear context
		operativeDtoContainer = null;
		// The operative container is reset first, so a null result leaves none behind. moreToLoad
		// mirrors the datamart after every call.
		DerivedCellSet cellSet;
		// load limited or complete data
		cellSet = datamartInstance.getResults(limited, getTaskOperativeDtoClass(), getTaskInitialOperativeDtos());
		moreToLoad = datamartInstance.isMoreToLoad();
		if (cellSet != null) {
			// get and store implementing operative data container
			operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}

		return cellSet;
	}

	/**
	 * SetFocus
	 */
	@Focus
	public void setFocus() {
		// set the focus on the first table which is available
		if ((tables != null) && ( ! tables.isEmpty())) {
			// Only the first table receives focus.
			tables.get(0).focus();
		}
	}

	/**
	 * Activate
	 */
	@PostConstruct
	public void activate() {
		// init the view
		super.initView();
		// register for locale usage
		user.addUserLocaleListener(this);
		// register for events
		eventDispatcher.addEventReceiver(this);
		// register for filter change
		filterGenerator.addFilterChangeListener(this);
	}

	/**
	 * Deactivate
	 */
	@PreDestroy
	public void deactivate() {
		// unregister for locale usage
		user.removeUserLocaleListener(this);
		// unregister for events
		eventDispatcher.removeEventReceiver(this);
		// unregister for filter change
		filterGenerator.removeFilterChangeListener(this);
        // The base view is destroyed only after all listeners are removed.
        super.destroyView();
	}

	/**
	 * CreateView
	 * 
	 * @param VerticalLayout
	 *            parent
	 */
	public void createView(VerticalLayout parent) {

		// The view registers itself as IE4Table in its own context.
		getContext().set(IE4Table.class, this);
		// init class level variables
		tables = new ArrayList<CellSetFilterTable>();
        tableFilterDecorator = new TableFilterDecorator(dslMetadataService, user.getLocale());
        tableFilterDecorator.setTextChangeTimeout(500);
		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();

		// setup layout manager with areas to assign content
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);

		// store the parent fields for value binding
		this.parent = parent;

		// create datamart
		datamartInstance = new ProductDepartmentDatamart();
		// set the current user
		datamartInstance.setUser(user);
		// create a filter generator with the view context
		filterGenerator = new DatamartFilterGenerator(datamartInstance, this.getContext(), false, 10);
		// create ui filter according to the datamart filter definition
		// using the layout manager
		filterGenerator.createUIFilters(layoutManager);

		coordinateSystem = new ArrayList<Integer>();
		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
		// Must stay last, because localeChanged relies on all fields above being set.
		initDone = true;
	}

	/**
	 * CreateComponents
	 */
	public void createComponents() {
		boolean render = false;

		// in case of BY_ID filter and related selection, refresh anyhow
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		int lastindex = filters.size() - 1;
		for (DatamartFilter filter : datamartInstance.getFilters()) {
			// checking for an "optional" filter according its type to control rendering
			boolean optional = filter.isSelectbyid();
			// getSelectById() always returns false here, so only filters flagged by isSelectbyid()
			// reach the BY_ID handling.
			if (optional || (getSelectById() && filters.lastIndexOf(filter) != lastindex)) {
				if (filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
					// is there a related selection in perspectiveContext
					for (DatamartPrimary primary : datamartInstance.getPrimaryList().values()) {
						// Matching on the "." + name suffix lets a fully qualified primary entity
						// name match the filter's short entity name.
						if (primary.getEntityName().endsWith("." + filter.getEntityName())) {
							// found a related primary list
							filter.setSql(""); // be sure the filter is cleared as a default
							// produce the attribute name to get related selection
							String key = primary.getEntityName() + "." + primary.getAttributeName();
							Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), key);
							if (idSelectedObj != null) {
								// transform to an adequate sql string
								if (idSelectedObj instanceof Integer) {
									filter.setSql(((Integer) idSelectedObj).toString());
								} else if (idSelectedObj instanceof String) {
									// String and UUIDHist ids are quoted for SQL, while Integer
									// ids are inserted bare.
									filter.setSql("'" + (String) idSelectedObj + "'");
								} else if (idSelectedObj instanceof UUIDHist) {
									filter.setSql("'" + ((UUIDHist) idSelectedObj).id + "'");
								} else {
									// leave it unset and refresh table unfiltered
									filter.setSql("");
								}
								// Rendering is forced only when a related selection was found,
								// even if renderAllowed() would refuse.
								render = true;
							}
						}
					}
	    		}
    		}
		}

		if (render || renderAllowed()) {
			// get a CellSet as datamart result
			DerivedCellSet cellSet = getCellSet(true);
			// A null result means no access. The method returns before the data area is cleared,
			// and the security message is shown there.
			if (cellSet == null) {
				promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"),
						layoutManager.getDataArea());
				return; // no rights to see anything
			}
			// remove previous data from dataArea
			layoutManager.getDataArea().removeAllComponents();
			// clear coordinate system and tables due to empty dataArea
			getCoordinateSystem().clear();
			// The tables list tracks only the tables currently shown. It is cleared here together
			// with the data area and filled again by createTable.
			tables.clear();

			// check if data available
			if (cellSet != null) {
				if (moreToLoad) {
					// The first load is limited. When the datamart reports more rows, the complete
					// set is fetched on a separate thread and pushed into each table through
					// UI.access, which runs the update under the session lock.
					final UI ui = UI.getCurrent();
					final int fetchNo = limitedFetches;
					Runnable backgroundFetch = new Runnable() {
						public void run() {
							// load complete data
							final DerivedCellSet cellSetAll = getCellSet(false);
							ui.access(new Runnable() {
								@Override
								public void run() {
									if (fetchNo != limitedFetches) {
										return;
									}
									// for all existing tables
									for (final CellSetFilterTable table : tables) {
										// update the table content
										initTableData(table, cellSetAll);
										manageSelection(table);
										// register for the filter changes after the complete load
										filterGenerator.addFilterChangeListener(ProductDepartmentTable.this);
									}
								}
							});
						}
					};
					// The data area is built from the limited result right away. The background
					// thread replaces the table content later.
					new Thread(backgroundFetch).start();
					// finally lock further reload tries
					moreToLoad = false;
				} else {
					// is activated directly
					// register for the filter changes
					filterGenerator.addFilterChangeListener(this);
				}

				// predetermine coordinate system
				for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
					// Adds one zero per axis, so that set(axis, ...) in createTabSheet has a slot
					// for every axis.
					getCoordinateSystem().add(0);
				}
				// remove previous dataComponent from dataArea
				if (dataComponent != null) {
					layoutManager.getDataArea().removeComponent(dataComponent);
					dataComponent = null;
				}
				// create the dataComponent if axes exists
				if (cellSet.getAxes().size() < 2) {
					log.error(
							"at least 2 axes from referenced datamart ProductDepartment are needed to render ProductDepartment");
				} else {
					// check if 3 or more axes exists for tabsheet
					dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
					if (dataComponent != null) {
						dataComponent.setSizeFull();
						dataComponent.setId("dataComponent");
						layoutManager.getDataArea().addComponent(dataComponent);
						layoutManager.getDataArea().setExpandRatio(dataComponent, 1.0f);
					}
				}
			} else {
				log.error("referenced datamart ProductDepartment generates no results");
			}
		}
	}


    /**
     * No-op, since this view takes no manual input.
     */
    public void setEnableManualInput(boolean manualInput) {
        // used for hybridViews
    }

    /**
     * No-op, since this view takes no input object.
     */
    public void setInput(Object dto) {
        // used for hybridViews
    }

	/**
	 * Always false in this view, which makes renderAllowed() always true.
	 */
	private boolean getSelectById() {
		return false;
	}

	/**
	 * GetSession
	 * 
	 * @return the session or null if not bound
	 */
	public ISession getSession() {
		// Returns null when no session is bound in the context.
		ISession session = eclipseContext.get(ISession.class);
		return session;
	}

	/**
	 * CreateTabSheet
	 * 
	 * @param cellSet
	 * @param axisNo
	 * @return
	 */
	public Component createTabSheet(final DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;
		// axisNo is the number of axes still to lay out. Each level above 2 builds a TabSheet over
		// axis axisNo-1 and recurses; at 2 the remaining axes 0 and 1 become a table. With 4 axes
		// this gives tabs for axis 3, nested tabs for axis 2, then tables.
		if (axisNo != 2) {
			// go deeper in tabsheets
			Integer axis = axisNo - 1;
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {
				@Override
				public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
					// find selected table from current tabsheet and store "coordinates"
					if (tabSheets.containsKey(event.getTabSheet())) {
						// Replaces the shared coordinates with the stored copy for the now
						// selected innermost tab.
						getCoordinateSystem().clear();
						getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
					}
				}

				// Walks down through nested tabsheets to the innermost selected tab, then returns
				// the coordinates stored for that tab's position. The list in tabSheets is filled
				// in tab order, so a tab's position equals its index in that list.
				private Collection<? extends Integer> getCoordinates(TabSheet tabsheet) {
					if (tabsheet.getSelectedTab() instanceof TabSheet) {
						return getCoordinates((TabSheet) tabsheet.getSelectedTab());
					}
					int index = tabsheet.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
					return tabSheets.get(tabsheet).get(index);
				}
			});
			// The entry must exist before the tab loop, because each tab appends its coordinates
			// to this list.
			tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());
			// each member of tabAxis is used to produce a tabsheet
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;
			// create a tab for each column
			for (DerivedPosition column : tabAxis.getPositions()) {
				// produce a title for the tab
				String title = null;
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title = title + " / "
								+ dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
				}

				// fix on coordinateSystem
				getCoordinateSystem().set(axis, tabNo);
				// store coordinateSystem with regard to current tab (page)
				tabSheets.get(tabsheet).add(new ArrayList<Integer>(getCoordinateSystem()));
				component = createTabSheet(cellSet, axis);
				if (component != null) {
					component.setCaption(title);
					tabsheet.addComponent(component);
					if ((component instanceof CellSetFilterTable)) {
						// store the referenced table for being refreshed
						tabsheet.addComponent((CellSetFilterTable) component);
					}
				}
				tabNo++;
			}
			return tabsheet;
		} else {
			// end of recursion and preferred choice layout is table
			return createTable(cellSet);
		}

	}

	/**
	 * CreateTable
	 * 
	 * @param cellSet
	 * @return
	 */
	public Component createTable(final DerivedCellSet cellSet) {
		CellSetFilterTable table = new CellSetFilterTable();
		// The UI is captured here and later compared against UI.getCurrent() in REFRESH handling.
		parentUi =  UI.getCurrent();
		VerticalLayout tableLayout = new VerticalLayout();
		table.setImmediate(true);
		table.setMultiSelect(false);

		table.setColumnCollapsingAllowed(true);
		table.setColumnReorderingAllowed(true);

		table.setId("table");

		// remove the default row headers
		table.setRowHeaderMode(CustomTable.RowHeaderMode.HIDDEN);
		table.setFilterDecorator(tableFilterDecorator);
		table.setFilterBarVisible(false);
		table.setSelectable(true);
		table.setSizeFull();

		tableLayout.addComponent(table);
		// Only registered tables are refocused, refreshed and reselected.
		tables.add(table);

		// update the table content
		initTableData(table, cellSet);

		table.addValueChangeListener(new Property.ValueChangeListener() {
			public void valueChange(Property.ValueChangeEvent event) {
				log.debug("valueChange {}", event);
				Object value = table.getValue();
				// -1 means no selection. A single-element collection is also accepted, in case the
				// value comes back as a set.
				int selection = -1;
				if (value instanceof Integer) {
					selection = (Integer) value;
				} else if (value instanceof Collection && ((Collection<?>) value).size() == 1) {
					value = ((Collection<?>) value).iterator().next();
					if (value instanceof Integer) {
						selection = (Integer) value;
					}
				}
				List<Object> primaryListKeys = datamartInstance
						.getPrimaryListKeys("__ProductDepartment__ID__");
				if (selection != -1 && ( ! primaryListKeys.isEmpty())) {
					MPart part = getPart();
					// The selected item id is used as a position in the primary key list, so row
					// ids and key positions must line up.
					Object idObj = primaryListKeys.get(selection);
					SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.ProductDepartment.id", idObj);
					EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
							EventDispatcherEvent.EventDispatcherCommand.SELECT,
							"net.pelnono.sample.foodmart.entities.ProductDepartment.id",
							"net.pelnono.sample.foodmart.tables.ProductDepartment");
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
					log.debug("sendEvent from Valuechange {}", evnt);
					eventDispatcher.sendEvent(evnt);
					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						if (("__ProductDepartment__ID__").equals(alias)) {
							continue;
						}
						if ( ! datamartInstance.getPrimaryListKeys(alias).isEmpty()) {
							String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName() + "." + datamartInstance.getPrimaryList().get(alias).getAttributeName(); 
							evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
									EventDispatcherEvent.EventDispatcherCommand.SELECT,
									attribute,
									"net.pelnono.sample.foodmart.tables.ProductDepartment");
							// The same row position indexes this alias's key list, so the lists
							// for all aliases must be parallel.
							idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
							SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
							evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
							log.debug("sendEvent from Valuechange {}", evnt);
							eventDispatcher.sendEvent(evnt);
						}
					}
				} else {
					// |selection| == -1 ==> always deselected
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(),
							"net.pelnono.sample.foodmart.entities.ProductDepartment.id");
					// A deselection is sent only when there are no keys or a previous selection
					// exists. If keys exist and nothing was selected, no event is sent.
					if (primaryListKeys.isEmpty() || idSelectedObj != null) {
						// send a deselection, so other views realy know about no (primary) selection
						// choose a placeholder id matching the type of the previous id or leave it null
						MPart part = getPart();
						Object idObj1 = idSelectedObj;
						Object idObj = null;
						if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
							idObj = "xxx";
						}
						if (idObj1 instanceof Integer) {
							idObj = -1;
						}
						SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.ProductDepartment.id", idObj);
						EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
								EventDispatcherEvent.EventDispatcherCommand.SELECT,
								"net.pelnono.sample.foodmart.entities.ProductDepartment.id",
								"net.pelnono.sample.foodmart.tables.ProductDepartment");
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);
						for (String alias : datamartInstance.getPrimaryList().keySet()) {
							if (("__ProductDepartment__ID__").equals(alias)) {
								continue;
							}
							if ( ! datamartInstance.getPrimaryListKeys(alias).isEmpty()) {
								String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName() + "." + datamartInstance.getPrimaryList().get(alias).getAttributeName(); 
								evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
										EventDispatcherEvent.EventDispatcherCommand.SELECT,
										attribute,
										"net.pelnono.sample.foodmart.tables.ProductDepartment");
								// Only the first key's type matters here. It picks a placeholder
								// of the matching type: "xxx" for String or UUIDHist, -1 for
								// Integer, null otherwise.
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
		table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {
			
			@Override
			public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent event) {
				Object columnId = event.getPropertyId();
				Object source = event.getSource();
				// getEnclosingClass() resolves to ProductDepartmentTable, so this key matches the
				// one read back in tableSettingsByUserProperties.
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + "."
						+ columnId.toString() + ".collapsed";
				if ((source instanceof CustomTable)) {
					if (((CustomTable) source).isColumnCollapsed(columnId)) {
						user.addToProperties(propertyKey, "true");
					} else {
						// Expanding a column removes the key, because any stored value counts as
						// collapsed when settings are reapplied.
						user.removeFromProperties(propertyKey);
					}
				}
			}
		});
		table.addColumnReorderListener(new CustomTable.ColumnReorderListener() {

			@Override
			public void columnReorder(CustomTable.ColumnReorderEvent event) {
				Object source = event.getSource();
				// This key matches the ".columns" key read in tableSettingsByUserProperties.
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + "." + "columns";
				if ((source instanceof CellSetFilterTable)) {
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
				int width = event.getCurrentWidth();
				Object columnId = event.getPropertyId();
				// The width is stored as a string under the same key that
				// tableSettingsByUserProperties parses.
				user.addToProperties(
						this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString() + ".width",
						String.valueOf(width));
			}

		});
		table.setImmediate(true);
		return tableLayout;
	}

	/**
	 * InitTableData
	 * 
	 * @param table
	 * @param cellSet
	 */
	public void initTableData(CellSetFilterTable table, final DerivedCellSet cellSet) {
		// setup the lookup map
		attributeLookupMap.put("__PRODUCTDEPARTMENT__ID__", new PropertyLookup(themeResourceService,
				dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		log.debug("initTableData");
		// create the container of the cell set
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap, cellSet,
				coordinateSystem, false);
		table.setContainerDataSource(dataSourceContainer);
		dataSourceContainer.addExtras(table);
		tableSettingsByUserProperties(table);
	}

	public void manageSelection(CellSetFilterTable table) {
		List<Object> primaryListKeys = datamartInstance
				.getPrimaryListKeys("__ProductDepartment__ID__");
		// now set the new selection after refresh
		MPart part = getPart();
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.ProductDepartment.id");
		if (idSelectedObj != null && ( ! primaryListKeys.isEmpty())) {
			int index = primaryListKeys.indexOf(idSelectedObj);
			// check if containerIndex exist, because of an outer filter the previous container content may have been changed drastically
			// or nothing was found -1
			if (index >= 0 && table.getItemIds().size() > 0) {
				if (table.containsId(index)) {
					table.setValue(index);
					int pl = table.getPageLength();
					// Scrolls so the selected row sits about mid-page. For index 40 and page
					// length 15 the first visible item becomes 33. For index 5 the result is
					// negative and the scroll position is left as is.
					int newIndex = index - pl / 2;
					if (newIndex > 0) {
						table.setCurrentPageFirstItemIndex(newIndex);
					}
				}
				// This runs whenever the key was found, even if the table has no row with that id.
				table.sanitizeSelection();
			}
		} else if (primaryListKeys.isEmpty() || idSelectedObj != null) {
			// send a deselection, so other views realy know about no (primary) selection
			// choose a placeholder id matching the type of the previous id or leave it null
			Object idObj1 = idSelectedObj;
			Object idObj = null;
			if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
				idObj = "xxx";
			}
			if (idObj1 instanceof Integer) {
				idObj = -1;
			}
			SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.ProductDepartment.id", idObj);
			EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
					EventDispatcherEvent.EventDispatcherCommand.SELECT,
					"net.pelnono.sample.foodmart.entities.ProductDepartment.id",
					"net.pelnono.sample.foodmart.tables.ProductDepartment");
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
			log.debug("sendDeselectEvent {}", evnt);
			eventDispatcher.sendEvent(evnt);
			for (String alias : datamartInstance.getPrimaryList().keySet()) {
				List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
				if (("__ProductDepartment__ID__").equals(alias)) {
					continue;
				}
				if ( ! pLKs.isEmpty()) {
					DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
					String attribute = pL4alias.getEntityName() + "." + pL4alias.getAttributeName(); 
					evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
							EventDispatcherEvent.EventDispatcherCommand.SELECT,
							attribute,
							"net.pelnono.sample.foodmart.tables.ProductDepartment");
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
	 * Applies the column settings stored in the user properties.
	 *   
	 * @param table
	 */
	public void tableSettingsByUserProperties(CellSetFilterTable table) {
		// visible columns ordering and collapse change only within the respective view
		Map<Object, Integer> visibleColumnsMap = user.getColumnUtil()
				.getVisibleColumns(this.getClass().getCanonicalName() + ".columns");
		// The stored map is position to column id. When every entry maps i to i, the default order
		// is kept.
		if (visibleColumnsMap != null) {
			// check modification
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;
			Set<Object> keySet = visibleColumnsMap.keySet();
			// If the number of stored positions differs from the current column count, the stored
			// order is discarded and reset to identity. For example, 5 columns with 4 stored
			// entries gives a reset to {0:0, ..., 4:4}.
			if (keySet.size() == table.getVisibleColumns().length) {
				resetStoredPositions = false;
				// compare the stored positions with current
				for (Object visibleColumnKey : keySet) {
					Integer colHash = visibleColumnsMap.get(visibleColumnKey);
					if ( ! ((Integer) visibleColumnKey).equals(colHash)) {
						modifiedVisibleColumns = true;
						break;
					}
				}
				if (modifiedVisibleColumns) {
					try {
						Object[] visibleColumns = visibleColumnsMap.values().toArray();
						table.setVisibleColumns(visibleColumns);
					} catch (IllegalArgumentException e) {
						// ==> reset the positions in user properties
						log.error("tableSettingsByUserProperties: exception ignored", e);
						// Stored ids that are not columns of this table raise
						// IllegalArgumentException, which triggers the reset.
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
		// apply the stored widths of the visible columns
		for (Object visibleId : table.getVisibleColumns()) {
			String widthStr = user.getColumnUtil().getColumnWidth(
					this.getClass().getCanonicalName() + "." + visibleId.toString() + ".width");
			if (widthStr != null) {
				try {
					// NumberFormatException from a non-numeric width is a subclass of
					// IllegalArgumentException, so it is caught as well.
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch (IllegalArgumentException e) {
					// ignore this
					log.debug("widthStr: {}", widthStr);
					log.error("tableSettingsByUserProperties: exception ignored", e);
				}
			}
		}

		for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
			String collapsedColumn = user.getColumnUtil().getColumnCollapsed(
					this.getClass().getCanonicalName() + "." + propertyId + ".collapsed");
			try {
				// Only the presence of a value is checked, not its content.
				if (collapsedColumn != null) {
					table.setColumnCollapsed(propertyId, true);
				}
			} catch (IllegalArgumentException e) {
				// ignore this
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'", collapsedColumn, e);
			}
		}

	}

	public void dataRefresh() {
		try {
			// When no UI is bound to the current thread, the first table's UI is made current so
			// that later UI.getCurrent() calls work. The break limits this to one table.
			if (UI.getCurrent()==null) {
				for (CellSetFilterTable table : tables) {
					UI.setCurrent(table.getUI());
					break;
				}
			}
			// A full re-render happens when there is no container yet or when the container cannot
			// take the new cell set in place.
			if (dataSourceContainer == null || !dataSourceContainer.updateContainer(getCellSet(true))) {
				log.debug("cannot update container - full refresh");
				renderData();
			}
			// now set the new selection after refresh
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
	 * Checks if the view has ever all necessary
	 * selections to render the table data
	 * 
	 * @return false if not all selections are done
	 * before
	 */
	public boolean renderAllowed() {
		// in case of BY_ID filter and related selection, refresh anyhow
		if (getSelectById()) {
			// Rendering requires at least one counted filter. BY_ID and BY_HISTUUID filters count
			// only once their SQL is set, and other non-optional filters count and need selected
			// data.
			boolean allOptionalOrSet = true;
			int cnt = 0;
			for (DatamartFilter filter : datamartInstance.getFilters()) {
				// checking for an "optional" filter according its type to control rendering
				if (filter.isOptional() || filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
					if ((filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) && !filter.getSql().isEmpty()) {
						cnt++;
						allOptionalOrSet = true;
					}
				} else {
					cnt++;
					if (filter.getSelectedData().isEmpty()) {
						allOptionalOrSet = false;
					}
				}
			}
			if (allOptionalOrSet && cnt > 0) {
				return true;
			} else {
				return false;
			}
		} else {
			// always true if not explicitly by id selection was needed
			return true;
		}
	}

	/**
	 * Sets the current {@link Locale} for the elements of the view.
	 * 
	 * @param locale
	 */
	@Override
	public void localeChanged(Locale locale) {
		// initDone is set only at the end of createView. Before that, the decorator, tables and
		// lookup map do not exist yet.
		if (initDone) {
			tableFilterDecorator.setLocale(locale);
			for (CellSetFilterTable table : tables) {
				table.setLocale(locale);
			}
			for (String key : attributeLookupMap.keySet()) {
				attributeLookupMap.get(key).setLocale(locale);
			}
			
			if(dataSourceContainer!=null) {
				dataSourceContainer.setLocale(locale);
			}
			
			layoutManager.setLabelValue(
					dslMetadataService.translate(locale.toLanguageTag(), "ProductDepartment"));
		}
	}

	/**
	 * ReceiveEvent gets notified for every event passed. A selection accepted by
	 * the filter generator renders the data again, refresh, save and delete
	 * events for the own entity refresh the table content.
	 * 
	 * @param event
	 */
	@Override
	public void receiveEvent(EventDispatcherEvent event) {

		final String topic = event.getTopic();
		switch (event.getCommand()) {
		case SELECT:
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			if (perspective != null) {
				// if this is a navigated view and the currently active part does not define an accepted_senders,
				// all senders will be accepted
				ArrayList<String> allowedSenderParts = (ArrayList<String>) eclipseContext.getActive(MPart.class).getTransientData().get("accepted_senders");
				if (
						// not same perspective
						((event.getPerspective() != null) && ((perspective == null) || ( ! event.getPerspective().equals(perspective))))
						// sender not accepted
						|| ((allowedSenderParts != null) && (!allowedSenderParts.contains(event.getSender())))
						// sender is self
						|| event.getSender().equals("net.pelnono.sample.foodmart.tables.ProductDepartment")
						) {
					break; // nothing to do
				}
				// The data is re-rendered only when the filter generator accepts the selection.
				if (filterGenerator.selectItem(event, getSelectById())) {
					log.debug("case SELECT - sender:{}", event.getSender());
					renderData();
				}
			}
			break;
		case REFRESH:
			// must check for sender name
			if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.ProductDepartment")) {
				// A refresh is handled only in the UI the tables were created in, because parentUi
				// is captured in createTable.
				if (UI.getCurrent() == parentUi) {
					if (topic.equals("net.pelnono.sample.foodmart.entities.ProductDepartment")) {
						// refresh from backend
						datamartInstance.clearCache();
						dataRefresh();
					}
				}
			}
			break;
		case DELETE:
		case SAVE:
			// must check for sender name
			if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.ProductDepartment")) {
				if (topic.equals("net.pelnono.sample.foodmart.entities.ProductDepartment")) {
					// The cache is cleared for every foreign save or delete of this entity, even
					// when the table is not refreshed afterwards.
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
	 * Notification listener for a changed filter to refresh all dependent tables.
	 * 
	 * @param changedFilter
	 * @see org.eclipse.osbp.ui.api.datamart.IDatamartFilterGenerator.FilterChangeListener#filterChanged(org.eclipse.osbp.ui.api.datamart.DatamartFilter)
	 * 
	 */
	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		// A null filter sends no event, but the data is still refreshed.
		if (changedFilter != null) {
			// finally notify all registered table views to update (e.g. the datasource-table) 
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective, EventDispatcherEvent.EventDispatcherCommand.SELECT, changedFilter.getName(),
					"net.pelnono.sample.foodmart.tables.ProductDepartment");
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
