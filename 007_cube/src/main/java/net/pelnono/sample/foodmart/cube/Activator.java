package net.pelnono.sample.foodmart.cube;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleListener;

/**
 * Main interface to the FoodMartCubeDSLPlugin plugin
 */
public class Activator extends Plugin {

	/**
	 * Plugin identifier
	 */
	public static final String PLUGIN_ID = "FoodMartCubeDSLPlugin";

	// The shared instance.
	private static Activator plugin;

	private BundleListener bundleListener;

	/**
	 * Called by the bundle manager when the bundle is started. Starts the
	 * plugin and remembers its shared instance.
	 */
	@Override
	public void start(final BundleContext context) throws Exception {
		super.start(context);
		bundleListener = new BundleListener() {

			@Override
			public void bundleChanged(final BundleEvent event) {
				// Removes itself once this bundle reports STARTED; events from other bundles or
				// other event types leave it registered.
				if (event.getBundle() == getBundle() && event.getType() == BundleEvent.STARTED) {
					context.removeBundleListener(this);
				}
			}
		};
		context.addBundleListener(bundleListener);

		plugin = this;
	}

	/**
	 * Called by the bundle manager when the bundle is stopped. Stops the
	 * plugin.
	 */
	@Override
	public void stop(final BundleContext context) throws Exception {
		plugin = null;
		try {
			if (bundleListener != null) {
				// Covers a stop before STARTED arrived; OSGi ignores removing a listener that is
				// no longer registered.
				context.removeBundleListener(bundleListener);
			}
		} finally {
			// Runs even if listener removal throws, so the plugin always stops.
			super.stop(context);
		}
	}

	/**
	 * Return the shared instance. This can be used by other plugins to access
	 * the plugin.
	 * 
	 */
	public static Activator getDefault() {
		return plugin;
	}

}
