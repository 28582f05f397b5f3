/*
 * Builds a CustomerDisplay the way the workbench's display part builds it: UiProvider creates the
 * handle by its fragment name, and context injection then supplies the parent layout and the blob
 * service. The test checks that the image slot's BlobConverter holds exactly the injected blob
 * service. It then changes the DTO in the "main" bean slot and checks that the labels, found by id
 * in the parent's component tree, show the new values.
 */
package net.pelnono.sample.pos.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.pelnono.sample.pos.dtos.CustomerDisplayDto;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.osbp.blob.component.BlobConverter;
import org.eclipse.osbp.ui.api.customfields.IBlobService;
import org.junit.Test;

import com.vaadin.ui.Component;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

/**
 * The customer display made as the workbench's display part makes it: created for its fragment,
 * then injected into its parent.
 */
public class CustomerDisplayTest {

	@Test
	public void showsTheTotalAndMessageOfItsCustomerDisplayDto() {
		// A proxy that returns null from every method; the test only compares its identity.
		IBlobService blobs = (IBlobService) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IBlobService.class }, (proxy, method, args) -> null);
		VerticalLayout parent = new VerticalLayout();
		IEclipseContext context = EclipseContextFactory.create();
		// The display takes its parent layout and blob service from this context during injection.
		context.set(VerticalLayout.class, parent);
		context.set(IBlobService.class, blobs);
		CustomerDisplay.UiProvider provider = new CustomerDisplay.UiProvider();
		CustomerDisplay display = (CustomerDisplay) provider.createHandle(null, provider.getFragmentName());
		ContextInjectionFactory.inject(display, context);

		// the image slot converts blobs through the host's blob service
		assertSame(blobs, ((BlobConverter) display.getViewContext().getBeanSlot("img").getValue()).getBlobService());
		CustomerDisplayDto dto = (CustomerDisplayDto) display.getViewContext().getBeanSlot("main").getValue();
		// The DTO is changed after injection, so the label checks below show that the binding
		// follows later changes, rendering 12.5 as "12.5".
		dto.setTotalAmount(12.5);
		dto.setMessage("Thank you");

		assertEquals("12.5", label(parent, "main.totalAmount").getValue());
		assertEquals("Thank you", label(parent, "main.message").getValue());
	}

	/**
	 * Searches the whole tree depth-first and returns the first component with that id. A missing
	 * id throws an AssertionError naming it, and a match that is not a Label fails the cast.
	 */
	private static Label label(HasComponents root, String id) {
		List<Component> all = new ArrayList<>();
		collect(root, all);
		for (Component component : all) {
			if (id.equals(component.getId())) {
				return (Label) component;
			}
		}
		throw new AssertionError("no " + id);
	}

	/**
	 * Adds each child before its own children, recursing into every container.
	 */
	private static void collect(HasComponents root, List<Component> all) {
		for (Iterator<Component> i = root.iterator(); i.hasNext();) {
			Component component = i.next();
			all.add(component);
			if (component instanceof HasComponents) {
				collect((HasComponents) component, all);
			}
		}
	}
}
