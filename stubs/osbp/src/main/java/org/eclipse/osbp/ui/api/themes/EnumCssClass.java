/* Stand-in for the framework's css class names that the views and actions set on components. */
package org.eclipse.osbp.ui.api.themes;

public enum EnumCssClass {
	HAS_FOCUS("has-focus");

	private final String styleName;

	EnumCssClass(String styleName) {
		this.styleName = styleName;
	}

	public String styleName() {
		return styleName;
	}
}
