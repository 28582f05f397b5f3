/* Stand-in for the dCharts add-on: the chart's legend */
package org.dussan.vaadin.dcharts.options;

import org.dussan.vaadin.dcharts.base.Option;
import org.dussan.vaadin.dcharts.metadata.LegendPlacements;
import org.dussan.vaadin.dcharts.renderers.legend.EnhancedLegendRenderer;

/**
 * Only stored here; DCharts draws no legend, but labels each series' lines instead.
 */
public class Legend extends Option<Legend> {

	private static final long serialVersionUID = 1L;

	public Legend setShow(boolean show) {
		return set("show", show);
	}

	public Legend setPlacement(LegendPlacements placement) {
		return set("placement", placement);
	}

	public Legend setRendererOptions(EnhancedLegendRenderer rendererOptions) {
		return set("rendererOptions", rendererOptions);
	}

	public Legend setFontFamily(String fontFamily) {
		return set("fontFamily", fontFamily);
	}

	public Legend setFontSize(String fontSize) {
		return set("fontSize", fontSize);
	}

	public Legend setTextColor(String textColor) {
		return set("textColor", textColor);
	}
}
