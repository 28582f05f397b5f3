package net.pelnono.sample.pos.statemachines.cashterminal;

import java.beans.PropertyChangeSupport;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Getters and setters for the enabled flags of the cash terminal's UI groups and buttons;
 * each setter logs the change and fires a property change event.
 */
public class UiControl extends AbstractEventSource {

	/**
	 * The logger category is a fixed string with a "datacontrol." prefix, not derived from the
	 * class. Logging configuration has to target this name, and renaming or moving the class does
	 * not change it.
	 */
	private Logger		log	= LoggerFactory.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.UiControl");
	/**
	 * Every flag is a Boolean, not a boolean, so it starts as null and its getter returns null
	 * until its setter is first called. Callers testing these flags must handle null. An event is
	 * sent from null to the first value even when that value is false, because null and false are
	 * not equal.
	 */
	private Boolean voffsrightEnabled;
	private Boolean voffsrightaddEnabled;
	private Boolean hoffsrightaddEnabled;
	private Boolean inputgrpEnabled;
	private Boolean numbersEnabled;
	private Boolean backgrpEnabled;
	private Boolean loginEnabled;
	private Boolean authorizationgrpEnabled;
	private Boolean drawergrpEnabled;
	private Boolean paymentFieldsEnabled;
	private Boolean paymentAltEnabled;
	private Boolean currenciesEnabled;
	private Boolean remaingrpEnabled;
	private Boolean remainshiftEnabled;
	private Boolean signaturegrpEnabled;
	private Boolean paymentTitleEnabled;
	private Boolean entryEnabled;
	private Boolean rebategrpEnabled;
	private Boolean functionsEnabled;
	private Boolean positiongrpEnabled;
	private Boolean butnegateEnabled;
	private Boolean minifunctionsEnabled;
	private Boolean newposgrpEnabled;
	private Boolean swapgrpEnabled;
	private Boolean chgposgrpEnabled;
	private Boolean swipgrpEnabled;
	private Boolean anongrpEnabled;
	private Boolean plugrpEnabled;
	private Boolean plugrpextEnabled;
	private Boolean plutableEnabled;
	private Boolean plugrpgrpEnabled;
	private Boolean anonbtsEnabled;
	private Boolean specbtsEnabled;
	private Boolean customergrpEnabled;
	private Boolean custinfogrpEnabled;

	/**
	 * Returns null until setVoffsrightEnabled has been called.
	 */
	public Boolean getVoffsrightEnabled() {
		return voffsrightEnabled;
	}

	/**
	 * Stores the flag and notifies listeners through pcs under the name "voffsrightEnabled". Null
	 * is accepted and stored as is.
	 */
	public void setVoffsrightEnabled(Boolean voffsrightEnabled) {
		// This logs on every call, including calls that pass the value already held. It records
		// the old value first and the requested value second, in the same order as the event
		// arguments below.
		log.debug("firePropertyChange(\"voffsrightEnabled\",{},{}", this.voffsrightEnabled, voffsrightEnabled);
		// Java evaluates arguments left to right, so the second argument reads the old value
		// before the third one assigns the new value and passes it on. If the assignment moved
		// before the call, old and new would be the same value and listeners could not see the
		// change.
		this.pcs.firePropertyChange("voffsrightEnabled", this.voffsrightEnabled, this.voffsrightEnabled = voffsrightEnabled);
	}

	public Boolean getVoffsrightaddEnabled() {
		return voffsrightaddEnabled;
	}

	/**
	 * Follows setVoffsrightEnabled: the old value is read, then assigned, then the event fires
	 * under "voffsrightaddEnabled".
	 */
	public void setVoffsrightaddEnabled(Boolean voffsrightaddEnabled) {
		log.debug("firePropertyChange(\"voffsrightaddEnabled\",{},{}", this.voffsrightaddEnabled, voffsrightaddEnabled);
		this.pcs.firePropertyChange("voffsrightaddEnabled", this.voffsrightaddEnabled, this.voffsrightaddEnabled = voffsrightaddEnabled);
	}

