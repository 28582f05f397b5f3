/*
 * Shows the results of a datamart as filterable Vaadin tables inside an Eclipse e4 view, and keeps
 * them in step with selections and data changes in the same perspective. createView builds the
 * layout, the datamart and the filter bar. createComponents fetches a first limited result set and
 * builds nested tab sheets for the axes beyond the second, with a table for the first two axes.
 * When more rows exist, it starts a background thread to fetch them. Row clicks publish the chosen
 * ids through SelectionStore and the event dispatcher, while receiveEvent, filterChanged and
 * localeChanged react by re-rendering, refreshing the container or relabelling. Column width,
 * order and collapse state are saved as user properties and restored each time table data is
 * bound.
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

import net.pelnono.sample.pos.datamarts.MdependentDatamart;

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
 * View part that renders the datamart as tables, listens to dispatcher events, user locale changes
 * and filter changes, and answers IE4Table queries about the current tab coordinates.
 */
public class MdependentTable extends AbstractHybridVaaclipseView implements IEventDispatcher.SynchronizingReceiver, IUser.UserLocaleListener, IE4Table, IDatamartFilterGenerator.FilterChangeListener {

	// logging
	private static Logger log = LoggerFactory.getLogger("tables."+MdependentTable.class.getName());
	/**
	 * Set at the end of createView; localeChanged does nothing while it is false, because the
	 * decorator, tables and lookup map do not exist yet.
	 */
	private boolean initDone = false;
	/**
	 * True after this view's own table published a row selection, false after it published a
	 * deselection; dataRefresh uses it to ignore refreshes coming from other perspectives.
	 */
	private boolean isSelected = false;
	private VerticalLayout parent;
	/**
	 * UI in which the last table was created; REFRESH events are handled only when the calling
	 * thread's current UI is this one.
	 */
	private UI parentUi;

	@Inject
	private IEclipseContext eclipseContext;
	@Inject
	private IUser user;
	@Inject
	private IEventDispatcher eventDispatcher;

	/**
	 * Current index on each result axis, one entry per axis. It is reset to zeros in
	 * createComponents, overwritten while tab sheets are built, and replaced on each tab change,
	 * so callers of getCoordinateSystem see the selected tab's position.
	 */
	private ArrayList<Integer> coordinateSystem;

	private IViewLayoutManager layoutManager;

	/* (non-Javadoc)
	 * @see org.eclipse.osbp.ui.api.e4.IE4Table#getCoordinateSystem()
	 */
	@Override
	public ArrayList<Integer> getCoordinateSystem() {
		// Returns the live list rather than a copy, so callers see later tab changes.
		return coordinateSystem;
	}


	// datamart specific part

	@Inject
	private IDSLMetadataService dslMetadataService;
	@Inject
	private IBlobService blobService;
	private long lastRefresh = 0;
	private Object lastOwner;
	private final Object eventSynchronizer = new Object();


	/**
	 * Backing datamart; created in createView and used by every fetch, filter and primary-key
	 * lookup below.
	 */
	private MdependentDatamart datamartInstance;

	/**
	 * Created in createView; activate and deactivate register and unregister this view on it, so
	 * createView must have run first.
	 */
	private IDatamartFilterGenerator filterGenerator;
	/**
	 * Copied from the datamart after each fetch; true means the limited fetch did not return every
	 * row and a background fetch is needed.
	 */
	private boolean moreToLoad = false;
	/**
	 * The tab sheet or table layout currently in the data area, removed before a new one is added.
	 */
	private Component dataComponent;
	private boolean mustRefresh = false;

	// data specific part
	private HashMap<java.lang.String, PropertyLookup> attributeLookupMap;
	/**
	 * Maps each tab sheet to one coordinate list per tab, in tab position order, so a tab change
	 * can restore the full coordinate system of the chosen tab.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
	/**
	 * Reassigned by initTableData for each table, so it holds the container of the table bound
	 * last; dataRefresh tries an in-place update on it before re-rendering.
	 */
	private CellSetIndexedContainer dataSourceContainer;
	private OperativeDtoContainer operativeDtoContainer;
	/**
	 * All tables of the current layout; cleared before each render and filled by createTable.
	 */
	private ArrayList<CellSetFilterTable> tables;
	// Counts the limited fetches, so that a background fetch fills the tables only while no later one has replaced their data.
	private int limitedFetches;
		
