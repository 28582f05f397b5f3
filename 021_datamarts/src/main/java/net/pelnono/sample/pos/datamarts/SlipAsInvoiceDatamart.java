/*
 * Builds a datamart that lists cash slip positions, each joined to its product, slip, customer,
 * register and store, with rows limited by a single store-name filter value, and returns them as a
 * cell set. The SQL in statement goes through the inherited applyFilters, runs on a connection
 * opened by connect, and the rows are wrapped in an SqlCellSet and then a DerivedCellSet. Most of
 * the maps below key on the column aliases of that SQL, so a column renamed in the query must be
 * renamed in each map that lists it. getResults opens and closes the connection itself and records
 * in moreToLoad whether a limited fetch may have been cut short. A JUnit test at the end renders
 * the filters and runs one limited fetch.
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
import org.eclipse.osbp.ui.api.datamart.DatamartFilter.FilterType;
import org.eclipse.osbp.ui.api.datamart.DatamartFilter.MultipleType;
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
 * Extends AEntityDatamart, which supplies the user field, applyFilters and renderFilters used
 * below; this class adds the query text, the column metadata maps and the connection handling
 * around one query run.
 */
@SuppressWarnings("restriction")
public class SlipAsInvoiceDatamart extends AEntityDatamart {

	/**
	 * The logger category is the class name prefixed with "datamarts.", giving
	 * "datamarts.net.pelnono.sample.pos.datamarts.SlipAsInvoiceDatamart", so logging for this
	 * datamart is configured under that name rather than under the bare class name.
	 */
	private static Logger log = LoggerFactory.getLogger("datamarts."+SlipAsInvoiceDatamart.class.getName());
	private Map<String, Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap<>();

