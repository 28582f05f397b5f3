/*
 * Stand-in for the framework's base of the SQL (entity) datamarts: renders the filters' items from
 * their own SQL, puts the filters' conditions and the user's id lists into the statement.
 */
package org.eclipse.osbp.xtext.datamart.common;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter;
import org.eclipse.osbp.ui.api.date.SimpleDateFormatter;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedCellSet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AEntityDatamart extends ADatamart {

	private static final Logger LOGGER = LoggerFactory.getLogger(AEntityDatamart.class);

	public abstract Connection connect();

	/** Column aliases per axis: 0 the columns, 1 those that label the rows. */
	public abstract Map<Integer, ArrayList<String>> getAxisMap();

	/** Column alias to the entity attribute it shows. */
	public abstract Map<String, String> getAliasMap();

	public abstract Map<String, AttributeVisibility> getHiddenMap();

	/** The result, the first rows only where limited, read along with the operative DTOs of a task. */
	public abstract DerivedCellSet getResults(boolean limited, Class operativeDtoClass, List<IDto> operativeDtos);

	/**
	 * The statement with the filters applied, for the datamarts that apply them themselves; the
	 * others hand their statement to applyFilters(String, boolean), so here there is none.
	 */
	public String applyFilters() {
		return "";
	}

	public String vendorConvertToDateSQL(java.sql.Date date) {
		return DatamartFilter.toDateSQL(date);
	}

	public String vendorConvertToTimestampSQL(java.sql.Timestamp timestamp) {
		return DatamartFilter.toTimestampSQL(timestamp);
	}

	private static boolean isIdOrRange(DatamartFilter filter) {
		switch (filter.getType()) {
		case BY_ID:
		case BY_HISTUUID:
		case BETWEEN:
		case BETWEEN_DATE:
			return true;
		default:
			return false;
		}
	}

	/** Runs each selectable filter's query (limited by the user's id lists) and offers its values. */
	@Override
	public void renderFilters() {
		Connection connection = connect();
		if (connection == null) {
			return;
		}
		try {
			ArrayList<DatamartFilter> filters = getFilters();
			for (DatamartFilter filter : filters) {
				if (isIdOrRange(filter)) {
					continue;
				}
				String sql = filter.getSql();
				for (DatamartFilter filterById : filters) {
					sql = addUserFilter(sql, filterById.getEntityName(), filterById.getAliasName());
				}
				filter.setSql(sql);
				filter.clearData();
				try (Statement statement = connection.createStatement(); ResultSet rs = statement.executeQuery(getVendorSql(filter))) {
					int type = rs.getMetaData().getColumnType(1);
					while (rs.next()) {
						addItem(filter, rs, type);
					}
				} catch (SQLException e) {
					LOGGER.error("renderFilters {}: {}", getName(), e.getMessage());
				}
			}
		} finally {
			disconnect();
		}
	}

	private void addItem(DatamartFilter filter, ResultSet rs, int type) throws SQLException {
		IUser currentUser = getUser();
		switch (type) {
		case Types.DATE:
			java.sql.Date date = rs.getDate(1);
			if (date != null) {
				filter.addItem(currentUser == null ? date.toString()
						: SimpleDateFormatter.getFormat("LONGDATE", currentUser.getLocale()).format(date), vendorConvertToDateSQL(date), false);
			}
			break;
		case Types.TIMESTAMP:
			java.sql.Timestamp timestamp = rs.getTimestamp(1);
			if (timestamp != null) {
				filter.addItem(currentUser == null ? timestamp.toString()
						: SimpleDateFormatter.getFormat("LONGDATE", currentUser.getLocale()).format(timestamp),
						vendorConvertToTimestampSQL(timestamp), false);
			}
			break;
		case Types.INTEGER:
		case Types.BIGINT:
		case Types.SMALLINT:
		case Types.TINYINT:
		case Types.DECIMAL:
		case Types.NUMERIC:
		case Types.DOUBLE:
		case Types.FLOAT:
		case Types.REAL:
			BigDecimal number = rs.getBigDecimal(1);
			if (number != null) {
				filter.addItem(number.toPlainString(), number.toPlainString(), false);
			}
			break;
		case Types.BOOLEAN:
		case Types.BIT:
			boolean bool = rs.getBoolean(1);
			if (!rs.wasNull()) {
				filter.addItem(Boolean.toString(bool), bool ? "1" : "0", false);
			}
			break;
		default:
			String text = rs.getString(1);
			if (text != null) {
				filter.addItem(text, text, true);
			}
		}
	}

	/**
	 * The statement with the filters applied: each selectable filter's placeholder replaced by its
	 * condition ("" where one has none yet), the selected id of an id filter (the first one that is
	 * not selected by id, or any selected by id) and the user's id lists added.
	 */
	public String applyFilters(String statement, boolean limited) {
		String filteredStatement = statement;
		computeConditions();
		ArrayList<DatamartFilter> filters = getFilters();
		DatamartFilter relevantOwner = null;
		for (DatamartFilter filter : filters) {
			if (!filter.isSelectbyid()
					&& (DatamartFilter.FilterType.BY_ID == filter.getType() || DatamartFilter.FilterType.BY_HISTUUID == filter.getType())) {
				relevantOwner = filter;
				break;
			}
		}
		for (DatamartFilter filter : filters) {
			filteredStatement = addUserFilter(filteredStatement, filter.getEntityName(), filter.getAliasName());
			if (DatamartFilter.FilterType.BY_ID != filter.getType() && DatamartFilter.FilterType.BY_HISTUUID != filter.getType()) {
				if (filter.getCondition() == null) {
					LOGGER.debug("condition was null in {}: {}", getName(), filteredStatement);
					return "";
				}
				filteredStatement = filteredStatement.replace(filter.getDecoratedName(), filter.getCondition());
			} else if ((filter.isSelectbyid() || filter.equals(relevantOwner)) && filter.getCondition() != null) {
				if (!filteredStatement.toLowerCase().contains(" where ")) {
					filteredStatement = insertCondition(filteredStatement, " where " + filter.getCondition());
				} else {
					filteredStatement = insertCondition(filteredStatement, " and " + filter.getCondition());
				}
			}
		}
		if (!filters.isEmpty()) {
			DatamartFilter filter = filters.get(filters.size() - 1);
			if (DatamartFilter.FilterType.BY_HISTUUID == filter.getType()) {
				String currentAlias = filter.getName().substring(0, filter.getName().lastIndexOf('.')) + ".HIST_CURRENT";
				filteredStatement = insertHistCondition(filteredStatement, "(" + filter.getHistCondition(currentAlias) + ")");
			}
		}
		String entity = getPrimaryFilterId().split("\\.")[0];
		if (entity.contains("_")) {
			entity = entity.split("\\_")[0];
		}
		return addUserFilter(filteredStatement, entity);
	}

	/** Inserts a condition before the statement's group by or order by, else appends it. */
	public String insertCondition(String filteredStatement, String condition) {
		int index = firstOf(filteredStatement, "group by", "order by");
		if (index > -1) {
			return filteredStatement.substring(0, index - 1) + condition + filteredStatement.substring(index - 1);
		}
		return filteredStatement + condition;
	}

	/** Adds a condition to the statement's where clause (anded with it), or as a new where clause. */
	public String insertHistCondition(String filteredStatement, String condition) {
		int indexMin = firstOf(filteredStatement, "group by", "order by");
		String tail = indexMin > -1 ? " " + filteredStatement.substring(indexMin) : "";
		String head = indexMin > -1 ? filteredStatement.substring(0, indexMin).trim() : filteredStatement.trim();
		int where = head.indexOf(" where ");
		if (where > -1) {
			return head.substring(0, where) + " where (" + head.substring(where + " where ".length()) + ") and " + condition + tail;
		}
		return head + " where " + condition + tail;
	}

	private static int firstOf(String statement, String... keywords) {
		int index = -1;
		for (String keyword : keywords) {
			int found = statement.indexOf(keyword);
			if (found > -1 && (index == -1 || found < index)) {
				index = found;
			}
		}
		return index;
	}

	public String addUserFilter(String sql, String entity) {
		return addUserFilter(sql, entity, entity);
	}

	/** Limits the statement to the ids of the entity that the user may see (in-list) or not (not-in list). */
	public String addUserFilter(String sql, String entity, String entityAlias) {
		IUser currentUser = getUser();
		if (currentUser == null || currentUser.getUserFilter() == null) {
			return sql;
		}
		String condition = idCondition(currentUser.getUserFilter().getInFilterMap(), entity, entityAlias, " in ");
		if (condition == null) {
			condition = idCondition(currentUser.getUserFilter().getNotFilterMap(), entity, entityAlias, " not in ");
		}
		if (condition == null || sql.contains(condition)) {
			return sql;
		}
		return insertCondition(sql, (sql.toLowerCase().contains(" where ") ? " and " : " where ") + condition);
	}

	private static String idCondition(Map<String, List<String>> filterMap, String entity, String entityAlias, String operator) {
		if (filterMap == null) {
			return null;
		}
		List<String> ids = new ArrayList<>();
		for (Entry<String, List<String>> entry : filterMap.entrySet()) {
			if (entry.getKey().contains(entity)) {
				for (String id : entry.getValue()) {
					ids.add("'" + id.replace("'", "''") + "'");
				}
			}
		}
		return ids.isEmpty() ? null : " (" + entityAlias + ".id" + operator + "(" + String.join(",", ids) + ")) ";
	}
}
