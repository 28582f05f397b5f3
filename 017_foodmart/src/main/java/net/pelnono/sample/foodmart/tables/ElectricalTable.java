/*
 * Shows the results of the Electrical datamart as filterable Vaadin tables, nesting them in tab
 * sheets when the cell set has more than two axes, and keeps the perspective's selection in step
 * with other views through an event dispatcher. createView builds the layout, the datamart and its
 * filter controls; createComponents fetches a limited cell set, rebuilds the view through
 * createTabSheet and createTable, and may start a background thread that later swaps in the full
 * result. The coordinate system list is shared by tab building, the tab-change listeners and each
 * table's container, so it decides which slice of the cell set a table shows. Incoming events and
 * filter changes lead to dataRefresh or renderData, while row selection in a table sends SELECT
 * events and stores ids in the perspective context.
 */
package net.pelnono.sample.foodmart.tables;

import com.vaadin.data.Property;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomTable;
import com.vaadin.ui.CustomTable.ColumnCollapseEvent;
import com.vaadin.ui.CustomTable.ColumnReorderEvent;
import com.vaadin.ui.CustomTable.ColumnResizeEvent;
import com.vaadin.ui.CustomTable.RowHeaderMode;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TabSheet.SelectedTabChangeEvent;
import com.vaadin.ui.TabSheet.SelectedTabChangeListener;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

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

import net.pelnono.sample.foodmart.datamarts.ElectricalDatamart;
import net.pelnono.sample.foodmart.entities.ProductClassification;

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
import org.eclipse.osbp.runtime.common.event.IEventDispatcher.SynchronizingReceiver;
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
 * It is registered as a locale listener, event receiver and filter change listener in activate and
 * removed again in deactivate, so those callbacks reach it only between the two calls.
 */
@SuppressWarnings("all")
public class ElectricalTable extends AbstractHybridVaaclipseView implements UserLocaleListener, SynchronizingReceiver, IE4Table, IDatamartFilterGenerator.FilterChangeListener  {

	private static Logger log = LoggerFactory.getLogger("tables." + ElectricalTable.class.getName());

	/**
	 * Set at the end of createView; localeChanged does nothing until then, because the decorator,
	 * lookup map and layout manager it updates are created there.
	 */
	private boolean initDone = false;

	private VerticalLayout parent;
	/**
	 * The UI that was current when the last table was created; REFRESH events are acted on only
	 * when they arrive while this same UI is current.
	 */
	private UI parentUi;

	@Inject
	private IEclipseContext eclipseContext;

	@Inject
	private IUser user;

	@Inject
	private IEventDispatcher eventDispatcher;

	/**
	 * One index per cell-set axis, all starting at 0; tab building and the tab-change listeners
	 * overwrite the entries from axis 2 upward before a table's container is built from this list.
	 */
	private ArrayList<Integer> coordinateSystem;

	private IViewLayoutManager layoutManager;

	@Inject
	private IDSLMetadataService dslMetadataService;

	@Inject
	private IBlobService blobService;
	
	private long lastRefresh = 0;

	private ElectricalDatamart datamartInstance;
	private IDatamartFilterGenerator filterGenerator;
	/**
	 * Copied from the datamart after each fetch; true after a limited fetch makes createComponents
	 * start a background full fetch.
	 */
	private boolean moreToLoad = false;

	private Component dataComponent;
	private boolean mustRefresh = false;

	/**
	 * Column name to display lookup, refilled by initTableData and given each new locale in
	 * localeChanged.
	 */
	private HashMap<String, PropertyLookup> attributeLookupMap;
	/**
	 * For each tab sheet built, a list indexed by tab position that holds the coordinate snapshot
	 * for that tab, read back when the user switches tabs.
	 */
	private HashMap<Component,ArrayList<ArrayList<Integer>>> tabSheets;

	/**
	 * Replaced on each initTableData call, so with several tables it holds the container of the
	 * table initialized last; dataRefresh tries to update it in place.
	 */
	private CellSetIndexedContainer dataSourceContainer;
	private OperativeDtoContainer operativeDtoContainer;
	private ArrayList<CellSetFilterTable> tables;
	// Counts the limited fetches, so that a background fetch fills the tables only while no later one has replaced their data.
	private int limitedFetches;

	@Inject
	private IPresentationEngine renderingEngine;

	@Inject
	private IThemeResourceService themeResourceService;
	private TableFilterDecorator tableFilterDecorator;

