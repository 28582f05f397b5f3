/* Stand-in for the framework's BPM user task base: holds the ids of a blip user task and the functions run on its entry and exit. */
package org.eclipse.osbp.bpm;

public abstract class AbstractBlipBPMUserTask {

	private final String blipId;
	private final String bpmId;
	private final String onEntryFunction;
	private final String onExitFunction;

	protected AbstractBlipBPMUserTask(String blipId, String bpmId, String onEntryFunction, String onExitFunction) {
		this.blipId = blipId;
		this.bpmId = bpmId;
		this.onEntryFunction = onEntryFunction;
		this.onExitFunction = onExitFunction;
	}

	public String getBlipId() {
		return blipId;
	}

	public String getBpmId() {
		return bpmId;
	}

	public String getOnEntryFunction() {
		return onEntryFunction;
	}

	public String getOnExitFunction() {
		return onExitFunction;
	}
}
