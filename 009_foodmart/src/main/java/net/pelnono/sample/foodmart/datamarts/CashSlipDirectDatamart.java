/*
 * Runs a fixed SQL join over cash slips, their register, their positions with products, and their
 * payments with payment methods, and hands the rows to the datamart UI as a DerivedCellSet.
 * getResults opens a cached JDBC connection through connect, builds the query with applyFilters,
 * executes it, and wraps the result set in an SqlCellSet together with the axis, alias, id, hidden
 * and primary maps defined here. It disconnects before returning. applyFilters rewrites the
 * statement string with filter conditions from getFilters and with the user's in or not-in id
 * restrictions, splicing both in through insertCondition or insertHistCondition. renderFilters is
 * a separate pass that fills the option lists of value filters by running each filter's own SQL. A
 * user must be set before either path runs, because addUserFilter dereferences it.
 */
package net.pelnono.sample.foodmart.datamarts;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter.FilterType;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter.MultipleType;
import org.eclipse.osbp.ui.api.datamart.DatamartPrimary;
import org.eclipse.osbp.ui.api.datamart.IDataMart;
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

public class CashSlipDirectDatamart extends AEntityDatamart {
	private static Logger log = LoggerFactory
			.getLogger("datamarts." + CashSlipDirectDatamart.class.getName());

	private IUser user;
	private IDSLMetadataService dslMetadataService;

	private Map<String, Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap<String, Map<String, String>>();

	/**
	 * Base query with no where clause; applyFilters adds one. The left joins keep a slip even when
	 * it has no positions or payments. Positions and payments both join one-to-many on the slip,
	 * so each slip yields one row per position and payment pair: 3 positions and 2 payments give 6
	 * rows. The quoted column aliases are the keys used by axisMap, aliasMap, idMap and
	 * primaryList.
	 */
	private String statement = 
			"select CashRegister_register.NUM as \"num\","+
			"CashRegister_register.LOCATION as \"location\","+
			"CashRegister_register.CURRENT_DAY as \"currentDay\","+
			"Product_product.PRODUCT_NAME as \"productName\","+
			"CashPosition_positions.QUANTITY as \"quantity\","+
			"CashPosition_positions.PRICE as \"price\","+
			"CashPosition_positions.AMOUNT as \"amount\","+
			"CshPymentMethod_methodOfPyment.NAME as \"name\","+
			"CashPayment_payments.CARD_NAME as \"cardName\","+
			"CashPayment_payments.SIGNATURE_BITMAP as \"signatureBitmap\","+
			"CashSlip.CASHIER as \"cashier\","+
			"CashSlip.NOW as \"now\","+
			"CashSlip.SERIAL as \"serial\","+
			"CashRegister_register.id as \"__CashRegister_register__ID__\","+
			"Product_product.id as \"__Product_product__ID__\","+
			"CashPosition_positions.id as \"__CashPosition_positions__ID__\","+
			"CshPymentMethod_methodOfPyment.id as \"__CshPymnMhd_mhdOfPymn__ID__\","+
			"CashPayment_payments.id as \"__CashPayment_payments__ID__\","+
			"CashSlip.id as \"__CashSlip__ID__\""+
			" from CASH_SLIP CashSlip "+
			" left join CASH_REGISTER CashRegister_register on "+
			"/*createJoin many2one */"+
			" (CashRegister_register.id=CashSlip.REGISTER_ID /*2*/) "+
			" left join CASH_POSITION CashPosition_positions on "+
			"/*createJoin one2many*/"+
			" (CashPosition_positions.SLIP_ID=CashSlip.id /*1*/ ) "+
			" left join PRODUCT Product_product on "+
			"/*createJoin many2one */"+
			" (Product_product.id=CashPosition_positions.PRODUCT_ID /*2*/) "+
			" left join CASH_PAYMENT CashPayment_payments on "+
			"/*createJoin one2many*/"+
			" (CashPayment_payments.SLIP_ID=CashSlip.id /*1*/ ) "+
			" left join CASH_PAYMENT_METHOD CshPymentMethod_methodOfPyment on "+
			"/*createJoin many2one */"+
			" (CshPymentMethod_methodOfPyment.id=CashPayment_payments.METHOD_OF_PAYMENT_ID /*2*/) ";

