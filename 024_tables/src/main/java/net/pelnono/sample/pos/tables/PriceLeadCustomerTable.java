/*
 * Shows the results of the PriceLeadCustomer datamart as filterable Vaadin tables inside an e4
 * view, and keeps customer selection in step with other parts of the perspective. createView
 * builds the layout and the filter bar, and createComponents fetches a limited cell set, then
 * loads the full one on a background thread. Axes beyond the first two become nested tab sheets,
 * and the shared coordinateSystem list tells each table which slice to show. A row selection is
 * written into the SelectionStore and sent as SELECT events. Incoming dispatcher events and filter
 * changes either re-render everything or refresh the existing container, and column width, order
 * and collapse state are saved in the user's properties.
 */
package net.pelnono.sample.pos.tables;

import com.vaadin.data.Property.ValueChangeEvent;
import com.vaadin.data.Property.ValueChangeListener;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomTable;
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

import net.pelnono.sample.pos.datamarts.PriceLeadCustomerDatamart;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.di.Focus;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.workbench.IPresentationEngine;
import org.eclipse.osbp.osgi.hybrid.api.AbstractHybridVaaclipseView;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent.EventDispatcherCommand;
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
 * Receives locale changes, dispatcher events and filter changes through the three listener
 * interfaces; activate registers it for all three and deactivate removes it from the same three.
 */
