/*
 * Builds a filtered SQL query over the EMPLOYER table, runs it, and wraps the rows in a cell set
 * along with the column, id and type metadata held in the field maps. The fixed statement passes
 * through applyFilters, which splices in filter conditions and per-user id restrictions through
 * insertCondition, insertHistCondition and addUserFilter before getResults executes it.
 * renderFilters fills the value lists of non-id filters by running each filter's own SQL. Both
 * renderFilters and getResults open the shared connection with connect and close it with
 * disconnect before returning. setUser must be called first, because addUserFilter reads the
 * user's filter without a null check.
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
import org.eclipse.osbp.ui.api.datamart.DatamartFilter.FilterType;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter.MultipleType;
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
public class EmployerDatamart extends AEntityDatamart {
  private static Logger log = LoggerFactory.getLogger("datamarts.".concat(EmployerDatamart.class.getName()));
  
  private IUser user;
  
  private IDSLMetadataService dslMetadataService;
  
  private Map<String, Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap<>();
  
  /**
   * The native query statement.
   * The statement may contain where conditions and limits.
   */
  private String statement = "select Employer.NAME as \"name\",Employer.EMAIL as \"email\",Employer.id as \"__Employer__ID__\" from EMPLOYER Employer";
  
  /**
   * The datamart is not only responsible for column/row grouping and calculation.
   * The second big part of a datamart is to deliver the underlying domain object.
   * <p>
   * To avoid all the annoying and redundant marshalling and unmarshalling operations
   * the DtoMapper will tell us which dtoclasses must be instantiated and filled with
   * the row attributes.
   */
  private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
  .add("net.pelnono.sample.foodmart.dtos.BaseUUIDDto", "id", IDataMart.EType.NONE, "__BaseUUID__ID__")
  .add("net.pelnono.sample.foodmart.dtos.EmployerDto", "id", IDataMart.EType.NONE, "__Employer__ID__");
  
  /**
   * Cached by connect and reset to null by a successful disconnect; it also stays null when
   * connect could not obtain a connection, which is why callers test it after connect.
   */
  private Connection connection = null;
  
  /**
   * The map of all result set attributes that may be assigned to axis.
   *<br><br>
   * The textual content must be exactly the same as the attributeName but without 
   * blanks. The case does not matter.
   * <br><br>
   * The attributeName may contain any term like functions if and only if it is delimited
   * by parentheses.
   *<br><br>
   * Unfortunately the database vendors return all column names of a result set in
   * uppercase characters but we will not complain.
   */
  private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {{
  // Axis 0 lists the three aliases of the select clause in the same order, including the id column
  // that the DTO mapper and idMap also refer to.
  put(0, new ArrayList<String>() {{
  add("name");
  add("email");
  add("__Employer__ID__");
  }});
  }};
  
  /**
   * The map of model attributes of the root namespace.
   * The key is a text the user will see.
   * The value may contain the empty string or a fully qualified attribute name like
   * <pre>bookstore.publication.ISBN10</pre>
   */
  private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {{
  put("name", "net.pelnono.sample.foodmart.entities.Employer.name");
  put("email", "net.pelnono.sample.foodmart.entities.Employer.email");
  }};
  
  /**
   * Visibility of attributes that are not displayed normally.
   */
  private Map<String, IDataMart.AttributeVisibility> hiddenMap = new LinkedHashMap<String, IDataMart.AttributeVisibility>() {{
  }};
  
  /**
   * Id keys are needed for the live cycle references management.
   */
  private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {{
  // contains walks these keys and looks each one up in primaryList, so every id alias that should
  // take part needs an entry in both maps.
  put("__BaseUUID__ID__", IDataMart.EType.STRING);
  put("__Employer__ID__", IDataMart.EType.STRING);
  }};
  
  /**
   * Keyed by the same id aliases as idMap; the key list of each DatamartPrimary is what
   * getPrimaryListKeys returns and contains searches.
   */
  private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {{
  put("__BaseUUID__ID__", new DatamartPrimary("__BaseUUID__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseUUID", false));
  put("__Employer__ID__", new DatamartPrimary("__Employer__ID__", "id", "net.pelnono.sample.foodmart.entities.Employer", false));
  }};
  
  /**
   * The map of model attributes of the root namespace.
   * The key is a text the user will see.
   * The value must be a primitive type.
   * This map is owned by the datamart and must be renewed in case of changes in the metadata.
   */
  private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {{
  // Keys take the form "Entity.attribute" with a lowercase attribute, the same form renderFilters
  // builds from a filter name before looking it up here.
  put("Employer.name", IDataMart.EType.STRING);
  put("Employer.email", IDataMart.EType.STRING);
  }};
  
  private Map<String, String> typesProp = new LinkedHashMap<String, String>() {{
  }};
  
  /**
   * The map of DB result attributes of the root result set.
   */
  private Map<String, String> resultAttributes = new LinkedHashMap<String, String>() {{
  }};
  
  /**
   * Set true in {@link #getResults(boolean, Class, List)} when a limited result reached the row limit.
   */
  private boolean moreToLoad = false;
  
  public EmployerDatamart() {
  }
  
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
  	return "Employer";
  }
  
  /**
   * Returns the key list of the primary registered under the column alias; any alias without an
   * entry, such as "name", gets a new empty list instead of null.
   */
  public List<Object> getPrimaryListKeys(String columnId){
  	if (this.primaryList.get(columnId) != null) {
  		return this.primaryList.get(columnId).getKeys();
  	}
  return new ArrayList<Object>();
  }
  
  /**
   * Returns true as soon as the key is found in the key list of any primary registered under an
   * idMap key; missing primaries and null key lists are skipped, and false means no list held it.
   */
  public boolean contains(Object key){
  for(String primaryKeyName: idMap.keySet()){
  	if (primaryList.get(primaryKeyName)!=null) {
  		if (primaryList.get(primaryKeyName).getKeys()!=null) {
  			if(primaryList.get(primaryKeyName).getKeys().contains(key)){
  				return true;
  			}
  		}
  	}
  }
  return false;
  }
  
  /**
   * Both filters are BY_ID, so renderFilters never queries values for them, and applyFilters uses
   * them only to add id conditions.
   */
  protected ArrayList<DatamartFilter> initializeFilterMap() {
  	return new ArrayList<DatamartFilter> () {{
  	
  		add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID, "BaseUUID.id", "BaseUUID.id", "", false, false));
  		add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID, "Employer.id", "Employer.id", "", false, false));
  	
  	
  	}};
  
  }
  
  /**
   * Every xtext datamart has exactly one and the same primary filter id.
   * The id is used all over the main class name here: "Employer.id". 
   */
  public String getPrimaryFilterId() {
  	// applyFilters takes the part before the dot, "Employer", as the entity for its final user
  	// restriction.
  	return "Employer.id";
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
  
  @Override
  public Connection connect() {
  	// The connection is obtained lazily from the "businessdata" unit; if that throws, the error is
  	// logged and null is returned.
  	if (this.connection == null) {
  		try {
  			this.connection = DatamartsServiceBinder.getPersistenceService().getPersistenceUnitConnection(getPersistenceUnit());
  		} catch (SQLException e) {
  			log.error("{}", e);
  		}
  	}
  	return this.connection;
  }
  
  public void disconnect() {
  	if (this.connection != null) {
  		try {
  			this.connection.close();
  			// Reset only after close succeeds; if close throws, the field still holds the old
  			// connection.
  			this.connection = null;
  		} catch (SQLException e) {
  			log.error("{}", e);
  		}
  	}
  }
  
  public boolean isMoreToLoad() {
  	return moreToLoad;
  }
  
  /**
   * Inserts the condition just before the space that precedes the earlier of "order by" and "group
   * by", or appends it when neither occurs. Example: "select x from T order by y" finds "order by"
   * at 16, keeps "select x from T", adds " where a=1", then " order by y". The search is
   * case-sensitive, so uppercase clauses are not found.
   */
  public String insertCondition(String filteredStatement, String condition) {
  	int index = -1;
  	int indexOrderBy = filteredStatement.indexOf("order by");
  	int indexGroupBy = filteredStatement.indexOf("group by");
  	index = indexOrderBy;
  	if (indexOrderBy < 0) {
  		index = indexGroupBy;
  	} else {
  		// A group by clause takes the place of the order by position only when it appears before
  		// it.
  		if (indexGroupBy > 0) {
  			if (indexGroupBy < indexOrderBy) {
  				index = indexGroupBy;
  			}
  		}
  	}
  	if (index > -1) {
  		return filteredStatement.substring(0, index-1)+ condition + filteredStatement.substring(index-1);
  	}
  	return filteredStatement+ condition;
  }
  
  /**
   * Merges a condition into an existing where clause as "(old) and condition". Example: for
   * "select x from T where a=1 order by y", the old text runs from 22 to the "order by" at 26. The
   * result is "select x from T where (a=1 ) and cond order by y".
   */
  public String insertHistCondition(String filteredStatement, String condition) {
  	// we assume that an existing where clause ends before an order by or a group by clause
  	int indexAfterWhere = filteredStatement.indexOf("where ");
  	int index = -1;
  	int indexOrderBy = filteredStatement.indexOf("order by");
  	int indexGroupBy = filteredStatement.indexOf("group by");
  	index = indexOrderBy;
  	if (indexOrderBy < 0) {
  		index = indexGroupBy;
  	} else {
  		if (indexGroupBy > 0) {
  			if (indexGroupBy < indexOrderBy) {
  				index = indexGroupBy;
  			}
  		}
  	}
  
  	String oldCondition = "";
  	if (indexAfterWhere > 0) {
  		indexAfterWhere += "where ".length();
  		if (index > 0) {
  			oldCondition = "("+ filteredStatement.substring(indexAfterWhere, index) + ") and ";
  			return filteredStatement.substring(0, indexAfterWhere) + oldCondition + condition + filteredStatement.substring(index-1);
  		}
  		oldCondition = "where ("+ filteredStatement.substring(indexAfterWhere, filteredStatement.length()-1) + ") and ";
  		// replace the existing where clause instead of appending a second one
  		return filteredStatement.substring(0, indexAfterWhere - "where ".length()) + oldCondition + condition;
  	} else {
  		if (index > 0) {
  			oldCondition = "where ";
  			return filteredStatement.substring(0, index-1)+ oldCondition + condition + filteredStatement.substring(index-1);
  		}
  		oldCondition = "where ";
  		return filteredStatement + oldCondition + condition;
  	}
  
  }
  
  
  public String addUserFilter(String sql, String entity) {
  	return addUserFilter(sql, entity, entity);
  }
  
  /**
   * Builds a quoted id list from every entry in the user's in-filter map whose key contains the
   * entity name as a substring, with single quotes doubled. The not-filter map is used only when
   * the in-filter map is null. Example: entity "Employer" with ids a and b'c gives " (Employer.id
   * in ('a','b''c')) ", using entityAlias in front of ".id".
   */
  public String addUserFilter(String sql, String entity, String entityAlias) {
  	String condition = "";
  	String retSql = sql;
  	// Without a user filter the SQL is returned unchanged.
  	if (user.getUserFilter() == null)
  		return retSql;
  	if (user.getUserFilter().getInFilterMap() != null) {
  		String idList = "";
  		for (Map.Entry<String,List<String>> uf : user.getUserFilter().getInFilterMap().entrySet()) {
  			if (uf.getKey().contains(entity)) {
  				for (String entry : uf.getValue()) {
  					if (!idList.equals("")) {
  						idList += ",";
  					}
  					idList += "'"+String.valueOf(entry).replace("'", "''")+"'";
  				}
  			}
  		}
  
  		if (!idList.equals("")) {
  			idList = "("+ idList +")";
  			condition = " (" + entityAlias +".id in "+ idList + ") ";
  		}
  	}else
  		if (user.getUserFilter().getNotFilterMap() != null) {
  			String idList = "";
  			for (Map.Entry<String,List<String>> ufNot : user.getUserFilter().getNotFilterMap().entrySet()) {
  				if (ufNot.getKey().contains(entity)) {
  					for (String entry : ufNot.getValue()) {
  						if (!idList.equals("")) {
  							idList += ",";
  						}
  						idList += "'"+String.valueOf(entry).replace("'", "''")+"'";
  					}
  				}
  			}
  
  			if (!idList.equals("")) {
  				idList = "("+ idList +")";
  				condition = " (" + entityAlias +".id not in "+ idList + ") ";
  			}
  		}
  
  	// Skips the change when no ids matched, or when the same condition text is already present.
  	// applyFilters calls this once per filter and again at the end, so the check keeps the
  	// restriction from being added more than once.
  	if (condition != "" && !retSql.contains(condition)) {
  		// The connector depends on whether " where " already appears anywhere in the lowercased
  		// SQL. It is then placed before any order by or group by clause by insertCondition.
  		if (retSql.toLowerCase().contains(" where ")) {
  			retSql = insertCondition(retSql, " and " + condition);
  		} else {
  			retSql = insertCondition(retSql, " where " + condition);
  		}
  	}
  	return retSql;
  }
  
  /**
   * Fills selectable values for every filter that is not BY_ID, BY_HISTUUID, BETWEEN or
   * BETWEEN_DATE. Each filter's SQL gets the user restrictions and is stored back on the filter.
   * The vendor form of that SQL is run, and the first column of each row is added as an item,
   * converted according to its JDBC type.
   */
  public void renderFilters() {
  	connect();
  	if (this.connection != null) {
  		final ArrayList<DatamartFilter> filters = getFilters();
  		for (DatamartFilter filter : filters) {
  			if(FilterType.BY_ID != filter.getType() && FilterType.BY_HISTUUID != filter.getType() && FilterType.BETWEEN != filter.getType() && FilterType.BETWEEN_DATE != filter.getType()) {
  				String sql = filter.getSql();
  				for(DatamartFilter filterById : filters) {
  					// Every filter's entity and alias are applied, so value lists respect the
  					// user's id restrictions on all entities involved.
  					sql = addUserFilter(sql, filterById.getEntityName(), filterById.getAliasName());
  				}
  				log.debug("renderFilter: {}", sql);
  				filter.setSql(sql);
  				try (ResultSet rs = this.connection.createStatement().executeQuery(getVendorSql(filter))) {
  					if (rs != null) {
  						while (rs.next()) {
  							int type = rs.getMetaData().getColumnType(1);
  							switch (type) {
  							case Types.NCHAR:
  							case Types.NVARCHAR:
  							case Types.LONGVARCHAR:
  							case Types.CHAR:
  							case Types.VARCHAR:
  
  								String displayString = rs.getString(1);
  
  								// Turns a filter name such as "Employer.NAME" into "Employer.name"
  								// to match typesMap keys; a name without a dot would make split[1]
  								// throw.
  								String[] split = filter.getName().split("\\.");
  								String mapKey = split[0].concat(".").concat(split[1].toLowerCase());
  
  								if (typesMap.containsKey(mapKey)) {
  									// On this path the display text is translated for the user's
  									// locale tag, while the raw column value is kept as the item's
  									// value.
  									if (typesMap.get(mapKey) instanceof Enum) {
  										displayString = DatamartsServiceBinder.getDSLMetadataService().translate(
  												user.getLocale().toLanguageTag(), displayString);
  									}
  								}
  
  								filter.addItem(displayString, rs.getString(1), true);
  								break;
  
  							case Types.BIGINT:
  							case Types.INTEGER:
  								// SQL NULL reads as 0 through getInt, so a null number appears as
  								// the item "0"; DECIMAL below instead skips null values.
  								filter.addItem(Integer.toString(rs.getInt(1)), Integer.toString(rs.getInt(1)), false);
  								break;
  
  							case Types.NUMERIC:
  							case Types.DOUBLE:
  								filter.addItem(Double.toString(rs.getDouble(1)), Double.toString(rs.getDouble(1)), false);
  								break;
  
  							case Types.DECIMAL:
  								BigDecimal bigDecimal = rs.getBigDecimal(1);
  								if (bigDecimal != null) {
  									filter.addItem(bigDecimal.toPlainString(), bigDecimal.toPlainString(), false);
  								}
  								break;
  
  							case Types.FLOAT:
  								filter.addItem(Float.toString(rs.getFloat(1)), Float.toString(rs.getFloat(1)), false);
  								break;
  
  							case Types.DATE:
  								Date date = rs.getDate(1);
  								if (date != null) {
  									// Without a user the date shows in the JDBC string form, such
  									// as "2020-01-31"; the value side is always the vendor SQL
  									// date literal.
  									if (user == null) {
  										filter.addItem(date.toString(), vendorConvertToDateSQL(date), false);
  									} else {
  										filter.addItem(SimpleDateFormatter.getFormat("LONGDATE", user.getLocale()).format(date),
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
  										filter.addItem(SimpleDateFormatter.getFormat("LONGDATE", user.getLocale()).format(timestamp),
  												vendorConvertToTimestampSQL(timestamp), false);
  									}
  								}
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
  	// Runs even when connect failed, in which case it does nothing.
  	disconnect();
  }
  
  /**
   * Calls computeConditions first so that each filter's condition is current. Among the id
   * filters, only those marked select-by-id and the first one not so marked add a condition. Every
   * other filter replaces its decorated placeholder in the statement with its condition. A missing
   * condition makes the whole method return "", which getResults treats as nothing to run.
   */
  public String applyFilters() {
  	DatamartFilter relevantOwner = null;
  	String filteredStatement = this.statement;
  	computeConditions();
  
  	final ArrayList<DatamartFilter> filters = getFilters();
  
  	for (DatamartFilter filter : filters) {
  		if(!filter.isSelectbyid() && (FilterType.BY_ID == filter.getType() || FilterType.BY_HISTUUID == filter.getType())) {
  			relevantOwner = filter;
  			break;
  		}
  	}
  	for (DatamartFilter filter : filters) {
  		filteredStatement = addUserFilter(filteredStatement, filter.getEntityName(), filter.getAliasName());
  		if(FilterType.BY_ID == filter.getType() || FilterType.BY_HISTUUID == filter.getType()) {
  			// Example: with no where clause and the condition "Employer.id = 'x'", this yields
  			// "... from EMPLOYER Employer where Employer.id = 'x'".
  			if((filter.isSelectbyid() || filter.equals(relevantOwner)) && filter.getCondition() != null) {
  				if(!filteredStatement.toLowerCase().contains(" where ")) {
  					// The condition may already carry its own where keyword, in which case it is
  					// inserted as is.
  					if((" "+filter.getCondition()).toLowerCase().contains("where ")) {
  						filteredStatement = insertCondition(filteredStatement, " "+filter.getCondition());
  					} else {
  						filteredStatement = insertCondition(filteredStatement, " where "+filter.getCondition());
  					}
  				} else {
  					// A condition that already starts with "and " or "or " is inserted without
  					// adding another "and".
  					if (filter.getCondition().trim().toLowerCase().startsWith("and ") || filter.getCondition().trim().toLowerCase().startsWith("or ")) {
  						filteredStatement = insertCondition(filteredStatement, filter.getCondition());
  					} else {
  						filteredStatement = insertCondition(filteredStatement, " and "+filter.getCondition());
  					}
  				}
  			}
  		} else if (filter.getCondition()==null) {
  			log.debug("condition was null in "+ this.getName() +":"+ filteredStatement);
  			return "";
  		} else
  			filteredStatement = filteredStatement.replace(filter.getDecoratedName(),filter.getCondition());
  	}
  	if (filters.size() > 0) {
  		DatamartFilter filter = filters.get(filters.size()-1);
  		// Only the last filter in the list is checked for history handling.
  		if (FilterType.BY_HISTUUID == filter.getType()) {
  			// Swaps the last dotted segment for ".HIST_CURRENT", for example "Employer.id" becomes
  			// "Employer.HIST_CURRENT".
  			String CurrentAlias = filter.getName().replace(filter.getName().substring(filter.getName().lastIndexOf(".")), ".HIST_CURRENT");
  			filteredStatement = insertHistCondition(filteredStatement, "("+filter.getHistCondition(CurrentAlias) +")");
  		}
  	}
  
  	log.debug(this.getName()+":"+ filteredStatement);
  	// A prefix such as "A_B" is cut to "A" before the final user restriction is applied.
  	String entity = getPrimaryFilterId().split("\\.")[0];
  	if (entity.contains("_")) {
  		entity = entity.split("\\_")[0];
  	}
  	filteredStatement = addUserFilter(filteredStatement, entity);
  	return filteredStatement;
  }
  	
  public DerivedCellSet getResults() {
  	return getResults(false, null, null);
  }
  
  /**
   * Runs the filtered statement and returns a DerivedCellSet built over a SqlCellSet. That
   * SqlCellSet receives the field maps, the DTO mapper and the optional operative DTO class and
   * list.
   */
  public DerivedCellSet getResults(boolean limited, Class operativeDtoClass, List<IDto> operativeDtos) {
  	SqlCellSet cellSet = null;
  	ResultSetMetaData metaData = null;
  	connect();
  	if (this.connection != null) {
  		String statement = applyFilters();
  		if (statement.length()>0) {
  			try {
  				log.debug("statement:{} limited:{}", statement, limited);
  				Statement stmt = this.connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
  				if (limited) {
  					// A limited query reads at most 500 rows, both as the row cap and as the fetch
  					// size.
  					stmt.setMaxRows(500);
  					stmt.setFetchSize(500);
  				}
  				
  				ResultSet rs = stmt.executeQuery(statement);
  				if (!rs.isClosed()) {
  					metaData = rs.getMetaData();
  					cellSet = new SqlCellSet(rs, metaData, this.user, this.resultAttributes,
  							getAxisMap(), getIdMap(),
  							getAliasMap(), getHiddenMap(),
  							this.datamartDtoMapper, operativeDtoClass, operativeDtos, getPrimaryList(),
  							DatamartsServiceBinder.getUserAccessService(), false);
  					// Reset on every successful run, so an unlimited query always reports false. A
  					// limited query sets it to true when exactly 500 rows were fetched, which
  					// includes a table that holds exactly 500.
  					moreToLoad = false;
  					if (limited) {
  						if (cellSet.getFetchedRows() == 500) {
  							moreToLoad = true;
  						}
  					}
  					disconnect();
  					return new DerivedCellSet(cellSet, metaData, DatamartsServiceBinder.getDSLMetadataService(), user);
  				}
  			} catch (SQLException e) {
  				log.error("Statement: {}  error {}", statement, e);
  			}
  		}
  	}
  	// Null is returned when there is no connection, the statement came back empty, the result set
  	// was closed, or the query threw.
  	disconnect();
  	return null;
  }
  
  @Test
  public void TestEmployer() {
  	renderFilters();
  	Assert.assertNotNull(getResults(true, null, null));
  }
  
}
