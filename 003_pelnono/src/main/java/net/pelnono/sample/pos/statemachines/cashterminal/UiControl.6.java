package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Getters and setters for UI style and enabled settings; each setter logs and fires a property change event.
public class UiControl extends AbstractEventSource {

	/**
	 * The logger category is this literal string, not the class name, so debug output for these
	 * setters is configured under this name.
	 */
	private Logger log = LoggerFactory.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.UiControl");

	/**
	 * Every field starts as null until its setter is first called, and null can be passed to any
	 * setter. The Boolean and Integer getters can therefore return null, and callers that unbox
	 * them need a null check.
	 */
	private Boolean noreceiptEnabled;

	public void setNoreceiptEnabled(Boolean noreceiptEnabled) {
		// This runs before the assignment, so this.noreceiptEnabled still holds the previous
		// value. Logging after the fire call would print the new value twice.
		log.debug("firePropertyChange(\"noreceiptEnabled\",{},{}", this.noreceiptEnabled, noreceiptEnabled);
		// Java evaluates arguments left to right, so the old value is read before the assignment
		// in the third argument replaces it, and that assignment then supplies the new value.
		// Listeners run only after the field already holds the new value. Moving the assignment
		// earlier would report the new value as the old one too.
		pcs.firePropertyChange("noreceiptEnabled", this.noreceiptEnabled, (this.noreceiptEnabled = noreceiptEnabled));
	}

	private String noreciptStyles;

	public String getNoreciptStyles() {
		return noreciptStyles;
	}

	public void setNoreciptStyles(String noreciptStyles) {
		log.debug("firePropertyChange(noreciptStyles,{},{}", this.noreciptStyles, noreciptStyles);
		// The first argument is the event's property name. It is a literal and is not derived from
		// the field or method name, so renaming the field leaves it unchanged. It must stay
		// identical to the name that receivers listen for, including its spelling.
		pcs.firePropertyChange("noreciptStyles", this.noreciptStyles, (this.noreciptStyles = noreciptStyles));
	}

	private Boolean noreciptStylesEnabled;

	public Boolean getNoreciptStylesEnabled() {
		return noreciptStylesEnabled;
	}

	public void setNoreciptStylesEnabled(Boolean noreciptStylesEnabled) {
		log.debug("firePropertyChange(\"noreciptStylesEnabled\",{},{}", this.noreciptStylesEnabled,
				noreciptStylesEnabled);
		// The same ordering applies here: the old value is read first, and the assignment
		// expression yields the new value.
		pcs.firePropertyChange("noreciptStylesEnabled", this.noreciptStylesEnabled,
				(this.noreciptStylesEnabled = noreciptStylesEnabled));
	}

	private String signaturev;

	public String getSignaturev() {
		return signaturev;
	}

	public void setSignaturev(String signaturev) {
		log.debug("firePropertyChange(signaturev,{},{}", this.signaturev, signaturev);
		pcs.firePropertyChange("signaturev", this.signaturev, (this.signaturev = signaturev));
	}

	private Boolean signaturevEnabled;

	public Boolean getSignaturevEnabled() {
		return signaturevEnabled;
	}

	public void setSignaturevEnabled(Boolean signaturevEnabled) {
		log.debug("firePropertyChange(\"signaturevEnabled\",{},{}", this.signaturevEnabled, signaturevEnabled);
		pcs.firePropertyChange("signaturevEnabled", this.signaturevEnabled,
				(this.signaturevEnabled = signaturevEnabled));
	}

	private String signaturePadDisplay;

	public String getSignaturePadDisplay() {
		return signaturePadDisplay;
	}

	public void setSignaturePadDisplay(String signaturePadDisplay) {
		log.debug("firePropertyChange(signaturePadDisplay,{},{}", this.signaturePadDisplay, signaturePadDisplay);
		pcs.firePropertyChange("signaturePadDisplay", this.signaturePadDisplay,
				(this.signaturePadDisplay = signaturePadDisplay));
	}

	private Boolean signaturePadDisplayEnabled;

	public Boolean getSignaturePadDisplayEnabled() {
		return signaturePadDisplayEnabled;
	}

	public void setSignaturePadDisplayEnabled(Boolean signaturePadDisplayEnabled) {
		log.debug("firePropertyChange(\"signaturePadDisplayEnabled\",{},{}", this.signaturePadDisplayEnabled,
				signaturePadDisplayEnabled);
		pcs.firePropertyChange("signaturePadDisplayEnabled", this.signaturePadDisplayEnabled,
				(this.signaturePadDisplayEnabled = signaturePadDisplayEnabled));
	}

	/**
	 * This field is an Integer, so null is a distinct state from any number and reaches listeners
	 * as a null new value.
	 */
	private Integer signaturePadDisplayResolution;

