/*
 * Loads each customer with the names of its price group and rebate group from the business-data
 * store and returns them to the datamart framework as a DerivedCellSet. The SQL text, the column
 * axis, the alias, id, primary-key and type maps and the filter list are fixed fields. getResults
 * opens a connection, runs the filtered statement, wraps the result in an SqlCellSet built from
 * those maps, then closes the connection. After a limited call, isMoreToLoad reports whether the
 * fetched page was full. The column aliases in the SQL are the keys the maps below rely on.
 */
package net.pelnono.sample.pos.datamarts;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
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

@SuppressWarnings("unused")
public class PriceLeadCustomerDatamart extends AEntityDatamart {

	// logging
	private static Logger log = LoggerFactory
			.getLogger("datamarts." + PriceLeadCustomerDatamart.class.getName());

	private Map<String, Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap<String, Map<String, String>>();

	/**
	 * Both joins are left joins, so a customer without a price or rebate group still yields a row,
	 * with a null group name and id. Rows are ordered by last name even though only the full name
	 * is selected. The quoted aliases, including the three __..__ID__ columns, must stay identical
	 * to the keys in axisMap, idMap, datamartDtoMapper and primaryList.
	 */
	private String statement = "select Mcustomer.FULLNAME as \"fullname\","
			+ "Mcustomer.GROSSFLAG as \"grossflag\","
			+ "MpriceGroup_price_group_1.NAME as \"priceGroup\","
			+ "MrebateGroup_rebate_group_2.NAME as \"rebateGroup\",MpriceGroup_price_group_1.ID as \"__MprcGroup_prc_group_1__ID__\","
			+ "MrebateGroup_rebate_group_2.ID as \"__MrbtGroup_rbt_group_2__ID__\","
			+ "Mcustomer.ID as \"__Mcustomer__ID__\" from MCUSTOMER Mcustomer  left join MPRICE_GROUP MpriceGroup_price_group_1 on "
			+ "/*createJoin many2one */ (MpriceGroup_price_group_1.id=Mcustomer.PRICE_GROUP_ID /*2*/)   left join "
			+ "MREBATE_GROUP MrebateGroup_rebate_group_2 on "
			+ "/*createJoin many2one */ (MrebateGroup_rebate_group_2.id=Mcustomer.REBATE_GROUP_ID /*2*/)  "
			+ "order by Mcustomer.LNAME ASC";

	/**
	 * Ties each id column to a DTO class and its "id" field. These entries are used when
	 * getResults is given an operative DTO class.
	 */
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
			.add("net.pelnono.sample.pos.dtos.MpriceGroupDto", "id", IDataMart.EType.NONE,
					"__MprcGroup_prc_group_1__ID__")
			.add("net.pelnono.sample.pos.dtos.MrebateGroupDto", "id", IDataMart.EType.NONE,
					"__MrbtGroup_rbt_group_2__ID__")
			.add("net.pelnono.sample.pos.dtos.McustomerDto", "id", IDataMart.EType.NONE,
					"__Mcustomer__ID__");

	/**
	 * Names the three id columns of the statement; contains walks these names to look up primary
	 * keys.
	 */
	@SuppressWarnings("serial")
	private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {
		{
			put("__MprcGroup_prc_group_1__ID__", IDataMart.EType.NONE);
			put("__MrbtGroup_rbt_group_2__ID__", IDataMart.EType.NONE);
			put("__Mcustomer__ID__", IDataMart.EType.NONE);
		}
	};

	public Map<String, IDataMart.EType> getIdMap() {
		return idMap;
	}

	public Map<String, DatamartPrimary> getPrimaryList() {
		return primaryList;
	}

	/**
	 * Replaced by connect at the start of each getResults call and closed by disconnect at its
	 * end.
	 */
	private Connection connection = null;

