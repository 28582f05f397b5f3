/*
 * Carries the data of one sales slip as plain bean properties: day and time, cashier name, totals
 * and rebate, up to five tax-rate groups, overall tax and net sums, three payment method/total
 * pairs plus a return amount, and signature, archive, barcode and sd* strings. Every setter hands
 * firePropertyChange the old value, read before the assignment, and the new value. Nothing in the
 * class computes one field from another. Only cid and register refer to other DTOs, and their
 * setters also move this slip between the old and new owner's slips lists.
 */
package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Date;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

/**
 * A receipt (slip) of a register: totals, taxes, payment totals and the fiscal signature data.
 */
@SuppressWarnings("all")
public class CashSlipDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	/**
	 * Kept as a String apart from now and taxDate; no setter fills one from another.
	 */
	private String currentDay;

	/**
	 * The setter stores the caller's Date object and the getter hands back that same object.
	 * Mutating it afterwards changes this slip without a "now" event; the same holds for taxDate.
	 */
	private Date now;

	private String cashier;

	/**
	 * Boxed Double fields such as total start as null and can be reset to null. Primitive fields
	 * such as weight start at 0 and cannot express "no value". Assigning getTotal() to a double
	 * when it is null throws NullPointerException.
	 */
	private Double total;

	private double weight;

	/**
	 * A long, so serial values beyond the int range fit; Java's default for the field is 0.
	 */
	private long serial;

	private boolean payed;

	private boolean printed;

	private boolean exported;

	private boolean accounting;

	private boolean taxIncluded;

	private Date taxDate;

	/**
	 * status and statusIndex are independent fields: setStatus does not touch statusIndex and
	 * setStatusIndex does not touch status, so code relying on both must set both.
	 */
	private CashSlipState status;

	private int statusIndex;

	private Double rebate;

	/**
	 * receipt and transferState are plain ints with no range check; any value, negatives included,
	 * is stored and fired.
	 */
	private int receipt;

	private int transferState;

	private boolean chargeLicences;

	private String extClass;

	/**
	 * First of five tax groups, each a primitive rate plus nullable tax, sum, net and total
	 * amounts. Groups 2 to 5 repeat the same shape under the suffixes _2 to _5, so a sixth rate
	 * would need its own fields and accessors.
	 */
	private double taxRate_1;

	private Double taxTax_1;

	private Double taxSum_1;

	private Double taxNet_1;

	private Double taxTot_1;

	private double taxRate_2;

	private Double taxTax_2;

	private Double taxSum_2;

	private Double taxNet_2;

	private Double taxTot_2;

	private double taxRate_3;

	private Double taxTax_3;

	private Double taxSum_3;

	private Double taxNet_3;

	private Double taxTot_3;

	private double taxRate_4;

	private Double taxTax_4;

	private Double taxSum_4;

	private Double taxNet_4;

	private Double taxTot_4;

	private double taxRate_5;

	private Double taxTax_5;

	private Double taxSum_5;

	private Double taxNet_5;

	private Double taxTot_5;

	/**
	 * The overall tax and net amounts are stored as given; nothing here sums them from the five
	 * groups.
	 */
	private Double taxTax;

	private Double taxNet;

	private Double netSum;

	/**
	 * sales, claims and postponed are independent Double amounts, each null until set.
	 */
	private Double sales;

	private Double claims;

	private Double postponed;

	private int score;

	private int updcnt;

	/**
	 * Three fixed payment slots, each a method string paired with a Double total; an unset slot
	 * keeps a null method and a null total.
	 */
	private String payMeth_1;

	private Double payTot_1;

	private String payMeth_2;

	private Double payTot_2;

	private String payMeth_3;

	private Double payTot_3;

	private Double payRet;

	private String signature;

	private String archiveId;

	private String barcode;

	/**
	 * The sd* values are plain strings stored unchanged, with no parsing or format check.
	 */
	private String sdId;

	private String sdCode;

	private String sdCounter;

	private String sdData;

	/**
	 * Both timestamps are longs with Java's default 0 until set.
	 */
	private long timestampStartUnixTime;

	private long timestampEndUnixTime;

	private String sdQr;

	@DomainReference
	@FilterDepth(depth = 0)
	private CustomerIDDto cid;

	@DomainReference
	@FilterDepth(depth = 0)
	private CashRegisterDto register;

	public CashSlipDto() {
		installLazyCollections();
	}

	public String getCurrentDay() {
		return this.currentDay;
	}

	public void setCurrentDay(final String currentDay) {
		firePropertyChange("currentDay", this.currentDay, this.currentDay = currentDay);
	}

	public Date getNow() {
		return this.now;
	}

	public void setNow(final Date now) {
		firePropertyChange("now", this.now, this.now = now);
	}

	public String getCashier() {
		return this.cashier;
	}

	public void setCashier(final String cashier) {
		firePropertyChange("cashier", this.cashier, this.cashier = cashier);
	}

	public Double getTotal() {
		return this.total;
	}

	public void setTotal(final Double total) {
		firePropertyChange("total", this.total, this.total = total);
	}

	public double getWeight() {
		return this.weight;
	}

	public void setWeight(final double weight) {
		firePropertyChange("weight", this.weight, this.weight = weight);
	}

	public long getSerial() {
		return this.serial;
	}

	public void setSerial(final long serial) {
		firePropertyChange("serial", this.serial, this.serial = serial);
	}

	/**
	 * Boolean flags use the get prefix, so callers find them as getPayed, getPrinted and so on
	 * rather than isPayed.
	 */
	public boolean getPayed() {
		return this.payed;
	}

	public void setPayed(final boolean payed) {
		firePropertyChange("payed", this.payed, this.payed = payed);
	}

	public boolean getPrinted() {
		return this.printed;
	}

	public void setPrinted(final boolean printed) {
		firePropertyChange("printed", this.printed, this.printed = printed);
	}

	public boolean getExported() {
		return this.exported;
	}

	public void setExported(final boolean exported) {
		firePropertyChange("exported", this.exported, this.exported = exported);
	}

	public boolean getAccounting() {
		return this.accounting;
	}

	public void setAccounting(final boolean accounting) {
		firePropertyChange("accounting", this.accounting, this.accounting = accounting);
	}

	public boolean getTaxIncluded() {
		return this.taxIncluded;
	}

	public void setTaxIncluded(final boolean taxIncluded) {
		firePropertyChange("taxIncluded", this.taxIncluded, this.taxIncluded = taxIncluded);
	}

	public Date getTaxDate() {
		return this.taxDate;
	}

	public void setTaxDate(final Date taxDate) {
		firePropertyChange("taxDate", this.taxDate, this.taxDate = taxDate);
	}

	public CashSlipState getStatus() {
		return this.status;
	}

	public void setStatus(final CashSlipState status) {
		// Fires only a "status" event; statusIndex keeps its previous value.
		firePropertyChange("status", this.status, this.status = status);
	}

	public int getStatusIndex() {
		return this.statusIndex;
	}

	public void setStatusIndex(final int statusIndex) {
		firePropertyChange("statusIndex", this.statusIndex, this.statusIndex = statusIndex);
	}

	public Double getRebate() {
		return this.rebate;
	}

	public void setRebate(final Double rebate) {
		firePropertyChange("rebate", this.rebate, this.rebate = rebate);
	}

	public int getReceipt() {
		return this.receipt;
	}

	public void setReceipt(final int receipt) {
		firePropertyChange("receipt", this.receipt, this.receipt = receipt);
	}

	public int getTransferState() {
		return this.transferState;
	}

	public void setTransferState(final int transferState) {
		firePropertyChange("transferState", this.transferState, this.transferState = transferState);
	}

	public boolean getChargeLicences() {
		return this.chargeLicences;
	}

	public void setChargeLicences(final boolean chargeLicences) {
		// Only the flag is stored; no other field changes with it.
		firePropertyChange("chargeLicences", this.chargeLicences, this.chargeLicences = chargeLicences);
	}

	public String getExtClass() {
		return this.extClass;
	}

	public void setExtClass(final String extClass) {
		// extClass is a free string; nothing in this class reads or interprets it.
		firePropertyChange("extClass", this.extClass, this.extClass = extClass);
	}

	public double getTaxRate_1() {
		return this.taxRate_1;
	}

	public void setTaxRate_1(final double taxRate_1) {
		// Arguments run left to right, so the old rate is read before the assignment. Changing 0.0
		// to 20.0 fires "taxRate_1" with 0.0 and 20.0.
		firePropertyChange("taxRate_1", this.taxRate_1, this.taxRate_1 = taxRate_1);
	}

	public Double getTaxTax_1() {
		return this.taxTax_1;
	}

	public void setTaxTax_1(final Double taxTax_1) {
		// Accepts null, which clears the amount; the primitive rate setter above cannot take null.
		firePropertyChange("taxTax_1", this.taxTax_1, this.taxTax_1 = taxTax_1);
	}

	public Double getTaxSum_1() {
		return this.taxSum_1;
	}

	public void setTaxSum_1(final Double taxSum_1) {
		firePropertyChange("taxSum_1", this.taxSum_1, this.taxSum_1 = taxSum_1);
	}

	public Double getTaxNet_1() {
		return this.taxNet_1;
	}

	public void setTaxNet_1(final Double taxNet_1) {
		firePropertyChange("taxNet_1", this.taxNet_1, this.taxNet_1 = taxNet_1);
	}

	public Double getTaxTot_1() {
		return this.taxTot_1;
	}

	public void setTaxTot_1(final Double taxTot_1) {
		firePropertyChange("taxTot_1", this.taxTot_1, this.taxTot_1 = taxTot_1);
	}

	public double getTaxRate_2() {
		return this.taxRate_2;
	}

	public void setTaxRate_2(final double taxRate_2) {
		firePropertyChange("taxRate_2", this.taxRate_2, this.taxRate_2 = taxRate_2);
	}

	public Double getTaxTax_2() {
		return this.taxTax_2;
	}

	public void setTaxTax_2(final Double taxTax_2) {
		firePropertyChange("taxTax_2", this.taxTax_2, this.taxTax_2 = taxTax_2);
	}

	public Double getTaxSum_2() {
		return this.taxSum_2;
	}

	public void setTaxSum_2(final Double taxSum_2) {
		firePropertyChange("taxSum_2", this.taxSum_2, this.taxSum_2 = taxSum_2);
	}

	public Double getTaxNet_2() {
		return this.taxNet_2;
	}

	public void setTaxNet_2(final Double taxNet_2) {
		firePropertyChange("taxNet_2", this.taxNet_2, this.taxNet_2 = taxNet_2);
	}

	public Double getTaxTot_2() {
		return this.taxTot_2;
	}

	public void setTaxTot_2(final Double taxTot_2) {
		firePropertyChange("taxTot_2", this.taxTot_2, this.taxTot_2 = taxTot_2);
	}

	public double getTaxRate_3() {
		return this.taxRate_3;
	}

	public void setTaxRate_3(final double taxRate_3) {
		firePropertyChange("taxRate_3", this.taxRate_3, this.taxRate_3 = taxRate_3);
	}

	public Double getTaxTax_3() {
		return this.taxTax_3;
	}

	public void setTaxTax_3(final Double taxTax_3) {
		firePropertyChange("taxTax_3", this.taxTax_3, this.taxTax_3 = taxTax_3);
	}

	public Double getTaxSum_3() {
		return this.taxSum_3;
	}

	public void setTaxSum_3(final Double taxSum_3) {
		firePropertyChange("taxSum_3", this.taxSum_3, this.taxSum_3 = taxSum_3);
	}

	public Double getTaxNet_3() {
		return this.taxNet_3;
	}

	public void setTaxNet_3(final Double taxNet_3) {
		firePropertyChange("taxNet_3", this.taxNet_3, this.taxNet_3 = taxNet_3);
	}

	public Double getTaxTot_3() {
		return this.taxTot_3;
	}

	public void setTaxTot_3(final Double taxTot_3) {
		firePropertyChange("taxTot_3", this.taxTot_3, this.taxTot_3 = taxTot_3);
	}

	public double getTaxRate_4() {
		return this.taxRate_4;
	}

	public void setTaxRate_4(final double taxRate_4) {
		firePropertyChange("taxRate_4", this.taxRate_4, this.taxRate_4 = taxRate_4);
	}

	public Double getTaxTax_4() {
		return this.taxTax_4;
	}

	public void setTaxTax_4(final Double taxTax_4) {
		firePropertyChange("taxTax_4", this.taxTax_4, this.taxTax_4 = taxTax_4);
	}

	public Double getTaxSum_4() {
		return this.taxSum_4;
	}

	public void setTaxSum_4(final Double taxSum_4) {
		firePropertyChange("taxSum_4", this.taxSum_4, this.taxSum_4 = taxSum_4);
	}

	public Double getTaxNet_4() {
		return this.taxNet_4;
	}

	public void setTaxNet_4(final Double taxNet_4) {
		firePropertyChange("taxNet_4", this.taxNet_4, this.taxNet_4 = taxNet_4);
	}

	public Double getTaxTot_4() {
		return this.taxTot_4;
	}

	public void setTaxTot_4(final Double taxTot_4) {
		firePropertyChange("taxTot_4", this.taxTot_4, this.taxTot_4 = taxTot_4);
	}

	public double getTaxRate_5() {
		return this.taxRate_5;
	}

	public void setTaxRate_5(final double taxRate_5) {
		firePropertyChange("taxRate_5", this.taxRate_5, this.taxRate_5 = taxRate_5);
	}

	public Double getTaxTax_5() {
		return this.taxTax_5;
	}

	public void setTaxTax_5(final Double taxTax_5) {
		firePropertyChange("taxTax_5", this.taxTax_5, this.taxTax_5 = taxTax_5);
	}

	public Double getTaxSum_5() {
		return this.taxSum_5;
	}

	public void setTaxSum_5(final Double taxSum_5) {
		firePropertyChange("taxSum_5", this.taxSum_5, this.taxSum_5 = taxSum_5);
	}

	public Double getTaxNet_5() {
		return this.taxNet_5;
	}

	public void setTaxNet_5(final Double taxNet_5) {
		firePropertyChange("taxNet_5", this.taxNet_5, this.taxNet_5 = taxNet_5);
	}

	public Double getTaxTot_5() {
		return this.taxTot_5;
	}

	public void setTaxTot_5(final Double taxTot_5) {
		firePropertyChange("taxTot_5", this.taxTot_5, this.taxTot_5 = taxTot_5);
	}

	public Double getTaxTax() {
		return this.taxTax;
	}

	public void setTaxTax(final Double taxTax) {
		firePropertyChange("taxTax", this.taxTax, this.taxTax = taxTax);
	}

	public Double getTaxNet() {
		return this.taxNet;
	}

	public void setTaxNet(final Double taxNet) {
		firePropertyChange("taxNet", this.taxNet, this.taxNet = taxNet);
	}

	public Double getNetSum() {
		return this.netSum;
	}

	public void setNetSum(final Double netSum) {
		firePropertyChange("netSum", this.netSum, this.netSum = netSum);
	}

	public Double getSales() {
		return this.sales;
	}

	public void setSales(final Double sales) {
		firePropertyChange("sales", this.sales, this.sales = sales);
	}

	public Double getClaims() {
		return this.claims;
	}

	public void setClaims(final Double claims) {
		firePropertyChange("claims", this.claims, this.claims = claims);
	}

	public Double getPostponed() {
		return this.postponed;
	}

	public void setPostponed(final Double postponed) {
		firePropertyChange("postponed", this.postponed, this.postponed = postponed);
	}

	public int getScore() {
		return this.score;
	}

	public void setScore(final int score) {
		firePropertyChange("score", this.score, this.score = score);
	}

	public int getUpdcnt() {
		return this.updcnt;
	}

	/**
	 * updcnt is an int set by callers; no setter in this class increments it on change.
	 */
	public void setUpdcnt(final int updcnt) {
		firePropertyChange("updcnt", this.updcnt, this.updcnt = updcnt);
	}

	public String getPayMeth_1() {
		return this.payMeth_1;
	}

	public void setPayMeth_1(final String payMeth_1) {
		firePropertyChange("payMeth_1", this.payMeth_1, this.payMeth_1 = payMeth_1);
	}

	public Double getPayTot_1() {
		return this.payTot_1;
	}

	public void setPayTot_1(final Double payTot_1) {
		firePropertyChange("payTot_1", this.payTot_1, this.payTot_1 = payTot_1);
	}

	public String getPayMeth_2() {
		return this.payMeth_2;
	}

	public void setPayMeth_2(final String payMeth_2) {
		// Slot 2 is independent of slot 1, and filling it neither requires nor checks slot 1.
		firePropertyChange("payMeth_2", this.payMeth_2, this.payMeth_2 = payMeth_2);
	}

	public Double getPayTot_2() {
		return this.payTot_2;
	}

	public void setPayTot_2(final Double payTot_2) {
		firePropertyChange("payTot_2", this.payTot_2, this.payTot_2 = payTot_2);
	}

	public String getPayMeth_3() {
		return this.payMeth_3;
	}

	public void setPayMeth_3(final String payMeth_3) {
		firePropertyChange("payMeth_3", this.payMeth_3, this.payMeth_3 = payMeth_3);
	}

	public Double getPayTot_3() {
		return this.payTot_3;
	}

	public void setPayTot_3(final Double payTot_3) {
		firePropertyChange("payTot_3", this.payTot_3, this.payTot_3 = payTot_3);
	}

	public Double getPayRet() {
		return this.payRet;
	}

	public void setPayRet(final Double payRet) {
		// payRet is stored apart from the three payment totals and from total; no value is derived
		// here.
		firePropertyChange("payRet", this.payRet, this.payRet = payRet);
	}

	public String getSignature() {
		return this.signature;
	}

	public void setSignature(final String signature) {
		// Stored as given; a new signature does not clear or update archiveId, barcode or the sd*
		// values.
		firePropertyChange("signature", this.signature, this.signature = signature);
	}

	public String getArchiveId() {
		return this.archiveId;
	}

	public void setArchiveId(final String archiveId) {
		firePropertyChange("archiveId", this.archiveId, this.archiveId = archiveId);
	}

	public String getBarcode() {
		return this.barcode;
	}

	public void setBarcode(final String barcode) {
		firePropertyChange("barcode", this.barcode, this.barcode = barcode);
	}

	public String getSdId() {
		return this.sdId;
	}

	public void setSdId(final String sdId) {
		firePropertyChange("sdId", this.sdId, this.sdId = sdId);
	}

	public String getSdCode() {
		return this.sdCode;
	}

	public void setSdCode(final String sdCode) {
		firePropertyChange("sdCode", this.sdCode, this.sdCode = sdCode);
	}

	public String getSdCounter() {
		return this.sdCounter;
	}

	public void setSdCounter(final String sdCounter) {
		firePropertyChange("sdCounter", this.sdCounter, this.sdCounter = sdCounter);
	}

	public String getSdData() {
		return this.sdData;
	}

	public void setSdData(final String sdData) {
		firePropertyChange("sdData", this.sdData, this.sdData = sdData);
	}

	public long getTimestampStartUnixTime() {
		return this.timestampStartUnixTime;
	}

	public void setTimestampStartUnixTime(final long timestampStartUnixTime) {
		// The property name string matches the field name, as in every setter here, so listeners
		// keyed on "timestampStartUnixTime" depend on that literal.
		firePropertyChange("timestampStartUnixTime", this.timestampStartUnixTime, this.timestampStartUnixTime = timestampStartUnixTime);
	}

	public long getTimestampEndUnixTime() {
		return this.timestampEndUnixTime;
	}

	public void setTimestampEndUnixTime(final long timestampEndUnixTime) {
		// Stored with no relation to timestampStartUnixTime.
		firePropertyChange("timestampEndUnixTime", this.timestampEndUnixTime, this.timestampEndUnixTime = timestampEndUnixTime);
	}

	public String getSdQr() {
		return this.sdQr;
	}

	public void setSdQr(final String sdQr) {
		firePropertyChange("sdQr", this.sdQr, this.sdQr = sdQr);
	}

	public CustomerIDDto getCid() {
		return this.cid;
	}

	/**
	 * Leaves the old cid's slips list, then joins the new one's; null only detaches.
	 */
	public void setCid(final CustomerIDDto cid) {
		// The old customer is detached first so it no longer lists this slip once the field moves
		// on.
		if (this.cid != null) {
			this.cid.internalRemoveFromSlips(this);
		}
		// The old cid is read as an argument before the assignment, so the event carries old and
		// new even though the field is overwritten in the same call.
		firePropertyChange("cid", this.cid, this.cid = cid);
		if (this.cid != null) {
			// Joining happens after the assignment, so the new customer sees this slip with cid
			// already pointing at it. Setting the same cid again removes and then re-adds the
			// slip.
			this.cid.internalAddToSlips(this);
		}
	}

	public CashRegisterDto getRegister() {
		return this.register;
	}

	/**
	 * Leaves the old register's slips list, then joins the new one's; null only detaches.
	 */
	public void setRegister(final CashRegisterDto register) {
		if (this.register != null) {
			this.register.internalRemoveFromSlips(this);
		}
		// Same order as setCid: leave the old register's slips, then assign and fire, then join
		// the new register's slips; passing null stops after the event.
		firePropertyChange("register", this.register, this.register = register);
		if (this.register != null) {
			this.register.internalAddToSlips(this);
		}
	}
}
