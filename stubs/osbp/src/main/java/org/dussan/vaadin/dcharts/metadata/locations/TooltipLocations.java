/* Stand-in for the dCharts add-on: where a tooltip sits */
package org.dussan.vaadin.dcharts.metadata.locations;

public enum TooltipLocations {
	NORTH_EAST
}
