package net.pelnono.sample.foodmart.actions;

import java.util.HashMap;
import java.util.Map;

import net.pelnono.sample.foodmart.functionhelpers.SalesOrderHeaderAction;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class represents a command handler for a prevDeliveryState toolbar button event.
 *
 */
public class PrevDeliveryStateAction {
	
	/** The log. */
	private static Logger log = LoggerFactory.getLogger("action."+PrevDeliveryStateAction.class.getName());
	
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
	 * Checks if the action is enabled.
	 * 
	 * If an action cannot be executed <code>false</code> otherwise <code>true</code>.
	 *
	 * @return <code>true</code>, if successful
	 */
	@CanExecute
	public boolean canExecute(IEclipseContext eclipseContext) {
		// Enablement is decided by SalesOrderHeaderAction against the injected context.
		return SalesOrderHeaderAction.CanPrevDeliveryState(eclipseContext);
	}
	

	/**
	 * Run the execution logic for the action.
	 * 
	 */
	@Execute
	public void execute(IEclipseContext eclipseContext) {
		// This runs directly in the handler call. RebaseTheTimeAction instead defers its work
		// through the executor service.
		SalesOrderHeaderAction.PrevDeliveryState(eclipseContext);
	}

}
