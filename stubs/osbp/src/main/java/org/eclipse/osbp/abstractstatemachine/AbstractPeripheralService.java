/*
 * Stand-in for the framework's peripheral service base: the terminal's devices (POS printer, cash
 * drawer, line display, scale) as plain in-memory stand-ins that carry out the machine's device
 * commands, and the payment terminal and signature pad, which answer the machine with their events.
 * The payment terminal is reached through the POS service at the address the machine sends.
 */
package org.eclipse.osbp.abstractstatemachine;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.eclipse.osbp.ui.api.statemachine.IBeeper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.vaadin.ui.Audio;
import com.vaadin.ui.Video;

public abstract class AbstractPeripheralService extends AbstractEventSource {

	protected static final Logger LOGGER = LoggerFactory.getLogger(AbstractPeripheralService.class);

	private static final int DISPLAY_COLUMNS = 20;

	protected IBeeper beeper;
	protected Audio audio;
	protected Video video;
	protected boolean isRemote;
	protected Properties props;
	protected boolean initDone;
	protected int windowsCreated;

	private final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
	private final char[][] lineDisplay = new char[2][DISPLAY_COLUMNS];
	private final List<String> printerOutput = new ArrayList<>();
	private String paymentTerminalResponse;
	private String paymentTerminalAddress;
	private String signaturePad = "closed";
	private Boolean customerDisplayLeft;
	private Boolean customerDisplayRight;

	/** Opens the devices the terminal has. */
	public abstract boolean initDevices(IBeeper beeper, Audio audio, Video video);

	/**
	 * The devices are remote when the terminal names its device service (host and port); the
	 * setting pos.devices may name a properties file with the payment terminal address.
	 */
	@Override
	public void init(String host, int port) {
		super.init(host, port);
		isRemote = host != null && port > 0;
		String file = System.getProperty("pos.devices");
		if (file != null) {
			try (InputStream in = new FileInputStream(file)) {
				props = new Properties();
				props.load(in);
			} catch (IOException e) {
				LOGGER.error("cannot read the device settings " + file, e);
			}
		}
		clearLineDisplay();
		initDevices(beeper, audio, video);
	}

	/** Opens the device of that name. */
	public void initDevice(String device) {
		devices.put(device, new LinkedHashMap<>());
		LOGGER.debug("device {} opened", device);
	}

	public void releaseDevices() {
		devices.clear();
		initDone = false;
	}

	/** The payment terminal's address from the device settings, or null. */
	public String getPTIP() {
		return props != null ? props.getProperty("paymentTerminal.ip") : null;
	}

	public int getPTPort() {
		return props != null ? Integer.parseInt(props.getProperty("paymentTerminal.port", "0")) : 0;
	}

	private void clearLineDisplay() {
		for (char[] line : lineDisplay) {
			Arrays.fill(line, ' ');
		}
	}

	private void writeLineDisplay(int row, int column, String text) {
		for (int i = 0; i < text.length() && column + i < DISPLAY_COLUMNS; i++) {
			lineDisplay[row][column + i] = text.charAt(i);
		}
	}

