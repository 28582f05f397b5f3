/*
 * Keeps the state of a pad of twelve slots: eleven numbered slots and a voucher slot, each with a
 * number value, caption, enabled flag, image and style string. Writing a nonzero slot value sends
 * a TRIGGER message event to the inherited statemachine. Writing any of the other four properties
 * logs the change and fires a property change through the inherited pcs. setMethodPadEnabled
 * copies one flag into every slot's enabled setter. init calls the superclass init first, then
 * disables the pad and clears all twelve captions.
 */
package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Neither statemachine nor pcs is declared in this class, so both come from AbstractEventSource.
 * Every value setter needs statemachine to be non-null, and every property setter needs pcs to be
 * non-null, at the time of the call.
 */
@SuppressWarnings("all")
public class MethodPad extends AbstractEventSource {
  /**
   * Written only by setMethodPadEnabled, which also copies the value into all twelve per-slot
   * enabled fields. It holds the last value applied to the whole pad, not the current state of
   * each slot: a later setMethod3Enabled(true) leaves this false. It stays null until the first
   * setMethodPadEnabled call, which init makes.
   */
  private Boolean methodPadEnabled;
  
  /**
   * No property change is fired for this value, so views bound through pcs never see it change;
   * only the trigger in setMethod1 reacts to it.
   */
  private Number method1;
  
  /**
   * init clears this to null, so the caption has to be set again after every init.
   */
  private String method1Caption;
  
  /**
   * A Boolean rather than a boolean, so it can be null before the first init, or when
   * setMethodPadEnabled is given null.
   */
  private Boolean method1Enabled;
  
  /**
   * Held as a plain Object; this class never inspects it, and init does not reset it.
   */
  private Object method1Image;
  
  /**
   * Like the image, this is left untouched by init and keeps its value across it.
   */
  private String method1Styles;
  
  private Number method2;
  
  private String method2Caption;
  
  private Boolean method2Enabled;
  
  private Object method2Image;
  
  private String method2Styles;
  
  private Number method3;
  
  private String method3Caption;
  
  private Boolean method3Enabled;
  
  private Object method3Image;
  
  private String method3Styles;
  
  private Number method4;
  
  private String method4Caption;
  
  private Boolean method4Enabled;
  
  private Object method4Image;
  
  private String method4Styles;
  
  private Number method5;
  
  private String method5Caption;
  
  private Boolean method5Enabled;
  
  private Object method5Image;
  
  private String method5Styles;
  
  private Number method6;
  
  private String method6Caption;
  
  private Boolean method6Enabled;
  
  private Object method6Image;
  
  private String method6Styles;
  
  private Number method7;
  
  private String method7Caption;
  
  private Boolean method7Enabled;
  
  private Object method7Image;
  
  private String method7Styles;
  
  private Number method8;
  
  private String method8Caption;
  
  private Boolean method8Enabled;
  
  private Object method8Image;
  
  private String method8Styles;
  
  private Number method9;
  
  private String method9Caption;
  
  private Boolean method9Enabled;
  
  private Object method9Image;
  
  private String method9Styles;
  
  private Number method10;
  
  private String method10Caption;
  
  private Boolean method10Enabled;
  
  private Object method10Image;
  
  private String method10Styles;
  
  private Number method11;
  
  private String method11Caption;
  
  private Boolean method11Enabled;
  
  private Object method11Image;
  
  private String method11Styles;
  
  /**
   * The voucher slot follows the same five-field pattern as the numbered slots, but its value
   * setter raises onVoucher instead of a numbered trigger name.
   */
  private Number methodVoucher;
  
  private String methodVoucherCaption;
  
  private Boolean methodVoucherEnabled;
  
  private Object methodVoucherImage;
  
  private String methodVoucherStyles;
  
  public Number getMethod1() {
    return this.method1;
  }
  
  /**
   * The value is compared through longValue(), so any Number type is accepted but fractions are
   * truncated toward zero: 0.7 gives 0 and raises nothing, while 1.2 gives 1 and raises onMethod1.
   * A null argument throws NullPointerException at the comparison, before the field changes. Zero
   * is stored without an event, so a caller can reset the value without triggering anything.
   */
  public void setMethod1(final Number method1) {
    if (method1.longValue() != 0) {
      statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod1"));
    }
    // The field is written after processEvent returns. If the event is handled inside that call, a
    // handler that reads getMethod1 sees the previous value. The stored value is never compared,
    // so writing the same nonzero value twice raises the trigger twice.
    this.method1 = method1;
  }
  
