/*
 * Shows the results of GroupPriceDatamart as filterable Vaadin tables inside an Eclipse e4
 * workbench part, nesting them in tab sheets when the cell set has more than two axes. createView
 * builds the layout, the datamart and its filter UI; createComponents decides whether rendering is
 * allowed, fetches a limited cell set and, if more rows exist, fetches the full set on a
 * background thread. Row selections are written to the perspective's SelectionStore and broadcast
 * as SELECT events, while incoming dispatcher events and filter changes lead to dataRefresh, which
 * updates the container in place or re-renders. The shared coordinateSystem list holds the current
 * position on every axis, and column order, widths and collapsed state are kept in the user's
 * properties.
 */
package net.pelnono.sample.pos.tables;

import com.vaadin.data.Property.ValueChangeEvent;
import com.vaadin.data.Property.ValueChangeListener;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomTable;
import com.vaadin.ui.CustomTable.ColumnCollapseEvent;
import com.vaadin.ui.CustomTable.ColumnCollapseListener;
import com.vaadin.ui.CustomTable.ColumnReorderEvent;
import com.vaadin.ui.CustomTable.ColumnReorderListener;
import com.vaadin.ui.CustomTable.ColumnResizeEvent;
import com.vaadin.ui.CustomTable.ColumnResizeListener;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TabSheet.SelectedTabChangeEvent;
import com.vaadin.ui.TabSheet.SelectedTabChangeListener;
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

import net.pelnono.sample.pos.datamarts.GroupPriceDatamart;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.di.Focus;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.workbench.IPresentationEngine;
import org.eclipse.osbp.osgi.hybrid.api.AbstractHybridVaaclipseView;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent.EventDispatcherCommand;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent.EventDispatcherDataTag;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.runtime.common.event.SelectionStore;
import org.eclipse.osbp.runtime.common.historized.UUIDHist;
import org.eclipse.osbp.runtime.common.session.ISession;
import org.eclipse.osbp.system.configuration.api.ConfigurationServiceBinder;
import org.eclipse.osbp.ui.api.customfields.IBlobService;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter.FilterType;
import org.eclipse.osbp.ui.api.datamart.DatamartPrimary;
import org.eclipse.osbp.ui.api.datamart.IDatamartFilterGenerator;
import org.eclipse.osbp.ui.api.datamart.IDatamartFilterGenerator.FilterChangeListener;
import org.eclipse.osbp.ui.api.e4.IE4Table;
import org.eclipse.osbp.ui.api.layout.IViewLayoutManager;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.ui.api.user.IUser.UserLocaleListener;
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
 * Acts as the part's view, as the IE4Table in its context, and as a listener for locale changes,
 * dispatcher events and datamart filter changes, all registered in activate and removed in
 * deactivate.
 */
@SuppressWarnings("all")
public class MgroupPriceTable extends AbstractHybridVaaclipseView implements UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table, FilterChangeListener {

	/**
	 * The logger name is the class name prefixed with "tables.".
	 */
	private static Logger log = LoggerFactory.getLogger("tables." + MgroupPriceTable.class.getName());

	/**
	 * Set only at the end of createView; localeChanged does nothing until then.
	 */
	private boolean initDone = false;
	/**
	 * True after the user picked a row and false after a deselect; while true, dataRefresh ignores
	 * events from other perspectives.
	 */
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
     * Holds one index per cell set axis, the position currently shown. createTabSheet writes it
     * while building tabs, the tab change listener overwrites it, and every
     * CellSetIndexedContainer receives this same list.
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
	 * receiveEvent holds this lock, so dispatcher events are handled one at a time.
	 */
	private Object eventSynchronizer = new Object();
	private GroupPriceDatamart datamartInstance;
	private IDatamartFilterGenerator filterGenerator;
	/**
	 * Copied from the datamart after every fetch; createComponents starts the background full
	 * fetch when it is true and then resets it.
	 */
	private boolean moreToLoad = false;
	
	/**
	 * The single top-level table or tab sheet in the data area, removed before a new one is added.
	 */
	private Component dataComponent;
	
	@SuppressWarnings("unused")
	private boolean mustRefresh = false;

    /**
     * Refilled by initTableData with lookups for three ID columns; localeChanged passes a new
     * locale to each entry.
     */
    private HashMap<String, PropertyLookup> attributeLookupMap;
    
