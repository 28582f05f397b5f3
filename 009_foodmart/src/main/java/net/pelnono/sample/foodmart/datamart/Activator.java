package net.pelnono.sample.foodmart.datamart;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * dummy activator
 *
 */
public class Activator implements BundleActivator {
	// context of the running bundle, null while stopped
	private static BundleContext context;
	private static final Logger LOGGER = LoggerFactory.getLogger("activator");

	/**
	 * Package-private accessor; returns null before start and after stop, so callers must check
	 * for null.
	 */
	static BundleContext getContext() {
		return context;
	}

	/**
	 * Starts this bundle
	 * 
	 * This method can be used to register services or to allocate any resources
	 * than need to be released when the bundle is stopped
	 * 
	 * <b>Important:</b> Should not perform extensive and longer lasting
	 * operations since this would block the start-up process of OSGi
	 */
	@Override
	public void start(BundleContext bundleContext) throws Exception {
		// Static, so the context is shared by all instances until stop clears it.
		Activator.context = bundleContext;
		LOGGER.info(Activator.class.getCanonicalName() + ": started");
	}

	/**
	 * Stops this bundle
	 * 
	 * This method can be used to unregister any services than no longer needed
	 * and to release any resources
	 */
	@Override
	public void stop(BundleContext bundleContext) throws Exception {
		// Cleared so no code keeps using the context of a stopped bundle.
		Activator.context = null;
		LOGGER.info(Activator.class.getCanonicalName() + ": stopped");
	}
}
