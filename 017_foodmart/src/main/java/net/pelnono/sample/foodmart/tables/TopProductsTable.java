/*
 * Renders the results of a datamart's OLAP cell set as Vaadin tables inside an Eclipse e4
 * workbench view. Each axis beyond the first two becomes a level of nested tab sheets. createView
 * builds the layout, datamart and filter UI, and createComponents then copies perspective
 * selections into ID filters, fetches the cell set and builds the tab-and-table tree. The shared
 * coordinateSystem list holds the current index on every axis. Tab selection restores it from
 * per-tab snapshots. Column order, width and collapse state are stored as user properties and
 * applied again whenever a table is built, while locale, filter and dispatcher events drive
 * translation, rebroadcasts and refreshes.
 */
package net.pelnono.sample.foodmart.tables;

import com.vaadin.data.Container;
import com.vaadin.data.Property;
import com.vaadin.server.Page;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomTable;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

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

import net.pelnono.sample.foodmart.datamarts.TopProductsByPromotionMediaShareDatamart;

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
 * Registers itself with the user, the event dispatcher and the filter generator in activate and
 * removes itself in deactivate. Between those calls it receives locale changes, dispatcher events
 * and filter changes.
 */
@SuppressWarnings("all")
public class TopProductsTable extends AbstractHybridVaaclipseView implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table, IDatamartFilterGenerator.FilterChangeListener {
  /**
   * The logger name is "tables." followed by the fully qualified class name, so logging configured
   * under the "tables" prefix also covers this view.
   */
  private static Logger log = LoggerFactory.getLogger("tables.".concat(TopProductsTable.class.getName()));
  
  /**
   * Set to true only as the last step of createView. localeChanged does nothing until then,
   * because the decorator, tables, lookup map and layout manager it touches are all created in
   * createView.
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
   * Holds one entry per cell-set axis, each the current position on that axis. createComponents
   * fills it with zeros, createTabSheet overwrites entries while it builds, and tab selection
   * replaces its whole contents. The same list object is handed to every CellSetIndexedContainer.
   */
  private ArrayList<Integer> coordinateSystem;
  
  private IViewLayoutManager layoutManager;
  
  @Inject
  private IDSLMetadataService dslMetadataService;
  
  @Inject
  private IBlobService blobService;
  
  private long lastRefresh = 0;
  
  private TopProductsByPromotionMediaShareDatamart datamartInstance;
  
  private IDatamartFilterGenerator filterGenerator;
  
  private boolean moreToLoad = false;
  
  private Component dataComponent;
  
  private boolean mustRefresh = false;
  
  /**
   * Holds the property lookups given to each container. initTableData stores the single entry
   * under the key "?COLUMNS", replacing it on every table build.
   */
  private HashMap<String, PropertyLookup> attributeLookupMap;
  
  /**
   * Maps each generated tab sheet to a list of coordinate snapshots, one per tab in creation
   * order. The list index therefore equals the tab position that the selection listener looks up.
   */
  private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
  
  /**
   * Reassigned by every createTable call. With several tables it refers to the container of the
   * last one built, and only that one is updated by dataRefresh and localeChanged.
   */
  private CellSetIndexedContainer dataSourceContainer;
  
  private OperativeDtoContainer operativeDtoContainer;
  
  /**
   * Holds the tables of the current rendering in creation order. The list is cleared before each
   * rebuild, and setFocus uses its first entry.
   */
  private ArrayList<CellSetFilterTable> tables;
  
  @Inject
  private IPresentationEngine renderingEngine;
  
  @Inject
  private IThemeResourceService themeResourceService;
  
  private TableFilterDecorator tableFilterDecorator;
  
  /**
   * All setup happens later, in createView and createComponents. The constructor only hands the
   * workbench arguments to the superclass.
   */
  @Inject
  public TopProductsTable(final VerticalLayout parent, final IEclipseContext context, final MApplication app) {
    super(parent, context, app);
    
  }
  
  public ArrayList<Integer> getCoordinateSystem() {
    return this.coordinateSystem;
  }
  
  /**
   * Clears operativeDtoContainer first, so a null result leaves no stale DTO container from an
   * earlier fetch. Otherwise it takes the DTO container carried by the new cell set.
   */
  public DerivedCellSet getCellSet(final boolean limited) {
    operativeDtoContainer = null;
    DerivedCellSet cellSet = this.datamartInstance.getResults();
    if (cellSet != null) {
    final OperativeDtoContainer container = cellSet.getOperativeDtoContainer();
    operativeDtoContainer = container;
    }
    return cellSet;
  }
  
  /**
   * Focuses the first table only. It does nothing before createView or while no table exists.
   */
  @Focus
  public void setFocus() {
    if ((this.tables != null)) {
      if ((!this.tables.isEmpty())) {
        CellSetFilterTable _get = this.tables.get(0);
        _get.focus();
      }
    }
  }
  
  /**
   * filterGenerator is assigned only in createView, so initView must already have led to
   * createView, or the last registration fails on a null reference.
   */
  @PostConstruct
  public void activate() {
    super.initView();
    this.user.addUserLocaleListener(this);
    this.eventDispatcher.addEventReceiver(this);
    this.filterGenerator.addFilterChangeListener(this);
  }
  
  /**
   * Detaches all three listeners before the view is destroyed, so no locale, dispatcher or filter
   * callback reaches components that are being torn down.
   */
  @PreDestroy
  public void deactivate() {
    this.user.removeUserLocaleListener(this);
    this.eventDispatcher.removeEventReceiver(this);
    this.filterGenerator.removeFilterChangeListener(this);
    super.destroyView();
  }
  
