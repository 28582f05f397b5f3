/* Stand-in for the framework's comparison filters of a DTO query (attribute path against a value). */
package org.eclipse.osbp.jpa.services.filters;

import java.util.Map;

import org.eclipse.osbp.runtime.common.filter.ILFilter;

public abstract class LCompare implements ILFilter {

	private final String propertyId;
	private final Object value;
	private final String operator;

	protected LCompare(String propertyId, Object value, String operator) {
		this.propertyId = propertyId;
		this.value = value;
		this.operator = operator;
	}

	@Override
	public String toJpql(String alias, Map<String, Object> parameters) {
		String name = "p" + parameters.size();
		parameters.put(name, value);
		return alias + "." + propertyId + " " + operator + " :" + name;
	}

	/** The attribute equals the value. */
	public static class Equal extends LCompare {
		public Equal(String propertyId, Object value) {
			super(propertyId, value, "=");
		}
	}
}
