/*
 * Embeds a Vaadin view that lists the user's BPM tasks from the TaskInfo datamart as a filterable
 * table, with a toolbar button that starts the selected task. activate registers the instance for
 * locale, dispatcher and task-client notifications, and createView must run before
 * createComponents because it creates the layout manager, the datamart, the filter UI and the
 * shared lists. createComponents fetches a cell set and calls createTabSheet, which nests one tab
 * sheet per axis above the second and ends in createTable; initTableData then binds a
 * CellSetIndexedContainer and restores the user's saved column order, widths and collapsed
 * columns. Row selection enables the button and publishes a BPMTaskSummary into the Eclipse
 * context. Task and process-completed notifications only set mustRefresh, which attach consumes.
 */
package net.pelnono.sample.pos.tables;

import com.vaadin.data.Property;
import com.vaadin.server.ClientConnector;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomTable;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

import net.pelnono.sample.foodmart.datamarts.TaskInfoDatamart;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.Optional;
import org.eclipse.e4.ui.di.Focus;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.workbench.IPresentationEngine;
import org.eclipse.osbp.bpm.api.BPMOperation;
import org.eclipse.osbp.bpm.api.BPMStatus;
import org.eclipse.osbp.bpm.api.BPMTaskEventType;
import org.eclipse.osbp.bpm.api.BPMTaskSummary;
import org.eclipse.osbp.bpm.api.BPMTaskUserEvent;
import org.eclipse.osbp.bpm.api.IBPMTaskClient;
import org.eclipse.osbp.bpm.api.IBPMTaskEventNotification;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.runtime.common.session.ISession;
import org.eclipse.osbp.system.configuration.api.ConfigurationServiceBinder;
import org.eclipse.osbp.ui.api.contextfunction.IViewEmbeddedProvider;
import org.eclipse.osbp.ui.api.customfields.IBlobService;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter;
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
public class TaskMenuTableEmbedded implements IViewEmbeddedProvider, ClientConnector.AttachListener, IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table, IBPMTaskEventNotification {
  /**
   * The logger name is the class name prefixed with "tables.".
   */
  private static Logger log = LoggerFactory.getLogger(("tables.").concat(TaskMenuTableEmbedded.class.getName()));
  
  /**
   * Set as the last step of createView; localeChanged returns early until then because the
   * decorator, tables and layout manager it updates are still null.
   */
  private boolean initDone = false;
  
  private boolean isSelected = false;
  
  private VerticalLayout parent;
  
  private UI parentUi;
  
  @Inject
  private IEclipseContext eclipseContext;
  
  @Inject
  private IUser user;
  
  @Inject
  private IEventDispatcher eventDispatcher;
  
  /**
   * Holds one index per cell-set axis; createTabSheet writes each outer axis's tab index into it,
   * and the same live list is handed to every CellSetIndexedContainer to choose the slice that the
   * table shows.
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
   * Lock object that makes receiveEvent handle one event at a time per instance.
   */
  private Object eventSynchronizer = new Object();
  
  private TaskInfoDatamart datamartInstance;
  
  private IDatamartFilterGenerator filterGenerator;
  
  /**
   * The top-level tab sheet or table layout currently in the data area, removed before each
   * rebuild.
   */
  private Component dataComponent;
  
  /**
   * Set by the task-client callbacks and cleared in attach, so a change that arrives while the
   * view is not attached is handled on the next attach.
   */
  private boolean mustRefresh = false;
  
  /**
   * is used to configure the rendering of the DSL instance's attributes.
   */
  private HashMap<String, PropertyLookup> attributeLookupMap;
  
  /**
   * Maps each TabSheet to a list indexed by tab position, holding the coordinate snapshot that was
   * taken when that tab was built.
   */
  private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
  
  /**
   * Reassigned in every initTableData call, so when several tables are built it refers to the last
   * one; the button and selection listeners read it.
   */
  private CellSetIndexedContainer dataSourceContainer;
  
