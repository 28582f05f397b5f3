/*
 * Turns delays into state machine triggers. Each setter takes a millisecond count and starts a
 * one-shot Swing timer with that delay. When the timer expires, it sends a TRIGGER MessageEvent
 * with a fixed event name to the statemachine inherited from AbstractEventSource. The setters
 * share no state and keep no handle on their timers, so every call schedules one more independent
 * trigger that nothing in this class can cancel. Timer callbacks run on the Swing event dispatch
 * thread, so the resulting processEvent calls are serialized with other work on that thread.
 */
package net.pelnono.sample.pos.statemachines.cashterminal;

import javax.swing.Timer;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extends AbstractEventSource to get the statemachine reference that every timer callback below
 * sends its event into.
 */
public class Schedulers extends AbstractEventSource {

    private Logger log = LoggerFactory
        .getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.Schedulers");

    private int toAutoLogoutScheduler;
    private int toStartScheduler;
    private int toCashScheduler;
    private int toPCashScheduler;
    private int sendConnectScheduler;
    private int sendFailureScheduler;
    private int sendBreakPTScheduler;
    private int sendOKScheduler;
    private int quickOKScheduler;
    private int quickBackScheduler;
    private int quickExitScheduler;
    private int sendCritScheduler;
    private int toDisplayTestScheduler;
    private int toDisplayTest1Scheduler;
    private int toDisplayTest2Scheduler;
    private int toDisplayTest3Scheduler;
    private int toDisplayTest4Scheduler;
    private int toDisplayTest5Scheduler;
    private int toDisplayTest6Scheduler;
    private int toDisplayTest7Scheduler;
    private int toDisplayTestFinishScheduler;
    private int toDisplayIdleScheduler;
    private int toPaymentTerminalRecoveryScheduler;
    private int sendOnDrawerScheduler;
    private int sendOnClosedScheduler;
    private int sendOnMethodScheduler;
    private int sendSpecMethodScheduler;
    private int sendOnConfirmedScheduler;
    private int sendOnShopScheduler;
    private int sendOnTotalScheduler;
    private int sendOnProcessScheduler;
    private int sendOnCustomerScheduler;
    private int sendOnPrintScheduler;
    private int sendNoReceiptScheduler;
    private int sendOnAccountScheduler;
    private int sendIRefreshScheduler;
    private int sendQRefreshScheduler;
    private int sendRefreshScheduler;
    private int sendMRefreshScheduler;
    private int sendDRefreshScheduler;
    private int sendQWaitScheduler;
    private int sendExitScheduler;
    private int sendUnparkScheduler;
    private int sendOnSwitchCoinScheduler;
    private int sendOnSwitchBillScheduler;

    /**
     * Does nothing with host or port; the only triggers this source produces come from the local
     * timers started by the setters.
     */
    @Override
    public void init(String host, int port) {
    }

    public int getToAutoLogoutScheduler() {
        return toAutoLogoutScheduler;
    }

