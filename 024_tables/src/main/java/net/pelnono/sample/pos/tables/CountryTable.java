/*
 * Shows the rows of the Country datamart as filterable, selectable Vaadin tables inside an Eclipse
 * e4 part, nested in tab sheets when the result has more than two axes. createView builds the
 * filter bar, layout and datamart once; createComponents then fetches a limited result, builds the
 * tab sheet and table tree, and may start a background thread that fetches the full result and
 * refills the tables. Selecting a row stores the ids in the perspective's SelectionStore and
 * broadcasts SELECT events. Incoming FINISHED, SELECT, REFRESH, SAVE and DELETE events, and filter
 * changes, lead to dataRefresh or renderData. The tables, the current coordinate list and the
 * latest data container are shared by these paths, and a counter of limited fetches decides
 * whether a finished background fetch may still fill the tables.
 */
package net.pelnono.sample.pos.tables;

import com.vaadin.data.Property;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomTable;
import com.vaadin.ui.CustomTable.RowHeaderMode;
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

import net.pelnono.sample.pos.datamarts.CountryDatamart;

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
import org.eclipse.osbp.runtime.common.event.IEventDispatcher.SynchronizingReceiver;
import org.eclipse.osbp.runtime.common.event.SelectionStore;
import org.eclipse.osbp.runtime.common.historized.UUIDHist;
import org.eclipse.osbp.runtime.common.session.ISession;
import org.eclipse.osbp.system.configuration.api.ConfigurationServiceBinder;
import org.eclipse.osbp.ui.api.customfields.IBlobService;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter.FilterType;
import org.eclipse.osbp.ui.api.datamart.DatamartPrimary;
import org.eclipse.osbp.ui.api.datamart.IDatamartFilterGenerator;
import org.eclipse.osbp.ui.api.datamart.IDatamartFilterGenerator.FilterChangeListener;
import org.eclipse.osbp.ui.api.e4.IE4Table;
import org.eclipse.osbp.ui.api.layout.IViewLayoutManager;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.ui.api.user.IUser.UserLocaleListener;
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
 * Listens for user locale changes, dispatcher events and datamart filter changes, and registers
 * itself in the context as the IE4Table of the view.
 */
