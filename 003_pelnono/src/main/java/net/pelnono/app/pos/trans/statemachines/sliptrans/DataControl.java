/*
 * Holds the cash slip, cash printer and cash position supplement DTOs of a state machine and
 * exposes their fields as flat get/set pairs named by a prefix. Field accessors delegate to the
 * DTO currently held. With none held, getters return a type default and setters only log. Each
 * whole-DTO setter fires a property change under that DTO's name, either at once or through the
 * inherited queue, depending on fireAsync. Update, reload and delete go through the IDTOService
 * that dtoServices holds under the same name, and init fills dtoList with those names.
 */
package net.pelnono.app.pos.trans.statemachines.sliptrans;

import com.vaadin.data.Container;
import com.vaadin.data.util.filter.Like;

import java.util.HashMap;
import java.util.Map;

import net.pelnono.sample.pos.dtos.CashPositionSupplDto;
import net.pelnono.sample.pos.dtos.CashPrinterDto;
import net.pelnono.sample.pos.dtos.CashSlipDto;
import net.pelnono.sample.pos.dtos.CashSlipState;

import org.eclipse.osbp.abstractstatemachine.AbstractDataProvider;
import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.filter.DtoServiceException;
import org.eclipse.osbp.runtime.common.filter.IDTOService;
import org.eclipse.osbp.system.configuration.api.ConfigurationServiceBinder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Takes pcs, fireAsync, queue and dtoServices from AbstractDataProvider; they are used here but
 * not declared here, so their types and lifecycle come from the superclass.
 */
public class DataControl extends AbstractDataProvider {

	/**
	 * The logger is looked up by an explicit string that puts "datacontrol." in front of the
	 * class's full name, rather than by the class, so logging configuration must use that prefixed
	 * name to reach it.
	 */
	private Logger log = LoggerFactory
			.getLogger("datacontrol.net.pelnono.app.pos.trans.statemachines.sliptrans.DataControl");
	/**
	 * Keys are fully qualified DTO class names and values are the property names used below
	 * (cashslipchk, cashprinter, possupplwrt). The map stays empty until init runs. getDtoList
	 * hands out this same instance, so changes a caller makes to it are seen here too.
	 */
	private Map<String, String> dtoList = new HashMap<String, String>();

	/**
	 * model dto map for automatic dto binding
	 * 
	 */
	public Map<String, String> getDtoList() {
		return dtoList;
	}

	// dto beans
	private CashSlipDto cashslipchk;
	/**
	 * The cash printer currently bound; null until setCashprinter runs.
	 */
	private CashPrinterDto cashprinter;
	/**
	 * The position supplement currently bound; null until setPossupplwrt runs.
	 */
	private CashPositionSupplDto possupplwrt;

	/**
	 * A Vaadin Like filter on property id Integer 0 with the pattern "%", the Like wildcard for
	 * any character sequence.
	 */
	private Container.Filter ALWAYS_TRUE_FILTER = new Like(Integer.valueOf(0), "%");
	private String alwaysFalseFilterProperty = "";
	private String alwaysFalseFilterValue = "ALWAYS_FALSE_FILTER_vv2u^*dshei§hr4eas3$ed6se_ALWAYS_FALSE_FILTER";
	/**
	 * Built from the two fields above, so they must stay declared before it. Java runs instance
	 * field initializers in textual order, and if they were moved below, this filter would be
	 * built from nulls.
	 */
	private Container.Filter ALWAYS_FALSE_FILTER = new Like(alwaysFalseFilterProperty,
			alwaysFalseFilterValue);

	/**
	 * Returns the held slip typed as IDto, or null when none has been set.
	 */
	public IDto getCashslipchk() {
		return cashslipchk;
	}

	/**
	 * Unlike the field getters, this one has no null guard. It therefore needs a slip to be held,
	 * or it throws a NullPointerException.
	 */
	public String getCashslipchkId() {
		return cashslipchk.getId();
	}

	/**
	 * Like every field getter below, this reads through to the held slip and falls back to a
	 * default when none is held. Here the default is null, which a caller cannot tell apart from a
	 * slip whose currentDay is itself null.
	 */
	public String getCashslipchkCurrentDay() {
		if (cashslipchk != null) {
			return cashslipchk.getCurrentDay();
		}
		return null;
	}

