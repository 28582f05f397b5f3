/* Stand-in for the framework's validation status implementation. */
package org.eclipse.osbp.runtime.common.validation;

import java.text.MessageFormat;
import java.util.LinkedHashMap;
import java.util.Map;

public class Status implements IStatus {

	private final String code;
	private final Severity severity;
	private final String message;
	private final Map<String, Object> properties = new LinkedHashMap<>();

	private Status(String code, Severity severity, String message) {
		this.code = code;
		this.severity = severity;
		this.message = message;
	}

	/** A status whose message is the pattern filled with the parameters ({0}, {1}, ...). */
	public static IStatus createStatus(String code, Class<?> invoker, Severity severity, String messagePattern, Object... params) {
		String message = params == null || params.length == 0 ? messagePattern : MessageFormat.format(messagePattern, params);
		return new Status(code, severity, message);
	}

	@Override
	public Severity getSeverity() {
		return severity;
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public void putProperty(String key, Object value) {
		properties.put(key, value);
	}

	@Override
	public Map<String, Object> getProperties() {
		return properties;
	}

	@Override
	public String toString() {
		return severity + " " + message + " " + properties;
	}
}
