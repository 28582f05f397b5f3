/*
 * Publishes the export-to-Excel request as an event rather than exporting directly. e4 consults
 * canExecute, which never disables the handler, and injects the context and event dispatcher into
 * execute. There the active perspective and toolbar id are read from the context and combined with
 * the ACTION command and this action's qualified id.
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
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent.EventDispatcherCommand;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent.EventDispatcherDataTag;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.xtext.action.TableActionEnum;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Export2excelAction {

	// creates an LOG for this class
	@SuppressWarnings("unused")
	private static Logger log = LoggerFactory.getLogger("action." + Export2excelAction.class.getName());
	
	// permission granted - do cache for that
	private static Map<String, Boolean> isGranted = new HashMap<String, Boolean>();
	

	private MUIElement activePart;
	
	public MUIElement getActivePart() {
		return activePart;
	}

	@CanExecute
	public boolean canExecute() {
		return true;
	}

	@Execute
	public void execute(IEclipseContext eclipseContext, IEventDispatcher eventDispatcher) {
		log.debug("action execute called for export2excel");
		String uuid = (String) eclipseContext.get("TOOLBAR_UUID");
		// IEclipseContext.get returns null when no perspective is present, and that null goes into
		// the event unchanged.
		MPerspective perspective = eclipseContext.get(MPerspective.class);
		EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,
			EventDispatcherCommand.ACTION, uuid, "net.pelnono.sample.foodmart.actions.export2excel");
		// The EXPORT_EXCEL table button id is what marks the event as an Excel export for its
		// receiver.
		evnt.addItem(EventDispatcherDataTag.BUTTON_ID, TableActionEnum.EXPORT_EXCEL);
		eventDispatcher.sendEvent(evnt);
	}

}
