/*
 * Runs MDX queries against the ExchangeRate cube over a Mondrian connection from the persistence
 * service and returns the results as a DerivedCellSet. renderFilters fills the single Currency
 * filter with its choices, and applyFilters writes the chosen condition into the query template
 * that getResults then sends. Each query path opens the shared connection field through connect
 * and closes it through disconnect before returning, so no connection is kept between calls.
 * clearCache flushes the cube cache on a separate connection, driven by a one-shot Swing timer.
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

public class ExchangeRatesCubeDatamart extends ACubeDatamart {

	private static Logger log = LoggerFactory
			.getLogger("datamarts." + ExchangeRatesCubeDatamart.class.getName());
	private IUser user;
	private IDSLMetadataService dslMetadataService;

	/**
	 * Query template: applyFilters replaces each filter's decorated name in this text before the
	 * query is sent.
	 */
	private String statement = "select CrossJoin([Measures].[Ratio],#[Currency].[Name]#) on columns,[Timeline].[Day].Members on rows from ExchangeRate";
	private RolapConnection connection = null;
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper();
	private Timer clearCacheTimer;
	/**
	 * While these maps stay empty, contains returns false and getPrimaryListKeys returns an empty
	 * list for every column.
	 */
	private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {
		{

		}
	};
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
		{

		}
	};
	private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {
		{

		}
	};
	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {
		{

		}
	};
	private Map<String, String> resultAttributes = new LinkedHashMap<>();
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
		return "ExchangeRatesCube";
	}

	/**
	 * Gives a fresh empty list, not null, when no primary entry is registered for the column.
	 */
	public List<Object> getPrimaryListKeys(String columnId) {
		if (primaryList.get(columnId) != null)
			return primaryList.get(columnId).getKeys();
		return new ArrayList<Object>();
	}

	public boolean contains(Object key) {
		// Only primary entries whose names are keys of idMap are searched, and entries or key
		// lists that are null are skipped; the first match returns true.
		for (String primaryKeyName : this.idMap.keySet()) {
			if (primaryList.get(primaryKeyName) != null)
				if (primaryList.get(primaryKeyName).getKeys() != null)
					if (primaryList.get(primaryKeyName).getKeys().contains(key))
						return true;
		}
		return false;
	}

	protected ArrayList<DatamartFilter> initializeFilterMap() {
	
		return new ArrayList<DatamartFilter>() {
			{	
				// Single-select hierarchy filter whose choices come from a query listing every
				// Currency name member on rows.
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.HIERARCHY, "[Currency].[Name]"
						, "select {} on columns,[Currency].[Name].members on rows from ExchangeRate", false));					
			}

		};	
	}

	public String getPrimaryFilterId() {
		return "";
	}

	public void clearCache() {
		// A flush that is already pending is pushed back another 50 ms, so a quick burst of calls
		// leads to one cache clear.
		if (clearCacheTimer != null && clearCacheTimer.isRunning())
			clearCacheTimer.restart();
		else {
			clearCacheTimer = new Timer(50, new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					try {
						// Uses its own connection so the shared connection field is not touched;
						// the finally block closes it even if clearing fails.
						RolapConnection clearConnection = DatamartsServiceBinder.getPersistenceService().getMondrianConnection(
								ExchangeRatesCubeDatamart.this.getPersistenceUnit(), "net.pelnono.sample.foodmart.cubes");
						try {
							DatamartsServiceBinder.getPersistenceService().clearCubeCache(clearConnection, "ExchangeRate");
						} finally {
							clearConnection.close();
						}
					} catch (SQLException e1) {
						// A failure to open the connection is only logged; the timer does not
						// repeat, so there is no retry.
						log.error("{}", e1);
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
		// Opens lazily; on SQLException the field stays null and null is returned, which callers
		// check.
		if (connection == null) {
			try {
				connection = DatamartsServiceBinder.getPersistenceService()
						.getMondrianConnection(this.getPersistenceUnit(), "net.pelnono.sample.foodmart.cubes");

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
			// Reset so the next connect opens a new connection.
			connection = null;
		}
	}

	public void renderFilters() {

		connect();
		if (connection != null) {

			for (DatamartFilter filter : getFilters()) {
				filter.clearData();

				// Each filter's own query is run and its earlier items are cleared first, so
				// repeated calls do not pile up duplicates.
				DerivedCellSet cellSet = new DerivedCellSet(DatamartsServiceBinder.getPersistenceService()
						.sendQuery(connection, getVendorSql(filter)), DatamartsServiceBinder.getDSLMetadataService(), user);

				List<DerivedAxis> axes = cellSet.getAxes();
				DerivedAxis columnsAxis = axes.get(Axis.COLUMNS.ordinal());
				for (DerivedPosition position : columnsAxis.getPositions()) {

					// Only the first member of each column position is used, giving the hierarchy
					// name and the unique member name.
					DerivedMember measure = position.getMembers().get(0);
					filter.addOlapItem(measure.getHierarchy().getName(), measure.getUniqueName());
				}
			}
		}
		disconnect();
	}

	public String applyFilters() {
		String filteredStatement = this.statement;

		computeConditions();
		for (DatamartFilter filter : getFilters()) {
			// A filter with no condition, or one not selected by id, has its placeholder removed;
			// otherwise the placeholder becomes the condition with single quotes stripped.
			if (filter.getCondition() == null || !filter.isSelectbyid()) {
				filteredStatement = filteredStatement.replace(filter.getDecoratedName(), ""); //$NON-NLS-1$
			} else {
				filteredStatement = filteredStatement.replace(filter.getDecoratedName(),
						filter.getCondition().replace("'", "")); //$NON-NLS-1$
			}
		}
		// Removes leftover <empty> tokens together with a neighbouring comma, e.g.
		// "CrossJoin(a,<empty>)" becomes "CrossJoin(a)".
		filteredStatement = filteredStatement.replace("<empty>,", "").replace(",<empty>", "").replace("<empty>", "");

		log.debug("ExchangeRatesCube:" + filteredStatement);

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
	public void TestExchangeRatesCube() {
		renderFilters();
		Assert.assertNotNull(getResults());
	}
}
