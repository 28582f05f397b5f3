/*
 * Shows sales figures from a cube-based datamart as line charts in a Vaadin view hosted in an
 * Eclipse e4 workbench part. createView builds the layout, the filter widgets, the toolbar and the
 * listener objects, and activate and deactivate register and remove them as a matched set. Filter
 * changes, split moves, size changes and dispatcher events all lead to the inherited renderData.
 * createComponents reads the cell set and calls createTabSheet, which turns each axis beyond the
 * second into nested tab sheets and records the chosen position per axis in the shared
 * coordinateSystem list. createChart reads that list to build one chart over axes 0 and 1, and
 * every chart built is kept in charts for locale updates and image downloads.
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
import net.pelnono.sample.foodmart.datamarts.SalesByStateDatamart;

import org.dussan.vaadin.dcharts.DCharts;
import org.dussan.vaadin.dcharts.base.elements.Trendline;
import org.dussan.vaadin.dcharts.base.elements.XYaxis;
import org.dussan.vaadin.dcharts.base.elements.XYseries;
import org.dussan.vaadin.dcharts.data.DataSeries;
import org.dussan.vaadin.dcharts.data.Ticks;
import org.dussan.vaadin.dcharts.metadata.LegendPlacements;
import org.dussan.vaadin.dcharts.metadata.SeriesToggles;
import org.dussan.vaadin.dcharts.metadata.TooltipAxes;
import org.dussan.vaadin.dcharts.metadata.XYaxes;
import org.dussan.vaadin.dcharts.metadata.Yaxes;
import org.dussan.vaadin.dcharts.metadata.locations.TooltipLocations;
import org.dussan.vaadin.dcharts.metadata.renderers.AxisRenderers;
import org.dussan.vaadin.dcharts.metadata.renderers.SeriesRenderers;
import org.dussan.vaadin.dcharts.options.Axes;
import org.dussan.vaadin.dcharts.options.AxesDefaults;
import org.dussan.vaadin.dcharts.options.Cursor;
import org.dussan.vaadin.dcharts.options.Highlighter;
import org.dussan.vaadin.dcharts.options.Legend;
import org.dussan.vaadin.dcharts.options.Options;
import org.dussan.vaadin.dcharts.options.Series;
import org.dussan.vaadin.dcharts.options.SeriesDefaults;
import org.dussan.vaadin.dcharts.renderers.axis.LinearAxisRenderer;
import org.dussan.vaadin.dcharts.renderers.label.CanvasAxisLabelRenderer;
import org.dussan.vaadin.dcharts.renderers.legend.EnhancedLegendRenderer;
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
 * Sales by state in a chart based on a cube
 */
@SuppressWarnings("all")
public class SalesByStateChart extends AbstractHybridVaaclipseView implements IUser.UserLocaleListener, IDatamartFilterGenerator.FilterChangeListener, IEventDispatcher.SynchronizingReceiver, IE4Focusable {

	// logger
	private static Logger log = LoggerFactory.getLogger("charts");

	/**
	 * Injected user whose locale drives every translation here; it is also handed to the datamart
	 * so queries run for this user.
	 */
	@Inject
	private IUser user;

	// Application Context
	@Inject
	private IEclipseContext eclipseContext;

	// array of current slice's selected level keys
	private ArrayList<Integer> coordinateSystem;

	/**
	 * Returns the live list rather than a copy: createTabSheet writes positions into it and
	 * createChart copies it before changing entries.
	 */
	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	// DatamartFilterGenerator for slicer filter
	private IDatamartFilterGenerator filterGenerator;

	// LayoutManager for DefaultView
	private IViewLayoutManager layoutManager;

	// Datamart instance for SalesByState view
	private SalesByStateDatamart datamartInstance;

	// Component for slice's data
	private Component dataComponent;

	// HashMap to lookup properties
	private HashMap<String, PropertyLookup> attributeLookupMap;

	/**
	 * Charts built by the latest createComponents run; the list is emptied at each run, so it only
	 * holds charts currently in the view.
	 */
	private ArrayList<DCharts> charts;

	/**
	 * Handler that re-renders on any event it receives; it is built in createView.
	 */
	private EventHandler refreshView;

