/*
 * Copies a customer between its entity and DTO forms in both directions. A shared MappingContext
 * serves as an identity cache, keyed by strings from createDtoHash and createEntityHash. mapToDTO
 * and mapToEntity each register their target under that key, let the base mapper fill its part,
 * then set each field through a protected toDto_ or toEntity_ hook that a subclass can override
 * one at a time. Plain fields pass straight through, enums are matched by constant name, and
 * referenced objects go to mappers looked up by class. The child lists are walked only toward the
 * entity, where add and remove callbacks change the customer.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;
import java.util.List;

import net.pelnono.sample.foodmart.dtos.AddressDto;
import net.pelnono.sample.foodmart.dtos.CashSlipDto;
import net.pelnono.sample.foodmart.dtos.CityDto;
import net.pelnono.sample.foodmart.dtos.CustomerDto;
import net.pelnono.sample.foodmart.dtos.EducationDto;
import net.pelnono.sample.foodmart.dtos.Gender;
import net.pelnono.sample.foodmart.dtos.MaritalStatus;
import net.pelnono.sample.foodmart.dtos.SalesFactDto;
import net.pelnono.sample.foodmart.dtos.SalesOrderHeaderDto;
import net.pelnono.sample.foodmart.entities.Address;
import net.pelnono.sample.foodmart.entities.CashSlip;
import net.pelnono.sample.foodmart.entities.City;
import net.pelnono.sample.foodmart.entities.Customer;
import net.pelnono.sample.foodmart.entities.Education;
import net.pelnono.sample.foodmart.entities.SalesFact;
import net.pelnono.sample.foodmart.entities.SalesOrderHeader;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * The type parameters only bound the generic base; the mapping methods here take CustomerDto and
 * Customer directly, so a subclass DTO or entity is handled through these base-type signatures.
 */
@SuppressWarnings("all")
public class CustomerDtoMapper<DTO extends CustomerDto, ENTITY extends Customer> extends BaseIDDtoMapper<DTO, ENTITY> {
	
	/**
	 * Returns an empty Customer; nested mappers call this before mapToEntity, so a new entity
	 * holds nothing until that call fills it.
	 */
	public Customer createEntity() {
		return new net.pelnono.sample.foodmart.entities.Customer();
	}
	
	public CustomerDto createDto() {
		return new CustomerDto();
	}
	
	/**
	 * Fills an existing dto from the entity; the dto must be created by the caller, typically via
	 * createDto.
	 */
	public void mapToDTO(CustomerDto dto, Customer in, MappingContext context) {
		// The context is needed for registration and for every nested lookup, so a null context is
		// rejected before anything is written to dto.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// Registering before any field is mapped means that a nested mapper which reaches this
		// same customer again finds this dto through context.get instead of recursing forever.
		context.register(createDtoHash(in), dto);
		
		// The base mapper fills its own fields first; the customer-specific setters below then run
		// on a dto that already carries them.
		super.mapToDTO(dto, in, context);
		
		dto.setAccountNum(toDto_accountNum(in, context));
		dto.setLname(toDto_lname(in, context));
		dto.setFname(toDto_fname(in, context));
		dto.setMi(toDto_mi(in, context));
		// Address gets a fresh dto on every call, while city and educationLevel below may return a
		// dto already held by the context.
		dto.setAddress(toDto_address(in, context));
		dto.setCountry(toDto_country(in, context));
		dto.setBirthdate(toDto_birthdate(in, context));
		dto.setMaritalStatus(toDto_maritalStatus(in, context));
		dto.setYearlyIncome(toDto_yearlyIncome(in, context));
		dto.setGender(toDto_gender(in, context));
		dto.setTotalChildren(toDto_totalChildren(in, context));
		dto.setNumChildrenAtHome(toDto_numChildrenAtHome(in, context));
		dto.setEducation(toDto_education(in, context));
		dto.setDateAccntOpened(toDto_dateAccntOpened(in, context));
		dto.setMemberCard(toDto_memberCard(in, context));
		dto.setOccupation(toDto_occupation(in, context));
		dto.setHouseowner(toDto_houseowner(in, context));
		dto.setNumCarsOwned(toDto_numCarsOwned(in, context));
		dto.setFullname(toDto_fullname(in, context));
		// Within one context, customers pointing at the same city end up sharing one CityDto
		// instance whenever the lookup in toDto_city hits.
		dto.setCity(toDto_city(in, context));
		dto.setEducationLevel(toDto_educationLevel(in, context));
		
	}
	
