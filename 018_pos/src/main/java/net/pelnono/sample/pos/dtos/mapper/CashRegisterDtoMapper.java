/*
 * Converts cash register records between the CashRegister entity and CashRegisterDto in both
 * directions, with a MappingContext that caches each mapped object under a hash key so that one
 * referenced object maps to one instance. mapToDTO copies the plain and boolean fields and turns
 * the store and terminal references into DTOs through mappers looked up at runtime; it does not
 * copy the five child collections. mapToEntity copies the same fields and also pushes the slips,
 * drawers, texts, selections and payment methods into the entity through list callbacks. Both
 * directions need a non-null context and register the target in it before any field is mapped.
 */
package net.pelnono.sample.pos.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.mapper.BaseUUIDDtoMapper;
import net.pelnono.sample.pos.dtos.CashPaymentMethodDto;
import net.pelnono.sample.pos.dtos.CashRegisterDrawersDto;
import net.pelnono.sample.pos.dtos.CashRegisterDto;
import net.pelnono.sample.pos.dtos.CashSelectionDto;
import net.pelnono.sample.pos.dtos.CashSlipDto;
import net.pelnono.sample.pos.dtos.CashSlipParameterDto;
import net.pelnono.sample.pos.dtos.CashTerminalDto;
import net.pelnono.sample.pos.dtos.MstoreDto;
import net.pelnono.sample.pos.entities.CashPaymentMethod;
import net.pelnono.sample.pos.entities.CashRegister;
import net.pelnono.sample.pos.entities.CashRegisterDrawers;
import net.pelnono.sample.pos.entities.CashSelection;
import net.pelnono.sample.pos.entities.CashSlip;
import net.pelnono.sample.pos.entities.CashSlipParameter;
import net.pelnono.sample.pos.entities.CashTerminal;
import net.pelnono.sample.pos.entities.Mstore;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Generic bounds let subclasses narrow the DTO and entity types, but every hook below works on the
 * concrete CashRegister and CashRegisterDto types.
 */
