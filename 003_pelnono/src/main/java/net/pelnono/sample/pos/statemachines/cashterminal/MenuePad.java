/*
 * Holds the state of a menu pad with three buttons, cash, day close and logout, and links it to a
 * state machine. Each button has a numeric trigger property plus caption, enabled, image and
 * styles properties. Writing a non-zero trigger sends a named TRIGGER event to the inherited
 * statemachine. The other setters store the value and announce it through the inherited pcs, keyed
 * by the property name. The pad-wide enabled flag fans out to the three button flags, and init
 * leaves all of them disabled.
 */
package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public class MenuePad extends AbstractEventSource {
  private Logger log = LoggerFactory.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.MenuePad");
  
  /**
   * Pad-wide flag that only setMenuePadEnabled writes; that setter also copies the value into
   * cashEnabled, daycloseEnabled and mlogoutEnabled.
   */
  private Boolean menuePadEnabled;
  
  /**
   * Trigger value for the cash button; unlike the caption, enabled, image and styles fields, its
   * setter raises no property change.
   */
  private Number cash;
  
  public Number getCash() {
    return cash;
  }
  
  public void setCash(final Number cash) {
    // The value must be non-null because longValue() is called on it. The comparison uses the
    // truncated long, so 1 or -3 sends onCash, but a Double of 0.5 truncates to 0 and sends
    // nothing; in every case the value is stored afterwards.
    if (cash.longValue() != 0) {
      // The event is sent before the field is assigned, so getCash() still returns the previous
      // value while processEvent runs.
      this.statemachine.processEvent(this.statemachine,new MessageEvent(MessageEvent.EventType.TRIGGER,"onCash"));
    }
    this.cash = cash;
  }
  
  private String cashCaption;
  
  public String getCashCaption() {
    return cashCaption;
  }
  
  public void setCashCaption(final String cashCaption) {
    log.debug("firePropertyChange(\"cashCaption\",{},{}", this.cashCaption, cashCaption);
    // The old value is kept before assignment so the change event can carry both old and new
    // values; every caption, enabled, image and styles setter in this class follows this same
    // order.
    String oldCashCaption = this.cashCaption;
    this.cashCaption = cashCaption;
    pcs.firePropertyChange("cashCaption", oldCashCaption, cashCaption);
  }
  
  private Boolean cashEnabled;
  
  public Boolean getCashEnabled() {
    return cashEnabled;
  }
  
  public void setCashEnabled(final Boolean cashEnabled) {
    log.debug("firePropertyChange(\"cashEnabled\",{},{}", this.cashEnabled, cashEnabled);
    Boolean oldCashEnabled = this.cashEnabled;
    this.cashEnabled = cashEnabled;
    pcs.firePropertyChange("cashEnabled", oldCashEnabled, cashEnabled);
  }
  
  private Object cashImage;
  
  public Object getCashImage() {
    return cashImage;
  }
  
  /**
   * The image is typed as Object, so any value is accepted and passed on unchanged in the change
   * event.
   */
  public void setCashImage(final Object cashImage) {
    log.debug("firePropertyChange(\"cashImage\",{},{}", this.cashImage, cashImage);
    Object oldCashImage = this.cashImage;
    this.cashImage = cashImage;
    pcs.firePropertyChange("cashImage", oldCashImage, cashImage);
  }
  
  private String cashStyles;
  
  public String getCashStyles() {
    return cashStyles;
  }
  
  public void setCashStyles(final String cashStyles) {
    log.debug("firePropertyChange(\"cashStyles\",{},{}", this.cashStyles, cashStyles);
    String oldCashStyles = this.cashStyles;
    this.cashStyles = cashStyles;
    pcs.firePropertyChange("cashStyles", oldCashStyles, cashStyles);
  }
  
  private Number dayclose;
  
  public Number getDayclose() {
    return dayclose;
  }
  
  public void setDayclose(final Number dayclose) {
    // Same rule as setCash: a truncated non-zero value sends onDayclose before the field changes,
    // and zero only stores it.
    if (dayclose.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine,new MessageEvent(MessageEvent.EventType.TRIGGER,"onDayclose"));
    }
    this.dayclose = dayclose;
  }
  
  private String daycloseCaption;
  
  public String getDaycloseCaption() {
    return daycloseCaption;
  }
  
  public void setDaycloseCaption(final String daycloseCaption) {
    log.debug("firePropertyChange(\"daycloseCaption\",{},{}", this.daycloseCaption, daycloseCaption);
    String oldDaycloseCaption = this.daycloseCaption;
    this.daycloseCaption = daycloseCaption;
    pcs.firePropertyChange("daycloseCaption", oldDaycloseCaption, daycloseCaption);
  }
  
  private Boolean daycloseEnabled;
  
  public Boolean getDaycloseEnabled() {
    return daycloseEnabled;
  }
  
  public void setDaycloseEnabled(final Boolean daycloseEnabled) {
    log.debug("firePropertyChange(\"daycloseEnabled\",{},{}", this.daycloseEnabled, daycloseEnabled);
    Boolean oldDaycloseEnabled = this.daycloseEnabled;
    this.daycloseEnabled = daycloseEnabled;
    pcs.firePropertyChange("daycloseEnabled", oldDaycloseEnabled, daycloseEnabled);
  }
  
  private Object daycloseImage;
  
  public Object getDaycloseImage() {
    return daycloseImage;
  }
  
  public void setDaycloseImage(final Object daycloseImage) {
    log.debug("firePropertyChange(\"daycloseImage\",{},{}", this.daycloseImage, daycloseImage);
    Object oldDaycloseImage = this.daycloseImage;
    this.daycloseImage = daycloseImage;
    pcs.firePropertyChange("daycloseImage", oldDaycloseImage, daycloseImage);
  }
  
  private String daycloseStyles;
  
  public String getDaycloseStyles() {
    return daycloseStyles;
  }
  
  public void setDaycloseStyles(final String daycloseStyles) {
    log.debug("firePropertyChange(\"daycloseStyles\",{},{}", this.daycloseStyles, daycloseStyles);
    String oldDaycloseStyles = this.daycloseStyles;
    this.daycloseStyles = daycloseStyles;
    pcs.firePropertyChange("daycloseStyles", oldDaycloseStyles, daycloseStyles);
  }
  
  private Number mlogout;
  
  public Number getMlogout() {
    return mlogout;
  }
  
  public void setMlogout(final Number mlogout) {
    // A non-zero value sends the event named onLogout, not onMlogout, so the state machine has to
    // react to that name.
    if (mlogout.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine,new MessageEvent(MessageEvent.EventType.TRIGGER,"onLogout"));
    }
    this.mlogout = mlogout;
  }
  
  private String mlogoutCaption;
  
  public String getMlogoutCaption() {
    return mlogoutCaption;
  }
  
  public void setMlogoutCaption(final String mlogoutCaption) {
    log.debug("firePropertyChange(\"mlogoutCaption\",{},{}", this.mlogoutCaption, mlogoutCaption);
    String oldMlogoutCaption = this.mlogoutCaption;
    this.mlogoutCaption = mlogoutCaption;
    pcs.firePropertyChange("mlogoutCaption", oldMlogoutCaption, mlogoutCaption);
  }
  
  private Boolean mlogoutEnabled;
  
  public Boolean getMlogoutEnabled() {
    return mlogoutEnabled;
  }
  
  public void setMlogoutEnabled(final Boolean mlogoutEnabled) {
    log.debug("firePropertyChange(\"mlogoutEnabled\",{},{}", this.mlogoutEnabled, mlogoutEnabled);
    Boolean oldMlogoutEnabled = this.mlogoutEnabled;
    this.mlogoutEnabled = mlogoutEnabled;
    pcs.firePropertyChange("mlogoutEnabled", oldMlogoutEnabled, mlogoutEnabled);
  }
  
  private Object mlogoutImage;
  
  public Object getMlogoutImage() {
    return mlogoutImage;
  }
  
  public void setMlogoutImage(final Object mlogoutImage) {
    log.debug("firePropertyChange(\"mlogoutImage\",{},{}", this.mlogoutImage, mlogoutImage);
    Object oldMlogoutImage = this.mlogoutImage;
    this.mlogoutImage = mlogoutImage;
    pcs.firePropertyChange("mlogoutImage", oldMlogoutImage, mlogoutImage);
  }
  
  private String mlogoutStyles;
  
  public String getMlogoutStyles() {
    return mlogoutStyles;
  }
  
  public void setMlogoutStyles(final String mlogoutStyles) {
    log.debug("firePropertyChange(\"mlogoutStyles\",{},{}", this.mlogoutStyles, mlogoutStyles);
    String oldMlogoutStyles = this.mlogoutStyles;
    this.mlogoutStyles = mlogoutStyles;
    pcs.firePropertyChange("mlogoutStyles", oldMlogoutStyles, mlogoutStyles);
  }
  
  public Boolean getMenuePadEnabled() {
    return menuePadEnabled;
  }
  
  public void setMenuePadEnabled(final Boolean menuePadEnabled) {
    // The three button flags are set before the pad flag, so their change events fire first and a
    // listener of menuePadEnabled sees the buttons already updated.
    this.setCashEnabled(menuePadEnabled);
    this.setDaycloseEnabled(menuePadEnabled);
    this.setMlogoutEnabled(menuePadEnabled);
    log.debug("firePropertyChange(\"menuePadEnabled\",{},{}", this.menuePadEnabled, menuePadEnabled);
    Boolean oldMenuePadEnabled = this.menuePadEnabled;
    this.menuePadEnabled = menuePadEnabled;
    // Fires for the pad flag itself only after the field is written, carrying the value held
    // before this call.
    pcs.firePropertyChange("menuePadEnabled", oldMenuePadEnabled, menuePadEnabled);
  }
  
  @Override
  public void init(final String host, final int port) {
    super.init(host, port);
    // The parent init has already run with host and port; the pad and all three buttons are then
    // set to false, so a freshly started pad stays disabled until something enables it.
    this.setMenuePadEnabled(Boolean.valueOf(false));
  }
}
