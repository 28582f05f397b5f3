/*
 * Converts between Store entities and StoreDto objects in both directions, with a MappingContext
 * carrying the objects already mapped in the current run. Entity to DTO copies the scalar fields
 * and the city and company references. DTO to entity copies the same fields and also merges eight
 * child lists into the entity through add and remove callbacks. Related objects are handled by
 * mappers obtained from getToDtoMapper or getToEntityMapper. A referenced entity is looked up
 * first in the context, then through the context's entity manager by id, and is only created when
 * both miss. Both public mapping methods reject a null context before touching any state.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;
import java.util.List;

import net.pelnono.sample.foodmart.dtos.CashRegisterDto;
import net.pelnono.sample.foodmart.dtos.CityDto;
import net.pelnono.sample.foodmart.dtos.CompanyDto;
import net.pelnono.sample.foodmart.dtos.EmployeeDto;
import net.pelnono.sample.foodmart.dtos.ExpenseFactDto;
import net.pelnono.sample.foodmart.dtos.InventoryFactDto;
import net.pelnono.sample.foodmart.dtos.ReserveEmployeeDto;
import net.pelnono.sample.foodmart.dtos.SalesFactDto;
import net.pelnono.sample.foodmart.dtos.SalesOrderHeaderDto;
import net.pelnono.sample.foodmart.dtos.StoreDto;
import net.pelnono.sample.foodmart.dtos.WarehouseDto;
import net.pelnono.sample.foodmart.entities.CashRegister;
import net.pelnono.sample.foodmart.entities.City;
import net.pelnono.sample.foodmart.entities.Company;
import net.pelnono.sample.foodmart.entities.Employee;
import net.pelnono.sample.foodmart.entities.ExpenseFact;
import net.pelnono.sample.foodmart.entities.InventoryFact;
import net.pelnono.sample.foodmart.entities.ReserveEmployee;
import net.pelnono.sample.foodmart.entities.SalesFact;
import net.pelnono.sample.foodmart.entities.SalesOrderHeader;
import net.pelnono.sample.foodmart.entities.Store;
import net.pelnono.sample.foodmart.entities.Warehouse;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Generic in the DTO and entity types so subclasses of StoreDto and Store can reuse this mapping;
 * the base class is BaseIDDtoMapper.
 */
public class StoreDtoMapper<DTO extends StoreDto, ENTITY extends Store> extends BaseIDDtoMapper<DTO, ENTITY> {

	/**
	 * Creates a plain Store rather than an ENTITY, so a subclass that needs a more specific entity
	 * type must override this.
	 */
	@Override
	public Store createEntity() {
		return new Store();
	}

	/**
	 * Like createEntity, this returns a plain StoreDto even when DTO is a subtype.
	 */
	@Override
	public StoreDto createDto() {
		return new StoreDto();
	}