  public String getMethod1Caption() {
    return this.method1Caption;
  }
  
  /**
   * Every caption, enabled, image and styles setter uses this order: log, keep the old value,
   * assign, then fire. Capturing the old value before assigning lets the event carry both values.
   * Assigning before firing means a listener that calls the getter already gets the new caption.
   */
  public void setMethod1Caption(final String method1Caption) {
    // The stored value is passed first, so the debug line shows old then new.
    this.log.debug("firePropertyChange(\"method1Caption\",{},{}", this.method1Caption, method1Caption);
    String oldMethod1Caption = this.method1Caption;
    this.method1Caption = method1Caption;
    pcs.firePropertyChange("method1Caption", oldMethod1Caption, method1Caption);
  }
  
  public Boolean getMethod1Enabled() {
    return this.method1Enabled;
  }
  
  /**
   * Called directly and also from setMethodPadEnabled. Each call fires its own event, so a
   * pad-wide change also reaches listeners as a per-slot event from here.
   */
  public void setMethod1Enabled(final Boolean method1Enabled) {
    this.log.debug("firePropertyChange(\"method1Enabled\",{},{}", this.method1Enabled, method1Enabled);
    Boolean oldMethod1Enabled = this.method1Enabled;
    this.method1Enabled = method1Enabled;
    pcs.firePropertyChange("method1Enabled", oldMethod1Enabled, method1Enabled);
  }
  
  public Object getMethod1Image() {
    return this.method1Image;
  }
  
  /**
   * Any Object, including null, is stored and passed to listeners unchanged; no type is checked.
   */
  public void setMethod1Image(final Object method1Image) {
    this.log.debug("firePropertyChange(\"method1Image\",{},{}", this.method1Image, method1Image);
    Object oldMethod1Image = this.method1Image;
    this.method1Image = method1Image;
    pcs.firePropertyChange("method1Image", oldMethod1Image, method1Image);
  }
  
  public String getMethod1Styles() {
    return this.method1Styles;
  }
  
  public void setMethod1Styles(final String method1Styles) {
    this.log.debug("firePropertyChange(\"method1Styles\",{},{}", this.method1Styles, method1Styles);
    String oldMethod1Styles = this.method1Styles;
    this.method1Styles = method1Styles;
    pcs.firePropertyChange("method1Styles", oldMethod1Styles, method1Styles);
  }
  
  public Number getMethod2() {
    return this.method2;
  }
  
  /**
   * Same rule as setMethod1, with trigger onMethod2: an Integer 3 raises it, while a Long 0 is
   * only stored.
   */
  public void setMethod2(final Number method2) {
    if (method2.longValue() != 0) {
      statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod2"));
    }
    this.method2 = method2;
  }
  
  public String getMethod2Caption() {
    return this.method2Caption;
  }
  
  /**
   * Setting the caption already shown still goes through the log and the fire call; whether
   * listeners are notified is up to pcs.
   */
  public void setMethod2Caption(final String method2Caption) {
    this.log.debug("firePropertyChange(\"method2Caption\",{},{}", this.method2Caption, method2Caption);
    String oldMethod2Caption = this.method2Caption;
    this.method2Caption = method2Caption;
    pcs.firePropertyChange("method2Caption", oldMethod2Caption, method2Caption);
  }
  
  public Boolean getMethod2Enabled() {
    return this.method2Enabled;
  }
  
  public void setMethod2Enabled(final Boolean method2Enabled) {
    this.log.debug("firePropertyChange(\"method2Enabled\",{},{}", this.method2Enabled, method2Enabled);
    Boolean oldMethod2Enabled = this.method2Enabled;
    this.method2Enabled = method2Enabled;
    pcs.firePropertyChange("method2Enabled", oldMethod2Enabled, method2Enabled);
  }
  
  public Object getMethod2Image() {
    return this.method2Image;
  }
  
  public void setMethod2Image(final Object method2Image) {
    this.log.debug("firePropertyChange(\"method2Image\",{},{}", this.method2Image, method2Image);
    Object oldMethod2Image = this.method2Image;
    this.method2Image = method2Image;
    pcs.firePropertyChange("method2Image", oldMethod2Image, method2Image);
  }
  
