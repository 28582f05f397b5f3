/*
 * Holds the three services the dialogs read in static fields. Each bind stores its service, each
 * unbind resets the field to null, and the getters return null until a service is bound.
 */
package net.pelnono.sample.foodmart.dialogs;

import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.report.IReportProvider;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;

/**
 * The services the foodmart dialogs use, bound (and unbound) by the runtime as declarative
 * services.
 */
public class DialogsServiceBinder {

	private static IDSLMetadataService dslMetadataService;
	private static IThemeResourceService themeResourceService;
	private static IReportProvider reportProvider;

	public static IDSLMetadataService getDSLMetadataService() {
		return dslMetadataService;
	}

	public static IThemeResourceService getThemeResourceService() {
		return themeResourceService;
	}

	public static IReportProvider getReportProvider() {
		return reportProvider;
	}

	public static synchronized void bindDSLMetadataService(final IDSLMetadataService service) {
		dslMetadataService = service;
	}

	/**
	 * The argument is ignored: whatever service is bound is cleared, as in the other two unbind
	 * methods.
	 */
	public static synchronized void unbindDSLMetadataService(final IDSLMetadataService service) {
		dslMetadataService = null;
	}

	public static synchronized void bindThemeResourceService(final IThemeResourceService service) {
		themeResourceService = service;
	}

	public static synchronized void unbindThemeResourceService(final IThemeResourceService service) {
		themeResourceService = null;
	}

	public static synchronized void bindReportProvider(final IReportProvider provider) {
		reportProvider = provider;
	}

	public static synchronized void unbindReportProvider(final IReportProvider provider) {
		reportProvider = null;
	}
}
