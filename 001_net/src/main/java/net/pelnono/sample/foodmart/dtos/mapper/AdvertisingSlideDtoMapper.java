package net.pelnono.sample.foodmart.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.AdvertisingSlideDto;
import net.pelnono.sample.foodmart.dtos.CompanyDto;
import net.pelnono.sample.foodmart.entities.AdvertisingSlide;
import net.pelnono.sample.foodmart.entities.Company;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Maps advertising slides to their DTOs and back through one MappingContext.
 */
@SuppressWarnings("all")
public class AdvertisingSlideDtoMapper<DTO extends AdvertisingSlideDto, ENTITY extends AdvertisingSlide> extends BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public AdvertisingSlide createEntity() {
		return new AdvertisingSlide();
	}

	@Override
	public AdvertisingSlideDto createDto() {
		return new AdvertisingSlideDto();
	}

	/**
	 * The DTO is registered under the entity's hash before anything is mapped, so references that
	 * lead back here find it.
	 */
	@Override
	public void mapToDTO(AdvertisingSlideDto dto, AdvertisingSlide entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createDtoHash(entity), dto);
		super.mapToDTO(dto, entity, context);
		dto.setCompany(toDto_company(entity, context));
	}

	@Override
	public void mapToEntity(AdvertisingSlideDto dto, AdvertisingSlide entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);
		entity.setCompany(toEntity_company(dto, entity, context));
	}

	/**
	 * A CompanyDto already in the context is reused (and mapped again only on refresh), otherwise one is
	 * made one level deeper.
	 */
	protected CompanyDto toDto_company(AdvertisingSlide in, MappingContext context) {
		if (in.getCompany() == null) {
			return null;
		}
		IMapper<CompanyDto, Company> mapper = getToDtoMapper(CompanyDto.class, in.getCompany().getClass());
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		CompanyDto dto = (CompanyDto) context.get(mapper.createDtoHash(in.getCompany()));
		if (dto != null) {
			if (context.isRefresh()) {
				mapper.mapToDTO(dto, in.getCompany(), context);
			}
			return dto;
		}
		context.increaseLevel();
		dto = mapper.createDto();
		mapper.mapToDTO(dto, in.getCompany(), context);
		context.decreaseLevel();
		return dto;
	}

	/**
	 * Looks in the context first, then the stored Company by id, and only then maps a new one.
	 */
	protected Company toEntity_company(AdvertisingSlideDto in, AdvertisingSlide parentEntity, MappingContext context) {
		if (in.getCompany() == null) {
			return null;
		}
		IMapper<CompanyDto, Company> mapper = getToEntityMapper(in.getCompany().getClass(), Company.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		Company entity = (Company) context.get(mapper.createEntityHash(in.getCompany()));
		if (entity != null) {
			return entity;
		}
		entity = context.findEntityByEntityManager(Company.class, in.getCompany().getId());
		if (entity != null) {
			context.register(mapper.createEntityHash(in.getCompany()), entity);
			return entity;
		}
		entity = mapper.createEntity();
		mapper.mapToEntity(in.getCompany(), entity, context);
		return entity;
	}

	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(AdvertisingSlideDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(AdvertisingSlide.class, in);
	}
}
