/*
 * Defines the "AutoReportEmployeeSalary" report as a BaseReport subclass, rendered as an HTML
 * stream from a single employee-salary datamart. The injected constructor passes the layout,
 * context and application to BaseReport. createView builds the base view, registers this object in
 * the Eclipse context as the IE4Focusable, installs a new ReportGeneratorWorkSet and then creates
 * the filter. The other protected methods return fixed settings for the base class, and
 * lastRefresh is the only mutable scalar state, kept through its getter and setter.
 */
package net.pelnono.sample.foodmart.reports;

import com.vaadin.data.Container;
import com.vaadin.ui.VerticalLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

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
public class AutoReportEmployeeSalaryReport extends BaseReport implements IE4Focusable {

	@Inject
	private IEventBroker eventBroker;

	@Inject
	private IPresentationEngine renderingEngine;

	@Inject
	private IThemeResourceService themeResourceService;

	/**
	 * Bean creates its report with all three constructor arguments set to null, so that instance
	 * receives no layout, context or application at construction time.
	 */
	public static class Bean extends AbstractReportBean {
		protected BaseReport createReport() {
			return new AutoReportEmployeeSalaryReport(null, null, null);
		}
	}

	@Inject
	public AutoReportEmployeeSalaryReport(VerticalLayout verticalLayoutMain, IEclipseContext context, MApplication application) {
		super(verticalLayoutMain, context, application);
	}
	
	private ArrayList<String> staticData = new ArrayList<String>() {{  }};
	/**
	 * Starts at 0; getLastRefresh and setLastRefresh are the only code here that reads or writes
	 * it.
	 */
	private long lastRefresh = 0;
	
	/* GETTER and SETTER */
	
	/**
	 * Allows static data being inserted to the container datasource.
	 * The method is useful if dynamic data is not a purpose to use.
	 */
	public List<String> getStaticData() {
		// Returns the field itself rather than a copy, so entries a caller adds show up in this
		// report; the list starts empty because the anonymous initializer block adds nothing.
		return staticData;
	}
	
	@Override
	public void createView(VerticalLayout verticalLayoutMain) {
		super.createView(verticalLayoutMain);
		// Runs after super.createView and before createFilter, so anyone who looks up IE4Focusable
		// in this context gets this report instance.
		getContext().set(IE4Focusable.class, this);
		workset = new ReportGeneratorWorkSet();
		createFilter();
	}

	protected IReportProvider.Rendering getRenderingAs() {
		return  IReportProvider.Rendering.HTML_STREAM;
	}

	protected String getReportName() {
		return  "AutoReportEmployeeSalary";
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
	 * Each call builds a new map holding one newly created datamart, bound to the given user under
	 * the key "DataSet_EmployeeSalary".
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
