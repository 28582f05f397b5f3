/*
 * Holds the bindable state of a seven-button return pad for a cash-terminal state machine, and
 * turns button writes into state-machine triggers. Each button has a Number value whose setter
 * sends a named TRIGGER MessageEvent to the inherited statemachine when the value is nonzero. It
 * also has caption, enabled, image and styles properties whose setters store the value and then
 * fire a property change through the inherited pcs. setReturnFunPadEnabled copies one flag into
 * all seven enabled properties, and init uses it so the pad starts with every button disabled. The
 * Number setters need statemachine to be set, while init allows it to be null.
 */
package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Both statemachine and pcs are inherited from AbstractEventSource; no field here holds them.
 */
public class ReturnFunPad extends AbstractEventSource {
	
	/**
	 * The logger is named by a fixed string rather than by the class object. Every display setter
	 * logs the old and new value at debug level before notifying.
	 */
	private Logger log = LoggerFactory.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.ReturnFunPad");
	 
	
    /**
     * Stays null until init or a caller sets it. Writing it through its setter also overwrites the
     * seven per-button enabled flags.
     */
    private Boolean returnFunPadEnabled;

	 
	/**
	 * Last value written for the read button. Its setter never announces it through pcs; a nonzero
	 * value only raises a state-machine trigger.
	 */
	private Number rfread;

	/**
	 * Each display property is announced under a property name equal to its field name. Renaming a
	 * field therefore also needs the string literal in its setter changed.
	 */
	private String rfreadCaption;
	private Boolean rfreadEnabled;
	
	private Object rfreadImage;
	private String rfreadStyles;

	 
	private Number rfstore;

	private String rfstoreCaption;
	private Boolean rfstoreEnabled;
	
	private Object rfstoreImage;
	private String rfstoreStyles;

	 
	private Number rfregis;

	private String rfregisCaption;
	private Boolean rfregisEnabled;
	
	private Object rfregisImage;
	private String rfregisStyles;

	 
	private Number rftotal;

	private String rftotalCaption;
	private Boolean rftotalEnabled;
	
	private Object rftotalImage;
	private String rftotalStyles;

	 
	private Number rfcancel;

	private String rfcancelCaption;
	private Boolean rfcancelEnabled;
	
	private Object rfcancelImage;
	private String rfcancelStyles;

	 
	private Number rfcorrect;

	private String rfcorrectCaption;
	private Boolean rfcorrectEnabled;
	
	private Object rfcorrectImage;
	private String rfcorrectStyles;

	 
	private Number rfprocess;

	private String rfprocessCaption;
	private Boolean rfprocessEnabled;
	
	private Object rfprocessImage;
	private String rfprocessStyles;
	  
	/**
	 * Does nothing, so every field stays null until init or a setter runs.
	 */
	public ReturnFunPad(){
	}
	/**
	 * Disables the pad, clears the store and register captions
	 * and loads their icons from the theme resources.
	 */
	@Override
	public void init(String host, int port) {
		// Runs the base initialisation before any property is touched. The icon lookup below still
		// checks statemachine for null.
		super.init(host, port);
		// Passing false through the pad-level setter fires an enabled change for each of the seven
		// buttons, then one for the pad. Views therefore start with every button disabled.
		setReturnFunPadEnabled(false);
		// Null captions are announced like any other value. On a fresh instance both the old and
		// the new value are null.
		setRfstoreCaption(null);
		setRfregisCaption(null);
		if (statemachine != null) {
			// Store and register both get the resource for the same key, looked up as an ICON. The
			// other five images stay null unless callers set them.
			setRfstoreImage(statemachine.getThemeResourceService().getThemeResource("cxmaskaw_s",IThemeResourceService.ThemeResourceType.ICON));
			setRfregisImage(statemachine.getThemeResourceService().getThemeResource("cxmaskaw_s",IThemeResourceService.ThemeResourceType.ICON));
		}
	}

