/* Stand-in for the framework's POS service: the channel to the payment terminal (ZVT protocol over TCP). */
package org.eclipse.osbp.abstractstatemachine;

public interface IPOSService {

	/** Opens the channel to the payment terminal at ip:port; false if it cannot be reached. */
	boolean openZVTChannel(String ip, int port);

	/** Closes the channel to the terminal at ip. */
	void closeZVTChannel(String ip);

	/** Closes every open channel. */
	void closeZVTChannel();
}
