/*
 * Builds a Vaadin view that queries the HRExpenses datamart and shows its result as bubble charts,
 * nesting them in tab sheets when the cell set has more than two axes. createView creates the
 * layout, filter controls, toolbar, size reporter and split adapter, activate registers the
 * listeners, and deactivate removes them again. Split, size and filter changes, as well as
 * dispatched select, refresh, save and delete events, call renderData, while locale changes update
 * captions in place. createComponents resets the shared coordinateSystem and charts lists, then
 * createTabSheet walks the upper axes writing tab indices into coordinateSystem, and createChart
 * copies that list to address cells. The download button receives a FileDownloader that exports
 * whichever chart is visible when the download is asked for.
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
import net.pelnono.sample.foodmart.datamarts.HRExpensesDatamart;

import org.dussan.vaadin.dcharts.DCharts;
import org.dussan.vaadin.dcharts.base.elements.XYaxis;
import org.dussan.vaadin.dcharts.base.elements.XYseries;
import org.dussan.vaadin.dcharts.data.DataSeries;
import org.dussan.vaadin.dcharts.data.Ticks;
import org.dussan.vaadin.dcharts.metadata.LegendPlacements;
import org.dussan.vaadin.dcharts.metadata.SeriesToggles;
import org.dussan.vaadin.dcharts.metadata.TooltipAxes;
import org.dussan.vaadin.dcharts.metadata.XYaxes;
import org.dussan.vaadin.dcharts.metadata.locations.TooltipLocations;
import org.dussan.vaadin.dcharts.metadata.renderers.SeriesRenderers;
import org.dussan.vaadin.dcharts.options.Axes;
import org.dussan.vaadin.dcharts.options.Highlighter;
import org.dussan.vaadin.dcharts.options.Legend;
import org.dussan.vaadin.dcharts.options.Options;
import org.dussan.vaadin.dcharts.options.Series;
import org.dussan.vaadin.dcharts.options.SeriesDefaults;
import org.dussan.vaadin.dcharts.renderers.label.CanvasAxisLabelRenderer;
import org.dussan.vaadin.dcharts.renderers.legend.EnhancedLegendRenderer;
import org.dussan.vaadin.dcharts.renderers.series.BubbleRenderer;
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
 * 
 * This class implements the chart HRExpenses.
 * It extends AbstractHybridVaaclipseView.
 *
 */
@SuppressWarnings("serial")
public class HRExpensesChart extends AbstractHybridVaaclipseView implements IUser.UserLocaleListener, IDatamartFilterGenerator.FilterChangeListener, IEventDispatcher.SynchronizingReceiver, IE4Focusable {

	// logger
	private static Logger log = LoggerFactory.getLogger("charts");
	
	// model elements
	@Inject
	private IUser user;
	@Inject
	private IEclipseContext eclipseContext;

	// a structure to store the coordinate
	private ArrayList<Integer> coordinateSystem;

	// chart specific elements
	private IDatamartFilterGenerator filterGenerator;
	private IViewLayoutManager layoutManager;
	/**
	 * Source of the cell set: built in createView, asked for results by createComponents, and its
	 * cache is cleared on refresh, save and delete events for the four entity topics.
	 */
	private HRExpensesDatamart datamartInstance;
	/**
	 * The tab sheet or chart placed in the data area, or null when none is shown; createComponents
	 * replaces it on each rebuild.
	 */
	private Component dataComponent;

	private HashMap<String, PropertyLookup> attributeLookupMap;

	// all charts
	private ArrayList<DCharts> charts;
	
	// the refresh handler
	private EventHandler refreshView;

	// the services group
	@Inject
	private IDSLMetadataService dslMetadataService;
	@Inject
	private IEventDispatcher eventDispatcher;
	@Inject
	private IPresentationEngine renderingEngine;
	@Inject
	private IThemeResourceService themeResourceService;
	/**
	 * A random id is passed to the toolbar when it is created, giving each view instance its own
	 * toolbar id.
	 */
	private String toolbarUUID;
	private ChartToolbar toolbarClass;

