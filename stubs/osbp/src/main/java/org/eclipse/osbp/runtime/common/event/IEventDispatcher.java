/* Stand-in for the framework's event dispatcher interface: parts register as receivers and send events to each other. */
package org.eclipse.osbp.runtime.common.event;

public interface IEventDispatcher {

	/** A receiver whose events are delivered under the lock of the UI it was registered in. */
	interface SynchronizingReceiver {
		void receiveEvent(EventDispatcherEvent event);
	}

	void addEventReceiver(SynchronizingReceiver receiver);

	void removeEventReceiver(SynchronizingReceiver receiver);

	void sendEvent(EventDispatcherEvent event);
}
