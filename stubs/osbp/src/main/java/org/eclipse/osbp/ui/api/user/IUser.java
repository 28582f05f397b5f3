/* Stand-in for the framework's signed-in user: locale, table settings kept as properties, and the id filters that limit what the user may see. */
package org.eclipse.osbp.ui.api.user;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public interface IUser {

	/** Told when the user switches the locale. */
	interface UserLocaleListener {
		void localeChanged(Locale locale);
	}

	/** The id lists per entity that a datamart adds as in / not in conditions. */
	interface UserFilter {
		Map<String, List<String>> getInFilterMap();

		Map<String, List<String>> getNotFilterMap();
	}

	/** The table settings (column order, widths, collapsed columns) read back from the properties. */
	interface ColumnUtil {
		Map<Object, Integer> getVisibleColumns(String key);

		String getColumnWidth(String key);

		String getColumnCollapsed(String key);
	}

	String getUserName();

	Locale getLocale();

	UserFilter getUserFilter();

	ColumnUtil getColumnUtil();

	void addToProperties(String key, Object value);

	void removeFromProperties(String key);

	void addUserLocaleListener(UserLocaleListener listener);

	void removeUserLocaleListener(UserLocaleListener listener);
}
