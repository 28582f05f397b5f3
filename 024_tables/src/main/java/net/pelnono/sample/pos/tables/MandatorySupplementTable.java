/*
 * Shows the results of the MandatorySupplement datamart as filterable Vaadin tables inside an
 * Eclipse e4 view, nesting them in tab sheets when the cell set has more than two axes. createView
 * builds the layout, datamart and filter generator, and activate registers the view with the user,
 * event dispatcher and filter generator. createComponents fetches a limited cell set and builds
 * the tab sheet or table tree; if the datamart has more rows, a background thread fills the tables
 * again from a full fetch. Row selection is written to the perspective's SelectionStore and
 * broadcast as SELECT events, while incoming events and filter or locale changes trigger
 * re-rendering, refreshes or relabelling. The shared state is the per-axis coordinateSystem, the
 * table list, the latest data container and the limitedFetches counter, and column order, width
 * and collapse state are kept in user properties keyed by the class's canonical name.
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

import net.pelnono.sample.pos.datamarts.MandatorySupplementDatamart;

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
 * Serves as locale listener (localeChanged), synchronizing event receiver (receiveEvent), filter
 * change listener (filterChanged) and IE4Table, under which createView publishes it in the
 * context; setEnableManualInput and setInput are empty here.
 */
public class MandatorySupplementTable
		extends AbstractHybridVaaclipseView
		implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver,
		IE4Table, IDatamartFilterGenerator.FilterChangeListener {

	private static Logger log = LoggerFactory
			.getLogger("tables." + MandatorySupplementTable.class.getName());
	/**
	 * Set only at the end of createView; localeChanged returns early until then because the
	 * decorator, tables, lookup map and layout manager it touches do not exist yet.
	 */
	private boolean initDone = false;
	/**
	 * True after a row with a known id was selected and false after a deselect; while true,
	 * dataRefresh ignores events from another perspective so the chosen row is not reloaded away.
	 */
	private boolean isSelected = false;
	private VerticalLayout parent;
	/**
	 * The UI that was current when the latest table was created; REFRESH events are dropped
	 * whenever UI.getCurrent() is a different one.
	 */
	private UI parentUi;
	@Inject
	private IEclipseContext eclipseContext;

	@Inject
	private IUser user;

	@Inject
	private IEventDispatcher eventDispatcher;

	/**
	 * One index per cell-set axis, zeroed by createComponents; createTabSheet writes each tab's
	 * position on the tab axes, the tab-change listener replaces it with the stored coordinates of
	 * the shown tab, and every CellSetIndexedContainer is built with this list.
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
	 * Lock held for the whole of receiveEvent so that events arriving on different threads are
	 * handled one at a time.
	 */
	private Object eventSynchronizer = new Object();

	private MandatorySupplementDatamart datamartInstance;
	private IDatamartFilterGenerator filterGenerator;
	/**
	 * Copied from the datamart after every getCellSet; createComponents reads it right after the
	 * limited fetch to decide whether a full background fetch is needed.
	 */
	private boolean moreToLoad = false;
	/**
	 * The top-level tab sheet or table layout in the data area, removed before a new one is added.
	 */
	private Component dataComponent;

	private boolean mustRefresh = false;

	/**
	 * Maps a column key to the PropertyLookup that formats it; initTableData refills the three ID
	 * entries and localeChanged passes a new locale to all of them.
	 */
	private HashMap<String, PropertyLookup> attributeLookupMap;
	/**
	 * For each tab sheet built by createTabSheet, one coordinate snapshot per tab in tab order, so
	 * a tab's position is the index of its snapshot.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
	/**
	 * Container of the most recently initialized table; dataRefresh first tries to update it in
	 * place before rendering everything again.
	 */
	private CellSetIndexedContainer dataSourceContainer;
	private OperativeDtoContainer operativeDtoContainer;

	/**
	 * Every table built since the last createComponents; the background fill, dataRefresh,
	 * setFocus and localeChanged all walk this list.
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
	public MandatorySupplementTable(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}

	public ArrayList<Integer> getCoordinateSystem() {
		return this.coordinateSystem;
	}

	/**
	 * Synchronized because the UI thread and the background fetch thread both call it and share
	 * datamartInstance, moreToLoad and operativeDtoContainer. Only limited fetches bump
	 * limitedFetches, so the full fetch never invalidates its own result: if createComponents
	 * raises it to 3 the background thread remembers 3, and a dataRefresh that fetches again first
	 * raises it to 4, so the full result is dropped.
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		if (limited) {
			limitedFetches++;
		}
		// Cleared first so that a null cell set leaves no container from the previous fetch.
		operativeDtoContainer = null;
		DerivedCellSet cellSet = datamartInstance.getResults(limited, getTaskOperativeDtoClass(), getTaskInitialOperativeDtos());
		moreToLoad = datamartInstance.isMoreToLoad();
		if (cellSet != null) {
			this.operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		return cellSet;
	}

	@Focus
	public void setFocus() {
		if(tables!=null && !tables.isEmpty()) 		
			tables.get(0).focus();
	}

	@PostConstruct
	public void activate() {
		super.initView();
		// add listener for locale change
		user.addUserLocaleListener(this);

		// register event receiver
		eventDispatcher.addEventReceiver(this);
		// register filter receiver
		filterGenerator.addFilterChangeListener(this);
	}

	@PreDestroy
	public void deactivate() {
		// remove locale listener
		user.removeUserLocaleListener(this);

		// remove event listener
		eventDispatcher.removeEventReceiver(this);
		// remove filter listener
		filterGenerator.removeFilterChangeListener(this);
		super.destroyView();
	}

	/**
	 * creates static view components.
	 * 
	 * @param parent
	 */
	public void createView(VerticalLayout parent) {
		getContext().set(IE4Table.class, this);

		tables = new ArrayList<>();
		
		tableFilterDecorator = new TableFilterDecorator(dslMetadataService, user.getLocale());

		// pass the timeout to the text change listener used for tableFilter
		tableFilterDecorator.setTextChangeTimeout(500);

		// apply osbp theme(s) to parent instance
		parent.setPrimaryStyleName("osbp");
		// set component id
		parent.setId("parent");
		parent.setSizeFull();
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
		this.parent = parent;
		datamartInstance = new MandatorySupplementDatamart();
		datamartInstance.setUser(user);
		// Whether filter captions are shown comes from the Userinterface configuration under this
		// table's key and defaults to false when unset.
		Boolean showCaption = ConfigurationServiceBinder.getConfigurationBoolean("Userinterface",
				"Table net.pelnono.sample.pos.tables.MandatorySupplement showCaption", false);
		filterGenerator = new DatamartFilterGenerator(this.datamartInstance, getContext(), showCaption, 10);
		filterGenerator.createUIFilters(layoutManager);

		// initialize all members
		coordinateSystem = new ArrayList<>();
		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();

		this.initDone = true;
	}

	public void createComponents() {

		// Runs in two phases: first it turns selections stored in the perspective into SQL for id
		// filters, then, if anything may be shown, it fetches a limited cell set and rebuilds the
		// data area from it.
		boolean render = false;
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		// getSelectById always returns false here, so the last-index clause never applies and only
		// filters flagged selectbyid of type BY_ID or BY_HISTUUID are filled.
		int lastindex = filters.size() - 1;
		for (DatamartFilter filter : datamartInstance.getFilters()) {
			if ((filter.isSelectbyid() || (getSelectById() && filters.lastIndexOf(filter) != lastindex))
					&& (filter.getType() == DatamartFilter.FilterType.BY_ID
							|| filter.getType() == DatamartFilter.FilterType.BY_HISTUUID)) {
				for (DatamartPrimary primary : datamartInstance.getPrimaryList().values()) {
					// A primary matches when its full entity name ends with a dot plus the
					// filter's entity name; the SQL is emptied, then set from the selection stored
					// under entity.attribute, e.g. Integer 42 gives 42, String abc gives 'abc', a
					// UUIDHist gives its quoted id and any other type leaves it empty. Any stored
					// selection, even of another type, sets render.
					if (primary.getEntityName().endsWith("." + filter.getEntityName())) {
						filter.setSql("");
						String key = primary.getEntityName() + "." + primary.getAttributeName();
						Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), key);
						if (idSelectedObj != null) {
							if (idSelectedObj instanceof Integer)
								filter.setSql(((Integer) idSelectedObj).toString());
							else if (idSelectedObj instanceof String)
								filter.setSql("'" + (String) idSelectedObj + "'");
							else if (idSelectedObj instanceof UUIDHist)
								filter.setSql("'" + ((UUIDHist) idSelectedObj).id + "'");
							else
								filter.setSql("");
							render = true;
						}
					}
				}
			}
		}

		// With getSelectById false renderAllowed returns true, so this branch runs on every call.
		if (render || renderAllowed()) {
			DerivedCellSet cellSet = getCellSet(true);
			// A null cell set shows the message translated from the securityMessage key in the
			// data area and returns, leaving the previous tables, coordinates and table list
			// untouched.
			if (cellSet == null) {
				promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"),
						layoutManager.getDataArea());
				return;
			}
			// Old components, coordinates and tables are dropped before the new ones are built, so
			// later refreshes and the background fill only reach the new tables.
			layoutManager.getDataArea().removeAllComponents();
			getCoordinateSystem().clear();

			tables.clear();

			if (cellSet != null) {
				// When the datamart has more rows than the limited fetch returned, a thread
				// fetches the full cell set and hands it to the captured UI through access, which
				// runs the update under that UI's session lock; otherwise the filter listener is
				// added at once.
				if (this.moreToLoad) {
					final UI fetchUi = UI.getCurrent();
					final int fetchNo = limitedFetches;
					final Runnable backgroundFetch = new Runnable() {
						public void run() {
							DerivedCellSet cellSetAll = getCellSet(false);
							fetchUi.access(new Runnable() {
								@Override
								public void run() {
									// A limited fetch since this one started means newer data is
									// already shown, so the full result is discarded.
									if (fetchNo != limitedFetches) {
										return;
									}
									for (CellSetFilterTable table : tables) {
										initTableData(table, cellSetAll);
										manageSelection(table);
										// The filter listener is added only once the full data is
										// in the tables, and this happens once per table.
										filterGenerator.addFilterChangeListener(MandatorySupplementTable.this);
									}
								}
							});
						}
					};
					new Thread(backgroundFetch).start();
					// Cleared here; the background getCellSet sets it again from the datamart when
					// it finishes.
					this.moreToLoad = false;
				} else {
					filterGenerator.addFilterChangeListener(this);
				}
				// One zero per axis, e.g. three axes give [0, 0, 0], so createTabSheet can set any
				// axis index.
				for (int axis = 0; axis < (cellSet.getAxes().size()); axis++) {
					getCoordinateSystem().add(0);
				}
				if (this.dataComponent != null) {
					layoutManager.getDataArea().removeComponent(dataComponent);
					dataComponent = null;
				}
				// A table needs a column and a row axis, so with fewer than two axes the data area
				// stays empty.
				if (cellSet.getAxes().size() < 2) {
					log.error("at least 2 axes from referenced datamart MandatorySupplement are needed to render MandatorySupplement");
					return;
				}
				// With two axes this yields a single table layout; with three, a tab sheet with
				// one table per position on axis 2.
				this.dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
				if (dataComponent != null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					layoutManager.getDataArea().addComponent(dataComponent);
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1.0f);
				}
			} else {
				log.error("referenced datamart MandatorySupplement generates no results");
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
	 * Always false here; createComponents, renderAllowed and receiveEvent pass or test it.
	 */
	private boolean getSelectById() {
		return false;
	}

	public ISession getSession() {
		ISession session = eclipseContext.get(ISession.class);
		return session;
	}

	/**
	 * Recursively spreads the axes above 1 over nested tab sheets and puts a table over axes 0 and
	 * 1 at each leaf. axisNo is the number of axes still to place: for 4 axes it makes tabs over
	 * axis 3, each holding a tab sheet over axis 2 whose tabs each hold a table. Callers must pass
	 * at least 2, which createComponents checks before calling.
	 */
	public Component createTabSheet(final DerivedCellSet cellSet, Integer axisNo) {

		Component component = null;
		if (axisNo != 2) {
			final Integer axis = axisNo - 1;
			// 1. TabSheet
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {

				// Only tab sheets registered in tabSheets are handled; the coordinate system is
				// replaced by the snapshot of the innermost selected tab so containers read the
				// slice that tab shows.
				public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
					if (tabSheets.containsKey(event.getTabSheet())) {
						getCoordinateSystem().clear();
						getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
					}
				}

				// Descends through nested tab sheets until the selected tab is not a TabSheet,
				// then uses that tab's position to pick its snapshot from tabSheets.
				private Collection<? extends Integer> getCoordinates(TabSheet tabsheet) {
					// watch out for EMPTY tabsheet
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
			for (DerivedPosition column : tabAxis.getPositions()) {
				String title = null;
				// Several members on one position are joined after translation, e.g. captions A
				// and B give the title A / B.
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title += " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
				}

				// 2. Component
				this.getCoordinateSystem().set(axis, tabNo);
				this.tabSheets.get(tabsheet).add(new ArrayList<Integer>(this.getCoordinateSystem()));
				// Recurses with axis, which is axisNo - 1, so each level handles the next lower
				// axis.
				component = createTabSheet(cellSet, axis);
				if (component != null) {
					component.setCaption(title);
					tabsheet.addComponent(component);
					if (component instanceof CellSetFilterTable) {
						tabsheet.addComponent((CellSetFilterTable) component);
					}
				}
				tabNo = tabNo + 1;
			}
			return tabsheet;
		}
		return createTable(cellSet);
	}

	/**
	 * Builds one filter table inside a vertical layout, registers it in tables, fills it via
	 * initTableData and attaches listeners that broadcast row selection and save column collapse,
	 * order and width to user properties; the returned layout is what createTabSheet places in a
	 * tab.
	 */
	public Component createTable(final DerivedCellSet cellSet) {
		final CellSetFilterTable table = new CellSetFilterTable();
		// Remembered so receiveEvent can drop REFRESH events from another UI.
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

		// handle row selection
		table.addValueChangeListener(new Property.ValueChangeListener() {
			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				log.debug("valueChange {}", event);
				EventDispatcherEvent evnt;
				Object msg = null;
				Object id = null;
				String target = null;
				Object value = table.getValue();
				// The selected row is the Integer item id, or the only element of a one-item
				// collection; anything else leaves -1, which takes the deselect path.
				int selection = -1;
				if (value instanceof Integer) {
					selection = (int) value;
				} else {
					if (value instanceof Collection) {
						if (((Collection<?>) value).size() == 1) {
							value = ((Collection<?>) value).iterator().next();
							if (value instanceof Integer) {
								selection = (int) value;
							}
						}
					}
				}
				// Row item ids index this key list directly, so row 2 selects
				// primaryListKeys.get(2).
				List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__MandatorySupplement__ID__");
				if (selection != -1 && !primaryListKeys.isEmpty()) {
					MPart part = getPart();
					Object idObj = primaryListKeys.get(selection);
					// Any stored id is removed before the new one is put, then a SELECT event
					// carrying the id is sent; every other primary alias with keys gets the same
					// treatment using the same row index.
					SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.MandatorySupplement.id", null);
					SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.MandatorySupplement.id", idObj);

					isSelected = true;
					evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
							"net.pelnono.sample.pos.entities.MandatorySupplement.id", "net.pelnono.sample.pos.tables.MandatorySupplement");
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
					log.debug("sendEvent from Valuechange {}", evnt);
					eventDispatcher.sendEvent(evnt);

					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						if ("__MandatorySupplement__ID__".equals(alias))
							continue;
						if (datamartInstance.getPrimaryListKeys(alias).isEmpty())
							continue;
						String attribute = datamartInstance.getPrimaryList()
								.get(alias).getEntityName() + "."
								+ datamartInstance.getPrimaryList()
										.get(alias).getAttributeName();
						evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.pos.tables.MandatorySupplement");
						idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
						SelectionStore.removeSelectionFromPerspectiveContext(part, attribute, null);
						SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
						log.debug("sendEvent from Valuechange {}", evnt);
						eventDispatcher.sendEvent(evnt);
					}
				} else {
					// A deselect is published only when the datamart has no keys or a selection is
					// currently stored, so repeated deselects with nothing stored send no events.
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(),
							"net.pelnono.sample.pos.entities.MandatorySupplement.id");
					if (primaryListKeys.isEmpty() || idSelectedObj != null) {
						MPart part = getPart();
						// The cleared value keeps the type of what was stored: String or UUIDHist
						// become xxx, Integer becomes -1 and anything else becomes null.
						Object idValue = idSelectedObj;
						Object idObj = null;
						if ((idValue instanceof String) || (idValue instanceof UUIDHist)) {
							idObj = "xxx";
						}
						if (idValue instanceof Integer) {
							idObj = -1;
						}
						SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.MandatorySupplement.id", null);
						SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.MandatorySupplement.id", idObj);
						
						isSelected = false;
						evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.pos.entities.MandatorySupplement.id", "net.pelnono.sample.pos.tables.MandatorySupplement");
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);
	
						for (String alias : datamartInstance.getPrimaryList().keySet()) {
							if ("__MandatorySupplement__ID__".equals(alias))
								continue;
							if (datamartInstance.getPrimaryListKeys(alias).isEmpty())
								continue;
							String attribute = datamartInstance.getPrimaryList()
									.get(alias).getEntityName() + "."
									+ datamartInstance.getPrimaryList()
											.get(alias).getAttributeName();
							evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.pos.tables.MandatorySupplement");
							// For the other aliases the type is taken from their first key instead
							// of from a stored selection.
							idValue = datamartInstance.getPrimaryListKeys(alias).get(0);
							idObj = null;
							if ((idValue instanceof String) || (idValue instanceof UUIDHist)) {
								idObj = "xxx";
							}
							if (idValue instanceof Integer) {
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
				// Called after every value change, whether a row was selected, deselected or
				// nothing was sent.
				SelectionStore.dumpSelectionOfPerspective(getPart());

			}
		});

		table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {

			@Override
			public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent event) {
				// Inspect event
				Object columnId = event.getPropertyId();
				Object source = event.getSource();
				// The key starts with the enclosing class's canonical name, the same prefix
				// tableSettingsByUserProperties reads, so a collapse stored here is restored on
				// the next build; expanding removes the key.
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString() + ".collapsed";
				if (source instanceof CustomTable) {
					boolean columnCollapsed = ((CustomTable) source).isColumnCollapsed(columnId);
					if (columnCollapsed) {
						MandatorySupplementTable.this.user.addToProperties(propertyKey, "true");
					} else {
						MandatorySupplementTable.this.user.removeFromProperties(propertyKey);
					}
				}
			}

		});

		table.addColumnReorderListener(new CustomTable.ColumnReorderListener() {

			@Override
			public void columnReorder(CustomTable.ColumnReorderEvent event) {
				Object source = event.getSource();
				// Stores a map from position to column id under the .columns key, e.g. visible
				// columns [2, 0, 1] after a drag give {0=2, 1=0, 2=1}; column ids are cast to
				// Integer, so this expects integer column ids.
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + ".columns";
				if (source instanceof CellSetFilterTable) {
					Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
					Object[] visibleColumns = ((CellSetFilterTable) source).getVisibleColumns();
					for (int i = 0; i < visibleColumns.length; i++) {
						Object visibleColumnKey = visibleColumns[i];
						visibleColumnsPositions.put(i, (Integer) visibleColumnKey);
					}
					if (visibleColumns != null) {
						log.debug("storePositions for table {}: {}", this.getClass().getCanonicalName(), visibleColumnsPositions);
						MandatorySupplementTable.this.user.addToProperties(propertyKey, visibleColumnsPositions);
					}
				}
			}

		});

		table.addColumnResizeListener(new CustomTable.ColumnResizeListener() {
			@Override
			public void columnResize(CustomTable.ColumnResizeEvent event) {
				int width = event.getCurrentWidth();
				Object columnId = event.getPropertyId();
				// The width is saved as a string under a per-column .width key and parsed back in
				// tableSettingsByUserProperties.
				MandatorySupplementTable.this.user.addToProperties(this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString() + ".width", String.valueOf(width));
			}
		});
		// finally, set the immediate flag to trigger the listeners
		table.setImmediate(true);
		return tableLayout;
	}

	/**
	 * Registers collapsed lookups for the three ID columns, builds a new container over the cell
	 * set sliced by the current coordinate system, binds it to the table and applies the user's
	 * saved column settings. Each call replaces dataSourceContainer, so with several tables only
	 * the last one initialized is kept; createTable calls this with the limited cell set and the
	 * background fill with the full one.
	 */
	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {
		attributeLookupMap.put("__MANDATORYSUPPLEMENT__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__MNDTORYSUPPLEMENTGROUP__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__POSITIONSUPPLEMENTTYPE__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));

		log.debug("initTableData");
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap, cellSet, coordinateSystem, false);
		table.setContainerDataSource(dataSourceContainer);

		dataSourceContainer.addExtras(table);

		tableSettingsByUserProperties(table);

	}

	/**
	 * Brings the table in line with the selection stored in the perspective: a stored id found
	 * among the primary keys is selected, while a missing store or missing keys publish a deselect
	 * as the row listener does.
	 */
	public void manageSelection(CellSetFilterTable table) {
		EventDispatcherEvent evnt;
		List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__MandatorySupplement__ID__");
		MPart part = getPart();
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.MandatorySupplement.id");
		// Both a stored id and at least one key are needed to restore a selection; otherwise the
		// else branch decides whether a deselect is due.
		if (idSelectedObj != null && !primaryListKeys.isEmpty()) {
			int index = primaryListKeys.indexOf(idSelectedObj);
			if (index >= 0) {
				if (table.getItemIds().size() > 0) {
					if(table.containsId(index)){
						table.setValue(index);
						// Scrolls so the row sits about mid-page: index 40 with page length 15
						// starts the page at 33, while index 5 gives -2 and leaves the scroll
						// position alone.
						int pl = table.getPageLength();
						int newIndex = index - pl / 2;
						if (newIndex > 0) {
							table.setCurrentPageFirstItemIndex(newIndex);
						}
					}
					// Runs whenever the table has items, even when the stored id's row is not
					// among them.
					table.sanitizeSelection();
				}
			}
		} else {
			// Same rule and type mapping as the deselect path of the row listener, including
			// events for every other primary alias with keys.
			if (primaryListKeys.isEmpty() || idSelectedObj != null) {
				Object idValue = idSelectedObj;
				Object idObj = null;
				if ((idValue instanceof String) || (idValue instanceof UUIDHist)) {
					idObj = "xxx";
				}
				if (idValue instanceof Integer) {
					idObj = -1;
				}
				SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.MandatorySupplement.id", null);
				SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.MandatorySupplement.id", idObj);
				evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.pos.entities.MandatorySupplement.id", "net.pelnono.sample.pos.tables.MandatorySupplement");
				evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
				log.debug("sendDeselectEvent {}", evnt);
				eventDispatcher.sendEvent(evnt);

				for (String alias : datamartInstance.getPrimaryList().keySet()) {
					List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
					if ("__MandatorySupplement__ID__".equals(alias))
						continue;
					if (pLKs.isEmpty())
						continue;
					DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
					String attribute = pL4alias.getEntityName() + "."
							+ pL4alias.getAttributeName();
					evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.pos.tables.MandatorySupplement");
					idValue = pLKs.get(0);
					idObj = null;
					if ((idValue instanceof String) || (idValue instanceof UUIDHist)) {
						idObj = "xxx";
					}
					if (idValue instanceof Integer) {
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

	public void tableSettingsByUserProperties(CellSetFilterTable table) {

		Map<Object, Integer> visibleColumnsMap = user.getColumnUtil().getVisibleColumns(
				this.getClass().getCanonicalName() + ".columns");
		if (visibleColumnsMap != null) { // stored user settings
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;
			Set<Object> keySet = visibleColumnsMap.keySet();
			if (keySet.size() == table.getVisibleColumns().length) {
				resetStoredPositions = false;
				for (Object visibleColumnKey : keySet) {
					Integer colHash = visibleColumnsMap.get(visibleColumnKey);
					if (!((Integer) visibleColumnKey).equals(colHash)) {
						modifiedVisibleColumns = true;
						break;
					}
				}
				if (modifiedVisibleColumns) {
					try {
						// The stored column ids are applied in the map's value order;
						// setVisibleColumns rejecting them falls back to resetting the stored
						// positions.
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
				this.user.addToProperties(this.getClass().getCanonicalName() + ".columns", visibleColumnsPositions);
			}
		}

		for (Object visibleId : table.getVisibleColumns()) {
			String widthStr = user.getColumnUtil().getColumnWidth(this.getClass().getCanonicalName() + "." + visibleId.toString() + ".width");
			if (widthStr != null) {
				try {
					// A non-numeric width throws NumberFormatException, a subclass of
					// IllegalArgumentException, so it is logged and the column keeps its width.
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
				// A column is collapsed if a collapse flag is stored for it or if its header at
				// the same index contains __ID__; the bounds check keeps the header lookup inside
				// the array, and a stored flag skips the casts entirely.
				if (collapsedColumn != null 
					|| (	(int)propertyId >= 0 
							&& (int)propertyId < headers.length
							&& headers[(int)propertyId].contains("__ID__"))) {
					table.setColumnCollapsed(propertyId, true);
				}
			} catch (IllegalArgumentException ex) {
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'", collapsedColumn, ex);
			}

		}

	}

	/**
	 * Updates the existing container in place with a limited fetch and renders everything again
	 * only if there is no container or the update fails, then restores the stored selection in
	 * every table. The limited fetch also makes any pending background fill stale. Exceptions are
	 * logged with their stack trace and not rethrown, so the calling event or filter handler
	 * continues.
	 */
	public void dataRefresh(EventDispatcherEvent event) {

		// ignore refresh from a different perspective while a selection exists
		if (isSelected && event != null && event.getPerspective() != null && !event.getPerspective().equals(getPerspective())) {
			log.debug("ignore refresh from different perspective due to selection");
			return;
		}

		try {
			// take the current UI from the first table if none is set
			if (UI.getCurrent() == null) {
				for (CellSetFilterTable table : tables) {
					UI.setCurrent(table.getUI());
					break;
				}
			}
			if (dataSourceContainer == null || !dataSourceContainer.updateContainer(getCellSet(true))) {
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
			log.error("table data refresh:{}", exceptionDetails);
		}
	}

	/**
	 * With getSelectById false this always returns true. Otherwise id filters count only when
	 * their SQL is set, every other filter counts, and a non-optional filter with no selection
	 * clears the flag; rendering needs the flag set and at least one counted filter, so a datamart
	 * with no filters returns false.
	 */
	public boolean renderAllowed() {
		if (!getSelectById()) {
			return true;
		} else {
			boolean allOptionalOrSet = true;
			int cnt = 0;
			for (DatamartFilter filter : datamartInstance.getFilters()) {
				if (filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
					if ((filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) && !filter.getSql().isEmpty()) {
						cnt++;
						allOptionalOrSet = true;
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
			} else {
				return false;
			}
		}
	}

	@Override
	public void localeChanged(Locale locale) {
		if (!initDone) {
			return;
		}
		tableFilterDecorator.setLocale(locale);
		for (CellSetFilterTable table : tables) {
			table.setLocale(locale);
			table.setDescription(dslMetadataService.translate(locale.toLanguageTag(), ""));
		}
		for (String key : attributeLookupMap.keySet()) {
			attributeLookupMap.get(key).setLocale(locale);
		}
		if (dataSourceContainer != null) {
			dataSourceContainer.setLocale(locale);
		}
		layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "MandatorySupplement"));
	}

	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		synchronized (eventSynchronizer) {
			String topic = event.getTopic();

			EventDispatcherEvent.EventDispatcherCommand command = event.getCommand();
			MPerspective perspective;
			switch (command) {
			case SELECT:
				// SELECT is ignored outside a perspective context, from another perspective, from
				// a sender the active part does not list in accepted_senders, and from this table;
				// it re-renders only when the filter generator applies the selection and the topic
				// is one of the three entity id topics.
				perspective = eclipseContext.get(MPerspective.class);
				if (perspective == null) {
					// ignore if not in perspective context
				} else {
					ArrayList<String> allowedSenderParts = (ArrayList<String>) eclipseContext.getActive(MPart.class).getTransientData().get("accepted_senders");

					if (event.getPerspective() != null && ((perspective == null) || !event.getPerspective().equals(perspective))) {
						return;
					}
					// With an accepted_senders list only listed senders pass; without a list every
					// sender passes.
					if (((allowedSenderParts == null) || !allowedSenderParts.contains(event.getSender()))	&& allowedSenderParts != null) {
						return;
					}
					// return if sender equals component name not for change
					// events (event owner will refresh)
					if (event.getSender().equals("net.pelnono.sample.pos.tables.MandatorySupplement")) {
						return;
					}
					if (filterGenerator.selectItem(event, getSelectById())) {
						Boolean isTrue = false;
						// check if the topic names one of the referenced entities
						isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.MandatorySupplement.id");
						isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.MandatorySupplementGroup.id");
						isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.PositionSupplementType.id");
						if (isTrue) {
							if (log.isDebugEnabled()) {
								log.debug("case SELECT - sender:{}", event.getSender());
							}
							renderData();
						}
					}
				}
				break;
			case FINISHED:
				// FINISHED topics are simple entity names: topic MandatorySupplement makes
				// .MandatorySupplement# and matches the first name, while topic Supplement makes
				// .Supplement#, which none of the names ends with because the dot must come right
				// before it.
				if (("net.pelnono.sample.pos.entities.MandatorySupplement#").endsWith("." + topic + "#") 
					|| ("net.pelnono.sample.pos.entities.MandatorySupplementGroup#").endsWith("." + topic + "#") 
					|| ("net.pelnono.sample.pos.entities.PositionSupplementType#").endsWith("." + topic + "#")) {
					dataRefresh(event);
				}
				break;

			case REFRESH:
				// ignore events from component
				if (event.getSender().equals("net.pelnono.sample.pos.tables.MandatorySupplement")) {
					return;
				}
				// check if this view is in the current active perspective
				if (UI.getCurrent() != parentUi) {
					return;
				}
				// clear cache if the refresh targets a source entity
				if (topic.equals("net.pelnono.sample.pos.entities.MandatorySupplement")
					|| topic.equals("net.pelnono.sample.pos.entities.MandatorySupplementGroup")
					|| topic.equals("net.pelnono.sample.pos.entities.PositionSupplementType")
					) {
					// The cache is cleared before the refresh so the fetch in dataRefresh reads
					// current data.
					datamartInstance.clearCache();
					dataRefresh(event);
				}
				break;
			case SAVE:
			case DELETE:
				// ignore own events as well
				if (event.getSender().equals("net.pelnono.sample.pos.tables.MandatorySupplement")) {
					return;
				}
				if (topic.equals("net.pelnono.sample.pos.entities.MandatorySupplement")
					|| topic.equals("net.pelnono.sample.pos.entities.MandatorySupplementGroup")
					|| topic.equals("net.pelnono.sample.pos.entities.PositionSupplementType")
					) {
					// The cache is always cleared for these topics, but a refresh runs only when
					// the datamart contains the event's ID.
					datamartInstance.clearCache();
					if (datamartInstance.contains(event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID))) {
						dataRefresh(event);
					}
				}
			default:
				break;
			}
		}
	}

	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		if (changedFilter != null) {
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective, EventDispatcherEvent.EventDispatcherCommand.SELECT, changedFilter.getName(), "net.pelnono.sample.pos.tables.MandatorySupplement");
			evnt.addData(changedFilter.getSelectedData());
			log.debug("sendEvent for filterchange {}", evnt);
			eventDispatcher.sendEvent(evnt);
			dataRefresh(evnt);
		}
	}

	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}


}
