/*
 * Builds and runs a fixed SQL query that lists electrical products with their shared product
 * attributes, narrowed by datamart filters and by the current user's id filters, and wraps the
 * rows in a cell set for display. renderFilters fills the value lists of selectable filters by
 * running each filter's own query, while applyFilters merges all filter conditions into the main
 * statement that getResults executes. Each of those paths opens the JDBC connection through
 * connect and closes it through disconnect, so no connection is held between calls. The fixed
 * metadata maps are handed to SqlCellSet so it can order and label columns and tie rows back to
 * entity ids. setUser must be called before filtering, because the user-filter step reads the user
 * without checking it for null.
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

/**
 * Filter lists, condition computation and vendor-specific SQL helpers (getFilters,
 * computeConditions, getVendorSql, the date converters) are inherited and only used here.
 */
public class ElectricalDatamart extends AEntityDatamart {
	
    /**
     * The logger name carries a "datamarts." prefix in front of the class name, so these messages
     * can be routed separately from other loggers.
     */
    private static Logger log = LoggerFactory.getLogger("datamarts."+ElectricalDatamart.class.getName());

    private IUser user;
	private IDSLMetadataService dslMetadataService;
	private Map<String, Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap<>();

    /**
     * Base query: each selected column is quoted under the alias used as a key in axisMap and
     * aliasMap, and the last column carries the id under the "__ProductElectrical__ID__" name that
     * idMap and primaryList expect. The discriminator test keeps only Product rows stored as
     * electrical products. The text already contains " where ", so applyFilters and addUserFilter
     * always extend it with " and " rather than opening a new where clause.
     */
    private String statement = "select ProductElectrical.POLLUTING as \"polluting\",ProductElectrical.DISPOSAL_CHARGE as \"disposalCharge\",Product.FULL_NAME as \"fullName\",Product.SKU as \"sku\",Product.PRODUCT_NAME as \"productName\",Product.BRAND_NAME as \"brandName\",Product.SRP as \"srp\",Product.RECYCLABLE_PACKAGE as \"recyclablePackage\",Product.LOW_FAT as \"lowFat\",Product.NET_WEIGHT as \"netWeight\",Product.UNITS_PER_CASE as \"unitsPerCase\",Product.CASES_PER_PALLET as \"casesPerPallet\",Product.GROSS_WEIGHT as \"grossWeight\",Product.SHELF_WIDTH as \"shelfWidth\",Product.SHELF_HEIGHT as \"shelfHeight\",Product.SHELF_DEPTH as \"shelfDepth\",Product.CLASSIFICATION as \"classification\",Product.PLU as \"plu\",Product.PLU_LABEL as \"pluLabel\",Product.FACINGS as \"facings\",ProductElectrical.id as \"__ProductElectrical__ID__\" from PRODUCT Product left join PRODUCT_ELECTRICAL ProductElectrical on /*createSupertypeJoin*/ (ProductElectrical.id=Product.id) where (Product.disc='PRODUCT_ELECTRICAL' )";

    /**
     * Tells SqlCellSet which id column fills the "id" attribute of each DTO class, so a row can be
     * turned back into the matching DTO.
     */
    private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
            .add("net.pelnono.sample.foodmart.dtos.BaseIDDto", "id", IDataMart.EType.INTEGER, "__BaseID__ID__")
            .add("net.pelnono.sample.foodmart.dtos.ProductDto", "id", IDataMart.EType.INTEGER, "__Product__ID__")
            .add("net.pelnono.sample.foodmart.dtos.ProductElectricalDto", "id", IDataMart.EType.INTEGER, "__ProductElectrical__ID__");

    /**
     * Opened lazily by connect and reset to null by a successful disconnect; null also means the
     * last attempt to open it failed.
     */
    private Connection connection = null;

    /**
	 * @return the idMap
	 */
	public Map<String, IDataMart.EType> getIdMap() {
		return idMap;
	}

