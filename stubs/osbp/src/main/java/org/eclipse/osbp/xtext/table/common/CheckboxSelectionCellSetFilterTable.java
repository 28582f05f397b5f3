/*
 * Stand-in for the framework's checkbox selection table: a multi-select cell set table with a
 * check box in front of every row; the box shows whether the row is selected, and checking or
 * unchecking it by the user selects the row and tells the check recipients.
 */
package org.eclipse.osbp.xtext.table.common;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.eclipse.osbp.ui.api.table.ITableRowCheckListener;

import com.vaadin.data.Container;
import com.vaadin.ui.CheckBox;

public class CheckboxSelectionCellSetFilterTable extends CellSetFilterTable {

	private static final long serialVersionUID = 1L;
	/** the check box column; an Integer like the container's columns */
	public static final Integer CHECK_COLUMN = -1;

	private final Set<ITableRowCheckListener.CheckRecipient> recipients = new CopyOnWriteArraySet<>();

	public CheckboxSelectionCellSetFilterTable() {
		setMultiSelect(true);
		addValueChangeListener(event -> refreshRowCache());
	}

	public void addTableRowCheckListener(ITableRowCheckListener.CheckRecipient recipient) {
		recipients.add(recipient);
	}

	public void removeTableRowCheckListener(ITableRowCheckListener.CheckRecipient recipient) {
		recipients.remove(recipient);
	}

	@Override
	public void setContainerDataSource(Container newDataSource) {
		if (!(newDataSource instanceof CellSetIndexedContainer)) {
			// the table's constructor sets an empty container
			super.setContainerDataSource(newDataSource);
			return;
		}
		if (getColumnGenerator(CHECK_COLUMN) != null) {
			removeGeneratedColumn(CHECK_COLUMN);
		}
		super.setContainerDataSource(newDataSource);
		addGeneratedColumn(CHECK_COLUMN, (source, itemId, columnId) -> checkBox(itemId));
		setColumnHeader(CHECK_COLUMN, "");
		Object[] columns = getVisibleColumns();
		Object[] ordered = new Object[columns.length];
		ordered[0] = CHECK_COLUMN;
		int i = 1;
		for (Object column : columns) {
			if (!CHECK_COLUMN.equals(column)) {
				ordered[i++] = column;
			}
		}
		setVisibleColumns(ordered);
	}

	private CheckBox checkBox(Object itemId) {
		CheckBox box = new CheckBox(null, isSelected(itemId));
		box.addValueChangeListener(event -> check(itemId, Boolean.TRUE.equals(event.getProperty().getValue())));
		return box;
	}

	/** Selects or unselects the row as the user checked it, and tells the recipients. */
	public void check(Object itemId, boolean checked) {
		if (checked == isSelected(itemId)) {
			return;
		}
		Set<Object> selection = new LinkedHashSet<>();
		if (getValue() instanceof Collection) {
			selection.addAll((Collection<?>) getValue());
		}
		if (checked) {
			selection.add(itemId);
		} else {
			selection.remove(itemId);
		}
		setValue(selection);
		for (ITableRowCheckListener.CheckRecipient recipient : recipients) {
			recipient.rowChecked(itemId, checked);
		}
	}
}
