/*
 * Converts between CashDrawer and CashDrawerDto. It registers the target object in the
 * MappingContext under a key that HashUtil builds from the target class and the source object,
 * then hands the base attributes to BaseUUIDDtoMapper. Mapping to an entity also records the DTO
 * as mapping root under that same key.
 */
package net.pelnono.sample.pos.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.mapper.BaseUUIDDtoMapper;
import net.pelnono.sample.pos.dtos.CashDrawerDto;
import net.pelnono.sample.pos.entities.CashDrawer;

import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Maps CashDrawer entities and CashDrawerDto objects both ways: the base attributes. The references are set by the mappers of their owners.
 */
public class CashDrawerDtoMapper<DTO extends CashDrawerDto, ENTITY extends CashDrawer> extends BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public CashDrawer createEntity() {
		return new CashDrawer();
	}

	@Override
	public CashDrawerDto createDto() {
		return new CashDrawerDto();
	}

	@Override
	public void mapToDTO(CashDrawerDto dto, CashDrawer in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// Registration comes before super.mapToDTO, so anything in that call that looks this key
		// up in the context already finds dto.
		context.register(createDtoHash(in), dto);
		super.mapToDTO(dto, in, context);
	}

	@Override
	public void mapToEntity(CashDrawerDto in, CashDrawer entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createEntityHash(in), entity);
		context.registerMappingRoot(createEntityHash(in), in);
		super.mapToEntity(in, entity, context);
	}

	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(CashDrawerDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(CashDrawer.class, in);
	}
}
