/*
 * Builds and runs a SQL query over people joined with their employer and location, then wraps the
 * rows into a cell set for display. renderFilters connects, runs each attribute filter's own
 * distinct-value query (narrowed by the user's id filters) to fill its choice list, and
 * disconnects. getResults connects, calls applyFilters to turn the statement template into final
 * SQL, executes it, and builds an SqlCellSet and DerivedCellSet from the axis, alias, id, hidden
 * and primary maps before disconnecting. The connection field is shared: connect opens it lazily
 * and disconnect closes it. addUserFilter reads the user field, so setUser must be called before
 * any query is composed.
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

@SuppressWarnings("unused")
public class PeopleDatamart  extends AEntityDatamart {
	private static Logger log = LoggerFactory.getLogger("datamarts." + PeopleDatamart.class.getName());
	private IUser user;
	private IDSLMetadataService dslMetadataService;
	private Map<String,Map<String,String>> dateFilterAttributeProperties=new LinkedHashMap<String,Map<String,String>>();

    /**
     * Each id column is aliased as __Entity_alias__ID__ to match the axisMap and idMap keys. The
     * #People.GENDER# token is replaced textually in applyFilters with the gender filter's
     * condition. When that condition yields '*', the or-clause is true for every row, so no gender
     * restriction applies.
     */
    private String statement = "select People.FULLNAME as \"fullname\",People.GENDER as \"gender\",People.BIRTHDATE as \"birthdate\",People.YEARLY_INCOME as \"yearlyIncome\",Location_location.COUNTRY as \"country\",Employer_employer.NAME as \"name\",Employer_employer.id as \"__Employer_employer__ID__\",Location_location.id as \"__Location_location__ID__\",People.id as \"__People__ID__\" from PEOPLE People"
