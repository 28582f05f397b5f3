/* Stand-in for the dCharts add-on: how an axis is laid out */
package org.dussan.vaadin.dcharts.metadata.renderers;

public enum AxisRenderers {
	CATEGORY
}
