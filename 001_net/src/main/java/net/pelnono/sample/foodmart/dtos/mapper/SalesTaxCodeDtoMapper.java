/*
 * Converts between the SalesTaxCode entity and its DTO. The name is copied in both directions, and
 * in the entity direction the rates and products child lists are also merged. Each direction first
 * registers its target in the shared MappingContext under a key from createDtoHash or
 * createEntityHash. That lets other mappers that resolve a reference to the same code during one
 * mapping pass reuse the object instead of building a second one. Both mapToDTO and mapToEntity
 * require a non-null context, and the child mappers they fetch by class must exist.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.ProductDto;
import net.pelnono.sample.foodmart.dtos.SalesTaxCodeDto;
import net.pelnono.sample.foodmart.dtos.SalesTaxDto;
import net.pelnono.sample.foodmart.entities.Product;
import net.pelnono.sample.foodmart.entities.SalesTax;
import net.pelnono.sample.foodmart.entities.SalesTaxCode;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

public class SalesTaxCodeDtoMapper<DTO extends SalesTaxCodeDto, ENTITY extends SalesTaxCode>
		extends BaseUUIDDtoMapper<DTO,ENTITY> {

	@Override
	public SalesTaxCode createEntity() {
		return new SalesTaxCode();
	}
	
	@Override
	public SalesTaxCodeDto createDto() {
		return new SalesTaxCodeDto();
	}

	@Override
	public void mapToDTO(SalesTaxCodeDto dto, SalesTaxCode entity, MappingContext context) {
		// the context is required
		if (context == null) {
			// The throw comes before anything is registered, so a null context leaves no
			// half-built entry behind.
			throw new IllegalArgumentException("Please pass a context!");
		}

		// register the dto in the context under the hash of the entity
		context.register(createDtoHash(entity), dto);

		// we need to add our own properties now...
		super.mapToDTO(dto, entity, context);

		// Only the name is filled here; the DTO's rates and products lists are not set by this
		// method.
		dto.setName(toDto_name(entity, context));
	}

	@Override
	public void mapToEntity(SalesTaxCodeDto dto, SalesTaxCode entity, MappingContext context) {
		// the context is required
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}

		// we use the context to register the current object coming from DTO.
		// then we could use this information to check if an already converted
		// entity is needed somewhere in our mapping.

		context.register(createEntityHash(dto), entity);

		// add the root mapping object to the context.
		context.registerMappingRoot(createEntityHash(dto), dto);

		// The entity is registered before super and the child lists run. A child mapper that
		// resolves its code through context.get, as SalesTaxDtoMapper.toEntity_code does,
		// therefore receives this same entity instead of a new one.
		super.mapToEntity(dto, entity, context);

		entity.setName(toEntity_name(dto, entity, context));

		// The returned value is discarded; toEntity_rates changes entity only through the add and
		// remove callbacks it passes on.
		toEntity_rates(dto, entity, context);

		toEntity_products(dto, entity, context);
	}

	protected String toDto_name(net.pelnono.sample.foodmart.entities.SalesTaxCode in,
			org.eclipse.osbp.dsl.dto.lib.MappingContext context) {
		return in.getName();
	}

	protected String toEntity_name(net.pelnono.sample.foodmart.dtos.SalesTaxCodeDto in,
			net.pelnono.sample.foodmart.entities.SalesTaxCode parentEntity, MappingContext context) {
		return in.getName();
	}

	protected List<net.pelnono.sample.foodmart.dtos.SalesTaxDto> toDto_rates(
			net.pelnono.sample.foodmart.entities.SalesTaxCode in,
			org.eclipse.osbp.dsl.dto.lib.MappingContext context) {
		// not mapped to the dto
		return null;

	}

	protected List<net.pelnono.sample.foodmart.entities.SalesTax> toEntity_rates(
			net.pelnono.sample.foodmart.dtos.SalesTaxCodeDto in,
			net.pelnono.sample.foodmart.entities.SalesTaxCode parentEntity, MappingContext context) {
		// The mapper is fetched with fixed SalesTaxDto and SalesTax classes, so one mapper handles
		// every rate. It is fetched even when the list turns out to be null, so a missing mapper
		// throws either way.
		IMapper<SalesTaxDto, SalesTax> mapper = getToEntityMapper(SalesTaxDto.class, SalesTax.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		// This is an unchecked cast: whatever internalGetRates returns must be an
		// IEntityMappingList, or this line throws ClassCastException.
		IEntityMappingList<SalesTaxDto> childsList = (IEntityMappingList<SalesTaxDto>) in
				.internalGetRates();
		// A null list leaves the entity's rates exactly as they were.
		if (childsList != null) {
			// The list drives the merge using the mapper and two callbacks on the same parent:
			// addToRates for a child to attach and internalRemoveFromRates for one to detach.
			childsList.mapToEntity(mapper, (child) -> parentEntity.addToRates(child), (child) -> parentEntity
					.internalRemoveFromRates(child));
		}
		return null;
	}

	protected List<net.pelnono.sample.foodmart.dtos.ProductDto> toDto_products(
			net.pelnono.sample.foodmart.entities.SalesTaxCode in,
			org.eclipse.osbp.dsl.dto.lib.MappingContext context) {
		// not mapped to the dto
		return null;

	}

	protected List<net.pelnono.sample.foodmart.entities.Product> toEntity_products(
			net.pelnono.sample.foodmart.dtos.SalesTaxCodeDto in,
			net.pelnono.sample.foodmart.entities.SalesTaxCode parentEntity, MappingContext context) {
		// This uses the same fixed-class lookup, cast, null skip and callback merge as
		// toEntity_rates, applied to products.
		IMapper<ProductDto, Product> mapper = getToEntityMapper(ProductDto.class, Product.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<ProductDto> childsList = (IEntityMappingList<ProductDto>) in
				.internalGetProducts();
		if (childsList != null) {
			childsList.mapToEntity(mapper, (child) -> parentEntity.addToProducts(child), (child) -> parentEntity
					.internalRemoveFromProducts(child));
		}
		return null;
	}

	@Override
	public String createDtoHash(Object in) {
		// The key uses SalesTaxCodeDto.class even though mapToDTO passes the entity.
		// SalesTaxDtoMapper.toDto_code calls this same method on the same entity, so register and
		// get use matching keys.
		return HashUtil.createObjectWithIdHash(SalesTaxCodeDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		// This is the mirror key for the entity direction. It is called with the DTO under
		// SalesTaxCode.class, matching the lookup in SalesTaxDtoMapper.toEntity_code.
		return HashUtil.createObjectWithIdHash(SalesTaxCode.class, in);
	}

}