	public Boolean getHoffsrightaddEnabled() {
		return hoffsrightaddEnabled;
	}

	public void setHoffsrightaddEnabled(Boolean hoffsrightaddEnabled) {
		log.debug("firePropertyChange(\"hoffsrightaddEnabled\",{},{}", this.hoffsrightaddEnabled, hoffsrightaddEnabled);
		this.pcs.firePropertyChange("hoffsrightaddEnabled", this.hoffsrightaddEnabled, this.hoffsrightaddEnabled = hoffsrightaddEnabled);
	}

	public Boolean getInputgrpEnabled() {
		return inputgrpEnabled;
	}

	/**
	 * The event fires under "inputgrpEnabled". The old value is captured before the assignment in
	 * the argument list, as in every setter here.
	 */
	public void setInputgrpEnabled(Boolean inputgrpEnabled) {
		log.debug("firePropertyChange(\"inputgrpEnabled\",{},{}", this.inputgrpEnabled, inputgrpEnabled);
		this.pcs.firePropertyChange("inputgrpEnabled", this.inputgrpEnabled, this.inputgrpEnabled = inputgrpEnabled);
	}

	public Boolean getNumbersEnabled() {
		return numbersEnabled;
	}

	public void setNumbersEnabled(Boolean numbersEnabled) {
		log.debug("firePropertyChange(\"numbersEnabled\",{},{}", this.numbersEnabled, numbersEnabled);
		this.pcs.firePropertyChange("numbersEnabled", this.numbersEnabled, this.numbersEnabled = numbersEnabled);
	}

	public Boolean getBackgrpEnabled() {
		return backgrpEnabled;
	}

	public void setBackgrpEnabled(Boolean backgrpEnabled) {
		log.debug("firePropertyChange(\"backgrpEnabled\",{},{}", this.backgrpEnabled, backgrpEnabled);
		this.pcs.firePropertyChange("backgrpEnabled", this.backgrpEnabled, this.backgrpEnabled = backgrpEnabled);
	}

	public Boolean getLoginEnabled() {
		return loginEnabled;
	}

	/**
	 * The event fires under "loginEnabled". Passing null is allowed and is reported to listeners
	 * as the new value.
	 */
	public void setLoginEnabled(Boolean loginEnabled) {
		log.debug("firePropertyChange(\"loginEnabled\",{},{}", this.loginEnabled, loginEnabled);
		this.pcs.firePropertyChange("loginEnabled", this.loginEnabled, this.loginEnabled = loginEnabled);
	}

	public Boolean getAuthorizationgrpEnabled() {
		return authorizationgrpEnabled;
	}

	public void setAuthorizationgrpEnabled(Boolean authorizationgrpEnabled) {
		log.debug("firePropertyChange(\"authorizationgrpEnabled\",{},{}", this.authorizationgrpEnabled, authorizationgrpEnabled);
		this.pcs.firePropertyChange("authorizationgrpEnabled", this.authorizationgrpEnabled, this.authorizationgrpEnabled = authorizationgrpEnabled);
	}

	public Boolean getDrawergrpEnabled() {
		return drawergrpEnabled;
	}

	public void setDrawergrpEnabled(Boolean drawergrpEnabled) {
		log.debug("firePropertyChange(\"drawergrpEnabled\",{},{}", this.drawergrpEnabled, drawergrpEnabled);
		this.pcs.firePropertyChange("drawergrpEnabled", this.drawergrpEnabled, this.drawergrpEnabled = drawergrpEnabled);
	}

	public Boolean getPaymentFieldsEnabled() {
		return paymentFieldsEnabled;
	}

	/**
	 * The event fires under "paymentFieldsEnabled". The value is stored even if a listener throws
	 * during notification.
	 */
	public void setPaymentFieldsEnabled(Boolean paymentFieldsEnabled) {
		log.debug("firePropertyChange(\"paymentFieldsEnabled\",{},{}", this.paymentFieldsEnabled, paymentFieldsEnabled);
		this.pcs.firePropertyChange("paymentFieldsEnabled", this.paymentFieldsEnabled, this.paymentFieldsEnabled = paymentFieldsEnabled);
	}

