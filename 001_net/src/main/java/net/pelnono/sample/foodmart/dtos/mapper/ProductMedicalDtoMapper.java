/*
 * Maps a medical product both ways. The product mapper's work runs through super, and then the
 * prescription flag is copied. Both directions need a non-null MappingContext, and the
 * registrations come before super so that the same context can resolve this object during the
 * nested mapping.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.ProductMedicalDto;
import net.pelnono.sample.foodmart.entities.ProductMedical;

import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Maps medical products to their DTOs and back: the product fields through the product mapper, then the prescription flag.
 */
@SuppressWarnings("all")
public class ProductMedicalDtoMapper<DTO extends ProductMedicalDto, ENTITY extends ProductMedical> extends ProductDtoMapper<DTO, ENTITY> {

	@Override
	public ProductMedical createEntity() {
		return new ProductMedical();
	}

	@Override
	public ProductMedicalDto createDto() {
		return new ProductMedicalDto();
	}

	/**
	 * The DTO is registered under the entity's hash before anything is mapped, so references that
	 * lead back here find it.
	 */
	@Override
	public void mapToDTO(ProductMedicalDto dto, ProductMedical entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createDtoHash(entity), dto);
		super.mapToDTO(dto, entity, context);
		dto.setOnPrescription(toDto_onPrescription(entity, context));
	}

	@Override
	public void mapToEntity(ProductMedicalDto dto, ProductMedical entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createEntityHash(dto), entity);
		// Both registrations use the key that createEntityHash derives from the DTO, so a lookup
		// under that key finds this entity and its DTO.
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);
		entity.setOnPrescription(toEntity_onPrescription(dto, entity, context));
	}

	protected boolean toDto_onPrescription(ProductMedical in, MappingContext context) {
		return in.getOnPrescription();
	}

	protected boolean toEntity_onPrescription(ProductMedicalDto in, ProductMedical parentEntity, MappingContext context) {
		return in.getOnPrescription();
	}

	@Override
	public String createDtoHash(Object in) {
		// Keys are built from ProductMedicalDto.class and the given object, so the entity passed
		// in from mapToDTO and a later lookup on the same entity give the same key.
		return HashUtil.createObjectWithIdHash(ProductMedicalDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(ProductMedical.class, in);
	}
}
