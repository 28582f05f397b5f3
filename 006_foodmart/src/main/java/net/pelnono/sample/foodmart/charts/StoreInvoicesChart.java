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
import net.pelnono.sample.foodmart.datamarts.StoreInvoicesDatamart;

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

@SuppressWarnings({"serial", "restriction" })
public class StoreInvoicesChart extends 
	AbstractHybridVaaclipseView implements 
	IUser.UserLocaleListener, IDatamartFilterGenerator.FilterChangeListener, IEventDispatcher.SynchronizingReceiver, IE4Focusable {

	private final static Logger log = LoggerFactory.getLogger("charts"); //$NON-NLS-1$
	
	@Inject
	private IUser user;
	
	@Inject
	private IEclipseContext eclipseContext;
	
	private ArrayList<Integer> coordinateSystem;
	
	private IDatamartFilterGenerator filterGenerator;
	private IViewLayoutManager layoutManager;
	private StoreInvoicesDatamart datamartInstance;
	private Component dataComponent;
	private HashMap<String, PropertyLookup> attributeLookupMap;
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
	private ChartToolbar toolbarClass;

	private int panelWidth;
	private int panelHeight;
	
	private Adapter.Internal splitAdapter;
	private ComponentResizeListener resizeListener;
	private SizeReporter sizeReporter;
	private long lastRefresh = 0l;

	@Inject
	public StoreInvoicesChart(VerticalLayout parent,IEclipseContext context,MApplication app) {
		super(parent,context,app);
	}

// Holds one position index per axis of the current cell set, and is reset on every render.
public ArrayList<Integer> getCoordinateSystem() {
	return coordinateSystem;
}
	

	// filterGenerator, splitAdapter, sizeReporter and resizeListener are only assigned in
	// createView, so they must be set before they are registered here.
	@PostConstruct
	public void activate() {
		super.initView();
		user.addUserLocaleListener(this);
		filterGenerator.addFilterChangeListener(this);
		((EObject)getPart()).eAdapters().add(splitAdapter);
		sizeReporter.addResizeListener(resizeListener);
		eventDispatcher.addEventReceiver(this);
	}

	// Removes exactly what activate registered, before the view itself is destroyed.
	@PreDestroy
	public void deactivate() {
		user.removeUserLocaleListener(this);
		filterGenerator.removeFilterChangeListener(this);
		((EObject)getPart()).eAdapters().remove(splitAdapter);
		sizeReporter.removeResizeListener(resizeListener);
		eventDispatcher.removeEventReceiver(this);
		super.destroyView();
	}

	@Override
	public void createView(final VerticalLayout parent) {

		// Publishes this view as the focusable element in its context.
		eclipseContext.set(IE4Focusable.class, this);
		
		charts = new ArrayList<>();	
		
		this.coordinateSystem = new ArrayList<Integer>();
		parent.setPrimaryStyleName("osbp");
		parent.addStyleName("os-view");
		parent.addStyleName("os-chart-view");

		parent.setSizeFull();

			
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
		
		// Re-renders when the part's split position is set, so the charts follow the new size.
		splitAdapter = new AdapterImpl() {
			
			@Override
			public void notifyChanged(Notification notification) {
				// feature 11 of the UI element is the split position
				if (notification.getEventType() == Notification.SET && notification.getFeatureID(UIElementImpl.class) == 11) {
					log.debug("render due to split position changed");
					renderData();
				}
			}
		};
		sizeReporter = new SizeReporter(layoutManager.getDataArea());
		// Re-renders only when width or height actually changes. The stored size also drives the
		// zero-size check in createComponents.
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
		
		datamartInstance = new StoreInvoicesDatamart();
		datamartInstance.setUser(user);
		
		filterGenerator = new DatamartFilterGenerator(datamartInstance, eclipseContext, false, 10);
		filterGenerator.createUIFilters(layoutManager);

		attributeLookupMap = new HashMap<String, PropertyLookup>();
		
		// A new random id per view instance keeps each view's toolbar separate.
		toolbarUUID = UUID.randomUUID().toString();
		toolbarClass = new ChartToolbar();
		toolbarClass.createToolbar(eclipseContext, renderingEngine, themeResourceService, toolbarUUID);
		
		// Re-renders on any event, whatever its content.
		refreshView = new EventHandler() {		
			@Override
			public void handleEvent(Event event) {
				renderData();
			}
		};
	
	}

	public void createComponents() {
		
		// Nothing is rendered until the size reporter has reported a size. The resize listener
		// then calls renderData once the size is known.
		if(panelWidth == 0 && panelHeight == 0){
			return;
		}		
		
		DerivedCellSet table = datamartInstance.getResults();
		
		//empty the coordinate system
		this.getCoordinateSystem().clear();
		this.charts.clear();
		
		// A null result returns before removeAllComponents, so the data area is not cleared and
		// only the security message is shown.
		if(table==null){
			promptSecurityMessage(dslMetadataService.translate(user.getLocale().toLanguageTag(), "securityMessage"),layoutManager.getDataArea()); //$NON-NLS-1$
			return;
		}
		
		//clear the data area
		layoutManager.getDataArea().removeAllComponents();

		if(table != null) {
			// Seeds one zero index per axis so that the set() calls in createTabSheet and
			// createChart have a slot for every axis.
			for(int i = 0; i < table.getAxes().size(); i++){
				this.getCoordinateSystem().add(0);
			}
			
			if(dataComponent != null) {
				layoutManager.getDataArea().removeComponent(dataComponent);
				dataComponent = null;
			}
			
			// With fewer than two axes only an error is logged, and the data area stays empty.
			if (table.getAxes().size() < 2) {
				log.error("at least 2 axes from referenced datamart StoreInvoices are needed to render StoreInvoices"); //$NON-NLS-1$
			} else {
				dataComponent = createTabSheet(table, table.getAxes().size());
				if (dataComponent != null) {
					dataComponent.setSizeFull();
					dataComponent.setId("dataComponent");
					dataComponent.addStyleName("os-data-component"); //$NON-NLS-1$
					layoutManager.getDataArea().addComponent(dataComponent);
					layoutManager.getDataArea().setExpandRatio(dataComponent, 1);
				}
			}
			this.getParent().markAsDirtyRecursive();
		} else {
			log.error("referenced datamart StoreInvoices generates no results");
		}
	}

	/**
	 * This method implements the recursion through the coordinate system to create a tabsheet for the umpteenth dimension.
	 * If the tabdimension is greater than 2 the tabsheet is created recursively. On dimension = 2 a chart is created.
	 * The coordinate system is traversed.
	 * 
	 * @return
	 * 		a Tabsheet if the dimension is > 2 otherwise a chart
	 */
	public Component createTabSheet(DerivedCellSet table, Integer depth) {
		// recursion through the coordinate system to create a tabsheet for the umpteenth dimension 
		
		// example:
		// 3rd dimension contents: {1, 2} --> the tabsheet has 2 tabs
		// 4th dimension contents: {1, 2, 3} --> the next dimension of tabsheets has 3 tabsheets that contain the tabsheets of the previous dimension
		
		// a tabsheet is needed if more than two dimensions are given
		Component chart = null;
		// The recursion only ends at depth 2, so callers must pass at least 2; createComponents
		// only calls this once the table has two or more axes.
		if(depth != 2) {
			// the tabdimension is lower by one
			Integer tabDimension = new Integer(depth.intValue() - 1);

			TabSheet tabsheet = new TabSheet();
			tabsheet.setSizeFull();

			// if more than two axes are given:
			// traverse all columns of the tabdimension
			DerivedAxis axis = table.getAxes().get(tabDimension);
			Integer index = new Integer(0);
			for(DerivedPosition column : axis.getPositions()) {
				// calculate the title of the tab. A dimension can also have compound columns
				String title = null;
				
				for (DerivedMember columnlevel : column.getMembers()) {
				
					if (title == null)
						title = dslMetadataService.translate(user.getLocale().toLanguageTag(), columnlevel.getCaption());
					else
						title += " / " + dslMetadataService.translate(user.getLocale().toLanguageTag(), columnlevel.getCaption());
				}
				
				// set the column index of the tabdimension into the coordinate system
				this.getCoordinateSystem().set(tabDimension, index);
				
				// create a tabsheet recursively
				chart = createTabSheet(table, tabDimension);
				
				// When a chart has no rows, no tab is added, but index still advances so later
				// tabs keep their true axis position.
				if(chart != null) {
					chart.setCaption(title);
					tabsheet.addComponent(chart);
				}

				index++;
			}
			return tabsheet;
		} else {
			// on dimension 2 the chart itself is created
			return createChart(table);
		}
	}

	/**
	 * This method creates a pie chart from the first two axes of the cell set
	 * at the current position of the coordinate system.
	 * 
	 * @return
	 * 		a Chart (DCharts), or null if there are no rows
	 */
	public Component createChart(DerivedCellSet table) {

		// This is a copy, so setting positions 0 and 1 below leaves the shared coordinate system
		// unchanged; only the tab-axis entries come from the shared list.
		List<Integer> coordinate = new ArrayList<Integer>(this.getCoordinateSystem());
		//The series labels is  a list of all columnsitems.
		List<String> columnsTitlesArray = new ArrayList<String>();
		// The category axis label is a list of all rowsitems.
		List<String> rowsTitlesArray = new ArrayList<String>();
		String rowsAxisLabel = "";
		Boolean rowsAxisLabelSet = false;
		
		/**
		 * Going through the DCellSet and get all the data from the "columns" axis 
		 * To create the chart many steps need to be done:
		 * <br /><br />The first step is to get the information from the column
		 * <br /><br />1. The column of the "column" axis position 
		 */
		for(DerivedPosition columnsPos : table.getAxes().get(0).getPositions()) {
			
			String columnTitle = null;
			for(DerivedMember columnlevel : columnsPos.getMembers()) {
				//List measure axy position to create legend text
				if(columnlevel.getType() == Member.MemberType.MEASURE || columnlevel.getType() == Member.MemberType.FORMULA) {
					if(columnTitle == null) {
						columnTitle = dslMetadataService.translate(user.getLocale().toLanguageTag(), columnlevel.getCaption());
					} else {
						columnTitle += " " + dslMetadataService.translate(user.getLocale().toLanguageTag(), columnlevel.getCaption());
					}
				}
			}			
			if(columnTitle != null)
				columnsTitlesArray.add(columnTitle);
		}

		
		/**
		 * Going through the DCellSet and get all the data from the "rows" axis
		 * In this step it builds the legend for each position on the axis
		 */
		for(DerivedPosition rowsPos : table.getAxes().get(1).getPositions()) {
			
			String rowTitle ="";
			for(DerivedMember rowlevel : rowsPos.getMembers()) {
				//use the regular members of the position to create the row title
				if(rowlevel.getType() == Member.MemberType.REGULAR) {
					
					// ... and append to the series name
					String[] levelTokens = rowlevel.getUniqueName().split("\\]\\.\\[");
					if(!rowsAxisLabelSet) {
						if(rowsAxisLabel.length()>0) {
							rowsAxisLabel += " / ";
						}
						rowsAxisLabel += dslMetadataService.translate(user.getLocale().toLanguageTag(), rowlevel.getLevel().getName());
					}
					
					for(int i = 1; i < levelTokens.length; i++) {
						rowTitle += dslMetadataService.translate(user.getLocale().toLanguageTag(), levelTokens[i]) + " ";
					}					
				}
			}
			//rows title
			if(rowTitle != null) {
				// After the first row position the flag is set, so the axis label is built from
				// the levels of that first row only.
				rowsAxisLabelSet=true;
				rowsTitlesArray.add(rowTitle.trim().replace("[", "").replace("]", ""));
			}
		}
		// do not create a chart without rows
		if(rowsTitlesArray.isEmpty()) return null;
		
		DataSeries dataSeries = new DataSeries();
		// all cells go into one series, which the pie renderer draws as its slices
		dataSeries.newSeries();
		

		/**
		 * get the chart data from all cells
		 *  
		 * The table contains values for each cell in a colum. 
		 * In this step all the data of each cell is collected and 
		 * send to the chart object as data.
		 */
		   
		Integer rowsNo = 0;
		// rowsNo counts every row position, including non-regular ones, so it matches both the
		// axis index and the index into rowsTitlesArray, which holds one entry per row position.
		for(DerivedPosition rowsPos : table.getAxes().get(1).getPositions()) {
			coordinate.set(1, rowsNo);

			// only regular rows provide pie data
			if(rowsPos.getMembers().get(0).getType() == Member.MemberType.REGULAR) {
			
				// columnsNo advances for every column, so it matches the axis index.
				Integer columnsNo = 0;
				for(DerivedPosition columnsPos : table.getAxes().get(0).getPositions()) {
					// only measure and formula columns provide values
					if(columnsPos.getMembers().get(0).getType() == Member.MemberType.MEASURE || columnsPos.getMembers().get(0).getType() == Member.MemberType.FORMULA) {

						coordinate.set(0, columnsNo);
						Object data = null;
						// get the cell from the current position in the coordinate system
						DerivedCell cell = table.getCell(coordinate);
						// A missing cell or a null value is plotted as 0.0.
						if(cell != null) {
							data = cell.getValue();
						}				
						
						// set the value into the pie
						dataSeries.add(
								new Object[]{
									rowsTitlesArray.get(rowsNo),
										data == null ? new Double(0.0) : data});
					}
					columnsNo++;
				}
			} 
			rowsNo++;
		}
		
		// add the data series to the chart
		SeriesDefaults seriesDefaults = new SeriesDefaults().setRenderer(SeriesRenderers.PIE);
		Options chartOptions = new Options().setSeriesDefaults(seriesDefaults);
		seriesDefaults.setRendererOptions(new PieRenderer().setShowDataLabels(true).setFill(true));
		
		// define the colors of the pie parts 
		String[] colors = new String[] { "#52b6ff", "#ff5252", "#66ff66", "#ffff80", "#0000ff", "#ff0000", "#00ff00", "#ffff00", "#b6b6cc", "#cc6666", "#93b75f", "#808000" };
		chartOptions.setSeriesColors(colors);
		
		// set the legend options
		org.dussan.vaadin.dcharts.options.Legend legend = new Legend()
				.setShow(true);
		legend.setPlacement(LegendPlacements.OUTSIDE_GRID);

		EnhancedLegendRenderer enhancedLegendRenderer = new EnhancedLegendRenderer();
		enhancedLegendRenderer.setSeriesToggle(SeriesToggles.FAST);
		enhancedLegendRenderer.setSeriesToggleReplot(true);
		legend.setRendererOptions(enhancedLegendRenderer);
		legend.setFontFamily("Verdana");
		
		chartOptions.setLegend(legend);

		
		
		// set the tooltip options 
		org.dussan.vaadin.dcharts.options.Highlighter highlighter = new Highlighter().setShow(true);

		highlighter
			.setShowTooltip(true)
			.setTooltipAlwaysVisible(true)
			.setKeepTooltipInsideChart(true)
			.setTooltipLocation(TooltipLocations.NORTH_EAST)
			.setBringSeriesToFront(true)
			.setFadeTooltip(true)
			.setShowMarker(true);

		highlighter.setTooltipAxes(TooltipAxes.XY);

		chartOptions.setHighlighter(highlighter);
		
		
		// create a DCharts chart component
		DCharts chart = new DCharts();
		chart.setDataSeries(dataSeries);
		chart.setOptions(chartOptions);
		chart.setEnableChartImageChangeEvent(true);
		chart.setId("chart");
		chart.setImmediate(true);

		// build the chart graphical element
		chart.show();
		
		charts.add(chart);
		
		//attach the downloader to the download button of the toolbar
		for(MToolBarElement element : toolbarClass.getToolBar().getChildren()){
			if(element.getWidget() instanceof Button){
				List<String> tags = element.getTags();
				if (tags.contains(ChartActionEnum.CHART_ACTION_DOWNLOAD.getLiteral()) && ((Button) element.getWidget()).getExtensions().stream().noneMatch(FileDownloader.class::isInstance)){
					FileDownloader fDown = new FileDownloader(getChartResource(chart, layoutManager));
					((StreamResource) fDown.getFileDownloadResource()).setCacheTime(0); // each click asks anew
					fDown.extend((Button) element.getWidget());
				}
			}
		}
		
		return chart;
	}
	
	@Focus
	public void setFocus() {
		Component parent = this.getParent();
		// Walks up to the nearest enclosing Panel. If there is none, no focus is set.
		while(!(parent instanceof Panel) && parent != null) {
			parent = parent.getParent();
		}
		if(parent != null)
			((Panel) parent).focus();
	}
	
	
	@Override
	public void localeChanged(Locale locale) {	
		// charts is null until createView has run, so a locale change before that only updates the
		// label.
		if (this.charts != null) {
			for(DCharts chart : charts) {
				chart.setLocale(locale);
				chart.setDescription(dslMetadataService.translate(locale.toLanguageTag(), "Warehouse financial data per product family"));
			}			
		}
		
		if (layoutManager != null)
			layoutManager.setLabelValue(dslMetadataService.translate(locale.toLanguageTag(),"StoreInvoices"));
	}

	@Override
	public void filterChanged(DatamartFilter changedFilter) {
		renderData();
	}

	@Override
	public void receiveEvent(org.eclipse.osbp.runtime.common.event.EventDispatcherEvent event) {
		switch(event.getCommand()) {
			case SELECT:
				// A selection aimed at another perspective is ignored. If the event names a
				// perspective and this view has none, it is ignored too.
				MPerspective perspective = getContext().get(MPerspective.class);
				if(event.getPerspective() != null && (perspective == null || !event.getPerspective().equals(perspective))) {
					break;
				}
				// Events sent by this chart itself are ignored, so its own actions do not trigger
				// a re-render.
				if(event.getSender().equals("net.pelnono.sample.foodmart.charts.StoreInvoices")) {
					break;
				}
				// A re-render happens only if the filter generator accepted the selected item.
				if(!filterGenerator.selectItem(event, false)) {
					break;
				}
				renderData();
				break;
			case REFRESH:
				if(event.getSender().equals("net.pelnono.sample.foodmart.charts.StoreInvoices")) {
					break;
				}
				
				//check if the event topic is identical with a datamart entity
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.InventoryFact")){
					// The cache is cleared before rendering so that the changed entity data is
					// read again instead of served from cache.
					datamartInstance.clearCache();
					renderData();
				}
				//check if the event topic is identical with a datamart entity
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Store")){
					datamartInstance.clearCache();
					renderData();
				}
				//check if the event topic is identical with a datamart entity
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Product")){
					datamartInstance.clearCache();
					renderData();
				}
				//check if the event topic is identical with a datamart entity
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Warehouse")){
					datamartInstance.clearCache();
					renderData();
				}
				//check if the event topic is identical with a datamart entity
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.TimeByDay")){
					datamartInstance.clearCache();
					renderData();
				}
				break;
			case SAVE:
			case DELETE:
				if(event.getSender().equals("net.pelnono.sample.foodmart.charts.StoreInvoices")) {
					break;
				}
				
				//check if the event topic is identical with a datamart entity
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.InventoryFact")){
					datamartInstance.clearCache();
					renderData();
				}
				//check if the event topic is identical with a datamart entity
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Store")){
					datamartInstance.clearCache();
					renderData();
				}
				//check if the event topic is identical with a datamart entity
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Product")){
					datamartInstance.clearCache();
					renderData();
				}
				//check if the event topic is identical with a datamart entity
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.Warehouse")){
					datamartInstance.clearCache();
					renderData();
				}
				//check if the event topic is identical with a datamart entity
				if(event.getTopic().equals("net.pelnono.sample.foodmart.entities.TimeByDay")){
					datamartInstance.clearCache();
					renderData();
				}
				break;
		}
	}
	
	private StreamResource getChartResource(final DCharts chart, final IViewLayoutManager layoutManager){
		
		StreamResource.StreamSource source = new StreamResource.StreamSource(){

			private static final long serialVersionUID = -6463786579404065302L;

			@Override
			public InputStream getStream() {
				try{
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					// the chart on screen when the download is asked for; with none, nothing is downloaded
					DCharts chart = charts.stream().filter(LegacyCommunicationManager::isComponentVisibleToClient).findFirst().orElse(null);
					if (chart == null) return null;
					ImageIO.write(chart.getChartImage(), chart.getChartImageFormat().getFormat(), bos);
					return new ByteArrayInputStream(bos.toByteArray());
				}catch(Exception e){
					// Any failure while encoding the image gives an empty download instead of an
					// exception.
					log.error("chart image could not be encoded for download", e); //$NON-NLS-1$
					return new ByteArrayInputStream("".getBytes());
				}
			}};
			
			// The file name is the view caption followed by the image format's extension.
			StreamResource resource = new StreamResource(source, layoutManager.getCaption() + chart.getChartImageFormat().getFormatExtension());
			return resource;		
	}
	
	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}
	
	public ISession getSession() {
		return eclipseContext.get(ISession.class);
	}

}
