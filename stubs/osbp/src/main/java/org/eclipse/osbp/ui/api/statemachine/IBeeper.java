/* Stand-in for the framework's terminal beeper. */
package org.eclipse.osbp.ui.api.statemachine;

public interface IBeeper {

	/** Beeps with the frequency in Hz for the duration in ms. */
	void beep(int frequency, int duration);
}
