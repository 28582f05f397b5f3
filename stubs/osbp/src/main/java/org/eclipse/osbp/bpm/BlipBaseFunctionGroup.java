/*
 * Stand-in for the framework's base of the BPM function libraries. No process engine runs here:
 * a process context (kcontext) is a map holding the process' workload DTO under "workload" and
 * its protocol (a StringBuilder) under "protocol".
 */
package org.eclipse.osbp.bpm;

import java.util.Map;

public class BlipBaseFunctionGroup {

	public static final String WORKLOAD = "workload";
	public static final String PROTOCOL = "protocol";

	/** Appends a line to the process protocol and returns the whole protocol. */
	@SuppressWarnings("unchecked")
	public static String appendProcessProtocol(Object kcontext, String text) {
		Map<String, Object> context = (Map<String, Object>) kcontext;
		StringBuilder protocol = (StringBuilder) context.computeIfAbsent(PROTOCOL, key -> new StringBuilder());
		if (protocol.length() > 0) {
			protocol.append('\n');
		}
		protocol.append(text);
		return protocol.toString();
	}

	/** The workload DTO of the process. */
	@SuppressWarnings("unchecked")
	public static <T> T getWorkloadDto(Object kcontext) {
		return (T) ((Map<String, Object>) kcontext).get(WORKLOAD);
	}
}
