package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ecview.core.common.model.core.YEmbeddableEvent;
import org.eclipse.osbp.ui.api.message.MessageEvent;

/**
 * Bridges UI events into the state machine inherited from AbstractEventSource. Each setter raises
 * a MessageEvent of type TRIGGER whose name is the field name, then stores its argument. Each
 * getter only returns the stored argument and raises nothing.
 */
public class EventEmitter extends AbstractEventSource {

	/**
	 * Each field holds the argument of the last call to its setter and is null until then. The
	 * field name, not the accessor name, is the string sent as the trigger. For example,
	 * setOnGtinEvent sends "onGtin", not "onGtinEvent". Renaming a field without changing its
	 * literal, or the reverse, breaks that match.
	 */
	private YEmbeddableEvent onStartUp;
	private YEmbeddableEvent onFocus;
	private YEmbeddableEvent onDayclose;
	private YEmbeddableEvent onCash;
	private YEmbeddableEvent onLogout;
	private YEmbeddableEvent onBreak;
	private YEmbeddableEvent onCrit;
	private YEmbeddableEvent onPCash;
	private YEmbeddableEvent onErase;
	private YEmbeddableEvent onDelete;
	private YEmbeddableEvent onBack;
	private YEmbeddableEvent onCancel;
	private YEmbeddableEvent onUp;
	private YEmbeddableEvent onDown;
	private YEmbeddableEvent onOk;
	private YEmbeddableEvent onFactor;
	private YEmbeddableEvent onDisplayTest;
	private YEmbeddableEvent onPrice;
	private YEmbeddableEvent onRebate;
	private YEmbeddableEvent onSpecials;
	private YEmbeddableEvent onAnonce;
	private YEmbeddableEvent onGtin;
	private YEmbeddableEvent onPlu;
	private YEmbeddableEvent onDiscard;
	private YEmbeddableEvent onPositionSelection;
	private YEmbeddableEvent onProdnameSelection;
	private YEmbeddableEvent onParkedSelection;
	private YEmbeddableEvent onReasonSelection;
	private YEmbeddableEvent onTypeitemSelection;
	private YEmbeddableEvent onDisplayTest1;
	private YEmbeddableEvent onDisplayTest2;
	private YEmbeddableEvent onDisplayTest3;
	private YEmbeddableEvent onDisplayTest4;
	private YEmbeddableEvent onDisplayTest5;
	private YEmbeddableEvent onDisplayTest6;
	private YEmbeddableEvent onDisplayTest7;
	private YEmbeddableEvent onDisplayTestFinish;
	private YEmbeddableEvent onDisplayIdle;
	private YEmbeddableEvent onExact;
	private YEmbeddableEvent onClosestOne;
	private YEmbeddableEvent onClosestTen;
	private YEmbeddableEvent onPartialPay;
	private YEmbeddableEvent onFive;
	private YEmbeddableEvent onTen;
	private YEmbeddableEvent onTwenty;
	private YEmbeddableEvent onFifty;
	private YEmbeddableEvent onHundred;
	private YEmbeddableEvent onTwoHundred;
	private YEmbeddableEvent onOne;
	private YEmbeddableEvent onTwo;
	private YEmbeddableEvent onMethod1;
	private YEmbeddableEvent onMethod2;
	private YEmbeddableEvent onMethod3;
	private YEmbeddableEvent onMethod4;
	private YEmbeddableEvent onMethod5;
	private YEmbeddableEvent onMethod6;
	private YEmbeddableEvent onMethod7;
	private YEmbeddableEvent onMethod8;
	private YEmbeddableEvent onMethod9;
	private YEmbeddableEvent onMethod10;
	private YEmbeddableEvent onMethod11;
	private YEmbeddableEvent onVoucher;
	private YEmbeddableEvent onAuthorizedMethod;
	private YEmbeddableEvent onSpecMethod;
	private YEmbeddableEvent onPaymentSelection;
	private YEmbeddableEvent onPrintReceipt;
	private YEmbeddableEvent onNoReceipt;
	private YEmbeddableEvent onDeferReceipt;
	private YEmbeddableEvent onDrawerClosed;
	private YEmbeddableEvent onDrawerOpened;
	private YEmbeddableEvent onCashRecyclerOpen;
	private YEmbeddableEvent onPaymentTerminalOpen;
	private YEmbeddableEvent onPaymentTerminalSuccess;
	private YEmbeddableEvent onPaymentTerminalMessage;
	private YEmbeddableEvent onPaymentTerminalStatusInfoMessage;
	private YEmbeddableEvent onPaymentTerminal;
	private YEmbeddableEvent onPaymentTerminalAborted;
	private YEmbeddableEvent onPaymentTerminalFailure;
	private YEmbeddableEvent onPaymentTerminalError;
	private YEmbeddableEvent onPaymentTerminalNonresponsive;
	private YEmbeddableEvent onPaymentTerminalRecovery;
	private YEmbeddableEvent onPaymentTerminalApproved;
	private YEmbeddableEvent onBreakPaymentTerminal;
	private YEmbeddableEvent onCashRecyclerOpened;
	private YEmbeddableEvent onCashRecyclerClosed;
	private YEmbeddableEvent onCashRecyclerWaiting;
	private YEmbeddableEvent onCashRecyclerPayed;
	private YEmbeddableEvent onCashRecyclerPayment;
	private YEmbeddableEvent onCashRecyclerCanceled;
	private YEmbeddableEvent onCashRecyclerError;
	private YEmbeddableEvent onCashRecyclerMessage;
	private YEmbeddableEvent onCashRecyclerNonresponsive;
	private YEmbeddableEvent onCashRecyclerStatusInfoMessage;
	private YEmbeddableEvent onRefresh;
	private YEmbeddableEvent onWait;
	private YEmbeddableEvent onSkuSelection;
	private YEmbeddableEvent onMitemSelection;
	private YEmbeddableEvent onMenueItemChosen;
	private YEmbeddableEvent onSku;
	private YEmbeddableEvent onNegate;
	private YEmbeddableEvent onConvert;
	private YEmbeddableEvent onSupplement;
	private YEmbeddableEvent onConfirmed;
	private YEmbeddableEvent onProcess;
	private YEmbeddableEvent onSwap1;
	private YEmbeddableEvent onSwap2;
	private YEmbeddableEvent onSwap3;
	private YEmbeddableEvent onSwap4;
	private YEmbeddableEvent onSwap5;
	private YEmbeddableEvent onSwap6;
	private YEmbeddableEvent onSwap7;
	private YEmbeddableEvent onSwap8;
	private YEmbeddableEvent onSwap9;
	private YEmbeddableEvent onSwip1;
	private YEmbeddableEvent onSwip2;
	private YEmbeddableEvent onSwip3;
	private YEmbeddableEvent onSwip4;
	private YEmbeddableEvent onSwip5;
	private YEmbeddableEvent onSwip6;
	private YEmbeddableEvent onSwip7;
	private YEmbeddableEvent onSwip8;
	private YEmbeddableEvent onPriceinfo;
	private YEmbeddableEvent onPrinterFocus;
	private YEmbeddableEvent onPrinterSelection;
	private YEmbeddableEvent onToggle;
	private YEmbeddableEvent onToPlu;
	private YEmbeddableEvent onToEmpties;
	private YEmbeddableEvent onToReturn;
	private YEmbeddableEvent onCustomer;
	private YEmbeddableEvent onPark;
	private YEmbeddableEvent onUnpark;
	private YEmbeddableEvent onRevert;
	private YEmbeddableEvent onShop;
	private YEmbeddableEvent onClaims;
	private YEmbeddableEvent onRefund;
	private YEmbeddableEvent onInvert;
	private YEmbeddableEvent onTotal;
	private YEmbeddableEvent onSwap;
	private YEmbeddableEvent onAdditions;
	private YEmbeddableEvent onDrawer;
	private YEmbeddableEvent onRePrint;
	private YEmbeddableEvent onBilPrint;
	private YEmbeddableEvent onSlipview;
	private YEmbeddableEvent onPluEnd;
	private YEmbeddableEvent onPluprev;
	private YEmbeddableEvent onPlunext;
	private YEmbeddableEvent onPlucfrm;
	private YEmbeddableEvent onPluSelection;
	private YEmbeddableEvent onPlurpt;
	private YEmbeddableEvent onCoinSelection;
	private YEmbeddableEvent onBillSelection;
	private YEmbeddableEvent onSumsSelection;
	private YEmbeddableEvent onEditB;
	private YEmbeddableEvent onEditC;
	private YEmbeddableEvent onCoin;
	private YEmbeddableEvent onBill;
	private YEmbeddableEvent onMethod;
	private YEmbeddableEvent onSetMe;
	private YEmbeddableEvent onAdd;
	private YEmbeddableEvent onCurrency;
	private YEmbeddableEvent onCurrencySelection;
	private YEmbeddableEvent onOut;
	private YEmbeddableEvent onOutSelection;
	private YEmbeddableEvent onBundleSelection;
	private YEmbeddableEvent onProductSelection;
	private YEmbeddableEvent onClsProdSelection;
	private YEmbeddableEvent onSupplierSelection;
	private YEmbeddableEvent onBroductSelection;
	private YEmbeddableEvent onNew;
	private YEmbeddableEvent onStore;
	private YEmbeddableEvent onRegister;
	private YEmbeddableEvent onCustomerSelection;
	private YEmbeddableEvent onSelect;
	private YEmbeddableEvent onRead;
	/**
	 * The capital O here matches the trigger literal "OnAddressSelection" sent by
	 * setOnAddressSelectionEvent. The accessors still use the "OnAddressSelection" spelling inside
	 * get/set names.
	 */
	private YEmbeddableEvent OnAddressSelection;
	private YEmbeddableEvent onStoreSel;
	private YEmbeddableEvent onRegiSel;
	private YEmbeddableEvent onShift;
	private YEmbeddableEvent onUpper;
	private YEmbeddableEvent onSemicol;
	private YEmbeddableEvent onColon;
	private YEmbeddableEvent onDash;
	private YEmbeddableEvent onAltgr;
	private YEmbeddableEvent onShopsSelection;
	private YEmbeddableEvent onSlipSelection;
	private YEmbeddableEvent onPayedSelection;
	private YEmbeddableEvent onSelection;
	private YEmbeddableEvent onSupplmSelection;
	private YEmbeddableEvent onTypeSelection;
	private YEmbeddableEvent onSpecialsSelection;
	/**
	 * The capital O matches the trigger literal "OnCardSelection" sent by setOnCardSelectionEvent.
	 */
	private YEmbeddableEvent OnCardSelection;
	private YEmbeddableEvent onCashier;
	private YEmbeddableEvent onPasswd;
	private YEmbeddableEvent onLockout;
	private YEmbeddableEvent onExit;
	private YEmbeddableEvent onAuthorize;
	private YEmbeddableEvent onTitle;
	private YEmbeddableEvent onSignatureOk;
	private YEmbeddableEvent onSignatureCancel;
	private YEmbeddableEvent onSignaturePadOpen;
	private YEmbeddableEvent onConnect;
	private YEmbeddableEvent onConnectFailure;
	private YEmbeddableEvent onTo1;
	private YEmbeddableEvent onTo2;
	private YEmbeddableEvent onTo3;
	private YEmbeddableEvent onTo4;
	private YEmbeddableEvent onTo5;
	private YEmbeddableEvent onTo6;
	private YEmbeddableEvent onTo7;
	private YEmbeddableEvent onTo8;
	private YEmbeddableEvent onTo9;
	private YEmbeddableEvent onEnter;
	private YEmbeddableEvent onTare;
	private YEmbeddableEvent onGross;
	private YEmbeddableEvent onMandatory;
	private YEmbeddableEvent onInput;
	private YEmbeddableEvent onAccount;
	private YEmbeddableEvent onFocusFrs;
	private YEmbeddableEvent onFocusSnd;
	private YEmbeddableEvent onSwitchCoin;
	private YEmbeddableEvent onSwitchBill;
	private YEmbeddableEvent onPi;
	private YEmbeddableEvent onPis;

	/**
	 * Getter for onStartUp
	 *
	 * @return the onStartUp
	 */
	public YEmbeddableEvent getOnStartUpEvent() {
		// Returns whatever the last setter call stored, possibly null, and raises no trigger. The
		// getters in this class all behave this way.
		return this.onStartUp;
	}

	/**
	 * Setter for onStartUp
	 *
	 * @param onStartUp
	 *            the onStartUp to set
	 */
	public void setOnStartUpEvent(YEmbeddableEvent onStartUp) {
		// The trigger is raised before the new value is stored. Anything the state machine runs
		// inside processEvent that calls getOnStartUpEvent therefore still sees the previous
		// value, which is null on the first call. Moving the assignment above this call would
		// change what those handlers read. Every setter in this class uses the same order.
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onStartUp"));
		// Reached only after processEvent returns. If that call throws, onStartUp keeps its old
		// value.
		this.onStartUp = onStartUp;
	}

	/**
	 * Getter for onFocus
	 *
	 * @return the onFocus
	 */
	public YEmbeddableEvent getOnFocusEvent() {
		return this.onFocus;
	}

