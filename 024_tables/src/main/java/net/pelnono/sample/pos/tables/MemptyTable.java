/*
 * Shows the results of the Mempty datamart as filterable Vaadin tables inside a workbench view,
 * nesting one level of tab sheets for each axis beyond the second. createView builds the layout,
 * the filter UI and the shared maps. createComponents fetches a limited cell set, lays out the
 * tabs and tables, and may start a background thread that later fills the tables with the full
 * result. Row selections are written to the perspective's SelectionStore and sent as SELECT
 * events. receiveEvent and filterChanged react to other parts by re-rendering, or by refreshing
 * the data through dataRefresh. Column order, widths and collapse states are saved to, and
 * restored from, the user's properties.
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

import net.pelnono.sample.pos.datamarts.MemptyDatamart;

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
 * Receives locale changes, dispatcher events and filter changes once activate registers it;
 * deactivate removes those same three registrations.
 */
@SuppressWarnings("restriction")
public class MemptyTable extends AbstractHybridVaaclipseView
		implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table,
		IDatamartFilterGenerator.FilterChangeListener {
	private static Logger log = LoggerFactory.getLogger("tables." + MemptyTable.class.getName());
	/**
	 * Set at the end of createView; until then localeChanged does nothing, because the decorator,
	 * layout manager and lookup map do not exist yet.
	 */
	private boolean initDone = false;
	/**
	 * True after a row is selected and false after a deselection; while it is true, dataRefresh
	 * ignores events that come from other perspectives.
	 */
	private boolean isSelected = false;
	private VerticalLayout parent;
	/**
	 * The UI that was current when the last table was created; REFRESH events handled while
	 * another UI is current are skipped.
	 */
	private UI parentUi;
	
	@Inject
	private IEclipseContext eclipseContext;
	@Inject
	private IUser user;
	@Inject
	private IEventDispatcher eventDispatcher;
	/**
	 * Holds one index per cell-set axis, all zero after createComponents; createTabSheet sets the
	 * tab axes as it builds, and a tab change replaces the whole list with the stored coordinates
	 * of the chosen tab.
	 */
	private ArrayList<Integer> coordinateSystem;
	private IViewLayoutManager layoutManager;
	@Inject
 	private IDSLMetadataService dslMetadataService;
	@Inject
	private IBlobService blobService;

	/**
	 * Read and written only through getLastRefresh and setLastRefresh.
	 */
	private long lastRefresh = 0;
	private Object lastOwner;
	/**
	 * Lock that makes receiveEvent handle one event at a time.
	 */
	private Object eventSynchronizer = new Object();
	private MemptyDatamart datamartInstance;
	private IDatamartFilterGenerator filterGenerator;
	/**
	 * Copied from the datamart after every fetch; true after a limited fetch means the full result
	 * has not been loaded yet.
	 */
	private boolean moreToLoad = false;
	/**
	 * The top-level tab sheet or table layout currently in the data area; it is removed before a
	 * new one is added.
	 */
	private Component dataComponent;
	private boolean mustRefresh = false;
	/**
	 * Per-column lookups keyed by column name; initTableData rebuilds them and localeChanged
	 * updates their locale.
	 */
	private HashMap<String, PropertyLookup> attributeLookupMap;	
	/**
	 * For each tab sheet created, the coordinate list of each of its tabs in tab order, read by
	 * the tab change listener.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
	/**
	 * Container of the table initialised most recently; dataRefresh first tries to update it in
	 * place before falling back to a full render.
	 */
	private CellSetIndexedContainer dataSourceContainer;
	private OperativeDtoContainer operativeDtoContainer;
	/**
	 * All tables of the current rendering, in creation order; createComponents clears the list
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


	@Inject
	public MemptyTable(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);

	}
	
	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Synchronized so that the background full fetch and a limited fetch on the UI thread do not
	 * interleave their updates of moreToLoad and operativeDtoContainer. The container is reset
	 * first, so a null result leaves no stale DTO container behind.
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		if (limited) {
			limitedFetches++;
		}
		operativeDtoContainer = null;
		DerivedCellSet cellSet = this.datamartInstance.getResults(limited,getTaskOperativeDtoClass(),getTaskInitialOperativeDtos());
		this.moreToLoad = this.datamartInstance.isMoreToLoad();
		if(cellSet != null) {
			this.operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		return cellSet;
	}

	@Focus
	public void setFocus() {
		// Gives keyboard focus to the first table, if any table has been created.
		if(tables != null && !tables.isEmpty()) {
			tables.get(0).focus();
		}
	}
	
	@PostConstruct
	public void activate() {
		super.initView();
		// register for locale changes
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
		// filterGenerator is assigned only in createView, so this registration relies on
		// createView having run inside initView.
		filterGenerator.addFilterChangeListener(this);

	}

	@PreDestroy
	public void deactivate() {
		// Undoes the three registrations made in activate before the superclass tears the view
		// down.
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		filterGenerator.removeFilterChangeListener(this);
		super.destroyView();

	}

	/**
	 * Must run before createComponents and before any listener fires: it creates the filter
	 * generator, layout manager, coordinate list and maps that the rest of the class uses.
	 */
	public void createView(VerticalLayout parent) {
		
		// Publishes this view under IE4Table in its context so other code can look it up.
		getContext().set(IE4Table.class, this);
		tables = new ArrayList<>();
		
		tableFilterDecorator = new TableFilterDecorator(dslMetadataService, 
						user.getLocale());
		// Filter text fields wait 500 ms after the last keystroke before applying.
		tableFilterDecorator.setTextChangeTimeout(500);
		
	
		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
		this.parent = parent;
		
		datamartInstance = new MemptyDatamart();
		datamartInstance.setUser(user);
		// Whether the filters show captions is read from configuration, with false as the default
		// when the setting is absent.
		Boolean showCaption = ConfigurationServiceBinder.getConfigurationBoolean("Userinterface", "Table net.pelnono.sample.pos.tables.Mempty showCaption", false);
		filterGenerator = new DatamartFilterGenerator(datamartInstance, getContext(),showCaption, 10);
		filterGenerator.createUIFilters(layoutManager);
		
		coordinateSystem = new ArrayList<Integer>();
		
		attributeLookupMap = new HashMap<String, PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
		
		initDone = true;
	}

	public void createComponents() {
		boolean render = false;
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		// lastindex matters only while getSelectById returns true, which it never does here, so
		// every filter without select-by-id is skipped.
		int lastindex = filters.size() - 1;
		for(DatamartFilter filter : datamartInstance.getFilters()) {
			if(!filter.isSelectbyid() && (!getSelectById() || filters.lastIndexOf(filter) == lastindex)) {
				continue;
			}
			if(filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
				// Each primary whose entity name ends with "." plus the filter's entity name feeds
				// its stored perspective selection into the filter as a SQL literal.
				for(DatamartPrimary primary : this.datamartInstance.getPrimaryList().values()) {
					if(primary.getEntityName().endsWith("."+filter.getEntityName())) {
						// Cleared first, so a primary with no stored selection leaves an empty
						// condition.
						filter.setSql("");
						String key = primary.getEntityName() + "." + primary.getAttributeName();
						Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(),key);
						if (idSelectedObj != null) {
							if (idSelectedObj instanceof Integer) {
								filter.setSql(((Integer)idSelectedObj).toString());
							} else if (idSelectedObj instanceof String) {
								// Strings are quoted with their single quotes doubled; for example
								// it's becomes 'it''s'.
								filter.setSql("'"+((String)idSelectedObj).replace("'", "''")+"'");
							} else if (idSelectedObj instanceof UUIDHist) {
								filter.setSql("'"+String.valueOf(((UUIDHist)idSelectedObj).id).replace("'", "''")+"'");
							} else {
								filter.setSql("");
							}
							// Any stored selection forces rendering, even one of an unhandled type
							// whose SQL stays empty.
							render = true;
						}
					}
				}
				
			}
		}
		// renderAllowed returns true while getSelectById is false, so in practice this branch runs
		// on every call.
		if (render || renderAllowed()) {
			DerivedCellSet cellSet = getCellSet(true);
			// A null cell set is treated as missing permission: a translated security message is
			// shown in the data area and nothing else is rebuilt.
			if (cellSet == null) {
				promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"), layoutManager.getDataArea());
				return;
			}
			// The old data, coordinates and table list are dropped before rebuilding, so tables
			// from an earlier render are no longer refreshed.
			layoutManager.getDataArea().removeAllComponents();
			getCoordinateSystem().clear();
			tables.clear();
			if(cellSet != null) {
				if(moreToLoad) {
					final UI ui = UI.getCurrent();
					// Snapshot of the counter. If another limited fetch happens before the full
					// result arrives, that result is dropped; for example, this fetch makes the
					// counter 5, a refresh raises it to 6, and the check 5 != 6 discards the full
					// data.
					final int fetchNo = limitedFetches;
					Runnable backgroundFetch = new Runnable() {
						@Override
						public void run() {
							final DerivedCellSet cellSetAll = getCellSet(false);
							// ui.access runs the table update under the lock of the UI captured on
							// the calling thread, because the fetch runs on a plain thread with no
							// current UI.
							ui.access(new Runnable() {
									
									@Override
									public void run() {
										if (fetchNo != limitedFetches) {
											return;
										}
										for(final CellSetFilterTable table : tables) {
											initTableData(table, cellSetAll);
											manageSelection(table);
											filterGenerator.addFilterChangeListener(MemptyTable.this);
										}

									}
							});
						}
					};
					new Thread(backgroundFetch).start();
					moreToLoad = false;
				} else {
					// With no full fetch pending, the filter listener is registered now instead of
					// after the background update.
					filterGenerator.addFilterChangeListener(this);
				}
				// The coordinate list gets one zero per axis; for example, 3 axes give [0, 0, 0].
				for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
					getCoordinateSystem().add(0);
				}
				if(dataComponent != null) {
					layoutManager.getDataArea().removeComponent(dataComponent);
					dataComponent = null;
				}
				// A table needs a column axis and a row axis; with fewer than two, the data area
				// stays empty.
				if (cellSet.getAxes().size() < 2) {
					log.error(
					"at least 2 axes from referenced datamart " + "Mempty" + " are needed to render " + "Mempty");
					return;
				}
				// The axis count sets the nesting depth: 2 gives a single table, 3 gives one tab
				// sheet of tables, 4 gives tab sheets of tab sheets.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
				if(dataComponent != null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					layoutManager.getDataArea().addComponent(dataComponent);
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1f);
				}

			} else {
				log.error("referenced datamart " + "Mempty" + " generates no results");
			}
			
		}
	}

	public void setEnableManualInput(boolean manualInput) {
	}

	public void setInput(Object dto) {
	}

	/**
	 * Always false, which makes createComponents skip filters without select-by-id and makes
	 * renderAllowed return true.
	 */
	private boolean getSelectById() {
		return false;
	}
	
	public ISession getSession() {
		ISession session = eclipseContext.get(ISession.class);
		return session;
	}

	/**
	 * Recurses from the highest axis downward: each call with axisNo other than 2 builds a tab
	 * sheet with one tab per position of axis axisNo-1, and fills each tab by calling itself with
	 * that axis number. For 3 axes, the tabs come from axis 2 and each holds a table built from
	 * the two lower axes.
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;
		if (axisNo != 2) {
			final Integer axis = axisNo - 1;
			
			final TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {
	            public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
	            	if(tabSheets.containsKey(event.getTabSheet())) {
	            		getCoordinateSystem().clear();
	            		getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
	            	}
	            }

				// Follows nested selected tab sheets down to the innermost one and returns the
				// coordinates stored for its selected tab.
				private Collection<? extends Integer> getCoordinates(TabSheet tabsheet) {
					if(!(tabsheet.getSelectedTab() instanceof TabSheet)){
						int index = tabsheet.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
						return tabSheets.get(tabsheet).get(index);
					} else {
						return getCoordinates((TabSheet)tabsheet.getSelectedTab());						
					}
				}
	        });
			tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;
			for (DerivedPosition column : tabAxis.getPositions()) {
				String title = null;
				for (DerivedMember member : column.getMembers()) {
					// A tab title joins the translated captions of the position's members; for
					// example, members "North" and "Cash" give "North / Cash".
					if(title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title += " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
				}
				// Set before recursing, so the tables created under this tab see the tab's
				// position in the coordinate list.
				getCoordinateSystem().set(axis, tabNo);
				// A snapshot copy, so later set calls do not change the coordinates kept for this
				// tab.
				tabSheets.get(tabsheet).add(new ArrayList<Integer>(getCoordinateSystem())); 
				component = createTabSheet(cellSet, axis);
				if(component != null) {
					component.setCaption(title);
					tabsheet.addComponent(component);
					if (component instanceof CellSetFilterTable){
						tabsheet.addComponent((CellSetFilterTable)component);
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
	 * Builds one single-select table inside its own layout and registers it in tables. It then
	 * wires listeners that publish row selections and persist column layout changes in the user's
	 * properties.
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
		// The container is built while the coordinate list still holds the values createTabSheet
		// set for the enclosing tabs.
		initTableData(table, cellSet);
		table.addValueChangeListener(new Property.ValueChangeListener() {
								
									public void valueChange(Property.ValueChangeEvent event) {
										log.debug("valueChange {}", event);
										EventDispatcherEvent evnt;
										Object msg = null;
										Object idObj;
										Object id = null;
										String target = null;
										// The selected row index comes either from an Integer
										// value or from a collection holding exactly one Integer;
										// any other value leaves -1.
										Object value = table.getValue();
										int selection = -1;
										if(value instanceof Integer) {
											selection = (Integer)value;
										} else if (value instanceof java.util.Collection<?>) {
											if(((Collection<?>)value).size() == 1) {
												value = ((Collection<?>)value).iterator().next(); 
												if(value instanceof Integer) {
													selection = (Integer)value;
												}
											}
										}
										// The row index is used as a position in the primary key
										// list, so the key lists are expected to follow row order.
										List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Mempty__ID__");
										if(selection != -1 && !primaryListKeys.isEmpty()) {
											MPart part = getPart();
											idObj = primaryListKeys.get(selection);	
											// The old entry is removed before the put, so the
											// store holds only the new key for this attribute.
											SelectionStore.removeSelectionFromPerspectiveContext(part,"net.pelnono.sample.pos.entities.Mempty.id",null);
											SelectionStore.putSelectionToPerspectiveContext(part,"net.pelnono.sample.pos.entities.Mempty.id",idObj);
												isSelected= true;
												evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.pos.entities.Mempty.id", "net.pelnono.sample.pos.tables.Mempty");
												evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
												log.debug("sendEvent from Valuechange {}", evnt);
												eventDispatcher.sendEvent(evnt);
												// Every other primary alias with keys is published
												// too, under entity.attribute, with its key at the
												// same row index.
												for(String alias : datamartInstance.getPrimaryList().keySet()) {
													if("__Mempty__ID__".equals(alias))
														continue;
													else if(datamartInstance.getPrimaryListKeys(alias).isEmpty())
														continue;
													String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName()+"."+datamartInstance.getPrimaryList().get(alias).getAttributeName();
													evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.pos.tables.Mempty");
													idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
													SelectionStore.removeSelectionFromPerspectiveContext(part,attribute,null);
													SelectionStore.putSelectionToPerspectiveContext(part,attribute,idObj);
													evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);								
													log.debug("sendEvent from Valuechange {}", evnt);
													eventDispatcher.sendEvent(evnt);
												}
										} else {
											// With no usable row selection, a deselect is
											// broadcast if the datamart has no keys or a selection
											// is still stored.
											Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(),"net.pelnono.sample.pos.entities.Mempty.id");
											if(primaryListKeys.isEmpty() || idSelectedObj != null) {
												MPart part = getPart();
												Object idObj1 = idSelectedObj;
												idObj = null;
												// The value sent keeps the kind of the stored one:
												// String and UUIDHist become "xxx", Integer becomes
												// -1, and anything else becomes null.
												if(idObj1 instanceof String || idObj1 instanceof UUIDHist) {
													idObj = "xxx";
												}
												if(idObj1 instanceof Integer) {
													idObj = -1;													
												}
												SelectionStore.removeSelectionFromPerspectiveContext(part,"net.pelnono.sample.pos.entities.Mempty.id",null);
												SelectionStore.putSelectionToPerspectiveContext(part,"net.pelnono.sample.pos.entities.Mempty.id",idObj);
												isSelected = false;
												evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.pos.entities.Mempty.id", "net.pelnono.sample.pos.tables.Mempty");
												evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);								
												log.debug("sendDeselectEvent {}", evnt);
												eventDispatcher.sendEvent(evnt);
												for(String alias : datamartInstance.getPrimaryList().keySet()) {
													if("__Mempty__ID__".equals(alias))
														continue;
													else if(datamartInstance.getPrimaryListKeys(alias).isEmpty())
														continue;
													String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName()+"."+datamartInstance.getPrimaryList().get(alias).getAttributeName();
													evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.pos.tables.Mempty");
													// For the other aliases, the kind comes from their
													// first key rather than from any stored selection.
													idObj1 = datamartInstance.getPrimaryListKeys(alias).get(0);										
													idObj = null;
													if(idObj1 instanceof String || idObj1 instanceof UUIDHist) {
														idObj = "xxx";
													}
													if(idObj1 instanceof Integer) {
														idObj = -1;													
													}
													SelectionStore.removeSelectionFromPerspectiveContext(part,attribute,null);
													SelectionStore.putSelectionToPerspectiveContext(part,attribute,idObj);
													evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
													log.debug("sendDeselectEvent {}", evnt);
													eventDispatcher.sendEvent(evnt);
												}

											}
										}
									    // Logs the perspective's whole selection state after each
									    // change.
									    SelectionStore.dumpSelectionOfPerspective(getPart());
									}

								});

		table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {
			@Override
			public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent event) {
				Object columnId = event.getPropertyId();
				Object source = event.getSource();
				// The key is the enclosing view's class name, the column id and ".collapsed",
				// matching the key tableSettingsByUserProperties reads back.
				String propertyKey = this.getClass().getEnclosingClass().getCanonicalName()+"."+columnId.toString() + ".collapsed";
				if(source instanceof CustomTable) {
					if(((CustomTable) source).isColumnCollapsed(columnId)) {
						user.addToProperties(propertyKey, "true");
					}else {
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
					Map<Object, Integer> visibleColumnsPositions = new HashMap<>();
					Object[] visibleColumns = ((CellSetFilterTable) source).getVisibleColumns();
					// Stores position to column id; for example, visible columns [2, 0, 1] give
					// {0=2, 1=0, 2=1}.
					for(int i=0; i< visibleColumns.length; i++) {
						Object visibleColumnKey = visibleColumns[i];
						visibleColumnsPositions.put(i, (Integer) visibleColumnKey);
					}
					if (visibleColumns != null) {
						log.debug("storePositions for table {}: {}",
								this.getClass().getCanonicalName(), visibleColumnsPositions);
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
				// Each resize stores the new width as a string under the column's ".width" key.
				user.addToProperties(this.getClass().getEnclosingClass().getCanonicalName()+"."+columnId.toString()+".width", String.valueOf(width));
			}
		});
		
		table.setImmediate(true);
		return tableLayout;
	}

	/**
	 * Rebuilds the lookups for both id columns, marked collapsible. It then gives the table a new
	 * container over the cell set and applies the stored user layout, which replaces
	 * dataSourceContainer for every table initialised.
	 */
	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {

		PropertyLookup lookup;
		lookup = new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true);
		attributeLookupMap.put("__MEMPTY__ID__",lookup);
		lookup = new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true);
		attributeLookupMap.put("__MPRODUCT__ID__",lookup);
		
		log.debug("initTableData");
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap, cellSet, coordinateSystem, false);
		table.setContainerDataSource(dataSourceContainer);
		dataSourceContainer.addExtras(table);
		tableSettingsByUserProperties(table);
	}

	public void manageSelection(final CellSetFilterTable table) {
		// Restores the stored Mempty id as the table selection when its key is in the current
		// data; otherwise it broadcasts a deselect for the main key and every other primary alias.
		List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Mempty__ID__");
		int index;
		Object idObj1;
		Object idObj;
		MPart part = getPart();
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part,"net.pelnono.sample.pos.entities.Mempty.id");
		if(idSelectedObj != null && !primaryListKeys.isEmpty()) {
			 // indexOf maps the stored key back to a row index, which is -1 when the key is no
			 // longer in the result.
			 index = primaryListKeys.indexOf(idSelectedObj);
			 if(index >= 0) {    							
				 if(table.getItemIds().size() > 0) {
					if(table.containsId(index)) {
						table.setValue(index);
						int pl = table.getPageLength();
						// Scrolls so the row sits near the middle of the page; for example, index
						// 40 with page length 15 gives 40 - 7 = 33 as the first visible row. When
						// the result is 0 or less, the table does not scroll.
						int newIndex = index - pl/2;
						if(newIndex  > 0) {
							table.setCurrentPageFirstItemIndex(newIndex);
						}
					}
					table.sanitizeSelection();
				 }
			 }        			
		} else {
			// Same deselect rules as the table's value listener: the sent value keeps the kind of
			// the stored or first key.
			if(primaryListKeys.isEmpty() || idSelectedObj != null) {
				EventDispatcherEvent evnt;
				idObj1 = idSelectedObj;
				idObj = null;
				if(idObj1 instanceof String || idObj1 instanceof UUIDHist) {
					idObj = "xxx";
				}
				if(idObj1 instanceof Integer) {
					idObj = -1;													
				}
				SelectionStore.removeSelectionFromPerspectiveContext(part,"net.pelnono.sample.pos.entities.Mempty.id",null);
				SelectionStore.putSelectionToPerspectiveContext(part,"net.pelnono.sample.pos.entities.Mempty.id",idObj);
				evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, "net.pelnono.sample.pos.entities.Mempty.id", "net.pelnono.sample.pos.tables.Mempty");
				evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);								
				log.debug("sendDeselectEvent {}", evnt);
				eventDispatcher.sendEvent(evnt);
				for(String alias : datamartInstance.getPrimaryList().keySet()) {
					List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
					if("__Mempty__ID__".equals(alias))
						continue;
					else if(pLKs.isEmpty())
						continue;
					DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
					String attribute = pL4alias.getEntityName()+"."+pL4alias.getAttributeName();
					evnt = new EventDispatcherEvent(getContext().get(MPerspective.class), EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.pos.tables.Mempty");
					idObj1 = pLKs.get(0);										
					idObj = null;
					if(idObj1 instanceof String || idObj1 instanceof UUIDHist) {
						idObj = "xxx";
					}
					if(idObj1 instanceof Integer) {
						idObj = -1;													
					}
					SelectionStore.removeSelectionFromPerspectiveContext(part,attribute,null);
					SelectionStore.putSelectionToPerspectiveContext(part,attribute,idObj);
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
					log.debug("sendDeselectEvent {}", evnt);
					eventDispatcher.sendEvent(evnt);
				}

			}
		}
	}
	
	/**
	 * Applies the stored column order, then the widths, then the collapse states, in that order.
	 */
	public void tableSettingsByUserProperties(final CellSetFilterTable table) {
		Map<Object, Integer> visibleColumnsMap = user.getColumnUtil().getVisibleColumns(this.getClass().getCanonicalName()+".columns");
		if (visibleColumnsMap != null) {
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;
			Set<Object> keySet = visibleColumnsMap.keySet();
			// A stored map whose size differs from the current column count is discarded and
			// replaced by the identity order.
			if(keySet.size() == table.getVisibleColumns().length) {
				resetStoredPositions = false;
				for (Object visibleColumnKey : keySet) {
					Integer colHash = visibleColumnsMap.get(visibleColumnKey);
					// An identity map (0=0, 1=1, ...) means the default order, so the columns are
					// only reordered when some position holds a different column.
					if(!((Integer) visibleColumnKey).equals(colHash)) {
						modifiedVisibleColumns = true;
						break;
					}
				}
				if(modifiedVisibleColumns) {
					Object[] visibleColumns;
					try {
						visibleColumns = visibleColumnsMap.values().toArray();
						table.setVisibleColumns(visibleColumns);
					} catch (IllegalArgumentException e) {
						log.error("tableSettingsByUserProperties: exception ignored", e);
						// A stored order the table rejects is overwritten with the identity order
						// below.
						resetStoredPositions = true;
					}
				}
			}
			if(resetStoredPositions) {
				log.debug("resetStoredPositions for table {})", this.getClass().getCanonicalName());
				Map<Object, Integer> visibleColumnsPositions = new HashMap<>();
				Object[] visibleColumns = table.getVisibleColumns();
				for(int i=0; i< visibleColumns.length; i++) {
					// Identity order: position i holds column i, so {0=0, 1=1, 2=2} for three
					// columns.
					visibleColumnsPositions.put(i, i);
				}
				user.addToProperties(this.getClass().getCanonicalName()+".columns", visibleColumnsPositions);
			}
		}
		for (Object visibleId : table.getVisibleColumns()) {
			String widthStr = user.getColumnUtil().getColumnWidth(this.getClass().getCanonicalName() + "." + visibleId.toString()+".width");
			if(widthStr != null) {
				try {
					// A stored width that is not a number raises NumberFormatException, a subclass
					// of IllegalArgumentException, so it is only logged.
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				}catch (IllegalArgumentException e) {
					log.debug("widthStr: {}", widthStr);
					log.error("tableSettingsByUserProperties: exception ignored", e);
				}
			}
		}
		
		String[] headers = table.getColumnHeaders();
		for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
			String collapsedColumn = user.getColumnUtil().getColumnCollapsed(this.getClass().getCanonicalName() + "." + propertyId +".collapsed");
			try {
				// A column is collapsed if the user collapsed it before, or if its header contains
				// "__ID__", which keeps key columns hidden by default.
				if (collapsedColumn != null || ((Integer)propertyId >= 0 && (Integer)propertyId <headers.length && headers[(Integer)propertyId].contains("__ID__"))) {
					table.setColumnCollapsed(propertyId, true);
				}								
			}catch (IllegalArgumentException e) {
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'", collapsedColumn, e);
			}
		}
	}

	/**
	 * Updates the current container from a fresh limited fetch, or re-renders when that fails, and
	 * then reapplies the stored selection to each table. Exceptions are logged with their stack
	 * trace and not rethrown.
	 */
	public void dataRefresh(EventDispatcherEvent event) {
		
		// While a row is selected, refresh events from other perspectives are ignored, so the
		// selection is not lost; events without a perspective still pass.
		if(isSelected && event != null && event.getPerspective() != null){
			if(!event.getPerspective().equals(getPerspective())) {
				log.debug("ignore refresh from different perspective due to selection");
				return;
			}
		}
		try {
			// Calls from a non-UI thread have no current UI, so the UI of the first table is
			// borrowed.
			if(UI.getCurrent() == null) {
				//use first one
				for(CellSetFilterTable table : tables) {
					UI.setCurrent(table.getUI());
					break;
				}
				
			}
			// With no container yet, or when updateContainer returns false, the whole view is
			// rendered again.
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
	 * Counts the set id filters and the other filters, and returns false when any required filter
	 * is empty or no filter counts; this only runs while getSelectById is true.
	 */
	public boolean renderAllowed() {
		boolean render = true;
		if (getSelectById()) {
			boolean allOptionalOrSet = true;
			int cnt = 0;
			for (DatamartFilter filter : datamartInstance.getFilters()) {
				if(filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
					if(filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID) {
						if(!filter.getSql().isEmpty()) {
							cnt ++;
							allOptionalOrSet = true;
						}
					}
				} else {
					cnt++;
					if (!filter.isOptional() && filter.getSelectedData().isEmpty()) {
						allOptionalOrSet = false;
					}
				}
			}
			if (!allOptionalOrSet || cnt <= 0) {
				render = false;
			}
		}
		return render;
	}

	@Override
	public void localeChanged(Locale locale) {
		// Skipped before createView has finished, because the objects updated below do not exist
		// yet.
		if (initDone) {
			tableFilterDecorator.setLocale(locale);
			
			for(CellSetFilterTable table : tables) {
				table.setLocale(locale);
				table.setDescription(dslMetadataService.translate(locale.toLanguageTag(), "index for empties"));
			}

			for (String key : attributeLookupMap.keySet()) {
				attributeLookupMap.get(key).setLocale(locale);
			}
			
			if(dataSourceContainer != null) {
				dataSourceContainer.setLocale(locale);
			}
			
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "Mempty"));
		}
	}

	public void receiveEvent(EventDispatcherEvent event) {

		// Serialises the handling of incoming events, each of which may re-render or refresh the
		// view.
		synchronized (eventSynchronizer) {
			String topic = event.getTopic();
			switch (event.getCommand()) {
			case SELECT:
				MPerspective perspective = eclipseContext.get(MPerspective.class);
				if (perspective == null) {
					return;
				}
				// The active part may list the accepted senders in its transient data; when there
				// is no list, any sender is accepted.
				ArrayList<String> allowedSenderParts = (ArrayList<String>) eclipseContext.getActive(MPart.class).getTransientData().get("accepted_senders");
				if ((event.getPerspective() == null) || (perspective != null && event.getPerspective().equals(perspective))) {
					if ((allowedSenderParts != null && allowedSenderParts.contains(event.getSender())) || (allowedSenderParts == null)) {
						// Events this table sent itself are ignored, so its own selection does not
						// re-render it.
						if (event.getSender().equals("net.pelnono.sample.pos.tables.Mempty")) {
							return;
						}
						// The filter generator applies the selection to its filters; a false
						// result ends handling without rendering.
						if (!filterGenerator.selectItem(event, getSelectById())) {
							break;
						}
						Boolean isTrue = false;
						// Only selections of the Mempty or Mproduct id change this table's data,
						// so only they trigger a render.
						isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.Mempty.id");
						isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.Mproduct.id");
						if(isTrue) {
							log.debug("case SELECT - sender:{}",event.getSender());
							renderData();
						}
					}
				}			
				break;
			case REFRESH:
				if (event.getSender().equals("net.pelnono.sample.pos.tables.Mempty")) {
					break;
				}
				// Only the UI that created the tables handles refreshes.
				if (UI.getCurrent() != this.parentUi) {
					break;
				}
				if (
					!topic.equals("net.pelnono.sample.pos.entities.Mempty") && 
					!topic.equals("net.pelnono.sample.pos.entities.Mproduct")) {
					break;
				}
				// The cache is cleared so the following fetch reads current data.
				datamartInstance.clearCache();
				dataRefresh(event);
				break;
			case SAVE:
			case DELETE:
				if (event.getSender().equals("net.pelnono.sample.pos.tables.Mempty")) {
					break;
				}
				if (!topic.equals("net.pelnono.sample.pos.entities.Mempty") && 
					!topic.equals("net.pelnono.sample.pos.entities.Mproduct")	) {
					break;
				}
				datamartInstance.clearCache();
				// Only a saved or deleted object that is present in the current result causes a
				// refresh.
				if (datamartInstance.contains(event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID))) {
					dataRefresh(event);
				}
				break;
			case FINISHED:
				// Topics are matched as a dotted suffix of the entity name plus "#"; for example,
				// "Mempty" and "entities.Mempty" match, while "empty" does not, because ".empty#"
				// is not a suffix.
				if (
					!("net.pelnono.sample.pos.entities.Mempty" + "#").endsWith("." + topic + "#") && 
					!("net.pelnono.sample.pos.entities.Mproduct" + "#").endsWith("." + topic + "#")	) {
					break;
				}
				dataRefresh(event);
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
			EventDispatcherEvent evnt = new EventDispatcherEvent(
					perspective, 
					EventDispatcherEvent.EventDispatcherCommand.SELECT,
					changedFilter.getName(),
					"net.pelnono.sample.pos.tables.Mempty");
			
			evnt.addData(changedFilter.getSelectedData());
			log.debug("sendEvent for filterchange {}",evnt);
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
