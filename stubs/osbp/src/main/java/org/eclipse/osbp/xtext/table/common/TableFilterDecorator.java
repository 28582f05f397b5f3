/* Stand-in for the framework's filter bar decorator: the locale and the typing delay of a table's filter fields. */
package org.eclipse.osbp.xtext.table.common;

import java.util.Locale;

import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;

public class TableFilterDecorator {

	private Locale locale;
	private int textChangeTimeout = 400;

	public TableFilterDecorator(IDSLMetadataService dslMetadataService, Locale locale) {
		this.locale = locale;
	}

	/** Milliseconds without typing before a filter text applies. */
	public void setTextChangeTimeout(int textChangeTimeout) {
		this.textChangeTimeout = textChangeTimeout;
	}

	public int getTextChangeTimeout() {
		return textChangeTimeout;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public Locale getLocale() {
		return locale;
	}
}
