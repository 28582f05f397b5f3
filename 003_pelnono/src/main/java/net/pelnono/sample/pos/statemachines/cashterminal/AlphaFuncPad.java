/*
 * Links six keys of a function pad (shft, uppr, semicol, colon, dash, altgr) to the cash terminal
 * state machine. Each key has a Number whose setter sends a named TRIGGER event on any non-zero
 * write. Each key also has caption, enabled, image and style properties that log the change and
 * report it through pcs. The alphaFuncPadEnabled switch pushes one value into all six enabled
 * flags, then reports its own change. init starts the whole pad disabled.
 */
package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ui.api.message.MessageEvent;

public class AlphaFuncPad extends AbstractEventSource {
	/*<statemachine-properties>*/
	private org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.AlphaFuncPad");
	/**
	 * Only setAlphaFuncPadEnabled writes this field, copying the value to all six key flags on
	 * each call. A key flag set directly afterwards can therefore differ from it.
	 */
	private java.lang.Boolean alphaFuncPadEnabled;
	/**
	 * The six Number fields keep the last value written, zero included; none of them goes through
	 * pcs, so listeners get no change event for these numbers.
	 */
	private java.lang.Number shft;
	private java.lang.String shftCaption;
	private java.lang.Boolean shftEnabled;
	private java.lang.Object shftImage;
	private java.lang.String shftStyles;
	private java.lang.Number uppr;
	private java.lang.String upprCaption;
	private java.lang.Boolean upprEnabled;
	private java.lang.Object upprImage;
	private java.lang.String upprStyles;
	private java.lang.Number semicol;
	private java.lang.String semicolCaption;
	private java.lang.Boolean semicolEnabled;
	private java.lang.Object semicolImage;
	private java.lang.String semicolStyles;
	private java.lang.Number colon;
	private java.lang.String colonCaption;
	private java.lang.Boolean colonEnabled;
	private java.lang.Object colonImage;
	private java.lang.String colonStyles;
	private java.lang.Number dash;
	private java.lang.String dashCaption;
	private java.lang.Boolean dashEnabled;
	private java.lang.Object dashImage;
	private java.lang.String dashStyles;
	private java.lang.Number altgr;
	private java.lang.String altgrCaption;
	private java.lang.Boolean altgrEnabled;
	private java.lang.Object altgrImage;
	private java.lang.String altgrStyles;
	/*</statemachine-properties>*/

