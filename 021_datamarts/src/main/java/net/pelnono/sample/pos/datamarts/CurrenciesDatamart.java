/*
 * Runs one fixed SQL query that joins currency rows to their rating-day and name rows, and turns
 * the result into a cell set for display. Static lookup maps describe the result columns: which
 * axis they sit on, which entity attribute each alias stands for, which columns carry row ids, and
 * what type each attribute has. getResults opens a connection, passes the statement through the
 * base class's applyFilters, and executes it. It wraps the rows first in a SqlCellSet and then in
 * a DerivedCellSet, and closes the connection. initializeFilterMap builds a rating-date filter
 * whose column text matches the #...# token in the statement's where clause, plus one id filter
 * per joined entity.
 */
package net.pelnono.sample.pos.datamarts;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter;
import org.eclipse.osbp.ui.api.datamart.DatamartPrimary;
import org.eclipse.osbp.ui.api.datamart.IDataMart;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.xtext.datamart.common.AEntityDatamart;
import org.eclipse.osbp.xtext.datamart.common.DatamartDtoMapper;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedCellSet;
import org.eclipse.osbp.xtext.datamart.common.sql.SqlCellSet;
import org.junit.Assert;
import org.junit.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings({ "unused", "restriction", "serial" })
public class CurrenciesDatamart extends AEntityDatamart {

  @SuppressWarnings("unused")
  private static Logger log = LoggerFactory.getLogger("datamarts." + CurrenciesDatamart.class.getName());

  private Map<String, Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap<String, Map<String, String>>();

  // Each select alias is a key used by the maps below, and the three ID aliases carry the primary
  // key of each joined row. The where clause compares the rating date with a #...# token that is
  // the same text as the first filter's column, and getResults always runs the statement through
  // applyFilters before executing it.
  private String statement = "select McurrencyDay_currency_day_1.RATING_DATE as \"ratingDate\",McurrencyNames_currency_name_2.COUNTRIES as \"countries\",McurrencyNames_currency_name_2.ISO_CODE as \"isoCode\",McurrencyNames_currency_name_2.NAME as \"name\",Mcurrency.CONVERSION_RATIO as \"conversion_ratio\",McurrencyDay_currency_day_1.ID as \"__McrrncyDy_crrncy_dy_1__ID__\",McurrencyNames_currency_name_2.ID as \"__McrrncyNms_crrncy_nm_2__ID__\",Mcurrency.ID as \"__Mcurrency__ID__\" from MCURRENCY Mcurrency  left join MCURRENCY_DAY McurrencyDay_currency_day_1 on /*createJoin many2one */ (McurrencyDay_currency_day_1.id=Mcurrency.CURRENCY_DAY_ID /*2*/)   left join MCURRENCY_NAMES McurrencyNames_currency_name_2 on /*createJoin many2one */ (McurrencyNames_currency_name_2.id=Mcurrency.CURRENCY_NAME_ID /*2*/)  where (McurrencyDay_currency_day_1.RATING_DATE = #McurrencyDay_currency_day_1.RATING_DATE#)";

  // Links each DTO class, by its id attribute, to the result column that holds that id. SqlCellSet
  // receives this mapper together with the operative DTOs.
  private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
  .add("net.pelnono.sample.pos.dtos.McurrencyDayDto", "id", IDataMart.EType.NONE, "__McrrncyDy_crrncy_dy_1__ID__")
  .add("net.pelnono.sample.pos.dtos.McurrencyNamesDto", "id", IDataMart.EType.NONE, "__McrrncyNms_crrncy_nm_2__ID__")
  .add("net.pelnono.sample.pos.dtos.McurrencyDto", "id", IDataMart.EType.NONE, "__Mcurrency__ID__");


  // Set by connect and closed by disconnect. getResults calls both around each query, so no open
  // connection is kept between calls.
  private Connection connection = null;  

