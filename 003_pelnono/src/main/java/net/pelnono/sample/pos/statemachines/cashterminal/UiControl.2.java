package net.pelnono.sample.pos.statemachines.cashterminal;

import java.beans.PropertyChangeSupport;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ui.api.statemachine.IStateMachine;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * UI control values of the cash terminal screen. Each setter logs the change
 * and fires a property change event through the inherited event support.
 */
public class UiControl extends AbstractEventSource {
	/**
	 * The logger category is a fixed string with a "datacontrol." prefix rather than the class
	 * name. Log configuration must target this exact category to see the change traces below.
	 */
	private Logger log = LoggerFactory.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.UiControl");

	// Attributes with field

	private String inputdesc;
	/**
	 * Every Boolean flag starts as null and stays null until its setter runs. Callers that unbox a
	 * getter result into a boolean throw a NullPointerException before that first set.
	 */
	private Boolean inputdescEnabled;

	private String cominputstyles;
	private Boolean cominputstylesEnabled;

	private String suplvalstyles;
	private Boolean suplvalstylesEnabled;

	private String inpsku;
	private Boolean inpskuEnabled;

	private String inpskustyles;
	private Boolean inpskustylesEnabled;

	private String skushow;
	private Boolean skushowEnabled;

	private String rebateid;
	private Boolean rebateidEnabled;

	/**
	 * Numeric values are boxed Doubles that also start as null. This keeps "not yet set" distinct
	 * from 0.0.
	 */
	private Double paymentTotal;
	private Boolean paymentTotalEnabled;

	private IStateMachine.Payment cashrecyclerPayment;
	private Boolean cashrecyclerPaymentEnabled;

	/**
	 * The array is kept by the reference the setter received. Writes into its elements through
	 * that reference change what the getter returns without any event.
	 */
	private String[] cashrecyclerStates;
	private Boolean cashrecyclerStatesEnabled;

	/**
	 * paymentGiven is a String, while payGiven and paymGiven are Doubles. These are three separate
	 * fields, and no setter here updates any of the others.
	 */
	private String paymentGiven;
	private Boolean paymentGivenEnabled;

	private Double payGiven;
	private Boolean payGivenEnabled;

	private String exchangeRate;
	private Boolean exchangeRateEnabled;

	private Double payChange;
	private Boolean payChangeEnabled;

	private Double paymGiven;
	private Boolean paymGivenEnabled;

	private Double paymentChange;
	private Boolean paymentChangeEnabled;

	private Double paymentPayed;
	private Boolean paymentPayedEnabled;

	private Double qty;
	private Boolean qtyEnabled;

	private String qtyinput;
	private Boolean qtyinputEnabled;

	private String qtyshow;

	/**
	 * Stores the input description and notifies listeners. The event fires only if the old and new
	 * values differ by equals or either one is null. Setting the same text twice yields one event,
	 * while setting null over null still fires.
	 */
	public void setInputdesc(String inputdesc) {
		log.debug("firePropertyChange(inputdesc,{},{}", this.inputdesc, inputdesc);
		// The support object is read once into a local, and the same instance then carries the
		// event below. If it is null, the call throws only after the field has already taken the
		// new value.
		PropertyChangeSupport pcs = this.pcs;	
		// The previous value must be captured before the assignment. Otherwise old and new would
		// be the same reference, and no event would be sent.
		String old = this.inputdesc;
		this.inputdesc = inputdesc;
		// The fired name must match the field name exactly, because listeners select on this
		// string. A differing name stops updates for that control without any error.
		pcs.firePropertyChange("inputdesc", old, inputdesc);
	}

	public Boolean getInputdescEnabled() {
		return inputdescEnabled;
	}

