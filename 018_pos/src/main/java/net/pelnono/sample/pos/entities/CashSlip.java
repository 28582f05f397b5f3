/*
 * Maps one receipt row. It holds scalar columns for timing, cashier, totals, five tax bands, three
 * payment methods and signing data, plus links to a register, a customer, its payments and its
 * positions. Scalar accessors are plain reads and writes behind checkDisposed and compute nothing,
 * so totals, tax amounts and flags hold whatever callers store. setRegister and setCustomer keep
 * the other side's slips list matched through its internal methods. The payments and positions
 * lists change only through the internal hooks here, which also work after dispose.
 */
package net.pelnono.sample.pos.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * A receipt (slip) of a register with its positions, payments, taxes and payment totals.
 */
@Entity
@Table(name = "CASH_SLIP")
public class CashSlip extends BaseUUID implements IEntity {

	/**
	 * Kept as a plain string, not a date; no format is checked.
	 */
	@Column(name = "CURRENT_DAY")
	private String currentDay;

	/**
	 * TIMESTAMP keeps the date and the time of day, unlike taxDate, which is mapped as DATE.
	 */
	@Column(name = "NOW")
	@Temporal(TemporalType.TIMESTAMP)
	private Date now;

	@Column(name = "CASHIER")
	private String cashier;

	/**
	 * Boxed, so total is null until set. The primitive weight below starts at 0.0 and can never be
	 * null.
	 */
	@Column(name = "TOTAL")
	private Double total;

	@Column(name = "WEIGHT")
	private double weight;

	/**
	 * Primitive long, so a new slip has serial 0 until a caller assigns one; uniqueness is not
	 * enforced here.
	 */
	@Column(name = "SERIAL")
	private long serial;

	/**
	 * The status flags from here down are primitives, so all are false on a new slip.
	 */
	@Column(name = "PAYED")
	private boolean payed;

	@Column(name = "PRINTED")
	private boolean printed;

	@Column(name = "EXPORTED")
	private boolean exported;

	@Column(name = "ACCOUNTING")
	private boolean accounting;

	@Column(name = "TAX_INCLUDED")
	private boolean taxIncluded;

	/**
	 * With the DATE mapping only the calendar day is persisted; any time of day inside the Date is
	 * not kept.
	 */
	@Column(name = "TAX_DATE")
	@Temporal(TemporalType.DATE)
	private Date taxDate;

	@Column(name = "STATUS")
	private String status;

	/**
	 * receipt, transferState, score and updcnt are primitive ints starting at 0, and their setters
	 * check no range.
	 */
	@Column(name = "RECEIPT")
	private int receipt;

	@Column(name = "TRANSFER_STATE")
	private int transferState;

	@Column(name = "CHARGE_LICENCES")
	private boolean chargeLicences;

	@Column(name = "EXT_CLASS")
	private String extClass;

	/**
	 * First of five tax bands with the same layout. Each has a primitive rate starting at 0.0 and
	 * four boxed amounts (tax, sum, net, tot) that stay null until set. No method links them, so
	 * changing a rate recomputes nothing.
	 */
	@Column(name = "TAX_RATE_1")
	private double taxRate_1;

	@Column(name = "TAX_TAX_1")
	private Double taxTax_1;

	@Column(name = "TAX_SUM_1")
	private Double taxSum_1;

	@Column(name = "TAX_NET_1")
	private Double taxNet_1;

	@Column(name = "TAX_TOT_1")
	private Double taxTot_1;

	/**
	 * Band 2 has the same five independent columns as band 1.
	 */
	@Column(name = "TAX_RATE_2")
	private double taxRate_2;

	@Column(name = "TAX_TAX_2")
	private Double taxTax_2;

	@Column(name = "TAX_SUM_2")
	private Double taxSum_2;

	@Column(name = "TAX_NET_2")
	private Double taxNet_2;

	@Column(name = "TAX_TOT_2")
	private Double taxTot_2;

	/**
	 * Band 3 follows the same layout; its boxed amounts are null until set.
	 */
	@Column(name = "TAX_RATE_3")
	private double taxRate_3;

	@Column(name = "TAX_TAX_3")
	private Double taxTax_3;

	@Column(name = "TAX_SUM_3")
	private Double taxSum_3;

	@Column(name = "TAX_NET_3")
	private Double taxNet_3;

	@Column(name = "TAX_TOT_3")
	private Double taxTot_3;

