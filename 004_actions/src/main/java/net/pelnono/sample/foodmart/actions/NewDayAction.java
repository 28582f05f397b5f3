/*
 * Runs the CashNewDay day change as a deferred task. canExecute returns CashNewDay.canChangeDay
 * for the injected context. execute queues CashNewDay.doNewDay on the Vaadin executor service, so
 * the handler returns before the change is done, and no notification is shown here.
 */
package net.pelnono.sample.foodmart.actions;

import java.util.HashMap;
import java.util.Map;

import net.pelnono.sample.foodmart.functionhelpers.CashNewDay;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.osbp.vaaclipse.api.VaadinExecutorService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewDayAction {

	// creates an LOG for this class
	@SuppressWarnings("unused")
	private static Logger log = LoggerFactory.getLogger("action." + NewDayAction.class.getName());
	
	// permission granted - do cache for that
	private static Map<String, Boolean> isGranted = new HashMap<String, Boolean>();
	

	private MUIElement activePart;
	
	public MUIElement getActivePart() {
		return activePart;
	}

	@CanExecute
	public boolean canExecute(IEclipseContext eclipseContext) {
		return CashNewDay.canChangeDay(eclipseContext);
	}

	@Execute
	public void execute(IEclipseContext eclipseContext, VaadinExecutorService executorService) {
		// The anonymous Runnable captures eclipseContext, which is allowed because the parameter
		// is never reassigned.
		executorService.invokeLater(eclipseContext, new Runnable() {
			@Override
			public void run() {
				CashNewDay.doNewDay(eclipseContext);
			}
		});
	}

}
