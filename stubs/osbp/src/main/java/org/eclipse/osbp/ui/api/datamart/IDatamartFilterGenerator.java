/* Stand-in for the framework's filter generator interface: builds the input fields of a datamart's filters and reports their changes. */
package org.eclipse.osbp.ui.api.datamart;

import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.ui.api.layout.IViewLayoutManager;

public interface IDatamartFilterGenerator {

	/** Told when the user changes a filter's selection. */
	interface FilterChangeListener {
		void filterChanged(DatamartFilter changedFilter);
	}

	/** Renders the datamart's filters and puts an input field for each selectable one into the view. */
	void createUIFilters(IViewLayoutManager layoutManager);

	/** Applies a SELECT event to the filter it names; true where a filter took it. */
	boolean selectItem(EventDispatcherEvent event, boolean selectById);

	void addFilterChangeListener(FilterChangeListener listener);

	void removeFilterChangeListener(FilterChangeListener listener);
}
