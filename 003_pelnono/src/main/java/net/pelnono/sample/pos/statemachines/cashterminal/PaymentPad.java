/*
 * Holds the bindable state of a pad of twelve keys and passes key input on to the state machine
 * inherited from AbstractEventSource. Each key has a Number value plus caption, enabled flag,
 * image and styles properties. Writes to those four display properties are logged and then
 * reported through the inherited pcs. Writing a nonzero value instead sends a named TRIGGER
 * MessageEvent to statemachine.processEvent and fires no property change. init runs the base
 * setup, disables the pad, clears eight captions and, when a state machine is present, loads eight
 * icons from its theme resource service; setPaymentPadEnabled fans one flag out to all twelve
 * per-key enabled properties before recording its own.
 */
package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.eclipse.osbp.ui.api.message.MessageEvent.EventType;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each key's Number property works as an input that fires a state-machine trigger, and its other
 * four properties work as outputs reported through pcs; both statemachine and pcs are inherited
 * from the base class.
 */
public class PaymentPad extends AbstractEventSource {
	/**
	 * Logs every display-property write at debug level with old and new value, under a category
	 * made of the datacontrol prefix followed by the fully qualified class name.
	 */
	private Logger log = LoggerFactory
			.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.PaymentPad");

	/**
	 * Master flag for the whole pad. It starts null and is first set to false by init, and writing
	 * it through its setter also rewrites all twelve per-key enabled flags.
	 */
	private Boolean paymentPadEnabled;
	/**
	 * Last value written for this key. Unlike the four fields after it, changes to it are never
	 * reported to listeners, and it stays null until the first write.
	 */
	private Number oneCU;
	/**
	 * Caption, enabled flag, image and styles for the same key; each is reported through pcs when
	 * its setter runs. The same five-field layout repeats for every key below.
	 */
	private String oneCUCaption;
	private Boolean oneCUEnabled;
	private Object oneCUImage;
	private String oneCUStyles;
	/**
	 * Second key group; its value setter sends the onTwo trigger.
	 */
	private Number twoCU;
	private String twoCUCaption;
	private Boolean twoCUEnabled;
	private Object twoCUImage;
	private String twoCUStyles;
	private Number fiveCU;
	private String fiveCUCaption;
	private Boolean fiveCUEnabled;
	private Object fiveCUImage;
	private String fiveCUStyles;
	/**
	 * From this group to the eighth, names drop the CU suffix, but the fields follow the same
	 * layout and rules.
	 */
	private Number ten;
	private String tenCaption;
	private Boolean tenEnabled;
	private Object tenImage;
	private String tenStyles;
	private Number twenty;
	private String twentyCaption;
	private Boolean twentyEnabled;
	private Object twentyImage;
	private String twentyStyles;
	private Number fifty;
	private String fiftyCaption;
	private Boolean fiftyEnabled;
	private Object fiftyImage;
	private String fiftyStyles;
	private Number hundred;
	private String hundredCaption;
	private Boolean hundredEnabled;
	private Object hundredImage;
	private String hundredStyles;
	private Number twohundred;
	private String twohundredCaption;
	private Boolean twohundredEnabled;
	private Object twohundredImage;
	private String twohundredStyles;
	/**
	 * For this group and the three after it, init neither clears the caption nor loads an icon, so
	 * caption and image stay null until a caller sets them; only the enabled flag is written at
	 * start-up, through the pad-wide flag.
	 */
	private Number exact;
	private String exactCaption;
	private Boolean exactEnabled;
	private Object exactImage;
	private String exactStyles;
	private Number closestOne;
	private String closestOneCaption;
	private Boolean closestOneEnabled;
	private Object closestOneImage;
	private String closestOneStyles;
	private Number closestTen;
	private String closestTenCaption;
	private Boolean closestTenEnabled;
	private Object closestTenImage;
	private String closestTenStyles;
	/**
	 * Last of the twelve groups; setPaymentPadEnabled ends its cascade with this key's enabled
	 * flag.
	 */
	private Number partialPay;
	private String partialPayCaption;
	private Boolean partialPayEnabled;
	private Object partialPayImage;
	private String partialPayStyles;