    /*<statemachine-property-bindings>*/
    public java.lang.Number getShft() {
        return shft;
    }
    public void setShft(java.lang.Number shft) {
        // The trigger goes out before the field is assigned, so a read of getShft made while
        // processEvent runs still returns the previous value. If processEvent throws, the new
        // value is never stored. A null argument throws on longValue before anything else happens,
        // and zero is stored without an event.
        if (shft.longValue() != 0l) {
            statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onShift"));
        }
        this.shft = shft;
    }
    public java.lang.String getShftCaption() {
        return shftCaption;
    }
    public void setShftCaption(java.lang.String shftCaption) {
          log.debug("firePropertyChange(\"shftCaption\",{},{}", this.shftCaption, shftCaption);
          // The old caption is read from the field before the assignment in the third argument
          // runs, so pcs gets old then new, and the field already holds the new caption when
          // firePropertyChange runs.
          pcs.firePropertyChange("shftCaption", this.shftCaption, this.shftCaption = shftCaption);
    }
    public java.lang.Boolean getShftEnabled() {
        return shftEnabled;
    }
    public void setShftEnabled(java.lang.Boolean shftEnabled) {
          log.debug("firePropertyChange(\"shftEnabled\",{},{}", this.shftEnabled, shftEnabled);
          // Apart from direct calls, setAlphaFuncPadEnabled routes its value through here first,
          // ahead of the other five keys.
          pcs.firePropertyChange("shftEnabled", this.shftEnabled, this.shftEnabled = shftEnabled);
    }
    public java.lang.Object getShftImage() {
        return shftImage;
    }
    public void setShftImage(java.lang.Object shftImage) {
          log.debug("firePropertyChange(\"shftImage\",{},{}", this.shftImage, shftImage);
          // The field keeps the reference passed in, with no check on its type.
          pcs.firePropertyChange("shftImage", this.shftImage, this.shftImage = shftImage);
    }
    public java.lang.String getShftStyles() {
        return shftStyles;
    }
    public void setShftStyles(java.lang.String shftStyles) {
          // The debug line is written before the field changes, so a trace records the old-to-new
          // transition even if a listener then throws.
          log.debug("firePropertyChange(\"shftStyles\",{},{}", this.shftStyles, shftStyles);
          pcs.firePropertyChange("shftStyles", this.shftStyles, this.shftStyles = shftStyles);
    }
    public java.lang.Number getUppr() {
        return uppr;
    }
    public void setUppr(java.lang.Number uppr) {
        // The event is not compared with the stored value, so writing 1 twice in a row sends
        // onUpper twice.
        if (uppr.longValue() != 0l) {
            statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onUpper"));
        }
        this.uppr = uppr;
    }
    public java.lang.String getUpprCaption() {
        return upprCaption;
    }
    public void setUpprCaption(java.lang.String upprCaption) {
          log.debug("firePropertyChange(\"upprCaption\",{},{}", this.upprCaption, upprCaption);
          pcs.firePropertyChange("upprCaption", this.upprCaption, this.upprCaption = upprCaption);
    }
    public java.lang.Boolean getUpprEnabled() {
        return upprEnabled;
    }
    public void setUpprEnabled(java.lang.Boolean upprEnabled) {
          log.debug("firePropertyChange(\"upprEnabled\",{},{}", this.upprEnabled, upprEnabled);
          pcs.firePropertyChange("upprEnabled", this.upprEnabled, this.upprEnabled = upprEnabled);
    }
    public java.lang.Object getUpprImage() {
        return upprImage;
    }
    public void setUpprImage(java.lang.Object upprImage) {
          log.debug("firePropertyChange(\"upprImage\",{},{}", this.upprImage, upprImage);
          pcs.firePropertyChange("upprImage", this.upprImage, this.upprImage = upprImage);
    }
    public java.lang.String getUpprStyles() {
        return upprStyles;
    }
    public void setUpprStyles(java.lang.String upprStyles) {
          log.debug("firePropertyChange(\"upprStyles\",{},{}", this.upprStyles, upprStyles);
          pcs.firePropertyChange("upprStyles", this.upprStyles, this.upprStyles = upprStyles);
    }
    public java.lang.Number getSemicol() {
        return semicol;
    }
    public void setSemicol(java.lang.Number semicol) {
        // Any Number subtype is accepted, and the test truncates through longValue. For example,
        // 0.5 becomes 0 and is stored without onSemicol, while 1.5 becomes 1 and triggers it.
        if (semicol.longValue() != 0l) {
            statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSemicol"));
        }
        this.semicol = semicol;
    }
    public java.lang.String getSemicolCaption() {
        return semicolCaption;
    }
    public void setSemicolCaption(java.lang.String semicolCaption) {
          log.debug("firePropertyChange(\"semicolCaption\",{},{}", this.semicolCaption, semicolCaption);
          pcs.firePropertyChange("semicolCaption", this.semicolCaption, this.semicolCaption = semicolCaption);
    }
    public java.lang.Boolean getSemicolEnabled() {
        return semicolEnabled;
    }
    public void setSemicolEnabled(java.lang.Boolean semicolEnabled) {
          log.debug("firePropertyChange(\"semicolEnabled\",{},{}", this.semicolEnabled, semicolEnabled);
          pcs.firePropertyChange("semicolEnabled", this.semicolEnabled, this.semicolEnabled = semicolEnabled);
    }
    public java.lang.Object getSemicolImage() {
        return semicolImage;
    }
    public void setSemicolImage(java.lang.Object semicolImage) {
          log.debug("firePropertyChange(\"semicolImage\",{},{}", this.semicolImage, semicolImage);
          pcs.firePropertyChange("semicolImage", this.semicolImage, this.semicolImage = semicolImage);
    }
    public java.lang.String getSemicolStyles() {
        return semicolStyles;
    }
    public void setSemicolStyles(java.lang.String semicolStyles) {
          log.debug("firePropertyChange(\"semicolStyles\",{},{}", this.semicolStyles, semicolStyles);
          pcs.firePropertyChange("semicolStyles", this.semicolStyles, this.semicolStyles = semicolStyles);
    }
    public java.lang.Number getColon() {
        return colon;
    }
    public void setColon(java.lang.Number colon) {
        // Negative values also count as presses: -1 has longValue -1, which is not 0, so onColon
        // fires.
        if (colon.longValue() != 0l) {
            statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onColon"));
        }
        this.colon = colon;
    }
    public java.lang.String getColonCaption() {
        return colonCaption;
    }
    public void setColonCaption(java.lang.String colonCaption) {
          log.debug("firePropertyChange(\"colonCaption\",{},{}", this.colonCaption, colonCaption);
          pcs.firePropertyChange("colonCaption", this.colonCaption, this.colonCaption = colonCaption);
    }
    public java.lang.Boolean getColonEnabled() {
        return colonEnabled;
    }
    public void setColonEnabled(java.lang.Boolean colonEnabled) {
          log.debug("firePropertyChange(\"colonEnabled\",{},{}", this.colonEnabled, colonEnabled);
          pcs.firePropertyChange("colonEnabled", this.colonEnabled, this.colonEnabled = colonEnabled);
    }
    public java.lang.Object getColonImage() {
        return colonImage;
    }
    public void setColonImage(java.lang.Object colonImage) {
          log.debug("firePropertyChange(\"colonImage\",{},{}", this.colonImage, colonImage);
          pcs.firePropertyChange("colonImage", this.colonImage, this.colonImage = colonImage);
    }
    public java.lang.String getColonStyles() {
        return colonStyles;
    }
    public void setColonStyles(java.lang.String colonStyles) {
          log.debug("firePropertyChange(\"colonStyles\",{},{}", this.colonStyles, colonStyles);
          pcs.firePropertyChange("colonStyles", this.colonStyles, this.colonStyles = colonStyles);
    }
    public java.lang.Number getDash() {
        return dash;
    }
    public void setDash(java.lang.Number dash) {
        // A new MessageEvent is built for each press, with type TRIGGER and the event name onDash,
        // and the state machine is passed as the first argument of its own processEvent call.
        if (dash.longValue() != 0l) {
            statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDash"));
        }
        this.dash = dash;
    }
    public java.lang.String getDashCaption() {
        return dashCaption;
    }
    public void setDashCaption(java.lang.String dashCaption) {
          log.debug("firePropertyChange(\"dashCaption\",{},{}", this.dashCaption, dashCaption);
          pcs.firePropertyChange("dashCaption", this.dashCaption, this.dashCaption = dashCaption);
    }
    public java.lang.Boolean getDashEnabled() {
        return dashEnabled;
    }
    public void setDashEnabled(java.lang.Boolean dashEnabled) {
          log.debug("firePropertyChange(\"dashEnabled\",{},{}", this.dashEnabled, dashEnabled);
          pcs.firePropertyChange("dashEnabled", this.dashEnabled, this.dashEnabled = dashEnabled);
    }
    public java.lang.Object getDashImage() {
        return dashImage;
    }
    public void setDashImage(java.lang.Object dashImage) {
          log.debug("firePropertyChange(\"dashImage\",{},{}", this.dashImage, dashImage);
          pcs.firePropertyChange("dashImage", this.dashImage, this.dashImage = dashImage);
    }
    public java.lang.String getDashStyles() {
        return dashStyles;
    }
    public void setDashStyles(java.lang.String dashStyles) {
          log.debug("firePropertyChange(\"dashStyles\",{},{}", this.dashStyles, dashStyles);
          pcs.firePropertyChange("dashStyles", this.dashStyles, this.dashStyles = dashStyles);
    }
    public java.lang.Number getAltgr() {
        return altgr;
    }
    public void setAltgr(java.lang.Number altgr) {
        // As with the other five keys, onAltgr is sent before altgr is stored, and zero is stored
        // without an event.
        if (altgr.longValue() != 0l) {
            statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onAltgr"));
        }
        this.altgr = altgr;
    }
    public java.lang.String getAltgrCaption() {
        return altgrCaption;
    }
    public void setAltgrCaption(java.lang.String altgrCaption) {
          log.debug("firePropertyChange(\"altgrCaption\",{},{}", this.altgrCaption, altgrCaption);
          pcs.firePropertyChange("altgrCaption", this.altgrCaption, this.altgrCaption = altgrCaption);
    }
    public java.lang.Boolean getAltgrEnabled() {
        return altgrEnabled;
    }
    public void setAltgrEnabled(java.lang.Boolean altgrEnabled) {
          log.debug("firePropertyChange(\"altgrEnabled\",{},{}", this.altgrEnabled, altgrEnabled);
          // In the setAlphaFuncPadEnabled cascade this is the last key flag updated before the
          // pad's own flag changes.
          pcs.firePropertyChange("altgrEnabled", this.altgrEnabled, this.altgrEnabled = altgrEnabled);
    }
    public java.lang.Object getAltgrImage() {
        return altgrImage;
    }
    public void setAltgrImage(java.lang.Object altgrImage) {
          log.debug("firePropertyChange(\"altgrImage\",{},{}", this.altgrImage, altgrImage);
          pcs.firePropertyChange("altgrImage", this.altgrImage, this.altgrImage = altgrImage);
    }
    public java.lang.String getAltgrStyles() {
        return altgrStyles;
    }
    public void setAltgrStyles(java.lang.String altgrStyles) {
          log.debug("firePropertyChange(\"altgrStyles\",{},{}", this.altgrStyles, altgrStyles);
          pcs.firePropertyChange("altgrStyles", this.altgrStyles, this.altgrStyles = altgrStyles);
    }
	/*</statemachine-property-bindings>*/

