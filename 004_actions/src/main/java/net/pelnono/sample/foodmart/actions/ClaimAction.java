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
 * Claim an UserTask direct
 */
public class ClaimAction {

	/**
	 * The "action." prefix groups this logger with those of the other action handlers.
	 */
	private static Logger log = LoggerFactory.getLogger("action." + ClaimAction.class.getName());
	
	private static Map<String,Boolean> isGranted = new HashMap<String,Boolean>();
	private MUIElement activePart;
	

	public ClaimAction(){
		
	}
	
	/**
	 * Returns the active model element in that selection handler. In case of an editor,
	 * it is the editor input.
	 * 
	 * @return active model element
	 */
	public MUIElement getActivePart() {
		return activePart;
	}
	
	
	/**
	 * Check execution of the operation invoke
	 * @return true|false
	 */
	@CanExecute
	public boolean canExecute(IEclipseContext eclipseContext) { 
		// Enablement depends entirely on TaskHelper.claimCanExecute, evaluated against the same
		// context that execute receives.
		return TaskHelper.claimCanExecute(eclipseContext);
	}
	
	/**
	 * Execute the action invoke
	 */
	@Execute
	public void execute(IEclipseContext eclipseContext, IEventDispatcher eventDispatcher) {
		log.debug("action execute called for claim");
		
		// get toolbar uuid from context
		String sToolbarId = (String) eclipseContext.get("TOOLBAR_UUID");
		// get active perspective from eclipse context
		MPerspective activePerspective = eclipseContext.get(MPerspective.class);
		// setup event with type ACTION, toolbar uuid and active perspective
		EventDispatcherEvent evnt = new EventDispatcherEvent(activePerspective, EventDispatcherEvent.EventDispatcherCommand.ACTION, sToolbarId, "net.pelnono.sample.foodmart.actions.claim");
		// enrich event with additional data
		evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID, TaskActionEnum.TASK_ACTION_CLAIM);
		// The task id is read from the context when the button is pressed, not when enablement was
		// checked. The event therefore names the task current at execution time.
		evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.TASK_ID, TaskHelper.getTaskId(eclipseContext));
		// dispatch event
		eventDispatcher.sendEvent(evnt);
	}

}
