/* Stand-in for the dCharts add-on: where the legend sits */
package org.dussan.vaadin.dcharts.metadata;

public enum LegendPlacements {
	OUTSIDE_GRID
}
