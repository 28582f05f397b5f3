/*
 * Builds a read-only report of cash slips joined with their register, their positions and
 * products, and their payments and payment methods, and returns the rows as a DerivedCellSet.
 * applyFilters narrows the fixed SQL in statement: each non-id filter's decorated name is replaced
 * in the text by that filter's condition, at most one id filter adds a where or and clause, and
 * user id restrictions are spliced in through addUserFilter and insertCondition. renderFilters
 * runs each value-list filter's own distinct query to fill its selectable items. getResults runs
 * the filtered statement and hands the result to SqlCellSet together with the column maps held in
 * the fields. Both renderFilters and getResults connect lazily and disconnect before returning, so
 * the connection field is only open for the length of one call.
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

/**
 * The connection and moreToLoad fields are per-instance state that connect, disconnect and
 * getResults rewrite on every call, while the maps are fixed at construction and returned as-is by
 * their getters.
 */
public class CashSlipDatamart extends AEntityDatamart {
	/**
	 * The logger name is the class name with a "datamarts." prefix, so logging configured for that
	 * prefix also covers this class.
	 */
	private static Logger log = LoggerFactory
			.getLogger("datamarts." + CashSlipDatamart.class.getName());

	private IUser user;
	private IDSLMetadataService dslMetadataService;

	private Map<String, Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap<String, Map<String, String>>();

	/**
	 * Main query: 13 attribute columns and 6 entity id columns, all aliased to the names used as
	 * keys in axisMap and aliasMap. The where clause holds two #-delimited tokens, for location
	 * and current day, and applyFilters replaces filter decorated names in this text with their
	 * conditions. Left joins keep a slip that has no positions or payments, and its joined columns
	 * come back as NULL.
	 */
	private String statement = "select CashRegister_register.NUM as \"num\",CashRegister_register.LOCATION as \"location\",CashRegister_register.CURRENT_DAY as \"currentDay\",Product_product.PRODUCT_NAME as \"productName\",CashPosition_positions.QUANTITY as \"quantity\",CashPosition_positions.PRICE as \"price\",CashPosition_positions.AMOUNT as \"amount\",CshPymentMethod_methodOfPyment.NAME as \"name\",CashPayment_payments.CARD_NAME as \"cardName\",CashPayment_payments.SIGNATURE_BITMAP as \"signatureBitmap\",CashSlip.CASHIER as \"cashier\",CashSlip.NOW as \"now\",CashSlip.SERIAL as \"serial\",CashRegister_register.id as \"__CashRegister_register__ID__\",Product_product.id as \"__Product_product__ID__\",CashPosition_positions.id as \"__CashPosition_positions__ID__\",CshPymentMethod_methodOfPyment.id as \"__CshPymnMhd_mhdOfPymn__ID__\",CashPayment_payments.id as \"__CashPayment_payments__ID__\",CashSlip.id as \"__CashSlip__ID__\" from CASH_SLIP CashSlip  left join CASH_REGISTER CashRegister_register on /*createJoin many2one */ (CashRegister_register.id=CashSlip.REGISTER_ID /*2*/)   left join CASH_POSITION CashPosition_positions on /*createJoin one2many*/ (CashPosition_positions.SLIP_ID=CashSlip.id /*1*/ )   left join PRODUCT Product_product on /*createJoin many2one */ (Product_product.id=CashPosition_positions.PRODUCT_ID /*2*/)   left join CASH_PAYMENT CashPayment_payments on /*createJoin one2many*/ (CashPayment_payments.SLIP_ID=CashSlip.id /*1*/ )   left join CASH_PAYMENT_METHOD CshPymentMethod_methodOfPyment on /*createJoin many2one */ (CshPymentMethod_methodOfPyment.id=CashPayment_payments.METHOD_OF_PAYMENT_ID /*2*/)  where (CashRegister_register.LOCATION = #CashRegister_register.LOCATION#) and (CashSlip.CURRENT_DAY = #CashSlip.CURRENT_DAY#)";

