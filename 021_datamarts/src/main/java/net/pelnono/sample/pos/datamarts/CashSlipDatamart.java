/*
 * Builds a cash slip datamart from one SQL statement that joins each slip to its register, store,
 * positions (with product and sales tax) and payments (with payment method). It also keeps several
 * maps describing the statement's columns. getResults opens a connection, passes the statement
 * through applyFilters with the limited flag, runs the query read-only, wraps the rows in an
 * SqlCellSet and then a DerivedCellSet, and disconnects. The maps are keyed by the column labels
 * the statement's "as" clauses produce, so a label renamed in the SQL must be renamed in every
 * map. The connection lives in a field between connect and disconnect, so overlapping getResults
 * calls on one instance share it.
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
import org.eclipse.osbp.ui.api.datamart.IDataMart.AttributeVisibility;
import org.eclipse.osbp.ui.api.datamart.IDataMart.EType;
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
 * Because the statement left joins two one-to-many relations (positions and payments) to each
 * slip, one slip yields one row per position and payment pair; a slip with 3 positions and 2
 * payments gives 6 rows.
 */
@SuppressWarnings("unused")
public class CashSlipDatamart extends AEntityDatamart {
	
	/** The log for this class. */
	private static Logger log = LoggerFactory.getLogger("datamarts."+CashSlipDatamart.class.getName());

	/** The date filter attribute properties. */
	
    private Map<String, Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap<String, Map<String, String>>();
	
	/** The plain SQL statement which is used to fetched data. */
	private String statement = "select Mstore_store_2.STORE_LOGO as \"store_logo\",CashRegister_register_1.NUM as \"num\",CashRegister_register_1.LOCATION as \"location\",CashRegister_register_1.CURRENT_DAY as \"currentDay\",Mproduct_product_3.PRODUCT_NAME as \"product_name\",Mproduct_product_3.SKU as \"sku\",SalesTax_salestax_4.RATE as \"rate\",CashPosition_positions_2.QUANTITY as \"quantity\",CashPosition_positions_2.PRICE as \"price\",CashPosition_positions_2.AMOUNT as \"amount\",CashPosition_positions_2.TAX as \"tax\",CashPosition_positions_2.REBATE as \"rebate\",CshPymntMthod_mthodOfPymnt_4.NAME as \"name\",CashPayment_payments_3.SIGNATURE_BITMAP as \"signatureBitmap\",CashPayment_payments_3.AMOUNT as \"payamnt\",CashSlip.CASHIER as \"cashier\",CashSlip.NOW as \"now\",CashSlip.SERIAL as \"serial\",CashSlip.TAX_DATE as \"taxDate\",CashSlip.TOTAL as \"total\",Mstore_store_2.ID as \"__Mstore_store_2__ID__\",CashRegister_register_1.ID as \"__CshRegister_register_1__ID__\",Mproduct_product_3.ID as \"__Mproduct_product_3__ID__\",SalesTax_salestax_4.ID as \"__SalesTax_salestax_4__ID__\",CashPosition_positions_2.ID as \"__CshPoston_postons_2__ID__\",CshPymntMthod_mthodOfPymnt_4.ID as \"__CshPymnMhd_mhdOfPymn_4__ID__\",CashPayment_payments_3.ID as \"__CashPayment_payments_3__ID__\",CashSlip.ID as \"__CashSlip__ID__\" from CASH_SLIP CashSlip  left join CASH_REGISTER CashRegister_register_1 on /*createJoin many2one */ (CashRegister_register_1.id=CashSlip.REGISTER_ID /*2*/)   left join MSTORE Mstore_store_2 on /*createJoin many2one */ (Mstore_store_2.id=CashRegister_register_1.STORE_ID /*2*/)   left join CASH_POSITION CashPosition_positions_2 on /*createJoin one2many*/ (CashPosition_positions_2.SLIP_ID=CashSlip.id /*1*/ )   left join MPRODUCT Mproduct_product_3 on /*createJoin many2one */ (Mproduct_product_3.id=CashPosition_positions_2.PRODUCT_ID /*2*/)   left join SALES_TAX SalesTax_salestax_4 on /*createJoin many2one */ (SalesTax_salestax_4.id=CashPosition_positions_2.SALESTAX_ID /*2*/)   left join CASH_PAYMENT CashPayment_payments_3 on /*createJoin one2many*/ (CashPayment_payments_3.SLIP_ID=CashSlip.id /*1*/ )   left join CASH_PAYMENT_METHOD CshPymntMthod_mthodOfPymnt_4 on /*createJoin many2one */ (CshPymntMthod_mthodOfPymnt_4.id=CashPayment_payments_3.METHOD_OF_PAYMENT_ID /*2*/)  where (CashRegister_register_1.LOCATION = #CashRegister_register_1.LOCATION#) and ((#CashSlip.SERIAL#='*' or CashSlip.SERIAL = #CashSlip.SERIAL#)) order by CashRegister_register_1.NUM ASC,CashSlip.SERIAL ASC";
	
	

