/*
 * Stand-in for the framework's cell set container: the slice of a datamart's cell set that a
 * table shows. Item ids are the row indexes 0..n-1, property ids the column indexes 0..m-1 (first
 * the row header columns of the rows axis: a cube's where asked for, an SQL datamart's axis 1 columns,
 * then a column per position of the columns axis);
 * the values are the cells' raw values, shown through the columns' property lookups, which are
 * found by the upper-cased column name (or "?COLUMNS" for every column of the columns axis).
 */
package org.eclipse.osbp.xtext.table.common;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.osbp.bpm.api.BPMStatus;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedCell;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedCellSet;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedMember;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedPosition;
import org.eclipse.osbp.xtext.datamart.common.sql.SqlCellSet;

import com.vaadin.data.Item;
import com.vaadin.data.util.IndexedContainer;
import com.vaadin.server.Resource;
import com.vaadin.ui.Image;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Table;

public class CellSetIndexedContainer extends IndexedContainer {

	private static final long serialVersionUID = 1L;
	private static final String ALL_COLUMNS = "?COLUMNS";

	private final IDSLMetadataService dslMetadataService;
	private final Map<String, PropertyLookup> lookups;
	private final List<Integer> coordinateSystem;
	private final boolean rowHeaders;
	private Locale locale;
	/** per property id: the column's name (a key of the lookups) and its caption */
	private final List<String> names = new ArrayList<>();
	private final List<String> captions = new ArrayList<>();
	private final List<Boolean> dataColumns = new ArrayList<>();
	private Table table;

	public CellSetIndexedContainer(IEclipseContext context, HashMap<String, PropertyLookup> lookups, DerivedCellSet cellSet,
			ArrayList<Integer> coordinateSystem, boolean rowHeaders) {
		this.dslMetadataService = context.get(IDSLMetadataService.class);
		IUser user = context.get(IUser.class);
		this.locale = user != null ? user.getLocale() : Locale.getDefault();
		this.lookups = lookups;
		this.coordinateSystem = coordinateSystem;
		this.rowHeaders = rowHeaders;
		defineColumns(cellSet);
		fill(cellSet);
	}

	private void defineColumns(DerivedCellSet cellSet) {
		if (rowHeaders(cellSet)) {
			for (DerivedMember member : rows(cellSet).get(0).getMembers()) {
				addColumn(member.getLevel().getName(), member.getLevel().getName(), false);
			}
		}
		for (DerivedPosition column : columns(cellSet)) {
			List<DerivedMember> members = column.getMembers();
			String caption = null;
			for (DerivedMember member : members) {
				caption = caption == null ? member.getCaption() : caption + " / " + member.getCaption();
			}
			addColumn(members.isEmpty() ? "" : members.get(members.size() - 1).getCaption(), caption, true);
		}
	}

	private void addColumn(String name, String caption, boolean dataColumn) {
		Integer propertyId = names.size();
		names.add(name);
		captions.add(caption);
		dataColumns.add(dataColumn);
		addContainerProperty(propertyId, Object.class, null);
	}

	@SuppressWarnings("unchecked")
	private void fill(DerivedCellSet cellSet) {
		List<DerivedPosition> rows = rows(cellSet);
		List<Integer> coordinate = new ArrayList<>(coordinateSystem);
		while (coordinate.size() < 2) {
			coordinate.add(0);
		}
		boolean headers = rowHeaders(cellSet);
		for (int row = 0; row < rows.size(); row++) {
			Item item = addItem(row);
			int property = 0;
			if (headers) {
				for (DerivedMember member : rows.get(row).getMembers()) {
					if (property < names.size()) {
						item.getItemProperty(property++).setValue(member.getCaption());
					}
				}
			}
			coordinate.set(1, row);
			for (int column = 0; column < columns(cellSet).size(); column++) {
				coordinate.set(0, column);
				DerivedCell cell = cellSet.getCell(coordinate);
				item.getItemProperty(property++).setValue(cell == null ? null : cell.getValue());
			}
		}
	}

	/** The rows axis gives columns where asked for, or where its members are columns of an SQL datamart (not its row numbers). */
	private boolean rowHeaders(DerivedCellSet cellSet) {
		return !rows(cellSet).isEmpty() && (rowHeaders || !SqlCellSet.ROW_NUMBERS.equals(rows(cellSet).get(0).getMembers().get(0).getLevel().getName()));
	}

	private static List<DerivedPosition> columns(DerivedCellSet cellSet) {
		return cellSet.getAxes().get(0).getPositions();
	}

	private static List<DerivedPosition> rows(DerivedCellSet cellSet) {
		return cellSet.getAxes().size() < 2 ? new ArrayList<>() : cellSet.getAxes().get(1).getPositions();
	}

	/**
	 * Takes the rows of a new cell set of the same columns in place; false where the columns
	 * differ, so that the table must be built anew.
	 */
	public boolean updateContainer(DerivedCellSet cellSet) {
		if (cellSet == null || cellSet.getAxes().size() < 2) {
			return false;
		}
		CellSetIndexedContainer probe = new CellSetIndexedContainer(this, cellSet);
		if (!probe.captions.equals(captions)) {
			return false;
		}
		removeAllItems();
		fill(cellSet);
		if (table != null) {
			table.refreshRowCache();
		}
		return true;
	}

	/** Only defines the columns of a cell set, to compare them with the container's. */
	private CellSetIndexedContainer(CellSetIndexedContainer model, DerivedCellSet cellSet) {
		this.dslMetadataService = model.dslMetadataService;
		this.lookups = model.lookups;
		this.coordinateSystem = model.coordinateSystem;
		this.rowHeaders = model.rowHeaders;
		this.locale = model.locale;
		defineColumns(cellSet);
	}

