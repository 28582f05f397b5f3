package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds UI state for the cash terminal state machine. Each value has a companion ...Enabled flag,
 * and every setter raises a change event through the inherited pcs, named exactly after the field.
 * Listeners match on those name strings, so renaming a field or its string on one side only
 * silently breaks the binding.
 */
public class UiControl extends AbstractEventSource{

	
	// Logging...
	private Logger log = LoggerFactory.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.UiControl");
	
	
	//attributes
	private Boolean functionsAllInvisible;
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
}
