package net.pelnono.sample.foodmart.actions;

import java.util.HashMap;
import java.util.Map;

import net.pelnono.sample.foodmart.functionhelpers.RebaseTime;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.osbp.vaaclipse.api.VaadinExecutorService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class represents a command handler for a rebaseTheTime toolbar button event.
 *
 */
public class RebaseTheTimeAction {
	
	/** The log. */
	private static Logger log = LoggerFactory.getLogger("action."+RebaseTheTimeAction.class.getName());
	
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
		// Enablement is decided by RebaseTime against the injected context.
		return RebaseTime.CanRebaseTime(eclipseContext);
	}
	

	/**
	 * Run the execution logic for the action later through the executor service.
	 * 
	 */
	@Execute
	public void execute(final IEclipseContext eclipseContext, VaadinExecutorService executorService) {
        // The rebase is queued through invokeLater rather than run inside the handler call. The
        // context is final so the anonymous Runnable can capture it.
        executorService.invokeLater(eclipseContext, new Runnable(){
			@Override
			public void run() {
				RebaseTime.DoRebaseTime(eclipseContext);
			}});
	}

}
