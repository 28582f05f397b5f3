package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.BrandDto;
import net.pelnono.sample.foodmart.dtos.BrandtypeDto;
import net.pelnono.sample.foodmart.entities.Brand;
import net.pelnono.sample.foodmart.entities.Brandtype;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Maps brand types to their DTOs and back through one MappingContext.
 */
@SuppressWarnings("all")
public class BrandtypeDtoMapper<DTO extends BrandtypeDto, ENTITY extends Brandtype> extends BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public Brandtype createEntity() {
		return new Brandtype();
	}

	@Override
	public BrandtypeDto createDto() {
		return new BrandtypeDto();
	}

	/**
	 * The DTO is registered under the entity's hash before anything is mapped, so references that
	 * lead back here find it.
	 */
	@Override
	public void mapToDTO(BrandtypeDto dto, Brandtype entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createDtoHash(entity), dto);
		super.mapToDTO(dto, entity, context);
		dto.setBrandtypecd(toDto_brandtypecd(entity, context));
		dto.setBrandtypenm(toDto_brandtypenm(entity, context));
	}

	@Override
	public void mapToEntity(BrandtypeDto dto, Brandtype entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);
		entity.setBrandtypecd(toEntity_brandtypecd(dto, entity, context));
		entity.setBrandtypenm(toEntity_brandtypenm(dto, entity, context));
		toEntity_brand(dto, entity, context);
	}

	protected int toDto_brandtypecd(Brandtype in, MappingContext context) {
		return in.getBrandtypecd();
	}

	protected int toEntity_brandtypecd(BrandtypeDto in, Brandtype parentEntity, MappingContext context) {
		return in.getBrandtypecd();
	}

	protected String toDto_brandtypenm(Brandtype in, MappingContext context) {
		return in.getBrandtypenm();
	}

	protected String toEntity_brandtypenm(BrandtypeDto in, Brandtype parentEntity, MappingContext context) {
		return in.getBrandtypenm();
	}

	/**
	 * The children are mapped to the entity only from the DTO's list: the DTO side loads them
	 * lazily, so nothing is mapped toward the DTO.
	 */
	protected List<BrandDto> toDto_brand(Brandtype in, MappingContext context) {
		return null;
	}

	/**
	 * Children added to the DTO's list are mapped and added to the entity, removed ones are
	 * removed from it. A missing mapper throws.
	 */
	protected List<Brand> toEntity_brand(BrandtypeDto in, Brandtype parentEntity, MappingContext context) {
		IMapper<BrandDto, Brand> mapper = getToEntityMapper(BrandDto.class, Brand.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<BrandDto> childsList = (IEntityMappingList<BrandDto>) in.internalGetBrand();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToBrand(child), child -> parentEntity.internalRemoveFromBrand(child));
		}
		return null;
	}

	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(BrandtypeDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(Brandtype.class, in);
	}
}
