/*
 * Stand-in for the workbench's declarative services for context functions: each part class that
 * is an IContextFunction component is put into the root context under its
 * "service.context.key" property, read from the component annotation kept in the class file.
 */
package host;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.e4.core.contexts.IContextFunction;
import org.eclipse.e4.core.contexts.IEclipseContext;

public final class HostContextFunctions {

	private static final Pattern KEY = Pattern.compile("service\\.context\\.key=([A-Za-z0-9_.]+)");

	private HostContextFunctions() {
	}

	public static void register(IEclipseContext rootContext, List<Class<?>> parts) {
		for (Class<?> type : parts) {
			if (IContextFunction.class.isAssignableFrom(type)) {
				String key = contextKeyOf(type);
				if (key != null) {
					try {
						rootContext.set(key, type.getConstructor().newInstance());
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException("cannot make " + type.getName(), e);
					}
				}
			}
		}
	}

	/** The context key that the class' component annotation names, or null. */
	static String contextKeyOf(Class<?> type) {
		try (InputStream in = type.getResourceAsStream(type.getSimpleName() + ".class")) {
			Matcher matcher = KEY.matcher(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
			return matcher.find() ? matcher.group(1) : null;
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + type.getName(), e);
		}
	}
}
