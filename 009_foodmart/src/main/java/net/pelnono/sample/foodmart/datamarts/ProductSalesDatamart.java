package net.pelnono.sample.foodmart.datamarts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.ArrayList;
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
 * Product Sales datamart.
 * 
 */

@SuppressWarnings("restriction")
public class ProductSalesDatamart extends ACubeDatamart {
	
	/**
	 * The {@link Logger} for the datamart ProductSales.
	 */
	private static Logger log = LoggerFactory.getLogger("datamarts.".concat(ProductSalesDatamart.class.getName()));
	
	private IUser user;
	private IDSLMetadataService dslMetadataService;

	/*
	 * statement to be used by this dataMart
	 */
	private String statement = "select Non Empty{[Measures].[StoreSales],[Measures].[StoreCost]} on columns,Non Empty #[TimeTheDate.Monthly].[Month]# on rows from Sales where (#[Product].[ProductSubcategory]#)";
	
	/*
	 * connection to mondrian
	 */
	private RolapConnection connection = null;
	
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper();
	
	private Timer clearCacheTimer;
	
	/**
	 * the map for values from the primary filter
	 */
	private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {
	};
	
	/**
	 * holds all primary filter key return lists.
	 *
	 */
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
	};
	
	/**
	 * the internal resolved map with EType values for the result of this
	 * DataMart
	 */
	private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {
	};
	
	/*
	 * types property map
	 */
	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {
	};
	
	private Map<String, String> resultAttributes = new LinkedHashMap<String, String>();

	/*
	 * there is never more to load for this datamart
	 */
	private boolean moreToLoad = false;
	
	/**
	 * Gets the id map.
	 *
	 * @return the id map
	 */
	public Map<String, IDataMart.EType> getIdMap() {
		return idMap;
	}
	
	/**
	 * Gets the primary list map.
	 *
	 * @return the primary list map
	 */
	public Map<String, DatamartPrimary> getPrimaryList() {
		return primaryList;
	}
	
	/**
	 * Gets the types property map.
	 *
	 * @return the types property map
	 */
	public Map<String, String> getTypesProp() {
		return typesProp;
	}


	public IUser getUser() {
		return user;
	}

	public void setUser(IUser user) {
		this.user = user;
	}

	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	public String getName() {
		return "ProductSales";
	}

	/**
	 * Gets the primary list keys.
	 *
	 * @param columnId
	 *            the column id
	 * @return the primary list keys
	 */
	public List<Object> getPrimaryListKeys(String columnId) {
		// Returns a new empty list for a column without primary keys, so callers never get null.
		if (primaryList.get(columnId) != null) {
			return primaryList.get(columnId).getKeys();
		}
		return new ArrayList<Object>();
	}
	
	public boolean contains(Object key) {
		// Only primary lists named in idMap are searched; with an empty idMap this always returns
		// false.
		for (String primaryKeyName : idMap.keySet()) {
			if (primaryList.get(primaryKeyName) != null
					&& primaryList.get(primaryKeyName).getKeys() != null
					&& primaryList.get(primaryKeyName).getKeys().contains(key)) {
				return true;
			}
		}
		return false;
	}
	
	@SuppressWarnings("serial")
	protected ArrayList<DatamartFilter> initializeFilterMap() {
		// Order of the filters here is the order in which applyFilters substitutes their
		// placeholders.
		return new ArrayList<DatamartFilter>() {{
			add(new DatamartFilter(
						DatamartFilter.MultipleType.SINGLE,
						DatamartFilter.FilterType.HIERARCHY,
						"[TimeTheDate.Monthly].[Month]",
						"select {} on columns,Order([TimeTheDate.Monthly].[Month].members,[TimeTheDate.Monthly].CurrentMember.Properties(\"MEMBER_KEY\"),DESC) on rows from Sales",
						false
				    ));
			add(new DatamartFilter(
					DatamartFilter.MultipleType.SINGLE,
					DatamartFilter.FilterType.SLICER,
					"[Product].[ProductSubcategory]",
					"select {} on columns,[Product].[ProductSubcategory].members on rows from Sales",
					false
			    ));
		}
		};
	}
	
	public String getPrimaryFilterId() {
		return "";
	}

	/**
	 * Clear cache.
	 */
	public void clearCache() {
		if (clearCacheTimer!= null && clearCacheTimer.isRunning()) {
			clearCacheTimer.restart();
		} else {
			// Debounces cache clearing: a call while the timer is pending restarts the 50 ms
			// delay, so a burst of calls clears the Sales cube cache only once, 50 ms after the
			// last call. The timer fires on the Swing event dispatch thread.
			clearCacheTimer = new Timer(50, new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					try {
						// Opens its own Mondrian connection rather than using the connection
						// field, which may already be closed and null when the timer fires.
						RolapConnection cacheConnection = DatamartsServiceBinder.getPersistenceService().getMondrianConnection(getPersistenceUnit(), "net.pelnono.sample.foodmart.cubes");
						try {
							DatamartsServiceBinder.getPersistenceService().clearCubeCache(cacheConnection,"Sales");
						} finally {
							if (cacheConnection != null) {
								cacheConnection.close();
							}
						}
					} catch (SQLException e1) {
						log.error("{}", e1);
					}
				}

			});
			clearCacheTimer.setRepeats(false);
			clearCacheTimer.start();
		}
	}

	/***********************************************************************
	 * 
	 * to read result attributes in UI's (e.g.: the number of results in case
	 * of a cube), you have a cheap and easy communication channel, which you
	 * can use to communicate extra attributes to the UI's subscribing to this
	 * DataMart
	 */
	public String getResultAttribute(String attributeName) {
		return resultAttributes.get(attributeName);
	}

	/***********************************************************************
	 * 
	 * the types Map of this DataMart
	 */
	public Map<String, IDataMart.EType> getTypesMap() {
		return typesMap;
	}
	
	public String getPersistenceUnit() {
		return "businessdata";
	}

	@Override
	public RolapConnection connect() {
		// Reuses an open connection. Only disconnect resets it, so the next call after a
		// disconnect reconnects.
		if(connection == null) {
			try {
				connection = DatamartsServiceBinder.getPersistenceService().getMondrianConnection(getPersistenceUnit(), "net.pelnono.sample.foodmart.cubes");
			} catch (SQLException e) {
				log.error("{}",e);
				// Returns null when the connection cannot be obtained; callers check the field for
				// null.
				return connection;
			}
		}
		return connection;
	}

	public void disconnect() {
		if(connection != null) {
			connection.close();
			// Cleared so that connect opens a fresh connection next time instead of reusing a
			// closed one.
			connection = null;
		}
	}
	
	public void renderFilters() {
		// Each render opens a connection and closes it at the end. If connecting fails, the
		// filters keep their previous data.
		connect();
		if(this.connection != null) {
			for(DatamartFilter filter : getFilters()) {
				filter.clearData();
				// Clears each filter's data before its query, so a filter's items reflect only the
				// latest query.
				DerivedCellSet cellSet = new DerivedCellSet(DatamartsServiceBinder.getPersistenceService().sendQuery(connection, getVendorSql(filter)), DatamartsServiceBinder.getDSLMetadataService(), user);
				List<DerivedAxis> axes = cellSet.getAxes();
				DerivedAxis columnsAxis = axes.get(Axis.COLUMNS.ordinal());
				for(DerivedPosition position : columnsAxis.getPositions()) {
					// take the first member of each position
					DerivedMember measure = position.getMembers().get(0);
					filter.addOlapItem(measure.getHierarchy().getName(), measure.getUniqueName());
				}
			}
		}
		disconnect();
	}
	
	public String applyFilters() {
		// Starts from the unchanged template on every call, so earlier selections never carry over
		// into a new query.
		String filteredStatement = statement;
		computeConditions();
		for (DatamartFilter filter : getFilters()) {
			// substitute the filter placeholder by the selected condition
			if (filter.getCondition() != null && filter.isSelectbyid()) {
				// Replaces the whole decorated placeholder with the selected condition, with
				// single quotes removed. This happens only for filters selected by id that have a
				// condition; any other placeholder is deleted.
				filteredStatement = filteredStatement.replace(filter.getDecoratedName(), filter.getCondition().replace("'", ""));
			} else {
				// otherwise the placeholder is removed
				filteredStatement = filteredStatement.replace(filter.getDecoratedName(), "");
			}
		}
		
		// cleanup for illegal filtering
		filteredStatement = filteredStatement.replace("<empty>,", "").replace(",<empty>", "").replace("<empty>", "");
		log.debug("ProductSales:" + filteredStatement);
		return filteredStatement;
	}
	
	public DerivedCellSet getResults() {
		DerivedCellSet derivedCellSet = null;
		
		connect();
		// Without a connection no query is sent and null is returned.
		if(this.connection != null) {
			// load the data from Mondrian/OLAP4J
			derivedCellSet = new DerivedCellSet(DatamartsServiceBinder.getPersistenceService().sendQuery(connection, applyFilters()), DatamartsServiceBinder.getDSLMetadataService(), user);	
			
		}
		
		disconnect();
		return derivedCellSet;
	}
	
	@Test
	public void TestProductSales() {
		// Filters are rendered first so applyFilters has filter data; the assertion fails whenever
		// no connection is available.
		renderFilters();
		Assert.assertNotNull(getResults());
	}

}