	public Boolean getPaymentAltEnabled() {
		return paymentAltEnabled;
	}

	public void setPaymentAltEnabled(Boolean paymentAltEnabled) {
		log.debug("firePropertyChange(\"paymentAltEnabled\",{},{}", this.paymentAltEnabled, paymentAltEnabled);
		this.pcs.firePropertyChange("paymentAltEnabled", this.paymentAltEnabled, this.paymentAltEnabled = paymentAltEnabled);
	}

	public Boolean getCurrenciesEnabled() {
		return currenciesEnabled;
	}

	public void setCurrenciesEnabled(Boolean currenciesEnabled) {
		log.debug("firePropertyChange(\"currenciesEnabled\",{},{}", this.currenciesEnabled, currenciesEnabled);
		this.pcs.firePropertyChange("currenciesEnabled", this.currenciesEnabled, this.currenciesEnabled = currenciesEnabled);
	}

	public Boolean getRemaingrpEnabled() {
		return remaingrpEnabled;
	}

	public void setRemaingrpEnabled(Boolean remaingrpEnabled) {
		log.debug("firePropertyChange(\"remaingrpEnabled\",{},{}", this.remaingrpEnabled, remaingrpEnabled);
		this.pcs.firePropertyChange("remaingrpEnabled", this.remaingrpEnabled, this.remaingrpEnabled = remaingrpEnabled);
	}

	public Boolean getRemainshiftEnabled() {
		return remainshiftEnabled;
	}

	public void setRemainshiftEnabled(Boolean remainshiftEnabled) {
		log.debug("firePropertyChange(\"remainshiftEnabled\",{},{}", this.remainshiftEnabled, remainshiftEnabled);
		this.pcs.firePropertyChange("remainshiftEnabled", this.remainshiftEnabled, this.remainshiftEnabled = remainshiftEnabled);
	}

	public Boolean getSignaturegrpEnabled() {
		return signaturegrpEnabled;
	}

	public void setSignaturegrpEnabled(Boolean signaturegrpEnabled) {
		log.debug("firePropertyChange(\"signaturegrpEnabled\",{},{}", this.signaturegrpEnabled, signaturegrpEnabled);
		this.pcs.firePropertyChange("signaturegrpEnabled", this.signaturegrpEnabled, this.signaturegrpEnabled = signaturegrpEnabled);
	}

	public Boolean getPaymentTitleEnabled() {
		return paymentTitleEnabled;
	}

	public void setPaymentTitleEnabled(Boolean paymentTitleEnabled) {
		log.debug("firePropertyChange(\"paymentTitleEnabled\",{},{}", this.paymentTitleEnabled, paymentTitleEnabled);
		this.pcs.firePropertyChange("paymentTitleEnabled", this.paymentTitleEnabled, this.paymentTitleEnabled = paymentTitleEnabled);
	}

	public Boolean getEntryEnabled() {
		return entryEnabled;
	}

	public void setEntryEnabled(Boolean entryEnabled) {
		log.debug("firePropertyChange(\"entryEnabled\",{},{}", this.entryEnabled, entryEnabled);
		this.pcs.firePropertyChange("entryEnabled", this.entryEnabled, this.entryEnabled = entryEnabled);
	}

	public Boolean getRebategrpEnabled() {
		return rebategrpEnabled;
	}

	public void setRebategrpEnabled(Boolean rebategrpEnabled) {
		log.debug("firePropertyChange(\"rebategrpEnabled\",{},{}", this.rebategrpEnabled, rebategrpEnabled);
		this.pcs.firePropertyChange("rebategrpEnabled", this.rebategrpEnabled, this.rebategrpEnabled = rebategrpEnabled);
	}

