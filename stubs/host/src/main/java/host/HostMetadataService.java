/* Stand-in for the workbench's model metadata service: no translations ship with the parts, so a key stands for itself in every language. */
package host;

import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;

public class HostMetadataService implements IDSLMetadataService {

	@Override
	public String translate(String languageTag, String key) {
		return key;
	}
}
