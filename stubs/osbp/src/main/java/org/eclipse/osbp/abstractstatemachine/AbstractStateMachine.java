/*
 * Stand-in for the framework's state machine base: starts the machine, processes its events one at
 * a time through a thread-safe queue (synchronously for the caller), routes the states' enable, set,
 * get, clear, append, remove, toggle and update calls by property name to the participant beans,
 * hands device commands to the peripheral service, and keeps timers, storage and data providers.
 */
package org.eclipse.osbp.abstractstatemachine;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.report.IReportProvider;
import org.eclipse.osbp.ui.api.statemachine.IDataProvider;
import org.eclipse.osbp.ui.api.statemachine.IStateMachine;
import org.eclipse.osbp.ui.api.statemachine.IStateMachineParticipant;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.vaadin.server.Page;
import com.vaadin.ui.Notification;
import com.vaadin.ui.UI;
import com.vaadin.ui.UIDetachedException;

public abstract class AbstractStateMachine implements IStateMachine {

	private static final Logger LOGGER = LoggerFactory.getLogger(AbstractStateMachine.class);

	private static final ScheduledExecutorService TIMERS = Executors.newSingleThreadScheduledExecutor(runnable -> {
		Thread thread = new Thread(runnable, "statemachine timers");
		thread.setDaemon(true);
		return thread;
	});

	protected Map<String, Object> beanMap = new LinkedHashMap<>();
	protected IUser user;
	protected List<IDataProvider.Provider> providerList = new CopyOnWriteArrayList<>();

	private Locale locale;
	private IThemeResourceService themeResourceService;
	private IDSLMetadataService dslMetadataService;
	private IReportProvider reportProvider;
	private final Map<String, Map<String, Object>> storage = new HashMap<>();
	private final Deque<MessageEvent> queue = new ArrayDeque<>();
	private final ReentrantLock lock = new ReentrantLock();
	private boolean processing;
	private volatile boolean disposed;
	private volatile String lastState;
	private UI ui;

	public abstract void initStatemachine();

	public abstract void doProcessEvent(IStateMachine statemachine, MessageEvent event);

	public abstract void setExternalState(String stateLiteral);

	/** Hands a DTO to the data providers; machines with an external DTO override this. */
	public void setExternalDto(Object dto) {
	}

	public Map<String, Object> getBeanMap() {
		return beanMap;
	}

	/** Creates the participants and registers the data providers among them. */
	@Override
	public void start() {
		ui = UI.getCurrent();
		initStatemachine();
		for (Object bean : beanMap.values()) {
			if (bean instanceof IDataProvider.Provider && !providerList.contains(bean)) {
				providerList.add((IDataProvider.Provider) bean);
			}
		}
	}

	/**
	 * Processes the event before returning. An event raised while another is being processed (by a
	 * participant the state drives) is queued and taken after it, one at a time. Events from other
	 * threads (timers, devices) wait for the running one and, when the machine runs in a UI, are
	 * processed under that UI's session as its own requests are.
	 */
	@Override
	public void processEvent(IStateMachine statemachine, MessageEvent event) {
		if (disposed) {
			LOGGER.debug("machine disposed, event {} dropped", event);
			return;
		}
		if (ui != null && ui.getSession() != null && UI.getCurrent() != ui && !lock.isHeldByCurrentThread()) {
			try {
				ui.access(() -> processEvent(statemachine, event));
			} catch (UIDetachedException e) {
				LOGGER.debug("terminal closed, event {} dropped", event);
			}
			return;
		}
		lock.lock();
		try {
			queue.add(event);
			if (processing) {
				return;
			}
			processing = true;
			try {
				MessageEvent next;
				while ((next = queue.poll()) != null) {
					try {
						doProcessEvent(this, next);
					} catch (RuntimeException e) {
						LOGGER.error("event " + next + " failed", e);
					}
					for (IDataProvider.Provider provider : providerList) {
						if (provider instanceof AbstractDataProvider) {
							((AbstractDataProvider) provider).fireQueued();
						}
					}
				}
			} finally {
				processing = false;
			}
		} finally {
			lock.unlock();
		}
	}

	/** Stops the machine when its view closes: it takes no more events and releases the devices. */
	public void dispose() {
		disposed = true;
		for (Object bean : participants()) {
			if (bean instanceof AbstractPeripheralService) {
				((AbstractPeripheralService) bean).releaseDevices();
			}
		}
	}

