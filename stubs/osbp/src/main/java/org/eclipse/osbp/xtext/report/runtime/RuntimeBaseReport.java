/*
 * Stand-in for the report runtime's report base (the report renderer). No report designs ship, so
 * it generates the layout itself: each data set of the report (its datamart's result) is laid out
 * as a table, and the report is shown in its view as HTML or as PDF, as it asks; the toolbar's PDF
 * download streams the PDF, and its print button prints the PDF on the server's printer.
 */
package org.eclipse.osbp.xtext.report.runtime;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.di.Focus;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.ui.menu.MToolBarElement;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.ui.api.datamart.IDataMart;
import org.eclipse.osbp.ui.api.layout.IViewLayoutManager;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.report.IReportProvider;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.utils.vaadin.ViewLayoutManager;
import org.eclipse.osbp.xtext.action.ReportActionEnum;
import org.eclipse.osbp.xtext.action.common.IToolbar;
import org.eclipse.osbp.xtext.datamart.common.DatamartFilterGenerator;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedAxis;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedCell;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedCellSet;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedMember;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedPosition;
import org.eclipse.osbp.xtext.reportdsl.jvmmodel.ReportGeneratorWorkSet;

import com.vaadin.data.Container;
import com.vaadin.server.FileDownloader;
import com.vaadin.server.StreamResource;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.BrowserFrame;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.Panel;
import com.vaadin.ui.VerticalLayout;

public abstract class RuntimeBaseReport {

	private VerticalLayout parent;
	private IEclipseContext context;
	private IUser user;
	private IDSLMetadataService dslMetadataService;
	private IThemeResourceService themeResourceService;
	private Map<String, IDataMart> datamartInstanceMap;
	private IViewLayoutManager layoutManager;
	private ReportGeneratorWorkSet document;
	private IEventDispatcher eventDispatcher;
	private final IEventDispatcher.SynchronizingReceiver printReceiver = this::print;

	protected IToolbar toolbarClass;

	public RuntimeBaseReport() {
	}

	public RuntimeBaseReport(VerticalLayout parent, IEclipseContext context, MApplication application) {
		this.parent = parent;
		this.context = context;
	}

	protected abstract IReportProvider.Rendering getRenderingAs();

	protected abstract String getReportName();

	protected abstract int getNumMultiRows();

	protected abstract boolean isShowCaption();

	protected abstract String getPersistenceUnitName();

	protected abstract boolean isParametrized();

	protected abstract Map<String, IDataMart> getDatamartInstanceMap(IUser user);

	protected abstract boolean getSelectById();

	protected abstract String getReportDesignFilename();

	public abstract void applyBeanFilter(Container.Filter filter);

	public abstract void applyBeanDto(Object dto);

	protected abstract long getLastRefresh();

	protected abstract void setLastRefresh(long lastRefresh);

	/** The rendering a report asks for; no setting overrides it here. */
	protected IReportProvider.Rendering getRenderingAs(IReportProvider.Rendering defaultRendering) {
		return defaultRendering;
	}

	/**
	 * Called once the report is injected: services that were not set take the context's, a
	 * report with a view builds it, and it listens for its toolbar's print.
	 */
	@PostConstruct
	public void activate() {
		if (context != null) {
			user = user != null ? user : context.get(IUser.class);
			dslMetadataService = dslMetadataService != null ? dslMetadataService : context.get(IDSLMetadataService.class);
			themeResourceService = themeResourceService != null ? themeResourceService : context.get(IThemeResourceService.class);
			eventDispatcher = context.get(IEventDispatcher.class);
		}
		if (datamartInstanceMap == null) {
			createDatamartInstanceMap();
		}
		if (parent != null) {
			createView(parent);
		}
		if (eventDispatcher != null) {
			eventDispatcher.addEventReceiver(printReceiver);
		}
	}

	@PreDestroy
	public void deactivate() {
		if (eventDispatcher != null) {
			eventDispatcher.removeEventReceiver(printReceiver);
		}
	}

	/** The print button of this report's toolbar prints the report as laid out (the rows shown) on the server's printer. */
	private void print(EventDispatcherEvent event) {
		if (event.getCommand() == EventDispatcherEvent.EventDispatcherCommand.ACTION && document != null
				&& event.getTopic() != null && event.getTopic().equals(context.get(IToolbar.TOOLBAR_UUID))
				&& event.getData().get(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID) == ReportActionEnum.REPORT_ACTION_PRINT_ON_SERVER_PDF) {
			ServerPrinter.print(getReportName(), document.toPdf(title()));
		}
	}

	public void createDatamartInstanceMap() {
		datamartInstanceMap = getDatamartInstanceMap(user);
	}

	public void createView(VerticalLayout parent) {
		parent.setSizeFull();
		layoutManager = new ViewLayoutManager();
		layoutManager.init(parent);
		layoutManager.setLabelValue(translate(getReportName()));
	}

	/** Puts each data set's filters into the view (a change lays the report out again), then lays the report out. */
	protected void createFilter() {
		for (IDataMart datamart : datamartInstanceMap.values()) {
			DatamartFilterGenerator filterGenerator = new DatamartFilterGenerator(datamart, context, isShowCaption(), getNumMultiRows());
			filterGenerator.createUIFilters(layoutManager);
			filterGenerator.addFilterChangeListener(changedFilter -> renderReport());
		}
		renderReport();
	}