	public Boolean getFunctionsEnabled() {
		return functionsEnabled;
	}

	public void setFunctionsEnabled(Boolean functionsEnabled) {
		log.debug("firePropertyChange(\"functionsEnabled\",{},{}", this.functionsEnabled, functionsEnabled);
		this.pcs.firePropertyChange("functionsEnabled", this.functionsEnabled, this.functionsEnabled = functionsEnabled);
	}

	public Boolean getPositiongrpEnabled() {
		return positiongrpEnabled;
	}

	/**
	 * The event fires under "positiongrpEnabled". The old value reported is whatever was stored
	 * before this call, which may be null on the first call.
	 */
	public void setPositiongrpEnabled(Boolean positiongrpEnabled) {
		log.debug("firePropertyChange(\"positiongrpEnabled\",{},{}", this.positiongrpEnabled, positiongrpEnabled);
		this.pcs.firePropertyChange("positiongrpEnabled", this.positiongrpEnabled, this.positiongrpEnabled = positiongrpEnabled);
	}

	public Boolean getButnegateEnabled() {
		return butnegateEnabled;
	}

	public void setButnegateEnabled(Boolean butnegateEnabled) {
		log.debug("firePropertyChange(\"butnegateEnabled\",{},{}", this.butnegateEnabled, butnegateEnabled);
		this.pcs.firePropertyChange("butnegateEnabled", this.butnegateEnabled, this.butnegateEnabled = butnegateEnabled);
	}

	public Boolean getMinifunctionsEnabled() {
		return minifunctionsEnabled;
	}

	public void setMinifunctionsEnabled(Boolean minifunctionsEnabled) {
		log.debug("firePropertyChange(\"minifunctionsEnabled\",{},{}", this.minifunctionsEnabled, minifunctionsEnabled);
		this.pcs.firePropertyChange("minifunctionsEnabled", this.minifunctionsEnabled, this.minifunctionsEnabled = minifunctionsEnabled);
	}

	public Boolean getNewposgrpEnabled() {
		return newposgrpEnabled;
	}

	public void setNewposgrpEnabled(Boolean newposgrpEnabled) {
		log.debug("firePropertyChange(\"newposgrpEnabled\",{},{}", this.newposgrpEnabled, newposgrpEnabled);
		this.pcs.firePropertyChange("newposgrpEnabled", this.newposgrpEnabled, this.newposgrpEnabled = newposgrpEnabled);
	}

	public Boolean getSwapgrpEnabled() {
		return swapgrpEnabled;
	}

	public void setSwapgrpEnabled(Boolean swapgrpEnabled) {
		log.debug("firePropertyChange(\"swapgrpEnabled\",{},{}", this.swapgrpEnabled, swapgrpEnabled);
		this.pcs.firePropertyChange("swapgrpEnabled", this.swapgrpEnabled, this.swapgrpEnabled = swapgrpEnabled);
	}

	public Boolean getChgposgrpEnabled() {
		return chgposgrpEnabled;
	}

	public void setChgposgrpEnabled(Boolean chgposgrpEnabled) {
		log.debug("firePropertyChange(\"chgposgrpEnabled\",{},{}", this.chgposgrpEnabled, chgposgrpEnabled);
		this.pcs.firePropertyChange("chgposgrpEnabled", this.chgposgrpEnabled, this.chgposgrpEnabled = chgposgrpEnabled);
	}

	public Boolean getSwipgrpEnabled() {
		return swipgrpEnabled;
	}

	public void setSwipgrpEnabled(Boolean swipgrpEnabled) {
		log.debug("firePropertyChange(\"swipgrpEnabled\",{},{}", this.swipgrpEnabled, swipgrpEnabled);
		this.pcs.firePropertyChange("swipgrpEnabled", this.swipgrpEnabled, this.swipgrpEnabled = swipgrpEnabled);
	}

	public Boolean getAnongrpEnabled() {
		return anongrpEnabled;
	}

