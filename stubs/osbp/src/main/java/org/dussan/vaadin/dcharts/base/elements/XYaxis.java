/* Stand-in for the dCharts add-on: one axis of the chart, with its label and ticks. */
package org.dussan.vaadin.dcharts.base.elements;

import org.dussan.vaadin.dcharts.base.Option;
import org.dussan.vaadin.dcharts.data.Ticks;
import org.dussan.vaadin.dcharts.metadata.XYaxes;
import org.dussan.vaadin.dcharts.metadata.renderers.AxisRenderers;
import org.dussan.vaadin.dcharts.renderers.label.CanvasAxisLabelRenderer;
import org.dussan.vaadin.dcharts.renderers.tick.CanvasAxisTickRenderer;

public class XYaxis extends Option<XYaxis> {

	private static final long serialVersionUID = 1L;

	/**
	 * The axis argument is ignored here, unlike the add-on, where it picks the axis these options
	 * belong to.
	 */
	public XYaxis(XYaxes axis) {
	}

	public XYaxis setRenderer(AxisRenderers renderer) {
		return set("renderer", renderer);
	}

	public XYaxis setLabel(String label) {
		return set("label", label);
	}

	public String getLabel() {
		return (String) get("label");
	}

	public XYaxis setTicks(Ticks ticks) {
		return set("ticks", ticks);
	}

	public Ticks getTicks() {
		return (Ticks) get("ticks");
	}

	public XYaxis setTickOptions(CanvasAxisTickRenderer tickOptions) {
		return set("tickOptions", tickOptions);
	}

	public XYaxis setLabelOptions(CanvasAxisLabelRenderer labelOptions) {
		return set("labelOptions", labelOptions);
	}

	public XYaxis setPad(float pad) {
		return set("pad", pad);
	}
}
