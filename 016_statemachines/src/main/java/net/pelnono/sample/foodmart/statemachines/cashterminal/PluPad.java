/*
 * Holds the state of a six-key PLU pad that the state machine and the UI share. Each key has a
 * numeric value plus a caption, an enabled flag, an image and a style, and one more flag covers
 * the whole pad. Writing a nonzero number to a key sends the state machine an ID message carrying
 * that key's digit. Each caption, enabled, image and style setter, and the pad flag setter,
 * publishes a property change through pcs so bound listeners see the new value. init disables the
 * pad after the inherited setup has run.
 */
package net.pelnono.sample.foodmart.statemachines.cashterminal;

import java.beans.PropertyChangeSupport;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ui.api.message.MessageEvent;

public class PluPad extends AbstractEventSource {

	/**
	 * Numeric value of key 1. Only its setter reacts to it, and no property change is published
	 * for it, unlike the display fields.
	 */
	private Number plu1;

	private String plu1Caption;

	/**
	 * Boxed, so it is null until first set; the same holds for the other enabled flags and for
	 * pluPadEnabled.
	 */
	private Boolean plu1Enabled;

	private Object plu1Image;

	private String plu1Styles;

	private Number plu2;

	private String plu2Caption;

	private Boolean plu2Enabled;

	private Object plu2Image;

	private String plu2Styles;

	private Number plu3;

	private String plu3Caption;

	private Boolean plu3Enabled;

	private Object plu3Image;

	private String plu3Styles;

	private Number plu4;

	private String plu4Caption;

	private Boolean plu4Enabled;

	private Object plu4Image;

	private String plu4Styles;

	private Number plu5;

	private String plu5Caption;

	private Boolean plu5Enabled;

	private Object plu5Image;

	private String plu5Styles;

	private Number plu6;

	private String plu6Caption;

	private Boolean plu6Enabled;

	private Object plu6Image;

	private String plu6Styles;

	/**
	 * Flag for the whole pad, independent of the per-key enabled flags; init sets it to false.
	 */
	private Boolean pluPadEnabled;

	public Number getPlu1() {
		return plu1;
	}

	/**
	 * A nonzero value, for example 3 or -1, sends an ID message with text "1" to the state machine
	 * before the field is stored; 0 is stored without any message. A null argument throws
	 * NullPointerException at longValue before anything changes.
	 */
	public void setPlu1(Number plu1) {
		if (plu1.longValue() != 0L) {
			statemachine.processEvent(statemachine, new MessageEvent(
					MessageEvent.EventType.ID, "1"));
		}
		// The value is stored even when no message was sent, so getPlu1 returns 0 after a zero
		// write.
		this.plu1 = plu1;
	}

	public String getPlu1Caption() {
		return plu1Caption;
	}

	public void setPlu1Caption(String plu1Caption) {
		// The old-value argument is read before the assignment in the third argument stores the
		// new caption, so listeners get the previous and the new value in one call. The caption,
		// enabled, image and style setters for all six keys, and the pad flag setter, follow this
		// same pattern.
		pcs.firePropertyChange("plu1Caption", this.plu1Caption,
				this.plu1Caption = plu1Caption);
	}

	public Boolean getPlu1Enabled() {
		return plu1Enabled;
	}

	/**
	 * Passing null stores null, so getPlu1Enabled can return null rather than false.
	 */
	public void setPlu1Enabled(Boolean plu1Enabled) {
		pcs.firePropertyChange("plu1Enabled", this.plu1Enabled,
				this.plu1Enabled = plu1Enabled);
	}

	public Object getPlu1Image() {
		return plu1Image;
	}

	public void setPlu1Image(Object plu1Image) {
		pcs.firePropertyChange("plu1Image", this.plu1Image,
				this.plu1Image = plu1Image);
	}

	public String getPlu1Styles() {
		return plu1Styles;
	}

