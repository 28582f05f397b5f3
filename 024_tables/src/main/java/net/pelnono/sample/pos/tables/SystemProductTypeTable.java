/*
 * Shows the result of a datamart query, a cell set with two or more axes, as filterable Vaadin
 * tables in an Eclipse e4 view, with a tab sheet for each axis beyond the second. createView
 * builds the layout, the datamart and the filter widgets. createComponents resolves id filters
 * from the perspective's SelectionStore, fetches a limited cell set, builds the tabs and tables,
 * and may start a background thread that fills them with the full result. A selected row is
 * written to the SelectionStore and sent as SELECT events, while incoming dispatcher events and
 * filter changes lead back to renderData or dataRefresh. Column order, widths and collapsed state
 * are saved to user properties and restored from them.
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

import net.pelnono.sample.pos.datamarts.SystemProductTypeDatamart;

import org.eclipse.e4.core.contexts.IEclipseContext;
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

public class SystemProductTypeTable extends AbstractHybridVaaclipseView
		implements IUser.UserLocaleListener, IEventDispatcher.SynchronizingReceiver, IE4Table,
IDatamartFilterGenerator.FilterChangeListener {

	private static Logger log = LoggerFactory.getLogger("tables." + SystemProductTypeTable.class.getName());

	/**
	 * Set at the end of createView; localeChanged does nothing until then, because the decorator,
	 * tables and layout manager do not exist yet.
	 */
	private boolean initDone = false;
	/**
	 * True after the user selects a row in this view, false after a deselect; while true,
	 * dataRefresh ignores events from other perspectives.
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
	 * One index per cell-set axis. createComponents fills it with zeros, createTabSheet sets each
	 * tab's index while building, and the tab change listener replaces it with the selected tab's
	 * stored coordinates; every CellSetIndexedContainer is built over this same list.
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
	 * Lock for receiveEvent, so dispatcher events are handled one at a time.
	 */
	private Object eventSynchronizer = new Object();

	private SystemProductTypeDatamart datamartInstance;
	private IDatamartFilterGenerator filterGenerator;
	/**
	 * Copied from the datamart after each fetch; true after a limited fetch means rows are
	 * missing, which makes createComponents start the background full fetch.
	 */
	private boolean moreToLoad = false;
	
	/**
	 * The top-level tab sheet or table layout currently in the data area; it is removed before a
	 * new one is added.
	 */
	private Component dataComponent; 
	private boolean mustRefresh = false;
	/**
	 * Column lookups keyed by attribute name, handed to every container; localeChanged updates the
	 * locale of each one.
	 */
	private HashMap<String, PropertyLookup> attributeLookupMap;
	/**
	 * For each tab sheet, the coordinate lists of its tabs, indexed by tab position.
	 */
	private HashMap<Component, ArrayList<ArrayList<Integer>>> tabSheets;
	/**
	 * The container from the latest initTableData call; dataRefresh tries to update it in place
	 * before rebuilding.
	 */
	private CellSetIndexedContainer dataSourceContainer;
	
	private OperativeDtoContainer operativeDtoContainer ;
	/**
	 * Every table built by the current render; createComponents clears it before rebuilding, and
	 * the background fill, focus, locale and refresh code iterate it.
	 */
	private ArrayList<CellSetFilterTable> tables;
	// Counts the limited fetches, so that a background fetch fills the tables only while no later one has replaced their data.
	private int limitedFetches;

	@Inject
	private IPresentationEngine renderingEngine;

	@Inject
	private IThemeResourceService themeResourceService;

	
	/**
	 * One decorator shared by every table's filter bar; localeChanged updates its locale.
	 */
	private TableFilterDecorator tableFilterDecorator;

	private ByteArrayInputStream is = null;

	@Inject
	public SystemProductTypeTable(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}

	
	/**
	 * Returns the live list, not a copy, so callers such as createComponents and the tab listener
	 * change the shared coordinates through it.
	 */
	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Synchronized because it runs both on the UI thread and on the background fetch thread, and
	 * both write limitedFetches, moreToLoad and operativeDtoContainer. Only limited fetches are
	 * counted. A null result from the datamart is returned as is; createComponents treats it as a
	 * security message.
	 */
	public synchronized DerivedCellSet getCellSet(boolean limited) {
		if (limited) {
			limitedFetches++;
		}
		// Cleared first so that a null result leaves no container from an earlier fetch.
		operativeDtoContainer = null;
		DerivedCellSet cellSet = datamartInstance.getResults(limited,getTaskOperativeDtoClass(),getTaskInitialOperativeDtos());
		moreToLoad = datamartInstance.isMoreToLoad();
		if (cellSet!=null){
			operativeDtoContainer = cellSet.getOperativeDtoContainer();			 
		}
		return cellSet;
	}

	@org.eclipse.e4.ui.di.Focus
	public void setFocus() {
		// tables is null until createView has run, and empty when no table was built, so focus is
		// only set on an existing first table.
		if (tables != null && !tables.isEmpty()) {
			tables.get(0).focus();
		}
		
	}

	// Hooks and Handlers
	@PostConstruct
	public void activate() {
		// filterGenerator is only assigned in createView, so registering the filter listener here
		// needs createView to have run by this point.
		super.initView();
		user.addUserLocaleListener(this);
		eventDispatcher.addEventReceiver(this);
		filterGenerator.addFilterChangeListener(this);

	}

	@PreDestroy
	public void deactivate() {
		// Removes the same three listeners that activate registered, before the base view is
		// destroyed.
		user.removeUserLocaleListener(this);
		eventDispatcher.removeEventReceiver(this);
		filterGenerator.removeFilterChangeListener(this);
		super.destroyView();
	}

	/**
	 * creates the view
	 *
	 * @param parent
	 */
	public void createView(VerticalLayout parent) {
		// Registers this view in its context under IE4Table, so it can be looked up by that
		// interface.
		getContext().set(IE4Table.class, this);
		tables = new ArrayList<CellSetFilterTable>();
		tableFilterDecorator = new TableFilterDecorator(dslMetadataService, user.getLocale());
		tableFilterDecorator.setTextChangeTimeout(500); // 500ms timeout
		parent.setPrimaryStyleName("osbp");
		parent.setId("parent");
		parent.setSizeFull();
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
		this.parent = parent;

		datamartInstance = new SystemProductTypeDatamart();
		datamartInstance.setUser(user);
		{
			// showCaption comes from the "Userinterface" configuration under a key for this table,
			// defaulting to false.
			Boolean showCaption = ConfigurationServiceBinder.getConfigurationBoolean("Userinterface","Table net.pelnono.sample.pos.tables.SystemProductType showCaption",false);
			filterGenerator = new DatamartFilterGenerator(this.datamartInstance, getContext(), showCaption ,10);
		}
		// Puts the filter widgets into the layout manager; the data area below them is filled
		// later by createComponents.
		filterGenerator.createUIFilters(layoutManager);

		coordinateSystem = new ArrayList<>();
		attributeLookupMap = new HashMap<>();
		tabSheets = new HashMap<Component, ArrayList<ArrayList<Integer>>>();
		initDone = true;
	}

	/**
	 * Renders only when an id filter received a selection or renderAllowed agrees; then it fetches
	 * a limited cell set, rebuilds the data area and, if rows were left out, fills the tables
	 * again from a full fetch in the background.
	 */
	public void createComponents() {
		
		// only render if every not optional dtm-filter has been set by receiving event
		boolean render = false;
		ArrayList<DatamartFilter> filters = datamartInstance.getFilters();
		int lastindex = filters.size() - 1;
		// getSelectById returns false, so only filters flagged select-by-id with type BY_ID or
		// BY_HISTUUID take this branch.
		for (DatamartFilter datamartFilter : datamartInstance.getFilters()) {
			// has specialfilter with sql compare
			if ((datamartFilter.isSelectbyid() || (getSelectById() && (filters.lastIndexOf(datamartFilter) != lastindex)))
					&& (datamartFilter.getType() == FilterType.BY_ID || datamartFilter.getType() == FilterType.BY_HISTUUID)) {
				// select primary filter
				for (DatamartPrimary primary : datamartInstance.getPrimaryList().values()) {
					// Matches on the entity name's suffix; for example, primary entity
					// "x.y.Product" matches filter entity "Product".
					if (primary.getEntityName().endsWith("." + datamartFilter.getEntityName())) {
						// Cleared first, so a primary without a stored selection leaves the filter
						// with an empty SQL value.
						datamartFilter.setSql("");
						String key = primary.getEntityName() + "." + primary.getAttributeName();
						// check if perspective context has selection for this key
						Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(),
								key);
						if (idSelectedObj != null) {
							// Integer ids are written bare and String or UUIDHist ids in single
							// quotes; for example, 42 becomes 42 and "abc" becomes 'abc'. Any
							// other type gives empty SQL, yet still counts as a selection for
							// rendering.
							if (idSelectedObj instanceof java.lang.Integer){
								datamartFilter.setSql(((java.lang.Integer)idSelectedObj).toString());
							}else if (idSelectedObj instanceof String){
								datamartFilter.setSql("'"+(String)idSelectedObj+"'");
							}else if (idSelectedObj instanceof UUIDHist){
								datamartFilter.setSql("'"+((UUIDHist)idSelectedObj).id+"'");
							}else{
								datamartFilter.setSql("");
							}
							render = true;
						}
					}
				}
			}
		}
		// No id filter had a stored selection; renderAllowed returns true here because
		// getSelectById is false.
		if (!render){
			render = renderAllowed();
		}
		if (!render){
			return;
		}
		DerivedCellSet cellSet = getCellSet(true);
		// A null cell set shows the translated security message in the data area and stops; the
		// old tables are not removed first.
		if (cellSet == null) {
			promptSecurityMessage(
					dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"),
					layoutManager.getDataArea()
					);
			return;
		}

		// Data area, coordinates and table list are reset together, so the rebuild starts from
		// zero axes and no tables.
		layoutManager.getDataArea().removeAllComponents();

		getCoordinateSystem().clear();
		tables.clear();

		if (cellSet != null) {
			// check if more data than it was limited before
			if (moreToLoad){
				// Captured on the request thread, since Vaadin's current UI is thread-local and
				// the new thread would not see it; ui.access later runs the fill under the session
				// lock.
				final UI ui = UI.getCurrent();
				// Snapshot of the limited-fetch count. For example, if this render made fetch 3
				// and a refresh makes limited fetch 4 before the full result arrives, 3 differs
				// from 4 and the full result is thrown away instead of overwriting newer data.
				final int fetchNo = limitedFetches;
				Runnable backgroundFetch = new Runnable() {
					
					@Override
					public void run() {
						// A full fetch, which leaves limitedFetches unchanged.
						final DerivedCellSet cellSetAll = getCellSet(false);
						ui.access(new Runnable() {
							@Override
							public void run() {
								if (fetchNo != limitedFetches) {
									return;
								}
								// Each table gets a new container over the full result, and its
								// stored selection is restored.
								for (final CellSetFilterTable table : tables) {
									initTableData(table, cellSetAll);
									manageSelection(table);
									filterGenerator.addFilterChangeListener(SystemProductTypeTable.this);
								}
							}
						});
					}
				};
				new Thread(backgroundFetch).start();
				moreToLoad = false;
			}else{
				filterGenerator.addFilterChangeListener(SystemProductTypeTable.this);
			}

			// One zero per axis; for example, three axes give [0, 0, 0], which createTabSheet then
			// fills in per tab.
			for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
				getCoordinateSystem().add(0);
			}
			
			if (dataComponent!=null){
				layoutManager.getDataArea().removeComponent(dataComponent);
				dataComponent = null;
			}
			// With fewer than two axes there are no rows and columns to show, so the data area
			// stays empty.
			if (cellSet.getAxes().size()<2){
				log.error("at least 2 axes from referenced datamart SystemProductType are needed to render SystemProductType");
				return ;
			}
			// The axis count tells createTabSheet how many tab levels to nest above the table.
			dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
			if (dataComponent != null) {
				dataComponent.setSizeFull();
				dataComponent.setId("dataComponent");
				layoutManager.getDataArea().addComponent(dataComponent);

				// Expand ratio 1 lets the data component take the height left over beside the
				// filter widgets.
				layoutManager.getDataArea().setExpandRatio(dataComponent, 1f);
			}

		} else {
			log.error("referenced datamart SystemProductType generates no results");
		}
	}

	public void setEnableManualInput(boolean manualInput){

	}
	
	public void setInput(Object dto){

	}
	
	/**
	 * Constant false; createComponents, renderAllowed and receiveEvent read it to decide how id
	 * filters are handled.
	 */
	private boolean getSelectById() {
		return false;
	}
	
