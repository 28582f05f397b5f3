/*
 * Offers a resume command for a task; TaskHelper decides both whether it is enabled and which task
 * id is sent. canExecute passes the injected Eclipse context to TaskHelper.resumeCanExecute.
 * execute builds an ACTION event from the context's perspective and toolbar uuid, adds
 * TASK_ACTION_RESUME as the button id and the task id from the same context, and sends it through
 * the injected dispatcher. Failures are logged and shown as a notification.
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

public class ResumeAction {
	private static Logger log = LoggerFactory.getLogger("action."
			+ ResumeAction.class.getName());

	/*
	 *  caches the granted information per class and action
	 */
	private static Map<String, Boolean> isGranted = new HashMap<>();

	private MUIElement activePart;

	public MUIElement getActivePart() {
		return this.activePart;
	}

	/**
	 * The resume rule lives in TaskHelper; this method adds no check of its own and returns its
	 * answer unchanged.
	 */
	@CanExecute
	public boolean canExecute(IEclipseContext eclipseContext) {
		return TaskHelper.resumeCanExecute(eclipseContext);
	}

	@Execute
	public void execute(IEclipseContext eclipseContext,
			IEventDispatcher eventDispatcher) {
		try {
			log.debug("action execute called for " + "resume");
			
			String uuid = (String) eclipseContext.get("TOOLBAR_UUID");
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,
			EventDispatcherEvent.EventDispatcherCommand.ACTION,
			uuid,
			"net.pelnono.sample.pos.actions.resume"
			);
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID,
					TaskActionEnum.TASK_ACTION_RESUME);
			// The task id is looked up when execute runs, so it reflects the context at that
			// moment and not at enablement time.
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.TASK_ID,
					TaskHelper.getTaskId(eclipseContext));
			eventDispatcher.sendEvent(evnt);
			
		} catch (Exception e) {
			// notify user here
			log.error("exception in " + "resume" + ":", e);
			// Any exception, including one from the task id lookup, is logged and shown to the
			// user rather than thrown.
			OurNotification.show("exception in " + "resume" + ":",
					e.getLocalizedMessage(), OurNotification.Type.EXCEPTION);
		}
	}
}
