/*
 * Ties the plug-in to its OSGi bundle life cycle. start runs the superclass start, registers a
 * listener that unregisters itself once this bundle reports STARTED, publishes the instance in a
 * static field and logs. stop clears that field, removes the listener and always runs the
 * superclass stop. getDefault returns null before start and after stop.
 */
package net.pelnono.sample.pos.report;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class controls the plug-in life cycle
 */
@SuppressWarnings("all")
public class Activator extends Plugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "FoodMartReportDSLPlugin";

	private static final Logger LOGGER = LoggerFactory.getLogger("activator");

	/**
	 * Written only by start and stop and read by getDefault.
	 */
	private static Activator plugin;
	
	/**
	 * Kept so stop can remove the listener if it is still registered.
	 */
	private BundleListener bundleListener;

	/**
	 * The constructor
	 */
	public Activator() {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(final BundleContext context) throws Exception {
		super.start(context);
	    bundleListener = new BundleListener() {
			public void bundleChanged(BundleEvent ev) {
				// Events for other bundles and other event types are ignored.
				if (ev.getBundle() == Activator.this.getBundle() &&
			          ev.getType() == BundleEvent.STARTED 
			    ) {
						context.removeBundleListener(this);
			    }
			}
	    };
	    context.addBundleListener(bundleListener);
		plugin = this;
		LOGGER.info(Activator.class.getCanonicalName() + ": started");
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared first, so getDefault already returns null while teardown runs.
		plugin = null;
		// The finally block runs the superclass stop even if listener removal throws. In that case
		// the exception propagates and the stopped message is not logged.
		try {
		    if (bundleListener != null) {
		    	context.removeBundleListener(bundleListener);
		    }
		} finally {
			super.stop(context);
		}
		LOGGER.info(Activator.class.getCanonicalName() + ": stopped");
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}
}
