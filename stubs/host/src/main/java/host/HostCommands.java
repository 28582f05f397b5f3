/*
 * Stand-in for the workbench's command and handler services: gives the application model a
 * binding table, lets each part's commands provider register its commands, handlers and key
 * bindings there, and runs a command's handler in a context (@CanExecute, then @Execute), the
 * handler class named by the handler's bundleclass:// contribution URI.
 */
package host;

import java.util.List;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.commands.MBindingContext;
import org.eclipse.e4.ui.model.application.commands.MBindingTable;
import org.eclipse.e4.ui.model.application.commands.MHandler;
import org.eclipse.e4.ui.model.application.commands.MKeyBinding;
import org.eclipse.e4.ui.model.application.commands.impl.CommandsFactoryImpl;
import org.eclipse.osbp.ui.api.contextfunction.ICommandsProvider;

public final class HostCommands {

	private HostCommands() {
	}

	/** Runs every commands provider among the parts on the application model. */
	public static void install(MApplication application, List<Class<?>> parts) {
		if (application.getBindingTables().isEmpty()) {
			MBindingContext window = CommandsFactoryImpl.eINSTANCE.createBindingContext();
			window.setElementId("org.eclipse.ui.contexts.window");
			application.getRootContext().add(window);
			MBindingTable table = CommandsFactoryImpl.eINSTANCE.createBindingTable();
			table.setBindingContext(window);
			application.getBindingTables().add(table);
		}
		for (Class<?> type : parts) {
			if (ICommandsProvider.class.isAssignableFrom(type) && !type.isInterface()) {
				try {
					((ICommandsProvider) type.getConstructor().newInstance()).init(application);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("cannot run " + type.getName(), e);
				}
			}
		}
	}

	/** The handler class of a command, or null if no handler is registered for it. */
	public static Class<?> handlerOf(MApplication application, String commandId) {
		for (MHandler handler : application.getHandlers()) {
			if (handler.getCommand() != null && commandId.equals(handler.getCommand().getElementId())) {
				String uri = handler.getContributionURI();
				try {
					return Class.forName(uri.substring(uri.lastIndexOf('/') + 1), true, HostCommands.class.getClassLoader());
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException("no handler class " + uri, e);
				}
			}
		}
		return null;
	}

	/** Whether the command's handler can run in the context. */
	public static boolean canExecute(MApplication application, String commandId, IEclipseContext context) {
		Class<?> type = handlerOf(application, commandId);
		if (type == null) {
			return false;
		}
		Object handler = ContextInjectionFactory.make(type, context);
		return Boolean.TRUE.equals(ContextInjectionFactory.invoke(handler, CanExecute.class, context, Boolean.TRUE));
	}

	/** Runs the command's handler in the context if it can execute there; true if it ran. */
	public static boolean execute(MApplication application, String commandId, IEclipseContext context) {
		Class<?> type = handlerOf(application, commandId);
		if (type == null) {
			return false;
		}
		Object handler = ContextInjectionFactory.make(type, context);
		if (!Boolean.TRUE.equals(ContextInjectionFactory.invoke(handler, CanExecute.class, context, Boolean.TRUE))) {
			return false;
		}
		ContextInjectionFactory.invoke(handler, Execute.class, context);
		return true;
	}

	/** The command bound to a key sequence (e.g. "CTRL+ALT+S"), or null. */
	public static String commandOfKey(MApplication application, String keySequence) {
		for (MBindingTable table : application.getBindingTables()) {
			for (MKeyBinding binding : table.getBindings()) {
				if (keySequence.equals(binding.getKeySequence()) && binding.getCommand() != null) {
					return binding.getCommand().getElementId();
				}
			}
		}
		return null;
	}
}
