/*
 * Stand-in for the dCharts add-on: the data of a chart. Without newSeries, each add is a series of
 * its own, one point per value; after newSeries, each add is one point (its values together, e.g.
 * a label and a value) of the series that newSeries started.
 */
package org.dussan.vaadin.dcharts.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSeries implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<List<Object>> series = new ArrayList<>();
	private boolean pointsMode;

	public DataSeries newSeries() {
		series.add(new ArrayList<>());
		pointsMode = true;
		return this;
	}

	public DataSeries add(Object... values) {
		if (pointsMode) {
			series.get(series.size() - 1).add(values);
		} else {
			series.add(new ArrayList<>(Arrays.asList(values)));
		}
		return this;
	}

	/** The series, each a list of points; a point is a value or an array of values. */
	public List<List<Object>> getSeries() {
		return series;
	}
}
