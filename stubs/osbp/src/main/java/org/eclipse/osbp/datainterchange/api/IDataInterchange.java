/*
 * Stand-in for the framework's data interchange service: transforms data files into entities and
 * entities into data files through configurations of its engine (Smooks). Engine handles are plain
 * Objects to the callers.
 */
package org.eclipse.osbp.datainterchange.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.URL;
import java.util.List;

import javax.persistence.EntityManager;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;
import org.milyn.event.ExecutionEventListener;
import org.osgi.framework.Bundle;
import org.xml.sax.SAXException;

public interface IDataInterchange {

	/** Opens the engine on a configuration shipped in the bundle (or on the class path without one). */
	Object open(Bundle bundle, String configuration) throws IOException, SAXException;

	/** The listener told of the engine's progress in the imports and exports of the calling thread. */
	void setEventListener(ExecutionEventListener listener);

	/** The entity manager through which an engine writes the entities its configuration persists. */
	void setEntityManager(Object engine, EntityManager entityManager);

	InputStream openStream(URL url) throws IOException;

	/**
	 * Runs the source through the engine; answers the bean the configuration binds under beanId, or
	 * null for a null beanId (the configuration then persists the records itself).
	 */
	Object importSource(EntityManager entityManager, Object engine, InputStream source, String beanId);

	Object importSource(EntityManager entityManager, Object engine, InputStream source, String beanId, String encoding);

	/**
	 * Stores a cover's entity: an entity with the same domain key gets the properties the cover set,
	 * else the entity is stored as new.
	 */
	void mergeIntoExistingEntities(EntityManager entityManager, IEntityCover<? extends IEntity> cover);

	/** Writes the beans (under the name "list") through the engine's templates. */
	void exportSource(Object engine, List<?> beans, Writer writer);

	void close(Object engine);
}
