/*
 * Shows the Payment datamart's OLAP results as pie charts inside an Eclipse e4 hybrid Vaadin view.
 * createView builds the layout, filters, toolbar and listeners, and activate then registers them
 * with the user, the filter generator, the part model, the size reporter and the event dispatcher,
 * while deactivate removes them. Resizes, split changes, filter changes and dispatcher events call
 * the inherited renderData. createComponents fetches the cell set and createTabSheet recurses over
 * every axis past the second, nesting tab sheets, with coordinateSystem holding the index on each
 * outer axis until createChart draws a pie from axes 0 and 1. The charts list and the panel size
 * are shared by these paths and by the download resource.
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
import net.pelnono.sample.foodmart.datamarts.PaymentDatamart;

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
 * A view that follows the user's locale, the datamart filters and dispatcher events, and can take
 * focus in the workbench.
 */
@SuppressWarnings("restriction")
// Hybrid Vaaclipse
public class PaymentChart extends AbstractHybridVaaclipseView implements IUser.UserLocaleListener,
		IDatamartFilterGenerator.FilterChangeListener, IEventDispatcher.SynchronizingReceiver, IE4Focusable {

	/**
	 * Logs under the shared category "charts" rather than the class name.
	 */
	private static Logger log = LoggerFactory.getLogger("charts");

	@Inject
	private IUser user;

	@Inject
	private IEclipseContext eclipseContext;

	/**
	 * Holds one index per cell-set axis for the position being rendered: createTabSheet sets the
	 * outer axes before it recurses, and createChart copies the list and sets axes 0 and 1.
	 */
	private ArrayList<Integer> coordinateSystem;

	/**
	 * Built over the datamart in createView; on SELECT events, selectItem decides whether a
	 * re-render is needed.
	 */
	private IDatamartFilterGenerator filterGenerator;

	/* This is the central layout manager service */
	private IViewLayoutManager layoutManager;
	/**
	 * Supplies the cell set; clearCache is called before re-rendering after entity events from
	 * other senders.
	 */
	private PaymentDatamart datamartInstance;
	/**
	 * The top tab sheet or chart in the data area, replaced on each createComponents.
	 */
	private Component dataComponent;
	private HashMap<String, PropertyLookup> attributeLookupMap;

	/**
	 * Every chart built during the last createComponents; cleared at its start and read for locale
	 * changes and by the download stream.
	 */
	private ArrayList<DCharts> charts;

	/**
	 * Calls renderData on any OSGi event delivered to it.
	 */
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

	/**
	 * Its toolbar's download buttons receive a FileDownloader in createChart.
	 */
	private ChartToolbar toolbarClass;

	/**
	 * Last width reported for the data area; together with panelHeight, zero in both means no size
	 * yet, and createComponents then draws nothing.
	 */
	private int panelWidth;
	private int panelHeight;

	// listener for any split position changes
	private Adapter.Internal splitAdapter;

	/**
	 * Re-renders only when the reported size differs from the stored one.
	 */
	private ComponentResizeListener resizeListener;

	/**
	 * Watches the data area created by the layout manager.
	 */
	private SizeReporter sizeReporter;

	/**
	 * Injected by e4 and passed straight to the hybrid base view.
	 */
	@Inject
	public PaymentChart(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}

	/**
	 * Returns the live list, so changes by callers affect what the next chart reads.
	 */
	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	@PostConstruct
	public void activate() {
		// The base view is set up first; the registrations below use the adapter, reporter and
		// filter generator that createView creates.
		super.initView();
		user.addUserLocaleListener(this);
		filterGenerator.addFilterChangeListener(this);
		((EObject) getPart()).eAdapters().add(splitAdapter);
		// From here on, size changes of the data area reach resizeListener.
		sizeReporter.addResizeListener(resizeListener);
		eventDispatcher.addEventReceiver(this);
	}

	/**
	 * Undoes each registration of activate before the base view is torn down.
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
	 * Builds everything this view holds; it must run before activate registers the listeners it
	 * creates here.
	 */
	public void createView(VerticalLayout parent) {
		// Registers this view in the context under IE4Focusable.
		eclipseContext.set(IE4Focusable.class, this);
		charts = new ArrayList<DCharts>();
		coordinateSystem = new ArrayList<Integer>();
		parent.setPrimaryStyleName("osbp");
		parent.addStyleName("os-view");
		parent.addStyleName("os-chart-view");
		parent.setSizeFull();

		// The layout manager owns the data area that the charts, filters and size reporter all
		// use.
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);

		// Only a SET notification for feature ID 11, as numbered by UIElementImpl, causes a
		// re-render; other changes on the part are ignored.
		splitAdapter = new AdapterImpl() {
			@Override
			public void notifyChanged(Notification n) {
				if (n.getEventType() == Notification.SET && n.getFeatureID(UIElementImpl.class) == 11) {
					log.debug("render due to split position changed");
					renderData();
				}
			}
		};

		sizeReporter = new SizeReporter(layoutManager.getDataArea());
		// Each dimension is compared on its own, so 800x600 followed by 800x600 does nothing,
		// while 800x600 followed by 1024x600 stores the new width and renders once.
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

		// The datamart gets the user before any filters or queries are built from it.
		datamartInstance = new PaymentDatamart();
		datamartInstance.setUser(user);

		// create filter and layout
		filterGenerator = new DatamartFilterGenerator(datamartInstance, eclipseContext, false, 10);
		// Places the filter widgets into the layout manager.
		filterGenerator.createUIFilters(layoutManager);

		attributeLookupMap = new HashMap<String, PropertyLookup>();

		// The same id ties this view to the toolbar built next.
		toolbarUUID = UUID.randomUUID().toString();
		toolbarClass = new ChartToolbar();
		toolbarClass.createToolbar(eclipseContext, renderingEngine, themeResourceService, toolbarUUID);

		// Handler that re-renders on any event it receives.
		refreshView = new EventHandler() {
			public void handleEvent(Event event) {
				renderData();
			};
		};
	}

	/*
	 * Create charts from data and set them into the view.
	 */

	public void createComponents() {
		
		// Skips rendering until a size has been reported; a width or height of zero alone does not
		// stop it.
		if(panelWidth == 0 && panelHeight == 0) {
			return;
		}

		// Coordinates and charts are reset before the null check, so a denied result also leaves
		// no charts for locale changes or downloads.
		DerivedCellSet cellSet = datamartInstance.getResults();
		getCoordinateSystem().clear();
		charts.clear();

		// A null cell set puts a translated security message into the data area and ends here,
		// before the old content is removed.
		if (cellSet == null) {
			promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"),
					layoutManager.getDataArea());
			return;
		}

		// Drops the previous tab sheet or chart before new ones are built.
		layoutManager.getDataArea().removeAllComponents();

		if (cellSet == null) {
			log.error("referenced datamart Payment generates no results");
		} else {

			// One zero per axis; createTabSheet and createChart overwrite these before any cell is
			// read.
			for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
				getCoordinateSystem().add(0);
			}

			if (dataComponent != null) {
				layoutManager.getDataArea().removeComponent(dataComponent);
				dataComponent = null;
			}
			// ok, there are results,
			// if less than 2 axes, there's not enough for a dchart
			if (cellSet.getAxes().size() < 2) {
					log.error("at least 2 axes from referenced datamart Payment are needed to render Payment");
			} else {

				// With 3 axes this yields a tab sheet over axis 2 holding one pie per tab; with 2
				// axes it yields a single pie.
				dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());

				// A null result means no rows for the pie; then nothing is added.
				if (dataComponent != null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					dataComponent.addStyleName("os-data-component");
					layoutManager.getDataArea().addComponent(dataComponent);
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1);
				}
			}
			// Marks the whole view for resending to the client.
			getParent().markAsDirtyRecursive();
		}
	}

	/**
	 * Treats axisNo as the number of axes still to place: axis axisNo-1 becomes tabs, one per
	 * position, and each tab recurses with axisNo-1 until 2 remain and createChart is called. With
	 * 4 axes, axis 3 gives tabs, each holding tabs over axis 2, each holding a pie. The caller
	 * ensures axisNo is at least 2.
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;
		if (axisNo != 2) {
			Integer axis = axisNo - 1;
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();

			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;
			for (DerivedPosition column : tabAxis.getPositions()) {
				String title = null;
				// Joins the translated captions of all members, so captions A and B give "A / B";
				// a position without members leaves the title null.
				for (DerivedMember member : column.getMembers()) {
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
					} else {
						title = title + " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(),member.getCaption());
					}
				}
				// Must be set before the recursion, because createChart copies the list when it
				// starts.
				getCoordinateSystem().set(axis, tabNo);

				component = createTabSheet(cellSet, axis);
				// A null child (no rows) adds no tab, but tabNo still advances so indexes keep
				// matching the positions.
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
	 * Builds one pie from axis 0 (columns) and axis 1 (rows) at the outer coordinates fixed by
	 * createTabSheet.
	 */
	public Component createChart(DerivedCellSet cellSet) {
		// A copy, so setting axes 0 and 1 below leaves the shared list unchanged.
		List<Integer> coordinate = new ArrayList<Integer>(getCoordinateSystem());
		List<String> columnsTitlesArray = new ArrayList<String>();

		for (DerivedPosition pos : cellSet.getAxes().get(0).getPositions()) {
			String title = null;
			for (DerivedMember member : pos.getMembers()) {
				if (member.getType() != Member.MemberType.MEASURE && member.getType() != Member.MemberType.FORMULA) {
					continue;
				}
				if (title == null) {
					title = dslMetadataService.translate(user.getLocale().toLanguageTag(), member.getCaption());
				} else {
					title = title + " " + dslMetadataService.translate(user.getLocale().toLanguageTag(),member.getCaption());
				}
			}
			if (title != null) {
				columnsTitlesArray.add(title);
			}
		}

		String rowsAxisLabel = "";
		Boolean rowsAxisLabelSet = false;
		List<String> rowsTitlesArray = new ArrayList<String>();
		// Row titles come only from REGULAR members: the unique name is split on "].[" and its
		// tokens from index 1 on are translated and joined. If translate returns them unchanged,
		// "[Store].[USA].[CA]" gives the tokens "[Store", "USA", "CA]", which become "USA CA"
		// after trimming and bracket removal.
		for (DerivedPosition pos : cellSet.getAxes().get(1).getPositions()) {
			String title = "";
			for (DerivedMember member : pos.getMembers()) {
				if (member.getType() != Member.MemberType.REGULAR) {
					continue;
				}
				String[] tokens = member.getUniqueName().split("\\]\\.\\[");
				if (!rowsAxisLabelSet) {
					if (rowsAxisLabel.length() > 0)
						rowsAxisLabel = rowsAxisLabel + " / ";
					rowsAxisLabel = rowsAxisLabel + dslMetadataService.translate(user.getLocale().toLanguageTag(),member.getLevel().getName());
				}
				for (int token = 1; token < tokens.length; token++) {
					title = title + dslMetadataService.translate(user.getLocale().toLanguageTag(),tokens[token]) + " ";
				}
			}
			if (title != null) {
				rowsAxisLabelSet = true;
				rowsTitlesArray.add(title.trim().replace("[", "").replace("]", ""));
			}
		}

		// No row titles means no chart; createTabSheet then omits the tab.
		if (rowsTitlesArray.isEmpty())
			return null;
		// Every row position adds one title above, so rowsTitlesArray.get(rowsNo) lines up with
		// the row index used here.
		DataSeries dataSeries = new DataSeries();
		// All [row title, value] points go into one series, which the pie renderer draws as its
		// slices.
		dataSeries.newSeries();
		int rowsNo = 0;
		for (DerivedPosition rowsPos : cellSet.getAxes().get(1).getPositions()) {
			// Set for every row, including skipped ones, so coordinate index 1 matches the
			// position index.
			coordinate.set(1, rowsNo);

			// Only rows whose first member is REGULAR add points.
			if (rowsPos.getMembers().get(0).getType() == Member.MemberType.REGULAR) {
				int columnsNo = 0;
				for (DerivedPosition columnsPos : cellSet.getAxes().get(0).getPositions()) {
					// Columns that are neither measure nor formula are counted but skipped,
					// keeping coordinate index 0 equal to the position index.
					if (columnsPos.getMembers().get(0).getType() != Member.MemberType.MEASURE
							&& columnsPos.getMembers().get(0).getType() != Member.MemberType.FORMULA) {
						columnsNo++;
						continue;
					}
					coordinate.set(0, columnsNo);

					Object value = null;
					// A missing cell or null value becomes 0d. With two measure columns and three
					// rows this adds six points, each row title appearing twice.
					DerivedCell cell = cellSet.getCell(coordinate);
					if (cell != null) {
						value = cell.getValue();
					}
					dataSeries.add(new Object[] { rowsTitlesArray.get(rowsNo), value != null ? value : 0d });
					columnsNo++;
				}
			}
			rowsNo++;
		}

		// Draws the series as a pie with filled, labelled slices.
		SeriesDefaults seriesDefaults = new SeriesDefaults().setRenderer(SeriesRenderers.PIE);
		Options options = new Options().setSeriesDefaults(seriesDefaults);

		PieRenderer pieRenderer = new PieRenderer().setShowDataLabels(true).setFill(true);
		seriesDefaults.setRendererOptions(pieRenderer);

		// Twelve colours, which the slices use in order.
		String[] seriesColors = new String[] { "#52b6ff", "#ff5252", "#66ff66", "#ffff80", "#0000ff", "#ff0000",
				"#00ff00", "#ffff00", "#b6b6cc", "#cc6666", "#93b75f", "#808000" };
		options.setSeriesColors(seriesColors);

		// The legend sits outside the grid; clicking an entry toggles its slice and replots.
		Legend legend = new Legend().setShow(true);
		legend.setPlacement(LegendPlacements.OUTSIDE_GRID);
		EnhancedLegendRenderer myRenderer = new EnhancedLegendRenderer();
		myRenderer.setSeriesToggle(SeriesToggles.FAST);
		myRenderer.setSeriesToggleReplot(true);
		legend.setRendererOptions(myRenderer);
		legend.setFontFamily("Verdana");
		options.setLegend(legend);

		// Shows a tooltip with both the slice's label and its value, kept inside the chart at the
		// north-east.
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
		// Listed so locale changes and the download stream can find it.
		this.charts.add(chart);

		
						
		// attach a download extension for the chart on screen to the toolbar's download buttons
		for (MToolBarElement toolbarElement : toolbarClass.getToolBar().getChildren()) {
			// Only Button widgets tagged with the download action get a downloader, once.
			Object thisWidget = toolbarElement.getWidget();
			if (thisWidget instanceof Button) {
				List<String> tags = toolbarElement.getTags();
				if (tags.contains(ChartActionEnum.CHART_ACTION_DOWNLOAD.getLiteral()) && ((Button) thisWidget).getExtensions().stream().noneMatch(FileDownloader.class::isInstance)) {
					// This chart only sets the file name; the stream picks the visible chart when
					// the button is clicked.
					FileDownloader fileDownloader = new FileDownloader(getChartResource(chart, layoutManager));
					((StreamResource) fileDownloader.getFileDownloadResource()).setCacheTime(0); // each click asks anew
					fileDownloader.extend((Button) thisWidget);
				}
			}
		}
		
		return chart;
	}

	@Focus
	public void setFocus() {
		// Walks up the component parents to the nearest Panel and focuses it; if there is none,
		// nothing happens.
		Object parent = getParent();
		while (!(parent instanceof Panel) && parent != null) {
			parent = ((Component) parent).getParent();
		}
		if (parent != null) {
			((Panel) parent).focus();
		}
	}

	/**
	 * Before createView, charts and layoutManager are null, so nothing is updated; afterwards the
	 * charts and the view label "Payment" follow the new locale.
	 */
	public void localeChanged(Locale locale) {
		if (charts != null) {
			for (DCharts chart : charts) {
				chart.setLocale(locale);
			}
		}
		if (layoutManager != null) {
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "Payment"));
		}
	}

	/**
	 *
	 * Called by the filter generator, if a filter has changed.
	 */
	public void filterChanged(DatamartFilter changedFilter) {
		// Any filter change re-renders with the current filter values.
		renderData();
	}

	/*
	 * called by event dispatcher
	 */
	public void receiveEvent(EventDispatcherEvent event) {
		// REFRESH, SAVE and DELETE are handled alike: events from this view's own sender id are
		// ignored, and a topic of one of the three entities clears the datamart cache and
		// re-renders.
		switch (event.getCommand()) {
		case REFRESH:
			if (!event.getSender().equals("net.pelnono.sample.foodmart.charts.Payment")) {
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Position")) {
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
			}
			break;
		case SAVE:
		case DELETE:
			if (!event.getSender().equals("net.pelnono.sample.foodmart.charts.Payment")) {
				if (event.getTopic().equals("net.pelnono.sample.foodmart.entities.Position")) {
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
			}
			break;
		case SELECT:
			// A SELECT naming another perspective, or one given when this view has no perspective,
			// is ignored; one without a perspective always applies.
			MPerspective perspective = getContext().get(MPerspective.class);
			if (event.getPerspective() != null && (perspective == null || !event.getPerspective().equals(perspective))) {
				break;
			} else {
				if (!event.getSender().equals("net.pelnono.sample.foodmart.charts.Payment")) {
					// Re-renders only when the filter generator reports that the selection changed
					// it.
					if (filterGenerator.selectItem(event, false)) {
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
	 * Wraps the chart image in a StreamResource whose bytes are produced at download time, named
	 * by the view caption plus the chart's image extension.
	 */
	private StreamResource getChartResource(DCharts chart, IViewLayoutManager layoutManager) {
		StreamResource resource = new StreamResource(new StreamResource.StreamSource() {
			private static final long serialVersionUID = -6463786579404065302L;

			@Override
			public InputStream getStream() {
				try {
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					// the chart on screen when the download is asked for; with none, nothing is downloaded
					DCharts chart = charts.stream().filter(LegacyCommunicationManager::isComponentVisibleToClient).findFirst().orElse(null);
					// A null stream means nothing is downloaded.
					if (chart == null) return null;
					// Encodes the image in the chart's own image format.
					ImageIO.write(chart.getChartImage(), chart.getChartImageFormat().getFormat(), bos);
					return new ByteArrayInputStream(bos.toByteArray());
				} catch (Exception e) {
					// On failure the error is logged and an empty stream is served.
					log.error("chart image could not be created for download", e);
					return new ByteArrayInputStream("".getBytes());
				}
			}
		}, layoutManager.getCaption() + chart.getChartImageFormat().getFormatExtension());
		return resource;
	}

	/**
	 * @return the lastRefresh
	 */
	protected long getLastRefresh() {
		// Returns lastRefresh, which starts at 0 and changes only through setLastRefresh here.
		return lastRefresh;
	}

	/**
	 * @param lastRefresh the lastRefresh to set
	 */
	protected void setLastRefresh(long lastRefresh) {
		// Stores the value read back by getLastRefresh.
		this.lastRefresh = lastRefresh;
	}
	private long lastRefresh = 0;
	

	public ISession getSession() {
		// Reads the session from the context on every call; IEclipseContext.get returns null when
		// none is set.
		return eclipseContext.get(ISession.class);
	}
}
