/* Stand-in for the dCharts add-on: the chart's axes */
package org.dussan.vaadin.dcharts.metadata;

public enum XYaxes {
	X, Y, Y2
}
