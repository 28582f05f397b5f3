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

@SuppressWarnings("all")
public class CustomerTable extends AbstractHybridVaaclipseView
		implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table,
		IDatamartFilterGenerator.FilterChangeListener {

	private static Logger log = org.slf4j.LoggerFactory
			.getLogger("tables." + net.pelnono.sample.foodmart.tables.CustomerTable.class.getName());

	private boolean initDone = false;

	private VerticalLayout parent;
	private UI parentUi;
	
	@Inject
	private IEclipseContext eclipseContext;
	
	@Inject
	private IUser user;

	@Inject
	private IEventDispatcher eventDispatcher;
			
	private ArrayList<Integer> coordinateSystem;
    
	private IViewLayoutManager layoutManager;
	
	@Inject
	private IDSLMetadataService dslMetadataService;

	@Inject
	private IBlobService blobService;
	
	private long lastRefresh = 0;
                    
	private net.pelnono.sample.foodmart.datamarts.CustomerDatamart datamartInstance;
	
	private IDatamartFilterGenerator filterGenerator;
	
	private boolean moreToLoad = false;
	
	private Component dataComponent;

	private boolean mustRefresh = false;
	
	// the cached plus as one time set available PropertyLookups
	private HashMap<String, PropertyLookup> attributeLookupMap;

	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
	
	private CellSetIndexedContainer dataSourceContainer;

	private OperativeDtoContainer operativeDtoContainer;
	
	private ArrayList<CellSetFilterTable> tables;
	// Counts the limited fetches, so that a background fetch fills the tables only while no later one has replaced their data.
	private int limitedFetches;
	
	@Inject
	private IPresentationEngine renderingEngine;

	@Inject
	private IThemeResourceService themeResourceService;
	
	private TableFilterDecorator tableFilterDecorator;

	@Inject
	public CustomerTable(VerticalLayout parent, IEclipseContext context, MApplication app) {
	    super(parent, context, app);
	}
	
	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	public synchronized DerivedCellSet getCellSet(boolean limited) {
		if (limited) {
			limitedFetches++;
		}
		// Reset first, so a null result leaves no container from an earlier call behind.
		this.operativeDtoContainer = null;
		DerivedCellSet cellSet = datamartInstance.getResults(limited,getTaskOperativeDtoClass(), getTaskInitialOperativeDtos());
		// Taken from the datamart after every call; a limited fetch that did not return everything
		// sets it.
		moreToLoad = datamartInstance.isMoreToLoad();
		// get the OperativeDtoContainer to allow processing in calling class
		if (cellSet != null) {
			operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}
		return cellSet;
	}

	
	@Focus
	public void setFocus() {
		// get the first table and focus on it
		if(tables != null && !tables.isEmpty()) {
			tables.get(0).focus();
		}
	}
	
	@PostConstruct
	public void activate() {
        super.initView();
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
		// filterGenerator is only assigned in createView, so that must have run by the time
		// initView returns, or this line fails.
		filterGenerator.addFilterChangeListener(this);
	}
	
	@PreDestroy
	public void deactivate() {
		user.removeUserLocaleListener(this);
		// Listeners are removed before the view is destroyed, so no event reaches a torn-down
		// view.
		eventDispatcher.removeEventReceiver(this);
	    filterGenerator.removeFilterChangeListener(this);
		super.destroyView();
	}
	
	public void createView(VerticalLayout parent) {
		
		getContext().set(IE4Table.class, this);
		 
		tables = new ArrayList<CellSetFilterTable>();

		// create table filter decorator
		tableFilterDecorator = new TableFilterDecorator(dslMetadataService, user.getLocale());
		// Vaadin text change timeouts are in milliseconds, so filter text is applied after 500 ms
		// without typing.
		tableFilterDecorator.setTextChangeTimeout(500);
		
		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();
		layoutManager = new ViewLayoutManager();
    	layoutManager.init(parent);
		this.parent = parent;
				
		datamartInstance = new net.pelnono.sample.foodmart.datamarts.CustomerDatamart();
		datamartInstance.setUser(user);
		this.filterGenerator = new DatamartFilterGenerator(datamartInstance, getContext(), false, 10);
		filterGenerator.createUIFilters(layoutManager);
		
		coordinateSystem = new ArrayList<Integer>();
		attributeLookupMap = new HashMap<String,PropertyLookup>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
		
		// localeChanged uses the fields set here and does nothing before this point.
		initDone = true;
	}
		
	
	public void createComponents() {
		
		// set the id filters from the current selection and check whether rendering is possible
		boolean render = false;
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		// With select-by-id active, every filter except the last counts as an id filter; with 3
		// filters, lastindex is 2.
		int lastindex = filters.size()-1;
		
		for (DatamartFilter filter : datamartInstance.getFilters()) {
			// special case select by id/uuid
			if ((filter.isSelectbyid() || (getSelectById() && filters.lastIndexOf(filter) != lastindex))
					&& (filter.getType() == FilterType.BY_ID || filter.getType() == FilterType.BY_HISTUUID)) {

				// get main entity of the screen - assuming that this has always primary
				for(DatamartPrimary main : datamartInstance.getPrimaryList().values()) {
					if(main.getEntityName().endsWith("." + filter.getEntityName())) {
						// first clear to reset the selection
						filter.setSql("");
						// if we are a slave component we can only refresh if we find a
						// proper primary key from our master component
						String key = main.getEntityName() + "." + main.getAttributeName();
						Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), key);
						if (idSelectedObj != null) {
							if (idSelectedObj instanceof Integer) {
								filter.setSql(((Integer) idSelectedObj).toString());
							} else if (idSelectedObj instanceof String) {
								// String ids are quoted for use as SQL literals, and a UUIDHist
								// contributes only its id field.
								filter.setSql("'" + (String) idSelectedObj + "'");
							} else if (idSelectedObj instanceof UUIDHist) {
								filter.setSql("'" + ((UUIDHist) idSelectedObj).id + "'");
							} else {
								filter.setSql("");
							}
							// Any selection found, even of an unrecognised type, lets rendering go
							// ahead without renderAllowed.
							render = true;
						}
					}
				}
			}
		}
		if (!render) {
			if (!renderAllowed()) {
				return;
			}
		}
		
		// either we contain enough data or we have a selected id to render the cellset
		DerivedCellSet cellSet = getCellSet(true);
		// A null result is shown as a security message and returns before the data area is
		// cleared, so the previous content stays below the message.
		if (cellSet == null) {
			promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"), layoutManager.getDataArea());
			return;
		}
		layoutManager.getDataArea().removeAllComponents();
		getCoordinateSystem().clear();
		tables.clear();

		if (cellSet != null) {
			// The limited result is rendered at once; the full result replaces each table's data
			// later from a separate thread, through UI.access.
			if (moreToLoad) {
				// load the complete data in a separate thread
				final UI ui = UI.getCurrent();
				final int fetchNo = limitedFetches;
				Runnable backgroundFetch = new Runnable() {
					@Override
					public void run() {
						DerivedCellSet cellSetAll = getCellSet(false);
						ui.access(new Runnable() {
							@Override
							public void run() {
								if (fetchNo != limitedFetches) {
									return;
								}
								// set the data of all the tables
								for (CellSetFilterTable table : tables) {
									initTableData(table, cellSetAll);
									manageSelection(table);
									// add myself to filter change events
									filterGenerator.addFilterChangeListener(CustomerTable.this);
								}
							}
						});

					}
				};
				new Thread(backgroundFetch).start();
				moreToLoad = false;
			} else {
				// add myself to filter change events
				filterGenerator.addFilterChangeListener(CustomerTable.this);
			}

			// initialize one coordinate per axis
			for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
				// One coordinate per axis, all starting at 0; createTabSheet overwrites the
				// entries as it walks the positions.
				getCoordinateSystem().add(0);
			}

			if (dataComponent != null) {
				layoutManager.getDataArea().removeComponent(dataComponent);
				dataComponent = null;
			}

			// At least two axes are needed, because the innermost level is always a two-axis
			// table.
			if (cellSet.getAxes().size() < 2) {
				log.error("at least 2 axes from referenced datamart " + "Customer" + " are needed to render " + "Customer");
				return;
			}
			dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
			if (dataComponent != null) {
				dataComponent.setSizeFull();
				dataComponent.setId("dataComponent");
				layoutManager.getDataArea().addComponent(dataComponent);
				layoutManager.getDataArea().setExpandRatio(dataComponent, 1.0f);
			}
		}
		else {
			log.error("referenced datamart "  + "Customer" + " generates no results");
		}

	}
	
	public void setEnableManualInput(boolean manualInput) {
		return;
	}

	public void setInput(Object dto) {
		return;
	}

	
	/*
	 * Select by id is not used for this view.
	 */
	private boolean getSelectById() {
		return false;
	}
	

	public ISession getSession() {
		ISession session = eclipseContext.get(ISession.class);
		return session;
	}
	
	/**
	 * Builds one nesting level per remaining axis: axisNo counts the axes still to lay out, each
	 * level consumes axis axisNo-1, and the recursion stops at 2, where both remaining axes go
	 * into one table. With 3 axes this gives one tab per position of axis 2, each holding a table
	 * of axes 0 and 1; with 4 axes the tabs of axis 3 hold tab sheets over axis 2.
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) { 
		Component component = null;

		if(axisNo != 2) {
			// create for each position on the indexed axis one table
			// substract 1 from axis because
			// - table/tabsheet is responsible for consuming one dimension
			final Integer axis = axisNo - 1;

			// tab sheet and table fill 100%
			final TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			
			// On tab change the whole coordinate list is replaced by the snapshot stored for the
			// selected tab, descending through nested tab sheets to the innermost one.
			tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {
				@Override
				public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
					// find axis of this tabsheet and get selected tab
					if(tabSheets.containsKey(event.getTabSheet())) {
						// replace coordinates
						getCoordinateSystem().clear();
						getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
					} 		
				}

				private Collection<? extends Integer> getCoordinates(
						TabSheet tabsheet) {
					// test if we have a component or another tabsheet
					if(!(tabsheet.getSelectedTab() instanceof TabSheet)) {
						int index = tabsheet.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
						return tabSheets.get(tabsheet).get(index);
					} else {
						// recurse deeper into tabsheet hierarchy
						return getCoordinates((TabSheet) tabsheet.getSelectedTab());
					}
				}
			});
			
			tabSheets.put(tabsheet, new ArrayList<>());

			int tabNo = 0;
			// create for each position on indexed axis one table or tabsheet
			// (if more the 2 dimensions)
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			for (DerivedPosition column : tabAxis.getPositions()) {
				// create the title string for the table
				String title = null;
				// Member captions are translated and joined with " / ", so two members give "A /
				// B".
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(),
								member.getCaption());
					} else {
						title += " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(),
								member.getCaption());
					}
				}

				// set the data 
				getCoordinateSystem().set(axis, tabNo);
				
				// store tabsheet states
				tabSheets.get(tabsheet).add(new ArrayList<>(getCoordinateSystem()));

				// create table or tabsheet for third axis
				component = createTabSheet(cellSet, axis);
				if (component != null) {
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
			// else = axisNo == 2 and we create a table
			return createTable(cellSet);
		}
	}
	
	
	/**
	 * Create the table and overhead with filtering capabilities. The actual fill is done in
	 * {@link #initTableData(CellSetFilterTable, DerivedCellSet)}.
	 * 
	 * @param cellSet
	 * @return
	 */

	public Component createTable(DerivedCellSet cellSet) {
		final CellSetFilterTable table = new CellSetFilterTable();
		// Remembered so REFRESH events are only handled in the UI that built the table.
		parentUi = UI.getCurrent();
		VerticalLayout tableLayout = new VerticalLayout();

	
		// The Table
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

		////////////////////////////////////////////////////
		// Compose the components

		tableLayout.addComponent(table);

        tables.add(table);
  
		////////////////////////////////////////////////////
		// Configure the components

		// add content from CellSet
		initTableData(table, cellSet);

		table.addValueChangeListener(
                new Property.ValueChangeListener() {
                    public void valueChange(Property.ValueChangeEvent event) {
                        log.debug("valueChange {}", event);

						// get the PrimaryList which is always pointing to entity
						Object value = table.getValue();
						// -1 means no single integer item id; a collection counts only when it
						// holds exactly one element.
						int selection = -1;
						if (value instanceof Integer) {
							selection = (Integer) value;
						} else if (value instanceof Collection) {
							// we need an integer value as index in the primary list
							// if the selected element has no integer value we cannot send an event
							if (((Collection<?>) value).size() == 1) {
								value = ((Collection<?>) value).iterator().next();
								if (value instanceof Integer) {
									selection = (Integer) value;
								}
							}
						}

						// Table item ids are row indexes into this key list, so selecting row 3
						// publishes primaryListKeys.get(3). The other aliases' key lists are read
						// with the same index further down.
						List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Customer__ID__");

						if (selection != -1 && !primaryListKeys.isEmpty()) {
							MPart part = getPart();
							// store the primary key of _your component_ in the
							// specific namespace of your component
							Object idObj;
							idObj = primaryListKeys.get(selection);
							SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.foodmart.entities.Customer.id",
									idObj);

							EventDispatcherEvent evnt = new EventDispatcherEvent(
									getContext().get(MPerspective.class),
									EventDispatcherEvent.EventDispatcherCommand.SELECT,
									"net.pelnono.sample.foodmart.entities.Customer.id",
									"net.pelnono.sample.foodmart.tables.Customer");
							evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID,
									idObj
							);
							log.debug("sendEvent from Valuechange {}", evnt);
							eventDispatcher.sendEvent(evnt);

							// also store all further FilterType elements in the selection store and also send
							// event to perspective
							for (String alias : datamartInstance.getPrimaryList().keySet()) {
								// The main alias was already published above, and aliases without
								// keys have nothing to send.
								if ("__Customer__ID__".equals(alias) || datamartInstance.getPrimaryListKeys(alias).isEmpty()) {
									continue;
								}
								String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName() + "."
										+ datamartInstance.getPrimaryList().get(alias).getAttributeName();
								evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
										EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
										"net.pelnono.sample.foodmart.tables.Customer");
								idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
								SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
								evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
								log.debug("sendEvent from Valuechange {}", evnt);
								eventDispatcher.sendEvent(evnt);
							}
						} else {

							// Nothing usable is selected: a replacement value is published only
							// when the datamart has no keys or an earlier selection exists,
							// otherwise nothing is sent.
							Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(),
									"net.pelnono.sample.foodmart.entities.Customer.id");

							if (primaryListKeys.isEmpty() || idSelectedObj != null) {
								MPart part = getPart();
								// store the primary key of _your component_ in the
								// specific namespace of your component
								Object idObj1 = idSelectedObj;

								// what to do with selection of nothing in maindm?
								Object idObj = null;
								// The replacement keeps the kind of the previous id: a string for
								// String or UUIDHist, -1 for Integer, and null for any other type
								// or when there was no earlier selection.
								if (idObj1 instanceof String || idObj1 instanceof UUIDHist)
									idObj = "xxx";
								if (idObj1 instanceof Integer)
									idObj = -1;

								SelectionStore.putSelectionToPerspectiveContext(part,
										"net.pelnono.sample.foodmart.entities.Customer.id", idObj);

								EventDispatcherEvent evnt = new EventDispatcherEvent(
										getContext().get(MPerspective.class),
										EventDispatcherEvent.EventDispatcherCommand.SELECT,
										"net.pelnono.sample.foodmart.entities.Customer.id",
										"net.pelnono.sample.foodmart.tables.Customer");

								evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID,
										idObj
										);
								log.debug("sendDeselectEvent {}", evnt);
								eventDispatcher.sendEvent(evnt);

								// also store all further FilterType elements in the selection store and also send
								// event to perspective
								for (String alias : datamartInstance.getPrimaryList().keySet()) {
									List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
									if ("__Customer__ID__".equals(alias) || pLKs.isEmpty()) {
										continue;
									}
									DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
									String attribute = pL4alias.getEntityName() + "." + pL4alias.getAttributeName();
									evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
											EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
											"net.pelnono.sample.foodmart.tables.Customer");
									// Only the type of the first key matters here; it picks which
									// replacement value is sent for this alias.
									idObj1 = pLKs.get(0);
									idObj = null;
									if (idObj1 instanceof String || idObj1 instanceof UUIDHist)
										idObj = "xxx";
									if (idObj1 instanceof Integer)
										idObj = -1;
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

		table.addColumnCollapseListener(
                new CustomTable.ColumnCollapseListener() {
                    @Override
					public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent event) {
                        Object columnId = event.getPropertyId();
                        Object source = event.getSource();
                        // The key is the outer class name plus column id plus ".collapsed"; it
                        // matches the key read back in tableSettingsByUserProperties. Only the
                        // presence of the key is checked on restore, so un-collapsing removes it.
                        String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + "."
                				+ columnId.toString() + ".collapsed";
                        if (source instanceof CustomTable) {
                        	if (((CustomTable) source).isColumnCollapsed(columnId)) {
                        		user.addToProperties(propertyKey, "true");
                        	} else {
                        		user.removeFromProperties(propertyKey);
                        	}
                        }
                    }
                });
                
		table.addColumnReorderListener(
                new CustomTable.ColumnReorderListener() {
					public void columnReorder(CustomTable.ColumnReorderEvent event) {
                        Object source = event.getSource();
						// Stored as position to column id under the ".columns" key. Column ids
						// must be Integers for the cast below.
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
                        }
                    }
                });
                
		table.addColumnResizeListener(
                new CustomTable.ColumnResizeListener() {
                    @Override
					public void columnResize(CustomTable.ColumnResizeEvent event) {
                        int width = event.getCurrentWidth();
                        Object columnId = event.getPropertyId();
                        // The width is stored as a string and parsed again on restore.
                        user.addToProperties(this.getClass().getEnclosingClass().getCanonicalName() + "."
                				+ columnId.toString() + ".width", String.valueOf(width));
                    }
                });
                
        table.setImmediate(true);
        
  		
        return tableLayout;
 	}
	
	/**
	 * Initialize and set the data of the table.
	 * 
	 * @param table
	 * @param cellSet
	 */
	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {

        // add needed lookups
        attributeLookupMap.put(
				"__CUSTOMER__ID__",
			new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));

		log.debug("initTableData");
        // A new container is created on every call and replaces the field, so the field always
        // refers to the most recently filled table.
        dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap, cellSet, coordinateSystem, false);
        table.setContainerDataSource(dataSourceContainer);
        dataSourceContainer.addExtras(table);
        // User settings refer to the container's columns, so they are applied after the data
        // source is set.
        tableSettingsByUserProperties(table);
        
	}
	/**
	 * Manage the selection.
	 * Transmit the selection from the perspective context to the table.
	 * Update the perspective context if additional listeners (e.g. following parts) exist.
	 * In use for initialization (startup) and refresh if table content changes.
	 * 
	 * @param table
	 */
	public void manageSelection(CellSetFilterTable table) {
		// get the PrimaryList which is always pointing to entity
		List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Customer__ID__");

		MPart part = getPart();
		// in the case we have a master we pre-set the selected id
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part,
				"net.pelnono.sample.foodmart.entities.Customer.id");

		if (idSelectedObj != null && !primaryListKeys.isEmpty()) {
			// The stored id is mapped back to a row index, because item ids are positions in the
			// primary key list.
			int index = primaryListKeys.indexOf(idSelectedObj);
			if (index >= 0 && table.getItemIds().size() > 0) {
				if (table.containsId(index)) {
					table.setValue(index);
					int pl = table.getPageLength();
					// Scrolls so the selected row sits about mid-page: index 50 with page length
					// 20 gives first item 40. Results of 0 or below leave the scroll position
					// unchanged.
					int newIndex = index - pl / 2;
					if (newIndex > 0) {
						table.setCurrentPageFirstItemIndex(newIndex);
					}
				}
				// if we haven't found a correct match or a table that
				// mismatches the content we sanitize (=remove) the
				// selection
				table.sanitizeSelection();
			}
		} else if (primaryListKeys.isEmpty() || idSelectedObj != null) {
			// we need to signal downstream parts that we have
			// an empty selection - by definition that is when
			// our filter list is empty and within there are no
			// items
			Object idObj1 = idSelectedObj;

			// what to do with selection of nothing in maindm?
			Object idObj = null;
			if (idObj1 instanceof String || idObj1 instanceof UUIDHist)
				idObj = "xxx";
			if (idObj1 instanceof Integer)
				idObj = -1;

			SelectionStore.putSelectionToPerspectiveContext(part,
					"net.pelnono.sample.foodmart.entities.Customer.id", idObj);
			EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
					EventDispatcherEvent.EventDispatcherCommand.SELECT,
					"net.pelnono.sample.foodmart.entities.Customer.id", "net.pelnono.sample.foodmart.tables.Customer");

			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
			log.debug("sendDeselectEvent {}", evnt);
			eventDispatcher.sendEvent(evnt);

			// and send all further FilterType elements empty to perspective
			for (String alias : datamartInstance.getPrimaryList().keySet()) {
				List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
				if ("__Customer__ID__".equals(alias) || pLKs.isEmpty()) {
					continue;
				}
				DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
				String attribute = pL4alias.getEntityName() + "." + pL4alias.getAttributeName();
				evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
						EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute,
						"net.pelnono.sample.foodmart.tables.Customer");
				idObj1 = pLKs.get(0);
				idObj = null;
				if (idObj1 instanceof String || idObj1 instanceof UUIDHist)
					idObj = "xxx";
				if (idObj1 instanceof Integer)
					idObj = -1;
				SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
				evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
				log.debug("sendDeselectEvent {}", evnt);
				eventDispatcher.sendEvent(evnt);
			}

		}
	}
	

	/**
     * Table settings by user properties
	 *
	 * @param table the table
     */
	public void tableSettingsByUserProperties(CellSetFilterTable table) {
		    		 
		 // Reorder and column visibility
		 Map<Object, Integer> visibleColumnsMap = user.getColumnUtil()
				.getVisibleColumns(this.getClass().getCanonicalName() + ".columns");
         if (visibleColumnsMap != null) {
             boolean modifiedVisibleColumns = false;
             boolean resetStoredPositions = true;
             Set<Object> keySet = visibleColumnsMap.keySet();
             // Stored positions apply only when their count equals the current number of visible
             // columns; otherwise they are reset to the current order.
             if (keySet.size() == table.getVisibleColumns().length) {
             	resetStoredPositions = false;
	             for (Object visibleColumnKey : keySet) {
	            	 Integer colHash = visibleColumnsMap.get(visibleColumnKey);
					// A position whose stored column id differs from the position means the user
					// reordered. If every position i holds column id i, the default order stands
					// and nothing is set.
					if (!((Integer) visibleColumnKey).equals(colHash)) {
						 modifiedVisibleColumns = true;
						 break;
					 }
				 }
	             if (modifiedVisibleColumns) {
	            	 try {
		            	 Object[] visibleColumns = visibleColumnsMap.values().toArray();
		            	 table.setVisibleColumns(visibleColumns);
	            	 } catch (IllegalArgumentException e) { // if column does not exist anymore
         				 // exception ignored, but add a message to log

	            		 log.error("tableSettingsByUserProperties: exception ignored", e);
	            		 // since now something changed -> erase all stored positions
	            		 resetStoredPositions = true;
	            	 }
	             }
             }
			// The reset writes the identity order (0→0, 1→1, …) for the current visible columns.
			if (resetStoredPositions) {
				// erase all stored positions, since now something changed
				log.debug("resetStoredPositions for table {})", this.getClass().getCanonicalName());
				Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
				Object[] visibleColumns = table.getVisibleColumns();
				for (int i = 0; i < visibleColumns.length; i++) {
					visibleColumnsPositions.put(i, i);
				}
				user.addToProperties(this.getClass().getCanonicalName() + ".columns", visibleColumnsPositions);
			}
		}
         
         
		 // Column width
		 for (Object visibleId : table.getVisibleColumns()) {
             String widthStr = user.getColumnUtil() .getColumnWidth(this.getClass().getCanonicalName()
 					+ "." + visibleId.toString() + ".width");
             if (widthStr != null) {
                 try {
                 	// A stored width that is not a number throws NumberFormatException, a subclass
                 	// of IllegalArgumentException, so it is logged and skipped.
                 	table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
                 } catch (IllegalArgumentException e) {
				// exception ignored, but add a message to log
    				 log.debug("widthStr: {}", widthStr);
                	 log.error("tableSettingsByUserProperties: exception ignored", e);
                 }
              }
         }
         
         // Collapsed columns
         for(Object propertyId : table.getContainerDataSource().getContainerPropertyIds()){
             String collapsedColumn =  user.getColumnUtil().getColumnCollapsed(this.getClass().getCanonicalName()
 					+ "." +propertyId +".collapsed");
             try{
                 // The stored value is not checked; any stored entry collapses the column.
                 if(collapsedColumn != null){
                 	table.setColumnCollapsed(propertyId, true);
                 }
             } catch (IllegalArgumentException e) {
				// exception ignored, but add a message to log
                 log.error("tableSettingsByUserProperties: exception ignored for column '{}'", collapsedColumn, e);
             }
         }

	}


	/**
     * Refresh the view data.
     *
     * The container is updated in place if possible, otherwise a full refresh is done.
     */
    public void dataRefresh() {
        try {
            // Calls can arrive on threads without a current UI; the first table's UI is borrowed
            // so the Vaadin calls below have one.
            if (UI.getCurrent() == null) {
                for (CellSetFilterTable table : tables) {
                    UI.setCurrent(table.getUI());
                    break;
                }
            }

            // When the container cannot take the new cell set in place, the whole view is rebuilt.
            if (dataSourceContainer != null && dataSourceContainer.updateContainer(getCellSet(true))) {
                // the container could be updated in place
            } else {
				log.debug("cannot update container - full refresh");
                renderData();
            }

			// Selection is restored after both paths, because row indexes may now point at
			// different keys.
			for (CellSetFilterTable table : tables) {
				manageSelection(table);
			}
        } catch (Exception e) {
            // Any failure is logged with its stack trace and not rethrown, so an event handler
            // that calls this keeps running.
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String exceptionDetails = sw.toString();
            log.error("table data refresh:{}", exceptionDetails);
        }
    }

	
	
	
	/*
	 * Check the state of the filters and determine if some data exists. 
	 */
	public boolean renderAllowed() {
		// With select-by-id off, rendering is always allowed. With it on, at least one counted
		// filter must exist, and every filter that is neither optional nor an id filter needs
		// selected data.
		if (getSelectById()) {
			boolean allOptionalOrSet = true;
			int cnt = 0;
			for (DatamartFilter filter : datamartInstance.getFilters()) {
				if (filter.isOptional() || filter.getType() == FilterType.BY_ID || filter.getType() == FilterType.BY_HISTUUID) {
					if ((filter.getType() == FilterType.BY_ID || filter.getType() == FilterType.BY_HISTUUID) && !filter.getSql().isEmpty()) {
						cnt++;
						allOptionalOrSet = true;
					}
					continue;
				}
				cnt++;
				if (filter.getSelectedData().isEmpty()) {
					allOptionalOrSet = false;
				}
			}
			if (allOptionalOrSet && cnt > 0) {
				return true;
			} else {
				return false;
			}
		}
		return true;
	}
	
	/**
     * Update the localizations when locale has changed.
     *
     * @param locale the new locale
     */
    @Override
	public void localeChanged(Locale locale) {
        // Ignored until createView has run, because the decorator, tables and lookup map do not
        // exist yet.
        if(initDone) {
            tableFilterDecorator.setLocale(locale);
            // set the locale of the CellSetFilterTable
            for (CellSetFilterTable table : tables) {
            	table.setLocale(locale);
            }
            // refresh the attributeLookupMap with the new locale - this transports the new locale to the value components
            for(String key : attributeLookupMap.keySet()){
            	// Lookups pass the locale on to the value components they create.
            	attributeLookupMap.get(key).setLocale(locale);
            }
            if (dataSourceContainer != null) {
            	dataSourceContainer.setLocale(locale);
            }
            
            layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "Customer"));
        }
	}

	
	
	////////// EVENT HANDLER ///////////////

	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		String topic = event.getTopic();
		switch (event.getCommand()) {
		case SELECT:
			// get perspective from context
			MPerspective perspective = eclipseContext.get(MPerspective.class);

			if (perspective != null) {
				MPart part = eclipseContext.getActive(MPart.class);
				ArrayList<String> allowedSenderParts = (ArrayList<String>) part.getTransientData()
						.get("accepted_senders");

				// event must be from our perspective
				if ((event.getPerspective() == null || (perspective != null && event.getPerspective().equals(perspective)))
						// sent from allowed part "origin" (table name)
						&& ((allowedSenderParts != null && allowedSenderParts.contains(event.getSender()))
								|| allowedSenderParts == null)
						// never set directly from sending table
						&& !event.getSender().equals("net.pelnono.sample.foodmart.tables.Customer")) {

					// The view is rebuilt only when the filter generator reports that the
					// selection changed a filter.
					if (filterGenerator.selectItem(event, getSelectById())) {
						log.debug("case SELECT - sender:{}", event.getSender());
						renderData();
					}
				}
			}
			break;

		case REFRESH:
			// Only refreshes in the UI that built the tables, for the Customer topic, and not for
			// its own events.
			if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.Customer") 
				&& UI.getCurrent() == parentUi 
					&& topic.equals("net.pelnono.sample.foodmart.entities.Customer")) {
				// The cache is cleared first, so the refresh reads fresh data.
				datamartInstance.clearCache();
				dataRefresh();
			}
			break;

		case SAVE:
		case DELETE:
			// save or delete events are only handled when they concern our table data
			if (!event.getSender().equals("net.pelnono.sample.foodmart.tables.Customer") 
				&& topic.equals("net.pelnono.sample.foodmart.entities.Customer")) {
			
				// clear the cache so the datamart reloads its data
				datamartInstance.clearCache();

				// only update when our relevant table is involved
				if (datamartInstance.contains(event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID))) {
					dataRefresh();
				}
			}
			break;
		}
	}
	

	////////// FILTER EVENT HANDLER ///////////////
	
	/*
	 * Filterchange implies a change of the dataset, this clearly involved a filter of
	 *  the mastercomponent. If we receive this we need to inform other components too.
	 */
	
	public void filterChanged(DatamartFilter changedFilter) {
		// A null filter sends no event but still refreshes the data.
		if (changedFilter != null) {
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,
					EventDispatcherEvent.EventDispatcherCommand.SELECT, changedFilter.getName(),
					"net.pelnono.sample.foodmart.tables.Customer");
			evnt.addData(changedFilter.getSelectedData());
			log.debug("sendEvent for filterchange {}", evnt);
			eventDispatcher.sendEvent(evnt);
		}
		dataRefresh();
	}
	
	// -------- getter & setter -----------------

	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

}
