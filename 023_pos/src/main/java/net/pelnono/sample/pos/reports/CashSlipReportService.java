/*
 * Registers, as an OSGi declarative service under IReportRegistration, a factory for the report
 * named CashSlip. instantiateReport constructs a CashSlipReport for the given layout, context and
 * application. It passes in the metadata service, theme service and user, and calls
 * createDatamartInstanceMap only once the user has been set.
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

@Component(service=IReportRegistration.class)
public class CashSlipReportService implements IReportRegistration {

	public CashSlipReportService() {
	}

	@Override
	public String getName() {
		return "CashSlip";
	}

	@Override
	public RuntimeBaseReport instantiateReport(VerticalLayout layout, IEclipseContext context, MApplication app,
			IDSLMetadataService dslMetadataService, IThemeResourceService themeResourceService, IUser user) {
		// Made with new, so the injector does not fill the report's @Inject fields here.
		final CashSlipReport createdInstance = new CashSlipReport(layout, context, app);
		createdInstance.setDslMetadataService(dslMetadataService);
		createdInstance.setThemeResourceService(themeResourceService);
		createdInstance.setUser(user);
		createdInstance.createDatamartInstanceMap();
		return createdInstance;
	}
}
