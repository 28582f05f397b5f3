/* Stand-in for the dCharts add-on: the options of one series. */
package org.dussan.vaadin.dcharts.base.elements;

import org.dussan.vaadin.dcharts.base.Option;
import org.dussan.vaadin.dcharts.metadata.Yaxes;

/**
 * Only the label is drawn here; other options go unused.
 */
public class XYseries extends Option<XYseries> {

	private static final long serialVersionUID = 1L;

	public XYseries() {
	}

	public XYseries(Yaxes yaxis) {
		set("yaxis", yaxis);
	}

	public XYseries setLabel(String label) {
		return set("label", label);
	}

	public String getLabel() {
		return (String) get("label");
	}

	public XYseries setShowMarker(boolean showMarker) {
		return set("showMarker", showMarker);
	}
}
