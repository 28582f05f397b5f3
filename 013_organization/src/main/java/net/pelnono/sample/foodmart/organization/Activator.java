/*
 * Tracks the running plugin instance in a static field that getDefault returns, and logs when the
 * bundle starts and stops. On start it registers a bundle listener on the context; stop removes
 * that listener before handing over to the superclass.
 */
package net.pelnono.sample.foodmart.organization;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Activator extends Plugin {
	public final static String	PLUGIN_ID	= "FoodMartOrganizationDSLPlugin";

	private static final Logger LOGGER = LoggerFactory.getLogger("activator");
	
	private static Activator	plugin;
	private BundleListener	bundleListener;

	@Override
	public void start(final BundleContext context) throws Exception {
		super.start(context);
		// Detaches itself once this bundle reports that it has started
		bundleListener = new BundleListener() {
			@Override
			public void bundleChanged(BundleEvent event) {
				// Matches only this plugin's own bundle, by identity, so start events from other
				// bundles leave the listener registered.
				if (event.getBundle() == getBundle() && event.getType() == BundleEvent.STARTED) {
					context.removeBundleListener(this);
				}
			}
		};
		context.addBundleListener(bundleListener);
		// Set only after the listener is registered; getDefault returns null before start and
		// after stop.
		plugin = this;
		LOGGER.info(Activator.class.getCanonicalName() + ": started");
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		try {
			if (bundleListener != null) {
				context.removeBundleListener(bundleListener);
			}
		} finally {
			super.stop(context);
		}
		LOGGER.info(Activator.class.getCanonicalName() + ": stopped");
	}

	public static Activator getDefault() {
		return plugin;
	}
}
