/*
 * Runs one fixed SQL query over cash drawer sums, left-joined to their drawer currency rows, and
 * wraps the rows in a cell set for display. getResults opens a connection through connect and lets
 * the inherited applyFilters rewrite the statement. It then executes the query and builds an
 * SqlCellSet from the axis, id, alias, hidden and primary maps. That cell set is wrapped in a
 * DerivedCellSet before disconnect closes the connection. The connection and moreToLoad fields are
 * overwritten on every call, so calls on one instance must not overlap.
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

public class CashDrawerSumDatamart extends AEntityDatamart {

	private static Logger log = LoggerFactory
			.getLogger("datamarts.".concat(CashDrawerSumDatamart.class.getName()));

	// filter to attribute properties (scope etc.)
	// AttributeName <-> Map <Attribut Key, Value>
	private Map<String, Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap<>();

	/**
	 * The statement selects the currency row's two boolean flags and nine numeric columns, the
	 * sum's name and amount, and both primary keys under the double-underscore aliases used by
	 * idMap, primaryList and the DTO mapper. Because of the left join, a sum with no drawer still
	 * appears, with null currency columns. Rows are sorted by the sum's ORDERING column ascending.
	 */
	private String statement = "select CashDrawerCurrency_drawer_1.LOCKED as \"locked\",CashDrawerCurrency_drawer_1.DUMY as \"dumy\",CashDrawerCurrency_drawer_1.COLUMN1 as \"column1\",CashDrawerCurrency_drawer_1.COLUMN2 as \"column2\",CashDrawerCurrency_drawer_1.COLUMN3 as \"column3\",CashDrawerCurrency_drawer_1.COLUMN4 as \"column4\",CashDrawerCurrency_drawer_1.COLUMN5 as \"column5\",CashDrawerCurrency_drawer_1.COLUMN6 as \"column6\",CashDrawerCurrency_drawer_1.COLUMN7 as \"column7\",CashDrawerCurrency_drawer_1.COLUMN8 as \"column8\",CashDrawerCurrency_drawer_1.COLUMN9 as \"column9\",CashDrawerSum.NAME as \"name\",CashDrawerSum.AMOUNT as \"amount\",CashDrawerCurrency_drawer_1.ID as \"__CshDrwrCurrncy_drwr_1__ID__\",CashDrawerSum.ID as \"__CashDrawerSum__ID__\" from CASH_DRAWER_SUM CashDrawerSum  left join CASH_DRAWER_CURRENCY CashDrawerCurrency_drawer_1 on /*createJoin many2one */ (CashDrawerCurrency_drawer_1.id=CashDrawerSum.DRAWER_ID /*2*/)  order by CashDrawerSum.ORDERING ASC";

	/**
	 * Ties each id alias back to a DTO class and its "id" property, so the cell set can relate a
	 * row to the DTOs it came from.
	 */
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
		.add("net.pelnono.sample.pos.dtos.CashDrawerCurrencyDto", "id", IDataMart.EType.NONE, "__CshDrwrCurrncy_drwr_1__ID__")
		.add("net.pelnono.sample.pos.dtos.CashDrawerSumDto", "id", IDataMart.EType.NONE, "__CashDrawerSum__ID__")
		;

	/**
	 * Assigned by connect and closed by disconnect, so it holds a connection only during one
	 * getResults call.
	 */
	private Connection connection = null;

	// ColumnId <-> EType
	private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {
		{
			// Each key is an id column alias, and contains walks these keys in insertion order.
			put("__CshDrwrCurrncy_drwr_1__ID__", IDataMart.EType.NONE);
			put("__CashDrawerSum__ID__", IDataMart.EType.NONE);
		}
	};

	// ColumnId <-> List of elements
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
		{
			// Each entry holds the key list for one id alias; contains and getPrimaryListKeys read
			// it, and SqlCellSet receives the whole map.
			put("__CshDrwrCurrncy_drwr_1__ID__", new DatamartPrimary("__CshDrwrCurrncy_drwr_1__ID__", "id", "net.pelnono.sample.pos.entities.CashDrawerCurrency", false));
			put("__CashDrawerSum__ID__", new DatamartPrimary("__CashDrawerSum__ID__", "id", "net.pelnono.sample.pos.entities.CashDrawerSum", false));
		}
	};

	// AxisNumber <-> List of ColumnIds
	private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
		{
			// Axis 0 lists the shown columns followed by both id aliases. The currency columns the
			// statement selects are not listed on any axis.
			put(0, new ArrayList<String>() {
				{
					add("name");
					add("amount");
					add("__CshDrwrCurrncy_drwr_1__ID__");
					add("__CashDrawerSum__ID__");
				}
			});
		}
	};
	// SelectView_entity_Attribute <-> ColumnId
	private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {
		{
			// Keys are result column aliases and values are fully qualified entity attributes.
			put("name", "net.pelnono.sample.pos.entities.CashDrawerSum.name");
			put("amount", "net.pelnono.sample.pos.entities.CashDrawerSum.amount");
		}
	};

	// SelectView_entity_Attribute <-> Hidden
	private Map<String, IDataMart.AttributeVisibility> hiddenMap = new LinkedHashMap<String, IDataMart.AttributeVisibility>() {
		{
		}
	};

	// ColumnId <-> Type
	private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {
		{
			// These keys use the SQL table alias plus the lower-case attribute, not the quoted
			// result aliases.
			put("CashDrawerCurrency_drawer_1.locked", IDataMart.EType.BOOLEAN);
			put("CashDrawerCurrency_drawer_1.dumy", IDataMart.EType.BOOLEAN);
			put("CashDrawerCurrency_drawer_1.column1", IDataMart.EType.DOUBLE);
			put("CashDrawerCurrency_drawer_1.column2", IDataMart.EType.DOUBLE);
			put("CashDrawerCurrency_drawer_1.column3", IDataMart.EType.DOUBLE);
			put("CashDrawerCurrency_drawer_1.column4", IDataMart.EType.DOUBLE);
			put("CashDrawerCurrency_drawer_1.column5", IDataMart.EType.DOUBLE);
			put("CashDrawerCurrency_drawer_1.column6", IDataMart.EType.DOUBLE);
			put("CashDrawerCurrency_drawer_1.column7", IDataMart.EType.DOUBLE);
			put("CashDrawerCurrency_drawer_1.column8", IDataMart.EType.DOUBLE);
			put("CashDrawerCurrency_drawer_1.column9", IDataMart.EType.DOUBLE);
			put("CashDrawerSum.name", IDataMart.EType.STRING);
			put("CashDrawerSum.amount", IDataMart.EType.DOUBLE);
		}
	};
	
	// Type property map for measure contains ColumnId <-> Type Property
	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {
		{
			// The pattern groups thousands and keeps two decimals, so as a decimal format 1234.5
			// reads 1,234.50.
			put("amount", "###,##0.00");
		}
	};

	/**
	 * Passed to SqlCellSet on each query; getResultAttribute returns null for any name not present
	 * here.
	 */
	private Map<String, String> resultAttributes = new LinkedHashMap<String, String>();

	// attributes to detect if more records are available, to enable LazyLoad
	// mechanism
	private boolean moreToLoad = false;

	public Map<String, IDataMart.EType> getIdMap() {
		return idMap;
	}

	public Map<String, DatamartPrimary> getPrimaryList() {
		return primaryList;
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
		return user;
	}

	public void setUser(IUser user) {
		this.user = user;
	}

	public String getName() {
		return "CashDrawerSum";
	}

	/**
	 * An unknown column id yields a new empty list instead of null.
	 */
	public List<Object> getPrimaryListKeys(String columnId) {
		if (primaryList.get(columnId) != null) {
			return primaryList.get(columnId).getKeys();
		} else {
			return new ArrayList<Object>();
		}
	}

	/**
	 * Checks the key lists of both id aliases in order, skipping a missing primary or a null key
	 * list. It returns true on the first match, so a key found among the currency keys never
	 * reaches the sum keys.
	 */
	public boolean contains(Object key) {
		for (String primaryKeyName : idMap.keySet()) {
			if (primaryList.get(primaryKeyName) != null && primaryList.get(primaryKeyName).getKeys() != null) {
				if (primaryList.get(primaryKeyName).getKeys().contains(key))
					return true;
			}
		}
		return false;
	}

	/**
	 * Builds two single-choice filters by id, one on the joined currency and one on the sum; their
	 * final flags differ, true and false.
	 */
	protected ArrayList<DatamartFilter> initializeFilterMap() {
		return new ArrayList<DatamartFilter>() {
			{
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID,
						"CashDrawerCurrency_drawer_1.id", "CashDrawerCurrency.id", "", false, true));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID,
						"CashDrawerSum.id", "CashDrawerSum.id", "", false, false));
			}
		};
	}

	/**
	 * Matches the column of the second filter built above.
	 */
	public String getPrimaryFilterId() {
		return "CashDrawerSum.id";
	}

	public void clearCache() {
	}

	public String getResultAttribute(String attributeName) {
		return resultAttributes.get(attributeName);
	}

	public Map<String, IDataMart.EType> getTypesMap() {
		return typesMap;
	}

	public String getPersistenceUnit() {
		return "businessdata";
	}

	@Override
	public Connection connect() {
		try {
			// A failure is only logged, so callers must check the returned connection for null.
			connection = DatamartsServiceBinder.getPersistenceService().getPersistenceUnitConnection(getPersistenceUnit());
		} catch (SQLException e) {
			log.error("", e);
		}
		return connection;
	}

	/**
	 * Closes the connection but leaves the field set.
	 */
	public void disconnect() {
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException e) {
			log.error("", e);
		}
	}

	public boolean isMoreToLoad() {
		return moreToLoad;
	}

	public DerivedCellSet getResults() {
		// Unlimited query with no operative DTOs.
		return getResults(false, null, null);
	}

	public DerivedCellSet getResults(boolean limited, Class operativeDtoClass, List<IDto> operativeDtos) {

		DerivedCellSet results = null;
		SqlCellSet cellSet = null;
		ResultSetMetaData metaData = null;

		connect();
		if (connection != null) {

			// An empty string from applyFilters skips execution, and the method returns null.
			String query = applyFilters(statement, limited);
			if (query.length() > 0) {

				try (Statement stmt = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY)) {
					log.debug("statement:{} limited:{}", query, limited);
					// The row limit is looked up by this class's canonical name and defaults to
					// 500.
					Integer rowsToFetch = org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder
							.getLimitConfiguration4Statement(this.getClass().getCanonicalName(), 500);

					// Only a limited query caps rows and fetch size; otherwise every row is read.
					if (limited) {
						stmt.setMaxRows(rowsToFetch);
						stmt.setFetchSize(rowsToFetch);
					}

					try (ResultSet rs = stmt.executeQuery(query);) {
						
						if (!rs.isClosed()) {
							metaData = rs.getMetaData();
																										
							cellSet = new SqlCellSet(rs, metaData, user, resultAttributes, 
									getAxisMap(), getIdMap(), getAliasMap(), getHiddenMap(), datamartDtoMapper, operativeDtoClass, operativeDtos, getPrimaryList(), DatamartsServiceBinder.getUserAccessService(), false);
						
							log.debug("cellset fetchedRows:{}", cellSet.getFetchedRows());
						
						// With the default limit, 500 fetched rows set moreToLoad, while 499 rows
						// show the end was reached.
						moreToLoad = false;
						if (limited){
							if (cellSet.getFetchedRows() == rowsToFetch){
								moreToLoad = true;
							}
						}
						
						results = new DerivedCellSet(cellSet, metaData, org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getDSLMetadataService(), user);
					 }
					}
				} catch (SQLException ex) {
					// On SQL failure results stays null and moreToLoad keeps its previous value.
					log.error("Statement: {}  exception ", query, ex);
				}
			}
		}
		// Runs on every path, including failed connect, since disconnect checks for null.
		disconnect();
		return results;
	}
	
	@Test
	public void TestCashDrawerSum() {
		// Filters are rendered first so applyFilters has values to apply; the test needs a live
		// persistence service.
		renderFilters();
		Assert.assertNotNull(getResults(true, null, null));
	}


}
