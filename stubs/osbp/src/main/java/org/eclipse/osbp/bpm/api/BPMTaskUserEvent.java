/* Stand-in for the framework's BPM task event: which task an operation was done on, and by whom. */
package org.eclipse.osbp.bpm.api;

public class BPMTaskUserEvent {

	private final long taskId;
	private final String userId;

	public BPMTaskUserEvent(long taskId, String userId) {
		this.taskId = taskId;
		this.userId = userId;
	}

	public long getTaskId() {
		return taskId;
	}

	public String getUserId() {
		return userId;
	}
}
