/*
 * Shows the Payroll datamart as pie charts inside a Vaadin view, nesting them in tab sheets when
 * the result has more than two axes. createView builds the layout, filter UI, toolbar, split
 * adapter and resize listener. activate registers them, and deactivate removes them again;
 * activate uses objects that only createView assigns, so createView must have run first. Resize,
 * split, filter and dispatcher events all call the inherited renderData. createComponents rebuilds
 * the data area: createTabSheet recurses over the higher axes, writing each tab index into the
 * shared coordinateSystem list, and createChart reads it to look up cells and build one pie per
 * tab.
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
import net.pelnono.sample.foodmart.datamarts.PayrollDatamart;

import org.dussan.vaadin.dcharts.DCharts;
import org.dussan.vaadin.dcharts.data.DataSeries;
import org.dussan.vaadin.dcharts.metadata.LegendPlacements;
import org.dussan.vaadin.dcharts.metadata.SeriesToggles;
import org.dussan.vaadin.dcharts.metadata.TooltipAxes;
import org.dussan.vaadin.dcharts.metadata.locations.TooltipLocations;
import org.dussan.vaadin.dcharts.metadata.renderers.SeriesRenderers;
import org.dussan.vaadin.dcharts.options.Highlighter;
import org.dussan.vaadin.dcharts.options.Legend;
import org.dussan.vaadin.dcharts.options.Options;
import org.dussan.vaadin.dcharts.options.SeriesDefaults;
import org.dussan.vaadin.dcharts.renderers.legend.EnhancedLegendRenderer;
import org.dussan.vaadin.dcharts.renderers.series.PieRenderer;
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
 * A basic view
 */