	public void setPlu1Styles(String plu1Styles) {
		pcs.firePropertyChange("plu1Styles", this.plu1Styles,
				this.plu1Styles = plu1Styles);
	}

	public Number getPlu2() {
		return plu2;
	}

	/**
	 * Same as setPlu1, but the message text is "2".
	 */
	public void setPlu2(Number plu2) {
		if (plu2.longValue() != 0L) {
			statemachine.processEvent(statemachine, new MessageEvent(
					MessageEvent.EventType.ID, "2"));
		}
		this.plu2 = plu2;
	}

	public String getPlu2Caption() {
		return plu2Caption;
	}

	public void setPlu2Caption(String plu2Caption) {
		pcs.firePropertyChange("plu2Caption", this.plu2Caption,
				this.plu2Caption = plu2Caption);
	}

	public Boolean getPlu2Enabled() {
		return plu2Enabled;
	}

	public void setPlu2Enabled(Boolean plu2Enabled) {
		pcs.firePropertyChange("plu2Enabled", this.plu2Enabled,
				this.plu2Enabled = plu2Enabled);
	}

	public Object getPlu2Image() {
		return plu2Image;
	}

	public void setPlu2Image(Object plu2Image) {
		pcs.firePropertyChange("plu2Image", this.plu2Image,
				this.plu2Image = plu2Image);
	}

	public String getPlu2Styles() {
		return plu2Styles;
	}

	public void setPlu2Styles(String plu2Styles) {
		pcs.firePropertyChange("plu2Styles", this.plu2Styles,
				this.plu2Styles = plu2Styles);
	}

	public Number getPlu3() {
		return plu3;
	}

	/**
	 * Same as setPlu1, but the message text is "3".
	 */
	public void setPlu3(Number plu3) {
		if (plu3.longValue() != 0L) {
			statemachine.processEvent(statemachine, new MessageEvent(
					MessageEvent.EventType.ID, "3"));
		}
		this.plu3 = plu3;
	}

	public String getPlu3Caption() {
		return plu3Caption;
	}

	public void setPlu3Caption(String plu3Caption) {
		pcs.firePropertyChange("plu3Caption", this.plu3Caption,
				this.plu3Caption = plu3Caption);
	}

	public Boolean getPlu3Enabled() {
		return plu3Enabled;
	}

	public void setPlu3Enabled(Boolean plu3Enabled) {
		pcs.firePropertyChange("plu3Enabled", this.plu3Enabled,
				this.plu3Enabled = plu3Enabled);
	}

	public Object getPlu3Image() {
		return plu3Image;
	}

	public void setPlu3Image(Object plu3Image) {
		pcs.firePropertyChange("plu3Image", this.plu3Image,
				this.plu3Image = plu3Image);
	}

	public String getPlu3Styles() {
		return plu3Styles;
	}

	public void setPlu3Styles(String plu3Styles) {
		pcs.firePropertyChange("plu3Styles", this.plu3Styles,
				this.plu3Styles = plu3Styles);
	}

	public Number getPlu4() {
		return plu4;
	}

	/**
	 * Same as setPlu1, but the message text is "4".
	 */
	public void setPlu4(Number plu4) {
		if (plu4.longValue() != 0L) {
			statemachine.processEvent(statemachine, new MessageEvent(
					MessageEvent.EventType.ID, "4"));
		}
		this.plu4 = plu4;
	}

	public String getPlu4Caption() {
		return plu4Caption;
	}

	public void setPlu4Caption(String plu4Caption) {
		pcs.firePropertyChange("plu4Caption", this.plu4Caption,
				this.plu4Caption = plu4Caption);
	}

	public Boolean getPlu4Enabled() {
		return plu4Enabled;
	}

	public void setPlu4Enabled(Boolean plu4Enabled) {
		pcs.firePropertyChange("plu4Enabled", this.plu4Enabled,
				this.plu4Enabled = plu4Enabled);
	}

	public Object getPlu4Image() {
		return plu4Image;
	}

