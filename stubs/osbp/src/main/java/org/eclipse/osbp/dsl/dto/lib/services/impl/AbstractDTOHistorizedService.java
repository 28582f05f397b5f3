/*
 * Stand-in for the framework's DTO service of historized records: an update of a stored version
 * keeps that row as history (no longer current, valid until the new version) and writes the
 * change as a new current version of the same record; finds return current versions only.
 */
package org.eclipse.osbp.dsl.dto.lib.services.impl;

import java.lang.reflect.Method;
import java.util.Map;

import javax.persistence.EntityManager;

import org.eclipse.osbp.jpa.services.Query;
import org.eclipse.osbp.runtime.common.historized.UUIDHist;

public abstract class AbstractDTOHistorizedService<D, E> extends AbstractDTOService<D, E> {

	@Override
	protected String condition(Query query, Map<String, Object> parameters) {
		String condition = super.condition(query, parameters);
		return condition == null ? "e.histCurrent = true" : "(" + condition + ") and e.histCurrent = true";
	}

	@Override
	protected E write(D dto, EntityManager em) {
		Object id = getId(dto);
		E stored = id == null ? null : em.find(getEntityClass(), id);
		if (stored != null) {
			call(dto, "newIdVersion");
			UUIDHist newId = (UUIDHist) getId(dto);
			call(stored, "setHistCurrent", false);
			call(stored, "setValidUntil", newId.validFrom);
			call(dto, "setVersion", 0);
		}
		call(dto, "setHistCurrent", true);
		return super.write(dto, em);
	}

	private static void call(Object target, String name, Object... args) {
		for (Method method : target.getClass().getMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == args.length) {
				try {
					method.invoke(target, args);
					return;
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("cannot call " + name + " on " + target, e);
				}
			}
		}
		throw new IllegalStateException(target.getClass().getName() + " has no " + name);
	}
}
