/*
 * Shows the products datamart as one or more filterable Vaadin tables inside an Eclipse e4 view,
 * and keeps the table selection in step with other views through the perspective's selection store
 * and an event dispatcher. createView builds the layout, the datamart and the filter UI.
 * createComponents then fetches a limited cell set, nests tab sheets for every axis after the
 * first two, and loads the remaining rows on a background thread. The shared coordinateSystem list
 * records the position on each axis while tabs and tables are built, and it is handed to each
 * table's container. Row selections are stored and broadcast as SELECT events, while incoming
 * SELECT, REFRESH, SAVE, DELETE and FINISHED events and filter changes lead back into dataRefresh
 * or renderData. Column order, width and collapse state are saved as user properties and reapplied
 * each time table data is initialised.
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

import net.pelnono.sample.pos.datamarts.PosProductsDatamart;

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
public class ProductsTable extends AbstractHybridVaaclipseView implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table, IDatamartFilterGenerator.FilterChangeListener {
  /**
   * The logger name is the class name with the prefix "tables.", giving
   * "tables.net.pelnono.sample.pos.tables.ProductsTable".
   */
  private static Logger log = LoggerFactory.getLogger("tables.".concat(ProductsTable.class.getName()));
  
  /**
   * Set only at the end of createView. localeChanged does nothing until then, because the
   * decorator, lookups and layout manager it touches are created there.
   */
  private boolean initDone = false;
  
  /**
   * Becomes true when the user picks a row and false on a deselect. While it is true, dataRefresh
   * ignores refresh events that come from other perspectives.
   */
  private boolean isSelected = false;
  
  private VerticalLayout parent;
  
  /**
   * The UI that was current when the last table was created. REFRESH events are handled only while
   * this UI is current.
   */
  private UI parentUi;
  
  @Inject
  private IEclipseContext eclipseContext;
  
  @Inject
  private IUser user;
  
  @Inject
  private IEventDispatcher eventDispatcher;
  
  /**
   * Holds one position per cell set axis. createComponents fills it with zeros, createTabSheet
   * overwrites entries per tab, and the tab change listener restores a saved snapshot. The same
   * list object goes into every container, so the code clears and refills it in place rather than
   * assigning a new list.
   */
  private ArrayList<Integer> coordinateSystem;
  
  private IViewLayoutManager layoutManager;
  
  @Inject
  private IDSLMetadataService dslMetadataService;
  
  @Inject
  private IBlobService blobService;
  
  private long lastRefresh = 0;
  
  private Object lastOwner;
  
  /**
   * Lock object that stops receiveEvent bodies from running at the same time.
   */
  private Object eventSynchronizer = new Object();
  
  private PosProductsDatamart datamartInstance;
  
  private IDatamartFilterGenerator filterGenerator;
  
  /**
   * Set from the datamart after each fetch. A true value means the limited fetch held rows back,
   * and createComponents then loads those rows on a background thread.
   */
  private boolean moreToLoad = false;
  
  /**
   * Root of the rendered tab sheet or table layout in the data area. It is removed before a new
   * one is added, so only one is shown at a time.
   */
  private Component dataComponent;
  
  private boolean mustRefresh = false;
  
  /**
   * Display settings per attribute name. initTableData rebuilds them and localeChanged relocalises
   * them.
   */
  private HashMap<String, PropertyLookup> attributeLookupMap;
  
  /**
   * For each tab sheet built by createTabSheet, one copy of the coordinate system per tab, in tab
   * order. The tab change listener reads the copy at the selected tab's position.
   */
  private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
  
  /**
   * Container of the table initialised most recently. dataRefresh tries to update it in place
   * before it falls back to a full render.
   */
  private CellSetIndexedContainer dataSourceContainer;
  
  /**
   * Taken from the last cell set fetched. getCellSet resets it to null first, so a fetch that
   * returns null leaves it null.
   */
  private OperativeDtoContainer operativeDtoContainer;
  
  /**
   * Every table built since createComponents last cleared this list. Focus, locale, refresh and
   * selection handling all loop over it.
   */
  private ArrayList<CellSetFilterTable> tables;
  // Counts the limited fetches, so that a background fetch fills the tables only while no later one has replaced their data.
  private int limitedFetches;
  
  @Inject
  private IPresentationEngine renderingEngine;
  
  @Inject
  private IThemeResourceService themeResourceService;
  
  /**
   * One filter-bar decorator shared by all tables. Its locale follows the user's locale.
   */
  private TableFilterDecorator tableFilterDecorator;
  
  private ByteArrayInputStream inputStream = null;
  
  /**
   * Inject constructor for Tables of type cellSet.
   * Passes the parent layout to the super class.
   * 
   * @param parent
   *            VerticalLayout
   * @param context
   *            IEclipseContext
   * @param application
   *            MApplication
   */
  @Inject
  public ProductsTable(VerticalLayout parent, IEclipseContext context, MApplication application) {
    super(parent, context, application);
  }
  
  /**
   * return the current coordinates of the cell set values
   * 
   * @return ArrayList<Integer>
   */
  public ArrayList<Integer> getCoordinateSystem() {
    // Returns the live field, so a caller that changes the list changes what later tables and tab
    // listeners see.
    return coordinateSystem;
  }
  
  /**
   * Synchronized, so the UI thread and the background fetch thread take turns when fetching and
   * when updating limitedFetches, moreToLoad and operativeDtoContainer. Only limited fetches raise
   * the counter. A full fetch started after limited fetch 3 therefore still sees 3, unless another
   * limited fetch happens first.
   */
  public synchronized DerivedCellSet getCellSet(boolean limited) {
    if (limited) {
      limitedFetches++;
    }
    operativeDtoContainer = null;
    // The datamart receives the limited flag, and afterwards isMoreToLoad reports whether rows
    // were held back.
    DerivedCellSet cellSet = datamartInstance.getResults(limited, getTaskOperativeDtoClass(), getTaskInitialOperativeDtos());
    moreToLoad = datamartInstance.isMoreToLoad();
    if (cellSet != null) {
      operativeDtoContainer = cellSet.getOperativeDtoContainer();
    }
    return cellSet;
  }
  
  /**
   * Passing the focus request to the first table.
   */
  @Focus
  public void setFocus() {
    // Only the first table receives focus. When no table exists yet, the request is dropped.
    if ((tables != null) && !tables.isEmpty()) {
      tables.get(0).focus();
    }
  }
  
  /*
   * This method is called after instance creation.
   */
  @PostConstruct
  public void activate() {
    // filterGenerator is assigned only in createView, so the filter registration below needs
    // createView to have run by the time initView returns.
    super.initView();
    user.addUserLocaleListener(this);
    eventDispatcher.addEventReceiver(this);
    filterGenerator.addFilterChangeListener(this);
  }
  
  /*
   * This method is called before the instance is destroyed.
   */
  @PreDestroy
  public void deactivate() {
    // release resources
    user.removeUserLocaleListener(this);
    // The listeners are removed before the superclass tears down the view.
    eventDispatcher.removeEventReceiver(this);
    filterGenerator.removeFilterChangeListener(this);
    super.destroyView();
  }
  
  /**
   * Creates the layout, the datamart and the filters of this view.
   * 
   * @param parent
   */
  public void createView(VerticalLayout parent) {
    // Publishes this view under IE4Table in its own context, so a lookup of that interface there
    // finds this view.
    this.getContext().set(IE4Table.class, this);
    tables = new ArrayList<CellSetFilterTable>();
    tableFilterDecorator = new org.eclipse.osbp.xtext.table.common.TableFilterDecorator(dslMetadataService, user.getLocale());
    // Text typed into the filter bar takes effect after a 500 ms timeout.
    tableFilterDecorator.setTextChangeTimeout(500);
    parent.setPrimaryStyleName("osbp");
    // preset id for customizing by css
    parent.setId("parent");
    parent.setSizeFull();
    layoutManager = new ViewLayoutManager();
    layoutManager.init(parent);
    this.parent = parent;
    datamartInstance = new PosProductsDatamart();
    datamartInstance.setUser(user);
    // Reads a boolean from the "Userinterface" configuration, defaulting to false, and passes it
    // to the filter generator as its showCaption argument.
    Boolean showCaption = (Boolean) ConfigurationServiceBinder.getConfigurationBoolean("Userinterface", "Table net.pelnono.sample.pos.tables.Products showCaption", false);
    filterGenerator = new DatamartFilterGenerator(datamartInstance, this.getContext(), showCaption, 10);
    // The filter UI is placed through the layout manager before any data is fetched.
    filterGenerator.createUIFilters(layoutManager);
    
    // Starts from empty state, which createComponents and createTabSheet fill later.
    coordinateSystem = new ArrayList<Integer>();
    attributeLookupMap = new HashMap<String, PropertyLookup>();
    tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
    // localeChanged acts only once this flag is set.
    initDone = true;
  }
  
  /**
   * creates all UI components
   */
  public void createComponents() {
    // Becomes true when any by-id filter picks up a stored selection, which forces rendering.
    boolean render = false;
    ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
    // lastindex matters only when getSelectById is true. Here it returns false, so only filters
    // flagged select-by-id qualify.
    int lastindex = filters.size() - 1;
    for (DatamartFilter filter : datamartInstance.getFilters()) {
      if ((filter.isSelectbyid() || (getSelectById() && (filters.lastIndexOf(filter) == lastindex)))
          && ((filter.getType() == DatamartFilter.FilterType.BY_ID) || (filter.getType() == DatamartFilter.FilterType.BY_HISTUUID))) {
        for (DatamartPrimary primary : datamartInstance.getPrimaryList().values()) {
          // A primary matches when its qualified entity name ends with "." plus the filter's
          // entity name. For example, "net.pelnono.sample.pos.entities.Mproduct" matches the
          // filter entity "Mproduct".
          if (primary.getEntityName().endsWith("." + filter.getEntityName())) {
            // The SQL is cleared first, so a matched filter without a stored selection carries
            // empty SQL.
            filter.setSql("");
            String key = primary.getEntityName() + "." + primary.getAttributeName();
            // The key has the form entity.attribute, the same form the row selection stores under,
            // for example "net.pelnono.sample.pos.entities.Mproduct.id".
            Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), key);
            if (idSelectedObj != null) {
              if (idSelectedObj instanceof Integer) {
                filter.setSql(((Integer) idSelectedObj).toString());
              } else if (idSelectedObj instanceof String) {
                // String ids are wrapped in single quotes with inner quotes doubled, so "it's"
                // becomes 'it''s'.
                filter.setSql("'" + ((String) idSelectedObj).replace("'", "''") + "'");
              } else if (idSelectedObj instanceof UUIDHist) {
                // A UUIDHist contributes its id field, quoted the same way as a string.
                filter.setSql("'" + String.valueOf(((UUIDHist) idSelectedObj).id).replace("'", "''") + "'");
              } else {
                // Any other id type leaves the SQL empty but still sets render.
                filter.setSql("");
              }
              render = true;
            }
          }
        }
      }
    }
    // renderAllowed returns true whenever getSelectById is false, which it is in this class, so
    // this branch runs on every call.
    if (render || renderAllowed()) {
      // The first fetch is limited. It raises limitedFetches, and the background load below
      // compares against that number.
      DerivedCellSet cellSet = getCellSet(true);
      if (cellSet == null) {
        // A null cell set is reported with the translated security message in the data area. The
        // components already there are not cleared by this method.
        promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"), layoutManager.getDataArea());
        return;
      }
      // Old components, coordinates and tables are dropped before the rebuild, so tables from an
      // earlier render no longer receive data.
      layoutManager.getDataArea().removeAllComponents();
      this.getCoordinateSystem().clear();
      tables.clear();
      if (cellSet != null) {
        // load the remaining rows in the background
        if (moreToLoad) {
          // Captures the number of the limited fetch just made. If dataRefresh or another
          // createComponents starts a newer limited fetch before the full result arrives, the
          // numbers differ and the full result is discarded.
          final int fetchNo = limitedFetches;
          Runnable backgroundFetch = new Runnable() {
            
            @Override
            public void run() {
              // The full fetch runs off the UI thread, and getCellSet(false) leaves the counter
              // unchanged.
              DerivedCellSet cellSetAll = getCellSet(false);
              // Table changes from the fetch thread go through UI.access, so they run under the
              // session lock.
              UI.getCurrent().access(new Runnable() {
                
                @Override
                public void run() {
                  if (fetchNo != limitedFetches) {
                    return;
                  }
                  // Each table gets the full data and its stored selection reapplied, and the
                  // filter change listener is registered only after that.
                  for (CellSetFilterTable table : tables) {
                    initTableData(table, cellSetAll);
                    manageSelection(table);
                    filterGenerator.addFilterChangeListener(ProductsTable.this);
                  }
                }
              });
            }
          };
          new Thread(backgroundFetch).start();
          // Cleared here, and the next fetch sets it again from the datamart.
          moreToLoad = false;
        } else {
          // When nothing was held back, the filter change listener is registered at once.
          filterGenerator.addFilterChangeListener(this);
        }
        // initialize the column container according to axes size
        for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
          // One zero per axis, so createTabSheet can set entries by index without going out of
          // range.
          this.getCoordinateSystem().add(0);
        }
        // build ui component according to axes size
        if (dataComponent != null) {
          // Removes the earlier data component before the new one is built.
          layoutManager.getDataArea().removeComponent(dataComponent);
          dataComponent = null;
        }
        // A table needs two axes, and each further axis becomes a level of tabs, so fewer than two
        // axes leave nothing to show.
        if (cellSet.getAxes().size() < 2) {
          log.error("at least 2 axes from referenced datamart PosProducts are needed to render Products");
          return;
        }
        // With 2 axes this returns a single table layout. With 3 axes it returns a tab sheet over
        // axis 2 holding one table per position.
        dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
        if (dataComponent != null) {
          dataComponent.setSizeFull();
          dataComponent.setId("dataComponent");
          layoutManager.getDataArea().addComponent(dataComponent);
          layoutManager.getDataArea().setExpandRatio(dataComponent, 1.0f);
        }
      } else {
        log.error("referenced datamart PosProducts generates no results");
      }
    }
  }
  
  /**
   * Not used by this view.
   * 
   * @param manualInputCall
   */
  public void setEnableManualInput(boolean manualInputCall) {
  }
  
  /**
   * Not used by this view.
   * 
   * @param obj
   */
  public void setInput(Object obj) {
  }
  
  private boolean getSelectById() {
    // Always false in this class. Select-by-id therefore applies only through filters flagged
    // isSelectbyid, and renderAllowed always returns true.
    return false;
  }
  
  /**
   * gets the current {@link ISession} to access all session infos
   * 
   * @return ISession
   */
  public ISession getSession() {
    ISession session = eclipseContext.get(ISession.class);
    return session;
  }
  
  /**
   * Creates the tabSheet.
   *
   * @param cellSet the cell set
   * @param axisNo the number of axes still to be rendered
   * @return tabSheet component
   * 
   */
  public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
    // component holds the last child that was built. Only the tab sheet or the table layout is
    // returned.
    Component component = null;
    // axisNo counts the axes still to render. Each level uses axis axisNo-1 until two axes remain,
    // which become a table. With 4 axes, level 4 makes tabs over axis 3, each holding a level-3
    // sheet over axis 2, and each of those tabs holds a table.
    if (axisNo != 2) {
      final Integer axis = axisNo - 1;
      final TabSheet tabsheet = new TabSheet();
      tabsheet.setSizeFull();
      tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {
        
        @Override
        public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
          // Only sheets built by this method are in the map, so other tab sheets leave the
          // coordinates alone.
          if (tabSheets.containsKey(event.getTabSheet())) {
            getCoordinateSystem().clear();
            // Copies the selected tab's snapshot into the shared list in place.
            getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
          }
        }
        
        // Descends through selected child sheets until a sheet's selected tab is not a tab sheet,
        // then returns that sheet's snapshot at the tab index. With outer tab 1 and inner tab 2
        // selected over 4 axes, it returns [0, 0, 2, 1].
        private Collection<? extends Integer> getCoordinates(TabSheet tabsheet) {
          if (!(tabsheet.getSelectedTab() instanceof TabSheet)) {
            int index = tabsheet.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
            return tabSheets.get(tabsheet).get(index);
          } else {
            return getCoordinates((TabSheet) tabsheet.getSelectedTab());
          }
        }
      });
      // The sheet is registered before its children are built, so its snapshot list exists while
      // the tabs are added.
      tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());
      DerivedAxis tabAxis = cellSet.getAxes().get(axis);
      int tabNo = 0;
      // One tab per position on this axis.
      for (DerivedPosition column : tabAxis.getPositions()) {
        String title = null;
        for (DerivedMember member : column.getMembers()) {
          // The title joins the translated member captions with " / ", for example "Food / Drinks"
          // for a two-member position.
          if (title == null) {
            title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
          } else {
            title += " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
          }
        }
        // The coordinate is set before the child is built, so the snapshot and the child tables'
        // containers see this tab's position. Deeper levels then set their own axes.
        getCoordinateSystem().set(axis, tabNo);
        // A copy is stored because the shared list changes for the next tab.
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
   * Creates the table.
   *
   * @param cellSet
   *            the cell set
   * @return table component
   */
  public Component createTable(DerivedCellSet cellSet) {
    final CellSetFilterTable table = new CellSetFilterTable();
    // Remembers the current UI, which receiveEvent checks before handling REFRESH.
    parentUi = UI.getCurrent();
    VerticalLayout tableLayout = new VerticalLayout();
    table.setImmediate(true);
    table.setMultiSelect(false);
    table.setColumnCollapsingAllowed(true);
    table.setColumnReorderingAllowed(true);
    table.setId("table");
    // Row headers are hidden. Id columns are collapsed later in tableSettingsByUserProperties.
    table.setRowHeaderMode(CustomTable.RowHeaderMode.HIDDEN);
    table.setFilterDecorator(tableFilterDecorator);
    table.setFilterBarVisible(true);
    table.setSelectable(true);
    table.setSizeFull();
    tableLayout.addComponent(table);
    // The table joins the list before its data is bound, so later refreshes and locale changes
    // reach it.
    tables.add(table);
    // Data is bound before the listeners below are added.
    initTableData(table, cellSet);
    table.addValueChangeListener(new Property.ValueChangeListener() {
      
      @Override
      public void valueChange(Property.ValueChangeEvent event) {
        log.debug("valueChange {}", event);
        Object msg = null;
        Object id = null;
        String target = null;
        // Only a single Integer item id, either direct or as the only element of a collection,
        // counts as a selection. Anything else, including null, takes the deselect path.
        Object value = table.getValue();
        int selection = -1;
        if (value instanceof Integer) {
          selection = (int) value;
        } else if (value instanceof Collection && ((Collection) value).size() == 1) {
          value = ((Collection) value).iterator().next();
          if (value instanceof Integer) {
            selection = (int) value;
          }
        }
        // Keys of the Mproduct id alias in row order. The selected item id is used as the index
        // into this list and into each other alias's list.
        List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Mproduct__ID__");
        if (selection != -1 && !primaryListKeys.isEmpty()) {
          MPart part = getPart();
          Object idObj = primaryListKeys.get(selection);
          // Removing and then putting replaces any earlier selection under this key.
          SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mproduct.id", null);
          SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mproduct.id", idObj);
          isSelected = true;
          // The sender name is this table's name, which receiveEvent uses to skip events this view
          // sent itself.
          EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
              "net.pelnono.sample.pos.entities.Mproduct.id", "net.pelnono.sample.pos.tables.Products");
          evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
          log.debug("sendEvent from Valuechange {}", evnt);
          eventDispatcher.sendEvent(evnt);
          // For every other alias with keys, the key at the same row is stored and sent under its
          // "entity.attribute" name.
          for (String alias : datamartInstance.getPrimaryList().keySet()) {
            List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
            if (!"__Mproduct__ID__".equals(alias) && !pLKs.isEmpty()) {
              DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
              String attribute = pL4alias.getEntityName() + "." + pL4alias.getAttributeName();
              evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
                  "net.pelnono.sample.pos.tables.Products");
              idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
              SelectionStore.removeSelectionFromPerspectiveContext(part, attribute, null);
              SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
              evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
              log.debug("sendEvent from Valuechange {}", evnt);
              eventDispatcher.sendEvent(evnt);
            }
          }
        } else {
          // Runs with no selected row or no keys. It sends only when the key list is empty or a
          // selection is already stored.
          Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), "net.pelnono.sample.pos.entities.Mproduct.id");
          if (primaryListKeys.isEmpty() || idSelectedObj != null) {
            MPart part = getPart();
            Object idObj = idSelectedObj;
            // The stored id becomes -1 for an Integer, "xxx" for a String or UUIDHist, and null
            // otherwise, and this value is stored and broadcast.
            idObj = null;
            if (idSelectedObj instanceof String || idSelectedObj instanceof UUIDHist) {
              idObj = "xxx";
            }
            if (idSelectedObj instanceof Integer) {
              idObj = -1;
            }
            SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mproduct.id", null);
            SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mproduct.id", idObj);
            isSelected = false;
            EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
                "net.pelnono.sample.pos.entities.Mproduct.id", "net.pelnono.sample.pos.tables.Products");
            evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
            log.debug("sendDeselectEvent {}", evnt);
            eventDispatcher.sendEvent(evnt);
            for (String alias : datamartInstance.getPrimaryList().keySet()) {
              List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
              if (!"__Mproduct__ID__".equals(alias) && !pLKs.isEmpty()) {
                DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
                String attribute = pL4alias.getEntityName() + "." + pL4alias.getAttributeName();
                evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
                    "net.pelnono.sample.pos.tables.Products");
                // For the other aliases, the type of their first key decides which of these values
                // is used.
                idSelectedObj = pLKs.get(0);
                idObj = null;
                if (idSelectedObj instanceof String || idSelectedObj instanceof UUIDHist) {
                  idObj = "xxx";
                }
                if (idSelectedObj instanceof Integer) {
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
        SelectionStore.dumpSelectionOfPerspective(getPart());
      }
    });
    table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {
      
      @Override
      public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent event) {
        Object columnId = event.getPropertyId();
        Object source = event.getSource();
        // The anonymous listener's enclosing class gives the same key prefix that
        // tableSettingsByUserProperties reads. An example key is
        // "net.pelnono.sample.pos.tables.ProductsTable.3.collapsed".
        String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString() + ".collapsed";
        if (source instanceof CustomTable) {
          // A collapsed column is stored as "true", and expanding it removes the entry, so only
          // collapsed columns have entries.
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
        // The key is the ProductsTable canonical name plus ".columns", the same key that
        // tableSettingsByUserProperties reads.
        String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + ".columns";
        if (source instanceof CellSetFilterTable) {
          Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
          Object[] visibleColumns = ((CellSetFilterTable) source).getVisibleColumns();
          // Maps each display position to a column id. Visible columns [2, 0, 1] give {0→2, 1→0,
          // 2→1}, and the cast requires Integer column ids.
          for (int i = 0; i < visibleColumns.length; i++) {
            Object visibleColumnKey = visibleColumns[i];
            visibleColumnsPositions.put(i, (Integer) visibleColumnKey);
          }
          if (visibleColumns != null) {
            log.debug("storePositions for table {}: {}", this.getClass().getCanonicalName(), visibleColumnsPositions);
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
        // The width is stored as a string under a ".width" key, and tableSettingsByUserProperties
        // parses it back.
        user.addToProperties(this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString() + ".width", String.valueOf(width));
      }
    });
    table.setImmediate(true);
    return tableLayout;
  }
  
  public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {
    // The SRP column uses the pattern "###,##0.00 &curren;", grouped digits with two decimals,
    // keeps its label and stays expanded.
    attributeLookupMap.put("SRP", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setFormat("###,##0.00 &curren;").setHideLabel(false)
        .setCollapseColumn(false));
    // The product id column is marked as collapsed.
    attributeLookupMap.put("__MPRODUCT__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
    
    log.debug("initTableData");
    // Builds a new container for each call over this cell set, the shared coordinates and the
    // lookups. The field keeps only the latest one.
    dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap, cellSet, coordinateSystem, false);
    table.setContainerDataSource(dataSourceContainer);
    // Extras are added once the container is bound to the table.
    dataSourceContainer.addExtras(table);
    
    // Saved user settings are applied after the columns exist.
    tableSettingsByUserProperties(table);
  }
  
  public void manageSelection(CellSetFilterTable table) {
    // select the stored selection in the table
    List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Mproduct__ID__");
    MPart part = getPart();
    Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mproduct.id");
    if (idSelectedObj != null && !primaryListKeys.isEmpty()) {
      // indexOf gives -1 when the stored id is not among the keys, and then nothing is selected.
      int index = primaryListKeys.indexOf(idSelectedObj);
      if (index >= 0) {
        // select index in table
        if (table.getItemIds().size() > 0) {
          // The index is checked against the table's item ids before it is selected.
          if (table.containsId(index)) {
            table.setValue(index);
            int pl = table.getPageLength();
            // Scrolls so the row sits about mid-page. With index 40 and page length 15, the first
            // visible row becomes 33. For an index of 7 or less, nothing scrolls.
            int newIndex = index - (pl / 2);
            if (newIndex > 0) {
              // ensure visibility of selected object
              table.setCurrentPageFirstItemIndex(newIndex);
            }
          }
          table.sanitizeSelection();
        }
      }
    } else if (primaryListKeys.isEmpty() || idSelectedObj != null) {
      Object idObj = idSelectedObj;
      idObj = null;
      if (idSelectedObj instanceof String || idSelectedObj instanceof UUIDHist) {
        idObj = "xxx";
      }
      if (idSelectedObj instanceof Integer) {
        idObj = -1;
      }
      SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mproduct.id", null);
      SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mproduct.id", idObj);
      // dispatch unselected again (either no selection in table or no valid selection in other views)
      EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
          "net.pelnono.sample.pos.entities.Mproduct.id", "net.pelnono.sample.pos.tables.Products");
      evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
      log.debug("sendDeselectEvent {}", evnt);
      eventDispatcher.sendEvent(evnt);
      for (String alias : datamartInstance.getPrimaryList().keySet()) {
        List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
        if (!"__Mproduct__ID__".equals(alias) && !pLKs.isEmpty()) {
          DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
          String attribute = pL4alias.getEntityName() + "." + pL4alias.getAttributeName();
          evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
              "net.pelnono.sample.pos.tables.Products");
          // The type of the first key decides which value replaces the selection for this alias.
          idSelectedObj = pLKs.get(0);
          idObj = null;
          if (idSelectedObj instanceof String || idSelectedObj instanceof UUIDHist) {
            idObj = "xxx";
          }
          if (idSelectedObj instanceof Integer) {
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
  
  /**
   * Handles table settings by user properties.
   * 
   * @param table
   *            the table
   */
  public void tableSettingsByUserProperties(CellSetFilterTable table) {
    // Reads the stored map of position to column id. When nothing is stored the result is null and
    // the column order is left alone.
    Map<Object, Integer> visibleColumnsMap = user.getColumnUtil().getVisibleColumns(this.getClass().getCanonicalName() + ".columns");
    if (visibleColumnsMap != null) {
      boolean modifiedVisibleColumns = false;
      boolean resetStoredPositions = true;
      Set<Object> keySet = visibleColumnsMap.keySet();
      if (keySet.size() == table.getVisibleColumns().length) { // same number of columns as stored
        resetStoredPositions = false;
        for (Object visibleColumnKey : keySet) { // run over all columns from stored key set
          Integer colHash = visibleColumnsMap.get(visibleColumnKey); // get stored position as column hash
          // Any stored position that differs from its own column id means the saved order differs
          // from the identity order.
          if (!((Integer) visibleColumnKey).equals(colHash)) { // column positions differ needs to be modified in table visible order
            modifiedVisibleColumns = true;
            break;
          }
        }
        if (modifiedVisibleColumns) {
          try {
            // The stored column ids become the visible order. An IllegalArgumentException, such as
            // one for a column that no longer exists, triggers a reset.
            Object[] visibleColumns = visibleColumnsMap.values().toArray();
            table.setVisibleColumns(visibleColumns);
          } catch (IllegalArgumentException e) {
            log.error("tableSettingsByUserProperties: exception ignored", e);
            resetStoredPositions = true;
          }
        }
      }
      if (resetStoredPositions) {
        // if different column numbers or a IllegalArgumentException assumed by differing columns are stored as hash
        // reset stored column properties and visibility
        log.debug("resetStoredPositions for table {})", this.getClass().getCanonicalName());
        Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
        Object[] visibleColumns = table.getVisibleColumns();
        for (int i = 0; i < visibleColumns.length; i++) {
          // With four visible columns, {0→0, 1→1, 2→2, 3→3} is stored, overwriting the old entry.
          visibleColumnsPositions.put(i, i);
        }
        user.addToProperties(this.getClass().getCanonicalName() + ".columns", visibleColumnsPositions);
      }
    }
    // set width
    for (Object visibleId : table.getVisibleColumns()) {
      // A malformed width throws NumberFormatException, a subclass of IllegalArgumentException, so
      // it is logged and that column keeps its width.
      String widthStr = user.getColumnUtil().getColumnWidth(this.getClass().getCanonicalName() + "." + visibleId.toString() + ".width");
      try {
        if (widthStr != null) {
          table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
        }
      } catch (IllegalArgumentException e) {
        log.debug("widthStr: {}", widthStr);
        log.error("tableSettingsByUserProperties: exception ignored", e);
      }
    }
    // collapse stored collapsed columns and id columns
    String[] headers = table.getColumnHeaders();
    // Loops over all container property ids, not only the visible ones.
    for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
      String collapsedColumn = user.getColumnUtil().getColumnCollapsed(this.getClass().getCanonicalName() + "." + propertyId + ".collapsed");
      try {
        // Collapses a column when a stored flag exists, or when the header at the property id's
        // position contains "__ID__". Ids outside the header range are collapsed only by flag.
        if (collapsedColumn != null
            || (((Integer) propertyId) >= 0 && ((Integer) propertyId) < headers.length && headers[(Integer) propertyId].contains("__ID__"))) {
          table.setColumnCollapsed(propertyId, true);
        }
      } catch (IllegalArgumentException e) {
        log.error("tableSettingsByUserProperties: exception ignored for column '{}'", collapsedColumn, e);
      }
    }
  }
  
  /**
   * Refreshes the table data and the selection.
   * 
   * @param event
   *            the event
   */
  public void dataRefresh(EventDispatcherEvent event) {
    // While a row is selected here, refreshes from other perspectives are ignored. Events without
    // a perspective are still processed.
    if (isSelected && event != null && event.getPerspective() != null && !event.getPerspective().equals(getPerspective())) {
      log.debug("ignore refresh from different perspective due to selection");
      return;
    }
    try {
      // When the calling thread has no current UI, the first table's UI is borrowed so Vaadin
      // calls can find one.
      if (UI.getCurrent() == null) {
        for (CellSetFilterTable table : tables) {
          UI.setCurrent(table.getUI());
          break;
        }
      }
      // Tries an in-place update with a new limited fetch and falls back to a full render when
      // there is no container or the update fails. The fetch raises limitedFetches, so a pending
      // background fill is then discarded.
      if (dataSourceContainer == null || !dataSourceContainer.updateContainer(getCellSet(true))) {
        log.debug("cannot update container - full refresh");
        renderData();
      }
      // The stored selection is reapplied after the data changes.
      for (CellSetFilterTable table : tables) {
        manageSelection(table);
      }
    } catch (Exception ex) {
      // Any exception is logged with its full stack trace and swallowed, so the caller carries on.
      StringWriter sw = new StringWriter();
      ex.printStackTrace(new PrintWriter(sw));
      String exceptionDetails = sw.toString();
      log.error("table data refresh:{}", exceptionDetails);
    }
  }
  
  public boolean renderAllowed() {
    // False in this class, so the method always returns true through the else branch.
    if (getSelectById()) {
      boolean allOptionalOrSet = true;
      int cnt = 0;
      for (DatamartFilter filter : datamartInstance.getFilters()) {
        if ((filter.getType() == DatamartFilter.FilterType.BY_ID) || (filter.getType() == DatamartFilter.FilterType.BY_HISTUUID)) {
          if (((filter.getType() == DatamartFilter.FilterType.BY_ID) || (filter.getType() == DatamartFilter.FilterType.BY_HISTUUID)) && (!filter.getSql().isEmpty())) {
            cnt++;
            allOptionalOrSet = true;
          }
        } else {
          cnt++;
          // A filter that is not by id must be optional or have selected data.
          if (!(filter.isOptional() || !filter.getSelectedData().isEmpty())) {
            allOptionalOrSet = false;
          }
        }
      }
      // At least one filter must have been counted.
      if (allOptionalOrSet && (cnt > 0)) {
        return true;
      }
      return false;
    } else {
      return true;
    }
  }
  
  public void localeChanged(Locale locale) {
    if (initDone) {
      tableFilterDecorator.setLocale(locale);
      for (CellSetFilterTable table : tables) {
        table.setLocale(locale);
        // The description is translated into the new locale.
        table.setDescription(dslMetadataService.translate(locale.toLanguageTag(), "My products"));
      }
      for (String key : attributeLookupMap.keySet()) {
        attributeLookupMap.get(key).setLocale(locale);
      }
      if (dataSourceContainer != null) {
        dataSourceContainer.setLocale(locale);
      }
      // The view label is translated into the new locale.
      layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "Products"));
    }
  }
  
  public void receiveEvent(EventDispatcherEvent event) {
    // avoid handling events simultaneously
    synchronized (eventSynchronizer) {
      // check for refresh of data context
      String topic = event.getTopic();
      switch (event.getCommand()) {
      case SELECT:
        // Without a perspective in the context, SELECT events are ignored.
        MPerspective perspective = eclipseContext.get(MPerspective.class);
        if (perspective != null) {
          MPart activePart = eclipseContext.getActive(MPart.class);
          @SuppressWarnings("unchecked")
          ArrayList<String> allowedSenderParts = (ArrayList<String>) (activePart.getTransientData().get("accepted_senders"));
          // An event passes when it carries no perspective or the same one as this view.
          if (!(event.getPerspective() != null && (perspective == null || !event.getPerspective().equals(perspective))) && (
          // no allowed senders
          (allowedSenderParts == null)
              // or current sender is allowed
              || allowedSenderParts.contains(event.getSender()))) {
            // did I send the event myself?
            if (!event.getSender().equals("net.pelnono.sample.pos.tables.Products")) {
              // check if my filter has to be applied to the selected object
              if (filterGenerator.selectItem(event, getSelectById())) {
                // After the filter generator accepts the item, only the Mproduct id topic
                // re-renders the view.
                Boolean isTrue = false;
                isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.Mproduct.id");
                if (isTrue) {
                  log.debug("case SELECT - sender:{}", event.getSender());
                  renderData();
                }
              }
            }
          }
        }
        break;
      case REFRESH:
        // refresh is also sent by myself
        if (!event.getSender().equals("net.pelnono.sample.pos.tables.Products") && UI.getCurrent() == parentUi) {
          if (topic.equals("net.pelnono.sample.pos.entities.Mproduct")) {
            // The cache is cleared so the refresh reads current data.
            datamartInstance.clearCache();
            dataRefresh(event);
          }
        }
        break;
      case SAVE:
      case DELETE:
        // check if save or delete comes from myself and if data is contained within my model
        if (!event.getSender().equals("net.pelnono.sample.pos.tables.Products") && topic.equals("net.pelnono.sample.pos.entities.Mproduct")) {
          // The cache is cleared for every matching topic, and the view refreshes only when the
          // datamart contains the event's id.
          datamartInstance.clearCache();
          if (datamartInstance.contains(event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID))) {
            dataRefresh(event);
          }
        }
        break;
      case FINISHED:
        // Builds "." + topic + "#" and checks it against the end of the qualified entity name plus
        // "#". Topic "Mproduct" gives ".Mproduct#" and matches. Topic "entities.Mproduct" also
        // matches. Topic "product" gives ".product#" and does not match.
        StringBuilder sb = new StringBuilder();
        sb.append(".");
        sb.append(topic);
        sb.append("#");
        if ("net.pelnono.sample.pos.entities.Mproduct#".endsWith(sb.toString())) {
          dataRefresh(event);
        }
        break;
      }
    }
  }
  
  public void filterChanged(DatamartFilter changedFilter) {
    // A null filter is ignored.
    if (changedFilter != null) {
      MPerspective perspective = eclipseContext.get(MPerspective.class);
      // The event topic is the filter name and its data is the filter's selected values. After
      // sending it, the view refreshes its own data.
      EventDispatcherEvent evnt = new EventDispatcherEvent(perspective, EventDispatcherEvent.EventDispatcherCommand.SELECT, changedFilter.getName(),
          "net.pelnono.sample.pos.tables.Products");
      evnt.addData(changedFilter.getSelectedData());
      log.debug("sendEvent for filterchange {}", evnt);
      eventDispatcher.sendEvent(evnt);
      dataRefresh(evnt);
    }
  }
  
  /**
   * Returns the last refresh.
   *
   * @return the last refresh
   */
  protected long getLastRefresh() {
    return lastRefresh;
  }
  
  /**
   * Sets the last refresh.
   *
   * @param milliSec
   *            the last refresh
   */
  protected void setLastRefresh(long milliSec) {
    this.lastRefresh = milliSec;
  }
}
