/* Stand-in for the dCharts add-on: the direction of the bars (the add-on's own spelling) */
package org.dussan.vaadin.dcharts.metadata.directions;

public enum BarDirections {
	HOTIZONTAL, VERTICAL
}
