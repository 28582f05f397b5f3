package net.pelnono.sample.foodmart.actions;

import org.eclipse.osbp.xtext.action.ChartActionEnum;
import org.eclipse.osbp.xtext.action.common.AbstractToolbar;

/**
 * The toolbar of the chart views: downloads the chart.
 */
public class ChartToolbar extends AbstractToolbar {

	@Override
	protected String[][] getItems() {
		return new String[][] {
			{ "net.pelnono.sample.foodmart.actions.downloadChart", ChartActionEnum.CHART_ACTION_DOWNLOAD.getLiteral() }
		};
	}
}