	public void setAnongrpEnabled(Boolean anongrpEnabled) {
		log.debug("firePropertyChange(\"anongrpEnabled\",{},{}", this.anongrpEnabled, anongrpEnabled);
		this.pcs.firePropertyChange("anongrpEnabled", this.anongrpEnabled, this.anongrpEnabled = anongrpEnabled);
	}

	public Boolean getPlugrpEnabled() {
		return plugrpEnabled;
	}

	/**
	 * The event fires under "plugrpEnabled". This flag is separate from plugrpextEnabled,
	 * plutableEnabled and plugrpgrpEnabled, and each must be set on its own.
	 */
	public void setPlugrpEnabled(Boolean plugrpEnabled) {
		log.debug("firePropertyChange(\"plugrpEnabled\",{},{}", this.plugrpEnabled, plugrpEnabled);
		this.pcs.firePropertyChange("plugrpEnabled", this.plugrpEnabled, this.plugrpEnabled = plugrpEnabled);
	}

	public Boolean getPlugrpextEnabled() {
		return plugrpextEnabled;
	}

	public void setPlugrpextEnabled(Boolean plugrpextEnabled) {
		log.debug("firePropertyChange(\"plugrpextEnabled\",{},{}", this.plugrpextEnabled, plugrpextEnabled);
		this.pcs.firePropertyChange("plugrpextEnabled", this.plugrpextEnabled, this.plugrpextEnabled = plugrpextEnabled);
	}

	public Boolean getPlutableEnabled() {
		return plutableEnabled;
	}

	public void setPlutableEnabled(Boolean plutableEnabled) {
		log.debug("firePropertyChange(\"plutableEnabled\",{},{}", this.plutableEnabled, plutableEnabled);
		this.pcs.firePropertyChange("plutableEnabled", this.plutableEnabled, this.plutableEnabled = plutableEnabled);
	}

	public Boolean getPlugrpgrpEnabled() {
		return plugrpgrpEnabled;
	}

	public void setPlugrpgrpEnabled(Boolean plugrpgrpEnabled) {
		log.debug("firePropertyChange(\"plugrpgrpEnabled\",{},{}", this.plugrpgrpEnabled, plugrpgrpEnabled);
		this.pcs.firePropertyChange("plugrpgrpEnabled", this.plugrpgrpEnabled, this.plugrpgrpEnabled = plugrpgrpEnabled);
	}

	public Boolean getAnonbtsEnabled() {
		return anonbtsEnabled;
	}

	public void setAnonbtsEnabled(Boolean anonbtsEnabled) {
		log.debug("firePropertyChange(\"anonbtsEnabled\",{},{}", this.anonbtsEnabled, anonbtsEnabled);
		this.pcs.firePropertyChange("anonbtsEnabled", this.anonbtsEnabled, this.anonbtsEnabled = anonbtsEnabled);
	}

	public Boolean getSpecbtsEnabled() {
		return specbtsEnabled;
	}

	public void setSpecbtsEnabled(Boolean specbtsEnabled) {
		log.debug("firePropertyChange(\"specbtsEnabled\",{},{}", this.specbtsEnabled, specbtsEnabled);
		this.pcs.firePropertyChange("specbtsEnabled", this.specbtsEnabled, this.specbtsEnabled = specbtsEnabled);
	}

	public Boolean getCustomergrpEnabled() {
		return customergrpEnabled;
	}

	/**
	 * The event fires under "customergrpEnabled". It is kept separately from custinfogrpEnabled.
	 */
	public void setCustomergrpEnabled(Boolean customergrpEnabled) {
		log.debug("firePropertyChange(\"customergrpEnabled\",{},{}", this.customergrpEnabled, customergrpEnabled);
		this.pcs.firePropertyChange("customergrpEnabled", this.customergrpEnabled, this.customergrpEnabled = customergrpEnabled);
	}

	/**
	 * Returns null until custinfogrpEnabled is assigned.
	 */
	public Boolean getCustinfogrpEnabled() {
		return custinfogrpEnabled;
	}

}
