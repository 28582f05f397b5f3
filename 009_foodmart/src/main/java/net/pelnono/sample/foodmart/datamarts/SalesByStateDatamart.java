/*
 * Queries the Sales cube for store sales, store cost and a computed gross profit per piece for
 * each month, sliced by the chosen store states. One multi-select slicer filter is declared,
 * filled from its own member query by renderFilters, and written into the statement's placeholder
 * by applyFilters. getResults opens the shared connection, runs the filtered statement and
 * disconnects. clearCache clears the Sales cube cache once, after a short delay, on a separate
 * connection.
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

@SuppressWarnings("all")
public class SalesByStateDatamart extends ACubeDatamart {
  	
	private static Logger log; 
	static {
		log = LoggerFactory.getLogger("datamarts." + SalesByStateDatamart.class.getName());
	}
	private IUser user;
	private IDSLMetadataService dslMetadataService;
	/**
	 * GrossProfitPerPiece is (StoreSales - StoreCost) / SalesCount; for example, sales 100, cost
	 * 60 and count 8 give 5. Non Empty drops measures and months with no data, and the #-wrapped
	 * state placeholder in the where clause is filled by applyFilters.
	 */
	private String statement = "with member [Measures].[GrossProfitPerPiece] as '([Measures].[StoreSales]-[Measures].[StoreCost])/[Measures].[SalesCount]' select Non Empty{[Measures].[StoreSales],[Measures].[StoreCost],[Measures].[GrossProfitPerPiece]} on columns,Non Empty [TimeTheDate.Quarterly].[Month].Members on rows from Sales where (#[Geography].[StoreState]#)";
	private RolapConnection connection = null;
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper();
	/**
	 * Holds the pending one-shot timer between clearCache calls, so repeated calls can restart it
	 * instead of starting a second timer.
	 */
	private Timer clearCacheTimer;
	private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>(){
	};
	
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>(){
	};

	private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>(){
	};
	
	private Map<String, String> typesProp = new LinkedHashMap<String, String>(){
	};
	
	public Map<String,IDataMart.EType> getIdMap(){
	return idMap;
	}
	
	
	public Map<String,DatamartPrimary> getPrimaryList(){
	return primaryList;
	}
	
	
	public Map<String,String> getTypesProp(){
	return typesProp;
	}
	
	
	private Map<String, String> resultAttributes = new LinkedHashMap<>();
	private boolean moreToLoad = false;
	
	
	public IUser getUser() {
		return user;
	}

	public void setUser(IUser user) {
		this.user = user;
	}

	
	public String getName() {
		return "SalesByState";
	}
	
	
	public List<Object> getPrimaryListKeys(String columnId){
		if(primaryList.get(columnId) != null){
		return primaryList.get(columnId).getKeys();
		
		}
		return new ArrayList<>();
	}
	
	
	/**
	 * Returns true at the first primary key list that contains the key. Only columns present both
	 * in idMap and with usable keys in primaryList are checked.
	 */
	public boolean contains(Object key){
		for(String primaryKeyName :idMap.keySet()){
		if(primaryList.get(primaryKeyName) != null){
			if(primaryList.get(primaryKeyName).getKeys() != null){
				if(primaryList.get(primaryKeyName).getKeys().contains(key)){
					return true;
				}
					
			}
	}
	}
	return false;
	}

	
	protected ArrayList<DatamartFilter> initializeFilterMap() {
        return new ArrayList<DatamartFilter>() {
            {
                // Several states may be chosen; as a SLICER the selection restricts the where
                // clause instead of adding an axis.
                add(new DatamartFilter(DatamartFilter.MultipleType.MULTIPLE,DatamartFilter.FilterType.SLICER,"[Geography].[StoreState]","select {} on columns,[Geography].[StoreState].members on rows from Sales", false));
                }
        };
    }
    
   
    public String getPrimaryFilterId(){
		return "";
	}
	
	public void clearCache(){
		// A pending timer is restarted, so clears requested within 50 ms of each other collapse
		// into one.
		if(clearCacheTimer != null && clearCacheTimer.isRunning()) {
			clearCacheTimer.restart();
		}else{
			clearCacheTimer =  new Timer(50, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				try {
					// Opened per clear and closed in finally, independent of the connection field
					// used by getResults.
					RolapConnection clearConnection = DatamartsServiceBinder.getPersistenceService().getMondrianConnection(getPersistenceUnit(), "net.pelnono.sample.foodmart.cubes");
					try {
						DatamartsServiceBinder.getPersistenceService().clearCubeCache(clearConnection, "Sales");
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
	}
	
	
	public String getResultAttribute(String attributeName) {
		return resultAttributes.get(attributeName);
	}
	
	public Map<String, IDataMart.EType> getTypesMap() {
		return typesMap;
	}

	
    public String getPersistenceUnit(){
    	return "businessdata";
	}
    
    @Override
    public RolapConnection connect() {
        // Reuses an open connection. A failed open is logged and leaves the field null, which
        // renderFilters and getResults check.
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

    public void disconnect() {
        if (connection != null) {
            connection.close();
            // Nulling after close makes the next connect open afresh.
            connection=null;
        }
    }
    
    public void renderFilters() {
    	connect();
        if(this.connection != null) {
            for(DatamartFilter filter: this.getFilters()) {
            	// Drops the items from the previous render so that repeated calls do not pile up
            	// duplicates.
            	filter.clearData();
            	DerivedCellSet cellSet = new DerivedCellSet(DatamartsServiceBinder.getPersistenceService().sendQuery(this.connection, this.getVendorSql(filter)), DatamartsServiceBinder.getDSLMetadataService(), this.user);
        	
            	List<DerivedAxis> axes = cellSet.getAxes();
            	DerivedAxis columnsAxis = axes.get(Axis.COLUMNS.ordinal());
                List<DerivedPosition> cpositions = columnsAxis.getPositions();
            
                for (DerivedPosition position : cpositions) {
                    @SuppressWarnings("unchecked")
                    DerivedMember measure = position.getMembers().get(0);
                    // Only the first member of each columns-axis position is read, keyed by its
                    // hierarchy name.
                    filter.addOlapItem(measure.getHierarchy().getName(), measure.getUniqueName());
                }
            }
        }
        // Safe to reach after a failed connect, since disconnect ignores a null connection.
        disconnect();
    }

    
    public String applyFilters() {
    	// Works on a copy of the template reference, so the field itself is never modified.
    	String filteredStatement = statement;
    	computeConditions(); 
             
    	for(DatamartFilter filter :this.getFilters()) {
    		// Only a filter with a condition and isSelectbyid set contributes its condition, with
    		// single quotes removed; otherwise its decorated name is simply deleted.
    		if(filter.getCondition() != null && filter.isSelectbyid()){
            	filteredStatement = filteredStatement.replace(filter.getDecoratedName(), filter.getCondition().replace("'", ""));
            }else{
            	filteredStatement = filteredStatement.replace(filter.getDecoratedName(), "");
            }
        }
        // drop placeholders left by filters without a selection
        filteredStatement = filteredStatement.replace("<empty>,", "").replace(",<empty>", "").replace("<empty>", "");
        log.debug("SalesByState:" + filteredStatement);
    	return filteredStatement;
    }
    
    /**
     * Null when no connection could be opened; otherwise the query result wrapped with the
     * metadata service and current user.
     */
    public DerivedCellSet getResults() {
        DerivedCellSet derivedCellSet = null;
        connect();
        if(this.connection != null) {
            derivedCellSet = new DerivedCellSet(DatamartsServiceBinder.getPersistenceService().sendQuery(this.connection, this.applyFilters()), DatamartsServiceBinder.getDSLMetadataService(), this.user); 
         }     
        disconnect();
        return derivedCellSet;
    }

    @Test
    public void TestSalesByState() {
    	// renderFilters runs before getResults so the filter has its items when conditions are
    	// computed.
    	this.renderFilters();
    	Assert.assertNotNull(this.getResults());
    }
	
}