	/**
	 * Translates captions, level names and message keys by language tag, such as "en-US".
	 */
	@Inject
	private IDSLMetadataService dslMetadataService;

	/**
	 * Dispatcher that delivers SELECT, SAVE, DELETE and REFRESH commands to receiveEvent once
	 * activate has registered this view.
	 */
	@Inject
	private IEventDispatcher eventDispatcher;

	// the rendering engine
	@Inject
	private IPresentationEngine renderingEngine;

	// service to load theme resources
	@Inject
	private IThemeResourceService themeResourceService;

	// chart toolbar element
	private String toolbarUUID;
	// the Chart Toolbar
	private ChartToolbar toolbarClass;

	// current panel dimensions
	private int panelWidth;
	/**
	 * Last size reported for the data area; while both stay 0 the view counts as unmeasured and
	 * createComponents returns early.
	 */
	private int panelHeight;

	// adapters to receive events on changed LayoutData
	private Adapter.Internal splitAdapter;
	/**
	 * Re-renders when the data area's width or height actually changes; it is built in createView.
	 */
	private ComponentResizeListener resizeListener;
	/**
	 * Watches the data area, so the reported size is the space left for charts below the filters.
	 */
	private SizeReporter sizeReporter;

	/**
	 * Only forwards to the base view; the injected fields are filled in after construction and are
	 * first used in activate.
	 */
	@Inject
	public SalesByStateChart(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}

	/**
	 * Runs after injection. The filter generator, split adapter, size reporter and resize listener
	 * are created in createView, so initView must already have run createView when the
	 * registrations below execute.
	 */
	@PostConstruct
	public void activate() {
		super.initView();

		// initial language setting for components
		user.addUserLocaleListener(this);

		// add data filter/slice-handler
		filterGenerator.addFilterChangeListener(this);

		// adding split position change listener on layoutData
		((EObject) getPart()).eAdapters().add(splitAdapter);
		
		// The size reporter's first report sets panelWidth and panelHeight, which lets the first
		// real render pass the zero-size guard.
		sizeReporter.addResizeListener(resizeListener);

		// add as EventHandler in order to receive events from framework
		eventDispatcher.addEventReceiver(this);


	}

	/**
	 * Removes exactly what activate added, and does so before destroyView so the listener objects
	 * and the part still exist.
	 */
	@PreDestroy
	public void deactivate() {
		user.removeUserLocaleListener(this);
		// remove this as slice handler
		filterGenerator.removeFilterChangeListener(this);
		((EObject)getPart()).eAdapters().remove(splitAdapter);
		sizeReporter.removeResizeListener(resizeListener);
		// remove this as a EventHandler from framework
		eventDispatcher.removeEventReceiver(this);

		super.destroyView();
	}

	/**
	 * Initializes UI construction
	 */
	public void createView(final VerticalLayout parent) {

		// Publishes this view as the focusable element in the context, so the workbench can call
		// setFocus on it.
		eclipseContext.set(IE4Focusable.class, this);

		// These lists are created once here; createComponents and createChart clear and refill
		// them on every render.
		charts = new ArrayList<DCharts>();
		coordinateSystem = new ArrayList<Integer>();

		parent.setPrimaryStyleName("osbp");
		parent.addStyleName("os-view");
		parent.addStyleName("os-chart-view");

		parent.setSizeFull();

		// The layout manager supplies the data area into which filters, messages and the data
		// component are placed.
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);

		// Listens for model changes on the part; a SET of the feature named in the comment
		// triggers a re-render for the new split.
		splitAdapter = new AdapterImpl() {
			@Override
			public void notifyChanged(Notification msg) {
				// feature 11 of the UI element changes when the split position is moved
				if (msg.getEventType() == Notification.SET && msg.getFeatureID(UIElementImpl.class) == 11) {
					log.debug("render due to split position changed");
					renderData();
				}
			}
		};
		