  public String getMethod2Styles() {
    return this.method2Styles;
  }
  
  public void setMethod2Styles(final String method2Styles) {
    this.log.debug("firePropertyChange(\"method2Styles\",{},{}", this.method2Styles, method2Styles);
    String oldMethod2Styles = this.method2Styles;
    this.method2Styles = method2Styles;
    pcs.firePropertyChange("method2Styles", oldMethod2Styles, method2Styles);
  }
  
  public Number getMethod3() {
    return this.method3;
  }
  
  /**
   * Raises onMethod3 for any value whose long form is nonzero, including negatives such as -1.
   */
  public void setMethod3(final Number method3) {
    if (method3.longValue() != 0) {
      statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod3"));
    }
    this.method3 = method3;
  }
  
  public String getMethod3Caption() {
    return this.method3Caption;
  }
  
  public void setMethod3Caption(final String method3Caption) {
    this.log.debug("firePropertyChange(\"method3Caption\",{},{}", this.method3Caption, method3Caption);
    String oldMethod3Caption = this.method3Caption;
    this.method3Caption = method3Caption;
    pcs.firePropertyChange("method3Caption", oldMethod3Caption, method3Caption);
  }
  
  public Boolean getMethod3Enabled() {
    return this.method3Enabled;
  }
  
  /**
   * Like every per-slot enabled setter, this can leave the slot different from methodPadEnabled,
   * which is not recomputed here.
   */
  public void setMethod3Enabled(final Boolean method3Enabled) {
    this.log.debug("firePropertyChange(\"method3Enabled\",{},{}", this.method3Enabled, method3Enabled);
    Boolean oldMethod3Enabled = this.method3Enabled;
    this.method3Enabled = method3Enabled;
    pcs.firePropertyChange("method3Enabled", oldMethod3Enabled, method3Enabled);
  }
  
  public Object getMethod3Image() {
    return this.method3Image;
  }
  
  public void setMethod3Image(final Object method3Image) {
    this.log.debug("firePropertyChange(\"method3Image\",{},{}", this.method3Image, method3Image);
    Object oldMethod3Image = this.method3Image;
    this.method3Image = method3Image;
    pcs.firePropertyChange("method3Image", oldMethod3Image, method3Image);
  }
  
  public String getMethod3Styles() {
    return this.method3Styles;
  }
  
  public void setMethod3Styles(final String method3Styles) {
    this.log.debug("firePropertyChange(\"method3Styles\",{},{}", this.method3Styles, method3Styles);
    String oldMethod3Styles = this.method3Styles;
    this.method3Styles = method3Styles;
    pcs.firePropertyChange("method3Styles", oldMethod3Styles, method3Styles);
  }
  
  public Number getMethod4() {
    return this.method4;
  }
  
  /**
   * Raises onMethod4. A Double NaN has longValue 0, so it is only stored and raises nothing.
   */
  public void setMethod4(final Number method4) {
    if (method4.longValue() != 0) {
      statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod4"));
    }
    this.method4 = method4;
  }
  
  public String getMethod4Caption() {
    return this.method4Caption;
  }
  
  public void setMethod4Caption(final String method4Caption) {
    this.log.debug("firePropertyChange(\"method4Caption\",{},{}", this.method4Caption, method4Caption);
    String oldMethod4Caption = this.method4Caption;
    this.method4Caption = method4Caption;
    pcs.firePropertyChange("method4Caption", oldMethod4Caption, method4Caption);
  }
  
  public Boolean getMethod4Enabled() {
    return this.method4Enabled;
  }
  
  public void setMethod4Enabled(final Boolean method4Enabled) {
    this.log.debug("firePropertyChange(\"method4Enabled\",{},{}", this.method4Enabled, method4Enabled);
    Boolean oldMethod4Enabled = this.method4Enabled;
    this.method4Enabled = method4Enabled;
    pcs.firePropertyChange("method4Enabled", oldMethod4Enabled, method4Enabled);
  }
  
  public Object getMethod4Image() {
    return this.method4Image;
  }
  
  public void setMethod4Image(final Object method4Image) {
    this.log.debug("firePropertyChange(\"method4Image\",{},{}", this.method4Image, method4Image);
    Object oldMethod4Image = this.method4Image;
    this.method4Image = method4Image;
    pcs.firePropertyChange("method4Image", oldMethod4Image, method4Image);
  }
  
