/* Stand-in for the framework's lazy list of a DTO's children: loads on first use, and records what is added and removed so that the mapper can apply it to the entity. */
package org.eclipse.osbp.dsl.dto.lib;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public abstract class AbstractOppositeDtoList<D> extends AbstractList<D> implements IEntityMappingList<D>, Serializable {

	private static final long serialVersionUID = 1L;

	private List<D> elements;
	private final List<D> added = new ArrayList<>();
	private final List<D> removed = new ArrayList<>();

	/** The children as stored; called once, on first use. */
	protected abstract List<D> load();

	private List<D> elements() {
		if (elements == null) {
			elements = new ArrayList<>(load());
		}
		return elements;
	}

	/** A plain copy of the current elements. */
	public List<D> copy() {
		return new ArrayList<>(elements());
	}

	@Override
	public D get(int index) {
		return elements().get(index);
	}

	@Override
	public int size() {
		return elements().size();
	}

	@Override
	public void add(int index, D element) {
		elements().add(index, element);
		if (!removed.remove(element)) {
			added.add(element);
		}
		modCount++;
	}

	@Override
	public D remove(int index) {
		D element = elements().remove(index);
		if (!added.remove(element)) {
			removed.add(element);
		}
		modCount++;
		return element;
	}

	@Override
	public <E> void mapToEntity(IMapper<D, E> mapper, Consumer<E> add, Consumer<E> remove) {
		MappingContext context = MappingContext.getCurrent();
		for (D dto : new ArrayList<>(added)) {
			add.accept(toEntity(mapper, dto, context, true));
		}
		for (D dto : new ArrayList<>(removed)) {
			E entity = toEntity(mapper, dto, context, false);
			if (entity != null) {
				remove.accept(entity);
			}
		}
		added.clear();
		removed.clear();
	}

	/** The entity of the DTO: from the context, else stored, else (if create) a new one; mapped from the DTO. */
	private <E> E toEntity(IMapper<D, E> mapper, D dto, MappingContext context, boolean create) {
		E entity = context.get(mapper.createEntityHash(dto));
		if (entity != null) {
			return entity;
		}
		E fresh = mapper.createEntity();
		@SuppressWarnings("unchecked")
		E stored = (E) context.findEntityByEntityManager(fresh.getClass(), idOf(dto));
		entity = stored != null ? stored : create ? fresh : null;
		if (entity != null) {
			mapper.mapToEntity(dto, entity, context);
		}
		return entity;
	}

	private static Object idOf(Object dto) {
		try {
			Method getter = dto.getClass().getMethod("getId");
			return getter.invoke(dto);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}
}
