/*
 * Stand-in for the framework's DTO service base: reads and writes DTOs through their entities in
 * the persistence unit of the persistence id, mapping them with the mappers of the registry.
 */
package org.eclipse.osbp.dsl.dto.lib.services.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.LockModeType;
import javax.persistence.TypedQuery;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.jpa.services.JPQL;
import org.eclipse.osbp.jpa.services.Query;
import org.eclipse.osbp.runtime.common.filter.DtoServiceException;
import org.eclipse.osbp.runtime.common.filter.IDTOService;

public abstract class AbstractDTOService<D, E> implements IDTOService<D> {

	private final Map<Object, EntityManager> transactions = new ConcurrentHashMap<>();
	private String persistenceId;

	public void setPersistenceId(String persistenceId) {
		this.persistenceId = persistenceId;
	}

	@Override
	public abstract Class<D> getDtoClass();

	public abstract Class<E> getEntityClass();

	public abstract Object getId(D dto);

	public static JPQL createJPQL(String statement, Map<String, Object> parameters) {
		return new JPQL(statement, parameters);
	}

	protected EntityManager createEntityManager() {
		return DtoServiceAccess.getEntityManagerFactory(persistenceId).createEntityManager();
	}

	protected IMapper<D, E> mapper() {
		IMapper<D, E> mapper = DtoServiceAccess.getMapperAccess() == null ? null : DtoServiceAccess.getMapperAccess().getToDtoMapper(getDtoClass(), getEntityClass());
		if (mapper == null) {
			throw new IllegalStateException("no mapper for " + getDtoClass().getName());
		}
		return mapper;
	}

	@Override
	public D get(Object id) {
		EntityManager em = createEntityManager();
		try {
			E entity = id == null ? null : em.find(getEntityClass(), id);
			return entity == null ? null : toDto(entity, em);
		} finally {
			em.close();
		}
	}

	@Override
	public Collection<D> find(Query query) {
		Map<String, Object> parameters = new HashMap<>();
		StringBuilder statement = new StringBuilder("select e from ").append(entityName()).append(" e");
		String condition = condition(query, parameters);
		if (condition != null) {
			statement.append(" where ").append(condition);
		}
		EntityManager em = createEntityManager();
		try {
			TypedQuery<E> typed = em.createQuery(statement.toString(), getEntityClass());
			parameters.forEach(typed::setParameter);
			List<D> result = new ArrayList<>();
			for (E entity : typed.getResultList()) {
				result.add(toDto(entity, em));
			}
			return result;
		} finally {
			em.close();
		}
	}

	/** The condition on the alias e, or null for all. */
	protected String condition(Query query, Map<String, Object> parameters) {
		return query == null || query.getFilter() == null ? null : query.getFilter().toJpql("e", parameters);
	}

	protected String entityName() {
		Entity entity = getEntityClass().getAnnotation(Entity.class);
		return entity == null || entity.name().isEmpty() ? getEntityClass().getSimpleName() : entity.name();
	}

	/** The rows of the statement (e.g. a count or a projection). */
	public List<?> findValues(JPQL jpql) {
		EntityManager em = createEntityManager();
		try {
			javax.persistence.Query query = em.createQuery(jpql.getStatement());
			jpql.getParameters().forEach(query::setParameter);
			return query.getResultList();
		} finally {
			em.close();
		}
	}

	@Override
	public void update(D dto) {
		EntityManager em = createEntityManager();
		try {
			em.getTransaction().begin();
			E entity = write(dto, em);
			em.getTransaction().commit();
			mapBack(dto, entity, em);
		} catch (RuntimeException e) {
			throw new DtoServiceException("cannot update " + getDtoClass().getSimpleName(), e);
		} finally {
			if (em.getTransaction().isActive()) {
				em.getTransaction().rollback();
			}
			em.close();
		}
	}

	@Override
	public void update(D dto, Object owner, LockModeType lockMode) {
		EntityManager em = transactions.get(owner);
		if (em == null) {
			update(dto);
			return;
		}
		E entity = write(dto, em);
		em.flush();
		if (lockMode != null && lockMode != LockModeType.NONE) {
			em.lock(entity, lockMode);
		}
		mapBack(dto, entity, em);
	}

	@Override
	public void transactionBegin(Object owner) {
		EntityManager em = createEntityManager();
		em.getTransaction().begin();
		transactions.put(owner, em);
	}

	@Override
	public void transactionCommit(Object owner) {
		EntityManager em = transactions.remove(owner);
		if (em != null) {
			try {
				em.getTransaction().commit();
			} finally {
				em.close();
			}
		}
	}

	@Override
	public void transactionRollback(Object owner) {
		EntityManager em = transactions.remove(owner);
		if (em != null) {
			try {
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
			} finally {
				em.close();
			}
		}
	}

	@Override
	public void delete(D dto) {
		EntityManager em = createEntityManager();
		try {
			em.getTransaction().begin();
			E entity = em.find(getEntityClass(), getId(dto));
			if (entity != null) {
				em.remove(entity);
			}
			em.getTransaction().commit();
		} catch (RuntimeException e) {
			throw new DtoServiceException("cannot delete " + getDtoClass().getSimpleName(), e);
		} finally {
			if (em.getTransaction().isActive()) {
				em.getTransaction().rollback();
			}
			em.close();
		}
	}

	@Override
	public D reload(D dto) {
		return get(getId(dto));
	}

	/** Maps the entity to a new DTO. */
	protected D toDto(E entity, EntityManager em) {
		D dto = mapper().createDto();
		mapBack(dto, entity, em);
		return dto;
	}

	/** Maps the entity onto the DTO (its id and version after a write). */
	protected void mapBack(D dto, E entity, EntityManager em) {
		MappingContext context = new MappingContext(em, false);
		context.makeCurrent();
		try {
			mapper().mapToDTO(dto, entity, context);
		} finally {
			context.unmakeCurrent();
		}
	}

	/**
	 * Maps the DTO onto its stored entity (a new one when there is none) within the transaction,
	 * and persists every new entity the mapping made.
	 */
	protected E write(D dto, EntityManager em) {
		IMapper<D, E> mapper = mapper();
		Object id = getId(dto);
		E entity = id == null ? null : em.find(getEntityClass(), id);
		if (entity == null) {
			entity = mapper.createEntity();
		}
		MappingContext context = new MappingContext(em, false);
		context.makeCurrent();
		try {
			mapper.mapToEntity(dto, entity, context);
		} finally {
			context.unmakeCurrent();
		}
		for (Object mapped : context.getMappedObjects()) {
			if (mapped.getClass().isAnnotationPresent(Entity.class) && !em.contains(mapped)) {
				em.persist(mapped);
			}
		}
		if (!em.contains(entity)) {
			em.persist(entity);
		}
		return entity;
	}
}