	public Number getRfread() {
		return rfread;
	}
	/**
	 * A zero value is only stored. A nonzero value triggers onRead first and is stored afterwards,
	 * so a handler that calls getRfread during the event still sees the previous value. Example: a
	 * Double of 0.7 truncates to 0 under longValue and sends nothing, while 1 or -3 sends onRead.
	 * The argument must be non-null, and statemachine must be set for a nonzero value, or a
	 * NullPointerException is thrown.
	 */
	public void setRfread(Number rfread) {
		if (rfread.longValue()!= 0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onRead"));
		}
		this.rfread = rfread;
	}
	public String getRfreadCaption() {
		return rfreadCaption;
	}
	/**
	 * The setter logs, saves the old value and assigns the field before firing, so listeners that
	 * call the getter already see the new caption. Every caption, enabled, image and styles setter
	 * follows this same order.
	 */
	public void setRfreadCaption(String rfreadCaption) {
		log.debug("firePropertyChange(\"rfreadCaption\",{},{}", this.rfreadCaption, rfreadCaption);
		final String oldValue = this.rfreadCaption;
		this.rfreadCaption = rfreadCaption;
		pcs.firePropertyChange("rfreadCaption", oldValue, rfreadCaption);
	}
	
	
	public Boolean getRfreadEnabled() {
		return rfreadEnabled;
	}
	/**
	 * This is called directly and through setReturnFunPadEnabled. A direct call changes only this
	 * button and leaves returnFunPadEnabled as it was, so the two flags can disagree.
	 */
	public void setRfreadEnabled(Boolean rfreadEnabled) {
		log.debug("firePropertyChange(\"rfreadEnabled\",{},{}", this.rfreadEnabled, rfreadEnabled);
		final Boolean oldValue = this.rfreadEnabled;
		this.rfreadEnabled = rfreadEnabled;
		pcs.firePropertyChange("rfreadEnabled", oldValue, rfreadEnabled);
	}	
	
	
	public Object getRfreadImage() {
		return rfreadImage;
	}
	/**
	 * Any Object is accepted as the image, such as the theme-resource result that init assigns to
	 * store and register.
	 */
	public void setRfreadImage(Object rfreadImage) {
		log.debug("firePropertyChange(\"rfreadImage\",{},{}", this.rfreadImage, rfreadImage);
		final Object oldValue = this.rfreadImage;
		this.rfreadImage = rfreadImage;
		pcs.firePropertyChange("rfreadImage", oldValue, rfreadImage);
	}	
	
	
	public String getRfreadStyles() {
		return rfreadStyles;
	}
	public void setRfreadStyles(String rfreadStyles) {
		log.debug("firePropertyChange(\"rfreadStyles\",{},{}", this.rfreadStyles, rfreadStyles);
		final String oldValue = this.rfreadStyles;
		this.rfreadStyles = rfreadStyles;
		pcs.firePropertyChange("rfreadStyles", oldValue, rfreadStyles);
	}	
	

	public Number getRfstore() {
		return rfstore;
	}
	/**
	 * Same rule as setRfread, but the trigger is onStore. The event is sent before the new value
	 * is stored, and a zero value sends nothing.
	 */
	public void setRfstore(Number rfstore) {
		if (rfstore.longValue()!= 0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onStore"));
		}
		this.rfstore = rfstore;
	}
	public String getRfstoreCaption() {
		return rfstoreCaption;
	}
	/**
	 * init resets this to null together with the register caption; the other captions are only
	 * changed by callers.
	 */
	public void setRfstoreCaption(String rfstoreCaption) {
		log.debug("firePropertyChange(\"rfstoreCaption\",{},{}", this.rfstoreCaption, rfstoreCaption);
		final String oldValue = this.rfstoreCaption;
		this.rfstoreCaption = rfstoreCaption;
		pcs.firePropertyChange("rfstoreCaption", oldValue, rfstoreCaption);
	}
	
	
	public Boolean getRfstoreEnabled() {
		return rfstoreEnabled;
	}
	public void setRfstoreEnabled(Boolean rfstoreEnabled) {
		log.debug("firePropertyChange(\"rfstoreEnabled\",{},{}", this.rfstoreEnabled, rfstoreEnabled);
		final Boolean oldValue = this.rfstoreEnabled;
		this.rfstoreEnabled = rfstoreEnabled;
		pcs.firePropertyChange("rfstoreEnabled", oldValue, rfstoreEnabled);
	}	
	
	
	public Object getRfstoreImage() {
		return rfstoreImage;
	}
	/**
	 * init fills this from the theme resources only when statemachine is present; otherwise it
	 * stays null.
	 */
	public void setRfstoreImage(Object rfstoreImage) {
		log.debug("firePropertyChange(\"rfstoreImage\",{},{}", this.rfstoreImage, rfstoreImage);
		final Object oldValue = this.rfstoreImage;
		this.rfstoreImage = rfstoreImage;
		pcs.firePropertyChange("rfstoreImage", oldValue, rfstoreImage);
	}	
	
	
	public String getRfstoreStyles() {
		return rfstoreStyles;
	}
	public void setRfstoreStyles(String rfstoreStyles) {
		log.debug("firePropertyChange(\"rfstoreStyles\",{},{}", this.rfstoreStyles, rfstoreStyles);
		final String oldValue = this.rfstoreStyles;
		this.rfstoreStyles = rfstoreStyles;
		pcs.firePropertyChange("rfstoreStyles", oldValue, rfstoreStyles);
	}	
	

