package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;
import java.util.List;

import net.pelnono.sample.foodmart.dtos.CashPaymentDto;
import net.pelnono.sample.foodmart.dtos.CashPaymentMethodDto;
import net.pelnono.sample.foodmart.dtos.CashPaymentPenDataDto;
import net.pelnono.sample.foodmart.dtos.CashSlipDto;
import net.pelnono.sample.foodmart.dtos.PaymentType;
import net.pelnono.sample.foodmart.entities.CashPayment;
import net.pelnono.sample.foodmart.entities.CashPaymentMethod;
import net.pelnono.sample.foodmart.entities.CashPaymentPenData;
import net.pelnono.sample.foodmart.entities.CashSlip;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Maps CashPayment entities to CashPaymentDto and back. Scalar fields are copied one to one, slip
 * and methodOfPayment are resolved through the MappingContext so shared or cyclic references map
 * to one instance, and pen data is merged only in the entity direction.
 */
public class CashPaymentDtoMapper<DTO extends CashPaymentDto, ENTITY extends CashPayment>
				extends
					BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public CashPayment createEntity() {
		return new CashPayment();
	}

	@Override
	public CashPaymentDto createDto() {
		return new CashPaymentDto();
	}

	/**
	 * Maps the entity (JPA) to a dto.
	 * 
	 * The dto is registered in the {@link MappingContext} registry, so it is
	 * available for cycle detection. Then the dto is initialized with the data
	 * from the entity.
	 * 
	 * @param dto
	 *            The dto to be mapped.
	 * @param entity
	 *            The to be mapped entity.
	 * @param context
	 *            The context giving information about the mapping and the
	 *            levels.
	 */
	@Override
	public void mapToDTO(CashPaymentDto dto, CashPayment entity, MappingContext context) {
		// A context is required because registration, cycle detection and level tracking all go
		// through it.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		

		// Registering the dto before any field or reference is mapped means a reference that leads
		// back to this payment finds this dto in the context instead of recursing without end.
		context.register(createDtoHash(entity), dto);
		super.mapToDTO(dto, entity, context);

		dto.setNow(toDto_now(entity, context));
		dto.setAmount(toDto_amount(entity, context));
		dto.setTraceNumber(toDto_traceNumber(entity, context));
		dto.setOriginalTraceNumber(toDto_originalTraceNumber(entity, context));
		dto.setTransactionTime(toDto_transactionTime(entity, context));
		dto.setTransactionDate(toDto_transactionDate(entity, context));
		dto.setExpiry(toDto_expiry(entity, context));
		dto.setCardSequence(toDto_cardSequence(entity, context));
		dto.setPaymentType(toDto_paymentType(entity, context));
		dto.setPanEfid(toDto_panEfid(entity, context));
		dto.setTerminalId(toDto_terminalId(entity, context));
		dto.setAuthorization(toDto_authorization(entity, context));
		dto.setCurrency(toDto_currency(entity, context));
		dto.setBlockedGroups(toDto_blockedGroups(entity, context));
		dto.setReceipt(toDto_receipt(entity, context));
		dto.setCardType(toDto_cardType(entity, context));
		dto.setCardTypeID(toDto_cardTypeID(entity, context));
		dto.setGeldKarte(toDto_geldKarte(entity, context));
		dto.setAuthorizationParameter(toDto_authorizationParameter(entity, context));
		dto.setContractNumber(toDto_contractNumber(entity, context));
		dto.setAdditionalText(toDto_additionalText(entity, context));
		dto.setResultCodeAS(toDto_resultCodeAS(entity, context));
		dto.setTurnoverNumber(toDto_turnoverNumber(entity, context));
		dto.setCardName(toDto_cardName(entity, context));
		dto.setTlv(toDto_tlv(entity, context));
		dto.setSignatureBitmap(toDto_signatureBitmap(entity, context));
		
		// References are mapped after the scalar fields, so a cycle that returns to this payment
		// already sees a filled dto.
		dto.setSlip(toDto_slip(entity, context));
		
		dto.setMethodOfPayment(toDto_methodOfPayment(entity, context));
		
		

		
		
	}

	/**
	 * Maps the dto to a entity (JPA).
	 * 
	 * @param dto
	 *            The DTO holding the data to be mapped.
	 * @param entity
	 *            The entity to be filled with the data.
	 * @param context
	 *            The context giving information about the mapping and the
	 *            levels.
	 */
	@Override
	public void mapToEntity(CashPaymentDto dto, CashPayment entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// Both registrations must happen before the references below are mapped, so a nested
		// mapper that reaches this payment again gets this entity rather than creating a second
		// one.
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);

		entity.setNow(toEntity_now(dto, entity, context));
		entity.setAmount(toEntity_amount(dto, entity, context));
		entity.setTraceNumber(toEntity_traceNumber(dto, entity, context));
		entity.setOriginalTraceNumber(toEntity_originalTraceNumber(dto, entity, context));
		entity.setTransactionTime(toEntity_transactionTime(dto, entity, context));
		entity.setTransactionDate(toEntity_transactionDate(dto, entity, context));
		entity.setExpiry(toEntity_expiry(dto, entity, context));
		entity.setCardSequence(toEntity_cardSequence(dto, entity, context));
		entity.setPaymentType(toEntity_paymentType(dto, entity, context));
		entity.setPanEfid(toEntity_panEfid(dto, entity, context));
		entity.setTerminalId(toEntity_terminalId(dto, entity, context));
		entity.setAuthorization(toEntity_authorization(dto, entity, context));
		entity.setCurrency(toEntity_currency(dto, entity, context));
		entity.setBlockedGroups(toEntity_blockedGroups(dto, entity, context));
		entity.setReceipt(toEntity_receipt(dto, entity, context));
		entity.setCardType(toEntity_cardType(dto, entity, context));
		entity.setCardTypeID(toEntity_cardTypeID(dto, entity, context));
		entity.setGeldKarte(toEntity_geldKarte(dto, entity, context));
		entity.setAuthorizationParameter(toEntity_authorizationParameter(dto, entity, context));
		entity.setContractNumber(toEntity_contractNumber(dto, entity, context));
		entity.setAdditionalText(toEntity_additionalText(dto, entity, context));
		entity.setResultCodeAS(toEntity_resultCodeAS(dto, entity, context));
		entity.setTurnoverNumber(toEntity_turnoverNumber(dto, entity, context));
		entity.setCardName(toEntity_cardName(dto, entity, context));
		entity.setTlv(toEntity_tlv(dto, entity, context));
		entity.setSignatureBitmap(toEntity_signatureBitmap(dto, entity, context));
		
		entity.setSlip(toEntity_slip(dto, entity, context));
		
		entity.setMethodOfPayment(toEntity_methodOfPayment(dto, entity, context));
		

		
		// Pen data is merged last and its return value is not used; the children reach the entity
		// only through the add and remove callbacks.
		toEntity_penData(dto, entity, context);

		
		
	}


	protected Date toDto_now(CashPayment in, MappingContext context) {

		return in.getNow();
	}

	protected Date toEntity_now(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		return in.getNow();
	}

	protected double toDto_amount(CashPayment in, MappingContext context) {

		return in.getAmount();
	}

	protected double toEntity_amount(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		return in.getAmount();
	}

	protected String toDto_traceNumber(CashPayment in, MappingContext context) {

		return in.getTraceNumber();
	}

	protected String toEntity_traceNumber(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		return in.getTraceNumber();
	}

	protected String toDto_originalTraceNumber(CashPayment in, MappingContext context) {

		return in.getOriginalTraceNumber();
	}

	protected String toEntity_originalTraceNumber(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		return in.getOriginalTraceNumber();
	}

	protected String toDto_transactionTime(CashPayment in, MappingContext context) {

		return in.getTransactionTime();
	}

	protected String toEntity_transactionTime(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		return in.getTransactionTime();
	}

	protected String toDto_transactionDate(CashPayment in, MappingContext context) {

		return in.getTransactionDate();
	}

	protected String toEntity_transactionDate(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		return in.getTransactionDate();
	}

	protected String toDto_expiry(CashPayment in, MappingContext context) {

		return in.getExpiry();
	}

	protected String toEntity_expiry(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		return in.getExpiry();
	}

	protected int toDto_cardSequence(CashPayment in, MappingContext context) {

		return in.getCardSequence();
	}

	protected int toEntity_cardSequence(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		return in.getCardSequence();
	}

	protected PaymentType toDto_paymentType(CashPayment in, MappingContext context) {

    	// Converted by constant name, so the dto and entity enums must declare the same names; a
    	// name missing on one side makes valueOf throw IllegalArgumentException.
    	if(in.getPaymentType() != null) {
    		return PaymentType.valueOf(in.getPaymentType().name());
    	} else {
    		return null;
    	}
    }

	protected net.pelnono.sample.foodmart.entities.PaymentType toEntity_paymentType(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

    	// Same name-based conversion as toDto_paymentType; a constant missing from the entity enum
    	// throws IllegalArgumentException.
    	if(in.getPaymentType() != null) {
    		return net.pelnono.sample.foodmart.entities.PaymentType.valueOf(in.getPaymentType().name());
    	} else {
    		return null;
    	}
    }

	protected String toDto_panEfid(CashPayment in, MappingContext context) {

		return in.getPanEfid();
	}

	protected String toEntity_panEfid(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		return in.getPanEfid();
	}

	protected String toDto_terminalId(CashPayment in, MappingContext context) {

		return in.getTerminalId();
	}

	protected String toEntity_terminalId(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		return in.getTerminalId();
	}

	protected String toDto_authorization(CashPayment in, MappingContext context) {

		return in.getAuthorization();
	}

	protected String toEntity_authorization(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		return in.getAuthorization();
	}

	protected int toDto_currency(CashPayment in, MappingContext context) {

		return in.getCurrency();
	}

	protected int toEntity_currency(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		return in.getCurrency();
	}

	protected String toDto_blockedGroups(CashPayment in, MappingContext context) {

		return in.getBlockedGroups();
	}

	protected String toEntity_blockedGroups(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		return in.getBlockedGroups();
	}

	protected String toDto_receipt(CashPayment in, MappingContext context) {

		return in.getReceipt();
	}

	protected String toEntity_receipt(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		return in.getReceipt();
	}

	protected int toDto_cardType(CashPayment in, MappingContext context) {

		return in.getCardType();
	}

	protected int toEntity_cardType(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		return in.getCardType();
	}

	protected int toDto_cardTypeID(CashPayment in, MappingContext context) {

		return in.getCardTypeID();
	}

	protected int toEntity_cardTypeID(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		return in.getCardTypeID();
	}

	protected String toDto_geldKarte(CashPayment in, MappingContext context) {

		return in.getGeldKarte();
	}

	protected String toEntity_geldKarte(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		return in.getGeldKarte();
	}

	protected String toDto_authorizationParameter(CashPayment in, MappingContext context) {

		return in.getAuthorizationParameter();
	}

	protected String toEntity_authorizationParameter(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		return in.getAuthorizationParameter();
	}

	protected String toDto_contractNumber(CashPayment in, MappingContext context) {

		return in.getContractNumber();
	}

	protected String toEntity_contractNumber(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		return in.getContractNumber();
	}

	protected String toDto_additionalText(CashPayment in, MappingContext context) {

		return in.getAdditionalText();
	}

	protected String toEntity_additionalText(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		return in.getAdditionalText();
	}

	protected String toDto_resultCodeAS(CashPayment in, MappingContext context) {

		return in.getResultCodeAS();
	}

	protected String toEntity_resultCodeAS(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		return in.getResultCodeAS();
	}

	protected String toDto_turnoverNumber(CashPayment in, MappingContext context) {

		return in.getTurnoverNumber();
	}

	protected String toEntity_turnoverNumber(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		return in.getTurnoverNumber();
	}

	protected String toDto_cardName(CashPayment in, MappingContext context) {

		return in.getCardName();
	}

	protected String toEntity_cardName(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		return in.getCardName();
	}

	protected String toDto_tlv(CashPayment in, MappingContext context) {

		return in.getTlv();
	}

	protected String toEntity_tlv(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		return in.getTlv();
	}

	protected String toDto_signatureBitmap(CashPayment in, MappingContext context) {

		return in.getSignatureBitmap();
	}

	protected String toEntity_signatureBitmap(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		return in.getSignatureBitmap();
	}

	
	/**
	 * Returns the dto already registered for this slip when there is one, and otherwise creates
	 * and maps a new dto one level deeper.
	 */
	protected CashSlipDto toDto_slip(CashPayment in, MappingContext context) {

		// return if no manyToOne and OneToOne may go null.
		if(in.getSlip() == null){
			return null;
		}

		// The mapper is looked up by the runtime class of the slip, so a subclass is mapped by its
		// own mapper; having none registered is an error, not a null result.
		IMapper<CashSlipDto, CashSlip> mapper = getToDtoMapper(CashSlipDto.class, in.getSlip().getClass());
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}

		// check if the mapper was already processed and use the created dto
		// from now on.
		CashSlipDto dto = null;
		// The context lookup makes every payment that shares one slip point to the same dto within
		// a mapping run.
		dto = (CashSlipDto) context.get(mapper.createDtoHash(in.getSlip()));
		if (dto != null) {
			// in case we visit a node again, we initialize the dto again,
			// because it can happen,
			// that the visit is called by a datafield change on the entity. In
			// that case, the
			// whole dto must be initialized.
			if (context.isRefresh()) {
				mapper.mapToDTO(dto, in.getSlip(), context);
			}
			return dto;
		}

		// The level is raised only around the nested mapping and must be lowered again before
		// returning, or later mappings in this context see the wrong depth.
		context.increaseLevel();

		// create a new dto.
		dto = mapper.createDto();

		// mapping of the datafields.
		mapper.mapToDTO(dto, in.getSlip(), context);

		context.decreaseLevel();

		return dto;
	}

	/**
	 * Lookup order matters: the context first, so one mapping run yields one entity per slip; then
	 * the entity manager, so a stored slip is reused instead of duplicated; only then a new
	 * entity.
	 */
	protected CashSlip toEntity_slip(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		// return if no manyToOne and OneToOne may go null.
		if(in.getSlip() == null){
			return null;
		}

		IMapper<CashSlipDto, CashSlip> mapper = getToEntityMapper(in.getSlip().getClass(), CashSlip.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}

		// check if the mapper was already processed and use the created entity
		// from now on.
		CashSlip entity = null;
		// An entity found here is returned as it stands; the dto's slip fields are not mapped onto
		// it again.
		entity = (CashSlip) context.get(mapper.createEntityHash(in.getSlip()));
		if (entity != null) {
			return entity;
		}
		
		// if an existing Entity is found in the entity manager, then it must
		// be used.
		entity = context.findEntityByEntityManager(CashSlip.class,
				in.getSlip().getId());
		// Registering the stored entity lets later references to the same slip in this run return
		// at the context lookup above.
		if (entity != null) {
			// register the found entity for the dto.
			context.register(mapper.createEntityHash(in.getSlip()), entity);
			return entity;
		}
		// A new slip entity is filled from the dto through its own mapper, which may reach back
		// into this context for its own references.
		entity = mapper.createEntity();
		

		// mapping of the datafields
		mapper.mapToEntity(in.getSlip(), entity, context);

		return entity;
	}

	
	/**
	 * Same reuse, refresh and level rules as toDto_slip, applied to the method of payment.
	 */
	protected CashPaymentMethodDto toDto_methodOfPayment(CashPayment in, MappingContext context) {

		// return if no manyToOne and OneToOne may go null.
		if(in.getMethodOfPayment() == null){
			return null;
		}

		IMapper<CashPaymentMethodDto, CashPaymentMethod> mapper = getToDtoMapper(CashPaymentMethodDto.class, in.getMethodOfPayment().getClass());
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}

		// check if the mapper was already processed and use the created dto
		// from now on.
		CashPaymentMethodDto dto = null;
		dto = (CashPaymentMethodDto) context.get(mapper.createDtoHash(in.getMethodOfPayment()));
		if (dto != null) {
			// in case we visit a node again, we initialize the dto again,
			// because it can happen,
			// that the visit is called by a datafield change on the entity. In
			// that case, the
			// whole dto must be initialized.
			if (context.isRefresh()) {
				mapper.mapToDTO(dto, in.getMethodOfPayment(), context);
			}
			return dto;
		}

		context.increaseLevel();

		// create a new dto.
		dto = mapper.createDto();

		// mapping of the datafields.
		mapper.mapToDTO(dto, in.getMethodOfPayment(), context);

		context.decreaseLevel();

		return dto;
	}

	/**
	 * Same lookup order as toEntity_slip: context, then entity manager by id, then a new entity.
	 */
	protected CashPaymentMethod toEntity_methodOfPayment(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		// return if no manyToOne and OneToOne may go null.
		if(in.getMethodOfPayment() == null){
			return null;
		}

		IMapper<CashPaymentMethodDto, CashPaymentMethod> mapper = getToEntityMapper(in.getMethodOfPayment().getClass(), CashPaymentMethod.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}

		// check if the mapper was already processed and use the created entity
		// from now on.
		CashPaymentMethod entity = null;
		entity = (CashPaymentMethod) context.get(mapper.createEntityHash(in.getMethodOfPayment()));
		if (entity != null) {
			return entity;
		}
		
		// if an existing Entity is found in the entity manager, then it must
		// be used.
		entity = context.findEntityByEntityManager(CashPaymentMethod.class,
				in.getMethodOfPayment().getId());
		if (entity != null) {
			// register the found entity for the dto.
			context.register(mapper.createEntityHash(in.getMethodOfPayment()), entity);
			return entity;
		}
		entity = mapper.createEntity();
		

		// mapping of the datafields
		mapper.mapToEntity(in.getMethodOfPayment(), entity, context);

		return entity;
	}

	
	protected List<CashPaymentPenDataDto> toDto_penData(CashPayment in, MappingContext context) {

		return null;
		
	}

	/**
	 * The mapper is fixed to the CashPaymentPenDataDto and CashPaymentPenData classes rather than
	 * taken from each element's runtime class.
	 */
	protected List<CashPaymentPenData> toEntity_penData(CashPaymentDto in, CashPayment parentEntity, MappingContext context) {

		// mapper used to locate the entity in the list.
		IMapper<CashPaymentPenDataDto, CashPaymentPenData> mapper =
				getToEntityMapper(CashPaymentPenDataDto.class, CashPaymentPenData.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		
		// The dto's pen data must be an IEntityMappingList for the cast to succeed; when it is
		// null, the entity's pen data is left untouched.
		IEntityMappingList<CashPaymentPenDataDto> childsList =
				(IEntityMappingList<CashPaymentPenDataDto>) in.internalGetPenData();
		if (childsList != null) {
			// The list drives the merge and calls back into the parent for each element it adds or
			// removes, so the entity side of the association is kept in step with the dto.
			childsList.mapToEntity(mapper, 
				penData -> parentEntity.addToPenData(penData),
				penData -> parentEntity.internalRemoveFromPenData(penData));
		}

		// The entity's pen data is changed only through the callbacks above, so null is returned
		// in every case.
		return null;
	}

	/**
	 * The key combines CashPaymentDto.class with the object's id. mapToDTO registers under this
	 * key, so changing it breaks reuse of dtos already mapped in the same context.
	 */
	@Override
	public String createDtoHash(Object in) {

		return HashUtil.createObjectWithIdHash(CashPaymentDto.class, in);
		
	}

	/**
	 * Uses CashPayment.class, so the entity key differs from the dto key of a payment with the
	 * same id. mapToEntity registers under this key, so changing it breaks reuse of entities
	 * already mapped in the same context.
	 */
	@Override
	public String createEntityHash(Object in) {

		return HashUtil.createObjectWithIdHash(CashPayment.class, in);
		
	}
}
