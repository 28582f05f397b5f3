/*
 * Runs one fixed SQL query over cash positions and wraps its rows in a cell set for display, along
 * with column metadata for that cell set. The field maps describe the columns: axisMap orders the
 * column aliases, aliasMap ties them to entity attributes, idMap and primaryList mark the eight ID
 * columns, typesMap gives data types and typesProp gives display properties. getResults connects,
 * passes the statement through applyFilters, executes it, builds a SqlCellSet and then a
 * DerivedCellSet, sets moreToLoad when a limited fetch comes back full, and disconnects. connect,
 * getResults and disconnect share the connection field, so each query opens and closes its own
 * connection.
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

/**
 * Works with the persistence unit "businessdata" and reports the name "Invoice"; the user field it
 * reads and writes is inherited, since it is not declared here.
 */
@SuppressWarnings("all")
public class InvoiceDatamart extends AEntityDatamart {
  /**
   * The logger category is "datamarts." followed by the fully qualified class name, so it can be
   * configured apart from other loggers for this class.
   */
  private static Logger log = LoggerFactory.getLogger("datamarts.".concat(InvoiceDatamart.class.getName()));
  
  private Map<String, Map<String, String>> dateFilterAttributeProperties = new LinkedHashMap<String, Map<String, String>>();
  
  /**
   * Every table is left-joined, so a cash position is kept even when a related row is missing. The
   * joins chain: the tax code comes through the sales tax, and the customer and register come
   * through the slip, with the store coming through the register. A position with no slip
   * therefore gets nulls for all customer, register and store columns. Quoted aliases keep their
   * exact case, which axisMap, idMap and the mapper need for their keys to match. Rows come
   * ordered by position time ascending, then amount descending.
   */
  private String statement = "select Mproduct_product_1.SKU as \"sku\",Mproduct_product_1.PRODUCT_NAME as \"product_name\",Mproduct_product_1.PLU as \"plu\",Mproduct_product_1.PLU_LABEL as \"pluLabel\",SalesTaxCode_code_3.NAME as \"prodTax\",SalesTax_salestax_2.RATE as \"prodTaxRate\",Mcustomer_customer_4.FULLNAME as \"customName\",Mcustomer_customer_4.ACCOUNT_NUM as \"account_num\",Mcustomer_customer_4.ADDRESS1 as \"address1\",Mcustomer_customer_4.POSTAL_CODE as \"postal_code\",Mcustomer_customer_4.CITY as \"city\",Mcustomer_customer_4.COUNTRY as \"country\",Mstore_store_6.STORE_NAME as \"store_name\",Mstore_store_6.STORE_STREET_ADDRESS as \"store_street_address\",Mstore_store_6.STORE_POSTAL_CODE as \"store_postal_code\",Mstore_store_6.STORE_STATE as \"store_state\",Mstore_store_6.STORE_CITY as \"store_city\",Mstore_store_6.STORE_COUNTRY as \"store_country\",Mstore_store_6.STORE_PHONE as \"store_phone\",Mstore_store_6.STORE_FAX as \"store_fax\",Mstore_store_6.STORE_URL as \"store_url\",Mstore_store_6.STORE_MAIL as \"store_mail\",Mstore_store_6.STORESALUTATION as \"storesalutation\",Mstore_store_6.STOREPAYEMENT as \"storepayement\",Mstore_store_6.STORE_BEARBEITER as \"store_bearbeiter\",Mstore_store_6.STORE_MANAGER as \"store_manager\",Mstore_store_6.STORE_HRB as \"store_hrb\",Mstore_store_6.STORE_USTID as \"store_ustid\",Mstore_store_6.STORE_IBAN as \"store_iban\",Mstore_store_6.STORE_BIC as \"store_bic\",Mstore_store_6.STORE_KONTO as \"store_konto\",Mstore_store_6.STORE_BLZ as \"store_blz\",Mstore_store_6.STORE_BANK as \"store_bank\",CashRegister_register_5.NUM as \"regNum\",CashSlip_slip_3.NOW as \"slipNow\",CashSlip_slip_3.SERIAL as \"slipSerial\",CashSlip_slip_3.TOTAL as \"total\",CashPosition.QUANTITY as \"posQty\",CashPosition.PRICE as \"posPrice\",CashPosition.AMOUNT as \"posAmount\",CashPosition.REBATE as \"posRab\",CashPosition.TAX as \"posTax\",Mproduct_product_1.ID as \"__Mproduct_product_1__ID__\",SalesTaxCode_code_3.ID as \"__SalesTaxCode_code_3__ID__\",SalesTax_salestax_2.ID as \"__SalesTax_salestax_2__ID__\",Mcustomer_customer_4.ID as \"__Mcustomer_customer_4__ID__\",Mstore_store_6.ID as \"__Mstore_store_6__ID__\",CashRegister_register_5.ID as \"__CshRegister_register_5__ID__\",CashSlip_slip_3.ID as \"__CashSlip_slip_3__ID__\",CashPosition.ID as \"__CashPosition__ID__\" from CASH_POSITION CashPosition  left join MPRODUCT Mproduct_product_1 on /*createJoin many2one */ (Mproduct_product_1.id=CashPosition.PRODUCT_ID /*2*/)   left join SALES_TAX SalesTax_salestax_2 on /*createJoin many2one */ (SalesTax_salestax_2.id=CashPosition.SALESTAX_ID /*2*/)   left join SALES_TAX_CODE SalesTaxCode_code_3 on /*createJoin many2one */ (SalesTaxCode_code_3.id=SalesTax_salestax_2.CODE_ID /*2*/)   left join CASH_SLIP CashSlip_slip_3 on /*createJoin many2one */ (CashSlip_slip_3.id=CashPosition.SLIP_ID /*2*/)   left join MCUSTOMER Mcustomer_customer_4 on /*createJoin many2one */ (Mcustomer_customer_4.id=CashSlip_slip_3.CUSTOMER_ID /*2*/)   left join CASH_REGISTER CashRegister_register_5 on /*createJoin many2one */ (CashRegister_register_5.id=CashSlip_slip_3.REGISTER_ID /*2*/)   left join MSTORE Mstore_store_6 on /*createJoin many2one */ (Mstore_store_6.id=CashRegister_register_5.STORE_ID /*2*/)  order by CashPosition.NOW ASC,CashPosition.AMOUNT DESC";
  
