/* Stand-in for the dCharts add-on: options of the legend renderer */
package org.dussan.vaadin.dcharts.renderers.legend;

import org.dussan.vaadin.dcharts.base.Option;
import org.dussan.vaadin.dcharts.metadata.SeriesToggles;

/**
 * Only stored; no legend or toggling exists here.
 */
public class EnhancedLegendRenderer extends Option<EnhancedLegendRenderer> {

	private static final long serialVersionUID = 1L;

	public EnhancedLegendRenderer setSeriesToggle(SeriesToggles seriesToggle) {
		return set("seriesToggle", seriesToggle);
	}

	public EnhancedLegendRenderer setSeriesToggleReplot(boolean seriesToggleReplot) {
		return set("seriesToggleReplot", seriesToggleReplot);
	}
}
