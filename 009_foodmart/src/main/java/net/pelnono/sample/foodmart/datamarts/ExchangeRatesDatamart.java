/*
 * Builds and runs a currency exchange-rate query. The statement field joins CURRENCY to its day,
 * stream, name and name-stream tables, keeps only rows whose streams are flagged latest, and
 * leaves a currency-name placeholder for a filter to fill. renderFilters runs each list-style
 * filter's own SQL to load its choices, and applyFilters later turns the filters' conditions plus
 * the user's id restrictions into the final SQL. getResults runs that SQL and wraps the rows,
 * together with the axis, alias, id and primary-key maps, into a SqlCellSet and a DerivedCellSet.
 * Both renderFilters and getResults open the shared connection through connect and close it
 * through disconnect before returning, and the user must be set before either reaches the
 * database.
 */
package net.pelnono.sample.foodmart.datamarts;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter.FilterType;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter.MultipleType;
import org.eclipse.osbp.ui.api.datamart.DatamartPrimary;
import org.eclipse.osbp.ui.api.datamart.IDataMart.AttributeVisibility;
import org.eclipse.osbp.ui.api.datamart.IDataMart.EType;
import org.eclipse.osbp.ui.api.date.SimpleDateFormatter;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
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
 * Initialize the ExchangeRatesDatamart.
 */
@SuppressWarnings("all")
public class ExchangeRatesDatamart extends AEntityDatamart {

	/**
	 * The logger name is the class name prefixed with "datamarts.", so log configuration can
	 * address every datamart through that prefix.
	 */
	private static Logger log = LoggerFactory.getLogger("datamarts." + ExchangeRatesDatamart.class.getName());

	/**
	 * addUserFilter reads this without a null check, so setUser must be called before filters are
	 * rendered or applied; renderFilters also uses its locale for date labels and translations.
	 */
	private org.eclipse.osbp.ui.api.user.IUser user;

	private IDSLMetadataService dslMetadataService;

	private Map<String, Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap<String, Map<String, String>>();

	/**
	 * Base SQL that applyFilters copies and rewrites. The quoted column aliases are the keys used
	 * by axisMap, aliasMap and the id maps, so renaming one here means renaming it there too. The
	 * #CurrencyName_currencyName.NAME# token is left for applyFilters to replace with a filter
	 * condition. Conditions are inserted just before "order by", so that keyword must stay
	 * lowercase.
	 */
	private String statement = "select Currency.CURRENCY_DATE as \"currencyDate\",Currency.CONVERSION_RATIO as \"conversionRatio\","
			+ "CurrncyNmStrm_currncynmStrm.IMPORT_DATE as \"importDate\",CurrncyNmStrm_currncynmStrm.LATEST as \"latest\","
			+ "CurrencyDay_currencyDay.RATING_DATE as \"ratingDate\",CurrencyDay_currencyDay.THE_DAY as \"theDay\","
			+ "CurrencyDay_currencyDay.THE_MONTH as \"theMonth\",CurrencyDay_currencyDay.THE_YEAR as \"theYear\","
			+ "CurrencyDay_currencyDay.DAY_OF_MONTH as \"dayOfMonth\",CurrencyDay_currencyDay.WEEK_OF_YEAR as \"weekOfYear\","
			+ "CurrencyDay_currencyDay.MONTH_OF_YEAR as \"monthOfYear\",CurrencyDay_currencyDay.QUARTER as \"quarter\","
			+ "CurrncyNmStrm_currncynmStrm.IMPORTNAME as \"importname\",CurrencyName_currencyName.ISO_CODE as \"isoCode\","
			+ "CurrencyName_currencyName.NAME as \"name\",CurrencyName_currencyName.COUNTRIES as \"countries\","
			+ "CurrencyStrem_currencydyStrem.id as \"__CrrncySrm_crrncydySrm__ID__\",CurrencyDay_currencyDay.id as \"__CurrencyDy_currencyDy__ID__\","
			+ "CurrncyNmStrm_currncynmStrm.id as \"__CrrcyNmSrm_crrcymSrm__ID__\",CurrencyName_currencyName.id as \"__CurrncyNm_currncyNm__ID__\","
			+ "Currency.id as \"__Currency__ID__\" from CURRENCY Currency  left join CURRENCY_DAY CurrencyDay_currencyDay on /*createJoin many2one */ (CurrencyDay_currencyDay.id=Currency.CURRENCY_DAY_ID /*2*/) "
			+ "  left join CURRENCY_STREAM CurrencyStrem_currencydyStrem on /*createJoin many2one */ (CurrencyStrem_currencydyStrem.id=CurrencyDay_currencyDay.CURRENCYDAY_STREAM_ID /*2*/) "
			+ "  left join CURRENCY_NAME CurrencyName_currencyName on /*createJoin many2one */ (CurrencyName_currencyName.id=Currency.CURRENCY_NAME_ID /*2*/) "
			+ "  left join CURRENCY_NAME_STREAM CurrncyNmStrm_currncynmStrm on /*createJoin many2one */ (CurrncyNmStrm_currncynmStrm.id=CurrencyName_currencyName.CURRENCYNAME_STREAM_ID /*2*/)  "
			+ "where (CurrencyStrem_currencydyStrem.LATEST = 1) and (CurrncyNmStrm_currncynmStrm.LATEST = 1) and (CurrencyName_currencyName.NAME = #CurrencyName_currencyName.NAME#) "
			+ "order by CurrencyName_currencyName.NAME ASC,Currency.CURRENCY_DATE ASC";