	public Number getRfregis() {
		return rfregis;
	}
	/**
	 * A nonzero longValue sends onRegister before the value is stored. A null argument throws on
	 * the longValue call.
	 */
	public void setRfregis(Number rfregis) {
		if (rfregis.longValue()!= 0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onRegister"));
		}
		this.rfregis = rfregis;
	}
	public String getRfregisCaption() {
		return rfregisCaption;
	}
	/**
	 * Reset to null by init, which fires a change only if a caption had already been set.
	 */
	public void setRfregisCaption(String rfregisCaption) {
		log.debug("firePropertyChange(\"rfregisCaption\",{},{}", this.rfregisCaption, rfregisCaption);
		final String oldValue = this.rfregisCaption;
		this.rfregisCaption = rfregisCaption;
		pcs.firePropertyChange("rfregisCaption", oldValue, rfregisCaption);
	}
	
	
	public Boolean getRfregisEnabled() {
		return rfregisEnabled;
	}
	public void setRfregisEnabled(Boolean rfregisEnabled) {
		log.debug("firePropertyChange(\"rfregisEnabled\",{},{}", this.rfregisEnabled, rfregisEnabled);
		final Boolean oldValue = this.rfregisEnabled;
		this.rfregisEnabled = rfregisEnabled;
		pcs.firePropertyChange("rfregisEnabled", oldValue, rfregisEnabled);
	}	
	
	
	public Object getRfregisImage() {
		return rfregisImage;
	}
	public void setRfregisImage(Object rfregisImage) {
		log.debug("firePropertyChange(\"rfregisImage\",{},{}", this.rfregisImage, rfregisImage);
		final Object oldValue = this.rfregisImage;
		this.rfregisImage = rfregisImage;
		pcs.firePropertyChange("rfregisImage", oldValue, rfregisImage);
	}	
	
	
	public String getRfregisStyles() {
		return rfregisStyles;
	}
	public void setRfregisStyles(String rfregisStyles) {
		log.debug("firePropertyChange(\"rfregisStyles\",{},{}", this.rfregisStyles, rfregisStyles);
		final String oldValue = this.rfregisStyles;
		this.rfregisStyles = rfregisStyles;
		pcs.firePropertyChange("rfregisStyles", oldValue, rfregisStyles);
	}	
	

	public Number getRftotal() {
		return rftotal;
	}
	/**
	 * A nonzero value sends onTotal, then the value is stored. Example: 2.9 gives longValue 2 and
	 * triggers, while 0.9 gives 0 and does not.
	 */
	public void setRftotal(Number rftotal) {
		if (rftotal.longValue()!= 0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onTotal"));
		}
		this.rftotal = rftotal;
	}
	public String getRftotalCaption() {
		return rftotalCaption;
	}
	public void setRftotalCaption(String rftotalCaption) {
		log.debug("firePropertyChange(\"rftotalCaption\",{},{}", this.rftotalCaption, rftotalCaption);
		final String oldValue = this.rftotalCaption;
		this.rftotalCaption = rftotalCaption;
		pcs.firePropertyChange("rftotalCaption", oldValue, rftotalCaption);
	}
	
	
	public Boolean getRftotalEnabled() {
		return rftotalEnabled;
	}
	public void setRftotalEnabled(Boolean rftotalEnabled) {
		log.debug("firePropertyChange(\"rftotalEnabled\",{},{}", this.rftotalEnabled, rftotalEnabled);
		final Boolean oldValue = this.rftotalEnabled;
		this.rftotalEnabled = rftotalEnabled;
		pcs.firePropertyChange("rftotalEnabled", oldValue, rftotalEnabled);
	}	
	
	
	public Object getRftotalImage() {
		return rftotalImage;
	}
	public void setRftotalImage(Object rftotalImage) {
		log.debug("firePropertyChange(\"rftotalImage\",{},{}", this.rftotalImage, rftotalImage);
		final Object oldValue = this.rftotalImage;
		this.rftotalImage = rftotalImage;
		pcs.firePropertyChange("rftotalImage", oldValue, rftotalImage);
	}	
	
	
	public String getRftotalStyles() {
		return rftotalStyles;
	}
	public void setRftotalStyles(String rftotalStyles) {
		log.debug("firePropertyChange(\"rftotalStyles\",{},{}", this.rftotalStyles, rftotalStyles);
		final String oldValue = this.rftotalStyles;
		this.rftotalStyles = rftotalStyles;
		pcs.firePropertyChange("rftotalStyles", oldValue, rftotalStyles);
	}	
	