	/** The datamart dto mapper. */
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper() //
	        .add("net.pelnono.sample.pos.dtos.MstoreDto", "id", EType.NONE, "__Mstore_store_2__ID__") //
	        .add("net.pelnono.sample.pos.dtos.CashRegisterDto", "id", EType.NONE, "__CshRegister_register_1__ID__") //
	        .add("net.pelnono.sample.pos.dtos.MproductDto", "id", EType.NONE, "__Mproduct_product_3__ID__") //
	        .add("net.pelnono.sample.pos.dtos.SalesTaxDto", "id", EType.NONE, "__SalesTax_salestax_4__ID__") //
	        .add("net.pelnono.sample.pos.dtos.CashPositionDto", "id", EType.NONE, "__CshPoston_postons_2__ID__") //
	        .add("net.pelnono.sample.pos.dtos.CashPaymentMethodDto", "id", EType.NONE, "__CshPymnMhd_mhdOfPymn_4__ID__") //
	        .add("net.pelnono.sample.pos.dtos.CashPaymentDto", "id", EType.NONE, "__CashPayment_payments_3__ID__") //
	        .add("net.pelnono.sample.pos.dtos.CashSlipDto", "id", EType.NONE, "__CashSlip__ID__") //
;

	
	// prepared statement connection
	/** The connection. */
	private Connection connection = null;


	/** The axis map. */
	private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {
		{
			// Axis 0 holds every column label, including the eight id columns. Each entry must
			// match an "as" label in the statement character for character, shortened id spellings
			// such as "__CshPoston_postons_2__ID__" included.
			put(0, new ArrayList<String>() {
				{
					// The order here puts slip fields first, then register, store, position,
					// product, tax and payment fields. This differs from the select order, so the
					// axis, not the SQL, sets the column order handed to SqlCellSet.
					add("cashier");add("now");add("serial");add("taxDate");add("total");add("num");add("location");add("currentDay");add("store_logo");add("quantity");add("price");add("amount");add("tax");add("rebate");add("product_name");add("sku");add("rate");add("signatureBitmap");add("payamnt");add("name");add("__Mstore_store_2__ID__");add("__CshRegister_register_1__ID__");add("__Mproduct_product_3__ID__");add("__SalesTax_salestax_4__ID__");add("__CshPoston_postons_2__ID__");add("__CshPymnMhd_mhdOfPymn_4__ID__");add("__CashPayment_payments_3__ID__");add("__CashSlip__ID__");
				}
			});
			
		}
	};

	/** The alias map. */
	private Map<String,String> aliasMap = new LinkedHashMap<String,String>() {
		{
			// Maps each non-id label to a qualified entity attribute; id columns have no alias.
			// "payamnt" stands for CashPayment.amount, keeping it apart from the position's
			// "amount" label.
			put("cashier","net.pelnono.sample.pos.entities.CashSlip.cashier");put("now","net.pelnono.sample.pos.entities.CashSlip.now");put("serial","net.pelnono.sample.pos.entities.CashSlip.serial");put("taxDate","net.pelnono.sample.pos.entities.CashSlip.taxDate");put("total","net.pelnono.sample.pos.entities.CashSlip.total");put("num","net.pelnono.sample.pos.entities.CashRegister.num");put("location","net.pelnono.sample.pos.entities.CashRegister.location");put("currentDay","net.pelnono.sample.pos.entities.CashRegister.currentDay");put("store_logo","net.pelnono.sample.pos.entities.Mstore.store_logo");put("quantity","net.pelnono.sample.pos.entities.CashPosition.quantity");put("price","net.pelnono.sample.pos.entities.CashPosition.price");put("amount","net.pelnono.sample.pos.entities.CashPosition.amount");put("tax","net.pelnono.sample.pos.entities.CashPosition.tax");put("rebate","net.pelnono.sample.pos.entities.CashPosition.rebate");put("product_name","net.pelnono.sample.pos.entities.Mproduct.product_name");put("sku","net.pelnono.sample.pos.entities.Mproduct.sku");put("rate","net.pelnono.sample.pos.entities.SalesTax.rate");put("signatureBitmap","net.pelnono.sample.pos.entities.CashPayment.signatureBitmap");put("payamnt","net.pelnono.sample.pos.entities.CashPayment.amount");put("name","net.pelnono.sample.pos.entities.CashPaymentMethod.name");
		}
	};

