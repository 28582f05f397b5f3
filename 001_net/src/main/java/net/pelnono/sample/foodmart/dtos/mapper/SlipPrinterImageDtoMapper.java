/*
 * Maps a company's slip printer image both ways. The name, bitmap index and image string are
 * copied unchanged, and the company reference is resolved through the company mapper found in the
 * registry. Toward the DTO, a company already mapped in the context is reused. Back toward the
 * entity, the company comes from the context, then the entity manager, then a fresh entity, so one
 * company shared by several images maps to one object per context.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.CompanyDto;
import net.pelnono.sample.foodmart.dtos.SlipPrinterImageDto;
import net.pelnono.sample.foodmart.entities.Company;
import net.pelnono.sample.foodmart.entities.SlipPrinterImage;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Maps the slip printer images of a company to their DTOs and back through one MappingContext.
 */
@SuppressWarnings("all")
public class SlipPrinterImageDtoMapper<DTO extends SlipPrinterImageDto, ENTITY extends SlipPrinterImage> extends BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public SlipPrinterImage createEntity() {
		return new SlipPrinterImage();
	}

	@Override
	public SlipPrinterImageDto createDto() {
		return new SlipPrinterImageDto();
	}

	/**
	 * The DTO is registered under the entity's hash before anything is mapped, so references that
	 * lead back here find it.
	 */
	@Override
	public void mapToDTO(SlipPrinterImageDto dto, SlipPrinterImage entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createDtoHash(entity), dto);
		super.mapToDTO(dto, entity, context);
		dto.setName(toDto_name(entity, context));
		dto.setBitmapIndex(toDto_bitmapIndex(entity, context));
		dto.setImage(toDto_image(entity, context));
		dto.setCompany(toDto_company(entity, context));
	}

	@Override
	public void mapToEntity(SlipPrinterImageDto dto, SlipPrinterImage entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// Entity and DTO are both registered under the hash of the DTO before super runs, so the
		// base fields and the company mapping can already resolve this image.
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);
		entity.setName(toEntity_name(dto, entity, context));
		entity.setBitmapIndex(toEntity_bitmapIndex(dto, entity, context));
		entity.setImage(toEntity_image(dto, entity, context));
		entity.setCompany(toEntity_company(dto, entity, context));
	}

	protected String toDto_name(SlipPrinterImage in, MappingContext context) {
		return in.getName();
	}

	protected String toEntity_name(SlipPrinterImageDto in, SlipPrinterImage parentEntity, MappingContext context) {
		return in.getName();
	}

	protected int toDto_bitmapIndex(SlipPrinterImage in, MappingContext context) {
		return in.getBitmapIndex();
	}

	protected int toEntity_bitmapIndex(SlipPrinterImageDto in, SlipPrinterImage parentEntity, MappingContext context) {
		return in.getBitmapIndex();
	}

	protected String toDto_image(SlipPrinterImage in, MappingContext context) {
		return in.getImage();
	}

	protected String toEntity_image(SlipPrinterImageDto in, SlipPrinterImage parentEntity, MappingContext context) {
		return in.getImage();
	}

	/**
	 * A CompanyDto already in the context is reused (and mapped again only on refresh), otherwise one is
	 * made one level deeper.
	 */
	protected CompanyDto toDto_company(SlipPrinterImage in, MappingContext context) {
		if (in.getCompany() == null) {
			return null;
		}
		// The runtime class of the company chooses the mapper, so a subclass of Company gets its
		// own mapper; if none is found the call throws rather than dropping the reference.
		IMapper<CompanyDto, Company> mapper = getToDtoMapper(CompanyDto.class, in.getCompany().getClass());
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		// The key comes from the company mapper's createDtoHash for this entity, the same call the
		// mappers shown here use to register in mapToDTO, so a company met earlier in this context
		// is found.
		CompanyDto dto = (CompanyDto) context.get(mapper.createDtoHash(in.getCompany()));
		if (dto != null) {
			if (context.isRefresh()) {
				mapper.mapToDTO(dto, in.getCompany(), context);
			}
			return dto;
		}
		// A new DTO is mapped one level deeper in the context, and the level is restored once its
		// mapping returns.
		context.increaseLevel();
		dto = mapper.createDto();
		mapper.mapToDTO(dto, in.getCompany(), context);
		context.decreaseLevel();
		return dto;
	}

	/**
	 * Looks in the context first, then the stored Company by id, and only then maps a new one.
	 */
	protected Company toEntity_company(SlipPrinterImageDto in, SlipPrinterImage parentEntity, MappingContext context) {
		if (in.getCompany() == null) {
			return null;
		}
		IMapper<CompanyDto, Company> mapper = getToEntityMapper(in.getCompany().getClass(), Company.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		// A hit is returned as it is; unlike the DTO side, there is no refresh pass here.
		Company entity = (Company) context.get(mapper.createEntityHash(in.getCompany()));
		if (entity != null) {
			return entity;
		}
		entity = context.findEntityByEntityManager(Company.class, in.getCompany().getId());
		if (entity != null) {
			// The stored company is registered so that further references in this same mapping
			// reuse it rather than loading it again.
			context.register(mapper.createEntityHash(in.getCompany()), entity);
			return entity;
		}
		entity = mapper.createEntity();
		mapper.mapToEntity(in.getCompany(), entity, context);
		return entity;
	}

	@Override
	public String createDtoHash(Object in) {
		// Keys combine SlipPrinterImageDto.class with the object given, so mapToDTO registers
		// under the entity and lookups elsewhere must pass the entity too.
		return HashUtil.createObjectWithIdHash(SlipPrinterImageDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(SlipPrinterImage.class, in);
	}
}