	/**
	 * Toggles whether the description input is enabled. Passing Boolean.FALSE after Boolean.FALSE
	 * fires nothing, while going from null to FALSE fires.
	 */
	public void setInputdescEnabled(Boolean inputdescEnabled) {
		log.debug("firePropertyChange(\"inputdescEnabled\",{},{}", this.inputdescEnabled, inputdescEnabled);
		PropertyChangeSupport pcs = this.pcs;	
		Boolean old = this.inputdescEnabled;
		this.inputdescEnabled = inputdescEnabled;
		pcs.firePropertyChange("inputdescEnabled", old, inputdescEnabled);
	}

	public String getCominputstyles() {
		return cominputstyles;
	}

	public void setCominputstyles(String cominputstyles) {
		log.debug("firePropertyChange(cominputstyles,{},{}", this.cominputstyles, cominputstyles);
		PropertyChangeSupport pcs = this.pcs;	
		String old = this.cominputstyles;
		this.cominputstyles = cominputstyles;
		pcs.firePropertyChange("cominputstyles", old, cominputstyles);
	}

	public Boolean getCominputstylesEnabled() {
		return cominputstylesEnabled;
	}

	public void setCominputstylesEnabled(Boolean cominputstylesEnabled) {
		log.debug("firePropertyChange(\"cominputstylesEnabled\",{},{}", this.cominputstylesEnabled, cominputstylesEnabled);
		PropertyChangeSupport pcs = this.pcs;	
		Boolean old = this.cominputstylesEnabled;
		this.cominputstylesEnabled = cominputstylesEnabled;
		pcs.firePropertyChange("cominputstylesEnabled", old, cominputstylesEnabled);
	}

	public String getSuplvalstyles() {
		return suplvalstyles;
	}

	public void setSuplvalstyles(String suplvalstyles) {
		log.debug("firePropertyChange(suplvalstyles,{},{}", this.suplvalstyles, suplvalstyles);
		PropertyChangeSupport pcs = this.pcs;	
		String old = this.suplvalstyles;
		this.suplvalstyles = suplvalstyles;
		pcs.firePropertyChange("suplvalstyles", old, suplvalstyles);
	}

	public Boolean getSuplvalstylesEnabled() {
		return suplvalstylesEnabled;
	}

	public void setSuplvalstylesEnabled(Boolean suplvalstylesEnabled) {
		log.debug("firePropertyChange(\"suplvalstylesEnabled\",{},{}", this.suplvalstylesEnabled, suplvalstylesEnabled);
		PropertyChangeSupport pcs = this.pcs;	
		Boolean old = this.suplvalstylesEnabled;
		this.suplvalstylesEnabled = suplvalstylesEnabled;
		pcs.firePropertyChange("suplvalstylesEnabled", old, suplvalstylesEnabled);
	}

	public String getInpsku() {
		return inpsku;
	}

	public void setInpsku(String inpsku) {
		log.debug("firePropertyChange(inpsku,{},{}", this.inpsku, inpsku);
		PropertyChangeSupport pcs = this.pcs;	
		String old = this.inpsku;
		this.inpsku = inpsku;
		pcs.firePropertyChange("inpsku", old, inpsku);
	}

	public Boolean getInpskuEnabled() {
		return inpskuEnabled;
	}

	public void setInpskuEnabled(Boolean inpskuEnabled) {
		log.debug("firePropertyChange(\"inpskuEnabled\",{},{}", this.inpskuEnabled, inpskuEnabled);
		PropertyChangeSupport pcs = this.pcs;	
		Boolean old = this.inpskuEnabled;
		this.inpskuEnabled = inpskuEnabled;
		pcs.firePropertyChange("inpskuEnabled", old, inpskuEnabled);
	}

	public String getInpskustyles() {
		return inpskustyles;
	}

	public void setInpskustyles(String inpskustyles) {
		log.debug("firePropertyChange(inpskustyles,{},{}", this.inpskustyles, inpskustyles);
		PropertyChangeSupport pcs = this.pcs;	
		String old = this.inpskustyles;
		this.inpskustyles = inpskustyles;
		pcs.firePropertyChange("inpskustyles", old, inpskustyles);
	}

	public Boolean getInpskustylesEnabled() {
		return inpskustylesEnabled;
	}