  /**
   * Ties each DTO class's id field to the column alias that carries that id, including
   * "__CshRegister_register_5__ID__" exactly as it is spelled in the statement; getResults hands
   * this mapper to SqlCellSet.
   */
  private DatamartDtoMapper datamartDtoMapper = new DatamartDtoMapper()
  				.add("net.pelnono.sample.pos.dtos.MproductDto", "id", 
  						IDataMart.EType.NONE, "__Mproduct_product_1__ID__")
  				.add("net.pelnono.sample.pos.dtos.SalesTaxCodeDto", "id", 
  						IDataMart.EType.NONE, "__SalesTaxCode_code_3__ID__")
  				.add("net.pelnono.sample.pos.dtos.SalesTaxDto", "id", 
  						IDataMart.EType.NONE, "__SalesTax_salestax_2__ID__")
  				.add("net.pelnono.sample.pos.dtos.McustomerDto", "id", 
  						IDataMart.EType.NONE, "__Mcustomer_customer_4__ID__")
  				.add("net.pelnono.sample.pos.dtos.MstoreDto", "id", 
  						IDataMart.EType.NONE, "__Mstore_store_6__ID__")
  				.add("net.pelnono.sample.pos.dtos.CashRegisterDto", "id", 
  						IDataMart.EType.NONE, "__CshRegister_register_5__ID__")
  				.add("net.pelnono.sample.pos.dtos.CashSlipDto", "id", 
  						IDataMart.EType.NONE, "__CashSlip_slip_3__ID__")
  				.add("net.pelnono.sample.pos.dtos.CashPositionDto", "id", 
  						IDataMart.EType.NONE, "__CashPosition__ID__");
  				
  /**
   * Set by connect and closed by disconnect; getResults checks it rather than the return value of
   * connect.
   */
  private Connection connection = null;
  
