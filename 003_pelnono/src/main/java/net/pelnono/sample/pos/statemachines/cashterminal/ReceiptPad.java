/*
 * Holds the state of a three-button receipt pad for a cash-terminal state machine as bean
 * properties. Each button has a numeric trigger property and caption, enabled, image and styles
 * properties. A non-zero trigger value sends a TRIGGER MessageEvent to the inherited statemachine.
 * Display setters log and then fire a property change through the inherited pcs. The pad-wide
 * enabled flag fans out to the three button flags, and init leaves everything disabled.
 */
package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

 @SuppressWarnings("all")
public class ReceiptPad extends AbstractEventSource {
  /**
   * The logger name is a fixed string rather than derived from the class, so log configuration
   * must use this exact name.
   */
  private Logger log = LoggerFactory.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.ReceiptPad");
  
  /**
   * Stays null until init or setReceiptPadEnabled runs; the getter can return null before then.
   */
  private Boolean receiptPadEnabled;
  
  /**
   * Last value written by setPrintreceipt; it is stored silently, with no property-change event.
   */
  private Number printreceipt;
  
  private String printreceiptCaption;
  
  private Boolean printreceiptEnabled;
  
  private Object printreceiptImage;
  
  private String printreceiptStyles;
  
  private Number noreceiptsis;
  
  private String noreceiptsisCaption;
  
  private Boolean noreceiptsisEnabled;
  
  private Object noreceiptsisImage;
  
  private String noreceiptsisStyles;
  
  private Number deferreceipt;
  
  private String deferreceiptCaption;
  
  private Boolean deferreceiptEnabled;
  
  private Object deferreceiptImage;
  
  private String deferreceiptStyles;
  
  public Number getPrintreceipt() {
    return printreceipt;
  }
  
  /**
   * A null argument throws from longValue before anything is stored. The event is processed before
   * the field is assigned, so code reacting to onPrintReceipt still reads the previous value
   * through the getter. For example, 1 triggers the event and then stores 1, while 0 stores 0 with
   * no event.
   */
  public void setPrintreceipt(final Number printreceipt) {
    if (printreceipt.longValue() != 0) {
      this.statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPrintReceipt"));
    }
    this.printreceipt = printreceipt;
  }
  
  public String getPrintreceiptCaption() {
    return printreceiptCaption;
  }
  
  public void setPrintreceiptCaption(final String printreceiptCaption) {
    this.log.debug("firePropertyChange(\"printreceiptCaption\",{},{}", this.printreceiptCaption, printreceiptCaption);
    // Arguments are evaluated left to right, so the old field value is captured before the inline
    // assignment replaces it, and listeners receive (old, new).
    this.pcs.firePropertyChange("printreceiptCaption", this.printreceiptCaption, this.printreceiptCaption = printreceiptCaption);
  }
  
  public Boolean getPrintreceiptEnabled() {
    return printreceiptEnabled;
  }
  
  public void setPrintreceiptEnabled(final Boolean printreceiptEnabled) {
    this.log.debug("firePropertyChange(\"printreceiptEnabled\",{},{}", this.printreceiptEnabled, printreceiptEnabled);
    // The same inline-assignment pattern as the caption setter; setReceiptPadEnabled also reaches
    // this method.
    this.pcs.firePropertyChange("printreceiptEnabled", this.printreceiptEnabled, this.printreceiptEnabled = printreceiptEnabled);
  }
  
  public Object getPrintreceiptImage() {
    return printreceiptImage;
  }
  
  public void setPrintreceiptImage(final Object printreceiptImage) {
    this.log.debug("firePropertyChange(\"printreceiptImage\",{},{}", this.printreceiptImage, printreceiptImage);
    this.pcs.firePropertyChange("printreceiptImage", this.printreceiptImage, this.printreceiptImage = printreceiptImage);
  }
  
  public String getPrintreceiptStyles() {
    return printreceiptStyles;
  }
  
  public void setPrintreceiptStyles(final String printreceiptStyles) {
    this.log.debug("firePropertyChange(\"printreceiptStyles\",{},{}", this.printreceiptStyles, printreceiptStyles);
    this.pcs.firePropertyChange("printreceiptStyles", this.printreceiptStyles, this.printreceiptStyles = printreceiptStyles);
  }
  
  public Number getNoreceiptsis() {
    return noreceiptsis;
  }
  
  /**
   * Works like setPrintreceipt: a non-zero value sends onNoReceipt before storing, zero only
   * stores, and null throws before any change.
   */
  public void setNoreceiptsis(final Number noreceiptsis) {
    if (noreceiptsis.longValue() != 0) {
      this.statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onNoReceipt"));
    }
    // Stored after the event, so a handler that reads getNoreceiptsis sees the value from the
    // previous call.
    this.noreceiptsis = noreceiptsis;
  }
  
  public String getNoreceiptsisCaption() {
    return noreceiptsisCaption;
  }
  
  public void setNoreceiptsisCaption(final String noreceiptsisCaption) {
    this.log.debug("firePropertyChange(\"noreceiptsisCaption\",{},{}", this.noreceiptsisCaption, noreceiptsisCaption);
    this.pcs.firePropertyChange("noreceiptsisCaption", this.noreceiptsisCaption, this.noreceiptsisCaption = noreceiptsisCaption);
  }
  
