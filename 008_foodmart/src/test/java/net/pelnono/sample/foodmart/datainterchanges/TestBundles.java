/*
 * Gives every class whose name starts with net.pelnono. one shared proxy bundle; any other class
 * gets no bundle. The bundle's getResource reads from this test's class loader, and its context
 * answers null to every call.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.lang.reflect.Proxy;
import java.util.Optional;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.connect.FrameworkUtilHelper;

/** Answers FrameworkUtil.getBundle in the tests as the start does: one bundle whose context keeps no listeners. */
public class TestBundles implements FrameworkUtilHelper {

	/**
	 * A proxy whose handler returns null throws NullPointerException for methods with a primitive
	 * return type, so only context methods returning objects or void can be called on it.
	 */
	private static final BundleContext CONTEXT = (BundleContext) Proxy.newProxyInstance(TestBundles.class.getClassLoader(),
			new Class<?>[] { BundleContext.class }, (proxy, method, args) -> null);
	private static final Bundle BUNDLE = (Bundle) Proxy.newProxyInstance(TestBundles.class.getClassLoader(), new Class<?>[] { Bundle.class },
			(proxy, method, args) -> "getBundleContext".equals(method.getName()) ? CONTEXT
					: "getResource".equals(method.getName()) ? TestBundles.class.getClassLoader().getResource((String) args[0]) : null);

	@Override
	public Optional<Bundle> getBundle(Class<?> classFromBundle) {
		return classFromBundle.getName().startsWith("net.pelnono.") ? Optional.of(BUNDLE) : Optional.empty();
	}
}
