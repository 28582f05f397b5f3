/*
 * Holds the state of a pad of eight keys that drive a state machine and publish display settings
 * to listeners. Each key has a Number value plus a caption, an enabled flag, an image and a style.
 * Writing a non-zero Number sends a trigger event to the inherited statemachine. Writing any
 * display setting stores it and fires a property change through the inherited pcs. The pad-level
 * enabled setter passes its value to the eight per-key enabled setters before it records its own
 * value. init runs the superclass init first, then disables the pad, clears four captions and,
 * when a state machine exists, loads icons for the pludown and pluup keys.
 */
package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extends AbstractEventSource, from which it uses the statemachine and pcs fields and the init
 * method it overrides.
 */
public class PluFunPad extends AbstractEventSource {
  /**
   * Named logger, used only for the debug line that each display setter writes before firing its
   * change; the name is a fixed string.
   */
  private Logger log = LoggerFactory.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.PluFunPad");
  
  /**
   * Pad-wide enabled flag, written only by setPluFunPadEnabled, which also pushes the same value
   * into all eight per-key flags; after that call the nine flags agree until a per-key enabled
   * setter changes one of them.
   */
  private Boolean pluFunPadEnabled;
  
  /**
   * Last value written for the end key; no property change is fired for it, and its setter only
   * decides whether to send the onPluEnd trigger.
   */
  private Number end;
  
  /**
   * The caption, enabled flag, image and styles fields follow one pattern for every key, and each
   * is announced to listeners under its own field name when set.
   */
  private String endCaption;
  
  private Boolean endEnabled;
  
  private Object endImage;
  
  private String endStyles;
  
  /**
   * Each remaining key repeats the end key's five fields; each key's Number field maps to its own
   * trigger id in its setter.
   */
  private Number previous;
  
  private String previousCaption;
  
  private Boolean previousEnabled;
  
  private Object previousImage;
  
  private String previousStyles;
  
  private Number next;
  
  private String nextCaption;
  
  private Boolean nextEnabled;
  
  private Object nextImage;
  
  private String nextStyles;
  
  private Number confirm;
  
  private String confirmCaption;
  
  private Boolean confirmEnabled;
  
  private Object confirmImage;
  
  private String confirmStyles;
  
  private Number pludown;
  
  private String pludownCaption;
  
  private Boolean pludownEnabled;
  
  private Object pludownImage;
  
  private String pludownStyles;
  
  private Number pluup;
  
  private String pluupCaption;
  
  private Boolean pluupEnabled;
  
  private Object pluupImage;
  
  private String pluupStyles;
  
  private Number pluserch;
  
  private String pluserchCaption;
  
  private Boolean pluserchEnabled;
  
  private Object pluserchImage;
  
  private String pluserchStyles;
  
  private Number repeat;
  
  private String repeatCaption;
  
  private Boolean repeatEnabled;
  
  private Object repeatImage;
  
  private String repeatStyles;
  
  public Number getEnd() {
    return this.end;
  }
  
