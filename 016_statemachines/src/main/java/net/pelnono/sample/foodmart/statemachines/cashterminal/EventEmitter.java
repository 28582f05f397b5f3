/*
 * Bridges a set of YEmbeddableEvent properties to a state machine. Each property has a private
 * field, a getter and a setter. Every setter first sends a TRIGGER MessageEvent to the inherited
 * statemachine through processEvent, with the field's own name as its text, and only then stores
 * the argument. Getters just read the stored field and never reach the state machine. The stored
 * event object is never passed to processEvent, so the state machine learns only which property
 * was set, not what value it received.
 */
package net.pelnono.sample.foodmart.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ecview.core.common.model.core.YEmbeddableEvent;
import org.eclipse.osbp.ui.api.message.MessageEvent;

/**
 * Turns off all compiler warnings for the whole class, so any member here compiles silently even
 * if nothing outside reads it.
 */
@SuppressWarnings("all")
public class EventEmitter extends AbstractEventSource {
  /**
   * Holds the last object given to setOnStartUpEvent. It is null until that setter has finished
   * once, because the assignment runs only after processEvent returns.
   */
  private YEmbeddableEvent onStartUp;
  
  /**
   * Returns the stored reference as is, with no call to the state machine. Reading a property
   * therefore never fires a trigger, however often it is done.
   */
  public YEmbeddableEvent getOnStartUpEvent() {
    return onStartUp;
  }
  
  /**
   * The order is trigger first, assignment second. Suppose a handler run by processEvent calls
   * getOnStartUpEvent: it sees the previous value, or null on the very first call, not the
   * argument being set now.
   */
  public void setOnStartUpEvent(final YEmbeddableEvent onStartUp) {
    // statemachine is the inherited field, passed both as the receiver and as the first argument.
    // If it is null, this line throws NullPointerException and the field keeps its old value. A
    // null argument is not checked and still fires "onStartUp".
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onStartUp"));
    this.onStartUp = onStartUp;
  }
  
  private YEmbeddableEvent onLogout;
  
  public YEmbeddableEvent getOnLogoutEvent() {
    return onLogout;
  }
  