  private OperativeDtoContainer operativeDtoContainer;
  
  /**
   * All tables built by the last createComponents, in creation order; setFocus uses the first.
   */
  private ArrayList<CellSetFilterTable> tables;
  
  @Inject
  private IPresentationEngine renderingEngine;
  
  @Inject
  private IThemeResourceService themeResourceService;
  
  private TableFilterDecorator tableFilterDecorator;
  
  private ByteArrayInputStream is = null;
  
  @Inject
  @Optional
  private IBPMTaskClient taskClient;
  
  private Long currentTaskId;
  
  /**
   * Recreated in every createTable; the selection listener enables or disables each entry.
   */
  private ArrayList<Button> taskButtons;
  
  /**
   * Returns the live list, not a copy, so clearing or filling it also changes what the containers
   * see.
   */
  public ArrayList<Integer> getCoordinateSystem() {
    return this.coordinateSystem;
  }
  
  /**
   * Clears operativeDtoContainer first so a null result does not leave the previous container
   * behind; the limited flag plays no part in the query.
   */
  public DerivedCellSet getCellSet(boolean limited) {
    this.operativeDtoContainer = null;
    DerivedCellSet cellSet = this.datamartInstance.getResults();
    if (cellSet != null) {
      this.operativeDtoContainer = cellSet.getOperativeDtoContainer();
    }
    return cellSet;
  }
  
  /**
   * Does nothing until createComponents has built at least one table.
   */
  @Focus
  public void setFocus() {
    if ((this.tables != null && (!this.tables.isEmpty()))) {
      CellSetFilterTable _head = this.tables.get(0);
      _head.focus();
    }
  }
  
  /**
   * Subscribes to the task client only when the optional client was injected; deactivate undoes
   * the same registrations.
   */
  @PostConstruct
  public void activate() {
    this.user.addUserLocaleListener(this);
    this.eventDispatcher.addEventReceiver(this);
    if (this.taskClient != null) {
      this.taskClient.subscribeTaskEventNotification(this);
      this.taskClient.subscribeProcessCompletedEventNotification(this);
    }
  }
  
  @PreDestroy
  public void deactivate() {
    this.user.removeUserLocaleListener(this);
    this.eventDispatcher.removeEventReceiver(this);
    if (this.taskClient != null) {
      this.taskClient.unsubscribeTaskEventNotification(this);
      this.taskClient.unsubscribeProcessCompletedEventNotification(this);
    }
  }
  
  /**
   * Registers itself in the Eclipse context as the IE4Table, then builds the layout manager before
   * the filter generator, because createUIFilters places its filter widgets through that manager.
   */
  public void createView(final VerticalLayout parent) {
    this.eclipseContext.set(IE4Table.class, this);
    this.currentTaskId = Long.valueOf((-1));
    this.tables = new ArrayList<CellSetFilterTable>();
    this.tableFilterDecorator = new TableFilterDecorator(this.dslMetadataService, this.user.getLocale());
    this.tableFilterDecorator.setTextChangeTimeout(500);
    parent.setPrimaryStyleName("osbp");
    parent.setId("parent");
    parent.setSizeFull();
    parent.addAttachListener(this);
    
    this.layoutManager = new ViewLayoutManager();
    this.layoutManager.init(parent);
    
    this.parent = parent;
    this.datamartInstance = new TaskInfoDatamart();
    this.datamartInstance.setUser(this.user);
    // Reads the showCaption flag from the "Userinterface" configuration and defaults to false.
    Boolean showCaption = ConfigurationServiceBinder.getConfigurationBoolean("Userinterface", "Table net.pelnono.sample.pos.tables.TaskMenu showCaption", false);
    this.filterGenerator = new DatamartFilterGenerator(this.datamartInstance, eclipseContext, showCaption, 10);
    this.filterGenerator.createUIFilters(layoutManager);
    
    this.coordinateSystem = new ArrayList<Integer>();
    this.attributeLookupMap = new HashMap<String, PropertyLookup>();
    this.tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
    
    this.initDone = true;
  }
  
