/*
 * Shows the SalesCashRegister datamart as pie charts inside a Vaadin view hosted by an Eclipse e4
 * workbench part. createView builds the layout, filter UI, toolbar and listeners. activate then
 * registers them, and deactivate removes them again. Filter changes, selection and entity events,
 * panel resizes and split moves all call renderData. createComponents reads the datamart's cell
 * set and calls createTabSheet, which recurses through nested tab sheets for every axis beyond the
 * second until createChart builds one pie per combination of outer positions. These methods share
 * the coordinateSystem list: each tab level writes its position index into it, and createChart
 * reads it to address cells.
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
import net.pelnono.sample.foodmart.datamarts.SalesCashRegisterDatamart;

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
 * Implements the locale, filter, event and focus interfaces so that activate can register this
 * same instance with the user, the filter generator and the event dispatcher.
 */
public class SalesCashRegisterChart extends AbstractHybridVaaclipseView
		implements IUser.UserLocaleListener, IDatamartFilterGenerator.FilterChangeListener,
		IEventDispatcher.SynchronizingReceiver, IE4Focusable {

	private static Logger log = LoggerFactory.getLogger("charts");

	/* User */
	@Inject
	private IUser user;

	@Inject
	private IEclipseContext eclipseContext;

	/**
	 * Holds one position index per cell set axis while charts are built. createComponents fills it
	 * with zeros, and each tab sheet level overwrites its own axis entry.
	 */
	private ArrayList<Integer> coordinateSystem;

	/* Filter generator with user interaction facilities */
	private IDatamartFilterGenerator filterGenerator;

	private IViewLayoutManager layoutManager;

	/* Datamart */
	private SalesCashRegisterDatamart datamartInstance;

	/* Data components */
	private Component dataComponent;

	/* Attribute lookups */
	private HashMap<String, PropertyLookup> attributeLookupMap;

	/**
	 * Every chart built during the current render. createComponents clears it, and localeChanged
	 * and the download stream source read it.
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

	private String toolbarUUID;

	private RebaseChartToolbar toolbarClass;

	/* The view dimension measurement tools */
	private int panelWidth;
	private int panelHeight;
	/**
	 * splitAdapter is attached to the part's EMF model in activate and detached in deactivate.
	 */
	private Adapter.Internal splitAdapter;
	private ComponentResizeListener resizeListener;
	private SizeReporter sizeReporter;

	private long lastRefresh = 0;

	@Inject
	public SalesCashRegisterChart(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}

	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	@PostConstruct
	public void activate() {
		// The registrations below use filterGenerator, splitAdapter, sizeReporter and
		// resizeListener, which are assigned in createView, so those fields must be set before
		// these calls run.
		super.initView();
		user.addUserLocaleListener(this);
		filterGenerator.addFilterChangeListener(this);
		((EObject) getPart()).eAdapters().add(splitAdapter);
		sizeReporter.addResizeListener(resizeListener);
		eventDispatcher.addEventReceiver(this);
	}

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

		// Publishes this view in the context as the focusable element.
		eclipseContext.set(IE4Focusable.class, this);

		charts = new ArrayList<DCharts>();

		coordinateSystem = new ArrayList<Integer>();

		parent.setPrimaryStyleName("osbp");
		parent.addStyleName("os-view");
		parent.addStyleName("os-chart-view");
		parent.setSizeFull();

		/* The layout manager arranges the view's areas */
		layoutManager = new ViewLayoutManager();

		layoutManager.init(parent);

		// Only SET notifications are considered. Other notification types on the part model, and
		// SETs of any other feature, trigger no render.
		splitAdapter = new AdapterImpl() {
			@Override
			public void notifyChanged(Notification notification) {
				// a set of UI element feature 11 means the split position changed
				if (notification.getEventType() == Notification.SET) {
					if (notification.getFeatureID(UIElementImpl.class) == 11) {
						log.debug("render due to split position changed");
						renderData();
					}
				}
			}
		};

		sizeReporter = new SizeReporter(layoutManager.getDataArea());
		// Rebuilds only when the width or the height actually differs from the stored value. For
		// example, 800 x 600 reported again does nothing, while 900 x 600 stores 900 and renders.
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
					log.debug("Panel size changed : " + event.getWidth() + " x " + event.getHeight());
					// recreate the chart
					renderData();
				}
			}
		};

		datamartInstance = new SalesCashRegisterDatamart();
		datamartInstance.setUser(user);

		filterGenerator = new DatamartFilterGenerator(datamartInstance, eclipseContext, false, 10);

		filterGenerator.createUIFilters(layoutManager);

		attributeLookupMap = new HashMap<String, PropertyLookup>();

		/* create toolbars */
		this.toolbarUUID = UUID.randomUUID().toString();
		toolbarClass = new RebaseChartToolbar();
		toolbarClass.createToolbar(eclipseContext, renderingEngine, themeResourceService, toolbarUUID);
		/* refresh event handler */
		refreshView = new EventHandler() {
			@Override
			public void handleEvent(Event event) {
				renderData();
			}
		};
	}

	public void createComponents() {
		// Returns only when both dimensions are zero, so a size of 0 x 300 still proceeds to build
		// charts.
		if (panelWidth == 0 && panelHeight == 0) {
			// if the panel was not measured, let's get out from here
			return;
		}

		DerivedCellSet cellSet = datamartInstance.getResults();
		// Both lists are reset before the null check, so a render without results leaves no charts
		// from an earlier render in the list.
		getCoordinateSystem().clear();
		charts.clear();

		/* Without results, prompt the security message */
		if (cellSet == null) {
			promptSecurityMessage(
					dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"),
					layoutManager.getDataArea());
			return;
		}

		layoutManager.getDataArea().removeAllComponents();

		if (cellSet != null) {
			// Adds one zero per axis, so later set calls on any axis index stay inside the list.
			for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
				getCoordinateSystem().add(0);
			}
			if (dataComponent != null) {
				layoutManager.getDataArea().removeComponent(dataComponent);
				dataComponent = null;
			}

			// With fewer than two axes, only an error is logged and the already cleared data area
			// stays empty.
			if (cellSet.getAxes().size() < 2) {
				log.error(
						"at least 2 axes from referenced datamart SalesCashRegister are needed to render SalesCashRegister");
			} else {
				// Passes the axis count as the starting depth. With 3 axes, createTabSheet builds
				// tabs over axis 2, and each tab holds a chart.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
				if (dataComponent != null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					dataComponent.addStyleName("os-data-component");
					layoutManager.getDataArea().addComponent(dataComponent);
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1);
				}
			}
			// Marks the whole parent tree dirty so that the client repaints the replaced
			// components.
			getParent().markAsDirtyRecursive();
		} else {
			log.error("referenced datamart SalesCashRegister generates no results");
		}
	}

	/**
	 * axisNo is the number of axes still to unfold, and it must be at least 2. With 4 axes, depth
	 * 4 builds tabs over axis 3, each tab holds tabs over axis 2 built at depth 3, and each of
	 * those holds a chart built at depth 2.
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;
		if (axisNo != 2) {
			Integer axis = axisNo - 1;
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();

			int tabNo = 0;
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			for (DerivedPosition column : tabAxis.getPositions()) {
				String title = null;
				// The tab title joins the translated captions of all members of the position with
				// " / ". Members captioned A and B give the title "A / B".
				for (DerivedMember member : column.getMembers()) {

					if (title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(),
								member.getCaption());
					} else {
						title = title + " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(),
								member.getCaption());
					}
				}
				// The index must be stored before recursing, because createChart copies
				// coordinateSystem when it starts.
				getCoordinateSystem().set(axis, tabNo);
				component = createTabSheet(cellSet, axis);
				// A null chart, which means the position has no rows, adds no tab. tabNo still
				// advances so that later indices match their positions.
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

	public Component createChart(DerivedCellSet cellSet) {
		int columnsNo;
		int rowsNo;
		// Copies the shared coordinates so that setting axes 0 and 1 below does not change them.
		// The outer axes keep the tab indices written by createTabSheet.
		List<Integer> coordinate = new ArrayList<Integer>(getCoordinateSystem());

		// find the columns labels
		List<String> columnsTitlesArray = new ArrayList<String>();

		for (DerivedPosition pos : cellSet.getAxes().get(0).getPositions()) {
			String title = null;
			for (DerivedMember member : pos.getMembers()) {
				if (member.getType() == Member.MemberType.MEASURE || member.getType() == Member.MemberType.FORMULA) {
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(),
								member.getCaption());
					} else {
						title = title + " " + dslMetadataService.translate(user.getLocale().toLanguageTag(),
								member.getCaption());
					}
				}
			}
			if (title != null) {
				columnsTitlesArray.add(title);
			}
		}

		String rowsAxisLabel = "";
		Boolean rowsAxisLabelSet = false;
		// find the rows labels
		List<String> rowsTitlesArray = new ArrayList<String>();

		// Each row title comes from the REGULAR members of the position. Because start is the last
		// token's index, only the last segment of the unique name is used. For
		// "[Store].[USA].[CA]", the split yields "[Store", "USA" and "CA]", only "CA]" is
		// translated, and the brackets are stripped when the title is added.
		for (DerivedPosition pos : cellSet.getAxes().get(1).getPositions()) {
			String title = "";
			for (DerivedMember member : pos.getMembers()) {
				if (member.getType() == Member.MemberType.REGULAR) {
					String[] tokens = member.getUniqueName().split("\\]\\.\\[");

					// Level names are appended only for the first position on axis 1, and they are
					// joined with " / ". Every later position finds rowsAxisLabelSet true.
					if (rowsAxisLabelSet == false) {
						if (rowsAxisLabel.length() > 0) {
							rowsAxisLabel = rowsAxisLabel + " / ";
						}
						rowsAxisLabel = rowsAxisLabel
								+ dslMetadataService.translate(user.getLocale().toLanguageTag(),
										member.getLevel().getName());
					}

					int start = 1;
					start = tokens.length - 1;

					for (int token = start; token < tokens.length; token++) {
						title = title
								+ dslMetadataService.translate(user.getLocale().toLanguageTag(), tokens[token]) + " ";
					}
				}
			}
			// title starts as "" and is never null, so every position adds an entry, even one with
			// no regular members. This keeps rowsTitlesArray indexed exactly like rowsNo below.
			if (title != null) {
				rowsAxisLabelSet = true;
				rowsTitlesArray.add(title.trim().replace("[", "").replace("]", ""));
			}
		}

		// This list is empty only when axis 1 has no positions. The caller then adds no tab for
		// this combination.
		if (rowsTitlesArray.isEmpty())
		{
			// no rows results in selection
			return null;
		}

		DataSeries dataSeries = new DataSeries();
		// All cells go into one series, which the pie renderer draws as its slices.
		dataSeries.newSeries();
		Object value = null;
		DerivedCell cell;

		rowsNo = 0;
		// get the rows data
		for (DerivedPosition rowsPos : cellSet.getAxes().get(1).getPositions()) {
			// rowsNo advances for every position, including skipped ones, so it always indexes the
			// matching entry of rowsTitlesArray.
			coordinate.set(1, rowsNo);
			// Only the first member's type decides whether the row is used, in the same way the
			// column test below checks only the first member.
			if (rowsPos.getMembers().get(0).getType() == Member.MemberType.REGULAR) {
				columnsNo = 0;

				// get the columns data
				for (DerivedPosition columnsPos : cellSet.getAxes().get(0).getPositions()) {

					// Only measure and formula columns produce slices. columnsNo counts every
					// column, and it is what goes into the axis 0 coordinate.
					if (columnsPos.getMembers().get(0).getType() == Member.MemberType.MEASURE
							|| columnsPos.getMembers().get(0).getType() == Member.MemberType.FORMULA) {
						coordinate.set(0, columnsNo);
						value = null;
						// Reads the cell at the full coordinate. For example, [2, 1, 0] means
						// column 2, row 1 and tab 0 of axis 2.
						cell = cellSet.getCell(coordinate);
						if (cell != null) {
							value = cell.getValue();

						}

						// The slice label is the row title, and a missing cell or null value
						// becomes a 0.0 slice. With two measure columns, each row adds two slices
						// that carry the same label.
						dataSeries.add(rowsTitlesArray.get(rowsNo), ((value == null) ? Double.valueOf(0.0) : value));
					}
					columnsNo++;
				}
			}

			rowsNo++;
		}

		// plot the data
		SeriesDefaults seriesDefaults = new SeriesDefaults()
				.setRenderer(SeriesRenderers.PIE);

		Options options = new Options().setSeriesDefaults(seriesDefaults);

		seriesDefaults.setRendererOptions(
				new PieRenderer().setShowDataLabels(true).setFill(true));

		// Specify series colors
		String[] seriesColors = new String[] { "#52b6ff", "#ff5252", "#66ff66", "#ffff80", "#0000ff", "#ff0000",
				"#00ff00", "#ffff00", "#b6b6cc", "#cc6666", "#93b75f", "#808000", };
		options.setSeriesColors(seriesColors);

		// Place legend outside the grid
		Legend legend = new Legend().setShow(true);
		legend.setPlacement(LegendPlacements.OUTSIDE_GRID);
		EnhancedLegendRenderer renderer = new EnhancedLegendRenderer();
		// Clicking a legend entry toggles its series, and setSeriesToggleReplot redraws the plot
		// when that happens.
		renderer.setSeriesToggle(SeriesToggles.FAST);
		renderer.setSeriesToggleReplot(true);
		legend.setRendererOptions(renderer);
		legend.setFontFamily("Verdana");
		options.setLegend(legend);

		// Show highlighter with tooltip over plot data
		Highlighter highlighter = new Highlighter().setShow(true);

		highlighter.setShowTooltip(true)
				.setTooltipAlwaysVisible(true)
				.setKeepTooltipInsideChart(true)
				.setTooltipLocation(TooltipLocations.NORTH_EAST)
				.setBringSeriesToFront(true)
				.setFadeTooltip(true)
				.setShowMarker(true);

		highlighter.setTooltipAxes(TooltipAxes.XY);
		options.setHighlighter(highlighter);

		DCharts chart = new DCharts();

		chart.setDataSeries(dataSeries);
		chart.setOptions(options);
		
		// The image change event is enabled so that the client reports the chart image, which the
		// download stream later reads with getChartImage.
		chart.setEnableChartImageChangeEvent(true);
		chart.setId("chart");
		chart.setImmediate(true);
		chart.show();

		// Registering the chart here lets localeChanged and the download source reach it after
		// this method returns.
		this.charts.add(chart);

		// The noneMatch check attaches a downloader to the download button only once, so later
		// renders do not stack more downloaders. The resource from that first chart stays
		// attached, but its source picks the visible chart when the click happens.
		for (MToolBarElement element : toolbarClass.getToolBar().getChildren()) {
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

	/**
	 * Walks up the parent chain to the nearest Panel and focuses it. If no Panel ancestor exists,
	 * nothing is focused.
	 */
	@Focus
	public void setFocus() {
		// lookup an ancestor of type Panel
		Component component = getParent();
		for (; !(component instanceof Panel)
				&& component != null; component = component.getParent()) {
			// Do nothing
		}
		if (component != null) {
			((Panel) component).focus();
		}
	}

	/**
	 * Only updates the locale of the existing charts and the view label. Translated tab titles and
	 * slice labels change only at the next render.
	 */
	@Override
	public void localeChanged(Locale locale) {
		if (charts != null) {
			for (DCharts chart : charts) {
				chart.setLocale(locale);
			}
		}
		if (layoutManager != null) {
			layoutManager.setLabelValue(
					dslMetadataService.translate(locale.toLanguageTag(), "SalesCashRegister"));
		}
	}

	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		renderData();
	}

	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		// Events sent under this view's own sender id are ignored. For REFRESH, SAVE and DELETE
		// events on any of the six entity topics, the datamart cache is cleared and the view
		// re-rendered.
		switch (event.getCommand()) {
		case REFRESH: {
			if (!event.getSender().equals(
					"net.pelnono.sample.foodmart.charts.SalesCashRegister")) {
				/* master/detail hook */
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
		}
		case SELECT: {
			// this is done to identify a perspective
			MPerspective perspective = getContext().get(MPerspective.class);
			if (event.getPerspective() == null
					|| (perspective != null && event.getPerspective()
							.equals(perspective))) {
				// we are not interested in our own events
				if (!event
						.getSender()
						.equals("net.pelnono.sample.foodmart.charts.SalesCashRegister")) {
					if (filterGenerator.selectItem(event, false)) {
						renderData();
					}
				}
			}
			break;
		}
		// SAVE and DELETE share the handling used for REFRESH.
		case SAVE:
		case DELETE: {
			if (!event.getSender().equals(
					"net.pelnono.sample.foodmart.charts.SalesCashRegister")) {
				/* master/detail hook */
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
		}
		default:
			break;
		}
	}

	/**
	 * Return a resource to be downloaded.
	 */
	private StreamResource getChartResource(final DCharts chart, IViewLayoutManager layoutManager) {
		StreamResource.StreamSource source = new StreamResource.StreamSource() {
			/**
			 * Generated UID.
			 */
			private static final long serialVersionUID = -6463786579404065302L;

			@Override
			public InputStream getStream() {
				try {
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					// the chart on screen when the download is asked for; with none, nothing is downloaded
					DCharts chart = charts.stream().filter(LegacyCommunicationManager::isComponentVisibleToClient).findFirst().orElse(null);
					// A null stream means nothing is downloaded when no chart is visible.
					if (chart == null) return null;
					ImageIO.write(chart.getChartImage(), chart.getChartImageFormat().getFormat(), bos);
					return new ByteArrayInputStream(bos.toByteArray());
				} catch (Exception e) {
					// Any failure while writing the image is logged, and an empty stream is
					// returned instead.
					log.error("chart image could not be created for download", e);
					return new ByteArrayInputStream("".getBytes());
				}
			}
		};

		// The file name is the layout manager's caption followed by the extension of the chart's
		// image format.
		return new StreamResource(source,
				layoutManager.getCaption() + chart.getChartImageFormat().getFormatExtension());
	}

	/**
	 * Holds a timestamp that subclasses read and write through these accessors. It starts at 0.
	 */
	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

	/**
	 * Looks up the session in the Eclipse context on every call. The lookup returns null when the
	 * context holds none.
	 */
	public ISession getSession() {
		return eclipseContext.get(ISession.class);
	}
}
