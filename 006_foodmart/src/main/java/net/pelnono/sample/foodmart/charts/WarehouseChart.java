/*
 * Shows the Warehouse datamart's results as stacked vertical bar charts inside an Eclipse e4 part
 * built with Vaadin. Where the cell set has more than two axes, each extra axis becomes a level of
 * nested tab sheets. createView builds the layout, filters, toolbar and listeners, and activate
 * then registers those listeners. Resizes of the data area, split-position changes, filter changes
 * and dispatcher events all lead to renderData. createComponents rebuilds the whole tree each
 * time, with createTabSheet and createChart sharing coordinateSystem, which holds the position
 * index of each axis for the chart being built.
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

import net.pelnono.sample.foodmart.actions.ChartToolbar;
import net.pelnono.sample.foodmart.datamarts.WarehouseDatamart;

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
 * Acts as a user-locale listener, a filter-change listener, a synchronizing event receiver and a
 * focusable part; the matching callbacks are localeChanged, filterChanged, receiveEvent and
 * setFocus.
 */
@SuppressWarnings("restriction")
public class WarehouseChart extends AbstractHybridVaaclipseView
		implements IUser.UserLocaleListener, IDatamartFilterGenerator.FilterChangeListener,
		/* EventDispatcher */
		IEventDispatcher.SynchronizingReceiver,

		IE4Focusable {

	// logger for this class
	private static Logger log = LoggerFactory.getLogger("charts");

	/* injection declaration */

	@Inject
	private IUser user;

	@Inject
	private IEclipseContext eclipseContext;

	/**
	 * Holds one position index per cell-set axis. createTabSheet writes the indices from 2 upwards
	 * while it descends. createChart copies the list and sets indices 0 and 1 only in that copy.
	 */
	private ArrayList<Integer> coordinateSystem;

	// drill down selection state

	private IDatamartFilterGenerator filterGenerator;

	/* ViewLayoutManager */
	private IViewLayoutManager layoutManager;
	/**
	 * Created in createView. Its cache is cleared before re-rendering when a REFRESH, SAVE or
	 * DELETE event arrives for one of the topics checked in receiveEvent.
	 */
	private WarehouseDatamart datamartInstance;

	/**
	 * The top-level tab sheet or chart that sits in the data area. It is removed before each
	 * rebuild.
	 */
	private Component dataComponent;

	private HashMap<String, PropertyLookup> attributeLookupMap;

	/**
	 * Holds each chart built in the latest createComponents pass. It is cleared at the start of
	 * every pass and read by localeChanged and by the download stream.
	 */
	private ArrayList<DCharts> charts;

	// callback for the event dispatcher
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
	 * Random identifier handed to createToolbar for this view's toolbar.
	 */
	private String toolbarUUID;

	private ChartToolbar toolbarClass;

	/**
	 * Holds the last width reported by the size reporter. Together with panelHeight it stays 0
	 * until the first report, so createComponents draws nothing before then.
	 */
	private int panelWidth;

	private int panelHeight;

	/**
	 * EMF adapter attached to the part model in activate and detached in deactivate. It re-renders
	 * when the split position changes.
	 */
	private Adapter.Internal splitAdapter;

	private ComponentResizeListener resizeListener;

	private SizeReporter sizeReporter;

	/**
	 * Returns the live list rather than a copy, so callers that change it alter the shared
	 * coordinates.
	 */
	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Hands the view area, context and application to the hybrid base view, which builds the part.
	 */
	@Inject
	public WarehouseChart(VerticalLayout vl, IEclipseContext ctx, MApplication app) {
		super(vl, ctx, app);
	}

	@PostConstruct
	public void activate() {
		// The listeners below use filterGenerator, splitAdapter, resizeListener and sizeReporter,
		// which createView assigns, so these registrations depend on those fields being set by
		// this point.
		super.initView();
		// add locale and filter listeners
		user.addUserLocaleListener(this);
		filterGenerator.addFilterChangeListener(this);

		((EObject) this.getPart()).eAdapters().add(splitAdapter);
		sizeReporter.addResizeListener(resizeListener);

		// add event dispatcher receiver
		eventDispatcher.addEventReceiver(this);
	}

	/**
	 * Undoes each registration made in activate and then lets the base class dispose of the
	 * widgets.
	 */
	@PreDestroy
	public void deactivate() {
		// remove locale and filter listeners
		user.removeUserLocaleListener(this);
		filterGenerator.removeFilterChangeListener(this);
		((EObject) this.getPart()).eAdapters().remove(splitAdapter);
		sizeReporter.removeResizeListener(resizeListener);
		// remove event dispatcher receiver
		eventDispatcher.removeEventReceiver(this);
		// dispose widgets
		super.destroyView();
	}

	/**
	 * Assigns every collaborator that the later callbacks use: the layout manager, the split and
	 * resize listeners, the datamart, the filter generator, the toolbar and the refresh handler.
	 * No data is rendered here.
	 */
	public void createView(final VerticalLayout viewArea) {
		// Register this part as focusable.
		eclipseContext.set(IE4Focusable.class, this);

		// Fresh lists, so localeChanged and createComponents always have a non-null list to work
		// on once this has run.
		charts = new ArrayList<DCharts>();
		coordinateSystem = new ArrayList<Integer>();

		viewArea.setPrimaryStyleName("osbp");
		viewArea.addStyleName("os-view");
		viewArea.addStyleName("os-chart-view");
		viewArea.setSizeFull();
		// The layout manager provides the data area that the size reporter measures and that
		// createComponents fills.
		layoutManager = new ViewLayoutManager();
		layoutManager.init(viewArea);
		// Reacts only to SET notifications on the UI element, so other changes to the part model
		// cause no re-render.
		splitAdapter = new AdapterImpl() {
			public void notifyChanged(Notification notification) {
				// feature 11 of the UI element holds the split position
				if (notification.getEventType() == Notification.SET) {
					if (notification.getFeatureID(UIElementImpl.class) == 11) {
						// render due to changed split position
						log.debug("render due to split position changed");
						renderData();
					}
				}
			}
		};

		// Reports the size of the data area to the client-side listener below.
		sizeReporter = new SizeReporter(layoutManager.getDataArea());
		// Re-renders only when width or height actually differs from the stored value. For
		// example, a report of 800 x 600 after 800 x 600 does nothing, while 800 x 400 stores the
		// new height and renders.
		resizeListener = new ComponentResizeListener() {

			@Override
			public void sizeChanged(ComponentResizeEvent event) {
				boolean changed = false;
				if (panelWidth != event.getWidth()) {
					changed = true;
					panelWidth = event.getWidth();
				}
				if (panelHeight != event.getHeight()) {
					changed = true;
					panelHeight = event.getHeight();
				}
				if (changed) {
					log.debug("Panel size changed : "+event.getWidth()+" x "+event.getHeight());
					renderData();
				}
			}
		};
		// create the datamart
		datamartInstance = new WarehouseDatamart();
		// The datamart receives the user before the filter generator is built on top of it.
		datamartInstance.setUser(user);

		// create drill-downs
		filterGenerator = new DatamartFilterGenerator(datamartInstance, eclipseContext, false, 10);
		// Places the filter controls through the layout manager. Later filter changes arrive in
		// filterChanged.
		filterGenerator.createUIFilters(layoutManager);

		// create property lookup cache aka attribute to dto mapping
		attributeLookupMap = new HashMap<String, PropertyLookup>();

		// create toolbar
		this.toolbarUUID = UUID.randomUUID().toString();
		// The toolbar's download button is fitted with a file downloader later, in createChart.
		toolbarClass = new ChartToolbar();
		toolbarClass.createToolbar(eclipseContext, renderingEngine, themeResourceService, toolbarUUID);

		// create callback for the event dispatcher
		refreshView = new EventHandler() {
			// Re-renders on any event delivered to this handler, whatever its content.
			public void handleEvent(Event event) {
				renderData();
			}

		};

	}

	/**
	 * Creates the components within the layout that contains the data elements
	 * and reflects the default appearance.
	 */
	public void createComponents() {
		// Until the size reporter has delivered a non-zero size, nothing is built. The first
		// resize then triggers renderData.
		if (panelWidth == 0 && panelHeight == 0) {
			return;
		}
		// get the Cells from the datamart
		DerivedCellSet cellSet = datamartInstance.getResults();
	    // Both lists are cleared before the null check, so a null result leaves no stale
	    // coordinates or charts behind.
	    this.getCoordinateSystem().clear();
	    charts.clear();
		// A null result is shown as the translated "securityMessage" text in the data area, and
		// the method returns without marking the parent dirty.
		if (cellSet == null){
			promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(),"securityMessage"),layoutManager.getDataArea());
			return;
		}
		
		// Empties the data area so that only the newly built component remains.
		layoutManager.getDataArea().removeAllComponents();

		if (cellSet != null) {			
			// Adds one zero per axis. For example, a three-axis cell set starts with [0, 0, 0].
			for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
				getCoordinateSystem().add(0);
			}
			if (dataComponent != null) {
				layoutManager.getDataArea().removeComponent(dataComponent);
				dataComponent = null;
			}

			// With fewer than two axes there is no column and row pair to chart, so only an error
			// is logged and the data area stays empty.
			if (cellSet.getAxes().size() < 2) {
				log.error("at least 2 axes from referenced datamart " //$NON-NLS-1$
						+ "Warehouse are needed to render Warehouse"); //$NON-NLS-1$
			} else {
				// Passes the axis count, so recursion starts at the highest axis.
				dataComponent = createTabSheet(cellSet,cellSet.getAxes().size());
				if(dataComponent != null){
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent"); //$NON-NLS-1$
					dataComponent.addStyleName("os-data-component");
					layoutManager.getDataArea().addComponent(dataComponent);
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1);
				}
			}
				
		} else {
			log.error("referenced datamart " //$NON-NLS-1$
					+ "Warehouse generates no results"); //$NON-NLS-1$
		}

		// Marks the whole enclosing tree for repaint after the data area has been replaced.
		getParent().markAsDirtyRecursive();

	}

	/**
	 * The axisNo argument is the number of axes still unhandled. While it is not 2, axis axisNo-1
	 * becomes a tab sheet with one tab per position. Each tab's caption joins the translated
	 * member captions with " / ", and the method recurses with axisNo-1. For example, four axes
	 * give tabs over axis 3, each holding tabs over axis 2, each holding one chart of axes 0 and
	 * 1. With exactly two axes a chart, or null, is returned directly.
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;

		// go deeper until the coordinates have been created
		if(axisNo != 2){
			
			Integer axis = axisNo - 1;
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			
			// create a layout page for each cell in the tab axis
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;
			for (DerivedPosition column : tabAxis.getPositions()) {
				String title = null;
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(),member.getCaption());
					} else {
						title += " / "+dslMetadataService.translate(user.getLocale().toLanguageTag(),member.getCaption());
					}
				}
				// set the corresponding coordinate (=no) of the loop on the tab axis
				getCoordinateSystem().set(axis, tabNo);

				// enter next level
				component = createTabSheet(cellSet, axis);
				// A null chart means no row titles, so that tab is left out. The tab sheet itself
				// is still returned, even if it ends up empty.
				if(component != null){
					component.setCaption(title);
					tabsheet.addComponent(component);
				}
				tabNo++;
			}
			return tabsheet;
			
		}else{
			// now we have all coordinates and create the chart
			return createChart(cellSet);
		}
	}

	/**
	 * Builds one stacked bar chart. Each measure or formula column becomes a series, each row
	 * position becomes an x tick, and the cells are looked up at the current tab coordinates.
	 */
	public Component createChart(DerivedCellSet cellSet) {
		// fill series
		List<Integer> coordinate = new ArrayList<Integer>(getCoordinateSystem());
		List<String> columnsTitlesArray = new ArrayList<String>();
				
		// Only measure and formula members feed the series labels. A position without such members
		// adds no label.
		DerivedAxis columnsAxis = cellSet.getAxes().get(0);
		for (DerivedPosition pos : columnsAxis.getPositions()) {
			String title = null;
			for (DerivedMember member : pos.getMembers()) {
				if(member.getType() != Member.MemberType.MEASURE && member.getType() != Member.MemberType.FORMULA){
					continue;
				} 
				if (title == null) {
					title = dslMetadataService.translate(user.getLocale().toLanguageTag(),member.getCaption());
				} else {
					title = title + " "+dslMetadataService.translate(user.getLocale().toLanguageTag(),member.getCaption());
				}
			}
			if(title != null){
				columnsTitlesArray.add(title);
			}
		}

		// fill default series
		Series columnsSeries = new Series();
		if (columnsTitlesArray.size() > 0) {	
			for (String title : columnsTitlesArray) {	
				columnsSeries
					.addSeries(new XYseries().setLabel(title).setShowMarker(false));	
			}
		}

		// create rows data
		String rowsAxisLabel = "";
		// Once true, the x-axis label stops growing, so the label comes from the first row
		// position's regular members only.
		Boolean rowsAxisLabelSet = false;
		List<String> rowsTitlesArray = new ArrayList<String>();
		DerivedAxis rowsAxis = cellSet.getAxes().get(1);
		for (DerivedPosition pos : rowsAxis.getPositions()) {
			String title = "";
			for (DerivedMember member : pos.getMembers()) {
				if (member.getType() == Member.MemberType.REGULAR) {
					// Splits the unique name on "].[" and translates each part after the first.
					// For example, "[Time].[1997].[Q1]" yields "1997 Q1 ", which becomes "1997 Q1"
					// after trimming and removing brackets, provided translate returns the parts
					// unchanged.
					String []tokens = member.getUniqueName().split("\\]\\.\\[");
					if(!rowsAxisLabelSet) {
						if(rowsAxisLabel.length() > 0)
							rowsAxisLabel += (" / ");
						rowsAxisLabel += dslMetadataService.translate(user.getLocale().toLanguageTag(),member.getLevel().getName());
					}
					for (int token=1; token < tokens.length; token++)
						title = title + dslMetadataService.translate(user.getLocale().toLanguageTag(),tokens[token]) + " "; 
				}
			}
			// The title starts as "", so this check always passes. Every row position adds a tick,
			// even one with no regular member.
			if(title != null) {
				rowsAxisLabelSet = true;
				rowsTitlesArray.add(title.trim().replace("[", "").replace("]", ""));
			}
		}

		// create rows ticks
		Ticks rowsTicks = new Ticks();
		// The tick order matches the row positions and therefore the order of the values in each
		// data series.
		rowsTicks.add(rowsTitlesArray.toArray());	

		// do not render empty charts
		if(rowsTitlesArray.isEmpty()) return null;
		
		// create series data
		DataSeries dataSeries = new DataSeries();
		
		// iterate all columns
		DerivedAxis columnsAxis1 = cellSet.getAxes().get(0);
		int columnsNo = 0;
		// Each column supplies index 0 of the cell coordinate. Only columns whose first member is
		// a measure or formula produce a data series.
		for (DerivedPosition columnsPos : columnsAxis1.getPositions()) {
			coordinate.set(0, columnsNo);
			// create rows data series
			ArrayList<Object> rowsDataSeries = new ArrayList<Object>();
			if (columnsPos.getMembers().get(0).getType() == Member.MemberType.MEASURE 
					|| columnsPos.getMembers().get(0).getType() == Member.MemberType.FORMULA){
				int rowsNo = 0;
				DerivedAxis rowsAxis1 = cellSet.getAxes().get(1);
				for (DerivedPosition rowsPos : rowsAxis1.getPositions()) {
					// rowsNo advances for every row position, so the cell coordinate matches the
					// position index and each series has one value per row tick.
					if (rowsPos.getMembers().get(0).getType() == Member.MemberType.REGULAR) {
						coordinate.set(1, rowsNo);
					
						Object value = null;
						// A missing cell or a null value is plotted as 0.0.
						DerivedCell cell = cellSet.getCell(coordinate);
						if (cell != null) {
							value = cell.getValue();
						}
						rowsDataSeries.add(value == null ? 0.0 : value);
					} else {
						// Rows whose first member is not regular still get a 0.0, which keeps the
						// value count equal to the tick count.
						rowsDataSeries.add(0.0);
					}
					rowsNo++;
				}
				dataSeries.add(rowsDataSeries.toArray());
			}
			columnsNo++;
		}

		// create options and add data and data series
		SeriesDefaults seriesDefaults = new SeriesDefaults()
				.setRenderer(SeriesRenderers.BAR);
		// With stacked series and fill-to-zero, each measure's bar is stacked at its row tick,
		// starting from the zero line.
		Options options = new Options().setSeriesDefaults(seriesDefaults);
		seriesDefaults.setFillToZero(true);
		seriesDefaults.setRendererOptions(new BarRenderer()
				.setBarDirection(BarDirections.VERTICAL));
		options.setStackSeries(true);
		options.setAnimate(true);
		String[] seriesColors = new String[] {
				"#52b6ff",
				"#ff5252", 
				"#66ff66", 
				"#ffff80", 
				"#0000ff",
			    "#ff0000", 
			    "#00ff00", 
			    "#ffff00", 
			    "#b6b6cc", 
			    "#cc6666", 
			    "#93b75f", 
			    "#808000"
		};
		options.setSeriesColors(seriesColors);

		// create the axes
		Axes axes = new Axes();

		// x axis		
		CanvasAxisTickRenderer xTickRenderer = new CanvasAxisTickRenderer();
		xTickRenderer.setTextColor("#202020");
		// Row titles on the x axis are drawn rotated by 90 degrees.
		xTickRenderer.setAngle(90);
		xTickRenderer.setEnableFontSupport(true);
		xTickRenderer.setFontFamily("Verdana");
		CanvasAxisLabelRenderer xLabelRenderer = new CanvasAxisLabelRenderer();
		xLabelRenderer.setTextColor("#202020");
		xLabelRenderer.setEnableFontSupport(true);
		xLabelRenderer.setFontFamily("Verdana");
		axes.addAxis(new XYaxis(XYaxes.X).setRenderer(AxisRenderers.CATEGORY)
				.setLabel(rowsAxisLabel).setTicks(rowsTicks).setTickOptions(xTickRenderer).setLabelOptions(xLabelRenderer));

		// y axis
		CanvasAxisTickRenderer yTickRenderer = new CanvasAxisTickRenderer();
		yTickRenderer.setTextColor("#202020");
		yTickRenderer.setEnableFontSupport(true);
		yTickRenderer.setFontFamily("Verdana");
		// The pad factor of 1.05 stretches the y range beyond the largest value.
		axes.addAxis(new XYaxis(XYaxes.Y).setPad(1.05f)
				.setTickOptions(yTickRenderer));

		options.setAxes(axes);

		// create the legend
		Legend legend = new Legend().setShow(true);
		// Clicking a legend entry toggles that series, and the chart is replotted.
		legend.setPlacement(LegendPlacements.OUTSIDE_GRID);
		EnhancedLegendRenderer legendRenderer = new EnhancedLegendRenderer();
		legendRenderer.setSeriesToggle(SeriesToggles.FAST);
		legendRenderer.setSeriesToggleReplot(true);
		legend.setRendererOptions(legendRenderer);
		legend.setFontFamily("Verdana");
		options.setLegend(legend);

		// show highlighter
		Highlighter highlighter = new Highlighter().setShow(true);

		// Tooltips show the x and y values of the highlighted bar and stay inside the chart area.
		highlighter.setShowTooltip(true).setTooltipAlwaysVisible(true)
				.setKeepTooltipInsideChart(true)
				.setTooltipLocation(TooltipLocations.NORTH_EAST)
				.setBringSeriesToFront(true).setFadeTooltip(true)
				.setShowMarker(true);

		highlighter.setTooltipAxes(TooltipAxes.XY_BAR);
		options.setHighlighter(highlighter);

		// add series to options
		options.setSeries(columnsSeries);

		// create chart
		DCharts chart = new DCharts();
		chart.setDataSeries(dataSeries);
		chart.setOptions(options);
		// Image-change events are enabled on each chart; the download stream later calls
		// getChartImage on it.
		chart.setEnableChartImageChangeEvent(true);
		chart.setId("chart"); //$NON-NLS-1$
		chart.setImmediate(true);
		chart.show();
		charts.add(chart);	
		
		// check toolbar actions components
		for (MToolBarElement actionElement : toolbarClass.getToolBar().getChildren()) {
			Object widget = actionElement.getWidget();
			if(widget instanceof Button){
				List<String> tags = actionElement.getTags();

				if (tags.contains(ChartActionEnum.CHART_ACTION_DOWNLOAD.getLiteral()) && ((Button) widget).getExtensions().stream().noneMatch(FileDownloader.class::isInstance)){
					  // The resource is built from the first chart that reaches this point, but
					  // its stream picks the visible chart when the download starts.
					  FileDownloader fileDownloader = new FileDownloader(getChartResource(chart,layoutManager));
					  ((StreamResource) fileDownloader.getFileDownloadResource()).setCacheTime(0); // each click asks anew
					  fileDownloader.extend((Button)widget);
				}
			}
		}	

		return chart;
	}

	/**
	 * Walks up the parent chain to the nearest Panel and focuses it. Nothing happens if there is
	 * none.
	 */
	@Focus
	public void setFocus() {
		// Set focus to the enclosing panel.
		Component parent = this.getParent();
		while (!(parent instanceof Panel) && (parent != null)) {
			parent = parent.getParent();
		}
		if (parent != null) {
			((Panel) parent).focus();
		}
	}

	/**
	 * Updates only the existing charts' locale and description and the view label, without
	 * rebuilding the ticks. The null checks cover calls made before createView.
	 */
	public void localeChanged(Locale locale) {
        if (charts != null){
    		for (DCharts chart : charts) {
    			chart.setLocale(locale);
    			chart.setDescription(dslMetadataService.translate(locale.toLanguageTag(), "Warehouse data per time")); //$NON-NLS-1$
    		}
        }
        if (layoutManager != null){
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "Warehouse")); //$NON-NLS-1$
        }
	}

	/**
	 * Any change to a filter rebuilds the charts.
	 */
	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		// render data
		renderData();
	}

	/**
	 * SELECT re-renders when the filter generator accepts the selection. REFRESH, SAVE and DELETE
	 * clear the datamart cache and re-render for the five entity topics checked. Events from the
	 * fixed sender string are ignored.
	 */
	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		switch (event.getCommand()) {
		case SELECT:
			// A SELECT naming a perspective applies only when it equals the perspective in this
			// view's context. A SELECT without a perspective always passes this check.
			MPerspective perspective = this.getContext().get(MPerspective.class);
			if (event.getPerspective() != null) {
				if (perspective == null || !event.getPerspective().equals(perspective)) {
					break;
				}
			}
			if(event.getSender().equals("net.pelnono.sample.foodmart.charts.Warehouse")) {
				break;
			}
			// A false result from selectItem means the selection did not apply, so no re-render
			// happens.
			if (!filterGenerator.selectItem(event,false)) {
				break;
			}
			// render data
			renderData();
			break;
		// Each topic test stands alone, and at most one of them can match a given topic string.
		case REFRESH:
			if(event.getSender().equals("net.pelnono.sample.foodmart.charts.Warehouse")) {
				break;
			}
			if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.InventoryFact")){
				datamartInstance.clearCache();
				renderData();
			}
			if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Store")){
				datamartInstance.clearCache();
				renderData();
			}
			if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Product")){
				datamartInstance.clearCache();
				renderData();
			}
			if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Warehouse")){
				datamartInstance.clearCache();
				renderData();
			}
			if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.TimeByDay")){
				datamartInstance.clearCache();
				renderData();
			}
			break;
		// Handled like REFRESH: a matching topic clears the cache and re-renders.
		case SAVE:
		case DELETE:
			if(event.getSender().equals("net.pelnono.sample.foodmart.charts.Warehouse")) {
				break;
			}
			if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.InventoryFact")){
				datamartInstance.clearCache();
				renderData();
			}
			if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Store")){
				datamartInstance.clearCache();
				renderData();
			}
			if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Product")){
				datamartInstance.clearCache();
				renderData();
			}
			if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Warehouse")){
				datamartInstance.clearCache();
				renderData();
			}
			if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.TimeByDay")){
				datamartInstance.clearCache();
				renderData();
			}
			break;
		default:
			break;
		}
	}

    /**
     * @param chart
     * @param layoutManager
     * @return the resource to download the image into a file.
     */
    private StreamResource getChartResource(final DCharts chart, final IViewLayoutManager layoutManager) {
            	
        // Show the image in the application
    		StreamResource.StreamSource imageSource = new StreamResource.StreamSource() {
    			// The stream source is stored inside the Vaadin resource, which is serializable.
    			private static final long serialVersionUID = -6463786579404065302L;
    			@Override
    			public InputStream getStream() {
    				try {
    					// Get the chart image
    					ByteArrayOutputStream bos = new ByteArrayOutputStream();
    					// the chart on screen when the download is asked for; with none, nothing is downloaded
    					DCharts chart = charts.stream().filter(LegacyCommunicationManager::isComponentVisibleToClient).findFirst().orElse(null);
    					// Returns null when no chart is visible to the client at the moment of
    					// download.
    					if (chart == null) return null;
    					// Encodes the chart's current image in its own format into the byte
    					// buffer.
    					ImageIO.write(chart.getChartImage(), chart.getChartImageFormat().getFormat(), bos);

    					// Send the chart image to browser
    					return new ByteArrayInputStream(bos.toByteArray());
    				} catch (Exception e) {
    					// On any failure the error is logged and an empty stream is returned
    					// instead.
    					log.error("chart image could not be created for download", e);
    				}
    				return new ByteArrayInputStream("".getBytes());
    			}
    		};
    		// The download file name is the layout caption followed by the image format's
    		// extension.
    		return new StreamResource(imageSource, layoutManager.getCaption() + chart.getChartImageFormat().getFormatExtension());
    }

    /**
     * Read and written only through the two accessors below.
     */
    private long lastRefresh = 0;

	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}
	
	/**
	 * Looks up the session in this view's Eclipse context on each call.
	 */
	public ISession getSession(){
	      return eclipseContext.get(ISession.class);		
	}
}
