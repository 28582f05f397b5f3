package net.pelnono.sample.foodmart.chart;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleListener;

/**
 * The activator class controls the plugin life cycle
 */
public class Activator extends Plugin {

	// The shared instance
	private static Activator plugin;

	// The plug-in ID
	public static final String PLUGIN_ID = "FoodMartDatamartDSLPlugin"; //$NON-NLS-1$

	private BundleListener bundleListener;
	
	/**
	 * The constructor
	 */
	public Activator() {
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		
		// Register a listener that unregisters itself once this bundle has started
		this.bundleListener = new BundleListener() {
			@Override
			public void bundleChanged(BundleEvent event) {
				// Bundle listeners receive events for every bundle, so only this bundle's own
				// events are acted on.
				if (event.getBundle() == getBundle()) {
					int type = event.getType();
					if (type == BundleEvent.STARTED) {
						context.removeBundleListener(this);
					}
				}
			}
		};
		context.addBundleListener(bundleListener);
		
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		
		try {
			if (this.bundleListener != null) {
				// Removing a listener that already removed itself after STARTED has no effect in
				// OSGi.
				context.removeBundleListener(this.bundleListener);
			}
		} finally {
			// Runs in finally so the superclass always stops, even if removing the listener
			// throws.
			super.stop(context);
		}
	}

	/**
	 * Returns the shared instance
	 * 
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		// Returns null before start and after stop.
		return plugin;
	}

	
}
