/*
 * Stand-in for the workbench's display part: a display (the dialog DSL's second screen) is made for
 * its UI and URI fragment and then injected, so it renders itself into its parent; a state machine
 * is shown by HostStatemachines; any other view is made as the reports' registrations or injection
 * make it.
 */
package host;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.osbp.abstractstatemachine.AbstractStateMachine;
import org.eclipse.osbp.xtext.dialogdsl.common.AbstractDisplay;

import com.vaadin.ui.UI;

final class HostDialogs {

	private HostDialogs() {
	}

	static Object make(String app, Class<?> view, IEclipseContext context) {
		if (AbstractDisplay.class.isAssignableFrom(view)) {
			Object display;
			try {
				display = view.getConstructor(UI.class, String.class).newInstance(context.get(UI.class), view.getName());
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("cannot make " + view.getName(), e);
			}
			ContextInjectionFactory.inject(display, context);
			return display;
		}
		if (AbstractStateMachine.class.isAssignableFrom(view)) {
			return HostStatemachines.make(view, context);
		}
		return HostReports.make(app, view, context);
	}
}
