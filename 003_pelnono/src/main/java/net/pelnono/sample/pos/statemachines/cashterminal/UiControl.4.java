package net.pelnono.sample.pos.statemachines.cashterminal;

import java.beans.PropertyChangeSupport;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bean-style fields of the cash terminal UI with their getters and setters;
 * each setter logs the change and fires a property change event.
 */
public class UiControl extends AbstractEventSource {
  /**
   * The logger name is a fixed string rather than the class, so the debug output of all these
   * setters is controlled under this name in the logging configuration.
   */
  private Logger log = LoggerFactory.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.UiControl");
  
  /**
   * Every field is a wrapper type and starts as null. A getter returns null until its setter has
   * been called, so unboxing a result directly can throw NullPointerException.
   */
  private String ratestyles;
  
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
    PropertyChangeSupport pcs = this.pcs;
    String ratestyles1 = this.ratestyles;
    this.ratestyles = ratestyles;
    // PropertyChangeSupport fires nothing when old and new are equal and non-null, so repeating
    // the current value is silent. A change from null to null still fires.
    pcs.firePropertyChange("ratestyles", ratestyles1, ratestyles);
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
    PropertyChangeSupport pcs = this.pcs;
    Boolean ratestylesEnabled1 = this.ratestylesEnabled;
    this.ratestylesEnabled = ratestylesEnabled;
    pcs.firePropertyChange("ratestylesEnabled", ratestylesEnabled1, ratestylesEnabled);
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
    PropertyChangeSupport pcs = this.pcs;
    String ratshow1 = this.ratshow;
    this.ratshow = ratshow;
    // This literal must match the property name exactly. Listeners registered for a single name
    // only receive events carrying that name, so renaming the field alone would leave them deaf.
    pcs.firePropertyChange("ratshow", ratshow1, ratshow);
  }
  
  public Boolean getRatshowEnabled() {
    return ratshowEnabled;
  }
  
  public void setRatshowEnabled(final Boolean ratshowEnabled) {
    log.debug("firePropertyChange(\"ratshowEnabled\",{},{}", this.ratshowEnabled, ratshowEnabled);
    PropertyChangeSupport pcs = this.pcs;
    Boolean ratshowEnabled1 = this.ratshowEnabled;
    this.ratshowEnabled = ratshowEnabled;
    pcs.firePropertyChange("ratshowEnabled", ratshowEnabled1, ratshowEnabled);
  }
  
  public String getCaptrate() {
    return captrate;
  }
  
  public void setCaptrate(final String captrate) {
    log.debug("firePropertyChange(captrate,{},{}", this.captrate, captrate);
    PropertyChangeSupport pcs = this.pcs;
    String captrate1 = this.captrate;
    this.captrate = captrate;
    pcs.firePropertyChange("captrate", captrate1, captrate);
  }
  
  public Boolean getCaptrateEnabled() {
    return captrateEnabled;
  }
  
  public void setCaptrateEnabled(final Boolean captrateEnabled) {
    log.debug("firePropertyChange(\"captrateEnabled\",{},{}", this.captrateEnabled, captrateEnabled);
    PropertyChangeSupport pcs = this.pcs;
    Boolean captrateEnabled1 = this.captrateEnabled;
    this.captrateEnabled = captrateEnabled;
    pcs.firePropertyChange("captrateEnabled", captrateEnabled1, captrateEnabled);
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
    PropertyChangeSupport pcs = this.pcs;
    Double tax1 = this.tax;
    // The field is set before firing, so a listener that calls getTax() sees the new value rather
    // than the old one.
    this.tax = tax;
    pcs.firePropertyChange("tax", tax1, tax);
  }
  
  public Boolean getTaxEnabled() {
    return taxEnabled;
  }
  
  public void setTaxEnabled(final Boolean taxEnabled) {
    log.debug("firePropertyChange(\"taxEnabled\",{},{}", this.taxEnabled, taxEnabled);
    PropertyChangeSupport pcs = this.pcs;
    Boolean taxEnabled1 = this.taxEnabled;
    this.taxEnabled = taxEnabled;
    pcs.firePropertyChange("taxEnabled", taxEnabled1, taxEnabled);
  }
  
  public String getCapttax() {
    return capttax;
  }
  
  public void setCapttax(final String capttax) {
    log.debug("firePropertyChange(capttax,{},{}", this.capttax, capttax);
    PropertyChangeSupport pcs = this.pcs;
    String capttax1 = this.capttax;
    this.capttax = capttax;
    pcs.firePropertyChange("capttax", capttax1, capttax);
  }
  
  public Boolean getCapttaxEnabled() {
    return capttaxEnabled;
  }
  
  public void setCapttaxEnabled(final Boolean capttaxEnabled) {
    log.debug("firePropertyChange(\"capttaxEnabled\",{},{}", this.capttaxEnabled, capttaxEnabled);
    PropertyChangeSupport pcs = this.pcs;
    Boolean capttaxEnabled1 = this.capttaxEnabled;
    this.capttaxEnabled = capttaxEnabled;
    pcs.firePropertyChange("capttaxEnabled", capttaxEnabled1, capttaxEnabled);
  }
  
  public String getTaxshow() {
    return taxshow;
  }
  
  public void setTaxshow(final String taxshow) {
    log.debug("firePropertyChange(taxshow,{},{}", this.taxshow, taxshow);
    PropertyChangeSupport pcs = this.pcs;
    String taxshow1 = this.taxshow;
    this.taxshow = taxshow;
    pcs.firePropertyChange("taxshow", taxshow1, taxshow);
  }
  
  public Boolean getTaxshowEnabled() {
    return taxshowEnabled;
  }
  
  public void setTaxshowEnabled(final Boolean taxshowEnabled) {
    log.debug("firePropertyChange(\"taxshowEnabled\",{},{}", this.taxshowEnabled, taxshowEnabled);
    PropertyChangeSupport pcs = this.pcs;
    Boolean taxshowEnabled1 = this.taxshowEnabled;
    this.taxshowEnabled = taxshowEnabled;
    pcs.firePropertyChange("taxshowEnabled", taxshowEnabled1, taxshowEnabled);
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
    PropertyChangeSupport pcs = this.pcs;
    String productName1 = this.productName;
    this.productName = productName;
    pcs.firePropertyChange("productName", productName1, productName);
  }
  
  public Boolean getProductNameEnabled() {
    return productNameEnabled;
  }
  
  public void setProductNameEnabled(final Boolean productNameEnabled) {
    log.debug("firePropertyChange(\"productNameEnabled\",{},{}", this.productNameEnabled, productNameEnabled);
    PropertyChangeSupport pcs = this.pcs;
    Boolean productNameEnabled1 = this.productNameEnabled;
    this.productNameEnabled = productNameEnabled;
    pcs.firePropertyChange("productNameEnabled", productNameEnabled1, productNameEnabled);
  }
  
  public String getCaptprod() {
    return captprod;
  }
  
  public void setCaptprod(final String captprod) {
    log.debug("firePropertyChange(captprod,{},{}", this.captprod, captprod);
    PropertyChangeSupport pcs = this.pcs;
    String captprod1 = this.captprod;
    this.captprod = captprod;
    pcs.firePropertyChange("captprod", captprod1, captprod);
  }
  
  public Boolean getCaptprodEnabled() {
    return captprodEnabled;
  }
  
  public void setCaptprodEnabled(final Boolean captprodEnabled) {
    log.debug("firePropertyChange(\"captprodEnabled\",{},{}", this.captprodEnabled, captprodEnabled);
    PropertyChangeSupport pcs = this.pcs;
    Boolean captprodEnabled1 = this.captprodEnabled;
    this.captprodEnabled = captprodEnabled;
    pcs.firePropertyChange("captprodEnabled", captprodEnabled1, captprodEnabled);
  }
  
  public String getBundledscr() {
    return bundledscr;
  }
  
  public void setBundledscr(final String bundledscr) {
    log.debug("firePropertyChange(bundledscr,{},{}", this.bundledscr, bundledscr);
    PropertyChangeSupport pcs = this.pcs;
    String bundledscr1 = this.bundledscr;
    this.bundledscr = bundledscr;
    pcs.firePropertyChange("bundledscr", bundledscr1, bundledscr);
  }
  
  public Boolean getBundledscrEnabled() {
    return bundledscrEnabled;
  }
  
  public void setBundledscrEnabled(final Boolean bundledscrEnabled) {
    log.debug("firePropertyChange(\"bundledscrEnabled\",{},{}", this.bundledscrEnabled, bundledscrEnabled);
    PropertyChangeSupport pcs = this.pcs;
    Boolean bundledscrEnabled1 = this.bundledscrEnabled;
    this.bundledscrEnabled = bundledscrEnabled;
    pcs.firePropertyChange("bundledscrEnabled", bundledscrEnabled1, bundledscrEnabled);
  }
  
  public String getPrintinfo() {
    return printinfo;
  }
  
  public void setPrintinfo(final String printinfo) {
    log.debug("firePropertyChange(printinfo,{},{}", this.printinfo, printinfo);
    PropertyChangeSupport pcs = this.pcs;
    String printinfo1 = this.printinfo;
    this.printinfo = printinfo;
    pcs.firePropertyChange("printinfo", printinfo1, printinfo);
  }
  
  public Boolean getPrintinfoEnabled() {
    return printinfoEnabled;
  }
  
  public void setPrintinfoEnabled(final Boolean printinfoEnabled) {
    log.debug("firePropertyChange(\"printinfoEnabled\",{},{}", this.printinfoEnabled, printinfoEnabled);
    PropertyChangeSupport pcs = this.pcs;
    Boolean printinfoEnabled1 = this.printinfoEnabled;
    this.printinfoEnabled = printinfoEnabled;
    pcs.firePropertyChange("printinfoEnabled", printinfoEnabled1, printinfoEnabled);
  }
  
  public String getProductBaseUnit() {
    return productBaseUnit;
  }
  
  public void setProductBaseUnit(final String productBaseUnit) {
    log.debug("firePropertyChange(productBaseUnit,{},{}", this.productBaseUnit, productBaseUnit);
    PropertyChangeSupport pcs = this.pcs;
    String productBaseUnit1 = this.productBaseUnit;
    this.productBaseUnit = productBaseUnit;
    pcs.firePropertyChange("productBaseUnit", productBaseUnit1, productBaseUnit);
  }
  
  public Boolean getProductBaseUnitEnabled() {
    return productBaseUnitEnabled;
  }
  
  public void setProductBaseUnitEnabled(final Boolean productBaseUnitEnabled) {
    log.debug("firePropertyChange(\"productBaseUnitEnabled\",{},{}", this.productBaseUnitEnabled, productBaseUnitEnabled);
    PropertyChangeSupport pcs = this.pcs;
    Boolean productBaseUnitEnabled1 = this.productBaseUnitEnabled;
    this.productBaseUnitEnabled = productBaseUnitEnabled;
    pcs.firePropertyChange("productBaseUnitEnabled", productBaseUnitEnabled1, productBaseUnitEnabled);
  }
  
  public String getPaymentTerminal() {
    return paymentTerminal;
  }
  
  public void setPaymentTerminal(final String paymentTerminal) {
    log.debug("firePropertyChange(paymentTerminal,{},{}", this.paymentTerminal, paymentTerminal);
    PropertyChangeSupport pcs = this.pcs;
    String paymentTerminal1 = this.paymentTerminal;
    this.paymentTerminal = paymentTerminal;
    pcs.firePropertyChange("paymentTerminal", paymentTerminal1, paymentTerminal);
  }
  
  public Boolean getPaymentTerminalEnabled() {
    return paymentTerminalEnabled;
  }
  
  public void setPaymentTerminalEnabled(final Boolean paymentTerminalEnabled) {
    log.debug("firePropertyChange(\"paymentTerminalEnabled\",{},{}", this.paymentTerminalEnabled, paymentTerminalEnabled);
    PropertyChangeSupport pcs = this.pcs;
    Boolean paymentTerminalEnabled1 = this.paymentTerminalEnabled;
    this.paymentTerminalEnabled = paymentTerminalEnabled;
    pcs.firePropertyChange("paymentTerminalEnabled", paymentTerminalEnabled1, paymentTerminalEnabled);
  }
  
  public String getPaymentTerminalMess() {
    return paymentTerminalMess;
  }
  
  public void setPaymentTerminalMess(final String paymentTerminalMess) {
    log.debug("firePropertyChange(paymentTerminalMess,{},{}", this.paymentTerminalMess, paymentTerminalMess);
    PropertyChangeSupport pcs = this.pcs;
    String paymentTerminalMess1 = this.paymentTerminalMess;
    this.paymentTerminalMess = paymentTerminalMess;
    pcs.firePropertyChange("paymentTerminalMess", paymentTerminalMess1, paymentTerminalMess);
  }
  
  public Boolean getPaymentTerminalMessEnabled() {
    return paymentTerminalMessEnabled;
  }
  
  public void setPaymentTerminalMessEnabled(final Boolean paymentTerminalMessEnabled) {
    log.debug("firePropertyChange(\"paymentTerminalMessEnabled\",{},{}", this.paymentTerminalMessEnabled, paymentTerminalMessEnabled);
    PropertyChangeSupport pcs = this.pcs;
    Boolean paymentTerminalMessEnabled1 = this.paymentTerminalMessEnabled;
    this.paymentTerminalMessEnabled = paymentTerminalMessEnabled;
    pcs.firePropertyChange("paymentTerminalMessEnabled", paymentTerminalMessEnabled1, paymentTerminalMessEnabled);
  }
  
  public String getTerminalReceipt() {
    return terminalReceipt;
  }
  
  public void setTerminalReceipt(final String terminalReceipt) {
    log.debug("firePropertyChange(terminalReceipt,{},{}", this.terminalReceipt, terminalReceipt);
    PropertyChangeSupport pcs = this.pcs;
    String terminalReceipt1 = this.terminalReceipt;
    this.terminalReceipt = terminalReceipt;
    pcs.firePropertyChange("terminalReceipt", terminalReceipt1, terminalReceipt);
  }
  
  public Boolean getTerminalReceiptEnabled() {
    return terminalReceiptEnabled;
  }
  
  public void setTerminalReceiptEnabled(final Boolean terminalReceiptEnabled) {
    log.debug("firePropertyChange(\"terminalReceiptEnabled\",{},{}", this.terminalReceiptEnabled, terminalReceiptEnabled);
    PropertyChangeSupport pcs = this.pcs;
    Boolean terminalReceiptEnabled1 = this.terminalReceiptEnabled;
    this.terminalReceiptEnabled = terminalReceiptEnabled;
    pcs.firePropertyChange("terminalReceiptEnabled", terminalReceiptEnabled1, terminalReceiptEnabled);
  }
  
  public String getPaymentMessage() {
    return paymentMessage;
  }
  
  public void setPaymentMessage(final String paymentMessage) {
    log.debug("firePropertyChange(paymentMessage,{},{}", this.paymentMessage, paymentMessage);
    PropertyChangeSupport pcs = this.pcs;
    String paymentMessage1 = this.paymentMessage;
    this.paymentMessage = paymentMessage;
    pcs.firePropertyChange("paymentMessage", paymentMessage1, paymentMessage);
  }
  
  public Boolean getPaymentMessageEnabled() {
    return paymentMessageEnabled;
  }
  
  public void setPaymentMessageEnabled(final Boolean paymentMessageEnabled) {
    log.debug("firePropertyChange(\"paymentMessageEnabled\",{},{}", this.paymentMessageEnabled, paymentMessageEnabled);
    PropertyChangeSupport pcs = this.pcs;
    Boolean paymentMessageEnabled1 = this.paymentMessageEnabled;
    this.paymentMessageEnabled = paymentMessageEnabled;
    pcs.firePropertyChange("paymentMessageEnabled", paymentMessageEnabled1, paymentMessageEnabled);
  }
  
  public String getVoucherno() {
    return voucherno;
  }
  
  public void setVoucherno(final String voucherno) {
    log.debug("firePropertyChange(voucherno,{},{}", this.voucherno, voucherno);
    PropertyChangeSupport pcs = this.pcs;
    String voucherno1 = this.voucherno;
    this.voucherno = voucherno;
    pcs.firePropertyChange("voucherno", voucherno1, voucherno);
  }
  
  public Boolean getVouchernoEnabled() {
    return vouchernoEnabled;
  }
  
  public void setVouchernoEnabled(final Boolean vouchernoEnabled) {
    log.debug("firePropertyChange(\"vouchernoEnabled\",{},{}", this.vouchernoEnabled, vouchernoEnabled);
    PropertyChangeSupport pcs = this.pcs;
    Boolean vouchernoEnabled1 = this.vouchernoEnabled;
    this.vouchernoEnabled = vouchernoEnabled;
    pcs.firePropertyChange("vouchernoEnabled", vouchernoEnabled1, vouchernoEnabled);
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
    PropertyChangeSupport pcs = this.pcs;
    Double actdeposit1 = this.actdeposit;
    this.actdeposit = actdeposit;
    pcs.firePropertyChange("actdeposit", actdeposit1, actdeposit);
  }
  
  public Boolean getActdepositEnabled() {
    return actdepositEnabled;
  }
  
  public void setActdepositEnabled(final Boolean actdepositEnabled) {
    log.debug("firePropertyChange(\"actdepositEnabled\",{},{}", this.actdepositEnabled, actdepositEnabled);
    PropertyChangeSupport pcs = this.pcs;
    Boolean actdepositEnabled1 = this.actdepositEnabled;
    this.actdepositEnabled = actdepositEnabled;
    pcs.firePropertyChange("actdepositEnabled", actdepositEnabled1, actdepositEnabled);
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
    PropertyChangeSupport pcs = this.pcs;
    Double futdeposit1 = this.futdeposit;
    this.futdeposit = futdeposit;
    pcs.firePropertyChange("futdeposit", futdeposit1, futdeposit);
  }
  
  public Boolean getFutdepositEnabled() {
    return futdepositEnabled;
  }
  
  public void setFutdepositEnabled(final Boolean futdepositEnabled) {
    log.debug("firePropertyChange(\"futdepositEnabled\",{},{}", this.futdepositEnabled, futdepositEnabled);
    PropertyChangeSupport pcs = this.pcs;
    Boolean futdepositEnabled1 = this.futdepositEnabled;
    this.futdepositEnabled = futdepositEnabled;
    pcs.firePropertyChange("futdepositEnabled", futdepositEnabled1, futdepositEnabled);
  }
  
  public String getAlphatarget() {
    return alphatarget;
  }
  
  public void setAlphatarget(final String alphatarget) {
    log.debug("firePropertyChange(alphatarget,{},{}", this.alphatarget, alphatarget);
    PropertyChangeSupport pcs = this.pcs;
    String alphatarget1 = this.alphatarget;
    this.alphatarget = alphatarget;
    pcs.firePropertyChange("alphatarget", alphatarget1, alphatarget);
  }
  
  public Boolean getAlphatargetEnabled() {
    return alphatargetEnabled;
  }
  
  public void setAlphatargetEnabled(final Boolean alphatargetEnabled) {
    log.debug("firePropertyChange(\"alphatargetEnabled\",{},{}", this.alphatargetEnabled, alphatargetEnabled);
    PropertyChangeSupport pcs = this.pcs;
    Boolean alphatargetEnabled1 = this.alphatargetEnabled;
    this.alphatargetEnabled = alphatargetEnabled;
    pcs.firePropertyChange("alphatargetEnabled", alphatargetEnabled1, alphatargetEnabled);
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
    PropertyChangeSupport pcs = this.pcs;
    Long slipcustomerno1 = this.slipcustomerno;
    this.slipcustomerno = slipcustomerno;
    pcs.firePropertyChange("slipcustomerno", slipcustomerno1, slipcustomerno);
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
    PropertyChangeSupport pcs = this.pcs;
    Boolean slipcustomernoEnabled1 = this.slipcustomernoEnabled;
    this.slipcustomernoEnabled = slipcustomernoEnabled;
    pcs.firePropertyChange("slipcustomernoEnabled", slipcustomernoEnabled1, slipcustomernoEnabled);
  }
  
  public String getSlipcustomername() {
    return slipcustomername;
  }
}
