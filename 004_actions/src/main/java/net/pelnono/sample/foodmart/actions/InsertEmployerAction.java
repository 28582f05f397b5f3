/*
 * Connects an e4 handler to the EmployerInsert function library. canExecute enables it only when
 * EmployerInsert.canInsert accepts the injected context, and execute passes the same context to
 * EmployerInsert.doInsert. This handler adds no checks, messages or threading of its own.
 */
package net.pelnono.sample.foodmart.actions;

import java.util.HashMap;
import java.util.Map;

import net.pelnono.sample.foodmart.functionlibraries.EmployerInsert;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InsertEmployerAction {

	// creates an LOG for this class
	@SuppressWarnings("unused")
	private static Logger log = LoggerFactory.getLogger("action." + InsertEmployerAction.class.getName());
	
	// permission granted - do cache for that
	private static Map<String, Boolean> isGranted = new HashMap<String, Boolean>();
	

	private MUIElement activePart;
	
	public MUIElement getActivePart() {
		return activePart;
	}

	@CanExecute
	public boolean canExecute(IEclipseContext eclipseContext) {
		return EmployerInsert.canInsert(eclipseContext);
	}

	@Execute
	public void execute(IEclipseContext eclipseContext) {
		// Runs synchronously on the calling thread.
		EmployerInsert.doInsert(eclipseContext);
	}

}
