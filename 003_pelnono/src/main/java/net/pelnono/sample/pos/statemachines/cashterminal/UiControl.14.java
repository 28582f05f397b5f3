package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Enabled flags and values of the cash terminal's UI controls. Each setter
 * reports its change through the property change support.
 */
public class UiControl extends AbstractEventSource {

	/**
	 * The logger is looked up by this fixed name, not by the class, so the debug lines from the
	 * setters appear only when logging is enabled for this "datacontrol." name.
	 */
	private Logger log = LoggerFactory
			.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.UiControl");

	/**
	 * Every field is a wrapper type and starts out null. Getters return null until the matching
	 * setter has run, so unboxing a flag or weight before that throws a NullPointerException.
	 */
	private Boolean com_sup1Enabled;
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

}