	/**
	 * Writes the dto's values into the given entity `in`; existing values on `in` are overwritten
	 * by each setter below, including with null when the dto field is null.
	 */
	public void mapToEntity(CustomerDto dto, Customer in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// The entity is registered under the dto's entity hash before children are mapped, so a
		// child that points back to this customer resolves to `in` rather than a new Customer.
		context.register(createEntityHash(dto), in);
		// The dto is also recorded as the mapping root under the same key, alongside the entity
		// registered just above.
		context.registerMappingRoot(createEntityHash(dto), dto);
		
		super.mapToEntity(dto, in, context);
		
		in.setAccountNum(toEntity_accountNum(dto, in, context));
		in.setLname(toEntity_lname(dto, in, context));
		in.setFname(toEntity_fname(dto, in, context));
		in.setMi(toEntity_mi(dto, in, context));
		in.setAddress(toEntity_address(dto, in, context));
		in.setCountry(toEntity_country(dto, in, context));
		in.setBirthdate(toEntity_birthdate(dto, in, context));
		in.setMaritalStatus(toEntity_maritalStatus(dto, in, context));
		in.setYearlyIncome(toEntity_yearlyIncome(dto, in, context));
		in.setGender(toEntity_gender(dto, in, context));
		in.setTotalChildren(toEntity_totalChildren(dto, in, context));
		in.setNumChildrenAtHome(toEntity_numChildrenAtHome(dto, in, context));
		in.setEducation(toEntity_education(dto, in, context));
		in.setDateAccntOpened(toEntity_dateAccntOpened(dto, in, context));
		in.setMemberCard(toEntity_memberCard(dto, in, context));
		in.setOccupation(toEntity_occupation(dto, in, context));
		in.setHouseowner(toEntity_houseowner(dto, in, context));
		in.setNumCarsOwned(toEntity_numCarsOwned(dto, in, context));
		in.setFullname(toEntity_fullname(dto, in, context));
		in.setCity(toEntity_city(dto, in, context));
		// The list hooks return null and their result is ignored; they change `in` only through
		// the add and remove callbacks they pass to the child list.
		toEntity_sales(dto, in, context);
		toEntity_slips(dto, in, context);
		in.setEducationLevel(toEntity_educationLevel(dto, in, context));
		toEntity_salesOrder(dto, in, context);
		
	}
	
	protected long toDto_accountNum(Customer in, MappingContext context) {
		return in.getAccountNum();
	}
	
	protected long toEntity_accountNum(CustomerDto in, Customer parentEntity, MappingContext context) {
		return in.getAccountNum();
	}
	
	/**
	 * Pass-through hooks like this one return the source getter's value with no conversion, so a
	 * null here becomes null on the target.
	 */
	protected java.lang.String toDto_lname(Customer in, MappingContext context) {
		return in.getLname();
	}
	
	protected java.lang.String toEntity_lname(CustomerDto in, Customer parentEntity, MappingContext context) {
		return in.getLname();
	}
	
	protected java.lang.String toDto_fname(Customer in, MappingContext context) {
		return in.getFname();
	}
	
	protected java.lang.String toEntity_fname(CustomerDto in, Customer parentEntity, MappingContext context) {
		return in.getFname();
	}
	
	protected java.lang.String toDto_mi(Customer in, MappingContext context) {
		return in.getMi();
	}
	
	protected java.lang.String toEntity_mi(CustomerDto in, Customer parentEntity, MappingContext context) {
		return in.getMi();
	}
	
