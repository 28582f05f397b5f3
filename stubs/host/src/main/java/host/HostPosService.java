/*
 * Stand-in for the POS service of the terminal's machine: it opens the TCP channel to a payment
 * terminal at the address the cash register names. With the setting pos.paymentTerminal.port it
 * also runs a stand-in payment terminal on 127.0.0.1 at that port, which accepts the channel.
 */
package host;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.osbp.abstractstatemachine.IPOSService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class HostPosService implements IPOSService {

	private static final Logger LOGGER = LoggerFactory.getLogger(HostPosService.class);

	private final Map<String, Socket> channels = new ConcurrentHashMap<>();

	HostPosService() {
		Integer port = Integer.getInteger("pos.paymentTerminal.port");
		if (port != null) {
			try {
				ServerSocket terminal = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
				Thread thread = new Thread(() -> {
					while (!terminal.isClosed()) {
						try {
							terminal.accept();
						} catch (IOException e) {
							LOGGER.debug("payment terminal stand-in", e);
						}
					}
				}, "payment terminal");
				thread.setDaemon(true);
				thread.start();
			} catch (IOException e) {
				LOGGER.error("cannot run the payment terminal stand-in on port " + port, e);
			}
		}
	}

	@Override
	public boolean openZVTChannel(String ip, int port) {
		try {
			Socket socket = new Socket();
			socket.connect(new InetSocketAddress(ip, port), 1000);
			Socket old = channels.put(ip, socket);
			if (old != null) {
				old.close();
			}
			return true;
		} catch (IOException | IllegalArgumentException e) {
			LOGGER.warn("payment terminal {}:{} not reachable: {}", ip, port, e.getMessage());
			return false;
		}
	}

	@Override
	public void closeZVTChannel(String ip) {
		Socket socket = channels.remove(ip);
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				LOGGER.debug("closing the channel to " + ip, e);
			}
		}
	}

	@Override
	public void closeZVTChannel() {
		channels.keySet().forEach(this::closeZVTChannel);
	}
}