	@Inject
	public ElectricalTable(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}

	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}
	
	/**
	 * Synchronized on this view, so the background full fetch and a UI-thread fetch never run at
	 * the same time. Only limited fetches raise the counter, so a full fetch keeps the number it
	 * was started with. The DTO container is cleared first so a null cell set leaves it null
	 * instead of keeping the previous one.
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		if (limited) {
			limitedFetches++;
		}
		operativeDtoContainer = null;
	    DerivedCellSet cellSet = datamartInstance.getResults(limited, getTaskOperativeDtoClass(), getTaskInitialOperativeDtos());
	    moreToLoad = datamartInstance.isMoreToLoad();
		if(cellSet != null) {
			operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		return cellSet;
	}

	@Focus
	public void setFocus() {
		if (tables != null && !tables.isEmpty()) {
			tables.get(0).focus();
		}
	}

	/**
	 * Registers this view with the user, the dispatcher and the filter generator; filterGenerator
	 * is only assigned in createView, so createView must have run before this point or the last
	 * call throws NullPointerException.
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

	public void createView(VerticalLayout parent) {
		// Publishing this view under IE4Table in its context lets other code using that context
		// reach the table view.
		getContext().set(IE4Table.class, this);
		tables = new ArrayList<CellSetFilterTable>();
		tableFilterDecorator = new TableFilterDecorator(dslMetadataService, user.getLocale());
		tableFilterDecorator.setTextChangeTimeout(500);
		parent.setPrimaryStyleName("osbp");
	   	parent.setId("parent");
		parent.setSizeFull();
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
		this.parent = parent;

		// create the datamart instance
		this.datamartInstance = new ElectricalDatamart();
	   	this.datamartInstance.setUser(this.user);
	   	// The filter generator works on the new datamart instance and places its filter controls
	   	// through the layout manager on the next line.
	   	filterGenerator = new DatamartFilterGenerator(this.datamartInstance, getContext(), false, 10);
	   	filterGenerator.createUIFilters(layoutManager);

	   	// create the coordinate system based upon the cell ordinals
		coordinateSystem = new ArrayList<Integer>();

		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();

		// From here on localeChanged may touch the decorator, lookup map and layout manager.
		initDone = true;
	}

	/**
	 * Resolves id filters from the stored perspective selection, fetches a limited cell set and
	 * rebuilds the whole data area from it.
	 */
	public void createComponents() {
		boolean render = false;
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		int lastindex = filters.size()-1;
		for (DatamartFilter filter : datamartInstance.getFilters()) {
			// getSelectById always returns false in this class, so only filters flagged
			// select-by-id take part; those of id or history-UUID type get their SQL value from a
			// selection another view stored in the perspective context.
			if (filter.isSelectbyid() || (getSelectById() && filters.lastIndexOf(filter) != lastindex)) {
				if (filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID ) {
					for (DatamartPrimary primary : datamartInstance.getPrimaryList().values()) {
						// A primary matches when its entity name ends with a dot plus the filter's
						// entity name; for example a filter entity Product matches a.b.Product but
						// not a.b.ProductElectrical.
						if (primary.getEntityName().endsWith("."+filter.getEntityName())) {
							// Cleared first so a primary without a stored selection leaves the
							// filter empty rather than with an older value.
							filter.setSql("");
							String key = primary.getEntityName()+"."+primary.getAttributeName();
							Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), key);
							if (idSelectedObj != null) {
								// Integers are written as bare numbers and strings and UUIDHist
								// ids in single quotes, so 42 gives 42 and abc gives 'abc'; any
								// other type leaves the SQL empty but still counts as a selection
								// for render.
								if (idSelectedObj instanceof Integer) {
									filter.setSql(((Integer)idSelectedObj).toString());
								} else if (idSelectedObj instanceof String) {
									filter.setSql("'"+((String)idSelectedObj)+"'");
								} else if (idSelectedObj instanceof UUIDHist) {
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
		// render is true once any id filter found a stored selection; renderAllowed returns true
		// here anyway, since getSelectById is false.
		if (render || this.renderAllowed()) {
			// A null cell set is treated as missing access: the translated security message is
			// shown and the existing tables are left in place.
			DerivedCellSet cellSet = getCellSet(true);
			if(cellSet == null) {
				promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(),"securityMessage"), layoutManager.getDataArea());
				return;
			}
			// Old components, coordinates and tables are dropped before rebuilding, because
			// createTable appends to tables and the coordinates get one new entry per axis below.
			layoutManager.getDataArea().removeAllComponents(); 
			getCoordinateSystem().clear();
			tables.clear();
			if(cellSet != null){
				if (moreToLoad) {
					// The UI and fetch number are captured on the UI thread, because the worker
					// thread has no current UI and the counter may move on. For example, with
					// fetchNo 3, a dataRefresh that runs another limited fetch first raises the
					// counter to 4, and the full result is then discarded instead of replacing
					// newer data.
					final UI fetchUi = UI.getCurrent();
					final int fetchNo = limitedFetches;
					Runnable backgroundFetch = new Runnable() {
						@Override
						public void run() {
							final DerivedCellSet cellSetAll = getCellSet(false);
							// UI.access runs the table update under the Vaadin session lock, which
							// a plain worker thread does not hold.
							fetchUi.access(new Runnable() {
								@Override
								public void run() {
									if (fetchNo != limitedFetches) {
										return;
									}
									// Each table gets a new container built from the full cell
									// set, and the stored selection is applied to it again.
									for (CellSetFilterTable tab : tables) {
										initTableData(tab, cellSetAll);
										manageSelection(tab);
										filterGenerator.addFilterChangeListener(ElectricalTable.this);
									}
								}
							});
						};
					};
					new Thread(backgroundFetch).start();
					// Cleared once the thread is started; the next getCellSet call sets it again
					// from the datamart.
					moreToLoad = false;
				} else {
					filterGenerator.addFilterChangeListener(this);
				}
				// One 0 per axis, so each axis starts at its first position before tabs set their
				// own indexes.
				for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
					getCoordinateSystem().add(0);
				}

				// the axis 0 reflects the columns view part
				// the axis 1 reflects the rows view part
				// the axis 2 and beyond reflect nested tabs view part
				if (dataComponent != null) {
					layoutManager.getDataArea().removeComponent(dataComponent);
					dataComponent = null;
				}
	
				// With fewer than two axes there are no rows and columns to show; the error is
				// logged and the data area stays empty, as it was cleared above.
				if (cellSet.getAxes().size() < 2) {
					log.error("at least 2 axes from referenced datamart " + "Electrical" + 
							" are needed to render "+"Electrical");
					return;
				}
				// Started with the axis count, so the recursion walks from the highest axis down
				// until only columns and rows remain for a table.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
				if (dataComponent != null) {
				dataComponent.setSizeFull();
				dataComponent.setId("dataComponent");
				layoutManager.getDataArea().addComponent(dataComponent);
				layoutManager.getDataArea().setExpandRatio(dataComponent, 1f);
				}
			} else {
				log.error("referenced datamart "+"Electrical" + " generates no results");
			}
		}
	}

	public void setEnableManualInput(boolean manualInput) {
	}

	public void setInput(Object dto) {
	}

/**
 * Fixed to false, which turns off the select-by-id branches in createComponents and renderAllowed.
 */
private boolean getSelectById() {
	return false;
}
public ISession getSession() {
	ISession session = eclipseContext.get(ISession.class);
	return session;
}

/**
 * For axisNo other than 2, builds one tab per position of axis axisNo - 1 and recurses into each
 * tab; at 2 it returns a table on axes 0 and 1. With 3 axes, for example, axis 2 supplies the tabs
 * and tab k's table is built while the coordinates are [0, 0, k].
 */
public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
	Component component = null;
	if (axisNo != 2) {
		Integer axis = axisNo - 1;
		TabSheet tabsheet = new TabSheet();
		tabsheet.setSizeFull();
		tabsheet.addSelectedTabChangeListener(new SelectedTabChangeListener() {
			public void selectedTabChange(SelectedTabChangeEvent event) {
				// Only sheets recorded in tabSheets restore coordinates; the coordinates are set
				// before the change is passed to containers reading them.
				if (tabSheets.containsKey(event.getTabSheet())) {
					getCoordinateSystem().clear();
					getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
				}
			}

			// Follows the selected tab down through nested sheets until it reaches a non-sheet
			// tab, then returns the snapshot stored for that tab's position in its own sheet.
			private Collection<? extends Integer> getCoordinates(
					TabSheet tabsheet) {
				if (!(tabsheet.getSelectedTab() instanceof TabSheet)) {
					int index = tabsheet.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
					return (tabSheets.get(tabsheet).get(index));
				} else {
					return getCoordinates((TabSheet) tabsheet.getSelectedTab());
				}
			}
		});
		// The snapshot list is created before the loop so each tab's coordinates can be added at
		// the index equal to its tab position.
		tabSheets.put(tabsheet,new ArrayList<ArrayList<Integer>>());
		DerivedAxis tabAxis = cellSet.getAxes().get(axis);
		int tabNo = 0;
		for (Iterator<?> p = tabAxis.getPositions().iterator(); p.hasNext();) {
			DerivedPosition column = (DerivedPosition) p.next();
			String title = null;
			// The title joins the translated captions of all members of the position with " / ",
			// for example A / B for a position with two members.
			for (Iterator<?> m = column.getMembers().iterator(); m.hasNext();) {
				DerivedMember member = (DerivedMember) m.next();
				if (title == null) {
					title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
				} else {
					title = title + " / "
							+ dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
				}
			}
			// The coordinate is set and then copied, because the same list is overwritten for the
			// next tab and the deeper recursion.
			getCoordinateSystem().set(axis, tabNo);
			tabSheets.get(tabsheet).add(new ArrayList<Integer>(getCoordinateSystem()));
			// Recurses with axis, which is axisNo - 1, so the next level uses the next lower axis
			// for its tabs or builds the table.
			component = createTabSheet(cellSet, axis);
			if (component != null) {
				component.setCaption(title);
				tabsheet.addComponent(component);
				if(component instanceof CellSetFilterTable)
					tabsheet.addComponent((CellSetFilterTable) component);
			}
			tabNo++;
		}
		return tabsheet;
	} else {
		return createTable(cellSet);
	}
}

/**
 * Builds one table inside its own layout, adds it to tables, binds its data and wires selection
 * and column-settings listeners; the layout, not the table, is returned.
 */
public Component createTable(DerivedCellSet cellSet) {
	final CellSetFilterTable table = new CellSetFilterTable();
	parentUi = UI.getCurrent();
	VerticalLayout tableLayout = new VerticalLayout();
	table.setImmediate(true);
	table.setMultiSelect(false);
	table.setColumnCollapsingAllowed(true);
	table.setColumnReorderingAllowed(true);
	table.setId("table");
	table.setRowHeaderMode(RowHeaderMode.HIDDEN);
	table.setFilterDecorator(tableFilterDecorator);
	table.setFilterBarVisible(true);
	table.setSelectable(true);
	table.setSizeFull();
	tableLayout.addComponent(table);
	// Listed in tables before its data is bound, so the background fetch, dataRefresh, focus and
	// locale changes all reach it.
	this.tables.add(table);
	initTableData(table, cellSet);
	table.addValueChangeListener(new Property.ValueChangeListener() {
		public void valueChange(Property.ValueChangeEvent event) {
			log.debug("valueChange {}",event);
			Object value = table.getValue();
			int selection = -1;
			// The row id is taken from an Integer value or a one-element collection; anything else
			// leaves selection at -1, which leads to the deselect branch.
			if (value instanceof Integer) {
				selection = (Integer) value;
			} else if (value instanceof Collection && ((Collection) value).size() == 1) {
				value = ((Collection) value).iterator().next();
				if (value instanceof Integer) {
					selection = (Integer) value;
				}
			}
			// The keys are indexed like the table rows, so the row id is used directly as the
			// index; row 3 selects the fourth key.
			List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__ProductElectrical__ID__");
			if (selection != -1 && !primaryListKeys.isEmpty()) {
				final MPart part = getPart();
				Object idObj = primaryListKeys.get(selection);
				SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.ProductElectrical.id", idObj);
				// Two events carry the same id: one for the ProductElectrical id and one for the
				// Product id, so views following either entity are told.
				final EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.ProductElectrical.id", "net.pelnono.sample.foodmart.tables.Electrical");
				evnt.addItem(EventDispatcherDataTag.ID, idObj);
				log.debug("sendEvent from Valuechange {}",evnt);
				eventDispatcher.sendEvent(evnt);

				final EventDispatcherEvent evnt0 = new EventDispatcherEvent(getContext().get(MPerspective.class),EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.Product.id", "net.pelnono.sample.foodmart.tables.Electrical");
				evnt0.addItem(EventDispatcherDataTag.ID, idObj);
				eventDispatcher.sendEvent(evnt0);
				log.debug("sendEvent for supertypes {}",evnt0);

				// For each other alias that has keys, its key at the same row index is stored and
				// sent as the selection of that alias's entity attribute.
				for (String alias : datamartInstance.getPrimaryList().keySet()) {
					if (!"__ProductElectrical__ID__".equals(alias) && !datamartInstance.getPrimaryListKeys(alias).isEmpty()) {
						String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName() + "." + datamartInstance.getPrimaryList().get(alias).getAttributeName();
						final EventDispatcherEvent evnt1 = new EventDispatcherEvent(getContext().get(MPerspective.class),EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.foodmart.tables.Electrical");
						idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
						SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
						evnt1.addItem(EventDispatcherDataTag.ID, idObj);
						log.debug("sendEvent from Valuechange {}",evnt1);
						eventDispatcher.sendEvent(evnt1);
					}
				}
			} else {
				// Deselection is sent only when the datamart has no keys or a selection had been
				// stored; otherwise nothing is sent.
				Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), "net.pelnono.sample.foodmart.entities.ProductElectrical.id");
				if (primaryListKeys.isEmpty() || idSelectedObj != null) {
					final MPart part = getPart();
					Object idObj1 = idSelectedObj;
					Object idObj = null;
					// The sent value keeps the type of the previous id: the string xxx for a
					// String or UUIDHist, -1 for an Integer, and null otherwise, including when
					// nothing was stored.
					if ((idObj1 instanceof String) || idObj1 instanceof UUIDHist) {
						idObj = "xxx";
					}
					if ((idObj1 instanceof Integer)) {
						idObj = -1;
					}
					SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.ProductElectrical.id", idObj);
					final EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.ProductElectrical.id", "net.pelnono.sample.foodmart.tables.Electrical");
					evnt.addItem(EventDispatcherDataTag.ID, idObj);
					log.debug("sendDeselectEvent {}",evnt);
					eventDispatcher.sendEvent(evnt);

					final EventDispatcherEvent evnt0 = new EventDispatcherEvent(getContext().get(MPerspective.class),EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.Product.id", "net.pelnono.sample.foodmart.tables.Electrical");
					evnt0.addItem(EventDispatcherDataTag.ID, idObj);
					eventDispatcher.sendEvent(evnt0);
					log.debug("sendEvent for supertypes {}",evnt0);
	
					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						if (!"__ProductElectrical__ID__".equals(alias) && !datamartInstance.getPrimaryListKeys(alias).isEmpty()) {
							String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName() + "." + datamartInstance.getPrimaryList().get(alias).getAttributeName();
							final EventDispatcherEvent evnt1 = new EventDispatcherEvent(getContext().get(MPerspective.class),EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.foodmart.tables.Electrical");
							// For other aliases the type of the deselect value comes from the
							// alias's first key, not from any stored selection.
							idObj1 = datamartInstance.getPrimaryListKeys(alias).get(0);
							idObj = null;
							if ((idObj1 instanceof String) || idObj1 instanceof UUIDHist) {
								idObj = "xxx";
							}
							if ((idObj1 instanceof Integer)) {
								idObj = -1;
							}
							SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
							evnt1.addItem(EventDispatcherDataTag.ID, idObj);
							log.debug("sendDeselectEvent {}",evnt1);
							eventDispatcher.sendEvent(evnt1);
						}
					}				

				}
			}
			// Runs after either branch, so the stored perspective selection is dumped after each
			// value change.
			SelectionStore.dumpSelectionOfPerspective(getPart());
		}
	});

	table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {
		public void columnCollapseStateChange(ColumnCollapseEvent event) {
			Object columnId = event.getPropertyId();
			Object source = event.getSource();
			// this is the anonymous listener, so the enclosing class gives a key such as
			// ...ElectricalTable.<column>.collapsed, the same key tableSettingsByUserProperties
			// reads.
			String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString()+".collapsed";
			if (source instanceof CustomTable) {
				// The property is removed when the column is expanded, because any non-null stored
				// value collapses the column when settings are applied.
				if (((CustomTable) source).isColumnCollapsed(columnId)) {
					user.addToProperties(propertyKey, "true");
				} else {
					user.removeFromProperties(propertyKey);
				}
			}
		}
	});
	table.addColumnReorderListener(new CustomTable.ColumnReorderListener() {
		public void columnReorder(ColumnReorderEvent event) {
			Object source = event.getSource();
			String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + ".columns";
			if (source instanceof CellSetFilterTable) {
				// Maps each position to the column id there; the cast requires Integer column ids
				// and throws ClassCastException for any other type.
				Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
				Object[] visibleColumns = ((CellSetFilterTable) source).getVisibleColumns();
				for (int i = 0; i < visibleColumns.length; i++) {
					Object visibleColumnKey = visibleColumns[i];
					visibleColumnsPositions.put(i, (Integer) visibleColumnKey);
				}
				if (visibleColumns != null) {
					log.debug("storePositions for table {}: {}",this.getClass().getCanonicalName(),visibleColumnsPositions);
					user.addToProperties(propertyKey, visibleColumnsPositions);
				}
			}
		}
	});
	table.addColumnResizeListener(new CustomTable.ColumnResizeListener() {
		public void columnResize(ColumnResizeEvent event) {
			int width = event.getCurrentWidth();
			Object columnId = event.getPropertyId();
			// The width is stored as text and later read back with Integer.parseInt.
			user.addToProperties(this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString()
					+ ".width", String.valueOf(width));
		}
	});
	table.setImmediate(true);
	return tableLayout;
}

/**
 * Refreshes the column lookups, builds a new container from the cell set and the current
 * coordinates, binds it to the table and then applies the user's stored column settings, which
 * refer to the container's columns.
 */
public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {
	attributeLookupMap.put("CLASSIFICATION"
	, new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale())
	.setEnum(true, ProductClassification.class)
	);
	attributeLookupMap.put("__PRODUCT__ID__"
	, new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale())
	.setCollapseColumn(true)
	);
	log.debug("initTableData");
	dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap,
			cellSet, coordinateSystem, false);
	table.setContainerDataSource(dataSourceContainer);
	dataSourceContainer.addExtras(table);
	tableSettingsByUserProperties(table);
}