	/**
	 * Fills an existing DTO from the entity; scalar fields and the city and company references are
	 * set, but none of the entity's collections are copied in this direction.
	 */
	@Override
	public void mapToDTO(DTO dto, ENTITY in, MappingContext context) {
		// The check runs before any registration, so a missing context fails with
		// IllegalArgumentException and leaves dto unchanged.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The DTO is registered under the store's hash before any field is mapped. A nested
		// mapping that later asks the context for this store's hash gets this same instance back
		// instead of building a second one, which is how toDto_city and toDto_company reuse
		// entries for their own targets.
		context.register(createDtoHash(in), dto);
		// The base mapper fills its fields first, before the store-specific setters below run.
		super.mapToDTO(dto, in, context);

		// Map primitive and simple types:
		dto.setStoreName(toDto_storeName(in, context));
		dto.setStoreNumber(toDto_storeNumber(in, context));
		dto.setStoreType(toDto_storeType(in, context));
		dto.setStoreCity(toDto_storeCity(in, context));
		dto.setStoreStreetAddress(toDto_storeStreetAddress(in, context));
		dto.setStoreState(toDto_storeState(in, context));
		dto.setStorePostalCode(toDto_storePostalCode(in, context));
		dto.setStoreCountry(toDto_storeCountry(in, context));
		dto.setStoreManager(toDto_storeManager(in, context));
		dto.setStorePhone(toDto_storePhone(in, context));
		dto.setStoreFax(toDto_storeFax(in, context));
		dto.setFirstOpenedDate(toDto_firstOpenedDate(in, context));
		dto.setLastRemodelDate(toDto_lastRemodelDate(in, context));
		dto.setStoreSqft(toDto_storeSqft(in, context));
		dto.setGrocerySqft(toDto_grocerySqft(in, context));
		dto.setFrozenSqft(toDto_frozenSqft(in, context));
		dto.setMeatSqft(toDto_meatSqft(in, context));
		dto.setCoffeeBar(toDto_coffeeBar(in, context));
		dto.setVideoStore(toDto_videoStore(in, context));
		dto.setSaladBar(toDto_saladBar(in, context));
		dto.setPreparedFood(toDto_preparedFood(in, context));
		dto.setFlorist(toDto_florist(in, context));

		// Map references:
		dto.setCity(toDto_city(in, context));
		// City is set before company; each reference goes through the same lookup, refresh and
		// level handling, shown in toDto_city.
		dto.setCompany(toDto_company(in, context));
	}

	/**
	 * Writes the DTO's state into an existing entity, including merging the child lists;
	 * parentEntity must already exist, since this method never creates the store itself.
	 */
	@Override
	public void mapToEntity(DTO in, ENTITY parentEntity, MappingContext context) {
		// As in mapToDTO, a null context is rejected before the entity is registered or modified.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The entity hash is built from the DTO object, so lookups that hash the same DTO through
		// createEntityHash, as the reference methods do for their targets, find this entity while
		// the rest of the graph is mapped.
		context.register(createEntityHash(in), parentEntity);
		// The DTO is also recorded as the mapping root under the same key that the entity was
		// registered with just above.
		context.registerMappingRoot(createEntityHash(in), in);
		// Base fields are written before the store fields, so they are already set on parentEntity
		// when the lists below are merged.
		super.mapToEntity(in, parentEntity, context);

		// Map primitive and simple types:
		parentEntity.setStoreName(toEntity_storeName(in, parentEntity, context));
		// Each scalar setter takes the DTO value unchanged; an int, double or boolean field
		// overwrites the entity's value even when the DTO holds its default.
		parentEntity.setStoreNumber(toEntity_storeNumber(in, parentEntity, context));
		parentEntity.setStoreType(toEntity_storeType(in, parentEntity, context));
		parentEntity.setStoreCity(toEntity_storeCity(in, parentEntity, context));
		parentEntity.setStoreStreetAddress(toEntity_storeStreetAddress(in, parentEntity, context));
		parentEntity.setStoreState(toEntity_storeState(in, parentEntity, context));
		parentEntity.setStorePostalCode(toEntity_storePostalCode(in, parentEntity, context));
		parentEntity.setStoreCountry(toEntity_storeCountry(in, parentEntity, context));
		parentEntity.setStoreManager(toEntity_storeManager(in, parentEntity, context));
		parentEntity.setStorePhone(toEntity_storePhone(in, parentEntity, context));
		parentEntity.setStoreFax(toEntity_storeFax(in, parentEntity, context));
		parentEntity.setFirstOpenedDate(toEntity_firstOpenedDate(in, parentEntity, context));
		parentEntity.setLastRemodelDate(toEntity_lastRemodelDate(in, parentEntity, context));
		parentEntity.setStoreSqft(toEntity_storeSqft(in, parentEntity, context));
		parentEntity.setGrocerySqft(toEntity_grocerySqft(in, parentEntity, context));
		parentEntity.setFrozenSqft(toEntity_frozenSqft(in, parentEntity, context));
		parentEntity.setMeatSqft(toEntity_meatSqft(in, parentEntity, context));
		parentEntity.setCoffeeBar(toEntity_coffeeBar(in, parentEntity, context));
		parentEntity.setVideoStore(toEntity_videoStore(in, parentEntity, context));
		parentEntity.setSaladBar(toEntity_saladBar(in, parentEntity, context));
		parentEntity.setPreparedFood(toEntity_preparedFood(in, parentEntity, context));
		parentEntity.setFlorist(toEntity_florist(in, parentEntity, context));

		// Map references:
		parentEntity.setCity(toEntity_city(in, parentEntity, context));

		// Map lists:
		toEntity_warehouses(in, parentEntity, context);
		// The list methods run in a fixed order and each one resolves its own child mapper, so a
		// missing mapper for a later list throws after the earlier lists have already been merged
		// into parentEntity.
		toEntity_employees(in, parentEntity, context);
		toEntity_reserveEmployees(in, parentEntity, context);
		toEntity_inventories(in, parentEntity, context);
		toEntity_expenses(in, parentEntity, context);
		toEntity_sales(in, parentEntity, context);
		// When these lists are merged, parentEntity's company is still the value it had before
		// this call, because the company reference is only set after the lists.
		toEntity_registers(in, parentEntity, context);

		// Map references:
		parentEntity.setCompany(toEntity_company(in, parentEntity, context));

		// Map lists:
		toEntity_storeOrders(in, parentEntity, context);
	}