	/**
	 * Like every field setter below, this writes only into the held slip. With no slip held, the
	 * value is dropped and only a debug message is logged, so the caller gets no error. No
	 * property change is fired by field setters; only the whole-DTO setters fire one.
	 */
	public void setCashslipchkCurrentDay(String currentDay) {
		if (cashslipchk != null) {
			cashslipchk.setCurrentDay(currentDay);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	/**
	 * Wraps the stored java.util.Date in a new Joda DateTime on each call. Changing the returned
	 * object therefore does not change the slip; writes must go through setCashslipchkNow.
	 */
	public org.joda.time.DateTime getCashslipchkNow() {
		if (cashslipchk != null) {
			return new org.joda.time.DateTime(cashslipchk.getNow());
		}
		return null;
	}

	/**
	 * When a slip is held, the argument must not be null, because toDate() is called on it. The
	 * slip stores the resulting java.util.Date, not the DateTime.
	 */
	public void setCashslipchkNow(org.joda.time.DateTime now) {
		if (cashslipchk != null) {
			cashslipchk.setNow(now.toDate());
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public String getCashslipchkCashier() {
		if (cashslipchk != null) {
			return cashslipchk.getCashier();
		}
		return null;
	}

	public void setCashslipchkCashier(String cashier) {
		if (cashslipchk != null) {
			cashslipchk.setCashier(cashier);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	/**
	 * The 0.0 fallback applies only when no slip is held. A held slip whose total is null returns
	 * null here, so callers that unbox to double must handle both cases. The same holds for every
	 * Double getter below.
	 */
	public Double getCashslipchkTotal() {
		if (cashslipchk != null) {
			return cashslipchk.getTotal();
		}
		return 0.0;
	}

	public void setCashslipchkTotal(Double total) {
		if (cashslipchk != null) {
			cashslipchk.setTotal(total);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	/**
	 * The primitive return type means the value is unboxed. The fallback 0.0 is indistinguishable
	 * from a slip that really weighs zero.
	 */
	public double getCashslipchkWeight() {
		if (cashslipchk != null) {
			return cashslipchk.getWeight();
		}
		return 0.0;
	}

	public void setCashslipchkWeight(double weight) {
		if (cashslipchk != null) {
			cashslipchk.setWeight(weight);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	/**
	 * The fallback 0l is the long literal zero, returned when no slip is held.
	 */
	public long getCashslipchkSerial() {
		if (cashslipchk != null) {
			return cashslipchk.getSerial();
		}
		return 0l;
	}

	public void setCashslipchkSerial(long serial) {
		if (cashslipchk != null) {
			cashslipchk.setSerial(serial);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	/**
	 * Boolean.FALSE is unboxed to false for the primitive return type. So a missing slip reads as
	 * "not payed", as it does for the other boolean flags below.
	 */
	public boolean getCashslipchkPayed() {
		if (cashslipchk != null) {
			return cashslipchk.getPayed();
		}
		return Boolean.FALSE;
	}

	public void setCashslipchkPayed(boolean payed) {
		if (cashslipchk != null) {
			cashslipchk.setPayed(payed);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public boolean getCashslipchkPrinted() {
		if (cashslipchk != null) {
			return cashslipchk.getPrinted();
		}
		return Boolean.FALSE;
	}

	public void setCashslipchkPrinted(boolean printed) {
		if (cashslipchk != null) {
			cashslipchk.setPrinted(printed);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public boolean getCashslipchkExported() {
		if (cashslipchk != null) {
			return cashslipchk.getExported();
		}
		return Boolean.FALSE;
	}

	public void setCashslipchkExported(boolean exported) {
		if (cashslipchk != null) {
			cashslipchk.setExported(exported);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public boolean getCashslipchkAccounting() {
		if (cashslipchk != null) {
			return cashslipchk.getAccounting();
		}
		return Boolean.FALSE;
	}

	public void setCashslipchkAccounting(boolean accounting) {
		if (cashslipchk != null) {
			cashslipchk.setAccounting(accounting);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public boolean getCashslipchkTaxIncluded() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxIncluded();
		}
		return Boolean.FALSE;
	}

	public void setCashslipchkTaxIncluded(boolean taxIncluded) {
		if (cashslipchk != null) {
			cashslipchk.setTaxIncluded(taxIncluded);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public Double getCashslipchkRebate() {
		if (cashslipchk != null) {
			return cashslipchk.getRebate();
		}
		return 0.0;
	}

	public void setCashslipchkRebate(Double rebate) {
		if (cashslipchk != null) {
			cashslipchk.setRebate(rebate);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public java.util.Date getCashslipchkTaxDate() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxDate();
		}
		return null;
	}

	public void setCashslipchkTaxDate(java.util.Date taxDate) {
		if (cashslipchk != null) {
			cashslipchk.setTaxDate(taxDate);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	/**
	 * Returns null when no slip is held, so switch statements or equality checks on the result
	 * need a null check first.
	 */
	public CashSlipState getCashslipchkStatus() {
		if (cashslipchk != null) {
			return cashslipchk.getStatus();
		}
		return null;
	}

	public void setCashslipchkStatus(CashSlipState status) {
		if (cashslipchk != null) {
			cashslipchk.setStatus(status);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public int getCashslipchkReceipt() {
		if (cashslipchk != null) {
			return cashslipchk.getReceipt();
		}
		return 0;
	}

	public void setCashslipchkReceipt(int receipt) {
		if (cashslipchk != null) {
			cashslipchk.setReceipt(receipt);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public int getCashslipchkTransferState() {
		if (cashslipchk != null) {
			return cashslipchk.getTransferState();
		}
		return 0;
	}

	public void setCashslipchkTransferState(int transferState) {
		if (cashslipchk != null) {
			cashslipchk.setTransferState(transferState);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public boolean getCashslipchkChargeLicences() {
		if (cashslipchk != null) {
			return cashslipchk.getChargeLicences();
		}
		return Boolean.FALSE;
	}

	public void setCashslipchkChargeLicences(boolean chargeLicences) {
		if (cashslipchk != null) {
			cashslipchk.setChargeLicences(chargeLicences);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public String getCashslipchkExtClass() {
		if (cashslipchk != null) {
			return cashslipchk.getExtClass();
		}
		return null;
	}

	public void setCashslipchkExtClass(String extClass) {
		if (cashslipchk != null) {
			cashslipchk.setExtClass(extClass);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	/**
	 * Opens the first of five numbered tax groups (_1 to _5). Each group has rate, tax, sum, net
	 * and tot accessors. The rate is a primitive double, while the other four are Double and may
	 * pass a null through from a held slip.
	 */
	public double getCashslipchkTaxRate_1() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxRate_1();
		}
		return 0.0;
	}

	public void setCashslipchkTaxRate_1(double taxRate_1) {
		if (cashslipchk != null) {
			cashslipchk.setTaxRate_1(taxRate_1);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	/**
	 * The tax groups are only stored and read here. No accessor in this class derives tax, net or
	 * tot from the rate or sum, so a caller changing one value must set the related ones itself.
	 */
	public Double getCashslipchkTaxTax_1() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxTax_1();
		}
		return 0.0;
	}

	public void setCashslipchkTaxTax_1(Double taxTax_1) {
		if (cashslipchk != null) {
			cashslipchk.setTaxTax_1(taxTax_1);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public Double getCashslipchkTaxSum_1() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxSum_1();
		}
		return 0.0;
	}

	public void setCashslipchkTaxSum_1(Double taxSum_1) {
		if (cashslipchk != null) {
			cashslipchk.setTaxSum_1(taxSum_1);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public Double getCashslipchkTaxNet_1() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxNet_1();
		}
		return 0.0;
	}

	public void setCashslipchkTaxNet_1(Double taxNet_1) {
		if (cashslipchk != null) {
			cashslipchk.setTaxNet_1(taxNet_1);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public Double getCashslipchkTaxTot_1() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxTot_1();
		}
		return 0.0;
	}

	public void setCashslipchkTaxTot_1(Double taxTot_1) {
		if (cashslipchk != null) {
			cashslipchk.setTaxTot_1(taxTot_1);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	/**
	 * Second tax group; it follows the same pattern as group 1, with rate as primitive double.
	 */
	public double getCashslipchkTaxRate_2() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxRate_2();
		}
		return 0.0;
	}

	public void setCashslipchkTaxRate_2(double taxRate_2) {
		if (cashslipchk != null) {
			cashslipchk.setTaxRate_2(taxRate_2);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public Double getCashslipchkTaxSum_2() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxSum_2();
		}
		return 0.0;
	}

	public void setCashslipchkTaxSum_2(Double taxSum_2) {
		if (cashslipchk != null) {
			cashslipchk.setTaxSum_2(taxSum_2);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public Double getCashslipchkTaxTax_2() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxTax_2();
		}
		return 0.0;
	}

	public void setCashslipchkTaxTax_2(Double taxTax_2) {
		if (cashslipchk != null) {
			cashslipchk.setTaxTax_2(taxTax_2);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public Double getCashslipchkTaxNet_2() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxNet_2();
		}
		return 0.0;
	}

	public void setCashslipchkTaxNet_2(Double taxNet_2) {
		if (cashslipchk != null) {
			cashslipchk.setTaxNet_2(taxNet_2);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public Double getCashslipchkTaxTot_2() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxTot_2();
		}
		return 0.0;
	}

	public void setCashslipchkTaxTot_2(Double taxTot_2) {
		if (cashslipchk != null) {
			cashslipchk.setTaxTot_2(taxTot_2);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	/**
	 * Third tax group; each value is stored independently of the other groups.
	 */
	public double getCashslipchkTaxRate_3() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxRate_3();
		}
		return 0.0;
	}

	public void setCashslipchkTaxRate_3(double taxRate_3) {
		if (cashslipchk != null) {
			cashslipchk.setTaxRate_3(taxRate_3);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public Double getCashslipchkTaxSum_3() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxSum_3();
		}
		return 0.0;
	}

	public void setCashslipchkTaxSum_3(Double taxSum_3) {
		if (cashslipchk != null) {
			cashslipchk.setTaxSum_3(taxSum_3);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public Double getCashslipchkTaxTax_3() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxTax_3();
		}
		return 0.0;
	}

	public void setCashslipchkTaxTax_3(Double taxTax_3) {
		if (cashslipchk != null) {
			cashslipchk.setTaxTax_3(taxTax_3);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public Double getCashslipchkTaxNet_3() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxNet_3();
		}
		return 0.0;
	}

	public void setCashslipchkTaxNet_3(Double taxNet_3) {
		if (cashslipchk != null) {
			cashslipchk.setTaxNet_3(taxNet_3);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public Double getCashslipchkTaxTot_3() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxTot_3();
		}
		return 0.0;
	}

	public void setCashslipchkTaxTot_3(Double taxTot_3) {
		if (cashslipchk != null) {
			cashslipchk.setTaxTot_3(taxTot_3);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	/**
	 * Fourth tax group; it has the same null fallbacks as the groups before it.
	 */
	public double getCashslipchkTaxRate_4() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxRate_4();
		}
		return 0.0;
	}

	public void setCashslipchkTaxRate_4(double taxRate_4) {
		if (cashslipchk != null) {
			cashslipchk.setTaxRate_4(taxRate_4);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public Double getCashslipchkTaxSum_4() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxSum_4();
		}
		return 0.0;
	}

	public void setCashslipchkTaxSum_4(Double taxSum_4) {
		if (cashslipchk != null) {
			cashslipchk.setTaxSum_4(taxSum_4);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public Double getCashslipchkTaxTax_4() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxTax_4();
		}
		return 0.0;
	}

	public void setCashslipchkTaxTax_4(Double taxTax_4) {
		if (cashslipchk != null) {
			cashslipchk.setTaxTax_4(taxTax_4);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public Double getCashslipchkTaxNet_4() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxNet_4();
		}
		return 0.0;
	}

	public void setCashslipchkTaxNet_4(Double taxNet_4) {
		if (cashslipchk != null) {
			cashslipchk.setTaxNet_4(taxNet_4);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public Double getCashslipchkTaxTot_4() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxTot_4();
		}
		return 0.0;
	}

	public void setCashslipchkTaxTot_4(Double taxTot_4) {
		if (cashslipchk != null) {
			cashslipchk.setTaxTot_4(taxTot_4);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	/**
	 * Fifth and last numbered tax group.
	 */
	public double getCashslipchkTaxRate_5() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxRate_5();
		}
		return 0.0;
	}

	public void setCashslipchkTaxRate_5(double taxRate_5) {
		if (cashslipchk != null) {
			cashslipchk.setTaxRate_5(taxRate_5);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public Double getCashslipchkTaxSum_5() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxSum_5();
		}
		return 0.0;
	}

	public void setCashslipchkTaxSum_5(Double taxSum_5) {
		if (cashslipchk != null) {
			cashslipchk.setTaxSum_5(taxSum_5);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public Double getCashslipchkTaxTax_5() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxTax_5();
		}
		return 0.0;
	}

	public void setCashslipchkTaxTax_5(Double taxTax_5) {
		if (cashslipchk != null) {
			cashslipchk.setTaxTax_5(taxTax_5);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public Double getCashslipchkTaxNet_5() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxNet_5();
		}
		return 0.0;
	}

	public void setCashslipchkTaxNet_5(Double taxNet_5) {
		if (cashslipchk != null) {
			cashslipchk.setTaxNet_5(taxNet_5);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public Double getCashslipchkTaxTot_5() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxTot_5();
		}
		return 0.0;
	}

	public void setCashslipchkTaxTot_5(Double taxTot_5) {
		if (cashslipchk != null) {
			cashslipchk.setTaxTot_5(taxTot_5);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	/**
	 * The unnumbered TaxTax and TaxNet are separate slip fields, not sums over the five groups.
	 * This class never adds the groups up, so they hold whatever was last set.
	 */
	public Double getCashslipchkTaxTax() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxTax();
		}
		return 0.0;
	}

	public void setCashslipchkTaxTax(Double taxTax) {
		if (cashslipchk != null) {
			cashslipchk.setTaxTax(taxTax);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public Double getCashslipchkTaxNet() {
		if (cashslipchk != null) {
			return cashslipchk.getTaxNet();
		}
		return 0.0;
	}

	public void setCashslipchkTaxNet(Double taxNet) {
		if (cashslipchk != null) {
			cashslipchk.setTaxNet(taxNet);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	/**
	 * NetSum, Sales, Claims and Postponed are plain Double fields. Each falls back to 0.0 with no
	 * slip and may return null from a held slip.
	 */
	public Double getCashslipchkNetSum() {
		if (cashslipchk != null) {
			return cashslipchk.getNetSum();
		}
		return 0.0;
	}

	public void setCashslipchkNetSum(Double netSum) {
		if (cashslipchk != null) {
			cashslipchk.setNetSum(netSum);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public Double getCashslipchkSales() {
		if (cashslipchk != null) {
			return cashslipchk.getSales();
		}
		return 0.0;
	}

	public void setCashslipchkSales(Double sales) {
		if (cashslipchk != null) {
			cashslipchk.setSales(sales);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public Double getCashslipchkClaims() {
		if (cashslipchk != null) {
			return cashslipchk.getClaims();
		}
		return 0.0;
	}

	public void setCashslipchkClaims(Double claims) {
		if (cashslipchk != null) {
			cashslipchk.setClaims(claims);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public Double getCashslipchkPostponed() {
		if (cashslipchk != null) {
			return cashslipchk.getPostponed();
		}
		return 0.0;
	}

	public void setCashslipchkPostponed(Double postponed) {
		if (cashslipchk != null) {
			cashslipchk.setPostponed(postponed);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public int getCashslipchkScore() {
		if (cashslipchk != null) {
			return cashslipchk.getScore();
		}
		return 0;
	}

	public void setCashslipchkScore(int score) {
		if (cashslipchk != null) {
			cashslipchk.setScore(score);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	/**
	 * Stored and read only. Nothing in this class increments updcnt when update or reload runs.
	 */
	public int getCashslipchkUpdcnt() {
		if (cashslipchk != null) {
			return cashslipchk.getUpdcnt();
		}
		return 0;
	}

	public void setCashslipchkUpdcnt(int updcnt) {
		if (cashslipchk != null) {
			cashslipchk.setUpdcnt(updcnt);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	/**
	 * Opens three payment slots, each pairing a method string (null fallback) with a Double total
	 * (0.0 fallback). The slots are independent, and this class does not check them against the
	 * slip total.
	 */
	public String getCashslipchkPayMeth_1() {
		if (cashslipchk != null) {
			return cashslipchk.getPayMeth_1();
		}
		return null;
	}

	public void setCashslipchkPayMeth_1(String payMeth_1) {
		if (cashslipchk != null) {
			cashslipchk.setPayMeth_1(payMeth_1);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	/**
	 * Total of payment slot 1. It is read back exactly as stored, with no rounding.
	 */
	public Double getCashslipchkPayTot_1() {
		if (cashslipchk != null) {
			return cashslipchk.getPayTot_1();
		}
		return 0.0;
	}

	public void setCashslipchkPayTot_1(Double payTot_1) {
		if (cashslipchk != null) {
			cashslipchk.setPayTot_1(payTot_1);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public String getCashslipchkPayMeth_2() {
		if (cashslipchk != null) {
			return cashslipchk.getPayMeth_2();
		}
		return null;
	}

	public void setCashslipchkPayMeth_2(String payMeth_2) {
		if (cashslipchk != null) {
			cashslipchk.setPayMeth_2(payMeth_2);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public Double getCashslipchkPayTot_2() {
		if (cashslipchk != null) {
			return cashslipchk.getPayTot_2();
		}
		return 0.0;
	}

	public void setCashslipchkPayTot_2(Double payTot_2) {
		if (cashslipchk != null) {
			cashslipchk.setPayTot_2(payTot_2);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	/**
	 * Third and last payment slot method.
	 */
	public String getCashslipchkPayMeth_3() {
		if (cashslipchk != null) {
			return cashslipchk.getPayMeth_3();
		}
		return null;
	}

	public void setCashslipchkPayMeth_3(String payMeth_3) {
		if (cashslipchk != null) {
			cashslipchk.setPayMeth_3(payMeth_3);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public Double getCashslipchkPayTot_3() {
		if (cashslipchk != null) {
			return cashslipchk.getPayTot_3();
		}
		return 0.0;
	}

	public void setCashslipchkPayTot_3(Double payTot_3) {
		if (cashslipchk != null) {
			cashslipchk.setPayTot_3(payTot_3);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	/**
	 * PayRet is a stored Double like the payment totals. This class does not compute it from the
	 * payments and the total.
	 */
	public Double getCashslipchkPayRet() {
		if (cashslipchk != null) {
			return cashslipchk.getPayRet();
		}
		return 0.0;
	}

	public void setCashslipchkPayRet(Double payRet) {
		if (cashslipchk != null) {
			cashslipchk.setPayRet(payRet);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	/**
	 * Signature, archive id, barcode and the Sd string fields below are stored as given. This
	 * class neither formats nor validates them.
	 */
	public String getCashslipchkSignature() {
		if (cashslipchk != null) {
			return cashslipchk.getSignature();
		}
		return null;
	}

	public void setCashslipchkSignature(String signature) {
		if (cashslipchk != null) {
			cashslipchk.setSignature(signature);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public String getCashslipchkArchiveId() {
		if (cashslipchk != null) {
			return cashslipchk.getArchiveId();
		}
		return null;
	}

	public void setCashslipchkArchiveId(String archiveId) {
		if (cashslipchk != null) {
			cashslipchk.setArchiveId(archiveId);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public String getCashslipchkBarcode() {
		if (cashslipchk != null) {
			return cashslipchk.getBarcode();
		}
		return null;
	}

	public void setCashslipchkBarcode(String barcode) {
		if (cashslipchk != null) {
			cashslipchk.setBarcode(barcode);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public String getCashslipchkSdId() {
		if (cashslipchk != null) {
			return cashslipchk.getSdId();
		}
		return null;
	}

	public void setCashslipchkSdId(String sdId) {
		if (cashslipchk != null) {
			cashslipchk.setSdId(sdId);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public String getCashslipchkSdCode() {
		if (cashslipchk != null) {
			return cashslipchk.getSdCode();
		}
		return null;
	}

	public void setCashslipchkSdCode(String sdCode) {
		if (cashslipchk != null) {
			cashslipchk.setSdCode(sdCode);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public String getCashslipchkSdCounter() {
		if (cashslipchk != null) {
			return cashslipchk.getSdCounter();
		}
		return null;
	}

	public void setCashslipchkSdCounter(String sdCounter) {
		if (cashslipchk != null) {
			cashslipchk.setSdCounter(sdCounter);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public String getCashslipchkSdData() {
		if (cashslipchk != null) {
			return cashslipchk.getSdData();
		}
		return null;
	}

	public void setCashslipchkSdData(String sdData) {
		if (cashslipchk != null) {
			cashslipchk.setSdData(sdData);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	/**
	 * Stored as a raw long with a 0l fallback. Unlike getCashslipchkNow, no date conversion
	 * happens, so callers work in whatever unit the slip holds.
	 */
	public long getCashslipchkTimestampStartUnixTime() {
		if (cashslipchk != null) {
			return cashslipchk.getTimestampStartUnixTime();
		}
		return 0l;
	}

	public void setCashslipchkTimestampStartUnixTime(
			long timestampStartUnixTime) {
		if (cashslipchk != null) {
			cashslipchk.setTimestampStartUnixTime(timestampStartUnixTime);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public long getCashslipchkTimestampEndUnixTime() {
		if (cashslipchk != null) {
			return cashslipchk.getTimestampEndUnixTime();
		}
		return 0l;
	}

	/**
	 * Writes the end timestamp without comparing it to the start timestamp, so nothing here keeps
	 * end after start.
	 */
	public void setCashslipchkTimestampEndUnixTime(long timestampEndUnixTime) {
		if (cashslipchk != null) {
			cashslipchk.setTimestampEndUnixTime(timestampEndUnixTime);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	public String getCashslipchkSdQr() {
		if (cashslipchk != null) {
			return cashslipchk.getSdQr();
		}
		return null;
	}

	public void setCashslipchkSdQr(String sdQr) {
		if (cashslipchk != null) {
			cashslipchk.setSdQr(sdQr);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	/**
	 * This accessor passes the int straight through. setCashslipchkStatus does not touch it in
	 * this class, so any link between the two lies in the DTO.
	 */
	public int getCashslipchkStatusIndex() {
		if (cashslipchk != null) {
			return cashslipchk.getStatusIndex();
		}
		return 0;
	}

	public void setCashslipchkStatusIndex(int statusIndex) {
		if (cashslipchk != null) {
			cashslipchk.setStatusIndex(statusIndex);
		} else {
			log.debug("cashslipchkService is null!");
		}
	}

	/**
	 * Casts the argument to CashSlipDto already in the debug call. A DTO of another type therefore
	 * throws a ClassCastException before the field changes. Passing null is allowed and unbinds
	 * the slip, after which the field getters return defaults.
	 */
	public void setCashslipchk(IDto cashslipchk) {
		log.debug("firePropertyChange(\"cashslipchk\",{},{}", this.cashslipchk,
				(CashSlipDto) cashslipchk);
		// The previous slip is captured in a final local before the field is overwritten. A queued
		// runnable that runs later then still reports the value this call replaced, even if
		// another set has happened in between.
		final CashSlipDto old = this.cashslipchk;
		this.cashslipchk = (CashSlipDto) cashslipchk;
		Runnable r = new Runnable() {
			public void run() {
				// Inside run, the name cashslipchk refers to the method parameter, which shadows
				// the field. The event therefore carries the value passed to this call, not
				// whatever the field holds when a queued runnable finally runs.
				pcs.firePropertyChange("cashslipchk", old, cashslipchk);
				log.debug("firePropertyChange(\"cashslipchk\",{},{} - done ",
						old, cashslipchk);
			}
		};
		// With fireAsync, the runnable is only added to the inherited queue, and listeners hear of
		// the change whenever that queue is processed. Otherwise it runs on the calling thread,
		// and any exception from a listener is logged and swallowed, so the new slip stays set.
		if (fireAsync) {
			queue.add(r);
		} else {
			try {
				r.run();
			} catch (Exception e) {
				log.warn("exception in notification ignored!", e);
			}
		}
		;
	}

	/**
	 * Persists through the service registered as "cashslipchk", then reloads so the held slip
	 * reflects the stored state after the update, then fires the change through setCashslipchk. If
	 * update throws, reload and set are skipped and the held slip is unchanged. With no service
	 * under that key, the lookup yields null and the call fails.
	 */
	public void updateCashslipchk(IDto cashslipchk) throws DtoServiceException {
		((IDTOService) dtoServices.get("cashslipchk"))
				.update((CashSlipDto) cashslipchk);
		CashSlipDto dto = (CashSlipDto) ((IDTOService) dtoServices.get("cashslipchk"))
				.reload((CashSlipDto) cashslipchk);
		setCashslipchk(dto);
	}

	/**
	 * Replaces the held slip with the service's reloaded copy of the argument and fires a change.
	 * The argument does not need to be the slip currently held.
	 */
	public void reloadCashslipchk(IDto cashslipchk) throws DtoServiceException {
		CashSlipDto dto = (CashSlipDto) ((IDTOService) dtoServices.get("cashslipchk"))
				.reload((CashSlipDto) cashslipchk);
		setCashslipchk(dto);
	}

	/**
	 * Only deletes through the service. The held field is neither cleared nor reported, so the
	 * getters keep returning the deleted slip's values until another slip is set.
	 */
	public void deleteCashslipchk(IDto cashslipchk) throws DtoServiceException {
		((IDTOService) dtoServices.get("cashslipchk"))
				.delete((CashSlipDto) cashslipchk);
	}

	/**
	 * Returns the held printer typed as IDto, or null when none is set.
	 */
	public IDto getCashprinter() {
		return cashprinter;
	}

	/**
	 * Has no null guard, so a printer must be held before calling it.
	 */
	public String getCashprinterId() {
		return cashprinter.getId();
	}

	/**
	 * The printer accessors follow the slip pattern: null or 0 when no printer is held, and
	 * setters that only log in that case.
	 */
	public String getCashprinterName() {
		if (cashprinter != null) {
			return cashprinter.getName();
		}
		return null;
	}

	public void setCashprinterName(String name) {
		if (cashprinter != null) {
			cashprinter.setName(name);
		} else {
			log.debug("cashprinterService is null!");
		}
	}

	public int getCashprinterNum() {
		if (cashprinter != null) {
			return cashprinter.getNum();
		}
		return 0;
	}

	public void setCashprinterNum(int num) {
		if (cashprinter != null) {
			cashprinter.setNum(num);
		} else {
			log.debug("cashprinterService is null!");
		}
	}

	public int getCashprinterOrdering() {
		if (cashprinter != null) {
			return cashprinter.getOrdering();
		}
		return 0;
	}

	public void setCashprinterOrdering(int ordering) {
		if (cashprinter != null) {
			cashprinter.setOrdering(ordering);
		} else {
			log.debug("cashprinterService is null!");
		}
	}

	/**
	 * Mirrors setCashslipchk. It casts to CashPrinterDto, captures the old value, and fires
	 * "cashprinter" with the passed argument, at once or through the queue according to fireAsync.
	 */
	public void setCashprinter(IDto cashprinter) {
		log.debug("firePropertyChange(\"cashprinter\",{},{}", this.cashprinter,
				(CashPrinterDto) cashprinter);
		final CashPrinterDto old = this.cashprinter;
		this.cashprinter = (CashPrinterDto) cashprinter;
		Runnable r = new Runnable() {
			public void run() {
				pcs.firePropertyChange("cashprinter", old, cashprinter);
				log.debug("firePropertyChange(\"cashprinter\",{},{} - done ",
						old, cashprinter);
			}
		};
		if (fireAsync) {
			queue.add(r);
		} else {
			try {
				r.run();
			} catch (Exception e) {
				log.warn("exception in notification ignored!", e);
			}
		}
		;
	}

	/**
	 * Goes update, then reload, then set, through the service keyed "cashprinter". A failure in
	 * update leaves the held printer untouched.
	 */
	public void updateCashprinter(IDto cashprinter) throws DtoServiceException {
		((IDTOService) dtoServices.get("cashprinter"))
				.update((CashPrinterDto) cashprinter);
		CashPrinterDto dto = (CashPrinterDto) ((IDTOService) dtoServices.get("cashprinter"))
				.reload((CashPrinterDto) cashprinter);
		setCashprinter(dto);
	}

	/**
	 * Binds the freshly reloaded printer and fires the change through setCashprinter.
	 */
	public void reloadCashprinter(IDto cashprinter) throws DtoServiceException {
		CashPrinterDto dto = (CashPrinterDto) ((IDTOService) dtoServices.get("cashprinter"))
				.reload((CashPrinterDto) cashprinter);
		setCashprinter(dto);
	}

	/**
	 * Deletes through the service only. The held printer stays bound and no event is fired.
	 */
	public void deleteCashprinter(IDto cashprinter) throws DtoServiceException {
		((IDTOService) dtoServices.get("cashprinter"))
				.delete((CashPrinterDto) cashprinter);
	}

	/**
	 * Returns the held position supplement, or null when none is set.
	 */
	public IDto getPossupplwrt() {
		return possupplwrt;
	}

	/**
	 * Has no null guard, so a supplement must be held before calling it.
	 */
	public String getPossupplwrtId() {
		return possupplwrt.getId();
	}

	/**
	 * Returns null when no supplement is held, the same value it gives for a supplement whose
	 * parameterValue is null.
	 */
	public String getPossupplwrtParameterValue() {
		if (possupplwrt != null) {
			return possupplwrt.getParameterValue();
		}
		return null;
	}

	public void setPossupplwrtParameterValue(String parameterValue) {
		if (possupplwrt != null) {
			possupplwrt.setParameterValue(parameterValue);
		} else {
			log.debug("possupplwrtService is null!");
		}
	}

	/**
	 * Falls back to 0 with no supplement, which is also a legal ordering value.
	 */
	public int getPossupplwrtOrdering() {
		if (possupplwrt != null) {
			return possupplwrt.getOrdering();
		}
		return 0;
	}

	public void setPossupplwrtOrdering(int ordering) {
		if (possupplwrt != null) {
			possupplwrt.setOrdering(ordering);
		} else {
			log.debug("possupplwrtService is null!");
		}
	}

	/**
	 * Mirrors the other whole-DTO setters. It casts to CashPositionSupplDto before assigning,
	 * keeps the old value for the event, and fires "possupplwrt" at once or through the queue.
	 */
	public void setPossupplwrt(IDto possupplwrt) {
		log.debug("firePropertyChange(\"possupplwrt\",{},{}", this.possupplwrt,
				(CashPositionSupplDto) possupplwrt);
		final CashPositionSupplDto old = this.possupplwrt;
		this.possupplwrt = (CashPositionSupplDto) possupplwrt;
		Runnable r = new Runnable() {
			public void run() {
				pcs.firePropertyChange("possupplwrt", old, possupplwrt);
				log.debug("firePropertyChange(\"possupplwrt\",{},{} - done ",
						old, possupplwrt);
			}
		};
		if (fireAsync) {
			queue.add(r);
		} else {
			try {
				r.run();
			} catch (Exception e) {
				log.warn("exception in notification ignored!", e);
			}
		}
		;
	}

	/**
	 * Uses the service keyed "possupplwrt" to update and then reload. The reloaded copy, not the
	 * argument, becomes the held supplement.
	 */
	public void updatePossupplwrt(IDto possupplwrt) throws DtoServiceException {
		((IDTOService) dtoServices.get("possupplwrt"))
				.update((CashPositionSupplDto) possupplwrt);
		CashPositionSupplDto dto = (CashPositionSupplDto) ((IDTOService) dtoServices.get("possupplwrt"))
				.reload((CashPositionSupplDto) possupplwrt);
		setPossupplwrt(dto);
	}

	/**
	 * Binds the reloaded supplement and fires the change. An exception from reload leaves the held
	 * value as it was.
	 */
	public void reloadPossupplwrt(IDto possupplwrt) throws DtoServiceException {
		CashPositionSupplDto dto = (CashPositionSupplDto) ((IDTOService) dtoServices.get("possupplwrt"))
				.reload((CashPositionSupplDto) possupplwrt);
		setPossupplwrt(dto);
	}

	/**
	 * Only deletes through the service. The held supplement is not cleared and no event is fired.
	 */
	public void deletePossupplwrt(IDto possupplwrt) throws DtoServiceException {
		((IDTOService) dtoServices.get("possupplwrt"))
				.delete((CashPositionSupplDto) possupplwrt);
	}

	/**
	 * Reads fireAsync from configuration under the ApplicationContext entry
	 * "statemachineFireAsync-DataControl", defaulting to true when it is not configured. It then
	 * registers the three DTO class names against the same property names used for dtoServices
	 * lookups and property change events. Calling it again overwrites the same keys, so dtoList
	 * still holds three entries.
	 */
	public void init(String host, int port) {
		fireAsync = ConfigurationServiceBinder.getConfigurationBoolean(
				"ApplicationContext", "statemachineFireAsync-DataControl", true);

		dtoList.put("net.pelnono.sample.pos.dtos.CashSlipDto", "cashslipchk");
		dtoList.put("net.pelnono.sample.pos.dtos.CashPrinterDto",
				"cashprinter");
		dtoList.put("net.pelnono.sample.pos.dtos.CashPositionSupplDto",
				"possupplwrt");
	}
}
