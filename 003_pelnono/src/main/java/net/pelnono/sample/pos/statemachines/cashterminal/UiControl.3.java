package net.pelnono.sample.pos.statemachines.cashterminal;

import java.beans.PropertyChangeSupport;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the values and enabled flags of the cash terminal screen fields. Each property has a value
 * field and a matching Boolean Enabled flag. Setters notify listeners through the pcs support
 * inherited from AbstractEventSource, which lets the UI and the state machine follow every change.
 */
public class UiControl extends AbstractEventSource {

	/**
	 * The logger name is a fixed string, not derived from the class, so logging configuration has
	 * to target this exact name, including the datacontrol prefix.
	 */
	private Logger log = LoggerFactory.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.UiControl");
	/**
	 * Every field starts as null until its setter is first called, so getters can return null
	 * before any value or flag has been set.
	 */
	private String qtyshow;
	private Boolean qtyshowEnabled;
	private String captqty;
	private Boolean captqtyEnabled;
	private Double totalAmount;
	private Boolean totalAmountEnabled;
	private String slipinfo1;
	private Boolean slipinfo1Enabled;
	private String slipinfo2;
	private Boolean slipinfo2Enabled;
	private Double amount;
	private Boolean amountEnabled;
	private String captamt;
	private Boolean captamtEnabled;
	private String amtshow;
	private Boolean amtshowEnabled;
	private Double price;
	private Boolean priceEnabled;
	private String priceinput;
	private Boolean priceinputEnabled;
	private String captprc;
	private Boolean captprcEnabled;
	private String prcshow;
	private Boolean prcshowEnabled;
	private String pricereason;
	private Boolean pricereasonEnabled;
	private String reasonsuppl;
	private Boolean reasonsupplEnabled;
	private Double rebate;
	private Boolean rebateEnabled;
	private String rebateinput;
	private Boolean rebateinputEnabled;
	private String captrbt;
	private Boolean captrbtEnabled;
	private String rbtshow;
	private Boolean rbtshowEnabled;
	private String captrcd;
	private Boolean captrcdEnabled;
	private String rcdshow;
	private Boolean rcdshowEnabled;
	private Double rate;
	private Boolean rateEnabled;
	private String ratestyles;

	public void setQtyshow(String qtyshow) {
		// The debug line is written before the assignment, so it records the old and the new value
		// side by side.
		log.debug("firePropertyChange(qtyshow,{},{}", this.qtyshow, qtyshow);
		PropertyChangeSupport pcs = this.pcs;
		// Java evaluates arguments left to right, so the old value is read before the assignment
		// in the third argument replaces it, and listeners receive the previous and new values.
		// The field already holds the new value when listeners run, so a listener that reads it
		// back through a getter sees the update. Assigning before the call would pass the new
		// value twice, and PropertyChangeSupport would then send no event.
		pcs.firePropertyChange("qtyshow", this.qtyshow, this.qtyshow = qtyshow);
	}

	public Boolean getQtyshowEnabled() {
		return this.qtyshowEnabled;
	}

	public void setQtyshowEnabled(Boolean qtyshowEnabled) {
		log.debug("firePropertyChange(\"qtyshowEnabled\",{},{}", this.qtyshowEnabled, qtyshowEnabled);
		// The Enabled flags are Boolean objects, so null is a third state that differs from false.
		// It stays null until the setter is called. Unboxing the getter result into a boolean
		// would throw NullPointerException in that case.
		pcs.firePropertyChange("qtyshowEnabled", this.qtyshowEnabled, this.qtyshowEnabled = qtyshowEnabled);
	}

	public String getCaptqty() {
		return this.captqty;
	}

	public void setCaptqty(String captqty) {
		log.debug("firePropertyChange(captqty,{},{}", this.captqty, captqty);
		// The property name string is the key listeners subscribe to. It has to stay exactly the
		// same as the name they use, and it does not follow a field rename automatically.
		pcs.firePropertyChange("captqty", this.captqty, this.captqty = captqty);
	}