	/**
	 * @return the primaryList
	 */
	public Map<String, DatamartPrimary> getPrimaryList() {
		return primaryList;
	}

	/**
	 * The returned maps are the live fields, not copies, so callers that change them change what
	 * later result sets use.
	 */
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

    @Override
    public String getName() {
        return "Electrical";
    }

    /**
     * A single axis (0) whose column order matches the select list exactly, including the trailing
     * id column.
     */
    private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {{
        put(0, new ArrayList<String>() {{
             add ("polluting");
             add ("disposalCharge");
             add ("fullName");
             add ("sku");
             add ("productName");
             add ("brandName");
             add ("srp");
             add ("recyclablePackage");
             add ("lowFat");
             add ("netWeight");
             add ("unitsPerCase");
             add ("casesPerPallet");
             add ("grossWeight");
             add ("shelfWidth");
             add ("shelfHeight");
             add ("shelfDepth");
             add ("classification");
             add ("plu");
             add ("pluLabel");
             add ("facings");
             add ("__ProductElectrical__ID__");
        }});
    }};

    /**
     * Maps each visible column alias to its fully qualified entity attribute; the id column has no
     * entry.
     */
    private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {{
       put("polluting","net.pelnono.sample.foodmart.entities.ProductElectrical.polluting");
       put("disposalCharge","net.pelnono.sample.foodmart.entities.ProductElectrical.disposalCharge");
       put("fullName","net.pelnono.sample.foodmart.entities.Product.fullName");
       put("sku","net.pelnono.sample.foodmart.entities.Product.sku");
       put("productName","net.pelnono.sample.foodmart.entities.Product.productName");
       put("brandName","net.pelnono.sample.foodmart.entities.Product.brandName");
       put("srp","net.pelnono.sample.foodmart.entities.Product.srp");
       put("recyclablePackage","net.pelnono.sample.foodmart.entities.Product.recyclablePackage");
       put("lowFat","net.pelnono.sample.foodmart.entities.Product.lowFat");
       put("netWeight","net.pelnono.sample.foodmart.entities.Product.netWeight");
       put("unitsPerCase","net.pelnono.sample.foodmart.entities.Product.unitsPerCase");
       put("casesPerPallet","net.pelnono.sample.foodmart.entities.Product.casesPerPallet");
       put("grossWeight","net.pelnono.sample.foodmart.entities.Product.grossWeight");
       put("shelfWidth","net.pelnono.sample.foodmart.entities.Product.shelfWidth");
       put("shelfHeight","net.pelnono.sample.foodmart.entities.Product.shelfHeight");
       put("shelfDepth","net.pelnono.sample.foodmart.entities.Product.shelfDepth");
       put("classification","net.pelnono.sample.foodmart.entities.Product.classification");
       put("plu","net.pelnono.sample.foodmart.entities.Product.plu");
       put("pluLabel","net.pelnono.sample.foodmart.entities.Product.pluLabel");
       put("facings","net.pelnono.sample.foodmart.entities.Product.facings");
    }};
    /**
     * No column is hidden, so every column keeps its default visibility.
     */
    private Map<String, IDataMart.AttributeVisibility> hiddenMap = new LinkedHashMap<String, IDataMart.AttributeVisibility>() {{
    }};

    /**
     * Lists all three id column names of the entity hierarchy, although the query selects only the
     * ProductElectrical id; contains walks these names.
     */
    private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {{
			put("__BaseID__ID__", IDataMart.EType.INTEGER);
			put("__Product__ID__", IDataMart.EType.INTEGER);
			put("__ProductElectrical__ID__", IDataMart.EType.INTEGER);
    }};