	/**
	 * Each add pairs a DTO class name and its id attribute with an id column alias and type; the
	 * chained mapper is handed unchanged to SqlCellSet in getResults.
	 */
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
			.add("net.pelnono.sample.foodmart.dtos.BaseIDDto", "id", EType.INTEGER, "__BaseID__ID__")
			.add("net.pelnono.sample.foodmart.dtos.CurrencyStreamDto", "id", EType.INTEGER, "__CurrencyStream__ID__")
			.add("net.pelnono.sample.foodmart.dtos.BaseIDDto", "id", EType.INTEGER, "__BaseID__ID__")
			.add("net.pelnono.sample.foodmart.dtos.CurrencyDayDto", "id", EType.INTEGER, "__CurrencyDay__ID__")
			.add("net.pelnono.sample.foodmart.dtos.BaseIDDto", "id", EType.INTEGER, "__BaseID__ID__")
			.add("net.pelnono.sample.foodmart.dtos.CurrencyNameStreamDto", "id", EType.INTEGER,"__CurrencyNameStream__ID__")
			.add("net.pelnono.sample.foodmart.dtos.BaseIDDto", "id", EType.INTEGER, "__BaseID__ID__")
			.add("net.pelnono.sample.foodmart.dtos.CurrencyNameDto", "id", EType.INTEGER, "__CurrencyName__ID__")
			.add("net.pelnono.sample.foodmart.dtos.BaseIDDto", "id", EType.INTEGER, "__BaseID__ID__")
			.add("net.pelnono.sample.foodmart.dtos.CurrencyDto", "id", EType.INTEGER, "__Currency__ID__")
			;

	/**
	 * Opened lazily by connect and set back to null by disconnect; renderFilters and getResults
	 * both call disconnect at the end, so each of those calls normally opens its own connection.
	 */
	private Connection connection = null;

