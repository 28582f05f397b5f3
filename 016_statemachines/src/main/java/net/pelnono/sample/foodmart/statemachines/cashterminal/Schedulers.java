/*
 * Turns delay values written by the state machine into one-shot delayed triggers. Each setter
 * starts a javax.swing Timer whose single firing sends the state machine a TRIGGER message with a
 * fixed event name: onLogout, onStartUp, the display test steps, onDisplayIdle,
 * onPaymentTerminalRecovery or onReadWeight. Each call creates its own Timer, so pending triggers
 * run independently of one another. init overrides the inherited setup with an empty body.
 */
package net.pelnono.sample.foodmart.statemachines.cashterminal;

import java.awt.event.ActionListener;

import javax.swing.Timer;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ui.api.message.MessageEvent;

public class Schedulers extends AbstractEventSource {

	private int toAutoLogoutScheduler;

	private int toStartScheduler;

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

	private int toReadWeightScheduler;

	public int getToAutoLogoutScheduler() {
		return toAutoLogoutScheduler;
	}

	/**
	 * The argument is a delay in milliseconds. The Timer runs the listener once on the Swing event
	 * dispatch thread after that delay; for example, 30000 sends onLogout about 30 seconds later.
	 * The Timer is not kept, so nothing here can cancel it, and a second call before it fires
	 * schedules a second, independent onLogout.
	 */
	public void setToAutoLogoutScheduler(int toAutoLogoutScheduler) {
		Timer timer = new Timer(toAutoLogoutScheduler,
				(ActionListener) action -> statemachine.processEvent(
						statemachine, new MessageEvent(
								MessageEvent.EventType.TRIGGER, "onLogout")));
		// Without this, the Timer would repeat at the same interval and send the trigger again and
		// again.
		timer.setRepeats(false);
		// start returns at once, so the caller is not blocked while the delay runs.
		timer.start();
	}

	public int getToStartScheduler() {
		return toStartScheduler;
	}

	/**
	 * Same pattern as setToAutoLogoutScheduler, sending onStartUp.
	 */
	public void setToStartScheduler(int toStartScheduler) {
		Timer timer = new Timer(toStartScheduler,
				(ActionListener) action -> statemachine.processEvent(
						statemachine, new MessageEvent(
								MessageEvent.EventType.TRIGGER, "onStartUp")));
		timer.setRepeats(false);
		timer.start();
	}

	public int getToDisplayTest1Scheduler() {
		return toDisplayTest1Scheduler;
	}

	/**
	 * One-shot trigger for onDisplayTest1. The DisplayTest2 to DisplayTest7 and DisplayTestFinish
	 * setters below differ only in the event name they send.
	 */
	public void setToDisplayTest1Scheduler(int toDisplayTest1Scheduler) {
		Timer timer = new Timer(toDisplayTest1Scheduler,
				(ActionListener) action -> statemachine.processEvent(
						statemachine, new MessageEvent(
								MessageEvent.EventType.TRIGGER,
								"onDisplayTest1")));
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
		Timer timer = new Timer(toDisplayTest2Scheduler,
				(ActionListener) action -> statemachine.processEvent(
						statemachine, new MessageEvent(
								MessageEvent.EventType.TRIGGER,
								"onDisplayTest2")));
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
		Timer timer = new Timer(toDisplayTest3Scheduler,
				(ActionListener) action -> statemachine.processEvent(
						statemachine, new MessageEvent(
								MessageEvent.EventType.TRIGGER,
								"onDisplayTest3")));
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
		Timer timer = new Timer(toDisplayTest4Scheduler,
				(ActionListener) action -> statemachine.processEvent(
						statemachine, new MessageEvent(
								MessageEvent.EventType.TRIGGER,
								"onDisplayTest4")));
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
		Timer timer = new Timer(toDisplayTest5Scheduler,
				(ActionListener) action -> statemachine.processEvent(
						statemachine, new MessageEvent(
								MessageEvent.EventType.TRIGGER,
								"onDisplayTest5")));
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
		Timer timer = new Timer(toDisplayTest6Scheduler,
				(ActionListener) action -> statemachine.processEvent(
						statemachine, new MessageEvent(
								MessageEvent.EventType.TRIGGER,
								"onDisplayTest6")));
		timer.setRepeats(false);
		timer.start();
	}

	public int getToDisplayTest7Scheduler() {
		return toDisplayTest7Scheduler;
	}

	/**
	 * Sends onDisplayTest7 once after the delay.
	 */
	public void setToDisplayTest7Scheduler(int toDisplayTest7Scheduler) {
		Timer timer = new Timer(toDisplayTest7Scheduler,
				(ActionListener) action -> statemachine.processEvent(
						statemachine, new MessageEvent(
								MessageEvent.EventType.TRIGGER,
								"onDisplayTest7")));
		timer.setRepeats(false);
		timer.start();
	}

	public int getToDisplayTestFinishScheduler() {
		return toDisplayTestFinishScheduler;
	}

	/**
	 * Sends onDisplayTestFinish once after the delay.
	 */
	public void setToDisplayTestFinishScheduler(int toDisplayTestFinishScheduler) {
		Timer timer = new Timer(toDisplayTestFinishScheduler,
				(ActionListener) action -> statemachine.processEvent(
						statemachine, new MessageEvent(
								MessageEvent.EventType.TRIGGER,
								"onDisplayTestFinish")));
		timer.setRepeats(false);
		timer.start();
	}

	public int getToDisplayIdleScheduler() {
		return toDisplayIdleScheduler;
	}

	/**
	 * Sends onDisplayIdle once after the given number of milliseconds.
	 */
	public void setToDisplayIdleScheduler(int toDisplayIdleScheduler) {
		Timer timer = new Timer(toDisplayIdleScheduler,
				(ActionListener) action -> statemachine.processEvent(
						statemachine, new MessageEvent(
								MessageEvent.EventType.TRIGGER, "onDisplayIdle")));
		timer.setRepeats(false);
		timer.start();
	}

	public int getToPaymentTerminalRecoveryScheduler() {
		return toPaymentTerminalRecoveryScheduler;
	}

	/**
	 * Sends onPaymentTerminalRecovery once after the given number of milliseconds; repeated calls
	 * queue separate recoveries.
	 */
	public void setToPaymentTerminalRecoveryScheduler(
			int toPaymentTerminalRecoveryScheduler) {
		Timer timer = new Timer(toPaymentTerminalRecoveryScheduler,
				(ActionListener) action -> statemachine.processEvent(
						statemachine, new MessageEvent(
								MessageEvent.EventType.TRIGGER,
								"onPaymentTerminalRecovery")));
		timer.setRepeats(false);
		timer.start();
	}

	public int getToReadWeightScheduler() {
		return toReadWeightScheduler;
	}

	/**
	 * Sends onReadWeight once after the given number of milliseconds; each call adds another
	 * pending read.
	 */
	public void setToReadWeightScheduler(int toReadWeightScheduler) {
		Timer timer = new Timer(toReadWeightScheduler,
				(ActionListener) action -> statemachine.processEvent(
						statemachine, new MessageEvent(
								MessageEvent.EventType.TRIGGER, "onReadWeight")));
		timer.setRepeats(false);
		timer.start();
	}

	/**
	 * The body is empty and super.init is not called, so host and port are ignored and no
	 * inherited setup runs for this event source.
	 */
	@Override
	public void init(String host, int port) {
		// do nothing by default
	}
}
