/* Stand-in for the dCharts add-on: options of the tick labels */
package org.dussan.vaadin.dcharts.renderers.tick;

import org.dussan.vaadin.dcharts.base.Option;

/**
 * Only stored; tick texts here are drawn as row labels, unstyled.
 */
public class CanvasAxisTickRenderer extends Option<CanvasAxisTickRenderer> {

	private static final long serialVersionUID = 1L;

	public CanvasAxisTickRenderer setTextColor(String textColor) {
		return set("textColor", textColor);
	}

	public CanvasAxisTickRenderer setAngle(int angle) {
		return set("angle", angle);
	}

	public CanvasAxisTickRenderer setEnableFontSupport(boolean enableFontSupport) {
		return set("enableFontSupport", enableFontSupport);
	}

	public CanvasAxisTickRenderer setFontFamily(String fontFamily) {
		return set("fontFamily", fontFamily);
	}

	public CanvasAxisTickRenderer setFontSize(String fontSize) {
		return set("fontSize", fontSize);
	}
}
