/* Stand-in for the dCharts add-on: the tick labels of a category axis. */
package org.dussan.vaadin.dcharts.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Ticks implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<Object> ticks = new ArrayList<>();

	public Ticks add(Object... values) {
		ticks.addAll(Arrays.asList(values));
		return this;
	}

	public List<Object> getTicks() {
		return ticks;
	}
}
