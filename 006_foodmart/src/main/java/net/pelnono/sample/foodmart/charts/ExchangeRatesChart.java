/*
 * Renders exchange-rate data from an OLAP datamart as line charts inside an Eclipse e4 view built
 * with Vaadin. The view is built in createView, activate then registers its listeners, and any of
 * a filter change, a panel resize, a split-position change, a selection or a refresh/save/delete
 * event for one of the currency entities causes a re-render. Each render fetches a cell set, turns
 * every axis beyond the second into a level of nested tabs, and draws one chart per combination of
 * tab positions from the first two axes. A shared coordinate list records which tab position each
 * outer axis is at while charts are built, and the charts built are kept for locale updates and
 * image download.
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.imageio.ImageIO;
import javax.inject.Inject;

import mondrian.olap.Member;

import net.pelnono.sample.foodmart.actions.ChartToolbar;
import net.pelnono.sample.foodmart.datamarts.ExchangeRatesDatamart;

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
import org.dussan.vaadin.dcharts.metadata.locations.TooltipLocations;
import org.dussan.vaadin.dcharts.metadata.renderers.AxisRenderers;
import org.dussan.vaadin.dcharts.metadata.renderers.SeriesRenderers;
import org.dussan.vaadin.dcharts.options.Axes;
import org.dussan.vaadin.dcharts.options.Cursor;
import org.dussan.vaadin.dcharts.options.Highlighter;
import org.dussan.vaadin.dcharts.options.Legend;
import org.dussan.vaadin.dcharts.options.Options;
import org.dussan.vaadin.dcharts.options.Series;
import org.dussan.vaadin.dcharts.options.SeriesDefaults;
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
 * View part holding one datamart, its filter UI, a chart toolbar and the charts of the last
 * render; it receives locale changes, filter changes, dispatcher events and focus requests through
 * the interfaces it implements.
 */
