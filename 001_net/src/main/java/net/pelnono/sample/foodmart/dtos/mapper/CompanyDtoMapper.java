/*
 * Copies a company's fields between the Company entity and CompanyDto in both directions, passing
 * one MappingContext through every nested call. mapToDTO registers the DTO under a hash of the
 * entity and lets the superclass map inherited fields. It then copies the plain fields and maps
 * the delivery, invoice and bank references through mappers looked up by class. mapToEntity
 * registers the entity and marks the DTO as mapping root, maps the same single-valued fields, and
 * then applies four child collections. Collections flow only from DTO to entity, since mapToDTO
 * never calls the toDto_ collection methods.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.AddressDto;
import net.pelnono.sample.foodmart.dtos.AdvertisingSlideDto;
import net.pelnono.sample.foodmart.dtos.BankDto;
import net.pelnono.sample.foodmart.dtos.CompanyDto;
import net.pelnono.sample.foodmart.dtos.DepartmentDto;
import net.pelnono.sample.foodmart.dtos.SlipPrinterImageDto;
import net.pelnono.sample.foodmart.dtos.StoreDto;
import net.pelnono.sample.foodmart.entities.Address;
import net.pelnono.sample.foodmart.entities.AdvertisingSlide;
import net.pelnono.sample.foodmart.entities.Bank;
import net.pelnono.sample.foodmart.entities.Company;
import net.pelnono.sample.foodmart.entities.Department;
import net.pelnono.sample.foodmart.entities.SlipPrinterImage;
import net.pelnono.sample.foodmart.entities.Store;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/** 
 * A class for mapping to dtos and entities.
 *
 */
