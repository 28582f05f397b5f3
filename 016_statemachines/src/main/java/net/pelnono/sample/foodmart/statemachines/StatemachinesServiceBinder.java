package net.pelnono.sample.foodmart.statemachines;

import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryService;

/**
 * The services the foodmart state machines use, bound (and unbound) by the runtime as declarative
 * services.
 */
public class StatemachinesServiceBinder {

	private static IFunctionLibraryService functionLibraryService;

	public static IFunctionLibraryService getFunctionLibraryService() {
		return functionLibraryService;
	}

	public static synchronized void bindFunctionLibraryService(final IFunctionLibraryService service) {
		functionLibraryService = service;
	}

	public static synchronized void unbindFunctionLibraryService(final IFunctionLibraryService service) {
		functionLibraryService = null;
	}
}
