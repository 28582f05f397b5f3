/* Stand-in for the framework's dispatcher event: a command on a topic, sent by a part within a perspective, with tagged data. */
package org.eclipse.osbp.runtime.common.event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;

public class EventDispatcherEvent {

	public enum EventDispatcherCommand {
		SELECT, REFRESH, SAVE, DELETE, FINISHED, ACTION, CLOSE
	}

	public enum EventDispatcherDataTag {
		ID, LIST, BUTTON_ID, TASK_ID
	}

	private final MPerspective perspective;
	private final EventDispatcherCommand command;
	private final String topic;
	private final String sender;
	private final Map<EventDispatcherDataTag, Object> data = new EnumMap<>(EventDispatcherDataTag.class);

	public EventDispatcherEvent(MPerspective perspective, EventDispatcherCommand command, String topic, String sender) {
		this.perspective = perspective;
		this.command = command;
		this.topic = topic;
		this.sender = sender;
	}

	public void addItem(EventDispatcherDataTag tag, Object item) {
		data.put(tag, item);
	}

	/** A list of items (for example the selected entries of a filter) under the tag LIST. */
	public void addData(Collection<?> items) {
		data.put(EventDispatcherDataTag.LIST, items == null ? null : new ArrayList<Object>(items));
	}

	public MPerspective getPerspective() {
		return perspective;
	}

	public EventDispatcherCommand getCommand() {
		return command;
	}

	public String getTopic() {
		return topic;
	}

	public String getSender() {
		return sender;
	}

	public Map<EventDispatcherDataTag, Object> getData() {
		return data;
	}

	@Override
	public String toString() {
		return command + " topic=" + topic + " sender=" + sender + " data=" + data;
	}
}
