/*
 * Exposes the function keys of a cash terminal as bean-style properties that connect a UI to a
 * state machine. Each key has a numeric value. Its setter sends a named TRIGGER MessageEvent to
 * the inherited statemachine whenever the value's long part is nonzero. Each key also has caption,
 * enabled, image and styles properties, whose setters store the value and report the old and new
 * values through the inherited pcs. setFunctionPadEnabled pushes one flag into every key's enabled
 * property and then reports its own change. init runs the base initialization and then disables
 * the whole pad, so every key starts disabled.
 */
package net.pelnono.sample.foodmart.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.eclipse.osbp.ui.api.message.MessageEvent.EventType;

/**
 * Declares no constructor or fields for statemachine and pcs; both come from AbstractEventSource
 * and are dereferenced by the setters, so they must be set before any key or property setter runs.
 */
public class FunctionPad extends AbstractEventSource {
	
	/**
	 * Holds the pad-wide enabled flag. It changes only through setFunctionPadEnabled, so after a
	 * single key's enabled setter is called, this flag can disagree with that key. It is null
	 * until init or setFunctionPadEnabled runs.
	 */
	private Boolean functionPadEnabled;
	
	/**
	 * Holds the last number pushed for the erase key. setErase stores it without any pcs
	 * notification, unlike the caption, enabled, image and styles fields.
	 */
	private Number erase;
	
	public Number getErase() {
		return this.erase;
	}
	
	/**
	 * Sends "onErase" when erase.longValue() is nonzero, then stores the value. For example, 1
	 * sends the event, 0 only stores, and a Double 0.9 has longValue 0, so it is stored with no
	 * event. A null argument throws NullPointerException at longValue, and nothing is stored.
	 */
	public void setErase(Number erase) {
		// The test runs before the assignment, so if processEvent handles the event synchronously,
		// getErase called from inside that handling still returns the previous value.
		if (erase.longValue() != 0l) {
			// The test looks only at the new value, not at a change from the old one, so setting
			// the same nonzero value twice sends the event twice.
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onErase"));
		}
		// The value is stored whether or not an event was sent, so a zero value resets the field
		// without notifying anyone.
		this.erase = erase;
	}
	
	private String eraseCaption;
	
	public String getEraseCaption() {
		return this.eraseCaption;
	}
	
	/**
	 * Java evaluates the arguments left to right: the old caption is read first, then the
	 * assignment stores the new caption and yields it as the third argument. The field is
	 * therefore already updated when firePropertyChange runs, and getEraseCaption returns the new
	 * value to anything it notifies.
	 */
	public void setEraseCaption(String eraseCaption) {
		pcs.firePropertyChange("eraseCaption"
				, this.eraseCaption
				, this.eraseCaption = eraseCaption);
	}
	
	private Boolean eraseEnabled;
	
	public Boolean getEraseEnabled() {
		return this.eraseEnabled;
	}
	
	/**
	 * Called for this key alone or in bulk from setFunctionPadEnabled; a null value is stored as
	 * is and passed on as the new value.
	 */
	public void setEraseEnabled(Boolean eraseEnabled) {
		pcs.firePropertyChange("eraseEnabled"
				, this.eraseEnabled
				, this.eraseEnabled = eraseEnabled);
	}
	
	/**
	 * Typed as Object, so any image representation can be stored; this class never inspects it and
	 * only passes it through pcs.
	 */
	private Object eraseImage;
	
	public Object getEraseImage() {
		return this.eraseImage;
	}
	
	public void setEraseImage(Object eraseImage) {
		pcs.firePropertyChange("eraseImage"
				, this.eraseImage
				, this.eraseImage = eraseImage);
	}
	
	private String eraseStyles;
	
	public String getEraseStyles() {
		return this.eraseStyles;
	}
	
	/**
	 * Styles are kept as one String and handed on unchanged; no parsing or validation happens
	 * here.
	 */
	public void setEraseStyles(String eraseStyles) {
		pcs.firePropertyChange("eraseStyles"
				, this.eraseStyles
				, this.eraseStyles = eraseStyles);
	}
	
