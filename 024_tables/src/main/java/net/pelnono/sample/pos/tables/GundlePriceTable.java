/*
 * Shows the rows of a GundlePriceDatamart as filterable Vaadin tables inside an Eclipse e4 view,
 * nesting them in tab sheets when the cell set has more than two axes. createView builds the
 * layout, the datamart and the filter controls, and activate then registers the view for locale,
 * dispatcher and filter changes. createComponents turns perspective selections into id filters and
 * fetches a limited cell set. If more rows exist, it starts a thread that fetches everything and
 * refills the tables on the UI thread. Selecting a row stores ids in the SelectionStore and sends
 * SELECT events, while incoming events and filter changes lead to dataRefresh or renderData.
 * Column order, widths and collapsed state are saved in and restored from the user's properties.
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

import net.pelnono.sample.pos.datamarts.GundlePriceDatamart;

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

@SuppressWarnings("serial")
public class GundlePriceTable extends AbstractHybridVaaclipseView
		implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table, IDatamartFilterGenerator.FilterChangeListener {

	private static Logger log = LoggerFactory.getLogger("tables." + GundlePriceTable.class.getName());
	/**
	 * Set only at the end of createView, so localeChanged does nothing until the decorator, tables
	 * and lookup map it touches exist.
	 */
	private boolean initDone = false;
	/**
	 * True after the user picks a row here and false after a deselect; while true, dataRefresh
	 * drops refresh events coming from another perspective.
	 */
	private boolean isSelected = false;
	private VerticalLayout parent;
	/**
	 * Set to the UI current when a table is created; the REFRESH case in receiveEvent acts only
	 * when the event arrives on this same UI.
	 */
	private UI parentUi;
	@Inject
	private IEclipseContext eclipseContext;
	@Inject
	private IUser user;
	@Inject
	private IEventDispatcher eventDispatcher;
	/**
	 * Holds one index per cell set axis; createTabSheet writes the index of each tab axis while it
	 * builds, and the tab change listener replaces the whole list with the stored coordinates of
	 * the selected tab.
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
	 * receiveEvent locks on this object, so dispatcher events are handled one at a time.
	 */
	private Object eventSynchronizer = new Object();
	private GundlePriceDatamart datamartInstance;
	private IDatamartFilterGenerator filterGenerator;
	private boolean moreToLoad = false;
	private Component dataComponent;
	@SuppressWarnings("unused")
	private boolean mustRefresh = false;

	private HashMap<String, PropertyLookup> attributeLookupMap;
	/**
	 * Maps each tab sheet built by createTabSheet to one coordinate snapshot per tab, in tab
	 * order, so a tab position can be turned back into coordinates.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
	/**
	 * Holds the container of the table initialised most recently; dataRefresh first tries to
	 * update it in place before falling back to renderData.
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
	private ByteArrayInputStream is = null;

	@Inject
	public GundlePriceTable(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent,context,app);
	}
	
	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Synchronized because the background fetch thread and the UI thread both call it and share
	 * operativeDtoContainer and moreToLoad.
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		// Example: the first render makes the counter 1 and its background fetch captures 1; if a
		// dataRefresh fetches again before that thread finishes, the counter becomes 2 and the
		// full result is dropped.
		if (limited) {
			limitedFetches++;
		}
		// Cleared first so that a null cell set leaves no container from an earlier fetch behind.
		operativeDtoContainer = null;
		DerivedCellSet cellSet = datamartInstance.getResults(limited, getTaskOperativeDtoClass(), getTaskInitialOperativeDtos());
		// Read right after the fetch; createComponents uses it to decide whether a full background
		// fetch is needed.
		moreToLoad = datamartInstance.isMoreToLoad();
		if (cellSet != null) {
			operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		return cellSet;
	}

	@Focus
	public void setFocus() {
		// Only the first table gets focus, even when tab sheets hold several.
		if (tables != null && !tables.isEmpty()) {
			tables.get(0).focus();
		}
	}

	@PostConstruct
	public void activate() {
		// initView runs before the registrations below. The filter generator line relies on
		// createView having run first, because filterGenerator is assigned only there.
		super.initView();
		// register as listener to locale changes
		user.addUserLocaleListener(this);
		// register as listener for selection changes
		eventDispatcher.addEventReceiver(this);
		filterGenerator.addFilterChangeListener(this);
	}

	@PreDestroy
	public void deactivate() {
		// unregister as listener to locale changes
		user.removeUserLocaleListener(this);
		// unregister as listener for selection changes
		eventDispatcher.removeEventReceiver(this);
		// Listeners are removed in the reverse of activate, before the base view is torn down.
		filterGenerator.removeFilterChangeListener(this);
		super.destroyView();
	}

	@Override
	public void createView(VerticalLayout parent) {
		// Lets anything looking up IE4Table in this context reach this view.
		getContext().set(IE4Table.class,this);
		tables = new ArrayList<CellSetFilterTable>();
		// initialize the filter decorator
		tableFilterDecorator = new TableFilterDecorator(dslMetadataService, user.getLocale());
		// Text typed into filter fields is applied after a 500 ms timeout rather than on every
		// key.
		tableFilterDecorator.setTextChangeTimeout(500);
		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
		this.parent = parent;
		datamartInstance = new GundlePriceDatamart();
		datamartInstance.setUser(user);
		// Whether filter captions show comes from the Userinterface configuration and is false
		// when the key is absent.
		Boolean showCaption = ConfigurationServiceBinder
				.getConfigurationBoolean("Userinterface", 
						"Table net.pelnono.sample.pos.tables.GundlePrice showCaption", false);
		// The generator is bound to this datamart and context, and createUIFilters places its
		// controls through the layout manager.
		filterGenerator = new DatamartFilterGenerator(datamartInstance, getContext(), showCaption.booleanValue(), 10);
		filterGenerator.createUIFilters(layoutManager);
		coordinateSystem = new ArrayList<Integer>();
		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
		// system is up and ready
		initDone = true;
	}

	@Override
	public void createComponents() {
		boolean render = false;

		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		int lastindex = filters.size() - 1;
		for (DatamartFilter filter : datamartInstance.getFilters()) {
			// Since getSelectById always returns true, every filter except the last one qualifies,
			// and the last one qualifies only if it is marked selectbyid. With three filters, the
			// first two always qualify.
			if (filter.isSelectbyid() || (getSelectById() && filters.lastIndexOf(filter) != lastindex)) {
				if (filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
					for (DatamartPrimary primary : datamartInstance.getPrimaryList().values()) {
						// Matches a primary whose entity name ends in a dot plus the filter's
						// entity name, so a filter entity MbundlePrice matches
						// net.pelnono.sample.pos.entities.MbundlePrice.
						if (primary.getEntityName().endsWith("." + filter.getEntityName())) {
							// The SQL is emptied first, so an id filter with no stored selection
							// stays empty, and renderAllowed then does not count it.
							filter.setSql("");
							String key = primary.getEntityName() + "." + primary.getAttributeName();
							Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), key);
							// An Integer becomes a bare literal and a String or UUIDHist id a
							// quoted one, so 42 gives 42 and abc gives 'abc'. Any other stored
							// type empties the SQL but still sets render.
							if (idSelectedObj != null) {
								if (idSelectedObj instanceof Integer) {
									filter.setSql(((Integer)idSelectedObj).toString());
								} else if (idSelectedObj instanceof String) {
									filter.setSql("'" + (String)idSelectedObj + "'");
								} else if (idSelectedObj instanceof UUIDHist) {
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
		}
		// Rendering happens when a stored selection reached an id filter, or when renderAllowed
		// finds enough filters set.
		if (render || renderAllowed()) {
			DerivedCellSet cellSet = getCellSet(true);
			// A null cell set shows the translated security message in the data area and returns
			// before any table is cleared.
			if (cellSet == null) {
				promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"), layoutManager.getDataArea());					
				return;
			}
			// The data area, coordinates and table list are reset before rebuilding, so a
			// background fetch cannot fill tables that are no longer shown.
			layoutManager.getDataArea().removeAllComponents();
			getCoordinateSystem().clear();
			tables.clear();
			if (cellSet != null) {
				if(moreToLoad) {
					// background fetch of the complete data
					final UI ui = UI.getCurrent();
					// Snapshot of the fetch counter; the check inside ui.access drops this result
					// if another limited fetch happened meanwhile.
					final int fetchNo = limitedFetches;
					Runnable backgroundFetch = new Runnable() {
						public void run() {
							DerivedCellSet cellSetAll = getCellSet(false);
							// ui.access runs the table update under the Vaadin session lock, which
							// is required for changing components from a background thread.
							ui.access(new Runnable() {
								@Override
								public void run() {
									if (fetchNo != limitedFetches) {
										return;
									}
									// Every table gets the complete cell set, and its selection is
									// restored from the perspective afterwards.
									for (final CellSetFilterTable table : tables) {
										initTableData(table, cellSetAll);
										manageSelection(table);
										filterGenerator.addFilterChangeListener(GundlePriceTable.this);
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
				
				// One zero per axis, so a cell set with three axes starts with coordinates [0, 0,
				// 0].
				for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
					getCoordinateSystem().add(0);
				}
				// toplevel delete of data component
				if (dataComponent != null) {
					layoutManager.getDataArea().removeComponent(dataComponent);
					dataComponent = null;
				}
				
				// With fewer than two axes there is nothing to lay out as rows and columns, so
				// only an error is logged and the data area stays empty.
				if (cellSet.getAxes().size() < 2) {
					log.error("at least 2 axes from referenced datamart GundlePrice are needed to render GundlePrice");
					return;
				}
				// With two axes this returns a single table layout; with three it returns a tab
				// sheet over the third axis holding one table per position.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
				if (dataComponent != null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					layoutManager.getDataArea().addComponent(dataComponent);
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1.0f);
				}

			} else {
				log.error("referenced datamart GundlePrice generates no results");
			}
		}
	}

	@Override
	public void setEnableManualInput(boolean manualInput) {

	}

	@Override
	public void setInput(Object dto) {

	}
	
	/**
	 * A constant true, so the id filter branch in createComponents and the filter count in
	 * renderAllowed always apply.
	 */
	private boolean getSelectById() {
		return true;
	}
	
	public ISession getSession() {
		ISession session = eclipseContext.get(ISession.class);
		return session;
	}

	/**
	 * Recurses down the axes from the highest. Each level above 2 becomes a tab sheet over axis
	 * axisNo - 1 with one tab per position on that axis, and level 2 becomes a table. Four axes
	 * give a tab sheet over axis 3, each tab holding a tab sheet over axis 2 whose tabs hold
	 * tables.
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;
		if (axisNo != 2) {
			final Integer axis = axisNo - 1;
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {
				@Override
				public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
					// Only tab sheets built here are in the map, so tab changes of other tab
					// sheets are ignored.
					if (tabSheets.containsKey(event.getTabSheet())) {
						getCoordinateSystem().clear();
						getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
					}
				}

				// Descends through nested tab sheets to the innermost selected tab and returns the
				// coordinate snapshot stored for that tab's position.
				private Collection<? extends Integer> getCoordinates(TabSheet tabsheet) {
					if (!(tabsheet.getSelectedTab() instanceof TabSheet)) {
						int index = tabsheet.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
						return tabSheets.get(tabsheet).get(index);
					} else {
						return getCoordinates((TabSheet) tabsheet.getSelectedTab());
					}
				}
			});
			tabSheets.put(tabsheet,
					new ArrayList<ArrayList<Integer>>());
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;
			for (DerivedPosition column : tabAxis.getPositions()) {
				// The tab title joins the translated captions of the position's members with " /
				// ", for example "Shop / Bundle" for two members.
				String title = null;
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title += " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
				}
				// The axis index is set before the snapshot and the recursive call, so both see
				// the tab being built.
				getCoordinateSystem().set(axis, tabNo);
				// A copy is stored because coordinateSystem keeps changing as later tabs and
				// deeper levels are built.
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
			return (Component) tabsheet;
		} else {
			return createTable(cellSet);
		}
	}

	/**
	 * Configures a single-select filter table, wraps it in a vertical layout that becomes the
	 * returned component, registers it in tables and fills it. It also adds listeners that publish
	 * row selections and save column settings.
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
		table.setRowHeaderMode(CustomTable.RowHeaderMode.HIDDEN);
		table.setFilterDecorator(tableFilterDecorator);
		table.setFilterBarVisible(true);
		table.setSelectable(true);
		table.setSizeFull();
		tableLayout.addComponent(table);
		tables.add(table);
		
		initTableData(table, cellSet);

		table.addValueChangeListener(new Property.ValueChangeListener() {
			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				log.debug("valueChange {}",event);
				Object msg = null;
				Object id = null;
				String target = null;
				final Object value = table.getValue();
				int selection = -1;
				if (value instanceof Integer) {
					selection = ((Integer) value).intValue();
				} else if (value instanceof Collection && ((Collection<?>) value).size() == 1) {
					Object firstItem = ((Collection<?>) value).iterator().next();
					if (firstItem instanceof Integer) {
						selection = ((Integer) firstItem).intValue();
					}
				}
				// The row index selects into this key list, so row 3 publishes the fourth
				// MbundlePrice id.
				List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__MbundlePrice__ID__");
				if (selection != -1 && !primaryListKeys.isEmpty()) {
					MPart part = getPart();
					Object idObj = primaryListKeys.get(selection);
					// Removing before putting replaces any id stored earlier under this key.
					SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.MbundlePrice.id", null);
					SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.MbundlePrice.id", idObj);
					isSelected = true;
					// The sender name on the event lets receiveEvent in this class skip events it
					// sent itself.
					EventDispatcherEvent evnt = new EventDispatcherEvent(
							getContext().get(MPerspective.class),
							EventDispatcherEvent.EventDispatcherCommand.SELECT,
							"net.pelnono.sample.pos.entities.MbundlePrice.id", "net.pelnono.sample.pos.tables.GundlePrice");
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
					log.debug("sendEvent from Valuechange {}",evnt);
					eventDispatcher.sendEvent(evnt);
					// The same row index also publishes the keys of every other primary that has
					// keys, skipping the MbundlePrice alias already sent.
					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						if ("__MbundlePrice__ID__".equals(alias)) continue;
						List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
						if (!pLKs.isEmpty()) {
							String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName() + "." + datamartInstance.getPrimaryList().get(alias).getAttributeName();
							evnt = new EventDispatcherEvent(
									getContext().get(MPerspective.class),
									EventDispatcherEvent.EventDispatcherCommand.SELECT,
									attribute, "net.pelnono.sample.pos.tables.GundlePrice");
							idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
							SelectionStore.removeSelectionFromPerspectiveContext(part, attribute, null);
							SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
							evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
							log.debug("sendEvent from Valuechange {}",evnt);
							eventDispatcher.sendEvent(evnt);
						}
					}
				} else {
					// Deselect path: runs when the key list is empty or an id is still stored. The
					// replacement id follows the old id's type: "xxx" for String or UUIDHist, -1
					// for Integer, otherwise null.
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), "net.pelnono.sample.pos.entities.MbundlePrice.id");
					if (primaryListKeys.isEmpty() || idSelectedObj != null) {
						MPart part = getPart();
						Object idObj1 = idSelectedObj;
						Object idObj = null;
						if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
							idObj = "xxx";
						}
						if (idObj1 instanceof Integer) {
							idObj = -1;
						}
						SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.MbundlePrice.id", null);
						SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.MbundlePrice.id", idObj);
						isSelected = false;
						EventDispatcherEvent evnt = new EventDispatcherEvent(
																					getContext().get(MPerspective.class),
							EventDispatcherEvent.EventDispatcherCommand.SELECT,
							"net.pelnono.sample.pos.entities.MbundlePrice.id", "net.pelnono.sample.pos.tables.GundlePrice");
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);
						for (String alias : datamartInstance.getPrimaryList().keySet()) {
							if ("__MbundlePrice__ID__".equals(alias)) continue;
							List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
							if (!pLKs.isEmpty()) {
								String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName() + "." + datamartInstance.getPrimaryList().get(alias).getAttributeName();
								evnt = new EventDispatcherEvent(
																									getContext().get(MPerspective.class),
									EventDispatcherEvent.EventDispatcherCommand.SELECT,
									attribute, "net.pelnono.sample.pos.tables.GundlePrice");
								// For the other primaries, the replacement type is taken from the
								// first key of that primary.
								idObj1 = datamartInstance.getPrimaryListKeys(alias).get(0);
								idObj = null;
								if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
									idObj = "xxx";
								}
								if (idObj1 instanceof Integer) {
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
				// getEnclosingClass of this listener is GundlePriceTable, giving keys like
				// net.pelnono.sample.pos.tables.GundlePriceTable.3.collapsed, the format
				// tableSettingsByUserProperties reads back.
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() 
						+ "." + columnId.toString() + ".collapsed";
				if (source instanceof CustomTable) {
					if (((CustomTable) source).isColumnCollapsed(columnId)) {
						// A collapsed column stores "true", and expanding it removes the key, so
						// only collapsed columns are remembered.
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
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() 
						+ ".columns";
				if (source instanceof CellSetFilterTable) {
					// Maps each display position to the column id shown there; visible columns [2,
					// 0, 1] give {0=2, 1=0, 2=1}, which tableSettingsByUserProperties compares
					// against the identity order.
					Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
					Object[] visibleColumns = ((CellSetFilterTable) source).getVisibleColumns();
					for (int i = 0; i < visibleColumns.length; i++) {
						Object visibleColumnKey = visibleColumns[i];
						visibleColumnsPositions.put(i, (Integer) visibleColumnKey);
					}
					if (visibleColumns != null) {
						log.debug("storePositions for table {}: {}", this.getClass().getCanonicalName(), visibleColumnsPositions);
						user.addToProperties(propertyKey, visibleColumnsPositions);
					}
				} else {
					return;
				}
			}
		});
		table.addColumnResizeListener(new CustomTable.ColumnResizeListener() {
			@Override
			public void columnResize(CustomTable.ColumnResizeEvent event) {
				int width = event.getCurrentWidth();
				Object columnId = event.getPropertyId();
				// The width is stored as a string under the column's .width key and parsed again
				// on restore.
				user.addToProperties(this.getClass().getEnclosingClass().getCanonicalName() + "." 
						+ columnId.toString() + ".width", String.valueOf(width));
				return;
			}
		});
		table.setImmediate(true);
		return tableLayout;
	}

	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {
		
		// The three id columns get lookups marked to collapse. They are replaced on every call, so
		// the lookups use the current locale.
		attributeLookupMap.put("__MBUNDLEPRICE__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__MGROUPPRICE__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__MBUNDLE__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		log.debug("initTableData");
		// further operations for rendering
		dataSourceContainer = new CellSetIndexedContainer(
				eclipseContext,
				attributeLookupMap, 
				cellSet, 
				coordinateSystem, 
				false); 
		table.setContainerDataSource(dataSourceContainer);
		dataSourceContainer.addExtras(table);
		// User settings are applied after the container is set, because they refer to its visible
		// columns and property ids.
		tableSettingsByUserProperties(table);
	}
	
	/**
	 * Restores the stored MbundlePrice selection in the table, or publishes deselect ids when
	 * there are no primary keys.
	 */
	public void manageSelection(CellSetFilterTable table) {
		List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__MbundlePrice__ID__");
		MPart part = getPart();
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.MbundlePrice.id");
		if (idSelectedObj != null && !primaryListKeys.isEmpty()) {
			// The position of the stored id in the key list is also the table's row id.
			int index = primaryListKeys.indexOf(idSelectedObj);
			if (index >= 0 && table.getItemIds().size() > 0) {
				if (table.containsId(index)) {
					table.setValue(index);
					int pl = table.getPageLength();
					// Scrolls so that the selected row sits near the middle: with index 40 and
					// page length 15, the first shown row becomes 33. Rows near the top leave the
					// scroll position unchanged.
					int newIndex = index - pl/2;
					if (newIndex > 0) {
						table.setCurrentPageFirstItemIndex(newIndex);
					}
				}
				table.sanitizeSelection();
			}
		} else if (primaryListKeys.isEmpty() || idSelectedObj != null) {
			Object idObj1 = idSelectedObj;
			Object idObj = null;
			if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
				idObj = "xxx";
			}
			if (idObj1 instanceof Integer) {
				idObj = -1;
			}
			SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.MbundlePrice.id", null);
			SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.MbundlePrice.id", idObj);
			EventDispatcherEvent evnt = new EventDispatcherEvent(
					getContext().get(MPerspective.class),
					EventDispatcherEvent.EventDispatcherCommand.SELECT,
					"net.pelnono.sample.pos.entities.MbundlePrice.id", "net.pelnono.sample.pos.tables.GundlePrice");
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
			log.debug("sendDeselectEvent {}", evnt);
			eventDispatcher.sendEvent(evnt);
			for (String alias : datamartInstance.getPrimaryList().keySet()) {
				List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
				// Skips the MbundlePrice alias and any primary without keys, which also keeps the
				// get(0) below in range.
				if ("__MbundlePrice__ID__".equals(alias) || pLKs.isEmpty()) continue;
				DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
				String attribute = pL4alias.getEntityName() + "." + pL4alias.getAttributeName();
				evnt = new EventDispatcherEvent(
						getContext().get(MPerspective.class),
						EventDispatcherEvent.EventDispatcherCommand.SELECT,
						attribute, "net.pelnono.sample.pos.tables.GundlePrice");
				idObj1 = pLKs.get(0);
				idObj = null;
				if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
					idObj = "xxx";
				}
				if (idObj1 instanceof Integer) {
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

	/**
	 * Applies the stored column order, widths and collapsed columns to the table.
	 */
	public void tableSettingsByUserProperties(CellSetFilterTable table) {
		Map<Object, Integer> visibleColumnsMap = user.getColumnUtil()
				.getVisibleColumns(this.getClass().getCanonicalName() + ".columns");
		if (visibleColumnsMap != null) {
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;
			Set<Object> keySet = visibleColumnsMap.keySet();
			// A stored order is used only when it has exactly as many entries as the table shows
			// columns. Otherwise it is reset to the identity, so five stored entries against six
			// columns give {0=0, …, 5=5}.
			if (keySet.size() == table.getVisibleColumns().length) {
				resetStoredPositions = false;
				// check whether the stored column order differs from the default order
				for (Object visibleColumnKey : keySet) {
					Integer colHash = visibleColumnsMap.get(visibleColumnKey);
					// A stored identity map such as {0=0, 1=1} leaves the default order alone; any
					// entry whose position differs from its column id marks the order as changed.
					if (!((Integer) visibleColumnKey).equals(colHash)) {
						modifiedVisibleColumns = true;
						break;
					}
				}
				if (modifiedVisibleColumns) {
					try	{
						Object[] visibleColumns = visibleColumnsMap.values().toArray();
						table.setVisibleColumns(visibleColumns);
					} catch (IllegalArgumentException ex) {
						log.error("tableSettingsByUserProperties: exception ignored", ex);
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
		
		for (Object visibleId : table.getVisibleColumns()) {
			String widthStr = user.getColumnUtil()
					.getColumnWidth(this.getClass().getCanonicalName() + "." + visibleId.toString() + ".width");
			if (widthStr != null) {
				try {
					// A width that is not a number throws NumberFormatException, which is an
					// IllegalArgumentException and so is logged and skipped.
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch (IllegalArgumentException ex) {
					log.debug("widthStr: {}", widthStr);
					log.error("tableSettingsByUserProperties: exception ignored", ex);
				}
			}
		}

		String[] headers = table.getColumnHeaders();
		
		for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
			String collapsedColumn = user.getColumnUtil().getColumnCollapsed(this.getClass().getCanonicalName() + "." + propertyId + ".collapsed");
			try {
				// A column is collapsed if the user collapsed it before, or if its header, looked
				// up by the integer property id, contains __ID__.
				if (collapsedColumn != null || (((Integer)propertyId) >= 0 && ((Integer)propertyId) < headers.length && headers[(Integer)propertyId].contains("__ID__"))) {
					table.setColumnCollapsed(propertyId, true);
				}				
			} catch (IllegalArgumentException ex) {
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'", collapsedColumn, ex);
			}
		}		
	}

	@Override
	public void dataRefresh(EventDispatcherEvent event) {
		// While a row is selected here, refreshes from other perspectives are ignored so the
		// selection is not lost.
		if(isSelected && event != null && event.getPerspective() != null && !event.getPerspective().equals(getPerspective())) {
			log.debug("ignore refresh from different perspective due to selection");
			return;
		}
		try {
			// When called off the UI thread no UI is current, so the first table's UI is set to
			// let later UI lookups work.
			if(UI.getCurrent() == null) {
				for(CellSetFilterTable table : tables) {
					UI.setCurrent(table.getUI());
					break;
				}
			}
			// Tries an in-place update with a new limited fetch and rebuilds everything when that
			// fails or no container exists yet. The fetch also raises the fetch counter, so a
			// pending background fetch is dropped.
			if((dataSourceContainer == null || !dataSourceContainer.updateContainer(getCellSet(true)))) {
				log.debug("cannot update container - full refresh");
				renderData();
			}
			for(CellSetFilterTable table : tables) {
				manageSelection(table);
			}
		} catch (Exception e) {
			// Failures are logged with the full stack trace and not rethrown, so an event or
			// filter change never fails because of a refresh.
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String exceptionDetails = sw.toString();
			log.error("table data refresh:{}",exceptionDetails);
		}
	}

	/**
	 * Decides whether the filters allow a first render. Id filters count only with SQL set, and
	 * every other filter counts but must be optional or have a selection. A single optional plain
	 * filter allows it; a mandatory empty one, or only empty id filters, does not.
	 */
	public boolean renderAllowed() {
		if (getSelectById()) {
			// sufficient filters for start?
			boolean allOptionalOrSet = true;
			int cnt = 0;;
			for (DatamartFilter filter : datamartInstance.getFilters()) {
				if ((filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID)) {
					// id filters count only when their sql is set
					if (!filter.getSql().isEmpty()) {
						cnt++;
					}
				} else {
					cnt++;
					if (!filter.isOptional() && filter.getSelectedData().isEmpty()) {
						allOptionalOrSet = false;
					}
				}
			}
			if (!allOptionalOrSet || cnt <= 0) {
				return false;
			}
		}
		return true;
	}
	
	@Override
	public void localeChanged(Locale locale) {
		// Events before createView finishes are ignored, since the decorator, tables and lookups
		// do not exist yet.
		if (initDone) {
			tableFilterDecorator.setLocale(locale);
			for (CellSetFilterTable table : tables) {
				table.setLocale(locale);
				table.setDescription(dslMetadataService.translate(locale.toLanguageTag(), "customer bundle prices"));
			}
			for (String key : attributeLookupMap.keySet()) {
				attributeLookupMap.get(key).setLocale(locale);
			}

			if (dataSourceContainer != null) {
				dataSourceContainer.setLocale(locale);
			}

			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "GundlePrice"));
		}
	}
	
	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		synchronized (eventSynchronizer) {
			String topic = event.getTopic();
			switch (event.getCommand()) {
			case SELECT:
				MPerspective perspective = eclipseContext.get(MPerspective.class);
				if (perspective != null) {
					@SuppressWarnings("unchecked")
					ArrayList<String> allowedSenderParts = (ArrayList<String>) eclipseContext.getActive(MPart.class).getTransientData().get("accepted_senders");
					if ((event.getPerspective() == null || (perspective != null && event.getPerspective().equals(perspective))) &&
							((allowedSenderParts != null && allowedSenderParts.contains(event.getSender())) || allowedSenderParts == null)) {
						if (!event.getSender().equals("net.pelnono.sample.pos.tables.GundlePrice")) {
							// The filter generator applies the selection first, and the view
							// re-renders only when it accepts it and the topic is one of the three
							// id topics.
							if (filterGenerator.selectItem(event, getSelectById())) {
								Boolean isTrue = false;
								isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.Mbundle.id");
								isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.MbundlePrice.id");
								isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.MgroupPrice.id");
								if (isTrue) {
									log.debug("case SELECT - sender:{}",event.getSender());
									this.renderData();
								}
							}
						}
					}
				}
				break;
			case REFRESH:
				// Acts only on the UI the tables were created on, and only for the three entity
				// topics without the .id suffix.
				if (!event.getSender().equals("net.pelnono.sample.pos.tables.GundlePrice")  && (UI.getCurrent() == parentUi)) {
					if (topic.equals("net.pelnono.sample.pos.entities.Mbundle") ||
							topic.equals("net.pelnono.sample.pos.entities.MbundlePrice") ||
							topic.equals("net.pelnono.sample.pos.entities.MgroupPrice")) {
						// The cache is cleared so the refresh fetches new rows rather than cached
						// ones.
						datamartInstance.clearCache();
						dataRefresh(event);
					}
				}
				break;
			case SAVE:
			case DELETE:
				if (!event.getSender().equals("net.pelnono.sample.pos.tables.GundlePrice")) {
					Boolean isTrue = false;
					isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.Mbundle");
					isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.MbundlePrice");
					isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.MgroupPrice");
					if (isTrue) {
						datamartInstance.clearCache();
						// After a save or delete, the view refreshes only when the datamart
						// contains the event's id.
						if (datamartInstance.contains(event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID))) {
							dataRefresh(event);
						}
					}
				}
				break;
			case FINISHED: {
				Boolean isTrue = false;
				// The dot and # anchor the match to whole trailing name parts: topic MbundlePrice
				// or entities.MbundlePrice matches, while Price or the full dotted name does not.
				isTrue = isTrue || "net.pelnono.sample.pos.entities.Mbundle#".endsWith("." + topic + "#");
				isTrue = isTrue || "net.pelnono.sample.pos.entities.MbundlePrice#".endsWith("." + topic + "#");
				isTrue = isTrue || "net.pelnono.sample.pos.entities.MgroupPrice#".endsWith("." + topic + "#");
				if (isTrue) {
					dataRefresh(event);
				}
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * A null filter is ignored. Otherwise the filter's selection goes out as a SELECT event under
	 * the filter's name, and the view then refreshes its own data.
	 */
	public void filterChanged(DatamartFilter changedFilter) {
		if (changedFilter != null) {
			// send selection event for filter change
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(
				perspective,
				EventDispatcherEvent.EventDispatcherCommand.SELECT,
				changedFilter.getName(), "net.pelnono.sample.pos.tables.GundlePrice");
			evnt.addData(changedFilter.getSelectedData());
			log.debug("sendEvent for filterchange {}", evnt);
			eventDispatcher.sendEvent(evnt);
			dataRefresh(evnt);
		}
	}
	
	/**
	 * lastRefresh is private and changed only through this accessor pair; this class otherwise
	 * leaves it at 0.
	 */
	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

}
