package net.pelnono.sample.pos.actions;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.utils.vaadin.OurNotification;
import org.eclipse.osbp.xtext.action.TaskActionEnum;
import org.eclipse.osbp.xtext.action.common.TaskHelper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handler for "stop". TaskHelper decides when it is enabled, and it sends a stop request for
 * the current task.
 */
public class StopAction {
	private static Logger log = LoggerFactory.getLogger("action."
			+ StopAction.class.getName());

	/*
	 *  caches the granted information per class and action
	 */
	private static Map<String, Boolean> isGranted = new HashMap<>();

	private MUIElement activePart;

	public MUIElement getActivePart() {
		return this.activePart;
	}

	@CanExecute
	public boolean canExecute(IEclipseContext eclipseContext) {
		return TaskHelper.stopCanExecute(eclipseContext);
	}

	@Execute
	public void execute(IEclipseContext eclipseContext,
			IEventDispatcher eventDispatcher) {
		// Any failure, including one from the task id lookup, is logged and shown to the user.
		try {
			log.debug("action execute called for " + "stop");
			
			String uuid = (String) eclipseContext.get("TOOLBAR_UUID");
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,
			EventDispatcherEvent.EventDispatcherCommand.ACTION,
			uuid,
			"net.pelnono.sample.pos.actions.stop"
			);
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID,
					TaskActionEnum.TASK_ACTION_STOP);
			// TASK_ID tells the receiver which task to stop. It is read from the same context as
			// the enablement check.
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.TASK_ID,
					TaskHelper.getTaskId(eclipseContext));
			eventDispatcher.sendEvent(evnt);
			
		} catch (Exception e) {
			// notify user here
			log.error("exception in " + "stop" + ":", e);
			OurNotification.show("exception in " + "stop" + ":",
					e.getLocalizedMessage(), OurNotification.Type.EXCEPTION);
		}
	}
}