	public Boolean getCaptqtyEnabled() {
		return this.captqtyEnabled;
	}

	public void setCaptqtyEnabled(Boolean captqtyEnabled) {
		log.debug("firePropertyChange(\"captqtyEnabled\",{},{}", this.captqtyEnabled, captqtyEnabled);
		pcs.firePropertyChange("captqtyEnabled", this.captqtyEnabled, this.captqtyEnabled = captqtyEnabled);
	}

	public Double getTotalAmount() {
		return this.totalAmount;
	}

	public void setTotalAmount(Double totalAmount) {
		log.debug("firePropertyChange(totalAmount,{},{}", this.totalAmount, totalAmount);
		// PropertyChangeSupport compares values with equals, so setting an equal non-null value
		// again sends no event, while null to null still sends one. For Double, equals treats NaN
		// as equal to NaN and 0.0 as different from -0.0, so moving from 0.0 to -0.0 still
		// notifies listeners.
		pcs.firePropertyChange("totalAmount", this.totalAmount, this.totalAmount = totalAmount);
	}

	public Boolean getTotalAmountEnabled() {
		return this.totalAmountEnabled;
	}

	public void setTotalAmountEnabled(Boolean totalAmountEnabled) {
		log.debug("firePropertyChange(\"totalAmountEnabled\",{},{}", this.totalAmountEnabled, totalAmountEnabled);
		// The same pattern applies to the Enabled flags. Repeating true or false sends no event,
		// so a listener only sees real changes of the flag.
		pcs.firePropertyChange("totalAmountEnabled", this.totalAmountEnabled,
				this.totalAmountEnabled = totalAmountEnabled);
	}

	public String getSlipinfo1() {
		return this.slipinfo1;
	}

	public void setSlipinfo1(String slipinfo1) {
		log.debug("firePropertyChange(slipinfo1,{},{}", this.slipinfo1, slipinfo1);
		pcs.firePropertyChange("slipinfo1", this.slipinfo1, this.slipinfo1 = slipinfo1);
	}

	public Boolean getSlipinfo1Enabled() {
		return this.slipinfo1Enabled;
	}

	public void setSlipinfo1Enabled(Boolean slipinfo1Enabled) {
		log.debug("firePropertyChange(\"slipinfo1Enabled\",{},{}", this.slipinfo1Enabled, slipinfo1Enabled);
		pcs.firePropertyChange("slipinfo1Enabled", this.slipinfo1Enabled,
				this.slipinfo1Enabled = slipinfo1Enabled);
	}

	public String getSlipinfo2() {
		return this.slipinfo2;
	}

	public void setSlipinfo2(String slipinfo2) {
		log.debug("firePropertyChange(slipinfo2,{},{}", this.slipinfo2, slipinfo2);
		pcs.firePropertyChange("slipinfo2", this.slipinfo2, this.slipinfo2 = slipinfo2);
	}

	public Boolean getSlipinfo2Enabled() {
		return this.slipinfo2Enabled;
	}

	public void setSlipinfo2Enabled(Boolean slipinfo2Enabled) {
		log.debug("firePropertyChange(\"slipinfo2Enabled\",{},{}", this.slipinfo2Enabled, slipinfo2Enabled);
		pcs.firePropertyChange("slipinfo2Enabled", this.slipinfo2Enabled,
				this.slipinfo2Enabled = slipinfo2Enabled);
	}

	public Double getAmount() {
		return this.amount;
	}

	public void setAmount(Double amount) {
		log.debug("firePropertyChange(amount,{},{}", this.amount, amount);
		// amount is kept as a Double, separate from the String fields of the same group, such as
		// amtshow. Setting one never updates the other, so the caller has to keep the two
		// consistent.
		pcs.firePropertyChange("amount", this.amount, this.amount = amount);
	}

