/* Stand-in for the dCharts add-on: the options of each series, in the order of the data series. */
package org.dussan.vaadin.dcharts.options;

import java.util.ArrayList;
import java.util.List;

import org.dussan.vaadin.dcharts.base.Option;
import org.dussan.vaadin.dcharts.base.elements.XYseries;

public class Series extends Option<Series> {

	private static final long serialVersionUID = 1L;

	private final List<XYseries> series = new ArrayList<>();

	public Series addSeries(XYseries xySeries) {
		series.add(xySeries);
		return this;
	}

	public List<XYseries> getSeries() {
		return series;
	}
}
