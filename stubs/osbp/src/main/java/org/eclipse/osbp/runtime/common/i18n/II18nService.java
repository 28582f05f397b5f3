/* Stand-in for the framework's translation service of rendered views. */
package org.eclipse.osbp.runtime.common.i18n;

import java.util.Locale;

public interface II18nService {

	/** The text for the key in the locale, or the key itself. */
	String getValue(String key, Locale locale);
}