	/** Sends the event to this machine after the delay. */
	public void schedule(IStateMachine statemachine, int milliseconds, MessageEvent event) {
		TIMERS.schedule(() -> statemachine.processEvent(statemachine, event), milliseconds, TimeUnit.MILLISECONDS);
	}

	/**
	 * Hands the event being processed to the functions the states call: its id is kept in the
	 * storage under "event", "last" (e.g. the method key "onMethod3").
	 */
	@Override
	public void dispatchMessages(MessageEvent event) {
		putStorage("event", "last", event.getId());
	}

	/**
	 * Events raised while a state runs are only taken after it returns, so the bracket needs nothing
	 * here; blocking twice or releasing without a block is harmless.
	 */
	@Override
	public void blockQueueTaking(boolean block) {
	}

	@Override
	public void notifyTransition(String state, boolean changed) {
		lastState = state;
		LOGGER.debug("{} state {} {}", getClass().getSimpleName(), state, changed ? "entered" : "kept");
	}

	/** The state last reported by notifyTransition. */
	public String getLastState() {
		return lastState;
	}

	private List<Object> participants() {
		List<Object> participants = new ArrayList<>();
		for (Object bean : beanMap.values()) {
			if (bean instanceof IStateMachineParticipant) {
				participants.add(bean);
			}
		}
		return participants;
	}

	private static String capitalize(String id) {
		return Character.toUpperCase(id.charAt(0)) + id.substring(1);
	}

