/* Stand-in for the framework's user session type, which views look up in their context. */
package org.eclipse.osbp.runtime.common.session;

public interface ISession {
}
