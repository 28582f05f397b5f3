package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Enabled-state flags for the cash terminal's UI panels and buttons, with
 * getters and setters that log and fire property change events.
 */
public class UiControl extends AbstractEventSource {
	/**
	 * The logger category puts a "datacontrol." prefix in front of the class name, so debug output
	 * from every setter here is switched on or off under that name, not under this class's package
	 * alone.
	 */
	private Logger log = LoggerFactory.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.UiControl");
	/**
	 * Every flag is a Boolean wrapper with no initializer, so each one is null until its setter
	 * runs. A caller that unboxes a getter result into a primitive boolean before the first set
	 * gets a NullPointerException.
	 */
	private Boolean    printergrpEnabled;
	private Boolean skuEntryEnabled;
	private Boolean hreceiptEnabled; 
	private Boolean	vreceiptEnabled;
	private Boolean skugrpEnabled; 
	private Boolean	skuListEnabled;
	private Boolean	skuTblEnabled;
	private Boolean	skuAmtEnabled;
	private Boolean	skuSumEnabled;
	private Boolean	skuFootEnabled;
	private Boolean	skuCumuEnabled;
	private Boolean	posTblEnabled;
	private Boolean	titlegrpEnabled;
	private Boolean	shoposgrpEnabled;
	private Boolean	titleSumEnabled;
	private Boolean	weighinggrpEnabled;
	private Boolean	processortblEnabled;
	private Boolean	taretblEnabled;
	private Boolean	weighingbutsEnabled;
	private Boolean	weighingAlpEnabled;
	private Boolean	scalestblEnabled;
	private Boolean	butscalesEnabled;
	private Boolean	cmenueEnabled;
	private Boolean	closedayEnabled;
	private Boolean	currencygrpEnabled;
		private Boolean parkedEnabled; 
	private Boolean	cusparkedEnabled;
	private Boolean	regparkedEnabled;
	private Boolean	returngrpEnabled;
	private Boolean	returnselEnabled;
	private Boolean	returnviewEnabled;
	private Boolean	registergrpEnabled;
	private Boolean	storegrpEnabled;
	private Boolean	registoregrpEnabled;
	private Boolean	claimsgrpEnabled;
	private Boolean	claimstoselEnabled;


	/**
	 * Every setter in this class follows the same pattern: log the old and new value, then fire a
	 * change event under the field's own name. Null is accepted and stored like any other value.
	 */
	public void setPrintergrpEnabled(Boolean printergrpEnabled) {
		// The log call runs before the assignment, so the first {} still shows the previous value
		// and the second shows the incoming one.
		log.debug("firePropertyChange(\"printergrpEnabled\",{},{}",this.printergrpEnabled, printergrpEnabled);
		// Java evaluates the arguments left to right. The old value is read first, and then the
		// assignment stores the new value and yields it as the third argument. Going from false to
		// true, the event therefore carries (false, true). If the field were assigned before this
		// call, it would carry (true, true) and the old value would be lost. The field already
		// holds the new value when listeners run, so a listener that calls the getter sees the
		// updated state.
		pcs.firePropertyChange("printergrpEnabled",
				this.printergrpEnabled,
				this.printergrpEnabled = printergrpEnabled);
	}
	
	
	
	/**
	 * Returns null if setSkuEntryEnabled has not been called yet.
	 */
	public Boolean getSkuEntryEnabled() {
		return skuEntryEnabled;
	}


	/**
	 * The event name string must stay identical to the property name. Listeners registered for
	 * "skuEntryEnabled" match on this text, so renaming the field without the string, or the
	 * string without the field, silently stops their updates.
	 */
	public void setSkuEntryEnabled(Boolean skuEntryEnabled) {
		// Old and new are passed to the logger as separate arguments, so a null on either side is
		// printed as "null" rather than throwing.
		log.debug("firePropertyChange(\"skuEntryEnabled\",{},{}",this.skuEntryEnabled, skuEntryEnabled);
		pcs.firePropertyChange("skuEntryEnabled",
				this.skuEntryEnabled,
				this.skuEntryEnabled = skuEntryEnabled);
	}


	public Boolean getHreceiptEnabled() {
		return hreceiptEnabled;
	}


	public void setHreceiptEnabled(Boolean hreceiptEnabled) {
		log.debug("firePropertyChange(\"hreceiptEnabled\",{},{}",this.hreceiptEnabled, hreceiptEnabled);
		pcs.firePropertyChange("hreceiptEnabled",
				this.hreceiptEnabled,
				this.hreceiptEnabled = hreceiptEnabled);
	}


	public Boolean getVreceiptEnabled() {
		return vreceiptEnabled;
	}