	public void setPlu4Image(Object plu4Image) {
		pcs.firePropertyChange("plu4Image", this.plu4Image,
				this.plu4Image = plu4Image);
	}

	public String getPlu4Styles() {
		return plu4Styles;
	}

	public void setPlu4Styles(String plu4Styles) {
		pcs.firePropertyChange("plu4Styles", this.plu4Styles,
				this.plu4Styles = plu4Styles);
	}

	public Number getPlu5() {
		return plu5;
	}

	/**
	 * Same as setPlu1, but the message text is "5".
	 */
	public void setPlu5(Number plu5) {
		if (plu5.longValue() != 0L) {
			statemachine.processEvent(statemachine, new MessageEvent(
					MessageEvent.EventType.ID, "5"));
		}
		this.plu5 = plu5;
	}

	public String getPlu5Caption() {
		return plu5Caption;
	}

	public void setPlu5Caption(String plu5Caption) {
		pcs.firePropertyChange("plu5Caption", this.plu5Caption,
				this.plu5Caption = plu5Caption);
	}

	public Boolean getPlu5Enabled() {
		return plu5Enabled;
	}

	public void setPlu5Enabled(Boolean plu5Enabled) {
		pcs.firePropertyChange("plu5Enabled", this.plu5Enabled,
				this.plu5Enabled = plu5Enabled);
	}

	public Object getPlu5Image() {
		return plu5Image;
	}

	public void setPlu5Image(Object plu5Image) {
		pcs.firePropertyChange("plu5Image", this.plu5Image,
				this.plu5Image = plu5Image);
	}

	public String getPlu5Styles() {
		return plu5Styles;
	}

	public void setPlu5Styles(String plu5Styles) {
		pcs.firePropertyChange("plu5Styles", this.plu5Styles,
				this.plu5Styles = plu5Styles);
	}

	public Number getPlu6() {
		return plu6;
	}

	/**
	 * Same as setPlu1, but the message text is "6".
	 */
	public void setPlu6(Number plu6) {
		if (plu6.longValue() != 0L) {
			statemachine.processEvent(statemachine, new MessageEvent(
					MessageEvent.EventType.ID, "6"));
		}
		this.plu6 = plu6;
	}

	public String getPlu6Caption() {
		return plu6Caption;
	}

	public void setPlu6Caption(String plu6Caption) {
		pcs.firePropertyChange("plu6Caption", this.plu6Caption,
				this.plu6Caption = plu6Caption);
	}

	public Boolean getPlu6Enabled() {
		return plu6Enabled;
	}

	public void setPlu6Enabled(Boolean plu6Enabled) {
		pcs.firePropertyChange("plu6Enabled", this.plu6Enabled,
				this.plu6Enabled = plu6Enabled);
	}

	public Object getPlu6Image() {
		return plu6Image;
	}

	public void setPlu6Image(Object plu6Image) {
		pcs.firePropertyChange("plu6Image", this.plu6Image,
				this.plu6Image = plu6Image);
	}

	public String getPlu6Styles() {
		return plu6Styles;
	}

	public void setPlu6Styles(String plu6Styles) {
		pcs.firePropertyChange("plu6Styles", this.plu6Styles,
				this.plu6Styles = plu6Styles);
	}

	public Boolean getPluPadEnabled() {
		return pluPadEnabled;
	}

	/**
	 * Touches only the pad-wide flag; the per-key enabled flags keep their values and fire nothing
	 * here.
	 */
	public void setPluPadEnabled(Boolean pluPadEnabled) {
		pcs.firePropertyChange("pluPadEnabled", this.pluPadEnabled,
				this.pluPadEnabled = pluPadEnabled);
	}

	@Override
	public void init(String host, int port) {
		// Runs the inherited setup first, then disables the pad. This publishes a pluPadEnabled
		// change from its previous value to false; on a fresh instance the previous value is null.
		super.init(host, port);
		setPluPadEnabled(false); 
	}
}
