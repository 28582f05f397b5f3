/* Stand-in for the framework's configuration service binder: settings read from system properties named section.key. */
package org.eclipse.osbp.system.configuration.api;

public class ConfigurationServiceBinder {

	public static boolean getConfigurationBoolean(String section, String key, boolean defaultValue) {
		String value = System.getProperty(section + "." + key);
		return value == null ? defaultValue : Boolean.parseBoolean(value);
	}
}
