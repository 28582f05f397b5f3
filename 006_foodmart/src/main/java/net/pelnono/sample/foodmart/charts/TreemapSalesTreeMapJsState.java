/*
 * Shared state that Vaadin passes to the browser script; fields default to empty strings and an
 * empty list, and the shown constructor never sets inputValue.
 */
package net.pelnono.sample.foodmart.charts;

import com.vaadin.shared.ui.JavaScriptComponentState;

import java.util.ArrayList;
import java.util.List;

public class TreemapSalesTreeMapJsState extends JavaScriptComponentState
{
	public String jsonData = "";
	public String htmlTagId = "";
	public String panelWidth = "";
	public String panelHeight = "";
	public String inputValue = "";
	public List<String> dataColumnList = new ArrayList<String>();
}