public class CashRegisterDtoMapper<DTO extends CashRegisterDto, ENTITY extends CashRegister> extends BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public CashRegister createEntity() {
		return new CashRegister();
	}
	
	@Override
	public CashRegisterDto createDto() {
		return new CashRegisterDto();
	}
	
	/**
	 * Maps the entity properties to the dto properties.
	 * The collection properties are not mapped to the dto.
	 */
	@Override
	public void mapToDTO(CashRegisterDto dto, CashRegister in, MappingContext context) {
		// The check runs before anything is registered or copied, so a missing context leaves the
		// DTO untouched.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// Registering before mapping matters: a nested mapper that reaches this same register
		// again computes the same key, finds this DTO through context.get, and reuses it instead
		// of building a second copy.
		context.register(createDtoHash(in), dto);
		
		// Inherited properties are filled by the base mapper before the properties of this class.
		super.mapToDTO(dto, in, context);		
		// dto.num = CashRegister.num : String
		dto.setNum(toDto_num(in, context));
		// dto.ip = CashRegister.ip : String
		dto.setIp(toDto_ip(in, context));
		// dto.store = CashRegister.store : Mstore
		dto.setStore(toDto_store(in, context));
		// dto.location = CashRegister.location : String
		dto.setLocation(toDto_location(in, context));
		// dto.terminal = CashRegister.terminal : CashTerminal
		dto.setTerminal(toDto_terminal(in, context));
		// dto.currentDay = CashRegister.currentDay : String
		dto.setCurrentDay(toDto_currentDay(in, context));
		// dto.backoffice = CashRegister.backoffice : boolean
		dto.setBackoffice(toDto_backoffice(in, context));
		// dto.shopinshop = CashRegister.shopinshop : boolean
		dto.setShopinshop(toDto_shopinshop(in, context));
		// dto.wholesale = CashRegister.wholesale : boolean
		dto.setWholesale(toDto_wholesale(in, context));
		// dto.cleanreceipt = CashRegister.cleanreceipt : boolean
		dto.setCleanreceipt(toDto_cleanreceipt(in, context));
		// dto.cleanreceiptdelayed = CashRegister.cleanreceiptdelayed : boolean
		dto.setCleanreceiptdelayed(toDto_cleanreceiptdelayed(in, context));
		// dto.openDrawerOnExit = CashRegister.openDrawerOnExit : boolean
		dto.setOpenDrawerOnExit(toDto_openDrawerOnExit(in, context));
		// dto.deleteOfPositions = CashRegister.deleteOfPositions : boolean
		dto.setDeleteOfPositions(toDto_deleteOfPositions(in, context));
		// dto.negateOfPositions = CashRegister.negateOfPositions : boolean
		dto.setNegateOfPositions(toDto_negateOfPositions(in, context));
		// dto.pluAlphabetic = CashRegister.pluAlphabetic : boolean
		dto.setPluAlphabetic(toDto_pluAlphabetic(in, context));
		// dto.shopsFirst = CashRegister.shopsFirst : boolean
		dto.setShopsFirst(toDto_shopsFirst(in, context));
		// dto.remindOpenShops = CashRegister.remindOpenShops : boolean
		dto.setRemindOpenShops(toDto_remindOpenShops(in, context));
		// dto.signaturePad = CashRegister.signaturePad : boolean
		dto.setSignaturePad(toDto_signaturePad(in, context));
		// dto.drawer = CashRegister.drawer : boolean
		dto.setDrawer(toDto_drawer(in, context));
	}
		
	/**
	 * Maps the dto properties to the entity properties,
	 * including the child collections.
	 */
	@Override
	public void mapToEntity(CashRegisterDto in, CashRegister parentEntity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The entity and the DTO are registered under one key, createEntityHash computed from the
		// DTO. Both calls come first so that nested lookups during child mapping find this parent.
		context.register(createEntityHash(in), parentEntity);
		context.registerMappingRoot(createEntityHash(in), in);
			
			
		// Base-class properties are mapped before the references and collections below.
		super.mapToEntity(in, parentEntity, context);		
		// parentEntity.num = CashRegisterDto.num : String
		parentEntity.setNum(toEntity_num(in, parentEntity, context));
		// parentEntity.ip = CashRegisterDto.ip : String
		parentEntity.setIp(toEntity_ip(in, parentEntity, context));
		// parentEntity.store = CashRegisterDto.store : Mstore
		parentEntity.setStore(toEntity_store(in, parentEntity, context));
		// parentEntity.location = CashRegisterDto.location : String
		parentEntity.setLocation(toEntity_location(in, parentEntity, context));
		// parentEntity.terminal = CashRegisterDto.terminal : CashTerminal
		parentEntity.setTerminal(toEntity_terminal(in, parentEntity, context));
		// parentEntity.currentDay = CashRegisterDto.currentDay : String
		parentEntity.setCurrentDay(toEntity_currentDay(in, parentEntity, context));
		// slips = CashRegisterDto.slips : CashSlip
		toEntity_slips(in, parentEntity, context);
		// drawers = CashRegisterDto.drawers : CashRegisterDrawers
		toEntity_drawers(in, parentEntity, context);
		// texts = CashRegisterDto.texts : CashSlipParameter
		toEntity_texts(in, parentEntity, context);
		// selections = CashRegisterDto.selections : CashSelection
		toEntity_selections(in, parentEntity, context);
		// paymentMethods = CashRegisterDto.paymentMethods : CashPaymentMethod
		toEntity_paymentMethods(in, parentEntity, context);
		// parentEntity.backoffice = CashRegisterDto.backoffice : boolean
		parentEntity.setBackoffice(toEntity_backoffice(in, parentEntity, context));
		// parentEntity.shopinshop = CashRegisterDto.shopinshop : boolean
		parentEntity.setShopinshop(toEntity_shopinshop(in, parentEntity, context));
		// parentEntity.wholesale = CashRegisterDto.wholesale : boolean
		parentEntity.setWholesale(toEntity_wholesale(in, parentEntity, context));
		// parentEntity.cleanreceipt = CashRegisterDto.cleanreceipt : boolean
		parentEntity.setCleanreceipt(toEntity_cleanreceipt(in, parentEntity, context));
		// parentEntity.cleanreceiptdelayed = CashRegisterDto.cleanreceiptdelayed : boolean
		parentEntity.setCleanreceiptdelayed(toEntity_cleanreceiptdelayed(in, parentEntity, context));
		// parentEntity.openDrawerOnExit = CashRegisterDto.openDrawerOnExit : boolean
		parentEntity.setOpenDrawerOnExit(toEntity_openDrawerOnExit(in, parentEntity, context));
		// parentEntity.deleteOfPositions = CashRegisterDto.deleteOfPositions : boolean
		parentEntity.setDeleteOfPositions(toEntity_deleteOfPositions(in, parentEntity, context));
		// parentEntity.negateOfPositions = CashRegisterDto.negateOfPositions : boolean
		parentEntity.setNegateOfPositions(toEntity_negateOfPositions(in, parentEntity, context));
		// parentEntity.pluAlphabetic = CashRegisterDto.pluAlphabetic : boolean
		parentEntity.setPluAlphabetic(toEntity_pluAlphabetic(in, parentEntity, context));
		// parentEntity.shopsFirst = CashRegisterDto.shopsFirst : boolean
		parentEntity.setShopsFirst(toEntity_shopsFirst(in, parentEntity, context));
		// parentEntity.remindOpenShops = CashRegisterDto.remindOpenShops : boolean
		parentEntity.setRemindOpenShops(toEntity_remindOpenShops(in, parentEntity, context));
		// parentEntity.signaturePad = CashRegisterDto.signaturePad : boolean
		parentEntity.setSignaturePad(toEntity_signaturePad(in, parentEntity, context));
		// parentEntity.drawer = CashRegisterDto.drawer : boolean
		parentEntity.setDrawer(toEntity_drawer(in, parentEntity, context));
	}

	/**
	 * Plain properties are copied unchanged. Each copy sits in its own protected hook so that a
	 * subclass can override one property without rewriting mapToDTO.
	 */
	protected String toDto_num(CashRegister in, MappingContext context){
		return in.getNum();
	}
	
	protected String toEntity_num(CashRegisterDto in, CashRegister parentEntity, MappingContext context){
		return in.getNum();
	}
			
	protected String toDto_ip(CashRegister in, MappingContext context){
		return in.getIp();
	}
	
	protected String toEntity_ip(CashRegisterDto in, CashRegister parentEntity, MappingContext context){
		return in.getIp();
	}
			
	/**
	 * Returns null when the entity has no store. Otherwise it reuses a DTO already in the context,
	 * or builds a new one one nesting level deeper.
	 */
	protected MstoreDto toDto_store(CashRegister in, MappingContext context){
		if (in.getStore() != null) {
			// The mapper is chosen by the runtime class of the store, so a subclass of Mstore gets
			// the mapper registered for that subclass.
			IMapper<MstoreDto, Mstore> mapper = getToDtoMapper(MstoreDto.class, in.getStore().getClass());
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			MstoreDto dto = null;
			dto = context.get(mapper.createDtoHash(in.getStore()));
			if (dto != null) {
				// A cached DTO is refreshed in place only when the context is in refresh mode.
				// Otherwise it is returned as it stands, which keeps repeated references from
				// being mapped twice.
				if(context.isRefresh()) {
					mapper.mapToDTO(dto, in.getStore(), context);
				}
				return dto;
			}
			
			// The level is raised only around creating and filling a new DTO, not for cache hits.
			// This method does not register the new DTO itself.
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getStore(), context);
			context.decreaseLevel();
			return dto;
		}
		return null;
	}
	
	/**
	 * Resolves the store from three sources in order: the context cache, then the entity manager
	 * by the DTO's id, then a fresh entity filled from the DTO. Returns null when the DTO has no
	 * store.
	 */
	protected Mstore toEntity_store(CashRegisterDto in, CashRegister parentEntity, MappingContext context){
		if (in.getStore() != null) {
			// The lookup uses the runtime class of the store DTO as the source and Mstore as the
			// target.
			IMapper<MstoreDto, Mstore> mapper = getToEntityMapper(in.getStore().getClass(),Mstore.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			Mstore entity = null;
			entity = context.get(mapper.createEntityHash(in.getStore()));
			if (entity != null) {
				// An entity found in the cache or through the entity manager is returned without
				// copying any of the DTO's store fields onto it.
				return entity;
			}
			entity = context.findEntityByEntityManager(Mstore.class, in.getStore().getId());
			if (entity != null) {
				// The loaded entity is registered under its hash, so further references to the
				// same store in this mapping pass skip the entity manager.
				context.register(mapper.createEntityHash(in.getStore()), entity);
				return entity;
			}
			// A new entity is handed to the store mapper's mapToEntity, which does any registering
			// of its own.
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getStore(), entity, context);
			return entity;
		}
		return null;
	}
			
	protected String toDto_location(CashRegister in, MappingContext context){
		return in.getLocation();
	}
	
	protected String toEntity_location(CashRegisterDto in, CashRegister parentEntity, MappingContext context){
		return in.getLocation();
	}
			
	/**
	 * Uses the same cache, refresh and level handling as toDto_store, applied to the terminal
	 * reference.
	 */
	protected CashTerminalDto toDto_terminal(CashRegister in, MappingContext context){
		if (in.getTerminal() != null) {
			IMapper<CashTerminalDto, CashTerminal> mapper = getToDtoMapper(CashTerminalDto.class, in.getTerminal().getClass());
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			CashTerminalDto dto = null;
			dto = context.get(mapper.createDtoHash(in.getTerminal()));
			if (dto != null) {
				if(context.isRefresh()) {
					mapper.mapToDTO(dto, in.getTerminal(), context);
				}
				return dto;
			}
			
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getTerminal(), context);
			context.decreaseLevel();
			return dto;
		}
		return null;
	}
	
	/**
	 * Uses the same three-step resolution as toEntity_store: context cache, then the entity
	 * manager by the terminal DTO's id, then a new entity mapped from the DTO.
	 */
	protected CashTerminal toEntity_terminal(CashRegisterDto in, CashRegister parentEntity, MappingContext context){
		if (in.getTerminal() != null) {
			IMapper<CashTerminalDto, CashTerminal> mapper = getToEntityMapper(in.getTerminal().getClass(),CashTerminal.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			CashTerminal entity = null;
			entity = context.get(mapper.createEntityHash(in.getTerminal()));
			if (entity != null) {
				return entity;
			}
			entity = context.findEntityByEntityManager(CashTerminal.class, in.getTerminal().getId());
			if (entity != null) {
				context.register(mapper.createEntityHash(in.getTerminal()), entity);
				return entity;
			}
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getTerminal(), entity, context);
			return entity;
		}
		return null;
	}
			
	protected String toDto_currentDay(CashRegister in, MappingContext context){
		return in.getCurrentDay();
	}
	
	protected String toEntity_currentDay(CashRegisterDto in, CashRegister parentEntity, MappingContext context){
		return in.getCurrentDay();
	}
	
	/**
	 * Always returns null, and mapToDTO never calls it, so the DTO's slips are not filled from the
	 * entity here.
	 */
	protected List<CashSlipDto> toDto_slips(CashRegister in, MappingContext context){
		return null;
	}
		
	
	/**
	 * Unlike the single references, the mapper is looked up by the declared classes CashSlipDto
	 * and CashSlip, not by the runtime class of each item.
	 */
	protected List<CashSlip> toEntity_slips(CashRegisterDto in, CashRegister parentEntity, MappingContext context){
		IMapper<CashSlipDto, CashSlip> mapper = getToEntityMapper(CashSlipDto.class, CashSlip.class);
		if(mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		// The cast requires the DTO's internal slips list to implement IEntityMappingList; any
		// other list type fails here with a ClassCastException.
		IEntityMappingList<CashSlipDto> childsList = (IEntityMappingList<CashSlipDto>) in.internalGetSlips();
		
		// The list drives the update and calls back with entity items to add or remove. The
		// lambdas capture parentEntity, so each change lands directly on the entity being mapped.
		childsList.mapToEntity(
			mapper,
			(item) -> parentEntity.addToSlips(item),
			(item) -> parentEntity.internalRemoveFromSlips(item)
		);
		
		// The null return is ignored by mapToEntity; the result exists only as changes made on
		// parentEntity.
		return null;
	}
							
	/**
	 * Always returns null and is not called by mapToDTO, so drawers are never copied into the DTO
	 * here.
	 */
	protected List<CashRegisterDrawersDto> toDto_drawers(CashRegister in, MappingContext context){
		return null;
	}
		
	
	/**
	 * Works like toEntity_slips for the drawers collection: a fixed-class mapper, a cast of the
	 * internal list, and add and remove callbacks on parentEntity.
	 */
	protected List<CashRegisterDrawers> toEntity_drawers(CashRegisterDto in, CashRegister parentEntity, MappingContext context){
		IMapper<CashRegisterDrawersDto, CashRegisterDrawers> mapper = getToEntityMapper(CashRegisterDrawersDto.class, CashRegisterDrawers.class);
		if(mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		// The cast needs the internal drawers list to be an IEntityMappingList.
		IEntityMappingList<CashRegisterDrawersDto> childsList = (IEntityMappingList<CashRegisterDrawersDto>) in.internalGetDrawers();
		
		childsList.mapToEntity(
			mapper,
			(item) -> parentEntity.addToDrawers(item),
			(item) -> parentEntity.internalRemoveFromDrawers(item)
		);
		
		return null;
	}
							
	/**
	 * Always returns null; mapToDTO does not map texts.
	 */
	protected List<CashSlipParameterDto> toDto_texts(CashRegister in, MappingContext context){
		return null;
	}
		
	
	/**
	 * Maps the DTO's texts list of CashSlipParameterDto into the entity's texts through the add
	 * and remove callbacks, in the same way as the slips.
	 */
	protected List<CashSlipParameter> toEntity_texts(CashRegisterDto in, CashRegister parentEntity, MappingContext context){
		IMapper<CashSlipParameterDto, CashSlipParameter> mapper = getToEntityMapper(CashSlipParameterDto.class, CashSlipParameter.class);
		if(mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<CashSlipParameterDto> childsList = (IEntityMappingList<CashSlipParameterDto>) in.internalGetTexts();
		
		childsList.mapToEntity(
			mapper,
			(item) -> parentEntity.addToTexts(item),
			(item) -> parentEntity.internalRemoveFromTexts(item)
		);
		
		return null;
	}
							
	/**
	 * Always returns null; selections are not copied to the DTO.
	 */
	protected List<CashSelectionDto> toDto_selections(CashRegister in, MappingContext context){
		return null;
	}
		
	
	/**
	 * Maps selections to the entity the same way as the other child collections; the mapper must
	 * exist or an IllegalStateException is thrown.
	 */
	protected List<CashSelection> toEntity_selections(CashRegisterDto in, CashRegister parentEntity, MappingContext context){
		IMapper<CashSelectionDto, CashSelection> mapper = getToEntityMapper(CashSelectionDto.class, CashSelection.class);
		if(mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<CashSelectionDto> childsList = (IEntityMappingList<CashSelectionDto>) in.internalGetSelections();
		
		childsList.mapToEntity(
			mapper,
			(item) -> parentEntity.addToSelections(item),
			(item) -> parentEntity.internalRemoveFromSelections(item)
		);
		
		return null;
	}
							
	/**
	 * Always returns null; payment methods are not copied to the DTO.
	 */
	protected List<CashPaymentMethodDto> toDto_paymentMethods(CashRegister in, MappingContext context){
		return null;
	}
		
	
	/**
	 * This is the last collection hook that mapToEntity calls. It pushes payment methods into the
	 * entity through the add and remove callbacks.
	 */
	protected List<CashPaymentMethod> toEntity_paymentMethods(CashRegisterDto in, CashRegister parentEntity, MappingContext context){
		IMapper<CashPaymentMethodDto, CashPaymentMethod> mapper = getToEntityMapper(CashPaymentMethodDto.class, CashPaymentMethod.class);
		if(mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<CashPaymentMethodDto> childsList = (IEntityMappingList<CashPaymentMethodDto>) in.internalGetPaymentMethods();
		
		childsList.mapToEntity(
			mapper,
			(item) -> parentEntity.addToPaymentMethods(item),
			(item) -> parentEntity.internalRemoveFromPaymentMethods(item)
		);
		
		return null;
	}
							
	/**
	 * The boolean hooks return primitive boolean, so each flag is copied as true or false and a
	 * flag can never end up null.
	 */
	protected boolean toDto_backoffice(CashRegister in, MappingContext context){
		return in.getBackoffice();
	}
	
	protected boolean toEntity_backoffice(CashRegisterDto in, CashRegister parentEntity, MappingContext context){
		return in.getBackoffice();
	}
			
	protected boolean toDto_shopinshop(CashRegister in, MappingContext context){
		return in.getShopinshop();
	}
	
	protected boolean toEntity_shopinshop(CashRegisterDto in, CashRegister parentEntity, MappingContext context){
		return in.getShopinshop();
	}
			
	protected boolean toDto_wholesale(CashRegister in, MappingContext context){
		return in.getWholesale();
	}
	
	protected boolean toEntity_wholesale(CashRegisterDto in, CashRegister parentEntity, MappingContext context){
		return in.getWholesale();
	}
			
	protected boolean toDto_cleanreceipt(CashRegister in, MappingContext context){
		return in.getCleanreceipt();
	}
	
	protected boolean toEntity_cleanreceipt(CashRegisterDto in, CashRegister parentEntity, MappingContext context){
		return in.getCleanreceipt();
	}
			
	protected boolean toDto_cleanreceiptdelayed(CashRegister in, MappingContext context){
		return in.getCleanreceiptdelayed();
	}
	
	protected boolean toEntity_cleanreceiptdelayed(CashRegisterDto in, CashRegister parentEntity, MappingContext context){
		return in.getCleanreceiptdelayed();
	}
			
	protected boolean toDto_openDrawerOnExit(CashRegister in, MappingContext context){
		return in.getOpenDrawerOnExit();
	}
	
	protected boolean toEntity_openDrawerOnExit(CashRegisterDto in, CashRegister parentEntity, MappingContext context){
		return in.getOpenDrawerOnExit();
	}
			
	protected boolean toDto_deleteOfPositions(CashRegister in, MappingContext context){
		return in.getDeleteOfPositions();
	}
	
	protected boolean toEntity_deleteOfPositions(CashRegisterDto in, CashRegister parentEntity, MappingContext context){
		return in.getDeleteOfPositions();
	}
			
	protected boolean toDto_negateOfPositions(CashRegister in, MappingContext context){
		return in.getNegateOfPositions();
	}
	
	protected boolean toEntity_negateOfPositions(CashRegisterDto in, CashRegister parentEntity, MappingContext context){
		return in.getNegateOfPositions();
	}
			
	protected boolean toDto_pluAlphabetic(CashRegister in, MappingContext context){
		return in.getPluAlphabetic();
	}
	
	protected boolean toEntity_pluAlphabetic(CashRegisterDto in, CashRegister parentEntity, MappingContext context){
		return in.getPluAlphabetic();
	}
			
	protected boolean toDto_shopsFirst(CashRegister in, MappingContext context){
		return in.getShopsFirst();
	}
	
	protected boolean toEntity_shopsFirst(CashRegisterDto in, CashRegister parentEntity, MappingContext context){
		return in.getShopsFirst();
	}
			
	protected boolean toDto_remindOpenShops(CashRegister in, MappingContext context){
		return in.getRemindOpenShops();
	}
	
	protected boolean toEntity_remindOpenShops(CashRegisterDto in, CashRegister parentEntity, MappingContext context){
		return in.getRemindOpenShops();
	}
			
	protected boolean toDto_signaturePad(CashRegister in, MappingContext context){
		return in.getSignaturePad();
	}
	
	protected boolean toEntity_signaturePad(CashRegisterDto in, CashRegister parentEntity, MappingContext context){
		return in.getSignaturePad();
	}
			
	protected boolean toDto_drawer(CashRegister in, MappingContext context){
		return in.getDrawer();
	}
	
	protected boolean toEntity_drawer(CashRegisterDto in, CashRegister parentEntity, MappingContext context){
		return in.getDrawer();
	}
			
	
	/**
	 * The key is built from CashRegisterDto.class and the given object, so keys from this method
	 * and from createEntityHash differ even for objects with the same id.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(CashRegisterDto.class, in);
	}
	
	/**
	 * The key is built from CashRegister.class. This keeps the entity that mapToEntity registers
	 * from colliding in one context with a DTO that mapToDTO registered for the same register.
	 */
	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(CashRegister.class, in);
	}
	

}