	/*<statemachine-property-extensions>*/
	public java.lang.Boolean getAlphaFuncPadEnabled() {
		return alphaFuncPadEnabled;
	}
	public void setAlphaFuncPadEnabled(java.lang.Boolean alphaFuncPadEnabled) {
		// The six key flags are updated in declaration order, shft through altgr, each with its
		// own log line and firePropertyChange call. Only then does the pad flag change, so a
		// listener on alphaFuncPadEnabled sees every key already switched. For example,
		// setAlphaFuncPadEnabled(true) makes seven firePropertyChange calls, the last one named
		// alphaFuncPadEnabled.
		setShftEnabled(alphaFuncPadEnabled);
		setUpprEnabled(alphaFuncPadEnabled);
		setSemicolEnabled(alphaFuncPadEnabled);
		setColonEnabled(alphaFuncPadEnabled);
		setDashEnabled(alphaFuncPadEnabled);
		setAltgrEnabled(alphaFuncPadEnabled);
		log.debug("firePropertyChange(\"alphaFuncPadEnabled\",{},{}", this.alphaFuncPadEnabled, alphaFuncPadEnabled);
		// The field is assigned only here, after the cascade, so the getter returns the old switch
		// value to any key listener that reads it during the six calls above.
		pcs.firePropertyChange("alphaFuncPadEnabled", this.alphaFuncPadEnabled, this.alphaFuncPadEnabled = alphaFuncPadEnabled);
	}
	/*</statemachine-property-extensions>*/

	@Override
	public void init(String host, int port) {
		super.init(host, port);
		// After the base init, the six keys and the pad flag all start as false, which makes seven
		// change calls through pcs.
		setAlphaFuncPadEnabled(false);
	}
	
}
