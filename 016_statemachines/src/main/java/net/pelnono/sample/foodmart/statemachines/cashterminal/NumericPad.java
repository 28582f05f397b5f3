/*
 * Every key has the same three properties: a Number value, a caption and an enabled flag. Only the
 * value setters reach the state machine; each calls processEvent synchronously and then stores the
 * value, with no property change of its own. The caption and enabled setters assign inline inside
 * firePropertyChange. setNumericPadEnabled fans out to every key's enabled setter. init sets the
 * captions and then disables the pad.
 */
package net.pelnono.sample.foodmart.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ui.api.message.MessageEvent;

/**
 * The numeric keys of the cash terminal: the digits and the decimal point. A nonzero set of a key
 * sends its character to the state machine as a KEYBOARD event, the same event a typed key sends,
 * so the password, the sku and the given amount are built up from either. Caption and Enabled
 * only notify property-change listeners.
 */
public class NumericPad extends AbstractEventSource {

	/**
	 * Null until init, and changed only through setNumericPadEnabled.
	 */
	private Boolean numericPadEnabled;

	/**
	 * The last value set. Only whether its long value is nonzero matters, and storing it fires no
	 * property change.
	 */
	private Number zero;

	private String zeroCaption;

	private Boolean zeroEnabled;

	public Number getZero() {
		return zero;
	}