	/**
	 * Maps the address with whatever mapper is registered for the address's runtime class; a
	 * missing mapper is an error only when an address is present.
	 */
	protected AddressDto toDto_address(Customer in, MappingContext context) {
		if (in.getAddress() != null) {
			IMapper<AddressDto, Address> mapper = getToDtoMapper(AddressDto.class, in.getAddress().getClass());
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			
		
			AddressDto dto = null;		
			// The level is raised around the nested mapping and lowered after it, so the nested
			// call runs one level deeper than this customer.
			context.increaseLevel();

			
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getAddress(), context);
			
			context.decreaseLevel();


			return dto;
		} else {
			return null;
		}
	}
	
	/**
	 * No context or database lookup happens here: each call yields a new Address entity built from
	 * the dto, unlike toEntity_city.
	 */
	protected Address toEntity_address(CustomerDto in, Customer parentEntity, MappingContext context) {
		if (in.getAddress() != null) {
			IMapper<AddressDto, Address> mapper = (IMapper<AddressDto, Address>) getToEntityMapper(in.getAddress().getClass(), Address.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
	
			net.pelnono.sample.foodmart.entities.Address entity = mapper.createEntity();
			mapper.mapToEntity(in.getAddress(), entity, context);
	
			return entity;
		} else {
			return null;
		}
	}
	
	protected java.lang.String toDto_country(Customer in, MappingContext context) {
		return in.getCountry();
	}
	
	protected java.lang.String toEntity_country(CustomerDto in, Customer parentEntity, MappingContext context) {
		return in.getCountry();
	}
	
	protected java.util.Date toDto_birthdate(Customer in, MappingContext context) {
		return in.getBirthdate();
	}
	
	protected java.util.Date toEntity_birthdate(CustomerDto in, Customer parentEntity, MappingContext context) {
		return in.getBirthdate();
	}
	
	
	/**
	 * Converts by constant name, so both enums must declare the same names; a name missing on the
	 * DTO side makes valueOf throw IllegalArgumentException.
	 */
	protected net.pelnono.sample.foodmart.dtos.MaritalStatus toDto_maritalStatus(Customer in, MappingContext context) {
		if (in.getMaritalStatus() != null) {
			return net.pelnono.sample.foodmart.dtos.MaritalStatus.valueOf(in.getMaritalStatus().name());
		} else {
			return null;
		}
	}
	
	protected net.pelnono.sample.foodmart.entities.MaritalStatus toEntity_maritalStatus(CustomerDto in, Customer parentEntity, MappingContext context) {
		if (in.getMaritalStatus() != null) {
			return net.pelnono.sample.foodmart.entities.MaritalStatus.valueOf(in.getMaritalStatus().name());
		} else {
			return null;
		}
	}
	
	protected java.lang.String toDto_yearlyIncome(Customer in, MappingContext context) {
		return in.getYearlyIncome();
	}
	
	protected java.lang.String toEntity_yearlyIncome(CustomerDto in, Customer parentEntity, MappingContext context) {
		return in.getYearlyIncome();
	}
	
	
	/**
	 * Same name-based conversion as marital status, with null passed through as null.
	 */
	protected net.pelnono.sample.foodmart.dtos.Gender toDto_gender(Customer in, MappingContext context) {
		if (in.getGender() != null) {
			return net.pelnono.sample.foodmart.dtos.Gender.valueOf(in.getGender().name());
		} else {
			return null;
		}
	}
	
	protected net.pelnono.sample.foodmart.entities.Gender toEntity_gender(CustomerDto in, Customer parentEntity, MappingContext context) {
		if (in.getGender() != null) {
			return net.pelnono.sample.foodmart.entities.Gender.valueOf(in.getGender().name());
		} else {
			return null;
		}
	}
	
	protected int toDto_totalChildren(Customer in, MappingContext context) {
		return in.getTotalChildren();
	}
	
	protected int toEntity_totalChildren(CustomerDto in, Customer parentEntity, MappingContext context) {
		return in.getTotalChildren();
	}
	
	protected int toDto_numChildrenAtHome(Customer in, MappingContext context) {
		return in.getNumChildrenAtHome();
	}
	
	protected int toEntity_numChildrenAtHome(CustomerDto in, Customer parentEntity, MappingContext context) {
		return in.getNumChildrenAtHome();
	}
	
	protected java.lang.String toDto_education(Customer in, MappingContext context) {
		return in.getEducation();
	}
	
	protected java.lang.String toEntity_education(CustomerDto in, Customer parentEntity, MappingContext context) {
		return in.getEducation();
	}
	
	protected java.lang.String toDto_dateAccntOpened(Customer in, MappingContext context) {
		return in.getDateAccntOpened();
	}
	
	protected java.lang.String toEntity_dateAccntOpened(CustomerDto in, Customer parentEntity, MappingContext context) {
		return in.getDateAccntOpened();
	}
	
	protected java.lang.String toDto_memberCard(Customer in, MappingContext context) {
		return in.getMemberCard();
	}
	
	protected java.lang.String toEntity_memberCard(CustomerDto in, Customer parentEntity, MappingContext context) {
		return in.getMemberCard();
	}
	
	protected java.lang.String toDto_occupation(Customer in, MappingContext context) {
		return in.getOccupation();
	}
	
	protected java.lang.String toEntity_occupation(CustomerDto in, Customer parentEntity, MappingContext context) {
		return in.getOccupation();
	}
	
	protected java.lang.String toDto_houseowner(Customer in, MappingContext context) {
		return in.getHouseowner();
	}
	
	protected java.lang.String toEntity_houseowner(CustomerDto in, Customer parentEntity, MappingContext context) {
		return in.getHouseowner();
	}
	
	protected int toDto_numCarsOwned(Customer in, MappingContext context) {
		return in.getNumCarsOwned();
	}
	
	protected int toEntity_numCarsOwned(CustomerDto in, Customer parentEntity, MappingContext context) {
		return in.getNumCarsOwned();
	}
	
	protected java.lang.String toDto_fullname(Customer in, MappingContext context) {
		return in.getFullname();
	}
	
	protected java.lang.String toEntity_fullname(CustomerDto in, Customer parentEntity, MappingContext context) {
		return in.getFullname();
	}
	
	/**
	 * Returns the context's existing CityDto for this city when there is one, otherwise maps a new
	 * one one level deeper.
	 */
	protected CityDto toDto_city(Customer in, MappingContext context) {
		if (in.getCity() != null) {
			IMapper<CityDto, City> mapper = getToDtoMapper(CityDto.class, in.getCity().getClass());			

			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
		
	
			CityDto dto = null;	

			// The key comes from the city mapper's createDtoHash, matching the key a mapper like
			// this one registers at the start of its own mapToDTO.
			dto = (CityDto)context.get(mapper.createDtoHash(in.getCity()));
			if(dto != null) {
	
				// A cached dto is normally reused untouched; only in refresh mode is it
				// overwritten from the entity again.
				if(context.isRefresh()) {
					mapper.mapToDTO(dto, in.getCity(), context);				
				}
				
				
	
				
				return dto;
			}
			
			
			
			
			
			// Reached only on a cache miss, so the level bracket wraps the actual nested mapping
			// and not the cached return above.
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
	 * Resolves the city in three steps: the context's cache, then the entity manager by the dto's
	 * id, then a new entity mapped from the dto.
	 */
	protected City toEntity_city(CustomerDto in, Customer parentEntity, MappingContext context) {
		if (in.getCity() != null) {
			IMapper<CityDto, City> mapper = (IMapper<CityDto, City>) getToEntityMapper(in.getCity().getClass(), City.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			
			
	
			net.pelnono.sample.foodmart.entities.City entity = null;		
			
			// A hit here means this city was already mapped or loaded in the same context, so it
			// is returned without copying the dto's values onto it.
			entity = (net.pelnono.sample.foodmart.entities.City)context.get(mapper.createEntityHash(in.getCity()));			
	
			if(entity != null) {
	
				

				return entity;
			}
			
			
	
			
			// An entity found by id is returned as loaded; the dto's city fields are not applied
			// to it.
			entity = context.findEntityByEntityManager(net.pelnono.sample.foodmart.entities.City.class, in.getCity().getId());
			if(entity != null) {
	
				// Registering the loaded city means a second customer with the same city in this
				// context hits the cache step instead of querying again.
				context.register(mapper.createEntityHash(in.getCity()), entity);
	
				

				return entity;
			}
			
			
			
			// Only when neither lookup finds it is a new City built and filled from the dto.
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getCity(), entity, context);
	
			return entity;
		} else {
			return null;
		}
	}
	
	
	/**
	 * Always returns null; mapToDTO does not call it, so the DTO's sales list is not filled from
	 * the entity here.
	 */
	protected List<net.pelnono.sample.foodmart.dtos.SalesFactDto> toDto_sales(Customer in, MappingContext context) {
		// from one to many
		
	        // no mapping
		return null;
	}
	
	/**
	 * Applies the dto's sales list to parentEntity, mapping each child to a SalesFact with the
	 * fixed SalesFactDto mapper.
	 */
	protected List<net.pelnono.sample.foodmart.entities.SalesFact> toEntity_sales(CustomerDto in, Customer parentEntity, MappingContext context) {
		// from one to many
		
		IMapper<net.pelnono.sample.foodmart.dtos.SalesFactDto, net.pelnono.sample.foodmart.entities.SalesFact> mapper = (IMapper<SalesFactDto, SalesFact>) getToEntityMapper(net.pelnono.sample.foodmart.dtos.SalesFactDto.class, net.pelnono.sample.foodmart.entities.SalesFact.class);
		// The mapper is fetched before the list is checked, so a missing mapper throws even when
		// the dto has no sales list.
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		
		// The cast assumes the dto keeps its sales in an IEntityMappingList; another list type
		// would fail here with ClassCastException.
		IEntityMappingList<net.pelnono.sample.foodmart.dtos.SalesFactDto> childsList = (IEntityMappingList<net.pelnono.sample.foodmart.dtos.SalesFactDto>) in.internalGetSales();
		if (childsList != null) {
		
			// The list drives the mapping and reports each child to add or remove; addToSales and
			// internalRemoveFromSales keep the customer's collection in step.
			childsList.mapToEntity(mapper, 
					child -> parentEntity.addToSales(child), 
					child -> parentEntity.internalRemoveFromSales(child));
		}

		return null;
	}
	
	
	protected List<net.pelnono.sample.foodmart.dtos.CashSlipDto> toDto_slips(Customer in, MappingContext context) {
		// from one to many
		
	        // no mapping
		return null;
	}
	
	/**
	 * Same pattern as toEntity_sales for cash slips, using the CashSlipDto mapper and the
	 * customer's slip add and remove methods.
	 */
	protected List<net.pelnono.sample.foodmart.entities.CashSlip> toEntity_slips(CustomerDto in, Customer parentEntity, MappingContext context) {
		// from one to many
		
		IMapper<net.pelnono.sample.foodmart.dtos.CashSlipDto, net.pelnono.sample.foodmart.entities.CashSlip> mapper = (IMapper<CashSlipDto, CashSlip>) getToEntityMapper(net.pelnono.sample.foodmart.dtos.CashSlipDto.class, net.pelnono.sample.foodmart.entities.CashSlip.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		
		IEntityMappingList<net.pelnono.sample.foodmart.dtos.CashSlipDto> childsList = (IEntityMappingList<net.pelnono.sample.foodmart.dtos.CashSlipDto>) in.internalGetSlips();
		if (childsList != null) {
		
			childsList.mapToEntity(mapper, 
					child -> parentEntity.addToSlips(child), 
					child -> parentEntity.internalRemoveFromSlips(child));
		}

		return null;
	}
	
	/**
	 * Same cache-then-map steps as toDto_city, applied to the education level.
	 */
	protected EducationDto toDto_educationLevel(Customer in, MappingContext context) {
		if (in.getEducationLevel() != null) {
			IMapper<EducationDto, Education> mapper = getToDtoMapper(EducationDto.class, in.getEducationLevel().getClass());			

			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
		
	
			EducationDto dto = null;	

			dto = (EducationDto)context.get(mapper.createDtoHash(in.getEducationLevel()));
			if(dto != null) {
	
				if(context.isRefresh()) {
					mapper.mapToDTO(dto, in.getEducationLevel(), context);				
				}
				
				
	
				
				return dto;
			}
			
			
			context.increaseLevel();
			

			
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getEducationLevel(), context);
			
			context.decreaseLevel();


			return dto;
		} else {
			return null;
		}
	}
	
	/**
	 * Same three-step resolution as toEntity_city: context cache, entity manager by id, then a new
	 * Education filled from the dto.
	 */
	protected Education toEntity_educationLevel(CustomerDto in, Customer parentEntity, MappingContext context) {
		if (in.getEducationLevel() != null) {
			IMapper<EducationDto, Education> mapper = (IMapper<EducationDto, Education>) getToEntityMapper(in.getEducationLevel().getClass(), Education.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			
			
	
			net.pelnono.sample.foodmart.entities.Education entity = null;		
			
			entity = (net.pelnono.sample.foodmart.entities.Education)context.get(mapper.createEntityHash(in.getEducationLevel()));			
	
			if(entity != null) {
	
				

				return entity;
			}
			
			
	
			
			// As with city, the loaded education is returned unchanged and registered so later
			// lookups in this context reuse it.
			entity = context.findEntityByEntityManager(net.pelnono.sample.foodmart.entities.Education.class, in.getEducationLevel().getId());
			if(entity != null) {
	
				context.register(mapper.createEntityHash(in.getEducationLevel()), entity);
	
				

				return entity;
			}
			
			
			
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getEducationLevel(), entity, context);
	
			return entity;
		} else {
			return null;
		}
	}
	
	
	protected List<net.pelnono.sample.foodmart.dtos.SalesOrderHeaderDto> toDto_salesOrder(Customer in, MappingContext context) {
		// from one to many
		
	        // no mapping
		return null;
	}
	
	/**
	 * Same pattern as the other child lists, for sales order headers; the return value is always
	 * null.
	 */
	protected List<net.pelnono.sample.foodmart.entities.SalesOrderHeader> toEntity_salesOrder(CustomerDto in, Customer parentEntity, MappingContext context) {
		// from one to many
		
		IMapper<net.pelnono.sample.foodmart.dtos.SalesOrderHeaderDto, net.pelnono.sample.foodmart.entities.SalesOrderHeader> mapper = (IMapper<SalesOrderHeaderDto, SalesOrderHeader>) getToEntityMapper(net.pelnono.sample.foodmart.dtos.SalesOrderHeaderDto.class, net.pelnono.sample.foodmart.entities.SalesOrderHeader.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		
		IEntityMappingList<net.pelnono.sample.foodmart.dtos.SalesOrderHeaderDto> childsList = (IEntityMappingList<net.pelnono.sample.foodmart.dtos.SalesOrderHeaderDto>) in.internalGetSalesOrder();
		if (childsList != null) {
		
			childsList.mapToEntity(mapper, 
					child -> parentEntity.addToSalesOrder(child), 
					child -> parentEntity.internalRemoveFromSalesOrder(child));
		}

		return null;
	}
	

	

	/**
	 * The DTO class is part of the key, so a CustomerDto and a Customer with the same id get
	 * different keys in one context.
	 */
	public String createDtoHash(Object in){
		return HashUtil.createObjectWithIdHash(CustomerDto.class, in);
	}
	
	/**
	 * Used by mapToEntity for both the entity registration and the mapping-root registration, so
	 * the two share one key.
	 */
	public String createEntityHash(Object in){
		return HashUtil.createObjectWithIdHash(Customer.class, in);
	}
	
}
