/*
 * Copies a cash payment method's number, name, lower limit and three device flags between entity
 * and DTO, after the base mapper has handled the inherited fields. Both directions first reject a
 * null context and register their target object. The entity direction also records the DTO as
 * mapping root.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.CashPaymentMethodDto;
import net.pelnono.sample.foodmart.entities.CashPaymentMethod;

import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Maps methods of payment to their DTOs and back through one MappingContext.
 */
@SuppressWarnings("all")
public class CashPaymentMethodDtoMapper<DTO extends CashPaymentMethodDto, ENTITY extends CashPaymentMethod> extends BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public CashPaymentMethod createEntity() {
		return new CashPaymentMethod();
	}

	@Override
	public CashPaymentMethodDto createDto() {
		return new CashPaymentMethodDto();
	}

	/**
	 * The DTO is registered under the entity's hash before anything is mapped, so references that
	 * lead back here find it.
	 */
	@Override
	public void mapToDTO(CashPaymentMethodDto dto, CashPaymentMethod entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// Registered under a key built from the entity with the DTO class, before super.mapToDTO
		// copies the inherited fields.
		context.register(createDtoHash(entity), dto);
		super.mapToDTO(dto, entity, context);
		// Only plain fields are copied here, straight through the getters. Nothing refers to
		// another object, so the context is not consulted again.
		dto.setNum(entity.getNum());
		dto.setName(entity.getName());
		dto.setLowerLimit(entity.getLowerLimit());
		dto.setOpenDrawer(entity.getOpenDrawer());
		dto.setPaymentTerminal(entity.getPaymentTerminal());
		dto.setSignaturePad(entity.getSignaturePad());

	}

	@Override
	public void mapToEntity(CashPaymentMethodDto dto, CashPaymentMethod entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createEntityHash(dto), entity);
		// Both keys are built from the DTO, so the entity and the root DTO share one key.
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);
		entity.setNum(dto.getNum());
		entity.setName(dto.getName());
		entity.setLowerLimit(dto.getLowerLimit());
		entity.setOpenDrawer(dto.getOpenDrawer());
		entity.setPaymentTerminal(dto.getPaymentTerminal());
		entity.setSignaturePad(dto.getSignaturePad());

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
