/*
 * Reads every product row from the "businessdata" persistence unit and returns the rows to the
 * datamart framework as a DerivedCellSet. getResults calls connect, runs the SQL produced by the
 * inherited applyFilters, and builds a SqlCellSet from the axis, id, alias, hidden and primary-key
 * maps. It then wraps that cell set in a DerivedCellSet and calls disconnect. The connection and
 * moreToLoad are instance fields shared between connect, getResults and disconnect, and each call
 * overwrites them.
 */
package net.pelnono.sample.pos.datamarts;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter;
import org.eclipse.osbp.ui.api.datamart.DatamartPrimary;
import org.eclipse.osbp.ui.api.datamart.IDataMart;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.xtext.datamart.common.AEntityDatamart;
import org.eclipse.osbp.xtext.datamart.common.DatamartDtoMapper;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedCellSet;
import org.eclipse.osbp.xtext.datamart.common.sql.SqlCellSet;
import org.junit.Assert;
import org.junit.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PosProductsDatamart extends AEntityDatamart {

	private static Logger log = LoggerFactory.getLogger("datamarts." +  PosProductsDatamart.class.getName());
	
	
	
	private  Map<String,Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap();
	
	/**
	 * The query reads one table with no join and no ORDER BY, so row order is left to the
	 * database. The quoted aliases are the keys used by the maps below.
	 */
	private String statement = "select Mproduct.SKU as \"sku\",Mproduct.BRAND_NAME as \"brand_name\",Mproduct.PRODUCT_NAME as \"product_name\",Mproduct.SRP as \"srp\",Mproduct.PLU as \"plu\",Mproduct.PLU_LABEL as \"pluLabel\",Mproduct.ID as \"__Mproduct__ID__\" from MPRODUCT Mproduct";
	
	/**
	 * Ties the single hidden id column to the product DTO's id attribute.
	 */
	private  DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
    .add("net.pelnono.sample.pos.dtos.MproductDto", "id", IDataMart.EType.NONE, "__Mproduct__ID__")
;
	
	private Connection connection = null;

	/**
	 * Axis 0 keeps the SELECT order, with the id column last.
	 */
	private Map<Integer, ArrayList<String>> axisMap =  new LinkedHashMap<Integer, ArrayList<String>>(){

		{
			put(Integer.valueOf(0), new ArrayList<String>() {
				{
					add("sku");
					add("brand_name");
					add("product_name");
					add("srp");
					add("plu");
					add("pluLabel");
					add("__Mproduct__ID__");
				}
			});
		}
	};

	/**
	 * Each visible alias maps to its product entity attribute; the id column is left out.
	 */
	private  Map<String, String> aliasMap = new LinkedHashMap<String, String>() {

		{
			put("sku","net.pelnono.sample.pos.entities.Mproduct.sku");
			put("brand_name","net.pelnono.sample.pos.entities.Mproduct.brand_name");
			put("product_name","net.pelnono.sample.pos.entities.Mproduct.product_name");
			put("srp","net.pelnono.sample.pos.entities.Mproduct.srp");
			put("plu","net.pelnono.sample.pos.entities.Mproduct.plu");
			put("pluLabel","net.pelnono.sample.pos.entities.Mproduct.pluLabel");
		}
	};
	
	private Map<String, IDataMart.AttributeVisibility> hiddenMap = new LinkedHashMap<String, IDataMart.AttributeVisibility>() {
		
		{
			
		}
	};

	/**
	 * The only id column, so contains searches just the product keys.
	 */
	private  Map<String, IDataMart.EType> idMap  = new LinkedHashMap<String, IDataMart.EType>() {

		{
			put("__Mproduct__ID__", IDataMart.EType.NONE);
		}
	};
	/**
	 * Holds the DatamartPrimary whose key list getPrimaryListKeys and contains read.
	 */
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {

		{
			put("__Mproduct__ID__", new DatamartPrimary("__Mproduct__ID__", "id","net.pelnono.sample.pos.entities.Mproduct", false));
		}
	};

	/**
	 * Here plu is typed STRING and srp DOUBLE; keys use the table alias plus the attribute name.
	 */
	private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {

		{
			put("Mproduct.sku", IDataMart.EType.STRING);
			put("Mproduct.brand_name", IDataMart.EType.STRING);
			put("Mproduct.product_name", IDataMart.EType.STRING);
			put("Mproduct.srp", IDataMart.EType.DOUBLE);
			put("Mproduct.plu", IDataMart.EType.STRING);
			put("Mproduct.pluLabel", IDataMart.EType.STRING);
		};
	};
	//types to components properties map
	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {

		{
			// The only component property in this class, attached to the plu column.
			put("plu", "suggestion");
			};
	};

	public Map<String, IDataMart.EType> getIdMap() {
		return idMap;
	};

	public Map<String, DatamartPrimary> getPrimaryList() {
		return primaryList;
	};

	public Map<Integer, ArrayList<String>> getAxisMap() {
		return axisMap;
	};

	public Map<String, String> getAliasMap() {
		return aliasMap;
	};

	public Map<String, IDataMart.AttributeVisibility> getHiddenMap() {
		return hiddenMap;
	};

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
		return "PosProducts";
	}

	/**
	 * Any column other than "__Mproduct__ID__" gets a new empty list instead of null.
	 */
	@SuppressWarnings("rawtypes")
	public List<Object> getPrimaryListKeys(String columnId) {
		if (primaryList.get(columnId) != null) {
			return primaryList.get(columnId).getKeys();
		} else {
			return new ArrayList<Object>();
		}
	}
	
	/**
	 * Skips a null DatamartPrimary or key list and returns false unless the product keys hold key.
	 */
	public boolean contains(Object key) {
		for (String primaryKeyName : idMap.keySet()) {
			if (primaryList.get(primaryKeyName) != null
					&& primaryList.get(primaryKeyName).getKeys() != null
					&& primaryList.get(primaryKeyName).getKeys().contains(key))
				return true;
		}
		return false;
	}
	
	@SuppressWarnings("serial")
	protected  ArrayList<DatamartFilter> initializeFilterMap() {
		 ArrayList<DatamartFilter> filterMap;
		filterMap = new ArrayList<DatamartFilter>(){
			{			
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "Mproduct.id", "Mproduct.id", "" , false, false));
			}
		};
		return filterMap;
	};

	public String getPrimaryFilterId() {
		return "Mproduct.id";
	};
	
	@Override
	public void clearCache() {
		
	}
		
	private  Map<String, String> resultAttributes = new LinkedHashMap<String, String>(); 
	
	public String getResultAttribute(String attributeName) {
		return resultAttributes.get(attributeName);
	}
	
	/**
	 * This flag is only rewritten when a result set is reached, otherwise it keeps the last value.
	 */
	private boolean moreToLoad=false;
	
	public Map<String, IDataMart.EType> getTypesMap(){
		return typesMap;
	};
	
	public String getPersistenceUnit() {
		return "businessdata";
	}
	
	/**
	 * A failed lookup is logged, and whatever the connection field already held is returned.
	 */
	@Override
	public  Connection connect() {
		try {
			connection = DatamartsServiceBinder.getPersistenceService().getPersistenceUnitConnection(getPersistenceUnit());
		} catch (SQLException e) {
			log.error("", e);
		}
		return connection;
	}
	
	/**
	 * close errors are logged, and the field still references the connection afterwards.
	 */
	public  void disconnect() {
		try {
			if (connection!=null)
				connection.close();
		} catch (SQLException e) {
			log.error("", e);
		}
	}
	
	@SuppressWarnings("rawtypes")
	public boolean isMoreToLoad() {
		return moreToLoad;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public DerivedCellSet getResults() {
		return getResults(false, null, null );
	}
	@SuppressWarnings({ "rawtypes" })
	public DerivedCellSet getResults(boolean limited, Class operativeDtoClass, List<IDto> operativeDtos ) {
		DerivedCellSet results = null;
		SqlCellSet cellSet  = null;
		ResultSetMetaData metaData = null;
		connect();
		if (connection!=null)  {
			String query = applyFilters(statement, limited);
			if (query.length()>0) {
				try(Statement stmt = connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);) {
					log.debug("statement:{} limited:{}", query, limited);
					// The limit is looked up by class name, with 500 as the default, and is used
					// only when limited is true.
					Integer rowsToFetch = org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getLimitConfiguration4Statement(this.getClass().getCanonicalName(), 500);
					if (limited) {
						stmt.setMaxRows(rowsToFetch);
						stmt.setFetchSize(rowsToFetch);
					}
					try(ResultSet rs = stmt.executeQuery(query);) {
						if (!rs.isClosed()) {
							metaData = rs.getMetaData();
							cellSet = new SqlCellSet(rs, metaData, user, resultAttributes, getAxisMap(), getIdMap(), getAliasMap(), getHiddenMap(), datamartDtoMapper, operativeDtoClass, operativeDtos, getPrimaryList(), DatamartsServiceBinder.getUserAccessService(), false);
							log.debug("cellset fetchedRows:{}", cellSet.getFetchedRows());
							moreToLoad=false;
							// For example, with a limit of 500, fetching 500 rows marks more to
							// load and fetching 120 does not; unlimited calls always leave the
							// flag false.
							if ((limited) && (cellSet.getFetchedRows()==rowsToFetch)) {
								moreToLoad=true;
							}
							results = new DerivedCellSet(cellSet, metaData, org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getDSLMetadataService(), user);
						}
					} catch (SQLException e) {
						throw e;
					}
				} catch (SQLException e) {
					log.error("Statement: {}  exception ",query,  e);
				}
			}
		}
		// SQLExceptions are caught inside, so the connection is closed on those paths too.
		disconnect();
		return results;
	}
	
	
	
	@Test
	public void TestPosProducts() {
		// The test needs a live persistence unit, and it only checks that a limited query returns
		// a result.
		renderFilters();
		Assert.assertNotNull(this.getResults(true, null, null));
	}
	
	
}