	public void setVreceiptEnabled(Boolean vreceiptEnabled) {
		log.debug("firePropertyChange(\"vreceiptEnabled\",{},{}",this.vreceiptEnabled, vreceiptEnabled);
		pcs.firePropertyChange("vreceiptEnabled",
				this.vreceiptEnabled,
				this.vreceiptEnabled = vreceiptEnabled);
	}


	public Boolean getSkugrpEnabled() {
		return skugrpEnabled;
	}


	public void setSkugrpEnabled(Boolean skugrpEnabled) {
		log.debug("firePropertyChange(\"skugrpEnabled\",{},{}",this.skugrpEnabled, skugrpEnabled);
		pcs.firePropertyChange("skugrpEnabled",
				this.skugrpEnabled,
				this.skugrpEnabled = skugrpEnabled);
	}


	public Boolean getSkuListEnabled() {
		return skuListEnabled;
	}


	public void setSkuListEnabled(Boolean skuListEnabled) {
		log.debug("firePropertyChange(\"skuListEnabled\",{},{}",this.skuListEnabled, skuListEnabled);
		pcs.firePropertyChange("skuListEnabled",
				this.skuListEnabled,
				this.skuListEnabled = skuListEnabled);
	}


	public Boolean getSkuTblEnabled() {
		return skuTblEnabled;
	}


	public void setSkuTblEnabled(Boolean skuTblEnabled) {
		log.debug("firePropertyChange(\"skuTblEnabled\",{},{}",this.skuTblEnabled, skuTblEnabled);
		pcs.firePropertyChange("skuTblEnabled",
				this.skuTblEnabled,
				this.skuTblEnabled = skuTblEnabled);
	}


	public Boolean getSkuAmtEnabled() {
		return skuAmtEnabled;
	}


	public void setSkuAmtEnabled(Boolean skuAmtEnabled) {
		log.debug("firePropertyChange(\"skuAmtEnabled\",{},{}",this.skuAmtEnabled, skuAmtEnabled);
		pcs.firePropertyChange("skuAmtEnabled",
				this.skuAmtEnabled,
				this.skuAmtEnabled = skuAmtEnabled);
	}


	public Boolean getSkuSumEnabled() {
		return skuSumEnabled;
	}


	public void setSkuSumEnabled(Boolean skuSumEnabled) {
		log.debug("firePropertyChange(\"skuSumEnabled\",{},{}",this.skuSumEnabled, skuSumEnabled);
		pcs.firePropertyChange("skuSumEnabled",
				this.skuSumEnabled,
				this.skuSumEnabled = skuSumEnabled);
	}


	public Boolean getSkuFootEnabled() {
		return skuFootEnabled;
	}


	public void setSkuFootEnabled(Boolean skuFootEnabled) {
		log.debug("firePropertyChange(\"skuFootEnabled\",{},{}",this.skuFootEnabled, skuFootEnabled);
		pcs.firePropertyChange("skuFootEnabled",
				this.skuFootEnabled,
				this.skuFootEnabled = skuFootEnabled);
	}


	public Boolean getSkuCumuEnabled() {
		return skuCumuEnabled;
	}


	public void setSkuCumuEnabled(Boolean skuCumuEnabled) {
		log.debug("firePropertyChange(\"skuCumuEnabled\",{},{}",this.skuCumuEnabled, skuCumuEnabled);
		pcs.firePropertyChange("skuCumuEnabled",
				this.skuCumuEnabled,
				this.skuCumuEnabled = skuCumuEnabled);
	}


	public Boolean getPosTblEnabled() {
		return posTblEnabled;
	}


	public void setPosTblEnabled(Boolean posTblEnabled) {
		log.debug("firePropertyChange(\"posTblEnabled\",{},{}",this.posTblEnabled, posTblEnabled);
		pcs.firePropertyChange("posTblEnabled",
				this.posTblEnabled,
				this.posTblEnabled = posTblEnabled);
	}


	public Boolean getTitlegrpEnabled() {
		return titlegrpEnabled;
	}


	public void setTitlegrpEnabled(Boolean titlegrpEnabled) {
		log.debug("firePropertyChange(\"titlegrpEnabled\",{},{}",this.titlegrpEnabled, titlegrpEnabled);
		pcs.firePropertyChange("titlegrpEnabled",
				this.titlegrpEnabled,
				this.titlegrpEnabled = titlegrpEnabled);
	}


	public Boolean getShoposgrpEnabled() {
		return shoposgrpEnabled;
	}


	public void setShoposgrpEnabled(Boolean shoposgrpEnabled) {
		log.debug("firePropertyChange(\"shoposgrpEnabled\",{},{}",this.shoposgrpEnabled, shoposgrpEnabled);
		pcs.firePropertyChange("shoposgrpEnabled",
				this.shoposgrpEnabled,
				this.shoposgrpEnabled = shoposgrpEnabled);
	}