	@Inject
	private IPresentationEngine renderingEngine;

	public ISession getSession() {
		// Looks the session up in the injected context on each call instead of caching it.
		return eclipseContext.get(ISession.class);
	}

	@Inject
	private IThemeResourceService themeResourceService;

	private TableFilterDecorator tableFilterDecorator;

	@Inject
	public MdependentTable(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}

	/**
	 * Synchronized so the UI thread and the background fetch thread do not interleave their
	 * fetches and the updates to moreToLoad and operativeDtoContainer. Only limited fetches
	 * increase the counter, so a full background fetch never invalidates itself. The DTO container
	 * is cleared first so it stays null when the datamart returns no cell set.
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		if (limited) {
			limitedFetches++;
		}
		operativeDtoContainer = null;
		DerivedCellSet cellSet = datamartInstance.getResults(limited, getTaskOperativeDtoClass(), getTaskInitialOperativeDtos());
		moreToLoad = datamartInstance.isMoreToLoad();
		if (cellSet != null) {
			operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		return cellSet;
	}


	@Focus
	public void setFocus() {
		// Focuses only the first table when several tabs hold tables.
		if(tables!=null && !tables.isEmpty())
			tables.get(0).focus();
	}

	@PostConstruct
	public void activate() {
		// Registers this view with the user, the dispatcher and the filter generator after the
		// view is initialised; filterGenerator must already be set here or the call throws
		// NullPointerException.
		super.initView();
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
		filterGenerator.addFilterChangeListener(this);
	}

	@PreDestroy
	public void deactivate() {

		// Unregisters from the same three sources registered in activate before the layout is
		// destroyed.
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		filterGenerator.removeFilterChangeListener(this);
		// deactivate layout
		super.destroyView();
	}

	@Override
	public void createView(VerticalLayout parent1) {
		// Publishes this view as the IE4Table in its context so other components can query its
		// coordinate system.
		getContext().set(IE4Table.class, this);
		tables = new ArrayList<CellSetFilterTable>();
		tableFilterDecorator = new TableFilterDecorator(dslMetadataService, user.getLocale());
		// Text filters in the filter bar react after 500 ms of typing pause instead of on every
		// key.
		tableFilterDecorator.setTextChangeTimeout(500);

		parent1.setPrimaryStyleName("osbp");
		parent1.setId("parent");
		parent1.setSizeFull();
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent1);
		this.parent = parent1;
		// instantiate backing datamart
		datamartInstance = new MdependentDatamart();
		datamartInstance.setUser(user);
		// Reads the showCaption flag for this table from the Userinterface configuration,
		// defaulting to false, and passes it to the filter generator.
		Boolean showCaption = ConfigurationServiceBinder.getConfigurationBoolean("Userinterface", "Table net.pelnono.sample.pos.tables.Mdependent showCaption", false);
		filterGenerator = new DatamartFilterGenerator(datamartInstance, getContext(), showCaption, Integer.valueOf(10));
		
		// The filter controls go into the layout before any data component is added.
		filterGenerator.createUIFilters(layoutManager);
		coordinateSystem = new ArrayList<Integer>();		

		attributeLookupMap = new HashMap<String, PropertyLookup>();

		
		/*
		 * management structure for tab sheet and coordinate system
		 */
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>(); 
		