		// Measures the data area itself, not the whole parent, so charts size to the space
		// actually free for them.
		sizeReporter = new SizeReporter(layoutManager.getDataArea());
		resizeListener = new ComponentResizeListener() {
			@Override
			public void sizeChanged(ComponentResizeEvent event) {
				// Re-renders only when a dimension differs; for example, 800 x 600 after 800 x 600
				// does nothing, while 800 x 600 after 800 x 500 renders once.
				boolean changed = false;
				if(panelWidth != event.getWidth()) {
					changed = true;
					panelWidth = event.getWidth();
				}
				if(panelHeight != event.getHeight()) {
					changed = true;
					panelHeight = event.getHeight();
				}
				if(changed) {
					log.debug("Panel size changed : "+event.getWidth()+" x "+event.getHeight());
					renderData();
				}
			}
		};

		// The user is set on the datamart before the filter generator wraps it, so filter values
		// and results are resolved for that user.
		datamartInstance = new SalesByStateDatamart();
		datamartInstance.setUser(user);
		// Builds the filter widgets into the layout; their changes come back through
		// filterChanged.
		filterGenerator = new DatamartFilterGenerator(datamartInstance, eclipseContext, false, 10);
		filterGenerator.createUIFilters(layoutManager);

		// initialize HashMap to lookup attributes' properties
		attributeLookupMap = new HashMap<String, PropertyLookup>();

		// create toolbar elements
		this.toolbarUUID = UUID.randomUUID().toString();
		// createToolbar builds toolbar elements under the random UUID; createChart later looks
		// through their button widgets to attach image downloads.
		toolbarClass = new ChartToolbar();
		// toolBarElement created as side effect
		toolbarClass.createToolbar(eclipseContext, renderingEngine, themeResourceService, toolbarUUID);