  public String getMethod4Styles() {
    return this.method4Styles;
  }
  
  public void setMethod4Styles(final String method4Styles) {
    this.log.debug("firePropertyChange(\"method4Styles\",{},{}", this.method4Styles, method4Styles);
    String oldMethod4Styles = this.method4Styles;
    this.method4Styles = method4Styles;
    pcs.firePropertyChange("method4Styles", oldMethod4Styles, method4Styles);
  }
  
  public Number getMethod5() {
    return this.method5;
  }
  
  /**
   * Raises onMethod5. There is no comparison with the stored value, so writing 5 twice raises the
   * event twice.
   */
  public void setMethod5(final Number method5) {
    if (method5.longValue() != 0) {
      statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod5"));
    }
    this.method5 = method5;
  }
  
  public String getMethod5Caption() {
    return this.method5Caption;
  }
  
  public void setMethod5Caption(final String method5Caption) {
    this.log.debug("firePropertyChange(\"method5Caption\",{},{}", this.method5Caption, method5Caption);
    String oldMethod5Caption = this.method5Caption;
    this.method5Caption = method5Caption;
    pcs.firePropertyChange("method5Caption", oldMethod5Caption, method5Caption);
  }
  
  public Boolean getMethod5Enabled() {
    return this.method5Enabled;
  }
  
  public void setMethod5Enabled(final Boolean method5Enabled) {
    this.log.debug("firePropertyChange(\"method5Enabled\",{},{}", this.method5Enabled, method5Enabled);
    Boolean oldMethod5Enabled = this.method5Enabled;
    this.method5Enabled = method5Enabled;
    pcs.firePropertyChange("method5Enabled", oldMethod5Enabled, method5Enabled);
  }
  
  public Object getMethod5Image() {
    return this.method5Image;
  }
  
  public void setMethod5Image(final Object method5Image) {
    this.log.debug("firePropertyChange(\"method5Image\",{},{}", this.method5Image, method5Image);
    Object oldMethod5Image = this.method5Image;
    this.method5Image = method5Image;
    pcs.firePropertyChange("method5Image", oldMethod5Image, method5Image);
  }
  
  public String getMethod5Styles() {
    return this.method5Styles;
  }
  
  public void setMethod5Styles(final String method5Styles) {
    this.log.debug("firePropertyChange(\"method5Styles\",{},{}", this.method5Styles, method5Styles);
    String oldMethod5Styles = this.method5Styles;
    this.method5Styles = method5Styles;
    pcs.firePropertyChange("method5Styles", oldMethod5Styles, method5Styles);
  }
  
  public Number getMethod6() {
    return this.method6;
  }
  
  /**
   * Raises onMethod6. A null argument throws before the assignment, so the old value stays in
   * place.
   */
  public void setMethod6(final Number method6) {
    if (method6.longValue() != 0) {
      statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod6"));
    }
    this.method6 = method6;
  }
  
  public String getMethod6Caption() {
    return this.method6Caption;
  }
  
  public void setMethod6Caption(final String method6Caption) {
    this.log.debug("firePropertyChange(\"method6Caption\",{},{}", this.method6Caption, method6Caption);
    String oldMethod6Caption = this.method6Caption;
    this.method6Caption = method6Caption;
    pcs.firePropertyChange("method6Caption", oldMethod6Caption, method6Caption);
  }
  
  public Boolean getMethod6Enabled() {
    return this.method6Enabled;
  }
  
  public void setMethod6Enabled(final Boolean method6Enabled) {
    this.log.debug("firePropertyChange(\"method6Enabled\",{},{}", this.method6Enabled, method6Enabled);
    Boolean oldMethod6Enabled = this.method6Enabled;
    this.method6Enabled = method6Enabled;
    pcs.firePropertyChange("method6Enabled", oldMethod6Enabled, method6Enabled);
  }
  
  public Object getMethod6Image() {
    return this.method6Image;
  }
  
  public void setMethod6Image(final Object method6Image) {
    this.log.debug("firePropertyChange(\"method6Image\",{},{}", this.method6Image, method6Image);
    Object oldMethod6Image = this.method6Image;
    this.method6Image = method6Image;
    pcs.firePropertyChange("method6Image", oldMethod6Image, method6Image);
  }
  