  /**
   * Sends the trigger before storing the value, so anything run while the state machine processes
   * onPluEnd still reads the old end through getEnd. A null argument throws NullPointerException
   * at longValue, and nothing is stored.
   */
  public void setEnd(final Number end) {
    // The test uses longValue, which truncates: setEnd(1) sends onPluEnd, setEnd(0) does not, and
    // setEnd(0.5) gives 0 and also sends nothing, yet every one of these values is still stored
    // below.
    if((end.longValue() != 0)) {
      // The state machine is passed as both target and source; this line dereferences statemachine
      // with no null check, unlike the guarded icon lookups in init.
      this.statemachine.processEvent(this.statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPluEnd"));
    }
    this.end= end;
    
  }
  
  public String getEndCaption() {
    return this.endCaption;
  }
  
  public void setEndCaption(final String endCaption) {
    this.log.debug("firePropertyChange(\"endCaption\",{},{}", this.endCaption, endCaption);
    // Arguments are evaluated left to right, so the old value is read first and the assignment
    // then stores the new one and passes it on; the field is already updated when listeners are
    // notified.
    this.pcs.firePropertyChange("endCaption", this.endCaption, this.endCaption = endCaption);
  }
  
  public Boolean getEndEnabled() {
    return this.endEnabled;
  }
  
  public void setEndEnabled(final Boolean endEnabled) {
    this.log.debug("firePropertyChange(\"endEnabled\",{},{}", this.endEnabled, endEnabled);
    // Enabled is a Boolean object, so null is accepted and stored as is; nothing here maps it to
    // false.
    this.pcs.firePropertyChange("endEnabled", this.endEnabled, this.endEnabled = endEnabled);
  }
  
  public Object getEndImage() {
    return this.endImage;
  }
  
  public void setEndImage(final Object endImage) {
    this.log.debug("firePropertyChange(\"endImage\",{},{}", this.endImage, endImage);
    // The image is typed Object, so any value is accepted; init fills the pludown and pluup images
    // with whatever the theme resource service returns.
    this.pcs.firePropertyChange("endImage", this.endImage, this.endImage = endImage);
  }
  
  public String getEndStyles() {
    return this.endStyles;
  }
  
  public void setEndStyles(final String endStyles) {
    this.log.debug("firePropertyChange(\"endStyles\",{},{}", this.endStyles, endStyles);
    // Styles are kept as a single string, stored and forwarded unchanged.
    this.pcs.firePropertyChange("endStyles", this.endStyles, this.endStyles = endStyles);
  }
  
  public Number getPrevious() {
    return this.previous;
  }
  
  /**
   * Same pattern as setEnd with trigger onPluprev: a non-zero value fires the trigger and is then
   * stored, while zero is only stored.
   */
  public void setPrevious(final Number previous) {
    if((previous.longValue() != 0)) {
      this.statemachine.processEvent(this.statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPluprev"));
    }
    this.previous= previous;
    
  }
  
  public String getPreviousCaption() {
    return this.previousCaption;
  }
  
  /**
   * previousCaption is one of the four captions that init resets to null.
   */
  public void setPreviousCaption(final String previousCaption) {
    this.log.debug("firePropertyChange(\"previousCaption\",{},{}", this.previousCaption, previousCaption);
    this.pcs.firePropertyChange("previousCaption", this.previousCaption, this.previousCaption = previousCaption);
  }
  
  public Boolean getPreviousEnabled() {
    return this.previousEnabled;
  }
  
  public void setPreviousEnabled(final Boolean previousEnabled) {
    this.log.debug("firePropertyChange(\"previousEnabled\",{},{}", this.previousEnabled, previousEnabled);
    this.pcs.firePropertyChange("previousEnabled", this.previousEnabled, this.previousEnabled = previousEnabled);
  }
  
  public Object getPreviousImage() {
    return this.previousImage;
  }
  
  public void setPreviousImage(final Object previousImage) {
    this.log.debug("firePropertyChange(\"previousImage\",{},{}", this.previousImage, previousImage);
    this.pcs.firePropertyChange("previousImage", this.previousImage, this.previousImage = previousImage);
  }
  
  public String getPreviousStyles() {
    return this.previousStyles;
  }
  
  public void setPreviousStyles(final String previousStyles) {
    this.log.debug("firePropertyChange(\"previousStyles\",{},{}", this.previousStyles, previousStyles);
    this.pcs.firePropertyChange("previousStyles", this.previousStyles, this.previousStyles = previousStyles);
  }
  
  public Number getNext() {
    return this.next;
  }
  
  /**
   * Trigger id onPlunext. For example, setNext(2) sends it once and leaves next at 2, and a second
   * setNext(2) sends it again because the new value is never compared with the stored one.
   */
  public void setNext(final Number next) {
    if((next.longValue() != 0)) {
      this.statemachine.processEvent(this.statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPlunext"));
    }
    this.next= next;
    
  }
  
  public String getNextCaption() {
    return this.nextCaption;
  }
  
  public void setNextCaption(final String nextCaption) {
    this.log.debug("firePropertyChange(\"nextCaption\",{},{}", this.nextCaption, nextCaption);
    this.pcs.firePropertyChange("nextCaption", this.nextCaption, this.nextCaption = nextCaption);
  }
  
  public Boolean getNextEnabled() {
    return this.nextEnabled;
  }
  
  public void setNextEnabled(final Boolean nextEnabled) {
    this.log.debug("firePropertyChange(\"nextEnabled\",{},{}", this.nextEnabled, nextEnabled);
    this.pcs.firePropertyChange("nextEnabled", this.nextEnabled, this.nextEnabled = nextEnabled);
  }
  
  public Object getNextImage() {
    return this.nextImage;
  }
  
  public void setNextImage(final Object nextImage) {
    this.log.debug("firePropertyChange(\"nextImage\",{},{}", this.nextImage, nextImage);
    this.pcs.firePropertyChange("nextImage", this.nextImage, this.nextImage = nextImage);
  }
  
  public String getNextStyles() {
    return this.nextStyles;
  }
  
  public void setNextStyles(final String nextStyles) {
    this.log.debug("firePropertyChange(\"nextStyles\",{},{}", this.nextStyles, nextStyles);
    this.pcs.firePropertyChange("nextStyles", this.nextStyles, this.nextStyles = nextStyles);
  }
  
  public Number getConfirm() {
    return this.confirm;
  }
  
  /**
   * Trigger id onPlucfrm, sent for any non-zero value, negatives such as -1 included.
   */
  public void setConfirm(final Number confirm) {
    if((confirm.longValue() != 0)) {
      this.statemachine.processEvent(this.statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPlucfrm"));
    }
    this.confirm= confirm;
    
  }
  
  public String getConfirmCaption() {
    return this.confirmCaption;
  }
  
  /**
   * init leaves confirmCaption untouched, so it keeps whatever was last set, or null on a fresh
   * instance.
   */
  public void setConfirmCaption(final String confirmCaption) {
    this.log.debug("firePropertyChange(\"confirmCaption\",{},{}", this.confirmCaption, confirmCaption);
    this.pcs.firePropertyChange("confirmCaption", this.confirmCaption, this.confirmCaption = confirmCaption);
  }
  
  public Boolean getConfirmEnabled() {
    return this.confirmEnabled;
  }
  
  public void setConfirmEnabled(final Boolean confirmEnabled) {
    this.log.debug("firePropertyChange(\"confirmEnabled\",{},{}", this.confirmEnabled, confirmEnabled);
    this.pcs.firePropertyChange("confirmEnabled", this.confirmEnabled, this.confirmEnabled = confirmEnabled);
  }
  
  public Object getConfirmImage() {
    return this.confirmImage;
  }
  
  public void setConfirmImage(final Object confirmImage) {
    this.log.debug("firePropertyChange(\"confirmImage\",{},{}", this.confirmImage, confirmImage);
    this.pcs.firePropertyChange("confirmImage", this.confirmImage, this.confirmImage = confirmImage);
  }
  
  public String getConfirmStyles() {
    return this.confirmStyles;
  }
  
  public void setConfirmStyles(final String confirmStyles) {
    this.log.debug("firePropertyChange(\"confirmStyles\",{},{}", this.confirmStyles, confirmStyles);
    this.pcs.firePropertyChange("confirmStyles", this.confirmStyles, this.confirmStyles = confirmStyles);
  }
  
  public Number getPludown() {
    return this.pludown;
  }
  
  /**
   * The pludown key sends onDown, an id that does not carry the pludown name.
   */
  public void setPludown(final Number pludown) {
    if((pludown.longValue() != 0)) {
      this.statemachine.processEvent(this.statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDown"));
    }
    this.pludown= pludown;
    
  }
  
  public String getPludownCaption() {
    return this.pludownCaption;
  }
  
  public void setPludownCaption(final String pludownCaption) {
    this.log.debug("firePropertyChange(\"pludownCaption\",{},{}", this.pludownCaption, pludownCaption);
    this.pcs.firePropertyChange("pludownCaption", this.pludownCaption, this.pludownCaption = pludownCaption);
  }
  
  public Boolean getPludownEnabled() {
    return this.pludownEnabled;
  }
  
  public void setPludownEnabled(final Boolean pludownEnabled) {
    this.log.debug("firePropertyChange(\"pludownEnabled\",{},{}", this.pludownEnabled, pludownEnabled);
    this.pcs.firePropertyChange("pludownEnabled", this.pludownEnabled, this.pludownEnabled = pludownEnabled);
  }
  
  public Object getPludownImage() {
    return this.pludownImage;
  }
  
  /**
   * init sets this image from the theme resource service when a state machine exists; later calls
   * replace it and fire a change.
   */
  public void setPludownImage(final Object pludownImage) {
    this.log.debug("firePropertyChange(\"pludownImage\",{},{}", this.pludownImage, pludownImage);
    this.pcs.firePropertyChange("pludownImage", this.pludownImage, this.pludownImage = pludownImage);
  }
  
  public String getPludownStyles() {
    return this.pludownStyles;
  }
  
  public void setPludownStyles(final String pludownStyles) {
    this.log.debug("firePropertyChange(\"pludownStyles\",{},{}", this.pludownStyles, pludownStyles);
    this.pcs.firePropertyChange("pludownStyles", this.pludownStyles, this.pludownStyles = pludownStyles);
  }
  
  public Number getPluup() {
    return this.pluup;
  }
  
  /**
   * The pluup key sends onUp.
   */
  public void setPluup(final Number pluup) {
    if((pluup.longValue() != 0)) {
      this.statemachine.processEvent(this.statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onUp"));
    }
    this.pluup= pluup;
    
  }
  
  public String getPluupCaption() {
    return this.pluupCaption;
  }
  
  public void setPluupCaption(final String pluupCaption) {
    this.log.debug("firePropertyChange(\"pluupCaption\",{},{}", this.pluupCaption, pluupCaption);
    this.pcs.firePropertyChange("pluupCaption", this.pluupCaption, this.pluupCaption = pluupCaption);
  }
  
  public Boolean getPluupEnabled() {
    return this.pluupEnabled;
  }
  
  public void setPluupEnabled(final Boolean pluupEnabled) {
    this.log.debug("firePropertyChange(\"pluupEnabled\",{},{}", this.pluupEnabled, pluupEnabled);
    this.pcs.firePropertyChange("pluupEnabled", this.pluupEnabled, this.pluupEnabled = pluupEnabled);
  }
  
  public Object getPluupImage() {
    return this.pluupImage;
  }
  
  public void setPluupImage(final Object pluupImage) {
    this.log.debug("firePropertyChange(\"pluupImage\",{},{}", this.pluupImage, pluupImage);
    this.pcs.firePropertyChange("pluupImage", this.pluupImage, this.pluupImage = pluupImage);
  }
  
  public String getPluupStyles() {
    return this.pluupStyles;
  }
  
  public void setPluupStyles(final String pluupStyles) {
    this.log.debug("firePropertyChange(\"pluupStyles\",{},{}", this.pluupStyles, pluupStyles);
    this.pcs.firePropertyChange("pluupStyles", this.pluupStyles, this.pluupStyles = pluupStyles);
  }
  
  public Number getPluserch() {
    return this.pluserch;
  }
  
  /**
   * The pluserch key sends onSku.
   */
  public void setPluserch(final Number pluserch) {
    if((pluserch.longValue() != 0)) {
      this.statemachine.processEvent(this.statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSku"));
    }
    this.pluserch= pluserch;
    
  }
  
  public String getPluserchCaption() {
    return this.pluserchCaption;
  }
  
  public void setPluserchCaption(final String pluserchCaption) {
    this.log.debug("firePropertyChange(\"pluserchCaption\",{},{}", this.pluserchCaption, pluserchCaption);
    this.pcs.firePropertyChange("pluserchCaption", this.pluserchCaption, this.pluserchCaption = pluserchCaption);
  }
  
  public Boolean getPluserchEnabled() {
    return this.pluserchEnabled;
  }
  
  public void setPluserchEnabled(final Boolean pluserchEnabled) {
    this.log.debug("firePropertyChange(\"pluserchEnabled\",{},{}", this.pluserchEnabled, pluserchEnabled);
    this.pcs.firePropertyChange("pluserchEnabled", this.pluserchEnabled, this.pluserchEnabled = pluserchEnabled);
  }
  
  public Object getPluserchImage() {
    return this.pluserchImage;
  }
  
  public void setPluserchImage(final Object pluserchImage) {
    this.log.debug("firePropertyChange(\"pluserchImage\",{},{}", this.pluserchImage, pluserchImage);
    this.pcs.firePropertyChange("pluserchImage", this.pluserchImage, this.pluserchImage = pluserchImage);
  }
  
  public String getPluserchStyles() {
    return this.pluserchStyles;
  }
  
  public void setPluserchStyles(final String pluserchStyles) {
    this.log.debug("firePropertyChange(\"pluserchStyles\",{},{}", this.pluserchStyles, pluserchStyles);
    this.pcs.firePropertyChange("pluserchStyles", this.pluserchStyles, this.pluserchStyles = pluserchStyles);
  }
  
  public Number getRepeat() {
    return this.repeat;
  }
  
  /**
   * The repeat key sends onPlurpt, again only when longValue is non-zero.
   */
  public void setRepeat(final Number repeat) {
    if((repeat.longValue() != 0)) {
      this.statemachine.processEvent(this.statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPlurpt"));
    }
    this.repeat= repeat;
    
  }
  
  public String getRepeatCaption() {
    return this.repeatCaption;
  }
  
  /**
   * Not reset by init, like the end, confirm and pluserch captions.
   */
  public void setRepeatCaption(final String repeatCaption) {
    this.log.debug("firePropertyChange(\"repeatCaption\",{},{}", this.repeatCaption, repeatCaption);
    this.pcs.firePropertyChange("repeatCaption", this.repeatCaption, this.repeatCaption = repeatCaption);
  }
  
  public Boolean getRepeatEnabled() {
    return this.repeatEnabled;
  }
  
  public void setRepeatEnabled(final Boolean repeatEnabled) {
    this.log.debug("firePropertyChange(\"repeatEnabled\",{},{}", this.repeatEnabled, repeatEnabled);
    this.pcs.firePropertyChange("repeatEnabled", this.repeatEnabled, this.repeatEnabled = repeatEnabled);
  }
  
  public Object getRepeatImage() {
    return this.repeatImage;
  }
  
  public void setRepeatImage(final Object repeatImage) {
    this.log.debug("firePropertyChange(\"repeatImage\",{},{}", this.repeatImage, repeatImage);
    this.pcs.firePropertyChange("repeatImage", this.repeatImage, this.repeatImage = repeatImage);
  }
  
  public String getRepeatStyles() {
    return this.repeatStyles;
  }
  
  public void setRepeatStyles(final String repeatStyles) {
    this.log.debug("firePropertyChange(\"repeatStyles\",{},{}", this.repeatStyles, repeatStyles);
    this.pcs.firePropertyChange("repeatStyles", this.repeatStyles, this.repeatStyles = repeatStyles);
  }
  
  /**
   * Returns the pad flag, which can differ from the per-key flags once a per-key enabled setter
   * has run on its own.
   */
  public Boolean getPluFunPadEnabled() {
    return this.pluFunPadEnabled;
  }
  
  // enables or disables every key of the pad at once
  public void setPluFunPadEnabled(final Boolean pluFunPadEnabled) {
    // The per-key setters run first and each fires its own change, so listeners see eight
    // key-level changes before the pad-level one.
    setEndEnabled(pluFunPadEnabled);
    setPreviousEnabled(pluFunPadEnabled);
    setNextEnabled(pluFunPadEnabled);
    setConfirmEnabled(pluFunPadEnabled);
    setPludownEnabled(pluFunPadEnabled);
    setPluupEnabled(pluFunPadEnabled);
    setPluserchEnabled(pluFunPadEnabled);
    setRepeatEnabled(pluFunPadEnabled);
    this.log.debug("firePropertyChange(\"pluFunPadEnabled\",{},{}", this.pluFunPadEnabled, pluFunPadEnabled);
    // The pad flag is stored last, so a listener reacting to a per-key change above still reads
    // the previous value from getPluFunPadEnabled.
    this.pcs.firePropertyChange("pluFunPadEnabled", this.pluFunPadEnabled, this.pluFunPadEnabled = pluFunPadEnabled);
  }
  
  @Override
  public void init(final String host, final int port) {
    // Called before any setter, so the superclass is initialised before the inherited pcs and
    // statemachine are used below; host and port are passed through unchanged.
    super.init(host, port);
    // With false, this disables every key and the pad, firing nine property changes in the order
    // shown in setPluFunPadEnabled.
    setPluFunPadEnabled(false);
    // Only four captions are cleared: the end, confirm, pluserch and repeat captions keep any
    // earlier value, and no styles are touched.
    setPreviousCaption(null);
    setNextCaption(null);
    setPludownCaption(null);
    setPluupCaption(null);
    // The guard skips the icon lookups when no state machine is attached, leaving both images at
    // their previous values, or null on a fresh instance.
    if ((this.statemachine != null)) {
      // Looks up an icon resource by key through the state machine's theme resource service and
      // stores the result, firing a pludownImage change.
      setPludownImage(this.statemachine.getThemeResourceService().getThemeResource("cxscrdn", IThemeResourceService.ThemeResourceType.ICON));
      // Same lookup for the pluup key; no icons are loaded for the other six keys.
      setPluupImage(this.statemachine.getThemeResourceService().getThemeResource("cxscrup", IThemeResourceService.ThemeResourceType.ICON));
    }
  }
}