		// create eventHandler for refresh
		refreshView = new EventHandler() {
			// Any event routed here simply re-renders with the current filters.
			public void handleEvent(Event event) {
				renderData();
			};
		};
	}

	/**
	 * Create Components
	 *
	 */
	public void createComponents() {

		// Nothing can be sized before the first resize report, so rendering waits until
		// sizeChanged records a non-zero dimension and calls renderData.
		if (panelWidth == 0 && panelHeight == 0)	return;
		
		// Results for the current filter selections; a null result means no data may be shown.
		DerivedCellSet cellSet = datamartInstance.getResults();
		// Clears coordinates and charts first, so charts from the last render are not kept for
		// locale updates or downloads.
		getCoordinateSystem().clear();
		charts.clear();

		// no results, prompt warning
		if (cellSet == null) {
			// Shows the translated security message in the data area and stops, so no charts are
			// rebuilt.
			promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"), layoutManager.getDataArea());
			return;
		} else {
			// results exists, prepare view
			// empty layoutmanager dataArea
			layoutManager.getDataArea().removeAllComponents();
		}

		// coordinates start at 0 on every axis for the recursive build
		if (cellSet != null) {
			// One zero per axis, for example [0, 0, 0] for three axes; createTabSheet overwrites
			// entries as it descends.
			for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
				getCoordinateSystem().add(0);
			}

			// create dataComponent
			if (dataComponent != null) {
				// Drops the previous data component before a new one is built, so renders do not
				// pile up components.
				layoutManager.getDataArea().removeComponent(dataComponent);
				dataComponent = null;
			}
			// Axes 0 and 1 supply the series and the X categories, so fewer than two axes cannot
			// be charted.
			if (cellSet.getAxes().size() < 2) {
				log.error("at least 2 axes from referenced datamart SalesByState are needed to render SalesByState");
			} else {
				// Passes the axis count as the starting depth: with 2 axes this yields a single
				// chart, and with 3 axes it yields a tab sheet with one chart per position of axis
				// 2.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
				if (dataComponent != null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					dataComponent.addStyleName("os-data-component");
					layoutManager.getDataArea().addComponent(dataComponent);
					// Expand ratio 1 lets the data component fill the height left after the filter
					// area.
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1.0f);
				}
			}
			// Marks the whole tree changed so the client repaints the rebuilt charts.
			getParent().markAsDirtyRecursive();
		} else {
			log.error("referenced datamart SalesByState generates no results");
		}

	}
	
	/**
	 * creates TabSheet recursively or delegates to create chart on axis 2
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;
		
		// axisNo is the number of axes still to place. For example, with 4 axes, call 4 tabs over
		// axis 3, each tab calls 3 to tab over axis 2, and each of those calls 2 to draw a chart.
		// The coordinate is set before each recursive call so the chart reads the right slice.
		if (axisNo != 2) {
			// recursively work down the axis
			Integer axis = axisNo - 1;
			// create a tabsheet for axis axisNo and loop through all positions
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;
			for (DerivedPosition column : tabAxis.getPositions()) {
				// build a tab caption
				String title = null;
				// Tab captions join the translated captions of the position's members with " / ",
				// such as "Year / Quarter".
				for (DerivedMember member : column.getMembers()) {
					if (title == null)
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					else
						title += " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
				}

				// add coordinates for selection and create one tabsheet on recursion
				getCoordinateSystem().set(axis, tabNo);

				// build tabsheet
				component = createTabSheet(cellSet, axis);
				// A null component, which means a slice without rows, adds no tab, but tabNo still
				// advances so coordinates keep matching axis positions.
				if (component != null) {
					component.setCaption(title);
					tabsheet.addComponent(component);
				}

				tabNo++;
			}
			// The tab sheet is returned even when every slice produced no chart and it therefore
			// has no tabs.
			component = tabsheet;
		} else {
			// create chart component for axis 2 and use previously collected coordinates 
			component = createChart(cellSet);
		}
		
		return component;
	}

	/**
	 * creates a chart for axis 1 and 0 on element [coordinates] of axis 2
	 * coordinates are maintained by getCoordinateSystem()
	 */
	public Component createChart(DerivedCellSet cellSet) {
		// local copy of selected coordinates for direct manipulation 
		List<Integer> coordinate = new ArrayList<Integer>(getCoordinateSystem());
		// no. of dataseries
		DerivedAxis columns = cellSet.getAxes().get(0);
		// fill the array list with column header names
		List<String> columnsTitlesArray = new ArrayList<String>();
		// Series titles come only from measure or formula members, joined with a space; a column
		// position without any such member adds no title.
		for (DerivedPosition pos : columns.getPositions()) {
			String title = null;
			for (DerivedMember member : pos.getMembers()) {
				if (member.getType() == Member.MemberType.MEASURE || member.getType() == Member.MemberType.FORMULA) {
					if (title == null)
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					else
						title += " " + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
				}
			}
			if (title != null)
				columnsTitlesArray.add(title);
		}
		// the columns series added to the chart
		Series columnsSeries = new Series();
		// Series labels follow the column titles in order; the first two series are plotted on Y
		// and the third on the second Y axis.
		if (columnsTitlesArray.size() > 0) {
			columnsSeries.addSeries(new XYseries(Yaxes.Y).setLabel(columnsTitlesArray.get(0)).setShowMarker(false));
			columnsSeries.addSeries(new XYseries(Yaxes.Y).setLabel(columnsTitlesArray.get(1)).setShowMarker(false));
			columnsSeries.addSeries(new XYseries(Yaxes.Y2).setLabel(columnsTitlesArray.get(2)).setShowMarker(false));
		}

		// X axis derives from rows
		DerivedAxis rows = cellSet.getAxes().get(1);
		// The X axis label is built from the level names of the first row position only, because
		// rowsAxisLabelSet is switched on after that position.
		String rowsAxisLabel = "";
		Boolean rowsAxisLabelSet = false;
		List<String> rowsTitlesArray = new ArrayList<String>();
		for (DerivedPosition pos : rows.getPositions()) {
			String title = "";
			for (DerivedMember member : pos.getMembers()) {
				if (member.getType() == Member.MemberType.REGULAR) {
					// Splits a unique name on "].[", so "[Store].[USA].[CA]" gives "[Store",
					// "USA", "CA]". Token 0, the dimension, is skipped, and the rest build "USA CA
					// " before trimming and bracket removal give "USA CA".
					String[] tokens = member.getUniqueName().split("\\]\\.\\[");

					if (!rowsAxisLabelSet) {
						if (rowsAxisLabel.length() > 0) rowsAxisLabel += " / ";
						rowsAxisLabel += dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getLevel().getName());
					}

					// skip dimension's name
					for (int token = 1; token < tokens.length; token++) {
						title += dslMetadataService.translate(user.getLocale().toLanguageTag(), tokens[token]) + " ";
					}
				}
			}
			if (title != null) {
				rowsAxisLabelSet = true;
				rowsTitlesArray.add(title.trim().replace("[", "").replace("]", ""));
			}
		}

		// There is one tick per row position, in the same order as the values added to each
		// series.
		Ticks rowsTicks = new Ticks();
		rowsTicks.add(rowsTitlesArray.toArray());

		// Without rows no chart is built, and the null result makes createTabSheet leave out that
		// tab.
		if (rowsTitlesArray.isEmpty())
			return null;
		else {
			DataSeries dataSeries = new DataSeries();

			// the columns are drawn underlying the current set of rows' member keys
			int columnsNo = 0;
			// columnsNo counts every column position, including skipped ones, so coordinate[0]
			// always addresses the real cell column; only positions whose first member is a
			// measure or formula add a series.
			for (DerivedPosition columnsPos : columns.getPositions()) {
				// set the current columns coordinate
				coordinate.set(0, columnsNo);

				ArrayList<Object> rowsDataSeries = new ArrayList<Object>();

				// collect the measures
				if (columnsPos.getMembers().get(0).getType() == Member.MemberType.MEASURE || columnsPos.getMembers().get(0).getType() == Member.MemberType.FORMULA) {

					int rowsNo = 0;
					// Every row position adds exactly one value, so each series is as long as the
					// tick list. Non-regular rows, missing cells and null values all become 0.0.
					// For example, coordinate [2, 5, 1] reads column 2, row 5, tab position 1.
					for (DerivedPosition rowsPos : rows.getPositions()) {
						// set the current rows coordinate
						if (rowsPos.getMembers().get(0).getType() == Member.MemberType.REGULAR) {
							coordinate.set(1, rowsNo);

							// get the cell data
							Object value = null;
							DerivedCell cell = cellSet.getCell(coordinate);
							if (cell != null)
								value = cell.getValue();
							rowsDataSeries.add(value == null ? 0d : value);
						} else {
							rowsDataSeries.add(0d);
						}
						rowsNo++;
					}
					dataSeries.add(rowsDataSeries.toArray());
				}
				columnsNo++;
			}

			// generate chart
			SeriesDefaults seriesDefaults = new SeriesDefaults().setRenderer(SeriesRenderers.LINE);
			seriesDefaults.setFillToZero(false).setFill(false);
			seriesDefaults.setTrendline(new Trendline().setShow(true).setLineWidth(1.0f));
			@SuppressWarnings("deprecation")
			Options options = new Options().setSeriesDefaults(seriesDefaults);

			// Colours are given to series in order.
			String[] seriesColors = new String[] { "#52b6ff", "#ff5252", "#66ff66", "#ffff80", "#0000ff", "#ff0000", "#00ff00", "#ffff00", "#b6b6cc", "#cc6666", "#93b75f", "#808000" };
			options.setSeriesColors(seriesColors);

			Axes axes = new Axes();

			CanvasAxisTickRenderer xTickRenderer = new CanvasAxisTickRenderer();
			xTickRenderer.setTextColor("#0000ff");
			xTickRenderer.setFontSize("7pt");
			xTickRenderer.setAngle(90);
			xTickRenderer.setEnableFontSupport(true);
			xTickRenderer.setFontFamily("Verdana");

			CanvasAxisLabelRenderer xLabelRenderer = new CanvasAxisLabelRenderer();
			xLabelRenderer.setTextColor("#202020");
			xLabelRenderer.setEnableFontSupport(true);
			xLabelRenderer.setFontFamily("Verdana");

			// A category X axis uses the row titles as ticks, rotated 90 degrees so that many
			// labels fit.
			axes.addAxis(new XYaxis(XYaxes.X).setRenderer(AxisRenderers.CATEGORY).setLabel(rowsAxisLabel).setTicks(rowsTicks).setTickOptions(xTickRenderer).setLabelOptions(xLabelRenderer));

			CanvasAxisTickRenderer yTickRenderer = new CanvasAxisTickRenderer();
			yTickRenderer.setTextColor("#202020");
			yTickRenderer.setEnableFontSupport(true);
			yTickRenderer.setFontFamily("Verdana");
			// Pad 1.05 leaves a little room above the highest value on Y.
			axes.addAxis(new XYaxis(XYaxes.Y).setPad(1.05f).setTickOptions(yTickRenderer));
			axes.addAxis(new XYaxis(XYaxes.Y2).setTickOptions(yTickRenderer));
			axes.addAxis(new XYaxis(XYaxes.Y).setTickOptions(yTickRenderer));

			// Ticks are aligned across the linear axes, and axis colours follow their series.
			LinearAxisRenderer linearAxisRenderer = new LinearAxisRenderer();
			linearAxisRenderer.setAlignTicks(true);

			AxesDefaults axesDefaults = new AxesDefaults().setUseSeriesColor(true).setBorderWidth(3.0f).setRendererOptions(linearAxisRenderer);
			options.setAxesDefaults(axesDefaults);
			options.setAxes(axes);

			// The legend sits outside the grid, and clicking an entry toggles its series and
			// replots the chart.
			Legend legend = new Legend().setShow(true);
			legend.setPlacement(LegendPlacements.OUTSIDE_GRID);
			EnhancedLegendRenderer legendRenderer = new EnhancedLegendRenderer();
			legendRenderer.setSeriesToggle(SeriesToggles.FAST);
			legendRenderer.setSeriesToggleReplot(true);
			legend.setRendererOptions(legendRenderer);
			legend.setFontFamily("Verdana");
			options.setLegend(legend);

			// Hovering shows an X and Y tooltip at the upper right and brings the hovered series
			// to the front.
			Highlighter highlighter = new Highlighter().setShow(true);
			highlighter.setShowTooltip(true).setTooltipAlwaysVisible(true).setKeepTooltipInsideChart(true).setTooltipLocation(TooltipLocations.NORTH_EAST).setBringSeriesToFront(true)
					.setFadeTooltip(true).setShowMarker(true);
			highlighter.setTooltipAxes(TooltipAxes.XY);
			options.setHighlighter(highlighter);

			// The cursor allows zooming but shows no tooltip of its own, leaving tooltips to the
			// highlighter.
			Cursor cursor = new Cursor().setShow(true).setZoom(true).setShowTooltip(false);
			options.setCursor(cursor);
			options.setSeries(columnsSeries);

			DCharts chart = new DCharts();
			chart.setDataSeries(dataSeries);
			chart.setOptions(options);
			// Enables chart image change events, so the chart can supply the image that
			// getChartResource writes out.
			chart.setEnableChartImageChangeEvent(true);
			chart.setId("chart");
			chart.setImmediate(true);
			chart.show();

			// Kept so that localeChanged and the download stream can reach the chart.
			charts.add(chart);

			// grant download for every button
			List<MToolBarElement> list = toolbarClass.getToolBar().getChildren();
			// Buttons persist across renders, so the noneMatch check attaches at most one
			// downloader per download button. The resource it holds picks the visible chart when
			// clicked, not this particular chart.
			for (MToolBarElement element : list) {
				Object widget = element.getWidget();
				if (widget instanceof Button) {
					List<String> tags = element.getTags();

					if (tags.contains(ChartActionEnum.CHART_ACTION_DOWNLOAD.getLiteral()) && ((Button) widget).getExtensions().stream().noneMatch(FileDownloader.class::isInstance)) {
						FileDownloader fileDownloader = new FileDownloader(getChartResource(chart, layoutManager));
						((StreamResource) fileDownloader.getFileDownloadResource()).setCacheTime(0); // each click asks anew
						fileDownloader.extend((Button) widget);
					}
				}
			}
			return chart;
		}
	}

	/**
	 * Walks up the parent chain to the nearest Panel and focuses it; with no Panel above, nothing
	 * is focused.
	 */
	@Focus
	@Override
	public void setFocus() {
		// We need to make sure that the part has a focus for
		// keyboard events to arrive
		Component parent = getParent();
		while (!(parent instanceof Panel) && parent != null) {
			parent = parent.getParent();
		}
		if (parent != null)
			((Panel) parent).focus();
	}

	/**
	 * The null checks cover locale events that arrive before createView has built the charts and
	 * layout manager; charts built later are not updated by this call.
	 */
	@Override
	public void localeChanged(Locale locale) {
		if (charts != null) {
			for (DCharts chart : charts) {
				chart.setLocale(locale);
				chart.setDescription(dslMetadataService.translate(locale.toLanguageTag(), "cube based profit review"));
			}
		}
		if (layoutManager != null)
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "SalesByState"));
	}

	/**
	 * Any filter change re-renders the view with the new selection.
	 */
	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		// every time the filter changes by any source, event is received here
		renderData();
	}

	/**
	 * Only SELECT, SAVE, DELETE and REFRESH are handled; other commands fall through the switch
	 * and do nothing.
	 */
	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		switch (event.getCommand()) {
		case SELECT:
			// A SELECT bound to another perspective, or sent by this view itself, is ignored.
			// Otherwise the view re-renders only when the filter generator accepts the selected
			// item.
			MPerspective perspective = getContext().get(MPerspective.class);
			if (event.getPerspective() != null && (perspective == null || !event.getPerspective().equals(perspective))) {
				// perspective does not match
				break;
			}
			if (event.getSender().equals("net.pelnono.sample.foodmart.charts.SalesByState")) {
				// do not process own events
				break;
			}
			if (filterGenerator.selectItem(event, false)) {
				renderData();
			}
			break;
		// Changes to the Customer, Store, Promotion, Product, SalesFact or TimeByDay entity topics
		// clear the datamart cache and re-render; since a topic is one string, at most one branch
		// matches.
		case SAVE:
		case DELETE:
			if (event.getSender().equals("net.pelnono.sample.foodmart.charts.SalesByState")) {
				break;
			}
			if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Customer")) {
				// clear query caches before refresh
				datamartInstance.clearCache();
				renderData();
			}
			if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Store")) {
				// clear query caches before refresh
				datamartInstance.clearCache();
				renderData();
			}
			if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Promotion")) {
				// clear query caches before refresh
				datamartInstance.clearCache();
				renderData();
			}
			if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Product")) {
				// clear query caches before refresh
				datamartInstance.clearCache();
				renderData();
			}
			if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.SalesFact")) {
				// clear query caches before refresh
				datamartInstance.clearCache();
				renderData();
			}
			if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.TimeByDay")) {
				// clear query caches before refresh
				datamartInstance.clearCache();
				renderData();
			}
			break;
		// REFRESH follows the same rules as SAVE and DELETE: it skips the view's own events and
		// otherwise clears the cache and re-renders for the same six topics.
		case REFRESH:
			if (event.getSender().equals("net.pelnono.sample.foodmart.charts.SalesByState")) {
				break;
			}
			if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Customer")) {
				// clear query caches before refresh
				datamartInstance.clearCache();
				renderData();
			}
			if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Store")) {
				// clear query caches before refresh
				datamartInstance.clearCache();
				renderData();
			}
			if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Promotion")) {
				// clear query caches before refresh
				datamartInstance.clearCache();
				renderData();
			}
			if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Product")) {
				// clear query caches before refresh
				datamartInstance.clearCache();
				renderData();
			}
			if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.SalesFact")) {
				// clear query caches before refresh
				datamartInstance.clearCache();
				renderData();
			}
			if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.TimeByDay")) {
				// clear query caches before refresh
				datamartInstance.clearCache();
				renderData();
			}
			break;
		}
	}

	/*****************************************************
	 * Helper auxiliary
	 * @param layoutManager
	 *******************************************************/
	private StreamResource getChartResource(final DCharts chart, final IViewLayoutManager layoutManager) {
		// The stream is built anew for each request. The file name is the layout caption plus the
		// image format extension of the chart that was passed in.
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
					// On failure the error is logged and an empty stream is served, so the
					// download yields an empty file instead of an exception.
					return new ByteArrayInputStream("".getBytes());
				}
			}

		}, layoutManager.getCaption() + chart.getChartImageFormat().getFormatExtension());
	}

	/* **************************************************
	 * Getters and Setters
	 * ***************************************************/
	private long lastRefresh = 0;

	/**
	 * Holds a refresh timestamp that callers set and read; nothing in this class changes it.
	 */
	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

	/**
	 * Looks up the session from the application context on every call, so the current session is
	 * returned.
	 */
	public ISession getSession() {
		return eclipseContext.get(ISession.class);
	}

}