  public Boolean getNoreceiptsisEnabled() {
    return noreceiptsisEnabled;
  }
  
  public void setNoreceiptsisEnabled(final Boolean noreceiptsisEnabled) {
    this.log.debug("firePropertyChange(\"noreceiptsisEnabled\",{},{}", this.noreceiptsisEnabled, noreceiptsisEnabled);
    this.pcs.firePropertyChange("noreceiptsisEnabled", this.noreceiptsisEnabled, this.noreceiptsisEnabled = noreceiptsisEnabled);
  }
  
  public Object getNoreceiptsisImage() {
    return noreceiptsisImage;
  }
  
  public void setNoreceiptsisImage(final Object noreceiptsisImage) {
    this.log.debug("firePropertyChange(\"noreceiptsisImage\",{},{}", this.noreceiptsisImage, noreceiptsisImage);
    this.pcs.firePropertyChange("noreceiptsisImage", this.noreceiptsisImage, this.noreceiptsisImage = noreceiptsisImage);
  }
  
  public String getNoreceiptsisStyles() {
    return noreceiptsisStyles;
  }
  
  public void setNoreceiptsisStyles(final String noreceiptsisStyles) {
    this.log.debug("firePropertyChange(\"noreceiptsisStyles\",{},{}", this.noreceiptsisStyles, noreceiptsisStyles);
    this.pcs.firePropertyChange("noreceiptsisStyles", this.noreceiptsisStyles, this.noreceiptsisStyles = noreceiptsisStyles);
  }
  
  public Number getDeferreceipt() {
    return deferreceipt;
  }
  
  /**
   * Works like setPrintreceipt with the onDeferReceipt event; the stored value does not reset
   * itself, so callers write it again for each press.
   */
  public void setDeferreceipt(final Number deferreceipt) {
    if (deferreceipt.longValue() != 0) {
      this.statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDeferReceipt"));
    }
    this.deferreceipt = deferreceipt;
  }
  
  public String getDeferreceiptCaption() {
    return deferreceiptCaption;
  }
  
  public void setDeferreceiptCaption(final String deferreceiptCaption) {
    this.log.debug("firePropertyChange(\"deferreceiptCaption\",{},{}", this.deferreceiptCaption, deferreceiptCaption);
    this.pcs.firePropertyChange("deferreceiptCaption", this.deferreceiptCaption, this.deferreceiptCaption = deferreceiptCaption);
  }
  
  public Boolean getDeferreceiptEnabled() {
    return deferreceiptEnabled;
  }
  
  public void setDeferreceiptEnabled(final Boolean deferreceiptEnabled) {
    this.log.debug("firePropertyChange(\"deferreceiptEnabled\",{},{}", this.deferreceiptEnabled, deferreceiptEnabled);
    this.pcs.firePropertyChange("deferreceiptEnabled", this.deferreceiptEnabled, this.deferreceiptEnabled = deferreceiptEnabled);
  }
  
  public Object getDeferreceiptImage() {
    return deferreceiptImage;
  }
  
  public void setDeferreceiptImage(final Object deferreceiptImage) {
    this.log.debug("firePropertyChange(\"deferreceiptImage\",{},{}", this.deferreceiptImage, deferreceiptImage);
    this.pcs.firePropertyChange("deferreceiptImage", this.deferreceiptImage, this.deferreceiptImage = deferreceiptImage);
  }
  
  public String getDeferreceiptStyles() {
    return deferreceiptStyles;
  }
  
  public void setDeferreceiptStyles(final String deferreceiptStyles) {
    this.log.debug("firePropertyChange(\"deferreceiptStyles\",{},{}", this.deferreceiptStyles, deferreceiptStyles);
    this.pcs.firePropertyChange("deferreceiptStyles", this.deferreceiptStyles, this.deferreceiptStyles = deferreceiptStyles);
  }
  
  public Boolean getReceiptPadEnabled() {
    return receiptPadEnabled;
  }
  
  /**
   * Sets the three button flags before the pad flag itself. Listeners therefore get three button
   * events first and then the pad event, and by the time the pad event arrives the button getters
   * already return the new value.
   */
  public void setReceiptPadEnabled(final Boolean receiptPadEnabled) {
    this.setPrintreceiptEnabled(receiptPadEnabled);
    this.setNoreceiptsisEnabled(receiptPadEnabled);
    this.setDeferreceiptEnabled(receiptPadEnabled);
    // The old value is logged before the assignment on the next line, so the log and the event
    // carry the same pair.
    this.log.debug("firePropertyChange(\"receiptPadEnabled\",{},{}", this.receiptPadEnabled, receiptPadEnabled);
    this.pcs.firePropertyChange("receiptPadEnabled", this.receiptPadEnabled, this.receiptPadEnabled = receiptPadEnabled);
  }
  
  /**
   * Calls super.init before disabling the pad, so the pad is disabled only after the base
   * initialisation has finished.
   */
  public void init(final String host, final int port) {
    super.init(host, port);
    // Starts the pad disabled. Because this goes through setReceiptPadEnabled, the three button
    // enabled flags become false too, firing four property changes in turn.
    setReceiptPadEnabled(false);
  }
}
