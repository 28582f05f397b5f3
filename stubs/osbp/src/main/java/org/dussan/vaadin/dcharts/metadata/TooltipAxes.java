/* Stand-in for the dCharts add-on: the axes a tooltip shows */
package org.dussan.vaadin.dcharts.metadata;

public enum TooltipAxes {
	XY, XY_BAR, YX_BAR, XY_BUBBLE
}