public ISession getSession() { 		   
		ISession session = eclipseContext.get(ISession.class);
		return session;
	}

	/**
	 * Recursive: axisNo is the number of axes still to lay out. Above two, it makes a tab sheet
	 * for axis axisNo-1 with one tab per position and recurses with axisNo-1; at two it returns
	 * the table. For example, four axes give tabs for axis 3, each holding tabs for axis 2, each
	 * holding a table over axes 0 and 1.
	 */
	public Component createTabSheet (final DerivedCellSet cellSet, Integer axisNo) {	
		Component component = null;
		
		if (axisNo != 2) {
			final Integer axis = axisNo - 1;
			TabSheet tabsheet = new TabSheet();
			// Ensure the tab sheet occupies all available space
			tabsheet.setSizeFull();
			tabsheet.addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {
				
				@Override
				public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
					// Only tab sheets registered in tabSheets count; the coordinate list is
					// replaced in place, so containers holding it see the selected tab's
					// coordinates.
					if (tabSheets.containsKey(event.getTabSheet())){
						getCoordinateSystem().clear();
						getCoordinateSystem().addAll(getCoordinates(event.getTabSheet()));
					}
				}

				// Descends through nested selected tab sheets until the selected tab is not a tab
				// sheet, then returns the coordinates stored for that tab's position in the
				// innermost sheet.
				private Collection<? extends Integer> getCoordinates(TabSheet tabsheet) {
					if (!(tabsheet.getSelectedTab() instanceof TabSheet)) {
						int index = tabsheet.getTabPosition(tabsheet.getTab(tabsheet.getSelectedTab()));
						return tabSheets.get(tabsheet).get(index);
					} else {
						return getCoordinates((TabSheet)tabsheet.getSelectedTab());
					}
				}
			});
			
			// Registered with an empty list before any tab is added, so list indexes match tab
			// positions.
			tabSheets.put(tabsheet, new ArrayList<ArrayList<Integer>>());
			
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
		
			int tabNo = 0;
			// find the tab caption
			for (DerivedPosition column : tabAxis.getPositions()) {
				// Joins the translated captions of the position's members with " / "; for example,
				// members "North" and "Shop A" give "North / Shop A".
				String title = null;
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title += " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
				}
				// Sets this axis to the tab's index, then stores a copy of the whole coordinate
				// list for the tab; deeper levels overwrite lower axes later, but this copy keeps
				// the values as of now.
				getCoordinateSystem().set(axis, tabNo);
				tabSheets.get(tabsheet).add(new ArrayList<Integer>(getCoordinateSystem()));
				// Builds the content of this tab for the next lower axis.
				component = createTabSheet (cellSet, axis);
				if (component != null) {
					component.setCaption(title);
					tabsheet.addComponent(component);
					if (component instanceof CellSetFilterTable) {
						tabsheet.addComponent(((CellSetFilterTable)component));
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
	 * Wraps a new table in a vertical layout, adds it to tables, fills it from the cell set and
	 * attaches the selection and column-setting listeners; the layout, not the table, is returned.
	 */
	public Component createTable(final DerivedCellSet cellSet) {

		final CellSetFilterTable table = new CellSetFilterTable();

		// Remembered so that REFRESH events are handled only when they arrive in this UI.
		parentUi = UI.getCurrent();

		final VerticalLayout tableLayout = new VerticalLayout();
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
		
		table.addValueChangeListener(new Property.ValueChangeListener() {
			@Override
			public void valueChange(Property.ValueChangeEvent event) {

				log.debug("valueChange {}",event);
				Object msg = null;
				Object id = null;
				String target = null;
				// Accepts an Integer item id or a collection holding exactly one; anything else,
				// such as an empty set, leaves -1 and takes the deselect path. For example, [5]
				// gives 5.
				Object value = table.getValue();
				int selection = -1;  // deselect = -1
				if (value instanceof Integer){
					selection = (Integer)value;
				}else if (value instanceof Collection<?>  && ((Collection<?>) value).size() == 1){
					value = ((Collection<?>) value).iterator().next();
					if (value instanceof Integer){
						selection = (Integer)value;
					}
				}

				// Primary keys of the shown rows, in row order, so an item id is also an index
				// into this list.
				List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__SystemproductType__ID__");

				if(selection != -1 && !primaryListKeys.isEmpty()){
					//Handling MasterDetail & Mididetail
					MPart part = getPart();
					//SelectionStore ::: store selected ids for given parts in eclipse-context for masterdetail
					Object idObj = primaryListKeys.get(selection);// translate selection index ==> id
					// Removed before put, so the store holds only the new id for this attribute.
					SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.SystemproductType.id", null);
					SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.SystemproductType.id", idObj);
					isSelected = true;
					// The sender name lets receivers, and this view's own receiveEvent, recognise
					// where the event came from.
					EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
							EventDispatcherEvent.EventDispatcherCommand.SELECT,
							"net.pelnono.sample.pos.entities.SystemproductType.id",
							"net.pelnono.sample.pos.tables.SystemProductType");
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);						
					log.debug("sendEvent from Valuechange {}",evnt);
					eventDispatcher.sendEvent(evnt);
					// Every other primary alias with keys gets the same row's key, stored and sent
					// under "entity.attribute".
					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
						if (!"__SystemproductType__ID__".equals(alias) && !pLKs.isEmpty()) {
							final String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName()+ "."+ datamartInstance.getPrimaryList().get(alias).getAttributeName();
							evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
									EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute ,
									"net.pelnono.sample.pos.tables.SystemProductType");
							idObj = datamartInstance.getPrimaryListKeys(alias).get(selection);
							SelectionStore.removeSelectionFromPerspectiveContext(part, attribute, null);
							SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
							evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
							log.debug("sendEvent from Valuechange {}",evnt);
							eventDispatcher.sendEvent(evnt);

						}
					}
				}else{
					// Deselect path: it acts only when there are no primary keys or an id is
					// stored for this entity.
					Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(getPart(), "net.pelnono.sample.pos.entities.SystemproductType.id");
					if (primaryListKeys.isEmpty() || idSelectedObj != null){
					//Handling MasterDetail & Mididetail
					MPart part = getPart();
					//SelectionStore ::: store selected ids for given parts in eclipse-context for masterdetail
					Object idObj;
					// The stored id's type picks the value written back and sent: "xxx" for a
					// String or UUIDHist, -1 for an Integer, and null for anything else, including
					// no stored id.
					Object idObj1 = idSelectedObj;
					idObj = null;
					if(idObj1 instanceof String || idObj1 instanceof UUIDHist){
						idObj = "xxx";
					}
					if(idObj1 instanceof Integer){
						idObj = -1;
					}
					SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.SystemproductType.id", null);
					SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.SystemproductType.id", idObj);
					isSelected = false;
					EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
							EventDispatcherEvent.EventDispatcherCommand.SELECT,
							"net.pelnono.sample.pos.entities.SystemproductType.id",
							"net.pelnono.sample.pos.tables.SystemProductType");
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);						
					log.debug("sendDeselectEvent {}",evnt);
					eventDispatcher.sendEvent(evnt);
					for (String alias : datamartInstance.getPrimaryList().keySet()) {
						List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
						if (!"__SystemproductType__ID__".equals(alias) && !pLKs.isEmpty()) {
							final String attribute = datamartInstance.getPrimaryList().get(alias).getEntityName()+ "."+ datamartInstance.getPrimaryList().get(alias).getAttributeName();
							evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
									EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute ,
									"net.pelnono.sample.pos.tables.SystemProductType");
							// For other aliases the type is taken from that alias's first key
							// instead of a stored selection.
							idObj1 = datamartInstance.getPrimaryListKeys(alias).get(0);
							idObj = null;
							if(idObj1 instanceof String || idObj1 instanceof UUIDHist){
								idObj = "xxx";
							}
							if(idObj1 instanceof Integer){
								idObj = -1;
							}
							SelectionStore.removeSelectionFromPerspectiveContext(part, attribute, null);
							SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
							evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
							log.debug("sendDeselectEvent {}",evnt);
							eventDispatcher.sendEvent(evnt);

						}
					}
					}
				}
				SelectionStore.dumpSelectionOfPerspective(getPart());
			}
		});
		// column collapsed listener
		table.addColumnCollapseListener(new CustomTable.ColumnCollapseListener() {
			@Override
			public void columnCollapseStateChange(CustomTable.ColumnCollapseEvent event) {
				Object columnId = event.getPropertyId();
				Object source = event.getSource();
				// getClass() here is the anonymous listener, so the enclosing class gives this
				// table's name; for example, column 3 gives "<table class>.3.collapsed".
				String propertyKey = getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString() + ".collapsed";
				if (source instanceof CustomTable) {
					boolean collapsed = ((CustomTable) source).isColumnCollapsed(columnId);
					// Collapsing stores "true" and expanding removes the key, so a missing key
					// means not collapsed when settings are restored.
					if (collapsed){
						user.addToProperties(propertyKey, "true");
					}else{
						user.removeFromProperties(propertyKey);
					}
				}
			}

		});

		// column reorder listener
		table.addColumnReorderListener(new CustomTable.ColumnReorderListener() {
			@Override
			public void columnReorder(CustomTable.ColumnReorderEvent event) {
				Object source = event.getSource();
				// Same key that tableSettingsByUserProperties reads back.
				String propertyKey = getClass().getEnclosingClass().getCanonicalName() + ".columns";
				if (source instanceof CellSetFilterTable) {
					Map<Object,Integer> visibleColumnsPositions = new HashMap<Object,Integer>();
					Object[] visibleColumns = ((CellSetFilterTable) source).getVisibleColumns();
					for (int i = 0; i < visibleColumns.length; i++) {
						Object visibleColumnKey = visibleColumns[i];
						// Maps position to column id, for example {0: 2, 1: 0}; column ids must be
						// Integers, otherwise the cast throws.
						visibleColumnsPositions.put(i, (Integer) visibleColumnKey);
					}
					if (visibleColumns != null) {
						log.debug("storePositions for table {}: {}",this.getClass().getCanonicalName(),visibleColumnsPositions);
						user.addToProperties(propertyKey, visibleColumnsPositions);
					}
				}
			}
		});

		// column resize listener
		table.addColumnResizeListener(new CustomTable.ColumnResizeListener() {
			@Override
			public void columnResize(CustomTable.ColumnResizeEvent event) {
				int width = event.getCurrentWidth();
				Object columnId = event.getPropertyId();
					// Stored as a string under "<table class>.<column>.width" and parsed back in
					// tableSettingsByUserProperties.
					user.addToProperties(getClass().getEnclosingClass().getCanonicalName() + "." + columnId.toString() + ".width", String.valueOf(width));
			}
		});

		table.setImmediate(true);
		return tableLayout;
	}

	/**
	 * Each call builds a new container from the given cell set over the shared coordinate list and
	 * replaces dataSourceContainer, so with several tables the field refers to the last one
	 * filled.
	 */
	public void initTableData(CellSetFilterTable table, DerivedCellSet cellSet) {
		// Registers the lookup for the ID column with column collapsing set; each call replaces
		// the previous entry.
		attributeLookupMap.put("__SYSTEMPRODUCTTYPE__ID__", new PropertyLookup(themeResourceService,dslMetadataService, blobService, user.getLocale()).setCollapseColumn(true));
		log.debug("initTableData");
		dataSourceContainer = new CellSetIndexedContainer(eclipseContext, attributeLookupMap, cellSet, coordinateSystem,false);
		table.setContainerDataSource(dataSourceContainer);
		dataSourceContainer.addExtras(table);

		// columns selection and position are restored
		tableSettingsByUserProperties(table);
	}
	
	
	/**
	 * Reselects the stored id in the table if it is among the row keys. Otherwise it publishes a
	 * deselect for this entity and for the other aliases.
	 */
	public void manageSelection(CellSetFilterTable table){
		List<Object> primaryListKeys = datamartInstance.getPrimaryListKeys("__SystemproductType__ID__");
		MPart part = getPart(); // from parent view onto eclipseContext
		// try to reselect
		Object idSelectedObj = SelectionStore.getSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.SystemproductType.id");
		if (idSelectedObj != null && !primaryListKeys.isEmpty()) {	
			// The key's position is the item id; for example, keys [7, 9, 12] and stored id 9 give
			// index 1.
			int index = primaryListKeys.indexOf(idSelectedObj);
			if (index >= 0 && table.getItemIds().size() > 0) {
				if (table.containsId(index)) {
					table.setValue(index);
					int pl = table.getPageLength();
					// try to put selection in the center of the page
					int newIndex = index - (pl / 2);
					if (newIndex > 0) {
						table.setCurrentPageFirstItemIndex(newIndex);
					}
				}
				// Runs whenever the id was found and the table has rows, even if that index is not
				// an item.
				table.sanitizeSelection();
			}
		}else{
			// This branch is reached when no id is stored or the key list is empty, and the inner
			// check passes only when the key list is empty, so a deselect is published only then.
			if (primaryListKeys.isEmpty() || idSelectedObj != null){
			//Handling MasterDetail & Mididetail
			//SelectionStore ::: store selected ids for given parts in eclipse-context for masterdetail
			Object idObj;
			Object idObj1 = idSelectedObj;
			idObj = null;
			if(idObj1 instanceof String || idObj1 instanceof UUIDHist){
				idObj = "xxx";
			}
			if(idObj1 instanceof Integer){
				idObj = -1;
			}
			SelectionStore.removeSelectionFromPerspectiveContext(part, "net.pelnono.sample.pos.entities.SystemproductType.id", null);
			SelectionStore.putSelectionToPerspectiveContext(part, "net.pelnono.sample.pos.entities.SystemproductType.id", idObj);
			EventDispatcherEvent evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
					EventDispatcherEvent.EventDispatcherCommand.SELECT,
					"net.pelnono.sample.pos.entities.SystemproductType.id",
					"net.pelnono.sample.pos.tables.SystemProductType");
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);						
			log.debug("sendDeselectEvent {}",evnt);
			eventDispatcher.sendEvent(evnt);
			// The main alias has no keys here, but other aliases may, and each of them gets a
			// deselect built from its first key's type.
			for (String alias : datamartInstance.getPrimaryList().keySet()) {
				List<Object> pLKs = datamartInstance.getPrimaryListKeys(alias);
				if (!"__SystemproductType__ID__".equals(alias) && !pLKs.isEmpty()) {
					DatamartPrimary pL4alias = datamartInstance.getPrimaryList().get(alias);
					final String attribute = pL4alias.getEntityName() + "."+ pL4alias.getAttributeName();
					evnt = new EventDispatcherEvent(getContext().get(MPerspective.class),
							EventDispatcherEvent.EventDispatcherCommand.SELECT, attribute ,
							"net.pelnono.sample.pos.tables.SystemProductType");
					idObj1 = pLKs.get(0);
					idObj = null;
					if(idObj1 instanceof String || idObj1 instanceof UUIDHist){
						idObj = "xxx";
					}
					if(idObj1 instanceof Integer){
						idObj = -1;
					}
					SelectionStore.removeSelectionFromPerspectiveContext(part, attribute, null);
					SelectionStore.putSelectionToPerspectiveContext(part, attribute, idObj);
					evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.ID, idObj);
					log.debug("sendDeselectEvent {}",evnt);
					eventDispatcher.sendEvent(evnt);

				}
			}
			}
		}
	}

	/**
	 * Restores column order, widths and collapsed columns from the user's saved properties,
	 * rewriting the saved order to the plain order when it no longer fits the table.
	 */
	public void tableSettingsByUserProperties(CellSetFilterTable table) {
		// Saved map from position to column id, written by the column reorder listener.
		Map<Object, Integer> visibleColumnsMap = user.getColumnUtil().getVisibleColumns(getClass().getCanonicalName() + ".columns");
		if (visibleColumnsMap != null) {
			boolean modifiedVisibleColumns = false;
			boolean resetStoredPositions = true;
			Set<Object> keySet = visibleColumnsMap.keySet();
			// A saved map with a different column count cannot apply, so it is rewritten to the
			// plain order below.
			if (keySet.size() == table.getVisibleColumns().length) {
				resetStoredPositions = false;
				for (Object visibleColumnKey : keySet) {
					final Integer colHash = visibleColumnsMap.get(visibleColumnKey);
					// Only a map that differs from position equals id is applied; {0:0, 1:1, 2:2}
					// is left alone, and {0:2, 1:0, 2:1} is applied.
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
						resetStoredPositions = true;
					}
				}
			}
			if (resetStoredPositions) {
				// repair
				log.debug("resetStoredPositions for table {})",this.getClass().getCanonicalName());
				// Plain order, position equals column id; for example, three columns give {0:0,
				// 1:1, 2:2}.
				Map<Object,Integer> visibleColumnsPositions = new HashMap<Object,Integer>();
				Object[] visibleColumns = table.getVisibleColumns();
				for (int i = 0; i < visibleColumns.length; i++) {
					visibleColumnsPositions.put(i, i);
				}
				user.addToProperties(getClass().getCanonicalName() + ".columns", visibleColumnsPositions);
			}
		}
		// column widths
		for (Object visibleId : table.getVisibleColumns()) {
			// A non-numeric width throws NumberFormatException, a subclass of
			// IllegalArgumentException, so it is logged and the column keeps its width.
			String widthStr = user.getColumnUtil().getColumnWidth(getClass().getCanonicalName() + "." + visibleId.toString() + ".width");
			if (widthStr != null) {
				try {
					table.setColumnWidth(visibleId, Integer.parseInt(widthStr));
				} catch (IllegalArgumentException e) {
					log.debug("widthStr: {}",widthStr);
					log.error("tableSettingsByUserProperties: exception ignored", e);
				}
			}
		}
		// column collapsed
		String[] headers = table.getColumnHeaders();
		for (Object propertyId : table.getContainerDataSource().getContainerPropertyIds()) {
			String collapsedColumn = user.getColumnUtil().getColumnCollapsed(getClass().getCanonicalName() + "." + propertyId + ".collapsed");
			try {
				// Collapses a column the user collapsed before, or one whose header contains
				// "__ID__"; the header check only runs when nothing was saved and the id is within
				// the header range.
				if (collapsedColumn != null || (((Integer)propertyId) >= 0 && ((Integer)propertyId) < headers.length && headers[(Integer)propertyId].contains("__ID__"))) {
					table.setColumnCollapsed(propertyId, true);
				}
			} catch (IllegalArgumentException e) {
				log.error("tableSettingsByUserProperties: exception ignored for column '{}'",collapsedColumn, e);
			}
		}
	}

	/**
	 * Reloads the data of the existing tables, or rebuilds everything when the container cannot be
	 * updated, and then restores the selection.
	 */
	public void dataRefresh(EventDispatcherEvent event) {
		// While a row is selected here, refreshes from another perspective are ignored; a null
		// event or one without a perspective passes.
		if (this.isSelected && event !=null && event.getPerspective() != null && !event.getPerspective().equals(this.getPerspective())){
			log.debug("ignore refresh from different perspective due to selection");
			return;
		}
		try {
			// Off a request thread there is no current UI, so it borrows the first table's UI for
			// the Vaadin calls below.
			if(UI.getCurrent()==null){
				Iterator<CellSetFilterTable> iterator = tables.iterator();
				if(iterator.hasNext()){
					CellSetFilterTable table = iterator.next();
					UI.setCurrent(table.getUI());
				}
			}
			// The limited fetch also raises limitedFetches, so a background fill still pending
			// from an earlier render is dropped. When there is no container or it cannot be
			// updated, renderData rebuilds everything.
			if (dataSourceContainer != null && dataSourceContainer.updateContainer(getCellSet(true))) {
				// an update has been done.
			} else {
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
			log.error("table data refresh:{}",exceptionDetails);
		}
	}

	/* 
	 * checks If a select By Id is allowed to render the view
	 */
	public boolean renderAllowed() {
		if (getSelectById()) {
			// has SelectbyId Filter and every not optional DtmFilter has State isset
			boolean allOptionalOrSet = true;
			int cnt = 0;
			for (DatamartFilter filter : datamartInstance.getFilters()) {
				if (filter.getType() == FilterType.BY_ID || filter.getType() == FilterType.BY_HISTUUID) {
					if ((filter.getType() == FilterType.BY_ID || filter.getType() == FilterType.BY_HISTUUID) && !filter.getSql().isEmpty()) {
						cnt++;
						allOptionalOrSet = true;
					}
				} else {
					cnt++;
					if ( !filter.isOptional() && filter.getSelectedData().isEmpty()) {
						allOptionalOrSet = false;
					}
				}
			}
			if (allOptionalOrSet && cnt>0){
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Does nothing before createView; then it updates the decorator, tables, lookups, container
	 * and view caption.
	 */
	public void localeChanged(Locale locale) {
		if (initDone){
			tableFilterDecorator.setLocale(locale);
			for (CellSetFilterTable table : tables) {
				table.setLocale(locale);

				table.setDescription(dslMetadataService.translate(locale.toLanguageTag(), "system product types"));
			}

			for (String key : attributeLookupMap.keySet()) {
				attributeLookupMap.get(key).setLocale(locale);
			}

			if (dataSourceContainer != null) {
				dataSourceContainer.setLocale(locale);
			}

			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "SystemProductType"));
		}
	}

	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		synchronized (eventSynchronizer) {
			String topic = event.getTopic();
			switch (event.getCommand()) {
			case SELECT:
				// Without a perspective in the context, SELECT events are ignored.
				MPerspective perspective = eclipseContext.get(MPerspective.class);
				if (perspective == null) {
					break;
				}
				//reject undefined senders for parts
				ArrayList<String> allowedSenderParts = (ArrayList<String>)eclipseContext.getActive(MPart.class).getTransientData().get("accepted_senders");
				// Events tagged with another perspective are dropped; untagged ones pass.
				if (event.getPerspective() != null && (perspective == null || !event.getPerspective().equals(perspective))) {
					break;
				} else if ((allowedSenderParts != null && allowedSenderParts.contains(event.getSender())) ||
						allowedSenderParts == null ) {
					// Own events are skipped, so a selection sent from this table does not make it
					// rerender itself.
					if (!event.getSender().equals("net.pelnono.sample.pos.tables.SystemProductType")){
						// The filter generator applies the selection; it rerenders only when a
						// filter took it and the topic is this entity's id attribute.
						if (filterGenerator.selectItem(event,getSelectById())) {
							Boolean isTrue = false;
							isTrue = isTrue || topic.equals("net.pelnono.sample.pos.entities.SystemproductType.id");
							if(isTrue){
								log.debug("case SELECT - sender:{}",event.getSender());
								renderData();
							}
						}
					}
				}
				break;
			case REFRESH:
					if (!event.getSender().equals("net.pelnono.sample.pos.tables.SystemProductType")) {
						// Handled only in the UI the tables were built in; the cache is cleared so
						// the refresh reads current data.
						if (UI.getCurrent() == parentUi) {
							if (topic.equals("net.pelnono.sample.pos.entities.SystemproductType")) {
								datamartInstance.clearCache();
								dataRefresh(event);
							}
						}
					}
				break;
			case SAVE:
			case DELETE:
					if (!event.getSender().equals("net.pelnono.sample.pos.tables.SystemProductType")) {
						if (topic.equals("net.pelnono.sample.pos.entities.SystemproductType")) {
							datamartInstance.clearCache();
							// The cache is always cleared, but a refresh happens only when the
							// saved or deleted id is among the datamart's rows.
							if (datamartInstance.contains(event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.ID))){
								dataRefresh(event);
							}
						}
					}
				break;
			case FINISHED:
				// True when "."+topic+"#" ends the constant; for example, topic
				// "SystemproductType" or "entities.SystemproductType" matches, while "Other" does
				// not.
				if("net.pelnono.sample.pos.entities.SystemproductType#".endsWith("."+topic+"#")){
					dataRefresh(event);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		// A null filter is ignored. Otherwise the new selection is sent as a SELECT on the
		// filter's name, and this view then refreshes with that event.
		if (changedFilter != null) {
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,EventDispatcherEvent.EventDispatcherCommand.SELECT, changedFilter.getName(), "net.pelnono.sample.pos.tables.SystemProductType");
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
