/*
 * Lets the user fire an employee, with both the decision and the work done by the Employee
 * function library. canExecute enables the handler only when Employee.canFire approves the
 * injected context. execute calls Employee.fire on the same context and turns its boolean into a
 * localized notification, using the metadata service and the current user.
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FireEmployeeAction {

	// creates an LOG for this class
	@SuppressWarnings("unused")
	private static Logger log = LoggerFactory.getLogger("action." + FireEmployeeAction.class.getName());
	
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
	public void execute(IEclipseContext eclipseContext, IDSLMetadataService dslMetadataService,IUser user) {
		// Runs synchronously, so the notification appears only after fire returns.
		boolean result = Employee.fire(eclipseContext);
			// A false result shows the not-allowed text as an error; true shows the fired text as
			// a humanized message.
			if (!result) {
				Notification.show(EmployeeMessage.fireNotAllowed().getShowMessage(dslMetadataService, user), Type.ERROR_MESSAGE);
			} else {
				Notification.show(EmployeeMessage.fired().getShowMessage(dslMetadataService, user), Type.HUMANIZED_MESSAGE);
			}
	}

}
