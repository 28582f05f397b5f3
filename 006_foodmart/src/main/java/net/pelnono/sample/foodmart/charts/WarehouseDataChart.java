/*
 * Shows the warehouse shipping datamart results as meter gauge charts in a view, with a tab sheet
 * for each axis beyond the first two. createView builds the layout, datamart, filters, toolbar and
 * listeners, and activate then registers those listeners. Split changes, panel resizes, filter
 * changes and dispatched select, refresh, save or delete events all call renderData.
 * createComponents rebuilds the data area by walking the cell set's axes through the recursive
 * createTabSheet. Along the way the shared coordinateSystem list records the current tab index on
 * each outer axis, so createChart reads cells for the right slice. Every chart built is kept in
 * charts, which the download resource and locale changes use.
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
import net.pelnono.sample.foodmart.datamarts.WarehouseShippingDatamart;

import org.dussan.vaadin.dcharts.DCharts;
import org.dussan.vaadin.dcharts.data.DataSeries;
import org.dussan.vaadin.dcharts.metadata.TooltipAxes;
import org.dussan.vaadin.dcharts.metadata.locations.TooltipLocations;
import org.dussan.vaadin.dcharts.metadata.renderers.SeriesRenderers;
import org.dussan.vaadin.dcharts.options.Highlighter;
import org.dussan.vaadin.dcharts.options.Options;
import org.dussan.vaadin.dcharts.options.SeriesDefaults;
import org.dussan.vaadin.dcharts.renderers.series.MeterGaugeRenderer;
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
 * View part that listens for user locale changes, filter changes, dispatched events and focus
 * requests. Apart from the injected services, its collaborators are built in createView, so most
 * fields stay null until then.
 */
