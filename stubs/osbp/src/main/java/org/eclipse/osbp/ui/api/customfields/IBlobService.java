/* Stand-in for the framework's blob service interface: stores binaries (images, documents) under a generated id. */
package org.eclipse.osbp.ui.api.customfields;

import java.io.InputStream;

public interface IBlobService {

	/** Stores the stream's content with its file name and mime type; answers the id it is kept under. */
	String createBlobMapping(InputStream stream, String fileName, String mimeType);
}