	/**
	 * Axis 0 lists the result columns in the statement's select order, with the id columns
	 * included.
	 */
	@SuppressWarnings("serial")
	private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
		{
			put(0,
					new ArrayList<String>() {
						{
							add("fullname");
							add("grossflag");
							add("priceGroup");
							add("rebateGroup");
							add("__MprcGroup_prc_group_1__ID__");
							add("__MrbtGroup_rbt_group_2__ID__");
							add("__Mcustomer__ID__");
						}
					});
		}
	};

	/**
	 * Links the four value columns to entity attributes; the id columns have no entry.
	 */
	@SuppressWarnings("serial")
	private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {
		{
			put("fullname", "net.pelnono.sample.pos.entities.Mcustomer.fullname");
			put("grossflag", "net.pelnono.sample.pos.entities.Mcustomer.grossflag");
			put("priceGroup", "net.pelnono.sample.pos.entities.MpriceGroup.name");
			put("rebateGroup", "net.pelnono.sample.pos.entities.MrebateGroup.name");
		}
	};

	/**
	 * Left empty, so SqlCellSet is handed no per-column visibility entries.
	 */
	@SuppressWarnings("serial")
	private Map<String, IDataMart.AttributeVisibility> hiddenMap = new LinkedHashMap<String, IDataMart.AttributeVisibility>() {
		{
		}
	};

	/**
	 * One DatamartPrimary per id column, each naming the entity it belongs to; getPrimaryListKeys
	 * and contains read their key lists.
	 */
	@SuppressWarnings("serial")
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
		{
			put("__MprcGroup_prc_group_1__ID__",
					new DatamartPrimary("__MprcGroup_prc_group_1__ID__", "id", "net.pelnono.sample.pos.entities.MpriceGroup", false));
			put("__MrbtGroup_rbt_group_2__ID__",
					new DatamartPrimary("__MrbtGroup_rbt_group_2__ID__", "id", "net.pelnono.sample.pos.entities.MrebateGroup", false));
			put("__Mcustomer__ID__",
					new DatamartPrimary("__Mcustomer__ID__", "id", "net.pelnono.sample.pos.entities.Mcustomer", false));
		}
	};

	/**
	 * Each key joins the SQL table alias to the column alias, e.g. MpriceGroup_price_group_1 plus
	 * priceGroup. grossflag is the only boolean column.
	 */
	@SuppressWarnings("serial")
	private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {
		{
			put("MpriceGroup_price_group_1.priceGroup", IDataMart.EType.STRING);
			put("MrebateGroup_rebate_group_2.rebateGroup", IDataMart.EType.STRING);
			put("Mcustomer.fullname", IDataMart.EType.STRING);
			put("Mcustomer.grossflag", IDataMart.EType.BOOLEAN);
		}
	};

	@SuppressWarnings("serial")
	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {
		{
		}
	};

	/**
	 * Passed into each SqlCellSet; getResultAttribute reads from it and returns null for absent
	 * names.
	 */
	private Map<String, String> resultAttributes = new LinkedHashMap<String, String>();

	/**
	 * Written only by getResults. It stays false until a limited call fills a whole page.
	 */
	private boolean moreToLoad = false;

	/**
	 * Returns if there is more data in your persistent storage.
	 */
	public boolean isMoreToLoad() {
		return moreToLoad;
	}

	/**
	 * Returns the {@link DerivedCellSet}
	 * 
	 * configured to load unlimited rows.
	 */
	public DerivedCellSet getResults() {
		return getResults(false, null, null);
	}

	/**
	 * Returns the {@link DerivedCellSet} configured to load limited or
	 * unlimited rows.
	 * 
	 * If operativeDtoClass is given, the loaded rows are mapped to DTO as the
	 * DerivedCellSet rows.
	 */
	public DerivedCellSet getResults(boolean limited, Class operativeDtoClass,
			List<IDto> operativeDtos) {
		// results stays null when no connection is obtained, the filtered query is empty, the
		// result set is closed or an SQLException is thrown, so callers must handle null.
		DerivedCellSet results = null;
		SqlCellSet cellSet = null;
		ResultSetMetaData metaData = null;

		// connect
		connect();

		// check for connection
		if (this.connection != null) {
			// applyFilters is inherited from AEntityDatamart and receives the limited flag along
			// with the raw statement. An empty string skips the query entirely.
			String query = applyFilters(statement, limited);

			if (query.length() > 0) {
				// evaluate query
				// try/catch block to close statement and resultset
				try (Statement stmt = this.connection.createStatement(
						ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY);) {

					log.debug("statement:{} limited:{}", query, limited);

					// get maxRowsCount from configuration
					Integer rowsToFetch = org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder
							.getLimitConfiguration4Statement(
									getClass().getCanonicalName(), 500);
					// Only limited calls cap the rows. An unlimited call reads every row, although
					// the limit is still looked up.
					if (limited) {
						stmt.setMaxRows(rowsToFetch);
						stmt.setFetchSize(rowsToFetch);
					}
					try (ResultSet rs = stmt.executeQuery(query);) {
						if (!rs.isClosed()) {
							// get cell set for loaded data
							metaData = rs.getMetaData();
							cellSet = new SqlCellSet(rs, metaData, user,
									resultAttributes, getAxisMap(), getIdMap(),
									getAliasMap(), getHiddenMap(),
									datamartDtoMapper, operativeDtoClass,
									operativeDtos, getPrimaryList(),
									DatamartsServiceBinder
											.getUserAccessService(), false);

							log.debug("cellset fetchedRows:{}",
									cellSet.getFetchedRows());
							moreToLoad = false;
							if (limited) {
								// A full page is taken as the sign that more rows may exist. With
								// a limit of 500, fetching 500 rows sets moreToLoad, while
								// fetching 499 leaves it false.
								if (cellSet.getFetchedRows() == rowsToFetch.intValue()) {
									moreToLoad = true;
								}
							}

							// put cell set to derived cell set
							results = new DerivedCellSet(cellSet, metaData,
									org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder
											.getDSLMetadataService(), user);
						}
					}
				} catch (SQLException e) {
					// The exception is logged and swallowed; results stays null and the connection
					// is still closed below.
					log.error("Statement: {}  exception ", query, e);
				}
			}
		}
		// disconnect
		disconnect();

		return results;
	}

	public Map<Integer, ArrayList<String>> getAxisMap() {
		return axisMap;
	}

	public Map<String, String> getAliasMap() {
		return aliasMap;
	}

	public Map<String, IDataMart.AttributeVisibility> getHiddenMap() {
		return hiddenMap;
	}

	public Map<String, String> getTypesProp() {
		return typesProp;
	}

	public IUser getUser() {
		return this.user;
	}

	public void setUser(IUser user) {
		this.user = user;
	}

	public String getName() {
		return "PriceLeadCustomer";
	}

	/**
	 * An unknown column id yields a new empty list instead of null.
	 */
	public List<Object> getPrimaryListKeys(String columnId) {
		if (primaryList.get(columnId) != null) {
			return primaryList.get(columnId)
					.getKeys();
		} else {
			return new ArrayList<Object>();
		}
	}

	@SuppressWarnings("unchecked")
	public boolean contains(Object key) {
		// Walks only the id column names from idMap and checks the matching primary's key list. A
		// missing primary or a null key list is skipped rather than failing.
		Iterator i = idMap.keySet().iterator();
		while (i.hasNext()) {
			String primaryKeyName = (String) i.next();
			if (primaryList.get(primaryKeyName) != null
					&& primaryList.get(primaryKeyName).getKeys() != null
					&& primaryList.get(primaryKeyName).getKeys()
							.contains(key)) {
				return true;
			}
		}
		return false;
	}

	@SuppressWarnings("serial")
	protected ArrayList<DatamartFilter> initializeFilterMap() {
		return new ArrayList<DatamartFilter>() {
			{
				// Each filter pairs the table alias used in the statement with the entity's id
				// attribute and selects a single id.
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,
						DatamartFilter.FilterType.BY_ID,
						"MpriceGroup_price_group_1.id",
						"MpriceGroup.id", "", false, false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,
						DatamartFilter.FilterType.BY_ID,
						"MrebateGroup_rebate_group_2.id",
						"MrebateGroup.id", "", false, false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,
						DatamartFilter.FilterType.BY_ID,
						"Mcustomer.id",
						"Mcustomer.id", "", false, false));
			}
		};
	}

	/**
	 * The customer id is the primary filter, matching the last of the three filters.
	 */
	public String getPrimaryFilterId() {
		return "Mcustomer.id";
	}

	public void clearCache() {
	}

	public String getResultAttribute(String attributeName) {
		String result = null;
		result = resultAttributes.get(attributeName);
		return result;
	}

	public Map<String, IDataMart.EType> getTypesMap() {
		return typesMap;
	}

	public String getPersistenceUnit() {
		return "businessdata";
	}

	@Override
	public Connection connect() {
		// On SQLException the error is logged, and the field keeps and returns its previous value.
		try {
			connection = DatamartsServiceBinder.getPersistenceService()
					.getPersistenceUnitConnection(getPersistenceUnit());
		} catch (SQLException e) {
			log.error("", e);
		}
		return connection;
	}

	public void disconnect() {
		try {
			// Guards against a connect that left the field null.
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException e) {
			log.error("", e);
		}
	}

	@Test
	public void TestPriceLeadCustomer() {
		// renderFilters runs before the limited query. The assertion fails whenever getResults
		// returns null, for example when no connection is available.
		renderFilters();
		Assert.assertNotNull(getResults(true, null, null));
	}
}
