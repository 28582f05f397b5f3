/*
 * Runs one fixed SQL query that reads each SYSTEMPRODUCT row with the SKU and product name of its
 * Mproduct, the name of its PositionSupplementType, and the ids of all four joined tables, and
 * returns the rows as a DerivedCellSet built over a SqlCellSet. The field maps describe that
 * result: axisMap orders the columns, idMap and primaryList mark the four id columns, and aliasMap
 * and typesMap tie the three attribute columns to entity attributes and their types. getResults
 * opens a connection, lets the inherited applyFilters rewrite the statement, runs it, records in
 * moreToLoad whether a limited fetch was cut off, and closes the connection again. The connection
 * field is the only state that connect, getResults and disconnect share.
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
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.xtext.datamart.common.AEntityDatamart;
import org.eclipse.osbp.xtext.datamart.common.DatamartDtoMapper;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedCellSet;
import org.eclipse.osbp.xtext.datamart.common.sql.SqlCellSet;
import org.junit.Assert;
import org.junit.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Datamart over the SYSTEMPRODUCT table, with its attributes and the leading attributes and ids of the entities it joins.
 */
@SuppressWarnings("all")
public class SystemProductDatamart extends AEntityDatamart {
	private static Logger log = LoggerFactory.getLogger("datamarts." + SystemProductDatamart.class.getName());
	private String statement = "select Mproduct.SKU as \"sku\",Mproduct.PRODUCT_NAME as \"product_name\",PositionSupplementType.NAME as \"name\",Systemproduct.ID as \"__Systemproduct__ID__\",Mproduct.ID as \"__Mproduct__ID__\",PositionSupplementType.ID as \"__PositionSupplementType__ID__\",SystemproductType.ID as \"__SystemproductType__ID__\" from SYSTEMPRODUCT Systemproduct left join MPRODUCT Mproduct on /*createJoin many2one */ (Mproduct.id=Systemproduct.PRODUCT_ID /*2*/)  left join POSITION_SUPPLEMENT_TYPE PositionSupplementType on /*createJoin many2one */ (PositionSupplementType.id=Systemproduct.POSSUPPL_ID /*2*/)  left join SYSTEMPRODUCT_TYPE SystemproductType on /*createJoin many2one */ (SystemproductType.id=Systemproduct.PRODUCT_TYPE_ID /*2*/) ";
	/**
	 * Maps each id column of the result to the id property of the DTO class named by the string;
	 * getResults hands it to SqlCellSet.
	 */
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
			.add("net.pelnono.sample.pos.dtos.SystemproductDto", "id", EType.NONE, "__Systemproduct__ID__")
			.add("net.pelnono.sample.pos.dtos.MproductDto", "id", EType.NONE, "__Mproduct__ID__")
			.add("net.pelnono.sample.pos.dtos.PositionSupplementTypeDto", "id", EType.NONE, "__PositionSupplementType__ID__")
			.add("net.pelnono.sample.pos.dtos.SystemproductTypeDto", "id", EType.NONE, "__SystemproductType__ID__");
	/**
	 * Set by connect and cleared by disconnect; getResults treats null as "no connection, no
	 * query".
	 */
	private Connection connection = null;
	/**
	 * Axis 0 holds the columns, in the same order as the select list; each entry must equal a
	 * quoted alias in the statement.
	 */
	private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
		{
			put(0, new ArrayList<String>() {
				{
					add("sku");
					add("product_name");
					add("name");
					add("__Systemproduct__ID__");
					add("__Mproduct__ID__");
					add("__PositionSupplementType__ID__");
					add("__SystemproductType__ID__");
				}
			});
		}
	};
	/**
	 * Only the three attribute columns are mapped to their fully qualified entity attributes; the
	 * id columns have no entry here.
	 */
	private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {
		{
			put("sku", "net.pelnono.sample.pos.entities.Mproduct.sku");
			put("product_name", "net.pelnono.sample.pos.entities.Mproduct.product_name");
			put("name", "net.pelnono.sample.pos.entities.PositionSupplementType.name");
		}
	};
	/**
	 * Left empty, so this datamart marks no column as hidden.
	 */
	private Map<String, AttributeVisibility> hiddenMap = new LinkedHashMap<String, AttributeVisibility>();
	/**
	 * Its key set is what contains walks, so it must list the same id aliases as primaryList.
	 */
	private Map<String, EType> idMap = new LinkedHashMap<String, EType>() {
		{
			put("__Systemproduct__ID__", EType.NONE);
			put("__Mproduct__ID__", EType.NONE);
			put("__PositionSupplementType__ID__", EType.NONE);
			put("__SystemproductType__ID__", EType.NONE);
		}
	};
	/**
	 * One DatamartPrimary per id alias, with the same keys as idMap; getPrimaryListKeys and
	 * contains read the key list of each entry.
	 */
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
		{
			put("__Systemproduct__ID__", new DatamartPrimary("__Systemproduct__ID__", "id", "net.pelnono.sample.pos.entities.Systemproduct", false));
			put("__Mproduct__ID__", new DatamartPrimary("__Mproduct__ID__", "id", "net.pelnono.sample.pos.entities.Mproduct", false));
			put("__PositionSupplementType__ID__", new DatamartPrimary("__PositionSupplementType__ID__", "id", "net.pelnono.sample.pos.entities.PositionSupplementType", false));
			put("__SystemproductType__ID__", new DatamartPrimary("__SystemproductType__ID__", "id", "net.pelnono.sample.pos.entities.SystemproductType", false));
		}
	};
	/**
	 * Keys here are "Entity.attribute" without the package, unlike the values in aliasMap.
	 */
	private Map<String, EType> typesMap = new LinkedHashMap<String, EType>() {
		{
			put("Mproduct.sku", EType.STRING);
			put("Mproduct.product_name", EType.STRING);
			put("PositionSupplementType.name", EType.STRING);
		}
	};
	private Map<String, String> typesProp = new LinkedHashMap<String, String>();
	/**
	 * Passed to SqlCellSet and read by getResultAttribute; this class adds no entries itself.
	 */
	private Map<String, String> resultAttributes = new LinkedHashMap<String, String>();
	/**
	 * Describes only the most recent getResults call.
	 */
	private boolean moreToLoad = false;

	@Override
	public Map<String, EType> getIdMap() {
		return idMap;
	}

	@Override
	public Map<String, DatamartPrimary> getPrimaryList() {
		return primaryList;
	}

	@Override
	public Map<Integer, ArrayList<String>> getAxisMap() {
		return axisMap;
	}

	@Override
	public Map<String, String> getAliasMap() {
		return aliasMap;
	}

	@Override
	public Map<String, AttributeVisibility> getHiddenMap() {
		return hiddenMap;
	}

	@Override
	public Map<String, String> getTypesProp() {
		return typesProp;
	}

	@Override
	public Map<String, EType> getTypesMap() {
		return typesMap;
	}

	@Override
	public IUser getUser() {
		return user;
	}

	/**
	 * getResults passes this user to both SqlCellSet and DerivedCellSet, so it should be set
	 * before querying.
	 */
	@Override
	public void setUser(IUser user) {
		this.user = user;
	}

	@Override
	public String getName() {
		return "SystemProduct";
	}

	/**
	 * An unknown column id, such as the attribute "sku", gives a new empty list rather than null.
	 */
	@Override
	public List<Object> getPrimaryListKeys(String columnId) {
		if (primaryList.get(columnId) != null) {
			return primaryList.get(columnId).getKeys();
		}
		return new ArrayList<Object>();
	}

	/**
	 * Checks the id columns in idMap order and stops at the first primary whose key list holds the
	 * key, compared by equals.
	 */
	@Override
	public boolean contains(Object key) {
		for (String primaryKeyName : idMap.keySet()) {
			if (primaryList.get(primaryKeyName) != null && primaryList.get(primaryKeyName).getKeys().contains(key)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds four single-select filters by id: one for each joined table and one for the root. The
	 * "Table.id" names must match the table aliases used in the statement.
	 */
	@Override
	protected ArrayList<DatamartFilter> initializeFilterMap() {
		return new ArrayList<DatamartFilter>() {
			{
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "Mproduct.id", "Mproduct.id", "", false, false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "PositionSupplementType.id", "PositionSupplementType.id", "", false, false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "SystemproductType.id", "SystemproductType.id", "", false, false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "Systemproduct.id", "Systemproduct.id", "", false, false));
			}
		};
	}

	/**
	 * Names the root table's id, the same column as the last filter above.
	 */
	@Override
	public String getPrimaryFilterId() {
		return "Systemproduct.id";
	}

	@Override
	public void clearCache() {
	}

	@Override
	public String getResultAttribute(String attributeName) {
		return resultAttributes.get(attributeName);
	}

	/**
	 * The persistence unit whose connection connect requests.
	 */
	@Override
	public String getPersistenceUnit() {
		return "businessdata";
	}

	/**
	 * If the service throws, the exception is logged and the method returns whatever the field
	 * already held, which is null after a disconnect.
	 */
	@Override
	public Connection connect() {
		try {
			connection = DatamartsServiceBinder.getPersistenceService().getPersistenceUnitConnection(getPersistenceUnit());
		} catch (SQLException e) {
			log.error("", e);
		}
		return connection;
	}

	/**
	 * The null check makes it harmless to call this twice or after a failed connect.
	 */
	@Override
	public void disconnect() {
		try {
			if (connection != null) {
				connection.close();
				connection = null;
			}
		} catch (SQLException e) {
			log.error("", e);
		}
	}

	@Override
	public boolean isMoreToLoad() {
		return moreToLoad;
	}

	/**
	 * Runs the query without a row limit and without operative DTOs.
	 */
	@Override
	public DerivedCellSet getResults() {
		return getResults(false, null, null);
	}

	/**
	 * Returns null when there is no connection, the filtered statement is empty or the query fails;
	 * a limited query fetches the configured number of rows (500 by default).
	 */
	@Override
	public DerivedCellSet getResults(boolean limited, Class operativeDtoClass, List<IDto> operativeDtos) {
		// Stays null on every path that fails or skips the query.
		DerivedCellSet results = null;
		// getResults checks the field rather than connect's return value.
		connect();
		if (connection != null) {
			// Inside the try block below, the name statement refers to the JDBC Statement and
			// shadows this field.
			String stmt = applyFilters(statement, limited);
			if (stmt.length() > 0) {
				try (Statement statement = connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY)) {
					log.debug("statement:{} limited:{}", stmt, limited);
					// The limit is looked up under this class's canonical name. It is read even
					// for unlimited queries, but it is applied only when limited is true.
					Integer limit = org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getLimitConfiguration4Statement(this.getClass().getCanonicalName(), 500);
					if (limited) {
						// setMaxRows caps the rows returned; the fetch size asks the driver to
						// fetch them in one batch.
						statement.setMaxRows(limit);
						statement.setFetchSize(limit);
					}
					try (ResultSet result = statement.executeQuery(stmt)) {
						ResultSetMetaData metaData = result.getMetaData();
						SqlCellSet cellSet = new SqlCellSet(result, metaData, user, resultAttributes, getAxisMap(), getIdMap(), getAliasMap(),
								getHiddenMap(), datamartDtoMapper, operativeDtoClass, operativeDtos, getPrimaryList(),
								DatamartsServiceBinder.getUserAccessService(), false);
						// With a limit of 500, a result of 500 rows sets the flag and 499 rows
						// clears it. A table holding exactly 500 rows also sets it.
						moreToLoad = limited && cellSet.getFetchedRows() == limit;
						results = new DerivedCellSet(cellSet, metaData, org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getDSLMetadataService(), user);
					}
				} catch (SQLException e) {
					// The failing statement is logged with its exception and results stays null.
					log.error("Statement: {}  exception ", stmt, e);
				}
			}
		}
		// Runs on every path, including when the query was skipped or failed.
		disconnect();
		return results;
	}

	/**
	 * renderFilters prepares the filters before the limited query. The assertion holds only when a
	 * persistence service is bound and the query succeeds.
	 */
	@Test
	public void TestSystemProduct() {
		renderFilters();
		Assert.assertNotNull(getResults(true, null, null));
	}
}
