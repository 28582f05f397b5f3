/*
 * Runs one SQL query over the EDI_ORDER_HEADER table as a datamart and describes its columns
 * through alias, type, id and primary-key maps that the cell set and callers read. renderFilters
 * fills the selectable items of non-id filters by running each filter's own SQL. applyFilters
 * builds the final statement from the base select by substituting filter conditions, adding id and
 * history conditions and restricting rows to the user's allowed or excluded ids. getResults runs
 * that statement and wraps the rows in a cell set. Both renderFilters and getResults call connect
 * first and disconnect before returning, sharing the single cached connection field, and setUser
 * must be called before either, as in the test, which renders filters before fetching results.
 */
package net.pelnono.sample.foodmart.datamarts;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter;
import org.eclipse.osbp.ui.api.datamart.DatamartPrimary;
import org.eclipse.osbp.ui.api.datamart.IDataMart;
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

/**
 * Supplies entity-specific metadata and SQL for the EDIOrderHeader datamart on top of the shared
 * AEntityDatamart behaviour.
 */
@SuppressWarnings("all")
public class EDIOrderHeaderDatamart extends AEntityDatamart {
	// logger
	private static Logger log = LoggerFactory
			.getLogger("datamarts.".concat(EDIOrderHeaderDatamart.class.getName()));
	// the current user
	private IUser user;

	private IDSLMetadataService dslMetadataService;

	private Map<String, Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap<String, Map<String, String>>();

	// initial statement 
	private String statement = "select EDIOrderHeader.ORDER_ID as \"orderId\",EDIOrderHeader.HDR_DATE as \"hdrDate\",EDIOrderHeader.NET_AMOUNT as \"netAmount\",EDIOrderHeader.TOTAL_AMOUNT as \"totalAmount\",EDIOrderHeader.STATUS_CODE as \"statusCode\",EDIOrderHeader.TAX_AMOUNT as \"taxAmount\",EDIOrderHeader.id as \"__EDIOrderHeader__ID__\" from EDI_ORDER_HEADER EDIOrderHeader";
	// mapping of dtos to their id columns
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()

	.add("net.pelnono.sample.foodmart.dtos.BaseUUIDDto", "id", IDataMart.EType.NONE, "__BaseUUID__ID__")

	.add("net.pelnono.sample.foodmart.dtos.EDIOrderHeaderDto", "id", IDataMart.EType.NONE, "__EDIOrderHeader__ID__");

	// db connection
	private Connection connection = null;