	public void setInpskustylesEnabled(Boolean inpskustylesEnabled) {
		log.debug("firePropertyChange(\"inpskustylesEnabled\",{},{}", this.inpskustylesEnabled, inpskustylesEnabled);
		PropertyChangeSupport pcs = this.pcs;	
		Boolean old = this.inpskustylesEnabled;
		this.inpskustylesEnabled = inpskustylesEnabled;
		pcs.firePropertyChange("inpskustylesEnabled", old, inpskustylesEnabled);
	}

	public String getSkushow() {
		return skushow;
	}

	public void setSkushow(String skushow) {
		log.debug("firePropertyChange(skushow,{},{}", this.skushow, skushow);
		PropertyChangeSupport pcs = this.pcs;	
		String old = this.skushow;
		this.skushow = skushow;
		pcs.firePropertyChange("skushow", old, skushow);
	}

	public Boolean getSkushowEnabled() {
		return skushowEnabled;
	}

	public void setSkushowEnabled(Boolean skushowEnabled) {
		log.debug("firePropertyChange(\"skushowEnabled\",{},{}", this.skushowEnabled, skushowEnabled);
		PropertyChangeSupport pcs = this.pcs;	
		Boolean old = this.skushowEnabled;
		this.skushowEnabled = skushowEnabled;
		pcs.firePropertyChange("skushowEnabled", old, skushowEnabled);
	}

	public String getRebateid() {
		return rebateid;
	}

	public void setRebateid(String rebateid) {
		log.debug("firePropertyChange(rebateid,{},{}", this.rebateid, rebateid);
		PropertyChangeSupport pcs = this.pcs;	
		String old = this.rebateid;
		this.rebateid = rebateid;
		pcs.firePropertyChange("rebateid", old, rebateid);
	}

	public Boolean getRebateidEnabled() {
		return rebateidEnabled;
	}

	public void setRebateidEnabled(Boolean rebateidEnabled) {
		log.debug("firePropertyChange(\"rebateidEnabled\",{},{}", this.rebateidEnabled, rebateidEnabled);
		PropertyChangeSupport pcs = this.pcs;	
		Boolean old = this.rebateidEnabled;
		this.rebateidEnabled = rebateidEnabled;
		pcs.firePropertyChange("rebateidEnabled", old, rebateidEnabled);
	}

	public Double getPaymentTotal() {
		return paymentTotal;
	}

	public void setPaymentTotal(Double paymentTotal) {
		log.debug("firePropertyChange(paymentTotal,{},{}", this.paymentTotal, paymentTotal);
		PropertyChangeSupport pcs = this.pcs;	
		Double old = this.paymentTotal;
		this.paymentTotal = paymentTotal;
		// Double equality compares bit patterns, not numeric values. Setting 0.0 over -0.0 fires
		// an event although the two compare equal with ==, and setting NaN over NaN fires nothing.
		pcs.firePropertyChange("paymentTotal", old, paymentTotal);
	}

	public Boolean getPaymentTotalEnabled() {
		return paymentTotalEnabled;
	}

	public void setPaymentTotalEnabled(Boolean paymentTotalEnabled) {
		log.debug("firePropertyChange(\"paymentTotalEnabled\",{},{}", this.paymentTotalEnabled, paymentTotalEnabled);
		PropertyChangeSupport pcs = this.pcs;	
		Boolean old = this.paymentTotalEnabled;
		this.paymentTotalEnabled = paymentTotalEnabled;
		pcs.firePropertyChange("paymentTotalEnabled", old, paymentTotalEnabled);
	}

	public IStateMachine.Payment getCashrecyclerPayment() {
		return cashrecyclerPayment;
	}