	public Boolean getAmountEnabled() {
		return this.amountEnabled;
	}

	public void setAmountEnabled(Boolean amountEnabled) {
		log.debug("firePropertyChange(\"amountEnabled\",{},{}", this.amountEnabled, amountEnabled);
		pcs.firePropertyChange("amountEnabled", this.amountEnabled, this.amountEnabled = amountEnabled);
	}

	public String getCaptamt() {
		return this.captamt;
	}

	public void setCaptamt(String captamt) {
		log.debug("firePropertyChange(captamt,{},{}", this.captamt, captamt);
		pcs.firePropertyChange("captamt", this.captamt, this.captamt = captamt);
	}

	public Boolean getCaptamtEnabled() {
		return this.captamtEnabled;
	}

	public void setCaptamtEnabled(Boolean captamtEnabled) {
		log.debug("firePropertyChange(\"captamtEnabled\",{},{}", this.captamtEnabled, captamtEnabled);
		pcs.firePropertyChange("captamtEnabled", this.captamtEnabled, this.captamtEnabled = captamtEnabled);
	}

	public String getAmtshow() {
		return this.amtshow;
	}

	public void setAmtshow(String amtshow) {
		log.debug("firePropertyChange(amtshow,{},{}", this.amtshow, amtshow);
		pcs.firePropertyChange("amtshow", this.amtshow, this.amtshow = amtshow);
	}

	public Boolean getAmtshowEnabled() {
		return this.amtshowEnabled;
	}

	public void setAmtshowEnabled(Boolean amtshowEnabled) {
		log.debug("firePropertyChange(\"amtshowEnabled\",{},{}", this.amtshowEnabled, amtshowEnabled);
		pcs.firePropertyChange("amtshowEnabled", this.amtshowEnabled, this.amtshowEnabled = amtshowEnabled);
	}

	public Double getPrice() {
		return this.price;
	}

	public void setPrice(Double price) {
		log.debug("firePropertyChange(price,{},{}", this.price, price);
		pcs.firePropertyChange("price", this.price, this.price = price);
	}

	public Boolean getPriceEnabled() {
		return this.priceEnabled;
	}

	public void setPriceEnabled(Boolean priceEnabled) {
		log.debug("firePropertyChange(\"priceEnabled\",{},{}", this.priceEnabled, priceEnabled);
		pcs.firePropertyChange("priceEnabled", this.priceEnabled, this.priceEnabled = priceEnabled);
	}

	public String getPriceinput() {
		return this.priceinput;
	}

	public void setPriceinput(String priceinput) {
		log.debug("firePropertyChange(priceinput,{},{}", this.priceinput, priceinput);
		pcs.firePropertyChange("priceinput", this.priceinput, this.priceinput = priceinput);
	}

	public Boolean getPriceinputEnabled() {
		return this.priceinputEnabled;
	}

	public void setPriceinputEnabled(Boolean priceinputEnabled) {
		log.debug("firePropertyChange(\"priceinputEnabled\",{},{}", this.priceinputEnabled, priceinputEnabled);
		pcs.firePropertyChange("priceinputEnabled", this.priceinputEnabled,
				this.priceinputEnabled = priceinputEnabled);
	}

	public String getCaptprc() {
		return this.captprc;
	}

	public void setCaptprc(String captprc) {
		log.debug("firePropertyChange(captprc,{},{}", this.captprc, captprc);
		pcs.firePropertyChange("captprc", this.captprc, this.captprc = captprc);
	}

	public Boolean getCaptprcEnabled() {
		return this.captprcEnabled;
	}

	public void setCaptprcEnabled(Boolean captprcEnabled) {
		log.debug("firePropertyChange(\"captprcEnabled\",{},{}", this.captprcEnabled, captprcEnabled);
		pcs.firePropertyChange("captprcEnabled", this.captprcEnabled, this.captprcEnabled = captprcEnabled);
	}

