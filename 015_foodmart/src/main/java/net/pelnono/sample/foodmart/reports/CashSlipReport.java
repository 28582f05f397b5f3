/*
 * Builds the "CashSlip" report on top of BaseReport, rendered as a PDF stream from one
 * CashSlipDatamart. The constructor passes its injected arguments to BaseReport unchanged.
 * createView runs the base view, registers this report as the context's IE4Focusable, creates a
 * new ReportGeneratorWorkSet and then creates the filter, in that order. The protected overrides
 * return fixed configuration values, and lastRefresh, initially 0, is the mutable long kept
 * through its getter and setter.
 */
package net.pelnono.sample.foodmart.reports;

import com.vaadin.data.Container;
import com.vaadin.ui.VerticalLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.pelnono.sample.foodmart.datamarts.CashSlipDatamart;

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
public class CashSlipReport extends BaseReport implements IE4Focusable {

	@Inject
	private IEventBroker eventBroker;

	@Inject
	private IPresentationEngine renderingEngine;

	@Inject
	private IThemeResourceService themeResourceService;

	/**
	 * Bean creates a CashSlipReport with null layout, context and application arguments.
	 */
	public static class Bean extends AbstractReportBean {
		protected BaseReport createReport() {
			return new CashSlipReport(null, null, null);
		}
	}

	@Inject
	public CashSlipReport(VerticalLayout verticalLayoutMain, IEclipseContext context, MApplication application) {
		super(verticalLayoutMain, context, application);
	}
	
	/**
	 * Empty at construction; the initializer block adds nothing.
	 */
	private ArrayList<String> staticData = new ArrayList<String>() {{  }};
	private long lastRefresh = 0;
	
	/* GETTER and SETTER */
	
	/**
	 * Allows static data being inserted to the container datasource.
	 * The method is useful if dynamic data is not a purpose to use.
	 */
	public List<String> getStaticData() {
		// The returned list is the field itself, so entries added by a caller persist in this
		// report.
		return staticData;
	}
	
	@Override
	public void createView(VerticalLayout verticalLayoutMain) {
		super.createView(verticalLayoutMain);
		// Placed between the base view setup and createFilter, this makes the context's
		// IE4Focusable entry point to this report.
		getContext().set(IE4Focusable.class, this);
		workset = new ReportGeneratorWorkSet();
		createFilter();
	}

	protected IReportProvider.Rendering getRenderingAs() {
		return  IReportProvider.Rendering.PDF_STREAM;
	}

	protected String getReportName() {
		return  "CashSlip";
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
	 * Every call returns a new map containing a newly created CashSlipDatamart for the given user,
	 * under the key "DataSet_CashSlip".
	 */
	protected Map<String, IDataMart> getDatamartInstanceMap(IUser user) {
		Map<String, IDataMart> datamartInstanceMap = new HashMap<String, IDataMart>();
		CashSlipDatamart cashSlipDatamart = new CashSlipDatamart();
		cashSlipDatamart.setUser(user);
		datamartInstanceMap.put("DataSet_CashSlip", cashSlipDatamart);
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