	public Integer getSignaturePadDisplayResolution() {
		return signaturePadDisplayResolution;
	}

	public void setSignaturePadDisplayResolution(Integer signaturePadDisplayResolution) {
		log.debug("firePropertyChange(signaturePadDisplayResolution,{},{}", this.signaturePadDisplayResolution,
				signaturePadDisplayResolution);
		// The old value is captured before the assignment, so listeners get the previous and
		// current resolution in one event. For example, going from null to 2 reports null and 2.
		pcs.firePropertyChange("signaturePadDisplayResolution", this.signaturePadDisplayResolution,
				(this.signaturePadDisplayResolution = signaturePadDisplayResolution));
	}

	private Boolean signaturePadDisplayResolutionEnabled;

	public Boolean getSignaturePadDisplayResolutionEnabled() {
		return signaturePadDisplayResolutionEnabled;
	}

	public void setSignaturePadDisplayResolutionEnabled(Boolean signaturePadDisplayResolutionEnabled) {
		log.debug("firePropertyChange(\"signaturePadDisplayResolutionEnabled\",{},{}",
				this.signaturePadDisplayResolutionEnabled, signaturePadDisplayResolutionEnabled);
		pcs.firePropertyChange("signaturePadDisplayResolutionEnabled", this.signaturePadDisplayResolutionEnabled,
				(this.signaturePadDisplayResolutionEnabled = signaturePadDisplayResolutionEnabled));
	}

	private Boolean refreshpayments;

	public Boolean getRefreshpayments() {
		return refreshpayments;
	}

	public void setRefreshpayments(Boolean refreshpayments) {
		log.debug("firePropertyChange(refreshpayments,{},{}", this.refreshpayments, refreshpayments);
		pcs.firePropertyChange("refreshpayments", this.refreshpayments, (this.refreshpayments = refreshpayments));
	}

	private Boolean refreshpaymentsEnabled;

	public Boolean getRefreshpaymentsEnabled() {
		return refreshpaymentsEnabled;
	}

	public void setRefreshpaymentsEnabled(Boolean refreshpaymentsEnabled) {
		log.debug("firePropertyChange(\"refreshpaymentsEnabled\",{},{}", this.refreshpaymentsEnabled,
				refreshpaymentsEnabled);
		pcs.firePropertyChange("refreshpaymentsEnabled", this.refreshpaymentsEnabled,
				(this.refreshpaymentsEnabled = refreshpaymentsEnabled));
	}

	/**
	 * This is an Integer rather than a Boolean like the other refresh property, so listeners
	 * receive numbers or null for it.
	 */
	private Integer refreshSlipInPosView;

	public Integer getRefreshSlipInPosView() {
		return refreshSlipInPosView;
	}

	public void setRefreshSlipInPosView(Integer refreshSlipInPosView) {
		log.debug("firePropertyChange(refreshSlipInPosView,{},{}", this.refreshSlipInPosView, refreshSlipInPosView);
		// The field is already updated when listeners run, so a listener that calls
		// getRefreshSlipInPosView() sees the new value.
		pcs.firePropertyChange("refreshSlipInPosView", this.refreshSlipInPosView,
				(this.refreshSlipInPosView = refreshSlipInPosView));
	}

	private Boolean refreshSlipInPosViewEnabled;

	public Boolean getRefreshSlipInPosViewEnabled() {
		return refreshSlipInPosViewEnabled;
	}

	public void setRefreshSlipInPosViewEnabled(Boolean refreshSlipInPosViewEnabled) {
		log.debug("firePropertyChange(\"refreshSlipInPosViewEnabled\",{},{}", this.refreshSlipInPosViewEnabled,
				refreshSlipInPosViewEnabled);
		pcs.firePropertyChange("refreshSlipInPosViewEnabled", this.refreshSlipInPosViewEnabled,
				(this.refreshSlipInPosViewEnabled = refreshSlipInPosViewEnabled));
	}

	private String exactstyles;

	public String getExactstyles() {
		return exactstyles;
	}

	public void setExactstyles(String exactstyles) {
		log.debug("firePropertyChange(exactstyles,{},{}", this.exactstyles, exactstyles);
		pcs.firePropertyChange("exactstyles", this.exactstyles, (this.exactstyles = exactstyles));
	}

	private Boolean exactstylesEnabled;

	public Boolean getExactstylesEnabled() {
		return exactstylesEnabled;
	}

	public void setExactstylesEnabled(Boolean exactstylesEnabled) {
		log.debug("firePropertyChange(\"exactstylesEnabled\",{},{}", this.exactstylesEnabled, exactstylesEnabled);
		pcs.firePropertyChange("exactstylesEnabled", this.exactstylesEnabled,
				(this.exactstylesEnabled = exactstylesEnabled));
	}

