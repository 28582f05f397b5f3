package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;
import java.util.List;

import net.pelnono.sample.foodmart.dtos.CashPaymentDto;
import net.pelnono.sample.foodmart.dtos.CashPositionDto;
import net.pelnono.sample.foodmart.dtos.CashRegisterDto;
import net.pelnono.sample.foodmart.dtos.CashSlipDto;
import net.pelnono.sample.foodmart.dtos.CashSlipTaxDto;
import net.pelnono.sample.foodmart.dtos.CustomerDto;
import net.pelnono.sample.foodmart.entities.CashPayment;
import net.pelnono.sample.foodmart.entities.CashPosition;
import net.pelnono.sample.foodmart.entities.CashRegister;
import net.pelnono.sample.foodmart.entities.CashSlip;
import net.pelnono.sample.foodmart.entities.CashSlipTax;
import net.pelnono.sample.foodmart.entities.Customer;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Maps cash slips to their DTOs and back through one MappingContext.
 */
@SuppressWarnings("all")
public class CashSlipDtoMapper<DTO extends CashSlipDto, ENTITY extends CashSlip> extends BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public CashSlip createEntity() {
		return new CashSlip();
	}

	@Override
	public CashSlipDto createDto() {
		return new CashSlipDto();
	}

	/**
	 * The DTO is registered under the entity's hash before anything is mapped, so references that
	 * lead back here find it.
	 */
	@Override
	public void mapToDTO(CashSlipDto dto, CashSlip entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createDtoHash(entity), dto);
		super.mapToDTO(dto, entity, context);
		dto.setCurrentDay(toDto_currentDay(entity, context));
		dto.setNow(toDto_now(entity, context));
		dto.setCashier(toDto_cashier(entity, context));
		dto.setTotal(toDto_total(entity, context));
		dto.setSerial(toDto_serial(entity, context));
		dto.setPayed(toDto_payed(entity, context));
		dto.setPosted(toDto_posted(entity, context));
		dto.setCustomer(toDto_customer(entity, context));
		dto.setRegister(toDto_register(entity, context));
	}

	@Override
	public void mapToEntity(CashSlipDto dto, CashSlip entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);
		entity.setCurrentDay(toEntity_currentDay(dto, entity, context));
		entity.setNow(toEntity_now(dto, entity, context));
		entity.setCashier(toEntity_cashier(dto, entity, context));
		entity.setTotal(toEntity_total(dto, entity, context));
		entity.setSerial(toEntity_serial(dto, entity, context));
		entity.setPayed(toEntity_payed(dto, entity, context));
		entity.setPosted(toEntity_posted(dto, entity, context));
		toEntity_positions(dto, entity, context);
		entity.setCustomer(toEntity_customer(dto, entity, context));
		entity.setRegister(toEntity_register(dto, entity, context));
		toEntity_payments(dto, entity, context);
		toEntity_taxes(dto, entity, context);
	}

	protected Date toDto_currentDay(CashSlip in, MappingContext context) {
		return in.getCurrentDay();
	}

	protected Date toEntity_currentDay(CashSlipDto in, CashSlip parentEntity, MappingContext context) {
		return in.getCurrentDay();
	}

	protected Date toDto_now(CashSlip in, MappingContext context) {
		return in.getNow();
	}

	protected Date toEntity_now(CashSlipDto in, CashSlip parentEntity, MappingContext context) {
		return in.getNow();
	}

	protected String toDto_cashier(CashSlip in, MappingContext context) {
		return in.getCashier();
	}

	protected String toEntity_cashier(CashSlipDto in, CashSlip parentEntity, MappingContext context) {
		return in.getCashier();
	}

	protected double toDto_total(CashSlip in, MappingContext context) {
		return in.getTotal();
	}

	protected double toEntity_total(CashSlipDto in, CashSlip parentEntity, MappingContext context) {
		return in.getTotal();
	}

	protected long toDto_serial(CashSlip in, MappingContext context) {
		return in.getSerial();
	}

	protected long toEntity_serial(CashSlipDto in, CashSlip parentEntity, MappingContext context) {
		return in.getSerial();
	}

	protected boolean toDto_payed(CashSlip in, MappingContext context) {
		return in.getPayed();
	}

	protected boolean toEntity_payed(CashSlipDto in, CashSlip parentEntity, MappingContext context) {
		return in.getPayed();
	}

	protected boolean toDto_posted(CashSlip in, MappingContext context) {
		return in.getPosted();
	}

	protected boolean toEntity_posted(CashSlipDto in, CashSlip parentEntity, MappingContext context) {
		return in.getPosted();
	}

	/**
	 * The children are mapped to the entity only from the DTO's list: the DTO side loads them
	 * lazily, so nothing is mapped toward the DTO.
	 */
	protected List<CashPositionDto> toDto_positions(CashSlip in, MappingContext context) {
		return null;
	}

	/**
	 * Children added to the DTO's list are mapped and added to the entity, removed ones are
	 * removed from it. A missing mapper throws.
	 */
	protected List<CashPosition> toEntity_positions(CashSlipDto in, CashSlip parentEntity, MappingContext context) {
		IMapper<CashPositionDto, CashPosition> mapper = getToEntityMapper(CashPositionDto.class, CashPosition.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<CashPositionDto> childsList = (IEntityMappingList<CashPositionDto>) in.internalGetPositions();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToPositions(child), child -> parentEntity.internalRemoveFromPositions(child));
		}
		return null;
	}

	/**
	 * A CustomerDto already in the context is reused (and mapped again only on refresh), otherwise one is
	 * made one level deeper.
	 */
	protected CustomerDto toDto_customer(CashSlip in, MappingContext context) {
		if (in.getCustomer() == null) {
			return null;
		}
		IMapper<CustomerDto, Customer> mapper = getToDtoMapper(CustomerDto.class, in.getCustomer().getClass());
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		CustomerDto dto = (CustomerDto) context.get(mapper.createDtoHash(in.getCustomer()));
		if (dto != null) {
			if (context.isRefresh()) {
				mapper.mapToDTO(dto, in.getCustomer(), context);
			}
			return dto;
		}
		context.increaseLevel();
		dto = mapper.createDto();
		mapper.mapToDTO(dto, in.getCustomer(), context);
		context.decreaseLevel();
		return dto;
	}

	/**
	 * Looks in the context first, then the stored Customer by id, and only then maps a new one.
	 */
	protected Customer toEntity_customer(CashSlipDto in, CashSlip parentEntity, MappingContext context) {
		if (in.getCustomer() == null) {
			return null;
		}
		IMapper<CustomerDto, Customer> mapper = getToEntityMapper(in.getCustomer().getClass(), Customer.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		Customer entity = (Customer) context.get(mapper.createEntityHash(in.getCustomer()));
		if (entity != null) {
			return entity;
		}
		entity = context.findEntityByEntityManager(Customer.class, in.getCustomer().getId());
		if (entity != null) {
			context.register(mapper.createEntityHash(in.getCustomer()), entity);
			return entity;
		}
		entity = mapper.createEntity();
		mapper.mapToEntity(in.getCustomer(), entity, context);
		return entity;
	}

	/**
	 * A CashRegisterDto already in the context is reused (and mapped again only on refresh), otherwise one is
	 * made one level deeper.
	 */
	protected CashRegisterDto toDto_register(CashSlip in, MappingContext context) {
		if (in.getRegister() == null) {
			return null;
		}
		IMapper<CashRegisterDto, CashRegister> mapper = getToDtoMapper(CashRegisterDto.class, in.getRegister().getClass());
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		CashRegisterDto dto = (CashRegisterDto) context.get(mapper.createDtoHash(in.getRegister()));
		if (dto != null) {
			if (context.isRefresh()) {
				mapper.mapToDTO(dto, in.getRegister(), context);
			}
			return dto;
		}
		context.increaseLevel();
		dto = mapper.createDto();
		mapper.mapToDTO(dto, in.getRegister(), context);
		context.decreaseLevel();
		return dto;
	}

	/**
	 * Looks in the context first, then the stored CashRegister by id, and only then maps a new one.
	 */
	protected CashRegister toEntity_register(CashSlipDto in, CashSlip parentEntity, MappingContext context) {
		if (in.getRegister() == null) {
			return null;
		}
		IMapper<CashRegisterDto, CashRegister> mapper = getToEntityMapper(in.getRegister().getClass(), CashRegister.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		CashRegister entity = (CashRegister) context.get(mapper.createEntityHash(in.getRegister()));
		if (entity != null) {
			return entity;
		}
		entity = context.findEntityByEntityManager(CashRegister.class, in.getRegister().getId());
		if (entity != null) {
			context.register(mapper.createEntityHash(in.getRegister()), entity);
			return entity;
		}
		entity = mapper.createEntity();
		mapper.mapToEntity(in.getRegister(), entity, context);
		return entity;
	}

	/**
	 * The children are mapped to the entity only from the DTO's list: the DTO side loads them
	 * lazily, so nothing is mapped toward the DTO.
	 */
	protected List<CashPaymentDto> toDto_payments(CashSlip in, MappingContext context) {
		return null;
	}

	/**
	 * Children added to the DTO's list are mapped and added to the entity, removed ones are
	 * removed from it. A missing mapper throws.
	 */
	protected List<CashPayment> toEntity_payments(CashSlipDto in, CashSlip parentEntity, MappingContext context) {
		IMapper<CashPaymentDto, CashPayment> mapper = getToEntityMapper(CashPaymentDto.class, CashPayment.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<CashPaymentDto> childsList = (IEntityMappingList<CashPaymentDto>) in.internalGetPayments();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToPayments(child), child -> parentEntity.internalRemoveFromPayments(child));
		}
		return null;
	}

	/**
	 * The children are mapped to the entity only from the DTO's list: the DTO side loads them
	 * lazily, so nothing is mapped toward the DTO.
	 */
	protected List<CashSlipTaxDto> toDto_taxes(CashSlip in, MappingContext context) {
		return null;
	}

	/**
	 * Children added to the DTO's list are mapped and added to the entity, removed ones are
	 * removed from it. A missing mapper throws.
	 */
	protected List<CashSlipTax> toEntity_taxes(CashSlipDto in, CashSlip parentEntity, MappingContext context) {
		IMapper<CashSlipTaxDto, CashSlipTax> mapper = getToEntityMapper(CashSlipTaxDto.class, CashSlipTax.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<CashSlipTaxDto> childsList = (IEntityMappingList<CashSlipTaxDto>) in.internalGetTaxes();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToTaxes(child), child -> parentEntity.internalRemoveFromTaxes(child));
		}
		return null;
	}

	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(CashSlipDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(CashSlip.class, in);
	}
}
