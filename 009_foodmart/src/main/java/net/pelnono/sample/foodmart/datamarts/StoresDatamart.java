/*
 * Builds and runs a SQL query over the STORE table that returns store number, name, city and id,
 * and fills the value lists of the datamart's filters. The statement template holds a
 * #Store.STORE_COUNTRY# placeholder; applyFilters swaps each filter's placeholder for its
 * condition, adds the chosen-id conditions and wraps in the user's allowed or excluded id lists.
 * renderFilters runs each selectable filter's own value query, and getResults runs the filtered
 * statement and wraps the rows in a SqlCellSet and DerivedCellSet. Both share the single
 * connection field, opening it through connect and closing it through disconnect before they
 * return.
 */
package net.pelnono.sample.foodmart.datamarts;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter.FilterType;
import org.eclipse.osbp.ui.api.datamart.DatamartPrimary;
import org.eclipse.osbp.ui.api.datamart.IDataMart;
import org.eclipse.osbp.ui.api.datamart.IDataMart.AttributeVisibility;
import org.eclipse.osbp.ui.api.datamart.IDataMart.EType;
import org.eclipse.osbp.ui.api.date.SimpleDateFormatter;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.xtext.datamart.common.AEntityDatamart;
import org.eclipse.osbp.xtext.datamart.common.DatamartDtoMapper;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedCellSet;
import org.eclipse.osbp.xtext.datamart.common.sql.SqlCellSet;
import org.junit.Assert;
import org.junit.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public class StoresDatamart extends AEntityDatamart {

	/**
	 * Logger names are prefixed with "datamarts." ahead of the fully qualified class name.
	 */
	private static Logger log = LoggerFactory.getLogger("datamarts."
			.concat(StoresDatamart.class.getName()));
	private IUser user;

	private IDSLMetadataService dslMetadataService;

	private Map<String, Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap<String, Map<String, String>>();

	/**
	 * The country placeholder appears twice, and applyFilters replaces every occurrence. If the
	 * substituted value is '*', which the country filter's value query offers as one choice, the
	 * first disjunct holds for every row and no country restriction applies. The id column alias
	 * __Store__ID__ must match the keys in axisMap, idMap, primaryList and datamartDtoMapper.
	 */
	private String statement = "select Store.STORE_NUMBER as \"storeNumber\",Store.STORE_NAME as \"storeName\",Store.STORE_CITY as \"storeCity\",Store.id as \"__Store__ID__\" from STORE Store where ((#Store.STORE_COUNTRY#='*' or Store.STORE_COUNTRY = #Store.STORE_COUNTRY#))";

	/**
	 * Links the id attribute of each DTO class to a result column alias. Only __Store__ID__ is
	 * produced by the statement's select list.
	 */
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
			.add("net.pelnono.sample.foodmart.dtos.BaseIDDto", "id",
					IDataMart.EType.INTEGER, "__BaseID__ID__")
			.add("net.pelnono.sample.foodmart.dtos.StoreDto", "id",
					IDataMart.EType.INTEGER, "__Store__ID__");

	private Connection connection = null;

	/**
	 * Axis 0 lists the result columns in the same order and under the same aliases as the select
	 * list of the statement.
	 */
	private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
		{
			put(0, new ArrayList<String>() {
				{
					add("storeNumber");
					add("storeName");
					add("storeCity");
					add("__Store__ID__");
				}
			});
		}
	};
	/**
	 * Maps result column aliases to qualified entity attributes; the technical id column has no
	 * entry.
	 */
	private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {
		{
			put("storeNumber",
					"net.pelnono.sample.foodmart.entities.Store.storeNumber");
			put("storeName",
					"net.pelnono.sample.foodmart.entities.Store.storeName");
			put("storeCity",
					"net.pelnono.sample.foodmart.entities.Store.storeCity");
		}
	};
	private Map<String, AttributeVisibility> hiddenMap = new LinkedHashMap<String, IDataMart.AttributeVisibility>() {
		{
		}
	};
	/**
	 * Names the id columns; contains walks these keys to find the matching primaryList entries.
	 */
	private Map<String, EType> idMap = new LinkedHashMap<String, EType>() {
		{
			put("__BaseID__ID__", EType.INTEGER);
			put("__Store__ID__", EType.INTEGER);
		}
	};

	/**
	 * One DatamartPrimary per id column, keyed by the same alias as idMap, so getPrimaryListKeys
	 * and contains can look up collected keys by column alias.
	 */
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
		{
			put("__BaseID__ID__", new DatamartPrimary("__BaseID__ID__", "id",
					"net.pelnono.sample.foodmart.entities.BaseID", false));

			put("__Store__ID__", new DatamartPrimary("__Store__ID__", "id",
					"net.pelnono.sample.foodmart.entities.Store", false));

		}
	};

	/**
	 * Keyed as Entity.attribute. renderFilters looks up keys built from a filter name, e.g.
	 * "Store.STORE_COUNTRY" becomes "Store.store_country", which has no entry here, so country
	 * values are shown untranslated.
	 */
	private Map<String, EType> typesMap = new LinkedHashMap<String, EType>() {
		{
			put("Store.storeNumber", EType.INTEGER);

			put("Store.storeName", EType.STRING);

			put("Store.storeCity", EType.STRING);

		}
	};
	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {
		{
		}
	};

	/**
	 * Passed into each SqlCellSet built by getResults and read back by getResultAttribute.
	 */
	private Map<String, String> resultAttributes = new LinkedHashMap<String, String>();

	/**
	 * Set by getResults: true only after a limited query fetched exactly 25 rows, false after any
	 * other successful query.
	 */
	private boolean moreToLoad = false;

	public Map<String, EType> getIdMap() {
		return idMap;
	}

	public Map<String, DatamartPrimary> getPrimaryList() {
		return primaryList;
	}

	public Map<Integer, ArrayList<String>> getAxisMap() {
		return axisMap;
	}

	public Map<String, String> getAliasMap() {
		return aliasMap;
	}

	public Map<String, AttributeVisibility> getHiddenMap() {
		return hiddenMap;
	}

	public Map<String, String> getTypesProp() {
		return typesProp;
	}

	public IUser getUser() {
		return user;
	}

	public void setUser(final IUser user) {
		this.user = user;
	}

	public String getName() {
		return "Stores";
	}

	/**
	 * Returns an empty list instead of null for a column alias with no primary entry.
	 */
	public List<Object> getPrimaryListKeys(final String columnId) {
		if (primaryList.get(columnId) != null) {
			return primaryList.get(columnId).getKeys();
		}
		return new ArrayList<>();
	}

	/**
	 * True if any id column's collected key list holds the key; missing entries and null key lists
	 * are skipped rather than failing.
	 */
	public boolean contains(final Object key) {
		for (String primaryKeyName : idMap.keySet()) {
			if (primaryList.get(primaryKeyName) != null) {
				if (primaryList.get(primaryKeyName).getKeys() != null) {
					if (primaryList.get(primaryKeyName).getKeys()
							.contains(key)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Three filters: a single-choice SQL filter on the store country, whose value query unions a
	 * '*' row with the distinct countries, and BY_ID filters on BaseID.id and Store.id.
	 * renderFilters skips the BY_ID ones; applyFilters applies them as id conditions.
	 */
	protected ArrayList<DatamartFilter> initializeFilterMap() {
		return new ArrayList<DatamartFilter>() {
			{

				add(new DatamartFilter(
						DatamartFilter.MultipleType.SINGLE,
						DatamartFilter.FilterType.SQL,
						"Store.STORE_COUNTRY",
						"select '*' from {{ONE_ROW_ONE_COLUMN_TABLE}} union select distinct Store.STORE_COUNTRY as \"storeCountry\" from STORE Store order by 1",
						true));

				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,
						FilterType.BY_ID, "BaseID.id", "BaseID.id", "", false,
						false));

				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,
						FilterType.BY_ID, "Store.id", "Store.id", "", false,
						false));

			}
		};
	}

	public void clearCache() {
	}

	/**
	 * applyFilters takes the part before the dot ("Store") as the entity for its final user
	 * filter.
	 */
	public String getPrimaryFilterId() {
		return "Store.id";
	}

	public String getResultAttribute(final String attributeName) {
		return resultAttributes.get(attributeName);
	}

	public Map<String, EType> getTypesMap() {
		return typesMap;
	}

	public String getPersistenceUnit() {
		return "businessdata";
	}

	@Override
	public Connection connect() {
		// Opens lazily and reuses an open connection. On SQLException the error is logged and the
		// field stays null, so callers must check it before use.
		if (connection == null) {
			try {
				connection = DatamartsServiceBinder.getPersistenceService()
						.getPersistenceUnitConnection(getPersistenceUnit());
			} catch (final SQLException e) {
				log.error("{}", e);
				return connection;
			}
		}
		return connection;
	}

	/**
	 * The field is reset to null only after a successful close; if close throws, the old
	 * connection stays in the field.
	 */
	public void disconnect() {
		if (connection != null) {
			try {
				connection.close();
				connection = null;
			} catch (final SQLException e) {
				log.error("{}", e);
			}
		}
	}

	public boolean isMoreToLoad() {
		return moreToLoad;
	}

	/**
	 * helper method to insert a condition in the datamart-statement the place
	 * of the condition in the string is before any occurrence of group-by or
	 * order-by
	 * 
	 * @param filteredStatement
	 *            the statement
	 * 
	 * @param condition
	 *            the condition to be inserted
	 * @return modified string
	 */
	public String insertCondition(final String filteredStatement,
			final String condition) {
		// Searches are case sensitive, and a match at position 0 counts as absent. The condition
		// goes before the space preceding the earlier of "group by" and "order by". Example: "...
		// where a=1 order by 1" with " and b=2" gives "... where a=1 and b=2 order by 1". With
		// neither clause present the condition is appended.
		final int indexOrderBy = filteredStatement.indexOf("order by");
		final int indexGroupBy = filteredStatement.indexOf("group by");
		int index = indexOrderBy;
		if (indexOrderBy <= 0) {
			index = indexGroupBy;
		} else if (indexGroupBy > 0 && indexGroupBy < indexOrderBy) {
			index = indexGroupBy;
		}
		if (index > -1) {
			return filteredStatement.substring(0, index - 1) + condition
					+ filteredStatement.substring(index - 1);
		}
		return filteredStatement + condition;
	}

	/**
	 * helper method to insert a condition in the datamart-statement. The place
	 * of the condition in the string is after any occurrence of "where" if not
	 * set before any occurrence of group-by or order-by
	 * 
	 * @param filteredStatement
	 *            the statement
	 * 
	 * @param condition
	 *            the condition to be inserted
	 * @return modified string
	 */
	public String insertHistCondition(final String filteredStatement,
			final String condition) {
		// An existing where clause is wrapped in parentheses and ANDed with the new condition. For
		// the Stores statement, which has no order or group by, everything after "where " becomes
		// "(...) and " followed by the condition. Without a where, "where " plus the condition is
		// placed before the order/group clause or appended.
		int indexAfterWhere = filteredStatement.indexOf("where ");
		final int indexOrderBy = filteredStatement.indexOf("order by");
		final int indexGroupBy = filteredStatement.indexOf("group by");
		int indexMin = indexOrderBy;
		if (indexOrderBy == 0) {
			indexMin = indexGroupBy;
		} else if (indexGroupBy > 0 && indexGroupBy < indexOrderBy) {
			indexMin = indexGroupBy;
		}
		String oldCondition = "";
		if (indexAfterWhere > 0) {
			// we have a where in the statement
			indexAfterWhere += "where ".length();
			if (indexMin > 0) {
				oldCondition = "("
						+ filteredStatement.substring(indexAfterWhere,
								indexMin) + ") and ";
				// substring(indexMin - 1) keeps the space before the order/group keyword, so the
				// condition stays separated from it.
				return filteredStatement.substring(0, indexAfterWhere)
						+ oldCondition + condition
						+ filteredStatement.substring(indexMin - 1);
			}
			oldCondition = "("
					+ filteredStatement.substring(indexAfterWhere) + ") and ";
			return filteredStatement.substring(0, indexAfterWhere)
					+ oldCondition + condition;
		}
		if (indexMin > 0) {
			oldCondition = "where ";
			return filteredStatement.substring(0, indexMin - 1) + oldCondition
					+ condition + filteredStatement.substring(indexMin - 1);
		}
		oldCondition = "where ";
		return filteredStatement + oldCondition + condition;
	}

	/**
	 * helper method to add a filter-clause to the statement validating the id
	 * of the resulting statement is within a list of accessible ids
	 * 
	 * @param sql
	 * @param entity
	 * @return modified sql
	 */
	public String addUserFilter(final String sql, final String entity) {
		// Uses the entity name as its own alias.
		return addUserFilter(sql, entity, entity);
	}

	/**
	 * helper method to add a filter-clause to the statement validating the id
	 * of the resulting statement is within a list of accessible ids
	 * 
	 * @param sql
	 * @param entity
	 * @param entityAlias
	 * @return modified sql
	 */
	public String addUserFilter(final String sql, final String entity,
			final String entityAlias) {
		// Uses the user's in-filter map if it has one, otherwise the not-in map, never both. Keys
		// match when they contain the entity name as a substring, and values from all matching
		// keys are quoted and joined. Example: entity and alias "Store" with ids 3 and 7 give "
		// (Store.id in ('3','7')) ".
		String idList;
		String condition = "";
		String retSql = sql;
		// Without a user filter the SQL is returned unchanged.
		if (user.getUserFilter() == null) {
			return retSql;
		}
		if (user.getUserFilter().getInFilterMap() != null) {
			idList = "";
			for (final Entry<String, List<String>> uf : user.getUserFilter()
					.getInFilterMap().entrySet()) {
				if (uf.getKey().contains(entity)) {
					for (final String entry : uf.getValue()) {
						if (!idList.equals("")) {
							idList += ",";
						}
						idList += "'" + entry + "'";
					}
				}
			}
			if (!idList.equals("")) {
				idList = "(" + idList + ")";
				condition = " (" + entityAlias + ".id in " + idList + ") ";
			}
		} else if (user.getUserFilter().getNotFilterMap() != null) {
			idList = "";
			for (final Entry<String, List<String>> uf : user.getUserFilter()
					.getNotFilterMap().entrySet()) {
				if (uf.getKey().contains(entity)) {
					for (final String entry : uf.getValue()) {
						if (!idList.equals("")) {
							idList += ",";
						}
						idList += "'" + entry + "'";
					}
				}
			}
			if (!idList.equals("")) {
				idList = "(" + idList + ")";
				condition = " (" + entityAlias + ".id not in " + idList + ") ";
			}
		}
		// Compares references. condition still equals the "" literal unless an id list was built,
		// so an empty match list adds nothing.
		if (condition != "") {
			// Skipping a condition already present keeps repeated calls, as in the per-filter
			// loops, from adding duplicate clauses.
			if (!retSql.contains(condition)) {
				// The test is case-insensitive and needs spaces around "where", so a where clause
				// decides between " and " and " where ".
				if (retSql.toLowerCase().contains(" where ")) {
					retSql = insertCondition(retSql, " and " + condition);
				} else {
					retSql = insertCondition(retSql, " where " + condition);
				}
			}
		}
		return retSql;
	}

	/**
	 * the renderFilters-method executes the query behind every filter of this
	 * datamart to establish filter values (==table content)
	 */
	public void renderFilters() {
		// Calling it repeatedly adds items again; the filter SQL is written back, but
		// addUserFilter will not duplicate its clauses.
		connect();
		if (connection != null) {
			final ArrayList<DatamartFilter> filters = getFilters();
			for (final DatamartFilter filter : filters) {
				// Only filters with a value list are queried: id, history-uuid and between-style
				// filters are skipped.
				if (!(DatamartFilter.FilterType.BY_ID == filter.getType()
						|| DatamartFilter.FilterType.BY_HISTUUID == filter
								.getType()
						|| DatamartFilter.FilterType.BETWEEN == filter.getType() || DatamartFilter.FilterType.BETWEEN_DATE == filter
						.getType())) {
					String sql = filter.getSql();
					// Applies user restrictions of every filter's entity to this filter's value
					// query, using each filter's alias.
					for (final DatamartFilter filterById : filters) {
						sql = addUserFilter(sql, filterById.getEntityName(),
								filterById.getAliasName());
					}
					log.debug("renderFilter: {}", sql);
					filter.setSql(sql);
					try (Statement filterStmt = connection.createStatement();
							ResultSet rs = filterStmt
									.executeQuery(getVendorSql(filter));) {
						if (rs != null) {
							while (rs.next()) {
								// Only the first column of the value query is read, and its JDBC
								// type selects how the item is formatted; unlisted types add
								// nothing.
								final int type = rs.getMetaData().getColumnType(
										1);
								switch (type) {
								case Types.VARCHAR:
								case Types.LONGVARCHAR:
								case Types.NCHAR:
								case Types.NVARCHAR:
								case Types.CHAR:
									// check if the returned strings need
									// translation
									String displayString = rs.getString(1);
									// The filter name must contain a dot, otherwise split[1] does
									// not exist.
									final String[] split = filter.getName()
											.split("\\.");
									final String mapKey = split[0].concat(".")
											.concat(split[1].toLowerCase());
									if (typesMap.containsKey(mapKey)
											&& typesMap.get(mapKey) instanceof Enum) {
										displayString = DatamartsServiceBinder
												.getDSLMetadataService()
												.translate(user.getLocale()
														.toLanguageTag(),
														displayString);
									}
									// String values use the possibly translated text as label and
									// the raw database text as value.
									filter.addItem(displayString,
											rs.getString(1), true);
									break;
								case Types.INTEGER:
								case Types.BIGINT:
									// getInt yields 0 for SQL NULL, so a null value becomes the
									// item "0". BIGINT values are also read as int.
									filter.addItem(
											Integer.toString(rs.getInt(1)),
											Integer.toString(rs.getInt(1)),
											false);
									break;
								case Types.DECIMAL:
									final BigDecimal bigDecimal = rs
											.getBigDecimal(1);
									// Null decimals are skipped; toPlainString avoids exponent
									// notation such as 1E+3.
									if (bigDecimal != null) {
										filter.addItem(
												bigDecimal.toPlainString(),
												bigDecimal.toPlainString(),
												false);
									}
									break;
								case Types.DOUBLE:
								case Types.NUMERIC:
									filter.addItem(
											Double.toString(rs.getDouble(1)),
											Double.toString(rs.getDouble(1)),
											false);
									break;
								case Types.FLOAT:
									filter.addItem(
											Float.toString(rs.getFloat(1)),
											Float.toString(rs.getFloat(1)),
											false);
									break;
								case Types.DATE:
									final java.sql.Date date = rs.getDate(1);
									// The label is locale-formatted as LONGDATE when a user is
									// set, otherwise the plain date text; the value is always the
									// vendor SQL date literal.
									if (date != null) {
										if (user == null) {
											filter.addItem(
													date.toString(),
													vendorConvertToDateSQL(date),
													false);
										} else {
											filter.addItem(
													SimpleDateFormatter
															.getFormat(
																	"LONGDATE",
																	user.getLocale())
															.format(date),
													vendorConvertToDateSQL(date),
													false);
										}
									}
									break;
								case Types.TIMESTAMP:
									final java.sql.Timestamp timestamp = rs
											.getTimestamp(1);
									if (timestamp != null) {
										if (user == null) {
											filter.addItem(
													timestamp.toString(),
													vendorConvertToTimestampSQL(timestamp),
													false);
										} else {
											filter.addItem(
													SimpleDateFormatter
															.getFormat(
																	"LONGDATE",
																	user.getLocale())
															.format(timestamp),
													vendorConvertToTimestampSQL(timestamp),
													false);
										}
									}
									break;
								default:
									break;
								}
							}
						}

					} catch (final SQLException sqlException) {
						log.error("{}", sqlException);
					}
				}
			}
		}
		// Runs even when connect failed or a filter query threw, leaving no open connection
		// behind.
		disconnect();
	}

	/**
	 * Apply the filters to the result statement
	 * 
	 * @return the modified sql statement
	 */
	public String applyFilters() {
		String filteredStatement = statement;
		// Must run before the loop below, which reads each filter's condition.
		computeConditions();
		final ArrayList<DatamartFilter> filters = getFilters();

		// the first BY_ID or BY_HISTUUID filter that is not selectbyid is the
		// relevant owner
		DatamartFilter relevantOwner = null;
		// Only the first non-selectbyid id filter takes part; later ones are ignored unless they
		// are selectbyid.
		for (final DatamartFilter filter : filters) {
			if (!filter.isSelectbyid()) {
				if (DatamartFilter.FilterType.BY_ID == filter.getType()
						|| DatamartFilter.FilterType.BY_HISTUUID == filter
								.getType()) {
					relevantOwner = filter;
					break;
				}
			}
		}

		for (final DatamartFilter filter : filters) {
			// User restrictions are added for each filter's entity before its own condition is
			// handled.
			filteredStatement = addUserFilter(filteredStatement,
					filter.getEntityName(), filter.getAliasName());
			if (DatamartFilter.FilterType.BY_ID != filter.getType()
					&& DatamartFilter.FilterType.BY_HISTUUID != filter.getType()) {
				if (filter.getCondition() != null) {
					// Replaces every occurrence of the filter's decorated name in the statement
					// with its condition.
					filteredStatement = filteredStatement.replace(
							filter.getDecoratedName(), filter.getCondition());
				} else {
					log.debug("condition was null in Stores:{}",
							filteredStatement);
					// An empty string signals getResults to run no query.
					return "";
				}
			} else {
				if (filter.isSelectbyid() || filter.equals(relevantOwner)) {
					if (filter.getCondition() != null) {
						if (!filteredStatement.toLowerCase().contains(
								" where ")) {
							// A condition that already carries its own "where " is inserted as is;
							// otherwise " where " is prefixed.
							if ((" " + filter.getCondition()).toLowerCase()
									.contains("where ")) {
								filteredStatement = insertCondition(
										filteredStatement,
										" " + filter.getCondition());
							} else {
								filteredStatement = insertCondition(
										filteredStatement,
										" where " + filter.getCondition());
							}
						} else {
							// With a where clause present, a condition that starts with "and " or
							// "or " is inserted unchanged; any other gets " and " in front.
							if (filter.getCondition().trim().toLowerCase()
									.startsWith("and ")
									|| filter.getCondition().trim()
											.toLowerCase().startsWith("or ")) {
								filteredStatement = insertCondition(
										filteredStatement,
										filter.getCondition());
							} else {
								filteredStatement = insertCondition(
										filteredStatement, " and "
												+ filter.getCondition());
							}

						}
					}
				}
			}
		}

		// if the last filter is BY_HISTUUID, add its history condition on
		// HIST_CURRENT
		if (filters.size() > 0) {
			// Only the last filter in the list is checked for a history condition.
			final DatamartFilter filter = filters.get(filters.size() - 1);
			if (DatamartFilter.FilterType.BY_HISTUUID == filter.getType()) {
				// replace the attribute part of the filter name by HIST_CURRENT
				final String CurrentAlias = filter.getName().replace(
						filter.getName()
								.substring(filter.getName().lastIndexOf(".")),
						".HIST_CURRENT");
				// Example: a filter named "X.uuid" gives "X.HIST_CURRENT". replace acts on every
				// occurrence of the last ".attribute" part of the name.
				filteredStatement = insertHistCondition(filteredStatement, "("
						+ filter.getHistCondition(CurrentAlias) + ")");
			}
		}

		log.debug(new StringBuilder("Stores:").append(filteredStatement)
				.toString());
		// "Store.id" gives "Store"; a prefix such as "A_B" would be cut to "A".
		String entity = getPrimaryFilterId().split("\\.")[0];
		if (entity.contains("_")) {
			entity = entity.split("\\_")[0];
		}
		filteredStatement = addUserFilter(filteredStatement, entity);
		return filteredStatement;
	}

	/**
	 * get the results from the datamart
	 *
	 * @return the DerivedCellSet
	 */
	public DerivedCellSet getResults() {
		// Unlimited query with no operative DTOs.
		return getResults(false, null, null);
	}

	/**
	 * get the results from the datamart
	 *
	 * @return the DerivedCellSet
	 */
	public DerivedCellSet getResults(final boolean limited,
			final Class operativeDtoClass, final List<IDto> operativeDtos) {
		// Returns null when there is no connection, when applyFilters yields an empty statement,
		// when the result set is closed, or when the query fails; in each case the connection is
		// closed first.
		SqlCellSet cellSet = null;
		ResultSetMetaData metaData = null;
		connect();
		if (connection != null) {
			final String query = applyFilters();
			if (query.length() > 0) {
				try {
					log.debug("statement:{} limited:{}", query, limited);
					final Statement stmt = connection.createStatement(
							ResultSet.TYPE_SCROLL_SENSITIVE,
							ResultSet.CONCUR_READ_ONLY);
					// fetch at most 25 rows when limited
					if (limited) {
						// Both max rows and fetch size are 25, so moreToLoad becomes true whenever
						// the page is full, even if exactly 25 rows exist.
						stmt.setMaxRows(25);
						stmt.setFetchSize(25);
					}
					final ResultSet rs = stmt.executeQuery(query);
					if (!rs.isClosed()) {
						metaData = rs.getMetaData();
						cellSet = new SqlCellSet(rs, metaData, user,
								resultAttributes, getAxisMap(), getIdMap(),
								getAliasMap(), getHiddenMap(),
								datamartDtoMapper, operativeDtoClass,
								operativeDtos, getPrimaryList(),
								DatamartsServiceBinder.getUserAccessService(),
								false);
						moreToLoad = false;
						if (limited) {
							if (cellSet.getFetchedRows() == 25) {
								moreToLoad = true;
							}
						}
						// The SqlCellSet is built and its fetched-row count read while the
						// connection is still open; the connection is closed before the
						// DerivedCellSet is returned.
						disconnect();
						return new DerivedCellSet(cellSet, metaData,
								DatamartsServiceBinder.getDSLMetadataService(),
								user);
					}
				} catch (final SQLException e) {
					log.error("Statement: {}  error {}", query, e);
				}
			}
		}
		disconnect();
		return null;
	}

	@Test
	public void TestStores() {
		renderFilters();
		Assert.assertNotNull(getResults(true, null, null));
	}

}
