/*
 * Connects one chosen-item button to the cash terminal state machine. When a non-zero number is
 * written to itemchosen, the onMenueItemChosen trigger fires. The caption, enabled, image and
 * style properties report their old and new values through pcs. The akfEnabled switch copies its
 * value to the button's enabled flag before reporting its own change, and init starts both as
 * false.
 */
package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ui.api.message.MessageEvent;

public class Akf extends AbstractEventSource {
	/*<statemachine-properties>*/
	private org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.Akf");
	private java.lang.Boolean akfEnabled;
	/**
	 * Only setItemchosen writes this field, so the getter keeps returning the last number written,
	 * zero included, after the event has fired.
	 */
	private java.lang.Number itemchosen;
	private java.lang.String itemchosenCaption;
	private java.lang.Boolean itemchosenEnabled;
	private java.lang.Object itemchosenImage;
	private java.lang.String itemchosenStyles;
	/*</statemachine-properties>*/

	/*<statemachine-property-bindings>*/
	public java.lang.Number getItemchosen() {
		return itemchosen;
	}
	public void setItemchosen(java.lang.Number itemchosen) {
		// The value is stored first, so the state machine reads the chosen item through the getter
		// when a non-zero value fires onMenueItemChosen. The same non-zero value twice fires twice.
		// Zero is stored silently, and null throws on longValue.
		this.itemchosen = itemchosen;
		if (itemchosen.longValue() != 0l) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMenueItemChosen"));
		}
	}
	public java.lang.String getItemchosenCaption() {
		return itemchosenCaption;
	}
	public void setItemchosenCaption(java.lang.String itemchosenCaption) {
		log.debug("firePropertyChange(\"itemchosenCaption\",{},{}", this.itemchosenCaption, itemchosenCaption);
		// Java evaluates arguments left to right, so pcs receives the caption read from the field
		// before the assignment in the third argument. By the time firePropertyChange runs, the
		// field already holds the new caption.
		pcs.firePropertyChange("itemchosenCaption", this.itemchosenCaption, this.itemchosenCaption = itemchosenCaption);
	}
	public java.lang.Boolean getItemchosenEnabled() {
		return itemchosenEnabled;
	}
	public void setItemchosenEnabled(java.lang.Boolean itemchosenEnabled) {
		log.debug("firePropertyChange(\"itemchosenEnabled\",{},{}", this.itemchosenEnabled, itemchosenEnabled);
		pcs.firePropertyChange("itemchosenEnabled", this.itemchosenEnabled, this.itemchosenEnabled = itemchosenEnabled);
	}
	public java.lang.Object getItemchosenImage() {
		return itemchosenImage;
	}
	public void setItemchosenImage(java.lang.Object itemchosenImage) {
		log.debug("firePropertyChange(\"itemchosenImage\",{},{}", this.itemchosenImage, itemchosenImage);
		pcs.firePropertyChange("itemchosenImage", this.itemchosenImage, this.itemchosenImage = itemchosenImage);
	}
	public java.lang.String getItemchosenStyles() {
		return itemchosenStyles;
	}
	public void setItemchosenStyles(java.lang.String itemchosenStyles) {
		log.debug("firePropertyChange(\"itemchosenStyles\",{},{}", this.itemchosenStyles, itemchosenStyles);
		pcs.firePropertyChange("itemchosenStyles", this.itemchosenStyles, this.itemchosenStyles = itemchosenStyles);
	}
	/*</statemachine-property-bindings>*/

	/*<statemachine-property-extensions>*/
	public java.lang.Boolean getAkfEnabled() {
		return akfEnabled;
	}
	public void setAkfEnabled(java.lang.Boolean akfEnabled) {
		// The button's flag changes first, so its listeners hear about it before any akfEnabled
		// listener does; a null argument is passed through unchanged to both.
		setItemchosenEnabled(akfEnabled);
		log.debug("firePropertyChange(\"akfEnabled\",{},{}", this.akfEnabled, akfEnabled);
		pcs.firePropertyChange("akfEnabled", this.akfEnabled, this.akfEnabled = akfEnabled);
	}
	/*</statemachine-property-extensions>*/
	
	@Override
	public void init(String host, int port) {
		super.init(host, port);
		// Once the base init has run, the button and the switch both start as false, and each
		// change goes out through pcs.
		setAkfEnabled(false);
	}
	
}
