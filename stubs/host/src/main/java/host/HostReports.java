/*
 * Stand-in for the workbench's report part and the declarative services that offer the reports:
 * a report whose part registers an IReportRegistration service (named as the report, e.g.
 * "CashSlip" for CashSlipReport) is made by that service and then injected; any other view is made
 * by injection alone.
 */
package host;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.xtext.report.runtime.IReportRegistration;
import org.eclipse.osbp.xtext.report.runtime.RuntimeBaseReport;

import com.vaadin.ui.VerticalLayout;

final class HostReports {

	private static final Map<String, List<IReportRegistration>> REGISTRATIONS = new ConcurrentHashMap<>();

	private HostReports() {
	}

	/** The report registrations that an application's parts offer. */
	static List<IReportRegistration> registrations(String app) {
		return REGISTRATIONS.computeIfAbsent(app, key -> PartClasses.find(PartClasses.packagesOf(key)).stream()
				.filter(type -> IReportRegistration.class.isAssignableFrom(type) && !type.isInterface())
				.map(HostReports::instantiate).toList());
	}

	/** Makes a view in its context: a registered report through its registration, else by injection. */
	static Object make(String app, Class<?> view, IEclipseContext context) {
		for (IReportRegistration registration : registrations(app)) {
			if (registration.getClass().getPackage().equals(view.getPackage()) && view.getSimpleName().equals(registration.getName() + "Report")) {
				RuntimeBaseReport report = registration.instantiateReport(context.get(VerticalLayout.class), context, context.get(MApplication.class),
						context.get(IDSLMetadataService.class), context.get(IThemeResourceService.class), context.get(IUser.class));
				ContextInjectionFactory.inject(report, context);
				return report;
			}
		}
		return ContextInjectionFactory.make(view, context);
	}

	private static IReportRegistration instantiate(Class<?> type) {
		try {
			return (IReportRegistration) type.getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot register " + type.getName(), e);
		}
	}
}
