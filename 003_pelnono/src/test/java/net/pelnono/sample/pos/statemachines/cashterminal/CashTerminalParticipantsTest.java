/*
 * Wires the terminal's participant beans into an anonymous framework state machine. The machine
 * registers each bean, connects it to itself and initialises it. Its event hook records each
 * incoming event as type:id, and it reads the chosen menu item when that item's event arrives.
 * Each test drives a participant's setters and checks which events reach the machine, which
 * property changes the beans report, and which payment-terminal calls the peripherals make. The
 * last test binds a stub POS service and a settings file through a system property; both are
 * cleared after each test.
 */
package net.pelnono.sample.pos.statemachines.cashterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.osbp.abstractstatemachine.AbstractStateMachine;
import org.eclipse.osbp.abstractstatemachine.IPOSService;
import org.eclipse.osbp.abstractstatemachine.POSServiceBinder;
import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.eclipse.osbp.ui.api.statemachine.IStateMachine;
import org.eclipse.osbp.ui.api.statemachine.IStateMachineParticipant;
import org.eclipse.osbp.user.User;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The POS terminal's participants against the framework's state machine. The POS machine itself
 * (its states and transitions) is in no file, so the machine here only takes the events the
 * participants send.
 */
public class CashTerminalParticipantsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A thread-safe list, because the auto-logout event is waited for by polling and may be added
	 * from a scheduler thread while the test thread reads.
	 */
	private final List<String> events = new CopyOnWriteArrayList<>();
	private final List<String> changes = new ArrayList<>();
	private final List<Number> chosen = new ArrayList<>();
	private AbstractStateMachine machine;

	@Before
	public void start() {
		machine = new AbstractStateMachine() {
			@Override
			public void initStatemachine() {
				beanMap.put("FunctionPad", new FunctionPad());
				beanMap.put("UiControl", new UiControl());
				beanMap.put("Schedulers", new Schedulers());
				beanMap.put("EventEmitter", new EventEmitter());
				beanMap.put("Akf", new Akf());
				// Each bean gets the machine before init, so it can send events from the start.
				for (Object bean : beanMap.values()) {
					((IStateMachineParticipant) bean).setStatemachine(this);
					((IStateMachineParticipant) bean).init(getHostName(), getRemotePort());
				}
			}

			@Override
			public void doProcessEvent(IStateMachine statemachine, MessageEvent event) {
				events.add(event.getType() + ":" + event.getId());
				// The item is read when the event arrives, which shows the bean had already stored
				// the value before sending.
				if ("onMenueItemChosen".equals(event.getId())) {
					chosen.add(((Akf) beanMap.get("Akf")).getItemchosen());
				}
			}

			@Override
			public void setExternalState(String stateLiteral) {
			}
		};
		machine.setUser(new User("cashier"));
		machine.start();
	}

	@After
	public void unbind() {
		// POSServiceBinder and pos.devices are global, so both are reset to keep the stub and
		// settings file from reaching other tests.
		POSServiceBinder.bindPosService(null);
		System.clearProperty("pos.devices");
	}

	private <T> T bean(String name) {
		return (T) machine.getBeanMap().get(name);
	}

	@Test
	public void participantsSendTheTerminalsInputAndHoldItsUiState() throws Exception {
		FunctionPad pad = bean("FunctionPad");
		UiControl ui = bean("UiControl");
		pad.addPropertyChangeListener((PropertyChangeEvent e) -> changes.add(e.getPropertyName() + "=" + e.getNewValue()));
		ui.addPropertyChangeListener((PropertyChangeEvent e) -> changes.add(e.getPropertyName() + "=" + e.getNewValue()));

		// Only the key press and the focus event send events. The enable and set calls after them
		// change UI state without sending anything, which the exact list compared below confirms.
		pad.setOk(1);
		((EventEmitter) bean("EventEmitter")).setOnFocusEvent(null);
		machine.enable("FunctionPad", true);
		machine.set("menuTwoCol", true);
		((Schedulers) bean("Schedulers")).setToAutoLogoutScheduler(10);

		assertEquals(List.of("TRIGGER:onOk", "TRIGGER:onFocus"), events);
		assertEquals(Boolean.TRUE, pad.getOkEnabled());
		// Enabling the FunctionPad group also reports the erase key as enabled, as seen by the
		// property listener.
		assertTrue(changes.contains("eraseEnabled=true"));
		assertTrue(changes.contains("menuTwoCol=true"));
		assertEquals(Boolean.TRUE, ui.getMenuTwoCol());
		// Polls up to 100 times 20 ms for a third event, the logout from the scheduler set to 10
		// just above.
		for (int i = 0; i < 100 && events.size() < 3; i++) {
			Thread.sleep(20);
		}
		assertEquals("TRIGGER:onLogout", events.get(2));
	}

	@Test
	public void theMachineReadsTheChosenMenuItemWhenItsEventComes() {
		Akf akf = bean("Akf");
		akf.setItemchosen(7);
		// Choosing 0 sends no event, so only 7 and 9 are recorded.
		akf.setItemchosen(0);
		akf.setItemchosen(9);
		assertEquals(List.of(7, 9), chosen);
	}

	@Test
	public void aKeyWithoutAWholeNumberSendsNothing() {
		FunctionPad pad = bean("FunctionPad");
		// Neither 0 nor 0.5 sends onOk, while -1 on the erase key still sends onErase, so the
		// single event recorded is onErase.
		pad.setOk(0);
		pad.setOk(0.5);
		pad.setErase(-1);
		assertEquals(List.of("TRIGGER:onErase"), events);
	}

	@Test
	public void thePeripheralsOpenAndCloseThePaymentTerminalTheSettingsName() throws Exception {
		File settings = folder.newFile("devices.properties");
		try (FileWriter writer = new FileWriter(settings)) {
			// The settings give the payment terminal's address and port, and the stub records what
			// the peripherals do with them.
			writer.write("paymentTerminal.ip=127.0.0.1\npaymentTerminal.port=20007\n");
		}
		System.setProperty("pos.devices", settings.getAbsolutePath());
		List<String> calls = new ArrayList<>();
		POSServiceBinder.bindPosService(new IPOSService() {
			@Override
			public boolean openZVTChannel(String ip, int port) {
				calls.add("open " + ip + ":" + port);
				// Opening reports failure, yet the expected calls still end with a close for that
				// address.
				return false;
			}

			@Override
			public void closeZVTChannel(String ip) {
				calls.add("close " + ip);
			}

			@Override
			public void closeZVTChannel() {
				calls.add("close all");
			}
		});
		PeripheralControl peripherals = new PeripheralControl();
		peripherals.setStatemachine(machine);
		// Host null and port 0 are passed because the peripherals take the terminal's address from
		// the settings file.
		peripherals.init(null, 0);
		peripherals.releaseDevices();

		// Exactly one open with the configured address and port, then one close by that address,
		// never the close-all variant.
		assertEquals(List.of("open 127.0.0.1:20007", "close 127.0.0.1"), calls);
	}
}
