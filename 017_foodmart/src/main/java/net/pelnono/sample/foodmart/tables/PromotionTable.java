/*
 * Shows the Promotion datamart as one or more Vaadin tables inside an Eclipse e4 view and keeps
 * them in step with selection, filter and data events from other parts. createView builds the
 * layout, the filter UI and the datamart. createComponents then fetches a limited cell set and
 * lays out tables, nesting tab sheets for every axis past the second. When more rows exist, it
 * refills those tables from a full fetch on a background thread. Row selections go to the
 * perspective's SelectionStore and out as SELECT events, while incoming SELECT, REFRESH, SAVE and
 * DELETE events and filter changes lead back to renderData or dataRefresh. Column order, width and
 * collapse state are saved to and restored from the user's properties, keyed by this class's
 * canonical name.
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

import net.pelnono.sample.foodmart.datamarts.PromotionDatamart;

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
import org.eclipse.osbp.ui.api.datamart.DatamartFilter.FilterType;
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

public class PromotionTable extends AbstractHybridVaaclipseView implements
		IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table,
		IDatamartFilterGenerator.FilterChangeListener {
	private static Logger log = LoggerFactory
			.getLogger("tables." + PromotionTable.class.getName());
	/**
	 * Set only at the end of createView; localeChanged returns early until then, because the
	 * decorator, tables and lookup map it touches do not exist yet.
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
	 * One index per cell-set axis, filled with zeros in createComponents and rewritten by tab
	 * construction and tab changes; the same list object is passed to each CellSetIndexedContainer
	 * built in initTableData.
	 */
	private ArrayList<Integer> coordinateSystem;
	private IViewLayoutManager layoutManager;
	@Inject
	private IDSLMetadataService dslMetadataService;
	@Inject
	private IBlobService blobService;

	private long lastRefresh = 0;
	private PromotionDatamart datamartInstance;
	private IDatamartFilterGenerator filterGenerator;
	/**
	 * Copied from the datamart after each fetch; createComponents clears it once it has started
	 * the background full fetch.
	 */
	private boolean moreToLoad = false;
	/**
	 * The root tab sheet or table layout currently in the data area, removed before a new one is
	 * added.
	 */
	private Component dataComponent;
	private boolean mustRefresh = false;
	/**
	 * Column lookups keyed by column name, passed to every container built in initTableData and
	 * updated in place on a locale change.
	 */
	private HashMap<String, PropertyLookup> attributeLookupMap;
	/**
	 * For each tab sheet, the coordinate snapshot of each of its tabs in tab order, so a tab's
	 * position indexes straight into its list.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
	/**
	 * Holds the container of the most recently initialized table; dataRefresh tries to update it
	 * in place before falling back to a full render.
	 */
	private CellSetIndexedContainer dataSourceContainer;
	private OperativeDtoContainer operativeDtoContainer;
	/**
	 * All tables built by the last layout, in creation order; the first gets focus and each is
	 * refilled by the background fetch.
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
	public PromotionTable(VerticalLayout parent,
			IEclipseContext eclipseContext, MApplication application) {
		super(parent, eclipseContext, application);
	}

	/**
	 * @return the coordinateSystem
	 */
	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Synchronized, so a background full fetch and a UI-thread limited fetch never overlap here. A
	 * limited request bumps limitedFetches before fetching, which lets a pending background fill
	 * see that newer data has replaced it. moreToLoad and operativeDtoContainer are refreshed from
	 * this fetch; the container stays null when the datamart returns no cell set.
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		if (limited) {
			limitedFetches++;
		}

		operativeDtoContainer = null;
		DerivedCellSet cellSet = null;
		cellSet = datamartInstance.getResults(limited,
				getTaskOperativeDtoClass(), getTaskInitialOperativeDtos());
		moreToLoad = datamartInstance.isMoreToLoad();

		if (cellSet != null) {
			operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		return cellSet;
	}

	/**
	 * Does nothing before the first layout, while tables is null or empty.
	 */
	@Focus
	public void setFocus() {
		// set the focus to the first table
		if (null != tables && !tables.isEmpty()) {
			tables.get(0).focus();
		}
	}

	/**
	 * filterGenerator is assigned in createView, so that method must have run by the time the last
	 * registration here executes.
	 */
	@PostConstruct
	public void activate() {
		super.initView();
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
		filterGenerator.addFilterChangeListener(this);
	}

	/**
	 * Removes the same three listeners that activate added, then tears the view down.
	 */
	@PreDestroy
	public void deactivate() {
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		filterGenerator.removeFilterChangeListener(this);
		destroyView();
	}

	@Override
	public void createView(VerticalLayout parent) {

		// setup the context
		getContext().set(IE4Table.class, this);
		tables = new ArrayList<CellSetFilterTable>();
		tableFilterDecorator = new TableFilterDecorator(dslMetadataService,
				user.getLocale());
		tableFilterDecorator.setTextChangeTimeout(500);
		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();
		// initialize layout manager
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
		this.parent = parent;

		// The datamart is created first because the filter generator takes it and builds its
		// filter controls into the layout manager.
		datamartInstance = new PromotionDatamart();
		datamartInstance.setUser(user);
		filterGenerator = new DatamartFilterGenerator(datamartInstance,
				getContext(), false, 10);
		filterGenerator.createUIFilters(layoutManager);

		// These collections are created only here, so createComponents, createTable and
		// localeChanged depend on createView having run first.
		coordinateSystem = new ArrayList<Integer>();
		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();

		initDone = true;
	}

	/**
	 * Rebuilds the whole data area: it first resolves ID filters from the current selection, then
	 * fetches a limited cell set and lays it out.
	 */
	public void createComponents() {

		boolean render = false;
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		int lastindex = filters.size() - 1;

		for (DatamartFilter filter : datamartInstance.getFilters()) {

			// Because && binds tighter than || and getSelectById returns false, only a filter's
			// own select-by-id flag lets it through here.
			if (filter.isSelectbyid() || getSelectById()
					&& filters.lastIndexOf(filter) != lastindex) {
				if (filter.getType() == FilterType.BY_ID
						|| filter.getType() == FilterType.BY_HISTUUID) {
					for (DatamartPrimary key : datamartInstance.getPrimaryList()
							.values()) {
						// A primary key matches when its fully qualified entity name ends with "."
						// plus the filter's entity name, e.g. entity Promotion matches
						// net.pelnono.sample.foodmart.entities.Promotion.
						if (key.getEntityName().endsWith(
								"." + filter.getEntityName())) {

							// The SQL is cleared first so that a key with no stored selection
							// leaves the filter empty instead of keeping an old value.
							filter.setSql("");
							String eacContext = key.getEntityName() + "."
									+ key.getAttributeName();
							// Turns the stored selection into an SQL literal: an Integer 42
							// becomes 42, a String abc becomes 'abc', a UUIDHist contributes its
							// id in quotes, and any other type clears the filter again.
							Object idSelectedObj = SelectionStore
									.getSelectionFromPerspectiveContext(
											getPart(), eacContext);
							if (idSelectedObj != null) {
								if (idSelectedObj instanceof Integer) {
									filter.setSql(((Integer) idSelectedObj)
											.toString());
								} else if (idSelectedObj instanceof String) {
									filter.setSql("'"
											+ (String) idSelectedObj + "'");
								} else if (idSelectedObj instanceof UUIDHist) {
									filter.setSql("'"
											+ ((UUIDHist) idSelectedObj).id
											+ "'");
								} else {
									filter.setSql("");
								}
								// Any stored selection forces rendering even if renderAllowed
								// would refuse.
								render = true;
							}
						}
					}
				}
			}
		}

		if (render || renderAllowed()) {

			// A null cell set is treated as a permission failure: the security message fills the
			// data area and nothing else is rebuilt.
			DerivedCellSet cellSet = getCellSet(true);

			if (cellSet == null) {
				promptSecurityMessage(dslMetadataService.translate(user
						.getLocale().toLanguageTag(), "securityMessage"),
						layoutManager.getDataArea());
				return;
			}

			// Clearing coordinates and tables before building means the tables list holds only
			// this layout's tables when the background fill later walks it.
			layoutManager.getDataArea().removeAllComponents();
			getCoordinateSystem().clear();
			tables.clear();

			if (cellSet != null) {

				// With more rows pending, the tables are built from the limited set first and then
				// refilled from a full fetch on a new thread, and ui.access runs that refill under
				// the session lock. ui is captured now because UI.getCurrent is thread-bound and
				// not set on the new thread. fetchNo records the limited fetch this layout came
				// from, so the refill is dropped if another limited fetch has happened since.
				if (moreToLoad) {
					final UI ui = UI.getCurrent();
					final int fetchNo = limitedFetches;
					Runnable backgroundFetch = new Runnable() {
						public void run() {
							final DerivedCellSet cellSetAll = getCellSet(false);
							ui.access(new Runnable() {
								public void run() {
									if (fetchNo != limitedFetches) {
										return;
									}
									for (final CellSetFilterTable table : tables) {
										initTableData(table, cellSetAll);
										manageSelection(table);
										filterGenerator
												.addFilterChangeListener(PromotionTable.this);
									}
								}
							});
						}
					};
					new Thread(backgroundFetch).start();
					// Cleared as soon as the thread starts; the getCellSet(false) call on that
					// thread sets it again from the datamart.
					moreToLoad = false;
				} else {
					filterGenerator.addFilterChangeListener(this);
				}

				// initialize coordinate system
				for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
					getCoordinateSystem().add(0);
				}

				// remove components
				if (dataComponent != null) {
					layoutManager.getDataArea().removeComponent(dataComponent);
					dataComponent = null;
				}

				// create tabbed tables for axes in {3..n}
				if (cellSet.getAxes().size() < 2) {
					log.error("at least 2 axes from referenced datamart Promotion are needed to render Promotion");
					return;
				}
				// Passing the axis count starts the recursion at the highest axis.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes()
						.size());
				if (dataComponent != null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");

					layoutManager.getDataArea().addComponent(dataComponent);
					layoutManager.getDataArea().setExpandRatio(dataComponent,
							1.0f);
				}

			} else {
				log.error("referenced datamart Promotion generates no results");
			}
		}
	}

	public void setEnableManualInput(boolean manualInput) {
	}

	public void setInput(Object dto) {
	}

	private boolean getSelectById() {
		return false;
	}

	public ISession getSession() {
		ISession session = eclipseContext.get(ISession.class);
		return session;
	}

	/**
	 * axisNo is the number of axes still to lay out. At 2, the remaining row and column axes
	 * become a table. Otherwise a tab sheet is built for axis axisNo - 1, with one tab per
	 * position, each holding the result of recursing with one axis fewer. For three axes where
	 * axis 2 has positions A and B, this gives a tab sheet with tabs A and B, each containing a
	 * table.
	 */
	public Component createTabSheet(final DerivedCellSet cellSet,
			final Integer axisNo) {
		Component component = null;
		if (axisNo != 2) {

			final Integer axis = axisNo - 1;
			final TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {

				public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {

					// Only sheets created here are in tabSheets; a match replaces the shared
					// coordinates with those recorded for the tab now shown.
					if (tabSheets.containsKey(event.getTabSheet())) {
						getCoordinateSystem().clear();
						getCoordinateSystem()
								.addAll(getCoordinates(event.getTabSheet()));
					}
				}

				// Follows selected tabs down through nested tab sheets to the innermost one and
				// returns the snapshot stored for that sheet's selected tab position.
				private Collection<? extends Integer> getCoordinates(
						TabSheet tabsheet) {
					if (!(tabsheet.getSelectedTab() instanceof TabSheet)) {
						Integer index = tabsheet
								.getTabPosition(tabsheet.getTab(tabsheet
										.getSelectedTab()));
						ArrayList<ArrayList<Integer>> map = tabSheets.get(tabsheet);
						return map.get(index);

					} else {
						return getCoordinates((TabSheet) tabsheet
								.getSelectedTab());
					}
				}
			});

			// Registered before any tab is added, so the list is in place when tab snapshots are
			// appended below.
			tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());

			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;
			for (DerivedPosition column : tabAxis.getPositions()) {
				// The tab title joins the translated captions of all members of the position with
				// " / ", e.g. Food / Dairy.
				String title = null;
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale()
								.toLanguageTag(), member.getCaption());
					} else {
						title = title
								+ " / "
								+ dslMetadataService.translate(user.getLocale()
										.toLanguageTag(), member.getCaption());
					}
				}
				// Writes this tab's index into its axis before recursing, so initTableData,
				// reached through the recursion, gets the list with this tab selected. A copy is
				// stored so that later changes to the shared list leave the snapshot alone; tab 1
				// on axis 2 with three axes gives [0, 0, 1].
				getCoordinateSystem().set(axis, tabNo);
				tabSheets.get(tabsheet).add(new ArrayList(getCoordinateSystem()));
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

		} else
			return createTable(cellSet);
	}

	/**
	 * Builds one selectable single-row table wrapped in a VerticalLayout, records it in tables and
	 * fills it. It then attaches listeners that publish the selection and persist column order,
	 * width and collapse state. parentUi is taken from the current UI here and compared later in
	 * the REFRESH case of receiveEvent.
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
		table.setFilterBarVisible(false);
		table.setSelectable(true);
		table.setSizeFull();

		tableLayout.addComponent(table);
		tables.add(table);
		initTableData(table, cellSet);

		table.addValueChangeListener(new Property.ValueChangeListener() {

			@Override
			public void valueChange(Property.ValueChangeEvent event) {

				EventDispatcherEvent evnt;
				Object idObj;
				Object idObj1;
				log.debug("valueChange {}", event);
				// The value is an Integer row id, or a collection of exactly one; anything else,
				// including no selection, leaves selection at -1.
				Object value = table.getValue();
				int selection = -1;
				if (value instanceof Integer) {
					selection = ((Integer) value).intValue();
				} else if (value instanceof Collection) {
					if (((Collection<?>) value).size() == 1) {
						value = ((Collection<?>) value).iterator().next();
						if (value instanceof Integer) {
							selection = ((Integer) value).intValue();
						}
					}
				}

				List<Object> primaryListKeys = datamartInstance
						.getPrimaryListKeys("__Promotion__ID__");
				// Without a usable row, a deselect is published only when the datamart has no
				// Promotion keys or a Promotion id is still stored; otherwise nothing is sent.
				if (selection == -1 || primaryListKeys.isEmpty()) {
					Object idSelectedObj = SelectionStore
							.getSelectionFromPerspectiveContext(getPart(),
									"net.pelnono.sample.foodmart.entities.Promotion.id");
					if (primaryListKeys.isEmpty() || idSelectedObj != null) {
						MPart part = getPart();
						idObj1 = idSelectedObj;
						idObj = null;

						// The placeholder keeps the kind of the previous id: the fixed string for
						// String or UUIDHist ids, -1 for Integer ids, and null otherwise.
						if (idObj1 instanceof String
								|| idObj1 instanceof UUIDHist) {
							idObj = "xxx";
						}
						if (idObj1 instanceof Integer) {
							idObj = Integer.valueOf(-1);
						}

						SelectionStore
								.putSelectionToPerspectiveContext(
										part,
										"net.pelnono.sample.foodmart.entities.Promotion.id",
										idObj);

						evnt = new EventDispatcherEvent(
								getContext().get(MPerspective.class),
								EventDispatcherCommand.SELECT,
								"net.pelnono.sample.foodmart.entities.Promotion.id",
								"net.pelnono.sample.foodmart.tables.Promotion");
						evnt.addItem(EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);

						// Every other primary-key alias that has keys gets the same treatment,
						// with the placeholder chosen from the type of that alias's first key.
						for (String alias : datamartInstance.getPrimaryList()
								.keySet()) {
							if (!"__Promotion__ID__".equals(alias)) {
								List<Object> pLKs = datamartInstance
										.getPrimaryListKeys(alias);
								if (!pLKs.isEmpty()) {

									String attribute = datamartInstance
											.getPrimaryList().get(alias)
											.getEntityName()
											+ "."
											+ datamartInstance
													.getPrimaryList()
													.get(alias)
													.getAttributeName();

									evnt = new EventDispatcherEvent(
											getContext().get(
													MPerspective.class),
											EventDispatcherCommand.SELECT,
											attribute,
											"net.pelnono.sample.foodmart.tables.Promotion");
									idObj1 = pLKs.get(0);
									idObj = null;

									if (idObj1 instanceof String
											|| idObj1 instanceof UUIDHist) {
										idObj = "xxx";
									}
									if (idObj1 instanceof Integer) {
										idObj = Integer.valueOf(-1);
									}

									SelectionStore
											.putSelectionToPerspectiveContext(
													part, attribute, idObj);
									evnt.addItem(EventDispatcherDataTag.ID,
											idObj);
									log.debug("sendDeselectEvent {}", evnt);
									eventDispatcher.sendEvent(evnt);
								}
							}
						}
					}
				} else {
					// The row id indexes the key lists directly: selecting row 3 publishes
					// primaryListKeys.get(3) as the Promotion id and the fourth key of each other
					// alias.
					MPart part = getPart();
					idObj = primaryListKeys.get(selection);
					SelectionStore
							.putSelectionToPerspectiveContext(
									part,
									"net.pelnono.sample.foodmart.entities.Promotion.id",
									idObj);
					evnt = new EventDispatcherEvent(
							getContext().get(MPerspective.class),
							EventDispatcherCommand.SELECT,
							"net.pelnono.sample.foodmart.entities.Promotion.id",
							"net.pelnono.sample.foodmart.tables.Promotion");
					evnt.addItem(EventDispatcherDataTag.ID, idObj);
					log.debug("sendEvent from Valuechange {}", evnt);
					eventDispatcher.sendEvent(evnt);

					for (String alias : datamartInstance.getPrimaryList()
							.keySet()) {
						if (!"__Promotion__ID__".equals(alias)) {
							List<Object> pLKs = datamartInstance
									.getPrimaryListKeys(alias);
							if (!pLKs.isEmpty()) {
								String attribute = datamartInstance
										.getPrimaryList().get(alias)
										.getEntityName()
										+ "."
										+ datamartInstance.getPrimaryList()
												.get(alias).getAttributeName();

								evnt = new EventDispatcherEvent(
										getContext().get(MPerspective.class),
										EventDispatcherCommand.SELECT,
										attribute,
										"net.pelnono.sample.foodmart.tables.Promotion");
								idObj = datamartInstance
										.getPrimaryListKeys(alias).get(
												selection);
								SelectionStore
										.putSelectionToPerspectiveContext(part,
												attribute, idObj);
								evnt.addItem(EventDispatcherDataTag.ID, idObj);
								log.debug("sendEvent from Valuechange {}", evnt);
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
				// getClass() here is the anonymous listener, so getEnclosingClass gives
				// PromotionTable, and the key matches what tableSettingsByUserProperties reads,
				// e.g. net.pelnono.sample.foodmart.tables.PromotionTable.3.collapsed.
				String propertyKey = getClass().getEnclosingClass()
						.getCanonicalName()
						+ "."
						+ columnId.toString()
						+ ".collapsed";

				if (source instanceof CustomTable) {
					// A collapsed column stores "true" and expanding removes the key, because any
					// stored value collapses the column when settings are restored.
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
				String propertyKey = getClass().getEnclosingClass()
						.getCanonicalName() + ".columns";

				if (source instanceof CellSetFilterTable) {
					Object visibleColumnKey;
					Object[] visibleColumns;
					Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();

					// Builds a position-to-column map; columns shown in the order 2, 0, 1 give
					// {0=2, 1=0, 2=1}. Column ids are cast to Integer, so this depends on integer
					// property ids.
					visibleColumns = ((CellSetFilterTable) source)
							.getVisibleColumns();
					for (int i = 0; i < visibleColumns.length; ++i) {
						visibleColumnKey = visibleColumns[i];
						visibleColumnsPositions.put(i,
								(Integer) visibleColumnKey);
					}
					if (visibleColumns != null) {
						log.debug("storePositions for table {}: {}", getClass()
								.getCanonicalName(), visibleColumnsPositions);
						user.addToProperties(propertyKey,
								visibleColumnsPositions);
					}
				}
			}
		});

		table.addColumnResizeListener(new CustomTable.ColumnResizeListener() {
			@Override
			public void columnResize(CustomTable.ColumnResizeEvent event) {
				// Saved as a string under the class name, column id and ".width", and parsed back
				// in tableSettingsByUserProperties.
				int width = event.getCurrentWidth();
				Object columnId = event.getPropertyId();
				user.addToProperties(getClass().getEnclosingClass()
						.getCanonicalName()
						+ "."
						+ columnId.toString()
						+ ".width", String.valueOf(width));
			}
		});

		table.setImmediate(true);
		return tableLayout;
	}

	/**
	 * Builds a fresh container around the cell set and the shared coordinates, attaches it to the
	 * table and reapplies saved column settings. The two ID columns get lookups marked to
	 * collapse, and their map entries are replaced on each call.
	 */
	public void initTableData(final CellSetFilterTable table,
			final DerivedCellSet cellSet) {

		attributeLookupMap.put(
				"__PROMOTION__ID__",
				new PropertyLookup(themeResourceService, dslMetadataService,
						blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put(
				"__DISTRICT__ID__",
				new PropertyLookup(themeResourceService, dslMetadataService,
						blobService, user.getLocale()).setCollapseColumn(true));

		log.debug("initTableData");
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext,
				attributeLookupMap, cellSet, coordinateSystem, false);

		table.setContainerDataSource(dataSourceContainer);
		dataSourceContainer.addExtras(table);

		tableSettingsByUserProperties(table);
	}

	/**
	 * Applies the stored Promotion selection to a table after its data changes. With no stored id
	 * or no keys, it publishes the same deselect events as the table's value listener. Otherwise
	 * it looks the stored id up among the keys and selects that row.
	 */
	public void manageSelection(final CellSetFilterTable table) {

		List<Object> primaryListKeys = datamartInstance
				.getPrimaryListKeys("__Promotion__ID__");
		MPart part = getPart();
		Object idSelectedObj = SelectionStore
				.getSelectionFromPerspectiveContext(part,
						"net.pelnono.sample.foodmart.entities.Promotion.id");
		if (idSelectedObj == null || primaryListKeys.isEmpty()) {

			if (primaryListKeys.isEmpty() || idSelectedObj != null) {
				Object idObj = null;
				Object idObj1 = idSelectedObj;

				if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
					idObj = "xxx";
				}
				if (idObj1 instanceof Integer) {
					idObj = Integer.valueOf(-1);
				}

				SelectionStore.putSelectionToPerspectiveContext(part,
						"net.pelnono.sample.foodmart.entities.Promotion.id",
						idObj);

				EventDispatcherEvent evnt = new EventDispatcherEvent(
						getContext().get(MPerspective.class),
						EventDispatcherCommand.SELECT,
						"net.pelnono.sample.foodmart.entities.Promotion.id",
						"net.pelnono.sample.foodmart.tables.Promotion");
				evnt.addItem(EventDispatcherDataTag.ID, idObj);
				log.debug("sendDeselectEvent {}", evnt);
				eventDispatcher.sendEvent(evnt);

				for (String alias : datamartInstance.getPrimaryList().keySet()) {
					List<Object> pLKs = datamartInstance
							.getPrimaryListKeys(alias);
					if ("__Promotion__ID__".equals(alias) || pLKs.isEmpty()) {
						continue;
					}
					DatamartPrimary pL4alias = datamartInstance
							.getPrimaryList().get(alias);
					String attribute = pL4alias.getEntityName() + "."
							+ pL4alias.getAttributeName();

					evnt = new EventDispatcherEvent(getContext().get(
							MPerspective.class), EventDispatcherCommand.SELECT,
							attribute,
							"net.pelnono.sample.foodmart.tables.Promotion");
					idObj1 = pLKs.get(0);
					idObj = null;

					if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
						idObj = "xxx";
					}
					if (idObj1 instanceof Integer) {
						idObj = Integer.valueOf(-1);
					}
					SelectionStore.putSelectionToPerspectiveContext(part,
							attribute, idObj);
					evnt.addItem(EventDispatcherDataTag.ID, idObj);
					log.debug("sendDeselectEvent {}", evnt);
					eventDispatcher.sendEvent(evnt);
				}
				return;
			}
			return;
		}
		// The row id equals the key's position. Scrolling to the index minus half a page centers
		// the row: with page length 15 and index 40 the page starts at 33, while index 5 gives -2
		// and the view does not scroll.
		int index = primaryListKeys.indexOf(idSelectedObj);
		if (index >= 0 && table.getItemIds().size() > 0) {
			if (table.containsId(index)) {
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

	/**
	 * Restores column order, widths and collapse state from the user's properties, under keys
	 * built from this class's canonical name.
	 */
	public void tableSettingsByUserProperties(final CellSetFilterTable table) {

		Object[] visibleColumns;

		Map<Object, Integer> visibleColumnsMap = user
				.getColumnUtil()
				.getVisibleColumns(
						getClass().getCanonicalName() + ".columns");

		if (visibleColumnsMap != null) {

			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;

			Set<Object> keySet = visibleColumnsMap.keySet();
			// The stored order is used only if it covers as many columns as the table shows and is
			// not the identity order. For example, {0=2, 1=0, 2=1} on three columns sets columns
			// 2, 0, 1, while {0=0, 1=1, 2=2} changes nothing.
			if (keySet.size() == table.getVisibleColumns().length) {
				// there are the same number of properties in the
				// table and the stored properties
				resetStoredPositions = false;
				Integer colHash;
				for (Object visibleColumnKey : keySet) {
					colHash = visibleColumnsMap.get(visibleColumnKey);
					if (!( (Integer) visibleColumnKey).equals(colHash)) {
						modifiedVisibleColumns = true;
						break;
					}
				}

				if (modifiedVisibleColumns) {
					try {
						visibleColumns = visibleColumnsMap.values().toArray();
						table.setVisibleColumns(visibleColumns);
					} catch (IllegalArgumentException e) {
						log.error(
								"tableSettingsByUserProperties: exception ignored",
								e);
						resetStoredPositions = true;
					}
				}
			}

			// A count mismatch or a rejected column list overwrites the stored order with the
			// identity map, e.g. {0=0, 1=1, 2=2} for three columns.
			if (resetStoredPositions) {
				// reset the stored positions
				log.debug(
						"resetStoredPositions for table {})",
						getClass()
								.getCanonicalName());

				Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
				visibleColumns = table.getVisibleColumns();
				for (int i = 0; i < visibleColumns.length; ++i) {
					visibleColumnsPositions.put(i, i);
				}
				user.addToProperties(getClass().getCanonicalName()
						+ ".columns", visibleColumnsPositions);
			}
		}

		// Stored widths are parsed as integers; a non-numeric value throws NumberFormatException,
		// a kind of IllegalArgumentException, so it is logged and that column is skipped.
		for (Object visibleId : table.getVisibleColumns()) {
			String widthStr = user
					.getColumnUtil()
					.getColumnWidth(
							getClass().getCanonicalName() + "."
									+ visibleId.toString() + ".width");
			if (widthStr != null) {
				try {
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch (IllegalArgumentException e) {
					log.debug("widthStr: {}", widthStr);
					log.error(
							"tableSettingsByUserProperties: exception ignored",
							e);
				}
			}
		}
		String collapsedColumn;
		// Walks all container properties, not just the visible ones, and collapses any column with
		// a stored value whatever that value is.
		for (Object propertyId : table.getContainerDataSource()
				.getContainerPropertyIds()) {
			collapsedColumn = user
					.getColumnUtil()
					.getColumnCollapsed(
							getClass().getCanonicalName() + "." + propertyId
									+ ".collapsed");
			try {
				if (collapsedColumn != null) {
					table.setColumnCollapsed(propertyId, Boolean.TRUE);
				}
			} catch (IllegalArgumentException e) {
				log.error(
						"tableSettingsByUserProperties: exception ignored for column '{}'",
						collapsedColumn, e);
			}
		}
	}

	/**
	 * Refreshes the data in place when possible and otherwise rerenders, then reapplies the stored
	 * selection to every table. Any exception is logged with its stack trace and not rethrown.
	 */
	public void dataRefresh() {
		try {
			// Without a current UI, the first table's UI is made current so that the Vaadin calls
			// below have one.
			if (UI.getCurrent() == null) {
				for (CellSetFilterTable table : tables) {
					UI.setCurrent(table.getUI());
					break;
				}
			}

			// updateContainer returning false, or no container yet, means the new cell set cannot
			// be merged, so renderData rebuilds the view.
			if (dataSourceContainer == null
					|| !dataSourceContainer.updateContainer(getCellSet(true))) {
				log.debug("cannot update container - full refresh");
				renderData();
			}

			for (CellSetFilterTable table : tables) {
				manageSelection(table);
			}
		} catch (Exception e) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			String sStackTrace = sw.toString(); // stack trace as a string
			log.error("table data refresh:{}", sStackTrace);
		}
	}

	/**
	 * getSelectById returns false in this class, so this returns true before the filter checks.
	 * Those checks would require at least one counted filter: a mandatory non-ID filter, or an ID
	 * filter with SQL set.
	 */
	public boolean renderAllowed() {

		if (!getSelectById())
			return true;

		// at least one non optional filter
		boolean allOptionalOrSet = true;
		int cnt = 0;
		for (DatamartFilter filter : datamartInstance.getFilters()) {
			if (!filter.isOptional() && filter.getType() != FilterType.BY_ID
					&& filter.getType() != FilterType.BY_HISTUUID) {
				cnt++;
				if (filter.getSelectedData().isEmpty()) {
					allOptionalOrSet = false;
				}
			} else {
				if ((filter.getType() == FilterType.BY_ID || filter.getType() == FilterType.BY_HISTUUID)
						&& !filter.getSql().isEmpty()) {
					cnt++;
					allOptionalOrSet = true;
				}
			}
		}
		if (!allOptionalOrSet || cnt <= 0)
			return false;
		return true;
	}

	/*
	 * Called when the user's locale changes. The listener is registered in
	 * activate and unregistered in deactivate.
	 */
	@Override
	public void localeChanged(Locale locale) {

		if (!initDone) {
			return;
		}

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
		layoutManager.setLabelValue(dslMetadataService.translate(
				locale.toLanguageTag(), "Promotion"));
	}

	/**
	 * Handles SELECT, REFRESH, SAVE and DELETE, and ignores each one whose sender is this table's
	 * own id, so its own broadcasts do not come back to it.
	 */
	public void receiveEvent(EventDispatcherEvent edEvent) {
		String topic = edEvent.getTopic();
		switch (edEvent.getCommand()) {
		case SELECT: {
			MPerspective perspective = eclipseContext
					.get(MPerspective.class);
			if (perspective == null) {
				return;
			}

			// accepted_senders in the active part's transient data limits which senders may drive
			// selection; without that list, any sender is accepted.
			@SuppressWarnings("unchecked")
			ArrayList<String> allowedSenderParts = (ArrayList<String>) eclipseContext
					.getActive(MPart.class)
					.getTransientData().get("accepted_senders");
			// Events from another perspective are dropped; an event with no perspective applies
			// here.
			if (edEvent.getPerspective() == null
					|| (perspective != null && edEvent.getPerspective()
							.equals(perspective))) {
				if (allowedSenderParts != null
						&& allowedSenderParts.contains(edEvent.getSender())
						|| allowedSenderParts == null) {

					if (!edEvent.getSender().equals(
							"net.pelnono.sample.foodmart.tables.Promotion")) {

						// selectItem reports whether the event changed a filter; only then is the
						// view rerendered.
						if (filterGenerator.selectItem(edEvent, getSelectById())) {
							log.debug("case SELECT - sender:{}",
									edEvent.getSender());
							renderData();
						}
					}
				}
			}
		}
			break;

		case REFRESH:
			if (!edEvent.getSender().equals(
					"net.pelnono.sample.foodmart.tables.Promotion")) {
				// REFRESH is handled only on the UI that created the tables and only for District
				// or Promotion topics; the cache is cleared so that the refresh reads fresh data.
				if (UI.getCurrent() == parentUi) {
					if (topic.equals("net.pelnono.sample.foodmart.entities.District")
							|| topic.equals("net.pelnono.sample.foodmart.entities.Promotion")) {
						datamartInstance.clearCache();
						dataRefresh();
					}
				}
			}
			break;

		case SAVE:
		case DELETE:
			if (!edEvent.getSender().equals(
					"net.pelnono.sample.foodmart.tables.Promotion")) {
				if (topic.equals("net.pelnono.sample.foodmart.entities.District")
						|| topic.equals("net.pelnono.sample.foodmart.entities.Promotion")) {
					// The cache is cleared for any District or Promotion save or delete, but the
					// view refreshes only when the affected id is in the datamart.
					datamartInstance.clearCache();
					if (datamartInstance.contains(edEvent.getData().get(EventDispatcherDataTag.ID))) {
						dataRefresh();
					}
				}
			}
			break;

		}
	}

	/**
	 * A non-null filter is broadcast as a SELECT event named after the filter, carrying its
	 * selected data; a null filter only triggers the refresh.
	 */
	public void filterChanged(DatamartFilter changedFilter) {
		// inform others
		if (changedFilter != null) {
			MPerspective perspective = eclipseContext
					.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,
					EventDispatcherCommand.SELECT, changedFilter.getName(),
					"net.pelnono.sample.foodmart.tables.Promotion");
			evnt.addData(changedFilter.getSelectedData());
			log.debug("sendEvent for filterchange {}", evnt);
			eventDispatcher.sendEvent(evnt);
		}
		dataRefresh();
	}

	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}
}
