/*
 * Shows a datamart's results as filterable tables inside an Eclipse e4 view built with Vaadin, and
 * keeps them in step with selections, filter changes and save or delete events from other parts.
 * createView builds the layout, the datamart and its filter generator; createComponents fetches a
 * limited cell set, nests one tab sheet per axis beyond the second, puts a table at each leaf and
 * may then fetch the full set on a background thread. A row selection is written to the
 * perspective's SelectionStore and broadcast as SELECT events, while received events and filter
 * changes go through dataRefresh, which updates the container in place or rebuilds the view.
 * coordinateSystem is shared state holding the current position on each axis, and column order,
 * width and collapse state are stored in and restored from the user's properties.
 */
package net.pelnono.sample.foodmart.tables;

import com.vaadin.data.Property;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomTable;
import com.vaadin.ui.TabSheet;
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

import net.pelnono.sample.foodmart.datamarts.EDIOrderCustomerDatamart;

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

@SuppressWarnings("all")
public class EDIOrderCustomerTable extends AbstractHybridVaaclipseView
		implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table, IDatamartFilterGenerator.FilterChangeListener {

	private static Logger log = LoggerFactory.getLogger("tables." + EDIOrderCustomerTable.class.getName());

	/**
	 * Set only at the end of createView; localeChanged does nothing until then, because the
	 * decorator, table list and lookup map it touches are created there.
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
	 * One entry per cell-set axis, holding the position index chosen on that axis; it is
	 * zero-filled in createComponents, overwritten while tab sheets are built and when a tab is
	 * selected, and the same list is passed to every CellSetIndexedContainer.
	 */
	private ArrayList<Integer> coordinateSystem;

	private IViewLayoutManager layoutManager;

	@Inject
	private IDSLMetadataService dslMetadataService;

	@Inject
	private IBlobService blobService;

	private long lastRefresh = 0;

	private EDIOrderCustomerDatamart datamartInstance;

	private IDatamartFilterGenerator filterGenerator;
	/**
	 * Copied from the datamart after each fetch; when it is true after the limited fetch,
	 * createComponents starts the full fetch and clears it.
	 */
	private boolean moreToLoad = false;

	private Component dataComponent;

	private boolean mustRefresh = false;

	/**
	 * Maps a column key to its PropertyLookup; the map is handed to every container, and
	 * localeChanged walks it to update each lookup's locale.
	 */
	private HashMap<String, PropertyLookup> attributeLookupMap;

	/**
	 * For each tab sheet, one coordinate vector per tab in tab order; the tab-change listener
	 * copies the chosen vector back into coordinateSystem.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;

	/**
	 * The container built by the latest initTableData call, so with several tables only the last
	 * one is kept; dataRefresh first tries to update it in place.
	 */
	private CellSetIndexedContainer dataSourceContainer;

	/**
	 * Cleared before each fetch and set from the result, so it stays null when a fetch returns no
	 * cell set.
	 */
	private OperativeDtoContainer operativeDtoContainer;

	/**
	 * All tables built since the last createComponents, which clears the list before it rebuilds.
	 */
	private ArrayList<CellSetFilterTable> tables;
	// Counts the limited fetches, so that a background fetch fills the tables only while no later one has replaced their data.
	private int limitedFetches;

	@Inject
	private IPresentationEngine renderingEngine;

	@Inject
	private IThemeResourceService themeResourceService;

	private TableFilterDecorator tableFilterDecorator;

	@Inject
	public EDIOrderCustomerTable(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}

	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Synchronized because the UI thread and the background fetch thread both call it and both
	 * write operativeDtoContainer and moreToLoad. A limited fetch bumps the counter before it
	 * runs: if the first render stores 1 in its background job and a refresh then fetches again,
	 * the counter becomes 2 and the job discards its full result.
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		if (limited) {
			limitedFetches++;
		}
		operativeDtoContainer = null;
		DerivedCellSet cellSet = datamartInstance.getResults(limited, getTaskOperativeDtoClass(),
				getTaskInitialOperativeDtos());
		moreToLoad = datamartInstance.isMoreToLoad();
		if (cellSet != null) {
			this.operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		return cellSet;
	}

	@Focus
	public void setFocus() {
		// Only the first table gets focus, and only once createView has created the list.
		if (tables != null && !tables.isEmpty()) {
			tables.get(0).focus();
		}
	}

	@PostConstruct
	public void activate() {
		// filterGenerator is created in createView, so that must have run by the time the listener
		// registration below is reached.
		super.initView();

		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
		filterGenerator.addFilterChangeListener(this);
	}

	@PreDestroy
	public void deactivate() {
		// Unregisters the same three listeners that activate registered, before the base view is
		// torn down.
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		filterGenerator.removeFilterChangeListener(this);

		super.destroyView();
	}

	@Override
	public void createView(VerticalLayout parent) {
		// Registers this view in its context under IE4Table, so lookups of that type in the
		// context return it.
		getContext().set(IE4Table.class, this);
		
		tables = new ArrayList<CellSetFilterTable>();

		tableFilterDecorator = new TableFilterDecorator(dslMetadataService, user.getLocale());
		// time out in millis
		tableFilterDecorator.setTextChangeTimeout(500);

		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();

		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
		this.parent = parent;

		datamartInstance = new EDIOrderCustomerDatamart();
		datamartInstance.setUser(user);

		filterGenerator = new DatamartFilterGenerator(datamartInstance, getContext(), false, 10);

		// The filter controls are placed in the layout before any data is fetched, so the user
		// sees them even when nothing is rendered.
		filterGenerator.createUIFilters(layoutManager);

		coordinateSystem = new ArrayList<Integer>();

		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();

		initDone = true;
	}

	@Override
	public void createComponents() {
		boolean render = false;
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		int lastindex = filters.size() - 1;
		for (DatamartFilter filter : datamartInstance.getFilters()) {
			// Because getSelectById always returns false, the first clause reduces to not
			// isSelectbyid, so only select-by-id filters of type BY_ID or BY_HISTUUID go on;
			// lastIndexOf compares with equals.
			if ((!filter.isSelectbyid() && (!getSelectById() || filters.lastIndexOf(filter) == lastindex))
				|| filter.getType() != DatamartFilter.FilterType.BY_ID && filter.getType() != DatamartFilter.FilterType.BY_HISTUUID) {
				continue;
			}
			
			// render in single mode possible - translate filterbyid into sql statement
			for (DatamartPrimary primary : datamartInstance.getPrimaryList().values()) {
				// Matches a primary whose full entity name ends with a dot plus the filter's
				// entity name, e.g. "net.pelnono.sample.foodmart.entities.EDIOrderCustomer" for a
				// filter on "EDIOrderCustomer".
				if (primary.getEntityName().endsWith('.' + filter.getEntityName())) {
					// Cleared first, so a filter with no stored selection keeps empty SQL.
					filter.setSql("");
					String key = primary.getEntityName() + "." + primary.getAttributeName();
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), key);
					if (idSelectedObj != null) {
						if (idSelectedObj instanceof Integer) {
							// An Integer id is used bare and a String or UUIDHist id is quoted,
							// e.g. 42 gives 42 while "A1" gives 'A1'; any other type leaves the
							// SQL empty.
							filter.setSql(((Integer)idSelectedObj).toString());
						} else if (idSelectedObj instanceof String) {
							filter.setSql("\'" + (String)idSelectedObj + "\'");
						} else if (idSelectedObj instanceof UUIDHist) {
							filter.setSql("\'" + ((UUIDHist)idSelectedObj).id + "\'");
						} else {
							filter.setSql("");
						}
						// Set whenever a stored selection exists, even when its type produced
						// empty SQL.
						render = true;
					}
				}
			}
			
		}
		// With no stored selection and rendering not allowed, the data area stays as it was and
		// nothing is fetched.
		if (!render && !renderAllowed()) {
			return;
		}

		
		DerivedCellSet cellSet = getCellSet(true);
		if (cellSet == null) {
			// A null cell set is treated as a permission refusal: a translated message replaces
			// the data, and no tables or coordinates are touched.
			promptSecurityMessage(dslMetadataService
					.translate(user.getLocale().toLanguageTag(), "securityMessage"), layoutManager.getDataArea());
			return;
		}
		// The old components, coordinates and table list are cleared first, so the background job
		// below fills only the tables built in this pass.
		layoutManager.getDataArea().removeAllComponents();
		getCoordinateSystem().clear();
		tables.clear();
		if (cellSet != null) {
			if (moreToLoad) {
				// The UI and the fetch number are captured here because the new thread has no
				// current UI; ui.access later runs the table update under the session lock.
				final UI ui = UI.getCurrent();
				final int fetchNo = limitedFetches;
				Runnable backgroundFetch = new Runnable() {
					@Override
					public void run() {
						// background fetch
						final DerivedCellSet cellSetAll = getCellSet(false);
						ui.access(new Runnable() {
							@Override
							public void run() {
								// A later limited fetch has replaced the data, so this full result
								// is dropped.
								if (fetchNo != limitedFetches) {
									return;
								}
								for (final CellSetFilterTable table : tables) {
									// Each table gets a new container over the full data, and its
									// stored selection is applied again, because the container
									// swap changes the table's data source.
									initTableData(table, cellSetAll);
									manageSelection(table);
									filterGenerator.addFilterChangeListener(EDIOrderCustomerTable.this);
								}
							}
						});
					}
				};
				// start the background thread
				new Thread(backgroundFetch).start();
				// Cleared here so this render does not start a second full fetch.
				moreToLoad = false;
			} else {
				filterGenerator.addFilterChangeListener(this);
			}

			// One zero per axis, so every axis starts at its first position; createTabSheet calls
			// set on this list, which needs the entries to exist already.
			for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
				getCoordinateSystem().add(0);
			}

			if (dataComponent != null) {
				layoutManager.getDataArea().removeComponent(dataComponent);
				dataComponent = null;
			}
			// With fewer than two axes no table can be built, so the error is logged and the data
			// area stays empty.
			if (cellSet.getAxes().size() < 2) {
				log.error("at least 2 axes from referenced datamart EDIOrderCustomer are needed to render EDIOrderCustomer");
				return;
			}
			// The axis count says how many axes are still to split, e.g. three axes give a tab
			// sheet over axis 2 whose tabs each hold a table.
			dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
			if (dataComponent != null) {
				dataComponent.setSizeFull();
				dataComponent.setId("dataComponent");
				layoutManager.getDataArea().addComponent(dataComponent);
				layoutManager.getDataArea().setExpandRatio(dataComponent, 1);
				// Runs under the UI lock once the components are attached; selecting item 0 in
				// each table fires its value-change listener, which stores and broadcasts the
				// first row's id.
				UI.getCurrent().access(new Runnable() {
					@Override
					public void run() {
						for (final CellSetFilterTable table : tables) {
							// The alias "__EDIOrderCustomer__ID__" holds the row keys; an empty
							// list means no rows, so nothing is selected.
							List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__EDIOrderCustomer__ID__");
							if (!primaryListKeys.isEmpty()) {
								table.setValue(0);
								table.sanitizeSelection();
							}
						}
					}
				});
			}
		} else {
			log.error("referenced datamart EDIOrderCustomer generates no results");
		}

	}

	@Override
	public void setEnableManualInput(boolean manualInput) {
	}

	@Override
	public void setInput(Object dto) {

	}

	/**
	 * Always false, so renderAllowed returns true at once and filterGenerator.selectItem always
	 * receives false.
	 */
	private boolean getSelectById() {
		return false;
	}

	public ISession getSession() {
		ISession session = eclipseContext.get(ISession.class);
		return session;
	}

	/**
	 * Recursive: at axisNo 2 it returns a table over axes 0 and 1; otherwise it builds a tab sheet
	 * over axis axisNo-1 and recurses with that index for each tab, e.g. four axes give a sheet
	 * over axis 3 whose tabs hold sheets over axis 2, whose tabs hold tables. Integer.equals
	 * compares the values.
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;
		if (!axisNo.equals(2)) {
			final Integer axis = axisNo - 1;
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {
				@Override
				public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
					// Only tab sheets this method registered are handled; the shared coordinates
					// are replaced by those stored for the chosen tab.
					if (tabSheets.containsKey(event.getTabSheet())) {
						getCoordinateSystem().clear();
						getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
					}
				}

				// Descends through each selected tab that is itself a tab sheet down to the
				// innermost one, and returns the vector stored for that sheet's selected tab
				// position.
				private Collection<? extends Integer> getCoordinates(TabSheet tabsheet) {
					if (tabsheet.getSelectedTab() instanceof TabSheet) {
						return getCoordinates((TabSheet) tabsheet.getSelectedTab());
					} else {
						int index = tabsheet.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
						return tabSheets.get(tabsheet).get(index);
					}
				}
			});
			tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;
			for (DerivedPosition column : tabAxis.getPositions()) {
				// Member captions are translated for the user's locale and joined with " / ", e.g.
				// members "Food" and "Dairy" give "Food / Dairy".
				String title = null;
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title += " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
				}
				// The shared coordinates are set to this tab before the nested content is built,
				// and a copy of them is kept so that selecting the tab later restores them.
				getCoordinateSystem().set(axis, tabNo);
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
			return tabsheet;
		} else {
			return createTable(cellSet);
		}
	}

	/**
	 * Builds one table, registers it in tables, fills it and attaches listeners that publish
	 * selections and persist column settings; it returns the wrapping layout rather than the
	 * table.
	 */
	public Component createTable(DerivedCellSet cellSet) {
		final CellSetFilterTable table = new CellSetFilterTable();
		// The UI recorded here is the one receiveEvent compares against before it handles a
		// REFRESH.
		parentUi = UI.getCurrent();
		VerticalLayout tableLayout = new VerticalLayout();
		table.setImmediate(true);
		table.setMultiSelect(false);
		table.setColumnCollapsingAllowed(true);
		table.setColumnReorderingAllowed(true);
		table.setId("table");

		// advanced configurations
		table.setRowHeaderMode(CustomTable.RowHeaderMode.HIDDEN);
		// One decorator is shared by every table, so localeChanged needs to update only that one
		// instance.
		table.setFilterDecorator(tableFilterDecorator);
		table.setFilterBarVisible(false);
		table.setSelectable(true);
		table.setSizeFull();

		tableLayout.addComponent(table);
		tables.add(table);

		initTableData(table, cellSet);

		table.addValueChangeListener(new Property.ValueChangeListener() {
			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				log.debug("valueChange {}", event);
				Object value = table.getValue();
				// The row index comes from an Integer value or from a one-element collection, e.g.
				// {5} gives 5, while an empty or larger collection leaves -1.
				int selection = -1;
				if (value instanceof Integer) {
					selection = (Integer) value;
				} else if (value instanceof Collection) {
					if (((Collection) value).size() == 1) {
						value = ((Collection) value).iterator().next();
						if (value instanceof Integer) {
							selection = (Integer) value;
						}
					}
				}
				// feed SelectionStore and send events
				List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__EDIOrderCustomer__ID__");
				// Row item ids are used as indexes into the key lists, so row 3 selects the fourth
				// key of every alias.
				if (selection != -1 && !primaryListKeys.isEmpty()) {
					MPart part = getPart();
					Object idObj = primaryListKeys.get(selection);
					// The id is stored in the perspective context and then sent as a SELECT event
					// whose sender is the name receiveEvent ignores, so this view does not react
					// to its own selection.
					SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.EDIOrderCustomer.id", idObj);
					
					EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
							"net.pelnono.sample.foodmart.entities.EDIOrderCustomer.id",
							"net.pelnono.sample.foodmart.tables.EDIOrderCustomer");
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
					log.debug("sendEvent from Valuechange {}", evnt);
					eventDispatcher.sendEvent(evnt);
					
					// Every other alias with keys publishes its key at the same row under its own
					// entity.attribute topic; the row-key alias and aliases without keys are
					// skipped.
					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						if ("__EDIOrderCustomer__ID__".equals(alias) || datamartInstance.getPrimaryListKeys(alias).isEmpty()) {
							continue;
						}
						String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName() + "." + datamartInstance.getPrimaryList().get(alias).getAttributeName();
						evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
								attribute, "net.pelnono.sample.foodmart.tables.EDIOrderCustomer");
						idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
						SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
						log.debug("sendEvent from Valuechange {}", evnt);
						eventDispatcher.sendEvent(evnt);
					}
				} else {
					// Deselection: this runs only when there are no row keys or an id is stored,
					// and the stored id is replaced by a value of the same kind, "xxx" for a
					// String or UUIDHist, -1 for an Integer, otherwise null.
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), "net.pelnono.sample.foodmart.entities.EDIOrderCustomer.id");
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
						SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.EDIOrderCustomer.id", idObj);
						
						EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
								"net.pelnono.sample.foodmart.entities.EDIOrderCustomer.id",
								"net.pelnono.sample.foodmart.tables.EDIOrderCustomer");
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);
						
						for (String alias : datamartInstance.getPrimaryList().keySet()) {
							if ("__EDIOrderCustomer__ID__".equals(alias) || datamartInstance.getPrimaryListKeys(alias).isEmpty()) {
								continue;
							}
							String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName() + "." + datamartInstance.getPrimaryList().get(alias).getAttributeName();
							evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
									attribute, "net.pelnono.sample.foodmart.tables.EDIOrderCustomer");
							// For the other aliases the type of their first key decides the
							// replacement value.
							idObj1 = datamartInstance.getPrimaryListKeys(alias).get(0);
							idObj = null;
							if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
								idObj = "xxx"; 
							}
							if (idObj1 instanceof Integer) {
								idObj = -1;
							}
							SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
							evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
							log.debug("sendDeselectEvent {}", evnt);
							eventDispatcher.sendEvent(evnt);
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
				// getEnclosingClass of this listener is EDIOrderCustomerTable, so the key matches
				// the one tableSettingsByUserProperties reads; expanding a column removes the
				// property.
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString() + ".collapsed";
				if (source instanceof CustomTable) {
					if (((CustomTable) source).isColumnCollapsed(columnId)) {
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
		        // Stores a map from position to column id, e.g. visible columns [2, 0, 1] give
		        // {0=2, 1=0, 2=1}; the ids are cast to Integer, so the container's property ids
		        // must be Integers.
		        String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + "." + "columns";
		        if (source instanceof CellSetFilterTable) {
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
		        	return;
		        }

			}
		});

		table.addColumnResizeListener(new CustomTable.ColumnResizeListener() {
			@Override
			public void columnResize(CustomTable.ColumnResizeEvent event) {
				// Widths are stored as text under "<class>.<column>.width" and parsed back when
				// settings are applied.
				int width = event.getCurrentWidth();
				Object columnId = event.getPropertyId();
				user.addToProperties(this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString() + ".width", String.valueOf(width));
			}
		});
		
		table.setImmediate(true);

		return tableLayout;
	}

	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {
		// The lookup for the id column is replaced on each call with one for the user's current
		// locale and set to collapse that column.
		attributeLookupMap.put("__EDIORDERCUSTOMER__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		log.debug("initTableData");
		// Each call builds a new container over the given cell set and the shared coordinates,
		// replaces the table's data source with it and then applies the stored user settings
		// again.
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap, cellSet, coordinateSystem,
				false);
		table.setContainerDataSource(dataSourceContainer);
		dataSourceContainer.addExtras(table);

		tableSettingsByUserProperties(table);
	}

	/**
	 * Restores the stored id as this table's selection: its position in the row-key list is the
	 * item id to select.
	 */
	public void manageSelection(final CellSetFilterTable table) {
		List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__EDIOrderCustomer__ID__");
		MPart part = getPart();
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.EDIOrderCustomer.id");
		if (idSelectedObj != null && !primaryListKeys.isEmpty()) {
			int index = primaryListKeys.indexOf(idSelectedObj);
			// indexOf gives -1 when the stored id is not among the current results, and then
			// nothing is selected.
			if (index >= 0 && table.getItemIds().size() > 0) {
				if (table.containsId(index)) {
					table.setValue(index);
					int pl = table.getPageLength();
					// Scrolls so that the row sits near the middle of the page, e.g. index 40 with
					// page length 15 starts at 33; index 5 gives -2, so no scroll happens.
					int newIndex = index - pl / 2;
					if (newIndex > 0) {
						table.setCurrentPageFirstItemIndex(newIndex);
					}
				}
				table.sanitizeSelection();
			}
		} else {
			// In this branch the test holds exactly when the key list is empty: an empty result
			// publishes a deselection, while a non-empty result with nothing stored changes
			// nothing.
			if (primaryListKeys.isEmpty() || idSelectedObj != null) {
				Object idObj1 = idSelectedObj;
				Object idObj = null;
				if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
					idObj = "xxx"; 
				}
				if (idObj1 instanceof Integer) {
					idObj = -1;
				}
				SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.EDIOrderCustomer.id", idObj);
				
				EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
						"net.pelnono.sample.foodmart.entities.EDIOrderCustomer.id",
						"net.pelnono.sample.foodmart.tables.EDIOrderCustomer");
				evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
				log.debug("sendDeselectEvent {}", evnt);
				eventDispatcher.sendEvent(evnt);
				
				for (String alias : datamartInstance.getPrimaryList().keySet()) {
					List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
					if ("__EDIOrderCustomer__ID__".equals(alias) || pLKs.isEmpty()) {
						continue;
					}
					DatamartPrimary pL4alias  = datamartInstance.getPrimaryList().get(alias);
					String attribute = pL4alias.getEntityName() + "." + pL4alias.getAttributeName();
					evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT,
							attribute, "net.pelnono.sample.foodmart.tables.EDIOrderCustomer");
					idObj1 = pLKs.get(0);
					idObj = null;
					if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
						idObj = "xxx"; 
					}
					if (idObj1 instanceof Integer) {
						idObj = -1;
					}
					SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
					log.debug("sendDeselectEvent {}", evnt);
					eventDispatcher.sendEvent(evnt);
				}
			}
		}
	}

	/**
	 * Applies stored column order, width and collapse state; a stored order is used only when it
	 * has as many entries as the table has visible columns.
	 */
	public void tableSettingsByUserProperties(CellSetFilterTable table) {

		Map<Object, Integer> visibleColumnsMap = user.getColumnUtil().getVisibleColumns(this.getClass().getCanonicalName() + "." + "columns");
		if (visibleColumnsMap != null) {
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;

			Set<Object> keySet = visibleColumnsMap.keySet();
			if (keySet.size() == table.getVisibleColumns().length) {
				resetStoredPositions = false;
				for (Object visibleColumnKey : keySet) {
					Integer colHash = visibleColumnsMap.get(visibleColumnKey);
					// Any position mapped to a different column id means the order was changed,
					// e.g. {0=0, 1=2, 2=1} sets the columns to the map's values.
					if (!((Integer)visibleColumnKey).equals(colHash)) {
						modifiedVisibleColumns = true;
						break;
					}
				}
				if (modifiedVisibleColumns) {
					try {
						Object[] visibleColumns = visibleColumnsMap.values().toArray();
						table.setVisibleColumns(visibleColumns);	
					} catch (IllegalArgumentException e) {
						log.error("tableSettingsByUserProperties: exception ignored", e);
						// reset if any IllegalArgumentException thrown	
						resetStoredPositions = true;
					}
				}
			}

			// A size mismatch or a rejected order is replaced by the identity map {0=0, 1=1, ...}
			// for the current visible column count.
			if (resetStoredPositions) {
				log.debug("resetStoredPositions for table {})", this.getClass().getCanonicalName());
				Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
				Object[] visibleColumns = table.getVisibleColumns();
				for (int i = 0; i < visibleColumns.length; i++) {
					visibleColumnsPositions.put(i, i);
				}
				user.addToProperties(this.getClass().getCanonicalName() + "." + "columns", visibleColumnsPositions);
			}
		}
		
		for (Object visibleId : table.getVisibleColumns()) {
			String widthStr = user.getColumnUtil().getColumnWidth(this.getClass().getCanonicalName() + "." + visibleId.toString() + ".width");
			if (widthStr != null) {
				try {
					// A stored width that is not a number throws NumberFormatException, an
					// IllegalArgumentException, so it is logged and the column keeps its width.
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch (IllegalArgumentException e) {
					log.debug("widthStr: {}", widthStr);
					log.error("tableSettingsByUserProperties: exception ignored", e);
				}
			}
		}
		for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
			// Any stored value collapses the column, because an expanded column has its property
			// removed; all container properties are checked, not only the visible ones.
			String collapsedColumn = user.getColumnUtil().getColumnCollapsed(this.getClass().getCanonicalName() + "." + propertyId + ".collapsed");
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
	 * Called from event handlers and filter changes; when no UI is current it borrows the first
	 * table's UI so that Vaadin calls work.
	 */
	public void dataRefresh() {
		try {
			if (UI.getCurrent() == null) {
				for (final CellSetFilterTable table : tables) {
					UI.setCurrent(table.getUI());
					break;
				}
			}
			// The fetch runs only when a container exists; being limited, it also bumps the fetch
			// counter, so a pending background fetch is dropped. If the container cannot take the
			// new data in place, renderData is called instead.
			if (dataSourceContainer == null || !dataSourceContainer.updateContainer(getCellSet(true))) {
				// partial update not possible, full refresh;
				log.debug("cannot update container - full refresh");
				renderData();
			}
			// Stored selections are applied again after every refresh, because the rows may have
			// moved.
			for (final CellSetFilterTable table : tables) {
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
	 * When select-by-id is on, mandatory non-id filters each need selected data and id filters
	 * count only once they have SQL; at least one counted filter is needed, e.g. a single
	 * mandatory filter with no selection gives false.
	 */
	public boolean renderAllowed() {
		if (!getSelectById()) {
			return true;
		}
		boolean allOptionalOrSet = true;
		int cnt = 0;
		for (DatamartFilter filter : datamartInstance.getFilters()) {
			if (!filter.isOptional() && filter.getType() != DatamartFilter.FilterType.BY_ID
					&& filter.getType() != DatamartFilter.FilterType.BY_HISTUUID) {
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
		return allOptionalOrSet && cnt > 0;
	}

	@Override
	public void localeChanged(Locale locale) {
		// Pushes the new locale to the decorator, each table, each lookup and the current
		// container, then translates the view label again.
		if (initDone) {
			tableFilterDecorator.setLocale(locale);
			for (CellSetFilterTable table : tables) {
				table.setLocale(locale);
			}
			for (String key : attributeLookupMap.keySet()) {
				attributeLookupMap.get(key).setLocale(locale);
			}
			if (dataSourceContainer != null) {
				dataSourceContainer.setLocale(locale);
			}
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "EDIOrderCustomer"));
		}
	}

	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		String topic = event.getTopic();
		switch (event.getCommand()) {
		case REFRESH:
			// we may receive a refresh event from the table because of a ui interaction
			if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.EDIOrderCustomer")) {
				if (UI.getCurrent() == parentUi && topic.equals("net.pelnono.sample.foodmart.entities.EDIOrderCustomer")) {
					datamartInstance.clearCache();
					dataRefresh();
				}
			}
			break;

		case SAVE:
		case DELETE:
			if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.EDIOrderCustomer")
					&& topic.equals("net.pelnono.sample.foodmart.entities.EDIOrderCustomer")) {
				// The cache is cleared for every foreign save or delete on this entity, but the
				// data is refreshed only when the affected id is among the datamart's results.
				datamartInstance.clearCache();
				if (datamartInstance.contains(event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID))) {
					dataRefresh();
				}
			}
			break;

		case SELECT:
			final MPerspective perspective = eclipseContext.get(MPerspective.class);
			if (perspective != null) {
				// The active part's "accepted_senders" list, if present, limits which senders are
				// handled; a missing list accepts every sender, and the event's perspective must
				// be null or the current one.
				ArrayList<String> allowedSenderParts = (ArrayList<String>) eclipseContext.getActive(MPart.class)
						.getTransientData().get("accepted_senders");
				if ((event.getPerspective() == null || (perspective != null && event.getPerspective().equals(perspective)))
						&& ((allowedSenderParts != null && allowedSenderParts.contains(event.getSender())) || allowedSenderParts == null)) {
					if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.EDIOrderCustomer")) {
						// selectItem reports whether the event changed a filter selection; only
						// then is the view rendered again.
						if (filterGenerator.selectItem(event, getSelectById())) {
							log.debug("case SELECT - sender:{}", event.getSender());
							renderData();
						}
					}
				}
			}
			break;
		}
	}

	@Override
	public void filterChanged(DatamartFilter changedFilter) {

		// A real filter change is broadcast as a SELECT on the filter's name with its selected
		// data; the refresh runs even when the filter is null.
		if (changedFilter != null) {
			final MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective, EventDispatcherEvent.EventDispatcherCommand.SELECT,
					changedFilter.getName(), "net.pelnono.sample.foodmart.tables.EDIOrderCustomer");
			evnt.addData(changedFilter.getSelectedData());
			log.debug("sendEvent for filterchange {}", evnt);
			eventDispatcher.sendEvent(evnt);
		}

		dataRefresh();
	}

	/**
	 * lastRefresh is read and written only through this getter and setter; no other method here
	 * uses it.
	 */
	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

}
