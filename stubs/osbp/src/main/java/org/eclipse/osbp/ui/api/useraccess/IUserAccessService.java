/* Stand-in for the framework's user access service: answers whether the signed-in user has a right on a class. */
package org.eclipse.osbp.ui.api.useraccess;

public interface IUserAccessService {

	boolean isGranted(AbstractAuthorization.Group group, AbstractAuthorization.Action action, String className);
}
