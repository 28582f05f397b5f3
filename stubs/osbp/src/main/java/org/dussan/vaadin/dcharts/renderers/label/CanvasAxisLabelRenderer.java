/* Stand-in for the dCharts add-on: options of the axis labels */
package org.dussan.vaadin.dcharts.renderers.label;

import org.dussan.vaadin.dcharts.base.Option;

/**
 * Only stored; DCharts here draws no axis labels with these options.
 */
public class CanvasAxisLabelRenderer extends Option<CanvasAxisLabelRenderer> {

	private static final long serialVersionUID = 1L;

	public CanvasAxisLabelRenderer setTextColor(String textColor) {
		return set("textColor", textColor);
	}

	public CanvasAxisLabelRenderer setAngle(int angle) {
		return set("angle", angle);
	}

	public CanvasAxisLabelRenderer setEnableFontSupport(boolean enableFontSupport) {
		return set("enableFontSupport", enableFontSupport);
	}

	public CanvasAxisLabelRenderer setFontFamily(String fontFamily) {
		return set("fontFamily", fontFamily);
	}

	public CanvasAxisLabelRenderer setFontSize(String fontSize) {
		return set("fontSize", fontSize);
	}
}
