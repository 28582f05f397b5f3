package net.pelnono.sample.foodmart.entity;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleListener;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends Plugin {
	/**
	 * The plug-in context
	 */
	public static BundleContext context;
	/**
	 * The shared instance is null before start and after stop.
	 */
	private static Activator plugin;

	/** The plugin id for getting resources */
	public static final String PLUGIN_ID = "FoodMartEntityDSLPlugin";

	public static BundleContext getContext() {
		return context;
	}

	private BundleListener bundleListener;

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */

	/**
	 * Stores the static context and registers a bundle listener that removes
	 * itself once this bundle has started.
	 *
	 * @param bundleContext
	 *            the bundle context
	 * @throws Exception
	 *             the exception
	 */
	@Override
	public void start(BundleContext bundleContext) throws Exception {
		// first we have to call super.start() to have full access
		super.start(bundleContext);
		// Captured by the anonymous listener below.
		final BundleContext ctx = bundleContext;
		// save context for statics
		context = bundleContext;
		// The listener removes itself once this bundle reports STARTED, so it sees only events up
		// to startup.
		bundleListener = new BundleListener() {
			public void bundleChanged(BundleEvent bundleEvent) {
				if (bundleEvent.getBundle() == getBundle() && bundleEvent.getType() == BundleEvent.STARTED) {
					ctx.removeBundleListener(this);
				}
			}
		};

		bundleContext.addBundleListener(bundleListener);
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext bundleContext) throws Exception {

		plugin = null;
		// This covers the case where STARTED never arrived. Removing an unregistered listener does
		// nothing, and super.stop() runs even if removal throws.
		try {
			if (bundleListener != null) {
				bundleContext.removeBundleListener(bundleListener);
			}
		} finally {
			super.stop(bundleContext);
		}
	}

	/**
	 * Returns the shared instance.
	 * 
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}
}
