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

@SuppressWarnings("all")
public class HRExpensesDatamart extends ACubeDatamart {

	// log
	private static Logger log = LoggerFactory.getLogger("datamarts."
			.concat(HRExpensesDatamart.class.getName()));

	private IUser user;
	private IDSLMetadataService dslMetadataService;

	/**
	 * The #-marked slicer is not MDX; applyFilters swaps it for the filter's condition, or removes
	 * it when the filter has none.
	 */
	private String statement = "with member [Measures].[AvgSalary] as \'[Measures].[OrgSalary]/[Measures].[NumberOfEmployees]\'"
			+ " select {[Measures].[NumberOfEmployees],"
			+ "[Measures].[OrgSalary],"
			+ "[Measures].[AvgSalary]} on columns,"
			+ "[EmployeePosition].[PositionTitle].Members on rows"
			+ " from HR where (#[StoreTypeJoinEmployee].[StoreType]#)";

	/**
	 * Cube connection, opened on demand and closed after each query.
	 */
	private RolapConnection connection = null;

	// helper
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper();

	private Timer clearCacheTimer;

	// List of maps for columnId to columnType , primariKeyNames as well as propertyNames
	private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {
		{

		}
	};

	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
		{

		}
	};

	// column id's to EType mapping 
	private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {
		{

		}
	};

	// column id's to property name mapping
	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {
		{

		}
	};

	private Map<String, String> resultAttributes = new LinkedHashMap<>();;

	private boolean moreToLoad = false;

	@Override
	public Map<String, IDataMart.EType> getIdMap() {
		return idMap;
	}

	@Override
	public Map<String, DatamartPrimary> getPrimaryList() {
		return primaryList;
	}

	@Override
	public Map<String, String> getTypesProp() {
		return typesProp;
	}

	@Override
	public IUser getUser() {
		return user;
	}

	@Override
	public void setUser(IUser user) {
		this.user = user;
	}

	@Override
	public String getName() {
		return "HRExpenses";
	}

	@Override
	public List<Object> getPrimaryListKeys(String columnId) {
		if (primaryList.get(columnId) != null) {
			return primaryList.get(columnId).getKeys();
		} else {
			// Unknown columns give a new empty list rather than null, so callers can iterate
			// without a null check.
			return new ArrayList<Object>();
		}
	}

	@Override
	public boolean contains(Object key) {
		// A key matches if any primary column listed in idMap holds it. Columns with no entry or
		// no keys are skipped.
		for (String primaryKeyName : idMap.keySet()) {
			if (primaryList.get(primaryKeyName) != null) {
				if (primaryList.get(primaryKeyName).getKeys() != null) {
					if (primaryList.get(primaryKeyName).getKeys()
							.contains(key)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Initialize a list with all filters of the datamart.
	 * 
	 * @return list of filters
	 */
	@Override
	protected ArrayList<DatamartFilter> initializeFilterMap() {
		// init the filters of the mart
		return new ArrayList<DatamartFilter>() {
			{
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,
						DatamartFilter.FilterType.SLICER,
						"[StoreTypeJoinEmployee].[StoreType]",
						"select {} on columns,[StoreTypeJoinEmployee].[StoreType].members on rows from HR",
						false));
			}
		};
	}

	@Override
	public String getPrimaryFilterId() {

		return "";
	}

	@Override
	public void clearCache() {
		if (clearCacheTimer != null && clearCacheTimer.isRunning()) {
			clearCacheTimer.restart();
		} else {
			// Debounces cache clearing: a call within 50 ms of the last restarts the pending
			// timer, so a burst of calls triggers one clearCubeCache on the HR cube. The action
			// runs on the Swing event dispatch thread, not the caller's.
			clearCacheTimer = new Timer(50, new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					try {
						RolapConnection clearConnection = DatamartsServiceBinder.getPersistenceService().getMondrianConnection(
								getPersistenceUnit(), "net.pelnono.sample.foodmart.cubes");
						try {
							DatamartsServiceBinder.getPersistenceService().clearCubeCache(clearConnection, "HR");
						} finally {
							clearConnection.close();
						}
					} catch (SQLException e1) {
						log.error("{}", e1);
					}
				}
			});
			// Fires once per burst; a repeating timer would clear the cache every 50 ms.
			clearCacheTimer.setRepeats(false);
			clearCacheTimer.start();
		}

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
		return "businessdata";
	}

	/**
	 * Datamart specific implementation: connect to the cube.
	 * 
	 * Init working on a shared connection
	 */
	@Override
	public RolapConnection connect() {
		if (connection == null) {
			try {
				connection = DatamartsServiceBinder
						.getPersistenceService()
						.getMondrianConnection(
								getPersistenceUnit(),
								"net.pelnono.sample.foodmart.cubes");
			} catch (SQLException e) {
				log.error("{}", e);
				// On failure the connection stays null; callers check for null and skip the query.
				return connection;
			}
		}
		return connection;
	}

	/**
	 * Closes the connection to the database
	 */
	public void disconnect() {
		if (connection != null) {
			connection.close();
			connection = null;
		}
	}

	/**
	 * Renders all filters of this cube planner by executing the 
	 * underlying statement.
	 */

	public void renderFilters() {

		// init the Mondrian powered OLAP connection
		DerivedCellSet cellSet;

		// A fresh connection is opened here and closed at the end, so no connection is kept
		// between calls.
		connect();

		if (connection != null) {
			// per filter
			for (DatamartFilter filter : this.getFilters()) {
				// remove old data
				filter.clearData();
				// The query for each filter comes from getVendorSql, not from the main statement.
				cellSet = new DerivedCellSet(DatamartsServiceBinder
						.getPersistenceService().sendQuery(connection,
								getVendorSql(filter)),
						DatamartsServiceBinder.getDSLMetadataService(), user);
				// get columns in order as printed to the cellset
				List<DerivedAxis> axes = cellSet.getAxes();
				// keys
				DerivedAxis columnsAxis = axes.get(Axis.COLUMNS.ordinal());

				// Only the first member of each column position is used as a filter item.
				for (DerivedPosition position : columnsAxis.getPositions()) {
					DerivedMember measure = position
							.getMembers().get(0);
					filter.addOlapItem(measure.getHierarchy().getName(),
							measure.getUniqueName());
				}
			}
		}
		disconnect();
	}

	/**
	 * Returns the OLAP statement after applying all filters to it.
	 * 
	 */
	public String applyFilters() {

		// start from the unfiltered statement
		String filteredStatement = this.statement;
		// apply the filter parameter selections to the statement
		// -- compute conditions
		computeConditions();

		// replace all filter names with filter result conditions from MDX
		// -- apply all filters to the statement
		for (DatamartFilter filter : getFilters()) {

			// -- if filter is not selected by id or has no condition...
			if (filter.getCondition() == null || !filter.isSelectbyid()) {
				// ..remove from statement
				filteredStatement = filteredStatement.replace(
						filter.getDecoratedName(), "");
			} else {
				// Single quotes are stripped from the condition before it is put into the
				// statement.
				filteredStatement = filteredStatement.replace(filter
						.getDecoratedName(), filter.getCondition().replace("'",
						""));
			}
		}
		// Drops leftover "<empty>" entries so the MDX lists stay valid. The comma forms go first;
		// removing the bare token first would leave stray commas.
		filteredStatement = filteredStatement.replace("<empty>,", "")
				.replace(",<empty>", "").replace("<empty>", "");

		// return the final statement
		log.debug("HRExpenses:" + filteredStatement);
		return filteredStatement;
	}

	@Override
	public DerivedCellSet getResults() {
		// init the Mondrian powered OLAP connection
		DerivedCellSet derivedCellSet = null;

		connect();

		if (connection != null) {
			derivedCellSet = new DerivedCellSet(DatamartsServiceBinder
					.getPersistenceService().sendQuery(connection,
							applyFilters()), DatamartsServiceBinder
					.getDSLMetadataService(), user);
		}
		// Closed even when no cell set was built; a null result means the connection could not be
		// opened.
		disconnect();

		return derivedCellSet;
	}

	@Test
	public void TestHRExpenses() {
		// Filters are loaded first so that applyFilters has their items when getResults builds the
		// statement.
		renderFilters();

		Assert.assertNotNull(getResults());
	}

}
