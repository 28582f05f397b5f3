/* Stand-in for the framework's filter bar decorator: the locale, translated prompts and typing delay of a table's filter fields. */
package org.eclipse.osbp.xtext.table.common;

import java.util.Locale;

import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;

public class TableFilterDecorator {

	private final IDSLMetadataService dslMetadataService;
	private Locale locale;
	private int textChangeTimeout = 400;

	public TableFilterDecorator(IDSLMetadataService dslMetadataService, Locale locale) {
		this.dslMetadataService = dslMetadataService;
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

	/** The prompt of a filter field. */
	public String getFilterPrompt() {
		return dslMetadataService == null ? "filter" : dslMetadataService.translate(locale.toLanguageTag(), "filter");
	}
}