	public void setZero(Number zero) {
		// longValue truncates, so 0.4 counts as zero and sends nothing, while −1 or 2 sends one
		// event. A null value throws NullPointerException before anything is stored.
		if (zero.longValue() != 0L) {
			// The event is processed before the field is assigned, so code the state machine runs
			// during this call still sees the previous value through getZero.
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.KEYBOARD, "0"));
		}
		// There is no comparison with the old value: setting 1 twice sends two "0" events.
		this.zero = zero;
	}

	public String getZeroCaption() {
		return zeroCaption;
	}

	public void setZeroCaption(String zeroCaption) {
		// Java reads the old value before the assignment in the argument, so listeners get both
		// old and new. PropertyChangeSupport fires nothing when both are equal and non-null.
		pcs.firePropertyChange("zeroCaption", this.zeroCaption, this.zeroCaption = zeroCaption);
	}

	public Boolean getZeroEnabled() {
		return zeroEnabled;
	}

	public void setZeroEnabled(Boolean zeroEnabled) {
		// A change from null to false fires, so the first disable in init reaches listeners; false
		// to false does not.
		pcs.firePropertyChange("zeroEnabled", this.zeroEnabled, this.zeroEnabled = zeroEnabled);
	}

	private Number one;

	private String oneCaption;

	private Boolean oneEnabled;

	public Number getOne() {
		return one;
	}

	/**
	 * Same as setZero, sending "1".
	 */
	public void setOne(Number one) {
		if (one.longValue() != 0L) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.KEYBOARD, "1"));
		}
		this.one = one;
	}

	public String getOneCaption() {
		return oneCaption;
	}

	public void setOneCaption(String oneCaption) {
		pcs.firePropertyChange("oneCaption", this.oneCaption, this.oneCaption = oneCaption);
	}

	public Boolean getOneEnabled() {
		return oneEnabled;
	}

	public void setOneEnabled(Boolean oneEnabled) {
		pcs.firePropertyChange("oneEnabled", this.oneEnabled, this.oneEnabled = oneEnabled);
	}

	private Number two;

	private String twoCaption;

	private Boolean twoEnabled;

	public Number getTwo() {
		return two;
	}

	/**
	 * Same as setZero, sending "2".
	 */
	public void setTwo(Number two) {
		if (two.longValue() != 0L) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.KEYBOARD, "2"));
		}
		this.two = two;
	}

	public String getTwoCaption() {
		return twoCaption;
	}

	public void setTwoCaption(String twoCaption) {
		pcs.firePropertyChange("twoCaption", this.twoCaption, this.twoCaption = twoCaption);
	}

	public Boolean getTwoEnabled() {
		return twoEnabled;
	}

	public void setTwoEnabled(Boolean twoEnabled) {
		pcs.firePropertyChange("twoEnabled", this.twoEnabled, this.twoEnabled = twoEnabled);
	}

	private Number three;

	private String threeCaption;

	private Boolean threeEnabled;

	public Number getThree() {
		return three;
	}

	/**
	 * Same as setZero, sending "3".
	 */
	public void setThree(Number three) {
		if (three.longValue() != 0L) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.KEYBOARD, "3"));
		}
		this.three = three;
	}

	public String getThreeCaption() {
		return threeCaption;
	}

	public void setThreeCaption(String threeCaption) {
		pcs.firePropertyChange("threeCaption", this.threeCaption, this.threeCaption = threeCaption);
	}

	public Boolean getThreeEnabled() {
		return threeEnabled;
	}

	public void setThreeEnabled(Boolean threeEnabled) {
		pcs.firePropertyChange("threeEnabled", this.threeEnabled, this.threeEnabled = threeEnabled);
	}

	private Number four;

	private String fourCaption;

	private Boolean fourEnabled;

	public Number getFour() {
		return four;
	}

	/**
	 * Same as setZero, sending "4".
	 */
	public void setFour(Number four) {
		if (four.longValue() != 0L) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.KEYBOARD, "4"));
		}
		this.four = four;
	}

	public String getFourCaption() {
		return fourCaption;
	}

	public void setFourCaption(String fourCaption) {
		pcs.firePropertyChange("fourCaption", this.fourCaption, this.fourCaption = fourCaption);
	}

	public Boolean getFourEnabled() {
		return fourEnabled;
	}

	public void setFourEnabled(Boolean fourEnabled) {
		pcs.firePropertyChange("fourEnabled", this.fourEnabled, this.fourEnabled = fourEnabled);
	}

	private Number five;

	private String fiveCaption;

	private Boolean fiveEnabled;

	public Number getFive() {
		return five;
	}

	/**
	 * Same as setZero, sending "5".
	 */
	public void setFive(Number five) {
		if (five.longValue() != 0L) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.KEYBOARD, "5"));
		}
		this.five = five;
	}

	public String getFiveCaption() {
		return fiveCaption;
	}

	public void setFiveCaption(String fiveCaption) {
		pcs.firePropertyChange("fiveCaption", this.fiveCaption, this.fiveCaption = fiveCaption);
	}

	public Boolean getFiveEnabled() {
		return fiveEnabled;
	}

	public void setFiveEnabled(Boolean fiveEnabled) {
		pcs.firePropertyChange("fiveEnabled", this.fiveEnabled, this.fiveEnabled = fiveEnabled);
	}

	private Number six;

	private String sixCaption;

	private Boolean sixEnabled;

	public Number getSix() {
		return six;
	}

	/**
	 * Same as setZero, sending "6".
	 */
	public void setSix(Number six) {
		if (six.longValue() != 0L) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.KEYBOARD, "6"));
		}
		this.six = six;
	}

	public String getSixCaption() {
		return sixCaption;
	}

	public void setSixCaption(String sixCaption) {
		pcs.firePropertyChange("sixCaption", this.sixCaption, this.sixCaption = sixCaption);
	}

	public Boolean getSixEnabled() {
		return sixEnabled;
	}

	public void setSixEnabled(Boolean sixEnabled) {
		pcs.firePropertyChange("sixEnabled", this.sixEnabled, this.sixEnabled = sixEnabled);
	}

	private Number seven;

	private String sevenCaption;

	private Boolean sevenEnabled;

	public Number getSeven() {
		return seven;
	}

	/**
	 * Same as setZero, sending "7".
	 */
	public void setSeven(Number seven) {
		if (seven.longValue() != 0L) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.KEYBOARD, "7"));
		}
		this.seven = seven;
	}

	public String getSevenCaption() {
		return sevenCaption;
	}

	public void setSevenCaption(String sevenCaption) {
		pcs.firePropertyChange("sevenCaption", this.sevenCaption, this.sevenCaption = sevenCaption);
	}

	public Boolean getSevenEnabled() {
		return sevenEnabled;
	}

	public void setSevenEnabled(Boolean sevenEnabled) {
		pcs.firePropertyChange("sevenEnabled", this.sevenEnabled, this.sevenEnabled = sevenEnabled);
	}

	private Number eight;

	private String eightCaption;

	private Boolean eightEnabled;

	public Number getEight() {
		return eight;
	}

	/**
	 * Same as setZero, sending "8".
	 */
	public void setEight(Number eight) {
		if (eight.longValue() != 0L) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.KEYBOARD, "8"));
		}
		this.eight = eight;
	}

	public String getEightCaption() {
		return eightCaption;
	}

	public void setEightCaption(String eightCaption) {
		pcs.firePropertyChange("eightCaption", this.eightCaption, this.eightCaption = eightCaption);
	}

	public Boolean getEightEnabled() {
		return eightEnabled;
	}

	public void setEightEnabled(Boolean eightEnabled) {
		pcs.firePropertyChange("eightEnabled", this.eightEnabled, this.eightEnabled = eightEnabled);
	}

	private Number nine;

	private String nineCaption;

	private Boolean nineEnabled;

	public Number getNine() {
		return nine;
	}

	/**
	 * Same as setZero, sending "9".
	 */
	public void setNine(Number nine) {
		if (nine.longValue() != 0L) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.KEYBOARD, "9"));
		}
		this.nine = nine;
	}

	public String getNineCaption() {
		return nineCaption;
	}

	public void setNineCaption(String nineCaption) {
		pcs.firePropertyChange("nineCaption", this.nineCaption, this.nineCaption = nineCaption);
	}

	public Boolean getNineEnabled() {
		return nineEnabled;
	}

	public void setNineEnabled(Boolean nineEnabled) {
		pcs.firePropertyChange("nineEnabled", this.nineEnabled, this.nineEnabled = nineEnabled);
	}

	private Number point;

	private String pointCaption;

	private Boolean pointEnabled;

	public Number getPoint() {
		return point;
	}

	/**
	 * The point key sends "." rather than a digit; the same nonzero rule applies.
	 */
	public void setPoint(Number point) {
		if (point.longValue() != 0L) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.KEYBOARD, "."));
		}
		this.point = point;
	}

	public String getPointCaption() {
		return pointCaption;
	}

	public void setPointCaption(String pointCaption) {
		pcs.firePropertyChange("pointCaption", this.pointCaption, this.pointCaption = pointCaption);
	}

	public Boolean getPointEnabled() {
		return pointEnabled;
	}

	public void setPointEnabled(Boolean pointEnabled) {
		pcs.firePropertyChange("pointEnabled", this.pointEnabled, this.pointEnabled = pointEnabled);
	}

	public Boolean getNumericPadEnabled() {
		return numericPadEnabled;
	}

	/**
	 * Switches every key, then the pad's own flag.
	 */
	public void setNumericPadEnabled(Boolean numericPadEnabled) {
		// The keys are switched before the pad flag, so a listener on numericPadEnabled sees every
		// key already changed. Each key fires only if its own flag changed.
		setZeroEnabled(numericPadEnabled);
		setOneEnabled(numericPadEnabled);
		setTwoEnabled(numericPadEnabled);
		setThreeEnabled(numericPadEnabled);
		setFourEnabled(numericPadEnabled);
		setFiveEnabled(numericPadEnabled);
		setSixEnabled(numericPadEnabled);
		setSevenEnabled(numericPadEnabled);
		setEightEnabled(numericPadEnabled);
		setNineEnabled(numericPadEnabled);
		setPointEnabled(numericPadEnabled);
		// The pad's flag is stored last, through the same inline assignment.
		pcs.firePropertyChange("numericPadEnabled", this.numericPadEnabled, this.numericPadEnabled = numericPadEnabled);
	}

	/**
	 * The keys are captioned with their characters and start disabled until the state machine
	 * enables the pad.
	 */
	@Override
	public void init(String host, int port) {
		// Base initialisation runs before any caption is set.
		super.init(host, port);
		// Each caption is the same character its key sends.
		setZeroCaption("0");
		setOneCaption("1");
		setTwoCaption("2");
		setThreeCaption("3");
		setFourCaption("4");
		setFiveCaption("5");
		setSixCaption("6");
		setSevenCaption("7");
		setEightCaption("8");
		setNineCaption("9");
		setPointCaption(".");
		// Starting from null, each of the eleven key flags and the pad flag changes to false, so
		// twelve change events fire here.
		setNumericPadEnabled(false);
	}
}