	/**
	 * Each aNstyl String is paired with an aNstylEnabled Boolean, and both setters follow one
	 * pattern: log first, then fire with the old value read before the assignment.
	 */
	private String a0styl;

	public String getA0styl() {
		return a0styl;
	}

	public void setA0styl(String a0styl) {
		log.debug("firePropertyChange(a0styl,{},{}", this.a0styl, a0styl);
		// The property name must match the field name exactly, for example "a0styl", because
		// listeners select events by this string.
		pcs.firePropertyChange("a0styl", this.a0styl, (this.a0styl = a0styl));
	}

	private Boolean a0stylEnabled;

	public Boolean getA0stylEnabled() {
		return a0stylEnabled;
	}

	public void setA0stylEnabled(Boolean a0stylEnabled) {
		log.debug("firePropertyChange(\"a0stylEnabled\",{},{}", this.a0stylEnabled, a0stylEnabled);
		// A setter fires its own event only. Setting a style does not change or fire its matching
		// Enabled flag, so callers set each one separately.
		pcs.firePropertyChange("a0stylEnabled", this.a0stylEnabled, (this.a0stylEnabled = a0stylEnabled));
	}

	private String a1styl;

	public String getA1styl() {
		return a1styl;
	}

	public void setA1styl(String a1styl) {
		log.debug("firePropertyChange(a1styl,{},{}", this.a1styl, a1styl);
		pcs.firePropertyChange("a1styl", this.a1styl, (this.a1styl = a1styl));
	}

	private Boolean a1stylEnabled;

	public Boolean getA1stylEnabled() {
		return a1stylEnabled;
	}

	public void setA1stylEnabled(Boolean a1stylEnabled) {
		log.debug("firePropertyChange(\"a1stylEnabled\",{},{}", this.a1stylEnabled, a1stylEnabled);
		pcs.firePropertyChange("a1stylEnabled", this.a1stylEnabled, (this.a1stylEnabled = a1stylEnabled));
	}

	private String a2styl;

	public String getA2styl() {
		return a2styl;
	}

	public void setA2styl(String a2styl) {
		log.debug("firePropertyChange(a2styl,{},{}", this.a2styl, a2styl);
		pcs.firePropertyChange("a2styl", this.a2styl, (this.a2styl = a2styl));
	}

	private Boolean a2stylEnabled;

	public Boolean getA2stylEnabled() {
		return a2stylEnabled;
	}

	public void setA2stylEnabled(Boolean a2stylEnabled) {
		log.debug("firePropertyChange(\"a2stylEnabled\",{},{}", this.a2stylEnabled, a2stylEnabled);
		pcs.firePropertyChange("a2stylEnabled", this.a2stylEnabled, (this.a2stylEnabled = a2stylEnabled));
	}

	private String a3styl;

	public String getA3styl() {
		return a3styl;
	}

	public void setA3styl(String a3styl) {
		log.debug("firePropertyChange(a3styl,{},{}", this.a3styl, a3styl);
		pcs.firePropertyChange("a3styl", this.a3styl, (this.a3styl = a3styl));
	}

	private Boolean a3stylEnabled;

	public Boolean getA3stylEnabled() {
		return a3stylEnabled;
	}

	public void setA3stylEnabled(Boolean a3stylEnabled) {
		log.debug("firePropertyChange(\"a3stylEnabled\",{},{}", this.a3stylEnabled, a3stylEnabled);
		pcs.firePropertyChange("a3stylEnabled", this.a3stylEnabled, (this.a3stylEnabled = a3stylEnabled));
	}

	private String a4styl;

	public String getA4styl() {
		return a4styl;
	}

	public void setA4styl(String a4styl) {
		log.debug("firePropertyChange(a4styl,{},{}", this.a4styl, a4styl);
		pcs.firePropertyChange("a4styl", this.a4styl, (this.a4styl = a4styl));
	}

	private Boolean a4stylEnabled;

	public Boolean getA4stylEnabled() {
		return a4stylEnabled;
	}

	public void setA4stylEnabled(Boolean a4stylEnabled) {
		log.debug("firePropertyChange(\"a4stylEnabled\",{},{}", this.a4stylEnabled, a4stylEnabled);
		pcs.firePropertyChange("a4stylEnabled", this.a4stylEnabled, (this.a4stylEnabled = a4stylEnabled));
	}

	private String a5styl;

	public String getA5styl() {
		return a5styl;
	}

	public void setA5styl(String a5styl) {
		log.debug("firePropertyChange(a5styl,{},{}", this.a5styl, a5styl);
		pcs.firePropertyChange("a5styl", this.a5styl, (this.a5styl = a5styl));
	}

	private Boolean a5stylEnabled;

	public Boolean getA5stylEnabled() {
		return a5stylEnabled;
	}