  public String getMethod6Styles() {
    return this.method6Styles;
  }
  
  public void setMethod6Styles(final String method6Styles) {
    this.log.debug("firePropertyChange(\"method6Styles\",{},{}", this.method6Styles, method6Styles);
    String oldMethod6Styles = this.method6Styles;
    this.method6Styles = method6Styles;
    pcs.firePropertyChange("method6Styles", oldMethod6Styles, method6Styles);
  }
  
  public Number getMethod7() {
    return this.method7;
  }
  
  /**
   * Raises onMethod7. No property change is fired, so bound views never learn of the new value
   * from here.
   */
  public void setMethod7(final Number method7) {
    if (method7.longValue() != 0) {
      statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod7"));
    }
    this.method7 = method7;
  }
  
  public String getMethod7Caption() {
    return this.method7Caption;
  }
  
  public void setMethod7Caption(final String method7Caption) {
    this.log.debug("firePropertyChange(\"method7Caption\",{},{}", this.method7Caption, method7Caption);
    String oldMethod7Caption = this.method7Caption;
    this.method7Caption = method7Caption;
    pcs.firePropertyChange("method7Caption", oldMethod7Caption, method7Caption);
  }
  
  public Boolean getMethod7Enabled() {
    return this.method7Enabled;
  }
  
  public void setMethod7Enabled(final Boolean method7Enabled) {
    this.log.debug("firePropertyChange(\"method7Enabled\",{},{}", this.method7Enabled, method7Enabled);
    Boolean oldMethod7Enabled = this.method7Enabled;
    this.method7Enabled = method7Enabled;
    pcs.firePropertyChange("method7Enabled", oldMethod7Enabled, method7Enabled);
  }
  
  public Object getMethod7Image() {
    return this.method7Image;
  }
  
  public void setMethod7Image(final Object method7Image) {
    this.log.debug("firePropertyChange(\"method7Image\",{},{}", this.method7Image, method7Image);
    Object oldMethod7Image = this.method7Image;
    this.method7Image = method7Image;
    pcs.firePropertyChange("method7Image", oldMethod7Image, method7Image);
  }
  
  public String getMethod7Styles() {
    return this.method7Styles;
  }
  
  public void setMethod7Styles(final String method7Styles) {
    this.log.debug("firePropertyChange(\"method7Styles\",{},{}", this.method7Styles, method7Styles);
    String oldMethod7Styles = this.method7Styles;
    this.method7Styles = method7Styles;
    pcs.firePropertyChange("method7Styles", oldMethod7Styles, method7Styles);
  }
  
  public Number getMethod8() {
    return this.method8;
  }
  
  /**
   * Raises onMethod8. As in setMethod1, the event is sent before the field is assigned.
   */
  public void setMethod8(final Number method8) {
    if (method8.longValue() != 0) {
      statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod8"));
    }
    this.method8 = method8;
  }
  
  public String getMethod8Caption() {
    return this.method8Caption;
  }
  
  public void setMethod8Caption(final String method8Caption) {
    this.log.debug("firePropertyChange(\"method8Caption\",{},{}", this.method8Caption, method8Caption);
    String oldMethod8Caption = this.method8Caption;
    this.method8Caption = method8Caption;
    pcs.firePropertyChange("method8Caption", oldMethod8Caption, method8Caption);
  }
  
  public Boolean getMethod8Enabled() {
    return this.method8Enabled;
  }
  
  public void setMethod8Enabled(final Boolean method8Enabled) {
    this.log.debug("firePropertyChange(\"method8Enabled\",{},{}", this.method8Enabled, method8Enabled);
    Boolean oldMethod8Enabled = this.method8Enabled;
    this.method8Enabled = method8Enabled;
    pcs.firePropertyChange("method8Enabled", oldMethod8Enabled, method8Enabled);
  }
  
  public Object getMethod8Image() {
    return this.method8Image;
  }
  
  public void setMethod8Image(final Object method8Image) {
    this.log.debug("firePropertyChange(\"method8Image\",{},{}", this.method8Image, method8Image);
    Object oldMethod8Image = this.method8Image;
    this.method8Image = method8Image;
    pcs.firePropertyChange("method8Image", oldMethod8Image, method8Image);
  }
  
