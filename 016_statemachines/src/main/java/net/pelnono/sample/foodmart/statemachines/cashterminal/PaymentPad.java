/*
 * Holds the state of a payment keypad with seventeen slots: five banknotes, exact amount, two
 * rounding choices, two receipt choices and seven extra payment methods. Each slot has a numeric
 * value plus a caption, enabled flag, image and styles. Writing a non-zero value sends a TRIGGER
 * message named after that slot to the inherited statemachine. The other four setters of every
 * slot publish a property change through the inherited pcs instead. setPaymentPadEnabled pushes
 * one flag into every slot's enabled property. init calls the parent init, disables the pad,
 * clears captions and loads banknote icons from the theme.
 */
package net.pelnono.sample.foodmart.statemachines.cashterminal;

import java.beans.PropertyChangeSupport;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.eclipse.osbp.ui.api.message.MessageEvent.EventType;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService.ThemeResourceType;

/**
 * Both statemachine and pcs are inherited from AbstractEventSource, since neither is declared in
 * this class. The two kinds of setter are split between them: value setters talk only to
 * statemachine and display setters talk only to pcs.
 */
public class PaymentPad extends AbstractEventSource {

	// slot five
	private Number five;
	/**
	 * Each slot's caption, enabled, image and styles fields change only through setters that fire
	 * a property change named exactly like the field. Renaming one of these fields therefore also
	 * means renaming the string literal in its setter, or listeners keyed on the old name stop
	 * hearing about it.
	 */
	private String fiveCaption;
	/**
	 * This is a Boolean wrapper rather than a primitive, so it starts as null. It stays null until
	 * init or setPaymentPadEnabled runs, and setPaymentPadEnabled(null) also passes null straight
	 * through to it.
	 */
	private Boolean fiveEnabled;
	/**
	 * The field is typed Object because it holds whatever the theme resource service returns for
	 * an ICON lookup. init fills it only for the five banknote slots and only when statemachine is
	 * not null.
	 */
	private Object fiveImage;
	private String fiveStyles;
	
	// slot ten
	private Number ten;
	private String tenCaption;
	private Boolean tenEnabled;
	private Object tenImage;
	private String tenStyles;
	
	// slot twenty
	private Number twenty;
	private String twentyCaption;
	private Boolean twentyEnabled;
	private Object twentyImage;
	private String twentyStyles;
	
	// slot fifty
	private Number fifty;
	private String fiftyCaption;
	private Boolean fiftyEnabled;
	private Object fiftyImage;
	private String fiftyStyles;
	
	// slot hundred
	private Number hundred;
	private String hundredCaption;
	private Boolean hundredEnabled;
	private Object hundredImage;
	private String hundredStyles;
	
	// slot the exact amount
	private Number exact;
	private String exactCaption;
	private Boolean exactEnabled;
	private Object exactImage;
	private String exactStyles;
	
	// slot closestOne
	private Number closestOne;
	private String closestOneCaption;
	private Boolean closestOneEnabled;
	private Object closestOneImage;
	private String closestOneStyles;
	
	// slot closestTen
	private Number closestTen;
	private String closestTenCaption;
	private Boolean closestTenEnabled;
	private Object closestTenImage;
	private String closestTenStyles;
	
	// slot printreceipt output a receipt
	private Number printreceipt;
	private String printreceiptCaption;
	private Boolean printreceiptEnabled;
	private Object printreceiptImage;
	private String printreceiptStyles;
	
	// slot noreceipt do not output a receipt
	private Number noreceipt;
	private String noreceiptCaption;
	private Boolean noreceiptEnabled;
	private Object noreceiptImage;
	private String noreceiptStyles;
	
	// method1 a special payment method
	private Number method1;
	private String method1Caption;
	private Boolean method1Enabled;
	private Object method1Image;
	private String method1Styles;
	
	// method2 a special payment method
	private Number method2;
	private String method2Caption;
	private Boolean method2Enabled;
	private Object method2Image;
	private String method2Styles;
	
	// method3 a special payment method
	private Number method3;
	private String method3Caption;
	private Boolean method3Enabled;
	private Object method3Image;
	private String method3Styles;
	
