/* Stand-in for the dCharts add-on: options of the pie renderer */
package org.dussan.vaadin.dcharts.renderers.series;

import org.dussan.vaadin.dcharts.base.Option;

public class PieRenderer extends Option<PieRenderer> {

	private static final long serialVersionUID = 1L;

	public PieRenderer setShowDataLabels(boolean showDataLabels) {
		return set("showDataLabels", showDataLabels);
	}

	public PieRenderer setFill(boolean fill) {
		return set("fill", fill);
	}
}
