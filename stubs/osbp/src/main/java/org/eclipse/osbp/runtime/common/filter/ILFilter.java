/* Stand-in for the framework's filter of a DTO query: renders itself as a JPQL condition on the entity. */
package org.eclipse.osbp.runtime.common.filter;

import java.util.Map;

public interface ILFilter {

	/**
	 * The JPQL condition on the entity alias; each value goes into the parameters under a fresh
	 * name.
	 */
	String toJpql(String alias, Map<String, Object> parameters);
}