	// method4 a special payment method
	private Number method4;
	private String method4Caption;
	private Boolean method4Enabled;
	private Object method4Image;
	private String method4Styles;
	
	// method5 a special payment method
	private Number method5;
	private String method5Caption;
	private Boolean method5Enabled;
	private Object method5Image;
	private String method5Styles;
	
	// method6 a special payment method
	private Number method6;
	private String method6Caption;
	private Boolean method6Enabled;
	private Object method6Image;
	private String method6Styles;
	
	// method7 a special payment method
	private Number method7;
	private String method7Caption;
	private Boolean method7Enabled;
	private Object method7Image;
	private String method7Styles;

	// getter setter
	public Number getFive() {
		return five;
	}

	/**
	 * The value is not published as a property change. It only decides whether a trigger reaches
	 * the statemachine, and it is then remembered for getFive. A null argument throws
	 * NullPointerException at longValue before anything is stored, so callers must pass zero
	 * rather than null to clear the slot.
	 */
	public void setFive(Number five) {
		// The test uses the value truncated to a long. setFive(5) or setFive(-1) fires onFive,
		// while setFive(0) and setFive(0.5) do not, since 0.5 truncates to 0. The same truncation
		// applies in every value setter of this class.
		if (five.longValue() != 0) {
			// The event is processed before the assignment below, so any code reacting to onFive
			// that calls getFive still sees the previous value, not the one being written.
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onFive"));
		}
		// The value is stored even when it is zero. Writing 0 therefore resets the slot silently,
		// without any trigger.
		this.five = five;
	}

	public String getFiveCaption() {
		return fiveCaption;
	}

	public void setFiveCaption(String fiveCaption) {
		// Java evaluates the arguments left to right, so the current field is read as the old
		// value first. The assignment then stores the new caption and also yields it as the third
		// argument. Every caption, enabled, image and styles setter below uses this same one-line
		// pattern.
		this.pcs.firePropertyChange("fiveCaption", this.fiveCaption,
				this.fiveCaption = fiveCaption);
	}

	public Boolean getFiveEnabled() {
		return fiveEnabled;
	}

	/**
	 * setPaymentPadEnabled calls this setter along with the sixteen other enabled setters. A
	 * direct call here therefore changes only this slot and leaves paymentPadEnabled as it was.
	 */
	public void setFiveEnabled(Boolean fiveEnabled) {
		this.pcs.firePropertyChange("fiveEnabled", this.fiveEnabled,
				this.fiveEnabled = fiveEnabled);
	}

	public Object getFiveImage() {
		return fiveImage;
	}

	/**
	 * init calls this with the icon looked up under the key for this banknote, so the first change
	 * a listener sees is from null to that icon.
	 */
	public void setFiveImage(Object fiveImage) {
		this.pcs.firePropertyChange("fiveImage", this.fiveImage,
				this.fiveImage = fiveImage);
	}

	public String getFiveStyles() {
		return fiveStyles;
	}

	public void setFiveStyles(String fiveStyles) {
		this.pcs.firePropertyChange("fiveStyles", this.fiveStyles,
				this.fiveStyles = fiveStyles);
	}

	public Number getTen() {
		return ten;
	}

