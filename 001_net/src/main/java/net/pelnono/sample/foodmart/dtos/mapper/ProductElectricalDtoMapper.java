/*
 * Extends the product mapping with two electrical-only fields. Each direction registers the
 * target, delegates to the product mapper for every product field and reference, and then copies
 * the polluting flag and the disposal charge. The factories and hash methods are overridden, so
 * instances are created as the electrical subtypes and keys are built with the electrical classes.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.ProductElectricalDto;
import net.pelnono.sample.foodmart.entities.ProductElectrical;

import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

public class ProductElectricalDtoMapper<DTO extends ProductElectricalDto, ENTITY extends ProductElectrical>
		extends ProductDtoMapper<DTO, ENTITY> {

	@Override
	public ProductElectrical createEntity() {
		return new ProductElectrical();
	}

	@Override
	public ProductElectricalDto createDto() {
		return new ProductElectricalDto();
	}

	@Override
	public void mapToDTO(ProductElectricalDto dto, ProductElectrical entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// Because createDtoHash is overridden, the registration that ProductDtoMapper.mapToDTO
		// repeats uses this same ProductElectricalDto key.
		context.register(createDtoHash(entity), dto);
		super.mapToDTO(dto, entity, context);

		// The electrical fields are set only after every product field has been mapped.
		dto.setPolluting(toDto_polluting(entity, context));

		dto.setDisposalCharge(toDto_disposalCharge(entity, context));

	}

	@Override
	public void mapToEntity(ProductElectricalDto dto, ProductElectrical entity,
			MappingContext context) {

		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);

		entity.setPolluting(toEntity_polluting(dto, entity, context));

		entity.setDisposalCharge(toEntity_disposalCharge(dto, entity, context));

	}

	protected boolean toDto_polluting(ProductElectrical in, MappingContext context) {
		return in.getPolluting();
	}

	protected boolean toEntity_polluting(ProductElectricalDto in, ProductElectrical parentEntity,
			MappingContext context) {
		return in.getPolluting();
	}

	protected double toDto_disposalCharge(ProductElectrical in, MappingContext context) {
		return in.getDisposalCharge();
	}

	protected double toEntity_disposalCharge(ProductElectricalDto in, ProductElectrical parentEntity,
			MappingContext context) {
		return in.getDisposalCharge();
	}

	/**
	 * Keys are built with the electrical classes, so they differ from the keys a plain
	 * ProductDtoMapper would build.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(ProductElectricalDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(ProductElectrical.class, in);
	}
}
