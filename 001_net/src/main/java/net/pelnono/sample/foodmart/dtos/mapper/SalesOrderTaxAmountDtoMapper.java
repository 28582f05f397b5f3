/*
 * Converts sales order tax amounts between entity and DTO form in both directions, on top of
 * BaseUUIDDtoMapper. mapToDTO and mapToEntity register the target in the shared MappingContext,
 * let the base class map its fields, and then set the amount and three references: the order
 * detail, the order header and the sales tax. Each reference is resolved through the mapper for
 * its runtime class, so an object already mapped in the same context is reused rather than built
 * again. No collections are mapped here.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.SalesOrderDetailDto;
import net.pelnono.sample.foodmart.dtos.SalesOrderHeaderDto;
import net.pelnono.sample.foodmart.dtos.SalesOrderTaxAmountDto;
import net.pelnono.sample.foodmart.dtos.SalesTaxDto;
import net.pelnono.sample.foodmart.entities.SalesOrderDetail;
import net.pelnono.sample.foodmart.entities.SalesOrderHeader;
import net.pelnono.sample.foodmart.entities.SalesOrderTaxAmount;
import net.pelnono.sample.foodmart.entities.SalesTax;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

public class SalesOrderTaxAmountDtoMapper<DTO extends SalesOrderTaxAmountDto, ENTITY extends SalesOrderTaxAmount>
		extends BaseUUIDDtoMapper<DTO, ENTITY> {

	public SalesOrderTaxAmountDtoMapper() {
		super();
	}

	@Override
	public SalesOrderTaxAmount createEntity() {
		return new SalesOrderTaxAmount();
	}

	@Override
	public SalesOrderTaxAmountDto createDto() {
		return new SalesOrderTaxAmountDto();
	}

	@Override
	public void mapToDTO(SalesOrderTaxAmountDto dto, SalesOrderTaxAmount entity, MappingContext context) {
		// A null context is rejected up front because every helper below reads from it or writes
		// to it.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The DTO is registered before its references are mapped. A nested path that reaches this
		// tax amount again then finds this DTO through the context.
		context.register(createDtoHash(entity), dto);
		super.mapToDTO(dto, entity, context);
		dto.setAmount(toDto_amount(entity, context));
		dto.setSalesOrderDetail(toDto_salesOrderDetail(entity, context));
		dto.setSalesOrderHeader(toDto_salesOrderHeader(entity, context));
		dto.setSalestax(toDto_salestax(entity, context));
	}

	@Override
	public void mapToEntity(SalesOrderTaxAmountDto dto, SalesOrderTaxAmount entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The entity is registered under the dto-derived hash first, so references resolved below
		// that lead back to this tax amount get this entity from the context.
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);
		entity.setAmount(toEntity_amount(dto, entity, context));
		entity.setSalesOrderDetail(toEntity_salesOrderDetail(dto, entity, context));
		entity.setSalesOrderHeader(toEntity_salesOrderHeader(dto, entity, context));
		entity.setSalestax(toEntity_salestax(dto, entity, context));
	}

	protected double toDto_amount(SalesOrderTaxAmount in, MappingContext context) {

		double result = in.getAmount();
		return result;
	}

	protected double toEntity_amount(SalesOrderTaxAmountDto in, SalesOrderTaxAmount parentEntity,
			MappingContext context) {

		double result = in.getAmount();
		return result;
	}

	/**
	 * Resolves the detail reference, and a null detail stays null. A DTO already in the context is
	 * returned, remapped first only in refresh mode; otherwise a new DTO is built one nesting
	 * level deeper. A missing mapper aborts the mapping.
	 */
	protected SalesOrderDetailDto toDto_salesOrderDetail(SalesOrderTaxAmount in, MappingContext context) {
		SalesOrderDetailDto result = null;

		if (in.getSalesOrderDetail() != null) {
			IMapper<SalesOrderDetailDto, SalesOrderDetail> mapper = getToDtoMapper(SalesOrderDetailDto.class,
					in.getSalesOrderDetail().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			result = null;
			result = context.get(mapper.createDtoHash(in.getSalesOrderDetail()));
			if (result != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(result, in.getSalesOrderDetail(), context);
				}
				return result;
			}
			context.increaseLevel();
			result = mapper.createDto();
			mapper.mapToDTO(result, in.getSalesOrderDetail(), context);
			context.decreaseLevel();
		}
		return result;
	}

	/**
	 * Searches the context by the dto hash, then the entity manager by the dto's id, registering a
	 * hit there under that hash. Only then does it create a new detail entity and map it from the
	 * dto. A null reference stays null.
	 */
	protected SalesOrderDetail toEntity_salesOrderDetail(SalesOrderTaxAmountDto in, SalesOrderTaxAmount parentEntity,
			MappingContext context) {
		SalesOrderDetail result = null;

		if (in.getSalesOrderDetail() != null) {

			IMapper<SalesOrderDetailDto, SalesOrderDetail> mapper = getToEntityMapper(
					in.getSalesOrderDetail().getClass(), SalesOrderDetail.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			result = null;
			result = context.get(mapper.createEntityHash(in.getSalesOrderDetail()));
			if (result != null) {
				return result;
			}
			result = context.findEntityByEntityManager(SalesOrderDetail.class, in.getSalesOrderDetail().getId());
			if (result != null) {
				context.register(mapper.createEntityHash(in.getSalesOrderDetail()), result);
				return result;
			}
			result = mapper.createEntity();
			mapper.mapToEntity(in.getSalesOrderDetail(), result, context);
		}
		return result;
	}

	/**
	 * Same lookup-or-create steps as toDto_salesOrderDetail, using the mapper found for the header
	 * entity's runtime class.
	 */
	protected SalesOrderHeaderDto toDto_salesOrderHeader(SalesOrderTaxAmount in, MappingContext context) {
		SalesOrderHeaderDto result = null;

		if (in.getSalesOrderHeader() != null) {
			IMapper<SalesOrderHeaderDto, SalesOrderHeader> mapper = getToDtoMapper(SalesOrderHeaderDto.class,
					in.getSalesOrderHeader().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			result = null;
			result = context.get(mapper.createDtoHash(in.getSalesOrderHeader()));
			if (result != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(result, in.getSalesOrderHeader(), context);
				}
				return result;
			}
			context.increaseLevel();
			result = mapper.createDto();
			mapper.mapToDTO(result, in.getSalesOrderHeader(), context);
			context.decreaseLevel();
		}
		return result;
	}

	/**
	 * Same three-step search as toEntity_salesOrderDetail. If the header was already registered in
	 * this context, the first lookup returns it. SalesOrderHeaderDtoMapper.mapToEntity registers
	 * its entity before it maps its tax amount children, so such a header is found this way.
	 */
	protected SalesOrderHeader toEntity_salesOrderHeader(SalesOrderTaxAmountDto in, SalesOrderTaxAmount parentEntity,
			MappingContext context) {
		SalesOrderHeader result = null;

		if (in.getSalesOrderHeader() != null) {

			IMapper<SalesOrderHeaderDto, SalesOrderHeader> mapper = getToEntityMapper(
					in.getSalesOrderHeader().getClass(), SalesOrderHeader.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			result = null;
			result = context.get(mapper.createEntityHash(in.getSalesOrderHeader()));
			if (result != null) {
				return result;
			}
			result = context.findEntityByEntityManager(SalesOrderHeader.class, in.getSalesOrderHeader().getId());
			if (result != null) {
				context.register(mapper.createEntityHash(in.getSalesOrderHeader()), result);
				return result;
			}
			result = mapper.createEntity();
			mapper.mapToEntity(in.getSalesOrderHeader(), result, context);
		}
		return result;
	}

	/**
	 * Same lookup-or-create steps as toDto_salesOrderDetail, applied to the sales tax reference.
	 */
	protected SalesTaxDto toDto_salestax(SalesOrderTaxAmount in, MappingContext context) {
		SalesTaxDto result = null;

		if (in.getSalestax() != null) {
			IMapper<SalesTaxDto, SalesTax> mapper = getToDtoMapper(SalesTaxDto.class, in.getSalestax().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			result = null;
			result = context.get(mapper.createDtoHash(in.getSalestax()));
			if (result != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(result, in.getSalestax(), context);
				}
				return result;
			}
			context.increaseLevel();
			result = mapper.createDto();
			mapper.mapToDTO(result, in.getSalestax(), context);
			context.decreaseLevel();
		}
		return result;
	}

	/**
	 * Same three-step search as toEntity_salesOrderDetail (context, entity manager by id, new
	 * entity), applied to the sales tax.
	 */
	protected SalesTax toEntity_salestax(SalesOrderTaxAmountDto in, SalesOrderTaxAmount parentEntity,
			MappingContext context) {
		SalesTax result = null;

		if (in.getSalestax() != null) {

			IMapper<SalesTaxDto, SalesTax> mapper = getToEntityMapper(in.getSalestax().getClass(), SalesTax.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			result = null;
			result = context.get(mapper.createEntityHash(in.getSalestax()));
			if (result != null) {
				return result;
			}
			result = context.findEntityByEntityManager(SalesTax.class, in.getSalestax().getId());
			if (result != null) {
				context.register(mapper.createEntityHash(in.getSalestax()), result);
				return result;
			}
			result = mapper.createEntity();
			mapper.mapToEntity(in.getSalestax(), result, context);
		}
		return result;
	}

	/**
	 * The hash pairs SalesOrderTaxAmountDto.class with the given object and is the key mapToDTO
	 * registers under.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(SalesOrderTaxAmountDto.class, in);
	}

	/**
	 * Pairs SalesOrderTaxAmount.class with the given object. mapToEntity passes the dto, so
	 * lookups from other mappers computed from a tax amount dto hit the same key.
	 */
	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(SalesOrderTaxAmount.class, in);
	}
}
