/* Stand-in for the framework's state machine interface: events in, participants driven by property name. */
package org.eclipse.osbp.ui.api.statemachine;

import java.util.Locale;

import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.report.IReportProvider;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.eclipse.osbp.ui.api.user.IUser;

import com.vaadin.ui.Notification;

public interface IStateMachine {

	/** A payment handed over by a cash recycler. */
	interface Payment {
	}

	void start();

	void processEvent(IStateMachine statemachine, MessageEvent event);

	void dispatchMessages(MessageEvent event);

	void blockQueueTaking(boolean block);

	void notifyTransition(String state, boolean changed);

	void enable(String id, boolean enable);

	void set(String id, Object value);

	void set(String id, String device, Object value);

	Object get(String id);

	Object get(String id, String device);

	void clear(String id);

	void append(String id, String value);

	void remove(String id, int position);

	void toggle(String id);

	void update(String id);

	void putStorage(String key, String attribute, Object value);

	Object getStorage(String key, String attribute);

	String getTranslation(String token);

	void notificationShow(String caption, String description, Notification.Type type);

	IThemeResourceService getThemeResourceService();

	void setThemeResourceService(IThemeResourceService themeResourceService);

	void setDslMetadataService(IDSLMetadataService dslMetadataService);

	void setReportProvider(IReportProvider reportProvider);

	void setUser(IUser user);

	IUser getUser();

	void setLocale(Locale locale);

	String getHostName();

	int getRemotePort();
}
