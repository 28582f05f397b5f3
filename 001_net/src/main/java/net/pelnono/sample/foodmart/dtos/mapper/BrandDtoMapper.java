package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.BrandDto;
import net.pelnono.sample.foodmart.dtos.BrandownerDto;
import net.pelnono.sample.foodmart.dtos.BrandtypeDto;
import net.pelnono.sample.foodmart.dtos.GtinDto;
import net.pelnono.sample.foodmart.entities.Brand;
import net.pelnono.sample.foodmart.entities.Brandowner;
import net.pelnono.sample.foodmart.entities.Brandtype;
import net.pelnono.sample.foodmart.entities.Gtin;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Maps brands to their DTOs and back through one MappingContext.
 */
@SuppressWarnings("all")
public class BrandDtoMapper<DTO extends BrandDto, ENTITY extends Brand> extends BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public Brand createEntity() {
		return new Brand();
	}

	@Override
	public BrandDto createDto() {
		return new BrandDto();
	}

	/**
	 * The DTO is registered under the entity's hash before anything is mapped, so references that
	 * lead back here find it.
	 */
	@Override
	public void mapToDTO(BrandDto dto, Brand entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createDtoHash(entity), dto);
		super.mapToDTO(dto, entity, context);
		dto.setBrandtypecd(toDto_brandtypecd(entity, context));
		dto.setBsin(toDto_bsin(entity, context));
		dto.setMedia(toDto_media(entity, context));
		dto.setBrandnm(toDto_brandnm(entity, context));
		dto.setBrandlink(toDto_brandlink(entity, context));
		dto.setBrandowner(toDto_brandowner(entity, context));
		dto.setBrandtype(toDto_brandtype(entity, context));
	}

	@Override
	public void mapToEntity(BrandDto dto, Brand entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);
		entity.setBrandtypecd(toEntity_brandtypecd(dto, entity, context));
		entity.setBsin(toEntity_bsin(dto, entity, context));
		entity.setMedia(toEntity_media(dto, entity, context));
		entity.setBrandnm(toEntity_brandnm(dto, entity, context));
		entity.setBrandlink(toEntity_brandlink(dto, entity, context));
		entity.setBrandowner(toEntity_brandowner(dto, entity, context));
		entity.setBrandtype(toEntity_brandtype(dto, entity, context));
		toEntity_gtin(dto, entity, context);
	}

	protected int toDto_brandtypecd(Brand in, MappingContext context) {
		return in.getBrandtypecd();
	}

	protected int toEntity_brandtypecd(BrandDto in, Brand parentEntity, MappingContext context) {
		return in.getBrandtypecd();
	}

	protected String toDto_bsin(Brand in, MappingContext context) {
		return in.getBsin();
	}

	protected String toEntity_bsin(BrandDto in, Brand parentEntity, MappingContext context) {
		return in.getBsin();
	}

	protected String toDto_media(Brand in, MappingContext context) {
		return in.getMedia();
	}

	protected String toEntity_media(BrandDto in, Brand parentEntity, MappingContext context) {
		return in.getMedia();
	}

	protected String toDto_brandnm(Brand in, MappingContext context) {
		return in.getBrandnm();
	}

	protected String toEntity_brandnm(BrandDto in, Brand parentEntity, MappingContext context) {
		return in.getBrandnm();
	}

	protected String toDto_brandlink(Brand in, MappingContext context) {
		return in.getBrandlink();
	}

	protected String toEntity_brandlink(BrandDto in, Brand parentEntity, MappingContext context) {
		return in.getBrandlink();
	}

	/**
	 * A BrandownerDto already in the context is reused (and mapped again only on refresh), otherwise one is
	 * made one level deeper.
	 */
	protected BrandownerDto toDto_brandowner(Brand in, MappingContext context) {
		if (in.getBrandowner() == null) {
			return null;
		}
		IMapper<BrandownerDto, Brandowner> mapper = getToDtoMapper(BrandownerDto.class, in.getBrandowner().getClass());
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		BrandownerDto dto = (BrandownerDto) context.get(mapper.createDtoHash(in.getBrandowner()));
		if (dto != null) {
			if (context.isRefresh()) {
				mapper.mapToDTO(dto, in.getBrandowner(), context);
			}
			return dto;
		}
		context.increaseLevel();
		dto = mapper.createDto();
		mapper.mapToDTO(dto, in.getBrandowner(), context);
		context.decreaseLevel();
		return dto;
	}

	/**
	 * Looks in the context first, then the stored Brandowner by id, and only then maps a new one.
	 */
	protected Brandowner toEntity_brandowner(BrandDto in, Brand parentEntity, MappingContext context) {
		if (in.getBrandowner() == null) {
			return null;
		}
		IMapper<BrandownerDto, Brandowner> mapper = getToEntityMapper(in.getBrandowner().getClass(), Brandowner.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		Brandowner entity = (Brandowner) context.get(mapper.createEntityHash(in.getBrandowner()));
		if (entity != null) {
			return entity;
		}
		entity = context.findEntityByEntityManager(Brandowner.class, in.getBrandowner().getId());
		if (entity != null) {
			context.register(mapper.createEntityHash(in.getBrandowner()), entity);
			return entity;
		}
		entity = mapper.createEntity();
		mapper.mapToEntity(in.getBrandowner(), entity, context);
		return entity;
	}

	/**
	 * A BrandtypeDto already in the context is reused (and mapped again only on refresh), otherwise one is
	 * made one level deeper.
	 */
	protected BrandtypeDto toDto_brandtype(Brand in, MappingContext context) {
		if (in.getBrandtype() == null) {
			return null;
		}
		IMapper<BrandtypeDto, Brandtype> mapper = getToDtoMapper(BrandtypeDto.class, in.getBrandtype().getClass());
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		BrandtypeDto dto = (BrandtypeDto) context.get(mapper.createDtoHash(in.getBrandtype()));
		if (dto != null) {
			if (context.isRefresh()) {
				mapper.mapToDTO(dto, in.getBrandtype(), context);
			}
			return dto;
		}
		context.increaseLevel();
		dto = mapper.createDto();
		mapper.mapToDTO(dto, in.getBrandtype(), context);
		context.decreaseLevel();
		return dto;
	}

	/**
	 * Looks in the context first, then the stored Brandtype by id, and only then maps a new one.
	 */
	protected Brandtype toEntity_brandtype(BrandDto in, Brand parentEntity, MappingContext context) {
		if (in.getBrandtype() == null) {
			return null;
		}
		IMapper<BrandtypeDto, Brandtype> mapper = getToEntityMapper(in.getBrandtype().getClass(), Brandtype.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		Brandtype entity = (Brandtype) context.get(mapper.createEntityHash(in.getBrandtype()));
		if (entity != null) {
			return entity;
		}
		entity = context.findEntityByEntityManager(Brandtype.class, in.getBrandtype().getId());
		if (entity != null) {
			context.register(mapper.createEntityHash(in.getBrandtype()), entity);
			return entity;
		}
		entity = mapper.createEntity();
		mapper.mapToEntity(in.getBrandtype(), entity, context);
		return entity;
	}

	/**
	 * The children are mapped to the entity only from the DTO's list: the DTO side loads them
	 * lazily, so nothing is mapped toward the DTO.
	 */
	protected List<GtinDto> toDto_gtin(Brand in, MappingContext context) {
		return null;
	}

	/**
	 * Children added to the DTO's list are mapped and added to the entity, removed ones are
	 * removed from it. A missing mapper throws.
	 */
	protected List<Gtin> toEntity_gtin(BrandDto in, Brand parentEntity, MappingContext context) {
		IMapper<GtinDto, Gtin> mapper = getToEntityMapper(GtinDto.class, Gtin.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<GtinDto> childsList = (IEntityMappingList<GtinDto>) in.internalGetGtin();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToGtin(child), child -> parentEntity.internalRemoveFromGtin(child));
		}
		return null;
	}

	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(BrandDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(Brand.class, in);
	}
}
