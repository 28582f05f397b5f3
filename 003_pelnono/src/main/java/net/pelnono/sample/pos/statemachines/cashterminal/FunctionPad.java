/*
 * Backs a cash-terminal function keypad with one group of bean properties per key, and forwards
 * key presses to the state machine. Each of the fifteen keys has a Number value plus caption,
 * enabled flag, image and style properties. Writing a nonzero value to a key's Number property
 * sends a named TRIGGER MessageEvent to the inherited statemachine; the display setters store
 * their value and report the change through pcs.firePropertyChange. setFunctionPadEnabled switches
 * every key's enabled flag at once, and init, after the superclass init, disables the pad, clears
 * the tonumb caption and loads the tonumb icon from the state machine's theme resource service.
 */
package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.eclipse.osbp.ui.api.message.MessageEvent.EventType;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Inherits statemachine, pcs and init(host, port) from AbstractEventSource. The key setters call
 * statemachine without a null check, so a state machine must be attached before any of them
 * receives a nonzero value.
 */
public class FunctionPad extends AbstractEventSource {
	/**
	 * The logger category is the qualified class name with a datacontrol. prefix, so the debug
	 * output of every display-property change is enabled or filtered under that name, not under
	 * the class's own name.
	 */
	private Logger log = LoggerFactory.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.FunctionPad");

	/**
	 * Master enabled flag. Only setFunctionPadEnabled writes it, so after a single key's enabled
	 * setter runs, this flag can disagree with that key's own flag.
	 */
	private Boolean functionPadEnabled;
	
	/**
	 * Press value of the erase key. The setter treats any nonzero value as a press and stores
	 * whatever it receives, so this field holds the last value written, zero included. The four
	 * fields that follow, and the same five-field pattern for each later key, hold what the view
	 * displays: caption text, enabled flag, image object and style string.
	 */
	private Number erase;
	private String  eraseCaption;
	private Boolean eraseEnabled;
	private Object  eraseImage;
	private String  eraseStyles;

	private Number back;
	private String  backCaption;
	private Boolean backEnabled;
	private Object  backImage;
	private String  backStyles;

	private Number cancelit;
	private String  cancelitCaption;
	private Boolean cancelitEnabled;
	private Object  cancelitImage;
	private String  cancelitStyles;

	private Number delete;
	private String  deleteCaption;
	private Boolean deleteEnabled;
	private Object  deleteImage;
	private String  deleteStyles;

	private Number factor;
	private String  factorCaption;
	private Boolean factorEnabled;
	private Object  factorImage;
	private String  factorStyles;

	private Number goUp;
	private String  goUpCaption;
	private Boolean goUpEnabled;
	private Object  goUpImage;
	private String  goUpStyles;

	private Number ok;
	private String  okCaption;
	private Boolean okEnabled;
	private Object  okImage;
	private String  okStyles;

	private Number displayTest;
	private String  displayTestCaption;
	private Boolean displayTestEnabled;
	private Object  displayTestImage;
	private String  displayTestStyles;

	private Number goDown;
	private String  goDownCaption;
	private Boolean goDownEnabled;
	private Object  goDownImage;
	private String  goDownStyles;

	private Number pricein;
	private String  priceinCaption;
	private Boolean priceinEnabled;
	private Object  priceinImage;
	private String  priceinStyles;

	private Number rebatein;
	private String  rebateinCaption;
	private Boolean rebateinEnabled;
	private Object  rebateinImage;
	private String  rebateinStyles;

	private Number specials;
	private String  specialsCaption;
	private Boolean specialsEnabled;
	private Object  specialsImage;
	private String  specialsStyles;

	private Number logout;
	private String  logoutCaption;
	private Boolean logoutEnabled;
	private Object  logoutImage;
	private String  logoutStyles;

	private Number tonumb;
	private String  tonumbCaption;
	private Boolean tonumbEnabled;
	private Object  tonumbImage;
	private String  tonumbStyles;

	private Number anonce;
	private String  anonceCaption;
	private Boolean anonceEnabled;
	private Object  anonceImage;
	private String  anonceStyles;

	public Number getErase() {
		return erase;
	}

