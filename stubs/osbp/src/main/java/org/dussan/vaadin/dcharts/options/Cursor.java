/* Stand-in for the dCharts add-on: the chart's cursor */
package org.dussan.vaadin.dcharts.options;

import org.dussan.vaadin.dcharts.base.Option;

/**
 * Only stored; DCharts here shows no cursor.
 */
public class Cursor extends Option<Cursor> {

	private static final long serialVersionUID = 1L;

	public Cursor setShow(boolean show) {
		return set("show", show);
	}

	public Cursor setZoom(boolean zoom) {
		return set("zoom", zoom);
	}

	public Cursor setShowTooltip(boolean showTooltip) {
		return set("showTooltip", showTooltip);
	}
}
