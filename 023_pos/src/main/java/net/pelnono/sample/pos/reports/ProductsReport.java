/*
 * Configures the Products report, which the base runtime renders as an HTML stream, unlike the
 * PDF_STREAM reports beside it. Its data comes from one PosProductsDatamart, bound to the current
 * user and stored under "DataSet_PosProducts". createView builds the base view and publishes this
 * report as the focusable part. It then builds a ReportToolbar with a fresh random id, attaches a
 * PDF download to it and creates the filter last. All other settings are fixed: zero multi rows,
 * an empty persistence unit name, no parameters, no select by id and a null design file name.
 */
package net.pelnono.sample.pos.reports;

import com.vaadin.data.Container;
import com.vaadin.ui.VerticalLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import net.pelnono.sample.pos.actions.ReportToolbar;
import net.pelnono.sample.pos.datamarts.PosProductsDatamart;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.services.events.IEventBroker;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.workbench.IPresentationEngine;
import org.eclipse.osbp.system.configuration.api.ConfigurationServiceBinder;
import org.eclipse.osbp.ui.api.datamart.IDataMart;
import org.eclipse.osbp.ui.api.e4.IE4Focusable;
import org.eclipse.osbp.ui.api.report.IReportProvider;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.xtext.report.runtime.AbstractReportBean;
import org.eclipse.osbp.xtext.report.runtime.RuntimeBaseReport;

@SuppressWarnings("all")
public class ProductsReport extends RuntimeBaseReport implements IE4Focusable {

	@Inject
	private IEventBroker eventBroker;

	@Inject
	private IPresentationEngine renderingEngine;

	@Inject
	private IThemeResourceService themeResourceService;

	
	/**
	 * Passes null for layout, context and application.
	 */
	public static class Bean extends AbstractReportBean {

		@Override
		protected RuntimeBaseReport createReport() {
			return new ProductsReport(null, null, null);
		}
	}
	

	/**
	 * The only constructor, used both by the nested Bean and by injection.
	 */
	@Inject
	public ProductsReport(VerticalLayout parent, IEclipseContext context, MApplication app) {
		super(parent, context, app);
	}

	/**
	 * The empty initializer adds nothing, so getStaticData returns an empty mutable list.
	 */
	private ArrayList<String> staticData = new ArrayList<String>() {
		{
		}
	};
	/**
	 * Zero until the base class calls setLastRefresh.
	 */
	private long lastRefresh = 0l;

	public List<String> getStaticData() {
		return staticData;
	}


	@Override
	public void createView(VerticalLayout parent) {
		super.createView(parent);
		getContext().set(IE4Focusable.class, this);
		// create the toolbar
		toolbarClass = new ReportToolbar();
		// Uses the injected rendering engine and theme service. A new random id is generated on
		// every createView call, so two views never share a toolbar id.
		toolbarClass.createToolbar(getContext(), renderingEngine, themeResourceService, UUID.randomUUID().toString());
		// Needs the toolbar built just above, so toolbar creation must come first.
		addPDFDownload(toolbarClass);
		createFilter();
	}

	@Override
	protected IReportProvider.Rendering getRenderingAs() {
		return getRenderingAs(IReportProvider.Rendering.HTML_STREAM);
	}
	
	@Override
	protected String getReportName() {
		return "Products";
	}

	@Override
	protected int getNumMultiRows(){
		return 0;
	}
	
	@Override
	protected boolean isShowCaption(){
		// Caption appears only when this report's "Userinterface" entry is true; a missing entry
		// gives false.
		return ConfigurationServiceBinder.getConfigurationBoolean("Userinterface", "Report net.pelnono.sample.pos.reports.Products showCaption",false);
	}
	
	@Override
	protected String getPersistenceUnitName(){
		return "";
	}

    @Override
    protected boolean isParametrized() {
        return false;
    }
	@Override
	protected Map<String, IDataMart> getDatamartInstanceMap(IUser user) {
		// A new map and datamart on each call, so callers never share datamart state.
		Map<String, IDataMart> datamartInstanceMap = new HashMap<>();

		PosProductsDatamart posProductsDatamart = new PosProductsDatamart();
		posProductsDatamart.setUser(user);
		datamartInstanceMap.put("DataSet_PosProducts", posProductsDatamart);
		return datamartInstanceMap;
	}
	
	@Override
	protected boolean getSelectById(){
		return false;
	}

	@Override
	protected String getReportDesignFilename() {
		return null;
	}

	/**
	 * Both bean hooks are empty, so filters and DTOs passed in have no effect.
	 */
	@Override
	public void applyBeanFilter(Container.Filter filter) {
	}
	
	@Override
	public void applyBeanDto(Object dto) {
	}
	
	@Override
	protected long getLastRefresh(){
		return lastRefresh;
	}
	
	@Override
	protected void setLastRefresh(long lastRefresh){
		this.lastRefresh = lastRefresh;
	}

}
