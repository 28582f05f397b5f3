/*
 * Shows sales data from an OLAP datamart as stacked horizontal bar charts inside an Eclipse e4
 * hybrid Vaadin view, with nested tabs when the result has more than two axes. createView builds
 * the layout, datamart, filter UI, toolbar and the resize and split listeners; activate registers
 * them and deactivate removes them. Panel resizes, split changes, filter changes and dispatcher
 * events all call renderData. createComponents fetches the cell set and recurses through
 * createTabSheet down to createChart. The shared coordinateSystem tells each chart which tab slice
 * to read, and the charts list serves both the download stream and locale updates.
 */
package net.pelnono.sample.foodmart.charts;

import com.ejt.vaadin.sizereporter.ComponentResizeEvent;
import com.ejt.vaadin.sizereporter.ComponentResizeListener;
import com.ejt.vaadin.sizereporter.SizeReporter;
import com.vaadin.server.FileDownloader;
import com.vaadin.server.LegacyCommunicationManager;
import com.vaadin.server.StreamResource;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.Panel;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.VerticalLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.imageio.ImageIO;
import javax.inject.Inject;

import mondrian.olap.Member;

import net.pelnono.sample.foodmart.actions.RebaseChartToolbar;
import net.pelnono.sample.foodmart.datamarts.SalesByDistrictDatamart;

import org.dussan.vaadin.dcharts.DCharts;
import org.dussan.vaadin.dcharts.base.elements.XYaxis;
import org.dussan.vaadin.dcharts.base.elements.XYseries;
import org.dussan.vaadin.dcharts.data.DataSeries;
import org.dussan.vaadin.dcharts.data.Ticks;
import org.dussan.vaadin.dcharts.metadata.LegendPlacements;
import org.dussan.vaadin.dcharts.metadata.SeriesToggles;
import org.dussan.vaadin.dcharts.metadata.TooltipAxes;
import org.dussan.vaadin.dcharts.metadata.XYaxes;
import org.dussan.vaadin.dcharts.metadata.directions.BarDirections;
import org.dussan.vaadin.dcharts.metadata.locations.TooltipLocations;
import org.dussan.vaadin.dcharts.metadata.renderers.AxisRenderers;
import org.dussan.vaadin.dcharts.metadata.renderers.SeriesRenderers;
import org.dussan.vaadin.dcharts.options.Axes;
import org.dussan.vaadin.dcharts.options.Highlighter;
import org.dussan.vaadin.dcharts.options.Legend;
import org.dussan.vaadin.dcharts.options.Options;
import org.dussan.vaadin.dcharts.options.Series;
import org.dussan.vaadin.dcharts.options.SeriesDefaults;
import org.dussan.vaadin.dcharts.renderers.label.CanvasAxisLabelRenderer;
import org.dussan.vaadin.dcharts.renderers.legend.EnhancedLegendRenderer;
import org.dussan.vaadin.dcharts.renderers.series.BarRenderer;
import org.dussan.vaadin.dcharts.renderers.tick.CanvasAxisTickRenderer;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.di.Focus;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.model.application.ui.impl.UIElementImpl;
import org.eclipse.e4.ui.model.application.ui.menu.MToolBarElement;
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
import org.eclipse.osbp.xtext.action.ChartActionEnum;
import org.eclipse.osbp.xtext.datamart.common.DatamartFilterGenerator;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedAxis;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedCell;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedCellSet;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedMember;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedPosition;
import org.eclipse.osbp.xtext.table.common.PropertyLookup;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts at once as the view, the user-locale listener, the filter listener, the event receiver and
 * the focus target, and registers itself for each of these roles.
 */