  public String getMethod8Styles() {
    return this.method8Styles;
  }
  
  public void setMethod8Styles(final String method8Styles) {
    this.log.debug("firePropertyChange(\"method8Styles\",{},{}", this.method8Styles, method8Styles);
    String oldMethod8Styles = this.method8Styles;
    this.method8Styles = method8Styles;
    pcs.firePropertyChange("method8Styles", oldMethod8Styles, method8Styles);
  }
  
  public Number getMethod9() {
    return this.method9;
  }
  
  /**
   * Raises onMethod9. For a BigInteger, longValue keeps only the low 64 bits, so 2 to the 64th
   * gives 0 and raises nothing, while 2 to the 64th plus 1 gives 1 and raises the event.
   */
  public void setMethod9(final Number method9) {
    if (method9.longValue() != 0) {
      statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod9"));
    }
    this.method9 = method9;
  }
  
  public String getMethod9Caption() {
    return this.method9Caption;
  }
  
  public void setMethod9Caption(final String method9Caption) {
    this.log.debug("firePropertyChange(\"method9Caption\",{},{}", this.method9Caption, method9Caption);
    String oldMethod9Caption = this.method9Caption;
    this.method9Caption = method9Caption;
    pcs.firePropertyChange("method9Caption", oldMethod9Caption, method9Caption);
  }
  
  public Boolean getMethod9Enabled() {
    return this.method9Enabled;
  }
  
  public void setMethod9Enabled(final Boolean method9Enabled) {
    this.log.debug("firePropertyChange(\"method9Enabled\",{},{}", this.method9Enabled, method9Enabled);
    Boolean oldMethod9Enabled = this.method9Enabled;
    this.method9Enabled = method9Enabled;
    pcs.firePropertyChange("method9Enabled", oldMethod9Enabled, method9Enabled);
  }
  
  public Object getMethod9Image() {
    return this.method9Image;
  }
  
  public void setMethod9Image(final Object method9Image) {
    this.log.debug("firePropertyChange(\"method9Image\",{},{}", this.method9Image, method9Image);
    Object oldMethod9Image = this.method9Image;
    this.method9Image = method9Image;
    pcs.firePropertyChange("method9Image", oldMethod9Image, method9Image);
  }
  
  public String getMethod9Styles() {
    return this.method9Styles;
  }
  
  public void setMethod9Styles(final String method9Styles) {
    this.log.debug("firePropertyChange(\"method9Styles\",{},{}", this.method9Styles, method9Styles);
    String oldMethod9Styles = this.method9Styles;
    this.method9Styles = method9Styles;
    pcs.firePropertyChange("method9Styles", oldMethod9Styles, method9Styles);
  }
  
  public Number getMethod10() {
    return this.method10;
  }
  
  /**
   * Raises onMethod10. Each numbered slot's trigger name carries the slot's own number.
   */
  public void setMethod10(final Number method10) {
    if (method10.longValue() != 0) {
      statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod10"));
    }
    this.method10 = method10;
  }
  
  public String getMethod10Caption() {
    return this.method10Caption;
  }
  
  public void setMethod10Caption(final String method10Caption) {
    this.log.debug("firePropertyChange(\"method10Caption\",{},{}", this.method10Caption, method10Caption);
    String oldMethod10Caption = this.method10Caption;
    this.method10Caption = method10Caption;
    pcs.firePropertyChange("method10Caption", oldMethod10Caption, method10Caption);
  }
  
  public Boolean getMethod10Enabled() {
    return this.method10Enabled;
  }
  
  public void setMethod10Enabled(final Boolean method10Enabled) {
    this.log.debug("firePropertyChange(\"method10Enabled\",{},{}", this.method10Enabled, method10Enabled);
    Boolean oldMethod10Enabled = this.method10Enabled;
    this.method10Enabled = method10Enabled;
    pcs.firePropertyChange("method10Enabled", oldMethod10Enabled, method10Enabled);
  }
  
  public Object getMethod10Image() {
    return this.method10Image;
  }
  
  public void setMethod10Image(final Object method10Image) {
    this.log.debug("firePropertyChange(\"method10Image\",{},{}", this.method10Image, method10Image);
    Object oldMethod10Image = this.method10Image;
    this.method10Image = method10Image;
    pcs.firePropertyChange("method10Image", oldMethod10Image, method10Image);
  }
  