	/**
	 * Column aliases per cell-set axis: axis 1 holds only currencyDate, while axis 0 holds the
	 * rate, the day and name attributes and the id columns. The LinkedHashMap keeps insertion
	 * order, so axis 1 is listed first.
	 */
	private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
		{
			put(1, new ArrayList<String>() {
				{
					add("currencyDate");
				}
			});
			put(0, new ArrayList<String>() {
				{
					add("conversionRatio");
					add("ratingDate");
					add("theDay");
					add("theMonth");
					add("theYear");
					add("dayOfMonth");
					add("weekOfYear");
					add("monthOfYear");
					add("quarter");
					add("importDate");
					add("latest");
					add("isoCode");
					add("name");
					add("countries");
					add("importname");
					add("__CrrncySrm_crrncydySrm__ID__");
					add("__CurrencyDy_currencyDy__ID__");
					add("__CrrcyNmSrm_crrcymSrm__ID__");
					add("__CurrncyNm_currncyNm__ID__");
					add("__Currency__ID__");
				}
			});

		}
	};

	/**
	 * Maps each non-id result alias to its fully qualified entity attribute; id columns have no
	 * entry here.
	 */
	private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {
		{
			put("currencyDate", "net.pelnono.sample.foodmart.entities.Currency.currencyDate");
			put("conversionRatio", "net.pelnono.sample.foodmart.entities.Currency.conversionRatio");
			put("ratingDate", "net.pelnono.sample.foodmart.entities.CurrencyDay.ratingDate");
			put("theDay", "net.pelnono.sample.foodmart.entities.CurrencyDay.theDay");
			put("theMonth", "net.pelnono.sample.foodmart.entities.CurrencyDay.theMonth");
			put("theYear", "net.pelnono.sample.foodmart.entities.CurrencyDay.theYear");
			put("dayOfMonth", "net.pelnono.sample.foodmart.entities.CurrencyDay.dayOfMonth");
			put("weekOfYear", "net.pelnono.sample.foodmart.entities.CurrencyDay.weekOfYear");
			put("monthOfYear", "net.pelnono.sample.foodmart.entities.CurrencyDay.monthOfYear");
			put("quarter", "net.pelnono.sample.foodmart.entities.CurrencyDay.quarter");
			put("importDate", "net.pelnono.sample.foodmart.entities.CurrencyNameStream.importDate");
			put("latest", "net.pelnono.sample.foodmart.entities.CurrencyNameStream.latest");
			put("isoCode", "net.pelnono.sample.foodmart.entities.CurrencyName.isoCode");
			put("name", "net.pelnono.sample.foodmart.entities.CurrencyName.name");
			put("countries", "net.pelnono.sample.foodmart.entities.CurrencyName.countries");
			put("importname", "net.pelnono.sample.foodmart.entities.CurrencyNameStream.importname");
		}
	};

	/**
	 * Empty, so getHiddenMap reports no hidden attributes.
	 */
	private Map<String, AttributeVisibility> hiddenMap = new LinkedHashMap<String, AttributeVisibility>() {

	};

	/**
	 * Id column aliases with their type. contains walks these keys, so a primary in primaryList is
	 * searched only when its alias is also listed here.
	 */
	private Map<String, EType> idMap = new LinkedHashMap<String, EType>() {

		{
			put("__BseID_currencydyStrem__ID__", EType.INTEGER);
			put("__CrrncySrm_crrncydySrm__ID__", EType.INTEGER);
			put("__BaseID_currencyDay__ID__", EType.INTEGER);
			put("__CurrencyDy_currencyDy__ID__", EType.INTEGER);
			put("__BseID_currencynmeStrem__ID__", EType.INTEGER);
			put("__CrrcyNmSrm_crrcymSrm__ID__", EType.INTEGER);
			put("__BaseID_currencyName__ID__", EType.INTEGER);
			put("__CurrncyNm_currncyNm__ID__", EType.INTEGER);
			put("__BaseID__ID__", EType.INTEGER);
			put("__Currency__ID__", EType.INTEGER);
		}
	};

	/**
	 * One DatamartPrimary per id alias, built from the alias, the attribute "id" and the entity
	 * class. getPrimaryListKeys and contains read the keys each one holds, and the whole map goes
	 * to SqlCellSet in getResults.
	 */
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {

		{
			put("__BseID_currencydyStrem__ID__",
					new DatamartPrimary("__BseID_currencydyStrem__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseID", false));
			put("__CrrncySrm_crrncydySrm__ID__", new DatamartPrimary("__CrrncySrm_crrncydySrm__ID__", "id",
					"net.pelnono.sample.foodmart.entities.CurrencyStream", false));
			put("__BaseID_currencyDay__ID__",
					new DatamartPrimary("__BaseID_currencyDay__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseID", false));
			put("__CurrencyDy_currencyDy__ID__", new DatamartPrimary("__CurrencyDy_currencyDy__ID__", "id",
					"net.pelnono.sample.foodmart.entities.CurrencyDay", false));
			put("__BseID_currencynmeStrem__ID__",
					new DatamartPrimary("__BseID_currencynmeStrem__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseID", false));
			put("__CrrcyNmSrm_crrcymSrm__ID__", new DatamartPrimary("__CrrcyNmSrm_crrcymSrm__ID__", "id",
					"net.pelnono.sample.foodmart.entities.CurrencyNameStream", false));
			put("__BaseID_currencyName__ID__",
					new DatamartPrimary("__BaseID_currencyName__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseID", false));
			put("__CurrncyNm_currncyNm__ID__", new DatamartPrimary("__CurrncyNm_currncyNm__ID__", "id",
					"net.pelnono.sample.foodmart.entities.CurrencyName", false));
			put("__BaseID__ID__", new DatamartPrimary("__BaseID__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseID", false));
			put("__Currency__ID__", new DatamartPrimary("__Currency__ID__", "id", "net.pelnono.sample.foodmart.entities.Currency", false));
		}
	};

	/**
	 * Types keyed by "Entity.attribute". renderFilters looks up keys built from a filter name:
	 * "CurrencyName_currencyName.NAME" becomes "CurrencyName_currencyName.name", which has no
	 * entry here, so that filter's values are shown untranslated.
	 */
	private Map<String, EType> typesMap = new LinkedHashMap<String, EType>() {

		{
			put("CurrencyStream.importDate", EType.DATE);
			put("CurrencyStream.latest", EType.BOOLEAN);
			put("CurrencyDay.ratingDate", EType.DATE);
			put("CurrencyDay.theDay", EType.STRING);
			put("CurrencyDay.theMonth", EType.STRING);
			put("CurrencyDay.theYear", EType.STRING);
			put("CurrencyDay.dayOfMonth", EType.INTEGER);
			put("CurrencyDay.weekOfYear", EType.INTEGER);
			put("CurrencyDay.monthOfYear", EType.INTEGER);
			put("CurrencyDay.quarter", EType.STRING);
			put("CurrencyNameStream.importDate", EType.DATE);
			put("CurrencyNameStream.latest", EType.BOOLEAN);
			put("CurrencyNameStream.importname", EType.STRING);
			put("CurrencyName.isoCode", EType.STRING);
			put("CurrencyName.name", EType.STRING);
			put("CurrencyName.countries", EType.STRING);
			put("Currency.currencyDate", EType.DATE);
			put("Currency.conversionRatio", EType.DOUBLE);
		}
	};

	/**
	 * Empty; getTypesProp hands it out as is.
	 */
	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {

	};

	/**
	 * Starts empty. The same instance is handed to SqlCellSet, and getResultAttribute reads from
	 * it.
	 */
	private Map<String, String> resultAttributes = new LinkedHashMap<String, String>();

	/**
	 * Recomputed by each getResults that builds a cell set; otherwise it keeps the value from the
	 * last such run.
	 */
	private boolean moreToLoad = false;

	/**
	 * These getters return the live fields, so a caller that changes a returned map changes the
	 * datamart's own state.
	 */
	public Map<String, EType> getIdMap() {
		return idMap;
	}

	public Map<String, DatamartPrimary> getPrimaryList() {
		return this.primaryList;
	}

	public Map<Integer, ArrayList<String>> getAxisMap() {
		return this.axisMap;
	}

	public Map<String, String> getAliasMap() {
		return this.aliasMap;
	}

	public Map<String, AttributeVisibility> getHiddenMap() {
		return this.hiddenMap;
	}

	public Map<String, String> getTypesProp() {
		return this.typesProp;
	}

	public org.eclipse.osbp.ui.api.user.IUser getUser() {
		return this.user;
	}

	public void setUser(org.eclipse.osbp.ui.api.user.IUser user) {
		this.user = user;
	}

	public String getName() {
		return "ExchangeRates";
	}

	/**
	 * An unknown column id yields a new empty list rather than null; for a known one, the
	 * primary's key list is returned as it is.
	 */
	public List<Object> getPrimaryListKeys(String columnId) {
		if (this.primaryList.get(columnId) != null) {
			return this.primaryList.get(columnId).getKeys();
		} else {
			return new ArrayList<Object>();
		}
	}

	/**
	 * Returns true at the first primary whose key list holds the key. Primaries without a key list
	 * are skipped, and when none matches the result is false.
	 */
	public boolean contains(Object key) {
		for (String primaryKeyName : idMap.keySet()) {
			if ((primaryList.get(primaryKeyName) != null) && (primaryList.get(primaryKeyName).getKeys() != null)) {
				if (primaryList.get(primaryKeyName).getKeys().contains(key)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Builds the filters. The first is one single-choice SQL filter over the currency name; its
	 * query lists distinct names through the same joins as the base statement but without the
	 * latest conditions, ordered by its first column. Then comes one BY_ID filter per joined
	 * alias. renderFilters loads choices only for the SQL filter; the BY_ID ones act only in
	 * applyFilters.
	 */
	protected ArrayList<DatamartFilter> initializeFilterMap() {
		return new ArrayList<DatamartFilter>() {

			{
				add(new DatamartFilter(MultipleType.SINGLE, FilterType.SQL, "CurrencyName_currencyName.NAME",
						"select distinct CurrencyName_currencyName.NAME as \"name\" from CURRENCY Currency  left join CURRENCY_DAY CurrencyDay_currencyDay on /*createJoin many2one */ (CurrencyDay_currencyDay.id=Currency.CURRENCY_DAY_ID /*2*/) "
								+ "  left join CURRENCY_STREAM CurrencyStrem_currencydyStrem on /*createJoin many2one */ (CurrencyStrem_currencydyStrem.id=CurrencyDay_currencyDay.CURRENCYDAY_STREAM_ID /*2*/) "
								+ "  left join CURRENCY_NAME CurrencyName_currencyName on /*createJoin many2one */ (CurrencyName_currencyName.id=Currency.CURRENCY_NAME_ID /*2*/) "
								+ "  left join CURRENCY_NAME_STREAM CurrncyNmStrm_currncynmStrm on /*createJoin many2one */ (CurrncyNmStrm_currncynmStrm.id=CurrencyName_currencyName.CURRENCYNAME_STREAM_ID /*2*/)  order by 1",
						false));
				add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID, "BaseID_currencydayStream.id", "BaseID.id", "", false, false));
				add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID, "CurrencyStrem_currencydyStrem.id", "CurrencyStream.id", "", false,
						false));
				add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID, "BaseID_currencyDay.id", "BaseID.id", "", false, false));
				add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID, "CurrencyDay_currencyDay.id", "CurrencyDay.id", "", false, false));
				add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID, "BaseID_currencynameStream.id", "BaseID.id", "", false, false));
				add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID, "CurrncyNmStrm_currncynmStrm.id", "CurrencyNameStream.id", "", false,
						false));
				add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID, "BaseID_currencyName.id", "BaseID.id", "", false, false));
				add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID, "CurrencyName_currencyName.id", "CurrencyName.id", "", false, false));
				add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID, "BaseID.id", "BaseID.id", "", false, false));
				add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID, "Currency.id", "Currency.id", "", false, false));
			}
		};
	}

	/**
	 * applyFilters takes the part before the dot, "Currency". Since that has no underscore, it
	 * passes it to addUserFilter as both entity and alias.
	 */
	public String getPrimaryFilterId() {
		return "Currency.id";
	}

	public void clearCache() {
	}

	public String getResultAttribute(String attributeName) {
		return resultAttributes.get(attributeName);
	}

	public Map<String, EType> getTypesMap() {
		return typesMap;
	}

	/**
	 * Names the persistence unit whose connection connect requests.
	 */
	public String getPersistenceUnit() {
		return "businessdata";
	}

	/**
	 * On SQLException the error is logged and null is returned, so callers test for a connection
	 * before querying.
	 */
	@Override
	public Connection connect() {
		if (connection == null) {
			try {
				connection = DatamartsServiceBinder.getPersistenceService().getPersistenceUnitConnection(getPersistenceUnit());
			} catch (SQLException e) {
				log.error("{}", e);
			}
		}
		return connection;
	}

	/**
	 * The field is cleared only after close succeeds; if close throws, the old connection stays in
	 * the field and connect hands it out again.
	 */
	public void disconnect() {
		if (connection != null) {
			try {
				connection.close();
				connection = null;
			} catch (SQLException e) {
				log.error("{}", e);
			}
		}
	}

	/**
	 * Meaningful only after a limited getResults, where it marks that the 500-row cap was reached.
	 */
	public boolean isMoreToLoad() {
		return moreToLoad;
	}

	/**
	 * Inserts the condition before the first "order by", or before "group by" when that comes
	 * earlier, and otherwise appends it. Insertion happens at index - 1, the space before the
	 * keyword, so the condition should start with a space. Example with the base statement: " and
	 * (X)" goes after "#CurrencyName_currencyName.NAME#)" and before " order by", giving "...#)
	 * and (X) order by ...". The search is case-sensitive, so "ORDER BY" is not found and the
	 * condition is appended.
	 */
	public String insertCondition(String filteredStatement, String condition) {

		int index = -1;

		int indexOrderBy = filteredStatement.indexOf("order by");
		int indexGroupBy = filteredStatement.indexOf("group by");
		index = indexOrderBy;
		if (index == 0) {
			index = indexGroupBy;
		} else if ((indexGroupBy > 0) && (indexGroupBy < indexOrderBy)) {
			index = indexGroupBy;
		}

		if (index > -1) {
			return (filteredStatement.substring(0, index - 1) + condition + filteredStatement.substring(index - 1));
		} else {
			return (filteredStatement + condition);
		}
	}

	/**
	 * When the SQL has a where and an order by or group by, the existing where body is wrapped in
	 * parentheses and ANDed with the condition. Example: "select a from T where x=1 order by a"
	 * becomes "select a from T where (x=1 ) and C order by a", because the space before the
	 * keyword ends up inside the parentheses.
	 */
	public String insertHistCondition(String filteredStatement, String condition) {

		String oldCondition = "";
		int indexAfterWhere = filteredStatement.indexOf("where ");
		int indexOrderBy = filteredStatement.indexOf("order by");
		int indexGroupBy = filteredStatement.indexOf("group by");

		int indexMin = indexOrderBy;
		if (indexMin == 0) {
			indexMin = indexGroupBy;
		} else if ((indexGroupBy > 0) && (indexGroupBy < indexOrderBy)) {
			indexMin = indexGroupBy;
		}

		if (indexAfterWhere > 0) {
			indexAfterWhere = indexAfterWhere + "where ".length();

			if (indexMin > 0) {

				oldCondition = "(" + filteredStatement.substring(indexAfterWhere, indexMin) + ") and ";
				return (filteredStatement.substring(0, indexAfterWhere) + oldCondition + condition + filteredStatement.substring(indexMin - 1));

			} else {
				oldCondition = "where (" + filteredStatement.substring(indexAfterWhere, filteredStatement.length() - 1) + ") and ";
				return (filteredStatement + oldCondition + condition);
			}
		} else {
			if (indexMin > 0) {
				oldCondition = "where ";
				return (filteredStatement.substring(0, indexMin - 1) + oldCondition + condition + filteredStatement.substring(indexMin - 1));

			} else {
				oldCondition = "where ";
				return (filteredStatement + oldCondition + condition);
			}
		}

	}

	/**
	 * Uses the entity name as its own alias.
	 */
	public String addUserFilter(String sql, String entity) {
		return addUserFilter(sql, entity, entity);
	}

	/**
	 * Builds an id restriction from the user's filter. The in-map is used whenever it is non-null;
	 * the not-in map is read only when the in-map is null. Every map key containing the entity
	 * name contributes its ids, quoted and comma-joined. For example, entity "Currency" with
	 * {"Currency": ["7","9"]} gives " (Currency.id in ('7','9')) ", and a key such as
	 * "CurrencyName" would add its ids too, since it contains "Currency". The SQL comes back
	 * unchanged when the user has no filter or no ids match.
	 */
	public String addUserFilter(String sql, String entity, String entityAlias) {

		String condition = "";
		String retSql = sql;

		if (user.getUserFilter() == null)
			return retSql;

		if (user.getUserFilter().getInFilterMap() != null) {
			String idList = "";
			for (Entry<String, List<String>> uf : user.getUserFilter().getInFilterMap().entrySet()) {
				if (uf.getKey().contains(entity)) {
					for (String entry : uf.getValue()) {
						if (!idList.equals("")) {
							idList = idList + ",";
						}
						idList = idList + "'" + entry + "'";
					}
				}
			}
			if ((idList.equals("")) == false) {
				idList = "(" + idList + ")";
				condition = " (" + entityAlias + ".id in " + idList + ") ";
			}
		} else if (user.getUserFilter().getNotFilterMap() != null) {
			String idList = "";
			for (Entry<String, List<String>> uf : user.getUserFilter().getNotFilterMap().entrySet()) {
				if (uf.getKey().contains(entity)) {
					for (String entry : uf.getValue()) {
						if (!idList.equals("")) {
							idList = idList + ",";
						}
						idList = idList + "'" + entry + "'";
					}
				}
			}
			if ((idList.equals("")) == false) {
				idList = "(" + idList + ")";
				condition = " (" + entityAlias + ".id not in " + idList + ") ";
			}
		}

		// condition is either the original "" literal or a newly built string, so the reference
		// test tells them apart. The contains check keeps repeated calls for the same entity from
		// adding the clause twice.
		if ((condition != "") && (retSql.contains(condition) == false)) {
			// Chooses " and " or " where " by whether the lowercased SQL already has " where ",
			// then lets insertCondition place the clause before order by or group by.
			if (retSql.toLowerCase().contains(" where ")) {
				retSql = insertCondition(retSql, " and " + condition);
			} else {
				retSql = insertCondition(retSql, " where " + condition);
			}
		}

		return retSql;
	}

	/**
	 * Loads the selectable values of each filter. BY_ID, BY_HISTUUID and both BETWEEN kinds are
	 * skipped, so only list-style filters, such as the currency-name filter, query the database.
	 */
	public void renderFilters() {

		connect();
		if (connection != null) {

			ArrayList<DatamartFilter> filters = getFilters();

			for (DatamartFilter filter : filters) {

				if ((filter.getType() == DatamartFilter.FilterType.BY_ID) || (filter.getType() == DatamartFilter.FilterType.BY_HISTUUID)
						|| (filter.getType() == DatamartFilter.FilterType.BETWEEN)
						|| (filter.getType() == DatamartFilter.FilterType.BETWEEN_DATE))
					continue;
				
				// Every filter's entity and alias is applied to this filter's query, so user id
				// restrictions on any joined entity narrow the offered choices. The result is
				// written back with setSql, and addUserFilter's contains check keeps a second
				// renderFilters call from duplicating the clause.
				String sql = filter.getSql();
				for (DatamartFilter filterById : filters) {
					sql = addUserFilter(sql, filterById.getEntityName(), filterById.getAliasName());
				}

				log.debug("renderFilter: {}",sql);

				filter.setSql(sql);

				// resolve the filter.
				try (ResultSet rs = connection.createStatement().executeQuery(getVendorSql(filter));) {

					if (rs != null) {
						while (rs.next()) {

							// The JDBC type of the first column decides how each row becomes an
							// item of display text and value. Only the character types pass true
							// as the third argument, and types not listed here, such as BOOLEAN,
							// add nothing.
							switch (rs.getMetaData().getColumnType(1)) {
							case Types.BIGINT:
							case Types.INTEGER: {
								// getInt returns 0 for SQL NULL, so a null number appears as the
								// item "0".
								filter.addItem(Integer.toString(rs.getInt(1)), Integer.toString(rs.getInt(1)), false);
								break;
							}
							case Types.DECIMAL: {
								// DECIMAL uses toPlainString so values print without exponent
								// notation, and a null value is skipped.
								BigDecimal bigDecimal = rs.getBigDecimal(1);
								if (bigDecimal != null) {
									filter.addItem(bigDecimal.toPlainString(), bigDecimal.toPlainString(), false);
								}
								break;
							}
							case Types.FLOAT: {
								filter.addItem(Float.toString(rs.getFloat(1)), Float.toString(rs.getFloat(1)), false);
								break;
							}
							case Types.NUMERIC:
							case Types.DOUBLE: {
								filter.addItem(Double.toString(rs.getDouble(1)), Double.toString(rs.getDouble(1)), false);
								break;
							}
							case Types.NCHAR:
							case Types.NVARCHAR:
							case Types.CHAR:
							case Types.VARCHAR:
							case Types.LONGVARCHAR: {
								String displayString = rs.getString(1);
								// The filter name is split on the dot into alias and column, and
								// the column is lowercased to form a typesMap key. A name without
								// a dot makes split[1] throw ArrayIndexOutOfBoundsException.
								// Translation runs only for a key present in typesMap whose value
								// is an Enum, and it needs user for the locale.
								String[] split = filter.getName().split("\\.");
								String mapKey = split[0].concat(".").concat(split[1].toLowerCase());
								if ((this.typesMap.containsKey(mapKey) == true)
										&& (this.typesMap.get(mapKey) instanceof java.lang.Enum<?>)) {
									displayString = DatamartsServiceBinder.getDSLMetadataService().translate(user.getLocale().toLanguageTag(),
											displayString);
								}

								filter.addItem(displayString, rs.getString(1), true);
								break;
							}
							case Types.DATE: {
								// Null dates add nothing. The label uses the LONGDATE format for
								// the user's locale, or Date.toString when there is no user; the
								// value always comes from vendorConvertToDateSQL.
								Date date = rs.getDate(1);
								if (date != null) {
									if (user == null) {
										filter.addItem(date.toString(), vendorConvertToDateSQL(date), false);
									} else {
										filter.addItem(SimpleDateFormatter.getFormat("LONGDATE", user.getLocale()).format(date),
												vendorConvertToDateSQL(date), false);
									}
								}
								break;
							}
							case Types.TIMESTAMP: {
								// Follows the same scheme as dates, with
								// vendorConvertToTimestampSQL supplying the value.
								Timestamp timestamp = rs.getTimestamp(1);
								if (timestamp != null) {
									if (user == null) {
										filter.addItem(timestamp.toString(), vendorConvertToTimestampSQL(timestamp), false);
									} else {
										filter.addItem(SimpleDateFormatter.getFormat("LONGDATE", user.getLocale()).format(timestamp),
												vendorConvertToTimestampSQL(timestamp), false);
									}
								}
								break;
							}
							}
						}
					}
				} catch (SQLException e) {
					// A failing query is logged and the loop moves on to the next filter.
					log.error("{}", e);
				}

			}
		}
		// Runs even when connect failed, in which case it does nothing.
		disconnect();
	}

	/**
	 * Turns the base statement into the SQL to run. computeConditions runs before any getCondition
	 * is read. Returns "" when a non-ID filter has no condition, which getResults treats as
	 * nothing to run.
	 */
	public String applyFilters() {

		String filteredStatement = statement;

		computeConditions();

		ArrayList<DatamartFilter> filters = getFilters();

		// Of the id filters not flagged select-by-id, only one takes part: the first BY_ID or
		// BY_HISTUUID filter whose isSelectbyid is false. Every filter flagged select-by-id also
		// contributes.
		DatamartFilter relevantOwner = null;
		// search for the first ByID
		for (DatamartFilter filter : filters) {
			if (filter.isSelectbyid() == false) {
				if ((DatamartFilter.FilterType.BY_ID == filter.getType()) || (DatamartFilter.FilterType.BY_HISTUUID == filter.getType())) {
					relevantOwner = filter;
					break;
				}
			}
		}

		for (DatamartFilter filter : filters) {

			// The user restriction is applied for every filter, ID or not, before that filter's
			// own condition.
			filteredStatement = addUserFilter(filteredStatement, filter.getEntityName(), filter.getAliasName());

			if ((DatamartFilter.FilterType.BY_ID != filter.getType()) && (DatamartFilter.FilterType.BY_HISTUUID != filter.getType())) {
				if (filter.getCondition() != null) {
					// Non-ID filters act by text replacement: every occurrence of the decorated
					// name, such as the #...# token in the base statement, becomes the condition.
					filteredStatement = filteredStatement.replace(filter.getDecoratedName(), filter.getCondition());
				} else {
					log.debug("condition was null in ExchangeRates:{}", filteredStatement);
					return "";
				}
			} else if ((filter.isSelectbyid() == true) || (filter.equals(relevantOwner))) {
				if (filter.getCondition() != null) {
					// With no " where " yet, a leading "where" is kept if the condition has one,
					// or else added. With a where present, " and " is prefixed unless the
					// condition already starts with "and" or "or".
					if (filteredStatement.toLowerCase().contains(" where ") == false) {
						if ((" " + filter.getCondition()).toLowerCase().contains("where ")) {
							filteredStatement = insertCondition(filteredStatement, " " + filter.getCondition());
						} else
							filteredStatement = insertCondition(filteredStatement, " where " + filter.getCondition());
					} else if ((filter.getCondition().trim().toLowerCase().startsWith("and ") == false)
							&& (filter.getCondition().trim().toLowerCase().startsWith("or ") == false)) {
						filteredStatement = insertCondition(filteredStatement, " and " + filter.getCondition());
					} else
						filteredStatement = insertCondition(filteredStatement, filter.getCondition());
				}
			}
		}

		// A history condition is added only when the last filter is BY_HISTUUID. Its alias
		// replaces everything from the name's last dot with ".HIST_CURRENT", so "Currency.id"
		// becomes "Currency.HIST_CURRENT".
		if (filters.size() > 0) {
			DatamartFilter filter = filters.get(filters.size() - 1);
			if (DatamartFilter.FilterType.BY_HISTUUID == filter.getType()) {
				String CurrentAlias = filter.getName().replace(filter.getName().substring(filter.getName().lastIndexOf(".")), ".HIST_CURRENT");
				filteredStatement = insertHistCondition(filteredStatement, "(" + filter.getHistCondition(CurrentAlias) + ")");
			}
		}
		log.debug("ExchangeRates:" + filteredStatement);

		// "Currency.id" gives "Currency"; an alias such as "CurrencyName_currencyName" would be
		// cut at the first underscore to "CurrencyName".
		String entity = this.getPrimaryFilterId().split("\\.")[0];
		if (entity.contains("_")) {
			entity = entity.split("\\_")[0];
		}
		filteredStatement = addUserFilter(filteredStatement, entity);

		return filteredStatement;
	}

	public DerivedCellSet getResults() {
		return getResults(false, null, null);
	}

	/**
	 * limited caps the query at 500 rows with a matching fetch size. The operative DTO class and
	 * list go straight to SqlCellSet.
	 */
	public DerivedCellSet getResults(boolean limited, Class operativeDtoClass, List<IDto> operativeDtos) {

		SqlCellSet cellSet = null;
		ResultSetMetaData metaData = null;

		connect();
		if (connection != null) {
			String query = applyFilters();
			if (query.length() > 0) {
				try {
					log.debug("statement:{} limited:{}", query, limited);

					// The statement is scroll-sensitive and read-only, and SqlCellSet receives the
					// open ResultSet.
					Statement stmt = connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
					if (limited == true) {
						stmt.setMaxRows(500);
						stmt.setFetchSize(500);
					}

					ResultSet rs = stmt.executeQuery(query);
					if (rs.isClosed() == false) {
						metaData = rs.getMetaData();

						cellSet = new SqlCellSet(rs,
								metaData,
								user,
								resultAttributes,
								getAxisMap(),
								getIdMap(),
								getAliasMap(),
								getHiddenMap(),
								datamartDtoMapper,
								operativeDtoClass,
								operativeDtos,
								getPrimaryList(), DatamartsServiceBinder.getUserAccessService(), false);

						// moreToLoad becomes true only for a limited run that fetched exactly 500
						// rows, so a result of exactly 500 rows also reports more to load.
						moreToLoad = false;
						if ((limited == true) && (cellSet.getFetchedRows() == 500)) {
							moreToLoad = true;
						}

						// On success the connection is closed before the DerivedCellSet is
						// returned.
						disconnect();
						return new DerivedCellSet(cellSet, metaData, DatamartsServiceBinder.getDSLMetadataService(), user);
					}

				} catch (SQLException e) {
					log.error("Statement: {}  error {}", query, e);
				}

			}
		}
		// Reached when there is no connection, applyFilters returned "", the result set was closed
		// or the query failed; the caller then gets null.
		disconnect();
		return null;
	}

	/**
	 * Renders the filters first so their items exist, then expects a non-null limited result; it
	 * needs the persistence service and a working connection.
	 */
	@Test
	public void TestExchangeRates() {
		renderFilters();
		Assert.assertNotNull(getResults(true, null, null));
	}

}
