/*
 * Bundle lifecycle hook that publishes the running activator and its BundleContext through static
 * fields while the bundle is active, and clears both on stop, logging each transition.
 */
package net.pelnono.sample.pos.dialog;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Activator implements BundleActivator, BundleListener {

	public static final String PLUGIN_ID = "FoodMartDialogDSLPlugin";

	private static final Logger LOGGER = LoggerFactory.getLogger("activator");
	/**
	 * Set only between start and stop, so getContext returns null before start and after stop.
	 */
	private static BundleContext context;

	public static Activator INSTANCE;

	public static BundleContext getContext() {
		return context;
	}

	public void start(BundleContext bundleContext) throws Exception {
		INSTANCE = this;
		Activator.context = bundleContext;
		LOGGER.info(Activator.class.getCanonicalName() + ": started");
	}

	public void stop(BundleContext bundleContext) throws Exception {
		// Detaches this listener before the static references are cleared.
		bundleContext.removeBundleListener(this);
		INSTANCE = null;
		Activator.context = null;
		LOGGER.info(Activator.class.getCanonicalName() + ": stopped");
	}

	public void bundleChanged(BundleEvent event) {
	}

	public void setupDB() {
	}

}
