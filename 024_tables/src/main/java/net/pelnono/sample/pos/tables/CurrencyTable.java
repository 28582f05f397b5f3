/*
 * Shows the results of the Currency datamart as a Vaadin table inside an Eclipse e4 view, keeps
 * the table selection in step with the perspective selection store and the event dispatcher, and
 * saves column layout per user. createView builds the layout manager, datamart and filter
 * generator. createComponents turns stored selections into id filters, fetches a limited cell set
 * and, when more rows exist, loads the full set on a background thread and pushes it into the
 * tables through UI.access. createTabSheet recurses over the axes above the second, nesting tab
 * sheets and recording each tab's coordinates, and createTable ends the recursion with a
 * filterable table whose listeners publish SELECT events and store column state. Dispatcher events
 * and filter changes lead to dataRefresh, which updates the container in place or falls back to
 * renderData.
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

import net.pelnono.sample.pos.datamarts.CurrencyDatamart;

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
 * Listens for user locale changes, dispatcher events and datamart filter changes, and registers
 * itself as the IE4Table of its context. activate adds the three listener registrations and
 * deactivate removes them.
 */
@SuppressWarnings("all")
public class CurrencyTable extends AbstractHybridVaaclipseView implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table, IDatamartFilterGenerator.FilterChangeListener {
  private static Logger log;
  
  static {
    // The logger name is the class name with the prefix "tables.", so these views log under their
    // own category.
    log = LoggerFactory.getLogger("tables.".concat(CurrencyTable.class.getName()));
  }
  
  /**
   * Set only as the last step of createView, so localeChanged ignores locale changes that arrive
   * before the tables, decorator and lookup map exist.
   */
  private boolean initDone = false;
  
  /**
   * True after this table published a selected row, false after it published a deselection;
   * dataRefresh uses it to skip refreshes coming from another perspective while a row is selected
   * here.
   */
  private boolean isSelected = false;
  
  private VerticalLayout parent;
  
  /**
   * The UI that was current when the latest table was created; REFRESH events are handled only
   * when they arrive on this same UI.
   */
  private UI parentUi;
  
  @Inject
  private IEclipseContext eclipseContext;
  
  @Inject
  private IUser user;
  
  @Inject
  private IEventDispatcher eventDispatcher;
  
  /**
   * One entry per cell set axis holding the position chosen on that axis; createTabSheet sets
   * entries while building tabs, the tab change listener replaces the whole list with the selected
   * tab's stored coordinates, and the list itself is handed to each CellSetIndexedContainer.
   */
  private ArrayList<Integer> coordinateSystem;
  
  private IViewLayoutManager layoutManager;
  
  @Inject
  private IDSLMetadataService dslMetadataService;
  
  @Inject
  private IBlobService blobService;
  
  private long lastRefresh = 0l;;
  
  private Object lastOwner;
  
  /**
   * Monitor used by receiveEvent so that dispatcher events are handled one at a time.
   */
  private Object eventSynchronizer = new Object();
  
  /**
   * Created in createView; every cell set, filter list and primary key list is read from this
   * instance.
   */
  private CurrencyDatamart datamartInstance;
  
  private IDatamartFilterGenerator filterGenerator;
  
  /**
   * Copied from the datamart after each getCellSet call; createComponents reads it once to decide
   * on a background full fetch and then resets it.
   */
  private boolean moreToLoad = false;
  
  /**
   * The root component (tab sheet or table layout) currently shown in the data area; it is removed
   * before a new one is added.
   */
  private Component dataComponent;
  
  private boolean mustRefresh = false;
  
  /**
   * Per-column lookup settings keyed by column name; initTableData registers the id column, and
   * localeChanged pushes new locales into every entry.
   */
  private HashMap<String, PropertyLookup> attributeLookupMap;
  
  /**
   * For every tab sheet built by createTabSheet, the coordinate list of each tab, stored in tab
   * order so a tab's position is its index in the list.
   */
  private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
  
  /**
   * Container of the table initialised last; dataRefresh tries to update it in place before
   * falling back to a full render.
   */
  private CellSetIndexedContainer dataSourceContainer;
  
  private OperativeDtoContainer operativeDtoContainer;
  
  /**
   * Every table built by createTable since createComponents last cleared the list; setFocus,
   * localeChanged, dataRefresh and the background fetch all walk this list.
   */
  private ArrayList<CellSetFilterTable> tables;
  
  @Inject
  private IPresentationEngine renderingEngine;
  
  @Inject
  private IThemeResourceService themeResourceService;
  
  /**
   * One decorator shared by all tables of this view, created with the user locale and updated by
   * localeChanged.
   */
  private TableFilterDecorator tableFilterDecorator;
  
  private ByteArrayInputStream is = null;
  
  /**
   * Only delegates to the base view; the injected fields are filled in after construction and are
   * first used in activate.
   */
  @Inject
  public CurrencyTable(final VerticalLayout parent, final IEclipseContext context, final MApplication app) {
    super(parent, context, app);
  }
  
  /**
   * Returns the live list, not a copy, so clearing or refilling it changes what the tab listener
   * and containers work with.
   */
  public ArrayList<Integer> getCoordinateSystem() {
    return this.coordinateSystem;
  }
  
  /**
   * Clears operativeDtoContainer first so a null result does not leave the previous cell set's
   * container behind. The limited flag is passed through to the datamart, and moreToLoad records
   * whether rows beyond that limit exist. This runs on the request thread and also on the
   * background fetch thread started by createComponents, and both write the same fields.
   */
  public DerivedCellSet getCellSet(final boolean limited) {
    this.operativeDtoContainer = null;
    DerivedCellSet cellSet = this.datamartInstance.getResults(limited, getTaskOperativeDtoClass(), getTaskInitialOperativeDtos());
    this.moreToLoad = this.datamartInstance.isMoreToLoad();
    if ((cellSet != null)) {
      this.operativeDtoContainer = cellSet.getOperativeDtoContainer();
    }
    return cellSet;
  }
  
  @Focus
  public void setFocus() {
    // Focus goes only to the first table; with no tables built yet the call does nothing.
    if (((this.tables != null) && (!this.tables.isEmpty()))) {
      this.tables.get(0).focus();
    }
  }
  
  /**
   * Builds the view through the base class, then registers for locale changes, dispatcher events
   * and filter changes; filterGenerator is assigned in createView, so the last registration relies
   * on the view having been created by then.
   */
  @PostConstruct
  public void activate() {
    super.initView();
    this.user.addUserLocaleListener(this);
    this.eventDispatcher.addEventReceiver(this);
    this.filterGenerator.addFilterChangeListener(this);
  }
  
  @PreDestroy
  public void deactivate() {
    this.user.removeUserLocaleListener(this);
    this.eventDispatcher.removeEventReceiver(this);
    this.filterGenerator.removeFilterChangeListener(this);
    super.destroyView();
  }
  
