/* Stand-in for the framework's binder of the POS service, bound by the host as a declarative service would be. */
package org.eclipse.osbp.abstractstatemachine;

public class POSServiceBinder {

	private static volatile IPOSService posService;

	public static IPOSService getPosService() {
		return posService;
	}

	public static void bindPosService(IPOSService service) {
		posService = service;
	}
}
