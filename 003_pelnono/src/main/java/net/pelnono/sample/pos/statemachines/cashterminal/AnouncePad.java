/*
 * Holds the state for a pad of 27 numbered slots and a pad-wide enabled flag, as an event source
 * that feeds the inherited statemachine. Each slot has a numeric trigger and four display
 * properties: a caption, an enabled flag, an image and a style string. Writing a non-zero trigger
 * sends an ID message event whose text is the slot number, and then stores the number without
 * telling property listeners. The display setters log the change at debug level, store the value
 * and announce it through the inherited pcs under a literal property name. After init the pad-wide
 * flag is false, and every slot field stays null until its setter writes it.
 */
package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Uses statemachine, pcs and init(host, port) from AbstractEventSource without declaring them.
 * Every trigger setter calls a method on statemachine and every display setter calls one on pcs,
 * so each must be non-null before those setters run or the call throws NullPointerException. No
 * method here is synchronized, so callers on several threads must coordinate writes themselves.
 */
@SuppressWarnings("all")
public class AnouncePad extends AbstractEventSource {
  /**
   * The logger is looked up by an explicit category string rather than by class, so logging
   * configuration must use that exact name. Only the display setters and setAnouncePadEnabled
   * write to it, each at debug level before the change is applied.
   */
  private Logger log = LoggerFactory.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.AnouncePad");
  
  /**
   * Pad-wide flag, separate from the 27 per-slot enabled flags; setting it changes none of them,
   * and no slot setter reads it. It is null from construction until init sets it to false.
   */
  private Boolean anouncePadEnabled;
  
  /**
   * Trigger for slot 1. It is typed as Number, so any numeric wrapper is accepted, but setAnon1
   * only asks whether its long value is zero and never passes the value itself on.
   */
  private Number anon1;
  
  /**
   * Caption for slot 1, changed only through setAnon1Caption, which publishes each change as
   * "anon1Caption".
   */
  private String anon1Caption;
  
  /**
   * A Boolean rather than a boolean, so apart from true and false it can hold null, both before
   * the first write and whenever a caller passes null; nothing here turns null into false.
   */
  private Boolean anon1Enabled;
  
  /**
   * Image for slot 1, typed as Object; this class never inspects it and only stores it and passes
   * it on as the old or new value of "anon1Image".
   */
  private Object anon1Image;
  
  /**
   * Style string for slot 1, stored as given with no parsing and published under "anon1Styles".
   */
  private String anon1Styles;
  
  /**
   * Trigger for slot 2; like every trigger field, it is never announced to property listeners.
   */
  private Number anon2;
  
  private String anon2Caption;
  
  private Boolean anon2Enabled;
  
  private Object anon2Image;
  
  private String anon2Styles;
  
  /**
   * Trigger for slot 3, written only by setAnon3.
   */
  private Number anon3;
  
  private String anon3Caption;
  
  private Boolean anon3Enabled;
  
  private Object anon3Image;
  
  private String anon3Styles;
  
  /**
   * Trigger for slot 4; getAnon4 returns it as stored, with no truncation.
   */
  private Number anon4;
  
  private String anon4Caption;
  
  private Boolean anon4Enabled;
  
  private Object anon4Image;
  
  private String anon4Styles;
  
  /**
   * Trigger for slot 5; null until setAnon5 first succeeds.
   */
  private Number anon5;
  
  private String anon5Caption;
  
  private Boolean anon5Enabled;
  
  private Object anon5Image;
  
  private String anon5Styles;
  
  /**
   * Trigger for slot 6.
   */
  private Number anon6;
  
  private String anon6Caption;
  
  private Boolean anon6Enabled;
  
  private Object anon6Image;
  
  private String anon6Styles;
  
  /**
   * Trigger for slot 7.
   */
  private Number anon7;
  
  private String anon7Caption;
  
  private Boolean anon7Enabled;
  
  private Object anon7Image;
  
  private String anon7Styles;
  
  /**
   * Trigger for slot 8.
   */
  private Number anon8;
  
  private String anon8Caption;
  
  private Boolean anon8Enabled;
  
  private Object anon8Image;
  
  private String anon8Styles;
  
  /**
   * Trigger for slot 9.
   */
  private Number anon9;
  
  private String anon9Caption;
  
  private Boolean anon9Enabled;
  
  private Object anon9Image;
  
  private String anon9Styles;
  
  /**
   * Trigger for slot 10.
   */
  private Number anon10;
  
  private String anon10Caption;
  
  private Boolean anon10Enabled;
  
  private Object anon10Image;
  
  private String anon10Styles;
  
  /**
   * Trigger for slot 11.
   */
  private Number anon11;
  
  private String anon11Caption;
  
  private Boolean anon11Enabled;
  
  private Object anon11Image;
  
  private String anon11Styles;
  
  /**
   * Trigger for slot 12.
   */
  private Number anon12;
  
  private String anon12Caption;
  
  private Boolean anon12Enabled;
  
  private Object anon12Image;
  
  private String anon12Styles;
  
  /**
   * Trigger for slot 13.
   */
  private Number anon13;
  
  private String anon13Caption;
  
  private Boolean anon13Enabled;
  
  private Object anon13Image;
  
  private String anon13Styles;
  
  /**
   * Trigger for slot 14.
   */
  private Number anon14;
  
  private String anon14Caption;
  
  private Boolean anon14Enabled;
  
  private Object anon14Image;
  
  private String anon14Styles;
  
  /**
   * Trigger for slot 15.
   */
  private Number anon15;
  
  private String anon15Caption;
  
  private Boolean anon15Enabled;
  
  private Object anon15Image;
  
  private String anon15Styles;
  
  /**
   * Trigger for slot 16.
   */
  private Number anon16;
  
  private String anon16Caption;
  
  private Boolean anon16Enabled;
  
  private Object anon16Image;
  
  private String anon16Styles;
  
  /**
   * Trigger for slot 17.
   */
  private Number anon17;
  
  private String anon17Caption;
  
  private Boolean anon17Enabled;
  
  private Object anon17Image;
  
  private String anon17Styles;
  
  /**
   * Trigger for slot 18.
   */
  private Number anon18;
  
  private String anon18Caption;
  
  private Boolean anon18Enabled;
  
  private Object anon18Image;
  
  private String anon18Styles;
  
  /**
   * Trigger for slot 19.
   */
  private Number anon19;
  
  private String anon19Caption;
  
  private Boolean anon19Enabled;
  
  private Object anon19Image;
  
  private String anon19Styles;
  
  /**
   * Trigger for slot 20.
   */
  private Number anon20;
  
  private String anon20Caption;
  
  private Boolean anon20Enabled;
  
  private Object anon20Image;
  
  private String anon20Styles;
  
  /**
   * Trigger for slot 21.
   */
  private Number anon21;
  
  private String anon21Caption;
  
  private Boolean anon21Enabled;
  
  private Object anon21Image;
  
  private String anon21Styles;
  
  /**
   * Trigger for slot 22.
   */
  private Number anon22;
  
  private String anon22Caption;
  
  private Boolean anon22Enabled;
  
  private Object anon22Image;
  
  private String anon22Styles;
  
  /**
   * Trigger for slot 23.
   */
  private Number anon23;
  
  private String anon23Caption;
  
  private Boolean anon23Enabled;
  
  private Object anon23Image;
  
  private String anon23Styles;
  
  /**
   * Trigger for slot 24.
   */
  private Number anon24;
  
  private String anon24Caption;
  
  private Boolean anon24Enabled;
  
  private Object anon24Image;
  
  private String anon24Styles;
  
  /**
   * Trigger for slot 25.
   */
  private Number anon25;
  
  private String anon25Caption;
  
  private Boolean anon25Enabled;
  
  private Object anon25Image;
  
  private String anon25Styles;
  
  /**
   * Trigger for slot 26.
   */
  private Number anon26;
  
  private String anon26Caption;
  
  private Boolean anon26Enabled;
  
  private Object anon26Image;
  
  private String anon26Styles;
  
  /**
   * Trigger for slot 27, the last slot; no slot has a higher number.
   */
  private Number anon27;
  
  private String anon27Caption;
  
  private Boolean anon27Enabled;
  
  private Object anon27Image;
  
  private String anon27Styles;
  
  /**
   * Returns whatever setAnon1 last stored, including zero; it is null until the first call that
   * gets past the zero check without throwing.
   */
  public Number getAnon1() {
    return this.anon1;
  }
  
