/*
 * Converts sales order headers between entity and DTO form in both directions, on top of
 * BaseUUIDDtoMapper. mapToDTO and mapToEntity first register the target object in the shared
 * MappingContext under a hash. They then let the base class map its fields and fill each header
 * field through a matching protected toDto_ or toEntity_ helper. Scalars are copied as they are,
 * the delivery enum is converted by constant name, and the store, customer and time-by-day
 * references are resolved through the mapper for their runtime class, reusing objects the context
 * already holds. The detail and tax amount child lists flow only from DTO to entity, through add
 * and remove callbacks on the parent entity.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;
import java.util.List;

import net.pelnono.sample.foodmart.dtos.CustomerDto;
import net.pelnono.sample.foodmart.dtos.Delivery;
import net.pelnono.sample.foodmart.dtos.SalesOrderDetailDto;
import net.pelnono.sample.foodmart.dtos.SalesOrderHeaderDto;
import net.pelnono.sample.foodmart.dtos.SalesOrderTaxAmountDto;
import net.pelnono.sample.foodmart.dtos.StoreDto;
import net.pelnono.sample.foodmart.dtos.TimeByDayDto;
import net.pelnono.sample.foodmart.entities.Customer;
import net.pelnono.sample.foodmart.entities.SalesOrderDetail;
import net.pelnono.sample.foodmart.entities.SalesOrderHeader;
import net.pelnono.sample.foodmart.entities.SalesOrderTaxAmount;
import net.pelnono.sample.foodmart.entities.Store;
import net.pelnono.sample.foodmart.entities.TimeByDay;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

public class SalesOrderHeaderDtoMapper<DTO extends SalesOrderHeaderDto, ENTITY extends SalesOrderHeader>
		extends BaseUUIDDtoMapper<DTO, ENTITY> {

	public SalesOrderHeaderDtoMapper() {
		super();
	}

	@Override
	public SalesOrderHeader createEntity() {
		return new SalesOrderHeader();
	}

	@Override
	public SalesOrderHeaderDto createDto() {
		return new SalesOrderHeaderDto();
	}

	@Override
	public void mapToDTO(SalesOrderHeaderDto dto, SalesOrderHeader entity, MappingContext context) {
		// A null context is rejected before anything is mapped because every helper below reads
		// from it or writes to it.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The DTO is registered under the entity's hash before any field is mapped. A nested
		// lookup of this same header during the call then gets this DTO back from context.get
		// instead of building a second one.
		context.register(createDtoHash(entity), dto);
		// BaseUUIDDtoMapper maps the fields it owns before the header's own fields are set.
		super.mapToDTO(dto, entity, context);
		dto.setHeaderInfo(toDto_headerInfo(entity, context));
		dto.setOrderNumber(toDto_orderNumber(entity, context));
		dto.setOrderDate(toDto_orderDate(entity, context));
		dto.setSalesAmount(toDto_salesAmount(entity, context));
		dto.setCostAmount(toDto_costAmount(entity, context));
		dto.setStore(toDto_store(entity, context));
		dto.setCustomer(toDto_customer(entity, context));
		// the salesOrders collection is not copied into the DTO here
		dto.setThattime(toDto_thattime(entity, context));
		// the taxAmounts collection is not copied into the DTO here
		dto.setDelivery(toDto_delivery(entity, context));
	}

	@Override
	public void mapToEntity(SalesOrderHeaderDto dto, SalesOrderHeader entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The entity is registered under the hash computed from the dto, which is the key that
		// toEntity_ helpers in other mappers try first. The dto is also recorded as mapping root
		// under that key.
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);
		entity.setHeaderInfo(toEntity_headerInfo(dto, entity, context));
		entity.setOrderNumber(toEntity_orderNumber(dto, entity, context));
		entity.setOrderDate(toEntity_orderDate(dto, entity, context));
		entity.setSalesAmount(toEntity_salesAmount(dto, entity, context));
		entity.setCostAmount(toEntity_costAmount(dto, entity, context));
		entity.setStore(toEntity_store(dto, entity, context));
		entity.setCustomer(toEntity_customer(dto, entity, context));
		// child collections are applied to the entity through add/remove callbacks
		toEntity_salesOrders(dto, entity, context);
		entity.setThattime(toEntity_thattime(dto, entity, context));
		toEntity_taxAmounts(dto, entity, context);
		entity.setDelivery(toEntity_delivery(dto, entity, context));
	}

	protected String toDto_headerInfo(SalesOrderHeader in, MappingContext context) {

		String result = in.getHeaderInfo();
		return result;
	}

	protected String toEntity_headerInfo(SalesOrderHeaderDto in, SalesOrderHeader parentEntity, MappingContext context) {

		String result = in.getHeaderInfo();
		return result;
	}

	protected long toDto_orderNumber(SalesOrderHeader in, MappingContext context) {

		long result = in.getOrderNumber();
		return result;
	}

	protected long toEntity_orderNumber(SalesOrderHeaderDto in, SalesOrderHeader parentEntity, MappingContext context) {

		long result = in.getOrderNumber();
		return result;
	}

	protected Date toDto_orderDate(SalesOrderHeader in, MappingContext context) {

		Date result = in.getOrderDate();
		return result;
	}

	protected Date toEntity_orderDate(SalesOrderHeaderDto in, SalesOrderHeader parentEntity, MappingContext context) {

		Date result = in.getOrderDate();
		return result;
	}

	protected double toDto_salesAmount(SalesOrderHeader in, MappingContext context) {

		double result = in.getSalesAmount();
		return result;
	}

	protected double toEntity_salesAmount(SalesOrderHeaderDto in, SalesOrderHeader parentEntity,
			MappingContext context) {

		double result = in.getSalesAmount();
		return result;
	}

	protected double toDto_costAmount(SalesOrderHeader in, MappingContext context) {

		double result = in.getCostAmount();
		return result;
	}

	protected double toEntity_costAmount(SalesOrderHeaderDto in, SalesOrderHeader parentEntity,
			MappingContext context) {

		double result = in.getCostAmount();
		return result;
	}

	/**
	 * Resolves the store reference, and a null store stays null. The mapper is chosen by the
	 * store's runtime class, so a subclass entity gets its own mapper. A DTO already registered
	 * for this store is returned as is, remapped first only when the context is in refresh mode;
	 * otherwise a new DTO is built and mapped.
	 */
	protected StoreDto toDto_store(SalesOrderHeader in, MappingContext context) {
		StoreDto result = null;

		if (in.getStore() != null) {
			IMapper<StoreDto, Store> mapper = getToDtoMapper(StoreDto.class, in.getStore().getClass());
			// A missing mapper for this pair of classes aborts the whole mapping rather than
			// leaving the reference empty.
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			result = null;
			result = context.get(mapper.createDtoHash(in.getStore()));
			if (result != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(result, in.getStore(), context);
				}
				return result;
			}
			// increaseLevel and decreaseLevel bracket the nested mapping so the context knows it
			// is one level deeper while the store's own references are mapped.
			context.increaseLevel();
			result = mapper.createDto();
			mapper.mapToDTO(result, in.getStore(), context);
			context.decreaseLevel();
		}
		return result;
	}

	/**
	 * Looks for the store entity in three places, in order. It checks the context by the dto hash,
	 * then the entity manager by the dto's id, and only then creates a new entity mapped from the
	 * dto. A null store reference stays null.
	 */
	protected Store toEntity_store(SalesOrderHeaderDto in, SalesOrderHeader parentEntity, MappingContext context) {
		Store result = null;

		if (in.getStore() != null) {

			IMapper<StoreDto, Store> mapper = getToEntityMapper(in.getStore().getClass(), Store.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			result = null;
			result = context.get(mapper.createEntityHash(in.getStore()));
			if (result != null) {
				return result;
			}
			result = context.findEntityByEntityManager(Store.class, in.getStore().getId());
			if (result != null) {
				// An entity found by the entity manager is registered under the dto hash, so later
				// references to the same store in this mapping stop at the context lookup.
				context.register(mapper.createEntityHash(in.getStore()), result);
				return result;
			}
			result = mapper.createEntity();
			mapper.mapToEntity(in.getStore(), result, context);
		}
		return result;
	}

	/**
	 * Same lookup-or-create steps as toDto_store, applied to the customer reference.
	 */
	protected CustomerDto toDto_customer(SalesOrderHeader in, MappingContext context) {
		CustomerDto result = null;

		if (in.getCustomer() != null) {
			IMapper<CustomerDto, Customer> mapper = getToDtoMapper(CustomerDto.class, in.getCustomer().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			result = null;
			result = context.get(mapper.createDtoHash(in.getCustomer()));
			if (result != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(result, in.getCustomer(), context);
				}
				return result;
			}
			context.increaseLevel();
			result = mapper.createDto();
			mapper.mapToDTO(result, in.getCustomer(), context);
			context.decreaseLevel();
		}
		return result;
	}

	/**
	 * Same three-step search as toEntity_store (context, entity manager by id, new entity),
	 * applied to the customer.
	 */
	protected Customer toEntity_customer(SalesOrderHeaderDto in, SalesOrderHeader parentEntity, MappingContext context) {
		Customer result = null;

		if (in.getCustomer() != null) {

			IMapper<CustomerDto, Customer> mapper = getToEntityMapper(in.getCustomer().getClass(), Customer.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			result = null;
			result = context.get(mapper.createEntityHash(in.getCustomer()));
			if (result != null) {
				return result;
			}
			result = context.findEntityByEntityManager(Customer.class, in.getCustomer().getId());
			if (result != null) {
				context.register(mapper.createEntityHash(in.getCustomer()), result);
				return result;
			}
			result = mapper.createEntity();
			mapper.mapToEntity(in.getCustomer(), result, context);
		}
		return result;
	}

	protected List<SalesOrderDetailDto> toDto_salesOrders(SalesOrderHeader in, MappingContext context) {
		List<SalesOrderDetailDto> result = null;

		return result;
	}

	/**
	 * Hands the DTO's internal mapping list of details to the detail mapper. The list drives which
	 * children are added to or removed from the parent entity through the two callbacks. If the
	 * DTO has no such list, the entity's details are left unchanged. The method returns null on
	 * every path, and mapToEntity ignores the value.
	 */
	protected List<SalesOrderDetail> toEntity_salesOrders(SalesOrderHeaderDto in, SalesOrderHeader parentEntity,
			MappingContext context) {
		List<SalesOrderDetail> result = null;

		// The mapper is looked up for the declared detail classes, not per child, and before the
		// list is read. A missing mapper therefore fails even when the DTO carries no list.
		IMapper<SalesOrderDetailDto, SalesOrderDetail> mapper = getToEntityMapper(SalesOrderDetailDto.class,
				SalesOrderDetail.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		// The cast requires internalGetSalesOrders to return an IEntityMappingList; any other list
		// type fails here with ClassCastException.
		@SuppressWarnings("unchecked")
		IEntityMappingList<SalesOrderDetailDto> childsList = (IEntityMappingList<SalesOrderDetailDto>) in
				.internalGetSalesOrders();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToSalesOrders(child),
					child -> parentEntity.internalRemoveFromSalesOrders(child));
		}
		return result;
	}

	/**
	 * Same lookup-or-create steps as toDto_store, applied to the thattime reference.
	 */
	protected TimeByDayDto toDto_thattime(SalesOrderHeader in, MappingContext context) {
		TimeByDayDto result = null;

		if (in.getThattime() != null) {
			IMapper<TimeByDayDto, TimeByDay> mapper = getToDtoMapper(TimeByDayDto.class, in.getThattime().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			result = null;
			result = context.get(mapper.createDtoHash(in.getThattime()));
			if (result != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(result, in.getThattime(), context);
				}
				return result;
			}
			context.increaseLevel();
			result = mapper.createDto();
			mapper.mapToDTO(result, in.getThattime(), context);
			context.decreaseLevel();
		}
		return result;
	}

	/**
	 * Same three-step search as toEntity_store, applied to the thattime reference.
	 */
	protected TimeByDay toEntity_thattime(SalesOrderHeaderDto in, SalesOrderHeader parentEntity,
			MappingContext context) {
		TimeByDay result = null;

		if (in.getThattime() != null) {

			IMapper<TimeByDayDto, TimeByDay> mapper = getToEntityMapper(in.getThattime().getClass(), TimeByDay.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			result = null;
			result = context.get(mapper.createEntityHash(in.getThattime()));
			if (result != null) {
				return result;
			}
			result = context.findEntityByEntityManager(TimeByDay.class, in.getThattime().getId());
			if (result != null) {
				context.register(mapper.createEntityHash(in.getThattime()), result);
				return result;
			}
			result = mapper.createEntity();
			mapper.mapToEntity(in.getThattime(), result, context);
		}
		return result;
	}

	protected List<SalesOrderTaxAmountDto> toDto_taxAmounts(SalesOrderHeader in, MappingContext context) {
		List<SalesOrderTaxAmountDto> result = null;

		return result;
	}

	/**
	 * Works like toEntity_salesOrders for tax amounts, with addToTaxAmounts and
	 * internalRemoveFromTaxAmounts as the callbacks.
	 */
	protected List<SalesOrderTaxAmount> toEntity_taxAmounts(SalesOrderHeaderDto in, SalesOrderHeader parentEntity,
			MappingContext context) {
		List<SalesOrderTaxAmount> result = null;

		IMapper<SalesOrderTaxAmountDto, SalesOrderTaxAmount> mapper = getToEntityMapper(SalesOrderTaxAmountDto.class,
				SalesOrderTaxAmount.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		@SuppressWarnings("unchecked")
		IEntityMappingList<SalesOrderTaxAmountDto> childsList = (IEntityMappingList<SalesOrderTaxAmountDto>) in
				.internalGetTaxAmounts();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToTaxAmounts(child),
					child -> parentEntity.internalRemoveFromTaxAmounts(child));
		}
		return result;
	}

	/**
	 * Converts between the two Delivery enums by constant name, so both must declare the same
	 * names. Enum.valueOf throws IllegalArgumentException for a name that exists on only one side.
	 * A null delivery stays null.
	 */
	protected Delivery toDto_delivery(SalesOrderHeader in, MappingContext context) {
		Delivery result = null;

		if (in.getDelivery() != null) {
			result = net.pelnono.sample.foodmart.dtos.Delivery.valueOf(in.getDelivery().name());
		}
		return result;
	}

	/**
	 * Mirror of toDto_delivery in the DTO-to-entity direction, with the same same-name
	 * requirement.
	 */
	protected net.pelnono.sample.foodmart.entities.Delivery toEntity_delivery(SalesOrderHeaderDto in, SalesOrderHeader parentEntity, MappingContext context) {
		net.pelnono.sample.foodmart.entities.Delivery result = null;

		if (in.getDelivery() != null) {
			result = net.pelnono.sample.foodmart.entities.Delivery.valueOf(in.getDelivery().name());
		}
		return result;
	}
	/**
	 * The hash pairs SalesOrderHeaderDto.class with the given object. It is the key mapToDTO
	 * registers under and the key other mappers query when they reach a header in the DTO
	 * direction.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(SalesOrderHeaderDto.class, in);
	}

	/**
	 * Pairs SalesOrderHeader.class with the given object. mapToEntity passes the dto here, and
	 * other mappers compute the same key from a header dto.
	 */
	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(SalesOrderHeader.class, in);
	}
}