  /**
   * Sets up everything the later rendering needs, in dependency order: the context entry for
   * IE4Table, the table list and filter decorator, the styled parent and its layout manager, the
   * datamart with the current user, and the filter generator that wraps the datamart and draws its
   * filter controls into the layout manager.
   */
  public void createView(final VerticalLayout parent) {
    getContext().set(IE4Table.class, this);
    this.tables = new ArrayList<CellSetFilterTable>();
    this.tableFilterDecorator = new TableFilterDecorator(this.dslMetadataService, this.user.getLocale());
    this.tableFilterDecorator.setTextChangeTimeout(500);
    parent.setPrimaryStyleName("osbp");
    parent.setId("parent");
    parent.setSizeFull();
    this.layoutManager = new ViewLayoutManager();
    this.layoutManager.init(parent);
    this.parent = parent;
    this.datamartInstance = new CurrencyDatamart();
    this.datamartInstance.setUser(this.user);
    // The caption flag for the filter controls comes from the Userinterface configuration under a
    // key naming this table, with false when it is not configured.
    Boolean _configurationBoolean = ConfigurationServiceBinder.getConfigurationBoolean("Userinterface", "Table net.pelnono.sample.pos.tables.Currency showCaption", 
      false);
    Boolean showCaption = _configurationBoolean;
    this.filterGenerator = new DatamartFilterGenerator(this.datamartInstance, getContext(), (showCaption).booleanValue(), 10);
    this.filterGenerator.createUIFilters(this.layoutManager);
    // Coordinate list, lookup map and tab sheet map start empty here and are filled during
    // rendering; initDone is set only after all of them exist.
    this.coordinateSystem = new ArrayList<Integer>();
    this.attributeLookupMap = new HashMap<String, PropertyLookup>();
    this.tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
    this.initDone = true;
  }
  
  /**
   * Rebuilds the data area: first copies stored perspective selections into the SQL of id filters,
   * then, if a selection was found or renderAllowed agrees, fetches a limited cell set and builds
   * tab sheets and tables from it.
   */
  public void createComponents() {
    boolean render = false;
    final ArrayList<DatamartFilter> filters = this.datamartInstance.getFilters();
    final int lastindex = (filters.size() - 1);
    // A filter takes part when it is marked select-by-id itself, or when the view selects by id
    // and the filter is not the last in the list, and in both cases only if its type is BY_ID or
    // BY_HISTUUID.
    Iterator<DatamartFilter> iterator = this.datamartInstance.getFilters().iterator();
    while (iterator.hasNext()) {
      {
        final DatamartFilter filter = iterator.next();
        boolean _and = false;
        boolean _or = false;
        boolean _isSelectbyid = filter.isSelectbyid();
        if (_isSelectbyid) {
          _or = true;
        } else {
          boolean _bool = false;
          boolean _selectById = this.getSelectById();
          if (_selectById) {
            // lastIndexOf compares by equals, so a filter equal to the last one also counts as
            // last.
            int _lastIndexOf = filters.lastIndexOf(filter);
            boolean _notEquals = (_lastIndexOf != lastindex);
            _bool = _notEquals;
          }
          _or = _bool;
        }
        if (!_or) {
          _and = false;
        } else {
          boolean _or_1 = false;
          DatamartFilter.FilterType _type = filter.getType();
          boolean _equals_1 = (_type == DatamartFilter.FilterType.BY_ID);
          if (_equals_1) {
            _or_1 = true;
          } else {
            DatamartFilter.FilterType _type_1 = filter.getType();
            boolean _equals_2 = (_type_1 == DatamartFilter.FilterType.BY_HISTUUID);
            _or_1 = _equals_2;
          }
          _and = _or_1;
        }
        if (_and) {
          // Matches each primary whose entity name ends with "." plus the filter's entity name;
          // the SQL is cleared before the lookup so a primary without a stored selection leaves
          // the filter empty.
          Collection<DatamartPrimary> _values = this.datamartInstance.getPrimaryList().values();
          for (final DatamartPrimary primary : _values) {
            String _entityName = primary.getEntityName();
            String _plus = ("." + filter.getEntityName());
            boolean _endsWith = _entityName.endsWith(_plus);
            if (_endsWith) {
              filter.setSql("");
              String _entityName_1 = primary.getEntityName();
              String _plus_1 = (_entityName_1 + ".");
              String _attributeName = primary.getAttributeName();
              String _plus_2 = (_plus_1 + _attributeName);
              // The selection is read under the key entityName.attributeName, the same key form
              // the value change listener writes for every primary alias.
              Object idSelectedObj = 
                SelectionStore.getSelectionFromPerspectiveContext(this.getPart(), _plus_2);
              if ((idSelectedObj != null)) {
                if ((idSelectedObj instanceof Integer)) {
                  // An Integer id is written unquoted, e.g. 42 becomes 42; a String id is quoted,
                  // e.g. ab'c becomes 'ab''c'.
                  filter.setSql(((Integer)idSelectedObj).toString());
                } else {
                  if ((idSelectedObj instanceof String)) {
                    // quotes are doubled so the id stays a single SQL literal
                    String _plus_3 = ("\'" + ((String)idSelectedObj).replace("\'", "\'\'"));
                    String _plus_4 = (_plus_3 + "\'");
                    filter.setSql(_plus_4);
                  } else {
                    // A UUIDHist contributes its id field, quoted the same way as a String; any
                    // other type empties the SQL again.
                    if ((idSelectedObj instanceof UUIDHist)) {
                      String _plus_5 = ("\'" + String.valueOf(((UUIDHist)idSelectedObj).id).replace("\'", "\'\'"));
                      String _plus_6 = (_plus_5 + "\'");
                      filter.setSql(_plus_6);
                    } else {
                      filter.setSql("");
                    }
                  }
                }
                // Set for every non-null stored selection, including one of an unknown type whose
                // SQL was emptied.
                render = true;
              }
            }
          }
        }
      }
    }
    boolean _or_2 = false;
    // Without a matching selection, rendering depends on renderAllowed, which returns true while
    // getSelectById is false.
    if (render) {
      _or_2 = true;
    } else {
      boolean _renderAllowed = this.renderAllowed();
      _or_2 = _renderAllowed;
    }
    if (_or_2) {
      // A null cell set is taken as a refused query: the translated securityMessage is shown in
      // the data area and the method stops without touching the existing tables.
      DerivedCellSet cellSet = this.getCellSet(true);
      boolean _equals_3 = (cellSet == null);
      if (_equals_3) {
        String _language = this.user.getLocale().toLanguageTag();
        String _translate = this.dslMetadataService.translate(_language, "securityMessage");
        this.promptSecurityMessage(_translate, 
          this.layoutManager.getDataArea());
        return;
      }
      // Data area, coordinates and table list are emptied together so the rebuild below starts
      // from nothing and the background fetch only sees tables created in this pass.
      this.layoutManager.getDataArea().removeAllComponents();
      this.getCoordinateSystem().clear();
      this.tables.clear();
      if ((cellSet != null)) {
        // UI.getCurrent is bound to the request thread, so the UI is captured here; the new thread
        // fetches the unlimited cell set and hands it to UI.access, which re-initialises every
        // table then in the list and restores its selection. moreToLoad is reset right away on the
        // request thread.
        if (this.moreToLoad) {
          final UI currentUi = UI.getCurrent();
          final Runnable _function = new Runnable() {
            public void run() {
              final DerivedCellSet cellSetAll = CurrencyTable.this.getCellSet(false);
              currentUi.access(new Runnable() {
                public void run() {
                  Iterator<CellSetFilterTable> _iterator = CurrencyTable.this.tables.iterator();
                  while (_iterator.hasNext()) {
                    final CellSetFilterTable table = _iterator.next();
                    CurrencyTable.this.initTableData(table, cellSetAll);
                    CurrencyTable.this.manageSelection(table);
                    CurrencyTable.this.filterGenerator.addFilterChangeListener(CurrencyTable.this);
                  }
                }
              });
            }
          };
          Thread backgroundFetch = new Thread(_function);
          backgroundFetch.start();
          this.moreToLoad = false;
        } else {
          this.filterGenerator.addFilterChangeListener(this);
        }
        // Starts with position 0 on each axis, e.g. three axes give [0, 0, 0].
        for (int axis = 0; (axis < cellSet.getAxes().size()); axis++) {
          this.getCoordinateSystem().add(Integer.valueOf(0));
        }
        if ((this.dataComponent != null)) {
          this.layoutManager.getDataArea().removeComponent(this.dataComponent);
          this.dataComponent = null;
        }
        // With fewer than two axes there are no rows and columns to show, so an error is logged
        // and the already cleared data area stays empty.
        int _size = cellSet.getAxes().size();
        boolean _lessThan = (_size < 2);
        if (_lessThan) {
          CurrencyTable.log.error("at least 2 axes from referenced datamart Currency are needed to render Currency");
          return;
        }
        // The axis count drives the recursion, e.g. three axes give one tab sheet over axis 2
        // whose tabs each hold a table over axes 0 and 1.
        this.dataComponent = this.createTabSheet(cellSet, Integer.valueOf(cellSet.getAxes().size()));
        if ((this.dataComponent != null)) {
          this.dataComponent.setSizeFull();
          this.dataComponent.setId("dataComponent");
          this.layoutManager.getDataArea().addComponent(this.dataComponent);
          this.layoutManager.getDataArea().setExpandRatio(this.dataComponent, 1);
        }
        return;
      }
      CurrencyTable.log.error("referenced datamart Currency generates no results");
    }
  }
  
