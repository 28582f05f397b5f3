/* Stand-in for the view renderer's embeddable event: the type of a UI element's event (click, focus, blur) handed to a bean; nothing reads its content. */
package org.eclipse.osbp.ecview.core.common.model.core;

public class YEmbeddableEvent {
}
