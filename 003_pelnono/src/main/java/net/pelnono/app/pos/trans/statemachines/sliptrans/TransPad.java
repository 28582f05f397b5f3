/*
 * Backs a transaction pad bound to the state machine. A nonzero value written to trans sends an
 * onStore trigger, while the caption, enabled, image and styles setters store their value and fire
 * a property change with the old and new values. Enabling the pad also sets transEnabled, and init
 * makes both false.
 */
package net.pelnono.app.pos.trans.statemachines.sliptrans;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransPad extends AbstractEventSource {

	private Logger log = LoggerFactory.getLogger("datacontrol." + TransPad.class.getName());

	private Boolean transPadEnabled;
	private Number trans;
	private String transCaption;
	private Boolean transEnabled;
	private Object transImage;
	private String transStyles;

	public Number getTrans() {
		return trans;
	}

	public void setTrans(Number trans) {
		// longValue truncates, so 0.5 counts as zero and sends no trigger while 2.7 sends one; a
		// null argument throws before anything is stored. The trigger goes out before the field
		// changes.
		if(trans.longValue() != 0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onStore"));
		}

		this.trans = trans;
	}

	public String getTransCaption() {
		return transCaption;
	}

	public void setTransCaption(String transCaption) {
		log.debug("firePropertyChange(\"transCaption\",{},{}", this.transCaption, transCaption);

    	// Arguments are evaluated left to right, so the old value is read before the inline
    	// assignment replaces it.
    	pcs.firePropertyChange("transCaption", this.transCaption, this.transCaption = transCaption);
	}

	public Boolean getTransEnabled() {
		return transEnabled;
	}

	public void setTransEnabled(Boolean transEnabled) {
		log.debug("firePropertyChange(\"transEnabled\",{},{}", this.transEnabled, transEnabled);

    	pcs.firePropertyChange("transEnabled", this.transEnabled, this.transEnabled = transEnabled);
	}

	public Object getTransImage() {
		return transImage;
	}

	public void setTransImage(Object transImage) {
		log.debug("firePropertyChange(\"transImage\",{},{}", this.transImage, transImage);

    	pcs.firePropertyChange("transImage", this.transImage, this.transImage = transImage);
	}

	public String getTransStyles() {
		return transStyles;
	}

	public void setTransStyles(String transStyles) {
		log.debug("firePropertyChange(\"transStyles\",{},{}", this.transStyles, transStyles);

    	pcs.firePropertyChange("transStyles", this.transStyles, this.transStyles = transStyles);
	}

	public Boolean getTransPadEnabled() {
		return transPadEnabled;
	}

	public void setTransPadEnabled(Boolean transPadEnabled) {
		// transEnabled changes first, so its event fires before the one for transPadEnabled.
		setTransEnabled(transPadEnabled);
		log.debug("firePropertyChange(\"transPadEnabled\",{},{}", this.transPadEnabled, transPadEnabled);

    	pcs.firePropertyChange("transPadEnabled", this.transPadEnabled, this.transPadEnabled = transPadEnabled);
	}

	public void init(String host, int port) {
		super.init(host, port);
		setTransPadEnabled(false);
	}

}