	/**
	 * Maps each tab sheet built by createTabSheet to one coordinate list per tab, in tab order, so
	 * a selected tab can be turned back into axis positions.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
    
    /**
     * The container created by the most recent initTableData call; dataRefresh first tries to
     * update it in place.
     */
    private CellSetIndexedContainer dataSourceContainer;

	@SuppressWarnings("unused")
	private OperativeDtoContainer operativeDtoContainer;
    
	/**
	 * Every table built by createTable since the last render; cleared when createComponents
	 * renders again.
	 */
	private ArrayList<CellSetFilterTable> tables;
	// Counts the limited fetches, so that a background fetch fills the tables only while no later one has replaced their data.
	private int limitedFetches;

	@Inject
	private IPresentationEngine renderingEngine;

	@Inject
	private IThemeResourceService themeResourceService;
	
	private TableFilterDecorator tableFilterDecorator;
	
	private ByteArrayInputStream is = null;
	
	@Inject
	public MgroupPriceTable(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}

	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Synchronized because the background thread and the UI thread both call it and both write
	 * moreToLoad and operativeDtoContainer. A limited fetch bumps limitedFetches, so a full fetch
	 * started earlier sees that its data is stale. For example, render fetch makes the count 1, a
	 * later refresh makes it 2, and the background result tagged 1 is dropped.
	 */
	@SuppressWarnings("unused")
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		if (limited) {
			limitedFetches++;
		}
		// Cleared first so that a null cell set leaves no container from an earlier fetch.
		operativeDtoContainer = null;
		DerivedCellSet cellSet = datamartInstance.getResults(limited, getTaskOperativeDtoClass(),
				getTaskInitialOperativeDtos());
		moreToLoad = datamartInstance.isMoreToLoad();
		if (cellSet != null) {
			operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		return cellSet;
	}

	@Focus
	public void setFocus() {
		if(tables != null && !tables.isEmpty())
			tables.get(0).focus();
	}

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

	@Override
	public void createView(VerticalLayout parent) {
		getContext().set(IE4Table.class, this);
		tables = new ArrayList<CellSetFilterTable>();
		tableFilterDecorator = new TableFilterDecorator(dslMetadataService,user.getLocale());
		tableFilterDecorator.setTextChangeTimeout(500);
		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
		this.parent = parent;

		datamartInstance = new GroupPriceDatamart();
		datamartInstance.setUser(user);
		Boolean showCaption = ConfigurationServiceBinder.getConfigurationBoolean("Userinterface", "Table net.pelnono.sample.pos.tables.MgroupPrice showCaption", false); //$NON-NLS-1$ //$NON-NLS-2$
		filterGenerator = new DatamartFilterGenerator(datamartInstance, getContext(), showCaption, 10);
		filterGenerator.createUIFilters(layoutManager);
		coordinateSystem = new ArrayList<Integer>();
		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
		initDone = true;
	}

