/* Stand-in for the framework's conjunction of DTO query filters. */
package org.eclipse.osbp.jpa.services.filters;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.osbp.runtime.common.filter.ILFilter;

public class LAnd implements ILFilter {

	private final ILFilter[] filters;

	public LAnd(ILFilter... filters) {
		this.filters = filters;
	}

	@Override
	public String toJpql(String alias, Map<String, Object> parameters) {
		List<String> conditions = new ArrayList<>();
		for (ILFilter filter : filters) {
			conditions.add("(" + filter.toJpql(alias, parameters) + ")");
		}
		return String.join(" and ", conditions);
	}
}
