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

/**
 * Add all selected items to the workload
 */
public class AddAllSelectedItemsToTheWorkloadAction {

	/**
	 * The "action." prefix puts this logger in a category shared by the other action handlers, so
	 * their log level can be set together.
	 */
	private static Logger log = LoggerFactory.getLogger("action." + AddAllSelectedItemsToTheWorkloadAction.class.getName());
	
	private static Map<String,Boolean> isGranted = new HashMap<String,Boolean>();
	private MUIElement activePart;
	

	public AddAllSelectedItemsToTheWorkloadAction(){
		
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
	public boolean canExecute() { 
		// Always enabled: no dialog, selection or permission is checked before the event is sent.
		boolean canExecute = true;

		return canExecute;
	}
	
	/**
	 * Execute the action invoke
	 */
	@Execute
	public void execute(IEclipseContext eclipseContext, IEventDispatcher eventDispatcher) {
		// No data is changed here. The handler only publishes an ACTION event naming the toolbar,
		// perspective and action id, with WORKLOAD_SELECT_ACTION_ADD_ALL as the button id. If
		// TOOLBAR_UUID or the perspective is missing from the context, null goes into the event as
		// is.
		log.debug("action execute called for addAllSelectedItemsToTheWorkload");
		
		// get toolbar uuid from context
		String sToolbarId = (String) eclipseContext.get("TOOLBAR_UUID");
		// get active perspective from eclipse context
		MPerspective activePerspective = eclipseContext.get(MPerspective.class);
		// setup event with type ACTION, toolbar uuid and active perspective
		EventDispatcherEvent evnt = new EventDispatcherEvent(activePerspective, EventDispatcherEvent.EventDispatcherCommand.ACTION, sToolbarId, "net.pelnono.sample.foodmart.actions.addAllSelectedItemsToTheWorkload");
		// enrich event with additional data
		evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID, SelectWorkloadActionEnum.WORKLOAD_SELECT_ACTION_ADD_ALL);
		// dispatch event
		eventDispatcher.sendEvent(evnt);
	}

}
