/*
 * Runs an MDX query of store sales by product subcategory against the Sales cube, sliced by month,
 * over a Mondrian connection obtained from the persistence service. renderFilters fills each
 * filter's choices by running that filter's own member query. applyFilters splices the current
 * filter conditions into the statement template, and getResults runs the filtered statement and
 * wraps the answer in a DerivedCellSet. The connection field is shared: connect opens it lazily
 * and disconnect closes and nulls it, so renderFilters and getResults each open and close their
 * own connection. clearCache batches cube-cache clearing behind a one-shot 50 ms timer.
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

public class SalesCashRegisterDatamart extends ACubeDatamart {

	private static Logger log = LoggerFactory.getLogger("datamarts.".concat(SalesCashRegisterDatamart.class.getName()));

	/*
	 * to render this query as a single statement, don't worry about the
	 * conditions PLEASE KEEP THE '#' around filterNames
	 */
	private String statement = "select " + "Non Empty [Measures].[StoreSales] on columns,"
			+ "Non Empty #[Product].[ProductSubcategory]# on rows " + "from Sales where (#[TimeTheDate.Monthly].[Month]#)";

	private RolapConnection connection = null;
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper();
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
	private IUser user;
	private IDSLMetadataService dslMetadataService;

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

	@Override
	public String getName() {
		return "SalesCashRegister";
	}

	@Override
	public List<Object> getPrimaryListKeys(String columnId) {
		// A column id with no registered primary yields a fresh empty list, so a missing id never
		// returns null; a registered primary's key list is returned as it is.
		if (primaryList.get(columnId) != null) {
			return primaryList.get(columnId).getKeys();
		}

		List<Object> l = new ArrayList<Object>();
		return l;
	}

	@Override
	public boolean contains(Object key) {
		// Only ids present in both idMap and primaryList are checked, in idMap insertion order;
		// primaries whose key list is null are skipped, and the first match returns true.
		for (String primaryKeyName : idMap.keySet()) {
			if (primaryList.get(primaryKeyName) != null) {
				if ((primaryList.get(primaryKeyName).getKeys() != null)
						&& (primaryList.get(primaryKeyName).getKeys().contains(key))) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected ArrayList<DatamartFilter> initializeFilterMap() {
		// Two filters are built, a product-subcategory hierarchy filter and a month slicer. Each
		// query puts the level's members on rows with an empty column set; the month list is
		// ordered descending by member key.
		return new ArrayList<DatamartFilter>() {
			{
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.HIERARCHY, "[Product].[ProductSubcategory]",
						"select {} on columns," + "[Product].[ProductSubcategory].members on rows from Sales", false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.SLICER, "[TimeTheDate.Monthly].[Month]",
						"select {} on columns,"
								+ "Order([TimeTheDate.Monthly].[Month].members,[TimeTheDate.Monthly].CurrentMember.Properties(\"MEMBER_KEY\"),DESC) on rows from Sales",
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
		// A pending timer is restarted, pushing the clear back another 50 ms, so a burst of calls
		// within that window ends in one cache clear.
		if (clearCacheTimer != null && clearCacheTimer.isRunning()) {
			clearCacheTimer.restart();
		} else {
			clearCacheTimer = new Timer(50, new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					try {
						// A separate connection is opened here so clearing never touches the
						// shared connect/disconnect field; the finally block closes it even if
						// clearing throws, and a SQLException is only logged.
						RolapConnection clearConnection = DatamartsServiceBinder.getPersistenceService().getMondrianConnection(
								getPersistenceUnit(), "net.pelnono.sample.foodmart.cubes");
						try {
							DatamartsServiceBinder.getPersistenceService().clearCubeCache(clearConnection, "Sales");
						} finally {
							if (clearConnection != null) {
								clearConnection.close();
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

	@Override
	public String getResultAttribute(String attributeName) {
		return this.resultAttributes.get(attributeName);
	}

	public Map<String, IDataMart.EType> getTypesMap() {
		return typesMap;
	}

	public String getPersistenceUnit() {
		return "businessdata";
	}

	@Override
	public RolapConnection connect() {
		// On SQLException the field stays null and null is returned, so every caller must check
		// the result before querying.
		if (connection == null) {
			try {
				connection = DatamartsServiceBinder.getPersistenceService()
						.getMondrianConnection(getPersistenceUnit(), "net.pelnono.sample.foodmart.cubes");
			} catch (SQLException e) {
				log.error("{}", e);
			}

		}
		return connection;
	}

	@Override
	public void disconnect() {
		if (connection != null) {
			connection.close();
			connection = null;
		}

	}

	@Override
	public void renderFilters() {
		this.connect();

		// If no connection could be opened the filters keep their old data, but disconnect still
		// runs.
		if (this.connection != null) {
			for (DatamartFilter filter : getFilters()) {
				// Clearing first keeps repeated renders from appending the same items twice.
				filter.clearData();
				DerivedCellSet cellSet = new DerivedCellSet(DatamartsServiceBinder.getPersistenceService().sendQuery(this.connection,this.getVendorSql(filter)), DatamartsServiceBinder.getDSLMetadataService(), this.user);
				List<DerivedAxis> axes = cellSet.getAxes();
				DerivedAxis columnsAxis = axes.get(Axis.COLUMNS.ordinal());
				// Each column position adds its first member as one option, keyed by the member's
				// hierarchy name and carrying its unique name.
				for (DerivedPosition position : columnsAxis.getPositions()) {
					DerivedMember measure = position.getMembers().get(0);
					filter.addOlapItem(measure.getHierarchy().getName(), measure.getUniqueName());
				}
			}
		}

		this.disconnect();

	}

	@Override
	public String applyFilters() {
		// Substitution always starts from the untouched template, so conditions from an earlier
		// call never leak into this one; computeConditions must run before the loop reads
		// getCondition.
		String filteredStatement = statement;
		this.computeConditions();
		for (DatamartFilter filter : getFilters()) {
			// A condition is spliced in only when the filter selects by id, with single quotes
			// stripped; otherwise the placeholder is replaced by nothing, e.g. an unset month
			// leaves "where ()".
			if (filter.getCondition() != null && filter.isSelectbyid()) {
				filteredStatement = filteredStatement.replace(filter.getDecoratedName(),
						filter.getCondition().replace("'", ""));
			} else {
				filteredStatement = filteredStatement.replace(filter.getDecoratedName(), "");
			}
		}
		// Removes "<empty>" tokens with an adjacent comma, so "(<empty>,[A])" becomes "([A])" and
		// the tuple stays well formed.
		filteredStatement = filteredStatement.replace("<empty>,", "").replace(",<empty>", "").replace("<empty>", "");
		log.debug("SalesCashRegister:" + filteredStatement);
		return filteredStatement;
	}

	@Override
	public DerivedCellSet getResults() {
		// Stays null when no connection could be opened, so callers get null rather than an
		// exception.
		DerivedCellSet derivedCellSet = null;
		this.connect();
		if (this.connection != null) {
			derivedCellSet = new DerivedCellSet(DatamartsServiceBinder.getPersistenceService().sendQuery(this.connection,this.applyFilters()), DatamartsServiceBinder.getDSLMetadataService(), this.user);
		}

		this.disconnect();
		return derivedCellSet;
	}

	@Test
	public void TestSalesCashRegister() {
		// Filters are rendered before results are fetched; the test needs a reachable persistence
		// service to pass.
		this.renderFilters();
		Assert.assertNotNull(this.getResults());
	}

}