  /**
   * Axis 0 lists all 50 result aliases in display order, 42 data columns followed by the 8 ID
   * columns. This order differs from the SELECT order, for example posQty comes first here. Every
   * entry must equal an alias in the statement.
   */
  private Map<Integer, ArrayList<String>> axisMap = new LinkedHashMap<Integer, ArrayList<String>>() {{put(0, new ArrayList<String>() {{add("posQty");
  add("posPrice");
  add("posAmount");
  add("posRab");
  add("posTax");
  add("sku");
  add("product_name");
  add("plu");
  add("pluLabel");
  add("prodTaxRate");
  add("prodTax");
  add("slipNow");
  add("slipSerial");
  add("total");
  add("customName");
  add("account_num");
  add("address1");
  add("postal_code");
  add("city");
  add("country");
  add("regNum");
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
  add("store_bearbeiter");
  add("store_manager");
  add("store_hrb");
  add("store_ustid");
  add("store_iban");
  add("store_bic");
  add("store_konto");
  add("store_blz");
  add("store_bank");
  add("__Mproduct_product_1__ID__");
  add("__SalesTaxCode_code_3__ID__");
  add("__SalesTax_salestax_2__ID__");
  add("__Mcustomer_customer_4__ID__");
  add("__Mstore_store_6__ID__");
  add("__CshRegister_register_5__ID__");
  add("__CashSlip_slip_3__ID__");
  add("__CashPosition__ID__");}});}};
  
  /**
   * Maps each of the 42 data aliases to an entity attribute path; the ID aliases have no entry.
   * Alias and attribute names can differ, for example customName maps to Mcustomer.fullname.
   */
  private Map<String, String> aliasMap = new LinkedHashMap<String, String>() {{put("posQty", "net.pelnono.sample.pos.entities.CashPosition.quantity");
  put("posPrice", "net.pelnono.sample.pos.entities.CashPosition.price");
  put("posAmount", "net.pelnono.sample.pos.entities.CashPosition.amount");
  put("posRab", "net.pelnono.sample.pos.entities.CashPosition.rebate");
  put("posTax", "net.pelnono.sample.pos.entities.CashPosition.tax");
  put("sku", "net.pelnono.sample.pos.entities.Mproduct.sku");
  put("product_name", "net.pelnono.sample.pos.entities.Mproduct.product_name");
  put("plu", "net.pelnono.sample.pos.entities.Mproduct.plu");
  put("pluLabel", "net.pelnono.sample.pos.entities.Mproduct.pluLabel");
  put("prodTaxRate", "net.pelnono.sample.pos.entities.SalesTax.rate");
  put("prodTax", "net.pelnono.sample.pos.entities.SalesTaxCode.name");
  put("slipNow", "net.pelnono.sample.pos.entities.CashSlip.now");
  put("slipSerial", "net.pelnono.sample.pos.entities.CashSlip.serial");
  put("total", "net.pelnono.sample.pos.entities.CashSlip.total");
  put("customName", "net.pelnono.sample.pos.entities.Mcustomer.fullname");
  put("account_num", "net.pelnono.sample.pos.entities.Mcustomer.account_num");
  put("address1", "net.pelnono.sample.pos.entities.Mcustomer.address1");
  put("postal_code", "net.pelnono.sample.pos.entities.Mcustomer.postal_code");
  put("city", "net.pelnono.sample.pos.entities.Mcustomer.city");
  put("country", "net.pelnono.sample.pos.entities.Mcustomer.country");
  put("regNum", "net.pelnono.sample.pos.entities.CashRegister.num");
  put("store_name", "net.pelnono.sample.pos.entities.Mstore.store_name");
  put("store_street_address", "net.pelnono.sample.pos.entities.Mstore.store_street_address");
  put("store_postal_code", "net.pelnono.sample.pos.entities.Mstore.store_postal_code");
  put("store_state", "net.pelnono.sample.pos.entities.Mstore.store_state");
  put("store_city", "net.pelnono.sample.pos.entities.Mstore.store_city");
  put("store_country", "net.pelnono.sample.pos.entities.Mstore.store_country");
  put("store_phone", "net.pelnono.sample.pos.entities.Mstore.store_phone");
  put("store_fax", "net.pelnono.sample.pos.entities.Mstore.store_fax");
  put("store_url", "net.pelnono.sample.pos.entities.Mstore.store_url");
  put("store_mail", "net.pelnono.sample.pos.entities.Mstore.store_mail");
  put("storesalutation", "net.pelnono.sample.pos.entities.Mstore.storesalutation");
  put("storepayement", "net.pelnono.sample.pos.entities.Mstore.storepayement");
  put("store_bearbeiter", "net.pelnono.sample.pos.entities.Mstore.store_bearbeiter");
  put("store_manager", "net.pelnono.sample.pos.entities.Mstore.store_manager");
  put("store_hrb", "net.pelnono.sample.pos.entities.Mstore.store_hrb");
  put("store_ustid", "net.pelnono.sample.pos.entities.Mstore.store_ustid");
  put("store_iban", "net.pelnono.sample.pos.entities.Mstore.store_iban");
  put("store_bic", "net.pelnono.sample.pos.entities.Mstore.store_bic");
  put("store_konto", "net.pelnono.sample.pos.entities.Mstore.store_konto");
  put("store_blz", "net.pelnono.sample.pos.entities.Mstore.store_blz");
  put("store_bank", "net.pelnono.sample.pos.entities.Mstore.store_bank");}};
  
