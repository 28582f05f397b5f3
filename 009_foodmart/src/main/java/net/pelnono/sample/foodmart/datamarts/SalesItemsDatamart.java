/*
 * Reads the SALES_ITEM rows (item number, name, price, id, validity start and current flag) and
 * wraps them in a cell set for display. The flow runs from renderFilters to applyFilters to
 * getResults. renderFilters fills the choice lists of the selectable filters. applyFilters
 * rewrites the base statement with user-rights id lists, filter conditions and a history
 * condition. getResults runs the rewritten statement and builds the cell set. Both renderFilters
 * and getResults open the shared connection field through connect and close it through disconnect
 * before they return, so the connection never outlives one call. addUserFilter reads the user's
 * filter, so setUser must be called with a non-null user before filters are applied.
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

public class SalesItemsDatamart extends AEntityDatamart {
	private static Logger log = LoggerFactory.getLogger("datamarts." + SalesItemsDatamart.class.getName());

	private IUser user;
	private IDSLMetadataService dslMetadataService;
	private Map<String, Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap<>();

	/**
	 * Base query that applyFilters rewrites. The column aliases are double-quoted so their case
	 * survives, and they must equal the names in axisMap, aliasMap and idMap for SqlCellSet to
	 * match columns.
	 */
	private String statement = "select SalesItem.ITEM_NUMBER as \"itemNumber\",SalesItem.ITEM_NAME as \"itemName\",SalesItem.SALES_PRICE as \"salesPrice\",SalesItem.id as \"__SalesItem__ID__\",SalesItem.validfrom as \"__SalesItem__VALIDFROM__\",SalesItem.HIST_CURRENT as \"__SalesItem__CURRENT__\" from SALES_ITEM SalesItem";

		/**
		 * Maps each DTO class and attribute to a result column alias and value type. It is handed
		 * to SqlCellSet in getResults.
		 */
		private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
	 	
			.add(
				"net.pelnono.sample.foodmart.dtos.BaseUUIDHistorizedDto",
				"id",
				IDataMart.EType.NONE,
					"__BaseUUIDHistorized__ID__")
			.add(
				"net.pelnono.sample.foodmart.dtos.BaseUUIDHistorizedDto",
				"validfrom",
				IDataMart.EType.LONG,
					"__BsUUIDHistorizd__VALIDFROM__")
			.add(
				"net.pelnono.sample.foodmart.dtos.BaseUUIDHistorizedDto",
				"histCurrent",
				IDataMart.EType.BOOLEAN,
					"__BseUUIDHistorized__CURRENT__")
			.add(
				"net.pelnono.sample.foodmart.dtos.SalesItemDto",
				"id",
				IDataMart.EType.NONE,
					"__SalesItem__ID__")
			.add(
				"net.pelnono.sample.foodmart.dtos.SalesItemDto",
				"validfrom",
				IDataMart.EType.LONG,
					"__SalesItem__VALIDFROM__")
			.add(
				"net.pelnono.sample.foodmart.dtos.SalesItemDto",
				"histCurrent",
				IDataMart.EType.BOOLEAN,
					"__SalesItem__CURRENT__");
				/**
				 * Shared by connect and disconnect. Null means not connected, and every method
				 * that queries checks it after calling connect.
				 */
				private Connection connection = null;

	/**
	 * axisMap lists the column aliases of axis 0 in select order. aliasMap ties the three visible
	 * columns to their fully qualified entity attributes. hiddenMap is empty, so no column is
	 * marked hidden.
	 */
	private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>(){{put(0, new ArrayList<String>() {{add("itemNumber");add("itemName");add("salesPrice");add("__SalesItem__ID__");add("__SalesItem__VALIDFROM__");add("__SalesItem__CURRENT__");}});}}; 	private Map<String, String> aliasMap = new LinkedHashMap<String, String>(){{put("itemNumber","net.pelnono.sample.foodmart.entities.SalesItem.itemNumber");put("itemName","net.pelnono.sample.foodmart.entities.SalesItem.itemName");put("salesPrice","net.pelnono.sample.foodmart.entities.SalesItem.salesPrice");}}; 	private Map<String, IDataMart.AttributeVisibility> hiddenMap = new LinkedHashMap<String, IDataMart.AttributeVisibility>(){};
	/**
	 * Keys are the id column aliases; contains walks these to find the matching primaryList
	 * entries.
	 */
	private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>(){{
		 	put("__BaseUUIDHistorized__ID__",IDataMart.EType.NONE);
	 	put("__SalesItem__ID__",IDataMart.EType.NONE);
	 	}}; 	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>(){{
	 	// Keyed by the same id aliases as idMap, so contains and getPrimaryListKeys can look
	 	// entries up by column id. The map is passed to SqlCellSet in getResults.
	 	put("__BaseUUIDHistorized__ID__",new DatamartPrimary("__BaseUUIDHistorized__ID__","id","net.pelnono.sample.foodmart.entities.BaseUUIDHistorized",true));
	 	put("__SalesItem__ID__",new DatamartPrimary("__SalesItem__ID__","id","net.pelnono.sample.foodmart.entities.SalesItem",true));
	 	}}; 
	
	/**
	 * Keyed as Entity.attribute. renderFilters consults it to decide whether string filter values
	 * get translated, which happens only for LENUM entries.
	 */
	private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {
		{
			put("SalesItem.itemNumber",IDataMart.EType.STRING);
			put("SalesItem.itemName",IDataMart.EType.STRING);
			put("SalesItem.salesPrice",IDataMart.EType.DOUBLE);
		}
	};
	
	/**
	 * Display format pattern keyed by column alias, exposed through getTypesProp.
	 */
	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {
		{
			put("salesPrice","&curren;###,##0.00");
		}
	};	
	
	/**
	 * Handed to SqlCellSet and read back by getResultAttribute.
	 */
	private Map<String, String> resultAttributes = new LinkedHashMap<>();
	/**
	 * Set by each getResults call; true only when a limited query stopped at the 500-row cap.
	 */
	private boolean moreToLoad = false;

	public Map<String, IDataMart.EType> getIdMap(){
		return this.idMap;
	}

	public Map<String, DatamartPrimary> getPrimaryList(){
		return this.primaryList;
	}

	public Map<Integer, ArrayList<String>> getAxisMap(){
		return this.axisMap;
	}

	public Map<String, String> getAliasMap(){
		return this.aliasMap;
	}

	public Map<String, IDataMart.AttributeVisibility> getHiddenMap(){
		return this.hiddenMap;
	}

	public Map<String, String> getTypesProp(){
		return this.typesProp;
	}

	public IUser getUser() {
		return user;
	}

	public void setUser(IUser user) {
		this.user = user;
	}

	public String getName() {
		return "SalesItems";
	}

	/**
	 * Unknown column ids yield a new empty list instead of null, so callers can iterate without
	 * checking.
	 */
	public List<Object> getPrimaryListKeys(String columnId){
		if(this.primaryList.get(columnId)!=null) {
			return this.primaryList.get(columnId).getKeys();
		} else {
			return new ArrayList<Object>();
		}
	}

	/**
	 * Scans the key lists of every id column and stops at the first list holding the key. Missing
	 * entries and null key lists are skipped, so the result is false when no keys are loaded.
	 */
	public boolean contains(Object key) {
		for(String primaryKeyName:this.idMap.keySet()) {
			if(this.primaryList.get(primaryKeyName)!=null) {
				if(this.primaryList.get(primaryKeyName).getKeys()!=null) {
					if(this.primaryList.get(primaryKeyName).getKeys().contains(key)) {
						return true;
					}
				}
			}
		}
		return false;
	}

  	
	/**
	 * Both filters are single-select and of type BY_HISTUUID. The order matters because
	 * applyFilters adds the history condition only when the last entry of getFilters() is
	 * BY_HISTUUID.
	 */
	protected ArrayList<DatamartFilter> initializeFilterMap() {
		return new ArrayList<DatamartFilter>() {{ 
			add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_HISTUUID, "BaseUUIDHistorized.id", "BaseUUIDHistorized.id", "",false,false));add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_HISTUUID, "SalesItem.id", "SalesItem.id", "",false,false));
		}}; 
	}

	/**
	 * applyFilters takes the part before the dot, SalesItem, as the entity for the final
	 * user-rights filter.
	 */
	public String getPrimaryFilterId() {
		return "SalesItem.id";
	}
	
	
	public void clearCache() {
			}
	

	public String getResultAttribute(String attributeName) {
		return this.resultAttributes.get(attributeName);
	}

	public Map<String, IDataMart.EType> getTypesMap() {
		return typesMap;
	}
	
	public String getPersistenceUnit() {
		return "businessdata";
	}
	/**
	 * The connection is opened lazily and reused while the field is set. On SQLException the error
	 * is logged and null is returned, leaving the field null for the caller's check.
	 */
	@Override
	public Connection connect()  {
		if (connection == null) {
			
			try {
				connection = DatamartsServiceBinder.getPersistenceService()
					      .getPersistenceUnitConnection(getPersistenceUnit());
			} catch (SQLException e) {
				 log.error("{}",e);
	    	  	return connection;
			}
		}
		return connection;
	}

	/**
	 * The field is cleared only after a successful close; if close throws, the old connection
	 * object stays in the field.
	 */
	public void disconnect(){
  		if(connection!=null) {
  			try {
				connection.close();
				connection = null;
			} catch (SQLException e) {
				 log.error("{}",e);
			}
  		}
	}

	public boolean isMoreToLoad() {
		return moreToLoad;
	}
      
	/**
	 * Inserts the condition just before "order by" or an earlier "group by", cutting one character
	 * before the keyword. For example, "select a from T order by a" finds "order by" at 16 and
	 * yields "select a from T" + " where x=1" + " order by a". Matching is case-sensitive, so
	 * upper-case keywords are not found and the condition is appended at the end.
	 */
	public String insertCondition(String filteredStatement,String condition) {
		//insert conditions at the right place before ORDER BY and GROUP BY
		int indexOrderBy  = filteredStatement.indexOf("order by");
		int indexGroupBy = filteredStatement.indexOf("group by");
    	int index = indexOrderBy;
    	if(indexOrderBy==-1) {
    		index=indexGroupBy;
    	} else {
    		if (indexGroupBy>0 && indexGroupBy<indexOrderBy) {
        		index = indexGroupBy;
        	}
    	}
    	
    	if(index>-1) {
    		return filteredStatement.substring(0, index-1)+condition+filteredStatement.substring(index-1);
    	} else {
    		return filteredStatement + condition;
    	}
	}
	
	/**
	 * Combines the condition with any existing where clause. For example, "select a from T where
	 * x=1" becomes "select a from T where (x=1) and cond". The old clause is wrapped in
	 * parentheses so its or-terms cannot escape the new and. Without a where clause, " where cond"
	 * is inserted before order/group by, or appended.
	 */
	public String insertHistCondition(String filteredStatement, String condition) {
		int indexAfterWhere = filteredStatement.indexOf("where ");
		int indexOrderBy  = filteredStatement.indexOf("order by");
		int indexGroupBy = filteredStatement.indexOf("group by");
    	int indexMin = indexOrderBy;
    	if(indexOrderBy==-1) {
    		indexMin=indexGroupBy;
    	} else {
    		if (indexGroupBy>0 && indexGroupBy<indexOrderBy) {
    			indexMin = indexGroupBy;
        	}
    	}
    	
    	String oldCondition = "";
    	if (indexAfterWhere>0) {
    		indexAfterWhere=indexAfterWhere+"where ".length();
    		if (indexMin>0) {
        		oldCondition = "("+filteredStatement.substring(indexAfterWhere,indexMin)+") and ";
    			return filteredStatement.substring(0, indexAfterWhere)+oldCondition+condition+filteredStatement.substring(indexMin-1);
    		} else {
        		oldCondition = "("+filteredStatement.substring(indexAfterWhere)+") and ";
    			return filteredStatement.substring(0, indexAfterWhere) + oldCondition + condition;
    		}
    	} else {
    		if (indexMin>0) {
    			oldCondition = " where ";
        		return filteredStatement.substring(0, indexMin-1)+oldCondition+condition+filteredStatement.substring(indexMin-1);
    		} else {
    			oldCondition = " where ";
        		return filteredStatement + oldCondition + condition;
    		}
    	}
	}

	public String addUserFilter(String sql,String entity) {
		return addUserFilter(sql,entity,entity);
	}

	/**
	 * Quotes one value as an SQL string literal by doubling embedded single quotes, so O'Neil
	 * becomes 'O''Neil'. String.valueOf turns null into the literal 'null'.
	 */
	private static String toSqlLiteral(String value) {
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}
	
	/**
	 * Builds one id restriction from the user's filter maps. A map entry applies when its key
	 * contains the entity name as a substring. For example, an in-map {"SalesItem": ["a","b"]}
	 * yields " (SalesItem.id in ('a','b')) ". The not-map is read only when the in-map is null.
	 */
	public String addUserFilter(String sql,String entity,String entityAlias) {
		String condition = "";
		String retSql=sql;
  	    // A user without a filter object leaves the SQL unchanged.
  	    if(user.getUserFilter()==null) {
  	    	return retSql;
  	    }
	    
  	     if(user.getUserFilter().getInFilterMap()!=null){
  	    	 String idList = "";
  	    	 
  	    	 for(Map.Entry<String, List<String>> uf:user.getUserFilter().getInFilterMap().entrySet()) {
  	    	     if(uf.getKey().contains(entity)) {
  	    	    	 for(String entry:uf.getValue()) {
  	    	    		 if(!idList.equals("")) {
  	    	    			idList+=",";
  	    	    		 };
  	    	    		idList+=toSqlLiteral(entry);
  	    	    	 }
  	    	     }
  	    	 }
  	    	 if(!idList.equals("")) {
  	    		idList="("+idList+")";
  	    		condition =  " ("+entityAlias+".id in "+idList+") ";
  	    	 } 
  	     } else {
  	    	 if(user.getUserFilter().getNotFilterMap()!=null){
  	    		 String idList = "";
  	  	    	 for(Map.Entry<String, List<String>> uf:user.getUserFilter().getNotFilterMap().entrySet()) {
  	  	      	     if(uf.getKey().contains(entity)) {
  	  	      	    	 for(String entry:uf.getValue()) {
  	  	      	    		 if(!idList.equals("")) {
  	  	      	    			idList+=",";
  	  	      	    		 };
  	  	      	    		idList+=toSqlLiteral(entry);
  	  	      	    	 }
  	  	      	     }
  	  	      	 }
  	  	         if(!idList.equals("")) {
  	  	        	idList="("+idList+")";
  	  	        	condition =  " ("+entityAlias+".id not in "+idList+") ";
  	  	         }  
  	     	}
  	     }
  	     // condition is reassigned only when an id list was built, so it differs from the initial
  	     // empty literal exactly then. The contains check keeps repeated calls from adding the
  	     // same restriction twice, since applyFilters calls this once per filter and again at the
  	     // end.
  	     if(condition!="") {
  	    	 if(!retSql.contains(condition)) {
  	    		 if(retSql.toLowerCase().contains(" where ")) {
  	    			 retSql = insertCondition(retSql, " and "+condition);
  	    		 } else {
  	    			 retSql = insertCondition(retSql, " where "+condition);
  	    		 }
  	    	 }
  	     }
	     return retSql;
	}

	/**
	 * For each filter that is not of type BY_ID, BY_HISTUUID, BETWEEN or BETWEEN_DATE, its SQL is
	 * narrowed with the user-rights condition of every filter's entity. The SQL is then stored
	 * back on the filter and run. The first result column of each row becomes one choice item.
	 */
	public void renderFilters() {
	    	connect();	 			
			if(this.connection!=null) {
			    //first apply user rights to filters
				ArrayList<DatamartFilter> filters = getFilters();
				
			    for(DatamartFilter filter: filters) {
				 	if((DatamartFilter.FilterType.BY_ID!=filter.getType())&&
				 	  (DatamartFilter.FilterType.BY_HISTUUID!=filter.getType())&&
				 	  (DatamartFilter.FilterType.BETWEEN!=filter.getType())&&
				 	  (DatamartFilter.FilterType.BETWEEN_DATE!=filter.getType())) {
				 		
			    		String sql = filter.getSql();
			    		for(DatamartFilter filterById: filters) {
			    			sql=addUserFilter(sql, filterById.getEntityName(),filterById.getAliasName());
			    		}
			    		
			    		log.debug("renderFilter: {}",sql);
			    		
				 		filter.setSql(sql); 
				 		try (ResultSet rs = this.connection.createStatement().executeQuery(getVendorSql(filter))) {
							//for filter based on enums I have to add the translated values
							if(rs!=null) {
								while(rs.next()) {
									String[] split ;
									String displayString ;
								  	String mapKey ;
									
									// Columns are handled by JDBC type. String values keep the raw
									// value and may get a translated display text. Numbers use
									// their string form for both display and value. Dates and
									// timestamps show in the user's LONGDATE format and carry a
									// vendor SQL literal as the value. Other types add no item.
									switch(rs.getMetaData().getColumnType(1)) {
										case Types.VARCHAR:
										case Types.NVARCHAR:
										case Types.CHAR:
										case Types.NCHAR:
										case Types.LONGVARCHAR:
											displayString = rs.getString(1);
											split = filter.getName().split("\\.");
											// For example, a filter name "SalesItem.ItemName"
											// gives the key "SalesItem.itemname". The name must
											// contain at least one dot, or split[1] fails.
											mapKey = split[0].concat(".").concat(split[1].toLowerCase());
											if(typesMap.containsKey(mapKey)) {
												if(typesMap.get(mapKey) == IDataMart.EType.LENUM) {
													displayString = (DatamartsServiceBinder.getDSLMetadataService()
															.translate(user.getLocale().toLanguageTag(), displayString));
												}
											}
											filter.addItem(displayString,rs.getString(1),true);
											break;
										case Types.INTEGER:
										case Types.BIGINT:
											// getLong returns 0 for SQL NULL, so a null integer
											// becomes the item "0"; null decimals, dates and
											// timestamps are skipped instead.
											filter.addItem(Long.toString(rs.getLong(1)),Long.toString(rs.getLong(1)),false);
											break;	
										case Types.DECIMAL:
											BigDecimal bd = rs.getBigDecimal(1);
											if(bd!=null) {
												filter.addItem(bd.toPlainString(),bd.toPlainString(),false);
											}
											break;	
										case Types.FLOAT:
											filter.addItem(Float.toString(rs.getFloat(1)),Float.toString(rs.getFloat(1)),false);
											break;	
										case Types.DOUBLE:
										case Types.NUMERIC:
											filter.addItem(Double.toString(rs.getDouble(1)),Double.toString(rs.getDouble(1)),false);
											break;
										case Types.DATE:
											Date date = rs.getDate(1);
											if(date!=null) {
												if(user == null) {
													filter.addItem(date.toString(), vendorConvertToDateSQL(date), false);
												} else {
									    	  		filter.addItem(SimpleDateFormatter.getFormat("LONGDATE", user.getLocale()).format(date), vendorConvertToDateSQL(date), false);
												}
											}
											break;
										case Types.TIMESTAMP:
											Timestamp ts = rs.getTimestamp(1);
											if(ts!=null) {
												if(user == null) {
													filter.addItem(ts.toString(), vendorConvertToTimestampSQL(ts), false);
												} else {
									    	  		filter.addItem(SimpleDateFormatter.getFormat("LONGDATE", user.getLocale()).format(ts), vendorConvertToTimestampSQL(ts), false);
												}
											}
											break;
									}
								}
							}
				 		} catch (SQLException e) {
				 			 log.error("{}",e);
				 		}
				 	}
				}
				
			}
			disconnect();
	}            
    
    /**
     * computeConditions must run first so the filters carry their current conditions. The first id
     * or history filter not marked selectbyid becomes relevantOwner. Only that filter and
     * selectbyid filters add id conditions. Returns an empty string when any other filter has no
     * condition, and getResults treats that as nothing to run.
     */
    public String applyFilters() {
    	String filteredStatement=statement;

    	computeConditions();
    	ArrayList<DatamartFilter> filters = getFilters();
    	DatamartFilter relevantOwner = null;

    	for(DatamartFilter filter: filters) {
    		if(!filter.isSelectbyid()) {
    			if((DatamartFilter.FilterType.BY_ID == filter.getType())||(DatamartFilter.FilterType.BY_HISTUUID == filter.getType())) {
    				relevantOwner = filter;
    				break;
    			}
    		}
    	}
    	
	    //first apply user rights to filters  
		
		for(DatamartFilter filter: filters) {
			filteredStatement=addUserFilter(filteredStatement, filter.getEntityName(),filter.getAliasName());
		    
			if((DatamartFilter.FilterType.BY_ID!=filter.getType())&&
			   (DatamartFilter.FilterType.BY_HISTUUID!=filter.getType())) {
		 		if(filter.getCondition()!=null) {
		 			// Non-id filters work by substitution: their decorated name sits in the
		 			// statement as a placeholder and is replaced by the condition text.
		 			filteredStatement = filteredStatement.replace(filter.getDecoratedName(), filter.getCondition());
		    	} else {
		    		log.debug("condition was null in "+getName()+":{}",filteredStatement);
		    		return "";
		    	}		 	
			} else {
				
				if(filter.isSelectbyid()||filter.equals(relevantOwner)) {
					if(filter.getCondition()!=null) {		    
						if (!filteredStatement.toLowerCase().contains(" where ")) {
				    		// A condition that already starts with "where" is inserted unchanged,
				    		// so the keyword is not doubled.
				    		if((" "+filter.getCondition()).toLowerCase().contains("where ")) {
				    			filteredStatement = insertCondition(filteredStatement, " "+filter.getCondition());			    			
							} else {
				    			filteredStatement = insertCondition(filteredStatement, " where "+filter.getCondition());
							}
				    	} else {
				    		// Conditions that already begin with "and" or "or" keep their own
				    		// connector; others are joined with "and".
				    		if ((!filter.getCondition().trim().toLowerCase().startsWith("and "))&&
				    				(!filter.getCondition().trim().toLowerCase().startsWith("or "))) {
				    			filteredStatement = insertCondition(filteredStatement, " and "+filter.getCondition());
				    		} else {
				    			filteredStatement = insertCondition(filteredStatement, filter.getCondition());
				    		}
				    	}
					}
				}
			}
		}

		if (filters.size()>0) {
			DatamartFilter filter =filters.get(filters.size()-1);
		    if(DatamartFilter.FilterType.BY_HISTUUID==filter.getType()) {

			   // For example, the name "SalesItem.id" has the suffix ".id", so the alias becomes
			   // "SalesItem.HIST_CURRENT". The history condition on that column is then ANDed with
			   // the existing where clause.
			   String CurrentAlias = filter.getName().replace(filter.getName().substring(filter.getName().lastIndexOf(".")), ".HIST_CURRENT");
			   filteredStatement = insertHistCondition(filteredStatement, "("+filter.getHistCondition(CurrentAlias)+")");
		    }
		}
		log.debug(getName()+":{}", filteredStatement);
		
		/*	        
		* Add userfilter condition:
		* id in (list) OR id not in (list) 
		*/
		String entity = getPrimaryFilterId().split("\\.")[0];
		if (entity.contains("_"))
		{
			entity = entity.split("\\_")[0];
		}
		filteredStatement = addUserFilter(filteredStatement,entity);
		
    	return filteredStatement;
	}
	
	public DerivedCellSet getResults() {
		return getResults(false, null, null);
	}
   
    /**
     * When limited, the query is capped at 500 rows and fetched in blocks of that size. Returns
     * null when no connection was obtained, applyFilters returned an empty string, the result set
     * is closed, or an SQLException occurs.
     */
    public DerivedCellSet getResults(boolean limited, Class operativeDtoClass, List<IDto> operativeDtos) {
    	SqlCellSet cellSet = null;
 	    ResultSetMetaData metaData= null;
    	ResultSet rs = null;
    	connect();
    	
    	
        if(this.connection!=null) {
        	String statement = applyFilters();
 		 	if(statement.length()>0) {	
 				try {
 					log.debug("statement:{} limited:{}",statement,limited);

 					Statement stmt = this.connection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY );
 					if(limited) {
 						stmt.setMaxRows(500);
 						stmt.setFetchSize(500);
 					}

 					rs=stmt.executeQuery(statement);
 					if(!rs.isClosed()) {
 				    	metaData = rs.getMetaData();
 				        // The cell set is built from the open result set before disconnect closes
 				        // the connection.
 				        cellSet = new SqlCellSet(rs, metaData,  this.user,
 				        		 this.resultAttributes, getAxisMap(), getIdMap(), getAliasMap(), getHiddenMap(), this.datamartDtoMapper, operativeDtoClass, operativeDtos, getPrimaryList(), DatamartsServiceBinder.getUserAccessService(),true);
 					       
 				    	moreToLoad=false;
 				    	// For example, 500 fetched rows in limited mode set moreToLoad, and 499 do
 				    	// not. A table with exactly 500 matching rows also reports more to load.
 				    	if((limited)&&(cellSet.getFetchedRows()==500)) {
 				    		moreToLoad=true;
 				    	}					        
 					       disconnect();
 				    	return new DerivedCellSet(cellSet, metaData, DatamartsServiceBinder.getDSLMetadataService(), this.user);
 					}
 				} catch (SQLException e) {
				  log.error("Statement: {}  error {}",statement,e);
 				} 
        	}
        } 
    	disconnect();
    	return null;
    }

		/**
		 * Passes only if a connection was obtained and the filtered query ran, because getResults
		 * returns null otherwise.
		 */
		@Test
	public void TestSalesItems(){
		renderFilters();
		DerivedCellSet result = getResults(true, null, null);

		Assert.assertNotNull(result);
	}
	
	}
