package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.eclipse.osbp.ui.api.statemachine.IStateMachine;
import java.util.Date;


/*
 * UI state of the cash terminal screens: values with their enabled flags, and the accessors
 * that log and fire property change events for the menu, tab style and input settings.
 */
@SuppressWarnings("all")
public class UiControl extends AbstractEventSource {

	/**
	 * The logger category is this literal "datacontrol." name rather than the class, so its debug
	 * level is configured under that name.
	 */
	private Logger log = LoggerFactory.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.UiControl");

	/**
	 * Every value and enabled flag is a wrapper type with no initializer, so it starts as null. A
	 * caller that unboxes a getter result into boolean throws NullPointerException until the
	 * setter has run.
	 */
	private Boolean menuTwoCol;
	
	
	/**
	 * Getters return the stored reference as is; they do not log or fire events.
	 */
	public Boolean getMenuTwoCol() {
		return menuTwoCol;
	}

	/**
	 * All setters follow one order: log, capture the old value, store, then fire an event named
	 * exactly like the field. Listeners match on that string, so renaming a field without its
	 * event name stops their updates without any error.
	 */
	public void setMenuTwoCol(Boolean menuTwoCol) {
		// This runs before the assignment, so this.menuTwoCol is still the previous value. The
		// message pieces are literals joined at compile time, and SLF4J formats the two arguments
		// only when debug is enabled.
		log.debug("firePropertyChange(" + "menuTwoCol" + ",{},{}", this.menuTwoCol, menuTwoCol);
		// The old value must be captured before the assignment. Read afterwards, it would equal
		// the new value, and PropertyChangeSupport would drop the event for any non-null value.
		Boolean oldVal = this.menuTwoCol;
		// The field is stored before firing, so a listener that calls the getter sees the new
		// value. An exception thrown by a listener leaves the new value in place.
		this.menuTwoCol = menuTwoCol;
		// PropertyChangeSupport fires nothing when old and new are equal and non-null, for example
		// false followed by false. A change from null to null, or from null to false, is always
		// passed on.
		pcs.firePropertyChange("menuTwoCol", oldVal, menuTwoCol);
	}
	private Boolean menuTwoColEnabled;
	
	

	public Boolean getMenuTwoColEnabled() {
		return menuTwoColEnabled;
	}

	/**
	 * Enabled flags use the same order under the value name plus "Enabled". A flag and its value
	 * are stored separately, and setting one never changes the other.
	 */
	public void setMenuTwoColEnabled(Boolean menuTwoColEnabled) {
		log.debug("firePropertyChange(\"" + "menuTwoColEnabled" + "\",{},{}", this.menuTwoColEnabled, menuTwoColEnabled);
		Boolean oldVal = this.menuTwoColEnabled;
		this.menuTwoColEnabled = menuTwoColEnabled;
		pcs.firePropertyChange("menuTwoColEnabled", oldVal, menuTwoColEnabled);
	}
	private Boolean menuVSpace;
	
	

	public Boolean getMenuVSpace() {
		return menuVSpace;
	}

	public void setMenuVSpace(Boolean menuVSpace) {
		log.debug("firePropertyChange(" + "menuVSpace" + ",{},{}", this.menuVSpace, menuVSpace);
		Boolean oldVal = this.menuVSpace;
		this.menuVSpace = menuVSpace;
		pcs.firePropertyChange("menuVSpace", oldVal, menuVSpace);
	}
	private Boolean menuVSpaceEnabled;
	
	

	public Boolean getMenuVSpaceEnabled() {
		return menuVSpaceEnabled;
	}

	public void setMenuVSpaceEnabled(Boolean menuVSpaceEnabled) {
		log.debug("firePropertyChange(\"" + "menuVSpaceEnabled" + "\",{},{}", this.menuVSpaceEnabled, menuVSpaceEnabled);
		Boolean oldVal = this.menuVSpaceEnabled;
		this.menuVSpaceEnabled = menuVSpaceEnabled;
		pcs.firePropertyChange("menuVSpaceEnabled", oldVal, menuVSpaceEnabled);
	}
	/**
	 * String values are stored and forwarded as given, with no trimming or null check. An equal
	 * string set again is not re-announced.
	 */
	private String tgtkeypad;
	
	
	public String getTgtkeypad() {
		return tgtkeypad;
	}

	/**
	 * This value is logged in full at debug level, unlike passwordEntry.
	 */
	public void setTgtkeypad(String tgtkeypad) {
		log.debug("firePropertyChange(" + "tgtkeypad" + ",{},{}", this.tgtkeypad, tgtkeypad);
		String oldVal = this.tgtkeypad;
		this.tgtkeypad = tgtkeypad;
		pcs.firePropertyChange("tgtkeypad", oldVal, tgtkeypad);
	}
	private Boolean tgtkeypadEnabled;
	
	

	public Boolean getTgtkeypadEnabled() {
		return tgtkeypadEnabled;
	}

	public void setTgtkeypadEnabled(Boolean tgtkeypadEnabled) {
		log.debug("firePropertyChange(\"" + "tgtkeypadEnabled" + "\",{},{}", this.tgtkeypadEnabled, tgtkeypadEnabled);
		Boolean oldVal = this.tgtkeypadEnabled;
		this.tgtkeypadEnabled = tgtkeypadEnabled;
		pcs.firePropertyChange("tgtkeypadEnabled", oldVal, tgtkeypadEnabled);
	}
	/**
	 * Like every field here, emptyString starts as null until its setter runs.
	 */
	private String emptyString;
	
	
	public String getEmptyString() {
		return emptyString;
	}

	public void setEmptyString(String emptyString) {
		log.debug("firePropertyChange(" + "emptyString" + ",{},{}", this.emptyString, emptyString);
		String oldVal = this.emptyString;
		this.emptyString = emptyString;
		pcs.firePropertyChange("emptyString", oldVal, emptyString);
	}
	private Boolean emptyStringEnabled;
	
	

	public Boolean getEmptyStringEnabled() {
		return emptyStringEnabled;
	}

	public void setEmptyStringEnabled(Boolean emptyStringEnabled) {
		log.debug("firePropertyChange(\"" + "emptyStringEnabled" + "\",{},{}", this.emptyStringEnabled, emptyStringEnabled);
		Boolean oldVal = this.emptyStringEnabled;
		this.emptyStringEnabled = emptyStringEnabled;
		pcs.firePropertyChange("emptyStringEnabled", oldVal, emptyStringEnabled);
	}
	private String passwordEntry;
	
	
	public String getPasswordEntry() {
		return passwordEntry;
	}

	/**
	 * Only the log line is masked. The event below still carries the plain old and new entries to
	 * every listener.
	 */
	public void setPasswordEntry(String passwordEntry) {
		// the entered password is masked in the log
		log.debug("firePropertyChange(" + "passwordEntry" + ",{},{}", "***", "***");
		String oldVal = this.passwordEntry;
		this.passwordEntry = passwordEntry;
		// Setting the same non-null entry twice in a row fires no second event, so listeners
		// cannot see a repeated identical entry.
		pcs.firePropertyChange("passwordEntry", oldVal, passwordEntry);
	}
	private Boolean passwordEntryEnabled;
	
	

	public Boolean getPasswordEntryEnabled() {
		return passwordEntryEnabled;
	}

