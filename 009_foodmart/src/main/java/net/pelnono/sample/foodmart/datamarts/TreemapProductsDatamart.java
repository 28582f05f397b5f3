/*
 * Runs a fixed MDX query giving SalesCount for each product subcategory from the "Sales" cube,
 * through a Mondrian connection obtained from the persistence service. No filters are declared and
 * statement has no #-delimited placeholders, so applyFilters normally returns the statement
 * unchanged. getResults and renderFilters open the shared connection through connect and release
 * it through disconnect, so the connection is held only during one call. clearCache debounces
 * cube-cache clearing with a one-shot 50 ms Swing timer that uses a separate connection.
 */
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

public class TreemapProductsDatamart extends ACubeDatamart {
	private static Logger log = LoggerFactory
			.getLogger("datamarts.".concat(TreemapProductsDatamart.class.getName()));
	private IUser user;
	private IDSLMetadataService dslMetadataService;


	/**
	 * Non Empty on both axes drops subcategories and measures that have no data, so only rows with
	 * sales appear.
	 */
	private String statement = "select Non Empty [Measures].[SalesCount] on columns,Non Empty [Product].[ProductSubcategory].Members on rows from Sales";

	private RolapConnection connection = null;
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper();
	/**
	 * Holds the pending one-shot clear, so a later call can restart it instead of creating another
	 * timer.
	 */
	private Timer clearCacheTimer;
	private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {
	};
	
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
	};
	private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {
	};
	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {
	};
	private Map<String, String> resultAttributes = new LinkedHashMap<String, String>();
	private boolean moreToLoad = false;

	public Map<String, IDataMart.EType> getIdMap() {
		return idMap;
	}

	public Map<String, DatamartPrimary> getPrimaryList() {
		return primaryList;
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
		return "TreemapProducts";
	}

	public List<Object> getPrimaryListKeys(String columnId) {
		if (primaryList.get(columnId) != null) {
			return primaryList.get(columnId).getKeys();
		} else {
			return new ArrayList<Object>();
		}
	}

	public boolean contains(Object key) {
		for (String primaryKeyName : idMap.keySet()) {
			if (primaryList.get(primaryKeyName) != null && primaryList.get(primaryKeyName).getKeys() != null && primaryList.get(primaryKeyName).getKeys().contains(key))
				return true;
		}
		return false;
	}
	
	/**
	 * Returns an empty list, so this datamart offers no filter choices.
	 */
	protected ArrayList<DatamartFilter> initializeFilterMap() {
		return new ArrayList<DatamartFilter>();
	}

	public String getPrimaryFilterId() {
		return "";
	}

	/**
	 * If a clear is already pending, restart delays it another 50 ms, so repeated calls collapse
	 * into one clear. Otherwise a new non-repeating timer is started.
	 */
	public void clearCache() {
		if (clearCacheTimer != null && clearCacheTimer.isRunning()) {
			clearCacheTimer.restart();
		} else {
			clearCacheTimer = new Timer(50, new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent event) {
					// Starts as null, so the finally block closes the connection only if
					// getMondrianConnection succeeded. A SQLException from opening or clearing is
					// logged.
					RolapConnection cacheConnection = null;
					try {
						cacheConnection = DatamartsServiceBinder.getPersistenceService().getMondrianConnection(
								getPersistenceUnit(), "net.pelnono.sample.foodmart.cubes");
						DatamartsServiceBinder.getPersistenceService().clearCubeCache(cacheConnection, "Sales");
					} catch (SQLException e) {
						log.error("{}", e);
					} finally {
						if (cacheConnection != null) {
							cacheConnection.close();
						}
					}
				}
			});
			clearCacheTimer.setRepeats(false);
			clearCacheTimer.start();
		}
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
	public RolapConnection connect() {
		// Opens only when no connection is held. On a SQLException the error is logged and null is
		// returned, and the next call retries.
		if (connection == null)
			try {
				connection = DatamartsServiceBinder.getPersistenceService().getMondrianConnection(
						getPersistenceUnit(), "net.pelnono.sample.foodmart.cubes");
			} catch (SQLException e) {
				log.error("{}", e);
				return connection;
			}
		return connection;
	}

	/**
	 * Nulls the field after closing, so the next connect opens a fresh connection.
	 */
	public void disconnect() {
		if (connection != null) {
			connection.close();
			connection = null;
		}
	}

	/**
	 * With no declared filters, this opens and closes the connection and fills nothing.
	 */
	public void renderFilters() {
		connect();
		DerivedCellSet cellSet;
		if (connection != null) {
			for (DatamartFilter filter : getFilters()) {
				filter.clearData();
				// For each position on the columns axis, the first member's hierarchy name and
				// unique name are added as a choice for the filter.
				cellSet = new DerivedCellSet(DatamartsServiceBinder.getPersistenceService().sendQuery(connection, getVendorSql(filter)),DatamartsServiceBinder.getDSLMetadataService(),user);
					// text to display, member value
					List<DerivedAxis> axes = cellSet.getAxes();
					DerivedAxis columsAxis = axes.get(Axis.COLUMNS.ordinal());
					for (DerivedPosition position : columsAxis.getPositions()) {
						DerivedMember measure = position.getMembers().get(0);
						filter.addOlapItem(measure.getHierarchy().getName(), measure.getUniqueName());
					}
			}
		}
		disconnect();
	}

	/**
	 * computeConditions runs before the loop so each filter's condition is available to it. A
	 * filter with a condition and selectbyid set has its placeholder replaced by the condition
	 * with single quotes removed. Any other filter's placeholder is replaced by an empty string.
	 */
	public String applyFilters() {
		String filteredStatement = this.statement;
		computeConditions();
		for (DatamartFilter filter:getFilters()){
			if(filter.getCondition()!=null && filter.isSelectbyid())
				filteredStatement = filteredStatement.replace(filter.getDecoratedName(),filter.getCondition().replace("'", ""));
			else
				filteredStatement = filteredStatement.replace(filter.getDecoratedName(),"");
		}
		// Removes empty markers, comma-adjacent forms first, so "(X,<empty>)" becomes "(X)".
		filteredStatement = filteredStatement.replace("<empty>,","").replace(",<empty>", "").replace("<empty>", "");
		log.debug("TreemapProducts:"+filteredStatement);
		return filteredStatement;
	}
	

	/**
	 * Returns null when connect fails. The connection is closed again before returning.
	 */
	public DerivedCellSet getResults() {
		DerivedCellSet derivedCellSet = null;
		connect();
		if (connection != null) {
			derivedCellSet = new DerivedCellSet(DatamartsServiceBinder.getPersistenceService().sendQuery(connection, applyFilters()),DatamartsServiceBinder.getDSLMetadataService(),user);
		}
		disconnect();
		return derivedCellSet;
	}

	/**
	 * The assertion passes only if a connection can be opened so that getResults is non-null.
	 */
	@Test
	public void TestTreemapProducts() {
		this.renderFilters();
		Assert.assertNotNull(this.getResults());
	}
}
