/*
 * Maps an EDI order header between its entity and its DTO. It copies ids, status, amounts and date
 * as they are, and resolves the single link to its EDI orders through the shared MappingContext.
 * Toward the entity it also reconciles the customer and item child lists through add and remove
 * callbacks on the header; toward the DTO these lists are not touched. Both directions register
 * the target under a hash before mapping anything nested. Children that point back to this header
 * then resolve to the same instance.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.EDIOrderCustomerDto;
import net.pelnono.sample.foodmart.dtos.EDIOrderHeaderDto;
import net.pelnono.sample.foodmart.dtos.EDIOrderItemDto;
import net.pelnono.sample.foodmart.dtos.EDIOrdersDto;
import net.pelnono.sample.foodmart.entities.EDIOrderCustomer;
import net.pelnono.sample.foodmart.entities.EDIOrderHeader;
import net.pelnono.sample.foodmart.entities.EDIOrderItem;
import net.pelnono.sample.foodmart.entities.EDIOrders;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * createEntity and createDto ignore the type arguments and always return plain EDIOrderHeader and
 * EDIOrderHeaderDto objects.
 */
public class EDIOrderHeaderDtoMapper<DTO extends EDIOrderHeaderDto, ENTITY extends EDIOrderHeader>
		extends
			BaseUUIDDtoMapper<DTO, ENTITY> {
	@Override
	public EDIOrderHeader createEntity() {
		return new EDIOrderHeader();
	}

	@Override
	public EDIOrderHeaderDto createDto() {
		return new EDIOrderHeaderDto();
	}

	/**
	 * A null context raises IllegalArgumentException before any registration happens.
	 */
	@Override
	public void mapToDTO(EDIOrderHeaderDto dto, EDIOrderHeader entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// Registered first, so nested mapping within this run can find this DTO by the same hash.
		context.register(createDtoHash(entity), dto);

		super.mapToDTO(dto, entity, context);

		// The customer and item lists are left out of this direction; only the fields below and
		// the orders link are set.
		dto.setOrderId(toDto_orderId(entity, context));
		dto.setStatusCode(toDto_statusCode(entity, context));
		dto.setNetAmount(toDto_netAmount(entity, context));
		dto.setTotalAmount(toDto_totalAmount(entity, context));
		dto.setTaxAmount(toDto_taxAmount(entity, context));
		dto.setHdrDate(toDto_hdrDate(entity, context));
		dto.setHeaderOrder(toDto_headerOrder(entity, context) );

	}

	/**
	 * The child lists are reconciled before the orders link is set, and all nested work uses the
	 * same context.
	 */
	@Override
	public void mapToEntity(final EDIOrderHeaderDto dto, final EDIOrderHeader entity, final MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// Registering here, before the customer list is mapped, matters for the cycle back to this
		// header. The customer mapper's toEntity_customerHeader checks this context first, so a
		// child whose header DTO hashes the same gets this entity back.
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);

		super.mapToEntity(dto, entity, context);

		entity.setOrderId(toEntity_orderId(dto, entity, context));
		entity.setStatusCode(toEntity_statusCode(dto, entity, context));
		entity.setNetAmount(toEntity_netAmount(dto, entity, context));
		entity.setTotalAmount(toEntity_totalAmount(dto, entity, context));
		entity.setTaxAmount(toEntity_taxAmount(dto, entity, context));
		entity.setHdrDate(toEntity_hdrDate(dto, entity, context));
		// Both list hooks change the entity only through its add and remove methods; their null
		// return values are discarded.
		toEntity_ediOrderCustomer(dto, entity, context);
		toEntity_ediOrderItem(dto, entity, context);
		entity.setHeaderOrder(toEntity_headerOrder(dto, entity, context) );
	}

	/**
	 * Primitive ints and doubles are copied by value, so these hooks never see null.
	 */
	protected int toDto_orderId(EDIOrderHeader in, MappingContext context) {
		return in.getOrderId();
	}

	protected int toEntity_orderId(EDIOrderHeaderDto in, EDIOrderHeader parentEntity, MappingContext context) {
		return in.getOrderId();
	}

	protected int toDto_statusCode(EDIOrderHeader in, MappingContext context) {
		return in.getStatusCode();
	}

	protected int toEntity_statusCode(EDIOrderHeaderDto in, EDIOrderHeader parentEntity, MappingContext context) {
		return in.getStatusCode();
	}

	protected double toDto_netAmount(EDIOrderHeader in, MappingContext context) {
		return in.getNetAmount();
	}

	protected double toEntity_netAmount(EDIOrderHeaderDto in, EDIOrderHeader parentEntity, MappingContext context) {
		return in.getNetAmount();
	}

	protected double toDto_totalAmount(EDIOrderHeader in, MappingContext context) {
		return in.getTotalAmount();
	}

	protected double toEntity_totalAmount(EDIOrderHeaderDto in, EDIOrderHeader parentEntity, MappingContext context) {
		return in.getTotalAmount();
	}

	protected double toDto_taxAmount(EDIOrderHeader in, MappingContext context) {
		return in.getTaxAmount();
	}

	protected double toEntity_taxAmount(EDIOrderHeaderDto in, EDIOrderHeader parentEntity, MappingContext context) {
		return in.getTaxAmount();
	}

	/**
	 * The Date reference is passed through as is, with no copy made here.
	 */
	protected java.util.Date toDto_hdrDate(EDIOrderHeader in, MappingContext context) {
		return in.getHdrDate();
	}

	protected java.util.Date toEntity_hdrDate(EDIOrderHeaderDto in, EDIOrderHeader parentEntity, MappingContext context) {
		return in.getHdrDate();
	}

	/**
	 * Never called by mapToDTO, and returns null.
	 */
	protected java.util.List<EDIOrderCustomerDto> toDto_ediOrderCustomer(EDIOrderHeader in, MappingContext context) {
		// order customers are not mapped to the dto
		return null;
	}

	/**
	 * Fails with IllegalStateException when no customer mapper is registered, even when there is
	 * nothing to map.
	 */
	protected java.util.List<EDIOrderCustomer> toEntity_ediOrderCustomer(EDIOrderHeaderDto in, EDIOrderHeader parentEntity, MappingContext context) {
		IMapper<EDIOrderCustomerDto, EDIOrderCustomer> mapper = getToEntityMapper(EDIOrderCustomerDto.class, EDIOrderCustomer.class);
		if(mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		// When the DTO holds no customer list, the call returns without changing the entity's
		// customers.
		IEntityMappingList<EDIOrderCustomerDto> childsList = (IEntityMappingList<EDIOrderCustomerDto>)in.internalGetEdiOrderCustomer();
		if(childsList != null) {
			// The mapping list maps each customer DTO and passes it to the add callback, or passes
			// entries to be dropped to the remove callback.
			childsList.mapToEntity(mapper, child -> parentEntity.addToEdiOrderCustomer(child), child -> parentEntity.internalRemoveFromEdiOrderCustomer(child));
		}
		return null;
	}

	protected java.util.List<EDIOrderItemDto> toDto_ediOrderItem(EDIOrderHeader in, MappingContext context) {
		// order items are not mapped to the dto
		return null;
	}

	/**
	 * Same pattern as the customer list, using the EDIOrderItem mapper and the header's item add
	 * and remove methods.
	 */
	protected java.util.List<EDIOrderItem> toEntity_ediOrderItem(EDIOrderHeaderDto in, EDIOrderHeader parentEntity, MappingContext context) {
		IMapper<EDIOrderItemDto, EDIOrderItem> mapper = getToEntityMapper(EDIOrderItemDto.class, EDIOrderItem.class);
		if(mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<EDIOrderItemDto> childsList = (IEntityMappingList<EDIOrderItemDto>)in.internalGetEdiOrderItem();
		if(childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToEdiOrderItem(child), child -> parentEntity.internalRemoveFromEdiOrderItem(child));
		}
		return null;
	}

	/**
	 * Returns null when there is no orders link, so the DTO's link is cleared.
	 */
	protected net.pelnono.sample.foodmart.dtos.EDIOrdersDto toDto_headerOrder(EDIOrderHeader in, MappingContext context) {
		if(in.getHeaderOrder() != null) {
			// The mapper is chosen by the runtime class of the linked orders entity, so subclasses
			// can map differently.
			IMapper<EDIOrdersDto, EDIOrders> mapper = getToDtoMapper(EDIOrdersDto.class, in.getHeaderOrder().getClass());
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			
			EDIOrdersDto dto = null;
			// A DTO already in the context is returned directly, and is remapped only when the
			// context is in refresh mode.
			dto = (EDIOrdersDto) context.get(mapper.createDtoHash(in.getHeaderOrder()));
			if(dto != null) {
				if(context.isRefresh()) {
					mapper.mapToDTO(dto, in.getHeaderOrder(), context);
				}
				return dto;
			}
			// The level goes up only around building a new orders DTO, and comes back down after
			// it is mapped.
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getHeaderOrder(), context);
			context.decreaseLevel();
			return dto;
		}
		return null;
	}

	/**
	 * Uses the same three steps as the other reference hooks: context cache, then entity manager
	 * by id, then a new entity.
	 */
	protected net.pelnono.sample.foodmart.entities.EDIOrders toEntity_headerOrder(EDIOrderHeaderDto in, EDIOrderHeader parentEntity, MappingContext context) {
		if(in.getHeaderOrder() != null) {
			// fetch the mapper
			IMapper<EDIOrdersDto, EDIOrders> mapper = getToEntityMapper(in.getHeaderOrder().getClass(), EDIOrders.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			EDIOrders entity = null;
			// first check whether we already mapped the same dto
			entity = (EDIOrders) context.get(mapper.createEntityHash(in.getHeaderOrder()));
			if(entity != null) {
				return entity;
			}
			// check whether the entity for the id was already loaded
			entity = context.findEntityByEntityManager(EDIOrders.class, in.getHeaderOrder().getId());
			if(entity != null) {
				context.register(mapper.createEntityHash(in.getHeaderOrder()), entity);
				return entity;
			}
			// we need to create a new entity
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getHeaderOrder(), entity, context);
			return entity;
		}
		return null;
	}

	/**
	 * The fixed class argument scopes each hash to this mapper's DTO type or entity type.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(EDIOrderHeaderDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(EDIOrderHeader.class, in);
	}
}
