/*
 * Stand-in for the framework's data interchange worker base: the settings of one import or export
 * run (direction, file, services), its export file handling, and its progress area in the UI,
 * which follows the engine's events.
 */
package org.eclipse.osbp.xtext.datainterchange.common;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.eclipse.osbp.core.api.persistence.IPersistenceService;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.ui.api.customfields.IBlobService;
import org.milyn.event.ExecutionEvent;
import org.milyn.event.ExecutionEventListener;
import org.milyn.event.types.ElementPresentEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.ProgressIndicator;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

@SuppressWarnings("deprecation")
public abstract class WorkerThreadRunnable implements Runnable, ExecutionEventListener {

	public enum Direction {
		IMPORT, EXPORT
	}

	/** Property that makes imports delete their file when done. */
	public static final String DELETE_FILE_AFTER_IMPORT = "datainterchange.deleteFileAfterImport";
	/** Suffix of an export file while it is written; renameFile takes it away (three characters). */
	public static final String EXPORT_SUFFIX = "tmp";

	private static final Logger log = LoggerFactory.getLogger(WorkerThreadRunnable.class);

	private String name;
	private Direction direction = Direction.IMPORT;
	private URL fileURL;
	private long length;
	private long avgElementSize = 1;
	private long elements;
	private boolean executionDone;
	private boolean executionFailed;
	private IPersistenceService persistenceService;
	private IEventDispatcher eventDispatcher;
	private IBlobService blobService;
	private UI ui;
	private VerticalLayout progressBarArea;
	private ProgressIndicator progressBar;
	private Label progressLabel;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Direction getDirection() {
		return direction;
	}

	public void setDirection(Direction direction) {
		this.direction = direction;
	}

	public URL getFileURL() {
		return fileURL;
	}

	/** A URL ("file:/...", "http://...") or a file path. */
	public void setFileURL(String url) {
		try {
			fileURL = url.matches("^[a-zA-Z][a-zA-Z0-9+.-]+:/.*") ? new URL(url) : Paths.get(url).toAbsolutePath().toUri().toURL();
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(url, e);
		}
	}

	public IPersistenceService getPersistenceService() {
		return persistenceService;
	}

	public void setPersistenceService(IPersistenceService persistenceService) {
		this.persistenceService = persistenceService;
	}

	public IEventDispatcher getEventDispatcher() {
		return eventDispatcher;
	}

	public void setEventDispatcher(IEventDispatcher eventDispatcher) {
		this.eventDispatcher = eventDispatcher;
	}

	public IBlobService getBlobService() {
		return blobService;
	}

	public void setBlobService(IBlobService blobService) {
		this.blobService = blobService;
	}

	public void setUi(UI ui) {
		this.ui = ui;
	}

	public boolean isDeleteFileAfterImport() {
		return Boolean.getBoolean(DELETE_FILE_AFTER_IMPORT);
	}

	/** The expected size of the data, in the unit of the average element size. */
	public void setLength(long length) {
		this.length = length;
	}

	public void setAvgElementSize(long avgElementSize) {
		this.avgElementSize = avgElementSize;
	}

	public boolean isExecutionDone() {
		return executionDone;
	}

	public void setExecutionDone(boolean executionDone) {
		this.executionDone = executionDone;
		showProgress(executionFailed ? "failed" : "done", 1f);
	}

	public boolean isExecutionFailed() {
		return executionFailed;
	}

	public void setExecutionFailed(boolean executionFailed) {
		this.executionFailed = executionFailed;
	}

	public void setProgressIndeterminated(boolean indeterminate) {
		if (progressBar != null) {
			access(() -> progressBar.setIndeterminate(indeterminate));
		}
	}

	/** The progress bar and its label, to be put under the button that started this worker. */
	public synchronized Component getProgressBarArea() {
		if (progressBarArea == null) {
			progressBar = new ProgressIndicator(0f);
			progressBar.setPollingInterval(500);
			progressLabel = new Label(direction.name().toLowerCase());
			progressBarArea = new VerticalLayout(progressBar, progressLabel);
		}
		return progressBarArea;
	}

	/** Counts the elements the engine meets and shows their share of the expected length. */
	@Override
	public void onEvent(ExecutionEvent event) {
		if (event instanceof ElementPresentEvent) {
			elements++;
			if (length > 0 && elements % 100 == 0) {
				showProgress(null, Math.min(1f, (float) (elements * avgElementSize) / length));
			}
		}
	}

	public void deleteFile(Path file, String logPrefix) {
		try {
			if (Files.deleteIfExists(file)) {
				log.info("{} file [{}] deleted", logPrefix, file);
			}
		} catch (IOException e) {
			log.error("{} file [{}] could not be deleted: {}", logPrefix, file, e.getMessage());
		}
	}

	/** Renames the file within its folder; answers the new path, or the old one when it fails. */
	public Path renameFile(Path file, String newName) {
		try {
			return Files.move(file, file.resolveSibling(newName), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			log.error("file [{}] could not be renamed to {}: {}", file, newName, e.getMessage());
			return file;
		}
	}

	/**
	 * Creates the file an export is written to: the file of getFileURL() (ownFile) or the named file
	 * beside it, with the temporary suffix. Answers {path, file stream, buffered stream on it}; the
	 * streams are null when the file cannot be created.
	 */
	public Object[] createExportFileComponents(String entityName, String fileName, boolean ownFile) {
		Path target = Paths.get(fileURL.getPath());
		if (!ownFile && fileName != null) {
			target = target.resolveSibling(fileName);
		}
		Path path = target.resolveSibling(target.getFileName() + EXPORT_SUFFIX);
		try {
			OutputStream file = Files.newOutputStream(path);
			return new Object[] { path, file, new BufferedOutputStream(file) };
		} catch (IOException e) {
			log.error("export file for {} could not be created: {}", entityName, e.getMessage());
			return new Object[] { path, null, null };
		}
	}

	private void showProgress(String text, float value) {
		if (progressBar != null) {
			access(() -> {
				progressBar.setValue(value);
				if (text != null) {
					progressLabel.setValue(text);
				}
			});
		}
	}

	private void access(Runnable change) {
		if (ui != null && ui.getSession() != null) {
			ui.access(change);
		} else {
			change.run();
		}
	}
}
