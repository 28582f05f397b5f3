/*
 * Converts CashRegisterDrawers entities to CashRegisterDrawersDto objects and back, copying only
 * what BaseUUIDDtoMapper copies. Each direction rejects a null MappingContext, registers its
 * target in the context under a key made from a class and the source's id, and only then hands
 * over to the base mapper.
 */
package net.pelnono.sample.pos.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.mapper.BaseUUIDDtoMapper;
import net.pelnono.sample.pos.dtos.CashRegisterDrawersDto;
import net.pelnono.sample.pos.entities.CashRegisterDrawers;

import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Maps CashRegisterDrawers entities and CashRegisterDrawersDto objects both ways: the base attributes. The references are set by the mappers of their owners.
 */
public class CashRegisterDrawersDtoMapper<DTO extends CashRegisterDrawersDto, ENTITY extends CashRegisterDrawers> extends BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public CashRegisterDrawers createEntity() {
		return new CashRegisterDrawers();
	}

	@Override
	public CashRegisterDrawersDto createDto() {
		return new CashRegisterDrawersDto();
	}

	@Override
	public void mapToDTO(CashRegisterDrawersDto dto, CashRegisterDrawers in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The key pairs the DTO class with the entity's id. Registering before super.mapToDTO puts
		// the DTO in the context before any base attribute is copied.
		context.register(createDtoHash(in), dto);
		super.mapToDTO(dto, in, context);
	}

	@Override
	public void mapToEntity(CashRegisterDrawersDto in, CashRegisterDrawers entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createEntityHash(in), entity);
		// The entity and the incoming DTO share one entity-class key: the first is stored as the
		// target and the second as the mapping root.
		context.registerMappingRoot(createEntityHash(in), in);
		super.mapToEntity(in, entity, context);
	}

	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(CashRegisterDrawersDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(CashRegisterDrawers.class, in);
	}
}
