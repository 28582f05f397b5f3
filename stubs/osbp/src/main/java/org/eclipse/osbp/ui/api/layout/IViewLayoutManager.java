/* Stand-in for the framework's view layout manager interface: a view's caption, filter area and data area. */
package org.eclipse.osbp.ui.api.layout;

import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

public interface IViewLayoutManager {

	void init(VerticalLayout parent);

	/** The area that takes the view's data (tables, charts). */
	VerticalLayout getDataArea();

	/** The area that takes the view's filters. */
	HorizontalLayout getFilterArea();

	void setLabelValue(String caption);

	String getCaption();
}