    /**
     * One DatamartPrimary per id column, keyed by the same name as idMap; getPrimaryListKeys and
     * contains read the keys these objects collect.
     */
    private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {{
      put( "__BaseID__ID__", new DatamartPrimary("__BaseID__ID__", "id","net.pelnono.sample.foodmart.entities.BaseID",false));
      put( "__Product__ID__", new DatamartPrimary("__Product__ID__", "id","net.pelnono.sample.foodmart.entities.Product",false));
      put( "__ProductElectrical__ID__", new DatamartPrimary("__ProductElectrical__ID__", "id","net.pelnono.sample.foodmart.entities.ProductElectrical",false));
    }};

    /**
     * Keyed by "Entity.attribute"; renderFilters looks up a filter's name here to decide whether a
     * string value is a LENUM that must be translated.
     */
    private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {{
            put("ProductElectrical.polluting",IDataMart.EType.BOOLEAN);
            put("ProductElectrical.disposalCharge",IDataMart.EType.DOUBLE);
            put("Product.fullName",IDataMart.EType.STRING);
            put("Product.sku",IDataMart.EType.STRING);
            put("Product.productName",IDataMart.EType.STRING);
            put("Product.brandName",IDataMart.EType.STRING);
            put("Product.srp",IDataMart.EType.DOUBLE);
            put("Product.recyclablePackage",IDataMart.EType.BOOLEAN);
            put("Product.lowFat",IDataMart.EType.BOOLEAN);
            put("Product.netWeight",IDataMart.EType.DOUBLE);
            put("Product.unitsPerCase",IDataMart.EType.INTEGER);
            put("Product.casesPerPallet",IDataMart.EType.INTEGER);
            put("Product.grossWeight",IDataMart.EType.DOUBLE);
            put("Product.shelfWidth",IDataMart.EType.DOUBLE);
            put("Product.shelfHeight",IDataMart.EType.DOUBLE);
            put("Product.shelfDepth",IDataMart.EType.DOUBLE);
            put("Product.classification",IDataMart.EType.LENUM);
            put("Product.plu",IDataMart.EType.STRING);
            put("Product.pluLabel",IDataMart.EType.STRING);
            put("Product.facings",IDataMart.EType.DOUBLE);
    }};

    /**
     * Per-column names of a converter, styler or input mask, keyed by column alias; this class
     * only exposes the map through getTypesProp.
     */
    private Map<String, String> typesProp = new LinkedHashMap<String, String>() {{
            put("netWeight","net.pelnono.sample.foodmart.functionlibraries.UomoGRAMMetricConverter");
            put("grossWeight","net.pelnono.sample.foodmart.functionlibraries.UomoGRAMMetricConverter");
            put("shelfWidth","net.pelnono.sample.foodmart.functionlibraries.UomoCMMetricConverter");
            put("shelfHeight","net.pelnono.sample.foodmart.functionlibraries.UomoCMMetricConverter");
            put("shelfDepth","net.pelnono.sample.foodmart.functionlibraries.CssStyler.priceEndCss95");
            put("plu","maskedText");
    }};

    /**
     * Passed by reference to every SqlCellSet, and getResultAttribute reads from it, so anything
     * the cell set puts here becomes visible through this datamart.
     */
    private Map<String,String> resultAttributes = new LinkedHashMap<>();

    /**
     * Set only by getResults: true when a limited fetch returned exactly the 500-row cap, so more
     * rows may exist.
     */
    private boolean moreToLoad = false;

	/**
	 * Returns an empty list rather than null for a column that has no primary entry, so callers
	 * can iterate the result directly.
	 */
	public List<Object> getPrimaryListKeys(String columnId) {
        if (primaryList.get(columnId) != null){
             return primaryList.get(columnId).getKeys();
        }
		return new ArrayList<Object>();
	}

	/**
	 * True when the key appears among the collected keys of any id column; a column whose primary
	 * entry or key list is null is skipped, not treated as an error.
	 */
	@Override
	public boolean contains(Object key) {
		for (String primaryKeyName :  this.idMap.keySet()) {
			if (primaryList.get(primaryKeyName) != null && primaryList.get(primaryKeyName).getKeys() != null && primaryList.get(primaryKeyName).getKeys().contains(key)){
				return true;
			}
		}
		return false;
	}