  /**
   * Registers the view in the context under IE4Table so other code can find it. The order of steps
   * matters: the layout manager is initialised before createUIFilters draws into it, and the
   * datamart gets its user before the filter generator is built on it. initDone is set last.
   */
  public void createView(final VerticalLayout parent) {
    this.getContext().set(IE4Table.class, this);
    ArrayList<CellSetFilterTable> _arrayList = new ArrayList<CellSetFilterTable>();
    this.tables = _arrayList;
    TableFilterDecorator _tableFilterDecorator = new TableFilterDecorator(this.dslMetadataService, this.user.getLocale());
    this.tableFilterDecorator = _tableFilterDecorator;
    this.tableFilterDecorator.setTextChangeTimeout(500);
    parent.setPrimaryStyleName("osbp");
    parent.setId("parent");
    parent.setSizeFull();
    this.layoutManager = new ViewLayoutManager();
    this.layoutManager.init(parent);
    this.parent = parent;
    TopProductsByPromotionMediaShareDatamart _topProductsByPromotionMediaShareDatamart = new TopProductsByPromotionMediaShareDatamart();
    this.datamartInstance = _topProductsByPromotionMediaShareDatamart;
    this.datamartInstance.setUser(this.user);
    DatamartFilterGenerator _datamartFilterGenerator = new DatamartFilterGenerator(this.datamartInstance, this.getContext(), false, 10);
    this.filterGenerator = _datamartFilterGenerator;
    this.filterGenerator.createUIFilters(this.layoutManager);
    // These collections start empty. coordinateSystem receives its per-axis entries only in
    // createComponents, once the axis count is known.
    ArrayList<Integer> _arrayList_1 = new ArrayList<Integer>();
    this.coordinateSystem = _arrayList_1;
    HashMap<String, PropertyLookup> _hashMap = new HashMap<String, PropertyLookup>();
    this.attributeLookupMap = _hashMap;
    HashMap<Component, ArrayList<ArrayList<Integer>>> _hashMap_1 = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
    this.tabSheets = _hashMap_1;
    this.initDone = true;
  }
  
  /**
   * First, for every ID-type filter, it sets the SQL fragment from the selection stored in the
   * perspective. Then it decides whether to render, fetches the cell set, clears the old output
   * and rebuilds the tab-and-table tree in the data area.
   */
  public void createComponents() {
    boolean render = false;
    final ArrayList<DatamartFilter> filters = this.datamartInstance.getFilters();
    // lastindex only matters when getSelectById is true, where every filter except the last
    // qualifies. Here getSelectById returns false, so only filters flagged isSelectbyid take part.
    final int lastindex = (filters.size() - 1);
    Iterator<DatamartFilter> _iterator = this.datamartInstance.getFilters().iterator();
    boolean _while = _iterator.hasNext();
    while (_while) {
      DatamartFilter _datamartFilter = _iterator.next();
      boolean _or = false;
      boolean _isSelectbyid = _datamartFilter.isSelectbyid();
      if (_isSelectbyid) {
        _or = true;
      } else {
        boolean _selectById = this.getSelectById();
        boolean _and = false;
        if (!_selectById) {
          _and = false;
        } else {
          int _lastIndexOf = filters.lastIndexOf(_datamartFilter);
          boolean _notEquals = (_lastIndexOf != lastindex);
          _and = _notEquals;
        }
        _or = _and;
      }
      boolean _and_1 = false;
      if (!_or) {
        _and_1 = false;
      } else {
        DatamartFilter.FilterType _type = _datamartFilter.getType();
        boolean _equals_1 = (_type == DatamartFilter.FilterType.BY_ID);
        if (_equals_1) {
          _and_1 = true;
        } else {
          DatamartFilter.FilterType _type_1 = _datamartFilter.getType();
          boolean _equals_2 = (_type_1 == DatamartFilter.FilterType.BY_HISTUUID);
          _and_1 = _equals_2;
        }
      }
      // Only BY_ID and BY_HISTUUID filters are filled from the perspective selection. Other filter
      // types keep their state.
      if (_and_1) {
        Collection<DatamartPrimary> _values = this.datamartInstance.getPrimaryList().values();
        // Matches on a dot-separated suffix. For example, a primary named "a.b.Product" matches
        // filter entity "Product", but "a.b.SubProduct" does not, because ".Product" is not its
        // ending.
        for (final DatamartPrimary primary : _values) {
          String _entityName = primary.getEntityName();
          String _entityName_1 = _datamartFilter.getEntityName();
          String _plus = ("." + _entityName_1);
          boolean _endsWith = _entityName.endsWith(_plus);
          if (_endsWith) {
            // The SQL is cleared first, so a matching primary without a stored selection leaves
            // the filter empty rather than keeping the previous value.
            _datamartFilter.setSql("");
            String _entityName_2 = primary.getEntityName();
            String _plus_1 = (_entityName_2 + ".");
            String _attributeName = primary.getAttributeName();
            final String key = (_plus_1 + _attributeName);
            // The lookup key is the primary entity name, a dot and the attribute name, for example
            // "a.b.Product.id".
            Object _selectionFromPerspectiveContext = SelectionStore.getSelectionFromPerspectiveContext(this.getPart(), key);
            final Object idSelectedObj = _selectionFromPerspectiveContext;
            if ((idSelectedObj != null)) {
              // Converts the selection to an SQL literal: Integer 42 gives 42, String abc gives
              // 'abc' in single quotes, and a UUIDHist gives its id in quotes. Any other type
              // gives an empty string. render still becomes true for any non-null selection.
              if ((idSelectedObj instanceof Integer)) {
                String _string = ((Integer) idSelectedObj).toString();
                _datamartFilter.setSql(_string);
              } else {
                if ((idSelectedObj instanceof String)) {
                  String _plus_2 = ("\'" + ((String) idSelectedObj));
                  String _plus_3 = (_plus_2 + "\'");
                  _datamartFilter.setSql(_plus_3);
                } else {
                  if ((idSelectedObj instanceof UUIDHist)) {
                    String _plus_4 = ("\'" + ((UUIDHist) idSelectedObj).id);
                    String _plus_5 = (_plus_4 + "\'");
                    _datamartFilter.setSql(_plus_5);
                  } else {
                    _datamartFilter.setSql("");
                  }
                }
              }
              render = true;
            }
          }
        }
      }
      boolean _hasNext = _iterator.hasNext();
      _while = _hasNext;
    }
    // Rendering proceeds when some ID filter got a selection or renderAllowed approves; otherwise
    // the current output stays as it is.
    boolean _tripleOr = (render || this.renderAllowed());
    if (_tripleOr) {
      final DerivedCellSet cellSet = this.getCellSet(true);
      // A null cell set shows the translated "securityMessage" in the data area and returns before
      // anything is cleared, so the previous tables are not removed.
      if ((cellSet == null)) {
        String _translate = this.dslMetadataService.translate(this.user.getLocale().toLanguageTag(), "securityMessage");
        this.promptSecurityMessage(_translate, this.layoutManager.getDataArea());
        return;
      }
      this.layoutManager.getDataArea().removeAllComponents();
      this.getCoordinateSystem().clear();
      this.tables.clear();
      if ((cellSet != null)) {
        int _size = cellSet.getAxes().size();
        // Fills the list with one zero per axis, for example [0, 0, 0] for three axes.
        // createTabSheet writes with set(), which needs every index to exist already.
        for (int i = 0; (i < _size); i++) {
          this.getCoordinateSystem().add(Integer.valueOf(0));
        }
        if ((this.dataComponent != null)) {
          this.layoutManager.getDataArea().removeComponent(this.dataComponent);
          this.dataComponent = null;
        }
        int _size_1 = cellSet.getAxes().size();
        // With fewer than two axes there is no rows-by-columns table. The error is logged and the
        // data area, already cleared, stays empty.
        boolean _lessThan = (_size_1 < 2);
        if (_lessThan) {
          TopProductsTable.log.error("at least 2 axes from referenced datamart TopProductsByPromotionMediaShare are needed to render TopProducts");
          return;
        }
        int _size_2 = cellSet.getAxes().size();
        // The recursion starts with the axis count. Two axes yield a table directly, and three or
        // more yield nested tab sheets.
        Component _createTabSheet = this.createTabSheet(cellSet, Integer.valueOf(_size_2));
        this.dataComponent = _createTabSheet;
        if ((this.dataComponent != null)) {
          this.dataComponent.setSizeFull();
          this.dataComponent.setId("dataComponent");
          this.layoutManager.getDataArea().addComponent(this.dataComponent);
          this.layoutManager.getDataArea().setExpandRatio(this.dataComponent, 1.0f);
        }
        return;
      } else {
        TopProductsTable.log.error("referenced datamart TopProductsByPromotionMediaShare generates no results");
      }
    }
  }
  