	public Number getRfcancel() {
		return rfcancel;
	}
	/**
	 * A nonzero value sends onCancel before it is stored, so listeners that read getRfcancel
	 * during the event see the earlier value.
	 */
	public void setRfcancel(Number rfcancel) {
		if (rfcancel.longValue()!= 0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onCancel"));
		}
		this.rfcancel = rfcancel;
	}
	public String getRfcancelCaption() {
		return rfcancelCaption;
	}
	public void setRfcancelCaption(String rfcancelCaption) {
		log.debug("firePropertyChange(\"rfcancelCaption\",{},{}", this.rfcancelCaption, rfcancelCaption);
		final String oldValue = this.rfcancelCaption;
		this.rfcancelCaption = rfcancelCaption;
		pcs.firePropertyChange("rfcancelCaption", oldValue, rfcancelCaption);
	}
	
	
	public Boolean getRfcancelEnabled() {
		return rfcancelEnabled;
	}
	public void setRfcancelEnabled(Boolean rfcancelEnabled) {
		log.debug("firePropertyChange(\"rfcancelEnabled\",{},{}", this.rfcancelEnabled, rfcancelEnabled);
		final Boolean oldValue = this.rfcancelEnabled;
		this.rfcancelEnabled = rfcancelEnabled;
		pcs.firePropertyChange("rfcancelEnabled", oldValue, rfcancelEnabled);
	}	
	
	
	public Object getRfcancelImage() {
		return rfcancelImage;
	}
	public void setRfcancelImage(Object rfcancelImage) {
		log.debug("firePropertyChange(\"rfcancelImage\",{},{}", this.rfcancelImage, rfcancelImage);
		final Object oldValue = this.rfcancelImage;
		this.rfcancelImage = rfcancelImage;
		pcs.firePropertyChange("rfcancelImage", oldValue, rfcancelImage);
	}	
	
	
	public String getRfcancelStyles() {
		return rfcancelStyles;
	}
	public void setRfcancelStyles(String rfcancelStyles) {
		log.debug("firePropertyChange(\"rfcancelStyles\",{},{}", this.rfcancelStyles, rfcancelStyles);
		final String oldValue = this.rfcancelStyles;
		this.rfcancelStyles = rfcancelStyles;
		pcs.firePropertyChange("rfcancelStyles", oldValue, rfcancelStyles);
	}	
	

	public Number getRfcorrect() {
		return rfcorrect;
	}
	/**
	 * A nonzero value sends onConvert, then the value is stored in the same way as the other
	 * button setters.
	 */
	public void setRfcorrect(Number rfcorrect) {
		if (rfcorrect.longValue()!= 0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onConvert"));
		}
		this.rfcorrect = rfcorrect;
	}
	public String getRfcorrectCaption() {
		return rfcorrectCaption;
	}
	public void setRfcorrectCaption(String rfcorrectCaption) {
		log.debug("firePropertyChange(\"rfcorrectCaption\",{},{}", this.rfcorrectCaption, rfcorrectCaption);
		final String oldValue = this.rfcorrectCaption;
		this.rfcorrectCaption = rfcorrectCaption;
		pcs.firePropertyChange("rfcorrectCaption", oldValue, rfcorrectCaption);
	}
	
	
	public Boolean getRfcorrectEnabled() {
		return rfcorrectEnabled;
	}
	public void setRfcorrectEnabled(Boolean rfcorrectEnabled) {
		log.debug("firePropertyChange(\"rfcorrectEnabled\",{},{}", this.rfcorrectEnabled, rfcorrectEnabled);
		final Boolean oldValue = this.rfcorrectEnabled;
		this.rfcorrectEnabled = rfcorrectEnabled;
		pcs.firePropertyChange("rfcorrectEnabled", oldValue, rfcorrectEnabled);
	}	
	
	
	public Object getRfcorrectImage() {
		return rfcorrectImage;
	}
	public void setRfcorrectImage(Object rfcorrectImage) {
		log.debug("firePropertyChange(\"rfcorrectImage\",{},{}", this.rfcorrectImage, rfcorrectImage);
		final Object oldValue = this.rfcorrectImage;
		this.rfcorrectImage = rfcorrectImage;
		pcs.firePropertyChange("rfcorrectImage", oldValue, rfcorrectImage);
	}	
	
	
	public String getRfcorrectStyles() {
		return rfcorrectStyles;
	}
	public void setRfcorrectStyles(String rfcorrectStyles) {
		log.debug("firePropertyChange(\"rfcorrectStyles\",{},{}", this.rfcorrectStyles, rfcorrectStyles);
		final String oldValue = this.rfcorrectStyles;
		this.rfcorrectStyles = rfcorrectStyles;
		pcs.firePropertyChange("rfcorrectStyles", oldValue, rfcorrectStyles);
	}	
	