	@Override
	public void init(String host, int port) {
		super.init(host, port);
		// Passing false cascades into all twelve per-key enabled setters and then sets the pad
		// flag, so thirteen enabled properties go from null to false, each written and reported
		// separately.
		setPaymentPadEnabled(false);
		// Only the first eight keys, oneCU through twohundred, get their captions reset; the
		// captions of exact, closestOne, closestTen and partialPay are left as they are.
		setOneCUCaption(null);
		setTwoCUCaption(null);
		setFiveCUCaption(null);
		setTenCaption(null);
		setTwentyCaption(null);
		setFiftyCaption(null);
		setHundredCaption(null);
		setTwohundredCaption(null);
		// Icons come from the state machine's theme resource service. Without a state machine this
		// block is skipped and the eight image properties keep their current values, null on a
		// fresh instance.
		if (statemachine != null) {
			// Each lookup passes a resource key and the ICON type; whatever the service returns is
			// stored and reported through the image setter.
			setOneCUImage(statemachine.getThemeResourceService().getThemeResource("1EUR",
					IThemeResourceService.ThemeResourceType.ICON));
			setTwoCUImage(statemachine.getThemeResourceService().getThemeResource("2EUR",
					IThemeResourceService.ThemeResourceType.ICON));
			setFiveCUImage(statemachine.getThemeResourceService().getThemeResource("5EUR",
					IThemeResourceService.ThemeResourceType.ICON));
			setTenImage(statemachine.getThemeResourceService().getThemeResource("10EUR",
					IThemeResourceService.ThemeResourceType.ICON));
			setTwentyImage(statemachine.getThemeResourceService().getThemeResource("20EUR",
					IThemeResourceService.ThemeResourceType.ICON));
			setFiftyImage(statemachine.getThemeResourceService().getThemeResource("50EUR",
					IThemeResourceService.ThemeResourceType.ICON));
			setHundredImage(statemachine.getThemeResourceService().getThemeResource("100EUR",
					IThemeResourceService.ThemeResourceType.ICON));
			// Last of the eight icon lookups; exact, closestOne, closestTen and partialPay receive
			// no image here.
			setTwohundredImage(statemachine.getThemeResourceService().getThemeResource("200EUR",
					IThemeResourceService.ThemeResourceType.ICON));
		}
	}

	/**
	 * Returns the value most recently passed to setOneCU, or null before any call, since init
	 * never writes it.
	 */
	public Number getOneCU() {
		return oneCU;
	}

	/**
	 * Records a value for the first key and, when it is nonzero, sends the onOne trigger to the
	 * state machine. The argument must be non-null because longValue is called on it, and a
	 * nonzero value needs statemachine to be present. No property change is fired for this field.
	 */
	public void setOneCU(Number oneCU) {
		// The test truncates through longValue. For example, 1 gives 1 and 2.7 gives 2, so both
		// trigger; 0 and 0.4 both give 0, so neither does.
		if (oneCU.longValue() != 0) {
			// The event is processed before the field is assigned, so a handler that calls
			// getOneCU while the event is being processed still sees the previous value.
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onOne"));
		}
		// Assigned on every call, zero included, so writing 0 resets the stored value without any
		// event.
		this.oneCU = oneCU;
	}

	public String getOneCUCaption() {
		return oneCUCaption;
	}

	/**
	 * Logs old and new caption, keeps the old one, stores the new one and reports the pair under
	 * the name oneCUCaption.
	 */
	public void setOneCUCaption(String oneCUCaption) {
		log.debug("firePropertyChange(\"oneCUCaption\",{},{}", this.oneCUCaption, oneCUCaption);
		String oldOneCUCaption = this.oneCUCaption;
		// Storing before firing means a listener that reads getOneCUCaption inside its callback
		// already gets the new caption.
		this.oneCUCaption = oneCUCaption;
		pcs.firePropertyChange("oneCUCaption", oldOneCUCaption, oneCUCaption);
	}

	public Boolean getOneCUEnabled() {
		return oneCUEnabled;
	}

	/**
	 * Also called by setPaymentPadEnabled, so a flag set here is overwritten by the next pad-wide
	 * write.
	 */
	public void setOneCUEnabled(Boolean oneCUEnabled) {
		log.debug("firePropertyChange(\"oneCUEnabled\",{},{}", this.oneCUEnabled, oneCUEnabled);
		Boolean oldOneCUEnabled = this.oneCUEnabled;
		this.oneCUEnabled = oneCUEnabled;
		pcs.firePropertyChange("oneCUEnabled", oldOneCUEnabled, oneCUEnabled);
	}

	public Object getOneCUImage() {
		return oneCUImage;
	}