  public void setEnableManualInput(final boolean manualInput) {
  }
  
  public void setInput(final Object dto) {
  }
  
  private boolean getSelectById() {
    return false;
  }
  
  public ISession getSession() {
    IEclipseContext _context = this.eclipseContext;
    ISession session = _context.<ISession>get(ISession.class);
    return session;
  }
  
  /**
   * Recursive. For axisNo 2 it returns a table built from the cell set. For larger values it
   * builds a TabSheet over the positions of axis axisNo-1 and recurses for each tab. With 4 axes,
   * an outer sheet over axis 3 holds inner sheets over axis 2, each tab ending in a table. Before
   * each recursion it sets coordinateSystem at this axis to the tab number and records a copy, so
   * each table is built at its own coordinates.
   */
  public Component createTabSheet(final DerivedCellSet cellSet, final Integer axisNo) {
    Component component = null;
    // every axis beyond the first two becomes a level of nested tab sheets
    if (((axisNo).intValue() != 2)) {
      // This level's axis index: axisNo 3 handles axis 2, and axisNo 4 handles axis 3.
      final Integer axis = Integer.valueOf(((axisNo).intValue() - 1));
      final TabSheet tabsheet = new TabSheet();
      tabsheet.setSizeFull();
      TabSheet.SelectedTabChangeListener _addSelectedTabChangeListener = new TabSheet.SelectedTabChangeListener() {
        public void selectedTabChange(final TabSheet.SelectedTabChangeEvent event) {
          // Ignores tab sheets not built here. For a registered sheet it replaces the whole
          // coordinate list with the snapshot of the innermost selected tab.
          boolean _containsKey = TopProductsTable.this.tabSheets.containsKey(event.getTabSheet());
          if (_containsKey) {
            TopProductsTable.this.getCoordinateSystem().clear();
            Collection<? extends Integer> _coordinates = this.getCoordinates(event.getTabSheet());
            TopProductsTable.this.getCoordinateSystem().addAll(_coordinates);
          }
        }
        
        // Descends through selected tabs that are themselves TabSheets until it reaches a leaf. It
        // then returns the snapshot stored for that sheet at the selected tab's position.
        private Collection<? extends Integer> getCoordinates(final TabSheet tabsheet) {
          Object _tab = tabsheet.getSelectedTab();
          if (_tab instanceof TabSheet) {
            Object _tab_1 = tabsheet.getSelectedTab();
            return this.getCoordinates(((TabSheet) _tab_1));
          }
          final int index = tabsheet.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
          ArrayList<ArrayList<Integer>> _get = TopProductsTable.this.tabSheets.get(tabsheet);
          return _get.get(index);
        }
      };
      TabSheet.SelectedTabChangeListener listener = _addSelectedTabChangeListener;
      tabsheet.addSelectedTabChangeListener(listener);
      // The snapshot list is registered before any tab is added, so the selection listener always
      // finds an entry for this sheet.
      tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());
      DerivedAxis tabAxis = cellSet.getAxes().get(axis.intValue());
      int tabNo = 0;
      final List<DerivedPosition> _converted_tabAxis = tabAxis.getPositions();
      for (final DerivedPosition column : _converted_tabAxis) {
        {
          String title = null;
          final List<DerivedMember> _converted_column = column.getMembers();
          for (final DerivedMember member : _converted_column) {
            {
              // Joins the translated captions of the position's members with " / ". For example,
              // members "Radio" and "Q1" give "Radio / Q1".
              if ((title == null)) {
                String _translate = this.dslMetadataService.translate(this.user.getLocale().toLanguageTag(), member.getCaption());
                title = _translate;
              } else {
                String _plus = (title + " / ");
                String _translate_1 = this.dslMetadataService.translate(this.user.getLocale().toLanguageTag(), member.getCaption());
                String _plus_1 = (_plus + _translate_1);
                title = _plus_1;
              }
            }
          }
          // Sets this axis to the tab number, then stores a copy. With three axes, the third tab
          // on axis 2 stores [0, 0, 2]. Copying keeps later writes from changing stored snapshots.
          this.getCoordinateSystem().set(axis.intValue(), Integer.valueOf(tabNo));
          ArrayList<ArrayList<Integer>> _get = this.tabSheets.get(tabsheet);
          ArrayList<Integer> _arrayList = new ArrayList<Integer>(this.getCoordinateSystem());
          _get.add(_arrayList);
          // The recursion runs after the snapshot, so deeper levels see this axis already set to
          // the current tab.
          component = this.createTabSheet(cellSet, axis);
          if ((component != null)) {
            component.setCaption(title);
            tabsheet.addComponent(component);
            if ((component instanceof CellSetFilterTable)) {
              tabsheet.addComponent(((CellSetFilterTable) component));
            }
          }
          tabNo++;
        }
      }
      return tabsheet;
    } else {
      return this.createTable(cellSet);
    }
  }
  
  /**
   * Builds a configured, selectable CellSetFilterTable inside a VerticalLayout and fills it from
   * the cell set. It then attaches listeners that persist collapse, order and width changes as
   * user properties, and returns the layout rather than the table.
   */
  public Component createTable(final DerivedCellSet cellSet) {
    final CellSetFilterTable table = new CellSetFilterTable();
    UI _current = UI.getCurrent();
    // Remembers the UI that built the tables. receiveEvent handles REFRESH only when the current
    // UI is this one.
    this.parentUi = _current;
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
    // The table is added to tables before its data is loaded, so setFocus and localeChanged reach
    // it even if loading fails later.
    this.tables.add(table);
    this.initTableData(table, cellSet);
    Property.ValueChangeListener _addValueChangeListener = new Property.ValueChangeListener() {
      public void valueChange(final Property.ValueChangeEvent event) {
        TopProductsTable.log.debug("valueChange {}", event);
        Object current = table.getValue();
        boolean _and = false;
        boolean _and_1 = false;
        if (!(current instanceof Integer)) {
          _and_1 = false;
        } else {
          _and_1 = true;
        }
        if (!_and_1) {
          _and = false;
        } else {
          _and = true;
        }
        if (_and) {
          Integer.valueOf(((Integer) current).intValue());
        } else {
          if (((current instanceof Collection<?>) && (((Collection<?>)current).size() == 1))) {
            Object _next = ((Collection<?>) current).iterator().next();
            current = _next;
            if ((current instanceof Integer)) {
              Integer.valueOf(((Integer) current).intValue());
            }
          }
        }
      }
    };
    Property.ValueChangeListener listener = _addValueChangeListener;
    table.addValueChangeListener(listener);
    CustomTable.ColumnCollapseListener _addColumnCollapseListener = new CustomTable.ColumnCollapseListener() {
      public void columnCollapseStateChange(final CustomTable.ColumnCollapseEvent event) {
        final Object columnId = event.getPropertyId();
        final Object source = event.getSource();
        // getEnclosingClass on the anonymous listener resolves to TopProductsTable, so the key has
        // the form class.columnId.collapsed, matching the key tableSettingsByUserProperties builds
        // from getClass().
        Class<? extends Object> _class = this.getClass();
        Class<?> _enclosingClass = _class.getEnclosingClass();
        String _canonicalName = _enclosingClass.getCanonicalName();
        String _plus = (_canonicalName + ".");
        String _string = columnId.toString();
        String _plus_1 = (_plus + _string);
        final String propertyKey = (_plus_1 + ".collapsed");
        if ((source instanceof CustomTable)) {
          boolean _isColumnCollapsed = ((CustomTable)source).isColumnCollapsed(columnId);
          if (_isColumnCollapsed) {
            // Collapsing stores "true" and expanding removes the key. On reload, the mere presence
            // of the key collapses the column.
            TopProductsTable.this.user.addToProperties(propertyKey, "true");
          } else {
            TopProductsTable.this.user.removeFromProperties(propertyKey);
          }
        }
      }
    };
    CustomTable.ColumnCollapseListener listener_1 = _addColumnCollapseListener;
    table.addColumnCollapseListener(listener_1);
    CustomTable.ColumnReorderListener _addColumnReorderListener = new CustomTable.ColumnReorderListener() {
      public void columnReorder(final CustomTable.ColumnReorderEvent event) {
        final Object source = event.getSource();
        Class<? extends Object> _class = this.getClass();
        Class<?> _enclosingClass = _class.getEnclosingClass();
        String _canonicalName = _enclosingClass.getCanonicalName();
        String _plus = (_canonicalName + ".columns");
        final String propertyKey = _plus;
        if ((source instanceof CellSetFilterTable)) {
          // Maps each visible position to the column id, for example {0:2, 1:0, 2:1}. The whole
          // map is stored under the single key class.columns.
          Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
          Object[] visibleColumns = ((CellSetFilterTable)source).getVisibleColumns();
          int _length = visibleColumns.length;
          for (int i = 0; (i < _length); i++) {
            {
              Object visibleColumnKey = visibleColumns[i];
              // Column ids are cast to Integer, so this listener expects integer property ids, as
              // produced by the cell-set container.
              visibleColumnsPositions.put(Integer.valueOf(i), ((Integer) visibleColumnKey));
            }
          }
          if ((visibleColumns != null)) {
            Class<? extends Object> _class_1 = this.getClass();
            String _canonicalName_1 = _class_1.getCanonicalName();
            TopProductsTable.log.debug("storePositions for table {}: {}", _canonicalName_1, visibleColumnsPositions);
            TopProductsTable.this.user.addToProperties(propertyKey, visibleColumnsPositions);
          }
        }
      }
    };
    CustomTable.ColumnReorderListener listener_2 = _addColumnReorderListener;
    table.addColumnReorderListener(listener_2);
    CustomTable.ColumnResizeListener _addColumnResizeListener = new CustomTable.ColumnResizeListener() {
      public void columnResize(final CustomTable.ColumnResizeEvent event) {
        final int width = event.getCurrentWidth();
        final Object columnId = event.getPropertyId();
        Class<? extends Object> _class = this.getClass();
        Class<?> _enclosingClass = _class.getEnclosingClass();
        String _canonicalName = _enclosingClass.getCanonicalName();
        String _plus = (_canonicalName + ".");
        String _string = columnId.toString();
        String _plus_1 = (_plus + _string);
        // The key has the form class.columnId.width, and the pixel width is stored as a decimal
        // string that tableSettingsByUserProperties parses back.
        final String propertyKey = (_plus_1 + ".width");
        TopProductsTable.this.user.addToProperties(propertyKey, String.valueOf(width));
      }
    };
    CustomTable.ColumnResizeListener listener_3 = _addColumnResizeListener;
    table.addColumnResizeListener(listener_3);
    table.setImmediate(true);
    return tableLayout;
  }
  
  /**
   * Registers cell styles on the page and sets the lookup for value columns. It then wraps the
   * cell set in a CellSetIndexedContainer bound to the shared coordinate list, and finally applies
   * stored user column settings.
   */
  public void initTableData(final CellSetFilterTable table, final DerivedCellSet cellSet) {
    // The style rules are added to the current page on every call, one pair (even and odd rows)
    // for each of the three style names.
    Page.Styles styles = Page.getCurrent().getStyles();
    styles.add(".v-table-cell-content-numbercustomformat15 {background-color: rgb(255,182,182);}");
    styles.add(".v-table-cell-content-numbercustomformat15-odd {background-color: rgb(240,167,167);}");
    styles.add(".v-table-cell-content-numbercustomformat16 {background-color: rgb(102,204,102);}");
    styles.add(".v-table-cell-content-numbercustomformat16-odd {background-color: rgb(87,189,87);}");
    styles.add(".v-table-cell-content-numbercustomformat17 {background-color: rgb(255,255,255);}");
    styles.add(".v-table-cell-content-numbercustomformat17-odd {background-color: rgb(240,240,240);}");
    // Value columns get the format pattern "##0.0'%'", visible labels and no collapsing. Three
    // value intervals are mapped to the numbercustomformat style names and two to the notok and ok
    // resources.
    this.attributeLookupMap.put("?COLUMNS", new PropertyLookup(this.themeResourceService, this.dslMetadataService, this.blobService, this.user.getLocale()).setFormat("##0.0\'%\'").setHideLabel(false).setCollapseColumn(false).addStyleInterval(3.0, "numbercustomformat15").addStyleInterval(10.0, "numbercustomformat16").addStyleInterval(100.0, "numbercustomformat17").addResourceInterval(3.0, "notok").addResourceInterval(10.0, "ok"));
    TopProductsTable.log.debug("initTableData");
    CellSetIndexedContainer _cellSetIndexedContainer = new CellSetIndexedContainer(this.eclipseContext, this.attributeLookupMap, cellSet, this.coordinateSystem, true);
    this.dataSourceContainer = _cellSetIndexedContainer;
    table.setContainerDataSource(this.dataSourceContainer);
    this.dataSourceContainer.addExtras(table);
    // User settings are applied only after the data source is set, because they refer to the
    // container's columns.
    this.tableSettingsByUserProperties(table);
  }
  
  public void manageSelection(final CellSetFilterTable table) {
  }
  
  /**
   * Restores column order, widths and collapse state from user properties stored under
   * class-name-based keys. When the stored order is missing, has a different column count or
   * cannot be applied, a fresh identity order is written back.
   */
  public void tableSettingsByUserProperties(final CellSetFilterTable table) {
    Class<? extends Object> _class = this.getClass();
    String _canonicalName = _class.getCanonicalName();
    String _plus = (_canonicalName + ".columns");
    final Map<Object, Integer> visibleColumnsMap = this.user.getColumnUtil().getVisibleColumns(_plus);
    if ((visibleColumnsMap != null)) {
      boolean modifiedVisibleColumns = false;
      boolean resetStoredPositions = true;
      final Set<Object> keySet = visibleColumnsMap.keySet();
      int _size = keySet.size();
      Object[] _visibleColumns = table.getVisibleColumns();
      int _length = _visibleColumns.length;
      // A stored order is trusted only if it covers exactly as many columns as the table now
      // shows. Otherwise it is replaced by the identity order.
      boolean _equals = (_size == _length);
      if (_equals) {
        resetStoredPositions = false;
        Iterator<Object> _iterator = keySet.iterator();
        boolean _while = _iterator.hasNext();
        while (_while) {
          Object visibleColumnKey = _iterator.next();
          Integer colHash = visibleColumnsMap.get(visibleColumnKey);
          // The order counts as modified as soon as one position differs from its column id. For
          // example, {0:0, 1:2, 2:1} differs at position 1.
          boolean _equals_1 = ((Integer) visibleColumnKey).equals(colHash);
          boolean _not = (!_equals_1);
          if (_not) {
            modifiedVisibleColumns = true;
            break;
          }
          boolean _hasNext = _iterator.hasNext();
          _while = _hasNext;
        }
        if (modifiedVisibleColumns) {
          try {
            Collection<Integer> _values = visibleColumnsMap.values();
            Object[] visibleColumns = _values.toArray();
            // Applies the stored column ids in the iteration order of the map's values().
            table.setVisibleColumns(visibleColumns);
          } catch (final IllegalArgumentException iae) {
            TopProductsTable.log.error("tableSettingsByUserProperties: exception ignored", iae);
            // If the table rejects the stored columns, the stored positions are reset.
            resetStoredPositions = true;
          }
        }
      }
      if (resetStoredPositions) {
        Class<? extends Object> _class_1 = this.getClass();
        String _canonicalName_1 = _class_1.getCanonicalName();
        TopProductsTable.log.debug("resetStoredPositions for table {})", _canonicalName_1);
        Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
        Object[] visibleColumns = table.getVisibleColumns();
        int _length_1 = visibleColumns.length;
        // Writes the identity order, for example {0:0, 1:1, 2:2} for three columns, so that later
        // reorders start from the current layout.
        for (int i = 0; (i < _length_1); i++) {
          visibleColumnsPositions.put(Integer.valueOf(i), Integer.valueOf(i));
        }
        Class<? extends Object> _class_2 = this.getClass();
        String _canonicalName_2 = _class_2.getCanonicalName();
        String _plus_1 = (_canonicalName_2 + ".columns");
        this.user.addToProperties(_plus_1, visibleColumnsPositions);
      }
    }
    Object[] _visibleColumns_1 = table.getVisibleColumns();
    for (final Object visibleId : _visibleColumns_1) {
      {
        Class<? extends Object> _class_3 = this.getClass();
        String _canonicalName_3 = _class_3.getCanonicalName();
        String _plus_2 = (_canonicalName_3 + ".");
        String _string = visibleId.toString();
        String _plus_3 = (_plus_2 + _string);
        final String widthStr = this.user.getColumnUtil().getColumnWidth((_plus_3 + ".width"));
        if ((widthStr != null)) {
          try {
            // A non-numeric stored width raises NumberFormatException, a subclass of
            // IllegalArgumentException, so it is logged and that column keeps its width.
            table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
          } catch (final IllegalArgumentException iae_1) {
            TopProductsTable.log.debug("widthStr: {}", widthStr);
            TopProductsTable.log.error("tableSettingsByUserProperties: exception ignored", iae_1);
          }
        }
      }
    }
    Container _containerDataSource = table.getContainerDataSource();
    Collection<?> _containerPropertyIds = _containerDataSource.getContainerPropertyIds();
    for (final Object propertyId : _containerPropertyIds) {
      {
        Class<? extends Object> _class_4 = this.getClass();
        String _canonicalName_4 = _class_4.getCanonicalName();
        String _plus_4 = (_canonicalName_4 + ".");
        String _plus_5 = (_plus_4 + propertyId);
        // Runs over all container properties, not just visible ones. Any stored value, whatever
        // its text, collapses the column.
        final String collapsedColumn = this.user.getColumnUtil().getColumnCollapsed((_plus_5 + ".collapsed"));
        try {
          if ((collapsedColumn != null)) {
            table.setColumnCollapsed(propertyId, true);
          }
        } catch (final IllegalArgumentException iae_2) {
          TopProductsTable.log.error("tableSettingsByUserProperties: exception ignored for column \'{}\'", collapsedColumn, iae_2);
        }
      }
    }
  }
  
  public void dataRefresh() {
    // The container takes the new cell set in place; where its columns differ, the view is
    // rendered again.
    if (((this.dataSourceContainer == null) || (!this.dataSourceContainer.updateContainer(this.getCellSet(true))))) {
      // This branch is also taken before any table exists, since dataSourceContainer stays null
      // until createTable runs.
      this.renderData();
    }
  }
  
  /**
   * Decides whether createComponents may render without a fresh ID selection. getSelectById
   * returns false here, so it always returns true. In the select-by-id branch it counts mandatory
   * non-ID filters and ID filters that have SQL, and allows rendering only if the count is
   * positive and the last decisive filter left the flag true.
   */
  public boolean renderAllowed() {
    boolean _selectById = this.getSelectById();
    if (_selectById) {
      boolean allOptionalOrSet = true;
      int cnt = 0;
      ArrayList<DatamartFilter> _filters = this.datamartInstance.getFilters();
      Iterator<DatamartFilter> _iterator = _filters.iterator();
      boolean _while = _iterator.hasNext();
      while (_while) {
        DatamartFilter _datamartFilter = _iterator.next();
        boolean _and_1 = false;
        boolean _isOptional = _datamartFilter.isOptional();
        boolean _not = (!_isOptional);
        if (!_not) {
          _and_1 = false;
        } else {
          DatamartFilter.FilterType _type = _datamartFilter.getType();
          boolean _notEquals = (_type != DatamartFilter.FilterType.BY_ID);
          _and_1 = _notEquals;
        }
        boolean _and = false;
        if (!_and_1) {
          _and = false;
        } else {
          DatamartFilter.FilterType _type_1 = _datamartFilter.getType();
          boolean _notEquals_1 = (_type_1 != DatamartFilter.FilterType.BY_HISTUUID);
          _and = _notEquals_1;
        }
        if (_and) {
          cnt++;
          boolean _isEmpty = _datamartFilter.getSelectedData().isEmpty();
          if (_isEmpty) {
            // A mandatory non-ID filter with nothing selected blocks rendering, unless a later ID
            // filter with SQL sets the flag back to true.
            allOptionalOrSet = false;
          }
        } else {
          boolean _or_1 = false;
          DatamartFilter.FilterType _type_2 = _datamartFilter.getType();
          boolean _equals = (_type_2 == DatamartFilter.FilterType.BY_ID);
          if (_equals) {
            _or_1 = true;
          } else {
            DatamartFilter.FilterType _type_3 = _datamartFilter.getType();
            boolean _equals_1 = (_type_3 == DatamartFilter.FilterType.BY_HISTUUID);
            _or_1 = _equals_1;
          }
          if (_or_1) {
            boolean _isEmpty_1 = _datamartFilter.getSql().isEmpty();
            boolean _not_1 = (!_isEmpty_1);
            if (_not_1) {
              cnt++;
              // An ID filter with SQL sets the flag true, overriding an earlier empty mandatory
              // filter. For example, an empty mandatory filter followed by a filled ID filter
              // gives true.
              allOptionalOrSet = true;
            }
          }
        }
        boolean _hasNext = _iterator.hasNext();
        _while = _hasNext;
      }
      if ((allOptionalOrSet && (cnt > 0))) {
        return true;
      } else {
        return false;
      }
    } else {
      return true;
    }
  }
  
  /**
   * Pushes the new locale into the filter decorator, every table, every property lookup and the
   * current container. It also translates the table description and the view label again.
   */
  public void localeChanged(final Locale locale) {
    boolean _equals = this.initDone;
    if (_equals) {
      this.tableFilterDecorator.setLocale(locale);
      for (final CellSetFilterTable table : this.tables) {
        {
          table.setLocale(locale);
          String _languageTag = locale.toLanguageTag();
          String _translate = this.dslMetadataService.translate(_languageTag, "top products by sales over promotion media type");
          table.setDescription(_translate);
        }
      }
      Set<String> _keySet = this.attributeLookupMap.keySet();
      for (final String key : _keySet) {
        PropertyLookup _get = this.attributeLookupMap.get(key);
        _get.setLocale(locale);
      }
      if ((this.dataSourceContainer != null)) {
        this.dataSourceContainer.setLocale(locale);
      }
      String _languageTag_1 = locale.toLanguageTag();
      String _translate_1 = this.dslMetadataService.translate(_languageTag_1, "TopProducts");
      this.layoutManager.setLabelValue(_translate_1);
    }
  }
  
  /**
   * Handles dispatcher events. SELECT updates filters from other views, REFRESH reloads when one
   * of the six watched entity topics changes, and SAVE or DELETE reload only if the datamart
   * contains the affected ID.
   */
  public void receiveEvent(final EventDispatcherEvent event) {
    final String topic = event.getTopic();
    EventDispatcherEvent.EventDispatcherCommand _command = event.getCommand();
    switch (_command) {
      case SELECT:
        final MPerspective perspective = this.eclipseContext.<MPerspective>get(MPerspective.class);
        if ((perspective != null)) {
          final MPart activePart = this.eclipseContext.<MPart>getActive(MPart.class);
          Map<String, Object> _transientData = activePart.getTransientData();
          Object _get = _transientData.get("accepted_senders");
          // If the active part has no "accepted_senders" list, the sender check passes, so senders
          // are not restricted.
          ArrayList<String> allowedSenderParts = ((ArrayList<String>) _get);
          boolean _or = false;
          boolean _and_0 = false;
          MPerspective _perspective = event.getPerspective();
          if ((_perspective == null)) {
            _and_0 = false;
          } else {
            boolean _equals = _perspective.equals(perspective);
            boolean _not = (!_equals);
            _and_0 = _not;
          }
          if (_and_0) {
            _or = true;
          } else {
            boolean _and = false;
            if ((allowedSenderParts == null)) {
              _and = false;
            } else {
              boolean _contains = allowedSenderParts.contains(event.getSender());
              boolean _not_1 = (!_contains);
              _and = _not_1;
            }
            _or = _and;
          }
          boolean _or_3 = false;
          if (_or) {
            _or_3 = true;
          } else {
            String _sender = event.getSender();
            boolean _equals_1 = _sender.equals("net.pelnono.sample.foodmart.tables.TopProducts");
            _or_3 = _equals_1;
          }
          boolean _not_2 = (!_or_3);
          // The event is handled only if it comes from this perspective, or carries none, and from
          // an accepted sender other than this view itself.
          if (_not_2) {
            boolean selectItem = this.filterGenerator.selectItem(event, this.getSelectById());
            if (selectItem) {
              String _sender_1 = event.getSender();
              TopProductsTable.log.debug("case SELECT - sender:{}", _sender_1);
              // Re-renders only when the filter generator reports that the event changed a
              // selection.
              this.renderData();
            }
          }
        }
        break;
      case REFRESH:
        boolean _and_1 = false;
        String _sender_2 = event.getSender();
        boolean _equals_2 = _sender_2.equals("net.pelnono.sample.foodmart.tables.TopProducts");
        boolean _not_3 = (!_equals_2);
        if (!_not_3) {
          _and_1 = false;
        } else {
          UI _current = UI.getCurrent();
          // parentUi is null until a table has been built, so REFRESH events are ignored before
          // the first rendering.
          boolean _equals_3 = (_current == this.parentUi);
          _and_1 = _equals_3;
        }
        if (_and_1) {
          boolean _or_4 = false;
          boolean _equals_4 = topic.equals("net.pelnono.sample.foodmart.entities.Customer");
          if (_equals_4) {
            _or_4 = true;
          } else {
            boolean _equals_5 = topic.equals("net.pelnono.sample.foodmart.entities.Product");
            _or_4 = _equals_5;
          }
          boolean _or_5 = false;
          if (_or_4) {
            _or_5 = true;
          } else {
            boolean _equals_6 = topic.equals("net.pelnono.sample.foodmart.entities.Promotion");
            _or_5 = _equals_6;
          }
          boolean _or_6 = false;
          if (_or_5) {
            _or_6 = true;
          } else {
            boolean _equals_7 = topic.equals("net.pelnono.sample.foodmart.entities.SalesFact");
            _or_6 = _equals_7;
          }
          boolean _or_7 = false;
          if (_or_6) {
            _or_7 = true;
          } else {
            boolean _equals_8 = topic.equals("net.pelnono.sample.foodmart.entities.Store");
            _or_7 = _equals_8;
          }
          boolean _or_8 = false;
          if (_or_7) {
            _or_8 = true;
          } else {
            boolean _equals_9 = topic.equals("net.pelnono.sample.foodmart.entities.TimeByDay");
            _or_8 = _equals_9;
          }
          if (_or_8) {
            // The cache is cleared before dataRefresh, so the refresh queries fresh data instead
            // of cached results.
            this.datamartInstance.clearCache();
            this.dataRefresh();
          }
        }
        break;
      case SAVE:
      case DELETE:
        boolean _and_2 = false;
        String _sender_3 = event.getSender();
        boolean _equals_10 = _sender_3.equals("net.pelnono.sample.foodmart.tables.TopProducts");
        boolean _not_4 = (!_equals_10);
        if (!_not_4) {
          _and_2 = false;
        } else {
          boolean _or_9 = false;
          boolean _equals_11 = topic.equals("net.pelnono.sample.foodmart.entities.Customer");
          if (_equals_11) {
            _or_9 = true;
          } else {
            boolean _equals_12 = topic.equals("net.pelnono.sample.foodmart.entities.Product");
            _or_9 = _equals_12;
          }
          boolean _or_10 = false;
          if (_or_9) {
            _or_10 = true;
          } else {
            boolean _equals_13 = topic.equals("net.pelnono.sample.foodmart.entities.Promotion");
            _or_10 = _equals_13;
          }
          boolean _or_11 = false;
          if (_or_10) {
            _or_11 = true;
          } else {
            boolean _equals_14 = topic.equals("net.pelnono.sample.foodmart.entities.SalesFact");
            _or_11 = _equals_14;
          }
          boolean _or_12 = false;
          if (_or_11) {
            _or_12 = true;
          } else {
            boolean _equals_15 = topic.equals("net.pelnono.sample.foodmart.entities.Store");
            _or_12 = _equals_15;
          }
          boolean _or_13 = false;
          if (_or_12) {
            _or_13 = true;
          } else {
            boolean _equals_16 = topic.equals("net.pelnono.sample.foodmart.entities.TimeByDay");
            _or_13 = _equals_16;
          }
          _and_2 = _or_13;
        }
        if (_and_2) {
          // The cache is cleared for every matching save or delete, but the view refreshes only if
          // the changed ID is part of the current results.
          this.datamartInstance.clearCache();
          Object _get_1 = event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID);
          boolean _contains_1 = this.datamartInstance.contains(_get_1);
          if (_contains_1) {
            this.dataRefresh();
          }
        }
        break;
      default:
        break;
    }
  }
  
  /**
   * Broadcasts the change as a SELECT event whose topic is the filter name and whose sender is
   * this view's own id. It then refreshes the data. A null filter only triggers the refresh.
   */
  public void filterChanged(final DatamartFilter changedFilter) {
    if ((changedFilter != null)) {
      final MPerspective perspective = this.eclipseContext.<MPerspective>get(MPerspective.class);
      String _name = changedFilter.getName();
      // The sender id matches the one receiveEvent ignores for SELECT, so this view's own
      // broadcast does not come back to it as a selection.
      EventDispatcherEvent _eventDispatcherEvent = new EventDispatcherEvent(perspective, EventDispatcherEvent.EventDispatcherCommand.SELECT, _name, "net.pelnono.sample.foodmart.tables.TopProducts");
      final EventDispatcherEvent evnt = _eventDispatcherEvent;
      evnt.addData(changedFilter.getSelectedData());
      TopProductsTable.log.debug("sendEvent for filterchange {}", evnt);
      this.eventDispatcher.sendEvent(evnt);
    }
    this.dataRefresh();
  }
  
  /**
   * lastRefresh starts at 0 and changes only through setLastRefresh.
   */
  protected long getLastRefresh() {
    return this.lastRefresh;
  }
  
  protected void setLastRefresh(final long lastRefresh) {
    this.lastRefresh = lastRefresh;
  }
}
