/*
 * Handles this bundle's start and stop under OSGi. start registers a bundle listener, publishes
 * this instance through the static field and logs. stop clears that field and removes the
 * listener, then calls super.stop in a finally block before logging. getDefault returns whatever
 * instance the last start stored, which is null before the first start and after any stop.
 */
package net.pelnono.sample.foodmart.report;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends Plugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "FoodMartReportDSLPlugin";

	private static final Logger LOGGER = LoggerFactory.getLogger("activator");

	// The shared instance
	private static Activator plugin;

	private BundleListener bundleListener;

	/**
	 * The constructor
	 */
	public Activator() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		bundleListener = new BundleListener() {
			public void bundleChanged(BundleEvent event) {
				// The listener acts only on events for this plug-in's own bundle; when that
				// bundle's STARTED event arrives, it unregisters itself, so it reacts to that
				// transition at most once.
				if (event.getBundle() == Activator.this.getBundle()) {
					if (event.getType() == BundleEvent.STARTED) {
						context.removeBundleListener(this);
					}
				}
			}
		};
		context.addBundleListener(bundleListener);

		plugin = this;

		LOGGER.info(Activator.class.getCanonicalName() + ": started");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		// The shared instance is cleared first, so getDefault yields null from the moment shutdown
		// begins.
		plugin = null;
		try {
			// The null check covers a stop that was not preceded by a start that reached the
			// listener assignment; the finally block still runs super.stop if listener removal
			// throws.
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