  /**
   * Unlike the display setters, this one neither logs nor fires a property change; its only
   * outward effect is the state-machine event. Example: setAnon1(5) sends an ID event with text
   * "1" and stores 5, while setAnon1(0) sends nothing and stores 0.
   */
  public void setAnon1(final Number anon1) {
    // longValue() truncates, so a Double of 0.4 counts as zero and sends nothing, while -1 or 2.7
    // send the event. A null argument throws NullPointerException here, before anything is sent or
    // stored, so the field keeps its old value.
    if (anon1.longValue() != 0) {
      // The event text is the fixed slot number, so every non-zero value written to this slot
      // yields the same event. The previous value is not compared either, so writing 5 twice sends
      // two events.
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "1"));
    }
    // The store happens only after processEvent returns. Code that reads getAnon1 during that call
    // still sees the previous value, and if processEvent throws the new value is never stored.
    this.anon1 = anon1;
  }
  
  public String getAnon1Caption() {
    return this.anon1Caption;
  }
  
  /**
   * Every display setter runs the same four steps: debug log, capture the old value, assign, fire.
   * Example: replacing caption "A" with "B" logs A and B, then fires "anon1Caption" with old value
   * "A" and new value "B".
   */
  public void setAnon1Caption(final String anon1Caption) {
    // The arguments are read before the assignment, so the log shows the value being replaced
    // followed by the incoming one. SLF4J only formats the placeholders when debug output is
    // enabled for this category.
    this.log.debug("firePropertyChange(\"anon1Caption\",{},{}", this.anon1Caption, anon1Caption);
    // The old value must be taken before the next line overwrites the field. Without it the change
    // event would report the new caption as both old and new.
    String oldAnon1Caption = this.anon1Caption;
    // The field is assigned before the event fires, so a listener that calls getAnon1Caption from
    // its handler reads the new caption.
    this.anon1Caption = anon1Caption;
    // Listeners get the literal name "anon1Caption", which is separate text from the field name;
    // renaming the field leaves this string as it is unless it is edited too.
    pcs.firePropertyChange("anon1Caption", oldAnon1Caption, anon1Caption);
  }
  
  public Boolean getAnon1Enabled() {
    return this.anon1Enabled;
  }
  
  /**
   * Passing null stores null and publishes it as the new value. The Boolean is never unboxed here,
   * so null does not throw.
   */
  public void setAnon1Enabled(final Boolean anon1Enabled) {
    this.log.debug("firePropertyChange(\"anon1Enabled\",{},{}", this.anon1Enabled, anon1Enabled);
    Boolean oldAnon1Enabled = this.anon1Enabled;
    this.anon1Enabled = anon1Enabled;
    pcs.firePropertyChange("anon1Enabled", oldAnon1Enabled, anon1Enabled);
  }
  
  public Object getAnon1Image() {
    return this.anon1Image;
  }
  
  /**
   * Stores the reference it is given. Later changes made inside the same image object do not pass
   * through this setter and fire no event.
   */
  public void setAnon1Image(final Object anon1Image) {
    this.log.debug("firePropertyChange(\"anon1Image\",{},{}", this.anon1Image, anon1Image);
    Object oldAnon1Image = this.anon1Image;
    this.anon1Image = anon1Image;
    pcs.firePropertyChange("anon1Image", oldAnon1Image, anon1Image);
  }
  
  public String getAnon1Styles() {
    return this.anon1Styles;
  }
  
  /**
   * Same four steps for the style string. A call with an unchanged value still logs and still
   * reaches firePropertyChange; whether listeners are told then depends on pcs.
   */
  public void setAnon1Styles(final String anon1Styles) {
    this.log.debug("firePropertyChange(\"anon1Styles\",{},{}", this.anon1Styles, anon1Styles);
    String oldAnon1Styles = this.anon1Styles;
    this.anon1Styles = anon1Styles;
    pcs.firePropertyChange("anon1Styles", oldAnon1Styles, anon1Styles);
  }
  
  public Number getAnon2() {
    return this.anon2;
  }
  
  /**
   * Sends an ID event with text "2" when the long value is non-zero, then stores the number.
   * setAnon2(1) and setAnon2(99) produce the same event and differ only in what getAnon2 returns
   * afterwards.
   */
  public void setAnon2(final Number anon2) {
    if (anon2.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "2"));
    }
    this.anon2 = anon2;
  }
  
  public String getAnon2Caption() {
    return this.anon2Caption;
  }
  
  public void setAnon2Caption(final String anon2Caption) {
    this.log.debug("firePropertyChange(\"anon2Caption\",{},{}", this.anon2Caption, anon2Caption);
    String oldAnon2Caption = this.anon2Caption;
    this.anon2Caption = anon2Caption;
    pcs.firePropertyChange("anon2Caption", oldAnon2Caption, anon2Caption);
  }
  
  public Boolean getAnon2Enabled() {
    return this.anon2Enabled;
  }
  
  /**
   * Example: going from null to true logs null and true, then fires "anon2Enabled" with those two
   * values. The pad-wide flag is left untouched.
   */
  public void setAnon2Enabled(final Boolean anon2Enabled) {
    this.log.debug("firePropertyChange(\"anon2Enabled\",{},{}", this.anon2Enabled, anon2Enabled);
    Boolean oldAnon2Enabled = this.anon2Enabled;
    this.anon2Enabled = anon2Enabled;
    pcs.firePropertyChange("anon2Enabled", oldAnon2Enabled, anon2Enabled);
  }
  
  public Object getAnon2Image() {
    return this.anon2Image;
  }
  
  public void setAnon2Image(final Object anon2Image) {
    this.log.debug("firePropertyChange(\"anon2Image\",{},{}", this.anon2Image, anon2Image);
    Object oldAnon2Image = this.anon2Image;
    this.anon2Image = anon2Image;
    pcs.firePropertyChange("anon2Image", oldAnon2Image, anon2Image);
  }
  
  public String getAnon2Styles() {
    return this.anon2Styles;
  }
  
  public void setAnon2Styles(final String anon2Styles) {
    this.log.debug("firePropertyChange(\"anon2Styles\",{},{}", this.anon2Styles, anon2Styles);
    String oldAnon2Styles = this.anon2Styles;
    this.anon2Styles = anon2Styles;
    pcs.firePropertyChange("anon2Styles", oldAnon2Styles, anon2Styles);
  }
  
  public Number getAnon3() {
    return this.anon3;
  }
  
  /**
   * Writes the trigger for slot 3 and sends an event with text "3" whenever the value is non-zero.
   */
  public void setAnon3(final Number anon3) {
    // A Long of 0 and a Double of 0.9 both truncate to zero and skip the event for slot 3, but the
    // value is still stored below.
    if (anon3.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "3"));
    }
    this.anon3 = anon3;
  }
  
  public String getAnon3Caption() {
    return this.anon3Caption;
  }
  
  public void setAnon3Caption(final String anon3Caption) {
    this.log.debug("firePropertyChange(\"anon3Caption\",{},{}", this.anon3Caption, anon3Caption);
    String oldAnon3Caption = this.anon3Caption;
    this.anon3Caption = anon3Caption;
    pcs.firePropertyChange("anon3Caption", oldAnon3Caption, anon3Caption);
  }
  
  public Boolean getAnon3Enabled() {
    return this.anon3Enabled;
  }
  
  public void setAnon3Enabled(final Boolean anon3Enabled) {
    this.log.debug("firePropertyChange(\"anon3Enabled\",{},{}", this.anon3Enabled, anon3Enabled);
    Boolean oldAnon3Enabled = this.anon3Enabled;
    this.anon3Enabled = anon3Enabled;
    pcs.firePropertyChange("anon3Enabled", oldAnon3Enabled, anon3Enabled);
  }
  
  public Object getAnon3Image() {
    return this.anon3Image;
  }
  
  /**
   * Accepts any object, including null, and publishes the replaced and new references as
   * "anon3Image".
   */
  public void setAnon3Image(final Object anon3Image) {
    this.log.debug("firePropertyChange(\"anon3Image\",{},{}", this.anon3Image, anon3Image);
    Object oldAnon3Image = this.anon3Image;
    this.anon3Image = anon3Image;
    pcs.firePropertyChange("anon3Image", oldAnon3Image, anon3Image);
  }
  
  public String getAnon3Styles() {
    return this.anon3Styles;
  }
  
  public void setAnon3Styles(final String anon3Styles) {
    this.log.debug("firePropertyChange(\"anon3Styles\",{},{}", this.anon3Styles, anon3Styles);
    String oldAnon3Styles = this.anon3Styles;
    this.anon3Styles = anon3Styles;
    pcs.firePropertyChange("anon3Styles", oldAnon3Styles, anon3Styles);
  }
  
  public Number getAnon4() {
    return this.anon4;
  }
  
  /**
   * Trigger setter for slot 4, with event text "4". Example: setAnon4(-3) sends the event, because
   * only exactly zero after truncation is skipped.
   */
  public void setAnon4(final Number anon4) {
    if (anon4.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "4"));
    }
    // Stored even when the check above skipped the event, so after setAnon4(0) getAnon4 returns 0
    // rather than the earlier value.
    this.anon4 = anon4;
  }
  
  public String getAnon4Caption() {
    return this.anon4Caption;
  }
  
  /**
   * Caption setter for slot 4. The log line and the change event both carry the previous caption
   * first and the incoming one second.
   */
  public void setAnon4Caption(final String anon4Caption) {
    this.log.debug("firePropertyChange(\"anon4Caption\",{},{}", this.anon4Caption, anon4Caption);
    String oldAnon4Caption = this.anon4Caption;
    this.anon4Caption = anon4Caption;
    pcs.firePropertyChange("anon4Caption", oldAnon4Caption, anon4Caption);
  }
  
  public Boolean getAnon4Enabled() {
    return this.anon4Enabled;
  }
  
  public void setAnon4Enabled(final Boolean anon4Enabled) {
    this.log.debug("firePropertyChange(\"anon4Enabled\",{},{}", this.anon4Enabled, anon4Enabled);
    Boolean oldAnon4Enabled = this.anon4Enabled;
    this.anon4Enabled = anon4Enabled;
    pcs.firePropertyChange("anon4Enabled", oldAnon4Enabled, anon4Enabled);
  }
  
  public Object getAnon4Image() {
    return this.anon4Image;
  }
  
  public void setAnon4Image(final Object anon4Image) {
    this.log.debug("firePropertyChange(\"anon4Image\",{},{}", this.anon4Image, anon4Image);
    Object oldAnon4Image = this.anon4Image;
    this.anon4Image = anon4Image;
    pcs.firePropertyChange("anon4Image", oldAnon4Image, anon4Image);
  }
  
  public String getAnon4Styles() {
    return this.anon4Styles;
  }
  
  public void setAnon4Styles(final String anon4Styles) {
    this.log.debug("firePropertyChange(\"anon4Styles\",{},{}", this.anon4Styles, anon4Styles);
    String oldAnon4Styles = this.anon4Styles;
    this.anon4Styles = anon4Styles;
    pcs.firePropertyChange("anon4Styles", oldAnon4Styles, anon4Styles);
  }
  
  public Number getAnon5() {
    return this.anon5;
  }
  
  /**
   * Sends an event with text "5" for any non-zero value, then keeps the number. Writing 0 after 7
   * sends nothing, and getAnon5 then returns 0.
   */
  public void setAnon5(final Number anon5) {
    if (anon5.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "5"));
    }
    this.anon5 = anon5;
  }
  
  public String getAnon5Caption() {
    return this.anon5Caption;
  }
  
  public void setAnon5Caption(final String anon5Caption) {
    this.log.debug("firePropertyChange(\"anon5Caption\",{},{}", this.anon5Caption, anon5Caption);
    String oldAnon5Caption = this.anon5Caption;
    this.anon5Caption = anon5Caption;
    pcs.firePropertyChange("anon5Caption", oldAnon5Caption, anon5Caption);
  }
  
  public Boolean getAnon5Enabled() {
    return this.anon5Enabled;
  }
  
  /**
   * Enabled setter for slot 5. It stores the flag even if the pad-wide flag is false; no check
   * here links the two.
   */
  public void setAnon5Enabled(final Boolean anon5Enabled) {
    this.log.debug("firePropertyChange(\"anon5Enabled\",{},{}", this.anon5Enabled, anon5Enabled);
    Boolean oldAnon5Enabled = this.anon5Enabled;
    this.anon5Enabled = anon5Enabled;
    pcs.firePropertyChange("anon5Enabled", oldAnon5Enabled, anon5Enabled);
  }
  
  public Object getAnon5Image() {
    return this.anon5Image;
  }
  
  /**
   * Image setter for slot 5, published under "anon5Image".
   */
  public void setAnon5Image(final Object anon5Image) {
    this.log.debug("firePropertyChange(\"anon5Image\",{},{}", this.anon5Image, anon5Image);
    Object oldAnon5Image = this.anon5Image;
    this.anon5Image = anon5Image;
    pcs.firePropertyChange("anon5Image", oldAnon5Image, anon5Image);
  }
  
  public String getAnon5Styles() {
    return this.anon5Styles;
  }
  
  public void setAnon5Styles(final String anon5Styles) {
    this.log.debug("firePropertyChange(\"anon5Styles\",{},{}", this.anon5Styles, anon5Styles);
    String oldAnon5Styles = this.anon5Styles;
    this.anon5Styles = anon5Styles;
    pcs.firePropertyChange("anon5Styles", oldAnon5Styles, anon5Styles);
  }
  
  public Number getAnon6() {
    return this.anon6;
  }
  
  /**
   * Trigger setter for slot 6 with event text "6". A null argument throws from longValue() before
   * the event or the store, so getAnon6 keeps its earlier value.
   */
  public void setAnon6(final Number anon6) {
    if (anon6.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "6"));
    }
    // The assignment follows the event, so a handler run inside processEvent that reads getAnon6
    // sees the value from the previous call.
    this.anon6 = anon6;
  }
  
  public String getAnon6Caption() {
    return this.anon6Caption;
  }
  
  public void setAnon6Caption(final String anon6Caption) {
    this.log.debug("firePropertyChange(\"anon6Caption\",{},{}", this.anon6Caption, anon6Caption);
    String oldAnon6Caption = this.anon6Caption;
    this.anon6Caption = anon6Caption;
    pcs.firePropertyChange("anon6Caption", oldAnon6Caption, anon6Caption);
  }
  
  public Boolean getAnon6Enabled() {
    return this.anon6Enabled;
  }
  
  public void setAnon6Enabled(final Boolean anon6Enabled) {
    this.log.debug("firePropertyChange(\"anon6Enabled\",{},{}", this.anon6Enabled, anon6Enabled);
    Boolean oldAnon6Enabled = this.anon6Enabled;
    this.anon6Enabled = anon6Enabled;
    pcs.firePropertyChange("anon6Enabled", oldAnon6Enabled, anon6Enabled);
  }
  
  public Object getAnon6Image() {
    return this.anon6Image;
  }
  
  public void setAnon6Image(final Object anon6Image) {
    this.log.debug("firePropertyChange(\"anon6Image\",{},{}", this.anon6Image, anon6Image);
    Object oldAnon6Image = this.anon6Image;
    this.anon6Image = anon6Image;
    pcs.firePropertyChange("anon6Image", oldAnon6Image, anon6Image);
  }
  
  public String getAnon6Styles() {
    return this.anon6Styles;
  }
  
  /**
   * Style setter for slot 6. The string is stored and published as "anon6Styles" without checking
   * its content; an empty string is kept as it is.
   */
  public void setAnon6Styles(final String anon6Styles) {
    this.log.debug("firePropertyChange(\"anon6Styles\",{},{}", this.anon6Styles, anon6Styles);
    String oldAnon6Styles = this.anon6Styles;
    this.anon6Styles = anon6Styles;
    pcs.firePropertyChange("anon6Styles", oldAnon6Styles, anon6Styles);
  }
  
  public Number getAnon7() {
    return this.anon7;
  }
  
  /**
   * Trigger setter for slot 7, sending text "7". A BigDecimal of 0.00 has long value 0, so it
   * stores without an event.
   */
  public void setAnon7(final Number anon7) {
    if (anon7.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "7"));
    }
    this.anon7 = anon7;
  }
  
  public String getAnon7Caption() {
    return this.anon7Caption;
  }
  
  /**
   * Caption setter for slot 7. The old caption is captured before assignment, so listeners receive
   * both the replaced and the new text.
   */
  public void setAnon7Caption(final String anon7Caption) {
    this.log.debug("firePropertyChange(\"anon7Caption\",{},{}", this.anon7Caption, anon7Caption);
    String oldAnon7Caption = this.anon7Caption;
    this.anon7Caption = anon7Caption;
    pcs.firePropertyChange("anon7Caption", oldAnon7Caption, anon7Caption);
  }
  
  public Boolean getAnon7Enabled() {
    return this.anon7Enabled;
  }
  
  public void setAnon7Enabled(final Boolean anon7Enabled) {
    this.log.debug("firePropertyChange(\"anon7Enabled\",{},{}", this.anon7Enabled, anon7Enabled);
    Boolean oldAnon7Enabled = this.anon7Enabled;
    this.anon7Enabled = anon7Enabled;
    pcs.firePropertyChange("anon7Enabled", oldAnon7Enabled, anon7Enabled);
  }
  
  public Object getAnon7Image() {
    return this.anon7Image;
  }
  
  public void setAnon7Image(final Object anon7Image) {
    this.log.debug("firePropertyChange(\"anon7Image\",{},{}", this.anon7Image, anon7Image);
    Object oldAnon7Image = this.anon7Image;
    this.anon7Image = anon7Image;
    pcs.firePropertyChange("anon7Image", oldAnon7Image, anon7Image);
  }
  
  public String getAnon7Styles() {
    return this.anon7Styles;
  }
  
  public void setAnon7Styles(final String anon7Styles) {
    this.log.debug("firePropertyChange(\"anon7Styles\",{},{}", this.anon7Styles, anon7Styles);
    String oldAnon7Styles = this.anon7Styles;
    this.anon7Styles = anon7Styles;
    pcs.firePropertyChange("anon7Styles", oldAnon7Styles, anon7Styles);
  }
  
  public Number getAnon8() {
    return this.anon8;
  }
  
  /**
   * Trigger setter for slot 8 with event text "8". Long.MAX_VALUE is non-zero and sends the event
   * like any other non-zero value.
   */
  public void setAnon8(final Number anon8) {
    if (anon8.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "8"));
    }
    this.anon8 = anon8;
  }
  
  public String getAnon8Caption() {
    return this.anon8Caption;
  }
  
  public void setAnon8Caption(final String anon8Caption) {
    this.log.debug("firePropertyChange(\"anon8Caption\",{},{}", this.anon8Caption, anon8Caption);
    String oldAnon8Caption = this.anon8Caption;
    this.anon8Caption = anon8Caption;
    pcs.firePropertyChange("anon8Caption", oldAnon8Caption, anon8Caption);
  }
  
  public Boolean getAnon8Enabled() {
    return this.anon8Enabled;
  }
  
  /**
   * Enabled setter for slot 8. Setting true, then true again, logs twice and calls
   * firePropertyChange twice with equal values.
   */
  public void setAnon8Enabled(final Boolean anon8Enabled) {
    this.log.debug("firePropertyChange(\"anon8Enabled\",{},{}", this.anon8Enabled, anon8Enabled);
    Boolean oldAnon8Enabled = this.anon8Enabled;
    this.anon8Enabled = anon8Enabled;
    pcs.firePropertyChange("anon8Enabled", oldAnon8Enabled, anon8Enabled);
  }
  
  public Object getAnon8Image() {
    return this.anon8Image;
  }
  
  public void setAnon8Image(final Object anon8Image) {
    this.log.debug("firePropertyChange(\"anon8Image\",{},{}", this.anon8Image, anon8Image);
    Object oldAnon8Image = this.anon8Image;
    this.anon8Image = anon8Image;
    pcs.firePropertyChange("anon8Image", oldAnon8Image, anon8Image);
  }
  
  public String getAnon8Styles() {
    return this.anon8Styles;
  }
  
  public void setAnon8Styles(final String anon8Styles) {
    this.log.debug("firePropertyChange(\"anon8Styles\",{},{}", this.anon8Styles, anon8Styles);
    String oldAnon8Styles = this.anon8Styles;
    this.anon8Styles = anon8Styles;
    pcs.firePropertyChange("anon8Styles", oldAnon8Styles, anon8Styles);
  }
  
  public Number getAnon9() {
    return this.anon9;
  }
  
  /**
   * Trigger setter for slot 9, sending "9" for every non-zero value. The number is stored only if
   * processEvent returns normally.
   */
  public void setAnon9(final Number anon9) {
    if (anon9.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "9"));
    }
    this.anon9 = anon9;
  }
  
  public String getAnon9Caption() {
    return this.anon9Caption;
  }
  
  public void setAnon9Caption(final String anon9Caption) {
    this.log.debug("firePropertyChange(\"anon9Caption\",{},{}", this.anon9Caption, anon9Caption);
    String oldAnon9Caption = this.anon9Caption;
    this.anon9Caption = anon9Caption;
    pcs.firePropertyChange("anon9Caption", oldAnon9Caption, anon9Caption);
  }
  
  public Boolean getAnon9Enabled() {
    return this.anon9Enabled;
  }
  
  public void setAnon9Enabled(final Boolean anon9Enabled) {
    this.log.debug("firePropertyChange(\"anon9Enabled\",{},{}", this.anon9Enabled, anon9Enabled);
    Boolean oldAnon9Enabled = this.anon9Enabled;
    this.anon9Enabled = anon9Enabled;
    pcs.firePropertyChange("anon9Enabled", oldAnon9Enabled, anon9Enabled);
  }
  
  public Object getAnon9Image() {
    return this.anon9Image;
  }
  
  /**
   * Image setter for slot 9; the new reference is stored before listeners hear of it, so
   * getAnon9Image already returns it inside their handlers.
   */
  public void setAnon9Image(final Object anon9Image) {
    this.log.debug("firePropertyChange(\"anon9Image\",{},{}", this.anon9Image, anon9Image);
    Object oldAnon9Image = this.anon9Image;
    this.anon9Image = anon9Image;
    pcs.firePropertyChange("anon9Image", oldAnon9Image, anon9Image);
  }
  
  public String getAnon9Styles() {
    return this.anon9Styles;
  }
  
  public void setAnon9Styles(final String anon9Styles) {
    this.log.debug("firePropertyChange(\"anon9Styles\",{},{}", this.anon9Styles, anon9Styles);
    String oldAnon9Styles = this.anon9Styles;
    this.anon9Styles = anon9Styles;
    pcs.firePropertyChange("anon9Styles", oldAnon9Styles, anon9Styles);
  }
  
  public Number getAnon10() {
    return this.anon10;
  }
  
  /**
   * Trigger setter for slot 10. The event text is the two-character string "10", matching the slot
   * number, not the written value.
   */
  public void setAnon10(final Number anon10) {
    // Example: setAnon10(0.25) truncates to 0 and sends nothing, while setAnon10(1.25) truncates
    // to 1 and sends the event.
    if (anon10.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "10"));
    }
    this.anon10 = anon10;
  }
  
  public String getAnon10Caption() {
    return this.anon10Caption;
  }
  
  public void setAnon10Caption(final String anon10Caption) {
    this.log.debug("firePropertyChange(\"anon10Caption\",{},{}", this.anon10Caption, anon10Caption);
    String oldAnon10Caption = this.anon10Caption;
    this.anon10Caption = anon10Caption;
    pcs.firePropertyChange("anon10Caption", oldAnon10Caption, anon10Caption);
  }
  
  public Boolean getAnon10Enabled() {
    return this.anon10Enabled;
  }
  
  public void setAnon10Enabled(final Boolean anon10Enabled) {
    this.log.debug("firePropertyChange(\"anon10Enabled\",{},{}", this.anon10Enabled, anon10Enabled);
    Boolean oldAnon10Enabled = this.anon10Enabled;
    this.anon10Enabled = anon10Enabled;
    pcs.firePropertyChange("anon10Enabled", oldAnon10Enabled, anon10Enabled);
  }
  
  public Object getAnon10Image() {
    return this.anon10Image;
  }
  
  public void setAnon10Image(final Object anon10Image) {
    this.log.debug("firePropertyChange(\"anon10Image\",{},{}", this.anon10Image, anon10Image);
    Object oldAnon10Image = this.anon10Image;
    this.anon10Image = anon10Image;
    pcs.firePropertyChange("anon10Image", oldAnon10Image, anon10Image);
  }
  
  public String getAnon10Styles() {
    return this.anon10Styles;
  }
  
  /**
   * Style setter for slot 10, published as "anon10Styles" with the old string first.
   */
  public void setAnon10Styles(final String anon10Styles) {
    this.log.debug("firePropertyChange(\"anon10Styles\",{},{}", this.anon10Styles, anon10Styles);
    String oldAnon10Styles = this.anon10Styles;
    this.anon10Styles = anon10Styles;
    pcs.firePropertyChange("anon10Styles", oldAnon10Styles, anon10Styles);
  }
  
  public Number getAnon11() {
    return this.anon11;
  }
  
  /**
   * Trigger setter for slot 11, event text "11". It fires no property change, so components bound
   * to getAnon11 do not learn about the new value.
   */
  public void setAnon11(final Number anon11) {
    if (anon11.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "11"));
    }
    this.anon11 = anon11;
  }
  
  public String getAnon11Caption() {
    return this.anon11Caption;
  }
  
  /**
   * Caption setter for slot 11. Setting null stores null and announces it as the new caption.
   */
  public void setAnon11Caption(final String anon11Caption) {
    this.log.debug("firePropertyChange(\"anon11Caption\",{},{}", this.anon11Caption, anon11Caption);
    String oldAnon11Caption = this.anon11Caption;
    this.anon11Caption = anon11Caption;
    pcs.firePropertyChange("anon11Caption", oldAnon11Caption, anon11Caption);
  }
  
  public Boolean getAnon11Enabled() {
    return this.anon11Enabled;
  }
  
  public void setAnon11Enabled(final Boolean anon11Enabled) {
    this.log.debug("firePropertyChange(\"anon11Enabled\",{},{}", this.anon11Enabled, anon11Enabled);
    Boolean oldAnon11Enabled = this.anon11Enabled;
    this.anon11Enabled = anon11Enabled;
    pcs.firePropertyChange("anon11Enabled", oldAnon11Enabled, anon11Enabled);
  }
  
  public Object getAnon11Image() {
    return this.anon11Image;
  }
  
  public void setAnon11Image(final Object anon11Image) {
    this.log.debug("firePropertyChange(\"anon11Image\",{},{}", this.anon11Image, anon11Image);
    Object oldAnon11Image = this.anon11Image;
    this.anon11Image = anon11Image;
    pcs.firePropertyChange("anon11Image", oldAnon11Image, anon11Image);
  }
  
  public String getAnon11Styles() {
    return this.anon11Styles;
  }
  
  public void setAnon11Styles(final String anon11Styles) {
    this.log.debug("firePropertyChange(\"anon11Styles\",{},{}", this.anon11Styles, anon11Styles);
    String oldAnon11Styles = this.anon11Styles;
    this.anon11Styles = anon11Styles;
    pcs.firePropertyChange("anon11Styles", oldAnon11Styles, anon11Styles);
  }
  
  public Number getAnon12() {
    return this.anon12;
  }
  
  /**
   * Trigger setter for slot 12 with event text "12". Repeating the same non-zero value sends the
   * event again each time, because the earlier value is never compared.
   */
  public void setAnon12(final Number anon12) {
    if (anon12.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "12"));
    }
    this.anon12 = anon12;
  }
  
  public String getAnon12Caption() {
    return this.anon12Caption;
  }
  
  public void setAnon12Caption(final String anon12Caption) {
    this.log.debug("firePropertyChange(\"anon12Caption\",{},{}", this.anon12Caption, anon12Caption);
    String oldAnon12Caption = this.anon12Caption;
    this.anon12Caption = anon12Caption;
    pcs.firePropertyChange("anon12Caption", oldAnon12Caption, anon12Caption);
  }
  
  public Boolean getAnon12Enabled() {
    return this.anon12Enabled;
  }
  
  /**
   * Enabled setter for slot 12; the Boolean is stored and passed on as given, so null reaches
   * listeners as null.
   */
  public void setAnon12Enabled(final Boolean anon12Enabled) {
    this.log.debug("firePropertyChange(\"anon12Enabled\",{},{}", this.anon12Enabled, anon12Enabled);
    Boolean oldAnon12Enabled = this.anon12Enabled;
    this.anon12Enabled = anon12Enabled;
    pcs.firePropertyChange("anon12Enabled", oldAnon12Enabled, anon12Enabled);
  }
  
  public Object getAnon12Image() {
    return this.anon12Image;
  }
  
  public void setAnon12Image(final Object anon12Image) {
    this.log.debug("firePropertyChange(\"anon12Image\",{},{}", this.anon12Image, anon12Image);
    Object oldAnon12Image = this.anon12Image;
    this.anon12Image = anon12Image;
    pcs.firePropertyChange("anon12Image", oldAnon12Image, anon12Image);
  }
  
  public String getAnon12Styles() {
    return this.anon12Styles;
  }
  
  public void setAnon12Styles(final String anon12Styles) {
    this.log.debug("firePropertyChange(\"anon12Styles\",{},{}", this.anon12Styles, anon12Styles);
    String oldAnon12Styles = this.anon12Styles;
    this.anon12Styles = anon12Styles;
    pcs.firePropertyChange("anon12Styles", oldAnon12Styles, anon12Styles);
  }
  
  public Number getAnon13() {
    return this.anon13;
  }
  
  /**
   * Trigger setter for slot 13, sending "13" when the truncated long value is not zero, then
   * storing the number either way.
   */
  public void setAnon13(final Number anon13) {
    if (anon13.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "13"));
    }
    this.anon13 = anon13;
  }
  
  public String getAnon13Caption() {
    return this.anon13Caption;
  }
  
  public void setAnon13Caption(final String anon13Caption) {
    this.log.debug("firePropertyChange(\"anon13Caption\",{},{}", this.anon13Caption, anon13Caption);
    String oldAnon13Caption = this.anon13Caption;
    this.anon13Caption = anon13Caption;
    pcs.firePropertyChange("anon13Caption", oldAnon13Caption, anon13Caption);
  }
  
  public Boolean getAnon13Enabled() {
    return this.anon13Enabled;
  }
  
  public void setAnon13Enabled(final Boolean anon13Enabled) {
    this.log.debug("firePropertyChange(\"anon13Enabled\",{},{}", this.anon13Enabled, anon13Enabled);
    Boolean oldAnon13Enabled = this.anon13Enabled;
    this.anon13Enabled = anon13Enabled;
    pcs.firePropertyChange("anon13Enabled", oldAnon13Enabled, anon13Enabled);
  }
  
  public Object getAnon13Image() {
    return this.anon13Image;
  }
  
  /**
   * Image setter for slot 13; nothing in this class reads the image back except getAnon13Image.
   */
  public void setAnon13Image(final Object anon13Image) {
    this.log.debug("firePropertyChange(\"anon13Image\",{},{}", this.anon13Image, anon13Image);
    Object oldAnon13Image = this.anon13Image;
    this.anon13Image = anon13Image;
    pcs.firePropertyChange("anon13Image", oldAnon13Image, anon13Image);
  }
  
  public String getAnon13Styles() {
    return this.anon13Styles;
  }
  
  public void setAnon13Styles(final String anon13Styles) {
    this.log.debug("firePropertyChange(\"anon13Styles\",{},{}", this.anon13Styles, anon13Styles);
    String oldAnon13Styles = this.anon13Styles;
    this.anon13Styles = anon13Styles;
    pcs.firePropertyChange("anon13Styles", oldAnon13Styles, anon13Styles);
  }
  
  public Number getAnon14() {
    return this.anon14;
  }
  
  /**
   * Trigger setter for slot 14 with event text "14". Example: setAnon14(-0.5) truncates to 0 and
   * is stored without an event.
   */
  public void setAnon14(final Number anon14) {
    if (anon14.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "14"));
    }
    this.anon14 = anon14;
  }
  
  public String getAnon14Caption() {
    return this.anon14Caption;
  }
  
  public void setAnon14Caption(final String anon14Caption) {
    this.log.debug("firePropertyChange(\"anon14Caption\",{},{}", this.anon14Caption, anon14Caption);
    String oldAnon14Caption = this.anon14Caption;
    this.anon14Caption = anon14Caption;
    pcs.firePropertyChange("anon14Caption", oldAnon14Caption, anon14Caption);
  }
  
  public Boolean getAnon14Enabled() {
    return this.anon14Enabled;
  }
  
  public void setAnon14Enabled(final Boolean anon14Enabled) {
    this.log.debug("firePropertyChange(\"anon14Enabled\",{},{}", this.anon14Enabled, anon14Enabled);
    Boolean oldAnon14Enabled = this.anon14Enabled;
    this.anon14Enabled = anon14Enabled;
    pcs.firePropertyChange("anon14Enabled", oldAnon14Enabled, anon14Enabled);
  }
  
  public Object getAnon14Image() {
    return this.anon14Image;
  }
  
  public void setAnon14Image(final Object anon14Image) {
    this.log.debug("firePropertyChange(\"anon14Image\",{},{}", this.anon14Image, anon14Image);
    Object oldAnon14Image = this.anon14Image;
    this.anon14Image = anon14Image;
    pcs.firePropertyChange("anon14Image", oldAnon14Image, anon14Image);
  }
  
  public String getAnon14Styles() {
    return this.anon14Styles;
  }
  
  /**
   * Style setter for slot 14; log, capture, assign and fire run in that order, and reordering the
   * capture after the assignment would make the event report the same value twice.
   */
  public void setAnon14Styles(final String anon14Styles) {
    this.log.debug("firePropertyChange(\"anon14Styles\",{},{}", this.anon14Styles, anon14Styles);
    String oldAnon14Styles = this.anon14Styles;
    this.anon14Styles = anon14Styles;
    pcs.firePropertyChange("anon14Styles", oldAnon14Styles, anon14Styles);
  }
  
  public Number getAnon15() {
    return this.anon15;
  }
  
  /**
   * Trigger setter for slot 15, event text "15". If processEvent throws, the exception leaves this
   * method and getAnon15 keeps its old value.
   */
  public void setAnon15(final Number anon15) {
    if (anon15.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "15"));
    }
    this.anon15 = anon15;
  }
  
  public String getAnon15Caption() {
    return this.anon15Caption;
  }
  
  /**
   * Caption setter for slot 15, published as "anon15Caption".
   */
  public void setAnon15Caption(final String anon15Caption) {
    this.log.debug("firePropertyChange(\"anon15Caption\",{},{}", this.anon15Caption, anon15Caption);
    String oldAnon15Caption = this.anon15Caption;
    this.anon15Caption = anon15Caption;
    pcs.firePropertyChange("anon15Caption", oldAnon15Caption, anon15Caption);
  }
  
  public Boolean getAnon15Enabled() {
    return this.anon15Enabled;
  }
  
  public void setAnon15Enabled(final Boolean anon15Enabled) {
    this.log.debug("firePropertyChange(\"anon15Enabled\",{},{}", this.anon15Enabled, anon15Enabled);
    Boolean oldAnon15Enabled = this.anon15Enabled;
    this.anon15Enabled = anon15Enabled;
    pcs.firePropertyChange("anon15Enabled", oldAnon15Enabled, anon15Enabled);
  }
  
  public Object getAnon15Image() {
    return this.anon15Image;
  }
  
  public void setAnon15Image(final Object anon15Image) {
    this.log.debug("firePropertyChange(\"anon15Image\",{},{}", this.anon15Image, anon15Image);
    Object oldAnon15Image = this.anon15Image;
    this.anon15Image = anon15Image;
    pcs.firePropertyChange("anon15Image", oldAnon15Image, anon15Image);
  }
  
  public String getAnon15Styles() {
    return this.anon15Styles;
  }
  
  public void setAnon15Styles(final String anon15Styles) {
    this.log.debug("firePropertyChange(\"anon15Styles\",{},{}", this.anon15Styles, anon15Styles);
    String oldAnon15Styles = this.anon15Styles;
    this.anon15Styles = anon15Styles;
    pcs.firePropertyChange("anon15Styles", oldAnon15Styles, anon15Styles);
  }
  
  public Number getAnon16() {
    return this.anon16;
  }
  
  /**
   * Trigger setter for slot 16, sending "16" for any non-zero value. The value itself does not
   * travel with the event; code that needs it must call getAnon16 once this setter has returned.
   */
  public void setAnon16(final Number anon16) {
    if (anon16.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "16"));
    }
    this.anon16 = anon16;
  }
  
  public String getAnon16Caption() {
    return this.anon16Caption;
  }
  
  public void setAnon16Caption(final String anon16Caption) {
    this.log.debug("firePropertyChange(\"anon16Caption\",{},{}", this.anon16Caption, anon16Caption);
    String oldAnon16Caption = this.anon16Caption;
    this.anon16Caption = anon16Caption;
    pcs.firePropertyChange("anon16Caption", oldAnon16Caption, anon16Caption);
  }
  
  public Boolean getAnon16Enabled() {
    return this.anon16Enabled;
  }
  
  /**
   * Enabled setter for slot 16; independent of every other slot's flag and of the pad-wide flag.
   */
  public void setAnon16Enabled(final Boolean anon16Enabled) {
    this.log.debug("firePropertyChange(\"anon16Enabled\",{},{}", this.anon16Enabled, anon16Enabled);
    Boolean oldAnon16Enabled = this.anon16Enabled;
    this.anon16Enabled = anon16Enabled;
    pcs.firePropertyChange("anon16Enabled", oldAnon16Enabled, anon16Enabled);
  }
  
  public Object getAnon16Image() {
    return this.anon16Image;
  }
  
  public void setAnon16Image(final Object anon16Image) {
    this.log.debug("firePropertyChange(\"anon16Image\",{},{}", this.anon16Image, anon16Image);
    Object oldAnon16Image = this.anon16Image;
    this.anon16Image = anon16Image;
    pcs.firePropertyChange("anon16Image", oldAnon16Image, anon16Image);
  }
  
  public String getAnon16Styles() {
    return this.anon16Styles;
  }
  
  public void setAnon16Styles(final String anon16Styles) {
    this.log.debug("firePropertyChange(\"anon16Styles\",{},{}", this.anon16Styles, anon16Styles);
    String oldAnon16Styles = this.anon16Styles;
    this.anon16Styles = anon16Styles;
    pcs.firePropertyChange("anon16Styles", oldAnon16Styles, anon16Styles);
  }
  
  public Number getAnon17() {
    return this.anon17;
  }
  
  /**
   * Trigger setter for slot 17 with event text "17". Writing 0 clears nothing on the state machine
   * side; it only stores 0.
   */
  public void setAnon17(final Number anon17) {
    if (anon17.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "17"));
    }
    this.anon17 = anon17;
  }
  
  public String getAnon17Caption() {
    return this.anon17Caption;
  }
  
  public void setAnon17Caption(final String anon17Caption) {
    this.log.debug("firePropertyChange(\"anon17Caption\",{},{}", this.anon17Caption, anon17Caption);
    String oldAnon17Caption = this.anon17Caption;
    this.anon17Caption = anon17Caption;
    pcs.firePropertyChange("anon17Caption", oldAnon17Caption, anon17Caption);
  }
  
  public Boolean getAnon17Enabled() {
    return this.anon17Enabled;
  }
  
  public void setAnon17Enabled(final Boolean anon17Enabled) {
    this.log.debug("firePropertyChange(\"anon17Enabled\",{},{}", this.anon17Enabled, anon17Enabled);
    Boolean oldAnon17Enabled = this.anon17Enabled;
    this.anon17Enabled = anon17Enabled;
    pcs.firePropertyChange("anon17Enabled", oldAnon17Enabled, anon17Enabled);
  }
  
  public Object getAnon17Image() {
    return this.anon17Image;
  }
  
  /**
   * Image setter for slot 17; the old reference is captured first so listeners can tell which
   * image was replaced.
   */
  public void setAnon17Image(final Object anon17Image) {
    this.log.debug("firePropertyChange(\"anon17Image\",{},{}", this.anon17Image, anon17Image);
    Object oldAnon17Image = this.anon17Image;
    this.anon17Image = anon17Image;
    pcs.firePropertyChange("anon17Image", oldAnon17Image, anon17Image);
  }
  
  public String getAnon17Styles() {
    return this.anon17Styles;
  }
  
  public void setAnon17Styles(final String anon17Styles) {
    this.log.debug("firePropertyChange(\"anon17Styles\",{},{}", this.anon17Styles, anon17Styles);
    String oldAnon17Styles = this.anon17Styles;
    this.anon17Styles = anon17Styles;
    pcs.firePropertyChange("anon17Styles", oldAnon17Styles, anon17Styles);
  }
  
  public Number getAnon18() {
    return this.anon18;
  }
  
  /**
   * Trigger setter for slot 18, event text "18". An Integer, Long or Double all pass the same zero
   * test through longValue().
   */
  public void setAnon18(final Number anon18) {
    if (anon18.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "18"));
    }
    this.anon18 = anon18;
  }
  
  public String getAnon18Caption() {
    return this.anon18Caption;
  }
  
  public void setAnon18Caption(final String anon18Caption) {
    this.log.debug("firePropertyChange(\"anon18Caption\",{},{}", this.anon18Caption, anon18Caption);
    String oldAnon18Caption = this.anon18Caption;
    this.anon18Caption = anon18Caption;
    pcs.firePropertyChange("anon18Caption", oldAnon18Caption, anon18Caption);
  }
  
  public Boolean getAnon18Enabled() {
    return this.anon18Enabled;
  }
  
  public void setAnon18Enabled(final Boolean anon18Enabled) {
    this.log.debug("firePropertyChange(\"anon18Enabled\",{},{}", this.anon18Enabled, anon18Enabled);
    Boolean oldAnon18Enabled = this.anon18Enabled;
    this.anon18Enabled = anon18Enabled;
    pcs.firePropertyChange("anon18Enabled", oldAnon18Enabled, anon18Enabled);
  }
  
  public Object getAnon18Image() {
    return this.anon18Image;
  }
  
  public void setAnon18Image(final Object anon18Image) {
    this.log.debug("firePropertyChange(\"anon18Image\",{},{}", this.anon18Image, anon18Image);
    Object oldAnon18Image = this.anon18Image;
    this.anon18Image = anon18Image;
    pcs.firePropertyChange("anon18Image", oldAnon18Image, anon18Image);
  }
  
  public String getAnon18Styles() {
    return this.anon18Styles;
  }
  
  /**
   * Style setter for slot 18, published as "anon18Styles"; the debug line runs even when the style
   * is unchanged.
   */
  public void setAnon18Styles(final String anon18Styles) {
    this.log.debug("firePropertyChange(\"anon18Styles\",{},{}", this.anon18Styles, anon18Styles);
    String oldAnon18Styles = this.anon18Styles;
    this.anon18Styles = anon18Styles;
    pcs.firePropertyChange("anon18Styles", oldAnon18Styles, anon18Styles);
  }
  
  public Number getAnon19() {
    return this.anon19;
  }
  
  /**
   * Trigger setter for slot 19, sending "19". Example: writing 3, then 0, then 3 sends two events
   * and leaves getAnon19 at 3.
   */
  public void setAnon19(final Number anon19) {
    if (anon19.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "19"));
    }
    this.anon19 = anon19;
  }
  
  public String getAnon19Caption() {
    return this.anon19Caption;
  }
  
  /**
   * Caption setter for slot 19. Assignment precedes the event, so getAnon19Caption returns the new
   * text while listeners run.
   */
  public void setAnon19Caption(final String anon19Caption) {
    this.log.debug("firePropertyChange(\"anon19Caption\",{},{}", this.anon19Caption, anon19Caption);
    String oldAnon19Caption = this.anon19Caption;
    this.anon19Caption = anon19Caption;
    pcs.firePropertyChange("anon19Caption", oldAnon19Caption, anon19Caption);
  }
  
  public Boolean getAnon19Enabled() {
    return this.anon19Enabled;
  }
  
  public void setAnon19Enabled(final Boolean anon19Enabled) {
    this.log.debug("firePropertyChange(\"anon19Enabled\",{},{}", this.anon19Enabled, anon19Enabled);
    Boolean oldAnon19Enabled = this.anon19Enabled;
    this.anon19Enabled = anon19Enabled;
    pcs.firePropertyChange("anon19Enabled", oldAnon19Enabled, anon19Enabled);
  }
  
  public Object getAnon19Image() {
    return this.anon19Image;
  }
  
  public void setAnon19Image(final Object anon19Image) {
    this.log.debug("firePropertyChange(\"anon19Image\",{},{}", this.anon19Image, anon19Image);
    Object oldAnon19Image = this.anon19Image;
    this.anon19Image = anon19Image;
    pcs.firePropertyChange("anon19Image", oldAnon19Image, anon19Image);
  }
  
  public String getAnon19Styles() {
    return this.anon19Styles;
  }
  
  public void setAnon19Styles(final String anon19Styles) {
    this.log.debug("firePropertyChange(\"anon19Styles\",{},{}", this.anon19Styles, anon19Styles);
    String oldAnon19Styles = this.anon19Styles;
    this.anon19Styles = anon19Styles;
    pcs.firePropertyChange("anon19Styles", oldAnon19Styles, anon19Styles);
  }
  
  public Number getAnon20() {
    return this.anon20;
  }
  
  /**
   * Trigger setter for slot 20 with event text "20". Null input throws before either step, so
   * nothing is sent and nothing changes.
   */
  public void setAnon20(final Number anon20) {
    if (anon20.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "20"));
    }
    this.anon20 = anon20;
  }
  
  public String getAnon20Caption() {
    return this.anon20Caption;
  }
  
  public void setAnon20Caption(final String anon20Caption) {
    this.log.debug("firePropertyChange(\"anon20Caption\",{},{}", this.anon20Caption, anon20Caption);
    String oldAnon20Caption = this.anon20Caption;
    this.anon20Caption = anon20Caption;
    pcs.firePropertyChange("anon20Caption", oldAnon20Caption, anon20Caption);
  }
  
  public Boolean getAnon20Enabled() {
    return this.anon20Enabled;
  }
  
  /**
   * Enabled setter for slot 20, published as "anon20Enabled" with old and new flags.
   */
  public void setAnon20Enabled(final Boolean anon20Enabled) {
    this.log.debug("firePropertyChange(\"anon20Enabled\",{},{}", this.anon20Enabled, anon20Enabled);
    Boolean oldAnon20Enabled = this.anon20Enabled;
    this.anon20Enabled = anon20Enabled;
    pcs.firePropertyChange("anon20Enabled", oldAnon20Enabled, anon20Enabled);
  }
  
  public Object getAnon20Image() {
    return this.anon20Image;
  }
  
  public void setAnon20Image(final Object anon20Image) {
    this.log.debug("firePropertyChange(\"anon20Image\",{},{}", this.anon20Image, anon20Image);
    Object oldAnon20Image = this.anon20Image;
    this.anon20Image = anon20Image;
    pcs.firePropertyChange("anon20Image", oldAnon20Image, anon20Image);
  }
  
  public String getAnon20Styles() {
    return this.anon20Styles;
  }
  
  public void setAnon20Styles(final String anon20Styles) {
    this.log.debug("firePropertyChange(\"anon20Styles\",{},{}", this.anon20Styles, anon20Styles);
    String oldAnon20Styles = this.anon20Styles;
    this.anon20Styles = anon20Styles;
    pcs.firePropertyChange("anon20Styles", oldAnon20Styles, anon20Styles);
  }
  
  public Number getAnon21() {
    return this.anon21;
  }
  
  /**
   * Trigger setter for slot 21, sending "21" for a non-zero value and then storing it without any
   * property change.
   */
  public void setAnon21(final Number anon21) {
    if (anon21.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "21"));
    }
    this.anon21 = anon21;
  }
  
  public String getAnon21Caption() {
    return this.anon21Caption;
  }
  
  public void setAnon21Caption(final String anon21Caption) {
    this.log.debug("firePropertyChange(\"anon21Caption\",{},{}", this.anon21Caption, anon21Caption);
    String oldAnon21Caption = this.anon21Caption;
    this.anon21Caption = anon21Caption;
    pcs.firePropertyChange("anon21Caption", oldAnon21Caption, anon21Caption);
  }
  
  public Boolean getAnon21Enabled() {
    return this.anon21Enabled;
  }
  
  public void setAnon21Enabled(final Boolean anon21Enabled) {
    this.log.debug("firePropertyChange(\"anon21Enabled\",{},{}", this.anon21Enabled, anon21Enabled);
    Boolean oldAnon21Enabled = this.anon21Enabled;
    this.anon21Enabled = anon21Enabled;
    pcs.firePropertyChange("anon21Enabled", oldAnon21Enabled, anon21Enabled);
  }
  
  public Object getAnon21Image() {
    return this.anon21Image;
  }
  
  /**
   * Image setter for slot 21; null is accepted and stored like any other object.
   */
  public void setAnon21Image(final Object anon21Image) {
    this.log.debug("firePropertyChange(\"anon21Image\",{},{}", this.anon21Image, anon21Image);
    Object oldAnon21Image = this.anon21Image;
    this.anon21Image = anon21Image;
    pcs.firePropertyChange("anon21Image", oldAnon21Image, anon21Image);
  }
  
  public String getAnon21Styles() {
    return this.anon21Styles;
  }
  
  public void setAnon21Styles(final String anon21Styles) {
    this.log.debug("firePropertyChange(\"anon21Styles\",{},{}", this.anon21Styles, anon21Styles);
    String oldAnon21Styles = this.anon21Styles;
    this.anon21Styles = anon21Styles;
    pcs.firePropertyChange("anon21Styles", oldAnon21Styles, anon21Styles);
  }
  
  public Number getAnon22() {
    return this.anon22;
  }
  
  /**
   * Trigger setter for slot 22 with event text "22". Example: setAnon22(1) sends the event;
   * setAnon22(0.99) does not, since it truncates to 0.
   */
  public void setAnon22(final Number anon22) {
    if (anon22.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "22"));
    }
    this.anon22 = anon22;
  }
  
  public String getAnon22Caption() {
    return this.anon22Caption;
  }
  
  public void setAnon22Caption(final String anon22Caption) {
    this.log.debug("firePropertyChange(\"anon22Caption\",{},{}", this.anon22Caption, anon22Caption);
    String oldAnon22Caption = this.anon22Caption;
    this.anon22Caption = anon22Caption;
    pcs.firePropertyChange("anon22Caption", oldAnon22Caption, anon22Caption);
  }
  
  public Boolean getAnon22Enabled() {
    return this.anon22Enabled;
  }
  
  public void setAnon22Enabled(final Boolean anon22Enabled) {
    this.log.debug("firePropertyChange(\"anon22Enabled\",{},{}", this.anon22Enabled, anon22Enabled);
    Boolean oldAnon22Enabled = this.anon22Enabled;
    this.anon22Enabled = anon22Enabled;
    pcs.firePropertyChange("anon22Enabled", oldAnon22Enabled, anon22Enabled);
  }
  
  public Object getAnon22Image() {
    return this.anon22Image;
  }
  
  public void setAnon22Image(final Object anon22Image) {
    this.log.debug("firePropertyChange(\"anon22Image\",{},{}", this.anon22Image, anon22Image);
    Object oldAnon22Image = this.anon22Image;
    this.anon22Image = anon22Image;
    pcs.firePropertyChange("anon22Image", oldAnon22Image, anon22Image);
  }
  
  public String getAnon22Styles() {
    return this.anon22Styles;
  }
  
  /**
   * Style setter for slot 22; the log shows the replaced style string and then the new one.
   */
  public void setAnon22Styles(final String anon22Styles) {
    this.log.debug("firePropertyChange(\"anon22Styles\",{},{}", this.anon22Styles, anon22Styles);
    String oldAnon22Styles = this.anon22Styles;
    this.anon22Styles = anon22Styles;
    pcs.firePropertyChange("anon22Styles", oldAnon22Styles, anon22Styles);
  }
  
  public Number getAnon23() {
    return this.anon23;
  }
  
  /**
   * Trigger setter for slot 23, event text "23". The check uses the incoming value only, so it
   * does not matter what was stored before.
   */
  public void setAnon23(final Number anon23) {
    if (anon23.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "23"));
    }
    this.anon23 = anon23;
  }
  
  public String getAnon23Caption() {
    return this.anon23Caption;
  }
  
  /**
   * Caption setter for slot 23, published under "anon23Caption" after the field already holds the
   * new text.
   */
  public void setAnon23Caption(final String anon23Caption) {
    this.log.debug("firePropertyChange(\"anon23Caption\",{},{}", this.anon23Caption, anon23Caption);
    String oldAnon23Caption = this.anon23Caption;
    this.anon23Caption = anon23Caption;
    pcs.firePropertyChange("anon23Caption", oldAnon23Caption, anon23Caption);
  }
  
  public Boolean getAnon23Enabled() {
    return this.anon23Enabled;
  }
  
  public void setAnon23Enabled(final Boolean anon23Enabled) {
    this.log.debug("firePropertyChange(\"anon23Enabled\",{},{}", this.anon23Enabled, anon23Enabled);
    Boolean oldAnon23Enabled = this.anon23Enabled;
    this.anon23Enabled = anon23Enabled;
    pcs.firePropertyChange("anon23Enabled", oldAnon23Enabled, anon23Enabled);
  }
  
  public Object getAnon23Image() {
    return this.anon23Image;
  }
  
  public void setAnon23Image(final Object anon23Image) {
    this.log.debug("firePropertyChange(\"anon23Image\",{},{}", this.anon23Image, anon23Image);
    Object oldAnon23Image = this.anon23Image;
    this.anon23Image = anon23Image;
    pcs.firePropertyChange("anon23Image", oldAnon23Image, anon23Image);
  }
  
  public String getAnon23Styles() {
    return this.anon23Styles;
  }
  
  public void setAnon23Styles(final String anon23Styles) {
    this.log.debug("firePropertyChange(\"anon23Styles\",{},{}", this.anon23Styles, anon23Styles);
    String oldAnon23Styles = this.anon23Styles;
    this.anon23Styles = anon23Styles;
    pcs.firePropertyChange("anon23Styles", oldAnon23Styles, anon23Styles);
  }
  
  public Number getAnon24() {
    return this.anon24;
  }
  
  /**
   * Trigger setter for slot 24, sending "24" for any non-zero value. getAnon24 returns the stored
   * object itself, with no truncation.
   */
  public void setAnon24(final Number anon24) {
    if (anon24.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "24"));
    }
    this.anon24 = anon24;
  }
  
  public String getAnon24Caption() {
    return this.anon24Caption;
  }
  
  public void setAnon24Caption(final String anon24Caption) {
    this.log.debug("firePropertyChange(\"anon24Caption\",{},{}", this.anon24Caption, anon24Caption);
    String oldAnon24Caption = this.anon24Caption;
    this.anon24Caption = anon24Caption;
    pcs.firePropertyChange("anon24Caption", oldAnon24Caption, anon24Caption);
  }
  
  public Boolean getAnon24Enabled() {
    return this.anon24Enabled;
  }
  
  /**
   * Enabled setter for slot 24. Changing it from false to null logs false and null and fires with
   * those two values.
   */
  public void setAnon24Enabled(final Boolean anon24Enabled) {
    this.log.debug("firePropertyChange(\"anon24Enabled\",{},{}", this.anon24Enabled, anon24Enabled);
    Boolean oldAnon24Enabled = this.anon24Enabled;
    this.anon24Enabled = anon24Enabled;
    pcs.firePropertyChange("anon24Enabled", oldAnon24Enabled, anon24Enabled);
  }
  
  public Object getAnon24Image() {
    return this.anon24Image;
  }
  
  public void setAnon24Image(final Object anon24Image) {
    this.log.debug("firePropertyChange(\"anon24Image\",{},{}", this.anon24Image, anon24Image);
    Object oldAnon24Image = this.anon24Image;
    this.anon24Image = anon24Image;
    pcs.firePropertyChange("anon24Image", oldAnon24Image, anon24Image);
  }
  
  public String getAnon24Styles() {
    return this.anon24Styles;
  }
  
  public void setAnon24Styles(final String anon24Styles) {
    this.log.debug("firePropertyChange(\"anon24Styles\",{},{}", this.anon24Styles, anon24Styles);
    String oldAnon24Styles = this.anon24Styles;
    this.anon24Styles = anon24Styles;
    pcs.firePropertyChange("anon24Styles", oldAnon24Styles, anon24Styles);
  }
  
  public Number getAnon25() {
    return this.anon25;
  }
  
  /**
   * Trigger setter for slot 25 with event text "25"; the event is sent before the value is stored.
   */
  public void setAnon25(final Number anon25) {
    if (anon25.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "25"));
    }
    this.anon25 = anon25;
  }
  
  public String getAnon25Caption() {
    return this.anon25Caption;
  }
  
  public void setAnon25Caption(final String anon25Caption) {
    this.log.debug("firePropertyChange(\"anon25Caption\",{},{}", this.anon25Caption, anon25Caption);
    String oldAnon25Caption = this.anon25Caption;
    this.anon25Caption = anon25Caption;
    pcs.firePropertyChange("anon25Caption", oldAnon25Caption, anon25Caption);
  }
  
  public Boolean getAnon25Enabled() {
    return this.anon25Enabled;
  }
  
  public void setAnon25Enabled(final Boolean anon25Enabled) {
    this.log.debug("firePropertyChange(\"anon25Enabled\",{},{}", this.anon25Enabled, anon25Enabled);
    Boolean oldAnon25Enabled = this.anon25Enabled;
    this.anon25Enabled = anon25Enabled;
    pcs.firePropertyChange("anon25Enabled", oldAnon25Enabled, anon25Enabled);
  }
  
  public Object getAnon25Image() {
    return this.anon25Image;
  }
  
  /**
   * Image setter for slot 25, published as "anon25Image" with the replaced reference first.
   */
  public void setAnon25Image(final Object anon25Image) {
    this.log.debug("firePropertyChange(\"anon25Image\",{},{}", this.anon25Image, anon25Image);
    Object oldAnon25Image = this.anon25Image;
    this.anon25Image = anon25Image;
    pcs.firePropertyChange("anon25Image", oldAnon25Image, anon25Image);
  }
  
  public String getAnon25Styles() {
    return this.anon25Styles;
  }
  
  public void setAnon25Styles(final String anon25Styles) {
    this.log.debug("firePropertyChange(\"anon25Styles\",{},{}", this.anon25Styles, anon25Styles);
    String oldAnon25Styles = this.anon25Styles;
    this.anon25Styles = anon25Styles;
    pcs.firePropertyChange("anon25Styles", oldAnon25Styles, anon25Styles);
  }
  
  public Number getAnon26() {
    return this.anon26;
  }
  
  /**
   * Trigger setter for slot 26, sending "26". Example: setAnon26(-2) sends the event and stores
   * -2.
   */
  public void setAnon26(final Number anon26) {
    if (anon26.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "26"));
    }
    this.anon26 = anon26;
  }
  
  public String getAnon26Caption() {
    return this.anon26Caption;
  }
  
  public void setAnon26Caption(final String anon26Caption) {
    this.log.debug("firePropertyChange(\"anon26Caption\",{},{}", this.anon26Caption, anon26Caption);
    String oldAnon26Caption = this.anon26Caption;
    this.anon26Caption = anon26Caption;
    pcs.firePropertyChange("anon26Caption", oldAnon26Caption, anon26Caption);
  }
  
  public Boolean getAnon26Enabled() {
    return this.anon26Enabled;
  }
  
  public void setAnon26Enabled(final Boolean anon26Enabled) {
    this.log.debug("firePropertyChange(\"anon26Enabled\",{},{}", this.anon26Enabled, anon26Enabled);
    Boolean oldAnon26Enabled = this.anon26Enabled;
    this.anon26Enabled = anon26Enabled;
    pcs.firePropertyChange("anon26Enabled", oldAnon26Enabled, anon26Enabled);
  }
  
  public Object getAnon26Image() {
    return this.anon26Image;
  }
  
  public void setAnon26Image(final Object anon26Image) {
    this.log.debug("firePropertyChange(\"anon26Image\",{},{}", this.anon26Image, anon26Image);
    Object oldAnon26Image = this.anon26Image;
    this.anon26Image = anon26Image;
    pcs.firePropertyChange("anon26Image", oldAnon26Image, anon26Image);
  }
  
  public String getAnon26Styles() {
    return this.anon26Styles;
  }
  
  /**
   * Style setter for slot 26; the literal name "anon26Styles" is what listeners receive.
   */
  public void setAnon26Styles(final String anon26Styles) {
    this.log.debug("firePropertyChange(\"anon26Styles\",{},{}", this.anon26Styles, anon26Styles);
    String oldAnon26Styles = this.anon26Styles;
    this.anon26Styles = anon26Styles;
    pcs.firePropertyChange("anon26Styles", oldAnon26Styles, anon26Styles);
  }
  
  public Number getAnon27() {
    return this.anon27;
  }
  
  /**
   * Trigger setter for slot 27 with event text "27". Zero after truncation stores silently; any
   * other value sends the event first.
   */
  public void setAnon27(final Number anon27) {
    if (anon27.longValue() != 0) {
      this.statemachine.processEvent(this.statemachine, 
        new MessageEvent(MessageEvent.EventType.ID, "27"));
    }
    this.anon27 = anon27;
  }
  
  public String getAnon27Caption() {
    return this.anon27Caption;
  }
  
  /**
   * Caption setter for slot 27. Like the other captions, it is logged, captured, assigned and
   * fired in that order.
   */
  public void setAnon27Caption(final String anon27Caption) {
    this.log.debug("firePropertyChange(\"anon27Caption\",{},{}", this.anon27Caption, anon27Caption);
    String oldAnon27Caption = this.anon27Caption;
    this.anon27Caption = anon27Caption;
    pcs.firePropertyChange("anon27Caption", oldAnon27Caption, anon27Caption);
  }
  
  public Boolean getAnon27Enabled() {
    return this.anon27Enabled;
  }
  
  public void setAnon27Enabled(final Boolean anon27Enabled) {
    this.log.debug("firePropertyChange(\"anon27Enabled\",{},{}", this.anon27Enabled, anon27Enabled);
    Boolean oldAnon27Enabled = this.anon27Enabled;
    this.anon27Enabled = anon27Enabled;
    pcs.firePropertyChange("anon27Enabled", oldAnon27Enabled, anon27Enabled);
  }
  
  public Object getAnon27Image() {
    return this.anon27Image;
  }
  
  public void setAnon27Image(final Object anon27Image) {
    this.log.debug("firePropertyChange(\"anon27Image\",{},{}", this.anon27Image, anon27Image);
    Object oldAnon27Image = this.anon27Image;
    this.anon27Image = anon27Image;
    pcs.firePropertyChange("anon27Image", oldAnon27Image, anon27Image);
  }
  
  public String getAnon27Styles() {
    return this.anon27Styles;
  }
  
  /**
   * Style setter for slot 27, the last of the per-slot display setters.
   */
  public void setAnon27Styles(final String anon27Styles) {
    this.log.debug("firePropertyChange(\"anon27Styles\",{},{}", this.anon27Styles, anon27Styles);
    String oldAnon27Styles = this.anon27Styles;
    this.anon27Styles = anon27Styles;
    pcs.firePropertyChange("anon27Styles", oldAnon27Styles, anon27Styles);
  }
  
  /**
   * Returns the pad-wide flag: null before init, false right after it, and whatever
   * setAnouncePadEnabled stored later.
   */
  public Boolean getAnouncePadEnabled() {
    return this.anouncePadEnabled;
  }
  
  /**
   * Runs the same sequence as the per-slot display setters, published as "anouncePadEnabled"; it
   * changes no per-slot enabled flag.
   */
  public void setAnouncePadEnabled(final Boolean anouncePadEnabled) {
    this.log.debug("firePropertyChange(\"anouncePadEnabled\",{},{}", this.anouncePadEnabled, anouncePadEnabled);
    Boolean oldAnouncePadEnabled = this.anouncePadEnabled;
    this.anouncePadEnabled = anouncePadEnabled;
    pcs.firePropertyChange("anouncePadEnabled", oldAnouncePadEnabled, anouncePadEnabled);
  }
  
  @Override
  public void init(final String host, final int port) {
    // The inherited setup runs first with the given host and port, before the pad-wide flag is
    // written.
    super.init(host, port);
    // Gives the pad-wide flag a definite starting value. The first time this runs, listeners
    // receive a change from null to false; slot fields are left null.
    this.setAnouncePadEnabled(false);
  }
}
