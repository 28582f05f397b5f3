/*
 * Shows the results of CompanyDatamart as filterable Vaadin tables inside an Eclipse e4 view, with
 * nested tab sheets when the cell set has more than two axes. createView builds the layout, the
 * datamart and its filter generator. createComponents fetches a limited cell set, builds the tab
 * sheets and tables, and may start a background thread that later swaps in the full result. Row
 * selection is written to the perspective's SelectionStore and broadcast as SELECT events, while
 * incoming events and filter changes trigger a re-render or an in-place refresh. The
 * coordinateSystem list holds the current index per axis, and user properties keep column order,
 * width and collapse state.
 */
package net.pelnono.sample.foodmart.tables;

import com.vaadin.data.Property;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomTable;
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
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

import net.pelnono.sample.foodmart.datamarts.CompanyDatamart;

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
 * Receives locale changes, dispatcher events and filter changes; activate registers it for all
 * three and deactivate unregisters it.
 */
@SuppressWarnings("all")
public class CompanyTable extends AbstractHybridVaaclipseView implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table, IDatamartFilterGenerator.FilterChangeListener {
	/**
	 * The logger name gets a "tables." prefix ahead of the class name.
	 */
	private static Logger log = LoggerFactory.getLogger("tables." + CompanyTable.class.getName());
	/**
	 * Guards localeChanged, which must not touch the fields before createView has set them.
	 */
	private boolean initDone = false;
	private VerticalLayout parent;
	/**
	 * Set by createTable to the UI that built the tables; a REFRESH event is handled only when the
	 * current UI is this one.
	 */
	private UI parentUi;
	@Inject
	private IEclipseContext eclipseContext;
	@Inject
	private IUser user;
	@Inject
	private IEventDispatcher eventDispatcher;
	/**
	 * Holds one index per cell set axis, starting at all zeros. The tab change listener overwrites
	 * it with the coordinates stored for the selected tab, and every container built in
	 * initTableData receives it.
	 */
	private ArrayList<Integer> coordinateSystem;
	private IViewLayoutManager layoutManager;
	@Inject
	private IDSLMetadataService dslMetadataService;
	@Inject
	private IBlobService blobService;
	private long lastRefresh = 0;
	private CompanyDatamart datamartInstance;
	private IDatamartFilterGenerator filterGenerator;
	/**
	 * Copied from the datamart by getCellSet. When it is true after a limited fetch,
	 * createComponents starts the background full fetch.
	 */
	private boolean moreToLoad = false;
	/**
	 * The single top-level tab sheet or table layout in the data area. It is replaced on each
	 * createComponents.
	 */
	private Component dataComponent;
	private boolean mustRefresh = false;
	private HashMap<String, PropertyLookup> attributeLookupMap;
	/**
	 * Maps each tab sheet to one coordinate snapshot per tab, indexed by tab position, so a tab
	 * change can restore the axis indices that tab was built with.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
	/**
	 * The container from the most recent initTableData; dataRefresh tries to update it in place
	 * before falling back to a full render.
	 */
	private CellSetIndexedContainer dataSourceContainer;
	/**
	 * Cleared before every fetch, so it stays null when the datamart returns no cell set.
	 */
	private OperativeDtoContainer operativeDtoContainer;
	private ArrayList<CellSetFilterTable> tables;
	// Counts the limited fetches, so that a background fetch fills the tables only while no later one has replaced their data.
	private int limitedFetches;
	@Inject
	private IPresentationEngine renderingEngine;
	@Inject
	private IThemeResourceService themeResourceService;
	private TableFilterDecorator tableFilterDecorator;

	/**
	 * Injected by e4 and passes the parent layout, context and application to the hybrid view base
	 * class.
	 */
	@Inject
	public CompanyTable(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}

	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Synchronized because the background thread calls it with false while UI code may call it
	 * with true. Only limited fetches bump limitedFetches, so a full fetch never invalidates
	 * itself. For example, a pending full fetch taken at count 3 is dropped if a refresh raises
	 * the count to 4.
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		if (limited) {
			limitedFetches++;
		}
		operativeDtoContainer = null;
		DerivedCellSet cellSet = datamartInstance.getResults(limited, getTaskOperativeDtoClass(),
				getTaskInitialOperativeDtos());
		moreToLoad = datamartInstance.isMoreToLoad();
		if(cellSet != null) {
			operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		return cellSet;
	}