	/** Sets the table's headers, collapsed columns, alignments, styles, tooltips and icon columns. */
	public void addExtras(Table table) {
		this.table = table;
		setHeaders();
		for (Object propertyId : getContainerPropertyIds()) {
			PropertyLookup lookup = lookup(propertyId);
			if (lookup != null && lookup.isCollapseColumn() && table.isColumnCollapsingAllowed()) {
				table.setColumnCollapsed(propertyId, true);
			}
			if (lookup != null && lookup.hasResources()) {
				table.addGeneratedColumn(propertyId, (source, itemId, columnId) -> iconCell(itemId, columnId));
			}
			if (isNumeric(propertyId)) {
				table.setColumnAlignment(propertyId, Table.Align.RIGHT);
			}
		}
		table.setCellStyleGenerator((source, itemId, propertyId) -> {
			PropertyLookup lookup = propertyId == null ? null : lookup(propertyId);
			return lookup == null ? null : lookup.getStyle(getValue(itemId, propertyId));
		});
		table.setItemDescriptionGenerator((source, itemId, propertyId) -> {
			PropertyLookup lookup = propertyId == null ? null : lookup(propertyId);
			return lookup == null ? null : lookup.getTooltip(getValue(itemId, propertyId));
		});
	}

	private Object iconCell(Object itemId, Object propertyId) {
		Object value = getValue(itemId, propertyId);
		PropertyLookup lookup = lookup(propertyId);
		Resource resource = lookup.getResource(value);
		Label label = new Label(format(propertyId, value));
		if (resource == null) {
			return label;
		}
		HorizontalLayout cell = new HorizontalLayout(new Image(null, resource));
		if (!lookup.isHideLabel()) {
			cell.addComponent(label);
		}
		return cell;
	}

	private void setHeaders() {
		if (table != null) {
			for (Object propertyId : getContainerPropertyIds()) {
				table.setColumnHeader(propertyId, getHeader(propertyId));
			}
		}
	}

	/** The translated caption of a column. */
	public String getHeader(Object propertyId) {
		String caption = captions.get((Integer) propertyId);
		if (dslMetadataService == null || caption == null) {
			return caption;
		}
		String header = null;
		for (String part : caption.split(" / ")) {
			String text = dslMetadataService.translate(locale.toLanguageTag(), part);
			header = header == null ? text : header + " / " + text;
		}
		return header;
	}

	/** The lookup of a container column; none for the columns that the table generates. */
	private PropertyLookup lookup(Object propertyId) {
		int index = (Integer) propertyId;
		if (index < 0 || index >= names.size()) {
			return null;
		}
		PropertyLookup lookup = lookups.get(names.get(index).toUpperCase(Locale.ROOT));
		if (lookup == null && dataColumns.get(index)) {
			lookup = lookups.get(ALL_COLUMNS);
		}
		return lookup;
	}

	private boolean isNumeric(Object propertyId) {
		for (Object itemId : getItemIds()) {
			Object value = getValue(itemId, propertyId);
			if (value != null) {
				return value instanceof Number;
			}
		}
		return false;
	}

	/** The value as the column shows it. */
	public String format(Object propertyId, Object value) {
		PropertyLookup lookup = propertyId instanceof Integer ? lookup(propertyId) : null;
		if (lookup != null) {
			return lookup.format(value);
		}
		if (value == null) {
			return "";
		}
		if (value instanceof Number && !names.get((Integer) propertyId).startsWith("__")) {
			return NumberFormat.getInstance(locale).format(value);
		}
		if (value instanceof Date) {
			return DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format((Date) value);
		}
		return value.toString();
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
		for (PropertyLookup lookup : lookups.values()) {
			lookup.setLocale(locale);
		}
		setHeaders();
	}

	private Object getValue(Object itemId, Object propertyId) {
		Item item = getItem(itemId);
		return item == null || item.getItemProperty(propertyId) == null ? null : item.getItemProperty(propertyId).getValue();
	}

	/** The property id of the column of that name (ignoring case), or null. */
	private Integer propertyOf(String name) {
		for (int i = 0; i < names.size(); i++) {
			if (names.get(i).equalsIgnoreCase(name)) {
				return i;
			}
		}
		return null;
	}

	/** The value of the row in the column of that name (ignoring case); null if there is none. */
	public Object getValueByProperty(Object itemId, String name) {
		Integer propertyId = propertyOf(name);
		return propertyId == null ? null : getValue(itemId, propertyId);
	}

	public String getStringValueByProperty(Object itemId, String name) {
		Object value = getValueByProperty(itemId, name);
		return value == null ? null : value.toString();
	}

	/** Every column sorts (a header click, setSort): the columns are typed Object, their cells hold comparable values. */
	@Override
	public Collection<?> getSortableContainerPropertyIds() {
		return getContainerPropertyIds();
	}

	/** Every row, also those the filters hide. */
	@Override
	public List<Object> getAllItemIds() {
		return super.getAllItemIds();
	}

	/** The id of the task in the row of a task list. */
	public Long getTaskId(int row) {
		Object value = getValueByProperty(row, "TaskId");
		return value instanceof Number ? ((Number) value).longValue() : value == null ? null : Long.valueOf(value.toString());
	}

	public BPMStatus getTaskStatus(int row) {
		Object value = getValueByProperty(row, "Status");
		if (value instanceof Number) {
			return BPMStatus.values()[((Number) value).intValue()];
		}
		return value instanceof BPMStatus ? (BPMStatus) value : value == null ? null : BPMStatus.valueOf(value.toString());
	}

	/** Sorts the table by the column of that name. */
	public void setSort(Table table, String name, boolean ascending) {
		Integer propertyId = propertyOf(name);
		if (propertyId != null) {
			table.sort(new Object[] { propertyId }, new boolean[] { ascending });
		}
	}
}
