/*
 * Bundle activator that keeps the bundle context and the running activator in static fields while
 * the bundle is started, so other code can reach them through getContext() and INSTANCE. stop()
 * clears both fields and detaches this object as a bundle listener.
 */
package net.pelnono.sample.foodmart.dialog;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 *  OSGi BundleActivator implementation class Activator.
 */
public class Activator implements BundleActivator, BundleListener {

	public static final String PLUGIN_ID = "FoodMartDialogDSLPlugin";

	private static final Logger LOGGER = LoggerFactory.getLogger("activator");

	/**
	 * Null before start() and after stop(), so callers of getContext() must handle a null result.
	 */
	private static BundleContext context;

	public static BundleContext getContext() {
		return context;
	}

	public static Activator INSTANCE;

	public void bundleChanged(BundleEvent event) {
	}

	/**
	 * @param bundleContext
	 * @throws Exception
	 */
	public void start(BundleContext bundleContext) throws Exception {
		
		Activator.context = bundleContext;
		INSTANCE = this;
		LOGGER.info(Activator.class.getCanonicalName() + ": started");
	}

	/**
	 * @param bundleContext
	 * @throws Exception
	 */
	public void stop(BundleContext bundleContext) throws Exception {
		bundleContext.removeBundleListener(this);
		INSTANCE = null;
		Activator.context = null;
		
		LOGGER.info(Activator.class.getCanonicalName() + ": stopped");
	}

	
	
	public void setupDB() {
	}
}
