package net.pelnono.sample.foodmart.actions;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.osbp.runtime.common.annotations.IsNew;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.ui.api.e4.IE4Dialog;
import org.eclipse.osbp.xtext.action.UIActionEnum;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Show some information about used databases
 */
public class DatabaseInfoAction {

	/**
	 * The "action." prefix groups this logger with those of the other action handlers.
	 */
	private static Logger log = LoggerFactory.getLogger("action." + DatabaseInfoAction.class.getName());
	
	private static Map<String,Boolean> isGranted = new HashMap<String,Boolean>();
	private MUIElement activePart;
	

	public DatabaseInfoAction(){
		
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
		// retrieve the currently active dialog
		IE4Dialog ie4Dialog = eclipseContext.get(IE4Dialog.class);
		// Without an active dialog the button stays disabled. Returning early also keeps the IsNew
		// invocation below from running on null.
		if (ie4Dialog == null) {
			return false;
		}
		
		// only enabled when the dialog does not hold a new entry
		boolean canExecute = !((Boolean)ContextInjectionFactory.invoke(ie4Dialog, IsNew.class, eclipseContext)).booleanValue();
		
		// Disabled while the dialog holds a new entry. The dialog must provide an IsNew method
		// returning a Boolean, or invoke throws and a null result fails on unboxing.
		return canExecute;
	}
	
	/**
	 * Execute the action invoke
	 */
	@Execute
	public void execute(IEclipseContext eclipseContext, IEventDispatcher eventDispatcher) {
		// Only DATABASE_INFO is published as the button id. The information itself is shown by
		// whoever receives the event.
		log.debug("action execute called for databaseInfo");
		
		// get toolbar uuid from context
		String sToolbarId = (String) eclipseContext.get("TOOLBAR_UUID");
		// get active perspective from eclipse context
		MPerspective activePerspective = eclipseContext.get(MPerspective.class);
		// setup event with type ACTION, toolbar uuid and active perspective
		EventDispatcherEvent evnt = new EventDispatcherEvent(activePerspective, EventDispatcherEvent.EventDispatcherCommand.ACTION, sToolbarId, "net.pelnono.sample.foodmart.actions.databaseInfo");
		// enrich event with additional data
		evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID, UIActionEnum.DATABASE_INFO);
		// dispatch event
		eventDispatcher.sendEvent(evnt);
	}

}
