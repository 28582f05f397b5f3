/*
 * Builds and runs a SQL report over sales order headers, left-joined to customers, order details
 * and sales items, and wraps the rows in cell sets for display. renderFilters fills the text
 * dropdown filters by running each filter's own query. applyFilters turns the base statement into
 * the final query by replacing its #-delimited placeholders with filter conditions, adding id
 * conditions and appending user in/not-in restrictions. getResults runs that query and wraps the
 * rows in a SqlCellSet and a DerivedCellSet. renderFilters and getResults share one connection
 * field that connect opens lazily and disconnect closes at the end of each call. The alias, id,
 * primary and type maps describe the statement's columns to the cell set.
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

public class SalesOrdersDatamart extends AEntityDatamart {
	/**
	 * The logger category is the class name prefixed with "datamarts.".
	 */
	private static Logger log = LoggerFactory.getLogger("datamarts." + SalesOrdersDatamart.class.getName());

	/**
	 * Stays null until setUser is called. renderFilters formats dates with the user's locale when
	 * it is set, and falls back to toString when it is null.
	 */
	private IUser user = null;

	private IDSLMetadataService dslMetadataService;

	/**
	 * initializeFilterMap reads the "SalesOrderHeader.ORDER_DATE" entry as the date range filter's
	 * properties, and Map.get yields null while that key is absent.
	 */
	private Map<String, Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap<>();

	/**
	 * Base query for the report. Each text filter compares its #token# with '*' or with the
	 * column, so choosing the '*' dropdown item turns that clause into a tautology. The ORDER_DATE
	 * token is replaced whole by the date range condition. The select aliases match axisMap in
	 * order, and the double-underscore columns carry row ids. Extra conditions are spliced in just
	 * before the trailing "order by".
	 */
	private String statement = "select SalesOrderHeader.HEADER_INFO as \"headerInfo\",Customer_customer.FULLNAME as \"fullname\",SalesOrderDetail_salesOrders.QUANTITY as \"quantity\",SalesItem_salesItem.ITEM_NUMBER as \"itemNumber\",SalesItem_salesItem.ITEM_NAME as \"itemName\",SalesOrderDetail_salesOrders.SALES_PRICE as \"salesPrice\",SalesOrderDetail_salesOrders.SALES_AMOUNT as \"salesAmount\",Customer_customer.id as \"__Customer_customer__ID__\",SalesItem_salesItem.id as \"__SalesItem_salesItem__ID__\",SalesItem_salesItem.validfrom as \"__SalesItem__VALIDFROM__\",SalesItem_salesItem.HIST_CURRENT as \"__SalesItem__CURRENT__\",SalesOrderDetail_salesOrders.id as \"__SlsOrdrDtil_slsOrdrs__ID__\",SalesOrderHeader.id as \"__SalesOrderHeader__ID__\" from SALES_ORDER_HEADER SalesOrderHeader  left join CUSTOMER Customer_customer on /*createJoin many2one */ (Customer_customer.id=SalesOrderHeader.CUSTOMER_ID /*2*/)   left join SALES_ORDER_DETAIL SalesOrderDetail_salesOrders on /*createJoin one2many*/ (SalesOrderDetail_salesOrders.SALES_ORDER_HEADER_ID=SalesOrderHeader.id /*1*/ )   left join SALES_ITEM SalesItem_salesItem on /*createJoin many2one */ (SalesItem_salesItem.id=SalesOrderDetail_salesOrders.SALES_ITEM_ID_ID /*2*/)  where ((#Customer_customer.FULLNAME#='*' or Customer_customer.FULLNAME = #Customer_customer.FULLNAME#)) and ((#SalesOrderHeader.HEADER_INFO#='*' or SalesOrderHeader.HEADER_INFO = #SalesOrderHeader.HEADER_INFO#)) and (#SalesOrderHeader.ORDER_DATE#) order by SalesOrderHeader.ORDER_DATE DESC";

	/**
	 * Relates DTO classes and their id, validfrom and histCurrent properties to result column
	 * aliases with their value types. It is handed unchanged to SqlCellSet.
	 */
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
			.add("net.pelnono.sample.foodmart.dtos.BaseIDDto", "id", EType.INTEGER, "__BaseID__ID__")
			.add("net.pelnono.sample.foodmart.dtos.CustomerDto", "id", EType.INTEGER, "__Customer__ID__")
			.add("net.pelnono.sample.foodmart.dtos.BaseUUIDHistorizedDto", "id", EType.NONE,
					"__BaseUUIDHistorized__ID__")
			.add("net.pelnono.sample.foodmart.dtos.BaseUUIDHistorizedDto", "validfrom", EType.LONG,
					"__BsUUIDHistorizd__VALIDFROM__")
			.add("net.pelnono.sample.foodmart.dtos.BaseUUIDHistorizedDto", "histCurrent", EType.BOOLEAN,
					"__BseUUIDHistorized__CURRENT__")
			.add("net.pelnono.sample.foodmart.dtos.SalesItemDto", "id", EType.NONE, "__SalesItem__ID__")
			.add("net.pelnono.sample.foodmart.dtos.SalesItemDto", "validfrom", EType.LONG, "__SalesItem__VALIDFROM__")
			.add("net.pelnono.sample.foodmart.dtos.SalesItemDto", "histCurrent", EType.BOOLEAN, "__SalesItem__CURRENT__")
			.add("net.pelnono.sample.foodmart.dtos.BaseUUIDDto", "id", EType.NONE, "__BaseUUID__ID__")
			.add("net.pelnono.sample.foodmart.dtos.SalesOrderDetailDto", "id", EType.NONE, "__SalesOrderDetail__ID__")
			.add("net.pelnono.sample.foodmart.dtos.BaseUUIDDto", "id", EType.NONE, "__BaseUUID__ID__")
			.add("net.pelnono.sample.foodmart.dtos.SalesOrderHeaderDto", "id", EType.NONE, "__SalesOrderHeader__ID__");

	/**
	 * Opened by connect and closed and reset by disconnect. renderFilters and getResults both
	 * disconnect before returning, so each call opens a new connection.
	 */
	private Connection connection = null;

	/**
	 * Axis 0 holds every column alias of the statement in select order, hidden id columns
	 * included.
	 */
	private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
		{
			put(0, new ArrayList<String>() {
				{
					add("headerInfo");
					add("fullname");
					add("quantity");
					add("itemNumber");
					add("itemName");
					add("salesPrice");
					add("salesAmount");
					add("__Customer_customer__ID__");
					add("__SalesItem_salesItem__ID__");
					add("__SalesItem__VALIDFROM__");
					add("__SalesItem__CURRENT__");
					add("__SlsOrdrDtil_slsOrdrs__ID__");
					add("__SalesOrderHeader__ID__");
				}
			});
		}
	};
	/**
	 * Maps each visible column alias to its fully qualified entity attribute. The id columns have
	 * no entry.
	 */
	private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {
		{
			put("headerInfo", "net.pelnono.sample.foodmart.entities.SalesOrderHeader.headerInfo");
			put("fullname", "net.pelnono.sample.foodmart.entities.Customer.fullname");
			put("quantity", "net.pelnono.sample.foodmart.entities.SalesOrderDetail.quantity");
			put("salesPrice", "net.pelnono.sample.foodmart.entities.SalesOrderDetail.salesPrice");
			put("salesAmount", "net.pelnono.sample.foodmart.entities.SalesOrderDetail.salesAmount");
			put("itemNumber", "net.pelnono.sample.foodmart.entities.SalesItem.itemNumber");
			put("itemName", "net.pelnono.sample.foodmart.entities.SalesItem.itemName");
		}
	};

	/**
	 * Empty, so this map hides no attribute.
	 */
	private Map<String, AttributeVisibility> hiddenMap = new LinkedHashMap<String, AttributeVisibility>() {
	};

	/**
	 * Id column aliases with the type of their key. contains walks these keys, which are the same
	 * names as the primaryList keys.
	 */
	private Map<String, EType> idMap = new LinkedHashMap<String, EType>() {
		{
			put("__BaseID_customer__ID__", EType.INTEGER);
			put("__Customer_customer__ID__", EType.INTEGER);
			put("__BsUUIDHistorizd_slsItm__ID__", EType.NONE);
			put("__SalesItem_salesItem__ID__", EType.NONE);
			put("__BaseUUID_salesOrders__ID__", EType.STRING);
			put("__SlsOrdrDtil_slsOrdrs__ID__", EType.STRING);
			put("__BaseUUID__ID__", EType.STRING);
			put("__SalesOrderHeader__ID__", EType.STRING);
		}
	};
	/**
	 * One DatamartPrimary per id column alias, naming the id attribute and its entity. The flag is
	 * true only for the two historized sales item entries.
	 */
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
		{
			put("__BaseID_customer__ID__", new DatamartPrimary("__BaseID_customer__ID__", "id",
					"net.pelnono.sample.foodmart.entities.BaseID", false));
			put("__Customer_customer__ID__", new DatamartPrimary("__Customer_customer__ID__", "id",
					"net.pelnono.sample.foodmart.entities.Customer", false));
			put("__BsUUIDHistorizd_slsItm__ID__", new DatamartPrimary("__BsUUIDHistorizd_slsItm__ID__", "id",
					"net.pelnono.sample.foodmart.entities.BaseUUIDHistorized", true));
			put("__SalesItem_salesItem__ID__", new DatamartPrimary("__SalesItem_salesItem__ID__", "id",
					"net.pelnono.sample.foodmart.entities.SalesItem", true));
			put("__BaseUUID_salesOrders__ID__", new DatamartPrimary("__BaseUUID_salesOrders__ID__", "id",
					"net.pelnono.sample.foodmart.entities.BaseUUID", false));
			put("__SlsOrdrDtil_slsOrdrs__ID__", new DatamartPrimary("__SlsOrdrDtil_slsOrdrs__ID__", "id",
					"net.pelnono.sample.foodmart.entities.SalesOrderDetail", false));
			put("__BaseUUID__ID__", new DatamartPrimary("__BaseUUID__ID__", "id",
					"net.pelnono.sample.foodmart.entities.BaseUUID", false));
			put("__SalesOrderHeader__ID__", new DatamartPrimary("__SalesOrderHeader__ID__", "id",
					"net.pelnono.sample.foodmart.entities.SalesOrderHeader", false));
		}
	};
	/**
	 * Value types per Entity.attribute, with the attribute written in lower camel case.
	 */
	private Map<String, EType> typesMap = new LinkedHashMap<String, EType>() {
		{
			put("Customer.fullname", EType.STRING);
			put("SalesItem.itemNumber", EType.STRING);
			put("SalesItem.itemName", EType.STRING);
			put("SalesOrderDetail.quantity", EType.DOUBLE);
			put("SalesOrderDetail.salesPrice", EType.DOUBLE);
			put("SalesOrderDetail.salesAmount", EType.DOUBLE);
			put("SalesOrderHeader.headerInfo", EType.STRING);
		}
	};
	/**
	 * Display patterns for the two money columns: the currency-sign entity, thousands grouping and
	 * exactly two fraction digits.
	 */
	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {
		{
			put("salesPrice", "&curren;###,##0.00");
			put("salesAmount", "&curren;###,##0.00");
		}
	};
	/**
	 * Handed to SqlCellSet and read back through getResultAttribute. This class itself never puts
	 * entries into it.
	 */
	private Map<String, String> resultAttributes = new LinkedHashMap<>();
	/**
	 * Set only by getResults. It is true when a limited query fetched exactly 500 rows.
	 */
	private boolean moreToLoad = false;

	public Map<String, EType> getIdMap() {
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

	public Map<String, AttributeVisibility> getHiddenMap() {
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
		return "SalesOrders";
	}

	/**
	 * Returns the key list of the primary for the given column alias, or a new empty list when the
	 * alias is unknown.
	 */
	public List<Object> getPrimaryListKeys(String columnId) {
		if (primaryList.get(columnId) != null) {
			return primaryList.get(columnId).getKeys();
		}
		return new ArrayList<>();

	}

	/**
	 * True as soon as any primary's key list holds the key. Primaries whose key list is null are
	 * skipped.
	 */
	public boolean contains(Object key) {
		for (String primaryKeyName : idMap.keySet()) {
			if (primaryList.get(primaryKeyName) != null && primaryList.get(primaryKeyName).getKeys() != null
					&& primaryList.get(primaryKeyName).getKeys().contains(key)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Text dropdowns, the date range and the id filters are built in one list. applyFilters
	 * depends on the order of the list getFilters returns: it takes the first eligible id filter
	 * as owner and checks only the last filter for the historized case.
	 */
	protected ArrayList<DatamartFilter> initializeFilterMap() {
		return new ArrayList<DatamartFilter>() {
			{
				// The dropdown query unions a single '*' row with the distinct header infos and
				// sorts by column 1. This makes '*' one of the items, matching the '*' test in the
				// statement.
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.SQL,
						"SalesOrderHeader.HEADER_INFO",
						"select '*' from {{ONE_ROW_ONE_COLUMN_TABLE}} union select distinct SalesOrderHeader.HEADER_INFO as \"headerInfo\" from SALES_ORDER_HEADER SalesOrderHeader  left join CUSTOMER Customer_customer on /*createJoin many2one */ (Customer_customer.id=SalesOrderHeader.CUSTOMER_ID /*2*/)   left join SALES_ORDER_DETAIL SalesOrderDetail_salesOrders on /*createJoin one2many*/ (SalesOrderDetail_salesOrders.SALES_ORDER_HEADER_ID=SalesOrderHeader.id /*1*/ )   left join SALES_ITEM SalesItem_salesItem on /*createJoin many2one */ (SalesItem_salesItem.id=SalesOrderDetail_salesOrders.SALES_ITEM_ID_ID /*2*/)  order by 1",
						true));
				// A date range filter with no SQL of its own. renderFilters skips it, and its
				// computed condition replaces the ORDER_DATE token.
				add(new DatamartFilter(DatamartFilter.MultipleType.NONE, DatamartFilter.FilterType.BETWEEN_DATE,
						dateFilterAttributeProperties.get("SalesOrderHeader.ORDER_DATE"), "SalesOrderHeader.ORDER_DATE",
						"", false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.SQL,
						"Customer_customer.FULLNAME",
						"select '*' from {{ONE_ROW_ONE_COLUMN_TABLE}} union select distinct Customer_customer.FULLNAME as \"fullname\" from SALES_ORDER_HEADER SalesOrderHeader  left join CUSTOMER Customer_customer on /*createJoin many2one */ (Customer_customer.id=SalesOrderHeader.CUSTOMER_ID /*2*/)   left join SALES_ORDER_DETAIL SalesOrderDetail_salesOrders on /*createJoin one2many*/ (SalesOrderDetail_salesOrders.SALES_ORDER_HEADER_ID=SalesOrderHeader.id /*1*/ )   left join SALES_ITEM SalesItem_salesItem on /*createJoin many2one */ (SalesItem_salesItem.id=SalesOrderDetail_salesOrders.SALES_ITEM_ID_ID /*2*/)  order by 1",
						true));
				// Id filters produce no dropdown items. applyFilters only inserts the condition of
				// one that is selected by id, or of the first one that is not.
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID,
						"BaseID_customer.id", "BaseID.id", "", false, false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID,
						"Customer_customer.id", "Customer.id", "", false, false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_HISTUUID,
						"BaseUUIDHistorized_salesItem.id", "BaseUUIDHistorized.id", "", false, false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_HISTUUID,
						"SalesItem_salesItem.id", "SalesItem.id", "", false, false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID,
						"BaseUUID_salesOrders.id", "BaseUUID.id", "", false, false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID,
						"SalesOrderDetail_salesOrders.id", "SalesOrderDetail.id", "", false, false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID,
						"BaseUUID.id", "BaseUUID.id", "", false, false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE, DatamartFilter.FilterType.BY_ID,
						"SalesOrderHeader.id", "SalesOrderHeader.id", "", false, false));

			}
		};
	}

	/**
	 * applyFilters takes the text before the first dot, "SalesOrderHeader", as the entity for its
	 * final user filter.
	 */
	public String getPrimaryFilterId() {
		return "SalesOrderHeader.id";
	}

	/**
	 * No cached data is kept here, so there is nothing to clear.
	 */
	public void clearCache() {

	}

	/**
	 * Looks up the map that SqlCellSet receives. It returns null for any name that was never
	 * stored.
	 */
	@Override
	public String getResultAttribute(String attributeName) {
		return resultAttributes.get(attributeName);
	}

	public Map<String, EType> getTypesMap() {
		return typesMap;
	}

	/**
	 * connect asks the persistence service for a connection to this unit.
	 */
	public String getPersistenceUnit() {
		return "businessdata";
	}

	/**
	 * Reuses an open connection. On SQLException it logs and returns the still-null field, so
	 * callers test the connection for null before use.
	 */
	@Override
	public Connection connect() {
		// establish database connection to your persistence unit by its name
		if (connection == null) {
			try {
				connection = DatamartsServiceBinder.getPersistenceService()
						.getPersistenceUnitConnection(getPersistenceUnit());
			} catch (SQLException e) {
				log.error("{}", e);
				return connection;
			}
		}
		return connection;
	}

	// close the database connection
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

	public boolean isMoreToLoad() {
		return moreToLoad;
	}

	/**
	 * Splices the condition in just before the space that precedes the first lowercase "order by",
	 * or "group by" when that comes earlier, and appends it when neither is found. Example: "...
	 * where (a) order by X DESC" with " and (b)" becomes "... where (a) and (b) order by X DESC".
	 */
	public String insertCondition(String filteredStatement, String condition) {
		int indexOrderBy = filteredStatement.indexOf("order by");
		int indexGroupBy = filteredStatement.indexOf("group by");
		int index = indexOrderBy;
		// When "order by" starts the string, the position of "group by" is used instead.
		if (indexOrderBy == 0) {
			index = indexGroupBy;
		} else {
			if (indexGroupBy > 0 && indexGroupBy < indexOrderBy) {
				index = indexGroupBy;
			}
		}
		if (index > -1) {
			return filteredStatement.substring(0, index - 1) + condition + filteredStatement.substring(index - 1);
		} else {
			return filteredStatement + condition;
		}

	}

	/**
	 * Wraps the existing where clause in parentheses and ANDs the new condition onto it. Example:
	 * "select a from t where x=1 order by a" with C gives "select a from t where (x=1 ) and C
	 * order by a". The substring taken keeps the space before "order by".
	 */
	public String insertHistCondition(String filteredStatement, String condition) {
		int indexAfterWhere = filteredStatement.indexOf("where ");
		int indexOrderBy = filteredStatement.indexOf("order by");
		int indexGroupBy = filteredStatement.indexOf("group by");
		int indexMin = indexOrderBy;
		if (indexOrderBy == 0) {
			indexMin = indexGroupBy;
		} else {
			if (indexGroupBy > 0 && indexGroupBy < indexOrderBy) {
				indexMin = indexGroupBy;
			}
		}
		String oldCondition = "";
		if (indexAfterWhere > 0) {
			indexAfterWhere = indexAfterWhere + "where ".length();
			if (indexMin > 0) {
				oldCondition = "(" + filteredStatement.substring(indexAfterWhere, indexMin) + ") and ";
				return filteredStatement.substring(0, indexAfterWhere) + oldCondition + condition
						+ filteredStatement.substring(indexMin - 1);
			} else {
				oldCondition = "where (" + filteredStatement.substring(indexAfterWhere, filteredStatement.length() - 1)
						+ ") and ";
				return filteredStatement + oldCondition + condition;
			}
		} else if (indexMin > 0) {
			oldCondition = "where ";
			return filteredStatement.substring(0, indexMin - 1) + oldCondition + condition
					+ filteredStatement.substring(indexMin - 1);
		} else {
			oldCondition = "where ";
			return filteredStatement + oldCondition + condition;
		}

	}

	/**
	 * Uses the entity name as its own alias.
	 */
	public String addUserFilter(String sql, String entity) {
		return addUserFilter(sql, entity, entity);
	}

	/**
	 * Builds an id restriction from the user's filter. The in-map is used when present, and the
	 * not-in map only when the in-map is null. Every key that contains the entity name contributes
	 * all its values. Example: in-map {"Customer": ["7","9"]}, entity "Customer", alias
	 * "Customer_customer" gives " (Customer_customer.id in ('7','9')) ". The user must be set, and
	 * a null user filter leaves the SQL unchanged.
	 */
	public String addUserFilter(String sql, String entity, String entityAlias) {
		String condition = "";
		String retSql = sql;
		if (user.getUserFilter() == null) {
			return retSql;
		}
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
			if (!idList.equals("")) {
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
			if (!idList.equals("")) {
				idList = "(" + idList + ")";
				condition = " (" + entityAlias + ".id not in " + idList + ") ";
			}
		}
		// A condition already present in the SQL is not added again. This matters because callers
		// invoke this method once for every filter, and several filters can share an entity.
		if (condition != "") {
			if (!retSql.contains(condition)) {
				// The test matches " where " in lowercase with surrounding spaces. It decides
				// whether the condition joins an existing clause with "and" or opens one with
				// "where".
				if (retSql.toLowerCase().contains(" where ")) {
					retSql = insertCondition(retSql, " and " + condition);
				} else {
					retSql = insertCondition(retSql, " where " + condition);
				}
			}
		}
		return retSql;
	}

	// add drop down filters for attributes with DatamartFilter.FilterType.SQL
	public void renderFilters() {
		connect();
		if (connection != null) {
			ArrayList<DatamartFilter> filters = getFilters();
			for (DatamartFilter filter : filters) {
				if (DatamartFilter.FilterType.BY_ID == filter.getType()
						|| DatamartFilter.FilterType.BY_HISTUUID == filter.getType()
						|| DatamartFilter.FilterType.BETWEEN == filter.getType()
						|| DatamartFilter.FilterType.BETWEEN_DATE == filter.getType()) {
					continue;
				}
				String sql = filter.getSql();
				for (DatamartFilter filterById : filters) {
					sql = addUserFilter(sql, filterById.getEntityName(), filterById.getAliasName());
				}
				log.debug("renderFilter: {}", sql);
				filter.setSql(sql);
				try (ResultSet rs = connection.createStatement().executeQuery(getVendorSql(filter))) {
					if (rs != null) {
						while (rs.next()) {
							// The JDBC type of the first column selects how a row's value becomes
							// a display string and a value string.
							int type = rs.getMetaData().getColumnType(1);
							switch (type) {
							case Types.NVARCHAR:
							case Types.NCHAR:
							case Types.LONGVARCHAR:
							case Types.VARCHAR:
							// Text values are shown as read unless translation applies. These
							// items get true as the third argument, while all other types get
							// false.
							case Types.CHAR: {
								String displayString = rs.getString(1);
								String[] split = filter.getName().split("\\.");
								// The lookup key keeps the first name part and lowercases the
								// second, so "SalesOrderHeader.HEADER_INFO" becomes
								// "SalesOrderHeader.header_info".
								String mapKey = split[0].concat(".").concat(split[1].toLowerCase());
								if (typesMap.containsKey(mapKey) && typesMap.get(mapKey) instanceof Enum) {
									displayString = DatamartsServiceBinder.getDSLMetadataService().translate(
											user.getLocale().toLanguageTag(), displayString);
								}
								filter.addItem(displayString, rs.getString(1), true);
								break;
							}
							case Types.INTEGER:
							case Types.BIGINT:
								filter.addItem(Integer.toString(rs.getInt(1)), Integer.toString(rs.getInt(1)), false);
								break;
							case Types.DOUBLE:
							case Types.NUMERIC:
								filter.addItem(Double.toString(rs.getDouble(1)), Double.toString(rs.getDouble(1)),
										false);
								break;
							case Types.FLOAT:
								filter.addItem(Float.toString(rs.getFloat(1)), Float.toString(rs.getFloat(1)), false);
								break;
							// NULL decimals add no item. toPlainString avoids exponent notation,
							// so 1E+3 gives "1000".
							case Types.DECIMAL:
								BigDecimal bigDecimal = rs.getBigDecimal(1);
								if (bigDecimal != null) {
									filter.addItem(bigDecimal.toPlainString(), bigDecimal.toPlainString(), false);
								}
								break;
							// The display text is the locale's LONGDATE format when a user is set.
							// The value is always the vendor SQL date literal, so a selection can
							// be put straight into a query.
							case Types.DATE: {
								Date date = rs.getDate(1);
								if (date != null) {
									if (user == null) {
										filter.addItem(date.toString(), vendorConvertToDateSQL(date), false);
									} else {
										filter.addItem(
												SimpleDateFormatter.getFormat("LONGDATE", user.getLocale())
														.format(date),
												vendorConvertToDateSQL(date), false);
									}
								}
								break;
							}
							// Handled the same way as dates, but with the vendor timestamp literal
							// as the value.
							case Types.TIMESTAMP: {
								Timestamp timestamp = rs.getTimestamp(1);
								if (timestamp != null) {
									if (user == null) {
										filter.addItem(timestamp.toString(), vendorConvertToTimestampSQL(timestamp),
												false);
									} else {
										filter.addItem(
												SimpleDateFormatter.getFormat("LONGDATE", user.getLocale())
														.format(timestamp),
												vendorConvertToTimestampSQL(timestamp), false);
									}
								}
								break;
							}
							default:
								break;
							}
						}
					}
				} catch (SQLException e) {
					log.error("{}", e);
				}
			}
		}
		disconnect();
	}

	/**
	 * computeConditions runs first so that every filter carries its current condition before the
	 * statement is rewritten.
	 */
	public String applyFilters() {
		String filteredStatement = statement;
		computeConditions();
		ArrayList<DatamartFilter> filters = getFilters();
		DatamartFilter relevantOwner = null;
		// The first id filter not selected by id becomes the owner. It is the only such filter
		// whose condition is still applied below.
		for (DatamartFilter filter : filters) {
			if (!filter.isSelectbyid() && (DatamartFilter.FilterType.BY_ID == filter.getType()
					|| DatamartFilter.FilterType.BY_HISTUUID == filter.getType())) {
				relevantOwner = filter;
				break;
			}
		}
		for (DatamartFilter filter : filters) {
			filteredStatement = addUserFilter(filteredStatement, filter.getEntityName(), filter.getAliasName());
			if (DatamartFilter.FilterType.BY_ID != filter.getType()
					&& DatamartFilter.FilterType.BY_HISTUUID != filter.getType()) {
				// A null condition on any placeholder filter aborts the build, and the empty
				// result tells getResults to skip the query.
				if (filter.getCondition() != null) {
					filteredStatement = filteredStatement.replace(filter.getDecoratedName(), filter.getCondition());
				} else {
					log.debug("condition was null in SalesOrders:{}", filteredStatement);
					return "";
				}
			} else {
				if ((!filter.isSelectbyid() && !filter.equals(relevantOwner)) || filter.getCondition() == null) {
					continue;
				}
				// Without a where clause, a condition that already contains "where " is inserted
				// as is; otherwise "where" is prefixed. With a where clause, "and" is added unless
				// the condition already starts with "and" or "or".
				if (!filteredStatement.toLowerCase().contains(" where ")) {
					if ((" " + filter.getCondition()).toLowerCase().contains("where ")) {
						filteredStatement = insertCondition(filteredStatement, " " + filter.getCondition());
					} else {
						filteredStatement = insertCondition(filteredStatement, " where " + filter.getCondition());
					}
				} else {
					if (filter.getCondition().trim().toLowerCase().startsWith("and ")
							|| filter.getCondition().trim().toLowerCase().startsWith("or ")) {
						filteredStatement = insertCondition(filteredStatement, filter.getCondition());
					} else {
						filteredStatement = insertCondition(filteredStatement, " and " + filter.getCondition());
					}
				}
			}
		}
		if (filters.size() > 0) {
			DatamartFilter filter = filters.get(filters.size() - 1);
			// Only a BY_HISTUUID filter in the last position adds the historization condition. Its
			// alias swaps the last name part for HIST_CURRENT, so "SalesItem_salesItem.id" becomes
			// "SalesItem_salesItem.HIST_CURRENT".
			if (DatamartFilter.FilterType.BY_HISTUUID == filter.getType()) {
				String CurrentAlias = filter.getName().replace(filter.getName().substring(filter.getName().lastIndexOf(".")),
						".HIST_CURRENT");
				filteredStatement = insertHistCondition(filteredStatement, "(" + filter.getHistCondition(CurrentAlias) + ")");
			}
		}
		log.debug("SalesOrders:" + filteredStatement);
		// "SalesOrderHeader.id" gives "SalesOrderHeader". A name with an underscore would be cut
		// at its first underscore as well.
		String entity = getPrimaryFilterId().split("\\.")[0];
		if (entity.contains("_")) {
			entity = entity.split("\\_")[0];
		}
		filteredStatement = addUserFilter(filteredStatement, entity);
		return filteredStatement;
	}

	@Override
	public DerivedCellSet getResults() {
		return getResults(false, null, null);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public DerivedCellSet getResults(boolean limited, Class operativeDtoClass, List<IDto> operativeDtos) {
		SqlCellSet cellSet = null;
		ResultSetMetaData metaData = null;
		connect();
		if (connection != null) {
			String query = applyFilters();
			if (query.length() > 0) {
				try {
					log.debug("statement:{} limited:{}", query, limited);
					Statement stmt = connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
					if (limited) {
						stmt.setMaxRows(500);
						stmt.setFetchSize(500);
					}
					ResultSet rs = stmt.executeQuery(query);
					if (!rs.isClosed()) {
						metaData = rs.getMetaData();
						cellSet = new SqlCellSet(rs, metaData, user, resultAttributes, getAxisMap(), getIdMap(), getAliasMap(),
								getHiddenMap(), datamartDtoMapper, operativeDtoClass, operativeDtos, getPrimaryList(),
								DatamartsServiceBinder.getUserAccessService(), false);
						// Reset on every successful run. Exactly 500 fetched rows sets the flag,
						// even when the table holds exactly 500 matches.
						moreToLoad = false;
						if (limited && (cellSet.getFetchedRows() == 500)) {
							moreToLoad = true;
						}
						disconnect();
						return new DerivedCellSet(cellSet, metaData, DatamartsServiceBinder.getDSLMetadataService(), user);
					}

				} catch (SQLException e) {
					log.error("Statement: {}  error {}", query, e);
				}
			}
		}
		disconnect();
		return null;
	}

	@Test
	public void TestSalesOrders() {
		renderFilters();
		Assert.assertNotNull(getResults(true, null, null));

	}

}
