/*
 * Two-way mapping between CashSlipParameter entities and CashSlipParameterDto objects. It adds
 * nothing to BaseUUIDDtoMapper's attribute copy beyond registering the target in the shared
 * MappingContext, and a null context is refused with IllegalArgumentException.
 */
package net.pelnono.sample.pos.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.mapper.BaseUUIDDtoMapper;
import net.pelnono.sample.pos.dtos.CashSlipParameterDto;
import net.pelnono.sample.pos.entities.CashSlipParameter;

import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Maps CashSlipParameter entities and CashSlipParameterDto objects both ways: the base attributes. The references are set by the mappers of their owners.
 */
public class CashSlipParameterDtoMapper<DTO extends CashSlipParameterDto, ENTITY extends CashSlipParameter> extends BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public CashSlipParameter createEntity() {
		return new CashSlipParameter();
	}

	@Override
	public CashSlipParameterDto createDto() {
		return new CashSlipParameterDto();
	}

	@Override
	public void mapToDTO(CashSlipParameterDto dto, CashSlipParameter in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The DTO is registered under the DTO-class key of the entity's id before super.mapToDTO
		// copies anything into it.
		context.register(createDtoHash(in), dto);
		super.mapToDTO(dto, in, context);
	}

	@Override
	public void mapToEntity(CashSlipParameterDto in, CashSlipParameter entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The entity goes in as the target and the DTO as the mapping root, each under
		// createEntityHash of the DTO, before the base mapping runs.
		context.register(createEntityHash(in), entity);
		context.registerMappingRoot(createEntityHash(in), in);
		super.mapToEntity(in, entity, context);
	}

	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(CashSlipParameterDto.class, in);
	}

	/**
	 * The key combines CashSlipParameter.class with the id of in, and createDtoHash does the same
	 * with the DTO class, so the two keys differ by class.
	 */
	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(CashSlipParameter.class, in);
	}
}