	/**
	 * Returns the entity's value as is: no trimming, conversion or context lookup, so a null name
	 * stays null.
	 */
	protected String toDto_storeName(Store in, MappingContext context) {
		String result = null;

		result = in.getStoreName();

		return result;
	}

	protected String toEntity_storeName(DTO in, Store parentEntity, MappingContext context) {
		String result = null;

		result = in.getStoreName();

		return result;
	}

	/**
	 * The local starts at 0 but is always overwritten by the getter, so the result is whatever the
	 * entity holds.
	 */
	protected int toDto_storeNumber(Store in, MappingContext context) {
		int result = 0;

		result = in.getStoreNumber();

		return result;
	}

	/**
	 * Same direct copy in the entity direction; the parentEntity and context parameters are part
	 * of the shared signature used by all toEntity_ helpers.
	 */
	protected int toEntity_storeNumber(DTO in, Store parentEntity, MappingContext context) {
		int result = 0;

		result = in.getStoreNumber();

		return result;
	}

	protected String toDto_storeType(Store in, MappingContext context) {
		String result = null;

		result = in.getStoreType();

		return result;
	}

	protected String toEntity_storeType(DTO in, Store parentEntity, MappingContext context) {
		String result = null;

		result = in.getStoreType();

		return result;
	}

	protected String toDto_storeCity(Store in, MappingContext context) {
		String result = null;

		result = in.getStoreCity();

		return result;
	}

	protected String toEntity_storeCity(DTO in, Store parentEntity, MappingContext context) {
		String result = null;

		result = in.getStoreCity();

		return result;
	}

	protected String toDto_storeStreetAddress(Store in, MappingContext context) {
		String result = null;

		result = in.getStoreStreetAddress();

		return result;
	}

	protected String toEntity_storeStreetAddress(DTO in, Store parentEntity, MappingContext context) {
		String result = null;

		result = in.getStoreStreetAddress();

		return result;
	}

	protected String toDto_storeState(Store in, MappingContext context) {
		String result = null;

		result = in.getStoreState();

		return result;
	}

	protected String toEntity_storeState(DTO in, Store parentEntity, MappingContext context) {
		String result = null;

		result = in.getStoreState();

		return result;
	}

	protected String toDto_storePostalCode(Store in, MappingContext context) {
		String result = null;

		result = in.getStorePostalCode();

		return result;
	}

	protected String toEntity_storePostalCode(DTO in, Store parentEntity, MappingContext context) {
		String result = null;

		result = in.getStorePostalCode();

		return result;
	}

	protected String toDto_storeCountry(Store in, MappingContext context) {
		String result = null;

		result = in.getStoreCountry();

		return result;
	}

	protected String toEntity_storeCountry(DTO in, Store parentEntity, MappingContext context) {
		String result = null;

		result = in.getStoreCountry();

		return result;
	}

