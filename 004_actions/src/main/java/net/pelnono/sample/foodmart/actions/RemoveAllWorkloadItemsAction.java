/*
 * Implements an Eclipse 4 handler for the remove-all workload command. It is always enabled. When
 * run, it builds an ACTION event from the toolbar id and perspective in the given context, adds
 * the remove-all workload button id and hands the event to the dispatcher. Nothing is kept between
 * calls, since both values are read afresh on each run.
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
import org.eclipse.osbp.xtext.action.SelectWorkloadActionEnum;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemoveAllWorkloadItemsAction {
	private static Logger log = LoggerFactory
			.getLogger("action." + RemoveAllWorkloadItemsAction.class.getName());
	private static Map<String, Boolean> isGranted = new HashMap<String, Boolean>();
	private MUIElement activePart;

	public MUIElement getActivePart() {
		return this.activePart;
	}

	/**
	 * Returns true unconditionally, so the command is enabled whatever the dialog, task or user
	 * state.
	 */
	@CanExecute
	public boolean canExecute() {
		return true;
	}

	@Execute
	public void execute(IEclipseContext eclipseContext, IEventDispatcher eventDispatcher) {
		log.debug("action execute called for " + "removeAllWorkloadItems");
		// The toolbar id is read from the context under a plain string key, and the cast yields
		// null if nothing is bound there.
		String uuid = (String) eclipseContext.get("TOOLBAR_UUID");
		MPerspective perspective = eclipseContext.get(MPerspective.class);
		// The event pairs the perspective and toolbar id with the action's fully qualified name
		// and the ACTION command.
		EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,
				EventDispatcherEvent.EventDispatcherCommand.ACTION, uuid,
				"net.pelnono.sample.foodmart.actions.removeAllWorkloadItems");
		evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID, SelectWorkloadActionEnum.WORKLOAD_SELECT_ACTION_REMOVE_ALL);
		eventDispatcher.sendEvent(evnt);
	}

}
