/* Stand-in for the framework's BPM task summary: a user task's id, process, name, state and creation time (no owner is assigned here). */
package org.eclipse.osbp.bpm.api;

import java.util.Date;

public class BPMTaskSummary {

	private final long id;
	private final String processId;
	private final int priority;
	private final String name;
	private final String subject;
	private BPMStatus status;
	private final Date createdOn;

	public BPMTaskSummary(long id, String processId, int priority, String name, String subject, Date createdOn) {
		this.id = id;
		this.processId = processId;
		this.priority = priority;
		this.name = name;
		this.subject = subject;
		this.status = BPMStatus.Ready;
		this.createdOn = createdOn;
	}

	public Long getId() {
		return id;
	}

	public String getProcessId() {
		return processId;
	}

	public int getPriority() {
		return priority;
	}

	/** No task client here assigns an owner. */
	public String getActualOwner() {
		return null;
	}

	public String getName() {
		return name;
	}

	public String getSubject() {
		return subject;
	}

	public BPMStatus getStatus() {
		return status;
	}

	public void setStatus(BPMStatus status) {
		this.status = status;
	}

	public Date getCreatedOn() {
		return createdOn;
	}
}
