/*
 * Starts the cash terminal state machine and checks its locked start: login enabled, the total and
 * the first payment method disabled, and a line display beginning with "locked". It then types a
 * password through the numeric pad bean and through keyboard events.
 */
package net.pelnono.sample.foodmart.statemachines.cashterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.eclipse.osbp.user.User;
import org.junit.Test;

/**
 * The terminal starts locked: only the login entry is open, and the password is typed with the
 * numeric pad or the keys.
 */
public class CashTerminalLockTest {

	@Test
	public void startsLockedAndTakesThePasswordFromPadAndKeys() throws InterruptedException {
		CashTerminal terminal = new CashTerminal();
		terminal.setUser(new User("cashier"));
		terminal.start();
		UiControl ui = (UiControl) terminal.getBeanMap().get("UiControl");
		// Login is polled for up to five seconds in 20 ms steps, so the test does not assume the
		// start state is applied by the time start returns.
		long deadline = System.currentTimeMillis() + 5000;
		while (!Boolean.TRUE.equals(ui.getLoginEnabled()) && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
		}
		assertTrue(ui.getLoginEnabled());
		assertFalse(((FunctionPad) terminal.getBeanMap().get("FunctionPad")).getTotalEnabled());
		assertFalse(((PaymentPad) terminal.getBeanMap().get("PaymentPad")).getMethod1Enabled());
		assertTrue(((PeripheralControl) terminal.getBeanMap().get("PeripheralControl")).getLineDisplayText().startsWith("locked"));

		NumericPad pad = (NumericPad) terminal.getBeanMap().get("NumericPad");
		assertTrue(pad.getOneEnabled());
		// Each pad setter appends its digit and a KEYBOARD event appends its text: 1, 2, then "3"
		// gives "123"; BACKSPACE then drops the last character and ESC clears the entry.
		pad.setOne(1);
		pad.setTwo(1);
		terminal.processEvent(terminal, new MessageEvent(MessageEvent.EventType.KEYBOARD, "3"));
		assertEquals("123", ui.getPasswordEntry());
		terminal.processEvent(terminal, new MessageEvent(MessageEvent.EventType.FUNCTIONALKEYBOARD, "BACKSPACE"));
		assertEquals("12", ui.getPasswordEntry());
		terminal.processEvent(terminal, new MessageEvent(MessageEvent.EventType.FUNCTIONALKEYBOARD, "ESC"));
		assertEquals("", ui.getPasswordEntry());
	}
}
