/* Stand-in for the dCharts add-on: options of the donut renderer */
package org.dussan.vaadin.dcharts.renderers.series;

import org.dussan.vaadin.dcharts.base.Option;

/**
 * Only stored; donuts draw here as plain bars.
 */
public class DonutRenderer extends Option<DonutRenderer> {

	private static final long serialVersionUID = 1L;

	public DonutRenderer setShowDataLabels(boolean showDataLabels) {
		return set("showDataLabels", showDataLabels);
	}

	public DonutRenderer setStartAngle(int startAngle) {
		return set("startAngle", startAngle);
	}

	public DonutRenderer setSliceMargin(int sliceMargin) {
		return set("sliceMargin", sliceMargin);
	}
}
