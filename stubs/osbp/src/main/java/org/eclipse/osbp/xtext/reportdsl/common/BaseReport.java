/*
 * Stand-in for the report DSL's report base, the older sibling of the report runtime's base: it
 * runs a report the same way and lays it out into the generator work set that the report assigns.
 */
package org.eclipse.osbp.xtext.reportdsl.common;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.osbp.xtext.report.runtime.RuntimeBaseReport;
import org.eclipse.osbp.xtext.reportdsl.jvmmodel.ReportGeneratorWorkSet;

import com.vaadin.ui.VerticalLayout;

public abstract class BaseReport extends RuntimeBaseReport {

	protected ReportGeneratorWorkSet workset;

	public BaseReport(VerticalLayout parent, IEclipseContext context, MApplication application) {
		super(parent, context, application);
	}

	@Override
	protected ReportGeneratorWorkSet getWorkSet() {
		if (workset == null) {
			workset = new ReportGeneratorWorkSet();
		}
		workset.clear();
		return workset;
	}
}