	/**
	 * Starts from CASH_POSITION and left-joins product and slip to the position, customer and
	 * register to the slip, and store to the register, so a position with no matching slip or
	 * store still yields a row with nulls in those columns. Each joined table also returns its ID
	 * under a "__alias__ID__" column for the id maps below. The where clause holds a
	 * #Mstore_store_5.STORE_NAME# placeholder whose text matches the column name of the SQL filter
	 * built in initializeFilterMap.
	 */
	private String statement = "select Mproduct_product_1.SKU as \"sku\",Mproduct_product_1.PRODUCT_NAME as \"product_name\",Mproduct_product_1.PLU as \"plu\",Mproduct_product_1.PLU_LABEL as \"pluLabel\",Mcustomer_customer_3.FULLNAME as \"fullname\",Mcustomer_customer_3.ADDRESS1 as \"address1\",Mcustomer_customer_3.POSTAL_CODE as \"postal_code\",Mcustomer_customer_3.CITY as \"city\",Mcustomer_customer_3.COUNTRY as \"country\",Mstore_store_5.STORE_NAME as \"store_name\",Mstore_store_5.STORE_STREET_ADDRESS as \"store_street_address\",Mstore_store_5.STORE_POSTAL_CODE as \"store_postal_code\",Mstore_store_5.STORE_STATE as \"store_state\",Mstore_store_5.STORE_CITY as \"store_city\",Mstore_store_5.STORE_COUNTRY as \"store_country\",Mstore_store_5.STORE_PHONE as \"store_phone\",Mstore_store_5.STORE_FAX as \"store_fax\",Mstore_store_5.STORE_URL as \"store_url\",Mstore_store_5.STORE_MAIL as \"store_mail\",Mstore_store_5.STORESALUTATION as \"storesalutation\",Mstore_store_5.STOREPAYEMENT as \"storepayement\",CashRegister_register_4.NUM as \"num\",CashRegister_register_4.LOCATION as \"location\",CashRegister_register_4.IP as \"ip\",CashRegister_register_4.ACRONYM as \"acronym\",CashRegister_register_4.WHOLESALE as \"wholesale\",CashRegister_register_4.SHOPINSHOP as \"shopinshop\",CashRegister_register_4.BACKOFFICE as \"backoffice\",CashRegister_register_4.SELF_CHECK as \"selfCheck\",CashRegister_register_4.DRAWER as \"drawer\",CashRegister_register_4.SIGNATURE_PAD as \"signaturePad\",CashRegister_register_4.EPAY_TERMINAL_ID as \"epayTerminalId\",CashRegister_register_4.FORWARDED_FIRST as \"forwardedFirst\",CashRegister_register_4.SHOPS_FIRST as \"shopsFirst\",CashRegister_register_4.EMPTIES_FIRST as \"emptiesFirst\",CashRegister_register_4.REMIND_OPEN_SHOPS as \"remindOpenShops\",CashRegister_register_4.REMARK_OPEN_SHOPS as \"remarkOpenShops\",CashRegister_register_4.ASK_CHANGE_USAGE as \"askChangeUsage\",CashRegister_register_4.SKIP_PRINT_VIEW as \"skipPrintView\",CashRegister_register_4.OPEN_DRAWER_ON_EXIT as \"openDrawerOnExit\",CashRegister_register_4.OPEN_DRAWER_ON_START as \"openDrawerOnStart\",CashRegister_register_4.CHECK_TO_GO as \"checkToGo\",CashRegister_register_4.WEIGH_TOTAL as \"weighTotal\",CashRegister_register_4.SCALES_START_MODE as \"scalesStartMode\",CashRegister_register_4.ASK_ARCHIVE_ID as \"askArchiveId\",CashRegister_register_4.PRINT_ON_OPEN_DRAWER as \"printOnOpenDrawer\",CashRegister_register_4.CLOSE_ON_LOCKOUT as \"closeOnLockout\",CashRegister_register_4.NEGATE_OF_POSITIONS as \"negateOfPositions\",CashRegister_register_4.DELETE_OF_POSITIONS as \"deleteOfPositions\",CashRegister_register_4.MAX_PRICE as \"maxPrice\",CashRegister_register_4.MAX_QUANTITY as \"maxQuantity\",CashRegister_register_4.INITAL_QUANTITY as \"initalQuantity\",CashRegister_register_4.CHECK_BUNDLE_MESSAGE as \"checkBundleMessage\",CashRegister_register_4.CLEANRECEIPT as \"cleanreceipt\",CashRegister_register_4.CLEANRECEIPTDELAYED as \"cleanreceiptdelayed\",CashRegister_register_4.CHECK_OUT_CUSTOMER as \"checkOutCustomer\",CashRegister_register_4.SAN_BY6ALL5 as \"sanBy6all5\",CashRegister_register_4.MIX_OF_PAYMENT_TYPES as \"mixOfPaymentTypes\",CashRegister_register_4.PRINT_TERMINAL_RECEIPT as \"printTerminalReceipt\",CashRegister_register_4.PRINT_TERMINAL_TRADER as \"printTerminalTrader\",CashRegister_register_4.PRINT_IS_OPTIONAL as \"printIsOptional\",CashRegister_register_4.PRINT_IS_LOCAL as \"printIsLocal\",CashRegister_register_4.PRINT_MAIN_ONLY as \"printMainOnly\",CashRegister_register_4.OPEN_DRAWER_FOR_CLOSE as \"openDrawerForClose\",CashRegister_register_4.COPY_END_OF_DAY as \"copyEndOfDay\",CashRegister_register_4.NO_OF_REP as \"noOfRep\",CashRegister_register_4.NO_OF_DEL_REP as \"noOfDelRep\",CashRegister_register_4.PLU_ALPHABETIC as \"pluAlphabetic\",CashRegister_register_4.ADDRESS_IN_PAYVIEW as \"addressInPayview\",CashRegister_register_4.LARGE_SHOP_SELECTION as \"largeShopSelection\",CashRegister_register_4.FIELD_CAPTION_TYPE as \"fieldCaptionType\",CashRegister_register_4.WIDTH_POSITION_LIST as \"widthPositionList\",CashRegister_register_4.WIDTH_CUSTOMER_LIST as \"widthCustomerList\",CashRegister_register_4.WIDTH_PRODUCT_LIST as \"widthProductList\",CashRegister_register_4.SMALL_CUSTOMER_NOTES as \"smallCustomerNotes\",CashRegister_register_4.HORIZONTAL_ALIGNED_PREVIEW as \"horizontalAlignedPreview\",CashRegister_register_4.NAME_ON_BILL as \"nameOnBill\",CashRegister_register_4.NAME_ON_DELIVERY as \"nameOnDelivery\",CashSlip_slip_2.CURRENT_DAY as \"currentDay\",CashRegister_register_4.BUTTON_SHOPS as \"buttonShops\",CashRegister_register_4.BUTTON_EMPTIES as \"buttonEmpties\",CashRegister_register_4.BUTTON_RETURNS as \"buttonReturns\",CashRegister_register_4.BUTTON_SPEZIALS as \"buttonSpezials\",CashRegister_register_4.BUTTON_ALL_SHOPS as \"buttonAllShops\",CashRegister_register_4.BUTTON_SWAP as \"buttonSwap\",CashRegister_register_4.BUTTON_CLAIMS as \"buttonClaims\",CashRegister_register_4.BUTTON_BIG_TAB as \"buttonBigTab\",CashSlip_slip_2.NOW as \"now\",CashSlip_slip_2.CASHIER as \"cashier\",CashSlip_slip_2.TOTAL as \"total\",CashSlip_slip_2.WEIGHT as \"weight\",CashSlip_slip_2.SERIAL as \"serial\",CashSlip_slip_2.PAYED as \"payed\",CashSlip_slip_2.PRINTED as \"printed\",CashSlip_slip_2.EXPORTED as \"exported\",CashSlip_slip_2.ACCOUNTING as \"accounting\",CashSlip_slip_2.TAX_INCLUDED as \"taxIncluded\",CashPosition.REBATE as \"rebate\",CashSlip_slip_2.TAX_DATE as \"taxDate\",CashSlip_slip_2.STATUS as \"status\",CashSlip_slip_2.RECEIPT as \"receipt\",CashSlip_slip_2.TRANSFER_STATE as \"transferState\",CashSlip_slip_2.CHARGE_LICENCES as \"chargeLicences\",CashSlip_slip_2.EXT_CLASS as \"extClass\",CashSlip_slip_2.TAX_RATE_1 as \"taxRate_1\",CashSlip_slip_2.TAX_TAX_1 as \"taxTax_1\",CashSlip_slip_2.TAX_SUM_1 as \"taxSum_1\",CashSlip_slip_2.TAX_NET_1 as \"taxNet_1\",CashSlip_slip_2.TAX_TOT_1 as \"taxTot_1\",CashSlip_slip_2.TAX_RATE_2 as \"taxRate_2\",CashSlip_slip_2.TAX_SUM_2 as \"taxSum_2\",CashSlip_slip_2.TAX_TAX_2 as \"taxTax_2\",CashSlip_slip_2.TAX_NET_2 as \"taxNet_2\",CashSlip_slip_2.TAX_TOT_2 as \"taxTot_2\",CashSlip_slip_2.TAX_RATE_3 as \"taxRate_3\",CashSlip_slip_2.TAX_SUM_3 as \"taxSum_3\",CashSlip_slip_2.TAX_TAX_3 as \"taxTax_3\",CashSlip_slip_2.TAX_NET_3 as \"taxNet_3\",CashSlip_slip_2.TAX_TOT_3 as \"taxTot_3\",CashSlip_slip_2.TAX_RATE_4 as \"taxRate_4\",CashSlip_slip_2.TAX_SUM_4 as \"taxSum_4\",CashSlip_slip_2.TAX_TAX_4 as \"taxTax_4\",CashSlip_slip_2.TAX_NET_4 as \"taxNet_4\",CashSlip_slip_2.TAX_TOT_4 as \"taxTot_4\",CashSlip_slip_2.TAX_RATE_5 as \"taxRate_5\",CashSlip_slip_2.TAX_SUM_5 as \"taxSum_5\",CashSlip_slip_2.TAX_TAX_5 as \"taxTax_5\",CashSlip_slip_2.TAX_NET_5 as \"taxNet_5\",CashSlip_slip_2.TAX_TOT_5 as \"taxTot_5\",CashSlip_slip_2.TAX_TAX as \"taxTax\",CashSlip_slip_2.TAX_NET as \"taxNet\",CashSlip_slip_2.NET_SUM as \"netSum\",CashSlip_slip_2.SALES as \"sales\",CashSlip_slip_2.CLAIMS as \"claims\",CashSlip_slip_2.POSTPONED as \"postponed\",CashSlip_slip_2.SCORE as \"score\",CashSlip_slip_2.UPDCNT as \"updcnt\",CashSlip_slip_2.PAY_METH_1 as \"payMeth_1\",CashSlip_slip_2.PAY_TOT_1 as \"payTot_1\",CashSlip_slip_2.PAY_METH_2 as \"payMeth_2\",CashSlip_slip_2.PAY_TOT_2 as \"payTot_2\",CashSlip_slip_2.PAY_METH_3 as \"payMeth_3\",CashSlip_slip_2.PAY_TOT_3 as \"payTot_3\",CashSlip_slip_2.PAY_RET as \"payRet\",CashSlip_slip_2.SIGNATURE as \"signature\",CashSlip_slip_2.ARCHIVE_ID as \"archiveId\",CashSlip_slip_2.BARCODE as \"barcode\",CashSlip_slip_2.SD_ID as \"sdId\",CashSlip_slip_2.SD_CODE as \"sdCode\",CashSlip_slip_2.SD_COUNTER as \"sdCounter\",CashSlip_slip_2.SD_DATA as \"sdData\",CashSlip_slip_2.TIMESTAMP_START_UNIX_TIME as \"timestampStartUnixTime\",CashSlip_slip_2.TIMESTAMP_END_UNIX_TIME as \"timestampEndUnixTime\",CashSlip_slip_2.SD_QR as \"sdQr\",CashPosition.QUANTITY as \"quantity\",CashPosition.PRICE as \"price\",CashPosition.AMOUNT as \"amount\",Mproduct_product_1.ID as \"__Mproduct_product_1__ID__\",Mcustomer_customer_3.ID as \"__Mcustomer_customer_3__ID__\",Mstore_store_5.ID as \"__Mstore_store_5__ID__\",CashRegister_register_4.ID as \"__CshRegister_register_4__ID__\",CashSlip_slip_2.ID as \"__CashSlip_slip_2__ID__\",CashPosition.ID as \"__CashPosition__ID__\" from CASH_POSITION CashPosition  left join MPRODUCT Mproduct_product_1 on /*createJoin many2one */ (Mproduct_product_1.id=CashPosition.PRODUCT_ID /*2*/)   left join CASH_SLIP CashSlip_slip_2 on /*createJoin many2one */ (CashSlip_slip_2.id=CashPosition.SLIP_ID /*2*/)   left join MCUSTOMER Mcustomer_customer_3 on /*createJoin many2one */ (Mcustomer_customer_3.id=CashSlip_slip_2.CUSTOMER_ID /*2*/)   left join CASH_REGISTER CashRegister_register_4 on /*createJoin many2one */ (CashRegister_register_4.id=CashSlip_slip_2.REGISTER_ID /*2*/)   left join MSTORE Mstore_store_5 on /*createJoin many2one */ (Mstore_store_5.id=CashRegister_register_4.STORE_ID /*2*/)  where (Mstore_store_5.STORE_NAME = #Mstore_store_5.STORE_NAME#)";
	/**
	 * Ties the "id" property of each of six DTO classes to the hidden id column that the query
	 * returns for that table. The alias strings must match the query character for character,
	 * including "__CshRegister_register_4__ID__", which differs from the register table alias. The
	 * mapper is handed to SqlCellSet in getResults.
	 */
	private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
			.add("net.pelnono.sample.pos.dtos.MproductDto", "id",
					EType.NONE, "__Mproduct_product_1__ID__")
			.add("net.pelnono.sample.pos.dtos.McustomerDto", "id",
					EType.NONE, "__Mcustomer_customer_3__ID__")
			.add("net.pelnono.sample.pos.dtos.MstoreDto", "id", EType.NONE,
					"__Mstore_store_5__ID__")
			.add("net.pelnono.sample.pos.dtos.CashRegisterDto", "id",
					EType.NONE, "__CshRegister_register_4__ID__")
			.add("net.pelnono.sample.pos.dtos.CashSlipDto", "id", EType.NONE,
					"__CashSlip_slip_2__ID__")
			.add("net.pelnono.sample.pos.dtos.CashPositionDto", "id",
					EType.NONE, "__CashPosition__ID__");