	/**
	 * Setter for onFocus
	 *
	 * @param onFocus
	 *            the onFocus to set
	 */
	public void setOnFocusEvent(YEmbeddableEvent onFocus) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onFocus"));
		this.onFocus = onFocus;
	}

	/**
	 * Getter for onDayclose
	 *
	 * @return the onDayclose
	 */
	public YEmbeddableEvent getOnDaycloseEvent() {
		return this.onDayclose;
	}

	/**
	 * Setter for onDayclose
	 *
	 * @param onDayclose
	 *            the onDayclose to set
	 */
	public void setOnDaycloseEvent(YEmbeddableEvent onDayclose) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDayclose"));
		this.onDayclose = onDayclose;
	}

	/**
	 * Getter for onCash
	 *
	 * @return the onCash
	 */
	public YEmbeddableEvent getOnCashEvent() {
		return this.onCash;
	}

	/**
	 * Setter for onCash
	 *
	 * @param onCash
	 *            the onCash to set
	 */
	public void setOnCashEvent(YEmbeddableEvent onCash) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onCash"));
		this.onCash = onCash;
	}

	/**
	 * Getter for onLogout
	 *
	 * @return the onLogout
	 */
	public YEmbeddableEvent getOnLogoutEvent() {
		return this.onLogout;
	}

	/**
	 * Setter for onLogout
	 *
	 * @param onLogout
	 *            the onLogout to set
	 */
	public void setOnLogoutEvent(YEmbeddableEvent onLogout) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onLogout"));
		this.onLogout = onLogout;
	}

	/**
	 * Getter for onBreak
	 *
	 * @return the onBreak
	 */
	public YEmbeddableEvent getOnBreakEvent() {
		return this.onBreak;
	}

	/**
	 * Setter for onBreak
	 *
	 * @param onBreak
	 *            the onBreak to set
	 */
	public void setOnBreakEvent(YEmbeddableEvent onBreak) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onBreak"));
		this.onBreak = onBreak;
	}

	/**
	 * Getter for onCrit
	 *
	 * @return the onCrit
	 */
	public YEmbeddableEvent getOnCritEvent() {
		return this.onCrit;
	}

	/**
	 * Setter for onCrit
	 *
	 * @param onCrit
	 *            the onCrit to set
	 */
	public void setOnCritEvent(YEmbeddableEvent onCrit) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onCrit"));
		this.onCrit = onCrit;
	}

	/**
	 * Getter for onPCash
	 *
	 * @return the onPCash
	 */
	public YEmbeddableEvent getOnPCashEvent() {
		return this.onPCash;
	}

	/**
	 * Setter for onPCash
	 *
	 * @param onPCash
	 *            the onPCash to set
	 */
	public void setOnPCashEvent(YEmbeddableEvent onPCash) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPCash"));
		this.onPCash = onPCash;
	}

	/**
	 * Getter for onErase
	 *
	 * @return the onErase
	 */
	public YEmbeddableEvent getOnEraseEvent() {
		return this.onErase;
	}

	/**
	 * Setter for onErase
	 *
	 * @param onErase
	 *            the onErase to set
	 */
	public void setOnEraseEvent(YEmbeddableEvent onErase) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onErase"));
		this.onErase = onErase;
	}

	/**
	 * Getter for onDelete
	 *
	 * @return the onDelete
	 */
	public YEmbeddableEvent getOnDeleteEvent() {
		return this.onDelete;
	}

	/**
	 * Setter for onDelete
	 *
	 * @param onDelete
	 *            the onDelete to set
	 */
	public void setOnDeleteEvent(YEmbeddableEvent onDelete) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDelete"));
		this.onDelete = onDelete;
	}

	/**
	 * Getter for onBack
	 *
	 * @return the onBack
	 */
	public YEmbeddableEvent getOnBackEvent() {
		return this.onBack;
	}

	/**
	 * Setter for onBack
	 *
	 * @param onBack
	 *            the onBack to set
	 */
	public void setOnBackEvent(YEmbeddableEvent onBack) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onBack"));
		this.onBack = onBack;
	}

	/**
	 * Getter for onCancel
	 *
	 * @return the onCancel
	 */
	public YEmbeddableEvent getOnCancelEvent() {
		return this.onCancel;
	}

	/**
	 * Setter for onCancel
	 *
	 * @param onCancel
	 *            the onCancel to set
	 */
	public void setOnCancelEvent(YEmbeddableEvent onCancel) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onCancel"));
		this.onCancel = onCancel;
	}

	/**
	 * Getter for onUp
	 *
	 * @return the onUp
	 */
	public YEmbeddableEvent getOnUpEvent() {
		return this.onUp;
	}

	/**
	 * Setter for onUp
	 *
	 * @param onUp
	 *            the onUp to set
	 */
	public void setOnUpEvent(YEmbeddableEvent onUp) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onUp"));
		this.onUp = onUp;
	}

	/**
	 * Getter for onDown
	 *
	 * @return the onDown
	 */
	public YEmbeddableEvent getOnDownEvent() {
		return this.onDown;
	}

	/**
	 * Setter for onDown
	 *
	 * @param onDown
	 *            the onDown to set
	 */
	public void setOnDownEvent(YEmbeddableEvent onDown) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDown"));
		this.onDown = onDown;
	}

	/**
	 * Getter for onOk
	 *
	 * @return the onOk
	 */
	public YEmbeddableEvent getOnOkEvent() {
		return this.onOk;
	}

	/**
	 * Setter for onOk
	 *
	 * @param onOk
	 *            the onOk to set
	 */
	public void setOnOkEvent(YEmbeddableEvent onOk) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onOk"));
		this.onOk = onOk;
	}

	/**
	 * Getter for onFactor
	 *
	 * @return the onFactor
	 */
	public YEmbeddableEvent getOnFactorEvent() {
		return this.onFactor;
	}

	/**
	 * Setter for onFactor
	 *
	 * @param onFactor
	 *            the onFactor to set
	 */
	public void setOnFactorEvent(YEmbeddableEvent onFactor) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onFactor"));
		this.onFactor = onFactor;
	}

	/**
	 * Getter for onDisplayTest
	 *
	 * @return the onDisplayTest
	 */
	public YEmbeddableEvent getOnDisplayTestEvent() {
		return this.onDisplayTest;
	}

	/**
	 * Setter for onDisplayTest
	 *
	 * @param onDisplayTest
	 *            the onDisplayTest to set
	 */
	public void setOnDisplayTestEvent(YEmbeddableEvent onDisplayTest) {
		// "onDisplayTest" is a trigger of its own. It is distinct from "onDisplayTest1" to
		// "onDisplayTest7" and from "onDisplayTestFinish", and each of those setters sends only
		// its own full name.
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTest"));
		this.onDisplayTest = onDisplayTest;
	}

	/**
	 * Getter for onPrice
	 *
	 * @return the onPrice
	 */
	public YEmbeddableEvent getOnPriceEvent() {
		return this.onPrice;
	}

	/**
	 * Setter for onPrice
	 *
	 * @param onPrice
	 *            the onPrice to set
	 */
	public void setOnPriceEvent(YEmbeddableEvent onPrice) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPrice"));
		this.onPrice = onPrice;
	}

	/**
	 * Getter for onRebate
	 *
	 * @return the onRebate
	 */
	public YEmbeddableEvent getOnRebateEvent() {
		return this.onRebate;
	}

	/**
	 * Setter for onRebate
	 *
	 * @param onRebate
	 *            the onRebate to set
	 */
	public void setOnRebateEvent(YEmbeddableEvent onRebate) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onRebate"));
		this.onRebate = onRebate;
	}

	/**
	 * Getter for onSpecials
	 *
	 * @return the onSpecials
	 */
	public YEmbeddableEvent getOnSpecialsEvent() {
		return this.onSpecials;
	}

	/**
	 * Setter for onSpecials
	 *
	 * @param onSpecials
	 *            the onSpecials to set
	 */
	public void setOnSpecialsEvent(YEmbeddableEvent onSpecials) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSpecials"));
		this.onSpecials = onSpecials;
	}

	/**
	 * Getter for onAnonce
	 *
	 * @return the onAnonce
	 */
	public YEmbeddableEvent getOnAnonceEvent() {
		return this.onAnonce;
	}

	/**
	 * Setter for onAnonce
	 *
	 * @param onAnonce
	 *            the onAnonce to set
	 */
	public void setOnAnonceEvent(YEmbeddableEvent onAnonce) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onAnonce"));
		this.onAnonce = onAnonce;
	}

	/**
	 * Getter for onGtin
	 *
	 * @return the onGtin
	 */
	public YEmbeddableEvent getOnGtinEvent() {
		return this.onGtin;
	}

	/**
	 * Setter for onGtin
	 *
	 * @param onGtin
	 *            the onGtin to set
	 */
	public void setOnGtinEvent(YEmbeddableEvent onGtin) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onGtin"));
		this.onGtin = onGtin;
	}

	/**
	 * Getter for onPlu
	 *
	 * @return the onPlu
	 */
	public YEmbeddableEvent getOnPluEvent() {
		return this.onPlu;
	}

	/**
	 * Setter for onPlu
	 *
	 * @param onPlu
	 *            the onPlu to set
	 */
	public void setOnPluEvent(YEmbeddableEvent onPlu) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPlu"));
		this.onPlu = onPlu;
	}

	/**
	 * Getter for onDiscard
	 *
	 * @return the onDiscard
	 */
	public YEmbeddableEvent getOnDiscardEvent() {
		return this.onDiscard;
	}

	/**
	 * Setter for onDiscard
	 *
	 * @param onDiscard
	 *            the onDiscard to set
	 */
	public void setOnDiscardEvent(YEmbeddableEvent onDiscard) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDiscard"));
		this.onDiscard = onDiscard;
	}

	/**
	 * Getter for onPositionSelection
	 *
	 * @return the onPositionSelection
	 */
	public YEmbeddableEvent getOnPositionSelectionEvent() {
		return this.onPositionSelection;
	}

	/**
	 * Setter for onPositionSelection
	 *
	 * @param onPositionSelection
	 *            the onPositionSelection to set
	 */
	public void setOnPositionSelectionEvent(YEmbeddableEvent onPositionSelection) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onPositionSelection"));
		this.onPositionSelection = onPositionSelection;
	}

	/**
	 * Getter for onProdnameSelection
	 *
	 * @return the onProdnameSelection
	 */
	public YEmbeddableEvent getOnProdnameSelectionEvent() {
		return this.onProdnameSelection;
	}

	/**
	 * Setter for onProdnameSelection
	 *
	 * @param onProdnameSelection
	 *            the onProdnameSelection to set
	 */
	public void setOnProdnameSelectionEvent(YEmbeddableEvent onProdnameSelection) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onProdnameSelection"));
		this.onProdnameSelection = onProdnameSelection;
	}

	/**
	 * Getter for onParkedSelection
	 *
	 * @return the onParkedSelection
	 */
	public YEmbeddableEvent getOnParkedSelectionEvent() {
		return this.onParkedSelection;
	}

	/**
	 * Setter for onParkedSelection
	 *
	 * @param onParkedSelection
	 *            the onParkedSelection to set
	 */
	public void setOnParkedSelectionEvent(YEmbeddableEvent onParkedSelection) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onParkedSelection"));
		this.onParkedSelection = onParkedSelection;
	}

	/**
	 * Getter for onReasonSelection
	 *
	 * @return the onReasonSelection
	 */
	public YEmbeddableEvent getOnReasonSelectionEvent() {
		return this.onReasonSelection;
	}

	/**
	 * Setter for onReasonSelection
	 *
	 * @param onReasonSelection
	 *            the onReasonSelection to set
	 */
	public void setOnReasonSelectionEvent(YEmbeddableEvent onReasonSelection) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onReasonSelection"));
		this.onReasonSelection = onReasonSelection;
	}

	/**
	 * Getter for onTypeitemSelection
	 *
	 * @return the onTypeitemSelection
	 */
	public YEmbeddableEvent getOnTypeitemSelectionEvent() {
		return this.onTypeitemSelection;
	}

	/**
	 * Setter for onTypeitemSelection
	 *
	 * @param onTypeitemSelection
	 *            the onTypeitemSelection to set
	 */
	public void setOnTypeitemSelectionEvent(YEmbeddableEvent onTypeitemSelection) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onTypeitemSelection"));
		this.onTypeitemSelection = onTypeitemSelection;
	}

	/**
	 * Getter for onDisplayTest1
	 *
	 * @return the onDisplayTest1
	 */
	public YEmbeddableEvent getOnDisplayTest1Event() {
		return this.onDisplayTest1;
	}

	/**
	 * Setter for onDisplayTest1
	 *
	 * @param onDisplayTest1
	 *            the onDisplayTest1 to set
	 */
	public void setOnDisplayTest1Event(YEmbeddableEvent onDisplayTest1) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTest1"));
		this.onDisplayTest1 = onDisplayTest1;
	}

	/**
	 * Getter for onDisplayTest2
	 *
	 * @return the onDisplayTest2
	 */
	public YEmbeddableEvent getOnDisplayTest2Event() {
		return this.onDisplayTest2;
	}

	/**
	 * Setter for onDisplayTest2
	 *
	 * @param onDisplayTest2
	 *            the onDisplayTest2 to set
	 */
	public void setOnDisplayTest2Event(YEmbeddableEvent onDisplayTest2) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTest2"));
		this.onDisplayTest2 = onDisplayTest2;
	}

	/**
	 * Getter for onDisplayTest3
	 *
	 * @return the onDisplayTest3
	 */
	public YEmbeddableEvent getOnDisplayTest3Event() {
		return this.onDisplayTest3;
	}

	/**
	 * Setter for onDisplayTest3
	 *
	 * @param onDisplayTest3
	 *            the onDisplayTest3 to set
	 */
	public void setOnDisplayTest3Event(YEmbeddableEvent onDisplayTest3) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTest3"));
		this.onDisplayTest3 = onDisplayTest3;
	}

	/**
	 * Getter for onDisplayTest4
	 *
	 * @return the onDisplayTest4
	 */
	public YEmbeddableEvent getOnDisplayTest4Event() {
		return this.onDisplayTest4;
	}

	/**
	 * Setter for onDisplayTest4
	 *
	 * @param onDisplayTest4
	 *            the onDisplayTest4 to set
	 */
	public void setOnDisplayTest4Event(YEmbeddableEvent onDisplayTest4) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTest4"));
		this.onDisplayTest4 = onDisplayTest4;
	}

	/**
	 * Getter for onDisplayTest5
	 *
	 * @return the onDisplayTest5
	 */
	public YEmbeddableEvent getOnDisplayTest5Event() {
		return this.onDisplayTest5;
	}

	/**
	 * Setter for onDisplayTest5
	 *
	 * @param onDisplayTest5
	 *            the onDisplayTest5 to set
	 */
	public void setOnDisplayTest5Event(YEmbeddableEvent onDisplayTest5) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTest5"));
		this.onDisplayTest5 = onDisplayTest5;
	}

	/**
	 * Getter for onDisplayTest6
	 *
	 * @return the onDisplayTest6
	 */
	public YEmbeddableEvent getOnDisplayTest6Event() {
		return this.onDisplayTest6;
	}

	/**
	 * Setter for onDisplayTest6
	 *
	 * @param onDisplayTest6
	 *            the onDisplayTest6 to set
	 */
	public void setOnDisplayTest6Event(YEmbeddableEvent onDisplayTest6) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTest6"));
		this.onDisplayTest6 = onDisplayTest6;
	}

	/**
	 * Getter for onDisplayTest7
	 *
	 * @return the onDisplayTest7
	 */
	public YEmbeddableEvent getOnDisplayTest7Event() {
		return this.onDisplayTest7;
	}

	/**
	 * Setter for onDisplayTest7
	 *
	 * @param onDisplayTest7
	 *            the onDisplayTest7 to set
	 */
	public void setOnDisplayTest7Event(YEmbeddableEvent onDisplayTest7) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTest7"));
		this.onDisplayTest7 = onDisplayTest7;
	}

	/**
	 * Getter for onDisplayTestFinish
	 *
	 * @return the onDisplayTestFinish
	 */
	public YEmbeddableEvent getOnDisplayTestFinishEvent() {
		return this.onDisplayTestFinish;
	}

	/**
	 * Setter for onDisplayTestFinish
	 *
	 * @param onDisplayTestFinish
	 *            the onDisplayTestFinish to set
	 */
	public void setOnDisplayTestFinishEvent(YEmbeddableEvent onDisplayTestFinish) {
		// The literal is wrapped onto a second line only for length; the trigger name is
		// "onDisplayTestFinish" as a whole.
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTestFinish"));
		this.onDisplayTestFinish = onDisplayTestFinish;
	}

	/**
	 * Getter for onDisplayIdle
	 *
	 * @return the onDisplayIdle
	 */
	public YEmbeddableEvent getOnDisplayIdleEvent() {
		return this.onDisplayIdle;
	}

	/**
	 * Setter for onDisplayIdle
	 *
	 * @param onDisplayIdle
	 *            the onDisplayIdle to set
	 */
	public void setOnDisplayIdleEvent(YEmbeddableEvent onDisplayIdle) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayIdle"));
		this.onDisplayIdle = onDisplayIdle;
	}

	/**
	 * Getter for onExact
	 *
	 * @return the onExact
	 */
	public YEmbeddableEvent getOnExactEvent() {
		return this.onExact;
	}

	/**
	 * Setter for onExact
	 *
	 * @param onExact
	 *            the onExact to set
	 */
	public void setOnExactEvent(YEmbeddableEvent onExact) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onExact"));
		this.onExact = onExact;
	}

	/**
	 * Getter for onClosestOne
	 *
	 * @return the onClosestOne
	 */
	public YEmbeddableEvent getOnClosestOneEvent() {
		return this.onClosestOne;
	}

	/**
	 * Setter for onClosestOne
	 *
	 * @param onClosestOne
	 *            the onClosestOne to set
	 */
	public void setOnClosestOneEvent(YEmbeddableEvent onClosestOne) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onClosestOne"));
		this.onClosestOne = onClosestOne;
	}

	/**
	 * Getter for onClosestTen
	 *
	 * @return the onClosestTen
	 */
	public YEmbeddableEvent getOnClosestTenEvent() {
		return this.onClosestTen;
	}

	/**
	 * Setter for onClosestTen
	 *
	 * @param onClosestTen
	 *            the onClosestTen to set
	 */
	public void setOnClosestTenEvent(YEmbeddableEvent onClosestTen) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onClosestTen"));
		this.onClosestTen = onClosestTen;
	}

	/**
	 * Getter for onPartialPay
	 *
	 * @return the onPartialPay
	 */
	public YEmbeddableEvent getOnPartialPayEvent() {
		return this.onPartialPay;
	}

	/**
	 * Setter for onPartialPay
	 *
	 * @param onPartialPay
	 *            the onPartialPay to set
	 */
	public void setOnPartialPayEvent(YEmbeddableEvent onPartialPay) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPartialPay"));
		this.onPartialPay = onPartialPay;
	}

	/**
	 * Getter for onFive
	 *
	 * @return the onFive
	 */
	public YEmbeddableEvent getOnFiveEvent() {
		return this.onFive;
	}

	/**
	 * Setter for onFive
	 *
	 * @param onFive
	 *            the onFive to set
	 */
	public void setOnFiveEvent(YEmbeddableEvent onFive) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onFive"));
		this.onFive = onFive;
	}

	/**
	 * Getter for onTen
	 *
	 * @return the onTen
	 */
	public YEmbeddableEvent getOnTenEvent() {
		return this.onTen;
	}

	/**
	 * Setter for onTen
	 *
	 * @param onTen
	 *            the onTen to set
	 */
	public void setOnTenEvent(YEmbeddableEvent onTen) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onTen"));
		this.onTen = onTen;
	}

	/**
	 * Getter for onTwenty
	 *
	 * @return the onTwenty
	 */
	public YEmbeddableEvent getOnTwentyEvent() {
		return this.onTwenty;
	}

	/**
	 * Setter for onTwenty
	 *
	 * @param onTwenty
	 *            the onTwenty to set
	 */
	public void setOnTwentyEvent(YEmbeddableEvent onTwenty) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onTwenty"));
		this.onTwenty = onTwenty;
	}

	/**
	 * Getter for onFifty
	 *
	 * @return the onFifty
	 */
	public YEmbeddableEvent getOnFiftyEvent() {
		return this.onFifty;
	}

	/**
	 * Setter for onFifty
	 *
	 * @param onFifty
	 *            the onFifty to set
	 */
	public void setOnFiftyEvent(YEmbeddableEvent onFifty) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onFifty"));
		this.onFifty = onFifty;
	}

	/**
	 * Getter for onHundred
	 *
	 * @return the onHundred
	 */
	public YEmbeddableEvent getOnHundredEvent() {
		return this.onHundred;
	}

	/**
	 * Setter for onHundred
	 *
	 * @param onHundred
	 *            the onHundred to set
	 */
	public void setOnHundredEvent(YEmbeddableEvent onHundred) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onHundred"));
		this.onHundred = onHundred;
	}

	/**
	 * Getter for onTwoHundred
	 *
	 * @return the onTwoHundred
	 */
	public YEmbeddableEvent getOnTwoHundredEvent() {
		return this.onTwoHundred;
	}

	/**
	 * Setter for onTwoHundred
	 *
	 * @param onTwoHundred
	 *            the onTwoHundred to set
	 */
	public void setOnTwoHundredEvent(YEmbeddableEvent onTwoHundred) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onTwoHundred"));
		this.onTwoHundred = onTwoHundred;
	}

	/**
	 * Getter for onOne
	 *
	 * @return the onOne
	 */
	public YEmbeddableEvent getOnOneEvent() {
		return this.onOne;
	}

	/**
	 * Setter for onOne
	 *
	 * @param onOne
	 *            the onOne to set
	 */
	public void setOnOneEvent(YEmbeddableEvent onOne) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onOne"));
		this.onOne = onOne;
	}

	/**
	 * Getter for onTwo
	 *
	 * @return the onTwo
	 */
	public YEmbeddableEvent getOnTwoEvent() {
		return this.onTwo;
	}

	/**
	 * Setter for onTwo
	 *
	 * @param onTwo
	 *            the onTwo to set
	 */
	public void setOnTwoEvent(YEmbeddableEvent onTwo) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onTwo"));
		this.onTwo = onTwo;
	}

	/**
	 * Getter for onMethod1
	 *
	 * @return the onMethod1
	 */
	public YEmbeddableEvent getOnMethod1Event() {
		return this.onMethod1;
	}

	/**
	 * Setter for onMethod1
	 *
	 * @param onMethod1
	 *            the onMethod1 to set
	 */
	public void setOnMethod1Event(YEmbeddableEvent onMethod1) {
		// "onMethod1" to "onMethod11" are eleven separate triggers, and "onMethod" sent by
		// setOnMethodEvent is yet another. A transition on one is not fired by the others.
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod1"));
		this.onMethod1 = onMethod1;
	}

	/**
	 * Getter for onMethod2
	 *
	 * @return the onMethod2
	 */
	public YEmbeddableEvent getOnMethod2Event() {
		return this.onMethod2;
	}

	/**
	 * Setter for onMethod2
	 *
	 * @param onMethod2
	 *            the onMethod2 to set
	 */
	public void setOnMethod2Event(YEmbeddableEvent onMethod2) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod2"));
		this.onMethod2 = onMethod2;
	}

	/**
	 * Getter for onMethod3
	 *
	 * @return the onMethod3
	 */
	public YEmbeddableEvent getOnMethod3Event() {
		return this.onMethod3;
	}

	/**
	 * Setter for onMethod3
	 *
	 * @param onMethod3
	 *            the onMethod3 to set
	 */
	public void setOnMethod3Event(YEmbeddableEvent onMethod3) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod3"));
		this.onMethod3 = onMethod3;
	}

	/**
	 * Getter for onMethod4
	 *
	 * @return the onMethod4
	 */
	public YEmbeddableEvent getOnMethod4Event() {
		return this.onMethod4;
	}

	/**
	 * Setter for onMethod4
	 *
	 * @param onMethod4
	 *            the onMethod4 to set
	 */
	public void setOnMethod4Event(YEmbeddableEvent onMethod4) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod4"));
		this.onMethod4 = onMethod4;
	}

	/**
	 * Getter for onMethod5
	 *
	 * @return the onMethod5
	 */
	public YEmbeddableEvent getOnMethod5Event() {
		return this.onMethod5;
	}

	/**
	 * Setter for onMethod5
	 *
	 * @param onMethod5
	 *            the onMethod5 to set
	 */
	public void setOnMethod5Event(YEmbeddableEvent onMethod5) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod5"));
		this.onMethod5 = onMethod5;
	}

	/**
	 * Getter for onMethod6
	 *
	 * @return the onMethod6
	 */
	public YEmbeddableEvent getOnMethod6Event() {
		return this.onMethod6;
	}

	/**
	 * Setter for onMethod6
	 *
	 * @param onMethod6
	 *            the onMethod6 to set
	 */
	public void setOnMethod6Event(YEmbeddableEvent onMethod6) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod6"));
		this.onMethod6 = onMethod6;
	}

	/**
	 * Getter for onMethod7
	 *
	 * @return the onMethod7
	 */
	public YEmbeddableEvent getOnMethod7Event() {
		return this.onMethod7;
	}

	/**
	 * Setter for onMethod7
	 *
	 * @param onMethod7
	 *            the onMethod7 to set
	 */
	public void setOnMethod7Event(YEmbeddableEvent onMethod7) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod7"));
		this.onMethod7 = onMethod7;
	}

	/**
	 * Getter for onMethod8
	 *
	 * @return the onMethod8
	 */
	public YEmbeddableEvent getOnMethod8Event() {
		return this.onMethod8;
	}

	/**
	 * Setter for onMethod8
	 *
	 * @param onMethod8
	 *            the onMethod8 to set
	 */
	public void setOnMethod8Event(YEmbeddableEvent onMethod8) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod8"));
		this.onMethod8 = onMethod8;
	}

	/**
	 * Getter for onMethod9
	 *
	 * @return the onMethod9
	 */
	public YEmbeddableEvent getOnMethod9Event() {
		return this.onMethod9;
	}

	/**
	 * Setter for onMethod9
	 *
	 * @param onMethod9
	 *            the onMethod9 to set
	 */
	public void setOnMethod9Event(YEmbeddableEvent onMethod9) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod9"));
		this.onMethod9 = onMethod9;
	}

	/**
	 * Getter for onMethod10
	 *
	 * @return the onMethod10
	 */
	public YEmbeddableEvent getOnMethod10Event() {
		return this.onMethod10;
	}

	/**
	 * Setter for onMethod10
	 *
	 * @param onMethod10
	 *            the onMethod10 to set
	 */
	public void setOnMethod10Event(YEmbeddableEvent onMethod10) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod10"));
		this.onMethod10 = onMethod10;
	}

	/**
	 * Getter for onMethod11
	 *
	 * @return the onMethod11
	 */
	public YEmbeddableEvent getOnMethod11Event() {
		return this.onMethod11;
	}

	/**
	 * Setter for onMethod11
	 *
	 * @param onMethod11
	 *            the onMethod11 to set
	 */
	public void setOnMethod11Event(YEmbeddableEvent onMethod11) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod11"));
		this.onMethod11 = onMethod11;
	}

	/**
	 * Getter for onVoucher
	 *
	 * @return the onVoucher
	 */
	public YEmbeddableEvent getOnVoucherEvent() {
		return this.onVoucher;
	}

	/**
	 * Setter for onVoucher
	 *
	 * @param onVoucher
	 *            the onVoucher to set
	 */
	public void setOnVoucherEvent(YEmbeddableEvent onVoucher) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onVoucher"));
		this.onVoucher = onVoucher;
	}

	/**
	 * Getter for onAuthorizedMethod
	 *
	 * @return the onAuthorizedMethod
	 */
	public YEmbeddableEvent getOnAuthorizedMethodEvent() {
		return this.onAuthorizedMethod;
	}

	/**
	 * Setter for onAuthorizedMethod
	 *
	 * @param onAuthorizedMethod
	 *            the onAuthorizedMethod to set
	 */
	public void setOnAuthorizedMethodEvent(YEmbeddableEvent onAuthorizedMethod) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onAuthorizedMethod"));
		this.onAuthorizedMethod = onAuthorizedMethod;
	}

	/**
	 * Getter for onSpecMethod
	 *
	 * @return the onSpecMethod
	 */
	public YEmbeddableEvent getOnSpecMethodEvent() {
		return this.onSpecMethod;
	}

	/**
	 * Setter for onSpecMethod
	 *
	 * @param onSpecMethod
	 *            the onSpecMethod to set
	 */
	public void setOnSpecMethodEvent(YEmbeddableEvent onSpecMethod) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSpecMethod"));
		this.onSpecMethod = onSpecMethod;
	}

	/**
	 * Getter for onPaymentSelection
	 *
	 * @return the onPaymentSelection
	 */
	public YEmbeddableEvent getOnPaymentSelectionEvent() {
		return this.onPaymentSelection;
	}

	/**
	 * Setter for onPaymentSelection
	 *
	 * @param onPaymentSelection
	 *            the onPaymentSelection to set
	 */
	public void setOnPaymentSelectionEvent(YEmbeddableEvent onPaymentSelection) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onPaymentSelection"));
		this.onPaymentSelection = onPaymentSelection;
	}

	/**
	 * Getter for onPrintReceipt
	 *
	 * @return the onPrintReceipt
	 */
	public YEmbeddableEvent getOnPrintReceiptEvent() {
		return this.onPrintReceipt;
	}

	/**
	 * Setter for onPrintReceipt
	 *
	 * @param onPrintReceipt
	 *            the onPrintReceipt to set
	 */
	public void setOnPrintReceiptEvent(YEmbeddableEvent onPrintReceipt) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPrintReceipt"));
		this.onPrintReceipt = onPrintReceipt;
	}

	/**
	 * Getter for onNoReceipt
	 *
	 * @return the onNoReceipt
	 */
	public YEmbeddableEvent getOnNoReceiptEvent() {
		return this.onNoReceipt;
	}

	/**
	 * Setter for onNoReceipt
	 *
	 * @param onNoReceipt
	 *            the onNoReceipt to set
	 */
	public void setOnNoReceiptEvent(YEmbeddableEvent onNoReceipt) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onNoReceipt"));
		this.onNoReceipt = onNoReceipt;
	}

	/**
	 * Getter for onDeferReceipt
	 *
	 * @return the onDeferReceipt
	 */
	public YEmbeddableEvent getOnDeferReceiptEvent() {
		return this.onDeferReceipt;
	}

	/**
	 * Setter for onDeferReceipt
	 *
	 * @param onDeferReceipt
	 *            the onDeferReceipt to set
	 */
	public void setOnDeferReceiptEvent(YEmbeddableEvent onDeferReceipt) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDeferReceipt"));
		this.onDeferReceipt = onDeferReceipt;
	}

	/**
	 * Getter for onDrawerClosed
	 *
	 * @return the onDrawerClosed
	 */
	public YEmbeddableEvent getOnDrawerClosedEvent() {
		return this.onDrawerClosed;
	}

	/**
	 * Setter for onDrawerClosed
	 *
	 * @param onDrawerClosed
	 *            the onDrawerClosed to set
	 */
	public void setOnDrawerClosedEvent(YEmbeddableEvent onDrawerClosed) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDrawerClosed"));
		this.onDrawerClosed = onDrawerClosed;
	}

	/**
	 * Getter for onDrawerOpened
	 *
	 * @return the onDrawerOpened
	 */
	public YEmbeddableEvent getOnDrawerOpenedEvent() {
		return this.onDrawerOpened;
	}

	/**
	 * Setter for onDrawerOpened
	 *
	 * @param onDrawerOpened
	 *            the onDrawerOpened to set
	 */
	public void setOnDrawerOpenedEvent(YEmbeddableEvent onDrawerOpened) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDrawerOpened"));
		this.onDrawerOpened = onDrawerOpened;
	}

	/**
	 * Getter for onCashRecyclerOpen
	 *
	 * @return the onCashRecyclerOpen
	 */
	public YEmbeddableEvent getOnCashRecyclerOpenEvent() {
		return this.onCashRecyclerOpen;
	}

	/**
	 * Setter for onCashRecyclerOpen
	 *
	 * @param onCashRecyclerOpen
	 *            the onCashRecyclerOpen to set
	 */
	public void setOnCashRecyclerOpenEvent(YEmbeddableEvent onCashRecyclerOpen) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onCashRecyclerOpen"));
		this.onCashRecyclerOpen = onCashRecyclerOpen;
	}

	/**
	 * Getter for onPaymentTerminalOpen
	 *
	 * @return the onPaymentTerminalOpen
	 */
	public YEmbeddableEvent getOnPaymentTerminalOpenEvent() {
		return this.onPaymentTerminalOpen;
	}

	/**
	 * Setter for onPaymentTerminalOpen
	 *
	 * @param onPaymentTerminalOpen
	 *            the onPaymentTerminalOpen to set
	 */
	public void setOnPaymentTerminalOpenEvent(YEmbeddableEvent onPaymentTerminalOpen) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onPaymentTerminalOpen"));
		this.onPaymentTerminalOpen = onPaymentTerminalOpen;
	}

	/**
	 * Getter for onPaymentTerminalSuccess
	 *
	 * @return the onPaymentTerminalSuccess
	 */
	public YEmbeddableEvent getOnPaymentTerminalSuccessEvent() {
		return this.onPaymentTerminalSuccess;
	}

	/**
	 * Setter for onPaymentTerminalSuccess
	 *
	 * @param onPaymentTerminalSuccess
	 *            the onPaymentTerminalSuccess to set
	 */
	public void setOnPaymentTerminalSuccessEvent(YEmbeddableEvent onPaymentTerminalSuccess) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onPaymentTerminalSuccess"));
		this.onPaymentTerminalSuccess = onPaymentTerminalSuccess;
	}

	/**
	 * Getter for onPaymentTerminalMessage
	 *
	 * @return the onPaymentTerminalMessage
	 */
	public YEmbeddableEvent getOnPaymentTerminalMessageEvent() {
		return this.onPaymentTerminalMessage;
	}

	/**
	 * Setter for onPaymentTerminalMessage
	 *
	 * @param onPaymentTerminalMessage
	 *            the onPaymentTerminalMessage to set
	 */
	public void setOnPaymentTerminalMessageEvent(YEmbeddableEvent onPaymentTerminalMessage) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onPaymentTerminalMessage"));
		this.onPaymentTerminalMessage = onPaymentTerminalMessage;
	}

	/**
	 * Getter for onPaymentTerminalStatusInfoMessage
	 *
	 * @return the onPaymentTerminalStatusInfoMessage
	 */
	public YEmbeddableEvent getOnPaymentTerminalStatusInfoMessageEvent() {
		return this.onPaymentTerminalStatusInfoMessage;
	}

	/**
	 * Setter for onPaymentTerminalStatusInfoMessage
	 *
	 * @param onPaymentTerminalStatusInfoMessage
	 *            the onPaymentTerminalStatusInfoMessage to set
	 */
	public void setOnPaymentTerminalStatusInfoMessageEvent(YEmbeddableEvent onPaymentTerminalStatusInfoMessage) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onPaymentTerminalStatusInfoMessage"));
		this.onPaymentTerminalStatusInfoMessage = onPaymentTerminalStatusInfoMessage;
	}

	/**
	 * Getter for onPaymentTerminal
	 *
	 * @return the onPaymentTerminal
	 */
	public YEmbeddableEvent getOnPaymentTerminalEvent() {
		return this.onPaymentTerminal;
	}

	/**
	 * Setter for onPaymentTerminal
	 *
	 * @param onPaymentTerminal
	 *            the onPaymentTerminal to set
	 */
	public void setOnPaymentTerminalEvent(YEmbeddableEvent onPaymentTerminal) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onPaymentTerminal"));
		this.onPaymentTerminal = onPaymentTerminal;
	}

	/**
	 * Getter for onPaymentTerminalAborted
	 *
	 * @return the onPaymentTerminalAborted
	 */
	public YEmbeddableEvent getOnPaymentTerminalAbortedEvent() {
		return this.onPaymentTerminalAborted;
	}

	/**
	 * Setter for onPaymentTerminalAborted
	 *
	 * @param onPaymentTerminalAborted
	 *            the onPaymentTerminalAborted to set
	 */
	public void setOnPaymentTerminalAbortedEvent(YEmbeddableEvent onPaymentTerminalAborted) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onPaymentTerminalAborted"));
		this.onPaymentTerminalAborted = onPaymentTerminalAborted;
	}

	/**
	 * Getter for onPaymentTerminalFailure
	 *
	 * @return the onPaymentTerminalFailure
	 */
	public YEmbeddableEvent getOnPaymentTerminalFailureEvent() {
		return this.onPaymentTerminalFailure;
	}

	/**
	 * Setter for onPaymentTerminalFailure
	 *
	 * @param onPaymentTerminalFailure
	 *            the onPaymentTerminalFailure to set
	 */
	public void setOnPaymentTerminalFailureEvent(YEmbeddableEvent onPaymentTerminalFailure) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onPaymentTerminalFailure"));
		this.onPaymentTerminalFailure = onPaymentTerminalFailure;
	}

	/**
	 * Getter for onPaymentTerminalError
	 *
	 * @return the onPaymentTerminalError
	 */
	public YEmbeddableEvent getOnPaymentTerminalErrorEvent() {
		return this.onPaymentTerminalError;
	}

	/**
	 * Setter for onPaymentTerminalError
	 *
	 * @param onPaymentTerminalError
	 *            the onPaymentTerminalError to set
	 */
	public void setOnPaymentTerminalErrorEvent(YEmbeddableEvent onPaymentTerminalError) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onPaymentTerminalError"));
		this.onPaymentTerminalError = onPaymentTerminalError;
	}

	/**
	 * Getter for onPaymentTerminalNonresponsive
	 *
	 * @return the onPaymentTerminalNonresponsive
	 */
	public YEmbeddableEvent getOnPaymentTerminalNonresponsiveEvent() {
		return this.onPaymentTerminalNonresponsive;
	}

	/**
	 * Setter for onPaymentTerminalNonresponsive
	 *
	 * @param onPaymentTerminalNonresponsive
	 *            the onPaymentTerminalNonresponsive to set
	 */
	public void setOnPaymentTerminalNonresponsiveEvent(YEmbeddableEvent onPaymentTerminalNonresponsive) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onPaymentTerminalNonresponsive"));
		this.onPaymentTerminalNonresponsive = onPaymentTerminalNonresponsive;
	}

	/**
	 * Getter for onPaymentTerminalRecovery
	 *
	 * @return the onPaymentTerminalRecovery
	 */
	public YEmbeddableEvent getOnPaymentTerminalRecoveryEvent() {
		return this.onPaymentTerminalRecovery;
	}

	/**
	 * Setter for onPaymentTerminalRecovery
	 *
	 * @param onPaymentTerminalRecovery
	 *            the onPaymentTerminalRecovery to set
	 */
	public void setOnPaymentTerminalRecoveryEvent(YEmbeddableEvent onPaymentTerminalRecovery) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onPaymentTerminalRecovery"));
		this.onPaymentTerminalRecovery = onPaymentTerminalRecovery;
	}

	/**
	 * Getter for onPaymentTerminalApproved
	 *
	 * @return the onPaymentTerminalApproved
	 */
	public YEmbeddableEvent getOnPaymentTerminalApprovedEvent() {
		return this.onPaymentTerminalApproved;
	}

	/**
	 * Setter for onPaymentTerminalApproved
	 *
	 * @param onPaymentTerminalApproved
	 *            the onPaymentTerminalApproved to set
	 */
	public void setOnPaymentTerminalApprovedEvent(YEmbeddableEvent onPaymentTerminalApproved) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onPaymentTerminalApproved"));
		this.onPaymentTerminalApproved = onPaymentTerminalApproved;
	}

	/**
	 * Getter for onBreakPaymentTerminal
	 *
	 * @return the onBreakPaymentTerminal
	 */
	public YEmbeddableEvent getOnBreakPaymentTerminalEvent() {
		return this.onBreakPaymentTerminal;
	}

	/**
	 * Setter for onBreakPaymentTerminal
	 *
	 * @param onBreakPaymentTerminal
	 *            the onBreakPaymentTerminal to set
	 */
	public void setOnBreakPaymentTerminalEvent(YEmbeddableEvent onBreakPaymentTerminal) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onBreakPaymentTerminal"));
		this.onBreakPaymentTerminal = onBreakPaymentTerminal;
	}

	/**
	 * Getter for onCashRecyclerOpened
	 *
	 * @return the onCashRecyclerOpened
	 */
	public YEmbeddableEvent getOnCashRecyclerOpenedEvent() {
		return this.onCashRecyclerOpened;
	}

	/**
	 * Setter for onCashRecyclerOpened
	 *
	 * @param onCashRecyclerOpened
	 *            the onCashRecyclerOpened to set
	 */
	public void setOnCashRecyclerOpenedEvent(YEmbeddableEvent onCashRecyclerOpened) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onCashRecyclerOpened"));
		this.onCashRecyclerOpened = onCashRecyclerOpened;
	}

	/**
	 * Getter for onCashRecyclerClosed
	 *
	 * @return the onCashRecyclerClosed
	 */
	public YEmbeddableEvent getOnCashRecyclerClosedEvent() {
		return this.onCashRecyclerClosed;
	}

	/**
	 * Setter for onCashRecyclerClosed
	 *
	 * @param onCashRecyclerClosed
	 *            the onCashRecyclerClosed to set
	 */
	public void setOnCashRecyclerClosedEvent(YEmbeddableEvent onCashRecyclerClosed) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onCashRecyclerClosed"));
		this.onCashRecyclerClosed = onCashRecyclerClosed;
	}

	/**
	 * Getter for onCashRecyclerWaiting
	 *
	 * @return the onCashRecyclerWaiting
	 */
	public YEmbeddableEvent getOnCashRecyclerWaitingEvent() {
		return this.onCashRecyclerWaiting;
	}

	/**
	 * Setter for onCashRecyclerWaiting
	 *
	 * @param onCashRecyclerWaiting
	 *            the onCashRecyclerWaiting to set
	 */
	public void setOnCashRecyclerWaitingEvent(YEmbeddableEvent onCashRecyclerWaiting) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onCashRecyclerWaiting"));
		this.onCashRecyclerWaiting = onCashRecyclerWaiting;
	}

	/**
	 * Getter for onCashRecyclerPayed
	 *
	 * @return the onCashRecyclerPayed
	 */
	public YEmbeddableEvent getOnCashRecyclerPayedEvent() {
		return this.onCashRecyclerPayed;
	}

	/**
	 * Setter for onCashRecyclerPayed
	 *
	 * @param onCashRecyclerPayed
	 *            the onCashRecyclerPayed to set
	 */
	public void setOnCashRecyclerPayedEvent(YEmbeddableEvent onCashRecyclerPayed) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onCashRecyclerPayed"));
		this.onCashRecyclerPayed = onCashRecyclerPayed;
	}

	/**
	 * Getter for onCashRecyclerPayment
	 *
	 * @return the onCashRecyclerPayment
	 */
	public YEmbeddableEvent getOnCashRecyclerPaymentEvent() {
		return this.onCashRecyclerPayment;
	}

	/**
	 * Setter for onCashRecyclerPayment
	 *
	 * @param onCashRecyclerPayment
	 *            the onCashRecyclerPayment to set
	 */
	public void setOnCashRecyclerPaymentEvent(YEmbeddableEvent onCashRecyclerPayment) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onCashRecyclerPayment"));
		this.onCashRecyclerPayment = onCashRecyclerPayment;
	}

	/**
	 * Getter for onCashRecyclerCanceled
	 *
	 * @return the onCashRecyclerCanceled
	 */
	public YEmbeddableEvent getOnCashRecyclerCanceledEvent() {
		return this.onCashRecyclerCanceled;
	}

	/**
	 * Setter for onCashRecyclerCanceled
	 *
	 * @param onCashRecyclerCanceled
	 *            the onCashRecyclerCanceled to set
	 */
	public void setOnCashRecyclerCanceledEvent(YEmbeddableEvent onCashRecyclerCanceled) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onCashRecyclerCanceled"));
		this.onCashRecyclerCanceled = onCashRecyclerCanceled;
	}

	/**
	 * Getter for onCashRecyclerError
	 *
	 * @return the onCashRecyclerError
	 */
	public YEmbeddableEvent getOnCashRecyclerErrorEvent() {
		return this.onCashRecyclerError;
	}

	/**
	 * Setter for onCashRecyclerError
	 *
	 * @param onCashRecyclerError
	 *            the onCashRecyclerError to set
	 */
	public void setOnCashRecyclerErrorEvent(YEmbeddableEvent onCashRecyclerError) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onCashRecyclerError"));
		this.onCashRecyclerError = onCashRecyclerError;
	}

	/**
	 * Getter for onCashRecyclerMessage
	 *
	 * @return the onCashRecyclerMessage
	 */
	public YEmbeddableEvent getOnCashRecyclerMessageEvent() {
		return this.onCashRecyclerMessage;
	}

	/**
	 * Setter for onCashRecyclerMessage
	 *
	 * @param onCashRecyclerMessage
	 *            the onCashRecyclerMessage to set
	 */
	public void setOnCashRecyclerMessageEvent(YEmbeddableEvent onCashRecyclerMessage) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onCashRecyclerMessage"));
		this.onCashRecyclerMessage = onCashRecyclerMessage;
	}

	/**
	 * Getter for onCashRecyclerNonresponsive
	 *
	 * @return the onCashRecyclerNonresponsive
	 */
	public YEmbeddableEvent getOnCashRecyclerNonresponsiveEvent() {
		return this.onCashRecyclerNonresponsive;
	}

	/**
	 * Setter for onCashRecyclerNonresponsive
	 *
	 * @param onCashRecyclerNonresponsive
	 *            the onCashRecyclerNonresponsive to set
	 */
	public void setOnCashRecyclerNonresponsiveEvent(YEmbeddableEvent onCashRecyclerNonresponsive) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onCashRecyclerNonresponsive"));
		this.onCashRecyclerNonresponsive = onCashRecyclerNonresponsive;
	}

	/**
	 * Getter for onCashRecyclerStatusInfoMessage
	 *
	 * @return the onCashRecyclerStatusInfoMessage
	 */
	public YEmbeddableEvent getOnCashRecyclerStatusInfoMessageEvent() {
		return this.onCashRecyclerStatusInfoMessage;
	}

	/**
	 * Setter for onCashRecyclerStatusInfoMessage
	 *
	 * @param onCashRecyclerStatusInfoMessage
	 *            the onCashRecyclerStatusInfoMessage to set
	 */
	public void setOnCashRecyclerStatusInfoMessageEvent(YEmbeddableEvent onCashRecyclerStatusInfoMessage) {
		// The longest trigger name in the class. It must match the field name exactly,
		// "onCashRecyclerStatusInfoMessage", including case.
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onCashRecyclerStatusInfoMessage"));
		this.onCashRecyclerStatusInfoMessage = onCashRecyclerStatusInfoMessage;
	}

	/**
	 * Getter for onRefresh
	 *
	 * @return the onRefresh
	 */
	public YEmbeddableEvent getOnRefreshEvent() {
		return this.onRefresh;
	}

	/**
	 * Setter for onRefresh
	 *
	 * @param onRefresh
	 *            the onRefresh to set
	 */
	public void setOnRefreshEvent(YEmbeddableEvent onRefresh) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onRefresh"));
		this.onRefresh = onRefresh;
	}

	/**
	 * Getter for onWait
	 *
	 * @return the onWait
	 */
	public YEmbeddableEvent getOnWaitEvent() {
		return this.onWait;
	}

	/**
	 * Setter for onWait
	 *
	 * @param onWait
	 *            the onWait to set
	 */
	public void setOnWaitEvent(YEmbeddableEvent onWait) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onWait"));
		this.onWait = onWait;
	}

	/**
	 * Getter for onSkuSelection
	 *
	 * @return the onSkuSelection
	 */
	public YEmbeddableEvent getOnSkuSelectionEvent() {
		return this.onSkuSelection;
	}

	/**
	 * Setter for onSkuSelection
	 *
	 * @param onSkuSelection
	 *            the onSkuSelection to set
	 */
	public void setOnSkuSelectionEvent(YEmbeddableEvent onSkuSelection) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onSkuSelection"));
		this.onSkuSelection = onSkuSelection;
	}

	/**
	 * Getter for onMitemSelection
	 *
	 * @return the onMitemSelection
	 */
	public YEmbeddableEvent getOnMitemSelectionEvent() {
		return this.onMitemSelection;
	}

	/**
	 * Setter for onMitemSelection
	 *
	 * @param onMitemSelection
	 *            the onMitemSelection to set
	 */
	public void setOnMitemSelectionEvent(YEmbeddableEvent onMitemSelection) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onMitemSelection"));
		this.onMitemSelection = onMitemSelection;
	}

	/**
	 * Getter for onMenueItemChosen
	 *
	 * @return the onMenueItemChosen
	 */
	public YEmbeddableEvent getOnMenueItemChosenEvent() {
		return this.onMenueItemChosen;
	}

	/**
	 * Setter for onMenueItemChosen
	 *
	 * @param onMenueItemChosen
	 *            the onMenueItemChosen to set
	 */
	public void setOnMenueItemChosenEvent(YEmbeddableEvent onMenueItemChosen) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onMenueItemChosen"));
		this.onMenueItemChosen = onMenueItemChosen;
	}

	/**
	 * Getter for onSku
	 *
	 * @return the onSku
	 */
	public YEmbeddableEvent getOnSkuEvent() {
		return this.onSku;
	}

	/**
	 * Setter for onSku
	 *
	 * @param onSku
	 *            the onSku to set
	 */
	public void setOnSkuEvent(YEmbeddableEvent onSku) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSku"));
		this.onSku = onSku;
	}

	/**
	 * Getter for onNegate
	 *
	 * @return the onNegate
	 */
	public YEmbeddableEvent getOnNegateEvent() {
		return this.onNegate;
	}

	/**
	 * Setter for onNegate
	 *
	 * @param onNegate
	 *            the onNegate to set
	 */
	public void setOnNegateEvent(YEmbeddableEvent onNegate) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onNegate"));
		this.onNegate = onNegate;
	}

	/**
	 * Getter for onConvert
	 *
	 * @return the onConvert
	 */
	public YEmbeddableEvent getOnConvertEvent() {
		return this.onConvert;
	}

	/**
	 * Setter for onConvert
	 *
	 * @param onConvert
	 *            the onConvert to set
	 */
	public void setOnConvertEvent(YEmbeddableEvent onConvert) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onConvert"));
		this.onConvert = onConvert;
	}

	/**
	 * Getter for onSupplement
	 *
	 * @return the onSupplement
	 */
	public YEmbeddableEvent getOnSupplementEvent() {
		return this.onSupplement;
	}

	/**
	 * Setter for onSupplement
	 *
	 * @param onSupplement
	 *            the onSupplement to set
	 */
	public void setOnSupplementEvent(YEmbeddableEvent onSupplement) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSupplement"));
		this.onSupplement = onSupplement;
	}

	/**
	 * Getter for onConfirmed
	 *
	 * @return the onConfirmed
	 */
	public YEmbeddableEvent getOnConfirmedEvent() {
		return this.onConfirmed;
	}

	/**
	 * Setter for onConfirmed
	 *
	 * @param onConfirmed
	 *            the onConfirmed to set
	 */
	public void setOnConfirmedEvent(YEmbeddableEvent onConfirmed) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onConfirmed"));
		this.onConfirmed = onConfirmed;
	}

	/**
	 * Getter for onProcess
	 *
	 * @return the onProcess
	 */
	public YEmbeddableEvent getOnProcessEvent() {
		return this.onProcess;
	}

	/**
	 * Setter for onProcess
	 *
	 * @param onProcess
	 *            the onProcess to set
	 */
	public void setOnProcessEvent(YEmbeddableEvent onProcess) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onProcess"));
		this.onProcess = onProcess;
	}

	/**
	 * Getter for onSwap1
	 *
	 * @return the onSwap1
	 */
	public YEmbeddableEvent getOnSwap1Event() {
		return this.onSwap1;
	}

	/**
	 * Setter for onSwap1
	 *
	 * @param onSwap1
	 *            the onSwap1 to set
	 */
	public void setOnSwap1Event(YEmbeddableEvent onSwap1) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSwap1"));
		this.onSwap1 = onSwap1;
	}

	/**
	 * Getter for onSwap2
	 *
	 * @return the onSwap2
	 */
	public YEmbeddableEvent getOnSwap2Event() {
		return this.onSwap2;
	}

	/**
	 * Setter for onSwap2
	 *
	 * @param onSwap2
	 *            the onSwap2 to set
	 */
	public void setOnSwap2Event(YEmbeddableEvent onSwap2) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSwap2"));
		this.onSwap2 = onSwap2;
	}

	/**
	 * Getter for onSwap3
	 *
	 * @return the onSwap3
	 */
	public YEmbeddableEvent getOnSwap3Event() {
		return this.onSwap3;
	}

	/**
	 * Setter for onSwap3
	 *
	 * @param onSwap3
	 *            the onSwap3 to set
	 */
	public void setOnSwap3Event(YEmbeddableEvent onSwap3) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSwap3"));
		this.onSwap3 = onSwap3;
	}

	/**
	 * Getter for onSwap4
	 *
	 * @return the onSwap4
	 */
	public YEmbeddableEvent getOnSwap4Event() {
		return this.onSwap4;
	}

	/**
	 * Setter for onSwap4
	 *
	 * @param onSwap4
	 *            the onSwap4 to set
	 */
	public void setOnSwap4Event(YEmbeddableEvent onSwap4) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSwap4"));
		this.onSwap4 = onSwap4;
	}

	/**
	 * Getter for onSwap5
	 *
	 * @return the onSwap5
	 */
	public YEmbeddableEvent getOnSwap5Event() {
		return this.onSwap5;
	}

	/**
	 * Setter for onSwap5
	 *
	 * @param onSwap5
	 *            the onSwap5 to set
	 */
	public void setOnSwap5Event(YEmbeddableEvent onSwap5) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSwap5"));
		this.onSwap5 = onSwap5;
	}

	/**
	 * Getter for onSwap6
	 *
	 * @return the onSwap6
	 */
	public YEmbeddableEvent getOnSwap6Event() {
		return this.onSwap6;
	}

	/**
	 * Setter for onSwap6
	 *
	 * @param onSwap6
	 *            the onSwap6 to set
	 */
	public void setOnSwap6Event(YEmbeddableEvent onSwap6) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSwap6"));
		this.onSwap6 = onSwap6;
	}

	/**
	 * Getter for onSwap7
	 *
	 * @return the onSwap7
	 */
	public YEmbeddableEvent getOnSwap7Event() {
		return this.onSwap7;
	}

	/**
	 * Setter for onSwap7
	 *
	 * @param onSwap7
	 *            the onSwap7 to set
	 */
	public void setOnSwap7Event(YEmbeddableEvent onSwap7) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSwap7"));
		this.onSwap7 = onSwap7;
	}

	/**
	 * Getter for onSwap8
	 *
	 * @return the onSwap8
	 */
	public YEmbeddableEvent getOnSwap8Event() {
		return this.onSwap8;
	}

	/**
	 * Setter for onSwap8
	 *
	 * @param onSwap8
	 *            the onSwap8 to set
	 */
	public void setOnSwap8Event(YEmbeddableEvent onSwap8) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSwap8"));
		this.onSwap8 = onSwap8;
	}

	/**
	 * Getter for onSwap9
	 *
	 * @return the onSwap9
	 */
	public YEmbeddableEvent getOnSwap9Event() {
		return this.onSwap9;
	}

	/**
	 * Setter for onSwap9
	 *
	 * @param onSwap9
	 *            the onSwap9 to set
	 */
	public void setOnSwap9Event(YEmbeddableEvent onSwap9) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSwap9"));
		this.onSwap9 = onSwap9;
	}

	/**
	 * Getter for onSwip1
	 *
	 * @return the onSwip1
	 */
	public YEmbeddableEvent getOnSwip1Event() {
		return this.onSwip1;
	}

	/**
	 * Setter for onSwip1
	 *
	 * @param onSwip1
	 *            the onSwip1 to set
	 */
	public void setOnSwip1Event(YEmbeddableEvent onSwip1) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSwip1"));
		this.onSwip1 = onSwip1;
	}

	/**
	 * Getter for onSwip2
	 *
	 * @return the onSwip2
	 */
	public YEmbeddableEvent getOnSwip2Event() {
		return this.onSwip2;
	}

	/**
	 * Setter for onSwip2
	 *
	 * @param onSwip2
	 *            the onSwip2 to set
	 */
	public void setOnSwip2Event(YEmbeddableEvent onSwip2) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSwip2"));
		this.onSwip2 = onSwip2;
	}

	/**
	 * Getter for onSwip3
	 *
	 * @return the onSwip3
	 */
	public YEmbeddableEvent getOnSwip3Event() {
		return this.onSwip3;
	}

	/**
	 * Setter for onSwip3
	 *
	 * @param onSwip3
	 *            the onSwip3 to set
	 */
	public void setOnSwip3Event(YEmbeddableEvent onSwip3) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSwip3"));
		this.onSwip3 = onSwip3;
	}

	/**
	 * Getter for onSwip4
	 *
	 * @return the onSwip4
	 */
	public YEmbeddableEvent getOnSwip4Event() {
		return this.onSwip4;
	}

	/**
	 * Setter for onSwip4
	 *
	 * @param onSwip4
	 *            the onSwip4 to set
	 */
	public void setOnSwip4Event(YEmbeddableEvent onSwip4) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSwip4"));
		this.onSwip4 = onSwip4;
	}

	/**
	 * Getter for onSwip5
	 *
	 * @return the onSwip5
	 */
	public YEmbeddableEvent getOnSwip5Event() {
		return this.onSwip5;
	}

	/**
	 * Setter for onSwip5
	 *
	 * @param onSwip5
	 *            the onSwip5 to set
	 */
	public void setOnSwip5Event(YEmbeddableEvent onSwip5) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSwip5"));
		this.onSwip5 = onSwip5;
	}

	/**
	 * Getter for onSwip6
	 *
	 * @return the onSwip6
	 */
	public YEmbeddableEvent getOnSwip6Event() {
		return this.onSwip6;
	}

	/**
	 * Setter for onSwip6
	 *
	 * @param onSwip6
	 *            the onSwip6 to set
	 */
	public void setOnSwip6Event(YEmbeddableEvent onSwip6) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSwip6"));
		this.onSwip6 = onSwip6;
	}

	/**
	 * Getter for onSwip7
	 *
	 * @return the onSwip7
	 */
	public YEmbeddableEvent getOnSwip7Event() {
		return this.onSwip7;
	}

	/**
	 * Setter for onSwip7
	 *
	 * @param onSwip7
	 *            the onSwip7 to set
	 */
	public void setOnSwip7Event(YEmbeddableEvent onSwip7) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSwip7"));
		this.onSwip7 = onSwip7;
	}

	/**
	 * Getter for onSwip8
	 *
	 * @return the onSwip8
	 */
	public YEmbeddableEvent getOnSwip8Event() {
		return this.onSwip8;
	}

	/**
	 * Setter for onSwip8
	 *
	 * @param onSwip8
	 *            the onSwip8 to set
	 */
	public void setOnSwip8Event(YEmbeddableEvent onSwip8) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSwip8"));
		this.onSwip8 = onSwip8;
	}

	/**
	 * Getter for onPriceinfo
	 *
	 * @return the onPriceinfo
	 */
	public YEmbeddableEvent getOnPriceinfoEvent() {
		return this.onPriceinfo;
	}

	/**
	 * Setter for onPriceinfo
	 *
	 * @param onPriceinfo
	 *            the onPriceinfo to set
	 */
	public void setOnPriceinfoEvent(YEmbeddableEvent onPriceinfo) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPriceinfo"));
		this.onPriceinfo = onPriceinfo;
	}

	/**
	 * Getter for onPrinterFocus
	 *
	 * @return the onPrinterFocus
	 */
	public YEmbeddableEvent getOnPrinterFocusEvent() {
		return this.onPrinterFocus;
	}

	/**
	 * Setter for onPrinterFocus
	 *
	 * @param onPrinterFocus
	 *            the onPrinterFocus to set
	 */
	public void setOnPrinterFocusEvent(YEmbeddableEvent onPrinterFocus) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPrinterFocus"));
		this.onPrinterFocus = onPrinterFocus;
	}

	/**
	 * Getter for onPrinterSelection
	 *
	 * @return the onPrinterSelection
	 */
	public YEmbeddableEvent getOnPrinterSelectionEvent() {
		return this.onPrinterSelection;
	}

	/**
	 * Setter for onPrinterSelection
	 *
	 * @param onPrinterSelection
	 *            the onPrinterSelection to set
	 */
	public void setOnPrinterSelectionEvent(YEmbeddableEvent onPrinterSelection) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onPrinterSelection"));
		this.onPrinterSelection = onPrinterSelection;
	}

	/**
	 * Getter for onToggle
	 *
	 * @return the onToggle
	 */
	public YEmbeddableEvent getOnToggleEvent() {
		return this.onToggle;
	}

	/**
	 * Setter for onToggle
	 *
	 * @param onToggle
	 *            the onToggle to set
	 */
	public void setOnToggleEvent(YEmbeddableEvent onToggle) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onToggle"));
		this.onToggle = onToggle;
	}

	/**
	 * Getter for onToPlu
	 *
	 * @return the onToPlu
	 */
	public YEmbeddableEvent getOnToPluEvent() {
		return this.onToPlu;
	}

	/**
	 * Setter for onToPlu
	 *
	 * @param onToPlu
	 *            the onToPlu to set
	 */
	public void setOnToPluEvent(YEmbeddableEvent onToPlu) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onToPlu"));
		this.onToPlu = onToPlu;
	}

	/**
	 * Getter for onToEmpties
	 *
	 * @return the onToEmpties
	 */
	public YEmbeddableEvent getOnToEmptiesEvent() {
		return this.onToEmpties;
	}

	/**
	 * Setter for onToEmpties
	 *
	 * @param onToEmpties
	 *            the onToEmpties to set
	 */
	public void setOnToEmptiesEvent(YEmbeddableEvent onToEmpties) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onToEmpties"));
		this.onToEmpties = onToEmpties;
	}

	/**
	 * Getter for onToReturn
	 *
	 * @return the onToReturn
	 */
	public YEmbeddableEvent getOnToReturnEvent() {
		return this.onToReturn;
	}

	/**
	 * Setter for onToReturn
	 *
	 * @param onToReturn
	 *            the onToReturn to set
	 */
	public void setOnToReturnEvent(YEmbeddableEvent onToReturn) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onToReturn"));
		this.onToReturn = onToReturn;
	}

	/**
	 * Getter for onCustomer
	 *
	 * @return the onCustomer
	 */
	public YEmbeddableEvent getOnCustomerEvent() {
		return this.onCustomer;
	}

	/**
	 * Setter for onCustomer
	 *
	 * @param onCustomer
	 *            the onCustomer to set
	 */
	public void setOnCustomerEvent(YEmbeddableEvent onCustomer) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onCustomer"));
		this.onCustomer = onCustomer;
	}

	/**
	 * Getter for onPark
	 *
	 * @return the onPark
	 */
	public YEmbeddableEvent getOnParkEvent() {
		return this.onPark;
	}

	/**
	 * Setter for onPark
	 *
	 * @param onPark
	 *            the onPark to set
	 */
	public void setOnParkEvent(YEmbeddableEvent onPark) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPark"));
		this.onPark = onPark;
	}

	/**
	 * Getter for onUnpark
	 *
	 * @return the onUnpark
	 */
	public YEmbeddableEvent getOnUnparkEvent() {
		return this.onUnpark;
	}

	/**
	 * Setter for onUnpark
	 *
	 * @param onUnpark
	 *            the onUnpark to set
	 */
	public void setOnUnparkEvent(YEmbeddableEvent onUnpark) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onUnpark"));
		this.onUnpark = onUnpark;
	}

	/**
	 * Getter for onRevert
	 *
	 * @return the onRevert
	 */
	public YEmbeddableEvent getOnRevertEvent() {
		return this.onRevert;
	}

	/**
	 * Setter for onRevert
	 *
	 * @param onRevert
	 *            the onRevert to set
	 */
	public void setOnRevertEvent(YEmbeddableEvent onRevert) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onRevert"));
		this.onRevert = onRevert;
	}

	/**
	 * Getter for onShop
	 *
	 * @return the onShop
	 */
	public YEmbeddableEvent getOnShopEvent() {
		return this.onShop;
	}

	/**
	 * Setter for onShop
	 *
	 * @param onShop
	 *            the onShop to set
	 */
	public void setOnShopEvent(YEmbeddableEvent onShop) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onShop"));
		this.onShop = onShop;
	}

	/**
	 * Getter for onClaims
	 *
	 * @return the onClaims
	 */
	public YEmbeddableEvent getOnClaimsEvent() {
		return this.onClaims;
	}

	/**
	 * Setter for onClaims
	 *
	 * @param onClaims
	 *            the onClaims to set
	 */
	public void setOnClaimsEvent(YEmbeddableEvent onClaims) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onClaims"));
		this.onClaims = onClaims;
	}

	/**
	 * Getter for onRefund
	 *
	 * @return the onRefund
	 */
	public YEmbeddableEvent getOnRefundEvent() {
		return this.onRefund;
	}

	/**
	 * Setter for onRefund
	 *
	 * @param onRefund
	 *            the onRefund to set
	 */
	public void setOnRefundEvent(YEmbeddableEvent onRefund) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onRefund"));
		this.onRefund = onRefund;
	}

	/**
	 * Getter for onInvert
	 *
	 * @return the onInvert
	 */
	public YEmbeddableEvent getOnInvertEvent() {
		return this.onInvert;
	}

	/**
	 * Setter for onInvert
	 *
	 * @param onInvert
	 *            the onInvert to set
	 */
	public void setOnInvertEvent(YEmbeddableEvent onInvert) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onInvert"));
		this.onInvert = onInvert;
	}

	/**
	 * Getter for onTotal
	 *
	 * @return the onTotal
	 */
	public YEmbeddableEvent getOnTotalEvent() {
		return this.onTotal;
	}

	/**
	 * Setter for onTotal
	 *
	 * @param onTotal
	 *            the onTotal to set
	 */
	public void setOnTotalEvent(YEmbeddableEvent onTotal) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onTotal"));
		this.onTotal = onTotal;
	}

	/**
	 * Getter for onSwap
	 *
	 * @return the onSwap
	 */
	public YEmbeddableEvent getOnSwapEvent() {
		return this.onSwap;
	}

	/**
	 * Setter for onSwap
	 *
	 * @param onSwap
	 *            the onSwap to set
	 */
	public void setOnSwapEvent(YEmbeddableEvent onSwap) {
		// "onSwap" is separate from the numbered "onSwap1" to "onSwap9" and from "onSwip1" to
		// "onSwip8". The Swap and Swip names differ by one letter and send different strings.
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSwap"));
		this.onSwap = onSwap;
	}

	/**
	 * Getter for onAdditions
	 *
	 * @return the onAdditions
	 */
	public YEmbeddableEvent getOnAdditionsEvent() {
		return this.onAdditions;
	}

	/**
	 * Setter for onAdditions
	 *
	 * @param onAdditions
	 *            the onAdditions to set
	 */
	public void setOnAdditionsEvent(YEmbeddableEvent onAdditions) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onAdditions"));
		this.onAdditions = onAdditions;
	}

	/**
	 * Getter for onDrawer
	 *
	 * @return the onDrawer
	 */
	public YEmbeddableEvent getOnDrawerEvent() {
		return this.onDrawer;
	}

	/**
	 * Setter for onDrawer
	 *
	 * @param onDrawer
	 *            the onDrawer to set
	 */
	public void setOnDrawerEvent(YEmbeddableEvent onDrawer) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDrawer"));
		this.onDrawer = onDrawer;
	}

	/**
	 * Getter for onRePrint
	 *
	 * @return the onRePrint
	 */
	public YEmbeddableEvent getOnRePrintEvent() {
		return this.onRePrint;
	}

	/**
	 * Setter for onRePrint
	 *
	 * @param onRePrint
	 *            the onRePrint to set
	 */
	public void setOnRePrintEvent(YEmbeddableEvent onRePrint) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onRePrint"));
		this.onRePrint = onRePrint;
	}

	/**
	 * Getter for onBilPrint
	 *
	 * @return the onBilPrint
	 */
	public YEmbeddableEvent getOnBilPrintEvent() {
		return this.onBilPrint;
	}

	/**
	 * Setter for onBilPrint
	 *
	 * @param onBilPrint
	 *            the onBilPrint to set
	 */
	public void setOnBilPrintEvent(YEmbeddableEvent onBilPrint) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onBilPrint"));
		this.onBilPrint = onBilPrint;
	}

	/**
	 * Getter for onSlipview
	 *
	 * @return the onSlipview
	 */
	public YEmbeddableEvent getOnSlipviewEvent() {
		return this.onSlipview;
	}

	/**
	 * Setter for onSlipview
	 *
	 * @param onSlipview
	 *            the onSlipview to set
	 */
	public void setOnSlipviewEvent(YEmbeddableEvent onSlipview) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSlipview"));
		this.onSlipview = onSlipview;
	}

	/**
	 * Getter for onPluEnd
	 *
	 * @return the onPluEnd
	 */
	public YEmbeddableEvent getOnPluEndEvent() {
		return this.onPluEnd;
	}

	/**
	 * Setter for onPluEnd
	 *
	 * @param onPluEnd
	 *            the onPluEnd to set
	 */
	public void setOnPluEndEvent(YEmbeddableEvent onPluEnd) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPluEnd"));
		this.onPluEnd = onPluEnd;
	}

	/**
	 * Getter for onPluprev
	 *
	 * @return the onPluprev
	 */
	public YEmbeddableEvent getOnPluprevEvent() {
		return this.onPluprev;
	}

	/**
	 * Setter for onPluprev
	 *
	 * @param onPluprev
	 *            the onPluprev to set
	 */
	public void setOnPluprevEvent(YEmbeddableEvent onPluprev) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPluprev"));
		this.onPluprev = onPluprev;
	}

	/**
	 * Getter for onPlunext
	 *
	 * @return the onPlunext
	 */
	public YEmbeddableEvent getOnPlunextEvent() {
		return this.onPlunext;
	}

	/**
	 * Setter for onPlunext
	 *
	 * @param onPlunext
	 *            the onPlunext to set
	 */
	public void setOnPlunextEvent(YEmbeddableEvent onPlunext) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPlunext"));
		this.onPlunext = onPlunext;
	}

	/**
	 * Getter for onPlucfrm
	 *
	 * @return the onPlucfrm
	 */
	public YEmbeddableEvent getOnPlucfrmEvent() {
		return this.onPlucfrm;
	}

	/**
	 * Setter for onPlucfrm
	 *
	 * @param onPlucfrm
	 *            the onPlucfrm to set
	 */
	public void setOnPlucfrmEvent(YEmbeddableEvent onPlucfrm) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPlucfrm"));
		this.onPlucfrm = onPlucfrm;
	}

	/**
	 * Getter for onPluSelection
	 *
	 * @return the onPluSelection
	 */
	public YEmbeddableEvent getOnPluSelectionEvent() {
		return this.onPluSelection;
	}

	/**
	 * Setter for onPluSelection
	 *
	 * @param onPluSelection
	 *            the onPluSelection to set
	 */
	public void setOnPluSelectionEvent(YEmbeddableEvent onPluSelection) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPluSelection"));
		this.onPluSelection = onPluSelection;
	}

	/**
	 * Getter for onPlurpt
	 *
	 * @return the onPlurpt
	 */
	public YEmbeddableEvent getOnPlurptEvent() {
		return this.onPlurpt;
	}

	/**
	 * Setter for onPlurpt
	 *
	 * @param onPlurpt
	 *            the onPlurpt to set
	 */
	public void setOnPlurptEvent(YEmbeddableEvent onPlurpt) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPlurpt"));
		this.onPlurpt = onPlurpt;
	}

	/**
	 * Getter for onCoinSelection
	 *
	 * @return the onCoinSelection
	 */
	public YEmbeddableEvent getOnCoinSelectionEvent() {
		return this.onCoinSelection;
	}

	/**
	 * Setter for onCoinSelection
	 *
	 * @param onCoinSelection
	 *            the onCoinSelection to set
	 */
	public void setOnCoinSelectionEvent(YEmbeddableEvent onCoinSelection) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onCoinSelection"));
		this.onCoinSelection = onCoinSelection;
	}

	/**
	 * Getter for onBillSelection
	 *
	 * @return the onBillSelection
	 */
	public YEmbeddableEvent getOnBillSelectionEvent() {
		return this.onBillSelection;
	}

	/**
	 * Setter for onBillSelection
	 *
	 * @param onBillSelection
	 *            the onBillSelection to set
	 */
	public void setOnBillSelectionEvent(YEmbeddableEvent onBillSelection) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onBillSelection"));
		this.onBillSelection = onBillSelection;
	}

	/**
	 * Getter for onSumsSelection
	 *
	 * @return the onSumsSelection
	 */
	public YEmbeddableEvent getOnSumsSelectionEvent() {
		return this.onSumsSelection;
	}

	/**
	 * Setter for onSumsSelection
	 *
	 * @param onSumsSelection
	 *            the onSumsSelection to set
	 */
	public void setOnSumsSelectionEvent(YEmbeddableEvent onSumsSelection) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSumsSelection"));
		this.onSumsSelection = onSumsSelection;
	}

	/**
	 * Getter for onEditB
	 *
	 * @return the onEditB
	 */
	public YEmbeddableEvent getOnEditBEvent() {
		return this.onEditB;
	}

	/**
	 * Setter for onEditB
	 *
	 * @param onEditB
	 *            the onEditB to set
	 */
	public void setOnEditBEvent(YEmbeddableEvent onEditB) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onEditB"));
		this.onEditB = onEditB;
	}

	/**
	 * Getter for onEditC
	 *
	 * @return the onEditC
	 */
	public YEmbeddableEvent getOnEditCEvent() {
		return this.onEditC;
	}

	/**
	 * Setter for onEditC
	 *
	 * @param onEditC
	 *            the onEditC to set
	 */
	public void setOnEditCEvent(YEmbeddableEvent onEditC) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onEditC"));
		this.onEditC = onEditC;
	}

	/**
	 * Getter for onCoin
	 *
	 * @return the onCoin
	 */
	public YEmbeddableEvent getOnCoinEvent() {
		return this.onCoin;
	}

	/**
	 * Setter for onCoin
	 *
	 * @param onCoin
	 *            the onCoin to set
	 */
	public void setOnCoinEvent(YEmbeddableEvent onCoin) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onCoin"));
		this.onCoin = onCoin;
	}

	/**
	 * Getter for onBill
	 *
	 * @return the onBill
	 */
	public YEmbeddableEvent getOnBillEvent() {
		return this.onBill;
	}

	/**
	 * Setter for onBill
	 *
	 * @param onBill
	 *            the onBill to set
	 */
	public void setOnBillEvent(YEmbeddableEvent onBill) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onBill"));
		this.onBill = onBill;
	}

	/**
	 * Getter for onMethod
	 *
	 * @return the onMethod
	 */
	public YEmbeddableEvent getOnMethodEvent() {
		return this.onMethod;
	}

	/**
	 * Setter for onMethod
	 *
	 * @param onMethod
	 *            the onMethod to set
	 */
	public void setOnMethodEvent(YEmbeddableEvent onMethod) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod"));
		this.onMethod = onMethod;
	}

	/**
	 * Getter for onSetMe
	 *
	 * @return the onSetMe
	 */
	public YEmbeddableEvent getOnSetMeEvent() {
		return this.onSetMe;
	}

	/**
	 * Setter for onSetMe
	 *
	 * @param onSetMe
	 *            the onSetMe to set
	 */
	public void setOnSetMeEvent(YEmbeddableEvent onSetMe) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSetMe"));
		this.onSetMe = onSetMe;
	}

	/**
	 * Getter for onAdd
	 *
	 * @return the onAdd
	 */
	public YEmbeddableEvent getOnAddEvent() {
		return this.onAdd;
	}

	/**
	 * Setter for onAdd
	 *
	 * @param onAdd
	 *            the onAdd to set
	 */
	public void setOnAddEvent(YEmbeddableEvent onAdd) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onAdd"));
		this.onAdd = onAdd;
	}

	/**
	 * Getter for onCurrency
	 *
	 * @return the onCurrency
	 */
	public YEmbeddableEvent getOnCurrencyEvent() {
		return this.onCurrency;
	}

	/**
	 * Setter for onCurrency
	 *
	 * @param onCurrency
	 *            the onCurrency to set
	 */
	public void setOnCurrencyEvent(YEmbeddableEvent onCurrency) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onCurrency"));
		this.onCurrency = onCurrency;
	}

	/**
	 * Getter for onCurrencySelection
	 *
	 * @return the onCurrencySelection
	 */
	public YEmbeddableEvent getOnCurrencySelectionEvent() {
		return this.onCurrencySelection;
	}

	/**
	 * Setter for onCurrencySelection
	 *
	 * @param onCurrencySelection
	 *            the onCurrencySelection to set
	 */
	public void setOnCurrencySelectionEvent(YEmbeddableEvent onCurrencySelection) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onCurrencySelection"));
		this.onCurrencySelection = onCurrencySelection;
	}

	/**
	 * Getter for onOut
	 *
	 * @return the onOut
	 */
	public YEmbeddableEvent getOnOutEvent() {
		return this.onOut;
	}

	/**
	 * Setter for onOut
	 *
	 * @param onOut
	 *            the onOut to set
	 */
	public void setOnOutEvent(YEmbeddableEvent onOut) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onOut"));
		this.onOut = onOut;
	}

	/**
	 * Getter for onOutSelection
	 *
	 * @return the onOutSelection
	 */
	public YEmbeddableEvent getOnOutSelectionEvent() {
		return this.onOutSelection;
	}

	/**
	 * Setter for onOutSelection
	 *
	 * @param onOutSelection
	 *            the onOutSelection to set
	 */
	public void setOnOutSelectionEvent(YEmbeddableEvent onOutSelection) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onOutSelection"));
		this.onOutSelection = onOutSelection;
	}

	/**
	 * Getter for onBundleSelection
	 *
	 * @return the onBundleSelection
	 */
	public YEmbeddableEvent getOnBundleSelectionEvent() {
		return this.onBundleSelection;
	}

	/**
	 * Setter for onBundleSelection
	 *
	 * @param onBundleSelection
	 *            the onBundleSelection to set
	 */
	public void setOnBundleSelectionEvent(YEmbeddableEvent onBundleSelection) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onBundleSelection"));
		this.onBundleSelection = onBundleSelection;
	}

	/**
	 * Getter for onProductSelection
	 *
	 * @return the onProductSelection
	 */
	public YEmbeddableEvent getOnProductSelectionEvent() {
		return this.onProductSelection;
	}

	/**
	 * Setter for onProductSelection
	 *
	 * @param onProductSelection
	 *            the onProductSelection to set
	 */
	public void setOnProductSelectionEvent(YEmbeddableEvent onProductSelection) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onProductSelection"));
		this.onProductSelection = onProductSelection;
	}

	/**
	 * Getter for onClsProdSelection
	 *
	 * @return the onClsProdSelection
	 */
	public YEmbeddableEvent getOnClsProdSelectionEvent() {
		return this.onClsProdSelection;
	}

	/**
	 * Setter for onClsProdSelection
	 *
	 * @param onClsProdSelection
	 *            the onClsProdSelection to set
	 */
	public void setOnClsProdSelectionEvent(YEmbeddableEvent onClsProdSelection) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onClsProdSelection"));
		this.onClsProdSelection = onClsProdSelection;
	}

	/**
	 * Getter for onSupplierSelection
	 *
	 * @return the onSupplierSelection
	 */
	public YEmbeddableEvent getOnSupplierSelectionEvent() {
		return this.onSupplierSelection;
	}

	/**
	 * Setter for onSupplierSelection
	 *
	 * @param onSupplierSelection
	 *            the onSupplierSelection to set
	 */
	public void setOnSupplierSelectionEvent(YEmbeddableEvent onSupplierSelection) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onSupplierSelection"));
		this.onSupplierSelection = onSupplierSelection;
	}

	/**
	 * Getter for onBroductSelection
	 *
	 * @return the onBroductSelection
	 */
	public YEmbeddableEvent getOnBroductSelectionEvent() {
		return this.onBroductSelection;
	}

	/**
	 * Setter for onBroductSelection
	 *
	 * @param onBroductSelection
	 *            the onBroductSelection to set
	 */
	public void setOnBroductSelectionEvent(YEmbeddableEvent onBroductSelection) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onBroductSelection"));
		this.onBroductSelection = onBroductSelection;
	}

	/**
	 * Getter for onNew
	 *
	 * @return the onNew
	 */
	public YEmbeddableEvent getOnNewEvent() {
		return this.onNew;
	}

	/**
	 * Setter for onNew
	 *
	 * @param onNew
	 *            the onNew to set
	 */
	public void setOnNewEvent(YEmbeddableEvent onNew) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onNew"));
		this.onNew = onNew;
	}

	/**
	 * Getter for onStore
	 *
	 * @return the onStore
	 */
	public YEmbeddableEvent getOnStoreEvent() {
		return this.onStore;
	}

	/**
	 * Setter for onStore
	 *
	 * @param onStore
	 *            the onStore to set
	 */
	public void setOnStoreEvent(YEmbeddableEvent onStore) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onStore"));
		this.onStore = onStore;
	}

	/**
	 * Getter for onRegister
	 *
	 * @return the onRegister
	 */
	public YEmbeddableEvent getOnRegisterEvent() {
		return this.onRegister;
	}

	/**
	 * Setter for onRegister
	 *
	 * @param onRegister
	 *            the onRegister to set
	 */
	public void setOnRegisterEvent(YEmbeddableEvent onRegister) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onRegister"));
		this.onRegister = onRegister;
	}

	/**
	 * Getter for onCustomerSelection
	 *
	 * @return the onCustomerSelection
	 */
	public YEmbeddableEvent getOnCustomerSelectionEvent() {
		return this.onCustomerSelection;
	}

	/**
	 * Setter for onCustomerSelection
	 *
	 * @param onCustomerSelection
	 *            the onCustomerSelection to set
	 */
	public void setOnCustomerSelectionEvent(YEmbeddableEvent onCustomerSelection) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onCustomerSelection"));
		this.onCustomerSelection = onCustomerSelection;
	}

	/**
	 * Getter for onSelect
	 *
	 * @return the onSelect
	 */
	public YEmbeddableEvent getOnSelectEvent() {
		return this.onSelect;
	}

	/**
	 * Setter for onSelect
	 *
	 * @param onSelect
	 *            the onSelect to set
	 */
	public void setOnSelectEvent(YEmbeddableEvent onSelect) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSelect"));
		this.onSelect = onSelect;
	}

	/**
	 * Getter for onRead
	 *
	 * @return the onRead
	 */
	public YEmbeddableEvent getOnReadEvent() {
		return this.onRead;
	}

	/**
	 * Setter for onRead
	 *
	 * @param onRead
	 *            the onRead to set
	 */
	public void setOnReadEvent(YEmbeddableEvent onRead) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onRead"));
		this.onRead = onRead;
	}

	/**
	 * Getter for OnAddressSelection
	 *
	 * @return the OnAddressSelection
	 */
	public YEmbeddableEvent getOnAddressSelectionEvent() {
		return this.OnAddressSelection;
	}

	/**
	 * Setter for OnAddressSelection
	 *
	 * @param OnAddressSelection
	 *            the OnAddressSelection to set
	 */
	public void setOnAddressSelectionEvent(YEmbeddableEvent OnAddressSelection) {
		// The trigger name starts with a capital O, unlike the setter name and almost every other
		// trigger in this class. Transitions must listen for "OnAddressSelection" exactly.
		// Lower-casing this literal would send a different name.
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "OnAddressSelection"));
		this.OnAddressSelection = OnAddressSelection;
	}

	/**
	 * Getter for onStoreSel
	 *
	 * @return the onStoreSel
	 */
	public YEmbeddableEvent getOnStoreSelEvent() {
		return this.onStoreSel;
	}

	/**
	 * Setter for onStoreSel
	 *
	 * @param onStoreSel
	 *            the onStoreSel to set
	 */
	public void setOnStoreSelEvent(YEmbeddableEvent onStoreSel) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onStoreSel"));
		this.onStoreSel = onStoreSel;
	}

	/**
	 * Getter for onRegiSel
	 *
	 * @return the onRegiSel
	 */
	public YEmbeddableEvent getOnRegiSelEvent() {
		return this.onRegiSel;
	}

	/**
	 * Setter for onRegiSel
	 *
	 * @param onRegiSel
	 *            the onRegiSel to set
	 */
	public void setOnRegiSelEvent(YEmbeddableEvent onRegiSel) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onRegiSel"));
		this.onRegiSel = onRegiSel;
	}

	/**
	 * Getter for onShift
	 *
	 * @return the onShift
	 */
	public YEmbeddableEvent getOnShiftEvent() {
		return this.onShift;
	}

	/**
	 * Setter for onShift
	 *
	 * @param onShift
	 *            the onShift to set
	 */
	public void setOnShiftEvent(YEmbeddableEvent onShift) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onShift"));
		this.onShift = onShift;
	}

	/**
	 * Getter for onUpper
	 *
	 * @return the onUpper
	 */
	public YEmbeddableEvent getOnUpperEvent() {
		return this.onUpper;
	}

	/**
	 * Setter for onUpper
	 *
	 * @param onUpper
	 *            the onUpper to set
	 */
	public void setOnUpperEvent(YEmbeddableEvent onUpper) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onUpper"));
		this.onUpper = onUpper;
	}

	/**
	 * Getter for onSemicol
	 *
	 * @return the onSemicol
	 */
	public YEmbeddableEvent getOnSemicolEvent() {
		return this.onSemicol;
	}

	/**
	 * Setter for onSemicol
	 *
	 * @param onSemicol
	 *            the onSemicol to set
	 */
	public void setOnSemicolEvent(YEmbeddableEvent onSemicol) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSemicol"));
		this.onSemicol = onSemicol;
	}

	/**
	 * Getter for onColon
	 *
	 * @return the onColon
	 */
	public YEmbeddableEvent getOnColonEvent() {
		return this.onColon;
	}

	/**
	 * Setter for onColon
	 *
	 * @param onColon
	 *            the onColon to set
	 */
	public void setOnColonEvent(YEmbeddableEvent onColon) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onColon"));
		this.onColon = onColon;
	}

	/**
	 * Getter for onDash
	 *
	 * @return the onDash
	 */
	public YEmbeddableEvent getOnDashEvent() {
		return this.onDash;
	}

	/**
	 * Setter for onDash
	 *
	 * @param onDash
	 *            the onDash to set
	 */
	public void setOnDashEvent(YEmbeddableEvent onDash) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDash"));
		this.onDash = onDash;
	}

	/**
	 * Getter for onAltgr
	 *
	 * @return the onAltgr
	 */
	public YEmbeddableEvent getOnAltgrEvent() {
		return this.onAltgr;
	}

	/**
	 * Setter for onAltgr
	 *
	 * @param onAltgr
	 *            the onAltgr to set
	 */
	public void setOnAltgrEvent(YEmbeddableEvent onAltgr) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onAltgr"));
		this.onAltgr = onAltgr;
	}

	/**
	 * Getter for onShopsSelection
	 *
	 * @return the onShopsSelection
	 */
	public YEmbeddableEvent getOnShopsSelectionEvent() {
		return this.onShopsSelection;
	}

	/**
	 * Setter for onShopsSelection
	 *
	 * @param onShopsSelection
	 *            the onShopsSelection to set
	 */
	public void setOnShopsSelectionEvent(YEmbeddableEvent onShopsSelection) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onShopsSelection"));
		this.onShopsSelection = onShopsSelection;
	}

	/**
	 * Getter for onSlipSelection
	 *
	 * @return the onSlipSelection
	 */
	public YEmbeddableEvent getOnSlipSelectionEvent() {
		return this.onSlipSelection;
	}

	/**
	 * Setter for onSlipSelection
	 *
	 * @param onSlipSelection
	 *            the onSlipSelection to set
	 */
	public void setOnSlipSelectionEvent(YEmbeddableEvent onSlipSelection) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSlipSelection"));
		this.onSlipSelection = onSlipSelection;
	}

	/**
	 * Getter for onPayedSelection
	 *
	 * @return the onPayedSelection
	 */
	public YEmbeddableEvent getOnPayedSelectionEvent() {
		return this.onPayedSelection;
	}

	/**
	 * Setter for onPayedSelection
	 *
	 * @param onPayedSelection
	 *            the onPayedSelection to set
	 */
	public void setOnPayedSelectionEvent(YEmbeddableEvent onPayedSelection) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPayedSelection"));
		this.onPayedSelection = onPayedSelection;
	}

	/**
	 * Getter for onSelection
	 *
	 * @return the onSelection
	 */
	public YEmbeddableEvent getOnSelectionEvent() {
		return this.onSelection;
	}

	/**
	 * Setter for onSelection
	 *
	 * @param onSelection
	 *            the onSelection to set
	 */
	public void setOnSelectionEvent(YEmbeddableEvent onSelection) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSelection"));
		this.onSelection = onSelection;
	}

	/**
	 * Getter for onSupplmSelection
	 *
	 * @return the onSupplmSelection
	 */
	public YEmbeddableEvent getOnSupplmSelectionEvent() {
		return this.onSupplmSelection;
	}

	/**
	 * Setter for onSupplmSelection
	 *
	 * @param onSupplmSelection
	 *            the onSupplmSelection to set
	 */
	public void setOnSupplmSelectionEvent(YEmbeddableEvent onSupplmSelection) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSupplmSelection"));
		this.onSupplmSelection = onSupplmSelection;
	}

	/**
	 * Getter for onTypeSelection
	 *
	 * @return the onTypeSelection
	 */
	public YEmbeddableEvent getOnTypeSelectionEvent() {
		return this.onTypeSelection;
	}

	/**
	 * Setter for onTypeSelection
	 *
	 * @param onTypeSelection
	 *            the onTypeSelection to set
	 */
	public void setOnTypeSelectionEvent(YEmbeddableEvent onTypeSelection) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onTypeSelection"));
		this.onTypeSelection = onTypeSelection;
	}

	/**
	 * Getter for onSpecialsSelection
	 *
	 * @return the onSpecialsSelection
	 */
	public YEmbeddableEvent getOnSpecialsSelectionEvent() {
		return this.onSpecialsSelection;
	}

	/**
	 * Setter for onSpecialsSelection
	 *
	 * @param onSpecialsSelection
	 *            the onSpecialsSelection to set
	 */
	public void setOnSpecialsSelectionEvent(YEmbeddableEvent onSpecialsSelection) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onSpecialsSelection"));
		this.onSpecialsSelection = onSpecialsSelection;
	}

	/**
	 * Getter for OnCardSelection
	 *
	 * @return the OnCardSelection
	 */
	public YEmbeddableEvent getOnCardSelectionEvent() {
		return this.OnCardSelection;
	}

	/**
	 * Setter for OnCardSelection
	 *
	 * @param OnCardSelection
	 *            the OnCardSelection to set
	 */
	public void setOnCardSelectionEvent(YEmbeddableEvent OnCardSelection) {
		// As with "OnAddressSelection", this trigger name starts with a capital O. The state
		// machine must use "OnCardSelection" with that exact case.
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "OnCardSelection"));
		this.OnCardSelection = OnCardSelection;
	}

	/**
	 * Getter for onCashier
	 *
	 * @return the onCashier
	 */
	public YEmbeddableEvent getOnCashierEvent() {
		return this.onCashier;
	}

	/**
	 * Setter for onCashier
	 *
	 * @param onCashier
	 *            the onCashier to set
	 */
	public void setOnCashierEvent(YEmbeddableEvent onCashier) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onCashier"));
		this.onCashier = onCashier;
	}

	/**
	 * Getter for onPasswd
	 *
	 * @return the onPasswd
	 */
	public YEmbeddableEvent getOnPasswdEvent() {
		return this.onPasswd;
	}

	/**
	 * Setter for onPasswd
	 *
	 * @param onPasswd
	 *            the onPasswd to set
	 */
	public void setOnPasswdEvent(YEmbeddableEvent onPasswd) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPasswd"));
		this.onPasswd = onPasswd;
	}

	/**
	 * Getter for onLockout
	 *
	 * @return the onLockout
	 */
	public YEmbeddableEvent getOnLockoutEvent() {
		return this.onLockout;
	}

	/**
	 * Setter for onLockout
	 *
	 * @param onLockout
	 *            the onLockout to set
	 */
	public void setOnLockoutEvent(YEmbeddableEvent onLockout) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onLockout"));
		this.onLockout = onLockout;
	}

	/**
	 * Getter for onExit
	 *
	 * @return the onExit
	 */
	public YEmbeddableEvent getOnExitEvent() {
		return this.onExit;
	}

	/**
	 * Setter for onExit
	 *
	 * @param onExit
	 *            the onExit to set
	 */
	public void setOnExitEvent(YEmbeddableEvent onExit) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onExit"));
		this.onExit = onExit;
	}

	/**
	 * Getter for onAuthorize
	 *
	 * @return the onAuthorize
	 */
	public YEmbeddableEvent getOnAuthorizeEvent() {
		return this.onAuthorize;
	}

	/**
	 * Setter for onAuthorize
	 *
	 * @param onAuthorize
	 *            the onAuthorize to set
	 */
	public void setOnAuthorizeEvent(YEmbeddableEvent onAuthorize) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onAuthorize"));
		this.onAuthorize = onAuthorize;
	}

	/**
	 * Getter for onTitle
	 *
	 * @return the onTitle
	 */
	public YEmbeddableEvent getOnTitleEvent() {
		return this.onTitle;
	}

	/**
	 * Setter for onTitle
	 *
	 * @param onTitle
	 *            the onTitle to set
	 */
	public void setOnTitleEvent(YEmbeddableEvent onTitle) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onTitle"));
		this.onTitle = onTitle;
	}

	/**
	 * Getter for onSignatureOk
	 *
	 * @return the onSignatureOk
	 */
	public YEmbeddableEvent getOnSignatureOkEvent() {
		return this.onSignatureOk;
	}

	/**
	 * Setter for onSignatureOk
	 *
	 * @param onSignatureOk
	 *            the onSignatureOk to set
	 */
	public void setOnSignatureOkEvent(YEmbeddableEvent onSignatureOk) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSignatureOk"));
		this.onSignatureOk = onSignatureOk;
	}

	/**
	 * Getter for onSignatureCancel
	 *
	 * @return the onSignatureCancel
	 */
	public YEmbeddableEvent getOnSignatureCancelEvent() {
		return this.onSignatureCancel;
	}

	/**
	 * Setter for onSignatureCancel
	 *
	 * @param onSignatureCancel
	 *            the onSignatureCancel to set
	 */
	public void setOnSignatureCancelEvent(YEmbeddableEvent onSignatureCancel) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSignatureCancel"));
		this.onSignatureCancel = onSignatureCancel;
	}

	/**
	 * Getter for onSignaturePadOpen
	 *
	 * @return the onSignaturePadOpen
	 */
	public YEmbeddableEvent getOnSignaturePadOpenEvent() {
		return this.onSignaturePadOpen;
	}

	/**
	 * Setter for onSignaturePadOpen
	 *
	 * @param onSignaturePadOpen
	 *            the onSignaturePadOpen to set
	 */
	public void setOnSignaturePadOpenEvent(YEmbeddableEvent onSignaturePadOpen) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSignaturePadOpen"));
		this.onSignaturePadOpen = onSignaturePadOpen;
	}

	/**
	 * Getter for onConnect
	 *
	 * @return the onConnect
	 */
	public YEmbeddableEvent getOnConnectEvent() {
		return this.onConnect;
	}

	/**
	 * Setter for onConnect
	 *
	 * @param onConnect
	 *            the onConnect to set
	 */
	public void setOnConnectEvent(YEmbeddableEvent onConnect) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onConnect"));
		this.onConnect = onConnect;
	}

	/**
	 * Getter for onConnectFailure
	 *
	 * @return the onConnectFailure
	 */
	public YEmbeddableEvent getOnConnectFailureEvent() {
		return this.onConnectFailure;
	}

	/**
	 * Setter for onConnectFailure
	 *
	 * @param onConnectFailure
	 *            the onConnectFailure to set
	 */
	public void setOnConnectFailureEvent(YEmbeddableEvent onConnectFailure) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onConnectFailure"));
		this.onConnectFailure = onConnectFailure;
	}

	/**
	 * Getter for onTo1
	 *
	 * @return the onTo1
	 */
	public YEmbeddableEvent getOnTo1Event() {
		return this.onTo1;
	}

	/**
	 * Setter for onTo1
	 *
	 * @param onTo1
	 *            the onTo1 to set
	 */
	public void setOnTo1Event(YEmbeddableEvent onTo1) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onTo1"));
		this.onTo1 = onTo1;
	}

	/**
	 * Getter for onTo2
	 *
	 * @return the onTo2
	 */
	public YEmbeddableEvent getOnTo2Event() {
		return this.onTo2;
	}

	/**
	 * Setter for onTo2
	 *
	 * @param onTo2
	 *            the onTo2 to set
	 */
	public void setOnTo2Event(YEmbeddableEvent onTo2) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onTo2"));
		this.onTo2 = onTo2;
	}

	/**
	 * Getter for onTo3
	 *
	 * @return the onTo3
	 */
	public YEmbeddableEvent getOnTo3Event() {
		return this.onTo3;
	}

	/**
	 * Setter for onTo3
	 *
	 * @param onTo3
	 *            the onTo3 to set
	 */
	public void setOnTo3Event(YEmbeddableEvent onTo3) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onTo3"));
		this.onTo3 = onTo3;
	}

	/**
	 * Getter for onTo4
	 *
	 * @return the onTo4
	 */
	public YEmbeddableEvent getOnTo4Event() {
		return this.onTo4;
	}

	/**
	 * Setter for onTo4
	 *
	 * @param onTo4
	 *            the onTo4 to set
	 */
	public void setOnTo4Event(YEmbeddableEvent onTo4) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onTo4"));
		this.onTo4 = onTo4;
	}

	/**
	 * Getter for onTo5
	 *
	 * @return the onTo5
	 */
	public YEmbeddableEvent getOnTo5Event() {
		return this.onTo5;
	}

	/**
	 * Setter for onTo5
	 *
	 * @param onTo5
	 *            the onTo5 to set
	 */
	public void setOnTo5Event(YEmbeddableEvent onTo5) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onTo5"));
		this.onTo5 = onTo5;
	}

	/**
	 * Getter for onTo6
	 *
	 * @return the onTo6
	 */
	public YEmbeddableEvent getOnTo6Event() {
		return this.onTo6;
	}

	/**
	 * Setter for onTo6
	 *
	 * @param onTo6
	 *            the onTo6 to set
	 */
	public void setOnTo6Event(YEmbeddableEvent onTo6) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onTo6"));
		this.onTo6 = onTo6;
	}

	/**
	 * Getter for onTo7
	 *
	 * @return the onTo7
	 */
	public YEmbeddableEvent getOnTo7Event() {
		return this.onTo7;
	}

	/**
	 * Setter for onTo7
	 *
	 * @param onTo7
	 *            the onTo7 to set
	 */
	public void setOnTo7Event(YEmbeddableEvent onTo7) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onTo7"));
		this.onTo7 = onTo7;
	}

	/**
	 * Getter for onTo8
	 *
	 * @return the onTo8
	 */
	public YEmbeddableEvent getOnTo8Event() {
		return this.onTo8;
	}

	/**
	 * Setter for onTo8
	 *
	 * @param onTo8
	 *            the onTo8 to set
	 */
	public void setOnTo8Event(YEmbeddableEvent onTo8) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onTo8"));
		this.onTo8 = onTo8;
	}

	/**
	 * Getter for onTo9
	 *
	 * @return the onTo9
	 */
	public YEmbeddableEvent getOnTo9Event() {
		return this.onTo9;
	}

	/**
	 * Setter for onTo9
	 *
	 * @param onTo9
	 *            the onTo9 to set
	 */
	public void setOnTo9Event(YEmbeddableEvent onTo9) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onTo9"));
		this.onTo9 = onTo9;
	}

	/**
	 * Getter for onEnter
	 *
	 * @return the onEnter
	 */
	public YEmbeddableEvent getOnEnterEvent() {
		return this.onEnter;
	}

	/**
	 * Setter for onEnter
	 *
	 * @param onEnter
	 *            the onEnter to set
	 */
	public void setOnEnterEvent(YEmbeddableEvent onEnter) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onEnter"));
		this.onEnter = onEnter;
	}

	/**
	 * Getter for onTare
	 *
	 * @return the onTare
	 */
	public YEmbeddableEvent getOnTareEvent() {
		return this.onTare;
	}

	/**
	 * Setter for onTare
	 *
	 * @param onTare
	 *            the onTare to set
	 */
	public void setOnTareEvent(YEmbeddableEvent onTare) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onTare"));
		this.onTare = onTare;
	}

	/**
	 * Getter for onGross
	 *
	 * @return the onGross
	 */
	public YEmbeddableEvent getOnGrossEvent() {
		return this.onGross;
	}

	/**
	 * Setter for onGross
	 *
	 * @param onGross
	 *            the onGross to set
	 */
	public void setOnGrossEvent(YEmbeddableEvent onGross) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onGross"));
		this.onGross = onGross;
	}

	/**
	 * Getter for onMandatory
	 *
	 * @return the onMandatory
	 */
	public YEmbeddableEvent getOnMandatoryEvent() {
		return this.onMandatory;
	}

	/**
	 * Setter for onMandatory
	 *
	 * @param onMandatory
	 *            the onMandatory to set
	 */
	public void setOnMandatoryEvent(YEmbeddableEvent onMandatory) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMandatory"));
		this.onMandatory = onMandatory;
	}

	/**
	 * Getter for onInput
	 *
	 * @return the onInput
	 */
	public YEmbeddableEvent getOnInputEvent() {
		return this.onInput;
	}

	/**
	 * Setter for onInput
	 *
	 * @param onInput
	 *            the onInput to set
	 */
	public void setOnInputEvent(YEmbeddableEvent onInput) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onInput"));
		this.onInput = onInput;
	}

	/**
	 * Getter for onAccount
	 *
	 * @return the onAccount
	 */
	public YEmbeddableEvent getOnAccountEvent() {
		return this.onAccount;
	}

	/**
	 * Setter for onAccount
	 *
	 * @param onAccount
	 *            the onAccount to set
	 */
	public void setOnAccountEvent(YEmbeddableEvent onAccount) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onAccount"));
		this.onAccount = onAccount;
	}

	/**
	 * Getter for onFocusFrs
	 *
	 * @return the onFocusFrs
	 */
	public YEmbeddableEvent getOnFocusFrsEvent() {
		return this.onFocusFrs;
	}

	/**
	 * Setter for onFocusFrs
	 *
	 * @param onFocusFrs
	 *            the onFocusFrs to set
	 */
	public void setOnFocusFrsEvent(YEmbeddableEvent onFocusFrs) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onFocusFrs"));
		this.onFocusFrs = onFocusFrs;
	}

	/**
	 * Getter for onFocusSnd
	 *
	 * @return the onFocusSnd
	 */
	public YEmbeddableEvent getOnFocusSndEvent() {
		return this.onFocusSnd;
	}

	/**
	 * Setter for onFocusSnd
	 *
	 * @param onFocusSnd
	 *            the onFocusSnd to set
	 */
	public void setOnFocusSndEvent(YEmbeddableEvent onFocusSnd) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onFocusSnd"));
		this.onFocusSnd = onFocusSnd;
	}

	/**
	 * Getter for onSwitchCoin
	 *
	 * @return the onSwitchCoin
	 */
	public YEmbeddableEvent getOnSwitchCoinEvent() {
		return this.onSwitchCoin;
	}

	/**
	 * Setter for onSwitchCoin
	 *
	 * @param onSwitchCoin
	 *            the onSwitchCoin to set
	 */
	public void setOnSwitchCoinEvent(YEmbeddableEvent onSwitchCoin) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSwitchCoin"));
		this.onSwitchCoin = onSwitchCoin;
	}

	/**
	 * Getter for onSwitchBill
	 *
	 * @return the onSwitchBill
	 */
	public YEmbeddableEvent getOnSwitchBillEvent() {
		return this.onSwitchBill;
	}

	/**
	 * Setter for onSwitchBill
	 *
	 * @param onSwitchBill
	 *            the onSwitchBill to set
	 */
	public void setOnSwitchBillEvent(YEmbeddableEvent onSwitchBill) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSwitchBill"));
		this.onSwitchBill = onSwitchBill;
	}

	/**
	 * Getter for onPi
	 *
	 * @return the onPi
	 */
	public YEmbeddableEvent getOnPiEvent() {
		return this.onPi;
	}

	/**
	 * Setter for onPi
	 *
	 * @param onPi
	 *            the onPi to set
	 */
	public void setOnPiEvent(YEmbeddableEvent onPi) {
		// "onPi" and "onPis" are two different trigger names. Each setter sends only its own.
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPi"));
		this.onPi = onPi;
	}

	/**
	 * Getter for onPis
	 *
	 * @return the onPis
	 */
	public YEmbeddableEvent getOnPisEvent() {
		return this.onPis;
	}

	/**
	 * Setter for onPis
	 *
	 * @param onPis
	 *            the onPis to set
	 */
	public void setOnPisEvent(YEmbeddableEvent onPis) {
		statemachine
				.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPis"));
		this.onPis = onPis;
	}
}
