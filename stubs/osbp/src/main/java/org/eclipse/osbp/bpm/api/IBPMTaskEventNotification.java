/* Stand-in for the framework's listener of BPM task and process events. */
package org.eclipse.osbp.bpm.api;

public interface IBPMTaskEventNotification {

	void notifyTaskEvent(BPMTaskEventType type, BPMTaskUserEvent event);

	void notifyProcessCompletedEvent();
}
