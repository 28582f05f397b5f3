/* Stand-in for the framework's JPQL statement with its named parameters. */
package org.eclipse.osbp.jpa.services;

import java.util.Collections;
import java.util.Map;

public class JPQL {

	private final String statement;
	private final Map<String, Object> parameters;

	public JPQL(String statement, Map<String, Object> parameters) {
		this.statement = statement;
		this.parameters = parameters == null ? Collections.emptyMap() : parameters;
	}

	public String getStatement() {
		return statement;
	}

	public Map<String, Object> getParameters() {
		return parameters;
	}
}
