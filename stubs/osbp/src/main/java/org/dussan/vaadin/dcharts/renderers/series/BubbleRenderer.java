/* Stand-in for the dCharts add-on: options of the bubble renderer */
package org.dussan.vaadin.dcharts.renderers.series;

import org.dussan.vaadin.dcharts.base.Option;

/**
 * Only stored; DCharts here draws bubbles as plain bars, without these options.
 */
public class BubbleRenderer extends Option<BubbleRenderer> {

	private static final long serialVersionUID = 1L;

	public BubbleRenderer setVaryBubbleColors(boolean varyBubbleColors) {
		return set("varyBubbleColors", varyBubbleColors);
	}

	public BubbleRenderer setAutoscaleMultiplier(float autoscaleMultiplier) {
		return set("autoscaleMultiplier", autoscaleMultiplier);
	}

	public BubbleRenderer setBubbleGradients(boolean bubbleGradients) {
		return set("bubbleGradients", bubbleGradients);
	}

	public BubbleRenderer setShowLabels(boolean showLabels) {
		return set("showLabels", showLabels);
	}

	public BubbleRenderer setAutoscaleBubbles(boolean autoscaleBubbles) {
		return set("autoscaleBubbles", autoscaleBubbles);
	}
}