public class CountryTable extends AbstractHybridVaaclipseView
		implements UserLocaleListener, SynchronizingReceiver, IE4Table, FilterChangeListener {

	/**
	 * The logger name is "tables." plus the class name, so this view's logging can be configured
	 * under that prefix.
	 */
	private static Logger log = LoggerFactory.getLogger("tables." + CountryTable.class.getName());

	/**
	 * Set only at the end of createView; localeChanged does nothing until then, because the
	 * decorator, tables and layout manager do not exist yet.
	 */
	private boolean initDone = false;
	/**
	 * True after a row selection was broadcast and false after a deselection; while true,
	 * dataRefresh ignores events that come from another perspective.
	 */
	private boolean isSelected = false;

	private VerticalLayout parent;
	private UI parentUi;

	@Inject
	private IEclipseContext eclipseContext;

	@Inject
	private IUser user;

	@Inject
	private IEventDispatcher eventDispatcher;

	/**
	 * Holds one index per cell set axis; createComponents fills it with zeros, createTabSheet
	 * writes the tab position of each outer axis into it, and the tab change listener replaces its
	 * contents, so the next container built from it shows the slice of the selected tab.
	 */
	private ArrayList<Integer> coordinateSystem;

	private IViewLayoutManager layoutManager;

	@Inject
	private IDSLMetadataService dslMetadataService;

	@Inject
	private IBlobService blobService;

	/**
	 * Only read and written through getLastRefresh and setLastRefresh.
	 */
	private long lastRefresh = 0;

	private Object lastOwner;
	/**
	 * Lock held by receiveEvent, so dispatcher events are handled one at a time.
	 */
	private Object eventSynchronizer = new Object();

	private CountryDatamart datamartInstance;

	private IDatamartFilterGenerator filterGenerator;

	/**
	 * Copied from the datamart after every fetch; when true after the limited fetch,
	 * createComponents starts the background fetch of the full result.
	 */
	private boolean moreToLoad = false;

	/**
	 * The top component in the data area, either a tab sheet or the layout around a single table;
	 * it is removed before a new one is added.
	 */
	private Component dataComponent;

	private boolean mustRefresh = false;

	/**
	 * Column lookups by column name, handed to each new container; localeChanged updates the
	 * locale of every entry.
	 */
	private HashMap<String, PropertyLookup> attributeLookupMap;

	/**
	 * For each tab sheet, the coordinate snapshot of each tab, indexed by tab position, so a tab
	 * change can restore the matching coordinates.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;

	/**
	 * Replaced by every initTableData call, so it holds the container of the table filled last;
	 * dataRefresh first tries to update it in place.
	 */
	private CellSetIndexedContainer dataSourceContainer;

	/**
	 * Cleared before each fetch and set from the new cell set, so a fetch that returns null leaves
	 * it null instead of holding the previous result.
	 */
	private OperativeDtoContainer operativeDtoContainer;

	/**
	 * Every table of the current render; createComponents clears it before building new ones, and
	 * the background fetch, dataRefresh and localeChanged walk it.
	 */
	private ArrayList<CellSetFilterTable> tables;
	// Counts the limited fetches, so that a background fetch fills the tables only while no later one has replaced their data.
	private int limitedFetches;

	@Inject
	private IPresentationEngine renderingEngine;

	@Inject
	private IThemeResourceService themeResourceService;

	/**
	 * One decorator shared by all tables, so a locale change on it reaches every filter bar.
	 */
	private TableFilterDecorator tableFilterDecorator;

	@Inject
	public CountryTable(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}

	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Synchronized because the UI thread and the background fetch thread both call it. A limited
	 * fetch bumps limitedFetches, so a full fetch started before it sees a different number when
	 * it finishes and throws its result away; the full fetch does not bump it. The result is null
	 * when the datamart returns nothing, which createComponents shows as a security message.
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		if (limited) {
			limitedFetches++;
		}
		// force a new and fresh container
		operativeDtoContainer = null;
		
		// The task's operative DTO class and initial DTOs come from the superclass and are passed
		// to the datamart with each fetch.
		DerivedCellSet cellSet = datamartInstance.getResults(limited, getTaskOperativeDtoClass(), getTaskInitialOperativeDtos());
		moreToLoad = datamartInstance.isMoreToLoad();
		if (cellSet != null) {
			operativeDtoContainer = cellSet.getOperativeDtoContainer();
		}

		return cellSet;
	}

	/**
	 * Only the first table takes the focus; nothing happens while there are no tables.
	 */
	@Focus
	public void setFocus() {
		if (tables != null && !tables.isEmpty()) {
			tables.get(0).focus();
		}
	}

	/**
	 * Registers for locale, event and filter notifications after the base view is set up; the
	 * filter generator is assigned only in createView, so it must exist before the last
	 * registration runs.
	 */
	@PostConstruct
	public void activate() {
		super.initView();
		this.user.addUserLocaleListener(this);
		this.eventDispatcher.addEventReceiver(this);
		this.filterGenerator.addFilterChangeListener(this);
	}

	/**
	 * Removes the three registrations made in activate before the base view is torn down.
	 */
	@PreDestroy
	public void deactivate() {
		this.user.removeUserLocaleListener(this);
		this.eventDispatcher.removeEventReceiver(this);
		this.filterGenerator.removeFilterChangeListener(this);
		super.destroyView();
	}

	/**
	 * Builds everything except the data: context entry, decorator, layout manager, datamart,
	 * filter UI, and the empty coordinate list, lookup map and tab sheet map; data is rendered
	 * later by createComponents.
	 */
	public void createView(VerticalLayout parent) {

		getContext().set(IE4Table.class, this);

		tables = new ArrayList<CellSetFilterTable>();
		tableFilterDecorator = new TableFilterDecorator(dslMetadataService, user.getLocale());
		// A text change timeout of 500 is set on the decorator so typing in a filter field does
		// not trigger a filter on every key.
		this.tableFilterDecorator.setTextChangeTimeout(500);

		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();

		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
		this.parent = parent;

		datamartInstance = new CountryDatamart();
		datamartInstance.setUser(user);
		// The caption switch is read from the "Userinterface" configuration and falls back to
		// false when not set.
		Boolean showCaption = ConfigurationServiceBinder.getConfigurationBoolean("Userinterface", 
				"Table net.pelnono.sample.pos.tables.Country showCaption", false);
		filterGenerator = new DatamartFilterGenerator(datamartInstance, getContext(), showCaption, 10);

		filterGenerator.createUIFilters(layoutManager);

		this.coordinateSystem = new ArrayList<Integer>();

		attributeLookupMap = new HashMap<String, PropertyLookup>();

		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
		initDone = true;
	}

	/**
	 * Fills id filters from the perspective selection, fetches a limited result and rebuilds the
	 * tab sheets and tables in the data area.
	 */
	public void createComponents() {
		boolean render = false;

		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		// Used to treat the last filter as an id filter when select-by-id is on; getSelectById
		// returns false here, so only filters marked isSelectbyid take this path.
		int lastindex = filters.size() - 1;
		for (DatamartFilter filter : datamartInstance.getFilters()) {
			// id filters take their value from the selection stored in the perspective context
			if ((filter.isSelectbyid() || (getSelectById() && filters.lastIndexOf(filter) == lastindex))
					&& (filter.getType() == FilterType.BY_ID || filter.getType() == FilterType.BY_HISTUUID)) {
				for (DatamartPrimary primary : datamartInstance.getPrimaryList().values()) {

					// A primary belongs to the filter when its full entity name ends with a dot
					// and the filter's entity name, for example
					// "net.pelnono.sample.pos.entities.Country" for "Country".
					if (primary.getEntityName().endsWith("." + filter.getEntityName())) {
						// The SQL is cleared first so that a missing selection leaves the filter
						// empty rather than holding an older value.
						filter.setSql("");
						
						String key = primary.getEntityName()+"."+primary.getAttributeName();
						Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(this.getPart(), key);
						if ( null != idSelectedObj) {
							// Integer ids go into the SQL bare and String or UUIDHist ids quoted,
							// so 42 becomes 42 and abc becomes 'abc'.
							if (idSelectedObj instanceof java.lang.Integer) {
								filter.setSql(((java.lang.Integer)idSelectedObj).toString());
							} else if(idSelectedObj instanceof java.lang.String) {
								filter.setSql("'"+(java.lang.String)idSelectedObj+"'");
							} else if(idSelectedObj instanceof UUIDHist) {
								filter.setSql("'"+((UUIDHist)idSelectedObj).id+"'");
							} else {
								// should not happen
								filter.setSql("");
							}
							// A found selection forces rendering even when renderAllowed would say
							// no.
							render = true;
						}
						
 					}
				}
			}
		}

		// With getSelectById returning false, renderAllowed always returns true, so this branch
		// always runs.
		if (render || renderAllowed()) {
			DerivedCellSet cellSet = getCellSet(true);
			
			// A null cell set is shown as the translated security message in the data area instead
			// of tables.
			if (cellSet == null) {
				promptSecurityMessage(
						dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"),
						layoutManager.getDataArea());
			} else {

				// The previous render is cleared: data area, coordinates and table list, before
				// the new tables are added.
				layoutManager.getDataArea().removeAllComponents();

				this.getCoordinateSystem().clear();

				tables.clear();
				
				if (cellSet != null) {
					// When the limited fetch reported more rows, the tables are built now from the
					// limited rows and a background thread later refills them with the full
					// result.
					if (moreToLoad) {
						// The UI is captured here because the background thread has no current UI;
						// access later runs the refill under that UI's session lock.
						final UI fetchUi = UI.getCurrent();
						// Snapshot of the limited fetch counter; if a refresh or another render
						// fetches again before the full result arrives, the numbers differ and the
						// refill is skipped.
						final int fetchNo = limitedFetches;
						Runnable backgroundFetch = new Runnable() {
							@Override
							public void run() {
								
								DerivedCellSet cellSetAll = getCellSet(false);
								fetchUi.access(new Runnable() {
									@Override
									public void run() {
										if (fetchNo != limitedFetches) {
											return;
										}

										// Each table gets a new container from the full result and
										// its stored selection is applied again.
										for (CellSetFilterTable table : tables) {
										
											initTableData(table, cellSetAll);
											manageSelection(table);
											
											// only now we are ready to handle refresh events
											filterGenerator.addFilterChangeListener(CountryTable.this);										
										}
									}
								});
							}
						};
						
						Thread backgroundFetchThread = new Thread(backgroundFetch);
						backgroundFetchThread.start();
						// Cleared right after the thread starts; the full fetch sets it again from
						// the datamart when it finishes.
						moreToLoad = false;
					} else {
						// only now we are ready to handle refresh events
						filterGenerator.addFilterChangeListener(this);
					}
					// One zero per axis, so createTabSheet can set each axis index by position;
					// for three axes the list starts as [0, 0, 0].
					for (int i = 0; i < cellSet.getAxes().size(); i++) {
						this.getCoordinateSystem().add(0);
					}
					if (this.dataComponent != null) {
						layoutManager.getDataArea().removeComponent(dataComponent);
						this.dataComponent = null;
					}

					// With fewer than two axes no data component is built; the error is only
					// logged.
					if (cellSet.getAxes().size() < 2) {
						log.error("at least 2 axes from referenced datamart Country are needed to render Country");
					} else {
						// The axis count starts the recursion: two axes give one table, more give
						// nested tab sheets.
						this.dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
						if (this.dataComponent != null) {
							this.dataComponent.setSizeFull();
							this.dataComponent.setId("dataComponent");
							layoutManager.getDataArea().addComponent(dataComponent);
							// Expand ratio 1 lets the data component take the remaining height of
							// the data area.
							layoutManager.getDataArea().setExpandRatio(dataComponent, 1.0f);
						}
					}
				} else {
					log.error("referenced datamart Country generates no results");
				}
			}
		}
	}
	
	public void setEnableManualInput(boolean manualInput) {
	}
	
	public void setInput(Object dto ) {
	} 		

	/**
	 * Always false, which turns off the select-by-id paths in createComponents, renderAllowed and
	 * selectItem.
	 */
	private boolean getSelectById() {
		return false;
	}

	public ISession getSession() {
		return eclipseContext.get(ISession.class);
	}

	/**
	 * Recurses over the outer axes: axisNo is the number of axes still to lay out, and at two a
	 * table is built for the first two axes. Otherwise one tab sheet is made for axis axisNo - 1
	 * with one tab per position, each holding the component for the remaining axes. For four axes
	 * this gives a tab sheet over axis 3, each tab a tab sheet over axis 2, each tab of that a
	 * table.
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;
		if (axisNo != 2) {
			final Integer axis = axisNo - 1;
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			tabsheet.addSelectedTabChangeListener(new SelectedTabChangeListener() {
				public void selectedTabChange(SelectedTabChangeEvent event) {

					// Only sheets built here are handled; the coordinates of the selected tab
					// replace the current list.
					if (tabSheets.containsKey(event.getTabSheet())) {
						getCoordinateSystem().clear();
						getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
					}

				}

				// Descends through nested selected tab sheets to the innermost one and returns the
				// snapshot stored for its selected tab.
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
				String title = null;
				// Member captions are translated and joined with " / ", so a position with members
				// Europe and Germany is titled "Europe / Germany".
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title += " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
				}
				// Sets this axis to the tab index before recursing, so the snapshot and the tables
				// built inside the tab use this tab's slice.
				this.getCoordinateSystem().set(axis, tabNo);
				tabSheets.get(tabsheet).add(new ArrayList<Integer>(this.getCoordinateSystem()));
				component = createTabSheet(cellSet, axis);
				if (component != null) {
					component.setCaption(title);
					tabsheet.addComponent(component);
					if(component instanceof CellSetFilterTable) {
						tabsheet.addComponent((CellSetFilterTable)component);
					}
				}
				// tabNo follows the positions in order, so it equals the tab position used by
				// getCoordinates.
				tabNo++;
			}
			return tabsheet;
		} else {
			return createTable(cellSet);
		}
	}

	/**
	 * Builds one single-select table with filter bar, adds it to the table list, fills it and
	 * attaches listeners that broadcast selections and store column settings in the user
	 * properties; the table is returned wrapped in a vertical layout.
	 */
	public Component createTable(DerivedCellSet cellSet) {
		CellSetFilterTable table = new CellSetFilterTable();
		// The UI building the table is kept so the REFRESH case in receiveEvent only acts when
		// called from that UI.
		parentUi = UI.getCurrent();

		VerticalLayout tableLayout = new VerticalLayout();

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
		tables.add(table);
		
		initTableData(table, cellSet);

		table.addValueChangeListener(new Property.ValueChangeListener() {

			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				log.debug("valueChange {}", event);

				// Item ids are row indexes into the primary key lists; -1 stands for no single
				// row, as with no value or a collection of more than one item.
				int selection = -1;
				
				Object value = table.getValue();
				if (value instanceof Integer) {
					selection = (Integer)value;
				} else if (value instanceof java.util.Collection<?> && ((java.util.Collection<?>) value).size() == 1) {
					Object idObject = ((java.util.Collection<?>) value).iterator().next();
					if (idObject instanceof Integer) { 
						selection = (Integer)idObject;
					}
				}
				List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Country__ID__");

				// A row selection stores the Country id in the perspective context, replacing the
				// old one, marks the view as selected and broadcasts a SELECT event; then the same
				// row's key of every other primary alias is stored and broadcast under its entity
				// and attribute name.
				if (selection != -1 && !primaryListKeys.isEmpty()) {
					EventDispatcherEvent evnt;
					MPart part = getPart();
					
					Object idObj = primaryListKeys.get(selection);
					SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.Country.id", null);
					SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.Country.id", idObj);

					isSelected = true;
					evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),EventDispatcherCommand.SELECT,"net.pelnono.sample.pos.entities.Country.id", "net.pelnono.sample.pos.tables.Country");
					evnt.addItem(EventDispatcherDataTag.ID, idObj);
					log.debug("sendEvent from Valuechange {}", evnt);
					eventDispatcher.sendEvent(evnt);

					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						if (!"__Country__ID__".equals(alias) && !datamartInstance.getPrimaryListKeys(alias).isEmpty()) {
							String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName() + "."
									+ datamartInstance.getPrimaryList().get(alias).getAttributeName();
							evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.pos.tables.Country");
							idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
							SelectionStore.removeSelectionFromPerspectiveContext(part, attribute, null);
							SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
							
							evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
							log.debug("sendEvent from Valuechange {}", evnt);
							eventDispatcher.sendEvent(evnt);
						}
					}
				} else {
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(),
							"net.pelnono.sample.pos.entities.Country.id");
					// A deselection is broadcast when there are no primary keys or a selection was
					// stored; the placeholder is "xxx" for String or UUIDHist ids, -1 for Integer
					// ids and null otherwise.
					if (primaryListKeys.isEmpty() || idSelectedObj != null) {

						// deselect by storing a placeholder id of the same type
						EventDispatcherEvent evnt;
						Object idObj1 = idSelectedObj;
						Object idObj = null;

						if ( idObj1 instanceof java.lang.String || idObj1 instanceof UUIDHist)
							idObj = "xxx";
						if (idObj1 instanceof java.lang.Integer)
							idObj = -1;
						
						MPart part = getPart();
						
						SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.Country.id", null);
						SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.Country.id", idObj);
						
						isSelected = false;
						evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),EventDispatcherCommand.SELECT, "net.pelnono.sample.pos.entities.Country.id", "net.pelnono.sample.pos.tables.Country");
						evnt.addItem(EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);

						for (String alias : datamartInstance.getPrimaryList().keySet()) {
							if (!"__Country__ID__".equals(alias) && !datamartInstance.getPrimaryListKeys(alias).isEmpty()) {
								String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName() + "."
										+ datamartInstance.getPrimaryList().get(alias).getAttributeName();
								evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.pos.tables.Country");
								// For other aliases the placeholder type is taken from that
								// alias's first key, since no row is selected.
								idObj1 = datamartInstance.getPrimaryListKeys(alias).get(0);
								idObj = null;
								if ( idObj1 instanceof java.lang.String || idObj1 instanceof UUIDHist)
									idObj = "xxx";
								if (idObj1 instanceof java.lang.Integer)
									idObj = -1;
								
								SelectionStore.removeSelectionFromPerspectiveContext(part, attribute, null);
								SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
								
								evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
								log.debug("sendDeselectEvent {}", evnt);
								eventDispatcher.sendEvent(evnt);
							}
						}
					}
				}
				
				SelectionStore.dumpSelectionOfPerspective(getPart());
			}
		});

		// Stores a collapsed column as "true" under the view class name, column id and
		// ".collapsed", and removes the entry when the column is expanded again;
		// tableSettingsByUserProperties reads the same key.
		table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {
			@Override
			public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent collapseEvent) {
				Object columnId = collapseEvent.getPropertyId();
				Object source = collapseEvent.getSource();
				// getEnclosingClass is needed because this.getClass() here is the anonymous
				// listener class, not the view.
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

		// Stores the visible column order under the view class name plus ".columns" as a map from
		// position to column id; after moving column 2 to the front of three columns it holds
		// {0=2, 1=0, 2=1}.
		table.addColumnReorderListener(new CustomTable.ColumnReorderListener() {

			@Override
			public void columnReorder(CustomTable.ColumnReorderEvent columnReorderEvent) {
				Object source = columnReorderEvent.getSource();
				final String propertyKey = this.getClass().getEnclosingClass().getCanonicalName() + ".columns";

				if (source instanceof CellSetFilterTable) {
					// column keys stored by position
					Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
					Object[] visibleColumns = ((CellSetFilterTable) source).getVisibleColumns();
					for (int i = 0; i < visibleColumns.length; i++) {
						Object visibleColumnKey = visibleColumns[i];
						// Column ids must be Integers; any other id type throws a
						// ClassCastException here.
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

		// Stores the new width of a column as text under the view class name, column id and
		// ".width".
		table.addColumnResizeListener(new CustomTable.ColumnResizeListener() {
			@Override
			public void columnResize(CustomTable.ColumnResizeEvent resizeEvent) {
				int width = resizeEvent.getCurrentWidth();
				Object columnId = resizeEvent.getPropertyId();

				user.addToProperties(
						this.getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString() + ".width",
						String.valueOf(width));
			}
		});
		table.setImmediate(true);

		return tableLayout;
	}

	/**
	 * Builds a new container from the cell set, the shared lookups and the current coordinates, so
	 * the table shows the slice of its tab; the Country id column lookup is set to collapse.
	 */
	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {
		attributeLookupMap.put("__COUNTRY__ID__", new PropertyLookup(themeResourceService, dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		
		log.debug("initTableData");
		this.dataSourceContainer = new CellSetIndexedContainer(this.eclipseContext, attributeLookupMap, cellSet, this.coordinateSystem, false);
		table.setContainerDataSource(this.dataSourceContainer);
		dataSourceContainer.addExtras(table);
		
		// User column settings are applied after the container is set, because they work on the
		// container's columns.
		this.tableSettingsByUserProperties(table);
	}

	/**
	 * Applies the stored Country selection to a table, or broadcasts a deselection when the result
	 * has no primary keys.
	 */
	public void manageSelection(CellSetFilterTable table) {
		List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__Country__ID__");

		MPart part = getPart();
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.Country.id");
		if (idSelectedObj != null && !primaryListKeys.isEmpty()) {
			// The stored id is looked up in the primary key list; its index is the table's item
			// id.
			int index = primaryListKeys.indexOf(idSelectedObj);
			if (index >= 0 && table.getItemIds().size() > 0) {
				if (table.containsId(index)) {
					table.setValue(index);
					int pl = table.getPageLength();
					// Scrolls so the selected row sits about mid-page: index 40 with page length
					// 15 makes row 33 the first shown; results of zero or less leave the scroll
					// position alone.
					int newIndex = index - pl / 2;
					if (newIndex > 0) {
						table.setCurrentPageFirstItemIndex(newIndex);
					}
				}
				table.sanitizeSelection();
			}
		} else {
			// Given the outer test, this is reached only when the primary key list is empty; the
			// placeholder then follows the type of the stored id, or is null when nothing was
			// stored.
			if (primaryListKeys.isEmpty() || idSelectedObj != null) {
				
				// deselect by storing a placeholder id of the same type
				EventDispatcherEvent evnt;
				Object idSelectedObj1 = idSelectedObj;
				Object idObj = null;

				if ( idSelectedObj1 instanceof java.lang.String || idSelectedObj1 instanceof UUIDHist)
					idObj = "xxx";
				if (idSelectedObj1 instanceof java.lang.Integer)
					idObj = -1;

				SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.Country.id", null);
				SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.Country.id", idObj);

				evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),EventDispatcherCommand.SELECT, "net.pelnono.sample.pos.entities.Country.id", "net.pelnono.sample.pos.tables.Country");
				evnt.addItem(EventDispatcherDataTag.ID, idObj);
				log.debug("sendDeselectEvent {}", evnt);
				eventDispatcher.sendEvent(evnt);

				for (String alias : datamartInstance.getPrimaryList().keySet()) {
					List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
					if (!"__Country__ID__".equals(alias) && !pLKs.isEmpty()) {
						DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
						String attribute = pL4alias.getEntityName() + "." + pL4alias.getAttributeName();
						evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),EventDispatcherCommand.SELECT, attribute, "net.pelnono.sample.pos.tables.Country");
						idSelectedObj1 = pLKs.get(0);
						
						idObj = null;

						if ( idSelectedObj1 instanceof java.lang.String || idSelectedObj1 instanceof UUIDHist)
							idObj = "xxx";
						if (idSelectedObj1 instanceof java.lang.Integer)
							idObj = -1;
						
						SelectionStore.removeSelectionFromPerspectiveContext(part, attribute, null);
						SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
						evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
						log.debug("sendDeselectEvent {}", evnt);
						eventDispatcher.sendEvent(evnt);
					}
				}
				return;
			}
		}
	}

	/**
	 * Restores column order, widths and collapsed columns from the user properties.
	 */
	public void tableSettingsByUserProperties(CellSetFilterTable table) {

		Map<Object, Integer> visibleColumnsMap = user.getColumnUtil()
				.getVisibleColumns(this.getClass().getCanonicalName() + ".columns");

		if (visibleColumnsMap != null) {
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;

			Set<Object> keySet = visibleColumnsMap.keySet();
			// A stored order is trusted only if it has as many entries as the table has visible
			// columns; otherwise the stored order is replaced by the current one.
			if (keySet.size() == table.getVisibleColumns().length) {
				resetStoredPositions = false;
				for (Object visibleColumnKey : keySet) {
					Integer colHash = visibleColumnsMap.get(visibleColumnKey);
					// Keys are positions and values column ids, so a map where each position holds
					// its own id, such as {0=0, 1=1}, is the default order and needs no change.
					if (!((Integer) visibleColumnKey).equals(colHash)) {
						// stored order differs from the default order
						modifiedVisibleColumns = true;
						break;
					}
				}
				if (modifiedVisibleColumns) {
					try {
						// rebuild from scratch
						Object[] visibleColumns = visibleColumnsMap.values().toArray();
						table.setVisibleColumns(visibleColumns);
					} catch (IllegalArgumentException iae) {
						// Discard possibly inconsistent stored column list.
						log.error("tableSettingsByUserProperties: exception ignored", iae);
						// The stored order did not fit the table's columns, so it is overwritten
						// with the current order below.
						resetStoredPositions = true;
					}
				}
			}

			// The identity map written here, such as {0=0, 1=1, 2=2} for three columns, is read
			// back as the default order next time; when no map was stored at all, nothing is
			// written.
			if (resetStoredPositions) {
				log.debug("resetStoredPositions for table {})", this.getClass().getCanonicalName());

				// first run or seemingly inconsistent set
				// column keys stored by position
				Map<Object, Integer> visibleColumnsPositions = new HashMap<Object, Integer>();
				Object[] visibleColumns = table.getVisibleColumns();
				for (int i = 0; i < visibleColumns.length; i++) {
					visibleColumnsPositions.put(i, i);
				}
				user.addToProperties(this.getClass().getCanonicalName() + ".columns",
						visibleColumnsPositions);
			}
		}

		for (Object visibleId : table.getVisibleColumns()) {
			String widthStr = user.getColumnUtil()
					.getColumnWidth(this.getClass().getCanonicalName() + "." + visibleId.toString() + ".width");
			if (widthStr != null) {
				// A malformed width throws NumberFormatException, a subclass of
				// IllegalArgumentException, so it is logged and that column keeps its width.
				try {
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch (IllegalArgumentException iae) {
					log.debug("widthStr: {}", widthStr);
					log.error("tableSettingsByUserProperties: exception ignored", iae);
				}
			}
		}

		String[] headers = table.getColumnHeaders();
		for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
			String collapsedColumn = user.getColumnUtil().getColumnCollapsed(
					this.getClass().getCanonicalName() + "." + propertyId + ".collapsed");
			try {
				// A column is collapsed when the user collapsed it or its header contains
				// "__ID__"; property ids must be Integers for the cast, and the index check keeps
				// headers inside the array.
				if (collapsedColumn != null || (((int)propertyId) >= 0  && ((int)propertyId) < headers.length && headers[(int)propertyId].contains("__ID__"))) {
					table.setColumnCollapsed(propertyId, true);
				}
			} catch (IllegalArgumentException iae) {
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'", collapsedColumn, iae);
			}

		}
	}

	/**
	 * Refetches the limited result and updates the container in place when it can, otherwise
	 * renders again, then reapplies the stored selection to each table; exceptions are logged with
	 * their stack trace and not thrown on.
	 */
	public void dataRefresh(EventDispatcherEvent event) {
		if (isSelected && event != null && event.getPerspective() != null) {
			// While a row is selected, events from another perspective are ignored so the
			// selection is not lost.
			if (!(event.getPerspective().equals(this.getPerspective()))) {
				log.debug("ignore refresh from different perspective due to selection");
				return;
			}
		}
		
		try {
			
			// precondition to get access the UI of the current view
			if (UI.getCurrent() == null) {
				for ( CellSetFilterTable table : tables ) {
					UI.setCurrent(table.getUI()); 
					break;
				}
			}
			
			// This limited fetch also bumps limitedFetches, so a background full fetch still
			// running will not overwrite the refreshed tables.
			if (dataSourceContainer != null && dataSourceContainer.updateContainer(getCellSet(true))) {
			} else {
				log.debug("cannot update container - full refresh");
				renderData();
			}
			
			for ( CellSetFilterTable table : tables ) {
				manageSelection(table);
			}

		} catch (Exception e) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			String exceptionDetails = sw.toString();
			log.error("table data refresh:{}", exceptionDetails);
		}
	}

	/**
	 * With select-by-id on, rendering needs at least one counted filter, and a required non-id
	 * filter without selected data blocks it; an id filter with SQL sets the flag back to true, so
	 * it can override a missing filter seen before it. With select-by-id off it is always allowed.
	 */
	public boolean renderAllowed() {
		if (getSelectById()) {
			boolean allOptionalOrSet = true;
			int cnt = 0;
			for (DatamartFilter filter : datamartInstance.getFilters()) {
				if (filter.getType() != FilterType.BY_ID && filter.getType() != FilterType.BY_HISTUUID) {
					// if any filter not marked as optional is not set then no render
					cnt++;
					if (!filter.isOptional() && filter.getSelectedData().isEmpty()) {
						allOptionalOrSet = false;
					}
				} else if (filter.getType() == FilterType.BY_ID || filter.getType() == FilterType.BY_HISTUUID){
					if ( filter.getSql().isEmpty()) 
						continue;
					cnt++;
					allOptionalOrSet = true;
				}
			}
			return allOptionalOrSet && cnt > 0;
		}
		return true;
	}

	/**
	 * Moves the decorator, tables, column lookups, existing data and view label to the new locale
	 * without refetching.
	 */
	@Override
	public void localeChanged(Locale locale) {
		if (!initDone) {
			// not yet initialized
			return;
		}

		this.tableFilterDecorator.setLocale(locale);
		for ( CellSetFilterTable table : tables ) {
			table.setLocale(locale);
			table.setDescription(dslMetadataService.translate(locale.toLanguageTag(), "countries"));
		}

		for (String key : attributeLookupMap.keySet()) {
			attributeLookupMap.get(key).setLocale(locale);
		}

		// change the locale of the already prepared data to reflect language change also
		if (dataSourceContainer != null){
			dataSourceContainer.setLocale(locale);
		}
		layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "Country"));
	}

	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		// FINISHED, REFRESH, SAVE and DELETE on the Country entity refresh the data; SELECT from
		// another part may change a filter and render again.
		synchronized (eventSynchronizer) {
			String topic = event.getTopic();
			switch (event.getCommand()) {
			case FINISHED:
				// Matches when the topic is a dotted tail of the entity name: "Country" and
				// "entities.Country" match, "Countr" does not.
				if (("net.pelnono.sample.pos.entities.Country#").endsWith(("." + topic + "#"))) {

					dataRefresh(event);
				}
				break;
			case SELECT:
				MPerspective perspective = eclipseContext.get(MPerspective.class);

				if (perspective != null) {

					@SuppressWarnings("unchecked")
					ArrayList<String> allowedSenderParts = (ArrayList<String>) eclipseContext.getActive(MPart.class)
							.getTransientData().get("accepted_senders");
					// The event's perspective must be null or this one, the sender must be in the
					// active part's "accepted_senders" list when such a list exists, and events
					// sent by this table are ignored.
					if ((event.getPerspective() == null || (perspective != null && event.getPerspective().equals(perspective)))
							&& ((allowedSenderParts != null && allowedSenderParts.contains(event.getSender())) 
									|| allowedSenderParts == null) 
									&& !event.getSender().equals("net.pelnono.sample.pos.tables.Country")) {
						if (filterGenerator.selectItem(event, getSelectById())) {
							Boolean isTrue = false;
							
							// Only a selection on the Country id renders again; other topics may
							// still have changed a filter through selectItem.
							isTrue |= topic.equals("net.pelnono.sample.pos.entities.Country.id");
							
							if (isTrue) {
								
								log.debug("case SELECT - sender:{}", event.getSender());

								renderData();
							}
						}
					}

				}
				break;
			case REFRESH:
				// Events sent by this table and calls from a UI other than the one the tables were
				// built in are ignored; the cache is cleared so the refresh reads fresh data.
				if (!event.getSender().equals("net.pelnono.sample.pos.tables.Country") && UI.getCurrent() == parentUi) {
					if (topic.equals("net.pelnono.sample.pos.entities.Country")) {
						this.datamartInstance.clearCache();
						dataRefresh(event);
					}
				}
				break;
			case SAVE:
			case DELETE:
				if (!event.getSender().equals("net.pelnono.sample.pos.tables.Country")) {
					if (topic.equals("net.pelnono.sample.pos.entities.Country")) {
						datamartInstance.clearCache();
						// After clearing the cache, the view refreshes only if the saved or
						// deleted id belongs to this datamart.
						if (datamartInstance.contains(event.getData().get(EventDispatcherDataTag.ID))) {
							dataRefresh(event);
						}
					}
				}
				break;
			default:
			}
		}
	}

	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		if (changedFilter != null) {
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,EventDispatcherCommand.SELECT,
					changedFilter.getName(), "net.pelnono.sample.pos.tables.Country");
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

	private ByteArrayInputStream is = null;
}
