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

import net.pelnono.sample.foodmart.actions.ChartToolbar;
import net.pelnono.sample.foodmart.datamarts.SalesTop10ProductTimeDatamart;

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
 * This code was generated
 * <p>This is a sample chart using dcharts-widget-releases<br> which shows data from the datamart SalesTop10ProductTime</p>
 *  
 *
 */
@SuppressWarnings("serial")
public class SalesTop10ProductTimeChart extends AbstractHybridVaaclipseView implements IUser.UserLocaleListener, IDatamartFilterGenerator.FilterChangeListener, IEventDispatcher.SynchronizingReceiver, IE4Focusable {
	
	// logging
	private static Logger log = LoggerFactory.getLogger("charts");

	// Injections
	
	@Inject
	private IUser user;
	
	@Inject
	private IEclipseContext eclipseContext;
	
	// Arraylist of position indexes to identify each second axis component inside ResultSet
	private ArrayList<Integer> coordinateSystem;
	
	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}
	
	private IDatamartFilterGenerator filterGenerator;

	private IViewLayoutManager layoutManager;

	private SalesTop10ProductTimeDatamart datamartInstance;
	
	private Component dataComponent;

	private HashMap<String, PropertyLookup> attributeLookupMap;
	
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
	
	// generate a UUID for initializing the toolbar
	private String toolbarUUID;
	private ChartToolbar toolbarClass;
	
	private int panelWidth;
	private int panelHeight;
	
	private Adapter.Internal splitAdapter;
	private ComponentResizeListener resizeListener;
	private SizeReporter sizeReporter;

	private long lastRefresh = 0;

	@Inject
	public SalesTop10ProductTimeChart(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}
	
	@PostConstruct
	public void activate() {
		// The listener fields registered below (filterGenerator, splitAdapter, sizeReporter,
		// resizeListener) are assigned only in createView, so these registrations must stay after
		// the view is built.
		super.initView();
		user.addUserLocaleListener(this);
		filterGenerator.addFilterChangeListener(this);
		EObject part = (EObject) getPart();		
		part.eAdapters().add(splitAdapter);
		sizeReporter.addResizeListener(resizeListener);
		
		
		eventDispatcher.addEventReceiver(this);
	}
	
	@PreDestroy
	public void deactivate() {
		user.removeUserLocaleListener(this);
		filterGenerator.removeFilterChangeListener(this);
		EObject part = (EObject) getPart();		
		part.eAdapters().remove(splitAdapter);
		sizeReporter.removeResizeListener(resizeListener);
		eventDispatcher.removeEventReceiver(this);
		// Listeners are removed before the view is torn down, so no callback can call renderData
		// on a destroyed view.
		super.destroyView();
	}

	
	@Override
	public void createView(VerticalLayout parent) {
		eclipseContext.set(IE4Focusable.class, this);

		charts = new ArrayList<DCharts>();
		coordinateSystem = new ArrayList<Integer>();
		
		parent.setPrimaryStyleName("osbp");
		parent.addStyleName("os-view");
		parent.addStyleName("os-chart-view");
		parent.setSizeFull();
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
		splitAdapter = new AdapterImpl(){
			@Override
			public void notifyChanged(Notification notification) {
				if(notification.getEventType() == Notification.SET && notification.getFeatureID(UIElementImpl.class) == 11){
					log.debug("render due to split position changed");
					renderData();
				}
			}
			
		};
        sizeReporter = new SizeReporter(layoutManager.getDataArea());
        resizeListener = new ComponentResizeListener() {

        	@Override
        	public void sizeChanged(ComponentResizeEvent event) {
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
                	log.debug("Panel size changed : "+event.getWidth()+" x "+event.getHeight());
                	renderData();
        		}
        	}
        };
		datamartInstance = new SalesTop10ProductTimeDatamart();
		datamartInstance.setUser(user);
		filterGenerator = new DatamartFilterGenerator(datamartInstance, eclipseContext, false, 10);
		filterGenerator.createUIFilters(layoutManager);
		attributeLookupMap = new HashMap<String, PropertyLookup>();
				
		toolbarUUID = UUID.randomUUID().toString();
		toolbarClass = new ChartToolbar();
		toolbarClass.createToolbar(eclipseContext, renderingEngine, themeResourceService, toolbarUUID);
		
		
		refreshView = new EventHandler(){
			@Override
			public void handleEvent(Event event) {
				renderData();
			}};
		
	}

	@Override
	public void createComponents() {
		// A size of 0 x 0 means the size reporter has not reported yet, so nothing is built. The
		// first resize event that changes the size calls renderData again.
		if(panelWidth==0 && panelHeight==0){
			return;
		}
		DerivedCellSet cellSet = datamartInstance.getResults();
		// Both lists are rebuilt on every render. Stale coordinate slots or chart references from
		// the previous result must not survive.
		getCoordinateSystem().clear();
		charts.clear();
		if (cellSet == null) {
			// A null cell set is shown as a security message. The data area is only cleared in the
			// other branch.
			promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"), layoutManager.getDataArea());
		} else {
			layoutManager.getDataArea().removeAllComponents();
			
			if (cellSet != null) {
				
				// init the arraylist
				for(int i = 0; i < cellSet.getAxes().size(); i++) { 
					// One slot per axis, all starting at 0. createTabSheet fills slots 2 and up,
					// and createChart fills slots 0 and 1 for each cell.
					getCoordinateSystem().add(0);
				}

				if (dataComponent != null) {
					layoutManager.getDataArea().removeComponent(dataComponent);
					dataComponent = null;
				}
				
				// With fewer than two axes only an error is logged, and the data area stays empty
				// because it was cleared above.
				if(cellSet.getAxes().size() < 2){
					log.error("at least 2 axes from referenced datamart SalesTop10ProductTime are needed to render SalesTop10ProductTime");
				}else {
					// The axis count is passed, not an index. For example, 3 axes give one
					// TabSheet over axis 2 with one chart per position.
					dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
					if (dataComponent != null) {
						dataComponent.setSizeFull();
						dataComponent.setId("dataComponent");
						dataComponent.addStyleName("os-data-component");
						layoutManager.getDataArea().addComponent(dataComponent);
						layoutManager.getDataArea().setExpandRatio(dataComponent, 1f);

					}
				}
				// Marks the whole view dirty so the client repaints the rebuilt component tree.
				getParent().markAsDirtyRecursive();
			} else {
				log.error("referenced datamart SalesTop10ProductTime generates no results");
			}
		}
	}
	
	// creates a TabSheet structure recursively
	// the judgement which axis does what, is done in createChart
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;
		
		// cells are to be rendered for crosstable if there are 2 axes left
		if (axisNo != 2) {
			// step down to the next axis which owns the positions for the tabs
			Integer axis = axisNo - 1;
			
			// Precondition: axisNo is at least 2, which createComponents checks. Below 2 the
			// recursion would never reach the chart case. For 4 axes this builds tabs over axis 3,
			// each holding tabs over axis 2, each holding one chart.
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			
			int tabNo = 0;
			
			for(DerivedPosition column : tabAxis.getPositions()) {
				// Captions of all members at this position are joined with " / ". A position
				// without members gives a null caption.
				String title = null;
				for(DerivedMember member : column.getMembers()) {
					if (title == null)
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					else
						title += " / "+dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
				}

				// The slot must be set before recursing, so the chart built below reads the slice
				// of this tab's position.
				getCoordinateSystem().set(axis, tabNo);
				component = createTabSheet(cellSet, axis);
				// A child without data (null) gets no tab, but tabNo still advances so the slot
				// keeps matching the position index.
				if (component != null) {
					component.setCaption(title);
					tabsheet.addComponent(component);
				}
				tabNo++;
			}
			return tabsheet;
		} else
			return createChart(cellSet);
	}
	
	// create a bar chart with the row dimension on the x-axis and one series per measure
	
	public Component createChart(DerivedCellSet cellSet) {

		/*
		 * cellset structure from mondrian
		 *                    measure1                           measure2
		 *                 timedim1(derived)                  timedim1(derived)
		 *          pos1    pos2    pos3   ...        pos1    pos2   pos3   ...
  		 * xyz1   value   value   value  ...        value   value  value  ...
		 * xyz2   value   value   value  ...        value   value  value  ... 
		 * 
		 * 
		 * The datamarts are defined with dimensions like: time, product, store, customer, channel
		 * If the datamart starts with store and then channel and then product than the cellset is also sorted by the dimensions order.
		 * After that follows the measures dimension with all the used measures for the specific datamart.
		 */
		
		// arraylist of integers to help getting the correct cells from cellset for every series in the chart
		List<Integer> coordinate = new ArrayList<Integer>(getCoordinateSystem());
		
		// arraylist of titles given from rolling out the measures
		List<String> columnsTitlesArray = new ArrayList<String>();
		
		// walk through all positions of the first dimensions which is the measures dimension
		// to get the names correct for the legend
		// positions are the places where the values for one series would occur

		for (DerivedPosition pos : cellSet.getAxes().get(0).getPositions()) {
			String title = null;
			for (DerivedMember member : pos.getMembers()) {
				// Only measure and formula members name a series. A position without any adds no
				// legend label.
				if (member.getType() == Member.MemberType.MEASURE
						|| member.getType() == Member.MemberType.FORMULA) {
					if (title == null)
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					else
						title += " "+dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
				}
			}
			if (title != null)
				columnsTitlesArray.add(title);
		}
		

		// build the obligatory series-object for legend labels
		Series columnsSeries = new Series();
		if(columnsTitlesArray.size() > 0)
			for (String title : columnsTitlesArray) {
				columnsSeries.addSeries(
						new XYseries().
						setLabel(title).
						setShowMarker(false)
						);
			}

		
		// String for x axis labeling
		String rowsAxisLabel = "";
		// The axis label is taken from the level names of the first row position only. Several
		// members are joined with " / ".
		Boolean rowsAxisLabelSet = false;

		List<String> rowsTitlesArray = new ArrayList<String>();
		
		// walk through all positions of the dimension which is place with the X-axis categories
		

		for (DerivedPosition pos : cellSet.getAxes().get(1).getPositions()) {
			String title = "";
			
			// walk through all members found at each position of the category dimension
			for (DerivedMember member : pos.getMembers()) {
				if(member.getType() == Member.MemberType.REGULAR) {
					// A unique name like [customer].[usa].[oregon].[portland] splits into
					// "[customer", "usa", "oregon", "portland]". Only the last token is used, and
					// its bracket is stripped below, giving "portland".
					String[] tokens = member.getUniqueName().split("\\]\\.\\[");

					// build the axis label from the dimension names one time
					if (!rowsAxisLabelSet) {
						// separate the level names of several members
						if (rowsAxisLabel.length() > 0)
							rowsAxisLabel = 
								rowsAxisLabel + " / ";
						// append the member level name
						rowsAxisLabel = rowsAxisLabel + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getLevel().getName());
					}
					// build the rows axis value label from the tokens of a unique name like [customer].[usa].[oregon].[portland]
					int start = 1;
					// the token with the needed value is at the end
					start = tokens.length-1;
						
					for(int i = start; i < tokens.length; i++) { 
						// Members of several dimensions at one position are joined with spaces,
						// for example "portland 1997 ".
						title = title + dslMetadataService.translate(user.getLocale().toLanguageTag(), tokens[i]) + " ";
					}
				}
			}
			
			// Every row position adds exactly one tick label, in position order, so ticks line up
			// with the values added per row below.
			if (title != null) {
				rowsAxisLabelSet = true;
				// trim the string to get rid of the final white space
				// and replace all [] from title
				rowsTitlesArray.add(title.trim().replace("[", "").replace("]", ""));
			}
		}
		
		// set the tick series with the found category values for the x-axis
		Ticks rowsTicks = new Ticks();
		rowsTicks.add(rowsTitlesArray.toArray());
				
		// if no values for x axis exist, we can't draw a chart, null is returned, so nothing can be set on the layoutArea
		if (rowsTitlesArray.isEmpty()) {
			// An empty row axis yields null, and createTabSheet skips null children, so no empty
			// chart or tab appears.
			return null;
		}

		
		// build the data for the chart
		// Series are drawn for every column position
		// we walk through all the column positions and set the column axis coordinate to 0, 1, 2, ...

		DataSeries dataSeries = new DataSeries();
		
		// fill every selected column position on the x-axis with its series
		int columnsNo = 0;
		// Slot 0 is the column position index. It advances for every column position, including
		// the ones skipped below, so it stays the cell set's own index.
		for (DerivedPosition columnsPos : cellSet.getAxes().get(0).getPositions()) {
			// set the first coordinate member to the current column position number starting from 0 by 1
			coordinate.set(0, columnsNo);
			
			ArrayList<Object> rowsDataSeries = new ArrayList<Object>();
			
			// only measure and formula positions provide a series
			if (columnsPos.getMembers().get(0).getType() == Member.MemberType.MEASURE
					|| columnsPos.getMembers().get(0).getType() == Member.MemberType.FORMULA) {
				// step by step add every row position value for a series
				int rowsNo = 0;
				for (DerivedPosition rowsPos : cellSet.getAxes().get(1).getPositions()) {
					// Only the first member's type decides whether a row position gets a value.
					if(rowsPos.getMembers().get(0).getType() == Member.MemberType.REGULAR) {
						// set the second coordinate member to the current row position number starting from 0 by 1
						coordinate.set(1, rowsNo);
						
						Object value = null;
						// this is the heart of the crosstable where the x coordinate is set to choose the current column and the y coordinate is set to choose the current row from the crosstable grid
						DerivedCell cell = cellSet.getCell(coordinate);
						// A missing cell or a null value is plotted as 0.0, so each series keeps
						// one value per tick.
						if (cell != null)
							value = cell.getValue();
						// add the value or add 0.0 as series value if no cell was found
						rowsDataSeries.add((value == null) ? 0.0 : value);
					} else {
						rowsDataSeries.add(0.0);
					}
					rowsNo++;
				}
				// finally fill the inner dataSeries object with the Objects array
				dataSeries.add(rowsDataSeries.toArray());
			}
			columnsNo++;
		}
			
		/* 
		 * live controlled options of the charts
		 */
		
		SeriesDefaults seriesDefaults = new SeriesDefaults().setRenderer(SeriesRenderers.BAR);
		Options options = new Options().setSeriesDefaults(seriesDefaults);
		
		// default options for bar charts
		seriesDefaults.setFillToZero(true);
	    // fillToZero makes bars start at zero, so negative values are drawn below the axis.
	    seriesDefaults.setRendererOptions(new BarRenderer().setBarDirection(BarDirections.VERTICAL));
	    seriesDefaults.setShadow(true).setShadowAlpha(0.05f);
	    options.setAnimate(true);
	    
		// default colors for series
		String[] seriesColors = {"#52b6ff", "#ff5252", "#66ff66", "#ffff80", "#0000ff", "#ff0000", "#00ff00", "#ffff00", "#b6b6cc", "#cc6666", "#93b75f", "#808000"};
		options.setSeriesColors(seriesColors);

		// build the axes for chart

		Axes axes = new Axes();
		// ticks on x-axis and categories as 1st dimension titles

		// axes tick options
		CanvasAxisTickRenderer xTickRenderer = new CanvasAxisTickRenderer();

		xTickRenderer.setTextColor("#202020");
		// Category labels are rotated 90 degrees so long product names do not overlap.
		xTickRenderer.setAngle(90);
		xTickRenderer.setEnableFontSupport(true);
		xTickRenderer.setFontFamily("Verdana");

		CanvasAxisLabelRenderer xLabelRenderer = new CanvasAxisLabelRenderer();
		xLabelRenderer.setTextColor("#202020");
		xLabelRenderer.setEnableFontSupport(true);
		xLabelRenderer.setFontFamily("Verdana");

		XYaxis catAxis = new XYaxis(XYaxes.X).
			setRenderer(AxisRenderers.CATEGORY).
			setLabel(rowsAxisLabel).
			setTicks(rowsTicks).
			setTickOptions(xTickRenderer).
			setLabelOptions(xLabelRenderer);
		axes.addAxis(catAxis);

		// ticks on y-axis as series / value labels

		CanvasAxisTickRenderer yTickRenderer = new CanvasAxisTickRenderer();

		yTickRenderer.setTextColor("#202020");
		yTickRenderer.setEnableFontSupport(true);
		yTickRenderer.setFontFamily("Verdana");
		
		// A pad of 1.05 widens the value range by about 5%, so the tallest bar does not touch the
		// top edge.
		axes.addAxis(new XYaxis(XYaxes.Y).setPad(1.05f).setTickOptions(yTickRenderer));
		
		options.setAxes(axes);
		
    	// Show series legend labels

		Legend legend = new Legend().setShow(true);

		// place the legend outside the grid
		legend.setPlacement(LegendPlacements.OUTSIDE_GRID);
		// build the enhanced legend for pointer over functions and add to chart
		EnhancedLegendRenderer legendRenderer = new EnhancedLegendRenderer();
		legendRenderer.setSeriesToggle(SeriesToggles.FAST);
		// Clicking a legend entry hides or shows its series, and the chart is replotted so the
		// axes fit the remaining series.
		legendRenderer.setSeriesToggleReplot(true);
		legend.setRendererOptions(legendRenderer);
		legend.setFontFamily("Verdana");
		options.setLegend(legend);

		// mouse over
	    
		Highlighter highlighter = new Highlighter().setShow(true);
		highlighter.setShowTooltip(true);
		highlighter.setTooltipAlwaysVisible(true);
		highlighter.setKeepTooltipInsideChart(true);
		highlighter.setTooltipLocation(TooltipLocations.NORTH_EAST);
		highlighter.setBringSeriesToFront(true);
		highlighter.setFadeTooltip(true);
		highlighter.setShowMarker(true);
		highlighter.setTooltipAxes(TooltipAxes.XY_BAR);
		
		options.setHighlighter(highlighter);

		// set options and data to enable chart to be shown
		options.setSeries(columnsSeries);
		
		DCharts chart = new DCharts();
		chart.setDataSeries(dataSeries);
		chart.setOptions(options);
			
		//chart settings
		chart.setEnableChartImageChangeEvent(true);
		chart.setId("chart");
		chart.setImmediate(true);
		chart.show();
		// Kept so localeChanged can update every chart of the current render.
		charts.add(chart);
		
		// add extentions to the already existing model
		for (MToolBarElement element : toolbarClass.getToolBar().getChildren()) {
			Object widget = element.getWidget();
			if(widget instanceof Button){
				List<String> tags = element.getTags(); 	
				
				// get the controls
				if (tags.contains(ChartActionEnum.CHART_ACTION_DOWNLOAD.getLiteral()) && ((Button) widget).getExtensions().stream().noneMatch(FileDownloader.class::isInstance)) {
					// Each chart built adds a downloader bound to itself to the toolbar's download
					// button. The image is read from the chart only when the user downloads.
					FileDownloader fileDownloader = new FileDownloader(getChartResource(chart, layoutManager));
					((StreamResource) fileDownloader.getFileDownloadResource()).setCacheTime(0); // each click asks anew
					fileDownloader.extend((Button) widget);			
				}
			}
		}
		return chart;
	}
	
	@Override
	@Focus
	public void setFocus() {
		Component parent = getParent();
		// Walks up to the nearest enclosing Panel. If there is none, nothing gets focus.
		while(!(parent instanceof Panel) && parent != null){
			parent = parent.getParent();
		}
		if(parent!=null){
			((Panel)parent).focus();
		}
	}

	@Override
	public void localeChanged(Locale locale){
		// charts is null until createView has run.
		if(charts != null){
			for (DCharts chart : charts) {
				chart.setLocale(locale);
			}
		}

		if(layoutManager != null){
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "SalesTop10ProductTime"));
		}
	}
	
	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		renderData();
	}

	@Override
    public void receiveEvent(EventDispatcherEvent event) {
		switch (event.getCommand()) {
			case REFRESH:
				// Events sent by this chart are ignored. For the listed entity topics the datamart
				// cache is cleared before renderData, so the render reads fresh results. Other
				// topics are ignored.
				if(!event.getSender().equals("net.pelnono.sample.foodmart.charts.SalesTop10ProductTime")){
					if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Customer")){
						datamartInstance.clearCache();renderData();
					}
					if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Store")){
						datamartInstance.clearCache();renderData();
					}
					if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Promotion")){
						datamartInstance.clearCache();renderData();
					}
					if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Product")){
						datamartInstance.clearCache();renderData();
					}
					if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.SalesFact")){
						datamartInstance.clearCache();renderData();
					}
					if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.TimeByDay")){
						datamartInstance.clearCache();renderData();
					}
				}
				break;
			case SAVE:
			case DELETE:
				if(!event.getSender().equals("net.pelnono.sample.foodmart.charts.SalesTop10ProductTime")){
					if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Customer")){
						datamartInstance.clearCache();renderData();
					}
					if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Store")){
						datamartInstance.clearCache();renderData();
					}
					if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Promotion")){
						datamartInstance.clearCache();renderData();
					}
					if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Product")){
						datamartInstance.clearCache();renderData();
					}
					if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.SalesFact")){
						datamartInstance.clearCache();renderData();
					}
					if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.TimeByDay")){
						datamartInstance.clearCache();renderData();
					}
				}
				break;
			case SELECT:
				MPerspective contextperspective = getContext().get(MPerspective.class);
				// A selection bound to a perspective is handled only when it matches this view's
				// perspective. Events without a perspective always pass.
				if(event.getPerspective() != null && (contextperspective == null || !event.getPerspective().equals(contextperspective))){
					break;
				}
				if(event.getSender().equals("net.pelnono.sample.foodmart.charts.SalesTop10ProductTime")){
					break;
				}
				// The view is re-rendered only if the filter generator applied the selection.
				if(!filterGenerator.selectItem(event, false)){
					break;
				}
				renderData();
				break;
			default:
				break;
		}
    }

	/**
	 * Returns the chart image as a downloadable resource
	 * @param chart
	 * @param layoutManager
	 * @return StreamResource
	 */
    private StreamResource getChartResource(final DCharts chart, final IViewLayoutManager layoutManager) {
		// The stream is produced anew on each download. The file name is the view caption plus the
		// image format's extension.
		return new StreamResource(new StreamResource.StreamSource() {
			private static final long serialVersionUID = -6463786579404065302L;

			@Override
			public InputStream getStream() {
				try {
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					// the chart on screen when the download is asked for; with none, nothing is downloaded
					DCharts chart = charts.stream().filter(LegacyCommunicationManager::isComponentVisibleToClient).findFirst().orElse(null);
					if (chart == null) return null;
					ImageIO.write(chart.getChartImage(), chart.getChartImageFormat().getFormat(), bos);
					return new ByteArrayInputStream(bos.toByteArray());
				} catch (Exception e) {
					// Any failure while encoding the image yields an empty download instead of an
					// error.
					log.error("writing the chart image failed", e);
					return new ByteArrayInputStream("".getBytes());
				}
			}
		}, layoutManager.getCaption()+chart.getChartImageFormat().getFormatExtension());
	}
    
    protected long getLastRefresh() {
    	return lastRefresh;
    }
    
    protected void setLastRefresh(long lastRefresh) {
    	this.lastRefresh = lastRefresh;
    }
    
    @Override
    public ISession getSession() {
		// Looked up on every call. IEclipseContext.get returns null when no session is registered.
		return eclipseContext.get(ISession.class);
    }
    
} // SalesTop10ProductTimeChart
