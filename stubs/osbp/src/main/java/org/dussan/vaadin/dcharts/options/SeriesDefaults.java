/* Stand-in for the dCharts add-on: the defaults of every series, chiefly the kind of chart (renderer). */
package org.dussan.vaadin.dcharts.options;

import org.dussan.vaadin.dcharts.base.Option;
import org.dussan.vaadin.dcharts.base.elements.Trendline;
import org.dussan.vaadin.dcharts.metadata.renderers.SeriesRenderers;

/**
 * Only the renderer is read, as the title; every kind draws as bars, other defaults unused.
 */
public class SeriesDefaults extends Option<SeriesDefaults> {

	private static final long serialVersionUID = 1L;

	public SeriesDefaults setRenderer(SeriesRenderers renderer) {
		return set("renderer", renderer);
	}

	public SeriesRenderers getRenderer() {
		return (SeriesRenderers) get("renderer");
	}

	public SeriesDefaults setRendererOptions(Option<?> rendererOptions) {
		return set("rendererOptions", rendererOptions);
	}

	public SeriesDefaults setFillToZero(boolean fillToZero) {
		return set("fillToZero", fillToZero);
	}

	public SeriesDefaults setFill(boolean fill) {
		return set("fill", fill);
	}

	public SeriesDefaults setShadow(boolean shadow) {
		return set("shadow", shadow);
	}

	public SeriesDefaults setShadowAlpha(float shadowAlpha) {
		return set("shadowAlpha", shadowAlpha);
	}

	public SeriesDefaults setTrendline(Trendline trendline) {
		return set("trendline", trendline);
	}
}