	/**
	 * Band 4 follows the same layout.
	 */
	@Column(name = "TAX_RATE_4")
	private double taxRate_4;

	@Column(name = "TAX_TAX_4")
	private Double taxTax_4;

	@Column(name = "TAX_SUM_4")
	private Double taxSum_4;

	@Column(name = "TAX_NET_4")
	private Double taxNet_4;

	@Column(name = "TAX_TOT_4")
	private Double taxTot_4;

	/**
	 * Band 5 is the last band; there is no sixth set of columns.
	 */
	@Column(name = "TAX_RATE_5")
	private double taxRate_5;

	@Column(name = "TAX_TAX_5")
	private Double taxTax_5;

	@Column(name = "TAX_SUM_5")
	private Double taxSum_5;

	@Column(name = "TAX_NET_5")
	private Double taxNet_5;

	@Column(name = "TAX_TOT_5")
	private Double taxTot_5;

	/**
	 * These slip-wide tax and net figures are stored separately from the five bands; no method
	 * here adds the bands into them.
	 */
	@Column(name = "TAX_TAX")
	private Double taxTax;

	@Column(name = "TAX_NET")
	private Double taxNet;

	@Column(name = "NET_SUM")
	private Double netSum;

	/**
	 * sales, claims and postponed are boxed and stay null until set; reading them into a double
	 * while null throws NullPointerException.
	 */
	@Column(name = "SALES")
	private Double sales;

	@Column(name = "CLAIMS")
	private Double claims;

	@Column(name = "POSTPONED")
	private Double postponed;

	@Column(name = "SCORE")
	private int score;

	@Column(name = "UPDCNT")
	private int updcnt;

	/**
	 * Up to three payment methods, each paired with a boxed total, plus a separate payRet amount.
	 * A method and its total are set by separate setters, so one can be filled while the other is
	 * still null.
	 */
	@Column(name = "PAY_METH_1")
	private String payMeth_1;

	@Column(name = "PAY_TOT_1")
	private Double payTot_1;

	@Column(name = "PAY_METH_2")
	private String payMeth_2;

	@Column(name = "PAY_TOT_2")
	private Double payTot_2;

	@Column(name = "PAY_METH_3")
	private String payMeth_3;

	@Column(name = "PAY_TOT_3")
	private Double payTot_3;

	@Column(name = "PAY_RET")
	private Double payRet;

	/**
	 * The signing, archive and barcode fields are free text; nothing checks their length or
	 * format.
	 */
	@Column(name = "SIGNATURE")
	private String signature;

	@Column(name = "ARCHIVE_ID")
	private String archiveId;

	@Column(name = "BARCODE")
	private String barcode;

	@Column(name = "SD_ID")
	private String sdId;

	@Column(name = "SD_CODE")
	private String sdCode;

	@Column(name = "SD_COUNTER")
	private String sdCounter;

	@Column(name = "SD_DATA")
	private String sdData;

	/**
	 * Primitive longs that start at 0 and hold whatever count callers store; no conversion happens
	 * here.
	 */
	@Column(name = "TIMESTAMP_START_UNIX_TIME")
	private long timestampStartUnixTime;

	@Column(name = "TIMESTAMP_END_UNIX_TIME")
	private long timestampEndUnixTime;

	@Column(name = "SD_QR")
	private String sdQr;

