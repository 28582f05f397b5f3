/*
 * Stand-in for the workbench's bundle registry: finds the parts' classes on the class path, by
 * package, as the workbench would find them in the installed bundles.
 */
package host;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class PartClasses {

	private PartClasses() {
	}

	/** The packages that hold an application's parts. */
	public static List<String> packagesOf(String app) {
		return "pos".equals(app) ? List.of("net.pelnono.sample.pos", "net.pelnono.app.pos")
				: List.of("net.pelnono.sample.foodmart", "net.pelnono.sample.foodmartmanual");
	}

	/** Every loadable top-level class under the given packages, sorted by name. */
	public static List<Class<?>> find(List<String> packages) {
		TreeSet<String> names = new TreeSet<>();
		ClassLoader loader = PartClasses.class.getClassLoader();
		for (String pkg : packages) {
			String path = pkg.replace('.', '/');
			try {
				Enumeration<URL> roots = loader.getResources(path);
				for (URL root : Collections.list(roots)) {
					if ("jar".equals(root.getProtocol())) {
						JarURLConnection connection = (JarURLConnection) root.openConnection();
						connection.setUseCaches(false);
						try (JarFile jar = connection.getJarFile()) {
							for (JarEntry entry : Collections.list(jar.entries())) {
								String name = entry.getName();
								if (name.startsWith(path + "/") && isTopLevelClass(name)) {
									names.add(name.substring(0, name.length() - 6).replace('/', '.'));
								}
							}
						}
					} else if ("file".equals(root.getProtocol())) {
						walk(new File(URLDecoder.decode(root.getPath(), StandardCharsets.UTF_8)), pkg, names);
					}
				}
			} catch (IOException e) {
				throw new IllegalStateException("cannot list " + pkg, e);
			}
		}
		List<Class<?>> classes = new ArrayList<>();
		for (String name : names) {
			try {
				classes.add(Class.forName(name, false, loader));
			} catch (ClassNotFoundException | LinkageError e) {
				// a class whose dependencies are not installed is skipped, as an unresolved bundle would be
			}
		}
		return classes;
	}

	private static boolean isTopLevelClass(String name) {
		return name.endsWith(".class") && !name.contains("$");
	}

	private static void walk(File dir, String pkg, TreeSet<String> names) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				walk(file, pkg + "." + file.getName(), names);
			} else if (isTopLevelClass(file.getName())) {
				names.add(pkg + "." + file.getName().substring(0, file.getName().length() - 6));
			}
		}
	}
}