  /**
   * Rebuilds the whole data area from a fresh query; returns without touching the UI when
   * rendering is not allowed or the datamart returns no cell set.
   */
  public void createComponents() {
    if (renderAllowed()) {
      DerivedCellSet cellSet = getCellSet(true);
      if (cellSet == null) {
        return;
      }
      this.layoutManager.getDataArea().removeAllComponents();
      getCoordinateSystem().clear();
      tables.clear();
      if (cellSet != null) {
        // Seeds one zero per axis so createTabSheet can call set(axis, ...) without an index
        // error; for example, three axes give [0, 0, 0].
        for (int axis = 0; (axis < cellSet.getAxes().size()); axis++) {
          getCoordinateSystem().add(0);
        }
        if (this.dataComponent != null) {
          this.layoutManager.getDataArea().removeComponent(this.dataComponent);
          this.dataComponent = null;
        }
        // Fewer than two axes leaves the data area empty after the log entry.
        if ((cellSet.getAxes().size() < 2)) {
          TaskMenuTableEmbedded.log.error("at least 2 axes from referenced datamart TaskInfo are needed to render TaskMenu");
          return;
        }
        
        // Passing the axis count starts the recursion; with three axes this gives one tab sheet
        // over axis 2 whose tabs each hold a table.
        this.dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
        if (this.dataComponent != null) {
          this.dataComponent.setSizeFull();
          this.dataComponent.setId("dataComponent");
          this.layoutManager.getDataArea().addComponent(dataComponent);
          this.layoutManager.getDataArea().setExpandRatio(dataComponent, 1.0f);
        }
      }
      else {
        TaskMenuTableEmbedded.log.error("referenced datamart TaskInfo generates no results");
      }
      
    }
  }
  
  public void setEnableManualInput(boolean manualInput) {
  }
  
  public void setInput(final Object dto) {
  }
  
  /**
   * Constant false, so renderAllowed returns true unconditionally and selectItem is always told
   * false.
   */
  private boolean getSelectById() {
    return false;
  }
  
  /**
   * Looks the session up in the Eclipse context on every call.
   */
  public ISession getSession() {
    final ISession session=this.eclipseContext.get(ISession.class);
    return session;
  }
  