	public void setCashrecyclerPayment(IStateMachine.Payment cashrecyclerPayment) {
		log.debug("firePropertyChange(cashrecyclerPayment,{},{}", this.cashrecyclerPayment, cashrecyclerPayment);
		PropertyChangeSupport pcs = this.pcs;	
		IStateMachine.Payment old = this.cashrecyclerPayment;
		this.cashrecyclerPayment = cashrecyclerPayment;
		// Whether a new payment counts as a change depends on the equals of IStateMachine.Payment.
		// An equal payment passed again sends no event.
		pcs.firePropertyChange("cashrecyclerPayment", old, cashrecyclerPayment);
	}

	public Boolean getCashrecyclerPaymentEnabled() {
		return cashrecyclerPaymentEnabled;
	}

	public void setCashrecyclerPaymentEnabled(Boolean cashrecyclerPaymentEnabled) {
		log.debug("firePropertyChange(\"cashrecyclerPaymentEnabled\",{},{}", this.cashrecyclerPaymentEnabled, cashrecyclerPaymentEnabled);
		PropertyChangeSupport pcs = this.pcs;	
		Boolean old = this.cashrecyclerPaymentEnabled;
		this.cashrecyclerPaymentEnabled = cashrecyclerPaymentEnabled;
		pcs.firePropertyChange("cashrecyclerPaymentEnabled", old, cashrecyclerPaymentEnabled);
	}

	public String[] getCashrecyclerStates() {
		// Returns the stored array itself, not a copy. Callers share it with this object and with
		// every listener that received it in an event.
		return cashrecyclerStates;
	}

	public void setCashrecyclerStates(String[] cashrecyclerStates) {
		log.debug("firePropertyChange(cashrecyclerStates,{},{}", this.cashrecyclerStates, cashrecyclerStates);
		PropertyChangeSupport pcs = this.pcs;	
		String[] old = this.cashrecyclerStates;
		this.cashrecyclerStates = cashrecyclerStates;
		// Arrays compare by identity here. Passing the same array again after editing its elements
		// sends no event, while a fresh array with identical contents does. Listeners only see a
		// change when they are given a new array.
		pcs.firePropertyChange("cashrecyclerStates", old, cashrecyclerStates);
	}

	public Boolean getCashrecyclerStatesEnabled() {
		return cashrecyclerStatesEnabled;
	}

	public void setCashrecyclerStatesEnabled(Boolean cashrecyclerStatesEnabled) {
		log.debug("firePropertyChange(\"cashrecyclerStatesEnabled\",{},{}", this.cashrecyclerStatesEnabled, cashrecyclerStatesEnabled);
		PropertyChangeSupport pcs = this.pcs;	
		Boolean old = this.cashrecyclerStatesEnabled;
		this.cashrecyclerStatesEnabled = cashrecyclerStatesEnabled;
		pcs.firePropertyChange("cashrecyclerStatesEnabled", old, cashrecyclerStatesEnabled);
	}

	public String getPaymentGiven() {
		return paymentGiven;
	}

	public void setPaymentGiven(String paymentGiven) {
		log.debug("firePropertyChange(paymentGiven,{},{}", this.paymentGiven, paymentGiven);
		PropertyChangeSupport pcs = this.pcs;	
		String old = this.paymentGiven;
		this.paymentGiven = paymentGiven;
		pcs.firePropertyChange("paymentGiven", old, paymentGiven);
	}

	public Boolean getPaymentGivenEnabled() {
		return paymentGivenEnabled;
	}

	public void setPaymentGivenEnabled(Boolean paymentGivenEnabled) {
		log.debug("firePropertyChange(\"paymentGivenEnabled\",{},{}", this.paymentGivenEnabled, paymentGivenEnabled);
		PropertyChangeSupport pcs = this.pcs;	
		Boolean old = this.paymentGivenEnabled;
		this.paymentGivenEnabled = paymentGivenEnabled;
		pcs.firePropertyChange("paymentGivenEnabled", old, paymentGivenEnabled);
	}

	public Double getPayGiven() {
		return payGiven;
	}

	public void setPayGiven(Double payGiven) {
		log.debug("firePropertyChange(payGiven,{},{}", this.payGiven, payGiven);
		PropertyChangeSupport pcs = this.pcs;	
		Double old = this.payGiven;
		this.payGiven = payGiven;
		pcs.firePropertyChange("payGiven", old, payGiven);
	}

