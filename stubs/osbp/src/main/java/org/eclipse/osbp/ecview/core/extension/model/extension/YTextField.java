/* Stand-in for the view model's text field: its id, name and text value. */
package org.eclipse.osbp.ecview.core.extension.model.extension;

public class YTextField {

	private String id;
	private String name;
	private String value;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
