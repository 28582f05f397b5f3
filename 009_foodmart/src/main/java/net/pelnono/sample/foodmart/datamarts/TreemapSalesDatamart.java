package net.pelnono.sample.foodmart.datamarts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Timer;

import mondrian.rolap.RolapConnection;

import org.eclipse.osbp.ui.api.datamart.DatamartFilter;
import org.eclipse.osbp.ui.api.datamart.DatamartPrimary;
import org.eclipse.osbp.ui.api.datamart.IDataMart;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.xtext.datamart.common.ACubeDatamart;
import org.eclipse.osbp.xtext.datamart.common.DatamartDtoMapper;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedAxis;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedCellSet;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedMember;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedPosition;
import org.junit.Assert;
import org.junit.Test;
import org.olap4j.Axis;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This datamart provides meta data information for 
 * Treemap SalesPerformance Indicator.
 */
@SuppressWarnings("unused")
public class TreemapSalesDatamart extends ACubeDatamart {	

	private static Logger log = LoggerFactory.getLogger("datamarts."
			+ TreemapSalesDatamart.class.getName());

	private IUser user;
	
	private IDSLMetadataService dslMetadataService;
	
	/**
	 * Profit is computed per query as StoreSales minus StoreCost. Non Empty removes subcategories
	 * and measures that have no data.
	 */
	private String statement = "with member [Measures].[Profit] as '([Measures].[StoreSales]-[Measures].[StoreCost])' select Non Empty{[Measures].[Facings],[Measures].[Profit]} on columns,Non Empty [Product].[ProductSubcategory].Members on rows from Sales";

	private RolapConnection connection = null;	

	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper();

	private Timer clearCacheTimer;

	// for each column we have a hashmap containing the record ID
	// key is a string variable "columnId", value is the eType of
	// the column.
	private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {
	};

