/*
 * Runs a fixed MDX query against the Sales cube. The query returns store sales and store cost for
 * the ten product categories with the highest store sales, and can be narrowed to one month.
 * initializeFilterMap declares a category filter and a month slicer that match the #-marked
 * placeholders in statement. renderFilters loads each filter's selectable members, applyFilters
 * splices the selections into the statement, and getResults executes it. Both renderFilters and
 * getResults open the shared connection through connect and release it through disconnect.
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

public class SalesTop10ProductTimeDatamart extends ACubeDatamart {

	/**
	 * The logger name is "datamarts." followed by the qualified class name, so all datamarts can
	 * be configured under one prefix.
	 */
	private static Logger log = LoggerFactory
			.getLogger("datamarts.".concat(SalesTop10ProductTimeDatamart.class.getName()));

	private IUser user;

	private IDSLMetadataService dslMetadataService;

	/**
	 * MDX template in which applyFilters replaces the two #...# tokens. TOPCOUNT keeps the 10
	 * category rows with the highest StoreSales.
	 */
	private String statement = "select Non Empty{[Measures].[StoreSales],[Measures].[StoreCost]} on columns,Non Empty TOPCOUNT(#[Product].[ProductCategory]#,10,[Measures].[StoreSales]) on rows from Sales where (#[TimeTheDate.Monthly].[Month]#)";

	/**
	 * Opened lazily by connect and reset by disconnect. It is also null after a failed open.
	 */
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

	public Map<String, IDataMart.EType> getIdMap() {
		return this.idMap;
	}

	public Map<String, DatamartPrimary> getPrimaryList() {
		return this.primaryList;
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
		return "SalesTop10ProductTime";
	}

	public List<Object> getPrimaryListKeys(String columnId) {
		// An unknown column id yields a new empty list rather than null.
		if (primaryList.get(columnId) != null) {
			return primaryList.get(columnId).getKeys();
		} else {
			final List<Object> l = new ArrayList<Object>();
			return l;
		}
	}

	public boolean contains(Object key) {
		// Only primary lists whose name is also an idMap key are searched. Both maps start empty,
		// so this returns false until callers fill them through the getters, which return the live
		// maps.
		for (String primaryKeyName : idMap.keySet()) {
			if (primaryList.get(primaryKeyName) != null && primaryList.get(primaryKeyName).getKeys() != null) {
				if (primaryList.get(primaryKeyName).getKeys().contains(key)) {
					return true;
				}
			}
		}
		return false;
	}

	protected ArrayList<DatamartFilter> initializeFilterMap() {

		return new ArrayList<DatamartFilter>() {
			{

				add(new DatamartFilter(DatamartFilter.MultipleType.MULTIPLE, DatamartFilter.FilterType.HIERARCHY,
						"[Product].[ProductCategory]",
						"select {} on columns,[Product].[ProductCategory].members on rows from Sales", false));
				// Single-select slicer whose option query lists months by member key, highest
				// first.
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.SLICER,
						"[TimeTheDate.Monthly].[Month]",
						"select {} on columns,Order([TimeTheDate.Monthly].[Month].members,[TimeTheDate.Monthly].CurrentMember.Properties(\"MEMBER_KEY\"),DESC) on rows from Sales",
						false));
			}
		};

	}

	public String getPrimaryFilterId() {
		return "";
	}

	public void clearCache() {
		// Debounces clearing: a call while the 50 ms timer is pending restarts it, so calls at 0
		// ms and 30 ms give one clear near 80 ms. Otherwise a new one-shot Swing timer is started,
		// and its action runs on the event dispatch thread.
		if (clearCacheTimer != null && clearCacheTimer.isRunning()) {
			clearCacheTimer.restart();
		} else {
			clearCacheTimer = new Timer(50, new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					try {
						// A separate connection is used, so clearing leaves the connection field
						// alone. The finally block closes it even if clearCubeCache throws.
						RolapConnection clearConnection = DatamartsServiceBinder.getPersistenceService().getMondrianConnection(
								getPersistenceUnit(), "net.pelnono.sample.foodmart.cubes");
						try {
							DatamartsServiceBinder.getPersistenceService().clearCubeCache(clearConnection, "Sales");
						} finally {
							clearConnection.close();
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

	public String getResultAttribute(String attributeName) {
		return this.resultAttributes.get(attributeName);
	}

	public Map<String, IDataMart.EType> getTypesMap() {
		return this.typesMap;
	}

	public String getPersistenceUnit() {
		return "businessdata";
	}

	@Override
	public RolapConnection connect() {
		// On SQLException the error is logged and null is returned; callers check the connection
		// field before querying.
		if (connection == null) {
			try {
				connection = DatamartsServiceBinder.getPersistenceService().getMondrianConnection(getPersistenceUnit(),
						"net.pelnono.sample.foodmart.cubes");
			} catch (SQLException e) {
				log.error("{}", e);
				return connection;
			}
		}
		return connection;
	}

	public void disconnect() {
		if (connection != null) {
			connection.close();
			// Reset so that the next connect opens a fresh connection instead of reusing a closed
			// one.
			connection = null;
		}
	}

	public void renderFilters() {
		// get connection
		connect();
		// load the selectable items of each filter
		if (connection != null) {
			// Each filter's old items are cleared and its own query runs. The first member of each
			// columns-axis position becomes an item, keyed by hierarchy name and unique name.
			for (DatamartFilter filter : this.getFilters()) {
				filter.clearData();
				DerivedCellSet cellSet = new DerivedCellSet(
						DatamartsServiceBinder.getPersistenceService().sendQuery(connection, getVendorSql(filter)),
						DatamartsServiceBinder.getDSLMetadataService(), user);

				List<DerivedAxis> axes = cellSet.getAxes();
				DerivedAxis columnsAxis = axes.get(Axis.COLUMNS.ordinal());
				for (DerivedPosition position : columnsAxis.getPositions()) {
					DerivedMember measure = position.getMembers().get(0);
					filter.addOlapItem(measure.getHierarchy().getName(), measure.getUniqueName());
				}
			}

		}
		disconnect();
	}

	public String applyFilters() {
		// get mdx statement

		String filteredStatement = this.statement;
		// This must run before the loop, which reads getCondition from every filter.
		computeConditions();

		for (DatamartFilter filter : this.getFilters()) {
			if (filter.getCondition() != null && filter.isSelectbyid()) {
				// substitute parameter with conditions
				filteredStatement = filteredStatement.replace(filter.getDecoratedName(),
						filter.getCondition().replace("'", ""));
			} else {
				// remove parameter for not filtering that query
				filteredStatement = filteredStatement.replace(filter.getDecoratedName(), "");
			}
		}

		// Removes <empty> markers together with one adjacent comma: "[A],<empty>" becomes "[A]",
		// "<empty>,[B]" becomes "[B]", and a lone "<empty>" disappears.
		filteredStatement = filteredStatement.replace("<empty>,", "").replace(",<empty>", "").replace("<empty>", "");
		log.debug("SalesTop10ProductTime:" + filteredStatement);
		return filteredStatement;
	}

	public DerivedCellSet getResults() {
		// Stays null when no connection could be opened.
		DerivedCellSet derivedCellSet = null;
		connect();
		if (connection != null) {
			derivedCellSet = new DerivedCellSet(
					DatamartsServiceBinder.getPersistenceService().sendQuery(connection, applyFilters()),
					DatamartsServiceBinder.getDSLMetadataService(), user);
		}
		disconnect();
		return derivedCellSet;
	}

	@Test
	public void TestSalesTop10ProductTime() {
		renderFilters();
		Assert.assertNotNull(getResults());
	}
}
