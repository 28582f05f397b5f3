/* Stand-in for the framework's state machine participant: a bean the machine drives by name. */
package org.eclipse.osbp.ui.api.statemachine;

import java.util.Locale;

public interface IStateMachineParticipant {

	void setStatemachine(IStateMachine statemachine);

	void init(String host, int port);

	void setLocale(Locale locale);
}