	// connection
	private Connection connection = null;
/**
 * Holds a single axis, 0, with 31 column aliases: the 25 position, product, customer and store
 * columns, then the six hidden id columns. The query returns many more columns (register and slip
 * fields) than are listed here. The map is a LinkedHashMap filled in an instance initializer, so
 * the order of the add calls is the order the names appear in the list.
 */
private Map<Integer,ArrayList<String>> axisMap = new LinkedHashMap<Integer,ArrayList<String>>() {
private static final long serialVersionUID = 1L;
{
put(0, new ArrayList<String>() {
{
add("quantity");
add("price");
add("amount");
add("rebate");
add("sku");
add("product_name");
add("plu");
add("pluLabel");
add("fullname");
add("address1");
add("postal_code");
add("city");
add("country");
add("store_name");
add("store_street_address");
add("store_postal_code");
add("store_state");
add("store_city");
add("store_country");
add("store_phone");
add("store_fax");
add("store_url");
add("store_mail");
add("storesalutation");
add("storepayement");
add("__Mproduct_product_1__ID__");
add("__Mcustomer_customer_3__ID__");
add("__Mstore_store_5__ID__");
add("__CshRegister_register_4__ID__");
add("__CashSlip_slip_2__ID__");
add("__CashPosition__ID__");
}});
}};
/**
 * Maps 25 column aliases, the same ones as the non-id entries of axis 0, to fully qualified entity
 * attribute names. A column added to axis 0 without an entry here has no attribute name to look
 * up.
 */
private Map<String,String> aliasMap = new LinkedHashMap<String,String>() {
private static final long serialVersionUID = 1L;
{
put("quantity","net.pelnono.sample.pos.entities.CashPosition.quantity");
put("price","net.pelnono.sample.pos.entities.CashPosition.price");
put("amount","net.pelnono.sample.pos.entities.CashPosition.amount");
put("rebate","net.pelnono.sample.pos.entities.CashPosition.rebate");
put("sku","net.pelnono.sample.pos.entities.Mproduct.sku");
put("product_name","net.pelnono.sample.pos.entities.Mproduct.product_name");
put("plu","net.pelnono.sample.pos.entities.Mproduct.plu");
put("pluLabel","net.pelnono.sample.pos.entities.Mproduct.pluLabel");
put("fullname","net.pelnono.sample.pos.entities.Mcustomer.fullname");
put("address1","net.pelnono.sample.pos.entities.Mcustomer.address1");
put("postal_code","net.pelnono.sample.pos.entities.Mcustomer.postal_code");
put("city","net.pelnono.sample.pos.entities.Mcustomer.city");
put("country","net.pelnono.sample.pos.entities.Mcustomer.country");
put("store_name","net.pelnono.sample.pos.entities.Mstore.store_name");
put("store_street_address","net.pelnono.sample.pos.entities.Mstore.store_street_address");
put("store_postal_code","net.pelnono.sample.pos.entities.Mstore.store_postal_code");
put("store_state","net.pelnono.sample.pos.entities.Mstore.store_state");
put("store_city","net.pelnono.sample.pos.entities.Mstore.store_city");
put("store_country","net.pelnono.sample.pos.entities.Mstore.store_country");
put("store_phone","net.pelnono.sample.pos.entities.Mstore.store_phone");
put("store_fax","net.pelnono.sample.pos.entities.Mstore.store_fax");
put("store_url","net.pelnono.sample.pos.entities.Mstore.store_url");
put("store_mail","net.pelnono.sample.pos.entities.Mstore.store_mail");
put("storesalutation","net.pelnono.sample.pos.entities.Mstore.storesalutation");
put("storepayement","net.pelnono.sample.pos.entities.Mstore.storepayement");
}};
/**
 * Left empty, so no column is given an AttributeVisibility entry when this map is passed to
 * SqlCellSet.
 */
private Map<String,AttributeVisibility> hiddenMap = new LinkedHashMap<String,AttributeVisibility>() {
private static final long serialVersionUID = 1L;
{
}};

/**
 * Lists the same six id aliases as axis 0 and primaryList, each with EType.NONE. contains walks
 * these keys to reach primaryList, so an alias missing here is never searched there.
 */
private Map<String,EType> idMap = new LinkedHashMap<String,EType>() {
private static final long serialVersionUID = 1L;
{
put("__Mproduct_product_1__ID__", EType.NONE);
put("__Mcustomer_customer_3__ID__", EType.NONE);
put("__Mstore_store_5__ID__", EType.NONE);
put("__CshRegister_register_4__ID__", EType.NONE);
put("__CashSlip_slip_2__ID__", EType.NONE);
put("__CashPosition__ID__", EType.NONE);
}};
/**
 * One DatamartPrimary per id alias, naming the "id" attribute and the entity class it belongs to.
 * getPrimaryListKeys and contains read the key lists of these objects, and the map is also passed
 * to SqlCellSet in getResults.
 */
private Map<String,DatamartPrimary> primaryList = new LinkedHashMap<String,DatamartPrimary>() {
private static final long serialVersionUID = 1L;
{
put("__Mproduct_product_1__ID__", new DatamartPrimary("__Mproduct_product_1__ID__","id","net.pelnono.sample.pos.entities.Mproduct",false));
put("__Mcustomer_customer_3__ID__", new DatamartPrimary("__Mcustomer_customer_3__ID__","id","net.pelnono.sample.pos.entities.Mcustomer",false));
put("__Mstore_store_5__ID__", new DatamartPrimary("__Mstore_store_5__ID__","id","net.pelnono.sample.pos.entities.Mstore",false));
put("__CshRegister_register_4__ID__", new DatamartPrimary("__CshRegister_register_4__ID__","id","net.pelnono.sample.pos.entities.CashRegister",false));
put("__CashSlip_slip_2__ID__", new DatamartPrimary("__CashSlip_slip_2__ID__","id","net.pelnono.sample.pos.entities.CashSlip",false));
put("__CashPosition__ID__", new DatamartPrimary("__CashPosition__ID__","id","net.pelnono.sample.pos.entities.CashPosition",false));
}};

