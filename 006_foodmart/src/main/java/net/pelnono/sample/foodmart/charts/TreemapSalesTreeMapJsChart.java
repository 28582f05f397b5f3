/*
 * Server side of a Vaadin JavaScript component that draws the treemap in the browser with d3,
 * d3-scale-chromatic and TreemapSalesTreeMap.js, loaded through @JavaScript; data reach the script
 * only through the shared TreemapSalesTreeMapJsState.
 */
package net.pelnono.sample.foodmart.charts;

import com.vaadin.annotations.JavaScript;
import com.vaadin.ui.AbstractJavaScriptComponent;

import java.util.List;

@JavaScript({"theme://plugin/org.eclipse.osbp.utils.js/org/eclipse/osbp/utils/js/d3.js","theme://plugin/org.eclipse.osbp.utils.js/org/eclipse/osbp/utils/js/d3-scale-chromatic.js","TreemapSalesTreeMap.js"})
public class TreemapSalesTreeMapJsChart extends AbstractJavaScriptComponent
{
	public TreemapSalesTreeMapJsChart(String _htmlTagId, String _jsonData, int width, int height,List<String> dataColumns)
	{
		getState().jsonData = _jsonData;
		getState().htmlTagId = _htmlTagId;
		// Width and height travel as decimal strings, so 800 becomes "800".
		getState().panelWidth = new Integer(width).toString(); 
		getState().panelHeight = new Integer(height).toString(); 
		getState().dataColumnList = dataColumns;
		
	}
	@Override
	public TreemapSalesTreeMapJsState getState() {
		return (TreemapSalesTreeMapJsState) super.getState();
	}
	
}
