/* Stand-in for the framework's validation status: a severity, a code and a message, with properties such as the property path it concerns. */
package org.eclipse.osbp.runtime.common.validation;

import java.util.Map;

public interface IStatus {

	enum Severity {
		OK, INFO, WARNING, ERROR
	}

	Severity getSeverity();

	String getCode();

	String getMessage();

	void putProperty(String key, Object value);

	Map<String, Object> getProperties();
}
