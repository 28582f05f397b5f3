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
import org.eclipse.osbp.xtext.action.ReportActionEnum;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class represents a command handler for a printDownload toolbar button event.
 *
 */
public class PrintDownloadAction {
	
	/** The log. */
	private static Logger log = LoggerFactory.getLogger("action."+PrintDownloadAction.class.getName());
	
	private static Map<String, Boolean> isGranted = new HashMap<>();
	
	/** The active part. */
	private MUIElement activePart;

	/**
	 * Gets the active part.
	 *
	 * @return the active part
	 */
	public MUIElement getActivePart() {
		return activePart;
	}

	/**
	 * Checks if the action with the unique id = 'net.pelnono.sample.foodmart.actions.printDownload' is enabled.
	 *
	 * @return always <code>true</code>
	 */
	@CanExecute
	public boolean canExecute() {
		// The button is always enabled. Whether a report is there to download is left to whoever
		// receives the event.
		return true; 
	}
	

	/**
	 * Run the execution logic for action with the unique id = 'net.pelnono.sample.foodmart.actions.printDownload'.
	 * 
	 */
	@Execute
	public void execute(IEclipseContext eclipseContext, IEventDispatcher eventDispatcher) {
		log.debug("action execute called for printDownload");
		// The toolbar uuid is read from the context and is null if the key is absent. The cast
		// expects a String under that key.
		String uuid = (String) eclipseContext.get("TOOLBAR_UUID");
		MPerspective perspective = eclipseContext.get(MPerspective.class);
		// The handler does no printing itself. It sends an ACTION event with the active
		// perspective, the toolbar uuid and this action's id.
		EventDispatcherEvent evnt = new EventDispatcherEvent(perspective, EventDispatcherEvent.EventDispatcherCommand.ACTION, uuid, "net.pelnono.sample.foodmart.actions.printDownload");
		// BUTTON_ID tells the receiver to download the report as PDF.
		evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID, ReportActionEnum.REPORT_ACTION_DOWNLOAD_PDF);
		eventDispatcher.sendEvent(evnt);
	}
	


}