	// mapping for the axis 0 =columns, 1=rows, 2=pages
	private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
		{
			// Axis 0 holds all seven selected aliases in select order, including the id column, so
			// the id appears among the cell set's columns.
			put(0, new ArrayList<String>() {
				{

					add("orderId");

					add("hdrDate");

					add("netAmount");

					add("totalAmount");

					add("statusCode");

					add("taxAmount");

					add("__EDIOrderHeader__ID__");

				}
			});
		}
	};
	// map with key Alias and value EntityId
	private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {
		{

			// Only the six business columns map to entity attributes; the id alias has no entry
			// here and is described by idMap and primaryList instead.
			put("orderId", "net.pelnono.sample.foodmart.entities.EDIOrderHeader.orderId");

			put("hdrDate", "net.pelnono.sample.foodmart.entities.EDIOrderHeader.hdrDate");

			put("netAmount", "net.pelnono.sample.foodmart.entities.EDIOrderHeader.netAmount");

			put("totalAmount", "net.pelnono.sample.foodmart.entities.EDIOrderHeader.totalAmount");

			put("statusCode", "net.pelnono.sample.foodmart.entities.EDIOrderHeader.statusCode");

			put("taxAmount", "net.pelnono.sample.foodmart.entities.EDIOrderHeader.taxAmount");

		}
	};
	// map with key Alias and value attribute visibility
	private Map<String, IDataMart.AttributeVisibility> hiddenMap = new LinkedHashMap<String, IDataMart.AttributeVisibility>() {
		{

		}
	};
	// map with key Alias and value IDataMart.EType
	private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {
		{
			put("__BaseUUID__ID__", IDataMart.EType.STRING);
			// Keys here match the id aliases used by datamartDtoMapper and primaryList, which is
			// how an id column is tied to its DTO and primary-key collection.
			put("__EDIOrderHeader__ID__", IDataMart.EType.STRING);

		}
	};
	// map of primary keys
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
		{
			// Each DatamartPrimary collects key values for one id alias; getPrimaryListKeys and
			// contains read those keys back.
			put("__BaseUUID__ID__",
					new DatamartPrimary("__BaseUUID__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseUUID", false));
			put("__EDIOrderHeader__ID__", new DatamartPrimary("__EDIOrderHeader__ID__", "id",
					"net.pelnono.sample.foodmart.entities.EDIOrderHeader", false));
		}
	};
	// map with key EntityId and value IDataMart.EType
	private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {
		{

			// Keys use the entity simple name plus attribute, the same shape renderFilters builds
			// from a filter name when it looks up a column type.
			put("EDIOrderHeader.orderId", IDataMart.EType.INTEGER);

			put("EDIOrderHeader.hdrDate", IDataMart.EType.DATE);

			put("EDIOrderHeader.netAmount", IDataMart.EType.DOUBLE);

			put("EDIOrderHeader.totalAmount", IDataMart.EType.DOUBLE);

			put("EDIOrderHeader.statusCode", IDataMart.EType.INTEGER);

			put("EDIOrderHeader.taxAmount", IDataMart.EType.DOUBLE);

		}
	};
	// additional OLAP type properties map with key EntityId and value String
	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {
		{

		}
	};
	// result attributes
	private Map<String, String> resultAttributes = new LinkedHashMap<String, String>();
	// code for the datamart usage with pagination
	private boolean moreToLoad = false;

	/**
	 * Returns the Columns IDs and Types for this datamart
	 * 
	 * @return
	 */
	@Override
	public Map<String, IDataMart.EType> getIdMap() {
		// Returns the live field rather than a copy, so a caller that changes the map changes this
		// datamart's metadata; the other getters below behave the same way.
		return idMap;
	}

	/**
	 * Primary keys of the columns
	 * 
	 * @return
	 */
	@Override
	public Map<String, DatamartPrimary> getPrimaryList() {
		return primaryList;
	}

	/**
	 * Returns the image of the dimension/rows at runtime
	 * 
	 * @return
	 */
	@Override
	public Map<Integer, ArrayList<String>> getAxisMap() {
		return axisMap;
	}

	@Override
	public Map<String, String> getAliasMap() {
		return aliasMap;
	}

	@Override
	public Map<String, IDataMart.AttributeVisibility> getHiddenMap() {
		return hiddenMap;
	}

	@Override
	public Map<String, String> getTypesProp() {
		return typesProp;
	}

	public IUser getUser() {
		return user;
	}

	public void setUser(IUser user) {
		this.user = user;
	}

	/**
	 * Returns the name of the datamart
	 * 
	 * @return
	 */
	@Override
	public String getName() {
		// Used in this class's debug messages as the datamart label.
		return "EDIOrderHeader";
	}

	/**
	 * Returns the primarykeys list of the given column
	 * 
	 * @param columnId
	 * @return
	 */
	@Override
	public List<Object> getPrimaryListKeys(String columnId) {
		// An unknown column yields a new empty list, so the caller never receives null, but
		// additions to that list are not stored anywhere.
		if (this.primaryList.get(columnId) != null) {
			return this.primaryList.get(columnId).getKeys();
		}
		;
		return new ArrayList<Object>();
	}

	@Override
	public boolean contains(Object key) {
		String primaryKeyName;
		// Walks every id alias, skipping ones without a primary entry or key list, and stops at
		// the first alias whose keys contain the value.
		for (Iterator iterator = idMap.keySet().iterator(); iterator.hasNext();) {
			primaryKeyName = (String) iterator.next();
			if (primaryList.get(primaryKeyName) == null)
				continue;
			if (primaryList.get(primaryKeyName).getKeys() == null)
				continue;
			if (primaryList.get(primaryKeyName).getKeys().contains(key)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Initializes the datamart filters
	 * 
	 * @return
	 */
	@Override
	protected ArrayList<DatamartFilter> initializeFilterMap() {
		// Both filters are BY_ID, so renderFilters skips them and they only contribute conditions
		// in applyFilters, where at most one unselected id filter may apply.
		return new ArrayList<DatamartFilter>() {

			{

				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "BaseUUID.id", "BaseUUID.id", "", false, false));

				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "EDIOrderHeader.id", "EDIOrderHeader.id", "", false, false));



			}
		};
	}

	/**
	 * Returns the primary filter id
	 * 
	 * @return
	 */
	@Override
	public String getPrimaryFilterId() {
		// applyFilters takes the part before the first dot, here EDIOrderHeader, as the entity for
		// the final user filter.
		return "EDIOrderHeader.id";
	}

	/**
	 * Empty implementation for clearing the static cached data
	 */
	@Override
	public void clearCache() {
	}

	/**
	 * Returns the result attribute stored under the given name
	 * 
	 * @param attributeName
	 * @return
	 */

	@Override
	public String getResultAttribute(String attributeName) {
		// Returns null for a name that was never stored; this map is the same instance handed to
		// SqlCellSet in getResults.
		return this.resultAttributes.get(attributeName);
	}

	@Override
	public Map<String, IDataMart.EType> getTypesMap() {
		return typesMap;
	}

	/**
	 * @return the persistence unit name
	 */
	public String getPersistenceUnit() {
		// Names the persistence unit whose connection connect requests.
		return "businessdata";
	}

	/**
	 * Returns the appropriate connection to the Database
	 * 
	 * @return
	 */

	@Override
	public Connection connect() {
		// Opens the connection lazily and reuses it until disconnect; on SQLException the error is
		// logged and null is returned, which is why callers test the field before use.
		if (connection == null) {
			try {
				connection = DatamartsServiceBinder.getPersistenceService()
						.getPersistenceUnitConnection(getPersistenceUnit());
			} catch (SQLException e) {
				log.error("{}", e);
				return connection;
			}
		}
		return connection;
	}

	@Override
	public void disconnect() {
		if (connection != null) {
			try {
				// The field is nulled only after a successful close, so the next connect opens a
				// fresh connection; if close throws, the old reference is kept.
				connection.close();
				connection = null;
			} catch (SQLException e) {
				log.error("{}", e);
			}
		}
		;
	}

	@Override
	public boolean isMoreToLoad() {
		// Only getResults sets this flag, and only a limited query that filled its row cap turns
		// it on.
		return moreToLoad;
	}
	// SQL Query Methods !!!


	@Override
	public String insertCondition(String filteredStatement, String condition) {
		// Inserts the condition just before the earlier of lowercase "order by" and "group by", at
		// index minus one so the space before the keyword stays after the condition. Example:
		// "select x from T order by a" with " where c" finds index 16, giving "select x from T
		// where c order by a". With neither clause the condition is simply appended.
		int indexOrderBy = filteredStatement.indexOf("order by");
		int indexGroupBy = filteredStatement.indexOf("group by");
		int index = indexOrderBy;
		if(indexOrderBy == -1) {
			index = indexGroupBy;
		} else {
			if (indexGroupBy > 0 && indexGroupBy < indexOrderBy) {
				index = indexGroupBy;
			}
		}
		if (index > -1) {
			return filteredStatement.substring(0, index-1) + condition + filteredStatement.substring(index-1);
		}
		return filteredStatement + condition;
	}
	
	@Override
	public String insertHistCondition(String filteredStatement, String condition) {
		// When the statement has a where clause followed by order by or group by, the text between
		// them is parenthesised and ANDed with the new condition. Example: "select * from T where
		// a=1 order by x" with "C" gives "select * from T where (a=1 ) and C order by x".
		int indexAfterWhere = filteredStatement.indexOf("where ");
		int indexOrderBy = filteredStatement.indexOf("order by");
		int indexGroupBy = filteredStatement.indexOf("group by");
		int indexMin = indexOrderBy;
		if(indexOrderBy == 0) {
			indexMin = indexGroupBy;
		} else {
			if (indexGroupBy > 0 && indexGroupBy < indexOrderBy) {
				indexMin = indexGroupBy;
			}
		}
		String oldCondition = "";
		if (indexAfterWhere > 0) {
			indexAfterWhere += "where ".length();
			if (indexMin > 0) {
				oldCondition = "(" + filteredStatement.substring(indexAfterWhere, indexMin) + ") and ";
				return filteredStatement.substring(0, indexAfterWhere) + oldCondition + condition + filteredStatement.substring(indexMin-1);
			}
			oldCondition = "where (" + filteredStatement.substring(indexAfterWhere, filteredStatement.length()-1) + ") and ";
			return filteredStatement + oldCondition + condition;
		} else {
			if (indexMin > 0) {
				oldCondition = "where ";
				return filteredStatement.substring(0, indexMin-1) + oldCondition + condition + filteredStatement.substring(indexMin-1);
			}
			oldCondition = "where ";
			return filteredStatement + oldCondition + condition;
		}
	}

	@Override
	public String addUserFilter(String sql, String entity) {
		// Uses the entity name itself as the table alias in the generated condition.
		return this.addUserFilter(sql, entity, entity);
	}

	@Override
	public String addUserFilter(String sql, String entity, String entityAlias) {
		String condition = "";
		String retSql = sql;
		// Dereferences user, so setUser must have been called; with no user filter the SQL is
		// returned unchanged.
		if (user.getUserFilter() == null) {
			return retSql;
		}
		// The not-in map is consulted only when the in map is null, so a user never gets both
		// kinds of restriction on one call.
		if (user.getUserFilter().getInFilterMap() != null) {
			String idList = "";
			for (Map.Entry<String, List<String>> uf : user.getUserFilter()
					.getInFilterMap().entrySet()) {
				// Keys are matched by substring, so every key containing the entity name adds its
				// ids. Example: entity EDIOrderHeader with values a and b gives "
				// (EDIOrderHeader.id in ('a','b')) ".
				if (uf.getKey().contains(entity)) {
					for (String entry : uf.getValue()) {
						if (!idList.equals(""))
							idList += ",";
						idList += "'" + entry + "'";
					}
				}
			}
			if (!idList.equals("")) {
				idList = "(" + idList + ")";
				// insert condition into entity table statement
				condition = " (" + entityAlias + ".id" + " in " + idList
						+ ") ";
			} 
		} else if (user.getUserFilter().getNotFilterMap() != null) {
			String idList = "";
			for (Map.Entry<String, List<String>> uf : user.getUserFilter()
					.getNotFilterMap().entrySet()) {
				if (uf.getKey().contains(entity)) {
					for (String entry : uf.getValue()) {
						if (!idList.equals(""))
							idList += ",";
						idList += "'" + entry + "'";
					}
				}
			}
			if (!idList.equals("")) {
				idList = "(" + idList + ")";
				// insert condition into entity table statement
				condition = " (" + entityAlias + ".id" + " not in " + idList
						+ ") ";
			} 
		}
		// condition still refers to the initial literal when no ids were collected, so this
		// reference comparison skips insertion in that case.
		if (condition != "") {
			// Skipping text already present keeps repeated calls for the same entity, as
			// applyFilters makes once per filter and again at the end, from adding the restriction
			// twice.
			if (!retSql.contains(condition)) {
				// Chooses " where " or " and " by looking for " where " anywhere in the lowercased
				// SQL, then places it before any order by or group by.
				if (!retSql.toLowerCase().contains(" where ")) {
					condition = " where " + condition;
					retSql = insertCondition(retSql, condition);

				} else {
					condition = " and " + condition;
					retSql = insertCondition(retSql, condition);
				}
			}
		}
		return retSql;
	}

	
	@Override
	public void renderFilters() {
		connect();
		if (this.connection != null) {
			ArrayList<DatamartFilter> filters = getFilters();
			for (DatamartFilter datamartFilter : filters) {
				// Id, history and range filters have no item lists to load, so only the remaining
				// filters run their SQL here.
				if ((DatamartFilter.FilterType.BY_ID == datamartFilter
						.getType()) || (DatamartFilter.FilterType.BY_HISTUUID == datamartFilter
						.getType())
						|| (DatamartFilter.FilterType.BETWEEN == datamartFilter
								.getType())
						|| (DatamartFilter.FilterType.BETWEEN_DATE == datamartFilter
								.getType())) {
				} else {
					String sql = datamartFilter.getSql();
					// Each filter's item query is narrowed by the user restrictions of every
					// filter's entity and alias, and the narrowed SQL is stored back on the
					// filter.
					for (DatamartFilter filterById : filters) {
						sql = addUserFilter(sql, filterById.getEntityName(),
								filterById.getAliasName());
					}
					log.debug("renderFilter: {}", sql);
					datamartFilter.setSql(sql);
					// getVendorSql adapts the stored SQL for the database; the first column's JDBC
					// type decides how each row becomes a filter item.
					try (ResultSet rs = this.connection.createStatement()
							.executeQuery(getVendorSql(datamartFilter))) {
						if (rs != null) {
							while (rs.next()) {
								int type = rs.getMetaData().getColumnType(1);
								switch (type) {
								case java.sql.Types.NCHAR:
								case java.sql.Types.NVARCHAR:
								case java.sql.Types.LONGVARCHAR:
								case java.sql.Types.CHAR:
								case java.sql.Types.VARCHAR:
									String displayString = rs
											.getString(1);
									// Builds a typesMap key from the first two dot-separated parts
									// of the filter name, lowercasing the second; a name without a
									// dot fails here with an index error.
									String[] split = datamartFilter.getName().split("\\.");
									String mapKey = split[0].concat(".").concat(split[1].toLowerCase());
									if (this.typesMap.containsKey(mapKey)) {
										// When the column type is known, the visible text is
										// translated for the user's locale while the stored value
										// stays the raw database string.
										if (this.typesMap.get(mapKey) instanceof Enum<?>) {
											displayString = DatamartsServiceBinder.getDSLMetadataService()
													.translate(user.getLocale().toLanguageTag(), displayString);
										}
									}
									datamartFilter.addItem(displayString, rs.getString(1),
											true);
									break;
								case java.sql.Types.BIGINT:
								case java.sql.Types.INTEGER:
									datamartFilter.addItem( Integer.toString(rs.getInt(1)),  Integer.toString(rs.getInt(1)), false);
									break;
								case java.sql.Types.NUMERIC:
								case java.sql.Types.DOUBLE:
									datamartFilter.addItem( Double.toString(rs.getDouble(1)),  Double.toString(rs.getDouble(1)), false);
									break;
								case java.sql.Types.DECIMAL:
									// Null decimals add no item; the plain string form avoids
									// exponent notation in both label and value.
									BigDecimal bigDecimal = rs.getBigDecimal(1);
									if (bigDecimal != null)
										datamartFilter.addItem( bigDecimal.toPlainString(),  bigDecimal.toPlainString(), false);
									break;
								case java.sql.Types.FLOAT:
									datamartFilter.addItem( Float.toString(rs.getFloat(1)),  Float.toString(rs.getFloat(1)), false);
									break;
								case java.sql.Types.DATE:
									Date date = rs.getDate(1);
									if (date != null) {
										// Without a user the label is the plain date text; with
										// one it uses the LONGDATE format for the user's locale,
										// while the value is always the vendor SQL date literal.
										if (user == null) {
											datamartFilter.addItem(date.toString(), this.vendorConvertToDateSQL(date), false);
										} else {
											datamartFilter.addItem(SimpleDateFormatter
														.getFormat("LONGDATE", user.getLocale()).format(date),
														this.vendorConvertToDateSQL(date), false);
										}
									}
									break;
								case java.sql.Types.TIMESTAMP:
									Timestamp timestamp = rs.getTimestamp(1);
									if (timestamp != null) {
										if (user == null) {
											datamartFilter.addItem(timestamp.toString(), this.vendorConvertToTimestampSQL(timestamp), false);
										} else {
											datamartFilter.addItem(SimpleDateFormatter
														.getFormat("LONGDATE", user.getLocale()).format(timestamp),
														this.vendorConvertToTimestampSQL(timestamp), false);
										}
									}
									break;
								}
							}
						}
					} catch (SQLException e) {
						log.error("{}", e);
					}
				}
			}
		}
		// Runs even after SQL errors, since those are caught per filter inside the loop.
		disconnect();
	}
	
	/**
	 * Render Filters, add condition and return Statement
	 */
	public String applyFilters() {
		// clean initial statement
		String filteredStatement = statement;
		// Conditions are computed before any filter's getCondition is read below.
		computeConditions();
		ArrayList<DatamartFilter> filters = getFilters();

		DatamartFilter relevantOwner = null;

		// the first id filter not selected by id owns the statement
		for (DatamartFilter datamartFilter : filters) {
			// Only the first BY_ID or BY_HISTUUID filter that is not selected by id becomes the
			// owner; later unselected id filters add nothing.
			if (!datamartFilter.isSelectbyid()) {
				if ((DatamartFilter.FilterType.BY_ID == datamartFilter
						.getType()) || (DatamartFilter.FilterType.BY_HISTUUID == datamartFilter
						.getType())) {
					relevantOwner = datamartFilter;
					break;
				}
			}
		}

		for (DatamartFilter datamartFilter : filters) {
			// User restrictions go in before each filter's own condition, once per filter entity
			// and alias.
			filteredStatement = addUserFilter(filteredStatement, datamartFilter.getEntityName(),
					datamartFilter.getAliasName());
			if ((DatamartFilter.FilterType.BY_ID == datamartFilter.getType())
					|| (DatamartFilter.FilterType.BY_HISTUUID == datamartFilter
							.getType())) {
				// id filters only apply if selected by id or owning the statement
				if ((datamartFilter.isSelectbyid()) || (datamartFilter.equals(relevantOwner))) {
					if (datamartFilter.getCondition() != null) {
						if (!filteredStatement.toLowerCase().contains(" where ")) {
							// A condition that already contains "where " is inserted as is;
							// otherwise " where " is prefixed.
							if (!(" "+datamartFilter.getCondition()).toLowerCase().contains("where ")) {
								filteredStatement = insertCondition(filteredStatement, " where " + datamartFilter.getCondition());
							} else {
								filteredStatement = insertCondition(filteredStatement, " " + datamartFilter.getCondition());
							}
						} else {
							// Conditions already starting with "and " or "or " are inserted
							// unchanged; any other is joined with " and ".
							if ((datamartFilter.getCondition().trim().toLowerCase().startsWith("and ")) || (datamartFilter.getCondition().trim().toLowerCase().startsWith("or "))) {
								filteredStatement = insertCondition(filteredStatement, datamartFilter.getCondition());
							} else {
								filteredStatement = insertCondition(filteredStatement, " and " + datamartFilter.getCondition());
							}
						}
					}
				}
			} else {
				// Non-id filters work by replacing their decorated name wherever it appears in the
				// statement with the computed condition.
				if (datamartFilter.getCondition() != null) {
					// the val cond is a single expression filter
					filteredStatement = filteredStatement.replace(
							datamartFilter.getDecoratedName(),
							datamartFilter.getCondition());
				} else {
					// escape because the filter is empty!
					log.debug(
							"condition was null in EDIOrderHeader:{}",
							filteredStatement);
					// A non-id filter with no condition aborts the whole query, and getResults
					// treats the empty string as no result and returns null.
					return "";
				}
			}
		}

		// now check if we have a HISTORY Filter:
		if (filters.size() > 0){
			// only the last filter of the list is checked for BY_HISTUUID
			DatamartFilter filter = filters.get(filters.size()-1);
			// Only the last filter in the list is checked, so a BY_HISTUUID filter elsewhere gets
			// no history condition.
			if (DatamartFilter.FilterType.BY_HISTUUID == filter.getType()) { 
				// Replaces the last dot segment of the filter name. Example: "EDIOrderHeader.id"
				// becomes "EDIOrderHeader.HIST_CURRENT".
				String CurrentAlias = filter.getName().replace(filter.getName().substring(filter.getName().lastIndexOf(".")), ".HIST_CURRENT"); 
				filteredStatement = insertHistCondition(filteredStatement, "(" + filter.getHistCondition(CurrentAlias) + ")");
			}
		}
		log.debug("EDIOrderHeader:" + filteredStatement);
		// add user filter
		String entity = this.getPrimaryFilterId().split("\\.")[0];
		// Keeps only the part before an underscore; EDIOrderHeader has none and stays unchanged.
		if (entity.contains("_")) {
			entity = entity.split("\\_")[0];
		}
		filteredStatement = this.addUserFilter(filteredStatement, entity);
		return filteredStatement;
	}
		
	/**
	 * @return the datamarts resultset
	 */
	public DerivedCellSet getResults() {
		// Runs without a row cap and without operative DTOs.
		return getResults(false, null, null);
	}

	/**
	 * Result set derivation. The result set is from type
	 * TYPE_SCROLL_INSENSITIVE and readonly..
	 * 
	 * @return the cellset and the metadata.
	 */
	public DerivedCellSet getResults(boolean limited, Class operativeDtoClass, List<IDto> operativeDtos) {
		// build the result
		SqlCellSet cellSet = null;
		ResultSetMetaData metaData = null;
		connect();
		if (this.connection != null) {
			// build the statement
			String query = applyFilters();
			// An empty query comes from applyFilters when a non-id filter had no condition; the
			// method then disconnects and returns null.
			if(query.length() > 0) {
				try {
					log.debug("statement:{} limited:{}", query, limited);
					Statement stmt = connection.createStatement(
						ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY);
					if(limited) {
						// A limited call caps the result at 500 rows and fetches them in one
						// batch.
						stmt.setMaxRows(500);
						stmt.setFetchSize(500);
					}
					ResultSet rs = stmt.executeQuery(query);
					if (!rs.isClosed()) {
						metaData = rs.getMetaData();
						// create the cell set
						cellSet = new SqlCellSet(rs, metaData, user, this.resultAttributes, this.getAxisMap(),
								this.getIdMap(), this.getAliasMap(), this.getHiddenMap(), this.datamartDtoMapper, operativeDtoClass,
								operativeDtos, this.getPrimaryList(), DatamartsServiceBinder.getUserAccessService(), false);
						moreToLoad = false;
						if(limited) {
							// Exactly 500 fetched rows is taken as a sign of more data, so a
							// result of exactly 500 rows in total also sets the flag.
							if(cellSet.getFetchedRows() == 500) {
								moreToLoad = true;
							}
						}
						// The cell set is built from the result set before the connection closes;
						// the derived cell set is created after disconnect.
						disconnect();
						return new DerivedCellSet(cellSet, metaData, DatamartsServiceBinder.getDSLMetadataService(), user);
					}
				} catch (SQLException e) {
					// SQL errors are logged with the failing statement, and the method continues
					// to disconnect and return null.
					log.error("Statement: {}  error {}", query, e);
				}
			} 
		}
		disconnect();
		return null;
	}
	
	@Test
	public void TestEDIOrderHeader () {
		renderFilters();
		// Passes only when rendering filters and a limited query both produce a cell set.
		Assert.assertNotNull(getResults(true, null, null));
	}
	
}
