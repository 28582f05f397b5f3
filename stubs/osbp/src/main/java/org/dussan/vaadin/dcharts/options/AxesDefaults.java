/* Stand-in for the dCharts add-on: defaults of all axes */
package org.dussan.vaadin.dcharts.options;

import org.dussan.vaadin.dcharts.base.Option;
import org.dussan.vaadin.dcharts.renderers.axis.LinearAxisRenderer;

/**
 * Only stored here; DCharts draws without these values.
 */
public class AxesDefaults extends Option<AxesDefaults> {

	private static final long serialVersionUID = 1L;

	public AxesDefaults setUseSeriesColor(boolean useSeriesColor) {
		return set("useSeriesColor", useSeriesColor);
	}

	public AxesDefaults setBorderWidth(float borderWidth) {
		return set("borderWidth", borderWidth);
	}

	public AxesDefaults setRendererOptions(LinearAxisRenderer rendererOptions) {
		return set("rendererOptions", rendererOptions);
	}
}