+"  left join EMPLOYER Employer_employer on /*createJoin many2one */ (Employer_employer.id=People.EMPLOYER_ID /*2*/)"
+"   left join LOCATION Location_location on /*createJoin many2one */ (Location_location.id=People.LOCATION_ID /*2*/)"
+"  where ((#People.GENDER#='*' or People.GENDER = #People.GENDER#))";

    /**
     * Each entry pairs a DTO class, its id attribute, the id type and a result-column alias; the
     * mapper is handed unchanged to SqlCellSet in getResults.
     */
    private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
		.add("net.pelnono.sample.foodmart.dtos.BaseUUIDDto", 
             "id", 
             IDataMart.EType.NONE, 
             "__BaseUUID__ID__")
		.add("net.pelnono.sample.foodmart.dtos.EmployerDto", 
             "id", 
             IDataMart.EType.NONE, 
             "__Employer__ID__")
		.add("net.pelnono.sample.foodmart.dtos.BaseUUIDDto", 
             "id", 
             IDataMart.EType.NONE, 
             "__BaseUUID__ID__")
		.add("net.pelnono.sample.foodmart.dtos.LocationDto", 
             "id", 
             IDataMart.EType.NONE, 
             "__Location__ID__")
		.add("net.pelnono.sample.foodmart.dtos.BaseIDDto", 
             "id", 
             IDataMart.EType.INTEGER, 
             "__BaseID__ID__")
		.add("net.pelnono.sample.foodmart.dtos.PeopleDto", 
             "id", 
             IDataMart.EType.INTEGER, 
             "__People__ID__");
    /*
     * connection
     */
    private Connection connection = null;

    /*
     * axis map
     */
    @SuppressWarnings("serial")
    private Map<Integer,ArrayList<String>> axisMap = 
        new LinkedHashMap<Integer,ArrayList<String>>() {{
         // Axis 0 holds the select aliases in the same order as the statement's select list, so
         // both must change together.
         put(0, new ArrayList<String>() {{add("fullname");add("gender");add("birthdate");add("yearlyIncome");add("country");add("name");add("__Employer_employer__ID__");add("__Location_location__ID__");add("__People__ID__");}}); 
    }};
    
    /*
     * alias map
     */
    @SuppressWarnings({ "serial", "unchecked" })
	private Map<String, String> aliasMap = 
        new LinkedHashMap<String, String>() {{
        // Maps each visible result alias to the fully qualified entity attribute it comes from;
        // the id columns have no entry here.
        put("fullname", 
            "net.pelnono.sample.foodmart.entities.People.fullname");
        put("birthdate", 
            "net.pelnono.sample.foodmart.entities.People.birthdate");
        put("gender", 
            "net.pelnono.sample.foodmart.entities.People.gender");
        put("yearlyIncome", 
            "net.pelnono.sample.foodmart.entities.People.yearlyIncome");
        put("name", 
            "net.pelnono.sample.foodmart.entities.Employer.name");
        put("country", 
            "net.pelnono.sample.foodmart.entities.Location.country");
    }};
	    
    /*
     * hidden map
     */
    @SuppressWarnings({ "serial", "unchecked" })
	private Map<String, IDataMart.AttributeVisibility> hiddenMap = 
        new LinkedHashMap<String,IDataMart.AttributeVisibility>() {{
    }};
    /*
     * ID map
     */
    @SuppressWarnings({ "serial", "unchecked" })
	private Map<String, IDataMart.EType> idMap = 
        new LinkedHashMap<String,IDataMart.EType>() {{
        // Keys are id column aliases; contains walks these keys and looks each one up in
        // primaryList, so a key missing from either map is never searched.
        put("__BaseUUID_employer__ID__", IDataMart.EType.STRING);
        put("__Employer_employer__ID__", IDataMart.EType.STRING);
        put("__BaseUUID_location__ID__", IDataMart.EType.STRING);
        put("__Location_location__ID__", IDataMart.EType.STRING);
        put("__BaseID__ID__", IDataMart.EType.INTEGER);
        put("__People__ID__", IDataMart.EType.INTEGER);
    }};
        
    /*
     * primaryList
     */
    @SuppressWarnings("unchecked")
	private Map<String, DatamartPrimary> primaryList = 
        new LinkedHashMap<String,DatamartPrimary>() {{
        // One DatamartPrimary per id column, holding the key list read by getPrimaryListKeys and
        // contains; the map is also passed to SqlCellSet in getResults.
        put("__BaseUUID_employer__ID__", new DatamartPrimary("__BaseUUID_employer__ID__","id", "net.pelnono.sample.foodmart.entities.BaseUUID",false));
        put("__Employer_employer__ID__", new DatamartPrimary("__Employer_employer__ID__","id", "net.pelnono.sample.foodmart.entities.Employer",false));
        put("__BaseUUID_location__ID__", new DatamartPrimary("__BaseUUID_location__ID__","id", "net.pelnono.sample.foodmart.entities.BaseUUID",false));
        put("__Location_location__ID__", new DatamartPrimary("__Location_location__ID__","id", "net.pelnono.sample.foodmart.entities.Location",false));
        put("__BaseID__ID__", new DatamartPrimary("__BaseID__ID__","id", "net.pelnono.sample.foodmart.entities.BaseID",false));
        put("__People__ID__", new DatamartPrimary("__People__ID__","id", "net.pelnono.sample.foodmart.entities.People",false));
    }};
    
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

    /*
     * Attribute type properties
     */
    @SuppressWarnings({ "serial", "unchecked" })
	private Map<String, String> typesProp = 
	new LinkedHashMap<String,String>() {{
	}};
	    
    /*
     * attribute types
     */
    @SuppressWarnings({ "serial", "unchecked" })
	private Map<String, IDataMart.EType> typesMap = 
        new LinkedHashMap<String,IDataMart.EType>() {{
        // Keys use the form Entity.attribute with a lower-case attribute, the same form
        // renderFilters builds from a filter name (for example "People.GENDER" becomes
        // "People.gender", found here as LENUM).
        put("Employer.name", 
            IDataMart.EType.STRING);
        put("Location.country", 
            IDataMart.EType.STRING);
        put("People.fullname", 
            IDataMart.EType.STRING);
        put("People.birthdate", 
            IDataMart.EType.DATE);
        put("People.gender", 
            IDataMart.EType.LENUM);
        put("People.yearlyIncome", 
            IDataMart.EType.STRING);
    }};
    
    /*
     * Attributes that represent the result
     */
    private Map<String, String> resultAttributes = 
        new LinkedHashMap<String, String>();
	
	/**
	 * Set only by getResults: true when a limited query fetched exactly 500 rows, false after any
	 * other successful query.
	 */
	private boolean moreToLoad=false;
	
	public IUser getUser() {
		return user;
	}

	public void setUser(IUser user) {		
		this.user = user;
	}

	public String getName() {
		return "People";
	}

	/**
	 * An unknown columnId yields a fresh empty list rather than null; for a known column the
	 * DatamartPrimary's own key list is returned.
	 */
	public List<Object> getPrimaryListKeys(String columnId){
		if(primaryList.get(columnId)!=null){
			return primaryList.get(columnId).getKeys();
		} else {
			return new ArrayList<Object>();
		}
	}
	
	/**
	 * Returns true at the first id column whose key list contains key; columns with no primary
	 * entry or a null key list are skipped, so a datamart with no loaded keys answers false.
	 */
	public boolean contains(Object key) {
		for (String primaryKeyName : idMap.keySet()) {
			if(primaryList.get(primaryKeyName)!=null){
				if(primaryList.get(primaryKeyName).getKeys()!=null){
					if(primaryList.get(primaryKeyName).getKeys().contains(key)){
						return true;
					}
				}
			}
		}
		return false;
	}

	@SuppressWarnings("serial")
	protected ArrayList<DatamartFilter> initializeFilterMap() {
		return new ArrayList<DatamartFilter>(){{
			add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE
					             , DatamartFilter.FilterType.SQL
					             , "People.GENDER"
					             , "select distinct People.GENDER as \"gender\" from PEOPLE People"
					             		+ "  left join EMPLOYER Employer_employer on /*createJoin many2one */ (Employer_employer.id=People.EMPLOYER_ID /*2*/)"
					             		+ "   left join LOCATION Location_location on /*createJoin many2one */ (Location_location.id=People.LOCATION_ID /*2*/)"
					             		+ "  order by 1"
					             , true
					             ));
		add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,DatamartFilter.FilterType.BY_ID,  "BaseUUID_employer.id", "BaseUUID.id", "", false, false));
		add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,DatamartFilter.FilterType.BY_ID,  "Employer_employer.id", "Employer.id", "", false, false));
		add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,DatamartFilter.FilterType.BY_ID,  "BaseUUID_location.id", "BaseUUID.id", "", false, false));
		add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,DatamartFilter.FilterType.BY_ID,  "Location_location.id", "Location.id", "", false, false));
		add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,DatamartFilter.FilterType.BY_ID,  "BaseID.id", "BaseID.id", "", false, false));
		add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,DatamartFilter.FilterType.BY_ID,  "People.id", "People.id", "", false, false));
	}};
}

	/**
	 * applyFilters splits this at the dot, so "People.id" yields "People" as the entity for the
	 * final user filter.
	 */
	public String getPrimaryFilterId() {
		return "People.id";
	} 

	/**
	 * No cache is kept here, so there is nothing to clear.
	 */
	public void clearCache() {
		return;
	}
	
    public String getResultAttribute(String attributeName){
    	return resultAttributes.get(attributeName);
    }
    
	public Map<String, IDataMart.EType> getTypesMap() {
		return typesMap;
	}

	/**
	 * @return the persistenceUnit
	 */
	public String getPersistenceUnit() {
		return "businessdata";
	}

	@Override
	public Connection connect() {
		if (connection == null) {
			try {
				connection = DatamartsServiceBinder.getPersistenceService().
						getPersistenceUnitConnection(getPersistenceUnit());
			} catch (SQLException e) {
				log.error("{}", e);
			}
		}
		return connection;
	}

	/**
	 * The field is reset to null only after a successful close; if close throws, the old
	 * connection stays in the field and connect will return it again.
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

	/**
	 * @return the moreToLoad
	 */
	public boolean isMoreToLoad() {
		return moreToLoad;
	}

    /**
     * Splices condition in before the first "order by" or "group by", or appends it if neither
     * occurs. The cut point is the "order by" position, replaced by the "group by" position when
     * that lies earlier or when "order by" starts the string. Cutting at index-1 keeps the
     * separating space after the condition: "select x from T order by 1" with " and a=1" gives
     * "select x from T and a=1 order by 1". Matching is case-sensitive, so upper-case keywords are
     * not seen.
     */
    public String insertCondition(String filteredStatement
    		                 , String condition) {
    	String ret;
    	int indexOrderBy = filteredStatement.indexOf("order by");
    	int indexGroupBy = filteredStatement.indexOf("group by");
    	int index = indexOrderBy;
    	if(indexOrderBy==0){
    		index = indexGroupBy;
    	} else {
    		if(indexGroupBy>0){
    			if(indexGroupBy<indexOrderBy){
    				index = indexGroupBy;
    			}
    		}
    	}
    	if (index > -1) {
    		ret = filteredStatement.substring(0, index-1)
        			+ condition
        			+ filteredStatement.substring(index-1);
    	} else {
    		ret = filteredStatement
    				+ condition;
    	}
    	return ret;
    }
    
    /**
     * ANDs condition onto the existing where clause, wrapping the old clause in parentheses so an
     * or inside it cannot absorb the new condition. For example, "select * from T where a=1" with
     * "(c)" becomes "select * from T where (a=1) and (c)". When an "order by" or "group by"
     * follows the where clause, that clause tail is re-appended after the condition.
     */
    public String insertHistCondition(String filteredStatement
    		                 , String condition
    			             ) {
    	String ret, oldCondition;
    	int indexAfterWhere = filteredStatement.indexOf("where ");
    	int indexOrderBy = filteredStatement.indexOf("order by");
    	int indexGroupBy = filteredStatement.indexOf("group by");
    	int indexMin;
    	indexMin = indexOrderBy;
    	if(indexOrderBy==0){
    		indexMin = indexGroupBy;
    	} else {
    		if(indexGroupBy>0){
    			if(indexGroupBy<indexOrderBy){
    				indexMin = indexGroupBy;
    			}
    		}
    	}
    	oldCondition = "";
    	if (indexAfterWhere > 0) {
    		indexAfterWhere = indexAfterWhere + "where ".length();
        	if (indexMin > 0) {
        		// insert before indexMin and indexGroupBy
        		oldCondition = "("
                		+ filteredStatement.substring(indexAfterWhere, indexMin)
                		+ ") and ";
        		ret = filteredStatement.substring(0, indexAfterWhere)
        				+ oldCondition
            			+ condition
            			+ filteredStatement.substring(indexMin-1);
        	} else {
        		// add to the end
        		oldCondition = "("
                		+ filteredStatement.substring(indexAfterWhere)
                		+ ") and ";
        		ret = filteredStatement.substring(0, indexAfterWhere)
        				+ oldCondition
            			+ condition;
        	}
    	} else {
        	if (indexMin > 0) {
        		// insert before indexMin and indexGroupBy
        		oldCondition = "where ";
        		ret = filteredStatement.substring(0, indexMin-1)
        				+ oldCondition
            			+ condition
            			+ filteredStatement.substring(indexMin-1);
        	} else {
        		// add to the end
        		oldCondition = "where ";
        		ret = filteredStatement
        				+ oldCondition
            			+ condition;
        	}
    	}
    	return ret;
    }

    /**
     * Doubles single quotes so a value stays inside the quoted SQL literal it is wrapped in; null
     * passes through unchanged.
     */
    private static String quoteLiteral(String value) {
    	return value == null ? null : value.replace("'", "''");
    }

    /*
     * add a user filter condition to the sql statement
     */
    public String addUserFilter(String sql
    		            , String entity) {
    	// Uses the entity name as its own alias, as applyFilters does for the final primary-entity
    	// filter.
    	return addUserFilter(sql
	            , entity 
	            , entity);
    }
    
    /**
     * Builds an id restriction from the user's filter maps. The in-map takes precedence, and the
     * not-map is consulted only when the in-map is null. For example, entity "Employer", alias
     * "Employer_employer" and an in-map entry "Employer" -> [a, b] give " (Employer_employer.id in
     * ('a','b')) ". The condition is joined with " and " if the SQL already has " where ",
     * otherwise with " where ", through insertCondition.
     */
    public String addUserFilter(String sql
    		            , String entity
    		            , String entityAlias) {
    	String condition = "";
    	String retSql = sql;
    	
    	// Dereferences user directly, so a datamart without a user fails here on any query.
    	if(user.getUserFilter()==null){
    		return retSql;
    	}
    	
    	if(user.getUserFilter().getInFilterMap()!=null){
    	    String idList = "";
			for (Map.Entry<String, List<String>> uf : user.getUserFilter().getInFilterMap().entrySet()) {
				// The key match is a substring test, so entries from every key containing the
				// entity name are merged into one list.
				if (uf.getKey().contains(entity)) {
					for (String entry : uf.getValue()) {
						if(!idList.equals("")){
							idList = idList + ",";
						}
						idList = idList + "'" + quoteLiteral(entry) + "'";
					}
				}
			}
			if(!idList.equals("")){
	    		idList = "(" + idList + ")";
	    		condition = " (" + entityAlias + ".id in " + idList + ") ";
			}
    	} else {
        	if(user.getUserFilter().getNotFilterMap()!=null){
        	    String idList = "";
    			for (Map.Entry<String, List<String>> uf : user.getUserFilter().getNotFilterMap().entrySet()) {
    				if (uf.getKey().contains(entity)) {
    					for (String entry : uf.getValue()) {
    						if(!idList.equals("")){
    							idList = idList + ",";
    						}
    						idList = idList + "'" + quoteLiteral(entry) + "'";
    					}
    				}
    			}
    			if(!idList.equals("")){
    	    		idList = "(" + idList + ")";
    	    		condition = " (" + entityAlias + ".id not in " + idList + ") ";
    			}
        	}
    	}
		// condition remains the "" literal unless a list was built, so this reference comparison
		// detects whether there is anything to add. The contains check stops the same restriction
		// from being added twice, because applyFilters calls this once per filter and again at the
		// end.
		if (condition != ""
		   && !retSql.contains(condition)	) {
	    	if(retSql.toLowerCase().contains(" where ")){
			    retSql = insertCondition(retSql, " and " + condition);
	    	} else {
			    retSql = insertCondition(retSql, " where " + condition);
	    	}
		}
		return retSql;
    }
    
	/**
	 * Fills choice items only for filters whose type is not BY_ID, BY_HISTUUID, BETWEEN or
	 * BETWEEN_DATE. It opens and closes its own connection, and does nothing if connect returns
	 * null.
	 */
	public void renderFilters() {
		connect();
		if (connection != null) {
			ArrayList<DatamartFilter> filters = getFilters();
			for (DatamartFilter filter : filters) {
				if (DatamartFilter.FilterType.BY_ID != filter.getType()
				 && DatamartFilter.FilterType.BY_HISTUUID != filter.getType() 
				 && DatamartFilter.FilterType.BETWEEN != filter.getType()
				 && DatamartFilter.FilterType.BETWEEN_DATE != filter.getType()) {

					// modify sql statement in case a user filter applies
                    String sql = filter.getSql();
                    
					// Every filter's entity and alias is applied to this filter's SQL, so the
					// offered choices are limited to rows the user's id filters allow.
					for (DatamartFilter filterById : filters) {
						sql = addUserFilter(sql
					              , filterById.getEntityName()
					              , filterById.getAliasName());
                    }
					log.debug("renderFilter: {}", sql);
					filter.setSql(sql);
					// try-with-resources closes the statement and result set for each filter; a
					// failing query is logged and the loop goes on with the next filter.
					try (Statement filterStmt = connection.createStatement(); ResultSet rs = filterStmt.executeQuery(getVendorSql(filter))) {
						if (rs != null)
							while (rs.next()) {
								// The first column's SQL type decides how the display text and the
								// stored value are formatted; the third addItem argument is true
								// only for character columns.
								int type = rs.getMetaData().getColumnType(1);
								switch (type) {
								case Types.NCHAR:
								case Types.NVARCHAR:
								case Types.LONGVARCHAR:
								case Types.CHAR:
								case Types.VARCHAR: {
									String displayString = rs.getString(1);
									String[] split = filter.getName().split("\\.");
									// Requires the filter name to contain a dot, since split[1] is
									// read without a check.
									String mapKey = split[0].concat(".").concat(split[1].toLowerCase());
									if (typesMap.containsKey(mapKey) && typesMap.get(mapKey) instanceof Enum) {
										displayString = DatamartsServiceBinder.getDSLMetadataService().translate(user.getLocale().toLanguageTag(), displayString);
									}
									filter.addItem(displayString, rs.getString(1), true);
									break;
								}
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
								// Null decimals, dates and timestamps add no item, while character
								// and numeric columns are added without a null check.
								case Types.DECIMAL: {
									BigDecimal bigDecimal = rs.getBigDecimal(1);
									if (bigDecimal != null) {
										filter.addItem(bigDecimal.toPlainString(), bigDecimal.toPlainString(), false);
									}
									break;
								}
								case Types.DATE: {
									Date date = rs.getDate(1);
									if (date != null) {
										if (user == null) {
											// Without a user the display is the value's toString;
											// with a user it uses the locale's LONGDATE format. In
											// both cases the stored value is the vendor-converted
											// SQL literal.
											filter.addItem(date.toString(), vendorConvertToDateSQL(date), false);
										} else {
											filter.addItem(SimpleDateFormatter.getFormat("LONGDATE", user.getLocale()).format(date), vendorConvertToDateSQL(date), false);
										}
									}
									break;
								}
								case Types.TIMESTAMP: {
									Timestamp timestamp = rs.getTimestamp(1);
									if (timestamp != null) {
										if (user == null) {
											filter.addItem(timestamp.toString(), vendorConvertToTimestampSQL(timestamp), false);
										} else {
											filter.addItem(SimpleDateFormatter.getFormat("LONGDATE", user.getLocale()).format(timestamp), vendorConvertToTimestampSQL(timestamp), false);
										}
									}
									break;
								}
								// Columns of any other type add no choices.
								default:
									break;
								}
							}
					} catch (SQLException e) {
						log.error("{}", e);
					}
				}

			}
		}
		// Runs even when connect failed; disconnect then has nothing to close.
		disconnect();

	}	

	/**
	 * Returns the final SQL, or "" when an attribute filter has a null condition; getResults
	 * treats "" as nothing to run.
	 */
	public String applyFilters() {
		
		
		String filteredStatement = statement;
		
		// Must run before any filter condition is read below.
		computeConditions();
		
		ArrayList<DatamartFilter> filters = getFilters();

		DatamartFilter relevantOwner = null;
		
		// Only the first BY_ID or BY_HISTUUID filter that is not select-by-id becomes the owner.
		// Later id filters of that kind contribute conditions only if they are select-by-id.
		for (DatamartFilter filter : filters) {
			if (!filter.isSelectbyid()) {
				if (DatamartFilter.FilterType.BY_ID == filter.getType()
						|| DatamartFilter.FilterType.BY_HISTUUID == filter.getType()) {
					relevantOwner = filter;
					break;
				}
			}
		}

		// User restrictions are added for every filter's entity before that filter's own
		// condition, so an id filter's condition lands after them.
		for (DatamartFilter filter : filters) {
		    
			// modify sql statement in case a user filter applies
			filteredStatement = addUserFilter(filteredStatement
					                , filter.getEntityName()
					                , filter.getAliasName());
		    
			if (DatamartFilter.FilterType.BY_ID == filter.getType()
			 || DatamartFilter.FilterType.BY_HISTUUID == filter.getType()) {
				if (filter.isSelectbyid() || filter.equals(relevantOwner)) {
					if (filter.getCondition() != null) {
						// The connector is chosen from the current SQL. With no " where " yet, the
						// condition's own "where" is used if it has one, otherwise " where " is
						// prefixed. Once a where exists, " and " is prefixed unless the condition
						// already starts with and or or.
						if(!filteredStatement.toLowerCase().contains(" where ")){
						    if((" "+filter.getCondition()).toLowerCase().contains("where ")){
						        filteredStatement = insertCondition(filteredStatement," "+filter.getCondition());
						    } else {
						        filteredStatement = insertCondition(filteredStatement," where "+filter.getCondition());
						    }
                        } else {
							if(filter.getCondition().trim().toLowerCase().startsWith("and ")
                            || filter.getCondition().trim().toLowerCase().startsWith("or ")) {
								filteredStatement = insertCondition(filteredStatement, filter.getCondition());
                            } else {
    							filteredStatement = insertCondition(filteredStatement," and "+filter.getCondition());
                            }
						}
					}
				}

			} else { // normal masterfilters by attribute
				if (filter.getCondition() != null) {
					// A plain text replace: every occurrence of the decorated name in the
					// statement is substituted.
					filteredStatement = filteredStatement.replace(filter.getDecoratedName(), filter.getCondition());
				} else {
					log.debug("condition was null in People:{}", filteredStatement);
					// A missing attribute condition aborts the whole query rather than leaving the
					// placeholder in the SQL.
					return "";
				}
			}
		}
		if(filters.size()>0){
			DatamartFilter filter = filters.get(filters.size()-1);
			if (DatamartFilter.FilterType.BY_HISTUUID == filter.getType()) {
				// Replaces the last dotted segment of the filter name, so a name such as "X.id"
				// gives the alias "X.HIST_CURRENT" for the history condition.
				String CurrentAlias=filter.getName().replace(filter.getName().substring(filter.getName().lastIndexOf(".")),".HIST_CURRENT");
				// the history filter is applied after all others
				filteredStatement = insertHistCondition(filteredStatement
						, "("+ filter.getHistCondition(CurrentAlias)+")"
						);
			}
		}
		

		log.debug("People:{}", filteredStatement);

		// Takes the entity from the primary filter id ("People.id" gives "People"); for a name
		// like "Location_location" only the part before the first underscore is kept.
		String entity = this.getPrimaryFilterId().split("\\.")[0];

		if(entity.contains("_")){
			entity = entity.split("\\_")[0];
		}
		filteredStatement = addUserFilter(filteredStatement
		              , entity );		
		return filteredStatement;
	}

	public DerivedCellSet getResults() {
		// Unlimited, with no operative DTO class or list.
		return getResults(false, null, null);
	}

	/**
	 * When limited, at most 500 rows are fetched, and moreToLoad becomes true if exactly 500
	 * arrive. It returns null when there is no connection, the query is empty, the result set is
	 * closed or an SQLException occurs. The cell set is built and its fetched-row count read
	 * before disconnect closes the connection.
	 */
	public DerivedCellSet getResults(boolean limited, Class operativeDtoClass, List<IDto> operativeDtos) {
		SqlCellSet cellSet = null;
		ResultSet rs = null;
		ResultSetMetaData metaData = null;

		connect();
		
		if (connection != null) {
			String query = applyFilters();
			if (query.length() > 0) { 
		        try (Statement stmt = connection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY)) {
		        	log.debug("statement:{} limited:{}", query, limited);
		        	if(limited){
		        		stmt.setMaxRows(500);
		        		stmt.setFetchSize(500);
		        	}
					rs = stmt.executeQuery(query);
					if (!rs.isClosed()) {
						metaData = rs.getMetaData();
						cellSet = new SqlCellSet(rs, metaData
								, user
								, resultAttributes
								, getAxisMap()
								, getIdMap()
								, getAliasMap()
								, getHiddenMap()
								, datamartDtoMapper
								, operativeDtoClass
								, operativeDtos
								, getPrimaryList()
								, DatamartsServiceBinder.getUserAccessService()
								, false);
				  	    moreToLoad = false;
			    	    if(limited && cellSet.getFetchedRows()==500){
					  	    moreToLoad = true;
			        	}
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
    public void TestPeople() {
        this.renderFilters();
        Assert.assertNotNull(this.getResults(true, null, null));
    }
}
