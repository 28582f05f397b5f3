/*
 * Converts a warehouse between its persistent entity and its DTO in both directions. The base
 * mapper handles inherited state, and this class copies the warehouse's own fields. Both mapToDTO
 * and mapToEntity register their target in the MappingContext under a hash of type and id before
 * anything else is mapped, so any nested mapper that reaches the same warehouse gets that instance
 * back instead of recursing. String fields are copied as they are. The warehouse class and store
 * references go through mappers looked up by DTO and entity class, and reuse objects already held
 * by the context. Inventory facts move only from DTO to entity, through add and remove callbacks
 * on the parent warehouse.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.InventoryFactDto;
import net.pelnono.sample.foodmart.dtos.StoreDto;
import net.pelnono.sample.foodmart.dtos.WarehouseClassDto;
import net.pelnono.sample.foodmart.dtos.WarehouseDto;
import net.pelnono.sample.foodmart.entities.InventoryFact;
import net.pelnono.sample.foodmart.entities.Store;
import net.pelnono.sample.foodmart.entities.Warehouse;
import net.pelnono.sample.foodmart.entities.WarehouseClass;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/** 
 * The DTO mapper for {@link Warehouse} and {@link WarehouseDto}. 
 */
@SuppressWarnings("all")
public class WarehouseDtoMapper<DTO extends WarehouseDto, ENTITY extends Warehouse> extends BaseIDDtoMapper<DTO, ENTITY>  {
	
	/**
	 * Gives a fresh entity, which mapToEntity then fills.
	 */
	@Override
	public Warehouse createEntity() {
		return new Warehouse();
	}
	
	@Override
	public WarehouseDto createDto() {
		return new WarehouseDto();
	}
	
  	@Override
  	public void mapToDTO(WarehouseDto dto, Warehouse in, MappingContext context) {
		// A context is required because registration and the nested lookups all go through it, so
		// a null context fails here with IllegalArgumentException.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The DTO is registered before any field or reference is mapped, so a cycle that leads
		// back to this warehouse finds this DTO in the context and stops there.
		context.register(createDtoHash(in), dto);
		super.mapToDTO(dto, in, context);
		dto.setWarehouseName(toDto_warehouseName(in, context));
		dto.setWarehouseAddress1(toDto_warehouseAddress1(in, context));
		dto.setWarehouseAddress2(toDto_warehouseAddress2(in, context));
		dto.setWarehouseAddress3(toDto_warehouseAddress3(in, context));
		dto.setWarehouseAddress4(toDto_warehouseAddress4(in, context));
		dto.setWarehouseCity(toDto_warehouseCity(in, context));
		dto.setWarehouseStateProvince(toDto_warehouseStateProvince(in, context));
		dto.setWarehousePostalCode(toDto_warehousePostalCode(in, context));
		dto.setWarehouseCountry(toDto_warehouseCountry(in, context));
		dto.setWarehouseOwnerName(toDto_warehouseOwnerName(in, context));
		dto.setWarehousePhone(toDto_warehousePhone(in, context));
		dto.setWarehouseFax(toDto_warehouseFax(in, context));
		// References are mapped after the scalar fields, and each one may recurse into another
		// mapper using the same context.
		dto.setWarehouseClass(toDto_warehouseClass(in, context));
		dto.setStore(toDto_store(in, context));
 	}
	