	protected String toDto_storeManager(Store in, MappingContext context) {
		String result = null;

		result = in.getStoreManager();

		return result;
	}

	protected String toEntity_storeManager(DTO in, Store parentEntity, MappingContext context) {
		String result = null;

		result = in.getStoreManager();

		return result;
	}

	protected String toDto_storePhone(Store in, MappingContext context) {
		String result = null;

		result = in.getStorePhone();

		return result;
	}

	protected String toEntity_storePhone(DTO in, Store parentEntity, MappingContext context) {
		String result = null;

		result = in.getStorePhone();

		return result;
	}

	protected String toDto_storeFax(Store in, MappingContext context) {
		String result = null;

		result = in.getStoreFax();

		return result;
	}

	protected String toEntity_storeFax(DTO in, Store parentEntity, MappingContext context) {
		String result = null;

		result = in.getStoreFax();

		return result;
	}

	/**
	 * The Date is passed through by reference from the getter, and no new Date is built in this
	 * method.
	 */
	protected Date toDto_firstOpenedDate(Store in, MappingContext context) {
		Date result = null;

		result = in.getFirstOpenedDate();

		return result;
	}

	protected Date toEntity_firstOpenedDate(DTO in, Store parentEntity, MappingContext context) {
		Date result = null;

		result = in.getFirstOpenedDate();

		return result;
	}

	protected Date toDto_lastRemodelDate(Store in, MappingContext context) {
		Date result = null;

		result = in.getLastRemodelDate();

		return result;
	}

	protected Date toEntity_lastRemodelDate(DTO in, Store parentEntity, MappingContext context) {
		Date result = null;

		result = in.getLastRemodelDate();

		return result;
	}

	/**
	 * The total area is an int, while the frozen and meat areas further down are double; each
	 * helper keeps its own field's type.
	 */
	protected int toDto_storeSqft(Store in, MappingContext context) {
		int result = 0;

		result = in.getStoreSqft();

		return result;
	}

	protected int toEntity_storeSqft(DTO in, Store parentEntity, MappingContext context) {
		int result = 0;

		result = in.getStoreSqft();

		return result;
	}

	protected int toDto_grocerySqft(Store in, MappingContext context) {
		int result = 0;

		result = in.getGrocerySqft();

		return result;
	}

	protected int toEntity_grocerySqft(DTO in, Store parentEntity, MappingContext context) {
		int result = 0;

		result = in.getGrocerySqft();

		return result;
	}

	/**
	 * Stays a double end to end, so a value such as 120.5 reaches the DTO without rounding.
	 */
	protected double toDto_frozenSqft(Store in, MappingContext context) {
		double result = 0;

		result = in.getFrozenSqft();

		return result;
	}

	protected double toEntity_frozenSqft(DTO in, Store parentEntity, MappingContext context) {
		double result = 0;

		result = in.getFrozenSqft();

		return result;
	}

	protected double toDto_meatSqft(Store in, MappingContext context) {
		double result = 0;

		result = in.getMeatSqft();

		return result;
	}

	protected double toEntity_meatSqft(DTO in, Store parentEntity, MappingContext context) {
		double result = 0;

		result = in.getMeatSqft();

		return result;
	}

	/**
	 * Boolean flags are read through get-prefixed getters and copied unchanged; the same pattern
	 * covers the other four flags below.
	 */
	protected boolean toDto_coffeeBar(Store in, MappingContext context) {
		boolean result = false;

		result = in.getCoffeeBar();

		return result;
	}

	protected boolean toEntity_coffeeBar(DTO in, Store parentEntity, MappingContext context) {
		boolean result = false;

		result = in.getCoffeeBar();

		return result;
	}

	protected boolean toDto_videoStore(Store in, MappingContext context) {
		boolean result = false;

		result = in.getVideoStore();

		return result;
	}

	protected boolean toEntity_videoStore(DTO in, Store parentEntity, MappingContext context) {
		boolean result = false;

		result = in.getVideoStore();

		return result;
	}

