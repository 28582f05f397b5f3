/*
 * Shows the product sales datamart's OLAP results as bar charts inside a hybrid Vaaclipse view,
 * nesting tab sheets when the cell set has more than two axes. Resize, split-position, filter,
 * locale and dispatched data events lead to renderData, and createComponents rebuilds the data
 * area from the datamart results. It resets the shared coordinateSystem and charts list, then
 * hands the cell set to createTabSheet, which recurses down the axes, fixing the index of each
 * higher axis in coordinateSystem before createChart reads cells along axes 0 and 1. The charts
 * list built this way is read again by localeChanged and by the chart download stream.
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
import net.pelnono.sample.foodmart.datamarts.ProductSalesDatamart;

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
 * A view that renders the ProductSales datamart as charts and listens for locale, filter,
 * dispatcher and focus callbacks through the interfaces it implements.
 */
public class ProductSalesChart extends AbstractHybridVaaclipseView
		implements
			IUser.UserLocaleListener,
			IDatamartFilterGenerator.FilterChangeListener,
			IEventDispatcher.SynchronizingReceiver,
			IE4Focusable {

	/**
	 * Static, so every instance of this view logs to the same "charts" logger.
	 */
	private static Logger log = LoggerFactory.getLogger("charts");

	@Inject
	private IUser user;
	@Inject
	private IEclipseContext eclipseContext;

	/**
	 * One index per cell-set axis: createTabSheet writes the tab being built for axes 2 and up,
	 * and createChart copies the list and then fills in axes 0 and 1.
	 */
	private ArrayList<Integer> coordinateSystem;
	private IDatamartFilterGenerator filterGenerator;
	private IViewLayoutManager layoutManager;
	private ProductSalesDatamart datamartInstance;
	/**
	 * Kept so the next rebuild can remove the previous chart or tab sheet from the data area
	 * before adding a new one.
	 */
	private Component dataComponent;
	private HashMap<String, PropertyLookup> attributeLookupMap;
	/**
	 * Every chart built in the latest createComponents pass, one per innermost tab; cleared at the
	 * start of each pass.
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
	 * A fresh random id for each view instance, handed to createToolbar.
	 */
	private String toolbarUUID;
	private ChartToolbar toolbarClass;

	/**
	 * Last reported data-area width; it starts at 0, and createComponents does nothing while both
	 * stored dimensions are 0.
	 */
	private int panelWidth;

	private int panelHeight;

	/**
	 * EMF adapter attached to the part's model element in activate and detached in deactivate.
	 */
	private Adapter.Internal splitAdapter;

	private ComponentResizeListener resizeListener;

	private SizeReporter sizeReporter;

	@Inject
	public ProductSalesChart(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}

	/**
	 * Returns the live list, not a copy, so changes made by callers affect which cells createChart
	 * reads.
	 */
	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * filterGenerator, splitAdapter, sizeReporter and resizeListener are all created in
	 * createView, so createView must have run before these registrations or they fail on null
	 * fields.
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
	 * Removes each registration made in activate, so no callback reaches the view after
	 * destroyView runs last.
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
	 * Builds the layout, the resize handling, the datamart filters and the
	 * toolbar of this view.
	 * 
	 * @param parent
	 *            the parent layout
	 */
	public void createView(VerticalLayout parent) {
		// Publishes this view in the context as the IE4Focusable, so focus requests resolve to
		// setFocus.
		eclipseContext.set(IE4Focusable.class, this);
		charts = new ArrayList<>();
		coordinateSystem = new ArrayList<>();
		parent.setPrimaryStyleName("osbp");
		parent.addStyleName("os-view");
		parent.addStyleName("os-chart-view");
		parent.setSizeFull();

		// The layout manager supplies the data area the charts go into, the filter area and the
		// view label.
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);

		// Only SET notifications for one feature of the part's UI element trigger a rerender;
		// every other model change is ignored.
		splitAdapter = new AdapterImpl() {
			@Override
			public void notifyChanged(Notification notification) {
				// feature 11 of the part's UI element
				if (notification.getEventType() == Notification.SET && notification
						.getFeatureID(UIElementImpl.class) == 11) {
					log.debug("render due to split position changed");
					renderData();
				}
			}
		};

		// Watches the data area, not the whole parent, so filter or toolbar changes alone do not
		// count as resizes.
		sizeReporter = new SizeReporter(layoutManager.getDataArea());
		resizeListener = new ComponentResizeListener() {
			@Override
			public void sizeChanged(ComponentResizeEvent event) {
				// Width and height are compared separately, but one change in either gives a
				// single render; e.g. 800 x 600 followed by 800 x 500 stores height 500 and
				// renders once.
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

		datamartInstance = new ProductSalesDatamart();
		datamartInstance.setUser(user);
		// The filter generator works over the same datamart instance that createComponents
		// queries, so filter changes act on its results.
		filterGenerator = new DatamartFilterGenerator(datamartInstance, eclipseContext, false, 10);
		filterGenerator.createUIFilters(layoutManager);

		attributeLookupMap = new HashMap<>();

		toolbarUUID = UUID.randomUUID().toString();
		toolbarClass = new ChartToolbar();
		// The toolbar is built once per view; createChart later attaches the download handler to
		// one of its buttons.
		toolbarClass.createToolbar(eclipseContext, renderingEngine, themeResourceService, toolbarUUID);

		// Rerenders on any event it receives, whatever the event carries.
		refreshView = new EventHandler() {

			@Override
			public void handleEvent(Event event) {
				renderData();
			}
		};

	}

	/**
	 * Returns early only when both dimensions are 0, i.e. before the size reporter has given a
	 * size; one zero dimension still builds.
	 */
	public void createComponents() {
		if (panelWidth == 0 && panelHeight == 0) {
			return;
		}
		DerivedCellSet cellSet = datamartInstance.getResults();
		getCoordinateSystem().clear();
		charts.clear();

		// handle security
		if (cellSet == null) {
			// A null result is treated as lack of access: the translated message is shown, and the
			// return comes before removeAllComponents, after the coordinate system and charts list
			// were already cleared.
			String securityMessage = dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage");
			this.promptSecurityMessage(securityMessage, layoutManager.getDataArea());
			return;
		}

		layoutManager.getDataArea().removeAllComponents();

		// build chart
		Component component;
		component = null;

		if (cellSet != null) {
			// set up the coordinate system with 0s for all axes
			for (int i = 0; i < cellSet.getAxes().size(); i++) {
				getCoordinateSystem().add(0);
			}

			// remove old component
			if (dataComponent != null) {
				layoutManager.getDataArea().removeComponent(dataComponent);
				dataComponent = null;
			}
			// With fewer than 2 axes nothing is added, so the data area stays empty after the
			// earlier removeAllComponents.
			if (cellSet.getAxes().size() < 2) {
				log.error("at least 2 axes from referenced datamart " + "ProductSales"
						+ " are needed to render " + "ProductSales");
			} else {
				// create the new chart component
				component = createTabSheet(cellSet, cellSet.getAxes().size());
				dataComponent = component;
				if (dataComponent != null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					dataComponent.addStyleName("os-data-component");
					layoutManager.getDataArea().addComponent(dataComponent);
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1);
				}
			}
			// Marks the whole view tree dirty so the client repaints the replaced component.
			getParent().markAsDirtyRecursive();
		} else {
			log.error("referenced datamart " + "ProductSales" + " generates no results");
		}
	}

	/**
	 * axisNo counts the axes still to lay out, so axisNo - 1 is the index of the axis turned into
	 * tabs; with 4 axes, axis 3 gives the outer tabs, axis 2 the inner tabs, and each inner tab
	 * holds a chart over axes 0 and 1.
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;
		if (axisNo == 2) {
			// the last 2 axes are shown in a chart
			component = createChart(cellSet);
		} else {
			// we create tabsheets with the last axis members as title
			Integer axis = axisNo - 1;
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			// we have to remember the tab number to set the tab index
			int tabNo = 0;
			for (DerivedPosition column : tabAxis.getPositions()) {
				String title = null;
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						// Tab titles join the translated captions of every member at a position
						// with " / ".
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title = title + " / "
								+ dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
				}
				// Must be set before recursing so createChart reads the cell slice that belongs to
				// this tab.
				getCoordinateSystem().set(axis, tabNo);
				component = createTabSheet(cellSet, axis);
				// A null child (a chart with no rows) gets no tab, but tabNo still advances so
				// indices stay aligned with the axis positions.
				if (component != null) {
					component.setCaption(title);
					tabsheet.addComponent(component);
				}
				tabNo++;
			}
			component = tabsheet;
		}

		return component;
	}

	/**
	 * Axis 0 supplies the series (one per measure or formula column) and axis 1 supplies the
	 * X-axis categories; the returned chart is also added to charts.
	 */
	public Component createChart(DerivedCellSet cellSet) {
		// identify measure and other members
		Integer columnsAxis = 0;
		Integer rowsAxis = 1;
		// A copy, so setting axes 0 and 1 below leaves the shared coordinate system untouched.
		List<Integer> coordinate = new ArrayList<Integer>(getCoordinateSystem());

		List<String> columnsTitlesArray = new ArrayList<>();
		for (DerivedPosition pos : cellSet.getAxes().get(columnsAxis).getPositions()) {
			String title = null;
			// Only measure and formula members contribute to a column title, joined with a space;
			// a position with none of them adds no series label.
			for (DerivedMember member : pos.getMembers()) {
				if (member.getType() == Member.MemberType.MEASURE || member.getType() == Member.MemberType.FORMULA) {
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title = title + " "
								+ dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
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
		// the shown member is the last one in the axis positions
		// but we also want to get the dimension label
		String rowsAxisLabel = "";
		Boolean rowsAxisLabelSet = false;
		List<String> rowsTitlesArray = new ArrayList<>();
		for (DerivedPosition pos : cellSet.getAxes().get(rowsAxis).getPositions()) {
			String title = "";
			for (DerivedMember member : pos.getMembers()) {
				if (member.getType() == Member.MemberType.REGULAR) {
					// Splitting a unique name such as "[Product].[Drink].[Beverages]" on "].["
					// gives "[Product", "Drink" and "Beverages]"; only the last token is kept, and
					// the brackets are stripped below, leaving "Beverages".
					String[] tokens = member.getUniqueName().split("\\]\\.\\[");
					// The axis label collects the translated level names of the regular members of
					// the first row position only, joined with " / ", because the flag is set
					// after that position.
					if (!rowsAxisLabelSet) {
						if (rowsAxisLabel.length() > 0) {
							rowsAxisLabel += " / ";
						}
						rowsAxisLabel += dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getLevel().getName());
					}
					int start = 1;
					// we only want so show the last token
					start = tokens.length - 1;
					for (int token = start; token < tokens.length; token++) {
						title += dslMetadataService.translate(user.getLocale().toLanguageTag(), tokens[token]) + " ";
					}
				}
			}
			if (title != null) {
				rowsAxisLabelSet = true;
				// A row adds one tick title per position, so tick count equals row-position count
				// and matches the length of each data array built below.
				rowsTitlesArray.add(title.trim().replace("[", "").replace("]", ""));
			}
		}

		Ticks rowsTicks = new Ticks();
		rowsTicks.add(rowsTitlesArray.toArray());

		// Returning null makes createTabSheet leave this tab out.
		if (rowsTitlesArray.isEmpty()) {
			// no rows, nothing to chart
			return null;
		}
		DataSeries dataSeries = new DataSeries();
		int columnsNo = 0;
		// Each column position whose first member is a measure or formula adds one array to the
		// data series, holding one value per row position; e.g. 2 measures over 3 rows give two
		// arrays of 3 values.
		for (DerivedPosition columnsPos : cellSet.getAxes().get(columnsAxis).getPositions()) {
			coordinate.set(columnsAxis, columnsNo);
			ArrayList<Object> rowsDataSeries = new ArrayList<>();
			// skip all columns which are not Measures (members or calculated
			// members)
			if (columnsPos.getMembers().get(0).getType() == Member.MemberType.MEASURE
					|| columnsPos.getMembers().get(0).getType() == Member.MemberType.FORMULA) {
				int rowsNo = 0;
				for (DerivedPosition rowsPos : cellSet.getAxes().get(rowsAxis).getPositions()) {
					// skip all rows which are not regular members
					if (rowsPos.getMembers().get(0).getType() == Member.MemberType.REGULAR) {
						// rowsNo advances for every row position, as columnsNo does for every
						// column position, so both are the cell set's own indices.
						coordinate.set(rowsAxis, rowsNo);
						Object value = null;
						// The lookup uses the copied coordinate, e.g. [1, 2, t] for the second
						// column, third row and tab t on axis 2.
						DerivedCell cell = cellSet.getCell(coordinate);
						if (cell != null) {
							value = cell.getValue();
						}
						// Missing cells and null values plot as 0.0, so every array keeps its full
						// length.
						rowsDataSeries.add(value == null ? 0.0d : value);
					} else {
						// Non-regular rows still get a 0.0 so later values stay under the right
						// tick.
						rowsDataSeries.add(0.0d);
					}
					rowsNo++;
				}
				dataSeries.add(rowsDataSeries.toArray());
			}
			columnsNo++;
		}
		SeriesDefaults seriesDefaults = new SeriesDefaults().setRenderer(SeriesRenderers.BAR);
		Options options = new Options().setSeriesDefaults(seriesDefaults);
		// Bars are drawn from the zero line, so negative values extend below it.
		seriesDefaults.setFillToZero(true);
		seriesDefaults.setRendererOptions(new BarRenderer().setBarDirection(BarDirections.VERTICAL));

		String[] seriesColors = new String[] { "#52b6ff", "#ff5252", "#66ff66", "#ffff80", "#0000ff", "#ff0000",
				"#00ff00", "#ffff00", "#b6b6cc", "#cc6666", "#93b75f", "#808000" };

		options.setSeriesColors(seriesColors);

		Axes axes = new Axes();

		CanvasAxisTickRenderer xTickRenderer = new CanvasAxisTickRenderer();
		xTickRenderer.setTextColor(("#66cc66"));
		xTickRenderer.setFontSize("8pt");
		// Category ticks are turned -90 degrees so long member names are written vertically under
		// each bar group.
		xTickRenderer.setAngle(-90);
		xTickRenderer.setEnableFontSupport(true);
		xTickRenderer.setFontFamily("Verdana");

		CanvasAxisLabelRenderer xLabelRenderer = new CanvasAxisLabelRenderer();
		xLabelRenderer.setTextColor("#202020");
		xLabelRenderer.setEnableFontSupport(true);
		xLabelRenderer.setFontFamily("Verdana");

		// The X axis is categorical, using the row titles as ticks and the level names as its
		// label.
		axes.addAxis(new XYaxis(XYaxes.X).setRenderer(AxisRenderers.CATEGORY).setLabel(rowsAxisLabel)
				.setTicks(rowsTicks).setTickOptions(xTickRenderer).setLabelOptions(xLabelRenderer));

		CanvasAxisTickRenderer yTickRenderer = new CanvasAxisTickRenderer();
		yTickRenderer.setTextColor("#e68040");
		yTickRenderer.setFontSize("10pt");
		yTickRenderer.setEnableFontSupport(true);
		yTickRenderer.setFontFamily("Verdana");

		axes.addAxis(new XYaxis(XYaxes.Y).setPad(1.05f).setTickOptions(yTickRenderer));

		options.setAxes(axes);

		// legend placement
		Legend legend = new Legend().setShow(true);
		legend.setPlacement(LegendPlacements.OUTSIDE_GRID);
		EnhancedLegendRenderer legendRenderer = new EnhancedLegendRenderer();
		// Clicking a legend entry toggles that series and the chart is replotted.
		legendRenderer.setSeriesToggle(SeriesToggles.FAST);
		legendRenderer.setSeriesToggleReplot(true);
		legend.setRendererOptions(legendRenderer);
		legend.setFontFamily("Verdana");
		options.setLegend(legend);

		Highlighter highlighter = new Highlighter().setShow(true);
		highlighter.setShowTooltip(true).setTooltipAlwaysVisible(true).setKeepTooltipInsideChart(true)
				.setTooltipLocation(TooltipLocations.NORTH_EAST).setBringSeriesToFront(true).setFadeTooltip(true)
				.setShowMarker(true);
		highlighter.setTooltipAxes(TooltipAxes.XY_BAR);
		options.setHighlighter(highlighter);
		options.setSeries(columnsSeries);

		DCharts chart = new DCharts();

		chart.setDataSeries(dataSeries);
		chart.setOptions(options);
		// Image change events are turned on; the download stream reads the chart's image through
		// getChartImage.
		chart.setEnableChartImageChangeEvent(true);

		chart.setId("chart");
		chart.setImmediate(true);
		chart.show();
		charts.add(chart);

		// add chart download button to layout manager toolbar
		for (MToolBarElement element : toolbarClass.getToolBar().getChildren()) {
			Object widget = element.getWidget();
			if (widget instanceof Button) {
				List<String> tags = element.getTags();
				if (tags.contains(ChartActionEnum.CHART_ACTION_DOWNLOAD.getLiteral()) && ((Button) widget).getExtensions().stream().noneMatch(FileDownloader.class::isInstance)) {
					// The downloader is created for the first chart built, but its stream picks
					// the chart visible at click time, so later rebuilds and other tabs still
					// download the shown chart.
					FileDownloader fileDownloader = new FileDownloader(getChartResource(chart, layoutManager));
					((StreamResource) fileDownloader.getFileDownloadResource()).setCacheTime(0); // each click asks anew
					fileDownloader.extend((Button) widget);
				}
			}
		}
		return chart;
	}

	@Focus
	@Override
	public void setFocus() {
		// Walks up the parent chain to the nearest Panel and focuses it; with no Panel ancestor
		// nothing is focused.
		Component parent = getParent();
		while (!(parent instanceof Panel)) {
			if (parent == null) {
				break;
			}
			parent = parent.getParent();
		}
		if (parent != null) {
			((Panel) parent).focus();
		}
	}

	@Override
	public void localeChanged(Locale locale) {
		// The null checks cover calls made before createView has built the charts list and layout
		// manager.
		if (charts != null) {
			for (DCharts chart : charts) {
				chart.setLocale(locale);
				// Each chart on screen gets the new locale and a translated description.
				chart.setDescription(dslMetadataService.translate(locale.toLanguageTag(), "Sales on products"));
			}
		}
		if (layoutManager != null) {
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "ProductSales"));
		}
	}

	/**
	 * This method will be called by the datamart filter generator to inform the
	 * view that one of its filters has been changed.
	 * 
	 * @param changedFilter
	 *            the datamart filter
	 */
	public void filterChanged(DatamartFilter changedFilter) {

		// Any filter change triggers a rerender, whichever filter changed.
		renderData();
	}

	@Override
	public void receiveEvent(EventDispatcherEvent event) {

		// DELETE, SAVE and REFRESH are handled alike: events from this view's own sender id are
		// ignored, and a topic naming one of six entity classes clears the datamart cache before
		// rerendering, so the chart reflects the changed data.
		switch (event.getCommand()) {
		case DELETE: {
			if (!event.getSender().equals("net.pelnono.sample.foodmart.charts.ProductSales")) {
				// TODO: clearAffectedCaches
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Customer")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Store")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Promotion")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Product")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.SalesFact")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.TimeByDay")) {
					datamartInstance.clearCache();
					renderData();
				}
			}
			break;
		}
		case SAVE: {
			if (!event.getSender().equals("net.pelnono.sample.foodmart.charts.ProductSales")) {
				// TODO: clearAffectedCaches
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Customer")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Store")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Promotion")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Product")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.SalesFact")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.TimeByDay")) {
					datamartInstance.clearCache();
					renderData();
				}
			}
			break;
		}
		case REFRESH:
			if (!event.getSender().equals("net.pelnono.sample.foodmart.charts.ProductSales")) {
				// TODO: clearAffectedCaches
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Customer")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Store")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Promotion")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Product")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.SalesFact")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.TimeByDay")) {
					datamartInstance.clearCache();
					renderData();
				}
			}
			break;
		case SELECT:
			// if this perspective is considered, a) it is not the originating
			// one and b) it handles the dispatched entity class
			MPerspective perspective = getContext().get(MPerspective.class);
			// A SELECT event with no perspective applies everywhere; otherwise it must match this
			// view's perspective.
			if (event.getPerspective() == null || (perspective != null && event.getPerspective().equals(perspective))) {
				if (!event.getSender().equals("net.pelnono.sample.foodmart.charts.ProductSales")
						&& filterGenerator.selectItem(event, false)) {
					renderData();
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * The stream is built anew on each download click; the file name comes from the layout caption
	 * plus the image format's extension of the chart passed in.
	 */
	private StreamResource getChartResource(DCharts chart, IViewLayoutManager layoutManager) {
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

				} catch (Exception ex) {
					log.error("chart image could not be created for download", ex);
					return new ByteArrayInputStream("".getBytes());
				}
			}
		}, layoutManager.getCaption()+chart.getChartImageFormat().getFormatExtension());
	}

	/**
	 * Accessors for lastRefresh, which starts at 0.
	 */
	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

	/**
	 * Looks the session up in the context on every call rather than keeping it.
	 */
	public ISession getSession() {
		return eclipseContext.get(ISession.class);
	}

	private long lastRefresh = 0;
}
