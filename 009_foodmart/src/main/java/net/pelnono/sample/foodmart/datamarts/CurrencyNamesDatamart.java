/*
 * Runs a report query over currency names joined to their import stream, keeping only rows whose
 * stream is marked latest, and wraps the rows in a cell set for display. renderFilters loads the
 * selectable values of the value filters, applyFilters turns the base statement into the final SQL
 * with filter and user restrictions, and getResults executes it. The connection field is shared:
 * connect opens it lazily, and both renderFilters and getResults close it again through disconnect
 * before returning. getResults also sets moreToLoad, which isMoreToLoad reports after a limited
 * fetch.
 */
package net.pelnono.sample.foodmart.datamarts;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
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

public class CurrencyNamesDatamart extends AEntityDatamart
{

    /**
     * The logger name is the class name prefixed with "datamarts.", so these log levels can be
     * tuned apart from other loggers.
     */
    private static Logger log = LoggerFactory.getLogger("datamarts.".concat(CurrencyNamesDatamart.class.getName()));

    private IUser user;

    private IDSLMetadataService dslMetadataService;
private Map<String, Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap<String, Map<String, String>>();
    /**
     * Each selected column is aliased to a name used as a key in axisMap, aliasMap and idMap. The
     * LATEST = 1 test sits on the left-joined table, so currency names without a stream row are
     * dropped as well. Because the text already contains " where ", later conditions are joined to
     * it with " and ".
     */
    private String statement = "select CurrncyNmStrm_currncynmStrm.IMPORT_DATE as \"importDate\",CurrncyNmStrm_currncynmStrm.LATEST as \"latest\",CurrncyNmStrm_currncynmStrm.IMPORTNAME as \"importname\",CurrencyName.NAME as \"name\",CurrencyName.ISO_CODE as \"isoCode\",CurrencyName.COUNTRIES as \"countries\",CurrncyNmStrm_currncynmStrm.id as \"__CrrcyNmSrm_crrcymSrm__ID__\",CurrencyName.id as \"__CurrencyName__ID__\" from CURRENCY_NAME CurrencyName  " + 
"left join CURRENCY_NAME_STREAM CurrncyNmStrm_currncynmStrm on /*createJoin many2one */ (CurrncyNmStrm_currncynmStrm.id=CurrencyName.CURRENCYNAME_STREAM_ID /*2*/)  " + 
"where (CurrncyNmStrm_currncynmStrm.LATEST = 1)";
        

     /**
      * Pairs DTO classes and their id property with id column aliases; it is handed unchanged to
      * SqlCellSet in getResults.
      */
     private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper().add("net.pelnono.sample.foodmart.dtos.BaseIDDto","id",IDataMart.EType.INTEGER,"__BaseID__ID__").add("net.pelnono.sample.foodmart.dtos.CurrencyNameStreamDto","id",IDataMart.EType.INTEGER,"__CurrencyNameStream__ID__").add("net.pelnono.sample.foodmart.dtos.BaseIDDto","id",IDataMart.EType.INTEGER,"__BaseID__ID__").add("net.pelnono.sample.foodmart.dtos.CurrencyNameDto","id",IDataMart.EType.INTEGER,"__CurrencyName__ID__");

    /**
     * Stays null until connect succeeds, and disconnect sets it back to null so that the next
     * connect opens a fresh one.
     */
    private Connection connection = null;
    
/**
 * Column order on axis 0 of the result, which differs from the select order; both id aliases are
 * included so rows can be tied back to their entities.
 */
private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {

        {
            put(0, new ArrayList<String>() {
                {add("name");
add("isoCode");
add("countries");
add("importDate");
add("latest");
add("importname");
add("__CrrcyNmSrm_crrcymSrm__ID__");
add("__CurrencyName__ID__");

                }
            });
        }
    };

    /**
     * Maps each visible result alias to its fully qualified entity attribute; id aliases have no
     * entry.
     */
    private Map<String,String> aliasMap = new LinkedHashMap<String,String>() {
        {

put("name", "net.pelnono.sample.foodmart.entities.CurrencyName.name");
put("isoCode", "net.pelnono.sample.foodmart.entities.CurrencyName.isoCode");
put("countries", "net.pelnono.sample.foodmart.entities.CurrencyName.countries");
put("importDate", "net.pelnono.sample.foodmart.entities.CurrencyNameStream.importDate");
put("latest", "net.pelnono.sample.foodmart.entities.CurrencyNameStream.latest");
put("importname", "net.pelnono.sample.foodmart.entities.CurrencyNameStream.importname");

        }
    };
    /**
     * Empty, so no result column is hidden.
     */
    private Map<String, IDataMart.AttributeVisibility> hiddenMap = new LinkedHashMap<String, IDataMart.AttributeVisibility>() {

        {

        }
    };

