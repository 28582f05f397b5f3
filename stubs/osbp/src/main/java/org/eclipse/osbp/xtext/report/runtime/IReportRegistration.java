/* Stand-in for the report runtime's registration service: a report offers itself under its name and makes its instances. */
package org.eclipse.osbp.xtext.report.runtime;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.eclipse.osbp.ui.api.user.IUser;

import com.vaadin.ui.VerticalLayout;

public interface IReportRegistration {

	String getName();

	RuntimeBaseReport instantiateReport(VerticalLayout parent, IEclipseContext context, MApplication app, IDSLMetadataService dslMetadataService, IThemeResourceService themeResourceService, IUser user);
}
