/*
 * Runs one fixed SQL query over the reserve employee table, with no joins, and hands the rows to
 * the datamart framework as a derived cell set. Every map built at construction is keyed by the
 * column aliases of that query. All twelve columns share axis 0, and the single id column is
 * described by idMap, primaryList and datamartDtoMapper. getResults connects, lets the inherited
 * applyFilters rewrite the statement, runs it and wraps the rows, then disconnects before
 * returning. connect and disconnect share one connection field, so each getResults call uses a
 * fresh connection.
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
 * Datamart over the RESERVE_EMPLOYEE table, with its attributes and the leading attributes and ids of the entities it joins.
 */
@SuppressWarnings("all")
public class ReserveEmployeeDatamart extends AEntityDatamart {
	/**
	 * The logger name is the class name with a "datamarts." prefix.
	 */
	private static Logger log = LoggerFactory.getLogger("datamarts." + ReserveEmployeeDatamart.class.getName());
	/**
	 * Each quoted alias is a key in the maps below, so renaming a column alias here means renaming
	 * it there too. With no join, every row has a non-null id column only if the table's ID values
	 * are non-null.
	 */
	private String statement = "select ReserveEmployee.FULL_NAME as \"fullName\",ReserveEmployee.FIRST_NAME as \"firstName\",ReserveEmployee.LAST_NAME as \"lastName\",ReserveEmployee.POSITION_TITLE as \"positionTitle\",ReserveEmployee.BIRTH_DATE as \"birthDate\",ReserveEmployee.HIRE_DATE as \"hireDate\",ReserveEmployee.END_DATE as \"endDate\",ReserveEmployee.SALARY as \"salary\",ReserveEmployee.SUPERVISOR_ID as \"supervisorId\",ReserveEmployee.EDUCATION_LEVEL as \"educationLevel\",ReserveEmployee.PROFILEIMAGE as \"profileimage\",ReserveEmployee.ID as \"__ReserveEmployee__ID__\" from RESERVE_EMPLOYEE ReserveEmployee";
	/**
	 * Ties the id property of the DTO class to the __ReserveEmployee__ID__ column, typed INTEGER
	 * as in idMap.
	 */
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
			.add("net.pelnono.sample.foodmart.dtos.ReserveEmployeeDto", "id", EType.INTEGER, "__ReserveEmployee__ID__");
	/**
	 * connect sets this field and disconnect clears it. It stays null when no connection could be
	 * obtained.
	 */
	private Connection connection = null;
	/**
	 * All twelve selected columns, the id column last, are on axis 0 in select order.
	 */
	private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
		{
			put(0, new ArrayList<String>() {
				{
					add("fullName");
					add("firstName");
					add("lastName");
					add("positionTitle");
					add("birthDate");
					add("hireDate");
					add("endDate");
					add("salary");
					add("supervisorId");
					add("educationLevel");
					add("profileimage");
					add("__ReserveEmployee__ID__");
				}
			});
		}
	};
	/**
	 * The eleven attribute columns have entries; the id column does not, so a lookup for it
	 * returns null.
	 */
	private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {
		{
			put("fullName", "net.pelnono.sample.foodmart.entities.ReserveEmployee.fullName");
			put("firstName", "net.pelnono.sample.foodmart.entities.ReserveEmployee.firstName");
			put("lastName", "net.pelnono.sample.foodmart.entities.ReserveEmployee.lastName");
			put("positionTitle", "net.pelnono.sample.foodmart.entities.ReserveEmployee.positionTitle");
			put("birthDate", "net.pelnono.sample.foodmart.entities.ReserveEmployee.birthDate");
			put("hireDate", "net.pelnono.sample.foodmart.entities.ReserveEmployee.hireDate");
			put("endDate", "net.pelnono.sample.foodmart.entities.ReserveEmployee.endDate");
			put("salary", "net.pelnono.sample.foodmart.entities.ReserveEmployee.salary");
			put("supervisorId", "net.pelnono.sample.foodmart.entities.ReserveEmployee.supervisorId");
			put("educationLevel", "net.pelnono.sample.foodmart.entities.ReserveEmployee.educationLevel");
			put("profileimage", "net.pelnono.sample.foodmart.entities.ReserveEmployee.profileimage");
		}
	};
	/**
	 * Empty, so no column is given a visibility here.
	 */
	private Map<String, AttributeVisibility> hiddenMap = new LinkedHashMap<String, AttributeVisibility>();
	/**
	 * The one key here is the only id column that contains searches.
	 */
	private Map<String, EType> idMap = new LinkedHashMap<String, EType>() {
		{
			put("__ReserveEmployee__ID__", EType.INTEGER);
		}
	};
	/**
	 * Holds the DatamartPrimary whose key list getPrimaryListKeys and contains read.
	 */
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
		{
			put("__ReserveEmployee__ID__", new DatamartPrimary("__ReserveEmployee__ID__", "id", "net.pelnono.sample.foodmart.entities.ReserveEmployee", false));
		}
	};
	/**
	 * Keyed by Entity.attribute; for example, salary is found as ReserveEmployee.salary with type
	 * DOUBLE, and supervisorId is INTEGER.
	 */
	private Map<String, EType> typesMap = new LinkedHashMap<String, EType>() {
		{
			put("ReserveEmployee.fullName", EType.STRING);
			put("ReserveEmployee.firstName", EType.STRING);
			put("ReserveEmployee.lastName", EType.STRING);
			put("ReserveEmployee.positionTitle", EType.STRING);
			put("ReserveEmployee.birthDate", EType.DATE);
			put("ReserveEmployee.hireDate", EType.DATE);
			put("ReserveEmployee.endDate", EType.DATE);
			put("ReserveEmployee.salary", EType.DOUBLE);
			put("ReserveEmployee.supervisorId", EType.INTEGER);
			put("ReserveEmployee.educationLevel", EType.STRING);
			put("ReserveEmployee.profileimage", EType.STRING);
		}
	};
	private Map<String, String> typesProp = new LinkedHashMap<String, String>();
	/**
	 * Passed into each SqlCellSet and read back by getResultAttribute.
	 */
	private Map<String, String> resultAttributes = new LinkedHashMap<String, String>();
	/**
	 * Stays false until a limited getResults fetches exactly the row limit.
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
		// getResults passes this user to both SqlCellSet and DerivedCellSet.
		this.user = user;
	}

	@Override
	public String getName() {
		return "ReserveEmployee";
	}

	@Override
	public List<Object> getPrimaryListKeys(String columnId) {
		// An unknown columnId returns a new empty list, so adding to that list changes nothing
		// held here.
		if (primaryList.get(columnId) != null) {
			return primaryList.get(columnId).getKeys();
		}
		return new ArrayList<Object>();
	}

	@Override
	public boolean contains(Object key) {
		// With only one id column, this checks the key against that column's DatamartPrimary keys.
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
				// One single-selection filter on the employee id; its id string is the same one
				// getPrimaryFilterId returns.
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "ReserveEmployee.id", "ReserveEmployee.id", "", false, false));
			}
		};
	}

	@Override
	public String getPrimaryFilterId() {
		return "ReserveEmployee.id";
	}

	@Override
	public void clearCache() {
	}

	@Override
	public String getResultAttribute(String attributeName) {
		// Returns null for any name not in resultAttributes.
		return resultAttributes.get(attributeName);
	}

	@Override
	public String getPersistenceUnit() {
		return "businessdata";
	}

	@Override
	public Connection connect() {
		try {
			// Each call replaces the field with a new connection. On SQLException the error is
			// logged and the field keeps its previous value, which is null after a disconnect.
			connection = DatamartsServiceBinder.getPersistenceService().getPersistenceUnitConnection(getPersistenceUnit());
		} catch (SQLException e) {
			log.error("", e);
		}
		return connection;
	}

	@Override
	public void disconnect() {
		try {
			// Nulling after the close makes a second disconnect do nothing. If close throws, the
			// field keeps the connection.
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
		// Runs the statement without a row limit and without operative DTOs.
		return getResults(false, null, null);
	}

	/**
	 * Returns null when there is no connection, the filtered statement is empty or the query fails;
	 * a limited query fetches the configured number of rows (500 by default).
	 */
	@Override
	public DerivedCellSet getResults(boolean limited, Class operativeDtoClass, List<IDto> operativeDtos) {
		// Stays null on every path that does not reach the end of the query.
		DerivedCellSet results = null;
		connect();
		if (connection != null) {
			// Filters are applied to the field's SQL text; an empty result skips the query and
			// leaves results null.
			String stmt = applyFilters(statement, limited);
			if (stmt.length() > 0) {
				// The local Statement hides the field of the same name; the SQL text is already
				// held in stmt. try-with-resources closes it even when the query throws.
				try (Statement statement = connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY)) {
					log.debug("statement:{} limited:{}", stmt, limited);
					// Looked up by this class's canonical name. The limit is read on every call
					// but is used only when limited is true.
					Integer limit = org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getLimitConfiguration4Statement(this.getClass().getCanonicalName(), 500);
					if (limited) {
						// setMaxRows caps the number of rows returned; setFetchSize asks the
						// driver to fetch that many rows per round trip.
						statement.setMaxRows(limit);
						statement.setFetchSize(limit);
					}
					try (ResultSet result = statement.executeQuery(stmt)) {
						ResultSetMetaData metaData = result.getMetaData();
						SqlCellSet cellSet = new SqlCellSet(result, metaData, user, resultAttributes, getAxisMap(), getIdMap(), getAliasMap(),
								getHiddenMap(), datamartDtoMapper, operativeDtoClass, operativeDtos, getPrimaryList(),
								DatamartsServiceBinder.getUserAccessService(), false);
						// With a limit of 500, fetching 500 rows sets true and fetching 42 sets
						// false. An unlimited call always sets false. A table holding exactly 500
						// rows also reads as true.
						moreToLoad = limited && cellSet.getFetchedRows() == limit;
						results = new DerivedCellSet(cellSet, metaData, org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getDSLMetadataService(), user);
					}
				} catch (SQLException e) {
					log.error("Statement: {}  exception ", stmt, e);
				}
			}
		}
		// Reached after success, after an SQLException and after an empty statement, so the
		// connection is closed before returning.
		disconnect();
		return results;
	}

	@Test
	public void TestReserveEmployee() {
		renderFilters();
		// renderFilters runs first, and the test passes only if the limited query returns a
		// non-null result.
		Assert.assertNotNull(getResults(true, null, null));
	}
}