    /**
     * The argument is a delay in milliseconds. For example, 30000 makes the state machine receive
     * onLogout once, about 30 seconds after this call, on the event dispatch thread. Calling again
     * before the first timer fires starts a second timer, so onLogout then arrives twice, roughly
     * one delay after each call.
     */
    public void setToAutoLogoutScheduler(int toAutoLogoutScheduler) {
        // The lambda captures this object, not a copy of statemachine, so the state machine that
        // receives the event is whatever the inherited field holds when the timer fires, not when
        // the setter ran.
        Timer timer = new Timer(toAutoLogoutScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onLogout"));
        });
        // Without setRepeats(false) the timer would keep firing every delay milliseconds and
        // resend onLogout indefinitely, since no reference is kept that could stop it.
        timer.setRepeats(false);
        // start returns at once and the event is delivered later, even for a delay of 0, so
        // processEvent never runs inside the setter call itself.
        timer.start();
    }

    public int getToStartScheduler() {
        return toStartScheduler;
    }

    /**
     * Same one-shot pattern as the auto-logout setter, delivering onStartUp after the given number
     * of milliseconds.
     */
    public void setToStartScheduler(int toStartScheduler) {
        Timer timer = new Timer(toStartScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onStartUp"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getToCashScheduler() {
        return toCashScheduler;
    }

    /**
     * Schedules a single onCash trigger; the timer is discarded after firing because it does not
     * repeat.
     */
    public void setToCashScheduler(int toCashScheduler) {
        Timer timer = new Timer(toCashScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onCash"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getToPCashScheduler() {
        return toPCashScheduler;
    }

    /**
     * Schedules a single onPCash trigger, separate from onCash, so the state machine can
     * distinguish the two even if both are set with the same delay.
     */
    public void setToPCashScheduler(int toPCashScheduler) {
        Timer timer = new Timer(toPCashScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onPCash"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendConnectScheduler() {
        return sendConnectScheduler;
    }

    /**
     * Sends onConnect once after the delay; paired with the failure setter below, whichever has
     * the shorter delay reaches the state machine first if both are set together.
     */
    public void setSendConnectScheduler(int sendConnectScheduler) {
        Timer timer = new Timer(sendConnectScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onConnect"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendFailureScheduler() {
        return sendFailureScheduler;
    }

    /**
     * The event name is onConnectFailure, not one derived from the setter name, so transitions
     * must listen for that exact string.
     */
    public void setSendFailureScheduler(int sendFailureScheduler) {
        Timer timer = new Timer(sendFailureScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onConnectFailure"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendBreakPTScheduler() {
        return sendBreakPTScheduler;
    }

    /**
     * Delivers onBreakPaymentTerminal after the delay; like the others it cannot be withdrawn once
     * started, so a later success does not suppress it.
     */
    public void setSendBreakPTScheduler(int sendBreakPTScheduler) {
        Timer timer = new Timer(sendBreakPTScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onBreakPaymentTerminal"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendOKScheduler() {
        return sendOKScheduler;
    }

    /**
     * Sends onOk, the same event name as the quick-OK setter, so the state machine cannot tell
     * which setter caused it.
     */
    public void setSendOKScheduler(int sendOKScheduler) {
        Timer timer = new Timer(sendOKScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onOk"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getQuickOKScheduler() {
        return quickOKScheduler;
    }

    /**
     * Also sends onOk. For example, setting this to 100 and the send-OK setter to 1000 produces
     * two onOk events about 0.9 seconds apart.
     */
    public void setQuickOKScheduler(int quickOKScheduler) {
        Timer timer = new Timer(quickOKScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onOk"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getQuickBackScheduler() {
        return quickBackScheduler;
    }

    /**
     * Schedules one onBack trigger after the given milliseconds.
     */
    public void setQuickBackScheduler(int quickBackScheduler) {
        Timer timer = new Timer(quickBackScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onBack"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getQuickExitScheduler() {
        return quickExitScheduler;
    }

    /**
     * Sends onExit, the same name used by the send-exit setter further down; both paths reach
     * identical handling in the state machine.
     */
    public void setQuickExitScheduler(int quickExitScheduler) {
        Timer timer = new Timer(quickExitScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onExit"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendCritScheduler() {
        return sendCritScheduler;
    }

    /**
     * Schedules one onCrit trigger after the given milliseconds.
     */
    public void setSendCritScheduler(int sendCritScheduler) {
        Timer timer = new Timer(sendCritScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onCrit"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getToDisplayTestScheduler() {
        return toDisplayTestScheduler;
    }

    /**
     * Starts the display-test series with onDisplayTest. Each numbered setter below owns its own
     * timer and does not start the next one, so any sequence depends on the delays callers pass.
     */
    public void setToDisplayTestScheduler(int toDisplayTestScheduler) {
        Timer timer = new Timer(toDisplayTestScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTest"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getToDisplayTest1Scheduler() {
        return toDisplayTest1Scheduler;
    }

    /**
     * Sends onDisplayTest1 once. For example, setting 1 through 7 in one go with 1000, 2000, up to
     * 7000 spaces the events about one second apart in numeric order.
     */
    public void setToDisplayTest1Scheduler(int toDisplayTest1Scheduler) {
        Timer timer = new Timer(toDisplayTest1Scheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTest1"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getToDisplayTest2Scheduler() {
        return toDisplayTest2Scheduler;
    }

    /**
     * Sends onDisplayTest2 once after the delay.
     */
    public void setToDisplayTest2Scheduler(int toDisplayTest2Scheduler) {
        Timer timer = new Timer(toDisplayTest2Scheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTest2"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getToDisplayTest3Scheduler() {
        return toDisplayTest3Scheduler;
    }

    /**
     * Sends onDisplayTest3 once after the delay.
     */
    public void setToDisplayTest3Scheduler(int toDisplayTest3Scheduler) {
        Timer timer = new Timer(toDisplayTest3Scheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTest3"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getToDisplayTest4Scheduler() {
        return toDisplayTest4Scheduler;
    }

    /**
     * Sends onDisplayTest4 once after the delay.
     */
    public void setToDisplayTest4Scheduler(int toDisplayTest4Scheduler) {
        Timer timer = new Timer(toDisplayTest4Scheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTest4"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getToDisplayTest5Scheduler() {
        return toDisplayTest5Scheduler;
    }

    /**
     * Sends onDisplayTest5 once after the delay.
     */
    public void setToDisplayTest5Scheduler(int toDisplayTest5Scheduler) {
        Timer timer = new Timer(toDisplayTest5Scheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTest5"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getToDisplayTest6Scheduler() {
        return toDisplayTest6Scheduler;
    }

    /**
     * Sends onDisplayTest6 once after the delay.
     */
    public void setToDisplayTest6Scheduler(int toDisplayTest6Scheduler) {
        Timer timer = new Timer(toDisplayTest6Scheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTest6"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getToDisplayTest7Scheduler() {
        return toDisplayTest7Scheduler;
    }

    /**
     * Sends onDisplayTest7 once after the delay; it is the last numbered step, and the finish
     * event has its own setter.
     */
    public void setToDisplayTest7Scheduler(int toDisplayTest7Scheduler) {
        Timer timer = new Timer(toDisplayTest7Scheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTest7"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getToDisplayTestFinishScheduler() {
        return toDisplayTestFinishScheduler;
    }

    /**
     * Delivers onDisplayTestFinish once; it is timed independently, so if its delay is shorter
     * than a pending numbered step, it arrives before that step.
     */
    public void setToDisplayTestFinishScheduler(int toDisplayTestFinishScheduler) {
        Timer timer = new Timer(toDisplayTestFinishScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayTestFinish"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getToDisplayIdleScheduler() {
        return toDisplayIdleScheduler;
    }

    /**
     * Schedules one onDisplayIdle trigger after the given milliseconds.
     */
    public void setToDisplayIdleScheduler(int toDisplayIdleScheduler) {
        Timer timer = new Timer(toDisplayIdleScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onDisplayIdle"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getToPaymentTerminalRecoveryScheduler() {
        return toPaymentTerminalRecoveryScheduler;
    }

    /**
     * Delivers onPaymentTerminalRecovery once after the delay, following the same non-repeating
     * timer pattern as every other setter.
     */
    public void setToPaymentTerminalRecoveryScheduler(int toPaymentTerminalRecoveryScheduler) {
        Timer timer = new Timer(toPaymentTerminalRecoveryScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onPaymentTerminalRecovery"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendOnDrawerScheduler() {
        return sendOnDrawerScheduler;
    }

    /**
     * Sends onDrawer. If this is set to 500 and the drawer-closed setter to 2000 at the same
     * moment, onDrawer arrives first and onDrawerClosed about 1.5 seconds later; the order follows
     * only the delays.
     */
    public void setSendOnDrawerScheduler(int sendOnDrawerScheduler) {
        Timer timer = new Timer(sendOnDrawerScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onDrawer"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendOnClosedScheduler() {
        return sendOnClosedScheduler;
    }

    /**
     * The event name is onDrawerClosed, which differs from the setter name, so listeners must
     * match that string.
     */
    public void setSendOnClosedScheduler(int sendOnClosedScheduler) {
        Timer timer = new Timer(sendOnClosedScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onDrawerClosed"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendOnMethodScheduler() {
        return sendOnMethodScheduler;
    }

    /**
     * Sends onAuthorizedMethod, not a name formed from the setter, after the given delay.
     */
    public void setSendOnMethodScheduler(int sendOnMethodScheduler) {
        Timer timer = new Timer(sendOnMethodScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onAuthorizedMethod"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendSpecMethodScheduler() {
        return sendSpecMethodScheduler;
    }

    /**
     * Schedules one onSpecMethod trigger after the given milliseconds.
     */
    public void setSendSpecMethodScheduler(int sendSpecMethodScheduler) {
        Timer timer = new Timer(sendSpecMethodScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onSpecMethod"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendOnConfirmedScheduler() {
        return sendOnConfirmedScheduler;
    }

    /**
     * Schedules one onConfirmed trigger after the given milliseconds.
     */
    public void setSendOnConfirmedScheduler(int sendOnConfirmedScheduler) {
        Timer timer = new Timer(sendOnConfirmedScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onConfirmed"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendOnShopScheduler() {
        return sendOnShopScheduler;
    }

    /**
     * Schedules one onShop trigger after the given milliseconds.
     */
    public void setSendOnShopScheduler(int sendOnShopScheduler) {
        Timer timer = new Timer(sendOnShopScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onShop"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendOnTotalScheduler() {
        return sendOnTotalScheduler;
    }

    /**
     * Schedules one onTotal trigger after the given milliseconds.
     */
    public void setSendOnTotalScheduler(int sendOnTotalScheduler) {
        Timer timer = new Timer(sendOnTotalScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onTotal"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendOnProcessScheduler() {
        return sendOnProcessScheduler;
    }

    /**
     * Schedules one onProcess trigger after the given milliseconds.
     */
    public void setSendOnProcessScheduler(int sendOnProcessScheduler) {
        Timer timer = new Timer(sendOnProcessScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onProcess"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendOnCustomerScheduler() {
        return sendOnCustomerScheduler;
    }

    /**
     * Schedules one onCustomer trigger after the given milliseconds.
     */
    public void setSendOnCustomerScheduler(int sendOnCustomerScheduler) {
        Timer timer = new Timer(sendOnCustomerScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onCustomer"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendOnPrintScheduler() {
        return sendOnPrintScheduler;
    }

    /**
     * Sends onPrintReceipt; the receipt-free path below uses its own event, so the two outcomes
     * stay distinct even when both are scheduled.
     */
    public void setSendOnPrintScheduler(int sendOnPrintScheduler) {
        Timer timer = new Timer(sendOnPrintScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onPrintReceipt"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendNoReceiptScheduler() {
        return sendNoReceiptScheduler;
    }

    /**
     * Schedules one onNoReceipt trigger after the given milliseconds.
     */
    public void setSendNoReceiptScheduler(int sendNoReceiptScheduler) {
        Timer timer = new Timer(sendNoReceiptScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onNoReceipt"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendOnAccountScheduler() {
        return sendOnAccountScheduler;
    }

    /**
     * Schedules one onAccount trigger after the given milliseconds.
     */
    public void setSendOnAccountScheduler(int sendOnAccountScheduler) {
        Timer timer = new Timer(sendOnAccountScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onAccount"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendIRefreshScheduler() {
        return sendIRefreshScheduler;
    }

    /**
     * First of five setters that all send onRefresh. Only the delay differs between them; the
     * event itself carries no trace of which setter started it.
     */
    public void setSendIRefreshScheduler(int sendIRefreshScheduler) {
        Timer timer = new Timer(sendIRefreshScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onRefresh"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendQRefreshScheduler() {
        return sendQRefreshScheduler;
    }

    /**
     * Sends the same onRefresh as the setters around it. Two of them set with 0 and 200 yield two
     * refreshes about 200 ms apart.
     */
    public void setSendQRefreshScheduler(int sendQRefreshScheduler) {
        Timer timer = new Timer(sendQRefreshScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onRefresh"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendRefreshScheduler() {
        return sendRefreshScheduler;
    }

    /**
     * Sends onRefresh once after the delay, indistinguishable from the other refresh setters.
     */
    public void setSendRefreshScheduler(int sendRefreshScheduler) {
        Timer timer = new Timer(sendRefreshScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onRefresh"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendMRefreshScheduler() {
        return sendMRefreshScheduler;
    }

    /**
     * Sends onRefresh once after the delay, indistinguishable from the other refresh setters.
     */
    public void setSendMRefreshScheduler(int sendMRefreshScheduler) {
        Timer timer = new Timer(sendMRefreshScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onRefresh"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendDRefreshScheduler() {
        return sendDRefreshScheduler;
    }

    /**
     * Last of the five onRefresh setters; each call adds one more refresh, and none of them
     * replaces a pending one.
     */
    public void setSendDRefreshScheduler(int sendDRefreshScheduler) {
        Timer timer = new Timer(sendDRefreshScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onRefresh"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendQWaitScheduler() {
        return sendQWaitScheduler;
    }

    /**
     * Sends onWait, not a name containing the Q of the setter, after the given milliseconds.
     */
    public void setSendQWaitScheduler(int sendQWaitScheduler) {
        Timer timer = new Timer(sendQWaitScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onWait"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendExitScheduler() {
        return sendExitScheduler;
    }

    /**
     * Sends onExit, sharing the event with the quick-exit setter; scheduling both produces two
     * onExit events.
     */
    public void setSendExitScheduler(int sendExitScheduler) {
        Timer timer = new Timer(sendExitScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onExit"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendUnparkScheduler() {
        return sendUnparkScheduler;
    }

    /**
     * Schedules one onUnpark trigger after the given milliseconds.
     */
    public void setSendUnparkScheduler(int sendUnparkScheduler) {
        Timer timer = new Timer(sendUnparkScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onUnpark"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendOnSwitchCoinScheduler() {
        return sendOnSwitchCoinScheduler;
    }

    /**
     * Schedules one onSwitchCoin trigger; it is independent of the bill-switch setter, so both can
     * be pending at once.
     */
    public void setSendOnSwitchCoinScheduler(int sendOnSwitchCoinScheduler) {
        Timer timer = new Timer(sendOnSwitchCoinScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onSwitchCoin"));
        });
        timer.setRepeats(false);
        timer.start();
    }

    public int getSendOnSwitchBillScheduler() {
        return sendOnSwitchBillScheduler;
    }

    /**
     * Schedules one onSwitchBill trigger after the given milliseconds, on the event dispatch
     * thread like every other timer here.
     */
    public void setSendOnSwitchBillScheduler(int sendOnSwitchBillScheduler) {
        Timer timer = new Timer(sendOnSwitchBillScheduler, action -> {
            statemachine.processEvent(statemachine,
                new MessageEvent(MessageEvent.EventType.TRIGGER, "onSwitchBill"));
        });
        timer.setRepeats(false);
        timer.start();
    }
}
