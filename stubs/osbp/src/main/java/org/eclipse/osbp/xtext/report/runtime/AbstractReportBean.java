/* Stand-in for the report runtime's report bean: a report made without a user interface. */
package org.eclipse.osbp.xtext.report.runtime;

public abstract class AbstractReportBean {

	protected abstract RuntimeBaseReport createReport();
}
