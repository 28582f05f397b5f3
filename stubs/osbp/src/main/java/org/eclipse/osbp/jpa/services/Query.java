/* Stand-in for the framework's DTO query: an optional filter over the entity's attributes. */
package org.eclipse.osbp.jpa.services;

import org.eclipse.osbp.runtime.common.filter.ILFilter;

public class Query {

	private final ILFilter filter;

	/** All records. */
	public Query() {
		this(null);
	}

	public Query(ILFilter filter) {
		this.filter = filter;
	}

	public ILFilter getFilter() {
		return filter;
	}
}
