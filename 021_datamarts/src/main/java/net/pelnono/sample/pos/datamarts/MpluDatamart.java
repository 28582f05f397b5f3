/*
 * Reads PLU rows together with fields of their linked product from the "businessdata" persistence
 * unit and returns them to the datamart framework as a DerivedCellSet. getResults opens a
 * connection through connect, passes the fixed SQL through the inherited applyFilters, and runs
 * it. It then wraps the rows in a SqlCellSet shaped by the axis, id, alias, hidden and primary-key
 * maps, wraps that in a DerivedCellSet, and closes the connection with disconnect. The connection
 * and moreToLoad are instance fields rewritten by each call, so overlapping calls on one instance
 * share them.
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

public class MpluDatamart extends AEntityDatamart {

	private static Logger log = LoggerFactory.getLogger("datamarts." +  MpluDatamart.class.getName());
	
	
	
	private  Map<String,Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap();
	
	/**
	 * The left join keeps PLU rows whose PRODUCT_ID matches no product, and their product columns
	 * come back null. Rows are sorted by GRP and then PLU, both ascending. The quoted column
	 * aliases are the keys used by axisMap, aliasMap, idMap, primaryList and the DTO mapper, so
	 * renaming an alias means changing all of them together.
	 */
	private String statement = "select Mproduct_product_1.SKU as \"sku\",Mproduct_product_1.PRODUCT_NAME as \"product_name\",Mproduct_product_1.PLU_LABEL as \"pluLabel\",Mplu.PLU as \"plu\",Mplu.GRP as \"grp\",Mproduct_product_1.ID as \"__Mproduct_product_1__ID__\",Mplu.ID as \"__Mplu__ID__\" from MPLU Mplu  left join MPRODUCT Mproduct_product_1 on /*createJoin many2one */ (Mproduct_product_1.id=Mplu.PRODUCT_ID /*2*/)  order by Mplu.GRP ASC,Mplu.PLU ASC";
	
	/**
	 * Pairs each hidden id column alias with a DTO class name and that DTO's id attribute.
	 */
	private  DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
    .add("net.pelnono.sample.pos.dtos.MproductDto", "id", IDataMart.EType.NONE, "__Mproduct_product_1__ID__")
    .add("net.pelnono.sample.pos.dtos.MpluDto", "id", IDataMart.EType.NONE, "__Mplu__ID__")
;
	
	private Connection connection = null;

	/**
	 * Axis 0 lists the columns in an order that differs from the SELECT order: plu and grp come
	 * first and the two id columns come last.
	 */
	private Map<Integer, ArrayList<String>> axisMap =  new LinkedHashMap<Integer, ArrayList<String>>(){

		{
			put(Integer.valueOf(0), new ArrayList<String>() {
				{
					add("plu");
					add("grp");
					add("sku");
					add("product_name");
					add("pluLabel");
					add("__Mproduct_product_1__ID__");
					add("__Mplu__ID__");
				}
			});
		}
	};

	/**
	 * Only the visible columns map to an entity attribute; the two id aliases have no entry.
	 */
	private  Map<String, String> aliasMap = new LinkedHashMap<String, String>() {

		{
			put("plu","net.pelnono.sample.pos.entities.Mplu.plu");
			put("grp","net.pelnono.sample.pos.entities.Mplu.grp");
			put("sku","net.pelnono.sample.pos.entities.Mproduct.sku");
			put("product_name","net.pelnono.sample.pos.entities.Mproduct.product_name");
			put("pluLabel","net.pelnono.sample.pos.entities.Mproduct.pluLabel");
		}
	};
	
	private Map<String, IDataMart.AttributeVisibility> hiddenMap = new LinkedHashMap<String, IDataMart.AttributeVisibility>() {
		
		{
			
		}
	};

	/**
	 * The key set of this map decides which id columns contains searches.
	 */
	private  Map<String, IDataMart.EType> idMap  = new LinkedHashMap<String, IDataMart.EType>() {

		{
			put("__Mproduct_product_1__ID__", IDataMart.EType.NONE);
			put("__Mplu__ID__", IDataMart.EType.NONE);
		}
	};
	/**
	 * Holds one DatamartPrimary per id column, keyed by the same alias, and getPrimaryListKeys and
	 * contains read their key lists.
	 */
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {

		{
			put("__Mproduct_product_1__ID__", new DatamartPrimary("__Mproduct_product_1__ID__", "id","net.pelnono.sample.pos.entities.Mproduct", false));
			put("__Mplu__ID__", new DatamartPrimary("__Mplu__ID__", "id","net.pelnono.sample.pos.entities.Mplu", false));
		}
	};

	/**
	 * Keys here are the table alias plus the attribute name, not the bare column alias used by
	 * axisMap; plu and grp are INTEGER and the product fields are STRING.
	 */
	private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {

		{
			put("Mproduct_product_1.sku", IDataMart.EType.STRING);
			put("Mproduct_product_1.product_name", IDataMart.EType.STRING);
			put("Mproduct_product_1.pluLabel", IDataMart.EType.STRING);
			put("Mplu.plu", IDataMart.EType.INTEGER);
			put("Mplu.grp", IDataMart.EType.INTEGER);
		};
	};
	//types to components properties map
	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {

		{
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
		return "Mplu";
	}

	/**
	 * Returns a new empty list for a column with no DatamartPrimary, such as "sku", so the result
	 * is never null for an unknown id.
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
	 * Searches the key list of each id column named in idMap and skips entries whose
	 * DatamartPrimary or key list is null; a key found only among the product keys still returns
	 * true.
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
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "Mproduct_product_1.id", "Mproduct.id", "" , false, false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "Mplu.id", "Mplu.id", "" , false, false));
			}
		};
		return filterMap;
	};

	public String getPrimaryFilterId() {
		return "Mplu.id";
	};
	
	@Override
	public void clearCache() {
		
	}
		
	private  Map<String, String> resultAttributes = new LinkedHashMap<String, String>(); 
	
	public String getResultAttribute(String attributeName) {
		return resultAttributes.get(attributeName);
	}
	
	/**
	 * Each getResults call that reaches a result set rewrites this flag; when the connection or
	 * the query fails, the value from the previous call remains.
	 */
	private boolean moreToLoad=false;
	
	public Map<String, IDataMart.EType> getTypesMap(){
		return typesMap;
	};
	
	public String getPersistenceUnit() {
		return "businessdata";
	}
	
	/**
	 * On SQLException the error is only logged, the field keeps its earlier value, and that value
	 * is returned.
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
	 * The field is not reset to null after close, and a failure on close is only logged.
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
					// The row limit is looked up by this class's canonical name, defaults to 500,
					// and applies only when limited is true.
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
							// A full page means more rows may exist: with the default of 500,
							// exactly 500 fetched rows set moreToLoad, while 499 leave it false.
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
		// This is reached after SQLExceptions as well, because they are caught above.
		disconnect();
		return results;
	}
	
	
	
	@Test
	public void TestMplu() {
		// Filters are rendered first, then a non-null limited result is required, which needs a
		// reachable persistence unit.
		renderFilters();
		Assert.assertNotNull(this.getResults(true, null, null));
	}
	
	
}
