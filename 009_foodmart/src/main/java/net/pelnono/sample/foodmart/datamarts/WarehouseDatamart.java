/*
 * Builds and runs an MDX query over the Warehouse cube for store invoice, warehouse sales and
 * warehouse cost per year, narrowed by a product category slicer. initializeFilterMap defines two
 * filters. renderFilters loads their choices, and applyFilters puts their conditions into the
 * statement that getResults runs. Each query method opens the shared connection field through
 * connect and closes it through disconnect before returning. clearCache schedules a one-shot 50 ms
 * timer that clears the Warehouse cube cache on a separate connection.
 */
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

public class WarehouseDatamart extends ACubeDatamart {

	private static Logger log = LoggerFactory.getLogger("datamarts." + WarehouseDatamart.class.getName());

	private IUser user;

	@SuppressWarnings("unused")
	private IDSLMetadataService dslMetadataService;

	/**
	 * Has two #-marked placeholders: the rows placeholder takes the chosen years and the where
	 * placeholder takes the chosen category. Non Empty on both axes drops rows and columns that
	 * have no data.
	 */
	private String statement = "select Non Empty{[Measures].[StoreInvoice],[Measures].[WarehouseSales],[Measures].[WarehouseCost]} on columns,Non Empty #[TimeTheDate.Monthly].[Year]# on rows from Warehouse where (#[Product].[ProductCategory]#)";

	private RolapConnection connection = null;

	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper();

	/**
	 * Held across calls so that repeated clearCache calls reuse one pending timer.
	 */
	private Timer clearCacheTimer;

	private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {};

	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {};

	private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {};

	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {};

	private Map<String, String> resultAttributes = new LinkedHashMap<>();

	private boolean moreToLoad = false;

	@Override
	public Map<String, IDataMart.EType> getIdMap() {
		return this.idMap;
	}

	@Override
	public Map<String, DatamartPrimary> getPrimaryList() {
		return this.primaryList;
	}

	@Override
	public Map<String, String> getTypesProp() {
		return this.typesProp;
	}

	public IUser getUser() {
		return user;
	}

	@Override
	public void setUser(IUser user) {
		this.user = user;
	}

	public String getName() {
		return "Warehouse";
	}

	@Override
	public List<Object> getPrimaryListKeys(String columnId) {
		// An unknown column id gives a fresh empty list instead of null.
		if (primaryList.get(columnId) != null){
			return primaryList.get(columnId).getKeys();
		} else {
			List<Object> l = new ArrayList<Object>();
			return l;
		}
	}

	public boolean contains(Object key) {

		// True as soon as any primary key list named by an idMap key holds key. Keys missing from
		// primaryList or with a null list are skipped, and an empty idMap gives false.
		Iterator<?> iterator = idMap.keySet().iterator();
		while (iterator.hasNext()){
			String primaryKeyName = (String) iterator.next();
			if(primaryList.get(primaryKeyName) != null){
				if(primaryList.get(primaryKeyName).getKeys() !=null){
					
					if(primaryList.get(primaryKeyName).getKeys().contains(key))
					{
						return true;
					}
				}	
			}
		}
		return false;
	}

