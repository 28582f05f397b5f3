/*
 * Builds and runs the "Currencies" report query, which joins currency rates to their day, day
 * stream, name and name stream rows, and turns the result into a cell set for the UI. Filter
 * choices are loaded first by renderFilters: it runs each list-of-values filter's SQL with the
 * user's id restrictions added and fills the filter's items. getResults then calls applyFilters,
 * which puts the chosen filter values and user restrictions into the statement, runs it and wraps
 * the rows with the axis, alias, id and primary-key maps declared here. connect and disconnect
 * share one cached connection, which is reopened when needed and closed after each render or
 * query.
 */
package net.pelnono.sample.foodmart.datamarts;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter;
import org.eclipse.osbp.ui.api.datamart.DatamartPrimary;
import org.eclipse.osbp.ui.api.datamart.IDataMart;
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

public class CurrenciesDatamart extends AEntityDatamart {

	/**
	 * Logger name is the class name with a "datamarts." prefix, so log levels can be set for all
	 * datamarts under one category.
	 */
	private static Logger log = LoggerFactory.getLogger("datamarts." + CurrenciesDatamart.class.getName());
	private IUser user;
	private IDSLMetadataService dslMetadataService;
	private Map<String, Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap<>();
	/**
	 * Base query. Only the rows whose day stream and name stream are flagged LATEST = 1 are kept.
	 * The #...# tokens around ISO_CODE are replaced by applyFilters: when the chosen value is '*',
	 * the left side of the OR is true and every currency passes; otherwise only the matching ISO
	 * code does.
	 */
	private String statement = "select CurrencyName_currencyName.NAME as \"name\",CurrncyNmStrm_currncynmStrm.IMPORT_DATE as \"importDate\",CurrncyNmStrm_currncynmStrm.LATEST as \"latest\",CurrencyDay_currencyDay.RATING_DATE as \"ratingDate\",CurrencyDay_currencyDay.THE_DAY as \"theDay\",CurrencyDay_currencyDay.THE_MONTH as \"theMonth\",CurrencyDay_currencyDay.THE_YEAR as \"theYear\",CurrencyDay_currencyDay.DAY_OF_MONTH as \"dayOfMonth\",CurrencyDay_currencyDay.WEEK_OF_YEAR as \"weekOfYear\",CurrencyDay_currencyDay.MONTH_OF_YEAR as \"monthOfYear\",CurrencyDay_currencyDay.QUARTER as \"quarter\",CurrncyNmStrm_currncynmStrm.IMPORTNAME as \"importname\",Currency.CONVERSION_RATIO as \"conversionRatio\",Currency.CURRENCY_DATE as \"currencyDate\",CurrencyStrem_currencydyStrem.id as \"__CrrncySrm_crrncydySrm__ID__\",CurrencyDay_currencyDay.id as \"__CurrencyDy_currencyDy__ID__\",CurrncyNmStrm_currncynmStrm.id as \"__CrrcyNmSrm_crrcymSrm__ID__\",CurrencyName_currencyName.id as \"__CurrncyNm_currncyNm__ID__\",Currency.id as \"__Currency__ID__\" from CURRENCY Currency  left join CURRENCY_DAY CurrencyDay_currencyDay on /*createJoin many2one */ (CurrencyDay_currencyDay.id=Currency.CURRENCY_DAY_ID /*2*/)   left join CURRENCY_STREAM CurrencyStrem_currencydyStrem on /*createJoin many2one */ (CurrencyStrem_currencydyStrem.id=CurrencyDay_currencyDay.CURRENCYDAY_STREAM_ID /*2*/)   left join CURRENCY_NAME CurrencyName_currencyName on /*createJoin many2one */ (CurrencyName_currencyName.id=Currency.CURRENCY_NAME_ID /*2*/)   left join CURRENCY_NAME_STREAM CurrncyNmStrm_currncynmStrm on /*createJoin many2one */ (CurrncyNmStrm_currncynmStrm.id=CurrencyName_currencyName.CURRENCYNAME_STREAM_ID /*2*/)  where (CurrencyStrem_currencydyStrem.LATEST = 1) and (CurrncyNmStrm_currncynmStrm.LATEST = 1) and ((#CurrencyName_currencyName.ISO_CODE#='*' or CurrencyName_currencyName.ISO_CODE = #CurrencyName_currencyName.ISO_CODE#)) order by CurrencyName_currencyName.NAME ASC,Currency.CURRENCY_DATE ASC";
	/**
	 * Links each DTO class to its id attribute and result column. It is handed to SqlCellSet so
	 * that rows can be tied back to DTOs.
	 */
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
			.add("net.pelnono.sample.foodmart.dtos.BaseIDDto", "id", IDataMart.EType.INTEGER, "__BaseID__ID__")
			.add("net.pelnono.sample.foodmart.dtos.CurrencyStreamDto", "id", IDataMart.EType.INTEGER, "__CurrencyStream__ID__")
			.add("net.pelnono.sample.foodmart.dtos.BaseIDDto", "id", IDataMart.EType.INTEGER, "__BaseID__ID__")
			.add("net.pelnono.sample.foodmart.dtos.CurrencyDayDto", "id", IDataMart.EType.INTEGER, "__CurrencyDay__ID__")
			.add("net.pelnono.sample.foodmart.dtos.BaseIDDto", "id", IDataMart.EType.INTEGER, "__BaseID__ID__")
			.add("net.pelnono.sample.foodmart.dtos.CurrencyNameStreamDto", "id", IDataMart.EType.INTEGER, "__CurrencyNameStream__ID__")
			.add("net.pelnono.sample.foodmart.dtos.BaseIDDto", "id", IDataMart.EType.INTEGER, "__BaseID__ID__")
			.add("net.pelnono.sample.foodmart.dtos.CurrencyNameDto", "id", IDataMart.EType.INTEGER, "__CurrencyName__ID__")
			.add("net.pelnono.sample.foodmart.dtos.BaseIDDto", "id", IDataMart.EType.INTEGER, "__BaseID__ID__")
			.add("net.pelnono.sample.foodmart.dtos.CurrencyDto", "id", IDataMart.EType.INTEGER, "__Currency__ID__");

