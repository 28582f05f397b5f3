/*
 * Builds dialogs the way the workbench does, by context injection with a fresh VerticalLayout as
 * parent, then checks what they render and expose. A mobile view and a display show their view id,
 * services and bean slots, and the cash mobile keyboard drives its password entry field.
 */
package net.pelnono.sample.foodmart.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.user.User;
import org.junit.Test;

import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.Label;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

/**
 * The dialogs made as the workbench makes them, by injection into their parent, show their beans.
 */
public class DialogsTest {

	/**
	 * Depth-first search in child order, the given component included; returns the first component
	 * whose id matches, or null when none does, so a missing id makes the instanceof checks fail
	 * rather than throw.
	 */
	static Component find(Component component, String id) {
		if (id.equals(component.getId())) {
			return component;
		}
		if (component instanceof HasComponents) {
			for (Iterator<Component> children = ((HasComponents) component).iterator(); children.hasNext();) {
				Component found = find(children.next(), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * A new context per dialog, so no two dialogs share a parent layout or user; injection takes
	 * the layout to fill and the IUser from here.
	 */
	static IEclipseContext context(VerticalLayout parent) {
		IEclipseContext context = EclipseContextFactory.create("dialog");
		context.set(VerticalLayout.class, parent);
		context.set(IUser.class, new User("cashier"));
		return context;
	}

	@Test
	public void mobileViewAndDisplayShowTheirDto() throws Exception {
		VerticalLayout employeeView = new VerticalLayout();
		EmployeeMobile employee = ContextInjectionFactory.make(EmployeeMobile.class, context(employeeView));
		assertEquals("net.pelnono.sample.foodmart.uimodels.Employee", employee.getViewContext().getViewId());
		assertNotNull(employee.getViewContext().getService(org.eclipse.osbp.runtime.common.i18n.II18nService.class.getName()));
		assertTrue(find(employeeView, "main.fullName") instanceof Label);

		VerticalLayout displayView = new VerticalLayout();
		// The display is constructed first and injected afterwards, the second way a dialog gets
		// bound to its context.
		CashSlipDisplay display = new CashSlipDisplay((UI) null, CashSlipDisplay.class.getName());
		ContextInjectionFactory.inject(display, context(displayView));
		assertTrue(display.getViewContext().getBeanSlot("img").getValue() instanceof org.eclipse.osbp.blob.component.BlobConverter);
		assertTrue(find(displayView, "main.totalAmount") instanceof Label);
	}

	@Test
	public void cashMobileShowsTheParticipantsTheMachineDrives() throws Exception {
		VerticalLayout view = new VerticalLayout();
		ContextInjectionFactory.make(CashMobile.class, context(view));
		Button one = (Button) find(view, "numericKeyboard.one");
		// The key can still be disabled when make returns, so the loop polls every 20 ms for up to
		// 5000 ms before the assert.
		long deadline = System.currentTimeMillis() + 5000;
		while (!one.isEnabled() && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
		}
		assertTrue(one.isEnabled());
		one.click();
		assertEquals("1", ((Label) find(view, "uiController.passwordEntry")).getValue());
	}
}