    /**
     * Id column aliases with their types; contains walks these keys in insertion order.
     */
    private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {

        {
         put("__BseID_currencynmeStrem__ID__",IDataMart.EType.INTEGER);

put("__CrrcyNmSrm_crrcymSrm__ID__",IDataMart.EType.INTEGER);

put("__BaseID__ID__",IDataMart.EType.INTEGER);

put("__CurrencyName__ID__",IDataMart.EType.INTEGER);
        }
    };
    /**
     * One DatamartPrimary per id alias, keyed the same way as idMap; its keys are what
     * getPrimaryListKeys and contains read.
     */
    private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {

        {
         put("__BseID_currencynmeStrem__ID__",new DatamartPrimary("__BseID_currencynmeStrem__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseID", false));

put("__CrrcyNmSrm_crrcymSrm__ID__",new DatamartPrimary("__CrrcyNmSrm_crrcymSrm__ID__", "id", "net.pelnono.sample.foodmart.entities.CurrencyNameStream", false));

put("__BaseID__ID__",new DatamartPrimary("__BaseID__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseID", false));

put("__CurrencyName__ID__",new DatamartPrimary("__CurrencyName__ID__", "id", "net.pelnono.sample.foodmart.entities.CurrencyName", false));
        }
    };

    /**
     * Keyed by "Entity.attribute"; renderFilters looks filter names up here to decide whether
     * string values get translated.
     */
    private Map<String,IDataMart.EType> typesMap = new LinkedHashMap<String,IDataMart.EType>() {
        {

        put("CurrencyNameStream.importDate",IDataMart.EType.DATE);

put("CurrencyNameStream.latest",IDataMart.EType.BOOLEAN);

put("CurrencyNameStream.importname",IDataMart.EType.STRING);

put("CurrencyName.name",IDataMart.EType.STRING);

put("CurrencyName.isoCode",IDataMart.EType.STRING);

put("CurrencyName.countries",IDataMart.EType.STRING);
        }
    };

    private Map<String,String> typesProp = new LinkedHashMap<String,String>() {
       {

        }
    };

    /**
     * Starts empty and is passed to SqlCellSet, so any entries come from there; getResultAttribute
     * reads from it.
     */
    private Map<String, String> resultAttributes = new LinkedHashMap<String, String>();

    /**
     * Reset to false on each successful getResults and set to true only when a limited fetch hits
     * its row cap.
     */
    private boolean moreToLoad = false;

    @Override
    public Map<String, IDataMart.EType> getIdMap() {
        return idMap;
    }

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

    /**
     * @return the user
     */
    public IUser getUser() {
        return user;
    }

    /**
     * @param user the user to set
     */
    public void setUser(IUser user) {
        this.user = user;
    }

    public String getName() {
        return "CurrencyNames";
    }

    /**
     * An unknown column id yields a new empty list rather than null, so callers can iterate the
     * result directly.
     */
    @Override
    public List<Object> getPrimaryListKeys(String columnId) {
        if (primaryList.get(columnId) != null)
            return primaryList.get(columnId).getKeys();
        
        return new ArrayList<Object>();
    }
    
    /**
     * True as soon as any primary entry for an idMap key holds the key; entries that are missing
     * or have null key lists are skipped. With no match, or an empty idMap, the result is false.
     */
    @Override
    public boolean contains(Object key)
    {
     String primaryKeyName;
     for (Iterator iterator = idMap.keySet().iterator(); iterator.hasNext();)
     {
      primaryKeyName = (String)iterator.next();
         if (primaryList.get(primaryKeyName) != null) {
          if (primaryList.get(primaryKeyName).getKeys() != null)
          {
              if (primaryList.get(primaryKeyName).getKeys().contains(key))
                  return true;
          }
         }
     }
      return false;
    }