	public Boolean getTitleSumEnabled() {
		return titleSumEnabled;
	}


	public void setTitleSumEnabled(Boolean titleSumEnabled) {
		log.debug("firePropertyChange(\"titleSumEnabled\",{},{}",this.titleSumEnabled, titleSumEnabled);
		pcs.firePropertyChange("titleSumEnabled",
				this.titleSumEnabled,
				this.titleSumEnabled = titleSumEnabled);
	}


	public Boolean getWeighinggrpEnabled() {
		return weighinggrpEnabled;
	}


	public void setWeighinggrpEnabled(Boolean weighinggrpEnabled) {
		log.debug("firePropertyChange(\"weighinggrpEnabled\",{},{}",this.weighinggrpEnabled, weighinggrpEnabled);
		pcs.firePropertyChange("weighinggrpEnabled",
				this.weighinggrpEnabled,
				this.weighinggrpEnabled = weighinggrpEnabled);
	}


	public Boolean getProcessortblEnabled() {
		return processortblEnabled;
	}


	public void setProcessortblEnabled(Boolean processortblEnabled) {
		log.debug("firePropertyChange(\"processortblEnabled\",{},{}",this.processortblEnabled, processortblEnabled);
		pcs.firePropertyChange("processortblEnabled",
				this.processortblEnabled,
				this.processortblEnabled = processortblEnabled);
	}


	public Boolean getTaretblEnabled() {
		return taretblEnabled;
	}


	public void setTaretblEnabled(Boolean taretblEnabled) {
		log.debug("firePropertyChange(\"taretblEnabled\",{},{}",this.taretblEnabled, taretblEnabled);
		pcs.firePropertyChange("taretblEnabled",
				this.taretblEnabled,
				this.taretblEnabled = taretblEnabled);
	}


	public Boolean getWeighingbutsEnabled() {
		return weighingbutsEnabled;
	}


	public void setWeighingbutsEnabled(Boolean weighingbutsEnabled) {
		log.debug("firePropertyChange(\"weighingbutsEnabled\",{},{}",this.weighingbutsEnabled, weighingbutsEnabled);
		pcs.firePropertyChange("weighingbutsEnabled",
				this.weighingbutsEnabled,
				this.weighingbutsEnabled = weighingbutsEnabled);
	}


	public Boolean getWeighingAlpEnabled() {
		return weighingAlpEnabled;
	}


	public void setWeighingAlpEnabled(Boolean weighingAlpEnabled) {
		log.debug("firePropertyChange(\"weighingAlpEnabled\",{},{}",this.weighingAlpEnabled, weighingAlpEnabled);
		pcs.firePropertyChange("weighingAlpEnabled",
				this.weighingAlpEnabled,
				this.weighingAlpEnabled = weighingAlpEnabled);
	}


	public Boolean getScalestblEnabled() {
		return scalestblEnabled;
	}


	public void setScalestblEnabled(Boolean scalestblEnabled) {
		log.debug("firePropertyChange(\"scalestblEnabled\",{},{}",this.scalestblEnabled, scalestblEnabled);
		pcs.firePropertyChange("scalestblEnabled",
				this.scalestblEnabled,
				this.scalestblEnabled = scalestblEnabled);
	}


	public Boolean getButscalesEnabled() {
		return butscalesEnabled;
	}


	public void setButscalesEnabled(Boolean butscalesEnabled) {
		log.debug("firePropertyChange(\"butscalesEnabled\",{},{}",this.butscalesEnabled, butscalesEnabled);
		pcs.firePropertyChange("butscalesEnabled",
				this.butscalesEnabled,
				this.butscalesEnabled = butscalesEnabled);
	}


	public Boolean getCmenueEnabled() {
		return cmenueEnabled;
	}


	public void setCmenueEnabled(Boolean cmenueEnabled) {
		log.debug("firePropertyChange(\"cmenueEnabled\",{},{}",this.cmenueEnabled, cmenueEnabled);
		pcs.firePropertyChange("cmenueEnabled",
				this.cmenueEnabled,
				this.cmenueEnabled = cmenueEnabled);
	}


	public Boolean getClosedayEnabled() {
		return closedayEnabled;
	}


	public void setClosedayEnabled(Boolean closedayEnabled) {
		log.debug("firePropertyChange(\"closedayEnabled\",{},{}",this.closedayEnabled, closedayEnabled);
		pcs.firePropertyChange("closedayEnabled",
				this.closedayEnabled,
				this.closedayEnabled = closedayEnabled);
	}


	public Boolean getCurrencygrpEnabled() {
		return currencygrpEnabled;
	}


