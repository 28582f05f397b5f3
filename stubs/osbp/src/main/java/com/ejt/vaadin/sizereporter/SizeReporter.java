/*
 * Stand-in for the SizeReporter add-on: an extension of a component whose script (sizereporter.js)
 * measures the component's element in the browser and reports its size in pixels whenever it
 * changes; the listeners are then told.
 */
package com.ejt.vaadin.sizereporter;

import java.util.ArrayList;
import java.util.List;

import com.vaadin.annotations.JavaScript;
import com.vaadin.server.AbstractJavaScriptExtension;
import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.Component;

@JavaScript("sizereporter.js")
public class SizeReporter extends AbstractJavaScriptExtension {

	private static final long serialVersionUID = 1L;

	private final List<ComponentResizeListener> listeners = new ArrayList<>();

	public SizeReporter(Component component) {
		extend((AbstractComponent) component);
		addFunction("sizeChanged", arguments -> reportSize((int) arguments.getNumber(0), (int) arguments.getNumber(1)));
	}

	public void addResizeListener(ComponentResizeListener listener) {
		listeners.add(listener);
	}

	public void removeResizeListener(ComponentResizeListener listener) {
		listeners.remove(listener);
	}

	/** The component has the given size in pixels: the listeners are told. */
	public void reportSize(int width, int height) {
		ComponentResizeEvent event = new ComponentResizeEvent((Component) getParent(), width, height);
		for (ComponentResizeListener listener : new ArrayList<>(listeners)) {
			listener.sizeChanged(event);
		}
	}
}