	/**
	 * Maps DTO classes to their id attribute, id type and id column alias; it is passed unchanged
	 * to every SqlCellSet built by getResults.
	 */
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
	.add("net.pelnono.sample.foodmart.dtos.BaseUUIDDto","id", EType.NONE,"__BaseUUID__ID__")
	.add("net.pelnono.sample.foodmart.dtos.CashRegisterDto","id", EType.NONE,"__CashRegister__ID__")
	.add("net.pelnono.sample.foodmart.dtos.BaseIDDto","id", EType.INTEGER,"__BaseID__ID__")
	.add("net.pelnono.sample.foodmart.dtos.ProductDto","id", EType.INTEGER,"__Product__ID__")
	.add("net.pelnono.sample.foodmart.dtos.BaseUUIDDto","id", EType.NONE,"__BaseUUID__ID__")
	.add("net.pelnono.sample.foodmart.dtos.CashPositionDto","id", EType.NONE,"__CashPosition__ID__")
	.add("net.pelnono.sample.foodmart.dtos.BaseUUIDDto","id", EType.NONE,"__BaseUUID__ID__")
	.add("net.pelnono.sample.foodmart.dtos.CashPaymentMethodDto","id", EType.NONE,"__CashPaymentMethod__ID__")
	.add("net.pelnono.sample.foodmart.dtos.BaseUUIDDto","id", EType.NONE,"__BaseUUID__ID__")
	.add("net.pelnono.sample.foodmart.dtos.CashPaymentDto","id", EType.NONE,"__CashPayment__ID__")
	.add("net.pelnono.sample.foodmart.dtos.BaseUUIDDto","id", EType.NONE,"__BaseUUID__ID__")
	.add("net.pelnono.sample.foodmart.dtos.CashSlipDto","id", EType.NONE,"__CashSlip__ID__");

	/**
	 * Held between connect and disconnect; null when closed or when opening failed.
	 */
	private Connection connection = null;

