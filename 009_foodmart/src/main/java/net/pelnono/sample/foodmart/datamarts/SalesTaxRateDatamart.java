/*
 * Runs one fixed SQL query over sales tax rows left-joined to their country, narrows it with
 * filter conditions and per-user id lists, and wraps the rows in a cell set. The column maps
 * declared below describe the result: column order, aliases to entity attributes, id column types
 * and primary-key holders, and getResults passes them to SqlCellSet. applyFilters builds the final
 * SQL from the statement, getFilters() and the user filter, and getResults opens a connection,
 * runs that SQL and closes the connection. renderFilters fills the choices of non-id filters by
 * running each one's own query. addUserFilter reads user with no null check, so setUser must come
 * before applyFilters or getResults.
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
import java.sql.Types;
import java.util.ArrayList;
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

@SuppressWarnings("all")
public class SalesTaxRateDatamart extends AEntityDatamart {
	private static Logger log = LoggerFactory.getLogger("datamarts." + SalesTaxRateDatamart.class.getName());
	private IUser user;
	private IDSLMetadataService dslMetadataService;
	private Map<String, Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap();
	/**
	 * Base query with no where, group by or order by, so conditions are appended at its end. It
	 * ends in a space, which insertHistCondition relies on when it appends "where " directly. The
	 * quoted column aliases are the keys used by axisMap, aliasMap and idMap.
	 */
	private String statement = "select Country_country.DISPLAY_NAME as \"displayName\",SalesTax.RATE as \"rate\",SalesTax.VALID_FROM as \"validFrom\",Country_country.id as \"__Country_country__ID__\",SalesTax.id as \"__SalesTax__ID__\" from SALES_TAX SalesTax  left join COUNTRY Country_country on /*createJoin many2one */ (Country_country.id=SalesTax.COUNTRY_ID /*2*/) ";
	/**
	 * Ties each DTO class's id attribute to the hidden id column that carries it; the mapper is
	 * passed to SqlCellSet with the query results.
	 */
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
	.add("net.pelnono.sample.foodmart.dtos.BaseUUIDDto",
			"id", IDataMart.EType.NONE, "__BaseUUID__ID__")
	.add("net.pelnono.sample.foodmart.dtos.CountryDto",
			"id", IDataMart.EType.NONE, "__Country__ID__")
	.add("net.pelnono.sample.foodmart.dtos.BaseUUIDDto",
			"id", IDataMart.EType.NONE, "__BaseUUID__ID__")
	.add("net.pelnono.sample.foodmart.dtos.SalesTaxDto",
			"id", IDataMart.EType.NONE, "__SalesTax__ID__");
	private Connection connection = null;
	/**
	 * Axis 0 lists the result columns in the order the cell set uses, which differs from the
	 * select order (rate comes before displayName here).
	 */
	private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
		{
			put(0, new ArrayList<String>() {
				{
					add("rate");
					add("validFrom");
					add("displayName");
					add("__Country_country__ID__");
					add("__SalesTax__ID__");
				}
			});
		}
	};
	/**
	 * Maps visible column aliases to fully qualified entity attributes; the hidden id columns have
	 * no entry.
	 */
	private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {
		{
			put("rate", "net.pelnono.sample.foodmart.entities.SalesTax.rate");
			put("validFrom", "net.pelnono.sample.foodmart.entities.SalesTax.validFrom");
			put("displayName", "net.pelnono.sample.foodmart.entities.Country.displayName");
		}
	};
	private Map<String, IDataMart.AttributeVisibility> hiddenMap = new LinkedHashMap<String, IDataMart.AttributeVisibility>() {
		{
		}
	};

	/**
	 * Keys name the id columns; contains() walks these keys to find the matching primaryList
	 * holders.
	 */
	private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {
		{
			put("__BaseUUID_country__ID__", IDataMart.EType.STRING);
			put("__Country_country__ID__", IDataMart.EType.STRING);
			put("__BaseUUID__ID__", IDataMart.EType.STRING);
			put("__SalesTax__ID__", IDataMart.EType.STRING);
		}
	};
	/**
	 * One holder per id column, keyed the same way as idMap; getPrimaryListKeys and contains read
	 * the keys collected in each holder.
	 */
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
		{
			put("__BaseUUID_country__ID__",
					new DatamartPrimary("__BaseUUID_country__ID__", "id",
							"net.pelnono.sample.foodmart.entities.BaseUUID", false));
			put("__Country_country__ID__",
					new DatamartPrimary("__Country_country__ID__", "id",
							"net.pelnono.sample.foodmart.entities.Country", false));
			put("__BaseUUID__ID__", new DatamartPrimary("__BaseUUID__ID__", "id",
					"net.pelnono.sample.foodmart.entities.BaseUUID", false));
			put("__SalesTax__ID__", new DatamartPrimary("__SalesTax__ID__", "id",
					"net.pelnono.sample.foodmart.entities.SalesTax", false));
		}
	};
	/**
	 * Keyed "Entity.attribute"; renderFilters builds the same key form from a filter name to
	 * decide whether to translate display strings.
	 */
	private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {
		{
			put("Country.displayName", IDataMart.EType.STRING);
			put("SalesTax.rate", IDataMart.EType.DOUBLE);
			put("SalesTax.validFrom", IDataMart.EType.DATE);
		}
	};

	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {
		{
		}
	};
	/**
	 * Passed to SqlCellSet in getResults and read back through getResultAttribute.
	 */
	private Map<String, String> resultAttributes = new LinkedHashMap();
	/**
	 * Set only by getResults; see the 500-row check there.
	 */
	private boolean moreToLoad = false;


	public Map<String, IDataMart.EType> getIdMap() {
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

	public Map<String, IDataMart.AttributeVisibility> getHiddenMap() {
		return hiddenMap;
	}

	public Map<String, String> getTypesProp() {
		return typesProp;
	}

	public IUser getUser() {
		return user;
	}

	public void setUser(IUser user) {
		this.user = user;
	}

	public String getName() {
		return "SalesTaxRate";
	}

	/**
	 * An unknown column id yields a new empty list, not null.
	 */
	public List<Object> getPrimaryListKeys(String columnId) {
		if (primaryList.get(columnId) != null) {
			return primaryList.get(columnId).getKeys();
		} else {
			return new ArrayList<Object>();
		}
	}

	/**
	 * True as soon as any id column's holder has key among its keys; holders that are missing or
	 * have null keys are skipped.
	 */
	public boolean contains(Object key) {
		for (String primaryKeyName : idMap.keySet()) {
			if (primaryList.get(primaryKeyName) != null && primaryList.get(primaryKeyName).getKeys() != null
					&& primaryList.get(primaryKeyName).getKeys().contains(key)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Four single-choice BY_ID filters, one per id alias, each pairing the alias column with the
	 * entity attribute it filters.
	 */
	protected ArrayList<DatamartFilter> initializeFilterMap() {
		return new ArrayList<DatamartFilter>() {
			{
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID,
						"BaseUUID_country.id", "BaseUUID.id", "", false, false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID,
						"Country_country.id", "Country.id", "", false, false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID,
						"BaseUUID.id", "BaseUUID.id", "", false, false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID,
						"SalesTax.id", "SalesTax.id", "", false, false));
			}
		};
	}

	/**
	 * applyFilters takes the part before the dot ("SalesTax") as the entity for the final user
	 * filter.
	 */
	public String getPrimaryFilterId() {
		return "SalesTax.id";
	}

	public void clearCache() {
	}

	public String getResultAttribute(String attributeName) {
		return resultAttributes.get(attributeName);
	}

	public Map<String, IDataMart.EType> getTypesMap() {
		return typesMap;
	}

	public String getPersistenceUnit() {
		return "businessdata";
	}

	/**
	 * Opens the connection lazily and reuses it until disconnect. If opening fails, the error is
	 * logged and null is returned, so callers check the field before use.
	 */
	@Override
	public Connection connect() {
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

	/**
	 * The field is cleared only after a successful close; if close throws, the old connection
	 * stays and connect() returns it again.
	 */
	public void disconnect() {
		if (connection != null) {
			try {
				connection.close();
				connection = null;
			} catch (SQLException e) {
				log.error("{}", e);
			}
		}
	}

	public boolean isMoreToLoad() {
		return moreToLoad;
	}


	/**
	 * Puts condition before the earliest lowercase "order by" or "group by", else appends it.
	 * Cutting at index - 1 keeps the space before the keyword after the condition: "select a from
	 * t order by a" with " where x=1" becomes "select a from t where x=1 order by a".
	 */
	public String insertCondition(String filteredStatement, String condition) {
		int indexOrderBy = filteredStatement.indexOf("order by");
		int indexGroupBy = filteredStatement.indexOf("group by");
		int index = indexOrderBy;
		// Takes group by only when it exists and comes before order by; when order by is absent,
		// group by's index (possibly -1) is used.
		if (indexOrderBy < 0) {
			index = indexGroupBy;
		} else if (indexGroupBy > 0) {
			if (indexGroupBy < indexOrderBy) {
				index = indexGroupBy;
			}
		}
		if (index > -1) {
			return filteredStatement.substring(0,index - 1) + condition +
					filteredStatement.substring(index - 1);
		} else {
			return filteredStatement + condition;
		}
	}

	/**
	 * ANDs condition onto an existing where clause, putting the old clause in parentheses, or adds
	 * a new where clause. Example: "select * from t where a=1 order by b" with "(h)" gives "select
	 * * from t where (a=1 ) and (h) order by b", because the old text runs up to the keyword and
	 * includes its leading space.
	 */
	public String insertHistCondition(String filteredStatement, String condition) {
		int indexAfterWhere = filteredStatement.indexOf("where ");
		int indexOrderBy = filteredStatement.indexOf("order by");
		int indexGroupBy = filteredStatement.indexOf("group by");
		int indexMin = indexOrderBy;
		if (indexOrderBy < 0) {
			indexMin = indexGroupBy;
		} else if (indexGroupBy > 0) {
			if (indexGroupBy < indexOrderBy) {
				indexMin = indexGroupBy;
			}
		}
		String oldCondition = "";
		if (indexAfterWhere > 0) {
			indexAfterWhere += "where ".length();
			if (indexMin > 0) {
				oldCondition = "(" + filteredStatement.substring(indexAfterWhere, indexMin) + ") and ";
				return filteredStatement.substring(0,indexAfterWhere) + oldCondition + condition +
						filteredStatement.substring(indexMin - 1);
			} else {
				oldCondition = "(" + filteredStatement.substring(indexAfterWhere) + ") and ";
				return filteredStatement.substring(0,indexAfterWhere) + oldCondition + condition;
			}
		} else {
			// No where clause: "where " goes where the old clause would be, before any group or
			// order by, otherwise at the end.
			if (indexMin > 0) {
				oldCondition = "where ";
				return filteredStatement.substring(0,indexMin - 1) + oldCondition + condition +
						filteredStatement.substring(indexMin - 1);
			} else {
				oldCondition = "where ";
				return filteredStatement + oldCondition + condition;
			}
		}
	}

	/**
	 * Uses the entity name as its own SQL alias.
	 */
	public String addUserFilter(String sql, String entity) {
		return addUserFilter(sql, entity, entity);
	}

	/**
	 * Quotes a value as an SQL string literal by doubling embedded quotes, so O'Brien becomes
	 * 'O''Brien'; a null value becomes the text 'null'.
	 */
	private static String toSqlLiteral(String value) {
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}

	/**
	 * Adds an id in or not in condition on entityAlias.id for user filter entries whose key
	 * contains entity as a substring, joining values from every matching key. The in map wins: the
	 * not map is read only when the in map is null. Without a user filter the SQL is returned
	 * unchanged.
	 */
	public String addUserFilter(String sql, String entity, String entityAlias) {
		String condition = "";
		String retSql = sql;
		if (user.getUserFilter() == null) {
			return retSql;
		} else if (user.getUserFilter().getInFilterMap() != null) {
			String idList = "";
			for (Map.Entry<String, List<String>> uf : user.getUserFilter().getInFilterMap().entrySet()) {
				if (uf.getKey().contains(entity)) {
					for (String entry : uf.getValue()) {
						if (!idList.equals("")) {
							idList = idList + ",";
						}
						idList = idList + toSqlLiteral(entry);
					}
				}
			}
			if (!idList.equals("")) {
				idList = "(" + idList + ")";
				condition = " (" + entityAlias + ".id in " + idList + ") ";
			}
		} else if (user.getUserFilter().getNotFilterMap() != null) {
			String idList = "";
			for (Map.Entry<String, List<String>> uf : user.getUserFilter().getNotFilterMap().entrySet()) {
				if (uf.getKey().contains(entity)) {
					for (String entry : uf.getValue()) {
						if (!idList.equals("")) {
							idList = idList + ",";
						}
						idList = idList + toSqlLiteral(entry);
					}
				}
			}
			if (!idList.equals("")) {
				idList = "(" + idList + ")";
				condition = " (" + entityAlias + ".id not in " + idList + ") ";
			}
		}
		// The reference comparison works because condition keeps the "" literal unless a non-empty
		// condition was built. The contains check stops the same condition being added twice when
		// this is called once per filter.
		if (condition != "" && !retSql.contains(condition)) {
			// The where check ignores case, but insertCondition only finds lowercase group by and
			// order by.
			if (retSql.toLowerCase().contains(" where ")) {
				retSql = insertCondition(retSql, " and " + condition);
			} else {
				retSql = insertCondition(retSql, " where " + condition);
			}
		}
		return retSql;
	}

	/**
	 * For each filter not of type BY_ID, BY_HISTUUID, BETWEEN or BETWEEN_DATE, narrows its SQL by
	 * the user filter, stores the narrowed SQL back on the filter, and adds the first column of
	 * each returned row as a choice. The connection is closed at the end even if it was never
	 * opened.
	 */
	public void renderFilters() {
		connect();
		if (this.connection != null) {
			ArrayList<DatamartFilter> filters = this.getFilters();
			for (DatamartFilter filter : filters) {
				if ((DatamartFilter.FilterType.BY_ID != filter.getType())
						&& (DatamartFilter.FilterType.BY_HISTUUID != filter.getType())
						&& (DatamartFilter.FilterType.BETWEEN != filter.getType())
						&& (DatamartFilter.FilterType.BETWEEN_DATE != filter.getType())) {
					String sql = filter.getSql();
					for (DatamartFilter filterById : filters) {
						// Applies the user filter for every filter's entity and alias, not just
						// this one's, so each entity's id restriction is checked against this SQL.
						sql = addUserFilter(sql, filterById.getEntityName(), filterById.getAliasName());
					}
					log.debug("renderFilter: {}", sql);
					filter.setSql(sql);
					try (ResultSet rs = this.connection.createStatement().executeQuery(getVendorSql(filter))) {
						if (rs != null) {
							String displayString;
							String[] split;
							String mapKey;
							while (rs.next()) {
								// The column type is read on every row, and the switch picks how
								// the value is converted to item text.
								int type = rs.getMetaData().getColumnType(1);
								switch (type) {
								case Types.NCHAR:
								case Types.NVARCHAR:
								case Types.LONGVARCHAR:
								case Types.CHAR:
								case Types.VARCHAR:
									displayString = rs.getString(1);
									// Expects a name of the form Entity.attribute and lowercases
									// the attribute to match typesMap keys such as
									// "SalesTax.rate".
									split = filter.getName().split("\\.");
									mapKey = split[0].concat(".").concat(split[1].toLowerCase());
									// Only strings whose key maps to an enum type are translated,
									// using the user's locale tag.
									if (typesMap.containsKey(mapKey) && (typesMap.get(mapKey) instanceof java.lang.Enum)) {
										displayString = DatamartsServiceBinder.getDSLMetadataService().translate(
												user.getLocale().toLanguageTag(), displayString);
									}
									filter.addItem(displayString,
											rs.getString(1), true);
									break;
								// getInt returns 0 for SQL NULL, so null integer values become a
								// "0" item, whereas null DECIMAL, DATE and TIMESTAMP values add no
								// item.
								case Types.BIGINT:
								case Types.INTEGER:
									filter.addItem(Integer.toString(rs.getInt(1)),
											Integer.toString(rs.getInt(1)), false);
									break;
								case Types.DECIMAL:
									BigDecimal bigDecimal = rs.getBigDecimal(1);
									if (bigDecimal != null)
										filter.addItem(bigDecimal.toPlainString(), bigDecimal.toPlainString(), false);
									break;
								case Types.NUMERIC:
								case Types.DOUBLE:
									filter.addItem(Double.toString(rs.getDouble(1)),
											Double.toString(rs.getDouble(1)), false);
									break;
								case Types.FLOAT:
									filter.addItem(Float.toString(rs.getFloat(1)),
											Float.toString(rs.getFloat(1)), false);
									break;
								// The shown text is a long date in the user's locale (or plain
								// toString without a user), while the stored value is the vendor
								// SQL date literal.
								case Types.DATE:
									Date date = rs.getDate(1);
									if (date != null) {
										if (user == null) {
											filter.addItem(date.toString(), vendorConvertToDateSQL(date), false);
										} else {
											filter.addItem(
													SimpleDateFormatter.getFormat("LONGDATE", user.getLocale())
															.format(date),
													vendorConvertToDateSQL(date), false);
										}
									}
									break;
								case Types.TIMESTAMP:
									Timestamp timestamp = rs.getTimestamp(1);
									if (timestamp != null) {
										if (user == null) {
											filter.addItem(timestamp.toString(), vendorConvertToTimestampSQL(timestamp), false);
										} else {
											filter.addItem(
													SimpleDateFormatter.getFormat("LONGDATE", user.getLocale())
													.format(timestamp),
													vendorConvertToTimestampSQL(timestamp), false);
										}
									}
									break;
								default:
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
		disconnect();
	}

	/**
	 * Builds the executable SQL. Only one of the BY_ID or BY_HISTUUID filters that are not
	 * select-by-id adds a condition: the first one found. Every other filter type replaces its
	 * decorated placeholder with its condition. Returns "" if any such filter has no condition,
	 * and getResults then skips the query.
	 */
	public String applyFilters() {
		String filteredStatement = statement;
		// Conditions must be computed before they are read below.
		computeConditions();
		ArrayList<DatamartFilter> filters = this.getFilters();
		DatamartFilter relevantOwner = null;
		for (DatamartFilter filter : filters) {
			if (!filter.isSelectbyid()
					&& ((DatamartFilter.FilterType.BY_ID == filter.getType())
							|| (DatamartFilter.FilterType.BY_HISTUUID == filter.getType()))) {
				relevantOwner = filter;
				break;
			}
		}
		for (DatamartFilter filter : filters) {
			// Runs on every pass; addUserFilter ignores conditions already present, so repeated
			// entities add nothing.
			filteredStatement = addUserFilter(filteredStatement, filter.getEntityName(), filter.getAliasName());
			if ((DatamartFilter.FilterType.BY_ID == filter.getType())
					|| (DatamartFilter.FilterType.BY_HISTUUID == filter.getType())) {
				if (filter.isSelectbyid() || filter.equals(relevantOwner)) {
					if (filter.getCondition() != null) {
						if (filteredStatement.toLowerCase().contains(" where ")) {
							// A condition that already starts with and or or is inserted as it is;
							// otherwise " and " is prefixed.
							if (filter.getCondition().trim().toLowerCase().startsWith("and ")
									|| filter.getCondition().trim().toLowerCase().startsWith("or ")) {
								filteredStatement = insertCondition(filteredStatement, filter.getCondition());
							} else {
								filteredStatement = insertCondition(filteredStatement, " and " + filter.getCondition());
							}
						} else {
							// A condition that carries its own where keyword is inserted with a
							// leading space and no added where.
							if ((" "+filter.getCondition()).toLowerCase().contains("where ")) {
								filteredStatement = insertCondition(filteredStatement, (" "+filter.getCondition()));
							} else {
								filteredStatement = insertCondition(filteredStatement, " where " + filter.getCondition());
							}
						}
					}
				}
			} else if (filter.getCondition() != null) {
				filteredStatement = filteredStatement.replace(filter.getDecoratedName(), filter.getCondition());
			} else {
				log.debug("condition was null in SalesTaxRate:{}", filteredStatement);
				return "";
			}
		}
		if (filters.size() > 0) {
			DatamartFilter filter = filters.get(filters.size() - 1);
			// Only the last filter is checked. Its name's final segment is swapped for
			// HIST_CURRENT, so "SalesTax.id" gives "SalesTax.HIST_CURRENT", and the history
			// condition is ANDed into the where clause.
			if (DatamartFilter.FilterType.BY_HISTUUID == filter.getType()) {
				String CurrentAlias = filter.getName().replace(filter.getName().substring(filter.getName().lastIndexOf(".")),".HIST_CURRENT");
				filteredStatement = insertHistCondition(filteredStatement,"(" + filter.getHistCondition(CurrentAlias) + ")");
			}
		}
		log.debug("SalesTaxRate:" + filteredStatement);
		// A table alias such as "SalesTax_x" is cut to the part before the first underscore.
		String entity = this.getPrimaryFilterId().split("\\.")[0];
		if (entity.contains("_")) {
			entity = entity.split("\\_")[0];
		}
		filteredStatement = addUserFilter(filteredStatement, entity);
		return filteredStatement;
	}

	/**
	 * Unlimited query with no operative DTOs.
	 */
	public DerivedCellSet getResults() {
		return getResults(false, null,null);
	}

	@SuppressWarnings({ "resource" })
	public DerivedCellSet getResults(boolean limited, Class operativeDtoClass,List<IDto> operativeDtos) {
		SqlCellSet cellSet = null;
		ResultSetMetaData metaData = null;
		connect();
		if (this.connection != null) {
			String query = applyFilters();
			if (query.length() > 0) {
				try {
					log.debug("statement:{} limited:{}",query,limited);
					Statement stmt = connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE,
							ResultSet.CONCUR_READ_ONLY);
					if (limited) {
						stmt.setMaxRows(500);
						stmt.setFetchSize(500);
					}
					ResultSet rs = stmt.executeQuery(query);
					if (!rs.isClosed()) {
						metaData = rs.getMetaData();
						cellSet = new SqlCellSet(rs, metaData, user, resultAttributes, getAxisMap(), getIdMap(),
								getAliasMap(), getHiddenMap(), datamartDtoMapper, operativeDtoClass, operativeDtos,
								getPrimaryList(), DatamartsServiceBinder.getUserAccessService(),false);
						this.moreToLoad = false;
						// Exactly 500 rows sets the flag, including a table with exactly 500
						// matches, so true means more rows may exist.
						if (limited && cellSet.getFetchedRows() == 500) {
							this.moreToLoad = true;
						}
						disconnect();
						return new DerivedCellSet(cellSet, metaData, DatamartsServiceBinder.getDSLMetadataService(),
								user);
					}
				} catch (SQLException e) {
					log.error("Statement: {}  error {}", query, e);
				}
			}
		}
		disconnect();
		return null;
	}


/**
 * Fills the filter choices, then requires a limited query to return a cell set; it needs a
 * persistence service connection for the businessdata unit.
 */
@Test 
public void TestSalesTaxRate() { 
renderFilters();
Assert.assertNotNull(getResults(true,null,null));
}

}
