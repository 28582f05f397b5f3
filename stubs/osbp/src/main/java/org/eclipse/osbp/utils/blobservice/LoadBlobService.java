/* Stand-in for the framework's blob service loader: gives the one blob service of the running product. */
package org.eclipse.osbp.utils.blobservice;

public class LoadBlobService {

	private static BlobService service;

	private LoadBlobService() {
	}

	public static synchronized BlobService execute() {
		if (service == null) {
			service = new BlobService();
		}
		return service;
	}
}
