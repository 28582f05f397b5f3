/* Stand-in for the framework's blob converter: turns a blob id of a DTO into what an image field shows, through the blob service. */
package org.eclipse.osbp.blob.component;

import org.eclipse.osbp.ui.api.customfields.IBlobService;

public class BlobConverter {

	private final IBlobService blobService;

	public BlobConverter(IBlobService blobService) {
		this.blobService = blobService;
	}

	public IBlobService getBlobService() {
		return blobService;
	}
}