  /**
   * Has no entries, so no attribute gets a visibility setting from this map.
   */
  private Map<String, IDataMart.AttributeVisibility> hiddenMap = new LinkedHashMap<String, IDataMart.AttributeVisibility>() {};
  
  /**
   * Holds the eight ID aliases, each typed NONE; contains() walks these keys in this order.
   */
  private Map<String, IDataMart.EType> idMap = new LinkedHashMap<String, IDataMart.EType>() {{put("__Mproduct_product_1__ID__", IDataMart.EType.NONE);
  put("__SalesTaxCode_code_3__ID__", IDataMart.EType.NONE);
  put("__SalesTax_salestax_2__ID__", IDataMart.EType.NONE);
  put("__Mcustomer_customer_4__ID__", IDataMart.EType.NONE);
  put("__Mstore_store_6__ID__", IDataMart.EType.NONE);
  put("__CshRegister_register_5__ID__", IDataMart.EType.NONE);
  put("__CashSlip_slip_3__ID__", IDataMart.EType.NONE);
  put("__CashPosition__ID__", IDataMart.EType.NONE);}};
  
  /**
   * Holds one DatamartPrimary per ID alias, naming the entity whose id that column holds.
   * getPrimaryListKeys and contains read the key lists of these objects, and SqlCellSet receives
   * the whole map.
   */
  private Map<String, DatamartPrimary> primaryList = new LinkedHashMap<String, DatamartPrimary>() {{put("__Mproduct_product_1__ID__", new DatamartPrimary("__Mproduct_product_1__ID__", "id", "net.pelnono.sample.pos.entities.Mproduct", false));
  put("__SalesTaxCode_code_3__ID__", new DatamartPrimary("__SalesTaxCode_code_3__ID__", "id", "net.pelnono.sample.pos.entities.SalesTaxCode", false));
  put("__SalesTax_salestax_2__ID__", new DatamartPrimary("__SalesTax_salestax_2__ID__", "id", "net.pelnono.sample.pos.entities.SalesTax", false));
  put("__Mcustomer_customer_4__ID__", new DatamartPrimary("__Mcustomer_customer_4__ID__", "id", "net.pelnono.sample.pos.entities.Mcustomer", false));
  put("__Mstore_store_6__ID__", new DatamartPrimary("__Mstore_store_6__ID__", "id", "net.pelnono.sample.pos.entities.Mstore", false));
  put("__CshRegister_register_5__ID__", new DatamartPrimary("__CshRegister_register_5__ID__", "id", "net.pelnono.sample.pos.entities.CashRegister", false));
  put("__CashSlip_slip_3__ID__", new DatamartPrimary("__CashSlip_slip_3__ID__", "id", "net.pelnono.sample.pos.entities.CashSlip", false));
  put("__CashPosition__ID__", new DatamartPrimary("__CashPosition__ID__", "id", "net.pelnono.sample.pos.entities.CashPosition", false));}};
  
