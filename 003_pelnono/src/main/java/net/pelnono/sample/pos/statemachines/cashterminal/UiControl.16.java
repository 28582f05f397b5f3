package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Getters and setters for UI state fields, each setter logging the change and firing a property
 * change event.
 */
public class UiControl extends AbstractEventSource {
	/**
	 * The logger category is a fixed string with a "datacontrol." prefix rather than the class
	 * object, so debug output from these setters is switched on or off under that name.
	 */
	private Logger log = LoggerFactory
			.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.UiControl");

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
}
