/* Stand-in for the dCharts add-on: options of the linear axis renderer */
package org.dussan.vaadin.dcharts.renderers.axis;

import org.dussan.vaadin.dcharts.base.Option;

public class LinearAxisRenderer extends Option<LinearAxisRenderer> {

	private static final long serialVersionUID = 1L;

	public LinearAxisRenderer setAlignTicks(boolean alignTicks) {
		return set("alignTicks", alignTicks);
	}
}
