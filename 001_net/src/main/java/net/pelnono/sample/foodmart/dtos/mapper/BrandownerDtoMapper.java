package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.BrandDto;
import net.pelnono.sample.foodmart.dtos.BrandownerDto;
import net.pelnono.sample.foodmart.entities.Brand;
import net.pelnono.sample.foodmart.entities.Brandowner;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Maps brand owners to their DTOs and back through one MappingContext.
 */
@SuppressWarnings("all")
public class BrandownerDtoMapper<DTO extends BrandownerDto, ENTITY extends Brandowner> extends BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public Brandowner createEntity() {
		return new Brandowner();
	}

	@Override
	public BrandownerDto createDto() {
		return new BrandownerDto();
	}

	/**
	 * The DTO is registered under the entity's hash before anything is mapped, so references that
	 * lead back here find it.
	 */
	@Override
	public void mapToDTO(BrandownerDto dto, Brandowner entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createDtoHash(entity), dto);
		super.mapToDTO(dto, entity, context);
		dto.setOwnercd(toDto_ownercd(entity, context));
		dto.setOwnernm(toDto_ownernm(entity, context));
		dto.setOwnerlink(toDto_ownerlink(entity, context));
		dto.setOwnerwikien(toDto_ownerwikien(entity, context));
	}

	@Override
	public void mapToEntity(BrandownerDto dto, Brandowner entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);
		entity.setOwnercd(toEntity_ownercd(dto, entity, context));
		entity.setOwnernm(toEntity_ownernm(dto, entity, context));
		entity.setOwnerlink(toEntity_ownerlink(dto, entity, context));
		entity.setOwnerwikien(toEntity_ownerwikien(dto, entity, context));
		toEntity_brand(dto, entity, context);
	}

	protected int toDto_ownercd(Brandowner in, MappingContext context) {
		return in.getOwnercd();
	}

	protected int toEntity_ownercd(BrandownerDto in, Brandowner parentEntity, MappingContext context) {
		return in.getOwnercd();
	}

	protected String toDto_ownernm(Brandowner in, MappingContext context) {
		return in.getOwnernm();
	}

	protected String toEntity_ownernm(BrandownerDto in, Brandowner parentEntity, MappingContext context) {
		return in.getOwnernm();
	}

	protected String toDto_ownerlink(Brandowner in, MappingContext context) {
		return in.getOwnerlink();
	}

	protected String toEntity_ownerlink(BrandownerDto in, Brandowner parentEntity, MappingContext context) {
		return in.getOwnerlink();
	}

	protected String toDto_ownerwikien(Brandowner in, MappingContext context) {
		return in.getOwnerwikien();
	}

	protected String toEntity_ownerwikien(BrandownerDto in, Brandowner parentEntity, MappingContext context) {
		return in.getOwnerwikien();
	}

	/**
	 * The children are mapped to the entity only from the DTO's list: the DTO side loads them
	 * lazily, so nothing is mapped toward the DTO.
	 */
	protected List<BrandDto> toDto_brand(Brandowner in, MappingContext context) {
		return null;
	}

	/**
	 * Children added to the DTO's list are mapped and added to the entity, removed ones are
	 * removed from it. A missing mapper throws.
	 */
	protected List<Brand> toEntity_brand(BrandownerDto in, Brandowner parentEntity, MappingContext context) {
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
		return HashUtil.createObjectWithIdHash(BrandownerDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(Brandowner.class, in);
	}
}