	@Override
	public void mapToEntity(WarehouseDto dto, Warehouse in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The key comes from the DTO but stores the entity, so later entity lookups for this
		// warehouse's id resolve to this instance.
		context.register(createEntityHash(dto), in);
		// The same key also records the DTO as a mapping root in the context.
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, in, context);
		in.setWarehouseName(toEntity_warehouseName(dto, in, context));
		in.setWarehouseAddress1(toEntity_warehouseAddress1(dto, in, context));
		in.setWarehouseAddress2(toEntity_warehouseAddress2(dto, in, context));
		in.setWarehouseAddress3(toEntity_warehouseAddress3(dto, in, context));
		in.setWarehouseAddress4(toEntity_warehouseAddress4(dto, in, context));
		in.setWarehouseCity(toEntity_warehouseCity(dto, in, context));
		in.setWarehouseStateProvince(toEntity_warehouseStateProvince(dto, in, context));
		in.setWarehousePostalCode(toEntity_warehousePostalCode(dto, in, context));
		in.setWarehouseCountry(toEntity_warehouseCountry(dto, in, context));
		in.setWarehouseOwnerName(toEntity_warehouseOwnerName(dto, in, context));
		in.setWarehousePhone(toEntity_warehousePhone(dto, in, context));
		in.setWarehouseFax(toEntity_warehouseFax(dto, in, context));
		in.setWarehouseClass(toEntity_warehouseClass(dto, in, context));
		in.setStore(toEntity_store(dto, in, context));
		// The return value is ignored because the inventory mapping changes the entity through
		// callbacks rather than through a setter.
		toEntity_inventories(dto, in, context);
	}
	
	/**
	 * Each scalar mapper below returns the source value unchanged, so a null on one side stays
	 * null on the other.
	 */
	protected String toDto_warehouseName(Warehouse in, MappingContext context) {
		return in.getWarehouseName();
	}
	
	protected String toEntity_warehouseName(WarehouseDto in, Warehouse parentEntity, MappingContext context) {
		return in.getWarehouseName();
	}
	
	protected String toDto_warehouseAddress1(Warehouse in, MappingContext context) {
		return in.getWarehouseAddress1();
	}
	
	protected String toEntity_warehouseAddress1(WarehouseDto in, Warehouse parentEntity, MappingContext context) {
		return in.getWarehouseAddress1();
	}
	
	protected String toDto_warehouseAddress2(Warehouse in, MappingContext context) {
		return in.getWarehouseAddress2();
	}
	
	protected String toEntity_warehouseAddress2(WarehouseDto in, Warehouse parentEntity, MappingContext context) {
		return in.getWarehouseAddress2();
	}
	
	protected String toDto_warehouseAddress3(Warehouse in, MappingContext context) {
		return in.getWarehouseAddress3();
	}
	
	protected String toEntity_warehouseAddress3(WarehouseDto in, Warehouse parentEntity, MappingContext context) {
		return in.getWarehouseAddress3();
	}
	
	protected String toDto_warehouseAddress4(Warehouse in, MappingContext context) {
		return in.getWarehouseAddress4();
	}
	
	protected String toEntity_warehouseAddress4(WarehouseDto in, Warehouse parentEntity, MappingContext context) {
		return in.getWarehouseAddress4();
	}
	
	protected String toDto_warehouseCity(Warehouse in, MappingContext context) {
		return in.getWarehouseCity();
	}
	
	protected String toEntity_warehouseCity(WarehouseDto in, Warehouse parentEntity, MappingContext context) {
		return in.getWarehouseCity();
	}
	
	protected String toDto_warehouseStateProvince(Warehouse in, MappingContext context) {
		return in.getWarehouseStateProvince();
	}
	
	protected String toEntity_warehouseStateProvince(WarehouseDto in, Warehouse parentEntity, MappingContext context) {
		return in.getWarehouseStateProvince();
	}
	
	protected String toDto_warehousePostalCode(Warehouse in, MappingContext context) {
		return in.getWarehousePostalCode();
	}
	
	protected String toEntity_warehousePostalCode(WarehouseDto in, Warehouse parentEntity, MappingContext context) {
		return in.getWarehousePostalCode();
	}
	
	protected String toDto_warehouseCountry(Warehouse in, MappingContext context) {
		return in.getWarehouseCountry();
	}
	
	protected String toEntity_warehouseCountry(WarehouseDto in, Warehouse parentEntity, MappingContext context) {
		return in.getWarehouseCountry();
	}
	
	protected String toDto_warehouseOwnerName(Warehouse in, MappingContext context) {
		return in.getWarehouseOwnerName();
	}
	
	protected String toEntity_warehouseOwnerName(WarehouseDto in, Warehouse parentEntity, MappingContext context) {
		return in.getWarehouseOwnerName();
	}
	
	protected String toDto_warehousePhone(Warehouse in, MappingContext context) {
		return in.getWarehousePhone();
	}
	
	protected String toEntity_warehousePhone(WarehouseDto in, Warehouse parentEntity, MappingContext context) {
		return in.getWarehousePhone();
	}
	
	protected String toDto_warehouseFax(Warehouse in, MappingContext context) {
		return in.getWarehouseFax();
	}
	
	protected String toEntity_warehouseFax(WarehouseDto in, Warehouse parentEntity, MappingContext context) {
		return in.getWarehouseFax();
	}
	
	/**
	 * Returns null when the entity has no warehouse class, otherwise a DTO that is reused or newly
	 * built.
	 */
	protected WarehouseClassDto toDto_warehouseClass(Warehouse in, MappingContext context) {
		if(in.getWarehouseClass() != null) {
	 		// The mapper is chosen by the runtime class of the referenced entity, so a subclass
	 		// instance can resolve to its own mapper.
	 		IMapper<WarehouseClassDto, WarehouseClass> mapper = getToDtoMapper(WarehouseClassDto.class, in.getWarehouseClass().getClass());
	 		if (mapper == null) {
	 			throw new IllegalStateException("Mapper must not be null!");
	 		}
	 		// check cyclic containment
	 		WarehouseClassDto dto = null;
	 		// A hit means this class was already mapped in this context, and returning it keeps a
	 		// single DTO per entity and breaks reference cycles.
	 		dto = (WarehouseClassDto) context.get(mapper.createDtoHash(in.getWarehouseClass()));
	 		if (dto != null) {
	 			// In refresh mode the cached DTO is overwritten with current entity values instead
	 			// of being returned as it was.
	 			if (context.isRefresh()) {
					// map to existing dto
					mapper.mapToDTO(dto, in.getWarehouseClass(), context);
				}
	 			return dto;
	 		}
	 
			// The nesting level is raised only around the nested mapping and lowered again before
			// returning.
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getWarehouseClass(), context);
			context.decreaseLevel();
			return dto;
	 	}
		return null;
	}
	
	/**
	 * Resolves the entity reference in three steps: an instance already in the context, then a
	 * persisted entity found by the DTO's id, and only then a new entity filled from the DTO.
	 */
	protected WarehouseClass toEntity_warehouseClass(WarehouseDto in, Warehouse parentEntity, MappingContext context) {
		if(in.getWarehouseClass() != null) {
	 		IMapper<WarehouseClassDto, WarehouseClass> mapper = getToEntityMapper(in.getWarehouseClass().getClass(), WarehouseClass.class);
	 		if (mapper == null) {
	 			throw new IllegalStateException("Mapper must not be null!");
	 		}
	 		// check cyclic containment
	 		WarehouseClass entity = null;
	 		entity = (WarehouseClass) context.get(mapper.createEntityHash(in.getWarehouseClass()));
	 		if (entity != null) {
	 			// reuse cached
	 			return entity;
	 		}
	 		// look up the persisted entity
	 		entity = context.findEntityByEntityManager(WarehouseClass.class, in.getWarehouseClass().getId());
	 		if(entity != null) {
	 			// register for merge
	 			context.register(mapper.createEntityHash(in.getWarehouseClass()), entity);
	 			return entity;
	 		}
	 
			// A new entity is built only when neither the context nor the entity manager knows
			// this id.
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getWarehouseClass(), entity, context);
			return entity;
	 	}
		return null;
	}
	
	/**
	 * Same reuse-or-create logic as the warehouse class mapping, applied to the store reference,
	 * with refresh support for cached DTOs.
	 */
	protected StoreDto toDto_store(Warehouse in, MappingContext context) {
		if(in.getStore() != null) {
	 		IMapper<StoreDto, Store> mapper = getToDtoMapper(StoreDto.class, in.getStore().getClass());
	 		if (mapper == null) {
	 			throw new IllegalStateException("Mapper must not be null!");
	 		}
	 		// check cyclic containment
	 		StoreDto dto = null;
	 		dto = (StoreDto) context.get(mapper.createDtoHash(in.getStore()));
	 		if (dto != null) {
	 			if (context.isRefresh()) {
					// map to existing dto
					mapper.mapToDTO(dto, in.getStore(), context);
				}
	 			return dto;
	 		}
	 
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getStore(), context);
			context.decreaseLevel();
			return dto;
	 	}
		return null;
	}
	
	/**
	 * Same three-step resolution as the warehouse class: context cache, then entity manager by id,
	 * then a new Store mapped from the DTO.
	 */
	protected Store toEntity_store(WarehouseDto in, Warehouse parentEntity, MappingContext context) {
		if(in.getStore() != null) {
	 		IMapper<StoreDto, Store> mapper = getToEntityMapper(in.getStore().getClass(), Store.class);
	 		if (mapper == null) {
	 			throw new IllegalStateException("Mapper must not be null!");
	 		}
	 		// check cyclic containment
	 		Store entity = null;
	 		entity = (Store) context.get(mapper.createEntityHash(in.getStore()));
	 		if (entity != null) {
	 			// reuse cached
	 			return entity;
	 		}
	 		// look up the persisted entity
	 		entity = context.findEntityByEntityManager(Store.class, in.getStore().getId());
	 		if(entity != null) {
	 			// register for merge
	 			context.register(mapper.createEntityHash(in.getStore()), entity);
	 			return entity;
	 		}
	 
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getStore(), entity, context);
			return entity;
	 	}
		return null;
	}
	
	protected List<InventoryFactDto> toDto_inventories(Warehouse in, MappingContext context){
		return null;
	}
	
	protected List<InventoryFact> toEntity_inventories(WarehouseDto in, Warehouse parentEntity, MappingContext context){
		// Unlike the single references, the mapper here is looked up by the declared DTO and
		// entity classes, not by a runtime class.
		IMapper<InventoryFactDto, InventoryFact> mapper = getToEntityMapper(InventoryFactDto.class, InventoryFact.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		// The internal getter is used, and its result is cast to the mapping list, whose
		// mapToEntity receives the child mapper and two callbacks.
		IEntityMappingList<InventoryFactDto> childsList = (IEntityMappingList<InventoryFactDto>) in.internalGetInventories();
		// A null list means there is nothing to sync, so the entity's inventories stay as they
		// are.
		if (childsList != null) {
			// The list calls the first callback for each child entity to attach to the warehouse
			// and the second for each one to detach, so the parent keeps its own side of the
			// association.
			childsList.mapToEntity(mapper, (child) -> parentEntity.addToInventories(child), (child) -> parentEntity.internalRemoveFromInventories(child));
		}
		// Always null, and mapToEntity ignores this result.
		return null;
	}
	
	@Override
	public String createDtoHash(Object in) {
		// Pairs WarehouseDto.class with the object's id, while createEntityHash pairs
		// Warehouse.class, so for one id the DTO and entity registrations use different type
		// arguments.
		return HashUtil.createObjectWithIdHash(WarehouseDto.class, in);
	}
	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(Warehouse.class, in);
	}
}