	protected boolean toDto_saladBar(Store in, MappingContext context) {
		boolean result = false;

		result = in.getSaladBar();

		return result;
	}

	protected boolean toEntity_saladBar(DTO in, Store parentEntity, MappingContext context) {
		boolean result = false;

		result = in.getSaladBar();

		return result;
	}

	protected boolean toDto_preparedFood(Store in, MappingContext context) {
		boolean result = false;

		result = in.getPreparedFood();

		return result;
	}

	protected boolean toEntity_preparedFood(DTO in, Store parentEntity, MappingContext context) {
		boolean result = false;

		result = in.getPreparedFood();

		return result;
	}

	protected boolean toDto_florist(Store in, MappingContext context) {
		boolean result = false;

		result = in.getFlorist();

		return result;
	}

	protected boolean toEntity_florist(DTO in, Store parentEntity, MappingContext context) {
		boolean result = false;

		result = in.getFlorist();

		return result;
	}

	/**
	 * Returns null when the store has no city; otherwise returns either a DTO already in the
	 * context or a newly mapped one.
	 */
	protected CityDto toDto_city(Store in, MappingContext context) {
		if (in.getCity() != null) {
			// The mapper is chosen by the city's runtime class, so a City subclass is mapped by
			// the mapper registered for that subclass.
			IMapper<CityDto, City> mapper = getToDtoMapper(CityDto.class, in.getCity().getClass());
			// A missing mapper is treated as a configuration error and stops the whole mapping
			// with IllegalStateException.
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			CityDto dto = null;
			// Lookup by the city's DTO hash: if an earlier step in this run already produced the
			// CityDto, that instance is shared instead of building a duplicate.
			dto = (CityDto) context.get(mapper.createDtoHash(in.getCity()));
			if (dto != null) {
				// With refresh on, the cached DTO is mapped again from the current city before
				// being returned; with refresh off it is returned exactly as first mapped.
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getCity(), context);
				}
				return dto;
			}
			// The city is mapped one level deeper than the store; a store mapped at level n maps
			// its city at level n+1, and the level returns to n afterwards.
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getCity(), context);
			context.decreaseLevel();
			return dto;
		} else {
			return null;
		}
	}

	/**
	 * Resolves the DTO's city to an entity in three steps: the context cache, then the entity
	 * manager by the DTO's id, then a new entity; returns null when the DTO has no city.
	 */
	protected City toEntity_city(DTO in, Store parentEntity, MappingContext context) {
		if (in.getCity() != null) {
			// The mapper is picked by the city DTO's runtime class and the City entity class.
			IMapper<CityDto, City> mapper = getToEntityMapper(in.getCity().getClass(), City.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			City entity = null;
			// A hit means this city was already mapped or loaded in this run, and it is reused
			// without being remapped.
			entity = (City) context.get(mapper.createEntityHash(in.getCity()));
			if (entity != null) {
				return entity;
			}
			// A persisted city is looked up by the DTO's id, and when found it is returned without
			// copying the DTO's fields onto it.
			entity = context.findEntityByEntityManager(City.class, in.getCity().getId());
			if (entity != null) {
				// A loaded entity is registered so later references to the same city in this run
				// hit the cache above.
				context.register(mapper.createEntityHash(in.getCity()), entity);
				return entity;
			}
			// Only reached when both lookups miss; any registration of the new entity is left to
			// the city mapper's mapToEntity.
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getCity(), entity, context);
			return entity;
		} else {
			return null;
		}
	}

	protected List<WarehouseDto> toDto_warehouses(Store in, MappingContext context) {
		List<WarehouseDto> result = null;

		return result;
	}

	/**
	 * Merges the DTO's warehouse list into parentEntity; mapToEntity ignores the return value, so
	 * children reach the store only through the two callbacks.
	 */
	protected List<Warehouse> toEntity_warehouses(DTO in, Store parentEntity, MappingContext context) {
		// Unlike the reference methods, the child mapper is looked up by the fixed WarehouseDto
		// and Warehouse classes.
		IMapper<WarehouseDto, Warehouse> mapper = getToEntityMapper(WarehouseDto.class, Warehouse.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}

		// The DTO's internal list is cast to IEntityMappingList, which carries the mapToEntity
		// operation used below.
		IEntityMappingList<WarehouseDto> childsList = (IEntityMappingList<WarehouseDto>) in.internalGetWarehouses();
		// A null list skips the merge, leaving the store's warehouses exactly as they were.
		if (childsList != null) {
			// The list runs the child mapping with this mapper and calls addToWarehouses or
			// internalRemoveFromWarehouses on parentEntity for the children it adds or removes.
			childsList.mapToEntity(mapper, child -> parentEntity.addToWarehouses(child),
					child -> parentEntity.internalRemoveFromWarehouses(child));
		}
		List<Warehouse> result = null;

		return result;
	}

	protected List<EmployeeDto> toDto_employees(Store in, MappingContext context) {
		List<EmployeeDto> result = null;

		return result;
	}

	/**
	 * Same merge as for warehouses, applied to employees with the addToEmployees and
	 * internalRemoveFromEmployees callbacks.
	 */
	protected List<Employee> toEntity_employees(DTO in, Store parentEntity, MappingContext context) {
		IMapper<EmployeeDto, Employee> mapper = getToEntityMapper(EmployeeDto.class, Employee.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}

		IEntityMappingList<EmployeeDto> childsList = (IEntityMappingList<EmployeeDto>) in.internalGetEmployees();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToEmployees(child),
					child -> parentEntity.internalRemoveFromEmployees(child));
		}
		List<Employee> result = null;

		return result;
	}

	protected List<ReserveEmployeeDto> toDto_reserveEmployees(Store in, MappingContext context) {
		List<ReserveEmployeeDto> result = null;

		return result;
	}

	/**
	 * Same merge as for warehouses, applied to reserve employees.
	 */
	protected List<ReserveEmployee> toEntity_reserveEmployees(DTO in, Store parentEntity, MappingContext context) {
		IMapper<ReserveEmployeeDto, ReserveEmployee> mapper = getToEntityMapper(ReserveEmployeeDto.class,
				ReserveEmployee.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}

		IEntityMappingList<ReserveEmployeeDto> childsList = (IEntityMappingList<ReserveEmployeeDto>) in
				.internalGetReserveEmployees();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToReserveEmployees(child),
					child -> parentEntity.internalRemoveFromReserveEmployees(child));
		}
		List<ReserveEmployee> result = null;

		return result;
	}

	protected List<InventoryFactDto> toDto_inventories(Store in, MappingContext context) {
		List<InventoryFactDto> result = null;

		return result;
	}

	/**
	 * Same merge, applied to inventory facts; a null internal list leaves the store's inventories
	 * untouched.
	 */
	protected List<InventoryFact> toEntity_inventories(DTO in, Store parentEntity, MappingContext context) {
		IMapper<InventoryFactDto, InventoryFact> mapper = getToEntityMapper(InventoryFactDto.class,
				InventoryFact.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}

		IEntityMappingList<InventoryFactDto> childsList = (IEntityMappingList<InventoryFactDto>) in
				.internalGetInventories();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToInventories(child),
					child -> parentEntity.internalRemoveFromInventories(child));
		}
		List<InventoryFact> result = null;

		return result;
	}

	protected List<ExpenseFactDto> toDto_expenses(Store in, MappingContext context) {
		List<ExpenseFactDto> result = null;

		return result;
	}

	/**
	 * Same merge, applied to expense facts through addToExpenses and internalRemoveFromExpenses.
	 */
	protected List<ExpenseFact> toEntity_expenses(DTO in, Store parentEntity, MappingContext context) {
		IMapper<ExpenseFactDto, ExpenseFact> mapper = getToEntityMapper(ExpenseFactDto.class, ExpenseFact.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}

		IEntityMappingList<ExpenseFactDto> childsList = (IEntityMappingList<ExpenseFactDto>) in.internalGetExpenses();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToExpenses(child),
					child -> parentEntity.internalRemoveFromExpenses(child));
		}
		List<ExpenseFact> result = null;

		return result;
	}

	protected List<SalesFactDto> toDto_sales(Store in, MappingContext context) {
		List<SalesFactDto> result = null;

		return result;
	}

	/**
	 * Same merge, applied to sales facts.
	 */
	protected List<SalesFact> toEntity_sales(DTO in, Store parentEntity, MappingContext context) {
		IMapper<SalesFactDto, SalesFact> mapper = getToEntityMapper(SalesFactDto.class, SalesFact.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}

		IEntityMappingList<SalesFactDto> childsList = (IEntityMappingList<SalesFactDto>) in.internalGetSales();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToSales(child),
					child -> parentEntity.internalRemoveFromSales(child));
		}
		List<SalesFact> result = null;

		return result;
	}

	protected List<CashRegisterDto> toDto_registers(Store in, MappingContext context) {
		List<CashRegisterDto> result = null;

		return result;
	}

	/**
	 * Same merge, applied to cash registers.
	 */
	protected List<CashRegister> toEntity_registers(DTO in, Store parentEntity, MappingContext context) {
		IMapper<CashRegisterDto, CashRegister> mapper = getToEntityMapper(CashRegisterDto.class, CashRegister.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}

		IEntityMappingList<CashRegisterDto> childsList = (IEntityMappingList<CashRegisterDto>) in
				.internalGetRegisters();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToRegisters(child),
					child -> parentEntity.internalRemoveFromRegisters(child));
		}
		List<CashRegister> result = null;

		return result;
	}

	/**
	 * Same lookup, refresh and level handling as toDto_city, applied to the store's company; the
	 * mapper is chosen by the company's runtime class.
	 */
	protected CompanyDto toDto_company(Store in, MappingContext context) {
		if (in.getCompany() != null) {
			IMapper<CompanyDto, Company> mapper = getToDtoMapper(CompanyDto.class, in.getCompany().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			CompanyDto dto = null;
			dto = (CompanyDto) context.get(mapper.createDtoHash(in.getCompany()));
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
		} else {
			return null;
		}
	}

	/**
	 * Same three-step resolution as toEntity_city, applied to the company: the context cache, then
	 * the entity manager by id, then a new entity mapped from the DTO.
	 */
	protected Company toEntity_company(DTO in, Store parentEntity, MappingContext context) {
		if (in.getCompany() != null) {
			IMapper<CompanyDto, Company> mapper = getToEntityMapper(in.getCompany().getClass(), Company.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			Company entity = null;
			entity = (Company) context.get(mapper.createEntityHash(in.getCompany()));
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
		} else {
			return null;
		}
	}

	protected List<SalesOrderHeaderDto> toDto_storeOrders(Store in, MappingContext context) {
		List<SalesOrderHeaderDto> result = null;

		return result;
	}

	/**
	 * Last of the list merges, run after the company reference is set; it uses the
	 * addToStoreOrders and internalRemoveFromStoreOrders callbacks.
	 */
	protected List<SalesOrderHeader> toEntity_storeOrders(DTO in, Store parentEntity, MappingContext context) {
		IMapper<SalesOrderHeaderDto, SalesOrderHeader> mapper = getToEntityMapper(SalesOrderHeaderDto.class,
				SalesOrderHeader.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}

		IEntityMappingList<SalesOrderHeaderDto> childsList = (IEntityMappingList<SalesOrderHeaderDto>) in
				.internalGetStoreOrders();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToStoreOrders(child),
					child -> parentEntity.internalRemoveFromStoreOrders(child));
		}
		List<SalesOrderHeader> result = null;

		return result;
	}

	/**
	 * Key for DTO entries in the context; it takes the entity being mapped, as the reference
	 * methods do when they pass a city or company entity to createDtoHash.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(StoreDto.class, in);
	}

	/**
	 * Key for entity entries; it is given the DTO, as in mapToEntity, and is tagged with
	 * Store.class rather than StoreDto.class.
	 */
	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(Store.class, in);
	}
}
