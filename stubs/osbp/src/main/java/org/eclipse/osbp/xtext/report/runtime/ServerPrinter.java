/*
 * Stand-in for the server's printer (a device, plain): each PDF it is given to print is written
 * as a file into the folder that the setting printer.dir names (default: the folder "printer" in
 * the temp folder), and the log says which.
 */
package org.eclipse.osbp.xtext.report.runtime;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class ServerPrinter {

	private static final Logger LOGGER = LoggerFactory.getLogger(ServerPrinter.class);

	private ServerPrinter() {
	}

	/** Prints a PDF: writes it as a new file named after the job into the printer's folder. */
	static void print(String job, byte[] pdf) {
		try {
			Path folder = Files.createDirectories(Paths.get(System.getProperty("printer.dir", System.getProperty("java.io.tmpdir") + "/printer")));
			Path printed = Files.write(Files.createTempFile(folder, job + "-", ".pdf"), pdf);
			LOGGER.info("printed " + job + " on the server's printer: " + printed);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