	public void setPasswordEntryEnabled(Boolean passwordEntryEnabled) {
		log.debug("firePropertyChange(\"" + "passwordEntryEnabled" + "\",{},{}", this.passwordEntryEnabled, passwordEntryEnabled);
		Boolean oldVal = this.passwordEntryEnabled;
		this.passwordEntryEnabled = passwordEntryEnabled;
		pcs.firePropertyChange("passwordEntryEnabled", oldVal, passwordEntryEnabled);
	}
	private String reason;
	
	
	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		log.debug("firePropertyChange(" + "reason" + ",{},{}", this.reason, reason);
		String oldVal = this.reason;
		this.reason = reason;
		pcs.firePropertyChange("reason", oldVal, reason);
	}
	private Boolean reasonEnabled;
	
	

	public Boolean getReasonEnabled() {
		return reasonEnabled;
	}

	public void setReasonEnabled(Boolean reasonEnabled) {
		log.debug("firePropertyChange(\"" + "reasonEnabled" + "\",{},{}", this.reasonEnabled, reasonEnabled);
		Boolean oldVal = this.reasonEnabled;
		this.reasonEnabled = reasonEnabled;
		pcs.firePropertyChange("reasonEnabled", oldVal, reasonEnabled);
	}
	/**
	 * The style strings are passed through untouched; this class does not parse or check their
	 * content.
	 */
	private String skuTabStyles;
	
	
	public String getSkuTabStyles() {
		return skuTabStyles;
	}

	public void setSkuTabStyles(String skuTabStyles) {
		log.debug("firePropertyChange(" + "skuTabStyles" + ",{},{}", this.skuTabStyles, skuTabStyles);
		String oldVal = this.skuTabStyles;
		this.skuTabStyles = skuTabStyles;
		pcs.firePropertyChange("skuTabStyles", oldVal, skuTabStyles);
	}
	private Boolean skuTabStylesEnabled;
	
	

	public Boolean getSkuTabStylesEnabled() {
		return skuTabStylesEnabled;
	}

	public void setSkuTabStylesEnabled(Boolean skuTabStylesEnabled) {
		log.debug("firePropertyChange(\"" + "skuTabStylesEnabled" + "\",{},{}", this.skuTabStylesEnabled, skuTabStylesEnabled);
		Boolean oldVal = this.skuTabStylesEnabled;
		this.skuTabStylesEnabled = skuTabStylesEnabled;
		pcs.firePropertyChange("skuTabStylesEnabled", oldVal, skuTabStylesEnabled);
	}
	private String cusTabStyles;
	
	
	public String getCusTabStyles() {
		return cusTabStyles;
	}

	public void setCusTabStyles(String cusTabStyles) {
		log.debug("firePropertyChange(" + "cusTabStyles" + ",{},{}", this.cusTabStyles, cusTabStyles);
		String oldVal = this.cusTabStyles;
		this.cusTabStyles = cusTabStyles;
		pcs.firePropertyChange("cusTabStyles", oldVal, cusTabStyles);
	}
	private Boolean cusTabStylesEnabled;
	
	

	public Boolean getCusTabStylesEnabled() {
		return cusTabStylesEnabled;
	}

	public void setCusTabStylesEnabled(Boolean cusTabStylesEnabled) {
		log.debug("firePropertyChange(\"" + "cusTabStylesEnabled" + "\",{},{}", this.cusTabStylesEnabled, cusTabStylesEnabled);
		Boolean oldVal = this.cusTabStylesEnabled;
		this.cusTabStylesEnabled = cusTabStylesEnabled;
		pcs.firePropertyChange("cusTabStylesEnabled", oldVal, cusTabStylesEnabled);
	}
	private String prdTabStyles;
	
	
	public String getPrdTabStyles() {
		return prdTabStyles;
	}

	public void setPrdTabStyles(String prdTabStyles) {
		log.debug("firePropertyChange(" + "prdTabStyles" + ",{},{}", this.prdTabStyles, prdTabStyles);
		String oldVal = this.prdTabStyles;
		this.prdTabStyles = prdTabStyles;
		pcs.firePropertyChange("prdTabStyles", oldVal, prdTabStyles);
	}
	private Boolean prdTabStylesEnabled;
	
	

	public Boolean getPrdTabStylesEnabled() {
		return prdTabStylesEnabled;
	}

	public void setPrdTabStylesEnabled(Boolean prdTabStylesEnabled) {
		log.debug("firePropertyChange(\"" + "prdTabStylesEnabled" + "\",{},{}", this.prdTabStylesEnabled, prdTabStylesEnabled);
		Boolean oldVal = this.prdTabStylesEnabled;
		this.prdTabStylesEnabled = prdTabStylesEnabled;
		pcs.firePropertyChange("prdTabStylesEnabled", oldVal, prdTabStylesEnabled);
	}
	private String bigTabStyles;
	
	
	public String getBigTabStyles() {
		return bigTabStyles;
	}

	public void setBigTabStyles(String bigTabStyles) {
		log.debug("firePropertyChange(" + "bigTabStyles" + ",{},{}", this.bigTabStyles, bigTabStyles);
		String oldVal = this.bigTabStyles;
		this.bigTabStyles = bigTabStyles;
		pcs.firePropertyChange("bigTabStyles", oldVal, bigTabStyles);
	}
	private Boolean bigTabStylesEnabled;
	
	

	public Boolean getBigTabStylesEnabled() {
		return bigTabStylesEnabled;
	}

	public void setBigTabStylesEnabled(Boolean bigTabStylesEnabled) {
		log.debug("firePropertyChange(\"" + "bigTabStylesEnabled" + "\",{},{}", this.bigTabStylesEnabled, bigTabStylesEnabled);
		Boolean oldVal = this.bigTabStylesEnabled;
		this.bigTabStylesEnabled = bigTabStylesEnabled;
		pcs.firePropertyChange("bigTabStylesEnabled", oldVal, bigTabStylesEnabled);
	}
	private String retPosStyles;
	
	
	public String getRetPosStyles() {
		return retPosStyles;
	}

	public void setRetPosStyles(String retPosStyles) {
		log.debug("firePropertyChange(" + "retPosStyles" + ",{},{}", this.retPosStyles, retPosStyles);
		String oldVal = this.retPosStyles;
		this.retPosStyles = retPosStyles;
		pcs.firePropertyChange("retPosStyles", oldVal, retPosStyles);
	}
	private Boolean retPosStylesEnabled;
	
	

	public Boolean getRetPosStylesEnabled() {
		return retPosStylesEnabled;
	}

	public void setRetPosStylesEnabled(Boolean retPosStylesEnabled) {
		log.debug("firePropertyChange(\"" + "retPosStylesEnabled" + "\",{},{}", this.retPosStylesEnabled, retPosStylesEnabled);
		Boolean oldVal = this.retPosStylesEnabled;
		this.retPosStylesEnabled = retPosStylesEnabled;
		pcs.firePropertyChange("retPosStylesEnabled", oldVal, retPosStylesEnabled);
	}
	private String retTabStyles;
	
	
	public String getRetTabStyles() {
		return retTabStyles;
	}

	public void setRetTabStyles(String retTabStyles) {
		log.debug("firePropertyChange(" + "retTabStyles" + ",{},{}", this.retTabStyles, retTabStyles);
		String oldVal = this.retTabStyles;
		this.retTabStyles = retTabStyles;
		pcs.firePropertyChange("retTabStyles", oldVal, retTabStyles);
	}
	private Boolean retTabStylesEnabled;
	
	

	public Boolean getRetTabStylesEnabled() {
		return retTabStylesEnabled;
	}

	public void setRetTabStylesEnabled(Boolean retTabStylesEnabled) {
		log.debug("firePropertyChange(\"" + "retTabStylesEnabled" + "\",{},{}", this.retTabStylesEnabled, retTabStylesEnabled);
		Boolean oldVal = this.retTabStylesEnabled;
		this.retTabStylesEnabled = retTabStylesEnabled;
		pcs.firePropertyChange("retTabStylesEnabled", oldVal, retTabStylesEnabled);
	}
	private String posListStyles;
	
	
	public String getPosListStyles() {
		return posListStyles;
	}

	public void setPosListStyles(String posListStyles) {
		log.debug("firePropertyChange(" + "posListStyles" + ",{},{}", this.posListStyles, posListStyles);
		String oldVal = this.posListStyles;
		this.posListStyles = posListStyles;
		pcs.firePropertyChange("posListStyles", oldVal, posListStyles);
	}
	private Boolean posListStylesEnabled;
	
	

	public Boolean getPosListStylesEnabled() {
		return posListStylesEnabled;
	}

	public void setPosListStylesEnabled(Boolean posListStylesEnabled) {
		log.debug("firePropertyChange(\"" + "posListStylesEnabled" + "\",{},{}", this.posListStylesEnabled, posListStylesEnabled);
		Boolean oldVal = this.posListStylesEnabled;
		this.posListStylesEnabled = posListStylesEnabled;
		pcs.firePropertyChange("posListStylesEnabled", oldVal, posListStylesEnabled);
	}
	private String mchoice;
	
	
	public String getMchoice() {
		return mchoice;
	}

	public void setMchoice(String mchoice) {
		log.debug("firePropertyChange(" + "mchoice" + ",{},{}", this.mchoice, mchoice);
		String oldVal = this.mchoice;
		this.mchoice = mchoice;
		pcs.firePropertyChange("mchoice", oldVal, mchoice);
	}
	private Boolean mchoiceEnabled;
	
	

	public Boolean getMchoiceEnabled() {
		return mchoiceEnabled;
	}

	public void setMchoiceEnabled(Boolean mchoiceEnabled) {
		log.debug("firePropertyChange(\"" + "mchoiceEnabled" + "\",{},{}", this.mchoiceEnabled, mchoiceEnabled);
		Boolean oldVal = this.mchoiceEnabled;
		this.mchoiceEnabled = mchoiceEnabled;
		pcs.firePropertyChange("mchoiceEnabled", oldVal, mchoiceEnabled);
	}
	private String cominput;
	
	
	public String getCominput() {
		return cominput;
	}

	public void setCominput(String cominput) {
		log.debug("firePropertyChange(" + "cominput" + ",{},{}", this.cominput, cominput);
		String oldVal = this.cominput;
		this.cominput = cominput;
		pcs.firePropertyChange("cominput", oldVal, cominput);
	}
	private Boolean cominputEnabled;
	
	

	public Boolean getCominputEnabled() {
		return cominputEnabled;
	}

	public void setCominputEnabled(Boolean cominputEnabled) {
		log.debug("firePropertyChange(\"" + "cominputEnabled" + "\",{},{}", this.cominputEnabled, cominputEnabled);
		Boolean oldVal = this.cominputEnabled;
		this.cominputEnabled = cominputEnabled;
		pcs.firePropertyChange("cominputEnabled", oldVal, cominputEnabled);
	}
	private String inputdesc;
	/**
	 * These flags' getters and setters follow further below; each starts as null.
	 */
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
	private Boolean selcustgrpEnabled;
	private Boolean custinfolinEnabled;
	private Boolean bundlegrpEnabled;
	private Boolean specialsgrpEnabled;
	private Boolean cardgrpEnabled;
	private Boolean reasongrpEnabled;
	private Boolean addressgrpEnabled;
	private Boolean nundlegrpEnabled;
	private Boolean mandatorygrpEnabled;
	private Boolean mandseltypgrpEnabled;
	private Boolean mandselaltgrpEnabled;
	private Boolean pricetypegrpEnabled;
	private Boolean productgrpEnabled;
	private Boolean producttblEnabled;
	private Boolean clsproductEnabled;
	private Boolean pluproductEnabled;
	private Boolean depproductEnabled;
	private Boolean depenproductEnabled;
	private Boolean supprodtblEnabled;
	private Boolean supdepptblEnabled;
	private Boolean suppliertblEnabled;
	private Boolean suppldeptblEnabled;
	private Boolean functiongrpEnabled;
	private Boolean slipgrpEnabled;
	private Boolean decissiongrpEnabled;
	private Boolean moneyEnabled;
	private Boolean broducttblEnabled;
	private Boolean accountgrpEnabled;
	private Boolean methodEnabled;
	private Boolean previewgrpEnabled;
	private Boolean receiptEnabled;
	private Boolean vcheckgrpEnabled;
	private Boolean payvspaceEnabled;
	private Boolean printergrpEnabled;
	private Boolean skuEntryEnabled;
	private Boolean hreceiptEnabled;
	private Boolean vreceiptEnabled;
	private Boolean skugrpEnabled;
	private Boolean skuListEnabled;
	private Boolean skuTblEnabled;
	private Boolean skuAmtEnabled;
	private Boolean skuSumEnabled;
	private Boolean skuFootEnabled;
	private Boolean skuCumuEnabled;
	private Boolean posTblEnabled;
	private Boolean titlegrpEnabled;
	private Boolean shoposgrpEnabled;
	private Boolean titleSumEnabled;
	private Boolean weighinggrpEnabled;
	private Boolean processortblEnabled;
	private Boolean taretblEnabled;
	private Boolean weighingbutsEnabled;
	private Boolean weighingAlpEnabled;
	private Boolean scalestblEnabled;
	private Boolean butscalesEnabled;
	private Boolean cmenueEnabled;
	private Boolean closedayEnabled;
	private Boolean currencygrpEnabled;
	private Boolean parkedEnabled;
	private Boolean cusparkedEnabled;
	private Boolean regparkedEnabled;
	private Boolean returngrpEnabled;
	private Boolean returnselEnabled;
	private Boolean returnviewEnabled;
	private Boolean registergrpEnabled;
	private Boolean storegrpEnabled;
	private Boolean registoregrpEnabled;
	private Boolean claimsgrpEnabled;
	private Boolean claimstoselEnabled;
	private Boolean mfuncgrpEnabled;
	private Boolean forwardedgrpEnabled;
	private Boolean forwardedtoselEnabled;
	private Boolean forwardedinputEnabled;
	private Boolean skuClipEnabled;
	private Boolean shopgrpEnabled;
	private Boolean shopselEnabled;
	private Boolean printgrpEnabled;
	private Boolean billgrpEnabled;
	private Boolean poolgrpEnabled;
	private Boolean taxtableEnabled;
	private Boolean remarkgrpEnabled;
	private Boolean vouchedtEnabled;
	private Boolean invisEnabled;
	private Boolean funcpadthrdrowEnabled;
	private Boolean supplmntgrpEnabled;
	private Boolean typeSelectiongrpEnabled;
	private Boolean selitemsgrpEnabled;
	private Boolean supplmnttblEnabled;
	private Boolean priceinfogrpEnabled;
	private Boolean widePosListEnabled;
	private Boolean narrowPosListEnabled;
	private Boolean posListgrpEnabled;
	private Boolean notesgrpEnabled;
	private Boolean sysprodreasongrpEnabled;
	private Boolean historygrpEnabled;
	private Boolean pistorygrpEnabled;
	private Boolean smallnotesgrpEnabled;
	private Boolean pointsgrpEnabled;
	private Boolean selectiongrpEnabled;
	private Boolean selectctrlgrpEnabled;
	private Boolean membergrpEnabled;
	
	
	/**
	 * Returns null while inputdesc is unassigned. No code in this class announces changes to it to
	 * listeners.
	 */
	public String getInputdesc() {
		return inputdesc;
	}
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
		// If pcs is null, the event below throws only after the field has already taken the new
		// value.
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
		Boolean old = this.inputdescEnabled;
		this.inputdescEnabled = inputdescEnabled;
		pcs.firePropertyChange("inputdescEnabled", old, inputdescEnabled);
	}

	public String getCominputstyles() {
		return cominputstyles;
	}

	public void setCominputstyles(String cominputstyles) {
		log.debug("firePropertyChange(cominputstyles,{},{}", this.cominputstyles, cominputstyles);
		String old = this.cominputstyles;
		this.cominputstyles = cominputstyles;
		pcs.firePropertyChange("cominputstyles", old, cominputstyles);
	}

	public Boolean getCominputstylesEnabled() {
		return cominputstylesEnabled;
	}

	public void setCominputstylesEnabled(Boolean cominputstylesEnabled) {
		log.debug("firePropertyChange(\"cominputstylesEnabled\",{},{}", this.cominputstylesEnabled, cominputstylesEnabled);
		Boolean old = this.cominputstylesEnabled;
		this.cominputstylesEnabled = cominputstylesEnabled;
		pcs.firePropertyChange("cominputstylesEnabled", old, cominputstylesEnabled);
	}

	public String getSuplvalstyles() {
		return suplvalstyles;
	}

	public void setSuplvalstyles(String suplvalstyles) {
		log.debug("firePropertyChange(suplvalstyles,{},{}", this.suplvalstyles, suplvalstyles);
		String old = this.suplvalstyles;
		this.suplvalstyles = suplvalstyles;
		pcs.firePropertyChange("suplvalstyles", old, suplvalstyles);
	}

	public Boolean getSuplvalstylesEnabled() {
		return suplvalstylesEnabled;
	}

	public void setSuplvalstylesEnabled(Boolean suplvalstylesEnabled) {
		log.debug("firePropertyChange(\"suplvalstylesEnabled\",{},{}", this.suplvalstylesEnabled, suplvalstylesEnabled);
		Boolean old = this.suplvalstylesEnabled;
		this.suplvalstylesEnabled = suplvalstylesEnabled;
		pcs.firePropertyChange("suplvalstylesEnabled", old, suplvalstylesEnabled);
	}

	public String getInpsku() {
		return inpsku;
	}

	public void setInpsku(String inpsku) {
		log.debug("firePropertyChange(inpsku,{},{}", this.inpsku, inpsku);
		String old = this.inpsku;
		this.inpsku = inpsku;
		pcs.firePropertyChange("inpsku", old, inpsku);
	}

	public Boolean getInpskuEnabled() {
		return inpskuEnabled;
	}

	public void setInpskuEnabled(Boolean inpskuEnabled) {
		log.debug("firePropertyChange(\"inpskuEnabled\",{},{}", this.inpskuEnabled, inpskuEnabled);
		Boolean old = this.inpskuEnabled;
		this.inpskuEnabled = inpskuEnabled;
		pcs.firePropertyChange("inpskuEnabled", old, inpskuEnabled);
	}

	public String getInpskustyles() {
		return inpskustyles;
	}

	public void setInpskustyles(String inpskustyles) {
		log.debug("firePropertyChange(inpskustyles,{},{}", this.inpskustyles, inpskustyles);
		String old = this.inpskustyles;
		this.inpskustyles = inpskustyles;
		pcs.firePropertyChange("inpskustyles", old, inpskustyles);
	}

	public Boolean getInpskustylesEnabled() {
		return inpskustylesEnabled;
	}

	public void setInpskustylesEnabled(Boolean inpskustylesEnabled) {
		log.debug("firePropertyChange(\"inpskustylesEnabled\",{},{}", this.inpskustylesEnabled, inpskustylesEnabled);
		Boolean old = this.inpskustylesEnabled;
		this.inpskustylesEnabled = inpskustylesEnabled;
		pcs.firePropertyChange("inpskustylesEnabled", old, inpskustylesEnabled);
	}

	public String getSkushow() {
		return skushow;
	}

	public void setSkushow(String skushow) {
		log.debug("firePropertyChange(skushow,{},{}", this.skushow, skushow);
		String old = this.skushow;
		this.skushow = skushow;
		pcs.firePropertyChange("skushow", old, skushow);
	}

	public Boolean getSkushowEnabled() {
		return skushowEnabled;
	}

	public void setSkushowEnabled(Boolean skushowEnabled) {
		log.debug("firePropertyChange(\"skushowEnabled\",{},{}", this.skushowEnabled, skushowEnabled);
		Boolean old = this.skushowEnabled;
		this.skushowEnabled = skushowEnabled;
		pcs.firePropertyChange("skushowEnabled", old, skushowEnabled);
	}

	public String getRebateid() {
		return rebateid;
	}

	public void setRebateid(String rebateid) {
		log.debug("firePropertyChange(rebateid,{},{}", this.rebateid, rebateid);
		String old = this.rebateid;
		this.rebateid = rebateid;
		pcs.firePropertyChange("rebateid", old, rebateid);
	}

	public Boolean getRebateidEnabled() {
		return rebateidEnabled;
	}

	public void setRebateidEnabled(Boolean rebateidEnabled) {
		log.debug("firePropertyChange(\"rebateidEnabled\",{},{}", this.rebateidEnabled, rebateidEnabled);
		Boolean old = this.rebateidEnabled;
		this.rebateidEnabled = rebateidEnabled;
		pcs.firePropertyChange("rebateidEnabled", old, rebateidEnabled);
	}

	public Double getPaymentTotal() {
		return paymentTotal;
	}

	public void setPaymentTotal(Double paymentTotal) {
		log.debug("firePropertyChange(paymentTotal,{},{}", this.paymentTotal, paymentTotal);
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
		Boolean old = this.paymentTotalEnabled;
		this.paymentTotalEnabled = paymentTotalEnabled;
		pcs.firePropertyChange("paymentTotalEnabled", old, paymentTotalEnabled);
	}

	public IStateMachine.Payment getCashrecyclerPayment() {
		return cashrecyclerPayment;
	}

	public void setCashrecyclerPayment(IStateMachine.Payment cashrecyclerPayment) {
		log.debug("firePropertyChange(cashrecyclerPayment,{},{}", this.cashrecyclerPayment, cashrecyclerPayment);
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
		Boolean old = this.cashrecyclerStatesEnabled;
		this.cashrecyclerStatesEnabled = cashrecyclerStatesEnabled;
		pcs.firePropertyChange("cashrecyclerStatesEnabled", old, cashrecyclerStatesEnabled);
	}

	public String getPaymentGiven() {
		return paymentGiven;
	}

	public void setPaymentGiven(String paymentGiven) {
		log.debug("firePropertyChange(paymentGiven,{},{}", this.paymentGiven, paymentGiven);
		String old = this.paymentGiven;
		this.paymentGiven = paymentGiven;
		pcs.firePropertyChange("paymentGiven", old, paymentGiven);
	}

	public Boolean getPaymentGivenEnabled() {
		return paymentGivenEnabled;
	}

	public void setPaymentGivenEnabled(Boolean paymentGivenEnabled) {
		log.debug("firePropertyChange(\"paymentGivenEnabled\",{},{}", this.paymentGivenEnabled, paymentGivenEnabled);
		Boolean old = this.paymentGivenEnabled;
		this.paymentGivenEnabled = paymentGivenEnabled;
		pcs.firePropertyChange("paymentGivenEnabled", old, paymentGivenEnabled);
	}

	public Double getPayGiven() {
		return payGiven;
	}

	public void setPayGiven(Double payGiven) {
		log.debug("firePropertyChange(payGiven,{},{}", this.payGiven, payGiven);
		Double old = this.payGiven;
		this.payGiven = payGiven;
		pcs.firePropertyChange("payGiven", old, payGiven);
	}

	public Boolean getPayGivenEnabled() {
		return payGivenEnabled;
	}

	public void setPayGivenEnabled(Boolean payGivenEnabled) {
		log.debug("firePropertyChange(\"payGivenEnabled\",{},{}", this.payGivenEnabled, payGivenEnabled);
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
		String old = this.exchangeRate;
		this.exchangeRate = exchangeRate;
		pcs.firePropertyChange("exchangeRate", old, exchangeRate);
	}

	public Boolean getExchangeRateEnabled() {
		return exchangeRateEnabled;
	}

	public void setExchangeRateEnabled(Boolean exchangeRateEnabled) {
		log.debug("firePropertyChange(\"exchangeRateEnabled\",{},{}", this.exchangeRateEnabled, exchangeRateEnabled);
		Boolean old = this.exchangeRateEnabled;
		this.exchangeRateEnabled = exchangeRateEnabled;
		pcs.firePropertyChange("exchangeRateEnabled", old, exchangeRateEnabled);
	}

	public Double getPayChange() {
		return payChange;
	}

	public void setPayChange(Double payChange) {
		log.debug("firePropertyChange(payChange,{},{}", this.payChange, payChange);
		Double old = this.payChange;
		this.payChange = payChange;
		pcs.firePropertyChange("payChange", old, payChange);
	}

	public Boolean getPayChangeEnabled() {
		return payChangeEnabled;
	}

	public void setPayChangeEnabled(Boolean payChangeEnabled) {
		log.debug("firePropertyChange(\"payChangeEnabled\",{},{}", this.payChangeEnabled, payChangeEnabled);
		Boolean old = this.payChangeEnabled;
		this.payChangeEnabled = payChangeEnabled;
		pcs.firePropertyChange("payChangeEnabled", old, payChangeEnabled);
	}

	public Double getPaymGiven() {
		return paymGiven;
	}

	public void setPaymGiven(Double paymGiven) {
		log.debug("firePropertyChange(paymGiven,{},{}", this.paymGiven, paymGiven);
		Double old = this.paymGiven;
		this.paymGiven = paymGiven;
		pcs.firePropertyChange("paymGiven", old, paymGiven);
	}

	public Boolean getPaymGivenEnabled() {
		return paymGivenEnabled;
	}

	public void setPaymGivenEnabled(Boolean paymGivenEnabled) {
		log.debug("firePropertyChange(\"paymGivenEnabled\",{},{}", this.paymGivenEnabled, paymGivenEnabled);
		Boolean old = this.paymGivenEnabled;
		this.paymGivenEnabled = paymGivenEnabled;
		pcs.firePropertyChange("paymGivenEnabled", old, paymGivenEnabled);
	}

	public Double getPaymentChange() {
		return paymentChange;
	}

	public void setPaymentChange(Double paymentChange) {
		log.debug("firePropertyChange(paymentChange,{},{}", this.paymentChange, paymentChange);
		Double old = this.paymentChange;
		this.paymentChange = paymentChange;
		pcs.firePropertyChange("paymentChange", old, paymentChange);
	}

	public Boolean getPaymentChangeEnabled() {
		return paymentChangeEnabled;
	}

	public void setPaymentChangeEnabled(Boolean paymentChangeEnabled) {
		log.debug("firePropertyChange(\"paymentChangeEnabled\",{},{}", this.paymentChangeEnabled, paymentChangeEnabled);
		Boolean old = this.paymentChangeEnabled;
		this.paymentChangeEnabled = paymentChangeEnabled;
		pcs.firePropertyChange("paymentChangeEnabled", old, paymentChangeEnabled);
	}

	public Double getPaymentPayed() {
		return paymentPayed;
	}

	public void setPaymentPayed(Double paymentPayed) {
		log.debug("firePropertyChange(paymentPayed,{},{}", this.paymentPayed, paymentPayed);
		Double old = this.paymentPayed;
		this.paymentPayed = paymentPayed;
		pcs.firePropertyChange("paymentPayed", old, paymentPayed);
	}

	public Boolean getPaymentPayedEnabled() {
		return paymentPayedEnabled;
	}

	public void setPaymentPayedEnabled(Boolean paymentPayedEnabled) {
		log.debug("firePropertyChange(\"paymentPayedEnabled\",{},{}", this.paymentPayedEnabled, paymentPayedEnabled);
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
		Double old = this.qty;
		this.qty = qty;
		pcs.firePropertyChange("qty", old, qty);
	}

	public Boolean getQtyEnabled() {
		return qtyEnabled;
	}

	public void setQtyEnabled(Boolean qtyEnabled) {
		log.debug("firePropertyChange(\"qtyEnabled\",{},{}", this.qtyEnabled, qtyEnabled);
		Boolean old = this.qtyEnabled;
		this.qtyEnabled = qtyEnabled;
		pcs.firePropertyChange("qtyEnabled", old, qtyEnabled);
	}

	public String getQtyinput() {
		return qtyinput;
	}

	public void setQtyinput(String qtyinput) {
		log.debug("firePropertyChange(qtyinput,{},{}", this.qtyinput, qtyinput);
		String old = this.qtyinput;
		this.qtyinput = qtyinput;
		pcs.firePropertyChange("qtyinput", old, qtyinput);
	}

	public Boolean getQtyinputEnabled() {
		return qtyinputEnabled;
	}

	public void setQtyinputEnabled(Boolean qtyinputEnabled) {
		log.debug("firePropertyChange(\"qtyinputEnabled\",{},{}", this.qtyinputEnabled, qtyinputEnabled);
		Boolean old = this.qtyinputEnabled;
		this.qtyinputEnabled = qtyinputEnabled;
		pcs.firePropertyChange("qtyinputEnabled", old, qtyinputEnabled);
	}

	public String getQtyshow() {
		return qtyshow;
	}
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
  
  private Boolean ratestylesEnabled;
  
  private String ratshow;
  
  private Boolean ratshowEnabled;
  
  private String captrate;
  
  private Boolean captrateEnabled;
  
  private Double tax;
  
  private Boolean taxEnabled;
  
  private String capttax;
  
  private Boolean capttaxEnabled;
  
  private String taxshow;
  
  private Boolean taxshowEnabled;
  
  private String productName;
  
  private Boolean productNameEnabled;
  
  private String captprod;
  
  private Boolean captprodEnabled;
  
  private String bundledscr;
  
  private Boolean bundledscrEnabled;
  
  private String printinfo;
  
  private Boolean printinfoEnabled;
  
  private String productBaseUnit;
  
  private Boolean productBaseUnitEnabled;
  
  private String paymentTerminal;
  
  private Boolean paymentTerminalEnabled;
  
  private String paymentTerminalMess;
  
  private Boolean paymentTerminalMessEnabled;
  
  private String terminalReceipt;
  
  private Boolean terminalReceiptEnabled;
  
  private String paymentMessage;
  
  private Boolean paymentMessageEnabled;
  
  private String voucherno;
  
  private Boolean vouchernoEnabled;
  
  private Double actdeposit;
  
  private Boolean actdepositEnabled;
  
  private Double futdeposit;
  
  private Boolean futdepositEnabled;
  
  private String alphatarget;
  
  private Boolean alphatargetEnabled;
  
  private Long slipcustomerno;
  
  private Boolean slipcustomernoEnabled;
  
  private String slipcustomername;
  
  /**
   * Each setter logs, swaps the field and fires in this order. The old value must be read before
   * the field is overwritten; otherwise the event would carry equal old and new values and no
   * listener would hear of it.
   */
  public void setRatestyles(final String ratestyles) {
    // This is logged before assignment, so the first placeholder shows the value being replaced.
    // SLF4J only formats the arguments when debug is enabled for this logger.
    log.debug("firePropertyChange(ratestyles,{},{}", this.ratestyles, ratestyles);
    String oldRatestyles = this.ratestyles;
    this.ratestyles = ratestyles;
    // PropertyChangeSupport fires nothing when old and new are equal and non-null, so repeating
    // the current value is silent. A change from null to null still fires.
    pcs.firePropertyChange("ratestyles", oldRatestyles, ratestyles);
  }
  
  /**
   * This may return null as well as TRUE or FALSE. Boolean.TRUE.equals(...) avoids unboxing a
   * null.
   */
  public Boolean getRatestylesEnabled() {
    return ratestylesEnabled;
  }
  
  /**
   * Each Enabled flag sits beside its value and fires under its own name, so listeners for the
   * value do not see flag changes. Setting Boolean.TRUE twice fires once, and going from null to
   * Boolean.FALSE fires.
   */
  public void setRatestylesEnabled(final Boolean ratestylesEnabled) {
    log.debug("firePropertyChange(\"ratestylesEnabled\",{},{}", this.ratestylesEnabled, ratestylesEnabled);
    Boolean oldRatestylesEnabled = this.ratestylesEnabled;
    this.ratestylesEnabled = ratestylesEnabled;
    pcs.firePropertyChange("ratestylesEnabled", oldRatestylesEnabled, ratestylesEnabled);
  }
  
  public String getRatshow() {
    return ratshow;
  }
  
  /**
   * PropertyChangeSupport calls listeners on the caller's thread before this setter returns. If a
   * listener throws, the exception reaches the caller after the field has already changed.
   */
  public void setRatshow(final String ratshow) {
    log.debug("firePropertyChange(ratshow,{},{}", this.ratshow, ratshow);
    String oldRatshow = this.ratshow;
    this.ratshow = ratshow;
    // This literal must match the property name exactly. Listeners registered for a single name
    // only receive events carrying that name, so renaming the field alone would leave them deaf.
    pcs.firePropertyChange("ratshow", oldRatshow, ratshow);
  }
  
  public Boolean getRatshowEnabled() {
    return ratshowEnabled;
  }
  
  public void setRatshowEnabled(final Boolean ratshowEnabled) {
    log.debug("firePropertyChange(\"ratshowEnabled\",{},{}", this.ratshowEnabled, ratshowEnabled);
    Boolean oldRatshowEnabled = this.ratshowEnabled;
    this.ratshowEnabled = ratshowEnabled;
    pcs.firePropertyChange("ratshowEnabled", oldRatshowEnabled, ratshowEnabled);
  }
  
  public String getCaptrate() {
    return captrate;
  }
  
  public void setCaptrate(final String captrate) {
    log.debug("firePropertyChange(captrate,{},{}", this.captrate, captrate);
    String oldCaptrate = this.captrate;
    this.captrate = captrate;
    pcs.firePropertyChange("captrate", oldCaptrate, captrate);
  }
  
  public Boolean getCaptrateEnabled() {
    return captrateEnabled;
  }
  
  public void setCaptrateEnabled(final Boolean captrateEnabled) {
    log.debug("firePropertyChange(\"captrateEnabled\",{},{}", this.captrateEnabled, captrateEnabled);
    Boolean oldCaptrateEnabled = this.captrateEnabled;
    this.captrateEnabled = captrateEnabled;
    pcs.firePropertyChange("captrateEnabled", oldCaptrateEnabled, captrateEnabled);
  }
  
  public Double getTax() {
    return tax;
  }
  
  /**
   * Double.equals compares bit patterns. Going from 0.0 to -0.0 fires an event, but NaN to NaN
   * does not, even though 0.0 == -0.0 is true and NaN == NaN is false.
   */
  public void setTax(final Double tax) {
    log.debug("firePropertyChange(tax,{},{}", this.tax, tax);
    Double oldTax = this.tax;
    // The field is set before firing, so a listener that calls getTax() sees the new value rather
    // than the old one.
    this.tax = tax;
    pcs.firePropertyChange("tax", oldTax, tax);
  }
  
  public Boolean getTaxEnabled() {
    return taxEnabled;
  }
  
  public void setTaxEnabled(final Boolean taxEnabled) {
    log.debug("firePropertyChange(\"taxEnabled\",{},{}", this.taxEnabled, taxEnabled);
    Boolean oldTaxEnabled = this.taxEnabled;
    this.taxEnabled = taxEnabled;
    pcs.firePropertyChange("taxEnabled", oldTaxEnabled, taxEnabled);
  }
  
  public String getCapttax() {
    return capttax;
  }
  
  public void setCapttax(final String capttax) {
    log.debug("firePropertyChange(capttax,{},{}", this.capttax, capttax);
    String oldCapttax = this.capttax;
    this.capttax = capttax;
    pcs.firePropertyChange("capttax", oldCapttax, capttax);
  }
  
  public Boolean getCapttaxEnabled() {
    return capttaxEnabled;
  }
  
  public void setCapttaxEnabled(final Boolean capttaxEnabled) {
    log.debug("firePropertyChange(\"capttaxEnabled\",{},{}", this.capttaxEnabled, capttaxEnabled);
    Boolean oldCapttaxEnabled = this.capttaxEnabled;
    this.capttaxEnabled = capttaxEnabled;
    pcs.firePropertyChange("capttaxEnabled", oldCapttaxEnabled, capttaxEnabled);
  }
  
  public String getTaxshow() {
    return taxshow;
  }
  
  public void setTaxshow(final String taxshow) {
    log.debug("firePropertyChange(taxshow,{},{}", this.taxshow, taxshow);
    String oldTaxshow = this.taxshow;
    this.taxshow = taxshow;
    pcs.firePropertyChange("taxshow", oldTaxshow, taxshow);
  }
  
  public Boolean getTaxshowEnabled() {
    return taxshowEnabled;
  }
  
  public void setTaxshowEnabled(final Boolean taxshowEnabled) {
    log.debug("firePropertyChange(\"taxshowEnabled\",{},{}", this.taxshowEnabled, taxshowEnabled);
    Boolean oldTaxshowEnabled = this.taxshowEnabled;
    this.taxshowEnabled = taxshowEnabled;
    pcs.firePropertyChange("taxshowEnabled", oldTaxshowEnabled, taxshowEnabled);
  }
  
  public String getProductName() {
    return productName;
  }
  
  /**
   * String.equals compares content, so passing a new String with the same characters fires no
   * event.
   */
  public void setProductName(final String productName) {
    log.debug("firePropertyChange(productName,{},{}", this.productName, productName);
    String oldProductName = this.productName;
    this.productName = productName;
    pcs.firePropertyChange("productName", oldProductName, productName);
  }
  
  public Boolean getProductNameEnabled() {
    return productNameEnabled;
  }
  
  public void setProductNameEnabled(final Boolean productNameEnabled) {
    log.debug("firePropertyChange(\"productNameEnabled\",{},{}", this.productNameEnabled, productNameEnabled);
    Boolean oldProductNameEnabled = this.productNameEnabled;
    this.productNameEnabled = productNameEnabled;
    pcs.firePropertyChange("productNameEnabled", oldProductNameEnabled, productNameEnabled);
  }
  
  public String getCaptprod() {
    return captprod;
  }
  
  public void setCaptprod(final String captprod) {
    log.debug("firePropertyChange(captprod,{},{}", this.captprod, captprod);
    String oldCaptprod = this.captprod;
    this.captprod = captprod;
    pcs.firePropertyChange("captprod", oldCaptprod, captprod);
  }
  
  public Boolean getCaptprodEnabled() {
    return captprodEnabled;
  }
  
  public void setCaptprodEnabled(final Boolean captprodEnabled) {
    log.debug("firePropertyChange(\"captprodEnabled\",{},{}", this.captprodEnabled, captprodEnabled);
    Boolean oldCaptprodEnabled = this.captprodEnabled;
    this.captprodEnabled = captprodEnabled;
    pcs.firePropertyChange("captprodEnabled", oldCaptprodEnabled, captprodEnabled);
  }
  
  public String getBundledscr() {
    return bundledscr;
  }
  
  public void setBundledscr(final String bundledscr) {
    log.debug("firePropertyChange(bundledscr,{},{}", this.bundledscr, bundledscr);
    String oldBundledscr = this.bundledscr;
    this.bundledscr = bundledscr;
    pcs.firePropertyChange("bundledscr", oldBundledscr, bundledscr);
  }
  
  public Boolean getBundledscrEnabled() {
    return bundledscrEnabled;
  }
  
  public void setBundledscrEnabled(final Boolean bundledscrEnabled) {
    log.debug("firePropertyChange(\"bundledscrEnabled\",{},{}", this.bundledscrEnabled, bundledscrEnabled);
    Boolean oldBundledscrEnabled = this.bundledscrEnabled;
    this.bundledscrEnabled = bundledscrEnabled;
    pcs.firePropertyChange("bundledscrEnabled", oldBundledscrEnabled, bundledscrEnabled);
  }
  
  public String getPrintinfo() {
    return printinfo;
  }
  
  public void setPrintinfo(final String printinfo) {
    log.debug("firePropertyChange(printinfo,{},{}", this.printinfo, printinfo);
    String oldPrintinfo = this.printinfo;
    this.printinfo = printinfo;
    pcs.firePropertyChange("printinfo", oldPrintinfo, printinfo);
  }
  
  public Boolean getPrintinfoEnabled() {
    return printinfoEnabled;
  }
  
  public void setPrintinfoEnabled(final Boolean printinfoEnabled) {
    log.debug("firePropertyChange(\"printinfoEnabled\",{},{}", this.printinfoEnabled, printinfoEnabled);
    Boolean oldPrintinfoEnabled = this.printinfoEnabled;
    this.printinfoEnabled = printinfoEnabled;
    pcs.firePropertyChange("printinfoEnabled", oldPrintinfoEnabled, printinfoEnabled);
  }
  
  public String getProductBaseUnit() {
    return productBaseUnit;
  }
  
  public void setProductBaseUnit(final String productBaseUnit) {
    log.debug("firePropertyChange(productBaseUnit,{},{}", this.productBaseUnit, productBaseUnit);
    String oldProductBaseUnit = this.productBaseUnit;
    this.productBaseUnit = productBaseUnit;
    pcs.firePropertyChange("productBaseUnit", oldProductBaseUnit, productBaseUnit);
  }
  
  public Boolean getProductBaseUnitEnabled() {
    return productBaseUnitEnabled;
  }
  
  public void setProductBaseUnitEnabled(final Boolean productBaseUnitEnabled) {
    log.debug("firePropertyChange(\"productBaseUnitEnabled\",{},{}", this.productBaseUnitEnabled, productBaseUnitEnabled);
    Boolean oldProductBaseUnitEnabled = this.productBaseUnitEnabled;
    this.productBaseUnitEnabled = productBaseUnitEnabled;
    pcs.firePropertyChange("productBaseUnitEnabled", oldProductBaseUnitEnabled, productBaseUnitEnabled);
  }
  
  public String getPaymentTerminal() {
    return paymentTerminal;
  }
  
  public void setPaymentTerminal(final String paymentTerminal) {
    log.debug("firePropertyChange(paymentTerminal,{},{}", this.paymentTerminal, paymentTerminal);
    String oldPaymentTerminal = this.paymentTerminal;
    this.paymentTerminal = paymentTerminal;
    pcs.firePropertyChange("paymentTerminal", oldPaymentTerminal, paymentTerminal);
  }
  
  public Boolean getPaymentTerminalEnabled() {
    return paymentTerminalEnabled;
  }
  
  public void setPaymentTerminalEnabled(final Boolean paymentTerminalEnabled) {
    log.debug("firePropertyChange(\"paymentTerminalEnabled\",{},{}", this.paymentTerminalEnabled, paymentTerminalEnabled);
    Boolean oldPaymentTerminalEnabled = this.paymentTerminalEnabled;
    this.paymentTerminalEnabled = paymentTerminalEnabled;
    pcs.firePropertyChange("paymentTerminalEnabled", oldPaymentTerminalEnabled, paymentTerminalEnabled);
  }
  
  public String getPaymentTerminalMess() {
    return paymentTerminalMess;
  }
  
  public void setPaymentTerminalMess(final String paymentTerminalMess) {
    log.debug("firePropertyChange(paymentTerminalMess,{},{}", this.paymentTerminalMess, paymentTerminalMess);
    String oldPaymentTerminalMess = this.paymentTerminalMess;
    this.paymentTerminalMess = paymentTerminalMess;
    pcs.firePropertyChange("paymentTerminalMess", oldPaymentTerminalMess, paymentTerminalMess);
  }
  
  public Boolean getPaymentTerminalMessEnabled() {
    return paymentTerminalMessEnabled;
  }
  
  public void setPaymentTerminalMessEnabled(final Boolean paymentTerminalMessEnabled) {
    log.debug("firePropertyChange(\"paymentTerminalMessEnabled\",{},{}", this.paymentTerminalMessEnabled, paymentTerminalMessEnabled);
    Boolean oldPaymentTerminalMessEnabled = this.paymentTerminalMessEnabled;
    this.paymentTerminalMessEnabled = paymentTerminalMessEnabled;
    pcs.firePropertyChange("paymentTerminalMessEnabled", oldPaymentTerminalMessEnabled, paymentTerminalMessEnabled);
  }
  
  public String getTerminalReceipt() {
    return terminalReceipt;
  }
  
  public void setTerminalReceipt(final String terminalReceipt) {
    log.debug("firePropertyChange(terminalReceipt,{},{}", this.terminalReceipt, terminalReceipt);
    String oldTerminalReceipt = this.terminalReceipt;
    this.terminalReceipt = terminalReceipt;
    pcs.firePropertyChange("terminalReceipt", oldTerminalReceipt, terminalReceipt);
  }
  
  public Boolean getTerminalReceiptEnabled() {
    return terminalReceiptEnabled;
  }
  
  public void setTerminalReceiptEnabled(final Boolean terminalReceiptEnabled) {
    log.debug("firePropertyChange(\"terminalReceiptEnabled\",{},{}", this.terminalReceiptEnabled, terminalReceiptEnabled);
    Boolean oldTerminalReceiptEnabled = this.terminalReceiptEnabled;
    this.terminalReceiptEnabled = terminalReceiptEnabled;
    pcs.firePropertyChange("terminalReceiptEnabled", oldTerminalReceiptEnabled, terminalReceiptEnabled);
  }
  
  public String getPaymentMessage() {
    return paymentMessage;
  }
  
  public void setPaymentMessage(final String paymentMessage) {
    log.debug("firePropertyChange(paymentMessage,{},{}", this.paymentMessage, paymentMessage);
    String oldPaymentMessage = this.paymentMessage;
    this.paymentMessage = paymentMessage;
    pcs.firePropertyChange("paymentMessage", oldPaymentMessage, paymentMessage);
  }
  
  public Boolean getPaymentMessageEnabled() {
    return paymentMessageEnabled;
  }
  
  public void setPaymentMessageEnabled(final Boolean paymentMessageEnabled) {
    log.debug("firePropertyChange(\"paymentMessageEnabled\",{},{}", this.paymentMessageEnabled, paymentMessageEnabled);
    Boolean oldPaymentMessageEnabled = this.paymentMessageEnabled;
    this.paymentMessageEnabled = paymentMessageEnabled;
    pcs.firePropertyChange("paymentMessageEnabled", oldPaymentMessageEnabled, paymentMessageEnabled);
  }
  
  public String getVoucherno() {
    return voucherno;
  }
  
  public void setVoucherno(final String voucherno) {
    log.debug("firePropertyChange(voucherno,{},{}", this.voucherno, voucherno);
    String oldVoucherno = this.voucherno;
    this.voucherno = voucherno;
    pcs.firePropertyChange("voucherno", oldVoucherno, voucherno);
  }
  
  public Boolean getVouchernoEnabled() {
    return vouchernoEnabled;
  }
  
  public void setVouchernoEnabled(final Boolean vouchernoEnabled) {
    log.debug("firePropertyChange(\"vouchernoEnabled\",{},{}", this.vouchernoEnabled, vouchernoEnabled);
    Boolean oldVouchernoEnabled = this.vouchernoEnabled;
    this.vouchernoEnabled = vouchernoEnabled;
    pcs.firePropertyChange("vouchernoEnabled", oldVouchernoEnabled, vouchernoEnabled);
  }
  
  /**
   * This returns null until setActdeposit has been called, so it cannot be unboxed to double
   * straight away.
   */
  public Double getActdeposit() {
    return actdeposit;
  }
  
  /**
   * Equality is checked by value, not by reference. Setting 12.5 while 12.5 is held fires nothing,
   * even when a different Double instance is passed in.
   */
  public void setActdeposit(final Double actdeposit) {
    log.debug("firePropertyChange(actdeposit,{},{}", this.actdeposit, actdeposit);
    Double oldActdeposit = this.actdeposit;
    this.actdeposit = actdeposit;
    pcs.firePropertyChange("actdeposit", oldActdeposit, actdeposit);
  }
  
  public Boolean getActdepositEnabled() {
    return actdepositEnabled;
  }
  
  public void setActdepositEnabled(final Boolean actdepositEnabled) {
    log.debug("firePropertyChange(\"actdepositEnabled\",{},{}", this.actdepositEnabled, actdepositEnabled);
    Boolean oldActdepositEnabled = this.actdepositEnabled;
    this.actdepositEnabled = actdepositEnabled;
    pcs.firePropertyChange("actdepositEnabled", oldActdepositEnabled, actdepositEnabled);
  }
  
  public Double getFutdeposit() {
    return futdeposit;
  }
  
  /**
   * This follows the same rules as setActdeposit: no event when the held Double equals the new
   * one, and an event when going from null to a value or back.
   */
  public void setFutdeposit(final Double futdeposit) {
    log.debug("firePropertyChange(futdeposit,{},{}", this.futdeposit, futdeposit);
    Double oldFutdeposit = this.futdeposit;
    this.futdeposit = futdeposit;
    pcs.firePropertyChange("futdeposit", oldFutdeposit, futdeposit);
  }
  
  public Boolean getFutdepositEnabled() {
    return futdepositEnabled;
  }
  
  public void setFutdepositEnabled(final Boolean futdepositEnabled) {
    log.debug("firePropertyChange(\"futdepositEnabled\",{},{}", this.futdepositEnabled, futdepositEnabled);
    Boolean oldFutdepositEnabled = this.futdepositEnabled;
    this.futdepositEnabled = futdepositEnabled;
    pcs.firePropertyChange("futdepositEnabled", oldFutdepositEnabled, futdepositEnabled);
  }
  
  public String getAlphatarget() {
    return alphatarget;
  }
  
  public void setAlphatarget(final String alphatarget) {
    log.debug("firePropertyChange(alphatarget,{},{}", this.alphatarget, alphatarget);
    String oldAlphatarget = this.alphatarget;
    this.alphatarget = alphatarget;
    pcs.firePropertyChange("alphatarget", oldAlphatarget, alphatarget);
  }
  
  public Boolean getAlphatargetEnabled() {
    return alphatargetEnabled;
  }
  
  public void setAlphatargetEnabled(final Boolean alphatargetEnabled) {
    log.debug("firePropertyChange(\"alphatargetEnabled\",{},{}", this.alphatargetEnabled, alphatargetEnabled);
    Boolean oldAlphatargetEnabled = this.alphatargetEnabled;
    this.alphatargetEnabled = alphatargetEnabled;
    pcs.firePropertyChange("alphatargetEnabled", oldAlphatargetEnabled, alphatargetEnabled);
  }
  
  /**
   * This returns null until setSlipcustomerno has been called; a null here is distinct from 0L.
   */
  public Long getSlipcustomerno() {
    return slipcustomerno;
  }
  
  /**
   * The parameter is a Long, so an int argument does not box to it. A caller must pass a long, for
   * example 1000L. Equal values in different Long instances fire no event.
   */
  public void setSlipcustomerno(final Long slipcustomerno) {
    log.debug("firePropertyChange(slipcustomerno,{},{}", this.slipcustomerno, slipcustomerno);
    Long oldSlipcustomerno = this.slipcustomerno;
    this.slipcustomerno = slipcustomerno;
    pcs.firePropertyChange("slipcustomerno", oldSlipcustomerno, slipcustomerno);
  }
  
  public Boolean getSlipcustomernoEnabled() {
    return slipcustomernoEnabled;
  }
  
  /**
   * As with the other flags, this fires only when the Boolean actually changes. Passing null after
   * TRUE fires, with TRUE as the old value.
   */
  public void setSlipcustomernoEnabled(final Boolean slipcustomernoEnabled) {
    log.debug("firePropertyChange(\"slipcustomernoEnabled\",{},{}", this.slipcustomernoEnabled, slipcustomernoEnabled);
    Boolean oldSlipcustomernoEnabled = this.slipcustomernoEnabled;
    this.slipcustomernoEnabled = slipcustomernoEnabled;
    pcs.firePropertyChange("slipcustomernoEnabled", oldSlipcustomernoEnabled, slipcustomernoEnabled);
  }
  
  public String getSlipcustomername() {
    return slipcustomername;
  }
	private Boolean slipcustomernameEnabled;
	private String customerrep;
	private Boolean customerrepEnabled;
	private String customerpicture;
	private Boolean customerpictureEnabled;
	private String customerinfo;
	private Boolean customerinfoEnabled;
	private String addressline;
	private Boolean addresslineEnabled;
	private String custnotes;
	private Boolean custnotesEnabled;
	private String custcardowner;
	private Boolean custcardownerEnabled;
	private String custcardno;
	private Boolean custcardnoEnabled;
	private String cardno;
	private Boolean cardnoEnabled;
	/**
	 * selcustno is the only value field that is not a String. As a Long it may be null, so
	 * arithmetic or unboxing to long must check for null first.
	 */
	private Long selcustno;
	private Boolean selcustnoEnabled;
	private String selcustname;
	private Boolean selcustnameEnabled;
	private String selcustrep;
	private Boolean selcustrepEnabled;
	private String selcustpicture;
	private Boolean selcustpictureEnabled;
	private String actposition;
	private Boolean actpositionEnabled;
	private String posview;
	private Boolean posviewEnabled;
	private String confirmmess;
	private Boolean confirmmessEnabled;
	private String messtitle;
	private Boolean messtitleEnabled;
	private String messquest;
	private Boolean messquestEnabled;
	private String altcurrency;
	private Boolean altcurrencyEnabled;
	private String bonpreview;
	private Boolean bonpreviewEnabled;
	private String noreceipt;
	private Boolean noreceiptEnabled;

	
	/**
	 * The string "slipcustomername" is the property name listeners match on. If the field or
	 * setter is renamed, the string must stay as listeners expect, or they stop receiving this
	 * change.
	 */
	public void setSlipcustomername(String slipcustomername){
		// The log runs before the assignment, so its first placeholder shows the value being
		// replaced. SLF4J fills the placeholders only when debug is enabled, so this line costs
		// little otherwise.
		log.debug("firePropertyChange(slipcustomername,{},{}",this.slipcustomername,slipcustomername);
		// The third argument assigns the field and yields the new value. Java evaluates arguments
		// left to right, so the second argument has already read the old value by then. If the
		// assignment moved above this call, listeners would get the new value as both old and new.
		pcs.firePropertyChange("slipcustomername", this.slipcustomername, this.slipcustomername = slipcustomername);
	}
	
	/**
	 * This returns a Boolean that may be null. Unboxing it directly, as in if
	 * (getSlipcustomernameEnabled()), throws NullPointerException until a setter has assigned a
	 * value.
	 */
	public Boolean getSlipcustomernameEnabled() {
		return slipcustomernameEnabled;
	}
	
	public void setSlipcustomernameEnabled(Boolean slipcustomernameEnabled){
		log.debug("firePropertyChange(\"slipcustomernameEnabled\",{},{}",this.slipcustomernameEnabled,slipcustomernameEnabled);
		// Enabled setters follow the same rule: the old value is read before the assignment in the
		// third argument. The event name is the field name with the Enabled suffix.
		pcs.firePropertyChange("slipcustomernameEnabled", this.slipcustomernameEnabled, this.slipcustomernameEnabled = slipcustomernameEnabled);
	}
	
	public String getCustomerrep() {
		return customerrep;
	}
	
	/**
	 * Like every setter here, this does no validation or trimming. An empty string is stored and
	 * reported exactly as given.
	 */
	public void setCustomerrep(String customerrep){
		log.debug("firePropertyChange(customerrep,{},{}",this.customerrep,customerrep);
		pcs.firePropertyChange("customerrep", this.customerrep, this.customerrep = customerrep);
	}
	
	public Boolean getCustomerrepEnabled() {
		return customerrepEnabled;
	}
	
	public void setCustomerrepEnabled(Boolean customerrepEnabled){
		log.debug("firePropertyChange(\"customerrepEnabled\",{},{}",this.customerrepEnabled,customerrepEnabled);
		pcs.firePropertyChange("customerrepEnabled", this.customerrepEnabled, this.customerrepEnabled = customerrepEnabled);
	}
	
	public String getCustomerpicture() {
		return customerpicture;
	}
	
	public void setCustomerpicture(String customerpicture){
		log.debug("firePropertyChange(customerpicture,{},{}",this.customerpicture,customerpicture);
		pcs.firePropertyChange("customerpicture", this.customerpicture, this.customerpicture = customerpicture);
	}
	
	public Boolean getCustomerpictureEnabled() {
		return customerpictureEnabled;
	}
	
	public void setCustomerpictureEnabled(Boolean customerpictureEnabled){
		log.debug("firePropertyChange(\"customerpictureEnabled\",{},{}",this.customerpictureEnabled,customerpictureEnabled);
		pcs.firePropertyChange("customerpictureEnabled", this.customerpictureEnabled, this.customerpictureEnabled = customerpictureEnabled);
	}
	
	public String getCustomerinfo() {
		return customerinfo;
	}
	
	public void setCustomerinfo(String customerinfo){
		log.debug("firePropertyChange(customerinfo,{},{}",this.customerinfo,customerinfo);
		pcs.firePropertyChange("customerinfo", this.customerinfo, this.customerinfo = customerinfo);
	}
	
	public Boolean getCustomerinfoEnabled() {
		return customerinfoEnabled;
	}
	
	public void setCustomerinfoEnabled(Boolean customerinfoEnabled){
		log.debug("firePropertyChange(\"customerinfoEnabled\",{},{}",this.customerinfoEnabled,customerinfoEnabled);
		pcs.firePropertyChange("customerinfoEnabled", this.customerinfoEnabled, this.customerinfoEnabled = customerinfoEnabled);
	}
	
	public String getAddressline() {
		return addressline;
	}
	
	public void setAddressline(String addressline){
		log.debug("firePropertyChange(addressline,{},{}",this.addressline,addressline);
		pcs.firePropertyChange("addressline", this.addressline, this.addressline = addressline);
	}
	
	public Boolean getAddresslineEnabled() {
		return addresslineEnabled;
	}
	
	public void setAddresslineEnabled(Boolean addresslineEnabled){
		log.debug("firePropertyChange(\"addresslineEnabled\",{},{}",this.addresslineEnabled,addresslineEnabled);
		pcs.firePropertyChange("addresslineEnabled", this.addresslineEnabled, this.addresslineEnabled = addresslineEnabled);
	}
	
	public String getCustnotes() {
		return custnotes;
	}
	
	public void setCustnotes(String custnotes){
		log.debug("firePropertyChange(custnotes,{},{}",this.custnotes,custnotes);
		pcs.firePropertyChange("custnotes", this.custnotes, this.custnotes = custnotes);
	}
	
	public Boolean getCustnotesEnabled() {
		return custnotesEnabled;
	}
	
	public void setCustnotesEnabled(Boolean custnotesEnabled){
		log.debug("firePropertyChange(\"custnotesEnabled\",{},{}",this.custnotesEnabled,custnotesEnabled);
		pcs.firePropertyChange("custnotesEnabled", this.custnotesEnabled, this.custnotesEnabled = custnotesEnabled);
	}
	
	public String getCustcardowner() {
		return custcardowner;
	}
	
	public void setCustcardowner(String custcardowner){
		log.debug("firePropertyChange(custcardowner,{},{}",this.custcardowner,custcardowner);
		pcs.firePropertyChange("custcardowner", this.custcardowner, this.custcardowner = custcardowner);
	}
	
	public Boolean getCustcardownerEnabled() {
		return custcardownerEnabled;
	}
	
	public void setCustcardownerEnabled(Boolean custcardownerEnabled){
		log.debug("firePropertyChange(\"custcardownerEnabled\",{},{}",this.custcardownerEnabled,custcardownerEnabled);
		pcs.firePropertyChange("custcardownerEnabled", this.custcardownerEnabled, this.custcardownerEnabled = custcardownerEnabled);
	}
	
	public String getCustcardno() {
		return custcardno;
	}
	
	public void setCustcardno(String custcardno){
		log.debug("firePropertyChange(custcardno,{},{}",this.custcardno,custcardno);
		pcs.firePropertyChange("custcardno", this.custcardno, this.custcardno = custcardno);
	}
	
	public Boolean getCustcardnoEnabled() {
		return custcardnoEnabled;
	}
	
	public void setCustcardnoEnabled(Boolean custcardnoEnabled){
		log.debug("firePropertyChange(\"custcardnoEnabled\",{},{}",this.custcardnoEnabled,custcardnoEnabled);
		pcs.firePropertyChange("custcardnoEnabled", this.custcardnoEnabled, this.custcardnoEnabled = custcardnoEnabled);
	}
	
	public String getCardno() {
		return cardno;
	}
	
	public void setCardno(String cardno){
		log.debug("firePropertyChange(cardno,{},{}",this.cardno,cardno);
		pcs.firePropertyChange("cardno", this.cardno, this.cardno = cardno);
	}
	
	public Boolean getCardnoEnabled() {
		return cardnoEnabled;
	}
	
	public void setCardnoEnabled(Boolean cardnoEnabled){
		log.debug("firePropertyChange(\"cardnoEnabled\",{},{}",this.cardnoEnabled,cardnoEnabled);
		pcs.firePropertyChange("cardnoEnabled", this.cardnoEnabled, this.cardnoEnabled = cardnoEnabled);
	}
	
	public Long getSelcustno() {
		return selcustno;
	}
	
	/**
	 * Passing null is accepted and stored as is. The event then reports null as the new value, and
	 * a later getSelcustno returns null.
	 */
	public void setSelcustno(Long selcustno){
		log.debug("firePropertyChange(selcustno,{},{}",this.selcustno,selcustno);
		// The event carries Long objects. Listeners comparing old and new must use equals rather
		// than ==, because == compares references, not numbers.
		pcs.firePropertyChange("selcustno", this.selcustno, this.selcustno = selcustno);
	}
	
	public Boolean getSelcustnoEnabled() {
		return selcustnoEnabled;
	}
	
	public void setSelcustnoEnabled(Boolean selcustnoEnabled){
		log.debug("firePropertyChange(\"selcustnoEnabled\",{},{}",this.selcustnoEnabled,selcustnoEnabled);
		pcs.firePropertyChange("selcustnoEnabled", this.selcustnoEnabled, this.selcustnoEnabled = selcustnoEnabled);
	}
	
	public String getSelcustname() {
		return selcustname;
	}
	
	public void setSelcustname(String selcustname){
		log.debug("firePropertyChange(selcustname,{},{}",this.selcustname,selcustname);
		pcs.firePropertyChange("selcustname", this.selcustname, this.selcustname = selcustname);
	}
	
	public Boolean getSelcustnameEnabled() {
		return selcustnameEnabled;
	}
	
	public void setSelcustnameEnabled(Boolean selcustnameEnabled){
		log.debug("firePropertyChange(\"selcustnameEnabled\",{},{}",this.selcustnameEnabled,selcustnameEnabled);
		pcs.firePropertyChange("selcustnameEnabled", this.selcustnameEnabled, this.selcustnameEnabled = selcustnameEnabled);
	}
	
	public String getSelcustrep() {
		return selcustrep;
	}
	
	public void setSelcustrep(String selcustrep){
		log.debug("firePropertyChange(selcustrep,{},{}",this.selcustrep,selcustrep);
		pcs.firePropertyChange("selcustrep", this.selcustrep, this.selcustrep = selcustrep);
	}
	
	public Boolean getSelcustrepEnabled() {
		return selcustrepEnabled;
	}
	
	public void setSelcustrepEnabled(Boolean selcustrepEnabled){
		log.debug("firePropertyChange(\"selcustrepEnabled\",{},{}",this.selcustrepEnabled,selcustrepEnabled);
		pcs.firePropertyChange("selcustrepEnabled", this.selcustrepEnabled, this.selcustrepEnabled = selcustrepEnabled);
	}
	
	public String getSelcustpicture() {
		return selcustpicture;
	}
	
	public void setSelcustpicture(String selcustpicture){
		log.debug("firePropertyChange(selcustpicture,{},{}",this.selcustpicture,selcustpicture);
		pcs.firePropertyChange("selcustpicture", this.selcustpicture, this.selcustpicture = selcustpicture);
	}
	
	public Boolean getSelcustpictureEnabled() {
		return selcustpictureEnabled;
	}
	
	public void setSelcustpictureEnabled(Boolean selcustpictureEnabled){
		log.debug("firePropertyChange(\"selcustpictureEnabled\",{},{}",this.selcustpictureEnabled,selcustpictureEnabled);
		pcs.firePropertyChange("selcustpictureEnabled", this.selcustpictureEnabled, this.selcustpictureEnabled = selcustpictureEnabled);
	}
	
	public String getActposition() {
		return actposition;
	}
	
	public void setActposition(String actposition){
		log.debug("firePropertyChange(actposition,{},{}",this.actposition,actposition);
		pcs.firePropertyChange("actposition", this.actposition, this.actposition = actposition);
	}
	
	public Boolean getActpositionEnabled() {
		return actpositionEnabled;
	}
	
	public void setActpositionEnabled(Boolean actpositionEnabled){
		log.debug("firePropertyChange(\"actpositionEnabled\",{},{}",this.actpositionEnabled,actpositionEnabled);
		pcs.firePropertyChange("actpositionEnabled", this.actpositionEnabled, this.actpositionEnabled = actpositionEnabled);
	}
	
	public String getPosview() {
		return posview;
	}
	
	public void setPosview(String posview){
		log.debug("firePropertyChange(posview,{},{}",this.posview,posview);
		pcs.firePropertyChange("posview", this.posview, this.posview = posview);
	}
	
	public Boolean getPosviewEnabled() {
		return posviewEnabled;
	}
	
	public void setPosviewEnabled(Boolean posviewEnabled){
		log.debug("firePropertyChange(\"posviewEnabled\",{},{}",this.posviewEnabled,posviewEnabled);
		pcs.firePropertyChange("posviewEnabled", this.posviewEnabled, this.posviewEnabled = posviewEnabled);
	}
	
	public String getConfirmmess() {
		return confirmmess;
	}
	
	public void setConfirmmess(String confirmmess){
		log.debug("firePropertyChange(confirmmess,{},{}",this.confirmmess,confirmmess);
		pcs.firePropertyChange("confirmmess", this.confirmmess, this.confirmmess = confirmmess);
	}
	
	public Boolean getConfirmmessEnabled() {
		return confirmmessEnabled;
	}
	
	public void setConfirmmessEnabled(Boolean confirmmessEnabled){
		log.debug("firePropertyChange(\"confirmmessEnabled\",{},{}",this.confirmmessEnabled,confirmmessEnabled);
		pcs.firePropertyChange("confirmmessEnabled", this.confirmmessEnabled, this.confirmmessEnabled = confirmmessEnabled);
	}
	
	public String getMesstitle() {
		return messtitle;
	}
	
	public void setMesstitle(String messtitle){
		log.debug("firePropertyChange(messtitle,{},{}",this.messtitle,messtitle);
		pcs.firePropertyChange("messtitle", this.messtitle, this.messtitle = messtitle);
	}
	
	public Boolean getMesstitleEnabled() {
		return messtitleEnabled;
	}
	
	public void setMesstitleEnabled(Boolean messtitleEnabled){
		log.debug("firePropertyChange(\"messtitleEnabled\",{},{}",this.messtitleEnabled,messtitleEnabled);
		pcs.firePropertyChange("messtitleEnabled", this.messtitleEnabled, this.messtitleEnabled = messtitleEnabled);
	}
	
	public String getMessquest() {
		return messquest;
	}
	
	public void setMessquest(String messquest){
		log.debug("firePropertyChange(messquest,{},{}",this.messquest,messquest);
		pcs.firePropertyChange("messquest", this.messquest, this.messquest = messquest);
	}
	
	public Boolean getMessquestEnabled() {
		return messquestEnabled;
	}
	
	public void setMessquestEnabled(Boolean messquestEnabled){
		log.debug("firePropertyChange(\"messquestEnabled\",{},{}",this.messquestEnabled,messquestEnabled);
		pcs.firePropertyChange("messquestEnabled", this.messquestEnabled, this.messquestEnabled = messquestEnabled);
	}
	
	public String getAltcurrency() {
		return altcurrency;
	}
	
	public void setAltcurrency(String altcurrency){
		log.debug("firePropertyChange(altcurrency,{},{}",this.altcurrency,altcurrency);
		pcs.firePropertyChange("altcurrency", this.altcurrency, this.altcurrency = altcurrency);
	}
	
	public Boolean getAltcurrencyEnabled() {
		return altcurrencyEnabled;
	}
	
	public void setAltcurrencyEnabled(Boolean altcurrencyEnabled){
		log.debug("firePropertyChange(\"altcurrencyEnabled\",{},{}",this.altcurrencyEnabled,altcurrencyEnabled);
		pcs.firePropertyChange("altcurrencyEnabled", this.altcurrencyEnabled, this.altcurrencyEnabled = altcurrencyEnabled);
	}
	
	public String getBonpreview() {
		return bonpreview;
	}
	
	public void setBonpreview(String bonpreview){
		log.debug("firePropertyChange(bonpreview,{},{}",this.bonpreview,bonpreview);
		pcs.firePropertyChange("bonpreview", this.bonpreview, this.bonpreview = bonpreview);
	}
	
	public Boolean getBonpreviewEnabled() {
		return bonpreviewEnabled;
	}
	
	public void setBonpreviewEnabled(Boolean bonpreviewEnabled){
		log.debug("firePropertyChange(\"bonpreviewEnabled\",{},{}",this.bonpreviewEnabled,bonpreviewEnabled);
		pcs.firePropertyChange("bonpreviewEnabled", this.bonpreviewEnabled, this.bonpreviewEnabled = bonpreviewEnabled);
	}
	
	/**
	 * The String type here means any text, including null, is stored as given. Callers treating
	 * this as a flag must decide themselves how to interpret empty or null.
	 */
	public String getNoreceipt() {
		return noreceipt;
	}
	
	public void setNoreceipt(String noreceipt){
		log.debug("firePropertyChange(noreceipt,{},{}",this.noreceipt,noreceipt);
		pcs.firePropertyChange("noreceipt", this.noreceipt, this.noreceipt = noreceipt);
	}
	
	/**
	 * This flag, like the others, is only ever a stored Boolean. Nothing in this class ties it to
	 * the value field it sits beside or changes it when that field changes.
	 */
	public Boolean getNoreceiptEnabled() {
		return noreceiptEnabled;
	}

	public void setNoreceiptEnabled(Boolean noreceiptEnabled) {
		// This runs before the assignment, so this.noreceiptEnabled still holds the previous
		// value. Logging after the fire call would print the new value twice.
		log.debug("firePropertyChange(\"noreceiptEnabled\",{},{}", this.noreceiptEnabled, noreceiptEnabled);
		// Java evaluates arguments left to right, so the old value is read before the assignment
		// in the third argument replaces it, and that assignment then supplies the new value.
		// Listeners run only after the field already holds the new value. Moving the assignment
		// earlier would report the new value as the old one too.
		pcs.firePropertyChange("noreceiptEnabled", this.noreceiptEnabled, (this.noreceiptEnabled = noreceiptEnabled));
	}

	private String noreciptStyles;

	public String getNoreciptStyles() {
		return noreciptStyles;
	}

	public void setNoreciptStyles(String noreciptStyles) {
		log.debug("firePropertyChange(noreciptStyles,{},{}", this.noreciptStyles, noreciptStyles);
		// The first argument is the event's property name. It is a literal and is not derived from
		// the field or method name, so renaming the field leaves it unchanged. It must stay
		// identical to the name that receivers listen for, including its spelling.
		pcs.firePropertyChange("noreciptStyles", this.noreciptStyles, (this.noreciptStyles = noreciptStyles));
	}

	private Boolean noreciptStylesEnabled;

	public Boolean getNoreciptStylesEnabled() {
		return noreciptStylesEnabled;
	}

	public void setNoreciptStylesEnabled(Boolean noreciptStylesEnabled) {
		log.debug("firePropertyChange(\"noreciptStylesEnabled\",{},{}", this.noreciptStylesEnabled,
				noreciptStylesEnabled);
		// The same ordering applies here: the old value is read first, and the assignment
		// expression yields the new value.
		pcs.firePropertyChange("noreciptStylesEnabled", this.noreciptStylesEnabled,
				(this.noreciptStylesEnabled = noreciptStylesEnabled));
	}

	private String signaturev;

	public String getSignaturev() {
		return signaturev;
	}

	public void setSignaturev(String signaturev) {
		log.debug("firePropertyChange(signaturev,{},{}", this.signaturev, signaturev);
		pcs.firePropertyChange("signaturev", this.signaturev, (this.signaturev = signaturev));
	}

	private Boolean signaturevEnabled;

	public Boolean getSignaturevEnabled() {
		return signaturevEnabled;
	}

	public void setSignaturevEnabled(Boolean signaturevEnabled) {
		log.debug("firePropertyChange(\"signaturevEnabled\",{},{}", this.signaturevEnabled, signaturevEnabled);
		pcs.firePropertyChange("signaturevEnabled", this.signaturevEnabled,
				(this.signaturevEnabled = signaturevEnabled));
	}

	private String signaturePadDisplay;

	public String getSignaturePadDisplay() {
		return signaturePadDisplay;
	}

	public void setSignaturePadDisplay(String signaturePadDisplay) {
		log.debug("firePropertyChange(signaturePadDisplay,{},{}", this.signaturePadDisplay, signaturePadDisplay);
		pcs.firePropertyChange("signaturePadDisplay", this.signaturePadDisplay,
				(this.signaturePadDisplay = signaturePadDisplay));
	}

	private Boolean signaturePadDisplayEnabled;

	public Boolean getSignaturePadDisplayEnabled() {
		return signaturePadDisplayEnabled;
	}

	public void setSignaturePadDisplayEnabled(Boolean signaturePadDisplayEnabled) {
		log.debug("firePropertyChange(\"signaturePadDisplayEnabled\",{},{}", this.signaturePadDisplayEnabled,
				signaturePadDisplayEnabled);
		pcs.firePropertyChange("signaturePadDisplayEnabled", this.signaturePadDisplayEnabled,
				(this.signaturePadDisplayEnabled = signaturePadDisplayEnabled));
	}

	/**
	 * This field is an Integer, so null is a distinct state from any number and reaches listeners
	 * as a null new value.
	 */
	private Integer signaturePadDisplayResolution;

	public Integer getSignaturePadDisplayResolution() {
		return signaturePadDisplayResolution;
	}

	public void setSignaturePadDisplayResolution(Integer signaturePadDisplayResolution) {
		log.debug("firePropertyChange(signaturePadDisplayResolution,{},{}", this.signaturePadDisplayResolution,
				signaturePadDisplayResolution);
		// The old value is captured before the assignment, so listeners get the previous and
		// current resolution in one event. For example, going from null to 2 reports null and 2.
		pcs.firePropertyChange("signaturePadDisplayResolution", this.signaturePadDisplayResolution,
				(this.signaturePadDisplayResolution = signaturePadDisplayResolution));
	}

	private Boolean signaturePadDisplayResolutionEnabled;

	public Boolean getSignaturePadDisplayResolutionEnabled() {
		return signaturePadDisplayResolutionEnabled;
	}

	public void setSignaturePadDisplayResolutionEnabled(Boolean signaturePadDisplayResolutionEnabled) {
		log.debug("firePropertyChange(\"signaturePadDisplayResolutionEnabled\",{},{}",
				this.signaturePadDisplayResolutionEnabled, signaturePadDisplayResolutionEnabled);
		pcs.firePropertyChange("signaturePadDisplayResolutionEnabled", this.signaturePadDisplayResolutionEnabled,
				(this.signaturePadDisplayResolutionEnabled = signaturePadDisplayResolutionEnabled));
	}

	private Boolean refreshpayments;

	public Boolean getRefreshpayments() {
		return refreshpayments;
	}

	public void setRefreshpayments(Boolean refreshpayments) {
		log.debug("firePropertyChange(refreshpayments,{},{}", this.refreshpayments, refreshpayments);
		pcs.firePropertyChange("refreshpayments", this.refreshpayments, (this.refreshpayments = refreshpayments));
	}

	private Boolean refreshpaymentsEnabled;

	public Boolean getRefreshpaymentsEnabled() {
		return refreshpaymentsEnabled;
	}

	public void setRefreshpaymentsEnabled(Boolean refreshpaymentsEnabled) {
		log.debug("firePropertyChange(\"refreshpaymentsEnabled\",{},{}", this.refreshpaymentsEnabled,
				refreshpaymentsEnabled);
		pcs.firePropertyChange("refreshpaymentsEnabled", this.refreshpaymentsEnabled,
				(this.refreshpaymentsEnabled = refreshpaymentsEnabled));
	}

	/**
	 * This is an Integer rather than a Boolean like the other refresh property, so listeners
	 * receive numbers or null for it.
	 */
	private Integer refreshSlipInPosView;

	public Integer getRefreshSlipInPosView() {
		return refreshSlipInPosView;
	}

	public void setRefreshSlipInPosView(Integer refreshSlipInPosView) {
		log.debug("firePropertyChange(refreshSlipInPosView,{},{}", this.refreshSlipInPosView, refreshSlipInPosView);
		// The field is already updated when listeners run, so a listener that calls
		// getRefreshSlipInPosView() sees the new value.
		pcs.firePropertyChange("refreshSlipInPosView", this.refreshSlipInPosView,
				(this.refreshSlipInPosView = refreshSlipInPosView));
	}

	private Boolean refreshSlipInPosViewEnabled;

	public Boolean getRefreshSlipInPosViewEnabled() {
		return refreshSlipInPosViewEnabled;
	}

	public void setRefreshSlipInPosViewEnabled(Boolean refreshSlipInPosViewEnabled) {
		log.debug("firePropertyChange(\"refreshSlipInPosViewEnabled\",{},{}", this.refreshSlipInPosViewEnabled,
				refreshSlipInPosViewEnabled);
		pcs.firePropertyChange("refreshSlipInPosViewEnabled", this.refreshSlipInPosViewEnabled,
				(this.refreshSlipInPosViewEnabled = refreshSlipInPosViewEnabled));
	}

	private String exactstyles;

	public String getExactstyles() {
		return exactstyles;
	}

	public void setExactstyles(String exactstyles) {
		log.debug("firePropertyChange(exactstyles,{},{}", this.exactstyles, exactstyles);
		pcs.firePropertyChange("exactstyles", this.exactstyles, (this.exactstyles = exactstyles));
	}

	private Boolean exactstylesEnabled;

	public Boolean getExactstylesEnabled() {
		return exactstylesEnabled;
	}

	public void setExactstylesEnabled(Boolean exactstylesEnabled) {
		log.debug("firePropertyChange(\"exactstylesEnabled\",{},{}", this.exactstylesEnabled, exactstylesEnabled);
		pcs.firePropertyChange("exactstylesEnabled", this.exactstylesEnabled,
				(this.exactstylesEnabled = exactstylesEnabled));
	}

	/**
	 * Each aNstyl String is paired with an aNstylEnabled Boolean, and both setters follow one
	 * pattern: log first, then fire with the old value read before the assignment.
	 */
	private String a0styl;

	public String getA0styl() {
		return a0styl;
	}

	public void setA0styl(String a0styl) {
		log.debug("firePropertyChange(a0styl,{},{}", this.a0styl, a0styl);
		// The property name must match the field name exactly, for example "a0styl", because
		// listeners select events by this string.
		pcs.firePropertyChange("a0styl", this.a0styl, (this.a0styl = a0styl));
	}

	private Boolean a0stylEnabled;

	public Boolean getA0stylEnabled() {
		return a0stylEnabled;
	}

	public void setA0stylEnabled(Boolean a0stylEnabled) {
		log.debug("firePropertyChange(\"a0stylEnabled\",{},{}", this.a0stylEnabled, a0stylEnabled);
		// A setter fires its own event only. Setting a style does not change or fire its matching
		// Enabled flag, so callers set each one separately.
		pcs.firePropertyChange("a0stylEnabled", this.a0stylEnabled, (this.a0stylEnabled = a0stylEnabled));
	}

	private String a1styl;

	public String getA1styl() {
		return a1styl;
	}

	public void setA1styl(String a1styl) {
		log.debug("firePropertyChange(a1styl,{},{}", this.a1styl, a1styl);
		pcs.firePropertyChange("a1styl", this.a1styl, (this.a1styl = a1styl));
	}

	private Boolean a1stylEnabled;

	public Boolean getA1stylEnabled() {
		return a1stylEnabled;
	}

	public void setA1stylEnabled(Boolean a1stylEnabled) {
		log.debug("firePropertyChange(\"a1stylEnabled\",{},{}", this.a1stylEnabled, a1stylEnabled);
		pcs.firePropertyChange("a1stylEnabled", this.a1stylEnabled, (this.a1stylEnabled = a1stylEnabled));
	}

	private String a2styl;

	public String getA2styl() {
		return a2styl;
	}

	public void setA2styl(String a2styl) {
		log.debug("firePropertyChange(a2styl,{},{}", this.a2styl, a2styl);
		pcs.firePropertyChange("a2styl", this.a2styl, (this.a2styl = a2styl));
	}

	private Boolean a2stylEnabled;

	public Boolean getA2stylEnabled() {
		return a2stylEnabled;
	}

	public void setA2stylEnabled(Boolean a2stylEnabled) {
		log.debug("firePropertyChange(\"a2stylEnabled\",{},{}", this.a2stylEnabled, a2stylEnabled);
		pcs.firePropertyChange("a2stylEnabled", this.a2stylEnabled, (this.a2stylEnabled = a2stylEnabled));
	}

	private String a3styl;

	public String getA3styl() {
		return a3styl;
	}

	public void setA3styl(String a3styl) {
		log.debug("firePropertyChange(a3styl,{},{}", this.a3styl, a3styl);
		pcs.firePropertyChange("a3styl", this.a3styl, (this.a3styl = a3styl));
	}

	private Boolean a3stylEnabled;

	public Boolean getA3stylEnabled() {
		return a3stylEnabled;
	}

	public void setA3stylEnabled(Boolean a3stylEnabled) {
		log.debug("firePropertyChange(\"a3stylEnabled\",{},{}", this.a3stylEnabled, a3stylEnabled);
		pcs.firePropertyChange("a3stylEnabled", this.a3stylEnabled, (this.a3stylEnabled = a3stylEnabled));
	}

	private String a4styl;

	public String getA4styl() {
		return a4styl;
	}

	public void setA4styl(String a4styl) {
		log.debug("firePropertyChange(a4styl,{},{}", this.a4styl, a4styl);
		pcs.firePropertyChange("a4styl", this.a4styl, (this.a4styl = a4styl));
	}

	private Boolean a4stylEnabled;

	public Boolean getA4stylEnabled() {
		return a4stylEnabled;
	}

	public void setA4stylEnabled(Boolean a4stylEnabled) {
		log.debug("firePropertyChange(\"a4stylEnabled\",{},{}", this.a4stylEnabled, a4stylEnabled);
		pcs.firePropertyChange("a4stylEnabled", this.a4stylEnabled, (this.a4stylEnabled = a4stylEnabled));
	}

	private String a5styl;

	public String getA5styl() {
		return a5styl;
	}

	public void setA5styl(String a5styl) {
		log.debug("firePropertyChange(a5styl,{},{}", this.a5styl, a5styl);
		pcs.firePropertyChange("a5styl", this.a5styl, (this.a5styl = a5styl));
	}

	private Boolean a5stylEnabled;

	public Boolean getA5stylEnabled() {
		return a5stylEnabled;
	}

	public void setA5stylEnabled(Boolean a5stylEnabled) {
		log.debug("firePropertyChange(\"a5stylEnabled\",{},{}", this.a5stylEnabled, a5stylEnabled);
		pcs.firePropertyChange("a5stylEnabled", this.a5stylEnabled, (this.a5stylEnabled = a5stylEnabled));
	}

	private String a6styl;

	public String getA6styl() {
		return a6styl;
	}

	public void setA6styl(String a6styl) {
		log.debug("firePropertyChange(a6styl,{},{}", this.a6styl, a6styl);
		pcs.firePropertyChange("a6styl", this.a6styl, (this.a6styl = a6styl));
	}

	private Boolean a6stylEnabled;

	public Boolean getA6stylEnabled() {
		return a6stylEnabled;
	}

	public void setA6stylEnabled(Boolean a6stylEnabled) {
		log.debug("firePropertyChange(\"a6stylEnabled\",{},{}", this.a6stylEnabled, a6stylEnabled);
		pcs.firePropertyChange("a6stylEnabled", this.a6stylEnabled, (this.a6stylEnabled = a6stylEnabled));
	}

	private String a7styl;

	public String getA7styl() {
		return a7styl;
	}

	public void setA7styl(String a7styl) {
		log.debug("firePropertyChange(a7styl,{},{}", this.a7styl, a7styl);
		pcs.firePropertyChange("a7styl", this.a7styl, (this.a7styl = a7styl));
	}

	private Boolean a7stylEnabled;

	public Boolean getA7stylEnabled() {
		return a7stylEnabled;
	}

	public void setA7stylEnabled(Boolean a7stylEnabled) {
		log.debug("firePropertyChange(\"a7stylEnabled\",{},{}", this.a7stylEnabled, a7stylEnabled);
		pcs.firePropertyChange("a7stylEnabled", this.a7stylEnabled, (this.a7stylEnabled = a7stylEnabled));
	}

	private String a8styl;

	public String getA8styl() {
		return a8styl;
	}

	public void setA8styl(String a8styl) {
		log.debug("firePropertyChange(a8styl,{},{}", this.a8styl, a8styl);
		pcs.firePropertyChange("a8styl", this.a8styl, (this.a8styl = a8styl));
	}

	private Boolean a8stylEnabled;

	public Boolean getA8stylEnabled() {
		return a8stylEnabled;
	}

	public void setA8stylEnabled(Boolean a8stylEnabled) {
		log.debug("firePropertyChange(\"a8stylEnabled\",{},{}", this.a8stylEnabled, a8stylEnabled);
		pcs.firePropertyChange("a8stylEnabled", this.a8stylEnabled, (this.a8stylEnabled = a8stylEnabled));
	}

	private String a9styl;

	public String getA9styl() {
		return a9styl;
	}

	public void setA9styl(String a9styl) {
		log.debug("firePropertyChange(a9styl,{},{}", this.a9styl, a9styl);
		pcs.firePropertyChange("a9styl", this.a9styl, (this.a9styl = a9styl));
	}

	private Boolean a9stylEnabled;

	public Boolean getA9stylEnabled() {
		return a9stylEnabled;
	}

	public void setA9stylEnabled(Boolean a9stylEnabled) {
		log.debug("firePropertyChange(\"a9stylEnabled\",{},{}", this.a9stylEnabled, a9stylEnabled);
		pcs.firePropertyChange("a9stylEnabled", this.a9stylEnabled, (this.a9stylEnabled = a9stylEnabled));
	}

	private String a10styl;

	public String getA10styl() {
		return a10styl;
	}

	public void setA10styl(String a10styl) {
		log.debug("firePropertyChange(a10styl,{},{}", this.a10styl, a10styl);
		pcs.firePropertyChange("a10styl", this.a10styl, (this.a10styl = a10styl));
	}

	private Boolean a10stylEnabled;

	public Boolean getA10stylEnabled() {
		return a10stylEnabled;
	}

	public void setA10stylEnabled(Boolean a10stylEnabled) {
		log.debug("firePropertyChange(\"a10stylEnabled\",{},{}", this.a10stylEnabled, a10stylEnabled);
		pcs.firePropertyChange("a10stylEnabled", this.a10stylEnabled, (this.a10stylEnabled = a10stylEnabled));
	}

	private String a11styl;

	public String getA11styl() {
		return a11styl;
	}

	public void setA11styl(String a11styl) {
		log.debug("firePropertyChange(a11styl,{},{}", this.a11styl, a11styl);
		pcs.firePropertyChange("a11styl", this.a11styl, (this.a11styl = a11styl));
	}

	private Boolean a11stylEnabled;

	public Boolean getA11stylEnabled() {
		return a11stylEnabled;
	}
	private String a12styl;
	private Boolean a12stylEnabled;
	private String a13styl;
	private Boolean a13stylEnabled;
	private String a14styl;
	private Boolean a14stylEnabled;
	private String a15styl;
	private Boolean a15stylEnabled;
	private String a16styl;
	private Boolean a16stylEnabled;
	private String a17styl;
	private Boolean a17stylEnabled;
	private String a18styl;
	private Boolean a18stylEnabled;
	private String a19styl;
	private Boolean a19stylEnabled;
	private String a20styl;
	private Boolean a20stylEnabled;
	private String a21styl;
	private Boolean a21stylEnabled;
	private String a22styl;
	private Boolean a22stylEnabled;
	private String a23styl;
	private Boolean a23stylEnabled;
	private String a24styl;
	private Boolean a24stylEnabled;
	private String a25styl;
	private Boolean a25stylEnabled;
	private String a26styl;
	private Boolean a26stylEnabled;
	private String a27styl;
	private Boolean a27stylEnabled;

	/**
	 * These pairs follow the same value-plus-Enabled convention as the styl fields above. Each
	 * event is named after its field.
	 */
	private String printservice;
	private Boolean printserviceEnabled;
	private String vouchcheck;
	private Boolean vouchcheckEnabled;
	private String customerno;
	private Boolean customernoEnabled;

	private String customername;
	private Boolean customernameEnabled;
	private String comname;
	private Boolean comnameEnabled;
	private String cardowner;

	/**
	 * Every setter does the same four steps: log, remember the old value, store, then fire.
	 * Listeners run synchronously inside firePropertyChange, after the field already holds the new
	 * value, so a listener that calls the getter sees the new state.
	 */
	public void setA11stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a11stylEnabled\",{},{}", a11stylEnabled, newval);
		// The old value must be read before the assignment. If it were read afterwards, old would
		// equal new and PropertyChangeSupport would drop the event.
		Boolean oldenable = a11stylEnabled;
		a11stylEnabled = newval;
		// PropertyChangeSupport sends no event when the old and new values are equal and both
		// non-null. So setting true over true notifies no one, but null over null still fires.
		// Setting false over null counts as a change, because null and false are different values
		// here.
		pcs.firePropertyChange("a11stylEnabled", oldenable, newval);
	}

	public String getA12styl() {
		return this.a12styl;
	}

	/**
	 * String setters differ from the Boolean ones only in type and log text. Suppression compares
	 * with String.equals, so writing an equal string held in a different instance fires nothing.
	 */
	public void setA12styl(String newval) {
		log.debug("firePropertyChange(a12styl,{},{}", a12styl, newval);
		String oldval = a12styl;
		a12styl = newval;
		// This literal must stay identical to the field name, because listeners and bindings match
		// events by it. If the field is renamed and the literal is not, the value still changes
		// but no listener hears about it.
		pcs.firePropertyChange("a12styl", oldval, newval);
	}

	public Boolean getA12stylEnabled() {
		return this.a12stylEnabled;
	}

	public void setA12stylEnabled(Boolean newval) {
		// This debug line logs the value held before the change and the incoming one. It runs even
		// when the event will be suppressed, so a log entry does not prove that any listener was
		// notified.
		log.debug("firePropertyChange(\"a12stylEnabled\",{},{}", a12stylEnabled, newval);
		Boolean oldenable = a12stylEnabled;
		a12stylEnabled = newval;
		pcs.firePropertyChange("a12stylEnabled", oldenable, newval);
	}

	public String getA13styl() {
		return this.a13styl;
	}

	public void setA13styl(String newval) {
		log.debug("firePropertyChange(a13styl,{},{}", a13styl, newval);
		String oldval = a13styl;
		a13styl = newval;
		pcs.firePropertyChange("a13styl", oldval, newval);
	}

	public Boolean getA13stylEnabled() {
		return this.a13stylEnabled;
	}

	public void setA13stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a13stylEnabled\",{},{}", a13stylEnabled, newval);
		Boolean oldenable = a13stylEnabled;
		a13stylEnabled = newval;
		pcs.firePropertyChange("a13stylEnabled", oldenable, newval);
	}

	public String getA14styl() {
		return this.a14styl;
	}

	public void setA14styl(String newval) {
		log.debug("firePropertyChange(a14styl,{},{}", a14styl, newval);
		String oldval = a14styl;
		a14styl = newval;
		pcs.firePropertyChange("a14styl", oldval, newval);
	}

	public Boolean getA14stylEnabled() {
		return this.a14stylEnabled;
	}

	public void setA14stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a14stylEnabled\",{},{}", a14stylEnabled, newval);
		Boolean oldenable = a14stylEnabled;
		a14stylEnabled = newval;
		pcs.firePropertyChange("a14stylEnabled", oldenable, newval);
	}

	public String getA15styl() {
		return this.a15styl;
	}

	public void setA15styl(String newval) {
		log.debug("firePropertyChange(a15styl,{},{}", a15styl, newval);
		String oldval = a15styl;
		a15styl = newval;
		pcs.firePropertyChange("a15styl", oldval, newval);
	}

	public Boolean getA15stylEnabled() {
		return this.a15stylEnabled;
	}

	public void setA15stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a15stylEnabled\",{},{}", a15stylEnabled, newval);
		Boolean oldenable = a15stylEnabled;
		a15stylEnabled = newval;
		pcs.firePropertyChange("a15stylEnabled", oldenable, newval);
	}

	public String getA16styl() {
		return this.a16styl;
	}

	public void setA16styl(String newval) {
		log.debug("firePropertyChange(a16styl,{},{}", a16styl, newval);
		String oldval = a16styl;
		a16styl = newval;
		pcs.firePropertyChange("a16styl", oldval, newval);
	}

	public Boolean getA16stylEnabled() {
		return this.a16stylEnabled;
	}

	public void setA16stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a16stylEnabled\",{},{}", a16stylEnabled, newval);
		Boolean oldenable = a16stylEnabled;
		a16stylEnabled = newval;
		pcs.firePropertyChange("a16stylEnabled", oldenable, newval);
	}

	public String getA17styl() {
		return this.a17styl;
	}

	public void setA17styl(String newval) {
		log.debug("firePropertyChange(a17styl,{},{}", a17styl, newval);
		String oldval = a17styl;
		a17styl = newval;
		pcs.firePropertyChange("a17styl", oldval, newval);
	}

	public Boolean getA17stylEnabled() {
		return this.a17stylEnabled;
	}

	public void setA17stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a17stylEnabled\",{},{}", a17stylEnabled, newval);
		Boolean oldenable = a17stylEnabled;
		a17stylEnabled = newval;
		pcs.firePropertyChange("a17stylEnabled", oldenable, newval);
	}

	public String getA18styl() {
		return this.a18styl;
	}

	public void setA18styl(String newval) {
		log.debug("firePropertyChange(a18styl,{},{}", a18styl, newval);
		String oldval = a18styl;
		a18styl = newval;
		pcs.firePropertyChange("a18styl", oldval, newval);
	}

	public Boolean getA18stylEnabled() {
		return this.a18stylEnabled;
	}

	public void setA18stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a18stylEnabled\",{},{}", a18stylEnabled, newval);
		Boolean oldenable = a18stylEnabled;
		a18stylEnabled = newval;
		pcs.firePropertyChange("a18stylEnabled", oldenable, newval);
	}

	public String getA19styl() {
		return this.a19styl;
	}

	public void setA19styl(String newval) {
		log.debug("firePropertyChange(a19styl,{},{}", a19styl, newval);
		String oldval = a19styl;
		a19styl = newval;
		pcs.firePropertyChange("a19styl", oldval, newval);
	}

	public Boolean getA19stylEnabled() {
		return this.a19stylEnabled;
	}

	public void setA19stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a19stylEnabled\",{},{}", a19stylEnabled, newval);
		Boolean oldenable = a19stylEnabled;
		a19stylEnabled = newval;
		pcs.firePropertyChange("a19stylEnabled", oldenable, newval);
	}

	public String getA20styl() {
		return this.a20styl;
	}

	public void setA20styl(String newval) {
		log.debug("firePropertyChange(a20styl,{},{}", a20styl, newval);
		String oldval = a20styl;
		a20styl = newval;
		pcs.firePropertyChange("a20styl", oldval, newval);
	}

	public Boolean getA20stylEnabled() {
		return this.a20stylEnabled;
	}

	public void setA20stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a20stylEnabled\",{},{}", a20stylEnabled, newval);
		Boolean oldenable = a20stylEnabled;
		a20stylEnabled = newval;
		pcs.firePropertyChange("a20stylEnabled", oldenable, newval);
	}

	public String getA21styl() {
		return this.a21styl;
	}

	public void setA21styl(String newval) {
		log.debug("firePropertyChange(a21styl,{},{}", a21styl, newval);
		String oldval = a21styl;
		a21styl = newval;
		pcs.firePropertyChange("a21styl", oldval, newval);
	}

	public Boolean getA21stylEnabled() {
		return this.a21stylEnabled;
	}

	public void setA21stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a21stylEnabled\",{},{}", a21stylEnabled, newval);
		Boolean oldenable = a21stylEnabled;
		a21stylEnabled = newval;
		pcs.firePropertyChange("a21stylEnabled", oldenable, newval);
	}

	public String getA22styl() {
		return this.a22styl;
	}

	public void setA22styl(String newval) {
		log.debug("firePropertyChange(a22styl,{},{}", a22styl, newval);
		String oldval = a22styl;
		a22styl = newval;
		pcs.firePropertyChange("a22styl", oldval, newval);
	}

	public Boolean getA22stylEnabled() {
		return this.a22stylEnabled;
	}

	public void setA22stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a22stylEnabled\",{},{}", a22stylEnabled, newval);
		Boolean oldenable = a22stylEnabled;
		a22stylEnabled = newval;
		pcs.firePropertyChange("a22stylEnabled", oldenable, newval);
	}

	public String getA23styl() {
		return this.a23styl;
	}

	public void setA23styl(String newval) {
		log.debug("firePropertyChange(a23styl,{},{}", a23styl, newval);
		String oldval = a23styl;
		a23styl = newval;
		pcs.firePropertyChange("a23styl", oldval, newval);
	}

	public Boolean getA23stylEnabled() {
		return this.a23stylEnabled;
	}

	public void setA23stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a23stylEnabled\",{},{}", a23stylEnabled, newval);
		Boolean oldenable = a23stylEnabled;
		a23stylEnabled = newval;
		pcs.firePropertyChange("a23stylEnabled", oldenable, newval);
	}

	public String getA24styl() {
		return this.a24styl;
	}

	public void setA24styl(String newval) {
		log.debug("firePropertyChange(a24styl,{},{}", a24styl, newval);
		String oldval = a24styl;
		a24styl = newval;
		pcs.firePropertyChange("a24styl", oldval, newval);
	}

	public Boolean getA24stylEnabled() {
		return this.a24stylEnabled;
	}

	public void setA24stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a24stylEnabled\",{},{}", a24stylEnabled, newval);
		Boolean oldenable = a24stylEnabled;
		a24stylEnabled = newval;
		pcs.firePropertyChange("a24stylEnabled", oldenable, newval);
	}

	public String getA25styl() {
		return this.a25styl;
	}

	public void setA25styl(String newval) {
		log.debug("firePropertyChange(a25styl,{},{}", a25styl, newval);
		String oldval = a25styl;
		a25styl = newval;
		pcs.firePropertyChange("a25styl", oldval, newval);
	}

	public Boolean getA25stylEnabled() {
		return this.a25stylEnabled;
	}

	public void setA25stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a25stylEnabled\",{},{}", a25stylEnabled, newval);
		Boolean oldenable = a25stylEnabled;
		a25stylEnabled = newval;
		pcs.firePropertyChange("a25stylEnabled", oldenable, newval);
	}

	public String getA26styl() {
		return this.a26styl;
	}

	public void setA26styl(String newval) {
		log.debug("firePropertyChange(a26styl,{},{}", a26styl, newval);
		String oldval = a26styl;
		a26styl = newval;
		pcs.firePropertyChange("a26styl", oldval, newval);
	}

	public Boolean getA26stylEnabled() {
		return this.a26stylEnabled;
	}

	public void setA26stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a26stylEnabled\",{},{}", a26stylEnabled, newval);
		Boolean oldenable = a26stylEnabled;
		a26stylEnabled = newval;
		pcs.firePropertyChange("a26stylEnabled", oldenable, newval);
	}

	public String getA27styl() {
		return this.a27styl;
	}

	public void setA27styl(String newval) {
		log.debug("firePropertyChange(a27styl,{},{}", a27styl, newval);
		String oldval = a27styl;
		a27styl = newval;
		pcs.firePropertyChange("a27styl", oldval, newval);
	}

	public Boolean getA27stylEnabled() {
		return this.a27stylEnabled;
	}

	public void setA27stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a27stylEnabled\",{},{}", a27stylEnabled, newval);
		Boolean oldenable = a27stylEnabled;
		a27stylEnabled = newval;
		pcs.firePropertyChange("a27stylEnabled", oldenable, newval);
	}

	public String getPrintservice() {
		return this.printservice;
	}

	/**
	 * Writing the same print service string again notifies nobody. For listeners to react to an
	 * unchanged value, a different value has to be set in between.
	 */
	public void setPrintservice(String newval) {
		log.debug("firePropertyChange(printservice,{},{}", printservice, newval);
		String oldval = printservice;
		printservice = newval;
		pcs.firePropertyChange("printservice", oldval, newval);
	}

	public Boolean getPrintserviceEnabled() {
		return this.printserviceEnabled;
	}

	public void setPrintserviceEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"printserviceEnabled\",{},{}", printserviceEnabled, newval);
		Boolean oldenable = printserviceEnabled;
		printserviceEnabled = newval;
		pcs.firePropertyChange("printserviceEnabled", oldenable, newval);
	}

	public String getVouchcheck() {
		return this.vouchcheck;
	}

	public void setVouchcheck(String newval) {
		log.debug("firePropertyChange(vouchcheck,{},{}", vouchcheck, newval);
		String oldval = vouchcheck;
		vouchcheck = newval;
		pcs.firePropertyChange("vouchcheck", oldval, newval);
	}

	public Boolean getVouchcheckEnabled() {
		return this.vouchcheckEnabled;
	}

	public void setVouchcheckEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"vouchcheckEnabled\",{},{}", vouchcheckEnabled, newval);
		Boolean oldenable = vouchcheckEnabled;
		vouchcheckEnabled = newval;
		pcs.firePropertyChange("vouchcheckEnabled", oldenable, newval);
	}

	public String getCustomerno() {
		return this.customerno;
	}

	public void setCustomerno(String newval) {
		log.debug("firePropertyChange(customerno,{},{}", customerno, newval);
		String oldval = customerno;
		customerno = newval;
		pcs.firePropertyChange("customerno", oldval, newval);
	}

	public Boolean getCustomernoEnabled() {
		return this.customernoEnabled;
	}

	public void setCustomernoEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"customernoEnabled\",{},{}", customernoEnabled, newval);
		Boolean oldenable = customernoEnabled;
		customernoEnabled = newval;
		pcs.firePropertyChange("customernoEnabled", oldenable, newval);
	}

	public String getCustomername() {
		return this.customername;
	}

	public void setCustomername(String newval) {
		log.debug("firePropertyChange(customername,{},{}", customername, newval);
		String oldval = customername;
		customername = newval;
		pcs.firePropertyChange("customername", oldval, newval);
	}

	public Boolean getCustomernameEnabled() {
		return this.customernameEnabled;
	}

	public void setCustomernameEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"customernameEnabled\",{},{}", customernameEnabled, newval);
		Boolean oldenable = customernameEnabled;
		customernameEnabled = newval;
		pcs.firePropertyChange("customernameEnabled", oldenable, newval);
	}

	public String getComname() {
		return this.comname;
	}

	public void setComname(String newval) {
		log.debug("firePropertyChange(comname,{},{}", comname, newval);
		String oldval = comname;
		comname = newval;
		pcs.firePropertyChange("comname", oldval, newval);
	}

	public Boolean getComnameEnabled() {
		return this.comnameEnabled;
	}

	public void setComnameEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"comnameEnabled\",{},{}", comnameEnabled, newval);
		Boolean oldenable = comnameEnabled;
		comnameEnabled = newval;
		pcs.firePropertyChange("comnameEnabled", oldenable, newval);
	}

	public String getCardowner() {
		return this.cardowner;
	}
	private Boolean cardownerEnabled;
	private String comowner;
	private Boolean comownerEnabled;
	private String street;
	private Boolean streetEnabled;
	private String nameOfCountry;
	private Boolean nameOfCountryEnabled;
	private String zipcode;
	private Boolean zipcodeEnabled;
	private String nameOfState;
	private Boolean nameOfStateEnabled;
	private String city;
	private Boolean cityEnabled;
	private String phone;
	private Boolean phoneEnabled;

	/**
	 * The flags are Boolean objects with three states: true, false and null (never set). Null is
	 * distinct from false and must be handled separately.
	 */
	private Boolean customertbl;
	private Boolean customertblEnabled;
	private Boolean cardtbl;
	private Boolean cardtblEnabled;

	private Boolean grossflag;
	private Boolean grossflagEnabled;

	private String prodsku;
	private Boolean prodskuEnabled;
	private String prodname;
	private Boolean prodnameEnabled;
	private String prodbrand;
	private Boolean prodbrandEnabled;
	private String prodclass;
	private Boolean prodclassEnabled;
	private String prdnm;
	private Boolean prdnmEnabled;
	private String plulabel;
	private Boolean plulabelEnabled;

	private String supplnam;
	private Boolean supplnamEnabled;
	private String supplprod;
	private Boolean supplprodEnabled;


	private String useDepartment;
	private Boolean useDepartmentEnabled;

	private Boolean lockedProducts;
	private Boolean lockedProductsEnabled;
	
	private String slipnmbr;




  	public void setCardowner( String cardowner) {
        	// Written before the change is published, with the old and the new value. It appears
        	// on every call, whatever the listeners then receive. Logged values include customer
        	// details such as names, address and phone.
        	log.debug("firePropertyChange(cardowner,{},{}", this.cardowner, cardowner);
 		// The third argument both assigns the field and yields the new value. Java evaluates
 		// arguments left to right, so the old value is read first, and the field already holds the
 		// new value when the call runs. A listener reading back through a getter therefore sees
 		// the new state. Every setter in this class relies on this order. Moving the assignment
 		// after the call would hand listeners the stale value.
 		pcs.firePropertyChange("cardowner", this.cardowner, this.cardowner = cardowner);  		
  	}

  	
  	/**
  	 * Returns null until setCardownerEnabled has been called. Callers that unbox to boolean get a
  	 * NullPointerException before then. The same holds for every Boolean getter in this class.
  	 */
  	public Boolean getCardownerEnabled( ) {
 		return this.cardownerEnabled;  		
  	}
  	
  	/**
  	 * Uses the same assign-inside-the-call pattern as the value setters. The flag is stored before
  	 * listeners are notified, so a listener calling getCardownerEnabled() gets the new state.
  	 */
  	public void setCardownerEnabled(Boolean cardownerEnabled) {
        	log.debug("firePropertyChange(\"cardownerEnabled\",{},{}", this.cardownerEnabled, cardownerEnabled);
 		pcs.firePropertyChange("cardownerEnabled", this.cardownerEnabled, this.cardownerEnabled = cardownerEnabled);  		
  	}

	
  	public String getComowner( ) {
 		return this.comowner;  		
  	}
  	
  	public void setComowner( String comowner) {
        	log.debug("firePropertyChange(comowner,{},{}", this.comowner, comowner);
 		pcs.firePropertyChange("comowner", this.comowner, this.comowner = comowner);  		
  	}
 	
  	public Boolean getComownerEnabled( ) {
 		return this.comownerEnabled;  		
  	}
  	
  	public void setComownerEnabled(Boolean comownerEnabled) {
        	log.debug("firePropertyChange(\"comownerEnabled\",{},{}", this.comownerEnabled, comownerEnabled);
 		pcs.firePropertyChange("comownerEnabled", this.comownerEnabled, this.comownerEnabled = comownerEnabled);  		
  	}
 	
  	public String getStreet( ) {
 		return this.street;  		
  	}
  	
  	public void setStreet( String street) {
        	log.debug("firePropertyChange(street,{},{}", this.street, street);
 		pcs.firePropertyChange("street", this.street, this.street = street);  		
  	}

  	public Boolean getStreetEnabled( ) {
 		return this.streetEnabled;  		
  	}
  	
  	public void setStreetEnabled(Boolean streetEnabled) {
        	log.debug("firePropertyChange(\"streetEnabled\",{},{}", this.streetEnabled, streetEnabled);
 		pcs.firePropertyChange("streetEnabled", this.streetEnabled, this.streetEnabled = streetEnabled);  		
  	}
  	
  	public String getNameOfCountry( ) {
 		return this.nameOfCountry;  		
  	}
  	
  	public void setNameOfCountry( String nameOfCountry) {
        	log.debug("firePropertyChange(nameOfCountry,{},{}", this.nameOfCountry, nameOfCountry);
 		pcs.firePropertyChange("nameOfCountry", this.nameOfCountry, this.nameOfCountry = nameOfCountry);  		
  	}
  	
  	public Boolean getNameOfCountryEnabled( ) {
 		return this.nameOfCountryEnabled;  		
  	}
  	
  	public void setNameOfCountryEnabled(Boolean nameOfCountryEnabled) {
        	log.debug("firePropertyChange(\"nameOfCountryEnabled\",{},{}", this.nameOfCountryEnabled, nameOfCountryEnabled);
 		pcs.firePropertyChange("nameOfCountryEnabled", this.nameOfCountryEnabled, this.nameOfCountryEnabled = nameOfCountryEnabled);  		
  	}
  	
  	public String getZipcode( ) {
 		return this.zipcode;  		
  	}
  	
  	public void setZipcode( String zipcode) {
        	log.debug("firePropertyChange(zipcode,{},{}", this.zipcode, zipcode);
 		pcs.firePropertyChange("zipcode", this.zipcode, this.zipcode = zipcode);  		
  	}
  	
  	public Boolean getZipcodeEnabled( ) {
 		return this.zipcodeEnabled;  		
  	}
  	
  	public void setZipcodeEnabled(Boolean zipcodeEnabled) {
        	log.debug("firePropertyChange(\"zipcodeEnabled\",{},{}", this.zipcodeEnabled, zipcodeEnabled);
 		pcs.firePropertyChange("zipcodeEnabled", this.zipcodeEnabled, this.zipcodeEnabled = zipcodeEnabled);  		
  	}
  	
  	public String getNameOfState( ) {
 		return this.nameOfState;  		
  	}
  	
  	public void setNameOfState( String nameOfState) {
        	log.debug("firePropertyChange(nameOfState,{},{}", this.nameOfState, nameOfState);
 		pcs.firePropertyChange("nameOfState", this.nameOfState, this.nameOfState = nameOfState);  		
  	}
  	
  	public Boolean getNameOfStateEnabled( ) {
 		return this.nameOfStateEnabled;  		
  	}
  	
  	public void setNameOfStateEnabled(Boolean nameOfStateEnabled) {
        	log.debug("firePropertyChange(\"nameOfStateEnabled\",{},{}", this.nameOfStateEnabled, nameOfStateEnabled);
 		pcs.firePropertyChange("nameOfStateEnabled", this.nameOfStateEnabled, this.nameOfStateEnabled = nameOfStateEnabled);  		
  	}
  	
  	public String getCity( ) {
 		return this.city;  		
  	}
  	
  	public void setCity( String city) {
        	log.debug("firePropertyChange(city,{},{}", this.city, city);
 		pcs.firePropertyChange("city", this.city, this.city = city);  		
  	}
  	
  	public Boolean getCityEnabled( ) {
 		return this.cityEnabled;  		
  	}
  	
  	public void setCityEnabled(Boolean cityEnabled) {
        	log.debug("firePropertyChange(\"cityEnabled\",{},{}", this.cityEnabled, cityEnabled);
 		pcs.firePropertyChange("cityEnabled", this.cityEnabled, this.cityEnabled = cityEnabled);  		
  	}
  	
  	public String getPhone( ) {
 		return this.phone;  		
  	}
  	
  	public void setPhone( String phone) {
        	log.debug("firePropertyChange(phone,{},{}", this.phone, phone);
 		pcs.firePropertyChange("phone", this.phone, this.phone = phone);  		
  	}
  	
  	public Boolean getPhoneEnabled( ) {
 		return this.phoneEnabled;  		
  	}
  	
  	public void setPhoneEnabled(Boolean phoneEnabled) {
        	log.debug("firePropertyChange(\"phoneEnabled\",{},{}", this.phoneEnabled, phoneEnabled);
 		pcs.firePropertyChange("phoneEnabled", this.phoneEnabled, this.phoneEnabled = phoneEnabled);  		
  	}
  	
   	public Boolean getCustomertbl( ) {
 		return this.customertbl;  		
  	}
  	
  	/**
  	 * Takes a Boolean rather than text, unlike the address setters above. Passing null puts the
  	 * flag back into its unset state, and listeners get null as the new value.
  	 */
  	public void setCustomertbl( Boolean customertbl) {
        	log.debug("firePropertyChange(customertbl,{},{}", this.customertbl, customertbl);
 		pcs.firePropertyChange("customertbl", this.customertbl, this.customertbl = customertbl);  		
  	}
  	
  	
  	public Boolean getCustomertblEnabled( ) {
 		return this.customertblEnabled;  		
  	}
  	
  	public void setCustomertblEnabled(Boolean customertblEnabled) {
        	log.debug("firePropertyChange(\"customertblEnabled\",{},{}", this.customertblEnabled, customertblEnabled);
 		pcs.firePropertyChange("customertblEnabled", this.customertblEnabled, this.customertblEnabled = customertblEnabled);  		
  	}
  	
  	
   	public Boolean getCardtbl( ) {
 		return this.cardtbl;  		
  	}
  	
  	public void setCardtbl( Boolean cardtbl) {
        	log.debug("firePropertyChange(cardtbl,{},{}", this.cardtbl, cardtbl);
 		pcs.firePropertyChange("cardtbl", this.cardtbl, this.cardtbl = cardtbl);  		
  	}
  	
  	
  	public Boolean getCardtblEnabled( ) {
 		return this.cardtblEnabled;  		
  	}
  	
  	public void setCardtblEnabled(Boolean cardtblEnabled) {
        	log.debug("firePropertyChange(\"cardtblEnabled\",{},{}", this.cardtblEnabled, cardtblEnabled);
 		pcs.firePropertyChange("cardtblEnabled", this.cardtblEnabled, this.cardtblEnabled = cardtblEnabled);  		
  	}
  	
  	
   	public Boolean getGrossflag( ) {
 		return this.grossflag;  		
  	}
  	
  	public void setGrossflag( Boolean grossflag) {
        	log.debug("firePropertyChange(grossflag,{},{}", this.grossflag, grossflag);
 		pcs.firePropertyChange("grossflag", this.grossflag, this.grossflag = grossflag);  		
  	}
  	
  	
  	public Boolean getGrossflagEnabled( ) {
 		return this.grossflagEnabled;  		
  	}
  	
  	public void setGrossflagEnabled(Boolean grossflagEnabled) {
        	log.debug("firePropertyChange(\"grossflagEnabled\",{},{}", this.grossflagEnabled, grossflagEnabled);
 		pcs.firePropertyChange("grossflagEnabled", this.grossflagEnabled, this.grossflagEnabled = grossflagEnabled);  		
  	}



  	public String getProdsku( ) {
 		return this.prodsku;  		
  	}
  	
  	public void setProdsku( String prodsku) {
        	log.debug("firePropertyChange(prodsku,{},{}", this.prodsku, prodsku);
 		pcs.firePropertyChange("prodsku", this.prodsku, this.prodsku = prodsku);  		
  	}


  	public Boolean getProdskuEnabled( ) {
 		return this.prodskuEnabled;  		
  	}
  	
  	public void setProdskuEnabled(Boolean prodskuEnabled) {
        	log.debug("firePropertyChange(\"prodskuEnabled\",{},{}", this.prodskuEnabled, prodskuEnabled);
 		pcs.firePropertyChange("prodskuEnabled", this.prodskuEnabled, this.prodskuEnabled = prodskuEnabled);  		
  	}
  	
    
  	public String getProdname( ) {
 		return this.prodname;  		
  	}
  	
  	public void setProdname( String prodname) {
        	log.debug("firePropertyChange(prodname,{},{}", this.prodname, prodname);
 		pcs.firePropertyChange("prodname", this.prodname, this.prodname = prodname);  		
  	}

  	public Boolean getProdnameEnabled( ) {
 		return this.prodnameEnabled;  		
  	}
  	
  	public void setProdnameEnabled(Boolean prodnameEnabled) {
        	log.debug("firePropertyChange(\"prodnameEnabled\",{},{}", this.prodnameEnabled, prodnameEnabled);
 		pcs.firePropertyChange("prodnameEnabled", this.prodnameEnabled, this.prodnameEnabled = prodnameEnabled);  		
  	}
  	
  	
  	public String getProdbrand( ) {
 		return this.prodbrand;  		
  	}
  	
  	public void setProdbrand( String prodbrand) {
        	log.debug("firePropertyChange(prodbrand,{},{}", this.prodbrand, prodbrand);
 		pcs.firePropertyChange("prodbrand", this.prodbrand, this.prodbrand = prodbrand);  		
  	}


  	public Boolean getProdbrandEnabled( ) {
 		return this.prodbrandEnabled;  		
  	}
  	
  	public void setProdbrandEnabled(Boolean prodbrandEnabled) {
        	log.debug("firePropertyChange(\"prodbrandEnabled\",{},{}", this.prodbrandEnabled, prodbrandEnabled);
 		pcs.firePropertyChange("prodbrandEnabled", this.prodbrandEnabled, this.prodbrandEnabled = prodbrandEnabled);  		
  	}


  	public String getProdclass( ) {
 		return this.prodclass;  		
  	}
  	
  	public void setProdclass( String prodclass) {
        	log.debug("firePropertyChange(prodclass,{},{}", this.prodclass, prodclass);
 		pcs.firePropertyChange("prodclass", this.prodclass, this.prodclass = prodclass);  		
  	}
 
  	
  	public Boolean getProdclassEnabled( ) {
 		return this.prodclassEnabled;  		
  	}
 
  	public void setProdclassEnabled(Boolean prodclassEnabled) {
        	log.debug("firePropertyChange(\"prodclassEnabled\",{},{}", this.prodclassEnabled, prodclassEnabled);
 		pcs.firePropertyChange("prodclassEnabled", this.prodclassEnabled, this.prodclassEnabled = prodclassEnabled);  		
  	}


  	public String getPrdnm( ) {
 		return this.prdnm;  		
  	}
  	
  	public void setPrdnm( String prdnm) {
        	log.debug("firePropertyChange(prdnm,{},{}", this.prdnm, prdnm);
 		pcs.firePropertyChange("prdnm", this.prdnm, this.prdnm = prdnm);  		
  	}

  	
  	public Boolean getPrdnmEnabled( ) {
 		return this.prdnmEnabled;  		
  	}
  	
  	public void setPrdnmEnabled(Boolean prdnmEnabled) {
        	log.debug("firePropertyChange(\"prdnmEnabled\",{},{}", this.prdnmEnabled, prdnmEnabled);
 		pcs.firePropertyChange("prdnmEnabled", this.prdnmEnabled, this.prdnmEnabled = prdnmEnabled);  		
  	}
 

  	public String getPlulabel( ) {
 		return this.plulabel;  		
  	}
  	
  	public void setPlulabel( String plulabel) {
        	log.debug("firePropertyChange(plulabel,{},{}", this.plulabel, plulabel);
 		pcs.firePropertyChange("plulabel", this.plulabel, this.plulabel = plulabel);  		
  	}
 
 
  	public Boolean getPlulabelEnabled( ) {
 		return this.plulabelEnabled;  		
  	}
  	
  	public void setPlulabelEnabled(Boolean plulabelEnabled) {
        	log.debug("firePropertyChange(\"plulabelEnabled\",{},{}", this.plulabelEnabled, plulabelEnabled);
 		pcs.firePropertyChange("plulabelEnabled", this.plulabelEnabled, this.plulabelEnabled = plulabelEnabled);  		
  	}


  	public String getSupplnam( ) {
 		return this.supplnam;  		
  	}
  	
  	public void setSupplnam( String supplnam) {
        	log.debug("firePropertyChange(supplnam,{},{}", this.supplnam, supplnam);
 		pcs.firePropertyChange("supplnam", this.supplnam, this.supplnam = supplnam);  		
  	}

  	
  	public Boolean getSupplnamEnabled( ) {
 		return this.supplnamEnabled;  		
  	}
  	
  	public void setSupplnamEnabled(Boolean supplnamEnabled) {
        	log.debug("firePropertyChange(\"supplnamEnabled\",{},{}", this.supplnamEnabled, supplnamEnabled);
 		pcs.firePropertyChange("supplnamEnabled", this.supplnamEnabled, this.supplnamEnabled = supplnamEnabled);  		
  	}
 

  	public String getSupplprod( ) {
 		return this.supplprod;  		
  	}
  	
  	public void setSupplprod( String supplprod) {
        	log.debug("firePropertyChange(supplprod,{},{}", this.supplprod, supplprod);
 		pcs.firePropertyChange("supplprod", this.supplprod, this.supplprod = supplprod);  		
  	}
 
 
  	public Boolean getSupplprodEnabled( ) {
 		return this.supplprodEnabled;  		
  	}
  	
  	public void setSupplprodEnabled(Boolean supplprodEnabled) {
        	log.debug("firePropertyChange(\"supplprodEnabled\",{},{}", this.supplprodEnabled, supplprodEnabled);
 		pcs.firePropertyChange("supplprodEnabled", this.supplprodEnabled, this.supplprodEnabled = supplprodEnabled);  		
  	}


	

  	public String getUseDepartment( ) {
 		return this.useDepartment;  		
  	}
  	
  	/**
  	 * Holds a String, unlike the Boolean flags around it. Listeners for "useDepartment" receive
  	 * text values.
  	 */
  	public void setUseDepartment( String useDepartment) {
        	log.debug("firePropertyChange(useDepartment,{},{}", this.useDepartment, useDepartment);
 		pcs.firePropertyChange("useDepartment", this.useDepartment, this.useDepartment = useDepartment);  		
  	}

  	public Boolean getUseDepartmentEnabled( ) {
 		return this.useDepartmentEnabled;  		
  	}
  	
  	public void setUseDepartmentEnabled(Boolean useDepartmentEnabled) {
        	log.debug("firePropertyChange(\"useDepartmentEnabled\",{},{}", this.useDepartmentEnabled, useDepartmentEnabled);
 		pcs.firePropertyChange("useDepartmentEnabled", this.useDepartmentEnabled, this.useDepartmentEnabled = useDepartmentEnabled);  		
  	}


  	public Boolean getLockedProducts( ) {
 		return this.lockedProducts;  		
  	}
  	
  	/**
  	 * Like the other Boolean setters, this accepts null and passes it on to listeners as the new
  	 * value.
  	 */
  	public void setLockedProducts( Boolean lockedProducts) {
        	log.debug("firePropertyChange(lockedProducts,{},{}", this.lockedProducts, lockedProducts);
 		pcs.firePropertyChange("lockedProducts", this.lockedProducts, this.lockedProducts = lockedProducts);  		
  	}

	
  	public Boolean getLockedProductsEnabled( ) {
 		return this.lockedProductsEnabled;  		
  	}
  	
  	public void setLockedProductsEnabled(Boolean lockedProductsEnabled) {
        	log.debug("firePropertyChange(\"lockedProductsEnabled\",{},{}", this.lockedProductsEnabled, lockedProductsEnabled);
 		pcs.firePropertyChange("lockedProductsEnabled", this.lockedProductsEnabled, this.lockedProductsEnabled = lockedProductsEnabled);  		
  	}


   	public String getSlipnmbr( ) {
 		return this.slipnmbr;  		
  	}
	/**
	 * The enabled flags are boxed Booleans and start as null, so their getters can return null.
	 * Unboxing that into a boolean throws a NullPointerException.
	 */
	private Boolean slipnmbrEnabled;
	private String register;
	private Boolean registerEnabled;
	private String storeno;
	private Boolean storenoEnabled;
	private Double returnqty;
	private Boolean returnqtyEnabled;
	private String returnqtys;
	private Boolean returnqtysEnabled;
	private String returnable;
	private Boolean returnableEnabled;
	private String returnnam;
	private Boolean returnnamEnabled;
	private String returnsku;
	private Boolean returnskuEnabled;
	private Boolean refreshreturnset;
	private Boolean refreshreturnsetEnabled;
	private Boolean refreshreturnselection;
	private Boolean refreshreturnselectionEnabled;
	private Date slipdate;
	private Boolean slipdateEnabled;
	private String document;
	private Boolean documentEnabled;
	private String doctype;
	private Boolean doctypeEnabled;
	private String pftogglStyles;
	private Boolean pftogglStylesEnabled;
	private String shopslip;
	private Boolean shopslipEnabled;
	private String comnmbr;
	private Boolean comnmbrEnabled;
	private String comseltbl;
	private Boolean comseltblEnabled;
	private Boolean refreshshopset;
	private Boolean refreshshopsetEnabled;
	private Boolean refreshshopselection;
	private Boolean refreshshopselectionEnabled;
	private Double unpayedamount;
	private Boolean unpayedamountEnabled;
	private Double claimstotal;

	public void setSlipnmbr(String slipnmbr) {
		// The {} placeholders are only filled when debug logging is on. The old value is logged
		// before the field changes.
		log.debug("firePropertyChange(slipnmbr,{},{}",this.slipnmbr,slipnmbr);
		// Arguments are evaluated left to right, so the old value is read before the assignment
		// replaces it, and the assignment expression supplies the new value. If the assignment
		// came before the call, old and new would be equal and no event would fire.
		pcs.firePropertyChange("slipnmbr", this.slipnmbr, this.slipnmbr = slipnmbr);
	}

	public Boolean getSlipnmbrEnabled() {
		return this.slipnmbrEnabled;
	}

	public void setSlipnmbrEnabled(Boolean slipnmbrEnabled) {
		log.debug("firePropertyChange(\"slipnmbrEnabled\",{},{}",this.slipnmbrEnabled,slipnmbrEnabled);
		// Setting the same non-null value twice fires only once. Going from null to null fires
		// each time, because PropertyChangeSupport only skips pairs that are equal and non-null.
		pcs.firePropertyChange("slipnmbrEnabled", this.slipnmbrEnabled, this.slipnmbrEnabled = slipnmbrEnabled);
	}

	public String getRegister() {
		return this.register;
	}

	public void setRegister(String register) {
		log.debug("firePropertyChange(register,{},{}",this.register,register);
		pcs.firePropertyChange("register", this.register, this.register = register);
	}

	public Boolean getRegisterEnabled() {
		return this.registerEnabled;
	}

	public void setRegisterEnabled(Boolean registerEnabled) {
		log.debug("firePropertyChange(\"registerEnabled\",{},{}",this.registerEnabled,registerEnabled);
		pcs.firePropertyChange("registerEnabled", this.registerEnabled, this.registerEnabled = registerEnabled);
	}

	public String getStoreno() {
		return this.storeno;
	}

	public void setStoreno(String storeno) {
		log.debug("firePropertyChange(storeno,{},{}",this.storeno,storeno);
		pcs.firePropertyChange("storeno", this.storeno, this.storeno = storeno);
	}

	public Boolean getStorenoEnabled() {
		return this.storenoEnabled;
	}

	public void setStorenoEnabled(Boolean storenoEnabled) {
		log.debug("firePropertyChange(\"storenoEnabled\",{},{}",this.storenoEnabled,storenoEnabled);
		pcs.firePropertyChange("storenoEnabled", this.storenoEnabled, this.storenoEnabled = storenoEnabled);
	}

	public Double getReturnqty() {
		return this.returnqty;
	}

	/**
	 * Equality here is Double.equals, not ==. Changing 0.0 to -0.0 fires an event, while NaN to
	 * NaN does not.
	 */
	public void setReturnqty(Double returnqty) {
		log.debug("firePropertyChange(returnqty,{},{}",this.returnqty,returnqty);
		pcs.firePropertyChange("returnqty", this.returnqty, this.returnqty = returnqty);
	}

	public Boolean getReturnqtyEnabled() {
		return this.returnqtyEnabled;
	}

	public void setReturnqtyEnabled(Boolean returnqtyEnabled) {
		log.debug("firePropertyChange(\"returnqtyEnabled\",{},{}",this.returnqtyEnabled,returnqtyEnabled);
		pcs.firePropertyChange("returnqtyEnabled", this.returnqtyEnabled, this.returnqtyEnabled = returnqtyEnabled);
	}

	public String getReturnqtys() {
		return this.returnqtys;
	}

	public void setReturnqtys(String returnqtys) {
		log.debug("firePropertyChange(returnqtys,{},{}",this.returnqtys,returnqtys);
		pcs.firePropertyChange("returnqtys", this.returnqtys, this.returnqtys = returnqtys);
	}

	public Boolean getReturnqtysEnabled() {
		return this.returnqtysEnabled;
	}

	public void setReturnqtysEnabled(Boolean returnqtysEnabled) {
		log.debug("firePropertyChange(\"returnqtysEnabled\",{},{}",this.returnqtysEnabled,returnqtysEnabled);
		pcs.firePropertyChange("returnqtysEnabled", this.returnqtysEnabled, this.returnqtysEnabled = returnqtysEnabled);
	}

	public String getReturnable() {
		return this.returnable;
	}

	public void setReturnable(String returnable) {
		log.debug("firePropertyChange(returnable,{},{}",this.returnable,returnable);
		pcs.firePropertyChange("returnable", this.returnable, this.returnable = returnable);
	}

	public Boolean getReturnableEnabled() {
		return this.returnableEnabled;
	}

	public void setReturnableEnabled(Boolean returnableEnabled) {
		log.debug("firePropertyChange(\"returnableEnabled\",{},{}",this.returnableEnabled,returnableEnabled);
		pcs.firePropertyChange("returnableEnabled", this.returnableEnabled, this.returnableEnabled = returnableEnabled);
	}

	public String getReturnnam() {
		return this.returnnam;
	}

	public void setReturnnam(String returnnam) {
		log.debug("firePropertyChange(returnnam,{},{}",this.returnnam,returnnam);
		pcs.firePropertyChange("returnnam", this.returnnam, this.returnnam = returnnam);
	}

	public Boolean getReturnnamEnabled() {
		return this.returnnamEnabled;
	}

	public void setReturnnamEnabled(Boolean returnnamEnabled) {
		log.debug("firePropertyChange(\"returnnamEnabled\",{},{}",this.returnnamEnabled,returnnamEnabled);
		pcs.firePropertyChange("returnnamEnabled", this.returnnamEnabled, this.returnnamEnabled = returnnamEnabled);
	}

	public String getReturnsku() {
		return this.returnsku;
	}

	public void setReturnsku(String returnsku) {
		log.debug("firePropertyChange(returnsku,{},{}",this.returnsku,returnsku);
		pcs.firePropertyChange("returnsku", this.returnsku, this.returnsku = returnsku);
	}

	public Boolean getReturnskuEnabled() {
		return this.returnskuEnabled;
	}

	public void setReturnskuEnabled(Boolean returnskuEnabled) {
		log.debug("firePropertyChange(\"returnskuEnabled\",{},{}",this.returnskuEnabled,returnskuEnabled);
		pcs.firePropertyChange("returnskuEnabled", this.returnskuEnabled, this.returnskuEnabled = returnskuEnabled);
	}

	public Boolean getRefreshreturnset() {
		return this.refreshreturnset;
	}

	/**
	 * An equal non-null value fires nothing, so calling this with true while it is already true
	 * sends no event. To signal a refresh again, the value must change first, for example true,
	 * then false or null, then true.
	 */
	public void setRefreshreturnset(Boolean refreshreturnset) {
		log.debug("firePropertyChange(refreshreturnset,{},{}",this.refreshreturnset,refreshreturnset);
		pcs.firePropertyChange("refreshreturnset", this.refreshreturnset, this.refreshreturnset = refreshreturnset);
	}

	public Boolean getRefreshreturnsetEnabled() {
		return this.refreshreturnsetEnabled;
	}

	public void setRefreshreturnsetEnabled(Boolean refreshreturnsetEnabled) {
		log.debug("firePropertyChange(\"refreshreturnsetEnabled\",{},{}",this.refreshreturnsetEnabled,refreshreturnsetEnabled);
		pcs.firePropertyChange("refreshreturnsetEnabled", this.refreshreturnsetEnabled, this.refreshreturnsetEnabled = refreshreturnsetEnabled);
	}

	public Boolean getRefreshreturnselection() {
		return this.refreshreturnselection;
	}

	public void setRefreshreturnselection(Boolean refreshreturnselection) {
		log.debug("firePropertyChange(refreshreturnselection,{},{}",this.refreshreturnselection,refreshreturnselection);
		pcs.firePropertyChange("refreshreturnselection", this.refreshreturnselection, this.refreshreturnselection = refreshreturnselection);
	}

	public Boolean getRefreshreturnselectionEnabled() {
		return this.refreshreturnselectionEnabled;
	}

	public void setRefreshreturnselectionEnabled(Boolean refreshreturnselectionEnabled) {
		log.debug("firePropertyChange(\"refreshreturnselectionEnabled\",{},{}",this.refreshreturnselectionEnabled,refreshreturnselectionEnabled);
		pcs.firePropertyChange("refreshreturnselectionEnabled", this.refreshreturnselectionEnabled, this.refreshreturnselectionEnabled = refreshreturnselectionEnabled);
	}

	public Date getSlipdate() {
		return this.slipdate;
	}

	/**
	 * The Date is stored by reference. If the caller later changes that object, this field changes
	 * with it and no event fires.
	 */
	public void setSlipdate(Date slipdate) {
		log.debug("firePropertyChange(slipdate,{},{}",this.slipdate,slipdate);
		pcs.firePropertyChange("slipdate", this.slipdate, this.slipdate = slipdate);
	}

	public Boolean getSlipdateEnabled() {
		return this.slipdateEnabled;
	}

	public void setSlipdateEnabled(Boolean slipdateEnabled) {
		log.debug("firePropertyChange(\"slipdateEnabled\",{},{}",this.slipdateEnabled,slipdateEnabled);
		pcs.firePropertyChange("slipdateEnabled", this.slipdateEnabled, this.slipdateEnabled = slipdateEnabled);
	}

	public String getDocument() {
		return this.document;
	}

	public void setDocument(String document) {
		log.debug("firePropertyChange(document,{},{}",this.document,document);
		pcs.firePropertyChange("document", this.document, this.document = document);
	}

	public Boolean getDocumentEnabled() {
		return this.documentEnabled;
	}

	public void setDocumentEnabled(Boolean documentEnabled) {
		log.debug("firePropertyChange(\"documentEnabled\",{},{}",this.documentEnabled,documentEnabled);
		pcs.firePropertyChange("documentEnabled", this.documentEnabled, this.documentEnabled = documentEnabled);
	}

	public String getDoctype() {
		return this.doctype;
	}

	public void setDoctype(String doctype) {
		log.debug("firePropertyChange(doctype,{},{}",this.doctype,doctype);
		pcs.firePropertyChange("doctype", this.doctype, this.doctype = doctype);
	}

	public Boolean getDoctypeEnabled() {
		return this.doctypeEnabled;
	}

	public void setDoctypeEnabled(Boolean doctypeEnabled) {
		log.debug("firePropertyChange(\"doctypeEnabled\",{},{}",this.doctypeEnabled,doctypeEnabled);
		pcs.firePropertyChange("doctypeEnabled", this.doctypeEnabled, this.doctypeEnabled = doctypeEnabled);
	}

	public String getPftogglStyles() {
		return this.pftogglStyles;
	}

	public void setPftogglStyles(String pftogglStyles) {
		log.debug("firePropertyChange(pftogglStyles,{},{}",this.pftogglStyles,pftogglStyles);
		pcs.firePropertyChange("pftogglStyles", this.pftogglStyles, this.pftogglStyles = pftogglStyles);
	}

	public Boolean getPftogglStylesEnabled() {
		return this.pftogglStylesEnabled;
	}

	public void setPftogglStylesEnabled(Boolean pftogglStylesEnabled) {
		log.debug("firePropertyChange(\"pftogglStylesEnabled\",{},{}",this.pftogglStylesEnabled,pftogglStylesEnabled);
		pcs.firePropertyChange("pftogglStylesEnabled", this.pftogglStylesEnabled, this.pftogglStylesEnabled = pftogglStylesEnabled);
	}

	public String getShopslip() {
		return this.shopslip;
	}

	public void setShopslip(String shopslip) {
		log.debug("firePropertyChange(shopslip,{},{}",this.shopslip,shopslip);
		pcs.firePropertyChange("shopslip", this.shopslip, this.shopslip = shopslip);
	}

	public Boolean getShopslipEnabled() {
		return this.shopslipEnabled;
	}

	public void setShopslipEnabled(Boolean shopslipEnabled) {
		log.debug("firePropertyChange(\"shopslipEnabled\",{},{}",this.shopslipEnabled,shopslipEnabled);
		pcs.firePropertyChange("shopslipEnabled", this.shopslipEnabled, this.shopslipEnabled = shopslipEnabled);
	}

	public String getComnmbr() {
		return this.comnmbr;
	}

	public void setComnmbr(String comnmbr) {
		log.debug("firePropertyChange(comnmbr,{},{}",this.comnmbr,comnmbr);
		pcs.firePropertyChange("comnmbr", this.comnmbr, this.comnmbr = comnmbr);
	}

	public Boolean getComnmbrEnabled() {
		return this.comnmbrEnabled;
	}

	public void setComnmbrEnabled(Boolean comnmbrEnabled) {
		log.debug("firePropertyChange(\"comnmbrEnabled\",{},{}",this.comnmbrEnabled,comnmbrEnabled);
		pcs.firePropertyChange("comnmbrEnabled", this.comnmbrEnabled, this.comnmbrEnabled = comnmbrEnabled);
	}

	public String getComseltbl() {
		return this.comseltbl;
	}

	public void setComseltbl(String comseltbl) {
		log.debug("firePropertyChange(comseltbl,{},{}",this.comseltbl,comseltbl);
		pcs.firePropertyChange("comseltbl", this.comseltbl, this.comseltbl = comseltbl);
	}

	public Boolean getComseltblEnabled() {
		return this.comseltblEnabled;
	}

	public void setComseltblEnabled(Boolean comseltblEnabled) {
		log.debug("firePropertyChange(\"comseltblEnabled\",{},{}",this.comseltblEnabled,comseltblEnabled);
		pcs.firePropertyChange("comseltblEnabled", this.comseltblEnabled, this.comseltblEnabled = comseltblEnabled);
	}

	public Boolean getRefreshshopset() {
		return this.refreshshopset;
	}

	/**
	 * As with refreshreturnset, a repeated true sends no event. The value has to change in between
	 * for a new refresh to be seen.
	 */
	public void setRefreshshopset(Boolean refreshshopset) {
		log.debug("firePropertyChange(refreshshopset,{},{}",this.refreshshopset,refreshshopset);
		pcs.firePropertyChange("refreshshopset", this.refreshshopset, this.refreshshopset = refreshshopset);
	}

	public Boolean getRefreshshopsetEnabled() {
		return this.refreshshopsetEnabled;
	}

	public void setRefreshshopsetEnabled(Boolean refreshshopsetEnabled) {
		log.debug("firePropertyChange(\"refreshshopsetEnabled\",{},{}",this.refreshshopsetEnabled,refreshshopsetEnabled);
		pcs.firePropertyChange("refreshshopsetEnabled", this.refreshshopsetEnabled, this.refreshshopsetEnabled = refreshshopsetEnabled);
	}

	public Boolean getRefreshshopselection() {
		return this.refreshshopselection;
	}

	public void setRefreshshopselection(Boolean refreshshopselection) {
		log.debug("firePropertyChange(refreshshopselection,{},{}",this.refreshshopselection,refreshshopselection);
		pcs.firePropertyChange("refreshshopselection", this.refreshshopselection, this.refreshshopselection = refreshshopselection);
	}

	public Boolean getRefreshshopselectionEnabled() {
		return this.refreshshopselectionEnabled;
	}

	public void setRefreshshopselectionEnabled(Boolean refreshshopselectionEnabled) {
		log.debug("firePropertyChange(\"refreshshopselectionEnabled\",{},{}",this.refreshshopselectionEnabled,refreshshopselectionEnabled);
		pcs.firePropertyChange("refreshshopselectionEnabled", this.refreshshopselectionEnabled, this.refreshshopselectionEnabled = refreshshopselectionEnabled);
	}

	public Double getUnpayedamount() {
		return this.unpayedamount;
	}

	/**
	 * The same Double equality rules as for returnqty apply: 0.0 to -0.0 fires, NaN to NaN does
	 * not.
	 */
	public void setUnpayedamount(Double unpayedamount) {
		log.debug("firePropertyChange(unpayedamount,{},{}",this.unpayedamount,unpayedamount);
		pcs.firePropertyChange("unpayedamount", this.unpayedamount, this.unpayedamount = unpayedamount);
	}

	public Boolean getUnpayedamountEnabled() {
		return this.unpayedamountEnabled;
	}

	public void setUnpayedamountEnabled(Boolean unpayedamountEnabled) {
		log.debug("firePropertyChange(\"unpayedamountEnabled\",{},{}",this.unpayedamountEnabled,unpayedamountEnabled);
		pcs.firePropertyChange("unpayedamountEnabled", this.unpayedamountEnabled, this.unpayedamountEnabled = unpayedamountEnabled);
	}

	public Double getClaimstotal() {
		return this.claimstotal;
	}
	private Boolean claimstotalEnabled;
	private Double claimstotalwouldbe;
	private Boolean claimstotalwouldbeEnabled;
	private Boolean refreshclaimset;
	private Boolean refreshclaimsetEnabled;
	private Boolean refreshclaimselection;
	private Boolean refreshclaimselectionEnabled;
	private Double sumclaims;
	private Boolean sumclaimsEnabled;
	private Boolean refreshforwardedset;
	private Boolean refreshforwardedsetEnabled;
	private Boolean refreshforwardedselection;
	private Boolean refreshforwardedselectionEnabled;
	private Double sumforwarded;
	private Boolean sumforwardedEnabled;
	private String supplementview;
	private Boolean supplementviewEnabled;
	private String supplType;
	private Boolean supplTypeEnabled;
	private String supplValu;
	private Boolean supplValuEnabled;
	private Date supplDate;
	private Boolean supplDateEnabled;
	private String inpexpand;
	private Boolean inpexpandEnabled;
	private Boolean refreshsupplement;
	private Boolean refreshsupplementEnabled;
	private String closinp;
	private Boolean closinpEnabled;
	private Double noof;
	private Boolean noofEnabled;
	private Double suamount;
	private Boolean suamountEnabled;
	private Double sumcoins;
	private Boolean sumcoinsEnabled;
	private Double sumpaper;
	private Boolean sumpaperEnabled;
	/**
	 * Listeners match on the literal property name, not on the method or field name. Renaming
	 * either one leaves the event name unchanged, so the string has to be kept in step with any
	 * bindings that use it.
	 */
	public void setClaimstotal(Double claimstotal) {
		// The current and incoming values are logged before the field changes. The placeholders
		// keep the message from being formatted unless debug logging is on.
		log.debug("firePropertyChange(claimstotal,{},{}", this.claimstotal, claimstotal);
		// The old value is read before the assignment because Java evaluates arguments left to
		// right, and the assignment expression then yields the new value. Writing the field on its
		// own line first would pass the new value as both old and new. The field is already
		// updated when listeners run, so a listener that calls the getter sees the new value. It
		// also stays updated if the call throws. Every setter in this class relies on this same
		// order.
		pcs.firePropertyChange("claimstotal", this.claimstotal, this.claimstotal = claimstotal);
	}

	public void setClaimstotalEnabled(Boolean claimstotalEnabled) {
		log.debug("firePropertyChange(\"claimstotalEnabled\",{},{}", this.claimstotalEnabled, claimstotalEnabled);
		// Enabled flags fire under their own property name. A listener registered only for
		// "claimstotal" gets no event when just its enabled flag changes.
		pcs.firePropertyChange("claimstotalEnabled", this.claimstotalEnabled, this.claimstotalEnabled = claimstotalEnabled);
	}

	public Boolean getClaimstotalEnabled() {
		return claimstotalEnabled;
	}

	public void setClaimstotalwouldbe(Double claimstotalwouldbe) {
		log.debug("firePropertyChange(claimstotalwouldbe,{},{}", this.claimstotalwouldbe, claimstotalwouldbe);
		pcs.firePropertyChange("claimstotalwouldbe", this.claimstotalwouldbe, this.claimstotalwouldbe = claimstotalwouldbe);
	}

	public Double getClaimstotalwouldbe() {
		return claimstotalwouldbe;
	}

	public void setClaimstotalwouldbeEnabled(Boolean claimstotalwouldbeEnabled) {
		log.debug("firePropertyChange(\"claimstotalwouldbeEnabled\",{},{}", this.claimstotalwouldbeEnabled, claimstotalwouldbeEnabled);
		pcs.firePropertyChange("claimstotalwouldbeEnabled", this.claimstotalwouldbeEnabled, this.claimstotalwouldbeEnabled = claimstotalwouldbeEnabled);
	}

	public Boolean getClaimstotalwouldbeEnabled() {
		return claimstotalwouldbeEnabled;
	}

	public void setRefreshclaimset(Boolean refreshclaimset) {
		log.debug("firePropertyChange(refreshclaimset,{},{}", this.refreshclaimset, refreshclaimset);
		pcs.firePropertyChange("refreshclaimset", this.refreshclaimset, this.refreshclaimset = refreshclaimset);
	}

	public Boolean getRefreshclaimset() {
		return refreshclaimset;
	}

	public void setRefreshclaimsetEnabled(Boolean refreshclaimsetEnabled) {
		log.debug("firePropertyChange(\"refreshclaimsetEnabled\",{},{}", this.refreshclaimsetEnabled, refreshclaimsetEnabled);
		pcs.firePropertyChange("refreshclaimsetEnabled", this.refreshclaimsetEnabled, this.refreshclaimsetEnabled = refreshclaimsetEnabled);
	}

	public Boolean getRefreshclaimsetEnabled() {
		return refreshclaimsetEnabled;
	}

	public void setRefreshclaimselection(Boolean refreshclaimselection) {
		log.debug("firePropertyChange(refreshclaimselection,{},{}", this.refreshclaimselection, refreshclaimselection);
		pcs.firePropertyChange("refreshclaimselection", this.refreshclaimselection, this.refreshclaimselection = refreshclaimselection);
	}

	public Boolean getRefreshclaimselection() {
		return refreshclaimselection;
	}

	public void setRefreshclaimselectionEnabled(Boolean refreshclaimselectionEnabled) {
		log.debug("firePropertyChange(\"refreshclaimselectionEnabled\",{},{}", this.refreshclaimselectionEnabled, refreshclaimselectionEnabled);
		pcs.firePropertyChange("refreshclaimselectionEnabled", this.refreshclaimselectionEnabled, this.refreshclaimselectionEnabled = refreshclaimselectionEnabled);
	}

	public Boolean getRefreshclaimselectionEnabled() {
		return refreshclaimselectionEnabled;
	}

	public void setSumclaims(Double sumclaims) {
		log.debug("firePropertyChange(sumclaims,{},{}", this.sumclaims, sumclaims);
		pcs.firePropertyChange("sumclaims", this.sumclaims, this.sumclaims = sumclaims);
	}

	public Double getSumclaims() {
		return sumclaims;
	}

	public void setSumclaimsEnabled(Boolean sumclaimsEnabled) {
		log.debug("firePropertyChange(\"sumclaimsEnabled\",{},{}", this.sumclaimsEnabled, sumclaimsEnabled);
		pcs.firePropertyChange("sumclaimsEnabled", this.sumclaimsEnabled, this.sumclaimsEnabled = sumclaimsEnabled);
	}

	public Boolean getSumclaimsEnabled() {
		return sumclaimsEnabled;
	}

	public void setRefreshforwardedset(Boolean refreshforwardedset) {
		log.debug("firePropertyChange(refreshforwardedset,{},{}", this.refreshforwardedset, refreshforwardedset);
		pcs.firePropertyChange("refreshforwardedset", this.refreshforwardedset, this.refreshforwardedset = refreshforwardedset);
	}

	public Boolean getRefreshforwardedset() {
		return refreshforwardedset;
	}

	public void setRefreshforwardedsetEnabled(Boolean refreshforwardedsetEnabled) {
		log.debug("firePropertyChange(\"refreshforwardedsetEnabled\",{},{}", this.refreshforwardedsetEnabled, refreshforwardedsetEnabled);
		pcs.firePropertyChange("refreshforwardedsetEnabled", this.refreshforwardedsetEnabled, this.refreshforwardedsetEnabled = refreshforwardedsetEnabled);
	}

	public Boolean getRefreshforwardedsetEnabled() {
		return refreshforwardedsetEnabled;
	}

	public void setRefreshforwardedselection(Boolean refreshforwardedselection) {
		log.debug("firePropertyChange(refreshforwardedselection,{},{}", this.refreshforwardedselection, refreshforwardedselection);
		pcs.firePropertyChange("refreshforwardedselection", this.refreshforwardedselection, this.refreshforwardedselection = refreshforwardedselection);
	}

	public Boolean getRefreshforwardedselection() {
		return refreshforwardedselection;
	}

	public void setRefreshforwardedselectionEnabled(Boolean refreshforwardedselectionEnabled) {
		log.debug("firePropertyChange(\"refreshforwardedselectionEnabled\",{},{}", this.refreshforwardedselectionEnabled, refreshforwardedselectionEnabled);
		pcs.firePropertyChange("refreshforwardedselectionEnabled", this.refreshforwardedselectionEnabled, this.refreshforwardedselectionEnabled = refreshforwardedselectionEnabled);
	}

	public Boolean getRefreshforwardedselectionEnabled() {
		return refreshforwardedselectionEnabled;
	}

	public void setSumforwarded(Double sumforwarded) {
		log.debug("firePropertyChange(sumforwarded,{},{}", this.sumforwarded, sumforwarded);
		pcs.firePropertyChange("sumforwarded", this.sumforwarded, this.sumforwarded = sumforwarded);
	}

	public Double getSumforwarded() {
		return sumforwarded;
	}

	public void setSumforwardedEnabled(Boolean sumforwardedEnabled) {
		log.debug("firePropertyChange(\"sumforwardedEnabled\",{},{}", this.sumforwardedEnabled, sumforwardedEnabled);
		pcs.firePropertyChange("sumforwardedEnabled", this.sumforwardedEnabled, this.sumforwardedEnabled = sumforwardedEnabled);
	}

	public Boolean getSumforwardedEnabled() {
		return sumforwardedEnabled;
	}

	public void setSupplementview(String supplementview) {
		log.debug("firePropertyChange(supplementview,{},{}", this.supplementview, supplementview);
		pcs.firePropertyChange("supplementview", this.supplementview, this.supplementview = supplementview);
	}

	public String getSupplementview() {
		return supplementview;
	}

	public void setSupplementviewEnabled(Boolean supplementviewEnabled) {
		log.debug("firePropertyChange(\"supplementviewEnabled\",{},{}", this.supplementviewEnabled, supplementviewEnabled);
		pcs.firePropertyChange("supplementviewEnabled", this.supplementviewEnabled, this.supplementviewEnabled = supplementviewEnabled);
	}

	public Boolean getSupplementviewEnabled() {
		return supplementviewEnabled;
	}

	public void setSupplType(String supplType) {
		log.debug("firePropertyChange(supplType,{},{}", this.supplType, supplType);
		pcs.firePropertyChange("supplType", this.supplType, this.supplType = supplType);
	}

	public String getSupplType() {
		return supplType;
	}

	public void setSupplTypeEnabled(Boolean supplTypeEnabled) {
		log.debug("firePropertyChange(\"supplTypeEnabled\",{},{}", this.supplTypeEnabled, supplTypeEnabled);
		pcs.firePropertyChange("supplTypeEnabled", this.supplTypeEnabled, this.supplTypeEnabled = supplTypeEnabled);
	}

	public Boolean getSupplTypeEnabled() {
		return supplTypeEnabled;
	}

	public void setSupplValu(String supplValu) {
		log.debug("firePropertyChange(supplValu,{},{}", this.supplValu, supplValu);
		pcs.firePropertyChange("supplValu", this.supplValu, this.supplValu = supplValu);
	}

	public String getSupplValu() {
		return supplValu;
	}

	public void setSupplValuEnabled(Boolean supplValuEnabled) {
		log.debug("firePropertyChange(\"supplValuEnabled\",{},{}", this.supplValuEnabled, supplValuEnabled);
		pcs.firePropertyChange("supplValuEnabled", this.supplValuEnabled, this.supplValuEnabled = supplValuEnabled);
	}

	public Boolean getSupplValuEnabled() {
		return supplValuEnabled;
	}

	public void setSupplDate(Date supplDate) {
		log.debug("firePropertyChange(supplDate,{},{}", this.supplDate, supplDate);
		// The Date is stored by reference, and getSupplDate returns that same object. Changing it
		// in place alters this property without firing any event, so hand a new Date to the setter
		// instead.
		pcs.firePropertyChange("supplDate", this.supplDate, this.supplDate = supplDate);
	}

	public Date getSupplDate() {
		return supplDate;
	}

	public void setSupplDateEnabled(Boolean supplDateEnabled) {
		log.debug("firePropertyChange(\"supplDateEnabled\",{},{}", this.supplDateEnabled, supplDateEnabled);
		pcs.firePropertyChange("supplDateEnabled", this.supplDateEnabled, this.supplDateEnabled = supplDateEnabled);
	}

	public Boolean getSupplDateEnabled() {
		return supplDateEnabled;
	}

	public void setInpexpand(String inpexpand) {
		log.debug("firePropertyChange(inpexpand,{},{}", this.inpexpand, inpexpand);
		pcs.firePropertyChange("inpexpand", this.inpexpand, this.inpexpand = inpexpand);
	}

	public String getInpexpand() {
		return inpexpand;
	}

	public void setInpexpandEnabled(Boolean inpexpandEnabled) {
		log.debug("firePropertyChange(\"inpexpandEnabled\",{},{}", this.inpexpandEnabled, inpexpandEnabled);
		pcs.firePropertyChange("inpexpandEnabled", this.inpexpandEnabled, this.inpexpandEnabled = inpexpandEnabled);
	}

	public Boolean getInpexpandEnabled() {
		return inpexpandEnabled;
	}

	public void setRefreshsupplement(Boolean refreshsupplement) {
		log.debug("firePropertyChange(refreshsupplement,{},{}", this.refreshsupplement, refreshsupplement);
		pcs.firePropertyChange("refreshsupplement", this.refreshsupplement, this.refreshsupplement = refreshsupplement);
	}

	public Boolean getRefreshsupplement() {
		return refreshsupplement;
	}

	public void setRefreshsupplementEnabled(Boolean refreshsupplementEnabled) {
		log.debug("firePropertyChange(\"refreshsupplementEnabled\",{},{}", this.refreshsupplementEnabled, refreshsupplementEnabled);
		pcs.firePropertyChange("refreshsupplementEnabled", this.refreshsupplementEnabled, this.refreshsupplementEnabled = refreshsupplementEnabled);
	}

	public Boolean getRefreshsupplementEnabled() {
		return refreshsupplementEnabled;
	}

	public void setClosinp(String closinp) {
		log.debug("firePropertyChange(closinp,{},{}", this.closinp, closinp);
		pcs.firePropertyChange("closinp", this.closinp, this.closinp = closinp);
	}

	public String getClosinp() {
		return closinp;
	}

	public void setClosinpEnabled(Boolean closinpEnabled) {
		log.debug("firePropertyChange(\"closinpEnabled\",{},{}", this.closinpEnabled, closinpEnabled);
		pcs.firePropertyChange("closinpEnabled", this.closinpEnabled, this.closinpEnabled = closinpEnabled);
	}

	public Boolean getClosinpEnabled() {
		return closinpEnabled;
	}

	public void setNoof(Double noof) {
		log.debug("firePropertyChange(noof,{},{}", this.noof, noof);
		pcs.firePropertyChange("noof", this.noof, this.noof = noof);
	}

	public Double getNoof() {
		return noof;
	}

	public void setNoofEnabled(Boolean noofEnabled) {
		log.debug("firePropertyChange(\"noofEnabled\",{},{}", this.noofEnabled, noofEnabled);
		pcs.firePropertyChange("noofEnabled", this.noofEnabled, this.noofEnabled = noofEnabled);
	}

	public Boolean getNoofEnabled() {
		return noofEnabled;
	}

	public void setSuamount(Double suamount) {
		log.debug("firePropertyChange(suamount,{},{}", this.suamount, suamount);
		pcs.firePropertyChange("suamount", this.suamount, this.suamount = suamount);
	}

	public Double getSuamount() {
		return suamount;
	}

	public void setSuamountEnabled(Boolean suamountEnabled) {
		log.debug("firePropertyChange(\"suamountEnabled\",{},{}", this.suamountEnabled, suamountEnabled);
		pcs.firePropertyChange("suamountEnabled", this.suamountEnabled, this.suamountEnabled = suamountEnabled);
	}

	public Boolean getSuamountEnabled() {
		return suamountEnabled;
	}

	public void setSumcoins(Double sumcoins) {
		log.debug("firePropertyChange(sumcoins,{},{}", this.sumcoins, sumcoins);
		pcs.firePropertyChange("sumcoins", this.sumcoins, this.sumcoins = sumcoins);
	}

	public Double getSumcoins() {
		return sumcoins;
	}

	public void setSumcoinsEnabled(Boolean sumcoinsEnabled) {
		log.debug("firePropertyChange(\"sumcoinsEnabled\",{},{}", this.sumcoinsEnabled, sumcoinsEnabled);
		pcs.firePropertyChange("sumcoinsEnabled", this.sumcoinsEnabled, this.sumcoinsEnabled = sumcoinsEnabled);
	}

	public Boolean getSumcoinsEnabled() {
		return sumcoinsEnabled;
	}

	public void setSumpaper(Double sumpaper) {
		log.debug("firePropertyChange(sumpaper,{},{}", this.sumpaper, sumpaper);
		pcs.firePropertyChange("sumpaper", this.sumpaper, this.sumpaper = sumpaper);
	}

	public Double getSumpaper() {
		return sumpaper;
	}

	public void setSumpaperEnabled(Boolean sumpaperEnabled) {
		log.debug("firePropertyChange(\"sumpaperEnabled\",{},{}", this.sumpaperEnabled, sumpaperEnabled);
		pcs.firePropertyChange("sumpaperEnabled", this.sumpaperEnabled, this.sumpaperEnabled = sumpaperEnabled);
	}

	public Boolean getSumpaperEnabled() {
		return sumpaperEnabled;
	}
  
  /* UI Controls */
  
  private Double cashsum;
  /**
   * All fields, including the Boolean flags, start as null and may be set back to null. A caller
   * that unboxes a getter result before the matching setter has run gets a NullPointerException.
   */
  private Boolean cashsumEnabled;
  private Double totalsum;
  private Boolean totalsumEnabled;
  private String nameofcoin;
  private Boolean nameofcoinEnabled;
  private Double nofcoin;
  private Boolean nofcoinEnabled;
  private Double valcoin;
  private Boolean valcoinEnabled;
  private Double sumforcoin;
  private Boolean sumforcoinEnabled;
  private String nameofbill;
  private Boolean nameofbillEnabled;
  private Double nofbill;
  private Boolean nofbillEnabled;
  private Double sumforbill;
  private Boolean sumforbillEnabled;
  private String nameofmethod;
  private Boolean nameofmethodEnabled;
  private Double sumformethod;
  private Boolean sumformethodEnabled;
  private Double sumofmethod;
  private Boolean sumofmethodEnabled;
  private Double deviation;
  private Boolean deviationEnabled;
  private String drawerToClose;
  private Boolean drawerToCloseEnabled;
  /**
   * The only Date-typed property; see setBusinessday for how changes are reported.
   */
  private Date businessday;
  private Boolean businessdayEnabled;
  private String cashiername;
  private Boolean cashiernameEnabled;
  private String curency;
  private Boolean curencyEnabled;
  private String cardtypeid;
  private Boolean cardtypeidEnabled;
  private String comnof;
  private Boolean comnofEnabled;
  private Double nofroll;
  private Boolean nofrollEnabled;
  /**
   * sumbag is the one value with no Enabled flag, so there is no matching setSumbagEnabled.
   */
  private Double sumbag;
  
  public Double getCashsum() {
    return cashsum;
  }
	
  /**
   * Every setter below follows this pattern, and its order matters.
   */
  public void setCashsum(Double cashsum) {
    // The log line runs before the field changes, so it reports the old value first and the new
    // one second.
    log.debug("firePropertyChange(cashsum,{},{}", this.cashsum, cashsum);				
    // Java evaluates arguments left to right. The second argument reads the old value, and only
    // then does the third assign the field and pass the new one. Assigning the field on an earlier
    // line, or swapping these arguments, would report the new value as the old one. The field
    // already holds the new value when the event is dispatched, so a listener calling getCashsum()
    // sees it.
    pcs.firePropertyChange("cashsum", this.cashsum, this.cashsum = cashsum);
  }
  
  public Boolean getCashsumEnabled() {
    return cashsumEnabled;
  }
	
  /**
   * A flag and its value are separate properties with separate events. Listeners can observe a
   * value change before or after the enabled change, depending on the order the caller uses.
   */
  public void setCashsumEnabled(Boolean cashsumEnabled) {
    log.debug("firePropertyChange(\"cashsumEnabled\",{},{}", this.cashsumEnabled, cashsumEnabled);				
    // The event name is what listeners match on. If the field is renamed, this string and the
    // listeners' names must change together, or updates stop arriving with no error.
    pcs.firePropertyChange("cashsumEnabled", this.cashsumEnabled, this.cashsumEnabled = cashsumEnabled);
  }
  
  public Double getTotalsum() {
    return totalsum;
  }
	
  public void setTotalsum(Double totalsum) {
    log.debug("firePropertyChange(totalsum,{},{}", this.totalsum, totalsum);				
    pcs.firePropertyChange("totalsum", this.totalsum, this.totalsum = totalsum);
  }
  
  public Boolean getTotalsumEnabled() {
    return totalsumEnabled;
  }
	
  public void setTotalsumEnabled(Boolean totalsumEnabled) {
    log.debug("firePropertyChange(\"totalsumEnabled\",{},{}", this.totalsumEnabled, totalsumEnabled);				
    pcs.firePropertyChange("totalsumEnabled", this.totalsumEnabled, this.totalsumEnabled = totalsumEnabled);
  }
  
  public String getNameofcoin() {
    return nameofcoin;
  }
	
  public void setNameofcoin(String nameofcoin) {
    log.debug("firePropertyChange(nameofcoin,{},{}", this.nameofcoin, nameofcoin);				
    pcs.firePropertyChange("nameofcoin", this.nameofcoin, this.nameofcoin = nameofcoin);
  }
  
  public Boolean getNameofcoinEnabled() {
    return nameofcoinEnabled;
  }
	
  public void setNameofcoinEnabled(Boolean nameofcoinEnabled) {
    log.debug("firePropertyChange(\"nameofcoinEnabled\",{},{}", this.nameofcoinEnabled, nameofcoinEnabled);				
    pcs.firePropertyChange("nameofcoinEnabled", this.nameofcoinEnabled, this.nameofcoinEnabled = nameofcoinEnabled);
  }
  
  public Double getNofcoin() {
    return nofcoin;
  }
	
  public void setNofcoin(Double nofcoin) {
    log.debug("firePropertyChange(nofcoin,{},{}", this.nofcoin, nofcoin);				
    pcs.firePropertyChange("nofcoin", this.nofcoin, this.nofcoin = nofcoin);
  }
  
  public Boolean getNofcoinEnabled() {
    return nofcoinEnabled;
  }
	
  public void setNofcoinEnabled(Boolean nofcoinEnabled) {
    log.debug("firePropertyChange(\"nofcoinEnabled\",{},{}", this.nofcoinEnabled, nofcoinEnabled);				
    pcs.firePropertyChange("nofcoinEnabled", this.nofcoinEnabled, this.nofcoinEnabled = nofcoinEnabled);
  }
  
  public Double getValcoin() {
    return valcoin;
  }
	
  public void setValcoin(Double valcoin) {
    log.debug("firePropertyChange(valcoin,{},{}", this.valcoin, valcoin);				
    pcs.firePropertyChange("valcoin", this.valcoin, this.valcoin = valcoin);
  }
  
  public Boolean getValcoinEnabled() {
    return valcoinEnabled;
  }
	
  public void setValcoinEnabled(Boolean valcoinEnabled) {
    log.debug("firePropertyChange(\"valcoinEnabled\",{},{}", this.valcoinEnabled, valcoinEnabled);				
    pcs.firePropertyChange("valcoinEnabled", this.valcoinEnabled, this.valcoinEnabled = valcoinEnabled);
  }
  
  public Double getSumforcoin() {
    return sumforcoin;
  }
	
  public void setSumforcoin(Double sumforcoin) {
    log.debug("firePropertyChange(sumforcoin,{},{}", this.sumforcoin, sumforcoin);				
    pcs.firePropertyChange("sumforcoin", this.sumforcoin, this.sumforcoin = sumforcoin);
  }
  
  public Boolean getSumforcoinEnabled() {
    return sumforcoinEnabled;
  }
	
  public void setSumforcoinEnabled(Boolean sumforcoinEnabled) {
    log.debug("firePropertyChange(\"sumforcoinEnabled\",{},{}", this.sumforcoinEnabled, sumforcoinEnabled);				
    pcs.firePropertyChange("sumforcoinEnabled", this.sumforcoinEnabled, this.sumforcoinEnabled = sumforcoinEnabled);
  }
  
  public String getNameofbill() {
    return nameofbill;
  }
	
  public void setNameofbill(String nameofbill) {
    log.debug("firePropertyChange(nameofbill,{},{}", this.nameofbill, nameofbill);				
    pcs.firePropertyChange("nameofbill", this.nameofbill, this.nameofbill = nameofbill);
  }
  
  public Boolean getNameofbillEnabled() {
    return nameofbillEnabled;
  }
	
  public void setNameofbillEnabled(Boolean nameofbillEnabled) {
    log.debug("firePropertyChange(\"nameofbillEnabled\",{},{}", this.nameofbillEnabled, nameofbillEnabled);				
    pcs.firePropertyChange("nameofbillEnabled", this.nameofbillEnabled, this.nameofbillEnabled = nameofbillEnabled);
  }
  
  public Double getNofbill() {
    return nofbill;
  }
	
  public void setNofbill(Double nofbill) {
    log.debug("firePropertyChange(nofbill,{},{}", this.nofbill, nofbill);				
    pcs.firePropertyChange("nofbill", this.nofbill, this.nofbill = nofbill);
  }
  
  public Boolean getNofbillEnabled() {
    return nofbillEnabled;
  }
	
  public void setNofbillEnabled(Boolean nofbillEnabled) {
    log.debug("firePropertyChange(\"nofbillEnabled\",{},{}", this.nofbillEnabled, nofbillEnabled);				
    pcs.firePropertyChange("nofbillEnabled", this.nofbillEnabled, this.nofbillEnabled = nofbillEnabled);
  }
  
  public Double getSumforbill() {
    return sumforbill;
  }
	
  public void setSumforbill(Double sumforbill) {
    log.debug("firePropertyChange(sumforbill,{},{}", this.sumforbill, sumforbill);				
    pcs.firePropertyChange("sumforbill", this.sumforbill, this.sumforbill = sumforbill);
  }
  
  public Boolean getSumforbillEnabled() {
    return sumforbillEnabled;
  }
	
  public void setSumforbillEnabled(Boolean sumforbillEnabled) {
    log.debug("firePropertyChange(\"sumforbillEnabled\",{},{}", this.sumforbillEnabled, sumforbillEnabled);				
    pcs.firePropertyChange("sumforbillEnabled", this.sumforbillEnabled, this.sumforbillEnabled = sumforbillEnabled);
  }
  
  public String getNameofmethod() {
    return nameofmethod;
  }
	
  public void setNameofmethod(String nameofmethod) {
    log.debug("firePropertyChange(nameofmethod,{},{}", this.nameofmethod, nameofmethod);				
    pcs.firePropertyChange("nameofmethod", this.nameofmethod, this.nameofmethod = nameofmethod);
  }
  
  public Boolean getNameofmethodEnabled() {
    return nameofmethodEnabled;
  }
	
  public void setNameofmethodEnabled(Boolean nameofmethodEnabled) {
    log.debug("firePropertyChange(\"nameofmethodEnabled\",{},{}", this.nameofmethodEnabled, nameofmethodEnabled);				
    pcs.firePropertyChange("nameofmethodEnabled", this.nameofmethodEnabled, this.nameofmethodEnabled = nameofmethodEnabled);
  }
  
  public Double getSumformethod() {
    return sumformethod;
  }
	
  public void setSumformethod(Double sumformethod) {
    log.debug("firePropertyChange(sumformethod,{},{}", this.sumformethod, sumformethod);				
    pcs.firePropertyChange("sumformethod", this.sumformethod, this.sumformethod = sumformethod);
  }
  
  public Boolean getSumformethodEnabled() {
    return sumformethodEnabled;
  }
	
  public void setSumformethodEnabled(Boolean sumformethodEnabled) {
    log.debug("firePropertyChange(\"sumformethodEnabled\",{},{}", this.sumformethodEnabled, sumformethodEnabled);				
    pcs.firePropertyChange("sumformethodEnabled", this.sumformethodEnabled, this.sumformethodEnabled = sumformethodEnabled);
  }
  
  public Double getSumofmethod() {
    return sumofmethod;
  }
	
  public void setSumofmethod(Double sumofmethod) {
    log.debug("firePropertyChange(sumofmethod,{},{}", this.sumofmethod, sumofmethod);				
    pcs.firePropertyChange("sumofmethod", this.sumofmethod, this.sumofmethod = sumofmethod);
  }
  
  public Boolean getSumofmethodEnabled() {
    return sumofmethodEnabled;
  }
	
  public void setSumofmethodEnabled(Boolean sumofmethodEnabled) {
    log.debug("firePropertyChange(\"sumofmethodEnabled\",{},{}", this.sumofmethodEnabled, sumofmethodEnabled);				
    pcs.firePropertyChange("sumofmethodEnabled", this.sumofmethodEnabled, this.sumofmethodEnabled = sumofmethodEnabled);
  }
  
  public Double getDeviation() {
    return deviation;
  }
	
  public void setDeviation(Double deviation) {
    log.debug("firePropertyChange(deviation,{},{}", this.deviation, deviation);				
    pcs.firePropertyChange("deviation", this.deviation, this.deviation = deviation);
  }
  
  public Boolean getDeviationEnabled() {
    return deviationEnabled;
  }
	
  public void setDeviationEnabled(Boolean deviationEnabled) {
    log.debug("firePropertyChange(\"deviationEnabled\",{},{}", this.deviationEnabled, deviationEnabled);				
    pcs.firePropertyChange("deviationEnabled", this.deviationEnabled, this.deviationEnabled = deviationEnabled);
  }
  
  public String getDrawerToClose() {
    return drawerToClose;
  }
	
  public void setDrawerToClose(String drawerToClose) {
    log.debug("firePropertyChange(drawerToClose,{},{}", this.drawerToClose, drawerToClose);				
    pcs.firePropertyChange("drawerToClose", this.drawerToClose, this.drawerToClose = drawerToClose);
  }
  
  public Boolean getDrawerToCloseEnabled() {
    return drawerToCloseEnabled;
  }
	
  public void setDrawerToCloseEnabled(Boolean drawerToCloseEnabled) {
    log.debug("firePropertyChange(\"drawerToCloseEnabled\",{},{}", this.drawerToCloseEnabled, drawerToCloseEnabled);				
    pcs.firePropertyChange("drawerToCloseEnabled", this.drawerToCloseEnabled, this.drawerToCloseEnabled = drawerToCloseEnabled);
  }
  
  public Date getBusinessday() {
    return businessday;
  }
	
  /**
   * The Date is stored by reference, and getBusinessday returns that same object. Changing it in
   * place alters what the getter shows without firing any event. Pass a new Date here to notify
   * listeners.
   */
  public void setBusinessday(Date businessday) {
    log.debug("firePropertyChange(businessday,{},{}", this.businessday, businessday);				
    pcs.firePropertyChange("businessday", this.businessday, this.businessday = businessday);
  }
  
  public Boolean getBusinessdayEnabled() {
    return businessdayEnabled;
  }
	
  public void setBusinessdayEnabled(Boolean businessdayEnabled) {
    log.debug("firePropertyChange(\"businessdayEnabled\",{},{}", this.businessdayEnabled, businessdayEnabled);				
    pcs.firePropertyChange("businessdayEnabled", this.businessdayEnabled, this.businessdayEnabled = businessdayEnabled);
  }
  
  public String getCashiername() {
    return cashiername;
  }
	
  public void setCashiername(String cashiername) {
    log.debug("firePropertyChange(cashiername,{},{}", this.cashiername, cashiername);				
    pcs.firePropertyChange("cashiername", this.cashiername, this.cashiername = cashiername);
  }
  
  public Boolean getCashiernameEnabled() {
    return cashiernameEnabled;
  }
	
  public void setCashiernameEnabled(Boolean cashiernameEnabled) {
    log.debug("firePropertyChange(\"cashiernameEnabled\",{},{}", this.cashiernameEnabled, cashiernameEnabled);				
    pcs.firePropertyChange("cashiernameEnabled", this.cashiernameEnabled, this.cashiernameEnabled = cashiernameEnabled);
  }
  
  public String getCurency() {
    return curency;
  }
	
  /**
   * Listeners subscribe to "curency" spelled exactly as here. Changing the spelling in the field
   * or in the string alone breaks that link.
   */
  public void setCurency(String curency) {
    log.debug("firePropertyChange(curency,{},{}", this.curency, curency);				
    pcs.firePropertyChange("curency", this.curency, this.curency = curency);
  }
  
  public Boolean getCurencyEnabled() {
    return curencyEnabled;
  }
	
  public void setCurencyEnabled(Boolean curencyEnabled) {
    log.debug("firePropertyChange(\"curencyEnabled\",{},{}", this.curencyEnabled, curencyEnabled);				
    pcs.firePropertyChange("curencyEnabled", this.curencyEnabled, this.curencyEnabled = curencyEnabled);
  }
  
  public String getCardtypeid() {
    return cardtypeid;
  }
	
  public void setCardtypeid(String cardtypeid) {
    log.debug("firePropertyChange(cardtypeid,{},{}", this.cardtypeid, cardtypeid);				
    pcs.firePropertyChange("cardtypeid", this.cardtypeid, this.cardtypeid = cardtypeid);
  }
  
  public Boolean getCardtypeidEnabled() {
    return cardtypeidEnabled;
  }
	
  public void setCardtypeidEnabled(Boolean cardtypeidEnabled) {
    log.debug("firePropertyChange(\"cardtypeidEnabled\",{},{}", this.cardtypeidEnabled, cardtypeidEnabled);				
    pcs.firePropertyChange("cardtypeidEnabled", this.cardtypeidEnabled, this.cardtypeidEnabled = cardtypeidEnabled);
  }
  
  public String getComnof() {
    return comnof;
  }
	
  public void setComnof(String comnof) {
    log.debug("firePropertyChange(comnof,{},{}", this.comnof, comnof);				
    pcs.firePropertyChange("comnof", this.comnof, this.comnof = comnof);
  }
  
  public Boolean getComnofEnabled() {
    return comnofEnabled;
  }
	
  public void setComnofEnabled(Boolean comnofEnabled) {
    log.debug("firePropertyChange(\"comnofEnabled\",{},{}", this.comnofEnabled, comnofEnabled);				
    pcs.firePropertyChange("comnofEnabled", this.comnofEnabled, this.comnofEnabled = comnofEnabled);
  }
  
  public Double getNofroll() {
    return nofroll;
  }
	
  /**
   * nofroll, like nofcoin and nofbill, is a Double. Listeners receive Double values in the change
   * event.
   */
  public void setNofroll(Double nofroll) {
    log.debug("firePropertyChange(nofroll,{},{}", this.nofroll, nofroll);				
    pcs.firePropertyChange("nofroll", this.nofroll, this.nofroll = nofroll);
  }
  
  public Boolean getNofrollEnabled() {
    return nofrollEnabled;
  }
	
  public void setNofrollEnabled(Boolean nofrollEnabled) {
    log.debug("firePropertyChange(\"nofrollEnabled\",{},{}", this.nofrollEnabled, nofrollEnabled);				
    pcs.firePropertyChange("nofrollEnabled", this.nofrollEnabled, this.nofrollEnabled = nofrollEnabled);
  }
  
  public Double getSumbag() {
    return sumbag;
  }
	
  /**
   * Same ordering as setCashsum. This is the only setter without an Enabled counterpart.
   */
  public void setSumbag(Double sumbag) {
    log.debug("firePropertyChange(sumbag,{},{}", this.sumbag, sumbag);				
    pcs.firePropertyChange("sumbag", this.sumbag, this.sumbag = sumbag);
  }

	/**
	 * value getter value setter for sumbagEnabled
	 */
	private Boolean sumbagEnabled;

	/**
	 * All fields use wrapper types and start as null until their setter is first called. This
	 * getter can therefore return null, and unboxing it into a primitive boolean at the call site
	 * throws NullPointerException.
	 */
	public Boolean getSumbagEnabled() {
		return sumbagEnabled;
	}

	/**
	 * Every setter in this class follows the same shape: log old and new, then fire with an inline
	 * assignment. Any change to one should be made to all, so that every property keeps notifying
	 * the same way.
	 */
	public void setSumbagEnabled(Boolean sumbagEnabled) {
		// The two placeholders receive the old value first and then the new one. The log runs
		// before the assignment below, so this.sumbagEnabled still holds the previous value here.
		log.debug("firePropertyChange(\"sumbagEnabled\",{},{}",
				this.sumbagEnabled, sumbagEnabled);
		// Java evaluates arguments left to right, so the second argument reads the old value
		// before the third assigns the new one and yields it. The field therefore changes before
		// any listener runs, and a listener calling the getter sees the new value. Assigning first
		// would send the new value as the old one. Firing first and assigning afterwards would let
		// listeners read the stale field.
		pcs.firePropertyChange("sumbagEnabled", this.sumbagEnabled,
				this.sumbagEnabled = sumbagEnabled);
	}

	/**
	 * value getter value setter for outsum
	 */
	private Double outsum;

	/**
	 * The value can be null until first set, so arithmetic on the result must guard against null
	 * before unboxing.
	 */
	public Double getOutsum() {
		return outsum;
	}

	public void setOutsum(Double outsum) {
		log.debug("firePropertyChange(outsum,{},{}", this.outsum, outsum);
		// The inline assignment must stay the third argument, so the old value is read before it
		// is overwritten.
		pcs.firePropertyChange("outsum", this.outsum, this.outsum = outsum);
	}

	/**
	 * value getter value setter for outsumEnabled
	 */
	private Boolean outsumEnabled;

	public Boolean getOutsumEnabled() {
		return outsumEnabled;
	}

	public void setOutsumEnabled(Boolean outsumEnabled) {
		log.debug("firePropertyChange(\"outsumEnabled\",{},{}",
				this.outsumEnabled, outsumEnabled);
		// The property name string is the only thing tying this event to the field. It must change
		// together with the getter and setter names, or listeners keyed on the name stop receiving
		// updates.
		pcs.firePropertyChange("outsumEnabled", this.outsumEnabled,
				this.outsumEnabled = outsumEnabled);
	}

	/**
	 * value getter value setter for outcontent
	 */
	private Double outcontent;

	public Double getOutcontent() {
		return outcontent;
	}

	public void setOutcontent(Double outcontent) {
		log.debug("firePropertyChange(outcontent,{},{}", this.outcontent,
				outcontent);
		pcs.firePropertyChange("outcontent", this.outcontent,
				this.outcontent = outcontent);
	}

	/**
	 * value getter value setter for outcontentEnabled
	 */
	private Boolean outcontentEnabled;

	public Boolean getOutcontentEnabled() {
		return outcontentEnabled;
	}

	public void setOutcontentEnabled(Boolean outcontentEnabled) {
		log.debug("firePropertyChange(\"outcontentEnabled\",{},{}",
				this.outcontentEnabled, outcontentEnabled);
		pcs.firePropertyChange("outcontentEnabled", this.outcontentEnabled,
				this.outcontentEnabled = outcontentEnabled);
	}

	/**
	 * value getter value setter for combordero
	 */
	private String combordero;

	/**
	 * The value can be null until first set, so callers comparing text should not call methods on
	 * it directly.
	 */
	public String getCombordero() {
		return combordero;
	}

	public void setCombordero(String combordero) {
		log.debug("firePropertyChange(combordero,{},{}", this.combordero,
				combordero);
		// Same ordering rule as the other setters: the old text is captured, then replaced, then
		// listeners are told.
		pcs.firePropertyChange("combordero", this.combordero,
				this.combordero = combordero);
	}

	/**
	 * value getter value setter for comborderoEnabled
	 */
	private Boolean comborderoEnabled;

	public Boolean getComborderoEnabled() {
		return comborderoEnabled;
	}

	public void setComborderoEnabled(Boolean comborderoEnabled) {
		log.debug("firePropertyChange(\"comborderoEnabled\",{},{}",
				this.comborderoEnabled, comborderoEnabled);
		pcs.firePropertyChange("comborderoEnabled", this.comborderoEnabled,
				this.comborderoEnabled = comborderoEnabled);
	}

	/**
	 * value getter value setter for bordero
	 */
	private String bordero;

	public String getBordero() {
		return bordero;
	}

	public void setBordero(String bordero) {
		log.debug("firePropertyChange(bordero,{},{}", this.bordero, bordero);
		pcs.firePropertyChange("bordero", this.bordero,
				this.bordero = bordero);
	}

	/**
	 * value getter value setter for borderoEnabled
	 */
	private Boolean borderoEnabled;

	public Boolean getBorderoEnabled() {
		return borderoEnabled;
	}

	public void setBorderoEnabled(Boolean borderoEnabled) {
		log.debug("firePropertyChange(\"borderoEnabled\",{},{}",
				this.borderoEnabled, borderoEnabled);
		pcs.firePropertyChange("borderoEnabled", this.borderoEnabled,
				this.borderoEnabled = borderoEnabled);
	}

	/**
	 * value getter value setter for cashlessbags
	 */
	private Double cashlessbags;

	public Double getCashlessbags() {
		return cashlessbags;
	}

	/**
	 * Null is accepted and stored like any other value. Listeners then receive null as the new
	 * value, so they must handle it.
	 */
	public void setCashlessbags(Double cashlessbags) {
		log.debug("firePropertyChange(cashlessbags,{},{}", this.cashlessbags,
				cashlessbags);
		pcs.firePropertyChange("cashlessbags", this.cashlessbags,
				this.cashlessbags = cashlessbags);
	}

	/**
	 * value getter value setter for cashlessbagsEnabled
	 */
	private Boolean cashlessbagsEnabled;

	public Boolean getCashlessbagsEnabled() {
		return cashlessbagsEnabled;
	}

	public void setCashlessbagsEnabled(Boolean cashlessbagsEnabled) {
		log.debug("firePropertyChange(\"cashlessbagsEnabled\",{},{}",
				this.cashlessbagsEnabled, cashlessbagsEnabled);
		pcs.firePropertyChange("cashlessbagsEnabled", this.cashlessbagsEnabled,
				this.cashlessbagsEnabled = cashlessbagsEnabled);
	}

	/**
	 * value getter value setter for totalessbags
	 */
	private Double totalessbags;

	public Double getTotalessbags() {
		return totalessbags;
	}

	public void setTotalessbags(Double totalessbags) {
		log.debug("firePropertyChange(totalessbags,{},{}", this.totalessbags,
				totalessbags);
		pcs.firePropertyChange("totalessbags", this.totalessbags,
				this.totalessbags = totalessbags);
	}

	/**
	 * value getter value setter for totalessbagsEnabled
	 */
	private Boolean totalessbagsEnabled;

	public Boolean getTotalessbagsEnabled() {
		return totalessbagsEnabled;
	}

	public void setTotalessbagsEnabled(Boolean totalessbagsEnabled) {
		log.debug("firePropertyChange(\"totalessbagsEnabled\",{},{}",
				this.totalessbagsEnabled, totalessbagsEnabled);
		pcs.firePropertyChange("totalessbagsEnabled", this.totalessbagsEnabled,
				this.totalessbagsEnabled = totalessbagsEnabled);
	}

	/**
	 * value getter value setter for scanme
	 */
	private String scanme;

	public String getScanme() {
		return scanme;
	}

	public void setScanme(String scanme) {
		log.debug("firePropertyChange(scanme,{},{}", this.scanme, scanme);
		// The old value is read, the field is assigned, and only then are listeners notified. Keep
		// this all in one call, because splitting it changes what listeners see as old and new.
		pcs.firePropertyChange("scanme", this.scanme, this.scanme = scanme);
	}

	/**
	 * value getter value setter for scanmeEnabled
	 */
	private Boolean scanmeEnabled;

	public Boolean getScanmeEnabled() {
		return scanmeEnabled;
	}

	public void setScanmeEnabled(Boolean scanmeEnabled) {
		log.debug("firePropertyChange(\"scanmeEnabled\",{},{}",
				this.scanmeEnabled, scanmeEnabled);
		pcs.firePropertyChange("scanmeEnabled", this.scanmeEnabled,
				this.scanmeEnabled = scanmeEnabled);
	}

	/**
	 * value getter value setter for newposSisVisible
	 */
	private Boolean newposSisVisible;

	/**
	 * Although this is a visibility flag, it is an ordinary property. It has its own separate
	 * ...Enabled flag, and both start as null.
	 */
	public Boolean getNewposSisVisible() {
		return newposSisVisible;
	}

	public void setNewposSisVisible(Boolean newposSisVisible) {
		log.debug("firePropertyChange(newposSisVisible,{},{}",
				this.newposSisVisible, newposSisVisible);
		pcs.firePropertyChange("newposSisVisible", this.newposSisVisible,
				this.newposSisVisible = newposSisVisible);
	}

	/**
	 * value getter value setter for newposSisVisibleEnabled
	 */
	private Boolean newposSisVisibleEnabled;

	public Boolean getNewposSisVisibleEnabled() {
		return newposSisVisibleEnabled;
	}

	public void setNewposSisVisibleEnabled(Boolean newposSisVisibleEnabled) {
		log.debug("firePropertyChange(\"newposSisVisibleEnabled\",{},{}",
				this.newposSisVisibleEnabled, newposSisVisibleEnabled);
		// The property name is split across lines but must still match the field exactly. A typo
		// here compiles without error and only shows up as a listener that never fires.
		pcs.firePropertyChange("newposSisVisibleEnabled",
				this.newposSisVisibleEnabled,
				this.newposSisVisibleEnabled = newposSisVisibleEnabled);
	}

	/**
	 * value getter value setter for newposClmVisible
	 */
	private Boolean newposClmVisible;

	public Boolean getNewposClmVisible() {
		return newposClmVisible;
	}

	public void setNewposClmVisible(Boolean newposClmVisible) {
		log.debug("firePropertyChange(newposClmVisible,{},{}",
				this.newposClmVisible, newposClmVisible);
		pcs.firePropertyChange("newposClmVisible", this.newposClmVisible,
				this.newposClmVisible = newposClmVisible);
	}

	/**
	 * value getter value setter for newposClmVisibleEnabled
	 */
	private Boolean newposClmVisibleEnabled;

	public Boolean getNewposClmVisibleEnabled() {
		return newposClmVisibleEnabled;
	}

	public void setNewposClmVisibleEnabled(Boolean newposClmVisibleEnabled) {
		log.debug("firePropertyChange(\"newposClmVisibleEnabled\",{},{}",
				this.newposClmVisibleEnabled, newposClmVisibleEnabled);
		pcs.firePropertyChange("newposClmVisibleEnabled",
				this.newposClmVisibleEnabled,
				this.newposClmVisibleEnabled = newposClmVisibleEnabled);
	}

	/**
	 * value getter value setter for newposViwVisible
	 */
	private Boolean newposViwVisible;

	public Boolean getNewposViwVisible() {
		return newposViwVisible;
	}

	public void setNewposViwVisible(Boolean newposViwVisible) {
		log.debug("firePropertyChange(newposViwVisible,{},{}",
				this.newposViwVisible, newposViwVisible);
		pcs.firePropertyChange("newposViwVisible", this.newposViwVisible,
				this.newposViwVisible = newposViwVisible);
	}

	/**
	 * value getter value setter for newposViwVisibleEnabled
	 */
	private Boolean newposViwVisibleEnabled;

	public Boolean getNewposViwVisibleEnabled() {
		return newposViwVisibleEnabled;
	}

	public void setNewposViwVisibleEnabled(Boolean newposViwVisibleEnabled) {
		log.debug("firePropertyChange(\"newposViwVisibleEnabled\",{},{}",
				this.newposViwVisibleEnabled, newposViwVisibleEnabled);
		pcs.firePropertyChange("newposViwVisibleEnabled",
				this.newposViwVisibleEnabled,
				this.newposViwVisibleEnabled = newposViwVisibleEnabled);
	}

	/**
	 * value getter value setter for newposEmpVisible
	 */
	private Boolean newposEmpVisible;

	public Boolean getNewposEmpVisible() {
		return newposEmpVisible;
	}

	public void setNewposEmpVisible(Boolean newposEmpVisible) {
		log.debug("firePropertyChange(newposEmpVisible,{},{}",
				this.newposEmpVisible, newposEmpVisible);
		pcs.firePropertyChange("newposEmpVisible", this.newposEmpVisible,
				this.newposEmpVisible = newposEmpVisible);
	}

	/**
	 * value getter value setter for newposEmpVisibleEnabled
	 */
	private Boolean newposEmpVisibleEnabled;

	public Boolean getNewposEmpVisibleEnabled() {
		return newposEmpVisibleEnabled;
	}

	public void setNewposEmpVisibleEnabled(Boolean newposEmpVisibleEnabled) {
		log.debug("firePropertyChange(\"newposEmpVisibleEnabled\",{},{}",
				this.newposEmpVisibleEnabled, newposEmpVisibleEnabled);
		pcs.firePropertyChange("newposEmpVisibleEnabled",
				this.newposEmpVisibleEnabled,
				this.newposEmpVisibleEnabled = newposEmpVisibleEnabled);
	}

	/**
	 * value getter value setter for newposRetVisible
	 */
	private Boolean newposRetVisible;

	public Boolean getNewposRetVisible() {
		return newposRetVisible;
	}

	public void setNewposRetVisible(Boolean newposRetVisible) {
		log.debug("firePropertyChange(newposRetVisible,{},{}",
				this.newposRetVisible, newposRetVisible);
		pcs.firePropertyChange("newposRetVisible", this.newposRetVisible,
				this.newposRetVisible = newposRetVisible);
	}

	/**
	 * value getter value setter for newposRetVisibleEnabled
	 */
	private Boolean newposRetVisibleEnabled;

	public Boolean getNewposRetVisibleEnabled() {
		return newposRetVisibleEnabled;
	}

	public void setNewposRetVisibleEnabled(Boolean newposRetVisibleEnabled) {
		log.debug("firePropertyChange(\"newposRetVisibleEnabled\",{},{}",
				this.newposRetVisibleEnabled, newposRetVisibleEnabled);
		pcs.firePropertyChange("newposRetVisibleEnabled",
				this.newposRetVisibleEnabled,
				this.newposRetVisibleEnabled = newposRetVisibleEnabled);
	}

	/**
	 * value getter value setter for newposSwpVisible
	 */
	private Boolean newposSwpVisible;

	public Boolean getNewposSwpVisible() {
		return newposSwpVisible;
	}

	public void setNewposSwpVisible(Boolean newposSwpVisible) {
		log.debug("firePropertyChange(newposSwpVisible,{},{}",
				this.newposSwpVisible, newposSwpVisible);
		pcs.firePropertyChange("newposSwpVisible", this.newposSwpVisible,
				this.newposSwpVisible = newposSwpVisible);
	}

	/**
	 * value getter value setter for newposSwpVisibleEnabled
	 */
	private Boolean newposSwpVisibleEnabled;

	public Boolean getNewposSwpVisibleEnabled() {
		return newposSwpVisibleEnabled;
	}

	public void setNewposSwpVisibleEnabled(Boolean newposSwpVisibleEnabled) {
		log.debug("firePropertyChange(\"newposSwpVisibleEnabled\",{},{}",
				this.newposSwpVisibleEnabled, newposSwpVisibleEnabled);
		pcs.firePropertyChange("newposSwpVisibleEnabled",
				this.newposSwpVisibleEnabled,
				this.newposSwpVisibleEnabled = newposSwpVisibleEnabled);
	}

	/**
	 * value getter value setter for newposSwopVisible
	 */
	private Boolean newposSwopVisible;

	public Boolean getNewposSwopVisible() {
		return newposSwopVisible;
	}

	public void setNewposSwopVisible(Boolean newposSwopVisible) {
		log.debug("firePropertyChange(newposSwopVisible,{},{}",
				this.newposSwopVisible, newposSwopVisible);
		pcs.firePropertyChange("newposSwopVisible", this.newposSwopVisible,
				this.newposSwopVisible = newposSwopVisible);
	}

	/**
	 * value getter value setter for newposSwopVisibleEnabled
	 */
	private Boolean newposSwopVisibleEnabled;

	public Boolean getNewposSwopVisibleEnabled() {
		return newposSwopVisibleEnabled;
	}

	public void setNewposSwopVisibleEnabled(Boolean newposSwopVisibleEnabled) {
		log.debug("firePropertyChange(\"newposSwopVisibleEnabled\",{},{}",
				this.newposSwopVisibleEnabled, newposSwopVisibleEnabled);
		pcs.firePropertyChange("newposSwopVisibleEnabled",
				this.newposSwopVisibleEnabled,
				this.newposSwopVisibleEnabled = newposSwopVisibleEnabled);
	}

	/**
	 * value getter value setter for functionsSpcVisible
	 */
	private Boolean functionsSpcVisible;

	public Boolean getFunctionsSpcVisible() {
		return functionsSpcVisible;
	}

	public void setFunctionsSpcVisible(Boolean functionsSpcVisible) {
		log.debug("firePropertyChange(functionsSpcVisible,{},{}",
				this.functionsSpcVisible, functionsSpcVisible);
		pcs.firePropertyChange("functionsSpcVisible", this.functionsSpcVisible,
				this.functionsSpcVisible = functionsSpcVisible);
	}

	/**
	 * value getter value setter for functionsSpcVisibleEnabled
	 */
	private Boolean functionsSpcVisibleEnabled;

	public Boolean getFunctionsSpcVisibleEnabled() {
		return functionsSpcVisibleEnabled;
	}

	public void setFunctionsSpcVisibleEnabled(Boolean functionsSpcVisibleEnabled) {
		log.debug("firePropertyChange(\"functionsSpcVisibleEnabled\",{},{}",
				this.functionsSpcVisibleEnabled, functionsSpcVisibleEnabled);
		pcs.firePropertyChange("functionsSpcVisibleEnabled",
				this.functionsSpcVisibleEnabled,
				this.functionsSpcVisibleEnabled = functionsSpcVisibleEnabled);
	}

	/**
	 * value getter value setter for functionsAncVisible
	 */
	private Boolean functionsAncVisible;

	public Boolean getFunctionsAncVisible() {
		return functionsAncVisible;
	}

	public void setFunctionsAncVisible(Boolean functionsAncVisible) {
		log.debug("firePropertyChange(functionsAncVisible,{},{}",
				this.functionsAncVisible, functionsAncVisible);
		pcs.firePropertyChange("functionsAncVisible", this.functionsAncVisible,
				this.functionsAncVisible = functionsAncVisible);
	}

	/**
	 * value getter value setter for functionsAncVisibleEnabled
	 */
	private Boolean functionsAncVisibleEnabled;

	public Boolean getFunctionsAncVisibleEnabled() {
		return functionsAncVisibleEnabled;
	}

	public void setFunctionsAncVisibleEnabled(Boolean functionsAncVisibleEnabled) {
		log.debug("firePropertyChange(\"functionsAncVisibleEnabled\",{},{}",
				this.functionsAncVisibleEnabled, functionsAncVisibleEnabled);
		pcs.firePropertyChange("functionsAncVisibleEnabled",
				this.functionsAncVisibleEnabled,
				this.functionsAncVisibleEnabled = functionsAncVisibleEnabled);
	}

	/**
	 * value getter value setter for functionsAllVisible
	 */
	private Boolean functionsAllVisible;

	public Boolean getFunctionsAllVisible() {
		return functionsAllVisible;
	}

	public void setFunctionsAllVisible(Boolean functionsAllVisible) {
		log.debug("firePropertyChange(functionsAllVisible,{},{}",
				this.functionsAllVisible, functionsAllVisible);
		pcs.firePropertyChange("functionsAllVisible", this.functionsAllVisible,
				this.functionsAllVisible = functionsAllVisible);
	}

	/**
	 * value getter value setter for functionsAllVisibleEnabled
	 */
	private Boolean functionsAllVisibleEnabled;

	public Boolean getFunctionsAllVisibleEnabled() {
		return functionsAllVisibleEnabled;
	}

	public void setFunctionsAllVisibleEnabled(Boolean functionsAllVisibleEnabled) {
		log.debug("firePropertyChange(\"functionsAllVisibleEnabled\",{},{}",
				this.functionsAllVisibleEnabled, functionsAllVisibleEnabled);
		pcs.firePropertyChange("functionsAllVisibleEnabled",
				this.functionsAllVisibleEnabled,
				this.functionsAllVisibleEnabled = functionsAllVisibleEnabled);
	}

	/**
	 * value getter for functionsAllInvisible
	 */
	private Boolean functionsAllInvisible;

	/**
	 * This property has a getter but no setter in this class. No change event is ever fired for it
	 * from here, so listeners on this name are not notified.
	 */
	public Boolean getFunctionsAllInvisible() {
		return functionsAllInvisible;
	}
	/**
	 * Each Enabled flag is a separate property whose event name is the value name plus "Enabled".
	 * Setting a value leaves its flag unchanged, and setting the flag leaves the value unchanged.
	 */
	private Boolean functionsAllInvisibleEnabled;
	private String newposFinishStyles;
	private Boolean newposFinishStylesEnabled;
	private String cusifStyles;
	private Boolean cusifStylesEnabled;
	private String newposClaimsStyles;
	private Boolean newposClaimsStylesEnabled;
	private String clmTabStyles;
	private Boolean clmTabStylesEnabled;
	private String com_tare;
	private Boolean com_tareEnabled;
	private String tarenof;
	private Boolean tarenofEnabled;
	private String tarenof2;
	private Boolean tarenof2Enabled;
	private String tarenof3;
	private Boolean tarenof3Enabled;
	private String tarenof4;
	private Boolean tarenof4Enabled;
	private String tareprod;
	private Boolean tareprodEnabled;
	private String tareprod2;
	private Boolean tareprod2Enabled;
	private String tareprod3;
	private Boolean tareprod3Enabled;
	private String tareprod4;
	private Boolean tareprod4Enabled;
	/**
	 * The four tare values are Double while the related tarenof and tareprod entries are String.
	 * Null is accepted and passed to listeners unchanged.
	 */
	private Double tare1;
	private Boolean tare1Enabled;
	private Double tare2;
	private Boolean tare2Enabled;
	private Double tare3;
	private Boolean tare3Enabled;
	private Double tare4;
	private Boolean tare4Enabled;
	private String com_sup0;
	private Boolean com_sup0Enabled;
	private String com_sup1;
	private Boolean com_sup1Enabled;

	
	//standard sets and gets
	public void setFunctionsAllInvisible(Boolean functionsAllInvisible) {
		// Logs the old and new value before the event fires, so this trace comes ahead of anything
		// the listeners log.
		log.debug("firePropertyChange(functionsAllInvisible,{},{}",this.functionsAllInvisible, functionsAllInvisible);
		// Java evaluates arguments left to right, so the old value is read before the assignment
		// in the third argument stores the new one. Listeners called from here therefore already
		// see the updated field. Swapping the second and third arguments would report the new
		// value as both old and new.
		this.pcs.firePropertyChange("functionsAllInvisible", this.functionsAllInvisible,	this.functionsAllInvisible = functionsAllInvisible);
		}
	public Boolean getFunctionsAllInvisibleEnabled() {
			return functionsAllInvisibleEnabled;
		}	
	public void setFunctionsAllInvisibleEnabled(Boolean functionsAllInvisibleEnabled) {
			// The flag setter follows the same pattern, and its event name must stay equal to the
			// field name for listeners to match.
			log.debug("firePropertyChange(\"functionsAllInvisibleEnabled\",{},{}",this.functionsAllInvisibleEnabled, functionsAllInvisibleEnabled);
			this.pcs.firePropertyChange("functionsAllInvisibleEnabled", this.functionsAllInvisibleEnabled,	this.functionsAllInvisibleEnabled = functionsAllInvisibleEnabled);
		}	
	public String getNewposFinishStyles() {
		return newposFinishStyles;
		}	
	/**
	 * Null and empty strings are stored and reported like any other value; no setter here checks
	 * its argument.
	 */
	public void setNewposFinishStyles(String newposFinishStyles) {
			log.debug("firePropertyChange(newposFinishStyles,{},{}",this.newposFinishStyles, newposFinishStyles);
			this.pcs.firePropertyChange("newposFinishStyles", this.newposFinishStyles,	this.newposFinishStyles = newposFinishStyles);
			}
	public Boolean getNewposFinishStylesEnabled() {
		return newposFinishStylesEnabled;
		}	
	public void setNewposFinishStylesEnabled(Boolean newposFinishStylesEnabled) {
			log.debug("firePropertyChange(\"newposFinishStylesEnabled\",{},{}",this.newposFinishStylesEnabled, newposFinishStylesEnabled);
			this.pcs.firePropertyChange("newposFinishStylesEnabled", this.newposFinishStylesEnabled,	this.newposFinishStylesEnabled = newposFinishStylesEnabled);
		}	
	public String getCusifStyles() {
		return cusifStyles;
		}	
	public void setCusifStyles(String cusifStyles) {
			log.debug("firePropertyChange(cusifStyles,{},{}",this.cusifStyles, cusifStyles);
			this.pcs.firePropertyChange("cusifStyles", this.cusifStyles,	this.cusifStyles = cusifStyles);
			}
	public Boolean getCusifStylesEnabled() {
		return cusifStylesEnabled;
		}	
	public void setCusifStylesEnabled(Boolean cusifStylesEnabled) {
			log.debug("firePropertyChange(\"cusifStylesEnabled\",{},{}",this.cusifStylesEnabled, cusifStylesEnabled);
			this.pcs.firePropertyChange("cusifStylesEnabled", this.cusifStylesEnabled,	this.cusifStylesEnabled = cusifStylesEnabled);
		}	
	public String getNewposClaimsStyles() {
		return newposClaimsStyles;
		}	
	public void setNewposClaimsStyles(String newposClaimsStyles) {
			log.debug("firePropertyChange(newposClaimsStyles,{},{}",this.newposClaimsStyles, newposClaimsStyles);
			this.pcs.firePropertyChange("newposClaimsStyles", this.newposClaimsStyles,	this.newposClaimsStyles = newposClaimsStyles);
			}
	public Boolean getNewposClaimsStylesEnabled() {
		return newposClaimsStylesEnabled;
		}	
	public void setNewposClaimsStylesEnabled(Boolean newposClaimsStylesEnabled) {
			log.debug("firePropertyChange(\"newposClaimsStylesEnabled\",{},{}",this.newposClaimsStylesEnabled, newposClaimsStylesEnabled);
			this.pcs.firePropertyChange("newposClaimsStylesEnabled", this.newposClaimsStylesEnabled,	this.newposClaimsStylesEnabled = newposClaimsStylesEnabled);
		}	
	public String getClmTabStyles() {
		return clmTabStyles;
		}	
	public void setClmTabStyles(String clmTabStyles) {
			log.debug("firePropertyChange(clmTabStyles,{},{}",this.clmTabStyles, clmTabStyles);
			this.pcs.firePropertyChange("clmTabStyles", this.clmTabStyles,	this.clmTabStyles = clmTabStyles);
			}
	public Boolean getClmTabStylesEnabled() {
		return clmTabStylesEnabled;
		}	
	public void setClmTabStylesEnabled(Boolean clmTabStylesEnabled) {
			log.debug("firePropertyChange(\"clmTabStylesEnabled\",{},{}",this.clmTabStylesEnabled, clmTabStylesEnabled);
			this.pcs.firePropertyChange("clmTabStylesEnabled", this.clmTabStylesEnabled,	this.clmTabStylesEnabled = clmTabStylesEnabled);
		}	
	public String getCom_tare() {
		return com_tare;
		}	
	public void setCom_tare(String com_tare) {
			log.debug("firePropertyChange(com_tare,{},{}",this.com_tare, com_tare);
			this.pcs.firePropertyChange("com_tare", this.com_tare,	this.com_tare = com_tare);
			}
	public Boolean getCom_tareEnabled() {
		return com_tareEnabled;
		}	
	public void setCom_tareEnabled(Boolean com_tareEnabled) {
			log.debug("firePropertyChange(\"com_tareEnabled\",{},{}",this.com_tareEnabled, com_tareEnabled);
			this.pcs.firePropertyChange("com_tareEnabled", this.com_tareEnabled,	this.com_tareEnabled = com_tareEnabled);
		}	
	public String getTarenof() {
		return tarenof;
		}	
	public void setTarenof(String tarenof) {
			log.debug("firePropertyChange(tarenof,{},{}",this.tarenof, tarenof);
			this.pcs.firePropertyChange("tarenof", this.tarenof,	this.tarenof = tarenof);
			}
	public Boolean getTarenofEnabled() {
		return tarenofEnabled;
		}	
	public void setTarenofEnabled(Boolean tarenofEnabled) {
			log.debug("firePropertyChange(\"tarenofEnabled\",{},{}",this.tarenofEnabled, tarenofEnabled);
			this.pcs.firePropertyChange("tarenofEnabled", this.tarenofEnabled,	this.tarenofEnabled = tarenofEnabled);
		}	
	public String getTarenof2() {
		return tarenof2;
		}	
	public void setTarenof2(String tarenof2) {
			log.debug("firePropertyChange(tarenof2,{},{}",this.tarenof2, tarenof2);
			this.pcs.firePropertyChange("tarenof2", this.tarenof2,	this.tarenof2 = tarenof2);
			}
	public Boolean getTarenof2Enabled() {
		return tarenof2Enabled;
		}	
	public void setTarenof2Enabled(Boolean tarenof2Enabled) {
			log.debug("firePropertyChange(\"tarenof2Enabled\",{},{}",this.tarenof2Enabled, tarenof2Enabled);
			this.pcs.firePropertyChange("tarenof2Enabled", this.tarenof2Enabled,	this.tarenof2Enabled = tarenof2Enabled);
		}	
	public String getTarenof3() {
		return tarenof3;
		}	
	public void setTarenof3(String tarenof3) {
			log.debug("firePropertyChange(tarenof3,{},{}",this.tarenof3, tarenof3);
			this.pcs.firePropertyChange("tarenof3", this.tarenof3,	this.tarenof3 = tarenof3);
			}
	public Boolean getTarenof3Enabled() {
		return tarenof3Enabled;
		}	
	public void setTarenof3Enabled(Boolean tarenof3Enabled) {
			log.debug("firePropertyChange(\"tarenof3Enabled\",{},{}",this.tarenof3Enabled, tarenof3Enabled);
			this.pcs.firePropertyChange("tarenof3Enabled", this.tarenof3Enabled,	this.tarenof3Enabled = tarenof3Enabled);
		}	
	public String getTarenof4() {
		return tarenof4;
		}	
	public void setTarenof4(String tarenof4) {
			log.debug("firePropertyChange(tarenof4,{},{}",this.tarenof4, tarenof4);
			this.pcs.firePropertyChange("tarenof4", this.tarenof4,	this.tarenof4 = tarenof4);
			}
	public Boolean getTarenof4Enabled() {
		return tarenof4Enabled;
		}	
	public void setTarenof4Enabled(Boolean tarenof4Enabled) {
			log.debug("firePropertyChange(\"tarenof4Enabled\",{},{}",this.tarenof4Enabled, tarenof4Enabled);
			this.pcs.firePropertyChange("tarenof4Enabled", this.tarenof4Enabled,	this.tarenof4Enabled = tarenof4Enabled);
		}	
	public String getTareprod() {
		return tareprod;
		}	
	public void setTareprod(String tareprod) {
			log.debug("firePropertyChange(tareprod,{},{}",this.tareprod, tareprod);
			this.pcs.firePropertyChange("tareprod", this.tareprod,	this.tareprod = tareprod);
			}
	public Boolean getTareprodEnabled() {
		return tareprodEnabled;
		}	
	public void setTareprodEnabled(Boolean tareprodEnabled) {
			log.debug("firePropertyChange(\"tareprodEnabled\",{},{}",this.tareprodEnabled, tareprodEnabled);
			this.pcs.firePropertyChange("tareprodEnabled", this.tareprodEnabled,	this.tareprodEnabled = tareprodEnabled);
		}	
	public String getTareprod2() {
		return tareprod2;
		}	
	public void setTareprod2(String tareprod2) {
			log.debug("firePropertyChange(tareprod2,{},{}",this.tareprod2, tareprod2);
			this.pcs.firePropertyChange("tareprod2", this.tareprod2,	this.tareprod2 = tareprod2);
			}
	public Boolean getTareprod2Enabled() {
		return tareprod2Enabled;
		}	
	public void setTareprod2Enabled(Boolean tareprod2Enabled) {
			log.debug("firePropertyChange(\"tareprod2Enabled\",{},{}",this.tareprod2Enabled, tareprod2Enabled);
			this.pcs.firePropertyChange("tareprod2Enabled", this.tareprod2Enabled,	this.tareprod2Enabled = tareprod2Enabled);
		}	
	public String getTareprod3() {
		return tareprod3;
		}	
	public void setTareprod3(String tareprod3) {
			log.debug("firePropertyChange(tareprod3,{},{}",this.tareprod3, tareprod3);
			this.pcs.firePropertyChange("tareprod3", this.tareprod3,	this.tareprod3 = tareprod3);
			}
	public Boolean getTareprod3Enabled() {
		return tareprod3Enabled;
		}	
	public void setTareprod3Enabled(Boolean tareprod3Enabled) {
			log.debug("firePropertyChange(\"tareprod3Enabled\",{},{}",this.tareprod3Enabled, tareprod3Enabled);
			this.pcs.firePropertyChange("tareprod3Enabled", this.tareprod3Enabled,	this.tareprod3Enabled = tareprod3Enabled);
		}	
	public String getTareprod4() {
		return tareprod4;
		}	
	public void setTareprod4(String tareprod4) {
			log.debug("firePropertyChange(tareprod4,{},{}",this.tareprod4, tareprod4);
			this.pcs.firePropertyChange("tareprod4", this.tareprod4,	this.tareprod4 = tareprod4);
			}
	public Boolean getTareprod4Enabled() {
		return tareprod4Enabled;
		}	
	public void setTareprod4Enabled(Boolean tareprod4Enabled) {
			log.debug("firePropertyChange(\"tareprod4Enabled\",{},{}",this.tareprod4Enabled, tareprod4Enabled);
			this.pcs.firePropertyChange("tareprod4Enabled", this.tareprod4Enabled,	this.tareprod4Enabled = tareprod4Enabled);
		}	
	public Double getTare1() {
		return tare1;
		}	
	public void setTare1(Double tare1) {
			log.debug("firePropertyChange(tare1,{},{}",this.tare1, tare1);
			this.pcs.firePropertyChange("tare1", this.tare1,	this.tare1 = tare1);
			}
	public Boolean getTare1Enabled() {
		return tare1Enabled;
		}	
	public void setTare1Enabled(Boolean tare1Enabled) {
			log.debug("firePropertyChange(\"tare1Enabled\",{},{}",this.tare1Enabled, tare1Enabled);
			this.pcs.firePropertyChange("tare1Enabled", this.tare1Enabled,	this.tare1Enabled = tare1Enabled);
		}	
	public Double getTare2() {
		return tare2;
		}	
	public void setTare2(Double tare2) {
			log.debug("firePropertyChange(tare2,{},{}",this.tare2, tare2);
			this.pcs.firePropertyChange("tare2", this.tare2,	this.tare2 = tare2);
			}
	public Boolean getTare2Enabled() {
		return tare2Enabled;
		}	
	public void setTare2Enabled(Boolean tare2Enabled) {
			log.debug("firePropertyChange(\"tare2Enabled\",{},{}",this.tare2Enabled, tare2Enabled);
			this.pcs.firePropertyChange("tare2Enabled", this.tare2Enabled,	this.tare2Enabled = tare2Enabled);
		}	
	public Double getTare3() {
		return tare3;
		}	
	public void setTare3(Double tare3) {
			log.debug("firePropertyChange(tare3,{},{}",this.tare3, tare3);
			this.pcs.firePropertyChange("tare3", this.tare3,	this.tare3 = tare3);
			}
	public Boolean getTare3Enabled() {
		return tare3Enabled;
		}	
	public void setTare3Enabled(Boolean tare3Enabled) {
			log.debug("firePropertyChange(\"tare3Enabled\",{},{}",this.tare3Enabled, tare3Enabled);
			this.pcs.firePropertyChange("tare3Enabled", this.tare3Enabled,	this.tare3Enabled = tare3Enabled);
		}	
	public Double getTare4() {
		return tare4;
		}	
	public void setTare4(Double tare4) {
			log.debug("firePropertyChange(tare4,{},{}",this.tare4, tare4);
			this.pcs.firePropertyChange("tare4", this.tare4,	this.tare4 = tare4);
			}
	public Boolean getTare4Enabled() {
		return tare4Enabled;
		}	
	public void setTare4Enabled(Boolean tare4Enabled) {
			log.debug("firePropertyChange(\"tare4Enabled\",{},{}",this.tare4Enabled, tare4Enabled);
			this.pcs.firePropertyChange("tare4Enabled", this.tare4Enabled,	this.tare4Enabled = tare4Enabled);
		}	
	public String getCom_sup0() {
		return com_sup0;
		}	
	public void setCom_sup0(String com_sup0) {
			log.debug("firePropertyChange(com_sup0,{},{}",this.com_sup0, com_sup0);
			this.pcs.firePropertyChange("com_sup0", this.com_sup0,	this.com_sup0 = com_sup0);
			}
	public Boolean getCom_sup0Enabled() {
		return com_sup0Enabled;
		}	
	public void setCom_sup0Enabled(Boolean com_sup0Enabled) {
			log.debug("firePropertyChange(\"com_sup0Enabled\",{},{}",this.com_sup0Enabled, com_sup0Enabled);
			this.pcs.firePropertyChange("com_sup0Enabled", this.com_sup0Enabled,	this.com_sup0Enabled = com_sup0Enabled);
		}	
	public String getCom_sup1() {
		return com_sup1;
		}	
	public void setCom_sup1(String com_sup1) {
			log.debug("firePropertyChange(com_sup1,{},{}",this.com_sup1, com_sup1);
			this.pcs.firePropertyChange("com_sup1", this.com_sup1,	this.com_sup1 = com_sup1);
			}
	public Boolean getCom_sup1Enabled() {
		return com_sup1Enabled;
		}
	private String com_sup2;
	private Boolean com_sup2Enabled;
	private String com_sup3;
	private Boolean com_sup3Enabled;
	private String com_sup4;
	private Boolean com_sup4Enabled;
	private String weighbbd;
	private Boolean weighbbdEnabled;
	private String bbdstyles;
	private Boolean bbdstylesEnabled;
	private String weighbatch;
	private Boolean weighbatchEnabled;
	private String batstyles;
	private Boolean batstylesEnabled;
	private String weighident;
	private Boolean weighidentEnabled;
	private String idnstyles;
	private Boolean idnstylesEnabled;
	private String weighqty;
	private Boolean weighqtyEnabled;
	private String proctype1;
	private Boolean proctype1Enabled;
	private String com_proctype1;
	private Boolean com_proctype1Enabled;
	private String pt1styles;
	private Boolean pt1stylesEnabled;
	private String proctype2;
	private Boolean proctype2Enabled;
	private String com_proctype2;
	private Boolean com_proctype2Enabled;
	private String pt2styles;
	private Boolean pt2stylesEnabled;
	/**
	 * Weight values are held as Double, and null means no value has been set yet. Callers that do
	 * arithmetic on them must check for null first.
	 */
	private Double taretotal;
	private Boolean taretotalEnabled;
	private String com_taretot;
	private Boolean com_taretotEnabled;
	private Double grossweight;
	private Boolean grossweightEnabled;
	private String com_gross;
	private Boolean com_grossEnabled;

	/**
	 * Every setter follows the same steps. First it logs the current and incoming values, then it
	 * hands the change to the property change support. The log call has to come before the
	 * assignment, because afterwards the old value is gone.
	 */
	public void setCom_sup1Enabled(Boolean com_sup1Enabled) {
		// The message text is only for the log. Listeners are matched by the string passed to
		// firePropertyChange below, not by this text.
		log.debug("firePropertyChange(\"com_sup1Enabled\",{},{}",
				this.com_sup1Enabled, com_sup1Enabled);
		// Java evaluates arguments left to right, so this.com_sup1Enabled is read as the old value
		// before the assignment stores the new one. The field therefore already holds the new
		// value when listeners run, and a listener calling a getter sees it. If the assignment
		// were moved before this call, the new value would be passed as both old and new.
		pcs.firePropertyChange("com_sup1Enabled", this.com_sup1Enabled,
				this.com_sup1Enabled = com_sup1Enabled);
	}

	public String getCom_sup2() {
		return com_sup2;
	}

	/**
	 * String setters follow the same steps. A null argument is stored as it is, and the change is
	 * still reported with null as the new value.
	 */
	public void setCom_sup2(String com_sup2) {
		log.debug("firePropertyChange(com_sup2,{},{}", this.com_sup2, com_sup2);
		// The literal must stay identical to the property name that listeners subscribe to. If the
		// field is renamed without changing it, bound controls stop being updated and no error is
		// raised.
		pcs.firePropertyChange("com_sup2", this.com_sup2, this.com_sup2 = com_sup2);
	}

	public Boolean getCom_sup2Enabled() {
		return com_sup2Enabled;
	}

	public void setCom_sup2Enabled(Boolean com_sup2Enabled) {
		log.debug("firePropertyChange(\"com_sup2Enabled\",{},{}",
				this.com_sup2Enabled, com_sup2Enabled);
		pcs.firePropertyChange("com_sup2Enabled", this.com_sup2Enabled,
				this.com_sup2Enabled = com_sup2Enabled);
	}

	public String getCom_sup3() {
		return com_sup3;
	}

	public void setCom_sup3(String com_sup3) {
		log.debug("firePropertyChange(com_sup3,{},{}", this.com_sup3, com_sup3);
		pcs.firePropertyChange("com_sup3", this.com_sup3, this.com_sup3 = com_sup3);
	}

	public Boolean getCom_sup3Enabled() {
		return com_sup3Enabled;
	}

	public void setCom_sup3Enabled(Boolean com_sup3Enabled) {
		log.debug("firePropertyChange(\"com_sup3Enabled\",{},{}",
				this.com_sup3Enabled, com_sup3Enabled);
		pcs.firePropertyChange("com_sup3Enabled", this.com_sup3Enabled,
				this.com_sup3Enabled = com_sup3Enabled);
	}

	public String getCom_sup4() {
		return com_sup4;
	}

	public void setCom_sup4(String com_sup4) {
		log.debug("firePropertyChange(com_sup4,{},{}", this.com_sup4, com_sup4);
		pcs.firePropertyChange("com_sup4", this.com_sup4, this.com_sup4 = com_sup4);
	}

	public Boolean getCom_sup4Enabled() {
		return com_sup4Enabled;
	}

	public void setCom_sup4Enabled(Boolean com_sup4Enabled) {
		log.debug("firePropertyChange(\"com_sup4Enabled\",{},{}",
				this.com_sup4Enabled, com_sup4Enabled);
		pcs.firePropertyChange("com_sup4Enabled", this.com_sup4Enabled,
				this.com_sup4Enabled = com_sup4Enabled);
	}

	public String getWeighbbd() {
		return weighbbd;
	}

	/**
	 * Values and their Enabled flags are separate properties with separate events. Changing a
	 * value never fires the flag's event, and the reverse also holds.
	 */
	public void setWeighbbd(String weighbbd) {
		log.debug("firePropertyChange(weighbbd,{},{}", this.weighbbd, weighbbd);
		pcs.firePropertyChange("weighbbd", this.weighbbd, this.weighbbd = weighbbd);
	}

	public Boolean getWeighbbdEnabled() {
		return weighbbdEnabled;
	}

	/**
	 * Each flag is a nullable Boolean, so null is a third state besides true and false. Listeners
	 * receive it unchanged.
	 */
	public void setWeighbbdEnabled(Boolean weighbbdEnabled) {
		log.debug("firePropertyChange(\"weighbbdEnabled\",{},{}",
				this.weighbbdEnabled, weighbbdEnabled);
		pcs.firePropertyChange("weighbbdEnabled", this.weighbbdEnabled,
				this.weighbbdEnabled = weighbbdEnabled);
	}

	public String getBbdstyles() {
		return bbdstyles;
	}

	public void setBbdstyles(String bbdstyles) {
		log.debug("firePropertyChange(bbdstyles,{},{}", this.bbdstyles, bbdstyles);
		pcs.firePropertyChange("bbdstyles", this.bbdstyles, this.bbdstyles = bbdstyles);
	}

	public Boolean getBbdstylesEnabled() {
		return bbdstylesEnabled;
	}

	public void setBbdstylesEnabled(Boolean bbdstylesEnabled) {
		log.debug("firePropertyChange(\"bbdstylesEnabled\",{},{}",
				this.bbdstylesEnabled, bbdstylesEnabled);
		pcs.firePropertyChange("bbdstylesEnabled", this.bbdstylesEnabled,
				this.bbdstylesEnabled = bbdstylesEnabled);
	}

	public String getWeighbatch() {
		return weighbatch;
	}

	public void setWeighbatch(String weighbatch) {
		log.debug("firePropertyChange(weighbatch,{},{}", this.weighbatch, weighbatch);
		pcs.firePropertyChange("weighbatch", this.weighbatch, this.weighbatch = weighbatch);
	}

	public Boolean getWeighbatchEnabled() {
		return weighbatchEnabled;
	}

	public void setWeighbatchEnabled(Boolean weighbatchEnabled) {
		log.debug("firePropertyChange(\"weighbatchEnabled\",{},{}",
				this.weighbatchEnabled, weighbatchEnabled);
		pcs.firePropertyChange("weighbatchEnabled", this.weighbatchEnabled,
				this.weighbatchEnabled = weighbatchEnabled);
	}

	public String getBatstyles() {
		return batstyles;
	}

	public void setBatstyles(String batstyles) {
		log.debug("firePropertyChange(batstyles,{},{}", this.batstyles, batstyles);
		pcs.firePropertyChange("batstyles", this.batstyles, this.batstyles = batstyles);
	}

	public Boolean getBatstylesEnabled() {
		return batstylesEnabled;
	}

	public void setBatstylesEnabled(Boolean batstylesEnabled) {
		log.debug("firePropertyChange(\"batstylesEnabled\",{},{}",
				this.batstylesEnabled, batstylesEnabled);
		pcs.firePropertyChange("batstylesEnabled", this.batstylesEnabled,
				this.batstylesEnabled = batstylesEnabled);
	}

	public String getWeighident() {
		return weighident;
	}

	public void setWeighident(String weighident) {
		log.debug("firePropertyChange(weighident,{},{}", this.weighident, weighident);
		pcs.firePropertyChange("weighident", this.weighident, this.weighident = weighident);
	}

	public Boolean getWeighidentEnabled() {
		return weighidentEnabled;
	}

	public void setWeighidentEnabled(Boolean weighidentEnabled) {
		log.debug("firePropertyChange(\"weighidentEnabled\",{},{}",
				this.weighidentEnabled, weighidentEnabled);
		pcs.firePropertyChange("weighidentEnabled", this.weighidentEnabled,
				this.weighidentEnabled = weighidentEnabled);
	}

	public String getIdnstyles() {
		return idnstyles;
	}

	public void setIdnstyles(String idnstyles) {
		log.debug("firePropertyChange(idnstyles,{},{}", this.idnstyles, idnstyles);
		pcs.firePropertyChange("idnstyles", this.idnstyles, this.idnstyles = idnstyles);
	}

	public Boolean getIdnstylesEnabled() {
		return idnstylesEnabled;
	}

	public void setIdnstylesEnabled(Boolean idnstylesEnabled) {
		log.debug("firePropertyChange(\"idnstylesEnabled\",{},{}",
				this.idnstylesEnabled, idnstylesEnabled);
		pcs.firePropertyChange("idnstylesEnabled", this.idnstylesEnabled,
				this.idnstylesEnabled = idnstylesEnabled);
	}

	public String getWeighqty() {
		return weighqty;
	}

	public void setWeighqty(String weighqty) {
		log.debug("firePropertyChange(weighqty,{},{}", this.weighqty, weighqty);
		pcs.firePropertyChange("weighqty", this.weighqty, this.weighqty = weighqty);
	}

	public Boolean getWeighqtyEnabled() {
		return weighqtyEnabled;
	}

	public void setWeighqtyEnabled(Boolean weighqtyEnabled) {
		log.debug("firePropertyChange(\"weighqtyEnabled\",{},{}",
				this.weighqtyEnabled, weighqtyEnabled);
		pcs.firePropertyChange("weighqtyEnabled", this.weighqtyEnabled,
				this.weighqtyEnabled = weighqtyEnabled);
	}

	public String getProctype1() {
		return proctype1;
	}

	public void setProctype1(String proctype1) {
		log.debug("firePropertyChange(proctype1,{},{}", this.proctype1, proctype1);
		pcs.firePropertyChange("proctype1", this.proctype1, this.proctype1 = proctype1);
	}

	public Boolean getProctype1Enabled() {
		return proctype1Enabled;
	}

	public void setProctype1Enabled(Boolean proctype1Enabled) {
		log.debug("firePropertyChange(\"proctype1Enabled\",{},{}",
				this.proctype1Enabled, proctype1Enabled);
		pcs.firePropertyChange("proctype1Enabled", this.proctype1Enabled,
				this.proctype1Enabled = proctype1Enabled);
	}

	public String getCom_proctype1() {
		return com_proctype1;
	}

	public void setCom_proctype1(String com_proctype1) {
		log.debug("firePropertyChange(com_proctype1,{},{}", this.com_proctype1, com_proctype1);
		pcs.firePropertyChange("com_proctype1", this.com_proctype1, this.com_proctype1 = com_proctype1);
	}

	public Boolean getCom_proctype1Enabled() {
		return com_proctype1Enabled;
	}

	public void setCom_proctype1Enabled(Boolean com_proctype1Enabled) {
		log.debug("firePropertyChange(\"com_proctype1Enabled\",{},{}",
				this.com_proctype1Enabled, com_proctype1Enabled);
		pcs.firePropertyChange("com_proctype1Enabled", this.com_proctype1Enabled,
				this.com_proctype1Enabled = com_proctype1Enabled);
	}

	public String getPt1styles() {
		return pt1styles;
	}

	public void setPt1styles(String pt1styles) {
		log.debug("firePropertyChange(pt1styles,{},{}", this.pt1styles, pt1styles);
		pcs.firePropertyChange("pt1styles", this.pt1styles, this.pt1styles = pt1styles);
	}

	public Boolean getPt1stylesEnabled() {
		return pt1stylesEnabled;
	}

	public void setPt1stylesEnabled(Boolean pt1stylesEnabled) {
		log.debug("firePropertyChange(\"pt1stylesEnabled\",{},{}",
				this.pt1stylesEnabled, pt1stylesEnabled);
		pcs.firePropertyChange("pt1stylesEnabled", this.pt1stylesEnabled,
				this.pt1stylesEnabled = pt1stylesEnabled);
	}

	public String getProctype2() {
		return proctype2;
	}

	public void setProctype2(String proctype2) {
		log.debug("firePropertyChange(proctype2,{},{}", this.proctype2, proctype2);
		pcs.firePropertyChange("proctype2", this.proctype2, this.proctype2 = proctype2);
	}

	public Boolean getProctype2Enabled() {
		return proctype2Enabled;
	}

	public void setProctype2Enabled(Boolean proctype2Enabled) {
		log.debug("firePropertyChange(\"proctype2Enabled\",{},{}",
				this.proctype2Enabled, proctype2Enabled);
		pcs.firePropertyChange("proctype2Enabled", this.proctype2Enabled,
				this.proctype2Enabled = proctype2Enabled);
	}

	public String getCom_proctype2() {
		return com_proctype2;
	}

	public void setCom_proctype2(String com_proctype2) {
		log.debug("firePropertyChange(com_proctype2,{},{}", this.com_proctype2, com_proctype2);
		pcs.firePropertyChange("com_proctype2", this.com_proctype2, this.com_proctype2 = com_proctype2);
	}

	public Boolean getCom_proctype2Enabled() {
		return com_proctype2Enabled;
	}

	public void setCom_proctype2Enabled(Boolean com_proctype2Enabled) {
		log.debug("firePropertyChange(\"com_proctype2Enabled\",{},{}",
				this.com_proctype2Enabled, com_proctype2Enabled);
		pcs.firePropertyChange("com_proctype2Enabled", this.com_proctype2Enabled,
				this.com_proctype2Enabled = com_proctype2Enabled);
	}

	public String getPt2styles() {
		return pt2styles;
	}

	public void setPt2styles(String pt2styles) {
		log.debug("firePropertyChange(pt2styles,{},{}", this.pt2styles, pt2styles);
		pcs.firePropertyChange("pt2styles", this.pt2styles, this.pt2styles = pt2styles);
	}

	public Boolean getPt2stylesEnabled() {
		return pt2stylesEnabled;
	}

	public void setPt2stylesEnabled(Boolean pt2stylesEnabled) {
		log.debug("firePropertyChange(\"pt2stylesEnabled\",{},{}",
				this.pt2stylesEnabled, pt2stylesEnabled);
		pcs.firePropertyChange("pt2stylesEnabled", this.pt2stylesEnabled,
				this.pt2stylesEnabled = pt2stylesEnabled);
	}

	public Double getTaretotal() {
		return taretotal;
	}

	/**
	 * This is the same pattern with a Double. The stored reference is what gets reported, so a
	 * listener receives exactly the object passed in here.
	 */
	public void setTaretotal(Double taretotal) {
		log.debug("firePropertyChange(taretotal,{},{}", this.taretotal, taretotal);
		// The field is updated inside the argument list, which makes the new total visible through
		// the getter to any listener reacting to this event. For example, after a setTaretotal
		// call moves the value from 1.5 to 2.0, the listener gets old=1.5, new=2.0, and the getter
		// already returns 2.0.
		pcs.firePropertyChange("taretotal", this.taretotal, this.taretotal = taretotal);
	}

	public Boolean getTaretotalEnabled() {
		return taretotalEnabled;
	}

	public void setTaretotalEnabled(Boolean taretotalEnabled) {
		log.debug("firePropertyChange(\"taretotalEnabled\",{},{}",
				this.taretotalEnabled, taretotalEnabled);
		pcs.firePropertyChange("taretotalEnabled", this.taretotalEnabled,
				this.taretotalEnabled = taretotalEnabled);
	}

	public String getCom_taretot() {
		return com_taretot;
	}

	public void setCom_taretot(String com_taretot) {
		log.debug("firePropertyChange(com_taretot,{},{}", this.com_taretot, com_taretot);
		pcs.firePropertyChange("com_taretot", this.com_taretot, this.com_taretot = com_taretot);
	}

	public Boolean getCom_taretotEnabled() {
		return com_taretotEnabled;
	}

	public void setCom_taretotEnabled(Boolean com_taretotEnabled) {
		log.debug("firePropertyChange(\"com_taretotEnabled\",{},{}",
				this.com_taretotEnabled, com_taretotEnabled);
		pcs.firePropertyChange("com_taretotEnabled", this.com_taretotEnabled,
				this.com_taretotEnabled = com_taretotEnabled);
	}

	public Double getGrossweight() {
		return grossweight;
	}

	/**
	 * This setter works like setTaretotal. The gross weight and the tare total are stored
	 * independently here, and neither setter changes the other.
	 */
	public void setGrossweight(Double grossweight) {
		log.debug("firePropertyChange(grossweight,{},{}", this.grossweight, grossweight);
		pcs.firePropertyChange("grossweight", this.grossweight, this.grossweight = grossweight);
	}

	public Boolean getGrossweightEnabled() {
		return grossweightEnabled;
	}

	public void setGrossweightEnabled(Boolean grossweightEnabled) {
		log.debug("firePropertyChange(\"grossweightEnabled\",{},{}",
				this.grossweightEnabled, grossweightEnabled);
		pcs.firePropertyChange("grossweightEnabled", this.grossweightEnabled,
				this.grossweightEnabled = grossweightEnabled);
	}

	public String getCom_gross() {
		return com_gross;
	}

	public void setCom_gross(String com_gross) {
		log.debug("firePropertyChange(com_gross,{},{}", this.com_gross, com_gross);
		pcs.firePropertyChange("com_gross", this.com_gross, this.com_gross = com_gross);
	}

	/**
	 * This getter returns the field as stored, and null until a value has been assigned.
	 */
	public Boolean getCom_grossEnabled() {
		return com_grossEnabled;
	}
	private String cumulatestyles;
	private java.lang.Boolean cumulatestylesEnabled;
	private String multistyles;
	private java.lang.Boolean multistylesEnabled;
	private String negativstyles;
	private java.lang.Boolean negativstylesEnabled;
	private String actscales;
	private java.lang.Boolean actscalesEnabled;
	private String comscales;
	private java.lang.Boolean comscalesEnabled;
	/**
	 * Both weights are Double and null until set, with the same unboxing rule as the flags.
	 */
	private java.lang.Double netWeight;
	private java.lang.Boolean netWeightEnabled;
	private java.lang.Double tarWeight;
	private java.lang.Boolean tarWeightEnabled;
	private java.lang.String calibrationId;
	private java.lang.Boolean calibrationIdEnabled;
	private java.lang.String weighingString;
	private java.lang.Boolean weighingStringEnabled;
	private java.lang.String quantToPay;
	private java.lang.Boolean quantToPayEnabled;
	private String com_qtyTP;
	private java.lang.Boolean com_qtyTPEnabled;
	private java.lang.String titlePiFrs;
	private java.lang.Boolean titlePiFrsEnabled;
	private java.lang.String titlePiSnd;
	private java.lang.Boolean titlePiSndEnabled;
	private java.lang.String spnetNoFreight;
	private java.lang.Boolean spnetNoFreightEnabled;
	private String com_spnetNF;
	private java.lang.Boolean com_spnetNFEnabled;
	private java.lang.String spnetReducFreight;
	private java.lang.Boolean spnetReducFreightEnabled;
	private String com_spnetRF;
	private java.lang.Boolean com_spnetRFEnabled;
	private java.lang.String spnetFullFreight;
	private java.lang.Boolean spnetFullFreightEnabled;
	private String com_spnetFF;

	/**
	 * Only a setter is declared for this flag, so other code can learn its value only through the
	 * change event.
	 */
	public void setCom_grossEnabled(java.lang.Boolean com_grossEnabled) {
		// The message is built before the field changes, so it logs the old value first and then
		// the new one.
		log.debug("firePropertyChange(\"com_grossEnabled\",{},{}", this.com_grossEnabled, com_grossEnabled);
		// Java evaluates arguments left to right, so the old value is read before the assignment
		// expression stores the new one and yields it. Keep this order: with the assignment first,
		// old and new would be the same object and listeners could not tell what changed.
		pcs.firePropertyChange("com_grossEnabled", this.com_grossEnabled, this.com_grossEnabled = com_grossEnabled);
	}

	public String getCumulatestyles() {
		return cumulatestyles;
	}

	/**
	 * Any String, including null or empty, is stored and reported as given. Nothing here trims,
	 * validates or checks it against the enabled flag.
	 */
	public void setCumulatestyles(String cumulatestyles) {
		log.debug("firePropertyChange(cumulatestyles,{},{}", this.cumulatestyles, cumulatestyles);
		pcs.firePropertyChange("cumulatestyles", this.cumulatestyles, this.cumulatestyles = cumulatestyles);
	}

	public java.lang.Boolean getCumulatestylesEnabled() {
		return cumulatestylesEnabled;
	}

	/**
	 * Setting a flag does not touch the paired value. Callers keep each value and its flag in step
	 * themselves.
	 */
	public void setCumulatestylesEnabled(java.lang.Boolean cumulatestylesEnabled) {
		log.debug("firePropertyChange(\"cumulatestylesEnabled\",{},{}", this.cumulatestylesEnabled, cumulatestylesEnabled);
		pcs.firePropertyChange("cumulatestylesEnabled", this.cumulatestylesEnabled,
				this.cumulatestylesEnabled = cumulatestylesEnabled);
	}

	public String getMultistyles() {
		return multistyles;
	}

	public void setMultistyles(String multistyles) {
		log.debug("firePropertyChange(multistyles,{},{}", this.multistyles, multistyles);
		pcs.firePropertyChange("multistyles", this.multistyles, this.multistyles = multistyles);
	}

	public java.lang.Boolean getMultistylesEnabled() {
		return multistylesEnabled;
	}

	public void setMultistylesEnabled(java.lang.Boolean multistylesEnabled) {
		log.debug("firePropertyChange(\"multistylesEnabled\",{},{}", this.multistylesEnabled, multistylesEnabled);
		pcs.firePropertyChange("multistylesEnabled", this.multistylesEnabled,
				this.multistylesEnabled = multistylesEnabled);
	}

	public String getNegativstyles() {
		return negativstyles;
	}

	public void setNegativstyles(String negativstyles) {
		log.debug("firePropertyChange(negativstyles,{},{}", this.negativstyles, negativstyles);
		pcs.firePropertyChange("negativstyles", this.negativstyles, this.negativstyles = negativstyles);
	}

	public java.lang.Boolean getNegativstylesEnabled() {
		return negativstylesEnabled;
	}

	public void setNegativstylesEnabled(java.lang.Boolean negativstylesEnabled) {
		log.debug("firePropertyChange(\"negativstylesEnabled\",{},{}", this.negativstylesEnabled,
				negativstylesEnabled);
		pcs.firePropertyChange("negativstylesEnabled", this.negativstylesEnabled,
				this.negativstylesEnabled = negativstylesEnabled);
	}

	public String getActscales() {
		return actscales;
	}

	public void setActscales(String actscales) {
		log.debug("firePropertyChange(actscales,{},{}", this.actscales, actscales);
		pcs.firePropertyChange("actscales", this.actscales, this.actscales = actscales);
	}

	public java.lang.Boolean getActscalesEnabled() {
		return actscalesEnabled;
	}

	public void setActscalesEnabled(java.lang.Boolean actscalesEnabled) {
		log.debug("firePropertyChange(\"actscalesEnabled\",{},{}", this.actscalesEnabled, actscalesEnabled);
		pcs.firePropertyChange("actscalesEnabled", this.actscalesEnabled, this.actscalesEnabled = actscalesEnabled);
	}

	public String getComscales() {
		return comscales;
	}

	public void setComscales(String comscales) {
		log.debug("firePropertyChange(comscales,{},{}", this.comscales, comscales);
		pcs.firePropertyChange("comscales", this.comscales, this.comscales = comscales);
	}

	public java.lang.Boolean getComscalesEnabled() {
		return comscalesEnabled;
	}

	public void setComscalesEnabled(java.lang.Boolean comscalesEnabled) {
		log.debug("firePropertyChange(\"comscalesEnabled\",{},{}", this.comscalesEnabled, comscalesEnabled);
		pcs.firePropertyChange("comscalesEnabled", this.comscalesEnabled, this.comscalesEnabled = comscalesEnabled);
	}

	public java.lang.Double getNetWeight() {
		return netWeight;
	}

	/**
	 * Net and tare weights are set separately and nothing here relates them. Any Double, including
	 * null or NaN, is stored as passed.
	 */
	public void setNetWeight(java.lang.Double netWeight) {
		log.debug("firePropertyChange(netWeight,{},{}", this.netWeight, netWeight);
		pcs.firePropertyChange("netWeight", this.netWeight, this.netWeight = netWeight);
	}

	public java.lang.Boolean getNetWeightEnabled() {
		return netWeightEnabled;
	}

	public void setNetWeightEnabled(java.lang.Boolean netWeightEnabled) {
		log.debug("firePropertyChange(\"netWeightEnabled\",{},{}", this.netWeightEnabled, netWeightEnabled);
		pcs.firePropertyChange("netWeightEnabled", this.netWeightEnabled, this.netWeightEnabled = netWeightEnabled);
	}

	public java.lang.Double getTarWeight() {
		return tarWeight;
	}

	/**
	 * Same pattern as the net weight. A listener on one weight can see the other still holding its
	 * earlier value.
	 */
	public void setTarWeight(java.lang.Double tarWeight) {
		log.debug("firePropertyChange(tarWeight,{},{}", this.tarWeight, tarWeight);
		pcs.firePropertyChange("tarWeight", this.tarWeight, this.tarWeight = tarWeight);
	}

	public java.lang.Boolean getTarWeightEnabled() {
		return tarWeightEnabled;
	}

	public void setTarWeightEnabled(java.lang.Boolean tarWeightEnabled) {
		log.debug("firePropertyChange(\"tarWeightEnabled\",{},{}", this.tarWeightEnabled, tarWeightEnabled);
		pcs.firePropertyChange("tarWeightEnabled", this.tarWeightEnabled, this.tarWeightEnabled = tarWeightEnabled);
	}

	public java.lang.String getCalibrationId() {
		return calibrationId;
	}

	public void setCalibrationId(java.lang.String calibrationId) {
		log.debug("firePropertyChange(calibrationId,{},{}", this.calibrationId, calibrationId);
		pcs.firePropertyChange("calibrationId", this.calibrationId, this.calibrationId = calibrationId);
	}

	public java.lang.Boolean getCalibrationIdEnabled() {
		return calibrationIdEnabled;
	}

	public void setCalibrationIdEnabled(java.lang.Boolean calibrationIdEnabled) {
		log.debug("firePropertyChange(\"calibrationIdEnabled\",{},{}", this.calibrationIdEnabled, calibrationIdEnabled);
		pcs.firePropertyChange("calibrationIdEnabled", this.calibrationIdEnabled,
				this.calibrationIdEnabled = calibrationIdEnabled);
	}

	public java.lang.String getWeighingString() {
		return weighingString;
	}

	public void setWeighingString(java.lang.String weighingString) {
		log.debug("firePropertyChange(weighingString,{},{}", this.weighingString, weighingString);
		pcs.firePropertyChange("weighingString", this.weighingString, this.weighingString = weighingString);
	}

	public java.lang.Boolean getWeighingStringEnabled() {
		return weighingStringEnabled;
	}

	public void setWeighingStringEnabled(java.lang.Boolean weighingStringEnabled) {
		log.debug("firePropertyChange(\"weighingStringEnabled\",{},{}", this.weighingStringEnabled,
				weighingStringEnabled);
		pcs.firePropertyChange("weighingStringEnabled", this.weighingStringEnabled,
				this.weighingStringEnabled = weighingStringEnabled);
	}

	public java.lang.String getQuantToPay() {
		return quantToPay;
	}

	/**
	 * Unlike the weights, this quantity is held as a String, so any formatting or parsing happens
	 * in the caller or the listener.
	 */
	public void setQuantToPay(java.lang.String quantToPay) {
		log.debug("firePropertyChange(quantToPay,{},{}", this.quantToPay, quantToPay);
		pcs.firePropertyChange("quantToPay", this.quantToPay, this.quantToPay = quantToPay);
	}

	public java.lang.Boolean getQuantToPayEnabled() {
		return quantToPayEnabled;
	}

	public void setQuantToPayEnabled(java.lang.Boolean quantToPayEnabled) {
		log.debug("firePropertyChange(\"quantToPayEnabled\",{},{}", this.quantToPayEnabled, quantToPayEnabled);
		pcs.firePropertyChange("quantToPayEnabled", this.quantToPayEnabled,
				this.quantToPayEnabled = quantToPayEnabled);
	}

	public String getCom_qtyTP() {
		return com_qtyTP;
	}

	public void setCom_qtyTP(String com_qtyTP) {
		log.debug("firePropertyChange(com_qtyTP,{},{}", this.com_qtyTP, com_qtyTP);
		pcs.firePropertyChange("com_qtyTP", this.com_qtyTP, this.com_qtyTP = com_qtyTP);
	}

	public java.lang.Boolean getCom_qtyTPEnabled() {
		return com_qtyTPEnabled;
	}

	public void setCom_qtyTPEnabled(java.lang.Boolean com_qtyTPEnabled) {
		log.debug("firePropertyChange(\"com_qtyTPEnabled\",{},{}", this.com_qtyTPEnabled, com_qtyTPEnabled);
		pcs.firePropertyChange("com_qtyTPEnabled", this.com_qtyTPEnabled, this.com_qtyTPEnabled = com_qtyTPEnabled);
	}

	public java.lang.String getTitlePiFrs() {
		return titlePiFrs;
	}

	public void setTitlePiFrs(java.lang.String titlePiFrs) {
		log.debug("firePropertyChange(titlePiFrs,{},{}", this.titlePiFrs, titlePiFrs);
		pcs.firePropertyChange("titlePiFrs", this.titlePiFrs, this.titlePiFrs = titlePiFrs);
	}

	public java.lang.Boolean getTitlePiFrsEnabled() {
		return titlePiFrsEnabled;
	}

	public void setTitlePiFrsEnabled(java.lang.Boolean titlePiFrsEnabled) {
		log.debug("firePropertyChange(\"titlePiFrsEnabled\",{},{}", this.titlePiFrsEnabled, titlePiFrsEnabled);
		pcs.firePropertyChange("titlePiFrsEnabled", this.titlePiFrsEnabled,
				this.titlePiFrsEnabled = titlePiFrsEnabled);
	}

	public java.lang.String getTitlePiSnd() {
		return titlePiSnd;
	}

	public void setTitlePiSnd(java.lang.String titlePiSnd) {
		log.debug("firePropertyChange(titlePiSnd,{},{}", this.titlePiSnd, titlePiSnd);
		pcs.firePropertyChange("titlePiSnd", this.titlePiSnd, this.titlePiSnd = titlePiSnd);
	}

	public java.lang.Boolean getTitlePiSndEnabled() {
		return titlePiSndEnabled;
	}

	public void setTitlePiSndEnabled(java.lang.Boolean titlePiSndEnabled) {
		log.debug("firePropertyChange(\"titlePiSndEnabled\",{},{}", this.titlePiSndEnabled, titlePiSndEnabled);
		pcs.firePropertyChange("titlePiSndEnabled", this.titlePiSndEnabled,
				this.titlePiSndEnabled = titlePiSndEnabled);
	}

	public java.lang.String getSpnetNoFreight() {
		return spnetNoFreight;
	}

	/**
	 * The three spnet values are independent properties. Updating one fires only its own event and
	 * leaves the other two as they were.
	 */
	public void setSpnetNoFreight(java.lang.String spnetNoFreight) {
		log.debug("firePropertyChange(spnetNoFreight,{},{}", this.spnetNoFreight, spnetNoFreight);
		pcs.firePropertyChange("spnetNoFreight", this.spnetNoFreight, this.spnetNoFreight = spnetNoFreight);
	}

	public java.lang.Boolean getSpnetNoFreightEnabled() {
		return spnetNoFreightEnabled;
	}

	public void setSpnetNoFreightEnabled(java.lang.Boolean spnetNoFreightEnabled) {
		log.debug("firePropertyChange(\"spnetNoFreightEnabled\",{},{}", this.spnetNoFreightEnabled,
				spnetNoFreightEnabled);
		pcs.firePropertyChange("spnetNoFreightEnabled", this.spnetNoFreightEnabled,
				this.spnetNoFreightEnabled = spnetNoFreightEnabled);
	}

	public String getCom_spnetNF() {
		return com_spnetNF;
	}

	public void setCom_spnetNF(String com_spnetNF) {
		log.debug("firePropertyChange(com_spnetNF,{},{}", this.com_spnetNF, com_spnetNF);
		pcs.firePropertyChange("com_spnetNF", this.com_spnetNF, this.com_spnetNF = com_spnetNF);
	}

	public java.lang.Boolean getCom_spnetNFEnabled() {
		return com_spnetNFEnabled;
	}

	public void setCom_spnetNFEnabled(java.lang.Boolean com_spnetNFEnabled) {
		log.debug("firePropertyChange(\"com_spnetNFEnabled\",{},{}", this.com_spnetNFEnabled, com_spnetNFEnabled);
		pcs.firePropertyChange("com_spnetNFEnabled", this.com_spnetNFEnabled,
				this.com_spnetNFEnabled = com_spnetNFEnabled);
	}

	public java.lang.String getSpnetReducFreight() {
		return spnetReducFreight;
	}

	public void setSpnetReducFreight(java.lang.String spnetReducFreight) {
		log.debug("firePropertyChange(spnetReducFreight,{},{}", this.spnetReducFreight, spnetReducFreight);
		pcs.firePropertyChange("spnetReducFreight", this.spnetReducFreight,
				this.spnetReducFreight = spnetReducFreight);
	}

	public java.lang.Boolean getSpnetReducFreightEnabled() {
		return spnetReducFreightEnabled;
	}

	public void setSpnetReducFreightEnabled(java.lang.Boolean spnetReducFreightEnabled) {
		log.debug("firePropertyChange(\"spnetReducFreightEnabled\",{},{}", this.spnetReducFreightEnabled,
				spnetReducFreightEnabled);
		pcs.firePropertyChange("spnetReducFreightEnabled", this.spnetReducFreightEnabled,
				this.spnetReducFreightEnabled = spnetReducFreightEnabled);
	}

	public String getCom_spnetRF() {
		return com_spnetRF;
	}

	public void setCom_spnetRF(String com_spnetRF) {
		log.debug("firePropertyChange(com_spnetRF,{},{}", this.com_spnetRF, com_spnetRF);
		pcs.firePropertyChange("com_spnetRF", this.com_spnetRF, this.com_spnetRF = com_spnetRF);
	}

	public java.lang.Boolean getCom_spnetRFEnabled() {
		return com_spnetRFEnabled;
	}

	public void setCom_spnetRFEnabled(java.lang.Boolean com_spnetRFEnabled) {
		log.debug("firePropertyChange(\"com_spnetRFEnabled\",{},{}", this.com_spnetRFEnabled, com_spnetRFEnabled);
		pcs.firePropertyChange("com_spnetRFEnabled", this.com_spnetRFEnabled,
				this.com_spnetRFEnabled = com_spnetRFEnabled);
	}

	public java.lang.String getSpnetFullFreight() {
		return spnetFullFreight;
	}

	public void setSpnetFullFreight(java.lang.String spnetFullFreight) {
		log.debug("firePropertyChange(spnetFullFreight,{},{}", this.spnetFullFreight, spnetFullFreight);
		pcs.firePropertyChange("spnetFullFreight", this.spnetFullFreight, this.spnetFullFreight = spnetFullFreight);
	}

	public java.lang.Boolean getSpnetFullFreightEnabled() {
		return spnetFullFreightEnabled;
	}

	public void setSpnetFullFreightEnabled(java.lang.Boolean spnetFullFreightEnabled) {
		log.debug("firePropertyChange(\"spnetFullFreightEnabled\",{},{}", this.spnetFullFreightEnabled,
				spnetFullFreightEnabled);
		pcs.firePropertyChange("spnetFullFreightEnabled", this.spnetFullFreightEnabled,
				this.spnetFullFreightEnabled = spnetFullFreightEnabled);
	}

	public String getCom_spnetFF() {
		return com_spnetFF;
	}

	/**
	 * This value has no enabled flag in this class, unlike the other com_ fields.
	 */
	public void setCom_spnetFF(String com_spnetFF) {
		log.debug("firePropertyChange(com_spnetFF,{},{}", this.com_spnetFF, com_spnetFF);
		pcs.firePropertyChange("com_spnetFF", this.com_spnetFF, this.com_spnetFF = com_spnetFF);
	}

	/**
	 * Every field starts as null, not false, zero or empty. A getter returns null until its setter
	 * has run once, so callers that unbox a Boolean or Double must allow for that.
	 */
	private Boolean com_spnetFFEnabled;
	private String poolcard;
	private Boolean poolcardEnabled;
	private String bonreview;
	private Boolean bonreviewEnabled;
	private Boolean allProductsContained;
	private Boolean allProductsContainedEnabled;
	private String comactsum;
	private Boolean comactsumEnabled;
	private String actsum;
	private Boolean actsumEnabled;
	private String comprod;
	private Boolean comprodEnabled;
	private String prodnam;
	private Boolean prodnamEnabled;
	private String prodprice;
	private Boolean prodpriceEnabled;
	private String required;
	private Boolean requiredEnabled;
	private String comused;
	private Boolean comusedEnabled;
	private String used;
	private Boolean usedEnabled;
	private String comaddit;
	private Boolean comadditEnabled;
	private String addit;
	private Boolean additEnabled;
	private Double settotal;
	private Boolean settotalEnabled;
	private String accustno;
	private Boolean accustnoEnabled;
	private String acinvoic;
	private Boolean acinvoicEnabled;
	private String styleFrs;
	private Boolean styleFrsEnabled;
	private String styleSnd;
	private Boolean styleSndEnabled;
	/**
	 * The flags from here to the end of the list have no matching value field. They carry only an
	 * enabled state.
	 */
	private Boolean ly_bookingEnabled;
	private Boolean rightgrpEnabled;
	private Boolean variousgrpEnabled;
	private Boolean rightvspreadEnabled;
	private Boolean hoffsrightEnabled;

	public Boolean getCom_spnetFFEnabled() {
		return com_spnetFFEnabled;
	}

	/**
	 * Every setter below follows the same two steps: log the old and new values, then fire the
	 * change with the field assignment written inline as the new-value argument.
	 */
	public void setCom_spnetFFEnabled(Boolean com_spnetFFEnabled) {
		// This runs before the assignment, so the first placeholder shows the value being replaced
		// and the second shows the incoming one. SLF4J builds the message only when debug is
		// enabled for this category.
		log.debug("firePropertyChange(\"com_spnetFFEnabled\",{},{}",
				this.com_spnetFFEnabled, com_spnetFFEnabled);
		// Java evaluates arguments left to right, so the field is read as the old value before the
		// assignment in the last argument overwrites it. Moving the assignment onto an earlier
		// line would pass the new value as both old and new. The field already holds the new value
		// before the call runs, so it keeps that value even if a listener throws.
		pcs.firePropertyChange("com_spnetFFEnabled", this.com_spnetFFEnabled,
				this.com_spnetFFEnabled = com_spnetFFEnabled);
	}

	public String getPoolcard() {
		return poolcard;
	}

	/**
	 * No value is checked, trimmed or converted. Null and the empty string are stored as given and
	 * reported as distinct values.
	 */
	public void setPoolcard(String poolcard) {
		log.debug("firePropertyChange(poolcard,{},{}", this.poolcard, poolcard);
		// Listeners see only this literal, not the field. Renaming the field or its accessors
		// without changing the string leaves listeners keyed to the old name.
		pcs.firePropertyChange("poolcard", this.poolcard,
				this.poolcard = poolcard);
	}

	public Boolean getPoolcardEnabled() {
		return poolcardEnabled;
	}

	public void setPoolcardEnabled(Boolean poolcardEnabled) {
		log.debug("firePropertyChange(\"poolcardEnabled\",{},{}",
				this.poolcardEnabled, poolcardEnabled);
		pcs.firePropertyChange("poolcardEnabled", this.poolcardEnabled,
				this.poolcardEnabled = poolcardEnabled);
	}

	public String getBonreview() {
		return bonreview;
	}

	public void setBonreview(String bonreview) {
		log.debug("firePropertyChange(bonreview,{},{}", this.bonreview,
				bonreview);
		pcs.firePropertyChange("bonreview", this.bonreview,
				this.bonreview = bonreview);
	}

	public Boolean getBonreviewEnabled() {
		return bonreviewEnabled;
	}

	public void setBonreviewEnabled(Boolean bonreviewEnabled) {
		log.debug("firePropertyChange(\"bonreviewEnabled\",{},{}",
				this.bonreviewEnabled, bonreviewEnabled);
		pcs.firePropertyChange("bonreviewEnabled", this.bonreviewEnabled,
				this.bonreviewEnabled = bonreviewEnabled);
	}

	public Boolean getAllProductsContained() {
		return allProductsContained;
	}

	public void setAllProductsContained(Boolean allProductsContained) {
		log.debug("firePropertyChange(allProductsContained,{},{}",
				this.allProductsContained, allProductsContained);
		pcs.firePropertyChange("allProductsContained",
				this.allProductsContained,
				this.allProductsContained = allProductsContained);
	}

	public Boolean getAllProductsContainedEnabled() {
		return allProductsContainedEnabled;
	}

	public void setAllProductsContainedEnabled(
			Boolean allProductsContainedEnabled) {
		log.debug("firePropertyChange(\"allProductsContainedEnabled\",{},{}",
				this.allProductsContainedEnabled, allProductsContainedEnabled);
		pcs.firePropertyChange("allProductsContainedEnabled",
				this.allProductsContainedEnabled,
				this.allProductsContainedEnabled = allProductsContainedEnabled);
	}

	public String getComactsum() {
		return comactsum;
	}

	public void setComactsum(String comactsum) {
		log.debug("firePropertyChange(comactsum,{},{}", this.comactsum,
				comactsum);
		pcs.firePropertyChange("comactsum", this.comactsum,
				this.comactsum = comactsum);
	}

	public Boolean getComactsumEnabled() {
		return comactsumEnabled;
	}

	public void setComactsumEnabled(Boolean comactsumEnabled) {
		log.debug("firePropertyChange(\"comactsumEnabled\",{},{}",
				this.comactsumEnabled, comactsumEnabled);
		pcs.firePropertyChange("comactsumEnabled", this.comactsumEnabled,
				this.comactsumEnabled = comactsumEnabled);
	}

	public String getActsum() {
		return actsum;
	}

	public void setActsum(String actsum) {
		log.debug("firePropertyChange(actsum,{},{}", this.actsum, actsum);
		// The one-line form keeps the same argument order: the old value is read before it is
		// assigned.
		pcs.firePropertyChange("actsum", this.actsum, this.actsum = actsum);
	}

	public Boolean getActsumEnabled() {
		return actsumEnabled;
	}

	public void setActsumEnabled(Boolean actsumEnabled) {
		log.debug("firePropertyChange(\"actsumEnabled\",{},{}",
				this.actsumEnabled, actsumEnabled);
		pcs.firePropertyChange("actsumEnabled", this.actsumEnabled,
				this.actsumEnabled = actsumEnabled);
	}

	public String getComprod() {
		return comprod;
	}

	public void setComprod(String comprod) {
		log.debug("firePropertyChange(comprod,{},{}", this.comprod, comprod);
		pcs.firePropertyChange("comprod", this.comprod,
				this.comprod = comprod);
	}

	public Boolean getComprodEnabled() {
		return comprodEnabled;
	}

	public void setComprodEnabled(Boolean comprodEnabled) {
		log.debug("firePropertyChange(\"comprodEnabled\",{},{}",
				this.comprodEnabled, comprodEnabled);
		pcs.firePropertyChange("comprodEnabled", this.comprodEnabled,
				this.comprodEnabled = comprodEnabled);
	}

	public String getProdnam() {
		return prodnam;
	}

	public void setProdnam(String prodnam) {
		log.debug("firePropertyChange(prodnam,{},{}", this.prodnam, prodnam);
		pcs.firePropertyChange("prodnam", this.prodnam,
				this.prodnam = prodnam);
	}

	public Boolean getProdnamEnabled() {
		return prodnamEnabled;
	}

	public void setProdnamEnabled(Boolean prodnamEnabled) {
		log.debug("firePropertyChange(\"prodnamEnabled\",{},{}",
				this.prodnamEnabled, prodnamEnabled);
		pcs.firePropertyChange("prodnamEnabled", this.prodnamEnabled,
				this.prodnamEnabled = prodnamEnabled);
	}

	public String getProdprice() {
		return prodprice;
	}

	public void setProdprice(String prodprice) {
		log.debug("firePropertyChange(prodprice,{},{}", this.prodprice,
				prodprice);
		pcs.firePropertyChange("prodprice", this.prodprice,
				this.prodprice = prodprice);
	}

	public Boolean getProdpriceEnabled() {
		return prodpriceEnabled;
	}

	public void setProdpriceEnabled(Boolean prodpriceEnabled) {
		log.debug("firePropertyChange(\"prodpriceEnabled\",{},{}",
				this.prodpriceEnabled, prodpriceEnabled);
		pcs.firePropertyChange("prodpriceEnabled", this.prodpriceEnabled,
				this.prodpriceEnabled = prodpriceEnabled);
	}

	public String getRequired() {
		return required;
	}

	public void setRequired(String required) {
		log.debug("firePropertyChange(required,{},{}", this.required, required);
		pcs.firePropertyChange("required", this.required,
				this.required = required);
	}

	public Boolean getRequiredEnabled() {
		return requiredEnabled;
	}

	public void setRequiredEnabled(Boolean requiredEnabled) {
		log.debug("firePropertyChange(\"requiredEnabled\",{},{}",
				this.requiredEnabled, requiredEnabled);
		pcs.firePropertyChange("requiredEnabled", this.requiredEnabled,
				this.requiredEnabled = requiredEnabled);
	}

	public String getComused() {
		return comused;
	}

	public void setComused(String comused) {
		log.debug("firePropertyChange(comused,{},{}", this.comused, comused);
		pcs.firePropertyChange("comused", this.comused,
				this.comused = comused);
	}

	public Boolean getComusedEnabled() {
		return comusedEnabled;
	}

	public void setComusedEnabled(Boolean comusedEnabled) {
		log.debug("firePropertyChange(\"comusedEnabled\",{},{}",
				this.comusedEnabled, comusedEnabled);
		pcs.firePropertyChange("comusedEnabled", this.comusedEnabled,
				this.comusedEnabled = comusedEnabled);
	}

	public String getUsed() {
		return used;
	}

	public void setUsed(String used) {
		log.debug("firePropertyChange(used,{},{}", this.used, used);
		// As above, the read of this.used in the second argument must stay ahead of the assignment
		// in the third.
		pcs.firePropertyChange("used", this.used, this.used = used);
	}

	public Boolean getUsedEnabled() {
		return usedEnabled;
	}

	public void setUsedEnabled(Boolean usedEnabled) {
		log.debug("firePropertyChange(\"usedEnabled\",{},{}", this.usedEnabled,
				usedEnabled);
		pcs.firePropertyChange("usedEnabled", this.usedEnabled,
				this.usedEnabled = usedEnabled);
	}

	public String getComaddit() {
		return comaddit;
	}

	public void setComaddit(String comaddit) {
		log.debug("firePropertyChange(comaddit,{},{}", this.comaddit, comaddit);
		pcs.firePropertyChange("comaddit", this.comaddit,
				this.comaddit = comaddit);
	}

	public Boolean getComadditEnabled() {
		return comadditEnabled;
	}

	public void setComadditEnabled(Boolean comadditEnabled) {
		log.debug("firePropertyChange(\"comadditEnabled\",{},{}",
				this.comadditEnabled, comadditEnabled);
		pcs.firePropertyChange("comadditEnabled", this.comadditEnabled,
				this.comadditEnabled = comadditEnabled);
	}

	public String getAddit() {
		return addit;
	}

	public void setAddit(String addit) {
		log.debug("firePropertyChange(addit,{},{}", this.addit, addit);
		pcs.firePropertyChange("addit", this.addit, this.addit = addit);
	}

	public Boolean getAdditEnabled() {
		return additEnabled;
	}

	public void setAdditEnabled(Boolean additEnabled) {
		log.debug("firePropertyChange(\"additEnabled\",{},{}", this.additEnabled,
				additEnabled);
		pcs.firePropertyChange("additEnabled", this.additEnabled,
				this.additEnabled = additEnabled);
	}

	/**
	 * This is the only numeric property. It returns the boxed Double as stored, which is null
	 * before the first set.
	 */
	public Double getSettotal() {
		return settotal;
	}

	/**
	 * Listeners receive Double objects for both old and new values, either of which may be null.
	 */
	public void setSettotal(Double settotal) {
		log.debug("firePropertyChange(settotal,{},{}", this.settotal, settotal);
		// The same inline-assignment ordering applies. Computing the new total into the field
		// first would make old and new identical.
		pcs.firePropertyChange("settotal", this.settotal,
				this.settotal = settotal);
	}

	public Boolean getSettotalEnabled() {
		return settotalEnabled;
	}

	public void setSettotalEnabled(Boolean settotalEnabled) {
		log.debug("firePropertyChange(\"settotalEnabled\",{},{}",
				this.settotalEnabled, settotalEnabled);
		pcs.firePropertyChange("settotalEnabled", this.settotalEnabled,
				this.settotalEnabled = settotalEnabled);
	}

	public String getAccustno() {
		return accustno;
	}

	public void setAccustno(String accustno) {
		log.debug("firePropertyChange(accustno,{},{}", this.accustno, accustno);
		pcs.firePropertyChange("accustno", this.accustno,
				this.accustno = accustno);
	}

	public Boolean getAccustnoEnabled() {
		return accustnoEnabled;
	}

	public void setAccustnoEnabled(Boolean accustnoEnabled) {
		log.debug("firePropertyChange(\"accustnoEnabled\",{},{}",
				this.accustnoEnabled, accustnoEnabled);
		pcs.firePropertyChange("accustnoEnabled", this.accustnoEnabled,
				this.accustnoEnabled = accustnoEnabled);
	}

	public String getAcinvoic() {
		return acinvoic;
	}

	public void setAcinvoic(String acinvoic) {
		log.debug("firePropertyChange(acinvoic,{},{}", this.acinvoic, acinvoic);
		pcs.firePropertyChange("acinvoic", this.acinvoic,
				this.acinvoic = acinvoic);
	}

	public Boolean getAcinvoicEnabled() {
		return acinvoicEnabled;
	}

	public void setAcinvoicEnabled(Boolean acinvoicEnabled) {
		log.debug("firePropertyChange(\"acinvoicEnabled\",{},{}",
				this.acinvoicEnabled, acinvoicEnabled);
		pcs.firePropertyChange("acinvoicEnabled", this.acinvoicEnabled,
				this.acinvoicEnabled = acinvoicEnabled);
	}

	public String getStyleFrs() {
		return styleFrs;
	}

	public void setStyleFrs(String styleFrs) {
		log.debug("firePropertyChange(styleFrs,{},{}", this.styleFrs, styleFrs);
		pcs.firePropertyChange("styleFrs", this.styleFrs,
				this.styleFrs = styleFrs);
	}

	public Boolean getStyleFrsEnabled() {
		return styleFrsEnabled;
	}

	public void setStyleFrsEnabled(Boolean styleFrsEnabled) {
		log.debug("firePropertyChange(\"styleFrsEnabled\",{},{}",
				this.styleFrsEnabled, styleFrsEnabled);
		pcs.firePropertyChange("styleFrsEnabled", this.styleFrsEnabled,
				this.styleFrsEnabled = styleFrsEnabled);
	}

	public String getStyleSnd() {
		return styleSnd;
	}

	public void setStyleSnd(String styleSnd) {
		log.debug("firePropertyChange(styleSnd,{},{}", this.styleSnd, styleSnd);
		pcs.firePropertyChange("styleSnd", this.styleSnd,
				this.styleSnd = styleSnd);
	}

	public Boolean getStyleSndEnabled() {
		return styleSndEnabled;
	}

	public void setStyleSndEnabled(Boolean styleSndEnabled) {
		log.debug("firePropertyChange(\"styleSndEnabled\",{},{}",
				this.styleSndEnabled, styleSndEnabled);
		pcs.firePropertyChange("styleSndEnabled", this.styleSndEnabled,
				this.styleSndEnabled = styleSndEnabled);
	}

	public Boolean getLy_bookingEnabled() {
		return ly_bookingEnabled;
	}

	/**
	 * The underscore is part of the property name and must match the literal passed to
	 * firePropertyChange exactly.
	 */
	public void setLy_bookingEnabled(Boolean ly_bookingEnabled) {
		log.debug("firePropertyChange(\"ly_bookingEnabled\",{},{}",
				this.ly_bookingEnabled, ly_bookingEnabled);
		// The field is assigned as part of the call's arguments, so a listener that calls the
		// getter sees the new value.
		pcs.firePropertyChange("ly_bookingEnabled", this.ly_bookingEnabled,
				this.ly_bookingEnabled = ly_bookingEnabled);
	}

	public Boolean getRightgrpEnabled() {
		return rightgrpEnabled;
	}

	public void setRightgrpEnabled(Boolean rightgrpEnabled) {
		log.debug("firePropertyChange(\"rightgrpEnabled\",{},{}",
				this.rightgrpEnabled, rightgrpEnabled);
		pcs.firePropertyChange("rightgrpEnabled", this.rightgrpEnabled,
				this.rightgrpEnabled = rightgrpEnabled);
	}

	public Boolean getVariousgrpEnabled() {
		return variousgrpEnabled;
	}

	public void setVariousgrpEnabled(Boolean variousgrpEnabled) {
		log.debug("firePropertyChange(\"variousgrpEnabled\",{},{}",
				this.variousgrpEnabled, variousgrpEnabled);
		pcs.firePropertyChange("variousgrpEnabled", this.variousgrpEnabled,
				this.variousgrpEnabled = variousgrpEnabled);
	}

	public Boolean getRightvspreadEnabled() {
		return rightvspreadEnabled;
	}

	public void setRightvspreadEnabled(Boolean rightvspreadEnabled) {
		log.debug("firePropertyChange(\"rightvspreadEnabled\",{},{}",
				this.rightvspreadEnabled, rightvspreadEnabled);
		pcs.firePropertyChange("rightvspreadEnabled", this.rightvspreadEnabled,
				this.rightvspreadEnabled = rightvspreadEnabled);
	}

	public Boolean getHoffsrightEnabled() {
		return hoffsrightEnabled;
	}

	public void setHoffsrightEnabled(Boolean hoffsrightEnabled) {
		log.debug("firePropertyChange(\"hoffsrightEnabled\",{},{}",
				this.hoffsrightEnabled, hoffsrightEnabled);
		pcs.firePropertyChange("hoffsrightEnabled", this.hoffsrightEnabled,
				this.hoffsrightEnabled = hoffsrightEnabled);
	}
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
  
  /**
   * The event name string is spelled exactly like the field. Listeners registered for a property
   * name match on this string, so renaming the field means changing the string as well.
   */
  public void setCustinfogrpEnabled(final Boolean custinfogrpEnabled) {
    // Logged before the change, while the field still holds the old value; the line is written
    // even when old and new are equal.
    log.debug("firePropertyChange(\"custinfogrpEnabled\",{},{}", this.custinfogrpEnabled, custinfogrpEnabled);
    // Java evaluates arguments left to right, so this.custinfogrpEnabled is read as the old value
    // before the assignment inside the call stores the new one. Moving the assignment ahead of the
    // call would report the new value as both old and new, and listeners would lose the previous
    // state. Every setter below relies on this order.
    pcs.firePropertyChange("custinfogrpEnabled", this.custinfogrpEnabled, this.custinfogrpEnabled = custinfogrpEnabled);
  }
  
  /**
   * Returns null before the first set; Boolean.TRUE.equals(...) avoids the unboxing failure.
   */
  public Boolean getSelcustgrpEnabled() {
    return selcustgrpEnabled;
  }
  
  /**
   * Notifies "selcustgrpEnabled" listeners; null is stored as given.
   */
  public void setSelcustgrpEnabled(final Boolean selcustgrpEnabled) {
    log.debug("firePropertyChange(\"selcustgrpEnabled\",{},{}", this.selcustgrpEnabled, selcustgrpEnabled);
    pcs.firePropertyChange("selcustgrpEnabled", this.selcustgrpEnabled, this.selcustgrpEnabled = selcustgrpEnabled);
  }
  
  public Boolean getCustinfolinEnabled() {
    return custinfolinEnabled;
  }
  
  /**
   * Notifies "custinfolinEnabled" listeners; null is stored as given.
   */
  public void setCustinfolinEnabled(final Boolean custinfolinEnabled) {
    log.debug("firePropertyChange(\"custinfolinEnabled\",{},{}", this.custinfolinEnabled, custinfolinEnabled);
    pcs.firePropertyChange("custinfolinEnabled", this.custinfolinEnabled, this.custinfolinEnabled = custinfolinEnabled);
  }
  
  public Boolean getBundlegrpEnabled() {
    return bundlegrpEnabled;
  }
  
  /**
   * Notifies "bundlegrpEnabled" listeners; null is stored as given.
   */
  public void setBundlegrpEnabled(final Boolean bundlegrpEnabled) {
    log.debug("firePropertyChange(\"bundlegrpEnabled\",{},{}", this.bundlegrpEnabled, bundlegrpEnabled);
    pcs.firePropertyChange("bundlegrpEnabled", this.bundlegrpEnabled, this.bundlegrpEnabled = bundlegrpEnabled);
  }
  
  public Boolean getSpecialsgrpEnabled() {
    return specialsgrpEnabled;
  }
  
  /**
   * Notifies "specialsgrpEnabled" listeners; null is stored as given.
   */
  public void setSpecialsgrpEnabled(final Boolean specialsgrpEnabled) {
    log.debug("firePropertyChange(\"specialsgrpEnabled\",{},{}", this.specialsgrpEnabled, specialsgrpEnabled);
    pcs.firePropertyChange("specialsgrpEnabled", this.specialsgrpEnabled, this.specialsgrpEnabled = specialsgrpEnabled);
  }
  
  public Boolean getCardgrpEnabled() {
    return cardgrpEnabled;
  }
  
  /**
   * Notifies "cardgrpEnabled" listeners; null is stored as given.
   */
  public void setCardgrpEnabled(final Boolean cardgrpEnabled) {
    log.debug("firePropertyChange(\"cardgrpEnabled\",{},{}", this.cardgrpEnabled, cardgrpEnabled);
    pcs.firePropertyChange("cardgrpEnabled", this.cardgrpEnabled, this.cardgrpEnabled = cardgrpEnabled);
  }
  
  public Boolean getReasongrpEnabled() {
    return reasongrpEnabled;
  }
  
  /**
   * Notifies "reasongrpEnabled" listeners; null is stored as given.
   */
  public void setReasongrpEnabled(final Boolean reasongrpEnabled) {
    log.debug("firePropertyChange(\"reasongrpEnabled\",{},{}", this.reasongrpEnabled, reasongrpEnabled);
    pcs.firePropertyChange("reasongrpEnabled", this.reasongrpEnabled, this.reasongrpEnabled = reasongrpEnabled);
  }
  
  public Boolean getAddressgrpEnabled() {
    return addressgrpEnabled;
  }
  
  /**
   * Notifies "addressgrpEnabled" listeners; null is stored as given.
   */
  public void setAddressgrpEnabled(final Boolean addressgrpEnabled) {
    log.debug("firePropertyChange(\"addressgrpEnabled\",{},{}", this.addressgrpEnabled, addressgrpEnabled);
    pcs.firePropertyChange("addressgrpEnabled", this.addressgrpEnabled, this.addressgrpEnabled = addressgrpEnabled);
  }
  
  public Boolean getNundlegrpEnabled() {
    return nundlegrpEnabled;
  }
  
  /**
   * Notifies "nundlegrpEnabled" listeners; null is stored as given.
   */
  public void setNundlegrpEnabled(final Boolean nundlegrpEnabled) {
    log.debug("firePropertyChange(\"nundlegrpEnabled\",{},{}", this.nundlegrpEnabled, nundlegrpEnabled);
    pcs.firePropertyChange("nundlegrpEnabled", this.nundlegrpEnabled, this.nundlegrpEnabled = nundlegrpEnabled);
  }
  
  public Boolean getMandatorygrpEnabled() {
    return mandatorygrpEnabled;
  }
  
  /**
   * Notifies "mandatorygrpEnabled" listeners; null is stored as given.
   */
  public void setMandatorygrpEnabled(final Boolean mandatorygrpEnabled) {
    log.debug("firePropertyChange(\"mandatorygrpEnabled\",{},{}", this.mandatorygrpEnabled, mandatorygrpEnabled);
    pcs.firePropertyChange("mandatorygrpEnabled", this.mandatorygrpEnabled, this.mandatorygrpEnabled = mandatorygrpEnabled);
  }
  
  public Boolean getMandseltypgrpEnabled() {
    return mandseltypgrpEnabled;
  }
  
  /**
   * Notifies "mandseltypgrpEnabled" listeners; null is stored as given.
   */
  public void setMandseltypgrpEnabled(final Boolean mandseltypgrpEnabled) {
    log.debug("firePropertyChange(\"mandseltypgrpEnabled\",{},{}", this.mandseltypgrpEnabled, mandseltypgrpEnabled);
    pcs.firePropertyChange("mandseltypgrpEnabled", this.mandseltypgrpEnabled, this.mandseltypgrpEnabled = mandseltypgrpEnabled);
  }
  
  public Boolean getMandselaltgrpEnabled() {
    return mandselaltgrpEnabled;
  }
  
  /**
   * Notifies "mandselaltgrpEnabled" listeners; null is stored as given.
   */
  public void setMandselaltgrpEnabled(final Boolean mandselaltgrpEnabled) {
    log.debug("firePropertyChange(\"mandselaltgrpEnabled\",{},{}", this.mandselaltgrpEnabled, mandselaltgrpEnabled);
    pcs.firePropertyChange("mandselaltgrpEnabled", this.mandselaltgrpEnabled, this.mandselaltgrpEnabled = mandselaltgrpEnabled);
  }
  
  public Boolean getPricetypegrpEnabled() {
    return pricetypegrpEnabled;
  }
  
  /**
   * Notifies "pricetypegrpEnabled" listeners; null is stored as given.
   */
  public void setPricetypegrpEnabled(final Boolean pricetypegrpEnabled) {
    log.debug("firePropertyChange(\"pricetypegrpEnabled\",{},{}", this.pricetypegrpEnabled, pricetypegrpEnabled);
    pcs.firePropertyChange("pricetypegrpEnabled", this.pricetypegrpEnabled, this.pricetypegrpEnabled = pricetypegrpEnabled);
  }
  
  public Boolean getProductgrpEnabled() {
    return productgrpEnabled;
  }
  
  /**
   * Notifies "productgrpEnabled" listeners; null is stored as given.
   */
  public void setProductgrpEnabled(final Boolean productgrpEnabled) {
    log.debug("firePropertyChange(\"productgrpEnabled\",{},{}", this.productgrpEnabled, productgrpEnabled);
    pcs.firePropertyChange("productgrpEnabled", this.productgrpEnabled, this.productgrpEnabled = productgrpEnabled);
  }
  
  public Boolean getProducttblEnabled() {
    return producttblEnabled;
  }
  
  /**
   * Notifies "producttblEnabled" listeners; null is stored as given.
   */
  public void setProducttblEnabled(final Boolean producttblEnabled) {
    log.debug("firePropertyChange(\"producttblEnabled\",{},{}", this.producttblEnabled, producttblEnabled);
    pcs.firePropertyChange("producttblEnabled", this.producttblEnabled, this.producttblEnabled = producttblEnabled);
  }
  
  public Boolean getClsproductEnabled() {
    return clsproductEnabled;
  }
  
  /**
   * Notifies "clsproductEnabled" listeners; null is stored as given.
   */
  public void setClsproductEnabled(final Boolean clsproductEnabled) {
    log.debug("firePropertyChange(\"clsproductEnabled\",{},{}", this.clsproductEnabled, clsproductEnabled);
    pcs.firePropertyChange("clsproductEnabled", this.clsproductEnabled, this.clsproductEnabled = clsproductEnabled);
  }
  
  public Boolean getPluproductEnabled() {
    return pluproductEnabled;
  }
  
  /**
   * Notifies "pluproductEnabled" listeners; null is stored as given.
   */
  public void setPluproductEnabled(final Boolean pluproductEnabled) {
    log.debug("firePropertyChange(\"pluproductEnabled\",{},{}", this.pluproductEnabled, pluproductEnabled);
    pcs.firePropertyChange("pluproductEnabled", this.pluproductEnabled, this.pluproductEnabled = pluproductEnabled);
  }
  
  public Boolean getDepproductEnabled() {
    return depproductEnabled;
  }
  
  /**
   * Notifies "depproductEnabled" listeners; null is stored as given.
   */
  public void setDepproductEnabled(final Boolean depproductEnabled) {
    log.debug("firePropertyChange(\"depproductEnabled\",{},{}", this.depproductEnabled, depproductEnabled);
    pcs.firePropertyChange("depproductEnabled", this.depproductEnabled, this.depproductEnabled = depproductEnabled);
  }
  
  public Boolean getDepenproductEnabled() {
    return depenproductEnabled;
  }
  
  /**
   * Notifies "depenproductEnabled" listeners; null is stored as given.
   */
  public void setDepenproductEnabled(final Boolean depenproductEnabled) {
    log.debug("firePropertyChange(\"depenproductEnabled\",{},{}", this.depenproductEnabled, depenproductEnabled);
    pcs.firePropertyChange("depenproductEnabled", this.depenproductEnabled, this.depenproductEnabled = depenproductEnabled);
  }
  
  public Boolean getSupprodtblEnabled() {
    return supprodtblEnabled;
  }
  
  /**
   * Notifies "supprodtblEnabled" listeners; null is stored as given.
   */
  public void setSupprodtblEnabled(final Boolean supprodtblEnabled) {
    log.debug("firePropertyChange(\"supprodtblEnabled\",{},{}", this.supprodtblEnabled, supprodtblEnabled);
    pcs.firePropertyChange("supprodtblEnabled", this.supprodtblEnabled, this.supprodtblEnabled = supprodtblEnabled);
  }
  
  public Boolean getSupdepptblEnabled() {
    return supdepptblEnabled;
  }
  
  /**
   * Notifies "supdepptblEnabled" listeners; null is stored as given.
   */
  public void setSupdepptblEnabled(final Boolean supdepptblEnabled) {
    log.debug("firePropertyChange(\"supdepptblEnabled\",{},{}", this.supdepptblEnabled, supdepptblEnabled);
    pcs.firePropertyChange("supdepptblEnabled", this.supdepptblEnabled, this.supdepptblEnabled = supdepptblEnabled);
  }
  
  public Boolean getSuppliertblEnabled() {
    return suppliertblEnabled;
  }
  
  /**
   * Notifies "suppliertblEnabled" listeners; null is stored as given.
   */
  public void setSuppliertblEnabled(final Boolean suppliertblEnabled) {
    log.debug("firePropertyChange(\"suppliertblEnabled\",{},{}", this.suppliertblEnabled, suppliertblEnabled);
    pcs.firePropertyChange("suppliertblEnabled", this.suppliertblEnabled, this.suppliertblEnabled = suppliertblEnabled);
  }
  
  public Boolean getSuppldeptblEnabled() {
    return suppldeptblEnabled;
  }
  
  /**
   * Notifies "suppldeptblEnabled" listeners; null is stored as given.
   */
  public void setSuppldeptblEnabled(final Boolean suppldeptblEnabled) {
    log.debug("firePropertyChange(\"suppldeptblEnabled\",{},{}", this.suppldeptblEnabled, suppldeptblEnabled);
    pcs.firePropertyChange("suppldeptblEnabled", this.suppldeptblEnabled, this.suppldeptblEnabled = suppldeptblEnabled);
  }
  
  public Boolean getFunctiongrpEnabled() {
    return functiongrpEnabled;
  }
  
  /**
   * Notifies "functiongrpEnabled" listeners; null is stored as given.
   */
  public void setFunctiongrpEnabled(final Boolean functiongrpEnabled) {
    log.debug("firePropertyChange(\"functiongrpEnabled\",{},{}", this.functiongrpEnabled, functiongrpEnabled);
    pcs.firePropertyChange("functiongrpEnabled", this.functiongrpEnabled, this.functiongrpEnabled = functiongrpEnabled);
  }
  
  public Boolean getSlipgrpEnabled() {
    return slipgrpEnabled;
  }
  
  /**
   * Notifies "slipgrpEnabled" listeners; null is stored as given.
   */
  public void setSlipgrpEnabled(final Boolean slipgrpEnabled) {
    log.debug("firePropertyChange(\"slipgrpEnabled\",{},{}", this.slipgrpEnabled, slipgrpEnabled);
    pcs.firePropertyChange("slipgrpEnabled", this.slipgrpEnabled, this.slipgrpEnabled = slipgrpEnabled);
  }
  
  public Boolean getDecissiongrpEnabled() {
    return decissiongrpEnabled;
  }
  
  /**
   * Notifies "decissiongrpEnabled" listeners; null is stored as given.
   */
  public void setDecissiongrpEnabled(final Boolean decissiongrpEnabled) {
    log.debug("firePropertyChange(\"decissiongrpEnabled\",{},{}", this.decissiongrpEnabled, decissiongrpEnabled);
    pcs.firePropertyChange("decissiongrpEnabled", this.decissiongrpEnabled, this.decissiongrpEnabled = decissiongrpEnabled);
  }
  
  public Boolean getMoneyEnabled() {
    return moneyEnabled;
  }
  
  /**
   * Notifies "moneyEnabled" listeners; null is stored as given.
   */
  public void setMoneyEnabled(final Boolean moneyEnabled) {
    log.debug("firePropertyChange(\"moneyEnabled\",{},{}", this.moneyEnabled, moneyEnabled);
    pcs.firePropertyChange("moneyEnabled", this.moneyEnabled, this.moneyEnabled = moneyEnabled);
  }
  
  public Boolean getBroducttblEnabled() {
    return broducttblEnabled;
  }
  
  /**
   * Notifies "broducttblEnabled" listeners; null is stored as given.
   */
  public void setBroducttblEnabled(final Boolean broducttblEnabled) {
    log.debug("firePropertyChange(\"broducttblEnabled\",{},{}", this.broducttblEnabled, broducttblEnabled);
    pcs.firePropertyChange("broducttblEnabled", this.broducttblEnabled, this.broducttblEnabled = broducttblEnabled);
  }
  
  public Boolean getAccountgrpEnabled() {
    return accountgrpEnabled;
  }
  
  /**
   * Notifies "accountgrpEnabled" listeners; null is stored as given.
   */
  public void setAccountgrpEnabled(final Boolean accountgrpEnabled) {
    log.debug("firePropertyChange(\"accountgrpEnabled\",{},{}", this.accountgrpEnabled, accountgrpEnabled);
    pcs.firePropertyChange("accountgrpEnabled", this.accountgrpEnabled, this.accountgrpEnabled = accountgrpEnabled);
  }
  
  public Boolean getMethodEnabled() {
    return methodEnabled;
  }
  
  /**
   * Notifies "methodEnabled" listeners; null is stored as given.
   */
  public void setMethodEnabled(final Boolean methodEnabled) {
    log.debug("firePropertyChange(\"methodEnabled\",{},{}", this.methodEnabled, methodEnabled);
    pcs.firePropertyChange("methodEnabled", this.methodEnabled, this.methodEnabled = methodEnabled);
  }
  
  public Boolean getPreviewgrpEnabled() {
    return previewgrpEnabled;
  }
  
  /**
   * Notifies "previewgrpEnabled" listeners; null is stored as given.
   */
  public void setPreviewgrpEnabled(final Boolean previewgrpEnabled) {
    log.debug("firePropertyChange(\"previewgrpEnabled\",{},{}", this.previewgrpEnabled, previewgrpEnabled);
    pcs.firePropertyChange("previewgrpEnabled", this.previewgrpEnabled, this.previewgrpEnabled = previewgrpEnabled);
  }
  
  public Boolean getReceiptEnabled() {
    return receiptEnabled;
  }
  
  /**
   * Notifies "receiptEnabled" listeners; null is stored as given.
   */
  public void setReceiptEnabled(final Boolean receiptEnabled) {
    log.debug("firePropertyChange(\"receiptEnabled\",{},{}", this.receiptEnabled, receiptEnabled);
    pcs.firePropertyChange("receiptEnabled", this.receiptEnabled, this.receiptEnabled = receiptEnabled);
  }
  
  public Boolean getVcheckgrpEnabled() {
    return vcheckgrpEnabled;
  }
  
  /**
   * Notifies "vcheckgrpEnabled" listeners; null is stored as given.
   */
  public void setVcheckgrpEnabled(final Boolean vcheckgrpEnabled) {
    log.debug("firePropertyChange(\"vcheckgrpEnabled\",{},{}", this.vcheckgrpEnabled, vcheckgrpEnabled);
    pcs.firePropertyChange("vcheckgrpEnabled", this.vcheckgrpEnabled, this.vcheckgrpEnabled = vcheckgrpEnabled);
  }
  
  public Boolean getPayvspaceEnabled() {
    return payvspaceEnabled;
  }
  
  /**
   * Notifies "payvspaceEnabled" listeners; null is stored as given.
   */
  public void setPayvspaceEnabled(final Boolean payvspaceEnabled) {
    log.debug("firePropertyChange(\"payvspaceEnabled\",{},{}", this.payvspaceEnabled, payvspaceEnabled);
    pcs.firePropertyChange("payvspaceEnabled", this.payvspaceEnabled, this.payvspaceEnabled = payvspaceEnabled);
  }
  
  public Boolean getPrintergrpEnabled() {
    return printergrpEnabled;
  }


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

	/**
	 * All setters follow this pattern. They log the old and new value, store the new value, and
	 * fire a change event named after the field. The event name is a string literal, so renaming a
	 * field or property also means changing both literals, or listeners bound to the old name stop
	 * hearing changes.
	 */
	public void setClaimstoselEnabled(Boolean claimstoselEnabled) {
		// The log runs before the event fires, so this entry comes before anything a listener logs
		// in reaction. It reads the field before the assignment below, so the first argument is
		// still the old value.
		log.debug("firePropertyChange(\"claimstoselEnabled\",{},{}", this.claimstoselEnabled, claimstoselEnabled);
		// Java evaluates the arguments from left to right. The field is read as the old value
		// first, and only then does the assignment store the new value and pass it as the third
		// argument. For example, going from false to true, the event gets old=false and new=true.
		// If the assignment were moved ahead of the read, both values would be true. The field is
		// already updated when the event fires, so a listener that calls back into this object
		// sees the new value.
		pcs.firePropertyChange("claimstoselEnabled", this.claimstoselEnabled, this.claimstoselEnabled = claimstoselEnabled);
	}

	/**
	 * The getter returns the stored flag as it is, including null before the first set. It fires
	 * nothing and logs nothing.
	 */
	public Boolean getMfuncgrpEnabled() {
		return mfuncgrpEnabled;
	}

	/**
	 * Same order as the other setters: the log, then one event carrying the value held before this
	 * call as the old value.
	 */
	public void setMfuncgrpEnabled(Boolean mfuncgrpEnabled) {
		log.debug("firePropertyChange(\"mfuncgrpEnabled\",{},{}", this.mfuncgrpEnabled, mfuncgrpEnabled);
		pcs.firePropertyChange("mfuncgrpEnabled", this.mfuncgrpEnabled, this.mfuncgrpEnabled = mfuncgrpEnabled);
	}

	public Boolean getForwardedgrpEnabled() {
		return forwardedgrpEnabled;
	}

	public void setForwardedgrpEnabled(Boolean forwardedgrpEnabled) {
		log.debug("firePropertyChange(\"forwardedgrpEnabled\",{},{}", this.forwardedgrpEnabled, forwardedgrpEnabled);
		pcs.firePropertyChange("forwardedgrpEnabled", this.forwardedgrpEnabled, this.forwardedgrpEnabled = forwardedgrpEnabled);
	}

	public Boolean getForwardedtoselEnabled() {
		return forwardedtoselEnabled;
	}

	public void setForwardedtoselEnabled(Boolean forwardedtoselEnabled) {
		log.debug("firePropertyChange(\"forwardedtoselEnabled\",{},{}", this.forwardedtoselEnabled, forwardedtoselEnabled);
		pcs.firePropertyChange("forwardedtoselEnabled", this.forwardedtoselEnabled, this.forwardedtoselEnabled = forwardedtoselEnabled);
	}

	public Boolean getForwardedinputEnabled() {
		return forwardedinputEnabled;
	}

	public void setForwardedinputEnabled(Boolean forwardedinputEnabled) {
		log.debug("firePropertyChange(\"forwardedinputEnabled\",{},{}", this.forwardedinputEnabled, forwardedinputEnabled);
		pcs.firePropertyChange("forwardedinputEnabled", this.forwardedinputEnabled, this.forwardedinputEnabled = forwardedinputEnabled);
	}

	public Boolean getSkuClipEnabled() {
		return skuClipEnabled;
	}

	public void setSkuClipEnabled(Boolean skuClipEnabled) {
		log.debug("firePropertyChange(\"skuClipEnabled\",{},{}", this.skuClipEnabled, skuClipEnabled);
		pcs.firePropertyChange("skuClipEnabled", this.skuClipEnabled, this.skuClipEnabled = skuClipEnabled);
	}

	public Boolean getShopgrpEnabled() {
		return shopgrpEnabled;
	}

	public void setShopgrpEnabled(Boolean shopgrpEnabled) {
		log.debug("firePropertyChange(\"shopgrpEnabled\",{},{}", this.shopgrpEnabled, shopgrpEnabled);
		pcs.firePropertyChange("shopgrpEnabled", this.shopgrpEnabled, this.shopgrpEnabled = shopgrpEnabled);
	}

	public Boolean getShopselEnabled() {
		return shopselEnabled;
	}

	public void setShopselEnabled(Boolean shopselEnabled) {
		log.debug("firePropertyChange(\"shopselEnabled\",{},{}", this.shopselEnabled, shopselEnabled);
		pcs.firePropertyChange("shopselEnabled", this.shopselEnabled, this.shopselEnabled = shopselEnabled);
	}

	public Boolean getPrintgrpEnabled() {
		return printgrpEnabled;
	}

	public void setPrintgrpEnabled(Boolean printgrpEnabled) {
		log.debug("firePropertyChange(\"printgrpEnabled\",{},{}", this.printgrpEnabled, printgrpEnabled);
		pcs.firePropertyChange("printgrpEnabled", this.printgrpEnabled, this.printgrpEnabled = printgrpEnabled);
	}

	public Boolean getBillgrpEnabled() {
		return billgrpEnabled;
	}

	public void setBillgrpEnabled(Boolean billgrpEnabled) {
		log.debug("firePropertyChange(\"billgrpEnabled\",{},{}", this.billgrpEnabled, billgrpEnabled);
		pcs.firePropertyChange("billgrpEnabled", this.billgrpEnabled, this.billgrpEnabled = billgrpEnabled);
	}

	public Boolean getPoolgrpEnabled() {
		return poolgrpEnabled;
	}

	public void setPoolgrpEnabled(Boolean poolgrpEnabled) {
		log.debug("firePropertyChange(\"poolgrpEnabled\",{},{}", this.poolgrpEnabled, poolgrpEnabled);
		pcs.firePropertyChange("poolgrpEnabled", this.poolgrpEnabled, this.poolgrpEnabled = poolgrpEnabled);
	}

	public Boolean getTaxtableEnabled() {
		return taxtableEnabled;
	}

	public void setTaxtableEnabled(Boolean taxtableEnabled) {
		log.debug("firePropertyChange(\"taxtableEnabled\",{},{}", this.taxtableEnabled, taxtableEnabled);
		pcs.firePropertyChange("taxtableEnabled", this.taxtableEnabled, this.taxtableEnabled = taxtableEnabled);
	}

	public Boolean getRemarkgrpEnabled() {
		return remarkgrpEnabled;
	}

	public void setRemarkgrpEnabled(Boolean remarkgrpEnabled) {
		log.debug("firePropertyChange(\"remarkgrpEnabled\",{},{}", this.remarkgrpEnabled, remarkgrpEnabled);
		pcs.firePropertyChange("remarkgrpEnabled", this.remarkgrpEnabled, this.remarkgrpEnabled = remarkgrpEnabled);
	}

	public Boolean getVouchedtEnabled() {
		return vouchedtEnabled;
	}

	public void setVouchedtEnabled(Boolean vouchedtEnabled) {
		log.debug("firePropertyChange(\"vouchedtEnabled\",{},{}", this.vouchedtEnabled, vouchedtEnabled);
		pcs.firePropertyChange("vouchedtEnabled", this.vouchedtEnabled, this.vouchedtEnabled = vouchedtEnabled);
	}

	public Boolean getInvisEnabled() {
		return invisEnabled;
	}

	public void setInvisEnabled(Boolean invisEnabled) {
		log.debug("firePropertyChange(\"invisEnabled\",{},{}", this.invisEnabled, invisEnabled);
		pcs.firePropertyChange("invisEnabled", this.invisEnabled, this.invisEnabled = invisEnabled);
	}

	public Boolean getFuncpadthrdrowEnabled() {
		return funcpadthrdrowEnabled;
	}

	public void setFuncpadthrdrowEnabled(Boolean funcpadthrdrowEnabled) {
		log.debug("firePropertyChange(\"funcpadthrdrowEnabled\",{},{}", this.funcpadthrdrowEnabled, funcpadthrdrowEnabled);
		pcs.firePropertyChange("funcpadthrdrowEnabled", this.funcpadthrdrowEnabled, this.funcpadthrdrowEnabled = funcpadthrdrowEnabled);
	}

	public Boolean getSupplmntgrpEnabled() {
		return supplmntgrpEnabled;
	}

	public void setSupplmntgrpEnabled(Boolean supplmntgrpEnabled) {
		log.debug("firePropertyChange(\"supplmntgrpEnabled\",{},{}", this.supplmntgrpEnabled, supplmntgrpEnabled);
		pcs.firePropertyChange("supplmntgrpEnabled", this.supplmntgrpEnabled, this.supplmntgrpEnabled = supplmntgrpEnabled);
	}

	public Boolean getTypeSelectiongrpEnabled() {
		return typeSelectiongrpEnabled;
	}

	public void setTypeSelectiongrpEnabled(Boolean typeSelectiongrpEnabled) {
		log.debug("firePropertyChange(\"typeSelectiongrpEnabled\",{},{}", this.typeSelectiongrpEnabled, typeSelectiongrpEnabled);
		pcs.firePropertyChange("typeSelectiongrpEnabled", this.typeSelectiongrpEnabled, this.typeSelectiongrpEnabled = typeSelectiongrpEnabled);
	}

	public Boolean getSelitemsgrpEnabled() {
		return selitemsgrpEnabled;
	}

	public void setSelitemsgrpEnabled(Boolean selitemsgrpEnabled) {
		log.debug("firePropertyChange(\"selitemsgrpEnabled\",{},{}", this.selitemsgrpEnabled, selitemsgrpEnabled);
		pcs.firePropertyChange("selitemsgrpEnabled", this.selitemsgrpEnabled, this.selitemsgrpEnabled = selitemsgrpEnabled);
	}

	public Boolean getSupplmnttblEnabled() {
		return supplmnttblEnabled;
	}

	public void setSupplmnttblEnabled(Boolean supplmnttblEnabled) {
		log.debug("firePropertyChange(\"supplmnttblEnabled\",{},{}", this.supplmnttblEnabled, supplmnttblEnabled);
		pcs.firePropertyChange("supplmnttblEnabled", this.supplmnttblEnabled, this.supplmnttblEnabled = supplmnttblEnabled);
	}

	public Boolean getPriceinfogrpEnabled() {
		return priceinfogrpEnabled;
	}

	public void setPriceinfogrpEnabled(Boolean priceinfogrpEnabled) {
		log.debug("firePropertyChange(\"priceinfogrpEnabled\",{},{}", this.priceinfogrpEnabled, priceinfogrpEnabled);
		pcs.firePropertyChange("priceinfogrpEnabled", this.priceinfogrpEnabled, this.priceinfogrpEnabled = priceinfogrpEnabled);
	}

	public Boolean getWidePosListEnabled() {
		return widePosListEnabled;
	}

	/**
	 * These setters do not coordinate with each other. Setting this flag leaves every other flag
	 * and its listeners untouched, so any rule linking two flags must be kept by the caller.
	 */
	public void setWidePosListEnabled(Boolean widePosListEnabled) {
		log.debug("firePropertyChange(\"widePosListEnabled\",{},{}", this.widePosListEnabled, widePosListEnabled);
		pcs.firePropertyChange("widePosListEnabled", this.widePosListEnabled, this.widePosListEnabled = widePosListEnabled);
	}

	public Boolean getNarrowPosListEnabled() {
		return narrowPosListEnabled;
	}

	public void setNarrowPosListEnabled(Boolean narrowPosListEnabled) {
		log.debug("firePropertyChange(\"narrowPosListEnabled\",{},{}", this.narrowPosListEnabled, narrowPosListEnabled);
		pcs.firePropertyChange("narrowPosListEnabled", this.narrowPosListEnabled, this.narrowPosListEnabled = narrowPosListEnabled);
	}

	public Boolean getPosListgrpEnabled() {
		return posListgrpEnabled;
	}

	public void setPosListgrpEnabled(Boolean posListgrpEnabled) {
		log.debug("firePropertyChange(\"posListgrpEnabled\",{},{}", this.posListgrpEnabled, posListgrpEnabled);
		pcs.firePropertyChange("posListgrpEnabled", this.posListgrpEnabled, this.posListgrpEnabled = posListgrpEnabled);
	}

	public Boolean getNotesgrpEnabled() {
		return notesgrpEnabled;
	}

	public void setNotesgrpEnabled(Boolean notesgrpEnabled) {
		log.debug("firePropertyChange(\"notesgrpEnabled\",{},{}", this.notesgrpEnabled, notesgrpEnabled);
		pcs.firePropertyChange("notesgrpEnabled", this.notesgrpEnabled, this.notesgrpEnabled = notesgrpEnabled);
	}

	public Boolean getSysprodreasongrpEnabled() {
		return sysprodreasongrpEnabled;
	}

	public void setSysprodreasongrpEnabled(Boolean sysprodreasongrpEnabled) {
		log.debug("firePropertyChange(\"sysprodreasongrpEnabled\",{},{}", this.sysprodreasongrpEnabled, sysprodreasongrpEnabled);
		pcs.firePropertyChange("sysprodreasongrpEnabled", this.sysprodreasongrpEnabled, this.sysprodreasongrpEnabled = sysprodreasongrpEnabled);
	}

	public Boolean getHistorygrpEnabled() {
		return historygrpEnabled;
	}

	public void setHistorygrpEnabled(Boolean historygrpEnabled) {
		log.debug("firePropertyChange(\"historygrpEnabled\",{},{}", this.historygrpEnabled, historygrpEnabled);
		pcs.firePropertyChange("historygrpEnabled", this.historygrpEnabled, this.historygrpEnabled = historygrpEnabled);
	}

	public Boolean getPistorygrpEnabled() {
		return pistorygrpEnabled;
	}

	public void setPistorygrpEnabled(Boolean pistorygrpEnabled) {
		log.debug("firePropertyChange(\"pistorygrpEnabled\",{},{}", this.pistorygrpEnabled, pistorygrpEnabled);
		pcs.firePropertyChange("pistorygrpEnabled", this.pistorygrpEnabled, this.pistorygrpEnabled = pistorygrpEnabled);
	}

	public Boolean getSmallnotesgrpEnabled() {
		return smallnotesgrpEnabled;
	}

	public void setSmallnotesgrpEnabled(Boolean smallnotesgrpEnabled) {
		log.debug("firePropertyChange(\"smallnotesgrpEnabled\",{},{}", this.smallnotesgrpEnabled, smallnotesgrpEnabled);
		pcs.firePropertyChange("smallnotesgrpEnabled", this.smallnotesgrpEnabled, this.smallnotesgrpEnabled = smallnotesgrpEnabled);
	}

	public Boolean getPointsgrpEnabled() {
		return pointsgrpEnabled;
	}

	public void setPointsgrpEnabled(Boolean pointsgrpEnabled) {
		log.debug("firePropertyChange(\"pointsgrpEnabled\",{},{}", this.pointsgrpEnabled, pointsgrpEnabled);
		pcs.firePropertyChange("pointsgrpEnabled", this.pointsgrpEnabled, this.pointsgrpEnabled = pointsgrpEnabled);
	}

	public Boolean getSelectiongrpEnabled() {
		return selectiongrpEnabled;
	}

	public void setSelectiongrpEnabled(Boolean selectiongrpEnabled) {
		log.debug("firePropertyChange(\"selectiongrpEnabled\",{},{}", this.selectiongrpEnabled, selectiongrpEnabled);
		pcs.firePropertyChange("selectiongrpEnabled", this.selectiongrpEnabled, this.selectiongrpEnabled = selectiongrpEnabled);
	}

	public Boolean getSelectctrlgrpEnabled() {
		return selectctrlgrpEnabled;
	}

	public void setSelectctrlgrpEnabled(Boolean selectctrlgrpEnabled) {
		log.debug("firePropertyChange(\"selectctrlgrpEnabled\",{},{}", this.selectctrlgrpEnabled, selectctrlgrpEnabled);
		pcs.firePropertyChange("selectctrlgrpEnabled", this.selectctrlgrpEnabled, this.selectctrlgrpEnabled = selectctrlgrpEnabled);
	}

	public Boolean getMembergrpEnabled() {
		return membergrpEnabled;
	}

	/**
	 * A null argument is stored as given and passed on as the new value in the event. The log then
	 * shows "null" for it, and a later call to the getter returns null.
	 */
	public void setMembergrpEnabled(Boolean membergrpEnabled) {
		log.debug("firePropertyChange(\"membergrpEnabled\",{},{}", this.membergrpEnabled, membergrpEnabled);
		pcs.firePropertyChange("membergrpEnabled", this.membergrpEnabled, this.membergrpEnabled = membergrpEnabled);
	}
}
