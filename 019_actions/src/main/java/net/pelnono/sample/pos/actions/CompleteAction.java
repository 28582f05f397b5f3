/*
 * Defines the handler that completes a task, with enablement and the task id both taken from
 * TaskHelper. canExecute passes the context to TaskHelper.completeCanExecute. execute builds an
 * ACTION event from the toolbar UUID and the current perspective. It adds the complete button id
 * and the task id that TaskHelper derives from the context, then sends the event through the
 * dispatcher. Errors are logged and shown as an exception notification.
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
public class CompleteAction {
	/**
	 * The logger category is "action." followed by the class name.
	 */
	private static Logger log = LoggerFactory.getLogger("action."
			+ CompleteAction.class.getName());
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
		// Whether the command is enabled depends only on what TaskHelper finds in the injected
		// context.
		return TaskHelper.completeCanExecute(eclipseContext);
	}

	@Execute
	public void execute(IEclipseContext eclipseContext,
			IEventDispatcher eventDispatcher) {
		try {
			log.debug("action execute called for complete");
			/*
			 * creates and submits customer event
			 */
			String uuid = (String) eclipseContext.get("TOOLBAR_UUID");
			MPerspective perspective = eclipseContext
					.get(MPerspective.class);
			// The last argument matches the element id that CommandsProvider registers for the
			// complete command.
			EventDispatcherEvent evnt = new EventDispatcherEvent(
					perspective,
					EventDispatcherEvent.EventDispatcherCommand.ACTION,
					uuid,
					"net.pelnono.sample.pos.actions.complete");

			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID,
					TaskActionEnum.TASK_ACTION_COMPLETE);
			// The task id is looked up at execution time from the same context that supplied the
			// UUID and perspective.
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.TASK_ID,	TaskHelper.getTaskId(eclipseContext));

			eventDispatcher.sendEvent(evnt);
		} catch (Exception e) {
			// Any exception here is caught, logged with its stack trace and shown to the user, so
			// the framework never sees it.
			log.error("exception in complete:", e);
			OurNotification.show("exception in complete:",
					e.getLocalizedMessage(), OurNotification.Type.EXCEPTION);
		}
	}

}