  public void setEnableManualInput(final boolean manualInput) {
  }
  
  public void setInput(final Object dto) {
  }
  
  /**
   * Fixed at false, so id filters in createComponents apply only when marked select-by-id
   * themselves and renderAllowed returns true.
   */
  private boolean getSelectById() {
    return false;
  }
  
  /**
   * Reads the session from the injected Eclipse context; the result is null when the context holds
   * none.
   */
  public ISession getSession() {
    ISession _get = this.eclipseContext.<ISession>get(ISession.class);
    ISession session = _get;
    return session;
  }
  
  /**
   * axisNo counts the axes still to lay out: with 2 left a table is built; otherwise a tab sheet
   * gets one tab per position of axis axisNo - 1 and each tab holds the recursion for the
   * remaining axes. For example four axes give tabs over axis 3, each holding tabs over axis 2,
   * each holding a table.
   */
  public Component createTabSheet(final DerivedCellSet cellSet, final Integer axisNo) {
    Component component = null;
    boolean _notEquals = ((axisNo).intValue() != 2);
    if (_notEquals) {
      Integer _minus = Integer.valueOf(((axisNo).intValue() - 1));
      final Integer axis = _minus;
      final TabSheet tabsheet = new TabSheet();
      tabsheet.setSizeFull();
      // Reacts only for tab sheets recorded in tabSheets and replaces the coordinate list in
      // place, so holders of the list see the new coordinates.
      final TabSheet.SelectedTabChangeListener _function = new TabSheet.SelectedTabChangeListener() {
        public void selectedTabChange(final TabSheet.SelectedTabChangeEvent event) {
          boolean _containsKey = CurrencyTable.this.tabSheets.containsKey(event.getTabSheet());
          if (_containsKey) {
            CurrencyTable.this.getCoordinateSystem().clear();
            CurrencyTable.this.getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
          }
        }
        
        // Descends through nested selected tabs until it reaches a tab that is not a tab sheet,
        // then returns the coordinates stored for that tab's position; inner sheets are found
        // because the recursion records them in tabSheets too.
        private Collection<? extends Integer> getCoordinates(final TabSheet tabsheet) {
          Component _selectedTab = tabsheet.getSelectedTab();
          if ((!(_selectedTab instanceof TabSheet))) {
            Component _selectedTab_1 = tabsheet.getSelectedTab();
            TabSheet.Tab _tab_1 = tabsheet.getTab(_selectedTab_1);
            final int index = tabsheet.getTabPosition(_tab_1);
            final ArrayList<ArrayList<Integer>> arrList = CurrencyTable.this.tabSheets.get(tabsheet);
            final ArrayList<Integer> posList = arrList.get(index);
            return posList;
          }
          Component _selectedTab_2 = tabsheet.getSelectedTab();
          TabSheet _switchResult = null;
          if (_selectedTab_2 instanceof TabSheet) {
            _switchResult = ((TabSheet) _selectedTab_2);
          }
          return this.getCoordinates(_switchResult);
        }
      };
      tabsheet.addSelectedTabChangeListener(_function);
      // Registered before any tab is added so the coordinate lists appended below line up with tab
      // positions.
      this.tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());
      DerivedAxis tabAxis = cellSet.getAxes().get((axisNo).intValue() - 1);
      int tabNo = 0;
      for (final DerivedPosition column : tabAxis.getPositions()) {
        {
          String title = null;
          // Captions of all members of a position are translated and joined with " / ", e.g.
          // members A and B give the title "A / B".
          for (final DerivedMember member : column.getMembers()) {
            boolean _equals = (title == null);
            if (_equals) {
              title = this.dslMetadataService.translate(this.user.getLocale().toLanguageTag(), member.getCaption());
            } else {
              String _translate = this.dslMetadataService.translate(this.user.getLocale().toLanguageTag(), member.getCaption());
              String _plus = (title + " / ");
              title = (_plus + _translate);
            }
          }
          int _minus_1 = (axis).intValue();
          // Sets this axis to the tab index and stores a copy, so later changes to the live list
          // do not alter stored entries; e.g. with three axes the second tab stores [0, 0, 1].
          this.getCoordinateSystem().set(_minus_1, Integer.valueOf(tabNo));
          ArrayList<Integer> list = new ArrayList<Integer>(this.getCoordinateSystem());
          this.tabSheets.get(tabsheet).add(list);
          Component _createTabSheet = this.createTabSheet(cellSet, axis);
          component = _createTabSheet;
          boolean _notEquals_1 = (component != null);
          if (_notEquals_1) {
            component.setCaption(title);
            tabsheet.addComponent(component);
            if ((component instanceof CellSetFilterTable)) {
              tabsheet.addComponent(((CellSetFilterTable) component));
            }
          }
        }
        tabNo++;
      }
      return tabsheet;
    }
    return this.createTable(cellSet);
  }
  
  /**
   * Builds one selectable, single-select table with column collapsing and reordering, adds it to
   * tables, fills it through initTableData and attaches listeners for selection and column state;
   * the caller receives the wrapping layout, not the table.
   */
  public Component createTable(final DerivedCellSet cellSet) {
    final CellSetFilterTable table = new CellSetFilterTable();
    this.parentUi = UI.getCurrent();
    final VerticalLayout tableLayout = new VerticalLayout();
    table.setImmediate(true);
    table.setMultiSelect(false);
    table.setColumnCollapsingAllowed(true);
    table.setColumnReorderingAllowed(true);
    table.setId("table");
    table.setRowHeaderMode(CustomTable.RowHeaderMode.HIDDEN);
    table.setFilterDecorator(this.tableFilterDecorator);
    table.setFilterBarVisible(false);
    table.setSelectable(true);
    table.setSizeFull();
    tableLayout.addComponent(table);
    this.tables.add(table);
    this.initTableData(table, cellSet);
    // Turns the table value into a row index, from an Integer or from a collection holding exactly
    // one Integer, and uses -1 for anything else, such as an empty value.
    Property.ValueChangeListener _function = new Property.ValueChangeListener() {
      public void valueChange(final Property.ValueChangeEvent event) {
        CurrencyTable.log.debug("valueChange {}", event);
        Object msg = null;
        Object id = null;
        final String target = null;
        Object value = table.getValue();
        int selection = (-1);
        boolean _instanceof = false;
        if (value instanceof Integer) {
          _instanceof=true;
        }
        if (_instanceof) {
          selection = ((Integer) value).intValue();
        } else {
          if ((value instanceof Collection)) {
            boolean _and = false;
            int _size = ((Collection<Object>)value).size();
            boolean _equals = (_size == 1);
            if (!_equals) {
              _and = false;
            } else {
              Iterator<Object> _iterator = ((Collection<Object>)value).iterator();
              Object _next = _iterator.next();
              boolean _instanceof_1 = false;
              if (_next instanceof Integer) {
                _instanceof_1=true;
              }
              _and = _instanceof_1;
            }
            if (_and) {
              Iterator<Object> _iterator_1 = ((Collection<Object>)value).iterator();
              Object _next_1 = _iterator_1.next();
              selection = ((Integer) _next_1).intValue();
            }
          }
        }
        // With a row selected and primary keys available, the Currency id at that row replaces any
        // stored selection, a SELECT event is sent, and every other primary alias with keys
        // publishes its key at the same row index.
        final List<Object> primaryListKeys = CurrencyTable.this.datamartInstance.getPrimaryListKeys("__Currency__ID__");
        if (((selection != (-1)) && (!primaryListKeys.isEmpty()))) {
          final MPart part = CurrencyTable.this.getPart();
          // The row index doubles as the index into the primary key list, so item ids must be row
          // positions in the cell set.
          Object idObj_1 = primaryListKeys.get(selection);
          SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.Currency.id", null);
          SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.Currency.id", idObj_1);
          CurrencyTable.this.isSelected = true;
          String _plus = "net.pelnono.sample.pos.tables.Currency";
          EventDispatcherEvent evnt = new EventDispatcherEvent(CurrencyTable.this.getContext().<MPerspective>get(MPerspective.class), 
            EventDispatcherEvent.EventDispatcherCommand.SELECT, 
            "net.pelnono.sample.pos.entities.Currency.id", _plus);
          evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj_1);
          CurrencyTable.log.debug("sendEvent from Valuechange {}", evnt);
          CurrencyTable.this.eventDispatcher.sendEvent(evnt);
          Set<String> _keySet = CurrencyTable.this.datamartInstance.getPrimaryList().keySet();
          for (final String alias : _keySet) {
            boolean _and_1 = false;
            boolean _and_2 = false;
            boolean _equals_1 = "__Currency__ID__".equals(alias);
            boolean _not = (!_equals_1);
            if (!_not) {
              _and_2 = false;
            } else {
              List<Object> _primaryListKeys = CurrencyTable.this.datamartInstance.getPrimaryListKeys(alias);
              boolean _isEmpty = _primaryListKeys.isEmpty();
              boolean _not_1 = (!_isEmpty);
              _and_2 = _not_1;
            }
            if (!_and_2) {
              _and_1 = false;
            } else {
              _and_1 = true;
            }
            if (_and_1) {
              String _entityName = CurrencyTable.this.datamartInstance.getPrimaryList().get(alias).getEntityName();
              String _plus_1 = (_entityName + ".");
              String _attributeName = CurrencyTable.this.datamartInstance.getPrimaryList().get(alias).getAttributeName();
              final String attribute = (_plus_1 + _attributeName);
              String _plus_2 = "net.pelnono.sample.pos.tables.Currency";
              evnt = new EventDispatcherEvent(CurrencyTable.this.getContext().<MPerspective>get(MPerspective.class), 
                EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute, _plus_2);
              idObj_1 = CurrencyTable.this.datamartInstance.getPrimaryListKeys(alias).get(selection);
              SelectionStore.removeSelectionFromPerspectiveContext(part, attribute, null);
              SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj_1);
              evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj_1);
              CurrencyTable.log.debug("sendEvent from Valuechange {}", evnt);
              CurrencyTable.this.eventDispatcher.sendEvent(evnt);
            }
          }
        } else {
          // Without a selectable row, a deselection is published only when the key list is empty
          // or an id is already stored; with keys present and nothing stored, nothing is sent.
          Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(CurrencyTable.this.getPart(), 
            "net.pelnono.sample.pos.entities.Currency.id");
          boolean _or = false;
          boolean _isEmpty_1 = primaryListKeys.isEmpty();
          if (_isEmpty_1) {
            _or = true;
          } else {
            boolean _notEquals = (idSelectedObj != null);
            _or = _notEquals;
          }
          if (_or) {
            final MPart part_1 = CurrencyTable.this.getPart();
            // The stored id is replaced by "xxx" when it is a String or UUIDHist and by -1 when it
            // is an Integer; otherwise, including when nothing was stored, null is written.
            Object idObj_2 = idSelectedObj;
            Object idObj2 = null;
            boolean _or_1 = false;
            if ((idObj_2 instanceof String)) {
              _or_1 = true;
            } else {
              _or_1 = (idObj_2 instanceof UUIDHist);
            }
            if (_or_1) {
              idObj2 = "xxx";
            }
            if ((idObj_2 instanceof Integer)) {
              idObj2 = Integer.valueOf((-1));
            }
            SelectionStore.removeSelectionFromPerspectiveContext(part_1, "net.pelnono.sample.pos.entities.Currency.id", null);
            SelectionStore.putSelectionToPerspectiveContext(part_1, "net.pelnono.sample.pos.entities.Currency.id", idObj2);
            CurrencyTable.this.isSelected = false;
            String _plus_3 = "net.pelnono.sample.pos.tables.Currency";
            EventDispatcherEvent evnt_1 = new EventDispatcherEvent(CurrencyTable.this.getContext().<MPerspective>get(MPerspective.class), 
              EventDispatcherEvent.EventDispatcherCommand.SELECT, 
              "net.pelnono.sample.pos.entities.Currency.id", _plus_3);
            evnt_1.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj2);
            CurrencyTable.log.debug("sendDeselectEvent {}", evnt_1);
            CurrencyTable.this.eventDispatcher.sendEvent(evnt_1);
            Set<String> _keySet_1 = CurrencyTable.this.datamartInstance.getPrimaryList().keySet();
            for (final String alias_1 : _keySet_1) {
              boolean _and_3 = false;
              boolean _and_4 = false;
              boolean _equals_2 = "__Currency__ID__".equals(alias_1);
              boolean _not_2 = (!_equals_2);
              if (!_not_2) {
                _and_4 = false;
              } else {
                List<Object> _primaryListKeys_1 = CurrencyTable.this.datamartInstance.getPrimaryListKeys(alias_1);
                boolean _isEmpty_2 = _primaryListKeys_1.isEmpty();
                boolean _not_3 = (!_isEmpty_2);
                _and_4 = _not_3;
              }
              if (!_and_4) {
                _and_3 = false;
              } else {
                _and_3 = true;
              }
              if (_and_3) {
                String _entityName_1 = CurrencyTable.this.datamartInstance.getPrimaryList().get(alias_1).getEntityName();
                String _plus_4 = (_entityName_1 + ".");
                String _attributeName_1 = CurrencyTable.this.datamartInstance.getPrimaryList().get(alias_1).getAttributeName();
                final String attribute_1 = (_plus_4 + _attributeName_1);
                String _plus_5 = "net.pelnono.sample.pos.tables.Currency";
                evnt_1 = new EventDispatcherEvent(CurrencyTable.this.getContext().<MPerspective>get(MPerspective.class), 
                  EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute_1, _plus_5);
                // For the other aliases the placeholder type is taken from the alias's first key
                // rather than from a stored value.
                idObj_2 = CurrencyTable.this.datamartInstance.getPrimaryListKeys(alias_1).get(0);
                idObj2 = null;
                boolean _or_2 = false;
                if ((idObj_2 instanceof String)) {
                  _or_2 = true;
                } else {
                  _or_2 = (idObj_2 instanceof UUIDHist);
                }
                if (_or_2) {
                  idObj2 = "xxx";
                }
                if ((idObj_2 instanceof Integer)) {
                  idObj2 = Integer.valueOf((-1));
                }
                SelectionStore.removeSelectionFromPerspectiveContext(part_1, attribute_1, null);
                SelectionStore.putSelectionToPerspectiveContext(part_1, attribute_1, idObj2);
                evnt_1.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj2);
                CurrencyTable.log.debug("sendDeselectEvent {}", evnt_1);
                CurrencyTable.this.eventDispatcher.sendEvent(evnt_1);
              }
            }
          }
        }
        // Runs after both branches, so the perspective selection state is dumped on every value
        // change.
        SelectionStore.dumpSelectionOfPerspective(CurrencyTable.this.getPart());
      }
    };
    table.addValueChangeListener(_function);
    // The enclosing class of this listener is CurrencyTable, so for column 3 the key is
    // net.pelnono.sample.pos.tables.CurrencyTable.3.collapsed; "true" is stored on collapse and
    // the key is removed on expand.
    CustomTable.ColumnCollapseListener _function_1 = new CustomTable.ColumnCollapseListener() {
      public void columnCollapseStateChange(final CustomTable.ColumnCollapseEvent event) {
        Object columnId = event.getPropertyId();
        Object source = event.getSource();
        Class<?> _class = this.getClass();
        Class<?> _enclosingClass = _class.getEnclosingClass();
        String _canonicalName = _enclosingClass.getCanonicalName();
        String _plus = (_canonicalName + ".");
        String _string = columnId.toString();
        String _plus_1 = (_plus + _string);
        String propertyKey = (_plus_1 + ".collapsed");
        if ((source instanceof CustomTable)) {
          boolean _isColumnCollapsed = ((CustomTable)source).isColumnCollapsed(columnId);
          if (_isColumnCollapsed) {
            CurrencyTable.this.user.addToProperties(propertyKey, "true");
          } else {
            CurrencyTable.this.user.removeFromProperties(propertyKey);
          }
        }
      }
    };
    table.addColumnCollapseListener(_function_1);
    // Stores visible column positions under the .columns key as position mapped to column id, e.g.
    // visible columns [2, 0, 1] give {0=2, 1=0, 2=1}; column ids are cast to Integer.
    CustomTable.ColumnReorderListener _function_2 = new CustomTable.ColumnReorderListener() {
      public void columnReorder(final CustomTable.ColumnReorderEvent event) {
        Object source = event.getSource();
        Class<?> _class = this.getClass();
        Class<?> _enclosingClass = _class.getEnclosingClass();
        String _canonicalName = _enclosingClass.getCanonicalName();
        String _plus = (_canonicalName + ".columns");
        String propertyKey = _plus;
        if ((source instanceof CellSetFilterTable)) {
          final Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
          Object[] _visibleColumns = ((CellSetFilterTable)source).getVisibleColumns();
          final Object[] visibleColumns = _visibleColumns;
          for (int i = 0; i < visibleColumns.length; i++) {
            {
              final Object visibleColumnKey = visibleColumns[i];
              visibleColumnsPositions.put(Integer.valueOf(i), ((Integer) visibleColumnKey));
            }
          }
          boolean _notEquals = (visibleColumns != null);
          if (_notEquals) {
            Class<?> _class_1 = this.getClass();
            String _canonicalName_1 = _class_1.getCanonicalName();
            CurrencyTable.log.debug("storePositions for table {}: {}", _canonicalName_1, visibleColumnsPositions);
            CurrencyTable.this.user.addToProperties(propertyKey, visibleColumnsPositions);
          }
        }
      }
    };
    table.addColumnReorderListener(_function_2);
    // Stores the new width as a string, e.g. column 3 resized to 120 writes "120" under
    // net.pelnono.sample.pos.tables.CurrencyTable.3.width.
    CustomTable.ColumnResizeListener _function_3 = new CustomTable.ColumnResizeListener() {
      public void columnResize(final CustomTable.ColumnResizeEvent event) {
        int width = event.getCurrentWidth();
        Object columnId = event.getPropertyId();
        Class<?> _class = this.getClass();
        Class<?> _enclosingClass = _class.getEnclosingClass();
        String _canonicalName = _enclosingClass.getCanonicalName();
        String _plus = (_canonicalName + ".");
        String _string = columnId.toString();
        String _plus_1 = (_plus + _string);
        String _plus_2 = (_plus_1 + ".width");
        String _valueOf = String.valueOf(width);
        CurrencyTable.this.user.addToProperties(_plus_2, _valueOf);
      }
    };
    table.addColumnResizeListener(_function_3);
    table.setImmediate(true);
    return tableLayout;
  }
  
  /**
   * Registers the id column's lookup with collapsing set, then builds a fresh container over the
   * cell set with the shared coordinate list and lookup map. User settings are applied last
   * because they read the columns the container provides. With several tables only the last
   * container stays in dataSourceContainer.
   */
  public void initTableData(final CellSetFilterTable table, final DerivedCellSet cellSet) {
    this.attributeLookupMap.put("__CURRENCY__ID__", 
      new PropertyLookup(this.themeResourceService, this.dslMetadataService, this.blobService, this.user.getLocale()).setCollapseColumn(true));
    CurrencyTable.log.debug("initTableData");
    this.dataSourceContainer = new CellSetIndexedContainer(this.eclipseContext, this.attributeLookupMap, cellSet, this.coordinateSystem, false);
    table.setContainerDataSource(this.dataSourceContainer);
    this.dataSourceContainer.addExtras(table);
    this.tableSettingsByUserProperties(table);
  }
  
  /**
   * Restores the stored Currency selection into the table, or publishes a deselection when no row
   * can be selected.
   */
  public void manageSelection(final CellSetFilterTable table) {
    final List<Object> primaryListKeys = this.datamartInstance.getPrimaryListKeys("__Currency__ID__");
    final MPart part = this.getPart();
    Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part, 
      "net.pelnono.sample.pos.entities.Currency.id");
    if (((idSelectedObj != null) && (!primaryListKeys.isEmpty()))) {
      // A stored id missing from the keys gives -1, and then nothing is selected or sent.
      int index = primaryListKeys.indexOf(idSelectedObj);
      if (((index >= 0) && (table.getItemIds().size() > 0))) {
        boolean _containsId = table.containsId(Integer.valueOf(index));
        if (_containsId) {
          table.setValue(Integer.valueOf(index));
          int pl = table.getPageLength();
          // Scrolls so the selected row sits mid-page, e.g. index 40 and page length 15 make row
          // 33 the first visible one; a result of 0 or less leaves the scroll position alone.
          int _minus = (index - (pl / 2));
          int newIndex = _minus;
          if ((newIndex > 0)) {
            table.setCurrentPageFirstItemIndex(newIndex);
          }
        }
        table.sanitizeSelection();
      }
    } else {
      // Entered when nothing is stored or the key list is empty; a deselection is sent only if the
      // keys are empty or an id is stored, using the same placeholders as the value change
      // listener.
      boolean _or = false;
      boolean _isEmpty = primaryListKeys.isEmpty();
      if (_isEmpty) {
        _or = true;
      } else {
        boolean _notEquals = (idSelectedObj != null);
        _or = _notEquals;
      }
      if (_or) {
        Object idObj_2 = idSelectedObj;
        Object idObj2 = null;
        boolean _or_1 = false;
        if ((idObj_2 instanceof String)) {
          _or_1 = true;
        } else {
          _or_1 = (idObj_2 instanceof UUIDHist);
        }
        if (_or_1) {
          idObj2 = "xxx";
        }
        if ((idObj_2 instanceof Integer)) {
          idObj2 = Integer.valueOf((-1));
        }
        SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.Currency.id", null);
        SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.Currency.id", idObj2);
        EventDispatcherEvent evnt = new EventDispatcherEvent(this.getContext().<MPerspective>get(MPerspective.class), 
          EventDispatcherEvent.EventDispatcherCommand.SELECT, 
          "net.pelnono.sample.pos.entities.Currency.id", 
          "net.pelnono.sample.pos.tables.Currency");
        evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj2);
        CurrencyTable.log.debug("sendDeselectEvent {}", evnt);
        this.eventDispatcher.sendEvent(evnt);
        Set<String> _keySet = this.datamartInstance.getPrimaryList().keySet();
        for (final String alias : _keySet) {
          boolean _and = false;
          List<Object> pLKs = this.datamartInstance.getPrimaryListKeys(alias);
          boolean _and_1 = false;
          boolean _equals = "__Currency__ID__".equals(alias);
          boolean _not = (!_equals);
          if (!_not) {
            _and_1 = false;
          } else {
            boolean _isEmpty_1 = pLKs.isEmpty();
            boolean _not_1 = (!_isEmpty_1);
            _and_1 = _not_1;
          }
          if (!_and_1) {
            _and = false;
          } else {
            _and = true;
          }
          if (_and) {
            DatamartPrimary pL4alias = this.datamartInstance.getPrimaryList().get(alias);
            String _entityName = pL4alias.getEntityName();
            String _plus = (_entityName + ".");
            String _attributeName = pL4alias.getAttributeName();
            final String attribute = (_plus + _attributeName);
            String _plus_1 = "net.pelnono.sample.pos.tables.Currency";
            evnt = new EventDispatcherEvent(this.getContext().<MPerspective>get(MPerspective.class), 
              EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute, _plus_1);
            // Other aliases take their placeholder type from their first key.
            idObj_2 = pLKs.get(0);
            idObj2 = null;
            boolean _or_2 = false;
            if ((idObj_2 instanceof String)) {
              _or_2 = true;
            } else {
              _or_2 = (idObj_2 instanceof UUIDHist);
            }
            if (_or_2) {
              idObj2 = "xxx";
            }
            if ((idObj_2 instanceof Integer)) {
              idObj2 = Integer.valueOf((-1));
            }
            SelectionStore.removeSelectionFromPerspectiveContext(part, attribute, null);
            SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj2);
            evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj2);
            CurrencyTable.log.debug("sendDeselectEvent {}", evnt);
            this.eventDispatcher.sendEvent(evnt);
          }
        }
      }
    }
  }
  
  /**
   * Applies stored user settings in three steps: column order from the .columns map, widths from
   * the .width keys, and collapsed state from the .collapsed keys or id headers.
   */
  public void tableSettingsByUserProperties(final CellSetFilterTable table) {
    Class<? extends CurrencyTable> _class = this.getClass();
    String _canonicalName = _class.getCanonicalName();
    String _plus = (_canonicalName + ".columns");
    // The stored map holds position mapped to column id; it is applied only when its size equals
    // the number of visible columns, and only when some position maps to a different id, i.e. the
    // order is not the identity.
    Map<Object, Integer> visibleColumnsMap = this.user.getColumnUtil().getVisibleColumns(_plus);
    boolean _notEquals = (visibleColumnsMap != null);
    if (_notEquals) {
      boolean resetStoredPositions = true;
      Set<Object> _keySet = visibleColumnsMap.keySet();
      final Set<Object> keySet = _keySet;
      Object[] _visibleColumns = table.getVisibleColumns();
      int _length = _visibleColumns.length;
      boolean _equals = (keySet.size() == _length);
      if (_equals) {
        resetStoredPositions = false;
        boolean modifiedVisibleColumns = false;
        for (final Object visibleColumnKey : keySet) {
          {
            Integer _get = visibleColumnsMap.get(visibleColumnKey);
            Integer colHash = _get;
            boolean _equals_1 = ((Integer) visibleColumnKey).equals(colHash);
            boolean _not = (!_equals_1);
            if (_not) {
              modifiedVisibleColumns = true;
              break;
            }
          }
        }
        if (modifiedVisibleColumns) {
          try {
            Collection<Integer> _values = visibleColumnsMap.values();
            Object[] _array = _values.toArray();
            final Object[] newVisibleColumns = _array;
            // Columns are set from the map values in the map's iteration order; a rejected column
            // set triggers the reset below.
            table.setVisibleColumns(newVisibleColumns);
          } catch (IllegalArgumentException e) {
            CurrencyTable.log.error("tableSettingsByUserProperties: exception ignored", e);
            resetStoredPositions = true;
          }
        }
      }
      // A size mismatch or a rejected order replaces the stored map with the identity for the
      // current columns, e.g. three columns give {0=0, 1=1, 2=2}.
      if (resetStoredPositions) {
        Class<? extends CurrencyTable> _class_1 = this.getClass();
        String _canonicalName_1 = _class_1.getCanonicalName();
        CurrencyTable.log.debug("resetStoredPositions for table {})", _canonicalName_1);
        final Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
        Object[] _visibleColumns_1 = table.getVisibleColumns();
        final Object[] visibleColumns = _visibleColumns_1;
        for (int i = 0; i < visibleColumns.length; i++) {
          visibleColumnsPositions.put(Integer.valueOf(i), Integer.valueOf(i));
        }
        Class<? extends CurrencyTable> _class_2 = this.getClass();
        String _canonicalName_2 = _class_2.getCanonicalName();
        String _plus_1 = (_canonicalName_2 + ".columns");
        this.user.addToProperties(_plus_1, visibleColumnsPositions);
      }
    }
    // A non-numeric width raises NumberFormatException, a subclass of IllegalArgumentException, so
    // it is logged and that column keeps its width.
    Object[] _visibleColumns_2 = table.getVisibleColumns();
    for (final Object visibleId : _visibleColumns_2) {
      {
        Class<? extends CurrencyTable> _class_3 = this.getClass();
        String _canonicalName_3 = _class_3.getCanonicalName();
        String _plus_2 = (_canonicalName_3 + ".");
        String _string = visibleId.toString();
        String _plus_3 = (_plus_2 + _string);
        String _plus_4 = (_plus_3 + ".width");
        String widthStr = this.user.getColumnUtil().getColumnWidth(_plus_4);
        boolean _notEquals_1 = (widthStr != null);
        if (_notEquals_1) {
          try {
            int _parseInt = Integer.parseInt(widthStr);
            table.setColumnWidth(visibleId, _parseInt);
          } catch (IllegalArgumentException e) {
            CurrencyTable.log.debug("widthStr: {}", widthStr);
            CurrencyTable.log.error("tableSettingsByUserProperties: exception ignored", e);
          }
        }
      }
    }
    // Property ids are treated as Integer column positions and also index the header array.
    String[] headers = table.getColumnHeaders();
    for (final Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
      {
        Class<? extends CurrencyTable> _class_4 = this.getClass();
        String _canonicalName_4 = _class_4.getCanonicalName();
        String _plus_5 = (_canonicalName_4 + ".");
        String _plus_6 = (_plus_5 + propertyId);
        String _plus_7 = (_plus_6 + ".collapsed");
        String collapsedColumn = this.user.getColumnUtil().getColumnCollapsed(_plus_7);
        try {
          // columns without a stored state stay visible unless their header marks an id column
          if (((collapsedColumn == null) && 
            ((((Integer) propertyId).intValue() < 0) || (((Integer) propertyId).intValue() >= headers.length)
            || (!headers[((Integer) propertyId).intValue()].contains("__ID__"))))) {
            continue;
          }
          // Any stored value collapses the column, not only "true"; the collapse listener removes
          // the key on expand, so its presence alone is the flag.
          table.setColumnCollapsed(propertyId, true);
        } catch (IllegalArgumentException e) {
          CurrencyTable.log.error("tableSettingsByUserProperties: exception ignored for column \'{}\'", collapsedColumn, 
            e);
        }
      }
    }
  }
  
  /**
   * While this table holds a selection, refreshes from a different perspective are skipped; a null
   * event or an event without a perspective always goes through.
   */
  public void dataRefresh(final EventDispatcherEvent event) {
    if (((this.isSelected && (event != null)) && (event.getPerspective() != null))) {
      boolean _equals = event.getPerspective().equals(this.getPerspective());
      boolean _not = (!_equals);
      if (_not) {
        CurrencyTable.log.debug("ignore refresh from different perspective due to selection");
        return;
      }
    }
    try {
      // Without a current UI, such as when called off a request thread, the first table's UI is
      // made current so the Vaadin calls below find one.
      UI _current = UI.getCurrent();
      boolean _tripleEquals = (_current == null);
      if (_tripleEquals) {
        Iterator<CellSetFilterTable> _iterator = this.tables.iterator();
        boolean _hasNext = _iterator.hasNext();
        if (_hasNext) {
          Iterator<CellSetFilterTable> _iterator_1 = this.tables.iterator();
          CellSetFilterTable table = _iterator_1.next();
          UI _uI = table.getUI();
          UI.setCurrent(_uI);
        }
      }
      // The in-place update fetches a limited cell set; when no container exists yet or the update
      // fails, renderData rebuilds the view, and each table then has its selection restored.
      boolean _updateContainer = false;
      if (this.dataSourceContainer!=null) {
        DerivedCellSet _cellSet = this.getCellSet(true);
        _updateContainer=this.dataSourceContainer.updateContainer(_cellSet);
      }
      boolean _not_1 = (!_updateContainer);
      if (_not_1) {
        CurrencyTable.log.debug("cannot update container - full refresh");
        this.renderData();
      }
      for (final CellSetFilterTable table_1 : this.tables) {
        this.manageSelection(table_1);
      }
    } catch (final Exception e) {
      StringWriter sw = new StringWriter();
      e.printStackTrace(new PrintWriter(sw));
      String exceptionDetails = sw.toString();
      CurrencyTable.log.error("table data refresh:{}", exceptionDetails);
    }
  }
  
  /**
   * Only restricts rendering when the view selects by id: each id filter with SQL and each other
   * filter is counted, an unset mandatory non-id filter clears the flag, and at least one counted
   * filter is needed; e.g. one BY_ID filter with empty SQL gives a count of 0 and false.
   */
  public boolean renderAllowed() {
    boolean _selectById = this.getSelectById();
    if (_selectById) {
      boolean allOptionalOrSet = true;
      int cnt = 0;
      Iterator<DatamartFilter> _iterator = this.datamartInstance.getFilters().iterator();
      while (_iterator.hasNext()) {
        {
          final DatamartFilter filter = _iterator.next();
          boolean _or = false;
          DatamartFilter.FilterType _type = filter.getType();
          boolean _equals = (_type == DatamartFilter.FilterType.BY_ID);
          if (_equals) {
            _or = true;
          } else {
            DatamartFilter.FilterType _type_1 = filter.getType();
            boolean _equals_1 = (_type_1 == DatamartFilter.FilterType.BY_HISTUUID);
            _or = _equals_1;
          }
          if (_or) {
            boolean _or_1 = false;
            DatamartFilter.FilterType _type_2 = filter.getType();
            boolean _equals_2 = (_type_2 == DatamartFilter.FilterType.BY_ID);
            if (_equals_2) {
              _or_1 = true;
            } else {
              DatamartFilter.FilterType _type_3 = filter.getType();
              boolean _equals_3 = (_type_3 == DatamartFilter.FilterType.BY_HISTUUID);
              _or_1 = _equals_3;
            }
            if (_or_1) {
              String _sql = filter.getSql();
              boolean _isEmpty = _sql.isEmpty();
              boolean _not = (!_isEmpty);
              if (_not) {
                cnt++;
                allOptionalOrSet = true;
              }
            }
          } else {
            cnt++;
            boolean _and = false;
            boolean _isOptional = filter.isOptional();
            boolean _not_1 = (!_isOptional);
            if (!_not_1) {
              _and = false;
            } else {
              boolean _isEmpty_1 = filter.getSelectedData().isEmpty();
              _and = _isEmpty_1;
            }
            if (_and) {
              allOptionalOrSet = false;
            }
          }
        }
      }
      return (allOptionalOrSet && (cnt > 0));
    }
    return true;
  }
  
  /**
   * Passes the new locale to the filter decorator, every table, every column lookup and the
   * container, then retranslates the view label.
   */
  public void localeChanged(final Locale locale) {
    if (this.initDone) {
      this.tableFilterDecorator.setLocale(locale);
      Iterator<CellSetFilterTable> _iterator = this.tables.iterator();
      while (_iterator.hasNext()) {
        {
          CellSetFilterTable table = _iterator.next();
          table.setLocale(locale);
          table.setDescription(this.dslMetadataService.translate(locale.toLanguageTag(), ""));
        }
      }
      Set<String> _keySet = this.attributeLookupMap.keySet();
      for (final String key : _keySet) {
        this.attributeLookupMap.get(key).setLocale(locale);
      }
      boolean _notEquals = (this.dataSourceContainer != null);
      if (_notEquals) {
        this.dataSourceContainer.setLocale(locale);
      }
      String _language = locale.toLanguageTag();
      String _translate = this.dslMetadataService.translate(_language, "Currency");
      this.layoutManager.setLabelValue(_translate);
    }
  }
  
  /**
   * Handles one event at a time under eventSynchronizer and dispatches on the command.
   */
  public void receiveEvent(final EventDispatcherEvent event) {
    synchronized (this.eventSynchronizer) {
      {
        final String topic = event.getTopic();
        EventDispatcherEvent.EventDispatcherCommand _command = event.getCommand();
        switch (_command) {
          case SELECT:
            // SELECT events are handled only with a perspective in the context, and dropped when
            // they come from another perspective, from a sender not in the active part's
            // accepted_senders (when that list exists), or from this table itself.
            final MPerspective perspective = this.eclipseContext.<MPerspective>get(MPerspective.class);
            boolean _notEquals = (perspective != null);
            if (_notEquals) {
              MPart _active = this.eclipseContext.<MPart>getActive(MPart.class);
              Map<String, Object> _transientData = _active.getTransientData();
              ArrayList<String> allowedSenderParts = ((ArrayList<String>) _transientData.get("accepted_senders"));
              boolean _and = false;
              boolean _notEquals_1 = (event.getPerspective() != null);
              if (!_notEquals_1) {
                _and = false;
              } else {
                boolean _equals = event.getPerspective().equals(perspective);
                boolean _not = (!_equals);
                _and = _not;
              }
              boolean _or = false;
              if (_and) {
                _or = true;
              } else {
                boolean _and_2 = false;
                boolean _notEquals_3 = (allowedSenderParts != null);
                if (!_notEquals_3) {
                  _and_2 = false;
                } else {
                  boolean _contains = allowedSenderParts.contains(event.getSender());
                  boolean _not_1 = (!_contains);
                  _and_2 = _not_1;
                }
                _or = _and_2;
              }
              if (_or) {
                return;
              }
              String _sender = event.getSender();
              String _plus = "net.pelnono.sample.pos.tables.Currency";
              boolean _equals_1 = _sender.equals(_plus);
              if (_equals_1) {
                return;
              }
              // The filter generator applies the event to its filters; only a change on the
              // Currency.id topic causes a re-render.
              boolean _selectItem = this.filterGenerator.selectItem(event, this.getSelectById());
              if (_selectItem) {
                Boolean isTrue = Boolean.valueOf(false);
                boolean _equals_2 = ((isTrue).booleanValue() || topic.equals("net.pelnono.sample.pos.entities.Currency.id"));
                isTrue = Boolean.valueOf(_equals_2);
                if ((isTrue).booleanValue()) {
                  String _sender_1 = event.getSender();
                  CurrencyTable.log.debug("case SELECT - sender:{}", _sender_1);
                  this.renderData();
                }
              }
            }
            break;
          // REFRESH from another sender on this view's UI with the plain entity topic clears the
          // datamart cache before refreshing, so the refresh reads fresh rows.
          case REFRESH:
            String _sender_2 = event.getSender();
            String _plus_2 = "net.pelnono.sample.pos.tables.Currency";
            boolean _equals_3 = _sender_2.equals(_plus_2);
            boolean _not_2 = (!_equals_3);
            if (_not_2) {
              UI _current = UI.getCurrent();
              boolean _equals_4 = (_current == this.parentUi);
              if (_equals_4) {
                boolean _equals_5 = topic.equals("net.pelnono.sample.pos.entities.Currency");
                if (_equals_5) {
                  this.datamartInstance.clearCache();
                  this.dataRefresh(event);
                }
              }
            }
            break;
          // SAVE and DELETE on the entity topic always clear the cache, but refresh only when the
          // event's id is among the datamart's rows.
          case SAVE:
          case DELETE:
            String _sender_3 = event.getSender();
            String _plus_3 = "net.pelnono.sample.pos.tables.Currency";
            boolean _equals_6 = _sender_3.equals(_plus_3);
            boolean _not_3 = (!_equals_6);
            if (_not_3) {
              boolean _equals_7 = topic.equals("net.pelnono.sample.pos.entities.Currency");
              if (_equals_7) {
                this.datamartInstance.clearCache();
                Object _get = event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID);
                boolean _contains_1 = this.datamartInstance.contains(_get);
                if (_contains_1) {
                  this.dataRefresh(event);
                }
              }
            }
            break;
          case FINISHED:
            // Matches when the topic is a trailing dotted part of the entity name, e.g. "Currency"
            // gives ".Currency#" and matches, while "Curr" gives ".Curr#" and does not.
            String _plus_4 = (("." + topic) + "#");
            boolean _endsWith = "net.pelnono.sample.pos.entities.Currency#".endsWith(_plus_4);
            if (_endsWith) {
              this.dataRefresh(event);
            }
            break;
          default:
            break;
        }
      }
      return;
    }
  }
  
  /**
   * Broadcasts the changed filter's selection as a SELECT event named after the filter, then
   * refreshes this view directly, since receiveEvent drops SELECT events sent by this table.
   */
  @Override
  public void filterChanged(final DatamartFilter changedFilter) {
    if ((changedFilter != null)) {
      MPerspective _get = this.eclipseContext.<MPerspective>get(MPerspective.class);
      String _plus = "net.pelnono.sample.pos.tables.Currency";
      EventDispatcherEvent evnt = new EventDispatcherEvent(_get, EventDispatcherEvent.EventDispatcherCommand.SELECT, changedFilter.getName(), _plus);
      evnt.addData(changedFilter.getSelectedData());
      CurrencyTable.log.debug("sendEvent for filterchange {}", evnt);
      this.eventDispatcher.sendEvent(evnt);
      this.dataRefresh(evnt);
    }
  }
  
  protected long getLastRefresh() {
    return this.lastRefresh;
  }
  
  protected void setLastRefresh(final long lastRefresh) {
    this.lastRefresh = lastRefresh;
  }
}
