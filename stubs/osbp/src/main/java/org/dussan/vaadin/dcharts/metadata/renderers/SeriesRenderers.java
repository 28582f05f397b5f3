/* Stand-in for the dCharts add-on: the kind of chart */
package org.dussan.vaadin.dcharts.metadata.renderers;

public enum SeriesRenderers {
	BAR, PIE, LINE, BUBBLE, DONUT, METER_GAUGE
}
