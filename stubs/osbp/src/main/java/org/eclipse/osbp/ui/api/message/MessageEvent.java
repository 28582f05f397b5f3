/* Stand-in for the framework's state machine message: an event type and an id (trigger name, key or PLU). */
package org.eclipse.osbp.ui.api.message;

public class MessageEvent {

	/** What an event carries in its id. */
	public enum EventType {
		/** a named trigger such as "onTotal" */
		TRIGGER,
		/** an id such as a PLU number */
		ID,
		/** a typed character */
		KEYBOARD,
		/** a function key: ENTER, BACKSPACE, DELETE or ESC */
		FUNCTIONALKEYBOARD
	}

	private EventType type;
	private String id;

	public MessageEvent(EventType type, String id) {
		this.type = type;
		this.id = id;
	}

	public EventType getType() {
		return type;
	}

	public void setType(EventType type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return type + ":" + id;
	}
}
