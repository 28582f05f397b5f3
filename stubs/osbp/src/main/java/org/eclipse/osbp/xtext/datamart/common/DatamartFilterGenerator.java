/*
 * Stand-in for the framework's filter generator: renders a datamart's filters, puts a selection
 * field for each selectable one into the view's filter area, keeps the filters' selections in
 * step with the fields and with SELECT events, and tells its listeners about changes.
 */
package org.eclipse.osbp.xtext.datamart.common;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent.EventDispatcherDataTag;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter;
import org.eclipse.osbp.ui.api.datamart.IDataMart;
import org.eclipse.osbp.ui.api.datamart.IDatamartFilterGenerator;
import org.eclipse.osbp.ui.api.layout.IViewLayoutManager;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.user.IUser;

import com.vaadin.ui.AbstractSelect;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.DateField;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.ListSelect;

public class DatamartFilterGenerator implements IDatamartFilterGenerator {

	private final IDataMart datamart;
	private final IEclipseContext context;
	private final boolean showCaption;
	private final int numMultiRows;
	private final Set<FilterChangeListener> listeners = new LinkedHashSet<>();
	private final Map<DatamartFilter, AbstractSelect> fields = new HashMap<>();
	private boolean updating;

	public DatamartFilterGenerator(IDataMart datamart, IEclipseContext context, boolean showCaption, int numMultiRows) {
		this.datamart = datamart;
		this.context = context;
		this.showCaption = showCaption;
		this.numMultiRows = numMultiRows;
	}

	@Override
	public void createUIFilters(IViewLayoutManager layoutManager) {
		datamart.renderFilters();
		HorizontalLayout area = layoutManager.getFilterArea();
		for (DatamartFilter filter : datamart.getFilters()) {
			switch (filter.getType()) {
			case BY_ID:
			case BY_HISTUUID:
				break;
			case BETWEEN:
			case BETWEEN_DATE:
				area.addComponent(createRange(filter));
				break;
			default:
				area.addComponent(createSelect(filter));
			}
		}
	}

	private String caption(DatamartFilter filter) {
		if (!showCaption) {
			return null;
		}
		IDSLMetadataService dsl = context == null ? null : context.get(IDSLMetadataService.class);
		IUser user = context == null ? null : context.get(IUser.class);
		String name = filter.getName();
		return dsl == null ? name : dsl.translate((user == null ? Locale.getDefault() : user.getLocale()).toLanguageTag(), name);
	}

	private AbstractSelect createSelect(DatamartFilter filter) {
		boolean multiple = filter.getMultipleType() == DatamartFilter.MultipleType.MULTIPLE;
		AbstractSelect select;
		if (multiple) {
			ListSelect list = new ListSelect(caption(filter));
			list.setRows(numMultiRows);
			list.setMultiSelect(true);
			select = list;
		} else {
			ComboBox combo = new ComboBox(caption(filter));
			combo.setTextInputAllowed(false);
			select = combo;
		}
		select.setNullSelectionAllowed(false);
		select.setImmediate(true);
		for (DatamartFilter.FilterItem item : filter.getItems()) {
			select.addItem(item.getDisplay());
		}
		if (filter.getSelectedData().isEmpty() && !filter.getItems().isEmpty()) {
			filter.setSelectedData(Collections.singletonList(filter.getItems().get(0).getDisplay()));
		}
		showSelection(filter, select);
		select.addValueChangeListener(event -> {
			if (!updating) {
				Object value = select.getValue();
				filter.setSelectedData(value instanceof Collection ? (Collection<?>) value : Collections.singletonList(value));
				fireChanged(filter);
			}
		});
		fields.put(filter, select);
		return select;
	}

	private void showSelection(DatamartFilter filter, AbstractSelect select) {
		updating = true;
		try {
			List<String> selected = filter.getSelectedData();
			if (select.isMultiSelect()) {
				select.setValue(new LinkedHashSet<Object>(selected));
			} else {
				select.setValue(selected.isEmpty() ? null : selected.get(0));
			}
		} finally {
			updating = false;
		}
	}

	private HorizontalLayout createRange(DatamartFilter filter) {
		DateField from = new DateField(caption(filter));
		DateField until = new DateField();
		from.setImmediate(true);
		until.setImmediate(true);
		com.vaadin.data.Property.ValueChangeListener listener = event -> {
			if (from.getValue() != null && until.getValue() != null) {
				filter.setSelectedData(java.util.Arrays.asList(
						DatamartFilter.toDateSQL(new java.sql.Date(from.getValue().getTime())),
						DatamartFilter.toDateSQL(new java.sql.Date(until.getValue().getTime()))));
				fireChanged(filter);
			}
		};
		from.addValueChangeListener(listener);
		until.addValueChangeListener(listener);
		return new HorizontalLayout(from, until);
	}

	private void fireChanged(DatamartFilter filter) {
		for (FilterChangeListener listener : listeners.toArray(new FilterChangeListener[0])) {
			listener.filterChanged(filter);
		}
	}

	/**
	 * A SELECT event whose topic is a filter's name selects the event's entries in that filter; one
	 * whose topic is an entity's id ("...Entity.id") sets the id of the id filters on that entity
	 * where they are selected by id (or all are).
	 */
	@Override
	public boolean selectItem(EventDispatcherEvent event, boolean selectById) {
		boolean taken = false;
		String topic = event.getTopic();
		for (DatamartFilter filter : datamart.getFilters()) {
			boolean byId = filter.getType() == DatamartFilter.FilterType.BY_ID || filter.getType() == DatamartFilter.FilterType.BY_HISTUUID;
			if (!byId && filter.getName().equals(topic)) {
				Object data = event.getData().get(EventDispatcherDataTag.LIST);
				if (data == null) {
					data = event.getData().get(EventDispatcherDataTag.ID);
				}
				filter.setSelectedData(data instanceof Collection ? (Collection<?>) data : Collections.singletonList(data));
				AbstractSelect select = fields.get(filter);
				if (select != null) {
					showSelection(filter, select);
				}
				taken = true;
			} else if (byId && (selectById || filter.isSelectbyid()) && topic != null
					&& topic.endsWith("." + filter.getEntityName() + ".id")) {
				Object id = event.getData().get(EventDispatcherDataTag.ID);
				filter.setSql(id == null ? "" : id instanceof Number ? id.toString() : "'" + id.toString().replace("'", "''") + "'");
				taken = true;
			}
		}
		return taken;
	}

	@Override
	public void addFilterChangeListener(FilterChangeListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeFilterChangeListener(FilterChangeListener listener) {
		listeners.remove(listener);
	}
}
