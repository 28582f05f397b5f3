/* Stand-in for the framework's function library service: runs a state machine's guards, operations and functions by class and method name. */
package org.eclipse.osbp.ui.api.functionlibrary;

import org.eclipse.osbp.ui.api.statemachine.IStateMachine;

public interface IFunctionLibraryService {

	/** Runs the guard {@code boolean method(IStateMachine)}; false when it fails or does not exist. */
	boolean guard(IStateMachine statemachine, String className, String methodName);

	/** Runs the operation {@code boolean method(IStateMachine, Object[])}; false when it fails or does not exist. */
	boolean operation(IStateMachine statemachine, String className, String methodName, Object[] params);

	/** Runs the function {@code Object method(IStateMachine, Object[])}; null when it fails or does not exist. */
	Object function(IStateMachine statemachine, String className, String methodName, Object[] params);
}