	/**
	 * Each add call pairs a DTO class name and its id attribute with an EType and a column alias.
	 * The mapper is passed as-is to SqlCellSet in getResults.
	 */
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
			.add("net.pelnono.sample.foodmart.dtos.BaseUUIDDto", "id",
					IDataMart.EType.NONE, "__BaseUUID__ID__")
			.add("net.pelnono.sample.foodmart.dtos.CashRegisterDto", "id",
					IDataMart.EType.NONE, "__CashRegister__ID__")
			.add("net.pelnono.sample.foodmart.dtos.BaseIDDto", "id",
					IDataMart.EType.INTEGER, "__BaseID__ID__")
			.add("net.pelnono.sample.foodmart.dtos.ProductDto", "id",
					IDataMart.EType.INTEGER, "__Product__ID__")
			.add("net.pelnono.sample.foodmart.dtos.BaseUUIDDto", "id",
					IDataMart.EType.NONE, "__BaseUUID__ID__")
			.add("net.pelnono.sample.foodmart.dtos.CashPositionDto", "id",
					IDataMart.EType.NONE, "__CashPosition__ID__")
			.add("net.pelnono.sample.foodmart.dtos.BaseUUIDDto", "id",
					IDataMart.EType.NONE, "__BaseUUID__ID__")
			.add("net.pelnono.sample.foodmart.dtos.CashPaymentMethodDto", "id",
					IDataMart.EType.NONE, "__CashPaymentMethod__ID__")
			.add("net.pelnono.sample.foodmart.dtos.BaseUUIDDto", "id",
					IDataMart.EType.NONE, "__BaseUUID__ID__")
			.add("net.pelnono.sample.foodmart.dtos.CashPaymentDto", "id",
					IDataMart.EType.NONE, "__CashPayment__ID__")
			.add("net.pelnono.sample.foodmart.dtos.BaseUUIDDto", "id",
					IDataMart.EType.NONE, "__BaseUUID__ID__")
			.add("net.pelnono.sample.foodmart.dtos.CashSlipDto", "id",
					IDataMart.EType.NONE, "__CashSlip__ID__");

	/**
	 * Opened lazily by connect and set back to null by disconnect, so a null value means no
	 * connection is currently held.
	 */
	private Connection connection = null;

