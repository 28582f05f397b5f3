/*
 * Queries the Sales cube for store sales and store cost by product department on rows and region
 * on pages, with a choice of departments to leave out and one month as slicer. initializeFilterMap
 * declares the two filters. renderFilters fills each filter's selectable items from that filter's
 * own query. applyFilters writes the filter conditions into the #-wrapped placeholders of the
 * statement, and getResults runs the result. connect and disconnect share one connection field, so
 * renderFilters and getResults each open and close their own connection.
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
public class SalesByProductDepartmentRegionTimeDatamart extends ACubeDatamart {
  	
	private static Logger log; 
	static {
		log = LoggerFactory.getLogger("datamarts." + SalesByProductDepartmentRegionTimeDatamart.class.getName());
	}
	private IUser user;
	private IDSLMetadataService dslMetadataService;
	/**
	 * MDX template. The #-wrapped segments carry the same level names as the filters in
	 * initializeFilterMap and are replaced by applyFilters. Departments chosen in the first filter
	 * are removed from the rows by Except, and the chosen month goes into the where slicer.
	 */
	private String statement = "select {[Measures].[StoreSales],[Measures].[StoreCost]} on columns,Except([Product].[ProductDepartment].Members,{#[Product].[ProductDepartment]#}) on rows,[Geography].[Region].Members on pages from Sales where (#[TimeTheDate.Monthly].[Month]#)";
	/**
	 * Opened lazily by connect and reset to null by disconnect; null also follows a failed open.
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
		return "SalesByProductDepartmentRegionTime";
	}
	
	
	/**
	 * A column with no primary entry yields a fresh empty list instead of null.
	 */
	public List<Object> getPrimaryListKeys(String columnId){
		if(primaryList.get(columnId) != null){
		return primaryList.get(columnId).getKeys();
		
		}
		return new ArrayList<>();
	}
	
	
	/**
	 * Searches only columns named in idMap that also have a non-null entry with non-null keys in
	 * primaryList; it returns false when idMap is empty.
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
                // Departments: several may be picked, and they are excluded from the row set.
                add(new DatamartFilter(DatamartFilter.MultipleType.MULTIPLE,DatamartFilter.FilterType.EXCEPT,"[Product].[ProductDepartment]","select {} on columns,[Product].[ProductDepartment].members on rows from Sales", false));
                // Month: a single member used as slicer, with choices listed by MEMBER_KEY in
                // descending order.
                add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,DatamartFilter.FilterType.SLICER,"[TimeTheDate.Monthly].[Month]","select {} on columns,Order([TimeTheDate.Monthly].[Month].members,[TimeTheDate.Monthly].CurrentMember.Properties(\"MEMBER_KEY\"),DESC) on rows from Sales", false));
                }
        };
    }
    
   
    public String getPrimaryFilterId(){
		return "";
	}
	
	/**
	 * Debounces clearing. A call while the timer is pending restarts the 50 ms delay, so a burst
	 * of calls gives one clear 50 ms after the last call. The Swing timer runs the action on the
	 * event dispatch thread.
	 */
	public void clearCache(){
		if(clearCacheTimer != null && clearCacheTimer.isRunning()) {
			clearCacheTimer.restart();
		}else{
			clearCacheTimer =  new Timer(50, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				try {
					// Uses its own connection, not the shared field, so a connect/disconnect cycle
					// is not disturbed; it is closed in finally even when clearing throws.
					RolapConnection clearConnection = DatamartsServiceBinder.getPersistenceService().getMondrianConnection(getPersistenceUnit(), "net.pelnono.sample.foodmart.cubes");
					try {
						DatamartsServiceBinder.getPersistenceService().clearCubeCache(clearConnection, "Sales");
					} finally {
						if (clearConnection != null) {
							clearConnection.close();
						}
					}
				} catch (SQLException e) {
					log.error("{}", e);
				}
			}
			});
			// Without this the timer would clear the cache every 50 ms.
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
				// Logs the error and returns the still-null field; callers test the field and skip
				// querying.
				return connection;
			}
        }
        return connection;
    }

    public void disconnect() {
        if (connection != null) {
            connection.close();
            // Reset so that the next connect opens a new connection instead of reusing a closed
            // one.
            connection=null;
        }
    }
    
    public void renderFilters() {
    	connect();
        if(this.connection != null) {
            for(DatamartFilter filter: this.getFilters()) {
            	// Old items go first. The filter's member query is then run, and the first member
            	// of each columns-axis position is added under its hierarchy name and unique name.
            	filter.clearData();
            	DerivedCellSet cellSet = new DerivedCellSet(DatamartsServiceBinder.getPersistenceService().sendQuery(this.connection, this.getVendorSql(filter)), DatamartsServiceBinder.getDSLMetadataService(), this.user);
        	
            	List<DerivedAxis> axes = cellSet.getAxes();
            	DerivedAxis columnsAxis = axes.get(Axis.COLUMNS.ordinal());
                List<DerivedPosition> cpositions = columnsAxis.getPositions();
            
                for (DerivedPosition position : cpositions) {
                    @SuppressWarnings("unchecked")
                    DerivedMember measure = position.getMembers().get(0);
                    filter.addOlapItem(measure.getHierarchy().getName(), measure.getUniqueName());
                }
            }
        }
        disconnect();
    }

    
    public String applyFilters() {
    	// Starts from the template on each call, so earlier substitutions never carry over.
    	String filteredStatement = statement;
    	computeConditions(); 
             
    	// A filter with a non-null condition and isSelectbyid true puts its condition, with single
    	// quotes stripped, in place of its decorated name; any other filter's placeholder becomes
    	// an empty string. The comma-bearing "<empty>" forms are removed before a lone one, so
    	// "{A,<empty>}" becomes "{A}" rather than "{A,}".
    	for(DatamartFilter filter :this.getFilters()) {
    		if(filter.getCondition() != null && filter.isSelectbyid()){
            	filteredStatement = filteredStatement.replace(filter.getDecoratedName(), filter.getCondition().replace("'", ""));
            }else{
            	filteredStatement = filteredStatement.replace(filter.getDecoratedName(), "");
            }
        }
        // drop placeholders left by filters without a selection
        filteredStatement = filteredStatement.replace("<empty>,", "").replace(",<empty>", "").replace("<empty>", "");
        log.debug("SalesByProductDepartmentRegionTime:" + filteredStatement);
    	return filteredStatement;
    }
    
    /**
     * Returns null when no connection could be opened.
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
    public void TestSalesByProductDepartmentRegionTime() {
    	// Fills the filters first, then requires a non-null result, which fails when connect could
    	// not open a connection.
    	this.renderFilters();
    	Assert.assertNotNull(this.getResults());
    }
	
}