	/** The hidden map. */
	private Map<String,AttributeVisibility> hiddenMap = new LinkedHashMap<String,AttributeVisibility>() {
	};

	/** The id map. */
	private Map<String,EType> idMap = new LinkedHashMap<String,EType>() {
		{
			// Lists the eight id column labels, all with EType.NONE; contains() walks these keys
			// to decide which primaries to search.
			put("__Mstore_store_2__ID__",EType.NONE);put("__CshRegister_register_1__ID__",EType.NONE);put("__Mproduct_product_3__ID__",EType.NONE);put("__SalesTax_salestax_4__ID__",EType.NONE);put("__CshPoston_postons_2__ID__",EType.NONE);put("__CshPymnMhd_mhdOfPymn_4__ID__",EType.NONE);put("__CashPayment_payments_3__ID__",EType.NONE);put("__CashSlip__ID__",EType.NONE);
		}
	};

	/**
	 * Returns the live field, so changes made by a caller show up in later getResults calls.
	 */
	public Map<String,EType> getIdMap() {
		return idMap;
	}

	/** The primary list. */
	private Map<String,DatamartPrimary> primaryList = new LinkedHashMap<String,DatamartPrimary>() {
		{
			// One DatamartPrimary per id column, keyed like idMap; getPrimaryListKeys and contains
			// read the keys each one holds through getKeys.
			put("__Mstore_store_2__ID__",new DatamartPrimary("__Mstore_store_2__ID__","id","net.pelnono.sample.pos.entities.Mstore",false));put("__CshRegister_register_1__ID__",new DatamartPrimary("__CshRegister_register_1__ID__","id","net.pelnono.sample.pos.entities.CashRegister",false));put("__Mproduct_product_3__ID__",new DatamartPrimary("__Mproduct_product_3__ID__","id","net.pelnono.sample.pos.entities.Mproduct",false));put("__SalesTax_salestax_4__ID__",new DatamartPrimary("__SalesTax_salestax_4__ID__","id","net.pelnono.sample.pos.entities.SalesTax",false));put("__CshPoston_postons_2__ID__",new DatamartPrimary("__CshPoston_postons_2__ID__","id","net.pelnono.sample.pos.entities.CashPosition",false));put("__CshPymnMhd_mhdOfPymn_4__ID__",new DatamartPrimary("__CshPymnMhd_mhdOfPymn_4__ID__","id","net.pelnono.sample.pos.entities.CashPaymentMethod",false));put("__CashPayment_payments_3__ID__",new DatamartPrimary("__CashPayment_payments_3__ID__","id","net.pelnono.sample.pos.entities.CashPayment",false));put("__CashSlip__ID__",new DatamartPrimary("__CashSlip__ID__","id","net.pelnono.sample.pos.entities.CashSlip",false));
		}
	};

	public Map<String, DatamartPrimary> getPrimaryList() {
		return primaryList;
	}

	/**
	 * Returns the live map that getResults hands to SqlCellSet, so a caller's changes alter the
	 * columns of later results.
	 */
	public Map<Integer,ArrayList<String>> getAxisMap() {
		return axisMap;
	}

	public Map<String,String> getAliasMap() {
		return aliasMap;
	}

	/**
	 * hiddenMap is an empty anonymous subclass, so no column is marked with an
	 * AttributeVisibility.
	 */
	public Map<String,AttributeVisibility> getHiddenMap() {

		return hiddenMap;
	}