	@Override
	public void createComponents() {
		boolean render = false;
		// only use selectby id if specified and not the last filter
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		int lastindex = filters.size()-1;
		for (DatamartFilter filter : datamartInstance.getFilters()) {
			// Because getSelectById returns true, every filter except the last is processed, and
			// the last one only if it is marked select-by-id. With filters A, B, C where C is
			// unmarked, only A and B reach the ID handling.
			if (!(filter.isSelectbyid() || (getSelectById() && (filters.lastIndexOf(filter)!=lastindex))))
				continue;
			if ((filter.getType() == FilterType.BY_ID) || (filter.getType() == FilterType.BY_HISTUUID)) {
				for (DatamartPrimary primary : datamartInstance.getPrimaryList().values()) {
					if (primary.getEntityName().endsWith("."+filter.getEntityName())) {
						// Reset first so that a primary with no stored selection leaves the filter
						// with empty SQL, which renderAllowed does not count.
						filter.setSql("");
						String key = primary.getEntityName()+"."+primary.getAttributeName();
						Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), key);
						if (idSelectedObj != null) {
							if (idSelectedObj instanceof Integer) {
								filter.setSql(((Integer) idSelectedObj).toString());
							} else if (idSelectedObj instanceof String) {
								// Single quotes are doubled inside the SQL string literal, so
								// O'Neil becomes 'O''Neil'.
								filter.setSql("'" + ((String) idSelectedObj).replace("'", "''") + "'");
							} else if (idSelectedObj instanceof UUIDHist) {
								// A historized id is quoted by the string form of its id field.
								filter.setSql("'" + String.valueOf(((UUIDHist) idSelectedObj).id).replace("'", "''") + "'");
							} else {
								filter.setSql("");
							}
							// Any stored selection forces a render, even one of an unhandled type
							// that left the SQL empty.
							render = true;
						}
					}
				}
			}
		}

		if (render||renderAllowed()) {
			DerivedCellSet cellSet = getCellSet(true);
			if (cellSet == null) {
				// A null cell set is reported as a security message, and the data area keeps its
				// earlier content because the method returns before clearing it.
				promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(),"securityMessage"), layoutManager.getDataArea());
				return;
			}
			layoutManager.getDataArea().removeAllComponents();
			getCoordinateSystem().clear();
			tables.clear();
			if (cellSet != null) {
				if (moreToLoad) {
					// UI.getCurrent is bound to the calling thread, so the UI is captured here;
					// access later runs the update under that UI's session lock.
					final UI fetchUi = UI.getCurrent();
					// Snapshot of the fetch counter, used to tell whether a newer limited fetch
					// replaced the data while this thread ran.
					final int fetchNo = limitedFetches;
					Runnable backgroundFetch = new Runnable() {
						@Override
						public void run() {
							final DerivedCellSet cellSetAll = getCellSet(false);
							fetchUi.access(new Runnable() {
								@Override
								public void run() {
									// A newer limited fetch has happened since this render, so the
									// full result is dropped.
									if (fetchNo != limitedFetches) {
										return;
									}
									for (final CellSetFilterTable table : tables) {
										initTableData(table, cellSetAll);
										manageSelection(table);
										// With a background fetch, the filter listener is
										// registered only after the full data is in the tables;
										// the else branch registers it at once.
										filterGenerator.addFilterChangeListener(MgroupPriceTable.this);
									}
								}
							});
						}
					};
					new Thread(backgroundFetch).start();
					moreToLoad = false;
				} else {
					filterGenerator.addFilterChangeListener(MgroupPriceTable.this);
				}
				// Starts every axis at position 0; with three axes the list becomes [0, 0, 0].
				for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
					getCoordinateSystem().add(0);
				}
				if (dataComponent != null) {
					layoutManager.getDataArea().removeComponent(dataComponent);
					dataComponent=null;
				}
				// With fewer than two axes nothing is rendered, and the data area stays empty
				// after the clear above.
				if (!(cellSet.getAxes().size() >= 2)) {
					log.error("at least 2 axes from referenced datamart GroupPrice are needed to render MgroupPrice");
					return;
				}
				dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
				if (dataComponent != null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					layoutManager.getDataArea().addComponent(dataComponent);
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1);
				}
			} else {
				log.error("referenced datamart GroupPrice generates no results");
			}
		}
	}
	
	@Override
	public void setEnableManualInput(boolean manualInput) {
		// nothing done here
	}

	@Override
	public void setInput(Object dto) {
		//nothing completed here
	}
	
  	private boolean getSelectById() {
    	return true;
    }

	public ISession getSession() {
		ISession session = eclipseContext.get(ISession.class);
		return session;
	}

	/**
	 * Builds nested tabs recursively, where axisNo is the number of axes still to place. With 2 it
	 * returns a table. With more, the axis at index axisNo-1 becomes a tab sheet whose tabs each
	 * hold the result for axisNo-1. With four axes, a tab sheet over axis 3 holds tab sheets over
	 * axis 2, and each of their tabs holds a table. It needs coordinateSystem to already hold one
	 * entry per axis.
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;
		if (axisNo != 2) {
			final Integer axis = axisNo - 1;
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			tabsheet.addSelectedTabChangeListener(new SelectedTabChangeListener() {
				// When a known tab sheet changes tab, the coordinate list is replaced by the one
				// stored for the selected tab, so the shared list follows what is shown.
				@Override
				public void selectedTabChange(SelectedTabChangeEvent event) {
					// Find the tabsheet
					if (tabSheets.containsKey(event.getTabSheet())) {
						getCoordinateSystem().clear();
						getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
					}
				}
				// Descends through selected nested tab sheets to the innermost one, then looks up
				// the stored coordinates by the position of its selected tab.
				private Collection<? extends Integer> getCoordinates(
						TabSheet tabsheet) {
					if (!(tabsheet.getSelectedTab() instanceof TabSheet)) {
						int index = tabsheet.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
						return tabSheets.get(tabsheet).get(index);
					} else {
						return getCoordinates((TabSheet) tabsheet.getSelectedTab());
					}
				}
			});
			tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;
			for (DerivedPosition column: tabAxis.getPositions()) {
				// The tab title joins the translated captions of all members at this position with
				// " / ", for example "North / Retail".
				String title = null;
				for (DerivedMember member: column.getMembers()) {
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title = title+" / "+dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
				}
				// The coordinate for this tab is set and snapshotted before its content is built,
				// so tabSheets holds a copy and later changes to the shared list do not alter it.
				this.getCoordinateSystem().set(axis, tabNo++);
				tabSheets.get(tabsheet).add(new ArrayList<Integer>(this.getCoordinateSystem()));
				component = createTabSheet(cellSet, axis);
				if (component != null) {
					component.setCaption(title);
					tabsheet.addComponent(component);
					if (component instanceof CellSetFilterTable) {
						tabsheet.addComponent((CellSetFilterTable)component);
					}
				}
			}
			return tabsheet;
		} else {
			return createTable(cellSet);
		}
	}

	/**
	 * Creates one selectable, single-select, filterable table with reorderable and collapsible
	 * columns, wrapped in a vertical layout that is returned. It is added to tables and loaded
	 * with data before any listener is attached, so the initial load fires none of them. parentUi
	 * records the UI that built it, which REFRESH handling compares against.
	 */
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
		tables.add(table);
		
		initTableData(table, cellSet);

		table.addValueChangeListener(new ValueChangeListener() {
			// Turns the table value into a row index, which also indexes the datamart's primary
			// key lists. With a row index and keys present, it stores and broadcasts the id of
			// that row for this entity and for every other primary alias. Otherwise it may store
			// and broadcast a deselect.
			@Override
			public void valueChange(ValueChangeEvent event) {
				log.debug("valueChange {}", event);
				Object msg = null;
				Object id = null;
				String target = null;
				Object value = table.getValue();
				int selection = -1;
				// A single-element collection is unwrapped as well; any other value leaves
				// selection at -1.
				if (value instanceof Integer) {
					selection = (Integer) value;
				} else if (value instanceof Collection) {
					if (((Collection<?>) value).size() == 1) {
						value = ((Collection<?>) value).iterator().next();
						if (value instanceof Integer) {
							selection = (int) value;
						}
					}
				}
				final List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__MgroupPrice__ID__");
				if ((selection != -1) && (!primaryListKeys.isEmpty())) {
					MPart part = getPart();
					// The row index picks the key, so selecting row 3 sends
					// primaryListKeys.get(3).
					Object idObj = primaryListKeys.get(selection);

					SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.MgroupPrice.id", null);
					SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.MgroupPrice.id", idObj);
					
					isSelected = true;
					EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherCommand.SELECT, "net.pelnono.sample.pos.entities.MgroupPrice.id", "net.pelnono.sample.pos.tables.MgroupPrice");
					evnt.addItem(EventDispatcherDataTag.ID, idObj);
					log.debug("sendEvent from Valuechange {}", evnt);
					eventDispatcher.sendEvent(evnt);

					// Each other alias with keys gets its own SELECT event carrying its key at the
					// same row index, keyed by entity name and attribute.
					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						if (!"__MgroupPrice__ID__".equals(alias) && (!datamartInstance.getPrimaryListKeys(alias).isEmpty())) {
							String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName()+"."+datamartInstance.getPrimaryList().get(alias).getAttributeName();
							evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.pos.tables.MgroupPrice");
							idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
							SelectionStore.removeSelectionFromPerspectiveContext(part, attribute, null);
							SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
							evnt.addItem(EventDispatcherDataTag.ID, idObj);
							log.debug("sendEvent from Valuechange {}", evnt);
							eventDispatcher.sendEvent(evnt);
						}
					}
				} else {
					// Runs when the key list is empty, or when no row is selected and a selection
					// is already stored for this entity.
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), "net.pelnono.sample.pos.entities.MgroupPrice.id");
					if (primaryListKeys.isEmpty() || (idSelectedObj != null)) {
						MPart part = getPart();
						Object idObj = null;
						// The stored id is replaced by a placeholder of the same kind: a string
						// for string or historized ids, -1 for integers, and null otherwise.
						if (idSelectedObj instanceof String || idSelectedObj instanceof UUIDHist)
							idObj = "xxx";
						if (idSelectedObj instanceof Integer)
							idObj = -1;
	
						SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.MgroupPrice.id", null);
						SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.MgroupPrice.id", idObj);
						
						isSelected = false;
						EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
								EventDispatcherCommand.SELECT, "net.pelnono.sample.pos.entities.MgroupPrice.id", "net.pelnono.sample.pos.tables.MgroupPrice");
						evnt.addItem(EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);
	
						for (String alias : datamartInstance.getPrimaryList().keySet()) {
							if (!"__MgroupPrice__ID__".equals(alias) && (!datamartInstance.getPrimaryListKeys(alias).isEmpty())) {
								String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName()+"."+datamartInstance.getPrimaryList().get(alias).getAttributeName();
								evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.pos.tables.MgroupPrice");
								// The placeholder's kind is taken from the alias's first key,
								// since no row is selected.
								Object firstKey = datamartInstance.getPrimaryListKeys(alias).get(0);
								idObj = null;
								if (firstKey instanceof String || firstKey instanceof UUIDHist)
									idObj = "xxx";
								if (firstKey instanceof Integer)
									idObj = -1;
								SelectionStore.removeSelectionFromPerspectiveContext(part, attribute, null);
								SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
								evnt.addItem(EventDispatcherDataTag.ID, idObj);
								log.debug("sendDeselectEvent {}", evnt);
								eventDispatcher.sendEvent(evnt);
							}
						}
					}
				}
				SelectionStore.dumpSelectionOfPerspective(getPart());
			}
		});
		
		table.addColumnCollapseListener(new ColumnCollapseListener() {
			// getEnclosingClass of this anonymous listener is MgroupPriceTable, so the key prefix
			// matches the one tableSettingsByUserProperties reads; collapsing stores "true",
			// expanding removes the key.
			@Override
			public void columnCollapseStateChange(ColumnCollapseEvent event) {
				Object columnId = event.getPropertyId();
				Object source = event.getSource();
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString()+".collapsed";
				if (source instanceof CustomTable) {
					if (((CustomTable)source).isColumnCollapsed(columnId)) {
						user.addToProperties(propertyKey, "true");
					} else {
						user.removeFromProperties(propertyKey);
					}
				}
			}
		});
		
		table.addColumnReorderListener(new ColumnReorderListener() {
			// Stores the visible order as position to column id, so moving column 2 to the front
			// of three gives {0:2, 1:0, 2:1}. The cast means column ids must be Integers.
			@Override
			public void columnReorder(ColumnReorderEvent event) {
				Object source = event.getSource();
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + ".columns";
				if (source instanceof CellSetFilterTable) {
					Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
					Object visibleColumnKey;
					Object[] visibleColumns = ((CellSetFilterTable)source).getVisibleColumns();
					for (int i = 0; i < visibleColumns.length; i++) {
						visibleColumnKey = visibleColumns[i];
						visibleColumnsPositions.put(i, (Integer) visibleColumnKey);
					}
					if (visibleColumns!=null) {
						log.debug("storePositions for table {}: {}", this.getClass().getCanonicalName(), visibleColumnsPositions);
						user.addToProperties(propertyKey, visibleColumnsPositions);
					}
				}
			}
		});
		
		table.addColumnResizeListener(new ColumnResizeListener() {
			// Stores the new width as a string under the column's ".width" key.
			@Override
			public void columnResize(ColumnResizeEvent event) {
				int width = event.getCurrentWidth();
				Object columnId =  event.getPropertyId();
				user.addToProperties(this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString()+".width", String.valueOf(width));
			}
		});
		
		table.setImmediate(true);
		return tableLayout;
	}
	
	/**
	 * Puts fresh lookups for three ID columns into the shared map, builds a new container bound to
	 * the shared coordinateSystem, and then applies the user's stored column settings. Each call
	 * replaces dataSourceContainer, so with several tables the field refers to the last one
	 * loaded.
	 */
	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {
		
		attributeLookupMap.put("__MPRICEGROUP__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__MGROUPPRICE__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__MPRODUCT__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		
		log.debug("initTableData");
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap, cellSet, coordinateSystem, false);
		table.setContainerDataSource(dataSourceContainer);
		dataSourceContainer.addExtras(table);
		// set table settings from user properties
		tableSettingsByUserProperties(table);
	}

	/**
	 * Shows the perspective's stored selection in the table, using the stored id's index in the
	 * primary key list as the item id. If nothing is stored or there are no keys, it may publish a
	 * deselect instead.
	 */
	public void manageSelection(CellSetFilterTable table) {
		List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__MgroupPrice__ID__");
		MPart part = getPart();
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.MgroupPrice.id");
		if ((idSelectedObj != null) && (!primaryListKeys.isEmpty())) {
			int index = primaryListKeys.indexOf(idSelectedObj);
			if (index >= 0) {
				if (table.getItemIds().size() > 0) {
					if (table.containsId(index)) {
						// Scrolls so the selected row sits near mid page: index 40 with page
						// length 15 starts the page at item 33; an index of 7 or less does not
						// scroll.
						table.setValue(index);
						int pl = table.getPageLength();
						int newIndex = index - (pl / 2);
						if (newIndex > 0) {
							table.setCurrentPageFirstItemIndex(newIndex);
						}
					}
					table.sanitizeSelection();
				}
			}
		} else {
			// Within this branch the condition holds exactly when the key list is empty; then a
			// typed placeholder is stored and broadcast as in the value listener.
			if (primaryListKeys.isEmpty() || (idSelectedObj != null)) {
				Object idObj = null;
				if ((idSelectedObj instanceof String) || (idSelectedObj instanceof UUIDHist))
					idObj = "xxx";
				if (idSelectedObj instanceof Integer)
					idObj = -1;
				SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.MgroupPrice.id", null);
				SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.MgroupPrice.id", idObj);
				EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
						EventDispatcherCommand.SELECT, "net.pelnono.sample.pos.entities.MgroupPrice.id",
						"net.pelnono.sample.pos.tables.MgroupPrice");
				evnt.addItem(EventDispatcherDataTag.ID, idObj);
				log.debug("sendDeselectEvent {}", evnt);
				eventDispatcher.sendEvent(evnt);

				for (String alias : datamartInstance.getPrimaryList().keySet()) {
					List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
					if (!"__MgroupPrice__ID__".equals(alias) && (!pLKs.isEmpty())) {
						DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
						String attribute = pL4alias.getEntityName()+ "." + pL4alias.getAttributeName();
						evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.pos.tables.MgroupPrice");
						Object firstKey = pLKs.get(0);
						idObj = null;
						if (firstKey instanceof String || firstKey instanceof UUIDHist)
							idObj = "xxx";
						if (firstKey instanceof Integer)
							idObj = -1;
						SelectionStore.removeSelectionFromPerspectiveContext(part, attribute, null);
						SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
						evnt.addItem(EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);
					}
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void tableSettingsByUserProperties(CellSetFilterTable table) {
		
		// if number or ordering of columns has changed - reset to default
		Map<Object, Integer> visibleColumnsMap = user.getColumnUtil().getVisibleColumns(this.getClass().getCanonicalName() + ".columns");
		if (visibleColumnsMap!=null) {
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true; // null or excess entries -> reset including positions
			Set<Object> keySet = visibleColumnsMap.keySet();
			// Only a map with one entry per visible column is applied; for example, with three
			// columns {0:2, 1:0, 2:1} differs from identity and is applied. A map of another size
			// is replaced by the identity map {0:0, 1:1, 2:2}.
			if (keySet.size() == table.getVisibleColumns().length) {
				resetStoredPositions = false;
				for (Object visibleColumnKey : keySet) {
					Integer colHash = visibleColumnsMap.get(visibleColumnKey);
					if (!((Integer)visibleColumnKey).equals(colHash)) {
						// stored position was changed
						modifiedVisibleColumns = true;
						break;
					}
				}
				if (modifiedVisibleColumns) {
					try {
						Object[] visibleColumns = visibleColumnsMap.values().toArray();
						table.setVisibleColumns(visibleColumns);
					} catch(IllegalArgumentException e) {
						log.error("tableSettingsByUserProperties: exception ignored", e);
						// restore default positions
						resetStoredPositions = true;
					}
				}
			}
			// Also reached when applying the stored order threw, so a bad stored order is
			// overwritten with the default.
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
		// set user defined column widths
		String widthStr;
		for (Object visibleId : table.getVisibleColumns()) {
			widthStr = user.getColumnUtil().getColumnWidth(this.getClass().getCanonicalName() + "." + visibleId.toString() + ".width");
			if (widthStr != null) {
				try {
					// A width that is not a number throws NumberFormatException, an
					// IllegalArgumentException, and is only logged.
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch(IllegalArgumentException e) {
					log.debug("widthStr: {}", widthStr);
					log.error("tableSettingsByUserProperties: exception ignored", e);
				}
			}
		}

		// collapse columns collapsed by the user and columns whose header contains "__ID__"
		String[] headers = table.getColumnHeaders();
		String collapsedColumn;
		for (Object propertyId: table.getContainerDataSource().getContainerPropertyIds()) {
			collapsedColumn = user.getColumnUtil().getColumnCollapsed(this.getClass().getCanonicalName() + "." + propertyId + ".collapsed");
			try {
				// The index bound check keeps a property id outside the header array from being
				// used as an index.
				if ((collapsedColumn != null) || ((( Integer)propertyId >= 0) && ( Integer)propertyId < headers.length && headers[ (Integer)propertyId].contains("__ID__"))) {
					table.setColumnCollapsed(propertyId, true);
				}

			} catch(IllegalArgumentException e) {
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'", collapsedColumn, e);
			}
		}
	}
	
	/**
	 * Refreshes after an event, ignoring events from another perspective while a row is selected.
	 * It first tries to update the container in place from a new limited fetch, and falls back to
	 * renderData. It then restores the stored selection in every table and logs any exception with
	 * its stack trace.
	 */
	public void dataRefresh(final EventDispatcherEvent event) {
		if (isSelected&&event!=null&&event.getPerspective()!=null&&(!event.getPerspective().equals(getPerspective()))) {
			log.debug("ignore refresh from different perspective due to selection");
			return;
		}
		try {
			// Off the UI thread no UI is current, so the first table's UI is borrowed for the
			// update.
			if (UI.getCurrent() == null) {
				for (CellSetFilterTable table : tables) {
					UI.setCurrent(table.getUI());
					break;
				}
			}
			// When dataSourceContainer is null, no fetch happens here. Otherwise the limited fetch
			// also bumps limitedFetches, which drops any pending background result.
			if ((dataSourceContainer == null) || (!dataSourceContainer.updateContainer(getCellSet(true)))) {
				log.debug("cannot update container - full refresh");
				renderData();
			}
			for (final CellSetFilterTable table : tables) {
				manageSelection(table);
			}
		} catch (Exception e) {	// catch all exceptions
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String exceptionDetails = sw.toString();
			log.error("table data refresh:{}", exceptionDetails);
		}
	}
	/**
	 * Allows a render only if every mandatory non-ID filter has selected data and at least one
	 * filter counts. Non-ID filters always count, and ID filters count only with non-empty SQL.
	 * One optional unselected filter plus an empty ID filter gives count 1 and true, while only
	 * empty ID filters give count 0 and false.
	 */
	public boolean renderAllowed() {
		if (getSelectById()) {
			boolean allOptionalOrSet = true;
			int cnt = 0;
			for (DatamartFilter filter: datamartInstance.getFilters()) {
				if (!((filter.getType() == FilterType.BY_ID)||(filter.getType() == FilterType.BY_HISTUUID))) {
					cnt++;
					if (!filter.isOptional())
						if (filter.getSelectedData().isEmpty())
							allOptionalOrSet = false;
				} else {
					// Without any counted filter the result is false, so nothing renders.
					if (((filter.getType() == FilterType.BY_ID)||(filter.getType() == FilterType.BY_HISTUUID))&&!filter.getSql().isEmpty()) {
						cnt++;
					}
				}
			}
			return allOptionalOrSet&&(cnt>0);
		} else
			return true;
		
	}

	@Override
	public void localeChanged(Locale locale) {
		if (!initDone) return;
		tableFilterDecorator.setLocale(locale);
		for (CellSetFilterTable table: tables) {
			table.setLocale(locale);
			table.setDescription(dslMetadataService.translate(locale.toLanguageTag(), "group specific prices"));
		}
		for (String key: attributeLookupMap.keySet()) {
			attributeLookupMap.get(key).setLocale(locale);
		}
		if (dataSourceContainer != null) { 
			dataSourceContainer.setLocale(locale);
		}
		layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "MgroupPrice"));
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		synchronized (eventSynchronizer) {
			final String topic = event.getTopic();
			switch (event.getCommand()) {
			case SELECT:
				MPerspective perspective = eclipseContext.get(MPerspective.class);
				if (perspective == null)
					return;
				MPart part = eclipseContext.getActive(MPart.class);
				ArrayList<String> allowedSenderParts = (ArrayList<String>) part.getTransientData().get("accepted_senders");
				if ((event.getPerspective() != null && (perspective == null || !event.getPerspective().equals(perspective)))
						|| ((allowedSenderParts == null || !allowedSenderParts.contains(event.getSender()))
						&& allowedSenderParts != null) 
						|| event.getSender().equals("net.pelnono.sample.pos.tables.MgroupPrice")) {
					return;
				}
				if (filterGenerator.selectItem(event, getSelectById())) {
					Boolean isTrue = false;
					isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.MgroupPrice.id");
					isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.Mproduct.id");
					if (isTrue) {
						log.debug("case SELECT - sender:{}", event.getSender());
						renderData();
					}
				}
				break;
			// Refreshes only on the UI that built the tables and for the three related entities;
			// the cache is cleared first so the refresh queries again.
			case REFRESH:
				if ((!event.getSender().equals("net.pelnono.sample.pos.tables.MgroupPrice")) && UI.getCurrent() == parentUi 
					&& (
							topic.equals("net.pelnono.sample.pos.entities.MgroupPrice")
						||topic.equals("net.pelnono.sample.pos.entities.MpriceGroup")
						||topic.equals("net.pelnono.sample.pos.entities.Mproduct")
				)) {
					datamartInstance.clearCache();
					dataRefresh(event);
				}
				break;
			// The cache is cleared for any matching save or delete, but the view refreshes only if
			// the datamart contains the affected id.
			case SAVE:
			case DELETE:
				if (!event.getSender().equals("net.pelnono.sample.pos.tables.MgroupPrice") && ((
							topic.equals("net.pelnono.sample.pos.entities.MgroupPrice")
						||topic.equals("net.pelnono.sample.pos.entities.MpriceGroup")
						||topic.equals("net.pelnono.sample.pos.entities.Mproduct")
				))
					) {
					datamartInstance.clearCache();
					if (datamartInstance.contains(event.getData().get(EventDispatcherDataTag.ID)))
						dataRefresh(event);
				}
				break;
			// The topic matches the simple or a dotted partial qualified name: "MgroupPrice" gives
			// ".MgroupPrice#", a suffix of the full name, while "groupPrice" fails because of the
			// dot.
			case FINISHED:
				if (
						"net.pelnono.sample.pos.entities.MgroupPrice#".endsWith(
								"."+topic+"#")
						||
						"net.pelnono.sample.pos.entities.MpriceGroup#".endsWith(
								"."+topic+"#")
						||
						"net.pelnono.sample.pos.entities.Mproduct#".endsWith(
								"."+topic+"#")
						) {
					dataRefresh(event);
				}
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		if (changedFilter != null) {
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective, EventDispatcherEvent.EventDispatcherCommand.SELECT, changedFilter.getName(), "net.pelnono.sample.pos.tables.MgroupPrice");
			evnt.addData(changedFilter.getSelectedData());
			log.debug("sendEvent for filterchange {}", evnt);
			eventDispatcher.sendEvent(evnt);
			dataRefresh(evnt);
		}
	}

	/**
	 * lastRefresh is read and written only through these two accessors within this class.
	 */
	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}
}