/**
 * Reselects the row whose key equals the stored ProductElectrical id, or sends deselect events
 * when there are no keys or the stored id cannot be matched.
 */
public void manageSelection(CellSetFilterTable table) {
	List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__ProductElectrical__ID__");
	final MPart part = getPart();
	Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.ProductElectrical.id");
	if (idSelectedObj != null && !primaryListKeys.isEmpty()) {
		// indexOf relies on equals, so a stored id of another type than the keys, such as an
		// Integer against String keys, gives -1 and nothing is selected.
		int index = primaryListKeys.indexOf(idSelectedObj);
		if (index >= 0) {
			if (table.getItemIds().size()  > 0) {
				if (table.containsId(index)) {
					table.setValue(index);
					int pl = table.getPageLength();
					// Scrolls so the selected row sits mid-page: index 40 with page length 15
					// gives first item 33, while index 5 gives -2 and the page is not moved.
					int newIndex = index - (pl / 2);
					if (newIndex > 0) {
						table.setCurrentPageFirstItemIndex(newIndex);
					}
				}
				// Called whenever the table has rows, even when the index is not among its item
				// ids.
				table.sanitizeSelection();
			}

		}
	} else if (primaryListKeys.isEmpty() || idSelectedObj != null) {

			Object idObj1 = idSelectedObj;
			Object idObj = null;
			if ((idObj1 instanceof String) || idObj1 instanceof UUIDHist) {
				idObj = "xxx";
			}
			if ((idObj1 instanceof Integer)) {
				idObj = -1;
			}
			SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.ProductElectrical.id", idObj);
			final EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.ProductElectrical.id", "net.pelnono.sample.foodmart.tables.Electrical");
			evnt.addItem(EventDispatcherDataTag.ID, idObj);
			log.debug("sendDeselectEvent {}",evnt);
			eventDispatcher.sendEvent(evnt);

			for (String alias : datamartInstance.getPrimaryList().keySet()) {
				List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
				if (!"__ProductElectrical__ID__".equals(alias) && !pLKs.isEmpty()) {
					DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
					String attribute = pL4alias.getEntityName()+"." +pL4alias.getAttributeName();
					final EventDispatcherEvent evnt1 = new EventDispatcherEvent(getContext().get(MPerspective.class),EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.foodmart.tables.Electrical");
					idObj1 = pLKs.get(0);
					idObj = null;
					if ((idObj1 instanceof String) || idObj1 instanceof UUIDHist) {
						idObj = "xxx";
					}
					if ((idObj1 instanceof Integer)) {
						idObj = -1;
					}
					SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
					evnt1.addItem(EventDispatcherDataTag.ID, idObj);
					log.debug("sendDeselectEvent {}",evnt1);
					eventDispatcher.sendEvent(evnt1);
				}
			}				

	}
}

/**
 * Applies stored column order, widths and collapsed state for this class; an order that no longer
 * fits the table is replaced by the identity order.
 */
public void tableSettingsByUserProperties(CellSetFilterTable table) {
	Map<Object, Integer> visibleColumnsMap = user.getColumnUtil().getVisibleColumns(this.getClass().getCanonicalName()+".columns");
	if(visibleColumnsMap != null) {
		boolean modifiedVisibleColumns = false;
		boolean resetStoredPositions = true;
		Set<Object> keySet = visibleColumnsMap.keySet();
		// The stored order is used only when it has as many entries as the table has visible
		// columns; otherwise it is reset below.
		if(keySet.size() == table.getVisibleColumns().length) {
			resetStoredPositions = false;
			for (Object visibleColumnKey : keySet) {
				Integer colHash = visibleColumnsMap.get(visibleColumnKey);
				// An order is unchanged when each position maps to the same number; {0=0, 1=2,
				// 2=1} differs at position 1 and is applied.
				if(!((Integer)visibleColumnKey).equals(colHash)) {
					modifiedVisibleColumns = true;
					break;
				}
			}
			if(modifiedVisibleColumns) {
				try {
					Object[] visibleColumns = visibleColumnsMap.values().toArray();
					table.setVisibleColumns(visibleColumns);
				} catch (IllegalArgumentException e) {
					log.error("tableSettingsByUserProperties: exception ignored", e);
					resetStoredPositions = true;
				}
			}
		}
		// The reset stores the identity order, so 3 visible columns give {0=0, 1=1, 2=2}.
		if(resetStoredPositions) {
			log.debug("resetStoredPositions for table {})"
						, this.getClass().getCanonicalName());
			Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
			Object[] visibleColumns = table.getVisibleColumns();
			for (int i = 0; i < visibleColumns.length; i++) {
				visibleColumnsPositions.put(i, i);
			}
			user.addToProperties(this.getClass().getCanonicalName()+".columns", visibleColumnsPositions);
		}
	}
	for (Object visibleId : table.getVisibleColumns()) {
		String widthStr = user.getColumnUtil().getColumnWidth(this.getClass().getCanonicalName()+"."+visibleId.toString()+".width");
		if (widthStr != null) {
	        try {
	        	// A non-numeric stored width throws NumberFormatException, a subclass of
	        	// IllegalArgumentException, so it is logged and that column keeps its width.
	        	table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
			} catch (IllegalArgumentException e) {
				log.debug("widthStr: {}",widthStr);
				log.error("tableSettingsByUserProperties: exception ignored", e);
			}
		}
	}
	for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
		// Any non-null stored value collapses the column; removal of the property is the only way
		// it stays expanded.
		String collapsedColumn = user.getColumnUtil().getColumnCollapsed(this.getClass().getCanonicalName()+"."+propertyId+".collapsed");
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
 * Refreshes data after events or filter changes, falling back to a full renderData when the
 * container cannot take the new cell set, then reapplies selection to each table.
 */
public void dataRefresh() {
	try {
		// When no UI is bound to the current thread, the first table's UI is bound; with no tables
		// nothing is bound.
		if (UI.getCurrent() == null) {
			for (CellSetFilterTable table : this.tables) {
				UI.setCurrent(table.getUI());
				break;
			}
		}
		if (dataSourceContainer != null) {
			// This limited fetch raises the counter, so a background full fetch still pending from
			// createComponents is discarded when it returns.
			if (!dataSourceContainer.updateContainer(getCellSet(true))) {
				log.debug("cannot update container - full refresh");
				renderData();			
			}
		} else {
			log.debug("cannot update container - full refresh");
			renderData();
		}
		for (CellSetFilterTable table : tables) {
			manageSelection(table);
		}
	} catch (Exception e) {
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		String exceptionDetails = sw.toString();
		log.error("table data refresh:{}", exceptionDetails );
	}
}

/**
 * Returns true at once while getSelectById is false. Otherwise it counts required non-id filters
 * and id filters with SQL, and returns true only when at least one was counted and the flag is
 * still set after the last filter, since an id filter with SQL sets it back to true.
 */
public boolean renderAllowed() {
	if (!this.getSelectById()) return true;
	
	boolean allOptionalOrSet = true;
	int cnt = 0;
	for (DatamartFilter filter : datamartInstance.getFilters()) {
		if (!filter.isOptional() && filter.getType() != DatamartFilter.FilterType.BY_ID && filter.getType() != DatamartFilter.FilterType.BY_HISTUUID) {
			cnt++;
			if (filter.getSelectedData().isEmpty()) {
				allOptionalOrSet = false;
			}
		} else if (filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
			if (!filter.getSql().isEmpty()) {
				cnt++;
				allOptionalOrSet = true;
			}
		}
	}
	if (allOptionalOrSet && cnt > 0) return true;
	return false;
}

	/**
	 * Passes the new locale to the decorator, tables, lookups and container and retranslates the
	 * view label; calls before createView finishes are ignored.
	 */
	public void localeChanged(Locale locale) {
		if (this.initDone) {
			tableFilterDecorator.setLocale(locale);
			for (CellSetFilterTable table : this.tables) {
				table.setLocale(locale);
			}
			for (String key : attributeLookupMap.keySet()) {
				attributeLookupMap.get(key).setLocale(locale);
			}
			if (dataSourceContainer != null) {
				dataSourceContainer.setLocale(locale);
			}
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "Electrical"));
		}
	}

	/**
	 * Reacts to SELECT, REFRESH, SAVE and DELETE from other senders; events sent by this table
	 * itself are ignored in each case.
	 */
	public void receiveEvent(EventDispatcherEvent event) {
		String topic = event.getTopic();
		switch (event.getCommand()) {
		case SELECT: {
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			if (perspective != null) {
				// Senders listed in the active part's accepted_senders transient data are allowed;
				// with no such list every sender is allowed.
				ArrayList<String> allowedSenderParts = (ArrayList)eclipseContext.getActive(MPart.class)
						.getTransientData().get("accepted_senders");
				// Events without a perspective apply everywhere; others only when their
				// perspective equals this view's.
				if (event.getPerspective() == null || (perspective != null && event.getPerspective().equals(perspective))) {
					if ((allowedSenderParts == null || allowedSenderParts.contains(event.getSender())) 
							&& !event.getSender().equals("net.pelnono.sample.foodmart.tables.Electrical")
							&& filterGenerator.selectItem(event, getSelectById())) {
						// Reached only after the sender checks pass, since selectItem sits last in
						// the condition and decides whether to re-render.
						log.debug("case SELECT - sender:{}",event.getSender());
						renderData();
					}
				}
			}
			break;
		} // end of case SELECT:

		case REFRESH: {
			if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.Electrical")) {
				// REFRESH for ProductElectrical is handled only on the UI that built the tables,
				// and the datamart cache is cleared before refreshing.
				if (UI.getCurrent() == parentUi && topic.equals("net.pelnono.sample.foodmart.entities.ProductElectrical")) {
					datamartInstance.clearCache();
					this.dataRefresh();
				}
			}
			break;
		} // end of case REFRESH:

		case SAVE:
		case DELETE: {
			if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.Electrical")) {
				if (topic.equals("net.pelnono.sample.foodmart.entities.ProductElectrical")) {
					datamartInstance.clearCache();
					// The cache is cleared for any save or delete of this entity, but the tables
					// refresh only when the datamart contains the event's id.
					if(datamartInstance.contains(event.getData().get(EventDispatcherDataTag.ID))) {
						this.dataRefresh();
					}
				}
			}
			break;
		} // end of case SAVE, DELETE :
		} // end of switch
	}

	/**
	 * A non-null changed filter is broadcast as a SELECT whose topic is the filter's name and
	 * whose data is its selection; the table refreshes in both cases.
	 */
	public void filterChanged(DatamartFilter changedFilter) {
		if (changedFilter != null) {
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			final EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,EventDispatcherCommand.SELECT, changedFilter.getName(), "net.pelnono.sample.foodmart.tables.Electrical");
			evnt.addData(changedFilter.getSelectedData());
			log.debug("sendEvent for filterchange {}",evnt);
			eventDispatcher.sendEvent(evnt);
		}
		dataRefresh();
	}

	/**
	 * Holds a refresh time for callers; nothing shown here updates it other than the setter.
	 */
	protected long getLastRefresh() {
		return lastRefresh;
	}
	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

}
