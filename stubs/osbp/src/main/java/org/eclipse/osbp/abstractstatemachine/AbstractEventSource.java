/* Stand-in for the framework's state machine participant base: holds the machine and the property change support views bind to. */
package org.eclipse.osbp.abstractstatemachine;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Locale;

import org.eclipse.osbp.ui.api.statemachine.IStateMachine;
import org.eclipse.osbp.ui.api.statemachine.IStateMachineParticipant;

public abstract class AbstractEventSource implements IStateMachineParticipant {

	protected IStateMachine statemachine;
	protected final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
	protected Locale locale;

	@Override
	public void setStatemachine(IStateMachine statemachine) {
		this.statemachine = statemachine;
	}

	@Override
	public void init(String host, int port) {
	}

	@Override
	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}
}