    /**
     * Declares one BY_ID filter per id alias. applyFilters only uses those marked select-by-id,
     * plus the first BY_ID or BY_HISTUUID filter that is not.
     */
    @Override
    protected ArrayList<DatamartFilter> initializeFilterMap() {
        return new ArrayList<DatamartFilter>() {
            {
                add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "BaseID_currencynameStream.id", "BaseID.id", "", false, false));

                add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "CurrncyNmStrm_currncynmStrm.id", "CurrencyNameStream.id", "", false, false));

                add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "BaseID.id", "BaseID.id", "", false, false));

                add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "CurrencyName.id", "CurrencyName.id", "", false, false));
            }
        };
    }

    @Override
    public String getPrimaryFilterId() {
        // applyFilters splits this value at the dot and uses "CurrencyName" as the entity for the
        // final user filter.
        return "CurrencyName.id";
    }

    @Override
    public void clearCache() {
    }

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
        // Name of the persistence unit that connect asks the persistence service for.
        return "businessdata";
    }

    /**
     * If opening fails, the error is logged and null is returned. Callers check the field for null
     * before running any query.
     */
    @Override
    public Connection connect() {
        if (connection == null) {
            try {
                connection = DatamartsServiceBinder.getPersistenceService().getPersistenceUnitConnection(getPersistenceUnit());
            } catch (SQLException e) {
                log.error("{}",e);
                return connection;
            }
        }
        return connection;
    }

    /**
     * The field is cleared only after close succeeds.
     */
    @Override
    public void disconnect() {
        if (connection != null) {
            try {
                connection.close();
                connection = null;
            } catch (SQLException e) {
                log.error("{}",e);
            }
        }
    }

    @Override
    public boolean isMoreToLoad() {
        return moreToLoad;
    }

    /**
     * Inserts condition just before the first "order by" or "group by", matched in lowercase only,
     * or appends it when neither is present. The index - 1 cut assumes a space precedes the
     * keyword. For example, "select x from t order by y" with " and c" becomes "select x from t
     * and c order by y".
     */
    public String insertCondition(String filteredStatement, String condition) {
        int index = -1;
        int indexOrderBy, indexGroupBy;
        indexOrderBy = filteredStatement.indexOf("order by");
        indexGroupBy = filteredStatement.indexOf("group by");

        index = indexOrderBy;
        if (indexOrderBy == -1) {
            // no order by
            index = indexGroupBy;
        } else if (indexGroupBy > 0 && indexGroupBy < indexOrderBy)
            index = indexGroupBy;

        if (index > -1)
            filteredStatement = filteredStatement.substring(0, index - 1) + condition + filteredStatement.substring(index - 1);
        else
            filteredStatement += condition;

        return filteredStatement;
    }

    /**
     * Wraps the existing where clause in parentheses and ands the new condition to it, so an or
     * inside the old clause cannot absorb the new one. For example, "select a from t where x=1"
     * with "(h)" becomes "select a from t where (x=1) and (h)". The clause end is the first
     * lowercase "order by" or "group by"; without a where, one is inserted before that point or at
     * the end.
     */
    public String insertHistCondition(String filteredStatement, String condition) {
        int indexAfterWhere, indexOrderBy, indexGroupBy;
        indexAfterWhere = filteredStatement.indexOf("where ");
        indexOrderBy = filteredStatement.indexOf("order by");
        indexGroupBy = filteredStatement.indexOf("group by");

        int indexMin = indexOrderBy;
        if (indexOrderBy == -1) {
            // no order by
            indexMin = indexGroupBy;
        } else if (indexGroupBy > 0 && indexGroupBy < indexOrderBy)
            indexMin = indexGroupBy;

        String oldCondition = "";
        if (indexAfterWhere > 0) {
            indexAfterWhere += "where ".length();
            if (indexMin > 0) {
                oldCondition = "(" + filteredStatement.substring(indexAfterWhere, indexMin) + ") and ";
                filteredStatement = filteredStatement.substring(0, indexAfterWhere) + oldCondition + condition + filteredStatement.substring(indexMin - 1);
            } else {
                oldCondition = "(" + filteredStatement.substring(indexAfterWhere) + ") and ";
                filteredStatement = filteredStatement.substring(0, indexAfterWhere) + oldCondition + condition;
            }
        } else {
            if (indexMin > 0) {
                oldCondition = "where ";
                filteredStatement = filteredStatement.substring(0, indexMin - 1) + oldCondition + condition + filteredStatement.substring(indexMin - 1);
            } else {
                oldCondition = "where ";
                filteredStatement = filteredStatement + oldCondition + condition;
            }
        }
        return filteredStatement;
    }

     /**
      * Shortcut for the case where the table alias equals the entity name.
      */
     public String addUserFilter(String sql,String entity){
     return addUserFilter(sql, entity, entity);
    }

     /**
      * Builds an id restriction on alias.id from the user's filter maps. Every map key that
      * contains the entity name as a substring contributes its ids, each quoted and comma-joined.
      * For example, "CurrencyName" with ids 1 and 2 gives " (CurrencyName.id in ('1','2')) ". The
      * not-in map is consulted only when the in-map is null. The user must have been set through
      * setUser first, because its filter is read without a null check.
      */
     public String addUserFilter(String sql,String entity,String entityAlias){
     String condition ="";
     String retSql = sql;
     
     if(user.getUserFilter()==null)
      return retSql;

     if(user.getUserFilter().getInFilterMap() != null){   
      String idList = "";
      for (Map.Entry<String,List<String>> uf:user.getUserFilter().getInFilterMap().entrySet()){
       if(uf.getKey().contains(entity)){
        for (String entry:uf.getValue()){
         if(!idList.equals("")){
          idList = idList + ",";
         }
         idList = idList + "'" +entry+"'";
        }
       }
      }      
      if(!idList.equals(""))
       condition = " (" + entityAlias + ".id in ("+idList+")) ";
     }
     else if (user.getUserFilter().getNotFilterMap() != null){
      String idList = "";
      for (Map.Entry<String,List<String>> uf:user.getUserFilter().getNotFilterMap().entrySet()){
       if(uf.getKey().contains(entity)){
        for (String entry:uf.getValue()){
         if(!idList.equals("")){
          idList = idList + ",";
         }
         idList = idList + "'" +entry+"'";
        }
       }
      }
      if(!idList.equals(""))
       condition = " (" + entityAlias + ".id not in ("+idList+")) ";
     }

     // condition still refers to the "" literal when no id list was built. The contains check
     // stops the same restriction being added twice, since applyFilters calls this once per filter
     // and again at the end.
     if (condition!="" && !retSql.contains(condition)){
        // Chooses " and " or " where " by a case-insensitive search for " where ", then places the
        // clause through insertCondition.
        if (retSql.toLowerCase().contains(" where "))
                retSql = insertCondition(retSql, " and "+condition);
            else
                retSql = insertCondition(retSql, " where "+condition);
     }

     return retSql;
    }
    /**
     * For each value filter (every type except BY_ID, BY_HISTUUID, BETWEEN and BETWEEN_DATE), it
     * adds user restrictions for all filter entities and runs the filter's vendor SQL. Each row's
     * first column then becomes a selectable item, converted according to its JDBC type. Columns
     * of any other type add no item.
     */
    @Override
    public void renderFilters() {
        connect();
        if (connection != null) {
            ArrayList<DatamartFilter> filters = getFilters();
            for (DatamartFilter filter : filters) {
                if (DatamartFilter.FilterType.BY_ID == filter.getType() || DatamartFilter.FilterType.BY_HISTUUID == filter.getType() || DatamartFilter.FilterType.BETWEEN == filter.getType() || DatamartFilter.FilterType.BETWEEN_DATE == filter.getType())
                    continue;
                
                String sql = filter.getSql();
                for (DatamartFilter filterById : filters) {
                    sql = addUserFilter(sql, filterById.getEntityName(), filterById.getAliasName());
                }
                
                log.debug("renderFilter: {}",sql);
                filter.setSql(sql);
                
                // The query text comes from getVendorSql, which receives the filter after its SQL
                // was updated with the user restrictions.
                try (ResultSet rs = connection.createStatement().executeQuery(getVendorSql(filter))) {
                    if (rs != null) {
                        while (rs.next()) {
                            int type = rs.getMetaData().getColumnType(1);
                            switch (type) {
                                case java.sql.Types.CHAR:
                                case java.sql.Types.NCHAR:
                                case java.sql.Types.NVARCHAR:
                                case java.sql.Types.LONGVARCHAR:
                                case java.sql.Types.VARCHAR:
                                    String displayString = rs.getString(1);
                                    String[] split = filter.getName().split("\\.");
                                    // The filter name must contain a dot. For "CurrencyName.name"
                                    // the key is "CurrencyName.name"; only the attribute part is
                                    // lowercased.
                                    String mapKey = split[0].concat(".").concat(split[1].toLowerCase());
                                    if (typesMap.containsKey(mapKey) && typesMap.get(mapKey) instanceof Enum) {
                                        displayString = DatamartsServiceBinder.getDSLMetadataService().translate(user.getLocale().toLanguageTag(),displayString);
                                    }
                                    // String items pass true as the third argument, while every
                                    // numeric and date item passes false.
                                    filter.addItem(displayString,rs.getString(1),true);
                                    break;
                                case java.sql.Types.DOUBLE:
                                case java.sql.Types.NUMERIC:
                                    filter.addItem(Double.toString(rs.getDouble(1)),Double.toString(rs.getDouble(1)),false);
                                    break;
                                case java.sql.Types.FLOAT:
                                    filter.addItem(Float.toString(rs.getFloat(1)),Float.toString(rs.getFloat(1)),false);
                                    break;
                                case java.sql.Types.INTEGER:
                                case java.sql.Types.BIGINT:
                                    filter.addItem(Long.toString(rs.getLong(1)),Long.toString(rs.getLong(1)),false);
                                    break;
                                case java.sql.Types.DECIMAL:
                                    BigDecimal bigDecimal = rs.getBigDecimal(1);
                                    // A null decimal adds no item, and the same holds for null
                                    // dates and timestamps below.
                                    if (bigDecimal != null) {
                                        filter.addItem(bigDecimal.toPlainString(),bigDecimal.toPlainString(),false);
                                    }
                                    break;
                                case java.sql.Types.DATE:
                                    java.sql.Date date = rs.getDate(1);
                                    if (date != null) {
                                        // Without a user, the shown text is the plain toString of
                                        // the date; the value is always the vendor SQL date
                                        // literal.
                                        if (user == null)
                                            filter.addItem(date.toString(),vendorConvertToDateSQL(date),false);                                            
                                        else
                                            filter.addItem(SimpleDateFormatter.getFormat("LONGDATE", user.getLocale()).format(date),vendorConvertToDateSQL(date),false);
                                    }
                                    break;
                                case java.sql.Types.TIMESTAMP:
                                    java.sql.Timestamp timestamp = rs.getTimestamp(1);
                                    if (timestamp != null) {
                                        if (user == null)
                                            filter.addItem(timestamp.toString(),vendorConvertToTimestampSQL(timestamp),false);
                                        else
                                            filter.addItem(SimpleDateFormatter.getFormat("LONGDATE", user.getLocale()).format(timestamp),vendorConvertToTimestampSQL(timestamp),false);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                } catch (SQLException e) {
                    log.error("{}",e);
                }
            }
        }
        // Runs even when connect failed, because disconnect ignores a null connection.
        disconnect();
    }

    /**
     * Builds the final SQL. computeConditions runs first so each filter's condition is ready.
     * BY_ID and BY_HISTUUID filters add their condition only when they are select-by-id or the
     * first such filter that is not. Every other filter replaces its decorated name in the text
     * with its condition. A null condition on such a filter returns "", which getResults treats as
     * nothing to run.
     */
    @Override
    public String applyFilters() {
        String filteredStatement  = statement;
        computeConditions();

        ArrayList<DatamartFilter> filters = getFilters();
        DatamartFilter relevantOwner = null;

        for (DatamartFilter filter : filters)
            if (!filter.isSelectbyid())
                if (DatamartFilter.FilterType.BY_ID == filter.getType() || DatamartFilter.FilterType.BY_HISTUUID == filter.getType()) {
                        relevantOwner = filter;
                        break;
                }

        for (DatamartFilter filter : filters) {
            filteredStatement = addUserFilter(filteredStatement, filter.getEntityName(),filter.getAliasName());
            if (DatamartFilter.FilterType.BY_ID == filter.getType() || DatamartFilter.FilterType.BY_HISTUUID == filter.getType()) {
                if (filter.isSelectbyid() || filter.equals(relevantOwner)) {
                    if (filter.getCondition() == null) {
                        continue;
                    }

                    // With no where clause yet, " where " is prefixed unless the condition carries
                    // its own. Otherwise " and " is prefixed unless the condition already starts
                    // with "and" or "or".
                    if (!filteredStatement.toLowerCase().contains(" where ")) {
                        if ((" " + filter.getCondition()).toLowerCase().contains("where "))
                            filteredStatement = insertCondition(filteredStatement, " " + filter.getCondition());
                        else
                            filteredStatement = insertCondition(filteredStatement, " where " + filter.getCondition());
                    } else {
                        if (filter.getCondition().trim().toLowerCase().startsWith("and ") || filter.getCondition().trim().toLowerCase().startsWith("or "))
                            filteredStatement = insertCondition(filteredStatement, filter.getCondition());
                        else
                            filteredStatement = insertCondition(filteredStatement, " and " + filter.getCondition());
                    }
                }
            } else {

                if (filter.getCondition() != null) {
                    filteredStatement = filteredStatement.replace(filter.getDecoratedName(), filter.getCondition());
                } else {
                    log.debug("condition was null in CurrencyNames:{}",filteredStatement);
                    return "";
                }

            }
        }

        // Only the last filter is checked for a history restriction, which is anded around the
        // existing where clause through insertHistCondition.
        if (filters.size() > 0) {
            DatamartFilter filter = filters.get(filters.size() - 1);
            if (DatamartFilter.FilterType.BY_HISTUUID == filter.getType()) {
                // Swaps the last dotted segment for ".HIST_CURRENT", so "Alias.id" becomes
                // "Alias.HIST_CURRENT".
                String CurrentAlias = filter.getName().replace(filter.getName().substring(filter.getName().lastIndexOf(".")), ".HIST_CURRENT");
                filteredStatement = insertHistCondition(filteredStatement, "(" + filter.getHistCondition(CurrentAlias) + ")");
            }
        }


        log.debug("CurrencyNames:"+filteredStatement);
        
        // Takes the entity from the primary filter id, keeping only the part before any
        // underscore, so "CurrencyName.id" gives "CurrencyName".
        String entity = getPrimaryFilterId().split("\\.")[0];
        if (entity.contains("_"))
            entity = entity.split("\\_")[0];
        filteredStatement = addUserFilter(filteredStatement, entity);

        return (filteredStatement);
    }

    public DerivedCellSet getResults() {
        return getResults(false,null,null);
    }

    /**
     * Returns null when there is no connection, when applyFilters yields an empty query, when the
     * result set is already closed, or on an SQLException. In each of these cases the connection
     * is closed before returning.
     */
    @Override
    public DerivedCellSet getResults(boolean limited, @SuppressWarnings("rawtypes") Class operativeDtoClass, List<IDto> operativeDtos) {
        SqlCellSet cellSet = null;
        ResultSetMetaData metaData = null;
        connect();

        if (connection != null) {
            String query = applyFilters();
            if (query.length() > 0) {
                try {
                    log.debug("statement:{} limited:{}",query,limited);
                    Statement stmt = connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    // A limited fetch is capped at 500 rows. Reaching exactly 500 sets moreToLoad,
                    // so a table with exactly 500 rows also reports more to load.
                    if (limited) {
                        stmt.setMaxRows(500);
                        stmt.setFetchSize(500);
                    }
                    ResultSet rs = stmt.executeQuery(query);

                    if (!rs.isClosed()) {
                        metaData = rs.getMetaData();

                        // SqlCellSet reads the open result set, so it has to be built before
                        // disconnect closes the connection.
                        cellSet = new SqlCellSet(rs, metaData, user, resultAttributes, getAxisMap(), getIdMap(), getAliasMap(), getHiddenMap(), datamartDtoMapper,operativeDtoClass,operativeDtos,getPrimaryList(),DatamartsServiceBinder.getUserAccessService(),false);
                        moreToLoad = false;
                        if (limited && cellSet.getFetchedRows() == 500)
                            moreToLoad = true;
                        disconnect();
                        
                        return new DerivedCellSet(cellSet,metaData,DatamartsServiceBinder.getDSLMetadataService(),user);
                    }
                } catch (SQLException e) {
                    log.error("Statement: {}  error {}",query,e);
                }
            }
        }
        disconnect();
        return null;
    }
    /**
     * Loads the filter values first and then asserts that a limited fetch returns a result. It
     * needs a persistence service reachable through DatamartsServiceBinder.
     */
    @Test
    public void TestCurrencyNames()
    {
        renderFilters();
        Assert.assertNotNull(getResults(true,null,null));
    }

}
