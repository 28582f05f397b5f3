package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bean of UI values, each paired with an ...Enabled flag. Every setter announces its change
 * through the inherited pcs, so bound listeners follow each write. A value and its flag are
 * separate properties, and setting one never touches the other.
 */
public class UiControl extends AbstractEventSource {
	/**
	 * The logger name is a fixed string with a "datacontrol." prefix, not the class name. Log
	 * level settings must target this exact string, because configuring the class's own name does
	 * not reach these debug lines.
	 */
	private Logger log = LoggerFactory
			.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.UiControl");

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

}