	/** The types map. */
	private Map<String,EType> typesMap = new LinkedHashMap<String,EType>() {
		{
			// Keys combine the table alias with the column label ("CashSlip.serial" as LONG,
			// "CashPayment_payments_3.payamnt" as DOUBLE), unlike the other maps that use the bare
			// label. store_logo and signatureBitmap are typed BLOPMAPPING.
			put("Mstore_store_2.store_logo",EType.BLOPMAPPING);put("CashRegister_register_1.num",EType.STRING);put("CashRegister_register_1.location",EType.STRING);put("CashRegister_register_1.currentDay",EType.STRING);put("Mproduct_product_3.product_name",EType.STRING);put("Mproduct_product_3.sku",EType.STRING);put("SalesTax_salestax_4.rate",EType.DOUBLE);put("CashPosition_positions_2.quantity",EType.DOUBLE);put("CashPosition_positions_2.price",EType.DOUBLE);put("CashPosition_positions_2.amount",EType.DOUBLE);put("CashPosition_positions_2.tax",EType.DOUBLE);put("CashPosition_positions_2.rebate",EType.DOUBLE);put("CshPymntMthod_mthodOfPymnt_4.name",EType.STRING);put("CashPayment_payments_3.signatureBitmap",EType.BLOPMAPPING);put("CashPayment_payments_3.payamnt",EType.DOUBLE);put("CashSlip.cashier",EType.STRING);put("CashSlip.now",EType.TIMESTAMP);put("CashSlip.serial",EType.LONG);put("CashSlip.taxDate",EType.DATE);put("CashSlip.total",EType.DOUBLE);
		}
	};

	/** The types prop. */
	private Map<String,String> typesProp = new LinkedHashMap<String,String>() {
		{
			// Keyed by bare label and covering only some columns: money values use "###,##0.00",
			// price "###,##0.000", quantity "#0.###", num "maskedText", and the two bitmap columns
			// "0".
			put("store_logo","0");put("num","maskedText");put("quantity","#0.###");put("price","###,##0.000");put("amount","###,##0.00");put("tax","###,##0.00");put("signatureBitmap","0");put("payamnt","###,##0.00");put("total","###,##0.00");
		}
	};

	public Map<String, String> getTypesProp() {
		return typesProp;
	}

	/** The result attributes. */
	private Map<String,String> resultAttributes = new LinkedHashMap<String, String>();
	
	/** True, if more data exists in database than previously fetched. */
	private boolean moreToLoad = false;

	/**
	 * Instantiates a new cash slip datamart.
	 */
	public CashSlipDatamart() {


	}


	/**
	 * The user field is inherited; getResults passes it to both SqlCellSet and DerivedCellSet.
	 */
	public IUser getUser() {
		return user;
	}
	
	public void setUser(IUser user) {
		this.user = user;
	}

	public String getName() {
		return "CashSlip";
	}

	/**
	 * Gets the primary keys of the given id column.
	 *
	 * @param id
	 *            the id column
	 * @return the primary keys, or an empty list if the column is unknown
	 */
	public List<Object> getPrimaryListKeys(String id) {
		// Looks the id up twice; an unknown id gives a new empty list instead of null.
		if (primaryList.get(id) != null){
			return primaryList.get(id).getKeys();
		} else{
		return new ArrayList<Object>();
		}
	}

	/**
	 * Answers whether the key appears in the key list of any primary reached through idMap's keys,
	 * skipping primaries or key lists that are null. The entity is not checked: a key 42 found
	 * among CashPosition keys returns true even if the caller meant a CashSlip id.
	 */
	public boolean contains(Object key){
		for (String id:idMap.keySet()){
			if (primaryList.get(id) != null){
				if (primaryList.get(id).getKeys() != null){
					if (primaryList.get(id).getKeys().contains(key)){
						return true;
					}
				}
			}
		}
		return false;
	}


