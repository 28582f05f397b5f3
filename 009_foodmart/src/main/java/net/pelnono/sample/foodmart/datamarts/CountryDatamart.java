/*
 * Reads COUNTRY rows, with no join, through the businessdata connection and turns them into a
 * derived cell set. The statement selects 56 attribute columns plus the id, each under an alias.
 * The alias is the common key: axis 0 lists all 57 aliases in select order, aliasMap gives each of
 * the 56 attributes its entity path, and typesMap gives its type under an entity-prefixed key.
 * idMap, primaryList and the DTO mapper each hold only __Country__ID__. getResults connects,
 * applies the filters, runs the query and disconnects, leaving moreToLoad set from the row count
 * of the last limited fetch.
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
 * Datamart over the COUNTRY table, with its attributes and the leading attributes and ids of the entities it joins.
 */
@SuppressWarnings("all")
public class CountryDatamart extends AEntityDatamart {
	private static Logger log = LoggerFactory.getLogger("datamarts." + CountryDatamart.class.getName());
	/**
	 * Every column carries an alias; most are camel case, but RUSSIAN_SHORT keeps the alias
	 * russian_short, and the maps below use that exact spelling. The ID column comes last as
	 * __Country__ID__.
	 */
	private String statement = "select Country.DISPLAY_NAME as \"displayName\",Country.CAPITAL as \"capital\",Country.CONTINENT as \"continent\",Country.REGION_CODE as \"regionCode\",Country.ISO31661ALPHA3 as \"iso31661alpha3\",Country.FIFA as \"fifa\",Country.DIAL as \"dial\",Country.MARC as \"marc\",Country.ISINDEPENDENT as \"isindependent\",Country.ISO31661NUMERIC as \"iso31661numeric\",Country.GAUL as \"gaul\",Country.FIPS as \"fips\",Country.WMO as \"wmo\",Country.ISO31661ALPHA2 as \"iso31661alpha2\",Country.ITU as \"itu\",Country.IOC as \"ioc\",Country.DS as \"ds\",Country.SPANISH_FORMAL as \"spanishFormal\",Country.GLOBAL_CODE as \"globalCode\",Country.INTERMEDIATE_REGION_CODE as \"intermediateRegionCode\",Country.OFFICIALNAMEFR as \"officialnamefr\",Country.FRENCH_SHORT as \"frenchShort\",Country.ISO4217CURRENCYNAME as \"iso4217currencyname\",Country.DEVELOPING_COUNTRIES as \"developingCountries\",Country.RUSSIAN_FORMAL as \"russianFormal\",Country.ENGLISH_SHORT as \"englishShort\",Country.ISO4217CURRENCYALPHABETICCODE as \"iso4217currencyalphabeticcode\",Country.SMALL_ISLAND as \"smallIsland\",Country.SPANISH_SHORT as \"spanishShort\",Country.ISO4217CURRENCYNUMERICCODE as \"iso4217currencynumericcode\",Country.CHINESE_FORMAL as \"chineseFormal\",Country.FRENCH_FORMAL as \"frenchFormal\",Country.RUSSIAN_SHORT as \"russian_short\",Country.M49 as \"m49\",Country.SUBREGION_CODE as \"subregionCode\",Country.OFFICIALNAMEAR as \"officialnamear\",Country.ISO4217CURRENCYMINORUNIT as \"iso4217currencyminorunit\",Country.ARABIC_FORMAL as \"arabicFormal\",Country.CHINESE_SHORT as \"chineseShort\",Country.LAND_LOCKED as \"landLocked\",Country.INTERMEDIATE_REGION_NAME as \"intermediateRegionName\",Country.OFFICIALNAMEES as \"officialnamees\",Country.ENGLISH_FORMAL as \"englishFormal\",Country.OFFICIALNAMECN as \"officialnamecn\",Country.OFFICIALNAMEEN as \"officialnameen\",Country.ISO4217CURRENCYCOUNTRYNAME as \"iso4217currencycountryname\",Country.LEAST_DEVELOPED as \"leastDeveloped\",Country.REGION_NAME as \"regionName\",Country.ARABIC_SHORT as \"arabicShort\",Country.SUBREGION_NAME as \"subregionName\",Country.OFFICIALNAMERU as \"officialnameru\",Country.GLOBAL_NAME as \"globalName\",Country.TLD as \"tld\",Country.LANGUAGES as \"languages\",Country.GEONAME_ID as \"geonameId\",Country.EDGAR as \"edgar\",Country.ID as \"__Country__ID__\" from COUNTRY Country";
	/**
	 * The only id column maps to the id property of the country DTO; its EType NONE matches idMap.
	 */
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
			.add("net.pelnono.sample.foodmart.dtos.CountryDto", "id", EType.NONE, "__Country__ID__");
	private Connection connection = null;
	/**
	 * A single axis, 0, with all 57 aliases in the same order as the select list, so the id alias
	 * is the final entry.
	 */
	private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
		{
			put(0, new ArrayList<String>() {
				{
					add("displayName");
					add("capital");
					add("continent");
					add("regionCode");
					add("iso31661alpha3");
					add("fifa");
					add("dial");
					add("marc");
					add("isindependent");
					add("iso31661numeric");
					add("gaul");
					add("fips");
					add("wmo");
					add("iso31661alpha2");
					add("itu");
					add("ioc");
					add("ds");
					add("spanishFormal");
					add("globalCode");
					add("intermediateRegionCode");
					add("officialnamefr");
					add("frenchShort");
					add("iso4217currencyname");
					add("developingCountries");
					add("russianFormal");
					add("englishShort");
					add("iso4217currencyalphabeticcode");
					add("smallIsland");
					add("spanishShort");
					add("iso4217currencynumericcode");
					add("chineseFormal");
					add("frenchFormal");
					add("russian_short");
					add("m49");
					add("subregionCode");
					add("officialnamear");
					add("iso4217currencyminorunit");
					add("arabicFormal");
					add("chineseShort");
					add("landLocked");
					add("intermediateRegionName");
					add("officialnamees");
					add("englishFormal");
					add("officialnamecn");
					add("officialnameen");
					add("iso4217currencycountryname");
					add("leastDeveloped");
					add("regionName");
					add("arabicShort");
					add("subregionName");
					add("officialnameru");
					add("globalName");
					add("tld");
					add("languages");
					add("geonameId");
					add("edgar");
					add("__Country__ID__");
				}
			});
		}
	};
	/**
	 * Holds the 56 attribute aliases, each mapped to its fully qualified entity attribute; the id
	 * alias has no entry.
	 */
	private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {
		{
			put("displayName", "net.pelnono.sample.foodmart.entities.Country.displayName");
			put("capital", "net.pelnono.sample.foodmart.entities.Country.capital");
			put("continent", "net.pelnono.sample.foodmart.entities.Country.continent");
			put("regionCode", "net.pelnono.sample.foodmart.entities.Country.regionCode");
			put("iso31661alpha3", "net.pelnono.sample.foodmart.entities.Country.iso31661alpha3");
			put("fifa", "net.pelnono.sample.foodmart.entities.Country.fifa");
			put("dial", "net.pelnono.sample.foodmart.entities.Country.dial");
			put("marc", "net.pelnono.sample.foodmart.entities.Country.marc");
			put("isindependent", "net.pelnono.sample.foodmart.entities.Country.isindependent");
			put("iso31661numeric", "net.pelnono.sample.foodmart.entities.Country.iso31661numeric");
			put("gaul", "net.pelnono.sample.foodmart.entities.Country.gaul");
			put("fips", "net.pelnono.sample.foodmart.entities.Country.fips");
			put("wmo", "net.pelnono.sample.foodmart.entities.Country.wmo");
			put("iso31661alpha2", "net.pelnono.sample.foodmart.entities.Country.iso31661alpha2");
			put("itu", "net.pelnono.sample.foodmart.entities.Country.itu");
			put("ioc", "net.pelnono.sample.foodmart.entities.Country.ioc");
			put("ds", "net.pelnono.sample.foodmart.entities.Country.ds");
			put("spanishFormal", "net.pelnono.sample.foodmart.entities.Country.spanishFormal");
			put("globalCode", "net.pelnono.sample.foodmart.entities.Country.globalCode");
			put("intermediateRegionCode", "net.pelnono.sample.foodmart.entities.Country.intermediateRegionCode");
			put("officialnamefr", "net.pelnono.sample.foodmart.entities.Country.officialnamefr");
			put("frenchShort", "net.pelnono.sample.foodmart.entities.Country.frenchShort");
			put("iso4217currencyname", "net.pelnono.sample.foodmart.entities.Country.iso4217currencyname");
			put("developingCountries", "net.pelnono.sample.foodmart.entities.Country.developingCountries");
			put("russianFormal", "net.pelnono.sample.foodmart.entities.Country.russianFormal");
			put("englishShort", "net.pelnono.sample.foodmart.entities.Country.englishShort");
			put("iso4217currencyalphabeticcode", "net.pelnono.sample.foodmart.entities.Country.iso4217currencyalphabeticcode");
			put("smallIsland", "net.pelnono.sample.foodmart.entities.Country.smallIsland");
			put("spanishShort", "net.pelnono.sample.foodmart.entities.Country.spanishShort");
			put("iso4217currencynumericcode", "net.pelnono.sample.foodmart.entities.Country.iso4217currencynumericcode");
			put("chineseFormal", "net.pelnono.sample.foodmart.entities.Country.chineseFormal");
			put("frenchFormal", "net.pelnono.sample.foodmart.entities.Country.frenchFormal");
			put("russian_short", "net.pelnono.sample.foodmart.entities.Country.russian_short");
			put("m49", "net.pelnono.sample.foodmart.entities.Country.m49");
			put("subregionCode", "net.pelnono.sample.foodmart.entities.Country.subregionCode");
			put("officialnamear", "net.pelnono.sample.foodmart.entities.Country.officialnamear");
			put("iso4217currencyminorunit", "net.pelnono.sample.foodmart.entities.Country.iso4217currencyminorunit");
			put("arabicFormal", "net.pelnono.sample.foodmart.entities.Country.arabicFormal");
			put("chineseShort", "net.pelnono.sample.foodmart.entities.Country.chineseShort");
			put("landLocked", "net.pelnono.sample.foodmart.entities.Country.landLocked");
			put("intermediateRegionName", "net.pelnono.sample.foodmart.entities.Country.intermediateRegionName");
			put("officialnamees", "net.pelnono.sample.foodmart.entities.Country.officialnamees");
			put("englishFormal", "net.pelnono.sample.foodmart.entities.Country.englishFormal");
			put("officialnamecn", "net.pelnono.sample.foodmart.entities.Country.officialnamecn");
			put("officialnameen", "net.pelnono.sample.foodmart.entities.Country.officialnameen");
			put("iso4217currencycountryname", "net.pelnono.sample.foodmart.entities.Country.iso4217currencycountryname");
			put("leastDeveloped", "net.pelnono.sample.foodmart.entities.Country.leastDeveloped");
			put("regionName", "net.pelnono.sample.foodmart.entities.Country.regionName");
			put("arabicShort", "net.pelnono.sample.foodmart.entities.Country.arabicShort");
			put("subregionName", "net.pelnono.sample.foodmart.entities.Country.subregionName");
			put("officialnameru", "net.pelnono.sample.foodmart.entities.Country.officialnameru");
			put("globalName", "net.pelnono.sample.foodmart.entities.Country.globalName");
			put("tld", "net.pelnono.sample.foodmart.entities.Country.tld");
			put("languages", "net.pelnono.sample.foodmart.entities.Country.languages");
			put("geonameId", "net.pelnono.sample.foodmart.entities.Country.geonameId");
			put("edgar", "net.pelnono.sample.foodmart.entities.Country.edgar");
		}
	};
	/**
	 * Starts empty and nothing in this class adds to it, so no column is marked with a visibility.
	 */
	private Map<String, AttributeVisibility> hiddenMap = new LinkedHashMap<String, AttributeVisibility>();
	/**
	 * One entry, so the loop in contains runs exactly once.
	 */
	private Map<String, EType> idMap = new LinkedHashMap<String, EType>() {
		{
			put("__Country__ID__", EType.NONE);
		}
	};
	/**
	 * Keyed by the column alias, not the filter id: getPrimaryListKeys("__Country__ID__") reaches
	 * this primary, while getPrimaryListKeys("Country.id") gets an empty list.
	 */
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
		{
			put("__Country__ID__", new DatamartPrimary("__Country__ID__", "id", "net.pelnono.sample.foodmart.entities.Country", false));
		}
	};
	/**
	 * Keys use the Country. prefix rather than the bare alias; globalCode is the only BOOLEAN
	 * entry, and the other 55 are STRING.
	 */
	private Map<String, EType> typesMap = new LinkedHashMap<String, EType>() {
		{
			put("Country.displayName", EType.STRING);
			put("Country.capital", EType.STRING);
			put("Country.continent", EType.STRING);
			put("Country.regionCode", EType.STRING);
			put("Country.iso31661alpha3", EType.STRING);
			put("Country.fifa", EType.STRING);
			put("Country.dial", EType.STRING);
			put("Country.marc", EType.STRING);
			put("Country.isindependent", EType.STRING);
			put("Country.iso31661numeric", EType.STRING);
			put("Country.gaul", EType.STRING);
			put("Country.fips", EType.STRING);
			put("Country.wmo", EType.STRING);
			put("Country.iso31661alpha2", EType.STRING);
			put("Country.itu", EType.STRING);
			put("Country.ioc", EType.STRING);
			put("Country.ds", EType.STRING);
			put("Country.spanishFormal", EType.STRING);
			put("Country.globalCode", EType.BOOLEAN);
			put("Country.intermediateRegionCode", EType.STRING);
			put("Country.officialnamefr", EType.STRING);
			put("Country.frenchShort", EType.STRING);
			put("Country.iso4217currencyname", EType.STRING);
			put("Country.developingCountries", EType.STRING);
			put("Country.russianFormal", EType.STRING);
			put("Country.englishShort", EType.STRING);
			put("Country.iso4217currencyalphabeticcode", EType.STRING);
			put("Country.smallIsland", EType.STRING);
			put("Country.spanishShort", EType.STRING);
			put("Country.iso4217currencynumericcode", EType.STRING);
			put("Country.chineseFormal", EType.STRING);
			put("Country.frenchFormal", EType.STRING);
			put("Country.russian_short", EType.STRING);
			put("Country.m49", EType.STRING);
			put("Country.subregionCode", EType.STRING);
			put("Country.officialnamear", EType.STRING);
			put("Country.iso4217currencyminorunit", EType.STRING);
			put("Country.arabicFormal", EType.STRING);
			put("Country.chineseShort", EType.STRING);
			put("Country.landLocked", EType.STRING);
			put("Country.intermediateRegionName", EType.STRING);
			put("Country.officialnamees", EType.STRING);
			put("Country.englishFormal", EType.STRING);
			put("Country.officialnamecn", EType.STRING);
			put("Country.officialnameen", EType.STRING);
			put("Country.iso4217currencycountryname", EType.STRING);
			put("Country.leastDeveloped", EType.STRING);
			put("Country.regionName", EType.STRING);
			put("Country.arabicShort", EType.STRING);
			put("Country.subregionName", EType.STRING);
			put("Country.officialnameru", EType.STRING);
			put("Country.globalName", EType.STRING);
			put("Country.tld", EType.STRING);
			put("Country.languages", EType.STRING);
			put("Country.geonameId", EType.STRING);
			put("Country.edgar", EType.STRING);
		}
	};
	/**
	 * Starts empty; no code in this class puts entries in it.
	 */
	private Map<String, String> typesProp = new LinkedHashMap<String, String>();
	/**
	 * Passed to SqlCellSet in getResults and read back by getResultAttribute; nothing in this
	 * class writes to it.
	 */
	private Map<String, String> resultAttributes = new LinkedHashMap<String, String>();
	/**
	 * Stays false until a limited getResults fetches exactly as many rows as the limit allows.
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
		// Reads the user field inherited from the superclass; setUser below replaces it, and
		// getResults passes it to both cell sets.
		return user;
	}

	@Override
	public void setUser(IUser user) {
		this.user = user;
	}

	@Override
	public String getName() {
		return "Country";
	}

	@Override
	public List<Object> getPrimaryListKeys(String columnId) {
		// The map lookup runs twice, and a column id absent from primaryList gives a new empty
		// list rather than null.
		if (primaryList.get(columnId) != null) {
			return primaryList.get(columnId).getKeys();
		}
		return new ArrayList<Object>();
	}

	@Override
	public boolean contains(Object key) {
		// Checks the primary of each id column in idMap order and returns true as soon as one
		// holds the key, or false once all have been checked.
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
				// One single-value filter by id on Country.id, the same string getPrimaryFilterId
				// returns.
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "Country.id", "Country.id", "", false, false));
			}
		};
	}

	@Override
	public String getPrimaryFilterId() {
		return "Country.id";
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
			// An SQLException here is only logged; the field keeps its earlier value, null after a
			// disconnect, and getResults then returns null.
			connection = DatamartsServiceBinder.getPersistenceService().getPersistenceUnitConnection(getPersistenceUnit());
		} catch (SQLException e) {
			log.error("", e);
		}
		return connection;
	}

	@Override
	public void disconnect() {
		try {
			// A null connection, for instance after a failed connect, is skipped.
			if (connection != null) {
				connection.close();
				// Cleared only after close returns normally; if close throws, the field keeps the
				// old connection and the error is logged.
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
		// An unlimited query, so moreToLoad ends false after a successful run.
		return getResults(false, null, null);
	}

	/**
	 * Returns null when there is no connection, the filtered statement is empty or the query fails;
	 * a limited query fetches the configured number of rows (500 by default).
	 */
	@Override
	public DerivedCellSet getResults(boolean limited, Class operativeDtoClass, List<IDto> operativeDtos) {
		DerivedCellSet results = null;
		// Opens a new connection on every call; the disconnect before returning closes it on each
		// path, including a logged SQLException.
		connect();
		if (connection != null) {
			// The String field is filtered here; inside the try below, the name statement is
			// shadowed by the JDBC Statement.
			String stmt = applyFilters(statement, limited);
			// An empty filtered statement skips the query and leaves results null.
			if (stmt.length() > 0) {
				try (Statement statement = connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY)) {
					log.debug("statement:{} limited:{}", stmt, limited);
					// Fetched on every call but used only when limited; setMaxRows caps the rows
					// returned, and setFetchSize hints the driver's batch size.
					Integer limit = org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getLimitConfiguration4Statement(this.getClass().getCanonicalName(), 500);
					if (limited) {
						statement.setMaxRows(limit);
						statement.setFetchSize(limit);
					}
					try (ResultSet result = statement.executeQuery(stmt)) {
						ResultSetMetaData metaData = result.getMetaData();
						// The cell set is built while the result set is open, since the
						// try-with-resources closes it right after.
						SqlCellSet cellSet = new SqlCellSet(result, metaData, user, resultAttributes, getAxisMap(), getIdMap(), getAliasMap(),
								getHiddenMap(), datamartDtoMapper, operativeDtoClass, operativeDtos, getPrimaryList(),
								DatamartsServiceBinder.getUserAccessService(), false);
						// With a limit of 500, 500 fetched rows set moreToLoad to true and 120 set
						// it to false; unlimited queries always set it to false.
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
	public void TestCountry() {
		// renderFilters runs before the limited query; the assertion then fails on any path where
		// getResults returns null.
		renderFilters();
		Assert.assertNotNull(getResults(true, null, null));
	}
}