  /**
   * Calls are not deduplicated. Passing the same object twice, as in setOnLogoutEvent(e) then
   * setOnLogoutEvent(e), sends "onLogout" twice, while the field ends up holding e both times.
   */
  public void setOnLogoutEvent(final YEmbeddableEvent onLogout) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onLogout"));
    this.onLogout = onLogout;
  }
  
  private YEmbeddableEvent onFive;
  
  public YEmbeddableEvent getOnFiveEvent() {
    return onFive;
  }
  
  /**
   * No number travels with this trigger: processEvent receives only the text "onFive". The same
   * holds for the onTen, onTwenty, onFifty and onHundred setters below, whose triggers differ only
   * in their text.
   */
  public void setOnFiveEvent(final YEmbeddableEvent onFive) {
    // The trigger text is a hand-written literal matching the field name. Renaming the field or
    // the accessors leaves "onFive" unchanged, so the two can drift apart unless the literal is
    // edited too.
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onFive"));
    this.onFive = onFive;
  }
  
  private YEmbeddableEvent onTen;
  
  public YEmbeddableEvent getOnTenEvent() {
    return onTen;
  }
  
  /**
   * Under JavaBeans naming, this pair forms a property called onTenEvent. Code that binds by
   * property name uses that name with the Event suffix, while the state machine receives "onTen"
   * without it.
   */
  public void setOnTenEvent(final YEmbeddableEvent onTen) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onTen"));
    this.onTen = onTen;
  }
  
  private YEmbeddableEvent onTwenty;
  
  public YEmbeddableEvent getOnTwentyEvent() {
    return onTwenty;
  }
  
  public void setOnTwentyEvent(final YEmbeddableEvent onTwenty) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onTwenty"));
    this.onTwenty = onTwenty;
  }
  
  private YEmbeddableEvent onFifty;
  
  public YEmbeddableEvent getOnFiftyEvent() {
    return onFifty;
  }
  
  public void setOnFiftyEvent(final YEmbeddableEvent onFifty) {
    // If processEvent throws, the exception reaches the caller and the assignment below is
    // skipped. The field therefore only ever holds values whose trigger returned normally.
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onFifty"));
    this.onFifty = onFifty;
  }
  
  private YEmbeddableEvent onHundred;
  
  public YEmbeddableEvent getOnHundredEvent() {
    return onHundred;
  }
  
  public void setOnHundredEvent(final YEmbeddableEvent onHundred) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onHundred"));
    this.onHundred = onHundred;
  }
  
  private YEmbeddableEvent onErase;
  
  public YEmbeddableEvent getOnEraseEvent() {
    return onErase;
  }
  
  public void setOnEraseEvent(final YEmbeddableEvent onErase) {
    // Works like every other setter: "onErase" is sent regardless of the argument, so erasing with
    // a null event still reaches the state machine.
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onErase"));
    this.onErase = onErase;
  }
  
  private YEmbeddableEvent onBack;
  
  public YEmbeddableEvent getOnBackEvent() {
    return onBack;
  }
  
  public void setOnBackEvent(final YEmbeddableEvent onBack) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onBack"));
    this.onBack = onBack;
  }
  
  private YEmbeddableEvent onCancel;
  
  public YEmbeddableEvent getOnCancelEvent() {
    return onCancel;
  }
  
  public void setOnCancelEvent(final YEmbeddableEvent onCancel) {
    // Suppose a handler inside processEvent calls another setter on this emitter, for example
    // setOnBackEvent. That nested trigger and its assignment complete before this.onCancel is
    // assigned, so the triggers arrive in order "onCancel", "onBack".
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onCancel"));
    this.onCancel = onCancel;
  }
  
  private YEmbeddableEvent onDelete;
  
  public YEmbeddableEvent getOnDeleteEvent() {
    return onDelete;
  }
  
  public void setOnDeleteEvent(final YEmbeddableEvent onDelete) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDelete"));
    this.onDelete = onDelete;
  }
  
  private YEmbeddableEvent onFactor;
  
  public YEmbeddableEvent getOnFactorEvent() {
    return onFactor;
  }
  
  public void setOnFactorEvent(final YEmbeddableEvent onFactor) {
    // Only the trigger text "onFactor" is sent. Any factor value has to be carried elsewhere,
    // because this class drops the YEmbeddableEvent argument as far as the state machine is
    // concerned.
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onFactor"));
    this.onFactor = onFactor;
  }
  
  private YEmbeddableEvent onPlu;
  
  public YEmbeddableEvent getOnPluEvent() {
    return onPlu;
  }
  
  public void setOnPluEvent(final YEmbeddableEvent onPlu) {
    // Sends "onPlu" and then keeps the argument; the getter above returns that same reference, not
    // a copy.
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPlu"));
    this.onPlu = onPlu;
  }
  
  private YEmbeddableEvent onTotal;
  
  public YEmbeddableEvent getOnTotalEvent() {
    return onTotal;
  }
  
  public void setOnTotalEvent(final YEmbeddableEvent onTotal) {
    // Worked trace: setOnTotalEvent(a) then setOnTotalEvent(b) sends "onTotal" twice, and
    // getOnTotalEvent() returns b afterwards. Earlier values are overwritten, not kept.
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onTotal"));
    this.onTotal = onTotal;
  }
  
  private YEmbeddableEvent onUp;
  
  public YEmbeddableEvent getOnUpEvent() {
    return onUp;
  }
  
  public void setOnUpEvent(final YEmbeddableEvent onUp) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onUp"));
    this.onUp = onUp;
  }
  
  private YEmbeddableEvent onOk;
  
  public YEmbeddableEvent getOnOkEvent() {
    return onOk;
  }
  
  public void setOnOkEvent(final YEmbeddableEvent onOk) {
    // "onOk" is sent even if the stored field already holds this very argument; nothing compares
    // old and new values.
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onOk"));
    this.onOk = onOk;
  }
  
  private YEmbeddableEvent onDisplayTest;
  
  public YEmbeddableEvent getOnDisplayTestEvent() {
    return onDisplayTest;
  }
  
  public void setOnDisplayTestEvent(final YEmbeddableEvent onDisplayTest) {
    // Sends "onDisplayTest". It and the numbered and finishing display-test setters below are
    // independent properties, each with its own field and trigger text.
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTest"));
    this.onDisplayTest = onDisplayTest;
  }
  
  private YEmbeddableEvent onDisplayTest1;
  
  public YEmbeddableEvent getOnDisplayTest1Event() {
    return onDisplayTest1;
  }
  
  public void setOnDisplayTest1Event(final YEmbeddableEvent onDisplayTest1) {
    // Nothing here enforces a sequence: setOnDisplayTest1Event can be called before
    // setOnDisplayTestEvent or skipped entirely. Any ordering among the display-test triggers is
    // left to whatever processEvent does with them.
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTest1"));
    this.onDisplayTest1 = onDisplayTest1;
  }
  
  private YEmbeddableEvent onDisplayTest2;
  
  public YEmbeddableEvent getOnDisplayTest2Event() {
    return onDisplayTest2;
  }
  
  public void setOnDisplayTest2Event(final YEmbeddableEvent onDisplayTest2) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTest2"));
    this.onDisplayTest2 = onDisplayTest2;
  }
  
  private YEmbeddableEvent onDisplayTest3;
  
  public YEmbeddableEvent getOnDisplayTest3Event() {
    return onDisplayTest3;
  }
  
  public void setOnDisplayTest3Event(final YEmbeddableEvent onDisplayTest3) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTest3"));
    this.onDisplayTest3 = onDisplayTest3;
  }
  
  private YEmbeddableEvent onDisplayTest4;
  
  public YEmbeddableEvent getOnDisplayTest4Event() {
    return onDisplayTest4;
  }
  
  public void setOnDisplayTest4Event(final YEmbeddableEvent onDisplayTest4) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTest4"));
    this.onDisplayTest4 = onDisplayTest4;
  }
  
  private YEmbeddableEvent onDisplayTest5;
  
  public YEmbeddableEvent getOnDisplayTest5Event() {
    return onDisplayTest5;
  }
  
  public void setOnDisplayTest5Event(final YEmbeddableEvent onDisplayTest5) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTest5"));
    this.onDisplayTest5 = onDisplayTest5;
  }
  
  private YEmbeddableEvent onDisplayTest6;
  
  public YEmbeddableEvent getOnDisplayTest6Event() {
    return onDisplayTest6;
  }
  
  public void setOnDisplayTest6Event(final YEmbeddableEvent onDisplayTest6) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTest6"));
    this.onDisplayTest6 = onDisplayTest6;
  }
  
  private YEmbeddableEvent onDisplayTest7;
  
  public YEmbeddableEvent getOnDisplayTest7Event() {
    return onDisplayTest7;
  }
  
  public void setOnDisplayTest7Event(final YEmbeddableEvent onDisplayTest7) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTest7"));
    this.onDisplayTest7 = onDisplayTest7;
  }
  
  private YEmbeddableEvent onDisplayTestFinish;
  
  public YEmbeddableEvent getOnDisplayTestFinishEvent() {
    return onDisplayTestFinish;
  }
  
  public void setOnDisplayTestFinishEvent(final YEmbeddableEvent onDisplayTestFinish) {
    // Sends "onDisplayTestFinish". Setting it does not clear or reset the stored display-test
    // fields; each keeps its last value.
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTestFinish"));
    this.onDisplayTestFinish = onDisplayTestFinish;
  }
  
  private YEmbeddableEvent onDisplayIdle;
  
  public YEmbeddableEvent getOnDisplayIdleEvent() {
    return onDisplayIdle;
  }
  
  public void setOnDisplayIdleEvent(final YEmbeddableEvent onDisplayIdle) {
    // "onDisplayIdle" goes out before the field changes, like the rest, so a getter call made
    // during processing still returns the earlier idle event.
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayIdle"));
    this.onDisplayIdle = onDisplayIdle;
  }
  
  private YEmbeddableEvent onDown;
  
  public YEmbeddableEvent getOnDownEvent() {
    return onDown;
  }
  
  public void setOnDownEvent(final YEmbeddableEvent onDown) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDown"));
    this.onDown = onDown;
  }
  
  private YEmbeddableEvent onExact;
  
  public YEmbeddableEvent getOnExactEvent() {
    return onExact;
  }
  
  public void setOnExactEvent(final YEmbeddableEvent onExact) {
    // Only the trigger text "onExact" is sent. No amount or comparison is computed in this class.
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onExact"));
    this.onExact = onExact;
  }
  
  private YEmbeddableEvent onClosestOne;
  
  public YEmbeddableEvent getOnClosestOneEvent() {
    return onClosestOne;
  }
  
  public void setOnClosestOneEvent(final YEmbeddableEvent onClosestOne) {
    // No rounding happens here. "onClosestOne" and "onClosestTen" are plain trigger texts, and the
    // setters store their arguments unchanged.
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onClosestOne"));
    this.onClosestOne = onClosestOne;
  }
  
  private YEmbeddableEvent onClosestTen;
  
  public YEmbeddableEvent getOnClosestTenEvent() {
    return onClosestTen;
  }
  
  public void setOnClosestTenEvent(final YEmbeddableEvent onClosestTen) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onClosestTen"));
    this.onClosestTen = onClosestTen;
  }
  
  private YEmbeddableEvent onPrintReceipt;
  
  public YEmbeddableEvent getOnPrintReceiptEvent() {
    return onPrintReceipt;
  }
  
  public void setOnPrintReceiptEvent(final YEmbeddableEvent onPrintReceipt) {
    // "onPrintReceipt" and the "onNoReceipt" setter below are separate properties. Setting one
    // leaves the other's stored value untouched, so both fields can be non-null at once.
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPrintReceipt"));
    this.onPrintReceipt = onPrintReceipt;
  }
  
  private YEmbeddableEvent onNoReceipt;
  
  public YEmbeddableEvent getOnNoReceiptEvent() {
    return onNoReceipt;
  }
  
  public void setOnNoReceiptEvent(final YEmbeddableEvent onNoReceipt) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onNoReceipt"));
    this.onNoReceipt = onNoReceipt;
  }
  
  private YEmbeddableEvent onMethod1;
  
  public YEmbeddableEvent getOnMethod1Event() {
    return onMethod1;
  }
  
  public void setOnMethod1Event(final YEmbeddableEvent onMethod1) {
    // Sends "onMethod1". The six following setters differ only in the digit of the field name and
    // of the trigger text, so a caller choosing among them by index must map the index to the
    // matching setter itself.
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod1"));
    this.onMethod1 = onMethod1;
  }
  
  private YEmbeddableEvent onMethod2;
  
  public YEmbeddableEvent getOnMethod2Event() {
    return onMethod2;
  }
  
  public void setOnMethod2Event(final YEmbeddableEvent onMethod2) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod2"));
    this.onMethod2 = onMethod2;
  }
  
  private YEmbeddableEvent onMethod3;
  
  public YEmbeddableEvent getOnMethod3Event() {
    return onMethod3;
  }
  
  public void setOnMethod3Event(final YEmbeddableEvent onMethod3) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod3"));
    this.onMethod3 = onMethod3;
  }
  
  private YEmbeddableEvent onMethod4;
  
  public YEmbeddableEvent getOnMethod4Event() {
    return onMethod4;
  }
  
  public void setOnMethod4Event(final YEmbeddableEvent onMethod4) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod4"));
    this.onMethod4 = onMethod4;
  }
  
  private YEmbeddableEvent onMethod5;
  
  public YEmbeddableEvent getOnMethod5Event() {
    return onMethod5;
  }
  
  public void setOnMethod5Event(final YEmbeddableEvent onMethod5) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod5"));
    this.onMethod5 = onMethod5;
  }
  
  private YEmbeddableEvent onMethod6;
  
  public YEmbeddableEvent getOnMethod6Event() {
    return onMethod6;
  }
  
  public void setOnMethod6Event(final YEmbeddableEvent onMethod6) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod6"));
    this.onMethod6 = onMethod6;
  }
  
  private YEmbeddableEvent onMethod7;
  
  public YEmbeddableEvent getOnMethod7Event() {
    return onMethod7;
  }
  
  public void setOnMethod7Event(final YEmbeddableEvent onMethod7) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onMethod7"));
    this.onMethod7 = onMethod7;
  }
  
  private YEmbeddableEvent onPaymentSelection;
  
  public YEmbeddableEvent getOnPaymentSelectionEvent() {
    return onPaymentSelection;
  }
  
  public void setOnPaymentSelectionEvent(final YEmbeddableEvent onPaymentSelection) {
    // Sends "onPaymentSelection" without any detail of what was selected. Only the stored
    // YEmbeddableEvent, read back through the getter, carries more than the name.
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPaymentSelection"));
    this.onPaymentSelection = onPaymentSelection;
  }
  
  private YEmbeddableEvent onPositionSelection;
  
  public YEmbeddableEvent getOnPositionSelectionEvent() {
    return onPositionSelection;
  }
  
  public void setOnPositionSelectionEvent(final YEmbeddableEvent onPositionSelection) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPositionSelection"));
    this.onPositionSelection = onPositionSelection;
  }
  
  private YEmbeddableEvent onSkuSelection;
  
  public YEmbeddableEvent getOnSkuSelectionEvent() {
    return onSkuSelection;
  }
  
  public void setOnSkuSelectionEvent(final YEmbeddableEvent onSkuSelection) {
    // The same pattern applies as for the position selection above. Whatever identifies the
    // selected item is not forwarded to processEvent, only the text "onSkuSelection".
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSkuSelection"));
    this.onSkuSelection = onSkuSelection;
  }
  
  private YEmbeddableEvent onDrawerClosed;
  
  public YEmbeddableEvent getOnDrawerClosedEvent() {
    return onDrawerClosed;
  }
  
  public void setOnDrawerClosedEvent(final YEmbeddableEvent onDrawerClosed) {
    // "onDrawerClosed" and the "onDrawerOpened" setter below are independent. Nothing here tracks
    // whether the drawer is open, and both triggers can be sent in any order or repeated.
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDrawerClosed"));
    this.onDrawerClosed = onDrawerClosed;
  }
  
  private YEmbeddableEvent onDrawerOpened;
  
  public YEmbeddableEvent getOnDrawerOpenedEvent() {
    return onDrawerOpened;
  }
  
  public void setOnDrawerOpenedEvent(final YEmbeddableEvent onDrawerOpened) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDrawerOpened"));
    this.onDrawerOpened = onDrawerOpened;
  }
  
  private YEmbeddableEvent onPaymentTerminalOpen;
  
  public YEmbeddableEvent getOnPaymentTerminalOpenEvent() {
    return onPaymentTerminalOpen;
  }
  
  public void setOnPaymentTerminalOpenEvent(final YEmbeddableEvent onPaymentTerminalOpen) {
    // This is the first of several payment-terminal setters: open, success, message, failure,
    // error, recovery and approved. Each sends its own trigger text, and none of them resets the
    // others' fields.
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPaymentTerminalOpen"));
    this.onPaymentTerminalOpen = onPaymentTerminalOpen;
  }
  
  private YEmbeddableEvent onPaymentTerminalSuccess;
  
  public YEmbeddableEvent getOnPaymentTerminalSuccessEvent() {
    return onPaymentTerminalSuccess;
  }
  
  public void setOnPaymentTerminalSuccessEvent(final YEmbeddableEvent onPaymentTerminalSuccess) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPaymentTerminalSuccess"));
    this.onPaymentTerminalSuccess = onPaymentTerminalSuccess;
  }
  
  private YEmbeddableEvent onPaymentTerminalMessage;
  
  public YEmbeddableEvent getOnPaymentTerminalMessageEvent() {
    return onPaymentTerminalMessage;
  }
  
  public void setOnPaymentTerminalMessageEvent(final YEmbeddableEvent onPaymentTerminalMessage) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPaymentTerminalMessage"));
    this.onPaymentTerminalMessage = onPaymentTerminalMessage;
  }
  
  private YEmbeddableEvent onPaymentTerminalFailure;
  
  public YEmbeddableEvent getOnPaymentTerminalFailureEvent() {
    return onPaymentTerminalFailure;
  }
  
  public void setOnPaymentTerminalFailureEvent(final YEmbeddableEvent onPaymentTerminalFailure) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPaymentTerminalFailure"));
    this.onPaymentTerminalFailure = onPaymentTerminalFailure;
  }
  
  private YEmbeddableEvent onPaymentTerminalError;
  
  public YEmbeddableEvent getOnPaymentTerminalErrorEvent() {
    return onPaymentTerminalError;
  }
  
  public void setOnPaymentTerminalErrorEvent(final YEmbeddableEvent onPaymentTerminalError) {
    // An "onPaymentTerminalError" trigger can be followed by any other setter. Whether a recovery
    // must come next is not checked here but left to how processEvent handles the sequence.
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPaymentTerminalError"));
    this.onPaymentTerminalError = onPaymentTerminalError;
  }
  
  private YEmbeddableEvent onPaymentTerminalRecovery;
  
  public YEmbeddableEvent getOnPaymentTerminalRecoveryEvent() {
    return onPaymentTerminalRecovery;
  }
  
  public void setOnPaymentTerminalRecoveryEvent(final YEmbeddableEvent onPaymentTerminalRecovery) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPaymentTerminalRecovery"));
    this.onPaymentTerminalRecovery = onPaymentTerminalRecovery;
  }
  
  private YEmbeddableEvent onPaymentTerminalApproved;
  
  public YEmbeddableEvent getOnPaymentTerminalApprovedEvent() {
    return onPaymentTerminalApproved;
  }
  
  public void setOnPaymentTerminalApprovedEvent(final YEmbeddableEvent onPaymentTerminalApproved) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onPaymentTerminalApproved"));
    this.onPaymentTerminalApproved = onPaymentTerminalApproved;
  }
  
  private YEmbeddableEvent onFilterToggle;
  
  public YEmbeddableEvent getOnFilterToggleEvent() {
    return onFilterToggle;
  }
  
  public void setOnFilterToggleEvent(final YEmbeddableEvent onFilterToggle) {
    // Each call sends "onFilterToggle" once. No toggled state is kept here, so two calls in a row
    // send two identical triggers.
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onFilterToggle"));
    this.onFilterToggle = onFilterToggle;
  }
  
  private YEmbeddableEvent onSignatureOk;
  
  public YEmbeddableEvent getOnSignatureOkEvent() {
    return onSignatureOk;
  }
  
  public void setOnSignatureOkEvent(final YEmbeddableEvent onSignatureOk) {
    // "onSignatureOk", "onSignatureCancel" and "onSignaturePadOpen" each have their own field.
    // Setting one does not clear the others.
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSignatureOk"));
    this.onSignatureOk = onSignatureOk;
  }
  
  private YEmbeddableEvent onSignatureCancel;
  
  public YEmbeddableEvent getOnSignatureCancelEvent() {
    return onSignatureCancel;
  }
  
  public void setOnSignatureCancelEvent(final YEmbeddableEvent onSignatureCancel) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSignatureCancel"));
    this.onSignatureCancel = onSignatureCancel;
  }
  
  private YEmbeddableEvent onSignaturePadOpen;
  
  public YEmbeddableEvent getOnSignaturePadOpenEvent() {
    return onSignaturePadOpen;
  }
  
  public void setOnSignaturePadOpenEvent(final YEmbeddableEvent onSignaturePadOpen) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSignaturePadOpen"));
    this.onSignaturePadOpen = onSignaturePadOpen;
  }
  
  private YEmbeddableEvent onTestFocus;
  
  public YEmbeddableEvent getOnTestFocusEvent() {
    return onTestFocus;
  }
  
  public void setOnTestFocusEvent(final YEmbeddableEvent onTestFocus) {
    // Sends "onTestFocus". The matching blur setter below is not called automatically, so pairing
    // focus with blur is up to the caller.
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onTestFocus"));
    this.onTestFocus = onTestFocus;
  }
  
  private YEmbeddableEvent onTestBlur;
  
  public YEmbeddableEvent getOnTestBlurEvent() {
    return onTestBlur;
  }
  
  public void setOnTestBlurEvent(final YEmbeddableEvent onTestBlur) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onTestBlur"));
    this.onTestBlur = onTestBlur;
  }
  
  private YEmbeddableEvent onReadWeight;
  
  public YEmbeddableEvent getOnReadWeightEvent() {
    return onReadWeight;
  }
  
  public void setOnReadWeightEvent(final YEmbeddableEvent onReadWeight) {
    // Only "onReadWeight" reaches the state machine. No weight value is read or passed here.
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onReadWeight"));
    this.onReadWeight = onReadWeight;
  }
  
  private YEmbeddableEvent onSetTare;
  
  public YEmbeddableEvent getOnSetTareEvent() {
    return onSetTare;
  }
  
  public void setOnSetTareEvent(final YEmbeddableEvent onSetTare) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSetTare"));
    this.onSetTare = onSetTare;
  }
  
  private YEmbeddableEvent onSetScaleText;
  
  public YEmbeddableEvent getOnSetScaleTextEvent() {
    return onSetScaleText;
  }
  
  public void setOnSetScaleTextEvent(final YEmbeddableEvent onSetScaleText) {
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSetScaleText"));
    this.onSetScaleText = onSetScaleText;
  }
  
  private YEmbeddableEvent onZeroScale;
  
  public YEmbeddableEvent getOnZeroScaleEvent() {
    return onZeroScale;
  }
  
  public void setOnZeroScaleEvent(final YEmbeddableEvent onZeroScale) {
    // Like the tare and scale-text setters above, this one sends just its name, "onZeroScale",
    // before storing the argument. Any effect on a scale happens outside this class.
    statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onZeroScale"));
    this.onZeroScale = onZeroScale;
  }
}
