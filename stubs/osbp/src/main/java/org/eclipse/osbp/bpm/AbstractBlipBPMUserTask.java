/* Stand-in for the framework's BPM user task base: a blip user task is made with its ids and the functions run on its entry and exit, which nothing here reads. */
package org.eclipse.osbp.bpm;

public abstract class AbstractBlipBPMUserTask {

	protected AbstractBlipBPMUserTask(String blipId, String bpmId, String onEntryFunction, String onExitFunction) {
	}
}
