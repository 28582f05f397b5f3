/*
 * Queries cash registers left-joined to their store over the businessdata connection and wraps the
 * rows in a cell set for the datamart framework. The SQL column aliases tie the maps together:
 * axis 0 lists every alias in select order, aliasMap and typesMap describe the eleven attribute
 * columns, and idMap, primaryList and the DTO mapper cover the two id columns. getResults opens a
 * connection, runs the filtered statement and disconnects before returning, with moreToLoad
 * recording whether a limited fetch hit its cap.
 */
package net.pelnono.sample.foodmart.datamarts;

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
 * Datamart over the CASH_REGISTER table, with its attributes and the leading attributes and ids of the entities it joins.
 */
@SuppressWarnings("all")
public class CashRegisterDatamart extends AEntityDatamart {
	private static Logger log = LoggerFactory.getLogger("datamarts." + CashRegisterDatamart.class.getName());
	/**
	 * The left join keeps registers without a store, whose storeName, storeNumber, storeType and
	 * __Store__ID__ then come back null. Each alias here reappears as a key in axisMap, and also
	 * in aliasMap or idMap.
	 */
	private String statement = "select CashRegister.NUM as \"num\",CashRegister.IP as \"ip\",CashRegister.LOCATION as \"location\",CashRegister.PRINT_SERVICE as \"printService\",CashRegister.CURRENT_DAY as \"currentDay\",CashRegister.PAYMENT_IP as \"paymentIp\",CashRegister.PAYMENT_PORT as \"paymentPort\",CashRegister.PAYMENT_PASSWORD as \"paymentPassword\",Store.STORE_NAME as \"storeName\",Store.STORE_NUMBER as \"storeNumber\",Store.STORE_TYPE as \"storeType\",CashRegister.ID as \"__CashRegister__ID__\",Store.ID as \"__Store__ID__\" from CASH_REGISTER CashRegister left join STORE Store on /*createJoin many2one */ (Store.id=CashRegister.STORE_ID /*2*/) ";
	/**
	 * Ties each id column to its DTO class and id property; the EType given per column is the same
	 * one idMap holds.
	 */
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
			.add("net.pelnono.sample.foodmart.dtos.CashRegisterDto", "id", EType.NONE, "__CashRegister__ID__")
			.add("net.pelnono.sample.foodmart.dtos.StoreDto", "id", EType.INTEGER, "__Store__ID__");
	private Connection connection = null;
	/**
	 * A single axis, 0, holding all 13 aliases in the order the statement selects them, the two
	 * ids last.
	 */
	private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
		{
			put(0, new ArrayList<String>() {
				{
					add("num");
					add("ip");
					add("location");
					add("printService");
					add("currentDay");
					add("paymentIp");
					add("paymentPort");
					add("paymentPassword");
					add("storeName");
					add("storeNumber");
					add("storeType");
					add("__CashRegister__ID__");
					add("__Store__ID__");
				}
			});
		}
	};
	/**
	 * Fully qualified entity attributes for the 11 non-id aliases; the id columns have no entry.
	 */
	private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {
		{
			put("num", "net.pelnono.sample.foodmart.entities.CashRegister.num");
			put("ip", "net.pelnono.sample.foodmart.entities.CashRegister.ip");
			put("location", "net.pelnono.sample.foodmart.entities.CashRegister.location");
			put("printService", "net.pelnono.sample.foodmart.entities.CashRegister.printService");
			put("currentDay", "net.pelnono.sample.foodmart.entities.CashRegister.currentDay");
			put("paymentIp", "net.pelnono.sample.foodmart.entities.CashRegister.paymentIp");
			put("paymentPort", "net.pelnono.sample.foodmart.entities.CashRegister.paymentPort");
			put("paymentPassword", "net.pelnono.sample.foodmart.entities.CashRegister.paymentPassword");
			put("storeName", "net.pelnono.sample.foodmart.entities.Store.storeName");
			put("storeNumber", "net.pelnono.sample.foodmart.entities.Store.storeNumber");
			put("storeType", "net.pelnono.sample.foodmart.entities.Store.storeType");
		}
	};
	private Map<String, AttributeVisibility> hiddenMap = new LinkedHashMap<String, AttributeVisibility>();
	/**
	 * Marks which result columns are ids and gives their type: NONE for the register id and
	 * INTEGER for the store id.
	 */
	private Map<String, EType> idMap = new LinkedHashMap<String, EType>() {
		{
			put("__CashRegister__ID__", EType.NONE);
			put("__Store__ID__", EType.INTEGER);
		}
	};
	/**
	 * Keyed like idMap, so contains and getPrimaryListKeys find a primary for each id column;
	 * nothing in this class adds keys to these primaries.
	 */
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
		{
			put("__CashRegister__ID__", new DatamartPrimary("__CashRegister__ID__", "id", "net.pelnono.sample.foodmart.entities.CashRegister", false));
			put("__Store__ID__", new DatamartPrimary("__Store__ID__", "id", "net.pelnono.sample.foodmart.entities.Store", false));
		}
	};
	/**
	 * Keys are Entity.attribute rather than the bare aliases the other maps use; currentDay is a
	 * DATE, paymentPort and storeNumber are INTEGER, and the rest are STRING.
	 */
	private Map<String, EType> typesMap = new LinkedHashMap<String, EType>() {
		{
			put("CashRegister.num", EType.STRING);
			put("CashRegister.ip", EType.STRING);
			put("CashRegister.location", EType.STRING);
			put("CashRegister.printService", EType.STRING);
			put("CashRegister.currentDay", EType.DATE);
			put("CashRegister.paymentIp", EType.STRING);
			put("CashRegister.paymentPort", EType.INTEGER);
			put("CashRegister.paymentPassword", EType.STRING);
			put("Store.storeName", EType.STRING);
			put("Store.storeNumber", EType.INTEGER);
			put("Store.storeType", EType.STRING);
		}
	};
	private Map<String, String> typesProp = new LinkedHashMap<String, String>();
	private Map<String, String> resultAttributes = new LinkedHashMap<String, String>();
	/**
	 * Overwritten by each getResults call that reaches the query, so it describes only the latest
	 * such query.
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
		// user is inherited; this class declares no such field.
		return user;
	}

	@Override
	public void setUser(IUser user) {
		this.user = user;
	}

	@Override
	public String getName() {
		return "CashRegister";
	}

	@Override
	public List<Object> getPrimaryListKeys(String columnId) {
		// An unknown column id gives a new empty list rather than null.
		if (primaryList.get(columnId) != null) {
			return primaryList.get(columnId).getKeys();
		}
		return new ArrayList<Object>();
	}

	@Override
	public boolean contains(Object key) {
		// Checks the primaries of both id columns in idMap order and returns true at the first
		// that holds the key.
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
				// Two single-value BY_ID filters, one for each joined table; getPrimaryFilterId
				// names the register one.
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "Store.id", "Store.id", "", false, false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "CashRegister.id", "CashRegister.id", "", false, false));
			}
		};
	}

	@Override
	public String getPrimaryFilterId() {
		return "CashRegister.id";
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
			// On SQLException the field keeps its prior value, which is null after a disconnect,
			// so getResults skips the query and returns null.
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
				// Cleared after closing, so the next connect starts from null.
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
		return getResults(false, null, null);
	}

	/**
	 * Returns null when there is no connection, the filtered statement is empty or the query fails;
	 * a limited query fetches the configured number of rows (500 by default).
	 */
	@Override
	public DerivedCellSet getResults(boolean limited, Class operativeDtoClass, List<IDto> operativeDtos) {
		DerivedCellSet results = null;
		// Each call opens its own connection, and the disconnect at the end closes it whether or
		// not the query ran; SQLExceptions are logged, not thrown.
		connect();
		if (connection != null) {
			// The field SQL is filtered here, before the try declares a local Statement of the
			// same name that shadows the field inside the block.
			String stmt = applyFilters(statement, limited);
			if (stmt.length() > 0) {
				try (Statement statement = connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY)) {
					log.debug("statement:{} limited:{}", stmt, limited);
					// The limit is looked up by this class's canonical name on every call but
					// applied only to limited queries; setMaxRows caps the rows returned, and
					// setFetchSize hints the batch size to the driver.
					Integer limit = org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getLimitConfiguration4Statement(this.getClass().getCanonicalName(), 500);
					if (limited) {
						statement.setMaxRows(limit);
						statement.setFetchSize(limit);
					}
					try (ResultSet result = statement.executeQuery(stmt)) {
						ResultSetMetaData metaData = result.getMetaData();
						SqlCellSet cellSet = new SqlCellSet(result, metaData, user, resultAttributes, getAxisMap(), getIdMap(), getAliasMap(),
								getHiddenMap(), datamartDtoMapper, operativeDtoClass, operativeDtos, getPrimaryList(),
								DatamartsServiceBinder.getUserAccessService(), false);
						// With a limit of 500, fetching 500 rows sets moreToLoad to true and
						// fetching 499 sets it to false; an unlimited query always clears it.
						moreToLoad = limited && cellSet.getFetchedRows() == limit;
						results = new DerivedCellSet(cellSet, metaData, org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getDSLMetadataService(), user);
					}
				} catch (SQLException e) {
					log.error("Statement: {}  exception ", stmt, e);
				}
			}
		}
		disconnect();
		return results;
	}

	@Test
	public void TestCashRegister() {
		// renderFilters runs first; the assertion then needs a limited query that connects, has a
		// non-empty filtered statement and raises no SQLException.
		renderFilters();
		Assert.assertNotNull(getResults(true, null, null));
	}
}
