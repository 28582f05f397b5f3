package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;
import java.util.List;

import net.pelnono.sample.foodmart.dtos.CashRegisterDto;
import net.pelnono.sample.foodmart.dtos.CashSlipDto;
import net.pelnono.sample.foodmart.dtos.SalesFactDto;
import net.pelnono.sample.foodmart.dtos.StoreDto;
import net.pelnono.sample.foodmart.entities.CashRegister;
import net.pelnono.sample.foodmart.entities.CashSlip;
import net.pelnono.sample.foodmart.entities.SalesFact;
import net.pelnono.sample.foodmart.entities.Store;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

@SuppressWarnings("all")
public class CashRegisterDtoMapper<DTO extends CashRegisterDto, ENTITY extends CashRegister> extends BaseUUIDDtoMapper<DTO, ENTITY> {

	/**
	 * creates a new entity instance. This is called by the mapping algorythm
	 * when an entity has to be created.
	 */
	public CashRegister createEntity() {
		return new CashRegister();
	}

	/**
	 * creates a new DTO instance. This is called by the mapping algorythm when
	 * a DTO has to be created.
	 */
	public CashRegisterDto createDto() {
		return new CashRegisterDto();
	}

	/**
	 * maps the internal EntityType CashRegister to the public DtoType CashRegisterDto
	 */
	public void mapToDTO(CashRegisterDto dto, CashRegister entity, MappingContext context) {
		

		// The context is required because it holds the registry and the level counter used for the
		// store.
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// register the mapped entity with its corresponding dto in the context.
		// this way, we can later use it to avoid mapping cycles.
		context.register(createDtoHash(entity), dto);
		

		// map BaseUUID's attributes
		super.mapToDTO(dto, entity, context);

		dto.setNum(toDto_num(entity, context));
		dto.setIp(toDto_ip(entity, context));
		dto.setLocation(toDto_location(entity, context));
		dto.setPrintService(toDto_printService(entity, context));
		dto.setCurrentDay(toDto_currentDay(entity, context));
		dto.setPaymentIp(toDto_paymentIp(entity, context));
		dto.setPaymentPort(toDto_paymentPort(entity, context));
		dto.setPaymentPassword(toDto_paymentPassword(entity, context));
		dto.setStore(toDto_store(entity, context));

	}
	
	/**
	 * maps the public DtoType CashRegisterDto to the internal EntityType CashRegister
	 */
	public void mapToEntity(CashRegisterDto dto, CashRegister entity, MappingContext context) {

		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}

		// register the mapped dto with its corresponding entity in the context.
		// this way, we can later use it to avoid mapping cycles.
		context.register(createEntityHash(dto), entity);
		// Registering the entity before the children lets slips or sales that point back to this
		// register resolve to this entity.
		context.registerMappingRoot(createEntityHash(dto), dto);

		// map BaseUUID's attributes
		super.mapToEntity(dto, entity, context);

		entity.setNum(toEntity_num(dto, entity, context));
		entity.setIp(toEntity_ip(dto, entity, context));
		entity.setLocation(toEntity_location(dto, entity, context));
		entity.setPrintService(toEntity_printService(dto, entity, context));
		entity.setCurrentDay(toEntity_currentDay(dto, entity, context));
		entity.setPaymentIp(toEntity_paymentIp(dto, entity, context));
		entity.setPaymentPort(toEntity_paymentPort(dto, entity, context));
		entity.setPaymentPassword(toEntity_paymentPassword(dto, entity, context));
		
		// Slips are not set with a setter. Each child goes through the parent's addToSlips and
		// internalRemoveFromSlips, so the parent's own add and remove logic runs.
		toEntity_slips(dto, entity, context);

		
		entity.setStore(toEntity_store(dto, entity, context));
		
