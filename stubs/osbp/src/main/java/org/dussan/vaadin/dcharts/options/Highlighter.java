/* Stand-in for the dCharts add-on: the highlighter of the data points */
package org.dussan.vaadin.dcharts.options;

import org.dussan.vaadin.dcharts.base.Option;
import org.dussan.vaadin.dcharts.metadata.TooltipAxes;
import org.dussan.vaadin.dcharts.metadata.locations.TooltipLocations;

/**
 * Only stored here: DCharts draws a still picture with no highlighting or tooltips, which the
 * add-on shows in the browser.
 */
public class Highlighter extends Option<Highlighter> {

	private static final long serialVersionUID = 1L;

	public Highlighter setShow(boolean show) {
		return set("show", show);
	}

	public Highlighter setShowTooltip(boolean showTooltip) {
		return set("showTooltip", showTooltip);
	}

	public Highlighter setTooltipAlwaysVisible(boolean tooltipAlwaysVisible) {
		return set("tooltipAlwaysVisible", tooltipAlwaysVisible);
	}

	public Highlighter setKeepTooltipInsideChart(boolean keepTooltipInsideChart) {
		return set("keepTooltipInsideChart", keepTooltipInsideChart);
	}

	public Highlighter setTooltipLocation(TooltipLocations tooltipLocation) {
		return set("tooltipLocation", tooltipLocation);
	}

	public Highlighter setBringSeriesToFront(boolean bringSeriesToFront) {
		return set("bringSeriesToFront", bringSeriesToFront);
	}

	public Highlighter setFadeTooltip(boolean fadeTooltip) {
		return set("fadeTooltip", fadeTooltip);
	}

	public Highlighter setShowMarker(boolean showMarker) {
		return set("showMarker", showMarker);
	}

	public Highlighter setTooltipAxes(TooltipAxes tooltipAxes) {
		return set("tooltipAxes", tooltipAxes);
	}
}
