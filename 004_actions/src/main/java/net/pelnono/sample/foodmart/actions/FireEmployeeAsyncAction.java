/*
 * Fires an employee as a deferred task instead of waiting for the work. Enablement uses the same
 * Employee.canFire check as the synchronous FireEmployeeAction. execute first shows a started
 * notification, then hands Employee.fire to the Vaadin executor service together with the current
 * context.
 */
package net.pelnono.sample.foodmart.actions;

import com.vaadin.ui.Notification;
import com.vaadin.ui.Notification.Type;

import java.util.HashMap;
import java.util.Map;

import net.pelnono.sample.foodmart.functionlibraries.Employee;
import net.pelnono.sample.foodmart.messages.EmployeeMessage;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.vaaclipse.api.VaadinExecutorService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FireEmployeeAsyncAction {

	// creates an LOG for this class
	@SuppressWarnings("unused")
	private static Logger log = LoggerFactory.getLogger("action." + FireEmployeeAsyncAction.class.getName());
	
	// permission granted - do cache for that
	private static Map<String, Boolean> isGranted = new HashMap<String, Boolean>();
	

	private MUIElement activePart;
	
	public MUIElement getActivePart() {
		return activePart;
	}

	@CanExecute
	public boolean canExecute(IEclipseContext eclipseContext) {
		return Employee.canFire(eclipseContext);
	}

	@Execute
	public void execute(IEclipseContext eclipseContext, VaadinExecutorService executorService, IDSLMetadataService dslMetadataService,IUser user) {
		// Shown before the task is queued, and it is the only feedback this handler gives.
		Notification.show(EmployeeMessage.fireStarted().getShowMessage(dslMetadataService, user), Type.HUMANIZED_MESSAGE);
		// invokeLater takes the context along with the task; the anonymous Runnable captures
		// eclipseContext, which is allowed because the parameter is never reassigned.
		executorService.invokeLater(eclipseContext, new Runnable() {
			@Override
			public void run() {
				// the result is not reported to the user
				Employee.fire(eclipseContext);
			}
		});
	}

}