		// Sales are applied after the store is set, through the same add and remove path as slips.
		toEntity_sales(dto, entity, context);

	}

	/**
	 * Maps attribute num of type String.
	 * @param in in from attribute type is String
	 * @param context the context contains information about the mapping process
	 * @return String the mapped dto attribute
	 */
	protected String toDto_num(CashRegister in, MappingContext context) {
		String out = in.getNum();
		return out;
	}
	
	/**
	 * Maps attribute num of type String.
	 * @param in in from attribute type is String
	 * @param parentEntity the parent entity of the entity
	 * @param context the context contains information about the mapping process
	 * @return String the mapped entity attribute
	 */
	protected String toEntity_num(CashRegisterDto in, CashRegister parentEntity, MappingContext context) {
		String out = in.getNum();
		return out;
	}
	
	/**
	 * Maps attribute ip of type String.
	 * @param in in from attribute type is String
	 * @param context the context contains information about the mapping process
	 * @return String the mapped dto attribute
	 */
	protected String toDto_ip(CashRegister in, MappingContext context) {
		String out = in.getIp();
		return out;
	}
	
	/**
	 * Maps attribute ip of type String.
	 * @param in in from attribute type is String
	 * @param parentEntity the parent entity of the entity
	 * @param context the context contains information about the mapping process
	 * @return String the mapped entity attribute
	 */
	protected String toEntity_ip(CashRegisterDto in, CashRegister parentEntity, MappingContext context) {
		String out = in.getIp();
		return out;
	}
	
	/**
	 * Maps attribute location of type String.
	 * @param in in from attribute type is String
	 * @param context the context contains information about the mapping process
	 * @return String the mapped dto attribute
	 */
	protected String toDto_location(CashRegister in, MappingContext context) {
		String out = in.getLocation();
		return out;
	}
	
	/**
	 * Maps attribute location of type String.
	 * @param in in from attribute type is String
	 * @param parentEntity the parent entity of the entity
	 * @param context the context contains information about the mapping process
	 * @return String the mapped entity attribute
	 */
	protected String toEntity_location(CashRegisterDto in, CashRegister parentEntity, MappingContext context) {
		String out = in.getLocation();
		return out;
	}
	
	/**
	 * Maps attribute printService of type String.
	 * @param in in from attribute type is String
	 * @param context the context contains information about the mapping process
	 * @return String the mapped dto attribute
	 */
	protected String toDto_printService(CashRegister in, MappingContext context) {
		String out = in.getPrintService();
		return out;
	}
	
	/**
	 * Maps attribute printService of type String.
	 * @param in in from attribute type is String
	 * @param parentEntity the parent entity of the entity
	 * @param context the context contains information about the mapping process
	 * @return String the mapped entity attribute
	 */
	protected String toEntity_printService(CashRegisterDto in, CashRegister parentEntity, MappingContext context) {
		String out = in.getPrintService();
		return out;
	}
	
	/**
	 * Maps attribute currentDay of type Date.
	 * @param in in from attribute type is Date
	 * @param context the context contains information about the mapping process
	 * @return Date the mapped dto attribute
	 */
	protected Date toDto_currentDay(CashRegister in, MappingContext context) {
		Date out = in.getCurrentDay();
		return out;
	}
	
	/**
	 * Maps attribute currentDay of type Date.
	 * @param in in from attribute type is Date
	 * @param parentEntity the parent entity of the entity
	 * @param context the context contains information about the mapping process
	 * @return Date the mapped entity attribute
	 */
	protected Date toEntity_currentDay(CashRegisterDto in, CashRegister parentEntity, MappingContext context) {
		Date out = in.getCurrentDay();
		return out;
	}
	
	/**
	 * Maps attribute paymentIp of type String.
	 * @param in in from attribute type is String
	 * @param context the context contains information about the mapping process
	 * @return String the mapped dto attribute
	 */
	protected String toDto_paymentIp(CashRegister in, MappingContext context) {
		String out = in.getPaymentIp();
		return out;
	}
	
	/**
	 * Maps attribute paymentIp of type String.
	 * @param in in from attribute type is String
	 * @param parentEntity the parent entity of the entity
	 * @param context the context contains information about the mapping process
	 * @return String the mapped entity attribute
	 */
	protected String toEntity_paymentIp(CashRegisterDto in, CashRegister parentEntity, MappingContext context) {
		String out = in.getPaymentIp();
		return out;
	}
	
	/**
	 * Maps attribute paymentPort of type int.
	 * @param in in from attribute type is int
	 * @param context the context contains information about the mapping process
	 * @return int the mapped dto attribute
	 */
	protected int toDto_paymentPort(CashRegister in, MappingContext context) {
		int out = in.getPaymentPort();
		return out;
	}
	
	/**
	 * Maps attribute paymentPort of type int.
	 * @param in in from attribute type is int
	 * @param parentEntity the parent entity of the entity
	 * @param context the context contains information about the mapping process
	 * @return int the mapped entity attribute
	 */
	protected int toEntity_paymentPort(CashRegisterDto in, CashRegister parentEntity, MappingContext context) {
		int out = in.getPaymentPort();
		return out;
	}
	
	/**
	 * Maps attribute paymentPassword of type String.
	 * @param in in from attribute type is String
	 * @param context the context contains information about the mapping process
	 * @return String the mapped dto attribute
	 */
	protected String toDto_paymentPassword(CashRegister in, MappingContext context) {
		String out = in.getPaymentPassword();
		return out;
	}
	
	/**
	 * Maps attribute paymentPassword of type String.
	 * @param in in from attribute type is String
	 * @param parentEntity the parent entity of the entity
	 * @param context the context contains information about the mapping process
	 * @return String the mapped entity attribute
	 */
	protected String toEntity_paymentPassword(CashRegisterDto in, CashRegister parentEntity, MappingContext context) {
		String out = in.getPaymentPassword();
		return out;
	}
	
	/**
	 * Maps contained objects of type slips.
	 * @param in in contained type is slips
	 * @param context the context contains information about the mapping process
	 * @return always null
	 */
	protected List<CashSlipDto> toDto_slips(CashRegister in, MappingContext context) {
		List<CashSlipDto> out = null;
		return out;
	}
	
	/**
	 * Maps contained objects of type CashSlipDto.
	 * @param in in contained type is CashSlipDto
	 * @param context the context contains information about the mapping process
	 * @param parentEntity the parent entity
	 * @return always null; the children are added to the parent entity
	 */
	protected List<CashSlip> toEntity_slips(CashRegisterDto in, CashRegister parentEntity, MappingContext context) {
		// The mapper is looked up by the fixed classes, not by a runtime class. It is required
		// even when the dto carries no slip list, so a missing mapper fails regardless of content.
		IMapper<CashSlipDto, CashSlip> mapper = (IMapper<CashSlipDto, CashSlip>) getToEntityMapper(CashSlipDto.class, CashSlip.class);
		if(mapper != null) {
			
			// This is a cascade type that has no containing list. We have to call
			// a potentially existing adder method in the parent entity. 
			// We use EntityMappingList to bridge the gap.
			IEntityMappingList<CashSlipDto> childsList = (IEntityMappingList<CashSlipDto>) in.internalGetSlips();
			// A null list leaves the entity's slips unchanged. Otherwise the list receives the
			// mapper and the parent's add and remove methods, and applies them to its children.
			if(childsList != null) {
				childsList.mapToEntity(mapper, slip -> parentEntity.addToSlips(slip),
						slip -> parentEntity.internalRemoveFromSlips(slip));
			}
		} else {
			throw new IllegalStateException("Mapper must not be null!");
		}	
		// The result is always null, and mapToEntity ignores it.
		return null;
	}
	
	/**
	 * Maps reference attribute store.
	 * @param in in from attribute type is Store
	 * @param context the context contains information about the mapping process
	 * @return StoreDto the mapped dto attribute
	 */
	protected StoreDto toDto_store(CashRegister in, MappingContext context) {
	
		// A null store returns null and clears the dto's store. A store dto already in the context
		// is reused and is refreshed only on a refresh call.
		if(in.getStore() != null) {
			// lets see if there is a mapper that maps the internal current type to a dto
			IMapper<StoreDto, Store> mapper = 
				(IMapper<StoreDto, Store>) getToDtoMapper(StoreDto.class, in.getStore().getClass());
			if(mapper != null) {
				
				StoreDto dto = null;
				

				// check if a dto has already been mapped to the cashRegister's store
				dto = (StoreDto) context.get(mapper.createDtoHash(in.getStore()));
				if(dto!=null){
					// found it! If the context comes indeed from a refresh, then
					// we refresh all primitive attributes.
					if(context.isRefresh()) {
						// we still need to refresh the current objects attributes if
						// the this is a refresh call
						mapper.mapToDTO(dto, in.getStore(), context);
					}
					return dto;
				} 			
				
				// if we reach this point, then there is no dto available for the cashRegister's store
				// in the context.
				context.increaseLevel();
				// lets map!
				dto = mapper.createDto();
				mapper.mapToDTO(dto, in.getStore(), context);
				context.decreaseLevel();

				return dto;
			} else {
				throw new IllegalStateException("Mapper must not be null!");
			}	
		} 
		
		return null;
	}
	
	/**
	 * Maps reference attribute store.
	 * @param in in from attribute type is StoreDto
	 * @param parentEntity the parent entity of the entity
	 * @param context the context contains information about the mapping process
	 * @return Store the mapped entity attribute
	 */
	protected Store toEntity_store(CashRegisterDto in, CashRegister parentEntity, MappingContext context) {
	
		// The store resolves in the same order as the position's references. A store found in the
		// context or the entity manager is returned without the dto's attributes copied onto it.
		if(in.getStore() != null) {
			IMapper<StoreDto, Store> mapper = (IMapper<StoreDto, Store>) getToEntityMapper(in.getStore().getClass(), Store.class);
			if(mapper != null) {
				Store entity = null;
				
				// lets check if there is already some ENTITY in the context
				entity = (Store) context.get(mapper.createEntityHash(in.getStore()));
				if(entity != null) {
					return entity;
				}
				
				// try if the entity is already in the persistence context
				entity = context.findEntityByEntityManager(Store.class, in.getStore().getId());
				if(entity != null) {
					context.register(mapper.createEntityHash(in.getStore()), entity);
					return entity;
				}
				
				// if there is no entity yet, then we create it
				entity = mapper.createEntity();
				mapper.mapToEntity(in.getStore(), entity, context);
				
				// here we do not have to register, since this has already been done by the mapper
				return entity;
			} else {
				throw new IllegalStateException("Mapper must not be null!");
			}	
		} 
		
		return null;
	}
	
	/**
	 * Maps contained objects of type sales.
	 * @param in in contained type is sales
	 * @param context the context contains information about the mapping process
	 * @return always null
	 */
	protected List<SalesFactDto> toDto_sales(CashRegister in, MappingContext context) {
		List<SalesFactDto> out = null;
		return out;
	}
	
	/**
	 * Maps contained objects of type SalesFactDto.
	 * @param in in contained type is SalesFactDto
	 * @param context the context contains information about the mapping process
	 * @param parentEntity the parent entity
	 * @return always null; the children are added to the parent entity
	 */
	protected List<SalesFact> toEntity_sales(CashRegisterDto in, CashRegister parentEntity, MappingContext context) {
		// The sales mapper is likewise looked up by fixed classes and is required even with no
		// sales list.
		IMapper<SalesFactDto, SalesFact> mapper = (IMapper<SalesFactDto, SalesFact>) getToEntityMapper(SalesFactDto.class, SalesFact.class);
		if(mapper != null) {
			
			// This is a cascade type that has no containing list. We have to call
			// a potentially existing adder method in the parent entity. 
			// We use EntityMappingList to bridge the gap.
			IEntityMappingList<SalesFactDto> childsList = (IEntityMappingList<SalesFactDto>) in.internalGetSales();
			// A null sales list leaves the entity's sales unchanged. Changes otherwise go through
			// addToSales and internalRemoveFromSales.
			if(childsList != null) {
				childsList.mapToEntity(mapper, sales -> parentEntity.addToSales(sales),
						sales -> parentEntity.internalRemoveFromSales(sales));
			}
		} else {
			throw new IllegalStateException("Mapper must not be null!");
		}	
		return null;
	}
	
	@Override
	public String createDtoHash(Object in) {
		// mapToDTO registers under this key, built from the entity. toDto_store lookups made
		// through other mappers rely on the same construction for their own types.
		return HashUtil.createObjectWithIdHash(CashRegisterDto.class, in);
	}
	
	@Override
	public String createEntityHash(Object in) {
		// mapToEntity registers under this key, built from the dto. A nested reference back to
		// this register must produce the same key to reach the entity.
		return HashUtil.createObjectWithIdHash(CashRegister.class, in);
	}
}
