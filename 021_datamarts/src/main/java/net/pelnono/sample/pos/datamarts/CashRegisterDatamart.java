/*
 * Runs a fixed SQL select over the CASH_REGISTER table and wraps the rows in a DerivedCellSet,
 * along with the column, alias, id and type metadata held in the field maps. The connection comes
 * from the "businessdata" persistence unit. getResults drives the flow: connect() stores the
 * connection in a field, the inherited applyFilters turns the base statement into the query text,
 * SqlCellSet reads the result set through the field maps, and disconnect() closes the connection.
 * moreToLoad and resultAttributes are instance state used during getResults and read afterwards
 * through isMoreToLoad and getResultAttribute, so read them only after a getResults call.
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
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.xtext.datamart.common.AEntityDatamart;
import org.eclipse.osbp.xtext.datamart.common.DatamartDtoMapper;
import org.eclipse.osbp.xtext.datamart.common.sql.SqlCellSet;
import org.junit.Assert;
import org.junit.Test;
import org.slf4j.Logger;

/**
 * The logger category is the class name prefixed with "datamarts.".
 */
@SuppressWarnings("all")
public class CashRegisterDatamart extends AEntityDatamart {	private static Logger								log									= org.slf4j.LoggerFactory.getLogger("datamarts."+CashRegisterDatamart.class.getName());
	private Map<String, Map<String, String>>			dateFilterAttributeProperties			= new LinkedHashMap<String, Map<String, String>>();
	/**
	 * Each column gets a quoted lowercase alias, and these aliases are the keys of axisMap,
	 * aliasMap, idMap and primaryList, so renaming one here needs the same change in those maps.
	 */
	private String 										statement 							= "select CashRegister.NUM as \"num\",CashRegister.IP as \"ip\",CashRegister.LOCATION as \"location\",CashRegister.WHOLESALE as \"wholesale\",CashRegister.SHOPINSHOP as \"shopinshop\",CashRegister.ID as \"__CashRegister__ID__\" from CASH_REGISTER CashRegister";
	/**
	 * Links the CashRegisterDto "id" property to the __CashRegister__ID__ result column.
	 */
	private DatamartDtoMapper 							datamartDtoMapper					= new DatamartDtoMapper().add("net.pelnono.sample.pos.dtos.CashRegisterDto", "id", EType.NONE, "__CashRegister__ID__");
	private Connection 									connection 							= null;
	/**
	 * Axis 0 lists every selected alias in select order, the ID column included.
	 */
	private Map<Integer, ArrayList<String>> 			axisMap 							= new LinkedHashMap<Integer, ArrayList<String>>() {
																									{
																										put(0, new ArrayList<String>() {
																											{
																											add("num");
																											add("ip");
																											add("location");
																											add("wholesale");
																											add("shopinshop");
																											add("__CashRegister__ID__");
																											}
																										});
																									}
																								};
	/**
	 * Maps the visible aliases to their entity attribute paths; the ID alias has no entry here.
	 */
	private Map<String, String> 						aliasMap 							= new LinkedHashMap<String, String>() {
																									{
																										put("num", "net.pelnono.sample.pos.entities.CashRegister.num");
																										put("ip", "net.pelnono.sample.pos.entities.CashRegister.ip");
																										put("location", "net.pelnono.sample.pos.entities.CashRegister.location");
																										put("wholesale", "net.pelnono.sample.pos.entities.CashRegister.wholesale");
																										put("shopinshop", "net.pelnono.sample.pos.entities.CashRegister.shopinshop");
																									}
																								};

	private Map<String, AttributeVisibility>				hiddenMap 							= new LinkedHashMap<String, AttributeVisibility>() {
																									{
																									}
																								};

	/**
	 * Marks __CashRegister__ID__ as an id column; contains() iterates these keys to find entries
	 * in primaryList.
	 */
	private Map<String, EType> 							idMap 								= new LinkedHashMap<String, EType>() {
																									{
																										put("__CashRegister__ID__", EType.NONE);
																									}
																								};

	/**
	 * Holds the key collection for the ID column, which getPrimaryListKeys and contains read back.
	 */
	private Map<String, DatamartPrimary>				primaryList							= new LinkedHashMap<String, DatamartPrimary>() {
																									{
																										put("__CashRegister__ID__", new DatamartPrimary("__CashRegister__ID__", "id","net.pelnono.sample.pos.entities.CashRegister", false));
																									}
																								};

	/**
	 * Unlike the other maps, this one is keyed by Entity.attribute rather than by select alias;
	 * num, ip and location are strings and the two flags are booleans.
	 */
	private Map<String, EType> 							typesMap 							= new LinkedHashMap<String, EType>() {
																									{
																										put("CashRegister.num", EType.STRING);
																										put("CashRegister.ip", EType.STRING);
																										put("CashRegister.location", EType.STRING);
																										put("CashRegister.wholesale", EType.BOOLEAN);
																										put("CashRegister.shopinshop", EType.BOOLEAN);


																									}
																								};
	private Map<String, String>							typesProp							= new LinkedHashMap<String, String>() {
																									{
																										put("num", "maskedText");

																									}
																								};

	private Map<String, String>		     				resultAttributes					= new LinkedHashMap<String, String>();
	
	/**
	 * Written by getResults; stays false until a limited query fills its row limit.
	 */
	private boolean										moreToLoad							= false;
	
