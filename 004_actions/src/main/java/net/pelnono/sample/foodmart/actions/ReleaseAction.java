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

/**
 * This class represents a command handler for a release toolbar button event.
 *
 */
public class ReleaseAction {
	
	/** The log. */
	private static Logger log = LoggerFactory.getLogger("action."+ReleaseAction.class.getName());
	
	private static Map<String, Boolean> isGranted = new HashMap<>();
	
	/** The active part. */
	private MUIElement activePart;

	/**
	 * Gets the active part.
	 *
	 * @return the active part
	 */
	public MUIElement getActivePart() {
		return activePart;
	}

	/**
	 * Checks if the action with id = 'net.pelnono.sample.foodmart.actions.release' is enabled.
	 * 
	 * If an action cannot be executed <code>false</code> otherwise <code>true</code>.
	 *
	 * @return <code>true</code>, if successful
	 */
	@CanExecute
	public boolean canExecute(IEclipseContext eclipseContext) {
		// Enablement is decided by TaskHelper from the injected context.
		return TaskHelper.releaseCanExecute(eclipseContext);	
	}
	

	/**
	 * Run the execution logic for action with the unique id = 'net.pelnono.sample.foodmart.actions.release'.
	 * 
	 */
	@Execute
	public void execute(IEclipseContext eclipseContext, IEventDispatcher eventDispatcher) {
		log.debug("action execute called for release");
		// The toolbar uuid is read from the context and is null if the key is absent. The cast
		// expects a String under that key.
		String uuid = (String) eclipseContext.get("TOOLBAR_UUID");
		MPerspective perspective = eclipseContext.get(MPerspective.class);
		// The event carries the active perspective, the toolbar uuid and this action's id.
		EventDispatcherEvent evnt = new EventDispatcherEvent(perspective, EventDispatcherEvent.EventDispatcherCommand.ACTION, uuid, "net.pelnono.sample.foodmart.actions.release");
		// BUTTON_ID marks a task release, and TASK_ID names the task that TaskHelper reads from
		// the same context. Both are added before the event is sent.
		evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID, TaskActionEnum.TASK_ACTION_RELEASE);
		evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.TASK_ID, TaskHelper.getTaskId(eclipseContext));
		eventDispatcher.sendEvent(evnt);
	}

}