	/**
	 * Builds a fresh filter list on each call: two SQL filters that supply choice lists for the
	 * placeholders in the where clause, and eight BY_ID filters, one per joined entity id.
	 */
	protected ArrayList<DatamartFilter> initializeFilterMap() {
		return new ArrayList<DatamartFilter>() {
			{

				// The choice list starts with '*' (unioned with every distinct serial). The
				// statement's where clause tests "#CashSlip.SERIAL#='*' or CashSlip.SERIAL = ...",
				// so picking '*' lifts the serial restriction.
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,DatamartFilter.FilterType.SQL,"CashSlip.SERIAL","select '*' from {{ONE_ROW_ONE_COLUMN_TABLE}} union select distinct CashSlip.SERIAL as \"serial\" from CASH_SLIP CashSlip  left join CASH_REGISTER CashRegister_register_1 on /*createJoin many2one */ (CashRegister_register_1.id=CashSlip.REGISTER_ID /*2*/)   left join MSTORE Mstore_store_2 on /*createJoin many2one */ (Mstore_store_2.id=CashRegister_register_1.STORE_ID /*2*/)   left join CASH_POSITION CashPosition_positions_2 on /*createJoin one2many*/ (CashPosition_positions_2.SLIP_ID=CashSlip.id /*1*/ )   left join MPRODUCT Mproduct_product_3 on /*createJoin many2one */ (Mproduct_product_3.id=CashPosition_positions_2.PRODUCT_ID /*2*/)   left join SALES_TAX SalesTax_salestax_4 on /*createJoin many2one */ (SalesTax_salestax_4.id=CashPosition_positions_2.SALESTAX_ID /*2*/)   left join CASH_PAYMENT CashPayment_payments_3 on /*createJoin one2many*/ (CashPayment_payments_3.SLIP_ID=CashSlip.id /*1*/ )   left join CASH_PAYMENT_METHOD CshPymntMthod_mthodOfPymnt_4 on /*createJoin many2one */ (CshPymntMthod_mthodOfPymnt_4.id=CashPayment_payments_3.METHOD_OF_PAYMENT_ID /*2*/)  order by 1",true));
				// This list has no '*' entry, and the statement compares LOCATION with plain
				// equality. One concrete location must therefore apply, and slips without a
				// register (null LOCATION from the left join) never match.
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,DatamartFilter.FilterType.SQL,"CashRegister_register_1.LOCATION","select distinct CashRegister_register_1.LOCATION as \"location\" from CASH_SLIP CashSlip  left join CASH_REGISTER CashRegister_register_1 on /*createJoin many2one */ (CashRegister_register_1.id=CashSlip.REGISTER_ID /*2*/)   left join MSTORE Mstore_store_2 on /*createJoin many2one */ (Mstore_store_2.id=CashRegister_register_1.STORE_ID /*2*/)   left join CASH_POSITION CashPosition_positions_2 on /*createJoin one2many*/ (CashPosition_positions_2.SLIP_ID=CashSlip.id /*1*/ )   left join MPRODUCT Mproduct_product_3 on /*createJoin many2one */ (Mproduct_product_3.id=CashPosition_positions_2.PRODUCT_ID /*2*/)   left join SALES_TAX SalesTax_salestax_4 on /*createJoin many2one */ (SalesTax_salestax_4.id=CashPosition_positions_2.SALESTAX_ID /*2*/)   left join CASH_PAYMENT CashPayment_payments_3 on /*createJoin one2many*/ (CashPayment_payments_3.SLIP_ID=CashSlip.id /*1*/ )   left join CASH_PAYMENT_METHOD CshPymntMthod_mthodOfPymnt_4 on /*createJoin many2one */ (CshPymntMthod_mthodOfPymnt_4.id=CashPayment_payments_3.METHOD_OF_PAYMENT_ID /*2*/)  order by 1",false));
				// The BY_ID filters name the aliased column first and the entity attribute second,
				// for example "Mstore_store_2.id" with "Mstore.id".
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,DatamartFilter.FilterType.BY_ID,"Mstore_store_2.id","Mstore.id","",false,false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,DatamartFilter.FilterType.BY_ID,"CashRegister_register_1.id","CashRegister.id","",false,false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,DatamartFilter.FilterType.BY_ID,"Mproduct_product_3.id","Mproduct.id","",false,false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,DatamartFilter.FilterType.BY_ID,"SalesTax_salestax_4.id","SalesTax.id","",false,false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,DatamartFilter.FilterType.BY_ID,"CashPosition_positions_2.id","CashPosition.id","",false,false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,DatamartFilter.FilterType.BY_ID,"CshPymntMthod_mthodOfPymnt_4.id","CashPaymentMethod.id","",false,false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,DatamartFilter.FilterType.BY_ID,"CashPayment_payments_3.id","CashPayment.id","",false,false));
				add(new DatamartFilter(DatamartFilter.MultipleType.SINGLE,DatamartFilter.FilterType.BY_ID,"CashSlip.id","CashSlip.id","",false,false));
			}
		};
	}

	/**
	 * Matches the attribute of the last BY_ID filter, so the slip id is the primary filter.
	 */
	public String getPrimaryFilterId() {
		return "CashSlip.id";
	}
	
	/**
	 * Nothing is cached here; resultAttributes and moreToLoad stay as the last getResults call
	 * left them.
	 */
	public void clearCache() {

	}

	/**
	 * resultAttributes is handed to SqlCellSet in getResults; an unknown key returns null.
	 */
	public String getResultAttribute(String key) {
		return resultAttributes.get(key);
	}
	

	public Map<String, EType> getTypesMap() {
		return typesMap;
	}
	
	/**
	 * connect uses this name to get the connection from the persistence service.
	 */
	public String getPersistenceUnit() {
		return "businessdata";
	}


	/**
	 * Connect to database using persistence utility service.
	 *
	 * @return the connection
	 */
	@Override
	public Connection connect() {
		// The new connection replaces the field. On SQLException the error is logged and the field
		// keeps its earlier value, which is then returned.
		try {
			connection = DatamartsServiceBinder.getPersistenceService().getPersistenceUnitConnection(getPersistenceUnit());
		} catch (SQLException e) {
			log.error("",e);
		}
		return connection;
	}
	
	/**
	 * Disconnect from database.
	 */
	public void disconnect() {
		// close connection
		try {
			// Covers the case where connect never produced a connection. The field is not cleared
			// after closing.
			if (connection!=null) {
				connection.close();
			}
		} catch (SQLException e) {
			log.error("",e);
		}
	}
	
	/**
	 * gets the more to load flag.
	 *
	 * @return the more to load flag
	 */
	public boolean isMoreToLoad() {
		// Holds the value set by the most recent getResults call.
		return moreToLoad;
	}

	/**
	 * Gets all results without row limit.
	 *
	 * @return the result.
	 */
	public DerivedCellSet getResults() {
		// Runs unlimited and with no operative DTO class or list.
		return getResults(false, null, null);
	}

	/**
	 * Returns null if no connection was obtained, the filtered query is empty, the result set is
	 * closed, or an SQLException occurs; otherwise returns a DerivedCellSet built over the
	 * SqlCellSet.
	 */
	public DerivedCellSet getResults(boolean limited, Class operativeDtoClass, List<IDto> operativeDtos) {
		DerivedCellSet results = null;
		SqlCellSet cellSet = null;
		ResultSetMetaData metaData = null;

		// open the connection
		connect();

		if (this.connection != null) {
			// Runs on the stored statement each time, so its placeholders stay intact for the next
			// call.
			String query = applyFilters(statement, limited);
			
			// An empty query skips execution and leaves results null.
			if (query.length() > 0) {
				
				

				// prepare the statement as scrollable and read-only
				try (Statement stmt = this.connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY)) {

					log.debug("statement:{} limited:{}", query, limited);

					// The row limit is looked up by this class's canonical name, defaulting to
					// 500. It is read even when unlimited, but then goes unused.
					Integer rowsToFetch = org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder
							.getLimitConfiguration4Statement(getClass().getCanonicalName(), 500);
					// Only limited calls cap the rows, setting both the maximum row count and the
					// fetch size to the same limit.
					if (limited) {
						stmt.setMaxRows(rowsToFetch);
						stmt.setFetchSize(rowsToFetch);
					}

					// fetch result
					try (ResultSet rs = stmt.executeQuery(query);) {
						// A closed result set leaves results null without raising an error.
						if (!rs.isClosed()) {

							metaData = rs.getMetaData();

							// cell set
							cellSet = new SqlCellSet(rs, metaData, user, resultAttributes, getAxisMap(), getIdMap(),
									getAliasMap(), this.getHiddenMap(), datamartDtoMapper, operativeDtoClass,
									operativeDtos, getPrimaryList(), DatamartsServiceBinder.getUserAccessService(), false);
							log.debug("cellset fetchedRows:{}", cellSet.getFetchedRows());
							// check if more data can be retrieved
							moreToLoad = false;
							// An exact match with the limit counts as more to load. With a limit
							// of 500, fetching 500 rows sets true even if only 500 exist, while
							// 499 leaves false. Unlimited calls always end false.
							if (limited && cellSet.getFetchedRows() == rowsToFetch) {
								moreToLoad = true;
							}
							// derived cell set
							results = new DerivedCellSet(cellSet, metaData,
									org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getDSLMetadataService(),
									user);
						}
					} catch (SQLException e) {
						// Rethrown so the outer catch logs it together with the query text.
						throw e;
					}
				} catch (SQLException e) {
					// The error is logged and results stays null, so the caller sees null, not an
					// exception.
					log.error("Statement: {}  exception ", query, e);
				}
			}
		}

		// Reached after every path that does not throw an unchecked exception, closing the
		// connection that connect opened.
		disconnect();

		return results;
	}
	
		/**
		 * Needs a reachable persistence unit through the service binder. renderFilters runs first,
		 * then a limited query must return a non-null cell set.
		 */
		@Test
		public void TestCashSlip(){
			this.renderFilters();
		    Assert.assertNotNull(this.getResults(true,null,null));
		  
		}


}
