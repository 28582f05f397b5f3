/*
 * Queries the Sales cube for store sales and the percentage change against the previous period,
 * for one chosen year and one chosen store state. Both filters are single-choice HIERARCHY filters
 * whose selected member is written into the column and row expressions of the statement, not into
 * a slicer. renderFilters loads each filter's choices, applyFilters substitutes them, and
 * getResults runs the query on a connection opened and closed for that call. clearCache clears the
 * Sales cube cache after a 50 ms debounce.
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
public class SalesByYearDatamart extends ACubeDatamart {
  	
	private static Logger log; 
	static {
		log = LoggerFactory.getLogger("datamarts." + SalesByYearDatamart.class.getName());
	}
	private IUser user;
	private IDSLMetadataService dslMetadataService;
	/**
	 * PrevPeriod is StoreSales at LAG(1) on the Monthly time hierarchy. PrevIncrease is
	 * (StoreSales - PrevPeriod) / StoreSales * 100, so current 200 and previous 150 give 25. The
	 * columns are the chosen year crossed with StoreSales and PrevIncrease, and the rows are the
	 * chosen state.
	 */
	private String statement = "with member [Measures].[PrevPeriod] as '([Measures].[StoreSales],[TimeTheDate.Monthly].LAG(1))' member [Measures].[PrevIncrease] as '([Measures].[StoreSales]-[Measures].[PrevPeriod])/[Measures].[StoreSales]*100' select CrossJoin(#[TimeTheDate.Monthly].[Year]#,{[Measures].[StoreSales],[Measures].[PrevIncrease]}) on columns,#[Store].[StoreState]# on rows from Sales";
	/**
	 * Shared by connect, disconnect, renderFilters and getResults; null between calls.
	 */
	private RolapConnection connection = null;
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper();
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
		return "SalesByYear";
	}
	
	
	/**
	 * Returns the keys stored for the column, or a new empty list when the column has no entry.
	 */
	public List<Object> getPrimaryListKeys(String columnId){
		if(primaryList.get(columnId) != null){
		return primaryList.get(columnId).getKeys();
		
		}
		return new ArrayList<>();
	}
	
	
	/**
	 * Walks idMap keys in insertion order and stops at the first primary key list holding the key;
	 * returns false when none does.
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
                // Year choices are ordered by MEMBER_KEY descending, and the selected year
                // replaces the placeholder inside CrossJoin.
                add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,DatamartFilter.FilterType.HIERARCHY,"[TimeTheDate.Monthly].[Year]","select {} on columns,Order([TimeTheDate.Monthly].[Year].members,[TimeTheDate.Monthly].CurrentMember.Properties(\"MEMBER_KEY\"),DESC) on rows from Sales", false));
                // The selected state replaces the rows placeholder.
                add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,DatamartFilter.FilterType.HIERARCHY,"[Store].[StoreState]","select {} on columns,[Store].[StoreState].members on rows from Sales", false));
                }
        };
    }
    
   
    public String getPrimaryFilterId(){
		return "";
	}
	
	public void clearCache(){
		// Restarting a running timer pushes the single pending clear back by another 50 ms.
		if(clearCacheTimer != null && clearCacheTimer.isRunning()) {
			clearCacheTimer.restart();
		}else{
			clearCacheTimer =  new Timer(50, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				try {
					// A separate connection, closed in finally after clearCubeCache; an
					// SQLException from opening or clearing is only logged.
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
			// One-shot, so each debounced burst leads to one cache clear.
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
        if (connection == null) {
            try {
                connection = DatamartsServiceBinder.getPersistenceService().getMondrianConnection(getPersistenceUnit(), "net.pelnono.sample.foodmart.cubes");
			} catch (SQLException e) {
				log.error("{}", e);
				// Returns null after logging; there is no retry, and the next call to connect
				// tries to open again.
				return connection;
			}
        }
        return connection;
    }

    public void disconnect() {
        if (connection != null) {
            connection.close();
            // Leaves the field null so that connect opens a fresh connection next time.
            connection=null;
        }
    }
    
    public void renderFilters() {
    	connect();
        if(this.connection != null) {
            for(DatamartFilter filter: this.getFilters()) {
            	filter.clearData();
            	// Each filter's member query is sent on the shared connection, and the cell set is
            	// built with the metadata service and current user.
            	DerivedCellSet cellSet = new DerivedCellSet(DatamartsServiceBinder.getPersistenceService().sendQuery(this.connection, this.getVendorSql(filter)), DatamartsServiceBinder.getDSLMetadataService(), this.user);
        	
            	List<DerivedAxis> axes = cellSet.getAxes();
            	DerivedAxis columnsAxis = axes.get(Axis.COLUMNS.ordinal());
                List<DerivedPosition> cpositions = columnsAxis.getPositions();
            
                for (DerivedPosition position : cpositions) {
                    @SuppressWarnings("unchecked")
                    DerivedMember measure = position.getMembers().get(0);
                    // Items are keyed by hierarchy name with the member's unique name as value.
                    filter.addOlapItem(measure.getHierarchy().getName(), measure.getUniqueName());
                }
            }
        }
        disconnect();
    }

    
    public String applyFilters() {
    	String filteredStatement = statement;
    	// Conditions are computed before the loop reads them.
    	computeConditions(); 
             
    	for(DatamartFilter filter :this.getFilters()) {
    		if(filter.getCondition() != null && filter.isSelectbyid()){
            	// Single quotes are stripped from the condition before it replaces the decorated
            	// name.
            	filteredStatement = filteredStatement.replace(filter.getDecoratedName(), filter.getCondition().replace("'", ""));
            }else{
            	filteredStatement = filteredStatement.replace(filter.getDecoratedName(), "");
            }
        }
        // drop placeholders left by filters without a selection
        filteredStatement = filteredStatement.replace("<empty>,", "").replace(",<empty>", "").replace("<empty>", "");
        log.debug("SalesByYear:" + filteredStatement);
    	return filteredStatement;
    }
    
    /**
     * Connects, runs the filtered statement, then disconnects; the result is null if the
     * connection could not be opened.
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
    public void TestSalesByYear() {
    	// The assertion fails when getResults returns null, that is, when no connection could be
    	// opened.
    	this.renderFilters();
    	Assert.assertNotNull(this.getResults());
    }
	
}