	/**
	 * Keys here are the table alias plus the entity attribute name, such as
	 * "CashSlip_slip_2.taxRate_1", not the quoted column alias used in the other maps. Signature,
	 * barcode and sdQr are typed BLOPMAPPING and match the three entries in typesProp that carry
	 * no number pattern.
	 */
	private Map<String, EType> typesMap = new LinkedHashMap<String, EType>() {
		private static final long serialVersionUID = 1L;
		{
			put("Mproduct_product_1.sku", EType.STRING);
			put("Mproduct_product_1.product_name", EType.STRING);
			put("Mproduct_product_1.plu", EType.STRING);
			put("Mproduct_product_1.pluLabel", EType.STRING);
			put("Mcustomer_customer_3.fullname", EType.STRING);
			put("Mcustomer_customer_3.address1", EType.STRING);
			put("Mcustomer_customer_3.postal_code", EType.STRING);
			put("Mcustomer_customer_3.city", EType.STRING);
			put("Mcustomer_customer_3.country", EType.STRING);
			put("Mstore_store_5.store_name", EType.STRING);
			put("Mstore_store_5.store_street_address", EType.STRING);
			put("Mstore_store_5.store_postal_code", EType.STRING);
			put("Mstore_store_5.store_state", EType.STRING);
			put("Mstore_store_5.store_city", EType.STRING);
			put("Mstore_store_5.store_country", EType.STRING);
			put("Mstore_store_5.store_phone", EType.STRING);
			put("Mstore_store_5.store_fax", EType.STRING);
			put("Mstore_store_5.store_url", EType.STRING);
			put("Mstore_store_5.store_mail", EType.STRING);
			put("Mstore_store_5.storesalutation", EType.STRING);
			put("Mstore_store_5.storepayement", EType.STRING);
			put("CashRegister_register_4.num", EType.STRING);
			put("CashRegister_register_4.location", EType.STRING);
			put("CashRegister_register_4.ip", EType.STRING);
			put("CashRegister_register_4.acronym", EType.STRING);
			put("CashRegister_register_4.wholesale", EType.BOOLEAN);
			put("CashRegister_register_4.shopinshop", EType.BOOLEAN);
			put("CashRegister_register_4.backoffice", EType.BOOLEAN);
			put("CashRegister_register_4.selfCheck", EType.BOOLEAN);
			put("CashRegister_register_4.drawer", EType.BOOLEAN);
			put("CashRegister_register_4.signaturePad", EType.BOOLEAN);
			put("CashRegister_register_4.epayTerminalId", EType.STRING);
			put("CashRegister_register_4.forwardedFirst", EType.BOOLEAN);
			put("CashRegister_register_4.shopsFirst", EType.BOOLEAN);
			put("CashRegister_register_4.emptiesFirst", EType.BOOLEAN);
			put("CashRegister_register_4.remindOpenShops", EType.BOOLEAN);
			put("CashRegister_register_4.remarkOpenShops", EType.BOOLEAN);
			put("CashRegister_register_4.askChangeUsage", EType.DOUBLE);
			put("CashRegister_register_4.skipPrintView", EType.BOOLEAN);
			put("CashRegister_register_4.openDrawerOnExit", EType.BOOLEAN);
			put("CashRegister_register_4.openDrawerOnStart", EType.BOOLEAN);
			put("CashRegister_register_4.checkToGo", EType.BOOLEAN);
			put("CashRegister_register_4.weighTotal", EType.BOOLEAN);
			put("CashRegister_register_4.scalesStartMode", EType.LENUM);
			put("CashRegister_register_4.askArchiveId", EType.BOOLEAN);
			put("CashRegister_register_4.printOnOpenDrawer", EType.BOOLEAN);
			put("CashRegister_register_4.closeOnLockout", EType.BOOLEAN);
			put("CashRegister_register_4.negateOfPositions", EType.BOOLEAN);
			put("CashRegister_register_4.deleteOfPositions", EType.BOOLEAN);
			put("CashRegister_register_4.maxPrice", EType.DOUBLE);
			put("CashRegister_register_4.maxQuantity", EType.DOUBLE);
			put("CashRegister_register_4.initalQuantity", EType.DOUBLE);
			put("CashRegister_register_4.checkBundleMessage", EType.BOOLEAN);
			put("CashRegister_register_4.cleanreceipt", EType.BOOLEAN);
			put("CashRegister_register_4.cleanreceiptdelayed", EType.BOOLEAN);
			put("CashRegister_register_4.checkOutCustomer", EType.BOOLEAN);
			put("CashRegister_register_4.sanBy6all5", EType.BOOLEAN);
			put("CashRegister_register_4.mixOfPaymentTypes", EType.BOOLEAN);
			put("CashRegister_register_4.printTerminalReceipt", EType.BOOLEAN);
			put("CashRegister_register_4.printTerminalTrader", EType.BOOLEAN);
			put("CashRegister_register_4.printIsOptional", EType.BOOLEAN);
			put("CashRegister_register_4.printIsLocal", EType.BOOLEAN);
			put("CashRegister_register_4.printMainOnly", EType.BOOLEAN);
			put("CashRegister_register_4.openDrawerForClose", EType.BOOLEAN);
			put("CashRegister_register_4.copyEndOfDay", EType.INTEGER);
			put("CashRegister_register_4.noOfRep", EType.INTEGER);
			put("CashRegister_register_4.noOfDelRep", EType.INTEGER);
			put("CashRegister_register_4.pluAlphabetic", EType.BOOLEAN);
			put("CashRegister_register_4.addressInPayview", EType.BOOLEAN);
			put("CashRegister_register_4.largeShopSelection", EType.BOOLEAN);
			put("CashRegister_register_4.fieldCaptionType", EType.INTEGER);
			put("CashRegister_register_4.widthPositionList", EType.INTEGER);
			put("CashRegister_register_4.widthCustomerList", EType.INTEGER);
			put("CashRegister_register_4.widthProductList", EType.INTEGER);
			put("CashRegister_register_4.smallCustomerNotes", EType.BOOLEAN);
			put("CashRegister_register_4.horizontalAlignedPreview", EType.BOOLEAN);
			put("CashRegister_register_4.nameOnBill", EType.STRING);
			put("CashRegister_register_4.nameOnDelivery", EType.STRING);
			put("CashRegister_register_4.currentDay", EType.STRING);
			put("CashRegister_register_4.buttonShops", EType.BOOLEAN);
			put("CashRegister_register_4.buttonEmpties", EType.BOOLEAN);
			put("CashRegister_register_4.buttonReturns", EType.BOOLEAN);
			put("CashRegister_register_4.buttonSpezials", EType.BOOLEAN);
			put("CashRegister_register_4.buttonAllShops", EType.BOOLEAN);
			put("CashRegister_register_4.buttonSwap", EType.BOOLEAN);
			put("CashRegister_register_4.buttonClaims", EType.BOOLEAN);
			put("CashRegister_register_4.buttonBigTab", EType.BOOLEAN);
			put("CashSlip_slip_2.currentDay", EType.STRING);
			put("CashSlip_slip_2.now", EType.TIMESTAMP);
			put("CashSlip_slip_2.cashier", EType.STRING);
			put("CashSlip_slip_2.total", EType.DOUBLE);
			put("CashSlip_slip_2.weight", EType.DOUBLE);
			put("CashSlip_slip_2.serial", EType.LONG);
			put("CashSlip_slip_2.payed", EType.BOOLEAN);
			put("CashSlip_slip_2.printed", EType.BOOLEAN);
			put("CashSlip_slip_2.exported", EType.BOOLEAN);
			put("CashSlip_slip_2.accounting", EType.BOOLEAN);
			put("CashSlip_slip_2.taxIncluded", EType.BOOLEAN);
			put("CashSlip_slip_2.rebate", EType.DOUBLE);
			put("CashSlip_slip_2.taxDate", EType.DATE);
			put("CashSlip_slip_2.status", EType.LENUM);
			put("CashSlip_slip_2.receipt", EType.INTEGER);
			put("CashSlip_slip_2.transferState", EType.INTEGER);
			put("CashSlip_slip_2.chargeLicences", EType.BOOLEAN);
			put("CashSlip_slip_2.extClass", EType.STRING);
			put("CashSlip_slip_2.taxRate_1", EType.DOUBLE);
			put("CashSlip_slip_2.taxTax_1", EType.DOUBLE);
			put("CashSlip_slip_2.taxSum_1", EType.DOUBLE);
			put("CashSlip_slip_2.taxNet_1", EType.DOUBLE);
			put("CashSlip_slip_2.taxTot_1", EType.DOUBLE);
			put("CashSlip_slip_2.taxRate_2", EType.DOUBLE);
			put("CashSlip_slip_2.taxSum_2", EType.DOUBLE);
			put("CashSlip_slip_2.taxTax_2", EType.DOUBLE);
			put("CashSlip_slip_2.taxNet_2", EType.DOUBLE);
			put("CashSlip_slip_2.taxTot_2", EType.DOUBLE);
			put("CashSlip_slip_2.taxRate_3", EType.DOUBLE);
			put("CashSlip_slip_2.taxSum_3", EType.DOUBLE);
			put("CashSlip_slip_2.taxTax_3", EType.DOUBLE);
			put("CashSlip_slip_2.taxNet_3", EType.DOUBLE);
			put("CashSlip_slip_2.taxTot_3", EType.DOUBLE);
			put("CashSlip_slip_2.taxRate_4", EType.DOUBLE);
			put("CashSlip_slip_2.taxSum_4", EType.DOUBLE);
			put("CashSlip_slip_2.taxTax_4", EType.DOUBLE);
			put("CashSlip_slip_2.taxNet_4", EType.DOUBLE);
			put("CashSlip_slip_2.taxTot_4", EType.DOUBLE);
			put("CashSlip_slip_2.taxRate_5", EType.DOUBLE);
			put("CashSlip_slip_2.taxSum_5", EType.DOUBLE);
			put("CashSlip_slip_2.taxTax_5", EType.DOUBLE);
			put("CashSlip_slip_2.taxNet_5", EType.DOUBLE);
			put("CashSlip_slip_2.taxTot_5", EType.DOUBLE);
			put("CashSlip_slip_2.taxTax", EType.DOUBLE);
			put("CashSlip_slip_2.taxNet", EType.DOUBLE);
			put("CashSlip_slip_2.netSum", EType.DOUBLE);
			put("CashSlip_slip_2.sales", EType.DOUBLE);
			put("CashSlip_slip_2.claims", EType.DOUBLE);
			put("CashSlip_slip_2.postponed", EType.DOUBLE);
			put("CashSlip_slip_2.score", EType.INTEGER);
			put("CashSlip_slip_2.updcnt", EType.INTEGER);
			put("CashSlip_slip_2.payMeth_1", EType.STRING);
			put("CashSlip_slip_2.payTot_1", EType.DOUBLE);
			put("CashSlip_slip_2.payMeth_2", EType.STRING);
			put("CashSlip_slip_2.payTot_2", EType.DOUBLE);
			put("CashSlip_slip_2.payMeth_3", EType.STRING);
			put("CashSlip_slip_2.payTot_3", EType.DOUBLE);
			put("CashSlip_slip_2.payRet", EType.DOUBLE);
			put("CashSlip_slip_2.signature", EType.BLOPMAPPING);
			put("CashSlip_slip_2.archiveId", EType.STRING);
			put("CashSlip_slip_2.barcode", EType.BLOPMAPPING);
			put("CashSlip_slip_2.sdId", EType.STRING);
			put("CashSlip_slip_2.sdCode", EType.STRING);
			put("CashSlip_slip_2.sdCounter", EType.STRING);
			put("CashSlip_slip_2.sdData", EType.STRING);
			put("CashSlip_slip_2.timestampStartUnixTime", EType.LONG);
			put("CashSlip_slip_2.timestampEndUnixTime", EType.LONG);
			put("CashSlip_slip_2.sdQr", EType.BLOPMAPPING);
			put("CashPosition.quantity", EType.DOUBLE);
			put("CashPosition.price", EType.DOUBLE);
			put("CashPosition.amount", EType.DOUBLE);
			put("CashPosition.rebate", EType.DOUBLE);
		}
	};
	/**
	 * Keyed by result column alias. Most values are number patterns in the java.text.DecimalFormat
	 * style: read that way, "###,##0.00" shows 1234.5 as "1,234.50", "###,##0.000" used for price
	 * shows it as "1,234.500", and "#0.###" used for quantity shows 2.5 as "2.5". Other values
	 * name a display kind, such as the barcode entries. getTypesProp returns this map.
	 */
	private Map<String, String> typesProp = new LinkedHashMap<String, String>() {
		private static final long serialVersionUID = 1L;
		{
			put("plu", "suggestion");
			put("num", "maskedText");
			put("total", "###,##0.00");
			put("rebate", "###,##0.00");
			put("taxTax_1", "###,##0.00");
			put("taxSum_1", "###,##0.00");
			put("taxNet_1", "###,##0.00");
			put("taxTot_1", "###,##0.00");
			put("taxSum_2", "###,##0.00");
			put("taxTax_2", "###,##0.00");
			put("taxNet_2", "###,##0.00");
			put("taxTot_2", "###,##0.00");
			put("taxSum_3", "###,##0.00");
			put("taxTax_3", "###,##0.00");
			put("taxNet_3", "###,##0.00");
			put("taxTot_3", "###,##0.00");
			put("taxSum_4", "###,##0.00");
			put("taxTax_4", "###,##0.00");
			put("taxNet_4", "###,##0.00");
			put("taxTot_4", "###,##0.00");
			put("taxSum_5", "###,##0.00");
			put("taxTax_5", "###,##0.00");
			put("taxNet_5", "###,##0.00");
			put("taxTot_5", "###,##0.00");
			put("taxTax", "###,##0.00");
			put("taxNet", "###,##0.00");
			put("netSum", "###,##0.00");
			put("sales", "###,##0.00");
			put("claims", "###,##0.00");
			put("postponed", "###,##0.00");
			put("payTot_1", "###,##0.00");
			put("payTot_2", "###,##0.00");
			put("payTot_3", "###,##0.00");
			put("payRet", "###,##0.00");
			put("signature", "2");
			put("barcode", "BarCode-Code128");
			put("sdQr", "BarCode-QRCode");
			put("quantity", "#0.###");
			put("price", "###,##0.000");
			put("amount", "###,##0.00");
		}
	};

