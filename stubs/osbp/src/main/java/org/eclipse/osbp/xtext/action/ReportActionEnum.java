/* Stand-in for the action DSL's report button ids: the button ids that the toolbars tag their items with and the actions send. */
package org.eclipse.osbp.xtext.action;

public enum ReportActionEnum {
	REPORT_ACTION_DOWNLOAD_PDF("REPORT_ACTION_DOWNLOAD_PDF"),
	REPORT_ACTION_PRINT_ON_SERVER_PDF("REPORT_ACTION_PRINT_ON_SERVER_PDF");

	private final String literal;

	ReportActionEnum(String literal) {
		this.literal = literal;
	}

	/** The literal that tags the toolbar item of this button. */
	public String getLiteral() {
		return literal;
	}
}
