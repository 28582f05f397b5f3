/*
 * Stand-in for the framework's SQL cell set: reads the rows of a datamart's query (or a task
 * list) forward once into columns (axis 0, the aliases of axisMap 0), rows (axis 1, labelled by
 * the aliases of axisMap 1 where given) and cells, and fills the datamart's primary key lists.
 */
package org.eclipse.osbp.xtext.datamart.common.sql;

import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mondrian.olap.Member;

import org.eclipse.osbp.bpm.api.BPMTaskSummary;
import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.ui.api.datamart.DatamartPrimary;
import org.eclipse.osbp.ui.api.datamart.IDataMart.AttributeVisibility;
import org.eclipse.osbp.ui.api.datamart.IDataMart.EType;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.ui.api.useraccess.IUserAccessService;
import org.eclipse.osbp.xtext.datamart.common.DatamartDtoMapper;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedAxis;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedCell;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedMember;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedPosition;

public class SqlCellSet {

	/** The level of the rows axis that numbers the rows of a datamart with no axis 1 columns. */
	public static final String ROW_NUMBERS = "Rows";

	private final List<String> columns;
	private final List<String> rowLabels;
	private final List<Map<String, Object>> rows = new ArrayList<>();
	private final Map<String, Boolean> measures = new HashMap<>();
	private OperativeDtoContainer operativeDtoContainer;

	/** Reads the rows of a query. */
	public SqlCellSet(ResultSet rs, ResultSetMetaData metaData, IUser user, Map<String, String> resultAttributes,
			Map<Integer, ArrayList<String>> axisMap, Map<String, EType> idMap, Map<String, String> aliasMap,
			Map<String, AttributeVisibility> hiddenMap, DatamartDtoMapper dtoMapper, Class<?> operativeDtoClass,
			List<IDto> operativeDtos, Map<String, DatamartPrimary> primaryList, IUserAccessService userAccessService,
			boolean unused) throws SQLException {
		this.columns = axis(axisMap, 0);
		this.rowLabels = axis(axisMap, 1);
		Map<String, Integer> labels = new HashMap<>();
		for (int i = 1; i <= metaData.getColumnCount(); i++) {
			String label = metaData.getColumnLabel(i).toUpperCase(Locale.ROOT);
			labels.putIfAbsent(label, i);
			measures.put(label, isNumber(metaData.getColumnType(i)) && !label.startsWith("__")
					&& (idMap == null || !idMap.containsKey(metaData.getColumnLabel(i))));
		}
		for (DatamartPrimary primary : primaryList.values()) {
			primary.getKeys().clear();
		}
		while (rs.next()) {
			Map<String, Object> row = new LinkedHashMap<>();
			for (String column : columns) {
				row.put(column, read(rs, labels.get(column.toUpperCase(Locale.ROOT))));
			}
			for (String column : rowLabels) {
				row.put(column, read(rs, labels.get(column.toUpperCase(Locale.ROOT))));
			}
			for (DatamartPrimary primary : primaryList.values()) {
				Integer index = labels.get(primary.getAlias().toUpperCase(Locale.ROOT));
				if (index != null) {
					primary.getKeys().add(rs.getObject(index));
				}
			}
			rows.add(row);
		}
		if (operativeDtoClass != null) {
			operativeDtoContainer = new OperativeDtoContainer(operativeDtoClass, operativeDtos);
		}
	}

	/** Reads a task list: a row per task, a column per task attribute that axisMap 0 names. */
	public SqlCellSet(List<BPMTaskSummary> tasks, Map<Integer, ArrayList<String>> axisMap) {
		this.columns = axis(axisMap, 0);
		this.rowLabels = Collections.emptyList();
		if (tasks == null) {
			return;
		}
		for (BPMTaskSummary task : tasks) {
			if (task == null) {
				continue;
			}
			Map<String, Object> row = new LinkedHashMap<>();
			for (String column : columns) {
				row.put(column, taskValue(task, column));
			}
			rows.add(row);
		}
	}

