/*
 * Stand-in for the declarative services runtime's binding of the service binders: each public
 * static one-argument bind method of a part's *ServiceBinder class (and of the framework's binders
 * given) gets the service of its argument type from the root context, where there is one. As all
 * bundles are installed in the workbench, the binders of both applications' parts are bound (the
 * pos task menu uses the foodmart task datamart).
 */
package host;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class HostServiceBinders {

	private static final Logger LOGGER = LoggerFactory.getLogger(HostServiceBinders.class);

	private HostServiceBinders() {
	}

	static void bind(IEclipseContext context, Class<?>... frameworkBinders) {
		List<Class<?>> binders = new ArrayList<>(Arrays.asList(frameworkBinders));
		List<String> packages = new ArrayList<>(PartClasses.packagesOf("foodmart"));
		packages.addAll(PartClasses.packagesOf("pos"));
		PartClasses.find(packages).stream().filter(type -> type.getSimpleName().endsWith("ServiceBinder")).forEach(binders::add);
		for (Class<?> binder : binders) {
			for (Method method : binder.getMethods()) {
				if (method.getName().startsWith("bind") && Modifier.isStatic(method.getModifiers()) && method.getParameterCount() == 1) {
					Object service = context.get(method.getParameterTypes()[0].getName());
					if (service != null) {
						try {
							method.invoke(null, service);
						} catch (ReflectiveOperationException e) {
							LOGGER.warn("cannot bind {}.{}", binder.getName(), method.getName(), e);
						}
					}
				}
			}
		}
	}
}