	/**
	 * init fills this with the icon looked up under 1EUR when a state machine is present.
	 */
	public void setOneCUImage(Object oneCUImage) {
		log.debug("firePropertyChange(\"oneCUImage\",{},{}", this.oneCUImage, oneCUImage);
		Object oldOneCUImage = this.oneCUImage;
		this.oneCUImage = oneCUImage;
		pcs.firePropertyChange("oneCUImage", oldOneCUImage, oneCUImage);
	}

	public String getOneCUStyles() {
		return oneCUStyles;
	}

	/**
	 * No code in this class writes the styles. They change only when a caller sets them, starting
	 * from null.
	 */
	public void setOneCUStyles(String oneCUStyles) {
		log.debug("firePropertyChange(\"oneCUStyles\",{},{}", this.oneCUStyles, oneCUStyles);
		String oldOneCUStyles = this.oneCUStyles;
		this.oneCUStyles = oneCUStyles;
		pcs.firePropertyChange("oneCUStyles", oldOneCUStyles, oneCUStyles);
	}

	public Number getTwoCU() {
		return twoCU;
	}

	/**
	 * Same pattern as setOneCU with the onTwo trigger: the argument must be non-null, the event is
	 * processed before assignment, and no property change is fired.
	 */
	public void setTwoCU(Number twoCU) {
		if (twoCU.longValue() != 0) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onTwo"));
		}
		// Stored after the trigger, zero included.
		this.twoCU = twoCU;
	}

	public String getTwoCUCaption() {
		return twoCUCaption;
	}

	/**
	 * Reported as twoCUCaption after storing; init resets it to null.
	 */
	public void setTwoCUCaption(String twoCUCaption) {
		log.debug("firePropertyChange(\"twoCUCaption\",{},{}", this.twoCUCaption, twoCUCaption);
		String oldTwoCUCaption = this.twoCUCaption;
		this.twoCUCaption = twoCUCaption;
		pcs.firePropertyChange("twoCUCaption", oldTwoCUCaption, twoCUCaption);
	}

	public Boolean getTwoCUEnabled() {
		return twoCUEnabled;
	}

	public void setTwoCUEnabled(Boolean twoCUEnabled) {
		log.debug("firePropertyChange(\"twoCUEnabled\",{},{}", this.twoCUEnabled, twoCUEnabled);
		Boolean oldTwoCUEnabled = this.twoCUEnabled;
		this.twoCUEnabled = twoCUEnabled;
		pcs.firePropertyChange("twoCUEnabled", oldTwoCUEnabled, twoCUEnabled);
	}

	public Object getTwoCUImage() {
		return twoCUImage;
	}

	/**
	 * Holds the 2EUR icon after init when a state machine exists.
	 */
	public void setTwoCUImage(Object twoCUImage) {
		log.debug("firePropertyChange(\"twoCUImage\",{},{}", this.twoCUImage, twoCUImage);
		Object oldTwoCUImage = this.twoCUImage;
		this.twoCUImage = twoCUImage;
		pcs.firePropertyChange("twoCUImage", oldTwoCUImage, twoCUImage);
	}

	public String getTwoCUStyles() {
		return twoCUStyles;
	}

	public void setTwoCUStyles(String twoCUStyles) {
		log.debug("firePropertyChange(\"twoCUStyles\",{},{}", this.twoCUStyles, twoCUStyles);
		String oldTwoCUStyles = this.twoCUStyles;
		this.twoCUStyles = twoCUStyles;
		pcs.firePropertyChange("twoCUStyles", oldTwoCUStyles, twoCUStyles);
	}

	public Number getFiveCU() {
		return fiveCU;
	}

	/**
	 * Sends onFive for a nonzero value. For example, 5 triggers the event and then stores 5, while
	 * 0 stores 0 with no event.
	 */
	public void setFiveCU(Number fiveCU) {
		if (fiveCU.longValue() != 0) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onFive"));
		}
		this.fiveCU = fiveCU;
	}

	public String getFiveCUCaption() {
		return fiveCUCaption;
	}

	/**
	 * init resets this caption to null along with the other first-eight captions.
	 */
	public void setFiveCUCaption(String fiveCUCaption) {
		log.debug("firePropertyChange(\"fiveCUCaption\",{},{}", this.fiveCUCaption, fiveCUCaption);
		String oldFiveCUCaption = this.fiveCUCaption;
		this.fiveCUCaption = fiveCUCaption;
		pcs.firePropertyChange("fiveCUCaption", oldFiveCUCaption, fiveCUCaption);
	}

	public Boolean getFiveCUEnabled() {
		return fiveCUEnabled;
	}

	public void setFiveCUEnabled(Boolean fiveCUEnabled) {
		log.debug("firePropertyChange(\"fiveCUEnabled\",{},{}", this.fiveCUEnabled, fiveCUEnabled);
		Boolean oldFiveCUEnabled = this.fiveCUEnabled;
		this.fiveCUEnabled = fiveCUEnabled;
		pcs.firePropertyChange("fiveCUEnabled", oldFiveCUEnabled, fiveCUEnabled);
	}

	public Object getFiveCUImage() {
		return fiveCUImage;
	}

	/**
	 * Set by init to the icon found under 5EUR.
	 */
	public void setFiveCUImage(Object fiveCUImage) {
		log.debug("firePropertyChange(\"fiveCUImage\",{},{}", this.fiveCUImage, fiveCUImage);
		Object oldFiveCUImage = this.fiveCUImage;
		this.fiveCUImage = fiveCUImage;
		pcs.firePropertyChange("fiveCUImage", oldFiveCUImage, fiveCUImage);
	}

	public String getFiveCUStyles() {
		return fiveCUStyles;
	}

	public void setFiveCUStyles(String fiveCUStyles) {
		log.debug("firePropertyChange(\"fiveCUStyles\",{},{}", this.fiveCUStyles, fiveCUStyles);
		String oldFiveCUStyles = this.fiveCUStyles;
		this.fiveCUStyles = fiveCUStyles;
		pcs.firePropertyChange("fiveCUStyles", oldFiveCUStyles, fiveCUStyles);
	}

	public Number getTen() {
		return ten;
	}

	/**
	 * Sends onTen when longValue is nonzero, then stores the value whether or not the event was
	 * sent.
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

	/**
	 * Reset to null by init, like the other captions of the first eight keys.
	 */
	public void setTenCaption(String tenCaption) {
		log.debug("firePropertyChange(\"tenCaption\",{},{}", this.tenCaption, tenCaption);
		String oldTenCaption = this.tenCaption;
		this.tenCaption = tenCaption;
		pcs.firePropertyChange("tenCaption", oldTenCaption, tenCaption);
	}

	public Boolean getTenEnabled() {
		return tenEnabled;
	}

	/**
	 * Written to false by init through the pad-wide flag.
	 */
	public void setTenEnabled(Boolean tenEnabled) {
		log.debug("firePropertyChange(\"tenEnabled\",{},{}", this.tenEnabled, tenEnabled);
		Boolean oldTenEnabled = this.tenEnabled;
		this.tenEnabled = tenEnabled;
		pcs.firePropertyChange("tenEnabled", oldTenEnabled, tenEnabled);
	}

	public Object getTenImage() {
		return tenImage;
	}

	/**
	 * Set by init to the icon found under 10EUR.
	 */
	public void setTenImage(Object tenImage) {
		log.debug("firePropertyChange(\"tenImage\",{},{}", this.tenImage, tenImage);
		Object oldTenImage = this.tenImage;
		this.tenImage = tenImage;
		pcs.firePropertyChange("tenImage", oldTenImage, tenImage);
	}

	public String getTenStyles() {
		return tenStyles;
	}

	public void setTenStyles(String tenStyles) {
		log.debug("firePropertyChange(\"tenStyles\",{},{}", this.tenStyles, tenStyles);
		String oldTenStyles = this.tenStyles;
		this.tenStyles = tenStyles;
		pcs.firePropertyChange("tenStyles", oldTenStyles, tenStyles);
	}

	public Number getTwenty() {
		return twenty;
	}

	/**
	 * Sends onTwenty when longValue is nonzero; the stored value is then whatever was passed, so a
	 * fractional input such as 20.5 is kept as given.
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
		log.debug("firePropertyChange(\"twentyCaption\",{},{}", this.twentyCaption, twentyCaption);
		String oldTwentyCaption = this.twentyCaption;
		this.twentyCaption = twentyCaption;
		pcs.firePropertyChange("twentyCaption", oldTwentyCaption, twentyCaption);
	}

	public Boolean getTwentyEnabled() {
		return twentyEnabled;
	}

	public void setTwentyEnabled(Boolean twentyEnabled) {
		log.debug("firePropertyChange(\"twentyEnabled\",{},{}", this.twentyEnabled, twentyEnabled);
		Boolean oldTwentyEnabled = this.twentyEnabled;
		this.twentyEnabled = twentyEnabled;
		pcs.firePropertyChange("twentyEnabled", oldTwentyEnabled, twentyEnabled);
	}

	public Object getTwentyImage() {
		return twentyImage;
	}

	/**
	 * Set by init to the icon found under 20EUR.
	 */
	public void setTwentyImage(Object twentyImage) {
		log.debug("firePropertyChange(\"twentyImage\",{},{}", this.twentyImage, twentyImage);
		Object oldTwentyImage = this.twentyImage;
		this.twentyImage = twentyImage;
		pcs.firePropertyChange("twentyImage", oldTwentyImage, twentyImage);
	}

	public String getTwentyStyles() {
		return twentyStyles;
	}

	public void setTwentyStyles(String twentyStyles) {
		log.debug("firePropertyChange(\"twentyStyles\",{},{}", this.twentyStyles, twentyStyles);
		String oldTwentyStyles = this.twentyStyles;
		this.twentyStyles = twentyStyles;
		pcs.firePropertyChange("twentyStyles", oldTwentyStyles, twentyStyles);
	}

	public Number getFifty() {
		return fifty;
	}

	/**
	 * Sends onFifty for any value whose longValue is not zero, so a negative input such as -50
	 * (longValue -50) also triggers; only truncation to zero is skipped.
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
		log.debug("firePropertyChange(\"fiftyCaption\",{},{}", this.fiftyCaption, fiftyCaption);
		String oldFiftyCaption = this.fiftyCaption;
		this.fiftyCaption = fiftyCaption;
		pcs.firePropertyChange("fiftyCaption", oldFiftyCaption, fiftyCaption);
	}

	public Boolean getFiftyEnabled() {
		return fiftyEnabled;
	}

	public void setFiftyEnabled(Boolean fiftyEnabled) {
		log.debug("firePropertyChange(\"fiftyEnabled\",{},{}", this.fiftyEnabled, fiftyEnabled);
		Boolean oldFiftyEnabled = this.fiftyEnabled;
		this.fiftyEnabled = fiftyEnabled;
		pcs.firePropertyChange("fiftyEnabled", oldFiftyEnabled, fiftyEnabled);
	}

	public Object getFiftyImage() {
		return fiftyImage;
	}

	/**
	 * Set by init to the icon found under 50EUR.
	 */
	public void setFiftyImage(Object fiftyImage) {
		log.debug("firePropertyChange(\"fiftyImage\",{},{}", this.fiftyImage, fiftyImage);
		Object oldFiftyImage = this.fiftyImage;
		this.fiftyImage = fiftyImage;
		pcs.firePropertyChange("fiftyImage", oldFiftyImage, fiftyImage);
	}

	public String getFiftyStyles() {
		return fiftyStyles;
	}

	public void setFiftyStyles(String fiftyStyles) {
		log.debug("firePropertyChange(\"fiftyStyles\",{},{}", this.fiftyStyles, fiftyStyles);
		String oldFiftyStyles = this.fiftyStyles;
		this.fiftyStyles = fiftyStyles;
		pcs.firePropertyChange("fiftyStyles", oldFiftyStyles, fiftyStyles);
	}

	public Number getHundred() {
		return hundred;
	}

	/**
	 * Sends onHundred when longValue is nonzero, before storing the value.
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
		log.debug("firePropertyChange(\"hundredCaption\",{},{}", this.hundredCaption, hundredCaption);
		String oldHundredCaption = this.hundredCaption;
		this.hundredCaption = hundredCaption;
		pcs.firePropertyChange("hundredCaption", oldHundredCaption, hundredCaption);
	}

	public Boolean getHundredEnabled() {
		return hundredEnabled;
	}

	public void setHundredEnabled(Boolean hundredEnabled) {
		log.debug("firePropertyChange(\"hundredEnabled\",{},{}", this.hundredEnabled, hundredEnabled);
		Boolean oldHundredEnabled = this.hundredEnabled;
		this.hundredEnabled = hundredEnabled;
		pcs.firePropertyChange("hundredEnabled", oldHundredEnabled, hundredEnabled);
	}

	public Object getHundredImage() {
		return hundredImage;
	}

	/**
	 * Set by init to the icon found under 100EUR.
	 */
	public void setHundredImage(Object hundredImage) {
		log.debug("firePropertyChange(\"hundredImage\",{},{}", this.hundredImage, hundredImage);
		Object oldHundredImage = this.hundredImage;
		this.hundredImage = hundredImage;
		pcs.firePropertyChange("hundredImage", oldHundredImage, hundredImage);
	}

	public String getHundredStyles() {
		return hundredStyles;
	}

	public void setHundredStyles(String hundredStyles) {
		log.debug("firePropertyChange(\"hundredStyles\",{},{}", this.hundredStyles, hundredStyles);
		String oldHundredStyles = this.hundredStyles;
		this.hundredStyles = hundredStyles;
		pcs.firePropertyChange("hundredStyles", oldHundredStyles, hundredStyles);
	}

	public Number getTwohundred() {
		return twohundred;
	}

	/**
	 * The trigger name onTwoHundred has a capital H while the property and accessors use
	 * twohundred, so the two spellings cannot be derived from each other when renaming.
	 */
	public void setTwohundred(Number twohundred) {
		if (twohundred.longValue() != 0) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onTwoHundred"));
		}
		this.twohundred = twohundred;
	}

	public String getTwohundredCaption() {
		return twohundredCaption;
	}

	/**
	 * Last of the eight captions that init resets to null.
	 */
	public void setTwohundredCaption(String twohundredCaption) {
		log.debug("firePropertyChange(\"twohundredCaption\",{},{}", this.twohundredCaption, twohundredCaption);
		String oldTwohundredCaption = this.twohundredCaption;
		this.twohundredCaption = twohundredCaption;
		pcs.firePropertyChange("twohundredCaption", oldTwohundredCaption, twohundredCaption);
	}

	public Boolean getTwohundredEnabled() {
		return twohundredEnabled;
	}

	public void setTwohundredEnabled(Boolean twohundredEnabled) {
		log.debug("firePropertyChange(\"twohundredEnabled\",{},{}", this.twohundredEnabled, twohundredEnabled);
		Boolean oldTwohundredEnabled = this.twohundredEnabled;
		this.twohundredEnabled = twohundredEnabled;
		pcs.firePropertyChange("twohundredEnabled", oldTwohundredEnabled, twohundredEnabled);
	}

	public Object getTwohundredImage() {
		return twohundredImage;
	}

	/**
	 * Set by init to the icon found under 200EUR, the last of the eight lookups.
	 */
	public void setTwohundredImage(Object twohundredImage) {
		log.debug("firePropertyChange(\"twohundredImage\",{},{}", this.twohundredImage, twohundredImage);
		Object oldTwohundredImage = this.twohundredImage;
		this.twohundredImage = twohundredImage;
		pcs.firePropertyChange("twohundredImage", oldTwohundredImage, twohundredImage);
	}

	public String getTwohundredStyles() {
		return twohundredStyles;
	}

	public void setTwohundredStyles(String twohundredStyles) {
		log.debug("firePropertyChange(\"twohundredStyles\",{},{}", this.twohundredStyles, twohundredStyles);
		String oldTwohundredStyles = this.twohundredStyles;
		this.twohundredStyles = twohundredStyles;
		pcs.firePropertyChange("twohundredStyles", oldTwohundredStyles, twohundredStyles);
	}

	public Number getExact() {
		return exact;
	}

	/**
	 * Sends onExact when longValue is nonzero. Unlike the first eight keys, this group gets no
	 * caption reset or icon from init.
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

	/**
	 * Not reset by init, so it keeps whatever caption was last set, or null on a fresh instance.
	 */
	public void setExactCaption(String exactCaption) {
		log.debug("firePropertyChange(\"exactCaption\",{},{}", this.exactCaption, exactCaption);
		String oldExactCaption = this.exactCaption;
		this.exactCaption = exactCaption;
		pcs.firePropertyChange("exactCaption", oldExactCaption, exactCaption);
	}

	public Boolean getExactEnabled() {
		return exactEnabled;
	}

	public void setExactEnabled(Boolean exactEnabled) {
		log.debug("firePropertyChange(\"exactEnabled\",{},{}", this.exactEnabled, exactEnabled);
		Boolean oldExactEnabled = this.exactEnabled;
		this.exactEnabled = exactEnabled;
		pcs.firePropertyChange("exactEnabled", oldExactEnabled, exactEnabled);
	}

	public Object getExactImage() {
		return exactImage;
	}

	/**
	 * Not loaded by init; it stays null unless a caller supplies an image.
	 */
	public void setExactImage(Object exactImage) {
		log.debug("firePropertyChange(\"exactImage\",{},{}", this.exactImage, exactImage);
		Object oldExactImage = this.exactImage;
		this.exactImage = exactImage;
		pcs.firePropertyChange("exactImage", oldExactImage, exactImage);
	}

	public String getExactStyles() {
		return exactStyles;
	}

	public void setExactStyles(String exactStyles) {
		log.debug("firePropertyChange(\"exactStyles\",{},{}", this.exactStyles, exactStyles);
		String oldExactStyles = this.exactStyles;
		this.exactStyles = exactStyles;
		pcs.firePropertyChange("exactStyles", oldExactStyles, exactStyles);
	}

	public Number getClosestOne() {
		return closestOne;
	}

	/**
	 * Sends onClosestOne when longValue is nonzero, then stores the value.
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

	/**
	 * Not reset by init; only callers write this caption.
	 */
	public void setClosestOneCaption(String closestOneCaption) {
		log.debug("firePropertyChange(\"closestOneCaption\",{},{}", this.closestOneCaption, closestOneCaption);
		String oldClosestOneCaption = this.closestOneCaption;
		this.closestOneCaption = closestOneCaption;
		pcs.firePropertyChange("closestOneCaption", oldClosestOneCaption, closestOneCaption);
	}

	public Boolean getClosestOneEnabled() {
		return closestOneEnabled;
	}

	public void setClosestOneEnabled(Boolean closestOneEnabled) {
		log.debug("firePropertyChange(\"closestOneEnabled\",{},{}", this.closestOneEnabled, closestOneEnabled);
		Boolean oldClosestOneEnabled = this.closestOneEnabled;
		this.closestOneEnabled = closestOneEnabled;
		pcs.firePropertyChange("closestOneEnabled", oldClosestOneEnabled, closestOneEnabled);
	}

	public Object getClosestOneImage() {
		return closestOneImage;
	}

	public void setClosestOneImage(Object closestOneImage) {
		log.debug("firePropertyChange(\"closestOneImage\",{},{}", this.closestOneImage, closestOneImage);
		Object oldClosestOneImage = this.closestOneImage;
		this.closestOneImage = closestOneImage;
		pcs.firePropertyChange("closestOneImage", oldClosestOneImage, closestOneImage);
	}

	public String getClosestOneStyles() {
		return closestOneStyles;
	}

	public void setClosestOneStyles(String closestOneStyles) {
		log.debug("firePropertyChange(\"closestOneStyles\",{},{}", this.closestOneStyles, closestOneStyles);
		String oldClosestOneStyles = this.closestOneStyles;
		this.closestOneStyles = closestOneStyles;
		pcs.firePropertyChange("closestOneStyles", oldClosestOneStyles, closestOneStyles);
	}

	public Number getClosestTen() {
		return closestTen;
	}

	/**
	 * Sends onClosestTen when longValue is nonzero, then stores the value.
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
		log.debug("firePropertyChange(\"closestTenCaption\",{},{}", this.closestTenCaption, closestTenCaption);
		String oldClosestTenCaption = this.closestTenCaption;
		this.closestTenCaption = closestTenCaption;
		pcs.firePropertyChange("closestTenCaption", oldClosestTenCaption, closestTenCaption);
	}

	public Boolean getClosestTenEnabled() {
		return closestTenEnabled;
	}

	public void setClosestTenEnabled(Boolean closestTenEnabled) {
		log.debug("firePropertyChange(\"closestTenEnabled\",{},{}", this.closestTenEnabled, closestTenEnabled);
		Boolean oldClosestTenEnabled = this.closestTenEnabled;
		this.closestTenEnabled = closestTenEnabled;
		pcs.firePropertyChange("closestTenEnabled", oldClosestTenEnabled, closestTenEnabled);
	}

	public Object getClosestTenImage() {
		return closestTenImage;
	}

	/**
	 * Not loaded by init; it stays null unless a caller supplies an image.
	 */
	public void setClosestTenImage(Object closestTenImage) {
		log.debug("firePropertyChange(\"closestTenImage\",{},{}", this.closestTenImage, closestTenImage);
		Object oldClosestTenImage = this.closestTenImage;
		this.closestTenImage = closestTenImage;
		pcs.firePropertyChange("closestTenImage", oldClosestTenImage, closestTenImage);
	}

	public String getClosestTenStyles() {
		return closestTenStyles;
	}

	public void setClosestTenStyles(String closestTenStyles) {
		log.debug("firePropertyChange(\"closestTenStyles\",{},{}", this.closestTenStyles, closestTenStyles);
		String oldClosestTenStyles = this.closestTenStyles;
		this.closestTenStyles = closestTenStyles;
		pcs.firePropertyChange("closestTenStyles", oldClosestTenStyles, closestTenStyles);
	}

	public Number getPartialPay() {
		return partialPay;
	}

	/**
	 * Sends onPartialPay when longValue is nonzero; as with every key value, the argument must be
	 * non-null.
	 */
	public void setPartialPay(Number partialPay) {
		if (partialPay.longValue() != 0) {
			statemachine.processEvent(statemachine, new MessageEvent(EventType.TRIGGER, "onPartialPay"));
		}
		this.partialPay = partialPay;
	}

	public String getPartialPayCaption() {
		return partialPayCaption;
	}

	public void setPartialPayCaption(String partialPayCaption) {
		log.debug("firePropertyChange(\"partialPayCaption\",{},{}", this.partialPayCaption, partialPayCaption);
		String oldPartialPayCaption = this.partialPayCaption;
		this.partialPayCaption = partialPayCaption;
		pcs.firePropertyChange("partialPayCaption", oldPartialPayCaption, partialPayCaption);
	}

	public Boolean getPartialPayEnabled() {
		return partialPayEnabled;
	}

	/**
	 * Last setter in the pad-wide cascade, so this is the final per-key change reported before
	 * paymentPadEnabled itself.
	 */
	public void setPartialPayEnabled(Boolean partialPayEnabled) {
		log.debug("firePropertyChange(\"partialPayEnabled\",{},{}", this.partialPayEnabled, partialPayEnabled);
		Boolean oldPartialPayEnabled = this.partialPayEnabled;
		this.partialPayEnabled = partialPayEnabled;
		pcs.firePropertyChange("partialPayEnabled", oldPartialPayEnabled, partialPayEnabled);
	}

	public Object getPartialPayImage() {
		return partialPayImage;
	}

	public void setPartialPayImage(Object partialPayImage) {
		log.debug("firePropertyChange(\"partialPayImage\",{},{}", this.partialPayImage, partialPayImage);
		Object oldPartialPayImage = this.partialPayImage;
		this.partialPayImage = partialPayImage;
		pcs.firePropertyChange("partialPayImage", oldPartialPayImage, partialPayImage);
	}

	public String getPartialPayStyles() {
		return partialPayStyles;
	}

	/**
	 * Styles for the last key; no code in this class writes them.
	 */
	public void setPartialPayStyles(String partialPayStyles) {
		log.debug("firePropertyChange(\"partialPayStyles\",{},{}", this.partialPayStyles, partialPayStyles);
		String oldPartialPayStyles = this.partialPayStyles;
		this.partialPayStyles = partialPayStyles;
		pcs.firePropertyChange("partialPayStyles", oldPartialPayStyles, partialPayStyles);
	}

	/**
	 * Returns the pad flag as last written. Per-key flags can differ from it if they were set
	 * individually afterwards.
	 */
	public Boolean getPaymentPadEnabled() {
		return paymentPadEnabled;
	}

	/**
	 * Writes the same flag to all twelve per-key enabled properties first, and only then records
	 * and reports its own value. A null argument is passed through unchanged, so every per-key
	 * flag also becomes null.
	 */
	public void setPaymentPadEnabled(Boolean paymentPadEnabled) {
		setOneCUEnabled(paymentPadEnabled);
		setTwoCUEnabled(paymentPadEnabled);
		setFiveCUEnabled(paymentPadEnabled);
		setTenEnabled(paymentPadEnabled);
		setTwentyEnabled(paymentPadEnabled);
		setFiftyEnabled(paymentPadEnabled);
		setHundredEnabled(paymentPadEnabled);
		setTwohundredEnabled(paymentPadEnabled);
		setExactEnabled(paymentPadEnabled);
		setClosestOneEnabled(paymentPadEnabled);
		setClosestTenEnabled(paymentPadEnabled);
		setPartialPayEnabled(paymentPadEnabled);
		// Because this runs after the cascade, listeners receive the twelve per-key changes before
		// the paymentPadEnabled change.
		log.debug("firePropertyChange(\"paymentPadEnabled\",{},{}", this.paymentPadEnabled, paymentPadEnabled);
		Boolean oldPaymentPadEnabled = this.paymentPadEnabled;
		// The old value is taken before this assignment, so the reported pair compares the
		// previous pad flag with the new one, not with any per-key flag.
		this.paymentPadEnabled = paymentPadEnabled;
		pcs.firePropertyChange("paymentPadEnabled", oldPaymentPadEnabled, paymentPadEnabled);
	}

}
