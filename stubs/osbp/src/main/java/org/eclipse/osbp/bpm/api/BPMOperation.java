/* Stand-in for the framework's BPM task operations. */
package org.eclipse.osbp.bpm.api;

public enum BPMOperation {
	Claim, Start, Stop, Release, Suspend, Resume, Complete
}