	/**
	 * Starts empty and is private; this class only reads it in getResultAttribute and hands the
	 * same instance to SqlCellSet in getResults. Any entries therefore come from the code it is
	 * handed to, and a lookup made before the first getResults returns null.
	 */
	private Map<String, String> resultAttributes = new LinkedHashMap<>();

	/**
	 * False until a limited getResults fetches exactly as many rows as its limit; see getResults
	 * for the check.
	 */
	private boolean moreToLoad = false;

	/**
	 * This getter and the ones below it return the fields themselves, not copies, so a caller that
	 * changes a returned map changes what the next getResults passes to SqlCellSet.
	 */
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

	/**
	 * Reads and writes the user field inherited from the base class; getResults passes that same
	 * user to SqlCellSet and DerivedCellSet, so it should be set before results are fetched.
	 */
	public IUser getUser() {
		return this.user;
	}

	public void setUser(IUser user) {
		this.user = user;
	}

	/**
	 * The fixed datamart name "SlipAsInvoice" is the value the base class and callers see through
	 * getName.
	 */
	@Override
	public String getName() {
		return "SlipAsInvoice";
	}

	/**
	 * Looks the column id up in primaryList and returns that primary's keys. An unknown alias,
	 * such as "CashPosition.id" instead of "__CashPosition__ID__", gets a new empty list rather
	 * than null, so callers can iterate the result without a null check.
	 */
	public List<Object> getPrimaryListKeys(String columnId) {
		if(primaryList.get(columnId) != null){
			return primaryList.get(columnId).getKeys();
		}else{
			return new ArrayList<>();
		}
	}

