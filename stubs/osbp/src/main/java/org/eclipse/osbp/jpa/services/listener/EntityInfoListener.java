/* Stand-in for the framework's JPA entity listener that stamps the audit fields (@CreateAt, @CreateBy, @UpdateAt, @UpdateBy) on save. */
package org.eclipse.osbp.jpa.services.listener;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Date;

import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;

import org.eclipse.osbp.runtime.common.annotations.CreateAt;
import org.eclipse.osbp.runtime.common.annotations.CreateBy;
import org.eclipse.osbp.runtime.common.annotations.UpdateAt;
import org.eclipse.osbp.runtime.common.annotations.UpdateBy;

public class EntityInfoListener {

	@PrePersist
	public void prePersist(Object entity) {
		Date now = new Date();
		set(entity, CreateAt.class, now);
		set(entity, CreateBy.class, user());
		set(entity, UpdateAt.class, now);
		set(entity, UpdateBy.class, user());
	}

	@PreUpdate
	public void preUpdate(Object entity) {
		set(entity, UpdateAt.class, new Date());
		set(entity, UpdateBy.class, user());
	}

	private static String user() {
		return System.getProperty("user.name");
	}

	private static void set(Object entity, Class<? extends Annotation> marker, Object value) {
		for (Class<?> type = entity.getClass(); type != null; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (field.isAnnotationPresent(marker)) {
					try {
						field.setAccessible(true);
						field.set(entity, value);
					} catch (IllegalAccessException e) {
						throw new IllegalStateException("cannot set " + field, e);
					}
				}
			}
		}
	}
}
