/*
 * Serves a product list (subcategory, SKU, name, suggested retail price) from the "businessdata"
 * persistence unit as a cell set, narrowed by a subcategory choice, by id filters and by per-user
 * id lists. renderFilters runs each choice filter's own query to fill its items. applyFilters
 * turns the SQL template into runnable text: it substitutes #...# placeholders, splices in id and
 * history conditions and appends the user's id restrictions. getResults executes that text and
 * wraps the rows with the column metadata maps declared as fields. One lazily opened connection is
 * shared; renderFilters and getResults each open it on entry and close it before returning
 * normally.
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter;
import org.eclipse.osbp.ui.api.datamart.DatamartPrimary;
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

public class ProductsShortDatamart extends AEntityDatamart {
	/**
	 * The logger category is the class name under a "datamarts." prefix.
	 */
	private static Logger log = LoggerFactory.getLogger("datamarts." + ProductsShortDatamart.class.getName());

	private IUser user;
	private IDSLMetadataService dslMetadataService;
	private Map<String, Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap<>();

	/**
	 * the sql of the datamart; the filter attributes are enclosed in hashes: #...#
	 * and are replaced by the filter conditions
	 */
	private String statement = "select PrductSubctgry_prductSubctgry.PRODUCT_SUBCATEGORY as \"productSubcategory\",Product.SKU as \"sku\",Product.PRODUCT_NAME as \"productName\",Product.SRP as \"srp\",PrductSubctgry_prductSubctgry.id as \"__PrdcSbcgry_prdcSbcgry__ID__\",Product.id as \"__Product__ID__\" from PRODUCT Product  left join PRODUCT_SUBCATEGORY PrductSubctgry_prductSubctgry on /*createJoin many2one */ (PrductSubctgry_prductSubctgry.id=Product.PRODUCT_SUBCATEGORY_ID /*2*/)  where ((#PrductSubctgry_prductSubctgry.PRODUCT_SUBCATEGORY#='*' or PrductSubctgry_prductSubctgry.PRODUCT_SUBCATEGORY = #PrductSubctgry_prductSubctgry.PRODUCT_SUBCATEGORY#))";;

	/**
	 * Links each DTO class to its id attribute, id type and the result column that carries the id;
	 * handed to SqlCellSet in getResults.
	 */
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
		.add("net.pelnono.sample.foodmart.dtos.BaseUUIDDto", "id", EType.NONE, "__BaseUUID__ID__")
		.add("net.pelnono.sample.foodmart.dtos.ProductSubcategoryDto", "id", EType.NONE, "__ProductSubcategory__ID__")
		.add("net.pelnono.sample.foodmart.dtos.BaseIDDto", "id", EType.INTEGER, "__BaseID__ID__")
		.add("net.pelnono.sample.foodmart.dtos.ProductDto", "id", EType.INTEGER, "__Product__ID__");
	
	/**
	 * Null while closed. connect sets it lazily and disconnect closes and clears it.
	 */
	private Connection connection = null;
	

	/**
	 * Axis 0 lists the result column aliases in select order, including the two id columns that
	 * carry no display attribute.
	 */
	private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
		{
			put(0, new ArrayList<String>() {
				{
					add("productSubcategory");
					add("sku");
					add("productName");
					add("srp");
					add("__PrdcSbcgry_prdcSbcgry__ID__");
					add("__Product__ID__");
				}
			});
		}
	};

	/**
	 * Maps the visible column aliases to fully qualified entity attributes; the id columns have no
	 * entry here.
	 */
	private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {
		{
			put("sku", "net.pelnono.sample.foodmart.entities.Product.sku");
			put("productName", "net.pelnono.sample.foodmart.entities.Product.productName");
			put("srp", "net.pelnono.sample.foodmart.entities.Product.srp");
			put("productSubcategory", "net.pelnono.sample.foodmart.entities.ProductSubcategory.productSubcategory");
		}

	};

	/**
	 * Id column names with their key types. contains walks these keys to find key lists in
	 * primaryList.
	 */
	private Map<String, EType> idMap = new LinkedHashMap<String, EType>() {
		{
			put("__BsUUID_prductSubctgry__ID__", EType.STRING);
			put("__PrdcSbcgry_prdcSbcgry__ID__", EType.STRING);
			put("__BaseID__ID__", EType.INTEGER);
			put("__Product__ID__", EType.INTEGER);
		}
	};

	/**
	 * One DatamartPrimary per id column, keyed by the same names as idMap; getPrimaryListKeys and
	 * contains read key lists from it.
	 */
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
		{
			put("__BsUUID_prductSubctgry__ID__", new DatamartPrimary("__BsUUID_prductSubctgry__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseUUID", false));
			put("__PrdcSbcgry_prdcSbcgry__ID__", new DatamartPrimary("__PrdcSbcgry_prdcSbcgry__ID__", "id", "net.pelnono.sample.foodmart.entities.ProductSubcategory", false));
			put("__BaseID__ID__", new DatamartPrimary("__BaseID__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseID", false));
			put("__Product__ID__", new DatamartPrimary("__Product__ID__", "id", "net.pelnono.sample.foodmart.entities.Product", false));
		}
	};

	private Map<String, AttributeVisibility> hiddenMap = new LinkedHashMap<String, AttributeVisibility>() {
	};

	/**
	 * Attribute types keyed as "Entity.attribute". renderFilters looks up string filter values
	 * here before adding them.
	 */
	private Map<String, EType> typesMap = new LinkedHashMap<String, EType>() {
		{
			put("ProductSubcategory.productSubcategory", EType.STRING);
			put("Product.sku", EType.STRING);
			put("Product.productName", EType.STRING);
			put("Product.srp", EType.DOUBLE);
		}
	};

	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {
	};

	/**
	 * Passed to SqlCellSet in getResults and read back through getResultAttribute.
	 */
	private Map<String, String> resultAttributes = new LinkedHashMap<>();
	
	/**
	 * Set true only when a limited query came back with exactly the 500-row cap. Each successful
	 * query resets it; a failed query leaves the previous value.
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

	public void setUser(IUser user) {
		this.user = user;
	}

	public String getName() {
		return "ProductsShort";
	}
	
	/**
	 * Returns an empty list rather than null for a column id without a primary entry.
	 */
	public List<Object> getPrimaryListKeys(String columnId) {
		if (primaryList.get(columnId) != null) {
			return primaryList.get(columnId).getKeys();
		}
		return new ArrayList<Object>();
	}

	/**
	 * Tests the key against the key list of each idMap column that also has a primary entry with
	 * non-null keys, and stops at the first match.
	 */
	public boolean contains(Object key) {
		String primaryKeyName;
		for (Iterator iterator = idMap.keySet().iterator(); iterator
				.hasNext();) {
			primaryKeyName = (String) iterator.next();
			if (primaryList.get(primaryKeyName) != null && primaryList
					.get(primaryKeyName).getKeys() != null) {
				if (primaryList
						.get(primaryKeyName).getKeys()
						.contains(key)) {
					return true;
				}
			}

		}
		return false;
	}

	/**
	 * Holds one single-choice SQL filter on product subcategory and four BY_ID filters on the id
	 * columns. The SQL filter's query unions a '*' row with the distinct subcategories and orders
	 * by the first column.
	 */
	protected ArrayList<DatamartFilter> initializeFilterMap() {
		return (ArrayList<DatamartFilter>) new ArrayList<DatamartFilter>() {{
			add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.SQL, "PrductSubctgry_prductSubctgry.PRODUCT_SUBCATEGORY", "select '*' from {{ONE_ROW_ONE_COLUMN_TABLE}} union select distinct PrductSubctgry_prductSubctgry.PRODUCT_SUBCATEGORY as \"productSubcategory\" from PRODUCT Product  left join PRODUCT_SUBCATEGORY PrductSubctgry_prductSubctgry on /*createJoin many2one */ (PrductSubctgry_prductSubctgry.id=Product.PRODUCT_SUBCATEGORY_ID /*2*/)  order by 1",true));
			add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID,"BaseUUID_productSubcategory.id","BaseUUID.id","",false,false));
			add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID,"PrductSubctgry_prductSubctgry.id","ProductSubcategory.id","",false,false));
			add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID,"BaseID.id","BaseID.id","",false,false));
			add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID,"Product.id","Product.id","",false,false));					
		}};
	}
	
	/**
	 * applyFilters keeps the part before the dot ("Product") as the entity for the last user
	 * filter.
	 */
	public String getPrimaryFilterId() {
		return "Product.id";
	}

	public void clearCache() {

	}

	public String getResultAttribute(String attributeName) {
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
		// A held connection is reused. If opening fails, the error is logged and null is returned,
		// so callers must check connection for null.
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

	public void disconnect() {
		// If close throws, the reference is kept, and the next connect reuses it instead of
		// opening a new one.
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
	 * Inserts the given condition in form of : " [and|or] ...." to a sql where a
	 * "group by" or "order by" is searched and the condition is inserted before
	 * the "group by" or "order by". If nothing is found, the condition is appended.
	 */
	public String insertCondition(String filteredStatement, String condition) {
		// The match is case sensitive, so "ORDER BY" is not found. The split point starts at
		// "order by". "group by" is used instead when "order by" sits at position 0, or when
		// "group by" lies after position 0 and before "order by".
		int indexOrderBy = filteredStatement.indexOf("order by");
		int indexGroupBy = filteredStatement.indexOf("group by");
		int index = indexOrderBy;
		if (indexOrderBy == 0) {
			index = indexGroupBy;
		} else if ((indexGroupBy > 0) && (indexGroupBy < indexOrderBy)) {
			index = indexGroupBy;
		}
		// Cutting at index - 1 puts the condition ahead of the space before the keyword. Example:
		// "select a from T where x=1 order by 1" plus " and y=2" gives "select a from T where x=1
		// and y=2 order by 1".
		if (index > -1) {
			return filteredStatement.substring(0, index - 1) + condition
					+ filteredStatement.substring(index - 1);
		} else {
			return filteredStatement + condition;
		}
	}

	/**
	 * Inserts the given history condition in form of : " [and|or] ...." to a sql
	 * where the first "where" and a subsequent "group by" or "order by" is searched,
	 * surround the old condition with brakets and add the new condition in between.
	 * If nothing is found, a where clause is added. The added condition is inserted
	 * before the "group by" or "order by".
	 */
	public String insertHistCondition(String filteredStatement, String condition) {
		// Only the first "where " counts, and a match at position 0 is treated as not found
		// because of the > 0 tests below.
		int indexAfterWhere = filteredStatement.indexOf("where ");
		int indexOrderBy = filteredStatement.indexOf("order by");
		int indexGroupBy = filteredStatement.indexOf("group by");
		int indexMin = indexOrderBy;
		if (indexOrderBy == 0) {
			indexMin = indexGroupBy;
		} else if ((indexGroupBy > 0) && (indexGroupBy < indexOrderBy)) {
			indexMin = indexGroupBy;
		}
		String oldCondition = "";
		if (indexAfterWhere > 0) {
			// found "where"
			indexAfterWhere += "where ".length();
			if (indexMin > 0) {
				// found group or order by
				oldCondition = "(" + filteredStatement.substring(indexAfterWhere, indexMin)
						+ ") and ";
				return filteredStatement.substring(0, indexAfterWhere) + oldCondition + condition
						+ filteredStatement.substring(indexMin - 1);
			} else {
				// only where found
				oldCondition = "("
						+ filteredStatement.substring(indexAfterWhere)
						+ ") and ";
				return filteredStatement.substring(0, indexAfterWhere) + oldCondition + condition;
			}
		} else {
			// no where found
			if (indexMin > 0) {
				oldCondition = "where ";
				return filteredStatement.substring(0, indexMin - 1) + oldCondition + condition
						+ filteredStatement.substring(indexMin - 1);
			} else {
				oldCondition = "where ";
				return filteredStatement + oldCondition + condition;
			}
		}
	}

	// adds the user filter
	public String addUserFilter(String sql, String entity) {
		return addUserFilter(sql, entity, entity);
	}

	public String addUserFilter(String sql, String entity, String entityAlias) {
		String condition = "";
		String retSql = sql;

		// The user must be set before this is called, because it is dereferenced here. When the
		// user has no filter, the sql is returned unchanged.
		if (user.getUserFilter() == null) {
			return retSql;
		}

		// The in-list map takes precedence. The not-in map is read only when no in-list map
		// exists.
		if (user.getUserFilter().getInFilterMap() != null) {
			String idList = "";
			for (Entry<String, List<String>> uf : user.getUserFilter().getInFilterMap().entrySet()) {
				// Keys are matched by substring, so entity "Product" also collects the ids under
				// any key that contains "ProductSubcategory".
				if (uf.getKey().contains(entity)) {
					for (String entry : uf.getValue()) {
						if (!idList.equals("")) {
							idList += ",";
						}
						// Each id is put in single quotes as given. Ids "7" and "9" for alias
						// Product give " (Product.id in ('7','9')) ".
						idList += "'" + entry + "'";
					}
				}
			}
			if (!idList.equals("")) {
				idList = "(" + idList + ")";
				condition = " (" + entityAlias + ".id in " + idList + ") ";
			}
		} else if (user.getUserFilter().getNotFilterMap() != null) {

			String idList = "";
			for (Entry<String, List<String>> uf : user.getUserFilter().getNotFilterMap()
					.entrySet()) {
				if (uf.getKey().contains(entity)) {
					for (String entry : uf.getValue()) {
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
		// Skipped when no ids matched. The contains check keeps the same condition from being
		// spliced twice when a statement passes through here repeatedly, as it does in
		// applyFilters and renderFilters.
		if (condition != "") {
			if (!retSql.contains(condition)) {
				// The " where " test ignores case. The keyword prefixed to the condition decides
				// whether it opens a where clause or extends the existing one.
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
	 * iterate through the filters and render all filters except the BY_ID,
	 * BY_HISTUUID, BETWEEN and BETWEEN_DATE ones, that means doing the query and
	 * filling the item values.
	 */
	public void renderFilters() {
		ResultSet rs = null;

		connect();

		if (connection != null) {
			ArrayList<DatamartFilter> filters = getFilters();
			for (DatamartFilter filter : filters) {
				// Id, history and range filters have no item query here; applyFilters handles the
				// BY_ID and BY_HISTUUID kinds.
				if (DatamartFilter.FilterType.BY_ID == filter.getType()
						|| DatamartFilter.FilterType.BY_HISTUUID == filter.getType()
						|| DatamartFilter.FilterType.BETWEEN == filter.getType()
						|| DatamartFilter.FilterType.BETWEEN_DATE == filter.getType()) {
					continue;
				}
				String sql = filter.getSql();
				// Applies the user id lists for every filter's entity and alias to this filter's
				// query, so ids excluded for the user drop out of the choice rows.
				for (DatamartFilter filterById : filters) {
					sql = addUserFilter(sql, filterById.getEntityName(), filterById.getAliasName());
				}

				log.debug("renderFilter: {}", sql);

				// Writing the text back means the next render starts from the already restricted
				// query; addUserFilter's contains check keeps it from growing.
				filter.setSql(sql);
				Statement filterStmt = null;
				try {
					filterStmt = connection.createStatement();
					rs = filterStmt.executeQuery(getVendorSql(filter));
					if (rs != null) {
						while (rs.next()) {
							// Only the first column is read. Its JDBC type decides how the display
							// text and the value are formed.
							switch (rs.getMetaData().getColumnType(1)) {
							case Types.DATE:
								Date date = rs.getDate(1);
								if (date != null) {
									// Without a user, the date's default toString is shown; with
									// one, it is formatted as LONGDATE in the user's locale.
									// Either way the value is the vendor SQL date literal.
									if (user == null) {
										filter.addItem(date.toString(), vendorConvertToDateSQL(date),
												false);
									} else {
										filter.addItem(
												SimpleDateFormatter
														.getFormat("LONGDATE", user.getLocale())
														.format(date),
												vendorConvertToDateSQL(date), false);
									}
								}
								break;
							case Types.TIMESTAMP:
								Timestamp timestamp = rs.getTimestamp(1);
								if (timestamp != null) {
									if (user == null) {
										filter.addItem(timestamp.toString(),
												vendorConvertToTimestampSQL(timestamp), false);
									} else {
										filter.addItem(
												SimpleDateFormatter
														.getFormat("LONGDATE", user.getLocale())
														.format(timestamp),
												vendorConvertToTimestampSQL(timestamp), false);
									}
								}
								break;
							case Types.DECIMAL:
								BigDecimal bigDecimal = rs.getBigDecimal(1);
								// toPlainString avoids exponent notation, so 1E+3 is shown and
								// passed as "1000".
								if (bigDecimal != null) {
									filter.addItem(bigDecimal.toPlainString(),
											bigDecimal.toPlainString(), false);
								}
								break;
							case Types.BIGINT:
							case Types.INTEGER:
								filter.addItem(Integer.toString(rs.getInt(1)),
										Integer.toString(rs.getInt(1)), false);
								break;
							case Types.FLOAT:
								filter.addItem(Float.toString(rs.getFloat(1)),
										Float.toString(rs.getFloat(1)), false);
								break;
							case Types.NUMERIC:
							case Types.DOUBLE:
								filter.addItem(Double.toString(rs.getDouble(1)),
										Double.toString(rs.getDouble(1)), false);
								break;
							case Types.NCHAR:
							case Types.NVARCHAR:
							case Types.LONGVARCHAR:
							case Types.CHAR:
							case Types.VARCHAR:
								String displayString = rs.getString(1);
								// build the mapKey as "Entity.attribute" and translate the display
								// string if the type in typesMap is an enumeration
								String[] split = filter.getName().split("\\.");
								String mapKey = split[0].concat(".").concat(split[1].toLowerCase());
								if (typesMap.containsKey(mapKey)) {
									if (typesMap.get(mapKey) instanceof Enum) {
										displayString = DatamartsServiceBinder
												.getDSLMetadataService().translate(
														user.getLocale().toLanguageTag(),
														displayString);
									}
								}
								// String items are the only ones added with the last flag true.
								// The display text may be translated, but the value stays the raw
								// column text.
								filter.addItem(displayString, rs.getString(1), true);
								break;
							}
						}
					}
				} catch (SQLException e) {
					log.error("{}", e);
				} finally {
					if (rs != null) {
						try {
							rs.close();
						} catch (SQLException e) {
							log.error("{}", e);
						}
						rs = null;
					}
					if (filterStmt != null) {
						try {
							filterStmt.close();
						} catch (SQLException e) {
							log.error("{}", e);
						}
					}
				}

			}
		}
		// Also runs when connect failed; disconnect ignores a null connection.
		disconnect();
	}

	public String applyFilters() {
		// Each call starts from the template, so the placeholders are present again. The
		// subcategory test passes every row when the text substituted for the placeholder equals
		// '*', the extra row the filter query offers.
		String filteredStatement = statement;

		// computeConditions is invoked before any filter condition is read below.
		computeConditions();

		ArrayList<DatamartFilter> filters = getFilters();

		// find the first relevant BY_ID or BY_HISTUUID owner, that means selectbyid ==
		// false
		DatamartFilter relevantOwner = null;
		// Only the first BY_ID or BY_HISTUUID filter that is not selectbyid, in list order,
		// becomes the owner. Other unselected id filters add no condition.
		for (DatamartFilter filter : filters) {
			if (!filter.isSelectbyid()) {
				if (DatamartFilter.FilterType.BY_ID == filter.getType()
						|| DatamartFilter.FilterType.BY_HISTUUID == filter.getType()) {
					relevantOwner = filter;
					break;
				}
			}
		}

		for (DatamartFilter filter : filters) {
			// The user restriction for each filter's entity is spliced in before that filter's own
			// condition.
			filteredStatement = addUserFilter(filteredStatement, filter.getEntityName(),
					filter.getAliasName());

			if (DatamartFilter.FilterType.BY_ID == filter.getType()
					|| DatamartFilter.FilterType.BY_HISTUUID == filter.getType()) {

				if (filter.isSelectbyid()) {
					// this is a selected BY_ID filter which condition has to be added in any case
				} else if (filter.equals(relevantOwner)) {
					// this is the relevant owner which condition has to be added in any case
				} else {
					// this is not the relevant owner, so do not add its condition
					continue;
				}

				if (filter.getCondition() != null) {
					// Without a where clause, a condition that already contains "where " is
					// inserted as is, and any other condition is prefixed with " where ".
					if (!filteredStatement.toLowerCase().contains(" where ")) {
						if ((" " + filter.getCondition()).toLowerCase().contains("where ")) {
							filteredStatement = insertCondition(filteredStatement,
									" " + filter.getCondition());
						} else {
							filteredStatement = insertCondition(filteredStatement,
									" where " + filter.getCondition());
						}
					} else {
						// where is in the sql, so the condition has to start with an
						// and/or
						if (filter.getCondition().trim().toLowerCase().startsWith("and ")
								|| filter.getCondition().trim().toLowerCase().startsWith("or ")) {
							filteredStatement = insertCondition(filteredStatement,
									filter.getCondition());
						} else {
							// now add an and
							filteredStatement = insertCondition(filteredStatement,
									" and " + filter.getCondition());
						}
					}
				}
			} else {
				if (filter.getCondition() != null) {
					// String.replace substitutes every occurrence of the decorated name. In this
					// template the subcategory placeholder appears twice.
					filteredStatement = filteredStatement.replace(filter.getDecoratedName(),
							filter.getCondition());
				} else {
					log.debug("condition was null in ProductsShort:{}", filteredStatement);
					// A missing condition abandons the query: the empty string makes getResults
					// return null.
					return "";
				}
			}
		}

		if (filters.size() > 0) {
			// the history condition is taken from the last filter in the filters list
			DatamartFilter filter = filters.get(filters.size() - 1);
			if (DatamartFilter.FilterType.BY_HISTUUID == filter.getType()) {
				// replace the last part of the name by .HIST_CURRENT
				String CurrentAlias = filter.getName().replace(
						filter.getName().substring(filter.getName().lastIndexOf(".")),
						".HIST_CURRENT");
				filteredStatement = insertHistCondition(filteredStatement, "("
						+ filter.getHistCondition(CurrentAlias) + ")");
			}
		}

		log.debug(new StringBuilder("ProductsShort:").append(filteredStatement).toString());

		// "Product.id" yields "Product". An id like "Prduct_x.id" would yield "Prduct".
		String entity = getPrimaryFilterId().split("\\.")[0];
		// use only the part of the entity before the first "_"
		if (entity.contains("_")) {
			entity = entity.split("\\_")[0];
		}
		filteredStatement = addUserFilter(filteredStatement, entity);

		return filteredStatement;
	}

	public DerivedCellSet getResults() {

		return getResults(false, null, null);
	}

	public DerivedCellSet getResults(boolean limited, Class operativeDtoClass, List<IDto> operativeDtos) {
		SqlCellSet cellSet = null;
		Statement stmt = null;
		ResultSet rs = null;
		ResultSetMetaData metaData = null;

		// open db connection
		connect();

		if (connection != null) {
			// This local hides the template field and holds the filtered text; an empty result
			// means a filter had no condition.
			String statement = applyFilters();
			if (statement.length() > 0) {
				try {
					log.debug("statement:{} limited:{}", statement, limited);
					// create read only scrollable statement
					stmt = connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE,
							ResultSet.CONCUR_READ_ONLY);
					if (limited) {
						stmt.setMaxRows(500); // Sets the limit for the maximum number of rows
						stmt.setFetchSize(500); // Sets the number of rows fetched from the database
												// per round trip.
					}

					rs = stmt.executeQuery(statement);
					if (!rs.isClosed()) {
						metaData = rs.getMetaData();
						cellSet = new SqlCellSet(rs, metaData, user,
								resultAttributes, getAxisMap(), getIdMap(), getAliasMap(),
								getHiddenMap(), datamartDtoMapper, operativeDtoClass, operativeDtos,
								getPrimaryList(), DatamartsServiceBinder.getUserAccessService(),
								false);
						moreToLoad = false;
						// A count equal to the cap means more rows may exist. For example, 500
						// sets moreToLoad and 499 leaves it false.
						if (limited && (cellSet.getFetchedRows() == 500)) {
							moreToLoad = true;
						}

						// The connection is closed before the derived cell set is built and
						// returned.
						disconnect();
						return new DerivedCellSet(cellSet, metaData,
								DatamartsServiceBinder.getDSLMetadataService(), user);
					}
				} catch (SQLException e) {
					log.error("Statement: {}  error {}", statement, e);
				} finally {
					if (rs != null) {
						try {
							rs.close();
						} catch (SQLException e) {
							log.error("{}", e);
						}
					}
					if (stmt != null) {
						try {
							stmt.close();
						} catch (SQLException e) {
							log.error("{}", e);
						}
					}
				}
			}
		}
		disconnect();
		// Reached when there is no connection, the filtered statement is empty, the query throws,
		// or the result set is already closed.
		return null;
	}

	// Test method
	@Test
	public void TestProductsShort() {
		// Renders the filters, then runs a limited query and asserts the result is not null. It
		// needs a reachable "businessdata" persistence service.
		renderFilters();
		Assert.assertNotNull(getResults(true,null, null));
	}

}
