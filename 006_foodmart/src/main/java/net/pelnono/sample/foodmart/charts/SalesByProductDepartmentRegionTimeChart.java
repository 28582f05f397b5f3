/*
 * Shows the results of a sales OLAP datamart as horizontal bar charts inside a Vaadin view hosted
 * in an Eclipse e4 part. createView builds the layout, the filter controls, the toolbar and the
 * listeners; activate registers those listeners and deactivate removes them. When the filters, the
 * panel size, the split position or dispatcher events call for it, renderData is called.
 * createComponents reads the cell set, and createTabSheet recurses from the highest axis down,
 * nesting one tab sheet per axis above the second and recording the current tab index per axis in
 * coordinateSystem. createChart then reads the cells at those coordinates, with axis 0 as the
 * series and axis 1 as the categories.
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
import net.pelnono.sample.foodmart.datamarts.SalesByProductDepartmentRegionTimeDatamart;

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

@SuppressWarnings("all")
public class SalesByProductDepartmentRegionTimeChart extends AbstractHybridVaaclipseView implements IUser.UserLocaleListener, IDatamartFilterGenerator.FilterChangeListener, IEventDispatcher.SynchronizingReceiver, IE4Focusable {

	@SuppressWarnings({"unused"})
	private static Logger log = LoggerFactory.getLogger("charts");
	@Inject
	private IUser user;
	@Inject
	private IEclipseContext eclipseContext;
	/**
	 * Holds one entry per cell-set axis with the position index being built on that axis;
	 * createTabSheet sets the tab axes, and createChart copies the list and sets entries 0 and 1
	 * for each cell.
	 */
	private ArrayList<Integer> coordinateSystem;
	private IDatamartFilterGenerator filterGenerator;
	private IViewLayoutManager layoutManager;
	private SalesByProductDepartmentRegionTimeDatamart datamartInstance;
	private Component dataComponent;
	private HashMap<String, PropertyLookup> attributeLookupMap;
	/**
	 * Every chart built by the last createComponents run; it is cleared at the start of each run
	 * and read by localeChanged and by the download stream, which looks for the visible chart.
	 */
	private ArrayList<DCharts> charts;
	@SuppressWarnings("unused")
	private EventHandler refreshView;
	@Inject
	private IDSLMetadataService dslMetadataService;
	@Inject
	private IEventDispatcher eventDispatcher;
	@Inject
	private IPresentationEngine renderingEngine;
	@Inject
	private IThemeResourceService themeResourceService;

	private String toolbarUUID;
	private ChartToolbar toolbarClass;
	/**
	 * Last size reported by sizeReporter; both stay zero until the first report, and
	 * createComponents builds nothing while they do.
	 */
	private int panelWidth;
	private int panelHeight;
	private Adapter.Internal splitAdapter;
	private ComponentResizeListener resizeListener;
	private SizeReporter sizeReporter;
	/**
	 * Only read and written through getLastRefresh and setLastRefresh in this class.
	 */
	private long lastRefresh = 0;
	
	@Inject
	public SalesByProductDepartmentRegionTimeChart(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}
	
	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * The filter generator, split adapter, size reporter and resize listener registered here are
	 * created in createView, so they must exist once super.initView returns; registering them
	 * earlier would dereference null fields.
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
	 * Removes the same five registrations that activate added, before the view itself is
	 * destroyed.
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

	public void createView(VerticalLayout parent) {
		// put this view on the focusable table to make it accessible
		eclipseContext.set(IE4Focusable.class, this);
		charts = new ArrayList<DCharts>();
		coordinateSystem = new ArrayList<Integer>();
		parent.setPrimaryStyleName("osbp");
		parent.addStyleName("os-view");
		parent.addStyleName("os-chart-view");
		parent.setSizeFull();
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
		// Only SET notifications on feature id 11 of the part re-render; the adapter starts
		// listening only when activate adds it to the part's adapters.
		splitAdapter = new AdapterImpl() {
			public void notifyChanged(Notification notification) {
				// feature 11 of the UI element changed by a set notification
				if (notification.getEventType() == Notification.SET && notification.getFeatureID(UIElementImpl.class) == 11) {
					log.debug("render due to split position changed");
					renderData();
				}
			}
		};
		sizeReporter = new SizeReporter(layoutManager.getDataArea());
		// Re-renders only when the width or height really differ from the stored values; e.g. a
		// report of 800 x 600 after 800 x 600 does nothing, while 800 x 620 updates panelHeight
		// and calls renderData.
		resizeListener = new ComponentResizeListener() {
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
					log.debug("Panel size changed : " + event.getWidth() + " x " + event.getHeight());
					renderData();
				}
			}
		};
		datamartInstance = new SalesByProductDepartmentRegionTimeDatamart();
		datamartInstance.setUser(user);
		// The filter generator is bound to this datamart instance and then builds its filter
		// controls through the layout manager.
		filterGenerator = new DatamartFilterGenerator(datamartInstance, eclipseContext, true, 30);
		filterGenerator.createUIFilters(layoutManager);
		attributeLookupMap = new HashMap<String, PropertyLookup>();
		// A fresh random id for each view instance, handed to the toolbar when it is created.
		toolbarUUID = UUID.randomUUID().toString();
		toolbarClass = new ChartToolbar();
		toolbarClass.createToolbar(eclipseContext, renderingEngine, themeResourceService, toolbarUUID);
		refreshView = new EventHandler() {
			@Override
			public void handleEvent(Event event) {
				renderData();
			}
		};	
	}

	/**
	 * Returns at once while no size has been reported, so nothing is built into an unsized area;
	 * the coordinate list and chart list are cleared before results are read so stale entries
	 * never survive, and a null cell set shows the translated security message instead.
	 */
	public void createComponents() {
		if (panelWidth == 0 && panelHeight == 0) {
			return;
		}
		DerivedCellSet cellSet = datamartInstance.getResults();
		getCoordinateSystem().clear();
		charts.clear();
		if (cellSet == null) {
			promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"),layoutManager.getDataArea());
			return;
		}
		layoutManager.getDataArea().removeAllComponents();
		if (cellSet != null) {
			// Seeds one zero per axis so the later code can set entries by index; e.g. three axes
			// give [0, 0, 0].
			for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
				getCoordinateSystem().add(0);
			}
			if (dataComponent != null) {
				layoutManager.getDataArea().removeComponent(dataComponent);
				dataComponent = null;
			}
			// With fewer than two axes there are no series and categories, so only an error is
			// logged and the data area stays empty.
			if (cellSet.getAxes().size() < 2) {
				log.error("at least 2 axes from referenced datamart SalesByProductDepartmentRegionTime are needed to render SalesByProductDepartmentRegionTime");
			} else {
				// The axis count is passed as the starting axisNo, so the recursion begins at the
				// highest axis.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
				if (dataComponent != null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					dataComponent.addStyleName("os-data-component");
					layoutManager.getDataArea().addComponent(dataComponent);
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1.0f);
				}
			}
			// Marks the whole parent tree dirty so the client repaints the replaced components.
			getParent().markAsDirtyRecursive();
		} else {
			log.error("referenced datamart SalesByProductDepartmentRegionTime generates no results");
		}
	}

	/**
	 * For any axisNo other than 2 it builds a tab sheet over axis axisNo-1, with one tab per
	 * position titled by the translated member captions joined with " / ", then recurses one axis
	 * lower. At 2 it returns the chart. E.g. four axes give tabs over axis 3, each holding tabs
	 * over axis 2, each holding a chart, with coordinateSystem like [0, 0, t2, t3]. A null result
	 * is not added as a tab, but tabNo still advances so indexes stay aligned with positions.
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;
		// if axisNo > 2 then we need tabsheets
		if (axisNo != 2) {
			Integer axis = axisNo - 1;
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;
			for (DerivedPosition column : tabAxis.getPositions()) {
				String title = null;
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title += " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
				}
				// Must be set before recursing, because createChart copies coordinateSystem when
				// it starts.
				getCoordinateSystem().set(axis, tabNo);
				component = createTabSheet(cellSet, axis);
				if (component != null) {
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

	/**
	 * Series labels come from the axis-0 positions, using only MEASURE or FORMULA members joined
	 * with spaces; a position with neither kind gives no label.
	 */
	public Component createChart(DerivedCellSet cellSet) {
		// Works on a copy, so setting entries 0 and 1 per cell leaves the shared tab indexes
		// untouched.
		List<Integer> coordinate = new ArrayList<Integer>(getCoordinateSystem());
		List<String> columnsTitlesArray = new ArrayList<String>();
		for (DerivedPosition pos : cellSet.getAxes().get(0).getPositions()) {
			String title = null;
			for (DerivedMember member : pos.getMembers()) {
				if (member.getType() == Member.MemberType.MEASURE || member.getType() == Member.MemberType.FORMULA) {
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title += " " + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
				}
			}
			if (title != null) {
				columnsTitlesArray.add(title);
			}
		}
		Series columnsSeries = new Series();
		if (columnsTitlesArray.size() > 0) {
			for (String title : columnsTitlesArray) {
				columnsSeries.addSeries(new XYseries().setLabel(title).setShowMarker(false));
			}
		}
		String rowsAxisLabel = "";
		Boolean rowsAxisLabelSet = false;
	    int rowsNo = 0;
		List<String> rowsTitlesArray = new ArrayList<String>();
		// Builds one category title per axis-1 position; the axis label is made from the
		// translated level names of the regular members of the first position only, joined with "
		// / ", since rowsAxisLabelSet turns true after it.
		for (DerivedPosition pos : cellSet.getAxes().get(1).getPositions()) {
			String title = "";
			for (DerivedMember member : pos.getMembers()) {
				if (member.getType() == Member.MemberType.REGULAR) {
				    // Splits the unique name at "].[" and keeps only the last token; e.g.
				    // "[Store].[USA].[CA]" gives the last token "CA]", which after translation,
				    // trimming and bracket removal becomes "CA" if the translation returns it
				    // unchanged. Several regular members in one position are concatenated with
				    // spaces.
				    String[] tokens = member.getUniqueName().split("\\]\\.\\[");
					if (!rowsAxisLabelSet) {
						if (rowsAxisLabel.length() > 0) {							
							rowsAxisLabel += " / ";
						}
						rowsAxisLabel += dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getLevel().getName());
					}
				    int token = 1;
                    // only the last token of the unique name is used for the title
                    token = tokens.length - 1;
				    for (; token < tokens.length; token++) {
					    title += dslMetadataService.translate(user.getLocale().toLanguageTag(), tokens[token]) + " ";
				    }
				}
			}
			if (title != null) {
				rowsAxisLabelSet = true;
				rowsTitlesArray.add(title.trim().replace("[", "").replace("]", ""));
			}
		}
  	   	Ticks rowsTicks = new Ticks();
	    rowsTicks.add(rowsTitlesArray.toArray());
		// if no title rows exist, no chart is possible
		if (rowsTitlesArray.isEmpty()) {
			return null;
		}
		// get the rows data series array
		DataSeries dataSeries = new DataSeries();
		int columnsNo = 0;
		// Builds one value array per measure or formula column; other columns are skipped, but
		// columnsNo still advances so coordinate entry 0 always matches the position index in the
		// cell set.
		for (DerivedPosition columnsPos : cellSet.getAxes().get(0).getPositions()) {
			coordinate.set(0, columnsNo);
			ArrayList<Object> rowsDataSeries = new ArrayList<Object>();
			if (columnsPos.getMembers().get(0).getType() != Member.MemberType.MEASURE && columnsPos.getMembers().get(0).getType() != Member.MemberType.FORMULA) { 
				columnsNo++;
				continue;
			}
			rowsNo = 0;
			for (DerivedPosition rowsPos : cellSet.getAxes().get(1).getPositions()) {
				// A zero stands in for non-regular rows so each series has one value per axis-1
				// position, the same count as the ticks.
				if (rowsPos.getMembers().get(0).getType() != Member.MemberType.REGULAR) {	
					rowsDataSeries.add(0d);
					rowsNo++;
					continue;
				}
				coordinate.set(1, rowsNo);
				Object value = null;
				DerivedCell cell = cellSet.getCell(coordinate);
				if (cell != null) {
					value = cell.getValue();
				}
				// Missing cells and null values both plot as 0.
				rowsDataSeries.add(value == null ? 0d : value);
				rowsNo++;
			}
			dataSeries.add(rowsDataSeries.toArray());
			columnsNo++;
		}
		// Bars are drawn horizontally from zero, which is why the categories sit on the Y axis and
		// the values on the X axis.
		final SeriesDefaults seriesDefaults = new SeriesDefaults().setRenderer(SeriesRenderers.BAR);
		Options options = new Options().setSeriesDefaults(seriesDefaults);
		seriesDefaults.setFillToZero(true);
		seriesDefaults.setRendererOptions(new BarRenderer().setBarDirection(BarDirections.HOTIZONTAL));
		options.setAnimate(true);
		// Colors are assigned to the series in their order.
		String[] seriesColors = { "#52b6ff",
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
		Axes axes = new Axes();
        // The renderers named x here style the Y category axis, and those named y style the X
        // value axis.
        CanvasAxisTickRenderer xTickRenderer = new CanvasAxisTickRenderer();
        xTickRenderer.setTextColor("#202020");
        xTickRenderer.setEnableFontSupport(true);
        xTickRenderer.setFontFamily("Verdana");
        CanvasAxisLabelRenderer xLabelRenderer = new CanvasAxisLabelRenderer();
        xLabelRenderer.setTextColor("#e68040");   
        xLabelRenderer.setFontSize("8pt");
        xLabelRenderer.setAngle(30);
        xLabelRenderer.setEnableFontSupport(true);
        xLabelRenderer.setFontFamily("Verdana");
		// y axis must be the rows category labels
		axes.addAxis(new XYaxis(XYaxes.Y).setRenderer(AxisRenderers.CATEGORY).setLabel(rowsAxisLabel).setTicks(rowsTicks).setTickOptions(xTickRenderer).setLabelOptions(xLabelRenderer));
        CanvasAxisTickRenderer yTickRenderer = new CanvasAxisTickRenderer();
        yTickRenderer.setTextColor("#202020");
        yTickRenderer.setFontSize("6pt");
        yTickRenderer.setAngle(-40);
        yTickRenderer.setEnableFontSupport(true);
        yTickRenderer.setFontFamily("Verdana");
		// x axis with padded ticks
		axes.addAxis(new XYaxis(XYaxes.X).setPad(1.05f).setTickOptions(yTickRenderer));
		options.setAxes(axes);
        // The enhanced legend renderer lets a click on a legend entry toggle its series, with a
        // replot after each toggle.
        Legend legend = new Legend().setShow(true);
        legend.setPlacement(LegendPlacements.OUTSIDE_GRID);
        EnhancedLegendRenderer renderer13 = new EnhancedLegendRenderer();
        renderer13.setSeriesToggle(SeriesToggles.SLOW);
        renderer13.setSeriesToggleReplot(true);
        legend.setRendererOptions(renderer13);
        legend.setTextColor("#6666cc");
        legend.setFontSize("8pt");
        legend.setFontFamily("Verdana");
        options.setLegend(legend);
        // Tooltips stay visible inside the chart, show the value and category for a bar, and bring
        // the hovered series to the front.
        Highlighter highlighter = new Highlighter().setShow(true);
        highlighter
        .setShowTooltip(true)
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
		chart.setEnableChartImageChangeEvent(true);
		chart.setId("chart");
		chart.setImmediate(true);
		chart.show();
		// Recorded so that locale changes and the download stream can reach this chart.
		charts.add(chart);
		// The first chart built attaches the downloader to the toolbar's download button, tied to
		// the image of the chart on screen.
		for (MToolBarElement element : toolbarClass.getToolBar().getChildren()) {
			final Object widget = element.getWidget();
			if (widget instanceof Button) {
				List<String> tags = element.getTags();
				// The noneMatch check keeps re-renders from stacking more downloaders on the
				// shared button, so only the first chart built ever attaches one; the stream
				// itself picks the chart at click time.
				if (tags.contains(ChartActionEnum.CHART_ACTION_DOWNLOAD.getLiteral()) && ((Button) widget).getExtensions().stream().noneMatch(FileDownloader.class::isInstance)) {
					FileDownloader fileDownloader = new FileDownloader(getChartResource(chart, layoutManager));
					((StreamResource) fileDownloader.getFileDownloadResource()).setCacheTime(0); // each click asks anew
					fileDownloader.extend((Button)widget);
				}
			}
		}
		return chart;
	}

	/**
	 * Walks up the parents to the nearest Panel and focuses it; if no Panel is found, nothing gets
	 * focus.
	 */
	@Focus
	public void setFocus() {
		Component parent = getParent();
		while(true) {
			if(parent instanceof Panel) {
				break;
			}
			if (parent == null) {
				break;
			}
			parent = parent.getParent();
		}
		if(parent != null) {
			((Panel)parent).focus();
		}
	}

	/**
	 * The null checks skip work while the charts or the layout manager are not set; otherwise each
	 * chart takes the new locale and the view label is translated again.
	 */
	public void localeChanged(Locale locale) {
		if (charts != null) {
			for (DCharts chart : charts) {
				chart.setLocale(locale);
			}
		}
		if (layoutManager != null) {
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(),"SalesByProductDepartmentRegionTime"));
		}
		
	}

	public void filterChanged(DatamartFilter changedFilter) {
		renderData();
	}

	/**
	 * REFRESH, SAVE and DELETE are handled the same way: for events from other senders on the six
	 * entity topics, the datamart cache is cleared before renderData so the redraw reads fresh
	 * results. Events sent under this view's own name are ignored.
	 */
	public void receiveEvent(EventDispatcherEvent event) {
		switch (event.getCommand()) {
		case REFRESH:
			if (!event.getSender().equals(
					"net.pelnono.sample.foodmart.charts.SalesByProductDepartmentRegionTime")) {
				if (event.getTopic().equals(
						"net.pelnono.sample.foodmart.entities.Customer")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals(
						"net.pelnono.sample.foodmart.entities.Store")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals(
						"net.pelnono.sample.foodmart.entities.Promotion")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals(
						"net.pelnono.sample.foodmart.entities.Product")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals(
						"net.pelnono.sample.foodmart.entities.SalesFact")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals(
						"net.pelnono.sample.foodmart.entities.TimeByDay")) {
					datamartInstance.clearCache();
					renderData();
				}
			}
			break;
		case SAVE:
		case DELETE:
			if (!event.getSender().equals(
					"net.pelnono.sample.foodmart.charts.SalesByProductDepartmentRegionTime")) {
				if (event.getTopic().equals(
						"net.pelnono.sample.foodmart.entities.Customer")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals(
						"net.pelnono.sample.foodmart.entities.Store")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals(
						"net.pelnono.sample.foodmart.entities.Promotion")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals(
						"net.pelnono.sample.foodmart.entities.Product")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals(
						"net.pelnono.sample.foodmart.entities.SalesFact")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals(
						"net.pelnono.sample.foodmart.entities.TimeByDay")) {
					datamartInstance.clearCache();
					renderData();
				}
			}
			break;
		// SELECT events count only if they carry no perspective or the current one, and only if
		// another sender fired them; the view is re-rendered only when selectItem returns true.
		case SELECT:
			// ignore events of other perspectives than the actual one
			MPerspective perspective = getContext().get(MPerspective.class);
			if (
					((event.getPerspective() == null) || (event.getPerspective().equals(perspective)))
					// ignore this event fired by this SalesByProductDepartmentRegionTime
					&& !event.getSender().equals("net.pelnono.sample.foodmart.charts.SalesByProductDepartmentRegionTime")) {
				if (filterGenerator.selectItem(event, false)) {
					renderData();
				}
			}
			break;
		default:
			break;
		}
	};

	/**
	 * The chart argument only supplies the file name extension, after the layout caption. At
	 * request time the stream picks the first chart visible to the client; with none it returns
	 * null, and on any failure it logs the error and returns an empty stream.
	 */
	private StreamResource getChartResource(
			final DCharts chart,
			final IViewLayoutManager layoutManager) {
		StreamResource resource = new StreamResource(
				new StreamResource.StreamSource() {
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
							log.error("chart image could not be created for download", e);
							return new ByteArrayInputStream("".getBytes());
						}
					}
				}, 
				layoutManager.getCaption() + chart.getChartImageFormat().getFormatExtension());
		return resource;		
	}

	/**
	 * Plain accessors for lastRefresh; nothing else in this class reads or sets it.
	 */
	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}


	/**
	 * Looked up in the Eclipse context on every call, not cached.
	 */
	public ISession getSession() {
		return eclipseContext.get(ISession.class);
	}
	
}