  public String getMethod10Styles() {
    return this.method10Styles;
  }
  
  public void setMethod10Styles(final String method10Styles) {
    this.log.debug("firePropertyChange(\"method10Styles\",{},{}", this.method10Styles, method10Styles);
    String oldMethod10Styles = this.method10Styles;
    this.method10Styles = method10Styles;
    pcs.firePropertyChange("method10Styles", oldMethod10Styles, method10Styles);
  }
  
  public Number getMethod11() {
    return this.method11;
  }
  
  /**
   * Raises onMethod11, the last numbered slot; after it comes only the voucher slot.
   */
  public void setMethod11(final Number method11) {
    if (method11.longValue() != 0) {
      statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod11"));
    }
    this.method11 = method11;
  }
  
  public String getMethod11Caption() {
    return this.method11Caption;
  }
  
  public void setMethod11Caption(final String method11Caption) {
    this.log.debug("firePropertyChange(\"method11Caption\",{},{}", this.method11Caption, method11Caption);
    String oldMethod11Caption = this.method11Caption;
    this.method11Caption = method11Caption;
    pcs.firePropertyChange("method11Caption", oldMethod11Caption, method11Caption);
  }
  
  public Boolean getMethod11Enabled() {
    return this.method11Enabled;
  }
  
  public void setMethod11Enabled(final Boolean method11Enabled) {
    this.log.debug("firePropertyChange(\"method11Enabled\",{},{}", this.method11Enabled, method11Enabled);
    Boolean oldMethod11Enabled = this.method11Enabled;
    this.method11Enabled = method11Enabled;
    pcs.firePropertyChange("method11Enabled", oldMethod11Enabled, method11Enabled);
  }
  
  public Object getMethod11Image() {
    return this.method11Image;
  }
  
  public void setMethod11Image(final Object method11Image) {
    this.log.debug("firePropertyChange(\"method11Image\",{},{}", this.method11Image, method11Image);
    Object oldMethod11Image = this.method11Image;
    this.method11Image = method11Image;
    pcs.firePropertyChange("method11Image", oldMethod11Image, method11Image);
  }
  
  public String getMethod11Styles() {
    return this.method11Styles;
  }
  
  public void setMethod11Styles(final String method11Styles) {
    this.log.debug("firePropertyChange(\"method11Styles\",{},{}", this.method11Styles, method11Styles);
    String oldMethod11Styles = this.method11Styles;
    this.method11Styles = method11Styles;
    pcs.firePropertyChange("method11Styles", oldMethod11Styles, method11Styles);
  }
  
  public Number getMethodVoucher() {
    return this.methodVoucher;
  }
  
  /**
   * The voucher trigger is the only name without a number, so it cannot be built from a slot index
   * the way the numbered ones can.
   */
  public void setMethodVoucher(final Number methodVoucher) {
    if (methodVoucher.longValue() != 0) {
      statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onVoucher"));
    }
    this.methodVoucher = methodVoucher;
  }
  
  public String getMethodVoucherCaption() {
    return this.methodVoucherCaption;
  }
  
  public void setMethodVoucherCaption(final String methodVoucherCaption) {
    this.log.debug("firePropertyChange(\"methodVoucherCaption\",{},{}", this.methodVoucherCaption, methodVoucherCaption);
    String oldMethodVoucherCaption = this.methodVoucherCaption;
    this.methodVoucherCaption = methodVoucherCaption;
    pcs.firePropertyChange("methodVoucherCaption", oldMethodVoucherCaption, methodVoucherCaption);
  }
  
  public Boolean getMethodVoucherEnabled() {
    return this.methodVoucherEnabled;
  }
  
  /**
   * Written by setMethodPadEnabled after the eleven numbered slots, so its event comes twelfth,
   * just before the pad-level event.
   */
  public void setMethodVoucherEnabled(final Boolean methodVoucherEnabled) {
    this.log.debug("firePropertyChange(\"methodVoucherEnabled\",{},{}", this.methodVoucherEnabled, methodVoucherEnabled);
    Boolean oldMethodVoucherEnabled = this.methodVoucherEnabled;
    this.methodVoucherEnabled = methodVoucherEnabled;
    pcs.firePropertyChange("methodVoucherEnabled", oldMethodVoucherEnabled, methodVoucherEnabled);
  }
  
