/*
 * Stand-in for the framework's cell set table: a table over a CellSetIndexedContainer that shows
 * the values as the container's lookups format them, with a filter bar of one text field per
 * visible column (placed above the table) that filters the container's rows.
 */
package org.eclipse.osbp.xtext.table.common;

import java.util.Collection;
import java.util.Locale;

import com.vaadin.data.Container;
import com.vaadin.data.Property;
import com.vaadin.data.util.filter.SimpleStringFilter;
import com.vaadin.event.FieldEvents.TextChangeListener;
import com.vaadin.ui.AbstractOrderedLayout;
import com.vaadin.ui.AbstractTextField.TextChangeEventMode;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomTable;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;

public class CellSetFilterTable extends CustomTable {

	private static final long serialVersionUID = 1L;

	private TableFilterDecorator filterDecorator;
	private boolean filterBarVisible;
	private final HorizontalLayout filterBar = new HorizontalLayout();

	public CellSetFilterTable() {
		filterBar.setId("filterBar");
		filterBar.setSpacing(true);
	}

	public void setFilterDecorator(TableFilterDecorator filterDecorator) {
		this.filterDecorator = filterDecorator;
	}

	public void setFilterBarVisible(boolean filterBarVisible) {
		this.filterBarVisible = filterBarVisible;
		filterBar.setVisible(filterBarVisible);
	}

	@Override
	public void setContainerDataSource(Container newDataSource) {
		super.setContainerDataSource(newDataSource);
		// the table's constructor sets an empty container before the filter bar exists
		if (filterBar != null) {
			buildFilterBar();
		}
	}

	/** Drops selected item ids that the container no longer holds. */
	public void sanitizeSelection() {
		Object value = getValue();
		if (value instanceof Collection) {
			Collection<?> selection = (Collection<?>) value;
			if (selection.stream().anyMatch(id -> !containsId(id))) {
				setValue(selection.stream().filter(this::containsId).toList());
			}
		} else if (value != null && !containsId(value)) {
			setValue(null);
		}
	}

	/** The filter bar goes into the table's layout, just above the table. */
	@Override
	public void setParent(HasComponents parent) {
		super.setParent(parent);
		if (parent instanceof AbstractOrderedLayout && filterBar.getParent() == null) {
			AbstractOrderedLayout layout = (AbstractOrderedLayout) parent;
			layout.addComponent(filterBar, layout.getComponentIndex(this));
		}
	}

	/** The table takes the height that its filter bar leaves. */
	@Override
	public void attach() {
		super.attach();
		if (getParent() instanceof AbstractOrderedLayout && filterBar.getParent() == getParent()) {
			((AbstractOrderedLayout) getParent()).setExpandRatio(this, 1);
		}
	}

	/** A collapsed column's filter field is hidden with it. */
	@Override
	public void setColumnCollapsed(Object propertyId, boolean collapsed) throws IllegalStateException {
		super.setColumnCollapsed(propertyId, collapsed);
		if (filterBar != null) {
			for (Component field : filterBar) {
				if (("filter" + propertyId).equals(field.getId())) {
					field.setVisible(!collapsed);
				}
			}
		}
	}

	@Override
	public void setLocale(Locale locale) {
		super.setLocale(locale);
		if (getContainerDataSource() instanceof CellSetIndexedContainer) {
			((CellSetIndexedContainer) getContainerDataSource()).setLocale(locale);
			refreshRowCache();
		}
	}

	@Override
	protected String formatPropertyValue(Object rowId, Object colId, Property<?> property) {
		if (getContainerDataSource() instanceof CellSetIndexedContainer) {
			return ((CellSetIndexedContainer) getContainerDataSource()).format(colId, property.getValue());
		}
		return super.formatPropertyValue(rowId, colId, property);
	}

	/** One filter field per container column: typing filters the rows whose text contains it. */
	private void buildFilterBar() {
		filterBar.removeAllComponents();
		if (!(getContainerDataSource() instanceof CellSetIndexedContainer)) {
			return;
		}
		CellSetIndexedContainer container = (CellSetIndexedContainer) getContainerDataSource();
		for (Object propertyId : container.getContainerPropertyIds()) {
			TextField field = new TextField();
			field.setId("filter" + propertyId);
			field.setInputPrompt(container.getHeader(propertyId));
			field.setWidth("8em");
			field.setTextChangeEventMode(TextChangeEventMode.TIMEOUT);
			if (filterDecorator != null) {
				field.setTextChangeTimeout(filterDecorator.getTextChangeTimeout());
			}
			field.addTextChangeListener((TextChangeListener) event -> filter(container, propertyId, event.getText()));
			filterBar.addComponent(field);
		}
	}

	/** Keeps the rows whose value in the column contains the text (ignoring case). */
	private void filter(CellSetIndexedContainer container, Object propertyId, String text) {
		container.removeContainerFilters(propertyId);
		if (text != null && !text.isEmpty()) {
			container.addContainerFilter(new SimpleStringFilter(propertyId, text, true, false));
		}
	}
}
