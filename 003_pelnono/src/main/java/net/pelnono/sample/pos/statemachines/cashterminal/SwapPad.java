/*
 * Holds the state of a pad of nine buttons that feeds a state machine. Each button has a numeric
 * value plus a caption, enabled flag, image and style string. Setting a button's numeric value to
 * anything non-zero sends a TRIGGER MessageEvent named onSwap1 to onSwap9 through the inherited
 * statemachine. The other setters store their value and fire a named property change through the
 * inherited pcs, so bound listeners get old and new values. setSwapPadEnabled pushes one flag to
 * all nine buttons before recording it for the pad, and init disables the whole pad once the base
 * class has been initialised.
 */
package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SwapPad extends AbstractEventSource {
	/**
	 * The logger category is a fixed string rather than the class object, so log configuration
	 * must match this exact name. Each property setter logs the current and incoming value at
	 * debug level before the field changes.
	 */
	private Logger log = LoggerFactory
			.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.SwapPad");
	// Buttons
	private Boolean swapPadEnabled;

	/**
	 * Numeric value of button 1. Unlike the other per-button properties, writing it fires no
	 * property change; its only side effect is the state machine trigger in setSwap1. It stays
	 * null until the first setSwap1 call.
	 */
	private Number swap1;
	/**
	 * Caption, enabled flag, image and style of button 1, each published to listeners under its
	 * own field name when set. Buttons 2 to 9 repeat this group of five fields.
	 */
	private String swap1Caption;
	private Boolean swap1Enabled;
	/**
	 * Typed Object, so any image representation is stored and passed on to listeners without
	 * checks or conversion.
	 */
	private Object swap1Image;
	private String swap1Styles;
	private Number swap2;
	private String swap2Caption;
	private Boolean swap2Enabled;
	private Object swap2Image;
	private String swap2Styles;
	private Number swap3;
	private String swap3Caption;
	private Boolean swap3Enabled;
	private Object swap3Image;
	private String swap3Styles;
	private Number swap4;
	private String swap4Caption;
	private Boolean swap4Enabled;
	private Object swap4Image;
	private String swap4Styles;
	private Number swap5;
	private String swap5Caption;
	private Boolean swap5Enabled;
	private Object swap5Image;
	private String swap5Styles;
	private Number swap6;
	private String swap6Caption;
	private Boolean swap6Enabled;
	private Object swap6Image;
	private String swap6Styles;
	private Number swap7;
	private String swap7Caption;
	private Boolean swap7Enabled;
	private Object swap7Image;
	private String swap7Styles;
	private Number swap8;
	private String swap8Caption;
	private Boolean swap8Enabled;
	private Object swap8Image;
	private String swap8Styles;
	private Number swap9;
	private String swap9Caption;
	private Boolean swap9Enabled;
	private Object swap9Image;
	private String swap9Styles;

	// Property changes

	public Number getSwap1() {
		return swap1;
	}

	public void setSwap1(Number swap1) {
		// The test uses longValue, so fractions are truncated first. For example, 1 or -3 send
		// onSwap1, while 0 or 0.5 send nothing. A null argument throws a NullPointerException
		// here, before the field changes.
		if (swap1.longValue() != 0)
			this.statemachine.processEvent(this.statemachine, new MessageEvent(
					MessageEvent.EventType.TRIGGER, "onSwap1"));
		// The value is assigned only after processEvent returns. Anything that reads getSwap1
		// during that call sees the previous value. Because the field is stored without comparing
		// it to the old value, setting 1 twice sends onSwap1 twice.
		this.swap1 = swap1;
	}

	public String getSwap1Caption() {
		return swap1Caption;
	}

	public void setSwap1Caption(String swap1Caption) {
		log.debug("firePropertyChange(\"swap1Caption\",{},{}",
				this.swap1Caption, swap1Caption);
		// The old value is read before the overwrite so the change event can carry both values.
		// Swapping these two lines would report the new caption as the old one as well.
		String oldValue = this.swap1Caption;
		this.swap1Caption = swap1Caption;
		// The property name string must match what listeners bind to. Renaming the field without
		// updating this literal would silently break that binding.
		pcs.firePropertyChange("swap1Caption", oldValue, swap1Caption);
	}

	public Boolean getSwap1Enabled() {
		return swap1Enabled;
	}

	public void setSwap1Enabled(Boolean swap1Enabled) {
		log.debug("firePropertyChange(\"swap1Enabled\",{},{}",
				this.swap1Enabled, swap1Enabled);
		// Boolean rather than boolean, so null is accepted and forwarded to listeners unchanged.
		// Before init runs, the flag is null rather than false.
		Boolean oldValue = this.swap1Enabled;
		this.swap1Enabled = swap1Enabled;
		pcs.firePropertyChange("swap1Enabled", oldValue, swap1Enabled);
	}

	public Object getSwap1Image() {
		return swap1Image;
	}

	public void setSwap1Image(Object swap1Image) {
		log.debug("firePropertyChange(\"swap1Image\",{},{}", this.swap1Image,
				swap1Image);
		Object oldValue = this.swap1Image;
		this.swap1Image = swap1Image;
		// Same old, new and fire sequence as the caption setter. The image object is handed to
		// listeners by reference.
		pcs.firePropertyChange("swap1Image", oldValue, swap1Image);
	}

	public String getSwap1Styles() {
		return swap1Styles;
	}

	public void setSwap1Styles(String swap1Styles) {
		log.debug("firePropertyChange(\"swap1Styles\",{},{}", this.swap1Styles,
				swap1Styles);
		String oldValue = this.swap1Styles;
		this.swap1Styles = swap1Styles;
		// Style strings are forwarded as given. No parsing or merging with the previous style
		// happens here.
		pcs.firePropertyChange("swap1Styles", oldValue, swap1Styles);
	}

	public Number getSwap2() {
		return swap2;
	}

	public void setSwap2(Number swap2) {
		// Same trigger rule as setSwap1, with the event name onSwap2. For example, 2 sends it and
		// 0 only stores it.
		if (swap2.longValue() != 0)
			this.statemachine.processEvent(this.statemachine, new MessageEvent(
					MessageEvent.EventType.TRIGGER, "onSwap2"));
		// Stored after the trigger, with no property change fired.
		this.swap2 = swap2;
	}

	public String getSwap2Caption() {
		return swap2Caption;
	}

	public void setSwap2Caption(String swap2Caption) {
		log.debug("firePropertyChange(\"swap2Caption\",{},{}",
				this.swap2Caption, swap2Caption);
		String oldValue = this.swap2Caption;
		this.swap2Caption = swap2Caption;
		pcs.firePropertyChange("swap2Caption", oldValue, swap2Caption);
	}

	public Boolean getSwap2Enabled() {
		return swap2Enabled;
	}

	public void setSwap2Enabled(Boolean swap2Enabled) {
		log.debug("firePropertyChange(\"swap2Enabled\",{},{}",
				this.swap2Enabled, swap2Enabled);
		Boolean oldValue = this.swap2Enabled;
		this.swap2Enabled = swap2Enabled;
		// Fired on its own when called directly, and also as one of the nine button events fired
		// by setSwapPadEnabled.
		pcs.firePropertyChange("swap2Enabled", oldValue, swap2Enabled);
	}

	public Object getSwap2Image() {
		return swap2Image;
	}

	public void setSwap2Image(Object swap2Image) {
		log.debug("firePropertyChange(\"swap2Image\",{},{}", this.swap2Image,
				swap2Image);
		Object oldValue = this.swap2Image;
		this.swap2Image = swap2Image;
		pcs.firePropertyChange("swap2Image", oldValue, swap2Image);
	}

	public String getSwap2Styles() {
		return swap2Styles;
	}

	public void setSwap2Styles(String swap2Styles) {
		log.debug("firePropertyChange(\"swap2Styles\",{},{}", this.swap2Styles,
				swap2Styles);
		String oldValue = this.swap2Styles;
		this.swap2Styles = swap2Styles;
		pcs.firePropertyChange("swap2Styles", oldValue, swap2Styles);
	}

	public Number getSwap3() {
		return swap3;
	}

	public void setSwap3(Number swap3) {
		// A non-zero value sends onSwap3 before the field is updated. Null throws before anything
		// else happens.
		if (swap3.longValue() != 0)
			this.statemachine.processEvent(this.statemachine, new MessageEvent(
					MessageEvent.EventType.TRIGGER, "onSwap3"));
		this.swap3 = swap3;
	}

	public String getSwap3Caption() {
		return swap3Caption;
	}

	public void setSwap3Caption(String swap3Caption) {
		log.debug("firePropertyChange(\"swap3Caption\",{},{}",
				this.swap3Caption, swap3Caption);
		String oldValue = this.swap3Caption;
		this.swap3Caption = swap3Caption;
		pcs.firePropertyChange("swap3Caption", oldValue, swap3Caption);
	}

	public Boolean getSwap3Enabled() {
		return swap3Enabled;
	}

	public void setSwap3Enabled(Boolean swap3Enabled) {
		log.debug("firePropertyChange(\"swap3Enabled\",{},{}",
				this.swap3Enabled, swap3Enabled);
		Boolean oldValue = this.swap3Enabled;
		this.swap3Enabled = swap3Enabled;
		pcs.firePropertyChange("swap3Enabled", oldValue, swap3Enabled);
	}

	public Object getSwap3Image() {
		return swap3Image;
	}

	public void setSwap3Image(Object swap3Image) {
		log.debug("firePropertyChange(\"swap3Image\",{},{}", this.swap3Image,
				swap3Image);
		Object oldValue = this.swap3Image;
		this.swap3Image = swap3Image;
		pcs.firePropertyChange("swap3Image", oldValue, swap3Image);
	}

	public String getSwap3Styles() {
		return swap3Styles;
	}

	public void setSwap3Styles(String swap3Styles) {
		log.debug("firePropertyChange(\"swap3Styles\",{},{}", this.swap3Styles,
				swap3Styles);
		String oldValue = this.swap3Styles;
		this.swap3Styles = swap3Styles;
		pcs.firePropertyChange("swap3Styles", oldValue, swap3Styles);
	}

	public Number getSwap4() {
		return swap4;
	}

	public void setSwap4(Number swap4) {
		// Event name onSwap4. Truncation through longValue means 0.9 counts as zero and triggers
		// nothing.
		if (swap4.longValue() != 0)
			this.statemachine.processEvent(this.statemachine, new MessageEvent(
					MessageEvent.EventType.TRIGGER, "onSwap4"));
		this.swap4 = swap4;
	}

	public String getSwap4Caption() {
		return swap4Caption;
	}

	public void setSwap4Caption(String swap4Caption) {
		log.debug("firePropertyChange(\"swap4Caption\",{},{}",
				this.swap4Caption, swap4Caption);
		String oldValue = this.swap4Caption;
		this.swap4Caption = swap4Caption;
		pcs.firePropertyChange("swap4Caption", oldValue, swap4Caption);
	}

	public Boolean getSwap4Enabled() {
		return swap4Enabled;
	}

	public void setSwap4Enabled(Boolean swap4Enabled) {
		log.debug("firePropertyChange(\"swap4Enabled\",{},{}",
				this.swap4Enabled, swap4Enabled);
		Boolean oldValue = this.swap4Enabled;
		this.swap4Enabled = swap4Enabled;
		pcs.firePropertyChange("swap4Enabled", oldValue, swap4Enabled);
	}

	public Object getSwap4Image() {
		return swap4Image;
	}

	public void setSwap4Image(Object swap4Image) {
		log.debug("firePropertyChange(\"swap4Image\",{},{}", this.swap4Image,
				swap4Image);
		Object oldValue = this.swap4Image;
		this.swap4Image = swap4Image;
		pcs.firePropertyChange("swap4Image", oldValue, swap4Image);
	}

	public String getSwap4Styles() {
		return swap4Styles;
	}

	public void setSwap4Styles(String swap4Styles) {
		log.debug("firePropertyChange(\"swap4Styles\",{},{}", this.swap4Styles,
				swap4Styles);
		String oldValue = this.swap4Styles;
		this.swap4Styles = swap4Styles;
		pcs.firePropertyChange("swap4Styles", oldValue, swap4Styles);
	}

	public Number getSwap5() {
		return swap5;
	}

	public void setSwap5(Number swap5) {
		// A non-zero value sends onSwap5. Negative values also trigger, because only a result of
		// exactly zero is skipped.
		if (swap5.longValue() != 0)
			this.statemachine.processEvent(this.statemachine, new MessageEvent(
					MessageEvent.EventType.TRIGGER, "onSwap5"));
		this.swap5 = swap5;
	}

	public String getSwap5Caption() {
		return swap5Caption;
	}

	public void setSwap5Caption(String swap5Caption) {
		log.debug("firePropertyChange(\"swap5Caption\",{},{}",
				this.swap5Caption, swap5Caption);
		String oldValue = this.swap5Caption;
		this.swap5Caption = swap5Caption;
		pcs.firePropertyChange("swap5Caption", oldValue, swap5Caption);
	}

	public Boolean getSwap5Enabled() {
		return swap5Enabled;
	}

	public void setSwap5Enabled(Boolean swap5Enabled) {
		log.debug("firePropertyChange(\"swap5Enabled\",{},{}",
				this.swap5Enabled, swap5Enabled);
		Boolean oldValue = this.swap5Enabled;
		this.swap5Enabled = swap5Enabled;
		pcs.firePropertyChange("swap5Enabled", oldValue, swap5Enabled);
	}

	public Object getSwap5Image() {
		return swap5Image;
	}

	public void setSwap5Image(Object swap5Image) {
		log.debug("firePropertyChange(\"swap5Image\",{},{}", this.swap5Image,
				swap5Image);
		Object oldValue = this.swap5Image;
		this.swap5Image = swap5Image;
		pcs.firePropertyChange("swap5Image", oldValue, swap5Image);
	}

	public String getSwap5Styles() {
		return swap5Styles;
	}

	public void setSwap5Styles(String swap5Styles) {
		log.debug("firePropertyChange(\"swap5Styles\",{},{}", this.swap5Styles,
				swap5Styles);
		String oldValue = this.swap5Styles;
		this.swap5Styles = swap5Styles;
		pcs.firePropertyChange("swap5Styles", oldValue, swap5Styles);
	}

	public Number getSwap6() {
		return swap6;
	}

	public void setSwap6(Number swap6) {
		// A non-zero value sends onSwap6 to the same statemachine instance that is passed as both
		// the target and the first argument.
		if (swap6.longValue() != 0)
			this.statemachine.processEvent(this.statemachine, new MessageEvent(
					MessageEvent.EventType.TRIGGER, "onSwap6"));
		this.swap6 = swap6;
	}

	public String getSwap6Caption() {
		return swap6Caption;
	}

	public void setSwap6Caption(String swap6Caption) {
		log.debug("firePropertyChange(\"swap6Caption\",{},{}",
				this.swap6Caption, swap6Caption);
		String oldValue = this.swap6Caption;
		this.swap6Caption = swap6Caption;
		pcs.firePropertyChange("swap6Caption", oldValue, swap6Caption);
	}

	public Boolean getSwap6Enabled() {
		return swap6Enabled;
	}

	public void setSwap6Enabled(Boolean swap6Enabled) {
		log.debug("firePropertyChange(\"swap6Enabled\",{},{}",
				this.swap6Enabled, swap6Enabled);
		Boolean oldValue = this.swap6Enabled;
		this.swap6Enabled = swap6Enabled;
		pcs.firePropertyChange("swap6Enabled", oldValue, swap6Enabled);
	}

	public Object getSwap6Image() {
		return swap6Image;
	}

	public void setSwap6Image(Object swap6Image) {
		log.debug("firePropertyChange(\"swap6Image\",{},{}", this.swap6Image,
				swap6Image);
		Object oldValue = this.swap6Image;
		this.swap6Image = swap6Image;
		pcs.firePropertyChange("swap6Image", oldValue, swap6Image);
	}

	public String getSwap6Styles() {
		return swap6Styles;
	}

	public void setSwap6Styles(String swap6Styles) {
		log.debug("firePropertyChange(\"swap6Styles\",{},{}", this.swap6Styles,
				swap6Styles);
		String oldValue = this.swap6Styles;
		this.swap6Styles = swap6Styles;
		pcs.firePropertyChange("swap6Styles", oldValue, swap6Styles);
	}

	public Number getSwap7() {
		return swap7;
	}

	public void setSwap7(Number swap7) {
		// A non-zero value sends onSwap7. The stored value can be read back later, but no listener
		// is told about it.
		if (swap7.longValue() != 0)
			this.statemachine.processEvent(this.statemachine, new MessageEvent(
					MessageEvent.EventType.TRIGGER, "onSwap7"));
		this.swap7 = swap7;
	}

	public String getSwap7Caption() {
		return swap7Caption;
	}

	public void setSwap7Caption(String swap7Caption) {
		log.debug("firePropertyChange(\"swap7Caption\",{},{}",
				this.swap7Caption, swap7Caption);
		String oldValue = this.swap7Caption;
		this.swap7Caption = swap7Caption;
		pcs.firePropertyChange("swap7Caption", oldValue, swap7Caption);
	}

	public Boolean getSwap7Enabled() {
		return swap7Enabled;
	}

	public void setSwap7Enabled(Boolean swap7Enabled) {
		log.debug("firePropertyChange(\"swap7Enabled\",{},{}",
				this.swap7Enabled, swap7Enabled);
		Boolean oldValue = this.swap7Enabled;
		this.swap7Enabled = swap7Enabled;
		pcs.firePropertyChange("swap7Enabled", oldValue, swap7Enabled);
	}

	public Object getSwap7Image() {
		return swap7Image;
	}

	public void setSwap7Image(Object swap7Image) {
		log.debug("firePropertyChange(\"swap7Image\",{},{}", this.swap7Image,
				swap7Image);
		Object oldValue = this.swap7Image;
		this.swap7Image = swap7Image;
		pcs.firePropertyChange("swap7Image", oldValue, swap7Image);
	}

	public String getSwap7Styles() {
		return swap7Styles;
	}

	public void setSwap7Styles(String swap7Styles) {
		log.debug("firePropertyChange(\"swap7Styles\",{},{}", this.swap7Styles,
				swap7Styles);
		String oldValue = this.swap7Styles;
		this.swap7Styles = swap7Styles;
		pcs.firePropertyChange("swap7Styles", oldValue, swap7Styles);
	}

	public Number getSwap8() {
		return swap8;
	}

	public void setSwap8(Number swap8) {
		// A non-zero value sends onSwap8, then the value is stored.
		if (swap8.longValue() != 0)
			this.statemachine.processEvent(this.statemachine, new MessageEvent(
					MessageEvent.EventType.TRIGGER, "onSwap8"));
		this.swap8 = swap8;
	}

	public String getSwap8Caption() {
		return swap8Caption;
	}

	public void setSwap8Caption(String swap8Caption) {
		log.debug("firePropertyChange(\"swap8Caption\",{},{}",
				this.swap8Caption, swap8Caption);
		String oldValue = this.swap8Caption;
		this.swap8Caption = swap8Caption;
		pcs.firePropertyChange("swap8Caption", oldValue, swap8Caption);
	}

	public Boolean getSwap8Enabled() {
		return swap8Enabled;
	}

	public void setSwap8Enabled(Boolean swap8Enabled) {
		log.debug("firePropertyChange(\"swap8Enabled\",{},{}",
				this.swap8Enabled, swap8Enabled);
		Boolean oldValue = this.swap8Enabled;
		this.swap8Enabled = swap8Enabled;
		pcs.firePropertyChange("swap8Enabled", oldValue, swap8Enabled);
	}

	public Object getSwap8Image() {
		return swap8Image;
	}

	public void setSwap8Image(Object swap8Image) {
		log.debug("firePropertyChange(\"swap8Image\",{},{}", this.swap8Image,
				swap8Image);
		Object oldValue = this.swap8Image;
		this.swap8Image = swap8Image;
		pcs.firePropertyChange("swap8Image", oldValue, swap8Image);
	}

	public String getSwap8Styles() {
		return swap8Styles;
	}

	public void setSwap8Styles(String swap8Styles) {
		log.debug("firePropertyChange(\"swap8Styles\",{},{}", this.swap8Styles,
				swap8Styles);
		String oldValue = this.swap8Styles;
		this.swap8Styles = swap8Styles;
		pcs.firePropertyChange("swap8Styles", oldValue, swap8Styles);
	}

	public Number getSwap9() {
		return swap9;
	}

	public void setSwap9(Number swap9) {
		// A non-zero value sends onSwap9. Like the other eight numeric setters, it depends on
		// statemachine being set before the first call.
		if (swap9.longValue() != 0)
			this.statemachine.processEvent(this.statemachine, new MessageEvent(
					MessageEvent.EventType.TRIGGER, "onSwap9"));
		this.swap9 = swap9;
	}

	public String getSwap9Caption() {
		return swap9Caption;
	}

	public void setSwap9Caption(String swap9Caption) {
		log.debug("firePropertyChange(\"swap9Caption\",{},{}",
				this.swap9Caption, swap9Caption);
		String oldValue = this.swap9Caption;
		this.swap9Caption = swap9Caption;
		pcs.firePropertyChange("swap9Caption", oldValue, swap9Caption);
	}

	public Boolean getSwap9Enabled() {
		return swap9Enabled;
	}

	public void setSwap9Enabled(Boolean swap9Enabled) {
		log.debug("firePropertyChange(\"swap9Enabled\",{},{}",
				this.swap9Enabled, swap9Enabled);
		Boolean oldValue = this.swap9Enabled;
		this.swap9Enabled = swap9Enabled;
		// The last per-button enabled change that setSwapPadEnabled fires before its own pad-wide
		// event.
		pcs.firePropertyChange("swap9Enabled", oldValue, swap9Enabled);
	}

	public Object getSwap9Image() {
		return swap9Image;
	}

	public void setSwap9Image(Object swap9Image) {
		log.debug("firePropertyChange(\"swap9Image\",{},{}", this.swap9Image,
				swap9Image);
		Object oldValue = this.swap9Image;
		this.swap9Image = swap9Image;
		pcs.firePropertyChange("swap9Image", oldValue, swap9Image);
	}

	public String getSwap9Styles() {
		return swap9Styles;
	}

	public void setSwap9Styles(String swap9Styles) {
		log.debug("firePropertyChange(\"swap9Styles\",{},{}", this.swap9Styles,
				swap9Styles);
		String oldValue = this.swap9Styles;
		this.swap9Styles = swap9Styles;
		pcs.firePropertyChange("swap9Styles", oldValue, swap9Styles);
	}

	public Boolean getSwapPadEnabled() {
		return swapPadEnabled;
	}

	public void setSwapPadEnabled(Boolean swapPadEnabled) {
		// The nine per-button setters run first, in order 1 to 9, so listeners receive nine button
		// events before the swapPadEnabled event. Any flag set on a single button earlier is
		// overwritten. Passing null sets all nine button flags to null as well.
		setSwap1Enabled(swapPadEnabled);
		setSwap2Enabled(swapPadEnabled);
		setSwap3Enabled(swapPadEnabled);
		setSwap4Enabled(swapPadEnabled);
		setSwap5Enabled(swapPadEnabled);
		setSwap6Enabled(swapPadEnabled);
		setSwap7Enabled(swapPadEnabled);
		setSwap8Enabled(swapPadEnabled);
		setSwap9Enabled(swapPadEnabled);
		log.debug("firePropertyChange(\"swapPadEnabled\",{},{}",
				this.swapPadEnabled, swapPadEnabled);
		// The pad flag is updated only after all button flags have changed. A listener on
		// swapPadEnabled can therefore rely on every button already holding the new value.
		Boolean oldValue = this.swapPadEnabled;
		this.swapPadEnabled = swapPadEnabled;
		pcs.firePropertyChange("swapPadEnabled", oldValue, swapPadEnabled);
	}

	// Initialisation

	@Override
	public void init(String host, int port) {
		// The base init runs before the defaults are applied. Disabling the pad then fires nine
		// button events and one pad event, which turns the enabled flags from null into false.
		// Captions, images, styles and numeric values stay null.
		super.init(host, port);
		// set defaults
		setSwapPadEnabled(false);
	}
}
