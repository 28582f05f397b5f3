/*
 * Holds the state of a nine-slot navigation pad that a cash-terminal state machine drives. Each
 * slot has a numeric trigger value plus a caption, enabled flag, image and style string. Writing a
 * nonzero number to a slot's trigger property sends a TRIGGER MessageEvent named onTo1 through
 * onTo9 to the inherited statemachine. Writing a display property logs the old and new values and
 * fires a property change through the inherited pcs. The master naviPadEnabled flag is copied to
 * the nine slot flags before it records and announces itself, and init ends by disabling the whole
 * pad.
 */
package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public class NaviPad extends AbstractEventSource {
  /**
   * The logger category is the qualified class name behind a "datacontrol." prefix, not
   * getClass(), so log level settings must name that full string to affect these debug lines.
   */
  private Logger log = LoggerFactory.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.NaviPad");
  
  /**
   * Master enable flag for all nine slots; like every object field here it is null until set, so
   * getNaviPadEnabled returns null before init runs.
   */
  private Boolean naviPadEnabled;
  
  /**
   * Last number written to slot 1; only whether its long value is zero matters to the setter, and
   * the stored value has no listener of its own.
   */
  private Number toFld1;
  
  public Number getToFld1() {
    return this.toFld1;
  }
  
  /**
   * Works as an input, not a display property: the value must not be null, because longValue() is
   * called on it first. The value is truncated before the test, so a Double 2.7 gives 2 and sends
   * onTo1, while 0.4 gives 0 and sends nothing. Unlike the display setters, it fires no property
   * change and writes no debug line.
   */
  public void setToFld1(final Number toFld1) {
    if((toFld1.longValue() != 0)) {
      // The event is processed before the field is assigned, so any code run by the state machine
      // during this call still sees the previous toFld1 through getToFld1.
      statemachine.processEvent(statemachine,new MessageEvent(MessageEvent.EventType.TRIGGER, "onTo1"));
    }
    // Stored whether or not an event was sent, so writing 0 quietly resets the slot without
    // triggering the state machine.
    this.toFld1 = toFld1;
  }
  
  /**
   * Display text for slot 1; it is only stored and announced, and changing it never reaches the
   * state machine.
   */
  private String toFld1Caption;
  
  public String getToFld1Caption() {
    return this.toFld1Caption;
  }
  
  /**
   * Shared pattern for every display setter: log old and new, keep the old value, assign, then
   * fire with both so listeners receive the before-and-after pair under the exact property name
   * string.
   */
  public void setToFld1Caption(final String toFld1Caption) {
    log.debug("firePropertyChange(\"toFld1Caption\",{},{}",this.toFld1Caption, toFld1Caption);
    // The previous value must be captured before the assignment below; reading this.toFld1Caption
    // after it would pass the new value as both old and new.
    String old = this.toFld1Caption;
    this.toFld1Caption = toFld1Caption;
    this.pcs.firePropertyChange("toFld1Caption", old, toFld1Caption);
  }
  
  private Boolean toFld1Enabled;
  
  public Boolean getToFld1Enabled() {
    return this.toFld1Enabled;
  }
  
  /**
   * Besides direct calls, setNaviPadEnabled calls this with the master value, so slot 1 emits its
   * own toFld1Enabled change every time the whole pad is enabled or disabled.
   */
  public void setToFld1Enabled(final Boolean toFld1Enabled) {
    log.debug("firePropertyChange(\"toFld1Enabled\",{},{}",this.toFld1Enabled, toFld1Enabled);
    Boolean old = this.toFld1Enabled;
    this.toFld1Enabled = toFld1Enabled;
    this.pcs.firePropertyChange("toFld1Enabled", old, toFld1Enabled);
  }
  
  /**
   * Typed as Object, so any image representation is accepted and passed to listeners unchanged;
   * nothing here checks its type or nullness.
   */
  private Object toFld1Image;
  
  public Object getToFld1Image() {
    return this.toFld1Image;
  }
  
  public void setToFld1Image(final Object toFld1Image) {
    log.debug("firePropertyChange(\"toFld1Image\",{},{}",this.toFld1Image, toFld1Image);
    Object old = this.toFld1Image;
    this.toFld1Image = toFld1Image;
    this.pcs.firePropertyChange("toFld1Image", old, toFld1Image);
  }
  
  /**
   * Style text is stored exactly as given, with no parsing or merging with earlier styles; each
   * call replaces the whole string.
   */
  private String toFld1Styles;
  
  public String getToFld1Styles() {
    return this.toFld1Styles;
  }
  
  public void setToFld1Styles(final String toFld1Styles) {
    log.debug("firePropertyChange(\"toFld1Styles\",{},{}",this.toFld1Styles, toFld1Styles);
    String old = this.toFld1Styles;
    this.toFld1Styles = toFld1Styles;
    this.pcs.firePropertyChange("toFld1Styles", old, toFld1Styles);
  }
  
  private Number toFld2;
  
  public Number getToFld2() {
    return this.toFld2;
  }
  
  /**
   * Same rule as slot 1, with event onTo2: a value whose long form is nonzero triggers before it
   * is stored, zero is stored silently, null throws before anything changes.
   */
  public void setToFld2(final Number toFld2) {
    if((toFld2.longValue() != 0)) {
      statemachine.processEvent(statemachine,new MessageEvent(MessageEvent.EventType.TRIGGER, "onTo2"));
    }
    this.toFld2 = toFld2;
  }
  
  private String toFld2Caption;
  
  public String getToFld2Caption() {
    return this.toFld2Caption;
  }
  
  public void setToFld2Caption(final String toFld2Caption) {
    log.debug("firePropertyChange(\"toFld2Caption\",{},{}",this.toFld2Caption, toFld2Caption);
    String old = this.toFld2Caption;
    this.toFld2Caption = toFld2Caption;
    this.pcs.firePropertyChange("toFld2Caption", old, toFld2Caption);
  }
  
  private Boolean toFld2Enabled;
  
  public Boolean getToFld2Enabled() {
    return this.toFld2Enabled;
  }
  
  /**
   * Called by setNaviPadEnabled as the second of the nine slot updates; a later direct call here
   * does not alter naviPadEnabled, so the master getter can disagree with this slot.
   */
  public void setToFld2Enabled(final Boolean toFld2Enabled) {
    log.debug("firePropertyChange(\"toFld2Enabled\",{},{}",this.toFld2Enabled, toFld2Enabled);
    Boolean old = this.toFld2Enabled;
    this.toFld2Enabled = toFld2Enabled;
    this.pcs.firePropertyChange("toFld2Enabled", old, toFld2Enabled);
  }
  
  private Object toFld2Image;
  
  public Object getToFld2Image() {
    return this.toFld2Image;
  }
  
  public void setToFld2Image(final Object toFld2Image) {
    log.debug("firePropertyChange(\"toFld2Image\",{},{}",this.toFld2Image, toFld2Image);
    Object old = this.toFld2Image;
    this.toFld2Image = toFld2Image;
    this.pcs.firePropertyChange("toFld2Image", old, toFld2Image);
  }
  
  private String toFld2Styles;
  
  public String getToFld2Styles() {
    return this.toFld2Styles;
  }
  
  public void setToFld2Styles(final String toFld2Styles) {
    log.debug("firePropertyChange(\"toFld2Styles\",{},{}",this.toFld2Styles, toFld2Styles);
    String old = this.toFld2Styles;
    this.toFld2Styles = toFld2Styles;
    this.pcs.firePropertyChange("toFld2Styles", old, toFld2Styles);
  }
  
  private Number toFld3;
  
  public Number getToFld3() {
    return this.toFld3;
  }
  
  /**
   * The test is only "not zero", so negative values trigger too: a value of -1 sends onTo3 just as
   * 1 does.
   */
  public void setToFld3(final Number toFld3) {
    if((toFld3.longValue() != 0)) {
      statemachine.processEvent(statemachine,new MessageEvent(MessageEvent.EventType.TRIGGER, "onTo3"));
    }
    this.toFld3 = toFld3;
  }
  
  private String toFld3Caption;
  
  public String getToFld3Caption() {
    return this.toFld3Caption;
  }
  
  public void setToFld3Caption(final String toFld3Caption) {
    log.debug("firePropertyChange(\"toFld3Caption\",{},{}",this.toFld3Caption, toFld3Caption);
    String old = this.toFld3Caption;
    this.toFld3Caption = toFld3Caption;
    this.pcs.firePropertyChange("toFld3Caption", old, toFld3Caption);
  }
  
  private Boolean toFld3Enabled;
  
  public Boolean getToFld3Enabled() {
    return this.toFld3Enabled;
  }
  
  public void setToFld3Enabled(final Boolean toFld3Enabled) {
    log.debug("firePropertyChange(\"toFld3Enabled\",{},{}",this.toFld3Enabled, toFld3Enabled);
    Boolean old = this.toFld3Enabled;
    this.toFld3Enabled = toFld3Enabled;
    this.pcs.firePropertyChange("toFld3Enabled", old, toFld3Enabled);
  }
  
  private Object toFld3Image;
  
  public Object getToFld3Image() {
    return this.toFld3Image;
  }
  
  public void setToFld3Image(final Object toFld3Image) {
    log.debug("firePropertyChange(\"toFld3Image\",{},{}",this.toFld3Image, toFld3Image);
    Object old = this.toFld3Image;
    this.toFld3Image = toFld3Image;
    this.pcs.firePropertyChange("toFld3Image", old, toFld3Image);
  }
  
  private String toFld3Styles;
  
  public String getToFld3Styles() {
    return this.toFld3Styles;
  }
  
  public void setToFld3Styles(final String toFld3Styles) {
    log.debug("firePropertyChange(\"toFld3Styles\",{},{}",this.toFld3Styles, toFld3Styles);
    String old = this.toFld3Styles;
    this.toFld3Styles = toFld3Styles;
    this.pcs.firePropertyChange("toFld3Styles", old, toFld3Styles);
  }
  
  private Number toFld4;
  
  public Number getToFld4() {
    return this.toFld4;
  }
  
  /**
   * Truncation toward zero decides the case: a fractional value such as 0.99 has long value 0, so
   * it is stored without sending onTo4, while 1.01 sends it.
   */
  public void setToFld4(final Number toFld4) {
    if((toFld4.longValue() != 0)) {
      statemachine.processEvent(statemachine,new MessageEvent(MessageEvent.EventType.TRIGGER, "onTo4"));
    }
    this.toFld4 = toFld4;
  }
  
  private String toFld4Caption;
  
  public String getToFld4Caption() {
    return this.toFld4Caption;
  }
  
  public void setToFld4Caption(final String toFld4Caption) {
    log.debug("firePropertyChange(\"toFld4Caption\",{},{}",this.toFld4Caption, toFld4Caption);
    String old = this.toFld4Caption;
    this.toFld4Caption = toFld4Caption;
    this.pcs.firePropertyChange("toFld4Caption", old, toFld4Caption);
  }
  
  private Boolean toFld4Enabled;
  
  public Boolean getToFld4Enabled() {
    return this.toFld4Enabled;
  }
  
  public void setToFld4Enabled(final Boolean toFld4Enabled) {
    log.debug("firePropertyChange(\"toFld4Enabled\",{},{}",this.toFld4Enabled, toFld4Enabled);
    Boolean old = this.toFld4Enabled;
    this.toFld4Enabled = toFld4Enabled;
    this.pcs.firePropertyChange("toFld4Enabled", old, toFld4Enabled);
  }
  
  private Object toFld4Image;
  
  public Object getToFld4Image() {
    return this.toFld4Image;
  }
  
  public void setToFld4Image(final Object toFld4Image) {
    log.debug("firePropertyChange(\"toFld4Image\",{},{}",this.toFld4Image, toFld4Image);
    Object old = this.toFld4Image;
    this.toFld4Image = toFld4Image;
    this.pcs.firePropertyChange("toFld4Image", old, toFld4Image);
  }
  
  private String toFld4Styles;
  
  public String getToFld4Styles() {
    return this.toFld4Styles;
  }
  
  public void setToFld4Styles(final String toFld4Styles) {
    log.debug("firePropertyChange(\"toFld4Styles\",{},{}",this.toFld4Styles, toFld4Styles);
    String old = this.toFld4Styles;
    this.toFld4Styles = toFld4Styles;
    this.pcs.firePropertyChange("toFld4Styles", old, toFld4Styles);
  }
  
  private Number toFld5;
  
  public Number getToFld5() {
    return this.toFld5;
  }
  
  /**
   * Each call with a nonzero value sends onTo5 again, even when the same number was already
   * stored, because the test never compares with the current field.
   */
  public void setToFld5(final Number toFld5) {
    if((toFld5.longValue() != 0)) {
      statemachine.processEvent(statemachine,new MessageEvent(MessageEvent.EventType.TRIGGER, "onTo5"));
    }
    this.toFld5 = toFld5;
  }
  
  private String toFld5Caption;
  
  public String getToFld5Caption() {
    return this.toFld5Caption;
  }
  
  public void setToFld5Caption(final String toFld5Caption) {
    log.debug("firePropertyChange(\"toFld5Caption\",{},{}",this.toFld5Caption, toFld5Caption);
    String old = this.toFld5Caption;
    this.toFld5Caption = toFld5Caption;
    this.pcs.firePropertyChange("toFld5Caption", old, toFld5Caption);
  }
  
  private Boolean toFld5Enabled;
  
  public Boolean getToFld5Enabled() {
    return this.toFld5Enabled;
  }
  
  public void setToFld5Enabled(final Boolean toFld5Enabled) {
    log.debug("firePropertyChange(\"toFld5Enabled\",{},{}",this.toFld5Enabled, toFld5Enabled);
    Boolean old = this.toFld5Enabled;
    this.toFld5Enabled = toFld5Enabled;
    this.pcs.firePropertyChange("toFld5Enabled", old, toFld5Enabled);
  }
  
  private Object toFld5Image;
  
  public Object getToFld5Image() {
    return this.toFld5Image;
  }
  
  public void setToFld5Image(final Object toFld5Image) {
    log.debug("firePropertyChange(\"toFld5Image\",{},{}",this.toFld5Image, toFld5Image);
    Object old = this.toFld5Image;
    this.toFld5Image = toFld5Image;
    this.pcs.firePropertyChange("toFld5Image", old, toFld5Image);
  }
  
  private String toFld5Styles;
  
  public String getToFld5Styles() {
    return this.toFld5Styles;
  }
  
  public void setToFld5Styles(final String toFld5Styles) {
    log.debug("firePropertyChange(\"toFld5Styles\",{},{}",this.toFld5Styles, toFld5Styles);
    String old = this.toFld5Styles;
    this.toFld5Styles = toFld5Styles;
    this.pcs.firePropertyChange("toFld5Styles", old, toFld5Styles);
  }
  
  private Number toFld6;
  
  public Number getToFld6() {
    return this.toFld6;
  }
  
  /**
   * Slot 6 follows the same trigger rule; the event name onTo6 is hard-coded here, so renaming a
   * state-machine trigger means changing this string literal.
   */
  public void setToFld6(final Number toFld6) {
    if((toFld6.longValue() != 0)) {
      statemachine.processEvent(statemachine,new MessageEvent(MessageEvent.EventType.TRIGGER, "onTo6"));
    }
    this.toFld6 = toFld6;
  }
  
  private String toFld6Caption;
  
  public String getToFld6Caption() {
    return this.toFld6Caption;
  }
  
  public void setToFld6Caption(final String toFld6Caption) {
    log.debug("firePropertyChange(\"toFld6Caption\",{},{}",this.toFld6Caption, toFld6Caption);
    String old = this.toFld6Caption;
    this.toFld6Caption = toFld6Caption;
    this.pcs.firePropertyChange("toFld6Caption", old, toFld6Caption);
  }
  
  private Boolean toFld6Enabled;
  
  public Boolean getToFld6Enabled() {
    return this.toFld6Enabled;
  }
  
  public void setToFld6Enabled(final Boolean toFld6Enabled) {
    log.debug("firePropertyChange(\"toFld6Enabled\",{},{}",this.toFld6Enabled, toFld6Enabled);
    Boolean old = this.toFld6Enabled;
    this.toFld6Enabled = toFld6Enabled;
    this.pcs.firePropertyChange("toFld6Enabled", old, toFld6Enabled);
  }
  
  private Object toFld6Image;
  
  public Object getToFld6Image() {
    return this.toFld6Image;
  }
  
  public void setToFld6Image(final Object toFld6Image) {
    log.debug("firePropertyChange(\"toFld6Image\",{},{}",this.toFld6Image, toFld6Image);
    Object old = this.toFld6Image;
    this.toFld6Image = toFld6Image;
    this.pcs.firePropertyChange("toFld6Image", old, toFld6Image);
  }
  
  private String toFld6Styles;
  
  public String getToFld6Styles() {
    return this.toFld6Styles;
  }
  
  public void setToFld6Styles(final String toFld6Styles) {
    log.debug("firePropertyChange(\"toFld6Styles\",{},{}",this.toFld6Styles, toFld6Styles);
    String old = this.toFld6Styles;
    this.toFld6Styles = toFld6Styles;
    this.pcs.firePropertyChange("toFld6Styles", old, toFld6Styles);
  }
  
  private Number toFld7;
  
  public Number getToFld7() {
    return this.toFld7;
  }
  
  /**
   * Sends onTo7 for any nonzero long value; the MessageEvent is built fresh for each call and
   * handed to processEvent along with the statemachine itself.
   */
  public void setToFld7(final Number toFld7) {
    if((toFld7.longValue() != 0)) {
      statemachine.processEvent(statemachine,new MessageEvent(MessageEvent.EventType.TRIGGER, "onTo7"));
    }
    this.toFld7 = toFld7;
  }
  
  private String toFld7Caption;
  
  public String getToFld7Caption() {
    return this.toFld7Caption;
  }
  
  public void setToFld7Caption(final String toFld7Caption) {
    log.debug("firePropertyChange(\"toFld7Caption\",{},{}",this.toFld7Caption, toFld7Caption);
    String old = this.toFld7Caption;
    this.toFld7Caption = toFld7Caption;
    this.pcs.firePropertyChange("toFld7Caption", old, toFld7Caption);
  }
  
  private Boolean toFld7Enabled;
  
  public Boolean getToFld7Enabled() {
    return this.toFld7Enabled;
  }
  
  public void setToFld7Enabled(final Boolean toFld7Enabled) {
    log.debug("firePropertyChange(\"toFld7Enabled\",{},{}",this.toFld7Enabled, toFld7Enabled);
    Boolean old = this.toFld7Enabled;
    this.toFld7Enabled = toFld7Enabled;
    this.pcs.firePropertyChange("toFld7Enabled", old, toFld7Enabled);
  }
  
  private Object toFld7Image;
  
  public Object getToFld7Image() {
    return this.toFld7Image;
  }
  
  public void setToFld7Image(final Object toFld7Image) {
    log.debug("firePropertyChange(\"toFld7Image\",{},{}",this.toFld7Image, toFld7Image);
    Object old = this.toFld7Image;
    this.toFld7Image = toFld7Image;
    this.pcs.firePropertyChange("toFld7Image", old, toFld7Image);
  }
  
  private String toFld7Styles;
  
  public String getToFld7Styles() {
    return this.toFld7Styles;
  }
  
  public void setToFld7Styles(final String toFld7Styles) {
    log.debug("firePropertyChange(\"toFld7Styles\",{},{}",this.toFld7Styles, toFld7Styles);
    String old = this.toFld7Styles;
    this.toFld7Styles = toFld7Styles;
    this.pcs.firePropertyChange("toFld7Styles", old, toFld7Styles);
  }
  
  private Number toFld8;
  
  public Number getToFld8() {
    return this.toFld8;
  }
  
  /**
   * Slot 8's trigger setter; as with the others a null argument throws at longValue() before the
   * event or the assignment happens, leaving toFld8 unchanged.
   */
  public void setToFld8(final Number toFld8) {
    if((toFld8.longValue() != 0)) {
      statemachine.processEvent(statemachine,new MessageEvent(MessageEvent.EventType.TRIGGER, "onTo8"));
    }
    this.toFld8 = toFld8;
  }
  
  private String toFld8Caption;
  
  public String getToFld8Caption() {
    return this.toFld8Caption;
  }
  
  public void setToFld8Caption(final String toFld8Caption) {
    log.debug("firePropertyChange(\"toFld8Caption\",{},{}",this.toFld8Caption, toFld8Caption);
    String old = this.toFld8Caption;
    this.toFld8Caption = toFld8Caption;
    this.pcs.firePropertyChange("toFld8Caption", old, toFld8Caption);
  }
  
  private Boolean toFld8Enabled;
  
  public Boolean getToFld8Enabled() {
    return this.toFld8Enabled;
  }
  
  public void setToFld8Enabled(final Boolean toFld8Enabled) {
    log.debug("firePropertyChange(\"toFld8Enabled\",{},{}",this.toFld8Enabled, toFld8Enabled);
    Boolean old = this.toFld8Enabled;
    this.toFld8Enabled = toFld8Enabled;
    this.pcs.firePropertyChange("toFld8Enabled", old, toFld8Enabled);
  }
  
  private Object toFld8Image;
  
  public Object getToFld8Image() {
    return this.toFld8Image;
  }
  
  public void setToFld8Image(final Object toFld8Image) {
    log.debug("firePropertyChange(\"toFld8Image\",{},{}",this.toFld8Image, toFld8Image);
    Object old = this.toFld8Image;
    this.toFld8Image = toFld8Image;
    this.pcs.firePropertyChange("toFld8Image", old, toFld8Image);
  }
  
  private String toFld8Styles;
  
  public String getToFld8Styles() {
    return this.toFld8Styles;
  }
  
  public void setToFld8Styles(final String toFld8Styles) {
    log.debug("firePropertyChange(\"toFld8Styles\",{},{}",this.toFld8Styles, toFld8Styles);
    String old = this.toFld8Styles;
    this.toFld8Styles = toFld8Styles;
    this.pcs.firePropertyChange("toFld8Styles", old, toFld8Styles);
  }
  
  private Number toFld9;
  
  public Number getToFld9() {
    return this.toFld9;
  }
  
  /**
   * Last of the nine trigger setters, sending onTo9; there is no setter that takes a slot index,
   * so every slot is reached through its own named method.
   */
  public void setToFld9(final Number toFld9) {
    if((toFld9.longValue() != 0)) {
      statemachine.processEvent(statemachine,new MessageEvent(MessageEvent.EventType.TRIGGER, "onTo9"));
    }
    this.toFld9 = toFld9;
  }
  
  private String toFld9Caption;
  
  public String getToFld9Caption() {
    return this.toFld9Caption;
  }
  
  public void setToFld9Caption(final String toFld9Caption) {
    log.debug("firePropertyChange(\"toFld9Caption\",{},{}",this.toFld9Caption, toFld9Caption);
    String old = this.toFld9Caption;
    this.toFld9Caption = toFld9Caption;
    this.pcs.firePropertyChange("toFld9Caption", old, toFld9Caption);
  }
  
  private Boolean toFld9Enabled;
  
  public Boolean getToFld9Enabled() {
    return this.toFld9Enabled;
  }
  
  public void setToFld9Enabled(final Boolean toFld9Enabled) {
    log.debug("firePropertyChange(\"toFld9Enabled\",{},{}",this.toFld9Enabled, toFld9Enabled);
    Boolean old = this.toFld9Enabled;
    this.toFld9Enabled = toFld9Enabled;
    this.pcs.firePropertyChange("toFld9Enabled", old, toFld9Enabled);
  }
  
  private Object toFld9Image;
  
  public Object getToFld9Image() {
    return this.toFld9Image;
  }
  
  public void setToFld9Image(final Object toFld9Image) {
    log.debug("firePropertyChange(\"toFld9Image\",{},{}",this.toFld9Image, toFld9Image);
    Object old = this.toFld9Image;
    this.toFld9Image = toFld9Image;
    this.pcs.firePropertyChange("toFld9Image", old, toFld9Image);
  }
  
  private String toFld9Styles;
  
  public String getToFld9Styles() {
    return this.toFld9Styles;
  }
  
  public void setToFld9Styles(final String toFld9Styles) {
    log.debug("firePropertyChange(\"toFld9Styles\",{},{}",this.toFld9Styles, toFld9Styles);
    String old = this.toFld9Styles;
    this.toFld9Styles = toFld9Styles;
    this.pcs.firePropertyChange("toFld9Styles", old, toFld9Styles);
  }
  
  /**
   * Returns the last master value written, not a summary of the nine slot flags, which can differ
   * after individual slot setters run.
   */
  public Boolean getNaviPadEnabled() {
    return this.naviPadEnabled;
  }
  
  /**
   * Fans the value out before updating itself, so listeners on naviPadEnabled run after all nine
   * slot flags already hold the new value. For example, setNaviPadEnabled(true) fires ten changes
   * in order: toFld1Enabled through toFld9Enabled, then naviPadEnabled. A null value is passed on
   * to every slot unchanged.
   */
  public void setNaviPadEnabled(final Boolean naviPadEnabled) {
    // Uses the public slot setters rather than assigning fields, so each slot logs and fires its
    // own enabled change.
    setToFld1Enabled(naviPadEnabled);
    setToFld2Enabled(naviPadEnabled);
    setToFld3Enabled(naviPadEnabled);
    setToFld4Enabled(naviPadEnabled);
    setToFld5Enabled(naviPadEnabled);
    setToFld6Enabled(naviPadEnabled);
    setToFld7Enabled(naviPadEnabled);
    setToFld8Enabled(naviPadEnabled);
    setToFld9Enabled(naviPadEnabled);
    // The master flag follows the same log, capture-old, assign, fire sequence as the slot
    // properties, after the slot updates above.
    log.debug("firePropertyChange(\"naviPadEnabled\",{},{}",this.naviPadEnabled, naviPadEnabled);
    Boolean old = this.naviPadEnabled;
    this.naviPadEnabled = naviPadEnabled;
    this.pcs.firePropertyChange("naviPadEnabled", old, naviPadEnabled);
  }
  
  /**
   * Initializes the base event source with the given host and port, then sets the pad's starting
   * state.
   */
  @Override
  public void init(final String host, final int port) {
    // The superclass runs first, so the property changes fired by the disable step below come
    // after base initialization.
    super.init(host, port);
    // Starts with every slot disabled: the nine slot flags and the master become false, firing ten
    // property changes in the order set by setNaviPadEnabled.
    setNaviPadEnabled(false);
  }
}
