/*
 * Shows the results of the StoreSizes datamart as donut charts, one chart per combination of outer
 * axis positions, nested inside tab sheets when the result has more than two axes. createView
 * builds the layout, the listeners, the datamart with its filter generator, and the toolbar.
 * activate then registers those same listener objects. Resizes, split moves, filter changes,
 * selections and Store entity changes all end in renderData. createComponents rebuilds the view:
 * it resets the shared coordinateSystem and charts lists and recurses through createTabSheet down
 * to createChart, which reads cells by coordinate.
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
import net.pelnono.sample.foodmart.datamarts.StoreSizesDatamart;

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
import org.dussan.vaadin.dcharts.renderers.series.DonutRenderer;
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
 * Implements the user-locale, filter-change and event-dispatcher listener interfaces so that
 * activate can register the view itself with the user, the filter generator and the event
 * dispatcher.
 */
public class StoreSizesChart extends AbstractHybridVaaclipseView
		implements IUser.UserLocaleListener, IDatamartFilterGenerator.FilterChangeListener,
		IEventDispatcher.SynchronizingReceiver, IE4Focusable {
	/**
	 * One logger named "charts", shared by every instance of this view.
	 */
	private static Logger log = LoggerFactory.getLogger("charts");
	@Inject
	private IUser user;

	private IViewLayoutManager layoutManager;
	private StoreSizesDatamart datamartInstance;
	/**
	 * The component currently placed in the data area; createComponents removes it before adding
	 * its replacement, so only one stays shown.
	 */
	private Component dataComponent;
	private HashMap<String, PropertyLookup> attributeLookupMap;
	/**
	 * Every chart built in the latest createComponents pass; it is cleared at the start of each
	 * pass and read by localeChanged and by the download stream.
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
	 * A fresh random id for each view, handed to ChartToolbar.createToolbar.
	 */
	private String toolbarUUID;
	private ChartToolbar toolbarClass;

	/**
	 * The last data-area width and height reported by sizeReporter; both stay 0 until the first
	 * report, and createComponents draws nothing while both are 0.
	 */
	private int panelWidth;
	private int panelHeight;

	/**
	 * Listens on the part's model object; it is created in createView and attached in activate.
	 */
	private Adapter.Internal splitAdapter;
	private ComponentResizeListener resizeListener;
	private SizeReporter sizeReporter;

	/**
	 * Built in createView over the same datamart instance; it supplies the filter UI and decides
	 * in receiveEvent whether a selection applies.
	 */
	private IDatamartFilterGenerator filterGenerator;

	/**
	 * Starts at 0 and is only read and written through getLastRefresh and setLastRefresh.
	 */
	private long lastRefresh = 0;

	@Inject
	private IEclipseContext eclipseContext;

	/**
	 * 
	 * to remember the actual position at the coordinate system
	 * 
	 * 
	 */
	private ArrayList<Integer> coordinateSystem;

	/**
	 * 
	 * called by osgi-dsl framework
	 * 
	 * @param parent
	 * @param context
	 * @param app
	 * 
	 */
	@Inject
	public StoreSizesChart(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}

	/**
	 * 
	 * returns the coordinate system
	 * 
	 * @return ArrayList<Integer>
	 * 
	 */
	public ArrayList<Integer> getCoordinateSystem() {
		// Returns the live shared list, not a copy; createTabSheet writes into it, and createChart
		// copies it before changing indices 0 and 1.
		return this.coordinateSystem;
	}

	/**
	 * This method gets called, when all required values were injected by the DI
	 * container, into the part.
	 * 
	 */
	@PostConstruct
	public void activate() {
		// The listener objects registered below are created in createView, so they must already
		// exist when these lines run; a null filterGenerator, splitAdapter, sizeReporter or
		// resizeListener would fail here.
		super.initView();
		user.addUserLocaleListener(this);
		filterGenerator.addFilterChangeListener(this);
		((EObject) getPart()).eAdapters().add(splitAdapter);
		sizeReporter.addResizeListener(resizeListener);
		eventDispatcher.addEventReceiver(this);
	}

	/**
	 * This method gets called, when the part gets disposed.
	 * 
	 */
	@PreDestroy
	public void deactivate() {
		// Unregisters exactly the five objects that activate registered, before the base class
		// tears the view down.
		user.removeUserLocaleListener(this);
		filterGenerator.removeFilterChangeListener(this);
		((EObject) getPart()).eAdapters().remove(splitAdapter);
		sizeReporter.removeResizeListener(resizeListener);
		eventDispatcher.removeEventReceiver(this);
		super.destroyView();
	}

	@Override
	/**
	 * 
	 * is called by framework to create the view
	 * 
	 * @param parent
	 *            VerticalLayout
	 * 
	 */
	public void createView(VerticalLayout parent) {

		// Publishes this view in the Eclipse context under the IE4Focusable type.
		eclipseContext.set(IE4Focusable.class, this);

		// Fresh lists for each view creation; createComponents clears them on every later pass
		// instead of replacing them.
		charts = new ArrayList<DCharts>();
		this.coordinateSystem = new ArrayList<Integer>();

		// lets create the layout manager for this view
		parent.setPrimaryStyleName("osbp");
		parent.addStyleName("os-view");
		parent.addStyleName("os-chart-view");
		parent.setSizeFull();
		// The layout manager wraps the parent; its data area receives the charts and the resize
		// reports, and its label shows the translated title.
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);

		splitAdapter = new AdapterImpl() {
			@Override
			public void notifyChanged(final Notification msg) {
				// a SET on feature 11 of the part's UI element triggers a redraw
				if (msg.getEventType() == Notification.SET
						&& msg.getFeatureID(UIElementImpl.class) == 11) {
					log.debug("render due to split position changed");
					renderData();
				}
			}
		};

		// The size reporter watches only the data area, so panelWidth and panelHeight are the room
		// available for charts, not the whole view.
		sizeReporter = new SizeReporter(layoutManager.getDataArea());

		// Renders only when a dimension really differs: a repeated 800 x 600 report after 800 x
		// 600 does nothing, while 800 x 500 updates panelHeight and renders once.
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

		// create the starting datamart from scratch
		datamartInstance = new StoreSizesDatamart();
		// The datamart gets the injected user before the filter generator is built on it.
		datamartInstance.setUser(user);
		// create a filter generator for selected datamart
		filterGenerator = new DatamartFilterGenerator(datamartInstance, eclipseContext, false, 10);
		// generate the datamart filters
		filterGenerator.createUIFilters(layoutManager);

		attributeLookupMap = new HashMap<String, PropertyLookup>();

		toolbarUUID = UUID.randomUUID().toString();
		toolbarClass = new ChartToolbar();
		// The toolbar is created under toolbarUUID; createChart later searches its children for
		// the download button.
		toolbarClass.createToolbar(eclipseContext, renderingEngine, themeResourceService, toolbarUUID);

		refreshView = new EventHandler() {

			@Override
			public void handleEvent(final Event event) {
				renderData();
			}
		};

	}

	/**
	 * 
	 * is called by framework, creates the components to be rendered
	 * 
	 */
	public void createComponents() {
		// Both sizes must be 0 to skip; a width of 0 with a height of 300 still goes on to build
		// charts.
		if (panelWidth == 0 && panelHeight == 0) {
			// a chart with no size can not be rendered.
			return;
		}
		
		DerivedCellSet cellSet = datamartInstance.getResults();
		// Clears the outer coordinates and the chart list from the previous pass before anything
		// else happens, including the security-message early return.
		this.getCoordinateSystem().clear();
		this.charts.clear();

		if (cellSet == null) {
			// A null result set is treated as missing permission: the translated "securityMessage"
			// text is shown in the data area and no charts are built.
			String profileMessage = dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage");

			promptSecurityMessage(profileMessage,layoutManager.getDataArea());
			return;
		}
		layoutManager.getDataArea().removeAllComponents();

		if (cellSet != null) {
			// Seeds one 0 per axis. createTabSheet then overwrites the entries for axes 2 and up,
			// and createChart overwrites entries 0 and 1 in its own copy.
			for (int i = 0; i < cellSet.getAxes().size(); i++) {
				this.getCoordinateSystem().add(0);
			}
			// remove old time managed dataComponent if exist
			if (dataComponent != null) {
				layoutManager.getDataArea().removeComponent(dataComponent);
				dataComponent = null;
			}

			// take the in-memory axes data structure to produce an
			// in-memory viewable chart
			if (cellSet.getAxes().size() < 2) {
				log.error("at least 2 axes from referenced datamart StoreSizes are needed to render StoreSizes");
			} else {
				// Passing the full axis count starts the recursion at the outermost axis.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());

				if (dataComponent != null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					dataComponent.addStyleName("os-data-component");
					layoutManager.getDataArea().addComponent(dataComponent);
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1);
				}
			}
			// Marks the whole parent tree dirty so the new content is sent to the client.
			getParent().markAsDirtyRecursive();
		} else {
			log.error("referenced datamart StoreSizes generates no results");
		}
	}

	/**
	 * 
	 * recursive method for creating a multidimensional tab-sheet from the
	 * datamart, if more than 2 dimensions exist
	 * 
	 * @param cellSet
	 *            DerivedCellSet
	 * @param axisNo
	 *            Integer
	 * @return Component Component
	 * 
	 */
	@SuppressWarnings("unchecked")
	public Component createTabSheet(final DerivedCellSet cellSet, Integer axisNo) {
		// axisNo counts the axes still to be laid out. With 3 axes, one tab is made for each
		// position p of axis 2; coordinateSystem[2] is set to p, and the recursive call with 2
		// builds that tab's chart. With 4 axes the tabs hold nested tab sheets. A child that comes
		// back null gets no tab, but tabNo still advances, so indices stay aligned with axis
		// positions.
		Component component = null;
		if (axisNo != 2) {
			Integer axis = axisNo - 1;
			// build a tabsheet until the cordinate system axes will be built
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;
			for (DerivedPosition column : tabAxis.getPositions()) {
				String title = null;
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						// The tab caption joins the translated captions of all members at this
						// position with " / ".
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title = title + " / "
								+ dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
				}
				// prepare the cordinate system
				this.getCoordinateSystem().set(axis, tabNo);
				// The coordinate must be set before recursing, because createChart copies
				// coordinateSystem as soon as it is entered.
				component = createTabSheet(cellSet, axis);
				if (component != null) {
					component.setCaption(title);
					tabsheet.addComponent(component);
				}
				tabNo++;
			}
			// The tab sheet is returned even when no tab was added.
			return tabsheet;
		} else {
			return createChart(cellSet);
		}
	}

	/**
	 * 
	 * renders a chart inside a tab
	 * 
	 * @param cellSet
	 *            DerivedCellSet
	 * @return Component Component
	 * 
	 */
	@SuppressWarnings("unchecked")
	public Component createChart(final DerivedCellSet cellSet) {

		@SuppressWarnings("rawtypes")
		List<Integer> coordinate = new ArrayList(this.getCoordinateSystem());

		List<String> columnsTitlesArray = new ArrayList<String>();
		List<String> rowsTitlesArray;
		// Column titles keep only measure and formula members, joined with spaces; a position with
		// neither adds no title.
		for (DerivedPosition pos : cellSet.getAxes().get(0).getPositions()) {
			String title = null;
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
		String rowsAxisLabel = "";
		Boolean rowsAxisLabelSet = false;
		rowsTitlesArray = new ArrayList<String>();
		// Each row title comes from the REGULAR members' unique names split on "].[". For example,
		// "[Store].[USA].[CA]" gives "[Store", "USA", "CA]". Tokens from index 1 on are translated
		// and joined, then the brackets are stripped, giving "USA CA" if translate returns the
		// tokens unchanged.
		for (DerivedPosition pos : cellSet.getAxes().get(1).getPositions()) {
			String title = "";
			for (DerivedMember member : pos.getMembers()) {
				if (member.getType() == Member.MemberType.REGULAR) {
					String[] tokens = member.getUniqueName().split("\\]\\.\\[");
					// Only the first row position contributes level names to rowsAxisLabel, joined
					// with " / ", because the flag is set after that position.
					if (!rowsAxisLabelSet) {
						if (rowsAxisLabel.length() > 0) {
							rowsAxisLabel += " / ";
						}
						rowsAxisLabel += dslMetadataService.translate(user.getLocale().toLanguageTag(),
								member.getLevel().getName());
					}
					for (int token = 1; token < tokens.length; token++) {
						title += dslMetadataService.translate(user.getLocale().toLanguageTag(), tokens[token]) + " ";
					}
				}
			}
			// title starts as "", so every row position adds exactly one entry; this keeps
			// rowsTitlesArray.get(rowsNo) aligned with the row loop below.
			if (title != null) {
				rowsAxisLabelSet = true;
				rowsTitlesArray.add(title.trim().replace("[", "").replace("]", ""));
			}

		}

		// No row positions means there is nothing to plot; null tells createTabSheet to leave out
		// this tab.
		if (rowsTitlesArray.isEmpty()) {
			return null;
		}
		DataSeries dataSeries = new DataSeries();
		int columnsNo = 0;
		// Every column position opens a new series, but only positions led by a measure or formula
		// member get values. rowsNo advances for every row position, even those that are skipped,
		// so it stays in step with the titles.
		for (DerivedPosition columnsPos : cellSet.getAxes().get(0).getPositions()) {
			coordinate.set(0, columnsNo);
			dataSeries.newSeries();
			if (columnsPos.getMembers().get(0).getType() == Member.MemberType.MEASURE
					|| columnsPos.getMembers().get(0).getType() == Member.MemberType.FORMULA) {
				int rowsNo = 0;
				for (DerivedPosition rowsPos : cellSet.getAxes().get(1).getPositions()) {
					if (rowsPos.getMembers().get(0).getType() == Member.MemberType.REGULAR) {
						coordinate.set(1, rowsNo);
						Object value = null;
						// With column 2, row 1 and outer tab 0, the lookup coordinate is [2, 1,
						// 0]; a missing cell or a null value is plotted as 0.0.
						DerivedCell cell = cellSet.getCell(coordinate);
						if (cell != null) {
							value = cell.getValue();
						}
						dataSeries.add(
								new Object[] { rowsTitlesArray.get(rowsNo), value == null ? Double.valueOf(0.0) : value });
					}
					rowsNo++;
				}
			}
			columnsNo++;
		}

		SeriesDefaults seriesDefaults = new SeriesDefaults().setRenderer(SeriesRenderers.DONUT);
		Options options = new Options().setSeriesDefaults(seriesDefaults);
		// Donut slices start at -90 degrees, with data labels on and a 3-unit margin between
		// slices.
		seriesDefaults.setRendererOptions(new DonutRenderer().setShowDataLabels(true).setStartAngle(-90).setSliceMargin(3));
		// Twelve colours, handed to the chart options in this order.
		String[] seriesColors = { "#52b6ff", "#ff5252", "#66ff66", "#ffff80", "#0000ff", "#ff0000", "#00ff00",
				"#ffff00", "#b6b6cc", "#cc6666", "#93b75f", "#808000" };
		options.setSeriesColors(seriesColors);

		Legend legend = new Legend().setShow(true);
		legend.setPlacement(LegendPlacements.OUTSIDE_GRID);
		EnhancedLegendRenderer renderer = new EnhancedLegendRenderer();
		renderer.setSeriesToggle(SeriesToggles.FAST);
		renderer.setSeriesToggleReplot(true);
		legend.setRendererOptions(renderer);
		legend.setFontFamily("Verdana");
		options.setLegend(legend);

		Highlighter highlighter = new Highlighter().setShow(true);
		highlighter.setShowTooltip(true).setTooltipAlwaysVisible(true).setKeepTooltipInsideChart(true)
				.setTooltipLocation(TooltipLocations.NORTH_EAST).setBringSeriesToFront(true).setFadeTooltip(true)
				.setShowMarker(true);
		highlighter.setTooltipAxes(TooltipAxes.XY);
		options.setHighlighter(highlighter);

		DCharts chart = new DCharts();
		chart.setDataSeries(dataSeries);
		chart.setOptions(options);
		chart.setEnableChartImageChangeEvent(true);
		chart.setId("chart");
		chart.setImmediate(true);
		chart.show();
		// Kept so that locale changes and the download stream can reach every chart of this pass.
		this.charts.add(chart);

		// The first chart built extends the toolbar's download button with a downloader for the
		// image of the chart on screen.
		for (MToolBarElement element : toolbarClass.getToolBar().getChildren()) {
			Object widget = element.getWidget();
			if (widget instanceof Button) {
				// attach the chart image download to the download button
				List<String> tags = element.getTags();

				// The noneMatch check lets only one downloader attach to the button across
				// redraws. This is enough because its resource picks the visible chart when
				// clicked, not the chart that created it.
				if (tags.contains(ChartActionEnum.CHART_ACTION_DOWNLOAD.getLiteral()) && ((Button) widget).getExtensions().stream().noneMatch(FileDownloader.class::isInstance)) {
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
		// Walks up the component parents to the nearest Panel and focuses it; if no Panel encloses
		// the view, nothing is focused.
		Object candidate = getParent();
		while (!(candidate instanceof Panel) && candidate != null) {
			candidate = ((Component) candidate).getParent();
		}

		if (candidate != null) {
			((Panel) candidate).focus();
		}
	}

	/**
	 * Both fields are null until createView runs, so a locale change before then is ignored.
	 */
	@Override
	public void localeChanged(final Locale locale) {
		// repaint StoreSizes title label
		if (this.charts != null) {
			for (DCharts chart : charts) {
				chart.setLocale(locale);
			}
		}
		if (layoutManager != null) {
			// The view's label text is the translation of the key "StoreSizes" in the new locale.
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "StoreSizes"));
		}
	}

	@Override
	public void filterChanged(final DatamartFilter changedFilter) {
		/* use centralized redraw */
		renderData();
	}

	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		// SELECT is ignored in three cases: when it names a perspective that is not this view's
		// (or the view has none), when this chart sent it, or when the filter generator does not
		// accept the selection. Only then does it redraw.
		switch (event.getCommand()) {
		case SELECT:
			MPerspective perspective = getContext().get(MPerspective.class);
			if (event.getPerspective() != null && (perspective == null || !event.getPerspective().equals(perspective))) {
				return;
			}

			// Events this chart sent itself are dropped, so it does not react to its own
			// broadcasts.
			if (event.getSender().equals("net.pelnono.sample.foodmart.charts.StoreSizes")) {
				return;
			}
			
			if (!filterGenerator.selectItem(event, false)) {
				return;
			}
			
			renderData();
			break;
		case REFRESH:
			if (event.getSender().equals("net.pelnono.sample.foodmart.charts.StoreSizes")) {
				return;
			}

			// Only Store entity refreshes matter here; clearing the datamart cache first makes the
			// next render read fresh results.
			if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Store")) {
				datamartInstance.clearCache();
				// use centralized redraw
				renderData();
			}
			break;
		// SAVE and DELETE share the same handling as REFRESH.
		case SAVE:
		case DELETE:
			if (event.getSender().equals("net.pelnono.sample.foodmart.charts.StoreSizes")) {
				return;
			}

			if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Store")) {
				datamartInstance.clearCache();
				// use centralized redraw
				renderData();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The file name is the layout caption plus the extension of the chart passed in, fixed when
	 * the downloader is made. The stream itself is built on each download from the first chart
	 * currently visible to the client: null when none is visible, and an empty stream with a
	 * logged error when writing the image fails.
	 */
	private StreamResource getChartResource(final DCharts chart, final IViewLayoutManager layoutManager) {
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
					log.error("chart image could not be created for download", e);
					return new ByteArrayInputStream("".getBytes());
				}
			}
		}, layoutManager.getCaption() + chart.getChartImageFormat().getFormatExtension());
	}

	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

	public ISession getSession() {
		// Looked up from the Eclipse context on every call, not cached.
		return eclipseContext.get(ISession.class);
	}

}
