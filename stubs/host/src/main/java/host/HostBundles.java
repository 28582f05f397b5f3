/*
 * Stand-in for the OSGi framework of the workbench: one bundle for each part (its jar or class
 * folder), with a bundle context that keeps bundle listeners, and the
 * FrameworkUtilHelper through which FrameworkUtil.getBundle answers for the parts' classes.
 */
package host;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleListener;
import org.osgi.framework.connect.FrameworkUtilHelper;

public class HostBundles implements FrameworkUtilHelper {

	private static final Map<String, Bundle> BUNDLES = new LinkedHashMap<>();

	/** Answers FrameworkUtil.getBundle for the parts' classes only. */
	@Override
	public Optional<Bundle> getBundle(Class<?> classFromBundle) {
		String name = classFromBundle.getName();
		// Classes outside these two name prefixes get no bundle here, whereas OSGi's
		// FrameworkUtil.getBundle answers for any class loaded by a bundle.
		if (!name.startsWith("net.pelnono.") && !name.startsWith("test.")) {
			return Optional.empty();
		}
		return Optional.of(bundleOf(classFromBundle));
	}

	/** The bundle that holds a class: one for each jar or class folder. */
	public static synchronized Bundle bundleOf(Class<?> type) {
		URL location = type.getProtectionDomain().getCodeSource().getLocation();
		return BUNDLES.computeIfAbsent(location.toString(), key -> newBundle(key, type.getClassLoader(), BUNDLES.size() + 1));
	}

	/** Sends a bundle event to the listeners of every bundle, as the framework does. */
	public static void fire(int type, Bundle bundle) {
		BundleEvent event = new BundleEvent(type, bundle);
		List<Bundle> bundles;
		synchronized (HostBundles.class) {
			bundles = new ArrayList<>(BUNDLES.values());
		}
		for (Bundle each : bundles) {
			for (BundleListener listener : ((BundleState) Proxy.getInvocationHandler(each)).listeners) {
				listener.bundleChanged(event);
			}
		}
	}

	/** The listeners registered through a bundle's context. */
	public static List<BundleListener> listenersOf(Bundle bundle) {
		return ((BundleState) Proxy.getInvocationHandler(bundle)).listeners;
	}

	private static Bundle newBundle(String location, ClassLoader loader, long id) {
		String file = location.replaceAll("/+$", "");
		String name = file.substring(file.lastIndexOf('/') + 1).replaceAll("-[0-9].*\\.jar$|\\.jar$", "");
		if ("classes".equals(name) || "test-classes".equals(name)) {
			String module = file.replaceAll("/target/(test-)?classes$", "");
			name = module.substring(module.lastIndexOf('/') + 1);
		}
		BundleState state = new BundleState(id, name, location, loader);
		state.bundle = (Bundle) Proxy.newProxyInstance(HostBundles.class.getClassLoader(), new Class<?>[] { Bundle.class }, state);
		state.context = (BundleContext) Proxy.newProxyInstance(HostBundles.class.getClassLoader(), new Class<?>[] { BundleContext.class }, state);
		return state.bundle;
	}

	private static final class BundleState implements InvocationHandler {
		final long id;
		final String name;
		final String location;
		final ClassLoader loader;
		final List<BundleListener> listeners = new CopyOnWriteArrayList<>();
		Bundle bundle;
		BundleContext context;

		BundleState(long id, String name, String location, ClassLoader loader) {
			this.id = id;
			this.name = name;
			this.location = location;
			this.loader = loader;
		}

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			switch (method.getName()) {
			case "getBundle":
				// With arguments, as in BundleContext.getBundle(long), this stub gives null,
				// whereas the framework looks the bundle up.
				return args == null ? bundle : null;
			case "getBundleContext":
				return context;
			case "getBundleId":
				return id;
			case "getSymbolicName":
				return name;
			case "getLocation":
				return location;
			case "getState":
				// Every bundle reports ACTIVE, whereas OSGi reports each bundle's actual state.
				return Bundle.ACTIVE;
			case "getHeaders":
				Dictionary<String, String> headers = new Hashtable<>();
				headers.put("Bundle-SymbolicName", name);
				return headers;
			case "getResource":
			case "getEntry":
				return loader.getResource(stripSlash((String) args[0]));
			case "getResources":
				return loader.getResources(stripSlash((String) args[0]));
			case "loadClass":
				return loader.loadClass((String) args[0]);
			case "getProperty":
				// Reads system properties only, whereas OSGi checks framework properties before
				// system properties.
				return System.getProperty((String) args[0]);
			case "addBundleListener":
				listeners.add((BundleListener) args[0]);
				return null;
			case "removeBundleListener":
				listeners.remove(args[0]);
				return null;
			case "compareTo":
				return Long.compare(id, ((Bundle) args[0]).getBundleId());
			case "hashCode":
				return System.identityHashCode(proxy);
			case "equals":
				return proxy == args[0];
			case "toString":
				return name + " [" + id + "]";
			default:
				// Any other Bundle or BundleContext method throws here.
				throw new UnsupportedOperationException("the host's bundles do not offer " + method.getName());
			}
		}

		private static String stripSlash(String path) {
			return path.startsWith("/") ? path.substring(1) : path;
		}
	}
}