	/**
	 * Axis 0 lists every column alias of the statement in display order, with the attribute
	 * columns first and the id columns last; SqlCellSet receives it through getAxisMap.
	 */
	private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
	{put(0, new ArrayList<String>() {
				{add("cashier");add("now");add("serial");add("num");add("location");add("currentDay");add("quantity");add("price");add("amount");add("productName");add("cardName");add("signatureBitmap");add("name");add("__CashRegister_register__ID__");add("__Product_product__ID__");add("__CashPosition_positions__ID__");add("__CshPymnMhd_mhdOfPymn__ID__");add("__CashPayment_payments__ID__");add("__CashSlip__ID__");
				}
			});
}};
	/**
	 * Maps each attribute column alias to the fully qualified entity attribute it comes from; the
	 * id aliases have no entry here.
	 */
	private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {
		{
			put("cashier","net.pelnono.sample.foodmart.entities.CashSlip.cashier");
				put("now","net.pelnono.sample.foodmart.entities.CashSlip.now");
				put("serial","net.pelnono.sample.foodmart.entities.CashSlip.serial");
				put("num","net.pelnono.sample.foodmart.entities.CashRegister.num");
				put("location","net.pelnono.sample.foodmart.entities.CashRegister.location");
				put("currentDay","net.pelnono.sample.foodmart.entities.CashRegister.currentDay");
				put("quantity","net.pelnono.sample.foodmart.entities.CashPosition.quantity");
				put("price","net.pelnono.sample.foodmart.entities.CashPosition.price");
				put("amount","net.pelnono.sample.foodmart.entities.CashPosition.amount");
				put("productName","net.pelnono.sample.foodmart.entities.Product.productName");
				put("cardName","net.pelnono.sample.foodmart.entities.CashPayment.cardName");
				put("signatureBitmap","net.pelnono.sample.foodmart.entities.CashPayment.signatureBitmap");
				put("name","net.pelnono.sample.foodmart.entities.CashPaymentMethod.name");
				
	}};

	/**
	 * Empty, so no column gets a visibility setting from this map.
	 */
	private Map<String, AttributeVisibility> hiddenMap = new LinkedHashMap<String, AttributeVisibility>() {
	};

	/**
	 * Value type of each id column alias, with the Product ids as INTEGER and the rest as STRING;
	 * contains walks these keys to look values up in primaryList.
	 */
	private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {
	{put("__BaseUUID_register__ID__",EType.STRING);				put("__CashRegister_register__ID__",EType.STRING);				put("__BaseID_product__ID__",EType.INTEGER);				put("__Product_product__ID__",EType.INTEGER);				put("__BaseUUID_positions__ID__",EType.STRING);				put("__CashPosition_positions__ID__",EType.STRING);				put("__BseUUID_methodOfPyment__ID__",EType.STRING);				put("__CshPymnMhd_mhdOfPymn__ID__",EType.STRING);				put("__BaseUUID_payments__ID__",EType.STRING);				put("__CashPayment_payments__ID__",EType.STRING);				put("__BaseUUID__ID__",EType.STRING);				put("__CashSlip__ID__",EType.STRING);	}};

	/**
	 * One DatamartPrimary per id alias, keyed the same way as idMap; getPrimaryListKeys and
	 * contains read the keys collected in these objects, and the map is passed to SqlCellSet.
	 */
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
	{ 
		put("__BaseUUID_register__ID__", new DatamartPrimary("__BaseUUID_register__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseUUID", false));
		put("__CashRegister_register__ID__", new DatamartPrimary("__CashRegister_register__ID__", "id", "net.pelnono.sample.foodmart.entities.CashRegister", false));
		put("__BaseID_product__ID__", new DatamartPrimary("__BaseID_product__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseID", false));
		put("__Product_product__ID__", new DatamartPrimary("__Product_product__ID__", "id", "net.pelnono.sample.foodmart.entities.Product", false));
		put("__BaseUUID_positions__ID__", new DatamartPrimary("__BaseUUID_positions__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseUUID", false));
		put("__CashPosition_positions__ID__", new DatamartPrimary("__CashPosition_positions__ID__", "id", "net.pelnono.sample.foodmart.entities.CashPosition", false));
		put("__BseUUID_methodOfPyment__ID__", new DatamartPrimary("__BseUUID_methodOfPyment__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseUUID", false));
		put("__CshPymnMhd_mhdOfPymn__ID__", new DatamartPrimary("__CshPymnMhd_mhdOfPymn__ID__", "id", "net.pelnono.sample.foodmart.entities.CashPaymentMethod", false));
		put("__BaseUUID_payments__ID__", new DatamartPrimary("__BaseUUID_payments__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseUUID", false));
		put("__CashPayment_payments__ID__", new DatamartPrimary("__CashPayment_payments__ID__", "id", "net.pelnono.sample.foodmart.entities.CashPayment", false));
		put("__BaseUUID__ID__", new DatamartPrimary("__BaseUUID__ID__", "id", "net.pelnono.sample.foodmart.entities.BaseUUID", false));
		put("__CashSlip__ID__", new DatamartPrimary("__CashSlip__ID__", "id", "net.pelnono.sample.foodmart.entities.CashSlip", false));	}};

	/**
	 * Value type per attribute, keyed as Entity.attribute; renderFilters builds the same key shape
	 * from a filter name to decide whether a string option is translated.
	 */
	private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {
		{	put("CashRegister.num",EType.STRING);
			put("CashRegister.location",EType.STRING);
			put("CashRegister.currentDay",EType.DATE);
			put("Product.productName",EType.STRING);
			put("CashPosition.quantity",EType.DOUBLE);
			put("CashPosition.price",EType.DOUBLE);
			put("CashPosition.amount",EType.DOUBLE);
			put("CashPaymentMethod.name",EType.STRING);
			put("CashPayment.cardName",EType.STRING);
			put("CashPayment.signatureBitmap",EType.BLOPMAPPING);
			put("CashSlip.cashier",EType.STRING);
			put("CashSlip.now",EType.TIMESTAMP);
			put("CashSlip.serial",EType.LONG);
	}};

	/**
	 * Per-column formatting properties exposed through getTypesProp; price and amount carry a
	 * currency number pattern.
	 */
	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {
	{		put("price","&curren;###,##0.00");
			put("amount","&curren;###,##0.00");
			put("signatureBitmap","2");
	}};

	/**
	 * Shared with each SqlCellSet built in getResults; getResultAttribute looks names up in it.
	 */
	private Map<String, String> resultAttributes = new LinkedHashMap<String, String>();
	
	/**
	 * Set by getResults; true only after a limited query fetched exactly its 500-row cap.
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
		return "CashSlipDirect";
	}

	/**
	 * For a column with no DatamartPrimary, returns a new empty list instead of failing on the
	 * missing entry.
	 */
	public List<Object> getPrimaryListKeys(String columnId) {
		if (primaryList.get(columnId) != null) {
			return primaryList.get(columnId).getKeys();
		} else {
			return new ArrayList<Object>();
		}
	}

	/**
	 * Checks whether any id column's collected keys include the value; entries whose keys are null
	 * are skipped, and a match under any column returns true.
	 */
	public boolean contains(Object key) {
		for (String primaryKeyName : idMap.keySet()) {
			if (primaryList.get(primaryKeyName) != null
					&& primaryList.get(primaryKeyName).getKeys() != null) {
				if (primaryList.get(primaryKeyName).getKeys().contains(key)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Declares a single-selection BY_ID filter for each id column, pairing the SQL alias with the
	 * entity's id attribute.
	 */
	protected ArrayList<DatamartFilter> initializeFilterMap() {
	    return new ArrayList<DatamartFilter>() {{
	add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID,
		"BaseUUID_register.id", "BaseUUID.id", "",false,false));
	add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID,
		"CashRegister_register.id", "CashRegister.id", "",false,false));
	add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID,
		"BaseID_product.id", "BaseID.id", "",false,false));
	add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID,
		"Product_product.id", "Product.id", "",false,false));
	add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID,
		"BaseUUID_positions.id", "BaseUUID.id", "",false,false));
	add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID,
		"CashPosition_positions.id", "CashPosition.id", "",false,false));
	add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID,
		"BaseUUID_methodOfPayment.id", "BaseUUID.id", "",false,false));
	add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID,
		"CshPymentMethod_methodOfPyment.id", "CashPaymentMethod.id", "",false,false));
	add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID,
		"BaseUUID_payments.id", "BaseUUID.id", "",false,false));
	add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID,
		"CashPayment_payments.id", "CashPayment.id", "",false,false));
	add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID,
		"BaseUUID.id", "BaseUUID.id", "",false,false));
	add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID,
		"CashSlip.id", "CashSlip.id", "",false,false));
	}};
	}

	/**
	 * applyFilters takes the entity part, CashSlip, as the entity for its final user restriction.
	 */
	public String getPrimaryFilterId() {
		return "CashSlip.id";
	}

	public void clearCache() {
	}

	/**
	 * Returns null for names that have no entry in resultAttributes.
	 */
	public String getResultAttribute(String attributeName) {
		return resultAttributes.get(attributeName);
	}

	public Map<String, EType> getTypesMap() {
		return typesMap;
	}

	/**
	 * Names the persistence unit from which connect requests its JDBC connection.
	 */
	public String getPersistenceUnit() {
		return "businessdata";
	}

	/**
	 * Opens the connection lazily and reuses it until disconnect. On an SQLException the error is
	 * logged and null is returned, which both callers check before use.
	 */
	@Override
	public Connection connect() {
		if (connection == null) {
			try {
				connection = DatamartsServiceBinder.getPersistenceService()
						.getPersistenceUnitConnection(getPersistenceUnit());
			} catch (SQLException e) {
				log.error("{}", e);
			}
		}
		return connection;
	}

	/**
	 * Closes and forgets the connection so that the next connect opens a new one; the field is
	 * reset only after close succeeds.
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
	
	public boolean isMoreToLoad() {
		return moreToLoad;
	}

	/**
	 * Splices a condition in front of the first "order by", or in front of "group by" when both
	 * appear and group by comes first; otherwise it appends the condition. The cut falls one
	 * character before the keyword, so the condition lands before the separating space. For
	 * "select a from T order by a" the index is 16, prev is "select a from T", and with " where
	 * x=1" the result is "select a from T where x=1 order by a". Matching is case sensitive.
	 */
	public String insertCondition(String filteredStatement, String condition) {
		int indexOrderBy = filteredStatement.indexOf("order by");
		int indexGroupBy = filteredStatement.indexOf("group by");
		int index = indexOrderBy;
		if (index == 0)
			index = indexGroupBy;
		else if (indexGroupBy > 0 && indexGroupBy < indexOrderBy)
			index = indexGroupBy;

		if (index > -1) {
			// beginning
			String prev = filteredStatement.substring(0, index - 1);
			// end
			String post = filteredStatement.substring(index - 1);
			return prev + condition + post;
		} else {
			return filteredStatement + condition;
		}

	}

	/**
	 * When a where clause exists, the predicate between "where " and any order by or group by is
	 * wrapped in parentheses and ANDed with the condition; otherwise "where " plus the condition
	 * goes before that clause or at the end. For example, "select * from T where a=1" with "(h)"
	 * becomes "select * from T where (a=1) and (h)", so an OR in the existing predicate cannot
	 * bind to the new term.
	 */
	public String insertHistCondition(String filteredStatement,
			String condition) {
		int indexwhere = filteredStatement.indexOf("where ");
		int indexOrderBy = filteredStatement.indexOf("order by");
		int indexGroupBy = filteredStatement.indexOf("group by");
		int indexToInsert = indexOrderBy;
		if (indexToInsert == 0)
			indexToInsert = indexGroupBy;
		else if (indexGroupBy > 0 && indexGroupBy < indexOrderBy)
			indexToInsert = indexGroupBy;
		String newCondition = "";
		if (indexwhere > 0) {
			indexwhere = indexwhere + "where ".length();
			if (indexToInsert > 0) {
				newCondition = "("
						+ filteredStatement.substring(indexwhere, indexToInsert)
						+ ") and ";
				return filteredStatement.substring(0, indexwhere)
						+ newCondition + condition
						+ filteredStatement.substring(indexToInsert - 1);
			}
			newCondition = "("
					+ filteredStatement.substring(indexwhere) + ") and ";
			return filteredStatement.substring(0, indexwhere)
					+ newCondition + condition;
		} else {
			if (indexToInsert > 0) {
				newCondition = "where ";
				return filteredStatement.substring(0, indexToInsert - 1)
						+ newCondition + condition
						+ filteredStatement.substring(indexToInsert - 1);
			}
			newCondition = "where ";
			return filteredStatement + newCondition + condition;
		}
	}
		
	/**
	 * Uses the entity name itself as the SQL alias.
	 */
	public String addUserFilter(String sql, String entity) {
		return addUserFilter(sql,entity,entity);
	}

	/**
	 * Wraps a value as an SQL string literal and doubles embedded quotes, so it's becomes 'it''s';
	 * a null value becomes 'null' through String.valueOf.
	 */
	private static String quoteLiteral(String value) {
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}

	/**
	 * Builds an id restriction on entityAlias from every user-filter entry whose key contains
	 * entity as a substring. The in-map takes precedence, and the not-in map is read only when the
	 * in-map is null. Values a and b give " (CashSlip.id in ('a','b')) ". The condition is skipped
	 * when the SQL already contains it, which stops repeated calls from applyFilters and
	 * renderFilters from adding it twice. It is joined with and or where depending on whether "
	 * where " is present.
	 */
	public String addUserFilter(String sql, String entity, String entityAlias) {
		String condition = "";
		String retSql = sql;
		if (user.getUserFilter() == null)
			return retSql;
		if (user.getUserFilter().getInFilterMap() != null) {
			String idList = "";
			for (Map.Entry<String, List<String>> uf : user.getUserFilter()
					.getInFilterMap().entrySet()) {
				if (uf.getKey().contains(entity)) {
					for (String entry : uf.getValue()) {
						if (!idList.equals("")) {
							idList += ",";
						}
						idList += quoteLiteral(entry);
					}
				}
			}
			// An empty id list means no entry matched, so no condition is added.
			if (!idList.equals("")) {
				idList = "(" + idList + ")";
				condition = " (" + entityAlias + ".id in " + idList + ") ";
			}
		} else if (user.getUserFilter().getNotFilterMap() != null) {
			String idList = "";
			for (Map.Entry<String, List<String>> uf : user.getUserFilter()
					.getNotFilterMap().entrySet()) {
				if (uf.getKey().contains(entity)) {
					for (String entry : uf.getValue()) {
						if (!idList.equals("")) {
							idList += ",";
						}
						idList += quoteLiteral(entry);
					}
				}
			}
			if (!idList.equals("")) {
				idList = "(" + idList + ")";
				condition = " (" + entityAlias + ".id not in " + idList + ") ";
			}
		}
		// now insert user filter
		if (condition != "" && !retSql.contains(condition)) {
			if (retSql.toLowerCase().contains(" where ")) {
				retSql = insertCondition(retSql, " and " + condition);
			} else {
				retSql = insertCondition(retSql, " where " + condition);
			}
		}
		return retSql;
	}

	/**
	 * Builds the final SQL from statement and the current filters. It returns an empty string when
	 * a value filter has no condition, and getResults treats that as nothing to run.
	 */
	public String applyFilters() {
		String filteredStatement = statement;
	

		computeConditions();
		ArrayList<DatamartFilter> filters = getFilters();

		// collect the first dropdown upon id and take all filters by this
		// collected id
		DatamartFilter relevantOwner = null;
		// Besides every select-by-id filter, only the first BY_ID or BY_HISTUUID filter without
		// select-by-id, in list order, contributes its condition.
		for (DatamartFilter filter : filters) {
			if (!filter.isSelectbyid()) {
				if (FilterType.BY_ID == filter.getType() || FilterType.BY_HISTUUID == filter.getType()) {
					relevantOwner = filter;
					break;
				}
			}
		}

		for (DatamartFilter filter : filters) {
			// The user restriction for each filter's entity is applied before that filter's own
			// condition.
			filteredStatement = addUserFilter(filteredStatement, filter.getEntityName(), filter.getAliasName());
			if (FilterType.BY_ID == filter.getType() || FilterType.BY_HISTUUID == filter.getType()) {
				if (filter.isSelectbyid() || filter.equals(relevantOwner)) {
					if (filter.getCondition() != null) {
						// With no where clause yet, the condition gets a where prefix unless it
						// already contains one. Otherwise it is joined with and, or used as is
						// when it already starts with and or or.
						if (!filteredStatement.toLowerCase().contains(" where ")) {
							if ((" "+filter.getCondition()).toLowerCase().contains("where ")) {
								filteredStatement = insertCondition(
										filteredStatement, " "
												+ filter.getCondition());							
							} else {
								filteredStatement = insertCondition(
										filteredStatement, " where "
												+ filter.getCondition());
							}
						} else {
							if (filter.getCondition().trim().toLowerCase().startsWith("and ") || filter.getCondition().trim().toLowerCase().startsWith("or ")) {
								filteredStatement = insertCondition(
										filteredStatement, filter.getCondition());
							} else {
								filteredStatement = insertCondition(
										filteredStatement, " and "
												+ filter.getCondition());							}
						}
					}
				}
			} else {
				// Value filters work by substitution: every occurrence of the filter's decorated
				// name in the statement is replaced by its condition text.
				if (filter.getCondition() != null) {
					filteredStatement = filteredStatement.replace(
							filter.getDecoratedName(), filter.getCondition());
				} else {
					log.debug("condition was null in CashSlipDirect:{}",
							filteredStatement);
					// A missing condition yields an empty query, so getResults executes nothing
					// and returns null.
					return "";
				}
			}
		}
		// Only the last filter is checked for history handling. Its name, with the part from the
		// last dot replaced by .HIST_CURRENT, gives the alias: CashSlip.id becomes
		// CashSlip.HIST_CURRENT. The history condition is then ANDed into the where clause by
		// insertHistCondition.
		if (filters.size() > 0) {
			DatamartFilter filter = filters.get(filters.size() - 1);
			if (FilterType.BY_HISTUUID == filter.getType()) {
				String CurrentAlias = filter.getName().replace(
						filter.getName().substring(
								filter.getName().lastIndexOf(".")),
						".HIST_CURRENT");

				filteredStatement = insertHistCondition(filteredStatement, "("
						+ filter.getHistCondition(CurrentAlias) + ")");
			}
		}
		
		log.debug("CashSlipDirect:" + filteredStatement);
		// now insert user filter
		String _entityId = getPrimaryFilterId().split("\\.")[0];
		if (_entityId.contains("_")) _entityId = _entityId.split("\\_")[0];
		filteredStatement = addUserFilter(filteredStatement, _entityId);
		
		return filteredStatement;
	}

	/**
	 * Fills the option lists of every filter that is not BY_ID, BY_HISTUUID, BETWEEN or
	 * BETWEEN_DATE. Each such filter's SQL gets every filter's user restriction, is stored back on
	 * the filter, and is run; each row adds one item from the first column. Column types not
	 * listed in the switch add no items. disconnect runs at the end even when no connection was
	 * opened.
	 */
	public void renderFilters() {
		connect();
		if (connection != null) {
			ArrayList<DatamartFilter> filters = getFilters();
			for (DatamartFilter filter : filters) {
				if (FilterType.BY_ID != filter.getType()
						&& FilterType.BY_HISTUUID != filter.getType()
						&& FilterType.BETWEEN != filter.getType()
						&& FilterType.BETWEEN_DATE != filter.getType()) {
					String sql = filter.getSql();
					for (DatamartFilter _filter : filters) {
						sql = addUserFilter(sql, _filter.getEntityName(), _filter.getAliasName());
					}	
					log.debug("renderFilter: {}",sql);
					filter.setSql(sql);
					try (final ResultSet rs = connection.createStatement()
							.executeQuery(getVendorSql(filter))) {
						if (rs != null) {
							while (rs.next()) {
								// The item's display text and value depend on the JDBC type of
								// column 1; numeric types use the same string for both.
								int type = rs.getMetaData().getColumnType(1);
								switch (type) {
								case Types.CHAR:
								case Types.NCHAR:
								case Types.NVARCHAR:
								case Types.LONGVARCHAR:
								case Types.VARCHAR: {
									String displayString = rs.getString(1);
									String[] split = filter.getName().split("\\.");
									// The filter name's first segment plus its lowercased second
									// segment gives a typesMap key, so CashSlip.CASHIER becomes
									// CashSlip.cashier. Only a key mapped to an Enum value is
									// translated, using the user's locale tag.
									String mapKey = split[0].concat(".").concat(split[1].toLowerCase());
									if (typesMap.containsKey(mapKey) && typesMap.get(mapKey) instanceof Enum<?>) {
										// translate via metadata
										displayString = DatamartsServiceBinder.getDSLMetadataService().translate(
												user.getLocale().toLanguageTag(), displayString);
									}
									filter.addItem(displayString, rs.getString(1), true);
									break;
								}
								case Types.BIGINT:
								case Types.INTEGER: {
									filter.addItem(Integer.toString(rs.getInt(1)),
											Integer.toString(rs.getInt(1)), false);
									break;
								}
								// Null decimals, dates and timestamps add no item, whereas getInt,
								// getDouble and getFloat return 0 for SQL NULL, so those types
								// still add a 0 item.
								case Types.DECIMAL: {
									BigDecimal bigDecimal = rs.getBigDecimal(1);
									if (bigDecimal != null) {
										filter.addItem(bigDecimal.toPlainString(), bigDecimal.toPlainString(), false);
									}
									break;
								}
								case Types.DOUBLE:
								case Types.NUMERIC: {
									filter.addItem(Double.toString(rs.getDouble(1)),
											Double.toString(rs.getDouble(1)), false);
									break;
								}
								case Types.FLOAT: {
									filter.addItem(Float.toString(rs.getFloat(1)),
											Float.toString(rs.getFloat(1)), false);
									break;
								}
								// The display text uses the LONGDATE format for the user's locale,
								// or toString when no user is set, while the stored value is the
								// vendor-specific SQL literal.
								case Types.DATE: {
									java.sql.Date date = rs.getDate(1);
									if (date != null) {
										if (user == null) {
											filter.addItem(date.toString(), vendorConvertToDateSQL(date), false);
										} else {
											filter.addItem(SimpleDateFormatter.getFormat("LONGDATE", user.getLocale())
													.format(date), vendorConvertToDateSQL(date), false);
										}
									}
									break;
								}
								case Types.TIMESTAMP: {
									java.sql.Timestamp timestamp = rs.getTimestamp(1);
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
								}
					
							}
						}
					} catch (SQLException e) {
						log.error("{}", e);
					}
				}
			}
		}
		disconnect();
	}

	public DerivedCellSet getResults() {
		return getResults(false, null, null);
	}

	/**
	 * Runs the filtered query, capped at 500 rows when limited is set. It returns null when there
	 * is no connection, applyFilters yields an empty query, the result set is closed, or the query
	 * fails; each of these paths disconnects first. operativeDtoClass and operativeDtos pass
	 * straight to SqlCellSet.
	 */
	public DerivedCellSet getResults(boolean limited, Class operativeDtoClass,
			List<IDto> operativeDtos) {
		ResultSet rs;
		Statement stmt;
		SqlCellSet cellSet = null;
		ResultSetMetaData resultSetMD = null;
		connect();
		if (connection != null) {
			String query = applyFilters();
			if (query.length() > 0) {

				try {
					log.debug("statement:{} limited:{}",query,limited);
					stmt = connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE,
							ResultSet.CONCUR_READ_ONLY);
					if (limited) {
						stmt.setMaxRows(500);
						stmt.setFetchSize(500);
					}
					rs = stmt.executeQuery(query);
					if (!rs.isClosed()) {
						resultSetMD = rs.getMetaData();
						cellSet = new SqlCellSet(rs, resultSetMD, user,resultAttributes, getAxisMap(),
								getIdMap(), getAliasMap(), getHiddenMap(),datamartDtoMapper,
								operativeDtoClass, operativeDtos, getPrimaryList(),DatamartsServiceBinder.getUserAccessService(),false);
						moreToLoad = false;
						// Reaching the cap exactly is taken to mean more rows may exist: 500
						// fetched sets moreToLoad, while 499 leaves it false.
						if (limited) {
						if (cellSet.getFetchedRows() == 500) {
							moreToLoad = true;
						}}
						// The SqlCellSet is built before this call, because closing the connection
						// also closes the result set it reads from.
						disconnect();
						return new DerivedCellSet(cellSet, resultSetMD,DatamartsServiceBinder.getDSLMetadataService(),user);
					} else {
						disconnect();
						return null;
					}
				} catch (SQLException e) {
					log.error("Statement: {}  error {}", query, e);
					disconnect();
					return null;
				}
			}
		}
		disconnect();
		return null;
	}

	/* tests */
	@Test
	public void TestCashSlipDirect() {
		// Runs as a JUnit test against the live persistence unit: filter options are loaded first,
		// then a limited query must return a cell set.
		renderFilters();
		Assert.assertNotNull(getResults(true, null, null));
	}
	

}
