/*
 * Implements an Eclipse 4 handler that starts a task. TaskHelper decides from the current context
 * whether starting is allowed. When run, the handler sends an ACTION event carrying the start
 * button id and the task id that TaskHelper reads from that context. Each run builds a fresh event
 * from the toolbar id and perspective found in the context, and the instance holds no state
 * between calls.
 */
package net.pelnono.sample.foodmart.actions;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.xtext.action.TaskActionEnum;
import org.eclipse.osbp.xtext.action.common.TaskHelper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StartAction {
	private static Logger log = LoggerFactory.getLogger("action." + StartAction.class.getName());
	private static Map<String, Boolean> isGranted = new HashMap<String, Boolean>();
	private MUIElement activePart;

	public MUIElement getActivePart() {
		return this.activePart;
	}

	@CanExecute
	public boolean canExecute(IEclipseContext eclipseContext) {
		// Enablement depends only on TaskHelper, and no user-access check is made here, unlike the
		// dialog save actions.
		return TaskHelper.startCanExecute(eclipseContext);
	}

	@Execute
	public void execute(IEclipseContext eclipseContext, IEventDispatcher eventDispatcher) {
		log.debug("action execute called for " + "start");
		String uuid = (String) eclipseContext.get("TOOLBAR_UUID");
		MPerspective perspective = eclipseContext.get(MPerspective.class);
		EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,
				EventDispatcherEvent.EventDispatcherCommand.ACTION, uuid,
				"net.pelnono.sample.foodmart.actions.start");
		// BUTTON_ID names the task command and TASK_ID the task it applies to, and both are added
		// before sending.
		evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID, TaskActionEnum.TASK_ACTION_START);
		evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.TASK_ID,
				TaskHelper.getTaskId(eclipseContext));
		eventDispatcher.sendEvent(evnt);
	}

}
