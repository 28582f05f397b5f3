/*
 * Stand-in for the view renderer that the dialogs are drawn with: it runs the view's
 * configuration callbacks and shows each bean slot plainly in Vaadin. A state machine
 * participant's Number properties become buttons (caption, enabled flag bound), its other values
 * labels kept up to date through its property changes; other beans show their values. When a
 * slot holds a state machine, typed keys are sent to it as KEYBOARD and FUNCTIONALKEYBOARD events.
 */
package org.eclipse.osbp.xtext.dialogdsl.common;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.ecview.core.common.beans.ISlot;
import org.eclipse.osbp.ecview.core.common.context.IConfiguration;
import org.eclipse.osbp.ecview.core.common.context.IViewContext;
import org.eclipse.osbp.runtime.common.i18n.II18nService;
import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.eclipse.osbp.ui.api.statemachine.IStateMachine;
import org.eclipse.osbp.ui.api.statemachine.IStateMachineParticipant;

import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.event.ShortcutListener;
import com.vaadin.server.Page;
import com.vaadin.server.Resource;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Panel;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

public class BeanViewRenderer {

	private final IViewContext context;
	private final VerticalLayout layout = new VerticalLayout();
	private final Map<String, Component> slotComponents = new HashMap<>();

	public BeanViewRenderer(IViewContext context) {
		this.context = context;
	}

	/** Renders the view into the parent: configuration callbacks around drawing and binding the slots. */
	public void render(VerticalLayout parent, IConfiguration configuration) {
		if (configuration != null) {
			configuration.beforeUiRendering(context);
		}
		layout.setSpacing(true);
		layout.setId(context.getViewId());
		if (Page.getCurrent() != null) {
			Page.getCurrent().getStyles().add(".bean-value{display:inline-block;margin:0 1.5em 0.5em 0;vertical-align:top}");
		}
		Panel panel = new Panel(layout);
		panel.setSizeFull();
		parent.addComponent(panel);
		if (configuration != null) {
			configuration.afterUiRendering(context);
			configuration.beforeBind(context);
		}
		for (Map.Entry<String, ISlot> slot : context.getBeanSlots().entrySet()) {
			bind(slot.getKey(), slot.getValue());
			slot.getValue().addPropertyChangeListener(event -> bind(slot.getKey(), slot.getValue()));
		}
		if (configuration != null) {
			configuration.afterBind(context);
		}
		for (ISlot slot : context.getBeanSlots().values()) {
			if (slot.getValue() instanceof IStateMachine) {
				addKeys(panel, (IStateMachine) slot.getValue());
				UI ui = UI.getCurrent();
				if (ui != null && (ui.getPollInterval() < 0 || ui.getPollInterval() > 500)) {
					// the machine's timers change the beans between requests
					ui.setPollInterval(500);
				}
			}
		}
	}

	private String translate(String key) {
		II18nService i18n = context.getService(II18nService.class.getName());
		return i18n == null ? key : i18n.getValue(key, context.getLocale());
	}

	private void bind(String name, ISlot slot) {
		Component component = slot.getValue() == null || slot.getValue() instanceof IStateMachine ? null
				: beanComponent(name, slot.getValue());
		Component old = slotComponents.remove(name);
		if (component == null) {
			if (old != null) {
				layout.removeComponent(old);
			}
			return;
		}
		slotComponents.put(name, component);
		if (old != null) {
			layout.replaceComponent(old, component);
		} else {
			layout.addComponent(component);
		}
	}

	private static Object read(Object bean, PropertyDescriptor property) {
		Method getter = property.getReadMethod();
		try {
			return getter == null ? null : getter.invoke(bean);
		} catch (ReflectiveOperationException | RuntimeException e) {
			return null;
		}
	}

	private static PropertyDescriptor find(PropertyDescriptor[] properties, String name) {
		for (PropertyDescriptor property : properties) {
			if (property.getName().equals(name)) {
				return property;
			}
		}
		return null;
	}

	private static boolean shown(Object bean, PropertyDescriptor property) {
		String name = property.getName();
		Class<?> type = property.getPropertyType();
		if (property.getReadMethod() == null || type == null || name.endsWith("Enabled") || name.endsWith("Caption")
				|| name.endsWith("Styles") || name.endsWith("Image")) {
			return false;
		}
		return type.isPrimitive() || Number.class.isAssignableFrom(type) || type == String.class || type == Boolean.class
				|| Date.class.isAssignableFrom(type) || type.isEnum()
				// a DTO's collections are lazy references into the database, not values
				|| Collection.class.isAssignableFrom(type) && !(bean instanceof IDto);
	}