	private static List<String> axis(Map<Integer, ArrayList<String>> axisMap, int axis) {
		List<String> aliases = axisMap == null ? null : axisMap.get(axis);
		return aliases == null ? Collections.<String> emptyList() : aliases;
	}

	private static Object taskValue(BPMTaskSummary task, String column) {
		switch (column) {
		case "TaskId":
			return task.getId();
		case "ProcessId":
			return task.getProcessId();
		case "Priority":
			return task.getPriority();
		case "ActualOwner":
			return task.getActualOwner();
		case "Name":
			return task.getName();
		case "Subject":
			return task.getSubject();
		case "Status":
			return task.getStatus();
		case "CreatedOn":
			return task.getCreatedOn();
		default:
			return null;
		}
	}

	private static boolean isNumber(int sqlType) {
		switch (sqlType) {
		case Types.TINYINT:
		case Types.SMALLINT:
		case Types.INTEGER:
		case Types.BIGINT:
		case Types.FLOAT:
		case Types.REAL:
		case Types.DOUBLE:
		case Types.NUMERIC:
		case Types.DECIMAL:
			return true;
		default:
			return false;
		}
	}

	/** A column's value, large objects read at once, as the result set closes afterwards. */
	private static Object read(ResultSet rs, Integer index) throws SQLException {
		if (index == null) {
			return null;
		}
		Object value = rs.getObject(index);
		if (value instanceof Blob) {
			Blob blob = (Blob) value;
			return blob.getBytes(1, (int) blob.length());
		}
		if (value instanceof Clob) {
			Clob clob = (Clob) value;
			return clob.getSubString(1, (int) clob.length());
		}
		return value;
	}

	/** The number of rows read. */
	public int getFetchedRows() {
		return rows.size();
	}

	public OperativeDtoContainer getOperativeDtoContainer() {
		return operativeDtoContainer;
	}

	/** Axis 0: a position per column; axis 1: a position per row. */
	public List<DerivedAxis> getAxes() {
		List<DerivedPosition> columnPositions = new ArrayList<>();
		for (String column : columns) {
			boolean measure = Boolean.TRUE.equals(measures.get(column.toUpperCase(Locale.ROOT)));
			columnPositions.add(new DerivedPosition(Collections.singletonList(new DerivedMember(column, "[Measures].[" + column + "]",
					"Measures", column, measure ? Member.MemberType.MEASURE : Member.MemberType.REGULAR))));
		}
		List<DerivedPosition> rowPositions = new ArrayList<>();
		for (int i = 0; i < rows.size(); i++) {
			List<DerivedMember> members = new ArrayList<>();
			for (String label : rowLabels) {
				Object value = rows.get(i).get(label);
				String caption = value == null ? "" : value.toString();
				members.add(new DerivedMember(caption, "[" + label + "].[" + caption + "]", label, label, Member.MemberType.REGULAR));
			}
			if (members.isEmpty()) {
				String caption = Integer.toString(i + 1);
				members.add(new DerivedMember(caption, "[" + ROW_NUMBERS + "].[" + caption + "]", ROW_NUMBERS, ROW_NUMBERS, Member.MemberType.REGULAR));
			}
			rowPositions.add(new DerivedPosition(members));
		}
		List<DerivedAxis> axes = new ArrayList<>();
		axes.add(new DerivedAxis(columnPositions));
		axes.add(new DerivedAxis(rowPositions));
		return axes;
	}

	/** The cell of each column (coordinate 0) and row (coordinate 1). */
	public Map<List<Integer>, DerivedCell> getCells() {
		Map<List<Integer>, DerivedCell> cells = new HashMap<>();
		for (int row = 0; row < rows.size(); row++) {
			for (int column = 0; column < columns.size(); column++) {
				Object value = rows.get(row).get(columns.get(column));
				List<Integer> coordinate = List.of(column, row);
				cells.put(coordinate, new DerivedCell(value, value == null ? "" : value.toString()));
			}
		}
		return cells;
	}
}
