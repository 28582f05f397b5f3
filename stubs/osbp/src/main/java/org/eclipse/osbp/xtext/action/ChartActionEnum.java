/* Stand-in for the action DSL's chart button ids: the button ids that the toolbars tag their items with and the actions send. */
package org.eclipse.osbp.xtext.action;

public enum ChartActionEnum {
	CHART_ACTION_DOWNLOAD("CHART_ACTION_DOWNLOAD");

	private final String literal;

	ChartActionEnum(String literal) {
		this.literal = literal;
	}

	/** The literal that tags the toolbar item of this button. */
	public String getLiteral() {
		return literal;
	}
}
