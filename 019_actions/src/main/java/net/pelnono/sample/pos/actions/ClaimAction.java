/*
 * Defines the handler that claims a task, with enablement and the task id both taken from
 * TaskHelper. canExecute passes the context to TaskHelper.claimCanExecute. execute builds an
 * ACTION event from the toolbar UUID and the current perspective. It adds the claim button id and
 * the id of the task that TaskHelper finds in the same context, then sends the event through the
 * dispatcher. Exceptions are logged and shown to the user as a notification.
 */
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

@SuppressWarnings("all")
public class ClaimAction {
	/**
	 * The logger category is "action." followed by the class name.
	 */
	private static Logger log = LoggerFactory.getLogger("action."
			+ ClaimAction.class.getName());
	private static Map<String, Boolean> isGranted = new HashMap<String, Boolean>();
	private MUIElement activePart;

	/**
	 * @return the activePart
	 */
	public MUIElement getActivePart() {
		return activePart;
	}

	@CanExecute
	public boolean canExecute(IEclipseContext eclipseContext) {
		// Enablement is decided entirely by TaskHelper from the injected context.
		return TaskHelper.claimCanExecute(eclipseContext);
	}

	@Execute
	public void execute(IEclipseContext eclipseContext,
			IEventDispatcher eventDispatcher) {
		try {
			log.debug("action execute called for claim");
			/*
			 * creates and submits customer event
			 */
			String uuid = (String) eclipseContext.get("TOOLBAR_UUID");
			MPerspective perspective = eclipseContext
					.get(MPerspective.class);
			// The last argument matches the element id that CommandsProvider registers for the
			// claim command.
			EventDispatcherEvent evnt = new EventDispatcherEvent(
					perspective,
					EventDispatcherEvent.EventDispatcherCommand.ACTION,
					uuid,
					"net.pelnono.sample.pos.actions.claim");

			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID,
					TaskActionEnum.TASK_ACTION_CLAIM);
			// The task id is read when the command runs, not when enablement was checked, so it
			// reflects the context at the moment of execution.
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.TASK_ID,	TaskHelper.getTaskId(eclipseContext));

			eventDispatcher.sendEvent(evnt);
		} catch (Exception e) {
			// Any exception from the context lookups, TaskHelper or the dispatcher is caught here
			// and never reaches the framework.
			log.error("exception in claim:", e);
			OurNotification.show("exception in claim:",
					e.getLocalizedMessage(), OurNotification.Type.EXCEPTION);
		}
	}

}
