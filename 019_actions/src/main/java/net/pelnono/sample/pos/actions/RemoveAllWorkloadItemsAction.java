/*
 * Offers a command that is always enabled and, when run, sends an ACTION event asking that all
 * workload items be removed. execute reads the toolbar uuid and the perspective from the injected
 * Eclipse context, creates the event with this action's identifier, adds
 * WORKLOAD_SELECT_ACTION_REMOVE_ALL as the button id and sends it through the injected dispatcher.
 * Exceptions are logged and reported to the user through a notification.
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
import org.eclipse.osbp.xtext.action.SelectWorkloadActionEnum;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemoveAllWorkloadItemsAction {
	private static Logger log = LoggerFactory.getLogger("action."
			+ RemoveAllWorkloadItemsAction.class.getName());

	/*
	 *  caches the granted information per class and action
	 */
	private static Map<String, Boolean> isGranted = new HashMap<>();

	private MUIElement activePart;

	public MUIElement getActivePart() {
		return this.activePart;
	}

	/**
	 * No check guards this command; it is enabled in every context, even when there are no
	 * workload items.
	 */
	@CanExecute
	public boolean canExecute() {
		boolean granted = true;
		return granted;
	}

	@Execute
	public void execute(IEclipseContext eclipseContext,
			IEventDispatcher eventDispatcher) {
		try {
			log.debug("action execute called for " + "removeAllWorkloadItems");
			
			String uuid = (String) eclipseContext.get("TOOLBAR_UUID");
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,
			EventDispatcherEvent.EventDispatcherCommand.ACTION,
			uuid,
			"net.pelnono.sample.pos.actions.removeAllWorkloadItems"
			);
			// The button id names the remove-all workload selection action that the event
			// requests.
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID,
					SelectWorkloadActionEnum.WORKLOAD_SELECT_ACTION_REMOVE_ALL);
			eventDispatcher.sendEvent(evnt);
			
		} catch (Exception e) {
			// notify user here
			log.error("exception in " + "removeAllWorkloadItems" + ":", e);
			// The notification is the only feedback on failure; the exception is not rethrown to
			// the caller.
			OurNotification.show("exception in " + "removeAllWorkloadItems" + ":",
					e.getLocalizedMessage(), OurNotification.Type.EXCEPTION);
		}
	}
}
