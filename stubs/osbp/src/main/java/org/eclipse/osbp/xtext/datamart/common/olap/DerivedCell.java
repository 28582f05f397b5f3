/* Stand-in for the framework's cell: the value at one coordinate (a position index per axis). */
package org.eclipse.osbp.xtext.datamart.common.olap;

import java.util.List;

public class DerivedCell {

	private final List<Integer> coordinate;
	private final Object value;
	private final String formattedValue;

	public DerivedCell(List<Integer> coordinate, Object value, String formattedValue) {
		this.coordinate = coordinate;
		this.value = value;
		this.formattedValue = formattedValue;
	}

	public List<Integer> getCoordinateList() {
		return coordinate;
	}

	/** The raw value (number, string, date, ...), null for an empty cell. */
	public Object getValue() {
		return value;
	}

	public String getFormattedValue() {
		return formattedValue;
	}
}