	// for each column we have a List containing the record IDs
	// key is a string variable "columnId", value is a
	// DatamartPrimary
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
	};

	// for each column we have a hashmap containing the column types
	// key is a string variable "columnId", value is the eType of the column.
	private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {
	};
	
	// for each column we have a hashmap containing the Type properties
	// key is a string variable "columnId", value is the type property.
	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {
	};
	
	// for each column we have a hashmap containing the Result Attributes
	// key is a string variable representing the name of the column,
	// value is the result set column name.
	private Map<String, String> resultAttributes = new LinkedHashMap<String, String>();

	// determines if we have to generate more records
	private boolean moreToLoad = false;

	public Map<String, IDataMart.EType> getIdMap() {
		return idMap;
	}

	public Map<String, DatamartPrimary> getPrimaryList() {
		return primaryList;
	}

	@Override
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
		return "TreemapSales";
	}

	@Override
	public List<Object> getPrimaryListKeys(String columnId) {
		// An unknown column yields a new empty list, never null.
		if (primaryList.get(columnId) != null) {
			return primaryList.get(columnId).getKeys();
		} else {
			return new ArrayList<Object>();
		}
	}

	// reference implementation : we contain a key if one of our columns contain it. 
	@Override
	public boolean contains(Object key) {
		// Only columns listed in idMap are searched. A key present in primaryList under any other
		// column is not found.
		for (String primaryKeyName : idMap.keySet()) {
			if (primaryList.get(primaryKeyName) != null)
				if (primaryList.get(primaryKeyName).getKeys() != null)
					if (primaryList.get(primaryKeyName).getKeys()
							.contains(key))
						return true;
		}
		return false;
	}

	/**
	 * Mandatory init for a filtering control.
	 */
	@Override
	protected ArrayList<DatamartFilter> initializeFilterMap() {		
		return new ArrayList<DatamartFilter>();		
	}

	/**
	 * Indicators that are not primary filters return an empty string.
	 */
	@Override
	public String getPrimaryFilterId() {
		return "";
	}

	/**
	 * Clears the caches for the present 'Sales' base measure.
	 * This is done after a 50 millis timer.
	 */
	@Override
	public void clearCache() {
		if (clearCacheTimer != null && clearCacheTimer.isRunning())
			clearCacheTimer.restart();
		else {
			// The timer fires once on the Swing event thread, 50 ms after the last call. Calls
			// made while it is still pending restart that delay, so a burst of calls clears the
			// Sales cube cache only once.
			clearCacheTimer = new Timer(50, new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent arg0) {
					try {						
							RolapConnection cacheConnection = DatamartsServiceBinder.getPersistenceService().getMondrianConnection(getPersistenceUnit(), "net.pelnono.sample.foodmart.cubes");
							try {
								DatamartsServiceBinder.getPersistenceService().clearCubeCache(cacheConnection,"Sales");
							} finally {
								if (cacheConnection != null) {
									cacheConnection.close();
								}
							}
						} catch (SQLException e) {						
							// A failure to clear is only logged. Callers are not told, and the
							// cache stays as it was.
							log.error("{}", e);
						}
				}
			});
			clearCacheTimer.setRepeats(false);
			clearCacheTimer.start();
		}
	}

	/**
	 * Returns the result attribute for the given attribute name.
	 */
	@Override
	public String getResultAttribute(String columnId) {
		return resultAttributes.get(columnId);
	}

	@Override
	public Map<String, IDataMart.EType> getTypesMap() {
		return typesMap;
	}

	/**
	 * For this concrete datamart we return the business data
	 * persistence unit name.
	 */
	@Override
	public String getPersistenceUnit() {
		return "businessdata";
	}


	@Override
	public RolapConnection connect() {		
		// The connection is opened lazily and reused until disconnect. If opening fails, null is
		// returned, so every caller must check for null.
		if (connection == null) {
			try {
				connection = DatamartsServiceBinder.getPersistenceService().getMondrianConnection(getPersistenceUnit(), "net.pelnono.sample.foodmart.cubes");
			} catch (SQLException e) {
				log.error("{}", e);
				return connection;
			}
		}
			return connection;
	}

	@Override
	public void disconnect() {
		if (connection != null){
			connection.close();
			connection = null;
		}
	}

	/**
	 * Must be called to inject the filter items.
	 */
	@Override
	public void renderFilters() {
		connect();		
		// Each filter's data is cleared before it is refilled, so repeated calls do not pile up
		// items. Only the first member of each column position becomes a filter item.
		if (connection != null) {
			for (DatamartFilter filter: getFilters()) {			
				filter.clearData();
				DerivedCellSet cellSet = new DerivedCellSet(DatamartsServiceBinder.getPersistenceService().sendQuery(connection,getVendorSql(filter)), DatamartsServiceBinder.getDSLMetadataService(),user);
				List<DerivedAxis> axes = cellSet.getAxes();						
				DerivedAxis columnsAxis = axes.get(Axis.COLUMNS.ordinal());
				for(DerivedPosition position : columnsAxis.getPositions()){							
					DerivedMember measure = position.getMembers().get(0);
					filter.addOlapItem(measure.getHierarchy().getName(), measure.getUniqueName());
				}									
			}
		}
		// This runs even when connect failed. That is harmless because disconnect does nothing on
		// null. As a result, every call opens a new connection.
		disconnect();
	}
	
	/**
	 * Applies the filter conditions to the statement.
	 */
	@Override
	public String applyFilters() {		
		String filteredStatement = statement;
		// Conditions are computed before the loop reads getCondition.
		computeConditions();		
		for (DatamartFilter filter: getFilters()){			
			// A placeholder is replaced by its condition, with quotes removed, only when a
			// condition exists and the filter selects by id. Otherwise the placeholder is dropped.
			if (filter.getCondition() != null  && filter.isSelectbyid())
				filteredStatement =	filteredStatement.replace(filter.getDecoratedName(), filter.getCondition().replace("'", ""));			
			else
				filteredStatement =	filteredStatement.replace(filter.getDecoratedName(), "");
		}
		// A marker is removed together with its comma, leading comma first, so list syntax stays
		// valid. For example, "{a,<empty>}" becomes "{a}", and "<empty>,<empty>" becomes "<empty>"
		// and then "".
		filteredStatement =	filteredStatement.replace("<empty>,","");
		filteredStatement =	filteredStatement.replace(",<empty>","");
		filteredStatement =	filteredStatement.replace("<empty>","");
		log.debug("TreemapSales:"+filteredStatement);
		return filteredStatement;
	}

	/**
	 * Executes the query
	 */
	@Override
	public DerivedCellSet getResults() {		
		// This stays null when no connection could be opened.
		DerivedCellSet derivedCellSet = null;
		connect();		
		if (connection != null) {
			derivedCellSet = new DerivedCellSet(DatamartsServiceBinder.getPersistenceService().sendQuery(connection, applyFilters()), DatamartsServiceBinder.getDSLMetadataService(),user);
		}
		disconnect();
		return derivedCellSet;
	}
	
	@Test
	public void TestTreemapSales() {		
		renderFilters();
		// A null result here means the connection to the cube could not be opened.
		Assert.assertNotNull(getResults());		
	}

	
}