	public String getPrcshow() {
		return this.prcshow;
	}

	public void setPrcshow(String prcshow) {
		log.debug("firePropertyChange(prcshow,{},{}", this.prcshow, prcshow);
		pcs.firePropertyChange("prcshow", this.prcshow, this.prcshow = prcshow);
	}

	public Boolean getPrcshowEnabled() {
		return this.prcshowEnabled;
	}

	public void setPrcshowEnabled(Boolean prcshowEnabled) {
		log.debug("firePropertyChange(\"prcshowEnabled\",{},{}", this.prcshowEnabled, prcshowEnabled);
		pcs.firePropertyChange("prcshowEnabled", this.prcshowEnabled, this.prcshowEnabled = prcshowEnabled);
	}

	public String getPricereason() {
		return this.pricereason;
	}

	public void setPricereason(String pricereason) {
		log.debug("firePropertyChange(pricereason,{},{}", this.pricereason, pricereason);
		pcs.firePropertyChange("pricereason", this.pricereason, this.pricereason = pricereason);
	}

	public Boolean getPricereasonEnabled() {
		return this.pricereasonEnabled;
	}

	public void setPricereasonEnabled(Boolean pricereasonEnabled) {
		log.debug("firePropertyChange(\"pricereasonEnabled\",{},{}", this.pricereasonEnabled, pricereasonEnabled);
		pcs.firePropertyChange("pricereasonEnabled", this.pricereasonEnabled,
				this.pricereasonEnabled = pricereasonEnabled);
	}

	public String getReasonsuppl() {
		return this.reasonsuppl;
	}

	public void setReasonsuppl(String reasonsuppl) {
		log.debug("firePropertyChange(reasonsuppl,{},{}", this.reasonsuppl, reasonsuppl);
		pcs.firePropertyChange("reasonsuppl", this.reasonsuppl, this.reasonsuppl = reasonsuppl);
	}

	public Boolean getReasonsupplEnabled() {
		return this.reasonsupplEnabled;
	}

	public void setReasonsupplEnabled(Boolean reasonsupplEnabled) {
		log.debug("firePropertyChange(\"reasonsupplEnabled\",{},{}", this.reasonsupplEnabled, reasonsupplEnabled);
		pcs.firePropertyChange("reasonsupplEnabled", this.reasonsupplEnabled,
				this.reasonsupplEnabled = reasonsupplEnabled);
	}

	public Double getRebate() {
		return this.rebate;
	}

	public void setRebate(Double rebate) {
		log.debug("firePropertyChange(rebate,{},{}", this.rebate, rebate);
		pcs.firePropertyChange("rebate", this.rebate, this.rebate = rebate);
	}

	public Boolean getRebateEnabled() {
		return this.rebateEnabled;
	}

	public void setRebateEnabled(Boolean rebateEnabled) {
		log.debug("firePropertyChange(\"rebateEnabled\",{},{}", this.rebateEnabled, rebateEnabled);
		pcs.firePropertyChange("rebateEnabled", this.rebateEnabled, this.rebateEnabled = rebateEnabled);
	}

	public String getRebateinput() {
		return this.rebateinput;
	}

	public void setRebateinput(String rebateinput) {
		log.debug("firePropertyChange(rebateinput,{},{}", this.rebateinput, rebateinput);
		pcs.firePropertyChange("rebateinput", this.rebateinput, this.rebateinput = rebateinput);
	}

	public Boolean getRebateinputEnabled() {
		return this.rebateinputEnabled;
	}

	public void setRebateinputEnabled(Boolean rebateinputEnabled) {
		log.debug("firePropertyChange(\"rebateinputEnabled\",{},{}", this.rebateinputEnabled, rebateinputEnabled);
		pcs.firePropertyChange("rebateinputEnabled", this.rebateinputEnabled,
				this.rebateinputEnabled = rebateinputEnabled);
	}

