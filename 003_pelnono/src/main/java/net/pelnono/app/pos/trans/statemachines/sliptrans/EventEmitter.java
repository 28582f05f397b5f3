/*
 * Turns property writes into state machine triggers: setting either event field first sends a
 * TRIGGER named onStartUp or onStore to the attached machine, then stores the value.
 */
package net.pelnono.app.pos.trans.statemachines.sliptrans;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ecview.core.common.model.core.YEmbeddableEvent;
import org.eclipse.osbp.ui.api.message.MessageEvent;

public class EventEmitter extends AbstractEventSource {

	private YEmbeddableEvent onStartUp;
	private YEmbeddableEvent onStore;

	public YEmbeddableEvent getOnStartUpEvent() {
		return onStartUp;
	}

	/**
	 * Needs statemachine to be set beforehand, as SlipTrans.initStatemachine does; the trigger is
	 * sent even when the argument is null.
	 */
	public void setOnStartUpEvent(YEmbeddableEvent onStartUp) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onStartUp"));

		this.onStartUp = onStartUp;
	}

	public YEmbeddableEvent getOnStoreEvent() {
		return onStore;
	}

	public void setOnStoreEvent(YEmbeddableEvent onStore) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER, "onStore"));

		this.onStore = onStore;
	}

}
