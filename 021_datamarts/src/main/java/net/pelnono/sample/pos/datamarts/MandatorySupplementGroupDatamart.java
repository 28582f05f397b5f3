/*
 * Reads the name and ID of every mandatory supplement group from a single table and returns them
 * as a cell set for the datamart framework. getResults opens the connection field through connect,
 * lets the inherited applyFilters rewrite the statement, executes it, and wraps the rows in a
 * SqlCellSet built from the alias, id, primary-key and DTO-mapper tables declared here, closing
 * the connection afterwards. The moreToLoad flag is rewritten on each successful fetch and read
 * back through isMoreToLoad.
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

public class MandatorySupplementGroupDatamart extends AEntityDatamart {
	static private Logger log = LoggerFactory.getLogger("datamarts." + MandatorySupplementGroupDatamart.class.getName());
	private Map<String/* attribute */, Map<String/* property: label month year */, String /* value */>> dateFilterAttributeProperties = new LinkedHashMap<>();
	/**
	 * No joins, so each group row becomes one result row; the ID alias must match the keys in the
	 * mapper, axis, id and primary tables.
	 */
	private String statement = "select " 
	+"MandatorySupplementGroup.NAME as \"Group\"," 
	+"MandatorySupplementGroup.ID as \"__MndtorySupplementGroup__ID__\" " 
	+"from MANDATORY_SUPPLEMENT_GROUP MandatorySupplementGroup";
	/**
	 * Ties the ID alias to the id property of the group DTO class for SqlCellSet.
	 */
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
	.add("net.pelnono.sample.pos.dtos.MandatorySupplementGroupDto", "id", IDataMart.EType.NONE, "__MndtorySupplementGroup__ID__")
;
	private Connection connection = null;
	/**
	 * Axis 0 holds the name column followed by the ID column, in select order.
	 */
	private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
		{
			put(0, new ArrayList<String>() {
				{
					add("Group");
					add("__MndtorySupplementGroup__ID__");
				}
			});
		}
	};
	private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {
		{
			put("Group","net.pelnono.sample.pos.entities.MandatorySupplementGroup.name");
		}
	};
	private Map<String, IDataMart.AttributeVisibility> hiddenMap = new LinkedHashMap<String, IDataMart.AttributeVisibility>() { 
		{
			
		}
	};
	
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

	/**
	 * The single id column, typed NONE, whose key drives the loop in contains.
	 */
	private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {
		{
			put("__MndtorySupplementGroup__ID__", IDataMart.EType.NONE);
		}
	};
	/**
	 * Keyed by the same ID alias as idMap, so contains finds a primary for it; getPrimaryListKeys
	 * returns the keys this object holds.
	 */
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
		{
			put("__MndtorySupplementGroup__ID__", new DatamartPrimary("__MndtorySupplementGroup__ID__", "id", "net.pelnono.sample.pos.entities.MandatorySupplementGroup", false));
		}
	};

	private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {
		{
			
				// The key is table alias plus column alias, giving Group the STRING type.
				put("MandatorySupplementGroup.Group", IDataMart.EType.STRING);
			
			 }
	};
	
	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {
		{
			 }
	};
	
	private Map<String, String> resultAttributes = new LinkedHashMap<String, String>();
	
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
		return "MandatorySupplementGroup";
	}
	
	/**
	 * Any alias other than the ID alias, e.g. "Group", gets a new empty list instead of null.
	 */
	public List<Object> getPrimaryListKeys(String columnId){
		if (primaryList.get(columnId)!=null)
			return primaryList.get(columnId).getKeys();
		return new ArrayList<Object>();
	}

	/**
	 * With one id column this is true only if the group primary's non-null key list holds key.
	 */
	public boolean contains(Object key) {
		for (String primaryKeyName : idMap.keySet()){
			if ((primaryList.get(primaryKeyName) != null )&& (primaryList.get(primaryKeyName).getKeys() != null))
				if (primaryList.get(primaryKeyName).getKeys().contains(key))
					return true;
		}
		return false;
}


	/**
	 * A single single-choice filter on the group id, also reported by getPrimaryFilterId.
	 */
	protected ArrayList<DatamartFilter> initializeFilterMap(){
		return	new ArrayList<DatamartFilter>() {
		{
		add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,  DatamartFilter.FilterType.BY_ID, "MandatorySupplementGroup.id", "MandatorySupplementGroup.id", "", false, false));
		}
		};
		}

	public String getPrimaryFilterId() {
		return "MandatorySupplementGroup.id";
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

	/**
	 * A failed lookup is only logged, so the returned connection may be null and getResults checks
	 * for that.
	 */
	@Override
	public Connection connect() {
		try {
			connection = DatamartsServiceBinder.getPersistenceService().getPersistenceUnitConnection(getPersistenceUnit());
		} catch (SQLException e) {
			log.error("", e);
		}
		return connection;
	}

	public void disconnect() {
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException e) {
			log.error("", e);
		}
	}
	
	private boolean moreToLoad = false;

	public boolean isMoreToLoad() {
		return moreToLoad;
	}

	public DerivedCellSet getResults() {
		return getResults(false,null,null);
	}
	
	/**
	 * Yields null when no connection exists, applyFilters returns an empty query, the result set
	 * is closed, or a SQLException is logged; disconnect runs in every case.
	 */
	public DerivedCellSet getResults(boolean limited, Class operativeDtoClass, List<IDto> operativeDtos) {
		DerivedCellSet results = null;
		SqlCellSet cellSet = null;
		ResultSetMetaData metaData = null;
		connect();
		if (connection != null) {
			String query = applyFilters(statement,limited);
			if (query.length() > 0){
				try (Statement stmt = connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY)) {
					log.debug("statement:{} limited:{}", query, limited);
					// The configured limit for this class, default 500, is set as both maximum
					// rows and fetch size only when limited is true.
					Integer rowsToFetch = org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getLimitConfiguration4Statement(getClass().getCanonicalName(),500);
					if (limited){
						stmt.setMaxRows(rowsToFetch);
						stmt.setFetchSize(rowsToFetch);
					}					
					try (ResultSet rs = stmt.executeQuery(query)) {
						if (!rs.isClosed()) {
							metaData = rs.getMetaData();
							cellSet = new SqlCellSet(rs, metaData, user, resultAttributes, getAxisMap(), getIdMap(), getAliasMap(), getHiddenMap(), datamartDtoMapper, operativeDtoClass, operativeDtos, getPrimaryList(), DatamartsServiceBinder.getUserAccessService(), false);
							log.debug("cellset fetchedRows:{}", cellSet.getFetchedRows());
							moreToLoad=false;
							// Reaching the limit exactly, e.g. 500 rows of 500, sets moreToLoad;
							// fewer rows or an unlimited fetch leave it false.
							if (limited && cellSet.getFetchedRows() == rowsToFetch)
								moreToLoad = true;
							results = new DerivedCellSet(cellSet, metaData, org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getDSLMetadataService(), user);
						}
					}
				} catch (SQLException e) {
					log.error("Statement: {}  exception ", query, e);
				}
			}
		}
		disconnect();
		return results;
	}
	
						
	/**
	 * Requires a limited fetch after rendering the filters to produce a non-null cell set.
	 */
	@Test
	public void TestMandatorySupplementGroup(){ 
		this.renderFilters();
		Assert.assertNotNull(this.getResults(true,null,null));
	}
}
