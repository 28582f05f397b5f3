/*
 * Builds a read-only report of customer prices from one SQL query over MCUSTOMER_PRICE,
 * left-joined to MCUSTOMER and MPRODUCT. The query's column aliases are the keys of the axis,
 * alias, id and primary-key maps below. getResults opens a connection through the persistence
 * service held in the local DatamartsServiceBinder and lets the inherited applyFilters rewrite the
 * statement. It then runs the query, wraps the rows in a SqlCellSet and then a DerivedCellSet, and
 * closes the connection. The connection field is shared by connect, getResults and disconnect, and
 * moreToLoad records whether the last limited query hit its row cap.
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
 * Datamart over the MCUSTOMER_PRICE table, with its attributes and the leading attributes and ids of the entities it joins.
 */
@SuppressWarnings("all")
public class CustomerPriceDatamart extends AEntityDatamart {
	private static Logger log = LoggerFactory.getLogger("datamarts." + CustomerPriceDatamart.class.getName());
	/**
	 * Each quoted alias is reused as a key elsewhere in this class: the attribute aliases in
	 * axisMap and aliasMap, and the three "__X__ID__" aliases in axisMap, idMap, primaryList and
	 * datamartDtoMapper, so renaming one alias means renaming it in all of them. The left joins
	 * keep a price row even when its customer or product is missing, and those joined columns are
	 * then null.
	 */
	private String statement = "select McustomerPrice.QUANTITY as \"quantity\",McustomerPrice.VALID_FROM as \"valid_from\",McustomerPrice.VALID_TO as \"valid_to\",McustomerPrice.PRICE as \"price\",McustomerPrice.TAX as \"tax\",McustomerPrice.CHECK_DEP as \"check_dep\",McustomerPrice.PROMOTION as \"promotion\",Mcustomer.ACCOUNT_NUM as \"account_num\",Mcustomer.FULLNAME as \"fullname\",Mcustomer.LNAME as \"lname\",Mproduct.SKU as \"sku\",Mproduct.PRODUCT_NAME as \"product_name\",Mproduct.PLU_LABEL as \"pluLabel\",McustomerPrice.ID as \"__McustomerPrice__ID__\",Mcustomer.ID as \"__Mcustomer__ID__\",Mproduct.ID as \"__Mproduct__ID__\" from MCUSTOMER_PRICE McustomerPrice left join MCUSTOMER Mcustomer on /*createJoin many2one */ (Mcustomer.id=McustomerPrice.CUSTOMER_ID /*2*/)  left join MPRODUCT Mproduct on /*createJoin many2one */ (Mproduct.id=McustomerPrice.PRODUCT_ID /*2*/) ";
	/**
	 * Ties each id column of the result to a DTO class and its id attribute, with the customer id
	 * typed INTEGER and the other two typed NONE, matching idMap.
	 */
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
			.add("net.pelnono.sample.pos.dtos.McustomerPriceDto", "id", EType.NONE, "__McustomerPrice__ID__")
			.add("net.pelnono.sample.pos.dtos.McustomerDto", "id", EType.INTEGER, "__Mcustomer__ID__")
			.add("net.pelnono.sample.pos.dtos.MproductDto", "id", EType.NONE, "__Mproduct__ID__");
	private Connection connection = null;
	/**
	 * Axis 0 lists the columns in select-list order, data columns first and the three id columns
	 * last.
	 */
	private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
		{
			put(0, new ArrayList<String>() {
				{
					add("quantity");
					add("valid_from");
					add("valid_to");
					add("price");
					add("tax");
					add("check_dep");
					add("promotion");
					add("account_num");
					add("fullname");
					add("lname");
					add("sku");
					add("product_name");
					add("pluLabel");
					add("__McustomerPrice__ID__");
					add("__Mcustomer__ID__");
					add("__Mproduct__ID__");
				}
			});
		}
	};
	/**
	 * Maps each result alias to its fully qualified entity attribute, and id columns have no
	 * entry; pluLabel follows the attribute spelling, not the PLU_LABEL column name.
	 */
	private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {
		{
			put("quantity", "net.pelnono.sample.pos.entities.McustomerPrice.quantity");
			put("valid_from", "net.pelnono.sample.pos.entities.McustomerPrice.valid_from");
			put("valid_to", "net.pelnono.sample.pos.entities.McustomerPrice.valid_to");
			put("price", "net.pelnono.sample.pos.entities.McustomerPrice.price");
			put("tax", "net.pelnono.sample.pos.entities.McustomerPrice.tax");
			put("check_dep", "net.pelnono.sample.pos.entities.McustomerPrice.check_dep");
			put("promotion", "net.pelnono.sample.pos.entities.McustomerPrice.promotion");
			put("account_num", "net.pelnono.sample.pos.entities.Mcustomer.account_num");
			put("fullname", "net.pelnono.sample.pos.entities.Mcustomer.fullname");
			put("lname", "net.pelnono.sample.pos.entities.Mcustomer.lname");
			put("sku", "net.pelnono.sample.pos.entities.Mproduct.sku");
			put("product_name", "net.pelnono.sample.pos.entities.Mproduct.product_name");
			put("pluLabel", "net.pelnono.sample.pos.entities.Mproduct.pluLabel");
		}
	};
	/**
	 * Left empty here, and nothing in this class adds to it.
	 */
	private Map<String, AttributeVisibility> hiddenMap = new LinkedHashMap<String, AttributeVisibility>();
	private Map<String, EType> idMap = new LinkedHashMap<String, EType>() {
		{
			put("__McustomerPrice__ID__", EType.NONE);
			put("__Mcustomer__ID__", EType.INTEGER);
			put("__Mproduct__ID__", EType.NONE);
		}
	};
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
		{
			put("__McustomerPrice__ID__", new DatamartPrimary("__McustomerPrice__ID__", "id", "net.pelnono.sample.pos.entities.McustomerPrice", false));
			put("__Mcustomer__ID__", new DatamartPrimary("__Mcustomer__ID__", "id", "net.pelnono.sample.pos.entities.Mcustomer", false));
			put("__Mproduct__ID__", new DatamartPrimary("__Mproduct__ID__", "id", "net.pelnono.sample.pos.entities.Mproduct", false));
		}
	};
	/**
	 * Keyed by entity and attribute without the package, unlike the values of aliasMap, and only
	 * the data attributes are listed, not the id columns.
	 */
	private Map<String, EType> typesMap = new LinkedHashMap<String, EType>() {
		{
			put("McustomerPrice.quantity", EType.DOUBLE);
			put("McustomerPrice.valid_from", EType.DATE);
			put("McustomerPrice.valid_to", EType.DATE);
			put("McustomerPrice.price", EType.DOUBLE);
			put("McustomerPrice.tax", EType.BOOLEAN);
			put("McustomerPrice.check_dep", EType.INTEGER);
			put("McustomerPrice.promotion", EType.BOOLEAN);
			put("Mcustomer.account_num", EType.LONG);
			put("Mcustomer.fullname", EType.STRING);
			put("Mcustomer.lname", EType.STRING);
			put("Mproduct.sku", EType.STRING);
			put("Mproduct.product_name", EType.STRING);
			put("Mproduct.pluLabel", EType.STRING);
		}
	};
	private Map<String, String> typesProp = new LinkedHashMap<String, String>();
	/**
	 * Handed to SqlCellSet on every query and read back by getResultAttribute; this class itself
	 * never puts entries into it.
	 */
	private Map<String, String> resultAttributes = new LinkedHashMap<String, String>();
	/**
	 * Stays false until a limited query fills its cap; every getResults call that obtains a result
	 * set overwrites it.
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

	@Override
	public void setUser(IUser user) {
		this.user = user;
	}

	@Override
	public String getName() {
		return "CustomerPrice";
	}

	@Override
	public List<Object> getPrimaryListKeys(String columnId) {
		if (primaryList.get(columnId) != null) {
			return primaryList.get(columnId).getKeys();
		}
		return new ArrayList<Object>();
	}

	@Override
	public boolean contains(Object key) {
		for (String primaryKeyName : idMap.keySet()) {
			if (primaryList.get(primaryKeyName) != null && primaryList.get(primaryKeyName).getKeys().contains(key)) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected ArrayList<DatamartFilter> initializeFilterMap() {
		return new ArrayList<DatamartFilter>() {
			{
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "Mproduct.id", "Mproduct.id", "", false, false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "Mcustomer.id", "Mcustomer.id", "", false, false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "McustomerPrice.id", "McustomerPrice.id", "", false, false));
			}
		};
	}

	@Override
	public String getPrimaryFilterId() {
		return "McustomerPrice.id";
	}

	@Override
	public void clearCache() {
	}

	@Override
	public String getResultAttribute(String attributeName) {
		return resultAttributes.get(attributeName);
	}

	@Override
	public String getPersistenceUnit() {
		return "businessdata";
	}

	@Override
	public Connection connect() {
		try {
			connection = DatamartsServiceBinder.getPersistenceService().getPersistenceUnitConnection(getPersistenceUnit());
		} catch (SQLException e) {
			log.error("", e);
		}
		return connection;
	}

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

	@Override
	public DerivedCellSet getResults() {
		// An unlimited query with no operative DTOs, so a run that gets a result set leaves
		// moreToLoad false.
		return getResults(false, null, null);
	}

	/**
	 * Returns null when there is no connection, the filtered statement is empty or the query fails;
	 * a limited query fetches the configured number of rows (500 by default).
	 */
	@Override
	public DerivedCellSet getResults(boolean limited, Class operativeDtoClass, List<IDto> operativeDtos) {
		DerivedCellSet results = null;
		// connect is the only place the field is set, so it must run before the null check;
		// disconnect at the end runs on every path here, including an empty filtered statement and
		// a caught SQLException.
		connect();
		if (connection != null) {
			// Here statement is the SQL string field; inside the try below the same name means the
			// JDBC Statement.
			String stmt = applyFilters(statement, limited);
			if (stmt.length() > 0) {
				try (Statement statement = connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY)) {
					log.debug("statement:{} limited:{}", stmt, limited);
					// The limit comes from the common osbp binder, not the local
					// DatamartsServiceBinder, and is keyed by this class's canonical name; it is
					// read even for unlimited queries but only applied when limited is true.
					Integer limit = org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getLimitConfiguration4Statement(this.getClass().getCanonicalName(), 500);
					if (limited) {
						// Caps both the rows returned and the rows fetched per round trip at the
						// limit.
						statement.setMaxRows(limit);
						statement.setFetchSize(limit);
					}
					try (ResultSet result = statement.executeQuery(stmt)) {
						ResultSetMetaData metaData = result.getMetaData();
						SqlCellSet cellSet = new SqlCellSet(result, metaData, user, resultAttributes, getAxisMap(), getIdMap(), getAliasMap(),
								getHiddenMap(), datamartDtoMapper, operativeDtoClass, operativeDtos, getPrimaryList(),
								DatamartsServiceBinder.getUserAccessService(), false);
						// The test is equality with the limit: with a limit of 500, fetching 500
						// rows sets true even if exactly 500 exist, while fetching 320 sets false;
						// an unlimited query always sets false.
						moreToLoad = limited && cellSet.getFetchedRows() == limit;
						// The DerivedCellSet gets the same metadata and user, plus the DSL
						// metadata service from the common osbp binder.
						results = new DerivedCellSet(cellSet, metaData, org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getDSLMetadataService(), user);
					}
				} catch (SQLException e) {
					// The error is logged with the statement text, and disconnect still runs after
					// the catch.
					log.error("Statement: {}  exception ", stmt, e);
				}
			}
		}
		disconnect();
		return results;
	}

	@Test
	public void TestCustomerPrice() {
		// renderFilters runs before the limited query; the assertion fails whenever getResults
		// returns null, for example when no connection is obtained.
		renderFilters();
		Assert.assertNotNull(getResults(true, null, null));
	}
}
