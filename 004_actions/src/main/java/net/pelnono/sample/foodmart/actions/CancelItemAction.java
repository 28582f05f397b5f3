package net.pelnono.sample.foodmart.actions;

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
import org.eclipse.osbp.xtext.action.DialogActionEnum;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Cancel the dialog
 */
public class CancelItemAction {

	/**
	 * The "action." prefix groups this logger with those of the other action handlers.
	 */
	private static Logger log = LoggerFactory.getLogger("action." + CancelItemAction.class.getName());
	
	private static Map<String,Boolean> isGranted = new HashMap<String,Boolean>();
	private MUIElement activePart;
	

	public CancelItemAction(){
		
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
	public boolean canExecute(IEclipseContext eclipseContext, IUserAccessService userAccessService, IViewContext viewContext) { 
		// retrieve the currently active dialog
		IE4Dialog ie4Dialog = eclipseContext.get(IE4Dialog.class);
		// Without an active dialog there is nothing to cancel. Returning early also keeps the
		// IsDirty invocation below from running on null.
		if (ie4Dialog == null) {
			return false;
		}
		
		// the cancel button is only enabled while the dialog is dirty
		boolean canExecute = ((Boolean)ContextInjectionFactory.invoke(ie4Dialog, IsDirty.class, eclipseContext)).booleanValue();
		
		// The dialog must provide a method annotated with IsDirty that returns a Boolean.
		// ContextInjectionFactory.invoke throws when no such method exists, and a null result
		// fails on unboxing.
		return canExecute;
	}
	
	/**
	 * Execute the action invoke
	 */
	@Execute
	public void execute(IEclipseContext eclipseContext, IEventDispatcher eventDispatcher) {
		// Only DIALOG_ACTION_CANCEL is published as the button id. The dialog state is left to
		// whoever receives the event.
		log.debug("action execute called for cancelItem");
		
		// get toolbar uuid from context
		String sToolbarId = (String) eclipseContext.get("TOOLBAR_UUID");
		// get active perspective from eclipse context
		MPerspective activePerspective = eclipseContext.get(MPerspective.class);
		// setup event with type ACTION, toolbar uuid and active perspective
		EventDispatcherEvent evnt = new EventDispatcherEvent(activePerspective, EventDispatcherEvent.EventDispatcherCommand.ACTION, sToolbarId, "net.pelnono.sample.foodmart.actions.cancelItem");
		// enrich event with additional data
		evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID, DialogActionEnum.DIALOG_ACTION_CANCEL);
		// dispatch event
		eventDispatcher.sendEvent(evnt);
	}

}