	private Number back;
	
	public Number getBack() {
		return this.back;
	}
	
	/**
	 * Sends "onBack" for any nonzero long part, negatives included. For example, a Long -3 has
	 * longValue -3, which is not 0l, so it triggers just like 1.
	 */
	public void setBack(Number back) {
		if (back.longValue() != 0l) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onBack"));
		}
		this.back = back;
	}
	
	private String backCaption;
	
	public String getBackCaption() {
		return this.backCaption;
	}
	
	public void setBackCaption(String backCaption) {
		pcs.firePropertyChange("backCaption"
				, this.backCaption
				, this.backCaption = backCaption);
	}
	
	private Boolean backEnabled;
	
	public Boolean getBackEnabled() {
		return this.backEnabled;
	}
	
	/**
	 * This flag is only stored and reported. setBack does not read it, so a nonzero value still
	 * sends "onBack" while backEnabled is false.
	 */
	public void setBackEnabled(Boolean backEnabled) {
		pcs.firePropertyChange("backEnabled"
				, this.backEnabled
				, this.backEnabled = backEnabled);
	}
	
	private Object backImage;
	
	public Object getBackImage() {
		return this.backImage;
	}
	
	public void setBackImage(Object backImage) {
		pcs.firePropertyChange("backImage"
				, this.backImage
				, this.backImage = backImage);
	}
	
	private String backStyles;
	
	public String getBackStyles() {
		return this.backStyles;
	}
	
	public void setBackStyles(String backStyles) {
		pcs.firePropertyChange("backStyles"
				, this.backStyles
				, this.backStyles = backStyles);
	}
	
	private Number cancelit;
	
	public Number getCancelit() {
		return this.cancelit;
	}
	
	/**
	 * The event name "onCancel" differs from the property name cancelit, so code that matches on
	 * this event must use onCancel.
	 */
	public void setCancelit(Number cancelit) {
		if (cancelit.longValue() != 0l) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onCancel"));
		}
		this.cancelit = cancelit;
	}
	
	private String cancelitCaption;
	
	public String getCancelitCaption() {
		return this.cancelitCaption;
	}
	
	public void setCancelitCaption(String cancelitCaption) {
		pcs.firePropertyChange("cancelitCaption"
				, this.cancelitCaption
				, this.cancelitCaption = cancelitCaption);
	}
	
	/**
	 * setCancelit never reads this field; enabling or disabling the key affects only what
	 * listeners of pcs receive, not whether onCancel can be sent.
	 */
	private Boolean cancelitEnabled;
	
	public Boolean getCancelitEnabled() {
		return this.cancelitEnabled;
	}
	
	public void setCancelitEnabled(Boolean cancelitEnabled) {
		pcs.firePropertyChange("cancelitEnabled"
				, this.cancelitEnabled
				, this.cancelitEnabled = cancelitEnabled);
	}
	
	private Object cancelitImage;
	
	public Object getCancelitImage() {
		return this.cancelitImage;
	}
	
	public void setCancelitImage(Object cancelitImage) {
		pcs.firePropertyChange("cancelitImage"
				, this.cancelitImage
				, this.cancelitImage = cancelitImage);
	}
	
	private String cancelitStyles;
	
	public String getCancelitStyles() {
		return this.cancelitStyles;
	}
	
	public void setCancelitStyles(String cancelitStyles) {
		pcs.firePropertyChange("cancelitStyles"
				, this.cancelitStyles
				, this.cancelitStyles = cancelitStyles);
	}
	
	private Number delete;
	
	public Number getDelete() {
		return this.delete;
	}
	
	/**
	 * A BigDecimal 0.25 truncates to longValue 0, so fractional values below one are stored but
	 * send no "onDelete" event.
	 */
	public void setDelete(Number delete) {
		if (delete.longValue() != 0l) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onDelete"));
		}
		this.delete = delete;
	}
	
	private String deleteCaption;
	
	public String getDeleteCaption() {
		return this.deleteCaption;
	}
	
	/**
	 * Uses the same read-old, assign, pass-new argument order as every other caption setter, so
	 * the stored caption is already current when the change is fired.
	 */
	public void setDeleteCaption(String deleteCaption) {
		pcs.firePropertyChange("deleteCaption"
				, this.deleteCaption
				, this.deleteCaption = deleteCaption);
	}
	
	private Boolean deleteEnabled;
	
	public Boolean getDeleteEnabled() {
		return this.deleteEnabled;
	}
	
	public void setDeleteEnabled(Boolean deleteEnabled) {
		pcs.firePropertyChange("deleteEnabled"
				, this.deleteEnabled
				, this.deleteEnabled = deleteEnabled);
	}
	
	private Object deleteImage;
	
	public Object getDeleteImage() {
		return this.deleteImage;
	}
	
	public void setDeleteImage(Object deleteImage) {
		pcs.firePropertyChange("deleteImage"
				, this.deleteImage
				, this.deleteImage = deleteImage);
	}
	
	private String deleteStyles;
	
	public String getDeleteStyles() {
		return this.deleteStyles;
	}
	
	public void setDeleteStyles(String deleteStyles) {
		pcs.firePropertyChange("deleteStyles"
				, this.deleteStyles
				, this.deleteStyles = deleteStyles);
	}
	
	private Number factor;
	
	public Number getFactor() {
		return this.factor;
	}
	
	/**
	 * Only the zero test uses the number. Its magnitude is not forwarded, so 2 and 5 produce the
	 * same "onFactor" event and differ only in what getFactor returns afterwards.
	 */
	public void setFactor(Number factor) {
		if (factor.longValue() != 0l) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onFactor"));
		}
		this.factor = factor;
	}
	
	private String factorCaption;
	
	public String getFactorCaption() {
		return this.factorCaption;
	}
	
	public void setFactorCaption(String factorCaption) {
		pcs.firePropertyChange("factorCaption"
				, this.factorCaption
				, this.factorCaption = factorCaption);
	}
	
	private Boolean factorEnabled;
	
	public Boolean getFactorEnabled() {
		return this.factorEnabled;
	}
	
	public void setFactorEnabled(Boolean factorEnabled) {
		pcs.firePropertyChange("factorEnabled"
				, this.factorEnabled
				, this.factorEnabled = factorEnabled);
	}
	
	private Object factorImage;
	
	public Object getFactorImage() {
		return this.factorImage;
	}
	
	public void setFactorImage(Object factorImage) {
		pcs.firePropertyChange("factorImage"
				, this.factorImage
				, this.factorImage = factorImage);
	}
	
	private String factorStyles;
	
	public String getFactorStyles() {
		return this.factorStyles;
	}
	
	public void setFactorStyles(String factorStyles) {
		pcs.firePropertyChange("factorStyles"
				, this.factorStyles
				, this.factorStyles = factorStyles);
	}
	
	private Number plu;
	
	public Number getPlu() {
		return this.plu;
	}
	
	/**
	 * Sends "onPlu" when nonzero. A Double 1e20 converts to Long.MAX_VALUE through longValue,
	 * which is nonzero, so very large values still trigger.
	 */
	public void setPlu(Number plu) {
		if (plu.longValue() != 0l) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onPlu"));
		}
		this.plu = plu;
	}
	
	private String pluCaption;
	
	public String getPluCaption() {
		return this.pluCaption;
	}
	
	public void setPluCaption(String pluCaption) {
		pcs.firePropertyChange("pluCaption"
				, this.pluCaption
				, this.pluCaption = pluCaption);
	}
	
	private Boolean pluEnabled;
	
	public Boolean getPluEnabled() {
		return this.pluEnabled;
	}
	
	/**
	 * Like the other enabled setters, this receives the pad-wide flag from setFunctionPadEnabled;
	 * calling it directly later overrides that flag for this key only.
	 */
	public void setPluEnabled(Boolean pluEnabled) {
		pcs.firePropertyChange("pluEnabled"
				, this.pluEnabled
				, this.pluEnabled = pluEnabled);
	}
	
	private Object pluImage;
	
	public Object getPluImage() {
		return this.pluImage;
	}
	
	public void setPluImage(Object pluImage) {
		pcs.firePropertyChange("pluImage"
				, this.pluImage
				, this.pluImage = pluImage);
	}
	
	private String pluStyles;
	
	public String getPluStyles() {
		return this.pluStyles;
	}
	
	public void setPluStyles(String pluStyles) {
		pcs.firePropertyChange("pluStyles"
				, this.pluStyles
				, this.pluStyles = pluStyles);
	}
	
	private Number total;
	
	public Number getTotal() {
		return this.total;
	}
	
	/**
	 * The value is assigned after processEvent returns. If processEvent throws, the assignment is
	 * skipped and getTotal keeps the old value.
	 */
	public void setTotal(Number total) {
		if (total.longValue() != 0l) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onTotal"));
		}
		this.total = total;
	}
	
	private String totalCaption;
	
	public String getTotalCaption() {
		return this.totalCaption;
	}
	
	public void setTotalCaption(String totalCaption) {
		pcs.firePropertyChange("totalCaption"
				, this.totalCaption
				, this.totalCaption = totalCaption);
	}
	
	private Boolean totalEnabled;
	
	public Boolean getTotalEnabled() {
		return this.totalEnabled;
	}
	
	public void setTotalEnabled(Boolean totalEnabled) {
		pcs.firePropertyChange("totalEnabled"
				, this.totalEnabled
				, this.totalEnabled = totalEnabled);
	}
	
	private Object totalImage;
	
	public Object getTotalImage() {
		return this.totalImage;
	}
	
	/**
	 * Fires "totalImage" with the old and new objects; a null image is allowed and stored.
	 */
	public void setTotalImage(Object totalImage) {
		pcs.firePropertyChange("totalImage"
				, this.totalImage
				, this.totalImage = totalImage);
	}
	
	private String totalStyles;
	
	public String getTotalStyles() {
		return this.totalStyles;
	}
	
	public void setTotalStyles(String totalStyles) {
		pcs.firePropertyChange("totalStyles"
				, this.totalStyles
				, this.totalStyles = totalStyles);
	}
	
	private Number goUp;
	
	public Number getGoUp() {
		return this.goUp;
	}
	
	/**
	 * Sends "onUp" rather than a name built from goUp; setGoDown likewise sends "onDown".
	 */
	public void setGoUp(Number goUp) {
		if (goUp.longValue() != 0l) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onUp"));
		}
		this.goUp = goUp;
	}
	
	private String goUpCaption;
	
	public String getGoUpCaption() {
		return this.goUpCaption;
	}
	
	public void setGoUpCaption(String goUpCaption) {
		pcs.firePropertyChange("goUpCaption"
				, this.goUpCaption
				, this.goUpCaption = goUpCaption);
	}
	
	private Boolean goUpEnabled;
	
	public Boolean getGoUpEnabled() {
		return this.goUpEnabled;
	}
	
	public void setGoUpEnabled(Boolean goUpEnabled) {
		pcs.firePropertyChange("goUpEnabled"
				, this.goUpEnabled
				, this.goUpEnabled = goUpEnabled);
	}
	
	private Object goUpImage;
	
	public Object getGoUpImage() {
		return this.goUpImage;
	}
	
	public void setGoUpImage(Object goUpImage) {
		pcs.firePropertyChange("goUpImage"
				, this.goUpImage
				, this.goUpImage = goUpImage);
	}
	
	private String goUpStyles;
	
	public String getGoUpStyles() {
		return this.goUpStyles;
	}
	
	public void setGoUpStyles(String goUpStyles) {
		pcs.firePropertyChange("goUpStyles"
				, this.goUpStyles
				, this.goUpStyles = goUpStyles);
	}
	
	private Number ok;
	
	public Number getOk() {
		return this.ok;
	}
	
	/**
	 * Setting the value back to 0 sends nothing, so the state machine hears only nonzero values of
	 * ok, never the return to zero.
	 */
	public void setOk(Number ok) {
		if (ok.longValue() != 0l) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onOk"));
		}
		this.ok = ok;
	}
	
	private String okCaption;
	
	public String getOkCaption() {
		return this.okCaption;
	}
	
	public void setOkCaption(String okCaption) {
		pcs.firePropertyChange("okCaption"
				, this.okCaption
				, this.okCaption = okCaption);
	}
	
	private Boolean okEnabled;
	
	public Boolean getOkEnabled() {
		return this.okEnabled;
	}
	
	public void setOkEnabled(Boolean okEnabled) {
		pcs.firePropertyChange("okEnabled"
				, this.okEnabled
				, this.okEnabled = okEnabled);
	}
	
	private Object okImage;
	
	public Object getOkImage() {
		return this.okImage;
	}
	
	public void setOkImage(Object okImage) {
		pcs.firePropertyChange("okImage"
				, this.okImage
				, this.okImage = okImage);
	}
	
	private String okStyles;
	
	public String getOkStyles() {
		return this.okStyles;
	}
	
	public void setOkStyles(String okStyles) {
		pcs.firePropertyChange("okStyles"
				, this.okStyles
				, this.okStyles = okStyles);
	}
	
	private Number displayTest;
	
	public Number getDisplayTest() {
		return this.displayTest;
	}
	
	/**
	 * Sends "onDisplayTest". No pcs notification is fired for displayTest itself, so bound
	 * listeners are not told about the stored number.
	 */
	public void setDisplayTest(Number displayTest) {
		if (displayTest.longValue() != 0l) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onDisplayTest"));
		}
		this.displayTest = displayTest;
	}
	
	private String displayTestCaption;
	
	public String getDisplayTestCaption() {
		return this.displayTestCaption;
	}
	
	public void setDisplayTestCaption(String displayTestCaption) {
		pcs.firePropertyChange("displayTestCaption"
				, this.displayTestCaption
				, this.displayTestCaption = displayTestCaption);
	}
	
	private Boolean displayTestEnabled;
	
	public Boolean getDisplayTestEnabled() {
		return this.displayTestEnabled;
	}
	
	public void setDisplayTestEnabled(Boolean displayTestEnabled) {
		pcs.firePropertyChange("displayTestEnabled"
				, this.displayTestEnabled
				, this.displayTestEnabled = displayTestEnabled);
	}
	
	private Object displayTestImage;
	
	public Object getDisplayTestImage() {
		return this.displayTestImage;
	}
	
	public void setDisplayTestImage(Object displayTestImage) {
		pcs.firePropertyChange("displayTestImage"
				, this.displayTestImage
				, this.displayTestImage = displayTestImage);
	}
	
	private String displayTestStyles;
	
	public String getDisplayTestStyles() {
		return this.displayTestStyles;
	}
	
	public void setDisplayTestStyles(String displayTestStyles) {
		pcs.firePropertyChange("displayTestStyles"
				, this.displayTestStyles
				, this.displayTestStyles = displayTestStyles);
	}
	
	private Number goDown;
	
	public Number getGoDown() {
		return this.goDown;
	}
	
	/**
	 * Triggers "onDown", the counterpart of setGoUp's "onUp"; the property and event names differ
	 * here as well.
	 */
	public void setGoDown(Number goDown) {
		if (goDown.longValue() != 0l) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onDown"));
		}
		this.goDown = goDown;
	}
	
	private String goDownCaption;
	
	public String getGoDownCaption() {
		return this.goDownCaption;
	}
	
	public void setGoDownCaption(String goDownCaption) {
		pcs.firePropertyChange("goDownCaption"
				, this.goDownCaption
				, this.goDownCaption = goDownCaption);
	}
	
	private Boolean goDownEnabled;
	
	public Boolean getGoDownEnabled() {
		return this.goDownEnabled;
	}
	
	public void setGoDownEnabled(Boolean goDownEnabled) {
		pcs.firePropertyChange("goDownEnabled"
				, this.goDownEnabled
				, this.goDownEnabled = goDownEnabled);
	}
	
	private Object goDownImage;
	
	public Object getGoDownImage() {
		return this.goDownImage;
	}
	
	public void setGoDownImage(Object goDownImage) {
		pcs.firePropertyChange("goDownImage"
				, this.goDownImage
				, this.goDownImage = goDownImage);
	}
	
	private String goDownStyles;
	
	public String getGoDownStyles() {
		return this.goDownStyles;
	}
	
	public void setGoDownStyles(String goDownStyles) {
		pcs.firePropertyChange("goDownStyles"
				, this.goDownStyles
				, this.goDownStyles = goDownStyles);
	}
	
	private Number logout;
	
	public Number getLogout() {
		return this.logout;
	}
	
	/**
	 * For example, setLogout(1) gives longValue 1, which is not 0l, so "onLogout" is sent and then
	 * logout becomes 1; a later setLogout(0) only stores 0.
	 */
	public void setLogout(Number logout) {
		if (logout.longValue() != 0l) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onLogout"));
		}
		this.logout = logout;
	}
	
	private String logoutCaption;
	
	public String getLogoutCaption() {
		return this.logoutCaption;
	}
	
	public void setLogoutCaption(String logoutCaption) {
		pcs.firePropertyChange("logoutCaption"
				, this.logoutCaption
				, this.logoutCaption = logoutCaption);
	}
	
	private Boolean logoutEnabled;
	
	public Boolean getLogoutEnabled() {
		return this.logoutEnabled;
	}
	
	public void setLogoutEnabled(Boolean logoutEnabled) {
		pcs.firePropertyChange("logoutEnabled"
				, this.logoutEnabled
				, this.logoutEnabled = logoutEnabled);
	}
	
	private Object logoutImage;
	
	public Object getLogoutImage() {
		return this.logoutImage;
	}
	
	public void setLogoutImage(Object logoutImage) {
		pcs.firePropertyChange("logoutImage"
				, this.logoutImage
				, this.logoutImage = logoutImage);
	}
	
	private String logoutStyles;
	
	public String getLogoutStyles() {
		return this.logoutStyles;
	}
	
	public void setLogoutStyles(String logoutStyles) {
		pcs.firePropertyChange("logoutStyles"
				, this.logoutStyles
				, this.logoutStyles = logoutStyles);
	}
	
	private Number filterToggle;
	
	public Number getFilterToggle() {
		return this.filterToggle;
	}
	
	/**
	 * No state is flipped here: each nonzero value sends the same "onFilterToggle" event, and the
	 * field keeps the raw number.
	 */
	public void setFilterToggle(Number filterToggle) {
		if (filterToggle.longValue() != 0l) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onFilterToggle"));
		}
		this.filterToggle = filterToggle;
	}
	
	private String filterToggleCaption;
	
	public String getFilterToggleCaption() {
		return this.filterToggleCaption;
	}
	
	public void setFilterToggleCaption(String filterToggleCaption) {
		pcs.firePropertyChange("filterToggleCaption"
				, this.filterToggleCaption
				, this.filterToggleCaption = filterToggleCaption);
	}
	
	private Boolean filterToggleEnabled;
	
	public Boolean getFilterToggleEnabled() {
		return this.filterToggleEnabled;
	}
	
	public void setFilterToggleEnabled(Boolean filterToggleEnabled) {
		pcs.firePropertyChange("filterToggleEnabled"
				, this.filterToggleEnabled
				, this.filterToggleEnabled = filterToggleEnabled);
	}
	
	private Object filterToggleImage;
	
	public Object getFilterToggleImage() {
		return this.filterToggleImage;
	}
	
	public void setFilterToggleImage(Object filterToggleImage) {
		pcs.firePropertyChange("filterToggleImage"
				, this.filterToggleImage
				, this.filterToggleImage = filterToggleImage);
	}
	
	private String filterToggleStyles;
	
	public String getFilterToggleStyles() {
		return this.filterToggleStyles;
	}
	
	public void setFilterToggleStyles(String filterToggleStyles) {
		pcs.firePropertyChange("filterToggleStyles"
				, this.filterToggleStyles
				, this.filterToggleStyles = filterToggleStyles);
	}
	
	private Number setTare;
	
	public Number getSetTare() {
		return this.setTare;
	}
	
	/**
	 * Sends "onSetTare". The property itself is named setTare, which is why its accessors carry
	 * the doubled prefix getSetTare and setSetTare.
	 */
	public void setSetTare(Number setTare) {
		if (setTare.longValue() != 0l) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onSetTare"));
		}
		this.setTare = setTare;
	}
	
	private String setTareCaption;
	
	public String getSetTareCaption() {
		return this.setTareCaption;
	}
	
	public void setSetTareCaption(String setTareCaption) {
		pcs.firePropertyChange("setTareCaption"
				, this.setTareCaption
				, this.setTareCaption = setTareCaption);
	}
	
	private Boolean setTareEnabled;
	
	public Boolean getSetTareEnabled() {
		return this.setTareEnabled;
	}
	
	public void setSetTareEnabled(Boolean setTareEnabled) {
		pcs.firePropertyChange("setTareEnabled"
				, this.setTareEnabled
				, this.setTareEnabled = setTareEnabled);
	}
	
	private Object setTareImage;
	
	public Object getSetTareImage() {
		return this.setTareImage;
	}
	
	public void setSetTareImage(Object setTareImage) {
		pcs.firePropertyChange("setTareImage"
				, this.setTareImage
				, this.setTareImage = setTareImage);
	}
	
	private String setTareStyles;
	
	public String getSetTareStyles() {
		return this.setTareStyles;
	}
	
	public void setSetTareStyles(String setTareStyles) {
		pcs.firePropertyChange("setTareStyles"
				, this.setTareStyles
				, this.setTareStyles = setTareStyles);
	}
	
	private Number setScaleText;
	
	public Number getSetScaleText() {
		return this.setScaleText;
	}
	
	/**
	 * Sends "onSetScaleText" when nonzero. The value is compared with 0l only after conversion to
	 * long, so a Float 0.3 counts as zero.
	 */
	public void setSetScaleText(Number setScaleText) {
		if (setScaleText.longValue() != 0l) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onSetScaleText"));
		}
		this.setScaleText = setScaleText;
	}
	
	private String setScaleTextCaption;
	
	public String getSetScaleTextCaption() {
		return this.setScaleTextCaption;
	}
	
	public void setSetScaleTextCaption(String setScaleTextCaption) {
		pcs.firePropertyChange("setScaleTextCaption"
				, this.setScaleTextCaption
				, this.setScaleTextCaption = setScaleTextCaption);
	}
	
	private Boolean setScaleTextEnabled;
	
	public Boolean getSetScaleTextEnabled() {
		return this.setScaleTextEnabled;
	}
	
	public void setSetScaleTextEnabled(Boolean setScaleTextEnabled) {
		pcs.firePropertyChange("setScaleTextEnabled"
				, this.setScaleTextEnabled
				, this.setScaleTextEnabled = setScaleTextEnabled);
	}
	
	private Object setScaleTextImage;
	
	public Object getSetScaleTextImage() {
		return this.setScaleTextImage;
	}
	
	public void setSetScaleTextImage(Object setScaleTextImage) {
		pcs.firePropertyChange("setScaleTextImage"
				, this.setScaleTextImage
				, this.setScaleTextImage = setScaleTextImage);
	}
	
	private String setScaleTextStyles;
	
	public String getSetScaleTextStyles() {
		return this.setScaleTextStyles;
	}
	
	public void setSetScaleTextStyles(String setScaleTextStyles) {
		pcs.firePropertyChange("setScaleTextStyles"
				, this.setScaleTextStyles
				, this.setScaleTextStyles = setScaleTextStyles);
	}
	
	private Number zeroScale;
	
	public Number getZeroScale() {
		return this.zeroScale;
	}
	
	/**
	 * A zero value stores without triggering "onZeroScale"; the check uses the same longValue rule
	 * as every other key setter.
	 */
	public void setZeroScale(Number zeroScale) {
		if (zeroScale.longValue() != 0l) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onZeroScale"));
		}
		this.zeroScale = zeroScale;
	}
	
	private String zeroScaleCaption;
	
	public String getZeroScaleCaption() {
		return this.zeroScaleCaption;
	}
	
	public void setZeroScaleCaption(String zeroScaleCaption) {
		pcs.firePropertyChange("zeroScaleCaption"
				, this.zeroScaleCaption
				, this.zeroScaleCaption = zeroScaleCaption);
	}
	
	private Boolean zeroScaleEnabled;
	
	public Boolean getZeroScaleEnabled() {
		return this.zeroScaleEnabled;
	}
	
	public void setZeroScaleEnabled(Boolean zeroScaleEnabled) {
		pcs.firePropertyChange("zeroScaleEnabled"
				, this.zeroScaleEnabled
				, this.zeroScaleEnabled = zeroScaleEnabled);
	}
	
	private Object zeroScaleImage;
	
	public Object getZeroScaleImage() {
		return this.zeroScaleImage;
	}
	
	public void setZeroScaleImage(Object zeroScaleImage) {
		pcs.firePropertyChange("zeroScaleImage"
				, this.zeroScaleImage
				, this.zeroScaleImage = zeroScaleImage);
	}
	
	private String zeroScaleStyles;
	
	public String getZeroScaleStyles() {
		return this.zeroScaleStyles;
	}
	
	public void setZeroScaleStyles(String zeroScaleStyles) {
		pcs.firePropertyChange("zeroScaleStyles"
				, this.zeroScaleStyles
				, this.zeroScaleStyles = zeroScaleStyles);
	}

	/**
	 * Returns the last pad-wide value. This is null before init and does not reflect later changes
	 * made through a single key's enabled setter.
	 */
	public Boolean getFunctionPadEnabled() {
		return this.functionPadEnabled;
	}
	
	/**
	 * Applies the flag to the enabled property of all 16 keys, each through its own setter so that
	 * each key fires its own change, and only then records and reports the pad-wide change. A new
	 * key must be added to this list, or its enabled property will not follow the pad flag.
	 */
	public void setFunctionPadEnabled(Boolean functionPadEnabled) {
		setEraseEnabled(functionPadEnabled);
		setBackEnabled(functionPadEnabled);
		setCancelitEnabled(functionPadEnabled);
		setDeleteEnabled(functionPadEnabled);
		setFactorEnabled(functionPadEnabled);
		setPluEnabled(functionPadEnabled);
		setTotalEnabled(functionPadEnabled);
		setGoUpEnabled(functionPadEnabled);
		setOkEnabled(functionPadEnabled);
		setDisplayTestEnabled(functionPadEnabled);
		setGoDownEnabled(functionPadEnabled);
		setLogoutEnabled(functionPadEnabled);
		setFilterToggleEnabled(functionPadEnabled);
		setSetTareEnabled(functionPadEnabled);
		setSetScaleTextEnabled(functionPadEnabled);
		setZeroScaleEnabled(functionPadEnabled);
		// Fired last, so listeners of functionPadEnabled are notified only after every key's
		// enabled property has already been switched and reported.
		pcs.firePropertyChange("functionPadEnabled"
				, this.functionPadEnabled
				, this.functionPadEnabled = functionPadEnabled);
	}
	
	/**
	 * Runs the base init with the same host and port first, then sets up the pad's initial state.
	 */
	@Override
	public void init(String host, int port) {
		super.init(host, port);
		// Disables every key. Each enabled field and the pad flag move from null to false, and a
		// change is fired for each through pcs.
		setFunctionPadEnabled(false);
	}
}