	/**
	 * Sends the onErase trigger before storing the value, so a handler that reads getErase during
	 * processEvent still sees the previous value. longValue truncates: 0.4 counts as no press,
	 * while 1 or -1 count as one. A null argument throws NullPointerException and leaves the field
	 * unchanged. This field fires no property change.
	 */
	public void setErase(Number erase) {
		if(erase.longValue()!=0)
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER,"onErase"));
		this.erase = erase;
	}

	public String getEraseCaption() {
		return eraseCaption;
	}

	/**
	 * The third argument is an assignment expression. Java evaluates this.eraseCaption (the old
	 * value) first, then stores the new caption and passes it on, so one call both updates the
	 * field and reports the old and new values. The debug line runs first and logs the same
	 * old/new pair.
	 */
	public void setEraseCaption(String eraseCaption) {
		log.debug("firePropertyChange(\"eraseCaption\",{},{}",this.eraseCaption,eraseCaption);
		pcs.firePropertyChange("eraseCaption",this.eraseCaption, this.eraseCaption=eraseCaption);
	}

	public Boolean getEraseEnabled() {
		return eraseEnabled;
	}

	/**
	 * Whether called on its own or through setFunctionPadEnabled, this reports only eraseEnabled
	 * and leaves functionPadEnabled untouched.
	 */
	public void setEraseEnabled(Boolean eraseEnabled) {
		log.debug("firePropertyChange(\"eraseEnabled\",{},{}",this.eraseEnabled,eraseEnabled);
		pcs.firePropertyChange("eraseEnabled",this.eraseEnabled, this.eraseEnabled=eraseEnabled);
	}

	public Object getEraseImage() {
		return eraseImage;
	}

	/**
	 * The image is typed Object, so any value from the view or the theme service is stored without
	 * checks; init shows one source, a theme resource fetched by name.
	 */
	public void setEraseImage(Object eraseImage) {
		log.debug("firePropertyChange(\"eraseImage\",{},{}",this.eraseImage,eraseImage);
		pcs.firePropertyChange("eraseImage",this.eraseImage, this.eraseImage=eraseImage);
	}

	public String getEraseStyles() {
		return eraseStyles;
	}

	/**
	 * The styles string is stored and reported as given; null passes through like any other value.
	 */
	public void setEraseStyles(String eraseStyles) {
		log.debug("firePropertyChange(\"eraseStyles\",{},{}",this.eraseStyles,eraseStyles);
		pcs.firePropertyChange("eraseStyles",this.eraseStyles, this.eraseStyles=eraseStyles);
	}

	public Number getBack() {
		return back;
	}

	/**
	 * Same pattern as setErase, with event name onBack. For example, setBack(1) sends TRIGGER
	 * onBack and then stores 1, while setBack(0) only stores 0. Writing 1 twice in a row sends the
	 * event twice, because the new value is never compared with the stored one.
	 */
	public void setBack(Number back) {
		if(back.longValue()!=0)
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER,"onBack"));
		this.back = back;
	}

	public String getBackCaption() {
		return backCaption;
	}

	public void setBackCaption(String backCaption) {
		log.debug("firePropertyChange(\"backCaption\",{},{}",this.backCaption,backCaption);
		pcs.firePropertyChange("backCaption",this.backCaption, this.backCaption=backCaption);
	}

	public Boolean getBackEnabled() {
		return backEnabled;
	}

	public void setBackEnabled(Boolean backEnabled) {
		log.debug("firePropertyChange(\"backEnabled\",{},{}",this.backEnabled,backEnabled);
		pcs.firePropertyChange("backEnabled",this.backEnabled, this.backEnabled=backEnabled);
	}

	public Object getBackImage() {
		return backImage;
	}

	public void setBackImage(Object backImage) {
		log.debug("firePropertyChange(\"backImage\",{},{}",this.backImage,backImage);
		pcs.firePropertyChange("backImage",this.backImage, this.backImage=backImage);
	}

	public String getBackStyles() {
		return backStyles;
	}

	public void setBackStyles(String backStyles) {
		log.debug("firePropertyChange(\"backStyles\",{},{}",this.backStyles,backStyles);
		pcs.firePropertyChange("backStyles",this.backStyles, this.backStyles=backStyles);
	}

	public Number getCancelit() {
		return cancelit;
	}

	/**
	 * The event name onCancel differs from the property name cancelit, so a state machine waiting
	 * for this key must handle onCancel.
	 */
	public void setCancelit(Number cancelit) {
		if(cancelit.longValue()!=0)
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER,"onCancel"));
		this.cancelit = cancelit;
	}

	public String getCancelitCaption() {
		return cancelitCaption;
	}

	public void setCancelitCaption(String cancelitCaption) {
		log.debug("firePropertyChange(\"cancelitCaption\",{},{}",this.cancelitCaption,cancelitCaption);
		pcs.firePropertyChange("cancelitCaption",this.cancelitCaption, this.cancelitCaption=cancelitCaption);
	}

	public Boolean getCancelitEnabled() {
		return cancelitEnabled;
	}

	public void setCancelitEnabled(Boolean cancelitEnabled) {
		log.debug("firePropertyChange(\"cancelitEnabled\",{},{}",this.cancelitEnabled,cancelitEnabled);
		pcs.firePropertyChange("cancelitEnabled",this.cancelitEnabled, this.cancelitEnabled=cancelitEnabled);
	}

	public Object getCancelitImage() {
		return cancelitImage;
	}

	public void setCancelitImage(Object cancelitImage) {
		log.debug("firePropertyChange(\"cancelitImage\",{},{}",this.cancelitImage,cancelitImage);
		pcs.firePropertyChange("cancelitImage",this.cancelitImage, this.cancelitImage=cancelitImage);
	}

	public String getCancelitStyles() {
		return cancelitStyles;
	}

	public void setCancelitStyles(String cancelitStyles) {
		log.debug("firePropertyChange(\"cancelitStyles\",{},{}",this.cancelitStyles,cancelitStyles);
		pcs.firePropertyChange("cancelitStyles",this.cancelitStyles, this.cancelitStyles=cancelitStyles);
	}

	public Number getDelete() {
		return delete;
	}

	/**
	 * A nonzero delete value sends onDelete. The stored value is not reset to zero afterwards, so
	 * the next press needs only another nonzero write, not a change of value.
	 */
	public void setDelete(Number delete) {
		if(delete.longValue()!=0)
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER,"onDelete"));
		this.delete = delete;
	}

	public String getDeleteCaption() {
		return deleteCaption;
	}

	public void setDeleteCaption(String deleteCaption) {
		log.debug("firePropertyChange(\"deleteCaption\",{},{}",this.deleteCaption,deleteCaption);
		pcs.firePropertyChange("deleteCaption",this.deleteCaption, this.deleteCaption=deleteCaption);
	}

	public Boolean getDeleteEnabled() {
		return deleteEnabled;
	}

	public void setDeleteEnabled(Boolean deleteEnabled) {
		log.debug("firePropertyChange(\"deleteEnabled\",{},{}",this.deleteEnabled,deleteEnabled);
		pcs.firePropertyChange("deleteEnabled",this.deleteEnabled, this.deleteEnabled=deleteEnabled);
	}

	public Object getDeleteImage() {
		return deleteImage;
	}

	public void setDeleteImage(Object deleteImage) {
		log.debug("firePropertyChange(\"deleteImage\",{},{}",this.deleteImage,deleteImage);
		pcs.firePropertyChange("deleteImage",this.deleteImage, this.deleteImage=deleteImage);
	}

	public String getDeleteStyles() {
		return deleteStyles;
	}

	public void setDeleteStyles(String deleteStyles) {
		log.debug("firePropertyChange(\"deleteStyles\",{},{}",this.deleteStyles,deleteStyles);
		pcs.firePropertyChange("deleteStyles",this.deleteStyles, this.deleteStyles=deleteStyles);
	}

	public Number getFactor() {
		return factor;
	}

	/**
	 * Sends onFactor for any value whose long part is nonzero. Because longValue drops the
	 * fraction, 2.7 becomes 2 and counts as a press, while 0.9 becomes 0 and does not.
	 */
	public void setFactor(Number factor) {
		if(factor.longValue()!=0)
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER,"onFactor"));
		this.factor = factor;
	}

	public String getFactorCaption() {
		return factorCaption;
	}

	public void setFactorCaption(String factorCaption) {
		log.debug("firePropertyChange(\"factorCaption\",{},{}",this.factorCaption,factorCaption);
		pcs.firePropertyChange("factorCaption",this.factorCaption, this.factorCaption=factorCaption);
	}

	public Boolean getFactorEnabled() {
		return factorEnabled;
	}

	public void setFactorEnabled(Boolean factorEnabled) {
		log.debug("firePropertyChange(\"factorEnabled\",{},{}",this.factorEnabled,factorEnabled);
		pcs.firePropertyChange("factorEnabled",this.factorEnabled, this.factorEnabled=factorEnabled);
	}

	public Object getFactorImage() {
		return factorImage;
	}

	public void setFactorImage(Object factorImage) {
		log.debug("firePropertyChange(\"factorImage\",{},{}",this.factorImage,factorImage);
		pcs.firePropertyChange("factorImage",this.factorImage, this.factorImage=factorImage);
	}

	public String getFactorStyles() {
		return factorStyles;
	}

	public void setFactorStyles(String factorStyles) {
		log.debug("firePropertyChange(\"factorStyles\",{},{}",this.factorStyles,factorStyles);
		pcs.firePropertyChange("factorStyles",this.factorStyles, this.factorStyles=factorStyles);
	}

	public Number getGoUp() {
		return goUp;
	}

	/**
	 * Sends onUp, an event name shortened from the property name goUp.
	 */
	public void setGoUp(Number goUp) {
		if(goUp.longValue()!=0)
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER,"onUp"));
		this.goUp = goUp;
	}

	public String getGoUpCaption() {
		return goUpCaption;
	}

	public void setGoUpCaption(String goUpCaption) {
		log.debug("firePropertyChange(\"goUpCaption\",{},{}",this.goUpCaption,goUpCaption);
		pcs.firePropertyChange("goUpCaption",this.goUpCaption, this.goUpCaption=goUpCaption);
	}

	public Boolean getGoUpEnabled() {
		return goUpEnabled;
	}

	public void setGoUpEnabled(Boolean goUpEnabled) {
		log.debug("firePropertyChange(\"goUpEnabled\",{},{}",this.goUpEnabled,goUpEnabled);
		pcs.firePropertyChange("goUpEnabled",this.goUpEnabled, this.goUpEnabled=goUpEnabled);
	}

	public Object getGoUpImage() {
		return goUpImage;
	}

	public void setGoUpImage(Object goUpImage) {
		log.debug("firePropertyChange(\"goUpImage\",{},{}",this.goUpImage,goUpImage);
		pcs.firePropertyChange("goUpImage",this.goUpImage, this.goUpImage=goUpImage);
	}

	public String getGoUpStyles() {
		return goUpStyles;
	}

	public void setGoUpStyles(String goUpStyles) {
		log.debug("firePropertyChange(\"goUpStyles\",{},{}",this.goUpStyles,goUpStyles);
		pcs.firePropertyChange("goUpStyles",this.goUpStyles, this.goUpStyles=goUpStyles);
	}

	public Number getOk() {
		return ok;
	}

	/**
	 * Sends onOk for nonzero input. As with the other keys, statemachine must be non-null, or the
	 * call throws NullPointerException once the check passes.
	 */
	public void setOk(Number ok) {
		if(ok.longValue()!=0)
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER,"onOk"));
		this.ok = ok;
	}

	public String getOkCaption() {
		return okCaption;
	}

	public void setOkCaption(String okCaption) {
		log.debug("firePropertyChange(\"okCaption\",{},{}",this.okCaption,okCaption);
		pcs.firePropertyChange("okCaption",this.okCaption, this.okCaption=okCaption);
	}

	public Boolean getOkEnabled() {
		return okEnabled;
	}

	/**
	 * A per-key call like this overrides the pad-wide flag for one key only. For example,
	 * setFunctionPadEnabled(false) followed by setOkEnabled(true) leaves ok enabled, while
	 * getFunctionPadEnabled still returns false.
	 */
	public void setOkEnabled(Boolean okEnabled) {
		log.debug("firePropertyChange(\"okEnabled\",{},{}",this.okEnabled,okEnabled);
		pcs.firePropertyChange("okEnabled",this.okEnabled, this.okEnabled=okEnabled);
	}

	public Object getOkImage() {
		return okImage;
	}

	public void setOkImage(Object okImage) {
		log.debug("firePropertyChange(\"okImage\",{},{}",this.okImage,okImage);
		pcs.firePropertyChange("okImage",this.okImage, this.okImage=okImage);
	}

	public String getOkStyles() {
		return okStyles;
	}

	public void setOkStyles(String okStyles) {
		log.debug("firePropertyChange(\"okStyles\",{},{}",this.okStyles,okStyles);
		pcs.firePropertyChange("okStyles",this.okStyles, this.okStyles=okStyles);
	}

	public Number getDisplayTest() {
		return displayTest;
	}

	/**
	 * Sends onDisplayTest, which is the property name with an on prefix.
	 */
	public void setDisplayTest(Number displayTest) {
		if(displayTest.longValue()!=0)
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER,"onDisplayTest"));
		this.displayTest = displayTest;
	}

	public String getDisplayTestCaption() {
		return displayTestCaption;
	}

	public void setDisplayTestCaption(String displayTestCaption) {
		log.debug("firePropertyChange(\"displayTestCaption\",{},{}",this.displayTestCaption,displayTestCaption);
		pcs.firePropertyChange("displayTestCaption",this.displayTestCaption, this.displayTestCaption=displayTestCaption);
	}

	public Boolean getDisplayTestEnabled() {
		return displayTestEnabled;
	}

	public void setDisplayTestEnabled(Boolean displayTestEnabled) {
		log.debug("firePropertyChange(\"displayTestEnabled\",{},{}",this.displayTestEnabled,displayTestEnabled);
		pcs.firePropertyChange("displayTestEnabled",this.displayTestEnabled, this.displayTestEnabled=displayTestEnabled);
	}

	public Object getDisplayTestImage() {
		return displayTestImage;
	}

	public void setDisplayTestImage(Object displayTestImage) {
		log.debug("firePropertyChange(\"displayTestImage\",{},{}",this.displayTestImage,displayTestImage);
		pcs.firePropertyChange("displayTestImage",this.displayTestImage, this.displayTestImage=displayTestImage);
	}

	public String getDisplayTestStyles() {
		return displayTestStyles;
	}

	public void setDisplayTestStyles(String displayTestStyles) {
		log.debug("firePropertyChange(\"displayTestStyles\",{},{}",this.displayTestStyles,displayTestStyles);
		pcs.firePropertyChange("displayTestStyles",this.displayTestStyles, this.displayTestStyles=displayTestStyles);
	}

	public Number getGoDown() {
		return goDown;
	}

	/**
	 * Sends onDown, the counterpart of the onUp trigger from setGoUp.
	 */
	public void setGoDown(Number goDown) {
		if(goDown.longValue()!=0)
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER,"onDown"));
		this.goDown = goDown;
	}

	public String getGoDownCaption() {
		return goDownCaption;
	}

	public void setGoDownCaption(String goDownCaption) {
		log.debug("firePropertyChange(\"goDownCaption\",{},{}",this.goDownCaption,goDownCaption);
		pcs.firePropertyChange("goDownCaption",this.goDownCaption, this.goDownCaption=goDownCaption);
	}

	public Boolean getGoDownEnabled() {
		return goDownEnabled;
	}

	public void setGoDownEnabled(Boolean goDownEnabled) {
		log.debug("firePropertyChange(\"goDownEnabled\",{},{}",this.goDownEnabled,goDownEnabled);
		pcs.firePropertyChange("goDownEnabled",this.goDownEnabled, this.goDownEnabled=goDownEnabled);
	}

	public Object getGoDownImage() {
		return goDownImage;
	}

	public void setGoDownImage(Object goDownImage) {
		log.debug("firePropertyChange(\"goDownImage\",{},{}",this.goDownImage,goDownImage);
		pcs.firePropertyChange("goDownImage",this.goDownImage, this.goDownImage=goDownImage);
	}

	public String getGoDownStyles() {
		return goDownStyles;
	}

	public void setGoDownStyles(String goDownStyles) {
		log.debug("firePropertyChange(\"goDownStyles\",{},{}",this.goDownStyles,goDownStyles);
		pcs.firePropertyChange("goDownStyles",this.goDownStyles, this.goDownStyles=goDownStyles);
	}

	public Number getPricein() {
		return pricein;
	}

	/**
	 * The event name onPrice drops the in suffix of pricein.
	 */
	public void setPricein(Number pricein) {
		if(pricein.longValue()!=0)
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER,"onPrice"));
		this.pricein = pricein;
	}

	public String getPriceinCaption() {
		return priceinCaption;
	}

	public void setPriceinCaption(String priceinCaption) {
		log.debug("firePropertyChange(\"priceinCaption\",{},{}",this.priceinCaption,priceinCaption);
		pcs.firePropertyChange("priceinCaption",this.priceinCaption, this.priceinCaption=priceinCaption);
	}

	public Boolean getPriceinEnabled() {
		return priceinEnabled;
	}

	public void setPriceinEnabled(Boolean priceinEnabled) {
		log.debug("firePropertyChange(\"priceinEnabled\",{},{}",this.priceinEnabled,priceinEnabled);
		pcs.firePropertyChange("priceinEnabled",this.priceinEnabled, this.priceinEnabled=priceinEnabled);
	}

	public Object getPriceinImage() {
		return priceinImage;
	}

	public void setPriceinImage(Object priceinImage) {
		log.debug("firePropertyChange(\"priceinImage\",{},{}",this.priceinImage,priceinImage);
		pcs.firePropertyChange("priceinImage",this.priceinImage, this.priceinImage=priceinImage);
	}

	public String getPriceinStyles() {
		return priceinStyles;
	}

	public void setPriceinStyles(String priceinStyles) {
		log.debug("firePropertyChange(\"priceinStyles\",{},{}",this.priceinStyles,priceinStyles);
		pcs.firePropertyChange("priceinStyles",this.priceinStyles, this.priceinStyles=priceinStyles);
	}

	public Number getRebatein() {
		return rebatein;
	}

	/**
	 * The event name onRebate drops the in suffix of rebatein.
	 */
	public void setRebatein(Number rebatein) {
		if(rebatein.longValue()!=0)
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER,"onRebate"));
		this.rebatein = rebatein;
	}

	public String getRebateinCaption() {
		return rebateinCaption;
	}

	public void setRebateinCaption(String rebateinCaption) {
		log.debug("firePropertyChange(\"rebateinCaption\",{},{}",this.rebateinCaption,rebateinCaption);
		pcs.firePropertyChange("rebateinCaption",this.rebateinCaption, this.rebateinCaption=rebateinCaption);
	}

	public Boolean getRebateinEnabled() {
		return rebateinEnabled;
	}

	public void setRebateinEnabled(Boolean rebateinEnabled) {
		log.debug("firePropertyChange(\"rebateinEnabled\",{},{}",this.rebateinEnabled,rebateinEnabled);
		pcs.firePropertyChange("rebateinEnabled",this.rebateinEnabled, this.rebateinEnabled=rebateinEnabled);
	}

	public Object getRebateinImage() {
		return rebateinImage;
	}

	public void setRebateinImage(Object rebateinImage) {
		log.debug("firePropertyChange(\"rebateinImage\",{},{}",this.rebateinImage,rebateinImage);
		pcs.firePropertyChange("rebateinImage",this.rebateinImage, this.rebateinImage=rebateinImage);
	}

	public String getRebateinStyles() {
		return rebateinStyles;
	}

	public void setRebateinStyles(String rebateinStyles) {
		log.debug("firePropertyChange(\"rebateinStyles\",{},{}",this.rebateinStyles,rebateinStyles);
		pcs.firePropertyChange("rebateinStyles",this.rebateinStyles, this.rebateinStyles=rebateinStyles);
	}

	public Number getSpecials() {
		return specials;
	}

	/**
	 * Sends onSpecials, the property name with an on prefix.
	 */
	public void setSpecials(Number specials) {
		if(specials.longValue()!=0)
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER,"onSpecials"));
		this.specials = specials;
	}

	public String getSpecialsCaption() {
		return specialsCaption;
	}

	public void setSpecialsCaption(String specialsCaption) {
		log.debug("firePropertyChange(\"specialsCaption\",{},{}",this.specialsCaption,specialsCaption);
		pcs.firePropertyChange("specialsCaption",this.specialsCaption, this.specialsCaption=specialsCaption);
	}

	public Boolean getSpecialsEnabled() {
		return specialsEnabled;
	}

	public void setSpecialsEnabled(Boolean specialsEnabled) {
		log.debug("firePropertyChange(\"specialsEnabled\",{},{}",this.specialsEnabled,specialsEnabled);
		pcs.firePropertyChange("specialsEnabled",this.specialsEnabled, this.specialsEnabled=specialsEnabled);
	}

	public Object getSpecialsImage() {
		return specialsImage;
	}

	public void setSpecialsImage(Object specialsImage) {
		log.debug("firePropertyChange(\"specialsImage\",{},{}",this.specialsImage,specialsImage);
		pcs.firePropertyChange("specialsImage",this.specialsImage, this.specialsImage=specialsImage);
	}

	public String getSpecialsStyles() {
		return specialsStyles;
	}

	public void setSpecialsStyles(String specialsStyles) {
		log.debug("firePropertyChange(\"specialsStyles\",{},{}",this.specialsStyles,specialsStyles);
		pcs.firePropertyChange("specialsStyles",this.specialsStyles, this.specialsStyles=specialsStyles);
	}

	public Number getLogout() {
		return logout;
	}

	/**
	 * Sends onLogout. As in every key setter, the event goes to processEvent before the new value
	 * is stored.
	 */
	public void setLogout(Number logout) {
		if(logout.longValue()!=0)
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER,"onLogout"));
		this.logout = logout;
	}

	public String getLogoutCaption() {
		return logoutCaption;
	}

	public void setLogoutCaption(String logoutCaption) {
		log.debug("firePropertyChange(\"logoutCaption\",{},{}",this.logoutCaption,logoutCaption);
		pcs.firePropertyChange("logoutCaption",this.logoutCaption, this.logoutCaption=logoutCaption);
	}

	public Boolean getLogoutEnabled() {
		return logoutEnabled;
	}

	public void setLogoutEnabled(Boolean logoutEnabled) {
		log.debug("firePropertyChange(\"logoutEnabled\",{},{}",this.logoutEnabled,logoutEnabled);
		pcs.firePropertyChange("logoutEnabled",this.logoutEnabled, this.logoutEnabled=logoutEnabled);
	}

	public Object getLogoutImage() {
		return logoutImage;
	}

	public void setLogoutImage(Object logoutImage) {
		log.debug("firePropertyChange(\"logoutImage\",{},{}",this.logoutImage,logoutImage);
		pcs.firePropertyChange("logoutImage",this.logoutImage, this.logoutImage=logoutImage);
	}

	public String getLogoutStyles() {
		return logoutStyles;
	}

	public void setLogoutStyles(String logoutStyles) {
		log.debug("firePropertyChange(\"logoutStyles\",{},{}",this.logoutStyles,logoutStyles);
		pcs.firePropertyChange("logoutStyles",this.logoutStyles, this.logoutStyles=logoutStyles);
	}

	public Number getTonumb() {
		return tonumb;
	}

	/**
	 * Sends the onUp trigger, the same event name setGoUp uses, so a nonzero tonumb reaches
	 * whatever handles onUp.
	 */
	public void setTonumb(Number tonumb) {
		if(tonumb.longValue()!=0)
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER,"onUp"));
		this.tonumb = tonumb;
	}

	public String getTonumbCaption() {
		return tonumbCaption;
	}

	/**
	 * init calls this with null, so the tonumb key starts with no caption text alongside the icon
	 * that init assigns.
	 */
	public void setTonumbCaption(String tonumbCaption) {
		log.debug("firePropertyChange(\"tonumbCaption\",{},{}",this.tonumbCaption,tonumbCaption);
		pcs.firePropertyChange("tonumbCaption",this.tonumbCaption, this.tonumbCaption=tonumbCaption);
	}

	public Boolean getTonumbEnabled() {
		return tonumbEnabled;
	}

	public void setTonumbEnabled(Boolean tonumbEnabled) {
		log.debug("firePropertyChange(\"tonumbEnabled\",{},{}",this.tonumbEnabled,tonumbEnabled);
		pcs.firePropertyChange("tonumbEnabled",this.tonumbEnabled, this.tonumbEnabled=tonumbEnabled);
	}

	public Object getTonumbImage() {
		return tonumbImage;
	}

	/**
	 * init fills this from the theme resource service when statemachine is present; otherwise it
	 * stays null on a fresh instance.
	 */
	public void setTonumbImage(Object tonumbImage) {
		log.debug("firePropertyChange(\"tonumbImage\",{},{}",this.tonumbImage,tonumbImage);
		pcs.firePropertyChange("tonumbImage",this.tonumbImage, this.tonumbImage=tonumbImage);
	}

	public String getTonumbStyles() {
		return tonumbStyles;
	}

	public void setTonumbStyles(String tonumbStyles) {
		log.debug("firePropertyChange(\"tonumbStyles\",{},{}",this.tonumbStyles,tonumbStyles);
		pcs.firePropertyChange("tonumbStyles",this.tonumbStyles, this.tonumbStyles=tonumbStyles);
	}

	public Number getAnonce() {
		return anonce;
	}

	/**
	 * Sends onAnonce; the trigger name keeps the property's spelling.
	 */
	public void setAnonce(Number anonce) {
		if(anonce.longValue()!=0)
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER,"onAnonce"));
		this.anonce = anonce;
	}

	public String getAnonceCaption() {
		return anonceCaption;
	}

	public void setAnonceCaption(String anonceCaption) {
		log.debug("firePropertyChange(\"anonceCaption\",{},{}",this.anonceCaption,anonceCaption);
		pcs.firePropertyChange("anonceCaption",this.anonceCaption, this.anonceCaption=anonceCaption);
	}

	public Boolean getAnonceEnabled() {
		return anonceEnabled;
	}

	public void setAnonceEnabled(Boolean anonceEnabled) {
		log.debug("firePropertyChange(\"anonceEnabled\",{},{}",this.anonceEnabled,anonceEnabled);
		pcs.firePropertyChange("anonceEnabled",this.anonceEnabled, this.anonceEnabled=anonceEnabled);
	}

	public Object getAnonceImage() {
		return anonceImage;
	}

	public void setAnonceImage(Object anonceImage) {
		log.debug("firePropertyChange(\"anonceImage\",{},{}",this.anonceImage,anonceImage);
		pcs.firePropertyChange("anonceImage",this.anonceImage, this.anonceImage=anonceImage);
	}

	public String getAnonceStyles() {
		return anonceStyles;
	}

	public void setAnonceStyles(String anonceStyles) {
		log.debug("firePropertyChange(\"anonceStyles\",{},{}",this.anonceStyles,anonceStyles);
		pcs.firePropertyChange("anonceStyles",this.anonceStyles, this.anonceStyles=anonceStyles);
	}

	
	/**
	 * Returns the last value passed to setFunctionPadEnabled. It is null before the first call,
	 * and init makes that first call with false.
	 */
	public Boolean getFunctionPadEnabled() {
		return functionPadEnabled;
	}

	/**
	 * Pushes the flag to all fifteen per-key enabled setters first, in declaration order, and only
	 * then updates and reports its own property. Listeners therefore receive the fifteen key
	 * changes before functionPadEnabled changes. Passing null stores null in every key flag as
	 * well as in the master flag.
	 */
	public void setFunctionPadEnabled(Boolean functionPadEnabled) {
		setEraseEnabled(functionPadEnabled);
		setBackEnabled(functionPadEnabled);
		setCancelitEnabled(functionPadEnabled);
		setDeleteEnabled(functionPadEnabled);
		setFactorEnabled(functionPadEnabled);
		setGoUpEnabled(functionPadEnabled);
		setOkEnabled(functionPadEnabled);
		setDisplayTestEnabled(functionPadEnabled);
		setGoDownEnabled(functionPadEnabled);
		setPriceinEnabled(functionPadEnabled);
		setRebateinEnabled(functionPadEnabled);
		setSpecialsEnabled(functionPadEnabled);
		setLogoutEnabled(functionPadEnabled);
		setTonumbEnabled(functionPadEnabled);
		setAnonceEnabled(functionPadEnabled);
		// The old value logged and reported here is the master flag from before this call, because
		// the per-key setters above never touch it.
		log.debug("firePropertyChange(\"functionPadEnabled\",{},{}",this.functionPadEnabled,functionPadEnabled);
		pcs.firePropertyChange("functionPadEnabled",this.functionPadEnabled, this.functionPadEnabled=functionPadEnabled);
	}

	@Override
	public void init(String host, int port) {
		super.init(host, port);
		// Disabling does not depend on statemachine, since the enabled setters only touch fields
		// and pcs.
		setFunctionPadEnabled(false);		
		setTonumbCaption(null);
		// Only the image lookup needs statemachine, to reach getThemeResourceService. Without a
		// state machine, the tonumb image keeps its previous value, which is null on a fresh
		// instance.
		if(statemachine != null) {
			// Requests the resource named Ziffernblock with type ICON and stores the result
			// through setTonumbImage, which reports it as a tonumbImage change.
			setTonumbImage(statemachine.getThemeResourceService().getThemeResource("Ziffernblock", IThemeResourceService.ThemeResourceType.ICON));
		}
		
	}
	
}
