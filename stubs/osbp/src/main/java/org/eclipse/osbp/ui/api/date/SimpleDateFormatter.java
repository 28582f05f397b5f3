/* Stand-in for the framework's date formats by name: the locale's date formats of java.text. */
package org.eclipse.osbp.ui.api.date;

import java.text.DateFormat;
import java.util.Locale;

public final class SimpleDateFormatter {

	private SimpleDateFormatter() {
	}

	/** The format named LONGDATE, SHORTDATE, LONGTIME, ...: date part by the name's length word, with time where it says TIME. */
	public static DateFormat getFormat(String name, Locale locale) {
		String key = name.toUpperCase(Locale.ROOT);
		int style = key.startsWith("LONG") ? DateFormat.LONG : key.startsWith("SHORT") ? DateFormat.SHORT : DateFormat.MEDIUM;
		Locale formatLocale = locale == null ? Locale.getDefault() : locale;
		if (key.endsWith("TIME")) {
			return DateFormat.getDateTimeInstance(style, style, formatLocale);
		}
		return DateFormat.getDateInstance(style, formatLocale);
	}
}
