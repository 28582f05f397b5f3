/* Stand-in for the framework's BPM task event: the type task listeners are told with; no task client here raises one. */
package org.eclipse.osbp.bpm.api;

public class BPMTaskUserEvent {
}
