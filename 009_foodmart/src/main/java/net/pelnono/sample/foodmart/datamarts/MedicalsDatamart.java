/*
 * Runs one fixed SQL query over products joined to their medical rows, keeping only rows whose
 * discriminator is PRODUCT_MEDICAL, and returns the result as a DerivedCellSet. The field maps
 * describe the result columns to the base class and to SqlCellSet: their order, entity attributes,
 * types, display converters and id columns. applyFilters builds the final statement from the base
 * query plus filter conditions, the user's id restrictions and any history condition, and
 * getResults runs it. renderFilters fills the choice items of the value filters from each filter's
 * own SQL. Both entry points share the cached connection field, opening it with connect first and
 * releasing it with disconnect at the end.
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

public class MedicalsDatamart extends AEntityDatamart {
		private static Logger log = LoggerFactory.getLogger("datamarts."+MedicalsDatamart.class.getName());
		private IUser user;
		private IDSLMetadataService dslMetadataService;
		private Map<String, Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap<>();
		/**
		 * Base query. Its quoted column aliases are the names used in axisMap and aliasMap. It has
		 * no order by or group by, so insertCondition appends conditions to its end, and it
		 * already contains " where ", so id conditions are joined with "and".
		 */
		private String statement =  "select ProductMedical.ON_PRESCRIPTION as \"onPrescription\","
		+ "Product.FULL_NAME as \"fullName\","
		+ "Product.SKU as \"sku\","
		+ "Product.PRODUCT_NAME as \"productName\","
		+ "Product.BRAND_NAME as \"brandName\","
		+ "Product.SRP as \"srp\","
		+ "Product.RECYCLABLE_PACKAGE as \"recyclablePackage\","
		+ "Product.LOW_FAT as \"lowFat\","
		+ "Product.NET_WEIGHT as \"netWeight\","
		+ "Product.UNITS_PER_CASE as \"unitsPerCase\","
		+ "Product.CASES_PER_PALLET as \"casesPerPallet\","
		+ "Product.GROSS_WEIGHT as \"grossWeight\","
		+ "Product.SHELF_WIDTH as \"shelfWidth\","
		+ "Product.SHELF_HEIGHT as \"shelfHeight\","
		+ "Product.SHELF_DEPTH as \"shelfDepth\","
		+ "Product.CLASSIFICATION as \"classification\","
		+ "Product.PLU as \"plu\","
		+ "Product.PLU_LABEL as \"pluLabel\","
		+ "Product.FACINGS as \"facings\","
		+ "ProductMedical.id as \"__ProductMedical__ID__\" from PRODUCT Product left join PRODUCT_MEDICAL ProductMedical on /*createSupertypeJoin*/ (ProductMedical.id=Product.id) where (Product.disc='PRODUCT_MEDICAL' )";
		/**
		 * Maps each DTO class and its id attribute to the id column alias. getResults hands it to
		 * SqlCellSet.
		 */
		private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
		.add("net.pelnono.sample.foodmart.dtos.BaseIDDto", "id",IDataMart.EType.INTEGER, "__BaseID__ID__")
		.add("net.pelnono.sample.foodmart.dtos.ProductDto", "id",IDataMart.EType.INTEGER, "__Product__ID__")
		.add("net.pelnono.sample.foodmart.dtos.ProductMedicalDto", "id",IDataMart.EType.INTEGER, "__ProductMedical__ID__");

		/**
		 * Shared connection. It is null while disconnected; connect sets it and disconnect clears
		 * it.
		 */
		private Connection connection = null;

		/**
		 * Axis 0 lists the column aliases in the same order as the select list, with the medical
		 * id column last.
		 */
		private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
			{
				put(0, new ArrayList<String>() {
					{
						add("onPrescription");
						add("fullName");
						add("sku");
						add("productName");
						add("brandName");
						add("srp");
						add("recyclablePackage");
						add("lowFat");
						add("netWeight");
						add("unitsPerCase");
						add("casesPerPallet");
						add("grossWeight");
						add("shelfWidth");
						add("shelfHeight");
						add("shelfDepth");
						add("classification");
						add("plu");
						add("pluLabel");
						add("facings");
						add("__ProductMedical__ID__");
					}
				});
			}
		};

		/**
		 * Maps each data column alias to its fully qualified entity attribute. The id column has
		 * no entry.
		 */
		private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {
			{
				put("onPrescription", "net.pelnono.sample.foodmart.entities.ProductMedical.onPrescription");
				put("fullName", "net.pelnono.sample.foodmart.entities.Product.fullName");
				put("sku", "net.pelnono.sample.foodmart.entities.Product.sku");
				put("productName", "net.pelnono.sample.foodmart.entities.Product.productName");
				put("brandName", "net.pelnono.sample.foodmart.entities.Product.brandName");
				put("srp", "net.pelnono.sample.foodmart.entities.Product.srp");
				put("recyclablePackage", "net.pelnono.sample.foodmart.entities.Product.recyclablePackage");
				put("lowFat", "net.pelnono.sample.foodmart.entities.Product.lowFat");
				put("netWeight", "net.pelnono.sample.foodmart.entities.Product.netWeight");
				put("unitsPerCase", "net.pelnono.sample.foodmart.entities.Product.unitsPerCase");
				put("casesPerPallet", "net.pelnono.sample.foodmart.entities.Product.casesPerPallet");
				put("grossWeight", "net.pelnono.sample.foodmart.entities.Product.grossWeight");
				put("shelfWidth", "net.pelnono.sample.foodmart.entities.Product.shelfWidth");
				put("shelfHeight", "net.pelnono.sample.foodmart.entities.Product.shelfHeight");
				put("shelfDepth", "net.pelnono.sample.foodmart.entities.Product.shelfDepth");
				put("classification", "net.pelnono.sample.foodmart.entities.Product.classification");
				put("plu", "net.pelnono.sample.foodmart.entities.Product.plu");
				put("pluLabel", "net.pelnono.sample.foodmart.entities.Product.pluLabel");
				put("facings", "net.pelnono.sample.foodmart.entities.Product.facings");
			}
		};

		/**
		 * Empty, so no column is given a visibility setting here.
		 */
		private Map<String, IDataMart.AttributeVisibility> hiddenMap = new LinkedHashMap<String, IDataMart.AttributeVisibility>() {
			{
			}
		};

		/**
		 * Its keys are the id aliases that contains() walks to look up primaryList entries.
		 */
		private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {
			{
				put("__BaseID__ID__", IDataMart.EType.INTEGER);
				put("__Product__ID__", IDataMart.EType.INTEGER);
				put("__ProductMedical__ID__", IDataMart.EType.INTEGER);
			}
		};

		/**
		 * One DatamartPrimary per id alias. getPrimaryListKeys and contains read the keys they
		 * hold.
		 */
		private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
			{
				put("__BaseID__ID__", new DatamartPrimary("__BaseID__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseID", false));
				put("__Product__ID__", new DatamartPrimary("__Product__ID__", "id", "net.pelnono.sample.foodmart.entities.Product", false));
				put("__ProductMedical__ID__", new DatamartPrimary("__ProductMedical__ID__", "id", "net.pelnono.sample.foodmart.entities.ProductMedical", false));
			}
		};

		/**
		 * Keyed by Entity.attribute rather than by column alias. renderFilters looks up LENUM
		 * entries here to decide which filter values to translate.
		 */
		private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {
			{
				put("ProductMedical.onPrescription", IDataMart.EType.BOOLEAN);
				put("Product.fullName", IDataMart.EType.STRING);
				put("Product.sku", IDataMart.EType.STRING);
				put("Product.productName", IDataMart.EType.STRING);
				put("Product.brandName", IDataMart.EType.STRING);
				put("Product.srp", IDataMart.EType.DOUBLE);
				put("Product.recyclablePackage", IDataMart.EType.BOOLEAN);
				put("Product.lowFat", IDataMart.EType.BOOLEAN);
				put("Product.netWeight", IDataMart.EType.DOUBLE);
				put("Product.unitsPerCase", IDataMart.EType.INTEGER);
				put("Product.casesPerPallet", IDataMart.EType.INTEGER);
				put("Product.grossWeight", IDataMart.EType.DOUBLE);
				put("Product.shelfWidth", IDataMart.EType.DOUBLE);
				put("Product.shelfHeight", IDataMart.EType.DOUBLE);
				put("Product.shelfDepth", IDataMart.EType.DOUBLE);
				put("Product.classification", IDataMart.EType.LENUM);
				put("Product.plu", IDataMart.EType.STRING);
				put("Product.pluLabel", IDataMart.EType.STRING);
				put("Product.facings", IDataMart.EType.DOUBLE);
			}
		};

		/**
		 * Per column alias, names a converter or styler class or the "maskedText" marker. It is
		 * exposed through getTypesProp.
		 */
		private Map<String, String> typesProp = new LinkedHashMap<String, String>() {
			{
				put("netWeight", "net.pelnono.sample.foodmart.functionlibraries.UomoGRAMMetricConverter");
				put("grossWeight", "net.pelnono.sample.foodmart.functionlibraries.UomoGRAMMetricConverter");
				put("shelfWidth", "net.pelnono.sample.foodmart.functionlibraries.UomoCMMetricConverter");
				put("shelfHeight", "net.pelnono.sample.foodmart.functionlibraries.UomoCMMetricConverter");
				put("shelfDepth", "net.pelnono.sample.foodmart.functionlibraries.CssStyler.priceEndCss95");
				put("plu", "maskedText");
			}
		};

		/**
		 * Starts empty. This class only reads it in getResultAttribute and passes it to SqlCellSet
		 * in getResults.
		 */
		private Map<String, String> resultAttributes = new LinkedHashMap<String, String>();

		/**
		 * Set by getResults and read through isMoreToLoad.
		 */
		private boolean moreToLoad = false;

		public MedicalsDatamart() {
		}

		@Override
		public Map<String, IDataMart.EType> getIdMap() {
			return idMap;
		}

		@Override
		public Map<String, DatamartPrimary> getPrimaryList() {
			return primaryList;
		}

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

		@Override
		public IUser getUser() {
			return user;
		}

		@Override
		public void setUser(IUser user) {
			this.user = user;
		}

		@Override
		public String getName() {
			return "Medicals";
		}

		@Override
		public List<Object> getPrimaryListKeys(String columnId) {
			// An unknown column id yields a new empty list instead of null.
			if (primaryList.get(columnId) != null)
				return primaryList.get(columnId).getKeys();
			else {
				return new ArrayList<Object>();
			}
		}

		@Override
		public boolean contains(Object key) {
			// Returns true on the first primary whose key list holds the key. Primaries without an
			// entry or with a null key list are skipped.
			for (String primaryKeyName : idMap.keySet()) {
				if (primaryList.get(primaryKeyName) != null && primaryList.get(primaryKeyName).getKeys() != null && 
						primaryList.get(primaryKeyName).getKeys().contains(key)) {
					return true;
				}
			}
			return false;
		}

		@Override
		protected ArrayList<DatamartFilter> initializeFilterMap() {
			// Three single-select BY_ID filters, one for each id level. renderFilters skips BY_ID
			// filters, while applyFilters turns them into where clauses.
			return new ArrayList<DatamartFilter>() {
				{
					add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "BaseID.id", "BaseID.id", "", false, false));
					add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "Product.id", "Product.id", "", false, false));
					add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "ProductMedical.id", "ProductMedical.id", "", false, false));
				}
			};
		}

		@Override
		public String getPrimaryFilterId() {
			// applyFilters takes the entity part of this id, here ProductMedical, for the final
			// user restriction.
			return "ProductMedical.id";
		}

		@Override
		public void clearCache() { }

		@Override
		public String getResultAttribute(String attributeName) {
			return resultAttributes.get(attributeName);
		}

		@Override
		public Map<String, IDataMart.EType> getTypesMap() {
			return typesMap;
		}
		
		@Override
		public String getPersistenceUnit() {
			return "businessdata";
		}

		@Override
		public Connection connect() {
			// Opens the connection lazily. On SQLException it logs and returns null, leaving the
			// field null, so callers test the field before using it.
			if(connection == null ) {
				try {
					connection = DatamartsServiceBinder.getPersistenceService().getPersistenceUnitConnection(getPersistenceUnit());
				} catch (SQLException e) {
					log.error("{}",e);
					return connection;
				} 
			}
			return connection;
		}

		@Override
		public void disconnect() {
			// The field is cleared only after close succeeds; if close throws, the old connection
			// stays in the field.
			if(connection != null) {
				try {
					connection.close();
					connection = null;
				} catch (SQLException e) {
					log.error("{}",e);
				}
			}
		}
		
		/**
		 * True only when the last limited getResults fetched exactly 500 rows.
		 */
		public boolean isMoreToLoad() {
			return moreToLoad;
		}

		@Override
		public String insertCondition(String filteredStatement, String condition) {
			// Inserts the condition just before the space that precedes the first "order by" or
			// "group by", or appends it if neither occurs. The search is case-sensitive, as
			// indexOf is. Example: "select a from T where x=1 order by a" with " and y=2" gives
			// "select a from T where x=1 and y=2 order by a".
			int indexOrderBy = filteredStatement.indexOf("order by");
			int indexGroupBy = filteredStatement.indexOf("group by");
			int index = indexOrderBy;
			// When the statement starts with "order by", the group by position is used instead,
			// and it may be -1.
			if( indexOrderBy == 0) {
				index = indexGroupBy;
			} else if( indexGroupBy > 0 && (indexOrderBy < 0 || indexGroupBy < indexOrderBy) ) {
				index = indexGroupBy;
			}
			if( index > -1 ) {
				// index-1 drops the space before the keyword from the head and keeps it at the
				// start of the tail.
				return filteredStatement.substring(0, index-1) + condition + filteredStatement.substring(index-1 );
			} else {
				return filteredStatement + condition;
			}
		}
		@Override
		public String insertHistCondition(String filteredStatement, String condition) {
			// Wraps the existing where clause in parentheses and ANDs the new condition after it.
			// Example: "select a from T where x=1" with "(h)" gives "select a from T where (x=1)
			// and (h)".
			int indexAfterWhere = filteredStatement.indexOf("where ");
			int indexOrderBy = filteredStatement.indexOf("order by");
			int indexGroupBy = filteredStatement.indexOf("group by");
			int indexMin = indexOrderBy;
			if( indexOrderBy == 0) {
				indexMin = indexGroupBy;
			} else if( indexGroupBy > 0 && indexGroupBy < indexOrderBy ) {
				indexMin = indexGroupBy;
			}
			String oldCondition = "";
			if( indexAfterWhere > 0 ) {
				indexAfterWhere = indexAfterWhere + "where ".length();
				if( indexMin > 0 ) {
					// The old clause runs up to the keyword, so its trailing space stays inside
					// the parentheses. "where x=1 order by a" becomes "where (x=1 ) and (h) order
					// by a".
					oldCondition = "(" + filteredStatement.substring(indexAfterWhere, indexMin ) + ") and ";
					return filteredStatement.substring(0, indexAfterWhere) + oldCondition + condition + filteredStatement.substring(indexMin-1 );
				} else {
					oldCondition = "(" + filteredStatement.substring(indexAfterWhere) + ") and ";
					return filteredStatement.substring(0, indexAfterWhere) + oldCondition + condition  ;
				}
			} else {
				if( indexMin > 0 ) {
					oldCondition = "where ";
					return filteredStatement.substring(0, indexMin-1) + oldCondition + condition + filteredStatement.substring(indexMin-1 );
				} else {
					oldCondition = "where ";
					return filteredStatement + oldCondition + condition  ;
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
		 * Builds an id in-list or not-in-list from the user's filter maps. An entry counts when
		 * its key contains the entity name as a substring. Example: entity "Product" with an
		 * in-map entry holding ids 1 and 2 gives " (Product.id in ('1','2')) ". user must have
		 * been set, since it is dereferenced without a check.
		 */
		public String addUserFilter(String sql, String entity, String entityAlias) {
			String condition = "";
				String retSql = sql;
				if( user.getUserFilter() == null ) {
					return retSql;
				}
				// The in-map takes precedence; the not-in map is read only when the in-map is
				// null.
				if( user.getUserFilter().getInFilterMap() != null) {
					String idList = "";
					for(java.util.Map.Entry<String, java.util.List<String>> uf : user.getUserFilter().getInFilterMap().entrySet() ) {
						if(uf.getKey().contains(entity)) {
							for(String entry : uf.getValue()) {
								// Each id is single-quoted, with a comma placed before every id
								// except the first.
								if(!idList.equals("")) { idList = idList + ",";};
								idList = idList + "'"+entry+"'";
							}
						}
					}
					if(!idList.equals("")) {
						idList = "(" + idList + ")";
						condition= " (" + entityAlias + ".id in " + idList + ") ";
					}
				} else if( user.getUserFilter().getNotFilterMap() != null) {
					String idList = "";
					for(java.util.Map.Entry<String, java.util.List<String>> uf : user.getUserFilter().getNotFilterMap().entrySet() ) {
						if( uf.getKey().contains(entity)) {
							for(String entry : uf.getValue()) {
								if(!idList.equals("")) { idList = idList + ",";};
								idList = idList + "'"+entry+"'";
							}
						}
					}
					if(!idList.equals("")) {
						idList = "(" + idList + ")";
						condition= " (" + entityAlias + ".id not in " + idList + ") ";
					}
				}
				// With no ids collected, condition is still the initial empty literal and nothing
				// is inserted. A condition already present in the SQL is not added a second time.
				if( condition != "" && !retSql.contains(condition)) {
					// The lowercased " where " check decides whether the condition is joined with
					// "and" or opens a where clause.
					if( retSql.toLowerCase().contains(" where ")) {
						retSql = insertCondition(retSql, " and " + condition);
					} else {
						retSql = insertCondition(retSql, " where " + condition);
					}
				}
			return retSql;
		}


		@Override
		public void renderFilters() {
			// When connect fails the loop is skipped entirely, but disconnect still runs at the
			// end.
			connect();
			if( connection != null) {
				ArrayList<DatamartFilter> filters = getFilters();
				for(DatamartFilter filter : filters) {	
					// Only value-list filters are rendered. Id, history and range filters get no
					// items here.
					if( DatamartFilter.FilterType.BY_ID != filter.getType() &&
					    DatamartFilter.FilterType.BY_HISTUUID != filter.getType() && 
					    DatamartFilter.FilterType.BETWEEN != filter.getType() && 
					    DatamartFilter.FilterType.BETWEEN_DATE != filter.getType()) {

						String sql = filter.getSql();
						// Each filter's SQL is restricted by the user filters of every filter's
						// entity and alias before it runs, and the restricted SQL is stored back
						// on the filter.
						for(DatamartFilter filterById : filters) {
							sql = addUserFilter(sql, filterById.getEntityName(), filterById.getAliasName());
						}
						
						log.debug( "renderFilter: {}", sql);
						filter.setSql(sql);
						try(ResultSet rs = connection.createStatement().executeQuery(getVendorSql(filter));)
						{
							if(rs != null) {
								while(rs.next()) {
									// The JDBC type of column 1 selects how each value is turned
									// into an item. Values of any other type add no item.
									switch( rs.getMetaData().getColumnType(1)) {
											case Types.NCHAR:
											case Types.NVARCHAR:
											case Types.LONGVARCHAR:
											case Types.CHAR:
											case Types.VARCHAR:
												String displayString = rs.getString(1);
												/* do translations before adding item */
												String[] split = filter.getName().split("\\.");
												String mapKey = split[0].concat(".").concat(split[1].toLowerCase());
												if(typesMap.containsKey(mapKey) && typesMap.get(mapKey) == IDataMart.EType.LENUM) {
													displayString = DatamartsServiceBinder.getDSLMetadataService().translate(user.getLocale().toLanguageTag(), displayString);
												}
												filter.addItem(displayString, rs.getString(1), true);
												break;
											case Types.BIGINT:
											case Types.INTEGER:
												filter.addItem(Integer.toString(rs.getInt(1)), Integer.toString(rs.getInt(1)), false);
												break;
											case Types.NUMERIC:
											case Types.DOUBLE:
												filter.addItem(Double.toString(rs.getDouble(1)), Double.toString(rs.getDouble(1)), false);
												break;
											case Types.FLOAT:
												filter.addItem(Float.toString(rs.getFloat(1)), Float.toString(rs.getFloat(1)), false);
												break;
											case Types.DECIMAL:
												// NULL decimals, dates and timestamps add no item.
												// toPlainString avoids exponent notation, so 1E+3
												// becomes "1000".
												BigDecimal bigDecimal = rs.getBigDecimal(1);
												if( bigDecimal != null) {
													filter.addItem(bigDecimal.toPlainString(), bigDecimal.toPlainString(), false);
												}
												break;
											case Types.DATE:
												Date date = rs.getDate(1);
												if( date != null) {
													// Without a user the display falls back to the
													// value's toString. The item value is always the
													// vendor SQL literal.
													if( user == null) {
														filter.addItem(date.toString(), vendorConvertToDateSQL(date), false);
													} else {
														filter.addItem(SimpleDateFormatter.getFormat("LONGDATE", user.getLocale()).format(date), vendorConvertToDateSQL(date), false);
													}
												}
												break;
											case Types.TIMESTAMP:
												Timestamp timestamp = rs.getTimestamp(1);
												if( timestamp != null) {
													if( user == null) {
														filter.addItem(timestamp.toString(), vendorConvertToTimestampSQL(timestamp), false);
													} else {
														filter.addItem(SimpleDateFormatter.getFormat("LONGDATE", user.getLocale()).format(timestamp), vendorConvertToTimestampSQL(timestamp), false);
													}
												}
												break;
									}
								}
							}
						} catch (SQLException e1) {
							log.error("{}",e1);
						}
					}
				}
			}
			disconnect();
		}
		
		@Override
		public String applyFilters() {
			// Each call starts again from the base statement, so repeated calls do not stack
			// conditions. computeConditions runs before any filter condition is read.
			String filteredStatement = statement;
			computeConditions();
			ArrayList<DatamartFilter> filters = getFilters();
			// The first BY_ID or BY_HISTUUID filter that is not select-by-id becomes the owner.
			// Only the owner and select-by-id filters add id conditions below.
			DatamartFilter relevantOwner = null;
			for(DatamartFilter filter : filters) {	
				if( !filter.isSelectbyid() &&
					( DatamartFilter.FilterType.BY_ID == filter.getType() || DatamartFilter.FilterType.BY_HISTUUID == filter.getType())) {
						relevantOwner = filter;
						break;
				}
			}
			for(DatamartFilter filter : filters) {	
				// The user restriction for each filter's entity is inserted before that filter's
				// own condition is handled.
				filteredStatement = addUserFilter(filteredStatement, filter.getEntityName(), filter.getAliasName());
				if( DatamartFilter.FilterType.BY_ID!= filter.getType() && 
					DatamartFilter.FilterType.BY_HISTUUID != filter.getType() ) {
					// A value filter replaces its decorated placeholder in the statement with its
					// condition. A null condition returns "", and getResults then runs no query.
					if (filter.getCondition() != null) {
						filteredStatement = filteredStatement.replace(filter.getDecoratedName(), filter.getCondition());
					} else {
						log.debug("condition was null in Medicals:{}",filteredStatement);
						return "";
					}
				} else {
					if( ( filter.isSelectbyid() || filter.equals(relevantOwner) )  && filter.getCondition() != null) {
						// An id condition opens a where clause only if the statement has none.
						// Otherwise it is joined with "and", unless it already starts with "and"
						// or "or".
						if (!filteredStatement.toLowerCase().contains(" where ")) {
							if( (" " + filter.getCondition()).toLowerCase().contains("where ") ) {
								filteredStatement = insertCondition(filteredStatement, " " + filter.getCondition());
							} else {
								filteredStatement = insertCondition(filteredStatement, " where " + filter.getCondition());
							}
						} else {
							if (filter.getCondition().trim().toLowerCase().startsWith("and ")
									|| filter.getCondition().trim().toLowerCase().startsWith("or ")) {
								filteredStatement = insertCondition(filteredStatement, filter.getCondition());
							} else {
								filteredStatement = insertCondition(filteredStatement, " and " + filter.getCondition());
							}
						}
					}
				}
			}
			// Only the last filter is checked for a history condition. Its alias is built by
			// replacing the last dotted part of the name, so "Product.id" becomes
			// "Product.HIST_CURRENT".
			if( filters.size() > 0 ) {
				DatamartFilter filter = filters.get(filters.size()-1);
				if( DatamartFilter.FilterType.BY_HISTUUID == filter.getType() ) {
					String CurrentAlias = filter.getName().replace(filter.getName().substring(filter.getName().lastIndexOf(".")), ".HIST_CURRENT");
					filteredStatement = insertHistCondition(filteredStatement, "(" + filter.getHistCondition(CurrentAlias) + ")") ;
				}
			}

			log.debug("Medicals:"+filteredStatement);
			// "ProductMedical.id" gives "ProductMedical"; any underscore suffix is cut off before
			// the final user restriction is added.
			String entity = getPrimaryFilterId().split("\\.")[0];
			if( entity.contains("_") ) {
				entity = entity.split("\\_")[0];
			}
			filteredStatement = addUserFilter(filteredStatement, entity);
			return filteredStatement;
		}

		@Override
		public DerivedCellSet getResults() {
			// Unlimited fetch with no operative DTOs.
			return getResults(false, null, null);
		}

		@Override
		public DerivedCellSet getResults(boolean limited, Class operativeDtoClass, java.util.List<IDto> operativeDtos) {
			SqlCellSet cellSet = null;
			ResultSetMetaData metaData = null;
			// Returns null when the connection fails, applyFilters yields "", a SQLException is
			// thrown or the result set is already closed.
			connect();
			if (connection != null) {
				String query;
				if( (query = applyFilters()).length() > 0 ) {
					try {
						log.debug("statement:{} limited:{}",query, limited);
						Statement stmt = connection.createStatement(
												ResultSet.TYPE_SCROLL_SENSITIVE, 
												ResultSet.CONCUR_READ_ONLY);
						// A limited fetch is capped at 500 rows. Getting exactly 500 rows sets
						// moreToLoad, because more rows may exist.
						if( limited ) {
							stmt.setMaxRows(500);
							stmt.setFetchSize(500);
						}
						ResultSet rs = stmt.executeQuery(query);
						if (rs.isClosed() == false) {
							metaData = rs.getMetaData();
							cellSet = new SqlCellSet(rs, metaData, user,  resultAttributes, getAxisMap(), getIdMap(), getAliasMap(), 
															getHiddenMap(), datamartDtoMapper, operativeDtoClass, operativeDtos, 
															getPrimaryList(), DatamartsServiceBinder.getUserAccessService(), false);
							moreToLoad = false;
							if( limited && cellSet.getFetchedRows() == 500 ) {
								moreToLoad = true;
							} 
							// The connection is closed before the DerivedCellSet is built and
							// returned.
							disconnect();
							return new DerivedCellSet(cellSet, metaData, DatamartsServiceBinder.getDSLMetadataService(), user);
						}
					} catch (SQLException e) {
						log.error("Statement: {}  error {}", query, e);
					}
				}
			}
			disconnect();
			return null;
		}

		@Test
		public void TestMedicals() {
			renderFilters();
			Assert.assertNotNull(getResults(true, null, null));
		}

	}
