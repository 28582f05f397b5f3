/* Stand-in for the dCharts add-on: the y axis a series is drawn against */
package org.dussan.vaadin.dcharts.metadata;

public enum Yaxes {
	Y, Y2
}
