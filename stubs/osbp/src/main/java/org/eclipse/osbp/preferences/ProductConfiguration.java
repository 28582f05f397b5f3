/* Stand-in for the framework's product preferences: the settings of the running product, read from system properties. */
package org.eclipse.osbp.preferences;

public class ProductConfiguration {

	/** Property naming the data interchange configuration: a folder or a ...Config.xml file. */
	public static final String DATAINTERCHANGE_CONFIGURATION = "datainterchange.configuration";

	private ProductConfiguration() {
	}

	/** Property choosing the metric (true, the default) or imperial units of measure. */
	public static final String UOMO_METRIC_UNIT = "uomo.metric.unit";

	/** Whether units of measure are shown metric (the default) rather than imperial. */
	public static boolean isUomoMetricUnit() {
		return !"false".equalsIgnoreCase(System.getProperty(UOMO_METRIC_UNIT));
	}

	/** The folder (or .xml file) holding the data interchange configurations; null when not set. */
	public static String getDatainterchangeConfiguration() {
		return System.getProperty(DATAINTERCHANGE_CONFIGURATION);
	}
}
