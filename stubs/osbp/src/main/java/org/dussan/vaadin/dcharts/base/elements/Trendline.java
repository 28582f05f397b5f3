/* Stand-in for the dCharts add-on: a series' trend line */
package org.dussan.vaadin.dcharts.base.elements;

import org.dussan.vaadin.dcharts.base.Option;

public class Trendline extends Option<Trendline> {

	private static final long serialVersionUID = 1L;

	public Trendline setShow(boolean show) {
		return set("show", show);
	}

	public Trendline setLineWidth(float lineWidth) {
		return set("lineWidth", lineWidth);
	}
}
