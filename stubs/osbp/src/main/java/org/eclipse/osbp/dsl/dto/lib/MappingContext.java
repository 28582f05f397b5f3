/* Stand-in for the framework's mapping context: the objects mapped so far by key, the entity manager, and the thread's current context. */
package org.eclipse.osbp.dsl.dto.lib;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;

public class MappingContext {

	private static final ThreadLocal<MappingContext> CURRENT = new ThreadLocal<>();

	private final Map<String, Object> mapped = new HashMap<>();
	private final Map<String, Object> roots = new HashMap<>();
	private final EntityManager entityManager;
	private final boolean refresh;
	private MappingContext previous;
	private int level;

	/** A context over the entity manager (null: no look-up in the database). */
	public MappingContext(EntityManager entityManager, boolean refresh) {
		this.entityManager = entityManager;
		this.refresh = refresh;
	}

	/** The context of the mapping that runs in this thread, or null. */
	public static MappingContext getCurrent() {
		return CURRENT.get();
	}

	/** True while a mapping runs in this thread. */
	public static boolean isMappingMode() {
		return CURRENT.get() != null;
	}

	/** Makes this the thread's current context until unmakeCurrent. */
	public void makeCurrent() {
		previous = CURRENT.get();
		CURRENT.set(this);
	}

	public void unmakeCurrent() {
		if (previous == null) {
			CURRENT.remove();
		} else {
			CURRENT.set(previous);
		}
		previous = null;
	}

	public void register(String key, Object object) {
		mapped.put(key, object);
	}

	public void registerMappingRoot(String key, Object dto) {
		roots.put(key, dto);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(String key) {
		return (T) mapped.get(key);
	}

	/** Every object mapped in this context. */
	public Iterable<Object> getMappedObjects() {
		return mapped.values();
	}

	/** Whether objects found in the context are mapped again. */
	public boolean isRefresh() {
		return refresh;
	}

	public void increaseLevel() {
		level++;
	}

	public void decreaseLevel() {
		level--;
	}

	/** The stored entity with the id, or null. */
	public <T> T findEntityByEntityManager(Class<T> type, Object id) {
		if (entityManager == null || id == null) {
			return null;
		}
		return entityManager.find(type, id);
	}
}
