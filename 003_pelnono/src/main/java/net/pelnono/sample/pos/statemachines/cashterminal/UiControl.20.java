package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Getters and setters for the enabled flags of various UI groups and controls. Each setter
 * logs the change and fires a property change event through the property change support.
 */
public class UiControl extends AbstractEventSource {

	/**
	 * The logger uses a fixed category with a "datacontrol." prefix rather than the class, so log
	 * settings must name that exact category to see or silence these debug lines.
	 */
	private Logger log = LoggerFactory.getLogger(
			"datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.UiControl");

	/**
	 * Every flag is a Boolean that stays null until its setter is first called. A getter can
	 * therefore return null, and a caller that unboxes it to boolean before any setter has run
	 * throws a NullPointerException.
	 */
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