	/** The toolbar's PDF download button streams the report as PDF. */
	protected void addPDFDownload(IToolbar toolbar) {
		for (MToolBarElement element : toolbar.getToolBar().getChildren()) {
			if (element.getWidget() instanceof Button && element.getTags().contains(ReportActionEnum.REPORT_ACTION_DOWNLOAD_PDF.getLiteral())) {
				new FileDownloader(new StreamResource(() -> new ByteArrayInputStream(document.toPdf(title())), getReportName() + ".pdf"))
						.extend((Button) element.getWidget());
			}
		}
	}

	/** Lays out each data set as a table and shows the report in the view's data area. */
	protected void renderReport() {
		ReportGeneratorWorkSet generated = getWorkSet();
		for (Map.Entry<String, IDataMart> dataSet : datamartInstanceMap.entrySet()) {
			DerivedCellSet cellSet = dataSet.getValue().getResults();
			if (cellSet == null) {
				generated.addTable(dataSet.getKey(), List.of(translate("securityMessage")), List.of());
			} else {
				layOut(generated, dataSet.getKey(), dataSet.getValue(), cellSet);
			}
		}
		document = generated;
		setLastRefresh(System.currentTimeMillis());
		VerticalLayout dataArea = layoutManager.getDataArea();
		dataArea.removeAllComponents();
		Component view;
		if (getRenderingAs() == IReportProvider.Rendering.PDF_STREAM || getRenderingAs() == IReportProvider.Rendering.PDF) {
			byte[] pdf = generated.toPdf(title());
			StreamResource resource = new StreamResource(() -> new ByteArrayInputStream(pdf), getReportName() + System.currentTimeMillis() + ".pdf");
			resource.setMIMEType("application/pdf");
			view = new BrowserFrame(null, resource);
		} else {
			Panel panel = new Panel(new Label(generated.toHtml(title()), ContentMode.HTML));
			view = panel;
		}
		view.setSizeFull();
		view.setId("report");
		dataArea.addComponent(view);
		dataArea.setExpandRatio(view, 1);
	}

	/** The work set the report is laid out into: a new one for each rendering. */
	protected ReportGeneratorWorkSet getWorkSet() {
		return new ReportGeneratorWorkSet();
	}

	/** One column per position of the first axis (key columns left out), one row per position of the second. */
	private void layOut(ReportGeneratorWorkSet generated, String name, IDataMart datamart, DerivedCellSet cellSet) {
		List<DerivedAxis> axes = cellSet.getAxes();
		List<String> headers = new ArrayList<>();
		List<List<String>> rows = new ArrayList<>();
		if (axes.isEmpty()) {
			generated.addTable(name, headers, rows);
			return;
		}
		List<DerivedPosition> rowPositions = axes.size() > 1 ? axes.get(1).getPositions() : Collections.singletonList(null);
		boolean rowHeaders = axes.size() > 1 && rowPositions.stream().anyMatch(position -> !position.getMembers().isEmpty());
		if (rowHeaders) {
			headers.add("");
		}
		List<Integer> columns = new ArrayList<>();
		List<DerivedPosition> columnPositions = axes.get(0).getPositions();
		for (int column = 0; column < columnPositions.size(); column++) {
			String caption = caption(columnPositions.get(column));
			if (datamart.getIdMap() == null || !datamart.getIdMap().containsKey(caption)) {
				headers.add(translate(caption));
				columns.add(column);
			}
		}
		List<Integer> coordinate = new ArrayList<>(Collections.nCopies(axes.size(), 0));
		for (int row = 0; row < rowPositions.size(); row++) {
			List<String> values = new ArrayList<>();
			if (rowHeaders) {
				values.add(translate(caption(rowPositions.get(row))));
			}
			if (axes.size() > 1) {
				coordinate.set(1, row);
			}
			for (int column : columns) {
				coordinate.set(0, column);
				DerivedCell cell = cellSet.getCell(coordinate);
				values.add(cell == null || cell.getValue() == null ? "" : cell.getFormattedValue() != null ? cell.getFormattedValue() : String.valueOf(cell.getValue()));
			}
			rows.add(values);
		}
		generated.addTable(name, headers, rows);
	}

	private String caption(DerivedPosition position) {
		StringBuilder caption = new StringBuilder();
		for (DerivedMember member : position.getMembers()) {
			caption.append(caption.length() > 0 ? " / " : "").append(member.getCaption());
		}
		return caption.toString();
	}

	private String title() {
		return isShowCaption() ? translate(getReportName()) : null;
	}

	private String translate(String key) {
		return dslMetadataService == null || user == null ? key : dslMetadataService.translate(user.getLocale().toLanguageTag(), key);
	}

	@Focus
	public void setFocus() {
		Object control = parent;
		while (control != null && !(control instanceof Panel)) {
			control = ((Component) control).getParent();
		}
		if (control != null) {
			((Panel) control).focus();
		}
	}

	public IEclipseContext getContext() {
		return context;
	}

	public void setUser(IUser user) {
		this.user = user;
	}

	public void setDslMetadataService(IDSLMetadataService dslMetadataService) {
		this.dslMetadataService = dslMetadataService;
	}

	public void setThemeResourceService(IThemeResourceService themeResourceService) {
		this.themeResourceService = themeResourceService;
	}
}
