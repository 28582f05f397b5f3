/*
 * Keeps the OSGi bundle context in a static field between start and stop, so code in this package
 * can reach it through getContext, and logs each of these two transitions under the "activator"
 * logger name.
 */
package net.pelnono.sample.foodmart.table;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Activator implements BundleActivator {


	// OSGi service context available
	private static BundleContext context;
 
		static private final Logger LOGGER = LoggerFactory.getLogger("activator");

	
		
		// Returns the bundle context of this bundle
		static BundleContext getContext() {
			return context;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext
		 * )
		 */
		@Override
		public void start(BundleContext bundleContext) throws Exception {
			Activator.context = bundleContext;
					
			LOGGER.info(Activator.class.getCanonicalName() + ": started");
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext
		 * )
		 */
		@Override
		public void stop(BundleContext bundleContext) throws Exception {
			// Clearing the field makes getContext return null once the bundle has stopped, until
			// the next start stores a new context.
			Activator.context = null;
			LOGGER.info(Activator.class.getCanonicalName() + ": stopped");
		}
	
}
