/* Stand-in for the framework's BPM function provider service type. */
package org.eclipse.osbp.bpm.api;

public interface IBlipBPMFunctionProvider {
}
