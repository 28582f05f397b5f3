/* Stand-in for the framework's translation service: translates through the DSL metadata service. */
package org.eclipse.osbp.vaaclipse.addons.softwarefactory.service;

import java.util.Locale;

import org.eclipse.osbp.runtime.common.i18n.II18nService;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;

public class OSBPI18nService implements II18nService {

	private IDSLMetadataService dslMetadataService;

	public void setDSLMetadataService(IDSLMetadataService dslMetadataService) {
		this.dslMetadataService = dslMetadataService;
	}

	@Override
	public String getValue(String key, Locale locale) {
		if (dslMetadataService == null || key == null) {
			return key;
		}
		return dslMetadataService.translate(locale.toLanguageTag(), key);
	}
}
