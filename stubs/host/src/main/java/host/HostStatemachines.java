/*
 * Stand-in for the workbench's state machine part (e.g. for the pos slip transfer, which no dialog of
 * the parts hosts; a machine that a dialog makes is shown by that dialog): the machine is made and
 * started for the user, and its participants are shown as bean slots, with the machine in the
 * "statemachine" slot, by the dialogs' renderer, and the view's events that its event emitter takes
 * as buttons. A machine whose state is stated from outside (it takes an external DTO, e.g. the
 * marital status of an employee) gets a pick of the stored DTOs of its data source, as the
 * workbench's state class handling hands it the DTO and the state the DTO holds.
 */
package host;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.osbp.abstractstatemachine.AbstractStateMachine;
import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;
import org.eclipse.osbp.jpa.services.Query;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.ecview.core.common.context.ViewContext;
import org.eclipse.osbp.ecview.core.common.model.core.YEmbeddableEvent;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.xtext.dialogdsl.common.AbstractDisplay;
import org.eclipse.osbp.xtext.dialogdsl.common.AbstractMobileView;
import org.eclipse.osbp.xtext.dialogdsl.common.BeanViewRenderer;

import com.vaadin.data.util.BeanItemContainer;
import com.vaadin.ui.Button;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

final class HostStatemachines {

	private HostStatemachines() {
	}

	/** A state machine of the parts is a view of its own. */
	static boolean isPart(Class<?> type) {
		return AbstractStateMachine.class.isAssignableFrom(type);
	}

	/** Whether a dialog of the parts makes the machine (its class files name the machine's class). */
	static boolean isHosted(Class<?> type, List<Class<?>> parts) {
		String name = type.getName().replace('.', '/');
		String constant = "" + (char) (name.length() >> 8) + (char) (name.length() & 0xff) + name;
		for (Class<?> dialog : isPart(type) ? parts : List.<Class<?>> of()) {
			if (AbstractMobileView.class.isAssignableFrom(dialog) || AbstractDisplay.class.isAssignableFrom(dialog)) {
				InputStream in;
				for (int i = 0; (in = dialog.getResourceAsStream(dialog.getSimpleName() + (i == 0 ? "" : "$" + i) + ".class")) != null; i++) {
					try (InputStream classFile = in) {
						if (new String(classFile.readAllBytes(), StandardCharsets.ISO_8859_1).contains(constant)) {
							return true;
						}
					} catch (IOException e) {
						throw new UncheckedIOException(e);
					}
				}
			}
		}
		return false;
	}

	static AbstractStateMachine make(Class<?> view, IEclipseContext context) {
		AbstractStateMachine machine;
		boolean external;
		try {
			machine = (AbstractStateMachine) view.getConstructor().newInstance();
			external = view.getMethod("setExternalDto", Object.class).getDeclaringClass() != AbstractStateMachine.class;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot make " + view.getName(), e);
		}
		machine.setUser(context.get(IUser.class));
		machine.setDslMetadataService(context.get(IDSLMetadataService.class));
		machine.setThemeResourceService(context.get(IThemeResourceService.class));
		machine.start();
		ViewContext viewContext = new ViewContext(view.getName(), new HashMap<>());
		for (Map.Entry<String, Object> bean : machine.getBeanMap().entrySet()) {
			viewContext.createBeanSlot(bean.getKey(), bean.getValue().getClass()).setValue(bean.getValue());
		}
		viewContext.createBeanSlot("statemachine", view).setValue(machine);
		VerticalLayout parent = context.get(VerticalLayout.class);
		new BeanViewRenderer(viewContext).render(parent, null);
		parent.addComponent(eventButtons(machine));
		if (external) {
			for (Object bean : machine.getBeanMap().values()) {
				if (bean instanceof IDto) {
					parent.addComponentAsFirst(picker(machine, (AbstractDTOService<?, ?>) DtoServiceAccess.getService(bean.getClass())));
				}
			}
		}
		return machine;
	}

	/**
	 * The stored DTOs, by their domain key; the one picked is reloaded and handed to the machine with
	 * its state: the literal of its property of the machine's state class (the enum named as the
	 * machine).
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static ComboBox picker(AbstractStateMachine machine, AbstractDTOService service) {
		ComboBox picker = new ComboBox(service.getDtoClass().getSimpleName(), new BeanItemContainer(service.getDtoClass(), service.find(new Query())));
		for (Field field : service.getEntityClass().getDeclaredFields()) {
			if (field.isAnnotationPresent(DomainKey.class)) {
				picker.setItemCaptionPropertyId(field.getName());
			}
		}
		picker.setId(machine.getClass().getSimpleName() + ".dto");
		picker.setNullSelectionAllowed(false);
		picker.addValueChangeListener(event -> {
			Object dto = service.reload(picker.getValue());
			try {
				for (PropertyDescriptor property : Introspector.getBeanInfo(dto.getClass()).getPropertyDescriptors()) {
					if (property.getPropertyType() != null && property.getPropertyType().isEnum()
							&& property.getPropertyType().getSimpleName().equals(machine.getClass().getSimpleName())) {
						machine.setExternalState(((Enum<?>) property.getReadMethod().invoke(dto)).name());
					}
				}
			} catch (IntrospectionException | ReflectiveOperationException e) {
				throw new IllegalStateException("cannot read the state of " + dto, e);
			}
			machine.setExternalDto(dto);
		});
		return picker;
	}

	/**
	 * The view's own events, which the machine's event emitter takes (set<Event>Event): a button
	 * each, as the view model would send them.
	 */
	private static HorizontalLayout eventButtons(AbstractStateMachine machine) {
		HorizontalLayout buttons = new HorizontalLayout();
		for (Map.Entry<String, Object> bean : machine.getBeanMap().entrySet()) {
			for (Method setter : bean.getValue().getClass().getMethods()) {
				if (setter.getName().startsWith("set") && setter.getName().endsWith("Event") && setter.getParameterCount() == 1
						&& setter.getParameterTypes()[0] == YEmbeddableEvent.class) {
					String event = Introspector.decapitalize(setter.getName().substring(3, setter.getName().length() - 5));
					Button button = new Button(event, click -> {
						try {
							setter.invoke(bean.getValue(), (Object) null);
						} catch (ReflectiveOperationException e) {
							throw new IllegalStateException("cannot send " + event, e);
						}
					});
					button.setId(bean.getKey() + "." + event);
					buttons.addComponent(button);
				}
			}
		}
		return buttons;
	}
}
