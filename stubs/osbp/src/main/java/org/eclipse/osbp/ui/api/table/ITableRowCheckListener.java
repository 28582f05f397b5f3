/* Stand-in for the framework's row check listener of checkbox selection tables. */
package org.eclipse.osbp.ui.api.table;

public interface ITableRowCheckListener {

	/** A view that is told of every row the user checks or unchecks. */
	interface CheckRecipient {
		void rowChecked(Object selection, boolean selected);

		/** Checks the rows of the DTOs that the view's task already works on. */
		void selectItemsFromWorkloadDto();
	}
}
