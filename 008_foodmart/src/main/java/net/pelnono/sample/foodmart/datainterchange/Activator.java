/*
 * Records the OSGi bundle context when the bundle starts and clears it when it stops, logging each
 * transition. getContext gives other classes in the package the stored context, which is null
 * before start and after stop.
 */
package net.pelnono.sample.foodmart.datainterchange;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator implements BundleActivator {
	
	/**
	 * Static, so every caller in the package shares one value; it is non-null only between start
	 * and stop.
	 */
	private static BundleContext context;

	private final static Logger LOGGER = LoggerFactory.getLogger("activator");

	static BundleContext getContext() {
		return context;
	}

	/**
	 * {@inheritDoc}
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext bundleContext) throws Exception {
		context = bundleContext;
		LOGGER.info(Activator.class.getCanonicalName()+": started");
	}

	/**
	 * {@inheritDoc}
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext bundleContext) throws Exception {
		context = null;
		LOGGER.info(Activator.class.getCanonicalName()+": stopped");
	}

}