@SuppressWarnings("serial")
public class PriceLeadCustomerTable extends AbstractHybridVaaclipseView
		implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver , IE4Table, IDatamartFilterGenerator.FilterChangeListener {

	private static Logger log = LoggerFactory.getLogger("tables." + PriceLeadCustomerTable.class.getName());

	/**
	 * Set only at the end of createView; localeChanged does nothing until then, because tables,
	 * the filter decorator and layoutManager do not exist before that.
	 */
	private boolean initDone = false;
	/**
	 * True after the user selects a row and false after a deselection; while it is true,
	 * dataRefresh ignores events that come from another perspective.
	 */
	private boolean isSelected = false;
	private VerticalLayout parent;
	/**
	 * Captured in createTable; REFRESH events are handled only when the current UI is this one.
	 */
	private UI parentUi;

	@Inject
	private IEclipseContext eclipseContext;

	@Inject
	private IUser user;

	@Inject
	private IEventDispatcher eventDispatcher;


	/**
	 * Holds one entry per cell-set axis, each the tab position currently chosen on that axis; it
	 * is passed to every CellSetIndexedContainer so the table shows that slice. With 3 axes it
	 * starts as [0,0,0], and choosing the second tab of axis 2 makes it [0,0,1].
	 */
	private ArrayList<Integer> coordinateSystem;

	private IViewLayoutManager layoutManager;

	@Inject
	private IDSLMetadataService dslMetadataService;

	@Inject
	private IBlobService blobService;

	private long lastRefresh = 0l;
	private Object lastOwner;

	/**
	 * receiveEvent locks on this object, so events delivered at the same time are handled one
	 * after another.
	 */
	private Object eventSynchronizer = new Object();
	private PriceLeadCustomerDatamart datamartInstance;
	private IDatamartFilterGenerator filterGenerator;
	/**
	 * Copied from the datamart after every fetch; createComponents clears it once the background
	 * full fetch has been started.
	 */
	private boolean moreToLoad = false;
	/**
	 * The top-level tab sheet or table layout now in the data area; it is removed before a new one
	 * is added.
	 */
	private Component dataComponent;
	private boolean mustRefresh = false;


	/**
	 * Maps column aliases to lookups; initTableData rebuilds the entries and localeChanged
	 * switches their locale.
	 */
	private HashMap<String, PropertyLookup> attributeLookupMap;
	
	/**
	 * For each tab sheet, one coordinate snapshot per tab in tab order, so a tab change can put
	 * coordinateSystem back to that tab's slice.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
	
	/**
	 * The container most recently set on a table; dataRefresh first tries to update it in place
	 * before doing a full re-render.
	 */
	private CellSetIndexedContainer dataSourceContainer;
	private OperativeDtoContainer operativeDtoContainer;
	/**
	 * Every table built by the latest render; it is emptied when createComponents rebuilds the
	 * data area.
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
	public PriceLeadCustomerTable(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}

	/**
	 * Gets the coordinate system as an array list of coordinates beginning with x
	 * 
	 * @return ArrayList<Integer>
	 */
	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	private ByteArrayInputStream is = null;

	/**
	 * Gets the PriceLeadCustomer datamart results
	 * 
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		if (limited) {
			limitedFetches++;
		}
		// Cleared first so that a null result leaves no container from an earlier fetch behind.
		operativeDtoContainer = null;
		DerivedCellSet cellSet = datamartInstance.getResults(limited, getTaskOperativeDtoClass(), getTaskInitialOperativeDtos());
		// Read after every fetch, so a full fetch normally resets it and a limited fetch tells
		// createComponents whether a background load is needed.
		moreToLoad = datamartInstance.isMoreToLoad();
		if (cellSet != null)
			this.operativeDtoContainer = cellSet.getOperativeDtoContainer();
		return cellSet;
	}

	@Focus
	public void setFocus() {
		// Focus goes to the first table of the latest render, if there is one.
		if (tables != null && !tables.isEmpty())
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

	/**
	 * Creates the view by setting the layout and creating the filters
	 *
	 * @param parent
	 *            parent of type VerticalLayout
	 */
	public void createView(final VerticalLayout parent) {
		// Publishes this view under IE4Table in its own context so that code using that context
		// can reach it.
		getContext().set(IE4Table.class, this);

		this.tables = new ArrayList<>();
		// One decorator is shared by every table; it starts with the user's locale and
		// localeChanged updates it later.
		tableFilterDecorator = new TableFilterDecorator(this.dslMetadataService, user.getLocale());
		tableFilterDecorator.setTextChangeTimeout(500);

		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();

		// The data area of this layout manager is what createComponents fills and clears.
		this.layoutManager = new ViewLayoutManager();
		this.layoutManager.init(parent);
		this.parent = parent;

		// The view owns this datamart instance; the filter generator reads its filters to build
		// the filter UI, and showCaption comes from configuration with false as the default.
		datamartInstance = new PriceLeadCustomerDatamart();
		datamartInstance.setUser(user);
		Boolean showCaption = ConfigurationServiceBinder.getConfigurationBoolean("Userinterface", "Table net.pelnono.sample.pos.tables.PriceLeadCustomer showCaption", false);
		filterGenerator = new DatamartFilterGenerator(datamartInstance, getContext(), showCaption, 10);
		filterGenerator.createUIFilters(this.layoutManager);
		
		this.coordinateSystem = new ArrayList<Integer>();
		this.attributeLookupMap = new HashMap<String, PropertyLookup>();
		this.tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
		// Set last so that localeChanged only ever sees fully built fields.
		initDone = true;
	}

	/**
	 * Creates all data aware components in a loop which has the same
	 * length than the data area has axis.
	 *
	 */
	public void createComponents() {
		// Becomes true when any id filter picks up a stored selection, which forces a render even
		// if renderAllowed says no.
		boolean render = false;
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		int lastindex = filters.size() - 1;
		for (DatamartFilter filter : datamartInstance.getFilters()) {
			// Only id-type filters are filled here, and only for primaries whose entity name ends
			// with "." plus the filter's entity name.
			if(filter.isSelectbyid() || (getSelectById() && filters.lastIndexOf(filter) != lastindex)) {
				if(filter.getType()==DatamartFilter.FilterType.BY_ID || filter.getType()==DatamartFilter.FilterType.BY_HISTUUID) {
					for(DatamartPrimary primary : datamartInstance.getPrimaryList().values()) {
						if(primary.getEntityName().endsWith("."+filter.getEntityName())) {
							// Reset first so the filter stays empty when the store holds no value
							// for the key.
							filter.setSql("");
							String key = primary.getEntityName()+"."+primary.getAttributeName();
							Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), key);
							if(idSelectedObj != null) {
								if(idSelectedObj instanceof Integer) {
									// Integer ids go in bare, while String and UUIDHist ids are
									// quoted with inner quotes doubled: 42 becomes 42, and O'Neil
									// becomes 'O''Neil'.
									filter.setSql(((Integer)idSelectedObj).toString());
								} else if (idSelectedObj instanceof String) {
									filter.setSql("'"+((String)idSelectedObj).replace("'", "''")+"'");
								} else if (idSelectedObj instanceof UUIDHist) {
									filter.setSql("'"+String.valueOf(((UUIDHist)idSelectedObj).id).replace("'", "''")+"'");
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
		if(render || renderAllowed()) {
			// A limited fetch comes first so the view appears quickly; the rest loads below if
			// moreToLoad is set.
			DerivedCellSet cellSet = getCellSet(true);
			// A null cell set is treated as refused access, and the translated security message is
			// shown instead.
			if(cellSet != null) {
				// Old components, coordinates and tables are cleared before the new ones are
				// built.
				layoutManager.getDataArea().removeAllComponents();
				getCoordinateSystem().clear();
				tables.clear();
				if (cellSet != null) {
					if (moreToLoad) {
						// The UI is captured here because UI.getCurrent() is thread-bound and
						// would be null on the new thread.
						final UI ui = UI.getCurrent();
						final int fetchNo = limitedFetches;
						final Runnable backgroundFetch = new Runnable() {
							@Override
							public void run() {
								DerivedCellSet cellSetAll = getCellSet(false);
								// ui.access runs the table update under the session lock, on
								// behalf of the background thread.
								ui.access(new Runnable() {
									@Override
									public void run() {
										if (fetchNo != limitedFetches) {
											return;
										}
										for (CellSetFilterTable table : tables) {
											initTableData(table, cellSetAll);
											manageSelection(table);
											filterGenerator.addFilterChangeListener(PriceLeadCustomerTable.this);
										}
									}
								});
							}
						};
						Thread go = new Thread(backgroundFetch);
						go.start();
						moreToLoad = false;
					} else {
						filterGenerator.addFilterChangeListener(this);
					}
					// set the coordinate axis
					for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
						getCoordinateSystem().add(0);
					}
					if (dataComponent != null) {
						layoutManager.getDataArea().removeComponent(dataComponent);
						dataComponent = null;
					}
					// Axes 0 and 1 form the table itself, so fewer than two axes leaves the data
					// area empty after this return.
					if (cellSet.getAxes().size() < 2) {
						log.error("at least 2 axes from referenced datamart PriceLeadCustomer are needed to render PriceLeadCustomer");
						return;
					}
					// Recursion starts with the full axis count and goes down to 2, where a table
					// is built.
					dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
					if (dataComponent != null) {
						dataComponent.setSizeFull();
						dataComponent.setId("dataComponent");
						layoutManager.getDataArea().addComponent(dataComponent);
						layoutManager.getDataArea().setExpandRatio(dataComponent, 1f);
					}
				} else {
					log.error("referenced datamart PriceLeadCustomer generates no results");
				}
			} else {
				promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"), layoutManager.getDataArea());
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

	/**
	 * For axisNo 2 it returns a table; otherwise it builds a tab sheet over axis axisNo-1, and
	 * each tab's content is the recursive result for the axes below. With 4 axes you get tabs over
	 * axis 3, each holding tabs over axis 2, each holding a table over axes 0 and 1.
	 */
	public Component createTabSheet(DerivedCellSet cellSet, final Integer axisNo) {
		Component component = null;
		if (axisNo != 2) {
			final Integer axis = axisNo - 1;

			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();

			tabsheet.addSelectedTabChangeListener(new SelectedTabChangeListener() {
				
				@Override
				public void selectedTabChange(SelectedTabChangeEvent event) {
					// Only sheets built here are handled; getCoordinates walks down through nested
					// selected sheets to the innermost one and returns the snapshot saved for its
					// selected tab.
					if (tabSheets.containsKey(event.getTabSheet())) {
						getCoordinateSystem().clear();
						getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
					}
				}
				
				private Collection<? extends Integer> getCoordinates(TabSheet tabsheet) {
					if (!(tabsheet.getSelectedTab() instanceof TabSheet)) {
						int index = tabsheet.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
						return tabSheets.get(tabsheet).get(index);
					} else {
						return getCoordinates((TabSheet)(tabsheet.getSelectedTab()));
					}
				}
			});
			tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());

			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;
			for (final DerivedPosition column : tabAxis.getPositions()) {
				// collect positions tab captions
				String title = null;
				for (final DerivedMember member : column.getMembers()) {
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(),
								member.getCaption());
					} else {
						title += " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(),
								member.getCaption());
					}
				}
				// refresh the coordinate axis
				getCoordinateSystem().set(axis, tabNo);
				// Copied so that later changes to coordinateSystem do not change the saved
				// snapshot.
				tabSheets.get(tabsheet).add(new ArrayList<Integer>(getCoordinateSystem()));
				component = createTabSheet(cellSet, axis);
				if (component != null) {
					component.setCaption(title);
					tabsheet.addComponent(component);
					if (component instanceof CellSetFilterTable)
						tabsheet.addComponent((CellSetFilterTable)component);
				}
				tabNo++;
			}
			return tabsheet;
		} else {
			return createTable(cellSet);
		}
	}

	/**
	 * Builds one table wrapped in a VerticalLayout and registers it in tables. It loads the data,
	 * then attaches the listeners for selection and for column collapse, reorder and resize, and
	 * returns the layout rather than the table.
	 */
	public Component createTable(DerivedCellSet cellSet) {
	
		CellSetFilterTable table = new CellSetFilterTable();
		// Recorded so receiveEvent can tell whether a REFRESH event arrives on this view's UI.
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
	
		// On this first call the listeners below are not attached yet, so restoring the stored
		// column settings does not trigger them.
		initTableData(table, cellSet);
	
		table.addValueChangeListener(new ValueChangeListener() {
	
			@Override
			public void valueChange(ValueChangeEvent event) {
				log.debug("valueChange {}", event);
				Object msg = null;
				Object id = null;
				String target = null;
				Object value = table.getValue();
				// The row item id is an index into the primary key lists; a single-element
				// collection is unwrapped, and anything else counts as no selection (-1).
				int selection = -1;
				if (value instanceof Integer) {
					selection = (int) value;
				} else if (value instanceof Collection) {
					if (((Collection<?>) value).size() == 1) {
						value = ((Collection<?>) value).iterator().next();
						if (value instanceof Integer)
							selection = (int) value;
					}
				}
				// The customer key list, indexed by the same row number as the table items.
				List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Mcustomer__ID__");
				// On a selection, the store entry for Mcustomer.id is replaced and a SELECT event
				// is sent. The same is then done for every other alias with keys, using that row's
				// key under the alias's entity.attribute topic.
				if(selection != -1 && !primaryListKeys.isEmpty()) {
					// inform about selection of THE datamart and the primary key list
					MPart part = getPart();
					Object idObj = primaryListKeys.get(selection);
					SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mcustomer.id", null);
					SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mcustomer.id", idObj);
					isSelected = true;
					EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
								EventDispatcherCommand.SELECT, "net.pelnono.sample.pos.entities.Mcustomer.id",
								"net.pelnono.sample.pos.tables.PriceLeadCustomer");
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
					log.debug("sendEvent from Valuechange {}", evnt);
					eventDispatcher.sendEvent(evnt);
					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						if (!"__Mcustomer__ID__".equals(alias) && !datamartInstance.getPrimaryListKeys(alias).isEmpty()) {
							String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName()+ "."+ datamartInstance.getPrimaryList().get(alias).getAttributeName();
							evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
									EventDispatcherCommand.SELECT,  attribute,  "net.pelnono.sample.pos.tables.PriceLeadCustomer");
							idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
							SelectionStore.removeSelectionFromPerspectiveContext(part, attribute, null);
							SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
							evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
							log.debug("sendEvent from Valuechange {}", evnt);
							eventDispatcher.sendEvent(evnt);
						}
					}
				} else {
					// inform about deselection
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), "net.pelnono.sample.pos.entities.Mcustomer.id");
					// A deselection is only announced when the store holds a customer id or there
					// are no keys at all. The stored value is replaced by one of the same kind:
					// "xxx" for String or UUIDHist, -1 for Integer, otherwise null, so 17 becomes
					// -1.
					if(primaryListKeys.isEmpty() || idSelectedObj != null) {
						MPart part = getPart();
						Object idObj = idSelectedObj;
						if(idObj instanceof String || idObj instanceof UUIDHist) {
							idObj = "xxx";
						} else if(idObj instanceof Integer) {
							idObj = -1;
						} else {
							idObj = null;
						}
						SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mcustomer.id", null);
						SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mcustomer.id", idObj);
						isSelected = false;
						EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
								EventDispatcherCommand.SELECT, "net.pelnono.sample.pos.entities.Mcustomer.id",
								"net.pelnono.sample.pos.tables.PriceLeadCustomer");
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);
						for (String alias : datamartInstance.getPrimaryList().keySet()) {
							if (!"__Mcustomer__ID__".equals(alias) && !datamartInstance.getPrimaryListKeys(alias).isEmpty()) {
								String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName()+ "."+ datamartInstance.getPrimaryList().get(alias).getAttributeName();
								evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
										EventDispatcherCommand.SELECT, attribute,
										"net.pelnono.sample.pos.tables.PriceLeadCustomer");
								// With no row selected, the kind of the replacement value for the
								// other aliases is taken from their first key.
								idObj = datamartInstance.getPrimaryListKeys(alias).get(0);
								if(idObj instanceof String || idObj instanceof UUIDHist) {
									idObj = "xxx";
								} else if(idObj instanceof Integer) {
									idObj = -1;
								} else {
									idObj = null;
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
				// Dumps this perspective's current selections, whether the path taken was a
				// selection or a deselection.
				SelectionStore.dumpSelectionOfPerspective(getPart());
			}
		});
	
		table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {
	
			@Override
			public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent event) {
				Object columnId = event.getPropertyId();
				Object source = event.getSource();
				// The key is the enclosing class name, the column id and ".collapsed", for example
				// "...PriceLeadCustomerTable.3.collapsed"; tableSettingsByUserProperties reads the
				// same key back.
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString()
						+ ".collapsed";
				if (source instanceof CustomTable) {
					if (((CustomTable) source).isColumnCollapsed(columnId)) {
						// A collapsed column is stored as "true" and an expanded one is removed,
						// so only the key's presence matters when the setting is read back.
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
					Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
					Object[] visibleColumns = ((CellSetFilterTable) source).getVisibleColumns();
					for (int i = 0; i < visibleColumns.length; i++) {
						Object visibleColumnKey = visibleColumns[i];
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
	
		table.addColumnResizeListener(new CustomTable.ColumnResizeListener() {
	
			@Override
			public void columnResize(CustomTable.ColumnResizeEvent event) {
				int width = event.getCurrentWidth();
				Object columnId = event.getPropertyId();
				// The width is stored as a string under "<class>.<column>.width", which
				// tableSettingsByUserProperties parses back.
				user.addToProperties(
						this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString() + ".width",
						String.valueOf(width));
			}
		});
	
		table.setImmediate(true);
	
		return tableLayout;
	}

	/**
	 * Rebuilds the lookups for the three ID columns (each set to collapse), wraps the cell set and
	 * coordinateSystem in a new container and attaches it. It then reapplies the user's column
	 * settings; the field ends up holding the container of the last table it was called for.
	 */
	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {
	
		attributeLookupMap.put("__MPRICEGROUP__ID__",
				new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__MREBATEGROUP__ID__",
				new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__MCUSTOMER__ID__",
				new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
	
		log.debug("initTableData");
		
		this.dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap, cellSet, coordinateSystem, false);
		table.setContainerDataSource(dataSourceContainer);
		this.dataSourceContainer.addExtras(table);
		tableSettingsByUserProperties(table);
	
	}

	public void manageSelection(CellSetFilterTable table) {
		// The table's item ids are row indexes into this list, so the stored id's index is the row
		// to select.
		List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Mcustomer__ID__");
		
		MPart part = getPart();
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mcustomer.id");
		// If the stored id is not in the list, indexOf gives -1 and nothing is selected.
		if(idSelectedObj != null && !primaryListKeys.isEmpty()) {//markierung setzen
			int index = primaryListKeys.indexOf(idSelectedObj);

			if (index >= 0) {
				if (table.getItemIds().size() > 0) {
					if (table.containsId(index)) {
						table.setValue(index);
	
						int pl = table.getPageLength();
	
						// Scrolls so that the selected row sits near the middle of the page: with
						// page length 15 and index 40 the first visible row becomes 33, and for
						// index 7 or less no scrolling happens.
						int newIndex = index - pl / 2;
						if (newIndex > 0) {
							table.setCurrentPageFirstItemIndex(newIndex);
						}
					}
					table.sanitizeSelection();
				}
			}
		}else if(primaryListKeys.isEmpty() || idSelectedObj != null){//markierung entfernen
			// inform about deselection
			Object idObj = idSelectedObj;
			if(idObj instanceof String || idObj instanceof UUIDHist) {
				idObj = "xxx";
			} else if(idObj instanceof Integer) {
				idObj = -1;
			} else {
				idObj = null;
			}
			SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mcustomer.id", null);
			SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.Mcustomer.id", idObj);
			EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
					EventDispatcherCommand.SELECT, "net.pelnono.sample.pos.entities.Mcustomer.id",
					"net.pelnono.sample.pos.tables.PriceLeadCustomer");
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
			log.debug("sendDeselectEvent {}", evnt);
			eventDispatcher.sendEvent(evnt);
			for (String alias : datamartInstance.getPrimaryList().keySet()) {
				List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
				if (!"__Mcustomer__ID__".equals(alias) && !pLKs.isEmpty()) {
					DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
					String attribute = pL4alias.getEntityName()+ "."+ pL4alias.getAttributeName();
					evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
							EventDispatcherCommand.SELECT, attribute,
							"net.pelnono.sample.pos.tables.PriceLeadCustomer");
					// Other aliases get a value of the same kind as their first key, using the
					// same mapping as for the customer id.
					idObj = pLKs.get(0);
					if(idObj instanceof String || idObj instanceof UUIDHist) {
						idObj = "xxx";
					} else if(idObj instanceof Integer) {
						idObj = -1;
					} else {
						idObj = null;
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

	/**
	 * Reapplies column order, widths and collapse state stored under this class's name. An order
	 * map only applies when its size equals the visible column count; otherwise, or when setting
	 * it throws, the map is rewritten as the identity, so 5 stored entries against 6 columns
	 * becomes {0:0 … 5:5}.
	 */
	public void tableSettingsByUserProperties(CellSetFilterTable table) {
		Map<Object, Integer> visibleColumnsMap = user.getColumnUtil()
				.getVisibleColumns(this.getClass().getCanonicalName() + ".columns");
		if (visibleColumnsMap != null) {
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;
			Set<Object> keySet = visibleColumnsMap.keySet();
			if (keySet.size() == table.getVisibleColumns().length) {
				resetStoredPositions = false;
				for (Object visibleColumnKey : keySet) {
					Integer colHash = visibleColumnsMap.get(visibleColumnKey);
					// The stored order only needs applying when some position maps to a column id
					// other than itself.
					if (!(((Integer) visibleColumnKey).equals(colHash))) {
						modifiedVisibleColumns = true;
						break;
					}
				}
				if (modifiedVisibleColumns) {
					try {
						Object[] visibleColumns = visibleColumnsMap.values().toArray();
						table.setVisibleColumns(visibleColumns);
					} catch (IllegalArgumentException e) {
						log.error("tableSettingsByUserProperties: exception ignored" , e);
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
	
		Object[] visibleColumns = table.getVisibleColumns();
		for (Object visibleId : visibleColumns) {
			String widthStr = user.getColumnUtil()
					.getColumnWidth(this.getClass().getCanonicalName() + "." + visibleId.toString() + ".width");
			if (widthStr != null) {
				try {
					// A non-numeric stored width throws NumberFormatException, a subclass of
					// IllegalArgumentException, so it is logged and skipped.
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch (IllegalArgumentException e) {
					log.debug("widthStr: {}" , widthStr);
					log.error("tableSettingsByUserProperties: exception ignored" , e);
				}
			}
		}
	
		String[] headers = table.getColumnHeaders();
		for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
			String collapsedColumn = user.getColumnUtil()
					.getColumnCollapsed(this.getClass().getCanonicalName() + "." + propertyId + ".collapsed");
			try {
				// A column is collapsed if any collapse value is stored for it, or if its header
				// contains "__ID__"; property ids are cast to Integer and used to index the
				// headers.
				if (collapsedColumn != null || ((Integer) propertyId >= 0 && (Integer) propertyId < headers.length
						&& headers[(Integer) propertyId].contains("__ID__"))) {
					table.setColumnCollapsed(propertyId, true);
				}
			} catch (IllegalArgumentException e) {
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'", collapsedColumn, e);
			}
		}
	
	}

	/**
	 * Tries an in-place update of the container with a new limited fetch, and falls back to the
	 * base class's renderData when there is no container or the update fails. It then reapplies
	 * the stored selection to every table, and any exception is logged rather than thrown.
	 */
	public void dataRefresh(final EventDispatcherEvent event) {
		if(isSelected) {
			// While a row is selected here, refresh events tagged with another perspective are
			// dropped so the selection stays put.
			if (event != null && event.getPerspective() != null && !event.getPerspective().equals(getPerspective())) {
				log.debug("ignore refresh from different perspective due to selection");
				return;
			}
		}
		try {
			// When called off the UI thread there is no current UI, so the first table's UI is
			// borrowed.
			if (UI.getCurrent() == null) {
				for (CellSetFilterTable table : tables) {
					UI.setCurrent(table.getUI());
					break;
				}
			}
			// The limited fetch raises limitedFetches, so a background full fetch still running is
			// discarded once it finishes.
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
	 * Outside select-by-id mode rendering is always allowed. In that mode it counts non-id filters
	 * and non-empty id filters; a mandatory non-id filter with no selection clears the flag and a
	 * non-empty id filter sets it again, and rendering needs the flag set and a count above zero.
	 */
	public boolean renderAllowed() {
		if (getSelectById()) {
			boolean allOptionalOrSet = true;
			int cnt = 0;
			for (DatamartFilter filter : datamartInstance.getFilters()) {
				if(filter.getType()!=DatamartFilter.FilterType.BY_ID&&filter.getType()!=DatamartFilter.FilterType.BY_HISTUUID) {
					cnt++;
					if(!filter.isOptional() && filter.getSelectedData().isEmpty()) {
						allOptionalOrSet = false;
					}
				} else {
					if(filter.getType()==DatamartFilter.FilterType.BY_ID||filter.getType()==DatamartFilter.FilterType.BY_HISTUUID) {
						if(!filter.getSql().isEmpty()) {
							cnt++;
							allOptionalOrSet = true;
						}
					}
				}
			}
			if(allOptionalOrSet && cnt > 0) {
				return true;
			}
		} else {
			return true;
		}
		return false;
	}

	public void localeChanged(final Locale locale) {
		// Before createView has run, the tables, decorator and layout manager do not exist, so the
		// change is ignored.
		if (initDone) {
			tableFilterDecorator.setLocale(locale);
			for (CellSetFilterTable table : tables) {
				table.setLocale(locale);
				table.setDescription(
						dslMetadataService.translate(locale.toLanguageTag(), "draw of price data"));
			}
			// retranslate lookupCells
			for (String key : attributeLookupMap.keySet()) {
				attributeLookupMap.get(key).setLocale(locale);
			}
			// relocalize container
			if (dataSourceContainer != null) {
				dataSourceContainer.setLocale(locale);
			}
			layoutManager.setLabelValue(
					dslMetadataService.translate(locale.toLanguageTag(), "PriceLeadCustomer"));
		}
	}

	/**
	 * Receives asynchronous events from EventDispatcher
	 * 
	 * @param event the received event
	 */
	@SuppressWarnings("unlikely-arg-type")
	public void receiveEvent(final EventDispatcherEvent event) {
		// SELECT re-renders when another sender's selection on a customer, price-group or
		// rebate-group id was accepted by the filter generator. REFRESH, SAVE and DELETE on those
		// entities clear the datamart cache and refresh, and FINISHED refreshes.
		synchronized (eventSynchronizer) {
			String topic = event.getTopic();
			switch (event.getCommand()) {
			case SELECT:
				MPerspective perspective = eclipseContext.get(MPerspective.class);
				if (perspective != null) {
					@SuppressWarnings("unchecked")
					ArrayList<String> allowedSenderParts = (ArrayList<String>) eclipseContext.getActive(MPart.class)
							.getTransientData().get("accepted_senders");
					if (event.getPerspective() != null
							&& (perspective == null || !event.getPerspective().equals(perspective))) {
						// ignore events from other perspectives through the event sender
					} else if ((allowedSenderParts != null && allowedSenderParts.contains(event.getSender()))
							|| allowedSenderParts == null) {
						String sender = event.getSender();
						// Events this view sent itself are skipped, so its own selections do not
						// re-render it.
						if (!sender.equals("net.pelnono.sample.pos.tables.PriceLeadCustomer")) {
							if(filterGenerator.selectItem(event, getSelectById())) {
								Boolean isTrue = false;
								isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.Mcustomer.id");
								isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.MpriceGroup.id");
								isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.MrebateGroup.id");
								if (isTrue) {
									log.debug("case SELECT - sender:{}", event.getSender());
									renderData();
								}
							}
						}
					}
				}
				break;
			case REFRESH:
				if (!event.getSender().equals("net.pelnono.sample.pos.tables.PriceLeadCustomer")) {
					// Only handled on the UI this view was built on.
					if (UI.getCurrent() == parentUi) {
						if (topic.equals("net.pelnono.sample.pos.entities.Mcustomer")
								|| topic.equals("net.pelnono.sample.pos.entities.MpriceGroup")
								|| topic.equals("net.pelnono.sample.pos.entities.MrebateGroup")) {
							// clear previously loaded objects from the datamart cache
							datamartInstance.clearCache();
							dataRefresh(event);
						}
					}
				}
				break;
			case SAVE:
			case DELETE:
				if (!event.getSender().equals("net.pelnono.sample.pos.tables.PriceLeadCustomer")) {
					if (topic.equals("net.pelnono.sample.pos.entities.Mcustomer")
							|| topic.equals("net.pelnono.sample.pos.entities.MpriceGroup")
							|| topic.equals("net.pelnono.sample.pos.entities.MrebateGroup")) {
						// clear previously loaded objects from the datamart cache
						datamartInstance.clearCache();
						
						// The cache is cleared for every matching event, but the view refreshes
						// only when the saved or deleted id is part of the current results.
						if(this.datamartInstance.contains(event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID))) {
							dataRefresh(event);
						}
						
					}
				}
				break;
			case FINISHED:
				// The topic is matched as the last dotted segment: "Mcustomer" and
				// "entities.Mcustomer" match because ".<topic>#" ends the name, but "customer"
				// does not, because of the leading dot.
				if ("net.pelnono.sample.pos.entities.Mcustomer#".endsWith("." + topic + "#")
					|| "net.pelnono.sample.pos.entities.MpriceGroup#".endsWith("." + topic + "#")
					|| "net.pelnono.sample.pos.entities.MrebateGroup#".endsWith("." + topic + "#")) {
					dataRefresh(event);
				}
				break;
			default:
				break;
			}
		}
	}
	
	public void filterChanged(DatamartFilter changedFilter) {
		// A null filter is ignored. Otherwise the new selection is broadcast under the filter's
		// name and this view refreshes itself; if the event comes back here, receiveEvent skips it
		// because it carries this view's own sender name.
		if(changedFilter!=null) {
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,
					EventDispatcherCommand.SELECT, changedFilter.getName(),
					"net.pelnono.sample.pos.tables.PriceLeadCustomer");
			evnt.addData(changedFilter.getSelectedData());
			log.debug("sendEvent for filterchange {}", evnt);
			eventDispatcher.sendEvent(evnt);
			dataRefresh(evnt);
		} 
	}

	/**
	 * In this class lastRefresh is read and written only through these two accessors.
	 */
	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

}
