/*
 * Shows sales results from TreemapSalesDatamart as D3 treemap charts inside an Eclipse e4 Vaadin
 * view, nesting tab sheets for any axes beyond the second. createView builds the layout, datamart,
 * filter controls, toolbar and listeners. activate then registers those listeners and this view
 * with the user, filter generator, part model, size reporter and event dispatcher, and deactivate
 * removes the same set. Filter changes, part-model SET notifications, size changes and dispatcher
 * events call renderData, while locale changes only update the charts and the label.
 * createComponents reads the datamart results and rebuilds the data area through createTabSheet
 * and createD3Chart, sharing panelWidth, panelHeight and coordinateSystem as state.
 */
package net.pelnono.sample.foodmart.charts;

import com.ejt.vaadin.sizereporter.ComponentResizeEvent;
import com.ejt.vaadin.sizereporter.ComponentResizeListener;
import com.ejt.vaadin.sizereporter.SizeReporter;
import com.vaadin.server.StreamResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.Panel;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.VerticalLayout;

import elemental.json.JsonException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.imageio.ImageIO;
import javax.inject.Inject;

import net.pelnono.sample.foodmart.actions.ChartToolbar;
import net.pelnono.sample.foodmart.datamarts.TreemapSalesDatamart;

import org.dussan.vaadin.dcharts.DCharts;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.di.Focus;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.model.application.ui.impl.UIElementImpl;
import org.eclipse.e4.ui.workbench.IPresentationEngine;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osbp.osgi.hybrid.api.AbstractHybridVaaclipseView;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.runtime.common.session.ISession;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter;
import org.eclipse.osbp.ui.api.datamart.IDatamartFilterGenerator;
import org.eclipse.osbp.ui.api.e4.IE4Focusable;
import org.eclipse.osbp.ui.api.layout.IViewLayoutManager;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.utils.vaadin.ViewLayoutManager;
import org.eclipse.osbp.xtext.datamart.common.DatamartFilterGenerator;
import org.eclipse.osbp.xtext.datamart.common.olap.CellSetToD3JsonConverter;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedAxis;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedCellSet;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedMember;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedPosition;
import org.eclipse.osbp.xtext.table.common.PropertyLookup;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * TreemapSales
 */
