/*
 * Serves the Payroll cube as a datamart by querying salary per employee, sliced by the
 * EmployeePosition title, through a Mondrian connection. Filters are filled by renderFilters, then
 * applyFilters builds the query text that getResults sends. Each of these calls opens the shared
 * connection with connect and releases it with disconnect. clearCache clears the Payroll cube
 * cache after a short delay on a separate connection.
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

public class PayrollDatamart extends ACubeDatamart {

private static Logger log = LoggerFactory.getLogger("datamarts."+PayrollDatamart.class.getName());
	
	private IUser user;
	private IDSLMetadataService dslMetadataService;

	
	/**
	 * Never modified: applyFilters copies this text, replaces each filter's decorated name and
	 * then removes <empty> markers.
	 */
	private String statement = "select Non Empty [Measures].[Salary] on columns,Non Empty [Employees].[Employee].Members on rows from Payroll where (#[EmployeePosition].[PositionTitle]#)";
		
	/**
	 * Null whenever no call is running or when connect failed; callers test it rather than the
	 * return of connect.
	 */
	private RolapConnection connection = null;
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper();
	/**
	 * Single-shot timer remembered between clearCache calls so a burst of calls leads to only one
	 * cache clear.
	 */
	private javax.swing.Timer clearCacheTimer;
	
	/**
	 * Empty at construction, so contains finds nothing unless callers add entries here and in
	 * primaryList through the getters.
	 */
	private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {{
		
	}};
	
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {{
		
	}};
	
	private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {{
		
	}};

	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {{
		
	}};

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

	@Override
	public String getName() {
		return "Payroll";
	}
	
	@Override
	public List<Object> getPrimaryListKeys(String columnId) {
		if (this.primaryList.get(columnId) != null){
			return this.primaryList.get(columnId).getKeys();
		}else{
			return new ArrayList<Object>();
		}
	}
	
	@Override
	public boolean contains(Object key) {
		for (String primaryKeyName : idMap.keySet()) {
			if(this.primaryList.get(primaryKeyName)!=null){
				if(this.primaryList.get(primaryKeyName).getKeys()!=null){
					if(this.primaryList.get(primaryKeyName).getKeys().contains(key)){
						return true;						
					}
				}
			}
		}
		return false;
	}
	
	@Override
	protected ArrayList<DatamartFilter> initializeFilterMap() {
		return new ArrayList<DatamartFilter>() {{
			
			add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.SLICER, "[EmployeePosition].[PositionTitle]", "select {} on columns,[EmployeePosition].[PositionTitle].members on rows from Payroll", false));
			
		}};
	}

	@Override
	public String getPrimaryFilterId() {
		return "";
	}

	@Override
	public void clearCache() {
		if(clearCacheTimer != null && clearCacheTimer.isRunning()) {
			clearCacheTimer.restart();
		} else {
			clearCacheTimer = new Timer(50, new ActionListener() {
	
				@Override
				public void actionPerformed(ActionEvent e) {
					try {
						RolapConnection clearConnection = DatamartsServiceBinder.getPersistenceService().getMondrianConnection(getPersistenceUnit(), "net.pelnono.sample.foodmart.cubes");
						try {
							DatamartsServiceBinder.getPersistenceService().clearCubeCache(clearConnection, "Payroll");
						} finally {
							clearConnection.close();
						}
					} catch (SQLException e1) {
						log.error("{}",e1);
					}
				}
			});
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

	@Override
	public RolapConnection connect() {
		if(this.connection==null){
			try {
				this.connection = DatamartsServiceBinder.getPersistenceService().getMondrianConnection(getPersistenceUnit(), "net.pelnono.sample.foodmart.cubes");
			} catch (SQLException e) {
				log.error("{}",e);
				return this.connection;
			}
		}
        return this.connection;
	}
		

	@Override
	public void disconnect() {
    	if(this.connection!=null){
    		this.connection.close();
    		this.connection = null;
    	}
	}
	
	@Override
	public void renderFilters() {
		this.connect();	
		if(this.connection!=null){
			for(DatamartFilter filter : this.getFilters()){
				filter.clearData();
				
				DerivedCellSet cellSet = new DerivedCellSet(DatamartsServiceBinder.getPersistenceService().sendQuery(
						this.connection,this.getVendorSql(filter)), DatamartsServiceBinder.getDSLMetadataService(), this.user);
							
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
				
		String filteredStatement = this.statement;
		this.computeConditions();
		for(DatamartFilter filter : this.getFilters()){
			// Substitutes the condition, quotes stripped, only when it exists and the filter
			// selects by id; otherwise the decorated name is simply removed.
			if((filter.getCondition()!=null) && filter.isSelectbyid()){
				filteredStatement = filteredStatement.replace(filter.getDecoratedName(), filter.getCondition().replace("'", ""));
			}else{
				filteredStatement = filteredStatement.replace(filter.getDecoratedName(), "");
			}
		}
		
		// Comma-bearing forms are removed before the bare marker, so "(a,<empty>)" becomes "(a)"
		// rather than "(a,)".
		filteredStatement = filteredStatement.replace("<empty>,", "").replace(",<empty>","").replace("<empty>", "");
		log.debug("Payroll:"+filteredStatement);
		return filteredStatement;
	}
	
	@Override	
	public DerivedCellSet getResults() {
		DerivedCellSet derivedCellSet= null;
		this.connect();	
		if(this.connection!=null){
			derivedCellSet = new DerivedCellSet(DatamartsServiceBinder.getPersistenceService()
					.sendQuery(this.connection,this.applyFilters()), DatamartsServiceBinder
					.getDSLMetadataService(), this.user);
		}
		this.disconnect();
		return derivedCellSet;
	}
	@Test
	public void TestPayroll() {
		renderFilters();
		Assert.assertNotNull(getResults());
    }
}
