/*
 * Holds the state of a two-button print function pad (pfread, pftogl) for a state machine. A
 * nonzero press value on pfread or pftogl sends the TRIGGER MessageEvent onRead or onToggle to the
 * inherited statemachine. The caption, enabled, image and styles setters store the value and
 * report the old and new values through pcs. setPrintFunPadEnabled copies one flag to both enabled
 * properties, and init starts the pad disabled.
 */
package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrintFunPad extends AbstractEventSource {

	/**
	 * The split and join rebuild the same dotted package path, giving the logger name
	 * datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.PrintFunPad.
	 */
	private Logger log = LoggerFactory.getLogger(
			"datacontrol." + String.join(".", "net.pelnono.sample.pos.statemachines.cashterminal".split("\\."))
					+ ".PrintFunPad");
	
	/**
	 * Pad-wide enabled flag, written only by setPrintFunPadEnabled together with both button
	 * flags; null until init runs.
	 */
	private Boolean printFunPadEnabled;

	private Number pfread;
	private String pfreadCaption;
	
	private Boolean pfreadEnabled;
	
	private Object pfreadImage;
	
	private String pfreadStyles;
	
	private Number pftogl;
	private String pftoglCaption;
	
	private Boolean pftoglEnabled;
	
	private Object pftoglImage;
	
	private String pftoglStyles;
	

	
	/**
	 * No setup of its own; statemachine and pcs are inherited, and the button properties stay null
	 * until assigned.
	 */
	public PrintFunPad() {
		super();
		
	}
	
	/*
	* Getters and setters with registrations for property - pfread
	*/
	
	public Number getPfread() {
		
		return pfread;
	
	}
	
	/**
	 * A value counts as a press when its longValue is nonzero: 2 sends onRead, 0.4 truncates to 0
	 * and sends nothing, and null throws before the field is touched. The press value is stored
	 * after the event and without a property-change notification.
	 */
	public void setPfread(Number pfread) {
		if (pfread.longValue() != 0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onRead"));	
		}		
		this.pfread = pfread;
		
	}
	
	public String getPfreadCaption() {
	
		return pfreadCaption;
	
	}
	
	public void setPfreadCaption(String pfreadCaption) {
	
		log.debug("firePropertyChange(\"pfreadCaption\",{},{}",this.pfreadCaption, pfreadCaption);
		// The previous caption is captured before the assignment so pcs receives the real old
		// value.
		String oldPfreadCaption = this.pfreadCaption;
		this.pfreadCaption = pfreadCaption;
		pcs.firePropertyChange("pfreadCaption",oldPfreadCaption, pfreadCaption); 
	
	}
	
	
	public Boolean getPfreadEnabled() {
	
		return pfreadEnabled;
	
	}
	
	public void setPfreadEnabled(Boolean pfreadEnabled) {
	
		log.debug("firePropertyChange(\"pfreadEnabled\",{},{}",this.pfreadEnabled, pfreadEnabled);
		Boolean oldPfreadEnabled = this.pfreadEnabled;
		this.pfreadEnabled = pfreadEnabled;
		pcs.firePropertyChange("pfreadEnabled",oldPfreadEnabled, pfreadEnabled); 
	
	}
	
	
	
	public Object getPfreadImage() {
	
		return pfreadImage;
	
	}
	
	public void setPfreadImage(Object pfreadImage) {
	
		log.debug("firePropertyChange(\"pfreadImage\",{},{}",this.pfreadImage, pfreadImage);
		Object oldPfreadImage = this.pfreadImage;
		this.pfreadImage = pfreadImage;
		pcs.firePropertyChange("pfreadImage",oldPfreadImage, pfreadImage); 
	
	}
	
	
	
	public String getPfreadStyles() {
	
		return pfreadStyles;
	
	}
	
	public void setPfreadStyles(String pfreadStyles) {
	
		log.debug("firePropertyChange(\"pfreadStyles\",{},{}",this.pfreadStyles, pfreadStyles);
		String oldPfreadStyles = this.pfreadStyles;
		this.pfreadStyles = pfreadStyles;
		pcs.firePropertyChange("pfreadStyles",oldPfreadStyles, pfreadStyles); 
	
	}
	
	
	
	
	
	
	/*
	* Getters and setters with registrations for property - pftogl
	*/
	
	public Number getPftogl() {
		
		return pftogl;
	
	}
	
	/**
	 * Same press rule with the event onToggle; the stored value is not compared with the previous
	 * one, so writing 1 twice sends onToggle twice.
	 */
	public void setPftogl(Number pftogl) {
		if (pftogl.longValue() != 0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onToggle"));	
		}		
		this.pftogl = pftogl;
		
	}
	
	public String getPftoglCaption() {
	
		return pftoglCaption;
	
	}
	
	public void setPftoglCaption(String pftoglCaption) {
	
		log.debug("firePropertyChange(\"pftoglCaption\",{},{}",this.pftoglCaption, pftoglCaption);
		String oldPftoglCaption = this.pftoglCaption;
		this.pftoglCaption = pftoglCaption;
		pcs.firePropertyChange("pftoglCaption",oldPftoglCaption, pftoglCaption); 
	
	}
	
	
	public Boolean getPftoglEnabled() {
	
		return pftoglEnabled;
	
	}
	
	public void setPftoglEnabled(Boolean pftoglEnabled) {
	
		log.debug("firePropertyChange(\"pftoglEnabled\",{},{}",this.pftoglEnabled, pftoglEnabled);
		Boolean oldPftoglEnabled = this.pftoglEnabled;
		this.pftoglEnabled = pftoglEnabled;
		pcs.firePropertyChange("pftoglEnabled",oldPftoglEnabled, pftoglEnabled); 
	
	}
	
	
	
	public Object getPftoglImage() {
	
		return pftoglImage;
	
	}
	
	public void setPftoglImage(Object pftoglImage) {
	
		log.debug("firePropertyChange(\"pftoglImage\",{},{}",this.pftoglImage, pftoglImage);
		Object oldPftoglImage = this.pftoglImage;
		this.pftoglImage = pftoglImage;
		pcs.firePropertyChange("pftoglImage",oldPftoglImage, pftoglImage); 
	
	}
	
	
	
	public String getPftoglStyles() {
	
		return pftoglStyles;
	
	}
	
	public void setPftoglStyles(String pftoglStyles) {
	
		log.debug("firePropertyChange(\"pftoglStyles\",{},{}",this.pftoglStyles, pftoglStyles);
		String oldPftoglStyles = this.pftoglStyles;
		this.pftoglStyles = pftoglStyles;
		pcs.firePropertyChange("pftoglStyles",oldPftoglStyles, pftoglStyles); 
	
	}
	
	
	
	

	public Boolean getPrintFunPadEnabled() {
	return printFunPadEnabled;
}

	/**
	 * pfread and then pftogl get the new enabled flag before the pad-wide flag changes, so
	 * listeners see the two button changes first; null is passed through unchanged.
	 */
	public void setPrintFunPadEnabled(Boolean printFunPadEnabled) {
	setPfreadEnabled(printFunPadEnabled);

	setPftoglEnabled(printFunPadEnabled);

	log.debug("firePropertyChange(\"printFunPadEnabled\",{},{}",this.printFunPadEnabled, printFunPadEnabled);
	Boolean oldPrintFunPadEnabled = this.printFunPadEnabled;
	this.printFunPadEnabled = printFunPadEnabled;
	pcs.firePropertyChange("printFunPadEnabled",oldPrintFunPadEnabled, printFunPadEnabled);
}

	/**
	 * Base init with host and port runs first, then setPrintFunPadEnabled(false) leaves both
	 * buttons disabled and reports the three changes through pcs.
	 */
	@Override
	public void init(String host, int port) {
		super.init(host, port);
		setPrintFunPadEnabled(false);

}
}