public class TreemapSalesChart extends AbstractHybridVaaclipseView implements
        IUser.UserLocaleListener, IDatamartFilterGenerator.FilterChangeListener, IEventDispatcher.SynchronizingReceiver, IE4Focusable {

	/**
	 * Shared by all instances; logs under the name "charts".
	 */
	private static Logger log = LoggerFactory.getLogger("charts");
	
	@Inject
	private IUser user;
	
	@Inject
	private IEclipseContext eclipseContext;

	// coordinates to select data points for drill down
	private ArrayList<Integer> coordinateSystem;

	/**
	 * Created in createView from the datamart; activate and deactivate assume it is already set,
	 * and receiveEvent passes SELECT events through it.
	 */
	private IDatamartFilterGenerator	filterGenerator;
	private IViewLayoutManager layoutManager;
	/**
	 * Created per view in createView; receiveEvent clears its cache before re-rendering after data
	 * changes.
	 */
	private TreemapSalesDatamart	datamartInstance;				// Datamart
	
	/**
	 * Either a D3 chart or the outermost TabSheet; createComponents replaces it on each rebuild.
	 */
	private Component dataComponent;
	
	private HashMap<String, PropertyLookup> attributeLookupMap;
	
	/**
	 * Cleared in createComponents and walked by localeChanged, whose null check covers calls
	 * before createView.
	 */
	private ArrayList<DCharts> charts;
	
	private EventHandler			refreshView;

	@Inject
	private IDSLMetadataService dslMetadataService;

	@Inject
	private IEventDispatcher eventDispatcher;
	
	@Inject
	private IPresentationEngine renderingEngine;

	@Inject
	private IThemeResourceService themeResourceService;

	// toolbar actions
	private String toolbarUUID;
	private ChartToolbar toolbarClass;
	/**
	 * Last size reported by the resize listener; both stay 0 until the first report, and
	 * createComponents renders nothing while both are 0. The values are passed to each D3 chart.
	 */
	private int panelWidth;
	private int panelHeight;
	/**
	 * Listens on the part model; a SET of feature ID 11 triggers a re-render.
	 */
	private Adapter.Internal splitAdapter;
	private ComponentResizeListener resizeListener;
	private SizeReporter sizeReporter;
	
	/**
	 * Passes the parent layout, context and application straight to the base view.
	 */
	@Inject
	public TreemapSalesChart(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}


	// coordinates of the selected data point
	public ArrayList<Integer> getCoordinateSystem() {
		return this.coordinateSystem;
	}

	/**
	 * Uses filterGenerator, splitAdapter, sizeReporter and resizeListener, which only createView
	 * assigns, so they must be set before these registrations run.
	 */
	@PostConstruct
	public void activate() {
		super.initView();
		user.addUserLocaleListener(this);
		filterGenerator.addFilterChangeListener(this);
		((EObject) getPart()).eAdapters().add(splitAdapter);
		sizeReporter.addResizeListener(resizeListener);
		eventDispatcher.addEventReceiver(this);
	}

	/**
	 * Undoes each registration made in activate before the base view is destroyed.
	 */
	@PreDestroy
	public void deactivate() {
		user.removeUserLocaleListener(this);
		filterGenerator.removeFilterChangeListener(this);
		((EObject) getPart()).eAdapters().remove(splitAdapter);
		sizeReporter.removeResizeListener(resizeListener);
		eventDispatcher.removeEventReceiver(this);
		super.destroyView();
	}

	/**
	 * Builds all per-view objects and registers this view in the context as its IE4Focusable;
	 * layoutManager.init must come before the size reporter and createUIFilters, which both use
	 * the layout it sets up.
	 */
	public void createView(VerticalLayout parent) {
	   eclipseContext.set(IE4Focusable.class, this);
		charts = new ArrayList<>();
		coordinateSystem = new ArrayList<>();
		// set own CSS class name plus class for stacked views
		parent.setPrimaryStyleName("osbp");
		parent.addStyleName("os-view");
		parent.addStyleName("os-chart-view");
		parent.setSizeFull();

		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);

		splitAdapter = new AdapterImpl() {
			@Override
			public void notifyChanged(Notification notification) {
				if (notification.getEventType() == Notification.SET) {
					if (notification.getFeatureID(UIElementImpl.class) == 11) {
						log.debug("render due to split position changed");
						renderData();
					}
				}
			}
		};

		// The size reporter watches the data area, so it can only be created after
		// layoutManager.init.
		sizeReporter = new SizeReporter(layoutManager.getDataArea());
		resizeListener = new ComponentResizeListener(){
			@Override
			public void sizeChanged(ComponentResizeEvent event) {
				// Each dimension is compared separately, so a report equal to the stored size,
				// such as 800 x 600 twice, causes no second render.
				boolean changed = false;
				if(panelWidth != event.getWidth()){
					changed=true;
					panelWidth = event.getWidth();
				}
				if(panelHeight != event.getHeight()){
					changed = true;
					panelHeight = event.getHeight();
				}
				if(changed){
					log.debug("Panel size changed : "+event.getWidth()+" x "+event.getHeight());
					renderData();
				}
			}
		};
		
		datamartInstance = new TreemapSalesDatamart();
		datamartInstance.setUser(user);
		
		// get UI filters, if possible
		filterGenerator = new DatamartFilterGenerator(datamartInstance, eclipseContext, false, 10);
		
		// Filter controls are placed into the layout managed by layoutManager.
		filterGenerator.createUIFilters(layoutManager);

		attributeLookupMap = new HashMap<String,PropertyLookup>();

		// Each view instance gets its own random id, which is passed to the toolbar.
		toolbarUUID = UUID.randomUUID().toString();
		toolbarClass = new ChartToolbar();
		toolbarClass.createToolbar(eclipseContext, renderingEngine, themeResourceService, toolbarUUID);
		
		// Re-renders whenever an event reaches this handler.
		refreshView = new EventHandler() {
			@Override
			public void handleEvent(Event event) {
				renderData();
			}
		};	
	}

	public void createComponents() {
		// Skips rendering until a size has been reported; only both being 0 skips it, so a size of
		// 0 x 400 still renders.
		if (panelWidth == 0 && panelHeight == 0) {
			return;
		}

		// render chart components
		DerivedCellSet cellSet = datamartInstance.getResults();
		// Coordinates and the chart list are reset even when no results come back.
		getCoordinateSystem().clear();
		charts.clear();
		// A null result shows a translated security message in the data area and returns before
		// the old content is removed.
		if(cellSet==null){
			String msg = dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage");
			promptSecurityMessage(msg, layoutManager.getDataArea());
			return;
		}
		layoutManager.getDataArea().removeAllComponents();
		if (cellSet != null) {
			// nominate axis for tabbing and switch through all tab combinations
			for(int axis = 0; axis < cellSet.getAxes().size(); axis++) {
				// initialize all coordinates to 0
				getCoordinateSystem().add(0);
			}
			// Clears the reference, so a rebuild that produces nothing leaves dataComponent null.
			if ((dataComponent!=null)){
				layoutManager.getDataArea().removeComponent(dataComponent);
				dataComponent = null;
			}
			
			// With fewer than two axes the data area stays empty and only an error is logged.
			if(cellSet.getAxes().size() < 2) {
				log.error("at least 2 axes from referenced datamart TreemapSales are needed to render TreemapSales");
			} else {
				// Passing the axis count starts the recursion at the last axis: 3 axes give one
				// tab per position of axis 2, each holding a chart.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());	
				if(dataComponent!=null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					dataComponent.addStyleName("os-data-component");
					layoutManager.getDataArea().addComponent(dataComponent);
					// The expand ratio lets the component take all free space in the data area.
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1f);
				}

			}

			// Marks the whole view as changed after the rebuild.
			getParent().markAsDirtyRecursive();

			
		} else {
			log.error("referenced datamart TreemapSales generates no results");
		}
	}

	/**
	 * Builds the nested components recursively: axisNo 2 ends the recursion with a D3 chart, and
	 * any larger axisNo makes a TabSheet over axis axisNo-1 whose tabs come from a call with
	 * axisNo-1. With 4 axes, each tab for axis 3 holds a TabSheet over axis 2, and each of its
	 * tabs holds a chart; coordinateSystem records the current position on each tab axis while
	 * descending.
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		TabSheet tabsheet;
		DerivedAxis tabAxis;
		int tabNo;
		String title;
		Component tab=null;
		if(axisNo==2) {
			try {
				// A JSON failure is logged and yields null, which the caller skips.
				tab = createD3Chart(cellSet);
			} catch (JsonException e) {
				log.error(e.getLocalizedMessage());
			}
			return tab;	
		}
		
		
		Integer axis = axisNo-1;
		
		tabsheet = new TabSheet();
		tabsheet.setSizeFull();
		tabAxis = cellSet.getAxes().get(axis);
		tabNo = 0;
		for(DerivedPosition column : tabAxis.getPositions()) {
			title = null;
			for(DerivedMember member : column.getMembers()) {
				if(title == null) {
					// Translated member captions are joined with " / ", so a position with members
					// A and B is titled "A / B" in translated form; a position with no members
					// leaves title null.
					title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
				} else {
					title += " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
				}
			}
			// Records this tab's position before descending; tabNo counts every position,
			// including those whose tab is null, so it stays aligned with the axis.
			getCoordinateSystem().set(axis, tabNo);
			tab = createTabSheet(cellSet, axis);
			if(tab!=null) {
				tab.setCaption(title);
				tabsheet.addComponent(tab );
			}	
			tabNo++;
		}
		return tabsheet ;
	}

	/**
	 * Converts the whole cell set to a D3 JSON string and a column name list and sizes the chart
	 * to the last reported panel size; a JsonException is left to the caller.
	 */
	public Component createD3Chart(DerivedCellSet cxCellSet) throws JsonException{
		return new TreemapSalesTreeMapJsChart("TreemapSalesTreeMapJsChart",CellSetToD3JsonConverter.getD3JsonString(cxCellSet,false), this.panelWidth, this.panelHeight,CellSetToD3JsonConverter.getDataColumnNameList(cxCellSet));
	}
	/**
	 * Walks up from the view's parent to the nearest Panel and focuses it; if no ancestor is a
	 * Panel the loop ends at null and nothing is focused.
	 */
	@Focus
	public void setFocus() {
		Object control;
		control = getParent();
		while(!(control instanceof Panel || control == null)) {
			control = ((Component)control).getParent();
		}

		if(control != null) {
			((Panel)control).focus();
		}
	}
	/**
	 * Sets the locale and translated description of each chart and the translated view label; the
	 * null checks allow calls before createView has run.
	 */
	@Override
	public void localeChanged(Locale locale) {
		if(charts != null) {
			for (DCharts chart : charts) {
				chart.setLocale(locale);
				chart.setDescription(dslMetadataService.translate(locale.toLanguageTag(), "Sales per product"));
			}
		}
		if (layoutManager != null) {
			String label = dslMetadataService.translate(locale.toLanguageTag(), "TreemapSales");
			layoutManager.setLabelValue(label);
		}
	}

	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		renderData();
	}

    /**
     * REFRESH and SELECT share one case and are told apart inside it; events carrying this view's
     * own sender id are ignored. A SELECT counts only if it names no perspective or this view's
     * perspective, and re-renders only when selectItem returns true. REFRESH, SAVE and DELETE on
     * one of six entity topics clear the datamart cache and re-render; the topics are distinct
     * strings, so at most one branch runs per event.
     */
    @Override
	public void receiveEvent(EventDispatcherEvent event) {
		switch(event.getCommand()) {
			case REFRESH:
			case SELECT:
				if(event.getCommand().equals(EventDispatcherEvent.EventDispatcherCommand.SELECT)) {
					MPerspective selfInfo = getContext().get(MPerspective.class);
					if(event.getPerspective() == null || 
					        (selfInfo != null && event.getPerspective().equals(selfInfo)) ) {
						if(!event.getSender().equals("net.pelnono.sample.foodmart.charts.TreemapSales"))	{
							if(filterGenerator.selectItem(event, false)) {
								renderData();
							}
						}
					}
				}
				if (event.getCommand().equals(EventDispatcherEvent.EventDispatcherCommand.REFRESH)) {
					if (!event.getSender().equals("net.pelnono.sample.foodmart.charts.TreemapSales")) {
						if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Customer"))	{
							datamartInstance.clearCache();
							renderData();
						}
						if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Store"))	{
							datamartInstance.clearCache();
							renderData();
						}
						if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Promotion"))	{
							datamartInstance.clearCache();
							renderData();
						}
						if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Product"))	{
							datamartInstance.clearCache();
							renderData();
						}
						if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.SalesFact"))	{
							datamartInstance.clearCache();
							renderData();
						}
						if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.TimeByDay"))	{
							datamartInstance.clearCache();
							renderData();
						}
					}
				}
				break;
			case SAVE:
			case DELETE:
				// refresh view if one of the data has changed
				if (!event.getSender().equals("net.pelnono.sample.foodmart.charts.TreemapSales")) {
					if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Customer"))	{
						datamartInstance.clearCache();
						renderData();
					}
					if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Store"))	{
						datamartInstance.clearCache();
						renderData();
					}
					if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Promotion"))	{
						datamartInstance.clearCache();
						renderData();
					}
					if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Product"))	{
						datamartInstance.clearCache();
						renderData();
					}
					if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.SalesFact"))	{
						datamartInstance.clearCache();
						renderData();
					}
					if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.TimeByDay"))	{
						datamartInstance.clearCache();
						renderData();
					}
				}
				break;
			default:
				break;
		}
	}

	
	/**
	 * Wraps the chart image in a resource named from the layout caption plus the format extension.
	 * The image is encoded with ImageIO on each getStream call, and any exception yields an empty
	 * stream instead of propagating.
	 */
	private StreamResource getChartResource(final DCharts chart, final IViewLayoutManager layoutManager){
		return new StreamResource(
			    new StreamResource.StreamSource() {
					private static final long serialVersionUID = -6463786579404065302L;

						public InputStream getStream() {
				        try {
				    		ByteArrayOutputStream bos = new ByteArrayOutputStream();
							ImageIO.write(chart.getChartImage(), chart.getChartImageFormat().getFormat(), bos);

				    		return new ByteArrayInputStream(bos.toByteArray());
				    } catch (Exception ex) {
				    		return new ByteArrayInputStream("".getBytes());
				    }
				        }
				    },
			    layoutManager.getCaption() + chart.getChartImageFormat().getFormatExtension());
	}

	/**
	 * Starts at 0 and is read and written through the accessors below.
	 */
	private long lastRefresh = 0l;
	protected long getLastRefresh()
	{
		return lastRefresh;
	}
	protected void setLastRefresh(long lastRefresh)
	{
		this.lastRefresh = lastRefresh;
	}

	/**
	 * Looked up in the context on every call, so it returns null when no ISession is present.
	 */
	public ISession getSession() {
		return eclipseContext.get(ISession.class);
	}

	
}