	public Number getRfprocess() {
		return rfprocess;
	}
	/**
	 * The last of the seven trigger setters: a nonzero value sends onProcess before the value is
	 * stored, and zero only stores it.
	 */
	public void setRfprocess(Number rfprocess) {
		if (rfprocess.longValue()!= 0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onProcess"));
		}
		this.rfprocess = rfprocess;
	}
	public String getRfprocessCaption() {
		return rfprocessCaption;
	}
	public void setRfprocessCaption(String rfprocessCaption) {
		log.debug("firePropertyChange(\"rfprocessCaption\",{},{}", this.rfprocessCaption, rfprocessCaption);
		final String oldValue = this.rfprocessCaption;
		this.rfprocessCaption = rfprocessCaption;
		pcs.firePropertyChange("rfprocessCaption", oldValue, rfprocessCaption);
	}
	
	
	public Boolean getRfprocessEnabled() {
		return rfprocessEnabled;
	}
	public void setRfprocessEnabled(Boolean rfprocessEnabled) {
		log.debug("firePropertyChange(\"rfprocessEnabled\",{},{}", this.rfprocessEnabled, rfprocessEnabled);
		final Boolean oldValue = this.rfprocessEnabled;
		this.rfprocessEnabled = rfprocessEnabled;
		pcs.firePropertyChange("rfprocessEnabled", oldValue, rfprocessEnabled);
	}	
	
	
	public Object getRfprocessImage() {
		return rfprocessImage;
	}
	public void setRfprocessImage(Object rfprocessImage) {
		log.debug("firePropertyChange(\"rfprocessImage\",{},{}", this.rfprocessImage, rfprocessImage);
		final Object oldValue = this.rfprocessImage;
		this.rfprocessImage = rfprocessImage;
		pcs.firePropertyChange("rfprocessImage", oldValue, rfprocessImage);
	}	
	
	
	public String getRfprocessStyles() {
		return rfprocessStyles;
	}
	public void setRfprocessStyles(String rfprocessStyles) {
		log.debug("firePropertyChange(\"rfprocessStyles\",{},{}", this.rfprocessStyles, rfprocessStyles);
		final String oldValue = this.rfprocessStyles;
		this.rfprocessStyles = rfprocessStyles;
		pcs.firePropertyChange("rfprocessStyles", oldValue, rfprocessStyles);
	}	
	
	
	/**
	 * Returns the last pad-level value written. It can differ from the per-button flags if those
	 * were set one by one afterwards.
	 */
	public Boolean getReturnFunPadEnabled() {
		return returnFunPadEnabled;
	}
	
	/**
	 * The flag is applied to the buttons in a fixed order: read, store, register, total, cancel,
	 * correct, process, each firing its own change event. Only then is the pad-level flag recorded
	 * and announced, so its listeners see the buttons already updated. A null argument is passed
	 * unchanged to all seven.
	 */
	public void setReturnFunPadEnabled(Boolean returnFunPadEnabled) {
		setRfreadEnabled(returnFunPadEnabled);
		setRfstoreEnabled(returnFunPadEnabled);
		setRfregisEnabled(returnFunPadEnabled);
		setRftotalEnabled(returnFunPadEnabled);
		setRfcancelEnabled(returnFunPadEnabled);
		setRfcorrectEnabled(returnFunPadEnabled);
		setRfprocessEnabled(returnFunPadEnabled);
		log.debug("firePropertyChange(\"returnFunPadEnabled\",{},{}", this.returnFunPadEnabled, returnFunPadEnabled);
		final Boolean oldValue = this.returnFunPadEnabled;
		this.returnFunPadEnabled = returnFunPadEnabled;
		pcs.firePropertyChange("returnFunPadEnabled", oldValue, returnFunPadEnabled);
	}	
	
   }
