package net.pelnono.sample.pos.statemachines.cashterminal;

import java.util.Date;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the cash terminal's UI values and their enabled flags; each setter logs and fires a
 * property change.
 */
public class UiControl extends AbstractEventSource {
	/**
	 * The category is a fixed string rather than derived from the class, so log settings keyed on
	 * it still apply if the class is renamed or moved.
	 */
	private Logger log = LoggerFactory
			.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.UiControl");
	
	/**
	 * All fields are wrapper types and start as null. Each getter returns null until its setter
	 * has run, so unboxing a result into double or boolean can throw NullPointerException. The
	 * setters accept null as well.
	 */
	private Double claimstotal;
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


}
