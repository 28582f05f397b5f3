/* Stand-in for the framework's report provider: renders a report as HTML or PDF. */
package org.eclipse.osbp.ui.api.report;

public interface IReportProvider {

	/** The output a report is rendered as. */
	enum Rendering {
		HTML, HTML_STREAM, PDF, PDF_STREAM
	}
}
