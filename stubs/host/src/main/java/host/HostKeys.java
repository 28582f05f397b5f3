/*
 * Stand-in for the workbench's key binding service: each key binding of the application model
 * becomes a shortcut of the UI that runs its command's handler in the open view's context.
 */
package host;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.commands.MBindingTable;
import org.eclipse.e4.ui.model.application.commands.MKeyBinding;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.vaadin.event.ShortcutAction.ModifierKey;
import com.vaadin.event.ShortcutListener;
import com.vaadin.ui.Notification;
import com.vaadin.ui.UI;

/**
 * Each key binding becomes a Vaadin shortcut on the UI that runs its command through HostCommands
 * in the context the supplier gives when the key is pressed. Nothing runs if that context is null,
 * and a failure is logged and shown as an error notification. Only CTRL, ALT and SHIFT are read as
 * modifiers, and "F6" becomes key code 111 + 6 = 117.
 */
public final class HostKeys {

	private static final Logger LOGGER = LoggerFactory.getLogger(HostKeys.class);

	private HostKeys() {
	}

	public static void bind(UI ui, MApplication application, Supplier<IEclipseContext> activeContext) {
		for (MBindingTable table : application.getBindingTables()) {
			for (MKeyBinding binding : table.getBindings()) {
				if (binding.getCommand() == null) {
					continue;
				}
				String commandId = binding.getCommand().getElementId();
				int[] keys = parse(binding.getKeySequence());
				int[] modifiers = new int[keys.length - 1];
				System.arraycopy(keys, 1, modifiers, 0, modifiers.length);
				ui.addShortcutListener(new ShortcutListener(binding.getKeySequence(), keys[0], modifiers) {
					private static final long serialVersionUID = 1L;

					@Override
					public void handleAction(Object sender, Object target) {
						IEclipseContext context = activeContext.get();
						if (context == null) {
							return;
						}
						try {
							HostCommands.execute(application, commandId, context);
						} catch (RuntimeException e) {
							LOGGER.error("running " + commandId, e);
							Notification.show(commandId + ": " + e.getMessage(), Notification.Type.ERROR_MESSAGE);
						}
					}
				});
			}
		}
	}

	/** The key code of a key sequence like "CTRL+ALT+S" or "ALT+SHIFT+F6", followed by its modifiers. */
	static int[] parse(String keySequence) {
		List<Integer> modifiers = new ArrayList<>();
		int key = 0;
		for (String part : keySequence.toUpperCase().split("\\+")) {
			switch (part) {
			case "CTRL":
				modifiers.add(ModifierKey.CTRL);
				break;
			case "ALT":
				modifiers.add(ModifierKey.ALT);
				break;
			case "SHIFT":
				modifiers.add(ModifierKey.SHIFT);
				break;
			default:
				key = part.length() == 1 ? part.charAt(0) : 111 + Integer.parseInt(part.substring(1));
			}
		}
		int[] keys = new int[modifiers.size() + 1];
		keys[0] = key;
		for (int i = 0; i < modifiers.size(); i++) {
			keys[i + 1] = modifiers.get(i);
		}
		return keys;
	}
}