@SuppressWarnings("restriction")
public class ExchangeRatesChart extends AbstractHybridVaaclipseView implements
		IUser.UserLocaleListener, IDatamartFilterGenerator.FilterChangeListener, IEventDispatcher.SynchronizingReceiver, IE4Focusable {
	private static Logger 						log = LoggerFactory.getLogger("charts");
	@Inject
	private IUser 								user;
	@Inject
	private IEclipseContext 					eclipseContext;
	/**
	 * One entry per cell-set axis, holding the position index currently being rendered on that
	 * axis; the tab loops write the outer indices and createChart reads them.
	 */
	private ArrayList<Integer> 					coordinateSystem;
	private IDatamartFilterGenerator 			filterGenerator;
	private IViewLayoutManager 					layoutManager;
	private ExchangeRatesDatamart 				datamartInstance;
	private Component 							dataComponent;
	private HashMap<String, PropertyLookup> 	attributeLookupMap;
	/**
	 * Every chart built during the last render, used by localeChanged and by the download stream
	 * to find the chart now on screen.
	 */
	private ArrayList<DCharts> 					charts;
	private EventHandler 						refreshView;
	@Inject
	private IDSLMetadataService 				dslMetadataService;
	@Inject
 	private IEventDispatcher 					eventDispatcher;
	@Inject
	private IPresentationEngine 				renderingEngine;
	@Inject
	private IThemeResourceService 				themeResourceService;
	private String 								toolbarUUID;
	private ChartToolbar 						toolbarClass;
	/**
	 * Last width and height reported by the size reporter; both stay zero until the first report,
	 * which keeps createComponents from rendering.
	 */
	private int 								panelWidth;
	private int 								panelHeight;
	private Adapter.Internal 					splitAdapter;
	private ComponentResizeListener 			resizeListener;
	private SizeReporter 						sizeReporter;
	private long lastRefresh = 0;

	@Inject
	public ExchangeRatesChart(VerticalLayout parent, IEclipseContext context,
			MApplication app) {
		super(parent, context, app);
	}

	public ArrayList<Integer> getCoordinateSystem() {
		return coordinateSystem;
	}

	@PostConstruct
	public void activate() {
		// The filter generator, split adapter, size reporter and resize listener registered below
		// are assigned only in createView, so they must exist by the time super.initView()
		// returns.
		super.initView();
		user.addUserLocaleListener(this);
		filterGenerator.addFilterChangeListener(this);
		((EObject) getPart()).eAdapters().add(splitAdapter);
		sizeReporter.addResizeListener(resizeListener);
		
		eventDispatcher.addEventReceiver(this);
	}

	@PreDestroy
	public void deactivate() {
		// Undoes every registration made in activate, so the view gets no callbacks once it is
		// torn down.
		user.removeUserLocaleListener(this);
		filterGenerator.removeFilterChangeListener(this);
		((EObject) getPart()).eAdapters().remove(splitAdapter);
		sizeReporter.removeResizeListener(resizeListener);
		eventDispatcher.removeEventReceiver(this);
		super.destroyView();
	}
	
	@Override
	public void createView(VerticalLayout parent) {
		// Registers this view as the focusable element of its context, so focus requests reach
		// setFocus.
		eclipseContext.set(IE4Focusable.class, this);
		this.charts = new ArrayList<DCharts>();
		this.coordinateSystem = new ArrayList<Integer>();
		
		parent.setPrimaryStyleName("osbp");
		parent.addStyleName("os-view");
		parent.addStyleName("os-chart-view");
		parent.setSizeFull();

		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
		
		splitAdapter = new AdapterImpl() {
			@Override
			public void notifyChanged(Notification notification) {
				// re-render when the part's split position changes
				if (notification.getEventType() == Notification.SET && notification.getFeatureID(UIElementImpl.class) == 11) {
					log.debug("render due to split position changed");
					renderData();
				} 
			}
		};
		sizeReporter = new SizeReporter(layoutManager.getDataArea());
		resizeListener = new ComponentResizeListener() {
			@Override
			public void sizeChanged(ComponentResizeEvent event) {
				// Re-renders only when width or height really differs from the last report, so
				// repeated reports of the same size do not rebuild the charts.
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
					log.debug("Panel size changed : "+ event.getWidth() + " x " + event.getHeight());
					renderData();
				}
			}

		};
		//########################################################
		// D A T A M A R T
		//########################################################
		datamartInstance = new ExchangeRatesDatamart();
		// the user information is needed from the datamart to handle the access rights
		datamartInstance.setUser(user);
		
		filterGenerator = new DatamartFilterGenerator(datamartInstance, eclipseContext, false, 10);
		// The filter controls go into the layout manager's area, and changes to them come back
		// through filterChanged once activate has registered this view.
		filterGenerator.createUIFilters(layoutManager);

		attributeLookupMap = new HashMap<String, PropertyLookup>();

		//########################################################
		// T O O L B A R
		//########################################################
		toolbarUUID = UUID.randomUUID().toString();
		toolbarClass = new ChartToolbar();
		toolbarClass.createToolbar(eclipseContext, renderingEngine, themeResourceService, toolbarUUID);
		
		refreshView = new EventHandler() {
			public void handleEvent(Event event) {
				renderData();
			}
		};
	}

	@Override
	public void createComponents() {
		// Until the size reporter has given a non-zero size, there is nothing to lay the charts
		// out in, so rendering is skipped.
		if (panelWidth == 0 && panelHeight == 0) {
			return;
		}
		// A null result is handled as a lack of access rights: a translated security message
		// replaces the data and nothing is drawn.
		final DerivedCellSet cellSet = datamartInstance.getResults(false, this.getTaskOperativeDtoClass(), getTaskInitialOperativeDtos());
		getCoordinateSystem().clear();
		charts.clear();

		if (cellSet == null) {
			// prompt a security message
			promptSecurityMessage(
					dslMetadataService.translate(user.getLocale()
							.toLanguageTag(), "securityMessage"),
					layoutManager.getDataArea());
			return;
		} else {
			// Clears the data area only when results exist, so a security message shown earlier
			// stays until data can be shown.
			layoutManager.getDataArea().removeAllComponents();
		}
		
		if (cellSet != null) {
			// Starts every axis at position 0; createTabSheet then overwrites the outer indices as
			// it walks the tabs.
			for (int axis = 0; axis < cellSet.getAxes().size(); axis++) {
				getCoordinateSystem().add(0);
			}

			if (this.dataComponent != null) {
				layoutManager.getDataArea().removeComponent(this.dataComponent);
				this.dataComponent = null;
			}
			
			// Charts need a column axis and a row axis, so a cell set with one axis is only logged
			// and the data area stays empty.
			if (cellSet.getAxes().size() < 2) {
				log.error("at least 2 axes from referenced datamart ExchangeRates are needed to render ExchangeRates");
			} else {
				this.dataComponent = createTabSheet(cellSet, cellSet.getAxes().size());
			}
			if (this.dataComponent != null) {
				this.dataComponent.setSizeFull();
				this.dataComponent.setId("dataComponent");
				this.dataComponent.addStyleName("os-data-component");
				layoutManager.getDataArea().addComponent(this.dataComponent);
				layoutManager.getDataArea().setExpandRatio(this.dataComponent, 1f);
			}
			getParent().markAsDirtyRecursive();
		} else {
			log.error("referenced datamart ExchangeRates generates no results");
		}	
	}
	
	/**
	 * Recurses over the axes from the outermost inward, adding one tab per position of the current
	 * outer axis, until only axes 0 and 1 remain and createChart draws them. With three axes,
	 * axisNo 3 gives tab axis index 2: for each of its positions coordinateSystem[2] is set and
	 * createTabSheet(cellSet, 2) returns a chart. With four axes, the outer tabs walk axis 3 and
	 * each holds a tab sheet over axis 2.
	 */
	public Component createTabSheet(DerivedCellSet cellSet, Integer axisNo) {
		Component component = null;
		if (axisNo != 2) {
			Integer axis = axisNo -1;
			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();
			DerivedAxis tabAxis = cellSet.getAxes().get(axis);
			int tabNo = 0;
			for (DerivedPosition column : tabAxis.getPositions()) {
				String title = null;
				for (DerivedMember member : column.getMembers()) {
					// The tab caption joins the translated captions of all members of the position
					// with " / ", as in "A / B" for a two-member position.
					if (title == null) {
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(),member.getCaption());
					} else {
						title += " / "+ dslMetadataService.translate(user.getLocale().toLanguageTag(),member.getCaption());	
					}
				}
				getCoordinateSystem().set(axis, tabNo);
				// Passing axis (axisNo - 1) peels off one axis per level; a chart that comes back
				// null, when it has no rows, gets no tab.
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

	public Component createChart(DerivedCellSet cellSet) {
		// Works on a copy so that setting the column and row indices here does not disturb the
		// shared list, whose outer indices name the current tab.
		List<Integer> coordinate = new ArrayList<Integer>(getCoordinateSystem());
		List<String> columnsTitlesArray = new ArrayList<String>();
		// Series labels come only from MEASURE or FORMULA members of the column axis, with the
		// translated captions of one position joined by spaces; a position without such members
		// adds no series.
		for (DerivedPosition pos : cellSet.getAxes().get(0).getPositions()) {
		    String title = null;
		    for (DerivedMember member : pos.getMembers()) {
		        if (member.getType() == Member.MemberType.MEASURE || member.getType() == Member.MemberType.FORMULA) {
		            if (title == null) {
		                title = dslMetadataService.translate(user.getLocale().toLanguageTag(),
		                        member.getCaption());
		            } else {
		                title = title + " "
		                        + dslMetadataService.translate(
		                                user.getLocale().toLanguageTag(),
		                                member.getCaption());
		            }
		        }
		    }
		    if (title != null) {
		        columnsTitlesArray.add(title);
		    }
		}

		Series columnsSeries = new Series();

		if (columnsTitlesArray.size()>0) {
			for (String title : columnsTitlesArray) {
				columnsSeries.addSeries(new XYseries().setLabel(title).setShowMarker(false));
			}
		}
  		
		// extract the rows or x-axis category labels
		String rowsAxisLabel = "";
		Boolean rowsAxisLabelSet = false;
		List<String> rowsTitlesArray = new ArrayList<String>();

		// Category labels come from the REGULAR members of the row axis, and the axis label from
		// the translated level names of the first position only, joined with " / ".
		for (DerivedPosition pos : cellSet.getAxes().get(1).getPositions()) {
		    String title = "";
		    for (DerivedMember member : pos.getMembers()) {
		        if (member.getType() == Member.MemberType.REGULAR) {
		            // The unique name is split at "].[" and every part after the first is
		            // translated and appended. For "[Time].[1997].[Q1]" the parts are "[Time",
		            // "1997" and "Q1]", and if translation leaves them unchanged the label becomes
		            // "1997 Q1" once the brackets are stripped.
		            String[] tokens = member.getUniqueName().split("\\]\\.\\[");
		            if (!rowsAxisLabelSet) {
		                if (rowsAxisLabel.length() > 0) {
		                    rowsAxisLabel += " / ";
		                }
		                rowsAxisLabel += dslMetadataService.translate(
		                        user.getLocale().toLanguageTag(),
		                        member.getLevel().getName());
		            }
		            int start = 1;
		            for (int index = start; index < tokens.length; index++) {
		                title += dslMetadataService.translate(
		                        user.getLocale().toLanguageTag(),
		                        tokens[index]) + " ";
		            }
		        }
		    }
		    if (title != null) {
		        rowsAxisLabelSet = true;
		        rowsTitlesArray.add(title.trim().replace("[", "").replace("]", ""));
		    }
		} // end for position
		
		Ticks rowsTicks = new Ticks();
		rowsTicks.add(rowsTitlesArray.toArray());

		// With no row labels there is nothing to plot, so null is returned and createTabSheet adds
		// no tab for it.
		if (rowsTitlesArray.isEmpty()) {
		    return null;
		}
		
		DataSeries dataSeries = new DataSeries();
		int columnsNo = 0;
		// columnsNo counts every column position, including skipped ones, so coordinate[0] always
		// matches the position's place on axis 0.
		for (DerivedPosition columnsPos : cellSet.getAxes().get(0).getPositions()) {
		    coordinate.set(0, columnsNo);
		    ArrayList<Object> rowsDataSeries = new ArrayList<Object>();
		    // Only the first member of the position decides whether it is a plotted measure
		    // column.
		    if (columnsPos.getMembers().get(0).getType() == Member.MemberType.MEASURE ||
		    		columnsPos.getMembers().get(0).getType() == Member.MemberType.FORMULA) {
		    
		        int rowsNo = 0;
		        for (DerivedPosition rowsPos : cellSet.getAxes().get(1).getPositions()) {
		            if (rowsPos.getMembers().get(0).getType() == Member.MemberType.REGULAR) {
		                coordinate.set(1, rowsNo);
		                Object value = null;
		                DerivedCell cell = cellSet.getCell(coordinate);
		                if (cell != null) {
		                    value = cell.getValue();
		                }
		                // A missing cell or a null value is plotted as 0, so each series has one
		                // value per regular row.
		                rowsDataSeries.add(value == null ? 0D : value);
		                rowsNo++;
		            }
		        } // end for row position
		        dataSeries.add(rowsDataSeries.toArray());
		        
		    }
		    columnsNo++;
		}
		// Plain unfilled lines, each with a thin trend line drawn through its points.
		SeriesDefaults seriesDefaults = new SeriesDefaults().setRenderer(SeriesRenderers.LINE);
		seriesDefaults.setFillToZero(false).setFill(false);
		seriesDefaults.setTrendline(new Trendline().setShow(true).setLineWidth(1F));
		
		Options options = new Options().setSeriesDefaults(seriesDefaults);
		
		String[] seriesColors = {"#52b6ff", "#ff5252", "#66ff66", "#ffff80", "#0000ff", "#ff0000", "#00ff00", "#ffff00", "#b6b6cc", "#cc6666", "#93b75f", "#808000"};
		options.setSeriesColors(seriesColors);
		
		Axes axes = new Axes();

		CanvasAxisTickRenderer xTickRenderer = new CanvasAxisTickRenderer();
		xTickRenderer.setTextColor("#202020");
		// Category labels are drawn at a 60-degree slant so long row titles do not overlap.
		xTickRenderer.setAngle(60);
		xTickRenderer.setEnableFontSupport(true);
		xTickRenderer.setFontFamily("Verdana");

		CanvasAxisLabelRenderer xLabelRenderer = new CanvasAxisLabelRenderer();
		xLabelRenderer.setTextColor("#202020");
		xLabelRenderer.setEnableFontSupport(true);
		xLabelRenderer.setFontFamily("Verdana");

		axes.addAxis(
				  new XYaxis(XYaxes.X)
		 			.setRenderer(AxisRenderers.CATEGORY)
		 			.setLabel(rowsAxisLabel)
		 			.setTicks(rowsTicks)
		 			.setTickOptions(xTickRenderer)
		 			.setLabelOptions(xLabelRenderer))
		 			;
		
		CanvasAxisTickRenderer yTickRenderer = new CanvasAxisTickRenderer();
		yTickRenderer.setTextColor("#202020");
		yTickRenderer.setEnableFontSupport(true);
		yTickRenderer.setFontFamily("Verdana");
		

		axes.addAxis(
				  new XYaxis(XYaxes.Y)
		 			.setPad(1.05F)
		 			.setTickOptions(yTickRenderer)
		 			);
						
		options.setAxes(axes);
		
		Legend legend = new Legend().setShow(true);
		legend.setPlacement(LegendPlacements.OUTSIDE_GRID);
		EnhancedLegendRenderer legendRenderer = new EnhancedLegendRenderer();
		// Clicking a legend entry hides or shows that series and redraws the chart.
		legendRenderer.setSeriesToggle(SeriesToggles.FAST);
		legendRenderer.setSeriesToggleReplot(true);
		legend.setRendererOptions(legendRenderer);
		legend.setFontFamily("Verdana");
		
		options.setLegend(legend);
		
		Highlighter highlighter = new Highlighter().setShow(true);
		// The highlighter shows a tooltip with both x and y values next to the nearest point, kept
		// inside the chart area.
		highlighter.setShowTooltip(true)
					.setTooltipAlwaysVisible(true)
					.setKeepTooltipInsideChart(true)
					.setTooltipLocation(TooltipLocations.NORTH_EAST)
					.setBringSeriesToFront(true)
					.setFadeTooltip(true)
					.setShowMarker(true);
		highlighter.setTooltipAxes(TooltipAxes.XY);
		
		options.setHighlighter(highlighter);

		// The cursor allows zooming by dragging but shows no tooltip of its own, leaving tooltips
		// to the highlighter.
		Cursor cursor = new Cursor().setShow(true).setZoom(true).setShowTooltip(false);		
		options.setCursor(cursor);
				
		options.setAnimate(true);
		
		options.setSeries(columnsSeries);

        //################################################################################
        // C H A R T
        //################################################################################
		DCharts chart = new DCharts();
		chart.setDataSeries(dataSeries);
		chart.setOptions(options);
		chart.setEnableChartImageChangeEvent(true);
        chart.setId("chart");
		chart.setImmediate(true);
		chart.show();
		// Stores the chart so localeChanged and the download stream can reach it after this
		// render.
		charts.add(chart);
		
		// The first chart built gives every toolbar button tagged for download its downloader, which
		// streams the chart on screen.
		for (MToolBarElement element : toolbarClass.getToolBar()
				.getChildren()) {
			Object widget = element.getWidget();
			if (widget instanceof Button) {
				List<String> tags = element.getTags();
				if (tags.contains(ChartActionEnum.CHART_ACTION_DOWNLOAD.getLiteral()) && ((Button) widget).getExtensions().stream().noneMatch(FileDownloader.class::isInstance)) {
					FileDownloader fileDownloader = new FileDownloader(
							getChartResource(chart, layoutManager));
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
		// focus the enclosing panel
		Object parent = getParent();
		while (!(parent instanceof Panel) && (parent != null)) {
			parent = ((Component) parent).getParent();
		}
		if (parent != null) {
			((Panel) parent).focus();
		}
	}

	@Override
	public void localeChanged(Locale locale) {
		
		// update chart locale
		DCharts chart;
		// Both null checks cover a locale change that arrives before createView has set up the
		// charts and the layout manager.
		if (charts != null) {
			for (Iterator<DCharts> iterator = charts.iterator(); iterator.hasNext();) {
				chart = iterator.next();
				chart.setLocale(locale);
			}
		}
		
		if(layoutManager != null) {
			// Only the view's caption is re-translated here; chart titles and axis labels keep
			// their old language until the next render.
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(), "ExchangeRates"));
		}
	}

	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		// Any filter change rebuilds the charts from the datamart with the new filter.
		renderData();
	}

	@Override
	public void receiveEvent(EventDispatcherEvent event) {

		switch (event.getCommand()) {
		case SELECT:

	    	// A selection tied to a perspective is handled only by a view in that same
	    	// perspective; events with no perspective reach every view.
	    	MPerspective perspective = getContext().get(MPerspective.class);
	    	// do not enter when perspective ids are not identical
	    	if ((event.getPerspective() != null)
    	    		&& (perspective == null || !event.getPerspective().equals(perspective))) {
	    		break;
	    	}
			// Events sent by this view itself are ignored, so its own selections do not come back
			// to it.
			if (event.getSender().equals("net.pelnono.sample.foodmart.charts.ExchangeRates"))
				break;
			//Allow filter set value
			if (filterGenerator.selectItem(event, true)) {
				renderData();
			}
			break;
		case REFRESH:
			if (event.getSender().equals("net.pelnono.sample.foodmart.charts.ExchangeRates"))
				break;
			
			// A change to any of the five currency entities the datamart reads empties its cache
			// before re-rendering, so the new render does not reuse stale results.
			if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.CurrencyNameStream")){
				datamartInstance.clearCache();
				renderData();
			}
			
			if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Currency")){
				datamartInstance.clearCache();
				renderData();
			}
			
			if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.CurrencyDay")){
				datamartInstance.clearCache();
				renderData();
			}
			
			if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.CurrencyName")){
				datamartInstance.clearCache();
				renderData();
			}
			
			if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.CurrencyStream")){
				datamartInstance.clearCache();
				renderData();
			}
			

			break;
		case SAVE:
		case DELETE:
			// Saves and deletes are handled like refreshes: own events are skipped, and the five
			// currency topics clear the cache and re-render.
			if (event.getSender().equals("net.pelnono.sample.foodmart.charts.ExchangeRates"))
				break;
			
			if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.CurrencyNameStream")){
				datamartInstance.clearCache();
				renderData();
			}
			
			if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Currency")){
				datamartInstance.clearCache();
				renderData();
			}
			
			if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.CurrencyDay")){
				datamartInstance.clearCache();
				renderData();
			}
			
			if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.CurrencyName")){
				datamartInstance.clearCache();
				renderData();
			}
			
			if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.CurrencyStream")){
				datamartInstance.clearCache();
				renderData();
			}
			
		break;
		default:
			break;

		}
	}
	
	/**
	 * The chart argument only supplies the file extension; the stream itself picks the chart to
	 * send when the download is requested.
	 */
	private StreamResource getChartResource(final DCharts chart,
			final IViewLayoutManager layoutManager) {
		StreamResource.StreamSource streamSource = new StreamResource.StreamSource() {
			private static final long serialVersionUID = -6463786579404065302L;

			@Override
			public InputStream getStream() {
				ByteArrayOutputStream bos = null;
				try {
					bos = new ByteArrayOutputStream();
					// the chart on screen when the download is asked for; with none, nothing is downloaded
					DCharts chart = charts.stream().filter(LegacyCommunicationManager::isComponentVisibleToClient).findFirst().orElse(null);
					if (chart == null) return null;
					// The chart image is encoded into memory in the chart's own format and handed
					// to the browser as a byte stream.
					ImageIO.write(chart.getChartImage(), chart
							.getChartImageFormat().getFormat(),
							bos);
					return new ByteArrayInputStream(bos.toByteArray());
				} catch (Exception e) {
					log.error("chart image could not be created for download", e);
					// On any failure the error is logged and the download still completes, as an
					// empty file.
					return new ByteArrayInputStream(new String("")
							.getBytes());
				}
			}
		};
		// The file name is the view's caption followed by the chart image format's extension.
		StreamResource resource = new StreamResource(streamSource, layoutManager.getCaption()+ chart.getChartImageFormat().getFormatExtension());
		return resource;

	}

	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}
	
	public ISession getSession() {
		// Looks the session up in the view's context on each call; it is null when the context
		// holds none.
		return eclipseContext.get(ISession.class);
	}
}
