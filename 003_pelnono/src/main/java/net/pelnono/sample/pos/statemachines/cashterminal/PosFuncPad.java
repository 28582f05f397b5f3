/*
 * Holds the state of a four-button function pad (negate, convert, supplmnt, pricinfo) for a state
 * machine and turns button presses into trigger events. Each button has a Number press value plus
 * caption, enabled, image and styles properties. The press setter sends a named TRIGGER
 * MessageEvent to the inherited statemachine when the value is nonzero. The other setters store
 * the value and report the old and new values through the inherited pcs. setPosFuncPadEnabled
 * copies one flag to all four enabled properties, and init leaves the pad disabled after the base
 * setup.
 */
package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PosFuncPad extends AbstractEventSource {

	/**
	 * The package path is split on dots and joined again with dots, so the logger name is
	 * datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.PosFuncPad; logging
	 * configuration has to use that full name to reach these debug lines.
	 */
	private Logger log = LoggerFactory.getLogger(
			"datacontrol." + String.join(".", "net.pelnono.sample.pos.statemachines.cashterminal".split("\\."))
					+ ".PosFuncPad");
	
	/**
	 * Pad-wide enabled flag, changed only through setPosFuncPadEnabled, which also pushes the same
	 * value to every button's enabled property; it stays null until init or that setter runs.
	 */
	private Boolean posFuncPadEnabled;

	/**
	 * Last press value written for the negate button; a nonzero value is what fires onNegate, and
	 * unlike the other properties it is stored without a property-change notification.
	 */
	private Number negate;
	private String negateCaption;
	
	private Boolean negateEnabled;
	
	/**
	 * Kept as a plain Object, so any image representation is stored and handed to listeners as
	 * given; nothing here inspects it.
	 */
	private Object negateImage;
	
	private String negateStyles;
	
	private Number convert;
	private String convertCaption;
	
	private Boolean convertEnabled;
	
	private Object convertImage;
	
	private String convertStyles;
	
	private Number supplmnt;
	private String supplmntCaption;
	
	private Boolean supplmntEnabled;
	
	private Object supplmntImage;
	
	private String supplmntStyles;
	
	private Number pricinfo;
	private String pricinfoCaption;
	
	private Boolean pricinfoEnabled;
	
	private Object pricinfoImage;
	
	private String pricinfoStyles;
	

	
	/**
	 * Does no setup of its own; statemachine and pcs are inherited, and all button properties stay
	 * null until a setter or init assigns them.
	 */
	public PosFuncPad() {
		super();
		
	}
	
	/*
	* Getters and setters with registrations for property - negate
	*/
	
	public Number getNegate() {
		
		return negate;
	
	}
	
	/**
	 * Any value whose longValue is nonzero counts as a press: 1 or -3 send the TRIGGER event
	 * onNegate, while 0 or 0.7 (longValue 0) send nothing. A null argument throws
	 * NullPointerException at longValue and leaves the field unchanged.
	 */
	public void setNegate(Number negate) {
		if (negate.longValue() != 0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onNegate"));	
		}		
		// Assigned only after processEvent returns, so code run during that call still sees the
		// previous value through getNegate; there is no change check, so writing 1 twice sends
		// onNegate twice.
		this.negate = negate;
		
	}
	
	public String getNegateCaption() {
	
		return negateCaption;
	
	}
	
	public void setNegateCaption(String negateCaption) {
	
		log.debug("firePropertyChange(\"negateCaption\",{},{}",this.negateCaption, negateCaption);
		// The old value has to be captured before the assignment, because afterwards the field
		// already holds the new caption and pcs would get the same value twice.
		String oldNegateCaption = this.negateCaption;
		this.negateCaption = negateCaption;
		pcs.firePropertyChange("negateCaption",oldNegateCaption, negateCaption); 
	
	}
	
	
	public Boolean getNegateEnabled() {
	
		return negateEnabled;
	
	}
	
	/**
	 * Reached directly or through setPosFuncPadEnabled; the value is stored as given, including
	 * null.
	 */
	public void setNegateEnabled(Boolean negateEnabled) {
	
		log.debug("firePropertyChange(\"negateEnabled\",{},{}",this.negateEnabled, negateEnabled);
		Boolean oldNegateEnabled = this.negateEnabled;
		this.negateEnabled = negateEnabled;
		pcs.firePropertyChange("negateEnabled",oldNegateEnabled, negateEnabled); 
	
	}
	
	
	
	public Object getNegateImage() {
	
		return negateImage;
	
	}
	
	public void setNegateImage(Object negateImage) {
	
		log.debug("firePropertyChange(\"negateImage\",{},{}",this.negateImage, negateImage);
		Object oldNegateImage = this.negateImage;
		this.negateImage = negateImage;
		pcs.firePropertyChange("negateImage",oldNegateImage, negateImage); 
	
	}
	
	
	
	public String getNegateStyles() {
	
		return negateStyles;
	
	}
	
	public void setNegateStyles(String negateStyles) {
	
		log.debug("firePropertyChange(\"negateStyles\",{},{}",this.negateStyles, negateStyles);
		String oldNegateStyles = this.negateStyles;
		this.negateStyles = negateStyles;
		pcs.firePropertyChange("negateStyles",oldNegateStyles, negateStyles); 
	
	}
	
	
	
	
	
	
	/*
	* Getters and setters with registrations for property - convert
	*/
	
	public Number getConvert() {
		
		return convert;
	
	}
	
	/**
	 * Same press rule as setNegate, but the event is onConvert: a nonzero longValue fires it, a
	 * zero longValue sends nothing, and a null argument throws.
	 */
	public void setConvert(Number convert) {
		if (convert.longValue() != 0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onConvert"));	
		}		
		this.convert = convert;
		
	}
	
	public String getConvertCaption() {
	
		return convertCaption;
	
	}
	
	public void setConvertCaption(String convertCaption) {
	
		log.debug("firePropertyChange(\"convertCaption\",{},{}",this.convertCaption, convertCaption);
		String oldConvertCaption = this.convertCaption;
		this.convertCaption = convertCaption;
		pcs.firePropertyChange("convertCaption",oldConvertCaption, convertCaption); 
	
	}
	
	
	public Boolean getConvertEnabled() {
	
		return convertEnabled;
	
	}
	
	public void setConvertEnabled(Boolean convertEnabled) {
	
		log.debug("firePropertyChange(\"convertEnabled\",{},{}",this.convertEnabled, convertEnabled);
		Boolean oldConvertEnabled = this.convertEnabled;
		this.convertEnabled = convertEnabled;
		pcs.firePropertyChange("convertEnabled",oldConvertEnabled, convertEnabled); 
	
	}
	
	
	
	public Object getConvertImage() {
	
		return convertImage;
	
	}
	
	public void setConvertImage(Object convertImage) {
	
		log.debug("firePropertyChange(\"convertImage\",{},{}",this.convertImage, convertImage);
		Object oldConvertImage = this.convertImage;
		this.convertImage = convertImage;
		pcs.firePropertyChange("convertImage",oldConvertImage, convertImage); 
	
	}
	
	
	
	public String getConvertStyles() {
	
		return convertStyles;
	
	}
	
	public void setConvertStyles(String convertStyles) {
	
		log.debug("firePropertyChange(\"convertStyles\",{},{}",this.convertStyles, convertStyles);
		String oldConvertStyles = this.convertStyles;
		this.convertStyles = convertStyles;
		pcs.firePropertyChange("convertStyles",oldConvertStyles, convertStyles); 
	
	}
	
	
	
	
	
	
	/*
	* Getters and setters with registrations for property - supplmnt
	*/
	
	public Number getSupplmnt() {
		
		return supplmnt;
	
	}
	
	/**
	 * Same press rule again, here firing onSupplement; the field is written after the event.
	 */
	public void setSupplmnt(Number supplmnt) {
		if (supplmnt.longValue() != 0) {
			// The trigger name onSupplement is spelled differently from the property supplmnt, so
			// renaming either one does not change the other.
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSupplement"));	
		}		
		this.supplmnt = supplmnt;
		
	}
	
	public String getSupplmntCaption() {
	
		return supplmntCaption;
	
	}
	
	public void setSupplmntCaption(String supplmntCaption) {
	
		log.debug("firePropertyChange(\"supplmntCaption\",{},{}",this.supplmntCaption, supplmntCaption);
		String oldSupplmntCaption = this.supplmntCaption;
		this.supplmntCaption = supplmntCaption;
		pcs.firePropertyChange("supplmntCaption",oldSupplmntCaption, supplmntCaption); 
	
	}
	
	
	public Boolean getSupplmntEnabled() {
	
		return supplmntEnabled;
	
	}
	
	public void setSupplmntEnabled(Boolean supplmntEnabled) {
	
		log.debug("firePropertyChange(\"supplmntEnabled\",{},{}",this.supplmntEnabled, supplmntEnabled);
		Boolean oldSupplmntEnabled = this.supplmntEnabled;
		this.supplmntEnabled = supplmntEnabled;
		pcs.firePropertyChange("supplmntEnabled",oldSupplmntEnabled, supplmntEnabled); 
	
	}
	
	
	
	public Object getSupplmntImage() {
	
		return supplmntImage;
	
	}
	
	public void setSupplmntImage(Object supplmntImage) {
	
		log.debug("firePropertyChange(\"supplmntImage\",{},{}",this.supplmntImage, supplmntImage);
		Object oldSupplmntImage = this.supplmntImage;
		this.supplmntImage = supplmntImage;
		pcs.firePropertyChange("supplmntImage",oldSupplmntImage, supplmntImage); 
	
	}
	
	
	
	public String getSupplmntStyles() {
	
		return supplmntStyles;
	
	}
	
	public void setSupplmntStyles(String supplmntStyles) {
	
		log.debug("firePropertyChange(\"supplmntStyles\",{},{}",this.supplmntStyles, supplmntStyles);
		String oldSupplmntStyles = this.supplmntStyles;
		this.supplmntStyles = supplmntStyles;
		pcs.firePropertyChange("supplmntStyles",oldSupplmntStyles, supplmntStyles); 
	
	}
	
	
	
	
	
	
	/*
	* Getters and setters with registrations for property - pricinfo
	*/
	
	public Number getPricinfo() {
		
		return pricinfo;
	
	}
	
	/**
	 * Same press rule, firing onPriceinfo for any nonzero longValue.
	 */
	public void setPricinfo(Number pricinfo) {
		if (pricinfo.longValue() != 0) {
			// The trigger name onPriceinfo is spelled differently from the property pricinfo.
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPriceinfo"));	
		}		
		this.pricinfo = pricinfo;
		
	}
	
	public String getPricinfoCaption() {
	
		return pricinfoCaption;
	
	}
	
	public void setPricinfoCaption(String pricinfoCaption) {
	
		log.debug("firePropertyChange(\"pricinfoCaption\",{},{}",this.pricinfoCaption, pricinfoCaption);
		String oldPricinfoCaption = this.pricinfoCaption;
		this.pricinfoCaption = pricinfoCaption;
		pcs.firePropertyChange("pricinfoCaption",oldPricinfoCaption, pricinfoCaption); 
	
	}
	
	
	public Boolean getPricinfoEnabled() {
	
		return pricinfoEnabled;
	
	}
	
	public void setPricinfoEnabled(Boolean pricinfoEnabled) {
	
		log.debug("firePropertyChange(\"pricinfoEnabled\",{},{}",this.pricinfoEnabled, pricinfoEnabled);
		Boolean oldPricinfoEnabled = this.pricinfoEnabled;
		this.pricinfoEnabled = pricinfoEnabled;
		pcs.firePropertyChange("pricinfoEnabled",oldPricinfoEnabled, pricinfoEnabled); 
	
	}
	
	
	
	public Object getPricinfoImage() {
	
		return pricinfoImage;
	
	}
	
	public void setPricinfoImage(Object pricinfoImage) {
	
		log.debug("firePropertyChange(\"pricinfoImage\",{},{}",this.pricinfoImage, pricinfoImage);
		Object oldPricinfoImage = this.pricinfoImage;
		this.pricinfoImage = pricinfoImage;
		pcs.firePropertyChange("pricinfoImage",oldPricinfoImage, pricinfoImage); 
	
	}
	
	
	
	public String getPricinfoStyles() {
	
		return pricinfoStyles;
	
	}
	
	public void setPricinfoStyles(String pricinfoStyles) {
	
		log.debug("firePropertyChange(\"pricinfoStyles\",{},{}",this.pricinfoStyles, pricinfoStyles);
		String oldPricinfoStyles = this.pricinfoStyles;
		this.pricinfoStyles = pricinfoStyles;
		pcs.firePropertyChange("pricinfoStyles",oldPricinfoStyles, pricinfoStyles); 
	
	}
	
	
	
	

	public Boolean getPosFuncPadEnabled() {
	return posFuncPadEnabled;
}

	/**
	 * Each button's enabled flag is set first, in the order negate, convert, supplmnt, pricinfo,
	 * so listeners receive those four changes before the pad-wide posFuncPadEnabled change.
	 * Passing false disables every button at once, and passing null leaves all four enabled
	 * properties null.
	 */
	public void setPosFuncPadEnabled(Boolean posFuncPadEnabled) {
	setNegateEnabled(posFuncPadEnabled);

	setConvertEnabled(posFuncPadEnabled);

	setSupplmntEnabled(posFuncPadEnabled);

	setPricinfoEnabled(posFuncPadEnabled);

	log.debug("firePropertyChange(\"posFuncPadEnabled\",{},{}",this.posFuncPadEnabled, posFuncPadEnabled);
	Boolean oldPosFuncPadEnabled = this.posFuncPadEnabled;
	this.posFuncPadEnabled = posFuncPadEnabled;
	pcs.firePropertyChange("posFuncPadEnabled",oldPosFuncPadEnabled, posFuncPadEnabled);
}

	/**
	 * Runs the base init with host and port first, then calls setPosFuncPadEnabled(false), so a
	 * freshly initialised pad has all four buttons disabled and has reported those five changes
	 * through pcs.
	 */
	@Override
	public void init(String host, int port) {
		super.init(host, port);
		setPosFuncPadEnabled(false);

}
}