	public Map<String, EType> getIdMap(){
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
	
	@Override
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.osbp.ui.api.datamart.IDataMart#getUser()
	 */
	public IUser getUser() {
		return user;
	}

	@Override
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.osbp.ui.api.datamart.IDataMart#setUser(org.eclipse.osbp.ui.api.user.IUser)
	 */
	public void setUser(IUser user) {
		this.user = user;
	}

	@Override
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.osbp.ui.api.datamart.IDataMart#getName()
	 */
	public String getName() {
		return "CashRegister";
	}

	@Override
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.osbp.ui.api.datamart.IDataMart#getPrimaryListKeys()
	 */
	public List<Object> getPrimaryListKeys(String columnId) {
		// An unknown column id yields a new empty list rather than null.
		if (primaryList.get(columnId)!=null) {
			return primaryList.get(columnId).getKeys();
		}
		return new ArrayList<Object>();
	}

	@Override
	public boolean contains(Object key) {
		// Returns true as soon as any id column's key list holds key; a missing primary entry or a
		// null key list is skipped, so with no keys loaded the answer is false.
		for (String primaryKeyName: idMap.keySet()) {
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

	@Override
	protected ArrayList<DatamartFilter> initializeFilterMap() {
		ArrayList<DatamartFilter> result = new ArrayList<DatamartFilter>() {
			{
				
				// A single BY_ID filter on CashRegister.id, the same id that getPrimaryFilterId
				// returns.
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "CashRegister.id", "CashRegister.id", "", false, false));
			}
		};
		return result;		
	}
	
	@Override	
	public String getPrimaryFilterId() {
		return "CashRegister.id";
	}

	@Override
	public void clearCache() {
	}

	@Override
	public String getResultAttribute(String attributeName) {
		return resultAttributes.get(attributeName);
	}

	@Override
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.osbp.ui.api.datamart.IDataMart#getTypesMap()
	 */
	public Map<String, EType> getTypesMap() {
		return typesMap;
	}

	@Override
	public String getPersistenceUnit() {
		return "businessdata";
	}

	@Override
	public Connection connect(){
		try {
			// On SQLException the error is only logged and the field keeps what it held before;
			// getResults checks it for null.
			connection = DatamartsServiceBinder.getPersistenceService().getPersistenceUnitConnection(getPersistenceUnit());
		} catch (SQLException e) {
			log.error("", e);
		}
		return connection;
	}
	
	public void disconnect(){
		try {
			if(connection != null){
				connection.close();
			}
		} catch (SQLException e) {
			log.error("", e);
		}
	}
	
	@Override
	public boolean isMoreToLoad() {
		return moreToLoad;
	}

	@Override
	public org.eclipse.osbp.xtext.datamart.common.olap.DerivedCellSet getResults(){
		// Runs an unlimited query with no operative DTOs.
		return getResults(false, null, null);
	}

	public org.eclipse.osbp.xtext.datamart.common.olap.DerivedCellSet getResults(boolean limited, Class operativeDtoClass, List<IDto> operativeDtos){
		
		SqlCellSet cellSet = null;
		ResultSetMetaData metaData = null;
		org.eclipse.osbp.xtext.datamart.common.olap.DerivedCellSet results = null;
		
		// Must run first, because the null check and createStatement below read the connection
		// field.
		connect();
		
		if(connection != null){
			
			// The SQL string field is passed here; inside the try below, the name statement refers
			// to the JDBC Statement instead.
			String stmt = applyFilters(statement, limited);
			
			// An empty filtered statement skips the query, and the method returns null.
			if(stmt.length() > 0){
				try (Statement statement = connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);) {
					log.debug("statement:{} limited:{}", stmt, limited);

					// Looks up the row limit by this class's canonical name, passing 500 as the
					// second argument; the limit is applied only when limited is true.
					Integer limit = org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getLimitConfiguration4Statement(this.getClass().getCanonicalName(), 500);
					if(limited){
						// Caps both the number of rows returned and the fetch batch size at limit.
						statement.setMaxRows(limit);
						statement.setFetchSize(limit);
					}
					
					// Try-with-resource construct for calling close() on result.
					try (ResultSet result = statement.executeQuery(stmt);) {
						// Only an open result set is read; otherwise results stays null.
						if (!result.isClosed()) {
							metaData = result.getMetaData();
							cellSet = new SqlCellSet(
								result, 
								metaData,
								user,
								resultAttributes,
								getAxisMap(),
								getIdMap(),
								getAliasMap(),
								getHiddenMap(),
								datamartDtoMapper,
								operativeDtoClass,
								operativeDtos,
								getPrimaryList(),
								DatamartsServiceBinder.getUserAccessService(),
								false
							);
							log.debug("cellset fetchedRows:{}", cellSet.getFetchedRows());
							
							// check if more to load
							moreToLoad = false;
							// With limit 500, exactly 500 fetched rows sets moreToLoad because the
							// cap may have cut rows off, while 320 rows leaves it false; an
							// unlimited query always leaves it false.
							if(limited){
								if(cellSet.getFetchedRows() == limit){
									moreToLoad = true;
								}
							}
							
							results = new org.eclipse.osbp.xtext.datamart.common.olap.DerivedCellSet(cellSet, metaData, org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getDSLMetadataService(), user);
						}
					} catch (SQLException e) {
						// Rethrown to the outer catch, which logs it together with the statement
						// text; the method then returns null.
						throw e;
					}
				} catch (SQLException e) {
					log.error("Statement: {}  exception ", stmt, e);
				}
			}
		}
		
		// Reached after success or after a logged SQLException, so the connection is closed before
		// returning either a cell set or null.
		disconnect();
		return results;	
	}
	
	
	@Test
	public void TestCashRegister() { 
		// Filters are rendered before the limited query runs; the test asserts only that a cell
		// set came back.
		renderFilters();
		Assert.assertNotNull(getResults(true, null, null));
	}

}