	public Boolean getPayGivenEnabled() {
		return payGivenEnabled;
	}

	public void setPayGivenEnabled(Boolean payGivenEnabled) {
		log.debug("firePropertyChange(\"payGivenEnabled\",{},{}", this.payGivenEnabled, payGivenEnabled);
		PropertyChangeSupport pcs = this.pcs;	
		Boolean old = this.payGivenEnabled;
		this.payGivenEnabled = payGivenEnabled;
		pcs.firePropertyChange("payGivenEnabled", old, payGivenEnabled);
	}

	public String getExchangeRate() {
		return exchangeRate;
	}

	/**
	 * The exchange rate is held as text, so equality is by string. Replacing "1.0" with "1.00"
	 * fires an event although the numbers are equal.
	 */
	public void setExchangeRate(String exchangeRate) {
		log.debug("firePropertyChange(exchangeRate,{},{}", this.exchangeRate, exchangeRate);
		PropertyChangeSupport pcs = this.pcs;	
		String old = this.exchangeRate;
		this.exchangeRate = exchangeRate;
		pcs.firePropertyChange("exchangeRate", old, exchangeRate);
	}

	public Boolean getExchangeRateEnabled() {
		return exchangeRateEnabled;
	}

	public void setExchangeRateEnabled(Boolean exchangeRateEnabled) {
		log.debug("firePropertyChange(\"exchangeRateEnabled\",{},{}", this.exchangeRateEnabled, exchangeRateEnabled);
		PropertyChangeSupport pcs = this.pcs;	
		Boolean old = this.exchangeRateEnabled;
		this.exchangeRateEnabled = exchangeRateEnabled;
		pcs.firePropertyChange("exchangeRateEnabled", old, exchangeRateEnabled);
	}

	public Double getPayChange() {
		return payChange;
	}

	public void setPayChange(Double payChange) {
		log.debug("firePropertyChange(payChange,{},{}", this.payChange, payChange);
		PropertyChangeSupport pcs = this.pcs;	
		Double old = this.payChange;
		this.payChange = payChange;
		pcs.firePropertyChange("payChange", old, payChange);
	}

	public Boolean getPayChangeEnabled() {
		return payChangeEnabled;
	}

	public void setPayChangeEnabled(Boolean payChangeEnabled) {
		log.debug("firePropertyChange(\"payChangeEnabled\",{},{}", this.payChangeEnabled, payChangeEnabled);
		PropertyChangeSupport pcs = this.pcs;	
		Boolean old = this.payChangeEnabled;
		this.payChangeEnabled = payChangeEnabled;
		pcs.firePropertyChange("payChangeEnabled", old, payChangeEnabled);
	}

	public Double getPaymGiven() {
		return paymGiven;
	}

	public void setPaymGiven(Double paymGiven) {
		log.debug("firePropertyChange(paymGiven,{},{}", this.paymGiven, paymGiven);
		PropertyChangeSupport pcs = this.pcs;	
		Double old = this.paymGiven;
		this.paymGiven = paymGiven;
		pcs.firePropertyChange("paymGiven", old, paymGiven);
	}

	public Boolean getPaymGivenEnabled() {
		return paymGivenEnabled;
	}

	public void setPaymGivenEnabled(Boolean paymGivenEnabled) {
		log.debug("firePropertyChange(\"paymGivenEnabled\",{},{}", this.paymGivenEnabled, paymGivenEnabled);
		PropertyChangeSupport pcs = this.pcs;	
		Boolean old = this.paymGivenEnabled;
		this.paymGivenEnabled = paymGivenEnabled;
		pcs.firePropertyChange("paymGivenEnabled", old, paymGivenEnabled);
	}

	public Double getPaymentChange() {
		return paymentChange;
	}