	public void setA5stylEnabled(Boolean a5stylEnabled) {
		log.debug("firePropertyChange(\"a5stylEnabled\",{},{}", this.a5stylEnabled, a5stylEnabled);
		pcs.firePropertyChange("a5stylEnabled", this.a5stylEnabled, (this.a5stylEnabled = a5stylEnabled));
	}

	private String a6styl;

	public String getA6styl() {
		return a6styl;
	}

	public void setA6styl(String a6styl) {
		log.debug("firePropertyChange(a6styl,{},{}", this.a6styl, a6styl);
		pcs.firePropertyChange("a6styl", this.a6styl, (this.a6styl = a6styl));
	}

	private Boolean a6stylEnabled;

	public Boolean getA6stylEnabled() {
		return a6stylEnabled;
	}

	public void setA6stylEnabled(Boolean a6stylEnabled) {
		log.debug("firePropertyChange(\"a6stylEnabled\",{},{}", this.a6stylEnabled, a6stylEnabled);
		pcs.firePropertyChange("a6stylEnabled", this.a6stylEnabled, (this.a6stylEnabled = a6stylEnabled));
	}

	private String a7styl;

	public String getA7styl() {
		return a7styl;
	}

	public void setA7styl(String a7styl) {
		log.debug("firePropertyChange(a7styl,{},{}", this.a7styl, a7styl);
		pcs.firePropertyChange("a7styl", this.a7styl, (this.a7styl = a7styl));
	}

	private Boolean a7stylEnabled;

	public Boolean getA7stylEnabled() {
		return a7stylEnabled;
	}

	public void setA7stylEnabled(Boolean a7stylEnabled) {
		log.debug("firePropertyChange(\"a7stylEnabled\",{},{}", this.a7stylEnabled, a7stylEnabled);
		pcs.firePropertyChange("a7stylEnabled", this.a7stylEnabled, (this.a7stylEnabled = a7stylEnabled));
	}

	private String a8styl;

	public String getA8styl() {
		return a8styl;
	}

	public void setA8styl(String a8styl) {
		log.debug("firePropertyChange(a8styl,{},{}", this.a8styl, a8styl);
		pcs.firePropertyChange("a8styl", this.a8styl, (this.a8styl = a8styl));
	}

	private Boolean a8stylEnabled;

	public Boolean getA8stylEnabled() {
		return a8stylEnabled;
	}

	public void setA8stylEnabled(Boolean a8stylEnabled) {
		log.debug("firePropertyChange(\"a8stylEnabled\",{},{}", this.a8stylEnabled, a8stylEnabled);
		pcs.firePropertyChange("a8stylEnabled", this.a8stylEnabled, (this.a8stylEnabled = a8stylEnabled));
	}

	private String a9styl;

	public String getA9styl() {
		return a9styl;
	}

	public void setA9styl(String a9styl) {
		log.debug("firePropertyChange(a9styl,{},{}", this.a9styl, a9styl);
		pcs.firePropertyChange("a9styl", this.a9styl, (this.a9styl = a9styl));
	}

	private Boolean a9stylEnabled;

	public Boolean getA9stylEnabled() {
		return a9stylEnabled;
	}

	public void setA9stylEnabled(Boolean a9stylEnabled) {
		log.debug("firePropertyChange(\"a9stylEnabled\",{},{}", this.a9stylEnabled, a9stylEnabled);
		pcs.firePropertyChange("a9stylEnabled", this.a9stylEnabled, (this.a9stylEnabled = a9stylEnabled));
	}

	private String a10styl;

	public String getA10styl() {
		return a10styl;
	}

	public void setA10styl(String a10styl) {
		log.debug("firePropertyChange(a10styl,{},{}", this.a10styl, a10styl);
		pcs.firePropertyChange("a10styl", this.a10styl, (this.a10styl = a10styl));
	}

	private Boolean a10stylEnabled;

	public Boolean getA10stylEnabled() {
		return a10stylEnabled;
	}

	public void setA10stylEnabled(Boolean a10stylEnabled) {
		log.debug("firePropertyChange(\"a10stylEnabled\",{},{}", this.a10stylEnabled, a10stylEnabled);
		pcs.firePropertyChange("a10stylEnabled", this.a10stylEnabled, (this.a10stylEnabled = a10stylEnabled));
	}

	private String a11styl;

	public String getA11styl() {
		return a11styl;
	}

	public void setA11styl(String a11styl) {
		log.debug("firePropertyChange(a11styl,{},{}", this.a11styl, a11styl);
		pcs.firePropertyChange("a11styl", this.a11styl, (this.a11styl = a11styl));
	}

	private Boolean a11stylEnabled;

	public Boolean getA11stylEnabled() {
		return a11stylEnabled;
	}
}
