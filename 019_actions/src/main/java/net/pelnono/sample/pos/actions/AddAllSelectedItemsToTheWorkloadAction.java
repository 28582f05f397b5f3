/*
 * Defines a command handler that asks listeners to add all selected items to the workload, by
 * sending an ACTION event tagged with the add-all button id. canExecute always returns true, so
 * the command is enabled whenever its handler is active. execute reads the toolbar UUID and the
 * current perspective from the context, builds the event, adds the button id and hands it to the
 * dispatcher. Any failure along the way is logged and shown as an exception notification instead
 * of being thrown.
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

@SuppressWarnings("all")
public class AddAllSelectedItemsToTheWorkloadAction {
	/**
	 * The logger name is the class name prefixed with "action.", so log levels for every action
	 * handler can be set under that one category.
	 */
	private static Logger log = LoggerFactory.getLogger("action."
			+ AddAllSelectedItemsToTheWorkloadAction.class.getName());
	private static Map<String, Boolean> isGranted = new HashMap<String, Boolean>();
	private MUIElement activePart;

	/**
	 * @return the activePart
	 */
	public MUIElement getActivePart() {
		return activePart;
	}

	@CanExecute
	public boolean canExecute() {
		return true;
	}

	@Execute
	public void execute(IEclipseContext eclipseContext,
			IEventDispatcher eventDispatcher) {
		try {
			log.debug("action execute called for addAllSelectedItemsToTheWorkload");
			/*
			 * creates and submits customer event
			 */
			String uuid = (String) eclipseContext.get("TOOLBAR_UUID");
			MPerspective perspective = eclipseContext
					.get(MPerspective.class);
			// The last argument is the same element id that CommandsProvider gives the
			// addAllSelectedItemsToTheWorkload command.
			EventDispatcherEvent evnt = new EventDispatcherEvent(
					perspective,
					EventDispatcherEvent.EventDispatcherCommand.ACTION,
					uuid,
					"net.pelnono.sample.pos.actions.addAllSelectedItemsToTheWorkload");

			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID,
					SelectWorkloadActionEnum.WORKLOAD_SELECT_ACTION_ADD_ALL);

			eventDispatcher.sendEvent(evnt);
		} catch (Exception e) {
			log.error("exception in addAllSelectedItemsToTheWorkload:", e);
			OurNotification.show("exception in addAllSelectedItemsToTheWorkload:",
					e.getLocalizedMessage(), OurNotification.Type.EXCEPTION);
		}
	}

}