  // Axis 0 holds every result column, including the three ID columns. Its order puts
  // conversion_ratio first, which differs from the order of the select list.
  private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
     {
       put(0, new ArrayList<String>() {{ add("conversion_ratio"); add("ratingDate"); add("countries"); add("isoCode"); add("name"); add("__McrrncyDy_crrncy_dy_1__ID__"); add("__McrrncyNms_crrncy_nm_2__ID__"); add("__Mcurrency__ID__"); }});
     }
    };
  // Maps only the visible result aliases to entity attributes. The ID columns have no entry here.
  private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {
     {
       put("conversion_ratio", "net.pelnono.sample.pos.entities.Mcurrency.conversion_ratio");put("ratingDate", "net.pelnono.sample.pos.entities.McurrencyDay.ratingDate");put("countries", "net.pelnono.sample.pos.entities.McurrencyNames.countries");put("isoCode", "net.pelnono.sample.pos.entities.McurrencyNames.isoCode");put("name", "net.pelnono.sample.pos.entities.McurrencyNames.name");
     }
    };
  // Empty, so no column gets a visibility setting.
  private Map<String, IDataMart.AttributeVisibility> hiddenMap = new LinkedHashMap<String, IDataMart.AttributeVisibility>() {
     {
       
     }
    };
  // Keys are the ID aliases from the select. contains walks these keys and looks them up in
  // primaryList, so both maps must use the same names.
  private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {
     {
       put("__McrrncyDy_crrncy_dy_1__ID__", IDataMart.EType.NONE);put("__McrrncyNms_crrncy_nm_2__ID__", IDataMart.EType.NONE);put("__Mcurrency__ID__", IDataMart.EType.NONE);
     }
    };
  private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
     {
       put("__McrrncyDy_crrncy_dy_1__ID__", new DatamartPrimary("__McrrncyDy_crrncy_dy_1__ID__", "id", "net.pelnono.sample.pos.entities.McurrencyDay", false));put("__McrrncyNms_crrncy_nm_2__ID__", new DatamartPrimary("__McrrncyNms_crrncy_nm_2__ID__", "id", "net.pelnono.sample.pos.entities.McurrencyNames", false));put("__Mcurrency__ID__", new DatamartPrimary("__Mcurrency__ID__", "id", "net.pelnono.sample.pos.entities.Mcurrency", false));
     }
    };
  // Keyed by table alias plus attribute name, not by result alias. getTypesMap returns this same
  // map instance.
  private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {
     {
       put("McurrencyDay_currency_day_1.ratingDate", IDataMart.EType.DATE);put("McurrencyNames_currency_name_2.countries", IDataMart.EType.STRING);put("McurrencyNames_currency_name_2.isoCode", IDataMart.EType.STRING);put("McurrencyNames_currency_name_2.name", IDataMart.EType.STRING);put("Mcurrency.conversion_ratio", IDataMart.EType.DOUBLE);
     }
    };
  private Map<String, String> typesProp = new LinkedHashMap<String, String>() {
     {
       
     }
    };
    
  // Passed to SqlCellSet in getResults and read by getResultAttribute. Nothing in this class puts
  // entries into it.
  private Map<String, String> resultAttributes = new LinkedHashMap<String, String>();

  // Set to true only when a limited query returns exactly the row limit. A failed query leaves the
  // earlier value in place.
  private boolean moreToLoad = false;

  public Map<String, IDataMart.EType> getIdMap() {
    return this.idMap;
  }
  
  public Map<String, DatamartPrimary> getPrimaryList() {
    return this.primaryList;
  }
  
  public Map<Integer, ArrayList<String>> getAxisMap() {
    return this.axisMap;
  }
  
  public Map<String, String> getAliasMap() {
    return this.aliasMap;
  }
  
  public Map<String, IDataMart.AttributeVisibility> getHiddenMap() {
    return this.hiddenMap;
  }
  
  public Map<String, String> getTypesProp() {
    return this.typesProp;
  }

  public IUser getUser() {
    return user;
  }

  public void setUser(IUser user) {
    this.user = user;
  }

  public String getName() {
    return "Currencies";
  }

  // An unknown column gets a fresh empty list rather than null. A known column gets its
  // DatamartPrimary's own key list.
  public List<Object> getPrimaryListKeys(String columnId) {
    if (primaryList.get(columnId) != null) {
      return primaryList.get(columnId).getKeys();
    }
    return new ArrayList<Object>();
  }

  // Checks the key against each id column named in idMap, skipping any column whose
  // DatamartPrimary or key list is null. Returns true on the first match and false when no list
  // holds the key.
  public boolean contains(Object key) {
    for (String primaryKeyName : idMap.keySet()) {
         if (primaryList.get(primaryKeyName) != null) {
            if (primaryList.get(primaryKeyName).getKeys() != null) {
               if (primaryList.get(primaryKeyName).getKeys().contains(key)) {
                 return true;
               }
            }		  
         }	
    }
    return false;	
  }
  
  protected ArrayList<DatamartFilter> initializeFilterMap() {
    return new ArrayList<DatamartFilter>() {
    { 
        // The first filter is a single-choice SQL filter on the rating date; its choices come from
        // a distinct query over the same joins, ordered by date. The other three filter by id on
        // the day, name and currency rows.
        add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.SQL, "McurrencyDay_currency_day_1.RATING_DATE","select distinct McurrencyDay_currency_day_1.RATING_DATE as \"ratingDate\" from MCURRENCY Mcurrency  left join MCURRENCY_DAY McurrencyDay_currency_day_1 on /*createJoin many2one */ (McurrencyDay_currency_day_1.id=Mcurrency.CURRENCY_DAY_ID /*2*/)   left join MCURRENCY_NAMES McurrencyNames_currency_name_2 on /*createJoin many2one */ (McurrencyNames_currency_name_2.id=Mcurrency.CURRENCY_NAME_ID /*2*/)  order by 1", false));add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "McurrencyDay_currency_day_1.id", "McurrencyDay.id", "", false, false));add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "McurrencyNames_currency_name_2.id", "McurrencyNames.id", "", false, false));add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "Mcurrency.id", "Mcurrency.id", "", false, false));
    }};
  }

  // Matches the column of the last id filter in initializeFilterMap.
  public String getPrimaryFilterId() {
    return "Mcurrency.id";
  }
  
  // This class holds no cache, so there is nothing to clear.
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

  // When the persistence service throws, the error is logged and the field keeps its previous
  // value. getResults treats a null connection as nothing to query.
  @Override
  public Connection connect() {
    try {
      connection = DatamartsServiceBinder.getPersistenceService().getPersistenceUnitConnection(getPersistenceUnit());
    } catch (SQLException e) {
      log.error("",e);
    }
    return connection;
  }
  
  // Close errors are logged, not thrown.
  public void disconnect() {
    try {
     if (connection != null) connection.close();
    } catch (SQLException e) {
      log.error("",e);
    }
  }

  public boolean isMoreToLoad() {  
    return this.moreToLoad;
  }

  // Unlimited fetch with no operative DTOs.
  public DerivedCellSet getResults() {
    return getResults(false, null, null);
  }
 
  // Returns null when no connection is obtained, when applyFilters yields an empty query, when the
  // result set is already closed, or when a SQLException occurs. SQL errors are logged, not
  // thrown.
  public DerivedCellSet getResults(boolean limited, Class operativeDtoClass, List<IDto> operativeDtos) {
    DerivedCellSet results = null;    
    SqlCellSet cellSet = null;  
    ResultSetMetaData metaData = null;
    connect();
    if (connection != null) {
      String query = applyFilters(statement, limited);
      if (query.length() > 0) {
         try (Statement stmt = connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY)) {
           log.debug("statement:{} limited:{}", query, limited);
           // The row limit is looked up under this class's canonical name, with 500 passed as the
           // second argument. It takes effect only when limited is true.
           Integer rowsToFetch = org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getLimitConfiguration4Statement(getClass().getCanonicalName(), 500);
           if (limited) {
             stmt.setMaxRows(rowsToFetch);
             stmt.setFetchSize(rowsToFetch);		   
           }	 
           try (ResultSet rs = stmt.executeQuery(query)) {
             // A closed result set produces no cell set, so results stays null.
             if (rs.isClosed()) {                              	  
             } else {
              metaData = rs.getMetaData();
              cellSet = new SqlCellSet(rs, metaData, user, resultAttributes, getAxisMap(), getIdMap(), getAliasMap(), getHiddenMap(), datamartDtoMapper, operativeDtoClass, operativeDtos, getPrimaryList(), DatamartsServiceBinder.getUserAccessService(), false);
              log.debug("cellset fetchedRows:{}", cellSet.getFetchedRows());
              moreToLoad = false;
              if (limited) {
                // Reaching the limit means more rows may exist. With a limit of 500, 500 fetched
                // rows set moreToLoad, while 499 rows leave it false.
                if (cellSet.getFetchedRows() == rowsToFetch.intValue()) {
                    moreToLoad = true;
                }
              }
              results = new DerivedCellSet(cellSet, metaData, org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getDSLMetadataService(), user);              
            }                   
            } catch (SQLException e) {
              // Rethrown to the outer handler, which logs it together with the query text.
              throw e;  
            }
         } catch (SQLException e) {
           log.error("Statement: {}  exception ", query, e);
         } 
       } 
    }
    // Reached on every normal return, including after a logged SQLException.
    disconnect();
    return results;
  }

  // Fails when getResults returns null, which happens when there is no connection or the query
  // fails.
  @Test
  public void TestCurrencies() {
    renderFilters();
    Assert.assertNotNull(getResults(true, null, null));
  }

}
