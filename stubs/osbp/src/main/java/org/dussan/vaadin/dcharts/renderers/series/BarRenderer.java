/* Stand-in for the dCharts add-on: options of the bar renderer */
package org.dussan.vaadin.dcharts.renderers.series;

import org.dussan.vaadin.dcharts.base.Option;
import org.dussan.vaadin.dcharts.metadata.directions.BarDirections;

public class BarRenderer extends Option<BarRenderer> {

	private static final long serialVersionUID = 1L;

	public BarRenderer setBarDirection(BarDirections barDirection) {
		return set("barDirection", barDirection);
	}
}