	/**
	 * Gives keyboard focus to the first table; nothing happens while no table has been built.
	 */
	@Focus
	public void setFocus() {
		if(tables != null && !tables.isEmpty()) {
			tables.get(0).focus();
		}
	}

	/**
	 * The filter listener is added after initView because filterGenerator is only assigned in
	 * createView.
	 */
	@PostConstruct
	public void activate() {
		super.initView();
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
		filterGenerator.addFilterChangeListener(this);
	}

	/**
	 * Unregisters the three listeners before the base class tears the view down.
	 */
	@PreDestroy
	public void deactivate() {
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		filterGenerator.removeFilterChangeListener(this);
		super.destroyView();
	}

	/**
	 * Builds the view skeleton. It publishes this object as the context's IE4Table, creates the
	 * filter decorator with a 500 text-change timeout, sets up the layout manager, datamart and
	 * filter generator, and lets the generator create its filter widgets in the layout. It then
	 * creates the empty coordinate, lookup and tab-sheet maps.
	 */
	public void createView(VerticalLayout parent) {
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
		datamartInstance = new CompanyDatamart();
		datamartInstance.setUser(user);
		filterGenerator = new DatamartFilterGenerator(datamartInstance, getContext(), false, 10);
		filterGenerator.createUIFilters(layoutManager);
		coordinateSystem = new ArrayList<Integer>();
		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
		// Set last, so that localeChanged acts only once every field above exists.
		initDone = true;
	}

