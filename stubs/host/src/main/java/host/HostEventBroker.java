/*
 * Stand-in for the workbench's e4 event broker: delivers each event at once, on the sender's
 * thread, to the handlers subscribed to its topic (a topic, or a prefix ending in "/*").
 */
package host;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.e4.core.services.events.IEventBroker;
import org.osgi.framework.Filter;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;

final class HostEventBroker implements IEventBroker {

	private record Subscription(String topic, Filter filter) {
	}

	private final Map<EventHandler, Subscription> subscriptions = new ConcurrentHashMap<>();

	@Override
	public boolean send(String topic, Object data) {
		Event event = new Event(topic, properties(data));
		subscriptions.forEach((handler, subscription) -> {
			if (matches(subscription.topic(), topic) && (subscription.filter() == null || event.matches(subscription.filter()))) {
				handler.handleEvent(event);
			}
		});
		return true;
	}

	/**
	 * Unlike the e4 event broker, whose post delivers asynchronously, post here is just send, so
	 * every matching handler runs at once on the caller's thread before post returns.
	 */
	@Override
	public boolean post(String topic, Object data) {
		return send(topic, data);
	}

	@Override
	public boolean subscribe(String topic, EventHandler eventHandler) {
		return subscribe(topic, null, eventHandler, false);
	}

	@Override
	public boolean subscribe(String topic, String filter, EventHandler eventHandler, boolean headless) {
		try {
			subscriptions.put(eventHandler, new Subscription(topic, filter == null ? null : FrameworkUtil.createFilter(filter)));
			return true;
		} catch (InvalidSyntaxException e) {
			return false;
		}
	}

	@Override
	public boolean unsubscribe(EventHandler eventHandler) {
		return subscriptions.remove(eventHandler) != null;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> properties(Object data) {
		if (data instanceof Map) {
			return (Map<String, Object>) data;
		}
		Map<String, Object> properties = new HashMap<>();
		properties.put(DATA, data);
		return properties;
	}

	private static boolean matches(String subscribed, String topic) {
		return subscribed.equals(topic) || "*".equals(subscribed)
				|| subscribed.endsWith("/*") && topic.startsWith(subscribed.substring(0, subscribed.length() - 1));
	}
}
