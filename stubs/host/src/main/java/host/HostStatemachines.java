/*
 * Stand-in for the workbench's state machine part (e.g. for the pos slip transfer, which no dialog of
 * the parts hosts): the machine is made and started for the user, and its participants are shown as
 * bean slots, with the machine in the "statemachine" slot, by the dialogs' renderer, and the view's
 * events that its event emitter takes as buttons.
 */
package host;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.osbp.abstractstatemachine.AbstractStateMachine;
import org.eclipse.osbp.ecview.core.common.context.ViewContext;
import org.eclipse.osbp.ecview.core.common.model.core.YEmbeddableEvent;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.xtext.dialogdsl.common.BeanViewRenderer;

import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

final class HostStatemachines {

	private HostStatemachines() {
	}

	/** A state machine of the parts is a view of its own. */
	static boolean isPart(Class<?> type) {
		return AbstractStateMachine.class.isAssignableFrom(type);
	}

	static AbstractStateMachine make(Class<?> view, IEclipseContext context) {
		AbstractStateMachine machine;
		try {
			machine = (AbstractStateMachine) view.getConstructor().newInstance();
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
		return machine;
	}

	/**
	 * The view's own events, which the machine's event emitter takes (set<On...>Event): a button
	 * each, as the view model would send them.
	 */
	private static HorizontalLayout eventButtons(AbstractStateMachine machine) {
		HorizontalLayout buttons = new HorizontalLayout();
		for (Map.Entry<String, Object> bean : machine.getBeanMap().entrySet()) {
			for (Method setter : bean.getValue().getClass().getMethods()) {
				if (setter.getName().startsWith("setOn") && setter.getName().endsWith("Event") && setter.getParameterCount() == 1
						&& setter.getParameterTypes()[0] == YEmbeddableEvent.class) {
					String event = "on" + setter.getName().substring(5, setter.getName().length() - 5);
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
