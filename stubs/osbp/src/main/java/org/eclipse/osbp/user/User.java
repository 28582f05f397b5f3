/* Stand-in for the framework's user: keeps the locale and the table settings in memory for one named user. */
package org.eclipse.osbp.user;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.eclipse.osbp.ui.api.user.IUser;

public class User implements IUser {

	private final String userName;
	private Locale locale = Locale.getDefault();
	private final Map<String, Object> properties = new ConcurrentHashMap<>();
	private final Set<UserLocaleListener> localeListeners = new CopyOnWriteArraySet<>();
	private final Map<String, List<String>> inFilterMap = new LinkedHashMap<>();
	private final Map<String, List<String>> notFilterMap = new LinkedHashMap<>();

	public User(String userName) {
		this.userName = userName;
	}

	@Override
	public String getUserName() {
		return userName;
	}

	@Override
	public Locale getLocale() {
		return locale;
	}

	/** Switches the user's locale and tells the views listening. */
	public void setLocale(Locale locale) {
		this.locale = locale;
		for (UserLocaleListener listener : localeListeners) {
			listener.localeChanged(locale);
		}
	}

	/** The administrator of this stand-in is limited by no id lists. */
	@Override
	public UserFilter getUserFilter() {
		return new UserFilter() {
			@Override
			public Map<String, List<String>> getInFilterMap() {
				return inFilterMap;
			}

			@Override
			public Map<String, List<String>> getNotFilterMap() {
				return notFilterMap;
			}
		};
	}

	@SuppressWarnings("unchecked")
	@Override
	public ColumnUtil getColumnUtil() {
		return new ColumnUtil() {
			@Override
			public Map<Object, Integer> getVisibleColumns(String key) {
				Object value = properties.get(key);
				return value instanceof Map ? (Map<Object, Integer>) value : null;
			}

			@Override
			public String getColumnWidth(String key) {
				Object value = properties.get(key);
				return value == null ? null : value.toString();
			}

			@Override
			public String getColumnCollapsed(String key) {
				Object value = properties.get(key);
				return value == null ? null : value.toString();
			}
		};
	}

	@Override
	public void addToProperties(String key, Object value) {
		properties.put(key, value);
	}

	@Override
	public void removeFromProperties(String key) {
		properties.remove(key);
	}

	@Override
	public void addUserLocaleListener(UserLocaleListener listener) {
		localeListeners.add(listener);
	}

	@Override
	public void removeUserLocaleListener(UserLocaleListener listener) {
		localeListeners.remove(listener);
	}
}