	public void setCurrencygrpEnabled(Boolean currencygrpEnabled) {
		log.debug("firePropertyChange(\"currencygrpEnabled\",{},{}",this.currencygrpEnabled, currencygrpEnabled);
		pcs.firePropertyChange("currencygrpEnabled",
				this.currencygrpEnabled,
				this.currencygrpEnabled = currencygrpEnabled);
	}


	public Boolean getParkedEnabled() {
		return parkedEnabled;
	}


	public void setParkedEnabled(Boolean parkedEnabled) {
		log.debug("firePropertyChange(\"parkedEnabled\",{},{}",this.parkedEnabled, parkedEnabled);
		pcs.firePropertyChange("parkedEnabled",
				this.parkedEnabled,
				this.parkedEnabled = parkedEnabled);
	}


	public Boolean getCusparkedEnabled() {
		return cusparkedEnabled;
	}


	public void setCusparkedEnabled(Boolean cusparkedEnabled) {
		log.debug("firePropertyChange(\"cusparkedEnabled\",{},{}",this.cusparkedEnabled, cusparkedEnabled);
		pcs.firePropertyChange("cusparkedEnabled",
				this.cusparkedEnabled,
				this.cusparkedEnabled = cusparkedEnabled);
	}


	public Boolean getRegparkedEnabled() {
		return regparkedEnabled;
	}


	public void setRegparkedEnabled(Boolean regparkedEnabled) {
		log.debug("firePropertyChange(\"regparkedEnabled\",{},{}",this.regparkedEnabled, regparkedEnabled);
		pcs.firePropertyChange("regparkedEnabled",
				this.regparkedEnabled,
				this.regparkedEnabled = regparkedEnabled);
	}


	public Boolean getReturngrpEnabled() {
		return returngrpEnabled;
	}


	public void setReturngrpEnabled(Boolean returngrpEnabled) {
		log.debug("firePropertyChange(\"returngrpEnabled\",{},{}",this.returngrpEnabled, returngrpEnabled);
		pcs.firePropertyChange("returngrpEnabled",
				this.returngrpEnabled,
				this.returngrpEnabled = returngrpEnabled);
	}


	public Boolean getReturnselEnabled() {
		return returnselEnabled;
	}


	public void setReturnselEnabled(Boolean returnselEnabled) {
		log.debug("firePropertyChange(\"returnselEnabled\",{},{}",this.returnselEnabled, returnselEnabled);
		pcs.firePropertyChange("returnselEnabled",
				this.returnselEnabled,
				this.returnselEnabled = returnselEnabled);
	}


	public Boolean getReturnviewEnabled() {
		return returnviewEnabled;
	}


	public void setReturnviewEnabled(Boolean returnviewEnabled) {
		log.debug("firePropertyChange(\"returnviewEnabled\",{},{}",this.returnviewEnabled, returnviewEnabled);
		pcs.firePropertyChange("returnviewEnabled",
				this.returnviewEnabled,
				this.returnviewEnabled = returnviewEnabled);
	}


	public Boolean getRegistergrpEnabled() {
		return registergrpEnabled;
	}


	public void setRegistergrpEnabled(Boolean registergrpEnabled) {
		log.debug("firePropertyChange(\"registergrpEnabled\",{},{}",this.registergrpEnabled, registergrpEnabled);
		pcs.firePropertyChange("registergrpEnabled",
				this.registergrpEnabled,
				this.registergrpEnabled = registergrpEnabled);
	}


	public Boolean getStoregrpEnabled() {
		return storegrpEnabled;
	}


	public void setStoregrpEnabled(Boolean storegrpEnabled) {
		log.debug("firePropertyChange(\"storegrpEnabled\",{},{}",this.storegrpEnabled, storegrpEnabled);
		pcs.firePropertyChange("storegrpEnabled",
				this.storegrpEnabled,
				this.storegrpEnabled = storegrpEnabled);
	}


	public Boolean getRegistoregrpEnabled() {
		return registoregrpEnabled;
	}


	public void setRegistoregrpEnabled(Boolean registoregrpEnabled) {
		log.debug("firePropertyChange(\"registoregrpEnabled\",{},{}",this.registoregrpEnabled, registoregrpEnabled);
		pcs.firePropertyChange("registoregrpEnabled",
				this.registoregrpEnabled,
				this.registoregrpEnabled = registoregrpEnabled);
	}


	public Boolean getClaimsgrpEnabled() {
		return claimsgrpEnabled;
	}


	public void setClaimsgrpEnabled(Boolean claimsgrpEnabled) {
		log.debug("firePropertyChange(\"claimsgrpEnabled\",{},{}",this.claimsgrpEnabled, claimsgrpEnabled);
		pcs.firePropertyChange("claimsgrpEnabled",
				this.claimsgrpEnabled,
				this.claimsgrpEnabled = claimsgrpEnabled);
	}


	public Boolean getClaimstoselEnabled() {
		return claimstoselEnabled;
	}



}
