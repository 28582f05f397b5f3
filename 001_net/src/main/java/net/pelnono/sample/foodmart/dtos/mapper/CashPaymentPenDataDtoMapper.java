package net.pelnono.sample.foodmart.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.CashPaymentDto;
import net.pelnono.sample.foodmart.dtos.CashPaymentPenDataDto;
import net.pelnono.sample.foodmart.entities.CashPayment;
import net.pelnono.sample.foodmart.entities.CashPaymentPenData;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Maps the signature pen samples of card payments to their DTOs and back through one MappingContext.
 */
@SuppressWarnings("all")
public class CashPaymentPenDataDtoMapper<DTO extends CashPaymentPenDataDto, ENTITY extends CashPaymentPenData> extends BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public CashPaymentPenData createEntity() {
		return new CashPaymentPenData();
	}

	@Override
	public CashPaymentPenDataDto createDto() {
		return new CashPaymentPenDataDto();
	}

	/**
	 * The DTO is registered under the entity's hash before anything is mapped, so references that
	 * lead back here find it.
	 */
	@Override
	public void mapToDTO(CashPaymentPenDataDto dto, CashPaymentPenData entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createDtoHash(entity), dto);
		super.mapToDTO(dto, entity, context);
		dto.setPayment(toDto_payment(entity, context));
	}

	@Override
	public void mapToEntity(CashPaymentPenDataDto dto, CashPaymentPenData entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);
		entity.setPayment(toEntity_payment(dto, entity, context));
	}

	/**
	 * A CashPaymentDto already in the context is reused (and mapped again only on refresh), otherwise one is
	 * made one level deeper.
	 */
	protected CashPaymentDto toDto_payment(CashPaymentPenData in, MappingContext context) {
		if (in.getPayment() == null) {
			return null;
		}
		IMapper<CashPaymentDto, CashPayment> mapper = getToDtoMapper(CashPaymentDto.class, in.getPayment().getClass());
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		CashPaymentDto dto = (CashPaymentDto) context.get(mapper.createDtoHash(in.getPayment()));
		if (dto != null) {
			if (context.isRefresh()) {
				mapper.mapToDTO(dto, in.getPayment(), context);
			}
			return dto;
		}
		context.increaseLevel();
		dto = mapper.createDto();
		mapper.mapToDTO(dto, in.getPayment(), context);
		context.decreaseLevel();
		return dto;
	}

	/**
	 * Looks in the context first, then the stored CashPayment by id, and only then maps a new one.
	 */
	protected CashPayment toEntity_payment(CashPaymentPenDataDto in, CashPaymentPenData parentEntity, MappingContext context) {
		if (in.getPayment() == null) {
			return null;
		}
		IMapper<CashPaymentDto, CashPayment> mapper = getToEntityMapper(in.getPayment().getClass(), CashPayment.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		CashPayment entity = (CashPayment) context.get(mapper.createEntityHash(in.getPayment()));
		if (entity != null) {
			return entity;
		}
		entity = context.findEntityByEntityManager(CashPayment.class, in.getPayment().getId());
		if (entity != null) {
			context.register(mapper.createEntityHash(in.getPayment()), entity);
			return entity;
		}
		entity = mapper.createEntity();
		mapper.mapToEntity(in.getPayment(), entity, context);
		return entity;
	}

	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(CashPaymentPenDataDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(CashPaymentPenData.class, in);
	}
}