	/**
	 * Reports whether the key appears in the key list of any of the six primaries. It walks the id
	 * aliases from idMap and looks each one up in primaryList, so both maps must list the same
	 * aliases for every primary to be searched.
	 */
	public boolean contains(Object key) {
		String primaryKeyName;
		// A raw Iterator is used, so each key is cast back to String. A primary that is absent, or
		// whose key list is null, is skipped instead of failing, and the first match ends the loop
		// with true.
		for (Iterator iterator = idMap.keySet().iterator(); iterator.hasNext();) {
			primaryKeyName = (String) iterator.next();
			if(primaryList.get(primaryKeyName) != null){
				if(primaryList.get(primaryKeyName).getKeys() != null){	
					if(primaryList.get(primaryKeyName).getKeys().contains(key)){
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Builds a new list of filters on each call: one SQL filter on the store name, then one
	 * single-value BY_ID filter for each of the six joined tables.
	 */
	@Override
	protected ArrayList<DatamartFilter> initializeFilterMap() {
		return new ArrayList<DatamartFilter>() {
			private static final long serialVersionUID = 1L;
				{
					// The store-name filter fetches its choices with its own select distinct over
					// the same joins as the main query, ordered by the first column. Its column
					// name "Mstore_store_5.STORE_NAME" is the text inside the #...# placeholder of
					// the main query's where clause.
					add(new DatamartFilter(MultipleType.SINGLE, FilterType.SQL, "Mstore_store_5.STORE_NAME", "select distinct Mstore_store_5.STORE_NAME as \"store_name\" from CASH_POSITION CashPosition  left join MPRODUCT Mproduct_product_1 on /*createJoin many2one */ (Mproduct_product_1.id=CashPosition.PRODUCT_ID /*2*/)   left join CASH_SLIP CashSlip_slip_2 on /*createJoin many2one */ (CashSlip_slip_2.id=CashPosition.SLIP_ID /*2*/)   left join MCUSTOMER Mcustomer_customer_3 on /*createJoin many2one */ (Mcustomer_customer_3.id=CashSlip_slip_2.CUSTOMER_ID /*2*/)   left join CASH_REGISTER CashRegister_register_4 on /*createJoin many2one */ (CashRegister_register_4.id=CashSlip_slip_2.REGISTER_ID /*2*/)   left join MSTORE Mstore_store_5 on /*createJoin many2one */ (Mstore_store_5.id=CashRegister_register_4.STORE_ID /*2*/)  order by 1", false));
					// Each BY_ID filter pairs a table-aliased id column with an entity id name;
					// only the CashPosition pair, the last in this list, is also the value
					// returned by getPrimaryFilterId.
					add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID, "Mproduct_product_1.id", "Mproduct.id", "", false, false)); 
					add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID, "Mcustomer_customer_3.id", "Mcustomer.id", "", false, false)); 
					add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID, "Mstore_store_5.id", "Mstore.id", "", false, false)); 
					add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID, "CashRegister_register_4.id", "CashRegister.id", "", false, false)); 
					add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID, "CashSlip_slip_2.id", "CashSlip.id", "", false, false)); 
					add(new DatamartFilter(MultipleType.SINGLE, FilterType.BY_ID, "CashPosition.id", "CashPosition.id", "", false, false)); 
				}
			};
	}
	/**
	 * Returns the id column of CashPosition, the driving table of the query, the same column as
	 * the last BY_ID filter.
	 */
	public String getPrimaryFilterId() {
		return "CashPosition.id";
	}

	@Override
	public void clearCache() {
	}

	/**
	 * Returns null for any name SqlCellSet has not placed in resultAttributes, including every
	 * name before the first getResults call.
	 */
	public String getResultAttribute(String attributeName) {
		return resultAttributes.get(attributeName);
	}

	public Map<String, EType> getTypesMap() {
		return typesMap;
	}

	/**
	 * connect passes this unit name to the persistence service to obtain its JDBC connection.
	 */
	public String getPersistenceUnit(){
		return "businessdata";
	}

