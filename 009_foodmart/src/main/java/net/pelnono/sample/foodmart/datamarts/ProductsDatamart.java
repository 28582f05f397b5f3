/*
 * Builds and runs a product listing over PRODUCT, left-joined to its subcategory and, through
 * that, to its category, for a tabular datamart view. The statement selects ten display attributes
 * plus three id aliases, and its where clause holds a hash-delimited subcategory placeholder.
 * renderFilters fills the selectable filter values by running each list filter's SQL. applyFilters
 * turns the statement plus the current filter conditions and the user's id restrictions into final
 * SQL, and getResults runs that SQL and wraps the rows in a cell set. Both renderFilters and
 * getResults open the shared connection through connect and close it through disconnect before
 * returning.
 */
package net.pelnono.sample.foodmart.datamarts;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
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

public class ProductsDatamart extends AEntityDatamart {

	/**
	 * The logger name is "datamarts." followed by this class's fully qualified name.
	 */
	private static Logger log = LoggerFactory
			.getLogger("datamarts.".concat(ProductsDatamart.class.getName()));

	private IUser user;
	private IDSLMetadataService dslMetadataService;
	private Map<String, Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap<String, Map<String, String>>();

	/* Datamart statement */

	private String statement = "select ProductCtegory_productCtegory.PRODUCT_CATEGORY as \"productCategory\",PrductSubctgry_prductSubctgry.PRODUCT_SUBCATEGORY as \"productSubcategory\",Product.BRAND_NAME as \"brandName\",Product.PRODUCT_NAME as \"productName\",Product.SKU as \"sku\",Product.PLU as \"plu\",Product.PLU_LABEL as \"pluLabel\",Product.SRP as \"srp\",Product.GROSS_WEIGHT as \"grossWeight\",Product.UNITS_PER_CASE as \"unitsPerCase\",ProductCtegory_productCtegory.id as \"__PrdctCtgry_prdctCtgry__ID__\",PrductSubctgry_prductSubctgry.id as \"__PrdcSbcgry_prdcSbcgry__ID__\",Product.id as \"__Product__ID__\" from PRODUCT Product  left join PRODUCT_SUBCATEGORY PrductSubctgry_prductSubctgry on /*createJoin many2one */ (PrductSubctgry_prductSubctgry.id=Product.PRODUCT_SUBCATEGORY_ID /*2*/)   left join PRODUCT_CATEGORY ProductCtegory_productCtegory on /*createJoin many2one */ (ProductCtegory_productCtegory.id=PrductSubctgry_prductSubctgry.PRODUCT_CATEGORY_ID /*2*/)  where (PrductSubctgry_prductSubctgry.PRODUCT_SUBCATEGORY in (#PrductSubctgry_prductSubctgry.PRODUCT_SUBCATEGORY#))";

	/**
	 * Each entry ties a DTO class's id attribute and its type to an id column alias. The mapper is
	 * handed unchanged to SqlCellSet in getResults.
	 */
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()

 .add("net.pelnono.sample.foodmart.dtos.BaseUUIDDto", "id", IDataMart.EType.NONE, "__BaseUUID__ID__")

 .add("net.pelnono.sample.foodmart.dtos.ProductCategoryDto", "id", IDataMart.EType.NONE, "__ProductCategory__ID__")

 .add("net.pelnono.sample.foodmart.dtos.BaseUUIDDto", "id", IDataMart.EType.NONE, "__BaseUUID__ID__")

 .add("net.pelnono.sample.foodmart.dtos.ProductSubcategoryDto", "id", IDataMart.EType.NONE, "__ProductSubcategory__ID__")

 .add("net.pelnono.sample.foodmart.dtos.BaseIDDto", "id", IDataMart.EType.INTEGER, "__BaseID__ID__")

 .add("net.pelnono.sample.foodmart.dtos.ProductDto", "id", IDataMart.EType.INTEGER, "__Product__ID__");

	/**
	 * Opened lazily by connect and closed and set back to null by disconnect. It is shared by
	 * renderFilters and getResults, so each of them must call connect before using it.
	 */
	private java.sql.Connection connection = null;;

