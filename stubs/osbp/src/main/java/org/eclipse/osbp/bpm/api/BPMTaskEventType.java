/* Stand-in for the framework's BPM task event kinds: one for each task operation done. */
package org.eclipse.osbp.bpm.api;

public enum BPMTaskEventType {
	Claim, Start, Stop, Release, Suspend, Resume, Complete
}
