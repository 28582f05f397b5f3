/*
 * Converts between CashPaymentMethod and CashPaymentMethodDto. Each direction checks for a
 * context, stores the target object there under a HashUtil key made from the target class and the
 * source, and leaves the base attributes to BaseUUIDDtoMapper. createEntity and createDto supply
 * the fresh empty objects to fill.
 */
package net.pelnono.sample.pos.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.mapper.BaseUUIDDtoMapper;
import net.pelnono.sample.pos.dtos.CashPaymentMethodDto;
import net.pelnono.sample.pos.entities.CashPaymentMethod;

import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Maps CashPaymentMethod entities and CashPaymentMethodDto objects both ways: the base attributes. The references are set by the mappers of their owners.
 */
public class CashPaymentMethodDtoMapper<DTO extends CashPaymentMethodDto, ENTITY extends CashPaymentMethod> extends BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public CashPaymentMethod createEntity() {
		return new CashPaymentMethod();
	}

	@Override
	public CashPaymentMethodDto createDto() {
		return new CashPaymentMethodDto();
	}

	@Override
	public void mapToDTO(CashPaymentMethodDto dto, CashPaymentMethod in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createDtoHash(in), dto);
		super.mapToDTO(dto, in, context);
	}

	@Override
	public void mapToEntity(CashPaymentMethodDto in, CashPaymentMethod entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The key pairs the entity class with the DTO being read. The same key is computed again
		// for registerMappingRoot, so the entity and its source DTO are registered under one key.
		context.register(createEntityHash(in), entity);
		context.registerMappingRoot(createEntityHash(in), in);
		super.mapToEntity(in, entity, context);
	}

	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(CashPaymentMethodDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(CashPaymentMethod.class, in);
	}
}