	// listener to current panel size
	private int panelWidth;
	/**
	 * Last reported data-area size; both values stay 0 until the size reporter sends one, and
	 * createComponents does nothing while both are 0.
	 */
	private int panelHeight;
	/**
	 * Built in createView, attached in activate and detached in deactivate.
	 */
	private Adapter.Internal splitAdapter;
	private ComponentResizeListener resizeListener;
	private SizeReporter sizeReporter;

	private long lastRefresh = 0l;
	
	/**
	 * The constructor.
	 *
	 * @param parent the parent
	 * @param context the context
	 * @param app the app
	 */
	@Inject
	public HRExpensesChart(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}
	
	/**
	 * Shared index list with one entry per cell-set axis; createTabSheet sets the entries above 1
	 * to the current tab and createChart reads them.
	 */
	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}	

	@PostConstruct
	public void activate() {
		// The registrations below use the generator, adapter and reporter that createView creates,
		// so createView must have run by this point.
		super.initView();

		user.addUserLocaleListener(this);
		filterGenerator.addFilterChangeListener(this);
		
		// add adapter to render on split change
		((EObject) getPart()).eAdapters().add(splitAdapter);

		// register as component size listener
		sizeReporter.addResizeListener(resizeListener);
		
		// register this chart for receiving events
		eventDispatcher.addEventReceiver(this);

	}

	@PreDestroy
	public void deactivate() {
		// Mirrors activate, removing every listener, adapter and receiver before destroyView.
		user.removeUserLocaleListener(this);
		filterGenerator.removeFilterChangeListener(this);
		
		// remove adapter to render on split change
		((EObject) getPart()).eAdapters().remove(splitAdapter);

		// unregister as component size listener
		sizeReporter.removeResizeListener(resizeListener);
		
		// receiving events can be stopped now
		eventDispatcher.removeEventReceiver(this);
		
		super.destroyView();
	}

	@Override
	public void createView(VerticalLayout parent) {
		eclipseContext.set(IE4Focusable.class, this);

		// Fresh lists for each createView; createComponents clears them again before every
		// rebuild.
		charts = new ArrayList<DCharts>();
		coordinateSystem = new ArrayList<Integer>();

		parent.setPrimaryStyleName("osbp");
		parent.addStyleName("os-view");
		parent.addStyleName("os-chart-view");
		parent.setSizeFull();
		
		// The layout manager owns the data area used by the charts, the size reporter and the
		// filter controls.
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
		
		splitAdapter = new AdapterImpl() {
			
			/* (non-Javadoc)
			 * @see org.eclipse.emf.common.notify.impl.AdapterImpl#notifyChanged(org.eclipse.emf.common.notify.Notification)
			 */
			@Override
			public void notifyChanged(Notification notification) {
				// Only SET notifications for feature id 11 of UIElementImpl re-render; every other
				// model change on the part is ignored.
				if(notification.getEventType() == Notification.SET) {
					if(notification.getFeatureID(UIElementImpl.class) == 11) {
						log.debug("render due to split position changed");
						renderData();
					}
				}
			}
		};

		sizeReporter = new SizeReporter(layoutManager.getDataArea());
		resizeListener = new ComponentResizeListener() {
			
			@Override
			public void sizeChanged(ComponentResizeEvent event) {
				// Re-renders only when width or height differs from the stored value, so repeated
				// reports of the same size do nothing; the values are stored first so the zero
				// check in createComponents sees them.
				boolean changed = false;

				if (panelWidth != event.getWidth()) {
					changed = true;
					panelWidth = event.getWidth();
				}
				if (panelHeight != event.getHeight()) {
					changed = true;
					panelHeight = event.getHeight();
				}
				if(changed) {
					log.debug("Panel size changed : " + event.getWidth() + " x " + event.getHeight());
					renderData();
				}
			}
		};

		// initialize the datamart
		datamartInstance = new HRExpensesDatamart();
		datamartInstance.setUser(user);
		filterGenerator = new DatamartFilterGenerator(datamartInstance, eclipseContext, false, 10);
		// Filter controls are added through the layout manager before any chart exists, and their
		// changes reach filterChanged.
		filterGenerator.createUIFilters(layoutManager);

		attributeLookupMap = new HashMap<String, PropertyLookup>();
		
		// generate the toolbar
		toolbarUUID = UUID.randomUUID().toString();
		toolbarClass = new ChartToolbar();
		// The toolbar is built once per view; createChart later searches its children for the
		// download button.
		toolbarClass.createToolbar(eclipseContext, renderingEngine, themeResourceService, toolbarUUID);
		
		refreshView = new EventHandler() {
			@Override
			public void handleEvent(Event event) {
				renderData();
			}
		};
	}

	/**
	 * Create the charts.
	 *
	 */
	public void createComponents() {
		// Nothing is built before a size is known: 0 x 0 returns here, while 800 x 0 proceeds.
		if(panelWidth == 0 && panelHeight ==0) {
			return;
		}
		
		// A null cell set shows the translated security message in the data area and builds no
		// chart.
		DerivedCellSet cellSet = datamartInstance.getResults();
		// Both shared lists are cleared before rebuilding, so charts from earlier renders are no
		// longer reached by locale changes or the download.
		getCoordinateSystem().clear();
		charts.clear();

		if (cellSet == null) {
			promptSecurityMessage(
				dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"), 
				 layoutManager.getDataArea());
			return;
		}

		layoutManager.getDataArea().removeAllComponents();
		if (cellSet != null) {
			// Adds one zero per axis, e.g. [0, 0, 0] for three axes, so createTabSheet can set any
			// index and createChart can copy the whole list.
			for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
				getCoordinateSystem().add(0);
			}

			if (dataComponent != null) {
				layoutManager.getDataArea().removeComponent(dataComponent);
				dataComponent = null;
			}

			// chart
			if (cellSet.getAxes().size() < 2) {
				// Rows and columns need axes 0 and 1; with fewer axes an error is logged and the
				// data area stays empty.
				log.error("at least " + 2 + " axes from referenced datamart HRExpenses are needed to render HRExpenses");
			} else {
				// The axis count starts the recursion: with 2 axes it yields a single chart, and
				// with more it yields nested tab sheets.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
				if (dataComponent != null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					dataComponent.addStyleName("os-data-component");
					layoutManager.getDataArea().addComponent(dataComponent);
					// An expand ratio of 1 lets the component take the remaining space of the data
					// area.
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1.0f);
				}
			}

			// Marks the whole parent tree for repaint so the client receives the rebuilt content.
			getParent().markAsDirtyRecursive();
		} else {
			log.error("referenced datamart HRExpenses generates no results");
		}
	}
	
	/**
	 * axisNo is the number of axes not yet split. Axis axisNo - 1 becomes the tab axis, and each
	 * tab recurses with that smaller count. With 4 axes, for example, the tabs run over axis 3,
	 * each holds tabs over axis 2, and each of those holds a chart whose coordinate has entries 3
	 * and 2 set to the tab numbers. When axisNo is 2 the chart itself is returned.
	 */
	public Component createTabSheet(DerivedCellSet pCellSet, Integer axisNo) {

		Component component = null;
		
		if(axisNo != 2) {
			Integer axis = axisNo - 1;
			
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();

			DerivedAxis tabAxis = pCellSet.getAxes().get(axis);
			
			int tabNo = 0;
			for (DerivedPosition column : tabAxis.getPositions()) {

				String title = null;
				// The tab title joins the translated captions of all members of the position with
				// " / ", so two members give "first / second".
				for (DerivedMember member : column.getMembers()) {
					if(title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());						
					} else {
						title += " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
				}
				// Must be set before recursing, because createChart copies coordinateSystem at
				// that moment; deeper levels overwrite only lower indices.
				getCoordinateSystem().set(axis, tabNo);
				  
				component = createTabSheet(pCellSet, axis);
				// A null result adds no tab, but tabNo still advances, so tab numbers stay equal
				// to position indices.
				if(component != null) {
					component.setCaption(title);
					tabsheet.addComponent(component);
				}
				tabNo++;
			}
			return tabsheet;
		} else {
			return createChart(pCellSet);
		}
	}
	
	/**
	 * Builds one bubble chart for the current coordinate: each axis 1 position gives one point,
	 * and the axis 0 positions give that point's values.
	 */
	public Component createChart(DerivedCellSet pCellSet) {

		// Copied so that setting indices 0 and 1 for each cell leaves the shared list, still used
		// by createTabSheet, unchanged.
		List<Integer> coordinate = new ArrayList<Integer>(getCoordinateSystem());

		List<String> columnsTitlesArray = new ArrayList<String>();
		for (DerivedPosition pos : pCellSet.getAxes().get(0).getPositions()) {
			String title = null;
			for (DerivedMember member : pos.getMembers()) {
				// Only measure and formula members form a column title, joined with spaces; a
				// position without such members adds no title and no series.
				if(member.getType() == Member.MemberType.MEASURE || member.getType() == Member.MemberType.FORMULA) {
					if(title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());						
					} else {
						title += " " + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
				}
			}
			if(title != null) {
				columnsTitlesArray.add(title);
			}
		}
		
		Series columnsSeries = new Series();
		if(columnsTitlesArray.size() > 0) {
			for(String title : columnsTitlesArray) {
				columnsSeries.addSeries(new XYseries().setLabel(title).setShowMarker(false));
			}
		}

		String rowsAxisLabel = "";
		Boolean rowsAxisLabelSet = false;
		List<String> rowsTitlesArray = new ArrayList<String>();
		for (DerivedPosition pos : pCellSet.getAxes().get(1).getPositions()) {
			String title = "";
			for (DerivedMember member : pos.getMembers()) {
				if(member.getType() == Member.MemberType.REGULAR) {
					// The unique name is split at "].[", token 0 is skipped, and the rest are
					// translated and joined. For example, "[A].[B].[C]" gives "[A", "B" and "C]",
					// hence "B C]", which the bracket removal below turns into "B C".
					String[] tokens = member.getUniqueName().split("\\]\\.\\[");
					if(!rowsAxisLabelSet) {
						if(rowsAxisLabel.length() > 0) {
							rowsAxisLabel += " / ";
						}
						rowsAxisLabel += dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getLevel().getName());
					}
					int start = 1;
					for(int index = start; index < tokens.length; index ++) {
						title += dslMetadataService.translate(user.getLocale().toLanguageTag(), tokens[index]) + " ";
					}
				}
			}
			if(title != null) {
				rowsAxisLabelSet = true;
				// One title is added per row position, so rowsTitlesArray stays index-aligned with
				// the positions counted by rowsNo below.
				rowsTitlesArray.add(title.trim().replace("[", "").replace("]", ""));
			}
		}
		
		Ticks rowsTicks = new Ticks();
		rowsTicks.add(rowsTitlesArray.toArray());
		// No rows means no chart; both callers skip a null result.
		if(rowsTitlesArray.isEmpty()) {
			return null;
		}
		
		DataSeries dataSeries = new DataSeries();
		dataSeries.newSeries();

		int rowsNo = 0;
		for (DerivedPosition rowsPos : pCellSet.getAxes().get(1).getPositions()) {
			coordinate.set(1, rowsNo);

			ArrayList<Object> columnsDataSeries = new ArrayList<Object>();
			// Rows whose first member is not REGULAR produce no point, but rowsNo still advances
			// so the title index stays aligned.
			if(rowsPos.getMembers().get(0).getType() == Member.MemberType.REGULAR) {
				int columnsNo = 0;
				for (DerivedPosition columnsPos : pCellSet.getAxes().get(0).getPositions()) {
					if(columnsPos.getMembers().get(0).getType() == Member.MemberType.MEASURE || columnsPos.getMembers().get(0).getType() == Member.MemberType.FORMULA) {
						// columnsNo advances for every column position, so the cell coordinate is
						// the raw column position.
						coordinate.set(0, columnsNo);
						Object value = null;
						DerivedCell cell = pCellSet.getCell(coordinate);
						if (cell != null) {
							value = cell.getValue();
						}
						// A missing cell or a null value plots as 0.0.
						columnsDataSeries.add(value == null ? 0.0 : value);
					}
					columnsNo ++;
				}
				// Each point is its values followed by the row title, e.g. [value0, value1,
				// value2, title] with three measures.
				columnsDataSeries.add(rowsTitlesArray.get(rowsNo));
				dataSeries.add(columnsDataSeries.toArray());
			}
			rowsNo ++;
		}

		SeriesDefaults seriesDefaults = new SeriesDefaults().setRenderer(SeriesRenderers.BUBBLE);
		Options options = new Options().setSeriesDefaults(seriesDefaults);
		// Bubbles are autoscaled with a multiplier of 1.5, coloured per bubble and drawn with
		// gradients, and their own labels are hidden.
		seriesDefaults.setRendererOptions(new BubbleRenderer().setVaryBubbleColors(true).setAutoscaleMultiplier(1.5f)
												.setBubbleGradients(true).setShowLabels(false).setAutoscaleBubbles(true));

		String[] seriesColors = { "#52b6ff", "#ff5252", "#66ff66", "#ffff80", "#0000ff", "#ff0000", "#00ff00", "#ffff00", "#b6b6cc", "#cc6666", "#93b75f", "#808000" };
		options.setSeriesColors(seriesColors);

		Axes axes = new Axes();
		// The same tick and label renderers are shared by all three axes.
		CanvasAxisTickRenderer xTickRenderer = new CanvasAxisTickRenderer();
		xTickRenderer.setTextColor("#202020");
		xTickRenderer.setEnableFontSupport(true);
		xTickRenderer.setFontFamily("Verdana");
		CanvasAxisLabelRenderer xLabelRenderer = new CanvasAxisLabelRenderer();
		xLabelRenderer.setTextColor("#202020");
		xLabelRenderer.setEnableFontSupport(true);
		xLabelRenderer.setFontFamily("Verdana");
		if(columnsTitlesArray.size() > 0) {
			// The axis labels come from the measure titles in order: the first for X, the second
			// for Y and the third for Y2.
			axes.addAxis(new XYaxis(XYaxes.X).setLabel(columnsTitlesArray.get(0)).setTickOptions(xTickRenderer).setLabelOptions(xLabelRenderer));
			axes.addAxis(new XYaxis(XYaxes.Y).setLabel(columnsTitlesArray.get(1)).setTickOptions(xTickRenderer).setLabelOptions(xLabelRenderer));
			axes.addAxis(new XYaxis(XYaxes.Y2).setLabel(columnsTitlesArray.get(2)).setTickOptions(xTickRenderer).setLabelOptions(xLabelRenderer));
		}
		options.setAxes(axes);

		Legend legend = new Legend().setShow(true);
		// The legend sits outside the grid, and clicking an entry toggles its series and replots.
		legend.setPlacement(LegendPlacements.OUTSIDE_GRID);
		EnhancedLegendRenderer legendRenderer = new EnhancedLegendRenderer();
		legendRenderer.setSeriesToggle(SeriesToggles.FAST);
		legendRenderer.setSeriesToggleReplot(true);
		legend.setRendererOptions(legendRenderer);
		legend.setFontFamily("Verdana");
		options.setLegend(legend);

		Highlighter highlighter = new Highlighter().setShow(true);
		// Tooltips stay visible inside the chart in the north-east corner, fade, and bring the
		// highlighted series to the front.
		highlighter.setShowTooltip(true).setTooltipAlwaysVisible(true).setKeepTooltipInsideChart(true).setTooltipLocation(TooltipLocations.NORTH_EAST)
						.setBringSeriesToFront(true).setFadeTooltip(true).setShowMarker(true);
		highlighter.setTooltipAxes(TooltipAxes.XY_BUBBLE);
		options.setHighlighter(highlighter);

		options.setSeries(columnsSeries);

		DCharts chart = new DCharts();
		chart.setDataSeries(dataSeries);
		chart.setOptions(options);
		// Enabling image change events lets the server side hold the chart image that the download
		// stream reads through getChartImage.
		chart.setEnableChartImageChangeEvent(true);
		chart.setId("chart");
		chart.setImmediate(true);
		chart.show();

		// Tracked for localeChanged and for the download stream, which picks the first chart
		// visible to the client.
		charts.add(chart);

		// connect the export action's method call to this generated chart
		for (MToolBarElement element : toolbarClass.getToolBar().getChildren()) {
			Object widget = element.getWidget();
			if (widget instanceof Button) {
				List<String> tags = element.getTags();
				// A FileDownloader is attached only once per button; later charts reuse it because
				// its stream looks up the visible chart at download time.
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
		// Walks up the parent chain to the nearest Panel and focuses it; if there is none the loop
		// stops at null and nothing gets focus.
		Object parent = this.getParent();
		while(!(parent instanceof Panel)) {
			if(parent == null)
				break;
			parent = ((Component)parent).getParent();
		}
		if(parent != null)
			((Panel)parent).focus();
	}

	@Override
	public void localeChanged(Locale locale){
		// Charts and layout manager are null before createView, so a locale change then leaves
		// them alone.
		if(charts != null) {
			for(DCharts chart : charts) {
				chart.setLocale(locale);
				chart.setDescription(dslMetadataService.translate(locale.toLanguageTag(), "Average salary by management role"));				
			}
		}
		if(layoutManager != null) {
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "HRExpenses"));
		}
	}

	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		// Any filter change re-renders with the new selection.
		renderData();
	}
	
	@Override
	public void receiveEvent(EventDispatcherEvent event) {
		// In each handled case, events sent under this chart's own id are ignored.
		switch (event.getCommand()) {
		case SELECT: {
			MPerspective perspective = this.getContext().get(MPerspective.class);
			// A SELECT applies when it names no perspective, or names the one this view belongs
			// to; a named perspective while this view has none is ignored.
			if (!(event.getPerspective() != null && (perspective == null || !event.getPerspective().equals(perspective)))) {
				if (!event.getSender().equals("net.pelnono.sample.foodmart.charts.HRExpenses")) {
					// Re-renders only when selectItem returns true.
					if (filterGenerator.selectItem(event, false)) {
						renderData();
					}
				}
			}
			break;
		}
		case REFRESH:
			if (!event.getSender().equals("net.pelnono.sample.foodmart.charts.HRExpenses")) {
				// Each of the four entity topics clears the datamart cache before re-rendering, so
				// results are not served from the cache.
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Salary")) {
					datamartInstance.clearCache();
					renderData();
				}
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Department")) {
					datamartInstance.clearCache();
					renderData();
				}
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Employee")) {
					datamartInstance.clearCache();
					renderData();
				}
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.TimeByDay")) {
					datamartInstance.clearCache();
					renderData();
				}
			}
			break;
		case SAVE:
		case DELETE:
			// SAVE and DELETE follow the same path as REFRESH.
			if (!event.getSender().equals("net.pelnono.sample.foodmart.charts.HRExpenses")) {
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Salary")) {
					datamartInstance.clearCache();
					renderData();
				}
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Department")) {
					datamartInstance.clearCache();
					renderData();
				}
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Employee")) {
					datamartInstance.clearCache();
					renderData();
				}
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.TimeByDay")) {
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
	 * Gets the chart resource.
	 *
	 * @param pChart the chart
	 * @param layoutManager 
	 * @return the chart resource
	 */
	private StreamResource getChartResource(final DCharts pChart, IViewLayoutManager layoutManager) {
		// The file name is the layout caption plus the format extension of the chart passed in;
		// the stream shadows that chart with the one visible at download time.
		return new StreamResource(new StreamResource.StreamSource() {

			private static final long serialVersionUID = -6463786579404065302L;

			@Override
			public InputStream getStream() {
				try {
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					// the chart on screen when the download is asked for; with none, nothing is downloaded
					DCharts pChart = charts.stream().filter(LegacyCommunicationManager::isComponentVisibleToClient).findFirst().orElse(null);
					if (pChart == null) return null;
					// Encodes the chart image into memory with ImageIO, using the chart's own
					// format.
					ImageIO.write(pChart.getChartImage(), pChart.getChartImageFormat().getFormat(), bos);
					return new ByteArrayInputStream(bos.toByteArray());
				} catch (Exception e) {
					log.error("chart image could not be created for download", e);
					// Any failure is logged and yields an empty stream instead of an exception.
					return new ByteArrayInputStream("".getBytes());
				}
			}
		}, layoutManager.getCaption() + pChart.getChartImageFormat().getFormatExtension());
	}
	
	/**
	 * lastRefresh starts at 0; these accessors only read and store it.
	 */
	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}
	@Override
	public ISession getSession() {
		// The session is looked up in the Eclipse context on each call rather than kept in a
		// field.
		return eclipseContext.get(ISession.class);
	}

}
