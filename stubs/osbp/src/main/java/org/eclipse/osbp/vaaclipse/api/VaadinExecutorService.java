/* Stand-in for the workbench's executor: runs work for a context (which may be null) outside the caller's flow, with the UI's session held. */
package org.eclipse.osbp.vaaclipse.api;

import org.eclipse.e4.core.contexts.IEclipseContext;

public interface VaadinExecutorService {

	void invokeLater(IEclipseContext eclipseContext, Runnable runnable);
}
