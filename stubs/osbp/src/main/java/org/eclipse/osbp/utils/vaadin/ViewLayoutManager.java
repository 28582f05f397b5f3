/* Stand-in for the framework's view layout manager: lays a view out as a caption, a filter bar and a data area that takes the rest. */
package org.eclipse.osbp.utils.vaadin;

import org.eclipse.osbp.ui.api.layout.IViewLayoutManager;

import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

public class ViewLayoutManager implements IViewLayoutManager {

	private final Label caption = new Label();
	private final HorizontalLayout filterArea = new HorizontalLayout();
	private final VerticalLayout dataArea = new VerticalLayout();

	@Override
	public void init(VerticalLayout parent) {
		caption.setId("caption");
		caption.addStyleName("h3");
		filterArea.setId("filterArea");
		filterArea.setSpacing(true);
		dataArea.setId("dataArea");
		dataArea.setSizeFull();
		parent.addComponent(caption);
		parent.addComponent(filterArea);
		parent.addComponent(dataArea);
		parent.setExpandRatio(dataArea, 1);
	}

	@Override
	public VerticalLayout getDataArea() {
		return dataArea;
	}

	@Override
	public HorizontalLayout getFilterArea() {
		return filterArea;
	}

	@Override
	public void setLabelValue(String value) {
		caption.setValue(value);
	}

	@Override
	public String getCaption() {
		return caption.getValue();
	}
}
