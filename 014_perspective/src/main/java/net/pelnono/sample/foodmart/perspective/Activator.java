/*
 * Records the OSGi bundle context in a static field when the framework starts this bundle and
 * clears it on stop, logging each transition, so other classes in the package can reach the
 * context through getContext.
 */
package net.pelnono.sample.foodmart.perspective;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Activator implements BundleActivator {

	private static BundleContext context;
	private static final Logger LOGGER = LoggerFactory
			.getLogger("activator");

	/**
	 * Package-private; returns null before start runs and after stop.
	 */
	static BundleContext getContext() {
		return context;
	}

	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext bundleContext) throws Exception {
		Activator.context = bundleContext;
		LOGGER.info(Activator.class.getCanonicalName()+": started");
	}

	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext bundleContext) throws Exception {
		Activator.context = null;
		LOGGER.info(Activator.class.getCanonicalName()+": stopped");
	}

}
