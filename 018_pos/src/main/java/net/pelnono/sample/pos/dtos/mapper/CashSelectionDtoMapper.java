/*
 * Maps CashSelection entities and CashSelectionDto objects in both directions through
 * BaseUUIDDtoMapper, adding only the bookkeeping in the MappingContext that a mapping run shares.
 * A null context is refused with IllegalArgumentException in either direction.
 */
package net.pelnono.sample.pos.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.mapper.BaseUUIDDtoMapper;
import net.pelnono.sample.pos.dtos.CashSelectionDto;
import net.pelnono.sample.pos.entities.CashSelection;

import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Maps CashSelection entities and CashSelectionDto objects both ways: the base attributes. The references are set by the mappers of their owners.
 */
public class CashSelectionDtoMapper<DTO extends CashSelectionDto, ENTITY extends CashSelection> extends BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public CashSelection createEntity() {
		return new CashSelection();
	}

	@Override
	public CashSelectionDto createDto() {
		return new CashSelectionDto();
	}

	@Override
	public void mapToDTO(CashSelectionDto dto, CashSelection in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// Registration precedes super.mapToDTO, so the DTO already sits in the context, under the
		// DTO-class key of the entity's id, while the base attributes are copied.
		context.register(createDtoHash(in), dto);
		super.mapToDTO(dto, in, context);
	}

	@Override
	public void mapToEntity(CashSelectionDto in, CashSelection entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createEntityHash(in), entity);
		context.registerMappingRoot(createEntityHash(in), in);
		super.mapToEntity(in, entity, context);
	}

	/**
	 * Both hash methods combine a fixed class with the id of in, so for one object createDtoHash
	 * and createEntityHash give keys that differ by class.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(CashSelectionDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(CashSelection.class, in);
	}
}