	private Component beanComponent(String name, Object bean) {
		BeanInfo info;
		try {
			info = Introspector.getBeanInfo(bean.getClass(), Object.class);
		} catch (IntrospectionException e) {
			throw new IllegalStateException(e);
		}
		PropertyDescriptor[] properties = info.getPropertyDescriptors();
		// in the order the bean declares its fields (pads list their keys in order)
		List<String> fields = new ArrayList<>();
		for (Class<?> type = bean.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
			List<String> declared = new ArrayList<>();
			for (Field field : type.getDeclaredFields()) {
				declared.add(field.getName());
			}
			fields.addAll(0, declared);
		}
		Arrays.sort(properties, Comparator.comparingInt(property -> {
			int index = fields.indexOf(property.getName());
			return index < 0 ? Integer.MAX_VALUE : index;
		}));
		CssLayout content = new CssLayout();
		Map<String, Runnable> updates = new HashMap<>();
		boolean participant = bean instanceof IStateMachineParticipant;
		for (PropertyDescriptor property : properties) {
			if (participant && property.getPropertyType() == Number.class && property.getWriteMethod() != null) {
				Button button = new Button();
				button.setId(name + "." + property.getName());
				button.addClickListener(event -> {
					try {
						property.getWriteMethod().invoke(bean, 1);
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
				});
				PropertyDescriptor caption = find(properties, property.getName() + "Caption");
				PropertyDescriptor enabled = find(properties, property.getName() + "Enabled");
				PropertyDescriptor image = find(properties, property.getName() + "Image");
				Runnable update = () -> {
					Object text = caption == null ? null : read(bean, caption);
					button.setCaption(translate(text != null ? text.toString() : property.getName()));
					button.setEnabled(enabled == null || Boolean.TRUE.equals(read(bean, enabled)));
					Object icon = image == null ? null : read(bean, image);
					button.setIcon(icon instanceof Resource ? (Resource) icon : null);
				};
				update.run();
				updates.put(property.getName(), update);
				content.addComponent(button);
			} else if (shown(bean, property)) {
				Label label = new Label();
				label.setId(name + "." + property.getName());
				label.setWidthUndefined();
				label.setContentMode(ContentMode.PREFORMATTED);
				PropertyDescriptor enabled = find(properties, property.getName() + "Enabled");
				Runnable update = () -> {
					Object value = read(bean, property);
					label.setValue(value instanceof Collection
							? String.join("\n", ((Collection<?>) value).stream().map(String::valueOf).toArray(String[]::new))
							: value == null ? "" : value.toString());
					label.setEnabled(enabled == null || !Boolean.FALSE.equals(read(bean, enabled)));
				};
				update.run();
				updates.put(property.getName(), update);
				Label caption = new Label(translate(property.getName()));
				caption.setWidthUndefined();
				VerticalLayout field = new VerticalLayout(caption, label);
				field.setWidthUndefined();
				field.addStyleName("bean-value");
				content.addComponent(field);
			}
		}
		if (content.getComponentCount() == 0) {
			return null;
		}
		listen(bean, updates);
		Panel panel = new Panel(translate(name), content);
		((AbstractComponent) panel).setId(name);
		return panel;
	}

	/** Follows the bean's property changes (the flags and captions update their property's component). */
	private static void listen(Object bean, Map<String, Runnable> updates) {
		try {
			Method add = bean.getClass().getMethod("addPropertyChangeListener", PropertyChangeListener.class);
			PropertyChangeListener listener = event -> {
				String property = event.getPropertyName();
				for (String suffix : new String[] { "Enabled", "Caption", "Image" }) {
					if (property != null && property.endsWith(suffix)) {
						property = property.substring(0, property.length() - suffix.length());
					}
				}
				Runnable update = updates.get(property);
				if (update != null) {
					update.run();
				} else if (event.getPropertyName() == null || !updates.containsKey(event.getPropertyName())) {
					updates.values().forEach(Runnable::run);
				}
			};
			add.invoke(bean, listener);
		} catch (NoSuchMethodException e) {
			// a bean without change support shows the values it had when bound
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Digits and the decimal point as KEYBOARD events, ENTER, ESC, BACKSPACE and DELETE as FUNCTIONALKEYBOARD. */
	private static void addKeys(Panel panel, IStateMachine statemachine) {
		for (int digit = 0; digit <= 9; digit++) {
			String key = Integer.toString(digit);
			panel.addShortcutListener(key(key, KeyCode.NUM0 + digit, MessageEvent.EventType.KEYBOARD, key, statemachine));
		}
		panel.addShortcutListener(key(".", 190, MessageEvent.EventType.KEYBOARD, ".", statemachine)); // the "." key: KeyCode has no constant for it
		panel.addShortcutListener(key("ENTER", KeyCode.ENTER, MessageEvent.EventType.FUNCTIONALKEYBOARD, "ENTER", statemachine));
		panel.addShortcutListener(key("ESC", KeyCode.ESCAPE, MessageEvent.EventType.FUNCTIONALKEYBOARD, "ESC", statemachine));
		panel.addShortcutListener(key("BACKSPACE", KeyCode.BACKSPACE, MessageEvent.EventType.FUNCTIONALKEYBOARD, "BACKSPACE", statemachine));
		panel.addShortcutListener(key("DELETE", KeyCode.DELETE, MessageEvent.EventType.FUNCTIONALKEYBOARD, "DELETE", statemachine));
	}

	private static ShortcutListener key(String caption, int keyCode, MessageEvent.EventType type, String id, IStateMachine statemachine) {
		return new ShortcutListener(caption, keyCode, null) {

			private static final long serialVersionUID = 1L;

			@Override
			public void handleAction(Object sender, Object target) {
				statemachine.processEvent(statemachine, new MessageEvent(type, id));
			}
		};
	}
}
