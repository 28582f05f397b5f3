/*
 * Converts between the city entity and its DTO, copying the name and sales-area strings and
 * resolving the district reference in both directions, while the stores and customers collections
 * are only written from DTO to entity. Each direction registers its target in the shared
 * MappingContext, calls the base mapper, then sets each property through an overridable
 * toDto_/toEntity_ method. The district helpers check the context before loading or creating
 * anything, so repeated references within one mapping share one instance. The collection helpers
 * give the DTO's list a child mapper plus add and remove callbacks on the parent entity, so the
 * entity's collections are changed in place.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.CityDto;
import net.pelnono.sample.foodmart.dtos.CustomerDto;
import net.pelnono.sample.foodmart.dtos.DistrictDto;
import net.pelnono.sample.foodmart.dtos.StoreDto;
import net.pelnono.sample.foodmart.entities.City;
import net.pelnono.sample.foodmart.entities.Customer;
import net.pelnono.sample.foodmart.entities.District;
import net.pelnono.sample.foodmart.entities.Store;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

public class CityDtoMapper<DTO extends CityDto, ENTITY extends City> extends BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public City createEntity() {
		return new City();
	}

	@Override
	public CityDto createDto() {
		return new CityDto();
	}

	@Override
	public void mapToDTO(CityDto dto, City in, MappingContext context) {
		// check if context is passed
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// put the entity and the dto to the context registry
		context.register(createDtoHash(in), dto);
		// Registered before the base mapping and the district step, so a nested mapping that comes
		// back to this city reuses this DTO.
		super.mapToDTO(dto, in, context);
		dto.setCityName(toDto_cityName(in, context));
		dto.setSalesStateProvince(toDto_salesStateProvince(in, context));
		dto.setSalesDistrict(toDto_salesDistrict(in, context));
		dto.setSalesRegion(toDto_salesRegion(in, context));
		dto.setSalesCountry(toDto_salesCountry(in, context));
		dto.setDistrict(toDto_district(in, context));

	}

	@Override
	public void mapToEntity(CityDto dto, City in, MappingContext context) {
		// check if context is passed
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// put the dto and the entity to the context registry
		context.register(createEntityHash(dto), in);
		// register the dto as the root of this mapping
		context.registerMappingRoot(createEntityHash(dto), dto);

		// The entity is registered first, so the collection and district steps below can resolve
		// references back to this city from the context.
		super.mapToEntity(dto, in, context);
		in.setCityName(toEntity_cityName(dto, in, context));
		in.setSalesStateProvince(toEntity_salesStateProvince(dto, in, context));
		in.setSalesDistrict(toEntity_salesDistrict(dto, in, context));
		in.setSalesRegion(toEntity_salesRegion(dto, in, context));
		in.setSalesCountry(toEntity_salesCountry(dto, in, context));
		// The collection helpers are called for their effect on the entity through callbacks;
		// their return value is ignored.
		toEntity_stores(dto, in, context);
		toEntity_customers(dto, in, context);
		in.setDistrict(toEntity_district(dto, in, context));

	}

	protected String toDto_cityName(City in, MappingContext context) {
		return in.getCityName();
	}

	protected String toEntity_cityName(CityDto in, City parentEntity, MappingContext context) {
		return in.getCityName();
	}

	protected String toDto_salesStateProvince(City in, MappingContext context) {
		return in.getSalesStateProvince();
	}

	protected String toEntity_salesStateProvince(CityDto in, City parentEntity, MappingContext context) {
		return in.getSalesStateProvince();
	}

	protected String toDto_salesDistrict(City in, MappingContext context) {
		return in.getSalesDistrict();
	}

	protected String toEntity_salesDistrict(CityDto in, City parentEntity, MappingContext context) {
		return in.getSalesDistrict();
	}

	protected String toDto_salesRegion(City in, MappingContext context) {
		return in.getSalesRegion();
	}

	protected String toEntity_salesRegion(CityDto in, City parentEntity, MappingContext context) {
		return in.getSalesRegion();
	}

	protected String toDto_salesCountry(City in, MappingContext context) {
		return in.getSalesCountry();
	}

	protected String toEntity_salesCountry(CityDto in, City parentEntity, MappingContext context) {
		return in.getSalesCountry();
	}

	protected List<StoreDto> toDto_stores(City in, MappingContext context) {

		return null;
	}

	protected List<Store> toEntity_stores(CityDto in, City parentEntity, MappingContext context) {

		// The Store mapper is fetched before the list is checked, so a missing mapper fails even
		// when the DTO carries no stores list.
		IMapper<StoreDto, Store> mapper = getToEntityMapper(StoreDto.class, Store.class);
		if (mapper == null) {
		    throw new IllegalStateException("Mapper must not be null!");
		}

		// The cast requires the DTO to hand out its stores as an IEntityMappingList; a null list
		// leaves the entity's stores untouched.
		IEntityMappingList<StoreDto> childsList = (IEntityMappingList<StoreDto>) in.internalGetStores();
		if (childsList != null) {
			// Any change the list applies reaches the entity through addToStores and
			// internalRemoveFromStores, so the entity's collection object is never replaced here.
			childsList.mapToEntity(mapper, e-> parentEntity.addToStores(e), e-> parentEntity.internalRemoveFromStores(e));
		}
		return null;

	}

	protected List<CustomerDto> toDto_customers(City in, MappingContext context) {

		return null;
	}

	protected List<Customer> toEntity_customers(CityDto in, City parentEntity, MappingContext context) {

		IMapper<CustomerDto, Customer> mapper = getToEntityMapper(CustomerDto.class, Customer.class);
		if (mapper == null) {
		    throw new IllegalStateException("Mapper must not be null!");
		}

		IEntityMappingList<CustomerDto> childsList = (IEntityMappingList<CustomerDto>) in.internalGetCustomers();
		if (childsList != null) {
			// Same steps as toEntity_stores, using the Customer mapper and the customer add and
			// remove methods on the city.
			childsList.mapToEntity(mapper, e-> parentEntity.addToCustomers(e), e-> parentEntity.internalRemoveFromCustomers(e));
		}
		return null;

	}

	protected DistrictDto toDto_district(City in, MappingContext context) {

		if (in.getDistrict() != null) {
			// The mapper is chosen by the runtime class of the referenced district, so a subclass
			// gets the mapper registered for it.
			IMapper<DistrictDto, District> mapper = getToDtoMapper(DistrictDto.class, in.getDistrict().getClass());
			if (mapper == null) {
			    throw new IllegalStateException("Mapper must not be null!");
			}

			DistrictDto dto = null;
			dto = (DistrictDto) context.get(mapper.createDtoHash(in.getDistrict()));
			// A DTO already in the context is reused and is re-filled only in refresh mode.
			if (dto != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getDistrict(), context);
				}
				return dto;
			}

			// The level is raised only while a new nested district DTO is created and filled.
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getDistrict(), context);
			context.decreaseLevel();
			return dto;
		}
		return null;

	}

	protected District toEntity_district(CityDto in, City parentEntity, MappingContext context) {

		if (in.getDistrict() != null) {

			IMapper<DistrictDto, District> mapper = getToEntityMapper(in.getDistrict().getClass(), District.class);
			if (mapper == null) {
			    throw new IllegalStateException("Mapper must not be null!");
			}

			District entity = null;

			// try to get it from context
			entity = (District) context.get(mapper.createEntityHash(in.getDistrict()));
			// Lookup order is context, then the entity manager by the DTO's id, then a new entity;
			// a district found by either lookup is returned without copying the DTO's values onto
			// it.
			if (entity != null) {
				return entity;
			}

			// find by id or create new instance
			entity = context.findEntityByEntityManager(District.class, in.getDistrict().getId());
			if (entity != null) {
				// Registering the loaded district makes later references to it in this mapping
				// come from the context.
				context.register(mapper.createEntityHash(in.getDistrict()), entity);
				return entity;
			}

			// A new District is filled by its own mapper; this method does not register it, so any
			// registration is left to that mapper.
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getDistrict(), entity, context);
			return entity;
		}
		return null;

	}

	/**
	 * Creates a unique hash for the given dto to register it within the
	 * context.
	 * 
	 * @param dto
	 *            the dto to create the hash for
	 */
	@Override
	public String createDtoHash(Object dto) {
		return HashUtil.createObjectWithIdHash(CityDto.class, dto);
	}

	/**
	 * Creates a unique hash for the given entity to register it within the
	 * context.
	 * 
	 * @param entity
	 *            the entity to create the hash for
	 */
	@Override
	public String createEntityHash(Object entity) {
		// The entity hash combines the City class with the object passed in; mapToEntity passes
		// the DTO here to key the entity it registers.
		return HashUtil.createObjectWithIdHash(City.class, entity);
	}

}