	/**
	 * Owning side for REGISTER_ID, loaded lazily. The PERSIST cascade saves a new register
	 * together with the slip.
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "REGISTER_ID")
	private CashRegister register;

	/**
	 * Owning side for CUSTOMER_ID. It stays null until setCustomer assigns a customer.
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "CUSTOMER_ID")
	private Mcustomer customer;

	/**
	 * Inverse side: CashPayment's slip field holds the foreign key, so editing this list alone
	 * writes nothing, and orphanRemoval false keeps rows that leave it.
	 */
	@OneToMany(mappedBy = "slip", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	private List<CashPayment> payments;

	/**
	 * The same rules apply to positions, whose foreign key is CashPosition's slip field.
	 */
	@OneToMany(mappedBy = "slip", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	private List<CashPosition> positions;

	static final long serialVersionUID = 1L;

	public CashSlip() {
	}

	/**
	 * Every public accessor below goes through here, so a disposed slip throws a RuntimeException
	 * naming it.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// A repeated dispose returns here without reaching the parent again.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public String getCurrentDay() {
		checkDisposed();
		return this.currentDay;
	}

	public void setCurrentDay(String currentDay) {
		checkDisposed();
		this.currentDay = currentDay;
	}

	/**
	 * Returns the stored Date object itself, so a caller that mutates it changes this slip's value
	 * directly.
	 */
	public Date getNow() {
		checkDisposed();
		return this.now;
	}

	/**
	 * Keeps the caller's Date reference; later changes to that object show up in this slip.
	 */
	public void setNow(Date now) {
		checkDisposed();
		this.now = now;
	}

	public String getCashier() {
		checkDisposed();
		return this.cashier;
	}

	public void setCashier(String cashier) {
		checkDisposed();
		this.cashier = cashier;
	}

	/**
	 * Can return null because total is boxed; unboxing it into a double then throws
	 * NullPointerException.
	 */
	public Double getTotal() {
		checkDisposed();
		return this.total;
	}

	public void setTotal(Double total) {
		checkDisposed();
		this.total = total;
	}

	public double getWeight() {
		checkDisposed();
		return this.weight;
	}

	public void setWeight(double weight) {
		checkDisposed();
		this.weight = weight;
	}

	public long getSerial() {
		checkDisposed();
		return this.serial;
	}

	public void setSerial(long serial) {
		checkDisposed();
		this.serial = serial;
	}

	public boolean getPayed() {
		checkDisposed();
		return this.payed;
	}

	public void setPayed(boolean payed) {
		checkDisposed();
		this.payed = payed;
	}

	public boolean getPrinted() {
		checkDisposed();
		return this.printed;
	}

	public void setPrinted(boolean printed) {
		checkDisposed();
		this.printed = printed;
	}

	public boolean getExported() {
		checkDisposed();
		return this.exported;
	}

	public void setExported(boolean exported) {
		checkDisposed();
		this.exported = exported;
	}

	public boolean getAccounting() {
		checkDisposed();
		return this.accounting;
	}

	public void setAccounting(boolean accounting) {
		checkDisposed();
		this.accounting = accounting;
	}

	public boolean getTaxIncluded() {
		checkDisposed();
		return this.taxIncluded;
	}

	public void setTaxIncluded(boolean taxIncluded) {
		checkDisposed();
		this.taxIncluded = taxIncluded;
	}

	/**
	 * Like getNow, this hands out the stored Date object, not a copy.
	 */
	public Date getTaxDate() {
		checkDisposed();
		return this.taxDate;
	}

	public void setTaxDate(Date taxDate) {
		checkDisposed();
		this.taxDate = taxDate;
	}

	public String getStatus() {
		checkDisposed();
		return this.status;
	}

	public void setStatus(String status) {
		checkDisposed();
		this.status = status;
	}

	public int getReceipt() {
		checkDisposed();
		return this.receipt;
	}

	public void setReceipt(int receipt) {
		checkDisposed();
		this.receipt = receipt;
	}

	public int getTransferState() {
		checkDisposed();
		return this.transferState;
	}

	public void setTransferState(int transferState) {
		checkDisposed();
		this.transferState = transferState;
	}

	public boolean getChargeLicences() {
		checkDisposed();
		return this.chargeLicences;
	}

	public void setChargeLicences(boolean chargeLicences) {
		checkDisposed();
		this.chargeLicences = chargeLicences;
	}

	public String getExtClass() {
		checkDisposed();
		return this.extClass;
	}

	public void setExtClass(String extClass) {
		checkDisposed();
		this.extClass = extClass;
	}

	/**
	 * The rate getters return primitives, so an unset rate reads as 0.0, never null.
	 */
	public double getTaxRate_1() {
		checkDisposed();
		return this.taxRate_1;
	}

	public void setTaxRate_1(double taxRate_1) {
		checkDisposed();
		this.taxRate_1 = taxRate_1;
	}

	/**
	 * The amount getters return boxed values that may be null; check before doing arithmetic.
	 */
	public Double getTaxTax_1() {
		checkDisposed();
		return this.taxTax_1;
	}

	public void setTaxTax_1(Double taxTax_1) {
		checkDisposed();
		this.taxTax_1 = taxTax_1;
	}

	public Double getTaxSum_1() {
		checkDisposed();
		return this.taxSum_1;
	}

	public void setTaxSum_1(Double taxSum_1) {
		checkDisposed();
		this.taxSum_1 = taxSum_1;
	}

	public Double getTaxNet_1() {
		checkDisposed();
		return this.taxNet_1;
	}

	public void setTaxNet_1(Double taxNet_1) {
		checkDisposed();
		this.taxNet_1 = taxNet_1;
	}

	public Double getTaxTot_1() {
		checkDisposed();
		return this.taxTot_1;
	}

	public void setTaxTot_1(Double taxTot_1) {
		checkDisposed();
		this.taxTot_1 = taxTot_1;
	}

	public double getTaxRate_2() {
		checkDisposed();
		return this.taxRate_2;
	}

	public void setTaxRate_2(double taxRate_2) {
		checkDisposed();
		this.taxRate_2 = taxRate_2;
	}

	public Double getTaxTax_2() {
		checkDisposed();
		return this.taxTax_2;
	}

	public void setTaxTax_2(Double taxTax_2) {
		checkDisposed();
		this.taxTax_2 = taxTax_2;
	}

	public Double getTaxSum_2() {
		checkDisposed();
		return this.taxSum_2;
	}

	public void setTaxSum_2(Double taxSum_2) {
		checkDisposed();
		this.taxSum_2 = taxSum_2;
	}

	public Double getTaxNet_2() {
		checkDisposed();
		return this.taxNet_2;
	}

	public void setTaxNet_2(Double taxNet_2) {
		checkDisposed();
		this.taxNet_2 = taxNet_2;
	}

	public Double getTaxTot_2() {
		checkDisposed();
		return this.taxTot_2;
	}

	public void setTaxTot_2(Double taxTot_2) {
		checkDisposed();
		this.taxTot_2 = taxTot_2;
	}

	public double getTaxRate_3() {
		checkDisposed();
		return this.taxRate_3;
	}

	public void setTaxRate_3(double taxRate_3) {
		checkDisposed();
		this.taxRate_3 = taxRate_3;
	}

	public Double getTaxTax_3() {
		checkDisposed();
		return this.taxTax_3;
	}

	public void setTaxTax_3(Double taxTax_3) {
		checkDisposed();
		this.taxTax_3 = taxTax_3;
	}

	public Double getTaxSum_3() {
		checkDisposed();
		return this.taxSum_3;
	}

	public void setTaxSum_3(Double taxSum_3) {
		checkDisposed();
		this.taxSum_3 = taxSum_3;
	}

	public Double getTaxNet_3() {
		checkDisposed();
		return this.taxNet_3;
	}

	public void setTaxNet_3(Double taxNet_3) {
		checkDisposed();
		this.taxNet_3 = taxNet_3;
	}

	public Double getTaxTot_3() {
		checkDisposed();
		return this.taxTot_3;
	}

	public void setTaxTot_3(Double taxTot_3) {
		checkDisposed();
		this.taxTot_3 = taxTot_3;
	}

	public double getTaxRate_4() {
		checkDisposed();
		return this.taxRate_4;
	}

	public void setTaxRate_4(double taxRate_4) {
		checkDisposed();
		this.taxRate_4 = taxRate_4;
	}

	public Double getTaxTax_4() {
		checkDisposed();
		return this.taxTax_4;
	}

	public void setTaxTax_4(Double taxTax_4) {
		checkDisposed();
		this.taxTax_4 = taxTax_4;
	}

	public Double getTaxSum_4() {
		checkDisposed();
		return this.taxSum_4;
	}

	public void setTaxSum_4(Double taxSum_4) {
		checkDisposed();
		this.taxSum_4 = taxSum_4;
	}

	public Double getTaxNet_4() {
		checkDisposed();
		return this.taxNet_4;
	}

	public void setTaxNet_4(Double taxNet_4) {
		checkDisposed();
		this.taxNet_4 = taxNet_4;
	}

	public Double getTaxTot_4() {
		checkDisposed();
		return this.taxTot_4;
	}

	public void setTaxTot_4(Double taxTot_4) {
		checkDisposed();
		this.taxTot_4 = taxTot_4;
	}

	public double getTaxRate_5() {
		checkDisposed();
		return this.taxRate_5;
	}

	public void setTaxRate_5(double taxRate_5) {
		checkDisposed();
		this.taxRate_5 = taxRate_5;
	}

	public Double getTaxTax_5() {
		checkDisposed();
		return this.taxTax_5;
	}

	public void setTaxTax_5(Double taxTax_5) {
		checkDisposed();
		this.taxTax_5 = taxTax_5;
	}

	public Double getTaxSum_5() {
		checkDisposed();
		return this.taxSum_5;
	}

	public void setTaxSum_5(Double taxSum_5) {
		checkDisposed();
		this.taxSum_5 = taxSum_5;
	}

	public Double getTaxNet_5() {
		checkDisposed();
		return this.taxNet_5;
	}

	public void setTaxNet_5(Double taxNet_5) {
		checkDisposed();
		this.taxNet_5 = taxNet_5;
	}

	public Double getTaxTot_5() {
		checkDisposed();
		return this.taxTot_5;
	}

	public void setTaxTot_5(Double taxTot_5) {
		checkDisposed();
		this.taxTot_5 = taxTot_5;
	}

	/**
	 * taxTax, taxNet and netSum are returned as stored; the band values are not consulted.
	 */
	public Double getTaxTax() {
		checkDisposed();
		return this.taxTax;
	}

	public void setTaxTax(Double taxTax) {
		checkDisposed();
		this.taxTax = taxTax;
	}

	public Double getTaxNet() {
		checkDisposed();
		return this.taxNet;
	}

	public void setTaxNet(Double taxNet) {
		checkDisposed();
		this.taxNet = taxNet;
	}

	public Double getNetSum() {
		checkDisposed();
		return this.netSum;
	}

	public void setNetSum(Double netSum) {
		checkDisposed();
		this.netSum = netSum;
	}

	public Double getSales() {
		checkDisposed();
		return this.sales;
	}

	public void setSales(Double sales) {
		checkDisposed();
		this.sales = sales;
	}

	public Double getClaims() {
		checkDisposed();
		return this.claims;
	}

	public void setClaims(Double claims) {
		checkDisposed();
		this.claims = claims;
	}

	public Double getPostponed() {
		checkDisposed();
		return this.postponed;
	}

	public void setPostponed(Double postponed) {
		checkDisposed();
		this.postponed = postponed;
	}

	public int getScore() {
		checkDisposed();
		return this.score;
	}

	public void setScore(int score) {
		checkDisposed();
		this.score = score;
	}

	public int getUpdcnt() {
		checkDisposed();
		return this.updcnt;
	}

	public void setUpdcnt(int updcnt) {
		checkDisposed();
		this.updcnt = updcnt;
	}

	public String getPayMeth_1() {
		checkDisposed();
		return this.payMeth_1;
	}

	public void setPayMeth_1(String payMeth_1) {
		checkDisposed();
		this.payMeth_1 = payMeth_1;
	}

	/**
	 * Null until setPayTot_1 is called, even if a method name is already set.
	 */
	public Double getPayTot_1() {
		checkDisposed();
		return this.payTot_1;
	}

	public void setPayTot_1(Double payTot_1) {
		checkDisposed();
		this.payTot_1 = payTot_1;
	}

	public String getPayMeth_2() {
		checkDisposed();
		return this.payMeth_2;
	}

	public void setPayMeth_2(String payMeth_2) {
		checkDisposed();
		this.payMeth_2 = payMeth_2;
	}

	public Double getPayTot_2() {
		checkDisposed();
		return this.payTot_2;
	}

	public void setPayTot_2(Double payTot_2) {
		checkDisposed();
		this.payTot_2 = payTot_2;
	}

	public String getPayMeth_3() {
		checkDisposed();
		return this.payMeth_3;
	}

	public void setPayMeth_3(String payMeth_3) {
		checkDisposed();
		this.payMeth_3 = payMeth_3;
	}

	public Double getPayTot_3() {
		checkDisposed();
		return this.payTot_3;
	}

	public void setPayTot_3(Double payTot_3) {
		checkDisposed();
		this.payTot_3 = payTot_3;
	}

	/**
	 * payRet is stored independently; nothing here derives it from the payment totals or the slip
	 * total.
	 */
	public Double getPayRet() {
		checkDisposed();
		return this.payRet;
	}

	public void setPayRet(Double payRet) {
		checkDisposed();
		this.payRet = payRet;
	}

	public String getSignature() {
		checkDisposed();
		return this.signature;
	}

	public void setSignature(String signature) {
		checkDisposed();
		this.signature = signature;
	}

	public String getArchiveId() {
		checkDisposed();
		return this.archiveId;
	}

	public void setArchiveId(String archiveId) {
		checkDisposed();
		this.archiveId = archiveId;
	}

	public String getBarcode() {
		checkDisposed();
		return this.barcode;
	}

	public void setBarcode(String barcode) {
		checkDisposed();
		this.barcode = barcode;
	}

	public String getSdId() {
		checkDisposed();
		return this.sdId;
	}

	public void setSdId(String sdId) {
		checkDisposed();
		this.sdId = sdId;
	}

	public String getSdCode() {
		checkDisposed();
		return this.sdCode;
	}

	public void setSdCode(String sdCode) {
		checkDisposed();
		this.sdCode = sdCode;
	}

	public String getSdCounter() {
		checkDisposed();
		return this.sdCounter;
	}

	public void setSdCounter(String sdCounter) {
		checkDisposed();
		this.sdCounter = sdCounter;
	}

	public String getSdData() {
		checkDisposed();
		return this.sdData;
	}

	public void setSdData(String sdData) {
		checkDisposed();
		this.sdData = sdData;
	}

	/**
	 * Returns 0 on a slip whose start time was never set.
	 */
	public long getTimestampStartUnixTime() {
		checkDisposed();
		return this.timestampStartUnixTime;
	}

	public void setTimestampStartUnixTime(long timestampStartUnixTime) {
		checkDisposed();
		this.timestampStartUnixTime = timestampStartUnixTime;
	}

	public long getTimestampEndUnixTime() {
		checkDisposed();
		return this.timestampEndUnixTime;
	}

	public void setTimestampEndUnixTime(long timestampEndUnixTime) {
		checkDisposed();
		this.timestampEndUnixTime = timestampEndUnixTime;
	}

	public String getSdQr() {
		checkDisposed();
		return this.sdQr;
	}

	public void setSdQr(String sdQr) {
		checkDisposed();
		this.sdQr = sdQr;
	}

	public CashRegister getRegister() {
		checkDisposed();
		return this.register;
	}

	/**
	 * Leaves the old register's slips list, then joins the new one's; null only detaches.
	 */
	public void setRegister(CashRegister register) {
		checkDisposed();
		// The old register is detached first. Reassigning the same register removes this slip and
		// re-adds it, so its place in that register's list moves to the end.
		if (this.register != null) {
			this.register.internalRemoveFromSlips(this);
		}
		this.register = register;
		if (this.register != null) {
			this.register.internalAddToSlips(this);
		}
	}

	public Mcustomer getCustomer() {
		checkDisposed();
		return this.customer;
	}

	/**
	 * Leaves the old customer's slips list, then joins the new one's; null only detaches.
	 */
	public void setCustomer(Mcustomer customer) {
		checkDisposed();
		// Example: for a slip on customer C1, setCustomer(C2) calls C1.internalRemoveFromSlips,
		// assigns C2, then calls C2.internalAddToSlips.
		if (this.customer != null) {
			this.customer.internalRemoveFromSlips(this);
		}
		this.customer = customer;
		if (this.customer != null) {
			this.customer.internalAddToSlips(this);
		}
	}

	/**
	 * Read-only view; the list follows the slip reference of its elements.
	 */
	public List<CashPayment> getPayments() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetPayments());
	}

