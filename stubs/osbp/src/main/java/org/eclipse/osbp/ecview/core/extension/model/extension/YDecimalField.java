/* Stand-in for the view model's decimal field: its id, name and number value. */
package org.eclipse.osbp.ecview.core.extension.model.extension;

public class YDecimalField {

	private String id;
	private String name;
	private double value;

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

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}
}
