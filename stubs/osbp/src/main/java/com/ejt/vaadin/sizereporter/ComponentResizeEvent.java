/* Stand-in for the SizeReporter add-on: the size that the browser reported for a component. */
package com.ejt.vaadin.sizereporter;

import com.vaadin.ui.Component;

public class ComponentResizeEvent extends Component.Event {

	private static final long serialVersionUID = 1L;

	private final int width;
	private final int height;

	public ComponentResizeEvent(Component source, int width, int height) {
		super(source);
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
