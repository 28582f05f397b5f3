/*
 * Stand-in for the workbench's user access service. The host has no sign-in and no roles: the one
 * user it runs for holds every right.
 */
package host;

import org.eclipse.osbp.ui.api.useraccess.AbstractAuthorization;
import org.eclipse.osbp.ui.api.useraccess.IUserAccessService;

public class HostUserAccess implements IUserAccessService {

	@Override
	public boolean isGranted(AbstractAuthorization.Group group, AbstractAuthorization.Action action, String className) {
		return true;
	}
}
