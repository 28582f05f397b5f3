/* Stand-in for the framework's service that steps a DTO's state-class field and counts the records in a state. */
package org.eclipse.osbp.runtime.common.filter;

public interface IStateClassService {

	void nextState(Object dto);

	void previousState(Object dto);

	Long numberOfStates(Object state);
}
