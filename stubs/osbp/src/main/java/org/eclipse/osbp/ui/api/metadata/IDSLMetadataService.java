/* Stand-in for the framework's metadata service of the models: here the translation of model keys into a language. */
package org.eclipse.osbp.ui.api.metadata;

public interface IDSLMetadataService {

	/** The text of a key in the language (a language tag like "en-US"); the key itself where none is known. */
	String translate(String languageTag, String key);
}
