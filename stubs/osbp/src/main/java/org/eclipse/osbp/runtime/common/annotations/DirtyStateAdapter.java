/* Stand-in for the framework's dirty state adapter of a DTO: while active, any property change of the DTO marks it dirty. */
package org.eclipse.osbp.runtime.common.annotations;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class DirtyStateAdapter implements PropertyChangeListener {

	private boolean active = true;
	private boolean dirty;

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		if (active) {
			dirty = true;
		}
	}
}