	/**
	 * Assigns each of the 13 select aliases in the statement to exactly one axis. Key 0 holds the
	 * eight product attributes and the three id aliases, and key 1 holds category and subcategory.
	 */
	private  Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
		{
			put(0, new ArrayList<String>() {
				{
					add("brandName");
					add("productName");
					add("sku");
					add("plu");
					add("pluLabel");
					add("srp");
					add("grossWeight");
					add("unitsPerCase");
					add("__PrdctCtgry_prdctCtgry__ID__");
					add("__PrdcSbcgry_prdcSbcgry__ID__");
					add("__Product__ID__");
				}
			});
			put(1, new ArrayList<String>() {
				{
					add("productCategory");
					add("productSubcategory");
				}
			});
		}
	};
	
	/**
	 * Maps each displayed result alias to its fully qualified entity attribute. The id aliases
	 * have no entry.
	 */
	private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {
		{
			put("sku","net.pelnono.sample.foodmart.entities.Product.sku"); 
			put("brandName","net.pelnono.sample.foodmart.entities.Product.brandName"); 
			put("productName","net.pelnono.sample.foodmart.entities.Product.productName"); 
			put("srp","net.pelnono.sample.foodmart.entities.Product.srp"); 
			put("grossWeight","net.pelnono.sample.foodmart.entities.Product.grossWeight"); 
			put("plu","net.pelnono.sample.foodmart.entities.Product.plu"); 
			put("pluLabel","net.pelnono.sample.foodmart.entities.Product.pluLabel"); 
			put("unitsPerCase","net.pelnono.sample.foodmart.entities.Product.unitsPerCase"); 
			put("productSubcategory","net.pelnono.sample.foodmart.entities.ProductSubcategory.productSubcategory"); 
			put("productCategory","net.pelnono.sample.foodmart.entities.ProductCategory.productCategory"); 
		}
	};

	/**
	 * Empty, so no attribute gets a visibility override.
	 */
	private Map<String, IDataMart.AttributeVisibility> hiddenMap = new LinkedHashMap<String, IDataMart.AttributeVisibility>() {
		{
		}
	};
	
	/**
	 * Types of the id aliases: the category and subcategory ids are strings, and the product id is
	 * an integer. contains() walks these keys to find the matching entries in primaryList.
	 */
	private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {
		{
			put("__BseUUID_productCtegory__ID__", IDataMart.EType.STRING);
			put("__PrdctCtgry_prdctCtgry__ID__", IDataMart.EType.STRING);
			put("__BsUUID_prductSubctgry__ID__", IDataMart.EType.STRING);
			put("__PrdcSbcgry_prdcSbcgry__ID__", IDataMart.EType.STRING);
			put("__BaseID__ID__", IDataMart.EType.INTEGER);
			put("__Product__ID__", IDataMart.EType.INTEGER);
		}
	};
	/**
	 * Keyed by the same aliases as idMap, so a lookup by an idMap key in getPrimaryListKeys or
	 * contains finds the matching DatamartPrimary.
	 */
	private  Map<String,DatamartPrimary> primaryList = new LinkedHashMap<String,DatamartPrimary>() {
		{
			put("__BseUUID_productCtegory__ID__", new DatamartPrimary("__BseUUID_productCtegory__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseUUID", false));
			put("__PrdctCtgry_prdctCtgry__ID__", new DatamartPrimary("__PrdctCtgry_prdctCtgry__ID__", "id", "net.pelnono.sample.foodmart.entities.ProductCategory", false));
			put("__BsUUID_prductSubctgry__ID__", new DatamartPrimary("__BsUUID_prductSubctgry__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseUUID", false));
			put("__PrdcSbcgry_prdcSbcgry__ID__", new DatamartPrimary("__PrdcSbcgry_prdcSbcgry__ID__", "id", "net.pelnono.sample.foodmart.entities.ProductSubcategory", false));
			put("__BaseID__ID__", new DatamartPrimary("__BaseID__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseID", false));
			put("__Product__ID__", new DatamartPrimary("__Product__ID__", "id", "net.pelnono.sample.foodmart.entities.Product", false));
		}
	};

	/**
	 * Keyed by Entity.attribute rather than by result alias. renderFilters looks values up here to
	 * decide whether a string filter value needs translation.
	 */
	private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {
		{
			put("ProductCategory.productCategory", IDataMart.EType.STRING);
			put("ProductSubcategory.productSubcategory", IDataMart.EType.STRING);
			put("Product.sku", IDataMart.EType.STRING);
			put("Product.brandName", IDataMart.EType.STRING);
			put("Product.productName", IDataMart.EType.STRING);
			put("Product.srp", IDataMart.EType.DOUBLE);
			put("Product.grossWeight", IDataMart.EType.DOUBLE);
			put("Product.plu", IDataMart.EType.STRING);
			put("Product.pluLabel", IDataMart.EType.STRING);
			put("Product.unitsPerCase", IDataMart.EType.INTEGER);
		}
	};
	
	/**
	 * Extra presentation properties per result alias: a converter class name for grossWeight and a
	 * mask kind for plu.
	 */
	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {
		{
			put("grossWeight", "net.pelnono.sample.foodmart.functionlibraries.UomoGRAMMetricConverter");
			put("plu", "maskedText");
		}
	};
	
	/**
	 * Passed into SqlCellSet on every getResults call and read back by getResultAttribute. No
	 * method of this class puts entries into it itself.
	 */
	private Map<String, String> resultAttributes = new LinkedHashMap<String, String>();
	
	/**
	 * Reset to false on every successful getResults. It becomes true only when a limited fetch
	 * returned exactly 500 rows.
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
	


	public  IUser getUser() {
		return user;
	}


	public  void setUser(IUser user) {
		this.user = user;
	}


	public String getName() {
		return "Products";
	}


	/**
	 * For an alias with no primary entry this returns a new empty list, so callers can iterate the
	 * result without a null check.
	 */
	public  List<Object> getPrimaryListKeys(String columnId){
		if ( primaryList.get(columnId) != null) {
			return primaryList.get(columnId).getKeys();
		} else {
			return new ArrayList<Object>();
		}

	}

	/**
	 * Returns true as soon as any primary listed under an idMap key has a non-null key list
	 * containing the given key. Entries missing from primaryList, or with null key lists, are
	 * skipped.
	 */
	public boolean contains(Object key) {
		for (String primaryKeyName: idMap.keySet()) {
			if (primaryList.get(primaryKeyName) != null && primaryList.get(primaryKeyName).getKeys() != null 
					&& primaryList.get(primaryKeyName).getKeys().contains(key))
				return true;
		}
		return false;
	}
	
	/**
	 * Order matters to applyFilters. The first entry is the only list filter: a multi-select over
	 * distinct subcategory names, sorted by the first column. The remaining six are single BY_ID
	 * filters, and the first one not flagged select-by-id becomes the relevant owner. Because the
	 * last entry is the Product.id BY_ID filter, the history branch of applyFilters is not taken
	 * with this list.
	 */
	protected  ArrayList<DatamartFilter> initializeFilterMap() {
		return new ArrayList<DatamartFilter>() {
			{
			add(new DatamartFilter(DatamartFilter.MultipleType.MULTIPLE, DatamartFilter.FilterType.SQL,
					"PrductSubctgry_prductSubctgry.PRODUCT_SUBCATEGORY", "select distinct PrductSubctgry_prductSubctgry.PRODUCT_SUBCATEGORY as \"productSubcategory\" from PRODUCT Product  left join PRODUCT_SUBCATEGORY PrductSubctgry_prductSubctgry on /*createJoin many2one */ (PrductSubctgry_prductSubctgry.id=Product.PRODUCT_SUBCATEGORY_ID /*2*/)   left join PRODUCT_CATEGORY ProductCtegory_productCtegory on /*createJoin many2one */ (ProductCtegory_productCtegory.id=PrductSubctgry_prductSubctgry.PRODUCT_CATEGORY_ID /*2*/) "
					+ " order by 1", false));
			add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID,
					"BaseUUID_productCategory.id", "BaseUUID.id", "", false, false));
			add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID,
					"ProductCtegory_productCtegory.id", "ProductCategory.id", "", false, false));
			add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID,
					"BaseUUID_productSubcategory.id", "BaseUUID.id", "", false, false));
			add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID,
					"PrductSubctgry_prductSubctgry.id", "ProductSubcategory.id", "", false, false));
			add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID,
					"BaseID.id", "BaseID.id", "", false, false));
			add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID,
					"Product.id", "Product.id", "", false, false));
			} //end inner class ArrayList<DatamartFilter> init
		};
	}
	

	/**
	 * applyFilters splits this on the dot, giving "Product", and applies the user's id restriction
	 * for that entity as its final step.
	 */
	@Override
	public String getPrimaryFilterId() {
		return "Product.id";
	}
		
	/**
	 * Left empty: no state of this class is reset here.
	 */
	@Override
	public void clearCache() {

	}

	public String getResultAttribute(String attributeName) {
		return resultAttributes.get(attributeName);
	}

	public  Map<String, IDataMart.EType> getTypesMap() {
		return typesMap;
	}

	public String getPersistenceUnit() {
		return "businessdata";
	}

	/**
	 * If the persistence service throws, the error is logged and the field stays null, so callers
	 * must check the connection for null before using it.
	 */
	public java.sql.Connection connect() {
		if (connection == null)
			try {
				connection = DatamartsServiceBinder.getPersistenceService()
						.getPersistenceUnitConnection(getPersistenceUnit());
			} catch (SQLException e) {
				log.error("{}", e);
				return connection;
			}
		return connection;
	}

	/**
	 * The field is set to null only after a successful close. If close throws, the old reference
	 * stays, and the next connect returns it instead of opening a new one.
	 */
	public void disconnect() {
		if (connection != null)
			try {
				connection.close();
				connection = null;
			} catch (SQLException e) {
				log.error("{}", e);
			}
	}

	@Override
	public boolean isMoreToLoad() {
		return moreToLoad;
	}	
	
	/**
	 * Inserts the condition just before the earlier of "order by" and "group by", or appends it
	 * when neither is present. The match is case-sensitive. Cutting at index - 1 puts the
	 * condition before the preceding space. Example: in "select x from T order by 1", "order by"
	 * is at 16, so inserting " where a=1" gives "select x from T where a=1 order by 1".
	 */
	public String insertCondition(String filteredStatement, String condition) {
		int indexOrderBy = filteredStatement.indexOf("order by");
		int indexGroupBy = filteredStatement.indexOf("group by");
		
		int index = indexOrderBy;
		if (indexOrderBy == -1) {
			index = indexGroupBy;
		} else if (indexGroupBy > 0 && indexGroupBy < indexOrderBy) {
			index = indexGroupBy;
		}
		if (index > -1){
			return filteredStatement.substring(0, index - 1) + condition
					+ filteredStatement.substring(index-1);
		} else {
			return filteredStatement + condition;		
		}
	}

	/**
	 * ANDs the condition after the existing where clause, wrapping the old clause in parentheses.
	 * If there is no "where ", it adds one. Example: "select x from T where a=1" with "(h)":
	 * "where " is at 16, the clause starts at 22, and the result is "select x from T where (a=1)
	 * and (h)".
	 */
	public String insertHistCondition(String filteredStatement, String condition) {
		int indexAfterWhere = filteredStatement.indexOf("where ");
		int indexOrderBy = filteredStatement.indexOf("order by");
		int indexGroupBy = filteredStatement.indexOf("group by");
		
		int indexMin = indexOrderBy;
		if (indexOrderBy == 0) {
			indexMin = indexGroupBy;
		} else if (indexGroupBy > 0 && indexGroupBy < indexOrderBy) {
			indexMin = indexGroupBy;
		}

		String oldCondition = "";
		if (indexAfterWhere > 0){
			indexAfterWhere = indexAfterWhere+"where ".length();
			if (indexMin > 0){
				oldCondition = "("+filteredStatement.substring(indexAfterWhere, indexMin) + ") and ";
				return filteredStatement.substring(0, indexAfterWhere) + oldCondition + condition
						+ filteredStatement.substring(indexMin-1);
			} else {
				oldCondition = "("+filteredStatement.substring(indexAfterWhere) + ") and ";
				return filteredStatement.substring(0, indexAfterWhere) + oldCondition + condition;
			}
		} else if (indexMin > 0){
			oldCondition = "where ";
			return filteredStatement.substring(0, indexMin - 1) + oldCondition+ condition
					+ filteredStatement.substring(indexMin-1);
		} else {
			oldCondition = "where ";
			return filteredStatement + oldCondition + condition;		
		}
	}

	/**
	 * Uses the entity name as its own table alias.
	 */
	public String addUserFilter(String sql,String entity) {
		return addUserFilter(sql,entity,entity);
	}

	/**
	 * Requires setUser to have been called first, because user is dereferenced without a null
	 * check. The not-in map is consulted only when the in map is null. Example: entity "Product",
	 * alias "Product" and in map {"Product": ["7","9"]} produce " (Product.id in ('7','9')) ",
	 * which is joined with " and " if the SQL already has " where " and with " where " otherwise.
	 */
	public String addUserFilter(String sql,String entity, String entityAlias) {
		String condition = "";
		String retSql = sql;
		if (user.getUserFilter() == null){
			return retSql;
		}
		if (user.getUserFilter().getInFilterMap() != null){
			String idList = "";
			// Matching is by substring, so the ids under every key that contains the entity name
			// are merged into one quoted, comma-separated list.
			for (Map.Entry<String, List<String>> uf : user.getUserFilter().getInFilterMap().entrySet()){
				if (uf.getKey().contains(entity)) {
					for (String entry: uf.getValue()){
						if (!idList.equals(""))
							idList = idList + ",";
						idList = idList + "'"+entry+"'";
					}
				}
			}
			if (!idList.equals("")){
				condition = " ("+entityAlias+".id in (" + idList+")) ";
			}
		} else
		if (user.getUserFilter().getNotFilterMap() != null){
			// Same list building as above, but the result excludes the listed ids.
			String idList = "";
			for (Map.Entry<String, List<String>> uf : user.getUserFilter().getNotFilterMap().entrySet()){
				if (uf.getKey().contains(entity)) {
					for (String entry: uf.getValue()){
						if (!idList.equals(""))
							idList = idList + ",";
						idList = idList + "'"+entry+"'";
					}
				}
			}
			if (!idList.equals("")){
				condition = " ("+entityAlias+".id not in (" + idList+")) ";
			}
		}
		// Skipping a condition that is already present keeps repeated calls, such as the
		// per-filter loops in renderFilters and applyFilters, from adding it twice.
		if (condition != "" && ! retSql.contains(condition)){
			if (retSql.toLowerCase().contains(" where ")){
				retSql = insertCondition(retSql," and "+ condition);
			} else {
				retSql = insertCondition(retSql," where "+ condition);
			}
		}
		return retSql;
	}
	/**
	 * Only list-type filters are loaded here. ID, history, between and date-between filters are
	 * skipped by the continue. Each loaded filter's SQL is narrowed by the user restrictions,
	 * stored back on the filter, run in vendor form, and every first-column value is added as a
	 * filter item.
	 */
	@Override
	public void renderFilters() {
		connect();
		if (connection != null) {

			ArrayList<DatamartFilter> filters = getFilters();
			for (DatamartFilter filter : filters) {
				if (!(DatamartFilter.FilterType.BY_ID == filter.getType() ||
					  DatamartFilter.FilterType.BY_HISTUUID == filter.getType() ||
					  DatamartFilter.FilterType.BETWEEN == filter.getType() ||
					  DatamartFilter.FilterType.BETWEEN_DATE == filter.getType())) {
					String sql = filter.getSql();
					// Loops over all filters, including the ID filters, so the user restrictions
					// of every entity in the list narrow this filter's choices.
					for (DatamartFilter filterById : filters) {
						sql = addUserFilter(sql, filterById.getEntityName(), filterById.getAliasName());
					}
					log.debug("renderFilter: {}", sql);
					filter.setSql(sql);
				} else {
					continue;
				}
				// Both resources are closed after each filter. An SQLException is logged and the
				// loop moves on to the next filter.
				try (Statement filterStmt = connection.createStatement(); ResultSet rs = filterStmt.executeQuery(getVendorSql(filter));) {
					if (rs != null) {
						while (rs.next()) {
							// Only column 1 is read. Each supported JDBC type chooses how the
							// display text and the value string are built, and a type not listed
							// adds no item.
							switch (rs.getMetaData().getColumnType(1)) {
							case java.sql.Types.VARCHAR:
							case java.sql.Types.CHAR:
							case java.sql.Types.LONGVARCHAR:
							case -15: // NCHAR
							case -9: { // NVARCHAR
								String displayString = rs.getString(1);
								String[] split = filter.getName().split("\\.");
								// Example: the name "Abc_def.SOME_COL" gives the key
								// "Abc_def.some_col". Only the part after the first dot is
								// lowercased.
								String mapKey = split[0].concat(".").concat(split[1].toLowerCase());
								if (typesMap.containsKey(mapKey) && typesMap.get(mapKey) instanceof Enum<?>) {
										displayString = DatamartsServiceBinder.getDSLMetadataService().translate(user.getLocale().toLanguageTag(),  displayString);
								}
								// Display text and value differ only when the string was
								// translated.
								filter.addItem(displayString,rs.getString(1),true);
								break;
							}
							case java.sql.Types.INTEGER:
							// getInt returns 0 for SQL NULL, so a null integer value shows up as
							// the item "0". The DECIMAL, DATE and TIMESTAMP cases skip nulls
							// instead.
							case java.sql.Types.BIGINT: filter.addItem(Integer.toString(rs.getInt(1)), Integer.toString(rs.getInt(1)),false); break;
							case java.sql.Types.NUMERIC:
							case java.sql.Types.DOUBLE:
								filter.addItem(Double.toString(rs.getDouble(1)), Double.toString(rs.getDouble(1)),false); break;
									case java.sql.Types.DECIMAL: {
										BigDecimal bigDecimal;
										if ( (bigDecimal = rs.getBigDecimal(1))!= null) {
											// toPlainString avoids exponent notation, so a value
											// of 1E+3 becomes "1000".
											filter.addItem(bigDecimal.toPlainString(), bigDecimal.toPlainString(),false);
										}
										break;
									}
							case java.sql.Types.FLOAT: filter.addItem(Float.toString(rs.getFloat(1)), Float.toString(rs.getFloat(1)),false); break;
							// The display text is the user's locale-formatted long date, or
							// date.toString() when there is no user. The value is the vendor SQL
							// date literal, so it can go straight into a condition.
							case java.sql.Types.DATE: {
									java.sql.Date date;
									if ( (date = rs.getDate(1))!= null) {
										if (user == null) {
											filter.addItem(date.toString(), vendorConvertToDateSQL(date), false);
										} else {
											filter.addItem(SimpleDateFormatter.getFormat("LONGDATE", user.getLocale()).format(date), vendorConvertToDateSQL(date), false);
										}
									}
									break;
								}
								case java.sql.Types.TIMESTAMP: {
									Timestamp timestamp;
									if ( (timestamp = rs.getTimestamp(1))!= null) {
										if (user == null) {
											filter.addItem(timestamp.toString(), vendorConvertToTimestampSQL(timestamp), false);
										} else {
											filter.addItem(SimpleDateFormatter.getFormat("LONGDATE", user.getLocale()).format(timestamp), vendorConvertToTimestampSQL(timestamp), false);
										}
									}
									break;
								}
							}
						}
					}
				} catch (SQLException e) {
					log.error("{}", e);
				}
			}
		}
		disconnect();
	}
	
	/**
	 * Runs computeConditions first, then rewrites a copy of the statement field. Returns "" if any
	 * non-ID filter has no condition, and getResults treats "" as nothing to run.
	 */
	@Override	
	public  String applyFilters() {
		String filteredStatement = statement;
		computeConditions();

		ArrayList<DatamartFilter> filters = getFilters();
		// Takes the first ID or history filter not flagged select-by-id. With the
		// initializeFilterMap list, that is the BaseUUID_productCategory.id filter unless it
		// carries that flag.
		DatamartFilter relevantOwner = null;
		for (DatamartFilter filter:filters) {
			if(!filter.isSelectbyid() && (DatamartFilter.FilterType.BY_ID == filter.getType() ||
					DatamartFilter.FilterType.BY_HISTUUID == filter.getType())) {
				relevantOwner = filter;
				break;
			}
		}
		
		// User restrictions are applied again on each pass, and the duplicate check in
		// addUserFilter stops them from repeating.
		for (DatamartFilter filter:filters) {
			filteredStatement = addUserFilter(filteredStatement, filter.getEntityName(), filter.getAliasName());
			if (!(DatamartFilter.FilterType.BY_ID == filter.getType() ||
					DatamartFilter.FilterType.BY_HISTUUID == filter.getType())) {
				if (filter.getCondition() != null) {
					// Substitutes the condition for the filter's decorated name, which fills the
					// statement's hash-delimited placeholder.
					filteredStatement = filteredStatement.replace(filter.getDecoratedName(), filter.getCondition());
				} else {
				 log.debug("condition was null in Products:{}",filteredStatement);
				 return "";
				}
			} 
			//only one By_Id or By_Uuid will be application relevant!
			else if((filter.isSelectbyid() || filter.equals(relevantOwner)) && 
					filter.getCondition() != null){
				// With no " where " yet, the condition gets " where " unless it already contains
				// "where ". Otherwise it is joined with " and ", unless it already begins with
				// "and " or "or ".
				if (!filteredStatement.toLowerCase().contains(" where ")) {
					if ((" "+filter.getCondition()).toLowerCase().contains("where ")){				
						filteredStatement = insertCondition(filteredStatement," "+filter.getCondition());
					} else {
						filteredStatement = insertCondition(filteredStatement," where "+filter.getCondition());
					}
				} else {
					//where already in statement
					if (filter.getCondition().trim().toLowerCase().startsWith("and ") || 
								filter.getCondition().trim().toLowerCase().startsWith("or ")){
						filteredStatement = insertCondition(filteredStatement,filter.getCondition());
					} else {
						filteredStatement = insertCondition(filteredStatement," and "+filter.getCondition());					
					}
				}
			}
		}
		//handle Hist filter (only the last one)
		if(filters.size() > 0) {
			// Only the last filter in the list is checked for history handling.
			DatamartFilter filter = filters.get(filters.size()-1);		
			if (DatamartFilter.FilterType.BY_HISTUUID == filter.getType()){
				// Replaces everything from the last dot onward with ".HIST_CURRENT", so "X.id"
				// becomes "X.HIST_CURRENT".
				String CurrentAlias = filter.getName().replace(filter.getName().substring(filter.getName().lastIndexOf(".")),".HIST_CURRENT");
				filteredStatement = insertHistCondition(filteredStatement,"("+filter.getHistCondition(CurrentAlias)+")");
			}
		}
		log.debug("Products:"+filteredStatement);
		// Example: "Product.id" gives "Product". A prefix such as "Ab_cd" would be cut at the
		// underscore to "Ab".
		String entity = getPrimaryFilterId().split("\\.")[0];
		if (entity.contains("_")){
			entity = entity.split("\\_")[0];
		}
		filteredStatement = addUserFilter(filteredStatement,entity);
		return filteredStatement;
	}
	@Override	
	public DerivedCellSet getResults() {
		return getResults(false, null, null);
	}
	@Override	
	public DerivedCellSet getResults(boolean limited,Class operativeDtoClass, List<IDto> operativeDtos) {
		SqlCellSet cellSet = null;
		ResultSetMetaData metaData = null;
		connect();
		if (connection != null) {
			// This local variable shadows the statement field and holds the filtered SQL.
			String statement = applyFilters();
			if (statement.length() > 0) {
				try {
					log.debug("statement:{} limited:{}", statement, limited);
					Statement stmt = connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_READ_ONLY);
					
					if (limited){
						// A limited read caps the query at 500 rows. That number is also the
						// threshold moreToLoad is compared against below.
						stmt.setMaxRows(500);
						stmt.setFetchSize(500);
					}
					ResultSet rs = stmt.executeQuery(statement);
					if (!rs.isClosed()) {
						metaData = rs.getMetaData();
						cellSet = new SqlCellSet(rs, metaData, user,
								resultAttributes, getAxisMap(), getIdMap(), getAliasMap(),
								getHiddenMap(), datamartDtoMapper, 
								operativeDtoClass,
								operativeDtos,
								getPrimaryList(),
								DatamartsServiceBinder.getUserAccessService(),false);
						moreToLoad = false;
						if (limited) {
							// Exactly 500 rows means the cap may have cut the result short, so
							// more may exist. A result that is naturally exactly 500 rows also
							// sets the flag.
							if (cellSet.getFetchedRows() == 500){
								moreToLoad = true;
							}
						}
						disconnect();
						return new DerivedCellSet(cellSet, metaData,
								DatamartsServiceBinder.getDSLMetadataService(), user);
					}
				} catch (SQLException e) {
					log.error("Statement: {}  error {}", statement, e);
				}
			}
		}
		disconnect();
		return null;
	}
	/**
	 * renderFilters runs first so the filter SQL is prepared before a limited fetch, which must
	 * return a non-null cell set.
	 */
	@Test
	public void TestProducts() {
		renderFilters();
		Assert.assertNotNull(getResults(true,null, null));
	}

}
