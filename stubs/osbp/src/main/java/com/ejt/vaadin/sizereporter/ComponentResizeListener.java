/* Stand-in for the SizeReporter add-on: told when the reported component's size changes. */
package com.ejt.vaadin.sizereporter;

import java.io.Serializable;

public interface ComponentResizeListener extends Serializable {
	void sizeChanged(ComponentResizeEvent event);
}