	private static Method method(Object bean, String name, int parameters) {
		for (Method method : bean.getClass().getMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == parameters) {
				return method;
			}
		}
		return null;
	}

	private static Object invoke(Object bean, Method method, Object... args) {
		try {
			return method.invoke(bean, args);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
			throw new IllegalStateException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The value converted to the setter's parameter type (numbers, text and booleans). */
	static Object convert(Object value, Class<?> type) {
		if (value == null) {
			if (type.isPrimitive()) {
				throw new IllegalArgumentException("null for " + type);
			}
			return null;
		}
		Class<?> boxed = type.isPrimitive() ? box(type) : type;
		if (boxed.isInstance(value)) {
			return value;
		}
		if (boxed == String.class) {
			return value.toString();
		}
		if (Number.class.isAssignableFrom(boxed)) {
			Number number = value instanceof Number ? (Number) value : Double.valueOf(value.toString().trim());
			if (boxed == Integer.class) {
				return number.intValue();
			} else if (boxed == Long.class) {
				return number.longValue();
			} else if (boxed == Float.class) {
				return number.floatValue();
			} else if (boxed == Short.class) {
				return number.shortValue();
			}
			return number.doubleValue();
		}
		if (boxed == Boolean.class) {
			return Boolean.valueOf(value.toString());
		}
		throw new IllegalArgumentException(value + " is no " + type.getName());
	}

	private static Class<?> box(Class<?> type) {
		if (type == int.class) {
			return Integer.class;
		} else if (type == long.class) {
			return Long.class;
		} else if (type == double.class) {
			return Double.class;
		} else if (type == float.class) {
			return Float.class;
		} else if (type == short.class) {
			return Short.class;
		} else if (type == boolean.class) {
			return Boolean.class;
		}
		return type;
	}

	/** Sets {@code <id>Enabled} on every participant that has it. */
	@Override
	public void enable(String id, boolean enable) {
		set(id + "Enabled", enable);
	}

	/** Sets the property on every participant that has it. */
	@Override
	public void set(String id, Object value) {
		String name = "set" + capitalize(id);
		boolean found = false;
		for (Object bean : participants()) {
			Method setter = method(bean, name, 1);
			if (setter != null) {
				found = true;
				invoke(bean, setter, convert(value, setter.getParameterTypes()[0]));
			}
		}
		if (!found) {
			LOGGER.debug("no participant has {}", id);
		}
	}

	/** The property of the first participant that has it, or null. */
	@Override
	public Object get(String id) {
		for (Object bean : participants()) {
			Method getter = method(bean, "get" + capitalize(id), 0);
			if (getter == null) {
				getter = method(bean, "is" + capitalize(id), 0);
			}
			if (getter != null) {
				return invoke(bean, getter);
			}
		}
		LOGGER.debug("no participant has {}", id);
		return null;
	}

	/** Empties a text property, and sets any other to null. */
	@Override
	public void clear(String id) {
		String name = "set" + capitalize(id);
		for (Object bean : participants()) {
			Method setter = method(bean, name, 1);
			if (setter != null) {
				invoke(bean, setter, setter.getParameterTypes()[0] == String.class ? "" : null);
			}
		}
	}

	@Override
	public void append(String id, String value) {
		Object current = get(id);
		set(id, (current == null ? "" : current.toString()) + value);
	}

	/** Removes the character at the position, or the last one for a negative position. */
	@Override
	public void remove(String id, int position) {
		Object current = get(id);
		if (current == null || current.toString().isEmpty()) {
			return;
		}
		StringBuilder text = new StringBuilder(current.toString());
		int index = position < 0 || position >= text.length() ? text.length() - 1 : position;
		set(id, text.deleteCharAt(index).toString());
	}

	@Override
	public void toggle(String id) {
		set(id, !Boolean.TRUE.equals(get(id)));
	}

	/** Stores the data source's DTO through its provider: {@code update<Id>(get<Id>())}. */
	@Override
	public void update(String id) {
		for (Object bean : participants()) {
			Method update = method(bean, "update" + capitalize(id), 1);
			Method getter = method(bean, "get" + capitalize(id), 0);
			if (update != null && getter != null) {
				invoke(bean, update, invoke(bean, getter));
				return;
			}
		}
		LOGGER.debug("no provider has data source {}", id);
	}

	/** A command to a device of the peripheral service, e.g. displayTextAt on the LineDisplay. */
	@Override
	public void set(String id, String device, Object value) {
		for (Object bean : participants()) {
			if (bean instanceof AbstractPeripheralService) {
				((AbstractPeripheralService) bean).deviceCommand(device, id, value);
			}
		}
	}

	/** A reading of a device of the peripheral service, e.g. ReadWeight of the Scale. */
	@Override
	public Object get(String id, String device) {
		for (Object bean : participants()) {
			if (bean instanceof AbstractPeripheralService) {
				return ((AbstractPeripheralService) bean).deviceQuery(device, id);
			}
		}
		return null;
	}

	@Override
	public void putStorage(String key, String attribute, Object value) {
		synchronized (storage) {
			storage.computeIfAbsent(key, k -> new HashMap<>()).put(attribute, value);
		}
	}

	@Override
	public Object getStorage(String key, String attribute) {
		synchronized (storage) {
			Map<String, Object> attributes = storage.get(key);
			return attributes == null ? null : attributes.get(attribute);
		}
	}

	@Override
	public String getTranslation(String token) {
		if (dslMetadataService == null) {
			return token;
		}
		return dslMetadataService.translate(getLocale().toLanguageTag(), token);
	}

	@Override
	public void notificationShow(String caption, String description, Notification.Type type) {
		if (Page.getCurrent() != null) {
			Notification.show(caption, description, type);
		} else {
			LOGGER.warn("{}: {}", caption, description);
		}
	}

	/** The theme's resources; without a theme service there are none (every lookup answers null). */
	@Override
	public IThemeResourceService getThemeResourceService() {
		if (themeResourceService == null) {
			return (IThemeResourceService) Proxy.newProxyInstance(IThemeResourceService.class.getClassLoader(),
					new Class<?>[] { IThemeResourceService.class }, (proxy, method, args) -> null);
		}
		return themeResourceService;
	}

	@Override
	public void setThemeResourceService(IThemeResourceService themeResourceService) {
		this.themeResourceService = themeResourceService;
	}

	@Override
	public void setDslMetadataService(IDSLMetadataService dslMetadataService) {
		this.dslMetadataService = dslMetadataService;
	}

	public IReportProvider getReportProvider() {
		return reportProvider;
	}

	@Override
	public void setReportProvider(IReportProvider reportProvider) {
		this.reportProvider = reportProvider;
	}

	@Override
	public void setUser(IUser user) {
		this.user = user;
	}

	@Override
	public IUser getUser() {
		return user;
	}

	public Locale getLocale() {
		if (locale != null) {
			return locale;
		}
		return user != null ? user.getLocale() : Locale.getDefault();
	}

	@Override
	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	/** The terminal's address: the browser's when the machine runs in a UI, else the setting pos.host. */
	@Override
	public String getHostName() {
		UI current = ui != null ? ui : UI.getCurrent();
		if (current != null && current.getSession() != null && current.getPage().getWebBrowser().getAddress() != null) {
			return current.getPage().getWebBrowser().getAddress();
		}
		return System.getProperty("pos.host", "127.0.0.1");
	}

	/** The port of the terminal's device service (setting pos.remotePort). */
	@Override
	public int getRemotePort() {
		return Integer.getInteger("pos.remotePort", 9090);
	}

}