		this.initDone = true;

	}

	@Override
	public void createComponents() {
		// Becomes true when at least one id filter was filled from a selection stored in the
		// perspective, which forces rendering even when renderAllowed would say no.
		boolean render = false;
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();

		// With no filters this is -1 and the loop body never runs.
		int lastindex = filters.size() - 1;
		for (DatamartFilter filter : datamartInstance.getFilters()) {
			// An id filter (BY_ID or BY_HISTUUID) is filled when it is marked select-by-id, or
			// when it is the last filter in the list, because getSelectById always returns true.
			// lastIndexOf compares with equals, so an earlier filter equal to the last one also
			// qualifies.
			if ((filter.isSelectbyid()
					/*
					 * last filter wins because of join for multiple views on
					 * same entity, manual mode
					 */|| (getSelectById() && filters.lastIndexOf(filter) == lastindex))
					&& (filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID)) {
				for (DatamartPrimary primary : datamartInstance.getPrimaryList().values()) {
					// Matches every primary whose qualified entity name ends in "." plus the
					// filter's entity name; for each match, the filter SQL is rebuilt from the
					// stored selection.
					if (primary.getEntityName().endsWith("." + filter.getEntityName())) {
						// Cleared first, so a filter with no stored selection keeps an empty SQL
						// value, which renderAllowed counts as unset.
						filter.setSql("");
						String key = primary.getEntityName() + "." + primary.getAttributeName();
						Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), key);
						if (idSelectedObj != null) {
							// The selection becomes an SQL literal: Integer 42 gives 42, String
							// abc gives 'abc', and a UUIDHist gives its id in quotes. Any other
							// type leaves the SQL empty, but still sets render.
							if (idSelectedObj instanceof java.lang.Integer) {
								filter.setSql(((java.lang.Integer) idSelectedObj).toString());
							} else if (idSelectedObj instanceof java.lang.String) {
								filter.setSql("'" + (java.lang.String) idSelectedObj + "'");
							} else if (idSelectedObj instanceof UUIDHist) {
								filter.setSql("'" + ((UUIDHist) idSelectedObj).id + "'");
							} else {
								filter.setSql("");
							}
							render=true;
						}
					}
				}
			}

		}
		if (render || renderAllowed()) { 
			
			// The first fetch is limited so the table appears quickly; the rest is loaded below if
			// the datamart reports more rows.
			DerivedCellSet cellSet = getCellSet(true);
			// A null cell set means the user has no access to the results; a security message is
			// shown and the old content stays.
			if (cellSet == null) {
				// no access to the datamart results
				promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(),
						"securityMessage"), layoutManager.getDataArea());
			} else {
				// Clears the old content, coordinates and table list before rebuilding, since
				// createTable appends to tables.
				layoutManager.getDataArea().removeAllComponents();
				getCoordinateSystem().clear();
				tables.clear();

				if (cellSet != null) {
					if (moreToLoad) {

						// fetch remaining data in background
						final int fetchNo = limitedFetches;
						Runnable backgroundFetch = new Runnable() {

							@Override
							public void run() {
								// The full fetch runs on the background thread; the tables are
								// then updated inside UI.access so Vaadin applies the change with
								// the session lock held.
								final DerivedCellSet cellSetAll = getCellSet(false);
								UI.getCurrent().access(new Runnable() {

									@Override
									public void run() {
										if (fetchNo != limitedFetches) {
											return;
										}
										for (CellSetFilterTable table : tables) {
											initTableData(table, cellSetAll);
											manageSelection(table);
											// The filter listener is added only after the full
											// data is in place; without a background fetch, it is
											// added directly in the else branch.
											filterGenerator.addFilterChangeListener(MdependentTable.this);
										}
									}
								});
							}
						};
						new Thread(backgroundFetch).start();
						// Reset right away, so a later render starts a new background fetch only
						// if its own limited fetch reports more rows.
						moreToLoad = false;
					} else {
						filterGenerator.addFilterChangeListener(this);
					}
					// Starts every axis at position 0; for example, three axes give [0, 0, 0],
					// which createTabSheet then overwrites per tab.
					for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
						getCoordinateSystem().add(axis, 0);
					}
					if (dataComponent != null) {
						layoutManager.getDataArea().removeComponent(dataComponent);
						dataComponent = null;
					}
					// Tables need a row axis and a column axis; with fewer, nothing is rendered
					// and the data area stays empty.
					if (cellSet.getAxes().size() < 2) {
						log.error(
								"at least 2 axes from referenced datamart " + "Mdependent" + " are needed to render " + "Mdependent");
						return;
					}
					// Passing the axis count makes the recursion build one tab level per axis
					// above the second.
					dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
					if (dataComponent != null) {
						dataComponent.setSizeFull();
						dataComponent.setId("dataComponent");
						layoutManager.getDataArea().addComponent(dataComponent);
						layoutManager.getDataArea().setExpandRatio(dataComponent, 1f);
					}
				} else {
					log.error("referenced datamart " + "Mdependent" + " generates no results");
				}
			}
		}

	}

	@Override
	public void setEnableManualInput(boolean manualInput) {
		// do nothing
	}

	@Override
	public void setInput(Object dto) {
	}

	private boolean getSelectById() {
		// Always true here, so the select-by-id branches in createComponents, renderAllowed and
		// receiveEvent are always taken.
		return true;
	}



	/**
	 * Creates nested tab sheets for every axis above the second one and a table for the innermost two axes.
	 * @param cellSet 
	 * @param axisNo 
	 */
	public Component createTabSheet(final DerivedCellSet cellSet, Integer axisNo) {
		// Precondition: axisNo is at least 2, which createComponents checks; recursion lowers it
		// by one per level until it reaches 2.
		Component component = null;
		if (axisNo != 2) {
			Integer axis = axisNo - 1; // zero based index for component lists
			{

				final TabSheet tabsheet = new TabSheet();
				tabsheet.setSizeFull();
				// On a tab change, the whole coordinate system is replaced with the stored
				// coordinates of the chosen tab, so table data and IE4Table callers follow the
				// visible tab.
				tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {
					
					@Override
					public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
						if (tabSheets.containsKey(event.getTabSheet())) {
							getCoordinateSystem().clear();
							getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
						}
					}

					// Walks down through nested tab sheets to the innermost selected tab and
					// returns the coordinate list stored for its position.
					private Collection<? extends Integer> getCoordinates(TabSheet tabsheet) {
						if (!(tabsheet.getSelectedTab() instanceof TabSheet)){
							int index = tabsheet.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
							return tabSheets.get(tabsheet).get(index);
						} else {
							return getCoordinates((TabSheet) tabsheet.getSelectedTab());
						}
					}
				
				});
				tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());
	
				int tabNo = 0;
				// This level's tabs come from axis axisNo - 1; with 3 axes, the tabs list the
				// positions of axis 2 and each tab holds a table over axes 0 and 1.
				DerivedAxis tabAxis = cellSet.getAxes().get(axis);
				for (DerivedPosition column : tabAxis.getPositions()) {
					String title = null;
					// A tab title joins the translated captions of all members of the position
					// with " / ", for example "North / 2020" for two members.
					for (DerivedMember member : column.getMembers()) {
						if (title == null) {
							title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
						} else {
							title = title + " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
						}
					}
					// Sets this axis to the tab's index before recursing, so inner tab sheets and
					// the table's container are built for this tab. A copy of the full list is
					// stored for the tab change listener; with 3 axes, tab 1 stores [0, 0, 1].
					getCoordinateSystem().set(axis, tabNo);
					this.tabSheets.get(tabsheet).add(new ArrayList<Integer>(getCoordinateSystem()));
					component = createTabSheet(cellSet, axis);
					if (component != null) {
						component.setCaption(title);
						tabsheet.addComponent(component);
						if (component instanceof CellSetFilterTable) {
							CellSetFilterTable table = (CellSetFilterTable) component;
							tabsheet.addComponent(table);
						}
					}
					tabNo++;
				}
				return tabsheet;
			}
		} else {
			return createTable(cellSet);
		}
	}

	/**
	 * Layouts: create table 
	 * @return
	 */
	public Component createTable(final DerivedCellSet cellSet) {

		// Each call creates a new table with its own listeners; the table sits in a vertical
		// layout, and that layout is what is returned and placed in a tab or the data area.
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
		this.tables.add(table);
		// The data is bound before the listeners are added, and the container reads the coordinate
		// system as set by createTabSheet for this tab.
		initTableData(table, cellSet);
		
		table.addValueChangeListener(new Property.ValueChangeListener() {
			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				log.debug("valueChange {}", event);
				String target = null;
				Object msg = null;
				Object id = null;

				// The table's value is the selected item id, used as a row index into the primary
				// key list. A single-element collection is unwrapped; anything else leaves
				// selection at -1 and takes the deselect path.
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
				List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Mdependent__ID__");
				if (selection != -1 && !primaryListKeys.isEmpty()) {

					MPart part = getPart();
					// The row index picks the id from the keys of the table's own entity; the same
					// index is then used for every other alias's key list, one SELECT event per
					// alias.
					Object idObj = primaryListKeys.get(selection);
					// Each store update removes the old value before putting the new one under the
					// same key.
					SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mdependent.id", null);
					SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mdependent.id", idObj);
					isSelected = true;
					EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.pos.entities.Mdependent.id", "net.pelnono.sample.pos.tables.Mdependent");
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
					log.debug("sendEvent from Valuechange {}", evnt);
					eventDispatcher.sendEvent(evnt);

					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						if (!"__Mdependent__ID__".equals(alias)) {
							if (!(datamartInstance.getPrimaryListKeys(alias).isEmpty())) {
								String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName() + "."
										+ datamartInstance.getPrimaryList().get(alias).getAttributeName();
								evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
										"net.pelnono.sample.pos.tables.Mdependent");
								idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
								SelectionStore.removeSelectionFromPerspectiveContext(part, attribute, null);
								SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
								evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
								log.debug("sendEvent from Valuechange {}", evnt);
								eventDispatcher.sendEvent(evnt);
							}
						}
					}

				} else {
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), "net.pelnono.sample.pos.entities.Mdependent.id");
					// Deselection is sent only when a selection was stored or the result has no
					// keys. The stored id is replaced by a value of the same kind (the string
					// "xxx" for String or UUIDHist ids, -1 for Integer ids, otherwise null) and
					// broadcast as a SELECT.
					if (primaryListKeys.isEmpty() || idSelectedObj != null) {

						MPart part = getPart();
						Object idObj1 = idSelectedObj;
						Object idObj = null;
						if (idObj1 instanceof java.lang.String || idObj1 instanceof UUIDHist) {
							idObj = "xxx";
						}
						if (idObj1 instanceof java.lang.Integer) {
							idObj = -1;
						}
						SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mdependent.id", null);
						SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mdependent.id", idObj);
						isSelected = false;
						EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.pos.entities.Mdependent.id", "net.pelnono.sample.pos.tables.Mdependent");
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);

						for (String alias : datamartInstance.getPrimaryList().keySet()) {
							List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
							if (!"__Mdependent__ID__".equals(alias)) {
								if (!(pLKs.isEmpty())) {
									DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
									String attribute = pL4alias.getEntityName() + "." + pL4alias.getAttributeName();
									evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
											"net.pelnono.sample.pos.tables.Mdependent");
									// For the other aliases, the kind of the deselect value comes
									// from the first key of that alias's list.
									idObj1 = pLKs.get(0);
									idObj = null;
									if (idObj1 instanceof java.lang.String || idObj1 instanceof UUIDHist) {
										idObj = "xxx";
									}
									if (idObj1 instanceof java.lang.Integer) {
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
				}
				
				// Dumps the perspective's current selection state after either path.
				SelectionStore.dumpSelectionOfPerspective(getPart());
			}
			
		});

		table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {

			@Override
			public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent event) {
				Object columnId = event.getPropertyId();
				Object source = event.getSource();
				// Inside the anonymous listener, getEnclosingClass gives MdependentTable, so the
				// key, for example net.pelnono.sample.pos.tables.MdependentTable.3.collapsed,
				// matches the key tableSettingsByUserProperties reads.
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString() + ".collapsed";
				if (source instanceof CustomTable) {
					if (((CustomTable) source).isColumnCollapsed(columnId)) {
						// Only the presence of the property counts when restoring, so expanding
						// removes it instead of storing false.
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
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + ".columns";
				if (source instanceof CellSetFilterTable) {
					// Saves the new order as a map from position to column id; for example, moving
					// column 2 before 1 stores {0=0, 1=2, 2=1}. Column ids are cast to Integer.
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
				}
			}

		});

		table.addColumnResizeListener(new CustomTable.ColumnResizeListener() {

			@Override
			public void columnResize(CustomTable.ColumnResizeEvent event) {
				int width = event.getCurrentWidth();
				Object columnId = event.getPropertyId();
				// Saves the width in pixels as a string under the column's .width key; it is
				// parsed back with Integer.parseInt when restored.
				user.addToProperties(this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString() + ".width", String.valueOf(width));
			}

		});

		table.setImmediate(true);
		return tableLayout;
	}


	
	/**
	 * Called once per table on render and again by the background fetch; each call replaces the
	 * lookup entries for the three id columns and reassigns dataSourceContainer.
	 */
	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {
		// bind a property lookup functor instance per table column (null ==
		// default)
		attributeLookupMap.put("__MDEPENDENT__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap
				.put("__MBUNDLE__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap
				.put("__MPRODUCT__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));

		log.debug("initTableData");
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap, cellSet, getCoordinateSystem(), false);
		table.setContainerDataSource(dataSourceContainer);
		dataSourceContainer.addExtras(table);
		// User settings are applied after binding, because they work on the columns of the new
		// container.
		tableSettingsByUserProperties(table);
	}

	/**
	 * manage selection, in particular scroll to selected row.
	 * @param table
	 */
	public void manageSelection(CellSetFilterTable table) {

		// Restores the stored selection after data changes: it finds the stored id in the key list
		// and selects the row with that index.
		List<Object> pLKs = datamartInstance.getPrimaryListKeys("__Mdependent__ID__");
		MPart part = getPart();
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mdependent.id");
		if (idSelectedObj != null && !pLKs.isEmpty()) {
			int index = pLKs.indexOf(idSelectedObj);
			// The index is also the item id, so containsId checks that the row is in the current
			// table data before selecting it.
			if (index >= 0 && table.getItemIds().size() > 0) {
				// Item will only be available when available in table
				if (table.containsId(index)) {
					table.setValue(index);
					int pl = table.getPageLength();
					// Scrolls so the selected row sits about mid-page; with page length 15 and
					// index 40 the first visible row becomes 33, while indexes below 8 keep the
					// top.
					int newIndex = index - pl / 2;
					if (newIndex > 0) {
						table.setCurrentPageFirstItemIndex(newIndex);
					}
				}
				// sanitize selection
				table.sanitizeSelection();
			}
		} else {
			// A result with keys but no stored selection needs nothing; only a result without keys
			// goes on to send deselect events.
			if (!pLKs.isEmpty() && idSelectedObj == null) {
				return;
			} else {
				Object idObj1 = idSelectedObj;
				Object idObj = null;
				if (idObj1 instanceof java.lang.String || idObj1 instanceof UUIDHist) {
					idObj = "xxx";
				}
				if (idObj1 instanceof java.lang.Integer) {
					idObj = -1;
				}
				SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mdependent.id", null);
				SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mdependent.id", idObj);
				EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
						"net.pelnono.sample.pos.entities.Mdependent.id", "net.pelnono.sample.pos.tables.Mdependent");
				evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
				log.debug("sendDeselectEvent {}", evnt);
				eventDispatcher.sendEvent(evnt);

				for (String alias : datamartInstance.getPrimaryList().keySet()) {
					List<Object> pLKs1 = datamartInstance.getPrimaryListKeys(alias);
					if (!"__Mdependent__ID__".equals(alias)) {
						if (!(pLKs1.isEmpty())) {
							DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
							String attribute = pL4alias.getEntityName() + "." + pL4alias.getAttributeName();
							evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
									"net.pelnono.sample.pos.tables.Mdependent");
							idObj1 = pLKs1.get(0);
							idObj = null;
							if (idObj1 instanceof java.lang.String || idObj1 instanceof UUIDHist) {
								idObj = "xxx";
							}
							if (idObj1 instanceof java.lang.Integer) {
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
				return;
			}
		}
	}
	
	/**
	 * apply user properties of table.
	 * @param table
	 */
	public void tableSettingsByUserProperties(CellSetFilterTable table) {
		// Reads the stored position-to-column map saved by the reorder listener; this.getClass()
		// here is MdependentTable itself, so the key matches.
		Map<Object, Integer> visibleColumnsMap = user.getColumnUtil().getVisibleColumns(this.getClass().getCanonicalName() + ".columns");
		if (visibleColumnsMap != null) {
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;
			Set<Object> keySet = visibleColumnsMap.keySet();
			// test if visible columns from user are complete when fetching them
			// back from ui
			if (keySet.size() == table.getVisibleColumns().length) {
		
				// perform test
				resetStoredPositions = false;
				for (Object visibleColumnKey : keySet) {
					Integer colHash = visibleColumnsMap.get(visibleColumnKey);
					// The order counts as changed when any position maps to a different column id;
					// for example, {0=0, 1=2, 2=1} differs at position 1, but {0=0, 1=1, 2=2} does
					// not.
					if (!((Integer) visibleColumnKey).equals(colHash)) {
						modifiedVisibleColumns = true;
						break;
					}
				}
				// try to restore it anyway
				if (modifiedVisibleColumns) {
					try {
						// Applies the stored ids in the map's value order; if the table rejects
						// them, the stored order is reset.
						Object[] visibleColumns = visibleColumnsMap.values().toArray();
						table.setVisibleColumns(visibleColumns);
					} catch (IllegalArgumentException e) {
						log.error("tableSettingsByUserProperties: exception ignored", e);
						resetStoredPositions = true;
					}
				}
			}
			// reset stored positions if nessesary
			// do not use else - the previous if may indicate resetStoredPositions == true if modifiedVisibleColumnsOrder fails
			if (resetStoredPositions) {
				log.debug("resetStoredPositions for table {})", this.getClass().getCanonicalName());
				Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
				Object[] visibleColumns = table.getVisibleColumns();
				for (int i = 0; i < visibleColumns.length; i++) {
					visibleColumnsPositions.put(i, (Integer) i);
				}
				user.addToProperties(this.getClass().getCanonicalName() + ".columns", visibleColumnsPositions);
			}
		}
		for (Object visibleId : table.getVisibleColumns()) {
			String widthStr = user.getColumnUtil().getColumnWidth(this.getClass().getCanonicalName() + "." + visibleId.toString() + ".width");
			if (widthStr != null) {
				try {
					// An unparsable width throws NumberFormatException, which is an
					// IllegalArgumentException, so it is logged and the column keeps its width.
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch (IllegalArgumentException e) {
					log.debug("widthStr: {}", widthStr);
					log.error("tableSettingsByUserProperties: exception ignored", e);
				}
			}
		}
		String[] headers = table.getColumnHeaders();
		for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
			String collapsedColumn = user.getColumnUtil().getColumnCollapsed(this.getClass().getCanonicalName() + "." + propertyId + ".collapsed");
			try {
				// A column is collapsed when a collapse property was ever stored for it, or when
				// its header contains __ID__; property ids are used as integer indexes into the
				// header array.
				if ((collapsedColumn != null)
						|| ((((Integer) propertyId) >= 0) && (((Integer) propertyId) < headers.length) && (headers[(Integer)propertyId].contains("__ID__")))) {
					table.setColumnCollapsed(propertyId, true);
				}
			} catch (IllegalArgumentException e) {
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'", collapsedColumn, e);
			}
		}
	}

	public void dataRefresh(EventDispatcherEvent event) {
		// While this view holds its own selection, refresh events from another perspective are
		// ignored; events without a perspective still pass.
		if(isSelected && event!=null && event.getPerspective()!=null) {
			if(!event.getPerspective().equals(getPerspective())) {
				log.debug("ignore refresh from different perspective due to selection");
				return;
			}
		}
		try {
			// try to find out if called from different UI
			if(UI.getCurrent() == null) {
				for(CellSetFilterTable table:tables) {
					UI.setCurrent((table).getUI());
					break;
				}
			}
			// First tries to update the existing container in place with a new limited fetch; if
			// there is no container or the update fails, the whole view is rendered again.
			if (dataSourceContainer == null || !dataSourceContainer.updateContainer(getCellSet(true))) {
				log.debug("cannot update container - full refresh");
				renderData();
			}
			// Re-applies the stored selection to every table after the data changed.
			for (CellSetFilterTable table : tables) {
				manageSelection(table);
			}
			return;
		} catch (Exception e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String exceptionDetails = sw.toString();
			log.error("table data refresh:{}", exceptionDetails);
		}
	}
	
	/**
	 * If manual mode is enabled and BY_ID is set, all non optional fiters need to be set by user prior to rendering
	 * @return
	 */
	public boolean renderAllowed() {
		if (getSelectById()) {
			// Id filters count only when their SQL is not empty; every other filter counts and
			// must be optional or have selected data. Rendering is allowed only if none failed and
			// at least one counted. For example, a lone BY_ID filter with empty SQL gives 0 and
			// false, while the same filter with SQL 42 gives 1 and true.
			boolean allOptionalOrSet = true;
			int cnt=0;
			for (DatamartFilter filter : datamartInstance.getFilters()) {
				if (filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
				if ((filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID)
						&& !filter.getSql().isEmpty()
						) {
					cnt++;
				}
				} else {
				cnt++;
				if (!filter.isOptional() && filter.getSelectedData().isEmpty()) {
					allOptionalOrSet = false;
				}
				}
			}
			if (allOptionalOrSet && cnt > 0) {
				return true;
			}
			return false;
		}		
		return true;
	}

	@Override
	public void localeChanged(Locale locale) {

		// Locale changes before createView has run are ignored, because the fields below are still
		// null.
		if (!initDone) {
			return;
		}
		tableFilterDecorator.setLocale(locale);

		for (CellSetFilterTable table : tables) {
			table.setLocale(locale);
			// optionally set description
			table.setDescription(dslMetadataService.translate(locale.toLanguageTag(), "dependents"));
		}

		// Each column lookup gets the new locale, so cells formatted later use it.
		for (String key : attributeLookupMap.keySet()) {
			attributeLookupMap.get(key).setLocale(locale);
		}
		if (dataSourceContainer != null) {
			dataSourceContainer.setLocale(locale);
		}

		layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "Mdependent"));

	}
	
	@Override
	public void receiveEvent(final EventDispatcherEvent event) {
		// Events are handled one at a time, even when several threads deliver them.
		synchronized (eventSynchronizer) {
			String topic  = event.getTopic();

			switch (event.getCommand()) {

				case SELECT :
					MPerspective perspective = eclipseContext.get(MPerspective.class);
					if (perspective != null) {

						 // The active part's transient accepted_senders list, if present, limits
						 // which senders this view reacts to; without it, any sender is accepted.
						 MPart part = eclipseContext.getActive(MPart.class);
				         ArrayList<String> allowedSenderParts = (ArrayList<String>) part.getTransientData().get("accepted_senders");
						// The checks run left to right, so filterGenerator.selectItem is called
						// only for events from the same perspective (or none), from an accepted
						// sender other than this table. Re-rendering also needs selectItem to
						// return true and the topic to be one of the three id topics.
						if((event.getPerspective()==null || (perspective!=null && event.getPerspective().equals(perspective)))
								&& ((allowedSenderParts != null && allowedSenderParts.contains(event.getSender())) || allowedSenderParts == null)
							&&	!event.getSender().equals("net.pelnono.sample.pos.tables.Mdependent")
							&& filterGenerator.selectItem(event, getSelectById())) {
								Boolean isTrue = false; 
								isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.Mbundle.id");
								isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.Mdependent.id");
								isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.Mproduct.id");
								if(isTrue) {
									log.debug("case SELECT - sender:{}", event.getSender());
									renderData();
								}
						}
					}
					break;
				case SAVE:
				case DELETE:
					// Save and delete events from other senders for the three entities clear the
					// datamart cache, but refresh only when the datamart contains the affected id.
					if (!event.getSender().equals("net.pelnono.sample.pos.tables.Mdependent") && (topic.equals("net.pelnono.sample.pos.entities.Mbundle") ||topic.equals("net.pelnono.sample.pos.entities.Mdependent") ||topic.equals("net.pelnono.sample.pos.entities.Mproduct"))) {
						datamartInstance.clearCache();
						if(datamartInstance.contains(event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID))) {
							dataRefresh(event);
						}
					}
					break;
				case REFRESH:
					// Refresh is limited to events handled in the UI that created the tables.
					if (!event.getSender().equals("net.pelnono.sample.pos.tables.Mdependent") && UI.getCurrent()==parentUi && (topic.equals("net.pelnono.sample.pos.entities.Mbundle") ||topic.equals("net.pelnono.sample.pos.entities.Mdependent") ||topic.equals("net.pelnono.sample.pos.entities.Mproduct"))) {
						datamartInstance.clearCache();
						dataRefresh(event);
					}
					break;
				case FINISHED:
						// Appending # to both sides makes the topic match only a whole trailing
						// name part; topic Mproduct becomes .Mproduct#, which ends the third
						// string, but roduct does not match.
						if ("net.pelnono.sample.pos.entities.Mbundle#".endsWith("." + event.getTopic() + "#")
							|| "net.pelnono.sample.pos.entities.Mdependent#".endsWith("." + event.getTopic() + "#")
							|| "net.pelnono.sample.pos.entities.Mproduct#".endsWith("." + event.getTopic() + "#")) {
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
			// Publishes the changed filter's selection under the filter name, then refreshes this
			// view directly; receiveEvent skips SELECT events sent by this table, so the view does
			// not handle its own broadcast twice.
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective, EventDispatcherEvent.EventDispatcherCommand.SELECT, changedFilter.getName(), "net.pelnono.sample.pos.tables.Mdependent");
			evnt.addData(changedFilter.getSelectedData());
			log.debug("sendEvent for filterchange {}", evnt);
			this.eventDispatcher.sendEvent(evnt);
			dataRefresh(evnt);
		}
	}

	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

	private ByteArrayInputStream is = null;

}
