package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the enabled-state properties for the UI groups and fields, with their
 * getters and setters that fire property change events.
 */
@SuppressWarnings("all")
public class UiControl extends AbstractEventSource {
  /**
   * The category is a fixed string prefixed with "datacontrol.", not the class name, so logger
   * settings keyed on the net.pelnono package do not reach it; enable debug output under this full
   * name.
   */
  private Logger log = LoggerFactory.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.UiControl");
  
  /**
   * Every flag is a Boolean object that stays null until its setter runs, so getters can return
   * null, and unboxing such a result into boolean throws NullPointerException.
   */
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
  
}
