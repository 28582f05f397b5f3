/*
 * Stand-in for the framework's blob service: keeps each blob as a file (content plus a properties
 * file with its name and mime type) in the folder named by the property "blob.dir" (default: a
 * folder in the temp dir), under a generated id.
 */
package org.eclipse.osbp.utils.blobservice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Properties;
import java.util.UUID;

import org.eclipse.osbp.ui.api.customfields.IBlobService;

public class BlobService implements IBlobService {

	private final Path folder = Paths.get(System.getProperty("blob.dir", System.getProperty("java.io.tmpdir") + "/osbp-blobs"));

	@Override
	public String createBlobMapping(InputStream stream, String fileName, String mimeType) {
		try {
			return store(stream.readAllBytes(), fileName, mimeType);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Stores base64 encoded data; answers the blob id. */
	public String createBlobMapping(String base64, String fileName, String mimeType) {
		return store(Base64.getMimeDecoder().decode(base64), fileName, mimeType);
	}

	/** The blob's content, base64 encoded (one resolution is kept: the stored one); null for an unknown id. */
	public String getBase64Image(String blobId, int resolution) {
		Path data = folder.resolve(blobId + ".bin");
		try {
			return Files.exists(data) ? Base64.getEncoder().encodeToString(Files.readAllBytes(data)) : null;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String getBlobFilename(String blobId) {
		return info(blobId).getProperty("fileName");
	}

	public String getBlobMimeType(String blobId) {
		return info(blobId).getProperty("mimeType");
	}

	private synchronized String store(byte[] data, String fileName, String mimeType) {
		String id = UUID.randomUUID().toString();
		Properties info = new Properties();
		if (fileName != null) {
			info.setProperty("fileName", fileName);
		}
		if (mimeType != null) {
			info.setProperty("mimeType", mimeType);
		}
		try {
			Files.createDirectories(folder);
			Files.write(folder.resolve(id + ".bin"), data);
			try (OutputStream out = Files.newOutputStream(folder.resolve(id + ".properties"))) {
				info.store(out, null);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return id;
	}

	private Properties info(String blobId) {
		Properties info = new Properties();
		Path file = folder.resolve(blobId + ".properties");
		if (Files.exists(file)) {
			try (InputStream in = Files.newInputStream(file)) {
				info.load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return info;
	}
}
