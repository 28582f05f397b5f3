/*
 * Reads every cash payment method row through one fixed single-table SQL query and returns them as
 * a display cell set. getResults gets a connection from connect, filters the statement with the
 * inherited applyFilters, and runs it. It builds an SqlCellSet from the configured axis, id, alias
 * and primary maps and wraps it in a DerivedCellSet. disconnect then closes the connection. Since
 * connection and moreToLoad are per-instance fields rewritten on each call, concurrent calls on
 * one instance are unsafe.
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

public class CashPaymentMethodDatamart extends AEntityDatamart {

	private static Logger log = LoggerFactory
			.getLogger("datamarts.".concat(CashPaymentMethodDatamart.class.getName()));

	// filter to attribute properties (scope etc.)
	// AttributeName <-> Map <Attribut Key, Value>
	private Map<String, Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap<>();

	/**
	 * The query has no join and no ORDER BY, so row order is left to the database. The id is
	 * aliased to the name used by idMap, primaryList and the DTO mapper.
	 */
	private String statement = "select CashPaymentMethod.NAME as \"name\",CashPaymentMethod.NUM as \"num\",CashPaymentMethod.ORDERING as \"ordering\",CashPaymentMethod.CLOSING_SHOW as \"closing_show\",CashPaymentMethod.ID as \"__CashPaymentMethod__ID__\" from CASH_PAYMENT_METHOD CashPaymentMethod";

	/**
	 * Links the id alias to the DTO class and its "id" property.
	 */
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
		.add("net.pelnono.sample.pos.dtos.CashPaymentMethodDto", "id", IDataMart.EType.NONE, "__CashPaymentMethod__ID__")
		;

	/**
	 * Lives only between connect and disconnect within one getResults call.
	 */
	private Connection connection = null;

	// ColumnId <-> EType
	private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {
		{
			// The only id alias, so contains checks a single key list.
			put("__CashPaymentMethod__ID__", IDataMart.EType.NONE);
		}
	};

	// ColumnId <-> List of elements
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
		{
			// Holds the key list for the method's id column; SqlCellSet receives this map.
			put("__CashPaymentMethod__ID__", new DatamartPrimary("__CashPaymentMethod__ID__", "id", "net.pelnono.sample.pos.entities.CashPaymentMethod", false));
		}
	};

	// AxisNumber <-> List of ColumnIds
	private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
		{
			// Axis 0 carries all four selected attributes followed by the id alias.
			put(0, new ArrayList<String>() {
				{
					add("name");
					add("num");
					add("ordering");
					add("closing_show");
					add("__CashPaymentMethod__ID__");
				}
			});
		}
	};
	// SelectView_entity_Attribute <-> ColumnId
	private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {
		{
			// Result alias to fully qualified entity attribute, one entry per shown column.
			put("name", "net.pelnono.sample.pos.entities.CashPaymentMethod.name");
			put("num", "net.pelnono.sample.pos.entities.CashPaymentMethod.num");
			put("ordering", "net.pelnono.sample.pos.entities.CashPaymentMethod.ordering");
			put("closing_show", "net.pelnono.sample.pos.entities.CashPaymentMethod.closing_show");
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
			// Keys use the table alias form, not the quoted result aliases; ordering is the only
			// integer column.
			put("CashPaymentMethod.name", IDataMart.EType.STRING);
			put("CashPaymentMethod.num", IDataMart.EType.STRING);
			put("CashPaymentMethod.ordering", IDataMart.EType.INTEGER);
			put("CashPaymentMethod.closing_show", IDataMart.EType.BOOLEAN);
		}
	};
	
	// Type property map for measure contains ColumnId <-> Type Property
	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {
		{
		}
	};

	/**
	 * Handed to SqlCellSet; lookups of unknown names return null.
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
		return "CashPaymentMethod";
	}

	/**
	 * Returns a new empty list when no primary exists for the column id.
	 */
	public List<Object> getPrimaryListKeys(String columnId) {
		if (primaryList.get(columnId) != null) {
			return primaryList.get(columnId).getKeys();
		} else {
			return new ArrayList<Object>();
		}
	}

	/**
	 * True only if the single primary's key list exists and holds the key.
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
	 * One single-choice filter by this method's id.
	 */
	protected ArrayList<DatamartFilter> initializeFilterMap() {
		return new ArrayList<DatamartFilter>() {
			{
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID,
						"CashPaymentMethod.id", "CashPaymentMethod.id", "", false, false));
			}
		};
	}

	public String getPrimaryFilterId() {
		return "CashPaymentMethod.id";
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
			// Errors are logged, not thrown, so a null connection must be handled by the caller.
			connection = DatamartsServiceBinder.getPersistenceService().getPersistenceUnitConnection(getPersistenceUnit());
		} catch (SQLException e) {
			log.error("", e);
		}
		return connection;
	}

	/**
	 * The field is not cleared after closing.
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
		// No row limit and no operative DTOs.
		return getResults(false, null, null);
	}

	public DerivedCellSet getResults(boolean limited, Class operativeDtoClass, List<IDto> operativeDtos) {

		DerivedCellSet results = null;
		SqlCellSet cellSet = null;
		ResultSetMetaData metaData = null;

		connect();
		if (connection != null) {

			// An empty filtered query means nothing runs and null is returned.
			String query = applyFilters(statement, limited);
			if (query.length() > 0) {

				try (Statement stmt = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY)) {
					log.debug("statement:{} limited:{}", query, limited);
					// Limit looked up by this class's canonical name, with 500 as the default.
					Integer rowsToFetch = org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder
							.getLimitConfiguration4Statement(this.getClass().getCanonicalName(), 500);

					if (limited) {
						stmt.setMaxRows(rowsToFetch);
						stmt.setFetchSize(rowsToFetch);
					}

					// The scroll-insensitive, read-only statement and its result set both close
					// when these blocks end.
					try (ResultSet rs = stmt.executeQuery(query);) {
						
						if (!rs.isClosed()) {
							metaData = rs.getMetaData();
																										
							cellSet = new SqlCellSet(rs, metaData, user, resultAttributes, 
									getAxisMap(), getIdMap(), getAliasMap(), getHiddenMap(), datamartDtoMapper, operativeDtoClass, operativeDtos, getPrimaryList(), DatamartsServiceBinder.getUserAccessService(), false);
						
							log.debug("cellset fetchedRows:{}", cellSet.getFetchedRows());
						
						// Reset before each check, so an unlimited call always clears it; a
						// limited call that fills exactly the limit sets it.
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
					// The failing query is logged and results stays null.
					log.error("Statement: {}  exception ", query, ex);
				}
			}
		}
		// Always reached, even when no connection was obtained.
		disconnect();
		return results;
	}
	
	@Test
	public void TestCashPaymentMethod() {
		// renderFilters must run first so the filters hold values before the limited query.
		renderFilters();
		Assert.assertNotNull(getResults(true, null, null));
	}


}