  /**
   * Keys here take the form "tableAlias.columnAlias", for example "CashSlip_slip_3.slipNow" typed
   * TIMESTAMP, not the bare aliases used by the other maps. The ID columns have no entry.
   */
  private Map<String, IDataMart.EType> typesMap = new LinkedHashMap<String, IDataMart.EType>() {{put("Mproduct_product_1.sku", IDataMart.EType.STRING);
  put("Mproduct_product_1.product_name", IDataMart.EType.STRING);
  put("Mproduct_product_1.plu", IDataMart.EType.STRING);
  put("Mproduct_product_1.pluLabel", IDataMart.EType.STRING);
  put("SalesTaxCode_code_3.prodTax", IDataMart.EType.STRING);
  put("SalesTax_salestax_2.prodTaxRate", IDataMart.EType.DOUBLE);
  put("Mcustomer_customer_4.customName", IDataMart.EType.STRING);
  put("Mcustomer_customer_4.account_num", IDataMart.EType.LONG);
  put("Mcustomer_customer_4.address1", IDataMart.EType.STRING);
  put("Mcustomer_customer_4.postal_code", IDataMart.EType.STRING);
  put("Mcustomer_customer_4.city", IDataMart.EType.STRING);
  put("Mcustomer_customer_4.country", IDataMart.EType.STRING);
  put("Mstore_store_6.store_name", IDataMart.EType.STRING);
  put("Mstore_store_6.store_street_address", IDataMart.EType.STRING);
  put("Mstore_store_6.store_postal_code", IDataMart.EType.STRING);
  put("Mstore_store_6.store_state", IDataMart.EType.STRING);
  put("Mstore_store_6.store_city", IDataMart.EType.STRING);
  put("Mstore_store_6.store_country", IDataMart.EType.STRING);
  put("Mstore_store_6.store_phone", IDataMart.EType.STRING);
  put("Mstore_store_6.store_fax", IDataMart.EType.STRING);
  put("Mstore_store_6.store_url", IDataMart.EType.STRING);
  put("Mstore_store_6.store_mail", IDataMart.EType.STRING);
  put("Mstore_store_6.storesalutation", IDataMart.EType.STRING);
  put("Mstore_store_6.storepayement", IDataMart.EType.STRING);
  put("Mstore_store_6.store_bearbeiter", IDataMart.EType.STRING);
  put("Mstore_store_6.store_manager", IDataMart.EType.STRING);
  put("Mstore_store_6.store_hrb", IDataMart.EType.STRING);
  put("Mstore_store_6.store_ustid", IDataMart.EType.STRING);
  put("Mstore_store_6.store_iban", IDataMart.EType.STRING);
  put("Mstore_store_6.store_bic", IDataMart.EType.STRING);
  put("Mstore_store_6.store_konto", IDataMart.EType.STRING);
  put("Mstore_store_6.store_blz", IDataMart.EType.STRING);
  put("Mstore_store_6.store_bank", IDataMart.EType.STRING);
  put("CashRegister_register_5.regNum", IDataMart.EType.STRING);
  put("CashSlip_slip_3.slipNow", IDataMart.EType.TIMESTAMP);
  put("CashSlip_slip_3.slipSerial", IDataMart.EType.LONG);
  put("CashSlip_slip_3.total", IDataMart.EType.DOUBLE);
  put("CashPosition.posQty", IDataMart.EType.DOUBLE);
  put("CashPosition.posPrice", IDataMart.EType.DOUBLE);
  put("CashPosition.posAmount", IDataMart.EType.DOUBLE);
  put("CashPosition.posRab", IDataMart.EType.DOUBLE);
  put("CashPosition.posTax", IDataMart.EType.DOUBLE);}};
  
  /**
   * Holds display properties keyed by bare alias. The numeric columns carry pattern strings of
   * differing precision, three decimals for posPrice and two for posAmount; plu and regNum carry
   * named input styles instead.
   */
  private Map<String, String> typesProp = new LinkedHashMap<String, String>() {{put("plu", "suggestion");
  put("regNum", "maskedText");
  put("total", "###,##0.00");
  put("posQty", "#0.###");
  put("posPrice", "###,##0.000");
  put("posAmount", "###,##0.00");
  put("posTax", "###,##0.00");}};
  
  /**
   * Starts empty and is passed into SqlCellSet; getResultAttribute returns null for any name it
   * does not hold.
   */
  private Map<String, String> resultAttributes = new LinkedHashMap<String, String>();
  
  /**
   * Written only by getResults; it is true only after a limited query whose fetched row count
   * equals the row limit.
   */
  private boolean moreToLoad = false;
  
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
  
  public Map<String, String> getTypesProp() {
    return typesProp;
  }
  
  public IUser getUser() {
    return user;
  }
  
  public void setUser(final IUser user) {
    this.user = user;
  }
  
  public String getName() {
    return "Invoice";
  }
  
  /**
   * Returns the key list of the DatamartPrimary stored under columnId, or a new empty list when
   * that id is unknown; a known id can still return whatever getKeys holds, including null.
   */
  public List<Object> getPrimaryListKeys(final String columnId) {
    if (primaryList.get(columnId) != null) {
      return primaryList.get(columnId).getKeys();
    }
    return new ArrayList<Object>();
  }
  
