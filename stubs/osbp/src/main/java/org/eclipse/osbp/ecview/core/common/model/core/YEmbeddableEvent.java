/* Stand-in for the view renderer's embeddable event: a UI element's event (click, focus, blur) handed to a bean. */
package org.eclipse.osbp.ecview.core.common.model.core;

public class YEmbeddableEvent {

	private final Object source;

	public YEmbeddableEvent(Object source) {
		this.source = source;
	}

	/** The UI element that raised the event. */
	public Object getSource() {
		return source;
	}
}