	/**
	 * Builds the list on first use, so getPayments never sees null. There is no disposal check.
	 */
	public List<CashPayment> internalGetPayments() {
		if (this.payments == null) {
			this.payments = new ArrayList<CashPayment>();
		}
		return this.payments;
	}

	public void internalAddToPayments(CashPayment cashPayment) {
		// Null is dropped. Duplicates are kept, so the same payment added twice appears twice.
		if (cashPayment == null) {
			return;
		}
		internalGetPayments().add(cashPayment);
	}

	public void internalRemoveFromPayments(CashPayment cashPayment) {
		// Removes only the first equal element; a missing payment is a no-op.
		internalGetPayments().remove(cashPayment);
	}

	/**
	 * Read-only view; the list follows the slip reference of its elements.
	 */
	public List<CashPosition> getPositions() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetPositions());
	}

	/**
	 * Lazily created like the payments list; there is no disposal check.
	 */
	public List<CashPosition> internalGetPositions() {
		if (this.positions == null) {
			this.positions = new ArrayList<CashPosition>();
		}
		return this.positions;
	}

	public void internalAddToPositions(CashPosition cashPosition) {
		// Null is dropped and duplicates are kept, as with payments.
		if (cashPosition == null) {
			return;
		}
		internalGetPositions().add(cashPosition);
	}

	public void internalRemoveFromPositions(CashPosition cashPosition) {
		// Only the first equal position is removed; an absent one leaves the list unchanged.
		internalGetPositions().remove(cashPosition);
	}
}
