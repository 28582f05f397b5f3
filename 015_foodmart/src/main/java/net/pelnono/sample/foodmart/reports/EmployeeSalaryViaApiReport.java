/*
 * Defines the "EmployeeSalaryViaApi" report as a BaseReport subclass, rendered as an HTML stream
 * from an employee-salary datamart and given its own toolbar. The constructor forwards the
 * injected layout, context and application to BaseReport. createView builds the base view,
 * registers this report as the context's IE4Focusable and sets a new ReportGeneratorWorkSet. It
 * then builds a ReportToolbar using the injected rendering engine and theme service, attaches a
 * PDF download to that toolbar and creates the filter last. The remaining protected methods return
 * fixed settings.
 */
package net.pelnono.sample.foodmart.reports;

import com.vaadin.data.Container;
import com.vaadin.ui.VerticalLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import net.pelnono.sample.foodmart.actions.ReportToolbar;
import net.pelnono.sample.foodmart.datamarts.EmployeeSalaryDatamart;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.services.events.IEventBroker;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.workbench.IPresentationEngine;
import org.eclipse.osbp.ui.api.datamart.IDataMart;
import org.eclipse.osbp.ui.api.e4.IE4Focusable;
import org.eclipse.osbp.ui.api.report.IReportProvider;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.xtext.reportdsl.common.AbstractReportBean;
import org.eclipse.osbp.xtext.reportdsl.common.BaseReport;
import org.eclipse.osbp.xtext.reportdsl.jvmmodel.ReportGeneratorWorkSet;

@SuppressWarnings("all")
public class EmployeeSalaryViaApiReport extends BaseReport implements IE4Focusable {

	@Inject
	private IEventBroker eventBroker;

	@Inject
	private IPresentationEngine renderingEngine;

	@Inject
	private IThemeResourceService themeResourceService;

	/**
	 * Bean's factory builds this report with null layout, context and application, so the report
	 * has none of them at construction.
	 */
	public static class Bean extends AbstractReportBean {
		protected BaseReport createReport() {
			return new EmployeeSalaryViaApiReport(null, null, null);
		}
	}

	@Inject
	public EmployeeSalaryViaApiReport(VerticalLayout verticalLayoutMain, IEclipseContext context, MApplication application) {
		super(verticalLayoutMain, context, application);
	}
	
	private ArrayList<String> staticData = new ArrayList<String>() {{  }};
	private long lastRefresh = 0;
	/**
	 * Set only in createView and holds the toolbar that the PDF download is attached to.
	 */
	private ReportToolbar toolbarClass;
	
	/* GETTER and SETTER */
	
	/**
	 * Allows static data being inserted to the container datasource.
	 * The method is useful if dynamic data is not a purpose to use.
	 */
	public List<String> getStaticData() {
		// Returns the live list, not a copy; it starts empty because the initializer block adds
		// nothing.
		return staticData;
	}
	
	@Override
	public void createView(VerticalLayout verticalLayoutMain) {
		super.createView(verticalLayoutMain);
		getContext().set(IE4Focusable.class, this);
		workset = new ReportGeneratorWorkSet();
		// The toolbar is built from the current context with a newly generated random UUID string,
		// so each createView call passes a different identifier. addPDFDownload then receives that
		// same toolbar, and the filter is created only after the toolbar exists.
		toolbarClass = new ReportToolbar();
		toolbarClass.createToolbar(getContext(), renderingEngine, themeResourceService, UUID.randomUUID().toString());
		addPDFDownload(toolbarClass);
		createFilter();
	}

	protected IReportProvider.Rendering getRenderingAs() {
		return  IReportProvider.Rendering.HTML_STREAM;
	}

	protected String getReportName() {
		return  "EmployeeSalaryViaApi";
	}

	protected int getNumMultiRows() {
		return 0;
	}

	protected boolean isShowCaption() {
		return  false;
	}

	protected String getPersistenceUnitName() {
		return  "";
	}

	protected boolean isParametrized() {
		return  false;
	}

	/**
	 * Builds a new map per call with a single newly created EmployeeSalaryDatamart for the given
	 * user, keyed "DataSet_EmployeeSalary".
	 */
	protected Map<String, IDataMart> getDatamartInstanceMap(IUser user) {
		Map<String, IDataMart> datamartInstanceMap = new HashMap<String, IDataMart>();
		EmployeeSalaryDatamart employeeSalaryDatamart = new EmployeeSalaryDatamart();
		employeeSalaryDatamart.setUser(user);
		datamartInstanceMap.put("DataSet_EmployeeSalary", employeeSalaryDatamart);
		return  datamartInstanceMap;
	}

	protected boolean getSelectById() {
		return  false;
	}

	protected String getReportDesignFilename() {
		return  null;
	}

	
	public void applyBeanFilter(Container.Filter filter) {
		// intentionally empty
	}
	
	public void applyBeanDto(Object dto) {
		// intentionally empty
	}

	protected long getLastRefresh() {
		return lastRefresh;
	}

	protected void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}	
}
