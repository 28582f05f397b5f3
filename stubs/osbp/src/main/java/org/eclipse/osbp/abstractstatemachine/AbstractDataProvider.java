/*
 * Stand-in for the framework's state machine data provider base: registers a DTO service per data
 * source, receives DTOs by data source name, and keeps the change notifications that are fired
 * after the running event (fireAsync).
 */
package org.eclipse.osbp.abstractstatemachine;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.ui.api.statemachine.IDataProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractDataProvider extends AbstractEventSource implements IDataProvider, IDataProvider.Provider {

	private static final Logger LOGGER = LoggerFactory.getLogger(AbstractDataProvider.class);

	protected boolean fireAsync;
	protected final Queue<Runnable> queue = new ConcurrentLinkedQueue<>();
	protected final Map<String, Object> dtoServices = new HashMap<>();

	/** The DTO service of the class serves the data source from now on. */
	@Override
	public void addDatasource(String name, Class<?> dtoClass) {
		dtoServices.put(name, DtoServiceAccess.getService(dtoClass));
	}

	/** Hands the DTO to the provider's setter of the data source: {@code set<Name>(dto)}. */
	@Override
	public void set(Provider provider, String name, Object value) {
		String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
		for (Method method : provider.getClass().getMethods()) {
			if (method.getName().equals(setter) && method.getParameterCount() == 1
					&& (value == null || method.getParameterTypes()[0].isInstance(value))) {
				try {
					method.invoke(provider, value);
					return;
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("cannot set " + name, e);
				}
			}
		}
		LOGGER.warn("{} has no data source {}", provider.getClass().getName(), name);
	}

	/** Fires the notifications queued while the last event ran. */
	void fireQueued() {
		Runnable notification;
		while ((notification = queue.poll()) != null) {
			try {
				notification.run();
			} catch (RuntimeException e) {
				LOGGER.warn("exception in notification ignored", e);
			}
		}
	}
}
