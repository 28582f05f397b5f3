package net.pelnono.sample.pos.statemachines.cashterminal;

import java.beans.PropertyChangeSupport;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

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
		// pcs is the change support inherited from AbstractEventSource, read once into a local for
		// this call.
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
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
		PropertyChangeSupport pcs = this.pcs;
		Boolean oldVal = this.cominputEnabled;
		this.cominputEnabled = cominputEnabled;
		pcs.firePropertyChange("cominputEnabled", oldVal, cominputEnabled);
	}
	/**
	 * No setter in this class assigns inputdesc or fires an event for it.
	 */
	private String inputdesc;
	/**
	 * Unlike the pairs above, these flags have no getter, setter or event in this class, and each
	 * starts as null.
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

	
}