  /**
   * Returns true at the first ID column whose key list holds key, so a value found among product
   * ids counts the same as one found among position ids. The nested checks skip aliases without a
   * DatamartPrimary or with a null key list.
   */
  public boolean contains(final Object key) {
    Iterator<String> iterator = idMap.keySet().iterator();
    while (iterator.hasNext()) {
      String primaryKeyName = iterator.next();
      {
        if (primaryList.get(primaryKeyName) != null) {
          if (primaryList.get(primaryKeyName).getKeys() != null) {
            if (primaryList.get(primaryKeyName).getKeys().contains(key)) {
              return true;
            }
          }
        }
      }
    }
    return false;
  }
  
  /**
   * Builds one SINGLE, BY_ID filter per joined table. Each filter pairs the statement's table
   * alias plus ".id" with the entity name plus ".id"; only the cash slip filter sets its last flag
   * to true.
   */
  protected ArrayList<DatamartFilter> initializeFilterMap() {
    return new ArrayList<DatamartFilter>(){{add(new DatamartFilter(
  		DatamartFilter.MultipleType.SINGLE,
  		DatamartFilter.FilterType.BY_ID,
  		"Mproduct_product_1.id",
  		"Mproduct.id",
  		"",
  		false,
  		false));
add(new DatamartFilter(
  		DatamartFilter.MultipleType.SINGLE,
  		DatamartFilter.FilterType.BY_ID,
  		"SalesTaxCode_code_3.id",
  		"SalesTaxCode.id",
  		"",
  		false,
  		false));
add(new DatamartFilter(
  		DatamartFilter.MultipleType.SINGLE,
  		DatamartFilter.FilterType.BY_ID,
  		"SalesTax_salestax_2.id",
  		"SalesTax.id",
  		"",
  		false,
  		false));
add(new DatamartFilter(
  		DatamartFilter.MultipleType.SINGLE,
  		DatamartFilter.FilterType.BY_ID,
  		"Mcustomer_customer_4.id",
  		"Mcustomer.id",
  		"",
  		false,
  		false));
add(new DatamartFilter(
  		DatamartFilter.MultipleType.SINGLE,
  		DatamartFilter.FilterType.BY_ID,
  		"Mstore_store_6.id",
  		"Mstore.id",
  		"",
  		false,
  		false));
add(new DatamartFilter(
  		DatamartFilter.MultipleType.SINGLE,
  		DatamartFilter.FilterType.BY_ID,
  		"CashRegister_register_5.id",
  		"CashRegister.id",
  		"",
  		false,
  		false));
add(new DatamartFilter(
  		DatamartFilter.MultipleType.SINGLE,
  		DatamartFilter.FilterType.BY_ID,
  		"CashSlip_slip_3.id",
  		"CashSlip.id",
  		"",
  		false,
  		true));
add(new DatamartFilter(
  		DatamartFilter.MultipleType.SINGLE,
  		DatamartFilter.FilterType.BY_ID,
  		"CashPosition.id",
  		"CashPosition.id",
  		"",
  		false,
  		false));}};
  }
  
  /**
   * Matches the column named by the last filter in initializeFilterMap, the cash position id.
   */
  public String getPrimaryFilterId() {
    return "CashPosition.id";
  }
  
  public void clearCache() {
  }
  
  public String getResultAttribute(final String attributeName) {
    return resultAttributes.get(attributeName);
  }
  
  public Map<String, IDataMart.EType> getTypesMap() {
    return typesMap;
  }
  
  public String getPersistenceUnit() {
    return "businessdata";
  }
  
  /**
   * Stores the new connection in the field and returns it. On SQLException the error is logged and
   * the field's previous value is returned, which is null unless an earlier call set it.
   */
  @Override
  public Connection connect() {
    try {
      return connection = DatamartsServiceBinder.getPersistenceService().getPersistenceUnitConnection(this.getPersistenceUnit());
    } catch (final SQLException e) {
      log.error("", e);
      return connection;
    }
  }
  
  /**
   * Closes only a non-null connection; a failure while closing is logged and not thrown.
   */
  public void disconnect() {
    try {
      if (this.connection != null) {
        this.connection.close();
      }
    } catch (final SQLException e) {
      log.error("", e);
    }
  }
  
  /**
   * Reflects only the most recent getResults call.
   */
  public boolean isMoreToLoad() {
    return this.moreToLoad;
  }
  
