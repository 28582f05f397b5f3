/*
 * Shows the Products datamart in a Vaadin view as filterable tables, nested in tab sheets when the
 * cell set has more than two axes, and keeps a product selection in step with other parts.
 * createView builds the layout, the filter controls and the datamart. createComponents fetches a
 * limited cell set, builds the tab sheet and table tree, and may start a background thread that
 * later swaps in the full result. Row selections go into the perspective's selection store and out
 * as SELECT events, while incoming dispatcher events and filter changes lead to renderData or
 * dataRefresh. Column order, width and collapse state are saved as user properties and reapplied
 * whenever table data is set.
 */
package net.pelnono.sample.foodmart.tables;

import com.vaadin.data.Property;
import com.vaadin.data.Property.ValueChangeListener;
import com.vaadin.server.Page;
import com.vaadin.server.Page.Styles;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomTable;
import com.vaadin.ui.CustomTable.ColumnCollapseEvent;
import com.vaadin.ui.CustomTable.ColumnCollapseListener;
import com.vaadin.ui.CustomTable.ColumnReorderEvent;
import com.vaadin.ui.CustomTable.ColumnReorderListener;
import com.vaadin.ui.CustomTable.ColumnResizeEvent;
import com.vaadin.ui.CustomTable.ColumnResizeListener;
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

import net.pelnono.sample.foodmart.datamarts.ProductsDatamart;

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
 * Serves as the view, as receiver of dispatcher events, user locale changes and filter changes,
 * and is put into its context as the IE4Table in createView.
 */
