package net.pelnono.sample.foodmart.actions;

import org.eclipse.osbp.xtext.action.ChartActionEnum;
import org.eclipse.osbp.xtext.action.common.AbstractToolbar;

/**
 * The toolbar of the sales charts: downloads the chart and rebases the time of the sales data.
 */
public class RebaseChartToolbar extends AbstractToolbar {

	@Override
	protected String[][] getItems() {
		return new String[][] {
			{ "net.pelnono.sample.foodmart.actions.downloadChart", ChartActionEnum.CHART_ACTION_DOWNLOAD.getLiteral() },
			{ "net.pelnono.sample.foodmart.actions.rebaseTheTime", "rebaseTheTime" }
		};
	}
}