    /**
     * One single-select BY_ID filter per level of the entity hierarchy; applyFilters turns their
     * conditions into id restrictions rather than value lists.
     */
    protected ArrayList<DatamartFilter> initializeFilterMap() {
        return new ArrayList<DatamartFilter>() {{
    		add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,DatamartFilter.FilterType.BY_ID,
		    		"BaseID.id","BaseID.id","",false, false));
    		add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,DatamartFilter.FilterType.BY_ID,
		    		"Product.id","Product.id","",false, false));
    		add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,DatamartFilter.FilterType.BY_ID,
		    		"ProductElectrical.id","ProductElectrical.id","",false, false));
        }};
    }

    /**
     * Names the third filter built in initializeFilterMap; applyFilters takes the text before the
     * dot ("ProductElectrical") as the entity for the final user filter.
     */
    @Override
    public String getPrimaryFilterId() {
        return "ProductElectrical.id";
    }

    @Override
    public void clearCache() {
    }

    @Override
	public String getResultAttribute(String attributeName) {
		return resultAttributes.get(attributeName);
	}

	public Map<String, IDataMart.EType> getTypesMap() {
		return typesMap;
	}

    @Override
    public String getPersistenceUnit() {
        return "businessdata";
    }

    /**
     * Opens the connection only when none is cached; on an SQLException it logs and returns null,
     * which renderFilters and getResults treat as "do nothing".
     */
    @Override
    public Connection connect() {
        if (connection == null) {
			try {
				connection = DatamartsServiceBinder.getPersistenceService().getPersistenceUnitConnection(getPersistenceUnit());
			} catch (SQLException e) {
				log.error("{}", e);
				return connection;
			}
        }
        return connection;
    }

    /**
     * The field is reset only after close succeeds, so a failed close leaves the old connection
     * cached.
     */
    @Override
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
	 * Inserts the condition in front of the earliest of "order by" or "group by", or appends it
	 * when neither is present. The cut is one character before the keyword, so the space preceding
	 * it moves after the condition: "… where a order by b" with " and c" becomes "… where a and c
	 * order by b". Matching is case-sensitive, so uppercase keywords are not found and the
	 * condition is appended.
	 */
	@Override
	public String insertCondition(String filteredStatement, String condition) {
		
		String sq = "order by";
		int indexOrderBy = filteredStatement.indexOf( sq);
		sq = "group by";
		int indexGroupBy = filteredStatement.indexOf( sq);
		int index = indexOrderBy;
		if (indexOrderBy == -1){
			index = indexGroupBy;
		}
		else{
			// A "group by" found after "order by" is ignored, so the insertion point is always the
			// first of the two clauses.
			if (indexGroupBy > 0 && indexGroupBy < indexOrderBy){
				index = indexGroupBy;
			}
		}
				
		if (index > -1) {
			return filteredStatement.substring(0, index - 1) + condition + filteredStatement.substring(index - 1);
		}
		
		return filteredStatement + condition;
	}
	
	/**
	 * Adds a condition to the where clause by wrapping the existing where text in parentheses and
	 * joining it with " and ", so an "or" in the old text cannot escape the new restriction.
	 * Example: "… where a order by b" with "(h)" becomes "… where (a ) and (h) order by b".
	 * Without "where ", a new "where " is opened before the ordering clause or at the end.
	 */
	@Override
	public String insertHistCondition(String filteredStatement, String condition) {
		
    	String oldCondition = "";

	    String sq = "where ";
	    int indexAfterWhere = filteredStatement.indexOf( sq); 
	    sq = "order by";
	    int indexOrderBy = filteredStatement.indexOf( sq);
		sq = "group by";
		int indexGroupBy = filteredStatement.indexOf( sq);
		int indexMin = indexOrderBy;
		if (indexOrderBy == -1){
			indexMin = indexGroupBy;
		}
		else{
			if (indexGroupBy > 0 && indexGroupBy < indexOrderBy){
				indexMin = indexGroupBy;
			}
		}

    	// The found index is moved past "where " so the old condition can be cut out without the
    	// keyword.
    	if (indexAfterWhere > 0) {
			//old Condition as "where" exists in the Statement
    		indexAfterWhere = indexAfterWhere + "where ".length();
	    	if (indexMin > 0) {
				//old Condition as "where" exists in the Statement, insert before order by
	    		oldCondition = "(" + filteredStatement.substring(indexAfterWhere, indexMin) + ") and ";
    			// The tail is taken from one character before the keyword, which keeps the
    			// separating space between the new condition and "order by" or "group by".
    			return filteredStatement.substring(0, indexAfterWhere) + oldCondition + condition + filteredStatement.substring(indexMin - 1);
	    	}
	    	else {
				//old Condition as "where" exists in the Statement, append at end
	    		oldCondition = "(" + filteredStatement.substring(indexAfterWhere) + ") and ";
	    	} 
	    	return filteredStatement.substring(0, indexAfterWhere) + oldCondition + condition;
    	}
    	else {
    		//no old Condition exists in the Statement
    		if (indexMin > 0) {
    			//no "where" exists in the Statement, insert before order by
        		oldCondition = "where ";
    			return filteredStatement.substring(0, indexMin - 1) + oldCondition + condition + filteredStatement.substring(indexMin - 1);
	    	}
	    	else {
	        	oldCondition = "where ";
	    	} 
	    	return filteredStatement + oldCondition + condition;
    	}
	}

	/**
	 * Uses the entity name also as the alias, so the generated condition reads "<entity>.id in
	 * (…)".
	 */
	public String addUserFilter(String sql, String entity) {
		return addUserFilter(sql, entity, entity);
	}
	
	/**
	 * Restricts the statement to the ids the user may see for the given entity. The in-filter map
	 * takes priority: when it exists the not-filter map is ignored even if the in-map has no
	 * match. Map keys are matched by substring, so every key containing the entity name
	 * contributes its ids. Example: ids 4 and 7 under a key containing "Product" with alias
	 * "Product" give " (Product.id in ('4','7')) ".
	 */
	public String addUserFilter(String sql, String entity, String entityAlias) {

		String condition = "";
		String retSql = sql;

		// Without a user filter the statement is returned unchanged.
		if (user.getUserFilter() == null){
			return retSql;
		}
				
		if (user.getUserFilter().getInFilterMap() != null) {
			String idList = "";
			for (Map.Entry<String, List<String>> uf : user.getUserFilter().getInFilterMap().entrySet()) {
				if (uf.getKey().contains(entity)) {
					for (String entry : uf.getValue()) {
						if (!idList.equals("")) {
							idList += ",";
						}
						// Each id is wrapped in single quotes, so ids are compared as string
						// literals whatever the column type.
						idList +=  "'" + entry + "'";
					}
				}
			}
			
			if (!idList.equals("")) {
				idList = "(" + idList + ")";
				condition = " (" + entityAlias + ".id in " + idList + ") ";
			}
		} else {			
			if (user.getUserFilter().getNotFilterMap() != null) {
				String idList = "";
				for (Map.Entry<String, List<String>> uf : user.getUserFilter().getNotFilterMap().entrySet()) {
					if (uf.getKey().contains(entity)) {
						
						for (String entry : uf.getValue()) {
							if (!idList.equals("")) {
								idList += ",";
							}
							idList +=  "'" + entry + "'";
						}
					}
				}
				
				if (!idList.equals("")) {
					idList = "(" + idList + ")";
					condition = " (" + entityAlias + ".id not in " + idList + ") ";
				}
			}
		}
		
		// A condition is added only when one was built and the identical text is not already in
		// the statement, so repeated calls for the same entity do not stack duplicates; it joins
		// with " and " when a where clause already exists.
		if (condition != "" && !retSql.contains(condition)){
			if (retSql.toLowerCase().contains(" where ")){
				retSql = insertCondition(retSql," and " + condition);			
			}
			else {
				retSql = insertCondition(retSql," where " + condition);			
			}
		}
		
		return retSql;
    }	

    /**
     * Only filters that pick from a list of values are filled here; id, history and range filters
     * get their values elsewhere. Each filter's query is narrowed by the user filters of every
     * filter's entity, stored back on the filter, run, and the first column of each row is added
     * as an item.
     */
    @Override
    public void renderFilters() {
        connect();
        if (connection != null) {
            // 1st get filter values
            ArrayList<DatamartFilter> filters = getFilters();
            for (DatamartFilter filter : filters) {
                if (DatamartFilter.FilterType.BY_ID != filter.getType() && DatamartFilter.FilterType.BY_HISTUUID != filter.getType() && DatamartFilter.FilterType.BETWEEN != filter.getType() && DatamartFilter.FilterType.BETWEEN_DATE != filter.getType()) {
                    String sql = filter.getSql();
                    for (DatamartFilter filterById : filters){
                    	sql = addUserFilter(sql, filterById.getEntityName(), filterById.getAliasName());
        			}
                    log.debug("renderFilter: {}", sql);
                    filter.setSql(sql);
                    // getVendorSql is given the filter after setSql, so the user-filter
                    // restrictions are part of the SQL that runs.
                    try (ResultSet rs = connection.createStatement().executeQuery(getVendorSql(filter))) {
                        if (rs != null) {
                            while (rs.next()) {
                                // The JDBC type of the first column decides how each value is
                                // shown and stored; types not listed add no item.
                                int type = rs.getMetaData().getColumnType(1);
                                String displayString;
                                switch (type) {
                                    case Types.NCHAR:
                                    case Types.NVARCHAR:
                                    case Types.LONGVARCHAR:
                                    case Types.CHAR:
                                    case Types.VARCHAR:
                                        displayString = rs.getString(1);
                                        // is this a LENUM?
                                        {
                                            String[] split = filter.getName().split("\\.");
                                            // Builds the typesMap key from the filter name by
                                            // lowercasing the part after the first dot:
                                            // "Product.CLASSIFICATION" becomes
                                            // "Product.classification", which is registered as
                                            // LENUM, so its stored value is translated for the
                                            // user's locale while the raw value stays the item's
                                            // key.
                                            String mapKey = split[0].concat(".").concat(split[1].toLowerCase());
                                            if(typesMap.containsKey(mapKey) && typesMap.get(mapKey) == IDataMart.EType.LENUM) {
                                                displayString = DatamartsServiceBinder.getDSLMetadataService().translate(user.getLocale().toLanguageTag(), displayString);
                                            }
                                            // Only character columns pass true as the third
                                            // argument; all numeric and date items pass false.
                                            filter.addItem(displayString, rs.getString(1), true);
                                        }
                                        break;
                                    case Types.INTEGER:
                                    case Types.BIGINT:
                                        // BIGINT values are read through getInt here as well, so
                                        // they are shown and stored as int text.
                                        filter.addItem(Integer.toString(rs.getInt(1)), Integer.toString(rs.getInt(1)), false);
                                        break;
                                    case Types.NUMERIC:
                                    case Types.DOUBLE:
                                        filter.addItem(Double.toString(rs.getDouble(1)), Double.toString(rs.getDouble(1)), false);
                                        break;
                                    case Types.DECIMAL:
                                        BigDecimal bigDecimal = rs.getBigDecimal(1);
                                        // A null DECIMAL adds no item, and the same holds for null
                                        // dates and timestamps; other types add whatever the
                                        // getter returns for null.
                                        if(bigDecimal != null) {
                                            filter.addItem(bigDecimal.toPlainString(), bigDecimal.toPlainString(), false);
                                        }
                                        break;
                                    case Types.FLOAT:
                                        filter.addItem(Float.toString(rs.getFloat(1)), Float.toString(rs.getFloat(1)), false);
                                        break;
                                    case Types.DATE:
                                        // init a date
                                        Date date = rs.getDate(1);
                                        if (date != null) {
                                            if (user == null){
                                                // The shown text follows the user's locale when a
                                                // user is set, while the stored value is always the
                                                // vendor SQL date literal, so filter conditions do
                                                // not depend on the display format.
                                                filter.addItem(date.toString(), vendorConvertToDateSQL(date), false);
                                            } else {
                                                filter.addItem(SimpleDateFormatter.getFormat("LONGDATE", user.getLocale()).format(date), vendorConvertToDateSQL(date), false);
                                            }
                                        }
                                        break;
                                    case Types.TIMESTAMP:
                                        // init a date
                                        Timestamp timestamp = rs.getTimestamp(1);
                                        if (timestamp != null) {
                                            if (user == null){
                                                filter.addItem(timestamp.toString(),vendorConvertToTimestampSQL(timestamp), false);
                                            } else {
                                                filter.addItem(SimpleDateFormatter.getFormat("LONGDATE", user.getLocale()).format(timestamp), vendorConvertToTimestampSQL(timestamp), false);
                                            }
                                        }
                                        break;
                                    default:
                                    }
                            }
                        }
                    } catch (SQLException e) {
                        log.error("{}", e);
                    }
                }
            }
        }
        // Runs even when connect failed, which is harmless because disconnect does nothing for a
        // null connection.
        disconnect();
    }

    /**
     * Produces the final SQL text, or an empty string when a value filter has no condition;
     * getResults skips the query for an empty string.
     */
    @Override
    public String applyFilters() {
        String filteredStatement = this.statement;
        // compute subselects and in-parts in the filter condition
        computeConditions();
        ArrayList<DatamartFilter> filters = getFilters();
        DatamartFilter relevantOwner = null;

        // Picks the first id or history filter not marked select-by-id; only it, plus filters
        // marked select-by-id, contribute their conditions.
        for (DatamartFilter filter : filters) {
            if(!filter.isSelectbyid() && (DatamartFilter.FilterType.BY_ID == filter.getType() || DatamartFilter.FilterType.BY_HISTUUID == filter.getType())) {
                relevantOwner = filter;
                break;
            }
        }

        for (DatamartFilter filter : filters) {
            filteredStatement = addUserFilter(filteredStatement, filter.getEntityName(), filter.getAliasName());
            if (DatamartFilter.FilterType.BY_ID == filter.getType() || DatamartFilter.FilterType.BY_HISTUUID == filter.getType()) {
                if((filter.isSelectbyid() || filter.equals(relevantOwner)) && filter.getCondition() != null) {
                    // A condition that already carries its own "where" is used as is; otherwise "
                    // where " or " and " is put in front, and conditions starting with "and" or
                    // "or" are inserted without another joiner.
                    if(!filteredStatement.toLowerCase().contains(" where ")) {
                        if((" " + filter.getCondition()).toLowerCase().contains("where ")) {
                            filteredStatement = insertCondition(filteredStatement, " " + filter.getCondition());
                        } else {
                            filteredStatement = insertCondition(filteredStatement, " where " + filter.getCondition());
                        }
                    } else {
                        if (filter.getCondition().trim().toLowerCase().startsWith("and ") || filter.getCondition().trim().toLowerCase().startsWith("or ")) {
                            filteredStatement = insertCondition(filteredStatement, filter.getCondition());
                        } else {
                            filteredStatement = insertCondition(filteredStatement, " and " + filter.getCondition());
                        }
                    }
                }
            } else {
                if (filter.getCondition() != null) {
                    // Value filters are placed by replacing their decorated name in the statement
                    // text with the computed condition; a statement without that name is left
                    // unchanged.
                    filteredStatement = filteredStatement.replace(filter.getDecoratedName(), filter.getCondition());
                } else {
                    log.debug("condition was null in Electrical:{}", filteredStatement);
                    return "";
                }
            }
        }

        // Only the last filter is checked, so a history filter earlier in the list gets no
        // HIST_CURRENT condition.
        if (filters.size() > 0) {
            DatamartFilter filter = filters.get(filters.size() - 1);
            if (DatamartFilter.FilterType.BY_HISTUUID == filter.getType()) {
                // Replaces the last segment of the filter name with ".HIST_CURRENT": "Product.id"
                // becomes "Product.HIST_CURRENT", the column the history condition is built on.
                String CurrentAlias =  filter.getName().replace(filter.getName().substring(filter.getName().lastIndexOf(".")),"" + ".HIST_CURRENT");
                filteredStatement = insertHistCondition(filteredStatement, "(" + filter.getHistCondition(CurrentAlias) + ")");
            }
        }

        log.debug("Electrical:" + filteredStatement);
        
		// For "ProductElectrical.id" this gives "ProductElectrical"; a name with an underscore is
		// cut at the first underscore.
		String entity = getPrimaryFilterId().split("\\.")[0];
						
		if (entity.contains( "_")) {
			//must be a subtype
			entity = entity.split("\\_")[0];
		}
		    	
    	filteredStatement = addUserFilter(filteredStatement, entity);

        return filteredStatement;
    }

	public DerivedCellSet getResults() {
		return getResults(false, null, null);
	}
	
	/**
	 * Runs the filtered query and returns null when no connection could be opened, applyFilters
	 * returned an empty string, or the query failed. With limited set, at most 500 rows are
	 * fetched, and moreToLoad is raised when exactly 500 arrive. The cell set is built from the
	 * open result set before disconnect closes the connection.
	 */
	public DerivedCellSet getResults(boolean limited, Class operativeDtoClass, List<IDto> operativeDtos) {
        SqlCellSet cellSet = null;
        ResultSetMetaData metaData = null;
        connect();
        if (connection != null) {
        		String query = applyFilters();
        		if (query.length() > 0) {
	            try {
	            	log.debug("statement:{} limited:{}", query, limited);
	                Statement stmt = connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
	                if (limited) {
	                	stmt.setMaxRows(500);
	                    stmt.setFetchSize(500);
	                }
	                ResultSet rs = stmt.executeQuery(query);
	                // The cell set is created only for an open result set, so a closed one leaves
	                // the method returning null.
	                if (!rs.isClosed()) {
	                    metaData = rs.getMetaData();
	                    cellSet = new SqlCellSet(rs, metaData, user, this.resultAttributes, this.getAxisMap(), this.getIdMap(), this.getAliasMap(), this.getHiddenMap(), datamartDtoMapper, operativeDtoClass, operativeDtos, getPrimaryList(), DatamartsServiceBinder.getUserAccessService(), false);
	                	moreToLoad = false;
	                    if (limited && cellSet.getFetchedRows() == 500) {
		                	moreToLoad = true;
	                    }	                	
	                }
	            } catch (SQLException e) {
	                log.error("Statement: {}  error {}", query, e);
	            }
        		}
        }
        disconnect();
        return cellSet==null?null:new DerivedCellSet(cellSet,metaData,DatamartsServiceBinder.getDSLMetadataService(), user);
    }

    /**
     * Needs a reachable "businessdata" persistence unit and a user whose locale is set if any
     * LENUM or date filter is rendered; it passes when the limited query returns any cell set.
     */
    @Test
    public void TestElectrical(){
        renderFilters();
        Assert.assertNotNull(getResults(true, null, null));
    }
}