public class ProductsTable extends AbstractHybridVaaclipseView implements
		IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver,
		IE4Table, IDatamartFilterGenerator.FilterChangeListener {

	/** The log. */
	private static Logger log = LoggerFactory
			.getLogger("tables." + ProductsTable.class.getName());

	/** The init done. */
	private boolean initDone = false;

	/** The parent. */
	private VerticalLayout parent;

	/** The parent UI. */
	private UI parentUi;

	/** The eclipse context. */
	@Inject
	private IEclipseContext eclipseContext;

	/** The user. */
	@Inject
	private IUser user;

	/** The event dispatcher. */
	@Inject
	private IEventDispatcher eventDispatcher;

	/** The coordinate system. */
	private ArrayList<Integer> coordinateSystem;

	/** The layout manager. */
	private IViewLayoutManager layoutManager;

	/** The dsl metadata service. */
	@Inject
	private IDSLMetadataService dslMetadataService;

	/** The blob service. */
	@Inject
	private IBlobService blobService;

	/** The last refresh. */
	private long lastRefresh = 0;

	/** The datamart. */
	private ProductsDatamart datamartInstance;

	/** The filter generator. */
	private IDatamartFilterGenerator filterGenerator;

	/** The more to load. */
	private boolean moreToLoad = false;

	/** The data component. */
	private Component dataComponent;

	/** The must refresh. */
	private boolean mustRefresh = false;

	/** The attribute lookup map. */
	private HashMap<String, PropertyLookup> attributeLookupMap;

	/** The tab sheets. */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;

	/** The data source container. */
	private CellSetIndexedContainer dataSourceContainer;

	/** The operative dto container. */
	private OperativeDtoContainer operativeDtoContainer;

	/** The tables. */
	private ArrayList<CellSetFilterTable> tables;
	// Counts the limited fetches, so that a background fetch fills the tables only while no later one has replaced their data.
	private int limitedFetches;

	/** The rendering engine. */
	@Inject
	private IPresentationEngine renderingEngine;

	/** The theme resource service. */
	@Inject
	private IThemeResourceService themeResourceService;

	/** The table filter decorator. */
	private TableFilterDecorator tableFilterDecorator;

	/**
	 * Instantiates a new table.
	 *
	 * @param parent
	 *            the parent
	 * @param context
	 *            the context
	 * @param application
	 *            the application
	 */
	@Inject
	public ProductsTable(VerticalLayout parent, IEclipseContext context,
			MApplication application) {
		// Only hands the injected layout, context and application to the base view; the building
		// happens later in createView and createComponents.
		super(parent, context, application);
	}

	/**
	 * Gets the coordinate system.
	 *
	 * @return the coordinate system
	 */
	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Gets the cell set.
	 *
	 * @param limited
	 *            the limited
	 * @return the cell set
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		// Each limited fetch increments limitedFetches before querying, so a background full fetch
		// started earlier can tell that its result is stale. The method is synchronized because
		// createComponents' background thread calls it with limited false while the UI thread may
		// call it with limited true.
		if (limited) {
			limitedFetches++;
		}
		// Cleared first so that a null cell set leaves no DTO container from an earlier fetch.
		operativeDtoContainer = null;
		DerivedCellSet cellSet = datamartInstance.getResults(limited,
				getTaskOperativeDtoClass(), getTaskInitialOperativeDtos());
		// Read right after the fetch; createComponents uses it to decide whether a full fetch must
		// follow the limited one.
		moreToLoad = datamartInstance.isMoreToLoad();
		if (cellSet != null) {
			operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		return cellSet;
	}

	/**
	 * Sets the focus.
	 */
	@Focus
	public void setFocus() {

		// There is nothing to focus until createView has made the list and a table exists; with
		// several tabs the first table built takes focus.
		if (tables == null || tables.isEmpty())
			return;
		tables.get(0).focus();

	}

	/**
	 * Activate.
	 */
	@PostConstruct
	public void activate() {
		// filterGenerator is assigned only in createView, so that must have run before the
		// listener is added here; deactivate removes these registrations.
		super.initView();
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
		filterGenerator.addFilterChangeListener(this);
	}

	/**
	 * Deactivate.
	 */
	@PreDestroy
	public void deactivate() {
		// Listeners are removed before destroyView so no locale, dispatcher or filter callback
		// reaches the view while it is torn down.
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		filterGenerator.removeFilterChangeListener(this);
		super.destroyView();
	}

	/**
	 * Creates the view.
	 *
	 * @param parent
	 *            the parent
	 */
	public void createView(VerticalLayout parent) {
		// Puts this view into its context under IE4Table so code holding the context can reach the
		// table.
		getContext().set(IE4Table.class, this);

		tables = new ArrayList<CellSetFilterTable>();

		// One decorator is shared by every table built later, and localeChanged updates its
		// locale; the 500 ms timeout delays filtering while the user types.
		tableFilterDecorator = new TableFilterDecorator(dslMetadataService,
				user.getLocale());
		tableFilterDecorator.setTextChangeTimeout(500);
		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();

		// The layout manager owns the data area where createComponents places the tab sheet or
		// table.
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
		this.parent = parent;

		// The datamart gets the user before the filter generator is built on it, and
		// createUIFilters places the filter controls through the layout manager.
		datamartInstance = new ProductsDatamart();
		datamartInstance.setUser(user);
		filterGenerator = new DatamartFilterGenerator(datamartInstance,
				getContext(), false, 10);
		filterGenerator.createUIFilters(layoutManager);
		// These collections are created once here and cleared or refilled on each render; initDone
		// tells localeChanged that they now exist.
		coordinateSystem = new ArrayList<Integer>();
		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
		initDone = true;
	}

	/**
	 * Creates the components.
	 */
	public void createComponents() {
		// render becomes true when a stored selection for an id filter is found, which forces
		// rendering even where renderAllowed would refuse.
		boolean render = false;
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		int lastindex = filters.size() - 1;
		// Only BY_ID or BY_HISTUUID filters take part, and only if they select by id or, when
		// getSelectById is true, are not the last filter in the list.
		for (DatamartFilter filter : datamartInstance.getFilters()) {
			if ((filter.isSelectbyid()
					|| (getSelectById() && filters.lastIndexOf(filter) != lastindex))
					&& (filter.getType() == DatamartFilter.FilterType.BY_ID || filter
							.getType() == DatamartFilter.FilterType.BY_HISTUUID)) {
				for (DatamartPrimary primary : datamartInstance
						.getPrimaryList().values()) {
					// A primary matches when its qualified entity name ends with a dot plus the
					// filter's entity name, e.g. a primary named x.Product matches filter entity
					// Product.
					if (primary.getEntityName().endsWith(
							"." + filter.getEntityName())) {
						// The SQL is reset first so that a match without a stored selection leaves
						// an empty value.
						filter.setSql("");
						String key = primary.getEntityName() + "."
								+ primary.getAttributeName();
						// The selection key is entity name plus attribute name, the same format
						// the value change listener writes.
						Object idSelectedObj = SelectionStore
								.getSelectionFromPerspectiveContext(getPart(),
										key);
						if (idSelectedObj != null) {
							// The stored id becomes an SQL literal: Integer 42 gives 42, String
							// abc gives 'abc', a UUIDHist gives its id field in quotes, and any
							// other type gives an empty string.
							if (idSelectedObj instanceof Integer) {
								filter.setSql(((Integer) idSelectedObj)
										.toString());
							} else if (idSelectedObj instanceof String) {
								filter.setSql("'" + (String) idSelectedObj + "'");
							} else if (idSelectedObj instanceof UUIDHist) {
								filter.setSql("'"
										+ ((UUIDHist) idSelectedObj).id + "'");
							} else {
								filter.setSql("");
							}
							render = true;
						}
					}
				}
			}
		}
		// Without a selection found above, renderAllowed decides; if it refuses, the current
		// content stays on screen.
		if (!render && !renderAllowed()) {
			return;
		}
		// A limited fetch comes first so that something can be shown quickly; moreToLoad then
		// tells whether rows are missing.
		DerivedCellSet cellSet = getCellSet(true);

		// A null cell set is shown as a translated security message in the data area, and nothing
		// else changes.
		if (cellSet == null) {
			promptSecurityMessage(dslMetadataService.translate(user
					.getLocale().toLanguageTag(), "securityMessage"),
					layoutManager.getDataArea());
			return;
		}

		// Old components, coordinates and tables are dropped before rebuilding, because
		// createTable appends to tables and createTabSheet writes into the coordinates.
		layoutManager.getDataArea().removeAllComponents();
		getCoordinateSystem().clear();
		tables.clear();
		if (cellSet != null) {
			if (moreToLoad) {
				final UI ui = UI.getCurrent();
				// The fetch number is captured now and compared on the UI thread once the full
				// result arrives.
				final int fetchNo = limitedFetches;
				Runnable backgroundFetch = new Runnable() {

					@Override
					public void run() {
						// This runs off the UI thread; the result is applied through ui.access so
						// the tables are changed only while the UI's session is locked.
						final DerivedCellSet cellSetAll = getCellSet(false);
						ui.access(new Runnable() {
							@Override
							public void run() {
								// Skipped when another limited fetch, e.g. from dataRefresh, has
								// already replaced the data since this thread started.
								if (fetchNo != limitedFetches) {
									return;
								}
								// Each table gets the full cell set and its selection restored,
								// and the view listens for filter changes only once the data is
								// complete.
								for (final CellSetFilterTable table : tables) {
									initTableData(table, cellSetAll);
									manageSelection(table);
									filterGenerator
											.addFilterChangeListener(ProductsTable.this);
								}
							}
						});
					}
				};
				new Thread(backgroundFetch).start();
				moreToLoad = false;
			} else {
				// With all rows already loaded, filter changes can be listened for right away.
				filterGenerator.addFilterChangeListener(this);
			}

			// One coordinate per axis, all starting at 0, which createTabSheet overwrites as it
			// walks the tab axes; three axes give [0, 0, 0].
			for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
				getCoordinateSystem().add(0);
			}

			if (dataComponent != null) {
				layoutManager.getDataArea().removeComponent(dataComponent);
				dataComponent = null;
			}

			// Two axes are the minimum, since a single table needs columns and rows.
			if (cellSet.getAxes().size() < 2) {
				log.error("at least 2 axes from referenced datamart Products are needed to render Products");
				return;
			}
			// Passing the axis count starts the recursion at the outermost axis; exactly two axes
			// give a plain table.
			dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());

			if (dataComponent != null) {
				dataComponent.setSizeFull();
				dataComponent.setId("dataComponent");
				layoutManager.getDataArea().addComponent(dataComponent);
				// An expand ratio of 1 lets the data component take all free height in the data
				// area.
				layoutManager.getDataArea().setExpandRatio(dataComponent, 1f);
			}
			return;
		}

		log.error("referenced datamart Products generates no results");
		return;
	}

	/**
	 * Sets the enable manual input.
	 *
	 * @param manualInput
	 *            the new enable manual input
	 */
	public void setEnableManualInput(boolean manualInput) {
	}

	/**
	 * Sets the input.
	 *
	 * @param dto
	 *            the new input
	 */
	public void setInput(Object dto) {
	}

	/**
	 * Gets the select by id.
	 *
	 * @return the select by id
	 */
	@SuppressWarnings("unused")
	private boolean getSelectById() {
		return false;
	}

	/**
	 * Gets the session.
	 *
	 * @return the session
	 */
	public ISession getSession() {
		ISession session = eclipseContext.get(ISession.class);
		return session;
	}
	
	/**
	 * Creates the tab sheet.
	 *
	 * @param cellSet
	 *            the cell set
	 * @param axisNo
	 *            the axis no
	 * @return the component
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		// Recurses from the outer axes inward: axisNo 2 gives a table, otherwise a tab sheet whose
		// tabs are the positions of axis axisNo-1, each holding the result for axisNo-1. With
		// three axes and two positions on axis 2, this yields a tab sheet with two tables whose
		// recorded coordinates are [0,0,0] and [0,0,1].
		Component component = null;
		if (axisNo.intValue() == 2) {
			component = createTable(cellSet);
		} else {
			Integer axis = axisNo.intValue() - 1;
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			tabsheet.addSelectedTabChangeListener(new SelectedTabChangeListener() {

				@Override
				public void selectedTabChange(SelectedTabChangeEvent event) {
					// Only sheets built here are in tabSheets; on a tab change the coordinates are
					// replaced by those recorded for the selected leaf tab.
					if (tabSheets.containsKey(event.getTabSheet())) {
						getCoordinateSystem().clear();
						getCoordinateSystem().addAll(
								getCoordinates(event.getTabSheet()));
					}
				}

				private Collection<? extends Integer> getCoordinates(
						TabSheet tabsheet) {
					// A nested tab sheet is followed down through its selected tab until a
					// non-sheet tab is reached, whose position indexes the coordinate list of its
					// own sheet.
					if (!(tabsheet.getSelectedTab() instanceof TabSheet)) {
						int index = tabsheet.getTabPosition(tabsheet
								.getTab(tabsheet.getSelectedTab()));
						return tabSheets.get(tabsheet).get(index);
					} else {
						return getCoordinates((TabSheet) tabsheet
								.getSelectedTab());
					}
				}
			});
			// The list for this sheet is filled in tab order, so list index equals tab position.
			tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;
			for (DerivedPosition column : tabAxis.getPositions()) {
				String title = null;
				// The tab title joins the translated captions of all members of the position with
				// " / ", so two members give "first / second".
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale()
								.toLanguageTag(), member.getCaption());
					} else {
						title += " / "
								+ dslMetadataService.translate(user.getLocale()
										.toLanguageTag(), member.getCaption());
					}
				}
				// This tab's index is written into its axis slot before recursing, so inner tables
				// are built with these coordinates, and a copy is kept for the tab change
				// listener.
				getCoordinateSystem().set(axis, tabNo);
				tabSheets.get(tabsheet).add(
						new ArrayList<Integer>(getCoordinateSystem()));
				// Calling with axis, which is axisNo-1, moves one axis inward.
				component = createTabSheet(cellSet, axis);
				if (component != null) {
					component.setCaption(title);
					tabsheet.addComponent(component);
					if (component instanceof CellSetFilterTable) {
						tabsheet.addComponent((CellSetFilterTable)component);
					}
				}
				tabNo++;
			}
			// The tab sheet itself is returned, not the last child built.
			component = tabsheet;
		}
		return component;
	}

	/**
	 * Creates the table.
	 *
	 * @param cellSet
	 *            the cell set
	 * @return the component
	 */
	public Component createTable(DerivedCellSet cellSet) {
		// Builds one selectable, filterable table inside a vertical layout, fills it from the cell
		// set and adds listeners that publish selections and save column changes as user
		// properties.
		final CellSetFilterTable table = new CellSetFilterTable();
		// The current UI is kept so REFRESH events are acted on only when they arrive on this UI.
		parentUi = UI.getCurrent();

		final VerticalLayout tableLayout = new VerticalLayout();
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
		// Added to tables before its data is set, so setFocus, localeChanged, dataRefresh and the
		// background fetch can reach it.
		tables.add(table);

		initTableData(table, cellSet);

		table.addValueChangeListener(new ValueChangeListener() {

			/**
			 * Record selections in perspective context selection store and send
			 * broadcast event for further recipients.
			 * 
			 * @param event
			 *            the ValueChangeEvent
			 */
			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				// Turns the selected row into an id and publishes it, or publishes a placeholder
				// when no usable row is selected.
				log.debug("valueChange {}" , event);

				// retrieve pressed table row
				Object value = table.getValue();
				// Row item ids are row indexes, and -1 stands for no single row.
				int selection = -1;

				// A single-select table gives an Integer; a collection counts only when it holds
				// exactly one Integer.
				if (value instanceof Integer) {
					selection = (int) value;
				} else if (value instanceof Collection<?>
						&& ((Collection<?>) value).size() == 1) {
					value = ((Collection<?>) value).iterator().next();
					if (value instanceof Integer) {
						selection = (int) value;
					}
				}
				// row was selected, so retrieve associated dto attribute
				List<Object> primaryListKeys = datamartInstance
						.getPrimaryListKeys("__Product__ID__");
				// The row index picks the product id from the key list, so selection 3 uses the
				// fourth key.
				if (selection != -1 && !primaryListKeys.isEmpty()) {
					MPart part = getPart();
					Object idObj = primaryListKeys.get(selection);
					// store id for perspektive context
					SelectionStore
							.putSelectionToPerspectiveContext(
									part,
									"net.pelnono.sample.foodmart.entities.Product.id",
									idObj);
					// The event names the product id attribute and this table as sender, so
					// receiveEvent here ignores it.
					EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
							EventDispatcherCommand.SELECT,
							"net.pelnono.sample.foodmart.entities.Product.id",
											"net.pelnono.sample.foodmart.tables.Products");
					// fill container with appropriate content
					evnt.addItem(EventDispatcherDataTag.ID,
							idObj);
					log.debug("sendEvent from Valuechange {}" ,evnt);
					eventDispatcher.sendEvent(evnt);
					// handle more complex primary entity scenarios
					for (String alias : datamartInstance.getPrimaryList()
							.keySet()) {
						// Every other primary alias with keys gets its own stored selection and
						// SELECT event, using the key of the same row under entity.attribute.
						if (!"__Product__ID__".equals(alias)) {
							if (!datamartInstance.getPrimaryListKeys(alias)
									.isEmpty()) {
								String attribute = datamartInstance
										.getPrimaryList().get(alias)
										.getEntityName()
										+ "."
										+ datamartInstance
												.getPrimaryList()
												.get(alias)
												.getAttributeName();
								evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
										EventDispatcherCommand.SELECT,
										attribute,
										"net.pelnono.sample.foodmart.tables.Products");
								idObj = datamartInstance
										.getPrimaryListKeys(alias)
										.get(selection);
								// store id for perspektive context
								SelectionStore
										.putSelectionToPerspectiveContext(part,
												attribute, idObj);
								// fill container with appropriate content
								evnt.addItem(EventDispatcherDataTag.ID, idObj);
								log.debug("sendEvent from Valuechange {}" ,evnt);
								eventDispatcher.sendEvent(evnt);
							}
						}
					}
					// no valid selection, so check if there was a refresh and
					// if yes store invalid id
				} else {
					// Reached when no row is selected or the datamart has no product keys.
					Object idSelectedObj = SelectionStore
							.getSelectionFromPerspectiveContext(
									getPart(),
									"net.pelnono.sample.foodmart.entities.Product.id");
					// A deselection goes out only when keys are empty or a product id was stored
					// before, so nothing is sent when nothing was selected.
					if (primaryListKeys.isEmpty() || idSelectedObj != null) {
						MPart part = getPart();
						Object idObj1 = idSelectedObj;
						Object idObj = null;
						// The placeholder follows the type of the old id: the string xxx for
						// String or UUIDHist, -1 for Integer, otherwise null.
						if (idObj1 instanceof String
								|| idObj1 instanceof UUIDHist) {
							idObj = "xxx";
						}
						if (idObj1 instanceof Integer) {
							idObj = -1;
						}
						// store id for perspektive context
						SelectionStore
								.putSelectionToPerspectiveContext(
										part,
										"net.pelnono.sample.foodmart.entities.Product.id",
										idObj);
						EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
								EventDispatcherCommand.SELECT,
								"net.pelnono.sample.foodmart.entities.Product.id",
												"net.pelnono.sample.foodmart.tables.Products");
						// fill container with appropriate content
						evnt.addItem(EventDispatcherDataTag.ID,
								idObj);
						log.debug("sendDeselectEvent {}" ,evnt);
						eventDispatcher.sendEvent(evnt);
						// handle more complex primary entity scenarios
						for (String alias : datamartInstance.getPrimaryList()
								.keySet()) {
							if (!"__Product__ID__".equals(alias)) {
								if (!datamartInstance.getPrimaryListKeys(alias)
										.isEmpty()) {
									String attribute = datamartInstance
											.getPrimaryList().get(alias)
											.getEntityName()
											+ "."
											+ datamartInstance
													.getPrimaryList()
													.get(alias)
													.getAttributeName();
									evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
											EventDispatcherCommand.SELECT,
											attribute,
											"net.pelnono.sample.foodmart.tables.Products");
									// With no row selected, the type of the alias's first key
									// decides the placeholder.
									idObj1 = datamartInstance.getPrimaryListKeys(
											alias).get(0);
									idObj = null;
									if (idObj1 instanceof String
											|| idObj1 instanceof UUIDHist) {
										idObj = "xxx";
									}
									if (idObj1 instanceof Integer) {
										idObj = -1;
									}
									// store id for perspektive context
									SelectionStore
											.putSelectionToPerspectiveContext(
													part, attribute, idObj);
									// fill container with appropriate content
									evnt.addItem(EventDispatcherDataTag.ID,
											idObj);
									log.debug("sendDeselectEvent {}" ,evnt);
									eventDispatcher.sendEvent(evnt);
								}
							}
						}
					}
				}
				// The part's perspective selection is dumped after either branch.
				SelectionStore.dumpSelectionOfPerspective(getPart());
			}
		});

		table.addColumnCollapseListener(new ColumnCollapseListener() {

			@Override
			public void columnCollapseStateChange(ColumnCollapseEvent event) {
				// The key is this view's class name, the column id and .collapsed, so column id 3
				// gives the class name plus .3.collapsed; getEnclosingClass leads from the
				// anonymous listener to this view.
				Object columnId = event.getPropertyId();
				Object source = event.getSource();
				String propertyKey = this.getClass().getEnclosingClass()
						.getCanonicalName()
						+ "." + columnId.toString() + ".collapsed";

				if (source instanceof CustomTable) {
					if (((CustomTable) source).isColumnCollapsed(columnId)) {
						// A collapsed column is stored as true and an expanded one removed, and
						// tableSettingsByUserProperties collapses any column that has the key.
						user.addToProperties(propertyKey, "true");
					} else {
						user.removeFromProperties(propertyKey);
					}
				}

			}
		});

		table.addColumnReorderListener(new ColumnReorderListener() {

			@Override
			public void columnReorder(ColumnReorderEvent event) {
				Object source = event.getSource();
				String propertyKey = this.getClass().getEnclosingClass()
						.getCanonicalName() + ".columns";

				if (source instanceof CellSetFilterTable) {
					Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
					// Maps position to column id, casting each id to Integer; visible columns 2,
					// 0, 1 give {0:2, 1:0, 2:1}, stored under the class name plus .columns.
					Object[] visibleColumns = ((CellSetFilterTable) source)
							.getVisibleColumns();
					for (int i = 0; i < visibleColumns.length; i++) {
						Object visibleColumnKey = visibleColumns[i];
						visibleColumnsPositions.put(i, (Integer)visibleColumnKey);
					}

					if (visibleColumns != null) {
						log.debug("storePositions for table {}: {}", 
								this.getClass().getCanonicalName(),
								visibleColumnsPositions);
						user.addToProperties(propertyKey,
								visibleColumnsPositions);
					}
				}
			}
		});

		table.addColumnResizeListener(new ColumnResizeListener() {

			@Override
			public void columnResize(ColumnResizeEvent event) {
				// The width is stored as a string under the class name, column id and .width, and
				// parsed back when table data is set.
				int width = event.getCurrentWidth();
				Object columnId = event.getPropertyId();
				user.addToProperties(this.getClass().getEnclosingClass()
						.getCanonicalName()
						+ "." + columnId.toString() + ".width", String.valueOf(width));

			}
		});

		table.setImmediate(true);

		// The wrapping layout, not the table, goes to the caller to be placed.
		return tableLayout;
	}

	/**
	 * Inits the table data.
	 *
	 * @param table
	 *            the table
	 * @param cellSet
	 *            the cell set
	 */
	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {

		// The style rules are added to the page on each call; the two custom formats are the style
		// names used by the GROSSWEIGHT intervals below.
		Styles styles = Page.getCurrent().getStyles();
		styles.add(".v-table-cell-content-numbercustomformat1 {color: rgb(255,182,182);}");
		styles.add(".v-table-cell-content-numbercustomformat1-odd {color: rgb(255,182,182);}");
		styles.add(".v-table-cell-content-numbercustomformat2 {color: rgb(255,0,0);}");
		styles.add(".v-table-cell-content-numbercustomformat2-odd {color: rgb(255,0,0);}");

		// Lookups are keyed by attribute name: SRP gets a currency format, GROSSWEIGHT style and
		// tooltip intervals, and the three id columns are collapsed.
		attributeLookupMap.put("SRP", new PropertyLookup(themeResourceService,
				dslMetadataService, blobService, user.getLocale())
				.setFormat("###,##0.00 &curren;").setHideLabel(false)
				.setCollapseColumn(false));
		attributeLookupMap.put("GROSSWEIGHT", new PropertyLookup(themeResourceService,
				dslMetadataService, blobService, user.getLocale())				
				.setHideLabel(false)
				.setCollapseColumn(false)
				.addStyleInterval(20, "numbercustomformat1")
				.addStyleInterval(30, "numbercustomformat2")
				.addTooltipInterval(5, "light")
				.addTooltipInterval(10, "mid weight")
				.addTooltipInterval(20, "heavy")
				.addTooltipInterval(30, "very heavy")
				);
		attributeLookupMap.put("__PRODUCT__ID__", new PropertyLookup(themeResourceService,
				dslMetadataService, blobService, user.getLocale())
				.setCollapseColumn(true));
		attributeLookupMap.put("__PRODUCTSUBCATEGORY__ID__", new PropertyLookup(themeResourceService,
				dslMetadataService, blobService, user.getLocale())
				.setCollapseColumn(true));
		attributeLookupMap.put("__PRODUCTCATEGORY__ID__", new PropertyLookup(themeResourceService,
				dslMetadataService, blobService, user.getLocale())
				.setCollapseColumn(true));		

		log.debug("initTableData");
		// A new container is built for each table from the cell set and the coordinate list; the
		// field keeps the latest one, which dataRefresh updates.
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext,
				attributeLookupMap, cellSet, coordinateSystem, false);
		table.setContainerDataSource(dataSourceContainer);
		// User settings come after the data source, since they refer to the table's visible
		// columns and container properties.
		dataSourceContainer.addExtras(table);
		tableSettingsByUserProperties(table);
	}

	/**
	 * Manage selection.
	 *
	 * @param table
	 *            the table
	 */
	public void manageSelection(final CellSetFilterTable table) {
		// check, if we have to manage a selection
		List<Object> primaryListKeys = datamartInstance
				.getPrimaryListKeys("__Product__ID__");
		// Restores the stored product id as a row selection, or publishes placeholders when the
		// datamart has no product keys.
		MPart part = getPart();
		// getPerspective and retrieve id from selection store and set
		// it
		Object idSelectedObj = SelectionStore
				.getSelectionFromPerspectiveContext(
						part,
						"net.pelnono.sample.foodmart.entities.Product.id");
		// check, if the idSelected does exist in cache
		if (idSelectedObj != null && !primaryListKeys.isEmpty()) {
			// The stored id's position in the key list is its row item id. With page length 15 and
			// index 40 the first shown row becomes 33, roughly centring it; a result of 0 or less
			// leaves scrolling as it is.
			int index = primaryListKeys.indexOf(idSelectedObj);
			if (index >= 0) {
				// only check if container has entries
				if (table.getItemIds().size() > 0) {
					if (table.containsId(index)) {
						table.setValue(index);
						int pl = table.getPageLength();
						int newIndex = index - pl / 2;
						if (newIndex > 0) {
							table.setCurrentPageFirstItemIndex(newIndex);
						}
					}
					// sanitizeSelection runs whenever the table has items, even if the stored id
					// is not one of them.
					table.sanitizeSelection();
				}
			}
		} else if (primaryListKeys.isEmpty() || idSelectedObj != null) {
			// Reached only when the key list is empty, since a stored id with keys takes the first
			// branch; with no stored id the placeholder is null.
			Object idObj1 = idSelectedObj;
			Object idObj = null;
			if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
				idObj = "xxx";
			}
			if (idObj1 instanceof Integer) {
				idObj = -1;
			}
			// store id for perspektive context
			SelectionStore
					.putSelectionToPerspectiveContext(
							part,
							"net.pelnono.sample.foodmart.entities.Product.id",
							idObj);
			EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
					EventDispatcherCommand.SELECT,
					"net.pelnono.sample.foodmart.entities.Product.id",
									"net.pelnono.sample.foodmart.tables.Products");
			// fill container with appropriate content
			evnt.addItem(EventDispatcherDataTag.ID,
					idObj);
			log.debug("sendDeselectEvent {}" ,evnt);
			eventDispatcher.sendEvent(evnt);
			// handle more complex primary entity scenarios
			for (String alias : datamartInstance.getPrimaryList().keySet()) {
				// Keys are read for every alias, but only aliases other than the product id that
				// have keys send a placeholder typed after their first key.
				List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
				if (!"__Product__ID__".equals(alias)) {
					if (!pLKs.isEmpty()) {
						DatamartPrimary pL4alias = datamartInstance
								.getPrimaryList().get(alias);
						String attribute = pL4alias.getEntityName()
								+ "." + pL4alias.getAttributeName();
						evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
								EventDispatcherCommand.SELECT,
								attribute,
								"net.pelnono.sample.foodmart.tables.Products");
						idObj1 = pLKs.get(0);
						idObj = null;
						if (idObj1 instanceof String
								|| idObj1 instanceof UUIDHist) {
							idObj = "xxx";
						}
						if (idObj1 instanceof Integer) {
							idObj = -1;
						}
						// store id for perspektive context
						SelectionStore
								.putSelectionToPerspectiveContext(
										part, attribute, idObj);
						// fill container with appropriate content
						evnt.addItem(EventDispatcherDataTag.ID,
								idObj);
						log.debug("sendDeselectEvent {}" ,evnt);
						eventDispatcher.sendEvent(evnt);
					}
				}
			}
		}
	}

	/**
	 * Table settings by user properties.
	 *
	 * @param table
	 *            the table
	 */
	public void tableSettingsByUserProperties(CellSetFilterTable table) {
		// column visible and order
		Map<Object, Integer> visibleColumnsMap = user.getColumnUtil()
				.getVisibleColumns(
						this.getClass().getCanonicalName() + ".columns");

		// The stored order maps position to column id. It is reapplied only when its size equals
		// the current visible column count and it differs from the identity map; otherwise, or if
		// the table rejects it, the identity map for the current columns is stored.
		if (visibleColumnsMap != null) {
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;
			Set<Object> keySet = visibleColumnsMap.keySet();
			Integer colHash = 0;

			// For example, stored {0:0, 1:2, 2:1} with three visible columns: at key 1 the value 2
			// differs, so the columns become 0, 2, 1.
			if (keySet.size() == table.getVisibleColumns().length) {
				//number of visible columns identical
				resetStoredPositions = false;
				//check for different position of columns
				for (Object visibleColumnKey : keySet) {
					colHash = visibleColumnsMap.get(visibleColumnKey);
					if (!((Integer) visibleColumnKey).equals(colHash)) {

						modifiedVisibleColumns = true;
						break;
					}
				}
				
				//restore user property setting for visible columns
				if (modifiedVisibleColumns) {
					try {
						Object[] visibleColumns = visibleColumnsMap.values()
								.toArray();

						table.setVisibleColumns(visibleColumns);
					} catch (IllegalArgumentException e) {
						log.error("tableSettingsByUserProperties: exception ignored", e);
						// The rejected order is then replaced by the default order below.
						resetStoredPositions = true;
					}
				}
			}
			//persist visible column order as user property
			if (resetStoredPositions) {
				log.debug("resetStoredPositions for table {})",
						this.getClass().getCanonicalName());
				// The default order puts column id i at position i, so four columns give {0:0,
				// 1:1, 2:2, 3:3}.
				Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
				Object[] visibleColumns = table.getVisibleColumns();
				for (int i = 0; i < visibleColumns.length; i++) {
					visibleColumnsPositions.put(i, (Integer) i);
				}

				user.addToProperties(this.getClass().getCanonicalName() + ".columns",
						visibleColumnsPositions);
			}
		}

		// column width
		for (Object visibleId : table.getVisibleColumns()) {
			// A stored width that is not a number raises NumberFormatException, an
			// IllegalArgumentException, which is logged, and the default width stays.
			String widthStr = user.getColumnUtil().getColumnWidth(
					this.getClass().getCanonicalName() + "."
							+ visibleId.toString() + ".width");

			if (widthStr != null) {
				try {
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch (IllegalArgumentException e) {
					log.debug("widthStr: {}", widthStr);
					log.error("tableSettingsByUserProperties: exception ignored", e);
				}
			}
		}

		// column collapse
		for (Object propertyId : table.getContainerDataSource()
				.getContainerPropertyIds()) {
			// Only presence counts: any non-null stored value collapses the column, and every
			// container property is checked, not only visible ones.
			String collapsedColumn = user.getColumnUtil().getColumnCollapsed(
					this.getClass().getCanonicalName() + "." + propertyId
							+ ".collapsed");

			try {
				if (collapsedColumn != null) {
					table.setColumnCollapsed(propertyId, true);
				}
			} catch (IllegalArgumentException e) {
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'",collapsedColumn, e);
			}
		}

	}

	/**
	 * Data refresh.
	 */
	public void dataRefresh() {
		try {

			// Outside a request thread no UI is current, so the first table's UI is made current;
			// with no tables none is set.
			if (UI.getCurrent() == null) {
				for (CellSetFilterTable table : tables) {
					UI.setCurrent(table.getUI());
					break;
				}
			}

			// An update with a new limited fetch is tried first; without a container, or when the
			// update fails, renderData rebuilds the content.
			if (dataSourceContainer == null || !dataSourceContainer.updateContainer(getCellSet(true))) {
				log.debug("cannot update container - full refresh");
				renderData();
			}

			// The selection is reapplied afterwards, since row indexes can change with new data.
			for (CellSetFilterTable table : tables) {
				manageSelection(table);
			}
			
		} catch (Exception e) {
			// Any failure is logged with its stack trace and not rethrown, so callers from events
			// and filter changes go on.
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String exceptionDetails = sw.toString();
			log.error("table data refresh:{}",exceptionDetails);
		}

	}

	/**
	 * Render allowed.
	 *
	 * @return true, if successful
	 */
	public boolean renderAllowed() {
		// When selecting by id, id filters count only if their SQL is not empty, required other
		// filters always count and clear the flag when they have no selected data; true comes back
		// only if the flag is still set and something was counted. One id filter with SQL 42 plus
		// an optional filter gives count 1 and true.
		if (getSelectById()) {
			boolean allOptionalOrSet = true;
			int cnt = 0;
			for (DatamartFilter filter : datamartInstance.getFilters()) {
				if (filter.isOptional()
						|| (filter.getType() == DatamartFilter.FilterType.BY_ID || filter
								.getType() == DatamartFilter.FilterType.BY_HISTUUID)) {
					if (((filter.getType() == DatamartFilter.FilterType.BY_ID || filter
							.getType() == DatamartFilter.FilterType.BY_HISTUUID)
							&& !filter.getSql().isEmpty())) {
						cnt++;
						allOptionalOrSet = true;
					}
				} else {
					cnt++;
					if (filter.getSelectedData().isEmpty()) {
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

	/**
	 * Locale changed.
	 *
	 * @param locale
	 *            the locale
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void localeChanged(Locale locale) {
		// Before createView the decorator, tables and layout manager do not exist, so locale
		// changes are ignored until then.
		if (initDone) {
			tableFilterDecorator.setLocale(locale);
			for (CellSetFilterTable table : tables) {
				table.setLocale(locale);

				// The table's tooltip text is translated again for the new language tag.
				table.setDescription(dslMetadataService.translate(
						locale.toLanguageTag(), "My products"));
			}

			for (String key : attributeLookupMap.keySet()) {
				attributeLookupMap.get(key).setLocale(locale);
			}
			if (dataSourceContainer != null) {
				dataSourceContainer.setLocale(locale);
			}

			layoutManager.setLabelValue(dslMetadataService.translate(
					locale.toLanguageTag(), "Products"));
		}
	}

	/**
	 * Handle dsl transport events. Each event will be dispatched to 
	 * this handler, which  will be subscribed to the event dispatcher.
	 *
	 * @param event
	 *            the EventDispatcherEvent
	 */
	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		// The topic matters only for REFRESH, SAVE and DELETE.
		String topic = event.getTopic();
		switch (event.getCommand()) {
		case SELECT:
			// SELECT needs a perspective in the context, an event from that perspective or none, a
			// sender listed in the active part's accepted_senders if that list exists, and a
			// sender other than this table.
			MPerspective perspective = eclipseContext
					.get(MPerspective.class);
			if (perspective != null) {
				// maybe we want to have a handshake with sender parts only
				ArrayList<String> allowedSenderParts = (ArrayList<String>) eclipseContext
						.getActive(MPart.class)
						.getTransientData().get("accepted_senders");
				// check if event came from another perspective then aspect
				// occurrence is irrelevant
				if ((event.getPerspective() == null
						|| (perspective != null && event.getPerspective()
								.equals(perspective)))
						&& (allowedSenderParts == null
								|| allowedSenderParts.contains(event
										.getSender())
								|| allowedSenderParts == null)
						// in any case, we don't want to receive our own events
						&& !event.getSender().equals(
								"net.pelnono.sample.foodmart.tables.Products")) {
					// check, if we have got a filter by id=x event
					// which is intended for that aspect
					// and if we are enabled to render the assigned part due to
					// multiple selects
					if (filterGenerator.selectItem(event, getSelectById())) {
						// selectItem accepted the event for one of this view's filters, so the
						// content is rebuilt.
						log.debug("case SELECT - sender:{}" ,event.getSender());
						renderData();
					}
				}
			}
			break;
		case REFRESH:
			// REFRESH is ignored from this table and on any UI other than the one that built the
			// tables; for the three product entities the cache is cleared before refreshing.
			if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.Products")
					&& UI.getCurrent() == parentUi) {
				if (   (topic.equals("net.pelnono.sample.foodmart.entities.Product")
						|| topic.equals("net.pelnono.sample.foodmart.entities.ProductCategory")
						|| topic.equals("net.pelnono.sample.foodmart.entities.ProductSubcategory"))) {
					datamartInstance.clearCache();
					dataRefresh();
				}
			}
			break;
		case SAVE:
		case DELETE:
			// SAVE and DELETE clear the cache for the product entities, but refresh only when the
			// datamart contains the affected id.
			if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.Products")) {
				if (     (topic.equals("net.pelnono.sample.foodmart.entities.Product")
						|| topic.equals("net.pelnono.sample.foodmart.entities.ProductCategory")
						|| topic.equals("net.pelnono.sample.foodmart.entities.ProductSubcategory"))) {
					datamartInstance.clearCache();
					if (datamartInstance.contains(event.getData().get(
							EventDispatcherDataTag.ID))) {
						dataRefresh();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Invoked when filter change events occur. We send out the change and
	 * refresh the data.
	 *
	 * @param changedFilter
	 *            the changed filter
	 */
	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		// A non-null filter is first broadcast as SELECT with its name and selected data; the data
		// is refreshed in either case, a null filter included.
		if (changedFilter != null) {
			MPerspective perspective = eclipseContext
					.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,
					EventDispatcherCommand.SELECT, changedFilter.getName(),
					"net.pelnono.sample.foodmart.tables.Products");
			evnt.addData(changedFilter.getSelectedData());
			log.debug("sendEvent for filterchange {}" ,evnt);
			eventDispatcher.sendEvent(evnt);
		}
		dataRefresh();
	}

	/**
	 * Gets the last refresh.
	 *
	 * @return the last refresh
	 */
	protected long getLastRefresh() {
		return lastRefresh;
	}

	/**
	 * Sets the last refresh.
	 *
	 * @param lastRefresh
	 *            the new last refresh
	 */
	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

}
