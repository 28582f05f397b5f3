/* Stand-in for the action DSL's table button ids: the button ids that the toolbars tag their items with and the actions send. */
package org.eclipse.osbp.xtext.action;

public enum TableActionEnum {
	EXPORT_EXCEL("EXPORT_EXCEL"),
	EXPORT_CSV("EXPORT_CSV"),
	EXPORT_PDF("EXPORT_PDF");

	private final String literal;

	TableActionEnum(String literal) {
		this.literal = literal;
	}

	/** The literal that tags the toolbar item of this button. */
	public String getLiteral() {
		return literal;
	}
}
