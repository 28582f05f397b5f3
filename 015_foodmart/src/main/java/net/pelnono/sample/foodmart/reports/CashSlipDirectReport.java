/*
 * Sets up the "CashSlipDirect" report as a BaseReport subclass that renders a PDF stream from a
 * single CashSlipDirectDatamart. The injected constructor forwards the layout, context and
 * application to BaseReport. createView calls the base view first, then puts this report into the
 * Eclipse context as IE4Focusable, assigns a new ReportGeneratorWorkSet and finishes with
 * createFilter. The remaining protected methods return fixed settings for the base class, and
 * lastRefresh is a long starting at 0 that the getter and setter expose.
 */
package net.pelnono.sample.foodmart.reports;

import com.vaadin.data.Container;
import com.vaadin.ui.VerticalLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.pelnono.sample.foodmart.datamarts.CashSlipDirectDatamart;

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
public class CashSlipDirectReport extends BaseReport implements IE4Focusable {

	@Inject
	private IEventBroker eventBroker;

	@Inject
	private IPresentationEngine renderingEngine;

	@Inject
	private IThemeResourceService themeResourceService;

	/**
	 * Bean's factory method returns a CashSlipDirectReport built with null for the layout, context
	 * and application.
	 */
	public static class Bean extends AbstractReportBean {
		protected BaseReport createReport() {
			return new CashSlipDirectReport(null, null, null);
		}
	}

	@Inject
	public CashSlipDirectReport(VerticalLayout verticalLayoutMain, IEclipseContext context, MApplication application) {
		super(verticalLayoutMain, context, application);
	}
	
	/**
	 * The anonymous subclass's empty initializer leaves this list empty until a caller fills it
	 * through getStaticData.
	 */
	private ArrayList<String> staticData = new ArrayList<String>() {{  }};
	private long lastRefresh = 0;
	
	/* GETTER and SETTER */
	
	/**
	 * Allows static data being inserted to the container datasource.
	 * The method is useful if dynamic data is not a purpose to use.
	 */
	public List<String> getStaticData() {
		// Returns the field reference, so callers modify this report's list directly.
		return staticData;
	}
	
	@Override
	public void createView(VerticalLayout verticalLayoutMain) {
		super.createView(verticalLayoutMain);
		// Registration follows super.createView and precedes createFilter, making this instance
		// the context's IE4Focusable.
		getContext().set(IE4Focusable.class, this);
		workset = new ReportGeneratorWorkSet();
		createFilter();
	}

	protected IReportProvider.Rendering getRenderingAs() {
		return  IReportProvider.Rendering.PDF_STREAM;
	}

	protected String getReportName() {
		return  "CashSlipDirect";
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
	 * A new CashSlipDirectDatamart is created on each call, associated with the given user, and
	 * placed alone in a new map under "DataSet_CashSlipDirect".
	 */
	protected Map<String, IDataMart> getDatamartInstanceMap(IUser user) {
		Map<String, IDataMart> datamartInstanceMap = new HashMap<String, IDataMart>();
		CashSlipDirectDatamart cashSlipDirectDatamart = new CashSlipDirectDatamart();
		cashSlipDirectDatamart.setUser(user);
		datamartInstanceMap.put("DataSet_CashSlipDirect", cashSlipDirectDatamart);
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
