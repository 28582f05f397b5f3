/*
 * Stand-in for the workbench's Vaadin executor: work asked for during a UI request runs at once
 * with that UI's session held (so notifications reach the page); work asked for outside a request
 * runs on a background thread.
 */
package host;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.osbp.vaaclipse.api.VaadinExecutorService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.vaadin.ui.UI;

public class HostExecutor implements VaadinExecutorService {

	private static final Logger LOGGER = LoggerFactory.getLogger(HostExecutor.class);
	private final ExecutorService background = Executors.newCachedThreadPool(runnable -> {
		Thread thread = new Thread(runnable, "host executor");
		thread.setDaemon(true);
		return thread;
	});

	@Override
	public void invokeLater(IEclipseContext eclipseContext, Runnable runnable) {
		if (UI.getCurrent() != null) {
			runnable.run();
		} else {
			background.execute(() -> {
				try {
					runnable.run();
				} catch (RuntimeException e) {
					LOGGER.error("background work failed", e);
				}
			});
		}
	}
}
