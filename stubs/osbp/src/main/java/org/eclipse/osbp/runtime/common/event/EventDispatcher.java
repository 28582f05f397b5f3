/*
 * Stand-in for the framework's event dispatcher service: delivers each event to every registered
 * receiver. A receiver registered in another UI than the sender's gets it under that UI's lock.
 */
package org.eclipse.osbp.runtime.common.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.vaadin.ui.UI;

public class EventDispatcher implements IEventDispatcher {

	private static final Logger LOGGER = LoggerFactory.getLogger(EventDispatcher.class);
	private static final Object NO_UI = new Object();

	/** receiver to the UI it was registered in (NO_UI outside a UI), in the order of registration */
	private final Map<SynchronizingReceiver, Object> receivers = new LinkedHashMap<>();

	@Override
	public void addEventReceiver(SynchronizingReceiver receiver) {
		UI ui = UI.getCurrent();
		synchronized (receivers) {
			receivers.put(receiver, ui == null ? NO_UI : ui);
		}
	}

	@Override
	public void removeEventReceiver(SynchronizingReceiver receiver) {
		synchronized (receivers) {
			receivers.remove(receiver);
		}
	}

	@Override
	public void sendEvent(EventDispatcherEvent event) {
		UI current = UI.getCurrent();
		List<Map.Entry<SynchronizingReceiver, Object>> entries;
		synchronized (receivers) {
			entries = new ArrayList<>(receivers.entrySet());
		}
		for (Map.Entry<SynchronizingReceiver, Object> entry : entries) {
			SynchronizingReceiver receiver = entry.getKey();
			if (entry.getValue() instanceof UI && entry.getValue() != current) {
				UI ui = (UI) entry.getValue();
				if (ui.getSession() != null) {
					ui.access(() -> deliver(receiver, event));
				}
			} else {
				deliver(receiver, event);
			}
		}
	}

	private void deliver(SynchronizingReceiver receiver, EventDispatcherEvent event) {
		synchronized (receivers) {
			if (!receivers.containsKey(receiver)) {
				return;
			}
		}
		try {
			receiver.receiveEvent(event);
		} catch (RuntimeException e) {
			LOGGER.error("receiver " + receiver.getClass().getName() + " failed on " + event, e);
		}
	}
}