@SuppressWarnings("serial")
public class WarehouseDataChart extends AbstractHybridVaaclipseView
		implements IUser.UserLocaleListener, IDatamartFilterGenerator.FilterChangeListener,
		IEventDispatcher.SynchronizingReceiver, IE4Focusable {

	private static Logger log = LoggerFactory.getLogger("charts");
	@Inject
	private IUser user;
	@Inject
	private IEclipseContext eclipseContext;

	/**
	 * Holds one index per cell set axis, all starting at 0. createTabSheet writes the current tab
	 * position for each outer axis before recursing, and createChart copies the list and
	 * overwrites indices 0 and 1 when reading cells.
	 */
	private ArrayList<Integer> coordinateSystem;
	private IDatamartFilterGenerator filterGenerator;
	private IViewLayoutManager layoutManager;
	private WarehouseShippingDatamart datamartInstance;
	/**
	 * The tab sheet or chart currently placed in the data area; it is replaced on each render that
	 * finds at least two axes.
	 */
	private Component dataComponent;
	private HashMap<String, PropertyLookup> attributeLookupMap;
	/**
	 * The charts built by the latest render, in build order. The list is cleared at the start of
	 * createComponents and read by the download stream and by locale changes.
	 */
	private ArrayList<DCharts> charts;
	private EventHandler refreshView;
	@Inject
	private IDSLMetadataService dslMetadataService;
	@Inject
	private IEventDispatcher eventDispatcher;
	@Inject private IPresentationEngine renderingEngine;
	@Inject
	private IThemeResourceService themeResourceService;
	private String toolbarUUID;
	private ChartToolbar toolbarClass;
	/**
	 * Last size reported by the resize listener. Both values stay 0 until the first report, and
	 * createComponents does nothing while both are 0.
	 */
	private int panelWidth;
	private int panelHeight;
	private Adapter.Internal splitAdapter;
	private ComponentResizeListener resizeListener;
	private SizeReporter sizeReporter;
	/**
	 * Stays 0 until setLastRefresh is called; this class only reads and writes it through the
	 * accessors below.
	 */
	private long lastRefresh = 0;

	@Inject
	public WarehouseDataChart(VerticalLayout vLayout, IEclipseContext eclipseContext, MApplication application) {
		super(vLayout, eclipseContext, application);
	}

	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	@PostConstruct
	public void activate() {
		// need early initialization before create view is called
		super.initView();

		// These registrations use filterGenerator, splitAdapter, sizeReporter and resizeListener,
		// which only createView creates. createView must therefore have run by this point, or
		// these calls fail on null.
		user.addUserLocaleListener(this);
		filterGenerator.addFilterChangeListener(this);
		((EObject) getPart()).eAdapters().add(splitAdapter);
		sizeReporter.addResizeListener(resizeListener);
		eventDispatcher.addEventReceiver(this);
	}

	@PreDestroy
	public void deactivate() {
		// Undoes each registration made in activate before the base view is torn down.
		user.removeUserLocaleListener(this);
		filterGenerator.removeFilterChangeListener(this);
		((EObject) getPart()).eAdapters().remove(splitAdapter);
		sizeReporter.removeResizeListener(resizeListener);
		eventDispatcher.removeEventReceiver(this);
		super.destroyView();
	}

	@Override
	public void createView(VerticalLayout vOSBPartLayout) {

		// Other code that looks up IE4Focusable in this context then finds this view.
		eclipseContext.set(IE4Focusable.class, this);
		// Fresh lists for each created view; createComponents clears them again before every
		// render.
		charts = new ArrayList<DCharts>();
		coordinateSystem = new ArrayList<Integer>();

		/*
		 * VERTICAL LAYOUT - PART LAYOUT
		 */
		vOSBPartLayout.setPrimaryStyleName("osbp");
		vOSBPartLayout.addStyleName("os-view");
		vOSBPartLayout.addStyleName("os-chart-view");
		vOSBPartLayout.setSizeFull();

		/*
		 * create the layout manager to host the chart
		 */
		layoutManager = new ViewLayoutManager();
		layoutManager.init(vOSBPartLayout);

		// Only SET notifications on that feature re-render. Other notification types on the part
		// are ignored.
		splitAdapter = new AdapterImpl() {
			public void notifyChanged(Notification msg) {
				if (msg.getEventType() == Notification.SET) {
					// feature 11 of the UI element holds the split position (container data)
					if (msg.getFeatureID(UIElementImpl.class) == 11) {
						log.debug("render due to split position changed");
						renderData();
					}
				}
			}

		};
		// Size reports come from the layout manager's data area, the same area the charts are
		// placed into.
		sizeReporter = new SizeReporter(layoutManager.getDataArea());
		resizeListener = new ComponentResizeListener() {

			@Override
			public void sizeChanged(ComponentResizeEvent event) {
				// Width and height are compared separately, so a report repeating the old size
				// does not re-render. For example, 800 x 600 followed by 800 x 600 does nothing,
				// while 800 x 650 updates panelHeight and renders.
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

		// Each view gets its own datamart, given the current user before the filter generator is
		// built from it.
		datamartInstance = new WarehouseShippingDatamart();
		datamartInstance.setUser(user);
		filterGenerator = new DatamartFilterGenerator(datamartInstance, eclipseContext, false, 10);
		filterGenerator.createUIFilters(layoutManager);

		attributeLookupMap = new HashMap<String, PropertyLookup>();

		// create toolbar
		toolbarUUID = UUID.randomUUID().toString();
		toolbarClass = new ChartToolbar();
		toolbarClass.createToolbar(eclipseContext, renderingEngine, themeResourceService, toolbarUUID);

		// Re-renders on any event it receives, whatever the topic.
		refreshView = new EventHandler() {
			@Override
			public void handleEvent(Event event) {
				renderData();
			}
		};
	}

	@Override
	public void createComponents() {
		// Until the resize listener has reported a size, rendering is skipped. The first report
		// changes the size from 0 x 0 and calls renderData again.
		if(panelWidth == 0 && panelHeight == 0) {
			return;
		}
		DerivedCellSet cellSet = datamartInstance.getResults();

		// Both lists are reset before the null check. After a null result, charts is empty and the
		// download stream finds no chart.
		getCoordinateSystem().clear();
		charts.clear();

		// A null cell set is answered with the translated security message in the data area
		// instead of a chart.
		if(cellSet == null) {
			promptSecurityMessage(
					dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"),
					layoutManager.getDataArea());
			return;
		}
		layoutManager.getDataArea().removeAllComponents();

		if (cellSet != null) {

			// create coordinates for later drill down
			for (int i = 0; i < cellSet.getAxes().size(); i++) {
				getCoordinateSystem().add(0);
			}

			// dataComponent is detached and nulled here. If fewer than two axes come back, the
			// field stays null rather than pointing at a removed component.
			if (dataComponent != null) {
				layoutManager.getDataArea().removeComponent(dataComponent);
				dataComponent = null;
			}

			// The chart needs axis 0 for columns and axis 1 for rows. With fewer axes nothing is
			// added, and the data area stays empty.
			if(cellSet.getAxes().size() < 2) {
				log.error("at least 2 axes from referenced datamart WarehouseShipping are needed to render WarehouseData");
			} else {
				// The axis count starts the recursion. A count of 2 goes straight to a chart, 3
				// gives one tab sheet over axis 2, and 4 gives tab sheets over axis 3 holding tab
				// sheets over axis 2.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());

				if (dataComponent != null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					dataComponent.addStyleName("os-data-component");
					layoutManager.getDataArea().addComponent(dataComponent);
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1);
				}
			}
			// Marks the whole parent tree as changed so the client receives the replaced
			// components.
			getParent().markAsDirtyRecursive();
		} else {
			log.error("referenced datamart WarehouseShipping generates no results");
		}
	}

	/**
	 * Builds the component for the axes below axisNo, where axisNo is the number of axes still to
	 * lay out. Any value other than 2 makes a tab sheet over axis axisNo - 1, with one tab per
	 * position, each filled by a recursive call for one axis fewer. A value of 2 ends the
	 * recursion with a chart. Tabs whose content is null are left out, but the tab sheet is
	 * returned even if it ends up empty. The recursion only stops at 2, so callers pass at least
	 * 2, as createComponents does.
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;

		if (axisNo != 2) {

			/*
			 * tab sheet for axis more or equal 3
			 */
			final Integer axis = axisNo - 1;
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();

			DerivedAxis tabAxis = cellSet.getAxes().get(axis);

			int tabNo = 0;
			for(DerivedPosition column : tabAxis.getPositions()) {
				String title = null;
				for(DerivedMember member : column.getMembers()) {
					// Tab titles join the translated captions of all members of the position with
					// " / ", so members A and B give "A / B".
					if(title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title += " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					}
				}
				// The tab index is written before the recursive call, so the chart built inside
				// reads this tab's slice. The next tab then overwrites the same index.
				getCoordinateSystem().set(axis, tabNo);
				component = createTabSheet(cellSet, axis); // recursive sub call
				if (component != null) {
					component.setCaption(title);
					tabsheet.addComponent(component);
				}
				tabNo++;
			}
			return tabsheet;
		} else {

			/*
			 * Chart for axis 2.
			 */
			return createChart(cellSet);
		}
	}

	/**
	 * Renders a meter gauge chart for the current coordinates of the cell set.
	 * 
	 * @param cellSet
	 * @return the chart, or null if there is no row data
	 */
	public Component createChart(DerivedCellSet cellSet) {
		// A copy, so setting the column and row indices below leaves the shared coordinateSystem,
		// and the tab indices held in it, unchanged for the next tab.
		List<Integer> coordinate = new ArrayList<Integer>(getCoordinateSystem());
		List<String> columnsTitlesArray = new ArrayList<String>();
		
		// Column titles join the translated captions of the measure and formula members in each
		// position with a space. Positions without such members add no title.
		for(DerivedPosition pos : cellSet.getAxes().get(0).getPositions()) {
			String title = null;

			for (DerivedMember member : pos.getMembers()) {
				if (member.getType() == Member.MemberType.MEASURE || member.getType() == Member.MemberType.FORMULA) {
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

		String rowsAxisLabel = new String("");
		Boolean rowsAxisLabelSet = false;
		List<String> rowsTitlesArray = new ArrayList<String>();

		for(DerivedPosition pos : cellSet.getAxes().get(1).getPositions()) {
			String title = new String("");
			for (DerivedMember member : pos.getMembers()) {
				if (member.getType() == Member.MemberType.REGULAR) {
					// Unique names are split on "].[" and the first token is dropped. For example,
					// "[Store].[USA].[CA]" gives "[Store", "USA" and "CA]". If translation returns
					// the tokens unchanged, the loop appends "USA CA] ", and trimming and removing
					// the brackets leaves "USA CA".
					String[] tokens = member.getUniqueName().split("\\]\\.\\[");
					
					// The row axis label comes only from the level names of the first row
					// position, because rowsAxisLabelSet becomes true after that position.
					if(!rowsAxisLabelSet) {
						if(rowsAxisLabel.length() > 0) {
							rowsAxisLabel += " / ";
						}
						rowsAxisLabel += dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getLevel().getName());
					}
					
					for(int token = 1; token < tokens.length; token++)
					{
						title += dslMetadataService.translate(user.getLocale().toLanguageTag(), tokens[token]) + " ";
					}
				}
			}
			if(title != null) {
				rowsAxisLabelSet = true;
				rowsTitlesArray.add(title.trim().replace("[", "").replace("]", ""));
			}
		}

		// title starts as an empty string and never becomes null, so every row position adds an
		// entry. This list is therefore empty only when axis 1 has no positions; then null is
		// returned and createTabSheet leaves that tab out.
		if (rowsTitlesArray.isEmpty()) {
			// if no row data than return
			return null;
		}

		DataSeries dataSeries = new DataSeries();
		int rowsNo = 0; 
		// Each row whose first member is regular becomes one series array, with one value per
		// measure or formula column. Other rows add nothing but still advance rowsNo, so it keeps
		// matching the position index on axis 1.
		for(DerivedPosition rowsPos : cellSet.getAxes().get(1).getPositions()) {
			coordinate.set(1, rowsNo);
			
			ArrayList<Object> columnsDataSeries = new ArrayList<Object>();
			if (rowsPos.getMembers().get(0).getType() == Member.MemberType.REGULAR) {

				int columnsNo = 0;
				// columnsNo advances for every column position, skipped ones included, so index 0
				// always equals the position's index on axis 0. For example, with columns measure,
				// other, formula, values come from indices 0 and 2.
				for(DerivedPosition columnsPos : cellSet.getAxes().get(0).getPositions()) {
					if (columnsPos.getMembers().get(0).getType() == Member.MemberType.MEASURE || columnsPos.getMembers().get(0).getType() == Member.MemberType.FORMULA) {

						// fill the remaining coordinates
						coordinate.set(0, columnsNo);

						Object value = null;
						DerivedCell cell = cellSet.getCell(coordinate);
						if(cell != null) {
							value = cell.getValue();
						}
						// Missing cells and cells without a value count as 0.0, so each array
						// keeps one entry per measure or formula column.
						columnsDataSeries.add(value == null ? 0d : value);
					}
					columnsNo++;
				}
				dataSeries.add(columnsDataSeries.toArray());
			}
			rowsNo++;
		}

		// options with meter gauge renderer
		SeriesDefaults seriesDefaults = new SeriesDefaults().setRenderer(
			SeriesRenderers.METER_GAUGE);
		Options options = new Options().setSeriesDefaults(seriesDefaults);
		// The gauge intervals at 500, 1000 and 5000 take the interval colours in the order given.
		seriesDefaults.setRendererOptions(new MeterGaugeRenderer()
			.setShowTickLabels(true)
			.setLabel("numOrders")
			.setIntervals(new float[] { 500, 1000, 5000 })
			.setIntervalColors(new String[] { "#e68040", "#ff0000", "#80ff00" })
			);

		String[] seriesColors = { "#52b6ff", "#ff5252", "#66ff66", "#ffff80", "#0000ff", "#ff0000", "#00ff00",
				"#ffff00", "#b6b6cc", "#cc6666", "#93b75f", "#808000" };
		options.setSeriesColors(seriesColors);

		Highlighter highlighter = new Highlighter()
				.setShow(true);
		highlighter.setShowTooltip(true).setTooltipAlwaysVisible(true).setKeepTooltipInsideChart(true)
				.setTooltipLocation(TooltipLocations.NORTH_EAST).setBringSeriesToFront(true).setFadeTooltip(true)
				.setShowMarker(true);
		highlighter.setTooltipAxes(TooltipAxes.XY);
		options.setHighlighter(highlighter);

		DCharts chart = new DCharts();
		chart.setDataSeries(dataSeries);
		chart.setOptions(options);
		// Image change events are turned on; the download stream later reads the image through
		// getChartImage.
		chart.setEnableChartImageChangeEvent(true);
		chart.setId("chart");
		chart.setImmediate(true);
		chart.show();
		// Kept in charts so the download stream and locale changes can reach this chart.
		charts.add(chart);
		
		// attach a download of the chart image to the toolbar's download button
		for(MToolBarElement element : toolbarClass.getToolBar().getChildren()) {
			Object widget = element.getWidget();
			if(widget instanceof Button) {
				List<String> tags = element.getTags();

				// Because of the noneMatch check, only the first chart built once the toolbar
				// exists attaches a downloader; later charts and renders reuse it. The image
				// itself is chosen at click time inside getChartResource, not taken from the chart
				// passed here.
				if (tags.contains(ChartActionEnum.CHART_ACTION_DOWNLOAD.getLiteral()) && ((Button) widget).getExtensions().stream().noneMatch(FileDownloader.class::isInstance)) {
					FileDownloader fileDownloader = new FileDownloader(getChartResource(chart, layoutManager));
					((StreamResource) fileDownloader.getFileDownloadResource()).setCacheTime(0); // each click asks anew
					fileDownloader.extend((Button)widget);
				}
			}
		}

		return chart;
	}

	@Override
	@Focus
	public void setFocus() {
		// find the panel
		Component parent = getParent();
		// Walks up from the parent until a Panel or the top of the tree is reached; if there is no
		// Panel above, nothing is focused.
		while (!(parent instanceof Panel) && parent != null) {
			parent = parent.getParent();
		}
		// focus the panel
		if (parent != null) {
			Panel panel = (Panel) parent;
			panel.focus();
		}
	}

	@Override
	public void localeChanged(Locale locale) {
		// Both null checks let a locale change arrive before createView has built the charts list
		// and the layout manager.
		if(charts != null) {
			for(DCharts chart : charts) {
				chart.setLocale(locale);
				chart.setDescription(dslMetadataService.translate(locale.toLanguageTag(), "Goods shipped from warehouse"));
			}
		}
		if (layoutManager != null) {
			String localeString = locale.toLanguageTag();
			String viewTitle = dslMetadataService.translate(localeString, "WarehouseData");
			layoutManager.setLabelValue(viewTitle);
		}
	}

	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		// Any filter change rebuilds the charts with the new filter values.
		renderData();
	}

	@Override
	public void receiveEvent(final EventDispatcherEvent event) {
		switch (event.getCommand()) {

		case SELECT:
			// A select event is handled only when it names no perspective or this view's
			// perspective, and only when another sender sent it.
			MPerspective perspective = getContext().get(MPerspective.class);
			if (event.getPerspective() == null || (perspective != null && event.getPerspective().equals(perspective))) {
				if (!event.getSender().equals("net.pelnono.sample.foodmart.charts.WarehouseData")) {
					// The view re-renders only when selectItem returns true.
					if (filterGenerator.selectItem(event, false)) {
						renderData();
					}
				}
			}
			break;

		// reload the data if the sender is not us
		case REFRESH:
			if (!event.getSender().equals("net.pelnono.sample.foodmart.charts.WarehouseData")) {
				// Each check compares the topic with a single entity name, so at most one of these
				// blocks runs per event. Each block clears the datamart cache before re-rendering.
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.InventoryFact")) {
					datamartInstance.clearCache();
					renderData();
				}
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Store")) {
					datamartInstance.clearCache();
					renderData();
				}
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Product")) {
					datamartInstance.clearCache();
					renderData();
				}
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Warehouse")) {
					datamartInstance.clearCache();
					renderData();
				}
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.TimeByDay")) {
					datamartInstance.clearCache();
					renderData();
				}
			}
			break;

		// Save and delete are handled like refresh, with the same five topics.
		case SAVE:
		case DELETE:
			if (!event.getSender().equals("net.pelnono.sample.foodmart.charts.WarehouseData")) {
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.InventoryFact")) {
					datamartInstance.clearCache();
					renderData();
				}
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Store")) {
					datamartInstance.clearCache();
					renderData();
				}
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Product")) {
					datamartInstance.clearCache();
					renderData();
				}
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Warehouse")) {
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
	 * Builds the download resource for the toolbar button. The file name is fixed when the
	 * resource is made, from the layout manager caption and the passed chart's format extension.
	 * The image is read at each download from the first chart in charts that is visible to the
	 * client, such as the chart on the selected tab.
	 */
	private StreamResource getChartResource(final DCharts chart, final IViewLayoutManager layoutManager) {

		StreamResource dlnlResource = new StreamResource(new StreamResource.StreamSource() {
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
					// Failures while encoding the image are logged and answered with an empty
					// stream instead of being passed on.
					log.error("chart image could not be created for download", e);
					return new ByteArrayInputStream("".getBytes());
				}
			}
		}, layoutManager.getCaption() + chart.getChartImageFormat().getFormatExtension());

		return dlnlResource;
	};

	protected long getLastRefresh() {
		return lastRefresh;
	}
	
	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}
	
	@Override
	public ISession getSession() {
		// The session is looked up in the injected context on each call rather than stored.
		return eclipseContext.get(ISession.class);
	}

}