	@Override
	protected ArrayList<DatamartFilter> initializeFilterMap() {
		return new ArrayList<DatamartFilter>() {
			{

				// The Year choices are sorted by MEMBER_KEY in descending order, so the member
				// with the highest key is listed first.
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.HIERARCHY,
						"[TimeTheDate.Monthly].[Year]", "select {} on columns,Order([TimeTheDate.Monthly].[Year].members,[TimeTheDate.Monthly].CurrentMember.Properties(\"MEMBER_KEY\"),DESC) on rows from Warehouse"
						,false
						));
				// The category slicer lists every ProductCategory member; its name matches the
				// where placeholder.
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.SLICER,
						"[Product].[ProductCategory]", "select {} on columns,[Product].[ProductCategory].members on rows from Warehouse"
						,false
						));
			}
		};
	}

	public String getPrimaryFilterId() {
		return "";
	}

	@Override
	public void clearCache() {
		// A call made within 50 ms of the previous one resets the delay instead of queueing
		// another clear.
		if (clearCacheTimer != null && clearCacheTimer.isRunning()) {
			clearCacheTimer.restart();
			return;
		}
		// create the timer but not repeats
		clearCacheTimer = new Timer(50, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				try {
					// Works on a connection of its own, not the shared field, and closes it in
					// finally even when clearCubeCache throws.
					RolapConnection clearConnection = DatamartsServiceBinder.getPersistenceService().getMondrianConnection(
							WarehouseDatamart.this.getPersistenceUnit(), "net.pelnono.sample.foodmart.cubes");
					try {
						DatamartsServiceBinder.getPersistenceService().clearCubeCache(clearConnection, "Warehouse");
					} finally {
						clearConnection.close();
					}
				} catch (SQLException e) {
					log.error("{}", e);
				}
			}
		});
		clearCacheTimer.setRepeats(false);
		clearCacheTimer.start();
	}

	@Override
	public String getResultAttribute(String attributeName) {
		return this.resultAttributes.get(attributeName);
	}

	@Override
	public Map<String, IDataMart.EType> getTypesMap() {
		return this.typesMap;
	}

	public String getPersistenceUnit() {
		return "businessdata";
	}

	@Override
	public RolapConnection connect() {
		// Opens the connection on first use and then reuses it. If opening throws SQLException,
		// the error is logged and null comes back.
		if (this.connection == null) {

			try { 
				this.connection = DatamartsServiceBinder.getPersistenceService().getMondrianConnection(getPersistenceUnit(),
					"net.pelnono.sample.foodmart.cubes");
			} catch (SQLException e) {
				log.error("{}", e);
				return this.connection;
			}
		}
		return this.connection;

	}

	@Override
	public void disconnect() {
		if (this.connection != null) {
			this.connection.close();
			// Resetting to null after close makes the next connect open a new connection.
			this.connection = null;
		}
	}

	@SuppressWarnings("serial")
	@Override
	public void renderFilters() {
		this.connect();
		if (this.connection != null) {
			for (DatamartFilter filter : getFilters()) {
				// Each filter is emptied and refilled from its vendor query, adding the hierarchy
				// name and unique name of the first member at each columns-axis position.
				filter.clearData();
				
				DerivedCellSet cellSet = new DerivedCellSet(DatamartsServiceBinder.getPersistenceService().sendQuery(connection,
						getVendorSql(filter)), DatamartsServiceBinder.getDSLMetadataService(), this.user);

				List<DerivedAxis> axes = cellSet.getAxes();
				DerivedAxis columnsAxis = axes.get(Axis.COLUMNS.ordinal());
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
		// Copies the template so that repeated calls always substitute into the original text.
		String filteredStatement = this.statement;
		this.computeConditions();
		// Filters are applied in list order, year and then category, and each one replaces only
		// its own placeholder.
		for (DatamartFilter filter : getFilters()) {
			// A condition is used only when it is non-null and selectbyid is set; its single
			// quotes are dropped. Otherwise the placeholder becomes an empty string.
			if (filter.getCondition() != null && filter.isSelectbyid()) {
				filteredStatement = filteredStatement.replace(filter.getDecoratedName(),
						filter.getCondition().replace("'", ""));
			} else {
				filteredStatement = filteredStatement.replace(filter.getDecoratedName(), "");
			}
		}
		// Removing the comma-joined forms before the bare token leaves no stray separator:
		// "<empty>,x" becomes "x" and "x,<empty>" becomes "x".
		filteredStatement = filteredStatement.replace("<empty>,", "");
		filteredStatement = filteredStatement.replace(",<empty>", "");
		filteredStatement = filteredStatement.replace("<empty>", "");
		log.debug("Warehouse:" + filteredStatement);
		return filteredStatement;
	}

	@Override
	public DerivedCellSet getResults() {

		DerivedCellSet derivedCellSet = null;
		// Gives null when no connection opened; otherwise it runs the filtered statement, and the
		// connection is closed afterward either way.
		this.connect();
		if (this.connection != null) {
			
			derivedCellSet = new DerivedCellSet(
					DatamartsServiceBinder.getPersistenceService().sendQuery(this.connection, this.applyFilters()), DatamartsServiceBinder.getDSLMetadataService()
					, this.user);
		}
		this.disconnect();
		return derivedCellSet;
	}
	

	@Test
	public void TestWarehouse(){
		// renderFilters runs first; the test fails if getResults returns null.
		this.renderFilters();
		Assert.assertNotNull(this.getResults());
	}
}
