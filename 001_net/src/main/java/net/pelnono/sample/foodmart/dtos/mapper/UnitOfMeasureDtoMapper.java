package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.SalesItemDto;
import net.pelnono.sample.foodmart.dtos.UnitOfMeasureDto;
import net.pelnono.sample.foodmart.dtos.UomType;
import net.pelnono.sample.foodmart.entities.SalesItem;
import net.pelnono.sample.foodmart.entities.UnitOfMeasure;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Maps UnitOfMeasure to UnitOfMeasureDto and back. The baseMeasure reference to another
 * UnitOfMeasure is mapped recursively in both directions. salesItems only go from DTO to entity.
 */
public class UnitOfMeasureDtoMapper<DTO extends UnitOfMeasureDto, ENTITY extends UnitOfMeasure>
		extends BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public UnitOfMeasure createEntity() {
		return new UnitOfMeasure();
	}

	@Override
	public UnitOfMeasureDto createDto() {
		return new UnitOfMeasureDto();
	}

	@Override
	public void mapToDTO(UnitOfMeasureDto dto, UnitOfMeasure entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// Registration comes before baseMeasure is mapped. A chain of base measures that leads
		// back to this one therefore reuses this DTO from the context instead of recursing without
		// end.
		context.register(createDtoHash(entity), dto);
		super.mapToDTO(dto, entity, context);

		dto.setCode(toDto_code(entity, context));
		dto.setDescription(toDto_description(entity, context));
		dto.setType(toDto_type(entity, context));
		dto.setFactor(toDto_factor(entity, context));
		dto.setBaseMeasure(toDto_baseMeasure(entity, context));

	}

	@Override
	public void mapToEntity(UnitOfMeasureDto dto, UnitOfMeasure entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The entity is registered first for the same reason, so toEntity_baseMeasure finds it if
		// the base chain returns here.
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);

		entity.setCode(toEntity_code(dto, entity, context));
		entity.setDescription(toEntity_description(dto, entity, context));
		entity.setType(toEntity_type(dto, entity, context));
		entity.setFactor(toEntity_factor(dto, entity, context));
		entity.setBaseMeasure(toEntity_baseMeasure(dto, entity, context));

		toEntity_salesItems(dto, entity, context);

	}

	/**
	 * Copies the attributes from the entity attribute code to the dto attribute
	 * code.
	 */
	protected String toDto_code(UnitOfMeasure in, MappingContext context) {

		return in.getCode();
	}

	/**
	 * Copies the attributes from the dto attribute code to the entity attribute
	 * code.
	 */
	protected String toEntity_code(UnitOfMeasureDto in, UnitOfMeasure parentEntity, MappingContext context) {

		return in.getCode();
	}

	/**
	 * Copies the attributes from the entity attribute description to the dto
	 * attribute description.
	 */
	protected String toDto_description(UnitOfMeasure in, MappingContext context) {

		return in.getDescription();
	}

	/**
	 * Copies the attributes from the dto attribute description to the entity
	 * attribute description.
	 */
	protected String toEntity_description(UnitOfMeasureDto in, UnitOfMeasure parentEntity, MappingContext context) {

		return in.getDescription();
	}

	/**
	 * Copies the attributes from the entity attribute type to the dto attribute
	 * type.
	 */
	protected UomType toDto_type(UnitOfMeasure in, MappingContext context) {

		// Converts between the DTO and entity UomType enums by constant name. A name missing from
		// the target enum makes valueOf throw IllegalArgumentException; null stays null.
		if (in.getType() != null) {
			return UomType.valueOf(in.getType().name());
		} else
			return null;
	}

	/**
	 * Copies the attributes from the dto attribute type to the entity attribute
	 * type.
	 */
	protected net.pelnono.sample.foodmart.entities.UomType toEntity_type(UnitOfMeasureDto in, UnitOfMeasure parentEntity,
			MappingContext context) {

		// Same name-based conversion in the other direction.
		if (in.getType() != null) {
			return net.pelnono.sample.foodmart.entities.UomType.valueOf(in.getType().name());
		} else
			return null;
	}

	/**
	 * Copies the attributes from the entity attribute factor to the dto
	 * attribute factor.
	 */
	protected double toDto_factor(UnitOfMeasure in, MappingContext context) {

		return in.getFactor();
	}

	/**
	 * Copies the attributes from the dto attribute factor to the entity
	 * attribute factor.
	 */
	protected double toEntity_factor(UnitOfMeasureDto in, UnitOfMeasure parentEntity, MappingContext context) {

		return in.getFactor();
	}

	protected UnitOfMeasureDto toDto_baseMeasure(UnitOfMeasure in, MappingContext context) {
		if (in.getBaseMeasure() != null) {
			// The mapper is chosen by the runtime class of the base measure, so a subclass
			// resolves its own mapper.
			IMapper<UnitOfMeasureDto, UnitOfMeasure> mapper = getToDtoMapper(UnitOfMeasureDto.class, in
					.getBaseMeasure().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			UnitOfMeasureDto dto = null;
			// A DTO already in the context is reused. With refresh set, it is first mapped again
			// from the entity in place.
			dto = (UnitOfMeasureDto) context.get(mapper.createDtoHash(in.getBaseMeasure()));
			if (dto != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getBaseMeasure(), context);
				}
				return dto;
			}
			// The level is raised only around mapping a newly created DTO.
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getBaseMeasure(), context);
			context.decreaseLevel();
			return dto;
		}
		return null;
	}

	protected UnitOfMeasure toEntity_baseMeasure(UnitOfMeasureDto in, UnitOfMeasure parentEntity,
			MappingContext context) {
		if (in.getBaseMeasure() != null) {
			// The mapper is chosen by the runtime class of the base measure DTO.
			IMapper<UnitOfMeasureDto, UnitOfMeasure> mapper = getToEntityMapper(in.getBaseMeasure().getClass(),
					UnitOfMeasure.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			UnitOfMeasure entity = null;
			// try to get entity from context
			entity = (UnitOfMeasure) context.get(mapper.createEntityHash(in.getBaseMeasure()));
			// If the context has no entity, it is looked up by id through the entity manager. A
			// hit is registered under this hash and returned without copying the DTO's fields onto
			// it.
			if (entity == null) {
				entity = context.findEntityByEntityManager(UnitOfMeasure.class, in.getBaseMeasure().getId());
				if (entity != null) {
					context.register(mapper.createEntityHash(in.getBaseMeasure()), entity);
					return entity;
				}
			} else {
				return entity;
			}
			// A new entity is created only when neither the context nor the entity manager knows
			// the id; mapToEntity then registers it.
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getBaseMeasure(), entity, context);
			return entity;
		}
		return null;
	}

	/**
	 * The lists salesItems and uom are bidirectional. This side is the opposite side so there will be nothing done.
	 */
	protected List<SalesItemDto> toDto_salesItems(UnitOfMeasure in, MappingContext context) {
		// will be handled by the other side of the bidirectional relation
		return null;
	}

	/**
	 * The list salesItems and uom are a bidirectional relation. This side
	 * is the opposite relation so the containing entities of this list will be
	 * set on the other side.
	 */
	protected List<SalesItem> toEntity_salesItems(UnitOfMeasureDto in, UnitOfMeasure parentEntity, MappingContext context) {
		// The mapper is looked up before the null check, so a missing SalesItem mapper throws even
		// when the DTO sends no sales items.
		IMapper<SalesItemDto, SalesItem> mapper = getToEntityMapper(SalesItemDto.class, SalesItem.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<SalesItemDto> childsList = (IEntityMappingList<SalesItemDto>) in.internalGetSalesItems();
		if (childsList != null) {
			// The first callback attaches a mapped child, the second detaches one; the method
			// always returns null.
			childsList.mapToEntity(mapper, child -> parentEntity.addToSalesItems(child),
					child -> parentEntity.internalRemoveFromSalesItems(child));
		}

		// will be handled by the other side of the bidirectional relation
		return null;
	}

	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(UnitOfMeasureDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(UnitOfMeasure.class, in);
	}

}
