/* Stand-in for the framework's entity cover: a bean wrapper around an entity that the data interchange engine fills and reads. */
package org.eclipse.osbp.xtext.datainterchange.common.api;

import java.util.Map;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;

public interface IEntityCover<E> {

	void setEntity(E entity);

	E getEntity();

	/** Registers the covers of the referenced entities and then this cover under their entities. */
	void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap);
}
