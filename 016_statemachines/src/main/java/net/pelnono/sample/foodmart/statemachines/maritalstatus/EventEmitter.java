/*
 * Turns UI embeddable events into state machine triggers: each setter sends a TRIGGER
 * MessageEvent, whose id is the event name, to the inherited statemachine, then stores the event
 * for its getter.
 */
package net.pelnono.sample.foodmart.statemachines.maritalstatus;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ecview.core.common.model.core.YEmbeddableEvent;
import org.eclipse.osbp.ui.api.message.MessageEvent;

public class EventEmitter extends AbstractEventSource{
		
	private YEmbeddableEvent MARRIED;
	public YEmbeddableEvent getMARRIEDEvent() {
		return MARRIED;
	}

	/**
	 * The trigger is processed before the field is assigned, so during the transition
	 * getMARRIEDEvent still returns the previous event.
	 */
	public void setMARRIEDEvent(YEmbeddableEvent event) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER,"MARRIED"));
		MARRIED = event;
	}
	private YEmbeddableEvent DEVORCED;
	public YEmbeddableEvent getDEVORCEDEvent() {
		return DEVORCED;
	}

	public void setDEVORCEDEvent(YEmbeddableEvent event) {
		statemachine.processEvent(statemachine,
				new MessageEvent(MessageEvent.EventType.TRIGGER,"DEVORCED"));
		DEVORCED = event;
	}
	
}
