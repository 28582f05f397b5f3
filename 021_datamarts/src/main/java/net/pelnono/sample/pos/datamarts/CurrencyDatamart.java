/*
 * Runs a single-table query that lists currency names with their ids, sorted by name in ascending
 * order, and turns the rows into a cell set for display. The lookup maps describe the two result
 * columns: name is an entity attribute on axis 0, and __Currency__ID__ is the row id used by the
 * DTO mapper, primaryList and contains. getResults connects, passes the statement through the base
 * class's applyFilters, runs it, builds a SqlCellSet and then a DerivedCellSet, and disconnects.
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
public class CurrencyDatamart extends AEntityDatamart {

  @SuppressWarnings("unused")
  private static Logger log = LoggerFactory.getLogger("datamarts." + CurrencyDatamart.class.getName());

  private Map<String, Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap<String, Map<String, String>>();

  // Has no where clause and no #...# token; the sort by name fixes the row order.
  private String statement = "select Currency.NAME as \"name\",Currency.ID as \"__Currency__ID__\" from CURRENCY Currency order by Currency.NAME ASC";

  // Links CurrencyDto's id attribute to the __Currency__ID__ column for SqlCellSet.
  private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
  .add("net.pelnono.sample.pos.dtos.CurrencyDto", "id", IDataMart.EType.NONE, "__Currency__ID__");


  // Opened by connect and closed by disconnect, both of which are called inside each getResults
  // call.
  private Connection connection = null;  

  // Axis 0 lists both result columns, with the name column first.
  private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
     {
       put(0, new ArrayList<String>() {{ add("name"); add("__Currency__ID__"); }});
     }
    };
  private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {
     {
       put("name", "net.pelnono.sample.pos.entities.Currency.name");
     }
    };
  private Map<String, IDataMart.AttributeVisibility> hiddenMap = new LinkedHashMap<String, IDataMart.AttributeVisibility>() {
     {
       
     }
    };
  // Holds the single ID alias, which is also the only key in primaryList; contains depends on the
  // two maps sharing it.
  private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {
     {
       put("__Currency__ID__", IDataMart.EType.NONE);
     }
    };
  private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
     {
       put("__Currency__ID__", new DatamartPrimary("__Currency__ID__", "id", "net.pelnono.sample.pos.entities.Currency", false));
     }
    };
  private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {
     {
       put("Currency.name", IDataMart.EType.STRING);
     }
    };
  private Map<String, String> typesProp = new LinkedHashMap<String, String>() {
     {
       
     }
    };
    
  // Passed to SqlCellSet and read back by getResultAttribute. This class itself never writes to
  // it.
  private Map<String, String> resultAttributes = new LinkedHashMap<String, String>();

  // True only after a limited query returns exactly the row limit. A failed query leaves the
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
    return "Currency";
  }

  // Returns an empty new list for any column other than __Currency__ID__.
  public List<Object> getPrimaryListKeys(String columnId) {
    if (primaryList.get(columnId) != null) {
      return primaryList.get(columnId).getKeys();
    }
    return new ArrayList<Object>();
  }

  // With one id column, this reduces to checking the currency key list, skipping it when it or its
  // DatamartPrimary is null.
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
        // The only filter selects a single currency by id. getPrimaryFilterId returns the same
        // column name.
        add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "Currency.id", "Currency.id", "", false, false));
    }};
  }

  public String getPrimaryFilterId() {
    return "Currency.id";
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

  // On a SQLException the error is logged and the field keeps its previous value. getResults skips
  // the query only when the field is null.
  @Override
  public Connection connect() {
    try {
      connection = DatamartsServiceBinder.getPersistenceService().getPersistenceUnitConnection(getPersistenceUnit());
    } catch (SQLException e) {
      log.error("",e);
    }
    return connection;
  }
  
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

  public DerivedCellSet getResults() {
    return getResults(false, null, null);
  }
 
  // Returns null when there is no connection, when the filtered query is empty, when the result
  // set is closed, or when a SQLException is caught and logged.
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
           // The limit is looked up under this class's canonical name, with 500 passed as the
           // second argument. It applies only when limited is true.
           Integer rowsToFetch = org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getLimitConfiguration4Statement(getClass().getCanonicalName(), 500);
           if (limited) {
             stmt.setMaxRows(rowsToFetch);
             stmt.setFetchSize(rowsToFetch);		   
           }	 
           try (ResultSet rs = stmt.executeQuery(query)) {
             if (rs.isClosed()) {                              	  
             } else {
              metaData = rs.getMetaData();
              cellSet = new SqlCellSet(rs, metaData, user, resultAttributes, getAxisMap(), getIdMap(), getAliasMap(), getHiddenMap(), datamartDtoMapper, operativeDtoClass, operativeDtos, getPrimaryList(), DatamartsServiceBinder.getUserAccessService(), false);
              log.debug("cellset fetchedRows:{}", cellSet.getFetchedRows());
              moreToLoad = false;
              if (limited) {
                // Equality with the limit signals possible further rows. With a limit of 500, 500
                // fetched rows set moreToLoad and 120 rows leave it false.
                if (cellSet.getFetchedRows() == rowsToFetch.intValue()) {
                    moreToLoad = true;
                }
              }
              results = new DerivedCellSet(cellSet, metaData, org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getDSLMetadataService(), user);              
            }                   
            } catch (SQLException e) {
              // Rethrown so that the outer catch logs it together with the query.
              throw e;  
            }
         } catch (SQLException e) {
           log.error("Statement: {}  exception ", query, e);
         } 
       } 
    }
    // Reached on every normal return, including after a logged SQL error.
    disconnect();
    return results;
  }

  // Passes only when a limited query returns a non-null cell set.
  @Test
  public void TestCurrency() {
    renderFilters();
    Assert.assertNotNull(getResults(true, null, null));
  }

}
