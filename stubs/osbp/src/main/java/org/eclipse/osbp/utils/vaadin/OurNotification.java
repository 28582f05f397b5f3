/* Stand-in for the framework's notification helper: shows a caption and a description to the user, exceptions as error notices. */
package org.eclipse.osbp.utils.vaadin;

import com.vaadin.ui.Notification;

public final class OurNotification {

	public enum Type {
		EXCEPTION(Notification.Type.ERROR_MESSAGE);

		private final Notification.Type vaadinType;

		Type(Notification.Type vaadinType) {
			this.vaadinType = vaadinType;
		}
	}

	private OurNotification() {
	}

	public static void show(String caption, String description, Type type) {
		Notification.show(caption, description, type.vaadinType);
	}
}
