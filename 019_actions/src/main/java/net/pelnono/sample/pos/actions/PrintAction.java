/*
 * Offers a print command that is always enabled and, when run, sends an ACTION event asking for a
 * PDF print on the server. execute reads the toolbar uuid and the perspective from the injected
 * Eclipse context, builds the event with this action's identifier, adds
 * REPORT_ACTION_PRINT_ON_SERVER_PDF as the button id and passes it to the injected dispatcher. Any
 * exception is logged and shown to the user as a notification.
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
import org.eclipse.osbp.xtext.action.ReportActionEnum;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrintAction {
	private static Logger log = LoggerFactory.getLogger("action."
			+ PrintAction.class.getName());

	/*
	 *  caches the granted information per class and action
	 */
	private static Map<String, Boolean> isGranted = new HashMap<>();

	private MUIElement activePart;

	public MUIElement getActivePart() {
		return this.activePart;
	}

	/**
	 * No permission or state check is made, so the command is enabled in every context.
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
			log.debug("action execute called for " + "print");
			
			// The uuid is read without a null check; whatever the context holds under this key
			// goes into the event.
			String uuid = (String) eclipseContext.get("TOOLBAR_UUID");
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,
			EventDispatcherEvent.EventDispatcherCommand.ACTION,
			uuid,
			"net.pelnono.sample.pos.actions.print"
			);
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID,
					ReportActionEnum.REPORT_ACTION_PRINT_ON_SERVER_PDF);
			eventDispatcher.sendEvent(evnt);
			
		} catch (Exception e) {
			// notify user here
			log.error("exception in " + "print" + ":", e);
			// Errors are reported to the user instead of reaching the framework that invoked
			// execute.
			OurNotification.show("exception in " + "print" + ":",
					e.getLocalizedMessage(), OurNotification.Type.EXCEPTION);
		}
	}
}
