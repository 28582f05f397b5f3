/* Stand-in for the framework's BPM function provider base: the provider a blip bundle publishes; without a process engine it offers nothing beyond being found. */
package org.eclipse.osbp.bpm;

import org.eclipse.osbp.bpm.api.IBlipBPMFunctionProvider;

public abstract class AbstractBlipBPMFunctionProvider implements IBlipBPMFunctionProvider {
}
