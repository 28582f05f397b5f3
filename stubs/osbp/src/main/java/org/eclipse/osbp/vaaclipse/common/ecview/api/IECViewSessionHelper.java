/* Stand-in for the framework's helper of the view sessions, which the grid views are given by injection. */
package org.eclipse.osbp.vaaclipse.common.ecview.api;

public interface IECViewSessionHelper {
}
