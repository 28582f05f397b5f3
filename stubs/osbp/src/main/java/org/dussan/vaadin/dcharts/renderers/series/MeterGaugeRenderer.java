/* Stand-in for the dCharts add-on: options of the meter gauge renderer */
package org.dussan.vaadin.dcharts.renderers.series;

import org.dussan.vaadin.dcharts.base.Option;

/**
 * Only stored; gauges draw here as plain bars, without intervals.
 */
public class MeterGaugeRenderer extends Option<MeterGaugeRenderer> {

	private static final long serialVersionUID = 1L;

	public MeterGaugeRenderer setShowTickLabels(boolean showTickLabels) {
		return set("showTickLabels", showTickLabels);
	}

	public MeterGaugeRenderer setLabel(String label) {
		return set("label", label);
	}

	public MeterGaugeRenderer setIntervals(float[] intervals) {
		return set("intervals", intervals);
	}

	public MeterGaugeRenderer setIntervalColors(String[] intervalColors) {
		return set("intervalColors", intervalColors);
	}
}