/**
 * Stores the connection in the field and also returns it. On an SQLException the error is logged
 * and the field keeps whatever it held before: null on a first call, or the last connection that
 * was obtained.
 */
@Override
	public Connection connect() {
		try {
			// DatamartsServiceBinder here has no import, so it names the class in this same
			// package, not the org.eclipse.osbp.xtext.datamart.common one written out in full
			// inside getResults.
			connection = DatamartsServiceBinder.getPersistenceService().getPersistenceUnitConnection(getPersistenceUnit());
		} catch (SQLException e) {
			log.error("",e);
		}
		return connection;
	}
    
    /**
     * Closes the stored connection if there is one and logs any SQLException instead of throwing
     * it. The field is not reset to null, so it still refers to the closed connection until the
     * next connect replaces it.
     */
    @Override
	public void disconnect(){
    	try {
			if (connection != null){
				connection.close();
			}
		} catch (SQLException e) {
			log.error("",e);
		}
	}

/**
 * Reflects only the most recent getResults run that reached a result set; a run that fails or
 * finds no connection leaves the previous value.
 */
@Override
	public boolean isMoreToLoad() {
		return moreToLoad;
	}

/**
 * Runs the query with no row limit and with no operative DTO class or list.
 */
@Override
	public DerivedCellSet getResults() {
		return getResults(false, null, null);
	}

