package net.pelnono.sample.pos.statemachines.cashterminal;

import java.beans.PropertyChangeSupport;
import java.util.Date;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the values and enabled flags of the cash terminal UI fields as bean properties. Every
 * setter stores the new value and fires a change under a name string equal to the field name, so
 * renaming a field means renaming the string in its setter too.
 */
public class UiControl extends AbstractEventSource {
	/**
	 * The "datacontrol." prefix puts this logger in a separate name tree, so its debug output can
	 * be switched on or off apart from other loggers named after this class.
	 */
	private Logger log = LoggerFactory.getLogger("datacontrol."+UiControl.class.getName());
	private String slipnmbr;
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

}
