/*
 * Defines the cancel handler for a dialog: it is enabled only while the dialog found in the
 * context reports unsaved changes. canExecute looks up the IE4Dialog and calls the dialog's method
 * annotated with IsDirty through e4 injection. execute then builds an ACTION event from the
 * toolbar UUID and the current perspective, tags it with the dialog cancel button id and sends it
 * through the event dispatcher. Errors during execute are logged and shown as a notification.
 */
package net.pelnono.sample.pos.actions;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.osbp.ecview.core.common.context.IViewContext;
import org.eclipse.osbp.runtime.common.annotations.IsDirty;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.ui.api.e4.IE4Dialog;
import org.eclipse.osbp.ui.api.useraccess.IUserAccessService;
import org.eclipse.osbp.utils.vaadin.OurNotification;
import org.eclipse.osbp.xtext.action.DialogActionEnum;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public class CancelItemAction {
	/**
	 * The logger category is "action." followed by the class name, the same scheme the other
	 * action handlers use.
	 */
	private static Logger log = LoggerFactory.getLogger("action."
			+ CancelItemAction.class.getName());
	private static Map<String, Boolean> isGranted = new HashMap<String, Boolean>();
	private MUIElement activePart;

	/**
	 * @return the activePart
	 */
	public MUIElement getActivePart() {
		return activePart;
	}

	/**
	 * The e4 framework calls this to decide whether the command is enabled, injecting all three
	 * parameters from the active context.
	 */
	@CanExecute
	public boolean canExecute(IEclipseContext eclipseContext,
			IUserAccessService userAccessService, IViewContext viewContext) {

		// retrieve dialog instance
		IE4Dialog dialog = eclipseContext.get(IE4Dialog.class);
		// With no dialog in the context there is nothing to cancel, so the command stays disabled.
		if(dialog == null) {
			return false;
		}

		// invoke method annotated with IsDirty and retrieve its value.
		boolean effected = (boolean) ContextInjectionFactory.invoke(dialog,
				IsDirty.class, eclipseContext);
		// The result of the IsDirty method is cast to boolean, so the command is enabled only
		// while the dialog reports it is dirty.
		return effected;
	}

	@Execute
	public void execute(IEclipseContext eclipseContext,
			IEventDispatcher eventDispatcher) {
		try {
			log.debug("action execute called for cancelItem");
			/*
			 * creates and submits customer event
			 */
			String uuid = (String) eclipseContext.get("TOOLBAR_UUID");
			MPerspective perspective = eclipseContext
					.get(MPerspective.class);
			// The last argument matches the element id that CommandsProvider gives the cancelItem
			// command.
			EventDispatcherEvent evnt = new EventDispatcherEvent(
					perspective,
					EventDispatcherEvent.EventDispatcherCommand.ACTION,
					uuid,
					"net.pelnono.sample.pos.actions.cancelItem");

			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID,
					DialogActionEnum.DIALOG_ACTION_CANCEL);

			eventDispatcher.sendEvent(evnt);
		} catch (Exception e) {
			// Both the log entry and the notification use the same prefix, which ties what the
			// user sees to the log line.
			log.error("exception in cancelItem:", e);
			OurNotification.show("exception in cancelItem:",
					e.getLocalizedMessage(), OurNotification.Type.EXCEPTION);
		}
	}

}