public class CompanyDtoMapper<DTO extends CompanyDto, ENTITY extends Company> extends
		BaseUUIDDtoMapper<DTO, ENTITY> {

    @Override
	public Company createEntity() {
		return new Company();
	}

    @Override
	public CompanyDto createDto() {
		return new CompanyDto();
	}

    @Override	
	public void mapToDTO(CompanyDto dto, Company entity, MappingContext context) {
		// A missing context fails here, before anything is registered, because every nested mapper
		// called below receives this same context.
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// add instance to context
		context.register(createDtoHash(entity), dto);
		// Registration happens before any field is mapped, so the DTO is already in the context
		// while the superclass and the nested address and bank mappers run.
		super.mapToDTO(dto, entity, context);
		// The string and int fields are copied as-is by the one-line toDto_ methods; only
		// delivery, invoice and bank go through other mappers.
		dto.setCompanyName(toDto_companyName(entity, context));
		dto.setSigningImage(toDto_signingImage(entity, context));
		dto.setCompanyImage(toDto_companyImage(entity, context));
		dto.setSlideDelay(toDto_slideDelay(entity, context));
		dto.setDelivery(toDto_delivery(entity, context));
		dto.setInvoice(toDto_invoice(entity, context));
		dto.setBank(toDto_bank(entity, context));
		dto.setWelcomeImage(toDto_welcomeImage(entity, context));
		dto.setEnterImage(toDto_enterImage(entity, context));
		
   		
	}

    @Override	
	public void mapToEntity(CompanyDto dto, Company entity, MappingContext context) {
		// The same context check as in mapToDTO; here it guards both the register and the
		// registerMappingRoot calls, which both use the hash of the DTO.
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// add instance to context
		context.register(createEntityHash(dto), entity);
		// register the root DTO
		context.registerMappingRoot(createEntityHash(dto), dto);
		// Inherited fields are mapped only after the entity and the root DTO are registered.
		super.mapToEntity(dto, entity, context);
		entity.setCompanyName(toEntity_companyName(dto, entity, context));
		entity.setSigningImage(toEntity_signingImage(dto, entity, context));
		entity.setCompanyImage(toEntity_companyImage(dto, entity, context));
		entity.setSlideDelay(toEntity_slideDelay(dto, entity, context));
		entity.setDelivery(toEntity_delivery(dto, entity, context));
		entity.setInvoice(toEntity_invoice(dto, entity, context));
		entity.setBank(toEntity_bank(dto, entity, context));
		entity.setWelcomeImage(toEntity_welcomeImage(dto, entity, context));
		entity.setEnterImage(toEntity_enterImage(dto, entity, context));
		
		// Collections are applied after all single-valued fields. Their return values are ignored
		// because each toEntity_ collection method returns null and attaches children through
		// callbacks on the entity.
		toEntity_departments(dto, entity, context);
		
		toEntity_slides(dto, entity, context);
		
		toEntity_stores(dto, entity, context);
		
		toEntity_slipPrinterBitmaps(dto, entity, context);
		
	}

	protected String toDto_companyName(Company in, MappingContext context) {
		return in.getCompanyName();
	}

	protected String  toEntity_companyName(CompanyDto in, Company parentEntity, MappingContext context) {
		return in.getCompanyName();
	}
	protected String toDto_signingImage(Company in, MappingContext context) {
		return in.getSigningImage();
	}

	protected String  toEntity_signingImage(CompanyDto in, Company parentEntity, MappingContext context) {
		return in.getSigningImage();
	}
	protected String toDto_companyImage(Company in, MappingContext context) {
		return in.getCompanyImage();
	}

	protected String  toEntity_companyImage(CompanyDto in, Company parentEntity, MappingContext context) {
		return in.getCompanyImage();
	}
	protected int toDto_slideDelay(Company in, MappingContext context) {
		return in.getSlideDelay();
	}

	protected int  toEntity_slideDelay(CompanyDto in, Company parentEntity, MappingContext context) {
		return in.getSlideDelay();
	}
	/**
	 * The mapper is looked up by the runtime class of the stored address, so a subclass of Address
	 * is handled by the mapper registered for that subclass. A null delivery yields a null DTO.
	 */
	protected AddressDto toDto_delivery(Company in, MappingContext context) {
		if(in.getDelivery() != null) {
			
			@SuppressWarnings("unchecked")
			IMapper<AddressDto, Address> mapper = (IMapper<AddressDto, Address>) getToDtoMapper(AddressDto.class, in.getDelivery().getClass());
			// A missing mapper is an error rather than a silent null, so a configuration gap shows
			// up at the first company with a delivery address.
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			AddressDto dto = null;
   			// The nested mapping runs one level deeper in the context, and the level is restored
   			// before the DTO is returned.
   			context.increaseLevel();
				dto = mapper.createDto();
				mapper.mapToDTO(dto, in.getDelivery(), context); 
			context.decreaseLevel();
   			return dto;
		}
		return null;
	}

	/**
	 * A fresh Address is always created by the mapper; the entity's existing delivery address is
	 * not reused. This direction does not change the context level.
	 */
	protected Address  toEntity_delivery(CompanyDto in, Company parentEntity, MappingContext context) {
		if(in.getDelivery() != null) {
			@SuppressWarnings("unchecked")
			IMapper<AddressDto, Address> mapper = (IMapper<AddressDto, Address>) getToEntityMapper(in.getDelivery().getClass(), Address.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			Address entity = mapper.createEntity();
			mapper.mapToEntity(in.getDelivery(), entity, context);
			return entity;
		}
		return null;
	}
	/**
	 * Works the same way as toDto_delivery, but for the invoice address.
	 */
	protected AddressDto toDto_invoice(Company in, MappingContext context) {
		if(in.getInvoice() != null) {
			
			@SuppressWarnings("unchecked")
			IMapper<AddressDto, Address> mapper = (IMapper<AddressDto, Address>) getToDtoMapper(AddressDto.class, in.getInvoice().getClass());
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			AddressDto dto = null;
   			context.increaseLevel();
				dto = mapper.createDto();
				mapper.mapToDTO(dto, in.getInvoice(), context); 
			context.decreaseLevel();
   			return dto;
		}
		return null;
	}

	/**
	 * Works the same way as toEntity_delivery: a non-null invoice DTO always produces a new
	 * Address entity.
	 */
	protected Address  toEntity_invoice(CompanyDto in, Company parentEntity, MappingContext context) {
		if(in.getInvoice() != null) {
			@SuppressWarnings("unchecked")
			IMapper<AddressDto, Address> mapper = (IMapper<AddressDto, Address>) getToEntityMapper(in.getInvoice().getClass(), Address.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			Address entity = mapper.createEntity();
			mapper.mapToEntity(in.getInvoice(), entity, context);
			return entity;
		}
		return null;
	}
	/**
	 * Same pattern for the bank: the mapper is chosen by the runtime class of the Bank, and the
	 * nested mapping runs one context level deeper.
	 */
	protected BankDto toDto_bank(Company in, MappingContext context) {
		if(in.getBank() != null) {
			
			@SuppressWarnings("unchecked")
			IMapper<BankDto, Bank> mapper = (IMapper<BankDto, Bank>) getToDtoMapper(BankDto.class, in.getBank().getClass());
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			BankDto dto = null;
   			context.increaseLevel();
				dto = mapper.createDto();
				mapper.mapToDTO(dto, in.getBank(), context); 
			context.decreaseLevel();
   			return dto;
		}
		return null;
	}

	/**
	 * A null bank in the DTO sets the entity's bank to null, because mapToEntity passes this
	 * result straight to setBank.
	 */
	protected Bank  toEntity_bank(CompanyDto in, Company parentEntity, MappingContext context) {
		if(in.getBank() != null) {
			@SuppressWarnings("unchecked")
			IMapper<BankDto, Bank> mapper = (IMapper<BankDto, Bank>) getToEntityMapper(in.getBank().getClass(), Bank.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			Bank entity = mapper.createEntity();
			mapper.mapToEntity(in.getBank(), entity, context);
			return entity;
		}
		return null;
	}
	protected String toDto_welcomeImage(Company in, MappingContext context) {
		return in.getWelcomeImage();
	}

	protected String  toEntity_welcomeImage(CompanyDto in, Company parentEntity, MappingContext context) {
		return in.getWelcomeImage();
	}
	protected String toDto_enterImage(Company in, MappingContext context) {
		return in.getEnterImage();
	}

	protected String  toEntity_enterImage(CompanyDto in, Company parentEntity, MappingContext context) {
		return in.getEnterImage();
	}
	/**
	 * Always returns null, and mapToDTO does not call it, so this mapper never fills a DTO's
	 * department list.
	 */
	protected List<DepartmentDto> toDto_departments(Company in, MappingContext context) {
		return null;
	}

	/**
	 * Unlike the single references, the mapper is looked up by the fixed DepartmentDto and
	 * Department classes, not by a runtime class. The DTO's internal list is cast to
	 * IEntityMappingList, which carries the changes to apply.
	 */
	protected List<Department> toEntity_departments(CompanyDto in, Company parentEntity, MappingContext context) {
		@SuppressWarnings("unchecked")
		IMapper<DepartmentDto, Department> mapper = (IMapper<DepartmentDto, Department>) getToEntityMapper(DepartmentDto.class, Department.class);
		if(mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
	 	@SuppressWarnings("unchecked") 		
	 	IEntityMappingList<DepartmentDto> childsList = (IEntityMappingList<DepartmentDto>) in.internalGetDepartments();
	 	// When the DTO holds no list, the entity's departments are left as they are rather than
	 	// cleared.
	 	if(childsList != null){
	    	// The list drives the mapping and calls back into the parent entity to add or remove
	    	// each mapped child, so the relation is kept through the entity's own methods.
	    	childsList.mapToEntity(mapper, child -> parentEntity.addToDepartments(child), child -> parentEntity.internalRemoveFromDepartments(child));
	    }
		return null;
	}
	protected List<AdvertisingSlideDto> toDto_slides(Company in, MappingContext context) {
		return null;
	}

	/**
	 * Same pattern as toEntity_departments, applied to advertising slides through addToSlides and
	 * internalRemoveFromSlides.
	 */
	protected List<AdvertisingSlide> toEntity_slides(CompanyDto in, Company parentEntity, MappingContext context) {
		@SuppressWarnings("unchecked")
		IMapper<AdvertisingSlideDto, AdvertisingSlide> mapper = (IMapper<AdvertisingSlideDto, AdvertisingSlide>) getToEntityMapper(AdvertisingSlideDto.class, AdvertisingSlide.class);
		if(mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
	 	@SuppressWarnings("unchecked") 		
	 	IEntityMappingList<AdvertisingSlideDto> childsList = (IEntityMappingList<AdvertisingSlideDto>) in.internalGetSlides();
	 	if(childsList != null){
	    	childsList.mapToEntity(mapper, child -> parentEntity.addToSlides(child), child -> parentEntity.internalRemoveFromSlides(child));
	    }
		return null;
	}
	protected List<StoreDto> toDto_stores(Company in, MappingContext context) {
		return null;
	}

	/**
	 * Same pattern for stores; a null store list leaves the entity's stores unchanged.
	 */
	protected List<Store> toEntity_stores(CompanyDto in, Company parentEntity, MappingContext context) {
		@SuppressWarnings("unchecked")
		IMapper<StoreDto, Store> mapper = (IMapper<StoreDto, Store>) getToEntityMapper(StoreDto.class, Store.class);
		if(mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
	 	@SuppressWarnings("unchecked") 		
	 	IEntityMappingList<StoreDto> childsList = (IEntityMappingList<StoreDto>) in.internalGetStores();
	 	if(childsList != null){
	    	childsList.mapToEntity(mapper, child -> parentEntity.addToStores(child), child -> parentEntity.internalRemoveFromStores(child));
	    }
		return null;
	}
	protected List<SlipPrinterImageDto> toDto_slipPrinterBitmaps(Company in, MappingContext context) {
		return null;
	}

	/**
	 * Same pattern for slip printer bitmaps, mapped through the fixed SlipPrinterImageDto and
	 * SlipPrinterImage classes.
	 */
	protected List<SlipPrinterImage> toEntity_slipPrinterBitmaps(CompanyDto in, Company parentEntity, MappingContext context) {
		@SuppressWarnings("unchecked")
		IMapper<SlipPrinterImageDto, SlipPrinterImage> mapper = (IMapper<SlipPrinterImageDto, SlipPrinterImage>) getToEntityMapper(SlipPrinterImageDto.class, SlipPrinterImage.class);
		if(mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
	 	@SuppressWarnings("unchecked") 		
	 	IEntityMappingList<SlipPrinterImageDto> childsList = (IEntityMappingList<SlipPrinterImageDto>) in.internalGetSlipPrinterBitmaps();
	 	if(childsList != null){
	    	childsList.mapToEntity(mapper, child -> parentEntity.addToSlipPrinterBitmaps(child), child -> parentEntity.internalRemoveFromSlipPrinterBitmaps(child));
	    }
		return null;
	}

	/**
	 * mapToDTO passes the entity here, so the key combines the CompanyDto class with the entity's
	 * id.
	 */
	@Override
	public String createDtoHash(Object in){
		return HashUtil.createObjectWithIdHash(CompanyDto.class, in);
	}

	/**
	 * mapToEntity passes the DTO here for both register and registerMappingRoot, so the key
	 * combines the Company class with the DTO's id.
	 */
	@Override
	public String createEntityHash(Object in){
		return HashUtil.createObjectWithIdHash(Company.class, in);
	}

}