	/**
	 * Axis 0 lists all 19 column aliases of the main query: the 13 attributes first, then the 6 id
	 * columns. SqlCellSet receives this map through getAxisMap.
	 */
	private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
		{
			put(0, new ArrayList<String>() {
				{
					add("cashier");
					add("now");
					add("serial");
					add("num");
					add("location");
					add("currentDay");
					add("quantity");
					add("price");
					add("amount");
					add("productName");
					add("cardName");
					add("signatureBitmap");
					add("name");
					add("__CashRegister_register__ID__");
					add("__Product_product__ID__");
					add("__CashPosition_positions__ID__");
					add("__CshPymnMhd_mhdOfPymn__ID__");
					add("__CashPayment_payments__ID__");
					add("__CashSlip__ID__");
				}
			});
		}
	};

	/**
	 * Maps each of the 13 attribute aliases to its fully qualified entity attribute name. The id
	 * columns have no entry here.
	 */
	private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {
		{
			put("cashier", "net.pelnono.sample.foodmart.entities.CashSlip.cashier");
			put("now", "net.pelnono.sample.foodmart.entities.CashSlip.now");
			put("serial", "net.pelnono.sample.foodmart.entities.CashSlip.serial");
			put("num", "net.pelnono.sample.foodmart.entities.CashRegister.num");
			put("location",
					"net.pelnono.sample.foodmart.entities.CashRegister.location");
			put("currentDay",
					"net.pelnono.sample.foodmart.entities.CashRegister.currentDay");
			put("quantity",
					"net.pelnono.sample.foodmart.entities.CashPosition.quantity");
			put("price", "net.pelnono.sample.foodmart.entities.CashPosition.price");
			put("amount",
					"net.pelnono.sample.foodmart.entities.CashPosition.amount");
			put("productName",
					"net.pelnono.sample.foodmart.entities.Product.productName");
			put("cardName",
					"net.pelnono.sample.foodmart.entities.CashPayment.cardName");
			put("signatureBitmap",
					"net.pelnono.sample.foodmart.entities.CashPayment.signatureBitmap");
			put("name",
					"net.pelnono.sample.foodmart.entities.CashPaymentMethod.name");
		}
	};

	/**
	 * Empty, so no column gets a visibility entry. getHiddenMap passes it to SqlCellSet unchanged.
	 */
	private Map<String, IDataMart.AttributeVisibility> hiddenMap = new LinkedHashMap<String, IDataMart.AttributeVisibility>() {
	};

	/**
	 * Id column name to key type: UUID-based entities use STRING, and the product id uses INTEGER.
	 * contains walks these keys in insertion order to find the matching primaryList entries.
	 */
	private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {
		{
			put("__BaseUUID_register__ID__", IDataMart.EType.STRING);
			put("__CashRegister_register__ID__", IDataMart.EType.STRING);
			put("__BaseID_product__ID__", IDataMart.EType.INTEGER);
			put("__Product_product__ID__", IDataMart.EType.INTEGER);
			put("__BaseUUID_positions__ID__", IDataMart.EType.STRING);
			put("__CashPosition_positions__ID__", IDataMart.EType.STRING);
			put("__BseUUID_methodOfPyment__ID__", IDataMart.EType.STRING);
			put("__CshPymnMhd_mhdOfPymn__ID__", IDataMart.EType.STRING);
			put("__BaseUUID_payments__ID__", IDataMart.EType.STRING);
			put("__CashPayment_payments__ID__", IDataMart.EType.STRING);
			put("__BaseUUID__ID__", IDataMart.EType.STRING);
			put("__CashSlip__ID__", IDataMart.EType.STRING);
		}
	};

	/**
	 * One DatamartPrimary per idMap key, under the same column name and with "id" as the
	 * attribute. Its getKeys list is what contains and getPrimaryListKeys search.
	 */
	private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {
		{
			put("__BaseUUID_register__ID__",
					new DatamartPrimary("__BaseUUID_register__ID__", "id",
							"net.pelnono.sample.foodmart.entities.BaseUUID",
							false));
			put("__CashRegister_register__ID__",
					new DatamartPrimary("__CashRegister_register__ID__", "id",
							"net.pelnono.sample.foodmart.entities.CashRegister",
							false));
			put("__BaseID_product__ID__",
					new DatamartPrimary("__BaseID_product__ID__", "id",
							"net.pelnono.sample.foodmart.entities.BaseID", false));
			put("__Product_product__ID__",
					new DatamartPrimary("__Product_product__ID__", "id",
							"net.pelnono.sample.foodmart.entities.Product",
							false));
			put("__BaseUUID_positions__ID__",
					new DatamartPrimary("__BaseUUID_positions__ID__", "id",
							"net.pelnono.sample.foodmart.entities.BaseUUID",
							false));
			put("__CashPosition_positions__ID__",
					new DatamartPrimary("__CashPosition_positions__ID__", "id",
							"net.pelnono.sample.foodmart.entities.CashPosition",
							false));
			put("__BseUUID_methodOfPyment__ID__",
					new DatamartPrimary("__BseUUID_methodOfPyment__ID__", "id",
							"net.pelnono.sample.foodmart.entities.BaseUUID",
							false));
			put("__CshPymnMhd_mhdOfPymn__ID__",
					new DatamartPrimary(
							"__CshPymnMhd_mhdOfPymn__ID__",
							"id",
							"net.pelnono.sample.foodmart.entities.CashPaymentMethod",
							false));
			put("__BaseUUID_payments__ID__",
					new DatamartPrimary("__BaseUUID_payments__ID__", "id",
							"net.pelnono.sample.foodmart.entities.BaseUUID",
							false));
			put("__CashPayment_payments__ID__",
					new DatamartPrimary("__CashPayment_payments__ID__", "id",
							"net.pelnono.sample.foodmart.entities.CashPayment",
							false));
			put("__BaseUUID__ID__",
					new DatamartPrimary("__BaseUUID__ID__", "id",
							"net.pelnono.sample.foodmart.entities.BaseUUID",
							false));
			put("__CashSlip__ID__",
					new DatamartPrimary("__CashSlip__ID__", "id",
							"net.pelnono.sample.foodmart.entities.CashSlip",
							false));
		}
	};

	/**
	 * Keys take the form Entity.attribute, using entity names rather than the join aliases of the
	 * SQL. renderFilters looks a key up here before it translates a filter's display strings.
	 */
	private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {
		{
			put("CashRegister.num", IDataMart.EType.STRING);
			put("CashRegister.location", IDataMart.EType.STRING);
			put("CashRegister.currentDay", IDataMart.EType.DATE);
			put("Product.productName", IDataMart.EType.STRING);
			put("CashPosition.quantity", IDataMart.EType.DOUBLE);
			put("CashPosition.price", IDataMart.EType.DOUBLE);
			put("CashPosition.amount", IDataMart.EType.DOUBLE);
			put("CashPaymentMethod.name", IDataMart.EType.STRING);
			put("CashPayment.cardName", IDataMart.EType.STRING);
			put("CashPayment.signatureBitmap", IDataMart.EType.BLOPMAPPING);
			put("CashSlip.cashier", IDataMart.EType.STRING);
			put("CashSlip.now", IDataMart.EType.TIMESTAMP);
			put("CashSlip.serial", IDataMart.EType.LONG);
		}
	};

	/**
	 * Per-column formatting properties, keyed by column alias. price and amount share the same
	 * currency number pattern.
	 */
	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {
		{
			put("price", "&curren;###,##0.00");
			put("amount", "&curren;###,##0.00");
			put("signatureBitmap", "2");
		}
	};

	/**
	 * Passed to SqlCellSet in getResults and read back by getResultAttribute. Nothing in this
	 * class adds entries itself.
	 */
	private Map<String, String> resultAttributes = new LinkedHashMap<String, String>();

	/**
	 * Set only by the limited form of getResults, and reset to false at the start of each
	 * successful run.
	 */
	private boolean moreToLoad = false;

	@Override
	public Map<String, IDataMart.EType> getIdMap() {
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
	public Map<String, IDataMart.AttributeVisibility> getHiddenMap() {
		return hiddenMap;
	}

	@Override
	public Map<String, String> getTypesProp() {
		return typesProp;
	}

	@Override
	public IUser getUser() {
		return user;
	}

	@Override
	public void setUser(IUser u) {
		this.user = u;
	}

	@Override
	public String getName() {
		return "CashSlip";
	}

	/**
	 * Returns an empty new list, rather than null, for a column that has no primaryList entry.
	 */
	public List<Object> getPrimaryListKeys(String columnId) {
		if (primaryList.get(columnId) != null) {
			return primaryList.get(columnId).getKeys();
		}
		return new ArrayList<Object>();
	}

	/**
	 * Returns true as soon as any primary entry's key list contains the key. Entries that are
	 * missing, or whose key list is null, are skipped instead of failing.
	 */
	@Override
	public boolean contains(Object key) {
		for (String primaryKeyName : getIdMap().keySet()) {
			if (getPrimaryList().get(primaryKeyName) != null
					&& getPrimaryList().get(primaryKeyName).getKeys() != null) {
				if (getPrimaryList().get(primaryKeyName).getKeys().contains(key)) {
					return true;
				}
			}
		}
		return false;
	}

	// *****************Filter based on Datamart
	// FIlters**************************************************************
	@Override
	protected ArrayList<DatamartFilter> initializeFilterMap() {
		// Order matters: applyFilters takes the first BY_ID filter that is not select-by-id as its
		// relevant owner, and it inspects the last filter for BY_HISTUUID.
		return new ArrayList<DatamartFilter>() {
			{
				// Value-list filter on the slip's current day. renderFilters runs its distinct
				// query, ordered by the first column, to fill the filter's items.
				add(new DatamartFilter(
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.MultipleType.SINGLE,
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.FilterType.SQL,
						"CashSlip.CURRENT_DAY",
						"select distinct CashSlip.CURRENT_DAY as \"currentDay\" from CASH_SLIP CashSlip  left join CASH_REGISTER CashRegister_register on /*createJoin many2one */ (CashRegister_register.id=CashSlip.REGISTER_ID /*2*/)   left join CASH_POSITION CashPosition_positions on /*createJoin one2many*/ (CashPosition_positions.SLIP_ID=CashSlip.id /*1*/ )   left join PRODUCT Product_product on /*createJoin many2one */ (Product_product.id=CashPosition_positions.PRODUCT_ID /*2*/)   left join CASH_PAYMENT CashPayment_payments on /*createJoin one2many*/ (CashPayment_payments.SLIP_ID=CashSlip.id /*1*/ )   left join CASH_PAYMENT_METHOD CshPymentMethod_methodOfPyment on /*createJoin many2one */ (CshPymentMethod_methodOfPyment.id=CashPayment_payments.METHOD_OF_PAYMENT_ID /*2*/)  order by 1",
						true));
				// Value-list filter on the register location, built from the same joins as the
				// main query.
				add(new DatamartFilter(
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.MultipleType.SINGLE,
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.FilterType.SQL,
						"CashRegister_register.LOCATION",
						"select distinct CashRegister_register.LOCATION as \"location\" from CASH_SLIP CashSlip  left join CASH_REGISTER CashRegister_register on /*createJoin many2one */ (CashRegister_register.id=CashSlip.REGISTER_ID /*2*/)   left join CASH_POSITION CashPosition_positions on /*createJoin one2many*/ (CashPosition_positions.SLIP_ID=CashSlip.id /*1*/ )   left join PRODUCT Product_product on /*createJoin many2one */ (Product_product.id=CashPosition_positions.PRODUCT_ID /*2*/)   left join CASH_PAYMENT CashPayment_payments on /*createJoin one2many*/ (CashPayment_payments.SLIP_ID=CashSlip.id /*1*/ )   left join CASH_PAYMENT_METHOD CshPymentMethod_methodOfPyment on /*createJoin many2one */ (CshPymentMethod_methodOfPyment.id=CashPayment_payments.METHOD_OF_PAYMENT_ID /*2*/)  order by 1",
						false));
				// The remaining filters are BY_ID filters, one per joined entity and its base
				// type. Each pairs a join alias with an entity id name.
				add(new DatamartFilter(
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.MultipleType.SINGLE,
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.FilterType.BY_ID,
						"BaseUUID_register.id", "BaseUUID.id", "", false, false));
				add(new DatamartFilter(
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.MultipleType.SINGLE,
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.FilterType.BY_ID,
						"CashRegister_register.id", "CashRegister.id", "",
						false, false));
				add(new DatamartFilter(
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.MultipleType.SINGLE,
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.FilterType.BY_ID,
						"BaseID_product.id", "BaseID.id", "", false, false));
				add(new DatamartFilter(
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.MultipleType.SINGLE,
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.FilterType.BY_ID,
						"Product_product.id", "Product.id", "", false, false));
				add(new DatamartFilter(
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.MultipleType.SINGLE,
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.FilterType.BY_ID,
						"BaseUUID_positions.id", "BaseUUID.id", "", false,
						false));
				add(new DatamartFilter(
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.MultipleType.SINGLE,
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.FilterType.BY_ID,
						"CashPosition_positions.id", "CashPosition.id", "",
						false, false));
				add(new DatamartFilter(
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.MultipleType.SINGLE,
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.FilterType.BY_ID,
						"BaseUUID_methodOfPayment.id", "BaseUUID.id", "",
						false, false));
				add(new DatamartFilter(
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.MultipleType.SINGLE,
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.FilterType.BY_ID,
						"CshPymentMethod_methodOfPyment.id",
						"CashPaymentMethod.id", "", false, false));
				add(new DatamartFilter(
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.MultipleType.SINGLE,
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.FilterType.BY_ID,
						"BaseUUID_payments.id", "BaseUUID.id", "", false,
						false));
				add(new DatamartFilter(
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.MultipleType.SINGLE,
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.FilterType.BY_ID,
						"CashPayment_payments.id", "CashPayment.id", "", false,
						false));
				add(new DatamartFilter(
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.MultipleType.SINGLE,
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.FilterType.BY_ID,
						"BaseUUID.id", "BaseUUID.id", "", false, false));
				add(new DatamartFilter(
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.MultipleType.SINGLE,
						org.eclipse.osbp.ui.api.datamart.DatamartFilter.FilterType.BY_ID,
						"CashSlip.id", "CashSlip.id", "", false, false));
			}
		};
	}

	/**
	 * applyFilters splits this at the first dot to get "CashSlip", which receives the final user
	 * filter.
	 */
	@Override
	public String getPrimaryFilterId() {
		return "CashSlip.id";
	}

	@Override
	public void clearCache() {
	}

	@Override
	public String getResultAttribute(String attributeName) {
		return resultAttributes.get(attributeName);
	}

	@Override
	public Map<String, IDataMart.EType> getTypesMap() {
		return typesMap;
	}

	/**
	 * Name of the persistence unit that connect asks the persistence service for.
	 */
	public String getPersistenceUnit() {
		return "businessdata";
	}

	/**
	 * Reuses an already open connection. A new one is requested from the persistence service only
	 * while the field is null.
	 */
	@Override
	public Connection connect() {
		if (connection == null) {
			try {
				connection = DatamartsServiceBinder.getPersistenceService()
						.getPersistenceUnitConnection(getPersistenceUnit());
			} catch (SQLException e) {
				// On failure the field is still null and null is returned. Callers check for null
				// before running any query.
				log.error("{}", e);
				return connection;
			}
		}
		return connection;
	}

	public void disconnect() {
		if (connection != null) {
			try {
				connection.close();
				// Skipped when close throws, so the field then keeps the old reference and the
				// next connect returns it.
				connection = null;
			} catch (SQLException e) {
				log.error("{}", e);
			}
		}
	}

	/**
	 * True after a limited getResults call fetched exactly 500 rows, meaning more rows may exist
	 * beyond the limit.
	 */
	public boolean isMoreToLoad() {
		return moreToLoad;
	}

	/**
	 * Inserts condition just before the character that precedes the earlier of "order by" and
	 * "group by", or appends it when neither is present. Example: for "select x from T order by
	 * 1", "order by" starts at 16, so the statement is cut at 15 and " where a=1" goes in, giving
	 * "select x from T where a=1 order by 1".
	 */
	public String insertCondition(String filteredStatement, String condition) {
		int indexOrderBy = filteredStatement.indexOf("order by");
		int indexGroupBy = filteredStatement.indexOf("group by");
		int index = indexOrderBy;
		// When the statement starts with "order by", the position of "group by" is used instead.
		if (indexOrderBy == 0) {
			index = indexGroupBy;
		} else if (indexGroupBy > 0 && indexGroupBy < indexOrderBy) {
			index = indexGroupBy;
		}
		if (index > -1) {
			return filteredStatement.substring(0, index - 1) + condition
					+ filteredStatement.substring(index - 1);
		}
		return filteredStatement + condition;
	}

	/**
	 * Wraps an existing where clause in parentheses and joins the new condition with "and". It
	 * uses the same order by / group by boundary as insertCondition.
	 */
	public String insertHistCondition(String filteredStatement, String condition) {
		int indexAfterWhere = filteredStatement.indexOf("where ");
		int indexOrderBy = filteredStatement.indexOf("order by");
		int indexGroupBy = filteredStatement.indexOf("group by");
		int indexMin = indexOrderBy;
		if (indexOrderBy == 0) {
			indexMin = indexGroupBy;
		} else if (indexGroupBy > 0 && indexGroupBy < indexOrderBy) {
			indexMin = indexGroupBy;
		}

		String oldCondition = "";
		if (indexAfterWhere > 0) {
			indexAfterWhere += "where ".length();
			if (indexMin > 0) {
				// Example: "select * from T where a=1 order by 1" with condition "(h)" becomes
				// "select * from T where (a=1 ) and (h) order by 1". The old text runs up to the
				// keyword, so it keeps its trailing space.
				oldCondition = "(" + filteredStatement.substring(indexAfterWhere, indexMin) + ") and ";
				return filteredStatement.substring(0, indexAfterWhere) + oldCondition + condition
						+ filteredStatement.substring(indexMin - 1);

			} else {
				oldCondition = "where (" + filteredStatement.substring(indexAfterWhere, filteredStatement.length() - 1)
						+ ") and ";
				return filteredStatement + oldCondition + condition;
			}
		} else {
			if (indexMin > 0) {
				oldCondition = "where ";
				return filteredStatement.substring(0, indexMin - 1) + oldCondition + condition
						+ filteredStatement.substring(indexMin - 1);

			} else {
				oldCondition = "where ";
				return filteredStatement + oldCondition + condition;
			}
		}
	}

	/**
	 * Uses the entity name as its own alias in the generated condition.
	 */
	public String addUserFilter(String sql, String entity) {
		return addUserFilter(sql, entity, entity);
	}

	/**
	 * Builds a single id restriction from the user's filter and adds it with where or and. The
	 * in-map takes precedence: the not-in map is used only when the in-map is null. user must
	 * already be set, because it is read without a null check.
	 */
	public String addUserFilter(String sql, String entity, String entityAlias) {
		String condition = "";
		String retSql = sql;
		// Without a user filter the SQL is returned unchanged.
		if (user.getUserFilter() == null) {
			return retSql;
		}
		if (user.getUserFilter().getInFilterMap() != null) {
			String idList = "";
			for (Map.Entry<String, List<String>> uf : user.getUserFilter().getInFilterMap().entrySet()) {
				// Matching is by substring, so entity "CashSlip" picks up the values of every key
				// that contains that text, and all of them go into one list.
				if (uf.getKey().contains(entity)) {
					for (String entry : uf.getValue()) {
						if (!idList.equals("")) {
							idList += ",";
						}
						// Example: values a1 and b2 with alias CashSlip give " (CashSlip.id in
						// ('a1','b2')) ".
						idList += "'" + entry + "'";
					}
				}
			}
			if (!idList.equals("")) {
				idList = "(" + idList + ")";
				condition = " (" + entityAlias + ".id in " + idList + ") ";
			}
		} else if (user.getUserFilter().getNotFilterMap() != null) {
			String idList = "";
			for (Map.Entry<String, List<String>> uf : user.getUserFilter().getNotFilterMap().entrySet()) {
				if (uf.getKey().contains(entity)) {
					for (String entry : uf.getValue()) {
						if (!idList.equals("")) {
							idList += ",";
						}
						idList += "'" + entry + "'";
					}
				}
			}
			if (!idList.equals("")) {
				idList = "(" + idList + ")";
				condition = " (" + entityAlias + ".id not in " + idList + ") ";
			}
		}

		// When no ids were collected, condition still refers to the empty literal it started with,
		// so this reference comparison skips the insertion.
		if (condition != "") {
			// applyFilters calls this once per filter and once more at the end, so this check
			// keeps the same clause from being inserted twice.
			if (!retSql.contains(condition)) {
				// The check is case-insensitive and needs spaces around "where", so it picks and
				// when a where clause already exists and where when none does.
				if (retSql.toLowerCase().contains(" where ")) {
					retSql = insertCondition(retSql, " and " + condition);
				} else {
					retSql = insertCondition(retSql, " where " + condition);
				}
			}
		}
		return retSql;
	}

	/**
	 * Fills the selectable items of each value-list filter. BY_ID, BY_HISTUUID, BETWEEN and
	 * BETWEEN_DATE filters are skipped. Without a connection nothing is loaded, but disconnect
	 * still runs.
	 */
	public void renderFilters() {
		connect();
		if (connection != null) {
			ArrayList<DatamartFilter> filters = getFilters();
			for (DatamartFilter filter : filters) {

				if (!(DatamartFilter.FilterType.BY_ID == filter.getType())
						&& !(DatamartFilter.FilterType.BY_HISTUUID == filter
								.getType())
						&& !(DatamartFilter.FilterType.BETWEEN == filter
								.getType())
						&& !(DatamartFilter.FilterType.BETWEEN_DATE == filter
								.getType())) {

					String sql = filter.getSql();
					// Applies every filter's entity restriction to this value query, so a user
					// only sees values from rows they are allowed to see.
					for (DatamartFilter filterById : filters) {
						sql = addUserFilter(sql, filterById.getEntityName(),
								filterById.getAliasName());
					}
					log.debug("renderFilter: {}", sql);
					// The restricted SQL is stored back on the filter, so a later call starts from
					// it. addUserFilter's contains check keeps that call from adding the same
					// clause again.
					filter.setSql(sql);

					try (ResultSet rs = connection
							.createStatement()
							.executeQuery(
									getVendorSql(filter))) {

						if (rs != null) {
							while (rs.next()) {
								// The JDBC type of the first column decides how each value is
								// turned into a display string and an item value. Types not listed
								// in the switch produce no item.
								int type = rs.getMetaData().getColumnType(1);
								switch (type) {
								case Types.NCHAR:
								case Types.NVARCHAR:
								case Types.LONGVARCHAR:
								case Types.CHAR:
								case Types.VARCHAR:
									String displayString = rs.getString(1);
									String[] split = filter.getName().split(
											"\\.");
									// Example: filter name "CashSlip.CURRENT_DAY" gives the key
									// "CashSlip.current_day". This needs at least one dot in the
									// name.
									String mapKey = split[0].concat(".")
											.concat(split[1].toLowerCase());
									if (typesMap.containsKey(mapKey)
											&& typesMap.get(mapKey) instanceof Enum<?>) {
										// Display text is translated for the user's locale, but
										// the raw string stays the item value used for filtering.
										displayString = DatamartsServiceBinder
												.getDSLMetadataService()
												.translate(user.getLocale()
														.toLanguageTag(),
														displayString);
									}
									filter.addItem(displayString,
											rs.getString(1), true);
									break;
								// Per JDBC, getInt, getDouble and getFloat return 0 for SQL NULL,
								// so a null value in these cases shows up as a zero item. The
								// DECIMAL case instead skips null values.
								case Types.BIGINT:
								case Types.INTEGER:
									filter.addItem(Integer.toString(rs.getInt(1)),
											Integer.toString(rs.getInt(1)),
											false);
									break;
								case Types.DOUBLE:
								case Types.NUMERIC:
									filter.addItem(
											Double.toString(rs.getDouble(1)),
											Double.toString(rs.getDouble(1)),
											false);
									break;
								case Types.DECIMAL: {
									BigDecimal bigDecimal = rs.getBigDecimal(1);
									if (bigDecimal != null) {
										filter.addItem(
												bigDecimal.toPlainString(),
												bigDecimal.toPlainString(),
												false);
									}
								}
									break;
								case Types.FLOAT:
									filter.addItem(
											Float.toString(rs.getFloat(1)),
											Float.toString(rs.getFloat(1)),
											false);
									break;
								// Dates show in the user's LONGDATE format, or via toString when
								// there is no user. The value always uses the vendor SQL date
								// form, so it can be placed into a query.
								case Types.DATE:
									Date date = rs.getDate(1);
									if (date != null) {
										if (user == null) {
											filter.addItem(
													date.toString(),
													vendorConvertToDateSQL(date),
													false);
										} else {
											filter.addItem(
													SimpleDateFormatter
															.getFormat(
																	"LONGDATE",
																	user.getLocale())
															.format(date),
													vendorConvertToDateSQL(date),
													false);
										}
									}
									break;
								case Types.TIMESTAMP:
									Timestamp timestamp = rs.getTimestamp(1);
									if (timestamp != null) {
										if (user == null) {
											filter.addItem(
													timestamp.toString(),
													vendorConvertToTimestampSQL(timestamp),
													false);
										} else {
											filter.addItem(
													SimpleDateFormatter
															.getFormat(
																	"LONGDATE",
																	user.getLocale())
															.format(timestamp),
													vendorConvertToTimestampSQL(timestamp),
													false);
										}
									}
									break;
								default:
								}
							}
						}
					} catch (SQLException e) {
						log.error("{}", e);
					}
				}
			}
		}
		// Runs on every path, so the connection is closed after each render.
		disconnect();
	}

	/**
	 * Produces the final SQL for getResults, or an empty string when any non-id filter has no
	 * condition.
	 */
	public String applyFilters() {
		String filteredStatement = statement;
		// Runs before any filter condition is read in the loops below.
		computeConditions();
		ArrayList<DatamartFilter> filters = getFilters();

		// At most one id filter, the first one that is not select-by-id, is applied besides those
		// flagged select-by-id.
		DatamartFilter relevantOwner = null;
		for (DatamartFilter filter : filters) {
			if (filter.isSelectbyid()) {
				continue;
			}
			if ((DatamartFilter.FilterType.BY_ID == filter.getType())
					|| (DatamartFilter.FilterType.BY_HISTUUID == filter
							.getType())) {
				relevantOwner = filter;
				break;
			}
		}

		for (DatamartFilter filter : filters) {
			filteredStatement = addUserFilter(filteredStatement,
					filter.getEntityName(), filter.getAliasName());
			// Value-list filters work by text replacement: the filter's decorated name in the
			// statement is swapped for its condition.
			if (!(DatamartFilter.FilterType.BY_ID == filter.getType())
					&& !(DatamartFilter.FilterType.BY_HISTUUID == filter
							.getType()))
			{
				if (filter.getCondition() != null) {
					filteredStatement = filteredStatement.replace(
							filter.getDecoratedName(), filter.getCondition());
				} else {
					log.debug("condition was null in CashSlip:{}",
							filteredStatement);
					// An empty result tells getResults to skip the query and return null.
					return "";
				}
			} else {
				// Other id filters are skipped here, but their user restriction was already added
				// above.
				if (filter.isSelectbyid() || filter.equals(relevantOwner)) {
					if (filter.getCondition() != null) {
						if (!filteredStatement.toLowerCase().contains(
								" where ")) {
							// A condition that already contains "where" is inserted as-is.
							// Otherwise it gets a where prefix, or an and prefix when a where
							// clause exists and the condition doesn't start with and or or.
							if ((" " + filter.getCondition()).toLowerCase()
									.contains("where ")) {
								filteredStatement = insertCondition(
										filteredStatement, " "
												+ filter.getCondition());
							} else {
								filteredStatement = insertCondition(
										filteredStatement, " where "
												+ filter.getCondition());
							}
						} else {
							if (filter.getCondition().trim().toLowerCase()
									.startsWith("and ")
									|| filter.getCondition().trim()
											.toLowerCase().startsWith("or ")) {
								filteredStatement = insertCondition(
										filteredStatement,
										filter.getCondition());
							} else {
								filteredStatement = insertCondition(
										filteredStatement, " and "
												+ filter.getCondition());
							}
						}
					}

				}
			}
		}

		// A history condition is added only when the last filter is BY_HISTUUID.
		if (filters.size() > 0) {
			DatamartFilter filter = filters.get(filters.size() - 1);
			if (DatamartFilter.FilterType.BY_HISTUUID == filter.getType()) {
				// Replaces the part from the last dot onward. Example: "CashSlip.id" becomes
				// "CashSlip.HIST_CURRENT".
				String CurrentAlias = filter
						.getName()
						.replace(filter.getName().substring(filter.getName().lastIndexOf(".")),
								".HIST_CURRENT");
				filteredStatement = insertHistCondition(filteredStatement,
						"(" + filter.getHistCondition(CurrentAlias) + ")");
			}
		}
		log.debug("CashSlip:" + filteredStatement);
		// Example: "CashSlip.id" gives "CashSlip"; an aliased form like "CashRegister_register"
		// would be cut to "CashRegister".
		String entity = getPrimaryFilterId().split("\\.")[0];
		if (entity.contains("_")) {
			entity = entity.split("\\_")[0];
		}
		filteredStatement = addUserFilter(filteredStatement, entity);

		return filteredStatement;
	}

	/**
	 * Unlimited run with no operative DTOs.
	 */
	public DerivedCellSet getResults() {
		return getResults(false, null, null);
	}

	/**
	 * Returns null when there is no connection, when the filtered query is empty, when the result
	 * set is closed, or when SQL fails. Otherwise it wraps the rows in an SqlCellSet inside a
	 * DerivedCellSet.
	 */
	public DerivedCellSet getResults(
			boolean limited,
			Class operativeDtoClass,
			List<IDto> operativeDtos) {
		SqlCellSet cellSet = null;
		ResultSetMetaData metaData = null;
		connect();
		if (connection != null) {
			String query = applyFilters();
			if (query.length() > 0) {
				try {
					log.debug("statement:{} limited:{}", query, limited);
					Statement stmt = connection.createStatement(
							ResultSet.TYPE_SCROLL_SENSITIVE,
							ResultSet.CONCUR_READ_ONLY);
					// The limit caps the rows at 500, and the same number is used as the fetch
					// size.
					if (limited) {
						stmt.setMaxRows(500);
						stmt.setFetchSize(500);
					}
					ResultSet rs = stmt.executeQuery(query);
					if (!rs.isClosed()) {
						metaData = rs.getMetaData();
						cellSet = new SqlCellSet(
								rs,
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
								getPrimaryList(),
								DatamartsServiceBinder.getUserAccessService(),
								false);
						moreToLoad = false;
						// Exactly 500 rows also sets the flag, even when the table has no more
						// rows.
						if (limited && (cellSet.getFetchedRows() == 500)) {
							moreToLoad = true;
						}
						// Closing the connection here also ends the result set, so anything the
						// cell sets need from rs must be read while SqlCellSet is built.
						disconnect();
						return new DerivedCellSet(
								cellSet,
								metaData,
								DatamartsServiceBinder.getDSLMetadataService(),
								user);
					}
				} catch (SQLException e) {
					log.error("Statement: {}  error {}", query, e);
				}
			}
		}
		disconnect();
		// Any path that did not return a cell set ends here with the connection closed.
		return null;
	}

	/**
	 * Runs renderFilters and then a limited getResults on the same instance. The assertion fails
	 * whenever getResults returns null: no connection, an empty filter condition, or an SQL error.
	 */
	@Test
	public void TestCashSlip() {
		renderFilters();
		Assert.assertNotNull(getResults(true, null, null));
	}
}
