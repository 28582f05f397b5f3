/*
 * Shows the rows of the CashDrawerPayment datamart as filterable Vaadin tables in an Eclipse e4
 * view and keeps the perspective's selection in step with them. createView builds the layout, the
 * datamart and its filter generator. createComponents copies ids selected elsewhere into the id
 * filters, fetches a limited cell set, builds tables (nested in tab sheets when there are more
 * than two axes), and then loads the full result on a background thread. Selecting or clearing a
 * row writes ids into the SelectionStore and sends SELECT events. receiveEvent and filterChanged
 * re-render or refresh the data when related entities change, and column order, width and collapse
 * state are saved per user under keys built from the class name.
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

import net.pelnono.sample.pos.datamarts.CashDrawerPaymentDatamart;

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

public class CashDrawerPaymentTable extends AbstractHybridVaaclipseView
		implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table,
		IDatamartFilterGenerator.FilterChangeListener {

	private static Logger log = LoggerFactory.getLogger("tables." + CashDrawerPaymentTable.class.getName());

	/**
	 * Set only as the last step of createView; localeChanged does nothing until then, because the
	 * decorator, the tables and the layout manager it touches do not exist yet.
	 */
	private boolean initDone = false;
	/**
	 * True after a row was selected here and false after a deselect; while true, dataRefresh
	 * ignores events that come from another perspective.
	 */
	private boolean isSelected = false;

	@Inject
	public CashDrawerPaymentTable(VerticalLayout parent, final IEclipseContext eclipseContext,
			final MApplication application) {
		super(parent, eclipseContext, application);
	}
 
	
	private VerticalLayout parent;
	private UI parentUi;
	@Inject
	private IEclipseContext eclipseContext;
	@Inject
	private IUser user;
	@Inject
	private IEventDispatcher eventDispatcher;
	/**
	 * Holds one entry per cell-set axis, and the entries past the first two are tab indexes;
	 * createTabSheet sets them before building each child so that the container made in
	 * initTableData sees the coordinates of its own tab.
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
	 * Lock for receiveEvent, so that dispatched events are handled one at a time.
	 */
	private Object eventSynchronizer = new Object();
	private CashDrawerPaymentDatamart datamartInstance;
	private IDatamartFilterGenerator filterGenerator;
	/**
	 * Copied from the datamart on each getCellSet; createComponents starts the background full
	 * fetch when it is true and then clears it.
	 */
	private boolean moreToLoad = false;
	private Component dataComponent;
	private boolean mustRefresh = false;
	/**
	 * Keyed by column alias; initTableData registers the three id columns as collapsed, and
	 * localeChanged updates the locale of every entry.
	 */
	private HashMap<String, PropertyLookup> attributeLookupMap;
	/**
	 * For each TabSheet built, a snapshot of coordinateSystem per tab position, so that a tab
	 * change can restore the coordinates of the selected tab.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
	/**
	 * Replaced by every initTableData; dataRefresh first tries an in-place update of this
	 * container before falling back to a full re-render.
	 */
	private CellSetIndexedContainer dataSourceContainer;
	private OperativeDtoContainer operativeDtoContainer;
	/**
	 * Every table built by createTable since the last createComponents, which clears the list
	 * before rebuilding.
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

	/**
	 * Returns the live list, not a copy; callers clear and refill it in place.
	 */
	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Synchronized because the UI thread and the background fetch thread in createComponents both
	 * call it. A null result is shown by createComponents as the translated "securityMessage"
	 * instead of data.
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		if (limited) {
			// Counted before fetching so a pending background fetch can tell it is stale:
			// createComponents captures fetchNo 1, a later dataRefresh raises the count to 2, and
			// the background result is then discarded because 1 != 2.
			limitedFetches++;
		}
		// Reset first so that it stays null when the datamart returns no cell set.
		operativeDtoContainer = null;
		DerivedCellSet cellSet = datamartInstance.getResults(limited, getTaskOperativeDtoClass(),
				getTaskInitialOperativeDtos());		 
		// Read straight after getResults, since it describes the query just run.
		moreToLoad = datamartInstance.isMoreToLoad();

		if (cellSet != null) {
			operativeDtoContainer = cellSet.getOperativeDtoContainer();

		}
		return cellSet;
	}

    
   @Focus
   public void setFocus() {

	   // tables is null until createView runs, and empty until a table is built.
	   if (tables != null) {
		   if (!tables.isEmpty()) {
			   tables.get(0).focus();
		   }
	   }
   };

	@PostConstruct
	public void activate() {
		// filterGenerator is assigned only in createView, so that method must have run before the
		// listener registration below.
		super.initView();
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
		filterGenerator.addFilterChangeListener(this);
	}

   @PreDestroy
	public void deactivate() {
		// Undoes the three registrations of activate before the base view is destroyed.
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		filterGenerator.removeFilterChangeListener(this);
		super.destroyView();
	}

	public void createView(VerticalLayout parent) {
      
      // Registers this view in its context under IE4Table.
      getContext().set(IE4Table.class, this);

    	this.tables = new ArrayList<CellSetFilterTable>();
        
        this.tableFilterDecorator = new TableFilterDecorator(this.dslMetadataService, this.user.getLocale());
        this.tableFilterDecorator.setTextChangeTimeout(500);
        
		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();

		this.layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);

		this.parent = parent;
		datamartInstance = new CashDrawerPaymentDatamart();
		datamartInstance.setUser(user);
		// Reads a per-table flag from the "Userinterface" configuration, which is false when the
		// key is not set.
		Boolean showCaption = ConfigurationServiceBinder.getConfigurationBoolean("Userinterface",
				"Table net.pelnono.sample.pos.tables.CashDrawerPayment showCaption", false);
		filterGenerator = new DatamartFilterGenerator(datamartInstance, getContext(), showCaption, 10);
		filterGenerator.createUIFilters(layoutManager);
		coordinateSystem = new ArrayList<Integer>();
		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
		// Set last, so that localeChanged only acts once every field above exists.
		initDone = true;
	}

	/**
	 * Works in two phases: first it fills the SQL of id filters from selections stored in the
	 * perspective, then, if a selection was found or renderAllowed agrees, it fetches data and
	 * rebuilds the data area from scratch.
	 */
	public void createComponents() {
		boolean render = false;
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		int lastindex = filters.size() - 1;
		for (DatamartFilter filter : datamartInstance.getFilters()) {
			// getSelectById is always true, so a filter that is not select-by-id is skipped only
			// when it is the last one in the list; with three such filters the first two go on,
			// the third is skipped. Only BY_ID and BY_HISTUUID filters are acted on below.
			if (!filter.isSelectbyid() && !(getSelectById() && filters.lastIndexOf(filter) != lastindex)) {
				continue;
			}
			if (filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {

				// look up the selected id of the matching primary entity

				for (DatamartPrimary primary : datamartInstance.getPrimaryList().values()) {
					// Suffix match lets a short filter entity name find the fully qualified
					// primary: filter entity "CashPayment" matches
					// "net.pelnono.sample.pos.entities.CashPayment".
					if (primary.getEntityName().endsWith("." + filter.getEntityName())) {
						filter.setSql(""); // initialize with invalid id to
											// prevent datamart to return all
											// beans, if we have no reference...
						String key = primary.getEntityName() + "." + primary.getAttributeName();
						// The key has the form entity + "." + attribute, the same form the row
						// selection listener writes.
						Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(this.getPart(), key);
						if (idSelectedObj != null) {
							// Integer ids go in as they are, while String and UUIDHist ids are
							// wrapped in single quotes: 42 gives 42, and "A7" gives 'A7'.
							if (idSelectedObj instanceof Integer) {
								filter.setSql(((Integer) idSelectedObj).toString());
							} else if (idSelectedObj instanceof String) {
								filter.setSql("".concat("'").concat((String) idSelectedObj).concat("'"));
							} else if (idSelectedObj instanceof UUIDHist) {
								filter.setSql("".concat("'").concat(((UUIDHist) idSelectedObj).id).concat("'"));
							} else { // incompatible ids
								// Any other id type leaves the SQL empty, but render still becomes
								// true.
								filter.setSql("");
							}
							// A selection found for any id filter forces rendering even when
							// renderAllowed would refuse.
							render = true;
						}
					}
				}

			}
		}
		if (render || renderAllowed()) {
			DerivedCellSet cellSet = getCellSet(true);
			if( cellSet == null ) {
				String msg = dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage");
				// Returns before the data area is cleared, so the components already shown stay
				// below the message.
				promptSecurityMessage(msg, layoutManager.getDataArea());
				return;
			}
			
			// Cleared before rebuilding because createTable appends to tables and the loop below
			// adds one coordinate per axis.
			layoutManager.getDataArea().removeAllComponents();
			getCoordinateSystem().clear();
			tables.clear();
			if (cellSet != null) {
			   if (moreToLoad) {
				   // Captured on the UI thread, since UI.getCurrent is thread-bound and returns
				   // nothing on the new worker thread; ui.access then applies the full result
				   // under the session lock.
				   final UI ui = UI.getCurrent();
				   final int fetchNo = limitedFetches;
				   Runnable backgroundFetch = new Runnable() {
					   @Override
					   public void run() {
					      DerivedCellSet cellSetAll = getCellSet(false);
						  ui.access(new Runnable() {
							   @Override
							   public void run() {
								  // A limited fetch made after this one was started has replaced
								  // the tables' data, so the full result is dropped.
								  if (fetchNo != limitedFetches) {
								  	return;
								  }
								  for( CellSetFilterTable table : tables ) {
							      initTableData(table, cellSetAll);
                                  manageSelection(table);
								  filterGenerator.addFilterChangeListener(CashDrawerPaymentTable.this);
								  }
							   }
						  });
					   }
				   };
				   new Thread(backgroundFetch).start();
				   // Cleared here; the background getCellSet(false) sets it again from the
				   // datamart.
				   moreToLoad = false;
			   } else {
			      filterGenerator.addFilterChangeListener(this);
			   }
			   // One zero per axis: a three-axis cell set gives [0, 0, 0].
			   for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
					getCoordinateSystem().add(0);
				}
	          
				if (dataComponent != null) {
					layoutManager.getDataArea().removeComponent(dataComponent);
					dataComponent = null;
				}
				// With fewer than two axes no table is built, the error is logged, and the data
				// area stays empty.
				if (cellSet.getAxes().size() < 2) {
					log.error("at least 2 axes from referenced datamart CashDrawerPayment are needed to render CashDrawerPayment");
					return;
				}

				// The axis count drives the recursion: two axes give a single table, three give a
				// tab sheet over axis 2 with one table per tab.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
				if (dataComponent != null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					layoutManager.getDataArea().addComponent(dataComponent);
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1);
		      }
			} else {
				log.error("referenced datamart CashDrawerPayment generates no results");
			}
		}
	}

	public void setEnableManualInput(boolean manualInput) {

	}

	public void setInput(Object dto) {

	}
	
	/**
	 * Always true, so the select-by-id branches in createComponents and renderAllowed always
	 * apply.
	 */
	private boolean getSelectById() {
		return true;
	}

	public ISession getSession() {
	    ISession session = eclipseContext.get(ISession.class);
	    return session;
	}

	/**
	 * axisNo counts the axes still to split. At 2 it builds a table; otherwise it builds a tab
	 * sheet over axis axisNo-1 with one tab per position, and recurses for each tab. With 4 axes,
	 * an outer sheet over axis 3 holds sheets over axis 2, each tab holding a table; a tab's
	 * snapshot is then like [0, 0, 1, 2].
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;
		if (axisNo == 2) {
			return createTable(cellSet);
		} else {
			// A) create parent tabsheet
			final Integer axis = axisNo - 1;
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			// On a tab change the coordinates of the innermost selected tab replace
			// coordinateSystem; sheets not built here are ignored.
			tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {
				
				@Override
				public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
					if (tabSheets.containsKey(event.getTabSheet())) {
						// clear coordinateSystem
						getCoordinateSystem().clear();
						getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
					}
				}

				// Descends through nested tab sheets until the selected tab is not a TabSheet,
				// then returns the snapshot stored for that tab's position.
				private Collection<? extends Integer> getCoordinates(TabSheet tabsheet) {
					if (!(tabsheet.getSelectedTab() instanceof TabSheet)) {
						int index = tabsheet.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
						return tabSheets.get(tabsheet).get(index);
					} else {
						return getCoordinates((TabSheet) tabsheet.getSelectedTab());
					}

				}
			});
			// Registered before any tab is added, so each snapshot's list index equals its tab
			// position.
			tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			// B) create child tabsheets for all generated tables
			int tabNo = 0;
			for (DerivedPosition column : tabAxis.getPositions()) {
				String title = null;
				// Joins the translated captions of the position's members with " / ", e.g. "Cash"
				// and "Card" give "Cash / Card".
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(),
								member.getCaption());
					} else {
						title += " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(),
								member.getCaption());
					}
				}
				getCoordinateSystem().set(axis, tabNo);
				// A copy is stored because coordinateSystem changes on the next pass; keeping the
				// live list would make every snapshot equal to the last one.
				tabSheets.get(tabsheet).add(new ArrayList<Integer>(getCoordinateSystem()));
				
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
			return tabsheet;
		}
	}

	/**
	 * Builds one single-select table inside a VerticalLayout, adds it to tables, fills it, and
	 * attaches listeners for selection, column collapse, reorder and resize; the layout, not the
	 * table, is returned.
	 */
	public Component createTable(final DerivedCellSet cellSet) {
		final CellSetFilterTable table = new CellSetFilterTable();
		// Remembered so that receiveEvent handles REFRESH only when the current UI is this one.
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
		// initTableData also applies the user's stored column order, widths and collapse state.
		initTableData(table, cellSet);

		// The selected item id is used as a row index into the datamart's primary key lists, which
		// assumes item ids line up with those lists. Selecting row 3 stores CashPayment key 3
		// under "...CashPayment.id", sends SELECT, then stores and sends key 3 of every other
		// non-empty primary alias.
		table.addValueChangeListener(new Property.ValueChangeListener() {
			public void valueChange(Property.ValueChangeEvent event) {
				log.debug("valueChange {}", event);
				Object msg = null, id = null;
				String target = null;

				Object value = table.getValue();
				int selection = -1;
				if (value instanceof Integer) {
				    selection = ((Integer)value).intValue();
				} else if (value instanceof Collection && ((Collection)value).size() == 1) {
		            value = ((Collection)value).iterator().next();
		            if (value instanceof Integer) {
		                selection = ((Integer)value).intValue();
		            }
				}
				// look for primary list of parent datamart
			    Object idObj;
                List<Object> pLKs = datamartInstance.getPrimaryListKeys("__CashPayment__ID__");
				if (selection != -1 && !pLKs.isEmpty()) {
                    MPart part = getPart();

					idObj = pLKs.get(selection);
					// value of parent table is id selection
					SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.CashPayment" + ".id", null);
				    SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.CashPayment" + ".id", idObj);
					isSelected = true;
					
					EventDispatcherEvent evnt = new EventDispatcherEvent(
							getContext().get(MPerspective.class),
							EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.pos.entities.CashPayment" + ".id",
							"net.pelnono.sample.pos.tables.CashDrawerPayment");
				    evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
					log.debug("sendEvent from Valuechange {}", evnt);
					eventDispatcher.sendEvent(evnt);

					// Repeats the select for each other primary alias of the datamart, using the
					// same row index.
					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						if (!"__CashPayment__ID__".equals(alias)) {
							if (!datamartInstance.getPrimaryListKeys(alias).isEmpty()) {
								// generate events for every primary id of child
								// datamart
								String attribute = (datamartInstance.getPrimaryList().get(alias)).getEntityName()
										+ "." + (datamartInstance.getPrimaryList().get(alias)).getAttributeName();
								evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
										EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
										"net.pelnono.sample.pos.tables.CashDrawerPayment");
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
					// Deselect runs only when the datamart has no primary keys or a selection was
					// stored earlier. The stored id is replaced by "xxx" for String or UUIDHist
					// ids, -1 for Integer ids, and null otherwise, so the value keeps the type of
					// the old id.
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), "net.pelnono.sample.pos.entities.CashPayment" + ".id");
					if (pLKs.isEmpty() || idSelectedObj != null) {
	                    MPart part = getPart();
                        Object idObj1 = idSelectedObj;
                        idObj = null;
                        if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
                            idObj = "xxx";
                        }
                        if (idObj1 instanceof Integer) {
                            idObj = -1;
                        }
						SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.CashPayment" + ".id", null);
					    SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.CashPayment" + ".id", idObj);
						isSelected = false;

						EventDispatcherEvent evnt = new EventDispatcherEvent(
								getContext().get(MPerspective.class),
								EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.pos.entities.CashPayment" + ".id",
								"net.pelnono.sample.pos.tables.CashDrawerPayment");
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);

						for (String alias : datamartInstance.getPrimaryList().keySet()) {
							if (!"__CashPayment__ID__".equals(alias)) {
								if (!datamartInstance.getPrimaryListKeys(alias).isEmpty()) {
									// generate events for every primary id of child
									// datamart
									String attribute = (datamartInstance.getPrimaryList().get(alias)).getEntityName()
											+ "." + (datamartInstance.getPrimaryList().get(alias)).getAttributeName();
									evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
											EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
											"net.pelnono.sample.pos.tables.CashDrawerPayment");
									// For the other aliases the type of the first key decides
									// which replacement value is stored.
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
				}
				SelectionStore.dumpSelectionOfPerspective(getPart());
			}
		});
        // Collapsing stores "true" under the column's key, and expanding removes the key;
        // tableSettingsByUserProperties collapses a column whenever any value is stored for it.
        table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {
			@Override public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent event) {
				Object columnId = event.getPropertyId();
				Object source = event.getSource();
				// Builds a key such as
				// "net.pelnono.sample.pos.tables.CashDrawerPaymentTable.3.collapsed". It matches the
				// key that tableSettingsByUserProperties reads back.
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() 
						+ "." + columnId.toString() + ".collapsed";
				if (source instanceof CustomTable) {
					if (((CustomTable)source).isColumnCollapsed(columnId)) {
						user.addToProperties(propertyKey,"true");
					} else {
						user.removeFromProperties(propertyKey);
	    			}
				}
			}
        });
        table.addColumnReorderListener(new CustomTable.ColumnReorderListener() {
			@Override public void columnReorder(CustomTable.ColumnReorderEvent event) {
				Object source = event.getSource();
				// Stores a map from position to column id, e.g. visible columns [2, 0, 1] give
				// {0=2, 1=0, 2=1}; column ids are cast to Integer, so property ids must be
				// Integers.
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + ".columns";
				if (source instanceof CellSetFilterTable) {
					Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();

	                Object visibleColumns[] = ((CellSetFilterTable)source).getVisibleColumns();
	                for (int i = 0; i < visibleColumns.length; i++) {
	                	Object visibleColumnKey = visibleColumns[i];
	                	visibleColumnsPositions.put(i, (Integer)visibleColumnKey);
					}
				    if (visibleColumns != null) {
						log.debug("storePositions for table {}: {}", this.getClass().getCanonicalName(), visibleColumnsPositions);
					    user.addToProperties(propertyKey, visibleColumnsPositions);
				    }
				}
			}
        });
        table.addColumnResizeListener(new CustomTable.ColumnResizeListener() {
			// Each resize stores the new width as a string under the column's ".width" key, read
			// back in tableSettingsByUserProperties.
			@Override public void columnResize(CustomTable.ColumnResizeEvent event) {
				int width = event.getCurrentWidth();
				Object columnId = event.getPropertyId();
				user.addToProperties(this.getClass().getEnclosingClass().getCanonicalName()
						+ "." + columnId.toString() + ".width", String.valueOf(width));
			}
        });
		
		table.setImmediate(true);
		return tableLayout;
	}

	/**
	 * Registers fresh lookups for the three id columns in the current locale, builds a new
	 * container over the cell set with the current coordinateSystem, and makes it the one
	 * dataRefresh updates; the user's column settings are applied last.
	 */
	public void initTableData(final CellSetFilterTable table, DerivedCellSet cellSet) {
		attributeLookupMap.put("__CASHPAYMENT__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__CASHSLIP__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		attributeLookupMap.put("__CASHDRAWERSUM__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		log.debug("initTableData");
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap, cellSet, coordinateSystem, false);
		table.setContainerDataSource(dataSourceContainer);
		dataSourceContainer.addExtras(table);
		tableSettingsByUserProperties(table);
	}

	/**
	 * Puts the stored CashPayment selection back into the table. The else branch runs only when
	 * the datamart has no CashPayment keys; it then clears the stored ids and sends deselect
	 * events just as the row listener does.
	 */
	public void manageSelection(CellSetFilterTable table) {
		// set selection from perspective context
		List<Object> pLKs = datamartInstance.getPrimaryListKeys("__CashPayment__ID__");
		MPart part = getPart();
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.CashPayment" + ".id");
		if (idSelectedObj != null && !pLKs.isEmpty()) {
			int index = -1;
			if (idSelectedObj instanceof Object) {
				index = pLKs.indexOf(idSelectedObj);
			}
			if (index >= 0 && table.getItemIds().size() > 0) {
				// The key index is selected only when this table holds that item id.
				if (table.containsId(index)) {
					table.setValue(index);
					int pl = table.getPageLength();
					// Scrolls so the selected row sits near the middle of the page: page length 15
					// and index 40 give first item 33; for index 7 or less no scroll is done.
					int newIndex = index - (pl / 2);
					if (newIndex > 0) {
						table.setCurrentPageFirstItemIndex(newIndex);
					}
				}
				table.sanitizeSelection();
			}
		}  else if (pLKs.isEmpty() || idSelectedObj != null) {
			Object idObj1 = idSelectedObj;
			Object idObj = null;
            if (idObj1 instanceof String || idObj1 instanceof UUIDHist) {
                idObj = "xxx";
            }
            if (idObj1 instanceof Integer) {
                idObj = -1;
            }
			SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.CashPayment" + ".id", null);
		    SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.CashPayment" + ".id", idObj);
		    
			EventDispatcherEvent evnt = new EventDispatcherEvent(
					getContext().get(MPerspective.class),
					EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.pos.entities.CashPayment" + ".id",
					"net.pelnono.sample.pos.tables.CashDrawerPayment");
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
			log.debug("sendDeselectEvent {}", evnt);
			eventDispatcher.sendEvent(evnt);

			for (String alias : datamartInstance.getPrimaryList().keySet()) {
				List<Object> pLKss = datamartInstance.getPrimaryListKeys(alias);
				if (!"__CashPayment__ID__".equals(alias)) {
					if (!pLKss.isEmpty()) {
						// generate events for every primary id of child
						// datamart
						DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
						String attribute = pL4alias.getEntityName()
								+ "." + pL4alias.getAttributeName();
						evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
								EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
								"net.pelnono.sample.pos.tables.CashDrawerPayment");
						idObj1 = pLKss.get(0);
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
	}
	
	/**
	 * Applies stored column order, then widths, then collapse state. The order is applied only
	 * when the stored map has as many entries as there are visible columns and at least one entry
	 * is not position = id; otherwise, or when setVisibleColumns rejects it, the stored order is
	 * reset to {0=0, 1=1, ...}.
	 */
	public void tableSettingsByUserProperties(CellSetFilterTable table) {
		// prompt individual order of table columns and user defined collapsing properties
        Map<Object, Integer> visibleColumnsMap = user.getColumnUtil()
                .getVisibleColumns(this.getClass().getCanonicalName()
                		+ ".columns");
        if (visibleColumnsMap != null) {
 			boolean modifiedVisibleColumns = false;
 			boolean resetStoredPositions = true;
 			
 			Set<Object> keySet = visibleColumnsMap.keySet();
 			if (keySet.size() == table.getVisibleColumns().length) {
 				resetStoredPositions = false;
 			    for (Object visibleColumnKey : keySet) {
 			    	Integer colHash = visibleColumnsMap.get(visibleColumnKey);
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
						log.error("tableSettingsByUserProperties: exception ignored",e);
						resetStoredPositions = true;
					}
 				}
 			}
		    if (resetStoredPositions) {
		    	// reset previous table column order for the table key
				log.debug("resetStoredPositions for table {})",this.getClass().getCanonicalName());
				Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
                Object visibleColumns[] = table.getVisibleColumns();
                for (int i = 0; i < visibleColumns.length; i++) {
                	visibleColumnsPositions.put(i, i);
				}
			    user.addToProperties(this.getClass().getCanonicalName() + ".columns", visibleColumnsPositions);
		    }
		}
        // NumberFormatException is an IllegalArgumentException, so a non-numeric stored width is
        // logged and that column keeps its width.
        for (Object visibleId : table.getVisibleColumns()) {
        	String widthStr = user.getColumnUtil().getColumnWidth(this.getClass().getCanonicalName()
        			+ "." + visibleId.toString() + ".width");
        	if (widthStr != null) {
        		try {
        			table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch (IllegalArgumentException e) {
					log.debug("widthStr: {}", widthStr);
					log.error("tableSettingsByUserProperties: exception ignored",e);
				}
        	}
        }
		// A column is collapsed when a flag is stored for it, or when its property id, used as an
		// index into the headers, names a header containing "__ID__"; e.g. id 0 with header
		// "__CASHPAYMENT__ID__" is collapsed.
		String[] headers = table.getColumnHeaders();
        for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
			String collapsedColumn = user.getColumnUtil().getColumnCollapsed(this.getClass().getCanonicalName()
					+ "." + propertyId + ".collapsed");
			try {
				if (collapsedColumn != null 
						|| (((int)(Integer)propertyId) >= 0 
						&& ((int)(Integer)propertyId) < headers.length
						&& headers[(int)(Integer)propertyId].contains("__ID__"))) {
					table.setColumnCollapsed(propertyId, true);
				}
			} catch (IllegalArgumentException e) {
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'", collapsedColumn, e);
			}
        }
	}

    /**
     * While a row is selected, events from another perspective are ignored. Otherwise it fetches a
     * limited cell set into the current container, falls back to renderData if there is no
     * container or the update fails, and then restores each table's selection. Any exception is
     * logged with its stack trace and not rethrown.
     */
    public 	void dataRefresh(EventDispatcherEvent event) {
        if (isSelected == true && event != null && event.getPerspective() != null) {
		    if (!event.getPerspective().equals(getPerspective())) {
			    log.debug("ignore refresh from different perspective due to selection");
                return;
		    }
		}

		try {
			// With no current UI, the UI of the first table is made current; the loop stops after
			// one table.
			if (UI.getCurrent() == null) {
				for (CellSetFilterTable table : tables) {
	                UI.setCurrent(table.getUI());
	                break;
				}
			}
			
			// Short-circuits: when there is no container yet, no fetch is made here and renderData
			// does the work.
			if (dataSourceContainer == null
					|| ! dataSourceContainer.updateContainer(getCellSet(true))) {
				//fallback to full refresh
				log.debug("cannot update container - full refresh");
			    renderData();
			}
			for( CellSetFilterTable table : tables ) {
				manageSelection(table);
			}
		} catch (Exception e) {
			StringWriter sw = new StringWriter();
		    e.printStackTrace(new PrintWriter(sw));
		    String exceptionDetails = sw.toString();
			log.error("table data refresh:{}", exceptionDetails);
		}
	}
	
	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

	

	/**
	 * Id filters count only when their SQL is set; every other filter counts, and a mandatory one
	 * without selected data blocks rendering. One id filter with empty SQL gives cnt 0 and false;
	 * one with SQL "42" gives true; a mandatory non-id filter with no data gives false.
	 */
	public boolean renderAllowed() {
		if (getSelectById()) {
			// detect, if any filter without data is detected

			boolean allOptionalOrSet = true;
			int cnt = 0;
			for (DatamartFilter filter : datamartInstance.getFilters()) {
				if (filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
					// id filters only count if they are set
					if ((filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID)
							&& !filter.getSql().isEmpty()) {
						cnt++;
					}
					continue;
				}
				cnt++;
				if (!filter.isOptional() && filter.getSelectedData().isEmpty()) {
					allOptionalOrSet = false;
				}
			}
			allOptionalOrSet = allOptionalOrSet  && cnt > 0 ;
			
			if (!allOptionalOrSet) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Passes the new locale to the filter decorator, each table, each column lookup and the
	 * container, and re-translates the table description and the view label.
	 */
	public void localeChanged(Locale locale) {
		if(initDone==true){
		    this.tableFilterDecorator.setLocale(locale);
			// set locales for each table, too
			for( CellSetFilterTable table: tables) {
				table.setLocale(locale);
				table.setDescription(dslMetadataService.translate(locale.toLanguageTag(), "drawer payments"));
			}
			for (String key : attributeLookupMap.keySet()) {
				attributeLookupMap.get(key).setLocale(locale);
			}
			if (dataSourceContainer != null) {
				dataSourceContainer.setLocale(locale);
			}
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "CashDrawerPayment"));
		}
	}

	/**
	 * SELECT re-renders when the topic is the id of CashDrawerSum, CashPayment or CashSlip.
	 * REFRESH, SAVE and DELETE on those entities clear the datamart cache before refreshing; SAVE
	 * and DELETE refresh only if the datamart contains the event's id. Events this view sent
	 * itself are ignored in these three cases.
	 */
	public void receiveEvent(EventDispatcherEvent event) {
		synchronized (eventSynchronizer) {
			String topic = event.getTopic();
			
			
			switch (event.getCommand()) {
			case SELECT: 
				
				// check if event correct
				MPerspective perspective = eclipseContext.get(MPerspective.class);
				if (perspective != null){


					// Senders allowed by the active part's "accepted_senders" transient data; when
					// it is absent, every sender passes.
					ArrayList<String> allowedSenderParts = 
							(ArrayList<String>) eclipseContext.getActive(MPart.class).getTransientData().get("accepted_senders");
					// filterGenerator.selectItem is called last, so it runs only after the
					// perspective, sender and self checks have passed.
					if ((event.getPerspective() == null || (perspective != null && event.getPerspective().equals(perspective)))
							&& ((allowedSenderParts != null && allowedSenderParts.contains(event.getSender()))
							||  allowedSenderParts == null)
							&& !event.getSender().equals("net.pelnono.sample.pos.tables.CashDrawerPayment")
							&&  filterGenerator.selectItem(event, getSelectById())) {

							{
								//only refresh tables containing changed object
								Boolean isTrue = false;
								isTrue = isTrue || (topic.equals("net.pelnono.sample.pos.entities.CashDrawerSum" + ".id"));
								isTrue = isTrue || (topic.equals("net.pelnono.sample.pos.entities.CashPayment" + ".id"));
								isTrue = isTrue || (topic.equals("net.pelnono.sample.pos.entities.CashSlip" + ".id"));
								 if (isTrue) {
									log.debug("case SELECT - sender:{}", event.getSender());
									renderData();
								}
							}
					}	
				}
				break;
			case REFRESH: 
			//only refresh tables containing changed object
				if ( !event.getSender().equals("net.pelnono.sample.pos.tables.CashDrawerPayment") && UI.getCurrent() == parentUi) {
				if (topic.equals("net.pelnono.sample.pos.entities.CashDrawerSum") 
								|| topic.equals("net.pelnono.sample.pos.entities.CashPayment")
								|| topic.equals("net.pelnono.sample.pos.entities.CashSlip")) {
		    			datamartInstance.clearCache();
			    		dataRefresh( event );
				}
				}
				break;
			// SAVE runs an empty statement and falls through, so SAVE and DELETE share the block
			// below.
			case SAVE :; 
				case DELETE:
				{
					if (!event.getSender().equals("net.pelnono.sample.pos.tables.CashDrawerPayment")
							&& (topic.equals("net.pelnono.sample.pos.entities.CashDrawerSum")
								|| topic.equals("net.pelnono.sample.pos.entities.CashPayment")
								|| topic.equals("net.pelnono.sample.pos.entities.CashSlip"))){
						datamartInstance.clearCache();
							if( datamartInstance.contains( event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID)) ) {
								dataRefresh( event );
							}
						}
					}
					break;
					case FINISHED : {
					 
					// Suffix test against the entity name plus "#": topic "CashPayment" matches
					// "...entities.CashPayment#", while "Payment" does not, because a dot must
					// come before the topic and "#" marks the end.
					if (("net.pelnono.sample.pos.entities.CashDrawerSum" + "#").endsWith("." + topic + "#")
							|| ("net.pelnono.sample.pos.entities.CashPayment" + "#").endsWith("." + topic + "#")
							|| ("net.pelnono.sample.pos.entities.CashSlip" + "#").endsWith("." + topic + "#")) {
						dataRefresh( event );
					}
				} break;
			}
		}
	}
    
	/**
	 * Broadcasts the changed filter's selected data as a SELECT event whose topic is the filter
	 * name, then refreshes this view with that same event; a null filter does nothing.
	 */
	public void filterChanged(DatamartFilter changedFilter) {
		// send signal to children
		if (changedFilter != null) {
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(
					perspective,
					EventDispatcherEvent.EventDispatcherCommand.SELECT, changedFilter.getName(),
					"net.pelnono.sample.pos.tables.CashDrawerPayment");
			evnt.addData(changedFilter.getSelectedData());
			log.debug("sendEvent for filterchange {}", evnt);
			eventDispatcher.sendEvent(evnt);
			dataRefresh( evnt );
		}
	}

}
