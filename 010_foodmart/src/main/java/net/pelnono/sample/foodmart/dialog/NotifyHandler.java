/*
 * E4 command handler that shows a Vaadin error notification with fixed text when run, and is
 * always enabled.
 */
package net.pelnono.sample.foodmart.dialog;

import com.vaadin.ui.Notification;

import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;

public class NotifyHandler {
	@Execute
	public void exec() {
		Notification.show("Foo", Notification.Type.ERROR_MESSAGE);
	}
	@CanExecute
	public boolean canexec() {
		return true;
	}
}
