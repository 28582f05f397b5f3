/*
 * Publishes a report registration that names the report and builds a SlipAsInvoiceReport for the
 * caller's layout, context, application, services and user.
 */
package net.pelnono.sample.pos.reports;

import com.vaadin.ui.VerticalLayout;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.xtext.report.runtime.IReportRegistration;
import org.eclipse.osbp.xtext.report.runtime.RuntimeBaseReport;
import org.osgi.service.component.annotations.Component;

/**
 * Declarative Services registers this class as an IReportRegistration component.
 */
@Component(service = IReportRegistration.class)
public class SlipAsInvoiceReportService implements IReportRegistration {

	public SlipAsInvoiceReportService() {
		super();
	}

	/**
	 * Returns the same fixed name on every call.
	 */
	public String getName() {
		return "SlipAsInvoice";
	}

	public RuntimeBaseReport instantiateReport(VerticalLayout parent, IEclipseContext context, MApplication app, IDSLMetadataService dslMetadataService, IThemeResourceService themeResourceService, IUser user) {
		SlipAsInvoiceReport instance = new SlipAsInvoiceReport(parent, context, app);
		instance.setDslMetadataService(dslMetadataService);
		instance.setThemeResourceService(themeResourceService);
		instance.setUser(user);
		// Called last, after all three setters, so the instance is fully configured when this runs
		// and before it is returned.
		instance.createDatamartInstanceMap();
		return instance;
	}
}