	/**
	 * This follows the same rule as setFive: the event onTen is sent before the value is stored,
	 * only when the truncated value is non-zero. A null argument throws NullPointerException.
	 */
	public void setTen(Number ten) {
		if (ten.longValue() != 0) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onTen"));
		}
		this.ten = ten;
	}

	public String getTenCaption() {
		return tenCaption;
	}

	public void setTenCaption(String tenCaption) {
		this.pcs.firePropertyChange("tenCaption", this.tenCaption,
				this.tenCaption = tenCaption);
	}

	public Boolean getTenEnabled() {
		return tenEnabled;
	}

	public void setTenEnabled(Boolean tenEnabled) {
		this.pcs.firePropertyChange("tenEnabled", this.tenEnabled,
				this.tenEnabled = tenEnabled);
	}

	public Object getTenImage() {
		return tenImage;
	}

	public void setTenImage(Object tenImage) {
		this.pcs.firePropertyChange("tenImage", this.tenImage,
				this.tenImage = tenImage);
	}

	public String getTenStyles() {
		return tenStyles;
	}

	public void setTenStyles(String tenStyles) {
		this.pcs.firePropertyChange("tenStyles", this.tenStyles,
				this.tenStyles = tenStyles);
	}

	public Number getTwenty() {
		return twenty;
	}

	/**
	 * The trigger name onTwenty is a fixed literal here rather than being built from the property
	 * name, so it must match the name the statemachine listens for.
	 */
	public void setTwenty(Number twenty) {
		if (twenty.longValue() != 0) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onTwenty"));
		}
		this.twenty = twenty;
	}

	public String getTwentyCaption() {
		return twentyCaption;
	}

	public void setTwentyCaption(String twentyCaption) {
		this.pcs.firePropertyChange("twentyCaption", this.twentyCaption,
				this.twentyCaption = twentyCaption);
	}

	public Boolean getTwentyEnabled() {
		return twentyEnabled;
	}

	public void setTwentyEnabled(Boolean twentyEnabled) {
		this.pcs.firePropertyChange("twentyEnabled", this.twentyEnabled,
				this.twentyEnabled = twentyEnabled);
	}

	public Object getTwentyImage() {
		return twentyImage;
	}

	public void setTwentyImage(Object twentyImage) {
		this.pcs.firePropertyChange("twentyImage", this.twentyImage,
				this.twentyImage = twentyImage);
	}

	public String getTwentyStyles() {
		return twentyStyles;
	}

	public void setTwentyStyles(String twentyStyles) {
		this.pcs.firePropertyChange("twentyStyles", this.twentyStyles,
				this.twentyStyles = twentyStyles);
	}

	public Number getFifty() {
		return fifty;
	}

	/**
	 * A value of 50 fires onFifty. A value of 0, or anything below 1 in size such as 0.9, stores
	 * silently without an event.
	 */
	public void setFifty(Number fifty) {
		if (fifty.longValue() != 0) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onFifty"));
		}
		this.fifty = fifty;
	}

	public String getFiftyCaption() {
		return fiftyCaption;
	}

	public void setFiftyCaption(String fiftyCaption) {
		this.pcs.firePropertyChange("fiftyCaption", this.fiftyCaption,
				this.fiftyCaption = fiftyCaption);
	}

	public Boolean getFiftyEnabled() {
		return fiftyEnabled;
	}

	public void setFiftyEnabled(Boolean fiftyEnabled) {
		this.pcs.firePropertyChange("fiftyEnabled", this.fiftyEnabled,
				this.fiftyEnabled = fiftyEnabled);
	}

	public Object getFiftyImage() {
		return fiftyImage;
	}

	public void setFiftyImage(Object fiftyImage) {
		this.pcs.firePropertyChange("fiftyImage", this.fiftyImage,
				this.fiftyImage = fiftyImage);
	}

	public String getFiftyStyles() {
		return fiftyStyles;
	}

	public void setFiftyStyles(String fiftyStyles) {
		this.pcs.firePropertyChange("fiftyStyles", this.fiftyStyles,
				this.fiftyStyles = fiftyStyles);
	}

	public Number getHundred() {
		return hundred;
	}

	/**
	 * This is the last of the five banknote value setters. Like the others, it processes onHundred
	 * before updating the field.
	 */
	public void setHundred(Number hundred) {
		if (hundred.longValue() != 0) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onHundred"));
		}
		this.hundred = hundred;
	}

	public String getHundredCaption() {
		return hundredCaption;
	}

	public void setHundredCaption(String hundredCaption) {
		this.pcs.firePropertyChange("hundredCaption", this.hundredCaption,
				this.hundredCaption = hundredCaption);
	}

	public Boolean getHundredEnabled() {
		return hundredEnabled;
	}

	public void setHundredEnabled(Boolean hundredEnabled) {
		this.pcs.firePropertyChange("hundredEnabled", this.hundredEnabled,
				this.hundredEnabled = hundredEnabled);
	}

	public Object getHundredImage() {
		return hundredImage;
	}

	public void setHundredImage(Object hundredImage) {
		this.pcs.firePropertyChange("hundredImage", this.hundredImage,
				this.hundredImage = hundredImage);
	}

	public String getHundredStyles() {
		return hundredStyles;
	}

	public void setHundredStyles(String hundredStyles) {
		this.pcs.firePropertyChange("hundredStyles", this.hundredStyles,
				this.hundredStyles = hundredStyles);
	}

	public Number getExact() {
		return exact;
	}

	/**
	 * The exact-amount slot follows the same non-zero rule, so a caller signals it with any
	 * non-zero number, for example 1. Writing 0 only records the value.
	 */
	public void setExact(Number exact) {
		if (exact.longValue() != 0) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onExact"));
		}
		this.exact = exact;
	}

	public String getExactCaption() {
		return exactCaption;
	}

	public void setExactCaption(String exactCaption) {
		this.pcs.firePropertyChange("exactCaption", this.exactCaption,
				this.exactCaption = exactCaption);
	}

	public Boolean getExactEnabled() {
		return exactEnabled;
	}

	public void setExactEnabled(Boolean exactEnabled) {
		this.pcs.firePropertyChange("exactEnabled", this.exactEnabled,
				this.exactEnabled = exactEnabled);
	}

	public Object getExactImage() {
		return exactImage;
	}

	public void setExactImage(Object exactImage) {
		this.pcs.firePropertyChange("exactImage", this.exactImage,
				this.exactImage = exactImage);
	}

	public String getExactStyles() {
		return exactStyles;
	}

	public void setExactStyles(String exactStyles) {
		this.pcs.firePropertyChange("exactStyles", this.exactStyles,
				this.exactStyles = exactStyles);
	}

	public Number getClosestOne() {
		return closestOne;
	}

	/**
	 * onClosestOne is fired on any non-zero value. The numeric value itself is never read by the
	 * trigger, so 1 and 7 cause the same event.
	 */
	public void setClosestOne(Number closestOne) {
		if (closestOne.longValue() != 0) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onClosestOne"));
		}
		this.closestOne = closestOne;
	}

	public String getClosestOneCaption() {
		return closestOneCaption;
	}

	public void setClosestOneCaption(String closestOneCaption) {
		this.pcs.firePropertyChange("closestOneCaption", this.closestOneCaption,
				this.closestOneCaption = closestOneCaption);
	}

	public Boolean getClosestOneEnabled() {
		return closestOneEnabled;
	}

	public void setClosestOneEnabled(Boolean closestOneEnabled) {
		this.pcs.firePropertyChange("closestOneEnabled", this.closestOneEnabled,
				this.closestOneEnabled = closestOneEnabled);
	}

	public Object getClosestOneImage() {
		return closestOneImage;
	}

	public void setClosestOneImage(Object closestOneImage) {
		this.pcs.firePropertyChange("closestOneImage", this.closestOneImage,
				this.closestOneImage = closestOneImage);
	}

	public String getClosestOneStyles() {
		return closestOneStyles;
	}

	public void setClosestOneStyles(String closestOneStyles) {
		this.pcs.firePropertyChange("closestOneStyles", this.closestOneStyles,
				this.closestOneStyles = closestOneStyles);
	}

	public Number getClosestTen() {
		return closestTen;
	}

	/**
	 * This mirrors setClosestOne but sends onClosestTen.
	 */
	public void setClosestTen(Number closestTen) {
		if (closestTen.longValue() != 0) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onClosestTen"));
		}
		this.closestTen = closestTen;
	}

	public String getClosestTenCaption() {
		return closestTenCaption;
	}

	public void setClosestTenCaption(String closestTenCaption) {
		this.pcs.firePropertyChange("closestTenCaption", this.closestTenCaption,
				this.closestTenCaption = closestTenCaption);
	}

	public Boolean getClosestTenEnabled() {
		return closestTenEnabled;
	}

	public void setClosestTenEnabled(Boolean closestTenEnabled) {
		this.pcs.firePropertyChange("closestTenEnabled", this.closestTenEnabled,
				this.closestTenEnabled = closestTenEnabled);
	}

	public Object getClosestTenImage() {
		return closestTenImage;
	}

	public void setClosestTenImage(Object closestTenImage) {
		this.pcs.firePropertyChange("closestTenImage", this.closestTenImage,
				this.closestTenImage = closestTenImage);
	}

	public String getClosestTenStyles() {
		return closestTenStyles;
	}

	public void setClosestTenStyles(String closestTenStyles) {
		this.pcs.firePropertyChange("closestTenStyles", this.closestTenStyles,
				this.closestTenStyles = closestTenStyles);
	}

	public Number getPrintreceipt() {
		return printreceipt;
	}

	/**
	 * The event name is onPrintReceipt, with a capital R, while the property is printreceipt. The
	 * trigger string cannot be derived from the field name here, so both must be kept in step by
	 * hand.
	 */
	public void setPrintreceipt(Number printreceipt) {
		if (printreceipt.longValue() != 0) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onPrintReceipt"));
		}
		this.printreceipt = printreceipt;
	}

	public String getPrintreceiptCaption() {
		return printreceiptCaption;
	}

	public void setPrintreceiptCaption(String printreceiptCaption) {
		this.pcs.firePropertyChange("printreceiptCaption", this.printreceiptCaption,
				this.printreceiptCaption = printreceiptCaption);
	}

	public Boolean getPrintreceiptEnabled() {
		return printreceiptEnabled;
	}

	public void setPrintreceiptEnabled(Boolean printreceiptEnabled) {
		this.pcs.firePropertyChange("printreceiptEnabled", this.printreceiptEnabled,
				this.printreceiptEnabled = printreceiptEnabled);
	}

	public Object getPrintreceiptImage() {
		return printreceiptImage;
	}

	public void setPrintreceiptImage(Object printreceiptImage) {
		this.pcs.firePropertyChange("printreceiptImage", this.printreceiptImage,
				this.printreceiptImage = printreceiptImage);
	}

	public String getPrintreceiptStyles() {
		return printreceiptStyles;
	}

	public void setPrintreceiptStyles(String printreceiptStyles) {
		this.pcs.firePropertyChange("printreceiptStyles", this.printreceiptStyles,
				this.printreceiptStyles = printreceiptStyles);
	}

	public Number getNoreceipt() {
		return noreceipt;
	}

	/**
	 * The same spelling split applies as in setPrintreceipt: the property is noreceipt but the
	 * trigger is onNoReceipt.
	 */
	public void setNoreceipt(Number noreceipt) {
		if (noreceipt.longValue() != 0) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onNoReceipt"));
		}
		this.noreceipt = noreceipt;
	}

	public String getNoreceiptCaption() {
		return noreceiptCaption;
	}

	public void setNoreceiptCaption(String noreceiptCaption) {
		this.pcs.firePropertyChange("noreceiptCaption", this.noreceiptCaption,
				this.noreceiptCaption = noreceiptCaption);
	}

	public Boolean getNoreceiptEnabled() {
		return noreceiptEnabled;
	}

	public void setNoreceiptEnabled(Boolean noreceiptEnabled) {
		this.pcs.firePropertyChange("noreceiptEnabled", this.noreceiptEnabled,
				this.noreceiptEnabled = noreceiptEnabled);
	}

	public Object getNoreceiptImage() {
		return noreceiptImage;
	}

	public void setNoreceiptImage(Object noreceiptImage) {
		this.pcs.firePropertyChange("noreceiptImage", this.noreceiptImage,
				this.noreceiptImage = noreceiptImage);
	}

	public String getNoreceiptStyles() {
		return noreceiptStyles;
	}

	public void setNoreceiptStyles(String noreceiptStyles) {
		this.pcs.firePropertyChange("noreceiptStyles", this.noreceiptStyles,
				this.noreceiptStyles = noreceiptStyles);
	}

	public Number getMethod1() {
		return method1;
	}

	/**
	 * Each of the seven extra payment method slots sends its own trigger, onMethod1 through
	 * onMethod7. This lets the statemachine tell which one was chosen without reading the stored
	 * value.
	 */
	public void setMethod1(Number method1) {
		if (method1.longValue() != 0) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onMethod1"));
		}
		this.method1 = method1;
	}

	public String getMethod1Caption() {
		return method1Caption;
	}

	public void setMethod1Caption(String method1Caption) {
		this.pcs.firePropertyChange("method1Caption", this.method1Caption,
				this.method1Caption = method1Caption);
	}

	public Boolean getMethod1Enabled() {
		return method1Enabled;
	}

	public void setMethod1Enabled(Boolean method1Enabled) {
		this.pcs.firePropertyChange("method1Enabled", this.method1Enabled,
				this.method1Enabled = method1Enabled);
	}

	public Object getMethod1Image() {
		return method1Image;
	}

	public void setMethod1Image(Object method1Image) {
		this.pcs.firePropertyChange("method1Image", this.method1Image,
				this.method1Image = method1Image);
	}

	public String getMethod1Styles() {
		return method1Styles;
	}

	public void setMethod1Styles(String method1Styles) {
		this.pcs.firePropertyChange("method1Styles", this.method1Styles,
				this.method1Styles = method1Styles);
	}

	public Number getMethod2() {
		return method2;
	}

	/**
	 * This follows the same order as the other value setters: trigger first on a non-zero value,
	 * then store. A null argument throws before either step.
	 */
	public void setMethod2(Number method2) {
		if (method2.longValue() != 0) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onMethod2"));
		}
		this.method2 = method2;
	}

	public String getMethod2Caption() {
		return method2Caption;
	}

	public void setMethod2Caption(String method2Caption) {
		this.pcs.firePropertyChange("method2Caption", this.method2Caption,
				this.method2Caption = method2Caption);
	}

	public Boolean getMethod2Enabled() {
		return method2Enabled;
	}

	public void setMethod2Enabled(Boolean method2Enabled) {
		this.pcs.firePropertyChange("method2Enabled", this.method2Enabled,
				this.method2Enabled = method2Enabled);
	}

	public Object getMethod2Image() {
		return method2Image;
	}

	public void setMethod2Image(Object method2Image) {
		this.pcs.firePropertyChange("method2Image", this.method2Image,
				this.method2Image = method2Image);
	}

	public String getMethod2Styles() {
		return method2Styles;
	}

	public void setMethod2Styles(String method2Styles) {
		this.pcs.firePropertyChange("method2Styles", this.method2Styles,
				this.method2Styles = method2Styles);
	}

	public Number getMethod3() {
		return method3;
	}

	/**
	 * Only the trigger name differs from setMethod1. The slot otherwise behaves identically.
	 */
	public void setMethod3(Number method3) {
		if (method3.longValue() != 0) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onMethod3"));
		}
		this.method3 = method3;
	}

	public String getMethod3Caption() {
		return method3Caption;
	}

	public void setMethod3Caption(String method3Caption) {
		this.pcs.firePropertyChange("method3Caption", this.method3Caption,
				this.method3Caption = method3Caption);
	}

	public Boolean getMethod3Enabled() {
		return method3Enabled;
	}

	public void setMethod3Enabled(Boolean method3Enabled) {
		this.pcs.firePropertyChange("method3Enabled", this.method3Enabled,
				this.method3Enabled = method3Enabled);
	}

	public Object getMethod3Image() {
		return method3Image;
	}

	public void setMethod3Image(Object method3Image) {
		this.pcs.firePropertyChange("method3Image", this.method3Image,
				this.method3Image = method3Image);
	}

	public String getMethod3Styles() {
		return method3Styles;
	}

	public void setMethod3Styles(String method3Styles) {
		this.pcs.firePropertyChange("method3Styles", this.method3Styles,
				this.method3Styles = method3Styles);
	}

	public Number getMethod4() {
		return method4;
	}

	/**
	 * This sends onMethod4 for a non-zero value and stays silent for zero.
	 */
	public void setMethod4(Number method4) {
		if (method4.longValue() != 0) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onMethod4"));
		}
		this.method4 = method4;
	}

	public String getMethod4Caption() {
		return method4Caption;
	}

	public void setMethod4Caption(String method4Caption) {
		this.pcs.firePropertyChange("method4Caption", this.method4Caption,
				this.method4Caption = method4Caption);
	}

	public Boolean getMethod4Enabled() {
		return method4Enabled;
	}

	public void setMethod4Enabled(Boolean method4Enabled) {
		this.pcs.firePropertyChange("method4Enabled", this.method4Enabled,
				this.method4Enabled = method4Enabled);
	}

	public Object getMethod4Image() {
		return method4Image;
	}

	public void setMethod4Image(Object method4Image) {
		this.pcs.firePropertyChange("method4Image", this.method4Image,
				this.method4Image = method4Image);
	}

	public String getMethod4Styles() {
		return method4Styles;
	}

	public void setMethod4Styles(String method4Styles) {
		this.pcs.firePropertyChange("method4Styles", this.method4Styles,
				this.method4Styles = method4Styles);
	}

	public Number getMethod5() {
		return method5;
	}

	/**
	 * This sends onMethod5 for a non-zero value and stays silent for zero.
	 */
	public void setMethod5(Number method5) {
		if (method5.longValue() != 0) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onMethod5"));
		}
		this.method5 = method5;
	}

	public String getMethod5Caption() {
		return method5Caption;
	}

	public void setMethod5Caption(String method5Caption) {
		this.pcs.firePropertyChange("method5Caption", this.method5Caption,
				this.method5Caption = method5Caption);
	}

	public Boolean getMethod5Enabled() {
		return method5Enabled;
	}

	public void setMethod5Enabled(Boolean method5Enabled) {
		this.pcs.firePropertyChange("method5Enabled", this.method5Enabled,
				this.method5Enabled = method5Enabled);
	}

	public Object getMethod5Image() {
		return method5Image;
	}

	public void setMethod5Image(Object method5Image) {
		this.pcs.firePropertyChange("method5Image", this.method5Image,
				this.method5Image = method5Image);
	}

	public String getMethod5Styles() {
		return method5Styles;
	}

	public void setMethod5Styles(String method5Styles) {
		this.pcs.firePropertyChange("method5Styles", this.method5Styles,
				this.method5Styles = method5Styles);
	}

	public Number getMethod6() {
		return method6;
	}

	/**
	 * This sends onMethod6 for a non-zero value and stays silent for zero.
	 */
	public void setMethod6(Number method6) {
		if (method6.longValue() != 0) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onMethod6"));
		}
		this.method6 = method6;
	}

	public String getMethod6Caption() {
		return method6Caption;
	}

	public void setMethod6Caption(String method6Caption) {
		this.pcs.firePropertyChange("method6Caption", this.method6Caption,
				this.method6Caption = method6Caption);
	}

	public Boolean getMethod6Enabled() {
		return method6Enabled;
	}

	public void setMethod6Enabled(Boolean method6Enabled) {
		this.pcs.firePropertyChange("method6Enabled", this.method6Enabled,
				this.method6Enabled = method6Enabled);
	}

	public Object getMethod6Image() {
		return method6Image;
	}

	public void setMethod6Image(Object method6Image) {
		this.pcs.firePropertyChange("method6Image", this.method6Image,
				this.method6Image = method6Image);
	}

	public String getMethod6Styles() {
		return method6Styles;
	}

	public void setMethod6Styles(String method6Styles) {
		this.pcs.firePropertyChange("method6Styles", this.method6Styles,
				this.method6Styles = method6Styles);
	}

	public Number getMethod7() {
		return method7;
	}

	/**
	 * This is the last value setter. Together with the sixteen above it, it makes seventeen slots
	 * that can trigger the statemachine, one event name each.
	 */
	public void setMethod7(Number method7) {
		if (method7.longValue() != 0) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onMethod7"));
		}
		this.method7 = method7;
	}

	public String getMethod7Caption() {
		return method7Caption;
	}

	public void setMethod7Caption(String method7Caption) {
		this.pcs.firePropertyChange("method7Caption", this.method7Caption,
				this.method7Caption = method7Caption);
	}

	public Boolean getMethod7Enabled() {
		return method7Enabled;
	}

	public void setMethod7Enabled(Boolean method7Enabled) {
		this.pcs.firePropertyChange("method7Enabled", this.method7Enabled,
				this.method7Enabled = method7Enabled);
	}

	public Object getMethod7Image() {
		return method7Image;
	}

	public void setMethod7Image(Object method7Image) {
		this.pcs.firePropertyChange("method7Image", this.method7Image,
				this.method7Image = method7Image);
	}

	public String getMethod7Styles() {
		return method7Styles;
	}

	public void setMethod7Styles(String method7Styles) {
		this.pcs.firePropertyChange("method7Styles", this.method7Styles,
				this.method7Styles = method7Styles);
	}

	
	/**
	 * This flag holds the last value passed to setPaymentPadEnabled and is not recomputed from the
	 * slots. After a single slot's enabled setter runs, the two can disagree; for example, the pad
	 * reads true while the slot for five reads false.
	 */
	private Boolean paymentPadEnabled;
	
	public Boolean getPaymentPadEnabled() {
		return paymentPadEnabled;
	}

	/**
	 * The flag is copied into every slot's enabled property first, and only then is the pad-level
	 * change fired. A listener on paymentPadEnabled therefore finds all seventeen slots already
	 * updated. A slot added to this class must be added to this list, or it will not follow the
	 * pad flag.
	 */
	public void setPaymentPadEnabled(Boolean paymentPadEnabled) {
		// setting dependent boolean properties
		setFiveEnabled(paymentPadEnabled);
		setTenEnabled(paymentPadEnabled);
		setTwentyEnabled(paymentPadEnabled);
		setFiftyEnabled(paymentPadEnabled);
		setHundredEnabled(paymentPadEnabled);
		setExactEnabled(paymentPadEnabled);
		setClosestOneEnabled(paymentPadEnabled);
		setClosestTenEnabled(paymentPadEnabled);
		setPrintreceiptEnabled(paymentPadEnabled);
		setNoreceiptEnabled(paymentPadEnabled);
		setMethod1Enabled(paymentPadEnabled);
		setMethod2Enabled(paymentPadEnabled);
		setMethod3Enabled(paymentPadEnabled);
		setMethod4Enabled(paymentPadEnabled);
		setMethod5Enabled(paymentPadEnabled);
		setMethod6Enabled(paymentPadEnabled);
		setMethod7Enabled(paymentPadEnabled);

		// The old value is read before the assignment by the same left-to-right argument order
		// used in the slot setters. The pad flag is fired last.
		this.pcs.firePropertyChange("paymentPadEnabled", this.paymentPadEnabled,
					this.paymentPadEnabled = paymentPadEnabled);
	}
	
	/**
	 * The parent init runs before any slot is touched, so the inherited fields it sets up are in
	 * place when the setters below use pcs and statemachine.
	 */
	@Override
	public void init(String host, int port) {
		//invoke super init
		super.init(host, port);

		// init all slots, images and captions
		// enabled
		setPaymentPadEnabled(false);
		
		// captions
		setFiveCaption(null);
		// Captions are cleared to null for the five banknotes here and for the seven payment
		// methods below. Exact, closestOne, closestTen, printreceipt and noreceipt keep whatever
		// caption they already held.
		setTenCaption(null);
		setTwentyCaption(null);
		setFiftyCaption(null);
		setHundredCaption(null);
		
		// The payment method captions start empty as well, so any text for them must come from a
		// caller after init returns.
		setMethod1Caption(null);
		setMethod2Caption(null);
		setMethod3Caption(null);
		setMethod4Caption(null);
		setMethod5Caption(null);
		setMethod6Caption(null);
		setMethod7Caption(null);
		
		// images
		if (statemachine != null) {
			// Icons are looked up by a fixed key per banknote with type ICON and stored through
			// the image setters, so listeners are notified. When statemachine is null, all five
			// images stay at their previous values.
			setFiveImage(statemachine.getThemeResourceService()
					.getThemeResource("5EUR", ThemeResourceType.ICON));

			setTenImage(statemachine.getThemeResourceService()
					.getThemeResource("10EUR", ThemeResourceType.ICON));

			setTwentyImage(statemachine.getThemeResourceService()
					.getThemeResource("20EUR", ThemeResourceType.ICON));

			setFiftyImage(statemachine.getThemeResourceService()
					.getThemeResource("50EUR", ThemeResourceType.ICON));

			// This is the last icon loaded. No image is set here for the exact, closest, receipt
			// or payment method slots.
			setHundredImage(statemachine.getThemeResourceService()
					.getThemeResource("100EUR", ThemeResourceType.ICON));
		}
	}
}
