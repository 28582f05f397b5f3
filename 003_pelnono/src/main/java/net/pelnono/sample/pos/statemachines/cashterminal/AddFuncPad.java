/*
 * Holds the display state of a pad of eight function buttons and turns button presses into state
 * machine triggers. Each button has a numeric value plus a caption, an enabled flag, an image and
 * a style string. The attribute setters store the new value and announce it through the inherited
 * property change support, so bound views refresh. Setting a button's numeric value to anything
 * nonzero instead sends a named TRIGGER event to the inherited state machine and fires no property
 * change. The aggregate enabled flag fans out to all eight per-button flags, and init leaves the
 * pad with every button disabled.
 */
package net.pelnono.sample.pos.statemachines.cashterminal;

import java.beans.PropertyChangeSupport;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * AddFuncPad view model
 */
public class AddFuncPad extends AbstractEventSource

 {

	/**
	 * The logger uses a fixed category name rather than the class. Each attribute setter writes
	 * its old and new value here at debug level before firing.
	 */
	private Logger log = LoggerFactory.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.AddFuncPad");



	/**
	 * Aggregate flag for the whole pad. It stays null until setAddFuncPadEnabled is first called,
	 * which init does with false.
	 */
	private Boolean addFuncPadEnabled;
	/**
	 * Press value of the first button. Only its setter reads a new value, to decide whether to
	 * trigger, and no property change is fired for it.
	 */
	private Number cashierchg;

	/**
	 * Caption, enabled flag, image and styles of the same button. Like the matching fields of the
	 * seven buttons below, each is changed through a setter that fires a change event named after
	 * the field.
	 */
	private String cashierchgCaption;

	private Boolean cashierchgEnabled;

	private Object cashierchgImage;

	private String cashierchgStyles;

	/**
	 * Same five-field group for the button whose nonzero value sends onPasswd.
	 */
	private Number passwdchg;

	private String passwdchgCaption;

	private Boolean passwdchgEnabled;

	private Object passwdchgImage;

	private String passwdchgStyles;

	/**
	 * Group for the button whose nonzero value sends onLockout.
	 */
	private Number endshift;

	private String endshiftCaption;

	private Boolean endshiftEnabled;

	private Object endshiftImage;

	private String endshiftStyles;

	/**
	 * Group for the button whose nonzero value sends onBreak.
	 */
	private Number kitkat;

	private String kitkatCaption;

	private Boolean kitkatEnabled;

	private Object kitkatImage;

	private String kitkatStyles;

	/**
	 * Group for the button whose nonzero value sends onShop.
	 */
	private Number shoppos;

	private String shopposCaption;

	private Boolean shopposEnabled;

	private Object shopposImage;

	private String shopposStyles;

	/**
	 * Group for the button whose nonzero value sends onTotal.
	 */
	private Number slippos;

	private String slipposCaption;

	private Boolean slipposEnabled;

	private Object slipposImage;

	private String slipposStyles;

	/**
	 * Group for the button whose nonzero value sends onSwap.
	 */
	private Number previewbon;

	private String previewbonCaption;

	private Boolean previewbonEnabled;

	private Object previewbonImage;

	private String previewbonStyles;

	/**
	 * Group for the button whose nonzero value sends onToReturn.
	 */
	private Number subsequent;

	private String subsequentCaption;

	private Boolean subsequentEnabled;

	private Object subsequentImage;

	private String subsequentStyles;

	// ************** CONTAINED VALUES ******************************
public AddFuncPad () {
	super();
}

public Number getCashierchg() {
	return cashierchg;
}

public void setCashierchg(Number value) {
	
	// A nonzero value sends onCashier before the value is stored, so the state machine handles the
	// event while getCashierchg still returns the previous value. The test uses longValue, which
	// truncates: 0.5 gives 0 and sends nothing, while 1 or -1 triggers. A null value throws
	// NullPointerException before anything is stored.
	if(value.longValue() != 0){
		statemachine.processEvent(statemachine, new MessageEvent( MessageEvent.EventType.TRIGGER, "onCashier"));
	}
	
	// Stored silently. Unlike the attribute setters, nothing is fired, so listeners are not told
	// about this value.
	this.cashierchg = value;
	
}

public String getCashierchgCaption() {
	return cashierchgCaption;
}

public void setCashierchgCaption(String value) {
	log.debug("firePropertyChange(\"cashierchgCaption\",{},{}", cashierchgCaption, value);
	// The assignment inside the argument list runs after the old value has been read, so one call
	// carries both the previous and the new caption. PropertyChangeSupport skips the event when
	// both are equal and non-null, so repeating a caption notifies no one.
	pcs.firePropertyChange("cashierchgCaption", cashierchgCaption,
			cashierchgCaption = value);
}

public Boolean getCashierchgEnabled() {
	return cashierchgEnabled;
}

public void setCashierchgEnabled(Boolean value) {
	log.debug("firePropertyChange(\"cashierchgEnabled\",{},{}", cashierchgEnabled, value);
	// setAddFuncPadEnabled also reaches this setter. With a null old value the event fires even
	// for false, so the first disable after construction still notifies listeners.
	pcs.firePropertyChange("cashierchgEnabled", cashierchgEnabled,
			cashierchgEnabled = value);
}

public Object getCashierchgImage() {
	return cashierchgImage;
}

public void setCashierchgImage(Object value) {
	log.debug("firePropertyChange(\"cashierchgImage\",{},{}", cashierchgImage, value);
	// The image is any Object. The no-change check uses its equals method, so an image equal to
	// the current one produces no event.
	pcs.firePropertyChange("cashierchgImage", cashierchgImage,
			cashierchgImage = value);
}

public String getCashierchgStyles() {
	return cashierchgStyles;
}

public void setCashierchgStyles(String value) {
	log.debug("firePropertyChange(\"cashierchgStyles\",{},{}", cashierchgStyles, value);
	pcs.firePropertyChange("cashierchgStyles", cashierchgStyles,
			cashierchgStyles = value);
}

public Number getPasswdchg() {
	return passwdchg;
}

public void setPasswdchg(Number value) {
	
	// Follows the same pattern as setCashierchg, sending onPasswd on any nonzero value, with the
	// same truncation and null rules.
	if(value.longValue() != 0){
		statemachine.processEvent(statemachine, new MessageEvent( MessageEvent.EventType.TRIGGER, "onPasswd"));
	}
	
	this.passwdchg = value;
	
}

public String getPasswdchgCaption() {
	return passwdchgCaption;
}

public void setPasswdchgCaption(String value) {
	log.debug("firePropertyChange(\"passwdchgCaption\",{},{}", passwdchgCaption, value);
	pcs.firePropertyChange("passwdchgCaption", passwdchgCaption,
			passwdchgCaption = value);
}

public Boolean getPasswdchgEnabled() {
	return passwdchgEnabled;
}

public void setPasswdchgEnabled(Boolean value) {
	log.debug("firePropertyChange(\"passwdchgEnabled\",{},{}", passwdchgEnabled, value);
	pcs.firePropertyChange("passwdchgEnabled", passwdchgEnabled,
			passwdchgEnabled = value);
}

public Object getPasswdchgImage() {
	return passwdchgImage;
}

public void setPasswdchgImage(Object value) {
	log.debug("firePropertyChange(\"passwdchgImage\",{},{}", passwdchgImage, value);
	pcs.firePropertyChange("passwdchgImage", passwdchgImage,
			passwdchgImage = value);
}

public String getPasswdchgStyles() {
	return passwdchgStyles;
}

public void setPasswdchgStyles(String value) {
	log.debug("firePropertyChange(\"passwdchgStyles\",{},{}", passwdchgStyles, value);
	pcs.firePropertyChange("passwdchgStyles", passwdchgStyles,
			passwdchgStyles = value);
}

public Number getEndshift() {
	return endshift;
}

public void setEndshift(Number value) {
	
	// A nonzero value sends onLockout first. Zero only stores, and null throws.
	if(value.longValue() != 0){
		statemachine.processEvent(statemachine, new MessageEvent( MessageEvent.EventType.TRIGGER, "onLockout"));
	}
	
	this.endshift = value;
	
}

public String getEndshiftCaption() {
	return endshiftCaption;
}

public void setEndshiftCaption(String value) {
	log.debug("firePropertyChange(\"endshiftCaption\",{},{}", endshiftCaption, value);
	pcs.firePropertyChange("endshiftCaption", endshiftCaption,
			endshiftCaption = value);
}

public Boolean getEndshiftEnabled() {
	return endshiftEnabled;
}

public void setEndshiftEnabled(Boolean value) {
	log.debug("firePropertyChange(\"endshiftEnabled\",{},{}", endshiftEnabled, value);
	pcs.firePropertyChange("endshiftEnabled", endshiftEnabled,
			endshiftEnabled = value);
}

public Object getEndshiftImage() {
	return endshiftImage;
}

public void setEndshiftImage(Object value) {
	log.debug("firePropertyChange(\"endshiftImage\",{},{}", endshiftImage, value);
	pcs.firePropertyChange("endshiftImage", endshiftImage,
			endshiftImage = value);
}

public String getEndshiftStyles() {
	return endshiftStyles;
}

public void setEndshiftStyles(String value) {
	log.debug("firePropertyChange(\"endshiftStyles\",{},{}", endshiftStyles, value);
	pcs.firePropertyChange("endshiftStyles", endshiftStyles,
			endshiftStyles = value);
}

public Number getKitkat() {
	return kitkat;
}

public void setKitkat(Number value) {
	
	// A nonzero value sends onBreak before storing.
	if(value.longValue() != 0){
		statemachine.processEvent(statemachine, new MessageEvent( MessageEvent.EventType.TRIGGER, "onBreak"));
	}
	
	this.kitkat = value;
	
}

public String getKitkatCaption() {
	return kitkatCaption;
}

public void setKitkatCaption(String value) {
	log.debug("firePropertyChange(\"kitkatCaption\",{},{}", kitkatCaption, value);
	pcs.firePropertyChange("kitkatCaption", kitkatCaption,
			kitkatCaption = value);
}

public Boolean getKitkatEnabled() {
	return kitkatEnabled;
}

public void setKitkatEnabled(Boolean value) {
	log.debug("firePropertyChange(\"kitkatEnabled\",{},{}", kitkatEnabled, value);
	pcs.firePropertyChange("kitkatEnabled", kitkatEnabled,
			kitkatEnabled = value);
}

public Object getKitkatImage() {
	return kitkatImage;
}

public void setKitkatImage(Object value) {
	log.debug("firePropertyChange(\"kitkatImage\",{},{}", kitkatImage, value);
	pcs.firePropertyChange("kitkatImage", kitkatImage,
			kitkatImage = value);
}

public String getKitkatStyles() {
	return kitkatStyles;
}

public void setKitkatStyles(String value) {
	log.debug("firePropertyChange(\"kitkatStyles\",{},{}", kitkatStyles, value);
	pcs.firePropertyChange("kitkatStyles", kitkatStyles,
			kitkatStyles = value);
}

public Number getShoppos() {
	return shoppos;
}

public void setShoppos(Number value) {
	
	// A nonzero value sends onShop before storing.
	if(value.longValue() != 0){
		statemachine.processEvent(statemachine, new MessageEvent( MessageEvent.EventType.TRIGGER, "onShop"));
	}
	
	this.shoppos = value;
	
}

public String getShopposCaption() {
	return shopposCaption;
}

public void setShopposCaption(String value) {
	log.debug("firePropertyChange(\"shopposCaption\",{},{}", shopposCaption, value);
	pcs.firePropertyChange("shopposCaption", shopposCaption,
			shopposCaption = value);
}

public Boolean getShopposEnabled() {
	return shopposEnabled;
}

public void setShopposEnabled(Boolean value) {
	log.debug("firePropertyChange(\"shopposEnabled\",{},{}", shopposEnabled, value);
	pcs.firePropertyChange("shopposEnabled", shopposEnabled,
			shopposEnabled = value);
}

public Object getShopposImage() {
	return shopposImage;
}

public void setShopposImage(Object value) {
	log.debug("firePropertyChange(\"shopposImage\",{},{}", shopposImage, value);
	pcs.firePropertyChange("shopposImage", shopposImage,
			shopposImage = value);
}

public String getShopposStyles() {
	return shopposStyles;
}

public void setShopposStyles(String value) {
	log.debug("firePropertyChange(\"shopposStyles\",{},{}", shopposStyles, value);
	pcs.firePropertyChange("shopposStyles", shopposStyles,
			shopposStyles = value);
}

public Number getSlippos() {
	return slippos;
}

public void setSlippos(Number value) {
	
	// A nonzero value sends onTotal before storing.
	if(value.longValue() != 0){
		statemachine.processEvent(statemachine, new MessageEvent( MessageEvent.EventType.TRIGGER, "onTotal"));
	}
	
	this.slippos = value;
	
}

public String getSlipposCaption() {
	return slipposCaption;
}

public void setSlipposCaption(String value) {
	log.debug("firePropertyChange(\"slipposCaption\",{},{}", slipposCaption, value);
	pcs.firePropertyChange("slipposCaption", slipposCaption,
			slipposCaption = value);
}

public Boolean getSlipposEnabled() {
	return slipposEnabled;
}

public void setSlipposEnabled(Boolean value) {
	log.debug("firePropertyChange(\"slipposEnabled\",{},{}", slipposEnabled, value);
	pcs.firePropertyChange("slipposEnabled", slipposEnabled,
			slipposEnabled = value);
}

public Object getSlipposImage() {
	return slipposImage;
}

public void setSlipposImage(Object value) {
	log.debug("firePropertyChange(\"slipposImage\",{},{}", slipposImage, value);
	pcs.firePropertyChange("slipposImage", slipposImage,
			slipposImage = value);
}

public String getSlipposStyles() {
	return slipposStyles;
}

public void setSlipposStyles(String value) {
	log.debug("firePropertyChange(\"slipposStyles\",{},{}", slipposStyles, value);
	pcs.firePropertyChange("slipposStyles", slipposStyles,
			slipposStyles = value);
}

public Number getPreviewbon() {
	return previewbon;
}

public void setPreviewbon(Number value) {
	
	// A nonzero value sends onSwap before storing.
	if(value.longValue() != 0){
		statemachine.processEvent(statemachine, new MessageEvent( MessageEvent.EventType.TRIGGER, "onSwap"));
	}
	
	this.previewbon = value;
	
}

public String getPreviewbonCaption() {
	return previewbonCaption;
}

public void setPreviewbonCaption(String value) {
	log.debug("firePropertyChange(\"previewbonCaption\",{},{}", previewbonCaption, value);
	pcs.firePropertyChange("previewbonCaption", previewbonCaption,
			previewbonCaption = value);
}

public Boolean getPreviewbonEnabled() {
	return previewbonEnabled;
}

public void setPreviewbonEnabled(Boolean value) {
	log.debug("firePropertyChange(\"previewbonEnabled\",{},{}", previewbonEnabled, value);
	pcs.firePropertyChange("previewbonEnabled", previewbonEnabled,
			previewbonEnabled = value);
}

public Object getPreviewbonImage() {
	return previewbonImage;
}

public void setPreviewbonImage(Object value) {
	log.debug("firePropertyChange(\"previewbonImage\",{},{}", previewbonImage, value);
	pcs.firePropertyChange("previewbonImage", previewbonImage,
			previewbonImage = value);
}

public String getPreviewbonStyles() {
	return previewbonStyles;
}

public void setPreviewbonStyles(String value) {
	log.debug("firePropertyChange(\"previewbonStyles\",{},{}", previewbonStyles, value);
	pcs.firePropertyChange("previewbonStyles", previewbonStyles,
			previewbonStyles = value);
}

public Number getSubsequent() {
	return subsequent;
}

public void setSubsequent(Number value) {
	
	// A nonzero value sends onToReturn before storing.
	if(value.longValue() != 0){
		statemachine.processEvent(statemachine, new MessageEvent( MessageEvent.EventType.TRIGGER, "onToReturn"));
	}
	
	this.subsequent = value;
	
}

public String getSubsequentCaption() {
	return subsequentCaption;
}

public void setSubsequentCaption(String value) {
	log.debug("firePropertyChange(\"subsequentCaption\",{},{}", subsequentCaption, value);
	pcs.firePropertyChange("subsequentCaption", subsequentCaption,
			subsequentCaption = value);
}

public Boolean getSubsequentEnabled() {
	return subsequentEnabled;
}

public void setSubsequentEnabled(Boolean value) {
	log.debug("firePropertyChange(\"subsequentEnabled\",{},{}", subsequentEnabled, value);
	pcs.firePropertyChange("subsequentEnabled", subsequentEnabled,
			subsequentEnabled = value);
}

public Object getSubsequentImage() {
	return subsequentImage;
}

public void setSubsequentImage(Object value) {
	log.debug("firePropertyChange(\"subsequentImage\",{},{}", subsequentImage, value);
	pcs.firePropertyChange("subsequentImage", subsequentImage,
			subsequentImage = value);
}

public String getSubsequentStyles() {
	return subsequentStyles;
}

public void setSubsequentStyles(String value) {
	log.debug("firePropertyChange(\"subsequentStyles\",{},{}", subsequentStyles, value);
	pcs.firePropertyChange("subsequentStyles", subsequentStyles,
			subsequentStyles = value);
}

	public Boolean getAddFuncPadEnabled() {
		return addFuncPadEnabled;
	}

	/**
	 * Pushes the same value into all eight per-button flags first, so listeners see each button
	 * change before the aggregate event. Passing null sets every flag to null. Calling a button's
	 * own enabled setter does not update the aggregate field, so getAddFuncPadEnabled can disagree
	 * with individual buttons.
	 */
	public void setAddFuncPadEnabled(Boolean addFuncPadEnabled) {
		setCashierchgEnabled(addFuncPadEnabled);
		setPasswdchgEnabled(addFuncPadEnabled);
		setEndshiftEnabled(addFuncPadEnabled);
		setKitkatEnabled(addFuncPadEnabled);
		setShopposEnabled(addFuncPadEnabled);
		setSlipposEnabled(addFuncPadEnabled);
		setPreviewbonEnabled(addFuncPadEnabled);
		setSubsequentEnabled(addFuncPadEnabled);
		log.debug("firePropertyChange(\"addFuncPadEnabled\",{},{}", this.addFuncPadEnabled, addFuncPadEnabled);
		// Fired last and compared only against the aggregate field. It is suppressed when the
		// aggregate is unchanged, even though the per-button setters above already ran.
		pcs.firePropertyChange("addFuncPadEnabled", this.addFuncPadEnabled, this.addFuncPadEnabled = addFuncPadEnabled);
	}

	@Override
	public void init(String host, int port) {
		// Runs the inherited initialisation with the given host and port before any button state
		// is touched.
		super.init(host, port);
		// Starts the pad with every button disabled. On the first call all flags are still null,
		// so a change event fires for each of the eight buttons and then for the aggregate flag.
		setAddFuncPadEnabled(false);
	}
}
