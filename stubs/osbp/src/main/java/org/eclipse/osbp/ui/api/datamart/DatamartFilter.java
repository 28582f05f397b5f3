/*
 * Stand-in for the framework's datamart filter: the items a filter offers (from its own SQL or
 * MDX), the user's selection among them, and the condition that replaces the filter's
 * placeholder in the datamart's statement.
 */
package org.eclipse.osbp.ui.api.datamart;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class DatamartFilter {

	public enum MultipleType {
		SINGLE, MULTIPLE, NONE
	}

	public enum FilterType {
		SQL, BY_ID, BY_HISTUUID, BETWEEN, BETWEEN_DATE, SLICER, HIERARCHY, EXCEPT
	}

	/** One offered entry: the text shown and the value that goes into the condition. */
	public static class FilterItem {
		private final String display;
		private final String value;
		private final boolean quoted;

		FilterItem(String display, String value, boolean quoted) {
			this.display = display;
			this.value = value;
			this.quoted = quoted;
		}

		public String getDisplay() {
			return display;
		}

		/** The value as it goes into a statement: quoted values become SQL string literals. */
		public String getSqlValue() {
			return quoted ? "'" + value.replace("'", "''") + "'" : value;
		}
	}

	private final MultipleType multipleType;
	private final FilterType type;
	private final String name;
	private final String entityAttribute;
	private final boolean optional;
	private final boolean selectById;
	private final Map<String, String> properties;
	private String sql;
	private final List<FilterItem> items = new ArrayList<>();
	private final List<String> selectedData = new ArrayList<>();
	private String condition;

	/** A filter over its own query's items (SQL, SLICER, HIERARCHY, EXCEPT). */
	public DatamartFilter(MultipleType multipleType, FilterType type, String name, String sql, boolean optional) {
		this(multipleType, type, null, name, name, sql, optional, true);
	}

	/** A filter on the id of an entity ("Alias.id" on "Entity.id"), set from a selection elsewhere. */
	public DatamartFilter(MultipleType multipleType, FilterType type, String name, String entityAttribute, String sql, boolean optional,
			boolean selectById) {
		this(multipleType, type, null, name, entityAttribute, sql, optional, selectById);
	}

	/** A range filter (BETWEEN_DATE) with its presentation properties. */
	public DatamartFilter(MultipleType multipleType, FilterType type, Map<String, String> properties, String name, String sql,
			boolean optional) {
		this(multipleType, type, properties, name, name, sql, optional, true);
	}

	private DatamartFilter(MultipleType multipleType, FilterType type, Map<String, String> properties, String name,
			String entityAttribute, String sql, boolean optional, boolean selectById) {
		this.multipleType = multipleType;
		this.type = type;
		this.properties = properties;
		this.name = name;
		this.entityAttribute = entityAttribute;
		this.sql = sql;
		this.optional = optional;
		this.selectById = selectById;
	}

	public String getName() {
		return name;
	}

	public FilterType getType() {
		return type;
	}

	public MultipleType getMultipleType() {
		return multipleType;
	}

	public String getSql() {
		return sql;
	}

	/** The filter's query; for an id filter the selected id as an SQL value ("" for none). */
	public void setSql(String sql) {
		this.sql = sql;
	}

	public boolean isOptional() {
		return optional;
	}

	public boolean isSelectbyid() {
		return selectById;
	}

	/** The placeholder in the statement, e.g. "#Store.STORE_COUNTRY#". */
	public String getDecoratedName() {
		return "#" + name + "#";
	}

	/** The entity part of "Entity.attribute", e.g. "CashRegister" of "CashRegister.id". */
	public String getEntityName() {
		int dot = entityAttribute.lastIndexOf('.');
		return dot < 0 ? entityAttribute : entityAttribute.substring(0, dot);
	}

	/** The alias part of the filter's name, e.g. "CashRegister_register" of "CashRegister_register.id". */
	public String getAliasName() {
		int dot = name.lastIndexOf('.');
		return dot < 0 ? name : name.substring(0, dot);
	}

	/** A NULL of the filter's query (e.g. of a left join) matches no row, so it is not offered. */
	public void addItem(String display, String value, boolean quoted) {
		if (value != null) {
			items.add(new FilterItem(display, value, quoted));
		}
	}

	public void addItem(String value, boolean quoted) {
		addItem(value, value, quoted);
	}

	/** A cube member: shown by its unique name, put into the MDX as it is. */
	public void addOlapItem(String hierarchyName, String uniqueName) {
		items.add(new FilterItem(uniqueName, uniqueName, false));
	}

	public List<FilterItem> getItems() {
		return items;
	}

	/** Forgets the offered items; selections that are offered again are kept. */
	public void clearData() {
		items.clear();
	}

	/** The selected entries: displays of items, or for a range filter its bounds as SQL values. */
	public List<String> getSelectedData() {
		return selectedData;
	}

	public void setSelectedData(Collection<?> data) {
		selectedData.clear();
		if (data != null) {
			for (Object entry : data) {
				if (entry != null) {
					selectedData.add(entry.toString());
				}
			}
		}
	}

	/** The condition computed by the datamart's computeConditions; null where the filter restricts nothing yet. */
	public String getCondition() {
		return condition;
	}

	/**
	 * Computes the condition from the selection: the selected items' values (comma separated for
	 * MULTIPLE), the id condition of an id filter, or the range of a BETWEEN filter. Where nothing
	 * offered is selected, the first item is taken.
	 */
	public void computeCondition() {
		switch (type) {
		case BY_ID:
		case BY_HISTUUID:
			condition = sql == null || sql.isEmpty() ? null : name + "=" + sql;
			return;
		case BETWEEN:
		case BETWEEN_DATE:
			condition = selectedData.size() == 2 ? name + " between " + selectedData.get(0) + " and " + selectedData.get(1) : "1=1";
			return;
		default:
			List<String> values = new ArrayList<>();
			for (FilterItem item : items) {
				if (selectedData.contains(item.display)) {
					values.add(item.getSqlValue());
				}
			}
			if (values.isEmpty() && !items.isEmpty()) {
				selectedData.clear();
				selectedData.add(items.get(0).display);
				values.add(items.get(0).getSqlValue());
			}
			if (values.isEmpty()) {
				condition = null;
			} else if (values.size() > 1 && (type == FilterType.SLICER || type == FilterType.HIERARCHY || type == FilterType.EXCEPT)) {
				condition = "{" + String.join(",", values) + "}";
			} else {
				condition = String.join(",", values);
			}
		}
	}

	/** Keeps the current version of a historized entity: its HIST_CURRENT column set. */
	public String getHistCondition(String currentAlias) {
		return currentAlias + "=1";
	}

	/** A date as the database takes it in a statement. */
	public static String toDateSQL(Date date) {
		return "DATE '" + date.toString() + "'";
	}

	/** A timestamp as the database takes it in a statement. */
	public static String toTimestampSQL(Timestamp timestamp) {
		return "TIMESTAMP '" + timestamp.toString() + "'";
	}

	@Override
	public String toString() {
		return type + " " + name + " " + selectedData;
	}
}
