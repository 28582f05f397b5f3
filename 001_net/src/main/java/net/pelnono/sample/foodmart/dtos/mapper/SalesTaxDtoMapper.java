/*
 * Converts between the SalesTax entity and its DTO. Country and code are single references
 * resolved through their own mappers, and validFrom and rate are copied directly. Four child
 * collections (cash slip taxes, cash positions, sales items and sales order tax amounts) are
 * merged into the entity only. Each direction registers its target in the shared MappingContext
 * before mapping nested objects, which lets the reference helpers find an object already built in
 * the same pass. Toward the entity, a reference is tried in the context first, then in the
 * EntityManager by id, and only then created and mapped anew.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;
import java.util.List;

import net.pelnono.sample.foodmart.dtos.CashPositionDto;
import net.pelnono.sample.foodmart.dtos.CashSlipTaxDto;
import net.pelnono.sample.foodmart.dtos.CountryDto;
import net.pelnono.sample.foodmart.dtos.SalesItemDto;
import net.pelnono.sample.foodmart.dtos.SalesOrderTaxAmountDto;
import net.pelnono.sample.foodmart.dtos.SalesTaxCodeDto;
import net.pelnono.sample.foodmart.dtos.SalesTaxDto;
import net.pelnono.sample.foodmart.entities.CashPosition;
import net.pelnono.sample.foodmart.entities.CashSlipTax;
import net.pelnono.sample.foodmart.entities.Country;
import net.pelnono.sample.foodmart.entities.SalesItem;
import net.pelnono.sample.foodmart.entities.SalesOrderTaxAmount;
import net.pelnono.sample.foodmart.entities.SalesTax;
import net.pelnono.sample.foodmart.entities.SalesTaxCode;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

public class SalesTaxDtoMapper<DTO extends SalesTaxDto, ENTITY extends SalesTax>
		extends BaseUUIDDtoMapper<DTO,ENTITY> {

	@Override
	public SalesTax createEntity() {
		return new SalesTax();
	}
	
	@Override
	public SalesTaxDto createDto() {
		return new SalesTaxDto();
	}

	@Override
	public void mapToDTO(SalesTaxDto dto, SalesTax entity, MappingContext context) {
		// the context is required
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}

		// register the dto in the context under the hash of the entity
		context.register(createDtoHash(entity), dto);

		// we need to add our own properties now...
		super.mapToDTO(dto, entity, context);

		// References are resolved after this DTO is registered and after super.mapToDTO. A nested
		// mapper that reaches this SalesTax again through context.get finds the registered DTO
		// instead of recursing further.
		dto.setCountry(toDto_country(entity, context));

		dto.setCode(toDto_code(entity, context));

		dto.setValidFrom(toDto_validFrom(entity, context));

		// rate is a primitive double on both sides, so it is copied every time and can never be
		// null.
		dto.setRate(toDto_rate(entity, context));
	}

	@Override
	public void mapToEntity(SalesTaxDto dto, SalesTax entity, MappingContext context) {
		// the context is required
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}

		// we use the context to register the current object coming from DTO.
		// then we could use this information to check if an already converted
		// entity is needed somewhere in our mapping.

		context.register(createEntityHash(dto), entity);

		// add the root mapping object to the context.
		context.registerMappingRoot(createEntityHash(dto), dto);

		// Registration happens before references and collections are mapped, so anything resolving
		// this DTO's key during the steps below gets this entity.
		super.mapToEntity(dto, entity, context);

		// Single references are resolved before the four collections are merged.
		entity.setCountry(toEntity_country(dto, entity, context));

		entity.setCode(toEntity_code(dto, entity, context));

		entity.setValidFrom(toEntity_validFrom(dto, entity, context));

		entity.setRate(toEntity_rate(dto, entity, context));

		// These four calls return null and their results are dropped. They change entity only
		// through the add and remove callbacks handed to each DTO child list.
		toEntity_cashsliptaxes(dto, entity, context);

		toEntity_cashpositions(dto, entity, context);

		toEntity_salesItems(dto, entity, context);

		toEntity_salesOrderTaxAmounts(dto, entity, context);
	}

	protected net.pelnono.sample.foodmart.dtos.CountryDto toDto_country(
			net.pelnono.sample.foodmart.entities.SalesTax in,
			org.eclipse.osbp.dsl.dto.lib.MappingContext context) {
		// A null country gives a null DTO reference without any mapper lookup.
		if (in.getCountry() != null) {
			// The lookup uses the runtime class of the country entity, not Country.class.
			IMapper<CountryDto, Country> mapper = getToDtoMapper(CountryDto.class,
					in.getCountry().getClass());
			// A missing mapper surfaces as IllegalStateException instead of a silently null
			// country.
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			CountryDto dto = null;

			// On a cache hit, a DTO built earlier in this pass under the country mapper's
			// createDtoHash is reused. In refresh mode it is first filled again from the entity.
			dto = (CountryDto) context.get(mapper.createDtoHash(in.getCountry()));
			if (dto != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getCountry(), context);
				}
				return dto;
			}

			// The context level is raised only around building a new DTO and lowered after
			// mapToDTO returns.
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getCountry(), context);

			context.decreaseLevel();
			return dto;
		} else {
			return null;
		}
	}

	protected net.pelnono.sample.foodmart.entities.Country toEntity_country(
			net.pelnono.sample.foodmart.dtos.SalesTaxDto in,
			net.pelnono.sample.foodmart.entities.SalesTax parentEntity, MappingContext context) {
		if (in.getCountry() != null) {
			// The mapper is chosen by the runtime class of the country DTO.
			IMapper<CountryDto, Country> mapper = getToEntityMapper(in.getCountry().getClass(),
					Country.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			Country entity = null;

			// First tier: an entity already registered under this DTO's key in the current pass is
			// returned unchanged.
			entity = (Country) context.get(mapper.createEntityHash(in.getCountry()));

			if (entity != null) {
				return entity;
			}

			// first we need to check if we find the entity within the
			// EntityManager - or in other words if it
			// exists already in the DB.
			// if so, there is no need to convert it.

			entity = context
					.findEntityByEntityManager(Country.class, in.getCountry().getId());
			// Second tier: a country found by id in the EntityManager is registered and returned,
			// with no DTO field copied onto it. For example, if two SalesTaxDtos in one pass point
			// to the same CountryDto, the first resolves here and registers, and the second
			// returns at the first tier.
			if (entity != null) {
				context.register(mapper.createEntityHash(in.getCountry()), entity);

				return entity;
			}

			// Third tier: a new entity is filled by the country mapper. It is not registered here,
			// so reuse depends on that mapper's mapToEntity registering it first, as
			// SalesTaxCodeDtoMapper.mapToEntity does.
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getCountry(), entity, context);
			return entity;
		} else {
			return null;
		}
	}

	protected net.pelnono.sample.foodmart.dtos.SalesTaxCodeDto toDto_code(
			net.pelnono.sample.foodmart.entities.SalesTax in,
			org.eclipse.osbp.dsl.dto.lib.MappingContext context) {
		if (in.getCode() != null) {
			IMapper<SalesTaxCodeDto, SalesTaxCode> mapper = getToDtoMapper(SalesTaxCodeDto.class,
					in.getCode().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			SalesTaxCodeDto dto = null;

			// If the mapper is a SalesTaxCodeDtoMapper, it registers its DTO under
			// createDtoHash(entity) at the start of mapToDTO. This lookup then finds codes already
			// mapped in the pass, including one still being mapped further up the call chain.
			dto = (SalesTaxCodeDto) context.get(mapper.createDtoHash(in.getCode()));
			if (dto != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getCode(), context);
				}
				return dto;
			}

			// The level change brackets only the creation of a new code DTO; the cache-hit path
			// above leaves the level alone.
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getCode(), context);

			context.decreaseLevel();
			return dto;
		} else {
			return null;
		}
	}

	protected net.pelnono.sample.foodmart.entities.SalesTaxCode toEntity_code(
			net.pelnono.sample.foodmart.dtos.SalesTaxDto in,
			net.pelnono.sample.foodmart.entities.SalesTax parentEntity, MappingContext context) {
		if (in.getCode() != null) {
			// The mapper is chosen by the runtime class of the code DTO.
			IMapper<SalesTaxCodeDto, SalesTaxCode> mapper = getToEntityMapper(in.getCode().getClass(),
					SalesTaxCode.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			SalesTaxCode entity = null;

			// If this SalesTax is being mapped as a rate of a SalesTaxCodeDto through the
			// SalesTaxCodeDtoMapper, that code entity was registered before its rates were merged.
			// This lookup then returns the parent under construction.
			entity = (SalesTaxCode) context.get(mapper.createEntityHash(in.getCode()));

			if (entity != null) {
				return entity;
			}

			// first we need to check if we find the entity within the
			// EntityManager - or in other words if it
			// exists already in the DB.
			// if so, there is no need to convert it.

			entity = context.findEntityByEntityManager(SalesTaxCode.class,
					in.getCode().getId());
			// A code found by id is registered so later references in this pass stop at the
			// context lookup. Its fields are not overwritten from the DTO.
			if (entity != null) {
				context.register(mapper.createEntityHash(in.getCode()), entity);

				return entity;
			}

			// The new code entity is filled by its mapper, whose mapToEntity may in turn merge
			// rates that point back to this code.
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getCode(), entity, context);
			return entity;
		} else {
			return null;
		}
	}

	protected java.util.Date toDto_validFrom(
			net.pelnono.sample.foodmart.entities.SalesTax in,
			org.eclipse.osbp.dsl.dto.lib.MappingContext context) {
		return in.getValidFrom();
	}

	protected java.util.Date toEntity_validFrom(
			net.pelnono.sample.foodmart.dtos.SalesTaxDto in,
			net.pelnono.sample.foodmart.entities.SalesTax parentEntity, MappingContext context) {
		return in.getValidFrom();
	}

	protected double toDto_rate(net.pelnono.sample.foodmart.entities.SalesTax in,
			org.eclipse.osbp.dsl.dto.lib.MappingContext context) {
		return in.getRate();
	}

	protected double toEntity_rate(net.pelnono.sample.foodmart.dtos.SalesTaxDto in,
			net.pelnono.sample.foodmart.entities.SalesTax parentEntity, MappingContext context) {
		return in.getRate();
	}

	protected List<net.pelnono.sample.foodmart.dtos.CashSlipTaxDto> toDto_cashsliptaxes(
			net.pelnono.sample.foodmart.entities.SalesTax in,
			org.eclipse.osbp.dsl.dto.lib.MappingContext context) {
		// not mapped to the dto
		return null;

	}

	protected List<net.pelnono.sample.foodmart.entities.CashSlipTax> toEntity_cashsliptaxes(
			net.pelnono.sample.foodmart.dtos.SalesTaxDto in,
			net.pelnono.sample.foodmart.entities.SalesTax parentEntity, MappingContext context) {
		// The mapper is fetched before the null check on the list, so a missing CashSlipTax mapper
		// throws even when the DTO has no list.
		IMapper<CashSlipTaxDto, CashSlipTax> mapper = getToEntityMapper(CashSlipTaxDto.class,
				CashSlipTax.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		// This is an unchecked cast: internalGetCashsliptaxes must return an IEntityMappingList,
		// or ClassCastException is thrown.
		IEntityMappingList<CashSlipTaxDto> childsList = (IEntityMappingList<CashSlipTaxDto>) in
				.internalGetCashsliptaxes();
		// A null list leaves the entity's cash slip taxes unchanged.
		if (childsList != null) {
			// The list drives the merge with the mapper and two callbacks bound to this parent,
			// one attaching through addToCashsliptaxes and one detaching through
			// internalRemoveFromCashsliptaxes.
			childsList.mapToEntity(mapper, (child) -> parentEntity.addToCashsliptaxes(child),
					(child) -> parentEntity.internalRemoveFromCashsliptaxes(child));
		}
		return null;
	}

	protected List<net.pelnono.sample.foodmart.dtos.CashPositionDto> toDto_cashpositions(
			net.pelnono.sample.foodmart.entities.SalesTax in,
			org.eclipse.osbp.dsl.dto.lib.MappingContext context) {
		// not mapped to the dto
		return null;

	}

	protected List<net.pelnono.sample.foodmart.entities.CashPosition> toEntity_cashpositions(
			net.pelnono.sample.foodmart.dtos.SalesTaxDto in,
			net.pelnono.sample.foodmart.entities.SalesTax parentEntity, MappingContext context) {
		// This is the same merge as cash slip taxes, with fixed CashPosition classes and
		// callbacks.
		IMapper<CashPositionDto, CashPosition> mapper = getToEntityMapper(CashPositionDto.class,
				CashPosition.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<CashPositionDto> childsList = (IEntityMappingList<CashPositionDto>) in
				.internalGetCashpositions();
		if (childsList != null) {
			childsList.mapToEntity(mapper, (child) -> parentEntity.addToCashpositions(child),
					(child) -> parentEntity.internalRemoveFromCashpositions(child));
		}
		return null;
	}

	protected List<net.pelnono.sample.foodmart.dtos.SalesItemDto> toDto_salesItems(
			net.pelnono.sample.foodmart.entities.SalesTax in,
			org.eclipse.osbp.dsl.dto.lib.MappingContext context) {
		// not mapped to the dto
		return null;

	}

	protected List<net.pelnono.sample.foodmart.entities.SalesItem> toEntity_salesItems(
			net.pelnono.sample.foodmart.dtos.SalesTaxDto in,
			net.pelnono.sample.foodmart.entities.SalesTax parentEntity, MappingContext context) {
		// This is the same merge again for sales items, including the mapper lookup before the
		// null check.
		IMapper<SalesItemDto, SalesItem> mapper = getToEntityMapper(SalesItemDto.class, SalesItem.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<SalesItemDto> childsList = (IEntityMappingList<SalesItemDto>) in
				.internalGetSalesItems();
		if (childsList != null) {
			childsList.mapToEntity(mapper, (child) -> parentEntity.addToSalesItems(child),
					(child) -> parentEntity.internalRemoveFromSalesItems(child));
		}
		return null;
	}

	protected List<net.pelnono.sample.foodmart.dtos.SalesOrderTaxAmountDto> toDto_salesOrderTaxAmounts(
			net.pelnono.sample.foodmart.entities.SalesTax in,
			org.eclipse.osbp.dsl.dto.lib.MappingContext context) {
		// not mapped to the dto
		return null;

	}

	protected List<net.pelnono.sample.foodmart.entities.SalesOrderTaxAmount> toEntity_salesOrderTaxAmounts(
			net.pelnono.sample.foodmart.dtos.SalesTaxDto in,
			net.pelnono.sample.foodmart.entities.SalesTax parentEntity, MappingContext context) {
		// This is the same merge for sales order tax amounts, the last collection handled by
		// mapToEntity.
		IMapper<SalesOrderTaxAmountDto, SalesOrderTaxAmount> mapper = getToEntityMapper(
				SalesOrderTaxAmountDto.class, SalesOrderTaxAmount.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<SalesOrderTaxAmountDto> childsList = (IEntityMappingList<SalesOrderTaxAmountDto>) in
				.internalGetSalesOrderTaxAmounts();
		if (childsList != null) {
			childsList.mapToEntity(mapper, (child) -> parentEntity.addToSalesOrderTaxAmounts(child),
					(child) -> parentEntity.internalRemoveFromSalesOrderTaxAmounts(child));
		}
		return null;
	}

	@Override
	public String createDtoHash(Object in) {
		// The key uses SalesTaxDto.class while mapToDTO passes the entity, matching what toDto_*
		// lookups in other mappers compute for the same entity.
		return HashUtil.createObjectWithIdHash(SalesTaxDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		// The key uses SalesTax.class and is called with the DTO, matching the entity-direction
		// lookups that pass a SalesTaxDto.
		return HashUtil.createObjectWithIdHash(SalesTax.class, in);
	}

}