@SuppressWarnings("all")
public class SalesPerDistrictChart extends AbstractHybridVaaclipseView implements IUser.UserLocaleListener, IDatamartFilterGenerator.FilterChangeListener, IEventDispatcher.SynchronizingReceiver, IE4Focusable {
    /**
     * Logs under the fixed name "charts" rather than the class name.
     */
    private static Logger log = LoggerFactory.getLogger("charts");
	@Inject
	private IUser user;
	@Inject
	private IEclipseContext eclipseContext;
	/**
	 * Holds one position index per cell-set axis. createTabSheet writes the current tab's index at
	 * each axis above 1, and createChart copies the list and fills in indices 0 and 1 to address
	 * single cells.
	 */
	private ArrayList<Integer> coordinateSystem;
	private IDatamartFilterGenerator filterGenerator;
	private IViewLayoutManager layoutManager;
	private SalesByDistrictDatamart datamartInstance;
	private Component dataComponent;
	private HashMap<String, PropertyLookup> attributeLookupMap;
	/**
	 * Holds every chart built by the latest createComponents run and is cleared at its start. The
	 * download stream and localeChanged read it.
	 */
	private ArrayList<DCharts> charts;
	private EventHandler refreshView;
	@Inject
	private IDSLMetadataService dslMetadataService;
	@Inject
	private IEventDispatcher eventDispatcher;
	@Inject
	private IPresentationEngine renderingEngine;
	@Inject
	private IThemeResourceService themeResourceService;
	
	/**
	 * Holds a random id created once per view, which the toolbar is created with.
	 */
	private String toolbarUUID;
	private RebaseChartToolbar toolbarClass;
	/**
	 * Records the last data-area size reported by the SizeReporter. While both width and height
	 * are still 0, createComponents builds nothing.
	 */
	private int panelWidth;
	private int panelHeight;

	private Adapter.Internal splitAdapter;

	private ComponentResizeListener resizeListener;
	private SizeReporter sizeReporter;

	/**
	 * Is only read and written through getLastRefresh and setLastRefresh here.
	 */
	private long lastRefresh = 0;

	@Inject
	public SalesPerDistrictChart(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}
	