  public Object getMethodVoucherImage() {
    return this.methodVoucherImage;
  }
  
  public void setMethodVoucherImage(final Object methodVoucherImage) {
    this.log.debug("firePropertyChange(\"methodVoucherImage\",{},{}", this.methodVoucherImage, methodVoucherImage);
    Object oldMethodVoucherImage = this.methodVoucherImage;
    this.methodVoucherImage = methodVoucherImage;
    pcs.firePropertyChange("methodVoucherImage", oldMethodVoucherImage, methodVoucherImage);
  }
  
  public String getMethodVoucherStyles() {
    return this.methodVoucherStyles;
  }
  
  /**
   * This is the last per-slot setter. It works like the others, and init never calls it.
   */
  public void setMethodVoucherStyles(final String methodVoucherStyles) {
    this.log.debug("firePropertyChange(\"methodVoucherStyles\",{},{}", this.methodVoucherStyles, methodVoucherStyles);
    String oldMethodVoucherStyles = this.methodVoucherStyles;
    this.methodVoucherStyles = methodVoucherStyles;
    pcs.firePropertyChange("methodVoucherStyles", oldMethodVoucherStyles, methodVoucherStyles);
  }
  
  /**
   * Returns the last pad-wide value, which may differ from a slot changed on its own afterwards.
   */
  public Boolean getMethodPadEnabled() {
    return this.methodPadEnabled;
  }
  
  /**
   * The flag is applied to all twelve slots before the pad field is updated. Listeners therefore
   * receive twelve per-slot enabled events, in order 1 to 11 and then the voucher slot, followed
   * by the methodPadEnabled event. A null argument is copied into every slot as null. Repeating
   * the same value still calls every slot setter.
   */
  public void setMethodPadEnabled(final Boolean methodPadEnabled) {
    this.setMethod1Enabled(methodPadEnabled);
    this.setMethod2Enabled(methodPadEnabled);
    this.setMethod3Enabled(methodPadEnabled);
    this.setMethod4Enabled(methodPadEnabled);
    this.setMethod5Enabled(methodPadEnabled);
    this.setMethod6Enabled(methodPadEnabled);
    this.setMethod7Enabled(methodPadEnabled);
    this.setMethod8Enabled(methodPadEnabled);
    this.setMethod9Enabled(methodPadEnabled);
    this.setMethod10Enabled(methodPadEnabled);
    this.setMethod11Enabled(methodPadEnabled);
    this.setMethodVoucherEnabled(methodPadEnabled);
    // The pad-level event is fired last, so a listener reacting to it can rely on every slot's
    // enabled field already holding the new value.
    this.log.debug("firePropertyChange(\"methodPadEnabled\",{},{}", this.methodPadEnabled, methodPadEnabled);
    Boolean oldMethodPadEnabled = this.methodPadEnabled;
    this.methodPadEnabled = methodPadEnabled;
    pcs.firePropertyChange("methodPadEnabled", oldMethodPadEnabled, methodPadEnabled);
  }
  
  /**
   * super.init runs before any setter here, so no property event from this method fires until the
   * superclass init has returned. Slot values, images and styles keep whatever they held.
   */
  @Override
  public void init(final String host, final int port) {
    super.init(host, port);
    // On a new object every enabled field is null, so this fires thirteen changes from null to
    // false: twelve slot flags, then the pad flag.
    this.setMethodPadEnabled(false);
    // Captions are cleared one at a time, twelve in all, and each fires its own change from its
    // old text to null.
    this.setMethod1Caption(null);
    this.setMethod2Caption(null);
    this.setMethod3Caption(null);
    this.setMethod4Caption(null);
    this.setMethod5Caption(null);
    this.setMethod6Caption(null);
    this.setMethod7Caption(null);
    this.setMethod8Caption(null);
    this.setMethod9Caption(null);
    this.setMethod10Caption(null);
    this.setMethod11Caption(null);
    this.setMethodVoucherCaption(null);
  }
  
  /**
   * This field is declared last, but it is set with the other field initialisers before this
   * class's constructor body runs, so setters find it set. The logger name is a fixed string, not
   * derived from the class, so moving or renaming the class leaves its output under the same
   * category.
   */
  private Logger log = LoggerFactory.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.MethodPad");
}