/**
 * Opens a connection, applies the filters to the query, runs it, and wraps the rows in an
 * SqlCellSet and then a DerivedCellSet. Returns null when no connection is obtained, when
 * applyFilters yields an empty string, when the result set is closed, or when an SQLException
 * occurs. The connection is closed after both the success path and the SQLException path.
 */
public DerivedCellSet getResults(boolean limited, Class operativeDtoClass, List<IDto> operativeDtos) {
	DerivedCellSet results = null;
	SqlCellSet cellSet = null;
	ResultSetMetaData metaData = null;
	// The return value is ignored; the null check below reads the connection field that connect
	// has just set.
	connect();

	if (this.connection != null) {
		// The limited flag is passed into applyFilters as well as being used below for setMaxRows
		// and setFetchSize.
		String query = applyFilters(statement, limited);
		// An empty query string skips the database call entirely, so the method returns null while
		// still closing the connection.
		if (query.length() > 0) {
			// Opens a scroll-sensitive, read-only statement inside try-with-resources, so both the
			// statement and the result set below are closed even when the cell set construction
			// throws.
			try (Statement stmt = this.connection.createStatement(
					ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_READ_ONLY	)) {
				log.debug("statement:{} limited:{}", query, limited);
				// Asks the common binder for the row limit configured for this class's canonical
				// name, passing 500 along with it.
				Integer rowsToFetch = org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getLimitConfiguration4Statement(this.getClass().getCanonicalName(), 500); 
				// Only a limited call caps the rows; with limited false every matching row is
				// fetched and moreToLoad ends up false.
				if (limited) {
					stmt.setMaxRows(rowsToFetch);
					stmt.setFetchSize(rowsToFetch);
				}
				try (ResultSet rs = stmt.executeQuery(query)) {
					// Nothing is built from a result set that is already closed, so results stays
					// null and moreToLoad keeps its previous value.
					if(!rs.isClosed()) {
						metaData = rs.getMetaData();
						// Hands the open result set, the user, every metadata map, the DTO mapper,
						// the operative DTO arguments and the access service to SqlCellSet;
						// resultAttributes is passed as the same instance this class later reads.
						cellSet = new SqlCellSet(rs,metaData,this.user,resultAttributes,getAxisMap(), getIdMap(), getAliasMap(), getHiddenMap(),this.datamartDtoMapper,operativeDtoClass,operativeDtos,getPrimaryList(),DatamartsServiceBinder.getUserAccessService(),false);
						log.debug("cellset fetchedRows:{}", cellSet.getFetchedRows());
						moreToLoad = false;
						// A full page means there may be more rows: with a limit of 500, fetching
						// 500 rows sets moreToLoad to true, while 499 rows leaves it false because
						// the query ran out first.
						if (limited && cellSet.getFetchedRows() == rowsToFetch) {
							moreToLoad = true;
						}
						// Wraps the cell set, together with the same metadata and user, in the
						// DerivedCellSet that the caller receives.
						results = new DerivedCellSet(cellSet,metaData,org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getDSLMetadataService(),this.user);
					}
				}catch (SQLException e) {
					// Rethrown so that the outer catch, which knows the query text, does the
					// logging.
					throw e;
				}
			} catch (SQLException e) {
				// Logs the filtered query together with the exception; results stays null and the
				// method goes on to disconnect.
				log.error("Statement: {}  exception ", query, e);
			}
		}
	}
	// Reached on the success path, the SQLException path and the no-connection path, so the
	// connection is closed after each of those.
	this.disconnect();
	return results;
	}

	/**
	 * Runs inside the datamart class itself: it renders the filters first, then checks that a
	 * limited fetch returns a non-null cell set, so it needs the persistence service and the
	 * businessdata connection to be available.
	 */
	@Test
	public void TestSlipAsInvoice() {
		this.renderFilters();
		Assert.assertNotNull(this.getResults(true, null, null));
	}

}