	public String getCaptrbt() {
		return this.captrbt;
	}

	public void setCaptrbt(String captrbt) {
		log.debug("firePropertyChange(captrbt,{},{}", this.captrbt, captrbt);
		pcs.firePropertyChange("captrbt", this.captrbt, this.captrbt = captrbt);
	}

	public Boolean getCaptrbtEnabled() {
		return this.captrbtEnabled;
	}

	public void setCaptrbtEnabled(Boolean captrbtEnabled) {
		log.debug("firePropertyChange(\"captrbtEnabled\",{},{}", this.captrbtEnabled, captrbtEnabled);
		pcs.firePropertyChange("captrbtEnabled", this.captrbtEnabled, this.captrbtEnabled = captrbtEnabled);
	}

	public String getRbtshow() {
		return this.rbtshow;
	}

	public void setRbtshow(String rbtshow) {
		log.debug("firePropertyChange(rbtshow,{},{}", this.rbtshow, rbtshow);
		pcs.firePropertyChange("rbtshow", this.rbtshow, this.rbtshow = rbtshow);
	}

	public Boolean getRbtshowEnabled() {
		return this.rbtshowEnabled;
	}

	public void setRbtshowEnabled(Boolean rbtshowEnabled) {
		log.debug("firePropertyChange(\"rbtshowEnabled\",{},{}", this.rbtshowEnabled, rbtshowEnabled);
		pcs.firePropertyChange("rbtshowEnabled", this.rbtshowEnabled, this.rbtshowEnabled = rbtshowEnabled);
	}

	public String getCaptrcd() {
		return this.captrcd;
	}

	public void setCaptrcd(String captrcd) {
		log.debug("firePropertyChange(captrcd,{},{}", this.captrcd, captrcd);
		pcs.firePropertyChange("captrcd", this.captrcd, this.captrcd = captrcd);
	}

	public Boolean getCaptrcdEnabled() {
		return this.captrcdEnabled;
	}

	public void setCaptrcdEnabled(Boolean captrcdEnabled) {
		log.debug("firePropertyChange(\"captrcdEnabled\",{},{}", this.captrcdEnabled, captrcdEnabled);
		pcs.firePropertyChange("captrcdEnabled", this.captrcdEnabled, this.captrcdEnabled = captrcdEnabled);
	}

	public String getRcdshow() {
		return this.rcdshow;
	}

	public void setRcdshow(String rcdshow) {
		log.debug("firePropertyChange(rcdshow,{},{}", this.rcdshow, rcdshow);
		pcs.firePropertyChange("rcdshow", this.rcdshow, this.rcdshow = rcdshow);
	}

	public Boolean getRcdshowEnabled() {
		return this.rcdshowEnabled;
	}

	public void setRcdshowEnabled(Boolean rcdshowEnabled) {
		log.debug("firePropertyChange(\"rcdshowEnabled\",{},{}", this.rcdshowEnabled, rcdshowEnabled);
		pcs.firePropertyChange("rcdshowEnabled", this.rcdshowEnabled, this.rcdshowEnabled = rcdshowEnabled);
	}

	public Double getRate() {
		return this.rate;
	}

	public void setRate(Double rate) {
		log.debug("firePropertyChange(rate,{},{}", this.rate, rate);
		// rate has the same nullable Double semantics as the other numeric properties. A null rate
		// is a valid state that listeners receive as the new value.
		pcs.firePropertyChange("rate", this.rate, this.rate = rate);
	}

	public Boolean getRateEnabled() {
		return this.rateEnabled;
	}

	public void setRateEnabled(Boolean rateEnabled) {
		log.debug("firePropertyChange(\"rateEnabled\",{},{}", this.rateEnabled, rateEnabled);
		pcs.firePropertyChange("rateEnabled", this.rateEnabled, this.rateEnabled = rateEnabled);
	}

	public String getRatestyles() {
		return this.ratestyles;
	}

}
