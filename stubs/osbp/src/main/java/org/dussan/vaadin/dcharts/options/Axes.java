/* Stand-in for the dCharts add-on: the chart's axes. */
package org.dussan.vaadin.dcharts.options;

import java.util.ArrayList;
import java.util.List;

import org.dussan.vaadin.dcharts.base.Option;
import org.dussan.vaadin.dcharts.base.elements.XYaxis;

/**
 * Ticks come from the first axis given a Ticks.
 */
public class Axes extends Option<Axes> {

	private static final long serialVersionUID = 1L;

	private final List<XYaxis> axes = new ArrayList<>();

	public Axes addAxis(XYaxis axis) {
		axes.add(axis);
		return this;
	}

	public List<XYaxis> getAxes() {
		return axes;
	}
}