	/**
	 * Cached connection that connect opens lazily. It is null between disconnect and the next
	 * connect.
	 */
	private java.sql.Connection connection = null;

	/**
	 * Axis 0 (the columns) lists every result alias in display order, the hidden-looking id
	 * columns included. Each entry must match an "as" alias in statement, or SqlCellSet cannot
	 * place it.
	 */
	private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
		{
			this.put(0, new ArrayList<String>() {
				{
					this.add("name");
					this.add("conversionRatio");
					this.add("currencyDate");	// Date
					this.add("ratingDate");	// Date
					this.add("theDay");
					this.add("theMonth");
					this.add("theYear");
					this.add("dayOfMonth");
					this.add("weekOfYear");
					this.add("monthOfYear");
					this.add("quarter");
					this.add("importDate");	// Date
					this.add("latest");
					this.add("importname");
					this.add("__CrrncySrm_crrncydySrm__ID__");
					this.add("__CurrencyDy_currencyDy__ID__");
					this.add("__CrrcyNmSrm_crrcymSrm__ID__");
					this.add("__CurrncyNm_currncyNm__ID__");
					this.add("__Currency__ID__");
				}
			});
		}
	};

	
	/**
	 * Maps a result column alias to the fully qualified entity attribute it came from. Id columns
	 * have no entry.
	 */
	private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {
		{
			this.put("conversionRatio", "net.pelnono.sample.foodmart.entities.Currency.conversionRatio");
			this.put("currencyDate", "net.pelnono.sample.foodmart.entities.Currency.currencyDate");
			this.put("ratingDate", "net.pelnono.sample.foodmart.entities.CurrencyDay.ratingDate");
			this.put("theDay", "net.pelnono.sample.foodmart.entities.CurrencyDay.theDay");
			this.put("theMonth", "net.pelnono.sample.foodmart.entities.CurrencyDay.theMonth");
			this.put("theYear", "net.pelnono.sample.foodmart.entities.CurrencyDay.theYear");
			this.put("dayOfMonth", "net.pelnono.sample.foodmart.entities.CurrencyDay.dayOfMonth");
			this.put("weekOfYear", "net.pelnono.sample.foodmart.entities.CurrencyDay.weekOfYear");
			this.put("monthOfYear", "net.pelnono.sample.foodmart.entities.CurrencyDay.monthOfYear");
			this.put("quarter", "net.pelnono.sample.foodmart.entities.CurrencyDay.quarter");
			this.put("importDate", "net.pelnono.sample.foodmart.entities.CurrencyNameStream.importDate");
			this.put("latest", "net.pelnono.sample.foodmart.entities.CurrencyNameStream.latest");
			this.put("name", "net.pelnono.sample.foodmart.entities.CurrencyName.name");
			this.put("importname", "net.pelnono.sample.foodmart.entities.CurrencyNameStream.importname");
		}
	};
	/**
	 * Empty, so no attribute is given a visibility override.
	 */
	private Map<String, IDataMart.AttributeVisibility> hiddenMap = new LinkedHashMap<String, IDataMart.AttributeVisibility>() {
	};

	/**
	 * Every id column the datamart knows, all typed INTEGER. contains walks these keys to find
	 * primary-key lists.
	 */
	private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {
		{
			this.put("__BseID_currencydyStrem__ID__", IDataMart.EType.INTEGER);
			this.put("__CrrncySrm_crrncydySrm__ID__", IDataMart.EType.INTEGER);
			this.put("__BaseID_currencyDay__ID__", IDataMart.EType.INTEGER);
			this.put("__CurrencyDy_currencyDy__ID__", IDataMart.EType.INTEGER);
			this.put("__BseID_currencynmeStrem__ID__", IDataMart.EType.INTEGER);
			this.put("__CrrcyNmSrm_crrcymSrm__ID__", IDataMart.EType.INTEGER);
			this.put("__BaseID_currencyName__ID__", IDataMart.EType.INTEGER);
			this.put("__CurrncyNm_currncyNm__ID__", IDataMart.EType.INTEGER);
			this.put("__BaseID__ID__", IDataMart.EType.INTEGER);
			this.put("__Currency__ID__", IDataMart.EType.INTEGER);
		}
	};

	/**
	 * One DatamartPrimary per id column, keyed by the same names as idMap, so lookups by idMap key
	 * find a matching entry.
	 */
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
		{
			this.put("__BseID_currencydyStrem__ID__",
					new DatamartPrimary("__BseID_currencydyStrem__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseID", false));
			this.put("__CrrncySrm_crrncydySrm__ID__",
					new DatamartPrimary("__CrrncySrm_crrncydySrm__ID__", "id", "net.pelnono.sample.foodmart.entities.CurrencyStream", false));
			this.put("__BaseID_currencyDay__ID__",
					new DatamartPrimary("__BaseID_currencyDay__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseID", false));
			this.put("__CurrencyDy_currencyDy__ID__",
					new DatamartPrimary("__CurrencyDy_currencyDy__ID__", "id", "net.pelnono.sample.foodmart.entities.CurrencyDay", false));
			this.put("__BseID_currencynmeStrem__ID__",
					new DatamartPrimary("__BseID_currencynmeStrem__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseID", false));
			this.put("__CrrcyNmSrm_crrcymSrm__ID__",
					new DatamartPrimary("__CrrcyNmSrm_crrcymSrm__ID__", "id", "net.pelnono.sample.foodmart.entities.CurrencyNameStream", false));
			this.put("__BaseID_currencyName__ID__",
					new DatamartPrimary("__BaseID_currencyName__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseID", false));
			this.put("__CurrncyNm_currncyNm__ID__",
					new DatamartPrimary("__CurrncyNm_currncyNm__ID__", "id", "net.pelnono.sample.foodmart.entities.CurrencyName", false));
			this.put("__BaseID__ID__", new DatamartPrimary("__BaseID__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseID", false));
			this.put("__Currency__ID__", new DatamartPrimary("__Currency__ID__", "id", "net.pelnono.sample.foodmart.entities.Currency", false));
		}
	};
	/**
	 * Attribute types keyed by "Entity.attribute". renderFilters looks up a string filter's column
	 * here before it decides whether to translate display values.
	 */
	private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {
		{
			this.put("CurrencyStream.importDate", IDataMart.EType.DATE);            // Date
			this.put("CurrencyStream.latest", IDataMart.EType.BOOLEAN);
			this.put("CurrencyDay.ratingDate", IDataMart.EType.DATE);            // Date
			this.put("CurrencyDay.theDay", IDataMart.EType.STRING);
			this.put("CurrencyDay.theMonth", IDataMart.EType.STRING);
			this.put("CurrencyDay.theYear", IDataMart.EType.STRING);
			this.put("CurrencyDay.dayOfMonth", IDataMart.EType.INTEGER);
			this.put("CurrencyDay.weekOfYear", IDataMart.EType.INTEGER);
			this.put("CurrencyDay.monthOfYear", IDataMart.EType.INTEGER);
			this.put("CurrencyDay.quarter", IDataMart.EType.STRING);
			this.put("CurrencyNameStream.importDate", IDataMart.EType.DATE);            // Date
			this.put("CurrencyNameStream.latest", IDataMart.EType.BOOLEAN);
			this.put("CurrencyNameStream.importname", IDataMart.EType.STRING);
			this.put("CurrencyName.name", IDataMart.EType.STRING);
			this.put("Currency.conversionRatio", IDataMart.EType.DOUBLE);
			this.put("Currency.currencyDate", IDataMart.EType.DATE);            // Date
		}
}
;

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

	/**
	 * Empty, so getTypesProp returns an empty map.
	 */
	private Map<String, String> typesProp = new LinkedHashMap<String,String>() {
	};

	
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
		return "Currencies";
	}

	/**
	 * Returns a new empty list instead of null when the column has no primary entry, so callers
	 * can iterate the result without checking it.
	 */
	public List<Object> getPrimaryListKeys(String columnId) {
		if( primaryList.get(columnId) != null )
			return primaryList.get(columnId).getKeys();
		return new ArrayList<Object>();
	}

	
	/**
	 * True as soon as any primary-key list, visited in idMap key order, holds the key. Entries or
	 * key lists that are null are skipped, not treated as a mismatch.
	 */
	public boolean contains(Object key) {
		for( String primaryKeyName : idMap.keySet()) {
			if (primaryList.get(primaryKeyName) != null)
				if (primaryList.get(primaryKeyName).getKeys() != null)
					if( primaryList.get(primaryKeyName).getKeys().contains(key))
						return true;
		}
		return false;
	}
	
	/**
	 * Builds the filter definitions. One SQL filter drives a drop-down of ISO codes, and one BY_ID
	 * filter per entity id column lets a caller restrict rows to selected ids.
	 */
	protected ArrayList<DatamartFilter> initializeFilterMap() {
		return new ArrayList<DatamartFilter>() {
			{
				// The drop-down SQL unions a literal '*' with the distinct ISO codes and sorts by
				// column 1, so the wildcard option sits alongside the real codes. The final true
				// flag is the only one passed to this constructor form.
				this.add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.SQL, "CurrencyName_currencyName.ISO_CODE",
						"select '*' from {{ONE_ROW_ONE_COLUMN_TABLE}} union select distinct CurrencyName_currencyName.ISO_CODE as \"isoCode\" from CURRENCY Currency  left join CURRENCY_DAY CurrencyDay_currencyDay on /*createJoin many2one */ (CurrencyDay_currencyDay.id=Currency.CURRENCY_DAY_ID /*2*/)   left join CURRENCY_STREAM CurrencyStrem_currencydyStrem on /*createJoin many2one */ (CurrencyStrem_currencydyStrem.id=CurrencyDay_currencyDay.CURRENCYDAY_STREAM_ID /*2*/)   left join CURRENCY_NAME CurrencyName_currencyName on /*createJoin many2one */ (CurrencyName_currencyName.id=Currency.CURRENCY_NAME_ID /*2*/)   left join CURRENCY_NAME_STREAM CurrncyNmStrm_currncynmStrm on /*createJoin many2one */ (CurrncyNmStrm_currncynmStrm.id=CurrencyName_currencyName.CURRENCYNAME_STREAM_ID /*2*/)  order by 1",true));
				// These BY_ID filters carry the alias column to filter on and the "Entity.id" it
				// refers to, with an empty SQL string, because their condition is built by the
				// framework instead of being loaded as a list.
				this.add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "BaseID_currencydayStream.id", "BaseID.id","", false,false));
				this.add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "CurrencyStrem_currencydyStrem.id", "CurrencyStream.id","", false,false));
				this.add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "BaseID_currencyDay.id", "BaseID.id","", false,false));
				this.add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "CurrencyDay_currencyDay.id", "CurrencyDay.id","", false,false));
				this.add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "BaseID_currencynameStream.id", "BaseID.id","", false,false));
				this.add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "CurrncyNmStrm_currncynmStrm.id", "CurrencyNameStream.id","", false,false));
				this.add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "BaseID_currencyName.id", "BaseID.id","", false,false));
				this.add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "CurrencyName_currencyName.id", "CurrencyName.id","", false,false));
				this.add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "BaseID.id", "BaseID.id","", false,false));
				this.add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID, "Currency.id", "Currency.id","", false,false));
			}
		};
	}
	
	// returns the id name that is used to filter the primary entity
	public String getPrimaryFilterId() {
		return "Currency.id";
	}
	
	public void clearCache() {
	}
	
	
	/**
	 * Handed to SqlCellSet in getResults; getResultAttribute only reads whatever this map holds at
	 * that time.
	 */
	private Map<String, String> resultAttributes = new LinkedHashMap<>();
	
	public String getResultAttribute(String attributeName) {
		return resultAttributes.get(attributeName);
	}

	public Map<String, IDataMart.EType> getTypesMap() {
		return typesMap;
	}
	
	public String getPersistenceUnit() {
		return "businessdata";
	}

	/**
	 * Opens the persistence unit's connection only when none is cached, so repeated calls reuse
	 * it. A SQLException is logged and null is returned, which callers check before they query.
	 */
	@Override
	public Connection connect() {
			try {
				if( connection == null ) {
					connection = DatamartsServiceBinder.getPersistenceService().getPersistenceUnitConnection(getPersistenceUnit());
				}
			} catch (SQLException e) {
				log.error("{}",e);
			}
		return connection;
	}

	/**
	 * Sets the field back to null after closing so the next connect opens a fresh connection. If
	 * close throws, the field keeps the old reference.
	 */
	public void disconnect() {
		if( connection != null ) {
			try {
				connection.close();
				connection = null;
			} catch (SQLException e) {
				log.error("{}",e);
			}
		}
	}
	
	/**
	 * Set by getResults: true only when a limited fetch returned exactly the 500-row cap, which
	 * signals that more rows may exist.
	 */
	private boolean moreToLoad = false;

	public boolean isMoreToLoad() {
		return moreToLoad;
	}

	/**
	 * Places a condition just before the first "order by", or before "group by" when that comes
	 * earlier. Example: for "select * from t order by a", "order by" is at 16, so the condition is
	 * inserted after "select * from t" and " order by a" follows it. With neither clause the
	 * condition is appended at the end.
	 */
	public String insertCondition(String filteredStatement, String condition) {
		int indexOrderBy = filteredStatement.indexOf("order by");
		int indexGroupBy = filteredStatement.indexOf("group by");

		// A statement that begins with "order by" (index 0) falls back to the "group by" position.
		int index = indexOrderBy;
		if( index == 0) {
			index = indexGroupBy;
		} else if( indexGroupBy > 0 && indexGroupBy < indexOrderBy ) {
			index = indexGroupBy;
		}
		if( index > -1) {
			// Cutting at index - 1 keeps the space before the keyword after the inserted text, so
			// a condition that starts with a space stays separated from it.
			String newString = filteredStatement.substring(0, index - 1) + condition + filteredStatement.substring(index-1);
			return newString;
		} else {
			String newString = filteredStatement + condition;
			return newString;
		}
	}

	/**
	 * Adds a history condition by ANDing it with the existing where clause, wrapped in parentheses
	 * so OR terms in the old clause keep their grouping. Example: "select * from t where a=1 order
	 * by x" becomes "select * from t where (a=1 ) and COND order by x".
	 */
	public String insertHistCondition(String filteredStatement, String condition) {
		int indexAfterWhere = filteredStatement.indexOf("where ");
		int indexOrderBy = filteredStatement.indexOf("order by");
		int indexGroupBy = filteredStatement.indexOf("group by");

		// Same choice of position as insertCondition: "order by", or "group by" when that comes
		// earlier or "order by" is at index 0.
		int indexMin = indexOrderBy;
		if( indexMin == 0) {
			indexMin = indexGroupBy;
		} else if( indexGroupBy > 0 && indexGroupBy < indexOrderBy ) {
			indexMin = indexGroupBy;
		}
		String oldCondition = "";
		// The index is moved past "where " so the extracted old clause starts at its first term.
		if( indexAfterWhere > 0) {
			indexAfterWhere = indexAfterWhere + "where ".length();
			if (indexMin > 0) {
				// The old clause runs up to the keyword, so it keeps its trailing space inside the
				// parentheses. The tail is taken from indexMin - 1, so the space before the
				// keyword is kept.
				oldCondition = "("+filteredStatement.substring(indexAfterWhere, indexMin)+") and ";
				String newString = filteredStatement.substring(0, indexAfterWhere) + oldCondition + condition + filteredStatement.substring(indexMin-1);
				return newString;
			} else {
				// Without order or group by, the old clause minus its final character is appended
				// again as a new "where (...)" after the unchanged statement.
				oldCondition = "where ("+filteredStatement.substring(indexAfterWhere, filteredStatement.length()-1)+") and ";
				String newString = filteredStatement + oldCondition + condition;
				return newString;
			}
		} else {
			// Without a where clause, "where " plus the condition goes in front of the order or
			// group by, or at the end when neither exists.
			if( indexMin > 0) {
				oldCondition="where ";
				String newString = filteredStatement.substring(0, indexMin-1) + oldCondition + condition + filteredStatement.substring(indexMin-1);
				return newString;
			} else {
				oldCondition = "where ";
				String newString = filteredStatement + oldCondition + condition;
				return newString;
			}
		}
	}

	/**
	 * Doubles embedded single quotes so an id is read as a string literal: O'Brien becomes
	 * 'O''Brien'. By String.valueOf, a null value becomes the text 'null'.
	 */
	private static String quoteLiteral(String value) {
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}

	// adds the user's in / not-in id filter for the given entity to the where-condition
	public String addUserFilter(String sql, String entity) {
		// Uses the entity name itself as the SQL alias, as applyFilters does for the primary
		// entity "Currency".
		return addUserFilter(sql, entity, entity);
	}
	
	/**
	 * Builds "alias.id in (...)" from the user's in-filter map, or "alias.id not in (...)" from
	 * the not-filter map only when there is no in-filter map. A map key matches when it contains
	 * the entity name as a substring, and the values of all matching keys are merged into one
	 * list.
	 */
	public String addUserFilter(String sql, String entity, String entityAlias) {
		
		String condition = "";
		String retSql = sql;
		// Without a user filter object the SQL is returned unchanged, with no restriction.
		if( user.getUserFilter() == null) {
			// no filter is set, so return sql as is
			return retSql;
		}
		// When an in-filter map exists, the not-filter map is ignored, even if no key in the
		// in-filter map matches.
		if( user.getUserFilter().getInFilterMap() != null ) {
			String idList = "";
			for (Map.Entry<String, List<String>> uf : user.getUserFilter().getInFilterMap().entrySet() ) {
				// Substring test: entity "Currency" also matches a key that contains
				// "CurrencyName".
				if( uf.getKey().contains(entity)) {
					for (String entry : uf.getValue() ) {
						if( ! idList.equals("")) {
							idList += ",";
						}
						// Ids are quoted as string literals whatever their column type, e.g. ids 3
						// and 7 give ('3','7').
						idList += quoteLiteral(entry);
					}
				}
			}
			if( ! idList.equals("")) {
				idList = "(" + idList + ")";
				condition = " ("+entityAlias+".id in " + idList + ") ";
			}
		} else {
			// Same list building as above, used only when the in-filter map is null.
			if( user.getUserFilter().getNotFilterMap() != null ) {
				String idList = "";
				for (Map.Entry<String, List<String>> uf : user.getUserFilter().getNotFilterMap().entrySet() ) {
					if( uf.getKey().contains(entity)) {
						for (String entry : uf.getValue() ) {
							if( ! idList.equals("")) {
								idList += ",";
							}
							idList += quoteLiteral(entry);
						}
					}
				}
				if( ! idList.equals("")) {
					idList = "(" + idList + ")";
					condition = " ("+entityAlias+".id not in " + idList + ") ";
				}
			}
		}
		// When no ids matched, condition is still the empty literal assigned at the start, and the
		// SQL is left as it is.
		if( condition != "" ) {
			// Skipping a condition that is already present keeps repeated calls from adding it
			// twice. renderFilters and applyFilters rely on this when they call once per filter.
			if( ! retSql.contains(condition) ) {
				// The test is on " where " in lower case, so a where clause anywhere in the text,
				// subqueries included, leads to an " and " join.
				if( retSql.toLowerCase().contains(" where "))
					retSql = insertCondition(retSql, " and " + condition);
				else 
					retSql = insertCondition(retSql, " where " + condition);
			}
		}
		return retSql;
	}


	/**
	 * Must run before the filters are shown so their item lists exist. Each list filter's SQL gets
	 * every filter's user restriction, is stored back on the filter and is executed, and each row
	 * of column 1 becomes an item.
	 */
	public void renderFilters() { 
		// the user filter is added to the where-condition of each filter's SQL statement
		// because the user must not see any lov value he is not allowed to.

		connect();
		// With no connection, no items are loaded, but disconnect is still called at the end.
		if( connection != null ) {
			ArrayList<DatamartFilter> filters = getFilters();
			for( DatamartFilter filter : filters ) {
			// Only filters whose values come from a SQL list are rendered. ID, history-id and
			// range filters have no list to load.
			if( DatamartFilter.FilterType.BY_ID != filter.getType() && DatamartFilter.FilterType.BY_HISTUUID != filter.getType() && DatamartFilter.FilterType.BETWEEN != filter.getType() && DatamartFilter.FilterType.BETWEEN_DATE != filter.getType()) {
				String sql = filter.getSql();
				// Each filter contributes the user restriction for its own entity and alias, so
				// one list query can be narrowed by several entities.
				for( DatamartFilter filterById : filters ) {
					sql = addUserFilter(sql, filterById.getEntityName(), filterById.getAliasName());		
				}
				log.debug("renderFilter: {}",sql);
				// The restricted SQL replaces the filter's SQL, so a later render starts from it.
				// The duplicate check in addUserFilter keeps the condition from being added again.
				filter.setSql(sql);
				
				// The ResultSet is closed by try-with-resources, and an SQL error only loses this
				// filter's items because it is logged.
				try (ResultSet rs = connection.createStatement().executeQuery(getVendorSql(filter))) {
						
					if (rs != null) {
						while (rs.next()) {
							// The item is built according to the JDBC type of the first column.
							// Types not listed under default add nothing.
							int type = rs.getMetaData().getColumnType(1);
							String displayString = "";
							switch (type) {
							case Types.BIGINT:
							case Types.INTEGER:
								// BIGINT values are read with getInt, so the item text is the int
								// that the driver returns for the column.
								filter.addItem(Integer.toString(rs.getInt(1)), Integer.toString(rs.getInt(1)), false);
								break;
							case Types.DECIMAL:
								BigDecimal bigDecimal = rs.getBigDecimal(1);
								if( bigDecimal != null ) {
									filter.addItem(bigDecimal.toPlainString(), bigDecimal.toPlainString(), false);
								}
								break;
							case Types.FLOAT:
								filter.addItem(Float.toString(rs.getFloat(1)), Float.toString(rs.getFloat(1)), false);
								break;
							case Types.DOUBLE:
							case Types.NUMERIC:
								filter.addItem(Double.toString(rs.getDouble(1)), Double.toString(rs.getDouble(1)), false);
								break;
							case Types.NVARCHAR:
							case Types.NCHAR:
							case Types.VARCHAR:
							case Types.CHAR:
							case Types.LONGVARCHAR:
								displayString = rs.getString(1);
								// Turns the filter name "Alias.COLUMN" into the typesMap key
								// "Alias.column". A name without a dot would make split[1] throw.
								String[] split = filter.getName().split("\\.");
								String mapKey = split[0].concat(".").concat(split[1].toLowerCase());
								if( typesMap.containsKey(mapKey) ) {
									// When the key is found and its type value is an Enum, the
									// display text is translated for the user's language. The raw
									// string is still kept as the item value.
									if( typesMap.get(mapKey) instanceof Enum ) {
										displayString = DatamartsServiceBinder.getDSLMetadataService().translate(user.getLocale().toLanguageTag(), displayString);
									}
								}
								// String rows are the only case that passes true as the third
								// argument to addItem.
								filter.addItem(displayString, rs.getString(1), true);
								break;
							// Date and timestamp items show the LONGDATE format in the user's
							// locale, or toString when there is no user. The value stored is the
							// vendor SQL literal, so it can be pasted straight into a query.
							case Types.DATE:
								java.sql.Date date = rs.getDate(1);
								if( date != null ) {
									if( user == null ) {
										filter.addItem(date.toString(), vendorConvertToDateSQL(date), false);
									} else {
										filter.addItem(SimpleDateFormatter.getFormat("LONGDATE", user.getLocale()).format(date), vendorConvertToDateSQL(date), false);
									}
								}
								break;
							case Types.TIMESTAMP:
								Timestamp timestamp = rs.getTimestamp(1);
								if( timestamp != null ) {
									if( user == null ) {
										filter.addItem(timestamp.toString(), vendorConvertToTimestampSQL(timestamp), false);
									} else {
										filter.addItem(SimpleDateFormatter.getFormat("LONGDATE", user.getLocale()).format(timestamp), vendorConvertToTimestampSQL(timestamp), false);
									}
								}
								break;
							default:
							}
						}
					}
				} catch (SQLException e) {
					log.error("{}",e);
				}
			}
			}
		}
		// Closes the connection even when nothing was rendered, so each render opens its own
		// connection.
		disconnect();
	}
	
	/**
	 * Returns the final SQL text. An empty string means a non-ID filter had no condition, and
	 * getResults then runs nothing and returns null.
	 */
	public String applyFilters() {
		String filteredStatement = statement;
		// Conditions are computed from the current selections before they are read below, so
		// getCondition reflects the latest choice.
		computeConditions();
		ArrayList<DatamartFilter> filters = getFilters();
		DatamartFilter relevantOwner = null;
		// The first ID or history-id filter that is not select-by-id becomes the only such filter
		// whose condition is applied without its own select-by-id flag.
		for( DatamartFilter filterById : filters ) {
			if( ! filterById.isSelectbyid() && ( DatamartFilter.FilterType.BY_ID == filterById.getType() || DatamartFilter.FilterType.BY_HISTUUID == filterById.getType())) {
				relevantOwner = filterById;
				break;
			}
		}
		// User restrictions are added for every filter's entity. The condition itself is handled
		// in one of two ways, by filter kind.
		for( DatamartFilter filter : filters ) {
			filteredStatement = addUserFilter(filteredStatement, filter.getEntityName(), filter.getAliasName());
			// For ID and history-id filters, the condition is inserted as a where term when the
			// filter is select-by-id or is the chosen owner.
			if( ( DatamartFilter.FilterType.BY_ID == filter.getType() || DatamartFilter.FilterType.BY_HISTUUID == filter.getType())) {
					// Other ID filters are skipped here, so only the owner and select-by-id
					// filters narrow the query.
					if( filter.isSelectbyid() || filter.equals(relevantOwner)) {
					if( filter.getCondition() != null ) {
						// With no " where " yet, the condition starts the clause, unless its text
						// already contains "where ".
						if( ! filteredStatement.toLowerCase().contains(" where ")) {
							if( (" " + filter.getCondition()).toLowerCase().contains("where ")) {
								filteredStatement = insertCondition(filteredStatement, " " + filter.getCondition());
							} else {
								filteredStatement = insertCondition(filteredStatement, " where " + filter.getCondition());
							}
						} else {
							// A condition that already begins with "and" or "or" is inserted as it
							// stands. Any other condition gets " and " in front.
							if( filter.getCondition().trim().toLowerCase().startsWith("and ") || filter.getCondition().trim().toLowerCase().startsWith("or ")) {
								filteredStatement = insertCondition(filteredStatement, filter.getCondition());
							} else {
								filteredStatement = insertCondition(filteredStatement, " and " + filter.getCondition());
							}
						}
					}
				}
			} else {
				// String.replace swaps every occurrence of the decorated name, so a placeholder
				// used twice in the statement gets the same value at both spots.
				if( filter.getCondition() != null ) {
					filteredStatement = filteredStatement.replace(filter.getDecoratedName(), filter.getCondition());
				} else {
					// Any non-ID filter without a condition stops the whole query: the empty
					// string is returned.
					log.debug("condition was null in Currencies:{}",filteredStatement);
					return "";
				}
			}
		}
		// if the last filter is by_histuuid, then the histuuid condition is added additionally
		if( filters.size() > 0 ) {
			// Only the last filter in the list is checked for the history case.
			DatamartFilter filter = filters.get(filters.size()-1);
			if( DatamartFilter.FilterType.BY_HISTUUID == filter.getType()) {
				// Replaces the part after the last dot with ".HIST_CURRENT", e.g. "Currency.id"
				// becomes "Currency.HIST_CURRENT", which is the alias passed to getHistCondition.
				String CurrentAlias = filter.getName().replace(filter.getName().substring(filter.getName().lastIndexOf(".")) , ".HIST_CURRENT" );
				filteredStatement = insertHistCondition(filteredStatement, "(" + filter.getHistCondition(CurrentAlias) + ")");
			}
		}
		
		log.debug("Currencies:" + filteredStatement);
		// Derives the primary entity from "Currency.id" as "Currency". A name such as
		// "CurrencyName_currencyName" would be cut at the underscore to "CurrencyName".
		String entity = getPrimaryFilterId().split("\\.")[0];
		if( entity.contains("_")) {
			entity = entity.split("\\_")[0];
		}
		// Adds the user's restriction on the primary entity last, with the entity name as alias.
		filteredStatement = addUserFilter(filteredStatement, entity);
		
		return filteredStatement;
	}
	
	public DerivedCellSet getResults() {
		return getResults(false, null, null);
	}
	
	/**
	 * When limited is true, at most 500 rows are read. Returns null when there is no connection,
	 * applyFilters gives an empty query, the result set is closed, or a SQLException occurs.
	 */
	public DerivedCellSet getResults(boolean limited, Class operativeDtoClass, List<IDto> operativeDtos) {
		
		SqlCellSet cellSet = null;
		ResultSetMetaData metaData = null;
		
		connect();

		// The connection opened above is closed on every path through this method: after the cell
		// set is built, or at the end.
		if( connection != null ) {
			String query = applyFilters();
			// An empty query is the stop signal from applyFilters, and the method then returns
			// null.
			if( query.length() > 0 ) {
				try {
					log.debug("statement:{} limited:{}",query,limited);
					// The statement is created scrollable and read-only. No statement is created
					// unless the query is non-empty.
					java.sql.Statement stmt = connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
					// Setting both the row cap and the fetch size to 500 caps the limited fetch at
					// one batch.
					if( limited ) {
						stmt.setMaxRows(500);
						stmt.setFetchSize(500);
					}
					ResultSet rs = stmt.executeQuery(query);
					// A closed result set skips the cell-set step and falls through to return
					// null.
					if( ! rs.isClosed()) {
						metaData = rs.getMetaData();
						cellSet = new SqlCellSet(rs, metaData, user, resultAttributes, getAxisMap(), getIdMap(), getAliasMap(), getHiddenMap(), datamartDtoMapper, operativeDtoClass, operativeDtos, getPrimaryList(), DatamartsServiceBinder.getUserAccessService(), false);
						moreToLoad = false;
						// Exactly 500 fetched rows means the cap was hit and more rows may exist.
						// Fewer rows leaves moreToLoad false.
						if( limited && cellSet.getFetchedRows() == 500) {
							moreToLoad = true;
						}
					// The connection is closed only after SqlCellSet has been built from the
					// result set.
					disconnect();
					DerivedCellSet derivedCellSet = new DerivedCellSet(cellSet, metaData, DatamartsServiceBinder.getDSLMetadataService(), user);
					return derivedCellSet;
					}
				} catch (SQLException e) {
					log.error("Statement: {}  error {}",query,e);
				}
			}
		}
		// Reached on every failure path, so the cached connection is closed before null is
		// returned.
		disconnect();
		return null;
	}

	/**
	 * Needs a reachable persistence service through DatamartsServiceBinder. It renders the filters
	 * first, so conditions can be built, then checks that a limited query returns a cell set.
	 */
	@Test
	public void TestCurrencies() {
		renderFilters();
		
		// fetch results from database
		Assert.assertNotNull(getResults(true, null, null));
	}

}