  /**
   * Recursive: for axisNo 2 it returns the table layout; otherwise it builds tabs over axis
   * axisNo-1 and recurses with axisNo-1 for each tab. With axisNo 4, the tabs over axis 3 each
   * hold a tab sheet over axis 2, and each of those holds a table.
   */
  public Component createTabSheet(final DerivedCellSet cellSet, final Integer axisNo) {
    Component component = null;
    if (!axisNo.equals(Integer.valueOf(2))) {
      final Integer axis = Integer.valueOf(((axisNo).intValue() - 1));
      final TabSheet tabsheet = new TabSheet();
      tabsheet.setSizeFull();
      tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {
        public void selectedTabChange(final TabSheet.SelectedTabChangeEvent event) {
          // Only tab sheets that createTabSheet registered update the coordinates.
          if (TaskMenuTableEmbedded.this.tabSheets.containsKey(event.getTabSheet())) {
            TaskMenuTableEmbedded.this.getCoordinateSystem().clear();
            TaskMenuTableEmbedded.this.getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
          }
        }
        
        // Descends through the selected tabs while they are tab sheets, then returns the snapshot
        // stored for the selected tab of the innermost sheet.
        private Collection<? extends Integer> getCoordinates(final TabSheet tabsheet) {
          if (!(tabsheet.getSelectedTab() instanceof TabSheet)) {
            int index = tabsheet.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
            return TaskMenuTableEmbedded.this.tabSheets.get(tabsheet).get(index);
          }
          return getCoordinates(((TabSheet)tabsheet.getSelectedTab()));
        }
      });
      
      // Registered before the loop so that the snapshot list exists for every tab added below.
      this.tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());
      final DerivedAxis tabAxis = cellSet.getAxes().get((axis).intValue());
      int tabNo = 0;
      for (final DerivedPosition column : tabAxis.getPositions()) {
      {
          String title = null;
          final Iterator<DerivedMember> it = column.getMembers().iterator();
          while (it.hasNext()) {
            final DerivedMember member = it.next();
            // The first member sets the title and later members are appended with " / ";
            // translated captions "A" and "B" give "A / B".
            if ((title == null)) {
              title = this.dslMetadataService.translate(this.user.getLocale().toLanguageTag(), member.getCaption());
            }
            else {
              title = new StringBuilder(title).append(" / ").append(this.dslMetadataService.translate(this.user.getLocale().toLanguageTag(), member.getCaption())).toString();
            }
          }
          // Writes this tab's index for this axis before recursing, so the deeper levels and the
          // container built for this tab see it.
          this.getCoordinateSystem().set((axis).intValue(), Integer.valueOf(tabNo));
          // Stores a copy because the live list keeps changing for later tabs and deeper levels;
          // storing the list itself would leave every entry with the final values.
          tabSheets.get(tabsheet).add(new ArrayList<Integer>(this.getCoordinateSystem()));
          // The deeper call builds its tabs over axis-1, one axis further in.
          component = createTabSheet(cellSet, axis);
          if ((component != null)) {
            component.setCaption(title);
            tabsheet.addComponent(component);
            if ((component instanceof CellSetFilterTable)) {
              tabsheet.addComponent(((CellSetFilterTable)component));
            }
          }
          // Kept equal to the tab's position in the sheet, which getCoordinates uses as the list
          // index.
          tabNo = (tabNo + 1);
        }
      }
      return tabsheet;
    }
    else {
      return createTable(cellSet);
    }
  }
  
  /**
   * Returns a vertical layout holding the toolbar above the table, not the table itself, and
   * records the current UI in parentUi.
   */
  public Component createTable(final DerivedCellSet cellSet) {
    final CellSetFilterTable table = new CellSetFilterTable();
    parentUi = UI.getCurrent();
    
    VerticalLayout tableLayout = new VerticalLayout();
    taskButtons = new ArrayList<>();
    HorizontalLayout tools = new HorizontalLayout();
    tools.addStyleName("os-embedded-toolbar");
    tools.setSpacing(false);
    {
    // Starts the task of the selected row with BPMOperation.Start, then sends a CLOSE event for
    // "UserMenu" in the current perspective with this table's id as the sender.
    Button b = new Button(null, new Button.ClickListener() {
    @Override
    public void buttonClick(Button.ClickEvent event) {
    // The table value is the row's item id, which the container maps to a task id.
    taskClient.operations(dataSourceContainer.getTaskId(((Integer)table.getValue())), user, null, BPMOperation.Start);
    MPerspective perspective = eclipseContext.get(MPerspective.class);
    EventDispatcherEvent evnt = new EventDispatcherEvent(perspective, EventDispatcherEvent.EventDispatcherCommand.CLOSE, "UserMenu", "net.pelnono.sample.pos.tables.TaskMenu");
    eventDispatcher.sendEvent(evnt);
    
    }
    });
    b.setIcon(themeResourceService.getThemeResource("task_action_resume", IThemeResourceService.ThemeResourceType.ICON));
    b.setDescription(null);
    // Stays disabled until the selection listener finds a row whose status allows starting.
    b.setEnabled(false);
    b.addStyleName("v-button-small");
    tools.addComponent(b);
    taskButtons.add(b);
    }
    
    tableLayout.addComponent(tools);
    // Immediate mode sends selection changes to the server right away; the filter bar starts
    // hidden.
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
    // Run after the table joins tables, so the table list is complete by the time the container is
    // bound.
    this.initTableData(table, cellSet);
    
    table.addValueChangeListener(new Property.ValueChangeListener() {
      public void valueChange(final Property.ValueChangeEvent event) {
        // msg, id and target are declared but never read here.
        TaskMenuTableEmbedded.log.debug("valueChange {}", event);
        final Object msg = null;
        final Object id = null;
        final String target = null;
        Object value = table.getValue();
        // -1 marks the case where no single Integer row id could be derived from the value.
        int selection = -1;
        // Handles a plain Integer value and a collection with exactly one Integer; any other value
        // keeps -1.
        if (value instanceof Integer) {
        	selection = ((Integer)table.getValue());
        } else if (value instanceof Collection<?>) {
        	if (((Collection<?>)value).size()==1) {
        		value = ((Collection<?>)value).iterator().next();
        		if (value instanceof Integer) {
        			selection = (Integer) value;
        		}
        	}
        }

        for (Button b:taskButtons) {
        // Enabled only for status Created, Ready or Suspended; a selected Ready row enables the
        // button, a Reserved one disables it.
        b.setEnabled(((table.getValue() != null) && (dataSourceContainer.getTaskStatus(selection).equals(BPMStatus.Created) || dataSourceContainer.getTaskStatus(selection).equals(BPMStatus.Ready) || dataSourceContainer.getTaskStatus(selection).equals(BPMStatus.Suspended))));
        }
        // Publishes the summary of the selected task for other parts; a cleared selection or a
        // missing task client sets it to null.
        if (((table.getValue() != null) && (TaskMenuTableEmbedded.this.taskClient != null))) {
          TaskMenuTableEmbedded.this.eclipseContext.set(BPMTaskSummary.class, TaskMenuTableEmbedded.this.taskClient.getUserTask(Long.valueOf(TaskMenuTableEmbedded.this.dataSourceContainer.getTaskId(selection)), TaskMenuTableEmbedded.this.user));
        }
        else {
          TaskMenuTableEmbedded.this.eclipseContext.set(BPMTaskSummary.class, null);
        }
      }
    });
    
    // save the order of columns and hidden columns by users altering the table
    table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {
      // The key is the enclosing class name plus the column id plus ".collapsed", the same key
      // tableSettingsByUserProperties reads; removing it on expand means that a missing key stands
      // for a visible column.
      public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent event) {
        Object columnId = event.getPropertyId();
        Object source = event.getSource();
        String propertyKey = ((this.getClass().getEnclosingClass().getCanonicalName()) + "." + columnId.toString() + ".collapsed");
        if ((source instanceof CustomTable)) {
          if (((CustomTable)source).isColumnCollapsed(columnId)) {
            TaskMenuTableEmbedded.this.user.addToProperties(propertyKey, "true");
          }
          else {
            TaskMenuTableEmbedded.this.user.removeFromProperties(propertyKey);
          }
        }
      }
    });
    
    table.addColumnReorderListener(new CustomTable.ColumnReorderListener() {
      // Stores position to column id under ".columns"; visible columns [2, 0, 1] are stored as
      // {0=2, 1=0, 2=1}. The cast requires Integer column ids.
      public void columnReorder(CustomTable.ColumnReorderEvent event) {
        Object source = event.getSource();
        String propertyKey = ((this.getClass().getEnclosingClass().getCanonicalName()) + ".columns");
        if ((source instanceof CellSetFilterTable)) {
          Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
          Object[] visibleColumns = ((CellSetFilterTable)source).getVisibleColumns();
          for (int i = 0; i < visibleColumns.length; i++) {
            Object visibleColumnKey = visibleColumns[i];
            visibleColumnsPositions.put(Integer.valueOf(i), (Integer)visibleColumnKey);
          }
          if (visibleColumns != null) {
            TaskMenuTableEmbedded.log.debug("storePositions for table {}: {}", this.getClass().getCanonicalName(), visibleColumnsPositions);
            TaskMenuTableEmbedded.this.user.addToProperties(propertyKey, visibleColumnsPositions);
          }
        }
      }
    });
    
    table.addColumnResizeListener(new CustomTable.ColumnResizeListener() {
      // The width is stored as a string and parsed back with Integer.parseInt when the table is
      // rebuilt.
      public void columnResize(CustomTable.ColumnResizeEvent event) {
        int width = event.getCurrentWidth();
        Object columnId = event.getPropertyId();
        TaskMenuTableEmbedded.this.user.addToProperties(((this.getClass().getEnclosingClass().getCanonicalName()) + "." + columnId.toString() + ".width"), String.valueOf(width));
      }
    });
    
    table.setImmediate(true);

    return tableLayout;
  }
  
  /**
   * Registers render lookups for the STATUS, TASKID, PROCESSID and PRIORITY columns, binds a new
   * container over the cell set and the live coordinate list, applies saved user settings and then
   * sorts by "Priority". STATUS and PRIORITY hide the label and map each numeric value to a theme
   * resource name.
   */
  public void initTableData(final CellSetFilterTable table, final DerivedCellSet cellSet) {
    this.attributeLookupMap.put("STATUS", new PropertyLookup(this.themeResourceService, this.dslMetadataService, this.blobService, this.user.getLocale())
    .setHideLabel(true)
    .setCollapseColumn(false)
    .addResourceLookup(new Double(0), "task_status_created")
    .addResourceLookup(new Double(1), "task_status_ready")
    .addResourceLookup(new Double(2), "task_status_reserved")
    .addResourceLookup(new Double(3), "task_status_inprogress")
    .addResourceLookup(new Double(4), "task_status_suspended")
    .addResourceLookup(new Double(5), "task_status_completed")
    .addResourceLookup(new Double(6), "task_status_failed")
    .addResourceLookup(new Double(7), "task_status_error")
    .addResourceLookup(new Double(8), "task_status_exited")
    .addResourceLookup(new Double(9), "task_status_obsolete"));
    // TASKID and PROCESSID show their label and are flagged with setCollapseColumn(true).
    this.attributeLookupMap.put("TASKID", new PropertyLookup(this.themeResourceService, this.dslMetadataService, this.blobService, this.user.getLocale()).setHideLabel(false).setCollapseColumn(true));
    this.attributeLookupMap.put("PROCESSID", new PropertyLookup(this.themeResourceService, this.dslMetadataService, this.blobService, this.user.getLocale()).setHideLabel(false).setCollapseColumn(true));
    this.attributeLookupMap.put("PRIORITY", new PropertyLookup(this.themeResourceService, this.dslMetadataService, this.blobService, this.user.getLocale())
    .setHideLabel(true)
    .setCollapseColumn(false)
    .addResourceLookup(new Double(0), "task_priority_0")
    .addResourceLookup(new Double(1), "task_priority_1")
    .addResourceLookup(new Double(2), "task_priority_2")
    .addResourceLookup(new Double(3), "task_priority_3")
    .addResourceLookup(new Double(4), "task_priority_4")
    .addResourceLookup(new Double(5), "task_priority_5"));
    TaskMenuTableEmbedded.log.debug("initTableData");
    // Each call replaces the previous container reference; the lookup map is shared, and its four
    // entries are overwritten on each call.
    this.dataSourceContainer = new CellSetIndexedContainer(this.eclipseContext, this.attributeLookupMap, cellSet, coordinateSystem, false);
    table.setContainerDataSource(dataSourceContainer);
    this.dataSourceContainer.addExtras(table);
    this.tableSettingsByUserProperties(table);
    this.dataSourceContainer.setSort(table, "Priority", false);
  }
  
  public void manageSelection(final CellSetFilterTable table) {
  }
  
  /**
   * Applies changes in table view from previous user session (column order,
   * width, collapsed).
   * 
   */
  public void tableSettingsByUserProperties(final CellSetFilterTable table) {
    Map<Object, Integer> visibleColumnsMap = this.user.getColumnUtil().getVisibleColumns(((this.getClass().getCanonicalName()) + ".columns"));
    if (visibleColumnsMap != null) {
      boolean modifiedVisibleColumns = false;
      boolean resetStoredPositions = true;
      Set<Object> keySet = visibleColumnsMap.keySet();
      // The saved order is used only when it has as many entries as the table has visible columns;
      // otherwise it is replaced below.
      if (keySet.size() == table.getVisibleColumns().length) {
        resetStoredPositions = false;
        for (Object visibleColumnKey : keySet) {
          Integer colHash = visibleColumnsMap.get(visibleColumnKey);
          // Any key that differs from its value means the user has moved a column; an identity map
          // such as {0=0, 1=1} leaves the order unchanged.
          if (!((Integer)visibleColumnKey).equals(colHash)) {
            modifiedVisibleColumns = true;
            break;
          }
        }
        if (modifiedVisibleColumns) {
          try {
            // The new order is the stored column ids in the map's iteration order.
            Object[] visibleColumns = visibleColumnsMap.values().toArray();
            table.setVisibleColumns(visibleColumns);
          }
          catch (IllegalArgumentException e) {
            TaskMenuTableEmbedded.log.error("tableSettingsByUserProperties: exception ignored", e);
            // A saved order the table rejects is treated like a count mismatch and replaced.
            resetStoredPositions = true;
          }
        }
      }
      // Writes an identity map, position i to i, so the next run starts from the current column
      // count.
      if (resetStoredPositions) {
        TaskMenuTableEmbedded.log.debug("resetStoredPositions for table {})", this.getClass().getCanonicalName());
        Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
        Object[] visibleColumns = table.getVisibleColumns();
        for (int i = 0; i < visibleColumns.length; i++) {
          visibleColumnsPositions.put(Integer.valueOf(i), Integer.valueOf(i));
        }
        this.user.addToProperties(((this.getClass().getCanonicalName()) + ".columns"), visibleColumnsPositions);
      }
    }
    Object[] visibleColumns;
    for (Object visibleId : (visibleColumns = table.getVisibleColumns())) {
      String widthStr = this.user.getColumnUtil().getColumnWidth(((this.getClass().getCanonicalName()) + "." + visibleId.toString() + ".width"));
      if (widthStr != null) {
        try {
          // A non-numeric saved width raises NumberFormatException, an IllegalArgumentException,
          // which is logged and skipped.
          table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
        }
        catch (IllegalArgumentException e) {
          TaskMenuTableEmbedded.log.debug("widthStr: {}", widthStr);
          TaskMenuTableEmbedded.log.error("tableSettingsByUserProperties: exception ignored", e);
        }
      }
    }
    String[] headers = table.getColumnHeaders();
    for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
      String collapsedColumn = this.user.getColumnUtil().getColumnCollapsed(((this.getClass().getCanonicalName()) + "." + propertyId + ".collapsed"));
      try {
        // Collapses a column when any saved value exists for it, or when the header at the index
        // equal to its Integer id contains "__ID__"; the range check keeps that index inside
        // headers.
        if (((collapsedColumn != null) || ((((Integer)propertyId).intValue() >= 0) && (((Integer)propertyId).intValue() < headers.length) && headers[((Integer)propertyId).intValue()].contains("__ID__")))) {
          table.setColumnCollapsed(propertyId, true);
        }
      }
      catch (IllegalArgumentException e) {
        TaskMenuTableEmbedded.log.error("tableSettingsByUserProperties: exception ignored for column '{}'", collapsedColumn, e);
      }
    }
  }
  
  public void dataRefresh(final EventDispatcherEvent event) {
  }
  
  /**
   * When selection by id is on, at least one filter must count, and every counted non-id filter
   * must be optional or have a selection; an id filter with non-empty SQL counts and sets the flag
   * back to true.
   */
  public boolean renderAllowed() {
    if (this.getSelectById()) {
      boolean allOptionalOrSet = true;
      int cnt = 0;
      for (final DatamartFilter filter : this.datamartInstance.getFilters()) {
        {
          if (((filter.getType() != DatamartFilter.FilterType.BY_ID) && (filter.getType() != DatamartFilter.FilterType.BY_HISTUUID))) {
            cnt++;
            if ((!filter.isOptional() && filter.getSelectedData().isEmpty())) {
              allOptionalOrSet = false;
            }
          }
          else {
            if (((filter.getType() == DatamartFilter.FilterType.BY_ID) || (filter.getType() == DatamartFilter.FilterType.BY_HISTUUID))) {
              if (!filter.getSql().isEmpty()) {
                cnt++;
                allOptionalOrSet = true;
              }
            }
          }
        }
      }
      if ((allOptionalOrSet && (cnt > 0))) {
        return true;
      }
    }
    else {
      return true;
    }
    return false;
  }
  
  /**
   * Pushes the new locale to the filter decorator, every table, every lookup and the container,
   * and retranslates the table descriptions and the view label.
   */
  public void localeChanged(final Locale locale) {
    if (this.initDone == false) {
      return;
    }
    this.tableFilterDecorator.setLocale(locale);
    for (CellSetFilterTable table : this.tables) {
      table.setLocale(locale);
      table.setDescription(this.dslMetadataService.translate(locale.toLanguageTag(), "user tasks"));
    }
    for (String key : this.attributeLookupMap.keySet()) {
      this.attributeLookupMap.get(key).setLocale(locale);
      
    }
    if (this.dataSourceContainer != null) {
      this.dataSourceContainer.setLocale(locale);
    }
    this.layoutManager.setLabelValue(this.dslMetadataService.translate(locale.toLanguageTag(), "TaskMenu"));
  }
  
  /**
   * Only SELECT causes work: the event must come from the current perspective or from none, and
   * from a sender listed in the active part's "accepted_senders" (any sender when no list is set).
   */
  public void receiveEvent(final EventDispatcherEvent event) {
    synchronized (eventSynchronizer) {
      String topic = event.getTopic();
      switch (event.getCommand()) {
        case SELECT:
        final MPerspective perspective = this.eclipseContext.get(MPerspective.class);
        if ((perspective != null)) {
          MPart activePart = this.eclipseContext.getActive(MPart.class);
          ArrayList<String> allowedSenderParts = (ArrayList<String>)activePart.getTransientData().get("accepted_senders");
          if ((((event.getPerspective() == null) || ((perspective != null) && event.getPerspective().equals(perspective))) && ((allowedSenderParts == null) || allowedSenderParts.contains(event.getSender())))) {
            // Skips its own events, so a selection made here does not rebuild this view.
            if (event.getSender().equals("net.pelnono.sample.pos.tables.TaskMenu")) {
              return;
            }
            // Rebuilds only when the filter generator applies the selected item to its filters.
            if (this.filterGenerator.selectItem(event, this.getSelectById())) {
              TaskMenuTableEmbedded.log.debug("case SELECT - sender:{}", event.getSender());
              this.createComponents();
            }
          }
        }
        break;
        case REFRESH:
        if (!event.getSender().equals("net.pelnono.sample.pos.tables.TaskMenu")) {
          if (UI.getCurrent() == this.parentUi) {
          }
        }
        break;
        case SAVE:
        case DELETE:
        if (!event.getSender().equals("net.pelnono.sample.pos.tables.TaskMenu")) {
        }
        
        break;
      }
    }
  }
  
  /**
   * Only marks the view for refresh; the work happens on the next attach.
   */
  public void notifyTaskEvent(final BPMTaskEventType type, final BPMTaskUserEvent event) {
    this.mustRefresh = true;
  }
  
  public void notifyProcessCompletedEvent() {
    this.mustRefresh = true;
  }
  
  /**
   * Calls dataRefresh once for any number of notifications received since the last attach, then
   * clears the flag.
   */
  public void attach(final ClientConnector.AttachEvent event) {
    if (this.mustRefresh) {
      this.dataRefresh(null);
      this.mustRefresh = false;
    }
  }
}
