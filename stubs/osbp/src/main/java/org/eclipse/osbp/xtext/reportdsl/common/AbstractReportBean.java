/* Stand-in for the report DSL's report bean: a report made without a user interface. */
package org.eclipse.osbp.xtext.reportdsl.common;

public abstract class AbstractReportBean {

	protected abstract BaseReport createReport();
}
