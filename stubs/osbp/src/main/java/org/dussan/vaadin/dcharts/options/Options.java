/* Stand-in for the dCharts add-on: the options of a chart. */
package org.dussan.vaadin.dcharts.options;

import org.dussan.vaadin.dcharts.base.Option;

/**
 * DCharts reads only series defaults, colors, axes and series; legend, highlighter, axes defaults,
 * cursor, animate and stack settings are only stored.
 */
public class Options extends Option<Options> {

	private static final long serialVersionUID = 1L;

	public Options setSeriesDefaults(SeriesDefaults seriesDefaults) {
		return set("seriesDefaults", seriesDefaults);
	}

	public SeriesDefaults getSeriesDefaults() {
		return (SeriesDefaults) get("seriesDefaults");
	}

	public Options setSeriesColors(String[] seriesColors) {
		return set("seriesColors", seriesColors);
	}

	public String[] getSeriesColors() {
		return (String[]) get("seriesColors");
	}

	public Options setLegend(Legend legend) {
		return set("legend", legend);
	}

	public Options setHighlighter(Highlighter highlighter) {
		return set("highlighter", highlighter);
	}

	public Options setAxes(Axes axes) {
		return set("axes", axes);
	}

	public Axes getAxes() {
		return (Axes) get("axes");
	}

	public Options setAxesDefaults(AxesDefaults axesDefaults) {
		return set("axesDefaults", axesDefaults);
	}

	public Options setSeries(Series series) {
		return set("series", series);
	}

	public Series getSeries() {
		return (Series) get("series");
	}

	public Options setCursor(Cursor cursor) {
		return set("cursor", cursor);
	}

	public Options setAnimate(boolean animate) {
		return set("animate", animate);
	}

	public Options setStackSeries(boolean stackSeries) {
		return set("stackSeries", stackSeries);
	}
}
