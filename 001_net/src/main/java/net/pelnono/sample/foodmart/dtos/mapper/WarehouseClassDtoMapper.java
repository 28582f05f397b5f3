package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.WarehouseClassDto;
import net.pelnono.sample.foodmart.dtos.WarehouseDto;
import net.pelnono.sample.foodmart.entities.Warehouse;
import net.pelnono.sample.foodmart.entities.WarehouseClass;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Maps WarehouseClass to WarehouseClassDto and back. description is copied both ways; warehouses
 * only go from DTO to entity.
 */
public class WarehouseClassDtoMapper<DTO extends WarehouseClassDto, ENTITY extends WarehouseClass>
		extends BaseIDDtoMapper<DTO, ENTITY> {

	@Override
	public WarehouseClass createEntity() {
		return new WarehouseClass();
	}

	@Override
	public WarehouseClassDto createDto() {
		return new WarehouseClassDto();
	}

	@Override
	public void mapToDTO(WarehouseClassDto dto, WarehouseClass entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// Registered before field mapping, so lookups for this entity through the context return
		// this DTO.
		context.register(createDtoHash(entity), dto);
		super.mapToDTO(dto, entity, context);

		dto.setDescription(toDto_description(entity, context));

	}

	@Override
	public void mapToEntity(WarehouseClassDto dto, WarehouseClass entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The entity is registered and the DTO recorded as mapping root before the warehouse list
		// is mapped, so children can reach this entity through the context.
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);

		entity.setDescription(toEntity_description(dto, entity, context));

		toEntity_warehouses(dto, entity, context);

	}

	/**
	 * Copies the attributes from the entity attribute description to the dto
	 * attribute description.
	 */
	protected String toDto_description(WarehouseClass in, MappingContext context) {

		return in.getDescription();
	}

	/**
	 * Copies the attributes from the dto attribute description to the entity
	 * attribute description.
	 */
	protected String toEntity_description(WarehouseClassDto in, WarehouseClass parentEntity, MappingContext context) {

		return in.getDescription();
	}

	/**
	 * The lists warehouses and warehouseClass are bidirectional. This side is the opposite side so there will be nothing done.
	 */
	protected List<WarehouseDto> toDto_warehouses(WarehouseClass in, MappingContext context) {
		// will be handled by the other side of the bidirectional relation
		return null;
	}

	/**
	 * The list warehouses and warehouseClass are a bidirectional relation. This side
	 * is the opposite relation so the containing entities of this list will be
	 * set on the other side.
	 */
	protected List<Warehouse> toEntity_warehouses(WarehouseClassDto in, WarehouseClass parentEntity, MappingContext context) {
		// The mapper lookup comes before the null check, so a missing Warehouse mapper throws even
		// when no warehouses are sent.
		IMapper<WarehouseDto, Warehouse> mapper = getToEntityMapper(WarehouseDto.class, Warehouse.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		// The cast requires an IEntityMappingList. A null list leaves warehouses unchanged.
		IEntityMappingList<WarehouseDto> childsList = (IEntityMappingList<WarehouseDto>) in.internalGetWarehouses();
		if (childsList != null) {
			// The first callback attaches a mapped child through addToWarehouses, the second
			// detaches one; the method always returns null.
			childsList.mapToEntity(mapper, child -> parentEntity.addToWarehouses(child),
					child -> parentEntity.internalRemoveFromWarehouses(child));
		}

		// will be handled by the other side of the bidirectional relation
		return null;
	}

	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(WarehouseClassDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(WarehouseClass.class, in);
	}

}
