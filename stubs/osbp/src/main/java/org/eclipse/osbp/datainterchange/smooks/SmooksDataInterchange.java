/*
 * Stand-in for the framework's data interchange service, running Smooks: an engine is a Smooks
 * instance made from a configuration (CSV/XML readers with Java bean bindings for imports,
 * FreeMarker templates for exports, DAO inserters through the JPA entity manager for
 * configurations that persist their records themselves; the entity manager is the bean
 * "entityManager" for their expressions).
 */
package org.eclipse.osbp.datainterchange.smooks;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.EntityManager;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.osbp.datainterchange.api.IDataInterchange;
import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;
import org.milyn.Smooks;
import org.milyn.container.ExecutionContext;
import org.milyn.event.ExecutionEventListener;
import org.milyn.payload.JavaResult;
import org.milyn.payload.JavaSource;
import org.milyn.persistence.util.PersistenceUtil;
import org.milyn.scribe.adapter.jpa.EntityManagerRegister;
import org.osgi.framework.Bundle;
import org.xml.sax.SAXException;

public class SmooksDataInterchange implements IDataInterchange {

	private final ThreadLocal<ExecutionEventListener> listener = new ThreadLocal<>();
	private final Map<Object, EntityManager> entityManagers = new ConcurrentHashMap<>();

	@Override
	public Object open(Bundle bundle, String configuration) throws IOException, SAXException {
		URL url = bundle != null ? bundle.getResource(configuration) : Thread.currentThread().getContextClassLoader().getResource(configuration);
		if (url == null) {
			throw new IOException("data interchange configuration " + configuration + " not found");
		}
		try (InputStream in = url.openStream()) {
			return new Smooks(in);
		}
	}

	@Override
	public void setEventListener(ExecutionEventListener eventListener) {
		listener.set(eventListener);
	}

	@Override
	public void setEntityManager(Object engine, EntityManager entityManager) {
		entityManagers.put(engine, entityManager);
	}

	@Override
	public InputStream openStream(URL url) throws IOException {
		return url.openStream();
	}

	@Override
	public Object importSource(EntityManager entityManager, Object engine, InputStream source, String beanId) {
		return importSource(entityManager, engine, source, beanId, null);
	}

	@Override
	public Object importSource(EntityManager entityManager, Object engine, InputStream source, String beanId, String encoding) {
		Smooks smooks = (Smooks) engine;
		ExecutionContext context = smooks.createExecutionContext();
		if (listener.get() != null) {
			context.setEventListener(listener.get());
		}
		EntityManager em = entityManager != null ? entityManager : entityManagers.get(engine);
		if (em != null) {
			// inserters store through the entity manager; expressions look up with it
			PersistenceUtil.setDAORegister(context, new EntityManagerRegister(em));
			context.getBeanContext().addBean("entityManager", em);
		}
		JavaResult result = new JavaResult();
		try (InputStream in = source) {
			Source streamSource = new StreamSource(new InputStreamReader(in, encoding != null ? encoding : StandardCharsets.UTF_8.name()));
			smooks.filterSource(context, streamSource, result);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return beanId == null ? null : result.getBean(beanId);
	}

	@Override
	public void mergeIntoExistingEntities(EntityManager entityManager, IEntityCover<? extends IEntity> cover) {
		Object entity = cover.getEntity();
		Field key = domainKey(entity.getClass());
		Object existing = null;
		if (key != null) {
			Object value = read(entity, key.getName());
			if (value != null) {
				List<?> found = entityManager.createQuery("select e from " + entity.getClass().getSimpleName() + " e where e." + key.getName() + " = :key")
						.setParameter("key", value).setMaxResults(1).getResultList();
				existing = found.isEmpty() ? null : found.get(0);
			}
		}
		if (existing == null) {
			entityManager.persist(entity);
			return;
		}
		// only the properties the cover has set are carried over
		for (Class<?> type = cover.getClass(); type != Object.class; type = type.getSuperclass()) {
			for (Field flag : type.getDeclaredFields()) {
				String property = flag.getName().replaceFirst("Changed$", "");
				if (flag.getName().endsWith("Changed") && !"id".equals(property) && !"version".equals(property) && Boolean.TRUE.equals(get(flag, cover))) {
					write(existing, property, read(entity, property));
				}
			}
		}
		entityManager.merge(existing);
	}

	@Override
	public void exportSource(Object engine, List<?> beans, Writer writer) {
		JavaSource source = new JavaSource("list", beans);
		source.setEventStreamRequired(false);
		((Smooks) engine).filterSource(((Smooks) engine).createExecutionContext(), source, new StreamResult(writer));
	}

	@Override
	public void close(Object engine) {
		if (engine != null) {
			entityManagers.remove(engine);
			((Smooks) engine).close();
		}
	}

	private static Field domainKey(Class<?> type) {
		for (; type != null && type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (field.isAnnotationPresent(DomainKey.class)) {
					return field;
				}
			}
		}
		return null;
	}

	private static Object get(Field field, Object target) {
		try {
			field.setAccessible(true);
			return field.get(target);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Method getter(Class<?> type, String property) {
		String name = Character.toUpperCase(property.charAt(0)) + property.substring(1);
		for (Method method : type.getMethods()) {
			if (method.getParameterCount() == 0 && (method.getName().equals("get" + name) || method.getName().equals("is" + name))) {
				return method;
			}
		}
		return null;
	}

	private static Object read(Object bean, String property) {
		Method getter = getter(bean.getClass(), property);
		try {
			return getter == null ? null : getter.invoke(bean);
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new IllegalStateException("cannot read " + property, e);
		}
	}

	private static void write(Object bean, String property, Object value) {
		Method getter = getter(bean.getClass(), property);
		if (getter == null) {
			return;
		}
		String setter = "set" + getter.getName().replaceFirst("^(get|is)", "");
		try {
			bean.getClass().getMethod(setter, getter.getReturnType()).invoke(bean, value);
		} catch (NoSuchMethodException e) {
			// a property without setter (derived) is not carried over
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new IllegalStateException("cannot write " + property, e);
		}
	}
}