	/** Carries out a command on an open device; commands to devices that are not open are dropped. */
	public void deviceCommand(String device, String command, Object value) {
		Map<String, Object> state = devices.get(device);
		if (state == null) {
			LOGGER.debug("device {} not open: {} dropped", device, command);
			return;
		}
		String text = value == null ? "" : value.toString();
		state.put(command, value);
		switch (command) {
			case "clearDisplay":
				clearLineDisplay();
				break;
			case "displayLine":
				clearLineDisplay();
				writeLineDisplay(0, 0, text);
				if (text.length() > DISPLAY_COLUMNS) {
					writeLineDisplay(1, 0, text.substring(DISPLAY_COLUMNS));
				}
				break;
			case "displayTextAt":
				String[] parts = text.split("\\|", 4);
				writeLineDisplay(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), parts.length > 2 ? parts[2] : "");
				break;
			case "createWindow":
				windowsCreated++;
				break;
			case "destroyWindow":
				windowsCreated = Math.max(0, windowsCreated - 1);
				break;
			case "openDrawer":
				state.put("open", true);
				break;
			case "printBitmap":
				printerOutput.add("[image " + text + "]");
				break;
			case "printNormal":
				printerOutput.addAll(Arrays.asList(text.split("\n")));
				break;
			case "tareWeight":
				state.put("tare", text.isEmpty() ? 0d : Double.parseDouble(text));
				break;
			case "zeroScale":
				state.put("weight", 0d);
				break;
			default:
		}
		// views of the device follow its state
		pcs.firePropertyChange(device, null, command);
	}

	/** A reading of an open device, or null. */
	public Object deviceQuery(String device, String query) {
		Map<String, Object> state = devices.get(device);
		if (state == null) {
			return null;
		}
		switch (query) {
			case "ReadWeight":
				return state.getOrDefault("weight", 0d);
			case "ReadTareWeight":
				return state.getOrDefault("tare", 0d);
			case "WeightUnit":
				return "kg";
			default:
				return state.get(query);
		}
	}

	/** The two lines the line display shows. */
	public String getLineDisplayText() {
		return new String(lineDisplay[0]) + "\n" + new String(lineDisplay[1]);
	}

	/** What the POS printer has printed. */
	public List<String> getPrinterOutput() {
		return printerOutput;
	}

	public boolean isDrawerOpen() {
		Map<String, Object> drawer = devices.get("CashDrawer");
		return drawer != null && Boolean.TRUE.equals(drawer.get("open"));
	}

	private void answer(String trigger) {
		pcs.firePropertyChange("paymentTerminalResponse", null, paymentTerminalResponse);
		statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, trigger));
	}

	/** Beeps "frequency|duration" when the terminal has a beeper. */
	public void setBeeper(String beep) {
		if (beeper != null) {
			String[] parts = beep.split("\\|");
			beeper.beep(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
		}
	}

	/** Opens the channel to the payment terminal at "ip|port"; the terminal answers open or error. */
	public void setPaymentTerminalOpen(String address) {
		String[] parts = address.split("\\|");
		IPOSService service = POSServiceBinder.getPosService();
		int port = parts.length > 1 && parts[1].matches("\\d+") ? Integer.parseInt(parts[1]) : 0;
		if (service != null && parts[0].length() > 0 && !"null".equals(parts[0]) && service.openZVTChannel(parts[0], port)) {
			paymentTerminalAddress = parts[0];
			answer("onPaymentTerminalOpen");
		} else {
			paymentTerminalAddress = null;
			paymentTerminalResponse = "payment terminal " + address + " not reachable";
			answer("onPaymentTerminalError");
		}
	}

	public void setPaymentTerminalRegistration(String registration) {
		LOGGER.debug("payment terminal registration {}", registration);
	}

	/** Asks the terminal to authorize "amount|"; it approves while its channel is open. */
	public void setPaymentTerminalAuthorization(String authorization) {
		if (paymentTerminalAddress != null) {
			paymentTerminalResponse = "approved " + authorization.split("\\|")[0];
			answer("onPaymentTerminalApproved");
		} else {
			paymentTerminalResponse = "payment terminal not open";
			answer("onPaymentTerminalError");
		}
	}

	/** Asks the terminal to reverse "password|receipt"; it succeeds while its channel is open. */
	public void setPaymentTerminalReversal(String reversal) {
		if (paymentTerminalAddress != null) {
			paymentTerminalResponse = "reversed";
			answer("onPaymentTerminalSuccess");
		} else {
			paymentTerminalResponse = "payment terminal not open";
			answer("onPaymentTerminalError");
		}
	}

	public void setPaymentTerminalAcknowledge(String acknowledge) {
		LOGGER.debug("payment terminal acknowledged {}", paymentTerminalResponse);
	}

	public String getPaymentTerminalResponse() {
		return paymentTerminalResponse;
	}

	/** Opens the signature pad; it answers that it is open. */
	public void setSignatureOpen(String open) {
		signaturePad = "open";
		answer("onSignaturePadOpen");
	}

	public void setSignatureClose(String close) {
		signaturePad = "closed";
	}

	public void setSignatureIdle(String idle) {
		if (!"closed".equals(signaturePad)) {
			signaturePad = "idle";
		}
	}

	public void setSignatureLabel(String labels) {
		LOGGER.debug("signature pad labels {}", labels);
	}

	public void setSignatureClear(String clear) {
		LOGGER.debug("signature pad cleared");
	}

	/** Captures a signature; the pad confirms it when it is open. */
	public void setSignatureCapture(String capture) {
		if ("closed".equals(signaturePad)) {
			answer("onSignatureCancel");
		} else {
			signaturePad = "captured";
			answer("onSignatureOk");
		}
	}

	public String getSignaturePad() {
		return signaturePad;
	}

	public void setCustomerDisplayLeft(Boolean customerDisplayLeft) {
		this.customerDisplayLeft = customerDisplayLeft;
	}

	public Boolean getCustomerDisplayLeft() {
		return customerDisplayLeft;
	}

	public void setCustomerDisplayRight(Boolean customerDisplayRight) {
		this.customerDisplayRight = customerDisplayRight;
	}

	public Boolean getCustomerDisplayRight() {
		return customerDisplayRight;
	}
}
