/*
 * Converts between the cash-slip tax entity and its DTO in both directions, copying the tax and
 * amount numbers and resolving the slip and sales-tax references through other mappers. Both
 * mapToDTO and mapToEntity first register their target in the shared MappingContext under a hash,
 * then call the base mapper, then set each property through a per-property toDto_/toEntity_ method
 * that a subclass can override. The reference helpers look in the same context before creating or
 * loading anything, so an object reached twice in one mapping yields one instance. A non-null
 * context is required, and a missing mapper for a non-null reference fails with
 * IllegalStateException.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.CashSlipDto;
import net.pelnono.sample.foodmart.dtos.CashSlipTaxDto;
import net.pelnono.sample.foodmart.dtos.SalesTaxDto;
import net.pelnono.sample.foodmart.entities.CashSlip;
import net.pelnono.sample.foodmart.entities.CashSlipTax;
import net.pelnono.sample.foodmart.entities.SalesTax;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

public class CashSlipTaxDtoMapper<DTO extends CashSlipTaxDto, ENTITY extends CashSlipTax> extends BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public CashSlipTax createEntity() {
		return new CashSlipTax();
	}

	@Override
	public CashSlipTaxDto createDto() {
		return new CashSlipTaxDto();
	}

	@Override
	public void mapToDTO(CashSlipTaxDto dto, CashSlipTax in, MappingContext context) {
		// check if context is passed
		if (context == null) {
			// The context holds the registry that shared and cyclic references depend on, so a
			// mapping without one is refused before anything is touched.
			throw new IllegalArgumentException("Please pass a context!");
		}
		// put the entity and the dto to the context registry
		context.register(createDtoHash(in), dto);
		// The DTO is registered before the base and reference mapping, so a nested mapper that
		// leads back to this entity finds this DTO in the context instead of building another.
		super.mapToDTO(dto, in, context);
		dto.setSlip(toDto_slip(in, context));
		dto.setSalestax(toDto_salestax(in, context));
		dto.setTax(toDto_tax(in, context));
		dto.setAmount(toDto_amount(in, context));

	}

	@Override
	public void mapToEntity(CashSlipTaxDto dto, CashSlipTax in, MappingContext context) {
		// check if context is passed
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// put the dto and the entity to the context registry
		context.register(createEntityHash(dto), in);
		// register the dto as the root of this mapping
		context.registerMappingRoot(createEntityHash(dto), dto);

		// The entity is registered before the base and reference steps, so a nested reference back
		// to this DTO resolves to the entity being filled here.
		super.mapToEntity(dto, in, context);
		in.setSlip(toEntity_slip(dto, in, context));
		in.setSalestax(toEntity_salestax(dto, in, context));
		in.setTax(toEntity_tax(dto, in, context));
		in.setAmount(toEntity_amount(dto, in, context));

	}

	protected CashSlipDto toDto_slip(CashSlipTax in, MappingContext context) {

		if (in.getSlip() != null) {
			// The mapper is chosen by the runtime class of the referenced slip, so a CashSlip
			// subclass gets whichever mapper is registered for that subclass.
			IMapper<CashSlipDto, CashSlip> mapper = getToDtoMapper(CashSlipDto.class, in.getSlip().getClass());
			if (mapper == null) {
			    throw new IllegalStateException("Mapper must not be null!");
			}

			CashSlipDto dto = null;
			dto = (CashSlipDto) context.get(mapper.createDtoHash(in.getSlip()));
			// A DTO already in the context is reused, and it is re-filled from the entity only
			// when the context is in refresh mode; otherwise its current state is returned as it
			// is.
			if (dto != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getSlip(), context);
				}
				return dto;
			}

			// The level is raised only around creating and filling a new nested DTO and lowered
			// again before it is returned.
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getSlip(), context);
			context.decreaseLevel();
			return dto;
		}
		return null;

	}

	protected CashSlip toEntity_slip(CashSlipTaxDto in, CashSlipTax parentEntity, MappingContext context) {

		if (in.getSlip() != null) {

			IMapper<CashSlipDto, CashSlip> mapper = getToEntityMapper(in.getSlip().getClass(), CashSlip.class);
			if (mapper == null) {
			    throw new IllegalStateException("Mapper must not be null!");
			}

			CashSlip entity = null;

			// try to get it from context
			entity = (CashSlip) context.get(mapper.createEntityHash(in.getSlip()));
			// Lookup order is context registry, then the entity manager by the DTO's id, then a
			// new entity. Only the new-entity branch copies the DTO's values; an entity found in
			// the context or loaded by id is returned without them.
			if (entity != null) {
				return entity;
			}

			// find by id or create new instance
			entity = context.findEntityByEntityManager(CashSlip.class, in.getSlip().getId());
			if (entity != null) {
				// Registering the loaded slip lets later references to the same slip in this
				// mapping come from the context instead of another load.
				context.register(mapper.createEntityHash(in.getSlip()), entity);
				return entity;
			}

			entity = mapper.createEntity();
			mapper.mapToEntity(in.getSlip(), entity, context);
			return entity;
		}
		return null;

	}

	protected SalesTaxDto toDto_salestax(CashSlipTax in, MappingContext context) {

		// Same reuse-or-create steps as toDto_slip, applied to the sales-tax reference.
		if (in.getSalestax() != null) {
			IMapper<SalesTaxDto, SalesTax> mapper = getToDtoMapper(SalesTaxDto.class, in.getSalestax().getClass());
			if (mapper == null) {
			    throw new IllegalStateException("Mapper must not be null!");
			}

			SalesTaxDto dto = null;
			dto = (SalesTaxDto) context.get(mapper.createDtoHash(in.getSalestax()));
			if (dto != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getSalestax(), context);
				}
				return dto;
			}

			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getSalestax(), context);
			context.decreaseLevel();
			return dto;
		}
		return null;

	}

	protected SalesTax toEntity_salestax(CashSlipTaxDto in, CashSlipTax parentEntity, MappingContext context) {

		if (in.getSalestax() != null) {

			IMapper<SalesTaxDto, SalesTax> mapper = getToEntityMapper(in.getSalestax().getClass(), SalesTax.class);
			if (mapper == null) {
			    throw new IllegalStateException("Mapper must not be null!");
			}

			SalesTax entity = null;

			// try to get it from context
			entity = (SalesTax) context.get(mapper.createEntityHash(in.getSalestax()));
			if (entity != null) {
				return entity;
			}

			// find by id or create new instance
			entity = context.findEntityByEntityManager(SalesTax.class, in.getSalestax().getId());
			if (entity != null) {
				context.register(mapper.createEntityHash(in.getSalestax()), entity);
				return entity;
			}

			entity = mapper.createEntity();
			mapper.mapToEntity(in.getSalestax(), entity, context);
			return entity;
		}
		return null;

	}

	/**
	 * Tax and amount are primitive doubles, so they are copied as values and have no null case in
	 * either direction.
	 */
	protected double toDto_tax(CashSlipTax in, MappingContext context) {
		return in.getTax();
	}

	protected double toEntity_tax(CashSlipTaxDto in, CashSlipTax parentEntity, MappingContext context) {
		return in.getTax();
	}

	protected double toDto_amount(CashSlipTax in, MappingContext context) {
		return in.getAmount();
	}

	protected double toEntity_amount(CashSlipTaxDto in, CashSlipTax parentEntity, MappingContext context) {
		return in.getAmount();
	}

	/**
	 * Creates a unique hash for the given dto to register it within the
	 * context.
	 * 
	 * @param dto
	 *            the dto to create the hash for
	 */
	@Override
	public String createDtoHash(Object dto) {
		// mapToDTO passes the entity here, so the key under which a DTO is registered comes from
		// the DTO class combined with the entity object.
		return HashUtil.createObjectWithIdHash(CashSlipTaxDto.class, dto);
	}

	/**
	 * Creates a unique hash for the given entity to register it within the
	 * context.
	 * 
	 * @param entity
	 *            the entity to create the hash for
	 */
	@Override
	public String createEntityHash(Object entity) {
		return HashUtil.createObjectWithIdHash(CashSlipTax.class, entity);
	}

}
