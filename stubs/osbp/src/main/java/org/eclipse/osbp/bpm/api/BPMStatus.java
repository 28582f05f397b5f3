/* Stand-in for the framework's BPM task states (the human task life cycle). */
package org.eclipse.osbp.bpm.api;

public enum BPMStatus {
	Created, Ready, Reserved, InProgress, Suspended, Completed, Failed, Error, Exited, Obsolete
}
