/*
 * Shows the customer price datamart as Vaadin filter tables inside an Eclipse e4 part, and links
 * the selected row to the rest of the perspective. createView builds the layout, the datamart and
 * its filter UI. createComponents fetches a limited cell set, draws it as nested tab sheets over
 * the outer axes with one table per innermost tab, and may start a background thread for the full
 * result. Selection changes go into the perspective's SelectionStore and out as SELECT events.
 * Incoming REFRESH, SAVE, DELETE, SELECT and FINISHED events, filter changes and locale changes
 * update or rebuild the shown data.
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

import net.pelnono.sample.pos.datamarts.CustomerPriceDatamart;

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

@SuppressWarnings({ "serial", "restriction" })
public class McustomerPriceTable extends AbstractHybridVaaclipseView
		implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver,
		IE4Table, IDatamartFilterGenerator.FilterChangeListener {

	// The logger category is the class name with a "tables." prefix, so it can be tuned apart from
	// other loggers for this class.
	private static Logger log = LoggerFactory.getLogger("tables.".concat(McustomerPriceTable.class.getName()));

	// Set last in createView; localeChanged does nothing until then, because the decorator,
	// lookups and layout manager it touches do not exist yet.
	private boolean initDone = false; // prevents locale changes while not
										// finished createView

	private boolean isSelected = false; // remember selection for refresh event
										// processing
	private VerticalLayout parent;
	// The UI current when the last table was built; receiveEvent handles REFRESH only when it runs
	// with this same UI current.
	private UI parentUi;

	@Inject
	private IEclipseContext eclipseContext;
	@Inject
	private IUser user;
	@Inject
	private IEventDispatcher eventDispatcher;

	// One index per cell set axis, filled with zeros in createComponents and set per tab in
	// createTabSheet; CellSetIndexedContainer gets this same list, and tab changes overwrite its
	// contents.
	private ArrayList<Integer> coordinateSystem;

	private IViewLayoutManager layoutManager;

	@Inject
	private IDSLMetadataService dslMetadataService;

	@Inject
	private IBlobService blobService;

	private long lastRefresh = 0;

	private Object lastOwner;

	// Lock for receiveEvent, so events arriving from several threads are handled one at a time.
	private Object eventSynchronizer = new Object();

	private CustomerPriceDatamart datamartInstance;

	private IDatamartFilterGenerator filterGenerator;

	// Copied from the datamart after each fetch; when true after a limited fetch, createComponents
	// starts the full fetch in the background.
	private boolean moreToLoad = false;

	private Component dataComponent;

	private boolean mustRefresh = false;

	// Maps a column name to its display lookup; initTableData fills it and localeChanged pushes
	// new locales into each entry.
	private HashMap<String, PropertyLookup> attributeLookupMap;

	// For each tab sheet, one saved coordinate list per tab, in tab order, used to restore
	// coordinateSystem when a tab is selected.
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;

	// Container of the most recently initialised table; dataRefresh first tries to update it in
	// place.
	private CellSetIndexedContainer dataSourceContainer;

	// Reset before every fetch and set from the new cell set, so it is null after a fetch that
	// returned nothing.
	private OperativeDtoContainer operativeDtoContainer;

	// Every table made by createTable since the last createComponents; focus, locale, refresh and
	// the background fill act on all of them.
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
	public McustomerPriceTable(VerticalLayout parent, IEclipseContext context, MApplication application) {
		super(parent, context, application);
	}

	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	// Synchronized so the UI thread and the background fetch thread never run the datamart query
	// and reset operativeDtoContainer at the same time. Only limited fetches increase the counter;
	// a full fetch leaves it as it is, so a background fetch can tell whether a newer limited
	// fetch has happened since it started.
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		if (limited) {
			limitedFetches++;
		}
		operativeDtoContainer = null;
		DerivedCellSet cellSet = datamartInstance.getResults(limited, getTaskOperativeDtoClass(),
				getTaskInitialOperativeDtos());
		moreToLoad = datamartInstance.isMoreToLoad();
		if (cellSet != null) {
			operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		return cellSet;
	}

	// Puts focus on the first table; with no tables yet, nothing happens.
	@Focus
	public void setFocus() {
		if (tables != null && !tables.isEmpty()) {
			CellSetFilterTable table = tables.get(0);
			table.focus();
		}
	}

	// filterGenerator is assigned only in createView, so registering it here needs createView to
	// have run during initView.
	@PostConstruct
	public void activate() {
		super.initView();
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
		filterGenerator.addFilterChangeListener(this);
	}

	// Removes the same three listeners added in activate, then destroys the view.
	@PreDestroy
	public void deactivate() {
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		filterGenerator.removeFilterChangeListener(this);
		super.destroyView();
	}

	// Registers this view in its context as the IE4Table, then builds the parts later steps need:
	// table list, filter decorator, layout manager, datamart and filter generator.
	@Override
	public void createView(VerticalLayout parent) {
		getContext().set(IE4Table.class, this);

		tables = new ArrayList<CellSetFilterTable>();
		// One decorator shared by every table, so a locale change only has to update it once.
		tableFilterDecorator = new TableFilterDecorator(dslMetadataService, user.getLocale());
		tableFilterDecorator.setTextChangeTimeout(500);

		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();

		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);

		this.parent = parent;

		datamartInstance = new CustomerPriceDatamart();
		datamartInstance.setUser(user);

		// Whether the filter generator shows captions is read from the "Userinterface"
		// configuration, with false as the default.
		Boolean showCaption = ConfigurationServiceBinder.getConfigurationBoolean("Userinterface",
				"Table net.pelnono.sample.pos.tables.McustomerPrice showCaption", false);

		// The filter generator builds its filter widgets into the layout manager; filterChanged is
		// called back once it is registered as listener.
		filterGenerator = new DatamartFilterGenerator(datamartInstance, getContext(), showCaption, 10);
		filterGenerator.createUIFilters(layoutManager);

		coordinateSystem = new ArrayList<Integer>();
		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();

		// Set only after all fields above exist, which opens localeChanged.
		initDone = true;
	}

	// Applies any id selections from the perspective to the datamart filters, fetches a limited
	// result, and rebuilds the data area with tab sheets and tables.
	@Override
	public void createComponents() {
		boolean render = false;

		// special handling if at least one filter is set by uuid from another
		// UI table
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		// Index of the last filter; with getSelectById true, every filter except the last one
		// would count as select-by-id.
		int lastindex = filters.size() - 1;

		for (DatamartFilter filter : datamartInstance.getFilters()) {
			// Only BY_ID or BY_HISTUUID filters flagged select-by-id are tied to a selection from
			// another table here.
			if ((filter.isSelectbyid() || (getSelectById() && filters.lastIndexOf(filter) != lastindex))
					&& (filter.getType() == DatamartFilter.FilterType.BY_ID
							|| filter.getType() == DatamartFilter.FilterType.BY_HISTUUID)) {

				for (DatamartPrimary primary : datamartInstance.getPrimaryList().values()) {
					// Matches a primary whose entity name ends with a dot and the filter's entity
					// name, then clears the filter SQL so a stale id is not kept when no selection
					// exists.
					if (primary.getEntityName().endsWith("." + filter.getEntityName())) {
						filter.setSql("");

						// get selection of perspective context
						String key = primary.getEntityName() + "." + primary.getAttributeName();
						Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), key);
						if (idSelectedObj != null) {
							// Builds an SQL literal from the stored selection: an Integer 42 gives
							// 42, a String abc gives 'abc', and a UUIDHist gives its id in single
							// quotes; any other type leaves the SQL empty.
							if (idSelectedObj instanceof Integer) {
								filter.setSql(((Integer) idSelectedObj).toString());
							} else if (idSelectedObj instanceof String) {
								filter.setSql("'" + (String) idSelectedObj + "'");
							} else if (idSelectedObj instanceof UUIDHist) {
								filter.setSql("'" + ((UUIDHist) idSelectedObj).id + "'");
							} else {
								filter.setSql("");
							}
							render = true; // apply user changes and render data
						}
					}
				}
			}
		}

		// Data is drawn when an id selection was found or renderAllowed agrees; since
		// getSelectById returns false here, renderAllowed always agrees.
		if (render || renderAllowed()) {
			DerivedCellSet cellSet = getCellSet(true);

			// A null result is shown as the translated security message in the data area, and
			// nothing else is rebuilt.
			if (cellSet == null) {
				promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(),
						"securityMessage"), layoutManager.getDataArea());
				return;
			}

			// Old components, coordinates and tables are dropped before the new ones are built,
			// because createTable adds to tables and createTabSheet indexes into the coordinate
			// list.
			layoutManager.getDataArea().removeAllComponents();

			getCoordinateSystem().clear();
			tables.clear();

			if (cellSet != null) {
				// With more rows to load, the limited result is shown now and a new thread fetches
				// the full result; the UI work is then done inside UI.access, since Vaadin
				// components may only change while holding the session lock.
				if (moreToLoad) {
					final UI currentUi = UI.getCurrent();
					// The fetch number seen now; if a later limited fetch raises the counter, say
					// from 3 to 4, this background result no longer matches and is dropped.
					final int fetchNo = limitedFetches;
					Runnable backgroundFetch = new Runnable() {

						@Override
						public void run() {
							final DerivedCellSet cellSetAll = getCellSet(false);
							currentUi.access(new Runnable() {
								@Override
								public void run() {
									// A newer limited fetch, from a refresh or rebuild, has
									// replaced the data, so this full result is stale.
									if (fetchNo != limitedFetches) {
										return;
									}
									// Each table gets a new container over the full result, and
									// its selection is set again from the perspective context.
									for (final CellSetFilterTable table : tables) {
										initTableData(table, cellSetAll);
										manageSelection(table);
										filterGenerator.addFilterChangeListener(McustomerPriceTable.this);
									}
								}
							});
						}
					};

					new Thread(backgroundFetch).start();
					// Cleared so this limited result does not start a second background fetch.
					moreToLoad = false;
				} else {
					// Without a background fetch, the filter listener is registered straight away.
					filterGenerator.addFilterChangeListener(this);
				}

				// One zero per axis, so createTabSheet can set any axis index with set.
				for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
					getCoordinateSystem().add(0);
				}

				if (dataComponent != null) {
					layoutManager.getDataArea().removeComponent(dataComponent);
					dataComponent = null;
				}

				// A table needs a column axis and a row axis; with fewer than two axes nothing is
				// drawn and an error is logged.
				if (cellSet.getAxes().size() < 2) {
					log.error("at least 2 axes from referenced datamart CustomerPrice are needed to render McustomerPrice");
					return;
				}

				// Starts recursion at the outermost axis; with exactly 2 axes this gives a single
				// table, with 3 axes a tab sheet of tables.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());

				if (dataComponent != null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					layoutManager.getDataArea().addComponent(dataComponent);
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1);
				}
			} else {
				log.error("referenced datamart CustomerPrice generates no results");
			}
		}
	}

	@Override
	public void setEnableManualInput(boolean manualInput) {
	}

	@Override
	public void setInput(Object dto) {
	}

	private boolean getSelectById() {
		return false;
	}

	public ISession getSession() {
		ISession session = eclipseContext.get(ISession.class);
		return session;
	}

	// Builds the component for the axes below axisNo. For axisNo 2 it returns one table. For more,
	// it makes a tab per position of axis axisNo-1 and recurses with that axis index. Example:
	// with 3 axes, axis 2 has 4 positions, so there are 4 tabs, each holding a table built with
	// coordinates [0,0,tabNo].
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;

		// A value of 2 means only the column and row axes are left, which a table shows directly.
		if (axisNo != 2) {
			String title = null;
			final Integer axis = axisNo - 1;

			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {

				@Override
				public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
					// Only tab sheets made here are tracked; for them the shared coordinate list
					// is replaced by the saved coordinates of the selected tab.
					if (tabSheets.containsKey(event.getTabSheet())) {
						getCoordinateSystem().clear();
						getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
					}
				}

				// Follows nested tab sheets down through their selected tabs until it reaches a
				// tab that is not a tab sheet, and returns the coordinates saved for that tab's
				// position.
				private Collection<? extends Integer> getCoordinates(TabSheet tabsheet) {
					if (!(tabsheet.getSelectedTab() instanceof TabSheet)) {
						int index = tabsheet.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
						return tabSheets.get(tabsheet).get(index);
					} else {
						return getCoordinates((TabSheet) tabsheet.getSelectedTab());
					}
				}
			});

			// Registered before the tabs are filled, so the per-tab coordinate lists below can be
			// added in tab order.
			tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());

			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;
			for (DerivedPosition column : tabAxis.getPositions()) {
				title = null;
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title += " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(),
								member.getCaption());
					}
				}

				// Fixes this axis to the current tab before recursing, so inner tables are built
				// for this slice; a snapshot copy is saved so later changes to the shared list do
				// not change it.
				getCoordinateSystem().set(axis, tabNo);
				tabSheets.get(tabsheet).add(new ArrayList<Integer>(getCoordinateSystem()));

				// The recursive call uses axis, the index of the axis just handled, so the next
				// level tabs over the axis below it.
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

	// Creates one filter table wrapped in a vertical layout, fills it from the cell set, and adds
	// listeners that publish row selections and store column collapse, order and width in user
	// properties.
	public Component createTable(final DerivedCellSet cellSet) {
		final CellSetFilterTable table = new CellSetFilterTable();

		// Remembered for receiveEvent, which handles REFRESH only on this UI.
		parentUi = UI.getCurrent(); // for refresh events

		VerticalLayout tableLayout = new VerticalLayout();

		table.setImmediate(true);
		table.setMultiSelect(false);
		// enable column toggling
		table.setColumnCollapsingAllowed(true);
		// enable column dragging
		table.setColumnReorderingAllowed(true);
		// set Id
		table.setId("table");
		// disable row header
		table.setRowHeaderMode(CustomTable.RowHeaderMode.HIDDEN);
		// set Filter Decorator
		table.setFilterDecorator(tableFilterDecorator);
		// set visible
		table.setFilterBarVisible(true);
		// enable selection
		table.setSelectable(true);
		// use full size
		table.setSizeFull();
		tableLayout.addComponent(table);

		// Added before initTableData, so the table is in the list that refreshes and locale
		// changes walk.
		tables.add(table);

		// The data source must be set before the listeners below, and
		// tableSettingsByUserProperties inside it needs the table's columns.
		initTableData(table, cellSet);

		table.addValueChangeListener(new Property.ValueChangeListener() {

			// Turns the table value into a row index and either clears or publishes the selection,
			// for this table's own id and for every other primary key list in the datamart.
			public void valueChange(Property.ValueChangeEvent event) {
				log.debug("valueChange {}", event);
				Object msg = null;
				Object id = null;

				String target = null;
				// The value is a row index; a collection is used only when it holds exactly one
				// Integer, so anything else leaves selection at -1, meaning no row.
				Object value = table.getValue();
				int selection = -1;
				if (value instanceof Integer) {
					selection = (Integer) value;
				} else if (value instanceof Collection<?>) {
					if (((Collection<?>) value).size() == 1) {
						value = ((Collection<?>) value).iterator().next();
						if (value instanceof Integer) {
							selection = (Integer) value;
						}
					}
				}

				// Row ids of this table's own entity, indexed by row, so row 2 maps to the id at
				// position 2.
				List<Object> primaryListKeys = datamartInstance
						.getPrimaryListKeys("__" + "McustomerPrice" + "__ID__");
				// With no row selected or no ids, the stored selection is replaced by a
				// type-matched marker and deselect events are sent, but only when there are no ids
				// or an id was stored before.
				if (selection == -1 || primaryListKeys.isEmpty()) {
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(),
							"net.pelnono.sample.pos.entities.McustomerPrice.id");
					// Marker choice: a String or UUIDHist id becomes a fixed string, an Integer id
					// becomes -1, and anything else, including null, becomes null.
					if (primaryListKeys.isEmpty() || idSelectedObj != null) {
						// remove id selection from part
						MPart part = getPart();
						Object idObj1 = idSelectedObj;
						Object idObj = null;
						if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
							idObj = "xxx";
						}
						if (idObj1 instanceof Integer) {
							idObj = -1;
						}
						SelectionStore.removeSelectionFromPerspectiveContext(part,
								"net.pelnono.sample.pos.entities.McustomerPrice.id", null);
						SelectionStore.putSelectionToPerspectiveContext(part,
								"net.pelnono.sample.pos.entities.McustomerPrice.id", idObj);

						// send remove selection event
						isSelected = false;
						EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
								EventDispatcherEvent.EventDispatcherCommand.SELECT,
								"net.pelnono.sample.pos.entities.McustomerPrice.id",
								"net.pelnono.sample.pos.tables.McustomerPrice");
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);

						// The same clearing is done for every other primary key list that has
						// entries, with the marker type taken from its first key.
						for (String alias : datamartInstance.getPrimaryList().keySet()) {
							List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
							if (!("__McustomerPrice__ID__".equals(alias) || pLKs.isEmpty())) {
								DatamartPrimary keyAttribute = datamartInstance.getPrimaryList().get(alias);
								String attribute = keyAttribute.getEntityName() + "." + keyAttribute.getAttributeName();

								evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
										EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
										"net.pelnono.sample.pos.tables.McustomerPrice");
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
				} else {
					// Row index 2 selects the third key; the other primary lists below are read at
					// the same index, so all key lists must line up with the table rows.
					id = primaryListKeys.get(selection);

					MPart part = getPart();

					// put id selection to part.context
					Object idObj = id;

					SelectionStore.removeSelectionFromPerspectiveContext(part,
							"net.pelnono.sample.pos.entities.McustomerPrice.id", null);
					SelectionStore.putSelectionToPerspectiveContext(part,
							"net.pelnono.sample.pos.entities.McustomerPrice.id", idObj);

					// send select event
					isSelected = true;
					EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
							EventDispatcherEvent.EventDispatcherCommand.SELECT,
							"net.pelnono.sample.pos.entities.McustomerPrice.id",
							"net.pelnono.sample.pos.tables.McustomerPrice");
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
					log.debug("sendEvent from Valuechange {}", evnt);
					eventDispatcher.sendEvent(evnt);

					// get ids from ArrayList and send secondary selections
					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						// Secondary selections go out for every other alias that has keys, each
						// under its entity.attribute topic.
						if (!("__McustomerPrice__ID__".equals(alias) || datamartInstance.getPrimaryListKeys(alias).isEmpty())) {
							DatamartPrimary keyAttribute = datamartInstance.getPrimaryList().get(alias);
							String attribute = keyAttribute.getEntityName() + "." + keyAttribute.getAttributeName();

							evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
									EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
									"net.pelnono.sample.pos.tables.McustomerPrice");
							idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);

							SelectionStore.removeSelectionFromPerspectiveContext(part, attribute, null);
							SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
							evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
							log.debug("sendEvent from Valuechange {}", evnt);
							eventDispatcher.sendEvent(evnt);
						}
					}
				}
				// Dumps the perspective's selection state after each value change.
				SelectionStore.dumpSelectionOfPerspective(getPart());
			}
		});

		// A collapsed column is stored under the class name, the column id and ".collapsed";
		// showing the column again removes that key.
		table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {
			@Override
			public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent event) {
				Object columnId = event.getPropertyId();
				Object source = event.getSource();
				// getEnclosingClass on the anonymous listener gives this view class, so the keys
				// match the ones tableSettingsByUserProperties reads.
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString()
						+ ".collapsed";
				if (source instanceof CustomTable) {
					if (((CustomTable) source).isColumnCollapsed(columnId)) {
						user.addToProperties(propertyKey, "true");
					} else {
						user.removeFromProperties(propertyKey);
					}
				}
			}
		});

		// Stores the new order as position to column id under the class name plus ".columns"; for
		// example, columns [2,0,1] are stored as 0→2, 1→0, 2→1.
		table.addColumnReorderListener(new CustomTable.ColumnReorderListener() {
			@Override
			public void columnReorder(CustomTable.ColumnReorderEvent event) {
				Object source = event.getSource();

				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + ".columns";

				if (source instanceof CellSetFilterTable) {
					Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
					Object[] visibleColumns = ((CellSetFilterTable) source).getVisibleColumns();
					for (int i = 0; i < visibleColumns.length; i++) {
						Object visibleColumnKey = visibleColumns[i];
						// Column ids are cast to Integer, so this works only while the container
						// uses Integer property ids.
						visibleColumnsPositions.put(i, (Integer) visibleColumnKey);
					}

					if (visibleColumns != null) {
						log.debug("storePositions for table {}: {}", this.getClass().getCanonicalName(),
								visibleColumnsPositions);
						user.addToProperties(propertyKey, visibleColumnsPositions);
					}
				}
			}
		});

		// Stores the new width as text under the class name, the column id and ".width".
		table.addColumnResizeListener(new CustomTable.ColumnResizeListener() {
			@Override
			public void columnResize(CustomTable.ColumnResizeEvent event) {
				int width = event.getCurrentWidth();
				Object columnId = event.getPropertyId();
				user.addToProperties(this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString()
						+ ".width", String.valueOf(width));
			}
		});

		table.setImmediate(true);

		return tableLayout;
	}

	// Registers collapsing lookups for the three id columns, then gives the table a new container
	// over the cell set and the shared coordinate list, and applies stored user settings.
	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {
		attributeLookupMap.put("__MCUSTOMERPRICE__ID__",
				new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale())
						.setCollapseColumn(true));

		attributeLookupMap.put("__MCUSTOMER__ID__",
				new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale())
						.setCollapseColumn(true));

		attributeLookupMap.put("__MPRODUCT__ID__",
				new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale())
						.setCollapseColumn(true));

		log.debug("initTableData");
		// A new container each time, so the field ends up pointing at the container of the last
		// table initialised.
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap, cellSet, coordinateSystem,
				false);

		table.setContainerDataSource(dataSourceContainer);
		dataSourceContainer.addExtras(table);

		tableSettingsByUserProperties(table);
	}

	// Moves the table selection to the id stored in the perspective, or clears stored selections
	// when there is nothing to match.
	public void manageSelection(final CellSetFilterTable table) {
		List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__" + "McustomerPrice" + "__ID__");
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(),
				"net.pelnono.sample.pos.entities.McustomerPrice.id");
		// The stored id is looked up in the primary keys; its position is the row index.
		if (idSelectedObj != null && !primaryListKeys.isEmpty()) {
			int index = primaryListKeys.indexOf(idSelectedObj);
			if (index >= 0 && table.getItemIds().size() > 0) {
				if (table.containsId(index)) {
					table.setValue(index);
					int pl = table.getPageLength();
					// Scrolls so the selected row sits near the middle: with page length 15 and
					// index 20, the first shown row becomes 13; for index 5 the value is -2 and no
					// scroll happens.
					int newIndex = index - pl / 2;
					if (newIndex > 0) {
						table.setCurrentPageFirstItemIndex(newIndex);
					}
				}
				table.sanitizeSelection();
			}
		} else if (primaryListKeys.isEmpty() || idSelectedObj != null) {
			// remove id selection from part
			MPart part = getPart();
			// This is the same clear-and-notify step used for deselection in valueChange; it runs
			// when there are no keys or a stored id has no matching row.
			Object idObj1 = idSelectedObj;
			Object idObj = null;
			if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
				idObj = "xxx";
			}
			if (idObj1 instanceof Integer) {
				idObj = -1;
			}
			SelectionStore.removeSelectionFromPerspectiveContext(part,
					"net.pelnono.sample.pos.entities.McustomerPrice.id", null);
			SelectionStore.putSelectionToPerspectiveContext(part,
					"net.pelnono.sample.pos.entities.McustomerPrice.id", idObj);

			// send remove selection event
			EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
					EventDispatcherEvent.EventDispatcherCommand.SELECT,
					"net.pelnono.sample.pos.entities.McustomerPrice.id",
					"net.pelnono.sample.pos.tables.McustomerPrice");
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
			log.debug("sendDeselectEvent {}", evnt);
			eventDispatcher.sendEvent(evnt);

			for (String alias : datamartInstance.getPrimaryList().keySet()) {
				List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
				if (!("__McustomerPrice__ID__".equals(alias) || pLKs.isEmpty())) {
					DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
					String attribute = pL4alias.getEntityName() + "." + pL4alias.getAttributeName();

					evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
							EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
							"net.pelnono.sample.pos.tables.McustomerPrice");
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
	}

	// Restores column order, widths and collapsed state from the user's stored settings; when a
	// stored order does not fit the table, it writes back an identity order.
	public void tableSettingsByUserProperties(CellSetFilterTable table) {
		/**
		 * restore table column order from user settings
		 */
		Map<Object, Integer> visibleColumnsMap = user.getColumnUtil()
				.getVisibleColumns(this.getClass().getCanonicalName() + ".columns");

		// Without stored order, nothing is reset; stored positions are only checked when their
		// count equals the number of visible columns.
		if (visibleColumnsMap != null) {
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;

			Set<Object> keySet = visibleColumnsMap.keySet();

			// Any entry whose position differs from its column id means the user reordered; an
			// identity map such as 0→0, 1→1 changes nothing.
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
						// Column ids are applied in the map's value order; if the table rejects
						// them, the stored order is replaced below.
						Object[] visibleColumns = visibleColumnsMap.values().toArray();
						table.setVisibleColumns(visibleColumns);
					} catch (IllegalArgumentException e) {
						log.error("tableSettingsByUserProperties: exception ignored", e);
						resetStoredPositions = true;
					}
				}
			}

			// Writes position i to column i for every visible column, for example 0→0, 1→1, 2→2
			// for three columns.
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

		/**
		 * restore column width from user settings
		 */
		for (Object visibleId : table.getVisibleColumns()) {
			// A stored width that is not a number throws NumberFormatException, which the
			// IllegalArgumentException catch covers, so a bad value only logs.
			String widthStr = user.getColumnUtil().getColumnWidth(
					this.getClass().getCanonicalName() + "." + visibleId.toString() + ".width");
			if (widthStr != null) {
				try {
					int width = Integer.parseInt(widthStr);

					table.setColumnWidth(visibleId, width);
				} catch (IllegalArgumentException e) {
					log.debug("widthStr: {}", widthStr);
					log.error("tableSettingsByUserProperties: exception ignored", e);
				}
			}
		}

		/**
		 * restore collapsed status from user settings
		 */
		String[] headers = table.getColumnHeaders();
		for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
			String collapsedColumn = user.getColumnUtil().getColumnCollapsed(
					this.getClass().getCanonicalName() + "." + propertyId + ".collapsed");
			try {
				// Collapses a column when the user stored it as collapsed or its header contains
				// "__ID__"; for headers ["__MCUSTOMERPRICE__ID__", "price"], column 0 is
				// collapsed.
				if (collapsedColumn != null || ((Integer) propertyId >= 0 && (Integer) propertyId < headers.length
						&& headers[(Integer) propertyId].contains("__ID__"))) {
					table.setColumnCollapsed(propertyId, true);
				}
			} catch (IllegalArgumentException e) {
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'", collapsedColumn, e);
			}
		}
	}

	// Reloads the limited result and updates the existing container, or rebuilds with renderData
	// when that update is not possible, then restores the selection in every table.
	public void dataRefresh(EventDispatcherEvent event) {
		// While a row is selected, refresh events from another perspective are ignored, so the
		// selection shown here is kept.
		if (isSelected && event != null && event.getPerspective() != null
				&& !event.getPerspective().equals(getPerspective())) {
			log.debug("ignore refresh from different perspective due to selection");
		} else {
			try {
				// Outside a Vaadin request there is no current UI, so the first table's UI is made
				// current for the work below.
				if (UI.getCurrent() == null) {
					for (CellSetFilterTable ta : tables) {
						UI.setCurrent(ta.getUI());
						break;
					}
				}
				// try to replace the data in the existing container;
				// if the data structure cannot be replaced, the data
				// is rendered again with a completely new container
				if (dataSourceContainer != null && dataSourceContainer.updateContainer(getCellSet(true))) {
					// quick update was possible, no further actions required
				} else {
					// fallback to slow rebuild
					log.debug("cannot update container - full refresh");

					renderData();
				}
				// After the data changes, row indexes may differ, so each table looks up the
				// stored id again.
				for (CellSetFilterTable table : tables) {
					manageSelection(table);
				}
			} catch (Exception e) {
				final StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				String exceptionDetails = sw.toString();
				log.error("table data refresh:{}", exceptionDetails);
			}
		}
	}

	// Returns false only when select-by-id is on and either no filter counts or a counted
	// mandatory filter has no data. A BY_ID or BY_HISTUUID filter with SQL both counts and sets
	// the result back to true.
	public boolean renderAllowed() {
		if (getSelectById()) {
			boolean allOptionalOrSet = true;
			int cnt = 0;

			for (DatamartFilter filter : datamartInstance.getFilters()) {
				if (filter.getType() != DatamartFilter.FilterType.BY_ID
						&& filter.getType() != DatamartFilter.FilterType.BY_HISTUUID) {
					cnt++;
					if (!filter.isOptional() && filter.getSelectedData().isEmpty()) {
						allOptionalOrSet = false;
					}
				} else if ((filter.getType() == DatamartFilter.FilterType.BY_ID
						|| filter.getType() == DatamartFilter.FilterType.BY_HISTUUID)
						&& !filter.getSql().isEmpty()) {
					cnt++;
					allOptionalOrSet = true;
				}
			}

			// With select-by-id on, at least one counted filter is needed, so a datamart with no
			// filters is never drawn.
			if (!(allOptionalOrSet && cnt > 0)) {
				return false;
			}
		}

		return true;
	}

	// Updates the filter decorator, table descriptions, lookups, container and label to the new
	// locale, but only once createView has finished.
	@Override
	public void localeChanged(Locale locale) {
		if (initDone) {
			tableFilterDecorator.setLocale(locale);

			for (CellSetFilterTable table : tables) {
				table.setLocale(locale);
				table.setDescription(
						dslMetadataService.translate(locale.toLanguageTag(), "customer specific prices"));
			}

			for (String key : attributeLookupMap.keySet()) {
				PropertyLookup val = attributeLookupMap.get(key);
				val.setLocale(locale);
			}

			if (dataSourceContainer != null) {
				dataSourceContainer.setLocale(locale);
			}

			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "McustomerPrice"));
		}
	}

	// Handles dispatcher events one at a time. Events sent by this table are ignored for REFRESH,
	// SAVE, DELETE and SELECT. Each case reacts only to the three entity topics this datamart
	// reads.
	@Override
	public void receiveEvent(final EventDispatcherEvent event) {
		synchronized (eventSynchronizer) {
			String topic = event.getTopic();
			switch (event.getCommand()) {
			// REFRESH clears the datamart cache and refreshes, but only on the UI that built the
			// tables.
			case REFRESH:
				if (!event.getSender().equals("net.pelnono.sample.pos.tables.McustomerPrice")) {
					if (UI.getCurrent() == parentUi) {
						if (topic.equals("net.pelnono.sample.pos.entities.Mcustomer")
								|| topic.equals("net.pelnono.sample.pos.entities.McustomerPrice")
								|| topic.equals("net.pelnono.sample.pos.entities.Mproduct")) {
							datamartInstance.clearCache();
							dataRefresh(event);
						}
					}
				}
				break;
			// SAVE and DELETE share a case: the cache is cleared for any matching topic, but data
			// is refreshed only when the event's ID is in the datamart.
			case SAVE:
			case DELETE:
				if (!event.getSender().equals("net.pelnono.sample.pos.tables.McustomerPrice")) {
					if (topic.equals("net.pelnono.sample.pos.entities.Mcustomer")
							|| topic.equals("net.pelnono.sample.pos.entities.McustomerPrice")
							|| topic.equals("net.pelnono.sample.pos.entities.Mproduct")) {
						datamartInstance.clearCache();
						if (datamartInstance.contains(event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID))) {
							dataRefresh(event);
						}
					}
				}
				break;

			// SELECT is handled when the perspectives match or either is missing, and the sender
			// is allowed by the active part's "accepted_senders" list or no such list exists.
			case SELECT:
				MPerspective perspective = eclipseContext.get(MPerspective.class);
				if (perspective != null) {
					MPart part = eclipseContext.getActive(MPart.class);
					// The active part's transient data is read with no null check on part, so this
					// case needs an active MPart in the context.
					ArrayList<String> allowedSenderParts = (ArrayList<String>) part.getTransientData()
							.get("accepted_senders");

					if ((event.getPerspective() == null || perspective == null
							|| event.getPerspective().equals(perspective))
							&& ((allowedSenderParts != null && allowedSenderParts.contains(event.getSender()))
									|| allowedSenderParts == null)
							&& !event.getSender().equals("net.pelnono.sample.pos.tables.McustomerPrice")) {
						// Redraws only when the filter generator accepts the selection and the
						// topic is the id of one of the three entities.
						if (filterGenerator.selectItem(event, getSelectById())) {
							Boolean isTrue = false;
							isTrue |= topic.equals("net.pelnono.sample.pos.entities.Mcustomer.id");
							isTrue |= topic.equals("net.pelnono.sample.pos.entities.McustomerPrice.id");
							isTrue |= topic.equals("net.pelnono.sample.pos.entities.Mproduct.id");

							if (isTrue) {
								log.debug("case SELECT - sender:{}", event.getSender());

								renderData();
							}
						}
					}
				}
				break;
			// FINISHED compares the dotted topic with the end of each entity name: topic
			// McustomerPrice gives ".McustomerPrice#", which matches; topic Price gives ".Price#",
			// which does not.
			case FINISHED:
				if ("net.pelnono.sample.pos.entities.Mcustomer#"
						.endsWith("." + topic + "#") || "net.pelnono.sample.pos.entities.McustomerPrice#"
						.endsWith("." + topic + "#") || "net.pelnono.sample.pos.entities.Mproduct#"
						.endsWith("." + topic + "#")) {
					dataRefresh(event);
				}
				break;
			default:
				break;
			}
		}
	}

	// Broadcasts the new filter selection as a SELECT event with the filter name as topic, then
	// refreshes this view directly; receiveEvent ignores the broadcast here because this table is
	// its sender.
	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		if (changedFilter != null) {
			MPerspective perspective = eclipseContext.get(MPerspective.class);

			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,
					EventDispatcherEvent.EventDispatcherCommand.SELECT, changedFilter.getName(),
					"net.pelnono.sample.pos.tables.McustomerPrice");
			// Carries the filter's selected data, so receivers get the chosen values.
			evnt.addData(changedFilter.getSelectedData());
			log.debug("sendEvent for filterchange {}", evnt);
			eventDispatcher.sendEvent(evnt);
			dataRefresh(evnt);
		}
	}

	// lastRefresh is read and written only through this getter and the setter below.
	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

}