	/**
	 * Returns the live list, so callers that change it change what later charts read.
	 */
	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}
	
	/**
	 * The registrations below use fields that createView creates, so those fields must exist once
	 * initView returns, or they fail with null.
	 */
	@PostConstruct
	public void activate() {
		super.initView();
	    // register  User Locale Wrapper
    	user.addUserLocaleListener(this);
    	// register FilterChangeListener
		filterGenerator.addFilterChangeListener(this);
		
		// register split position observer
		((EObject) getPart()).eAdapters().add(splitAdapter);
		
		// register resize listener
		sizeReporter.addResizeListener(resizeListener);
		
		this.eventDispatcher.addEventReceiver(this);
	}

	@PreDestroy
	public void deactivate() {
    	// Undoes the registrations made in activate before destroyView runs, so no listener can
    	// call back into a destroyed view.
    	user.removeUserLocaleListener(this);
    	filterGenerator.removeFilterChangeListener(this);
		
		// unregister split position observer
		((EObject) getPart()).eAdapters().remove(splitAdapter);
    	
		// unregister resize listener
		sizeReporter.removeResizeListener(resizeListener);
		
		this.eventDispatcher.removeEventReceiver(this);
		super.destroyView();
	}

	@SuppressWarnings("serial")
	@Override
    public void createView(final VerticalLayout parent) {
		// Publishes this view in its context under IE4Focusable.
		eclipseContext.set(IE4Focusable.class, this);
		
		// init instances
		charts = new ArrayList<DCharts>();
		coordinateSystem = new ArrayList<Integer>();
		parent.setPrimaryStyleName("osbp");
		parent.addStyleName("os-view");
		parent.addStyleName("os-chart-view");
		parent.setSizeFull();
		// The layout manager supplies the data area that the charts, the security prompt and the
		// size reporter all use.
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
		splitAdapter = new AdapterImpl() {
			public void notifyChanged(Notification notification) {
				// Only SET notifications matter here. The feature id is resolved against
				// UIElementImpl, and any other feature is ignored.
				if (notification.getEventType() == Notification.SET) {
					int featureId = notification.getFeatureID(UIElementImpl.class);
					switch (featureId) {
					// container data of the part (split position)
					case 11:
						log.debug("render due to split position changed");
						renderData();
						break;
					}
				}
			}
		};

		// Watches the data area rather than the whole parent, so the reported size is the space
		// the charts actually get.
		sizeReporter = new SizeReporter(layoutManager.getDataArea());

		resizeListener = new ComponentResizeListener() {
			
			@Override
			public void sizeChanged(ComponentResizeEvent event) {
				// Re-renders only when width or height really differs, so repeated reports of the
				// same size cost nothing. For example, the first report of 800 x 600 after the
				// initial 0 x 0 sets both fields and renders once.
				boolean changed = false;
				if(panelWidth != event.getWidth()){
					changed = true;
					panelWidth = event.getWidth(); 
				}
				if(panelHeight != event.getHeight()){
					changed = true;
					panelHeight = event.getHeight(); 
				}
				if(changed){
					log.debug("Panel size changed : "+event.getWidth() + " x "+event.getHeight());
					renderData();
				}
			}
		};
		
		// init the datamart instance
		datamartInstance = new SalesByDistrictDatamart();
		// establish user
    	datamartInstance.setUser(user);
		
		// init the filter generator
		filterGenerator = new DatamartFilterGenerator(datamartInstance, eclipseContext, false, 10);
		// Places the filter controls through the layout manager, so they sit in the same view as
		// the data area.
		filterGenerator.createUIFilters(layoutManager);
		
		// attribute lookup on attribute name
		attributeLookupMap = new HashMap<String, PropertyLookup>();
		
		// instantiate the toolbar and modify to chart functions
		toolbarUUID = UUID.randomUUID().toString();
		// The toolbar's buttons are scanned later in createChart to wire up the chart download.
		toolbarClass = new RebaseChartToolbar();
		toolbarClass.createToolbar(eclipseContext, renderingEngine, themeResourceService, toolbarUUID);
		
		// UI refresh support
		refreshView = new EventHandler() {
			
			@Override
			public void handleEvent(Event event) {
				renderData();
			}
		};
	}

	@SuppressWarnings("unchecked")
	@Override
	public void createComponents() {
		// Skips building until the size reporter has delivered a real size.
		if(panelWidth == 0 && panelHeight == 0){
			return;
		}
		// The query takes the task operative DTO class and its initial DTOs.
		DerivedCellSet cellSet = datamartInstance.getResults(false,getTaskOperativeDtoClass(),getTaskInitialOperativeDtos());
		// Coordinates and charts are cleared before the null check, so stale charts cannot be
		// downloaded or relocalized after a failed query.
		getCoordinateSystem().clear();
		charts.clear();
		// A null result is treated as a security refusal. A translated message is shown in the
		// data area, which is not emptied on this path.
		if (cellSet == null) {
			promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"), layoutManager.getDataArea());
			return;
		}
		layoutManager.getDataArea().removeAllComponents();
		if (cellSet != null) {
			// Starts each axis at position 0. createTabSheet overwrites the tab axes, and
			// createChart sets axes 0 and 1 in its own copy.
			for (int axis = 0; axis < cellSet.getAxes().size(); axis++)
			{
				getCoordinateSystem().add(0);
			}
			if (dataComponent != null) {
				layoutManager.getDataArea().removeComponent(dataComponent);
				dataComponent = null;
			}
			// With fewer than two axes there are no rows and columns to chart, so only an error is
			// logged and the data area stays empty.
			if(cellSet.getAxes().size() < 2)
			{
				log.error("at least 2 axes from referenced datamart SalesByDistrict are needed to render SalesPerDistrict");
			} else {
				// Passes the axis count, so for example 3 axes produce one TabSheet level over
				// axis 2 with a chart in each tab.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
				if(dataComponent != null){
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					dataComponent.addStyleName("os-data-component");
					layoutManager.getDataArea().addComponent(dataComponent);
					// An expand ratio of 1 lets the component take all free space in the data
					// area.
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1);
				}
			}
			// mark the parent dirty
			getParent().markAsDirtyRecursive();
		} else {
			log.error("referenced datamart SalesByDistrict generates no results");
		}
	}
	
	/**
	 * Builds one level of tabs per call and recurses until two axes remain, which gives the chart.
	 * The precondition is axisNo >= 2, which createComponents guarantees. With 4 axes, it builds
	 * tabs over axis 3; each of those builds tabs over axis 2; each of those builds a chart.
	 * Before each recursion the tab's position index is written into coordinateSystem, so the
	 * chart reads that slice.
	 */
	@SuppressWarnings("unchecked")
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo)
	{
		Component component = null;
		if(axisNo != 2){
			Integer axis = axisNo - 1;
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;
			for (DerivedPosition column : tabAxis.getPositions())
			{
				String title = null;
				// A tab title joins the translated captions of all members of the position with "
				// / ".
				for (DerivedMember member : column.getMembers())
				{
					if(title == null){
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title = title + " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
				}
				getCoordinateSystem().set(axis, tabNo);
				component = createTabSheet(cellSet, axis);
				// A nested chart without row data comes back as null and gets no tab. tabNo still
				// advances, so indices stay aligned with the axis positions.
				if(component != null){
					component.setCaption(title);
					tabsheet.addComponent(component);
				}
				tabNo++;
			}
			return tabsheet;
		} else {
			return createChart(cellSet);
		}
	}
	// axisNo == 0 => no data
	//           1 => 1 data 
	//           2 => entity data
	//           3 => 2 entity axes
	//           n => n-1 entity axes
	public Component createChart(DerivedCellSet cellSet)
	{
		// Column titles come from axis 0 and use only MEASURE or FORMULA members, joined by a
		// space. A position without such members adds no title and so no legend series.
		List<String> columnsTitlesArray = new ArrayList<String>();
		// Works on a copy, so setting indices 0 and 1 does not disturb the shared coordinates used
		// by sibling tabs.
		List<Integer> coordinate = new ArrayList<Integer>(getCoordinateSystem());
		for(DerivedPosition pos : cellSet.getAxes().get(0).getPositions())
		{
			String title = null;
			for(DerivedMember member : pos.getMembers())
			{
				if(member.getType() ==  Member.MemberType.MEASURE || member.getType() ==  Member.MemberType.FORMULA){
					if(title == null){
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title = title +" "+dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
				}
			}
			if (title != null)
			{
				columnsTitlesArray.add(title);
			}
		}
		
		Series columnsSeries = new Series();
		if (columnsTitlesArray.size()>0) {
			for (String title : columnsTitlesArray) {
				columnsSeries.addSeries(new XYseries().setLabel(title)
					.setShowMarker(false));
			}
		}
		
		// The axis label is built from the level names of the first row position that yields a
		// title, joined by " / ". Setting rowsAxisLabelSet afterwards stops later rows from
		// appending to it.
		String rowsAxisLabel = "";
		Boolean rowsAxisLabelSet = false;
		List<String> rowsTitlesArray = new ArrayList<String>();
		for(DerivedPosition pos : cellSet.getAxes().get(1).getPositions())
		{
			String title = null;
			for(DerivedMember member : pos.getMembers())
			{
				if(member.getType() ==  Member.MemberType.REGULAR){
					if (title == null) title = "";
					// The unique name is split on "].[" and token 0 is dropped. For example,
					// "[Store].[USA].[CA]" gives "USA", "CA]", and after trimming and stripping
					// brackets the title is "USA CA", if translate leaves the tokens unchanged.
					String[] tokens = member.getUniqueName().split("\\]\\.\\[");
					if (!rowsAxisLabelSet)
					{
						if(rowsAxisLabel.length()>0)
						{
							rowsAxisLabel = rowsAxisLabel + " / ";
						}
						rowsAxisLabel = rowsAxisLabel + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getLevel().getName());
					}
					for (int token = 1; token < tokens.length; token++)
					{
						title = title + dslMetadataService.translate(user.getLocale().toLanguageTag(), tokens[token]) + " ";
					}
				}
			}
			if (title != null)
			{
				rowsAxisLabelSet = true;
				rowsTitlesArray.add(title.trim().replace("[", "").replace("]", ""));
			}
		}
		Ticks rowsTicks = new Ticks();
		rowsTicks.add(rowsTitlesArray.toArray());
		// With no row titles the chart would be empty, so null is returned and the caller leaves
		// this tab out.
		if(rowsTitlesArray.isEmpty()){
			return null;
		}

		// Adds one array per column position whose first member is MEASURE or FORMULA. Each array
		// holds a value for every row position whose first member is REGULAR, and a missing cell
		// or null value becomes 0.0.
		DataSeries dataSeries = new DataSeries();
		int columnsNo = 0;
		for(DerivedPosition columnsPos : cellSet.getAxes().get(0).getPositions())
		{
			coordinate.set(0, columnsNo);
			ArrayList<Object> rowsDataSeries = new ArrayList<Object>();
			if(columnsPos.getMembers().get(0).getType() ==  Member.MemberType.MEASURE || columnsPos.getMembers().get(0).getType() ==  Member.MemberType.FORMULA) 
			{
				int rowsNo = 0;
				for(DerivedPosition rowsPos : cellSet.getAxes().get(1).getPositions())
				{
					if(rowsPos.getMembers().get(0).getType() ==  Member.MemberType.REGULAR) 
					{
						coordinate.set(1, rowsNo);
						Object value = null;
						DerivedCell cell = cellSet.getCell(coordinate);
						if(cell != null)
						{
							value = cell.getValue();
						}
						rowsDataSeries.add(value==null?0.0d:value);
					}
					// rowsNo advances for every row position, including skipped ones, so
					// coordinate index 1 always matches the position's place on the axis.
					rowsNo++;
				}
				dataSeries.add(rowsDataSeries.toArray());
			}
			columnsNo++;
		}

		// Draws horizontal bars with the series stacked and bars filled from zero, so each row
		// shows the column values summed along the X axis.
		SeriesDefaults seriesDefaults = new SeriesDefaults()
			.setRenderer(SeriesRenderers.BAR);

		Options options = new Options()
			.setSeriesDefaults(seriesDefaults);
		
		seriesDefaults.setFillToZero(true);
		seriesDefaults.setRendererOptions(new BarRenderer()
			.setBarDirection(BarDirections.HOTIZONTAL));
		options.setStackSeries(true);
		seriesDefaults.setShadow(true)
			.setShadowAlpha((float) 0.05);
		// Assigns colours to series in order, one per column title.
		String[] seriesColors = {"#52b6ff", "#ff5252", "#66ff66", "#ffff80", "#0000ff", "#ff0000", "#00ff00", "#ffff00", "#b6b6cc", "#cc6666", "#93b75f", "#808000"};
		options.setSeriesColors(seriesColors);

		Axes axes = new Axes();
		
		CanvasAxisTickRenderer xTickRenderer = new CanvasAxisTickRenderer();
		xTickRenderer.setTextColor("#202020");
		xTickRenderer.setEnableFontSupport(true);
		xTickRenderer.setFontFamily("Verdana");

		CanvasAxisLabelRenderer xLabelRenderer = new CanvasAxisLabelRenderer();
		xLabelRenderer.setTextColor("#202020");
		xLabelRenderer.setEnableFontSupport(true);
		xLabelRenderer.setFontFamily("Verdana");

		// Because the bars are horizontal, the row titles become category ticks on the Y axis,
		// while the X axis carries the values with 60-degree tick labels and a 1.05 pad.
		axes.addAxis(new XYaxis(XYaxes.Y)
			.setRenderer(AxisRenderers.CATEGORY)
			.setLabel(rowsAxisLabel)
			.setTicks(rowsTicks)
			.setTickOptions(xTickRenderer)
			.setLabelOptions(xLabelRenderer));
			
		CanvasAxisTickRenderer yTickRenderer = new CanvasAxisTickRenderer();
		yTickRenderer.setTextColor("#202020");
		yTickRenderer.setAngle(60);
		yTickRenderer.setEnableFontSupport(true);
		yTickRenderer.setFontFamily("Verdana");

		axes.addAxis(new XYaxis(XYaxes.X)
		  .setPad((float) 1.05)
		  .setTickOptions(yTickRenderer));
		options.setAxes(axes);

		// The legend sits outside the grid and lets users toggle series, with a replot after each
		// toggle.
		Legend legend = new Legend()
			.setShow(true);
		legend.setPlacement(LegendPlacements.OUTSIDE_GRID);
		EnhancedLegendRenderer legendRenderer = new EnhancedLegendRenderer();
		legendRenderer.setSeriesToggle(SeriesToggles.FAST);
		legendRenderer.setSeriesToggleReplot(true);
		legend.setRendererOptions(legendRenderer);
		legend.setFontFamily("Verdana");
		options.setLegend(legend);

		// Shows the bar's values in a tooltip at the north-east of the highlighted point, kept
		// inside the chart.
		Highlighter highlighter = new Highlighter()
			.setShow(true);
		highlighter.setShowTooltip(true)
			.setTooltipAlwaysVisible(true)
			.setKeepTooltipInsideChart(true)
			.setTooltipLocation(TooltipLocations.NORTH_EAST)
			.setBringSeriesToFront(true)
			.setFadeTooltip(true)
			.setShowMarker(true);
		highlighter.setTooltipAxes(TooltipAxes.YX_BAR);
		options.setHighlighter(highlighter);

		options.setSeries(columnsSeries);

		DCharts chart = new DCharts(); 
		chart.setDataSeries(dataSeries);
		chart.setOptions(options);
		// Image-change events are enabled on the chart. The download stream reads getChartImage
		// and getChartImageFormat from it.
		chart.setEnableChartImageChangeEvent(true);
		chart.setId("chart");
		chart.setImmediate(true);
		chart.show();
		
		charts.add(chart);
		
		// initialize download support
		for(MToolBarElement element : toolbarClass.getToolBar().getChildren()){
			Object widget = element.getWidget();
			if(widget instanceof Button){
				List<String> tags = element.getTags();
				if (tags.contains(ChartActionEnum.CHART_ACTION_DOWNLOAD.getLiteral()) && ((Button) widget).getExtensions().stream().noneMatch(FileDownloader.class::isInstance)){
					FileDownloader fileDownloader = new FileDownloader(getChartResource(chart, layoutManager));
					((StreamResource) fileDownloader.getFileDownloadResource()).setCacheTime(0); // each click asks anew
					fileDownloader.extend((Button)widget);
				}
			}
		}
		
		return chart;
	}
    
    @Focus
    public void setFocus() {
        // Set the focus on the Vaaclipse Panel, that is the parent of this Hybrid View
        Object host = this.getParent();
        // Walks up the parent chain to the first Panel. If no Panel is found, nothing gets focus.
        while(!(host instanceof Panel) && host != null){
        	host = ((Component)host).getParent();
        }
        if(host != null)((Panel)host).focus();
    }

	@Override
	public void localeChanged(Locale locale) {
		// Null checks cover a locale change that arrives before createView has run. Only charts
		// from the latest render get the new locale and translated description.
		if (charts != null)
			for (DCharts chart : charts)
			{
				chart.setLocale(locale);
				chart.setDescription(dslMetadataService.translate(locale.toLanguageTag(), "entity based aggregation of store sales and store cost"));
			}
		if (layoutManager != null)
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "SalesPerDistrict"));
	}
	
	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		renderData();
	}

	@SuppressWarnings("incomplete-switch")
	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		switch (event.getCommand()) {
		case SELECT:
			// A SELECT is handled only when it names no perspective or names this view's own
			// perspective. It re-renders only when selectItem reports that the filter actually
			// changed.
			MPerspective perspective = getContext().get(MPerspective.class);
			if((event.getPerspective() == null) || (perspective != null && event.getPerspective().equals(perspective))){
				// ignore selection of myself
				if(event.getSender().equals("net.pelnono.sample.foodmart.charts.SalesPerDistrict")){
					return;
				}
				if(!filterGenerator.selectItem(event, false)){
					// filter did not change
					return;
				}
				this.renderData();
			}
			break;
		case REFRESH:
			// do not refresh if topic triggered locally
			if(event.getSender().equals("net.pelnono.sample.foodmart.charts.SalesPerDistrict")){
				return;
			}
			if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Region")){
				datamartInstance.clearCache();
				this.renderData();
			}
			if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Store")){
				datamartInstance.clearCache();
				this.renderData();
			}
			if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.StateProvince")){
				datamartInstance.clearCache();
				this.renderData();
			}
			if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.City")){
				datamartInstance.clearCache();
				this.renderData();
			}
			if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.District")){
				datamartInstance.clearCache();
				this.renderData();
			}
			if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.SalesFact")){
				datamartInstance.clearCache();
				this.renderData();
			}
			break;
		case SAVE:
		case DELETE:
			// do not refresh if topic triggered locally
			if(event.getSender().equals("net.pelnono.sample.foodmart.charts.SalesPerDistrict")){
				return;
			}
			if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Region")){
				datamartInstance.clearCache();
				this.renderData();
			}
			if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Store")){
				datamartInstance.clearCache();
				this.renderData();
			}
			if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.StateProvince")){
				datamartInstance.clearCache();
				this.renderData();
			}
			if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.City")){
				datamartInstance.clearCache();
				this.renderData();
			}
			if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.District")){
				datamartInstance.clearCache();
				this.renderData();
			}
			if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.SalesFact")){
				datamartInstance.clearCache();
				this.renderData();
			}
			break;
		}
	}
	
	/**
	 * Looks up the session from the injected context on every call.
	 */
	public ISession getSession(){
		return eclipseContext.get(ISession.class);
	}

	/**
	 * The file name is the layout caption plus the extension of the chart's image format. The
	 * stream itself picks the first chart in charts that the client can currently see. It returns
	 * null when none is visible, and an empty stream, after logging, when writing the image fails.
	 */
	private StreamResource getChartResource(final DCharts chart, final IViewLayoutManager layoutManager) {
		return new StreamResource(new StreamResource.StreamSource() {
			private static final long serialVersionUID = -6463786579404065302L;

			public InputStream getStream() {
				try {
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					// the chart on screen when the download is asked for; with none, nothing is downloaded
					DCharts chart = charts.stream().filter(LegacyCommunicationManager::isComponentVisibleToClient).findFirst().orElse(null);
					if (chart == null) return null;
					ImageIO.write(chart.getChartImage(), chart.getChartImageFormat().getFormat(), bos);
					return new ByteArrayInputStream(bos.toByteArray());
				} catch (Exception e) {
					log.error("chart image could not be created for download", e);
					return new ByteArrayInputStream("".getBytes());
				}
			}
		}, layoutManager.getCaption() + chart.getChartImageFormat().getFormatExtension());
	}	

	/**
	 * Only accessors exist for lastRefresh; nothing shown here updates it.
	 */
	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

}
