/* Stand-in for the view model's text field: its text value. */
package org.eclipse.osbp.ecview.core.extension.model.extension;

public class YTextField {

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
