/*
 * Reads every price type, with its name, symbol and row id, from the business-data store and
 * returns them as a DerivedCellSet for the datamart framework. Fixed maps describe the columns:
 * axis order, entity aliases, the single id column, its primary key and the column types.
 * getResults connects, applies the inherited filters to the statement and builds an SqlCellSet
 * from those maps. It then records whether a limited page came back full and disconnects.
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
public class PriceTypeDatamart extends AEntityDatamart {

	// logging
	private static Logger log = LoggerFactory
			.getLogger("datamarts." + PriceTypeDatamart.class.getName());

	private Map<String, Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap<String, Map<String, String>>();

	/**
	 * There is no ORDER BY, so rows come in whatever order the database returns. The alias
	 * __PriceType__ID__ must match the keys of idMap, axisMap, datamartDtoMapper and primaryList.
	 */
	private String statement = "select PriceType.NAME as \"price_type\"," + "PriceType.SYMBOL as \"acronym\","
			+ "PriceType.ID as \"__PriceType__ID__\" from PRICE_TYPE PriceType";

	/**
	 * Maps the id column onto the id field of the price type DTO, for calls that pass an operative
	 * DTO class.
	 */
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
			.add("net.pelnono.sample.pos.dtos.PriceTypeDto", "id", IDataMart.EType.NONE, "__PriceType__ID__");

	@SuppressWarnings("serial")
	private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {
		{
			put("__PriceType__ID__", IDataMart.EType.NONE);
		}
	};

	public Map<String, IDataMart.EType> getIdMap() {
		return idMap;
	}

	public Map<String, DatamartPrimary> getPrimaryList() {
		return primaryList;
	}

	/**
	 * Replaced by connect at the start of each getResults call and closed by disconnect before
	 * that call returns.
	 */
	private Connection connection = null;

	@SuppressWarnings("serial")
	private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
		{
			// Column order on axis 0 follows the select list, with the id column last.
			put(0, new ArrayList<String>() {
				{
					add("price_type");
					add("acronym");
					add("__PriceType__ID__");
				}
			});
		}
	};

	/**
	 * Gives each of the two value columns its entity attribute; the id column has no entry.
	 */
	@SuppressWarnings("serial")
	private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {
		{
			put("price_type", "net.pelnono.sample.pos.entities.PriceType.name");
			put("acronym", "net.pelnono.sample.pos.entities.PriceType.symbol");
		}
	};

	@SuppressWarnings("serial")
	private Map<String, IDataMart.AttributeVisibility> hiddenMap = new LinkedHashMap<String, IDataMart.AttributeVisibility>() {
		{
		}
	};

	@SuppressWarnings("serial")
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
		{
			// The only primary; contains and getPrimaryListKeys read its key list.
			put("__PriceType__ID__",
					new DatamartPrimary("__PriceType__ID__", "id", "net.pelnono.sample.pos.entities.PriceType", false));
		}
	};

	@SuppressWarnings("serial")
	private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {
		{
			// Each key joins the table alias PriceType to the column alias; both columns are
			// strings.
			put("PriceType.price_type", IDataMart.EType.STRING);
			put("PriceType.acronym", IDataMart.EType.STRING);
		}
	};

	@SuppressWarnings("serial")
	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {
		{
		}
	};

	/**
	 * Handed to each SqlCellSet and read by getResultAttribute, which returns null for absent
	 * names.
	 */
	private Map<String, String> resultAttributes = new LinkedHashMap<String, String>();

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
	public DerivedCellSet getResults(boolean limited, Class operativeDtoClass, List<IDto> operativeDtos) {
		// Stays null when there is no connection, the filtered query is empty, the result set is
		// closed or an SQLException occurs.
		DerivedCellSet results = null;
		SqlCellSet cellSet = null;
		ResultSetMetaData metaData = null;

		// connect
		connect();

		// check for connection
		if (this.connection != null) {
			// The inherited applyFilters also receives the limited flag. An empty result skips
			// execution.
			String query = applyFilters(statement, limited);

			if (query.length() > 0) {
				// evaluate query
				// try/catch block to close statement and resultset
				try (Statement stmt = this.connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY);) {

					log.debug("statement:{} limited:{}", query, limited);

					// get maxRowsCount from configuration
					Integer rowsToFetch = org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder
							.getLimitConfiguration4Statement(getClass().getCanonicalName(), 500);
					// The looked-up limit only takes effect for limited calls; unlimited calls
					// read all rows.
					if (limited) {
						stmt.setMaxRows(rowsToFetch);
						stmt.setFetchSize(rowsToFetch);
					}
					try (ResultSet rs = stmt.executeQuery(query);) {
						if (!rs.isClosed()) {
							// get cell set for loaded data
							metaData = rs.getMetaData();
							cellSet = new SqlCellSet(rs, metaData, user, resultAttributes, getAxisMap(), getIdMap(),
									getAliasMap(), getHiddenMap(), datamartDtoMapper, operativeDtoClass, operativeDtos,
									getPrimaryList(), DatamartsServiceBinder.getUserAccessService(), false);

							log.debug("cellset fetchedRows:{}", cellSet.getFetchedRows());
							moreToLoad = false;
							if (limited) {
								// With a limit of 500, a fetch of exactly 500 rows marks more to
								// load, and any fewer rows clear it.
								if (cellSet.getFetchedRows() == rowsToFetch.intValue()) {
									moreToLoad = true;
								}
							}

							// put cell set to derived cell set
							results = new DerivedCellSet(cellSet, metaData,
									org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getDSLMetadataService(), user);
						}
					}
				} catch (SQLException e) {
					// The exception is only logged; null is returned after the connection is
					// closed.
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
		return "PriceType";
	}

	/**
	 * An unknown column id gives an empty list, not null.
	 */
	public List<Object> getPrimaryListKeys(String columnId) {
		if (primaryList.get(columnId) != null) {
			return primaryList.get(columnId).getKeys();
		} else {
			return new ArrayList<Object>();
		}
	}

	@SuppressWarnings("unchecked")
	public boolean contains(Object key) {
		// idMap holds a single id column, so this checks only the key list of the PriceType
		// primary. It skips that primary if it is missing or its key list is null.
		Iterator i = idMap.keySet().iterator();
		while (i.hasNext()) {
			String primaryKeyName = (String) i.next();
			if (primaryList.get(primaryKeyName) != null && primaryList.get(primaryKeyName).getKeys() != null
					&& primaryList.get(primaryKeyName).getKeys().contains(key)) {
				return true;
			}
		}
		return false;
	}

	@SuppressWarnings("serial")
	protected ArrayList<DatamartFilter> initializeFilterMap() {
		return new ArrayList<DatamartFilter>() {
			{
				// A single-value filter on the price type id, named by the same table alias the
				// statement uses.
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID,
						"PriceType.id", "PriceType.id", "", false, false));
			}
		};
	}

	public String getPrimaryFilterId() {
		return "PriceType.id";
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
		try {
			// If this throws, the error is logged and the previous field value is returned.
			connection = DatamartsServiceBinder.getPersistenceService().getPersistenceUnitConnection(getPersistenceUnit());
		} catch (SQLException e) {
			log.error("", e);
		}
		return connection;
	}

	public void disconnect() {
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException e) {
			log.error("", e);
		}
	}

	@Test
	public void TestPriceType() {
		// renderFilters runs first. The assertion fails whenever getResults yields null, for
		// instance when the persistence unit cannot be reached.
		renderFilters();
		Assert.assertNotNull(getResults(true, null, null));
	}
}