  /**
   * Returns the {@link DerivedCellSet cellset} that represents the 
   * query results.
   * 
   * @return the cellset representing the query results.
   */
  public DerivedCellSet getResults() {
    // Runs without a row limit and without operative DTOs, so moreToLoad always ends false on this
    // path.
    return getResults(false, null, null);
  }
  
  /**
   * Returns the {@link DerivedCellSet cellset} that represents the 
   * query results.
   * 
   * @return the cellset representing the query results.
   */
  public DerivedCellSet getResults(final boolean limited, final Class operativeDtoClass, final List<IDto> operativeDtos) {
    // Stays null when there is no connection, when applyFilters yields an empty query, when the
    // result set is already closed, or when a SQLException occurs before it is set, so callers
    // must handle null.
    DerivedCellSet results = null;
    SqlCellSet cellSet = null;
    ResultSetMetaData metaData = null;
    this.connect();
    if (this.connection != null) {
      // Filters are applied to a fresh copy of the fixed statement on each call, and the limited
      // flag is passed through; an empty result skips execution.
      final String query = applyFilters(this.statement, limited);
      if (query.length() > 0) {
        try {
          {
            // A forward-only, read-only statement is enough because the rows are read once, in
            // order, to build the cell set.
            final Statement stmt = this.connection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            try {
              log.debug("statement:{} limited:{}", query, Boolean.valueOf(limited));
              // The row limit is looked up by this class's canonical name, with 500 passed as the
              // fallback.
              Integer rowsToFetch = org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getLimitConfiguration4Statement(this.getClass().getCanonicalName(), 500);
              // Only limited queries cap the rows and set the fetch size; unlimited ones fetch
              // everything.
              if (limited) {
                stmt.setMaxRows((rowsToFetch).intValue());
                stmt.setFetchSize((rowsToFetch).intValue());
              }
          
              try {
                final ResultSet rs = stmt.executeQuery(query);
                try {
                  if (!rs.isClosed()) {
                    metaData = rs.getMetaData();
                    cellSet = new SqlCellSet(
                    	rs, 
                    	metaData,
                      this.user, 
                      this.resultAttributes, 
                      this.getAxisMap(), 
                      this.getIdMap(), 
                      this.getAliasMap(), 
                      this.getHiddenMap(), 
                      this.datamartDtoMapper, 
                      operativeDtoClass, 
                      operativeDtos, 
                      this.getPrimaryList(),
                      DatamartsServiceBinder.getUserAccessService(), false
                    );
                    log.debug("cellset fetchedRows:{}", Long.valueOf(cellSet.getFetchedRows()));
                    // Reset first so that a true value left from an earlier call does not carry
                    // over.
                    this.moreToLoad = false;
                    // a full page of rows means there may be more to fetch
                    boolean limitReached = false;
                    if (!limited) {
                      limitReached = false;
                    } else {
                      // With a limit of 500, fetching 500 rows sets moreToLoad and fetching 499
                      // does not. Exactly 500 matching rows also report more to load, because a
                      // full page cannot be told apart from a truncated one.
                      limitReached = (cellSet.getFetchedRows() == (rowsToFetch).intValue());
                    }
                    if (limitReached) {
                      this.moreToLoad = true;
                    }
                    // The DerivedCellSet is built while the result set is still open; the finally
                    // blocks then close it and the statement.
                    results = new DerivedCellSet(cellSet, metaData, 
                      				org.eclipse.osbp.xtext.datamart.common.DatamartsServiceBinder.getDSLMetadataService(), this.user);
                  }
                } finally {
                  // Closing here and closing the statement in the outer finally releases both even
                  // when building the cell set throws.
                  rs.close();
                }
              } catch (final SQLException e) {
                // Rethrown so the outer handler logs it together with the query text.
                throw e;
              }
            } finally {
              stmt.close();
            }
          }
        } catch (final SQLException e_1) {
          // Errors are logged and not thrown, which leaves results null.
          log.error("Statement: {}  exception ", query, e_1);
        }
      }
    }
    this.disconnect();
    return results;
  }
  
  /**
   * Renders the filters first, then runs a limited query and asserts a non-null result; any
   * connection or SQL failure turns into a null result and fails the assertion.
   */
  @Test
  public void TestInvoice() {
    renderFilters();
    Assert.assertNotNull(getResults(true, null, null));
  }
}