	public void setPaymentChange(Double paymentChange) {
		log.debug("firePropertyChange(paymentChange,{},{}", this.paymentChange, paymentChange);
		PropertyChangeSupport pcs = this.pcs;	
		Double old = this.paymentChange;
		this.paymentChange = paymentChange;
		pcs.firePropertyChange("paymentChange", old, paymentChange);
	}

	public Boolean getPaymentChangeEnabled() {
		return paymentChangeEnabled;
	}

	public void setPaymentChangeEnabled(Boolean paymentChangeEnabled) {
		log.debug("firePropertyChange(\"paymentChangeEnabled\",{},{}", this.paymentChangeEnabled, paymentChangeEnabled);
		PropertyChangeSupport pcs = this.pcs;	
		Boolean old = this.paymentChangeEnabled;
		this.paymentChangeEnabled = paymentChangeEnabled;
		pcs.firePropertyChange("paymentChangeEnabled", old, paymentChangeEnabled);
	}

	public Double getPaymentPayed() {
		return paymentPayed;
	}

	public void setPaymentPayed(Double paymentPayed) {
		log.debug("firePropertyChange(paymentPayed,{},{}", this.paymentPayed, paymentPayed);
		PropertyChangeSupport pcs = this.pcs;	
		Double old = this.paymentPayed;
		this.paymentPayed = paymentPayed;
		pcs.firePropertyChange("paymentPayed", old, paymentPayed);
	}

	public Boolean getPaymentPayedEnabled() {
		return paymentPayedEnabled;
	}

	public void setPaymentPayedEnabled(Boolean paymentPayedEnabled) {
		log.debug("firePropertyChange(\"paymentPayedEnabled\",{},{}", this.paymentPayedEnabled, paymentPayedEnabled);
		PropertyChangeSupport pcs = this.pcs;	
		Boolean old = this.paymentPayedEnabled;
		this.paymentPayedEnabled = paymentPayedEnabled;
		pcs.firePropertyChange("paymentPayedEnabled", old, paymentPayedEnabled);
	}

	public Double getQty() {
		return qty;
	}

	/**
	 * qty and qtyinput are independent. Setting the Double here leaves the String field unchanged,
	 * and the reverse holds as well.
	 */
	public void setQty(Double qty) {
		log.debug("firePropertyChange(qty,{},{}", this.qty, qty);
		PropertyChangeSupport pcs = this.pcs;	
		Double old = this.qty;
		this.qty = qty;
		pcs.firePropertyChange("qty", old, qty);
	}

	public Boolean getQtyEnabled() {
		return qtyEnabled;
	}

	public void setQtyEnabled(Boolean qtyEnabled) {
		log.debug("firePropertyChange(\"qtyEnabled\",{},{}", this.qtyEnabled, qtyEnabled);
		PropertyChangeSupport pcs = this.pcs;	
		Boolean old = this.qtyEnabled;
		this.qtyEnabled = qtyEnabled;
		pcs.firePropertyChange("qtyEnabled", old, qtyEnabled);
	}

	public String getQtyinput() {
		return qtyinput;
	}

	public void setQtyinput(String qtyinput) {
		log.debug("firePropertyChange(qtyinput,{},{}", this.qtyinput, qtyinput);
		PropertyChangeSupport pcs = this.pcs;	
		String old = this.qtyinput;
		this.qtyinput = qtyinput;
		pcs.firePropertyChange("qtyinput", old, qtyinput);
	}

	public Boolean getQtyinputEnabled() {
		return qtyinputEnabled;
	}

	public void setQtyinputEnabled(Boolean qtyinputEnabled) {
		log.debug("firePropertyChange(\"qtyinputEnabled\",{},{}", this.qtyinputEnabled, qtyinputEnabled);
		PropertyChangeSupport pcs = this.pcs;	
		Boolean old = this.qtyinputEnabled;
		this.qtyinputEnabled = qtyinputEnabled;
		pcs.firePropertyChange("qtyinputEnabled", old, qtyinputEnabled);
	}

	public String getQtyshow() {
		return qtyshow;
	}

}