public class PayrollChart extends AbstractHybridVaaclipseView
		implements IUser.UserLocaleListener, IDatamartFilterGenerator.FilterChangeListener,
		IEventDispatcher.SynchronizingReceiver, IE4Focusable {

	/** The Constant log. */
	private static Logger log = LoggerFactory.getLogger("charts");

	@Inject
	private IUser user;
	@Inject
	private IEclipseContext eclipseContext;

	/**
	 * One position index per cell-set axis. createComponents refills it with zeros, createTabSheet
	 * writes the indices of axes 2 and up, and createChart copies it and fills in axes 0 and 1.
	 */
	private ArrayList<Integer> coordinateSystem;
	private IDatamartFilterGenerator filterGenerator;
	private IViewLayoutManager layoutManager;
	private PayrollDatamart datamartInstance;
	private Component dataComponent;
	private HashMap<String, PropertyLookup> attributeLookupMap;
	/**
	 * Every chart built since the last createComponents call; localeChanged and the download
	 * stream both read this list.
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
	 * Random per view instance and handed to createToolbar, so each view gets a toolbar of its
	 * own.
	 */
	private String toolbarUUID;
	private ChartToolbar toolbarClass;

	/**
	 * Last size reported for the data area. Both stay zero until the first report, which makes
	 * createComponents return without rendering.
	 */
	private int panelWidth;
	private int panelHeight;
	private Adapter.Internal splitAdapter;

	private ComponentResizeListener resizeListener;
	private SizeReporter sizeReporter;

	/**
	 * Only read and written through getLastRefresh and setLastRefresh here.
	 */
	private long lastRefresh = 0;

	/**
	 * The constructor.
	 * @param parent the parent
	 * @param context the context
	 * @param app the app
	 */
	@Inject
	public PayrollChart(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}

	/**
	 * Returns the field itself, not a copy, so clearing or setting it changes what later
	 * createChart calls read.
	 */
	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	@PostConstruct
	public void activate() {
		// Runs after injection, once user, eventDispatcher and the objects from createView are in
		// place.
		super.initView();

		// register as listener for locale changes
		user.addUserLocaleListener(this);
		// register as listener for filter changes
		filterGenerator.addFilterChangeListener(this);
		// register as adapter for split position changes
		((EObject) getPart()).eAdapters().add(splitAdapter);
		// register as sizereporter listener
		sizeReporter.addResizeListener(resizeListener);

		// register in the event dispatcher for sync events
		eventDispatcher.addEventReceiver(this);
	}

	/**
	 * Removes each registration activate added, in the same order, before the base view is torn
	 * down.
	 */
	@PreDestroy
	public void deactivate() {
		// unregister as listener for locale changes
		user.removeUserLocaleListener(this);
		// unregister as listener for filter changes
		filterGenerator.removeFilterChangeListener(this);
		// unregister as adapter for split position changes
		((EObject) getPart()).eAdapters().remove(splitAdapter);
		// unregister as sizereporter listener
		sizeReporter.removeResizeListener(resizeListener);

		// unregister in the event dispatcher for sync events
		eventDispatcher.removeEventReceiver(this);
		super.destroyView();
	}

	@Override
	public void createView(VerticalLayout parent) {

		// register the view as Focusable to allow key events
		eclipseContext.set(IE4Focusable.class, this);

		// Fresh lists on every createView, so no chart or coordinate survives from an earlier view
		// build.
		charts = new ArrayList<>();
		coordinateSystem = new ArrayList<>();

		parent.setPrimaryStyleName("osbp");
		parent.addStyleName("os-view");
		parent.addStyleName("os-chart-view");
		parent.setSizeFull();

		// The layout manager owns the data area that the size reporter watches and that
		// createComponents fills.
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);

		// create the split feature adapter
		splitAdapter = new AdapterImpl() {
			@Override
			public void notifyChanged(Notification notification) {
				// feature id 11 of UIElementImpl is the container data holding the split position
				if (notification.getEventType() == Notification.SET && notification
						.getFeatureID(UIElementImpl.class) == 11) {
					log.debug("render due to split position changed");
					renderData();
				}
			}
		};

		// create a size reporter for the view part
		sizeReporter = new SizeReporter(layoutManager.getDataArea());
		resizeListener = new ComponentResizeListener() {
			@Override
			public void sizeChanged(ComponentResizeEvent event) {
				// Renders only when width or height really differs; a second 800 x 600 report
				// after 800 x 600 changes nothing and renders nothing.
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
					// render only if dimension changed
					log.debug("Panel size changed : " + event.getWidth() + " x " + event.getHeight());
					renderData();
				}
			}
		};

		// create data mart
		datamartInstance = new PayrollDatamart();
		// inject the DSL user
		datamartInstance.setUser(user);

		// The filter generator reads the filters from the datamart and builds their UI in the
		// layout manager's filter area.
		filterGenerator = new DatamartFilterGenerator(datamartInstance, eclipseContext, false, 10);
		filterGenerator.createUIFilters(layoutManager);

		attributeLookupMap = new HashMap<String, PropertyLookup>();

		toolbarUUID = UUID.randomUUID().toString();
		toolbarClass = new ChartToolbar();
		toolbarClass.createToolbar(eclipseContext, renderingEngine, themeResourceService, toolbarUUID);

		// Re-renders on any OSGi event delivered to it, whatever its topic.
		refreshView = new EventHandler() {

			@Override
			public void handleEvent(Event event) {
				renderData();
			}
		};
	}

	public void createComponents() {
		// Skips only while both sizes are zero; a size of 0 x 300 still renders.
		if (panelWidth == 0 && panelHeight == 0) {
			return;
		}

		// The datamart query runs here. A null result is treated as no access: a translated
		// security message goes into the data area, and removeAllComponents is not called.
		DerivedCellSet cellSet = datamartInstance.getResults();

		getCoordinateSystem().clear();
		charts.clear();
		if (cellSet == null) {
			promptSecurityMessage(
					dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"),
					layoutManager.getDataArea());
			return;
		} else {
			layoutManager.getDataArea().removeAllComponents();
		}
		if (cellSet != null) {
			// One zero per axis, for example [0, 0, 0] for a three-axis result, so createTabSheet
			// and createChart can set any index with set().
			for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
				getCoordinateSystem().add(0);
			}
			if (dataComponent != null) {
				layoutManager.getDataArea().removeComponent(dataComponent);
				dataComponent = null;
			}

			// Pie charts need a column axis and a row axis; with fewer, only an error is logged
			// and the data area stays empty.
			if (cellSet.getAxes().size() < 2) {
				log.error("at least 2 axes from referenced datamart "
						+ "Payroll are needed to render "
						+ "Payroll");
			} else {
				// The axis count is passed as the starting depth, so the recursion splits the
				// highest axis first.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
			}
			if (dataComponent != null) {
				dataComponent.setSizeFull();
				dataComponent.setId("dataComponent");
				dataComponent.addStyleName("os-data-component");
				layoutManager.getDataArea().addComponent(dataComponent);
				// An expand ratio of 1 lets the chart or tab sheet take all free height in the
				// data area.
				layoutManager.getDataArea().setExpandRatio(dataComponent, 1.0f);
			}

			// Marks the parent and its children for repaint, so the client picks up the newly
			// built components.
			getParent().markAsDirtyRecursive();
		} else {
			log.error("referenced datamart " + "Payroll generates no results");
		}
	}

	/**
	 * axisNo is the number of axes still to split. With 4 axes, the call with 4 makes tabs over
	 * axis 3; each tab calls with 3, which makes tabs over axis 2; each of those calls with 2 and
	 * gets a chart. The coordinate then holds the tab indices at positions 2 and 3.
	 * createComponents never calls this with fewer than 2.
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;
		if (axisNo != 2) {
			// build a tabsheet for each axis beyond the second one
			Integer axis = axisNo - 1;
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();

			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;
			for (DerivedPosition column : tabAxis.getPositions()) {
				String title = null;
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						// A tab title joins the translated captions of the position's members with
						// " / ".
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title = title + " / "
								+ dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
				}

				// The tab index must be written before the recursive call, because createChart
				// copies coordinateSystem at that moment.
				getCoordinateSystem().set(axis, tabNo);
				component = createTabSheet(cellSet, axis);
				// A null child (a chart without rows) gets no tab, but tabNo still advances so
				// later indices keep matching the axis positions.
				if (component != null) {
					component.setCaption(title);
					tabsheet.addComponent(component);
				}
				tabNo++;
			}
			return tabsheet;
		}
		return createChart(cellSet);
	}

	public Component createChart(DerivedCellSet cellSet) {
		List<Integer> coordinate;
		// A copy, so setting the column and row indices below does not change the shared list that
		// createTabSheet keeps using.
		coordinate = new ArrayList<Integer>(getCoordinateSystem());

		List<String> columnsTitlesArray = new ArrayList<String>();
		for (DerivedPosition pos : cellSet.getAxes().get(0).getPositions()) {
			String title = null;
			for (DerivedMember member : pos.getMembers()) {
				// Column titles come only from measure and formula members, joined by spaces;
				// positions without such members add no title.
				if (member.getType() != Member.MemberType.MEASURE && member.getType() != Member.MemberType.FORMULA) {
					continue;
				}
				if (title == null) {
					title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
				} else {
					title = title + " " + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
				}
			}
			if (title != null) {
				columnsTitlesArray.add(title);
			}
		}
		String rowsAxisLabel = "";
		Boolean rowsAxisLabelSet = false;

		List<String> rowsTitlesArray = new ArrayList<String>();
		for (DerivedPosition pos : cellSet.getAxes().get(1).getPositions()) {
			String title = "";
			for (DerivedMember member : pos.getMembers()) {
				if (member.getType() == Member.MemberType.REGULAR) {
					// Splits on "].[": "[Store].[USA].[CA]" gives "[Store", "USA", "CA]". Tokens
					// from index 1 on are translated and joined, giving "USA CA]", and trimming
					// and dropping brackets gives "USA CA".
					String[] tokens = member.getUniqueName().split("\\]\\.\\[");
					// The axis label joins the level names of the first row position only; once
					// that position is done, rowsAxisLabelSet stops further additions.
					if (!rowsAxisLabelSet) {
						if (rowsAxisLabel.length() > 0) {
							rowsAxisLabel += " / ";
						}
						rowsAxisLabel += dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getLevel().getName());
					}
					for (int token = 1; token < tokens.length; token++) {
						title += dslMetadataService.translate(user.getLocale().toLanguageTag(), tokens[token]) + " ";
					}
				}
			}
			// title starts as "" and never becomes null, so each row position adds exactly one
			// entry; that keeps rowsTitlesArray.get(rowsNo) aligned with the axis below.
			if (title != null) {
				rowsAxisLabelSet = true;
				rowsTitlesArray.add(title.trim().replace("[", "").replace("]", ""));
			}
		}
		// No rows means no chart; createTabSheet then leaves out the tab.
		if (rowsTitlesArray.isEmpty()) {
			return null;
		}
		DataSeries dataSeries = new DataSeries();
		// All [row title, value] points go into one series, which the pie renderer draws as its
		// slices.
		dataSeries.newSeries();
		Object value;

		int rowsNo = 0;
		for (DerivedPosition rowsPos : cellSet.getAxes().get(1).getPositions()) {
			coordinate.set(1, rowsNo);
			// Rows whose first member is not regular, and columns that are not a measure or
			// formula, are skipped. Their counters still advance, so the coordinate indices match
			// the axis positions.
			if (rowsPos.getMembers().get(0).getType() != Member.MemberType.REGULAR) {
				rowsNo++;
				continue;
			}
			int columnsNo = 0;
			for (DerivedPosition columnsPos : cellSet.getAxes().get(0).getPositions()) {
				if (columnsPos.getMembers().get(0).getType() != Member.MemberType.MEASURE
						&& columnsPos.getMembers().get(0).getType() != Member.MemberType.FORMULA) {
					columnsNo++;
					continue;
				}
				coordinate.set(0, columnsNo);
				value = null;
				// A missing cell or a null value is charted as 0.0. Each measure column adds its
				// own [row title, value] point, so two measures give two slices per row.
				DerivedCell cell = cellSet.getCell(coordinate);
				if (cell != null) {
					value = cell.getValue();
				}
				dataSeries.add(new Object[] { rowsTitlesArray.get(rowsNo),
						value == null ? 0.0d : value });
				columnsNo++;
			}
			rowsNo++;
		}

		SeriesDefaults seriesDefaults = new SeriesDefaults().setRenderer(SeriesRenderers.PIE);
		Options options = new Options().setSeriesDefaults(seriesDefaults);

		// Data labels are drawn on the slices and the slices are filled.
		seriesDefaults.setRendererOptions(new PieRenderer().setShowDataLabels(true).setFill(true));
		String[] seriesColors = { "#52b6ff", "#ff5252", "#66ff66", "#ffff80", "#0000ff", "#ff0000", "#00ff00",
				"#ffff00", "#b6b6cc", "#cc6666", "#93b75f", "#808000" };
		options.setSeriesColors(seriesColors);

		Legend legend = new Legend().setShow(true);
		legend.setPlacement(LegendPlacements.OUTSIDE_GRID);

		EnhancedLegendRenderer renderer = new EnhancedLegendRenderer();
		// Clicking a legend entry toggles its slice and redraws the chart.
		renderer.setSeriesToggle(SeriesToggles.FAST);
		renderer.setSeriesToggleReplot(true);
		legend.setRendererOptions(renderer);

		legend.setFontFamily("Verdana");
		options.setLegend(legend);

		Highlighter highlighter = new Highlighter().setShow(true);
		// Tooltips show the hovered point's x and y in the north-east corner and stay inside the
		// chart area.
		highlighter.setShowTooltip(true).setTooltipAlwaysVisible(true).setKeepTooltipInsideChart(true)
				.setTooltipLocation(TooltipLocations.NORTH_EAST).setBringSeriesToFront(true).setFadeTooltip(true)
				.setShowMarker(true);
		highlighter.setTooltipAxes(TooltipAxes.XY);
		options.setHighlighter(highlighter);

		DCharts chart = new DCharts();
		chart.setDataSeries(dataSeries);
		chart.setOptions(options);
		// Chart image change events are enabled; the download stream later reads the chart through
		// getChartImage.
		chart.setEnableChartImageChangeEvent(true);
		chart.setId("chart");
		chart.setImmediate(true);

		chart.show();
		// Registered so locale changes and the download stream can reach this chart.
		charts.add(chart);

		List<String> tags;
		FileDownloader fileDownloader;
		// The first chart built hooks the download of the chart on screen onto the toolbar button
		// tagged for download.
		for (MToolBarElement element : toolbarClass.getToolBar().getChildren()) {
			Object widget = element.getWidget();
			if (widget instanceof Button) {
				tags = element.getTags();
				// The noneMatch check keeps one FileDownloader per button. The resource's file
				// name comes from the first chart, but its stream picks the visible chart at click
				// time.
				if (tags.contains(ChartActionEnum.CHART_ACTION_DOWNLOAD.getLiteral()) && ((Button) widget).getExtensions().stream().noneMatch(FileDownloader.class::isInstance)) {
					fileDownloader = new FileDownloader(getChartResource(chart, layoutManager));
					((StreamResource) fileDownloader.getFileDownloadResource()).setCacheTime(0); // each click asks anew
					fileDownloader.extend((Button) widget);
				}
			}
		}

		return chart;
	}

	@Focus
	public void setFocus() {
		// Walks up the component tree to the nearest enclosing Panel and focuses it; if there is
		// none, nothing happens.
		Object parent = getParent();
		while (!(parent instanceof Panel) && parent != null) {
			parent = ((Component) parent).getParent();
		}
		if (parent != null) {
			((Panel) parent).focus();
		}
		return;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.osbp.ui.api.user.IUser.UserLocaleListener#localeChanged(java.util.Locale)
	 */
	@Override
	public void localeChanged(Locale locale) {
		// The null checks cover a locale change that arrives before createView has built the
		// charts or the layout.
		if (charts != null) {
			for (DCharts chart : charts) {
				chart.setLocale(locale);
			}
		}
		if (layoutManager != null) {
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "Payroll"));
		}
	}

	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		// Any filter change re-runs the query through renderData.
		renderData();
	}

	@Override
	public void receiveEvent(final EventDispatcherEvent event) {
		MPerspective perspective;
		switch (event.getCommand()) {
		// A selection is applied only if it names no perspective or this part's perspective, was
		// not sent by this view, and selectItem reports that it matched a filter.
		case SELECT:
			perspective = getContext().get(MPerspective.class);
			if ((event.getPerspective() == null
					|| (perspective != null && event.getPerspective().equals(perspective)))
					&& (!event.getSender().equals("net.pelnono.sample.foodmart.charts.Payroll"))
					&& filterGenerator.selectItem(event, false)) {
				// maybe something selected, refresh the view
				renderData();
			}
			break;
		// Refresh, save and delete events from other senders on the salary, department, employee
		// or time topics clear the datamart cache before rendering, so the query reads fresh data.
		// Other topics and commands are ignored.
		case REFRESH:
			if (!event.getSender().equals("net.pelnono.sample.foodmart.charts.Payroll")) {
				// refresh datamart
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Salary")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Department")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Employee")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.TimeByDay")) {
					datamartInstance.clearCache();
					renderData();
				}
			}
			break;
		case SAVE:
		case DELETE:
			if (!event.getSender().equals("net.pelnono.sample.foodmart.charts.Payroll")) {
				// refresh datamart
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Salary")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Department")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Employee")) {
					datamartInstance.clearCache();
					renderData();
				}
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.TimeByDay")) {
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
	 * The file name is the view caption plus the image extension of the chart passed in; the
	 * stream picks its chart again on each download.
	 */
	private StreamResource getChartResource(final DCharts chart, final IViewLayoutManager layoutManager) {
		StreamResource.StreamSource source = new StreamResource.StreamSource() {

			private static final long serialVersionUID = -6463786579404065302L;

			@Override
			public InputStream getStream() {
				try {
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					// the chart on screen when the download is asked for; with none, nothing is downloaded
					DCharts chart = charts.stream().filter(LegacyCommunicationManager::isComponentVisibleToClient).findFirst().orElse(null);
					if (chart == null) return null;
					// Encodes the chart image in the chart's own format into memory, and returns
					// it as a new stream.
					ImageIO.write(chart.getChartImage(), chart.getChartImageFormat().getFormat(), bos);
					return new ByteArrayInputStream(bos.toByteArray());
				} catch (Exception e) {
					// Any failure while encoding is logged, and a stream with no image is returned
					// in its place.
					log.error("chart image could not be created for download", e);
					return new ByteArrayInputStream("".getBytes());
				}
			}
		};

		return new StreamResource(source, layoutManager.getCaption() + chart.getChartImageFormat().getFormatExtension());
	}

	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

	public ISession getSession() {
		// Looked up from the context on each call, so the view keeps no session of its own.
		return eclipseContext.get(ISession.class);
	}

}
