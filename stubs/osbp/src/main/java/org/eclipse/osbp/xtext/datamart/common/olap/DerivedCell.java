/* Stand-in for the framework's cell: the value at one coordinate (a position index per axis). */
package org.eclipse.osbp.xtext.datamart.common.olap;

public class DerivedCell {

	private final Object value;
	private final String formattedValue;

	public DerivedCell(Object value, String formattedValue) {
		this.value = value;
		this.formattedValue = formattedValue;
	}

	/** The raw value (number, string, date, ...), null for an empty cell. */
	public Object getValue() {
		return value;
	}

	public String getFormattedValue() {
		return formattedValue;
	}
}
