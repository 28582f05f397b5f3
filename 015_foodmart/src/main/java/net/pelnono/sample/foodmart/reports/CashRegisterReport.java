/*
 * Configures the "CashRegister" report as a BaseReport subclass, rendered as a PDF stream from one
 * CashRegisterDatamart. Construction passes the injected layout, Eclipse context and application
 * straight to BaseReport. createView extends the base view in a fixed order: it registers this
 * report as the context's IE4Focusable, replaces the workset with a new ReportGeneratorWorkSet and
 * creates the filter last. The protected getters return constant settings, and lastRefresh holds a
 * timestamp-like long that starts at 0.
 */
package net.pelnono.sample.foodmart.reports;

import com.vaadin.data.Container;
import com.vaadin.ui.VerticalLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.pelnono.sample.foodmart.datamarts.CashRegisterDatamart;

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
public class CashRegisterReport extends BaseReport implements IE4Focusable {

	@Inject
	private IEventBroker eventBroker;

	@Inject
	private IPresentationEngine renderingEngine;

	@Inject
	private IThemeResourceService themeResourceService;

	/**
	 * The nested Bean produces a CashRegisterReport whose layout, context and application are all
	 * null.
	 */
	public static class Bean extends AbstractReportBean {
		protected BaseReport createReport() {
			return new CashRegisterReport(null, null, null);
		}
	}

	@Inject
	public CashRegisterReport(VerticalLayout verticalLayoutMain, IEclipseContext context, MApplication application) {
		super(verticalLayoutMain, context, application);
	}
	
	/**
	 * Initialized as an empty list; the double-brace block adds no entries.
	 */
	private ArrayList<String> staticData = new ArrayList<String>() {{  }};
	private long lastRefresh = 0;
	
	/* GETTER and SETTER */
	
	/**
	 * Allows static data being inserted to the container datasource.
	 * The method is useful if dynamic data is not a purpose to use.
	 */
	public List<String> getStaticData() {
		// Hands out the live list rather than a copy, so additions by a caller change this
		// report's static data.
		return staticData;
	}
	
	@Override
	public void createView(VerticalLayout verticalLayoutMain) {
		super.createView(verticalLayoutMain);
		// Stores this report under the IE4Focusable key after the base view exists and before the
		// filter is created.
		getContext().set(IE4Focusable.class, this);
		workset = new ReportGeneratorWorkSet();
		createFilter();
	}

	protected IReportProvider.Rendering getRenderingAs() {
		return  IReportProvider.Rendering.PDF_STREAM;
	}

	protected String getReportName() {
		return  "CashRegister";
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
	 * On every call a new CashRegisterDatamart is created, given the caller's user, and returned
	 * alone under the key "DataSet_CashRegister".
	 */
	protected Map<String, IDataMart> getDatamartInstanceMap(IUser user) {
		Map<String, IDataMart> datamartInstanceMap = new HashMap<String, IDataMart>();
		CashRegisterDatamart cashRegisterDatamart = new CashRegisterDatamart();
		cashRegisterDatamart.setUser(user);
		datamartInstanceMap.put("DataSet_CashRegister", cashRegisterDatamart);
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
