/*
 * Manages this plug-in's OSGi lifecycle. Start stores the bundle context and the instance in
 * static fields that getContext and getDefault read, and registers a bundle listener that is
 * removed once this bundle reports STARTED, or at stop.
 */
package net.pelnono.sample.pos.entity;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleListener;

public class Activator extends Plugin {
	public static final String PLUGIN_ID = "FoodMartEntityDSLPlugin";
	@SuppressWarnings("unused")
	public static BundleContext context;
	private static Activator plugin;

	private BundleListener bundleListener;

	public static BundleContext getContext() {
		return context;
	}

	public void start(BundleContext plugincontext) throws Exception {
		super.start(plugincontext);

		context = plugincontext;
		bundleListener = new BundleListener() {
			public void bundleChanged(BundleEvent event) {
				// Events from other bundles, or other event types, leave the listener registered.
				if (event.getBundle() == getBundle() && event.getType() == BundleEvent.STARTED) {
					plugincontext.removeBundleListener(this);
				}
			}
		};
		plugincontext.addBundleListener(bundleListener);
		plugin = this;
	}

	public void stop(BundleContext plugincontext) throws Exception {
		plugin = null;
		try {
			if (bundleListener != null) {
				plugincontext.removeBundleListener(bundleListener);
			}
		} finally {
			// Runs in finally so the parent stop still happens if removing the listener throws.
			super.stop(plugincontext);
		}
	}

	public static Activator getDefault() {
		return plugin;
	}

}
