/*
 * Sets up the "Products" report as a BaseReport subclass, rendered as an HTML stream from one
 * ProductsDatamart and equipped with a toolbar. Construction hands the injected layout, context
 * and application to BaseReport. createView first builds the base view, registers this report as
 * the context's IE4Focusable and assigns a new ReportGeneratorWorkSet. It then creates a
 * ReportToolbar from the context, the injected rendering engine and theme service, adds a PDF
 * download to it and finally creates the filter. The other protected methods supply constant
 * settings, and lastRefresh starts at 0.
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
import net.pelnono.sample.foodmart.datamarts.ProductsDatamart;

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
public class ProductsReport extends BaseReport implements IE4Focusable {

	@Inject
	private IEventBroker eventBroker;

	@Inject
	private IPresentationEngine renderingEngine;

	@Inject
	private IThemeResourceService themeResourceService;

	/**
	 * The nested Bean returns a ProductsReport built with null for all three constructor
	 * arguments.
	 */
	public static class Bean extends AbstractReportBean {
		protected BaseReport createReport() {
			return new ProductsReport(null, null, null);
		}
	}

	@Inject
	public ProductsReport(VerticalLayout verticalLayoutMain, IEclipseContext context, MApplication application) {
		super(verticalLayoutMain, context, application);
	}
	
	private ArrayList<String> staticData = new ArrayList<String>() {{  }};
	private long lastRefresh = 0;
	/**
	 * Assigned in createView; it is the toolbar passed to addPDFDownload.
	 */
	private ReportToolbar toolbarClass;
	
	/* GETTER and SETTER */
	
	/**
	 * Allows static data being inserted to the container datasource.
	 * The method is useful if dynamic data is not a purpose to use.
	 */
	public List<String> getStaticData() {
		// Exposes the field directly, so caller additions change this report's list, which is
		// empty at construction.
		return staticData;
	}
	
	@Override
	public void createView(VerticalLayout verticalLayoutMain) {
		super.createView(verticalLayoutMain);
		getContext().set(IE4Focusable.class, this);
		workset = new ReportGeneratorWorkSet();
		toolbarClass = new ReportToolbar();
		// Each call passes a freshly generated random UUID string, so repeated createView calls
		// give each toolbar a distinct identifier; the PDF download is added to the toolbar before
		// createFilter runs.
		toolbarClass.createToolbar(getContext(), renderingEngine, themeResourceService, UUID.randomUUID().toString());
		addPDFDownload(toolbarClass);
		createFilter();
	}

	protected IReportProvider.Rendering getRenderingAs() {
		return  IReportProvider.Rendering.HTML_STREAM;
	}

	protected String getReportName() {
		return  "Products";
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
	 * Each call creates a new ProductsDatamart, assigns it the given user and returns it alone in
	 * a new map under "DataSet_Products".
	 */
	protected Map<String, IDataMart> getDatamartInstanceMap(IUser user) {
		Map<String, IDataMart> datamartInstanceMap = new HashMap<String, IDataMart>();
		ProductsDatamart productsDatamart = new ProductsDatamart();
		productsDatamart.setUser(user);
		datamartInstanceMap.put("DataSet_Products", productsDatamart);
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