	/**
	 * Fills id filters from the perspective's current selection, then fetches and rebuilds the
	 * whole data area. Because getSelectById returns false, the first test reduces to
	 * filter.isSelectbyid().
	 */
	public void createComponents() {
		boolean render = false;
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		int lastindex = filters.size() - 1;
		for(DatamartFilter filter: datamartInstance.getFilters()) {
			if(filter.isSelectbyid() || (this.getSelectById() && filters.lastIndexOf(filter) != lastindex)) {
				if(filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
					for(DatamartPrimary primary: datamartInstance.getPrimaryList().values()) {
						// Matches on the last part of the entity name. For example, a primary
						// entity "net.pelnono.sample.foodmart.entities.Company" matches a filter
						// entity "Company".
						if (primary.getEntityName().endsWith("."+filter.getEntityName())) {
							// Cleared first so that, with no stored selection, the filter keeps no
							// stale SQL from an earlier pass.
							filter.setSql("");
							String key = primary.getEntityName() +"."+primary.getAttributeName();
							Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), key);
							if(idSelectedObj != null) {
								// Turns the selected id into an SQL literal. Integers stay bare
								// (42 becomes 42), while Strings and UUIDHist ids are
								// single-quoted ("abc" becomes 'abc').
								if(idSelectedObj instanceof Integer) {
									filter.setSql(((Integer) idSelectedObj).toString());
								} else if(idSelectedObj instanceof String) {
									filter.setSql("'" + (String) idSelectedObj + "'");
								} else if(idSelectedObj instanceof UUIDHist) {
									filter.setSql("'" + ((UUIDHist) idSelectedObj).id + "'");
								} else {
									filter.setSql("");
								}
								// Any stored selection, even of an unhandled type, forces
								// rendering regardless of renderAllowed.
								render = true;
							}
						}
					}
				}
			}
		}
		if(render || renderAllowed()) {
			// Always fetches the limited result first so the tables appear quickly; a full result,
			// if any, follows from the background thread.
			DerivedCellSet cellSet = getCellSet(true);
			if(cellSet != null) {
				// Empties the data area, the axis coordinates and the table list before the
				// rebuild refills them.
				layoutManager.getDataArea().removeAllComponents();
				getCoordinateSystem().clear();
				tables.clear();
				if(cellSet != null) {
					if(moreToLoad) {
						// Captured here because UI.getCurrent is thread-local and would be null
						// inside the new thread.
						final UI fetchUi = UI.getCurrent();
						final int fetchNo = limitedFetches;
						Runnable backgroundFetch = new Runnable() {
							@Override
							public void run() {
								final DerivedCellSet cellSetAll = getCellSet(false);
								fetchUi.access(new Runnable() {
									@Override
									public void run() {
										// Drops this full result if another limited fetch happened
										// after it started, so older data never overwrites newer
										// tables.
										if (fetchNo != limitedFetches) {
											return;
										}
										for(final CellSetFilterTable table : tables) {
											initTableData(table, cellSetAll);
											manageSelection(table);
											// Sits inside the loop, so it is called once per
											// table.
											filterGenerator.addFilterChangeListener(CompanyTable.this);
										}
									}
								});
							}
						};
						new Thread(backgroundFetch).start();
						// Reset right away; the background getCellSet(false) later overwrites it
						// with the datamart's value.
						moreToLoad = false;
					} else {
						// With everything loaded at once, the filter listener is added immediately
						// rather than after a background fetch.
						filterGenerator.addFilterChangeListener(this);					
					}
					// Starts every axis at index 0; for example, three axes give [0, 0, 0].
					for(int axis=0; axis < cellSet.getAxes().size(); axis++) {
						getCoordinateSystem().add(0);
					}
					if(dataComponent!=null) {
						layoutManager.getDataArea().removeComponent(dataComponent);
						dataComponent=null;
					}
					// Columns and rows need two axes; with fewer, the method logs and returns,
					// leaving the data area empty.
					if(cellSet.getAxes().size()<2) {
						log.error("at least 2 axes from referenced datamart Company are needed to render Company");
						return;
					}
					// Passing the axis count makes createTabSheet nest one tab level per axis
					// beyond the second. Two axes give a plain table, while three give one tab per
					// position on axis 2.
					dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
					if(dataComponent != null) {
						dataComponent.setSizeFull();
						dataComponent.setId("dataComponent");
						layoutManager.getDataArea().addComponent(dataComponent);
						layoutManager.getDataArea().setExpandRatio(dataComponent, 1);
						// select the first row of each table once the UI is accessible
						UI.getCurrent().access(new Runnable() {
							@Override
							public void run() {
								// Selects row 0 only when the datamart has Company id keys, so the
								// selection listener below can broadcast that row's id.
								for(CellSetFilterTable table : tables) {
									List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Company__ID__");
									if (!primaryListKeys.isEmpty()) {			
										table.setValue(0);
										table.sanitizeSelection();
									}
								}
							}
						});
					}
				} else {
					log.error("referenced datamart Company generates no results");
				}
			} else {
			// A null cell set is reported to the user as a translated security message in the data
			// area.
			promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"),
					layoutManager.getDataArea());
			}
		}
	}

	/**
	 * Empty body: switching manual input has no effect on this view.
	 */
	@Override
	public void setEnableManualInput(boolean manualInput) {		
	}

	/**
	 * Empty body: a DTO passed in does not change this view.
	 */
	@Override
	public void setInput(Object dto) {
	}

	/**
	 * Constant false, which makes renderAllowed return true and leaves id filtering to filters
	 * flagged selectbyid.
	 */
	private boolean getSelectById() {
		return false;
	}

	/**
	 * Looks the session up in the injected context on every call.
	 */
	public ISession getSession() {
		ISession session = eclipseContext.get(ISession.class);
		return session;
	}

	/**
	 * Builds the data component for the highest axis index below axisNo and recurses downward
	 * until axisNo is 2, which yields a table. For four axes, the outer tabs follow axis 3, the
	 * inner tabs axis 2, and each inner tab holds a table over axes 0 and 1. Callers must pass at
	 * least 2.
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;
		if(axisNo != 2) {
			final Integer axis = axisNo - 1;
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			tabsheet.addSelectedTabChangeListener(new SelectedTabChangeListener() {
				// Runs only for tab sheets registered in tabSheets and replaces the shared
				// coordinates with those of the selected leaf tab.
				public void selectedTabChange(SelectedTabChangeEvent event) {
					if(tabSheets.containsKey(event.getTabSheet())) {
						getCoordinateSystem().clear();
						getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
					}
				}
				// Descends through nested selected tab sheets to the innermost one, then returns
				// the snapshot stored at the selected tab's position there.
				private Collection<? extends Integer> getCoordinates(TabSheet tabsheet) {
					if(!(tabsheet.getSelectedTab() instanceof TabSheet)) {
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
			for(DerivedPosition column : tabAxis.getPositions()) {
				// Joins the translated captions of the position's members with " / ". For example,
				// members captioned Food and Dairy give "Food / Dairy".
				String title = null;
				for(DerivedMember member : column.getMembers()) {
					if(title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title = title + " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
				}
				// Sets this axis to the current tab before recursing, so deeper levels and the
				// table see the right coordinates.
				getCoordinateSystem().set(axis, tabNo);
				// Stores a copy, because coordinateSystem keeps changing as later tabs are built.
				tabSheets.get(tabsheet).add(new ArrayList<Integer>(getCoordinateSystem()));
				component = createTabSheet(cellSet, axis);
				if(component != null) {
					component.setCaption(title);
					tabsheet.addComponent(component);
					if(component instanceof CellSetFilterTable) {
						tabsheet.addComponent((CellSetFilterTable) component);
					}
				}
				tabNo++;
			}
			return tabsheet;
		} else {
			// At axis count 2 the recursion ends with a table.
			return createTable(cellSet);
		}
	}

	/**
	 * Wraps a new selectable table in a vertical layout, fills it with data, and adds listeners.
	 * The selection listener broadcasts the chosen row's ids. The collapse, reorder and resize
	 * listeners store column settings in user properties under the keys that
	 * tableSettingsByUserProperties reads back.
	 */
	public Component createTable(DerivedCellSet cellSet) {
		final CellSetFilterTable table = new CellSetFilterTable();
		// Remembers the building UI for the REFRESH check in receiveEvent.
		this.parentUi = UI.getCurrent();
		VerticalLayout tableLayout = new VerticalLayout();
		table.setImmediate(true);
		table.setMultiSelect(false);
		table.setColumnCollapsingAllowed(true);
		table.setColumnReorderingAllowed(true);
		table.setId("table");
		table.setRowHeaderMode(RowHeaderMode.HIDDEN);
		table.setFilterDecorator(this.tableFilterDecorator);
		table.setFilterBarVisible(false);
		table.setSelectable(true);
		table.setSizeFull();
		tableLayout.addComponent(table);
		// Registered so that setFocus, the background fetch, dataRefresh and localeChanged can
		// reach this table.
		tables.add(table);
		initTableData(table, cellSet);
		table.addValueChangeListener(new Property.ValueChangeListener() {
			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				log.debug("valueChange {}", event);
				Object value = table.getValue();
				int selection = -1;
				if (value instanceof Integer) {
					selection = (Integer) value;
				} else if (value instanceof Collection<?> && ((Collection<?>) value).size() == 1) {
					value = ((Collection<?>) value).iterator().next();
					if (value instanceof Integer) {
						selection = (Integer) value;
					}
				}
				List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Company__ID__");
				// The row index doubles as the index into each primary key list, so those lists
				// must line up with the table rows.
				if (selection != -1 && !primaryListKeys.isEmpty()) {					
					MPart part = getPart();
					Object idObj = primaryListKeys.get(selection);
					SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.Company.id", idObj);
					EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.Company.id", "net.pelnono.sample.foodmart.tables.Company");
					evnt.addItem(EventDispatcherDataTag.ID, idObj);
					log.debug("sendEvent from Valuechange {}", evnt);
					eventDispatcher.sendEvent(evnt);	
					// Sends a SELECT for the same row under every other primary alias that has
					// keys, keyed by its entity and attribute name.
					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						if (!"__Company__ID__".equals(alias)) {
							List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
							if (!pLKs.isEmpty()) {
								String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName() + "." + datamartInstance.getPrimaryList().get(alias).getAttributeName();
								evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.foodmart.tables.Company");
								idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
								SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
								evnt.addItem(EventDispatcherDataTag.ID, idObj);
								log.debug("sendEvent from Valuechange {}", evnt);
								eventDispatcher.sendEvent(evnt);
							}
						}
					}
				} else {
					// Without a row selection, the selection is replaced only if there are no
					// Company keys or something was selected before. The replacement is typed
					// after the previous id: "xxx" for String or UUIDHist, -1 for Integer,
					// otherwise null.
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), "net.pelnono.sample.foodmart.entities.Company.id");
					if (primaryListKeys.isEmpty() || idSelectedObj != null) {
						MPart part = getPart();
						Object idObj1 = idSelectedObj;
						Object idObj = null;
						if(idObj1 instanceof String || idObj1 instanceof UUIDHist) {
							idObj = "xxx";
						}
						if(idObj1 instanceof Integer) {
							idObj = -1;
						}
						SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.Company.id", idObj);
						EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.Company.id", "net.pelnono.sample.foodmart.tables.Company");
						evnt.addItem(EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);	
						for (String alias : datamartInstance.getPrimaryList().keySet()) {
							List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
							if (!"__Company__ID__".equals(alias) && !pLKs.isEmpty()) {
								String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName() + "." + datamartInstance.getPrimaryList().get(alias).getAttributeName();
								evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.foodmart.tables.Company");
								// For the other aliases, the replacement type follows that alias's
								// first key.
								idObj1 = pLKs.get(0);
								idObj = null;
								if(idObj1 instanceof String || idObj1 instanceof UUIDHist) {
									idObj = "xxx";
								}
								if(idObj1 instanceof Integer) {
									idObj = -1;
								}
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
		table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {
			@Override
			public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent event) {
				Object columnId = event.getPropertyId();
				Object source = event.getSource();
				// Inside the anonymous listener, getEnclosingClass resolves to CompanyTable, so
				// the key reads like "<CompanyTable name>.<columnId>.collapsed".
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + '.' + columnId.toString() + ".collapsed";
				if (source instanceof CustomTable) {
					if (((CustomTable) source).isColumnCollapsed(columnId)) {
						// A collapsed column is stored as "true"; expanding it removes the key, so
						// a missing key means the column is expanded.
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
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + '.' + "columns";
				if (source instanceof CellSetFilterTable) {
					// store column positions.
					Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
					Object[] visibleColumns = ((CellSetFilterTable) source).getVisibleColumns();
					for (int i = 0; i < visibleColumns.length; i++) {
						Object visibleColumnKey = visibleColumns[i];
						visibleColumnsPositions.put(i, (Integer) visibleColumnKey);
					}
					if(visibleColumns != null) {
						log.debug("storePositions for table {}: {}", this.getClass().getCanonicalName(), visibleColumnsPositions);
						user.addToProperties(propertyKey, visibleColumnsPositions);
					}
				}
			}
		});
		table.addColumnResizeListener(new CustomTable.ColumnResizeListener() {
			@Override
			public void columnResize(CustomTable.ColumnResizeEvent event) {
				// The width is stored as a string per column and parsed again in
				// tableSettingsByUserProperties.
				int width = event.getCurrentWidth();
				Object columnId = event.getPropertyId();
				user.addToProperties(this.getClass().getEnclosingClass().getCanonicalName() + '.' + columnId.toString() + ".width",
						String.valueOf(width));
			}
		});
		table.setImmediate(true);
		return tableLayout;
	}

	/**
	 * Each call adds a lookup that collapses the "__COMPANY__ID__" column and builds a new
	 * container over the cell set and the shared coordinates. It then replaces the
	 * dataSourceContainer field, so with several tables the field refers to the last one
	 * initialized, and finally reapplies the user's column settings.
	 */
	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {
		// columns
		attributeLookupMap.put("__COMPANY__ID__", new PropertyLookup(themeResourceService, dslMetadataService,
				blobService, user.getLocale()).setCollapseColumn(true));
		log.debug("initTableData");
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap, cellSet, coordinateSystem, false);
		table.setContainerDataSource(dataSourceContainer);
		dataSourceContainer.addExtras(table);
		// set the columns width and collapsed by user properties
		tableSettingsByUserProperties(table);
	}

	/**
	 * Restores the stored Company selection in one table. If the stored id is found in the keys,
	 * it selects that row and scrolls it toward mid-page. For example, index 40 with page length
	 * 15 makes 33 the first visible row, while index 5 causes no scroll. Otherwise it broadcasts
	 * the same typed replacement selection as the table's value listener.
	 */
	public void manageSelection(CellSetFilterTable table) {
		List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Company__ID__");
		MPart part = getPart();
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.Company.id");
		if(idSelectedObj != null && !primaryListKeys.isEmpty()) {
			int index = primaryListKeys.indexOf(idSelectedObj);
			if(index >= 0) {
				if (table.getItemIds().size() > 0) {
					if (table.containsId(index)) {
						table.setValue(index);
			    		int pl = table.getPageLength();
			    		int newIndex = index - (pl / 2);
			    		if(newIndex > 0) {
			    			table.setCurrentPageFirstItemIndex(newIndex);
			    		}
					}
					// Called whenever the table has items, even when the found index is not among
					// them.
					table.sanitizeSelection();
				}
			}
		} else {
			if (primaryListKeys.isEmpty() || idSelectedObj != null) {				
				Object idObj1 = idSelectedObj;
				Object idObj = null;
				if(idObj1 instanceof String || idObj1 instanceof UUIDHist) {
					idObj = "xxx";
				}
				if(idObj1 instanceof Integer) {
					idObj = -1;
				}
				SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.Company.id", idObj);
				EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherCommand.SELECT, "net.pelnono.sample.foodmart.entities.Company.id", "net.pelnono.sample.foodmart.tables.Company");
				evnt.addItem(EventDispatcherDataTag.ID, idObj);
				log.debug("sendDeselectEvent {}", evnt);
				eventDispatcher.sendEvent(evnt);	
				for (String alias : datamartInstance.getPrimaryList().keySet()) {
					List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
					if (!"__Company__ID__".equals(alias) && !pLKs.isEmpty()) {
						DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
						String attribute = pL4alias.getEntityName() + "." + pL4alias.getAttributeName();
						evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.foodmart.tables.Company");
						idObj1 = pLKs.get(0);
						idObj = null;
						if(idObj1 instanceof String || idObj1 instanceof UUIDHist) {
							idObj = "xxx";
						}
						if(idObj1 instanceof Integer) {
							idObj = -1;
						}
						SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
						evnt.addItem(EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);
					}
				}
			}
		}
	}

	/**
	 * Reapplies the stored column order, widths and collapse state. The order map counts as
	 * modified when some position i does not hold column id i. It is applied only if it has as
	 * many entries as there are visible columns. A size mismatch or a rejected order overwrites it
	 * with the identity order.
	 */
	public void tableSettingsByUserProperties(CellSetFilterTable table) {
		// set the columns by user properties
		Map<Object, Integer> visibleColumnsMap = user.getColumnUtil()
				.getVisibleColumns(this.getClass().getCanonicalName() + '.' + "columns");

		if (visibleColumnsMap != null) {
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;
			Set<Object> keySet = visibleColumnsMap.keySet();
			// A stored map with a different column count is never applied; it is reset below.
			if (keySet.size() == table.getVisibleColumns().length) {
				resetStoredPositions = false;
				for (Object visibleColumnKey : keySet) {
					Integer colHash = visibleColumnsMap.get(visibleColumnKey);
					if(!((Integer) visibleColumnKey).equals(colHash)) {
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
			if(resetStoredPositions) {
				// the stored positions don't fit the current columns, so store the default order
				log.debug("resetStoredPositions for table {})", this.getClass().getCanonicalName());
				Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
				Object[] visibleColumns = table.getVisibleColumns();
				for (int i = 0; i < visibleColumns.length; i++) {
					visibleColumnsPositions.put(i, i);
				}
				user.addToProperties(this.getClass().getCanonicalName() + '.' + "columns", visibleColumnsPositions);
			}
		}
		// loop over all columns and set the width
		for (Object visibleId : table.getVisibleColumns()) {
			String widthStr = user.getColumnUtil().getColumnWidth(
					this.getClass().getCanonicalName() + '.' + visibleId.toString() + ".width");
			// Integer.parseInt throws NumberFormatException, a subclass of
			// IllegalArgumentException, so a malformed stored width is caught below as well.
			if (widthStr != null) {
				try{
					// setColumnWidth() may reject the visibleId or the stored width
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch(IllegalArgumentException e) {
					log.debug("widthStr: {}", widthStr);
					log.error("tableSettingsByUserProperties: exception ignored", e);
				}
			}
		}
		// loop over all property ids and set the collapsed column
		for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
			String collapsedColumn = user.getColumnUtil().getColumnCollapsed(
					this.getClass().getCanonicalName() + '.' + propertyId + ".collapsed");
			try {
				if (collapsedColumn != null) {
					table.setColumnCollapsed(propertyId, true);
				}
			} catch(IllegalArgumentException e) {
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'", collapsedColumn, e);
			}
		}
	}

	/**
	 * Tries an in-place update with a new limited fetch and falls back to renderData when there is
	 * no container or the update is refused. It then restores the selection in every table.
	 * Exceptions are logged with their stack trace and not rethrown.
	 */
	public void dataRefresh() {
		try {
			// Event callbacks may arrive on a thread with no current UI, so the first table's UI
			// is borrowed.
			if (UI.getCurrent() == null) {
				for(CellSetFilterTable table : tables) {
					UI.setCurrent(table.getUI());
					break;
				}
			}
			// The limited fetch raises limitedFetches, which makes any pending background full
			// fetch discard its result.
			if (dataSourceContainer == null || !dataSourceContainer.updateContainer(getCellSet(true))) {
				log.debug("cannot update container - full refresh");
				renderData();
			}
			for(CellSetFilterTable table : tables) {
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
	 * When id selection is on, rendering needs at least one counted filter. Mandatory non-id
	 * filters count and clear the flag when empty; id filters with SQL count and set the flag
	 * again. So [empty mandatory, id "42"] allows rendering, while the reverse order does not.
	 */
	public boolean renderAllowed() {
		if (this.getSelectById()) {
			boolean allOptionalOrSet = true;
			int cnt = 0;
			for(DatamartFilter filter : datamartInstance.getFilters()) {
				if (!filter.isOptional() && filter.getType() != DatamartFilter.FilterType.BY_ID&& filter.getType() != DatamartFilter.FilterType.BY_HISTUUID) {
					cnt++;
					if (filter.getSelectedData().isEmpty()) {
						allOptionalOrSet = false;
					}
				} else {
					if ((filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) && !filter.getSql().isEmpty()) {
						cnt++;
						allOptionalOrSet = true;
					}
				}
			}
			if(allOptionalOrSet && cnt > 0) {
				return true;
			}
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Pushes the new locale to the filter decorator, tables, lookups and container, and
	 * retranslates the view label.
	 */
	@Override
	public void localeChanged(Locale locale) {
		if (initDone) {
			this.tableFilterDecorator.setLocale(locale);
			for(CellSetFilterTable table : tables) {
				table.setLocale(locale);
			}
			for (String key : attributeLookupMap.keySet()) {
				attributeLookupMap.get(key).setLocale(locale);
			}
			if(dataSourceContainer != null) {
				dataSourceContainer.setLocale(locale);
			}
			this.layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "Company"));
		}
	}

	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		String topic = event.getTopic();
		switch (event.getCommand()) {
		case SELECT:
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			if(perspective != null) {
				ArrayList<String> allowedSenderParts = (ArrayList<String>)eclipseContext.getActive(MPart.class).getTransientData().get("accepted_senders");
				if ((event.getPerspective() == null || perspective != null && event.getPerspective().equals(perspective))
						&& ((allowedSenderParts != null && allowedSenderParts.contains(event.getSender())) || allowedSenderParts == null)
						&& !event.getSender().equals("net.pelnono.sample.foodmart.tables.Company") && filterGenerator.selectItem(event, this.getSelectById())) {
					log.debug("case SELECT - sender:{}", event.getSender());
					this.renderData();
				}
			}
			break;
		case REFRESH:
			if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.Company")
					&& UI.getCurrent() == this.parentUi && topic.equals("net.pelnono.sample.foodmart.entities.Company")) {
				datamartInstance.clearCache();
				this.dataRefresh();
			}
			break;
		case DELETE:
		case SAVE:
			if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.Company") && topic.equals("net.pelnono.sample.foodmart.entities.Company")) {
				// The cache is cleared for every matching SAVE or DELETE, but data is refreshed
				// only when the datamart holds the event's id.
				datamartInstance.clearCache();
				if (datamartInstance.contains(event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID))) {
					this.dataRefresh();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Broadcasts a changed filter as a SELECT whose topic is the filter's name and whose data is
	 * its selection. A null filter skips the broadcast, and the data is refreshed in both cases.
	 */
	public void filterChanged(DatamartFilter changedFilter) {
		if(changedFilter != null) {
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective, EventDispatcherCommand.SELECT, changedFilter.getName(), "net.pelnono.sample.foodmart.tables.Company");
			evnt.addData(changedFilter.getSelectedData());
			log.debug("sendEvent for filterchange {}", evnt);
			eventDispatcher.sendEvent(evnt);	
		}
		dataRefresh();
	}

	/**
	 * lastRefresh is read and written only through these two accessors.
	 */
	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}
}
